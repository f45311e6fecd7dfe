/*
 * Screen built on MainActivity that hosts the two antibody lookup pages in a swipeable tab strip.
 * Setup in onCreate colours the status bar and sets the title. It then cancels the notification
 * whose id arrived with the launching intent and marks menu entry C44 as read in the in-app
 * notifications database. Next it installs a drawer toggle, fades the action bar from grey to
 * teal, and inflates the pager layout into the content frame. MyPagerAdapter creates one
 * AntibodiesCardFragment per tab title, passing the tab index as the page choice. The options menu
 * launches share, about, settings, feedback and store-rating screens.
 */
package com.galdalio;

import android.app.NotificationManager;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

public class AntibodiesTabStripFragment extends MainActivity {

	public static final String TAG = "AntibodiesTabStripFragment";
	RelativeLayout layout_reference;
	private FrameLayout content;

	/**
	 * Created with the activity, so its posted work runs on the thread that built the screen.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the outgoing action bar layer; onCreate then replaces it with teal
	 * for the incoming layer.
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

	public static AntibodiesTabStripFragment newInstance() {
		AntibodiesTabStripFragment s = new AntibodiesTabStripFragment();
		return s;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		//change the color 
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		getSupportActionBar().setTitle("Antibodies and Associative Diseases");

		// A missing NotifID extra gives -1, which is passed to cancel as is; any exception in this
		// block is dropped so the rest of setup still runs.
		try{
		if(getIntent().getExtras() != null) {
			int notifid = getIntent().getIntExtra("NotifID", -1);
			Log.d("NotifID",String.valueOf(notifid));
			NotificationManager nManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			nManager.cancel(notifid);
		}
		} catch (Exception e) {}
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Highlights drawer row 3, the same index this screen passes to menuRun when the drawer
		// opens.
		mDrawerList.setItemChecked(3, true);

		NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
		db.Open();
		db.updateNotificationMenuRead("C44","1");
		db.close();
		// Replaces the inherited toggle so that opening the drawer calls menuRun with this
		// screen's row 3 and entry C44.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C44",true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		 // With the indicator off, the toggle no longer draws the drawer icon in the action bar.
		 mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Both layer stacks put a plain colour under the same actionbar_bottom drawable, so only
		// the colour changes during the transition.
		Drawable[] colorDrawable = new Drawable[2];
		ColorDrawable dr1 = new ColorDrawable(currentColor);
		colorDrawable[0] = dr1;
		colorDrawable[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(colorDrawable);
		 currentColor = Color.parseColor("#FF097679");
		ColorDrawable dr = new ColorDrawable(currentColor);
		colorDrawable = new Drawable[2];
		colorDrawable[0] = dr;
		colorDrawable[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable top = new LayerDrawable(colorDrawable);
		getSupportActionBar().setBackgroundDrawable(top);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, top });
		getSupportActionBar().setBackgroundDrawable(td);
		// Cross-fades from the grey stack to the teal one over 20 milliseconds.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = top;	
		setBanner("MCI");

		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, then inserted at index 0 of the content frame, so it is drawn
		// beneath any children already in that frame.
		View addView = li.inflate(R.layout.pager, null, false);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) addView.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) addView.findViewById(R.id.pager);
		// The pager gets its adapter before the strip is bound, since the strip builds its tabs
		// from the pager's adapter.
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		tabs.setViewPager(pager);
		tabs.setIndicatorColor(Color.parseColor("#FF097679"));
		content= (FrameLayout) findViewById(R.id.content);
		content.addView(addView, 0);
		
		// The reference row lives inside the inflated pager layout, so it is looked up there
		// rather than in the activity's own views.
		layout_reference = (RelativeLayout) addView.findViewById(R.id.layout_reference);
		
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AntibodiesTabStripFragment.this, CalcRefrence.class);
				startActivity(i);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// Menu inflation at the time of creation of option menu.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Only a launch carrying frmsrch equal to "y" hides the search item; a missing extra or
		// any other value leaves it visible.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	} 

	/**
	 * Page count and titles both come from TITLES, and position i becomes card page i. A third
	 * title would add a page that shows the blank layout, because the card fragment only handles 0
	 * and 1.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "Search Diseases", "Search Antibodies" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when it holds no fragment yet for that
			// position, so a new card is built once per page.
			return AntibodiesCardFragment.newInstance(position);
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		     = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Event Handling for MenuOptions.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle item selection
		switch (item.getItemId()) {
		// The home button acts exactly like the back key.
		case android.R.id.home:
			super.onBackPressed();
			break;
		
		case R.id.action_share:

			// launch intent share
			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			shareintent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			shareintent.setType("text/plain");
			// The chooser lets the user pick which app receives the plain-text subject and body.
			startActivity(Intent.createChooser(shareintent, "Share This"));

			break;
		case R.id.action_about:
			Intent abtInt = new Intent(AntibodiesTabStripFragment.this, About.class);
			startActivity(abtInt);
			break;
		case R.id.action_settings:
			Intent settingsInt = new Intent(AntibodiesTabStripFragment.this, Settings.class);
			startActivity(settingsInt);
			break;
		case R.id.action_send_feedback:
			// The feedback screen receives its heading through the extras bundle under the key
			// "title".
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");

			Intent postNews = new Intent(AntibodiesTabStripFragment.this, PostFeedback.class);
			postNews.putExtras(b);
			startActivity(postNews);
			break;
		case R.id.action_rate:
			// The store link opens only when a connected network is present; otherwise a short
			// toast is shown and nothing launches.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		
		default:
			return false;
		}
		// Every branch ends returning false, so the item is reported as not handled here, even for
		// the cases acted on above.
		return false;
	}

}
