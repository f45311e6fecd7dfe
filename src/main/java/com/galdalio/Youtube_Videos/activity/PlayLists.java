/*
 * Shows a paged list of a channel's playlists fetched from the YouTube Data API, and opens
 * ActivityHome for the one tapped. getVideoData asks for up to five playlists at a time. Its
 * Volley callbacks append each parsed item to mTempVideoData and rebind the adapter. They also use
 * mNextPageToken and mIsStillLoading to decide whether the list's load-more footer will ask for
 * another page. The load-more listener guards against re-entry with mIsStillLoading and calls
 * getVideoData after a one-second delay. Three helpers switch between the list, the retry layout
 * and the no-result label, and the retry button repeats the request for the page that failed.
 */
package com.galdalio.Youtube_Videos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.galdalio.ActivityHome;
import com.galdalio.AppAnaylitics;
import com.galdalio.R;
import com.galdalio.Youtube_Videos.adapter.Adapter_PlayLists;
import com.galdalio.Youtube_Videos.util.MySingleton;
import com.galdalio.Youtube_Videos.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayLists extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PlayLists";
    private static final String TEST_DEVICE_ID = "E4297743757D9A7CF386F67E362B45DE";
    private static final String TAGS = "URL";
    private TextView mLblNoResult;
    private LinearLayout mLytRetry;
    private CircleProgressBar mPrgLoading;
    private UltimateRecyclerView mUltimateRecyclerView;

    private Adapter_PlayLists mAdapterList = null;
    private OnVideoSelectedListener mCallback;
    /**
     * Rows shown by the list, one map per playlist with keys id, title, publishedAt and url. Each
     * successful page appends to it and nothing here clears it, so later pages grow the same list
     * that item clicks index into.
     */
    private ArrayList<HashMap<String, String>> mTempVideoData = new ArrayList<>();
    private ArrayList<HashMap<String, String>> mVideoData = new ArrayList<>();

    /**
     * Page token for the next request. Empty means the first page is requested, and it is reset to
     * empty once the last page has arrived.
     */
    private String mNextPageToken = "";
    private String mVideoIds = "";
    private String mDuration = "00:00";

    /**
     * Gate for load-more: true when a page has been handled and another may be fetched, false
     * while a fetch is pending or once paging has ended.
     */
    private boolean mIsStillLoading = true;
    /**
     * Stays true until the first non-empty page, so the no-result label is only considered before
     * any playlist has been shown.
     */
    private boolean mIsAppFirstLaunched = true;
    private boolean mIsFirstVideo = true;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlists_list);
        // The fetch is asynchronous. Volley delivers its callbacks on the main thread after
        // onCreate returns, and by then the views below that the callbacks touch have been found.
        getVideoData();

        mUltimateRecyclerView = (UltimateRecyclerView) findViewById(R.id.p_ultimate_recycler_view);
        // text views
        mLblNoResult = (TextView) findViewById(R.id.p_lblNoResult);

        mLytRetry = (LinearLayout) findViewById(R.id.p_lytRetry);
        mPrgLoading = (CircleProgressBar) findViewById(R.id.p_prgLoading);

        final AppCompatButton buttonRetry = (AppCompatButton) findViewById(R.id.p_raisedRetry);
        buttonRetry.setOnClickListener(this);

        mPrgLoading.setColorSchemeResources(R.color.accent_color);

        mPrgLoading.setVisibility(View.VISIBLE);
        mIsAppFirstLaunched = true;
        mIsFirstVideo = true;
        Log.d(TAG, "adapteaaaaaaaaaaaaaaaaaar : " + mTempVideoData);
        // mAdapterList is assigned in the response handler before enableLoadmore is first called
        // there, and setCustomLoadMoreView below relies on that.
        mUltimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Clearing the flag first means a second loadMore during the one-second delay, or
                // while the request is pending, takes the else branch and turns load-more off. A
                // handled page sets the flag back to true.
                if (mIsStillLoading) {
                    mIsStillLoading = false;
                    // Shows a progress row as the footer until the next page arrives.
                    mAdapterList.setCustomLoadMoreView(LayoutInflater.from(PlayLists.this).inflate(R.layout.progressbar, null));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getVideoData();
                        }
                    }, 1000L);
                } else {
                    disableLoadmore();
                }
            }
        });

        new ItemTouchListenerAdapter(mUltimateRecyclerView.mRecyclerView, new ItemTouchListenerAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View clickedView, int position) {
                // Positions at or past the data size, such as the footer row, are ignored, so get
                // never goes out of range.
                if (position < mTempVideoData.size()) {
                    String palyli=mTempVideoData.get(position).get("id");
                    String playlis_title = mTempVideoData.get(position).get("title");
                    Log.d("playlist_title",playlis_title);
                    // ActivityHome receives the playlist id and title as the extras playlist_id
                    // and playlist_title.
                    Intent intent = new Intent(PlayLists.this, ActivityHome.class);
                    intent.putExtra("playlist_id",palyli);
                    intent.putExtra("playlist_title",playlis_title);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
            }
        });
    }

    /**
     * Requests one page of playlists and handles the reply on the main thread. Each call uses
     * whatever mNextPageToken holds at that moment.
     */
    private void getVideoData() {
        mVideoIds = "";
        final String[] tmp = new String[1];

        String app_youtube_api_key = ((AppAnaylitics) getApplicationContext()).youtube_api_key;
        // With an empty token both branches build the same URL, so the first page is requested
        // with an empty pageToken. The 5 in maxResults is what the full-page check below compares
        // against.
        if (mNextPageToken == "") {
            url = "https://www.googleapis.com/youtube/v3/playlists?" +
                    "part=snippet" +
                    "&channelId=YOUR_CHANNEL_ID" +
                    "&key=" + app_youtube_api_key +
                    "&pageToken=" + "" +
                    "&maxResults=5";
        } else {
            url = "https://www.googleapis.com/youtube/v3/playlists?" +
                    "part=snippet" +
                    "&channelId=YOUR_CHANNEL_ID" +
                    "&key=" + app_youtube_api_key +
                    "&pageToken=" + mNextPageToken +
                    "&maxResults=5";
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            JSONArray dataItemArray;
                            JSONObject itemSnippetObject, itemSnippetThumbnailsObject, itemIdObject, itemSnippetResourceIdObject;
                            dataItemArray = response.getJSONArray("items");

                            if (dataItemArray.length() > 0) {
                                haveResultView();
                                haveResultView();
                                // A missing field, such as a snippet without thumbnails.medium,
                                // throws JSONException and abandons the rest of this page; items
                                // already appended remain.
                                for (int i = 0; i < dataItemArray.length(); i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    JSONObject jsonObject = dataItemArray.getJSONObject(i);
                                    itemSnippetObject = jsonObject.getJSONObject("snippet");
                                    Log.d(TAG, "Item Array : " + dataItemArray.length());
                                    map.put("id", jsonObject.getString("id"));


                                    tmp[0] = jsonObject.getString("id");
                                    Log.d(TAG,"Id : "+tmp.toString());

                                    map.put("title", itemSnippetObject.getString("title"));
                                    map.put("publishedAt", Utils.formatPublishedDate(PlayLists.this,itemSnippetObject.getString("publishedAt")));
                                    itemSnippetThumbnailsObject = itemSnippetObject.getJSONObject("thumbnails");
                                    itemSnippetThumbnailsObject = itemSnippetThumbnailsObject.getJSONObject("medium");
                                    map.put("url", itemSnippetThumbnailsObject.getString("url"));
                                    // The adapter, layout manager and load-more footer are set up
                                    // again for every appended item, each time over the whole
                                    // accumulated list.
                                    mTempVideoData.add(map);
                                    mAdapterList = new Adapter_PlayLists(PlayLists.this, mTempVideoData);
                                    mUltimateRecyclerView.setAdapter(mAdapterList);
                                    mUltimateRecyclerView.setHasFixedSize(false);

                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlayLists.this);

                                    mUltimateRecyclerView.setLayoutManager(linearLayoutManager);
                                    mUltimateRecyclerView.enableLoadmore();

                                    mAdapterList.setCustomLoadMoreView(LayoutInflater.from(PlayLists.this).inflate(R.layout.progressbar, null));

                                }

                                // Reopens the gate, then decides on paging. A page of exactly five
                                // may have a successor: twelve playlists arrive as 5 with a token,
                                // 5 with a token, then 2. The short third page clears the token
                                // and disables load-more.
                                mIsStillLoading = true;

                                // a full page means there may be more playlists to load
                                if (dataItemArray.length() == 5) {
                                    // A full page without a nextPageToken is the last one.
                                    mNextPageToken = response.optString("nextPageToken", "");
                                    Log.d(TAG, "Nest Token : " + mNextPageToken);
                                    if (mNextPageToken.isEmpty())
                                        disableLoadmore();
                                } else {
                                    mNextPageToken = "";
                                    disableLoadmore();
                                }

                                mIsAppFirstLaunched = false;
                            } else {
                                // An empty reply switches to the no-result label only before any
                                // playlist has been shown and while the adapter holds no items. A
                                // later empty page just ends paging.
                                if (mIsAppFirstLaunched && (mAdapterList == null || mAdapterList.getAdapterItemCount() <= 0)) {
                                    noResultView();
                                }

                                disableLoadmore();
                            }

                        } catch (JSONException e) {
                            Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                            mPrgLoading.setVisibility(View.GONE);
                        }

                        // stopLoading
                        mPrgLoading.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Debug:" + TAG, "on Error Response: " + error.getMessage());
                try {
                    String message;
                    // A NoConnectionError gets the no-connection text; timeouts and every other
                    // Volley error share the generic response-error text.
                    if (error instanceof NoConnectionError) {
                        message = getResources().getString(R.string.no_internet_connection);
                    } else {
                        message = getResources().getString(R.string.response_error);
                    }

                    // With mVideoData empty, the retry layout replaces the list. Otherwise the
                    // footer is removed so the rows already loaded stay visible.
                    if(mVideoData.size() == 0) {
                        retryView();
                    } else {
                        mAdapterList.setCustomLoadMoreView(null);
                        mAdapterList.notifyDataSetChanged();
                    }

                    Utils.showSnackBar(PlayLists.this, message);
                    mPrgLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Any exception while building the message or switching views is only logged,
                    // and the spinner is still hidden.
                    Log.d("Debug:" + TAG, "failed catch volley " + e.toString());
                    mPrgLoading.setVisibility(View.GONE);
                }
            }
        });

        int socketTimeout = Utils.ARG_TIMEOUT_MS;
        // Zero retries with a backoff multiplier of 1.0: a request that exceeds
        // Utils.ARG_TIMEOUT_MS fails once and goes straight to onErrorResponse.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        jsonObjReq.setRetryPolicy(policy);

        // Adding request to request queue
        MySingleton.getInstance(this).getRequestQueue().add(jsonObjReq);
    }

    /**
     * Each of the three view helpers makes exactly one of the retry layout, the list and the
     * no-result label visible.
     */
    private void retryView() {
        mLytRetry.setVisibility(View.VISIBLE);
        mUltimateRecyclerView.setVisibility(View.GONE);
        mLblNoResult.setVisibility(View.GONE);
    }

    private void haveResultView() {
        mLytRetry.setVisibility(View.GONE);
        mUltimateRecyclerView.setVisibility(View.VISIBLE);
        mLblNoResult.setVisibility(View.GONE);
    }

    private void noResultView() {
        mLytRetry.setVisibility(View.GONE);
        mUltimateRecyclerView.setVisibility(View.GONE);
        mLblNoResult.setVisibility(View.VISIBLE);
    }

    /**
     * Ends paging: the gate stays closed, the library's load-more is turned off if still on, and
     * the adapter is notified so the footer row is redrawn.
     */
    private void disableLoadmore() {
        mIsStillLoading = false;
        if (mUltimateRecyclerView.isLoadMoreEnabled()) {
            mUltimateRecyclerView.disableLoadmore();
        }
        if (mAdapterList != null) {
            mAdapterList.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Callback a host must implement to get the selected
     * video details
     */
    public interface OnVideoSelectedListener {
        public void onVideoSelected(String videoId);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        // Retry shows the spinner and the list again, then requests the page for the current
        // token. That token only advances on a successful reply, so the failed page is asked for
        // again.
        switch (view.getId()) {
            case R.id.p_raisedRetry:
                mPrgLoading.setVisibility(View.VISIBLE);
                haveResultView();
                getVideoData();
                break;
        }
    }
}
