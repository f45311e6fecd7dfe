/*
 * Runs a mid-parental height calculator screen that takes the father's and mother's heights, each
 * in centimetres, inches or feet, and shows a predicted height range for a boy or a girl. onCreate
 * does all the setup: it marks the drawer entry, styles the status bar and action bar, inflates
 * the form into rootView, and wires the unit radio buttons, the reset and calculate buttons, and
 * the reference link. The two unit fields, txt_query_unttxt and txt_mquery_unttxt, are shared by
 * the unit handlers, the reset handler and nothing else, and record which unit each text field
 * currently holds. The calculate handler validates both fields, converts them to centimetres from
 * the checked radio buttons, and writes the result text. The options menu and back handling route
 * to other activities or to the superclass.
 */
package com.galdalio;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class MidParentalHeight extends MainActivity {

	public static final String TAG = "MidParentalHeight";
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	/**
	 * Created on the thread that builds the activity, so the Runnables that drawableCallback
	 * schedules run on that thread's looper.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background that the next colour transition starts from; onCreate first
	 * sets it to the grey layer and afterwards to the teal layer.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey and is replaced in onCreate by the teal colour used for this screen.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Unit of the number currently in the father's field, always one of "cm", "in" or "ft"; the
	 * unit radio handlers read it to know what to convert from.
	 */
	String txt_query_unttxt = "cm";
	/**
	 * Same role as txt_query_unttxt, but for the mother's field.
	 */
	String txt_mquery_unttxt = "cm";
	private Spinner spinner1;
	
	/**
	 * Drawable callback that redraws by setting the drawable again as the action bar background
	 * and forwards scheduling to handler.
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
	  
	  /**
	   * Returns a fresh instance through the constructor; the Android system itself starts this
	   * activity through an Intent.
	   */
	  public static MidParentalHeight newInstance() {
			return new MidParentalHeight();
		}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mark this screen's entry in the drawer as checked
		ListView lv = (ListView) findViewById(R.id.left_drawer);
		lv.setItemChecked(3, true);

		// update notification
		NotificationsInAppDBAdapter dbAdpt = new NotificationsInAppDBAdapter(
				this);
		// The adapter is opened, updated and closed in that order, so the database is not held
		// open past this step.
		dbAdpt.Open();
		dbAdpt.updateNotificationMenuRead("C5", "1");
		dbAdpt.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls the inherited menuRun with this screen's index 3 and the same
		// "C5" key that is marked read above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C5", true);
			}

		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the indicator off, the home control shows as an up arrow, and onOptionsItemSelected
		// handles it as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Mid Parental Height");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so it is attached only later, when it is added to content at
		// the end of onCreate.
		rootView = inflater.inflate(R.layout.midparentalheight, null, false);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Builds a small HTML page holding the citation, which is handed to CalcRefrence
				// as the "reftext" extra, with the screen title as "calcname".
				String reftext = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head>" + "<body>"
						+ "<span style='font-size:15px;font-weight:bold;'>"
						+ "Reference</span><br />" + "" + "" + ""
						+ "" + ""
						+ "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ 
						"<li>Tanner JM, Goldstein H, Whitehouse RH. Standards for children's height at ages 2-9 years allowing for heights of parents. Arch Dis Child. 1970 Dec;45(244):755-62. PubMed ID: 5491878</li>"
						+ 
						"</ul>" + "<br />" + "</body></html>";

				Intent intent = new Intent(MidParentalHeight.this, CalcRefrence.class);
				intent.putExtra("calcname", "Mid Parental Height");
				intent.putExtra("reftext", reftext);
				startActivity(intent);
			}
		});

		// setStatusBarColor takes effect only when the window draws system bar backgrounds and the
		// status bar is not translucent, so both flag changes come first.
		Window window = getWindow();

		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Builds the starting background: the grey colour with the actionbar_bottom drawable
		// layered on top.
		ColorDrawable oldColorDrawable = new ColorDrawable(
				this.currentColor);
		Drawable oldActionDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		Drawable[] oldlayers = {oldColorDrawable, oldActionDrawable};
		this.oldBackground = new LayerDrawable(oldlayers);

		this.currentColor = Color.parseColor("#FF097679");
		ColorDrawable newColorDrawable = new ColorDrawable(
				currentColor);
		Drawable newActionDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		Drawable[] newlayers = {newColorDrawable, newActionDrawable};
		// Builds the target background: the same bottom drawable over the teal colour.
		LayerDrawable newBackground = new LayerDrawable(newlayers);

		getSupportActionBar().setBackgroundDrawable(newBackground);

		// Fades from the grey layer to the teal layer over 20 milliseconds; oldBackground then
		// keeps the teal layer.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				this.oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		this.oldBackground = newBackground;

		this.setBanner("MCI");

		final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		final EditText txt_mquery = (EditText) rootView.findViewById(R.id.txt_mquery);
		final TextView mhtresult = (TextView) rootView.findViewById(R.id.mhtresult);
		
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		List<String> list = new ArrayList<String>();
		list.add("---Select---");
		list.add("Boy");
		list.add("Girl");
		// The first entry is a placeholder that reset selects again with setSelection(0); the
		// calculate handler takes the child's sex from radioMale, not from this spinner.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(dataAdapter);
		
		final RadioButton radioMale = (RadioButton) rootView.findViewById(R.id.radioMale);
		final RadioButton radioFemale = (RadioButton) rootView.findViewById(R.id.radioFemale);
		final RadioButton radiocmfh = (RadioButton) rootView.findViewById(R.id.radiocmfh);
		final RadioButton radioinchfh = (RadioButton) rootView.findViewById(R.id.radioinchfh);
		final RadioButton radiofeetfh = (RadioButton) rootView.findViewById(R.id.radiofeetfh);
		
		final RadioButton radiocmmh = (RadioButton) rootView.findViewById(R.id.radiocmmh);
		final RadioButton radioinchmh = (RadioButton) rootView.findViewById(R.id.radioinchmh);
		final RadioButton radiofeetmh = (RadioButton) rootView.findViewById(R.id.radiofeetmh);
		
		// Each unit handler converts a valid number already in the field from the unit recorded
		// before into the newly chosen unit, and rounds it to two places. For example, 5.5 in feet
		// becomes 5.5 / 0.0328084 = 167.64 cm.
		radiocmfh.setOnClickListener(new RadioButton.OnClickListener() {
	        public void onClick(View v) {
	        	// Accepts digits with an optional dot and fraction, or a leading dot such as ".5";
	        	// any other text is left as it is.
	        	if(fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	        		double d1 = Float.parseFloat(fullstop(txt_query));
        			if(txt_query_unttxt.equals("cm")){
        				d1 = d1;
        			}else if((txt_query_unttxt.equals("in"))){
        				d1 = d1/0.393701;
        			}else if((txt_query_unttxt.equals("ft"))){
        				d1 = d1/0.0328084;
        			}
        			txt_query.setText(""+roundnum(d1,2));
	        	}
	        	// The unit is recorded even when the field is empty or not a number, so a number
	        	// typed later is read in this unit.
	        	txt_query_unttxt = "cm";
	        }
	    });
		
		// Converts into inches: 170 cm becomes 170 × 0.393701 = 66.93, and 5.5 ft becomes 5.5 /
		// 0.0833333 = 66.0.
		radioinchfh.setOnClickListener(new RadioButton.OnClickListener() {
	        public void onClick(View v) {
	        	if(fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	        		double d1 = Float.parseFloat(fullstop(txt_query));
        			if(txt_query_unttxt.equals("cm")){
        				d1 = d1*0.393701;
        			}else if((txt_query_unttxt.equals("in"))){
        				d1 = d1;
        			}else if((txt_query_unttxt.equals("ft"))){
        				d1 = d1/0.0833333;
        			}
        			txt_query.setText(""+roundnum(d1,2));
	        	}
	        	txt_query_unttxt = "in";
	        }
	    });
		
		// Converts into feet: 170 cm becomes 170 × 0.0328084 = 5.58, and 66 in becomes 66 ×
		// 0.0833333 = 5.5.
		radiofeetfh.setOnClickListener(new RadioButton.OnClickListener() {
	        public void onClick(View v) {
	        	if(fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	        		double d1 = Float.parseFloat(fullstop(txt_query));
        			if(txt_query_unttxt.equals("cm")){
        				d1 = d1*0.0328084;
        			}else if((txt_query_unttxt.equals("in"))){
        				d1 = d1*0.0833333;
        			}else if((txt_query_unttxt.equals("ft"))){
						d1 = d1;
						}
        			txt_query.setText(""+roundnum(d1,2));
	        	}
	        	txt_query_unttxt = "ft";
	        }
	    });
		
		// The mother's field uses the same three conversions as the father's, but reads and writes
		// txt_mquery_unttxt.
		radiocmmh.setOnClickListener(new RadioButton.OnClickListener() {
	        public void onClick(View v) {
	        	if(fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	        		double d1 = Float.parseFloat(fullstop(txt_mquery));
        			if(txt_mquery_unttxt.equals("cm")){
        				d1 = d1;
        			}else if((txt_mquery_unttxt.equals("in"))){
        				d1 = d1/0.393701;
        			}else if((txt_mquery_unttxt.equals("ft"))){
        				d1 = d1/0.0328084;
        			}
        			txt_mquery.setText(""+roundnum(d1,2));
	        	}
	        	txt_mquery_unttxt = "cm";
	        }
	    });
		
		radioinchmh.setOnClickListener(new RadioButton.OnClickListener() {
	        public void onClick(View v) {
	        	if(fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	        		double d1 = Float.parseFloat(fullstop(txt_mquery));
        			if(txt_mquery_unttxt.equals("cm")){
        				d1 = d1*0.393701;
        			}else if((txt_mquery_unttxt.equals("in"))){
        				d1 = d1;
        			}else if((txt_mquery_unttxt.equals("ft"))){
        				d1 = d1/0.0833333;
        			}
        			txt_mquery.setText(""+roundnum(d1,2));
	        	}
	        	txt_mquery_unttxt = "in";
	        }
	    });
		
		radiofeetmh.setOnClickListener(new RadioButton.OnClickListener() {
	        public void onClick(View v) {
	        	if(fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	        		double d1 = Float.parseFloat(fullstop(txt_mquery));
        			if(txt_mquery_unttxt.equals("cm")){
        				d1 = d1*0.0328084;
        			}else if((txt_mquery_unttxt.equals("in"))){
        				d1 = d1*0.0833333;
        			}else if((txt_mquery_unttxt.equals("ft"))){
						d1 = d1;
					}
        			txt_mquery.setText(""+roundnum(d1,2));
	        	}
	        	txt_mquery_unttxt = "ft";
	        }
	    });
		
		final Button btncalculate = (Button) rootView
				.findViewById(R.id.btncalculate);
		final Button btnreset = (Button) rootView
				.findViewById(R.id.btnreset);
		
		// Resets the form to its starting state: both fields and the result are empty, male is
		// selected, both units are cm, and the unit trackers are set back to "cm" so that later
		// conversions start from centimetres.
		btnreset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				txt_query.setText("");
				txt_mquery.setText("");
				mhtresult.setText("");
    			
    			spinner1.setSelection(0);
				radioMale.setChecked(true);
				radioFemale.setChecked(false);
				
				radiocmfh.setChecked(true);
				radioinchfh.setChecked(false);
				radiofeetfh.setChecked(false);
				
				radiocmmh.setChecked(true);
				radioinchmh.setChecked(false);
				radiofeetmh.setChecked(false);
				txt_query_unttxt = "cm";
				txt_mquery_unttxt = "cm";
				
			}
		});
		
		// Checks the father's field and then the mother's field, each for being empty, numeric,
		// and in the range above 0 up to 200. Only the first failure shows a toast, and any
		// failure clears the result.
		btncalculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(!(fullstop(txt_query).matches(""))){
					if(fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
						// The 0 to 200 check applies to the number as typed, before it is
						// converted from the chosen unit.
						if((Double.parseDouble(fullstop(txt_query)) > 0) && (Double.parseDouble(fullstop(txt_query)) <= 200)){
							if(!(fullstop(txt_mquery).matches(""))){
								if(fullstop(txt_mquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
									if((Double.parseDouble(fullstop(txt_mquery)) > 0) && (Double.parseDouble(fullstop(txt_mquery)) <= 200)){
										
										// Hides the soft keyboard so it does not cover the result
										// text.
										InputMethodManager imm = (InputMethodManager) getSystemService(
												INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(
												txt_query.getWindowToken(), 0);
									
										double d1 = Float.parseFloat(fullstop(txt_query));
										double d2 = Float.parseFloat(fullstop(txt_mquery));
				    					// Turns both heights into centimetres from the checked
				    					// radio buttons, at 2.54 cm per inch and 30.48 cm per
				    					// foot. For example, 70 in becomes 177.8 cm.
				    					if(!(radiocmfh.isChecked())){
											if(radioinchfh.isChecked()){
												d1 = d1*2.54;
											}else if(radiofeetfh.isChecked()){
												d1 = d1*30.48;
											}
										}
				    					if(!(radiocmmh.isChecked())){
				    						if(radioinchmh.isChecked()){
												d2 = d2*2.54;
											}else if(radiofeetmh.isChecked()){
												d2 = d2*30.48;
											}
				    					}
				    					
				    					double midval = 0;
				    					// For a boy, 13 cm is added to the mother's height; for a
				    					// girl, 13 cm is taken from the father's height. The
				    					// target is the mean, with a range of ±8.5 cm. Father 175
				    					// and mother 162 give a boy a target of 175, range 166.5
				    					// to 183.5, and a girl a target of 162, range 153.5 to
				    					// 170.5.
				    					if(radioMale.isChecked() == true){
				    						midval = (d1 + (d2 + 13))/2;
				    						mhtresult.setText("Mid Parental Height of your boy will be in range of "+roundnum(midval-8.5,2)+" cm to "+roundnum(midval+8.5,2)+" cm (Target Height: "+roundnum(midval,2)+" cm)");
				    					} else {
				    						midval = ((d1 - 13) + d2)/2;
				    						mhtresult.setText("Mid Parental Height of your girl will be in range of "+roundnum(midval-8.5,2)+" cm to "+roundnum(midval+8.5,2)+" cm (Target Height: "+roundnum(midval,2)+" cm)");
				    					} 
				    					
									}else{
										mhtresult.setText("");
										Toast toast = Toast.makeText(
												MidParentalHeight.this,
												"Enter valid height upto 200cm.",
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
					    				
								}else {
									mhtresult.setText("");
									Toast toast = Toast.makeText(MidParentalHeight.this,
											"Only numbers are allowed.", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
				
							}else {
								mhtresult.setText("");
								Toast toast = Toast.makeText(MidParentalHeight.this,
										"Please enter mother height.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
							
						}else{
							mhtresult.setText("");
							Toast toast = Toast.makeText(
									MidParentalHeight.this,
									"Enter valid height upto 200cm.",
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						
						
						
					}else {
						mhtresult.setText("");
						Toast toast = Toast.makeText(MidParentalHeight.this,
								"Only numbers are allowed.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
	
				}else {
					mhtresult.setText("");
					Toast toast = Toast.makeText(MidParentalHeight.this,
							"Please enter father height.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

				
			}
		});
		
		// The form becomes visible only here, inserted first in the content frame provided by the
		// parent layout.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		
	}


	/**
	 * Rounds half up to the given number of decimal places by scaling, rounding and scaling back.
	 * For example, 163.456 with 2 places becomes 16345.6, then 16346, then 163.46.
	 */
	public double roundnum(double value, int places) {
		double p = Math.pow(10, places);
		value = value * p;
		double tmp = Math.round(value);
		return tmp / p;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// check if shown from Search activity
		Bundle extras = getIntent().getExtras();
		// When the screen was opened from search with extra "frmsrch" equal to "y", the inherited
		// search item is hidden; without extras the menu is left as the superclass built it.
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home acts as back; the other items start the share chooser or another activity. The
		// method returns false for every item.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			super.onBackPressed();
		} 
		else if (itemId == R.id.action_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		} 
		else if (itemId == R.id.action_about) {
			startActivity(new Intent(this, About.class));
		} 
		else if (itemId == R.id.action_settings) {
			startActivity(new Intent(this, Settings.class));
		} 
		else if (itemId == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent intentx = new Intent(this, PostFeedback.class);
			intentx.putExtras(bundle);
			startActivity(intentx);
		} 
		else if (itemId == R.id.action_rate) {
			// The rating link opens only when a connected network is found; otherwise a toast
			// reports that there is no connectivity.
			if (isNetworkAvailable() == true) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, i);
			} else {
				Toast.makeText(
						this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		} 

		return false;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	private boolean isNetworkAvailable() {
		// Returns false when there is no active network at all.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
