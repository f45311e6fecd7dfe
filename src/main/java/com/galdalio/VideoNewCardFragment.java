/*
 * Shows one of two paged YouTube lists, chosen by the position argument: position 0 lists a
 * channel's videos ordered by date with their durations, position 1 lists the channel's playlists,
 * and any other position shows a blank layout. onCreate also reads the stored login and profile
 * rows to set the login flags. Videos load through two chained Volley requests: getVideoData
 * fetches a search page into mTempVideoData and collects its ids in mVideoIds, then getDuration
 * fetches durations for those ids and appends the merged rows to mVideoData, the list given to
 * AdapterList. Playlists load one request per page straight into pPlayListData. Each list keeps
 * its own page token, loading flag and result, no-result and retry view helpers, and both the
 * load-more callback and the retry buttons start the next request.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.galdalio.Youtube_Videos.adapter.AdapterList;
import com.galdalio.Youtube_Videos.adapter.Adapter_PlayLists;
import com.galdalio.Youtube_Videos.util.MySingleton;
import com.galdalio.Youtube_Videos.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick serves the retry buttons of both layouts, which
 * are told apart by view id.
 */
public class VideoNewCardFragment extends Fragment implements View.OnClickListener {

    public interface OnVideoSelectedListener {
        public void onVideoSelected(String videoId);
    }

    /**
     * Bundle key shared by newInstance, which writes the tab position, and onCreate, which reads
     * it back.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Selects the layout in onCreateView: 0 for the video list, 1 for the playlist list, anything
     * else for a blank view.
     */
    private int position;

    private static final String TAG = VideoNewCardFragment.class.getSimpleName();

    private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

    private UltimateRecyclerView mUltimateRecyclerView;
    private AdapterList mAdapterList = null;
    private VideoCatCursorAdapter videoAdapter;
    /**
     * Search results for the current page wait here until getDuration has their durations; each
     * map holds videoId, title, publishedAt and url.
     */
    private ArrayList<HashMap<String, String>> mTempVideoData = new ArrayList<HashMap<String, String>>();
    /**
     * Rows shown by the video list; each gains a duration key on top of the fields kept in
     * mTempVideoData.
     */
    private ArrayList<HashMap<String, String>> mVideoData = new ArrayList<HashMap<String, String>>();
    /**
     * Page token sent with the next video search; it starts empty, so the first request carries an
     * empty pageToken.
     */
    private String mNextPageToken = "";
    /**
     * Comma-joined ids of the current search page, rebuilt by getVideoData and sent by getDuration
     * as its id parameter.
     */
    private String mVideoIds = "";
    private CircleProgressBar mPrgLoading;
    private TextView mLblNoResult;
    private LinearLayout mLytRetry;
    /**
     * Holds the raw duration string of the last item getDuration read before it is converted.
     */
    private String mDuration = "00:00";
    private OnVideoSelectedListener mCallback;

    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Gate for video load-more: cleared when a load-more request is scheduled and set again only
     * after getDuration has merged a page, so scrolling cannot queue a second page while one is
     * pending.
     */
    private boolean mIsStillLoading = true;
    /**
     * True until the first video page with items arrives; the no-result view is shown only while
     * this is still true and the adapter is empty.
     */
    private boolean mIsAppFirstLaunched = true;
    private boolean mIsFirstVideo = true;
    private String mChannelId;
    private int mVideoType;
    private ListView listView, listView1;
    private LoginDBAdapter ChkLogin;
    private ProfileDBAdapter ChkNewLogin;
    private String uemail;
    private WebView webview;
    String qid;
    private ItemAdapter m_adapter;

    View rootView;

    static final String KEY_CatName = "CatName";
    static final String KEY_VideoDesc = "VideoDesc";
    static final String KEY_InsDate = "InsDate";
    static final String KEY_Videoimage = "Videoimage";
    static final String KEY_PageID = "PageID";
    static final String Key_Video = "Video";
    static final String KEY_Onlinefile = "Onlinefile";
    static final String KEY_VideoDate = "VideoDate";
    static final String KEY_Author = "Author";
    static final String KEY_Title = "Title";
    static final String KEY_othercat = "othercat";
    static final String KEY_Vid = "Vid";
    static final String KEY_Status = "Status";

    FrameLayout qofday;
    RelativeLayout qofdaylyout;
    RelativeLayout qofdayspinner;
    private static final String TAGS = "URL";
    String xml;
    /**
     * Set in onCreate when the profile row marks the user as a parent, or when reading that column
     * fails.
     */
    boolean parentlogin = false;
    String url;
    ProgressBar progressBar = null;
    /**
     * Set in onCreate when the login table holds no rows.
     */
    boolean nologin = false;
    String reason;
    private String URL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Update/recentvideo.aspx";

