/*
 * Shows the remarks posted on one poll and lets a logged-in user submit a new remark. onCreate
 * styles the action bar, reads the poll and option ids from the intent, reads the stored login and
 * profile, and starts GrabURLAns to fetch the first page of remarks as XML. A scroll listener asks
 * for further pages once the list bottom is reached, and each page is appended to section_list1 on
 * the UI thread before the adapter is rebuilt. A submit runs on a worker thread and, on success,
 * puts a locally built item at the head of the same list. GetAge, cvtToGmt and ConvertToDate turn
 * server timestamps into "N units ago" labels.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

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
 * Its fields are shared by the UI thread, the submit worker thread and GrabURLAns. The paging
 * flags, the page counters and the remark list are therefore read and written from more than one
 * place.
 */
public class Join_View_Discussion_Pedi_Poll extends MainActivity{


    /**
     * reason holds the server's Reason text after a rejected submit, which the failure dialog
     * shows. optionid comes from the "optionid" extra, and a submit stops with "Please Vote." when
     * it is empty.
     */
    String reason,optionid;
    /**
     * Created for each submit. The worker thread dismisses it, or a failure path does, with any
     * dismiss error swallowed.
     */
    ProgressDialog myDialog;
    RelativeLayout btnPanel;

    ImageView btn_submit;
    EditText txt_query;
    /**
     * Poll id from the "questionid" extra. It is sent as pollid when fetching, parsed as an int
     * for a newly posted item, and stored with PollDBAdapter after a successful submit.
     */
    String qid;
    RelativeLayout qofdayspinner;
    RelativeLayout re1;
    /**
     * Email from the first login row. It stays null when there is no login row, and in that case
     * nologin blocks submitting.
     */
    String uemail ;
    /**
     * xml receives the raw submit response before it is parsed into a DOM. username comes from the
     * profile row.
     */
    String xml,username;
    FrameLayout content;
    TextView txt_no_answer;
    ListView pedilistview;
    /**
     * Filled from a successful submit response. new_answerid must parse as an int because it
     * becomes the id of the local item.
     */
    String new_answerid,new_optionid,new_userid;
    /**
     * Author name from the submit response, shown as remark_byname on the item added locally.
     */
    String drname;
    TextView text_doctor;
    View footer1;

    /**
     * Holds the layer currently shown as the action bar background, so a later transition can
     * start from it.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as an opaque ARGB literal. onCreate uses it for the first layer and then replaces it
     * with the parsed colour.
     */
    private int currentColor = 0xFF666666;
    RelativeLayout nointernet;

    /**
     * Created on the UI thread when the activity is built, so runnables that drawableCallback
     * schedules run there.
     */
    private final Handler handler = new Handler();

    /**
     * Built once from ServerHost.getHost() when the activity is instantiated. Each submit appends
     * its own query string.
     */
    private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/Pedi_Poll.aspx";

    /**
     * Counts the pages requested so far. It starts at 1 because onCreate always asks for the first
     * page.
     */
    int pageCount = 1;
    /**
     * Gate for the scroll listener. It is false until a fetch has filled the list, and it is
     * cleared before a page request so that the many onScroll calls during one load do not queue
     * duplicate requests.
     */
    boolean first_list_load = false;


    /**
     * Set when a response's LastPage reads "true" in any case. Whether another page is requested
     * is decided by pageCount against totalpages.
     */
    boolean is_last =  false;
    RelativeLayout qofdaylyout;

    /**
     * Updated from PageCount in each response. Its default of 1 means no extra page is requested
     * until a response reports more.
     */
    int totalpages = 1;

    /**
     * Scratch value for the relative-age label. It is overwritten for every parsed item and for
     * every local submit.
     */
    private String strDay="";

    View footer;

    /**
     * Backing list for the adapter. Its size is sent as start_from. For example, with 10 items
     * loaded the next request asks from 10, and a locally added remark moves that offset up by
     * one.
     */
    private ArrayList<HomeCardItems> section_list1 = new ArrayList<HomeCardItems>();
    View_Poll_Answer_Adapter view_poll_answer_adapter ;

    ProgressBar progressBar;
    /**
     * True when the profile's parent column equals "True", or when reading that column throws for
     * any reason.
     */
    boolean parentlogin=false;
    View rootView ;
    /**
     * Set only when the login table has no rows. It turns the submit button into a prompt to log
     * in.
     */
    boolean nologin = false;

