/*
 * Builds a neonatal antibiotic dosage lookup screen on top of MainActivity's drawer and menu.
 * onCreate inflates the form and fills the antibiotic spinner from Antibiotic_Adapter. It wires
 * four spinners whose choices are kept in fields. Choosing an antibiotic loads its routes and
 * reveals the age row, and choosing 0-7 or 8-28 days reveals the weight row. The chosen route
 * travels through txt_route's text, which the result button passes with the antibiotic to
 * fetchresult before picking the age and weight column. The adapter is opened once in onCreate and
 * reused by every listener's query.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class AntiMicro_Activity extends MainActivity {
	FrameLayout content;
	View rootView;
	Antibiotic_Adapter antibiotic_adapter;
	Spinner antibioticspinner, routespinner, agespinner, weightspinner;
	Button btn_result;
	LinearLayout antibiotic_linear, route_linear, age_linear, weight_linear;
	List<String> antibiotic_list, route_list, agelist, weightlist;
	/**
	 * age_select starts as the placeholder at agelist index 0, so the result button asks for an
	 * age until a real band is picked.
	 */
	String antibiotic, age_select = "Select Age";
	TextView txt_route, txt_result, textview_route;
	RelativeLayout  layout_reference;
    
    public static final String TAG = "AntiMicro_Activity";
    
	/**
	 * Builds the object with a plain constructor; this call alone runs no lifecycle method such as
	 * onCreate.
	 */
	public static AntiMicro_Activity newInstance() {
        AntiMicro_Activity f = new AntiMicro_Activity();
        return f;
    }
	
	
		/**
		 * The no-argument Handler binds to the looper of the thread that creates the activity;
		 * drawableCallback posts and removes drawable frames on it.
		 */
		private final Handler handler = new Handler();
	


		/**
		 * Both start as the placeholder strings at index 0 of their lists; the result button
		 * compares against these exact strings.
		 */
		String antibiotic_select="Select Antibiotic",weight_select="Select Weight";

		private Drawable oldBackground = null;
		/**
		 * Opaque grey start colour for the action bar fade; onCreate builds the old layer from it
		 * and then overwrites it with the teal target.
		 */
		private int currentColor = 0xFF666666;

		
		/**
		 * Lets an animated drawable repaint itself as the action bar background and schedule its
		 * frames through handler.
		 */
		private Drawable.Callback drawableCallback = new Drawable.Callback() {
			@Override
			public void invalidateDrawable(Drawable who) {
				getSupportActionBar().setBackgroundDrawable(who);
			}

			@Override
			public void scheduleDrawable(Drawable who, Runnable what, long when) {
				// Drawable scheduling passes when in the uptimeMillis time base, which is the base
				// postAtTime expects.
				handler.postAtTime(what, when);
			}

			@Override
			public void unscheduleDrawable(Drawable who, Runnable what) {
				handler.removeCallbacks(what);

			}
		};

	    
	    
	    
		
	@SuppressLint("ResourceAsColor")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // save in app Notification In APP Database
		NotificationsInAppDBAdapter appmsg = new NotificationsInAppDBAdapter(
				this);	
		// The adapter is opened and closed around the single update that marks the C81 menu entry
		// read.
		appmsg.Open();
		appmsg.updateNotificationMenuRead("C81", "1");
		appmsg.close();
	
		getSupportActionBar().setTitle("Antimicrobial Dosages For Neonates");
		// enable hitting the up button to go "back" to parent activity
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated with no parent; it appears only once it is added to the content frame at the
	    // end of onCreate.
	    rootView = inflater.inflate(R.layout.antimicrobiotic, null, false);
	    layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
	    layout_reference.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(AntiMicro_Activity.this,CalcRefrence.class);
				startActivity(i);
			}
		});
		DrawerLayout  mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// When the drawer opens, menuRun gets the same C81 key used for the notification update
		// above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C81", true);
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle); 
		// With the drawer indicator off, the bar shows the up arrow enabled above instead of the
		// drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc)); 

        final ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        final Drawable oldBottomDrawable =getResources().getDrawable(R.drawable.actionbar_bottom);
        // Grey layer plus the bottom edge drawable; this is the first frame of the fade.
        oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable});
		int color2 = Color.parseColor("#FF097679");
		currentColor = color2;

		final ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		final Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable});

		// Set at once, then replaced by the transition, which ends on these same layers.
		getSupportActionBar().setBackgroundDrawable(newBackground);

		final TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, newBackground});

		getSupportActionBar().setBackgroundDrawable(td);
		// Crossfades from the grey layers to the teal layers over 20 ms.
		int duration = 20;	td.startTransition(duration);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true); 
		// oldBackground now matches what the bar shows when the fade ends.
		oldBackground = newBackground;
		setBanner("MCI");   
		antibioticspinner = (Spinner) rootView.findViewById(R.id.antibioticspinner);
		routespinner = (Spinner) rootView.findViewById(R.id.routespinner);
		agespinner=(Spinner)rootView.findViewById(R.id.agespinner);
	     weightspinner=(Spinner)rootView.findViewById(R.id.weightspinner);

		txt_route = (TextView) rootView.findViewById(R.id.txt_route);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		textview_route = (TextView) rootView.findViewById(R.id.textview_route);
		
		btn_result = (Button) rootView.findViewById(R.id.btn_result);
		antibiotic_linear = (LinearLayout) rootView.findViewById(R.id.antibiotic_linear);
		route_linear = (LinearLayout) rootView.findViewById(R.id.route_linear);
		age_linear=(LinearLayout)rootView.findViewById(R.id.linear_age);
		weight_linear=(LinearLayout)rootView.findViewById(R.id.linear_weight);
		 agelist=new ArrayList<String>();
		   	// These labels must match the strings compared in the age listener and the result
		   	// button; index 0 is the placeholder.
		   	agelist.add("Select Age");
		    agelist.add("0-7 days");
		    agelist.add("8-28 days");
		    agelist.add("29-60 days");
		    
		    
		    ArrayAdapter<String> ageadapter = new ArrayAdapter<String>(
		    		AntiMicro_Activity.this, R.layout.spinner_item1, agelist);
		    ageadapter.setDropDownViewResource(R.layout.spinner_item);
		    agespinner.setAdapter(ageadapter);
		    
		    
		    agespinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					txt_result.setText("");
					age_select=(String)parent.getItemAtPosition(position);
					// Only the two youngest bands need a weight; showing the row also resets its
					// spinner to the placeholder.
					if(age_select.equals("0-7 days")||age_select.equals("8-28 days")){
						weight_linear.setVisibility(View.VISIBLE);
						weightspinner.setSelection(0);
					}
					else
					{
						// For 29-60 days weight_select may keep an old value, but the result
						// button does not read it in that band.
						weight_linear.setVisibility(View.GONE);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		    weightlist=new ArrayList<String>();
			// Labels must match the result button's comparisons exactly, including "<=" and ">".
			weightlist.add("Select Weight");
			weightlist.add("<=2000 g");
			weightlist.add(">2000 g");
		    ArrayAdapter<String> weightadapter = new ArrayAdapter<String>(
		    		AntiMicro_Activity.this, R.layout.spinner_item1, weightlist);
		    
		    weightadapter.setDropDownViewResource(R.layout.spinner_item);
		    weightspinner.setAdapter(weightadapter);
		    weightspinner.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					txt_result.setText("");
					weight_select=(String)parent.getItemAtPosition(position);
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		antibiotic_adapter = new Antibiotic_Adapter(AntiMicro_Activity.this);
		antibiotic_adapter.Open();
		// Yields one row per antibiotic name because the query groups by that column.
		Cursor antibiotic_cursor = antibiotic_adapter.fetchallAntibiotic();
		Log.d("antibiotic_cursor", String.valueOf(antibiotic_cursor.getCount()));
		antibiotic_list = new ArrayList<String>();
		route_list = new ArrayList<String>();
		antibiotic_list.add("Select Antibiotic");
		// An empty table leaves only the placeholder in the list.
		if (antibiotic_cursor.getCount() != 0) {
			antibiotic_cursor.moveToFirst();
			// Reading and then moving next, count times after moveToFirst, visits each row once.
			for (int i = 0; i < antibiotic_cursor.getCount(); i++) {
				antibiotic = antibiotic_cursor.getString(antibiotic_cursor.getColumnIndex(Antibiotic_Adapter.ANTIBIOTIC));
				antibiotic_list.add(antibiotic);
				antibiotic_cursor.moveToNext();
				Log.d("antibiotic", antibiotic);
			}
			Log.d("antibiotic_list", String.valueOf(antibiotic_list.size()));
		}
		Log.d("antibiotic_list1", String.valueOf(antibiotic_list.size()));
		antibiotic_cursor.close();
		ArrayAdapter<String> antibiotic_spinneradapter = new ArrayAdapter<String>(AntiMicro_Activity.this, R.layout.spinner_item1, antibiotic_list);
		antibiotic_spinneradapter.setDropDownViewResource(R.layout.spinner_item);
		antibioticspinner.setAdapter(antibiotic_spinneradapter);

		antibioticspinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				txt_result.setText("");
				// Picking the placeholder also runs the query; when it returns no rows, the else
				// branch hides and resets the age and weight rows.
				antibiotic_select=(String) parent.getItemAtPosition(position);
				Log.d("antibiotic_select", antibiotic_select);
				// Clearing both first keeps routes from a previous antibiotic out of the result
				// query.
				route_list.clear();
				txt_route.setText("");
				Cursor route_cursor = antibiotic_adapter.fetchallRoutebyantibiotic(antibiotic_select);
				Log.d("route_cursor", String.valueOf(route_cursor.getCount()));
				if (route_cursor.getCount() != 0) {
					age_linear.setVisibility(View.VISIBLE);
					route_cursor.moveToFirst();
					// A single route is shown as text with the spinner hidden, and that text is
					// the route the result button sends.
					if (route_cursor.getCount() == 1) {
						textview_route.setText("Route : ");
                         
						txt_route.setVisibility(View.VISIBLE);
						routespinner.setVisibility(View.GONE);
						
						txt_route.setText(route_cursor.getString(route_cursor.getColumnIndex(Antibiotic_Adapter.ROUTE)));
					} else {
						textview_route.setText("Select Route : ");
						routespinner.setVisibility(View.VISIBLE);

						// Several routes fill route_list in cursor order; the route listener then
						// copies the picked one into txt_route.
						for (int j = 0; j < route_cursor.getCount(); j++) {
							route_list.add(route_cursor.getString(route_cursor.getColumnIndex(Antibiotic_Adapter.ROUTE)));
							route_cursor.moveToNext();
						}
					}
				}
				else
				{
					age_linear.setVisibility(View.GONE);
					agespinner.setSelection(0);
					weight_linear.setVisibility(View.GONE);
					weightspinner.setSelection(0);
				}
				
				route_cursor.close();
				// The adapter is rebuilt on every selection, with an empty list in the
				// single-route and no-row cases.
				ArrayAdapter<String> route_spinneradapter = new ArrayAdapter<String>(
						AntiMicro_Activity.this, R.layout.spinner_item1,
						route_list);
				route_spinneradapter
						.setDropDownViewResource(R.layout.spinner_item);
				routespinner.setAdapter(route_spinneradapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});


		routespinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// txt_route is hidden here, but its text still carries the chosen route into
				// fetchresult.
				txt_route.setVisibility(View.GONE);
				txt_result.setText("");
				String route_select = (String) parent
						.getItemAtPosition(position);
				
				txt_route.setText(route_select);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Checks the antibiotic, then the age, then the weight, but asks for the weight only in
		// the 0-7 and 8-28 day bands. Only the first matching row is read. The age and weight pair
		// picks the column, for example "8-28 days" with ">2000 g" reads EIGHT_TWEIGHT_MORE. A
		// cell holding "-" (surrounding spaces ignored) is shown as "N.A.". If no row matches, the
		// result stays blank.
		btn_result.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("whole_string", antibiotic_select + ":" + txt_route.getText().toString() + ":" + age_select + ":" + weight_select);
				String result_string;
				
				// Checks run in order: antibiotic, then age; weight is checked only in the else
				// branch, for the two younger bands.
				if (antibiotic_select.equals("Select Antibiotic"))
					Toast.makeText(AntiMicro_Activity.this, "Please select antibiotic.", Toast.LENGTH_SHORT).show();
				else if (age_select.equals("Select Age"))
					Toast.makeText(AntiMicro_Activity.this, "Please select age.", Toast.LENGTH_SHORT).show();
				else {
					
					// The route is read from txt_route's text, and both values must match the
					// table exactly. The cursor is opened before the branch and closed on both
					// paths.
					Cursor result_cursor = antibiotic_adapter.fetchresult(antibiotic_select, txt_route.getText().toString());
					// The 29-60 day band reads TNINE_SIXTY_DAYS whatever weight is selected.
					if(age_select.equals("29-60 days")){
						if (result_cursor.getCount() != 0) {
							
							result_cursor.moveToFirst();
							result_string = result_cursor.getString(result_cursor.getColumnIndex(Antibiotic_Adapter.TNINE_SIXTY_DAYS));
							Log.d("result_string", result_string);
							if(result_string.trim().equals("-"))
								result_string="N.A.";
							txt_result.setText("Dosage : " + result_string);
						}
						result_cursor.close();
					}
					else{
						// When this toast shows, the cursor is still closed at the end of the else
						// branch.
						if (weight_select.equals("Select Weight"))
							Toast.makeText(AntiMicro_Activity.this, "Please select weight.", Toast.LENGTH_SHORT).show();
						else{
							if (result_cursor.getCount() != 0) {
								
								result_cursor.moveToFirst();
								// For example "0-7 days" with "<=2000 g" reads ZERO_SEVEN_LESS;
								// the four branches cover every pair of the two bands and the two
								// weights.
								if(age_select.equals("0-7 days")&&weight_select.equals("<=2000 g"))
								{
									result_string = result_cursor.getString(result_cursor.getColumnIndex(Antibiotic_Adapter.ZERO_SEVEN_LESS));
									Log.d("result_string", result_string);
									if(result_string.trim().equals("-"))
										result_string="N.A.";
									txt_result.setText("Dosage : " + result_string);
								}
								else if(age_select.equals("0-7 days")&&weight_select.equals(">2000 g"))
								{
									result_string = result_cursor.getString(result_cursor.getColumnIndex(Antibiotic_Adapter.ZERO_SEVEN_MORE));
									Log.d("result_string", result_string);
									if(result_string.trim().equals("-"))
										result_string="N.A.";
									txt_result.setText("Dosage : " + result_string);
								}
								else if(age_select.equals("8-28 days")&&weight_select.equals("<=2000 g"))
								{
									result_string = result_cursor.getString(result_cursor.getColumnIndex(Antibiotic_Adapter.EIGHT_TWEIGHT_LESS));
									Log.d("result_string", result_string);
									if(result_string.trim().equals("-"))
										result_string="N.A.";
									txt_result.setText("Dosage : " + result_string);
								}
								else if(age_select.equals("8-28 days")&&weight_select.equals(">2000 g"))
								{
									result_string = result_cursor.getString(result_cursor.getColumnIndex(Antibiotic_Adapter.EIGHT_TWEIGHT_MORE));
									Log.d("result_string", result_string);
									if(result_string.trim().equals("-"))
										result_string="N.A.";
									txt_result.setText("Dosage : " + result_string);
								}
							}
						}
						result_cursor.close();
						
					}
				}
			}
		});

		
		// content is looked up in the activity's own layout, not in rootView; adding at index 0
		// puts the form beneath any later children of the frame.
		content = (FrameLayout) findViewById(R.id.content);

		content.addView(rootView, 0);

	}
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The up arrow behaves like the back button.
			super.onBackPressed();
		} else if (itemId == R.id.action_share) {

			// Shares a plain-text subject and body through the system chooser.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			emailIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			emailIntent.setType("text/plain");
			startActivity(Intent.createChooser(emailIntent, "Share This"));
		} else if (itemId == R.id.action_about) {
			Intent intObj = new Intent(AntiMicro_Activity.this, About.class);
			startActivity(intObj);
		} else if (itemId == R.id.action_settings) {
			Intent intObj = new Intent(AntiMicro_Activity.this, Settings.class);
			startActivity(intObj);
		} else if (itemId == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent feedbackIntent = new Intent(AntiMicro_Activity.this,
					PostFeedback.class);
			feedbackIntent.putExtras(bundle);
			startActivity(feedbackIntent);
		} else if (itemId == R.id.action_rate) {

			// The store link is opened only when isNetworkAvailable reports a connection;
			// otherwise a toast is shown.
			if (isNetworkAvailable()) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
		}
		// Returns false for every item, including the ones handled above.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// super builds the shared menu before search visibility is adjusted here.
		super.onCreateOptionsMenu(menu);

		// hide search when opened from search results
		Bundle extras = getIntent().getExtras();
		// Missing extras, a missing key, or any value other than "y" all leave search visible.
		if (extras != null) {
			String temp = extras.getString("frmsrch");
			if (temp != null) {
				if (temp.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		// Returning true lets the menu be displayed.
		return true;
	}
}
