/*
 * Runs a fibromyalgia diagnosis calculator screen in which nineteen yes/no radio groups and six
 * spinners feed integer fields, and every change recomputes and redraws the result text. onCreate
 * first sets up the inherited drawer, banner, status bar and action bar, including a short colour
 * cross-fade. It then inflates the calculator layout, wires the reference link, fills the spinners
 * and attaches a listener to every input, and last adds the inflated view to the content frame.
 * Each listener stores one value in its field and calls calculateFunction, which sums the radio
 * fields into a WPI score and the four symptom spinners into an SS scale score, then checks both
 * together with the duration and etiology choices. The options menu handles the home, share,
 * about, settings, feedback and store-rating items.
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
import android.text.Html;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Fibromyalgia_Diagnosis_Calculator extends MainActivity {

	/**
	 * Inflated calculator layout. Every calculator view is looked up from it, and it is attached
	 * to the content frame only at the end of onCreate.
	 */
	View rootView;
	Spinner spinner_fatigue, spinner_unrefreshed, spinner_cognitive,spinner_somatic,spinner_duration,spinner_etiology;
	FrameLayout content;
	/**
	 * One group per yes/no question; group N writes its answer into field radN.
	 */
	RadioGroup radgrup1, radgrup2, radgrup3, radgrup4, radgrup5, radgrup6, radgrup7, radgrup8, radgrup9, radgrup10, radgrup11,
	radgrup12, radgrup13, radgrup14, radgrup15, radgrup16, radgrup17, radgrup18, radgrup19;
	/**
	 * Rewritten in full on each calculateFunction call, so it always reflects the current field
	 * values.
	 */
	TextView txt_result;
	RelativeLayout layout_reference;
	public static final String TAG = "Fibromyalgia_Diagnosis_Calculator";
	

	// TransitionDrawable in ActionBar
	private final Handler handler = new Handler();
	/**
	 * Layer that the next action bar transition starts from; onCreate leaves it pointing at the
	 * layer it faded to.
	 */
	private Drawable oldBackground = null;
	/**
	 * Colour of the first layer; onCreate replaces it with the target colour before it builds the
	 * second layer.
	 */
	private int currentColor = 0xff666666;
	
	
	/**
	 * Builds an instance with the default constructor; no extras or arguments are attached.
	 */
	public static Fibromyalgia_Diagnosis_Calculator newInstance() {
		Fibromyalgia_Diagnosis_Calculator contentFragment = new Fibromyalgia_Diagnosis_Calculator();
		return contentFragment;
	}
	
	
	/**
	 * Each radN is 0 for "no" and 1 for "yes", so their sum, the WPI, ranges from 0 to 19. The
	 * starting 0 counts an unanswered question as "no".
	 */
	int rad1 = 0;
	int rad2 = 0;
	int rad3 = 0;
	int rad4 = 0;
	int rad5 = 0;
	int rad6 = 0;
	int rad7 = 0;
	int rad8 = 0;
	int rad9 = 0;
	int rad10 = 0;
	int rad11 = 0;
	int rad12 = 0;
	int rad13 = 0;
	int rad14 = 0;
	int rad15 = 0;
	int rad16 = 0;
	int rad17 = 0;
	int rad18 = 0;
	int rad19 = 0;
	/**
	 * Somatic, fatigue, unrefreshed and cognitive each hold 0 to 3 and sum to the SS scale score
	 * (0 to 12). Duration and etiology are 0/1 flags, and each must be 1 for the criteria to be
	 * met.
	 */
	int somatic_value = 0;
	int fatigue_value = 0;
	int unrefreshed_value = 0;
	int cognitive_value = 0;
	int duration_value = 0;
	int etiology_value = 0;
	
	// Forwards drawable updates to the ActionBar background
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the same drawable again makes the action bar redraw with the drawable's
			// current frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The drawable supplies an uptime timestamp, and the frame runs on the handler created
			// with the activity.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The drawer list, drawer layout, action bar and content frame used below come from the
		// layout that the inherited onCreate sets up, so this call must come first.
		super.onCreate(savedInstanceState);
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks position 2 of the drawer list as checked; the drawer-open callback below passes
		// the same position to menuRun.
		mDrawerList.setItemChecked(2, true);
		
		NotificationsInAppDBAdapter db;
		
		// Opens the notification database, marks entry "C184" as read with "1" and closes it
		// before the UI setup continues.
		db = new NotificationsInAppDBAdapter(Fibromyalgia_Diagnosis_Calculator.this);
		db.Open();
		db.updateNotificationMenuRead("C184","1");
		db.close();
		
		setBanner("MCI");
		
		
		/** TransitionDrawable in ActionBar */
		
				
				Window window = getWindow();
				// The status bar colour only takes effect when the window draws system bar
				// backgrounds and translucent status is cleared.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
				
				ColorDrawable dr0 = new ColorDrawable(currentColor);
				Drawable dr2 = (Drawable) getResources().getDrawable(
						R.drawable.actionbar_bottom);
				// Starting layer: the starting colour with the actionbar_bottom drawable on top.
				oldBackground = new LayerDrawable(new Drawable[] { dr0, dr2 });

				// Target colour for the second layer; it also becomes currentColor from here on.
				currentColor = Color.parseColor("#FF097679");
				ColorDrawable dr1 = new ColorDrawable(currentColor);
				Drawable dr3 = (Drawable) getResources().getDrawable(
						R.drawable.actionbar_bottom);
				LayerDrawable ld2 = new LayerDrawable(new Drawable[] { dr1, dr3 });
				// This background is replaced at once by the transition below, so the transition
				// is what appears on screen.
				getSupportActionBar().setBackgroundDrawable(ld2);;
				TransitionDrawable td = new TransitionDrawable(new Drawable[] {
						oldBackground, ld2 });

				getSupportActionBar().setBackgroundDrawable(td);
				// Cross-fades from the old layer to the new one over 20 ms.
				td.startTransition(20);
				getSupportActionBar().setDisplayShowTitleEnabled(true);

				getSupportActionBar().setDisplayShowTitleEnabled(true);
			

				// Keeps the new layer so that any later transition would fade from what is now
				// shown.
				oldBackground = ld2;

				DrawerLayout mDrawerLayout = (DrawerLayout) this
						.findViewById(R.id.drawer_layout);
				
				// Assigns the inherited mDrawerToggle. Opening the drawer calls menuRun with the
				// same position 2 and key "C184" used above.
				mDrawerToggle = new ActionBarDrawerToggle(this,
						mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

					/** Called when a drawer has settled in a completely open state. */
					public void onDrawerOpened(View drawerView) {

						menuRun(2,"C184",true);
						
					}

				};
				

				mDrawerLayout.setDrawerListener(mDrawerToggle);
				// With the drawer indicator off, the home icon shows the up arrow enabled below,
				// and taps on it reach onOptionsItemSelected, which goes back.
				mDrawerToggle.setDrawerIndicatorEnabled(false);
				mDrawerToggle.syncState();
		
		
				getSupportActionBar().setTitle("Fibromyalgia Diagnosis Calculator");
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		
		// Inflated with no parent and not attached; it is added to the content frame manually at
		// the end of onCreate.
		rootView = ((LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fibromyalgia_diagnosis_calculator, null, false);

		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		
		
		// Builds a small HTML page holding the single reference and opens CalcRefrence with it.
		layout_reference.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String refhtmlTxt = "";
				// The viewport meta tag fixes the page width to the device and disables zooming.
				refhtmlTxt = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				refhtmlTxt += "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
						+ "<br />" + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>  Wolfe (2010) Arthritis Care Res 62:600  </li></ul>" + "<br />";
				refhtmlTxt += "</body></html>";

				Intent in = new Intent(Fibromyalgia_Diagnosis_Calculator.this,
						CalcRefrence.class);
				// CalcRefrence receives the title under "calcname" and the HTML under "reftext".
				in.putExtra("calcname", "Fibromyalgia Diagnosis Calculator");
				in.putExtra("reftext", refhtmlTxt);
				startActivity(in);

			}
		});

		spinner_fatigue = (Spinner) rootView.findViewById(R.id.spinner_fatigue);
		spinner_unrefreshed = (Spinner) rootView.findViewById(R.id.spinner_unrefreshed);
		spinner_cognitive = (Spinner) rootView.findViewById(R.id.spinner_cognitive);
		spinner_somatic = (Spinner) rootView.findViewById(R.id.spinner_somatic);
		spinner_duration = (Spinner) rootView.findViewById(R.id.spinner_duration);
		spinner_etiology = (Spinner) rootView.findViewById(R.id.spinner_etiology);
		
		
		// The index of each entry is the score its listener assigns, so the entries must stay in 0
		// to 3 order.
		String[] spinnerFatigue = new String[] {"0- no symptoms", "1- slight or mild problems,generally mild or intermittent", "2- moderate,considerable problems,often present and/or at a moderate level",
				"3- severe: pervasive,continuous,life-disturbing problems"};
		
		String[] spinnerUnrefreshed = new String[] {"0- no symptoms", "1- slight or mild problems,generally mild or intermittent", "2- moderate,considerable problems,often present and/or at a moderate level",
				"3- severe: pervasive,continuous,life-disturbing problems"};
		
		String[] spinnerCognitive = new String[] {"0- no symptoms", "1- slight or mild problems,generally mild or intermittent", "2- moderate,considerable problems,often present and/or at a moderate level",
				"3- severe: pervasive,continuous,life-disturbing problems"};
		
		
		String[] spinnerSomatic = new String[] {"0- no symptoms","1- few symptoms","2- a moderate number of symptoms","3- a great deal of symptoms"};
		
		// Two entries each; in both lists position 1 is the choice that sets the required flag.
		String[] spinnerDuration = new String[] {"less than 3 months","3 months or more"};
		
		String[] spinnerEtiology = new String[] {"pain can be attributed to another etiology","pain cannot be attributed to another etiology"};
		
		ArrayAdapter<String> adapterFrame_fatigue = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, spinnerFatigue);
		
		spinner_fatigue.setAdapter(adapterFrame_fatigue);
		
		
		ArrayAdapter<String> adapterFrame_unrefreshed = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, spinnerUnrefreshed);
		
		spinner_unrefreshed.setAdapter(adapterFrame_unrefreshed);
		
		
		ArrayAdapter<String> adapterFrame_cognitive = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, spinnerCognitive);
		
		spinner_cognitive.setAdapter(adapterFrame_cognitive);
		
		
		ArrayAdapter<String> adapterFrame_somatic = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,spinnerSomatic);
		
		spinner_somatic.setAdapter(adapterFrame_somatic);
		
		ArrayAdapter<String> adapterFrame_duration = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,spinnerDuration);
		// Only the duration and etiology adapters set a separate dropdown layout; the others reuse
		// simple_list_item_1 for their dropdown rows.
		adapterFrame_duration.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
				
		spinner_duration.setAdapter(adapterFrame_duration);	
		
		ArrayAdapter<String> adapterFrame_etiology = new ArrayAdapter<String>(this,
		                android.R.layout.simple_list_item_1,spinnerEtiology);
		adapterFrame_etiology.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
		spinner_etiology.setAdapter(adapterFrame_etiology);	
		
		
		radgrup1 = (RadioGroup) rootView.findViewById(R.id.radgrup1);
		radgrup2 = (RadioGroup) rootView.findViewById(R.id.radgrup2);
		radgrup3 = (RadioGroup) rootView.findViewById(R.id.radgrup3);
		radgrup4 = (RadioGroup) rootView.findViewById(R.id.radgrup4);
		radgrup5 = (RadioGroup) rootView.findViewById(R.id.radgrup5);
		radgrup6 = (RadioGroup) rootView.findViewById(R.id.radgrup6);
		radgrup7 = (RadioGroup) rootView.findViewById(R.id.radgrup7);
		radgrup8 = (RadioGroup) rootView.findViewById(R.id.radgrup8);
		radgrup9 = (RadioGroup) rootView.findViewById(R.id.radgrup9);
		radgrup10 = (RadioGroup) rootView.findViewById(R.id.radgrup10);
		radgrup11 = (RadioGroup) rootView.findViewById(R.id.radgrup11);
		radgrup12 = (RadioGroup) rootView.findViewById(R.id.radgrup12);
		radgrup13 = (RadioGroup) rootView.findViewById(R.id.radgrup13);
		radgrup14 = (RadioGroup) rootView.findViewById(R.id.radgrup14);
		radgrup15 = (RadioGroup) rootView.findViewById(R.id.radgrup15);
		radgrup16 = (RadioGroup) rootView.findViewById(R.id.radgrup16);
		radgrup17 = (RadioGroup) rootView.findViewById(R.id.radgrup17);
		radgrup18 = (RadioGroup) rootView.findViewById(R.id.radgrup18);
		radgrup19 = (RadioGroup) rootView.findViewById(R.id.radgrup19);
		
		// Runs once with every field at 0 and shows "WPI : 0", "SS Scale Score : 0" and the
		// not-met message, because the WPI is below 3 and duration is 0.
		calculateFunction();
		
		// Rereads the checked button and looks it up through the activity; this works because
		// rootView is already in the content frame when a user taps. The label is lowercased and
		// trimmed, so " Yes" gives 1. Any label other than yes or no leaves rad1 unchanged. The
		// score is then recomputed.
		radgrup1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup1.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio1 = selectedButton.getText().toString();
				  if(radio1.toLowerCase().trim().equals("no"))
				  {
					  rad1 = 0;
				  }else if(radio1.toLowerCase().trim().equals("yes"))
				  {
					  rad1 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		// Same pattern as the first group, writing rad2; groups 3 to 19 repeat it for their own
		// fields.
		radgrup2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup2.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio2 = selectedButton.getText().toString();
				  if(radio2.toLowerCase().trim().equals("no"))
				  {
					  rad2 = 0;
				  }else if(radio2.toLowerCase().trim().equals("yes"))
				  {
					  rad2 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup3.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio3 = selectedButton.getText().toString();
				  if(radio3.toLowerCase().trim().equals("no"))
				  {
					  rad3 = 0;
				  }else if(radio3.toLowerCase().trim().equals("yes"))
				  {
					  rad3 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup4.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio4 = selectedButton.getText().toString();
				  if(radio4.toLowerCase().trim().equals("no"))
				  {
					  rad4 = 0;
				  }else if(radio4.toLowerCase().trim().equals("yes"))
				  {
					  rad4 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup5.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio5 = selectedButton.getText().toString();
				  if(radio5.toLowerCase().trim().equals("no"))
				  {
					  rad5 = 0;
				  }else if(radio5.toLowerCase().trim().equals("yes"))
				  {
					  rad5 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup6.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio6 = selectedButton.getText().toString();
				  if(radio6.toLowerCase().trim().equals("no"))
				  {
					  rad6 = 0;
				  }else if(radio6.toLowerCase().trim().equals("yes"))
				  {
					  rad6 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup7.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio7 = selectedButton.getText().toString();
				  if(radio7.toLowerCase().trim().equals("no"))
				  {
					  rad7 = 0;
				  }else if(radio7.toLowerCase().trim().equals("yes"))
				  {
					  rad7 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup8.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio8 = selectedButton.getText().toString();
				  if(radio8.toLowerCase().trim().equals("no"))
				  {
					  rad8 = 0;
				  }else if(radio8.toLowerCase().trim().equals("yes"))
				  {
					  rad8= 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup9.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup9.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio9 = selectedButton.getText().toString();
				  if(radio9.toLowerCase().trim().equals("no"))
				  {
					  rad9 = 0;
				  }else if(radio9.toLowerCase().trim().equals("yes"))
				  {
					  rad9 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup10.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio10 = selectedButton.getText().toString();
				  if(radio10.toLowerCase().trim().equals("no"))
				  {
					  rad10 = 0;
				  }else if(radio10.toLowerCase().trim().equals("yes"))
				  {
					  rad10 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		// From here the listeners differ only in the group they read and the radN field they
		// write.
		radgrup11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup11.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio11 = selectedButton.getText().toString();
				  if(radio11.toLowerCase().trim().equals("no"))
				  {
					  rad11 = 0;
				  }else if(radio11.toLowerCase().trim().equals("yes"))
				  {
					  rad11 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup12.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio12 = selectedButton.getText().toString();
				  if(radio12.toLowerCase().trim().equals("no"))
				  {
					  rad12 = 0;
				  }else if(radio12.toLowerCase().trim().equals("yes"))
				  {
					  rad12 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup13.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup13.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio13 = selectedButton.getText().toString();
				  if(radio13.toLowerCase().trim().equals("no"))
				  {
					  rad13 = 0;
				  }else if(radio13.toLowerCase().trim().equals("yes"))
				  {
					  rad13 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		radgrup14.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup14.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio14 = selectedButton.getText().toString();
				  if(radio14.toLowerCase().trim().equals("no"))
				  {
					  rad14 = 0;
				  }else if(radio14.toLowerCase().trim().equals("yes"))
				  {
					  rad14 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup15.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup15.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio15 = selectedButton.getText().toString();
				  if(radio15.toLowerCase().trim().equals("no"))
				  {
					  rad15 = 0;
				  }else if(radio15.toLowerCase().trim().equals("yes"))
				  {
					  rad15 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup16.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup16.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio16 = selectedButton.getText().toString();
				  if(radio16.toLowerCase().trim().equals("no"))
				  {
					  rad16 = 0;
				  }else if(radio16.toLowerCase().trim().equals("yes"))
				  {
					  rad16 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup17.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup17.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio17 = selectedButton.getText().toString();
				  if(radio17.toLowerCase().trim().equals("no"))
				  {
					  rad17 = 0;
				  }else if(radio17.toLowerCase().trim().equals("yes"))
				  {
					  rad17 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup18.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup18.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio18 = selectedButton.getText().toString();
				  if(radio18.toLowerCase().trim().equals("no"))
				  {
					  rad18 = 0;
				  }else if(radio18.toLowerCase().trim().equals("yes"))
				  {
					  rad18 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		
		radgrup19.setOnCheckedChangeListener(new OnCheckedChangeListener() {
		      public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	
		    	  
		    	  int selectedId = radgrup19.getCheckedRadioButtonId();
				  RadioButton selectedButton =(RadioButton) findViewById(selectedId);
				  String radio19 = selectedButton.getText().toString();
				  if(radio19.toLowerCase().trim().equals("no"))
				  {
					  rad19 = 0;
				  }else if(radio19.toLowerCase().trim().equals("yes"))
				  {
					  rad19 = 1;
				  }
		    	  
				  calculateFunction();
		    
		      }
		  });
		
		// The score equals the selected position. The four-item adapter keeps positions within 0
		// to 3, and onNothingSelected leaves the previous value in place.
		spinner_fatigue.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				if(position == 0 ){
					
					fatigue_value = 0;
				}
				else if(position == 1 ){
					
					fatigue_value = 1;
				}
				else if(position == 2 ){
					
					fatigue_value = 2;
				}else if(position == 3){
					
					fatigue_value = 3;
				}
				
				
				calculateFunction();
				
			}

			@Override
		 	public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Same position-to-score mapping as fatigue; the value feeds the SS sum.
		spinner_unrefreshed.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if(position == 0 ){
					
					unrefreshed_value = 0;
				}
				else if(position == 1 ){
					
					unrefreshed_value = 1;
				}
				else if(position == 2 ){
					
					unrefreshed_value = 2;
				}else if(position == 3){
					
					unrefreshed_value = 3;
				}
					
				
				calculateFunction();
				
			}

			@Override
		 	public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Same mapping, writing cognitive_value.
		spinner_cognitive.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if(position == 0 ){
					
					cognitive_value = 0;
				}
				else if(position == 1 ){
					
					cognitive_value = 1;
				}
				else if(position == 2 ){
					
					cognitive_value = 2;
				}else if(position == 3){
					
					cognitive_value = 3;
				}
				
				
				calculateFunction();
				
			}

			@Override
		 	public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Same mapping; here positions count how many somatic symptoms were chosen, from none to a
		// great deal.
		spinner_somatic.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if(position == 0 ){
					
					somatic_value = 0;
				}
				else if(position == 1 ){
					
					somatic_value = 1;
				}
				else if(position == 2 ){
					
					somatic_value = 2;
				}else if(position == 3){
					
					somatic_value = 3;
				}
					
				
				calculateFunction();
				
			}

			@Override
		 	public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Position 1 ("3 months or more") sets the duration flag; position 0 clears it.
		spinner_duration.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if(position == 0 ){
					
					duration_value = 0;
				}
				else if(position == 1 ){
					
					duration_value = 1;
				}
				
				calculateFunction();
				
			}

			@Override
		 	public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		
		// Position 1 ("cannot be attributed to another etiology") sets the flag; position 0 clears
		// it.
		spinner_etiology.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if(position == 0 ){
					
					etiology_value = 0;
				}
				else if(position == 1 ){
					
					etiology_value = 1;
				}
				
				calculateFunction();
				
			}

			@Override
		 	public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		
		// Index 0 makes the calculator the first child of the frame, so any later children draw
		// over it.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	/**
	 * Recomputes both scores from the fields and writes the verdict. It reads only fields and has
	 * no return value, so every listener can call it after storing its value.
	 */
	private void calculateFunction() {
		
		
		// The WPI is the count of "yes" answers; for example, eight yes answers give "8".
		String wpi_str = String.valueOf(rad1+rad2+rad3+rad4+rad5+rad6+rad7+rad8+rad9+rad10+rad11+rad12+rad13+rad14+rad15+rad16+rad17+rad18+rad19);
		// SS is the sum of the four symptom scores; for example, 2+2+1+1 gives "6".
		String ss_scale_str = String.valueOf(fatigue_value+unrefreshed_value+cognitive_value+somatic_value);
		
		// The two scores are wrapped in bold tags and turned into styled text by Html.fromHtml
		// below.
		String result = "WPI : <b>" + wpi_str + "</b>"
				+ "<br></br>" + "SS Scale Score : <b>" + ss_scale_str + "</b>";
		
		
		// MEETS CRITIERIA : Symptoms at a similar level of at least 3 months. Pain cannot be attributed to another etiology. SS scale score of 5 or more AND WPI of 7 or more. 
		
		int flag_criteria_1 = 0,flag_criteria_2 = 0,flag_criteria_3 = 0;
		
		// Because && binds tighter than ||, this reads as (WPI >= 7 and SS >= 5) or (WPI from 3 to
		// 6 and SS >= 9). WPI 7 with SS 5 passes, WPI 5 with SS 9 passes, and WPI 5 with SS 8
		// fails.
		if(Integer.parseInt(wpi_str) >= 7 && Integer.parseInt(ss_scale_str) >= 5 ||  (Integer.parseInt(wpi_str) >= 3 && Integer.parseInt(wpi_str) <= 6) &&  Integer.parseInt(ss_scale_str) >= 9 ){
			
			flag_criteria_1 = 1;
		}	
		// Duration and etiology are checked separately from the scores. For example, WPI 8, SS 6
		// and duration 1 with etiology 0 still give the not-met message.
		if(duration_value == 1){
			
			flag_criteria_2 = 1;
		}
		if(etiology_value == 1){
			
			flag_criteria_3 = 1;
		}
		// The verdict is "meets" only when the score rule, the duration flag and the etiology flag
		// all hold.
		if(flag_criteria_1 == 1 && flag_criteria_2 == 1 && flag_criteria_3 == 1){
			
			CharSequence styledResult = Html.fromHtml(result);
			// TextUtils.concat keeps the bold spans from styledResult while appending the plain
			// verdict text.
			txt_result.setText(TextUtils.concat(styledResult, "\n\nMEETS CRITIERIA: Symptoms at a similar level of at least 3 months. Pain cannot be attributed to another etiology. SS scale score of 5 or more AND WPI of 7 or more."));
		}
		else{
			
			CharSequence styledResult = Html.fromHtml(result);
			
			// The same fixed text appears for every failing case, whichever of the three checks
			// failed.
			txt_result.setText(TextUtils.concat(styledResult, "\n\nDOES NOT MEET CRITERIA: Symptoms at a similar level of at least 3 months. Pain can be attributed to another etiology. SS scale score of 5 or more AND WPI of 7 or more."));
			
		}

	}
	
	
	@Override
	public void onBackPressed() {
		// Adds nothing beyond the inherited back handling.
		super.onBackPressed();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The home/up icon performs the same action as the back key.
		if (id == android.R.id.home) {

			super.onBackPressed();
		}

		else if (id == R.id.action_share) {

			// Plain-text share of the subject and body strings, shown through a chooser titled
			// "Share This".
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}

		else if (id == R.id.action_about) {

			Intent about = new Intent(Fibromyalgia_Diagnosis_Calculator.this,
					About.class);

			this.startActivity(about);
		}

		else if (id == R.id.action_settings) {

			Intent settings = new Intent(this, Settings.class);
			startActivity(settings);
		}

		else if (id == R.id.action_send_feedback) {

			// PostFeedback receives its screen title in the "title" extra.
			Bundle bndlanimation = new Bundle();
			bndlanimation.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bndlanimation);
			startActivity(intent);
		}

		else if (id == R.id.action_rate) {

			// Opens the store listing only when a network is connected; otherwise it shows a short
			// toast.
			if (isNetworkAvailable() == true) {

				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));
			} else {

				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}

		// Returns false in every branch, including the ones handled above.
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

		super.onCreateOptionsMenu(menu);

		// When the "frmsrch" extra equals "y", the inherited search item is hidden. With no
		// extras, no such key or any other value it stays as set. Returning true keeps the menu
		// shown.
		Bundle b = getIntent().getExtras();

		if (b != null) {

			String _from = b.getString("frmsrch");
			
			if(_from != null ){
				
				if(_from.equals("y")){
					
					menuSearch.setVisible(false);
				}
			}
		}
		return true;

	}
}