    /**
     * Routes drawable redraws to the action bar and routes animation frames through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the background again makes the action bar redraw with the drawable's current
            // state.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawable scheduling supplies an uptime in milliseconds, which matches what
            // Handler.postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * The order matters: the window and action bar are styled, then the layout is inflated and its
     * views found, then the intent and stored login are read, and only then are the first fetch
     * and the listeners set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = getWindow();
        // The status bar colour only takes effect when the window draws the system bar backgrounds
        // and translucent status is off, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(
                this.getResources().getColor(R.color.status_bar_pedi_poll));


        // The starting background is a colour layer over the actionbar_bottom drawable.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        // Replaces the starting colour, so ld2 is built with the new value while oldBackground
        // keeps the old one.
        currentColor = Color.parseColor("#FFD24726");

        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        getSupportActionBar().setBackgroundDrawable(ld2);

        // Crossfades from the old layered background to the new one.
        TransitionDrawable mTransitionDrawable2 = new TransitionDrawable(new Drawable[] {
                oldBackground, ld2 });

        getSupportActionBar().setBackgroundDrawable(mTransitionDrawable2);
        // Runs the crossfade over 20 milliseconds.
        mTransitionDrawable2.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // After this, oldBackground points at the layer now shown, so any later transition would
        // start from the current look.
        oldBackground = ld2;

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Swaps the action bar title as the drawer opens and closes.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("View Remarks");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()

                // Uses the same drawer index, 14, that is marked checked on the drawer list below.
                menuRun(14, "PP",true);

            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);

        setBanner("PPI");
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setItemChecked(14, true);

        getSupportActionBar().setTitle("View Remarks");


        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then inserted at index 0 of the content frame, so it is
        // drawn beneath any children the frame already holds.
        rootView = factory.inflate(R.layout.homefirstpositionlistview, null, false);

        content = (FrameLayout) findViewById(R.id.content);

        content.addView(rootView, 0);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

        pedilistview = (ListView) rootView.findViewById(R.id.art_list);
        txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
        btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);

        btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
        txt_query = (EditText) rootView.findViewById(R.id.txt_query);

        re1 = (RelativeLayout) rootView.findViewById(R.id.re11);
        text_doctor = (TextView) rootView.findViewById(R.id.text_doctor);
        nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);

        // re11 starts hidden. onBackPressed shows it again only indirectly, by restoring the other
        // views when the list is not visible.
        re1.setVisibility(View.GONE);

        // Assumes the intent carries extras. If "optionid" is absent, optionid is null, the equals
        // call in the submit thread throws, and that thread's catch shows the connectivity dialog.
        Bundle extras = getIntent().getExtras();

        qid = extras.getString("questionid");
        optionid = extras.getString("optionid");

        txt_query.setHint("Enter your remark here");

        LoginDBAdapter loginDBadapter =new LoginDBAdapter(this);
        ProfileDBAdapter profileHelper = new ProfileDBAdapter(this);

        loginDBadapter.Open();
        Cursor cursor2 = loginDBadapter.fetchalllogin();
        // Hands the cursor's lifecycle to the activity, which deactivates and requeries it with
        // the activity's own lifecycle.
        this.startManagingCursor(cursor2);
        if (cursor2.getCount() != 0) {

            uemail = cursor2.getString(cursor2.getColumnIndex("Email_Id"));
            profileHelper.Open();
            Cursor cursor3 = profileHelper.fetchallProfileDetails();
            this.startManagingCursor(cursor3);

            if (cursor3.getCount()!=0){
                username = cursor3.getString(cursor3.getColumnIndex("username"));

                try
                {
                    // A missing column or a null value throws here, and the catch then treats the
                    // user as a parent.
                    String parent = cursor3.getString(cursor3.getColumnIndex("parent"));

                    if (parent.equals("True"))
                    {
                        parentlogin=true;
                    }
                }
                catch(Exception e)
                {
                    parentlogin=true;
                }
            }

        } else {
            nologin = true;
        }

        // The first page is requested with total 0 and visible 0, so that load does not move the
        // list selection.
        if (isNetworkAvailable()) {

            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            String article;

            article = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";

            grabURLAns(article, 0,0);
            LayoutInflater  factory_footer1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The footer is added after the task has started. This is still safe because any
            // footer removal the task posts to the UI thread cannot run until onCreate returns.
            footer = factory_footer1.inflate(R.layout.progress_bar, null, false);
            pedilistview.setVisibility(View.VISIBLE);
            pedilistview.addFooterView(footer);
        }
        else
        {
            //Internet is not available so showing nointernet layout to retry
            nointernet.setVisibility(View.VISIBLE);
        }


        // Retrying repeats the first-page load from onCreate and hides the no-internet panel.
        // Without a network it only shows a toast.
        nointernet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    nointernet.setVisibility(View.GONE);
                    qofdayspinner.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);


                    String article;

                    article = ServerHost.getHost() +"/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";


                    grabURLAns(article, 0,0);

                    LayoutInflater  factory_footer1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    footer = factory_footer1.inflate(R.layout.progress_bar, null, false);
                    pedilistview.setVisibility(View.VISIBLE);
                    pedilistview.addFooterView(footer);

                } else {
                    Toast toast = Toast.makeText(Join_View_Discussion_Pedi_Poll.this,
                            "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }});

        // Paging trigger. With firstVisibleItem 5, visibleItemCount 6 and totalItemCount 11,
        // lastItem is 11, which is at least 11, so the next page is requested if pageCount is
        // still below totalpages.
        pedilistview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {
                Log.v("Get position 1","--firstItem:"+firstVisibleItem+"  visibleItemCount:"+visibleItemCount+"  " +
                        "totalItems:"+totalItemCount+"  pageCount:"+pageCount+" first_list_load:"+first_list_load);
                if(first_list_load) {
                    Log.e("Get position 2","--firstItem:"+firstVisibleItem+"  visibleItemCount:"+visibleItemCount+"  " +
                            "totalItems:"+totalItemCount+"  pageCount:"+pageCount+"  is_last ::"+is_last);

                    final int lastItem = firstVisibleItem + visibleItemCount;

                    // With totalpages 3, pages 2 and 3 are requested in turn. After that pageCount
                    // is 3 and the else branch only logs.
                    if(pageCount <totalpages)
                    {
                        Log.e("Get position 3","SDFS");
                        if(lastItem >= totalItemCount)
                        {
                            // Closed before the post so that further scroll events in the same
                            // fling do not start a second request. Completion, or onCancelled,
                            // opens it again.
                            first_list_load = false;

                            // A zero delay defers the footer and the fetch until after the current
                            // scroll callback. The handler is bound to the UI thread because
                            // onScroll runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    String article;

                                    article = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";

                                    LayoutInflater  factory_footer1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    footer = factory_footer1.inflate(R.layout.progress_bar, null, false);

                                    pedilistview.addFooterView(footer);
                                    // Passes totalItemCount so that, after the adapter is rebuilt,
                                    // the list can be scrolled back to the row that was last
                                    // before the load.
                                    grabURLAns(article, totalItemCount,visibleItemCount);
                                }
                            }, 0);
                            // Advances when the request is scheduled, before it completes.
                            // start_from is still taken from the list size, not from this counter.
                            pageCount++;
                        }
                    }
                    else
                    {
                        Log.e("hide footer","footer hide");

                    }

                }
            }});


        // Order of checks: login, network, non-empty text, length bounds. Only then does the
        // worker thread run.
        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {

                if(!nologin) {

                    // The adapter is closed straight after the query, and the returned cursor is
                    // closed at the end of this handler.
                    PollDBAdapter qiddbAdapter = new PollDBAdapter(Join_View_Discussion_Pedi_Poll.this);
                    qiddbAdapter.Open();
                    Cursor checkpoll;

                    checkpoll = qiddbAdapter.checkPoll(qid, uemail);
                    qiddbAdapter.close();

                    Log.d("qiduemail", qid + ":::" + uemail);

                    checkpoll.getCount();

                    if (isNetworkAvailable()) {
                        {
                            {
                                // matches("") is true only for the empty string, so text made of
                                // spaces counts as entered.
                                if(!txt_query .getText().toString().matches(""))
                                {
                                    // Accepted lengths are 5 to 1500 inclusive. A 4-character
                                    // remark is rejected, while 5 or 1500 characters pass.
                                    if((txt_query.getText().length()<5) || (txt_query.getText().length()>1500))
                                    {
                                        Toast toast = Toast.makeText(Join_View_Discussion_Pedi_Poll.this,
                                                "Remark should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                    else
                                    {

                                        myDialog = new ProgressDialog(Join_View_Discussion_Pedi_Poll.this);
                                        myDialog.setMessage("Please Wait. Submitting Your remark.");
                                        // Back cannot dismiss the dialog, but the Cancel button
                                        // only dismisses it. The worker thread keeps running and
                                        // its result dialogs still appear.
                                        myDialog.setCancelable(false);
                                        myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel",new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                try
                                                {
                                                    dialogInterface.dismiss();
                                                }
                                                catch(Exception e)
                                                {

                                                }
                                            }
                                        });
                                        myDialog.show();

                                        // The network request and the XML parsing run off the UI
                                        // thread. Every view change in this block is posted back
                                        // through runOnUiThread.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                try {
                                                    XMLParser parser = new XMLParser();

                                                    // Reads the optionid of the first stored poll record
                                                    // when there is one. The cursor and the adapter are
                                                    // closed before the request is sent.
                                                    PollDBAdapter cursor3db = new PollDBAdapter(Join_View_Discussion_Pedi_Poll.this);
                                                    Cursor cursor3;
                                                    cursor3db.Open();
                                                    cursor3 = cursor3db.fetchAllRecords();

                                                    if(cursor3.getCount() != 0 && (cursor3 != null))
                                                    {
                                                        cursor3.moveToFirst();
                                                        new_optionid = cursor3.getString(cursor3.getColumnIndex("optionid"));

                                                    }
                                                    cursor3.close();
                                                    cursor3db.close();
                                                    // Returning here ends the thread after posting the
                                                    // dismiss and the "Please Vote." toast, so nothing
                                                    // is sent to the server.
                                                    if ((optionid.equals(""))) {

                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                try
                                                                {
                                                                    myDialog.dismiss();
                                                                }
                                                                catch(Exception e)
                                                                {

                                                                }
                                                                Toast.makeText(Join_View_Discussion_Pedi_Poll.this, "Please Vote.", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                        return;

                                                    } else{
                                                        // The one-argument URLEncoder.encode uses the
                                                        // platform default charset. The email and the remark
                                                        // text are encoded, and optionid is appended as it
                                                        // is.
                                                        xml = parser.getXmlFromUrl(SubmitURL
                                                                + "?email=" + URLEncoder.encode(uemail) + "&option_id=" + optionid
                                                                + "&poll_id=" + "&remarks="+ URLEncoder.encode(txt_query.getText().toString()));

                                                        Log.d("pollurl2", SubmitURL
                                                                + "?email=" + URLEncoder.encode(uemail) + "&option_id=" + optionid
                                                                + "&poll_id=" + "&remarks="+ URLEncoder.encode(txt_query.getText().toString()));

                                                    }

                                                    Log.d("new", "String");

                                                    Log.d("newnew", "String");
                                                    // A response with no Query element throws, so it
                                                    // goes through the same catch as a network failure
                                                    // and shows the connectivity dialog.
                                                    Document doc = parser.getDomElement(xml);

                                                    NodeList sc_nl = doc.getElementsByTagName("Query");
                                                    if (sc_nl.getLength() == 0)
                                                        throw new Exception("No Query element");

                                                    if (sc_nl.getLength() != 0) {
                                                        Element e_sc = (Element) sc_nl.item(0);

                                                        Log.d("Success",parser.getValue(e_sc, "Success"));

                                                        // The comparison is case-sensitive after trimming.
                                                        // Only "True" counts as success, and any other value
                                                        // shows the server's Reason.
                                                        if ((parser.getValue(e_sc, "Success").toString().trim()).equals("True")) {

                                                            try
                                                            {
                                                                new_userid = parser.getValue(e_sc, "userid");
                                                                new_answerid = parser.getValue(e_sc, "remarks_id");
                                                                drname = parser.getValue(e_sc, "drname");

                                                                // Dismissed from the worker thread inside a try. An
                                                                // error here is swallowed and the success dialog is
                                                                // still posted.
                                                                myDialog.dismiss();
                                                            }
                                                            catch(Exception e)
                                                            {

                                                            }

                                                            runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    try
                                                                    {
                                                                        // The vote is recorded locally first, before the
                                                                        // success dialog is shown.
                                                                        PollDBAdapter dbadapter1 = new PollDBAdapter(Join_View_Discussion_Pedi_Poll.this);
                                                                        dbadapter1.Open();
                                                                        dbadapter1.insertRecord(qid,uemail,optionid);
                                                                        dbadapter1.close();

                                                                        new AlertDialog.Builder(Join_View_Discussion_Pedi_Poll.this)
                                                                                .setTitle("Pedi Poll")
                                                                                .setMessage("Your Poll has been Successfully Recorded.")
                                                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int which) {

                                                                                        // The item's age is built from the current time
                                                                                        // converted to GMT, formatted and then parsed back.
                                                                                        // GetAge compares it with GMT now, so a remark
                                                                                        // posted three seconds ago reads "3 Seconds ago".
                                                                                        Date c = new Date();

                                                                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                                                                                        String current_date_new = df.format(cvtToGmt(c));

                                                                                        Log.d("date_new", current_date_new);
                                                                                        Calendar current_date_result_format = Calendar.getInstance();
                                                                                        current_date_result_format.setTime(ConvertToDate(current_date_new));

                                                                                        strDay = GetAge(current_date_result_format.getTime()) + " ago";
                                                                                        Log.d("newstrDay", strDay);

                                                                                        HomeCardItems homeCardItems = new HomeCardItems();

                                                                                        // Both ids must parse as ints. new_answerid comes
                                                                                        // from remarks_id in the response, and qid comes
                                                                                        // from the intent.
                                                                                        homeCardItems.id = Integer.parseInt(new_answerid);
                                                                                        homeCardItems.question_id = Integer.parseInt(qid);
                                                                                        homeCardItems.doctor_name = txt_query.getText().toString();
                                                                                        homeCardItems.teach_date = strDay;
                                                                                        homeCardItems.answer_like_by_me = "False";
                                                                                        homeCardItems.answer_like_id = "0";
                                                                                        homeCardItems.answer_like_count = "0";
                                                                                        homeCardItems.section_name = "PP";
                                                                                        homeCardItems.temp = "Join";
                                                                                        homeCardItems.userid = new_userid;
                                                                                        homeCardItems.remark_byname = drname;
                                                                                        homeCardItems.user_profile_image = "noimage";


                                                                                        // Inserted at index 0 so the newest remark shows
                                                                                        // first. Later pages are still appended at the end.
                                                                                        section_list1.add(0,homeCardItems);


                                                                                        // A new adapter is built over the same list, and the
                                                                                        // ListView height is then fixed to the height of all
                                                                                        // its rows.
                                                                                        view_poll_answer_adapter = new View_Poll_Answer_Adapter(Join_View_Discussion_Pedi_Poll.this,R.id.txt_comments,section_list1,rootView);
                                                                                        Log.d("adapter_count", String.valueOf(view_poll_answer_adapter.getCount()));
                                                                                        view_poll_answer_adapter.notifyDataSetChanged();
                                                                                        pedilistview.setAdapter(view_poll_answer_adapter);
                                                                                        setListViewHeightBasedOnItems(pedilistview);
                                                                                        Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(pedilistview.getCount()));
                                                                                        Log.e("first_list_load", "true");
                                                                                        // Re-opens the paging gate so that scrolling can
                                                                                        // request further pages after a submit.
                                                                                        first_list_load = true;
                                                                                        txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
                                                                                        pedilistview = (ListView) rootView.findViewById(R.id.art_list);

                                                                                        //reset the edit text after submiting it
                                                                                        txt_query.setText("");
                                                                                        // Hide the soft keyboard
                                                                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                                                                                        // Hides the keyboard if it is showing and leaves it
                                                                                        // closed otherwise.
                                                                                        imm.hideSoftInputFromWindow(txt_query.getWindowToken(),0);

                                                                                        // The ListView count includes any attached footer,
                                                                                        // so the empty message appears only when neither
                                                                                        // rows nor a footer are present.
                                                                                        if (pedilistview.getCount() == 0) {
                                                                                            txt_no_answer.setText("There is no remark for this question.");
                                                                                            txt_no_answer.setVisibility(View.VISIBLE);
                                                                                        } else {
                                                                                            txt_no_answer.setVisibility(View.GONE);
                                                                                        }

                                                                                        try {
                                                                                            // Removing a footer that is not attached can throw,
                                                                                            // and the catch ignores that.
                                                                                            pedilistview.removeFooterView(footer);
                                                                                        } catch (Exception e) {

                                                                                        }

                                                                                    }
                                                                                }).show();
                                                                    }
                                                                    catch(Exception e)
                                                                    {

                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            try
                                                            {
                                                                myDialog.dismiss();
                                                            }
                                                            catch(Exception e)
                                                            {

                                                            }

                                                            // The Reason element is read only on this failure
                                                            // branch and is shown as it is in the dialog.
                                                            reason = parser.getValue(e_sc, "Reason").toString().trim();
                                                            runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    try
                                                                    {
                                                                        new AlertDialog.Builder(Join_View_Discussion_Pedi_Poll.this)
                                                                                .setTitle("Pedi Poll")
                                                                                .setMessage(reason)
                                                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                    }
                                                                                }).show();
                                                                    }
                                                                    catch(Exception e)
                                                                    {

                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    try
                                                    {
                                                        myDialog.dismiss();
                                                    }
                                                    catch(Exception e2)
                                                    {

                                                    }

                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            new AlertDialog.Builder(Join_View_Discussion_Pedi_Poll.this)
                                                                    .setTitle("Pedi Poll")
                                                                    .setMessage("first You have no Internet access or limited connectivity. Please try again.")
                                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                        }
                                                                    }).show();
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();

                                    }
                                }
                                else
                                {
                                    Toast toast = Toast.makeText(Join_View_Discussion_Pedi_Poll.this,
                                            "Please Enter your remark.", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                        }
                    }
                    else
                    {
                        Toast.makeText(Join_View_Discussion_Pedi_Poll.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                    }

                    checkpoll.close();
                }else {
                    Toast.makeText(Join_View_Discussion_Pedi_Poll.this, "For voting poll, kindly login in the app.", Toast.LENGTH_SHORT).show();

                }

            }});
    }

    /**
     * Loads one page of remarks. doInBackground fetches and parses the XML, a posted runnable
     * appends the parsed items and rebuilds the adapter, and onPostExecute hides the spinner and
     * updates the empty message. On any exception the task cancels itself, so onCancelled runs
     * instead of onPostExecute.
     */
    private class GrabURLAns extends AsyncTask<String, Void, String> {

        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;
        /**
         * content holds the exception message that doInBackground returns. error marks that an
         * exception happened.
         */
        private String content = null;
        private boolean error = false;
        /**
         * Set by grabURLAns before execute. totalItems decides which row is selected after the
         * list is rebuilt.
         */
        public int totalItems = 0;
        public int visibleItems = 0;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the fetch. The views are looked up again from rootView
            // before the spinner is shown.
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {
            try {

                String url = urls[0];
                XMLParser parser = new XMLParser();
                int ar_load = totalItems;
                String xml ;
                Log.d("questioniddddd",qid);


                // start_from is the list size read on the worker thread. String.valueOf turns a
                // null email into the text "null" before it is encoded.
                xml = parser.getXmlFromUrl(url+"?start_from="+section_list1.size()+"&pollid="+qid+"&uemail="+URLEncoder.encode(String.valueOf(uemail)));
                Log.d("xml_url", url+"?start_from="+section_list1.size()+"&pollid="+qid+"&uemail="+uemail);

                org.w3c.dom.Document doc = parser.getDomElement(xml);
                NodeList nl = doc.getElementsByTagName("PollCommentList");

                Log.d("nl_length", String.valueOf(nl.getLength()));

                // A response with no PollCommentList only removes the footer. first_list_load is
                // not set on this path, so paging stays closed afterwards.
                if(nl.getLength() == 0)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            pedilistview.removeFooterView(footer);

                        }
                    });
                }
                else {


                    NodeList sc_NL2 = doc.getElementsByTagName("PollCommentList");
                    if (sc_NL2.getLength() != 0) {
                        Element sc_l2 = (Element) sc_NL2.item(0);

                        String totalpg = parser.getValue(sc_l2, "PageCount");

                        String lst = parser.getValue(sc_l2, "LastPage");

                        // A non-numeric PageCount throws here, which cancels the task through the
                        // outer catch.
                        totalpages = Integer.parseInt(totalpg);

                        if (lst.trim().toLowerCase().equals("true")) {
                            is_last = true;
                        }
                    }

                    final ArrayList<HomeCardItems> newItems = new ArrayList<HomeCardItems>();
                    NodeList sc_nl = doc.getElementsByTagName("PollComment");
                    Log.d("nl_start_lenght", String.valueOf(sc_nl.getLength()));

                    Calendar cal = Calendar.getInstance();
                    if (sc_nl.getLength() != 0) {
                        for (int m = 0; m < sc_nl.getLength(); m++) {
                            HomeCardItems homeCardItems = new HomeCardItems();

                            Element e_sc = (Element) sc_nl.item(m);
                            String discussionID = parser.getValue(e_sc, "remarks_id");
                            String discussionText = parser.getValue(e_sc, "remarks");
                            String discussionDate = parser.getValue(e_sc, "remarks_date");
                            String username = parser.getValue(e_sc, "remarks_by");
                            String discussionLikeID = parser.getValue(e_sc, "Answer_LikeID");
                            String discussionLike = parser.getValue(e_sc, "Answer_Like_By_Me");
                            String discussionLikeCount = parser.getValue(e_sc, "Answer_Like_Count");
                            String remark_byname = parser.getValue(e_sc, "remarks_byname");

                            Log.d("dateofpost", discussionDate);

                            Calendar current_date_result_format = Calendar.getInstance();
                            // ConvertToDate returns null when parsing fails, and
                            // Calendar.setTime(null) then throws. One unparseable date therefore
                            // cancels the whole page.
                            current_date_result_format.setTime(ConvertToDate(discussionDate));

                            strDay = GetAge(current_date_result_format.getTime()) + " ago";
                            Log.d("strDay", strDay);

                            // The item id must parse as an int. The remark text is stored in
                            // doctor_name and the author id in userid.
                            homeCardItems.id = Integer.parseInt(discussionID);
                            homeCardItems.doctor_name = discussionText;
                            homeCardItems.teach_date = strDay;
                            homeCardItems.answer_like_by_me = discussionLike;
                            homeCardItems.answer_like_id = discussionLikeID;
                            homeCardItems.answer_like_count = discussionLikeCount;
                            homeCardItems.section_name = "PP";
                            homeCardItems.temp = "Join";
                            homeCardItems.userid = username;
                            homeCardItems.remark_byname = remark_byname;
                            homeCardItems.user_profile_image = parser.getValue(e_sc, "user_profile_image");


                            newItems.add(homeCardItems);

                            Log.d("size", String.valueOf(section_list1.size()));

                        }

                        Log.d("size1", String.valueOf(section_list1.size()));

                    }
                    // The list is changed and the adapter replaced only on the UI thread, so the
                    // ListView never sees section_list1 change from the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            section_list1.addAll(newItems);
                            Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
                            view_poll_answer_adapter = new View_Poll_Answer_Adapter(Join_View_Discussion_Pedi_Poll.this, R.id.txt_comments, section_list1,rootView);
                            Log.d("adapter_count", String.valueOf(view_poll_answer_adapter.getCount()));
                            view_poll_answer_adapter.notifyDataSetChanged();
                            pedilistview.setAdapter(view_poll_answer_adapter);

                            Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(pedilistview.getCount()));

                            Log.d("totalItems", String.valueOf(totalItems));

                            // Keeps the reader's place. With totalItems 11, row 10 is selected,
                            // which was the last row before the new page arrived.
                            if(totalItems != 0){
                                pedilistview.setSelection(totalItems - 1);
                            }

                            Log.e("first_list_load", "true");
                            first_list_load = true;
                            try {
                                pedilistview.removeFooterView(footer);

                            } catch (Exception e) {

                            }
                        }
                    });


                    Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));

                }
            } catch (Exception e) {
                Log.w("HTTP3:", e);
                content = e.getMessage();
                error = true;
                cancel(true);
            }

            return content;
        }

        @Override
        protected void onCancelled() {
            qofdayspinner.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            try {
                pedilistview.removeFooterView(footer);
            } catch (Exception e) {

            }
            // Re-opens the paging gate so that a later scroll can request the page again. The
            // offset still comes from the list size.
            first_list_load = true;
            try {
                Toast toast = Toast.makeText(Join_View_Discussion_Pedi_Poll.this,
                        "Error connecting to Server", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            } catch (Exception e) {

            }
        }

        /**
         * The runnable posted from doInBackground was queued on the UI thread before this result,
         * so by now the list already holds the new items.
         */
        @Override
        protected void onPostExecute(String content) {
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
            qofdayspinner.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);


            txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
            pedilistview = (ListView) rootView.findViewById(R.id.art_list);
            if (pedilistview.getCount() == 0) {
                txt_no_answer.setText("There are no remarks for this poll.");
                txt_no_answer.setVisibility(View.VISIBLE);
            } else {
                txt_no_answer.setVisibility(View.GONE);
            }

            if (error) {
                Toast toast = Toast.makeText(Join_View_Discussion_Pedi_Poll.this, content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }
    }

    /**
     * AsyncTask instances run only once, so every page uses a new task. The item counts are copied
     * onto it before execute.
     */
    public void grabURLAns(String url,int total,int visible) {
        Log.d("Android JSON Activity", url);
        GrabURLAns getdetailurl = new GrabURLAns();
        getdetailurl.totalItems = total;
        getdetailurl.visibleItems = visible;
        getdetailurl.execute(url);
    }


    /**
     * Shifts the instant back by the zone offset so that formatting it in local time shows GMT
     * wall-clock time. With a raw offset of +05:30 and no DST, 12:00 local becomes 06:30. In a
     * +01:00 zone during DST, one more hour is subtracted, and only if the shifted time is still
     * in daylight time.
     */
    private Date cvtToGmt(Date date) {
        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date(date.getTime() - tz.getRawOffset());

        // if we are now in DST, back off by the delta.  Note that we are checking the GMT date, this is the KEY.
        if (tz.inDaylightTime(ret)) {
            Date dstDate = new Date(ret.getTime() - tz.getDSTSavings());

            // check to make sure we have not crossed back into standard time
            if (tz.inDaylightTime(dstDate)) {
                ret = dstDate;
            }
        }

        return ret;
    }

    /**
     * Picks one unit by the size of the gap. A gap of 90 minutes gives inDays 0 and inHours 1, so
     * "1 Hour" (the minutes are dropped). 45 days gives "1 Month", 364 days gives "12 Months", and
     * 400 days gives "1 Year". Negative gaps under a day fall to the seconds branch, so -5 seconds
     * gives "55 Seconds".
     */
    private String GetAge(Date birthDate) {
        Calendar today = Calendar.getInstance();
        // Both sides are compared in GMT wall time, matching the GMT timestamps the dates are
        // built from.
        today.setTime(cvtToGmt(today.getTime()));

        Calendar birthDateCal = Calendar.getInstance();
        birthDateCal.setTime(birthDate);

        long MillisecondDiff = today.getTime().getTime() - birthDateCal.getTime().getTime();
        // One day is 86,400,000 ms, which fits in an int. Java's division truncates toward zero,
        // so negative gaps give negative parts.
        long inDays = (MillisecondDiff / (1000 * 60 * 60 * 24));
        long inHours = (MillisecondDiff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long inMinutes = ((MillisecondDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60);
        long inSeconds = (((MillisecondDiff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        String show_time = "";
        if (inDays < 31) {  //Days Calculation
            show_time = "";
            if (inDays == 0) {

                if (inHours < 24 && (inHours > 0))//Hours Calculation
                {
                    if (inHours == 1) {
                        show_time = show_time + "1 Hour";
                    } else {
                        show_time = show_time + inHours + " Hours";
                    }
                } else if (inMinutes < 60 && (inMinutes > 0))//Minute Calculation
                {
                    if (inMinutes == 1) {
                        show_time = show_time + "1 Minute";
                    } else {
                        show_time = show_time + inMinutes + " Minutes";
                    }
                } else if (inSeconds < 60)//Second Calculation
                {
                    if (inSeconds == 1) {
                        show_time = show_time + "1 Second";
                    } else if (inSeconds < 0) {
                        show_time = show_time + (60 - (inSeconds * (-1))) + " Seconds";
                    } else {
                        show_time = show_time + inSeconds + " Seconds";
                    }
                } else {
                    show_time = "Few hours";
                }
            } else if (inDays == 1) {
                show_time = "1 Day";
            } else {
                show_time = inDays + " Days";
            }
        } else if (inDays < 365) //Month Calculation
        {
            // Months are counted as 30 days, so 31 to 59 days give "1 Month" and 60 days gives "2
            // Months".
            int monthsInBetween = (int) (inDays / 30);
            if (monthsInBetween == 1) {
                show_time = "1 Month";
            } else {
                show_time = monthsInBetween + " Months";
            }
        } else {
            int YearsInBetween = (int) (inDays / 365);
            if (YearsInBetween == 1) {
                show_time = "1 Year";
            } else {
                show_time = YearsInBetween + " Years";
            }
        }

        return show_time;
    }

    /**
     * Accepts "yyyy-MM-dd HH:mm:ss" or the same form with a T separator, parsed in the device's
     * default zone. Every T in the input is replaced. Text after the seconds, such as a fraction,
     * is ignored by parse. Input that cannot be parsed yields null.
     */
    private Date ConvertToDate(String date) {

        SimpleDateFormat dftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        date = date.trim().replace('T', ' ');
        Date d = null;
        try {
            d = dftime.parse(date);
            System.out.println(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;

    }

    /**
     * True only when an active network exists and is connected. It does not test that the server is
     * reachable. Fetch failures still land in the error paths.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sets the list's height to the sum of all row heights so the list does not scroll on its own.
     * With padding of 10, three 100-pixel rows and a 2-pixel divider, the result is 10 + 300 + 2 ×
     * 2 = 314. With zero rows, one divider height is subtracted from the padding.
     */
    public void setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items, starting from the list's vertical padding.
            int totalItemsHeight = listView.getPaddingTop() + listView.getPaddingBottom();

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // A null convertView makes the adapter produce a new view for every row, so each
                // row is measured at its real content size.
                View item = listAdapter.getView(itemPos, null, listView);
                if (item != null) {
                    // The unattached row gets layout params so that measure can read them.
                    item.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));

                    // The width is capped at the list's current width, and the height is left
                    // unspecified so each row reports its natural height.
                    int measureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
                    item.measure(measureSpec, View.MeasureSpec.UNSPECIFIED);
                    totalItemsHeight += item.getMeasuredHeight();
                }
            }


            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + (listView.getDividerHeight() * (numberOfItems - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * When the remark list is visible, Back leaves the screen. Otherwise it hides re11 and shows
     * the list, the input field, the submit button and its panel again.
     */
    @Override
    public void onBackPressed() {

        RelativeLayout r1 = (RelativeLayout) findViewById(R.id.re11);
        ListView list = (ListView) findViewById(R.id.art_list);
        EditText qtext = (EditText) findViewById(R.id.txt_query);
        ImageView submit = (ImageView) findViewById(R.id.btn_submit);
        RelativeLayout panel = (RelativeLayout) findViewById(R.id.btnPanel);

        if(list.getVisibility()==View.VISIBLE)
        {
            super.onBackPressed();
        }
        else
        {
            r1.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            qtext.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
        }
    }

}
