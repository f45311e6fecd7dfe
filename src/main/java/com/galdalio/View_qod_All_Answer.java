/*
 * Shows a paged list of answers to one question-of-the-day item, loaded as XML from a server page.
 * onCreate styles the action bar and reads question_id from the intent and the stored login email.
 * When a network is connected it starts a GrabURL task; otherwise it shows a retry panel. Each
 * GrabURL sends section_list's current size as the offset, parses QODAnswer nodes into
 * HomeCardItems, and then on the UI thread appends them, rebuilds the adapter and sets
 * first_list_load. The scroll listener asks for a further page when the list end is visible and
 * first_list_load is true, while pageCount stays below the server's PageCount.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Uses members inherited from MainActivity, none declared here: mDrawerToggle, home_back_executed,
 * setBanner, menuRun and setListViewHeightBasedOnChildren.
 */
public class View_qod_All_Answer extends MainActivity {
    public static final String TAG = "View_qod_All_Answer";
    FrameLayout content;
    ListView listView;
    /**
     * This is the progress row shown as a list footer while a page loads. Every request inflates a
     * new one into this field, so the later removeFooterView calls only target the most recent
     * footer.
     */
    View footer;
    ProgressDialog myDialog;
    RelativeLayout nointernet;
    private int position;
    ProgressBar progressBar;
    RelativeLayout qofdayspinner;
    View rootView;

    View_Qod_Answer_Adapter view_qod_answer_adapter;

    /**
     * This handler runs the callbacks that drawableCallback schedules for the action bar
     * background, on the main thread where it was created.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * It starts as opaque grey, which is used for the start layer of the action bar transition.
     * onCreate then replaces it with the teal end colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * This counts pages requested, starting at 1 for the initial load. The scroll listener
     * compares it with totalpages to decide whether another page may be asked for.
     */
    int pageCount = 1;

    /**
     * This gates pagination. It is false while a request is outstanding and set true after a page
     * is merged or the task is cancelled. Because it starts false, scroll events before the first
     * page arrives request nothing.
     */
    boolean first_list_load = false;
    /**
     * This is set once a response marks LastPage as true and is never reset. In the shown code it
     * is only logged.
     */
    boolean is_last = false;

    /**
     * This is overwritten from PageCount in each non-empty response. Starting at 1 means no
     * further page is requested until the server reports more than one.
     */
    int totalpages = 1;

    /**
     * This is the email of the stored login row, or null when none exists. It is sent with every
     * page request.
     */
    String uemail;

