/*
 * Shows a reticulocyte count correction calculator inside the inherited activity frame. onCreate
 * checks the fourth drawer row, marks its notification entry as read, wires the drawer toggle,
 * fades the action bar from gray to blue and inflates the calculator layout. The calculate handler
 * needs both inputs and a sex choice in the spinner. It then scales the reticulocyte percentage by
 * the patient hematocrit over a normal hematocrit of 45 or 36 and shows the result rounded to one
 * place. The options menu opens sharing, about, settings, feedback or the store page, the last
 * only when a connected network is reported.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class CorrectedReticulocyteCount extends MainActivity {
	/**
	 * Kept as a field because both the reset and calculate handlers read and set it.
	 */
	private Spinner spinner1;
	public static final String TAG = "CorrectedReticulocyteCount";
	View rootView ;
	FrameLayout content ;
	RelativeLayout layout_reference;
	
	
	
	
	/**
	 * Only calls the no-argument constructor; nothing is set on the returned instance.
	 */
	public static CorrectedReticulocyteCount newInstance() {
     	CorrectedReticulocyteCount fragment = new CorrectedReticulocyteCount();
         return fragment;
     }
	/**
	 * The last computed value. It is written only when Males or Females is selected and is read
	 * right after to build the result text.
	 */
	double result ;
	
	
	
	
	 /**
	  * Handler on the constructing thread; drawableCallback uses it to post and cancel drawable
	  * frames.
	  */
	 private final Handler handler = new Handler();
	 private Drawable oldBackground = null;
	 private int currentColor = 0xFF666666;
	 /**
	  * Sends drawable redraw requests to the action bar background and queues animation steps on
	  * handler at the given uptime.
	  */
	 private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			CorrectedReticulocyteCount.this.getSupportActionBar().setBackgroundDrawable(who);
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
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Marks position 3 of the left drawer list as checked, so that row is highlighted when the
		// drawer opens.
		final ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setItemChecked(3, true);
		
		// Marks the notification menu entry keyed C42 as read on each create; open, update and
		// close run in that order.
		NotificationsInAppDBAdapter ent  = new NotificationsInAppDBAdapter(CorrectedReticulocyteCount.this);
		ent.Open();
		ent.updateNotificationMenuRead("C42", "1");
		ent.close();
		final DrawerLayout dl = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Only the drawer opening is handled. The indicator is off so the up arrow enabled below
		// stays in place, and syncState applies that at once.
		mDrawerToggle = new ActionBarDrawerToggle(this,dl,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer is opened */
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C42", true);
			}
		};
		dl.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		
		getSupportActionBar().setTitle("Corrected Reticulocyte Count Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.correctreticulocytecount, null,false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Starts CalcRefrence without any extras.
				Intent calcrefrence = new Intent(CorrectedReticulocyteCount.this,CalcRefrence.class);
				startActivity(calcrefrence);
			}
		});
		
		setBanner("MCI");
		// Both window flags are needed before setStatusBarColor can recolor the status bar.
		final Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The start layer is gray over actionbar_bottom; the end layer is #FF3F9FE0 over a second
		// copy of that drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;
        currentColor = Color.parseColor("#FF3F9FE0");
        @SuppressWarnings("deprecation")
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

        getSupportActionBar().setBackgroundDrawable(ld1);
        // The 20 ms cross-fade replaces the plain end layer set just before it, and oldBackground
        // then holds the end layer.
        final TransitionDrawable td = new TransitionDrawable( new Drawable[] { oldBackground ,ld1 } );
        //noinspection deprecation
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld1;
        
		
		final EditText txt_reticulocytepercent = (EditText) rootView.findViewById(R.id.txt_reticulocytepercent);
		final EditText txt_patienthematocrit = (EditText) rootView.findViewById(R.id.txt_patienthematocrit);
		final TextView absreticount = (TextView) rootView.findViewById(R.id.absreticount);
		spinner1 = (Spinner)rootView.findViewById(R.id.spinner1);
		
		// Index 0 is a prompt entry: the calculate handler rejects it, and reset returns the
		// spinner to it.
		List<String> list = new ArrayList<String>();
		list.add("--Select--");
		list.add("Males");
		list.add("Females");

		// spinner_item1 styles the closed spinner and spinner_item styles the drop-down rows.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,list);
		dataAdapter.setDropDownViewResource(R.layout.spinner_item);
		
		spinner1.setAdapter(dataAdapter);
		
		
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		Button btn_reset = (Button) rootView.findViewById(R.id.btnreset);
		btn_reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txt_reticulocytepercent.setText("");
				txt_patienthematocrit.setText("");
				// Reset shows a zero result and puts the spinner back on the prompt entry.
				absreticount.setText("Absolute Reticulocyte Count : 0%");
				spinner1.setSelection(0);
			}
		});
		
		btncalctemp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks run in order: reticulocyte percent present, hematocrit present, sex
				// chosen. Each missing item gets its own toast. The inputs are compared only
				// against the empty string, with no numeric pattern.
				if(!fullstop(txt_reticulocytepercent).matches(""))
				{
					if(!fullstop(txt_patienthematocrit).matches(""))
						{
						// Matching is done on the trimmed label text, so these strings must stay
						// in step with the list entries above.
						if(!spinner1.getSelectedItem().toString().trim().equals("--Select--"))
							{
								InputMethodManager imm = (InputMethodManager)getSystemService(
										Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(txt_patienthematocrit.getWindowToken(), 0);
								// Normal hematocrit: 45 for males, 36 for females
								if(spinner1.getSelectedItem().toString().trim().equals("Males"))
									{
										// Example: hematocrit 30 and reticulocytes 3 give 30/45 ×
										// 3 = 2.0 for males and 30/36 × 3 = 2.5 for females.
										result = (Double.parseDouble(fullstop(txt_patienthematocrit))/45)
												*(Double.parseDouble(fullstop(txt_reticulocytepercent)));

									}
								
								if(spinner1.getSelectedItem().toString().trim().equals("Females"))
								{
									result = (Double.parseDouble(fullstop(txt_patienthematocrit))/36)
											*(Double.parseDouble(fullstop(txt_reticulocytepercent)));
								}
								// Rounded to one place: 2.46 scales to 24.6, rounds to 25 and
								// shows as 2.5%.
								absreticount.setText("Absolute Reticulocyte Count : "+String.
										valueOf(roundnum(result, 1))+"%");
							}
						else
							{
							Toast toast = Toast.makeText(CorrectedReticulocyteCount.this,"Please Select Normal Hematocrit Value." , Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							}	
						}
					else
						{
							Toast toast = Toast.makeText(CorrectedReticulocyteCount.this, "Please Enter Patients Hematocrit Value.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
				}
				else
				{
					Toast toast = Toast.makeText(CorrectedReticulocyteCount.this, "Please Enter Reticulocyte Value.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		
		// Index 0 places the calculator beneath any views already in the content frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView,0);
	}
	
	/**
	 * Multiplies by 10^places, rounds with Math.round and divides back, so one place turns 2.46
	 * into 2.5.
	 */
	public double roundnum(double value, int places) {
	    double scale = Math.pow(10, places);
	    return Math.round(value * scale) / scale;
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// The inherited menu setup runs before menuSearch is used. The search entry is hidden only
		// when the intent's frmsrch extra equals y.
		super.onCreateOptionsMenu(menu);

		// Hide the search entry when opened from search results
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Object obhtml = extras.getString("frmsrch");
			if (obhtml != null) {
				String datafrom = (String) obhtml;
				if(datafrom.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}
        return true;
    }
	/**
	 * Every branch opens another screen or goes back, and the method returns false in each case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId==android.R.id.home) {
			super.onBackPressed();
		} else if (itemId==R.id.action_share) {
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));
		} else if(itemId == R.id.action_about) {
			startActivity(new Intent(this,About.class));
		} else if(itemId == R.id.action_settings) {
			startActivity(new Intent(this, Settings.class));
		}
		else if(itemId ==R.id.action_send_feedback)
		{
			Bundle bundle = new Bundle();
			bundle.putString("title","Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(itemId==R.id.action_rate ){
			// Opens the store link through MainActivity.startLink only when a connected network is
			// reported; otherwise a short toast is shown.
			if(isNetworkAvailable()){
				MainActivity.startLink(CorrectedReticulocyteCount.this, new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			}else{
				Toast.makeText(CorrectedReticulocyteCount.this, "Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}

		return false;
	}
	private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means there is no active network, so the method returns false
        // without calling isConnected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
	/**
	 * Only delegates to the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
