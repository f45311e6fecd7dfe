/*
 * Shows one of three conference tabs, chosen by the position argument: a cached list of upcoming
 * conferences, a cached list of abstract types that opens ConferenceArticles, or a CME page in a
 * WebView whose content depends on the login flags set in onCreate. Each list tab reads a next-due
 * time from the default shared preferences. When that time is missing or has passed, an AsyncTask
 * downloads XML feeds on a background thread, rewrites the local SQLite tables and saves a new due
 * time one day ahead. Its onPostExecute then messages a Handler made in onCreateView, which binds
 * the list to the table rows; otherwise the list is bound at once. Adapters and cursors opened for
 * the lists are released in onDestroyView.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConferenceCardFragment extends Fragment {

    private WebView webview;
    ActionBarDrawerToggle mDrawerToggle;

    /**
     * Both flags are set in onCreate and only the CME tab reads them. nologin means the login
     * table had no rows; parentlogin means the profile's parent column read "True" or could not be
     * read.
     */
    boolean parentlogin = false, nologin = false;


    /**
     * Email from the login row. The CME tab sends it URL-encoded as the uid query parameter of the
     * server login page.
     */
    private String uemail;
    private ProfileDBAdapter ChkNewLogin;
    private LoginDBAdapter ChkLogin;
    /**
     * Tab index copied from the arguments bundle: 0 gives upcoming conferences, 1 gives abstract
     * types, 2 gives the CME web page, and any other value gives a blank layout.
     */
    private int position;
    ProgressBar PrgrsBar_Abstracts,PrgrsBar_UpcmngEvnts;
     ProgressBar progressBar = null;

    // XML node keys
    static final String KEY_Title = "Title";
    /**
     * Tag of each conference element in the upcoming feed; the tags that follow name the child
     * values copied into one table row.
     */
    static final String KEY_Conferences = "Conferences";
    static final String KEY_Typeid = "Typeid";
    static final String KEY_Confid = "Confid";
    static final String KEY_Confname = "Confname";
    static final String KEY_Confdet = "Confdet";
    static final String KEY_Confvenue = "Confvenue";
    static final String KEY_Startdate = "Startdate";
    static final String KEY_Enddate ="Enddate";
    static final String KEY_Extrainfo = "Extrainfo";
    static final String KEY_Status = "Status";
    static final String KEY_Sponser = "Sponser";
    static final String KEY_EquipmentType = "EquipmentType";
    //Confrence lectures
    static final String KEY_Lectures = "Lectures";
    /**
     * Lecture id and name are the two values stored for each Lectures node.
     */
    static final String KEY_Lectureid = "Lectureid";
    static final String KEY_LectureName = "LectureName";
    //Confrence Reports
    static final String KEY_Reports = "Reports";
    /**
     * Report id is the key used to look up, update or delete one abstract row.
     */
    static final String KEY_Reportid = "Reportid";
    /**
     * The value of this tag on each handled report node is kept in LastConfTriggerID.
     */
    static final String KEY_TriggerID = "TriggerID";
    static final String KEY_ArticleTypeId="ArticleTypeId";
    /**
     * Report rows are read with this lowercase-d spelling; the constant above it differs only in
     * the case of one letter.
     */
    static final String KEY_ArticleTypeid="ArticleTypeid";
    static final String KEY_Type = "Type";
    static final String KEY_TypeName = "TypeName";
    static final String KEY_ArtLect = "ArtLect";
    static final String KEY_ConfPdfLink = "ConfPdfLink";
    /**
     * Per-report action. It is trimmed and lowercased, then matched against insert, update and
     * delete.
     */
    static final String KEY_TableAction="TableAction";
    static final String KEY_TriigerID = "TriigerID";



    private static final String ARG_POSITION = "position";
    /**
     * Each task overwrites these with the node counts of its feeds. A count of zero skips that
     * insert loop.
     */
    int totalconfabstype = 0,totalconfablectures=0,totalupcomingconf=0,totalconfreports=0;
    private ListView listView;
    private ListView listView1;
    /**
     * The adapters and database helpers are kept as fields so onDestroyView can release them. A
     * tab that was never built leaves its pair null.
     */
    private UpcomingConfCursorAdapter upconfAdapter;
    private ConfAbstractCursorAdapter customAdapter;
    private UpcomingConfDBAdapter upconfDbHelper;
    private ConfAbstractDBAdapter abstractDbHelper;

    /**
     * One handler per list tab; only the tab being built assigns its own handler.
     */
    Handler myHandler_Abstracts,myHandler_UpcmngEvnts;

    /**
     * The feed addresses are built once, when the fragment object is constructed, from whatever
     * ServerHost.getHost returns then.
     */
    private String ConfAbstractTypeURL= ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/Confrence_Abstract.aspx";
    private String ConfAbstractLectureURL=ServerHost.getHost() +  "/android_apps/pediatric_oncall/app_update/Conf_Abstract_Lectures.aspx";
    private String ConfAbstractReportURL=ServerHost.getHost() +  "/android_apps/pediatric_oncall/app_update/Conf_Abstract_Report.aspx";
    private String UpComingConfURL=ServerHost.getHost() +  "/android_apps/pediatric_oncall/app_update/Pedi_Conferences.aspx";

    /**
     * Values written back to the update table. All seven start at "0" and are reloaded from its
     * row, and only LastConfTriggerID is changed by the report loop.
     */
    private String LastDrugTriggerID="0",LastAssignDrugTriggerID="0", LastInterTriggerID="0",LastDiseaseTriggerID="0",
            LastConfTriggerID="0",LastDrugSynTriggerID="0",LastTOCTriggerID="0";

    /**
     * Trigger ids as last read from or written to the update table. conftriggerid becomes the tid
     * query parameter of the report feed.
     */
    private String drugtriggerid,assigndrugtriggerid,intertriggerid,diseasetriggerid,conftriggerid,drugsyntriggerid,journaltoctriggerid;


    /**
     * The tab index goes into the arguments bundle rather than a field, so the framework hands it
     * back when it recreates the fragment, and onCreate reads it from there.
     */
    public static ConferenceCardFragment newInstance(int position) {
        ConferenceCardFragment f = new ConferenceCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setHasOptionsMenu(true);


        // getArguments is only non-null when the fragment was made through newInstance or was
        // given arguments in some other way.
        position = getArguments().getInt(ARG_POSITION);
        ChkLogin = new LoginDBAdapter(getActivity());
        ChkNewLogin = new ProfileDBAdapter(getActivity());
        ChkLogin.Open();
        // startManagingCursor hands this cursor's lifecycle to the activity, so the cursor is not
        // closed here.
        Cursor c = ChkLogin.fetchalllogin();
        getActivity().startManagingCursor(c);
        // A non-empty login table means someone is signed in. The profile is then checked to tell
        // a parent account from a professional one.
        if (c.getCount() != 0) {

            uemail = c.getString(c.getColumnIndex("Email_Id"));
            ChkNewLogin.Open();
            Cursor b = ChkNewLogin.fetchallProfileDetails();
            getActivity().startManagingCursor(b);
            if (b.getCount() != 0) {
                try {

                    // If the column holds null, parent.equals throws. The catch below then treats
                    // the user as a parent, just as any other read failure is treated.
                    String parent = b.getString(b
                            .getColumnIndex("parent"));
                    if (parent.equals("True")) {
                        parentlogin = true;
                    }
                } catch (Exception e) {
                    parentlogin = true;
                }
            }
        } else {
            // With no login row, the CME tab shows the bundled no-login page whatever the network
            // state.
            nologin = true;
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        mDrawerToggle.syncState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentLayout;

            // This undoes the setHasOptionsMenu(true) from onCreate, so the fragment contributes
            // no menu items.
            setHasOptionsMenu(false);
            if (position == 0) {

                // Upcoming-conferences tab. The progress bar stays visible until a list adapter is
                // attached, either below or from the handler.
                fragmentLayout = inflater.inflate(R.layout.upcoming_conf,container, false);
                PrgrsBar_UpcmngEvnts = (ProgressBar) fragmentLayout.findViewById(R.id.upcmngevnts_progrsbar);
                PrgrsBar_UpcmngEvnts.setVisibility(View.VISIBLE);

                UpcomingConfDBManager myDbHelper = new UpcomingConfDBManager(fragmentLayout.getContext());
                try {

                    // createDataBase prepares the database file before the adapter opens it. An
                    // IOException is turned into an Error, which stops the app rather than showing
                    // an empty list.
                    myDbHelper.createDataBase();

                } catch (IOException ioe) {

                    throw new Error("Unable to create database");

                }

                myDbHelper.close();


                final UpcomingConfDBAdapter mDbHelper;


                mDbHelper = new UpcomingConfDBAdapter(fragmentLayout.getContext());

                mDbHelper.Open();
                upconfDbHelper = mDbHelper;
                mDbHelper.enableAllConfrences();
                listView1 = (ListView) fragmentLayout.findViewById(R.id.conf_list);

                // This is the same pattern that the refresh task uses to write the due time, so
                // the parse below reads back exactly what was saved.
                String dateTimeFormat = "dd/MM/yyyy HH:mm:ss";

                DateFormat sdf = new SimpleDateFormat(dateTimeFormat);
                Date CurrentTime = new Date();
                Date TargetTime = null;
                // The helper returns "DefaultString" when nothing was ever saved. That string
                // fails to parse and goes to the first-download branch.
                String TargetTimeFromSP = loadSavedPreferences("ConfrnceUpcmngEvntsLastUpdatedTime");
                try {
                    TargetTime = sdf.parse(TargetTimeFromSP);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if("DefaultString".equals(TargetTimeFromSP))
                {
                    new UpdateUpCommingEvents().execute();
                }
                else
                {

                    // Returns "True" once the current time has reached the saved due time. For
                    // example, a due time set one day after a refresh gives "False" and the cached
                    // rows when the tab is reopened 23 hours later, and "True" and a new download
                    // 25 hours later.
                    String Result = compareDatesByCompareTo(sdf,CurrentTime,TargetTime);
                    if("True".equals(Result))
                    {
                        new UpdateUpCommingEvents().execute();
                    }
                    else
                    {
                        // A tap opens the row's conflink text in a browser. Blank links do
                        // nothing, and without a connection a toast is shown instead.
                        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                                    long id) {


                                TextView link = (TextView) view.findViewById(R.id.conflink);
                                if (!link.getText().toString().trim().equalsIgnoreCase("")) {
                                    if (isNetworkAvailable()) {
                                        Intent browserIntent = new Intent();
                                        browserIntent.setAction(Intent.ACTION_VIEW);
                                        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        browserIntent.setData(Uri.parse(link.getText()
                                                .toString()));
                                        startActivity(browserIntent);

                                    } else {
                                        Toast.makeText(getActivity(),
                                                "Internet connectivity currently not available.",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }


                            }

                        });
                        // The adapter takes the cursor from fetchAllConfrerences. The cursor stays
                        // open until onDestroyView swaps it out.
                        upconfAdapter = new UpcomingConfCursorAdapter(
                                fragmentLayout.getContext(), mDbHelper.fetchAllConfrerences());
                        listView1.setAdapter(upconfAdapter);
                        PrgrsBar_UpcmngEvnts.setVisibility(View.GONE);
                    }
                }
                // Final copies so the anonymous handler can reach the adapter and layout after
                // onCreateView returns.
                final UpcomingConfDBAdapter finalMDbHelper = mDbHelper;
                final View finalFragmentLayout = fragmentLayout;
                // The no-argument Handler binds to the looper of the thread that creates it. That
                // is the main thread here, so handleMessage may touch the views.
                myHandler_UpcmngEvnts = new Handler() {

                    public void handleMessage(Message msg) {
                        // Once the view is gone its adapter is closed (onDestroyView).
                        if (msg.what == 0 && getView() != null) {
                            // The refresh path never set a click listener, so the handler sets the
                            // same one used in the cached path above.
                            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, int position,
                                                        long id) {


                                    TextView link = (TextView) view.findViewById(R.id.conflink);
                                    if (!link.getText().toString().trim().equalsIgnoreCase("")) {
                                        if (isNetworkAvailable()) {
                                            Intent browserIntent = new Intent();
                                            browserIntent.setAction(Intent.ACTION_VIEW);
                                            browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                            browserIntent.setData(Uri.parse(link.getText()
                                                    .toString()));
                                            startActivity(browserIntent);

                                        } else {
                                            Toast.makeText(getActivity(),
                                                    "Internet connectivity currently not available.",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }


                                }

                            });
                            // The list is rebuilt from a fresh query, so it reflects what the task
                            // left in the table, or the old rows if the download failed.
                            upconfAdapter = new UpcomingConfCursorAdapter(
                                    finalFragmentLayout.getContext(), finalMDbHelper.fetchAllConfrerences());
                            listView1.setAdapter(upconfAdapter);
                            PrgrsBar_UpcmngEvnts.setVisibility(View.GONE);
                        }
                    } };
                ;


            } else if (position == 1) {

                // Abstract-types tab. It follows the same due-time, database and handler steps as
                // tab 0, with its own preference key and tables.
                fragmentLayout = inflater.inflate(R.layout.conference,
                        container, false);
                PrgrsBar_Abstracts = (ProgressBar) fragmentLayout.findViewById(R.id.abstracts_progrsbar);
                PrgrsBar_Abstracts.setVisibility(View.VISIBLE);
                ConfAbstractDBManager myDbHelper = new ConfAbstractDBManager(fragmentLayout.getContext());
                try {

                    myDbHelper.createDataBase();

                } catch (IOException ioe) {

                    throw new Error("Unable to create database");

                }

                myDbHelper.close();


                final ConfAbstractDBAdapter mDbHelper;


                mDbHelper = new ConfAbstractDBAdapter(fragmentLayout.getContext());

                mDbHelper.Open();
                abstractDbHelper = mDbHelper;
                listView = (ListView) fragmentLayout.findViewById(R.id.type_list);
                String dateTimeFormat = "dd/MM/yyyy HH:mm:ss";

                DateFormat sdf = new SimpleDateFormat(dateTimeFormat);
                Date CurrentTime = new Date();
                Date TargetTime = null;
                // This key is separate from tab 0's key, so each tab refreshes on its own one-day
                // schedule.
                String TargetTimeFromSP = loadSavedPreferences("ConferenceAbstractesLastUpdatedTime");
                try {
                    TargetTime = sdf.parse(TargetTimeFromSP);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if("DefaultString".equals(TargetTimeFromSP))
                {
                    new UpdateAbstractes().execute();
                }
                else
                {

                    String Result = compareDatesByCompareTo(sdf,CurrentTime,TargetTime);
                    if("True".equals(Result))
                    {
                        new UpdateAbstractes().execute();
                    }
                    else
                    {
                        final View rootView = fragmentLayout;
                        // A tap opens ConferenceArticles with the row's hidden typeid text and its
                        // visible title as string extras.
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                                    long id) {


                                TextView title = (TextView) view.findViewById(R.id.title);
                                TextView typeid = (TextView) view.findViewById(R.id.typeid);


                                Intent intent = new Intent(
                                        rootView.getContext(), ConferenceArticles.class);
                                intent.putExtra("typeid", typeid.getText()
                                        .toString());

                                intent.putExtra("title", title.getText().toString());

                                startActivity(intent);


                            }

                        });
                        // Only types returned by fetchAllAbstractValidTypes are listed; which rows
                        // qualify is decided inside that adapter.
                        customAdapter = new ConfAbstractCursorAdapter(
                                fragmentLayout.getContext(), mDbHelper.fetchAllAbstractValidTypes());
                        listView.setAdapter(customAdapter);
                        PrgrsBar_Abstracts.setVisibility(View.GONE);
                    }
                }


                final ConfAbstractDBAdapter finalMDbHelper = mDbHelper;
                final View finalFragmentLayout = fragmentLayout;
                // The abstract tab's counterpart of myHandler_UpcmngEvnts; it reacts only to
                // message 0.
                myHandler_Abstracts = new Handler() {

                    public void handleMessage(Message msg) {
                        if (msg.what == 0 && getView() != null) {
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, int position,
                                                        long id) {


                                    TextView title = (TextView) view.findViewById(R.id.title);
                                    TextView typeid = (TextView) view.findViewById(R.id.typeid);


                                    Intent intent = new Intent(
                                            finalFragmentLayout.getContext(), ConferenceArticles.class);
                                    intent.putExtra("typeid", typeid.getText()
                                            .toString());

                                    intent.putExtra("title", title.getText().toString());

                                    startActivity(intent);


                                }

                            });
                            customAdapter = new ConfAbstractCursorAdapter(
                                    finalFragmentLayout.getContext(), finalMDbHelper.fetchAllAbstractValidTypes());
                            listView.setAdapter(customAdapter);
                            PrgrsBar_Abstracts.setVisibility(View.GONE);
                        }
                    } };
                ;



            }
            else if (position == 2) {

                // CME tab: a WebView whose first page depends on the login flags and the network
                // state.
                fragmentLayout = inflater.inflate(
                        R.layout.cme, container, false);

                webview = (WebView) fragmentLayout.findViewById(R.id.webview);
                webview.setHorizontalScrollBarEnabled(false);
                webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

                // JavaScript and plugins are enabled so the server-side CME pages can run their
                // scripts.
                webview.getSettings().setJavaScriptEnabled(true);
                webview.getSettings().setPluginState(WebSettings.PluginState.ON);
                progressBar = (ProgressBar) fragmentLayout.findViewById(R.id.progressBar);
                webview.setWebViewClient(new WebViewClient() {

                    // Only the app's own pages stay in the WebView; other links open externally
                    public boolean shouldOverrideUrlLoading(final WebView view,
                                                            String url) {
                        // Returning false lets the WebView load the URL itself. A link on the
                        // server's /android_apps/ paths stays in the tab, while any other host
                        // goes to an ACTION_VIEW intent, and true stops the WebView from loading
                        // it.
                        if (url == null || url.contains("/android_apps/")) {
                            return false;
                        }

                        view.getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(url)));
                        return true;
                    }
                    // The progress bar is shown for each page start and hidden in onPageFinished,
                    // so every redirect or link shows it again.
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        progressBar.setVisibility(View.VISIBLE);
                    }



                    @Override
                    public void onPageFinished(WebView view, String url) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {

                    }});
                // Order of checks: no login shows no_login.html; a parent account shows
                // parent_login.html; otherwise the server login page loads when a network is up,
                // and the bundled no_internet.html loads when it is not.
                if (!nologin) {
                    if (!parentlogin) {
                        if (isNetworkAvailable()) {
                            // pg=cme is passed to the server login endpoint along with the encoded
                            // email; what it selects is decided on the server.
                            webview.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/apple/AppLogin/?uid="+Uri.encode(uemail)+"&pg=cme");

                        } else {
                            webview.loadUrl("file:///android_asset/no_internet.html");

                        }
                    }else
                    {
                        webview.loadUrl("file:///android_asset/parent_login.html");
                    }

                } else {
                    webview.loadUrl("file:///android_asset/no_login.html");

                }
                // Back goes through the WebView's own history first. Returning true consumes the
                // key only when there is a page to go back to, and the key passes on after that.
                webview.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent event) {

                        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                                && webview.canGoBack()) {
                            webview.goBack();
                            return true;

                        }

                        return false;
                    }
                });

                // Consuming every long click, together with setLongClickable(false), prevents the
                // WebView's long-press handling such as text selection.
                webview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                webview.setLongClickable(false);



            }

            else {
                fragmentLayout = inflater.inflate(R.layout.blank,
                        container, false);
            }

        // Makes the root view focusable in touch mode so it can receive key events. The listener
        // returns false, so every key still passes on to the activity.
        fragmentLayout.setFocusableInTouchMode(true);

        fragmentLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                return false;
            }
        });

        return fragmentLayout;
    }


    /**
     * The lists read their cursors until the view goes, so the cursors and their database
     * adapters are closed here.
     */
    @Override
    public void onDestroyView() {
        // The cursors are detached first; CursorAdapter.changeCursor closes the old cursor. The
        // database adapters are closed after that, once no cursor still reads from them.
        if (upconfAdapter != null) upconfAdapter.changeCursor(null);
        if (customAdapter != null) customAdapter.changeCursor(null);
        if (upconfDbHelper != null) upconfDbHelper.close();
        if (abstractDbHelper != null) abstractDbHelper.close();
        super.onDestroyView();
    }


    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Returns "True" when CurrDate equals or is later than TrgdDate and "False" when it is
     * earlier, with a log line for each case. A null TrgdDate reaches Date.compareTo, so callers
     * handle the never-saved case before calling it.
     */
    public String compareDatesByCompareTo(DateFormat sdf,Date CurrDate, Date TrgdDate) {

        if (CurrDate.compareTo(TrgdDate) == 0) {
            System.out.println(sdf.format(CurrDate) + " and " + sdf.format(TrgdDate)
                    + " are equal to each other");
             return "True";
        }

        else if (CurrDate.compareTo(TrgdDate) < 0) {
            System.out.println(sdf.format(CurrDate) + " is less than "
                    + sdf.format(TrgdDate));
            return "False";

        } else if (CurrDate.compareTo(TrgdDate) > 0) {
            System.out.println(sdf.format(CurrDate) + " is greater than "
                    + sdf.format(TrgdDate));
            return "True";
        }

        else {
            return null;
        }


    }
    /**
     * commit writes synchronously. Both tasks call this from doInBackground, so the disk write
     * stays off the main thread.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * "DefaultString" is the sentinel that both list tabs test for to force the first download.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        String name = sharedPreferences.getString(key, "DefaultString");
        return name;
    }


    /**
     * Every menu item is reported as handled and nothing is done with it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Replaces the upcoming-conference table. doInBackground deletes every row once the feed has
     * been parsed, reinserts one row per Conferences node, and the next-due time is saved only
     * when the whole try block succeeds. After a failure the tab therefore downloads again the
     * next time it opens.
     */
    private class UpdateUpCommingEvents extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {



        }

        @Override

        protected Void doInBackground(Void... arg0) {

            try {
                XMLParser parser = new XMLParser();
                // The download and the DOM parse both happen before any row is removed. A network
                // or parse exception therefore skips straight to the catch and leaves the old
                // table in place.
                String tempxml = parser.getXmlFromUrl(UpComingConfURL);
                Document doc = parser.getDomElement(tempxml); // getting DOM
                // element




                NodeList nl1 = doc.getElementsByTagName(KEY_Conferences);
                // Each step opens its own adapter and closes it straight away, so the background
                // thread never shares the adapter that the list tab is still reading.
                UpcomingConfDBAdapter clearDbHelper = new UpcomingConfDBAdapter(getContext());
                clearDbHelper.Open();
                clearDbHelper.deleteAllRecords();
                clearDbHelper.close();

                // Zero Conferences nodes inserts nothing, so the table cleared above
                // stays empty until the next refresh.
                totalupcomingconf = nl1.getLength();
                if(totalupcomingconf!=0) {
                    for (int i = 0; i < nl1.getLength(); i++) {
                        Element e1 = (Element) nl1.item(i);
                        // A new adapter is opened and closed for every conference row. For
                        // example, a feed with 12 nodes opens the database 12 times.
                        UpcomingConfDBAdapter mDbHelper = new UpcomingConfDBAdapter(getContext());
                        mDbHelper.Open();
                        mDbHelper.insertConference(parser.getValue(e1, KEY_Confid),parser.getValue(e1, KEY_Confname),
                                parser.getValue(e1, KEY_Confdet),parser.getValue(e1, KEY_Confvenue),
                                parser.getValue(e1, KEY_Startdate),parser.getValue(e1, KEY_Enddate),
                                parser.getValue(e1, KEY_Extrainfo), parser.getValue(e1, KEY_Status),parser.getValue(e1, KEY_Sponser));
                        mDbHelper.close();

                    }

                }

                // The next-due time is now plus one calendar day. Calendar.add carries across
                // month and year ends, so a refresh on the last day of a month gives a due time on
                // the first of the next month at the same clock time.
                String dateTimeFormat = "dd/MM/yyyy HH:mm:ss";
                DateFormat sdf = new SimpleDateFormat(dateTimeFormat);


                Date CurrentDateAndTime= new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(CurrentDateAndTime);
                cal.add(Calendar.DAY_OF_MONTH, 1);
                Date SetUpdateNextTime = cal.getTime();
                savePreferences("ConfrnceUpcmngEvntsLastUpdatedTime", sdf.format(SetUpdateNextTime));

            } catch (Exception e) {
                // Any exception, including one from an insert partway through, is only logged. The
                // due time is not saved, so the next opening of the tab downloads again.
                Log.w("HTTP3:", e);

            }


            return null;
        }

        protected void onPostExecute(Void unused) {

            // This runs on the main thread after onCreateView has returned, so the handler has
            // already been assigned even though execute() was called before it. Message 0 makes
            // the handler bind the list to whatever the table holds now, which is the earlier
            // rows if the download failed.
            myHandler_UpcmngEvnts.sendEmptyMessage(0);

        }

    }


    /**
     * Refreshes the abstract data. Lectures and types are deleted once the feeds are fetched and
     * fully reloaded. Abstracts are not deleted; they are patched row by row from the report feed,
     * starting after the conference trigger id stored in the update table.
     */
    private class UpdateAbstractes extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {



        }

        @Override

        protected Void doInBackground(Void... arg0) {


            // The update table holds a single row of trigger ids shared with other content areas.
            // Only the conference id is used by this task.
            UpdateDBAdapter mDbHelper = new UpdateDBAdapter(getContext());
            mDbHelper.Open();
            Cursor c1 = mDbHelper.fetchAllNotes();
            // An empty table gets a seed row, and every trigger id is set to "0", so the report
            // feed below is requested with tid=0.
            if(c1.getCount()==0)
            {
                mDbHelper.insertdata("-","1959","296","4134","0","0","0","358","0");
                drugtriggerid="0";
                assigndrugtriggerid="0";
                intertriggerid="0";
                diseasetriggerid="0";
                conftriggerid="0";
                drugsyntriggerid="0";
                journaltoctriggerid="0";
            }
            else
            {
                // Both the working ids and their Last copies start from the stored row. Writing
                // the row back later therefore keeps the non-conference ids unchanged.
                c1.moveToFirst();
                final   String time =c1.getString(c1.getColumnIndex("lsdate"));
                drugtriggerid=c1.getString(c1.getColumnIndex("dtid"));
                assigndrugtriggerid=c1.getString(c1.getColumnIndex("datid"));
                intertriggerid=c1.getString(c1.getColumnIndex("itid"));
                diseasetriggerid=c1.getString(c1.getColumnIndex("dstid"));
                conftriggerid=c1.getString(c1.getColumnIndex("catid"));
                drugsyntriggerid=c1.getString(c1.getColumnIndex("dsytid"));
                journaltoctriggerid=c1.getString(c1.getColumnIndex("jtid"));

                LastDrugTriggerID=c1.getString(c1.getColumnIndex("dtid"));
                LastAssignDrugTriggerID=c1.getString(c1.getColumnIndex("datid"));
                LastInterTriggerID=c1.getString(c1.getColumnIndex("itid"));
                LastDiseaseTriggerID=c1.getString(c1.getColumnIndex("dstid"));
                LastConfTriggerID=c1.getString(c1.getColumnIndex("catid"));
                LastDrugSynTriggerID=c1.getString(c1.getColumnIndex("dsytid"));
                LastTOCTriggerID=c1.getString(c1.getColumnIndex("jtid"));

            }
            c1.close();
            mDbHelper.close();


            try {
                XMLParser parser = new XMLParser();
                // All three feeds are fetched and parsed before anything is deleted. A failed
                // request leaves lectures and types as they were.
                String ldxml = parser.getXmlFromUrl(ConfAbstractLectureURL);
                String tempxml = parser.getXmlFromUrl(ConfAbstractTypeURL);
                // The report feed gets the stored conference trigger id, so this request depends
                // on what the previous successful run wrote to the update table.
                String retxml = parser.getXmlFromUrl(ConfAbstractReportURL+"?tid="+conftriggerid);
                Document ld = parser.getDomElement(ldxml);
                Document doc = parser.getDomElement(tempxml); // getting DOM
                // element
                Document ret = parser.getDomElement(retxml);
                ConfAbstractDBAdapter clearDbHelper = new ConfAbstractDBAdapter(getContext());
                clearDbHelper.Open();
                // Lectures and types are wiped and fully reloaded from their feeds. Abstracts are
                // never wiped here.
                clearDbHelper.deleteAllAbstractLectures();
                clearDbHelper.deleteAllAbstractTypes();
                clearDbHelper.close();

                NodeList nlld = ld.getElementsByTagName(KEY_Lectures);
                totalconfablectures = nlld.getLength();
                if(totalconfablectures!=0){

                    for (int y = 0; y < nlld.getLength(); y++) {
                        Element ell = (Element) nlld.item(y);
                        ConfAbstractDBAdapter absDbHelper = new ConfAbstractDBAdapter(getContext());
                        absDbHelper.Open();
                        absDbHelper.insertAbstractLecture(parser.getValue(ell, KEY_Lectureid),parser.getValue(ell, KEY_LectureName));
                        absDbHelper.close();


                    }
                }





                NodeList nl = doc.getElementsByTagName(KEY_Type);

                totalconfabstype = nl.getLength();
                if(totalconfabstype!=0){
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        ConfAbstractDBAdapter absDbHelper = new ConfAbstractDBAdapter(getContext());
                        absDbHelper.Open();
                        // Each type row also stores a Status value, read from the type node.
                        absDbHelper.insertAbstractType(parser.getValue(e, KEY_Typeid),parser.getValue(e, KEY_TypeName),parser.getValue(e, KEY_Status));
                        absDbHelper.close();

                    }
                }

                // Each Reports node describes one change to the abstracts table, named by its
                // TableAction.
                NodeList rt = ret.getElementsByTagName(KEY_Reports);




                totalconfreports = rt.getLength();
                if(totalconfreports!=0)
                {
                    for (int r = 0; r < rt.getLength(); r++) {
                        Element ert = (Element) rt.item(r);
                        final String tablesearch=parser.getValue(ert, KEY_TableAction);
                        ConfAbstractDBAdapter absDbHelper = new ConfAbstractDBAdapter(getContext());
                        absDbHelper.Open();

                        // An insert behaves as an upsert: when a row with this report id already
                        // exists it is updated instead, so a repeated insert does not add a
                        // duplicate.
                        if(tablesearch.toLowerCase().trim().equals("insert"))
                        {
                            Cursor c = absDbHelper.fetchAbstractsByAbsID(parser.getValue(ert, KEY_Reportid));
                            if(c.getCount()==0) {
                                absDbHelper.insertAbstract(parser.getValue(ert, KEY_Reportid),parser.getValue(ert, KEY_ArticleTypeid),parser.getValue(ert, KEY_Title)
                                        ,parser.getValue(ert, KEY_Status),parser.getValue(ert, KEY_ArtLect),parser.getValue(ert, KEY_ConfPdfLink));
                            }
                            else
                            {
                                absDbHelper.updateAbstractByReportID(parser.getValue(ert, KEY_Reportid),parser.getValue(ert, KEY_ArticleTypeid),parser.getValue(ert, KEY_Title)
                                        ,parser.getValue(ert, KEY_Status),parser.getValue(ert, KEY_ArtLect),parser.getValue(ert, KEY_ConfPdfLink));
                            }
                            c.close();
                            // Every handled action overwrites LastConfTriggerID, so the id that is
                            // kept comes from the last handled node in document order, not the
                            // largest one. For example, nodes with trigger ids 5, 9 and 7 leave
                            // "7". A node whose action matches none of the three leaves it
                            // unchanged.
                            LastConfTriggerID=parser.getValue(ert, KEY_TriggerID);
                        }
                        else if(tablesearch.toLowerCase().trim().equals("update"))
                        {
                            absDbHelper.updateAbstractByReportID(parser.getValue(ert, KEY_Reportid),parser.getValue(ert, KEY_ArticleTypeid),parser.getValue(ert, KEY_Title)
                                    ,parser.getValue(ert, KEY_Status),parser.getValue(ert, KEY_ArtLect),parser.getValue(ert, KEY_ConfPdfLink));
                            LastConfTriggerID=parser.getValue(ert, KEY_TriggerID);
                        }
                        else if(tablesearch.toLowerCase().trim().equals("delete"))
                        {
                            absDbHelper.deleteAbstractByReportID(parser.getValue(ert, KEY_Reportid));
                            LastConfTriggerID=parser.getValue(ert, KEY_TriggerID);
                        }

                        absDbHelper.close();


                    }
                    // The update table is written back only when the report feed had at least one
                    // node. An empty feed leaves the stored conference trigger id as it was.
                    UpdateDBAdapter updDbHelper = new UpdateDBAdapter(getContext());
                    updDbHelper.Open();
                    Cursor c2 = updDbHelper.fetchAllNotes();
                    long millis = new Date().getTime();
                    // The refresh time is formatted for display and stored as the first value of
                    // the row.
                    CharSequence date = android.text.format.DateFormat.format("MMMM d, yyyy , hh:mm AA", millis);
                    if(c2.getCount()==0)
                    {

                        // If the row vanished since the start, the seed values are inserted again
                        // with this time in place of "-", and the new conference trigger id is not
                        // stored.
                        updDbHelper.insertdata(date.toString(),"1959","296","4134","0","0","0","358","0");
                    }
                    else
                    {
                        // The other six ids are re-read from the row just before the update, so
                        // only the conference id and the time change in the stored row.
                        c2.moveToFirst();
                        final   String Id =c2.getString(c2.getColumnIndex("_id"));
                        LastDrugTriggerID=c2.getString(c2.getColumnIndex("dtid"));
                        LastAssignDrugTriggerID=c2.getString(c2.getColumnIndex("datid"));
                        LastInterTriggerID=c2.getString(c2.getColumnIndex("itid"));
                        LastDiseaseTriggerID=c2.getString(c2.getColumnIndex("dstid"));
                        LastDrugSynTriggerID=c2.getString(c2.getColumnIndex("dsytid"));
                        LastTOCTriggerID=c2.getString(c2.getColumnIndex("jtid"));
                        updDbHelper.updateNote(Id,date.toString(),LastDrugTriggerID,LastAssignDrugTriggerID,LastInterTriggerID,LastDiseaseTriggerID,LastConfTriggerID,
                                LastDrugSynTriggerID,LastTOCTriggerID);

                        // The working copies are brought in line with what was just stored.
                        drugtriggerid=LastDrugTriggerID;
                        assigndrugtriggerid=LastAssignDrugTriggerID;
                        intertriggerid=LastInterTriggerID;
                        diseasetriggerid=LastDiseaseTriggerID;
                        conftriggerid=LastConfTriggerID;
                        drugsyntriggerid=LastDrugSynTriggerID;
                        journaltoctriggerid=LastTOCTriggerID;



                    }

                    c2.close();
                    updDbHelper.close();
                }


                // The due time is saved only when every step above has completed without an
                // exception, using the same pattern and one-day rule as the upcoming task.
                String dateTimeFormat = "dd/MM/yyyy HH:mm:ss";
                DateFormat sdf = new SimpleDateFormat(dateTimeFormat);


                Date CurrentDateAndTime= new Date();
                Calendar cal = Calendar.getInstance();
                cal.setTime(CurrentDateAndTime);
                cal.add(Calendar.DAY_OF_MONTH, 1);
                Date SetUpdateNextTime = cal.getTime();
                savePreferences("ConferenceAbstractesLastUpdatedTime", sdf.format(SetUpdateNextTime));

            } catch (Exception e) {
                // Logged only. Any rows already inserted or patched stay in place, the due time is
                // not saved, and the tab retries when it next opens.
                Log.w("HTTP3:", e);

            }


            return null;
        }

        protected void onPostExecute(Void unused) {

            // Same as the upcoming task: the handler binds the list to what the tables hold now.
            myHandler_Abstracts.sendEmptyMessage(0);

        }

    }


}
