/*
 * Mean blood pressure calculator screen, built on the shared activity's drawer and content frame.
 * onCreate marks a drawer entry and a notification as read, animates the action bar colour,
 * inflates the calculator layout into the content frame, and wires the reference, reset and
 * calculate buttons. Calculate validates systolic and then diastolic in turn, showing a centred
 * toast for the first failure. When both pass, it shows diastolic plus one third of the pulse
 * pressure, rounded to two decimals. The options menu routes home, share, about, settings,
 * feedback and rate; rate needs a connected network.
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

public class mvbp_calc extends MainActivity {
    public static final String TAG = "mvbp_calc";

	View rootView;
	RelativeLayout layout_reference;
	FrameLayout content;

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;


    public static mvbp_calc newInstance() {
        mvbp_calc pane = new mvbp_calc();
        return pane;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView mDrawerListView = (ListView) findViewById(R.id.left_drawer);
        // Highlights drawer position 3, the same position this screen passes to menuRun whenever
        // the drawer opens.
        mDrawerListView.setItemChecked(3, true);
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
        // The adapter is opened, used for one update and closed straight away, so no database
        // handle outlives onCreate.
        db.Open();
        db.updateNotificationMenuRead("C53", "1");
        db.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Assigns the inherited toggle so that opening the drawer calls menuRun with this screen's
        // position and key; the indicator is then disabled, so the home button acts as up rather
        // than as a drawer toggle.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C53", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        // Each background layers a solid colour over the actionbar_bottom drawable; the transition
        // fades from the grey starting colour to the new colour over 20 ms.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(newBackground);
        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the final background as the starting point for any later transition.
        oldBackground = newBackground;
        setBanner("MCI");
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Mean_Vascular_Blood_Pressure_MVBP)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it gets its layout parameters only when added to the
        // content frame at the end of onCreate.
        rootView = inflater.inflate(R.layout.mvbp_calc, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intentReferences = new Intent(mvbp_calc.this, CalcRefrence.class);
				startActivity(intentReferences);
            }
        });
        final EditText txt_Systolic = (EditText) rootView.findViewById(R.id.txt_Systolic);
        final EditText txt_Diastolic = (EditText) rootView.findViewById(R.id.txt_Diastolic);
        final TextView tempresult = (TextView) rootView.findViewById(R.id.tempresult);
        Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
        btnreset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                txt_Systolic.setText("");
                txt_Diastolic.setText("");
                tempresult.setText("");
            }
        });
        btncalctemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Checks run in a fixed order (systolic empty, systolic range, diastolic empty,
				// diastolic range), and only the first failing check shows its toast.
				if(fullstop(txt_Systolic).matches("")) {
				    Toast toast = Toast.makeText(mvbp_calc.this, getResources().getString(R.string.Please_Enter_Systolic_BP_Value), Toast.LENGTH_SHORT);
				    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
				    toast.show();
				}
				else if(Float.parseFloat(fullstop(txt_Systolic)) < 0.1 || Double.parseDouble(fullstop(txt_Systolic)) > 9999.9999) {
					Toast toast = Toast.makeText(mvbp_calc.this, getResources().getString(R.string.Enter_Valid_Systolic_BP_Value_maximum_Upto) + " 9999.9999", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
				else if(fullstop(txt_Diastolic).matches("")) {
				    Toast toast = Toast.makeText(mvbp_calc.this, getResources().getString(R.string.Please_Enter_Diastolic_BP_Value), Toast.LENGTH_SHORT);
				    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
				    toast.show();
				}
				else if(Float.parseFloat(fullstop(txt_Diastolic)) < 0.1 || Double.parseDouble(fullstop(txt_Diastolic)) > 9999.9999) {
					Toast toast = Toast.makeText(mvbp_calc.this, getResources().getString(R.string.Enter_Valid_Diastolic_BP_Value_maximum_Upto) + " 9999.9999", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();
				}
				else {
				    // Hides the keyboard using the systolic field's window token before showing
				    // the result.
				    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(txt_Systolic.getWindowToken(), 0);
                    double Systolic;
                    double diastolic;
                    Systolic = Double.parseDouble(fullstop(txt_Systolic));
                    diastolic = Double.parseDouble(fullstop(txt_Diastolic));
                    // mean pressure = diastolic + one third of the pulse pressure
                    tempresult.setText(
                            getResources().getString(R.string.Mean_Vascular_Blood_Pressure_MVBP) + " : " +
                                    roundnum(diastolic + ((Systolic - diastolic) / 3), 2) + " " +
                                    getResources().getString(R.string.mmHg));
				}
		}
		});
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

    }

    /**
     * Home behaves like the back button; every branch falls through to return false.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            super.onBackPressed();
        } else if(i == R.id.action_share) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			shareIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			shareIntent.setType("text/plain");
			// Wraps the plain-text share intent in a chooser, so the user picks the app that
			// receives the subject and text.
			startActivity(Intent.createChooser(shareIntent, "Share This"));
		} else if(i == R.id.action_about) {
			Intent intobj = new Intent(mvbp_calc.this, About.class);
			startActivity(intobj);
		}
		else if(i == R.id.action_settings) {
			Intent intobj = new Intent(mvbp_calc.this, Settings.class);
			startActivity(intobj);
		}
        else if(i == R.id.action_send_feedback) {

            // The feedback screen receives its heading through the "title" extra.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intobj = new Intent(mvbp_calc.this,PostFeedback.class);
            intobj.putExtras(bundle);
            startActivity(intobj);
        }
        else if(i == R.id.action_rate) {
            // Rating opens the store page only when isNetworkAvailable reports a connected
            // network; otherwise a short toast is shown.
            if(isNetworkAvailable()) {
                Intent intrate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, intrate);
            }
            else{
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) or when it
     * is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo  activeNetworks = cm.getActiveNetworkInfo();
        return (activeNetworks != null && activeNetworks.isConnected());
    }

	/**
	 * Scales by 10^places, rounds to the nearest whole number and scales back: 93.3333 with 2
	 * places gives 9333.33, which rounds to 9333 and returns 93.33. For systolic 120 and diastolic
	 * 80 this gives 80 + 40/3 = 93.33.
	 */
	public double roundnum(double value, int places)
	{
		double p = Math.pow(10,places);
		value = value * p;
		double tmp = Math.round(value);
		return tmp/p;
	}

    /**
     * Forwards drawable invalidation to the action bar background and runs a drawable's scheduled
     * frames on the activity's handler, using the time the drawable supplies.
     */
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
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The superclass builds the menu first, which has to happen before menuSearch is used
		// below.
		super.onCreateOptionsMenu(menu);

		// When the launching intent carries the extra "frmsrch" set to "y", the search item is
		// hidden; a missing bundle or extra leaves it visible.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {

			String frmsrch = bundle.getString("frmsrch");
			if(frmsrch != null) {
				if(frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

}
