/*
 * Builds a screen with two lists of unanswered questions, one for doctor questions and one for
 * parent questions, inside the drawer layout inherited from MainActivity. onCreate styles the
 * action bar, shows a blocking progress dialog and starts UnansweredQuestions_Data. That task
 * downloads one XML document for the logged-in email, fills AD_Doctor_CD_QuestionList and
 * AD_Parent_CD_QuestionList, and stores each question's thread in default SharedPreferences under
 * keys prefixed with the question id. onPostExecute then binds the lists and sends message 0 so
 * myHandler dismisses the dialog. The "AnswerPost" preference links onResume and the task: a value
 * of "AnswerPosted" triggers a full reload, and each load clears it.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Members used here but not declared here, such as mDrawerToggle, setBanner, menuRun and
 * toastIfLoadFailed, come from MainActivity or its ancestors. This class only fills that parent's
 * content frame and drawer state for this screen.
 */
public class UnansweredQuestions extends MainActivity  {
    /**
     * Frame from the inherited layout. onCreate adds this screen's inflated layout into it at
     * index 0.
     */
    FrameLayout content;
    /**
     * Inflated unansweredquestions layout. Once it is inside content, the activity's findViewById
     * calls below can reach its views.
     */
    View rootview;
    /**
     * Section headers. onPostExecute always makes both visible, whether or not their list has
     * items.
     */
    TextView unansd_docques_hd, unansd_parntques_hd;
    /**
     * Question lists. Each one is shown with its adapter when it has items and hidden when empty.
     */
    ExpandableHeightListView docqus_list, parqus_list;
    /**
     * "Show more" links. The background task's UI-thread runnables show each one only when its
     * list holds three or more items.
     */
    TextView doc_ques_showmore, par_ques_showmore;
    /**
     * Empty-list messages. Each one is shown in place of its list when the adapter count is zero.
     */
    TextView doc_ques_onqus, par_ques_noqus;
    /**
     * A single field shared by onCreate, onResume and myHandler. onResume replaces it with a new
     * dialog before a reload, and message 0 dismisses whichever dialog the field holds at that
     * moment.
     */
    ProgressDialog progressDoalog;
    /**
     * Opened on the background thread to read the stored login row, whose Email_Id column becomes
     * uemail.
     */
    private LoginDBAdapter ChkLogin;
    /**
     * Opened only when a login row exists. Its "parent" column sets parentlogin.
     */
    private ProfileDBAdapter ChkNewLogin;
    /**
     * Email of the stored login. It is URL-encoded into the request query string.
     */
    private String uemail;
    /**
     * Scratch arrays for one doctor-question thread. They are reallocated for each question whose
     * previous-question id is non-zero, filled index by index from the thread's children, then
     * joined into preference strings.
     */
    int[] cd_thrd_qus_id;
    String[] cd_thrd_qus_dtl;
    String[] cd_thrd_image_file;
    String[] cd_thrd_video_file;
    String[] cd_thrd_ask_on;

    int[] cd_thrd_ans_id;
    String[] cd_thrd_ans;
    String[] cd_thrd_ans_by_name;
    String[] cd_thrd_ans_by_img;
    String[] cd_thrd_ans_by_profsn;
    String[] cd_thrd_ans_on;
    int[] cd_thrd_prv_qust_id;

    /**
     * Same layout as the doctor thread arrays above, but filled from the par_thread_ tags of the
     * parent section.
     */
    int[] cd_thrd_qus_id1;
    String[] cd_thrd_qus_dtl1;
    String[] cd_thrd_image_file1;
    String[] cd_thrd_video_file1;
    String[] cd_thrd_ask_on1;

    int[] cd_thrd_ans_id1;
    String[] cd_thrd_ans1;
    String[] cd_thrd_ans_by_name1;
    String[] cd_thrd_ans_by_img1;
    String[] cd_thrd_ans_by_profsn1;
    String[] cd_thrd_ans_on1;
    int[] cd_thrd_prv_qust_id1;
    /**
     * Runs the Runnables that drawableCallback schedules for a drawable, on the thread that
     * created the activity.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar's last background, so a TransitionDrawable can fade from it to the next
     * one.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first layer. onCreate replaces it with the target action-bar
     * color.
     */
    private int currentColor = 0xFF666666;
    /**
     * Set on the background thread when the profile row's "parent" column reads "True", or when
     * reading that column throws.
     */
    boolean parentlogin = false;
    /**
     * Set when the login table has no rows. uemail then stays unset.
     */
    boolean nologin = false;
    /**
     * Filled on the background thread by CallWebService_CD, and read on the UI thread by
     * onPostExecute and the show-more runnables. onResume swaps in a new instance before
     * reloading.
     */
    private ArrayList<MyAskedQuestions_Items> AD_Doctor_CD_QuestionList = new ArrayList<MyAskedQuestions_Items>();
    /**
     * Parent-question counterpart of the doctor list. It is filled from the
     * AD_Parent_CD_QuestionList elements of the same XML response.
     */
    private ArrayList<MyAskedQuestions_Items>
            AD_Parent_CD_QuestionList  = new ArrayList<MyAskedQuestions_Items>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent onCreate must run first, because it supplies the action bar, the
        // drawer_layout, left_drawer and content views looked up below.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Unanswered Questions");
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flag changes come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

