/*
 * Lists a playlist's videos page by page: onCreate wires the views and load-more listener, then
 * calls getVideoData for the first page. getVideoData parses one playlistItems page into
 * mTempVideoData and a comma-joined id list, then chains getDuration, which moves rows that got a
 * duration into mVideoData and re-arms loading. The flag mIsStillLoading gates the load-more
 * listener so only one page is fetched at a time. The token fields let the retry button repeat a
 * failed page. Failures of either request go through showError.
 */
package com.galdalio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.marshalchen.ultimaterecyclerview.ItemTouchListenerAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.galdalio.Youtube_Videos.adapter.AdapterList;
import com.galdalio.Youtube_Videos.util.MySingleton;
import com.galdalio.Youtube_Videos.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos of one YouTube playlist, given by the extras "playlist_id" and "playlist_title".
 * Pages of 20 come from the Data API's playlistItems, their durations from a second videos
 * request, as on the Recent Uploads tab. A tap opens VideoActivity.
 */
public class ActivityHome extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ActivityHome";

    private UltimateRecyclerView mUltimateRecyclerView;
    private AdapterList mAdapterList = null;
    private TextView mLblNoResult;
    private LinearLayout mLytRetry;
    private CircleProgressBar mPrgLoading;

    /**
     * mTempVideoData holds one page until its durations arrive; mVideoData holds the rows shown.
     */
    private ArrayList<HashMap<String, String>> mTempVideoData = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> mVideoData = new ArrayList<HashMap<String, String>>();
    /**
     * Token for the next request; it starts empty, so the first request sends an empty pageToken.
     */
    private String mNextPageToken = "";
    /**
     * Token the last page request was sent with, kept so retry can send it again.
     */
    private String mPageToken = "";
    /**
     * Ids of the current page joined with trailing commas, e.g. "abc,def,", passed as the id list
     * of the durations request.
     */
    private String mVideoIds = "";
    private String mPlayListId;
    /**
     * True while a new page may be requested; disableLoadmore and the load-more listener set it
     * false, and a successful durations response sets it true again.
     */
    private boolean mIsStillLoading = true;
    /**
     * True until the first page with items arrives; only then can an empty answer show the
     * no-result label.
     */
    private boolean mIsAppFirstLaunched = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Used in every playlistItems request.
        mPlayListId = getIntent().getStringExtra("playlist_id");
        getSupportActionBar().setTitle(getIntent().getStringExtra("playlist_title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mUltimateRecyclerView = (UltimateRecyclerView) findViewById(R.id.ultimate_recycler_view);
        mLblNoResult = (TextView) findViewById(R.id.lblNoResult);
        mLytRetry = (LinearLayout) findViewById(R.id.lytRetry);
        mPrgLoading = (CircleProgressBar) findViewById(R.id.prgLoading);
        AppCompatButton raisedRetry = (AppCompatButton) findViewById(R.id.raisedRetry);
        raisedRetry.setOnClickListener(this);

        mPrgLoading.setColorSchemeResources(android.R.color.holo_red_dark);
        // The spinner stays visible until the first response or error hides it.
        mPrgLoading.setVisibility(View.VISIBLE);

        mAdapterList = new AdapterList(this, mVideoData);
        mUltimateRecyclerView.setAdapter(mAdapterList);
        mUltimateRecyclerView.setHasFixedSize(false);
        mUltimateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUltimateRecyclerView.enableLoadmore();
        // The footer spinner shown while the next page loads; showError may null it, so loadMore
        // sets it again.
        mAdapterList.setCustomLoadMoreView(LayoutInflater.from(this).inflate(R.layout.progressbar, null));
        mUltimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Cleared before the delayed fetch, so further callbacks in that second queue
                // nothing; the duration response sets it again.
                if (mIsStillLoading) {
                    mIsStillLoading = false;
                    // Restores the footer, since showError sets it to null after a failed page.
                    mAdapterList.setCustomLoadMoreView(LayoutInflater.from(ActivityHome.this).inflate(R.layout.progressbar, null));
                    // The fetch starts one second after the callback; with the flag already
                    // cleared, scrolling in that second starts nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getVideoData();
                        }
                    }, 1000);
                } else {
                    // A page is already on its way; nothing more to queue.
                }
            }
        });

        ItemTouchListenerAdapter itemTouchListener = new ItemTouchListenerAdapter(mUltimateRecyclerView.mRecyclerView,
                new ItemTouchListenerAdapter.RecyclerViewOnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // The load-more row lies past the data and opens nothing.
                        if (position < mVideoData.size()) {
                            Intent intent = new Intent(ActivityHome.this, VideoActivity.class);
                            intent.putExtra("vedio_id", mVideoData.get(position).get("videoId"));
                            intent.putExtra("vedio_title", mVideoData.get(position).get("title"));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
                    }
                });
        // Registered on the inner RecyclerView so taps give adapter positions, which the click
        // handler checks against mVideoData.
        mUltimateRecyclerView.mRecyclerView.addOnItemTouchListener(itemTouchListener);

        // Loads the first page; later pages come only through the load-more listener.
        getVideoData();
    }

    /*
     * Get one page of the playlist's videos from YouTube
     */
    private void getVideoData() {
        // Each call starts a fresh page buffer and id list, so rows of an earlier page are not
        // sent again.
        mVideoIds = "";
        mTempVideoData = new ArrayList<HashMap<String, String>>();
        // Kept before the request so retry can repeat exactly this page.
        mPageToken = mNextPageToken;
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + mPlayListId
                + "&key=" + ((AppAnaylitics) getApplicationContext()).youtube_api_key
                + "&pageToken=" + mNextPageToken + "&maxResults=20";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Shows the list again in case a previous error had switched to the retry
                    // layout.
                    haveResultView();
                    JSONArray dataItemArray = response.getJSONArray("items");
                    if (dataItemArray.length() > 0) {
                        for (int i = 0; i < dataItemArray.length(); i++) {
                            try {
                                JSONObject snippet = dataItemArray.getJSONObject(i).getJSONObject("snippet");
                                // The video's own id, not the playlist item's id; the durations
                                // response is keyed by this id.
                                String videoId = snippet.getJSONObject("resourceId").getString("videoId");
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("videoId", videoId);
                                hashMap.put("title", snippet.getString("title"));
                                hashMap.put("publishedAt", Utils.formatPublishedDate(ActivityHome.this, snippet.getString("publishedAt")));
                                hashMap.put("url", snippet.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                                mTempVideoData.add(hashMap);
                                mVideoIds += videoId + ",";
                            } catch (JSONException e) {
                                Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                            }
                        }
                        // Called once the whole page is parsed, so mVideoIds holds every id of the
                        // page.
                        getDuration();
                        // A full page of 20 means there may be another one.
                        if (dataItemArray.length() == 20) {
                            // A missing nextPageToken gives "", which switches load-more off.
                            mNextPageToken = response.optString("nextPageToken", "");
                            if (mNextPageToken.isEmpty())
                                disableLoadmore();
                        } else {
                            // Fewer than 20 items, e.g. 7, is the last page: the token is cleared
                            // and load-more switched off.
                            mNextPageToken = "";
                            disableLoadmore();
                        }
                        mIsAppFirstLaunched = false;
                    } else {
                        // An empty page after earlier rows only ends paging; the no-result label
                        // appears only if nothing was ever shown.
                        if (mIsAppFirstLaunched && mAdapterList.getAdapterItemCount() <= 0)
                            noResultView();
                        disableLoadmore();
                    }
                } catch (JSONException e) {
                    // Reached when the response has no items array; the spinner is still hidden
                    // below.
                    Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                }
                mPrgLoading.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        });
        // Zero retries, so a timeout after Utils.ARG_TIMEOUT_MS goes straight to showError.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, 1f));
        MySingleton.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /*
     * Get the page's durations from YouTube; items carry their video id, and an id it leaves out
     * (a private or deleted video) has none
     */
    private void getDuration() {
        // The fields filter keeps only each item's id and duration.
        String url = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&fields=pageInfo(totalResults),items(id,contentDetails(duration))&key="
                + ((AppAnaylitics) getApplicationContext()).youtube_api_key + "&id=" + mVideoIds;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray dataItemArrays = response.getJSONArray("items");
                    HashMap<String, String> durations = new HashMap<String, String>();
                    for (int i = 0; i < dataItemArrays.length(); i++)
                        durations.put(dataItemArrays.getJSONObject(i).getString("id"), dataItemArrays.getJSONObject(i).getJSONObject("contentDetails").getString("duration"));
                    // Walks the page in playlist order, so rows keep that order whatever order the
                    // durations come in.
                    for (int i = 0; i < mTempVideoData.size(); i++) {
                        HashMap<String, String> hashMap = mTempVideoData.get(i);
                        String duration = durations.get(hashMap.get("videoId"));
                        if (duration == null)
                            continue;
                        hashMap.put("duration", Utils.getTimeFromString(duration));
                        mVideoData.add(hashMap);
                        // Each row is announced at its own index, the last one after the add.
                        mAdapterList.notifyItemInserted(mVideoData.size() - 1);
                    }
                    // Re-arms the load-more listener only once the page's rows are in the list.
                    mIsStillLoading = true;
                    // Clears the buffer so its rows cannot be added twice.
                    mTempVideoData = new ArrayList<HashMap<String, String>>();
                } catch (JSONException e) {
                    Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                }
                mPrgLoading.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, 1f));
        MySingleton.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * With nothing shown yet the retry layout replaces the list; otherwise only the load-more
     * footer goes.
     */
    private void showError(VolleyError error) {
        Log.d("Debug:" + TAG, "on Error Response: " + error.getMessage());
        // A missing connection gets its own message; every other failure shares the generic one.
        String message = getResources().getString(error instanceof NoConnectionError
                ? R.string.no_internet_connection : R.string.response_error);
        if (mVideoData.size() == 0) {
            // Nothing is shown yet, so the retry layout replaces the empty list.
            retryView();
        } else {
            mAdapterList.setCustomLoadMoreView(null);
            mAdapterList.notifyDataSetChanged();
        }
        Utils.showSnackBar(this, message);
        mPrgLoading.setVisibility(View.GONE);
    }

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

    private void disableLoadmore() {
        mIsStillLoading = false;
        // The check avoids disabling load-more a second time.
        if (mUltimateRecyclerView.isLoadMoreEnabled())
            mUltimateRecyclerView.disableLoadmore();
        // Redraws the list so it reflects the new load-more state.
        mAdapterList.notifyDataSetChanged();
    }

    /**
     * Retry asks again for the page that failed, with the token it was requested with.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.raisedRetry) {
            // Puts the failed page's token back, so getVideoData requests that page and not the
            // one after it.
            mNextPageToken = mPageToken;
            mPrgLoading.setVisibility(View.VISIBLE);
            // Hides the retry layout before the request starts, so the spinner shows over the
            // list.
            haveResultView();
            getVideoData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in onCreate acts as back; returning true consumes the event.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
