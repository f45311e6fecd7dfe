/*
 * Fills a list of replies, one row per Ans_Comnd_Rply_item, reusing inflated rows through a
 * ViewHolder kept in each row's tag. For each position, getView copies the item's values into
 * adapter fields, turns the reply time into an "… ago" label with GetDateAgo, and writes
 * everything into the row's text views. The profile picture either comes from the server's
 * profileimgs path through a shared image loader, or is a local placeholder when the image name is
 * "noimage". GetDateAgo compares the reply time with localToGMT, which supplies the current moment
 * as UTC wall-clock time.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Ans_Comnd_Rply_Adapter  extends ArrayAdapter<Ans_Comnd_Rply_item>
{
    /**
     * Per-row values are overwritten on every getView call and only hold the most recently bound
     * row.
     */
    int rply_id;
    String reply,reply_by, reply_on, reply_by_name,reply_by_image,reply_by_profession;
    char first;
    Context mContext;
    DisplayImageOptions options ;
    ImageLoader imageLoader;
    private ArrayList<Ans_Comnd_Rply_item> items;

    public Ans_Comnd_Rply_Adapter(Context context, int textViewResourceId, ArrayList<Ans_Comnd_Rply_item> items) {
        super(context, textViewResourceId, items);
        // One placeholder covers loading, empty URI and failure. RGB_565 stores two bytes per
        // pixel instead of four, at the cost of alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pedi_thumbnail) // resource or drawable
                .showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
                .showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        mContext = context;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its holder in the tag, so inflation and view lookups
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ans_comnd_rply_item, parent, false);
            holder = new ViewHolder();

            holder.txt_rplyid = (TextView) convertView.findViewById(R.id.txt_rplyid);
            holder.txt_reply = (TextView) convertView.findViewById(R.id.txt_reply);
            holder.txt_rplyon = (TextView) convertView.findViewById(R.id.txt_days);
            holder.txt_rplybyname = (TextView) convertView.findViewById(R.id.txt_rplybyname);
            holder.profileimg = (ImageView) convertView.findViewById(R.id.rplybyimg);
            holder.txt_rplybyprof = (TextView) convertView.findViewById(R.id.txt_rplybyprof);
            holder.txt_rplybyimg = (TextView) convertView.findViewById(R.id.myImageViewText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The loader must be initialised before displayImage is called; here it is initialised on
        // every row with the default configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
        Ans_Comnd_Rply_item s;
        s = items.get(position);
        Log.d("position1", String.valueOf(position));
        // A null item skips all binding, so a recycled row keeps whatever the earlier row wrote
        // into it.
        if (s != null) {

            rply_id = s.rply_id;
            reply = s.reply;
            reply_by_name = s.reply_by_name;
            reply_by_image = s.reply_by_image;
            reply_by_profession = s.reply_by_profession;
            reply_on = GetDateAgo(s.reply_on);

            holder.txt_rplyid.setText(String.valueOf(rply_id));
            holder.txt_reply.setText(String.valueOf(reply));
            holder.txt_rplyon.setText(String.valueOf(reply_on));
            holder.txt_rplybyname.setText(String.valueOf(reply_by_name));
            holder.txt_rplybyprof.setText(String.valueOf(reply_by_profession));
            holder.txt_rplybyimg.setText(String.valueOf(reply_by_image));

            // Cancelling any pending load on this recycled ImageView stops an older request from
            // replacing the placeholder after it is set.
            if(reply_by_image.equals("noimage")) {

                imageLoader.cancelDisplayTask(holder.profileimg);
                holder.profileimg.setImageResource(R.drawable.pedi_thumbnail_color);

            } else {
                // The image name is appended to the host and the profileimgs path as given, with
                // no encoding.
                String imageuri = ServerHost.getHost()+"/account/profileimgs/"+reply_by_image;
                Log.d("imageurlhr",""+imageuri);
                Log.d("hr",""+holder.txt_rplybyimg.getText().toString());
                imageLoader.displayImage(imageuri, holder.profileimg, options);
            }
        }

        return convertView;
    }

    private static class ViewHolder {

        private TextView txt_rplyid;
        private TextView txt_reply;
        private TextView txt_rplybyname;
        private TextView txt_rplyon;
        private TextView txt_rplybyprof;
        private TextView txt_rplybyimg;
        private TextView txt_rplyby;
        private ImageView profileimg;
    }

    /**
     * Formats the current moment as UTC text, then reads that text back as local time. In UTC+2 at
     * 12:00 local, the text reads 10:00 and the returned Date stands for 10:00 local. A reply_on
     * parsed in the default zone is therefore compared against UTC wall-clock time.
     */
    public static Date localToGMT() {
        Date date = new Date();
        SimpleDateFormat sdfmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        sdfmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new Date(sdfmt.format(date));
    }

    /**
     * Returns the input unchanged when it does not match "yyyy-MM-dd, HH:mm:ss". Otherwise it
     * picks the largest unit that applies. Under 31 days it uses days, then hours, then minutes,
     * then seconds. From 31 to 364 days it uses whole 30-day months, so 45 days becomes "1 Month".
     * From 365 days it uses whole 365-day years, so 800 days becomes "2 Years".
     */
    private String GetDateAgo(String date) {
        Date today = localToGMT();
        SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
        Date oldDate = null;
        try {
            oldDate = formatdate.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        long diff = today.getTime() - oldDate.getTime();
        // Each part is the remainder within its larger unit. For 90,061,000 ms this gives 1 day, 1
        // hour, 1 minute and 1 second.
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        String time = null;
        if(diffDays < 31) {
            if (diffDays == 0) {
                if (diffHours < 24 && diffHours > 0) {
                    if (diffHours == 1)
                        time = diffHours + " Hour";
                    else
                        time = diffHours + " Hours";
                } else if (diffMinutes < 60 && diffMinutes > 0) {
                    if (diffMinutes == 1)
                        time = diffMinutes + " Minute";
                    else
                        time = diffMinutes + " Minutes";
                } else {
                    if (diffSeconds < 60){
                        if (diffSeconds == 1)
                            time = diffSeconds + " Second";
                        else {
                            // A reply up to a minute in the future gives a negative remainder. For
                            // example, −5,000 ms gives −5, which is shown as "55 Seconds".
                            if (diffSeconds < 0)
                                time = 60 - (diffSeconds * -1) + " Seconds";
                            else
                                time = diffSeconds + " Seconds";
                        }
                    } else {
                        time = "Few hours";
                    }

                }
            } else {
                if (diffDays == 1)
                    time = diffDays + " Day";
                else
                    time = diffDays + " Days";

            }
        } else {
            if(diffDays >= 365) {

                int diffYears = (int)(diffDays / 365);
                if (diffYears == 1)
                    time = diffYears + " Year";
                else
                    time = diffYears + " Years";
            } else {
                int diffMonths = (int)(diffDays / 30);
                if (diffMonths == 1)
                    time = diffMonths + " Month";
                else
                    time = diffMonths + " Months";
            }
        }

        return time+" ago";
    }

}
