/*
 * Shows one Question of the Week entry, taking the question text and expert answer from the
 * launching intent, and pages through submitted answers fetched as XML. onCreate styles the status
 * and action bars, sets up the drawer, inflates the layout into the inherited content frame, fills
 * it from the intent extras and wires its buttons. grabURL starts a GrabURL task, which asks for
 * the next page using section_list's current size as the offset. It parses each row into a
 * HomeCardItems with relative age text built by ConvertToDate and GetAge, then on the UI thread
 * appends the rows and rebinds the list. Back and the home arrow first hide the listrel panel if
 * it is showing, and only leave the screen when it is already hidden.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds on MainActivity, whose drawer layout, banner, mDrawerToggle, menuRun and
 * home_back_executed members it uses.
 */
public class CompleteQOD extends MainActivity{



    public static final String TAG = "CompleteQOD";
    ProgressDialog myDialog;
    TextView txt_no_answer;
    View_Qod_Answer_Adapter view_qod_answer_adapter;
    RelativeLayout listrel;
    View rootView;
    FrameLayout content;
    TextView cancel_text;
    ListView teachinglistview;
    View footer;
    /**
     * Posts the drawable callback's scheduled runnables on the main thread.
     */
    private final Handler handler = new Handler(); //Action bar theme change
    /**
     * Holds the action bar background most recently set, so a later transition can start from it.
     */
    private Drawable oldBackground = null; //Action bar theme change
    private int currentColor = 0xFF666666; //Action bar theme change
    /**
     * Question id from the intent, sent as lst_qid on every page request and passed on to the
     * all-answers screen.
     */
    String teach_querynumber = "";
    /**
     * Grows by one page per successful fetch, and its size is the start_from offset of the next
     * request, so it must only grow by rows actually received.
     */
    private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
    int pageCount = 1;
    /**
     * Set true after the first page has been appended, and nothing here sets it back to false.
     */
    boolean first_list_load = false;
    /**
     * Becomes true when the server reports LastPage; nothing in this class resets it.
     */
    boolean is_last = false;
    int totalpages=1;
    private String strDay = "";

    boolean teaachcancel=false, teaachtblcancel=false;

    /**
     * The placeholder drawable is used while loading, for an empty URI and on failure; RGB_565
     * decodes at two bytes per pixel instead of four, at the cost of alpha.
     */
    DisplayImageOptions options;
    {
        // Runs as an instance initializer, before the constructor body, so options is ready before
        // any method can use it.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pedi_thumbnail) // resource or drawable
                .showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
                .showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Shared singleton; onCreate must init it with a configuration before it can display images.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    // Forwards action bar background drawable updates
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Re-setting the drawable on each invalidation makes the action bar redraw the current
            // frame of an animated background.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The time passed in is in uptime milliseconds, which is what Handler.postAtTime
            // expects, so frames run on schedule.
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
        //clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A translucent status bar would draw over the content, and its colour could not be set,
        // so the flag is cleared before the colour is applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //finally change the color

        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The starting background is the grey currentColor layered under the actionbar_bottom
        // drawable, kept as the first frame of the transition.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);


        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);


        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;

