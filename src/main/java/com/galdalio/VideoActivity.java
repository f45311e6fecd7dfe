/*
 * Plays one YouTube video whose id and title arrive as intent extras, and fills a details panel
 * from the YouTube Data API, using the drawer fields inherited from MainActivity. onCreate tints
 * the status bar and fades the action bar to a new colour. It checks drawer row 15, updates the
 * "VP" notification menu entry with "1", and inflates the video layout into the content frame. It
 * then initializes the embedded player, which loads the id once it is ready. Metadata is requested
 * through a Volley queue as soon as the application object holds a non-empty API key, and the code
 * polls every two seconds until it does. The layout helpers size the player box for fullscreen,
 * portrait or landscape from the isFullscreen flag, and in fullscreen a back press restores normal
 * size instead of leaving.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galdalio.Youtube_Videos.fragment.FragmentVideo;
import com.galdalio.Youtube_Videos.util.MySingleton;
import com.galdalio.Youtube_Videos.util.Utils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends MainActivity {

    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Video id read from the "vedio_id" extra; it is passed to the player and also concatenated
     * into the API URL, where a null value would appear as the text "null".
     */
    String mVideoId;
    String mVideoTitle ;
    private Fragment fragment;
    private FrameLayout content;
    private View videoBox;
    private View videoInfo;
    Runnable runprocess;
    /**
     * onCreate replaces both values: by its end oldBackground holds the layer currently shown and
     * currentColor the colour parsed from "#FF8A951E".
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Main-thread handler created with the activity; drawableCallback posts and removes animation
     * frames through it.
     */
    private final Handler handler = new Handler();


    /**
     * Lets an animated drawable drive the action bar: an invalidation reassigns the drawable as
     * the bar background, and scheduled frames run on handler at the uptime the drawable gives.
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

    private static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * Converted to pixels and subtracted from the landscape video width in layout().
     */
    private static final int LANDSCAPE_VIDEO_PADDING_DP = 5;
    private View decorView;
    /**
     * Selects the fullscreen branch of layout() and makes a back press call backNormal() on the
     * video fragment instead of finishing.
     */
    private boolean isFullscreen;

    FragmentVideo fragmentVideo;

    /**
     * Receives the raw duration string from the API's contentDetails once a response arrives;
     * Utils.getTimeFromString turns it into the displayed text.
     */
    private String mDuration = "00:00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Change StatusBar color
        Window window = this.getWindow();
        // setStatusBarColor only takes visible effect when system bar backgrounds are drawn by the
        // window and the translucent status flag is cleared, hence the two flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_recent_video));

        /*----Navigation Drawer Settings-----*/

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close){


            // Opening the drawer calls menuRun with index 15 and tag "VP", the same index checked
            // in the drawer list and the same tag passed to the notification adapter below.
            public void onDrawerOpened(View drawerView) {
                menuRun(15,"VP",false);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // With the indicator off the toggle still listens to the drawer, while the home button is
        // handled as back in onOptionsItemSelected.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        
         /*----End Navigation Drawer Settings -----*/
        // inner drawable

        ColorDrawable avd = new ColorDrawable(currentColor);

        //Bottom ActionBar
        Drawable avdb = getResources().getDrawable(R.drawable.actionbar_bottom);
        // LayerDrawable draws its array in order, so the actionbar_bottom drawable is painted over
        // the solid colour.
        oldBackground = new LayerDrawable(new Drawable[] { avd, avdb });

        // new action bar color
        currentColor = Color.parseColor("#FF8A951E");

        ColorDrawable gd = new ColorDrawable(currentColor);

        //Bottom ActionBar
        Drawable gdb = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { gd, gdb });
        getSupportActionBar().setBackgroundDrawable(ld);

        // Fade from the old background to the new one
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                oldBackground, ld });

        // The new layer is set first and then replaced by a TransitionDrawable that cross-fades
        // from the old layer to the new one over 20 ms.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the layer now shown as the starting point for any further fade.
        oldBackground = ld;


        setBanner("VPI");

        ListView list = (ListView) findViewById(R.id.left_drawer);

        // Checks drawer row 15, the same index menuRun receives when the drawer opens.
        list.setItemChecked(15, true);

        NotificationsInAppDBAdapter notificationitem = new NotificationsInAppDBAdapter(this);
        // The adapter is opened, used for a single update and closed again straight away.
        notificationitem.Open();

        notificationitem.updateNotificationMenuRead("VP", "1");
        notificationitem.close();

        DrawerLayout fullView = (DrawerLayout) findViewById(R.id.drawer_layout);


        LayoutInflater fullViewInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout_ attributes of the layout's root element are not applied;
        // addView below gives the view the frame's default params instead.
        final View full = fullViewInflater.inflate(R.layout.videoactivity, null, false);


        // The video layout is added to the content frame layout
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the video layout beneath any children already in the content frame, so
        // those draw on top of it.
        content.addView(full,0);

        Intent intent = getIntent();
        // Callers must use the keys exactly as spelled here, "vedio_id" and "vedio_title", or both
        // fields stay null.
        mVideoId = intent.getStringExtra("vedio_id");
        mVideoTitle = intent.getStringExtra("vedio_title");
        getSupportActionBar().setTitle(mVideoTitle);
        Log.d("intent test", "playlistid : " + mVideoId);
        // Kept for layout(), which hides the navigation bar through it in fullscreen.
        decorView = getWindow().getDecorView();

        YouTubePlayerView youTubePlayerView =
                (YouTubePlayerView) full.findViewById(R.id.youtube_player_view);
        // The player observes this screen's lifecycle and is released when the screen is destroyed.
        getLifecycle().addObserver(youTubePlayerView);

        // loadVideo is only called inside onReady, once the IFrame player can accept commands, and
        // starts at second 0. controls(0) hides the web player's own controls, and
        // DefaultPlayerUiController supplies a native overlay that is installed as the custom UI.
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(mVideoId, 0);
                DefaultPlayerUiController controller = new DefaultPlayerUiController(youTubePlayerView, youTubePlayer);
                youTubePlayerView.setCustomPlayerUi(controller.getRootView());
            }
        }, new IFramePlayerOptions.Builder().controls(0).build());

        // Looked up on the activity window after the inflated layout has been attached to content;
        // layout() resizes and hides these two views.
        videoBox = findViewById(R.id.video_box);
        videoInfo = findViewById(R.id.video_info);

        // An empty key means the application object does not hold the YouTube key yet, so the
        // fetch waits for it.
        if (!((AppAnaylitics) this.getApplicationContext()).youtube_api_key
                .equals("")) {
            getVideoData();
        }else{
            // Poll until the API key is available
            final Handler handler = new Handler();
            // Re-posts itself every 2000 ms until the key is non-empty, then fetches once and
            // clears any pending posts on this local handler.
            runprocess = new Runnable() {
                @Override
                public void run() {
                    if (!((AppAnaylitics) getApplicationContext()).youtube_api_key.equals("")) {
                        getVideoData();
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler.postDelayed(runprocess, 2000);
                    }
                }
            };
            handler.postDelayed(runprocess, 2000);
        }

    }

    /**
     * Requests statistics, contentDetails and snippet for mVideoId using the application's key. On
     * success it writes the title, description, converted duration and formatted publish date into
     * the details views. Volley delivers both listeners on the main thread, so the views are
     * updated directly. Network errors and JSON parsing failures are only logged.
     */
    private void getVideoData(){
        String url = "https://www.googleapis.com/youtube/v3/videos?part=statistics,contentDetails,snippet&id=" + mVideoId + "&key="
                + ((AppAnaylitics) getApplicationContext()).youtube_api_key;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    // These fields belong to the listener instance and are overwritten for every
                    // item, so only the last item's values remain.
                    String videoId;
                    String title ;
                    String description;
                    String publishedAt;

                    JSONObject contentDetails;
                    JSONObject chItem;
                    String videoDuration;

                    String likeCount;
                    String dislikeCount;
                    String viewCount;
                    String favoriteCount;
                    String commentCount;


                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray mArray;
                        try {
                            mArray = response.getJSONArray("items");
                            if (mArray.length() > 0) {
                                // The query names a single id, so items normally holds at most one
                                // entry; if there are several, each overwrites the same four views
                                // and the last one wins, and an empty array leaves the views
                                // untouched.
                                for (int i = 0; i < mArray.length(); i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    JSONObject mObj = mArray.getJSONObject(i);
                                    JSONObject snippet = mObj.getJSONObject("snippet");
                                    videoId = mObj.getString("id");
                                    title = snippet.getString("title");
                                    description = snippet.getString("description");
                                    // The raw publishedAt string is formatted by
                                    // Utils.formatPublishedDate with the activity as context.
                                    publishedAt = Utils.formatPublishedDate(VideoActivity.this, snippet.getString("publishedAt"));
                                    contentDetails = mObj.getJSONObject("contentDetails");
                                    videoDuration = contentDetails.getString("duration");
                                    // The API gives durations in ISO 8601 form, for example
                                    // PT4M13S, and the raw string is stored before
                                    // Utils.getTimeFromString converts it for display.
                                    mDuration = videoDuration;
                                    String timeFromString = Utils.getTimeFromString(mDuration);
                                    chItem =  mObj.getJSONObject("statistics");
                                    // getString throws JSONException for any missing key, which
                                    // jumps to the catch below, so an absent statistic stops this
                                    // update before the text views are written.
                                    likeCount = chItem.getString("likeCount");
                                    dislikeCount = chItem.getString("dislikeCount");
                                    viewCount = chItem.getString("viewCount");
                                    favoriteCount = chItem.getString("favoriteCount");
                                    commentCount = chItem.getString("commentCount");
                                    TextView titleVideo = (TextView) findViewById(R.id.title);
                                    TextView descVideo = (TextView) findViewById(R.id.discription);
                                    TextView durationVideo = (TextView) findViewById(R.id.duration);
                                    TextView viewDate = (TextView) findViewById(R.id.bublisheddate);
                                    titleVideo.setText(title);
                                    descVideo.setText(description);
                                    durationVideo.setText(timeFromString);
                                    viewDate.setText(publishedAt);
                                }
                            }
                        } catch (JSONException e) {
                            Log.d("Debug:" + TAG, "JSON Parsing error: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Debug:" + TAG , "on Error Response: " + error.getMessage());
                    }
                });
        // The timeout comes from Utils.ARG_TIMEOUT_MS with zero retries, so a single timeout ends
        // the request in onErrorResponse.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Utils.ARG_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued on the RequestQueue obtained from MySingleton.getInstance rather
        // than on a queue created by this screen.
        MySingleton.getInstance(this).getRequestQueue().add(jsObjRequest);

    }

    /**
     * Checks three cases in priority order, with fullscreen taking precedence over orientation.
     * Fullscreen hides the info panel and the navigation bar and stretches the video box and the
     * fragment view to fill the screen. Portrait shows the info panel, lets the fragment view
     * wrap, and gives the box full width, wrap height and BOTTOM gravity. Landscape sets the
     * fragment view to three quarters of the screen width minus the padding. It requires
     * fragmentVideo to have a view and the video box to have RelativeLayout params.
     */
    private void layout() {
        boolean isPortrait = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        if(isFullscreen) {
            videoInfo.setVisibility(View.GONE);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            setLayoutSize(fragmentVideo.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoBox.setTranslationY(0); // Reset any translation that was applied in portrait.
            setLayoutSizeAndGravity(videoBox, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT);
        } else if(isPortrait) {
            videoInfo.setVisibility(View.VISIBLE);
            setLayoutSize(fragmentVideo.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutSizeAndGravity(videoBox, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else {
            videoBox.setTranslationY(0); // Reset any translation that was applied in portrait.
            videoInfo.setVisibility(View.VISIBLE);
            // Example: screenWidthDp 640 at density 2.0 gives width 1280 px, then 1280 - 320 -
            // dpToPx(5) = 10 gives videoWidth 950 px.
            int width = dpToPx(getResources().getConfiguration().screenWidthDp);
            int videoWidth = width - (width/4) - dpToPx(LANDSCAPE_VIDEO_PADDING_DP);

            setLayoutSize(fragmentVideo.getView(), videoWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 5 dp at density 1.5 gives 7.5 + 0.5, so 8 px rather than a truncated 7.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Mutates the view's existing params and reassigns them, which requests a new layout pass; the
     * view must already have params, or the field writes throw.
     */
    private static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The view's params must be RelativeLayout.LayoutParams, otherwise the cast throws
     * ClassCastException.
     */
    private static void setLayoutSizeAndGravity(View view, int width, int height,
                                                int gravity) {
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back asks the video fragment to return to normal size and the screen
        // stays open.
        if (isFullscreen) {
            fragmentVideo.backNormal();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Returns false for every item, so after this method acts the same item is still dispatched to
     * any fragments' onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            // Calls the inherited back handling directly, which skips this class's fullscreen
            // check in onBackPressed.
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                super.onBackPressed();
                break;
            case R.id.action_share:
                // User chose the "Share" item, show the share chooser
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;
            case R.id.action_about:
                // User chose the "About" item, show the about screen
                Intent about = new Intent(this, About.class);
                startActivity(about);
                break;
            case R.id.action_settings:
                // User chose the "Settings" item, show the app settings UI...
                Intent settings = new Intent(this, Settings.class);
                startActivity(settings);
                break;
            case R.id.action_send_feedback:
                // User chose the "Send Feedback" action, show the send feedback UI
                Bundle bundle = new Bundle();
                bundle.putString("title", "Send Feedback");
                Intent feedback = new Intent(this, PostFeedback.class);
                feedback.putExtras(bundle);
                startActivity(feedback);
                break;
            // The store link is only opened when a network is connected; otherwise a short toast
            // is shown instead.
            case R.id.action_rate:
                // User chose the "Rate" action, show the rate UI
                if(isNetworkAvailable()) {
                    Intent rateapp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(this, rateapp);
                }else{
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(this, "Internet connectivity currently not available.", duration);
                    toast.show();
                }
                break;

        }


        return false;
    }

    /**
     * True only when an active network exists and is connected. It does not test whether that
     * network actually reaches the internet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) { // connected to the internet
            return true;
        }
        return false;
    }
}