    /**
     * Turning a T separator into a space lets both "date T time" and "date space time" forms match
     * the pattern. DateFormat.parse(String) only needs the start of the text to match, so trailing
     * text such as fractional seconds is ignored. Parsing uses the default time zone, and a parse
     * failure returns null after printing the stack trace.
     */
    private Date ConvertToDate(String date_value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        date_value = date_value.trim();
        date_value = date_value.replace('T', ' ');
        Date new_date = null;
        try {
            new_date = dateFormat.parse(date_value);
            System.out.println(new_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new_date;
    }

    /**
     * This comes from the launching intent's "question_id" extra and is sent as lst_qid.
     */
    String question_id = "";
    /**
     * This holds every answer loaded so far and is only changed on the UI thread. Its size when a
     * request starts becomes the start_from offset, so a page of 10 makes the next request start
     * from 10.
     */
    private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();

    TextView txt_no_answer;

    boolean teaachcancel = false, teaachtblcancel = false;

    ImageLoader imageLoader;

    /**
     * The same thumbnail is shown while loading, for an empty URI and on failure. RGB_565 stores 2
     * bytes per pixel instead of the 4 used by ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail).showImageOnFail(R.drawable.pedi_thumbnail)
            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Re-setting the drawable as the action bar background on invalidate makes each frame of an
     * animated background redraw. Scheduling is passed to the main-thread handler, whose
     * postAtTime takes the uptime-based time that Drawable scheduling supplies.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Window window = this.getWindow();

// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Clearing the translucent flag is needed for setStatusBarColor to show the colour instead
        // of a system-tinted overlay.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // The grey start background layers the colour under actionbar_bottom, which is drawn on
        // top of it.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        oldBackground = ld;
        currentColor=Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        getSupportActionBar().setBackgroundDrawable(newBackground);
        // The action bar ends up with a cross-fade from the grey layer pair to the teal pair, so
        // the newBackground set just before it is replaced at once.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});

        getSupportActionBar().setBackgroundDrawable(td);
        // The cross-fade lasts 20 ms.
        td.startTransition(20);
         getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeping the teal background as oldBackground means any later transition would start from
        // teal.
        oldBackground = newBackground;

        // The shared ImageLoader instance is set up with default settings for this activity's
        // context.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the indicator disabled, the toolbar shows an up arrow instead of the drawer icon.
        // That arrow is handled in onOptionsItemSelected. Opening the drawer by swipe still
        // retitles the bar and calls menuRun for entry 13.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("View Answers");
                invalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu();
                menuRun(13, "QD", true);
            }
        };
     mDrawerToggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        setBanner("QDI");


        // Checking item 13 highlights the same drawer entry index that onDrawerOpened passes to
        // menuRun.
        ListView lst = (ListView) findViewById(R.id.left_drawer);
        lst.setItemChecked(13, true);
        getSupportActionBar().setTitle("View Answers");

        LayoutInflater inflater_main = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and then inserted at index 0 of content, so it
        // sits below any other children of that FrameLayout.
        rootView = inflater_main.inflate(R.layout.homefirstpositionlistview,
                null, false);

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
        // getExtras() must not be null here, so a launch without extras fails with an exception at
        // this line.
        question_id = getIntent().getExtras().getString("question_id");

        listView = (ListView) rootView.findViewById(R.id.art_list);

        txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
        nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
        // The query box, submit button and button panel are hidden, leaving the list read-only.
        ImageView btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
        EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
        btn_submit.setVisibility(View.GONE);
        txt_query.setVisibility(View.GONE);
        RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
        btnPanel.setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        qofdayspinner = (RelativeLayout) rootView
                .findViewById(R.id.qofdayspinner);

        LoginDBAdapter loginDBAdapter = new LoginDBAdapter(this);
        new ProfileDBAdapter(this);
        loginDBAdapter.Open();
        Cursor c1 = loginDBAdapter.fetchalllogin();
        // When no login row exists, uemail stays null, and String.valueOf then sends the
        // text "null" as the uemail query value.
        if (c1.getCount() != 0) {
            uemail = c1.getString(c1.getColumnIndex("Email_Id"));
        }
        c1.close();
        loginDBAdapter.close();

        // The initial load passes totalItems 0, so no scroll position is restored afterwards. The
        // footer is added right after the task starts so it shows while the first page loads.
        if (isNetworkAvailable()) {
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
            grabURL(URL, 0, 0);


            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            footer = inflater.inflate(R.layout.progress_bar, null, false);

            listView.setVisibility(View.VISIBLE);
            listView.addFooterView(footer);


        } else {
            nointernet.setVisibility(View.VISIBLE);
        }


        // Tapping the no-internet panel repeats the initial load when a network has appeared;
        // otherwise it shows a centred toast.
        nointernet.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    nointernet.setVisibility(View.GONE);
                    qofdayspinner.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
                    grabURL(URL, 0, 0);

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    footer = inflater.inflate(R.layout.progress_bar, null, false);
                    listView.setVisibility(View.VISIBLE);
                    listView.addFooterView(footer);

                } else {
                    Toast toast = Toast
                            .makeText(
                                    View_qod_All_Answer.this,
                                    "Internet connectivity currently not available.",
                                    Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        });
        // This is infinite scroll. leftitems is the index just past the last visible row, so with
        // 10 rows, firstVisibleItem 6 and 4 visible, 6 + 4 = 10 >= 10 and the next page is
        // requested.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                Log.v("Get position 1", "--firstItem:" + firstVisibleItem
                        + "  visibleItemCount:" + visibleItemCount
                        + "  totalItems:" + totalItemCount + "  pageCount:"
                        + pageCount + " first_list_load:" + first_list_load);
                if (first_list_load) {
                    Log.e("Get position 2", "--firstItem:" + firstVisibleItem
                            + "  visibleItemCount:" + visibleItemCount
                            + "  totalItems:" + totalItemCount + "  pageCount:"
                            + pageCount + "  is_last ::" + is_last);
                    // Check if we've reached the end of the list
                    int leftitems = visibleItemCount + firstVisibleItem;

                    if (pageCount < totalpages) {
                        Log.e("Get position 3", "SDFS");
                        if (leftitems >= totalItemCount) {
                            // The gate is closed before posting, so further onScroll calls in the
                            // same fling cannot queue a second request.
                            first_list_load = false;
                            final String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
                            // totalItemCount is captured so that, after the adapter is replaced,
                            // the list can be scrolled back to the last row that existed before
                            // the new page.
                            final int visibleCount = visibleItemCount;
                            final int totalItems = totalItemCount;
                            // The zero delay runs the footer insertion and the request on a later
                            // main-loop pass instead of inside onScroll.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    footer = inflater.inflate(
                                            R.layout.progress_bar, null, false);
                                    listView.addFooterView(footer);
                                    grabURL(URL, totalItems,
                                            visibleCount);

                                }
                            }, 0);
                            // pageCount rises when the request is posted, not when it succeeds, so
                            // a failed page still counts toward totalpages.
                            pageCount++;
                        }
                    }else{
                        Log.e("hide footer","footer hide");
                    }
                }
            }
        });
    }

    /**
     * A new task is built on every call because an AsyncTask instance can execute only once. The
     * row counts are stored on it before execute so they are available when its UI-thread code
     * runs.
     */
    public void grabURL(String url, int totalItems, int visibleItems) {
        Log.d("Android Spinner JSON", url);
        GrabURL get = new GrabURL();
        get.totalItems = totalItems;
        get.visibleItems = visibleItems;
        get.execute(url);
    }

    /**
     * This shifts the instant back by the zone's offset so that, when shown in the default zone,
     * it reads as the current GMT wall time. For example, a raw offset of +5:30 with no DST
     * subtracts 19,800,000 ms.
     */
    private Date cvtToGmt(Date date) {
        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date(date.getTime() - tz.getRawOffset());

// if we are now in DST, back off by the delta.  Note that we are checking the GMT date, this is the KEY.
        if (tz.inDaylightTime(ret)) {
            Date dstDate = new Date(ret.getTime() - tz.getDSTSavings());

// check to make sure we have not crossed back into standard time
// this happens when we are on the cusp of DST (7pm the day before the change for PDT)
            if (tz.inDaylightTime(dstDate)) {
                ret = dstDate;
            }
        }
        return ret;
    }

    // Readable time elapsed between the given date and the current GMT time
    private String GetAge(Date dat) {
        Calendar a = Calendar.getInstance();
        a.setTime(cvtToGmt(a.getTime()));
        Calendar b = Calendar.getInstance();
        b.setTime(dat);
        long diff = a.getTime().getTime() - b.getTime().getTime();

        long days = diff / 86400000L;
        long rest = diff % 86400000L;
        long hrs = rest / 3600000L;
        rest = rest % 3600000L;
        long min = rest / 60000L;
        long sec = rest % 60000L / 1000L;
        int totalyears;
        int totalmonths;
        String strDur;
        // Under 31 days the age is reported in days, hours, minutes or seconds. From 31 to 364
        // days it uses days / 30, so 45 gives "1 Month" and 75 gives "2 Months". From 365 days it
        // uses days / 365, so 800 gives "2 Years".
        if (days < 31) {
            if (days == 0) {
                if (hrs < 24 && hrs > 0) {
                    if (hrs == 1) {
                        strDur = "1 Hour";
                    } else {
                        strDur = hrs + " Hours";
                    }
                } else {
                    if (min < 60 && min > 0) {
                        if (min == 1) {
                            strDur = "1 Minute";
                        } else {
                            strDur = min + " Minutes";
                        }
                    } else {
                        if (sec < 60) {
                            if (sec == 1) {
                                strDur = "1 Second";
                            } else {
                                // sec is negative only when the date is less than a minute ahead
                                // of now. 60 - sec * -1 equals 60 + sec, so -15 gives "45
                                // Seconds".
                                if (sec < 0) {
                                    strDur = 60 - sec * -1 + " Seconds";
                                } else {
                                    strDur = sec + " Seconds";
                                }
                            }
                        } else {
                            strDur = "Few hours";
                        }
                    }
                }
            } else {
                if (days == 1) {
                    strDur = "1 Day";
                } else {
                    strDur = days + " Days";
                }
            }
        } else if (days >= 365) {
            totalyears = (int) (days / 365);
            if (totalyears == 1) {
                strDur = "1 Year";
            } else {
                strDur = totalyears + " Years";
            }
        } else {
            totalmonths = (int) (days / 30);
            if (totalmonths == 1) {
                strDur = "1 Month";
            } else {
                strDur = totalmonths + " Months";
            }
        }
        return strDur;
    }

    /**
     * This holds the age label of the answer most recently parsed, and is written from the
     * background thread.
     */
    private String strDay = "";

    /**
     * True only when an active network exists and is connected. That does not prove it can reach
     * the server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each instance fetches and merges one page. Its String result is null on success or the
     * exception message on failure.
     */
    private class GrabURL extends AsyncTask<String, Void, String> {

        /**
         * AsyncTask calls this instead of onPostExecute after the cancel(true) in doInBackground's
         * catch. It hides the spinner and footer and reopens the scroll gate, so a later scroll to
         * the end can try the next page again.
         */
        @Override
        protected void onCancelled() {
            qofdayspinner.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            try {
                listView.removeFooterView(footer);
            } catch (Exception e) {
            }
            first_list_load = true;
            Toast toast = Toast.makeText(View_qod_All_Answer.this,
                    "Error connecting to Server", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        }

        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;
        /**
         * This stays null on success and takes the exception message on failure.
         */
        private String content = null;
        private boolean error = false;
        public int totalItems = 0;
        public int visibleItems = 0;

        @Override
        protected void onPreExecute() {
            // The spinner views are looked up from rootView again before being shown.
            progressBar = (ProgressBar) rootView
                    .findViewById(R.id.progressBar);
            qofdayspinner = (RelativeLayout) rootView
                    .findViewById(R.id.qofdayspinner);
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // single URL
                String url = params[0];
                XMLParser parser = new XMLParser();
                int tl = totalItems;
                Log.d("questioniddddd", question_id);
                // getting XML from URL
                String xml = parser.getXmlFromUrl(url + "?start_from="
                        + section_list.size() + "&lst_qid=" + question_id
                        + "&uemail=" + URLEncoder.encode(String.valueOf(uemail)));
                String xml_url = url + "?start_from=" + section_list.size()
                        + "&lst_qid=" + question_id + "&uemail=" + uemail;
                Log.d("xml_url", xml_url);
                Document doc = parser.getDomElement(xml);

                NodeList nl = doc.getElementsByTagName("QODAnswerList");
                Log.d("nl_length", String.valueOf(nl.getLength()));
                // An empty QODAnswerList only removes the footer. first_list_load stays false, so
                // scrolling requests no further pages after such a response.
                if (nl.getLength() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.removeFooterView(footer);
                        }
                    });

                } else {

                    NodeList info = doc.getElementsByTagName("QODAnswerList");
                    /*total pages*/
                    if (info.getLength() != 0) {
                        Element e1 = (Element) info.item(0);
                        // PageCount goes through Integer.parseInt, so a missing or non-numeric
                        // value throws. The whole page then fails into the catch block.
                        String PageCount = parser.getValue(e1, "PageCount");
                        String LastPage = parser.getValue(e1, "LastPage");
                        totalpages = Integer.parseInt(PageCount);
                        // LastPage is matched after trimming and lower-casing, so "True " also
                        // counts.
                        if (LastPage.trim().toLowerCase().equals("true")) {
                            is_last = true;
                        }
                    }
                    NodeList nl_start = doc
                            .getElementsByTagName("QODAnswer");
                    Log.d("nl_start_lenght",
                            String.valueOf(nl_start.getLength()));

                    // One Calendar is reused for every answer in the page.
                    Calendar c1 = Calendar.getInstance();
                    // Rows are collected in a local list and only added to section_list inside the
                    // UI-thread runnable, so the adapter's list is never changed from the
                    // background thread.
                    final ArrayList<HomeCardItems> page_items = new ArrayList<HomeCardItems>();

                    // looping through all <QODAnswer> nodes
                    if (nl_start.getLength() != 0) {
                        for (int i = 0; i < nl_start.getLength(); i++) {
                            Element e = (Element) nl_start.item(i);
                            String q_id = parser.getValue(e, "q_id");
                            String drname = parser.getValue(e,
                                    "drname");
                            String email = parser.getValue(e, "email");
                            String userid = parser.getValue(e, "userid");
                            String answer = parser.getValue(e, "answer");
                            String quesid = parser.getValue(e, "quesid");
                            String submitdate = parser.getValue(e,
                                    "submitdate");
                            String ansshow = parser.getValue(e, "ansshow");
                            String querynumber = parser.getValue(e,
                                    "querynumber");
                            String user_profession = parser.getValue(e,"user_profession");
                            String user_profile_image = parser.getValue(e,"user_profile_image");
                            String answer_like_id = parser.getValue(e,
                                    "Answer_LikeID");
                            String answer_like_by_me = parser.getValue(e,
                                    "Answer_Like_By_Me");
                            String answer_like_count = parser.getValue(e,
                                    "Answer_Like_Count");

                            Log.d("dateofpost", submitdate);

                            // When submitdate cannot be parsed, ConvertToDate returns null and
                            // Calendar.setTime(null) throws. That sends the whole page to the
                            // catch block.
                            c1.setTime(ConvertToDate(submitdate));
                            strDay = GetAge(c1.getTime()) + " ago";
                            Log.d("strDay", strDay);

                            HomeCardItems homecard = new HomeCardItems();
                            // The card id comes from quesid, not q_id, and a non-numeric value
                            // throws here like PageCount does.
                            homecard.id = Integer.parseInt(quesid);
                            homecard.doctor_name = drname;
                            homecard.email = email;
                            homecard.userid = userid;
                            homecard.answer = answer;
                            homecard.teach_date = strDay;
                            homecard.querynumber = querynumber;
                            homecard.ansshow = ansshow;
                            homecard.user_profession = user_profession;
                            homecard.user_profile_image = user_profile_image;
                            homecard.answer_like_by_me = answer_like_by_me;
                            homecard.answer_like_id = answer_like_id;
                            homecard.answer_like_count = answer_like_count;
                            homecard.section_name = "QD";
                            homecard.temp = "";
                            page_items.add(homecard);
                            Log.d("size", String.valueOf(section_list.size()));
                        }
                        Log.d("size1", String.valueOf(section_list.size()));
                    }

                    // A new adapter over the same growing list is set for every page, which resets
                    // the scroll position. setSelection(totalItems - 1) then restores it: with 10
                    // rows before loading, row 9 is selected, the last old answer.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            section_list.addAll(page_items);
                            Log.d("Lgdfrehtgyuetgyg",
                                    String.valueOf(section_list.size()));

                            view_qod_answer_adapter = new View_Qod_Answer_Adapter(
                                    View_qod_All_Answer.this, R.id.txt_comments, section_list,rootView);
                            Log.d("adapter_count",
                                    String.valueOf(view_qod_answer_adapter
                                            .getCount()));
                            view_qod_answer_adapter.notifyDataSetChanged();
                            listView.setAdapter(view_qod_answer_adapter);
                            // The inherited helper resizes the list height from the rows it now
                            // holds.
                            setListViewHeightBasedOnChildren(listView);

                            Log.d("listvieweqwndfrwjfbgrwg",
                                    String.valueOf(listView.getCount()));
                            Log.d("totalItems", String.valueOf(totalItems));

                            if (totalItems != 0) {
                                listView.setSelection(totalItems - 1);
                            }
                            Log.e("first_list_load", "true");
                            // Reopening the gate lets the next scroll to the end request another
                            // page.
                            first_list_load = true;
                            // The footer may already be detached, so any exception from removing
                            // it is ignored.
                            try {
                                listView.removeFooterView(footer);
                            } catch (Exception e) {
                            }
                        }
                    });

                    Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));
                }
            } catch (Exception e) {

                // Any failure here, whether network, XML, number or date, records the message,
                // sets error and cancels the task, so AsyncTask then calls onCancelled instead of
                // onPostExecute.
                Log.w("HTTP3:", e);

                content = e.getMessage();

                error = true;

                cancel(true);

            }
            return content;
        }

        @Override
        protected void onPostExecute(String content) {
            // The runnables posted from doInBackground were queued on the main thread before this
            // callback. getCount includes footer rows, so the empty message shows only when
            // neither answers nor a footer remain.
            progressBar = (ProgressBar) rootView
                    .findViewById(R.id.progressBar);
            qofdayspinner = (RelativeLayout) rootView
                    .findViewById(R.id.qofdayspinner);
            qofdayspinner.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
            listView = (ListView) rootView.findViewById(R.id.art_list);
            if (listView.getCount() == 0) {
                txt_no_answer.setText("There is no answer for this question.");
                txt_no_answer.setVisibility(View.VISIBLE);
            } else {
                txt_no_answer.setVisibility(View.GONE);
            }
            if (error) {
                Toast toast = Toast
                        .makeText(View_qod_All_Answer.this,
                                content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }

        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            home_back_executed = true;

            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }
}
