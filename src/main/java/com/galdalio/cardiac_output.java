/*
 * Android screen that estimates cardiac output, cardiac index and stroke volume from height,
 * weight, arterial and mixed-venous oxygen saturation, hemoglobin, heart rate and an age group,
 * built on the inherited MainActivity shell. onCreate styles the action bar, inflates the form,
 * binds every input, radio button and result view, and only then attaches listeners through
 * radios(), textfields() and calculate(), which all read those bound fields. Unit radio groups
 * convert the number already typed into the newly chosen unit, per-field TextWatchers clear any
 * number outside its range, and the Calculate button checks for missing fields and saturation
 * order before running the formula. The shared error field carries the latest message text between
 * these listeners.
 */
package com.galdalio;

import android.content.Context;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on members it does not declare, such as fullstop, menuRun, setBanner, mDrawerToggle and
 * menuSearch, which must come from MainActivity or above; this class only adds the form, its
 * listeners and the menu handling.
 */
public class cardiac_output extends MainActivity {

	/**
	 * Inflated form layout. Every input and result view is looked up inside it rather than in the
	 * activity window, because it joins the window only when added to content at the end of
	 * onCreate.
	 */
	View rootView;
	FrameLayout content;	
	EditText height, weight, sao, svo, hemoglo, hrate;
	TextView result2, result3,result4;
	RadioButton  radcm, radin, radlb, radkg, radgl, radgdl, radl70, radg70;
	RadioGroup radioheight, radioweight, radioage, radiohemo;
	Button calculate;
	/**
	 * Message text shared by the dialog, toast and result code. Each listener overwrites it just
	 * before showing it, so it only ever holds the most recent message.
	 */
	String error;
	RelativeLayout layout_reference;
		
	public static ANC_Calc newInstance() {
		return new ANC_Calc();
	}

	public static final String TAG = "ANC_Calc";	 
	/**
	 * Created while the activity is constructed, so it posts to the main thread's queue;
	 * drawableCallback uses it to run and cancel drawable animation frames.
	 */
	private final Handler handler = new Handler();
	/**
	 * Layer the next action-bar colour transition starts from. onCreate first builds it grey, then
	 * replaces it with the teal layer once the transition is in place.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey so the first fade begins from grey; onCreate then overwrites it with
	 * this calculator's teal.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Redraws by reapplying the drawable as the action-bar background, and queues or cancels
	 * animation frames through handler at the uptime-based times the drawable asks for.
	 */
	private android.graphics.drawable.Drawable.Callback drawableCallback = new android.graphics.drawable.Drawable.Callback(){
	      @Override
	      public void invalidateDrawable(Drawable who)
	      {
	            getSupportActionBar().setBackgroundDrawable(who);
	      }
	      @Override
	      public void scheduleDrawable(Drawable who, Runnable what, long when)
	      {
	            handler.postAtTime(what, when);
	      }
	      @Override
	      public void unscheduleDrawable(Drawable who, Runnable what)
	      {
	            handler.removeCallbacks(what);
	      }
	};


