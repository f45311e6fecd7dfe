/*
 * Binds each asked-question item to one row of a list and opens a detail page when a row is
 * tapped. getView inflates or recycles the row, copies the item's values into adapter fields,
 * looks up the category name in a local category database, picks a thumbnail URL and fills the
 * row's TextViews. The adapter-level fields are rewritten on every bind, so they only hold the row
 * bound last; for that reason the click handler reads the row's data back from its holder
 * TextViews. A tap shows a blocking progress dialog. A worker thread then packs those values into
 * a Bundle, starts MyAskedQuestions_Page, clears two saved preferences and signals myHandler to
 * dismiss the dialog. GetDateAgo and localToGMT turn the item's timestamp into the relative date
 * that is shown.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyAskedQuestions_Adapter extends ArrayAdapter<MyAskedQuestions_Items> {
    /**
     * Scratch copies of the current item's values. Every one of them is overwritten in getView for
     * each row bound, so after binding none of them belongs to a particular row.
     */
    String catname, askby, askbyname, askbyimg, askfor, brif,maq_imgfile,maq_vidfile,
            askbyprofsn, gender, date, tbltyp, qusdtl, nextqus_id, classname,AD_OD_Key_Obj_2,check_uaq;
    /**
     * ans_count decides the answered or pending label. views is parsed from the item's text and is
     * also incremented by the click worker, but the incremented value is not written back to the
     * item or shown.
     */
    int age, height, weight, views, quest_id, cat_id, prev_qus_id,ans_count;
    private ArrayList<MyAskedQuestions_Items> items;
    /**
     * Holds the dialog from the most recent tap; myHandler dismisses whatever dialog is stored
     * here at that moment.
     */
    ProgressDialog progressDoalog;
    Context mContext;
    /**
     * DrP_Check_Key is the cattype letter for the category thumbnail URL. AD_OD_Key receives the
     * item's tabltype and is compared with AD_OD_Key_Obj_1 and AD_OD_Key_Obj_2. showmoew_key is
     * only set by the five-argument constructor; otherwise it is passed to the page as null.
     */
    String DrP_Check_Key,showmoew_key,AD_OD_Key,AD_OD_Key_Obj_1;


    /**
     * Category-thumbnail options: the same placeholder is shown while loading, for an empty URI
     * and on failure. Images are cached in memory only, and RGB_565 stores two bytes per pixel
     * instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * Same settings as options but with a separate placeholder, used when the question has an
     * attached image.
     */
    DisplayImageOptions options_imgfile = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.crash_img_icon)
            .showImageForEmptyUri(R.drawable.crash_img_icon)
            .showImageOnFail(R.drawable.crash_img_icon)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Used for the server-rendered video thumbnail; it again differs from options only in its
     * placeholder.
     */
    DisplayImageOptions options_vidfile = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.crash_vid_icon)
            .showImageForEmptyUri(R.drawable.crash_vid_icon)
            .showImageOnFail(R.drawable.crash_vid_icon)
            .cacheInMemory(true)
            .cacheOnDisc(false)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * Shared ImageLoader singleton; getView calls init on it before each display.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The int resource id goes only to ArrayAdapter, because rows are always inflated from
     * myaskedquestions_item in getView. The list is held by reference, so the caller's later
     * changes to it show on the next getView. _class is forwarded to the page as classname.
     */
    public MyAskedQuestions_Adapter(Context context, int textViewResourceId, ArrayList<MyAskedQuestions_Items> _items, String _class) {
        super(context, textViewResourceId, _items);
        this.classname = _class;
        this.items = _items;
        this.mContext = context;
    }

    /**
     * Same as the first constructor, but also stores the show-more key that the page receives as
     * showmore_key.
     */
    public MyAskedQuestions_Adapter(Context context, int textViewResourceId, ArrayList<MyAskedQuestions_Items> _items, String _class, String _showmore) {
        super(context, textViewResourceId, _items);
        this.classname = _class;
        this.items = _items;
        this.mContext = context;
        this.showmoew_key = _showmore;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder caches every child view once per inflated row, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.myaskedquestions_item, parent, false);
            holder = new ViewHolder();
            holder.txt_quesid = (TextView) convertView.findViewById(R.id.txt_quesid_maq);
            holder.txt_catid = (TextView) convertView.findViewById(R.id.txt_catid_maq);
            holder.txt_brif = (TextView) convertView.findViewById(R.id.txt_brif_maq);
            holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date_maq);
            holder.txt_age = (TextView) convertView.findViewById(R.id.txt_age_maq);
            holder.txt_gender = (TextView) convertView.findViewById(R.id.txt_gender_maq);
            holder.txt_height = (TextView) convertView.findViewById(R.id.txt_higt_maq);
            holder.txt_weight = (TextView) convertView.findViewById(R.id.txt_wigt_maq);
            holder.txt_askfor = (TextView) convertView.findViewById(R.id.txt_askfor_maq);
            holder.txt_tbltyp = (TextView) convertView.findViewById(R.id.txt_tabltyp_maq);
            holder.txt_qusdtl = (TextView) convertView.findViewById(R.id.txt_qusdtl_maq);
            holder.txt_askby = (TextView) convertView.findViewById(R.id.txt_askby_maq);
            holder.txt_askbyname = (TextView) convertView.findViewById(R.id.txt_askbyname_maq);
            holder.txt_askbyimg = (TextView) convertView.findViewById(R.id.txt_askbyimg_maq);
            holder.txt_askbyprofsn = (TextView) convertView.findViewById(R.id.txt_askbyprofsn_maq);
            holder.txt_views = (TextView) convertView.findViewById(R.id.txt_views_maq);
            holder.txt_prqusid = (TextView) convertView.findViewById(R.id.txt_prqusid);
            holder.txt_nxtqusid = (TextView) convertView.findViewById(R.id.txt_nxtqusid);
            holder.txt_maqimgfile = (TextView) convertView.findViewById(R.id.txt_maqimgfile);
            holder.txt_maqvidfile = (TextView) convertView.findViewById(R.id.txt_maqvidfile);
            holder.maq_lin = (RelativeLayout) convertView.findViewById(R.id.maq_lin);
            holder.txt_maq_uaq_chk = (TextView) convertView.findViewById(R.id.txt_maq_uaq_chk);
            holder.ImgVw_askdoc_askbyimg = (ImageView) convertView.findViewById(R.id.askdoc_askbyimg);
            holder.txt_answered_maq = (TextView) convertView.findViewById(R.id.txt_answered_maq);
            holder.txt_pending_maq = (TextView) convertView.findViewById(R.id.txt_pending_maq);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Configures the singleton with default settings from this row's context on every bind.
        imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));

        MyAskedQuestions_Items i = items.get(position);
        Log.d("position1", String.valueOf(position));
        // A null entry returns the row without rebinding it, so a recycled row keeps the previous
        // item's contents and click listener.
        if (i != null) {
            quest_id = i.qus_id;
            cat_id = i.cat_id;
            brif = i.brif;
            age = i.age;
            gender = i.genter;
            height = i.height;
            weight = i.weight;
            askfor = i.askforme;
            tbltyp = i.tabltype;
            AD_OD_Key = i.tabltype;
            qusdtl = i.qusdtl;
            askby = i.askby;
            askbyname = i.ask_by_name;
            askbyimg = i.ask_by_img;
            askbyprofsn = i.ask_by_profsn;
            prev_qus_id = i.prev_qus_id;
            nextqus_id = i.nextqus_id;
            maq_imgfile = i.maq_imgfile;
            maq_vidfile = i.maq_vidfile;
            check_uaq = i.maq_uaq_check;
            ans_count = i.ans_count;

            Log.d("maq_imgfile", "" + maq_imgfile);

            // views arrives as text. An empty string counts as 0, and "17" gives 17; any other
            // non-numeric text makes parseInt throw NumberFormatException, and a null string would
            // throw at equals.
            if (i.views.equals("")) {
                views = 0;
            } else {
                views = Integer.parseInt(i.views);
            }


            // The category database is prepared through QueryCatDBManager and then opened for
            // queries through QueryCatDBAdapter on every bind. An IOException becomes an Error,
            // which is not caught inside getView.
            QueryCatDBManager cat_manager = new QueryCatDBManager(mContext);
            try {
                cat_manager.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            cat_manager.close();
            QueryCatDBAdapter cat_dbAdapter = new QueryCatDBAdapter(mContext);
            cat_dbAdapter.Open();

            // Fixed tabltype values; the item's tabltype is compared against them below.
            AD_OD_Key_Obj_1 = "Doc_CD";
            AD_OD_Key_Obj_2 = "Par_CD";

            Log.d("askbyname", "" + askbyname);
            Log.d("cat_id", "" + cat_id);


            // "Doc_CD" looks up the category table and uses thumbnail type "D"; "Par_CD" looks up
            // parent categories and uses "P". Any other tabltype leaves catname and DrP_Check_Key
            // empty.
            catname = "";
            DrP_Check_Key = "";
            if(AD_OD_Key_Obj_1.equals(AD_OD_Key)){
                Log.d("cat_id", "" + cat_id);
                DrP_Check_Key="D";
                // Rows are read from the first one onward. With a count of 0 the loop body never
                // runs, so no column is read from an empty cursor.
                Cursor cat_CUR = cat_dbAdapter.fetchAllCategoriesbyCatid(cat_id);
                cat_CUR.moveToFirst();
                Log.d("catnamecnt", "" + cat_CUR.getCount());
                // If several rows match, the last catname wins; if none match, catname stays
                // empty.
                for(int k=0; k<cat_CUR.getCount();k++) {
                    Log.d("catname", "" + cat_CUR.getString(cat_CUR.getColumnIndex("catname")));
                    catname = cat_CUR.getString(cat_CUR.getColumnIndex("catname"));
                    cat_CUR.moveToNext();
                }
                cat_CUR.close();
            } else if(AD_OD_Key_Obj_2.equals(AD_OD_Key)){
                Log.d("cat_id", "" + cat_id);
                DrP_Check_Key = "P";
                // Same scan over parent categories; the catname of the last matching row is kept.
                Cursor cat_CUR = cat_dbAdapter.fetchAllParentCategoriesbyCatid(cat_id);
                cat_CUR.moveToFirst();
                Log.d("catnamecnt", "" + cat_CUR.getCount());
                for(int k=0; k<cat_CUR.getCount();k++) {
                    Log.d("catname", "" + cat_CUR.getString(cat_CUR.getColumnIndex("catname")));
                    catname = cat_CUR.getString(cat_CUR.getColumnIndex("catname"));
                    cat_CUR.moveToNext();
                }
                cat_CUR.close();
            }


            // Closed only after whichever cursor was used has been closed.
            cat_dbAdapter.close();

            // Thumbnail priority is the attached image, then the video thumbnail, then the
            // category thumbnail; "No Image" and "No Video" count as no attachment, the same as
            // null. For example, tabltype "Par_CD", cat_id 12 and no attachments give a URL ending
            // cat-thumb.aspx?cattype=P&catid=12. An unmatched tabltype leaves cattype empty.
            if(maq_imgfile != null && !maq_imgfile.equals("No Image")){
                String imgfile = ServerHost.getHost()+ "/AskDoctor/img/"+maq_imgfile;
                imageLoader.displayImage(imgfile,holder.ImgVw_askdoc_askbyimg,options_imgfile);
            }else if(maq_vidfile != null && !maq_vidfile.equals("No Video")){
                String imgfile = ServerHost.getHost()+ "/android_apps/ask_doctor/video-thumb.aspx?video=AskDoctor/video/"+maq_vidfile;
                imageLoader.displayImage(imgfile,holder.ImgVw_askdoc_askbyimg,options_vidfile);
            }else {
                String imgfile = ServerHost.getHost() + "/android_apps/ask_doctor/cat-thumb.aspx?cattype="+DrP_Check_Key+"&catid=" + cat_id;
                imageLoader.displayImage(imgfile,holder.ImgVw_askdoc_askbyimg,options);
            }

            // Both visibilities are set in each case because a recycled row may still show the
            // previous item's state. Any ans_count of 1 or more counts as answered.
            if(ans_count > 0){
                holder.txt_answered_maq.setVisibility(View.VISIBLE);
                holder.txt_pending_maq.setVisibility(View.GONE);
            }else{
                holder.txt_answered_maq.setVisibility(View.GONE);
                holder.txt_pending_maq.setVisibility(View.VISIBLE);
            }


            // The row shows the relative text, such as "3 Hours ago", and the page later receives
            // that same text, not the raw timestamp.
            date =  GetDateAgo(i.date);
            holder.txt_quesid.setText(String.valueOf(quest_id));
            holder.txt_catid.setText(String.valueOf(cat_id));
            holder.txt_brif.setText(String.valueOf(brif));
            holder.txt_date.setText(String.valueOf(date));
            holder.txt_age.setText(String.valueOf(age));
            holder.txt_gender.setText(String.valueOf(gender));
            holder.txt_height.setText(String.valueOf(height));
            holder.txt_weight.setText(String.valueOf(weight));
            holder.txt_askfor.setText(String.valueOf(askfor));
            holder.txt_tbltyp.setText(String.valueOf(tbltyp));
            holder.txt_qusdtl.setText(String.valueOf(qusdtl));
            holder.txt_askby.setText(String.valueOf(askby));
            // These labels carry prefixes, and the click handler copies the prefixed text into the
            // Bundle. txt_askbyprofsn shows the category name looked up above, not the item's
            // ask_by_profsn.
            holder.txt_askbyname.setText(String.valueOf("By Dr. " + askbyname));
            holder.txt_askbyimg.setText(String.valueOf(askbyimg));
            holder.txt_askbyprofsn.setText(String.valueOf("Posted in " + catname));
            holder.txt_views.setText(String.valueOf(views));
            holder.txt_prqusid.setText(String.valueOf(prev_qus_id));
            holder.txt_nxtqusid.setText(String.valueOf(nextqus_id));
            holder.txt_maqimgfile.setText(String.valueOf(maq_imgfile));
            holder.txt_maqvidfile.setText(String.valueOf(maq_vidfile));
            holder.txt_maq_uaq_chk.setText(String.valueOf(check_uaq));


            // The listener captures this row's holder rather than the adapter fields, since those
            // fields change as later rows bind. When tapped, the holder's TextViews hold the
            // values of the item last bound to this row.
            final ViewHolder viewHolder = holder;
            holder.maq_lin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.d("txt_askby",viewHolder.txt_askby.getText().toString());
                    // The dialog cannot be cancelled by the back key or an outside touch, so it
                    // stays until myHandler receives message 0.
                    progressDoalog = new ProgressDialog(mContext, R.style.MyTheme);
                    progressDoalog.setIndeterminate(true);
                    progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    progressDoalog.setCancelable(false);
                    progressDoalog.setCanceledOnTouchOutside(false);
                    progressDoalog.show();
                    Runnable progressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            views = views+1;
                            Intent sendIntent = new Intent(getContext(), MyAskedQuestions_Page.class);
                            Bundle b = new Bundle();
                            // The int extras are parsed back from TextViews that were filled by
                            // String.valueOf of ints, so parseInt receives plain numbers. nxtqusid
                            // is sent as a String because the item holds it as one.
                            b.putInt("quesid", Integer.parseInt(viewHolder.txt_quesid.getText().toString()));
                            b.putInt("catid", Integer.parseInt(viewHolder.txt_catid.getText().toString()));
                            b.putInt("age", Integer.parseInt(viewHolder.txt_age.getText().toString()));
                            b.putInt("height", Integer.parseInt(viewHolder.txt_height.getText().toString()));
                            b.putInt("weight", Integer.parseInt(viewHolder.txt_weight.getText().toString()));
                            b.putString("brif", viewHolder.txt_brif.getText().toString());
                            b.putString("date", viewHolder.txt_date.getText().toString());
                            b.putString("gender", viewHolder.txt_gender.getText().toString());
                            b.putString("askfor", viewHolder.txt_askfor.getText().toString());
                            b.putString("tbltyp", viewHolder.txt_tbltyp.getText().toString());
                            b.putString("qusdtl", viewHolder.txt_qusdtl.getText().toString());
                            b.putString("askby", viewHolder.txt_askby.getText().toString());
                            b.putString("askbyname", viewHolder.txt_askbyname.getText().toString());
                            b.putString("askbyimg", viewHolder.txt_askbyimg.getText().toString());
                            b.putString("askbyprofsn", viewHolder.txt_askbyprofsn.getText().toString());
                            b.putInt("prvqusid", Integer.parseInt(viewHolder.txt_prqusid.getText().toString()));
                            b.putString("nxtqusid", viewHolder.txt_nxtqusid.getText().toString());
                            b.putString("maqimgfile", viewHolder.txt_maqimgfile.getText().toString());
                            b.putString("maqvidfile", viewHolder.txt_maqvidfile.getText().toString());
                            b.putString("maquaqchk", viewHolder.txt_maq_uaq_chk.getText().toString());
                            b.putString("classname", classname);
                            b.putString("showmore_key", showmoew_key);
                            sendIntent.putExtras(b);
                            getContext().startActivity(sendIntent);


                            // ReplyPost and AnswerPost are removed from the default preferences
                            // only after the page has been started. commit writes synchronously on
                            // this worker thread.
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                            SharedPreferences.Editor prefs = sharedPrefs.edit();
                            prefs.remove("ReplyPost");
                            prefs.remove("AnswerPost");
                            prefs.commit();


                            // Sent last, so the dialog is dismissed only after the intent has
                            // started and the preferences are committed.
                            myHandler.sendEmptyMessage(0);
                        }
                    };
                    // Building the Bundle, starting the activity and committing the preferences
                    // all run off the thread that handled the tap.
                    Thread myThread = new Thread(progressRunnable);
                    myThread.start();


                }

            });
        }
        return convertView;
    }

    // Receives the message from the worker thread and dismisses the progress dialog
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 dismisses the dialog. The Handler is bound to the looper of the
            // thread that constructed the adapter, so the dismiss runs there rather than on the
            // worker.
            if (msg.what == 0) {
                progressDoalog.dismiss();
            }
        }
    };


    /**
     * Formats the current instant as UTC wall-clock text, then parses it back with Date(String),
     * which reads it in the default time zone. The result's local fields therefore equal the
     * current UTC time: at 10:00 UTC in a UTC+2 zone, it is a Date whose local time reads 10:00.
     */
    public static Date localToGMT() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gmt = new Date(sdf.format(new Date()));
        return gmt;
    }


    /**
     * Turns a timestamp into a coarse "N Units ago" label using only the largest non-zero unit.
     * indate must match "yyyy-MM-dd, HH:mm:ss"; other text is returned as it is.
     */
    private String GetDateAgo(String indate) {
        Date now = localToGMT();
        // The pattern has no zone and uses the default time zone, matching how localToGMT parses.
        // The difference therefore treats indate as a UTC wall-clock time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
        Date pastDate = null;
        try {
            // On failure the input comes back without the " ago" suffix.
            pastDate = formatter.parse(indate);
        } catch (ParseException e) {
            e.printStackTrace();
            return indate;
        }

        long dur = now.getTime() - pastDate.getTime();

        // Each part is the remainder left after the larger units; for example, 93,784,000 ms gives
        // 1 day, 2 hours, 3 minutes and 4 seconds. Long division truncates toward zero, so a
        // pastDate in the future yields negative parts.
        long durInDays = dur / (1000 * 60 * 60 * 24);
        long durInHours = (dur % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long durInMin = ((dur % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        long durInSec = (((dur % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        String agodate;


        // From 31 to 364 days the count uses 30-day months, so 45 days gives "1 Month" and 364
        // gives "12 Months". From 365 days it counts whole 365-day years, so 800 days gives "2
        // Years". Exactly 30 days falls through to "30 Days".
        if (durInDays >= 31) {
            if (durInDays >= 365) {
                int durinyear = (int) durInDays / 365;
                if (durinyear == 1) {
                    agodate = "1 Year";
                } else {
                    agodate = durinyear + " Years";
                }
            } else {
                int durinmonth = (int) durInDays / 30;
                if (durinmonth == 1) {
                    agodate = "1 Month";
                } else {
                    agodate = durinmonth + " Months";
                }
            }
        } else {
            // Hours and minutes are checked only when days are 0; for example, 0 days, 3 hours and
            // 20 minutes gives "3 Hours".
            if (durInDays != 0) {
                if (durInDays == 1) {
                    agodate = "1 Day";
                } else {
                    agodate = durInDays + " Days";
                }
            } else if (durInHours < 24 && durInHours > 0) {
                if (durInHours == 1) {
                    agodate = "1 Hour";
                } else {
                    agodate = durInHours + " Hours";
                }
            } else if (durInMin < 60 && durInMin > 0) {
                if (durInMin == 1) {
                    agodate = "1 Minute";
                } else {
                    agodate = durInMin + " Minutes";
                }
            } else if (durInSec < 60) {
                if (durInSec == 1) {
                    agodate = "1 Second";
                } else if (durInSec < 0) {
                    durInSec = (durInSec * -1);
                    agodate = 60 - durInSec + " Seconds";
                } else {
                    agodate = durInSec + " Seconds";
                }

            } else {
                agodate = "Few hours";
            }


        }

        return agodate + " ago";
    }


    /**
     * Child views of one row, found once at inflation and stored as the row's tag. txt_views is
     * filled in getView but not read by the click handler.
     */
    private static class ViewHolder {
        private TextView txt_quesid,txt_maqimgfile,txt_maqvidfile;
        private TextView txt_catid;
        private TextView txt_brif, txt_maq_uaq_chk;
        private TextView txt_date;
        private TextView txt_age;
        private TextView txt_gender;
        private TextView txt_height;
        private TextView txt_weight;
        private TextView txt_askfor;
        private TextView txt_tbltyp;
        private TextView txt_qusdtl;
        private TextView txt_askby;
        private TextView txt_askbyname;
        private TextView txt_askbyimg;
        private TextView txt_askbyprofsn;
        private TextView txt_views;
        private TextView txt_prqusid;
        private TextView txt_nxtqusid;
        private ImageView ImgVw_askdoc_askbyimg;
        private RelativeLayout maq_lin;
        private TextView txt_answered_maq,txt_pending_maq;
    }


}
