/*
 * Activity showing the video categories inside the content frame of MainActivity's layout.
 * onCreate sets the drawer titles and checked entry, fades the action bar from grey to a green
 * tone, then makes sure the bundled database file exists before opening it through VideoDBAdapter.
 * The category cursor feeds a VideoCatCursorAdapter, and tapping a row starts VideoList with the
 * category id and name read back from the row's text views. onDestroy detaches the cursor from the
 * adapter.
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
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;

public class VideoCatList extends MainActivity {
    public static final String TAG = "VideoCatList";
    public static VideoCatList  newInstance() { return new VideoCatList(); }
    View rootView;
    FrameLayout content;
    View contentView;
    String catname;
    private VideoCatCursorAdapter videoAdapter;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting action bar colour is opaque grey; onCreate later replaces it with the target
     * colour.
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

    ProgressDialog myDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DrawerLayout mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // The toggle sets the action bar title to "Videos" when the drawer closes and to a
        // different title when it opens, then rebuilds the options menu for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, R.string.drawer_open,R.string.drawer_close
        ) {
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Videos");
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        getSupportActionBar().setTitle("Videos");

        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        mDrawerList.setItemChecked(15, true);

        // The old background stacks the grey colour under the actionbar_bottom drawable, and the
        // new one below stacks the same drawable over the parsed colour, so only the colour layer
        // changes during the fade.
        ColorDrawable cd = new ColorDrawable(currentColor);
        Drawable bd = getResources().getDrawable( R.drawable.actionbar_bottom );

        oldBackground = new LayerDrawable(new Drawable[] { cd, bd });

        currentColor = Color.parseColor("#FF8A951E");

        cd = new ColorDrawable(currentColor);
        bd = getResources().getDrawable( R.drawable.actionbar_bottom );
        LayerDrawable ld = new LayerDrawable(new Drawable[] { cd,bd });

        getSupportActionBar().setBackgroundDrawable(ld);

        // create a transition drawable
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

        // set the background drawable
        getSupportActionBar().setBackgroundDrawable(td);

        // kick it off!
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;
        String Banner = "VPI";
        setBanner(Banner);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.video_cat, null, false);

        // The database file must be in place before VideoDBAdapter opens it. That adapter's helper
        // creates nothing in onCreate, so opening a missing file would give an empty database
        // without the queried tables.
        VideoDBManager DBManager = new VideoDBManager(rootView.getContext());
        try {
            DBManager.createDataBase();
        } catch (IOException e) {
            // An IOException here is rethrown as an Error, which ends the activity's creation
            // instead of continuing without data.
            throw new Error("Unable to create database");
        }
        DBManager.close();

        VideoDBAdapter dbHelper = new VideoDBAdapter(rootView.getContext());
        dbHelper.Open();
        ListView lvitem = (ListView)rootView.findViewById(R.id.video_cat_list);
        lvitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The id and name come from the row's text views, which bindView fills from the cat_id
            // and cat_name columns, so they are passed on as strings.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tvtitle = (TextView) view.findViewById(R.id.title);
                final TextView tvcatid = (TextView) view.findViewById(R.id.vcatid);
                Intent cntintent = new Intent(rootView.getContext(), VideoList.class);
                cntintent.putExtra("catid", tvcatid.getText().toString());
                cntintent.putExtra("catname", tvtitle.getText().toString());
                startActivity(cntintent);
            }
        });
        // fetchVideoCategories returns the cursor already moved to its first row, and the adapter
        // takes it as its cursor.
        videoAdapter = new VideoCatCursorAdapter(rootView.getContext(), dbHelper.fetchVideoCategories());
        lvitem.setAdapter(videoAdapter);
        dbHelper.close();

        content=(FrameLayout)findViewById(R.id.content);
        // Index 0 puts the inflated list behind any children the frame already holds.
        this.content.addView(this.rootView,0);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        if (videoAdapter != null) {
            // changeCursor(null) closes the adapter's current cursor, releasing it before the
            // activity goes away.
            videoAdapter.changeCursor(null);
        }
        super.onDestroy();
    }
}