        // currentColor now holds the teal target, so later code sees the colour the bar ends on.
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);

        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);


        ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(ld);


        // Cross-fades from the grey layer to the teal layer; the 20 ms duration makes the change
        // look almost instant.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the teal layer as the base for any later background change.
        oldBackground = ld;
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Replaces the inherited toggle so that opening the drawer swaps the title and runs
        // menuRun, and closing restores this screen's title.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Question of the Week");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()

            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("" + "Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                menuRun(13, "QD", true);
            }
        };
        // With the indicator off and home-as-up on, the home button shows an up arrow, handled in
        // onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the drawer toggle as the DrawerListener
        drawer.setDrawerListener(mDrawerToggle);
        setBanner("TFH");

        ListView listView = (ListView) findViewById(R.id.left_drawer);
        // Marks drawer row 13 as the current entry.
        listView.setItemChecked(13, true);
        getSupportActionBar().setTitle("Question of the Week");

        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added at index 0 of the content FrameLayout, so it is
        // drawn below any other children of that frame.
        rootView = factory.inflate(R.layout.descriptionqod, null, false);

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
        String admin = "", quiz_date = "";
        String flag = "", ExpertOpinion = "";

        // The intent must carry extras, and ExpertOpinion must be present: Bundle.getString
        // returns null for a missing key, and the equals call below would then throw.
        Bundle extra = getIntent().getExtras();

        String quiz_question = extra.getString("query");
        admin = extra.getString("admin");
        quiz_date = extra.getString("date");
        teach_querynumber = extra.getString("querynumber");
        flag = extra.getString("flag");
        ExpertOpinion = extra.getString("ExpertOpinion");

        TextView queryt = (TextView) rootView.findViewById(R.id.qod_query);

        TextView expert_opinion_qod_ans = (TextView) rootView.findViewById(R.id.expert_opinion_qod_ans);


        queryt.setText(quiz_question);
        // An empty expert opinion shows a fixed fallback message instead of a blank view.
        if(!ExpertOpinion.equals(""))
        {
            expert_opinion_qod_ans.setText(ExpertOpinion);
        }
        else {

            expert_opinion_qod_ans.setText("No Expert Answer Available");
        }
        TextView comments_count = (TextView) rootView.findViewById(R.id.comments_count);
        cancel_text = (TextView) rootView.findViewById(R.id.cancel_text);
        // Tapping the cancel text only hides the listrel panel; back and home use the same panel
        // check.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
                listrel.setVisibility(View.GONE);

            }
        });

        Button viewanswer = (Button) rootView.findViewById(R.id.viewanswer);

        // Opens the full answer list for this question, passing the id under question_id.
        viewanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(CompleteQOD.this, View_qod_All_Answer.class);
                Bundle extras = new Bundle();
                extras.putString("question_id", teach_querynumber);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });


    }
    /**
     * Trimming first keeps surrounding whitespace from breaking the parse. The pattern uses the
     * default time zone, and on a ParseException the trace is printed and null is returned.
     */
    private Date ConvertToDate(String sDate) {
        // Accepts timestamps using 'T' as the date/time separator
        SimpleDateFormat simpledateformat;
        Date date = null;
        simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sDate = sDate.trim();
        sDate =  sDate.replace('T',' ');
        try {
            // DateFormat.parse reads from the start of the string and may ignore trailing text,
            // such as fractional seconds after the seconds field.
            date = simpledateformat.parse(sDate);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * The caller supplies the list's current item count, which the task later uses to restore the
     * scroll position after the adapter is replaced.
     */
    public void grabURL(String url_select,int totalItems,int visibleItems) {
        Log.d("Android Spinner JSON", url_select);
        GrabURL grabURL = new GrabURL();
        grabURL.totalItems = totalItems;
        grabURL.visibleItems = visibleItems;
        grabURL.execute(url_select);
    }



    /**
     * Performs the download and parsing off the UI thread; every view and section_list change is
     * posted back with runOnUiThread.
     */
    private class GrabURL extends AsyncTask<String, Void, String> {

        private static final int WAIT_TIMEOUT = 30000;
        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        /**
         * Stays null on success; on an exception it holds the exception's message, and
         * doInBackground returns it.
         */
        private String content = null;
        private boolean error = false;
        public int totalItems =0,visibleItems = 0;

        @Override
        protected String doInBackground(String... urls) {

            try {

                int i = 0;
                String URL = urls[0];
                XMLParser parser = new XMLParser();
                String xml = "";
                int totlacnt=totalItems;
                Log.d("questioniddddd", teach_querynumber);
                // The offset is section_list's size. For example, after two pages of 10 rows the
                // request carries start_from=20.
                xml = parser.getXmlFromUrl(URL + "?start_from=" + section_list.size() + "&lst_qid=" + teach_querynumber); // getting XML from URL
                Log.d("xml_url", URL + "?start_from=" + section_list.size() + "&lst_qid=" + teach_querynumber);
                Document doc = parser.getDomElement(xml); // getting DOM element
                NodeList nl_start = doc.getElementsByTagName("QODAnswerList");
                Log.d("nl_length", String.valueOf(nl_start.getLength()));
                // With no QODAnswerList element, the footer is removed and section_list stays as
                // it is.
                if (nl_start.getLength() == 0) {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            teachinglistview = (ListView)rootView.findViewById(R.id.teachinglistview);
                            teachinglistview.removeFooterView(footer);
                        }
                    });
                } else {

                    NodeList nl_start1 = doc.getElementsByTagName("QODAnswerList");
                    if (nl_start1.getLength() != 0) {
                        Element e_start1 = (Element) nl_start1.item(0);
                        // Paging metadata comes from the first QODAnswerList element; a PageCount
                        // that is not an integer makes parseInt throw, which ends in the catch
                        // below.
                        String pageCount = parser.getValue(e_start1, "PageCount");
                        String lastPage = parser.getValue(e_start1, "LastPage");

                        totalpages = Integer.parseInt(pageCount);

                        // The match ignores case and surrounding spaces, so " TRUE " also marks
                        // the last page.
                        if (lastPage.trim().toLowerCase().equals("true")) {
                            is_last = true;
                        }
                    }

                    nl_start = doc.getElementsByTagName("QODAnswer");
                    Log.d("nl_start_lenght", String.valueOf(nl_start.getLength()));
                    Calendar calendar = Calendar.getInstance();
                    // Rows are collected here and only added to section_list on the UI thread, so
                    // the list the adapter reads is never changed from the background thread.
                    final ArrayList<HomeCardItems> newItems = new ArrayList<HomeCardItems>();
                    if (nl_start.getLength() != 0) {

                        for (i = 0; i < nl_start.getLength(); i++) {
                            Element e_start = (Element) nl_start.item(i);
                            String q_id = parser.getValue(e_start, "q_id");
                            String drname = parser.getValue(e_start, "drname");
                            String email = parser.getValue(e_start, "email");
                            String userid = parser.getValue(e_start, "userid");
                            String answer = parser.getValue(e_start, "answer");
                            String quesid = parser.getValue(e_start, "quesid");
                            String submitdate = parser.getValue(e_start, "submitdate");
                            String ansshow = parser.getValue(e_start, "ansshow");
                            String querynumber = parser.getValue(e_start, "querynumber");
                            Log.d("dateofpost", submitdate);

                            Calendar posttime = Calendar.getInstance();
                            Date post_time = ConvertToDate(submitdate);
                            // If ConvertToDate returned null, setTime throws. That also ends in
                            // the catch below, and none of this page's rows reach section_list.
                            posttime.setTime(post_time);

                            // strDay is overwritten for every row; each item keeps its own copy in
                            // teach_date.
                            strDay = GetAge(posttime.getTime())+" ago";
                            Log.d("strDay", strDay);
                            HomeCardItems items = new HomeCardItems();
                            // A quesid that is not an integer throws here, so that page is dropped
                            // through the catch.
                            items.question_id = Integer.parseInt(quesid);
                            items.doctor_name = drname;
                            items.email = email;
                            items.userid = userid;
                            items.answer = answer;
                            items.teach_date = strDay;

                            items.querynumber = querynumber;
                            items.ansshow = ansshow;
                            newItems.add(items);
                            Log.d("size", String.valueOf(section_list.size()));

                        }
                        Log.d("size1", String.valueOf(section_list.size()));
                    }
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The adapter is built on the same section_list, so it shows every
                            // page loaded so far, not just the new rows.
                            section_list.addAll(newItems);
                            Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));
                            view_qod_answer_adapter = new View_Qod_Answer_Adapter(CompleteQOD.this, R.id.txt_comments, section_list,rootView);
                            Log.d("adapter_count", String.valueOf(view_qod_answer_adapter.getCount()));

                            view_qod_answer_adapter.notifyDataSetChanged();
                            teachinglistview = (ListView)rootView.findViewById(R.id.teachinglistview);
                            teachinglistview .setAdapter(view_qod_answer_adapter);
                            Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(teachinglistview .getCount()));
                            Log.d("totalItems", String.valueOf(totalItems));
                            // Selecting row totalItems-1 keeps the user near where they were. For
                            // example, with totalItems 20 row 19 is selected, instead of jumping
                            // back to the top after setAdapter.
                            if(totalItems!=0) {
                                teachinglistview.setSelection(totalItems-1);
                            }
                            Log.e("first_list_load","true");
                            first_list_load=true;
                            try
                            {
                                // Any exception from removing the footer is caught, so it cannot
                                // stop the rest of this update.
                                teachinglistview.removeFooterView(footer);
                            }
                            catch(Exception e)
                            {

                            }
                        }
                    });
                    Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));
                }

            } catch (Exception e) {
                Log.w("HTTP3:", e);
                content = e.getMessage();
                error = true;
                // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so this
                // path shows the "Error connecting to Server" toast.
                cancel(true);
            }

            return content;
        }

        @Override
        protected void onPreExecute()
        {
        }



        @Override
        protected void onCancelled() {
            final Toast toast = Toast.makeText(CompleteQOD.this, "Error connecting to Server", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 25, 400);
            toast.show();
        }

        @Override
        protected void onPostExecute(String content) {

            // Runs on the UI thread only when the task was not cancelled; it hides the loading
            // panel whether or not rows arrived.
            RelativeLayout progressrel = (RelativeLayout) rootView.findViewById(R.id.progressrel);

            progressrel.setVisibility(View.GONE);

            txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
            teachinglistview = (ListView)rootView.findViewById(R.id.teachinglistview);
            // An empty list after the fetch shows the no-answer message in txt_comments; otherwise
            // that text is hidden.
            if (teachinglistview.getCount() == 0) {
                txt_no_answer.setText("There is no answer for this question.");
                txt_no_answer.setVisibility(View.VISIBLE);
            } else {
                txt_no_answer.setVisibility(View.GONE);
            }
            if (error) {
                final Toast toast = Toast.makeText(CompleteQOD.this, content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }
    }

    /**
     * Takes now minus the given time in milliseconds and splits it into days, hours, minutes and
     * seconds by integer division, each unit's share removed before the next. Only the largest
     * unit that applies is reported. For example, 5,400,000 ms (90 minutes) gives hours 1 and
     * minutes 30, which returns "1 Hour".
     */
    private String GetAge(Date date_td)
    {
        String s_age="";
        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        date2.setTime(date_td);
        long diff = date1.getTime().getTime() - date2.getTime().getTime();
        // Integer division truncates toward zero, so a time slightly in the future gives days 0
        // and a negative seconds value.
        long days = diff / (24 * 60 * 60 * 1000);
        diff -= days*(24 * 60 * 60 * 1000);
        long hours = diff / (60 * 60 * 1000);
        diff -= hours*(60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        diff -= minutes*(60 * 1000);
        long seconds = diff / 1000;

        if(days<31) {
            if (days == 0) {
                if (hours < 24 && hours > 0) {
                    if (hours == 1) {
                        s_age = "1 Hour";
                    } else {
                        s_age = hours + " Hours";
                    }
                } else if (minutes < 60 && minutes > 0) {
                    if (minutes == 1) {
                        s_age = "1 Minute";
                    } else {
                        s_age = minutes + " Minutes";
                    }
                } else if (seconds < 60) {
                    if (seconds == 1) {
                        s_age = "1 Second";
                    } else if (seconds < 0) {
                        s_age = (60 - (seconds * -1)) + " Seconds";
                    } else {
                        s_age = seconds + " Seconds";
                    }
                } else {
                    s_age = "Few hours";
                }
            } else if (days == 1) {
                s_age = "1 Day";
            } else {
                s_age = days + " Days";
            }
        }
        else
        {
            // Years count 365-day blocks. For example, 800 days gives 2 and returns "2 Years".
            if(days>=365) {
                int year_value= (int) (days / 365);
                if(year_value==1)
                {
                    s_age = "1 Year";
                }
                else {
                    s_age = year_value + " Years";
                }
            }
            else
            {
                // For 31 to 364 days, months count 30-day blocks. For example, 45 days returns "1
                // Month" and 364 days returns "12 Months".
                int month_value= (int) (days / 30);
                if(month_value==1)
                {
                    s_age = "1 Month";
                }
                else {
                    s_age = month_value + " Months";
                }
            }
        }


        return s_age;
    }

    @Override
    public void onBackPressed() {
        // If the listrel panel is showing, back hides it; only when it is already hidden does the
        // activity's normal back handling run.
        listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
        if (listrel.getVisibility() == View.VISIBLE) {
            listrel.setVisibility(View.GONE);
            Log.d("back", "temp1");
        } else {
            super.onBackPressed();
            Log.d("back", "temp2");

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // Sets the inherited flag before delegating, so MainActivity's back handling can tell
            // the home arrow from the system back key.
            home_back_executed = true;
            listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
            if (listrel.getVisibility() == View.VISIBLE) {
                listrel.setVisibility(View.GONE);
                Log.d("back", "temp1");
            } else {
                super.onBackPressed();
                Log.d("back", "temp2");
            }
        }
        // The event is still passed to the parent for every item, including home after it has been
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
