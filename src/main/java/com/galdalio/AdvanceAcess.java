/*
 * Shows a list of journal articles under the title "Advance Access". On creation it styles the
 * action bar, marks a notification menu entry read, cancels the notification that launched it,
 * inflates its layout into the content frame and starts a background task that downloads XML from
 * a server page. The task stores the raw XML in the shared field xml, then posts work to the UI
 * thread, where loadrecent parses it into section headers and entry rows. populateList builds the
 * same kind of rows from the local journal database instead. Both fill the shared items list,
 * which onItemClick indexes by position to open an article's detail screen with its web and share
 * links when a network is up.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.NotificationManager;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Inherits the drawer, banner and menu helpers (setBanner, menuRun, mDrawerToggle) from
 * MainActivity, and listens for taps on its own article list.
 */
public class AdvanceAcess extends MainActivity implements AdapterView.OnItemClickListener {
    /**
     * XML tag names that loadrecent reads from each Article element. Tag lookup is case-sensitive,
     * which is why KEY_Status is the lower-case "status".
     */
    static final String KEY_Advacnce_Access = "Advacnce_Access";
    static final String KEY_Article = "Article";
    static final String KEY_ArtId = "ArtId";
    static final String KEY_ArtCatId = "ArtCatId";
    static final String KEY_ArtCatName = "ArtCatName";
    static final String KEY_ArtTitle = "ArtTitle";
    static final String KEY_ArtAuthors = "ArtAuthors";
    static final String KEY_ArtLinks = "ArtLinks";
    static final String KEY_ArtDate = "ArtDate";
    static final String KEY_ArtIssueMonthYear = "ArtIssueMonthYear";
    static final String KEY_ArtIssueYear = "ArtIssueYear";
    static final String KEY_ArtCode = "ArtCode";
    static final String KEY_ArtVolume = "ArtVolume";
    static final String KEY_ArtIssue = "ArtIssue";
    static final String KEY_AuthDetails = "AuthDetails";
    static final String KEY_Supplement = "Supplement";
    static final String KEY_Status = "status";
    static final String KEY_DoiNo = "DoiNo";
    static final String KEY_Reportid = "Reportid";
    static final String KEY_Teachid = "Teachid";
    static final String KEY_Galid = "Galid";
    static final String KEY_TblType = "TblType";
    static final String KEY_Type = "Type";
    FrameLayout content;
    /**
     * Raw server response, written by the background task and read by loadrecent on the UI thread.
     * It holds no data until the download in doInBackground has returned.
     */
    String xml;
    String qid;
    String reason;
    View rootView;
    private String drugtriggerid, assigndrugtriggerid, intertriggerid, diseasetriggerid, conftriggerid,
            drugsyntriggerid, journaltoctriggerid;
    private ListView listView;
    /**
     * The list view in rootView that gets the adapter and click listener in both loadrecent and
     * populateList.
     */
    private ListView listview;
    private JournalDBAdapter mJournalDBHelper;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Opaque grey in ARGB, used for the starting layer of the action bar crossfade before onCreate
     * replaces it with the theme color.
     */
    private int currentColor = 0xFF666666;
    /**
     * Mixed header rows (CurrentSectionItem) and article rows (CurrentEntryItem), in display
     * order, so an adapter position is also an index into this list. loadrecent only appends to
     * it, while populateList clears it first.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    private CurrentEntryAdapter adapter = null;
    int totaldrugs = 0, totalinters = 0, totaldiseasecat = 0, totaldisease = 0,
            totalconfabstype = 0, totalconfablectures = 0, totalconfreports = 0,
            totalupcomingconf = 0, totalvideocat = 0, totalvideos = 0, totalmedequtypes = 0,
            totalmedequreports = 0, totaldoccategories = 0, totalparcategories = 0,
            totalfaqcategories = 0, totalpoidrugs = 0, totaladrisdrugs = 0, totaldrugcat = 0,
            totaldrugcatassign = 0, totaldrugSyn = 0, totaljournalcat = 0, totaljournal = 0;
    int progressBarStatus = 0;
    boolean stopcancel = false;
    boolean CancelRun = false;
    int updateionprocess = 1;
    int entry = 0;
    private String LastDrugTriggerID = "0";
    private String LastAssignDrugTriggerID = "0";
    private String LastInterTriggerID = "0";
    private String LastDiseaseTriggerID = "0";
    private String LastConfTriggerID = "0";
    private String LastDrugSynTriggerID = "0";
    private String LastTOCTriggerID = "0";
    private Handler progressBarHandler = new Handler();
    /**
     * Server page whose XML response holds the article list, built from the host returned by
     * ServerHost.
     */
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Update/advance_access.aspx";
    ProgressBar progressBar = null;
    private boolean dbCleared15 = false;
    /**
     * Sends a drawable's redraw requests to the action bar background, and its scheduled animation
     * frames to handler, posting or removing them by Runnable.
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
    RelativeLayout qofdaylyout, qofdayspinner;
    FrameLayout qofday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The platform applies setStatusBarColor only when the window draws system bar backgrounds
        // and the translucent status flag is cleared, so both flag calls come first.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Grey color over the shared bottom drawable forms the "before" image of the crossfade.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] oldLayers = new Drawable[]{oldColor, oldBottom};
        oldBackground = new LayerDrawable(oldLayers);

        // Setting the new actionbar color here:
        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The same bottom drawable over the new teal color forms the "after" image.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(ld);
        // Crossfade between the old actionbar color and the new one
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground,
                ld
        });

        // The TransitionDrawable starts on its first layer and fades to the second; with 20 ms the
        // change is close to instant.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Kept as the new starting background, so any later crossfade begins from the current teal
        // rather than the grey.
        oldBackground = ld;

        setBanner("CIH");
        // Marks drawer entry 18 as checked so the side menu shows this screen as selected.
        int menuView = 18;

        final ListView lv = (ListView) findViewById(R.id.left_drawer);
        lv.setItemChecked(menuView, true);

        // Opens the notification database, sets the "NT" menu entry to read ("1") and closes it
        // again straight away.
        NotificationsInAppDBAdapter notidb = new NotificationsInAppDBAdapter(this);
        notidb.Open();
        notidb.updateNotificationMenuRead("NT", "1");
        notidb.close();

        getSupportActionBar().setTitle("Advance Access");
         DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Swaps the action bar title while the drawer is open and back when it closes. Opening
        // also calls menuRun with the same entry 18 checked above.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Advance Access");
                invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Journal Reader");
                invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
                menuRun(18, "CI", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it gets no layout params here; it is attached to the content
        // frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.advance_access, null, false);

        // Cancels the notification whose id came in the "NotifID" extra. When the activity starts
        // with no extras, getExtras() returns null and the resulting exception is swallowed, so a
        // normal launch simply skips this.
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(AdvanceAcess.NOTIFICATION_SERVICE);
            int notif_id1 = getIntent().getExtras().getInt("NotifID");
            notificationManager.cancel(notif_id1);
        } catch (Exception e) {
        }

        // These views must be looked up before the task starts, because ProgressTask.onPreExecute
        // uses progressBar and the two layouts at once.
        listview = (ListView) rootView.findViewById(R.id.listView_main);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
        qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
        qofday = (FrameLayout) rootView.findViewById(R.id.qofday);
        // Starts the download; the rest of onCreate goes on without waiting for it.
        new ProgressTask().execute();

        int yr = Calendar.getInstance().get(Calendar.YEAR);
        int mth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        String curr_mth = "";
        if (yr > 2013) {
            if ((mth >= 1) && (mth <= 3)) {
                curr_mth = "January-March";
            } else if ((mth >= 4) && (mth <= 6)) {
                curr_mth = "April-June";
            } else if ((mth >= 7) && (mth <= 9)) {
                curr_mth = "July-September";
            } else if ((mth >= 10) && (mth <= 12)) {
                curr_mth = "October-December";
            } else {
                curr_mth = "January-March";
            }
        } else {
            if (mth == 1) {
                curr_mth = "January";
            } else if (mth == 2) {
                curr_mth = "February";
            } else if (mth == 3) {
                curr_mth = "March";
            } else if (mth == 4) {
                curr_mth = "April";
            } else if (mth == 5) {
                curr_mth = "May";
            } else if (mth == 6) {
                curr_mth = "June";
            } else if (mth == 7) {
                curr_mth = "July";
            } else if (mth == 8) {
                curr_mth = "August";
            } else if (mth == 9) {
                curr_mth = "September";
            } else if (mth == 10) {
                curr_mth = "October";
            } else if (mth == 11) {
                curr_mth = "November";
            } else if (mth == 12) {
                curr_mth = "December";
            } else {
                curr_mth = "January-March";
            }
        }
        String curr_yr = String.valueOf(yr);
        if (curr_mth.equals("January-March")) {
            yr = yr - 1;
            curr_yr = String.valueOf(yr);
        } else if (curr_mth.equals("April-June")) {

        } else if (curr_mth.equals("July-September")) {
        } else if (curr_mth.equals("October-December")) {
        }

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 puts the inflated layout first among the content frame's children, so it is
        // drawn beneath any views already there.
        content.addView(rootView, 0);

    }

    /**
     * Turns the downloaded XML into list rows. Before each article whose ArtCatId differs from the
     * last one seen, it adds a section header with that category's name. The running id starts at
     * "0", so the first article gets a header unless its category is "0". For example, category
     * ids 5, 5, 7 give: header, entry, entry, header, entry. The view argument is used only for
     * lookups; the adapter always goes to listview.
     */
    public void loadrecent(View view) {
        listView = (ListView) view.findViewById(R.id.video_list);
        try {
            ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();
            XMLParser parser = new XMLParser();
            EditText search_in = (EditText) view.findViewById(R.id.txt_query);

            Document doc = parser.getDomElement(xml);
            // getElementsByTagName matches Article elements at any depth, in document order, and
            // that order fixes the order of the rows.
            NodeList nl = doc.getElementsByTagName(KEY_Article);

            // looping through all article nodes <Article>
            String artid = "", title = "", authors = "", links = "",
                    atrdate = "", issuemonth = "", issuyr = "", arart = "",
                    volume = "", issue = "", authdetails = "", supplement = "",
                    status = "", doiname = "", arcatid = "0", arcurid = "0";
            String artcatid = "";
            String artcatname = "";
            String artlinks = "";
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                // reading each child node value
                artid = parser.getValue(e, KEY_ArtId);
                artcatid = parser.getValue(e, KEY_ArtCatId);
                artcatname = parser.getValue(e, KEY_ArtCatName);
                title = parser.getValue(e, KEY_ArtTitle);
                authors = parser.getValue(e, KEY_ArtAuthors);
                links = parser.getValue(e, KEY_ArtLinks);
                atrdate = parser.getValue(e, KEY_ArtDate);
                issuemonth = parser.getValue(e, KEY_ArtIssueMonthYear);
                issuyr = parser.getValue(e, KEY_ArtIssueYear);
                arart = parser.getValue(e, KEY_ArtCode);
                volume = parser.getValue(e, KEY_ArtVolume);
                issue = parser.getValue(e, KEY_ArtIssue);
                authdetails = parser.getValue(e, KEY_AuthDetails);
                supplement = parser.getValue(e, KEY_Supplement);
                status = parser.getValue(e, KEY_Status);
                doiname = parser.getValue(e, KEY_DoiNo);
                String reportid = parser.getValue(e, KEY_Reportid);
                String Type = parser.getValue(e, KEY_Type);
                String TblType = parser.getValue(e, KEY_TblType);
                String Galid = parser.getValue(e, KEY_Galid);
                String Teachid = parser.getValue(e, KEY_Teachid);
                if (!artcatid.equals(arcurid)) {
                    arcurid = artcatid;
                    items.add(new CurrentSectionItem(artcatname));
                }

                // Builds the issue line. For example, volume 12, issue 3, month "May" and year
                // "2020" give "Volume 12, Issue  3, May, 2020", with two spaces after "Issue".
                String monyr = "";
                monyr = "Volume " + volume;
                monyr = monyr + ", Issue  " + issue;
                monyr = monyr + ", " + issuemonth;
                monyr = monyr + ", " + issuyr;

                // Only the trimmed value "1" counts as a supplement; any other value adds no
                // suffix.
                if (supplement.trim().equals("1")) {
                    monyr = monyr + " (Supplement)";
                }
                // The type is compared after upper-casing, so "c" and "C" take the same branch.
                if (Type.toUpperCase().equals("C")) {
                    if (reportid.equals("")) {
                        links = "https://docs.google.com/gview?embedded=true&url=";
                        artlinks = "";
                    } else {
                        // links points at the app's full-text page, with every id passed as a
                        // query parameter as-is. artlinks builds a path instead, with getifzero
                        // putting "0" in place of empty ids so that no path segment is blank.
                        links = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid=" + artid + "&type=" + Type + "&tid=" + Teachid + "&imgid=" + Galid + "&reportid=" + reportid + "&tbltype=" + TblType;
                        artlinks = "https://www.journal-site.example/journal/view/fulltext-articles/" + artid + "/" + Type + "/" + getifzero(Teachid) + "/" + getifzero(Galid) + "/" + getifzero(reportid) + "/" + getifzero(TblType);
                    }
                } else {
                    links = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid=" + artid + "&type=" + Type + "&tid=" + Teachid + "&imgid=" + Galid + "&reportid=" + reportid + "&tbltype=" + TblType;
                    artlinks = "https://www.journal-site.example/journal/view/fulltext-articles/" + artid + "/" + Type + "/" + getifzero(Teachid) + "/" + getifzero(Galid) + "/" + getifzero(reportid) + "/" + getifzero(TblType);
                }

                // Passes the display texts, then the in-app link and then the path link, in the
                // order the CurrentEntryItem constructor takes them.
                items.add(new CurrentEntryItem(title, authors, authdetails, monyr, links,
                        artlinks));
            }

            // The adapter wraps the items list itself, so the row indexes seen in onItemClick
            // match the indexes of items.
            adapter = new CurrentEntryAdapter(AdvanceAcess.this, items, false);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(AdvanceAcess.this);
        } catch (Exception e) {
            AlertDialog.Builder builder;
            try {
                builder = new AlertDialog.Builder(AdvanceAcess.this);
                builder.setTitle("Advance Access");
                builder.setMessage("You have no Internet access or limited connectivity. Please try again.");
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                builder.show();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped row straight from items by the adapter position.
        CurrentEntryItem item = (CurrentEntryItem) items.get(position);

        // Rows with an empty artlink do nothing on tap. Otherwise the detail screen gets artlink
        // as its page URL and sharelink as its share URL, but only when a network is connected; if
        // not, a short toast appears.
        if (!item.artlink.equals("")) {
            if (isNetworkAvailable()) {
                Intent i = new Intent(AdvanceAcess.this, JournalDetails.class);
                i.putExtra("title", item.title);
                i.putExtra("weburl", item.artlink);
                // The header color passed on is the same teal used for this screen's action bar.
                i.putExtra("hdcolor", "#FF097679");
                i.putExtra("from", "AdvanceAcess");
                i.putExtra("share_url", item.sharelink);
                startActivity(i);
            } else {
                Toast toast = Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }


    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Rebuilds the list from the local journal database for one type and year. For each category
     * row (id in column 1, name in column 2) it adds a header and then that category's articles. A
     * category with no articles still gets its header. The local helper hides the mJournalDBHelper
     * field, so the field is left as it was.
     */
    public void populateList(String type, String year) {
        JournalDBAdapter mJournalDBHelper = new JournalDBAdapter(this);
        mJournalDBHelper.Open();
        Cursor cursor = mJournalDBHelper.fetchAllCategoryByMonthYear(type, year);
        // Every loop here moves to the first row and then steps with moveToNext a count number of
        // times; an empty cursor has count 0, so its loop body never runs.
        cursor.moveToFirst();
        // Clearing first makes a repeat call replace the rows instead of adding to them.
        items.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
            String id = cursor.getString(1);
            String name = cursor.getString(2);
            items.add(new CurrentSectionItem(name));
            Cursor cursor1 = mJournalDBHelper.fetchAllArticlesByMonthYear(type, year, id);
            cursor1.moveToFirst();
            for (int j = 0; j < cursor1.getCount(); j++) {
                String artid = "", title = "", authors = "", links = "", authdetails = "";
                String artlinks = "";
                // Every column follows the same rule: a SQL NULL becomes an empty string, and any
                // other value is trimmed.
                if (!cursor1.isNull(cursor1.getColumnIndex("art_Title"))) {
                    title = cursor1.getString(cursor1.getColumnIndex("art_Title")).trim();
                } else {
                    title = "";
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("art_Authors"))) {
                    authors = cursor1.getString(cursor1.getColumnIndex("art_Authors")).trim();
                } else {
                    authors = "";
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("auth_details"))) {
                    authdetails = cursor1.getString(cursor1.getColumnIndex("auth_details")).trim();
                } else {
                    authdetails = "";
                }
                // Unlike loadrecent, the year is joined with a space, and null parts are left out.
                // For example, volume 12, issue 3, "May" and "2020" give "Volume 12, Issue  3, May
                // 2020". If volume is null, the text starts with ", Issue".
                String monyr = "";
                if (!cursor1.isNull(cursor1.getColumnIndex("art_volume"))) {
                    monyr = "Volume " + cursor1.getString(cursor1.getColumnIndex("art_volume")).trim();
                } else {
                    monyr = "";
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("art_issue"))) {
                    monyr = monyr + ", Issue  " + cursor1.getString(cursor1.getColumnIndex("art_issue")).trim();
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("art_issue_month_year"))) {
                    monyr = monyr + ", " + cursor1.getString(cursor1.getColumnIndex("art_issue_month_year")).trim();
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("art_issue_year"))) {
                    monyr = monyr + " " + cursor1.getString(cursor1.getColumnIndex("art_issue_year")).trim();
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("supplement"))) {
                    if (cursor1.getString(cursor1.getColumnIndex("supplement")).trim().equals("1")) {
                        monyr = monyr + " (Supplement)";
                    }
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("art_id"))) {
                    artid = cursor1.getString(cursor1.getColumnIndex("art_id")).trim();
                } else {
                    artid = "";
                }
                if (!cursor1.isNull(cursor1.getColumnIndex("art_links"))) {
                    links = cursor1.getString(cursor1.getColumnIndex("art_links")).trim();
                } else {
                    links = "";
                }
                String Type = "";
                if (!cursor1.isNull(cursor1.getColumnIndex("type"))) {
                    Type = cursor1.getString(cursor1.getColumnIndex("type")).trim();
                } else {
                    Type = "";
                }
                String reportid = "";
                if (!cursor1.isNull(cursor1.getColumnIndex("reportid"))) {
                    reportid = cursor1.getString(cursor1.getColumnIndex("reportid")).trim();
                } else {
                    reportid = "";
                }
                String Teachid = "";
                if (!cursor1.isNull(cursor1.getColumnIndex("teachid"))) {
                    Teachid = cursor1.getString(cursor1.getColumnIndex("teachid")).trim();
                } else {
                    Teachid = "";
                }
                String Galid = "";
                if (!cursor1.isNull(cursor1.getColumnIndex("galid"))) {
                    Galid = cursor1.getString(cursor1.getColumnIndex("galid")).trim();
                } else {
                    Galid = "";
                }
                String TblType = "";
                if (!cursor1.isNull(cursor1.getColumnIndex("tbltype"))) {
                    TblType = cursor1.getString(cursor1.getColumnIndex("tbltype")).trim();
                } else {
                    TblType = "";
                }
                // There are three cases. A type "C" row with no report id opens the stored link
                // through the embedded document viewer and shares that raw link. Any other row
                // gets the app full-text page and the path share link.
                if (Type.toUpperCase().equals("C")) {
                    if (reportid.equals("")) {
                        // the raw link is kept as the share link
                        artlinks = links;
                        // Only type "C" rows without a report id go through the document viewer,
                        // with the stored link appended encoded.
                        links = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(links);
                    } else {
                        links = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid=" + artid + "&type=" + Type + "&tid=" + Teachid + "&imgid=" + Galid + "&reportid=" + reportid + "&tbltype=" + TblType;
                        artlinks = "https://www.journal-site.example/journal/view/fulltext-articles/" + artid + "/" + Type + "/" + getifzero(Teachid) + "/" + getifzero(Galid) + "/" + getifzero(reportid) + "/" + getifzero(TblType);
                    }
                } else {
                    links = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid=" + artid + "&type=" + Type + "&tid=" + Teachid + "&imgid=" + Galid + "&reportid=" + reportid + "&tbltype=" + TblType;
                    artlinks = "https://www.journal-site.example/journal/view/fulltext-articles/" + artid + "/" + Type + "/" + getifzero(Teachid) + "/" + getifzero(Galid) + "/" + getifzero(reportid) + "/" + getifzero(TblType);
                }
                items.add(new CurrentEntryItem(title, authors, authdetails, monyr, links, artlinks));
                cursor1.moveToNext();
            }
            // Each article cursor is closed before the next category opens a new one, so at most
            // two cursors are open at the same time.
            cursor1.close();
            cursor.moveToNext();
        }
        cursor.close();
        // The adapter is set only after both cursors are done, so the list shows the whole rebuilt
        // set at once; the helper is closed last.
        adapter = new CurrentEntryAdapter(AdvanceAcess.this, items, false);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(AdvanceAcess.this);
        mJournalDBHelper.close();
    }

    /**
     * Returns "0" for an empty id and the id unchanged otherwise, so "" gives "0" and "14" gives
     * "14". A null id would throw at equals.
     */
    private String getifzero(String id) {
        String result = id;
        if (id.equals("")) {
            result = "0";
        }
        return result;
    }

    /**
     * Runs the download on a worker thread and switches the spinner and the content layout around
     * it. Its two layout fields are looked up when the task is built in onCreate, so they point at
     * the same views as the activity's fields.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        final RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
        final RelativeLayout qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

        @Override
        protected void onPreExecute() {
            // Shows the spinner and hides the article layout while the download runs.
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            qofdaylyout.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hides the spinner and shows the article layout again.
            progressBar.setVisibility(View.GONE);
            qofdayspinner.setVisibility(View.GONE);
            qofdaylyout.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The download runs on the task's background thread, because it is network I/O; its
            // result goes into the shared xml field.
            XMLParser parser = new XMLParser();
            xml = parser.getXmlFromUrl(URL); // getting XML from URL
            // A further thread posts a runnable to the UI thread, because loadrecent and the
            // dialog create and change views, which is allowed only on the UI thread.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The network is checked after the download has returned. With no
                                // connection, the article layout is hidden and a dialog is shown
                                // instead of parsing.
                                if (isNetworkAvailable()) {
                                    loadrecent(rootView);
                                } else {
                                    try {
                                        final RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
                                        qofdaylyout.setVisibility(View.GONE);
                                        AlertDialog.Builder builder2 = new AlertDialog.Builder(rootView.getContext());
                                        builder2.setTitle("Current Issue");
                                        builder2.setMessage("Internet connectivity currently not available to load this section.");
                                        builder2.setPositiveButton(android.R.string.ok,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                    }
                                                });
                                        builder2.show();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });
            t.start();
            // The task ends as soon as the posting thread starts, so onPostExecute is not tied to
            // when loadrecent runs.
            return null;
        }

    }
}
