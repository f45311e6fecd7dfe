/*
 * Lets the user pick a year and month of journal issues from a local database, then lists that
 * issue's articles grouped under category headers. onCreate updates a notification menu entry,
 * tints the action bar with a colour transition, fills the year spinner and the month spinner, and
 * wires their listeners. Each selection change rebuilds the list through populateList, which reads
 * categories and articles for the chosen month and year. It turns each row into a section or
 * article item carrying a full-text URL and a share URL. Tapping an article opens it in
 * JournalDetails, but only while a network is connected.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the superclass for mDrawerToggle, mDrawerLayout, the content frame and setBanner, and
 * acts as its own click listener for the article list.
 */
public class ArchivesList extends MainActivity implements AdapterView.OnItemClickListener{
    public static final String TAG = "ArchivesList";
    View rootView;
    FrameLayout content;
    private Spinner spinner1, spinner2;
    private ListView listview;
    ProgressDialog myDialog;
    ProgressBar progressBar;
    boolean cancel = false;
    private TextView issue_label;
    /**
     * Holds section headers and articles in display order, so a list row's position is its index
     * here; populateList clears and refills it, and onItemClick reads it by position.
     */
    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Runs the scheduled work that drawableCallback passes on for an animating drawable.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts grey so the first action bar background can fade from it; onCreate then replaces it
     * with the teal header colour.
     */
    private int currentColor = 0xFF666666;
    /**
     * Replaced with a new adapter on every populateList call rather than updated in place.
     */
    private JournalItemAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the notification database only for this single update, keyed "AR" with value "1",
        // and closes it straight away.
        NotificationsInAppDBAdapter dBAdapter = new NotificationsInAppDBAdapter(this);
        dBAdapter.Open();
        dBAdapter.updateNotificationMenuRead ("AR", "1");
        dBAdapter.close();

        getSupportActionBar().setTitle("Archives");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Turns off the drawer icon so the home button shows as an up arrow.
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        //Color the status bar
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // The starting background layers the grey colour under the bottom drawable; the target
        // background at 82 uses the same layering with teal, so only the colour changes during the
        // fade.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        oldBackground = ld;

