/*
 * Hosts a three-tab pager of diagnostic cards with a sliding tab strip, inside the shared drawer
 * layout. Each page comes from DiagnosticCardFragment.newInstance with its tab index. The tab
 * titles come from MyPagerAdapter's TITLES array. onCreate marks the "DD" notification as read,
 * checks drawer entry 12 and colours the status bar. It cross-fades the action bar to the target
 * colour and picks the starting tab from the "diagnostic_type" extra. When the drawer opens or
 * closes, the title is swapped and the options menu is rebuilt. Selecting a tab hides the soft
 * keyboard if a view has focus.
 */
package com.galdalio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

public class DiagnosticTabStripFragment extends MainActivity {
	private FrameLayout content;

	public DiagnosticTabStripFragment() {
	}

	public static DiagnosticTabStripFragment newInstance() {
		final DiagnosticTabStripFragment f = new DiagnosticTabStripFragment();
		return f;
	}

	public static final String TAG = DiagnosticTabStripFragment.class.getSimpleName();
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Sends any invalidation back to the action bar as its background, and runs scheduled drawable
	 * steps on the handler.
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
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// draw an opaque, coloured status bar
		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		getSupportActionBar().setTitle("Diagnostic Center");
		final ListView dmList = (ListView) findViewById(R.id.left_drawer);
		// Highlights drawer list entry 12, the same index passed to menuRun when the drawer opens.
		dmList.setItemChecked(12, true);

		NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(DiagnosticTabStripFragment.this);
		dbAdapter.Open();
		dbAdapter.updateNotificationMenuRead("DD","1");
		dbAdapter.close();

		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.string.drawer_open,
				R.string.drawer_close) {

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			public void onDrawerClosed(final View view) {
				getSupportActionBar().setTitle("Diagnostic Center");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(final View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				// The title and menu are updated before menuRun runs with index 12 and key "DD".
				menuRun(12, "DD", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();

		// The fade starts from a layer in the initial currentColor (0xFF666666). It is built
		// before currentColor is reassigned below.
		final ColorDrawable oldcolorDrawable = new ColorDrawable(currentColor);
		final Drawable oldbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldcolorDrawable, oldbottom });

		currentColor = Color.parseColor("#FFAE132A");
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottom });

		getSupportActionBar().setBackgroundDrawable(ld);

		// This replaces the layered background set just above and fades from grey to the new
		// colour over 20 ms. Afterwards oldBackground points at the new layer, so any later fade
		// would start from it.
		final TransitionDrawable td = new TransitionDrawable(
				new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		oldBackground = ld;

		setBanner("DGH");
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rootView = inflater.inflate(R.layout.pager, null, false);

		final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		final ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		tabs.setViewPager(pager);
		// With three pages and a limit of 3, every tab stays alive once created, so switching tabs
		// does not rebuild the fragments.
		pager.setOffscreenPageLimit(3);

		// Uses the same colour string as the action bar background, so the tab indicator matches
		// it.
		tabs.setIndicatorColor(Color.parseColor("#FFAE132A"));

		Bundle extras;
		extras = getIntent().getExtras();
		String Type;
		if (extras != null) {
			Type = extras.getString("diagnostic_type");

			if(Type != null){
				// The extra is lower-cased and trimmed before the comparison. For example, "
				// Current " selects tab 0 and "previous" selects tab 1. If the extra or the bundle
				// is missing, the pager stays on its default first tab.
				if(Type.toLowerCase().trim().equals("current")){
					pager.setCurrentItem(0);
				}else{
					pager.setCurrentItem(1);
				}
			}
		}

		// The listener is set on the tab strip, not the pager, because setViewPager has already
		// linked the two.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// hide the soft keyboard when switching tabs
				try{
					// A null focus view means no text field is active, so there is nothing to
					// hide. Any exception thrown while hiding the keyboard is caught and dropped.
					final View focusView = DiagnosticTabStripFragment.this.getCurrentFocus();
					if (focusView != null) {
						final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								focusView.getWindowToken(),
								0);
					}
				} catch (Exception e) {

				}
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The array order sets both tab order and page index: position 0 is "Diagnostic Dilemma",
		 * 1 is "Previous" and 2 is "Diagnostic Aid".
		 */
		private final String[] TITLES = { "Diagnostic Dilemma", "Previous",
				"Diagnostic Aid" };

		public MyPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(final int position) {
			// Expects a position from 0 to TITLES.length - 1. Any other value throws
			// ArrayIndexOutOfBoundsException.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			// The page count follows the title array, so adding a title also adds a page that
			// getItem must handle.
			return TITLES.length;
		}

		@Override
		public Fragment getItem(final int position) {
			// Only the tab index is passed on, so each page's content is chosen by
			// DiagnosticCardFragment from that number.
			return DiagnosticCardFragment.newInstance(position);
		}

	}

}
