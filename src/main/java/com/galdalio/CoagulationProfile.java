/*
 * Shows a lab reference-value lookup screen inside the inherited drawer layout. onCreate marks the
 * drawer item and a notification entry, styles the status and action bars, and inflates the
 * coagulationprofile layout. It then hands that layout to queries before adding it to the content
 * frame. queries fills an age spinner from a fixed list and a test spinner from the database,
 * keeping parallel lists of test ids and units indexed by spinner position. The Enter button reads
 * the chosen test's row and shows the column for the chosen age group with its unit.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class CoagulationProfile extends MainActivity {

	/**
	 * Runs the frame runnables that drawableCallback schedules, on the thread that constructs the
	 * activity.
	 */
	private final Handler handler = new Handler();
	FrameLayout content ;
	public static final String TAG = "CoagulationProfile";
	/**
	 * Holds the latest action bar background, so a later fade can start from it.
	 */
	private Drawable oldBackground = null;
	/**
	 * Color of the starting action bar layer; onCreate replaces it with the parsed target color.
	 */
	private int currentColor = 0xFF666666;
	View rootView;
	private Spinner spinner1, spinner2;
	RelativeLayout layout_reference;

	/**
	 * Lets an animated drawable redraw and time itself through the action bar: each invalidate
	 * reapplies it as the bar background, and frame runnables are posted to or removed from
	 * handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// when is an uptime in milliseconds, which is what Handler.postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Builds the screen with the no-argument constructor; nothing else is set up here.
	 */
	public static CoagulationProfile newInstance() {
		CoagulationProfile CoagulationProfileFragment = new CoagulationProfile();

		return CoagulationProfileFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must run before the findViewById calls below, since this class sets no layout of its
		// own.
		super.onCreate(savedInstanceState);
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Position 3 is checked here and passed again to menuRun whenever the drawer opens.
		mDrawerList.setItemChecked(3, true);
		NotificationsInAppDBAdapter notifactionstorageEntry = new NotificationsInAppDBAdapter(
				CoagulationProfile.this);
		// The adapter is opened just for this one update and closed right after it.
		notifactionstorageEntry.Open();
		notifactionstorageEntry.updateNotificationMenuRead("C35","1");
		notifactionstorageEntry.close();
		
		DrawerLayout mDrawerLayout;
		
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Each time the drawer opens, menuRun gets position 3 and key C35, the same values used
		// above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C35", true);
			}

		

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon off, the home button acts as Up, which onOptionsItemSelected turns
		// into a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Coagulation Profile");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached to the content frame only at the end of
		// onCreate, after queries has wired its widgets.
		rootView = vi.inflate(R.layout.coagulationprofile, null, false);

		layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent=new Intent(CoagulationProfile.this,CalcRefrence.class);
				startActivity(intent);
			}
		});


		// The status bar color takes effect only when the window draws system bar backgrounds and
		// is not translucent, so both flags change first.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// The starting background stacks the initial color under the actionbar_bottom drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		currentColor = Color.parseColor("#FF097679");

		// The target background uses the same two-layer stack with the new color.
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newlayerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newlayerDrawable);

		// Fade the action bar from the old background to the new one
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newlayerDrawable });

		// Replaces the plain new background set just above; startTransition(20) fades from the old
		// stack to the new one over 20 milliseconds.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Kept so a further color change could fade from the current background.
		oldBackground = newlayerDrawable;

		setBanner("MCI");

		queries(rootView, savedInstanceState);

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 makes this screen the first child, drawn beneath any other children of the
		// content frame.
		content.addView(rootView, 0);
	}

	
	
	
	  @Override  
	    public boolean onCreateOptionsMenu(Menu menu) {  

	    	super.onCreateOptionsMenu(menu);
	    	
	    	// When opened with frmsrch set to y, the search item is hidden; any other value, or no
	    	// extras, leaves it as the parent set it.
	    	final Bundle extras = getIntent().getExtras();
	    	if (extras != null)
	    	{
	    		final String frmsearch = extras.getString("frmsrch");
	    		if(frmsearch!=null)
	    		{
	    			if(frmsearch.equals("y"))
	    			{
	    				menuSearch.setVisible(false);
	    			}
	    		}
	    	}    		
	        return true;  
	    } 
	
	  @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The method returns false for every item, after acting on the ones it recognizes.
			int id = item.getItemId();

			if (id == android.R.id.home ) {

				// Up goes through the parent's back handling, so it behaves like the system back
				// button.
				super.onBackPressed();

			} else if (id == R.id.action_share) {

				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);

				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.ShareMailSubject));
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						getString(R.string.Share_Mail_Text));
				sharingIntent.setType("text/plain");
				startActivity(Intent.createChooser(sharingIntent, "Share This"));
			}

			else if (id == R.id.action_about) {
				startActivity(new Intent(this, About.class));

			}

			else if (id == R.id.action_settings) {
				startActivity(new Intent(this, Settings.class));
			} else if (id == R.id.action_send_feedback) {

				// The feedback screen receives its title through the title extra.
				Bundle bundle = new Bundle();

				bundle.putString("title", "Send Feedback");
				Intent intent = new Intent(this, PostFeedback.class);
				intent.putExtras(bundle);
				startActivity(intent);

			} else if (id == R.id.action_rate) {

				// The store link opens only with a connected active network; otherwise a short
				// toast is shown.
				if (isNetworkAvailable()) {

					MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.galdalio")));
				} else {
					Toast.makeText(this,
							"Internet connectivity currently not available.",
							Toast.LENGTH_SHORT).show();
				}
			}

			return false;
		}

		/**
		 * True only when an active network exists and is connected.
		 */
		private boolean isNetworkAvailable() {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();

		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();
		}

		

	/**
	 * Builds both spinners and the two button handlers; the test table is read once here, so the
	 * test list reflects the database at screen creation.
	 */
	private void queries(final View rootView, Bundle savedInstanceState) {

		
		final TextView coagulationprofres = (TextView) rootView.findViewById(R.id.coagulationprofres);

		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		// Spinner Drop down elements
		List<String> categories1 = new ArrayList<String>();
		// The placeholder is position 0; the Enter handler compares against this exact text to
		// detect that no age was chosen, so both must change together.
		categories1.add("--Select Age--");
		categories1.add("Preterm");
		categories1.add("Term Baby");
		categories1.add("1-5 Years");
		categories1.add("6-10 Years");
		categories1.add("11-16 Years");
		categories1.add("Adult");
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
				this, R.layout.spinner_item1, categories1);
		dataAdapter1.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(dataAdapter1);
		
		
		spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
		List<String> categories2 = new ArrayList<String>();
		// AgeVallist holds test ids and AgeUnitlist holds units, both in the same order as
		// categories2, so one spinner2 position indexes all three.
		final List<String> AgeVallist = new ArrayList<String>();
		
		final List<String> AgeUnitlist = new ArrayList<String>();
		MedicalCalcDBAdapter my_db = new MedicalCalcDBAdapter(this);
		my_db.Open();
		Cursor c = my_db.fetchAllcoagulationtest();
		c.moveToFirst();
		
	    // Walks getCount rows, advancing except after the last; an empty cursor adds nothing. A
	    // null unit becomes an empty string so the three lists stay aligned.
	    for (int i = 0; i < c.getCount(); i++) {
			categories2.add(c.getString(c.getColumnIndex("test_name")).trim());
			AgeVallist.add(c.getString(c.getColumnIndex("test_id")).trim());
			if(!c.isNull(c.getColumnIndex("unit")))
			{
				AgeUnitlist.add(c.getString(c.getColumnIndex("unit")).trim());
			}else
			{
				AgeUnitlist.add("");
			}
			if (!c.isLast()) {
				c.moveToNext();
			}
		}// end of for loop
		c.close();
		my_db.close();
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(
				this, R.layout.spinner_item1, categories2);
		dataAdapter2.setDropDownViewResource(R.layout.spinner_item);
		spinner2.setAdapter(dataAdapter2);
		
		// ENTER BUTTON
		
		Button b = (Button) rootView.findViewById(R.id.btnenter);
		// RESET BUTTON
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		

		// Reset clears the result text and returns both spinners to position 0, which for spinner1
		// is the placeholder.
		btnreset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				coagulationprofres.setText("");
				spinner1.setSelection(0);
				spinner2.setSelection(0);
			}
		});

		b.setOnClickListener(new OnClickListener() {

			public void onClick(final View v) {

				
				
				// Only the age spinner is checked for a real choice; the test is whatever spinner2
				// currently shows.
				if (!spinner1.getSelectedItem().toString().trim().equals("--Select Age--")) {
					String tempstr = "";
					MedicalCalcDBAdapter my_db = new MedicalCalcDBAdapter(CoagulationProfile.this);
					my_db.Open();
					// The row is fetched by the test id at spinner2's position in the parallel
					// list.
					Cursor c = my_db.fetchcoagulationvalByTestID(AgeVallist.get(spinner2.getSelectedItemPosition()));
					c.moveToFirst();

					// With no matching row the result text is left unchanged. Each age label maps
					// to one column, and a blank value shows as N.A.; for example Adult with an
					// empty adult column and unit sec gives "Result : N.A. sec".
					if (c.getCount() != 0) {
						if (spinner1.getSelectedItem().toString().trim().equals("Preterm")) {
							tempstr = c.getString(c.getColumnIndex("preterm")).trim();
							if(tempstr.equals(""))
							{
								tempstr = "N.A.";
							}
							coagulationprofres.setText("Result : "+tempstr+" "+AgeUnitlist.get(spinner2.getSelectedItemPosition()));
						}
						if (spinner1.getSelectedItem().toString().trim().equals("Term Baby")) {
							tempstr = c.getString(c.getColumnIndex("term")).trim();
							if(tempstr.equals(""))
							{
								tempstr = "N.A.";
							}
							coagulationprofres.setText("Result : "+tempstr+" "+AgeUnitlist.get(spinner2.getSelectedItemPosition()));
						}
						if (spinner1.getSelectedItem().toString().trim().equals("1-5 Years")) {
							tempstr = c.getString(c.getColumnIndex("yr_1_5")).trim();
							if(tempstr.equals(""))
							{
								tempstr = "N.A.";
							}
							coagulationprofres.setText("Result : "+tempstr+" "+AgeUnitlist.get(spinner2.getSelectedItemPosition()));
						}
						if (spinner1.getSelectedItem().toString().trim().equals("6-10 Years")) {
							tempstr = c.getString(c.getColumnIndex("yr_6_10")).trim();
							if(tempstr.equals(""))
							{
								tempstr = "N.A.";
							}
							coagulationprofres.setText("Result : "+tempstr+" "+AgeUnitlist.get(spinner2.getSelectedItemPosition()));
						}
						if (spinner1.getSelectedItem().toString().trim().equals("11-16 Years")) {
							tempstr = c.getString(c.getColumnIndex("yr_11_16")).trim();
							if(tempstr.equals(""))
							{
								tempstr = "N.A.";
							}
							coagulationprofres.setText("Result : "+tempstr+" "+AgeUnitlist.get(spinner2.getSelectedItemPosition()));
						}
						if (spinner1.getSelectedItem().toString().trim().equals("Adult")) {
							tempstr = c.getString(c.getColumnIndex("adult")).trim();
							if(tempstr.equals(""))
							{
								tempstr = "N.A.";
							}
							coagulationprofres.setText("Result : "+tempstr+" "+AgeUnitlist.get(spinner2.getSelectedItemPosition()));
						}
					}
					// Cursor and adapter are closed on every Enter press that passes the age
					// check, whether or not a row matched.
					c.close();
					my_db.close();

				} else {

					// A centered toast asks for an age while the placeholder is still selected.
					Toast alrtmsg = Toast.makeText(CoagulationProfile.this,
							"Please Select Age.", Toast.LENGTH_SHORT);
					alrtmsg.setGravity(Gravity.CENTER, 0, 0);
					alrtmsg.show();
				}

			}
		});

	}

	/**
	 * Rounds value to value2 decimal places by scaling by 10 to that power, rounding to a long and
	 * scaling back; for example 3.14159 with 2 gives round(314.159) = 314, then 3.14.
	 */
	public double roundnum(double value, int value2) {
		return (Math.round(value
				* Math.pow(10, (double) value2)) / Math.pow(10,
				(double) value2));
	}
}
