/*
 * Shows a screen listing two groups of active questions, one from doctors and one from parents,
 * fetched as XML from the server for the logged-in email. onCreate styles the action bar with a
 * fading colour transition, marks the matching in-app notifications read, wires the navigation
 * drawer, inflates the layout into the inherited content frame, shows a blocking progress dialog
 * and starts ActiveQuestions_Data. That task reads the email from local databases, then downloads
 * and parses the XML into two lists on a worker thread. onPostExecute binds each list to an
 * adapter or shows its empty-state text, then closes the progress dialog through myHandler,
 * whether or not loading failed.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ActiveQuestions extends MainActivity {
    /**
     * Login-table adapter opened in doInBackground; the first row's Email_Id becomes uemail, which
     * goes into the request URL.
     */
    private LoginDBAdapter ChkLogin;
    /**
     * Profile-table adapter, opened only when a login row exists, and read only to set
     * parentlogin.
     */
    private ProfileDBAdapter ChkNewLogin;
    /**
     * Email of the logged-in user, written on the worker thread and URL-encoded into the server
     * request.
     */
    private String uemail;
    /**
     * Handler bound to the main thread's looper when the activity is created; drawableCallback
     * posts and removes drawable animation runnables through it.
     */
    private final Handler handler = new Handler();
    /**
     * Background the action bar fades from; onCreate sets it to the new layered background once
     * the fade has started, so a later transition would begin from the current look.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB colour of the starting background layer; onCreate overwrites it with the parsed target
     * colour after building the old background.
     */
    private int currentColor = 0xFF666666;
    FrameLayout content;
    View rootview;
    ProgressDialog progressDoalog;
    /**
     * Set on the worker thread when the profile's parent column equals "True", or when reading
     * that column throws.
     */
    boolean parentlogin = false;
    /**
     * Set on the worker thread when the login table has no rows.
     */
    boolean nologin = false;
    TextView doc_ques_showmore, par_ques_showmore, doc_ques_noqus, par_ques_noqus, act_docques_hd, act_parntques_hd;
    /**
     * Question lists that are switched to full-height mode with setExpanded(true) once an adapter
     * with at least one item is attached.
     */
    ExpandableHeightListView docqus_list, parqus_list;
    /**
     * Filled on the worker thread and handed to the adapter only in onPostExecute, after
     * doInBackground has returned; the show-more check also reads its size.
     */
    private ArrayList<MyAskedQuestions_Items> AD_Doctor_CD_QuestionList = new ArrayList<MyAskedQuestions_Items>();
    private ArrayList<MyAskedQuestions_Items> AD_Parent_CD_QuestionList = new ArrayList<MyAskedQuestions_Items>();
    /**
     * Forwards each invalidation of a drawable to the action bar as its background, and schedules
     * or cancels that drawable's animation frames on the main-thread handler.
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

    /**
     * Builds the screen in a fixed order: action bar styling, drawer, layout, connectivity check,
     * progress dialog, then the loading task. super.onCreate runs first so inherited setup is in
     * place before the action bar and views are looked up by id.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Active Questions");
        Window window = getWindow();
        // Android applies setStatusBarColor only when the window draws system bar backgrounds and
        // the translucent status flag is cleared, so both flag changes must come before the colour
        // is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_ask_doc));
        ColorDrawable oldBackGround = new ColorDrawable(currentColor);
        Drawable oldBottomLeft = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Old background: the solid starting colour with the actionbar_bottom drawable layered on
        // top.
        oldBackground = new LayerDrawable(new Drawable[] {oldBackGround, oldBottomLeft });
        currentColor = Color.parseColor("#FFD24726");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(ld);
        // The transition cross-fades from the old layered background to the new one over 20 ms.
        // Because td is set after ld, td is the background that stays.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        setBanner("ADH");
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Checks drawer entry 6, the same index this screen passes to menuRun when the drawer
        // opens.
        mDrawerList.setItemChecked(6, true);
        NotificationsInAppDBAdapter ChkInApp = new NotificationsInAppDBAdapter(this);
        ChkInApp.Open();
        // Marks in-app notifications under the "AD" key as read by passing "1"; the adapter is
        // opened before the update and closed right after.
        ChkInApp.updateNotificationMenuRead("AD", "1");
        ChkInApp.close();
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // On close the toggle restores this screen's title; on open it shows the app title and
        // calls menuRun for entry 6. Both rebuild the options menu so its items match the drawer
        // state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Active Questions");
                invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu();
                menuRun(6, "AD", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Matches the drawer indicator to the drawer's current open or closed state.
        mDrawerToggle.syncState();
        // Inflate
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added at index 0 of the content frame, so it sits beneath
        // any children the frame already holds.
        rootview = inflater.inflate(R.layout.activequestions, null, false);
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootview, 0);
        boolean CheckInternet = isNetworkAvailable();
        // With no connection, a cancelable alert is shown whose OK button finishes the activity.
        // It does not stop the rest of onCreate: the progress dialog and the loading task still
        // start, and a failed download is reported through loadFailed.
        if (CheckInternet == false) {
            AlertDialog alertDialog;
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCancelable(true);
            alertDialog.setTitle("Alert..!");
            alertDialog.setMessage("Internet connectivity currently not available.");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface arg0, final int arg1) {
                    finish();
                }
            });
            alertDialog.show();
        }
        // The indeterminate dialog cannot be dismissed by back or outside touches. It closes only
        // when myHandler receives message 0, which onPostExecute sends.
        progressDoalog = new ProgressDialog(this, R.style.MyTheme);
        progressDoalog.setIndeterminate(true);
        progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDoalog.setCancelable(false);
        progressDoalog.setCanceledOnTouchOutside(false);
        progressDoalog.show();
        docqus_list = (ExpandableHeightListView) findViewById(R.id.act_docques_list);
        parqus_list = (ExpandableHeightListView) findViewById(R.id.act_parntques_list);
        doc_ques_showmore = (TextView) findViewById(R.id.act_docques_show_more);
        par_ques_showmore = (TextView) findViewById(R.id.act_parntques_show_more);
        doc_ques_noqus = (TextView) findViewById(R.id.act_docques_noqus);
        par_ques_noqus = (TextView) findViewById(R.id.act_parntques_noqus);
        act_docques_hd = (TextView) findViewById(R.id.act_docques_hd);
        act_parntques_hd = (TextView) findViewById(R.id.act_parntques_hd);
        // Started after every view lookup, because the task's UI-thread runnables and
        // onPostExecute read these view fields.
        new ActiveQuestions_Data().execute();
        // Both show-more links open Ques_Showmore; the "showmore" extra tells it which section to
        // list, A_Doc_Ques_Showmore here and A_Par_Ques_Showmore below.
        doc_ques_showmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(ActiveQuestions.this, Ques_Showmore.class);
                i.putExtra("showmore", "A_Doc_Ques_Showmore");
                startActivity(i);
            }
        });
        par_ques_showmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(ActiveQuestions.this, Ques_Showmore.class);
                i.putExtra("showmore", "A_Par_Ques_Showmore");
                startActivity(i);
            }
        });

    }
    /**
     * Runs on the main thread. Message 0 dismisses the progress dialog; any other code is ignored.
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
     * Loads both question lists off the main thread and fills the activity's list fields. It must
     * not touch views directly except through runOnUiThread.
     */
    private class ActiveQuestions_Data extends AsyncTask<Void, Void, Void> {
        /**
         * Set by any exception in doInBackground and passed to toastIfLoadFailed once the lists
         * are bound.
         */
        boolean loadFailed = false;
        protected void onPreExecute() {
        }

        /**
         * Reads the login email, fetches the XML, and turns each child of every
         * AD_Doctor_CD_QuestionList and AD_Parent_CD_QuestionList element into one question
         * record. Any exception stops parsing at that point and sets loadFailed. Records added
         * before the failure stay in the lists and are still shown.
         */
        protected Void doInBackground(Void... arg0) {
            try {
                ChkLogin = new LoginDBAdapter(ActiveQuestions.this);
                ChkNewLogin = new ProfileDBAdapter(ActiveQuestions.this);
                ChkLogin.Open();
                Cursor chklogin = ChkLogin.fetchalllogin();
                // Ties the cursor's lifecycle to the activity so it is deactivated and closed with
                // it.
                startManagingCursor(chklogin);
                if (chklogin.getCount() != 0) {
                    uemail = chklogin.getString(chklogin.getColumnIndex("Email_Id"));
                    ChkNewLogin.Open();
                    Cursor chknewlogin = ChkNewLogin.fetchallProfileDetails();
                    startManagingCursor(chknewlogin);
                    if (chknewlogin.getCount() != 0) {
                        // An exception while reading the parent column is treated the same as a
                        // parent login.
                        try {
                            String parent = chknewlogin.getString(chknewlogin.getColumnIndex("parent"));
                            if (parent.equals("True")) {
                                parentlogin = true;
                            }
                        } catch (Exception e) {
                            parentlogin = true;
                        }
                    }
                } else {
                    nologin = true;
                }
                Log.d("email", uemail);
                MyAskedQuestions_Items questionId;
                questionId = new MyAskedQuestions_Items();
                String URL = ServerHost.getHost() + "/android_apps/ask_doctor/rev_answered.aspx?email=" + java.net.URLEncoder.encode(uemail, "UTF-8");
                XMLParser parser = new XMLParser();
                String xml = parser.getXmlFromUrl(URL); // getting XML from the server
                Document doc = parser
                        .getDomElement(xml); // getting DOM element
                // Each matching element is a container; every child node of it is cast to Element
                // and read as one doctor-question record.
                NodeList nl = doc
                        .getElementsByTagName("AD_Doctor_CD_QuestionList");
                if (nl.getLength() != 0) {
                    for (int i = 0; i < nl.getLength(); i++) {
                        NodeList cd = nl.item(i).getChildNodes();
                        for (int j = 0; j < cd.getLength(); j++) {
                            Element qus_data = (Element) cd.item(j);
                            String str_doc_quest_id = parser.getValue(qus_data, "doc_quest_id");
                            String str_doc_ask_for = parser.getValue(qus_data, "doc_ask_for");
                            String str_doc_ask_age = parser.getValue(qus_data, "doc_ask_age");
                            String str_doc_ask_weight = parser.getValue(qus_data, "doc_ask_weight");
                            String str_doc_ask_height = parser.getValue(qus_data, "doc_ask_height");
                            String str_doc_ask_gender = parser.getValue(qus_data, "doc_ask_gender");
                            String str_doc_quest_brief = parser.getValue(qus_data, "doc_quest_brief");
                            String str_doc_asked_on = parser.getValue(qus_data, "doc_asked_on");
                            String str_doc_tbltype = parser.getValue(qus_data, "doc_tbltype");
                            String str_od_ask_by_name = parser.getValue(qus_data, "od_ask_by_name");
                            String str_od_ask_by_image = parser.getValue(qus_data, "od_ask_by_image");
                            String str_doc_quest_detail = parser.getValue(qus_data, "doc_quest_detail");
                            String str_doc_ask_by_profession = parser.getValue(qus_data, "doc_ask_by_profession");
                            String str_doc_quest_file = parser.getValue(qus_data, "doc_quest_file");
                            String str_doc_video_file = parser.getValue(qus_data, "doc_video_file");
                            String str_doc_viewcnt = parser.getValue(qus_data, "doc_viewcnt");
                            // Empty numeric fields become 0. Non-empty ones go through
                            // Integer.parseInt, so a value such as "4.5" throws
                            // NumberFormatException, which the outer catch turns into loadFailed
                            // and which ends parsing of all later records.
                            int doc_quest_id;
                            if (str_doc_quest_id.equals("")) {
                                doc_quest_id = 0;
                            } else {
                                doc_quest_id = Integer.parseInt(str_doc_quest_id);
                            }
                            int doc_ask_age;
                            if (str_doc_ask_age.equals("")) {
                                doc_ask_age = 0;
                            } else {
                                doc_ask_age = Integer.parseInt(str_doc_ask_age);
                            }
                            int doc_ask_weight;
                            if (str_doc_ask_weight.equals("")) {
                                doc_ask_weight = 0;
                            } else {
                                doc_ask_weight = Integer.parseInt(str_doc_ask_weight);
                            }
                            int doc_ask_height;
                            if (str_doc_ask_height.equals("")) {
                                doc_ask_height = 0;
                            } else {
                                doc_ask_height = Integer.parseInt(str_doc_ask_height);
                            }
                            // An empty attachment field is replaced by the "No Image" marker, and
                            // an empty video field below by "No Video", rather than being left as
                            // an empty string.
                            String doc_quest_file;
                            if (str_doc_quest_file.equals("")) {
                                doc_quest_file = "No Image";
                            } else {
                                doc_quest_file = str_doc_quest_file;
                            }
                            String doc_video_file;
                            if (str_doc_video_file.equals("")) {
                                doc_video_file = "No Video";
                            } else {
                                doc_video_file = str_doc_video_file;
                            }
                            // The constructor receives the question id twice and the table type
                            // twice, in the order the adapter's item type expects.
                            AD_Doctor_CD_QuestionList.add(new MyAskedQuestions_Items(doc_quest_id, doc_quest_id, str_doc_ask_for, doc_ask_age, doc_ask_weight, doc_ask_height, str_doc_ask_gender, str_doc_quest_brief, str_doc_asked_on, str_doc_tbltype, str_od_ask_by_name, str_od_ask_by_image, str_doc_quest_detail, str_doc_ask_by_profession, doc_quest_file, doc_video_file, str_doc_viewcnt, str_doc_tbltype));
                            // The show-more link is shown only when the list holds 3 or more
                            // records: after the second record the size is 2, so the link is
                            // hidden, and after the third it is shown. The runnable reads the size
                            // when it runs, which may be after more records have been added.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (AD_Doctor_CD_QuestionList.size() < 3) {
                                        doc_ques_showmore.setVisibility(View.GONE);
                                    } else {
                                        doc_ques_showmore.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }
                // Same parsing as the doctor section, but the values come from par_-prefixed tags
                // and the records go into the parent list.
                NodeList par = doc.getElementsByTagName("AD_Parent_CD_QuestionList");
                if (par.getLength() != 0) {
                    for (int i = 0; i < par.getLength(); i++) {
                        NodeList cd1 = par.item(i).getChildNodes();
                        // Logs how many child nodes the current parent container holds.
                        Log.d("hhhhhhhh", String.valueOf(cd1.getLength()));
                        for (int j = 0; j < cd1.getLength(); j++) {
                            Element qus_data1 = (Element) cd1.item(j);
                            String str_doc_quest_id1 = parser.getValue(qus_data1, "par_quest_id");
                            String str_doc_ask_for1 = parser.getValue(qus_data1, "par_ask_for");
                            String str_doc_ask_age1 = parser.getValue(qus_data1, "par_ask_age");
                            String str_doc_ask_weight1 = parser.getValue(qus_data1, "par_ask_weight");
                            String str_doc_ask_height1 = parser.getValue(qus_data1, "par_ask_height");
                            String str_doc_ask_gender1 = parser.getValue(qus_data1, "par_ask_gender");
                            String str_doc_quest_brief1 = parser.getValue(qus_data1, "par_quest_brief");
                            String str_doc_asked_on1 = parser.getValue(qus_data1, "par_asked_on");
                            String str_doc_tbltype1 = parser.getValue(qus_data1, "par_tbltype");
                            String str_od_ask_by_name1 = parser.getValue(qus_data1, "par_ask_by_name");
                            String str_od_ask_by_image1 = parser.getValue(qus_data1, "par_ask_by_image");
                            String str_doc_quest_detail1 = parser.getValue(qus_data1, "par_quest_detail");
                            String str_doc_ask_by_profession1 = parser.getValue(qus_data1, "par_ask_by_profession");
                            String str_doc_quest_file1 = parser.getValue(qus_data1, "par_quest_file");
                            String str_doc_video_file1 = parser.getValue(qus_data1, "par_video_file");
                            String str_doc_viewcnt1 = parser.getValue(qus_data1, "par_viewcnt");
                            int doc_quest_id1;
                            if (str_doc_quest_id1.equals("")) {
                                doc_quest_id1 = 0;
                            } else {
                                doc_quest_id1 = Integer.parseInt(str_doc_quest_id1);
                            }
                            int doc_ask_age1;
                            if (str_doc_ask_age1.equals("")) {
                                doc_ask_age1 = 0;
                            } else {
                                doc_ask_age1 = Integer.parseInt(str_doc_ask_age1);
                            }
                            int doc_ask_weight1;
                            if (str_doc_ask_weight1.equals("")) {
                                doc_ask_weight1 = 0;
                            } else {
                                doc_ask_weight1 = Integer.parseInt(str_doc_ask_weight1);
                            }
                            int doc_ask_height1;
                            if (str_doc_ask_height1.equals("")) {
                                doc_ask_height1 = 0;
                            } else {
                                doc_ask_height1 = Integer.parseInt(str_doc_ask_height1);
                            }
                            String doc_quest_file1;
                            if (str_doc_quest_file1.equals("")) {
                                doc_quest_file1 = "No Image";
                            } else {
                                doc_quest_file1 = str_doc_quest_file1;
                            }
                            String doc_video_file1;
                            if (str_doc_video_file1.equals("")) {
                                doc_video_file1 = "No Video";
                            } else {
                                doc_video_file1 = str_doc_video_file1;
                            }
                            AD_Parent_CD_QuestionList.add(new MyAskedQuestions_Items(doc_quest_id1, doc_quest_id1, str_doc_ask_for1, doc_ask_age1, doc_ask_weight1, doc_ask_height1, str_doc_ask_gender1, str_doc_quest_brief1, str_doc_asked_on1, str_doc_tbltype1, str_od_ask_by_name1, str_od_ask_by_image1, str_doc_quest_detail1, str_doc_ask_by_profession1, doc_quest_file1, doc_video_file1, str_doc_viewcnt1, str_doc_tbltype1));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same rule as the doctor section: the parent show-more link
                                    // appears only once 3 or more parent records exist.
                                    if (AD_Parent_CD_QuestionList.size() < 3) {
                                        par_ques_showmore.setVisibility(View.GONE);
                                    } else {
                                        par_ques_showmore.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Logs the exception and flags the failure; both lists keep whatever was parsed
                // before the exception.
                Log.w("HTTP3:", e);
                loadFailed = true;
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns. Each list gets its own adapter in
         * "AQ" mode. A non-empty list is attached and expanded; an empty one is hidden and its
         * no-questions text shown, with the section header left visible either way.
         */
        protected void onPostExecute(Void result) {
            MyAskedQuestions_Adapter mcq_adapter = new MyAskedQuestions_Adapter(ActiveQuestions.this, android.R.id.text1, AD_Doctor_CD_QuestionList, "AQ");
            Log.d("mcq_adapter_count", String.valueOf(mcq_adapter.getCount()));
            if (mcq_adapter.getCount() != 0) {
                act_docques_hd.setVisibility(View.VISIBLE);
                doc_ques_noqus.setVisibility(View.GONE);
                docqus_list.setAdapter(mcq_adapter);
                docqus_list.setExpanded(true);
            } else {
                act_docques_hd.setVisibility(View.VISIBLE);
                docqus_list.setVisibility(View.GONE);
                doc_ques_noqus.setVisibility(View.VISIBLE);
            }
            MyAskedQuestions_Adapter mcq_par_adapter = new MyAskedQuestions_Adapter(ActiveQuestions.this, android.R.id.text1, AD_Parent_CD_QuestionList, "AQ");
            Log.d("mcq_adapter_count", String.valueOf(mcq_par_adapter.getCount()));
            if (mcq_par_adapter.getCount() != 0) {
                act_parntques_hd.setVisibility(View.VISIBLE);
                par_ques_noqus.setVisibility(View.GONE);
                parqus_list.setAdapter(mcq_par_adapter);
                parqus_list.setExpanded(true);
            } else {
                act_parntques_hd.setVisibility(View.VISIBLE);
                parqus_list.setVisibility(View.GONE);
                par_ques_noqus.setVisibility(View.VISIBLE);
            }
            // The failure message is shown before the progress dialog is closed; the dismissal
            // goes through myHandler's message 0.
            toastIfLoadFailed(loadFailed);
            myHandler.sendEmptyMessage(0);

        }

    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
