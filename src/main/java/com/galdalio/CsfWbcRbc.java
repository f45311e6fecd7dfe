/*
 * Corrected CSF white-cell calculator screen, built on the inherited MainActivity layout: onCreate
 * inflates the form into the content frame, sets up the drawer, action bar colours and reference
 * link, and wires the buttons and unit spinners. Every input is brought to cells per mm^3, then
 * the formula CSF WBC − (blood WBC × CSF RBC ÷ blood RBC) runs, and the result can be shown in the
 * output unit. The calculate button checks the four fields one at a time and shows a toast for the
 * first problem it finds. Each unit spinner instead calls Calculate_CSFWBCRBC, which runs the same
 * formula silently or leaves "0".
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class CsfWbcRbc extends MainActivity
{
	/**
	 * Builds an instance through the plain constructor and sets no arguments or extras on it.
	 */
	public static CsfWbcRbc newInstance()
    {
        CsfWbcRbc fragment = new CsfWbcRbc();
        return fragment;
    }

	/**
	 * Fixed identifier string for this screen; nothing in this class reads it.
	 */
	public static final String TAG = "CsfWbcRbc";

	FrameLayout content;
	RelativeLayout layout_reference;
	View rootView;
	/**
	 * The four count inputs; each is read through the inherited fullstop helper before it is
	 * validated or parsed.
	 */
	EditText txt_csfwbc,txt_csfrbc,txt_bloodwbc,txt_bloodrbc;
	 /**
	  * Label and value of the result; both the reset and calculate paths rewrite them.
	  */
	 TextView txt_correctedcsfwbcText,txt_correctedcsfwbc;
	  
	  /**
	   * One unit selector per input plus one for the output; all five share a single two-entry
	   * adapter built in onCreate.
	   */
	  Spinner csfwbcunit_spnr,csfrbcunit_spnr,bloodwbcunit_spnr,bloodrbcunit_spnr,crtdcsfwbcunit_spnr;

	/**
	 * Runs the Runnables that drawableCallback is asked to schedule, on the thread that created
	 * this activity.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey, the colour the action bar fades from; onCreate replaces it with the
	 * teal target colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Redraws a drawable by setting it again as the action bar background, and forwards animation
	 * frames to the handler so they run at their scheduled uptime.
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
	 * Order matters: every view lookup on rootView happens after inflation, and rootView is
	 * attached to the content frame only at the end, once all listeners are set.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer entry 3 as the checked item so the shared drawer highlights this
		// calculator.
		drawerList.setItemChecked(3, true);
		
		
		
		NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(
                this);
        // The adapter is opened before the update and closed right after, marking notification
        // entry "C41" with the value "1".
        db.Open();
        
        db.updateNotificationMenuRead("C41", "1");
        db.close();
        
        
		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		   
		   // Opening the drawer calls the inherited menuRun with the same entry index 3 and code
		   // "C41" used above.
		   mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close )
		   {
		       /** Called when a drawer has settled in a completely open state. */
		       @Override
		       public void onDrawerOpened(View drawerView) {
		           menuRun(3,"C41",true);
		       }
		   };

		  drawerLayout.setDrawerListener(mDrawerToggle);
		  // With the drawer icon off, the home button shows the up arrow, and
		  // onOptionsItemSelected handles it as back navigation.
		  mDrawerToggle.setDrawerIndicatorEnabled(false);
		  mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Corrected CSF WBC Count for RBC");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so layout params take effect only when the view is added to
		// content later.
		rootView = inflater.inflate(R.layout.csfwbcrbc ,
				null, false);
		
		//----------------
		
		
				layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
				layout_reference.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View view) {
				    	 // The reference page is built as one HTML string with a fixed-width
				    	 // viewport and a bulleted list of two citations.
				    	 String str_ref = "<html><head>" +
									 	"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>";
								   str_ref +="<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
								   str_ref +="<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
								   str_ref +="<li>Tunkel AR. Approach to the Patient with Central Nervous System Infection. " +
								   		"In: Mandell GL, Bennett JE, Dolin R. (Eds). Principles and Practice of Infectious " +
								   		"Diseases, 7th ed. Churchill Livingstone Elsevier, Philadelphia 2010. Vol 1, p." +
								   		"1183. NLMN ID: 101506676 NCBI Logo</li><br />";
								   str_ref +="<li>Bonadio WA. The cerebrospinal fluid: physiologic aspects and alterations " +
								   		"associated with bacterial meningitis. Pediatr Infect Dis J. 1992 Jun;11(6):423-31. " +
								   		"Review. PubMed ID: 1608676 PubMed Logo</li>";
								   str_ref +="</ul>";
								   str_ref +="<br />";

								   str_ref +="</body></html>";
					// CalcRefrence gets the screen title as "calcname" and the HTML as "reftext"
					// through intent extras.
					Intent calcref = new Intent(CsfWbcRbc.this, CalcRefrence.class);
					calcref.putExtra("calcname", "Corrected CSF WBC Count for RBC’s");
					calcref.putExtra("reftext", str_ref);
					startActivity(calcref);
				        
				    }
				});
		//----------------
		setBanner("MCI");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Window window = getWindow();
		// Drawing the system bar background and clearing translucency must both happen before
		// setStatusBarColor has a visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// This first layer pair is the grey starting state of the fade, with the actionbar_bottom
		// drawable drawn over the colour.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable( R.drawable.actionbar_bottom );
		Drawable[] layers = new Drawable[2];
		layers[0] = colorDrawable;
		layers[1] = bottomDrawable;
		oldBackground  = new LayerDrawable(layers);

		// The second pair repeats the same layering with teal as the target colour.
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable( R.drawable.actionbar_bottom );
		layers = new Drawable[2];
		layers[0] = colorDrawable;
		layers[1] = bottomDrawable;

		LayerDrawable drawable = new LayerDrawable(layers);

		getSupportActionBar().setBackgroundDrawable(drawable);
		// The plain teal background set just above is replaced at once by a cross-fade from the
		// grey layers to the teal ones.
		final TransitionDrawable td = new TransitionDrawable( new Drawable[] { oldBackground, drawable });
		getSupportActionBar().setBackgroundDrawable(td);
		// The fade runs over 20 milliseconds.
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled( true );
		getSupportActionBar().setDisplayShowTitleEnabled( true );
		
		// From here on the teal layers count as the current background.
		oldBackground = drawable;
		
		//------------------------------------------
		

		txt_csfwbc = (EditText) rootView.findViewById(R.id.txt_csfwbc);
		txt_csfrbc = (EditText) rootView.findViewById(R.id.txt_csfrbc);
		
		txt_bloodwbc = (EditText) rootView.findViewById(R.id.txt_bloodwbc);
		txt_bloodrbc = (EditText) rootView.findViewById(R.id.txt_bloodrbc);
		
		txt_correctedcsfwbcText = (TextView) rootView.findViewById(R.id.correctedcsfwbctext);
		txt_correctedcsfwbc= (TextView) rootView.findViewById(R.id.correctedcsfwbc);
		
		csfwbcunit_spnr = (Spinner)rootView.findViewById(R.id.csfwbcunit_spnr);
		csfrbcunit_spnr = (Spinner)rootView.findViewById(R.id.csfrbcunit_spnr);
		bloodwbcunit_spnr = (Spinner)rootView.findViewById(R.id.bloodwbcunit_spnr);
		bloodrbcunit_spnr = (Spinner)rootView.findViewById(R.id.bloodrbcunit_spnr);
		crtdcsfwbcunit_spnr = (Spinner)rootView.findViewById(R.id.crtdcsfwbcunit_spnr);
		
		// Exactly two unit labels exist, so each unit check further down matches one of its two
		// branches.
		String[] array_spinner=new String[2];
		array_spinner[0]="/mm^3";
		array_spinner[1]="million/mm^3";
		
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, array_spinner);
		
		csfwbcunit_spnr.setAdapter(adapter);
		csfrbcunit_spnr.setAdapter(adapter);
		bloodwbcunit_spnr.setAdapter(adapter);
		bloodrbcunit_spnr.setAdapter(adapter);
		crtdcsfwbcunit_spnr.setAdapter(adapter);
		
		// Blood RBC defaults to million/mm^3; the other four spinners stay on /mm^3. The selection
		// is set before any listener is attached.
		bloodrbcunit_spnr.setSelection(1);
		
		// Any unit change in any of the five spinners recalculates silently through
		// Calculate_CSFWBCRBC, so the result follows the chosen units without another button
		// press.
		csfwbcunit_spnr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Calculate_CSFWBCRBC();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		csfrbcunit_spnr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Calculate_CSFWBCRBC();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});

		bloodwbcunit_spnr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Calculate_CSFWBCRBC();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});

		bloodrbcunit_spnr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Calculate_CSFWBCRBC();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});

		crtdcsfwbcunit_spnr.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Calculate_CSFWBCRBC();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);

		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		// Clears all four inputs and puts the result back to its "0" state, which matches the
		// value Calculate_CSFWBCRBC shows when it cannot compute.
		btnreset.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	txt_csfwbc.setText("");
		    	txt_csfrbc.setText("");
		    	txt_bloodwbc.setText("");
		    	txt_bloodrbc.setText("");
		    	txt_correctedcsfwbcText.setText("Corrected CSF WBC Count");
		    	txt_correctedcsfwbc.setText("0");
		    }
		});
		
		
		
		btncalctemp.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	
		    	
		    	// The result is blanked first, so any failed check below leaves it empty instead
		    	// of showing an old value.
		    	txt_correctedcsfwbcText.setText("Corrected CSF WBC Count");
		    	txt_correctedcsfwbc.setText("");

		    	// Fields are checked in display order (CSF WBC, CSF RBC, blood WBC, blood RBC);
		    	// each field is tested for empty and then for the [0-9.]+ pattern, and only the
		    	// first failure shows a toast.
		    	if(fullstop(txt_csfwbc).matches("")) {
		    		
		    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Enter CSF WBC Value.",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
		    		
		    	}else if(!(fullstop(txt_csfwbc).matches("[0-9.]+"))) {
		    		
		    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Only Numbers are allowed.",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
		    		
		    	} else {
		    		  
		    		if(fullstop(txt_csfrbc).matches("")) {
			    		
			    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Enter CSF RBC Value.",Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
			    		
			    	}else if(!(fullstop(txt_csfrbc).matches("[0-9.]+"))) {
			    		
			    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Only Numbers are allowed.",Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
			    		
			    	} else {
			    		
			    		
			    		
			    		if(fullstop(txt_bloodwbc).matches("")) {
				    		
				    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Enter Blood WBC Value.",Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
				    		
				    	}else if(!(fullstop(txt_bloodwbc).matches("[0-9.]+"))) {
				    		
				    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Only Numbers are allowed.",Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
				    		
				    	} else {
				    		if(fullstop(txt_bloodrbc).matches("")) {
					    		
					    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Enter Blood RBC Value.",Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
					    		
					    	}else if(!(fullstop(txt_bloodrbc).matches("[0-9.]+"))) {
					    		
					    		Toast toast = Toast.makeText(CsfWbcRbc.this, "Only Numbers are allowed.",Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
					    		
					    	} else {
					    		 
								// The keyboard is hidden only once all four fields have passed,
								// using the last field's window token.
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(txt_bloodrbc.getWindowToken(), 0);

								// Each value is parsed only after its text has matched [0-9.]+, so
								// it contains digits and dots only.
								double csfwbc = Double.parseDouble(fullstop(txt_csfwbc));
								double csfrbc = Double.parseDouble(fullstop(txt_csfrbc));
								double bloodwbc = Double.parseDouble(fullstop(txt_bloodwbc));
								double bloodrbc = Double.parseDouble(fullstop(txt_bloodrbc));
								
								String str_csfwbcunit = csfwbcunit_spnr.getSelectedItem()
										.toString();
								String str_csfrbcunit = csfrbcunit_spnr.getSelectedItem()
										.toString();	
								String str_bloodwbcunit = bloodwbcunit_spnr.getSelectedItem()
										.toString();
								String str_bloodrbcunit = bloodrbcunit_spnr.getSelectedItem()
										.toString();
								String str_crtdcsfwbcunit = crtdcsfwbcunit_spnr.getSelectedItem()
										.toString();
								
								double calc_cfswbc=0;
								double calc_csfrbc=0;
								double calc_bloodwbc=0;
								double calc_bloodrbc=0;
								
								double crtdcsfwbc = 0;
								
								// Each unit pair converts a count to cells per mm^3: million/mm^3
								// multiplies by 1,000,000 and /mm^3 keeps the value. Example: a
								// blood RBC of 5 in million/mm^3 becomes 5,000,000.
								if(str_csfwbcunit.equals("million/mm^3")) {
									calc_cfswbc = csfwbc*1000000;
									
								}
								else if(str_csfwbcunit.equals("/mm^3")) {
									calc_cfswbc = csfwbc;
									
								}
								
								if(str_csfrbcunit.equals("million/mm^3")) {
									calc_csfrbc = csfrbc*1000000;
									
								}
								else if(str_csfrbcunit.equals("/mm^3")) {
									calc_csfrbc = csfrbc;
									
								}
								
								if(str_bloodwbcunit.equals("million/mm^3")) {
									calc_bloodwbc = bloodwbc*1000000;
									
								}
								else if(str_bloodwbcunit.equals("/mm^3")) {
									calc_bloodwbc = bloodwbc;
									
								}
								
								if(str_bloodrbcunit.equals("million/mm^3")) {
									calc_bloodrbc = bloodrbc*1000000;
									
								}
								else if(str_bloodrbcunit.equals("/mm^3")) {
									calc_bloodrbc = bloodrbc;
									
								}
								
								// A blood RBC of zero is the divisor below; the toast and return
								// stop the division by zero and leave the result blank.
								if(calc_bloodrbc == 0) {
									Toast toast = Toast.makeText(CsfWbcRbc.this, "Blood RBC must be greater than zero.",Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
									return;
								}
								
								// Subtract the WBCs carried into the CSF along with the blood RBCs
								crtdcsfwbc = calc_cfswbc-( (calc_bloodwbc * calc_csfrbc)/calc_bloodrbc);
								
								// For output in million/mm^3 the per-mm^3 result is divided back
								// down; with two-decimal rounding, 92 becomes 0.000092 and
								// displays as 0.0.
								if(str_crtdcsfwbcunit.equals("million/mm^3")) {
									crtdcsfwbc = crtdcsfwbc/1000000;
									
								}
								
								// String.valueOf of the rounded double always keeps at least one
								// decimal place, e.g. 92 shows as "92.0".
								txt_correctedcsfwbc.setText(String.valueOf(roundnum(crtdcsfwbc, 2)));
					    		
					    	}
				    		
				    	}
			    		
			    		
			    	}
		    		
		    		
		    		
		    	}
		    		
		    }
		    });
		
		
		
		
		//------------------------------------------
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form beneath any other children of the shared content frame.
		content.addView(rootView, 0);
		

	}

	/**
	 * The inherited menuSearch item is hidden only when the launching intent carries "frmsrch"
	 * equal to "y"; a missing bundle or key leaves it visible.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null) 
		{
			String str_callfrom = extras.getString("frmsrch");

			if (str_callfrom != null) 
			{
				if (str_callfrom.equals("y")) 
				{
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}

	/**
	 * Each case starts one activity or navigation step; items not listed fall through with no
	 * effect.
	 */
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {

		switch (paramMenuItem.getItemId()) {

		case android.R.id.home:

			// The superclass back handling is called directly, so the up arrow behaves like the
			// system back button.
			super.onBackPressed();
			break;

		case R.id.action_share: {
			// Sends the subject and body strings through a chooser, so the user picks the
			// receiving app each time.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
		}

		break;

		case R.id.action_about:

			startActivity(new Intent(this, About.class));
			break;

		case R.id.action_settings:

			startActivity(new Intent(this, Settings.class));
			break;

		case R.id.action_send_feedback:

			Bundle bndl2 = new Bundle();
			bndl2.putString("title", "Send Feedback");
			Intent ab2 = new Intent(this, PostFeedback.class);
			ab2.putExtras(bndl2);
			startActivity(ab2);
			break;

		case R.id.action_rate:

			// The store page is opened through the inherited startLink only when
			// isNetworkAvailable reports a connected network; otherwise a toast says no
			// connectivity is available.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// false is returned for every item, including those handled above.
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	/**
	 * Silent counterpart of the calculate button, run on every unit change. It shows no toasts.
	 * The result stays "0" unless all four fields are non-empty and match [0-9.]+ and blood RBC is not zero.
	 */
	private void Calculate_CSFWBCRBC() {
		// The "0" default stays unless the full check below passes, so a partly filled form shows
		// zero after any unit change.
		txt_correctedcsfwbcText.setText("Corrected CSF WBC Count");
    	txt_correctedcsfwbc.setText("0");

    	// Short-circuit order means Double.parseDouble on blood RBC runs only after its text has
    	// matched [0-9.]+. Zero is tested on the raw value, and the unit scaling cannot change it,
    	// since zero stays zero in either unit.
    	if(!(fullstop(txt_csfwbc).matches("")) && fullstop(txt_csfwbc).matches("[0-9.]+") && !(fullstop(txt_csfrbc).matches("")) && fullstop(txt_csfrbc).matches("[0-9.]+")
    			&& !(fullstop(txt_bloodwbc).matches("")) && fullstop(txt_bloodwbc).matches("[0-9.]+") && !(fullstop(txt_bloodrbc).matches("")) && fullstop(txt_bloodrbc).matches("[0-9.]+")
    			&& Double.parseDouble(fullstop(txt_bloodrbc)) != 0) {
    		 
			// Changing a unit with a valid form also closes the keyboard, just as the button path
			// does.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(txt_bloodrbc.getWindowToken(), 0);
			
			
			double csfwbc = Double.parseDouble(fullstop(txt_csfwbc));
			double csfrbc = Double.parseDouble(fullstop(txt_csfrbc));
			double bloodwbc = Double.parseDouble(fullstop(txt_bloodwbc));
			double bloodrbc = Double.parseDouble(fullstop(txt_bloodrbc));
			
			String str_csfwbcunit = csfwbcunit_spnr.getSelectedItem()
					.toString();
			String str_csfrbcunit = csfrbcunit_spnr.getSelectedItem()
					.toString();	
			String str_bloodwbcunit = bloodwbcunit_spnr.getSelectedItem()
					.toString();
			String str_bloodrbcunit = bloodrbcunit_spnr.getSelectedItem()
					.toString();
			String str_crtdcsfwbcunit = crtdcsfwbcunit_spnr.getSelectedItem()
					.toString();
			
			double calc_cfswbc=0;
			double calc_csfrbc=0;
			double calc_bloodwbc=0;
			double calc_bloodrbc=0;
			
			double crtdcsfwbc = 0;
			
			// Same unit conversion as the button path: million/mm^3 values are multiplied by
			// 1,000,000 before the formula, so all four inputs share the /mm^3 scale.
			if(str_csfwbcunit.equals("million/mm^3")) {
				calc_cfswbc = csfwbc*1000000;
				
			}
			else if(str_csfwbcunit.equals("/mm^3")) {
				calc_cfswbc = csfwbc;
				
			}
			
			if(str_csfrbcunit.equals("million/mm^3")) {
				calc_csfrbc = csfrbc*1000000;
				
			}
			else if(str_csfrbcunit.equals("/mm^3")) {
				calc_csfrbc = csfrbc;
				
			}
			
			if(str_bloodwbcunit.equals("million/mm^3")) {
				calc_bloodwbc = bloodwbc*1000000;
				
			}
			else if(str_bloodwbcunit.equals("/mm^3")) {
				calc_bloodwbc = bloodwbc;
				
			}
			
			if(str_bloodrbcunit.equals("million/mm^3")) {
				calc_bloodrbc = bloodrbc*1000000;
				
			}
			else if(str_bloodrbcunit.equals("/mm^3")) {
				calc_bloodrbc = bloodrbc;
				
			}
			
			// Subtract the WBCs carried into the CSF along with the blood RBCs
			crtdcsfwbc = calc_cfswbc-( (calc_bloodwbc * calc_csfrbc)/calc_bloodrbc);
			
			// Converts the per-mm^3 result to the output unit, with the same divide-by-a-million
			// as the button path.
			if(str_crtdcsfwbcunit.equals("million/mm^3")) {
				crtdcsfwbc = crtdcsfwbc/1000000;
				
			}
			
			txt_correctedcsfwbc.setText(String.valueOf(roundnum(crtdcsfwbc, 2)));
    	
    	}
    	
    	
    	
	}
	
	/**
	 * Both calculation paths display through this helper with c = 2; the result is still a double,
	 * so trailing zeros past the first decimal are not shown.
	 */
	public double roundnum(double d, int c) {
		// Rounds half up to c decimals, e.g. roundnum(89.996, 2) = round(8999.6) / 100 = 90.0.
		// Math.round maps NaN to 0 and infinities to the long limits.
		return Math.round(d * Math.pow(10, c)) / Math.pow(10, c);
		}
		 

}
