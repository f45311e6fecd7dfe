/*
 * Shows a paged list of blog posts for one tag, fetched as XML from the server, and opens a post's
 * detail screen when it is tapped. onCreate reads the tag from the intent extras and the login
 * email from the local login table, builds the screen, and starts the first GrabURL task. The
 * scroll listener starts a further task when the last row is visible and the server reported more
 * pages. Each task appends every BlogDetails element to the parallel section_* lists and to
 * adapter_list, then rebuilds the adapter on the UI thread and reopens the first_list_load gate. A
 * tap reads the same index from every parallel list, so those lists must stay the same length and
 * in parse order.
 */
package com.galdalio;

import android.content.Context;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BlogsByTag extends MainActivity {

    public static final String TAG = "BlogsByTag";
    /**
     * Activities are normally created by the system from an Intent, so an instance made here has
     * no intent extras and no window until the system attaches one.
     */
    public static BlogsByTag newInstance() {
        BlogsByTag BlogsByTag_class = new BlogsByTag();
        return BlogsByTag_class;
    }

    private ProfileDBAdapter ChkNewLogin;
    private LoginDBAdapter ChkLogin;
    private int position;
    private String uemail;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Grey first layer of the action bar fade; onCreate replaces it with the accent colour once
     * the transition is built.
     */
    private int currentColor = 0xFF666666;
    /**
     * One BlogCardItems per parsed post, appended across all pages; each page builds a new adapter
     * over a copy of the whole list.
     */
    private ArrayList<BlogCardItems> adapter_list = new ArrayList<BlogCardItems>();
    private ArrayList<BlogCardItems> section_list1 = new ArrayList<BlogCardItems>();
    /**
     * Parallel lists: index i in every section_* list belongs to the i-th parsed post, matching
     * row i of the list view. The size of section_blogid also serves as the start_from offset of
     * the next request.
     */
    ArrayList<String> section_blogid = new ArrayList<String>();
    ArrayList<String> section_blog_catid = new ArrayList<String>();
    ArrayList<String> section_blog_catname = new ArrayList<String>();
    ArrayList<String> section_blog_title = new ArrayList<String>();
    ArrayList<String> section_blog_text = new ArrayList<String>();
    ArrayList<String> section_blog_text_plain = new ArrayList<String>();
    ArrayList<String> section_blog_image = new ArrayList<String>();
    ArrayList<String> section_blog_by = new ArrayList<String>();
    ArrayList<String> section_blog_on = new ArrayList<String>();
    ArrayList<String> section_blog_status = new ArrayList<String>();
    ArrayList<String> section_blog_username = new ArrayList<String>();
    ArrayList<String> section_blog_like_count = new ArrayList<String>();
    ArrayList<String> section_blog_like_byme = new ArrayList<String>();
    ArrayList<String> section_blog_vote_byme = new ArrayList<String>();
    ArrayList<String> section_blog_my_vote = new ArrayList<String>();
    ArrayList<String> section_blog_vote_up = new ArrayList<String>();
    ArrayList<String> section_blog_vote_down = new ArrayList<String>();
    ArrayList<String> section_blog_replies_count = new ArrayList<String>();
    /**
     * Tags of each post, one inner list per post, at the same index as the other section_* lists.
     */
    ArrayList<ArrayList<BlogTag>> section_blog_tags = new ArrayList<ArrayList<BlogTag>>();
    ArrayList<String> section_blog_add_author = new ArrayList<String>();

    private FrameLayout content;
    ListView listView;
    private Handler progressBarHandler = new Handler();
    /**
     * Number of pages requested so far; it starts at 1 because onCreate's request fetches the
     * first page.
     */
    int pageCount = 1;
    /**
     * Paging gate: false while a page request is outstanding, true once a page is shown or a
     * request fails. onScroll fires many times per gesture, and the gate keeps it from starting
     * overlapping requests.
     */
    boolean first_list_load = false;
    boolean is_last = false;
    /**
     * Taken from PageCount in the latest response; it stays 1 until the first response arrives, so
     * no second page is requested before then.
     */
    int  totalpages=1;
    boolean parentlogin = false;

    /**
     * Set when the login table has no row; uemail then stays unset and goes into the request URL
     * as it is.
     */
    boolean nologin=false;
    String tagid = "0";
    String tagname = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules closing, so without extras the rest of onCreate still runs with
        // the default tagid and tagname.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tagid = extras.getString("tagid");
            tagname = extras.getString("tagname");
        } else {
            finish();
        }

        ListView drawerList = (ListView)findViewById(R.id.left_drawer);
        // Highlights drawer row 16; the same index and the code "PB" go to menuRun when the drawer
        // opens.
        drawerList.setItemChecked(16,true);

        NotificationsInAppDBAdapter ProfileDb = new NotificationsInAppDBAdapter(this);
        // The notification table is opened, updated and closed in one step, so no connection stays
        // open past onCreate.
        ProfileDb.Open();
        ProfileDb.updateNotificationMenuRead("PB", "1");
        ProfileDb.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(16, "PB", false);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button acts as up and is handled through
        // android.R.id.home in onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Blogs in "+tagname);


        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared, hence both flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));


        // Builds a grey layered background and an accent layered background, then fades from the
        // first to the second over 20 ms. The plain layer set on the action bar at the next step
        // is replaced at once by the TransitionDrawable, and oldBackground ends up holding the
        // accent layers.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;

        currentColor = Color.parseColor("#FFD24726");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        getSupportActionBar().setBackgroundDrawable(ld);

        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;


        setBanner("PBI");

        String parent ="False";

        ChkLogin = new LoginDBAdapter(BlogsByTag.this);
        ChkNewLogin = new ProfileDBAdapter(BlogsByTag.this);

        ChkLogin.Open();
        // getString is called without moving the cursor, so when the count is non-zero the cursor
        // returned by fetchalllogin must already sit on a row.
        Cursor lc = ChkLogin.fetchalllogin();
        if (lc.getCount() != 0)
        {
            uemail= lc.getString(lc.getColumnIndex("Email_Id"));

            ChkNewLogin.Open();
            Cursor npn = ChkNewLogin.fetchallProfileDetails();
            if(npn.getCount() != 0)
            {
                // Any failure while reading the parent column sets parentlogin, just as a stored
                // "True" does.
                try {
                    parent = npn.getString(npn.getColumnIndex("parent"));

                    if(parent.equals("True"))
                        parentlogin = true;


                } catch(Exception e) {
                    parentlogin = true;
                }
            }
            npn.close();
            ChkNewLogin.close();


        }else{
            nologin = true;
        }
        lc.close();
        ChkLogin.close();


        // Formats the current instant with pattern "Z". SimpleDateFormat uses the device's default
        // zone, not the calendar's GMT, so in a zone five and a half hours ahead this gives
        // "+0530". Encoding turns it into "%2B0530", so the plus sign is not read as a space by
        // the server.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = cal.getTime();
        DateFormat date = new SimpleDateFormat("Z");
        String offset = Uri.encode(date.format(currentLocalTime));


        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached to the activity's content frame at index 0 at
        // the end of onCreate.
        rootView = inflator.inflate(R.layout.blogfile, null, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
        nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);


        Log.d("position","1");
        qofdayspinner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        listView = (ListView)rootView.findViewById( R.id.previous_list );

        if(isNetworkAvailable()) {
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The URL carries no paging parameter: doInBackground appends start_from from the
            // number of posts already stored, so the same URL serves every page.
            String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs_by_tag.aspx?userid="+Uri.encode(uemail)+"&tagid="+tagid+"&offset="+offset;
            grabURL(url, 0, 0);

            // Adds a loading row under the list; GrabURL removes the view held in footer once the
            // page is shown or the response is empty.
            footer = inflator.inflate(R.layout.progress_bar, null, false);
            listView.addFooterView(footer);
        }
        else {
            nointernet.setVisibility(View.VISIBLE);

        }

        // Tapping the no-internet panel retries the first load with the same URL, but only when a
        // network is connected; otherwise a toast is shown.
        nointernet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isNetworkAvailable()) {
                    nointernet.setVisibility(View.GONE);
                    qofdayspinner.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs_by_tag.aspx?userid="+Uri.encode(uemail)+"&tagid="+tagid+"&offset="+offset;

                    grabURL(url, 0, 0);

                    footer = inflator.inflate(R.layout.progress_bar, null, false);
                    listView.addFooterView(footer);
                }
                else {

                    Toast toast = Toast.makeText(BlogsByTag.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });




        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems) {

                Log.v("Get position 1","--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+" first_list_load:"+first_list_load);
                if (first_list_load) {
                    Log.e("Get position 2","--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+"  is_last ::"+is_last);
                    if (pageCount < totalpages) {
                        Log.e("Get position 3","SDFS");
                        // The last row, which may be the footer, is visible. For example,
                        // firstItem 0 with 8 visible rows out of 8 total passes this check.
                        if (firstItem + visibleItemCount >= totalItems) {
                            // Closes the gate before queuing the request, so further scroll
                            // callbacks during the load start nothing.
                            first_list_load = false;
                            // A zero delay still queues the request until after this scroll
                            // callback returns; pageCount is incremented before the request runs.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("bol baby bol", "Rock and role" + totalItems);
                                    String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs_by_tag.aspx?userid="+Uri.encode(uemail)+"&tagid="+tagid+"&offset="+offset;

                                    // Reassigns the shared footer field, so the later
                                    // removeFooterView call targets this newest loading row.
                                    footer = inflator.inflate(R.layout.progress_bar, null, false);
                                    listView.addFooterView(footer);
                                    // totalItems is passed as the row count at the time paging
                                    // started; the task uses it to scroll back to the first new
                                    // row.
                                    grabURL(url, totalItems, visibleItemCount);
                                }
                            }, 0);
                            pageCount++;
                        }
                    } else {
                        Log.e("hide footer","footer hide");


                    }
                }

            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View menu_row,
                                    int position, long id) {
                // Taps on footer rows at the end of the list are ignored. No header views are
                // added, so any other position indexes the parallel lists directly.
                if (position >= BlogsByTag.this.listView.getCount() - BlogsByTag.this.listView.getFooterViewsCount())
                    return;
                long viewId = listView.getItemIdAtPosition(position);
                String select_blogid = String.valueOf(section_blogid.get(position).toString());
                String select_blog_catid  = String.valueOf(section_blog_catid.get(position).toString());
                String select_blog_catname  = String.valueOf(section_blog_catname.get(position).toString());
                String select_blog_title  = String.valueOf(section_blog_title.get(position).toString());
                String select_blog_text = String.valueOf(section_blog_text.get(position).toString());
                String select_blog_text_plain = String.valueOf(section_blog_text_plain.get(position).toString());
                String select_blog_image = String.valueOf(section_blog_image.get(position).toString());
                String select_blog_by = String.valueOf(section_blog_by.get(position).toString());
                String select_blog_on = String.valueOf(section_blog_on.get(position).toString());
                String select_blog_status = String.valueOf(section_blog_status.get(position).toString());
                String select_blog_username = String.valueOf(section_blog_username.get(position).toString());
                String select_blog_like_count = String.valueOf(section_blog_like_count.get(position).toString());
                String select_blog_like_byme = String.valueOf(section_blog_like_byme.get(position).toString());
                String select_blog_vote_byme = String.valueOf(section_blog_vote_byme.get(position).toString());
                String select_blog_my_vote = String.valueOf(section_blog_my_vote.get(position).toString());
                String select_blog_vote_up = String.valueOf(section_blog_vote_up.get(position).toString());
                String select_blog_vote_down = String.valueOf(section_blog_vote_down.get(position).toString());
                String select_blog_replies_count = String.valueOf(section_blog_replies_count.get(position).toString());
                String select_blog_add_author = String.valueOf(section_blog_add_author.get(position).toString());
                ArrayList<BlogTag> tags = new ArrayList<BlogTag>();
                tags = section_blog_tags.get(position);

                Log.d("String", select_blog_catid + ":" + select_blog_catid + ":" + select_blog_catname + ":" + select_blog_title + ":" + select_blog_text + ":" + select_blog_image + ":" + select_blog_by + ":" + select_blog_on + ":" + select_blog_status + ":" + select_blog_username + ":" + select_blog_like_count + ":" + select_blog_like_byme);
                Bundle bundle = new Bundle();
                bundle.putString("blogid", select_blogid);
                bundle.putString("blog_catid", select_blog_catid);
                bundle.putString("blog_catname", select_blog_catname);
                bundle.putString("blog_title", select_blog_title);
                bundle.putString("blog_text", select_blog_text);
                bundle.putString("blog_text_plain", select_blog_text_plain);
                bundle.putString("blog_image", select_blog_image);
                bundle.putString("blog_by", select_blog_by);
                bundle.putString("blog_on", select_blog_on);
                bundle.putString("blog_status", select_blog_status);
                bundle.putString("blog_username", select_blog_username);
                bundle.putString("blog_like_count", select_blog_like_count);
                bundle.putString("blog_like_byme", select_blog_like_byme);
                bundle.putString("blog_vote_byme", select_blog_vote_byme);
                bundle.putString("blog_my_vote", select_blog_my_vote);
                bundle.putString("blog_vote_up", select_blog_vote_up);
                bundle.putString("blog_vote_down", select_blog_vote_down);
                bundle.putString("blog_replies_count", select_blog_replies_count);
                bundle.putString("blog_add_author", select_blog_add_author);
                // BlogTag must be Parcelable for this call to compile; the detail screen receives
                // the tag list under "tagslist".
                bundle.putParcelableArrayList("tagslist", tags);
                Intent i = new Intent(BlogsByTag.this, BlogDescribe.class);
                i.putExtras(bundle);

                startActivity(i);

            }
        });

        // R.id.content is looked up in the activity's own layout; the inflated blog view goes in
        // front at index 0.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView,0);
    }

    ProgressBar progressBar;
    RelativeLayout qofdayspinner;
    RelativeLayout nointernet;

    FrameLayout qofday;
    RelativeLayout qofdaylyout;
    View rootView;
    /**
     * Each call makes a new task because an AsyncTask instance can execute only once. param1 is
     * the list's item count when paging started, 0 on the first load.
     */
    public void grabURL(String url, int param1, int param2) {
        Log.d("Android Spinner", url);
        GrabURL task = new GrabURL();
        task.totalItems = param1;
        task.visibleItems = param2;
        task.execute(new String[] { url });
    }
    View footer,footer1;

    private class GrabURL extends AsyncTask<String, Void, String> {
        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;

        public int totalItems = 0;
        public int visibleItems = 0;
        /**
         * Holds the exception message on failure; it stays null on success, so a successful run
         * returns null.
         */
        private String content = null;
        private boolean error = false;

        @Override
        protected void onPreExecute() {
            // Looks the spinner views up again from rootView before showing them, since this runs
            // on the UI thread before the background work.
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // doInBackground(Params... params)
        // Override this method to perform a computation on a background thread.
        protected String doInBackground(String... urls) {
            try {

                String xml_url = urls[0];
                XMLParser parser = new XMLParser();
                int tot= totalItems;
                String xml ="";
                // start_from is the number of posts already stored. After two pages of 10 posts,
                // for example, the URL ends with "&start_from=20".
                xml = parser.getXmlFromUrl(xml_url+"&start_from="+section_blogid.size());
                Log.d("xml_url",xml_url+"&start_from="+section_blogid.size());
                Document doc = parser.getDomElement(xml);

                NodeList nl_1 = doc.getElementsByTagName("ViewBlogs");
                Log.d("nl_length",String.valueOf(nl_1.getLength()));
                // A response with no ViewBlogs element only removes the loading row.
                // first_list_load stays false in this case, so scrolling will not request another
                // page.
                if (nl_1.getLength() == 0) {

                    Runnable runnable = new Runnable() {
                        public void run() {
                            listView.removeFooterView(footer);
                        }
                    };
                    runOnUiThread(runnable);
                }else{

                    NodeList nl_loop = doc.getElementsByTagName("ViewBlogs");
                    if (nl_loop.getLength() != 0) {
                        // Paging metadata comes from the first ViewBlogs element only. A PageCount
                        // that is not a number throws here and is handled by the catch below as an
                        // error.
                        Element ele = (Element) nl_loop.item(0);
                        String add_blog = parser.getValue(ele, "AddBlog");
                        // The AddBlog value is stored under "addblog" in the default shared
                        // preferences for other screens to read.
                        savePreferences("addblog", add_blog);
                        String  pagecount = parser.getValue(ele, "PageCount");
                        String  last = parser.getValue(ele, "LastPage");
                        // Written on the background thread and read by onScroll on the UI thread.
                        totalpages = Integer.parseInt(pagecount);
                        if(last.trim().toLowerCase().equals("true")){
                            is_last = true;
                        }
                    }




                    NodeList nl_start = doc.getElementsByTagName("BlogDetails");
                    Log.d("nl_start_lenght",String.valueOf(nl_start.getLength()));
                    if(nl_start.getLength() ==0){

                    }
                    else {

                        // Each BlogDetails element adds exactly one entry to every section_* list
                        // and one item to adapter_list, which keeps the parallel lists aligned
                        // with the rows.
                        for (int i = 0; i < nl_start.getLength(); i++) {

                            Element em = (Element) nl_start.item(i);
                            String blogid = parser.getValue(em, "blogid");
                            section_blogid.add(blogid);

                            String blog_catid = parser.getValue(em, "blog_catid");
                            section_blog_catid.add(blog_catid);

                            String blog_catname = parser.getValue(em, "blog_catname");
                            section_blog_catname.add(blog_catname);

                            String blog_title = parser.getValue(em, "blog_title");
                            section_blog_title.add(blog_title);

                            // blog_text is read with getValueCDData; every other field uses
                            // getValue.
                            String blog_text = parser.getValueCDData(em, "blog_text");
                            section_blog_text.add(blog_text);

                            String blog_text_plain = parser.getValue(em, "blog_text_plain");
                            section_blog_text_plain.add(blog_text_plain);

                            String blog_image = parser.getValue(em, "blog_image");
                            section_blog_image.add(blog_image);

                            String blog_by = parser.getValue(em, "blog_by");
                            section_blog_by.add(blog_by);

                            String blog_on = parser.getValue(em, "blog_on");
                            section_blog_on.add(blog_on);

                            String blog_status = parser.getValue(em, "blog_status");
                            section_blog_status.add(blog_status);

                            String blog_username = parser.getValue(em, "blog_username");
                            section_blog_username.add(blog_username);

                            String blog_like_count = parser.getValue(em, "blog_like_count");
                            section_blog_like_count.add(blog_like_count);

                            String blog_like_byme = parser.getValue(em, "blog_like_byme");
                            section_blog_like_byme.add(blog_like_byme);

                            String blog_vote_byme = parser.getValue(em, "blog_vote_byme");
                            section_blog_vote_byme.add(blog_vote_byme);

                            String blog_my_vote = parser.getValue(em, "blog_my_vote");
                            section_blog_my_vote.add(blog_my_vote);

                            String blog_vote_up = parser.getValue(em, "blog_vote_up");
                            section_blog_vote_up.add(blog_vote_up);

                            String blog_vote_down = parser.getValue(em, "blog_vote_down");
                            section_blog_vote_down.add(blog_vote_down);

                            String blog_replies_count = parser.getValue(em, "replies_count");
                            section_blog_replies_count.add(blog_replies_count);

                            String blog_add_author = parser.getValue(em, "blog_add_author");
                            section_blog_add_author.add(blog_add_author);



                            //blog_tags
                            ArrayList<BlogTag> blogtags_array1 = new ArrayList<BlogTag>();
                            // getElementsByTagName on the post element searches only that post's
                            // descendants, so tags never mix between posts.
                            NodeList nl_5 = em.getElementsByTagName("blog_tag");
                            for (int x = 0; x < nl_5.getLength(); x++) {

                                Element el_5 = (Element) nl_5.item(x);
                                String blog_tagid = parser.getValue(el_5, "tagid");
                                String blog_tagname = parser.getValue(el_5, "tag_name");
                                blogtags_array1.add(new BlogTag(blog_tagname,blog_tagid));
                            }
                            section_blog_tags.add(blogtags_array1);

                            Log.d("Lists",String.valueOf(section_blogid.size()+":"+
                                            section_blog_catid.size()+":"+
                                            section_blog_catname.size()+":"+
                                            section_blog_title.size()+":"+
                                            section_blog_text.size()+":"+
                                            section_blog_image.size()+":"+
                                            section_blog_by.size()+":"+
                                            section_blog_on.size()+":"+
                                            section_blog_status.size()+":"+
                                            section_blog_username.size()+":"+
                                            section_blog_like_count.size()+":"+
                                            section_blog_like_byme.size())
                            );
                            BlogCardItems item = new BlogCardItems();
                            item.blogid = blogid;
                            item.blog_catid = blog_catid;
                            item.blog_catname = blog_catname;
                            item.blog_title = blog_title;
                            item.blog_text =  blog_text;
                            item.blog_text_plain = blog_text_plain;
                            item.blog_image = blog_image;
                            item.blog_by =  blog_by;
                            item.blog_on =  blog_on;
                            item.blog_status = blog_status;
                            item.blog_username = blog_username;
                            item.blog_like_count =  blog_like_count;
                            item.blog_like_byme =  blog_like_byme;
                            item.blog_vote_byme =  blog_vote_byme;
                            item.blog_my_vote =  blog_my_vote;
                            item.blog_vote_up =  blog_vote_up;
                            item.blog_vote_down =  blog_vote_down;
                            item.blogtags=blogtags_array1;
                            // Each new card starts with tagclick false.
                            item.tagclick=false;
                            item.blog_add_author = blog_add_author;

                            adapter_list.add(item);
                        }
                    }

                    // List view changes must run on the UI thread, so the adapter swap is posted
                    // there from the background thread.
                    Runnable runnable = new Runnable() {
                        public void run() {

                            Log.d("Lgdfrehtgyuetgyg",String.valueOf(section_blogid.size()));
                            // A new adapter is built over a copy of the whole adapter_list on every page.
                            // Setting it resets the scroll position, which the setSelection below
                            // restores.
                            BlogFileAdapter listadapter = new BlogFileAdapter(BlogsByTag.this, R.layout.teachdiaitem, new ArrayList<BlogCardItems>(adapter_list));
                            listView.setAdapter(listadapter);
                            Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(listView.getCount()));
                            Log.d("totalItems",String.valueOf(totalItems));
                            // Brings the view back near the old end after the new adapter resets
                            // the scroll position. With 10 posts plus the footer, totalItems is
                            // 11; selecting position 10 shows the 11th post, the first one from
                            // the new page. On the first load totalItems is 0 and the list stays
                            // at the top.
                            if(totalItems  != 0)
                            {
                                listView.setSelection(totalItems -1);
                            }
                            Log.e("first_list_load","true");
                            // Reopens the paging gate only after the new rows are in the adapter.
                            first_list_load = true;
                            try {
                                // Wrapped in try because the footer may already be gone when this
                                // runs.
                                listView.removeFooterView(footer);
                            } catch(Exception e) {
                            }
                        }
                    };
                    runOnUiThread(runnable);

                    Log.d("LIstvboisdjiwh",String.valueOf(section_blogid.size()));
                }

            }catch (Exception e) {
                // display error
                Log.w("HTTP3:", e);
                // Any failure, whether network, XML parsing or number parsing, is logged and its
                // message kept. cancel(true) then makes the framework call onCancelled instead of
                // onPostExecute.
                content = e.getMessage();
                error = true;
                cancel(true);
            }
            return content;
        }


        @Override
        protected void onCancelled() {
            // Calls onPostExecute directly so the spinner is hidden and the error toast still
            // appears. It then removes the loading row and reopens the gate so a later scroll can
            // request again.
            onPostExecute(content);
            listView.removeFooterView(footer);
            first_list_load = true;
        }


        // onPostExecute(Result result)
        // Runs on the UI thread after doInBackground(Params...).
        // The specified result is the value returned by doInBackground(Params...).
        protected void onPostExecute(String content) {
            // The spinner is hidden after every run; the toast appears only when doInBackground
            // recorded an error.
            progressBar.setVisibility(View.GONE);
            qofdayspinner.setVisibility(View.GONE);

            if (error) {
                Toast toast = Toast.makeText(BlogsByTag.this, content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }

    }

    /**
     * Turns the time from the given date to now into coarse text. It splits the elapsed
     * milliseconds into whole days, then hours, minutes and seconds of the remainder. Under 31
     * days it reports days, or time units when the day count is 0. At 365 days or more it reports
     * years by dividing by 365, and in between it reports months by dividing by 30. For example,
     * 400 days gives "1 Year", 45 days gives "1 Month", 364 days gives "12 Months" and 3 days
     * gives "3 Days".
     */
    private String GetAge(Date dateOfBirth) {

            // Create Calendar object with the current date
            Calendar now = Calendar.getInstance();

            // Create calendar object for birthdate
            Calendar dob = Calendar.getInstance();
            dob.setTime(dateOfBirth);

            // Get age based on year
            Date nowDate = now.getTime();
            long miliSeconds = nowDate.getTime() - dob.getTime().getTime();

            final long daySeconds = 60 * 60 * 24;
            // Holds 86,400,000, the number of milliseconds in a day.
            final long secondsInMilli = daySeconds * 1000;

            long days = miliSeconds / secondsInMilli;
            miliSeconds %= secondsInMilli;
            long hours = miliSeconds / 3600000;
            miliSeconds %= 3600000;
            long minutes = miliSeconds / 60000;
            miliSeconds %= 60000;
            long seconds = miliSeconds / 1000;

            String firstval;
            if (days < 31) {
                if(days == 0)
                {
                    // With a day count of 0, 5 hours gives "5 Hours"; 0 hours falls through to
                    // minutes, and 0 minutes falls through to seconds.
                    if(hours < 24 && hours >0)
                    {
                        if(hours == 1)
                        {
                            firstval = "1 Hour";
                        } else {
                            firstval = hours+ " Hours";
                        }
                    } else {
                        if(minutes < 60 && minutes >0)
                        {
                            if(minutes == 1)
                            {
                                firstval = "1 Minute";
                            } else {
                                firstval = minutes+ " Minutes";
                            }
                        } else {
                            if(seconds < 60)
                            {
                                if(seconds == 1)
                                {
                                    firstval = "1 Second";
                                } else if (seconds < 0) {
                                    seconds = seconds *-1;
                                    firstval = (60-seconds)+ " Seconds";
                                } else {
                                    firstval = seconds+ " Seconds";
                                }
                            } else {
                                firstval = "Few hours";
                            }
                        }
                    }
                } else if(days == 1)
                {
                    firstval = "1 Day";
                } else {
                    firstval = days+ " Days";
                }
            } else if(days >= 365) {
                int calc = 0;
                calc = (int) (days / 365);
                if(calc == 1)
                {
                    firstval = "1 Year";
                } else {
                    firstval = calc+ " Years";
                }

            } else {
                int calc = 0;
                calc = (int) (days / 30);
                if(calc == 1)
                {
                    firstval = "1 Month";
                } else {
                    firstval = calc+ " Months";
                }
            }
            return firstval;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp in the device's default zone after trimming it and
     * turning every 'T' into a space, so both "T" and space separators are accepted. It returns
     * null when parsing fails.
     */
    private Date ConvertToDate(String dateInString)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateInString = dateInString.trim();
        dateInString = dateInString.replace('T', ' ');

        Date date = null;
        try {
            date = formatter.parse(dateInString);

            System.out.println(date);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home button uses the back behaviour, so it leaves this screen the same way the
            // back key does.
            super.onBackPressed();

        } else if(id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        } else if(id == R.id.action_about) {
            Intent sendIntent = new Intent(BlogsByTag.this, About.class);
            startActivity(sendIntent);
        } else if(id == R.id.action_settings) {
            Intent sendIntent = new Intent(BlogsByTag.this, Settings.class);
            startActivity(sendIntent);
        } else if(id == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();

            bundle.putString("title", "Send Feedback");

            Intent sendIntent = new Intent(BlogsByTag.this, PostFeedback.class);
            sendIntent.putExtras(bundle);
            startActivity(sendIntent);
        } else if(id == R.id.action_rate) {

            if(isNetworkAvailable()) {
                // The store link is opened only when a network is connected; otherwise a short
                // toast is shown.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(BlogsByTag.this, goToMarket);
            } else {
                Toast toast = Toast.makeText(BlogsByTag.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Lets a drawable animate the action bar background: each invalidation sets the drawable on
     * the action bar again, and its frame Runnables are posted on handler at the uptime the
     * drawable asks for.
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
     * True only when an active network exists and is connected. That does not prove it can reach
     * the server.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private void savePreferences(String key, String value) {
        // commit() writes synchronously. It is called from doInBackground, so the disk write
        // happens off the UI thread.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private String loadSavedPreferences(String key) {
        // Returns the string "false" when the key was never saved, for example "addblog" before
        // any response has arrived.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String defaultVal = "false";
        String name = sharedPrefs.getString(key, defaultVal);
        return name;
    }
}
