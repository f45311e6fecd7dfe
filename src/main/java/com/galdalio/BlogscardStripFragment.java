/*
 * Shows one tab of a blog feed. Position 0 loads the general list from view_ped_blogs.aspx,
 * position 1 loads view_my_ped_blogs.aspx, and any other position shows a blank layout. onCreate
 * and onCreateView read the stored login to get the email and the parent flag. onCreateView then
 * builds the list and starts GrabURL, an AsyncTask that downloads XML, appends each BlogDetails
 * entry to parallel per-field lists and to adapter_list, and rebinds the ListView on the UI
 * thread. Later pages are fetched from the scroll listener, and tapping a row sends that row's
 * fields to BlogDescribe. A static launcher ImageView is shown or hidden from each response's
 * AddBlog flag.
 */
package com.galdalio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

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

/**
 * Each instance keeps its own lists, counters and views, so paging and row lookups never mix
 * between the two feed tabs. The one exception is the static launcher view.
 */
public class BlogscardStripFragment extends Fragment {

    // declaring variables
    View_Answer_Adapter view_answer_adapter;
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    private String strDay = "";

    private final Handler handler = new Handler();
    /**
     * Tab index read from the arguments. It chooses the layout and feed URL in onCreateView, and
     * onActivityResult reads it again only to pick a log tag.
     */
    private int position;

    RelativeLayout listrel, qofdayspinner, norecords, nointernet, qofdaylyout;
    FrameLayout content, qofday;
    private String getanswer, uemail;
    String qid, reason;

    ListView listView;
    ArrayAdapter<String> ad;
    View footer, footer1;
    ProgressDialog myDialog;

    private static final String ARG_POSITION = "position";
    private LoginDBAdapter ChkLogin;
    private ProfileDBAdapter ChkNewLogin;
    String xml;
    TextView cancel_text;

    ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance of this fragment. The last newInstance call
     * decides which view every running GrabURL task shows or hides.
     */
    static ImageView ivLaunchPicker;

    ListView teachinglistview;

    TextView txt_no_answer;
    View rootView;

    /**
     * Paging counters. pageCount counts pages requested so far and starts at 1 for the first load.
     * totalpages holds the PageCount from the latest response, and the scroll listener stops
     * requesting once pageCount reaches it.
     */
    int pageCount = 1;
    /**
     * Gate for the scroll listener. It is false until a page has been bound and again while a page
     * is being fetched, so a burst of onScroll calls at the list end schedules only one request.
     * It is set back to true after a page is bound or a task is cancelled.
     */
    boolean first_list_load = false;
    boolean is_last = false;
    int totalpages = 1;

    /**
     * Rows bound to the ListView. They are only appended to on the main thread, one parsed page at
     * a time.
     */
    private ArrayList<BlogCardItems> adapter_list = new ArrayList<BlogCardItems>();
    private ArrayList<BlogCardItems> section_list1 = new ArrayList<BlogCardItems>();

    /**
     * Parallel per-field lists filled on the background thread, with one entry per parsed
     * BlogDetails element in arrival order. Index i in each list belongs to the same blog as row i
     * of adapter_list. The size of this first list is also the start_from offset of the next
     * request.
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
     * Tag lists per blog, kept in the same order as the other section lists.
     */
    ArrayList<ArrayList<BlogTag>> section_blog_tags = new ArrayList<ArrayList<BlogTag>>();
    ArrayList<String> section_blog_add_author = new ArrayList<String>();

    private String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
    private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/Teaching_Files.aspx";
    boolean parentlogin = false, nologin = false;

    boolean teaachcancel = false;
    boolean teaachtblcancel = false;

