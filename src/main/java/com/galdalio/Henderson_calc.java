/*
 * Hosts a Henderson-Hasselbalch pH calculator inside the drawer-based screen supplied by
 * MainActivity. onCreate inflates the calculator layout, styles the status bar and action bar, and
 * wires the reference link, the unit spinner and the Calculate and Reset buttons. Both the button
 * and the spinner validate the HCO3 and PaCO2 fields, convert PaCO2 to mmHg using the chosen unit,
 * and then write the rounded pH into tempresult. The button shows a toast for each failed check,
 * while calculate() leaves the result untouched. The options menu handles navigation, sharing,
 * settings, feedback and the store rating link.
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
import android.widget.AdapterView;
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

public class Henderson_calc extends MainActivity {
	public static final String TAG = "Henderson_calc";
	public static Henderson_calc newInstance() {
		Henderson_calc fragment = new Henderson_calc();
		return fragment;
	}
	/**
	 * Posts and cancels the Runnables that drawableCallback receives, on the thread that created
	 * this activity.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background that the next colour transition fades from, and is updated
	 * to the new layer once the fade starts.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey that the action bar fades away from in onCreate, then holds the final
	 * action bar colour.
	 */
	private int currentColor = 0xFF666666;
	View rootView;
	EditText txt_HCO3;
	EditText txt_PaCO2;
	TextView tempresult;
	FrameLayout content;
	RelativeLayout layout_reference;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Marks the notification menu entry "C57" as read; the adapter is opened before the update
		// and closed straight after.
		NotificationsInAppDBAdapter dbHelper=new NotificationsInAppDBAdapter(this);
		dbHelper.Open();		
		dbHelper.updateNotificationMenuRead("C57","1");		
		dbHelper.close();
		ListView lstView=(ListView)findViewById(R.id.left_drawer);
		// Highlights drawer entry 3 so the drawer shows this calculator as the current screen.
		lstView.setItemChecked(3, true);
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open,  /* "open drawer" description */
				R.string.drawer_close) {

			/** Called when drawer is opened */
			public void onDrawerOpened(View drawerView) {
				// Passes the same drawer index 3 as the highlighted entry above.
				menuRun(3,"C29",true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the view is not on screen until it is added to the content
		// frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.henderson_calc, null, false);
		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				// Builds a small HTML page holding the citation, which CalcRefrence receives
				// through the "reftext" extra together with the "calcname" title.
				String FinalData="";
				FinalData= "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				FinalData+="<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
				FinalData+="<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				FinalData+="<li>Bleich HL. Computer Evaluation of Acid-Base Disorders. J Clin Invest. 1969; 48:1689-1696. PubMed ID: 4898409</li>";
				FinalData+="</ul>";
				FinalData+="<br />";
				FinalData += "</body></html>";				
				Intent i=new Intent(Henderson_calc.this,CalcRefrence.class);
				i.putExtra("calcname", "Henderson-hasselbalch Equation Calculator");
				i.putExtra("reftext", FinalData);
				startActivity(i);
			}
		});

		Window window = this.getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds and
		// the status bar is not translucent, which is why both flags are changed first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The first layer is the old grey, with the bottom drawable stacked on top of it.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");
		Drawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(ld2);
		// Fades from the grey layer to the new coloured layer; this replaces the plain ld2
		// background set on the line before.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		// The fade lasts 20 ms, so the bar settles on the new colour almost at once.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld2;
		setBanner("MCI");
		String title_string = String.valueOf(getResources().getString(R.string.Henderson_Hasselbach_Equation));
		getSupportActionBar().setTitle(title_string);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		txt_HCO3 = (EditText)rootView.findViewById(R.id.txt_HCO3);
		txt_PaCO2 = (EditText)rootView.findViewById(R.id.txt_PaCO2);

		tempresult = (TextView)rootView.findViewById(R.id.tempresult);

		final Spinner PaCO2unt_spnr=(Spinner)rootView.findViewById(R.id.txt_PaCO2unt_spnr);
		// The spinner position indexes this array, and each entry must match a case label in both
		// unit switches exactly. An entry with no matching case would leave PaCO2 unconverted and
		// treat it as mmHg.
		final String[] PaCO2unt_Data={"mmHg","atm","bar","cmH2O","cmHg","ftH2O","gm/sqcm","inH2O","inHg","kPa","mbar",
				"psi","torr","Pascal"					
		};
		final ArrayAdapter<String> PaCO2unt_Adapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,PaCO2unt_Data);			
		PaCO2unt_spnr.setAdapter(PaCO2unt_Adapter);
		// Choosing a unit recalculates at once with the new unit. When the fields are empty or out
		// of range, calculate() does nothing.
		PaCO2unt_spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String PaCO2untStr=PaCO2unt_Data[position];
				calculate(PaCO2untStr);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		Button btncalctemp = (Button)rootView.findViewById(R.id.btncalctemp);
		Button btnreset = (Button)rootView.findViewById(R.id.btnreset);

		btnreset.setOnClickListener(new OnClickListener() {			
			public void onClick(View arg0) {
				txt_HCO3.setText("");
				txt_PaCO2.setText("");
				tempresult.setText("");	

			}
		});

		btncalctemp.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The checks run in a fixed order: HCO3 empty, HCO3 out of range, PaCO2 empty,
				// then PaCO2 out of range. Only the first failing check shows a toast.
				if (fullstop(txt_HCO3).matches(""))
				{
					Toast toast=Toast.makeText(Henderson_calc.this,getResources().getString(R.string.Please_Enter_HCO3_Value), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else if (Float.parseFloat(fullstop(txt_HCO3)) < 0.1 || Double.parseDouble(fullstop(txt_HCO3)) > 9999.9999)
				{
					Toast toast=Toast.makeText(Henderson_calc.this,getResources().getString(R.string.Enter_Valid_HCO3_Value_max_Upto) + " 9999.9999", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}	
				else if (fullstop(txt_PaCO2).matches(""))
				{
					Toast toast=Toast.makeText(Henderson_calc.this,getResources().getString(R.string.Please_Enter_PaCO2_Value), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else if (Float.parseFloat(fullstop(txt_PaCO2)) < 0.1 || Double.parseDouble(fullstop(txt_PaCO2)) > 9999.9999)
				{
					Toast toast=Toast.makeText(Henderson_calc.this,getResources().getString(R.string.Enter_Valid_PaCO2_Value_max_Upto) + " 9999.9999", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{					
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(txt_HCO3.getWindowToken(), 0);						
					double HCO3= Double.parseDouble(fullstop(txt_HCO3));
					double PaCO2=Double.parseDouble(fullstop(txt_PaCO2));
					// Reads the unit from the spinner's current position, so the button and a
					// spinner change convert the same way.
					String PaCO2UntStr=PaCO2unt_Data[PaCO2unt_spnr.getSelectedItemPosition()];
					// Each case multiplies by the number of mmHg in one unit. For example, 5.333
					// kPa × 7.500617 ≈ 40.0 mmHg, and 1 atm becomes about 760 mmHg.
					switch (PaCO2UntStr){
					case "mmHg":
						PaCO2=PaCO2*1;
						break;
					case "atm":
						PaCO2=PaCO2*759.9999519960775;
						break;
					case "bar":
						PaCO2=PaCO2*750.0617;
						break;
					case "cmH2O":
						PaCO2=PaCO2*0.73555912101486;
						break;
					case "cmHg":
						PaCO2=PaCO2*10;
						break;
					case "ftH2O":
						PaCO2=PaCO2*22.419842293221;
						break;
					case "gm/sqcm":
						PaCO2=PaCO2*0.735559;
						break;
					case "inH2O":
						PaCO2=PaCO2*1.8683201548766937;
						break;
					case "inHg":
						PaCO2=PaCO2*25.399999704976;
						break;
					case "kPa":
						PaCO2=PaCO2*7.500617;
						break;
					case "mbar":
						PaCO2=PaCO2*0.750062;
						break;
					case "psi":
						PaCO2=PaCO2*51.71484;
						break;
					case "torr":
						PaCO2=PaCO2*1;
						break;					
					case "Pascal":
						PaCO2=PaCO2*0.007500617;
						break;						
					}		

					// pH = 6.1 + log10(HCO3 / (0.03 × PaCO2)), where PaCO2 is in mmHg. For HCO3 =
					// 24 and PaCO2 = 40: 0.03 × 40 = 1.2, 24 / 1.2 = 20, log10(20) ≈ 1.301, so the
					// pH is about 7.401.
					double result=(6.1 + Math.log10(HCO3/(0.03*PaCO2)));			
					tempresult.setText("pH : "+ roundnum(result,2)+ " ");
				}
			}
		});

		content=(FrameLayout)findViewById(R.id.content);
		// Inserts the calculator at index 0 of the content frame, beneath any children the frame
		// already holds.
		content.addView(rootView,0);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);
		Bundle bundle=getIntent().getExtras();
		String frmsrch="";
		if(bundle!=null){
			// The "frmsrch" extra may be absent, so it is null-checked before it is compared.
			frmsrch=bundle.getString("frmsrch");
			if(frmsrch!=null){
				if(frmsrch.equals("y"))
				{
					// Hides the search action when the screen was opened with "frmsrch" set to
					// "y". This relies on super.onCreateOptionsMenu having run first.
					menuSearch.setVisible(false);
				}
			}}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow behaves like the back button and leaves this screen.
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			String shareBody = getString(R.string.ShareMailSubject);
			sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareBody);
			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));			
			break;
		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;
		case R.id.action_send_feedback:
			Bundle bundle=new Bundle();
			bundle.putString("title","Send Feedback");
			Intent i=new Intent(this,PostFeedback.class);
			i.putExtras(bundle);
			startActivity(i);			
			break;
		case R.id.action_rate:
			// The store link is opened only when a connected network exists; otherwise a toast is
			// shown.
			if(isNetworkAvailable()){
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));			
			}else{
				Toast.makeText(this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Returns false for every item, including the ones handled above.
		return false;
	}
	// check network connection
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * Re-sets the action bar background whenever a drawable asks to be redrawn, and routes
	 * scheduled frames through the handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			Henderson_calc.this.getSupportActionBar().setBackgroundDrawable(who);
		}
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The "when" value is passed to postAtTime unchanged, so it is read as uptime in
			// milliseconds.
			handler.postAtTime(what, when);
		}
		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Rounds half up to the given number of decimal places by scaling, rounding and scaling back.
	 * For example, 7.40103 × 100 = 740.103, which rounds to 740, then 740 / 100 = 7.4.
	 */
	public double roundnum(double value, int precision) {
		double scale = Math.pow(10, precision);
		return (double) Math.round(value * scale) / scale;}	

	/**
	 * Runs the same checks and formula as the Calculate button, but takes the unit as an argument.
	 * A failed check is skipped silently, so a spinner change never raises a toast or clears an
	 * earlier result.
	 */
	private void calculate(String PaCO2UntStr)
	{
		if (fullstop(txt_HCO3).matches(""))
		{
		}
		else if (Float.parseFloat(fullstop(txt_HCO3)) < 0.1 || Double.parseDouble(fullstop(txt_HCO3)) > 9999.9999)
		{
		}	
		else if (fullstop(txt_PaCO2).matches(""))
		{
		}
		else if (Float.parseFloat(fullstop(txt_PaCO2)) < 0.1 || Double.parseDouble(fullstop(txt_PaCO2)) > 9999.9999)
		{
		}
		else
		{					
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			// Hides the keyboard on each successful recalculation, including one triggered by the
			// spinner.
			imm.hideSoftInputFromWindow(txt_HCO3.getWindowToken(), 0);						
			double HCO3= Double.parseDouble(fullstop(txt_HCO3));
			double PaCO2=Double.parseDouble(fullstop(txt_PaCO2));
			switch (PaCO2UntStr){
			case "mmHg":
				PaCO2=PaCO2*1;
				break;
			case "atm":
				PaCO2=PaCO2*759.9999519960775;
				break;
			case "bar":
				PaCO2=PaCO2*750.0617;
				break;
			case "cmH2O":
				PaCO2=PaCO2*0.73555912101486;
				break;
			case "cmHg":
				PaCO2=PaCO2*10;
				break;
			case "ftH2O":
				PaCO2=PaCO2*22.419842293221;
				break;
			case "gm/sqcm":
				PaCO2=PaCO2*0.735559;
				break;
			case "inH2O":
				PaCO2=PaCO2*1.8683201548766937;
				break;
			case "inHg":
				PaCO2=PaCO2*25.399999704976;
				break;
			case "kPa":
				PaCO2=PaCO2*7.500617;
				break;
			case "mbar":
				PaCO2=PaCO2*0.750062;
				break;
			case "psi":
				PaCO2=PaCO2*51.71484;
				break;
			case "torr":
				PaCO2=PaCO2*1;
				break;					
			case "Pascal":
				PaCO2=PaCO2*0.007500617;
				break;						
			}		

			// Uses the same formula as the button handler. For 24 mmol/L of HCO3 and 40 mmHg of
			// PaCO2, it shows "pH : 7.4 ".
			double result=(6.1 + Math.log10(HCO3/(0.03*PaCO2)));			
			tempresult.setText("pH : "+ roundnum(result,2)+ " ");
		}	
	}	


}
