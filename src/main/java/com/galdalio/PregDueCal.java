/*
 * Works out a pregnancy due date from the date of the last menstrual period, inside the content
 * frame inherited from MainActivity. A date picker dialog fragment, opened by selectDate, writes
 * its choice as month/day/year into the layout's text field through the static populateSetDate,
 * which reaches the screen through the static rootView. Calculate reads that text as MM/dd/yyyy,
 * rejects dates after today, adds 280 days and shows the result as dd/MM/yyyy; Reset clears the
 * field and the result. onDestroy clears the static references only when they belong to the
 * instance being destroyed.
 */
package com.galdalio;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PregDueCal extends MainActivity {
	

	public final static String TAG = "PregDueCal";
	/**
	 * Builds the object with its constructor and returns it; nothing here attaches it to a window.
	 */
	public static PregDueCal newInstance(){
		PregDueCal pregduecal=new PregDueCal();
		return pregduecal;
	}
	
	FrameLayout content;
	/**
	 * rootView and mEdit are static so that the static populateSetDate, called from the static
	 * dialog fragment, can reach the inflated layout. They refer to the most recently created
	 * PregDueCal until it is destroyed, and populateSetDate needs onCreate to have run first.
	 */
	static View rootView ;
	
	RelativeLayout layout_reference;
	
	/**
	 * Reassigned on each populateSetDate call and set to null with rootView in onDestroy.
	 */
	static EditText mEdit;
	
	int abc;
	
	String ovulation1;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks row 3 of the inherited drawer list as the selected item.
		ListView l41=(ListView)findViewById(R.id.left_drawer);
		l41.setItemChecked(3, true);
		
		// Marks the notification-menu entry keyed "C21" as read on every creation, opening the
		// adapter before the update and closing it after.
		NotificationsInAppDBAdapter objEventDboper = new NotificationsInAppDBAdapter(PregDueCal.this);
		objEventDboper.Open();
		objEventDboper.updateNotificationMenuRead("C21", "1"); 
		objEventDboper.close();


		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls the inherited menuRun with the same "C21" key; the indicator is
		// off so home acts as the up arrow.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C21", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		getSupportActionBar().setTitle("Pregnancy Due Date Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		LayoutInflater inflater = (LayoutInflater) getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.pregduecal, null, false);
		
		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts CalcRefrence with no extras.
				Intent i = new Intent(PregDueCal.this,CalcRefrence.class);
				startActivity(i);

			}
		});
		
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		
		// currentColor is still its field default here, so the old layers use it and the new
		// layers use the color parsed next; the two are then faded over 20 ms.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		currentColor=Color.parseColor("#FF097679");
		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable sLayerDrawable = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
		getSupportActionBar().setBackgroundDrawable(sLayerDrawable);
		TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, sLayerDrawable});

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		oldBackground=sLayerDrawable;

		setBanner("MCI");
		
		final EditText editText1=(EditText) rootView.findViewById(R.id.editText1);
		final TextView pregduedate=(TextView) rootView.findViewById(R.id.pregduedate);
		
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		// Clears only the two views; strHtml keeps the last result text.
		btnreset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editText1.setText("");
				pregduedate.setText("");
			}
		});
		
		Button btcalculate = (Button) rootView.findViewById(R.id.btcalculate);
		btcalculate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blank input shows the toast in the else branch and never reaches the parser.
				if(!fullstop(editText1).matches("")){
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);
					
					try {
						// Input and today's date share MM/dd/yyyy, the same order populateSetDate
						// writes, while the result is printed in dd/MM/yyyy.
						SimpleDateFormat dfreal = new SimpleDateFormat("MM/dd/yyyy");
						SimpleDateFormat dfreal1 = new SimpleDateFormat("dd/MM/yyyy");
						// Formatting today and parsing it back drops the time of day, so a period
						// date equal to today compares equal and is accepted instead of being seen
						// as earlier.
						String formattedDate = dfreal.format( Calendar.getInstance() .getTime());
						Date strDate = dfreal.parse(fullstop(editText1));
						Date strDate1 = dfreal.parse(formattedDate);
						if (strDate.before(strDate1) || strDate.equals(strDate1)) {
							// Due date is 280 days after the last menstrual period
							Calendar cal = Calendar.getInstance();
							cal.setTime(strDate);
							// 280 days is 40 weeks; Calendar.add carries over into later months
							// and years as needed.
							cal.add(Calendar.DATE, 280);
							String formattedDate1 = dfreal1.format(cal.getTime());
							strHtml = "Due date of pregnancy : "+formattedDate1+" in dd/mm/yyyy.";
							pregduedate.setText(strHtml);

						}else{
							Toast toast = Toast.makeText(PregDueCal.this, "Selected date cannot be greater than current date.\n Please choose valid date.", Toast.LENGTH_SHORT);
							 toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
							toast.show();
						}
							
					}catch (ParseException e) {
						e.printStackTrace();
					}
					
				}else{
					Toast toast = Toast.makeText(PregDueCal.this, "Please select a date of last menstrual cycle.", Toast.LENGTH_SHORT);
					 toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
					toast.show();
				}
			}
		});
		
		content=(FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		
	}
	
	/**
	 * Holds the last due-date message; it is written only on a successful calculation.
	 */
	String strHtml;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String test = extras.getString("frmsrch");
			if(test != null){
				if (test.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case android.R.id.home:
			super.onBackPressed();
			break;

		case R.id.action_share:

			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
			break;

		case R.id.action_about:
			startActivity(new Intent(this,About.class));
			break;
			
		case R.id.action_settings:
			startActivity(new Intent(this,Settings.class));
			break;

		case R.id.action_send_feedback:
			Intent feedbackinent = new Intent(this,PostFeedback.class);
			Bundle send_feedback = new Bundle();
			send_feedback.putString("title", "Send Feedback");
			feedbackinent.putExtras(send_feedback);
			startActivity(feedbackinent);
			break;

		case R.id.action_rate:

			if (isNetworkAvailable())
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			else
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {


		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A newer PregDueCal may already have replaced the static rootView, so the static fields
		// are cleared only if the view was inflated with this activity's context.
		if (rootView != null && rootView.getContext() == this) {
			rootView = null;
			mEdit = null;
		}
	}
	
	 /**
	  * Shows the picker fragment under the tag "DatePicker" through the support fragment manager.
	  */
	 public void selectDate(View v) {
	        DialogFragment newFragment = new SelectDateFragment();
	        newFragment.show(getSupportFragmentManager(), "DatePicker");
	    }
	 
	 /**
	  * Static so it holds no reference to the activity; it hands its result back only through the
	  * static populateSetDate.
	  */
	 public static class SelectDateFragment extends DialogFragment implements OnDateSetListener {

	        @Override
	        public Dialog onCreateDialog(Bundle savedInstanceState) {
	            // Use the current date as the default date in the picker
	            final Calendar c = Calendar.getInstance();
	            int year = c.get(Calendar.YEAR);
	            int month = c.get(Calendar.MONTH);
	            int day = c.get(Calendar.DAY_OF_MONTH);

	            // Create a new instance of DatePickerDialog and return it
	            DatePickerDialog dlgRetur=new DatePickerDialog(getActivity(), this, year, month, day);
	            // Stops the picker from offering any day after today, matching the future-date
	            // check done on Calculate.
	            dlgRetur.getDatePicker().setMaxDate(new Date().getTime());  
	            return dlgRetur;
	        }

	        public void onDateSet(DatePicker view, int year, int month, int day) {
	        	// DatePicker months start at 0, so adding 1 gives the calendar month the
	        	// MM/dd/yyyy parser expects; March arrives as 2 and is written as 3.
	        	populateSetDate(year, month+1, day);
	        }
	    }	 

	    public static void populateSetDate(int year, int month, int day)
	    {
	    	// No screen left to write to once the one that set rootView is destroyed.
	    	if (rootView == null) return;
	    	// Looks up the field again on every call through the current static rootView, so the
	    	// text lands on the most recently created screen.
	    	mEdit = (EditText)rootView.findViewById(R.id.editText1);
	    	mEdit.setText(month+"/"+day+"/"+year);
	    }
	    
	    public double roundnum(double d,int o){
	    	// Scales by 10 to the power o, rounds to the nearest whole number and scales back;
	    	// roundnum(1.236, 2) gives 123.6, then 124, then 1.24.
	    	return (double)Math.round(d * Math.pow(10,o)) / Math.pow(10,o);
	     }
	    
	
	/**
	 * Runs the Runnables that drawableCallback is asked to schedule, keyed by their uptime
	 * timestamps.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	@SuppressWarnings("deprecation")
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
}