        // set new
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] {	colorDrawable2, bottomDrawable2 });

        getSupportActionBar().setBackgroundDrawable(ld2);

        // Fades from the grey layer to the teal layer; startTransition(20) runs the fade over 20
        // milliseconds.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the teal background as the starting point for any later transition.
        oldBackground = ld2;

        setBanner("ARH");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it is attached to the content frame further down, after the
        // spinners and list have been set up.
        rootView = inflater.inflate(R.layout.archive_list, null, false);


        spinner1 = (Spinner) rootView.findViewById(R.id.spinnerYear);
        spinner2 = (Spinner) rootView.findViewById(R.id.spinnerMonth);
        listview = (ListView) rootView.findViewById(R.id.listView_main);
        issue_label = (TextView) rootView.findViewById(R.id.issue_label);

        JournalDBAdapter jData = new JournalDBAdapter(rootView.getContext());
        jData.Open();
        Cursor cursor =  jData.fetchAllYears();
        List<String> list = new ArrayList<String>();
        // Walks every year row and keeps only years above 2005. For example, rows "2004", "2006"
        // and "2010" give the list ["2006", "2010"]. A non-numeric year would make parseInt throw
        // NumberFormatException.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++)
        {
            if(Integer.parseInt(cursor.getString(0)) > 2005) {
                list.add(cursor.getString(0));
            }
            cursor.moveToNext();
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item1, list);
        adapter1.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(adapter1);
        spinner1.setSelection(0);

        // Fills the month spinner for the first year up front, so it already holds data before any
        // listener runs.
        String sel = (String) spinner1.getItemAtPosition(spinner1.getSelectedItemPosition());
        Cursor cursorMonth =  jData.fetchAllMonths(sel);
        List<String> listMonth = new ArrayList<String>();

        cursorMonth.moveToFirst();
        for (int i = 0; i < cursorMonth.getCount(); i++)
        {
            listMonth.add(cursorMonth.getString(0));
            cursorMonth.moveToNext();
        }
        ArrayAdapter<String> adapterMonth1 = new ArrayAdapter<String>(this, R.layout.spinner_item1, listMonth);
        adapterMonth1.setDropDownViewResource(R.layout.spinner_item);
        spinner2.setAdapter(adapterMonth1);

        jData.close();

        // A year change reloads the months for that year before the list is rebuilt, because
        // populateList reads both spinners.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                JournalDBAdapter jData = new JournalDBAdapter(rootView.getContext());
                jData.Open();
                String selectedText = (String) spinner1.getItemAtPosition(spinner1.getSelectedItemPosition());

                Cursor  cursor =  jData.fetchAllMonths(selectedText);
                List<String> list = new ArrayList<String>();
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    list.add(cursor.getString(0));
                    cursor.moveToNext();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ArchivesList.this, R.layout.spinner_item1, list);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                // Setting a new adapter moves the month spinner back to its first entry whenever
                // it has items, so on a later year change the list shows the first month.
                spinner2.setAdapter(adapter);

                jData.close();

                // on the first load, preselect the last month of the year
                if(!firstload){
                    spinner2.setSelection(spinner2.getCount()-1);
                    firstload=true;
                }

                populateList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // A month change rebuilds the list for the year currently selected.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                populateList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Spinners report their selection once they are laid out, so the listeners above fill the
        // list after the view is shown.
        spinner1.setSelection(0);

        content = (FrameLayout) findViewById(R.id.content);

        // Index 0 places the archive view beneath any other children already in the content frame.
        content.addView(rootView, 0);

        // Replaces the inherited toggle. Closing the drawer restores the "Archives" title and
        // opening it shows the app name; each call to invalidateOptionsMenu rebuilds the options
        // menu.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Archives");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * As a drawable's callback, it re-sets the drawable as the action bar background on each
     * invalidation, and runs its animation steps through handler at uptime-based times.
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
     * Acts only on articles whose link is non-empty. It passes the title, the link, the share URL,
     * a source tag and the same teal header colour used above to JournalDetails.
     */
    public void onItemClick(AdapterView a, View v, int position, long id) {
        JournalItem j = (JournalItem)items.get(position);
        if (!j.artlink.equals(""))
        {
            if (isNetworkAvailable()) {
                Intent intent = new Intent(this, JournalDetails.class);
                intent.putExtra("title", j.title);
                intent.putExtra("weburl", j.artlink);
                intent.putExtra("hdcolor", "#FF097679");
                intent.putExtra("from","CurrentIssueOnline");
                intent.putExtra("share_url",j.sharelink);
                startActivity(intent);
            }
            else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean firstload=false;
    /**
     * Reads the selected year and month from the spinners, then queries categories and, for each
     * category, its articles. Each category adds a SectionItem followed by its JournalItems, and
     * the finished items list is bound to the list view.
     */
    public void populateList() {
        // Cleared here so that the first non-empty citation of this rebuild fills the label at
        // 289.
        issue_label.setText("");
        JournalDBAdapter jData = new JournalDBAdapter(rootView.getContext());
        jData.Open();

        String sel = (String)spinner1.getItemAtPosition(spinner1.getSelectedItemPosition());
        String sel2 = (String)spinner2.getItemAtPosition(spinner2.getSelectedItemPosition());
        String cat_id="";
        String cat_title="";
        // The month is passed before the year, in the same order used for the article query at
        // 269.
        Cursor cursor0 =  jData.fetchAllCategoryByMonthYear(sel2, sel);

        cursor0.moveToFirst();

        items.clear();
        for (int j = 0; j < cursor0.getCount(); j++) {

            // Column 1 is the category id used to query its articles, and column 2 is the header
            // text.
            cat_id = cursor0.getString(1);
            cat_title = cursor0.getString(2);
            SectionItem sItem = null;
            sItem = new SectionItem(cat_title);
            items.add(sItem);

            Cursor cursor =  jData.fetchAllArticlesByMonthYear(sel2, sel, cat_id);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++)
            {
                String title = "", author = "", affiliation = "", citation = "", weburl = "", sharelink="";
                String volume = "", issue = "", issue_month_year = "", issue_year = "", doi = "";

                if (!cursor.isNull(cursor.getColumnIndex("art_Title")))       title = cursor.getString(cursor.getColumnIndex("art_Title")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_Authors")))     author = cursor.getString(cursor.getColumnIndex("art_Authors")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("auth_details")))    affiliation = cursor.getString(cursor.getColumnIndex("auth_details")).trim();

                // Builds the citation from optional parts. Volume "12", issue "3", month-year
                // "March", year "2015" and supplement "1" give "Volume 12, Issue 3, March 2015
                // Supplement". If the volume is null, the text starts with ", Issue".
                if (!cursor.isNull(cursor.getColumnIndex("art_volume")))      citation = "Volume " + cursor.getString(cursor.getColumnIndex("art_volume")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_issue")))       citation += ", Issue " + cursor.getString(cursor.getColumnIndex("art_issue")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_issue_month_year")))    citation += ", " + cursor.getString(cursor.getColumnIndex("art_issue_month_year")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_issue_year")))  citation += " " + cursor.getString(cursor.getColumnIndex("art_issue_year")).trim();

                if (!cursor.isNull(cursor.getColumnIndex("supplement")))
                    if (cursor.getString(cursor.getColumnIndex("supplement")).trim().equals("1"))
                        citation += " Supplement";

                if (issue_label.getText().equals("")) issue_label.setText(citation);

                String art_id="",art_links="",type="",reportid="",teachid="",galid="",tbltype="";
                if (!cursor.isNull(cursor.getColumnIndex("art_id")))  art_id = cursor.getString(cursor.getColumnIndex("art_id")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_links"))) art_links = cursor.getString(cursor.getColumnIndex("art_links")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("type"))) type = cursor.getString(cursor.getColumnIndex("type")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("reportid"))) reportid = cursor.getString(cursor.getColumnIndex("reportid")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("teachid"))) teachid = cursor.getString(cursor.getColumnIndex("teachid")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("galid"))) galid = cursor.getString(cursor.getColumnIndex("galid")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("tbltype"))) tbltype = cursor.getString(cursor.getColumnIndex("tbltype")).trim();
                // For type "C" (any case), the host is added only when there is a report id; every
                // other type always uses the host.
                String host="";
                if (type.toUpperCase().equals("C")){
                    if (!reportid.equals("")) host = ServerHost.getHost();
                }
                else
                    host = ServerHost.getHost();


                // The same issue fields are stored again one by one, because JournalItem takes
                // them separately from the citation.
                if (!cursor.isNull(cursor.getColumnIndex("art_volume"))) volume = cursor.getString(cursor.getColumnIndex("art_volume")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_issue"))) issue = cursor.getString(cursor.getColumnIndex("art_issue")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_issue_month_year"))) issue_month_year = cursor.getString(cursor.getColumnIndex("art_issue_month_year")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("art_issue_year"))) issue_year = cursor.getString(cursor.getColumnIndex("art_issue_year")).trim();
                if (!cursor.isNull(cursor.getColumnIndex("DOI_NO"))) doi = cursor.getString(cursor.getColumnIndex("DOI_NO")).trim();

                // Type "C" without a report id shows the raw link through the Google Docs viewer
                // and shares it unchanged; every other case uses the full-text page. For example,
                // type "A", art_id "55", galid "7" and the other ids empty give a query with
                // "artid=55&type=A&tid=&imgid=7&reportid=&tbltype=" and a share path ending
                // "/55/A/0/7/0/0".
                if (type.toUpperCase().equals("C")){
                    // without a report id the linked document is shown through the Google Docs viewer
                    if (reportid.equals("")) {
                        // Uri.encode escapes the link so it can sit inside the viewer's url query
                        // parameter.
                        weburl = "https://docs.google.com/gview?embedded=true&url="+Uri.encode(art_links);
                        sharelink = art_links;
                    }
                    else{
                        weburl = host + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid=" + art_id+"&type="+type+"&tid="+teachid+"&imgid="+galid+"&reportid="+reportid+"&tbltype="+tbltype;
                        sharelink = "https://www.galdalio.com/pediatric-journal/view/fulltext-articles/" + art_id + "/" + type + "/" + getifzero(teachid) + "/" + getifzero(galid)+ "/" + getifzero(reportid)+ "/" + getifzero(tbltype);
                    }
                }
                else{
                    weburl = host+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+art_id+"&type="+type+"&tid="+teachid+"&imgid="+galid+"&reportid="+reportid+"&tbltype="+tbltype;
                    sharelink="https://www.galdalio.com/pediatric-journal/view/fulltext-articles/"+art_id+"/"+type+"/"+ getifzero(teachid)+"/"+ getifzero(galid)+"/"+ getifzero(reportid)+"/"+ getifzero(tbltype);
                }

                items.add(new JournalItem(title, author, affiliation, citation, weburl, cat_title, volume, issue, issue_month_year, issue_year, doi, sharelink));
                cursor.moveToNext();
            }
            // Each category's article cursor is closed before moving on to the next category.
            cursor.close();
            cursor0.moveToNext();
        }
        cursor0.close();

        // The click listener is set again along with the new adapter; the database stays open
        // until after both cursors are closed.
        adapter = new JournalItemAdapter(this, items);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(this);

        jData.close();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network exists, which the null check
        // below treats as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Turns an empty id into "0" so that no share-path segment is blank; for example, "" becomes
     * "0" and "7" stays "7". populateList only ever passes values that default to "", so null does
     * not reach it.
     */
    private String getifzero(String text) {
        if (text.equals("")) text="0";
        return text;
    }
}
