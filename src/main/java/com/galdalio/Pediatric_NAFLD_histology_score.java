/*
 * Computes a percentage from four radio-group choices on a liver histology scoring screen and
 * shows it as "PNHS Score: N %". onCreate styles the status and action bars, inflates the
 * calculator layout, looks up its views, calls radios() to attach one listener per group, and adds
 * the layout to the parent activity's content frame. Each listener turns the checked button into a
 * number stored in score1 to score4 and calls calculate(), which feeds all four fields into a
 * logistic model and rounds the result with round(). The menu handlers and the network check route
 * share, about, settings, feedback and rate actions to other screens.
 */
package com.galdalio;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The Class Pediatric_NAFLD_histology_score.
 */
public class Pediatric_NAFLD_histology_score extends MainActivity {
	
	/** The radio1. */
	RadioGroup radio1;
	
	/** The radio2. */
	RadioGroup radio2;
	
	/** The radio3. */
	RadioGroup radio3;
	
	/** The radio4. */
	RadioGroup radio4;
	
	/** The radio11. */
	RadioButton radio11;
	
	/** The radio12. */
	RadioButton radio12;
	
	/** The radio13. */
	RadioButton radio13;
	
	/** The radio21. */
	RadioButton radio21;
	
	/** The radio22. */
	RadioButton radio22;
	
	/** The radio23. */
	RadioButton radio23;
	
	/** The radio31. */
	RadioButton radio31;
	
	/** The radio32. */
	RadioButton radio32;
	
	/** The radio33. */
	RadioButton radio33;
	
	/** The radio34. */
	RadioButton radio34;
	
	/** The radio41. */
	RadioButton radio41;
	
	/** The radio42. */
	RadioButton radio42;
	
	/** The radio43. */
	RadioButton radio43;
		
	/** The score1. */
	int score1;
	
	/** The score2. */
	int score2;
	
	/** The score3. */
	int score3;
	
	/** The score4. */
	int score4;

	/** The result2. */
	TextView result2;
	
	/** The result3. */
	TextView result3;

	/** The content. */
	FrameLayout content;

	/** The root view. */
	View rootView;

	/** The layout_reference. */
	RelativeLayout layout_reference;
	
	/** The Constant TAG. */
	public static final String TAG = "Pediatric_NAFLD_histology_score";

	/** The msg. */
	String msg;

	/** The Result. */
	TextView Result;

	
	/** The radio panels. */
	RelativeLayout radiopanel1, radiopanel2, radiopanel3;

	/** The handler. */
	private final Handler handler = new Handler();
	
	/** The old background. */
	private Drawable oldBackground = null;
	
	/** The current color. */
	private int currentColor = 0xFF666666;

