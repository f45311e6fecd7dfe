/*
 * An Android screen that checks six groups of criteria with checkboxes and shows whether all six
 * are met. onCreate marks an in-app notification as read, sets up the drawer toggle, colors the
 * status and action bars, inflates the checkbox layout into the content frame and wires every box
 * to calculate(). calculate() turns each group into a 0 or 1 flag and shows the "met" text only
 * when the six flags add up to six. Groups two and four keep their flags in fields that their
 * click handlers set and that are saved and restored with the instance state. calculate() rebuilds
 * the other four flags from their boxes on every call. The options menu handles up navigation,
 * sharing, about, settings, feedback and a store-rating link.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class PRETEXT_annotation_factor_E_F_R_C_N_and_M extends MainActivity {
	public static final String TAG =
			PRETEXT_annotation_factor_E_F_R_C_N_and_M.class.getSimpleName();

	FrameLayout content;
	View rootView;
	String msg;
	TextView result2;
	RelativeLayout layout_reference;
	/**
	 * The first digit after cb is the group whose chb flag the box feeds, and the second is the
	 * box within that group. Group three has seven boxes, groups two and four one each, and the
	 * rest three each.
	 */
	CheckBox cb11,cb12,cb13,cb21,cb31,cb32,cb33,cb34,cb35,cb36,cb37,cb41,cb51,cb52,cb53,cb61,cb62,cb63;
	RelativeLayout radiopanel1, radiopanel2, radiopanel3;
	
	public static PRETEXT_annotation_factor_E_F_R_C_N_and_M newInstance() {
		PRETEXT_annotation_factor_E_F_R_C_N_and_M f = new PRETEXT_annotation_factor_E_F_R_C_N_and_M();

		return f;
	}

	/** Handles the transition to a new color. */
	private final Handler handler = new Handler();
	/**
	 * Holds the bar background that a colour transition fades from. onCreate first sets it to the
	 * starting-colour layer, then to the new layer once the transition has begun.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque 0xFF666666 and is replaced in onCreate by the parsed target colour, so it
	 * names the bar's current colour.
	 */
	private int currentColor = 0xFF666666;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The local variable shadows the class name, so the three calls below run on this one
		// adapter, which is opened before the update and closed after it.
		final NotificationsInAppDBAdapter NotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
		NotificationsInAppDBAdapter.Open();
		NotificationsInAppDBAdapter.updateNotificationMenuRead("C260", "1");
		NotificationsInAppDBAdapter.close();

        // Sets up the navigation Drawer
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only drawer opening is overridden. It passes the same "C260" key that the notification
        // update above uses.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {

            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C260", true);
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the home button shows the up arrow enabled below.
        // onOptionsItemSelected handles that button as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

		Window window = getWindow();
		// setStatusBarColor takes effect only while the window draws system bar backgrounds and
		// the status bar is not translucent, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The starting background is the current colour layered under the actionbar_bottom
		// drawable, the same two layers as the new background below.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);                
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		
		currentColor = Color.parseColor("#FF097679");
		
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);                
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {
				colorDrawable, bottomDrawable });        
		getSupportActionBar().setBackgroundDrawable(newBackground);
       
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, newBackground });                  
		// The transition drawable replaces the plain new background set just above, so the bar
		// fades from the old layers to the new ones.
		getSupportActionBar().setBackgroundDrawable(td);
		int time = 20;

		// The fade lasts 20 milliseconds.
		td.startTransition(time);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// A later transition would now start from the new colour rather than the grey one.
		oldBackground = newBackground;

		setBanner("MCI");
		getSupportActionBar().setTitle("PRETEXT annotation factors E, F, R, C, N and M");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		// Inflate the calculator layout.
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and without attaching. It joins the hierarchy only when it is
        // added to the content frame further down.
        rootView = mInflater.inflate(R.layout.activity_pretext__annotation__factors, null, false);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// The reference panel opens CalcRefrence and passes the calculator's title as the calcname
		// extra.
		layout_reference.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		        Intent i = new Intent(PRETEXT_annotation_factor_E_F_R_C_N_and_M.this, CalcRefrence.class);
		        i.putExtra("calcname", "PRETEXT annotation factors E, F, R, C, N and M");
		        startActivity(i);

		    }
		});
		
		cb11 = (CheckBox) rootView.findViewById(R.id.cb11);
		cb12 = (CheckBox) rootView.findViewById(R.id.cb12);
		cb13 = (CheckBox) rootView.findViewById(R.id.cb13);
		
		cb21 = (CheckBox) rootView.findViewById(R.id.cb21);
		
		cb31 = (CheckBox) rootView.findViewById(R.id.cb31);
		cb32 = (CheckBox) rootView.findViewById(R.id.cb32);
		cb33 = (CheckBox) rootView.findViewById(R.id.cb33);
		cb34 = (CheckBox) rootView.findViewById(R.id.cb34);
		cb35 = (CheckBox) rootView.findViewById(R.id.cb35);
		cb36 = (CheckBox) rootView.findViewById(R.id.cb36);
		cb37 = (CheckBox) rootView.findViewById(R.id.cb37);
		
		cb41 = (CheckBox) rootView.findViewById(R.id.cb41);
		
		cb51 = (CheckBox) rootView.findViewById(R.id.cb51);
		cb52 = (CheckBox) rootView.findViewById(R.id.cb52);
		cb53 = (CheckBox) rootView.findViewById(R.id.cb53);
		
		cb61 = (CheckBox) rootView.findViewById(R.id.cb61);
		cb62 = (CheckBox) rootView.findViewById(R.id.cb62);
		cb63 = (CheckBox) rootView.findViewById(R.id.cb63);
		
		result2 = (TextView) rootView.findViewById(R.id.result2);
		
		// Listeners are attached before the view is added to the screen, so every box is live as
		// soon as it shows.
		checkboxes();
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 makes the inflated layout the first child of the frame.
		content.addView(rootView, 0);
		
		// On recreation, the two stored flags come back from the bundle with 0 as the default. The
		// four other flags are rebuilt from the boxes by this calculate() call.
		if (savedInstanceState != null) {
			chb2 = savedInstanceState.getInt("chb2", 0);
			chb4 = savedInstanceState.getInt("chb4", 0);
			calculate();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only these two flags are stored, because calculate() recomputes the other four from the
		// boxes each time it runs.
		outState.putInt("chb2", chb2);
		outState.putInt("chb4", chb4);
	}

	// The boxes get their ticks back only here, after onCreate, so calculate() reads them again now.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		calculate();
	}

	/**
	 * These are per-group flags, always 0 or 1, and calculate() adds them up. They start at 0, so
	 * the result stays "not met" until every group has been clicked. chb2 and chb4 are saved in
	 * onSaveInstanceState and restored in onCreate; calculate() sets the others from their boxes.
	 */
	int chb1=0,chb2=0,chb3=0,chb4=0,chb5=0,chb6=0;

	public void checkboxes(){

		//chb1
		
		cb11.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	        	// The boxes of groups one, three, five and six only recalculate: calculate() sets each
	        	// of those flags from all the boxes of its group.
	         calculate();
	         }
	        });
		
		cb12.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb13.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		//chb2
		
		cb21.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	        	// Group two's flag follows its single box only here, in the click handler, and not
	        	// in calculate(). That is why it must be kept in the saved state.
	        	if(cb21.isChecked()) chb2=1; else chb2=0;
	         calculate();
	         }
	        });
		
		//chb3
		
		cb31.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb32.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb33.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb34.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb35.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb36.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb37.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		//chb4
		
		cb41.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	        	// Group four's flag is kept in step with cb41 here, just like group two above.
	        	if(cb41.isChecked()) chb4=1; else chb4=0;
	         calculate();
	         }
	        });
		
		//chb5
		
		cb51.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb52.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb53.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		//chb6
		
		cb61.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb62.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
		
		cb63.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	         calculate();
	         }
	        });
	}
	
	public void calculate() {
		
		// Every group flag has to be 1 for a sum of 6, so one box or more must count in each of
		// the six groups. The flags of groups with several boxes are recomputed here from all
		// their boxes, so a flag stays 1 while any box in that group is still ticked.
		chb1 = (cb11.isChecked() || cb12.isChecked() || cb13.isChecked()) ? 1 : 0;
		chb3 = (cb31.isChecked() || cb32.isChecked() || cb33.isChecked() || cb34.isChecked() || cb35.isChecked() || cb36.isChecked() || cb37.isChecked()) ? 1 : 0;
		chb5 = (cb51.isChecked() || cb52.isChecked() || cb53.isChecked()) ? 1 : 0;
		chb6 = (cb61.isChecked() || cb62.isChecked() || cb63.isChecked()) ? 1 : 0;
		// Example: with cb12, cb21, cb31, cb41, cb52 and cb61 ticked, every flag is 1 and the sum
		// is 6, so the criteria are met. If cb61 is then unticked, chb6 becomes 0, the sum drops
		// to 5 and the text turns to "not met".
		if(chb1+chb2+chb3+chb4+chb5+chb6==6){
			result2.setText("Diagnostic criteria met.\nDiagnosis: PRETEXT annotation factors E, F, R, C, N and M.");
		}else{
			result2.setText("Diagnostic criteria not met");

		}

		
	}

	/**
	 * Scales by ten to the power of places, rounds to the nearest whole number with Math.round,
	 * then scales back. For example, round(3.14159, 2) gives 314.159, then 314, then 3.14. A
	 * negative places value throws IllegalArgumentException.
	 */
	public static double round(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The search item is hidden only when the launching intent carries frmsrch equal to "y".
		// Missing extras or a missing key leave it unchanged.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String searchBit = extras.getString("frmsrch");

			if(searchBit!= null && searchBit.equals("y")){
				menuSearch.setVisible(false);
			}
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Every handled case ends with break, so control always reaches the final return.
		switch (item.getItemId()) {
		
		case android.R.id.home:
			super.onBackPressed();
			break;
			
		case R.id.action_share:
			Intent sharingIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			this.startActivity(Intent.createChooser(sharingIntent,
					"Share This"));
			break;

		case R.id.action_about:
			Intent i = new Intent(this, About.class);
			startActivity(i);
			break;
			
		case R.id.action_settings:
			Intent y = new Intent(this, Settings.class);
			startActivity(y);
			break;

		case R.id.action_send_feedback:
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(b);
			startActivity(intent);
			break;

		case R.id.action_rate:
			// The store link is opened through MainActivity.startLink only when isNetworkAvailable
			// reports a connection. Otherwise a short toast is shown and nothing is launched.
			if (isNetworkAvailable() == true) {
				MainActivity.startLink(this, new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
				break;
			} else {

				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}
		// Returns false for every item, including the ones handled above.
		return false;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		// Only delegates to the superclass, so back behaves the same as the home button handled
		// above.
		super.onBackPressed();
	}
	
	
	// Custom callback used to switch from one color to another

	private Drawable.Callback drawableCallback = new Drawable.Callback() {

		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable scheduling times are on the uptime clock, which is also the clock
			// Handler.postAtTime expects, so each frame runs at its requested time.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes only the given runnable from the shared handler. Other pending posts stay
			// queued.
			handler.removeCallbacks(what);
		}

	};

}
