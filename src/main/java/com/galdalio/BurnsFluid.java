/*
 * Shows a burns fluid calculator screen inside the frame that MainActivity provides. onCreate
 * marks the C31 menu entry read in the notifications database and sets up the drawer toggle and
 * action bar. It then inflates the calculator layout, wires the reference, reset and calculate
 * buttons, and last of all adds the layout to the content frame. The calculate handler checks the
 * burned-area and weight fields, then works out Parkland and Brooke volumes from their product.
 * Options-menu items open share, about, settings, feedback and rating screens, and rating first
 * needs a network connection.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BurnsFluid extends MainActivity {

	public static final String TAG = "BurnsFluid";

     View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;

	public static BurnsFluid newInstance() {
		BurnsFluid fragment = new BurnsFluid();
		return fragment;
	}

	/** Handler used to execute tasks in the main thread */
	private final Handler handler = new Handler();

	/** Drawable used as a background for the ActionBar */
	private Drawable oldBackground = null;

	// Keep track of the color set on the ActionBar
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The drawer, drawer_layout and content views below are looked up with no setContentView
		// of its own, so the view hierarchy set up by super.onCreate must already contain them.
		super.onCreate(savedInstanceState);


        ListView drawerList = (ListView)findViewById(R.id.left_drawer);
        drawerList.setItemChecked(3, true);

		// The adapter is opened, used for one update keyed by C31 and closed straight away, so no
		// database handle outlives onCreate.
		NotificationsInAppDBAdapter mDbHelper  = new NotificationsInAppDBAdapter(this);
        mDbHelper.Open();
        mDbHelper.updateNotificationMenuRead("C31", "1");
        mDbHelper.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) BurnsFluid.this.findViewById(R.id.drawer_layout);
        // The toggle overrides only onDrawerOpened. Each time the drawer opens it calls menuRun
        // with the same position 3 and key C31 used just above.
        mDrawerToggle = new ActionBarDrawerToggle(BurnsFluid.this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                menuRun(3, "C31", true);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows as the up arrow enabled below. A
        // tap on it reaches onOptionsItemSelected as android.R.id.home, which goes back instead of
        // opening the drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Burns Fluid Requirement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so it is off screen until content.addView at the
        // end of onCreate. For that reason every child view is found through rootView and not
        // through the activity.
        rootView = inflater.inflate(R.layout.burnsfluid, null, false);

		layout_reference= (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reference page is rebuilt as HTML on each tap, with a viewport that turns
				// off zooming. It is handed to CalcRefrence as the string extras reftext and
				// calcname.
				String reftext = "";
				reftext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				reftext += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
				reftext += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Baxter CR. Fluid volume and electrolyte changes in the early post-burn period. Clin Plast Surg 1974;1:693–703.</li></ul>";reftext += "<br />";
				reftext += "</body></html>";
				Intent intent = new Intent(BurnsFluid.this,CalcRefrence.class);
				intent.putExtra("calcname","Burns Fluid Requirement");
				intent.putExtra("reftext",reftext);
				startActivity(intent);
			}
		});

		Window window = getWindow();
		// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// The starting background stacks a ColorDrawable of currentColor's initial value over the
		// actionbar_bottom drawable in one LayerDrawable.
		@SuppressWarnings("deprecation")
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		@SuppressWarnings("deprecation")
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

		@SuppressWarnings("deprecation")
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		// The starting layer is kept so the TransitionDrawable below can fade from it. It is
		// replaced by ld1 once the fade is set up.
		oldBackground = ld;

		// Set the new desired color.
		currentColor = Color.parseColor("#FF097679");

		// Create a new drawable with the current color
		colorDrawable = new ColorDrawable(currentColor);

		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

		@SuppressWarnings("deprecation")
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		// ld1 is replaced at once by td, which draws ld1 alone once its 20 ms transition finishes.
		getSupportActionBar().setBackgroundDrawable(ld1);

		// Create a transition drawable with the transition
		@SuppressWarnings("deprecation")
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });

		// Change Actionbar background color to the new color.
		getSupportActionBar().setBackgroundDrawable(td);

		// Begin the animation
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// The ActionBar is now the old drawable
		oldBackground = ld1;
		setBanner("MCI");

		final EditText txt_bsaburned = (EditText)rootView.findViewById(R.id.txt_bsaburned);
		final EditText txt_bsawt = (EditText)rootView.findViewById(R.id.txt_bsawt);
		Button btnreset = (Button)rootView.findViewById(R.id.btnreset);

		final TextView txt_bsatotal1 = (TextView)rootView.findViewById(R.id.bsatotal1);
		final TextView txt_bsatotal2 = (TextView)rootView.findViewById(R.id.bsatotal2);
		// These zero-result texts are the same ones the reset button restores.
		txt_bsatotal1.setText("Parkland Formula:\n\nFluid requirements, 1st 24 hours from time of burn is\n\n1st 24 hours from time of burn is 0 L\n\n1st 8 hours (1/2 of Total) from time of burn is 0 L");
		txt_bsatotal2.setText("\n\nBrooke Formula\n\nFluid requirements in electrolytes is 0 L\n\nFluid requirements in colloid is 0 L");

		Button btncalctemp = (Button)rootView.findViewById(R.id.btncalctemp);
		btnreset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both inputs are cleared. The last two setText calls overwrite the two before
				// them, so the screen ends up showing the same text as when onCreate first ran.
				txt_bsaburned.setText("");txt_bsawt.setText("");
				txt_bsatotal1.setText("1st 24 hours from time of burn is: 0 L");
				txt_bsatotal2.setText("1st 8 hours (1/2 of Total) from time of burn: 0 L ");
				txt_bsatotal1.setText("Parkland Formula:\n\nFluid requirements, 1st 24 hours from time of burn is\n\n1st 24 hours from time of burn is 0 L\n\n1st 8 hours (1/2 of Total) from time of burn is 0 L");
				txt_bsatotal2.setText("\n\nBrooke Formula\n\nFluid requirements in electrolytes is 0 L\n\nFluid requirements in colloid is 0 L");
			}
		});
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Results are written only when every check passes, so these short texts stay
				// visible after any failed check.
				txt_bsatotal1.setText("1st 24 hours from time of burn is: 0 L");
				txt_bsatotal2.setText("1st 8 hours (1/2 of Total) from time of burn: 0 L ");
				// The checks run in order: burned area empty, burned area numeric, weight empty,
				// weight numeric. The first one that fails shows a short centered toast and skips
				// the calculation.
				if(!fullstop(txt_bsaburned).toString().matches("")) {
					// The full-match pattern accepts unsigned decimals such as 12, 12., 12.5 and
					// .5. It rejects signs, exponents, commas and a lone dot, so the parseDouble
					// calls below only ever receive strings of this form.
					if((fullstop(txt_bsaburned).toString()).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
						if(!fullstop(txt_bsawt).toString().matches("")) {
							if((fullstop(txt_bsawt).toString()).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
								InputMethodManager inputManager = (InputMethodManager)BurnsFluid.this.getSystemService(Context.INPUT_METHOD_SERVICE);
								// The keyboard is hidden only after both fields pass, so it stays
								// open while the user corrects an input.
								inputManager.hideSoftInputFromWindow(txt_bsawt.getWindowToken(), 0); //hide keyboard

								double A = Double.parseDouble(fullstop(txt_bsaburned).toString());
								double B = Double.parseDouble(fullstop(txt_bsawt).toString());

								// A becomes burned area times weight and feeds every formula. For
								// 20 and 70, A is 1400 and ans is 4*1400/1000 = 5.6 L, with 2.8 L
								// for the first 8 hours. Brooke gives 1.5*1400/1000 = 2.1 L of
								// electrolytes and 0.5*1400/1000 = 0.7 L of colloid. All values
								// are printed as raw doubles by string concatenation.
								A = A * B;
								double ans = (4 * A)/1000;
								txt_bsatotal1.setText("Parkland Formula:\n\nFluid requirements, 1st 24 hours from time of burn is\n\n1st 24 hours from time of burn is "+ans+" L\n\n1st 8 hours (1/2 of Total) from time of burn is "+(ans/2)+" L");
								txt_bsatotal2.setText("\n\nBrooke Formula\n\nFluid requirements in electrolytes is "+((1.5 * A) / 1000)+" L\n\nFluid requirements in colloid is "+((A *0.5)/1000)+" L");
							} else {
								Toast toast = Toast.makeText(BurnsFluid.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							Toast toast = Toast.makeText(BurnsFluid.this, "Enter Weight Value.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						Toast toast = Toast.makeText(BurnsFluid.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(BurnsFluid.this, "Enter Body Surface Area Burned Value.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		content =(FrameLayout)findViewById(R.id.content);
		// Index 0 places the calculator beneath any children that content already holds.
		content.addView(rootView, 0);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The super call comes first. Search is then hidden only when the launching intent carries
		// frmsrch equal to y. Missing extras or any other value leave it visible, and returning
		// true always shows the menu.
		super.onCreateOptionsMenu(menu);
		Bundle b1;
		b1 = getIntent().getExtras();
		if(b1 != null){
			String _frmsrch = b1.getString("frmsrch");
			if ( (_frmsrch != null) && (_frmsrch.equals("y")) ){
				menuSearch.setVisible(false);
			}
		}
		return true;
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        // Home acts as back through the superclass. Every case here, and the default, returns
	        // false.
	        case android.R.id.home:
				super.onBackPressed();
	            return false;

	        case R.id.action_share:
	            // Shares a plain-text subject and body taken from string resources, through a
	            // chooser titled Share This.
	            Intent intent = new Intent(Intent.ACTION_SEND);
	            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
	            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
	            intent.setType("text/plain");
	            startActivity(Intent.createChooser(intent, "Share This"));
	            	  	            
	        	return false;
	        case R.id.action_about:
	        	Intent mi = new Intent(this, com.galdalio.About.class);
				startActivity(mi);
	        	
        		return false;
        	case R.id.action_settings:
	        	mi = new Intent(this, Settings.class);
				startActivity(mi);
	        	
        		return false;
        	case R.id.action_send_feedback:
  				Bundle bundle = new Bundle();
  				bundle.putString("title", "Send Feedback");
  				
  				Intent i = new Intent(this, PostFeedback.class);
  				i.putExtras(bundle);
  				startActivity(i);
        	
        		return false;        		
        	case R.id.action_rate:
            	// The store listing is opened only when isNetworkAvailable reports a connection.
            	// Otherwise a short toast is shown and nothing opens.
            	if (!isNetworkAvailable()) { // Not Connected!!
            		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            	} else {
            		MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            	}

        		return false;

	    }
	    return false;

	}
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, which the null check
	    // below turns into false.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onBackPressed() {
		// Only delegates, so back behaves exactly as in MainActivity.
		super.onBackPressed();
	}

	/**
	 * Scales by 10 to the power c, rounds to the nearest long with Math.round, then scales back.
	 * For d=5.6789 and c=1, 56.789 becomes 57 and the result is 5.7. A negative c rounds to tens
	 * and beyond: c=-1 turns 5.6789 into 0.56789, which rounds to 1 and gives 10.0.
	 */
	public double roundnum(double d, int c) {
		long temp=Math.round(d*Math.pow(10,c));
		return (((double)temp)/Math.pow(10,c));
	}
	
}