    /**
     * Factory that stores the tab position in the arguments bundle; onCreate reads it back, so the
     * fragment must be created here.
     */
    public static VideoNewCardFragment newInstance(int position) {
        VideoNewCardFragment f = new VideoNewCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() returns null for a fragment built without newInstance, so this line would
        // throw for one.
        position = this.getArguments().getInt(ARG_POSITION);


        // Both adapters are opened here and stay open; startManagingCursor ties each cursor's
        // lifecycle to the hosting activity.
        ChkLogin = new LoginDBAdapter(getActivity());
        ChkNewLogin = new ProfileDBAdapter(getActivity());

        ChkLogin.Open();
        Cursor c = ChkLogin.fetchalllogin();
        getActivity().startManagingCursor(c);
        // Only a non-empty login table leads to reading the email and the profile; an empty one
        // sets nologin instead.
        if (c.getCount() != 0) {
            uemail = c.getString(c.getColumnIndex("Email_Id"));
            ChkNewLogin.Open();
            Cursor c1 = ChkNewLogin.fetchallProfileDetails();
            getActivity().startManagingCursor(c1);
            if (c1.getCount() != 0) {
                try {
                    // The "parent" column holds text, and only the exact string "True" counts as a
                    // parent login.
                    String UserTp = c1.getString(c1.getColumnIndex("parent"));
                    if (UserTp.equals("True")) {
                        parentlogin = true;
                    }
                } catch (Exception e) {

                    // Any failure reading the column, including a null value that makes equals
                    // throw, is treated as a parent login.
                    parentlogin = true;
                }
            }
        } else {

            nologin = true;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Each branch inflates its own layout and wires its own views, adapter and listeners, then
        // starts the first request for that list.
        if (position == 0) {
            rootView = inflater.inflate(R.layout.fragment_video_list, container, false);

            mUltimateRecyclerView = (UltimateRecyclerView) rootView.findViewById(R.id.ultimate_recycler_view);
            mLblNoResult = (TextView) rootView.findViewById(R.id.lblNoResult);
            mLytRetry = (LinearLayout) rootView.findViewById(R.id.lytRetry);
            mPrgLoading = (CircleProgressBar) rootView.findViewById(R.id.prgLoading);
            AppCompatButton raisedRetry = (AppCompatButton) rootView.findViewById(R.id.raisedRetry);
            raisedRetry.setOnClickListener(this);

            mPrgLoading.setColorSchemeResources(android.R.color.holo_red_dark);
            mPrgLoading.setVisibility(View.VISIBLE);

            // These flags and the list are reset on every view creation, so a recreated view
            // starts with an empty list and a fresh adapter.
            mIsAppFirstLaunched = true;
            mIsFirstVideo = true;

            mVideoData = new ArrayList<HashMap<String, String>>();
            mAdapterList = new AdapterList(getActivity(), mVideoData);

            mUltimateRecyclerView.setAdapter(mAdapterList);
            mUltimateRecyclerView.setHasFixedSize(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mUltimateRecyclerView.setLayoutManager(layoutManager);
            // Load-more must be enabled for the loadMore callback below to fire when the list is
            // scrolled to its end.
            mUltimateRecyclerView.enableLoadmore();

            // Installs the spinner row the adapter shows at the end of the list while a page is
            // loading.
            mAdapterList.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.progressbar, null));        //custom load more view
            mUltimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                    // Only one page may be pending: the flag is cleared here and set again by
                    // getDuration. A callback that arrives while it is still false falls to the
                    // else branch and turns load-more off.
                    if (mIsStillLoading) {
                        mIsStillLoading = false;
                        mAdapterList.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.progressbar, null));

                        // The fetch is posted with a one-second delay; by then the fragment may
                        // have been detached, which the check in run guards against before any
                        // request uses the activity.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (getActivity() == null || !isAdded())
                                    return;
                                getVideoData();
                            }
                        }, 1000);
                    } else {
                        // Treats a closed gate as the end of the list and removes the load-more
                        // feature.
                        disableLoadmore();
                    }
                }
            });

            ItemTouchListenerAdapter itemTouchListener = new ItemTouchListenerAdapter(mUltimateRecyclerView.mRecyclerView,
                    new ItemTouchListenerAdapter.RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position) {
                            // This parameter is the adapter position and shadows the position
                            // field. Positions at or beyond the data size, such as a footer row,
                            // are ignored; with 20 rows loaded, a tap at position 20 does nothing.
                            int activityPosition = position;
                            if (activityPosition < mVideoData.size()) {
                                String videoId = mVideoData.get(activityPosition).get("videoId");
                                String videoTitle = mVideoData.get(activityPosition).get("title");
                                // Opens the player with the row's id and title under the extra
                                // keys "vedio_id" and "vedio_title", spelled exactly as here.
                                Intent intent = new Intent(getActivity(), VideoActivity.class);
                                intent.putExtra("vedio_id", videoId);
                                intent.putExtra("vedio_title", videoTitle);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
                        }
                    });
            mUltimateRecyclerView.mRecyclerView.addOnItemTouchListener(itemTouchListener);

            // Requests the first page right away; later pages come only from the load-more
            // callback or the retry button.
            getVideoData();

        } else if (position == 1) {
            rootView = inflater.inflate(R.layout.playlists_list, container, false);

            // The playlist branch mirrors the video branch with its own p-prefixed fields, and
            // needs only one request per page because playlists have no durations.
            pUltimateRecyclerView = rootView.findViewById(R.id.p_ultimate_recycler_view);
            pLblNoResult = (TextView) rootView.findViewById(R.id.p_lblNoResult);
            pLytRetry = (LinearLayout) rootView.findViewById(R.id.p_lytRetry);
            pPrgLoading = (CircleProgressBar) rootView.findViewById(R.id.p_prgLoading);
            AppCompatButton raisedRetry = (AppCompatButton) rootView.findViewById(R.id.p_raisedRetry);
            raisedRetry.setOnClickListener(this);

            pPrgLoading.setColorSchemeResources(android.R.color.holo_red_dark);
            pPrgLoading.setVisibility(View.VISIBLE);

            pIsAppFirstLaunched = true;
            pIsFirstVideo = true;

            pPlayListData = new ArrayList<HashMap<String, String>>();
            // Logs mTempVideoData, the video buffer, not the playlist list created above.
            Log.d("PlayLists", "adapteaaaaaaaaaaaaaaaaaar : " + mTempVideoData);
            pAdapterList = new Adapter_PlayLists(getActivity(), pPlayListData);

            pUltimateRecyclerView.setAdapter(pAdapterList);
            pUltimateRecyclerView.setHasFixedSize(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            pUltimateRecyclerView.setLayoutManager(layoutManager);
            pUltimateRecyclerView.enableLoadmore();

            pAdapterList.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.progressbar, null));        //custom load more view
            pUltimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                    Log.d("PlayLists", "psllllllllllllll : " + pIsStillLoading);
                    // Same one-pending-page gate as for videos, but getPlayListPage reopens it as
                    // soon as its response is parsed.
                    if (pIsStillLoading) {
                        pIsStillLoading = false;
                        pAdapterList.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.progressbar, null));

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (getActivity() == null || !isAdded())
                                    return;
                                getPlayListPage();
                            }
                        }, 1000);
                    } else {
                        disableLoadmorep();
                    }
                }
            });

            ItemTouchListenerAdapter itemTouchListener = new ItemTouchListenerAdapter(pUltimateRecyclerView.mRecyclerView,
                    new ItemTouchListenerAdapter.RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position) {
                            int activityPosition = position;
                            // Same bounds check as the video list. A tap opens ActivityHome with
                            // the playlist's id and title under playlist_id and playlist_title.
                            if (activityPosition < pPlayListData.size()) {
                                String PlayListId = pPlayListData.get(activityPosition).get("id");
                                String PlayListTitle = pPlayListData.get(activityPosition).get("title");

                                Intent intent = new Intent(getActivity(), ActivityHome.class);
                                intent.putExtra("playlist_id", PlayListId);
                                intent.putExtra("playlist_title", PlayListTitle);
                                startActivity(intent);


                            }
                        }

                        @Override
                        public void onItemLongClick(RecyclerView parent, View clickedView, int position) {

                        }
                    });
            pUltimateRecyclerView.mRecyclerView.addOnItemTouchListener(itemTouchListener);

            // First playlist page, requested with pNextPageToken still empty.
            getPlayListPage();
        } else {
            // Any position other than 0 or 1 gets a blank layout, and none of the list fields are
            // set for it.
            rootView = inflater.inflate(
                    R.layout.blank, container, false);
        }


        return rootView;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; getActivity()
     * must be non-null when this runs.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /*
     * Get Video IDs from YouTube
     */
    private void getVideoData() {
        // Clear video ids
        mVideoIds = "";

        // A one-element array lets the anonymous listener write a captured local; each id
        // overwrites the slot, so it ends holding the page's last id.
        String videoId[] = new String[1];

        // Search request for 20 items with ids and snippets, ordered by date, sent with the
        // current page token and the API key held by the application object.
        String url = "https://www.googleapis.com/youtube/v3/search?key=" + ((AppAnaylitics) getContext().getApplicationContext()).youtube_api_key + "&channelId=" + "YOUR_YOUTUBE_CHANNEL_ID" + "&" +
                "part=id,snippet&fields=nextPageToken,pageInfo(totalResults),items(id(videoId),snippet)&order=date&pageToken=" + mNextPageToken + "&maxResults=20";

        Log.d("test", "get vedios : " + url);

        Log.d(TAGS, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (url, null, new com.android.volley.Response.Listener<JSONObject>() {

                    // Fields of the anonymous listener, reused from item to item within a
                    // response.
                    JSONObject itemSnippetObject, itemIdObject, itemSnippetThumbnailsObject, itemSnippetIdObject;
                    JSONArray dataItemArray;

                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers the response later; if the fragment has been detached by
                        // then, the response is dropped before any view or getActivity() is
                        // touched.
                        if (getActivity() == null || !isAdded())
                            return;

                        try {
                            // Switches to the list view before parsing, which also hides a retry
                            // layout shown by an earlier failure.
                            haveResultView();

                            // Get item array data
                            dataItemArray = response.getJSONArray("items");
                            // The snippet is read before the id check, so an item with no snippet
                            // throws JSONException and abandons the rest of the page.
                            if (dataItemArray.length() > 0) {
                                for (int i = 0; i < dataItemArray.length(); i++) {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    JSONObject currentIndex = dataItemArray.getJSONObject(i);
                                    itemSnippetObject = currentIndex.getJSONObject("snippet");

                                    // Items with a null id are skipped entirely, so they add
                                    // neither a row nor an entry to mVideoIds.
                                    if (!currentIndex.isNull("id")) {

                                        itemSnippetIdObject = currentIndex.getJSONObject("id");
                                        hashMap.put("videoId", itemSnippetIdObject.getString("videoId"));
                                        // With ids a1 and b2 on a page, mVideoIds becomes "a1,b2,"
                                        // including the trailing comma.
                                        videoId[0] = itemSnippetIdObject.getString("videoId");
                                        // Append video ids for get duration later
                                        mVideoIds += itemSnippetIdObject.getString("videoId") + ",";


                                        hashMap.put("title", itemSnippetObject.getString("title"));
                                        // The raw publishedAt timestamp goes through
                                        // Utils.formatPublishedDate with the activity as context
                                        // before it is stored.
                                        hashMap.put("publishedAt", com.galdalio.Youtube_Videos.util.Utils.formatPublishedDate(getActivity(), itemSnippetObject.getString("publishedAt")));
                                        // Only the medium thumbnail URL is kept; a snippet without
                                        // thumbnails.medium throws JSONException.
                                        itemSnippetThumbnailsObject = itemSnippetObject.getJSONObject("thumbnails");
                                        itemSnippetThumbnailsObject = itemSnippetThumbnailsObject.getJSONObject("medium");
                                        Log.d("check", "tumbnail : " + itemSnippetThumbnailsObject);
                                        hashMap.put("url", itemSnippetThumbnailsObject.getString("url"));

                                        Log.d("check", "tumbnail data : " + hashMap);
                                        Log.d("check", "tumbnail data url : url");
                                        mTempVideoData.add(hashMap);
                                    }
                                }
                                // Queues the duration lookup for the ids collected above. Its
                                // response arrives later, after the token and flag updates below
                                // have already run.
                                getDuration();
                                // The end of paging is judged by the raw item count against
                                // maxResults=20, not by how many rows were added. With 20 items of
                                // which 2 lack an id, 18 rows are kept and the next token is still
                                // read. A full page without a nextPageToken is the last one.
                                if (dataItemArray.length() == 20) {
                                    mNextPageToken = response.optString("nextPageToken", "");
                                    if (mNextPageToken.isEmpty())
                                        disableLoadmore();
                                } else {
                                    mNextPageToken = "";
                                    disableLoadmore();
                                }
                                // Cleared after any page with items, even if every item was
                                // skipped for lacking an id.
                                mIsAppFirstLaunched = false;
                            } else {
                                // An empty page shows the no-result label only if nothing has been
                                // loaded yet; an empty later page just ends load-more.
                                if (mIsAppFirstLaunched && mAdapterList.getAdapterItemCount() <= 0)
                                    noResultView();

                                disableLoadmore();
                            }
                        } catch (JSONException e) {
                            // Rows parsed before the error stay in mTempVideoData, and getDuration
                            // is not called for this page.
                            Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                            mPrgLoading.setVisibility(View.GONE);
                        }
                        // The spinner is hidden on both the success and the parse-error paths.
                        mPrgLoading.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors for a detached fragment are dropped, as responses are.
                if (getActivity() == null || !isAdded())
                    return;

                Log.d("Debug:" + TAG, "on Error Response: " + error.getMessage());
                try {
                    // The message only tells a missing connection apart from every other Volley
                    // error.
                    String message = "Errorr";
                    if (error instanceof NoConnectionError) {
                        message = "No internet connection";
                    } else {
                        message = "Errorr";
                    }

                    // With nothing loaded, the whole list is replaced by the retry layout.
                    // Otherwise the loaded rows stay and only the loading footer is removed.
                    if (mVideoData.size() == 0) {
                        retryView();
                    } else {
                        mAdapterList.setCustomLoadMoreView(null);
                        mAdapterList.notifyDataSetChanged();
                    }

                    Utils.showSnackBar(getActivity(), message);
                    mPrgLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("Debug:" + TAG, "failed catch volley " + e.toString());
                    mPrgLoading.setVisibility(View.GONE);
                }
            }
        });

        // Set retry policy
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, 1f));
        // Add request to request queue
        MySingleton.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    /*
     * Get Vides duration from YouTube
     */
    private void getDuration() {
        // Asks the videos endpoint for contentDetails.duration of every id in mVideoIds; YouTube
        // returns these durations in ISO 8601 form such as PT4M5S.
        String url = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&fields=pageInfo(totalResults),items(id,contentDetails(duration))&&key=" + ((AppAnaylitics) getContext().getApplicationContext()).youtube_api_key + "&id=" + mVideoIds;
        Log.d("test", "get Durstion : " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (url, null, new com.android.volley.Response.Listener<JSONObject>() {

                    JSONObject itemContentObject;

                    JSONArray dataItemArrays;

                    @Override
                    public void onResponse(JSONObject response) {
                        // Same detached-fragment guard as the search response.
                        if (getActivity() == null || !isAdded())
                            return;

                        try {
                            haveResultView();

                            dataItemArrays = response.getJSONArray("items");
                            // Merging needs both durations and pending search rows; if either is
                            // missing, the else branch ends load-more.
                            if (dataItemArrays.length() > 0 && (!mTempVideoData.isEmpty())) {

                                // Durations are keyed by video id, so the merge does not depend on
                                // the order or count of the items returned.
                                HashMap<String, String> durations = new HashMap<String, String>();
                                for (int i = 0; i < dataItemArrays.length(); i++) {
                                    JSONObject currentIndex = dataItemArrays.getJSONObject(i);
                                    itemContentObject = currentIndex.getJSONObject("contentDetails");

                                    mDuration = itemContentObject.getString("duration");
                                    // Utils.getTimeFromString converts the raw duration before it
                                    // is stored against the item's id.
                                    durations.put(currentIndex.getString("id"), Utils.getTimeFromString(mDuration));
                                }

                                // Search order is kept: with pending A, B, C and durations for A
                                // and C only, mVideoData gains A and then C.
                                for (int i = 0; i < mTempVideoData.size(); i++) {
                                    // Durations are paired with the saved search results by
                                    // video id. A result the videos endpoint left out (a private
                                    // or removed video) is skipped.
                                    String duration = durations.get(mTempVideoData.get(i).get("videoId"));
                                    if (duration == null)
                                        continue;
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    hashMap.put("duration", duration);
                                    hashMap.put("url", mTempVideoData.get(i).get("url"));
                                    hashMap.put("title", mTempVideoData.get(i).get("title"));
                                    hashMap.put("videoId", mTempVideoData.get(i).get("videoId"));
                                    hashMap.put("publishedAt", mTempVideoData.get(i).get("publishedAt"));
                                    mVideoData.add(hashMap);
                                    // Each row is announced at its new last index, so the adapter
                                    // updates incrementally instead of redrawing the whole list.
                                    mAdapterList.notifyItemInserted(mVideoData.size() - 1);
                                }

                                // Reopens the load-more gate now that the page is fully merged.
                                mIsStillLoading = true;
                                // The buffer is emptied so the next search page starts with no
                                // leftover rows.
                                mTempVideoData.clear();
                                mTempVideoData = new ArrayList<>();


                            } else {
                                // No durations came back or no rows were pending; the no-result
                                // label is shown only if the list is still empty.
                                if (mIsAppFirstLaunched && mAdapterList.getAdapterItemCount() <= 0)
                                    noResultView();

                                disableLoadmore();
                            }
                        } catch (JSONException e) {
                            Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                            mPrgLoading.setVisibility(View.GONE);
                        }
                        mPrgLoading.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || !isAdded())
                    return;

                Log.d("Debug:" + TAG, "on Error Response: " + error.getMessage());
                try {
                    String message = "Errorr";
                    if (error instanceof NoConnectionError) {
                        message = "No internet connerctin";
                    } else {
                        message = "Errorr";
                    }

                    // Unlike a search error, a duration error with rows already shown leaves the
                    // loading footer in place.
                    if (mVideoData.size() == 0) {
                        retryView();
                    }

                    Utils.showSnackBar(getActivity(), message);
                    mPrgLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("Debug:" + TAG, "failed catch volley " + e.toString());
                    mPrgLoading.setVisibility(View.GONE);
                }
            }
        });

        // Set rertry policy
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, 1f));
        // Add request to request queue
        MySingleton.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Shows only the retry layout; used when a request fails before any row is loaded.
     */
    private void retryView() {
        mLytRetry.setVisibility(View.VISIBLE);
        mUltimateRecyclerView.setVisibility(View.GONE);
        mLblNoResult.setVisibility(View.GONE);
    }

    /**
     * Shows only the list, hiding the retry layout and the no-result label.
     */
    private void haveResultView() {
        mLytRetry.setVisibility(View.GONE);
        mUltimateRecyclerView.setVisibility(View.VISIBLE);
        mLblNoResult.setVisibility(View.GONE);
    }

    /**
     * Shows only the no-result label, for a first page that comes back empty.
     */
    private void noResultView() {
        mLytRetry.setVisibility(View.GONE);
        mUltimateRecyclerView.setVisibility(View.GONE);
        mLblNoResult.setVisibility(View.VISIBLE);
    }

    /**
     * Stops paging for the video list: clears the gate, turns off load-more if it is on, and
     * redraws so the footer row goes away.
     */
    private void disableLoadmore() {
        mIsStillLoading = false;
        if (mUltimateRecyclerView.isLoadMoreEnabled())
            mUltimateRecyclerView.disableLoadmore();

        mAdapterList.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Playlist page token; it starts empty and is kept apart from mNextPageToken so the two lists
     * page independently.
     */
    private String pNextPageToken = "";

    private UltimateRecyclerView pUltimateRecyclerView;
    private Adapter_PlayLists pAdapterList = null;
    /**
     * Rows shown by the playlist list, each with id, title, publishedAt and url.
     */
    private ArrayList<HashMap<String, String>> pPlayListData = new ArrayList<HashMap<String, String>>();
    private TextView pLblNoResult;
    private LinearLayout pLytRetry;
    private CircleProgressBar pPrgLoading;
    /**
     * Playlist load-more gate, cleared by the loadMore callback and set again after each parsed
     * page.
     */
    private boolean pIsStillLoading = true;
    private boolean pIsAppFirstLaunched = true;
    private boolean pIsFirstVideo = true;

    /**
     * Builds the same kind of playlist request as getPlayListPage(), with its own response and error
     * handlers.
     */
    private void getPlayListData() {
        // Clear video ids
        mVideoIds = "";
        // This request reads the video page token mNextPageToken rather than pNextPageToken, and
        // it appends rows to pPlayListData without a per-row insert notification.
        String PlayListId[] = new String[1];

        // Playlist request for 5 items per page using the video list's page token.
        url = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=" + "YOUR_YOUTUBE_CHANNEL_ID" + "&key=" + ((AppAnaylitics) getContext().getApplicationContext()).youtube_api_key + "&pageToken=" + mNextPageToken + "&maxResults=5";


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (url, null, new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        JSONObject itemSnippetObject, itemSnippetResourceIdObject, itemIdObject, itemSnippetThumbnailsObject;

                        JSONArray dataItemArray;
                        try {


                            dataItemArray = response.getJSONArray("items");
                            Log.d("PlayLists", "dlllll1 : " + dataItemArray.length());

                            if (dataItemArray.length() > 0) {

                                Log.d("PlayLists", "dlllll2 : " + dataItemArray.length());

                                // The list becomes visible only when the page has items; an empty
                                // page leaves the current view state alone.
                                haveResultViewp();


                                for (int i = 0; i < dataItemArray.length(); i++) {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    JSONObject currentIndex = dataItemArray.getJSONObject(i);
                                    itemSnippetObject = currentIndex.getJSONObject("snippet");

                                    Log.d("PlayLists", "Item Array : " + dataItemArray.length());


                                    hashMap.put("id", currentIndex.getString("id"));
                                    PlayListId[0] = currentIndex.getString("id");
                                    Log.d("PlayLists", "Id : " + PlayListId.toString());

                                    hashMap.put("title", itemSnippetObject.getString("title"));

                                    hashMap.put("publishedAt", com.galdalio.Youtube_Videos.util.Utils.formatPublishedDate(getActivity(), itemSnippetObject.getString("publishedAt")));


                                    itemSnippetThumbnailsObject = itemSnippetObject.getJSONObject("thumbnails");
                                    itemSnippetThumbnailsObject = itemSnippetThumbnailsObject.getJSONObject("medium");
                                    hashMap.put("url", itemSnippetThumbnailsObject.getString("url"));
                                    pPlayListData.add(hashMap);
                                    Log.d("PlayLists", "ddddddddddddddddd : " + String.valueOf(pPlayListData));

                                }
                                pIsStillLoading = true;

                                // A full page of 5 reads the next token; a shorter page ends
                                // paging.
                                if (dataItemArray.length() == 5) {
                                    pNextPageToken = response.optString("nextPageToken", "");
                                    Log.d("PlayLists", "Nest Token : " + pNextPageToken);
                                    if (pNextPageToken.isEmpty())
                                        disableLoadmorep();

                                } else {
                                    pNextPageToken = "";
                                    disableLoadmorep();
                                }
                                pIsAppFirstLaunched = false;


                            } else {


                                if (pIsAppFirstLaunched && pAdapterList.getAdapterItemCount() <= 0)
                                    noResultViewp();

                                disableLoadmorep();
                            }
                        } catch (JSONException e) {
                            Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                            pPrgLoading.setVisibility(View.GONE);
                        }
                        pPrgLoading.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Debug:" + TAG, "on Error Response: " + error.getMessage());
                try {
                    // The error messages here come from string resources, unlike the literals used
                    // by the other error handlers.
                    String message = getResources().getString(R.string.response_error);
                    if (error instanceof NoConnectionError) {
                        message = getResources().getString(R.string.no_internet_connection);
                    } else {
                        message = getResources().getString(R.string.response_error);
                    }

                    if (pPlayListData.size() == 0) {
                        retryViewp();
                    } else {
                        pAdapterList.setCustomLoadMoreView(null);
                        pAdapterList.notifyDataSetChanged();
                    }

                    Utils.showSnackBar(getActivity(), message);
                    pPrgLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("Debug:" + TAG, "failed catch volley " + e.toString());
                    pPrgLoading.setVisibility(View.GONE);
                }
            }
        });

        // Set retry policy
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, 1f));
        // Add request to request queue
        MySingleton.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Fetches one page of the channel's playlists with pNextPageToken and appends it to
     * pPlayListData, notifying the adapter row by row.
     */
    private void getPlayListPage() {
        // Clear video ids
        mVideoIds = "";
        String PlayListId[] = new String[1];

        // Playlist request for 5 items per page with snippet data, sent with the playlist page
        // token.
        url = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=" + "YOUR_YOUTUBE_CHANNEL_ID" + "&key=" + ((AppAnaylitics) getContext().getApplicationContext()).youtube_api_key + "&pageToken=" + pNextPageToken + "&maxResults=5";
        Log.d("test", "get vedios : " + url);

        Log.d(TAGS, url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (url, null, new com.android.volley.Response.Listener<JSONObject>() {

                    JSONObject itemSnippetObject, itemSnippetResourceIdObject, itemIdObject, itemSnippetThumbnailsObject;

                    JSONArray dataItemArray;

                    @Override
                    public void onResponse(JSONObject response) {


                        try {


                            // A response without an items array throws JSONException, which only
                            // hides the spinner.
                            dataItemArray = response.getJSONArray("items");
                            Log.d("PlayLists", "dlllll1 : " + dataItemArray.length());

                            if (dataItemArray.length() > 0) {

                                Log.d("PlayLists", "dlllll2 : " + dataItemArray.length());

                                // Shown before the items are parsed, so a retry layout from an
                                // earlier failure is hidden once data arrives.
                                haveResultViewp();


                                for (int i = 0; i < dataItemArray.length(); i++) {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    JSONObject currentIndex = dataItemArray.getJSONObject(i);
                                    itemSnippetObject = currentIndex.getJSONObject("snippet");

                                    Log.d("PlayLists", "Item Array : " + dataItemArray.length());


                                    // The playlist id comes from the item's top-level id string,
                                    // not from a nested id object as in the video search.
                                    hashMap.put("id", currentIndex.getString("id"));
                                    PlayListId[0] = currentIndex.getString("id");
                                    Log.d("PlayLists", "Id : " + PlayListId.toString());

                                    hashMap.put("title", itemSnippetObject.getString("title"));

                                    hashMap.put("publishedAt", com.galdalio.Youtube_Videos.util.Utils.formatPublishedDate(getActivity(), itemSnippetObject.getString("publishedAt")));


                                    itemSnippetThumbnailsObject = itemSnippetObject.getJSONObject("thumbnails");
                                    itemSnippetThumbnailsObject = itemSnippetThumbnailsObject.getJSONObject("medium");
                                    hashMap.put("url", itemSnippetThumbnailsObject.getString("url"));
                                    pPlayListData.add(hashMap);
                                    Log.d("PlayLists", "ddddddddddddddddd : " + String.valueOf(pPlayListData));
                                    // Announces each playlist row at its new last index as soon as
                                    // it is added.
                                    pAdapterList.notifyItemInserted(pPlayListData.size() - 1);
                                }
                                // Reopened right after parsing, because no second request is
                                // needed to complete a playlist page.
                                pIsStillLoading = true;


                                // As with videos, a full page of 5 items means another page is
                                // requested. Fewer ends load-more, as does a full page without a
                                // nextPageToken.
                                if (dataItemArray.length() == 5) {
                                    pNextPageToken = response.optString("nextPageToken", "");
                                    Log.d("PlayLists", "Nest Token : " + pNextPageToken);
                                    if (pNextPageToken.isEmpty())
                                        disableLoadmorep();

                                } else {
                                    pNextPageToken = "";
                                    disableLoadmorep();
                                }
                                pIsAppFirstLaunched = false;


                            } else {

                                // An empty first page with nothing loaded shows the no-result
                                // label; an empty later page only ends paging.
                                if (pIsAppFirstLaunched && pAdapterList.getAdapterItemCount() <= 0)
                                    noResultViewp();

                                disableLoadmorep();
                            }
                        } catch (JSONException e) {
                            Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                            pPrgLoading.setVisibility(View.GONE);
                        }
                        pPrgLoading.setVisibility(View.GONE);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dropped when the fragment is detached, so the view helpers below never touch
                // views of a destroyed fragment.
                if (getActivity() == null || !isAdded())
                    return;

                Log.d("Debug:" + TAG, "on Error Response: " + error.getMessage());
                try {
                    String message = "Errorr";
                    if (error instanceof NoConnectionError) {
                        message = "No internet connection";
                    } else {
                        message = "Errorr";
                    }

                    // Same rule as the video list: retry layout when empty, otherwise keep the
                    // rows and remove the loading footer.
                    if (pPlayListData.size() == 0) {
                        retryViewp();
                    } else {
                        pAdapterList.setCustomLoadMoreView(null);
                        pAdapterList.notifyDataSetChanged();
                    }

                    Utils.showSnackBar(getActivity(), message);
                    pPrgLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.d("Debug:" + TAG, "failed catch volley " + e.toString());
                    pPrgLoading.setVisibility(View.GONE);
                }
            }
        });

        // Set retry policy
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, 1f));
        // Add request to request queue
        MySingleton.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Playlist counterpart of retryView, acting on the p-prefixed views.
     */
    private void retryViewp() {
        pLytRetry.setVisibility(View.VISIBLE);
        pUltimateRecyclerView.setVisibility(View.GONE);
        pLblNoResult.setVisibility(View.GONE);
    }

    /**
     * Playlist counterpart of haveResultView.
     */
    private void haveResultViewp() {
        pLytRetry.setVisibility(View.GONE);
        pUltimateRecyclerView.setVisibility(View.VISIBLE);
        pLblNoResult.setVisibility(View.GONE);
    }

    /**
     * Playlist counterpart of noResultView.
     */
    private void noResultViewp() {
        pLytRetry.setVisibility(View.GONE);
        pUltimateRecyclerView.setVisibility(View.GONE);
        pLblNoResult.setVisibility(View.VISIBLE);
    }

    /**
     * Stops playlist paging and redraws the adapter to drop the footer.
     */
    private void disableLoadmorep() {
        pIsStillLoading = false;
        if (pUltimateRecyclerView.isLoadMoreEnabled())
            pUltimateRecyclerView.disableLoadmore();

        pAdapterList.notifyDataSetChanged();
    }


    /**
     * Each layout has its own retry button, so the view id decides which list to reload.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Shows the spinner and the list again, then repeats the search with the page token the
        // failed request had used.
        if (id == R.id.raisedRetry) {
            mPrgLoading.setVisibility(View.VISIBLE);
            haveResultView();
            getVideoData();
        } else if (id == R.id.p_raisedRetry) {
            // Retries the playlist page at pNextPageToken, the same page that failed.
            pPrgLoading.setVisibility(View.VISIBLE);
            haveResultViewp();
            // Get play list data
            getPlayListPage();
        }


    }


    /**
     * Returns true for every item, which reports each menu selection as handled without acting on
     * it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }


}
