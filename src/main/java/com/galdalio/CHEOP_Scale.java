/*
 * Runs the CHEOPS post-operative pain calculator as a screen built on MainActivity. onCreate marks
 * a notification menu entry read, styles the action bar and status bar, and inflates the form into
 * the inherited content frame. It then gives each radio option a click listener that writes a
 * fixed point value into one of six score fields and calls CHEOP_Scale_Calculation, which sums the
 * fields and rewrites the result text. The six fields are the only score state:
 * onSaveInstanceState stores them and onCreate reads them back before the first calculation, so a
 * recreated screen shows the same total.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class CHEOP_Scale extends MainActivity {

	public static final String TAG = "CHEOP_Scale";

	/**
	 * Runs the Runnables that drawableCallback is asked to schedule, and drops them again when
	 * asked to unschedule.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the background that the action bar transition starts from; once onCreate finishes it
	 * points at the teal layers.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey used for the first transition layer; onCreate replaces it with the teal
	 * colour, so it then matches the colour the bar shows.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * content is found in the inherited layout and receives rootView; Result is the text view that
	 * every calculation rewrites.
	 */
	FrameLayout content;
	View rootView;
	TextView Result;

	/* Scores of the six CHEOPS categories */
	int Cry = 0, FE = 0, VR = 0, Torso = 0, WE = 0, Legs = 0;

	/**
	 * Android needs a public constructor with no arguments to create the activity.
	 */
	public CHEOP_Scale() {
	}

	/**
	 * Returns a new instance with all six scores at zero and nothing else set.
	 */
	public static CHEOP_Scale newInstance() {
		CHEOP_Scale fragment = new CHEOP_Scale();
		return fragment;
	}

	@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// This class never sets its own content view, so drawer_layout and content below can only
		// be found after super.onCreate has built the inherited layout.
		super.onCreate(savedInstanceState);

		// The adapter is opened for a single update that marks menu item "C100" with "1", and is
		// closed straight away.
		NotificationsInAppDBAdapter mNotificationsInAppDB = new NotificationsInAppDBAdapter(CHEOP_Scale.this);
		mNotificationsInAppDB.Open();
		mNotificationsInAppDB.updateNotificationMenuRead("C100","1");
		mNotificationsInAppDB.close();



		// The full scale name set further down replaces this resource title, so the later setTitle
		// call decides what the bar shows.
		getSupportActionBar().setTitle(getResources().getString(R.string.Acetonogrph));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		DrawerLayout layout = (DrawerLayout)findViewById(R.id.drawer_layout);
		// Each time the drawer opens, the toggle calls menuRun(3, "C100", true) from MainActivity,
		// tying the drawer menu to this calculator's item id.
		mDrawerToggle = new ActionBarDrawerToggle(this,layout, R.string.drawer_open,
				R.string.drawer_close){ @Override 
				public void onDrawerOpened(View view){
					String menuitemID ="C100";
					menuRun(3,menuitemID,true); } 
				};
				layout.setDrawerListener(mDrawerToggle);
				// Hide the drawer indicator
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				// syncState brings the toggle in line with the drawer's current state after its
				// indicator is switched off.
				mDrawerToggle.syncState();

				// setStatusBarColor only takes effect when the window draws system bar backgrounds
				// and the translucent status flag is cleared, so both flags are set first.
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

				// Builds two backgrounds, each a solid colour under actionbar_bottom: the old one
				// in grey and the new one in #FF097679.
				ColorDrawable colorDrawable = new ColorDrawable(currentColor);
				Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
				LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
				oldBackground = ld;
				currentColor = Color.parseColor("#FF097679");
				colorDrawable = new ColorDrawable(currentColor);
				bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
				LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
				getSupportActionBar().setBackgroundDrawable(newBackground);
				// The transition cross-fades from the grey layers to the teal layers over 20 ms
				// and replaces the plain background set just before it, so the bar ends on teal.
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
				getSupportActionBar().setBackgroundDrawable(td);
				td.startTransition(20);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				// From here a later transition would start from the teal background now shown.
				oldBackground = newBackground;

				//*Create a new banner.*//
				setBanner("MCI");

		// Replaces the title taken from resources above.
		getSupportActionBar().setTitle("Childrens Hospital of Eastern Ontario Pain Scale (CHEOPS) for Post-Op Pediatric Pain");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The form is inflated without a parent and stays detached until it is added to content at
		// the end of onCreate.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.cheop_scale, null, false);

		Result = (TextView) rootView.findViewById(R.id.cheopsrslt_txtvw);

		// The buttons are looked up in rootView rather than in the activity, because the form is
		// not in the window until addView runs.
		final RadioButton cryOpt1 = (RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt1);
		final RadioButton cryOpt2 = (RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt2);
		final RadioButton cryOpt3 = (RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt3);
		final RadioButton cryOpt4 = (RadioButton)rootView.findViewById(R.id.cheopsrg_cry_opt4);

		final RadioButton feOpt1 = (RadioButton)rootView.findViewById(R.id.cheopsrg_fe_opt1);
		final RadioButton feOpt2 = (RadioButton)rootView.findViewById(R.id.cheopsrg_fe_opt2);
		final RadioButton feOpt3 = (RadioButton)rootView.findViewById(R.id.cheopsrg_fe_opt3);

		final RadioButton vrOpt1 = (RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt1);
		final RadioButton vrOpt2 = (RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt2);
		final RadioButton vrOpt3 = (RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt3);
		final RadioButton vrOpt4 = (RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt4);
		final RadioButton vrOpt5 = (RadioButton)rootView.findViewById(R.id.cheopsrg_vr_opt5);

		final RadioButton torsoOpt1 = (RadioButton)rootView.findViewById(R.id.cheopsrg_torso_opt1);
		final RadioButton torsoOpt2 = (RadioButton)rootView.findViewById(R.id.cheopsrg_torso_opt2);
		final RadioButton torsoOpt3 = (RadioButton)rootView.findViewById(R.id.cheopsrg_torso_opt3);
		final RadioButton torsoOpt4 = (RadioButton)rootView.findViewById(R.id.cheopsrg_torso_opt4);
		final RadioButton torsoOpt5 = (RadioButton)rootView.findViewById(R.id.cheopsrg_torso_opt5);
		final RadioButton torsoOpt6 = (RadioButton)rootView.findViewById(R.id.cheopsrg_torso_opt6);

		final RadioButton weOpt1 = (RadioButton)rootView.findViewById(R.id.cheopsrg_we_opt1);
		final RadioButton weOpt2 = (RadioButton)rootView.findViewById(R.id.cheopsrg_we_opt2);
		final RadioButton weOpt3 = (RadioButton)rootView.findViewById(R.id.cheopsrg_we_opt3);
		final RadioButton weOpt4 = (RadioButton)rootView.findViewById(R.id.cheopsrg_we_opt4);
		final RadioButton weOpt5 = (RadioButton)rootView.findViewById(R.id.cheopsrg_we_opt5);

		final RadioButton legsOpt1 = (RadioButton)rootView.findViewById(R.id.cheopsrg_legs_opt1);
		final RadioButton legsOpt2 = (RadioButton)rootView.findViewById(R.id.cheopsrg_legs_opt2);
		final RadioButton legsOpt3 = (RadioButton)rootView.findViewById(R.id.cheopsrg_legs_opt3);
		final RadioButton legsOpt4 = (RadioButton)rootView.findViewById(R.id.cheopsrg_legs_opt4);
		final RadioButton legsOpt5 = (RadioButton)rootView.findViewById(R.id.cheopsrg_legs_opt5);

		// Tapping the reference block opens CalcRefrence, passing the calculator name and an HTML
		// page with the source citation.
		RelativeLayout reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		reference.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				String data = "";

				data = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head>" 
						+ "<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>McGrath PJ, et al. CHEOPS: a behavioral scale for rating postoperative pain in children. In: H.L. Fields, R. Dubner and F. Cervero (Eds.), Advances in Pain Research and Therapy, Raven Press, New York, 1985b. pp. 395-402.</li>"
						+ "</ul>";
				// The closing break, body and html tags are appended after the citation list.
				data+="<br />";
				data+="</body></html>";

				// The name and the page are passed as extras under the keys calcname and reftext.
				Intent intent = new Intent(CHEOP_Scale.this,com.galdalio.CalcRefrence.class);
				intent.putExtra("calcname", "Childrens Hospital of Eastern Ontario Pain Scale (CHEOPS) for Post-Op Pediatric Pain");
				intent.putExtra("reftext", data.toString());
				startActivity(intent);  
			}
		});

		// Each score is read back under the key onSaveInstanceState wrote it with, and a missing
		// key gives 0, the same as a fresh start.
		if (savedInstanceState != null) {
			Cry = savedInstanceState.getInt("Cry", 0);
			FE = savedInstanceState.getInt("FE", 0);
			VR = savedInstanceState.getInt("VR", 0);
			Torso = savedInstanceState.getInt("Torso", 0);
			WE = savedInstanceState.getInt("WE", 0);
			Legs = savedInstanceState.getInt("Legs", 0);
		}
		// This runs once before any option is picked, so the result text is filled from the
		// starting values. All six fields start at zero unless restored above, so the first score
		// a new screen shows is 0.
		CHEOP_Scale_Calculation();

		// Each listener overwrites its category rather than adding to it, so a category adds only
		// its latest pick to the total. For example, cry option 4 and then torso option 2 give Cry
		// 3 and Torso 2, a total of 5.
		cryOpt1.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Cry = 1;
				CHEOP_Scale_Calculation();
			}
		});

		cryOpt2.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Cry = 2;
				CHEOP_Scale_Calculation();
			}
		});

		// Cry options 2 and 3 both score 2.
		cryOpt3.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Cry = 2;
				CHEOP_Scale_Calculation();
			}
		});

		cryOpt4.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Cry = 3;
				CHEOP_Scale_Calculation();
			}
		});

		// The FE options score 0, 1 and 2 in order; FE is the only group whose first option scores
		// 0 apart from VR.
		feOpt1.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				FE = 0;
				CHEOP_Scale_Calculation();
			}
		});

		feOpt2.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				FE = 1;
				CHEOP_Scale_Calculation();
			}
		});

		feOpt3.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				FE = 2;
				CHEOP_Scale_Calculation();
			}
		});

		// In the VR group, option 1 scores 0, options 2 and 3 score 1, and options 4 and 5 score
		// 2.
		vrOpt1.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				VR = 0;
				CHEOP_Scale_Calculation();
			}
		});

		vrOpt2.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				VR = 1;
				CHEOP_Scale_Calculation();
			}
		});

		vrOpt3.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				VR = 1;
				CHEOP_Scale_Calculation();
			}
		});

		vrOpt4.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				VR = 2;
				CHEOP_Scale_Calculation();
			}
		});

		vrOpt5.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				VR = 2;
				CHEOP_Scale_Calculation();
			}
		});

		// Torso option 1 scores 1 and options 2 to 6 all score 2.
		torsoOpt1.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Torso = 1;
				CHEOP_Scale_Calculation();
			}
		});

		torsoOpt2.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Torso = 2;
				CHEOP_Scale_Calculation();
			}
		});

		torsoOpt3.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Torso = 2;
				CHEOP_Scale_Calculation();
			}
		});

		torsoOpt4.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Torso = 2;
				CHEOP_Scale_Calculation();
			}
		});

		torsoOpt5.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Torso = 2;
				CHEOP_Scale_Calculation();
			}
		});

		torsoOpt6.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Torso = 2;
				CHEOP_Scale_Calculation();
			}
		});

		// WE option 1 scores 1 and options 2 to 5 score 2.
		weOpt1.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				WE = 1;
				CHEOP_Scale_Calculation();
			}
		});

		weOpt2.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				WE = 2;
				CHEOP_Scale_Calculation();
			}
		});

		weOpt3.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				WE = 2;
				CHEOP_Scale_Calculation();
			}
		});

		weOpt4.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				WE = 2;
				CHEOP_Scale_Calculation();
			}
		});

		weOpt5.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				WE = 2;
				CHEOP_Scale_Calculation();
			}
		});

		// Legs option 1 scores 1 and options 2 to 5 score 2. Once all six groups are picked, the
		// total runs from 1+0+0+1+1+1 = 4 up to 3+2+2+2+2+2 = 13.
		legsOpt1.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Legs = 1;
				CHEOP_Scale_Calculation();
			}
		});

		legsOpt2.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Legs = 2;
				CHEOP_Scale_Calculation();
			}
		});

		legsOpt3.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Legs = 2;
				CHEOP_Scale_Calculation();
			}
		});

		legsOpt4.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Legs = 2;
				CHEOP_Scale_Calculation();
			}
		});

		legsOpt5.setOnClickListener(new OnClickListener() 
		{		
			@Override
			public void onClick(View v) {
				Legs = 2;
				CHEOP_Scale_Calculation();
			}
		});
		// Inserting at index 0 makes the form the first child of the frame, so it is drawn beneath
		// any other children.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	/**
	 * Handles home, share, about, settings, feedback and rate, and returns false in every case,
	 * including the items it handles.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			// The chooser offers a plain text message whose subject and body come from string
			// resources.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share This"));
			break;
		case R.id.action_about:
			Intent ia = new Intent(CHEOP_Scale.this, About.class);
			startActivity(ia);
			break;
		case R.id.action_settings:
			Intent i = new Intent(CHEOP_Scale.this, Settings.class);
			startActivity(i);
			break;
		case R.id.action_send_feedback:
			// The feedback screen gets its title through a bundle under the key "title".
			Bundle bundle = new Bundle();
			bundle.putString("title","Send Feedback");
			Intent intent = new Intent(CHEOP_Scale.this,PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.action_rate:
			// The rate link is started only when isNetworkAvailable reports a connection;
			// otherwise a short toast is shown and nothing is launched.
			if(isNetworkAvailable()){
				String url ="market://details?id=com.galdalio";
				Intent intentrt = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				MainActivity.startLink(CHEOP_Scale.this, intentrt);
			}
			else{
				Toast.makeText(CHEOP_Scale.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// must come before isConnected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public void onBackPressed() {
		// Leaves back navigation to MainActivity's handling.
		CHEOP_Scale.super.onBackPressed();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// super runs first so the framework saves its own view state, then the six scores are
		// stored under the keys that onCreate reads.
		super.onSaveInstanceState(outState);
		outState.putInt("Cry", Cry);
		outState.putInt("FE", FE);
		outState.putInt("VR", VR);
		outState.putInt("Torso", Torso);
		outState.putInt("WE", WE);
		outState.putInt("Legs", Legs);
	}
	/**
	 * Sums the six fields and picks the message by a threshold of 5. For example, Cry 2, FE 1, VR
	 * 1, Torso 2, WE 1 and Legs 1 total 8, which gives the pain-present text; a total of 4 gives
	 * the no-pain text.
	 */
	private void CHEOP_Scale_Calculation() {
		int score = (Cry+FE+VR+Torso+WE+Legs);
		if (score >= 5) 
			Result.setText(" CHEOPS Score : "  	
					+ score+ "."
					+ "\n Pain present.\n\n Consider analgesia if appropriate.");
		else
			Result.setText(" CHEOPS Score : " 					 
					+ score 
					+ ".\n No pain (minimum score is 4).");
	}
	/**
	 * Sends drawable invalidation to the action bar as its new background, and runs scheduled
	 * animation steps through handler at the uptime the drawable asks for.
	 */
	@SuppressLint("ResourceAsColor")
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@SuppressWarnings("deprecation")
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
	/**
	 * Hides menuSearch only when the launching intent carries frmsrch equal to "y". A missing
	 * bundle, a missing key or any other value leaves it visible, and returning true lets the menu
	 * be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) 
		{
			String frmSearch = extras.getString("frmsrch");
			if(frmSearch!=null)
			{
				if(frmSearch.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}
} // end of class
