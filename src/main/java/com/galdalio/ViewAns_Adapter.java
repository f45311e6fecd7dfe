/*
 * Binds ViewAns_item answers to rows of the viewans_item layout. getView reuses row views through
 * a ViewHolder kept in the view tag, copies each item's fields into the adapter's own fields and
 * then into the text views, and loads the author's picture from the server with Universal Image
 * Loader. It also turns the raw answer_on string into a relative age such as "3 Hours ago" through
 * GetDateAgo and localToGMT. A tap on the comment/reply view opens Ans_Comnd_Rply_Page with the
 * answer id and reply table type, read back from the row's text views.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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

public class ViewAns_Adapter extends ArrayAdapter<ViewAns_item> {
    /**
     * Scratch copies of the item being bound; every getView call overwrites them, so between calls
     * they hold only the last bound row.
     */
    int ans_id, quest_id;
    String answer, answer_by, answer_on;
    String ans_by_name, ans_by_img, ans_by_prof, rply_tbltyp, rply_count;
    char first;

    /**
     * Shared by every row: the thumbnail shows while loading, for empty URIs and on failure, and
     * decoded bitmaps use RGB_565 and are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Caches a row's child views in the view tag, so a recycled row skips the findViewById
     * lookups.
     */
    private static class ViewHolder {
        private TextView txt_ansid;
        private TextView txt_questid;
        private TextView txt_ans;
        private TextView txt_ansby;
        private TextView txt_anson;
        private TextView txt_ansbyname;
        private TextView txt_ansbyprof;
        private TextView txt_cmntrply;
        private ImageView profileimg;
        private TextView txt_rplybyimg;
        private TextView txt_rplytbltyp;
        private TextView txt_rplycount;
    }

    private ArrayList<ViewAns_item> items;

    Context mContext;

    public ViewAns_Adapter(Context context, int resourceId,
                           ArrayList<ViewAns_item> items) {
        super(context, resourceId, items);
        this.mContext = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewAns_Adapter.ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // holder built; otherwise the holder stored by setTag is reused.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            convertView = vi.inflate(R.layout.viewans_item, parent, false);
            holder = new ViewAns_Adapter.ViewHolder();
            holder.txt_ansid = (TextView) convertView
                    .findViewById(R.id.txt_ansid);
            holder.txt_questid = (TextView) convertView.findViewById(R.id.txt_quesid);
            holder.txt_ans = (TextView) convertView.findViewById(R.id.txt_ans);
            holder.txt_ansby = (TextView) convertView.findViewById(R.id.txt_ansby);
            holder.txt_anson = (TextView) convertView.findViewById(R.id.txt_anson);
            holder.txt_ansbyname = (TextView) convertView.findViewById(R.id.txt_ansbyname);
            holder.txt_ansbyprof = (TextView) convertView.findViewById(R.id.txt_ansbyprof);
            holder.txt_cmntrply = (TextView) convertView.findViewById(R.id.txt_comnt_rply);
            holder.profileimg = (ImageView) convertView.findViewById(R.id.ansbyimg);
            holder.txt_rplybyimg = (TextView) convertView.findViewById(R.id.myImageViewText);
            holder.txt_rplytbltyp = (TextView) convertView.findViewById(R.id.txt_rplytbltyp);
            holder.txt_rplycount = (TextView) convertView.findViewById(R.id.txt_rplycnts_maq);

            convertView.setTag(holder);
        } else {
            holder = (ViewAns_Adapter.ViewHolder) convertView.getTag();
        }

        // The singleton loader is configured here, on every bind, before displayImage or
        // cancelDisplayTask is used below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));

        ViewAns_item ans_item = items.get(position);
        Log.d("position1", String.valueOf(position));
        // A null item leaves the row showing whatever a recycled view last displayed.
        if (ans_item != null) {

            ans_id = ans_item.ans_id;
            quest_id = ans_item.quest_id;
            answer = ans_item.answer;
            answer_by = ans_item.answer_by;
            ans_by_name = ans_item.ans_by_name;
            ans_by_img = ans_item.ans_by_img;
            ans_by_prof = ans_item.ans_by_prof;
            rply_tbltyp = ans_item.rply_tbltyp;
            rply_count = ans_item.rply_count;

            // Only the timestamp is transformed; a string that GetDateAgo cannot parse is shown
            // unchanged.
            answer_on = GetDateAgo(ans_item.answer_on);
            holder.txt_ansid.setText(String.valueOf(ans_id));
            holder.txt_questid.setText(String.valueOf(quest_id));
            holder.txt_ans.setText(String.valueOf(answer));
            holder.txt_ansby.setText(String.valueOf(answer_by));
            holder.txt_anson.setText(String.valueOf(answer_on));
            holder.txt_ansbyname.setText(String.valueOf(ans_by_name));
            holder.txt_ansbyprof.setText(String.valueOf(ans_by_prof));
            holder.txt_rplytbltyp.setText(String.valueOf(rply_tbltyp));
            holder.txt_rplycount.setText(String.valueOf(rply_count));

            Log.d("image123", "test" + ans_by_img);
            // Cancelling first stops a load started for an earlier row on this recycled view from
            // later replacing the placeholder.
            if (ans_by_img.equals("noimage")) {
                imageLoader.cancelDisplayTask(holder.profileimg);
                holder.profileimg.setImageResource(R.drawable.pedi_thumbnail_color);
            } else {
                // Any other value is treated as a file name under /account/profileimgs/ on the
                // ServerHost host.
                String imgaeurl = ServerHost.getHost() + "/account/profileimgs/" + ans_by_img;
                imageLoader.displayImage(imgaeurl, holder.profileimg, options);
            }

            // The listener reads the ids from the text views at tap time, so it uses whatever row
            // is currently bound to this view; parseInt relies on txt_ansid holding the integer
            // written above.
            holder.txt_cmntrply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), Ans_Comnd_Rply_Page.class);
                    Bundle b = new Bundle();
                    b.putInt("ansid", Integer.parseInt(holder.txt_ansid.getText().toString()));
                    b.putString("rplytbltyp", holder.txt_rplytbltyp.getText().toString());
                    intent.putExtras(b);
                    (getContext()).startActivity(intent);
                }
            });

        }


        return convertView;
    }


    /**
     * Formats the current instant as UTC wall-clock text and parses it back with Date(String),
     * which reads it in the default time zone; the result's local fields equal the UTC time, so it
     * is shifted from the true instant by the zone offset.
     */
    public static Date localToGMT() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gmt = new Date(sdf.format(date));

        return gmt;
    }

    /**
     * Returns a relative age with " ago" appended, or the input unchanged when it doesn't match
     * "yyyy-MM-dd, HH:mm:ss". The input is parsed in the default time zone, so comparing it with
     * localToGMT's value treats the stored text as UTC wall-clock time.
     */
    private String GetDateAgo(String date) {
        Date currentDate = localToGMT();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd, HH:mm:ss");
        Date givenDate = null;
        try {
            givenDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        // The gap is split into whole days, then the remaining hours, minutes and seconds:
        // 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, which prints "1 Day ago".
        long diff = currentDate.getTime() - givenDate.getTime();
        long days = diff / (24 * 60 * 60 * 1000);
        diff -= days * (24 * 60 * 60 * 1000);
        long hours = diff / (60 * 60 * 1000);
        diff -= hours * (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        diff -= minutes * (60 * 1000);
        long seconds = diff / 1000;
        String txtTime;
        if (days < 31) {
            // Under a day, the largest nonzero unit wins: 0 h 5 min 30 s gives "5 Minutes ago",
            // and under a minute only seconds are shown.
            if (days == 0) {
                if (hours < 24 && hours > 0) {
                    if (hours == 1)
                        txtTime = "1 Hour";
                    else
                        txtTime = hours + " Hours";
                } else if (minutes < 60 && minutes > 0) {
                    if (minutes == 1)
                        txtTime = "1 Minute";
                    else
                        txtTime = minutes + " Minutes";
                } else if (seconds < 60) {
                    if (seconds == 1) {
                        txtTime = "1 Second";
                    } else if (seconds < 0) {
                        // Negative difference: count back from 60 seconds
                        txtTime = (60 - seconds * -1) + " Seconds";
                    } else {
                        txtTime = seconds + " Seconds";
                    }
                } else {
                    txtTime = "Few hours";
                }
            } else {
                if (days == 1)
                    txtTime = "1 Day";
                else
                    txtTime = days + " Days";
            }
        } else {
            // From 31 days on, years count 365-day blocks and months count 30-day blocks: 45 days
            // gives "1 Month ago" and 400 days gives "1 Year ago".
            if (days >= 365) {
                int years = (int) (days / 365);
                if (years == 1)
                    txtTime = "1 Year";
                else
                    txtTime = years + " Years";
            } else {
                int months = (int) (days / 30);
                if (months == 1)
                    txtTime = "1 Month";
                else
                    txtTime = months + " Months";
            }
        }
        return (txtTime + " " + "ago");
    }

}
