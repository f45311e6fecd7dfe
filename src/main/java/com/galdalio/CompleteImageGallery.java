/*
 * Displays one image-gallery question passed in through the launching intent's extras and loads
 * the answers posted to it. onCreate colours the status bar and action bar, and loads a 500-pixel
 * thumbnail through Universal Image Loader. It then fills the text views with HTML built from the
 * author, keyword and question extras, and writes a base64-encoded HTML copy into a WebView.
 * Tapping the image hands its bitmap, as PNG bytes, to ImagePage. GrabURL fetches answers page by
 * page as XML, appends them to section_list and rebinds the list on the UI thread, using GetAge to
 * label each answer's age. Back and Home first hide the listrel panel before leaving the screen.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Covers the deprecated platform calls used below, such as ProgressDialog, getDrawable(int),
 * getColor(int), setDrawerListener and cacheOnDisc.
 */
@SuppressWarnings("deprecation")
public class CompleteImageGallery extends MainActivity {
    TextView txt_no_answer;
    RelativeLayout listrel;
    /**
     * Created on the thread that constructs the activity, the main thread; drawableCallback posts
     * drawable animation frames through it.
     */
    final private Handler handler = new Handler();
    View_Image_Answer_Adapter view_image_answer_adapter;
    ProgressDialog myDialog;
    FrameLayout content;
    View rootView;
    int pageCount=1;
    TextView cancel_text;
    ListView teachinglistview;
    /**
     * Set to true on the UI thread each time a fetched page has been bound to the list.
     */
    boolean first_list_load=false;
    /**
     * Becomes true when the server reports LastPage as "true"; nothing here resets it to false.
     */
    boolean is_last=false;
    /**
     * Taken from the PageCount element of the latest response.
     */
    int totalpages = 1;
    View footer;
    private String strDay = "";
    String teach_id = "";
    /**
     * Holds every answer fetched so far. Its size is also the start_from offset of the next
     * request, so after 20 answers the next page is asked for from 20. Items are appended on the
     * GrabURL worker thread, and the adapter reads the same list on the UI thread.
     */
    private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
    /**
     * Starts as the grey layer in onCreate so the action bar can fade from it to the new colour.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    public static final String TAG = "CompleteImageGallery";

    /**
     * Set by the Cancel button of the image dialog and read by the worker thread. When true, the
     * worker thread skips opening ImagePage.
     */
    boolean teaachcancel = false;
    boolean teaachtblcancel = false;

    /**
     * Built in onCreate, before the first displayImage call that uses it.
     */
    DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor only has a visible effect when system bar backgrounds are drawn and
        // the translucent status flag is cleared, so both flags are set first.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));

