/*
 * Estimates glomerular filtration rate as a constant picked by radio button times height divided
 * by serum creatinine, with both inputs first converted to cm and mg/dL by factors chosen in two
 * spinners. onCreate styles the action bar and drawer, inflates the form into the inherited
 * content frame, and wires every input so the result is recomputed on each keystroke or selection.
 * The fields muscle_factor, serum_value and height_value are the shared state that those listeners
 * write and calculateFunction reads. The options menu opens sharing, about, settings, feedback and
 * store-rating screens.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Glomerular_Filtration_Rate_Estimate_Schwartz_Formula extends MainActivity {
	public static Glomerular_Filtration_Rate_Estimate_Schwartz_Formula newInstance() {
		Glomerular_Filtration_Rate_Estimate_Schwartz_Formula fragment = new Glomerular_Filtration_Rate_Estimate_Schwartz_Formula();
		return fragment;
	}
	
	FrameLayout content;
	View rootView;
	Spinner serum_spinner,height_spinner;
	RadioGroup muscle_radiogrup;
	EditText ed_height,ed_serum_creat;
	RelativeLayout layout_reference;
	Button btn_calculate;
	TextView txt_result;
	
	public static final String TAG = "Glomerular_Filtration_Rate_Estimate_Schwartz_Formula";
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	
	/**
	 * muscle_factor starts at 0, so the result stays at the 0 placeholder until a radio button is
	 * picked; serum_value and height_value start at 1, matching the first spinner entries, mg/dL
	 * and cm.
	 */
	double muscle_factor=0,serum_value=1,height_value=1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

 	    ListView listView = (ListView) findViewById(R.id.left_drawer);
 	   // Marks drawer row 2 as checked; the same index is passed to menuRun when the drawer opens.
 	   listView.setItemChecked(2, true);
        
        // Opens the notifications table, flags the "C195" entry as read, then closes it before any
        // UI work.
        final NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
		db.Open();
		db.updateNotificationMenuRead("C195", "1");
		db.close();

		setBanner("MCI");
		Window window = getWindow();
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The starting layer uses the initial grey of currentColor; currentColor is then
		// reassigned to the teal, so the field ends up holding the colour now shown.
		ColorDrawable colorDrawableBg1 = new ColorDrawable(currentColor);
		Drawable bottomDrawableBg1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawableBg1, bottomDrawableBg1 });;
		
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawableBg2 = new ColorDrawable(currentColor);
		Drawable bottomDrawableBg2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawableBg2, bottomDrawableBg2 });
		
		getSupportActionBar().setBackgroundDrawable(newBackground);
        
	    // Fades from the grey layer pair to the teal pair; the duration is in milliseconds, so 2 *
	    // 10 gives a 20 ms fade.
	    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
	    	getSupportActionBar().setBackgroundDrawable(td);
	    	td.startTransition(2* 10);
	    	getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
		
        // newBackground becomes the starting point for any later transition.
        oldBackground = newBackground;
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle's indicator is disabled, so it only listens to drawer events; opening the
		// drawer calls menuRun with the same row index and "C195" as above.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
		{
			public void onDrawerOpened(View view)
			{
				menuRun(2,"C195", true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		
		getSupportActionBar().setTitle("Glomerular Filtration Rate Estimate By SchwartzFormula");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the content frame only at the end of
		// onCreate, after all its views are wired.
		rootView = inflater.inflate(R.layout.glomerular_filtration_rate_estimate_schwartz_formula, null,false);
		
		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a small HTML page with a heading and two journal references; CalcRefrence
				// reads it from the "reftext" extra and the calculator title from "calcname".
				String html = "<html><head>"
		                + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
		                + "</head><body>";
				html = html + "<span style='font-size:15px;font-weight:bold;'>"+"Reference"+"</span><br />";
			
					
						html = html + "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
						html = html + "<li>   Schwartz GJ, Feld LG, Langford DJ. A simple estimate of glomerular filtration rate in full-term infants during the first year of life. J Pediatr. 1984 Jun;104(6):849-54.  "+"</li>";
						html = html + "<li>    Schwartz GJ, Gauthier B. A simple estimate of glomerular filtration rate in adolescent boys. J Pediatr. 1985 Mar;106(3):522-6.   "+"</li>";
					
				html = html + "</ul>";
				html = html + "<br />";
				html = html + "</body></html>";
				
				Intent intent=new Intent(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,CalcRefrence.class);
				intent.putExtra("calcname", "Glomerular Filtration Rate Estimate By SchwartzFormula");
   				intent.putExtra("reftext", html);
   				startActivity(intent);
				
			
			}
		});
		
		serum_spinner=(Spinner)rootView.findViewById(R.id.serum_spinner);
		height_spinner=(Spinner)rootView.findViewById(R.id.height_spinner);
		muscle_radiogrup=(RadioGroup)rootView.findViewById(R.id.muscle_radiogrup);
		
		ed_height=(EditText)rootView.findViewById(R.id.ed_height);
		ed_serum_creat=(EditText)rootView.findViewById(R.id.ed_serum_creat);
		btn_calculate=(Button)rootView.findViewById(R.id.btn_calculate);
		txt_result=(TextView)rootView.findViewById(R.id.txt_result);
		
		
		// The array order must match the position checks in the serum spinner listener, which map
		// positions 0–3 to conversion factors.
		String [] serum_spinner_values={"mg/dL","mcmol/L","mg%","mmol/L"};

		// The array order must match the height spinner listener: 0 cm, 1 in, 2 m.
		String [] height_spinner_values={"cm","in","m"};
		
		ArrayAdapter<String> adapter_serum_spinner = new ArrayAdapter<String>(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,
				android.R.layout.simple_list_item_1, serum_spinner_values);

		serum_spinner.setAdapter(adapter_serum_spinner);
		
		ArrayAdapter<String> adapter_height_spinner = new ArrayAdapter<String>(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,
				android.R.layout.simple_list_item_1, height_spinner_values);

		height_spinner.setAdapter(adapter_height_spinner);
		
		// Placeholder shown until all three inputs are present; calculateFunction writes the same
		// text when any is missing.
		txt_result.setText("Glomerular Filtration Rate 0 mL/min/1.73 m\u00B2");
		
		// Recomputes on every keystroke, so the result tracks the field live; calculateFunction
		// itself checks that both fields and the factor are present.
		ed_serum_creat.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculateFunction();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