	/** The drawable callback. */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Sets the drawable that asked to be redrawn as the action bar background again, so an
			// animating background shows its new frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Posts the drawable's frame runnable on this activity's handler at the given uptime,
			// so the animation steps run on that handler's thread.
			Pediatric_NAFLD_histology_score.this.handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Drops any pending frame runnable the drawable cancels, so a stopped animation posts
			// no more frames.
			Pediatric_NAFLD_histology_score.this.handler.removeCallbacks(what);
		}
	};

	/**
	 * Instantiates a new Pediatric_NAFLD_histology_score.
	 */
	public Pediatric_NAFLD_histology_score() {
	}

	/**
	 * New instance.
	 *
	 * @return the Pediatric_NAFLD_histology_score
	 */
	public static Pediatric_NAFLD_histology_score newInstance() {
		// Returns a plain object on which onCreate has not run, so none of its view fields are set
		// yet.
		return new Pediatric_NAFLD_histology_score();
	}

	/* (non-Javadoc)
	 * @see com.galdalio.MainActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState1) {
		super.onCreate(savedInstanceState1);

		// The helper is opened before the update and closed right after, so the database is held
		// only for this one write of "1" against "C239".
		NotificationsInAppDBAdapter mDbHelper = new NotificationsInAppDBAdapter(
				this);
		mDbHelper.Open();
		mDbHelper.updateNotificationMenuRead("C239", "1");
		mDbHelper.close();

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The anonymous subclass only overrides onDrawerOpened, which hands the parent's menuRun
		// the same "C239" key used in the database update above.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		drawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C239", true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows as an up arrow, and
		// onOptionsItemSelected handles it as a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// The status bar color only takes effect when the window draws system bar backgrounds and
		// the translucent status flag is cleared, hence the two flag changes before
		// setStatusBarColor.
		Window window = getWindow();

		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// The starting background is the gray in currentColor (0xFF666666) layered under the
		// actionbar_bottom drawable.
		ColorDrawable transparentColorDrawable = new ColorDrawable(
				currentColor);
		Drawable actionbar_bottom = (Drawable) getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { transparentColorDrawable, actionbar_bottom });

		// currentColor is overwritten here, so from now on it holds the teal target color rather
		// than the starting gray.
		currentColor = Color.parseColor("#FF097679");
		transparentColorDrawable = new ColorDrawable(currentColor);
		actionbar_bottom = (Drawable) getResources().getDrawable(R.drawable.actionbar_bottom);

		Drawable newBackground = new LayerDrawable(new Drawable[] {
				transparentColorDrawable, actionbar_bottom });

		getSupportActionBar().setBackgroundDrawable(newBackground);
		// Cross-fades from the gray layer stack to the teal one over 20 ms; the second
		// setBackgroundDrawable replaces the plain new background set just before.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// oldBackground now holds the teal background being shown, so any later transition would
		// start from the current color.
		oldBackground = newBackground;

		setBanner("MCI");

		getSupportActionBar().setTitle("Pediatric NAFLD Histological Score (PNHS)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent and attachToRoot false returns the layout unattached; it is
		// added to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.activity_pediatric__nafld_histology_score, null, false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);

		// Tapping the reference area opens CalcRefrence, passing the calculator title under the
		// key "calcname".
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(Pediatric_NAFLD_histology_score.this,
						CalcRefrence.class);
				i.putExtra("calcname", "Pediatric NAFLD Histological Score (PNHS)");
				startActivity(i);
			}
		});

		radio1 = (RadioGroup) rootView.findViewById(R.id.radio1);
		radio2 = (RadioGroup) rootView.findViewById(R.id.radio2);
		radio3 = (RadioGroup) rootView.findViewById(R.id.radio3);
		radio4 = (RadioGroup) rootView.findViewById(R.id.radio4);

		radio11 = (RadioButton) rootView.findViewById(R.id.rad11);
		radio12 = (RadioButton) rootView.findViewById(R.id.rad12);
		radio13 = (RadioButton) rootView.findViewById(R.id.rad13);

		radio21 = (RadioButton) rootView.findViewById(R.id.rad21);
		radio22 = (RadioButton) rootView.findViewById(R.id.rad22);
		radio23 = (RadioButton) rootView.findViewById(R.id.rad23);
		
		radio31 = (RadioButton) rootView.findViewById(R.id.rad31);
		radio32 = (RadioButton) rootView.findViewById(R.id.rad32);
		radio33 = (RadioButton) rootView.findViewById(R.id.rad33);
		radio34 = (RadioButton) rootView.findViewById(R.id.rad34);
		
		radio41 = (RadioButton) rootView.findViewById(R.id.rad41);
		radio42 = (RadioButton) rootView.findViewById(R.id.rad42);
		radio43 = (RadioButton) rootView.findViewById(R.id.rad43);
						

		result2 = (TextView) rootView.findViewById(R.id.result2);
		result3 = (TextView) rootView.findViewById(R.id.result3);				

		TextView type = (TextView) rootView.findViewById(R.id.type);
		TextView type2 = (TextView) rootView.findViewById(R.id.type2);
		TextView type3 = (TextView) rootView.findViewById(R.id.type3);
		TextView type4 = (TextView) rootView.findViewById(R.id.type4);
		// radios() must run after the lookups above, because its listeners read the radio button
		// fields on every change.
		radios();

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the calculator layout before any children already in the content frame.
		content.addView(rootView, 0);
	}

	/**
	 * Radios.
	 */
	public void radios() {

		// Each group listener checks its buttons in order and sets only its own score field; a
		// group the user has not touched keeps the int default of 0.
		radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Lobular inflammation maps its three buttons to 1, 2 and 3, while the other
				// groups start at 0.
				if (radio11.isChecked())
					score1 = 1;
				else if (radio12.isChecked())
					score1 = 2;
				else if (radio13.isChecked())
					score1 = 3;
				
				// calculate() reads all four score fields, so the displayed result is recomputed
				// from the latest choice in every group.
				calculate();		
			}

		});

		radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				if (radio21.isChecked())
					score2 = 0;
				else if (radio22.isChecked())
					score2 = 1;
				else if (radio23.isChecked())
					score2 = 2;

				calculate();
			}
		});

		radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// This group has four options, giving score3 a range of 0 to 3; it carries the 3.4
				// weight in calculate().
				if (radio31.isChecked())
					score3 = 0;
				else if (radio32.isChecked())
					score3 = 1;
				else if (radio33.isChecked())
					score3 = 2;				
				else if (radio34.isChecked())
					score3 = 3;
				
				calculate();

			}
		});

		radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// score4 ranges 0 to 2 and carries the smallest weight, 0.87, in the model.
				if (radio41.isChecked())
					score4 = 0;			
				else if (radio42.isChecked())
					score4 = 1;		
				else if (radio43.isChecked())
					score4 = 2;
				
				calculate();

			}
		});

	}

	/**
	 * Calculate.
	 */
	public void calculate() {
		
		
		// Logistic model: -8.4 + 2.5 * {Lobular Inflammation Score} + 3.5 * {Portal Inflammation Score}
		// + 3.4 * {Ballooning Score} + 0.87 * {Fibrosis Stage}
	
		double model=-8.4+2.5*score1+3.5*score2+3.4*score3+0.87*score4;	
		// Converts the log-odds to a percentage with the logistic function; for example scores 2,
		// 1, 1, 1 give model 4.37, exp of about 79.04, and 79.04/80.04 is about 98.75 percent.
		double result=100*(Math.exp(model)/(Math.exp(model)+1));
		// round returns a double, so with zero places the text reads like "PNHS Score: 99.0 %";
		// the highest choices give model 18.04, which rounds to 100.0.
		result2.setText("PNHS Score: " + round(result, 0)
				+ " %");
						
		
	}

	/**
	 * Showreqresult.
	 *
	 * @param msg1 the msg1
	 */
	public void showreqresult(String msg1) {

		// Writes the given message into the second result view as is.
		result3.setText(msg1);
	}

	/**
	 * Rounds a value to the given number of decimal places.
	 *
	 * @param value            	to be round off.
	 * @param places            the places.
	 * @return the double
	 */

	public static double round(double value, int places) {
		// Negative places would make the factor a fraction that truncates to 0 in the long cast
		// and divides by zero, so they are rejected.
		if (places < 0)
			throw new IllegalArgumentException();
		// For example round(1.2345, 2) uses factor 100, scales to 123.45, rounds to 123 and
		// returns 1.23; with places 0 the factor is 1 and the value is rounded to a whole number.
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/* (non-Javadoc)
	 * @see com.galdalio.MainActivity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The search item is hidden only when the launching Intent carries "frmsrch" equal to "y";
		// missing extras or a missing key leave the menu as the parent built it.
		super.onCreateOptionsMenu(menu);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String fromSearch = bundle.getString("frmsrch");
			if (fromSearch != null) {
				if (fromSearch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.galdalio.MainActivity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:

			// The up arrow acts like the back button and leaves this screen.
			super.onBackPressed();
			break;

		case R.id.action_share:
			// Shares the app's text with a chooser so the user picks the target app; the subject
			// and body come from string resources.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			String shareBody = getString(R.string.Share_Mail_Text);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
			break;

		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;

		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;

		case R.id.action_send_feedback:
			Bundle mydata = new Bundle();
			mydata.putString("title", "Send Feedback");
			Intent feedback = new Intent(this, PostFeedback.class);
			feedback.putExtras(mydata);
			startActivity(feedback);
			break;

		case R.id.action_rate:
			// The store page opens only with an active connected network; otherwise a short toast
			// reports that the connection is unavailable.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(
						android.content.Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			} else {
				CharSequence text = "Internet connectivity currently not available.";
				int duration = Toast.LENGTH_SHORT;
				Toast toast = Toast.makeText(this, text, duration);
				toast.show();
			}
			break;
		}

		// Every branch falls through to this return, so the method reports false whichever item
		// was handled.
		return false;
	}

	/**
	 * Checks if is network available.
	 *
	 * @return true, if is network available
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when no network is active, which is why the null test
		// comes before isConnected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.galdalio.MainActivity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Delegates to the parent activity's back handling with nothing added.
		super.onBackPressed();
	}

}
