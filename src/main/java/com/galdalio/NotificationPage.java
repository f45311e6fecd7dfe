/*
 * Sets up the current-issue page: on creation it cross-fades the action bar from grey to teal and
 * makes the title read "Current Issue" with the drawer closed and "Pediatric Oncall" with it open.
 * It then dismisses the system notification whose id came with the launching intent and works out
 * the calendar quarter of today's date. That quarter label and the year are passed to
 * NotificationsDBAdapter.fetchIssue, and the resulting cursor fills a list inside the inherited
 * content frame. Tapping a row opens WebPage with the URL shown in that row, and the adapter must
 * be opened before the query runs.
 */
package com.galdalio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Calendar;

public class NotificationPage extends MainActivity {
	
	private ListView listView;
	private NotificationsDBAdapter mDbHelper;
	private NotificationCursorAdapter customAdapter;
	
	/**
	 * Created during construction, so it posts to the looper of the thread that builds the
	 * activity; drawableCallback uses it to run drawable animation frames.
	 */
	private final Handler handler = new Handler();
    /**
     * Frame from the inherited layout; the inflated page is inserted into it at the end of
     * onCreate.
     */
    FrameLayout content; 
    /**
     * The Drawable that we are going to be showing as the action bar background.
     */
    private Drawable oldBackground = null;
    /**
     * The color to use for animating from one color to another.
     */
    private int currentColor = 0xFF666666;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
       
        // The starting background is the grey colour layered under the actionbar_bottom drawable,
        // the same stacking used for the target so only the colour changes during the fade.
        ColorDrawable startColorDrawable = new ColorDrawable(currentColor);
        Drawable startBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { startColorDrawable, startBottomDrawable });
        
        // currentColor is changed before the target layer is built, so afterwards it holds the
        // colour the bar ends on.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
    	Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
    	LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
    	getSupportActionBar().setBackgroundDrawable(newBackground);
    	// TransitionDrawable fades from layer 0 (grey) to layer 1 (teal); setting it on the next
    	// line replaces the plain teal background set just above.
    	TransitionDrawable transition = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

    	getSupportActionBar().setBackgroundDrawable(transition);
    	
    	// The argument is the fade duration in milliseconds.
    	transition.startTransition(20); // 20 ms fade between the two colours
       	getSupportActionBar().setDisplayShowTitleEnabled(true); 
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
		// oldBackground now refers to the teal layer, the background the transition ends on.
		oldBackground = newBackground;
    	
		setBanner("CII");
		
		ListView list=(ListView) findViewById(R.id.left_drawer);
        list.setItemChecked(16, true);
        getSupportActionBar().setTitle("Current Issue");   
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle swaps the title each time the drawer settles open or closed and invalidates
        // the options menu so it is prepared again; mDrawerToggle is an inherited field.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely open state.*/
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely closed state.*/
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Current Issue");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
		LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and without attaching, so the view is added to the content frame
		// by hand at the end of onCreate.
		final View view = factory.inflate(R.layout.notificationpage, null,false);
	
		//Cancel Read Notification
		try{ 
			// getExtras() is null when the activity starts without extras, and the empty catch
			// then lets the page load anyway; a missing "NotifID" key makes getInt return 0.
			NotificationManager notificationManager = (NotificationManager)
					getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(getIntent().getExtras().getInt("NotifID"));
		}catch(Exception ex){}
		mDbHelper = new NotificationsDBAdapter(this);
		// Open must come before fetchIssue because it is what sets the adapter's database handle.
		mDbHelper.Open();
		
		Calendar cal = Calendar.getInstance();
		int year= cal.get(Calendar.YEAR);
		int month=cal.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; for May, MONTH is 4, month
		// becomes 5 and the quarter is "April-June".
		month+=1;
		
		
		// Pick the quarter of the current issue
		final String IssueYear;
		final String IssueMonths;
		if ((month >= 1) && (month <= 3)){
			IssueMonths="January-March";
			IssueYear=String.valueOf(year);
		}
		else if ((month >= 4) && (month <= 6)){
			IssueMonths="April-June";
			IssueYear=String.valueOf(year);
		}
		else if ((month >= 7) && (month <= 9)){
			IssueMonths="July-September";
			IssueYear=String.valueOf(year);
		}
		else if ((month >= 10) && (month <= 12)){
			IssueMonths="October-December";
			IssueYear=String.valueOf(year);
		}else{
			IssueMonths="January-March";
			IssueYear=String.valueOf(year);
		}
		
		Cursor issueCursor = mDbHelper.fetchIssue(IssueMonths,IssueYear);
		// Hands the cursor's lifecycle to the activity, which deactivates, requeries and closes it
		// along with its own lifecycle.
		startManagingCursor(issueCursor);

		listView = (ListView) view.findViewById(R.id.not_list);
		
		// The empty message is visible by default and is hidden further down only when the list
		// has rows.
		TextView emptyTextView = (TextView) view.findViewById(R.id.empty);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                				
				// The URL is read from the row's articleurl TextView as the adapter filled it, not
				// from the cursor, and is passed with a title and the same teal header colour.
				TextView artlinks = (TextView) v.findViewById(R.id.articleurl);
				Log.d("url", artlinks.getText().toString());
				Intent math = new Intent(NotificationPage.this,WebPage.class);
				math.putExtra("title", "Current Issue");
				math.putExtra("weburl", artlinks.getText().toString());
				math.putExtra("hdcolor", "#FF097679");
				startActivity(math);
				
				
            }
        });
		
		customAdapter = new NotificationCursorAdapter(view.getContext(), issueCursor);
		listView.setAdapter(customAdapter);
		
		// The count is checked once after setAdapter, so the empty message does not change if the
		// data changes later.
		if(listView.getCount()!= 0)
		{
			emptyTextView.setVisibility(View.GONE);
		}
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the page beneath any other children of the frame.
		content.addView(view, 0);
	}
	/**
     * Callback that applies the animated drawable as the action bar background.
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
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

    	 MenuInflater inflater = getMenuInflater();
		 inflater.inflate(R.menu.inside_main, menu);
		 return true;
	}

}