ed_height.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				calculateFunction();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		serum_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Each factor converts the entered value to mg/dL: mg/dL and mg% keep 1, mcmol/L
				// uses 1/88.4, so 88.4 mcmol/L becomes 1.0 mg/dL, and mmol/L uses 1000/88.4, so
				// 0.0884 mmol/L also gives 1.0.
				if(position==0){
					serum_value=1;
				}
				else if(position==1){
					serum_value=0.0113122171945701;
				}
				else if(position==2){
					serum_value=1;
				}
				else if(position==3){
					serum_value=11.3122171945701;
				}
				// Called whatever the field holds; calculateFunction falls back to the placeholder
				// if input is missing.
				calculateFunction();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		height_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// the unit is kept even while the height field is still empty
				if(position==0){
					// Converts to centimetres: inches times 2.54, so 60 in becomes 152.4 cm;
					// metres times 100.
					height_value=1;
				}
				else if(position==1){
					height_value=2.54;
				}
				else if(position==2){
					height_value=100;
				}
				// Only recomputes when a height is entered; otherwise the new factor is just
				// stored for later.
				if(fullstop(ed_height).length()!=0){
					Log.d("heightspinner", String.valueOf(position));
					calculateFunction();

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		muscle_radiogrup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int selectedId = muscle_radiogrup.getCheckedRadioButtonId();
				
				final View radioButton = muscle_radiogrup.findViewById(selectedId);
				
				// The factor is chosen by the checked button's child index, so the order of
				// children in the layout decides the constant. If no button is checked, the index
				// is -1, no branch matches, and the previous factor stays.
				int pos = muscle_radiogrup.indexOfChild(radioButton);
				
				Log.d("muscle_radiogrup_pos", String.valueOf(pos));
				
				
				if(pos==0){
					muscle_factor=0.33;
				}
				else if(pos==1){
					muscle_factor=0.45;
				}
				else if(pos==2){
					muscle_factor=0.55;
				}
				else if(pos==3){
					muscle_factor=0.7;
				}
				calculateFunction();
			}
		});
		
		
		// Hidden because the listeners above already recompute on every change; the click handler
		// still works if the button is shown.
		btn_calculate.setVisibility(View.GONE);
		
		btn_calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				calculateFunction();
			}
		});
		
		content = (FrameLayout)findViewById(R.id.content);
		// Index 0 puts the form beneath any views the inherited layout has already placed in the
		// frame.
		content.addView(rootView,0);
	}

	/**
	 * Sends drawable invalidations to the action bar background and runs scheduled animation
	 * frames through the handler's message queue.
	 */
	private final Drawable.Callback drawableCallback = new Drawable.Callback() {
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
	
	
	private void calculateFunction() {
		
		// All three inputs must be present; muscle_factor equal to 0 means no radio button has
		// been picked yet.
		if(fullstop(ed_serum_creat).length()!=0 && fullstop(ed_height).length()!=0 && muscle_factor!=0){
			double serum=Double.parseDouble(fullstop(ed_serum_creat).toString());
			serum=serum*serum_value;
			double height=Double.parseDouble(fullstop(ed_height).toString());
			height=height*height_value;
			Log.d("values", String.valueOf(serum)+"::"+String.valueOf(height));
			// Example: factor 0.55, height 140 cm and serum 0.7 mg/dL give 0.55 * 140 / 0.7 =
			// 110.00. A serum of 0 makes the double division yield Infinity rather than throwing.
			double result=(muscle_factor * height)/serum;
			txt_result.setText("Glomerular Filtration Rate "+String.format("%.2f", result)+ " mL/min/1.73 m\u00B2");
		}
		else{
			txt_result.setText("");
			txt_result.setText("Glomerular Filtration Rate 0 mL/min/1.73 m\u00B2");
		}
		
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem	 item) {
		
    	final int id = item.getItemId();
		
		// Each branch only starts another screen or goes back; false is returned on every path.
		if(id==android.R.id.home){
			
				// The toolbar Up arrow behaves like the back button.
				super.onBackPressed();
		}
		else if(id == R.id.action_share){
			Intent sharingIntent = new Intent("android.intent.action.SEND");
    		sharingIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.ShareMailSubject));
    		sharingIntent.putExtra("android.intent.extra.TEXT", getString(R.string.Share_Mail_Text));
    		sharingIntent.setType("text/plain");
    		startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}
		
		else if(id == R.id.action_about){
			
			Intent intent1=new Intent(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,About.class);
			startActivity(intent1);
			
		}
		
		else if(id == R.id.action_settings){
			Intent intent=new Intent(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,Settings.class);
			startActivity(intent);
		}
		
		else if(id == R.id.action_send_feedback){
			Bundle bundle = new Bundle();
	    	bundle.putString("title", "Send Feedback");
			
			Intent i = new Intent(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,PostFeedback.class);
			i.putExtras(bundle);
			
			startActivity(i);
		}
		
		else if(id == R.id.action_rate){
			// The store link opens only when isNetworkAvailable reports a connected network;
			// otherwise a toast tells the user.
			if(isNetworkAvailable()){
				Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this, i);
			}
			else{
				Toast.makeText(Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.this,"Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
			}
		}
    	
    	return false;
	}
	
	private boolean isNetworkAvailable() {				
	    
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// When the screen was opened with extra "frmsrch" equal to "y", the inherited search item
		// is hidden. This runs after the superclass has built the menu.
		Bundle bundle=getIntent().getExtras();
  		if(bundle!=null){
  			String frmsrch=bundle.getString("frmsrch");
  			if(frmsrch!=null){
  				if(frmsrch.equals("y")){
  					menuSearch.setVisible(false);
  				}
  			}
  		}
		
		return true;
	}

}