        // The old background is grey with the bottom drawable layered over it; the same layering
        // is repeated for the blue background so only the colour changes during the fade.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = Color.parseColor("#FF4D6299");

        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Replaces the plain background set just above with a TransitionDrawable that cross-fades
        // from grey to blue over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps oldBackground in step with the colour the action bar now shows.
        oldBackground = newBackground;

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // The same placeholder covers loading, an empty URI and a failed load. Caching uses memory
        // and disc, and EXIF orientation is honoured. RGB_565 stores 2 bytes per pixel instead of
        // the 4 of ARGB_8888, halving bitmap memory.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.noimagepreview)
                .showImageForEmptyUri(R.drawable.noimagepreview)
                .showImageOnFail(R.drawable.noimagepreview)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Closing the drawer restores this screen's title. Opening it shows the drawer title and
        // calls the inherited menuRun with position 8, the same position checked in the drawer
        // list below.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                getSupportActionBar().setTitle("Spot Diagnosis");
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Child Health Hub");
                invalidateOptionsMenu();
                menuRun(8, "IG", true);
            }
        };
        // With the drawer indicator off and up enabled, the home icon shows as a back arrow;
        // onOptionsItemSelected handles it like the back key.
        mDrawerToggle.setDrawerIndicatorEnabled(false);


        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mDrawerLayout.setDrawerListener(mDrawerToggle);

        setBanner("IGH");

        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerList.setItemChecked(8, true);

        getSupportActionBar().setTitle("Spot Diagnosis");

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated without a parent, then inserted at index 0 of the content frame, so it is drawn
        // beneath any other children of that frame.
        rootView = inflater.inflate(R.layout.descriptionimagegallery, null, false);

            content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

        // Every key read below with trim or equals must be present in the extras, since getString
        // returns null for a missing key.
        Bundle extras = this.getIntent().getExtras();
        teach_id = extras.getString("id");
        final String teach_title = extras.getString("title");
        String teach_date = extras.getString("date");
        String teach_print_article = extras.getString("print_article");
        String teach_question = extras.getString("question");
        final String teach_imagepath = extras.getString("imagepath");
        final String teach_correct_answer = extras.getString("correct_answer");



        String gal_question = extras.getString("gal_question");
        String gal_author = extras.getString("gal_author");
        String gal_author_details = extras.getString("gal_author_details");
        String gal_plain_author = extras.getString("gal_plain_author");
        String gal_corr_address = extras.getString("gal_corr_address");
        String gal_authemail = extras.getString("gal_authemail");
        String gal_keywords = extras.getString("gal_keywords");
        String gal_img_desc = extras.getString("gal_img_desc");
        String gal_img_table = extras.getString("gal_img_table");

        TextView gal_question_title = (TextView) rootView.findViewById(R.id.img_title);
        TextView gal_authorname = (TextView) rootView.findViewById(R.id.image_question_author);
        TextView gal_authordetails = (TextView) rootView.findViewById(R.id.image_question);
        TextView gal_img_des = (TextView) rootView.findViewById(R.id.imgdesc);
        TextView correct_answer_text = (TextView) rootView.findViewById(R.id.correct_answer_text);
        ImageView teachimg = (ImageView) rootView.findViewById(R.id.imagegalleryimage);
        TextView coments_number = (TextView) rootView.findViewById(R.id.comments_count);
        TextView gal_question_bold=(TextView) rootView.findViewById(R.id.image_question_bold);


        Log.d("teach_question", teach_question);
        // Builds the author block. Author and details each end with a break; the address follows a
        // blank line, the email stays on the same line, and a closing break is added only if
        // anything was written. For example, author "A" with only an address "X" gives "A<br /><br
        // />Address for Correspondence: X<br />".
        String temp="";
        if (!gal_author.trim().equals(""))
            temp = gal_author.trim() + "<br />";
        if (!gal_author_details.trim().equals(""))
            temp += gal_author_details.trim() + "<br />";
        if (!gal_corr_address.trim().equals("")) {
            temp += "<br />Address for Correspondence: " + gal_corr_address.trim();
        }
        if (!gal_authemail.trim().equals("")) {
            temp += " Email: " + gal_authemail.trim();
        }
        if (!temp.equals(""))
            temp += "<br />";

        // Keywords, when present, come first and are followed by a blank line, then the question
        // text.
        String temp1 = "";
        if (!gal_keywords.equals(""))
            temp1 = "Keywords: " + gal_keywords.trim() + "<br /><br />";

        if (!teach_question.equals(""))
            temp1 += teach_question.trim();
        // Html.fromHtml treats raw newlines as plain whitespace, so they are turned into <br />
        // tags. trim runs first so leading and trailing newlines do not become extra breaks.
        gal_authorname.setText(Html.fromHtml(temp.trim().replace("\n", "<br />")));
        gal_authordetails.setText(Html.fromHtml(temp1.trim().replace("\n", "<br />")));
        gal_img_des.setText(Html.fromHtml(gal_img_desc.trim().replace("\n", "<br />")));
        // Shown as plain text, unlike the three HTML fields above.
        gal_question_bold.setText(gal_question);
        gal_question_title.setText(teach_title);

        // A blank image path hides the image view. Otherwise the image is requested from the
        // host's thumbnail page with its path under cgi_bin and size 500, shown with the
        // placeholder options.
        if (teach_imagepath.trim().equals("")) {
            teachimg.setVisibility(View.GONE);
        } else {
            teachimg.setVisibility(View.VISIBLE);
            String surl = ServerHost.getHost() + "/controls_levioza/createthumbnail.aspx?image=cgi_bin/" + teach_imagepath + "&size=500";
            imageLoader.displayImage(surl, teachimg, options);
        }

       // Each tap resets teaachcancel and shows a dialog that only its Cancel button can close. A
       // worker thread then compresses the bitmap currently displayed to PNG, where the quality
       // value 100 has no effect because PNG is lossless. It passes the bytes as "picture" to
       // ImagePage, unless Cancel was pressed before the compression finished.
       teachimg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    teaachcancel = false;
                    myDialog = new ProgressDialog(CompleteImageGallery.this);
                    myDialog.setMessage("loading image…");
                    myDialog.setCancelable(false);
                    myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    teaachcancel = true;
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                    myDialog.show();
                    new Thread(new Runnable() {
                                public void run() {
                                    // Requires the image view's current drawable to be a
                                    // BitmapDrawable, as the cast assumes.
                                    Bitmap bitmap = ((BitmapDrawable) teachimg
                                            .getDrawable()).getBitmap();
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byte[] byteArray = stream.toByteArray();
                                    Intent intent = new Intent(CompleteImageGallery.this,
                                            ImagePage.class);
                                    intent.putExtra("picture", byteArray);
                                    intent.putExtra("title", "View Image");
                                    intent.putExtra("hdcolor", "#FF4D6299");
                                    if (teaachcancel == true) {
                                    } else {
                                        try {
                                            myDialog.dismiss();
                                        } catch (Exception e) {
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }).start();
                }
            });


            // Tapping the cancel text hides the listrel panel, the same panel that Back and Home
            // close first.
            cancel_text = (TextView) rootView.findViewById(R.id.cancel_text);
            cancel_text.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
                    listrel.setVisibility(View.GONE);

                }
            });
        Button btn_view_image_answer = (Button) rootView.findViewById(R.id.viewanswer);
        Button btn_view_correct_answer = (Button) rootView.findViewById(R.id.viewcorrectanswer);

        // Passes the title as "igname", and the answer under the key "corrrectanswer", spelled as
        // written. A fallback message is sent when the answer is empty.
        btn_view_correct_answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CompleteImageGallery.this, IGCorrectAnswer.class);
                i.putExtra("igname", teach_title);

                if (!teach_correct_answer.equals(""))
                    i.putExtra("corrrectanswer", teach_correct_answer);
                else
                    i.putExtra("corrrectanswer", "No answer available.");

                startActivity(i);
            }
        });

        // The button starts hidden. Its listener opens View_All_Image_Answer with this question's
        // id under "question_id".
        btn_view_image_answer.setVisibility(View.GONE);

        btn_view_image_answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompleteImageGallery.this, View_All_Image_Answer.class);

                Bundle b = new Bundle();
                b.putString("question_id", teach_id); //Your id
                intent.putExtras(b); //Put your id to your next Intent
                startActivity(intent);

            }
        });


            WebView webView = (WebView) rootView
                    .findViewById(R.id.webimgquest);
            webView.setLongClickable(true);
            // Returning true consumes the long press, so the WebView's default long-press handling
            // never runs.
            webView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });


            // Builds the same question as HTML: a bold 20px title, the author lines and the
            // address, which is always printed. Email and keywords are added only when they are
            // not blank. The body text and the bold question come last.
            String q = "<div style='text-align:left;padding:10px;font-size:18px;'><span style='font-size:20px;font-weight:bold;'>" + teach_title + "</span><br /><br />";
            q += gal_author + "<br />";
            q += gal_author_details + "<br /><br />";
            q += "Address for Correspondence: " + gal_corr_address;
            if(!gal_authemail.trim().equals("")) {
                q += "Email: " + gal_authemail + "<br /><br />";
            }
            if(!gal_keywords.trim().equals("")) {
                q += "Keywords: " + gal_keywords + "<br /><br />";
            }

            q += teach_question + "<br /><br />";
            q += "<b>" + gal_question + "</b><br /><br />";
            webView.getSettings().setJavaScriptEnabled(false);

            // Base64 content lets loadData take characters such as '#' and '%' literally instead
            // of as URL syntax. getBytes uses Android's default charset, UTF-8, which matches the
            // declared charset.
            byte[] bytesEncoded = Base64
                    .encode(q.getBytes(), Base64.DEFAULT);
            String s = new String(bytesEncoded);

            webView.loadData(s, "text/html; charset=UTF-8", "base64");

    }

    //server date string to date
    private Date ConvertToDate(String strDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        strDate = strDate.trim().replace('T', ' ');
        Date convertedDate = null;

        try {
            convertedDate = df.parse(strDate);
            System.out.println(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return convertedDate;
    }

    /**
     * top is stored as the task's totalItems, which later decides which row the list scrolls back
     * to after rebinding.
     */
    public void grabURL(String url, int top, int first1) {
        Log.d("Android Spinner JSON", url);
        GrabURL task = new GrabURL();
        task.totalItems = top;
        task.visibleItems = first1;
        task.execute(url);
    }

    private class GrabURL extends AsyncTask<String, Void, String> {
        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;
        /**
         * Stays null unless an exception occurs, in which case it holds the exception message.
         */
        private String content = null;
        private boolean error = false;

        public int totalItems=0;
        public int visibleItems=0;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                String url = urls[0];
                XMLParser parser = new XMLParser();

                int top = totalItems;
                Log.d("questioniddddd",teach_id);
                // Each request asks for answers after those already held; with 20 loaded,
                // start_from is 20, and lst_qid is the id taken from the extras in onCreate.
                String xml3_url = url + "?start_from="+section_list.size()+"&lst_qid="+teach_id;
                String xml3 = parser.getXmlFromUrl(xml3_url);

                Log.d("xml_url",xml3_url);
                Document doc3 = parser.getDomElement(xml3);

                NodeList nl11 = doc3.getElementsByTagName("ImgGalAnswerList");
                Log.d("nl_length",String.valueOf(nl11.getLength()));

                // A response with no ImgGalAnswerList element means no more answers exist. The
                // footer is removed on the UI thread, because list views may only be changed
                // there.
                if (nl11.getLength() == 0) {
                    // end all list
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            teachinglistview = (ListView) rootView.findViewById(R.id.teachinglistview);
                            teachinglistview.removeFooterView(footer);
                        }
                    });

                }
                else {

                    NodeList nl = doc3.getElementsByTagName("ImgGalAnswerList");
                    if (nl.getLength() != 0) {
                        Element e = (Element) nl.item(0);
                        String total_page = parser.getValue(e, "PageCount");
                        String last_page = parser.getValue(e, "LastPage");
                        // A non-numeric PageCount throws here; the outer catch then marks the
                        // error and cancels the task.
                        totalpages = Integer.parseInt(total_page);
                        if ((last_page.trim().toLowerCase().equals("true"))) {
                            is_last = true;
                        }
                    }
                    NodeList nl1 = doc3.getElementsByTagName("ImgGalAnswer");
                    Log.d("nl_start_lenght",String.valueOf(nl1.getLength()));
                    Calendar calobj = Calendar.getInstance();


                    if (nl1.getLength() != 0) {

                        for (int jj = 0; jj < nl1.getLength(); jj++) {

                            // Each ImgGalAnswer element becomes one HomeCardItems. answer_by is
                            // filled from the drname element, not from answer_by, and a
                            // non-numeric answer_id or q_id throws into the outer catch.
                            Element e = (Element) nl1.item(jj);
                            String id = parser.getValue(e, "answer_id");
                            String question_id = parser.getValue(e, "q_id");
                            String answer = parser.getValue(e, "answer");
                            String is_correct = parser.getValue(e, "is_correct");
                            String answer_by = parser.getValue(e, "answer_by");

                            String date_answered = parser.getValue(e, "date_answered");

                            String email = parser.getValue(e, "email");
                            String userid = parser.getValue(e, "userid");
                            String drname = parser.getValue(e, "drname");

                            Log.d("dateofpost",date_answered);
                            Calendar cal_answer = Calendar.getInstance();

                            Date dateofpost = ConvertToDate(date_answered);
                            cal_answer.setTime(dateofpost);

                            // Gives a label such as "3 Hours ago" from the parsed posting time.
                            strDay = GetAge(cal_answer.getTime()) + " ago";
                            Log.d("strDay",strDay);
                            HomeCardItems item = new HomeCardItems();

                            item.id = Integer.parseInt(id);
                            item.question_id = Integer.parseInt(question_id);
                            item.is_correct = is_correct;
                            item.answer=answer;
                            item.answer_by=drname;
                            item.teach_date=strDay;
                            item.email = email;
                            item.userid = userid;

                            section_list.add(item);
                            Log.d("size",String.valueOf(section_list.size()));
                        }
                        Log.d("size1",String.valueOf(section_list.size()));
                    }


                    // A new adapter is built over the same growing list each time. setAdapter
                    // resets the scroll, so the list is moved back to row totalItems-1, for
                    // example row 19 when totalItems is 20. This runnable is posted before
                    // doInBackground returns, so it runs before onPostExecute, which then sees the
                    // new count.
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                           Log.d("Lgdfrehtgyuetgyg",String.valueOf(section_list.size()));
                            teachinglistview = (ListView) rootView.findViewById(R.id.teachinglistview);
                            view_image_answer_adapter = new View_Image_Answer_Adapter(CompleteImageGallery.this, R.id.txt_comments, section_list, rootView);
                            Log.d("adapter_count",String.valueOf(view_image_answer_adapter.getCount()));
                            view_image_answer_adapter.notifyDataSetChanged();
                            teachinglistview.setAdapter(view_image_answer_adapter);
                            Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(teachinglistview.getCount()));
                            Log.d("totalItems",String.valueOf(totalItems));
                            if(totalItems!=0)
                                teachinglistview.setSelection(totalItems-1);
                            Log.e("first_list_load", "true");
                            first_list_load = true;
                            try {
                                teachinglistview.removeFooterView(footer);
                            } catch (Exception e) {
                            }
                        }
                    });



                    Log.d("LIstvboisdjiwh",String.valueOf(section_list.size()));
                }
            } catch (Exception e) {
                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the
                // error toast below is shown from there.
                Log.w("HTTP3:", e);
                content = e.getMessage();
                error = true;
                cancel(true);
            }
            return content;
        }


        @Override
        protected void onCancelled() {
            RelativeLayout progressrel = (RelativeLayout) rootView
                    .findViewById(R.id.progressrel);
            progressrel.setVisibility(View.GONE);
            txt_no_answer=(TextView)rootView.findViewById(R.id.txt_comments);
            teachinglistview = (ListView) rootView.findViewById(R.id.teachinglistview);
            if(teachinglistview.getCount()==0){
                txt_no_answer.setText("There is no answer for this question.");
                txt_no_answer.setVisibility(View.VISIBLE);
            }
            Toast toast = Toast.makeText(CompleteImageGallery.this,
                    "Error connecting to Server",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();

        }

        @Override
        protected void onPostExecute(String content) {
            RelativeLayout progressrel = (RelativeLayout) rootView
                    .findViewById(R.id.progressrel);
            progressrel.setVisibility(View.GONE);
            txt_no_answer=(TextView)rootView.findViewById(R.id.txt_comments);

            teachinglistview = (ListView) rootView.findViewById(R.id.teachinglistview);

            if(teachinglistview.getCount()==0){
              txt_no_answer.setText("There is no answer for this question.");
                txt_no_answer.setVisibility(View.VISIBLE);
            }else{
                txt_no_answer.setVisibility(View.GONE);
            }

            if (error) {
                Toast toast = Toast.makeText(CompleteImageGallery.this,
                        content,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }

        }

    }
    /**
     * Splits the elapsed milliseconds into whole days, then the remainder into hours, minutes and
     * seconds. Under 31 days it reports the largest non-zero unit, so 90,061,000 ms (1 day, 1
     * hour, 1 minute, 1 second) gives "1 Day". From 31 to 364 days it reports days/30 months, so
     * 61 days gives "2 Months". From 365 days it reports days/365 years, so 800 days gives "2
     * Years".
     */
    private String GetAge(Date dt) {
        String strLeft = "";
        // get difference time (days, hours, minutes, seconds)

        long sec = 0;
        long min = 0;
        long hours = 0;
        long days = 0;
        long temp_m = 0;
        long temp_m2 = 0;
        long diff_long;
        Calendar event = Calendar.getInstance(); // get set date as calendar
        event.setTime(dt);
        Calendar now = Calendar.getInstance();
        diff_long = (now.getTime().getTime() - event.getTime().getTime());
        days = (diff_long / (1000 * 60 * 60 * 24));
        temp_m = diff_long % (1000 * 60 * 60 * 24);
        hours = temp_m / (1000 * 60 * 60);
        temp_m2 = temp_m % (1000 * 60 * 60);
        min = temp_m2 / (1000 * 60);
        temp_m = temp_m2 % (1000 * 60);
        sec = temp_m / (1000);


        if (days < 31)// up to 30 days
        {
            if (days == 0) {
                if (hours < 24 && hours > 0) {
                    if (hours == 1) {
                        strLeft = hours + " Hour";
                    } else {
                        strLeft = hours + " Hours";
                    }
                } else if (min < 60 && min > 0) {
                    if (min == 1) {
                        strLeft = min + " Minute";
                    } else {
                        strLeft = min + " Minutes";
                    }
                } else {
                    // Java's remainder keeps the sign of a negative difference, so a time 15
                    // seconds in the future gives sec = -15 and the label "45 Seconds".
                    if (sec < 60) {
                        if (sec == 1) {
                            strLeft = sec + " Second";
                        } else if (sec < 0) {

                            strLeft = 60 - (sec * -1) + " Seconds";
                        } else {
                            strLeft = sec + " Seconds";
                        }
                    } else {
                        strLeft = "Few hours";
                    }
                }

            } else if (days == 1) {
                strLeft = days + " Day";
            } else {
                strLeft =  days + " Days";
            }

        } else if (days >= 365)// Count byYear
        {
            int years = (int) (days / 365);

            if (years == 1) {
                strLeft = "1 Year";
            } else {
                strLeft = years + " Years";
            }

        } else {
            int months = (int) (days / 30);

            if (months == 1) {
                strLeft = "1 Month";
            } else {
                strLeft = months + " Months";
            }
        }
        return strLeft;
    }
    @Override
    public void onBackPressed() {
        listrel = (RelativeLayout) rootView
                .findViewById(R.id.listrel);

        if (listrel.getVisibility() == View.VISIBLE) {
             listrel = (RelativeLayout) rootView
                    .findViewById(R.id.listrel);
            listrel.setVisibility(View.GONE);
            Log.d("back", "temp1");
        } else {
            super.onBackPressed();
            Log.d("back", "temp2");
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                home_back_executed = true;
                listrel = (RelativeLayout) rootView
                        .findViewById(R.id.listrel);

                if (listrel.getVisibility() == View.VISIBLE) {
                    listrel = (RelativeLayout) rootView
                            .findViewById(R.id.listrel);
                    listrel.setVisibility(View.GONE);
                    Log.d("back", "temp1");
                } else {
                    super.onBackPressed();
                    Log.d("back", "temp2");
                }

                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    /**
     * Lets an animated drawable drive the action bar: each invalidation re-applies it as the
     * background. Frames are scheduled on the main-thread handler, whose postAtTime uses the same
     * uptime clock as Drawable scheduling.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

}