    //Disply Options for Universal Lib
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)                //  Display Stub Image
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)                //  If Empty image found
            .showImageOnFail(R.drawable.pedi_thumbnail)                    //  If Some Error occours
            .cacheInMemory(true)                                        //  Make it true for caching
            .cacheOnDisc(true)                                            //  make it true for Storing to SD Memory
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Process-wide Universal Image Loader singleton, initialised in onCreate with a default
     * configuration.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The tab index goes into the argument bundle, so it is restored when the system re-creates
     * the fragment. The ImageView is kept in a static field instead and is not restored that way.
     */
    public static BlogscardStripFragment newInstance(int position, ImageView ivLaunch) {
        ivLaunchPicker = ivLaunch;
        BlogscardStripFragment f = new BlogscardStripFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Receives the result of BlogDescribe, which is started with request code 1 from a row tap. On
     * RESULT_OK it reads the returned like and reply values but only logs them, so the list rows
     * keep the counts they were bound with.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                String blogid = data.getStringExtra("blogid");
                String blog_like_byme = data.getStringExtra("blog_like_byme");
                String blog_like_count = data.getStringExtra("blog_like_count");
                String blog_replies_count = data.getStringExtra("blog_replies_count");
                if(position == 0){
                    Log.d("blog_like_byme_0", blog_like_byme);
                }else if(position == 1){
                    Log.d("blog_like_byme_1", blog_like_byme);
                }
                Log.d("blog_like_byme_2", blog_like_byme);
            }
        }
    }

    /**
     * Reads the login tables once at creation. A stored login row supplies uemail; with no row,
     * nologin is set instead. parentlogin becomes true when the profile's parent column reads
     * exactly "True". It also becomes true when reading that column throws, for example when the
     * value is null and equals() fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be non-null here, so instances have to be built through newInstance.
        position = getArguments().getInt(ARG_POSITION);
        //Initialize Universal Image Loader
        imageLoader.init(ImageLoaderConfiguration.createDefault(getContext()));
        ChkLogin=new LoginDBAdapter(getContext());
        ChkNewLogin=new ProfileDBAdapter(getContext());
        ChkLogin.Open();
        Cursor c=ChkLogin.fetchalllogin();
        // The cursor is handed to the activity, which manages its lifecycle from then on. It is
        // not closed in this method.
        getActivity().startManagingCursor(c);
        int rows= c.getCount();
        if(rows!=0)
        {
            uemail = c.getString(c.getColumnIndex("Email_Id"));
            ChkNewLogin.Open();
            Cursor cc = ChkNewLogin.fetchallProfileDetails();
            getActivity().startManagingCursor(cc);
            if(cc.getCount()!=0)
            {
                try {
                    if (cc.getString(cc.getColumnIndex("parent")).equals("True")) {
                        parentlogin = true;
                    }
                }
                catch (Exception e)
                {
                    parentlogin = true;
                }
            }
        }
        else
        {
            nologin=true;
        }
    }

    /**
     * Repeats the login lookup from onCreate, so uemail and the flags reflect the tables at the
     * moment the view is built. It then inflates the layout for this tab and wires the first load,
     * the retry panel, paging and row taps.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        ChkLogin=new LoginDBAdapter(getActivity());
        ChkNewLogin=new ProfileDBAdapter(getActivity());
        ChkLogin.Open();
        Cursor c=ChkLogin.fetchalllogin();
        getActivity().startManagingCursor(c);
        int rows= c.getCount();
        if(rows!=0)
        {
            uemail = c.getString(c.getColumnIndex("Email_Id"));
            ChkNewLogin.Open();
            Cursor cc = ChkNewLogin.fetchallProfileDetails();
            getActivity().startManagingCursor(cc);
            if(cc.getCount()!=0)
            {
                try {
                    if (cc.getString(cc.getColumnIndex("parent")).equals("True")) {
                        parentlogin = true;
                    }
                }
                catch (Exception e)
                {
                    parentlogin = true;
                }
            }
        }
        else
        {
            nologin=true;
        }
        // Only the current instant is taken from the GMT calendar. SimpleDateFormat formats that
        // instant in the device's default zone, so gmtTime is the device's own offset. For
        // example, a device at UTC+05:30 yields "+0530", which Uri.encode turns into "%2B0530" so
        // the plus sign survives in the query string.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date now = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("Z");
        String gmtTime = Uri.encode(simpleDateFormat.format(now));
        // Tab 0 is the general feed from view_ped_blogs.aspx.
        if(position==0){
            rootView = inflater.inflate(
                    R.layout.blogfile, container, false);
            progressBar =  rootView.findViewById(R.id.progressBar);
            qofdayspinner =  rootView.findViewById(R.id.qofdayspinner);
            nointernet = rootView.findViewById(R.id.nointernet);
            norecords = rootView.findViewById(R.id.norecords);
            Log.d("position", "1");
            listView =  rootView.findViewById(R.id.previous_list);
            // The first request is sent only when a network is available. Otherwise the
            // no-connection panel is shown and the list stays empty until that panel is tapped.
            if (isNetworkAvailable()) {
                qofdayspinner.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs.aspx?userid="+Uri.encode(uemail)+"&offset="+gmtTime;
                // A totalItems of 0 tells GrabURL not to restore a scroll position after binding.
                grabURL(url,0, 0);
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                // The footer adds a progress row under the list while the page loads. GrabURL
                // removes it after binding, or when no ViewBlogs element comes back.
                footer = layoutInflater.inflate(R.layout.progress_bar,null,false);
                listView.addFooterView(footer);
            } else {
                nointernet.setVisibility(View.VISIBLE);
            }
            // Retry handler for the no-connection panel. It repeats the first load only if a
            // network is now available; otherwise it keeps the panel and shows a centred toast.
            nointernet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable()) {
                        nointernet.setVisibility(View.GONE);
                        qofdayspinner.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs.aspx?userid="+Uri.encode(uemail)+"&offset="+gmtTime;
                        grabURL(url,0, 0);
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                        footer = inflater.inflate(R.layout.progress_bar,null,false);
                        listView.addFooterView(footer);
                    } else {
                        final Toast toast = Toast.makeText(getContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

            // load the next page when the list is scrolled to its end
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                // Called on every scroll frame. A page is requested when paging is enabled, pages
                // remain and the last visible row reaches the end of the list. For example, with
                // totalpages 3, pageCount 1 and 10 rows, reaching row 10 sets the gate false,
                // posts a request and makes pageCount 2. The next end-of-list scroll makes it 3,
                // after which 3 < 3 fails and no more requests are made.
                @Override
                public void onScroll(final AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems) {
                    Log.v("Get position 1", "--firstItem:" + firstItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItems + "  pageCount:" + pageCount+" first_list_load:"+first_list_load);
                    if (first_list_load) {
                        Log.e("Get position 2", "--firstItem:" + firstItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItems + "  pageCount:" + pageCount+"  is_last ::"+is_last);
                        // Index one past the last visible row. It equals totalItems when the
                        // bottom row is on screen.
                        int lastInScreen = firstItem + visibleItemCount;
                        if (pageCount < totalpages) {
                            Log.e("Get position 3", "SDFS");
                            if (lastInScreen >= totalItems) {
                                // Cleared before posting, so further onScroll calls during the
                                // same fling do not queue duplicate requests.
                                first_list_load = false;
                                // With zero delay, the runnable goes to the main looper and runs
                                // after this callback returns. The footer is added and the task
                                // started then.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/ped_blogs/view_ped_blogs.aspx?userid="+Uri.encode(uemail)+"&offset="+gmtTime;
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                        footer = inflater.inflate(R.layout.progress_bar,null,false);
                                        listView.addFooterView(footer);
                                        // totalItems is the row count before this page and is used
                                        // later to scroll back to the last row already seen. The
                                        // start_from offset itself comes from
                                        // section_blogid.size() inside GrabURL.
                                        grabURL(url,totalItems, visibleItemCount);
                                    }
                                }, 0);
                                // Incremented when the request is scheduled, not when it succeeds,
                                // so a page whose task is cancelled still counts toward
                                // totalpages.
                                pageCount++;

                            }
                        } else {
                            Log.e("hide footer", "footer hide");
                        }
                    }
                }
            });

            // The position parameter here is the row index and shadows the tab field of the same
            // name. Taps at or beyond adapter_list.size(), such as on the footer row, are ignored.
            // Below that bound every section list already has an entry, because those lists are
            // filled before rows reach adapter_list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    // item selected from the list
                    long user = parent.getItemIdAtPosition(position);
                    if (position >= adapter_list.size()) {
                        return;
                    }


                    // Every field is read at the same index across the parallel lists, which only
                    // works while they stay aligned with adapter_list.
                    String blogid = String.valueOf(section_blogid.get(position).toString());
                    String blog_catid = String.valueOf(section_blog_catid.get(position).toString());
                    String blog_catname = String.valueOf(section_blog_catname.get(position).toString());
                    String blog_title = String.valueOf(section_blog_title.get(position).toString());
                    String blog_text = String.valueOf(section_blog_text.get(position).toString());
                    String blog_text_plain = String.valueOf(section_blog_text_plain.get(position).toString());
                    String blog_image = String.valueOf(section_blog_image.get(position).toString());
                    String blog_by = String.valueOf(section_blog_by.get(position).toString());
                    String blog_on = String.valueOf(section_blog_on.get(position).toString());
                    String blog_status = String.valueOf(section_blog_status.get(position).toString());
                    String blog_username = String.valueOf(section_blog_username.get(position).toString());
                    String blog_like_count = String.valueOf(section_blog_like_count.get(position).toString());
                    String like_by_me = String.valueOf(section_blog_like_byme.get(position).toString());
                    String blog_vote_byme = String.valueOf(section_blog_vote_byme.get(position).toString());
                    String blog_my_vote = String.valueOf(section_blog_my_vote.get(position).toString());
                    String blog_vote_up = String.valueOf(section_blog_vote_up.get(position).toString());
                    String blog_vote_down = String.valueOf(section_blog_vote_down.get(position).toString());
                    String blog_replies_count = String.valueOf(section_blog_replies_count.get(position).toString());
                    String blog_add_author = String.valueOf(section_blog_add_author.get(position).toString());


                    ArrayList<BlogTag> tagslist =  new ArrayList<>();
                    tagslist = section_blog_tags.get(position);

                    Log.d("String",blog_catid+":"+blog_catid+":"+blog_catname+":"+blog_title+":"+blog_text+":"+blog_image+":"+blog_by+":"+
                            blog_on+":"+blog_status+":"+blog_username+":"+blog_like_count+":"+like_by_me);

                    Bundle mBundle = new Bundle();
                    mBundle.putString("blogid", blogid);
                    mBundle.putString("blog_catid", blog_catid);
                    mBundle.putString("blog_catname", blog_catname);
                    mBundle.putString("blog_title", blog_title);
                    mBundle.putString("blog_text", blog_text);
                    mBundle.putString("blog_text_plain", blog_text_plain);
                    mBundle.putString("blog_image", blog_image);
                    mBundle.putString("blog_by", blog_by);
                    mBundle.putString("blog_on", blog_on);
                    mBundle.putString("blog_status", blog_status);
                    mBundle.putString("blog_username", blog_username);
                    mBundle.putString("blog_like_count", blog_like_count);
                    mBundle.putString("blog_like_byme", like_by_me);
                    mBundle.putString("blog_vote_byme",  blog_vote_byme);
                    mBundle.putString("blog_my_vote",  blog_my_vote);
                    mBundle.putString("blog_vote_up",  blog_vote_up);
                    mBundle.putString("blog_vote_down",  blog_vote_down);
                    mBundle.putString("blog_replies_count", blog_replies_count);
                    mBundle.putString("blog_add_author", blog_add_author);
                    // Tags are passed as a parcelable list, so BlogTag has to implement Parcelable
                    // for this call to compile.
                    mBundle.putParcelableArrayList("tagslist", tagslist);


                    Intent iQue = new Intent(getContext(), BlogDescribe.class);
                    iQue.putExtras(mBundle);
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(iQue,1);
                }
            });
        }else if(position == 1){
            // Tab 1 has the same wiring as tab 0, with view_my_ped_blogs.aspx in every URL.
            rootView = inflater.inflate(
                    R.layout.blogfile, container, false);
            progressBar =  rootView.findViewById(R.id.progressBar);
            qofdayspinner =  rootView.findViewById(R.id.qofdayspinner);
            nointernet = rootView.findViewById(R.id.nointernet);
            norecords = rootView.findViewById(R.id.norecords);
            Log.d("position", "1");
            listView =  rootView.findViewById(R.id.previous_list);
            if (isNetworkAvailable()) {
                qofdayspinner.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/ped_blogs/view_my_ped_blogs.aspx?userid="+Uri.encode(uemail)+"&offset="+gmtTime;
                grabURL(url,0, 0);
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                footer = layoutInflater.inflate(R.layout.progress_bar,null,false);
                listView.addFooterView(footer);
            } else {
                nointernet.setVisibility(View.VISIBLE);
            }
            // Retry handler, as in tab 0, against this tab's URL.
            nointernet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable()) {
                        nointernet.setVisibility(View.GONE);
                        qofdayspinner.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/ped_blogs/view_my_ped_blogs.aspx?userid="+Uri.encode(uemail)+"&offset="+gmtTime;
                        grabURL(url,0, 0);
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                        footer = inflater.inflate(R.layout.progress_bar,null,false);
                        listView.addFooterView(footer);
                    } else {
                        final Toast toast = Toast.makeText(getContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

            // load the next page when the list is scrolled to its end
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                // Same paging rule as tab 0, driven by this instance's own counters and this tab's
                // URL.
                @Override
                public void onScroll(final AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems) {
                    Log.v("Get position 1", "--firstItem:" + firstItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItems + "  pageCount:" + pageCount+" first_list_load:"+first_list_load);
                    if (first_list_load) {
                        Log.e("Get position 2", "--firstItem:" + firstItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItems + "  pageCount:" + pageCount+"  is_last ::"+is_last);
                        int lastInScreen = firstItem + visibleItemCount;
                        if (pageCount < totalpages) {
                            Log.e("Get position 3", "SDFS");
                            if (lastInScreen >= totalItems) {
                                first_list_load = false;
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/ped_blogs/view_my_ped_blogs.aspx?userid="+Uri.encode(uemail)+"&offset="+gmtTime;
                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
                                        footer = inflater.inflate(R.layout.progress_bar,null,false);
                                        listView.addFooterView(footer);
                                        grabURL(url,totalItems, visibleItemCount);
                                    }
                                }, 0);
                                pageCount++;

                            }
                        } else {
                            Log.e("hide footer", "footer hide");
                        }
                    }
                }
            });

            // Same row lookup as tab 0. Footer taps fall outside adapter_list and are ignored.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    // item selected from the list
                    if (position >= adapter_list.size()) {
                        return;
                    }
                    String blogid = String.valueOf(section_blogid.get(position).toString());
                    String blog_catid = String.valueOf(section_blog_catid.get(position).toString());
                    String blog_catname = String.valueOf(section_blog_catname.get(position).toString());
                    String blog_title = String.valueOf(section_blog_title.get(position).toString());
                    String blog_text = String.valueOf(section_blog_text.get(position).toString());
                    String blog_text_plain = String.valueOf(section_blog_text_plain.get(position).toString());
                    String blog_image = String.valueOf(section_blog_image.get(position).toString());
                    String blog_by = String.valueOf(section_blog_by.get(position).toString());
                    String blog_on = String.valueOf(section_blog_on.get(position).toString());
                    String blog_status = String.valueOf(section_blog_status.get(position).toString());
                    String blog_username = String.valueOf(section_blog_username.get(position).toString());
                    String blog_like_count = String.valueOf(section_blog_like_count.get(position).toString());
                    String like_by_me = String.valueOf(section_blog_like_byme.get(position).toString());
                    String blog_vote_byme = String.valueOf(section_blog_vote_byme.get(position).toString());
                    String blog_my_vote = String.valueOf(section_blog_my_vote.get(position).toString());
                    String blog_vote_up = String.valueOf(section_blog_vote_up.get(position).toString());
                    String blog_vote_down = String.valueOf(section_blog_vote_down.get(position).toString());
                    String blog_replies_count = String.valueOf(section_blog_replies_count.get(position).toString());
                    String blog_add_author = String.valueOf(section_blog_add_author.get(position).toString());


                    ArrayList<BlogTag> tagslist =  new ArrayList<>();
                    tagslist = section_blog_tags.get(position);

                    Log.d("String",blog_catid+":"+blog_catid+":"+blog_catname+":"+blog_title+":"+blog_text+":"+blog_image+":"+blog_by+":"+
                            blog_on+":"+blog_status+":"+blog_username+":"+blog_like_count+":"+like_by_me);

                    Bundle mBundle = new Bundle();
                    mBundle.putString("blogid", blogid);
                    mBundle.putString("blog_catid", blog_catid);
                    mBundle.putString("blog_catname", blog_catname);
                    mBundle.putString("blog_title", blog_title);
                    mBundle.putString("blog_text", blog_text);
                    mBundle.putString("blog_text_plain", blog_text_plain);
                    mBundle.putString("blog_image", blog_image);
                    mBundle.putString("blog_by", blog_by);
                    mBundle.putString("blog_on", blog_on);
                    mBundle.putString("blog_status", blog_status);
                    mBundle.putString("blog_username", blog_username);
                    mBundle.putString("blog_like_count", blog_like_count);
                    mBundle.putString("blog_like_byme", like_by_me);
                    mBundle.putString("blog_vote_byme",  blog_vote_byme);
                    mBundle.putString("blog_my_vote",   blog_my_vote);
                    mBundle.putString("blog_vote_up",   blog_vote_up);
                    mBundle.putString("blog_vote_down",   blog_vote_down);
                    mBundle.putString("blog_replies_count", blog_replies_count);
                    mBundle.putString("blog_add_author", blog_add_author);
                    mBundle.putParcelableArrayList("tagslist", tagslist);


                    Intent iQue = new Intent(getContext(), BlogDescribe.class);
                    iQue.putExtras(mBundle);
                    startActivityForResult(iQue,1);

                }
            });
        }else{
            // Any other index gets the blank layout. No list, request or listener is set up, so
            // rootView lacks the views GrabURL looks up.
            rootView = inflater.inflate(
                    R.layout.blank, container, false);
        }
        return rootView;
    }

    /**
     * Starts one GrabURL task for the URL. The page offset is not part of url, because the task
     * appends start_from itself. totalItems and visibleItems are carried only so the task can
     * restore the scroll position after binding. execute() uses AsyncTask's default serial
     * executor, so pages requested close together are fetched one after another.
     */
    public void grabURL(String url, int totalItems,int visibleItems) {

        Log.d("Android Spinner", url);
        GrabURL task = new GrabURL();
        task.totalItems=totalItems;
        task.visibleItems=visibleItems;
        task.execute(new String[]{url});
    }

    /**
     * Fetches one page. doInBackground parses the XML and fills the section lists off the main
     * thread, then posts the adapter update to the UI thread. On any exception it records the
     * message and cancels itself, so AsyncTask then calls onCancelled rather than onPostExecute.
     */
    private class GrabURL extends AsyncTask<String, Void, String> {
        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;
        /**
         * Holds the exception message shown in the error toast. It stays null on success.
         */
        private String content = null;
        private boolean error = false;
        public int totalItems=0,visibleItems=0;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request and shows the spinner. The views are
            // looked up again from rootView.
            progressBar =  rootView.findViewById(R.id.progressBar);
            // Show Progress BAR
            qofdayspinner =  rootView.findViewById(R.id.qofdayspinner);
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {

            try {
                String url = urls[0];
                XMLParser parser = new XMLParser();
                // start_from is the number of blogs parsed so far, so each request continues where
                // the last one ended. It is 0 on the first call and 10 after a first page of 10.
                // The size is read here and again for the log, both times before this page is
                // parsed.
                String xml = parser.getXmlFromUrl(url+"&start_from="+section_blogid.size());
                Log.d("xml_url",url+"&start_from="+section_blogid.size());
                Document doc = parser.getDomElement(xml);

                // When the response has no ViewBlogs element, only the footer is removed.
                // first_list_load and adapter_list keep their values, and onPostExecute later
                // hides the spinner.
                NodeList nlStart = doc.getElementsByTagName("ViewBlogs");

                Log.d("nl_length",String.valueOf(nlStart.getLength()));
                if(nlStart.getLength()==0){
                    // getActivity() is called from the background thread. If the fragment has been
                    // detached it returns null, and the resulting exception is turned into a
                    // cancel by the catch block below.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            listView.removeFooterView(footer);
                        }});
                }
                else{
                    NodeList nlView = doc.getElementsByTagName("ViewBlogs");

                    if (nlView.getLength() != 0) {

                        Element enteries_count_view = (Element) nlView.item(0);

                        // AddBlog is stored in the default preferences and read straight back.
                        // Only the exact string "True" shows the launcher view; any other stored
                        // value hides it.
                        String AddBlog = parser.getValue(enteries_count_view, "AddBlog");
                        savePreferences("addblog",	AddBlog);
                        if(loadSavedPreferences("addblog").equals("True")){
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ivLaunchPicker.setVisibility(View.VISIBLE);
                                }});
                        }else{
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ivLaunchPicker.setVisibility(View.GONE);
                                }});
                        }

                        String pagecount = parser.getValue(enteries_count_view, "PageCount");
                        String last_page = parser.getValue(enteries_count_view, "LastPage");
                        // PageCount must parse as an integer. A non-numeric value throws before
                        // any BlogDetails entry is read, so the whole page is dropped through the
                        // catch block.
                        totalpages = Integer.parseInt(pagecount);
                        // Case and surrounding spaces are ignored when matching "true". is_last is
                        // only ever set here and is never cleared.
                        if (last_page.trim().toLowerCase().equals("true")) {
                            is_last = true;
                        }
                    }

                    // Rows for this page are collected separately, so adapter_list itself is only
                    // modified later on the main thread.
                    final ArrayList<BlogCardItems> page_items = new ArrayList<BlogCardItems>();
                    NodeList nlStart1 = doc.getElementsByTagName("BlogDetails");

                    Log.d("nl_start_lenght", String.valueOf(nlStart1.getLength()));
                    if(nlStart1.getLength()!=0){

                        // Each BlogDetails element appends exactly one value to every section list
                        // and one card to page_items, which keeps all the lists the same length.
                        for (int i = 0; i < nlStart1.getLength(); i++) {

                            Element enteries = (Element) nlStart1.item(i);
                            String blogid = parser.getValue(enteries, "blogid");
                            section_blogid.add(blogid);
                            String blog_catid = parser.getValue(enteries, "blog_catid");
                            section_blog_catid.add(blog_catid);
                            String blog_catname = parser.getValue(enteries, "blog_catname");
                            section_blog_catname.add(blog_catname);
                            String blog_title = parser.getValue(enteries, "blog_title");
                            section_blog_title.add(blog_title);
                            // blog_text is read through getValueCDData; every other field is read
                            // through getValue.
                            String blog_text = parser.getValueCDData(enteries, "blog_text");
                            section_blog_text.add(blog_text);
                            String blog_text_plain = parser.getValue(enteries, "blog_text_plain");
                            section_blog_text_plain.add(blog_text_plain);
                            String blog_image = parser.getValue(enteries, "blog_image");
                            section_blog_image.add(blog_image);
                            String blog_by = parser.getValue(enteries, "blog_by");
                            section_blog_by.add(blog_by);
                            String blog_on = parser.getValue(enteries, "blog_on");
                            section_blog_on.add(blog_on);
                            String blog_status = parser.getValue(enteries, "blog_status");
                            section_blog_status.add(blog_status);
                            String blog_username = parser.getValue(enteries, "blog_username");
                            section_blog_username.add(blog_username);
                            String blog_like_count = parser.getValue(enteries, "blog_like_count");
                            section_blog_like_count.add(blog_like_count);
                            String blog_like_bye_me = parser.getValue(enteries, "blog_like_byme");
                            section_blog_like_byme.add(blog_like_bye_me);
                            String blog_vote_byme = parser.getValue(enteries, "blog_vote_byme");
                            section_blog_vote_byme.add(blog_vote_byme);
                            String blog_my_vote = parser.getValue(enteries, "blog_my_vote");
                            section_blog_my_vote.add(blog_my_vote);
                            String blog_vote_up = parser.getValue(enteries, "blog_vote_up");
                            section_blog_vote_up.add(blog_vote_up);
                            String blog_vote_down = parser.getValue(enteries, "blog_vote_down");
                            section_blog_vote_down.add(blog_vote_down);
                            String blog_replies_count = parser.getValue(enteries, "replies_count");
                            section_blog_replies_count.add(blog_replies_count);
                            String blog_add_author = parser.getValue(enteries, "blog_add_author");
                            section_blog_add_author.add(blog_add_author);


                            ArrayList<BlogTag> tagslist =  new ArrayList<>();
                            // Tags are searched under this entry only, so each blog gets just its
                            // own blog_tag descendants.
                            NodeList nlTag = enteries.getElementsByTagName("blog_tag");
                            for (int z = 0; z < nlTag.getLength(); z++) {
                                Element enteriesTag = (Element) nlTag.item(z);
                                String tagid = parser.getValue(enteriesTag, "tagid");
                                String tag_name = parser.getValue(enteriesTag, "tag_name");

                                BlogTag tagobj = new BlogTag(tag_name,tagid);
                                tagslist.add(tagobj);
                            }
                            section_blog_tags.add(tagslist);

                            Log.d("Lists", String.valueOf(section_blogid.size() + ":" + section_blog_catid.size()+":" +section_blog_catname.size()+":" +
                                    section_blog_title.size()+":" +section_blog_text.size()+":" + section_blog_image.size()+":" +section_blog_by.size()+":" +
                                    section_blog_on.size()+":" +section_blog_status.size()+":" +section_blog_username.size()+":" +section_blog_like_count.size()+":"
                                    +section_blog_like_byme.size()));
                            // The card copies the values just stored in the section lists, adds
                            // the tag list, and sets tagclick to true.
                            BlogCardItems obj = new BlogCardItems();
                            obj.blogid=blogid;
                            obj.blog_catid=blog_catid;
                            obj.blog_catname=blog_catname;
                            obj.blog_title=blog_title;
                            obj.blog_text=blog_text;
                            obj.blog_text_plain=blog_text_plain;
                            obj.blog_image=blog_image;
                            obj.blog_by=blog_by;
                            obj.blog_on=blog_on;
                            obj.blog_status=blog_status;
                            obj.blog_username=blog_username;
                            obj.blog_like_count=blog_like_count;
                            obj.blog_like_byme=blog_like_bye_me;
                            obj.blog_vote_byme=blog_vote_byme;
                            obj.blog_my_vote=blog_my_vote;
                            obj.blog_vote_up=blog_vote_up;
                            obj.blog_vote_down=blog_vote_down;
                            obj.blogtags=tagslist;
                            obj.tagclick=true;
                            obj.blog_add_author=blog_add_author;
                            page_items.add(obj);

                        }

                    }

                    // Runs on the main thread after parsing. A new BlogFileAdapter over the grown
                    // adapter_list is set on the list each time, which resets the scroll position.
                    // setSelection then moves back to row totalItems-1. For example, if paging
                    // started with 10 rows, totalItems is 10, so row 9, the last blog already
                    // seen, is brought back into view once the next page is appended.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            // Updating parsed XML data into ListView
                            Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_blogid.size()));
                            adapter_list.addAll(page_items);
                            BlogFileAdapter adapter = new BlogFileAdapter(getContext(),
                                    R.layout.teachdiaitem,
                                    adapter_list);
                            listView.setAdapter(adapter);

                            // Emptiness is judged on all rows so far, not on this page alone, so
                            // an empty later page keeps the list visible.
                            if(adapter_list.size() ==0){
                                listView.setVisibility(View.GONE);
                                norecords.setVisibility(View.VISIBLE);
                            }else{
                                listView.setVisibility(View.VISIBLE);
                                norecords.setVisibility(View.GONE);
                            }
                            Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
                            // Selecting item in listview
                            Log.d("totalItems",String.valueOf(totalItems));
                            if(totalItems!=0){
                                listView.setSelection(totalItems-1);
                            }
                            Log.e("first_list_load", "true");
                            // Paging is re-enabled only after the rows are bound, so the next
                            // onScroll sees the new totalItems.
                            first_list_load = true;
                            try{
                                // Only the footer currently held in the field is removed, and any
                                // exception from the removal is ignored.
                                listView.removeFooterView(footer);
                            }catch(Exception e){

                            }
                        }
                    });
                    Log.d("LIstvboisdjiwh", String.valueOf(section_blogid.size()));
                }
            } catch (Exception e) {
                Log.w("HTTP3:", e);
                content = e.getMessage();
                error = true;
                // Cancelling from inside doInBackground makes AsyncTask deliver onCancelled on the
                // main thread instead of onPostExecute. onCancelled therefore does the cleanup and
                // shows the error on this path.
                cancel(true);
            }

            return content;
        }

        /**
         * Hides the spinner, drops the footer and sets first_list_load back to true, so the next
         * scroll to the end can request again. pageCount was already advanced when the request was
         * scheduled.
         */
        @Override
        protected void onCancelled() {
            progressBar.setVisibility(View.GONE);
            qofdayspinner.setVisibility(View.GONE);
            try{
                listView.removeFooterView(footer);
            }catch(Exception e){

            }
            first_list_load = true;
            if (error) {
                final Toast toast = Toast.makeText(getContext(), content, Toast.LENGTH_LONG);
                // The toast sits near the top, shifted 25 px right and 400 px down.
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }

        /**
         * Hides the spinner after a request that finished without an exception. That includes the
         * case where the response held no ViewBlogs element.
         */
        @Override
        protected void onPostExecute(String content) {

            // Hide Progress BAR
            progressBar.setVisibility(View.GONE);
            qofdayspinner.setVisibility(View.GONE);

            if (error) {
                final Toast toast = Toast.makeText(getContext(), content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
        }

    }

    /**
     * Turns the time since inputDate into one coarse unit. The millisecond difference is split
     * into whole days plus the hours, minutes and seconds left within the last day. Under 31 days,
     * the same day uses the largest non-zero unit among hours, minutes and seconds, and otherwise
     * days are used. From 365 days up the result is whole years; anything in between is days / 30
     * months.
     */
    private String GetAge(Date inputDate){
        String res;

        Calendar today = Calendar.getInstance();
        Calendar cInputDate = Calendar.getInstance();
        cInputDate.setTime(inputDate);


        long deltaMilliSec = today.getTime().getTime() - cInputDate.getTime().getTime();
        // Integer division truncates, so a gap of 47 hours gives days 1 and, below, hours 23.
        long days = deltaMilliSec / (1000L * 60 * 60 * 24);

        long hours = (deltaMilliSec % (1000L * 60 * 60 * 24))/(1000L * 60 * 60);

        long minute = ((deltaMilliSec % (1000L * 60 * 60 * 24))%(1000L * 60 * 60))
                /(1000L * 60);

        long second = (((deltaMilliSec % (1000L * 60 * 60 * 24))%(1000L * 60 * 60))
                %(1000L * 60))/(1000L);

        // For example, 3 h 20 min gives days 0 and hours 3, so "3 Hours". 45 days gives 45 / 30 =
        // 1, so "1 Month", and 59 days also gives "1 Month". 400 days gives years 1, so "1 Year".
        if(days < 31){
            if(days == 0){

                if(hours <24 && hours >0){
                    if(hours==1){
                        res = "1 Hour";
                    }
                    else{
                        res = hours + " Hours";
                    }
                }
                else if(minute<60 && minute >0){
                    if(minute==1){
                        res = "1 Minute";
                    }
                    else{
                        res = minute + " Minutes";
                    }
                }
                else if(second<60){
                    if(second==1){
                        res = "1 Second";
                    }
                    else{
                        // A date a few seconds in the future makes the leftover seconds negative.
                        // With -20 s, days, hours and minutes are all 0, and 60 - 20 gives "40
                        // Seconds".
                        if(second<0){
                            res = 60 - (second * (-1)) + " Seconds";
                        }
                        else{
                            res = second + " Seconds";
                        }
                    }
                }
                else{
                    res = "Few hours";
                }
            }
            else if(days == 1){
                res = "1 Day";
            }
            else{
                res = days + " Days";
            }
        }

        else if(days >= 365){
            int years = (int) (days / 365);

            if(years == 1){
                res = "1 Year";
            }
            else{
                res = years + " Years";
            }
        }
        else{
            int month = (int) (days / 30);

            if(month == 1){
                res = "1 Month";
            }
            else{
                res = month + " Months";
            }

        }

        return res;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default zone after trimming it and
     * turning every 'T' into a space, so an ISO-style value with a T separator is accepted.
     * parse(String) stops once the pattern is satisfied, so trailing text such as fractional
     * seconds is ignored. On a parse failure it prints the stack trace and returns null; a null
     * input throws at trim.
     */
    private Date ConvertToDate(String inputString){
        Date date1=null;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inputString = inputString.trim();
        inputString = inputString.replace('T', ' ');

        try {
            date1 = formatter.parse(inputString);
            System.out.println(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }

    /**
     * True only when an active network exists and is connected. It says nothing about whether that
     * network can reach the server.
     */
    private boolean isNetworkAvailable() {
        // The fragment must be attached, because getActivity() supplies the system service.
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        return networkInfo != null && networkInfo.isConnected();
    }

    // store and Get from preferenece file

    private void savePreferences(String key, String value) {
        // commit() writes synchronously and returns once the value is stored. That is why the read
        // that follows it in GrabURL, on the same background thread, sees the new value.
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the string "false" when the key has never been stored. It uses the application
     * context, which resolves to the same default preferences file that savePreferences writes.
     */
    private String loadSavedPreferences(String key) {
        String strUserName = "false";
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences((getContext().getApplicationContext()));

        strUserName = settings.getString(key, "false");
        return strUserName;
    }


    /**
     * Reports every item that reaches this fragment as handled without acting on it. Returning
     * true ends menu dispatch for that item here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

}
