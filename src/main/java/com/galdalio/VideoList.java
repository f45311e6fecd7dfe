/*
 * Lists the videos of one category as a screen built on MainActivity's drawer and banner layout.
 * onCreate sets up the drawer toggle, recolors the status bar and fades the action bar into this
 * screen's color. It then reads catname and catid from the launching intent, loads that category's
 * rows through VideoDBAdapter into a VideoCursorAdapter, and inserts the inflated list into the
 * shared content frame. Tapping a row starts WatchVideo with the row's id, title and category
 * name, but only while a network is connected. The options menu routes to sharing, about,
 * settings, feedback and the store page.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class VideoList extends MainActivity {

    /**
     * Cursor-backed adapter, built once in onCreate from the rows of the requested category.
     */
    private VideoCursorAdapter customAdapter;
    private ListView listView;

    /**
     * Category name from the intent extras; it becomes the action bar title and is forwarded to
     * WatchVideo on every row tap.
     */
    String catname;

    View rootView;
    public static final String TAG = "VideoList";


    FrameLayout content;
    View contentView;

    ProgressDialog myDialog;

    public static VideoList newInstance() {
        return new VideoList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView drawerListView = (ListView) findViewById(R.id.left_drawer);

        // Marks drawer entry 15 as checked; the same index is passed to menuRun when the drawer
        // opens.
        drawerListView.setItemChecked(15, true);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Replaces the inherited mDrawerToggle so that opening the drawer calls menuRun(15, "VP",
        // false); the drawer indicator is then switched off before the toggle is synced.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(15, "VP", false);

            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window window = getWindow();
        // Drawing system bar backgrounds and clearing translucency are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_recent_video));


        // The old layer uses currentColor, which on the first run still holds the field default
        // 0xFF666666; each layer stacks a solid color under the actionbar_bottom drawable.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});
        currentColor = Color.parseColor("#FF8A951E");
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackground = new LayerDrawable(new Drawable[]{newColor, newBottom});
        getSupportActionBar().setBackgroundDrawable(newBackground);


        // Fade the action bar from the old background to the new one
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        // The duration is in milliseconds, so the fade takes 20 ms.
        transitionDrawable.startTransition(20);



        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the new background as the starting layer for any later fade.
        oldBackground = newBackground;

        setBanner("VPI");


        // Without extras, catid stays "" and catname stays null, so the query runs with an empty
        // id and String.valueOf turns the title into the text "null".
        Bundle extras = getIntent().getExtras();
        String catid = "";
        if (extras != null) {
            catname = extras.getString("catname");
            catid = extras.getString("catid");
        }

        getSupportActionBar().setTitle(String.valueOf(catname));


        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; it is attached later by adding it to the content frame.
        View rootView = inflater.inflate(R.layout.video, null, false);

        listView = (ListView) rootView.findViewById(R.id.video_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and title are read from the tapped row's views rather than from the
                // cursor, so the row layout must contain R.id.vid and R.id.title.
                TextView videoName = (TextView) view.findViewById(R.id.title);
                TextView videoid = (TextView) view.findViewById(R.id.vid);
                if (isNetworkAvailable()) {
                    Intent intent = new Intent(VideoList.this, WatchVideo.class);
                    intent.putExtra("vid", videoid.getText().toString());
                    intent.putExtra("videoname", videoName.getText().toString());
                    intent.putExtra("catname", catname);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(VideoList.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The database is open only around the query: the cursor is handed to the adapter before
        // close is called.
        VideoDBAdapter videoDB = new VideoDBAdapter(rootView.getContext());
        videoDB.Open();
        customAdapter = new VideoCursorAdapter(rootView.getContext(), videoDB.fetchVideoByCatID(catid));
        listView.setAdapter(customAdapter);
        videoDB.close();

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the list beneath any views already in the content frame, since a
        // FrameLayout draws earlier children first.
        content.addView(rootView, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home delegates to the inherited back handling; every branch falls through to return
        // false.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            emailIntent.setType("text/plain");
            startActivity(Intent.createChooser(emailIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent intent = new Intent(VideoList.this, About.class);
            startActivity(intent);
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(VideoList.this, Settings.class);
            startActivity(intent);
        } else if (id == R.id.action_send_feedback) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intent = new Intent(VideoList.this, PostFeedback.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.action_rate) {
            // As with row taps, the store link is opened only when isNetworkAvailable reports a
            // connected network; otherwise a short toast is shown.
            if (isNetworkAvailable()) {
                MainActivity.startLink(VideoList.this, new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=com.galdalio")));
            }
            else{
                Toast.makeText(VideoList.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private final Handler handler = new Handler();
    /**
     * Null until onCreate builds the first layered background; afterwards it holds the background
     * last faded to.
     */
    private Drawable oldBackground = null;
    /**
     * Start color for the old layer of the first fade; onCreate reads it and then overwrites it
     * with this screen's color.
     */
    private int currentColor = 0xFF666666;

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


}