        // Starting background: the grey color layered under the actionbar_bottom drawable. It
        // becomes the first frame of the transition below.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground=ld;
        // From here currentColor holds the target color. It builds the second layered background,
        // which the action bar ends up showing.
        currentColor=Color.parseColor("#FFD24726");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable1 });
        getSupportActionBar().setBackgroundDrawable(ld1);

        // The background set on the line above is replaced at once by this TransitionDrawable.
        // startTransition(20) cross-fades from the grey layer to the new one over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Kept so that any later transition starts from the background now in place.
        oldBackground=ld1;
        // The "ADH" key is passed to the inherited banner setup. This screen does not read it
        // again.
        setBanner("ADH");
        ListView listView = (ListView) findViewById(R.id.left_drawer);
        // Marks drawer row position 6 as checked. The same index 6 is passed to menuRun when the
        // drawer opens.
        listView.setItemChecked(6, true);

        NotificationsInAppDBAdapter ObjNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(UnansweredQuestions.this);
        // The notification adapter is opened, used for one update of the "AD" menu entry, and
        // closed, all on the UI thread before any network work starts.
        ObjNotificationsInAppDBAdapter.Open();
        ObjNotificationsInAppDBAdapter.updateNotificationMenuRead("AD", "1");
        ObjNotificationsInAppDBAdapter.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle swaps the action-bar title between this screen's title while the drawer is
        // closed and the app title while it is open. Each swap calls invalidateOptionsMenu so the
        // menu is rebuilt for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {

            //drawer closed event
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Unanswered Questions");
                invalidateOptionsMenu();
            }

            // called when a drawer has settled in a completely open state
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu();
                // The drawer index 6 and the "AD" key passed here are the same values used for the
                // checked row and for the notification update above.
                menuRun(6, "AD", true);
            }
        };

        // Registers the toggle so its onDrawerOpened and onDrawerClosed overrides are called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // enabling action bar app icon and behaving it as toggle button
        mDrawerToggle.setDrawerIndicatorEnabled(true);

        // Aligns the drawer indicator with the drawer's current open or closed state after the
        // listener is attached.
        mDrawerToggle.syncState();

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and without attaching, so it is added to the frame
        // separately on the next lines.
        rootview = inflater.inflate(R.layout.unansweredquestions, null, false);

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts this layout before any child the frame already has.
        content.addView(rootview, 0);
        // The alert's button finishes the activity; loading continues below regardless of
        // connectivity.
        if (!isNetworkAvailable()) {
            AlertDialog alertDialog = new AlertDialog.Builder(
                    UnansweredQuestions.this).create();
            alertDialog.setCancelable(true);
            alertDialog.setTitle("Alert..!");
            alertDialog.setMessage("Internet connectivity currently not available.");

            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }
        // Shown on every launch and not cancelable by back or by an outside touch. Only message 0
        // to myHandler, sent at the end of onPostExecute, removes it.
        progressDoalog = new ProgressDialog(UnansweredQuestions.this, R.style.MyTheme);
        progressDoalog.setIndeterminate(true);
        progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDoalog.setCancelable(false);
        progressDoalog.setCanceledOnTouchOutside(false);
        progressDoalog.show();

        // These lookups succeed only because rootview was added to the activity's content on the
        // lines above.
        docqus_list = (ExpandableHeightListView) findViewById(R.id.unansd_docques_list);
        parqus_list = (ExpandableHeightListView) findViewById(R.id.unansd_parntques_list);
        doc_ques_showmore = (TextView) findViewById(R.id.unansd_docques_show_more);
        par_ques_showmore = (TextView) findViewById(R.id.unansd_parntques_show_more);
        doc_ques_onqus = (TextView) findViewById(R.id.unansd_docques_noqus);
        par_ques_noqus = (TextView) findViewById(R.id.unansd_parntques_noqus);
        unansd_docques_hd = (TextView) findViewById(R.id.unansd_docques_hd);
        unansd_parntques_hd = (TextView) findViewById(R.id.unansd_parntques_hd);

        // AsyncTask.execute runs onPreExecute on this thread before it returns. That clears
        // "AnswerPost" before the first onResume checks it, so the first load is not started
        // twice.
        new UnansweredQuestions_Data().execute();

        // Opens Ques_Showmore with the "showmore" extra set to the doctor-list key. The parent
        // link below differs only in the key it sends.
        doc_ques_showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showMore_Intent = new Intent(UnansweredQuestions.this, Ques_Showmore.class);
                showMore_Intent.putExtra("showmore", "UA_Doc_Ques_Showmore");
                startActivity(showMore_Intent);
            }
        });

        par_ques_showmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent showMore_Intent = new Intent(UnansweredQuestions.this, Ques_Showmore.class);
                showMore_Intent.putExtra("showmore", "UA_Par_Ques_Showmore");
                startActivity(showMore_Intent);
            }
        });
    }

    /**
     * Message 0 dismisses the progress dialog currently held in progressDoalog. Any other what
     * value is ignored.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressDoalog.dismiss();
                    break;
            }
        }
    };

    /**
     * Writes one string into the default preferences. commit() stores it synchronously before the
     * method returns.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads from the same default preferences that the task and onBackPressed use. It returns the
     * text "NULL" when the key is absent, so callers must compare against an expected value, not
     * against null.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getString(key, "NULL");
    }

    /**
     * One load cycle: onPreExecute clears the reload flag, doInBackground fetches and parses, and
     * onPostExecute binds the two lists and dismisses the dialog. onCreate and onResume each start
     * a new instance.
     */
    private class UnansweredQuestions_Data extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created inside CallWebService_CD. It fetches the XML, builds the DOM and reads child tag
         * values.
         */
        XMLParser parser;
        /**
         * Written on the background thread by either catch block and read in onPostExecute. It is
         * passed to toastIfLoadFailed.
         */
        boolean loadFailed = false;

        @Override
        protected void onPreExecute() {
            // Removes "AnswerPost" so a later onResume only reloads again if the value is set to
            // "AnswerPosted" after this load began.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("AnswerPost");
            editor.commit();
        }
        @Override
        protected Void doInBackground(
                Void... arg0) {   CallWebService_CD();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The adapter wraps the list instance, not a copy. The "UAQ" tag matches the one
            // stored in every item built by CallWebService_CD.
            MyAskedQuestions_Adapter mcq_adapter = new MyAskedQuestions_Adapter(UnansweredQuestions.this, android.R.id.text1, AD_Doctor_CD_QuestionList,"UAQ");
            Log.d("mcq_adapter_count", String.valueOf(mcq_adapter.getCount()));


            // Three cases follow from the adapter count. A non-zero count attaches the adapter and
            // shows the list. Zero items shows only the header and the no-questions text. A load
            // that failed before adding anything also counts as zero.
            if (mcq_adapter.getCount() != 0) {
                unansd_docques_hd.setVisibility(View.VISIBLE);
                doc_ques_onqus.setVisibility(View.GONE);
                docqus_list.setVisibility(View.VISIBLE);
                docqus_list.setAdapter(mcq_adapter);
                docqus_list.setExpanded(true);

            } else {

                unansd_docques_hd.setVisibility(View.VISIBLE);
                docqus_list.setVisibility(View.GONE);
                doc_ques_onqus.setVisibility(View.VISIBLE);
            }



            // Same visibility rules as the doctor list, applied to the parent views and to
            // AD_Parent_CD_QuestionList.
            MyAskedQuestions_Adapter mcq_adapter_par = new MyAskedQuestions_Adapter(UnansweredQuestions.this, android.R.id.text1, AD_Parent_CD_QuestionList, "UAQ");
            Log.d("mcq_adapter_count", String.valueOf(mcq_adapter_par.getCount()));


            if (mcq_adapter_par.getCount() != 0) {
                unansd_parntques_hd.setVisibility(View.VISIBLE);
                par_ques_noqus.setVisibility(View.GONE);
                parqus_list.setVisibility(View.VISIBLE);
                parqus_list.setAdapter(mcq_adapter_par);
                parqus_list.setExpanded(true);

            } else {
                unansd_parntques_hd.setVisibility(View.VISIBLE);
                parqus_list.setVisibility(View.GONE);
                par_ques_noqus.setVisibility(View.VISIBLE);
            }
            // Called after both lists are bound, so any partial results appear together with the
            // failure notice.
            toastIfLoadFailed(loadFailed);
            // Dismissal goes through myHandler rather than a direct call. It is always the last
            // step, whether or not loading failed.
            myHandler.sendEmptyMessage(0);

        }

        /**
         * Runs on the background thread. It reads the email from the login table, fetches both
         * question lists from the server and fills the two item lists. Every exception is caught,
         * logged and marks the load failed, so the screen always proceeds to onPostExecute.
         */
        protected void CallWebService_CD() {
            // Used by the empty-or-parse conversions below.
            String None = "";
            try {
                ChkLogin = new LoginDBAdapter(UnansweredQuestions.this);
                ChkNewLogin = new ProfileDBAdapter(UnansweredQuestions.this);
                ChkLogin.Open();
                Cursor c = ChkLogin.fetchalllogin();
                // Hands both cursors to the activity's lifecycle. They are never closed explicitly
                // in this method.
                startManagingCursor(c);
                // Reads Email_Id from the cursor's current row. The profile table is only
                // consulted when a login row exists.
                if (c.getCount() != 0) {
                    uemail = c.getString(c.getColumnIndex("Email_Id"));

                    ChkNewLogin.Open();
                    Cursor cn = ChkNewLogin.fetchallProfileDetails();
                    startManagingCursor(cn);
                    if (cn.getCount() != 0) {
                        try {
                            // parentlogin becomes true on an exact, case-sensitive match with
                            // "True". If reading the column throws, the inner catch also sets it
                            // to true and the outer load goes on.
                            if (cn.getString(cn.getColumnIndex("parent")).equals("True"))
                                parentlogin = true;
                        } catch (Exception qr) {
                            parentlogin = true;

                        }

                    }
                } else {
                    // With no login row, uemail keeps its previous value, which is unset on the
                    // first load, and that value is used in the URL below.
                    nologin = true;
                }


                Log.d("email", uemail);

                String url = ServerHost.getHost() + "/" + "android_apps/ask_doctor/rev_unanswered.aspx?email="+URLEncoder.encode(uemail, "UTF-8");
                parser = new XMLParser();
                String xml = parser.getXmlFromUrl(url); // getting XML
                // The DOM from this response feeds both sections. A network or parse failure here
                // is caught by the outer catch, leaves both lists empty and sets loadFailed.
                Document doc = parser.getDomElement(xml); // getting DOM element
                // The doctor and parent sections share this one try. An exception while parsing
                // doctor questions skips the whole parent section, and the items already added
                // stay in their lists.
                try {
                    // Asked For Doctor
                    NodeList nl_d_qus_l = doc.getElementsByTagName("AD_Doctor_CD_QuestionList");
                    // Every element with this tag is a container. Each of its children is treated
                    // as one question.
                    for (int i1 = 0; i1 < nl_d_qus_l.getLength(); i1++) {
                        NodeList nl_d_qus = nl_d_qus_l.item(i1).getChildNodes();
                        for (int j2 = 0; j2 < nl_d_qus.getLength(); j2++) {

                            // Every child is cast to Element. A child of any other node type
                            // throws ClassCastException, which the inner catch turns into a failed
                            // load.
                            Element doc_qus_id = (Element) nl_d_qus.item(j2);

                            String cd_quest_id = parser.getValue(doc_qus_id, "doc_quest_id");
                            String cd_cat_id = parser.getValue(doc_qus_id, "doc_cat_id");
                            String cd_ask_for = parser.getValue(doc_qus_id, "doc_ask_for");
                            String cd_ask_age = parser.getValue(doc_qus_id, "doc_ask_age");
                            String cd_ask_weight = parser.getValue(doc_qus_id, "doc_ask_weight");
                            String cd_ask_height = parser.getValue(doc_qus_id, "doc_ask_height");
                            String cd_ask_gender = parser.getValue(doc_qus_id, "doc_ask_gender");
                            String cd_ques_brief = parser.getValue(doc_qus_id, "doc_quest_brief");
                            String cd_ask_on = parser.getValue(doc_qus_id, "doc_asked_on");
                            String cd_tbltype = parser.getValue(doc_qus_id, "doc_tbltype");
                            String cd_qus_dtl = parser.getValue(doc_qus_id, "doc_quest_detail");
                            String cd_ask_by = parser.getValue(doc_qus_id, "doc_ask_by");
                            String cd_ask_by_name = parser.getValue(doc_qus_id, "doc_ask_by_name");
                            String cd_ask_by_img = parser.getValue(doc_qus_id, "doc_ask_by_image");
                            String cd_ask_by_profsn = parser.getValue(doc_qus_id, "doc_ask_by_profession");
                            String cd_viewcnt = parser.getValue(doc_qus_id, "doc_viewcnt");
                            String cd_prev_quest_id = parser.getValue(doc_qus_id, "doc_prev_quest_id");
                            String cd_next_quest_id = parser.getValue(doc_qus_id, "doc_next_quest_id");
                            String cd_qus_file = parser.getValue(doc_qus_id, "doc_quest_file");
                            String cd_qus_video_file = parser.getValue(doc_qus_id, "doc_video_file");
                            String cd_ans_count = parser.getValue(doc_qus_id, "doc_ans_count");

                            // Parsed without an empty check, so an empty or non-numeric
                            // doc_prev_quest_id throws NumberFormatException and ends parsing.
                            // Only a non-zero value leads into the thread branch.
                            int pquid3=Integer.parseInt(cd_prev_quest_id);
                            Log.d("testcatid" , ""+cd_cat_id);
                            Log.d("cd_quest_file" , ""+cd_qus_file);
                            Log.d("testingpquid2" , ""+pquid3);
                            // A non-zero previous-question id means the question has a thread. Its
                            // entries are read from the children of the question element's last
                            // child node, and each child is cast to Element.
                            if(pquid3!=0){
                                // the question's last child holds its thread
                                Node node1 = nl_d_qus.item(j2).getLastChild();
                                Log.d("node2node2" , ""+node1.getNodeName());
                                NodeList nlthread = node1.getChildNodes();

                                int pquid5 = nlthread.getLength();

                                Log.d("testingpquid3" , ""+pquid5);

                                // All twelve arrays take the thread's child count as their length,
                                // so index i in every array describes the same thread entry.
                                cd_thrd_qus_id=new int[nlthread.getLength()];
                                cd_thrd_qus_dtl=new String[nlthread.getLength()];
                                cd_thrd_image_file=new String[nlthread.getLength()];
                                cd_thrd_video_file=new String[nlthread.getLength()];
                                cd_thrd_ask_on=new String[nlthread.getLength()];
                                cd_thrd_ans_id=new int[nlthread.getLength()];
                                cd_thrd_ans=new String[nlthread.getLength()];
                                cd_thrd_ans_by_name=new String[nlthread.getLength()];
                                cd_thrd_ans_by_img=new String[nlthread.getLength()];
                                cd_thrd_ans_by_profsn=new String[nlthread.getLength()];
                                cd_thrd_ans_on=new String[nlthread.getLength()];
                                cd_thrd_prv_qust_id=new int[nlthread.getLength()];
                                for (int i=0; i<nlthread.getLength(); i++) {
                                    Element e2 = (Element) nlthread.item(i);

                                    String d_thrd_qus_id = parser.getValue(e2, "doc_thread_quest_id");
                                    String d_thrd_qus_details = parser.getValue(e2, "doc_thread_quest_detail");
                                    String d_thrd_image_file = parser.getValue(e2, "doc_thread_quest_file");
                                    String d_thrd_video_file = parser.getValue(e2, "doc_thread_video_file");
                                    String d_thrd_ask_on = parser.getValue(e2, "doc_thread_ask_on");
                                    String d_thrd_ans_id = parser.getValue(e2, "doc_thread_ans_id");
                                    String d_thrd_ans = parser.getValue(e2, "doc_thread_answer");
                                    String d_thrd_ans_by_name = parser.getValue(e2, "doc_thread_ans_by_name");
                                    String d_thrd_ans_by_img = parser.getValue(e2, "doc_thread_ans_by_image");
                                    String d_thrd_ans_by_profsn = parser.getValue(e2, "doc_thread_ans_by_profession");
                                    String d_thrd_ans_on = parser.getValue(e2, "doc_thread_ans_on");
                                    String d_thrd_prv_qust_id = parser.getValue(e2, "doc_thread_prev_quest_id");


                                    // A non-empty id goes to Integer.parseInt, so "12" gives 12
                                    // and "abc" throws. An empty id takes the None branch and
                                    // yields 0.
                                    int thrd_qus_id = (d_thrd_qus_id.equals("") ? None : d_thrd_qus_id).equals("") ? 0 : Integer.parseInt(d_thrd_qus_id);
                                    int thrd_ans_id = (d_thrd_ans_id.equals("") ? None : d_thrd_ans_id).equals("") ? 0 : Integer.parseInt(d_thrd_ans_id);
                                    // Unlike the two ids above, this field has no empty check, so
                                    // an empty doc_thread_prev_quest_id throws and ends the load.
                                    int thrd_prv_qust_id = Integer.parseInt(d_thrd_prv_qust_id);

                                    // Empty media and answerer-image fields are replaced by the
                                    // markers "No Image", "No Video" and "NULL" before storage.
                                    // Readers of these strings therefore see a marker, never an
                                    // empty element.
                                    if (d_thrd_image_file.equals("")) {
                                        d_thrd_image_file = "No Image";
                                    }
                                    if (d_thrd_video_file.equals("")) {
                                        d_thrd_video_file = "No Video";
                                    }
                                    if (d_thrd_ans_by_img.equals("")) {
                                        Log.d("aaaaaaaa", "zzzzzzzzz");
                                        d_thrd_ans_by_img = "NULL";
                                    }
                                    Log.d("aaaaaaaa1", "zzzzzzzzz1");

                                    cd_thrd_qus_id[i]=thrd_qus_id;
                                    cd_thrd_qus_dtl[i]=d_thrd_qus_details;
                                    cd_thrd_image_file[i]=d_thrd_image_file;
                                    cd_thrd_video_file[i]=d_thrd_video_file;
                                    cd_thrd_ask_on[i]=d_thrd_ask_on;
                                    cd_thrd_ans_id[i]=thrd_ans_id;
                                    cd_thrd_ans[i]=d_thrd_ans;
                                    cd_thrd_ans_by_name[i]=d_thrd_ans_by_name;
                                    cd_thrd_ans_by_img[i]=d_thrd_ans_by_img;
                                    cd_thrd_ans_by_profsn[i]=d_thrd_ans_by_profsn;
                                    cd_thrd_ans_on[i]=d_thrd_ans_on;
                                    cd_thrd_prv_qust_id[i]=thrd_prv_qust_id;
                                    // The full set of twelve strings is rebuilt and written after
                                    // each thread entry. With two entries, the first pass stores
                                    // "<detail>::,,::null::,,::" (an unfilled String slot appends
                                    // "null") and "0" for unfilled int slots. The second pass
                                    // overwrites every key with the complete values.
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UnansweredQuestions.this);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    StringBuilder serializedstring = new StringBuilder();
                                    // Each value is followed by the "::,,::" separator, including
                                    // the last one. For example, ids 5 and 7 serialize to
                                    // "5::,,::7::,,::".
                                    for (int index = 0; index < cd_thrd_qus_id.length; ++index) {
                                        serializedstring.append(cd_thrd_qus_id[index]);
                                        serializedstring.append("::,,::");
                                    }

                                    // Keys are the raw question id text followed by a fixed
                                    // suffix, for example "42cd_thrd_qus_id". The parent section
                                    // writes under the same suffixes.
                                    editor.putString(cd_quest_id+"cd_thrd_qus_id", serializedstring.toString());

                                    StringBuilder serializedstring1 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_qus_dtl.length; ++index) {
                                        serializedstring1.append(cd_thrd_qus_dtl[index]);
                                        serializedstring1.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_qus_dtl", serializedstring1.toString());

                                    StringBuilder serializedstring2 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_image_file.length; ++index) {
                                        serializedstring2.append(cd_thrd_image_file[index]);
                                        serializedstring2.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_img_file", serializedstring2.toString());

                                    StringBuilder serializedstring3 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_video_file.length; ++index) {
                                        serializedstring3.append(cd_thrd_video_file[index]);
                                        serializedstring3.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_vid_file", serializedstring3.toString());

                                    StringBuilder serializedstring4 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ask_on.length; ++index) {
                                        serializedstring4.append(cd_thrd_ask_on[index]);
                                        serializedstring4.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ask_on", serializedstring4.toString());

                                    StringBuilder serializedstring5 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_id.length; ++index) {
                                        serializedstring5.append(cd_thrd_ans_id[index]);
                                        serializedstring5.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_id", serializedstring5.toString());

                                    StringBuilder serializedstring6 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans.length; ++index) {
                                        serializedstring6.append(cd_thrd_ans[index]);
                                        serializedstring6.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans", serializedstring6.toString());

                                    StringBuilder serializedstring7 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_by_name.length; ++index) {
                                        serializedstring7.append(cd_thrd_ans_by_name[index]);
                                        serializedstring7.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_by_name", serializedstring7.toString());

                                    StringBuilder serializedstring8 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_by_img.length; ++index) {
                                        serializedstring8.append(cd_thrd_ans_by_img[index]);
                                        serializedstring8.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_by_img", serializedstring8.toString());

                                    StringBuilder serializedstring9 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_by_profsn.length; ++index) {
                                        serializedstring9.append(cd_thrd_ans_by_profsn[index]);
                                        serializedstring9.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_by_profsn", serializedstring9.toString());

                                    StringBuilder serializedstring10 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_on.length; ++index) {
                                        serializedstring10.append(cd_thrd_ans_on[index]);
                                        serializedstring10.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_on", serializedstring10.toString());

                                    StringBuilder serializedstring11 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_prv_qust_id.length; ++index) {
                                        serializedstring11.append(cd_thrd_prv_qust_id[index]);
                                        serializedstring11.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_prv_qust_id", serializedstring11.toString());
                                    // commit() writes synchronously on this background thread,
                                    // once for every thread entry, before the next entry is read.
                                    editor.commit();
                                }
                            }

                            // Same empty-to-0 rule as the thread ids: an empty quest id, category,
                            // age, weight or height becomes 0, and non-numeric text throws.
                            int pquidcd1 = ((cd_quest_id.equals("")) ? None : cd_quest_id).equals("") ? 0 : Integer.parseInt(cd_quest_id);
                            int pcatidcd1 = ((cd_cat_id.equals("")) ? None : cd_cat_id).equals("") ? 0 : Integer.parseInt(cd_cat_id);
                            int paskagecd = ((cd_ask_age.equals("")) ? None : cd_ask_age).equals("") ? 0 : Integer.parseInt(cd_ask_age);
                            int paskweightcd = ((cd_ask_weight.equals("")) ? None : cd_ask_weight).equals("") ? 0 : Integer.parseInt(cd_ask_weight);
                            int paskheightcd = ((cd_ask_height.equals("")) ? None : cd_ask_height).equals("") ? 0 : Integer.parseInt(cd_ask_height);
                            // Missing question media get the same "No Image" and "No Video"
                            // markers used for thread entries.
                            String pcd_qus_file = cd_qus_file.equals("") ? "No Image" : cd_qus_file;
                            String pcd_qus_video_file = cd_qus_video_file.equals("") ? "No Video" : cd_qus_video_file;
                            // The answer count has no empty check, so an empty doc_ans_count
                            // throws and no item is added for this question.
                            int pdont_get_ans_cntcd = Integer.parseInt(cd_ans_count);
                            // The constructor is positional. The parsed previous-question id goes
                            // in the slot after the view count, and the next-question id stays a
                            // string. Every item is tagged "UAQ".
                            AD_Doctor_CD_QuestionList.add(new MyAskedQuestions_Items( pquidcd1, pcatidcd1, cd_ask_for, paskagecd, paskweightcd, paskheightcd, cd_ask_gender, cd_ques_brief, cd_ask_on, cd_tbltype, cd_qus_dtl, cd_ask_by, cd_ask_by_name, cd_ask_by_img, cd_ask_by_profsn, cd_viewcnt, pquid3, cd_next_quest_id, pcd_qus_file, pcd_qus_video_file, pdont_get_ans_cntcd, "UAQ"));

                            // Posted once for each added question, so the link's visibility
                            // follows the running size. It stays hidden until the third item is
                            // added and then becomes visible, for example at size 3.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("aaaaaaaa", "qqq"+AD_Doctor_CD_QuestionList.size());
                                    if(AD_Doctor_CD_QuestionList.size()<3){
                                        doc_ques_showmore.setVisibility(View.GONE);
                                    }else{
                                        doc_ques_showmore.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }


                    // Asked For Parent
                    NodeList nl_p_qus_l = doc.getElementsByTagName("AD_Parent_CD_QuestionList");
                    // Same structure as the doctor section, but it reads par_-prefixed tags from
                    // AD_Parent_CD_QuestionList and adds to the parent list.
                    for (int i1 = 0; i1 < nl_p_qus_l.getLength(); i1++) {
                        NodeList nl_p_qus = nl_p_qus_l.item(i1).getChildNodes();
                        for (int j2 = 0; j2 < nl_p_qus.getLength(); j2++) {

                            // The same Element cast applies: a non-element child ends parsing
                            // through the inner catch.
                            Element par_qus_id = (Element) nl_p_qus.item(j2);
                            String cd_quest_id = parser.getValue(par_qus_id, "par_quest_id");
                            String cd_cat_id = parser.getValue(par_qus_id, "par_cat_id");
                            String cd_ask_for = parser.getValue(par_qus_id, "par_ask_for");
                            String cd_ask_age = parser.getValue(par_qus_id, "par_ask_age");
                            String cd_ask_weight = parser.getValue(par_qus_id, "par_ask_weight");
                            String cd_ask_height = parser.getValue(par_qus_id, "par_ask_height");
                            String cd_ask_gender = parser.getValue(par_qus_id, "par_ask_gender");
                            String cd_ques_brief = parser.getValue(par_qus_id, "par_quest_brief");
                            String cd_ask_on = parser.getValue(par_qus_id, "par_asked_on");
                            String cd_tbltype = parser.getValue(par_qus_id, "par_tbltype");
                            String cd_qus_dtl = parser.getValue(par_qus_id, "par_quest_detail");
                            String cd_ask_by = parser.getValue(par_qus_id, "par_ask_by");
                            String cd_ask_by_name = parser.getValue(par_qus_id, "par_ask_by_name");
                            String cd_ask_by_img = parser.getValue(par_qus_id, "par_ask_by_image");
                            String cd_ask_by_profsn = parser.getValue(par_qus_id, "par_ask_by_profession");
                            String cd_viewcnt = parser.getValue(par_qus_id, "par_viewcnt");
                            String cd_prev_quest_id = parser.getValue(par_qus_id, "par_prev_quest_id");
                            String cd_next_quest_id = parser.getValue(par_qus_id, "par_next_quest_id");
                            String cd_qus_file = parser.getValue(par_qus_id, "par_quest_file");
                            String cd_qus_video_file = parser.getValue(par_qus_id, "par_video_file");
                            String cd_ans_count = parser.getValue(par_qus_id, "par_ans_count");
                            // As in the doctor section, an empty or non-numeric par_prev_quest_id
                            // throws before any thread or item work for this question.
                            int pquid2=Integer.parseInt(cd_prev_quest_id);
                            Log.d("testcatid" , ""+cd_cat_id);
                            Log.d("testingpquid1" , ""+cd_prev_quest_id);
                            Log.d("testingpquid2" , ""+pquid2);
                            // The thread is read from the question element's last child, as for
                            // doctor questions, but into the 1-suffixed arrays.
                            if(pquid2!=0){
                                // the question's last child holds its thread
                                Node node1 = nl_p_qus.item(j2).getLastChild();
                                NodeList nlthread = node1.getChildNodes();

                                int pquid5 = nlthread.getLength();

                                Log.d("testingpquid3" , ""+pquid5);

                                // Every array is sized by the thread's child count. These arrays
                                // are separate from the doctor thread arrays, so a doctor thread
                                // already serialized is not disturbed.
                                cd_thrd_qus_id1=new int[nlthread.getLength()];
                                cd_thrd_qus_dtl1=new String[nlthread.getLength()];
                                cd_thrd_image_file1=new String[nlthread.getLength()];
                                cd_thrd_video_file1=new String[nlthread.getLength()];
                                cd_thrd_ask_on1=new String[nlthread.getLength()];
                                cd_thrd_ans_id1=new int[nlthread.getLength()];
                                cd_thrd_ans1=new String[nlthread.getLength()];
                                cd_thrd_ans_by_name1=new String[nlthread.getLength()];
                                cd_thrd_ans_by_img1=new String[nlthread.getLength()];
                                cd_thrd_ans_by_profsn1=new String[nlthread.getLength()];
                                cd_thrd_ans_on1=new String[nlthread.getLength()];
                                cd_thrd_prv_qust_id1=new int[nlthread.getLength()];
                                for (int i=0; i<nlthread.getLength(); i++) {
                                    Element e2 = (Element) nlthread.item(i);

                                    String d_thrd_qus_id = parser.getValue(e2, "par_thread_quest_id");
                                    String d_thrd_qus_details = parser.getValue(e2, "par_thread_quest_detail");
                                    String d_thrd_image_file = parser.getValue(e2, "par_thread_quest_file");
                                    String d_thrd_video_file = parser.getValue(e2, "par_thread_video_file");
                                    String d_thrd_ask_on = parser.getValue(e2, "par_thread_ask_on");
                                    String d_thrd_ans_id = parser.getValue(e2, "par_thread_ans_id");
                                    String d_thrd_ans = parser.getValue(e2, "par_thread_answer");
                                    String d_thrd_ans_by_name = parser.getValue(e2, "par_thread_ans_by_name");
                                    String d_thrd_ans_by_img = parser.getValue(e2, "par_thread_ans_by_image");
                                    String d_thrd_ans_by_profsn = parser.getValue(e2, "par_thread_ans_by_profession");
                                    String d_thrd_ans_on = parser.getValue(e2, "par_thread_ans_on");
                                    String d_thrd_prv_qust_id = parser.getValue(e2, "par_thread_prev_quest_id");


                                    // Empty thread question and answer ids become 0.
                                    // par_thread_prev_quest_id on the next line must be numeric.
                                    int thrd_qus_id = (d_thrd_qus_id.equals("") ? None : d_thrd_qus_id).equals("") ? 0 : Integer.parseInt(d_thrd_qus_id);
                                    int thrd_ans_id = (d_thrd_ans_id.equals("") ? None : d_thrd_ans_id).equals("") ? 0 : Integer.parseInt(d_thrd_ans_id);
                                    int thrd_prv_qust_id = Integer.parseInt(d_thrd_prv_qust_id);

                                    if (d_thrd_image_file.equals("")) {
                                        d_thrd_image_file = "No Image";
                                    }
                                    if (d_thrd_video_file.equals("")) {
                                        d_thrd_video_file = "No Video";
                                    }
                                    if (d_thrd_ans_by_img.equals("")) {
                                        d_thrd_ans_by_img = "NULL";
                                    }

                                    cd_thrd_qus_id1[i]=thrd_qus_id;
                                    cd_thrd_qus_dtl1[i]=d_thrd_qus_details;
                                    cd_thrd_image_file1[i]=d_thrd_image_file;
                                    cd_thrd_video_file1[i]=d_thrd_video_file;
                                    cd_thrd_ask_on1[i]=d_thrd_ask_on;
                                    cd_thrd_ans_id1[i]=thrd_ans_id;
                                    cd_thrd_ans1[i]=d_thrd_ans;
                                    cd_thrd_ans_by_name1[i]=d_thrd_ans_by_name;
                                    cd_thrd_ans_by_img1[i]=d_thrd_ans_by_img;
                                    cd_thrd_ans_by_profsn1[i]=d_thrd_ans_by_profsn;
                                    cd_thrd_ans_on1[i]=d_thrd_ans_on;
                                    cd_thrd_prv_qust_id1[i]=thrd_prv_qust_id;
                                    // Written under the same key suffixes as doctor threads. A
                                    // doctor and a parent question with the same id text share
                                    // these preference entries, and the one written later wins.
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(UnansweredQuestions.this);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    StringBuilder serializedstring = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_qus_id1.length; ++index) {
                                        serializedstring.append(cd_thrd_qus_id1[index]);
                                        serializedstring.append("::,,::");
                                    }

                                    editor.putString(cd_quest_id+"cd_thrd_qus_id", serializedstring.toString());

                                    StringBuilder serializedstring1 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_qus_dtl1.length; ++index) {
                                        serializedstring1.append(cd_thrd_qus_dtl1[index]);
                                        serializedstring1.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_qus_dtl", serializedstring1.toString());

                                    StringBuilder serializedstring2 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_image_file1.length; ++index) {
                                        serializedstring2.append(cd_thrd_image_file1[index]);
                                        serializedstring2.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_img_file", serializedstring2.toString());

                                    StringBuilder serializedstring3 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_video_file1.length; ++index) {
                                        serializedstring3.append(cd_thrd_video_file1[index]);
                                        serializedstring3.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_vid_file", serializedstring3.toString());

                                    StringBuilder serializedstring4 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ask_on1.length; ++index) {
                                        serializedstring4.append(cd_thrd_ask_on1[index]);
                                        serializedstring4.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ask_on", serializedstring4.toString());

                                    StringBuilder serializedstring5 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_id1.length; ++index) {
                                        serializedstring5.append(cd_thrd_ans_id1[index]);
                                        serializedstring5.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_id", serializedstring5.toString());

                                    StringBuilder serializedstring6 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans1.length; ++index) {
                                        serializedstring6.append(cd_thrd_ans1[index]);
                                        serializedstring6.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans", serializedstring6.toString());

                                    StringBuilder serializedstring7 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_by_name1.length; ++index) {
                                        serializedstring7.append(cd_thrd_ans_by_name1[index]);
                                        serializedstring7.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_by_name", serializedstring7.toString());

                                    StringBuilder serializedstring8 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_by_img1.length; ++index) {
                                        serializedstring8.append(cd_thrd_ans_by_img1[index]);
                                        serializedstring8.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_by_img", serializedstring8.toString());

                                    StringBuilder serializedstring9 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_by_profsn1.length; ++index) {
                                        serializedstring9.append(cd_thrd_ans_by_profsn1[index]);
                                        serializedstring9.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_by_profsn", serializedstring9.toString());

                                    StringBuilder serializedstring10 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_ans_on1.length; ++index) {
                                        serializedstring10.append(cd_thrd_ans_on1[index]);
                                        serializedstring10.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_ans_on", serializedstring10.toString());

                                    StringBuilder serializedstring11 = new StringBuilder();
                                    for (int index = 0; index < cd_thrd_prv_qust_id1.length; ++index) {
                                        serializedstring11.append(cd_thrd_prv_qust_id1[index]);
                                        serializedstring11.append("::,,::");
                                    }
                                    editor.putString(cd_quest_id+"cd_thrd_prv_qust_id", serializedstring11.toString());
                                    editor.commit();
                                }
                            }

                            // Same conversions as the doctor items: empty numeric fields become 0,
                            // and the unchecked par_ans_count below must be numeric.
                            int pquidcd2 = ((cd_quest_id.equals("")) ? None : cd_quest_id).equals("") ? 0 : Integer.parseInt(cd_quest_id);
                            int pcatidcd2 = ((cd_cat_id.equals("")) ? None : cd_cat_id).equals("") ? 0 : Integer.parseInt(cd_cat_id);
                            int paskagecd2 = ((cd_ask_age.equals("")) ? None : cd_ask_age).equals("") ? 0 : Integer.parseInt(cd_ask_age);
                            int paskweightcd2 = ((cd_ask_weight.equals("")) ? None : cd_ask_weight).equals("") ? 0 : Integer.parseInt(cd_ask_weight);
                            int paskheightcd2 = ((cd_ask_height.equals("")) ? None : cd_ask_height).equals("") ? 0 : Integer.parseInt(cd_ask_height);
                            String pcd_qus_file2 = cd_qus_file.equals("") ? "No Image" : cd_qus_file;
                            String pcd_qus_video_file2 = cd_qus_video_file.equals("") ? "No Video" : cd_qus_video_file;
                            int pdont_get_ans_cntcd2 = Integer.parseInt(cd_ans_count);
                            // Built with the same positional order and "UAQ" tag as the doctor
                            // items.
                            AD_Parent_CD_QuestionList.add(new MyAskedQuestions_Items( pquidcd2, pcatidcd2, cd_ask_for, paskagecd2, paskweightcd2, paskheightcd2, cd_ask_gender, cd_ques_brief, cd_ask_on, cd_tbltype, cd_qus_dtl, cd_ask_by, cd_ask_by_name, cd_ask_by_img, cd_ask_by_profsn, cd_viewcnt, pquid2, cd_next_quest_id,pcd_qus_file2, pcd_qus_video_file2, pdont_get_ans_cntcd2, "UAQ"));


                            // Same at-least-three rule as the doctor link, applied to the parent
                            // list and its show-more link.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if(AD_Parent_CD_QuestionList.size()<3){
                                        par_ques_showmore.setVisibility(View.GONE);
                                    }else{
                                        par_ques_showmore.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }
                catch (Exception e1) {
                    // Handles failures after the XML was parsed, such as a bad number or cast.
                    // Items already added remain and are shown.
                    Log.w("HTTP3:", e1);
                    loadFailed = true;
                }
            }
            catch (Exception e1) {
                // Handles failures before parsing starts, including database, encoding, network
                // and DOM errors. Both lists stay as they were.
                Log.w("HTTP3:", e1);
                loadFailed = true;
            }
        }

    }


    @Override
    public void onResume() {
        // Runs after every onCreate and on every return to this screen. It only reloads when the
        // stored flag reads "AnswerPosted".
        super.onResume();

        // loadSavedPreferences returns "NULL" when the key is missing, so an absent flag simply
        // fails the equality check.
        String ap_status=loadSavedPreferences("AnswerPost");
        Log.d("AnswerPost", "Answer"+ap_status);
        if("AnswerPosted".equals(ap_status)){
            Log.d("AnswerPost2", "Answer");
            // A new dialog replaces the field, so the next message 0 dismisses this one rather
            // than the dialog from onCreate.
            progressDoalog = new ProgressDialog(UnansweredQuestions.this, R.style.MyTheme);
            progressDoalog.setIndeterminate(true);
            progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDoalog.setCancelable(false);
            progressDoalog.setCanceledOnTouchOutside(false);
            progressDoalog.show();
            // Both lists are replaced with new ones before reloading because the background task
            // only appends to them; the attached adapters keep the old lists. Without this every
            // question would appear twice.
            AD_Doctor_CD_QuestionList = new ArrayList<MyAskedQuestions_Items>();
            AD_Parent_CD_QuestionList = new ArrayList<MyAskedQuestions_Items>();
            new UnansweredQuestions_Data().execute();
        }
    }
    /**
     * Drawable.Callback that puts an invalidated drawable back as the action-bar background and
     * routes animation scheduling through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The when value is an uptime timestamp in milliseconds, matching what
            // Handler.postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of the given Runnable from handler.
            handler.removeCallbacks(what);
        }
    };

    @Override
    public void onBackPressed() {

        // Clears the reload flag before finishing, so the value does not stay in the default
        // preferences after this screen closes.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("AnswerPost");
        editor.commit();
        finish();
    }
    //CHECK IF INTERNET CONNECTION IS AVAILABLE//
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. The null check makes that
        // case return false instead of throwing.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports only whether the active network is connected. It does not check that the
        // question server can be reached.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