	/**
	 * The order of steps matters: views are found inside rootView before radios(), textfields()
	 * and calculate() attach listeners to them, since those methods dereference the fields
	 * straight away. rootView is attached to content last.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks this calculator's notification entry, key "C217", as read with flag "1". The
		// adapter is opened just for this single update and closed right after it.
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter.updateNotificationMenuRead("C217", "1");
		notificationsInAppDBAdapter.close();

		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The overriding toggle hands control to the inherited menuRun with the same "C217" key
		// each time the drawer finishes opening.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C217",true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon hidden, the home slot shows the up arrow enabled further down,
		// which onOptionsItemSelected maps to back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		// Drawing the system bar backgrounds and clearing translucent status are both needed
		// before setStatusBarColor has any visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// Builds two stacked backgrounds, each a solid colour with actionbar_bottom drawn over it:
		// grey from the old currentColor, then teal from the new value.
		ColorDrawable oldColor = new ColorDrawable(currentColor);
		Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] {
				oldColor,
				oldBottom
		});
		currentColor = Color.parseColor("#FF097679");

		ColorDrawable newColor = new ColorDrawable(currentColor);
		Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {
				newColor,
				newBottom
		});

		getSupportActionBar().setBackgroundDrawable(newBackground);
		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0] = oldBackground;
		arrayDrawable[1] = newBackground;

		// The TransitionDrawable shows the grey layer first and fades to the teal one over 20 ms
		// once startTransition runs, so the bar settles on teal. It replaces the plain teal
		// background set a moment earlier.
		TransitionDrawable transitionDrawable = new TransitionDrawable(arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeps the teal layer as the starting point for any later colour change.
		oldBackground = newBackground;

		setBanner("MCI");
		getSupportActionBar().setTitle("Cardiac Output (Ficks Formula)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		     		
		// Inflated without a parent, so layout parameters on the XML root are not applied; the
		// frame supplies its own defaults when addView runs at the end.
		LayoutInflater lay = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = lay.inflate(R.layout.activity_cardiac_output, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reference screen gets this HTML snippet through the "reftext" extra and its
				// heading through "calcname"; the snippet sets a device-width viewport for
				// display.
				String sb = "<html><head>"+
						"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>" +
						"<body>" +
						"<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Ragosta M. Textbook of Clinical Hemodynamics. Elsevier; 2017. </li></ul>" +
						"</body></html>";
				Intent i = new Intent(cardiac_output.this, CalcRefrence.class);
				i.putExtra("calcname","Cardiac Output (Ficks Formula)");
				i.putExtra("reftext", sb);
				startActivity(i);
			}
		});

		// Every lookup is in rootView. An id missing from activity_cardiac_output would leave a
		// field null and fail when listeners are attached just below.
		radioage = (RadioGroup)rootView.findViewById(R.id.radioage);		
		radioheight = (RadioGroup)rootView.findViewById(R.id.radioheight);
		radioweight = (RadioGroup)rootView.findViewById(R.id.radioweight);	

		radiohemo = (RadioGroup)rootView.findViewById(R.id.radiohemo);		
		height = (EditText)rootView.findViewById(R.id.het);
		weight = (EditText)rootView.findViewById(R.id.wet);
		sao = (EditText)rootView.findViewById(R.id.sao);
		svo = (EditText)rootView.findViewById(R.id.svo);		
		hemoglo = (EditText)rootView.findViewById(R.id.hemo);	
		hrate = (EditText)rootView.findViewById(R.id.hrtrate);	
		result2 = (TextView)rootView.findViewById(R.id.result2);	
		result3 = (TextView)rootView.findViewById(R.id.result3);
		result4= (TextView)rootView.findViewById(R.id.result4);
		radin = (RadioButton)rootView.findViewById(R.id.radioin);
		radcm = (RadioButton)rootView.findViewById(R.id.radiocm);	
		radkg = (RadioButton)rootView.findViewById(R.id.radiokg);
		radlb = (RadioButton)rootView.findViewById(R.id.radiolb);
		radgl = (RadioButton)rootView.findViewById(R.id.radiogl);			
		radgdl = (RadioButton)rootView.findViewById(R.id.radiogdl);

		radl70 = (RadioButton)rootView.findViewById(R.id.radiol70);			
		radg70 = (RadioButton)rootView.findViewById(R.id.radiog70);
		calculate=(Button)rootView.findViewById(R.id.calculate);	
		
		// Listeners are attached only after all views are bound; the three result lines stay
		// hidden until the first Calculate press fills them.
		radios();
		textfields();
		calculate();	
		result2.setVisibility(View.GONE);
		result3.setVisibility(View.GONE);
		result4.setVisibility(View.GONE);


		// age group selection
		radioage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// Only confirms the chosen age group with a toast. calculate reads radl70 and
					// radg70 at click time, so switching the group does not recompute results
					// already on screen.
					public void onCheckedChanged(RadioGroup IG, int checkedButton){		
										
						if(radl70.isChecked()){
							Toast.makeText(getApplicationContext(),"<70 years", Toast.LENGTH_SHORT).show();
						}
						if(radg70.isChecked()){
							Toast.makeText(getApplicationContext(),"\u226570 years", Toast.LENGTH_SHORT).show();
							
						}
						
					}
				});	
		// Index 0 places the form beneath any other children the inherited content frame already
		// holds.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);	

	}
		

	
	/**
	 * Shows a dialog titled Information that cannot be dismissed by back or outside touch; its
	 * single BACK button closes it. The SaO2 and SvO2 click handlers use it for input hints.
	 */
	public void ShowInfo(String message){
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	 
			alertDialogBuilder.setMessage(message);
			alertDialogBuilder.setTitle("Information");			
			alertDialogBuilder
				.setCancelable(false)							
				.setPositiveButton("BACK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
			
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
			
				// show it
				alertDialog.show();
	}
	/**
	 * Same dialog as ShowInfo, but titled Error.
	 */
	public void ShowAlert(String message){
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	 
			alertDialogBuilder.setMessage(message);
			alertDialogBuilder.setTitle("Error");			
			alertDialogBuilder
				.setCancelable(false)							
				.setPositiveButton("BACK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});			
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
			
				// show it
				alertDialog.show();
	}   

	
	
	/**
	 * Installs the unit-toggle listeners. Each one reads the value still in the field, treats it
	 * as being in the unit selected before the toggle, converts it to the newly checked unit
	 * rounded to two places and writes it back. Values above the old unit's cap are cleared
	 * instead of converted.
	 */
	public void radios(){
		
		radioheight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
			public void onCheckedChanged(RadioGroup IG, int checkedButton){
				// With an empty field there is nothing to convert, so the listener only swaps the
				// hint to the normal range of the newly checked unit.
				String ht1 = fullstop(height);
				if(ht1.equals("")){			
					Toast.makeText(getApplicationContext(),"Enter height value",Toast.LENGTH_LONG).show();
					height.setText("");					
					if(radcm.isChecked()){
						height.setHint("Norm:152-213");											
					}else{
						height.setHint("Norm:60-84");		
						
					}
				}else{
					// A leading zero lets Double.valueOf read text such as ".5" as 0.5.
					if(ht1.startsWith(".")){
						ht1 = "0"+ht1;
					}
					// Each setText below also fires the height TextWatcher, which checks the text
					// against the newly checked unit.
					
					Double ht = Double.valueOf(ht1);	
					// radcm has just become checked, so the value is still in inches: it is capped
					// at 90 in and divided by 0.3937. Example: 70 in → 177.80 cm; 90 in → 228.6
					// cm, which just passes the centimetre watcher's 228.6 cap.
					if(radcm.isChecked() && ht > 90){
						Toast.makeText(getApplicationContext(),"Enter Height Value between 0-90(in)", Toast.LENGTH_SHORT).show();
						height.setText("");
						
					}else if(radcm.isChecked() && ht <= 90){
						Double cm = ht/.3937;									
						// Math.round(x × 100) / 100 keeps two decimals, e.g. 177.8027 → 17780 →
						// 177.8, and Double.toString then prints "177.8".
						Double rounded = (double)Math.round(cm * 100) / 100;
						Double num = rounded;
						String x = num.toString();
						height.setText(x);
						
					}else if(radin.isChecked() && ht > 228.6){
						Toast.makeText(getApplicationContext(),"Enter Height Value between 0-228(cm)", Toast.LENGTH_SHORT).show();
						height.setText("");
						
					}else if(radin.isChecked() && ht <= 228.6){
						Double in = ht*.3937;										
						Double rounded = (double)Math.round(in * 100) / 100;
						Double num = rounded;
						String x = num.toString();
						height.setText(x);
					}									
				}
			}
		});			
		
		radioweight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup IG, int checkedButton){
				String wt1 = fullstop(weight);
				if(wt1.equals("")){			
					Toast.makeText(getApplicationContext(),"Enter weight value",Toast.LENGTH_LONG).show();
					weight.setText("");					
					if(radkg.isChecked()){
						weight.setHint("Norm:45-113");
										
					}else{
						weight.setHint("Norm:100-250");	
						
					}
				}else{
					if(wt1.startsWith(".")){
						wt1 = "0"+wt1;
					}
					Double wt = Double.valueOf(wt1);	
					// radlb has just become checked, so the value is still in kg: capped at 272
					// and multiplied by 2.2046, e.g. 70 kg → 154.32 lb; 272 kg → 599.65, under the
					// pound watcher's 599.66 cap.
					if(radlb.isChecked() && wt > 272){
						Toast.makeText(getApplicationContext(),"Enter Weight(kg) Value between 0-272(kg)", Toast.LENGTH_SHORT).show();
						weight.setText("");
						
					}else if(radlb.isChecked() && wt <= 272){
						double lb = wt*2.2046;									
						 double rounded = (double)Math.round(lb * 100) / 100;
						String thirdnum = Double.valueOf(rounded).toString();
						weight.setText(thirdnum);	
						
					}else if(radkg.isChecked() && wt > 599.66){
						Toast.makeText(getApplicationContext(),"Enter Weight(lbs) Value between 0-599(lbs)", Toast.LENGTH_SHORT).show();
						weight.setText("");
						
					}else if(radkg.isChecked() && wt <= 599.66){
						double in = wt/2.2046;										
						 double rounded = (double)Math.round(in * 100) / 100;
						String thirdnum = Double.valueOf(rounded).toString();
						weight.setText(thirdnum);
					}
				}
			}
		});

		radiohemo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup IG, int checkedButton){
				String hgn1 = fullstop(hemoglo);
				if(hgn1.equals("")){
					Toast.makeText(getApplicationContext(),"Enter hemoglobin value",Toast.LENGTH_SHORT).show();
					hemoglo.setText("");
					if(radgl.isChecked()){
						hemoglo.setHint("Norm:120-170");
						
					}else{
						hemoglo.setHint("Norm:12-17");
						
					}
				}else{		
					if(hgn1.startsWith(".")){
						hgn1 = "0"+hgn1;
					}
					// Writes the zero-prefixed text back first, which runs the hemoglobin watcher
					// on it before any conversion happens.
					hemoglo.setText(hgn1);			
					Double hgn = Double.valueOf(hgn1);	
				
					// radgl has just become checked, so the value is still in g/dL: capped at 25
					// and multiplied by 10, e.g. 14 g/dL → 140 g/L.
					if(radgl.isChecked() && hgn > 25){
						Toast.makeText(getApplicationContext(),"Enter hemoglobin value between 0-250", Toast.LENGTH_SHORT).show();
						hemoglo.setText("");
						
					}else if(radgl.isChecked() && hgn <= 25){
						double g = hgn*10;									
						 double rounded = (double)Math.round(g * 100) / 100;
						String thirdnum = Double.valueOf(rounded).toString();
						hemoglo.setText(thirdnum);
						
					}else if(radgdl.isChecked() && hgn > 250){
						Toast.makeText(getApplicationContext(),"Enter hemoglobin value between 0-250", Toast.LENGTH_SHORT).show();
						hemoglo.setText("");
						
					}else if(radgdl.isChecked() && hgn <= 250){
						double dl = (hgn/10);					
						 double rounded = (double)Math.round(dl * 100 ) / 100;
						String thirdnum = Double.valueOf(rounded).toString();
						hemoglo.setText(thirdnum);
					}
				}				
			}
		});	
		
	}
	/**
	 * Adds the tap-for-info dialogs for SaO2 and SvO2 and one TextWatcher per numeric input. Each
	 * watcher checks its number in afterTextChanged and clears the field when it is out of range;
	 * that setText("") runs the watcher again with empty text, which is skipped, so clearing does
	 * not loop.
	 */
	public void textfields(){
			
			// Making the fields clickable is what lets a tap both focus them and open the info
			// dialog.
			sao.setClickable(true);
			
			sao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {											
					
					error="As measured on ABG";
					ShowInfo(error);		
				}
			});			
			svo.setClickable(true);
			
			svo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
									
					error="As measured on mixed venous gas from PA catheter";
					ShowInfo(error);	
				}
			});
		
		height.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
					
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
		
			@Override
			public void afterTextChanged(Editable s) {
				// Only the parsed copy gets the leading zero; the field keeps the text exactly as
				// typed.
				String ht1 = fullstop(height);
				String value1 = ht1;
				if(value1.equals("")){				
					
				}else{
					if(value1.startsWith(".")){
						value1 = "0"+value1;
					}
				
					Double value = Double.valueOf(value1);	
					// && binds tighter than ||, so zero is rejected in either unit while the 90
					// cap applies only when inches are selected. Example: 0 cm → cleared, 100 in →
					// cleared, 100 cm → kept.
					if(radin.isChecked() && value > 90 || value == 0){
					
						error = "Enter Valid Height(in) Value between 0-90(in)";	
						Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
						height.setText("");
					
				
					}else if(radcm.isChecked() && value > 228.6  || value == 0){
						error = "Enter Valid Height(cm) Value between 0-228(cm)";	
						Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
						height.setText("");						
										
					}				
				}					
			}
		});		
		
		weight.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String wt1 = fullstop(weight);	
				String value1 = wt1;
				if(value1.equals("")){				
					
				}else{
					if(value1.startsWith(".")){
						value1 = "0"+value1;
					}				
					Double value = Double.valueOf(value1);
				
					// Same precedence as the height check: zero always clears the field, 272 is
					// the kg cap and 599.66 the lb cap.
					if(radkg.isChecked() && value > 272  || value == 0){				
						error = "Enter Weigh(kg) Value between 0-272(kg)";	
						Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
						weight.setText("");			
				
					}else if(radlb.isChecked() && value > 599.66  || value == 0){
						error = "Enter Valid Weight(lb) Value between 0-599(lbs)";	
						Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
						weight.setText("");
					
					}				
				}
				
			}
		});		
			
		sao.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String value4 = fullstop(sao);
				String value = value4;
				if(value.equals("")){				
					
				}else{		
					if(value.startsWith(".")){
						value = "0"+value;
					}			
					double number = Double.valueOf(value);						  
					// Saturations are percentages, so anything outside 0–100 clears the field; 0
					// itself is kept here and is caught later by the Calculate checks only if it
					// equals or exceeds the other saturation.
					if(number > 100 || number < 0){
						Toast.makeText(getApplicationContext(),"Enter Sao2 value between 0-100",Toast.LENGTH_SHORT).show();
						sao.setText("");
					}						
				}
					
			}
		});	
			
		svo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String value5 = fullstop(svo);
				String value = value5;
				if(value.equals("")){				
					
				}else{
					if(value.startsWith(".")){
						value = "0"+value;
					}															
					double number = Double.valueOf(value);
					// Same 0–100 range as SaO2, split into two branches that show the same toast.
					if(number > 100){
						Toast.makeText(getApplicationContext(),"Enter Svo2 value between 0-100",Toast.LENGTH_SHORT).show();
						svo.setText("");
					}else if(number < 0){
						Toast.makeText(getApplicationContext(),"Enter Svo2 value between 0-100",Toast.LENGTH_SHORT).show();
						svo.setText("");
					}								
				}				
			}
		});
		hemoglo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String hgn1 = fullstop(hemoglo);				
				String value = hgn1;
				if(value.equals("")){				
					
				}else{
					if(value.startsWith(".")){
						value = "0"+value;
					}									
					double number = Double.valueOf(value);
					// One range covers both hemoglobin units: above 250 or at or below 0.4 clears
					// the field, whichever unit is selected. A g/dL value is therefore only fully
					// range-checked by the unit toggle's cap of 25.
					if(number > 250){
						Toast.makeText(getApplicationContext(),"Enter hemoglobin value between 0-250",Toast.LENGTH_SHORT).show();
						hemoglo.setText("");
					}else if(number <= 0.4){
						Toast.makeText(getApplicationContext(),"Enter hemoglobin value between 0-250",Toast.LENGTH_SHORT).show();
						hemoglo.setText("");
					}	
				}				
			}
		});
		hrate.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String value7 = fullstop(hrate);
				String value = value7;
				if(value.equals("")){				
					
				}else{
					if(value.startsWith(".")){
						value = "0"+value;
					}								
					double number = Double.valueOf(value);
					// Accepts 0 < rate ≤ 300; rejecting zero keeps the stroke-volume division by
					// this rate away from zero.
					if(number > 300){
						Toast.makeText(getApplicationContext(),"Enter heart rate value between 0-300",Toast.LENGTH_SHORT).show();
						hrate.setText("");
					}else if(number <= 0){
						Toast.makeText(getApplicationContext(),"Enter heart rate value between 0-300",Toast.LENGTH_SHORT).show();
						hrate.setText("");
					}
				}
			}
		});		
		
	}
	

	/**
	 * Attaches the Calculate handler. On click it reports the first missing field in result2,
	 * rejects SaO2 values that are not above SvO2, adds a leading zero to any value typed starting
	 * with a dot, then computes with a K chosen by the age group and the units chosen by the radio
	 * groups.
	 */
	public void calculate() {
		
		calculate.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
							
				// Values are read afresh on each click, so the latest watcher clearing or unit
				// conversion is what gets used.
				String ht1 = fullstop(height);			
				String wt1 = fullstop(weight);
				String sao1 = fullstop(sao);
				String svo1 = fullstop(svo);
				String hgn1 = fullstop(hemoglo);
				String hrate1 = fullstop(hrate);
				// Missing values are reported one at a time, in the fixed order height, weight,
				// SaO2, SvO2, hemoglobin, heart rate; result2 doubles as the message line while
				// the other two result views are hidden.
				if(ht1.equals("") || wt1.equals("") || sao1.equals("") || svo1.equals("") || hgn1.equals("")|| hrate1.equals(""))
				{
					if(ht1.equals("")){
						error = "Enter Height Value";
						result2.setText(error);
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.GONE);
						result4.setVisibility(View.GONE);
					}else if(wt1.equals("")){
						error = "Enter Weight Value";
						result2.setText(error);
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.GONE);
						result4.setVisibility(View.GONE);
					}else if (sao1.equals("")){
						error = "Enter sao2 Value";
						result2.setText(error);
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.GONE);
						result4.setVisibility(View.GONE);
					}else if (svo1.equals("")){
						error = "Enter svo2 Value";
						result2.setText(error);
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.GONE);
						result4.setVisibility(View.GONE);
					}else if (hgn1.equals("")){
						error = "Enter Hemoglobin Value";
						result2.setText(error);
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.GONE);
						result4.setVisibility(View.GONE);

					}else if (hrate1.equals("")){
						error = "Enter The patient's heart rate Value";
						result2.setText(error);
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.GONE);
						result4.setVisibility(View.GONE);
					}
					
				}else if(Double.valueOf(sao1) < Double.valueOf(svo1)){
					
					error="SaO2 value should be greater than SvO2 value.";
					Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
					sao.setText("");
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
					result4.setVisibility(View.GONE);

				}else if(Double.valueOf(svo1) > Double.valueOf(sao1)){
					
					error="SvO2 value should be lower than SaO2 value.";
					Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
					svo.setText("");
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
					result4.setVisibility(View.GONE);

				}else if(Double.valueOf(svo1).equals(Double.valueOf(sao1))){
					
					error="SaO2 and SvO2 values should differ.";
					Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_SHORT).show();
					svo.setText("");
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
					result4.setVisibility(View.GONE);

				}
				else{	
					// A leading dot gets a 0 in front and a 0 behind, e.g. ".5" → "0.50", and is
					// written back to the field, which runs that field's watcher again.
					if(ht1.startsWith(".")){
						ht1 = "0"+ht1+"0";
						height.setText(ht1);
					}
					if(wt1.startsWith(".")){
						wt1 = "0"+wt1+"0";
						weight.setText(wt1);
					}
					if(sao1.startsWith(".")){
						sao1 = "0"+sao1+"0";
						sao.setText(sao1);
					}
					if(svo1.startsWith(".")){
						svo1 = "0"+svo1+"0";
						svo.setText(svo1);
					}
					if(hgn1.startsWith(".")){
						hgn1 = "0"+hgn1+"0";
						hemoglo.setText(hgn1);
					}
					if(hrate1.startsWith(".")){
						hrate1 = "0"+hrate1+"0";
						hrate.setText(hrate1);
					}
					
					// The under-70 group uses K = 125 and the 70-or-over group uses K = 110;
					// otherwise the two branches are the same. If neither age button is checked,
					// no result text is set and the result views stay as they were.
					if(radl70.isChecked()){
						
						Double a = Double.valueOf(ht1);
						Double b = Double.valueOf(wt1);
						Double c = Double.valueOf(sao1);
						Double d = Double.valueOf(svo1);
						Double e = Double.valueOf(hgn1);
						Double f = Double.valueOf(hrate1);

						
						
						// Each height/weight unit pair converts to cm and kg (in × 2.54, lb ×
						// 0.453592) before the shared formula.
						if(radcm.isChecked() && radkg.isChecked())
						{
							// Hemoglobin is brought to g/L: kept as is when g/L is checked,
							// multiplied by 10 otherwise.
							Double newg = e;
							if(radgl.isChecked()){
								 newg = e;
							}else{
								 newg =e*10;
							}
							
							//formula
							if(c.equals(d)){
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*b)/3600,0.5);
								Double cco = (K*bsa)/(((c-d)*newg*avo2c));							
								 double ccof = cco*1000;						
								 double sv = ccof/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccof+ " L/min ");
								result3.setText("Cardiac Index "+(ccof/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
								
							}else{
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								// bsa = √(height cm × weight kg / 3600) in m², e.g. 170 cm and 70
								// kg → √3.3056 ≈ 1.818.
								Double bsa  = Math.pow((a*b)/3600,0.5);
								// Output = K × bsa / ((SaO2 − SvO2) × Hb × 13.4) × 1000, with
								// saturations in percent and Hb in g/L. Example: K 125, bsa 1.818,
								// 98 − 70 = 28, Hb 140 → 227.3 / 52528 × 1000 ≈ 4.33 L/min.
								Double cco = (K*bsa)/(((c-d)*newg*avo2c));							
								double ccof =cco*1000;
													
								// Stroke volume is output per beat ×1000, rounded to a whole
								// number but printed as a double. Example: 4.327 / 80 bpm × 1000 ≈
								// 54.08 → "54.0".
								double sv = ccof/f;
								sv = Math.round(sv*1000);
								// Output and index are shown to one decimal through round(); the
								// index is output / bsa, e.g. 4.327 / 1.818 → 2.4.
								result2.setText("Cardiac output: "+round(ccof,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccof/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
	
								
								}
						}else if(radcm.isChecked() && radlb.isChecked()){
							
							// Pounds to kg, e.g. 154 lb → 69.85 kg; height is already in cm.
							Double wt2 = b*.453592;			
							Double newg1 = e;
							if(radgl.isChecked()){
								 newg1 = e;
							}else if(radgdl.isChecked()){
								 newg1 =e*10;
							}
													
							if(c.equals(d)){
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*wt2)/3600,0.5);
								Double cci = (K*bsa)/(((c-d)*newg1*avo2c));							
								double ccif =  cci*1000;
											
								double sv = ccif/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccif+ " L/min ");
								result3.setText("Cardiac Index "+(ccif/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
								
							}else{
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*wt2)/3600,0.5);
								Double cco1 = (K*bsa)/(((c-d)*newg1*avo2c));							
								double ccofx = cco1*1000;
														
								double sv = ccofx/f;
								sv = Math.round(sv*1000);
								result2.setText("Cardiac output: "+round(ccofx,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccofx/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}
						}else if(radin.isChecked() && radkg.isChecked()){
							// Inches to cm, e.g. 70 in → 177.8 cm; weight is already in kg.
							Double ht2 = a*2.54;							
							Double newg1 = e;
							if(radgl.isChecked()){
								 newg1 = e;
							}else if(radgdl.isChecked()){
								 newg1 =e*10;
							}
							if(c.equals(d)){
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*b)/3600,0.5);
								Double cci1 = (K*bsa)/(((c-d)*newg1*avo2c));						
								double ccif =cci1*1000;
												
								double sv = ccif/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccif+ " L/min ");
								result3.setText("Cardiac Index "+(ccif/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}else{
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*b)/3600,0.5);
								Double cco2 = (K*bsa)/(((c-d)*newg1*avo2c));							
								double ccofm =cco2*1000;
								double sv = ccofm/f;
								sv = Math.round(sv*1000);
								result2.setText("Cardiac output: "+round(ccofm,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccofm/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
									
							}
							
						}else if(radin.isChecked() && radlb.isChecked()){
												
							// Both values need converting here, e.g. 70 in and 154 lb → 177.8 cm
							// and 69.85 kg, giving the same bsa as the metric example.
							Double ht2 = a*2.54;										
							Double wt2 = b*.453592;
							Double newg2 = e;
							if(radgl.isChecked()){
								 newg2 = e;
							}else if(radgdl.isChecked()){
								 newg2 =e*10;
							}										
							if(c.equals(d)){
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*wt2)/3600,0.5);
								Double cci2 = (K*bsa)/(((c-d)*newg2*avo2c));							
								double ccify =cci2*1000;
																	
								double sv = ccify/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccify+ " L/min ");
								result3.setText("Cardiac Index "+(ccify/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
						
							}else{
								Double K = 125.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*wt2)/3600,0.5);
								Double cco3 = (K*bsa)/(((c-d)*newg2*avo2c));							
								double ccofx =cco3*1000;
								double sv = ccofx/f;														
								sv = Math.round(sv*1000);
								result2.setText("Cardiac output: "+round(ccofx,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccofx/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
								
							}
						}
						// All three lines are revealed after the unit branches run; if no unit
						// pair matched, they show whatever text they held before.
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.VISIBLE);
						result4.setVisibility(View.VISIBLE);
						
					}else if(radg70.isChecked()){
						Double a = Double.valueOf(ht1);
						Double b = Double.valueOf(wt1);
						Double c = Double.valueOf(sao1);
						Double d = Double.valueOf(svo1);
						Double e = Double.valueOf(hgn1);
						Double f = Double.valueOf(hrate1);

						
						if(radcm.isChecked() && radkg.isChecked()){
												
							Double newg = e;
							if(radgl.isChecked()){
								 newg = e;
							}else if(radgdl.isChecked()){
								 newg =e*10;
							}
							if(c.equals(d)){
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*b)/3600,0.5);
								Double cco4 = (K*bsa)/(((c-d)*newg*avo2c));						
								double ccoft =cco4*1000;
													
								double sv = ccoft/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccoft+ " L/min ");
								result3.setText("Cardiac Index "+(ccoft/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}else{
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*b)/3600,0.5);
								Double cco = (K*bsa)/(((c-d)*newg*avo2c));					
								double ccoft =cco*1000;
												
								double sv = ccoft/f;
								sv = Math.round(sv*1000);	
								result2.setText("Cardiac output: "+round(ccoft,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccoft/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
																
							}
						}else if(radcm.isChecked() && radlb.isChecked()){
							
							// Pounds to kg before bsa, as in the under-70 branch.
							Double wt2 = b*.453592;													
							Double newg1 = e;
							if(radgl.isChecked()){
								 newg1 = e;
							}else if(radgdl.isChecked()){
								 newg1 =e*10;
							}
							if(c.equals(d)){
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*wt2)/3600,0.5);
								Double cci = (K*bsa)/(((c-d)*newg1*avo2c));						
								double ccift =cci*1000;											
								double sv = ccift/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccift+ " L/min ");
								result3.setText("Cardiac Index "+(ccift/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}else{
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((a*wt2)/3600,0.5);
								Double cci = (K*bsa)/(((c-d)*newg1*avo2c));						
								double ccift= cci*1000;
								double sv = ccift/f;
								sv = Math.round(sv*1000);
								result2.setText("Cardiac output: "+round(ccift,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccift/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
								
							}	
						}else if(radin.isChecked() && radkg.isChecked()){
							// Inches to cm before bsa, as in the under-70 branch.
							Double ht2 = a*2.54;										
							Double newg2 = e;
							if(radgl.isChecked()){
								 newg2 = e;
							}else if(radgdl.isChecked()){
								 newg2 =e*10;
							}
							if(c.equals(d)){
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*b)/3600,0.5);
								Double cco5 = (K*bsa)/(((c-d)*newg2*avo2c));						
								double ccofh =cco5*1000;
													
								double sv = ccofh/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccofh+ " L/min ");
								result3.setText("Cardiac Index "+(ccofh/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}else{
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*b)/3600,0.5);
								Double cco5 = (K*bsa)/(((c-d)*newg2*avo2c));						
								double ccofh =cco5*1000;
								
								double sv = ccofh/f;
								sv = Math.round(sv*1000);
								result2.setText("Cardiac output: "+round(ccofh,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccofh/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
								
							}	
						}else if(radin.isChecked() && radlb.isChecked()){
							// Both conversions apply here; hemoglobin is again brought to g/L.
							Double ht2 = a*2.54;										
							Double wt2 = b*.453592;
							Double newg2 = e;
							if(radgl.isChecked()){
								 newg2 = e;
							}else if(radgdl.isChecked()){
								 newg2 =e*10;
							}
							if(c.equals(d)){
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*wt2)/3600,0.5);
								Double cco6 = (K*bsa)/(((c-d)*newg2*avo2c));						
								double ccofj =cco6*1000;
													
								double sv = ccofj/f;
								sv = sv*1000;
								result2.setText("Cardiac output: "+ccofj+ " L/min ");
								result3.setText("Cardiac Index "+(ccofj/bsa)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}else{
								Double K = 110.0;
								Double avo2c =  new Double(13.4);
								Double bsa  = Math.pow((ht2*wt2)/3600,0.5);
								Double cco6 = (K*bsa)/(((c-d)*newg2*avo2c));						
								double ccofj =cco6*1000;
								
								double sv = ccofj/f;
								sv = Math.round(sv*1000);
								result2.setText("Cardiac output: "+round(ccofj,1)+ " L/min ");
								result3.setText("Cardiac Index "+round(ccofj/bsa,1)+ " L/min/m\u00B2 ");
								result4.setText("Stroke Volume "+sv+ " mL/beat ");
							}	
						}
						// Revealed after any of the four unit pairs has set the texts.
						result2.setVisibility(View.VISIBLE);
						result3.setVisibility(View.VISIBLE);
						result4.setVisibility(View.VISIBLE);
							
					}					
				}
			}
		});		
	}
	
	
	/**
	 * Rounds to the given number of decimals with Math.round on the scaled value, which sends
	 * halves upward; e.g. round(4.3267, 1) → 43.267 → 43 → 4.3. A negative places value throws
	 * IllegalArgumentException.
	 */
	public static double round(double value, int places){
		if (places < 0) throw new IllegalArgumentException();
		
		// The long cast keeps the power a whole number; 10^places must fit in a long.
		double power = (long)Math.pow(10,places);
		return (double)Math.round(value * power)/power;
		
	}
	
	/**
	 * Handles the action-bar items: up runs the inherited back handling, and the other items open
	 * a share chooser or another screen. It returns false for every item, including the ones it
	 * handled.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem){
		final int itemid = menuItem.getItemId();

		if( itemid == android.R.id.home)
		{
			super.onBackPressed();
		}
		else if(itemid == R.id.action_share)
		{

			// Plain-text share whose subject and body come from string resources; the chooser lets
			// the user pick the target app.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}
		else if(itemid == R.id.action_about)
		{
			startActivity(new Intent(this, About.class));
		}
		else if(itemid == R.id.action_settings)
		{
			startActivity(new Intent(this, Settings.class));
		}
		else if(itemid == R.id.action_send_feedback)
		{
			// PostFeedback receives its heading through the "title" extra.
			android.os.Bundle extras = new android.os.Bundle();
			extras.putString("title", "Send Feedback");

			Intent newpost = new Intent(this,PostFeedback.class);
			newpost.putExtras(extras);
			startActivity(newpost);
		}
		else if(itemid == R.id.action_rate)
		{
			// An active network counts as available only when it is connected.
			if(isNetworkAvailable())
			{
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();

			}
		}

		return false;
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();  
		// Also false when there is no active network at all.
		return(activeNetwork != null && activeNetwork.isConnected());
	}

	/**
	 * Only delegates to the inherited back handling; the up item calls super.onBackPressed
	 * directly as well.
	 */
	@Override  
	public void onBackPressed(){

		super.onBackPressed();

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{	
		// The superclass builds the menu first; afterwards the inherited menuSearch item is hidden
		// when the screen was launched with the extra frmsrch equal to "y". Returning true lets
		// the menu be shown.
		super.onCreateOptionsMenu(menu);		
		android.os.Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			String frmsrch = extras.getString("frmsrch");

			if (frmsrch != null && frmsrch.equals("y"))
			{				
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

}
