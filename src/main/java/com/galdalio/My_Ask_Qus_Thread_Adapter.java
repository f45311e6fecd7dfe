/*
 * Binds each entry of a question thread to a recycled list row: the question text, an attached
 * image or video thumbnail, the asker and answerer avatars, and the relative ask and answer times.
 * getView copies the entry's values into adapter-wide fields and loads remote pictures through the
 * shared ImageLoader, using URLs built from ServerHost. It turns timestamps into text with
 * GetDateAgo, which measures them against localToGMT. Tapping a row's image downloads it on a
 * worker thread and opens it full screen, and tapping its video opens a player; the image path
 * shares the cancel flag and myDialog between the UI thread and that worker.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class My_Ask_Qus_Thread_Adapter extends ArrayAdapter<My_Ask_Qus_Thread_Items> {
    Context mContext;
    private ArrayList<My_Ask_Qus_Thread_Items> items;
    /**
     * Set by the dialog's Cancel button on the UI thread and read by the download thread, so it is
     * volatile to make the change visible there. Each image tap resets it to false.
     */
    volatile boolean cancel = false;
    private ProgressDialog myDialog;
    /**
     * These hold the values of the row bound most recently, and every getView call overwrites
     * them. For that reason the click listeners read file names back from the row's own holder
     * views and not from these fields.
     */
    String cd_thrd_qus_id, cd_thrd_qus_dtl,cd_thrd_image_file,cd_thrd_video_file, cd_askbby_profsn, cd_thrd_ans_id,
            cd_thrd_ans, cd_thrd_ans_by_name, cd_thrd_ans_by_img, cd_thrd_ans_by_profsn, cd_thrd_ans_on, cd_thrd_prv_qust_id,
            cd_thrd_ask_on, askfor, Qus_by_img,askbygmail;
    private String uemail;
    /**
     * user is compared with each entry's askbygmail to choose the question avatar. It must be
     * non-null, because getView calls trim on it.
     */
    public My_Ask_Qus_Thread_Adapter(Context context, int textViewResourceId,
                                     ArrayList<My_Ask_Qus_Thread_Items> Items,String user) {
        super(context, textViewResourceId, Items);
        this.items = Items;
        mContext = context;
        uemail=user;
    }

    /**
     * Three identical option sets. Each shows a placeholder while loading, for an empty URI and on
     * failure, caches in memory only, and decodes at RGB_565, which takes 2 bytes per pixel
     * against 4 for ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail).cacheInMemory(true)
            .cacheOnDisc(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    DisplayImageOptions options_imgfile = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail).cacheInMemory(true)
            .cacheOnDisc(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    DisplayImageOptions options_vidfile = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail).cacheInMemory(true)
            .cacheOnDisc(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * getInstance returns the process-wide loader singleton, which getView configures before each
     * use.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    Bitmap thumb;

    /**
     * Kept in each row view's tag so that a recycled row skips findViewById. txt_trd_img and
     * txt_trd_vid also carry the row's file names to the click listeners.
     */
    private static class ViewHolder {
        private TextView txt_trdqusid;
        private TextView txt_trdqusdtl;
        private TextView txt_trdqusfile;
        private TextView txt_trd_img;
        private TextView txt_qusbyprofsn;
        private TextView txt_trd_vid;
        private ImageView img_imagefile;
        private ImageView img_videofile;
        private RelativeLayout maq_trd_vidply_btn;
        private TextView txt_trdaskon;
        private TextView txt_trdansid;
        private TextView txt_trd_ans;
        private TextView txt_trd_ansbyname;
        private TextView txt_trd_ansbyimg;
        private TextView txt_trd_ansbyprofsn;
        private TextView txt_trd_ans_on;
        private TextView txt_trd_prvqusid;
        private ImageView img_trdqus;
        private ImageView img_trdans;
        private RelativeLayout maq_lin;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A new row is inflated without being attached to the parent, and its holder is built
        // once. A recycled row reuses the holder stored in its tag.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.my_ask_qus_thread_items, parent,false);
            holder = new ViewHolder();

            holder.txt_trdqusid = (TextView) v.findViewById(R.id.txt_trd_qusid);
            holder.txt_trdqusdtl = (TextView) v.findViewById(R.id.txt_trd_qusdtl);
            holder.txt_trdqusfile = (TextView) v.findViewById(R.id.txt_trd_askfor);
            holder.txt_trd_img= (TextView) v.findViewById(R.id.txt_trd_img);
            holder.txt_qusbyprofsn= (TextView) v.findViewById(R.id.txt_qusbyprofsn);
            holder.txt_trd_vid= (TextView) v.findViewById(R.id.txt_trd_vid);
            holder.img_imagefile = (ImageView) v.findViewById(R.id.maq_trd_imgbtn);
            holder.img_videofile = (ImageView) v.findViewById(R.id.maq_trd_vidobtn);
            holder.maq_trd_vidply_btn = (RelativeLayout)v.findViewById(R.id.maqp_vidobtn_icon);
            holder.txt_trdaskon = (TextView) v.findViewById(R.id.txt_trd_qusaskon);
            holder.txt_trdansid= (TextView) v.findViewById(R.id.txt_trd_ansid);
            holder.txt_trd_ans= (TextView) v.findViewById(R.id.txt_trd_ans);
            holder.txt_trd_ansbyname= (TextView) v.findViewById(R.id.txt_trd_ansbyname);
            holder.txt_trd_ansbyimg= (TextView) v.findViewById(R.id.txt_trd_ansbyimg);
            holder.txt_trd_ansbyprofsn= (TextView) v.findViewById(R.id.txt_trd_ansbyprofsn);
            holder.txt_trd_ans_on= (TextView) v.findViewById(R.id.txt_trd_ansaskon);
            holder.txt_trd_prvqusid= (TextView) v.findViewById(R.id.txt_trd_prvqusid);
            holder.img_trdqus=(ImageView) v.findViewById(R.id.trd_qus_img);
            holder.img_trdans=(ImageView) v.findViewById(R.id.trd_ans_img);
            holder.maq_lin=(RelativeLayout) v.findViewById(R.id.maq_lin);
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The loader must be configured before displayImage is called. This call runs on every
        // bind, with a default configuration built from the row's context.
        imageLoader.init(ImageLoaderConfiguration.createDefault(v.getContext()));
        My_Ask_Qus_Thread_Items i = items.get(position);
        Log.d("position1", String.valueOf(position));
        // A null entry leaves the row untouched, so a recycled view keeps whatever the previous
        // row showed.
        if (i != null) {

            cd_thrd_qus_id=i.cd_thrd_qus_id;
            cd_thrd_qus_dtl=i.cd_thrd_qus_dtl;
            cd_thrd_image_file=i.cd_thrd_image_file;
            cd_thrd_video_file=i.cd_thrd_video_file;
            cd_askbby_profsn=i.askbyprofsn;
            cd_thrd_ans_id=i.cd_thrd_ans_id;
            cd_thrd_ans=i.cd_thrd_ans;
            cd_thrd_ans_by_name=i.cd_thrd_ans_by_name;
            cd_thrd_ans_by_img=i.cd_thrd_ans_by_img;
            cd_thrd_ans_by_profsn=i.cd_thrd_ans_by_profsn;
            cd_thrd_prv_qust_id=i.cd_thrd_prv_qust_id;
            askfor=i.askfor;
            Qus_by_img=i.askbyimg;
            askbygmail=i.askbygmail;

            Log.d("position1", String.valueOf(position));

            // An image wins over a video: when an image file is set, the video view and play icon
            // are hidden even if a video name is also present. Both views are hidden only when the
            // entry has "No Image" and "No Video" together.
            if (cd_thrd_image_file.equals("No Image")) {
                holder.img_imagefile.setVisibility(View.GONE);
                if (cd_thrd_video_file.equals("No Video")) {
                    holder.img_videofile.setVisibility(View.GONE);
                    holder.maq_trd_vidply_btn.setVisibility(View.GONE);
                } else {
                    Log.d("cd_thrd_video_file",""+cd_thrd_video_file);
                    holder.img_videofile.setVisibility(View.VISIBLE);
                    holder.maq_trd_vidply_btn.setVisibility(View.VISIBLE);
                    // The thumbnail comes from a server page that takes the video path as a query
                    // parameter, so the device never decodes the video itself.
                    String dao_video_url = ServerHost.getHost()+"/android_apps/ask_doctor/video-thumb.aspx?video=AskDoctor/video/"+cd_thrd_video_file;

                    imageLoader.displayImage(dao_video_url, holder.img_videofile,options_vidfile);
                }
            } else {
                Log.d("cd_thrd_image_file",""+cd_thrd_image_file);
                holder.img_imagefile.setVisibility(View.VISIBLE);
                holder.img_videofile.setVisibility(View.GONE);
                String dao_image_url = ServerHost.getHost()+"/AskDoctor/img/"+cd_thrd_image_file;
                imageLoader.displayImage(dao_image_url, holder.img_imagefile,options_imgfile);
                holder.maq_trd_vidply_btn.setVisibility(View.GONE);

            }
            // Both avatars use this base URL, because the entry stores only a file name.
            String accountimaURL = ServerHost.getHost()+"/account/profileimgs/";

            // The comparison ignores case and surrounding spaces. The asker's own picture appears
            // only when this adapter's user asked the question, and every other row gets
            // question_icon. The text "NULL" marks an entry with no picture.
            if (uemail.trim().toLowerCase().equals(askbygmail.trim().toLowerCase())) {
                if(!Qus_by_img.equals("NULL"))
                {
                    imageLoader.displayImage(accountimaURL+Qus_by_img, holder.img_trdqus,options);
                }
                else
                {
                    holder.img_trdqus.setImageResource(R.drawable.pedi_thumbnail_color);
                }

            } else {
                holder.img_trdqus.setImageResource(R.drawable.question_icon);
            }

            if(!cd_thrd_ans_by_img.equals("NULL"))
            {
                    // No options are passed here, so the loader's default display options apply
                    // and the placeholder used elsewhere is not shown.
                    imageLoader.displayImage(accountimaURL + cd_thrd_ans_by_img, holder.img_trdans);
            }
            else
            {
                holder.img_trdans.setImageResource(R.drawable.pedi_thumbnail_color);
            }

            Log.d("cd_thrd_ask_on", "a"+i.cd_thrd_ask_on);
            Log.d("cd_thrd_ans_on", "a"+i.cd_thrd_ans_on);
            // GetDateAgo returns the raw text unchanged when it cannot parse it, so unparsed times
            // still appear.
            cd_thrd_ask_on=GetDateAgo(i.cd_thrd_ask_on);
            cd_thrd_ans_on=GetDateAgo(i.cd_thrd_ans_on);
            Log.d("cd_thrd_ask_on", "b"+cd_thrd_ask_on);
            Log.d("cd_thrd_ans_on", "b"+cd_thrd_ans_on);
            holder.txt_trdqusid.setText(cd_thrd_qus_id);
            holder.txt_trdqusdtl.setText(cd_thrd_qus_dtl);

            // An empty askfor hides the label. Any other value shows the fixed word "Question",
            // not the askfor text itself.
            if("".equals(askfor))
            {
                holder.txt_trdqusfile.setVisibility(View.GONE);
            }
            else
            {
                holder.txt_trdqusfile.setText("Question");
            }

            holder.txt_trdaskon.setText(cd_thrd_ask_on);
            holder.txt_trdansid.setText(cd_thrd_ans_id);
            // The click listeners later read these two texts back to find the files to open.
            holder.txt_trd_img.setText(cd_thrd_image_file);
            holder.txt_trd_vid.setText(cd_thrd_video_file);
            holder.txt_qusbyprofsn.setText(cd_askbby_profsn);
            holder.txt_trd_ans.setText(cd_thrd_ans);
            holder.txt_trd_ansbyname.setText(cd_thrd_ans_by_name);
            holder.txt_trd_ansbyimg.setText(cd_thrd_ans_by_img);
            holder.txt_trd_ansbyprofsn.setText(cd_thrd_ans_by_profsn);
            holder.txt_trd_ans_on.setText(cd_thrd_ans_on);
            holder.txt_trd_prvqusid.setText(cd_thrd_prv_qust_id);

            // A final copy lets the anonymous listeners capture this row's holder. The listeners
            // are replaced on every bind, so they always match the row currently shown.
            final ViewHolder viewHolder=holder;
            holder.img_imagefile.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Back and outside touches cannot close the dialog; only Cancel sets the flag.
                    // Cancelling does not stop the download. The worker simply skips opening the
                    // page afterwards.
                    cancel = false;
                    myDialog = new ProgressDialog(mContext);
                    myDialog.setMessage("loading image\u2026");
                    myDialog.setCancelable(false);
                    myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancel = true;
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });

                    myDialog.show();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // The file name is read from this row's holder at tap time. The bitmap
                            // is re-encoded as JPEG at quality 40, as photos are sent elsewhere, and
                            // is passed to ImagePage as a byte array.
                            Bitmap imageBitmap = getBitmapFromURL(ServerHost.getHost()+"/AskDoctor/img/"+viewHolder.txt_trd_img.getText().toString());
                            // When no bitmap comes back, the worker only closes the dialog.
                            // Nothing opens and no message is shown.
                            if (imageBitmap == null) {
                                try {
                                    myDialog.dismiss();
                                } catch (Exception e) {
                                }
                                return;
                            }
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            imageBitmap.compress(Bitmap.CompressFormat.JPEG,
                                    40, baos);
                            byte[] byteArray = baos.toByteArray();
                            Intent intent = new Intent(mContext, ImagePage.class);
                            intent.putExtra("picture", byteArray);
                            intent.putExtra("title", "View Image");
                            intent.putExtra("hdcolor", "#FFD24726");
                            // The flag is checked after the download and compression, so a Cancel
                            // pressed during either step stops the page from opening. In that case
                            // the Cancel handler has already dismissed the dialog.
                            if (!cancel) {
                                try {
                                    myDialog.dismiss();
                                } catch (Exception e) {

                                }
                                mContext.startActivity(intent);
                            }
                        }
                    }).start();
                }
            });

            holder.img_videofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the bare file name from the holder is passed, under the key "vidfile".
                    Intent vido = new Intent(mContext, AskDoctorVideoPlayer.class);
                    Bundle data1 = new Bundle();
                    if(viewHolder.txt_trd_vid.getText().toString()!=null)
                    {
                        data1.putString("vidfile",viewHolder.txt_trd_vid.getText().toString());
                    }
                    vido.putExtras(data1);
                    mContext.startActivity(vido);
                }
            });

            holder.maq_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return v;
    }

    /**
     * Formats the current instant as UTC wall-clock text, then reads that text back through
     * Date(String), which uses the device zone. The result is a Date whose local reading equals
     * the UTC time. Example: at UTC+5:30 and a local time of 12:00, the text is "…06:30:00", which
     * comes back as 06:30 local.
     */
    public static Date localToGMT() {
        Date local = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gmTime = new Date(sdf.format(local));
        return gmTime;
    }

    // Turns a server timestamp into a relative text such as "3 Hours ago"
    private String GetDateAgo(String olddate) {
        // Both this value and the parsed server text are read in the device zone. The difference
        // therefore compares the server's text with the current UTC clock reading.
        Date todaysdate=localToGMT();
        // Input must match this pattern exactly, including the comma and the space, for example
        // "…-15, 15:20:00". HH is the 0–23 hour; text that does not match is shown as it is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
        Date ans_date = null;
        try {
            ans_date = simpleDateFormat.parse(olddate);
        } catch (ParseException e) {
            e.printStackTrace();
            return olddate;
        }

        // The milliseconds are split by division and remainder into whole days, then the hours,
        // minutes and seconds left over. Example: 3 h 20 m 15 s is 12,015,000 ms, which gives 0
        // days, 3 hours, 20 minutes and 15 seconds.
        long difference = todaysdate.getTime() - ans_date.getTime();
        long dur_day=difference / (24 * 60 * 60 * 1000);

        long dur_hrs_rem1=difference % (24 * 60 * 60 * 1000);
        long dur_hrs_rem=dur_hrs_rem1 / (60 * 60 * 1000);

        long dur_min_rem1=dur_hrs_rem1 % (60 * 60 * 1000);
        long dur_min_rem=dur_min_rem1 / (60 * 1000);

        long dur_sec_rem1=dur_min_rem1 % (60 * 1000);
        long dur_sec_rem=dur_sec_rem1 / (1000);
        String str_ago="";

        // Only the largest non-zero unit is shown. With 0 days the hours are used, the minutes
        // only if the hours are 0, and the seconds only if both are 0. The example above becomes
        // "3 Hours ago".
        if( dur_day < 31)
        {
            if (dur_day == 0)
            {
                if (dur_hrs_rem < 24 && dur_hrs_rem > 0)
                {
                    if (dur_hrs_rem == 1)
                        str_ago = "1 Hour";
                    else
                        str_ago = dur_hrs_rem + " Hours";
                }
                else if (dur_min_rem < 60 && dur_min_rem > 0)
                {
                    if (dur_min_rem == 1)
                        str_ago = "1 Minute";
                    else
                        str_ago = dur_min_rem + " Minutes";
                }
                else if (dur_sec_rem < 60)
                {
                    if (dur_sec_rem == 1)
                        str_ago = "1 Second";
                    else if (dur_sec_rem < 0)
                        str_ago = (60 - dur_sec_rem * -1) + " Seconds";
                    else
                        str_ago = dur_sec_rem + " Seconds";
                }
                else
                    str_ago = "Few hours";

            }
            else
            {
                if (dur_day == 1)
                    str_ago = "1 Day";
                else
                    str_ago = dur_day + " Days";
            }

        }
        else if(dur_day >= 365)
        {
            int dur_yr=(int)(dur_day/365);
            if (dur_yr == 1)
                str_ago = "1 Year";
            else
                str_ago = dur_yr + " Years";
        }

        else
        {
            // From 31 to 364 days, 30-day months are counted: 45 days shows "1 Month" and 364 days
            // shows "12 Months".
            int dur_month=(int)(dur_day/30);

            if (dur_month == 1)
                str_ago = "1 Month";
            else
                str_ago = dur_month + " Months";
        }


        // Every parsed result gets this suffix, including "0 Seconds". Input that failed to parse
        // was returned earlier without it.
        return str_ago+" ago";

    }

    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable
    {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // This overload takes a URL together with a header map; the map is empty, so no extra
            // request headers are sent.
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            // With no time given, the retriever picks a representative frame. The result can be
            // null if no frame is available.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Every failure is rethrown as a Throwable whose message joins a fixed prefix with the
            // cause's message. The original exception is not attached as the cause.
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"+ e.getMessage());
        }
        finally
        {
            // The retriever is released on success and on failure alike.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Delegates the download and decoding to the questions page class. The image tap treats a null
     * result as a failed download.
     */
    public static Bitmap getBitmapFromURL(String src) {
        return MyAskedQuestions_Page_OQ.getBitmapFromURL(src);
    }

}
