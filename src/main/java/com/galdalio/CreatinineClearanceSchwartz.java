/*
 * Runs a screen that computes creatinine clearance from an age category, height, weight and plasma
 * creatinine, plus a value corrected for body surface area. onCreate inflates the layout, styles
 * the action bar and attaches the listeners. The unit radio buttons convert the number already
 * typed and record its unit in height_unttxt and weight_unttxt. The calculate button validates
 * input in a fixed order and writes two result lines. Intermediates and results live in shared
 * fields that a calculation overwrites, and the menu handlers open sharing, about, settings,
 * feedback and store-rating screens.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen activity built on MainActivity, whose drawer toggle field, banner, menuRun and menuSearch
 * members it uses.
 */
public class CreatinineClearanceSchwartz extends MainActivity{
	public static final String TAG = "CreatinineClearanceSchwartz";
	/**
	 * Working values of a calculation: age holds the age-category coefficient, ht is in cm and wt
	 * in kg after conversion, t4 is the plasma value, bsa the body surface area, total the
	 * uncorrected and CrCl the corrected clearance.
	 */
	double total,CrCl,age,bsa,ht,wt,t4;
	FrameLayout content;
	RelativeLayout layout_reference;
	/**
	 * Result strings shown in the two result TextViews; the reference listener declares its own
	 * local strHtml that shadows this field.
	 */
	String strHtml,strHtml1;
	private Spinner spinner1,spinner2,spinner3;
	/**
	 * Inflated calculator layout; its views are looked up before it is added to the content frame
	 * at the end of onCreate.
	 */
	View rootView;
	
	/**
	 * A handler object, used for deferring UI operations.
	 */
	private final Handler handler = new Handler();

	/**
	 * The ActionBar background drawable.
	 */
	private Drawable oldBackground = null;

	/**
	 * The current color of the background.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Unit of the number currently in the height field, kept in step by the radio listeners so a
	 * repeat click on the same unit does not convert twice; reset restores cm.
	 */
	String 	height_unttxt="cm";
	/**
	 * Weight counterpart; the pound listener stores "lbs", and the kilogram listener tests for
	 * that same spelling.
	 */
	String 	weight_unttxt="kg"; 
	public static CreatinineClearanceSchwartz newInstance(){
		CreatinineClearanceSchwartz cc = new CreatinineClearanceSchwartz();
		return cc;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		final EditText txt_ccscwartzht,txt_ccscwartzwt,txt_ccscwartzplasma;
		final RadioButton radioCM,radioKG,radioLB,radioIN;
		final TextView scwartzres,scwartzres1;
		/*-- Clicking Menu item and Main Calculator highlight starts --*/
		ListView mDrawerList1;
		// Checks drawer row 3 so the navigation list highlights this calculator; the same index is
		// passed to menuRun when the drawer opens.
		mDrawerList1 = (ListView) findViewById(R.id.left_drawer);
		mDrawerList1.setItemChecked(3, true);
		/*-- Clicking Menu item and Main Calculator highlight ends --*/
		
		/*-- Notification clearing starts --*/
		NotificationsInAppDBAdapter iadb = new NotificationsInAppDBAdapter(this);
		// Opens the notification adapter just long enough to mark entry C16 as read, then closes
		// it.
		iadb.Open();
		iadb.updateNotificationMenuRead("C16", "1");
		iadb.close();
		/*-- Notification clearing ends --*/	
		
		//Drawer
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);			
		// The toggle is stored in the inherited mDrawerToggle field; opening the drawer calls
		// menuRun with this screen's index and code.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) 
			{
			public void onDrawerOpened(View drawerView)
			{
			menuRun(3,"C16",true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, which
		// onOptionsItemSelected handles as back navigation.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Creatinine Clearance (Schwartz Formula)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent, so the layout is not attached yet; rootView joins the content
		// frame only after every listener is set.
		rootView = layoutInflater.inflate(R.layout.creatinineclearanceschwartz,
			      null,false);
		
		layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a small HTML page holding the citation and hands it, with the calculator
				// title, to CalcRefrence through the calcname and reftext extras.
				String strHtm="";String strHtml="";
				strHtm="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"+
						   "<span style='font-size:15px;font-weight:bold;'>"+"Reference"+"</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
						   "<li> Schwartz GJ, Muñoz A, Schneider MF, Mak RH, Kaskel F, Warady BA, Furth SL. J Am Soc Nephrol. 2009 Mar;20(3):629-37</li>"+
						   "</ul>"+
						 "<br /" +">";
		  		strHtml=strHtm+"</body></html>";
		  		Intent irefrence=new Intent(CreatinineClearanceSchwartz.this,CalcRefrence.class);
				irefrence.putExtra("calcname", "Creatinine Clearance (Schwartz Formula)");
				irefrence.putExtra("reftext",strHtml);
				CreatinineClearanceSchwartz.this.startActivity(irefrence);
			}
		});
		
		setBanner("MCI");
				
		// Translucent status must be cleared and system bar drawing enabled for setStatusBarColor
		// to take effect.
		Window window = this.getWindow();
	    // draw the system bar backgrounds
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	
	    // clear FLAG_TRANSLUCENT_STATUS flag
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    // finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));		
		// Starting background: the opaque gray of currentColor's initial value, layered under the
		// actionbar_bottom drawable.
		ColorDrawable color = new ColorDrawable(currentColor);        
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[] { color, bottomDrawable };
        oldBackground = new LayerDrawable(arrayDrawable);
        // currentColor switches to teal here, so code after this line sees the new color.
        currentColor = Color.parseColor("#FF097679");
        
        Drawable newBackground = new ColorDrawable(currentColor);
        // Get a reference to the ActionBar drawable, create a transition drawable, and set it 
        // as the ActionBar background.
        Drawable actionBarBackgroundDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable1 = new Drawable[] { newBackground, actionBarBackgroundDrawable };

        LayerDrawable ld = new LayerDrawable(arrayDrawable1);


        // Set the new background drawable.
        getSupportActionBar().setBackgroundDrawable(ld);
        // Swap out the background again.
        TransitionDrawable currentBackgroundDrawable = new TransitionDrawable(new Drawable[] {oldBackground, ld});
        // Fades from the gray layer to the teal layer over 20 ms; oldBackground then keeps the
        // teal layer as the next starting point.
        getSupportActionBar().setBackgroundDrawable(currentBackgroundDrawable);
        currentBackgroundDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;

		radioCM	= (RadioButton) rootView. findViewById(R.id.radioCM);
		radioIN	= (RadioButton) rootView. findViewById(R.id.radioIN);
		radioKG	= (RadioButton) rootView. findViewById(R.id.radioKG);
		radioLB	= (RadioButton) rootView. findViewById(R.id.radioLB);
		txt_ccscwartzht  = (EditText) rootView.findViewById(R.id.txt_ccscwartzht);
		txt_ccscwartzwt  = (EditText) rootView.findViewById(R.id.txt_ccscwartzwt);
		txt_ccscwartzplasma  = (EditText) rootView.findViewById(R.id.txt_ccscwartzplasma);
		scwartzres   = (TextView)   rootView.findViewById(R.id.scwartzres);	
		scwartzres1   = (TextView)   rootView.findViewById(R.id.scwartzres1);
		
		// Age-category spinner; position 0 is the placeholder that the calculate button rejects,
		// and the other labels are matched by exact text to pick the coefficient.
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		List<String> list = new ArrayList<String>();    
        list.add("---Select---");
        list.add("Less than 1 year (LBW)");
        list.add("Less than 1 year (Term Baby)");
        list.add("Between 1 - 12 years");
        list.add("Greater than 12 years");
 
        ArrayAdapter<String> dataAdapter = null;
        dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, list);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner1.setAdapter(dataAdapter);
        
        // Unit spinners for height and weight; the calculation reads the radio buttons, not these
        // selections, and reset returns both to position 0.
        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
        List<String> list1 = new ArrayList<String>();    
        list1.add("cm");
        list1.add("in");
        
        ArrayAdapter<String> dataAdapter1 = null;
        dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_item, list1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter1);
        
        spinner3 = (Spinner) rootView.findViewById(R.id.spinner3);
        List<String> list2 = new ArrayList<String>();  
        list2.add("kg");
        list2.add("lb");
        
        ArrayAdapter<String> dataAdapter2 = null;
        dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, list2);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(dataAdapter2);

        Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp); 
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset); 
        
        // Reset clears every input and result, returns the spinners to their first entries and the
        // radios to cm and kg, and resets the unit trackers so the next radio click converts from
        // metric.
        btnreset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				txt_ccscwartzht.setText("");
				txt_ccscwartzwt.setText("");
				txt_ccscwartzplasma.setText("");
				scwartzres.setText("");
				scwartzres1.setText("");
				spinner1.setSelection(0);
				spinner2.setSelection(0);
				spinner3.setSelection(0);
				
				radioCM.setChecked(true);
				radioIN.setChecked(false);
				radioKG.setChecked(true);
				radioLB.setChecked(false);
				height_unttxt="cm";
				weight_unttxt="kg";
			}
		});
	     
        radioCM.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Switching to cm converts an existing value only if it was in inches: dividing by
				// 0.393701 turns 70 in into about 177.8 cm. Height is written back unrounded, and
				// old results are cleared because they no longer match the field.
				if (!fullstop(txt_ccscwartzht).equals(""))
					{
					double d=Double.parseDouble(fullstop(txt_ccscwartzht));						
					if(height_unttxt.equals("in")){d=d/0.393701;}		
					txt_ccscwartzht.setText(""+d);
					scwartzres.setText("");
					scwartzres1.setText("");
					}		
				
				// Recorded even when the field is empty, so a value typed later is treated as cm.
				height_unttxt="cm";
				
			}
		});
        radioIN.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Multiplying by 0.393701 turns 180 cm into about 70.87 in; a field already in
				// inches is left as it is.
				if (!fullstop(txt_ccscwartzht).equals(""))
					{							
					double d=Double.parseDouble(fullstop(txt_ccscwartzht));						
					if(height_unttxt.equals("cm")){d=d*0.393701;}			
					txt_ccscwartzht.setText(""+d);
					scwartzres.setText("");
					scwartzres1.setText("");
					}			
				
				height_unttxt="in";
				
			}
		});

        radioKG.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// Converting pounds to kilograms multiplies by 0.453592 and rounds to two
				// decimals, so 154 lb becomes 69.85 kg.
				if (!fullstop(txt_ccscwartzwt).equals(""))
					{
					double d=Double.parseDouble(fullstop(txt_ccscwartzwt));
					if(weight_unttxt.equals("lbs")){d=d*0.453592;}			
					txt_ccscwartzwt.setText(""+roundnum(d,2));
					scwartzres.setText("");
					scwartzres1.setText("");	
					}
				
				weight_unttxt="kg";
				
			}
		});
        radioLB.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Dividing by 0.453592 and rounding to two decimals turns 70 kg into 154.32 lb.
				if (!fullstop(txt_ccscwartzwt).equals(""))
					{
					double d=Double.parseDouble(fullstop(txt_ccscwartzwt));
					if(weight_unttxt.equals("kg")){d=d/0.453592;}			
					txt_ccscwartzwt.setText(""+roundnum(d,2));
					scwartzres.setText("");
					scwartzres1.setText("");	
					}
				
				// Stored as "lbs", the spelling the kilogram listener checks.
				weight_unttxt="lbs";
				
			}
		});
        
        btncalctemp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks run in order: age chosen, height, weight and plasma present, then numeric
				// format. The first failure shows a centered toast and clears both result lines.
				if(!spinner1.getSelectedItem().toString().trim().equals("---Select---")){
					
					if(!fullstop(txt_ccscwartzht).matches("")){
						
						if(!fullstop(txt_ccscwartzwt).matches("")){
							
							if(!fullstop(txt_ccscwartzplasma).matches("")){							
								
							// The pattern accepts unsigned decimals such as 12, 12. and .5 and
							// rejects signs, exponents, spaces and letters, so the parseDouble
							// calls below only see text of that shape.
							if (fullstop(txt_ccscwartzht).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+") && fullstop(txt_ccscwartzwt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+") && fullstop(txt_ccscwartzplasma).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
							
								// Each label sets its own coefficient; the placeholder was
								// excluded above, so one of these four branches matches.
								if (spinner1.getSelectedItem().toString().trim().equals("Less than 1 year (LBW)")) {
									age=0.33;
								}
								if (spinner1.getSelectedItem().toString().trim().equals("Less than 1 year (Term Baby)")) {
									age=0.45;
								}
								if (spinner1.getSelectedItem().toString().trim().equals("Between 1 - 12 years")) {
									age=0.55;
								}
								if (spinner1.getSelectedItem().toString().trim().equals("Greater than 12 years")) {
									age=0.7;
								}
										
								ht=Double.parseDouble(fullstop(txt_ccscwartzht));
								wt=Double.parseDouble(fullstop(txt_ccscwartzwt));
								t4=Double.parseDouble(fullstop(txt_ccscwartzplasma));
								// ynght gates the weight check and ynwt the plasma check, so only
								// the first range error is reported and nothing is computed after
								// it.
								boolean ynght=false,ynwt=false;
								// Range limits apply to the number as typed: up to 78 when inches,
								// then multiplied by 2.54 (60 in becomes 152.4 cm), or up to 200
								// when cm. Zero and below are rejected.
								if(!radioCM.isChecked()){
									if((Double.parseDouble(fullstop(txt_ccscwartzht))>0 && Double.parseDouble(fullstop(txt_ccscwartzht))<=78)){	
										ht=ht*2.54;			
										ht=(ht*100)/100;
										ynght=true;
									}
									else{
										Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Enter Height Upto 78 inch.",Toast.LENGTH_SHORT);
										error.setGravity(Gravity.CENTER, 0, 0);
										error.show();	
										ynght=false;
										scwartzres.setText("");
										scwartzres1.setText("");
									}
								}
								else{
									if((Double.parseDouble(fullstop(txt_ccscwartzht))>0 && Double.parseDouble(fullstop(txt_ccscwartzht))<=200)){
										ht=(ht*100)/100;
										ynght=true;
									}
									else{
										Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Enter Height Upto 200cm.",Toast.LENGTH_SHORT);
										error.setGravity(Gravity.CENTER, 0, 0);
										error.show();	
										ynght=false;
										scwartzres.setText("");
										scwartzres1.setText("");
									}
								}
								if(ynght==true){
									// Pound weights up to 1543 are divided by 2.2046 (44.092 lb
									// becomes 20 kg); kilogram weights must lie above 0 and at
									// most 700.
									if(!radioKG.isChecked()){
										if((Double.parseDouble(fullstop(txt_ccscwartzwt))>0 && Double.parseDouble(fullstop(txt_ccscwartzwt))<=1543)){	
											wt=wt/2.2046;			
											wt=(wt*100)/100;
											ynwt=true;
										}
										else{
											Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Enter Weight Upto 1543lb.",Toast.LENGTH_SHORT);
											error.setGravity(Gravity.CENTER, 0, 0);
											error.show();	
											ynwt=false;
											scwartzres.setText("");
											scwartzres1.setText("");
										}
									}
									else{
										if((Double.parseDouble(fullstop(txt_ccscwartzwt))>0 && Double.parseDouble(fullstop(txt_ccscwartzwt))<=700)){
											wt=(wt*100)/100;
											ynwt=true;
										}
										else{
											Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Enter Weight Upto 700kg.",Toast.LENGTH_SHORT);
											error.setGravity(Gravity.CENTER, 0, 0);
											error.show();	
											ynwt=false;
											scwartzres.setText("");
											scwartzres1.setText("");
										}
									}
								}
								if(ynwt==true){
									// Plasma must be above zero and at most 25, which also keeps
									// the division by t4 away from zero.
									if(Double.parseDouble(fullstop(txt_ccscwartzplasma))>0 && Double.parseDouble(fullstop(txt_ccscwartzplasma))<=25){	
										
										// Hides the keyboard so the result lines are not covered.
										InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);								    
									    imm.hideSoftInputFromWindow(txt_ccscwartzplasma.getWindowToken(), 0);
									    
										// Body surface area uses the Du Bois form 0.007184 ×
										// W^0.425 × H^0.725 with kg and cm. Clearance is
										// coefficient × height ÷ plasma, then scaled to 1.73 over
										// the BSA. Example: 1–12 years (0.55), 100 cm, 16 kg and
										// plasma 0.5 give total 110 and BSA about 0.658, so the
										// corrected value is about 289.3 ml/min.
										bsa=Math.pow(wt, 0.425)*Math.pow(ht, 0.725)*0.007184;	
										bsa=(bsa*1000)/1000;
										total = (age*ht)/t4;
										CrCl= total*1.73/bsa;
										strHtml =  "Creatinine Clearance : ";
										// Both values are rounded to two decimals only for
										// display; the fields keep full precision.
										strHtml = strHtml+ String.valueOf(roundnum(total,2) +" ml/min");
										strHtml1 =  "Corrected Creatinine Clearance : ";
										strHtml1 = strHtml1 + String.valueOf(roundnum(CrCl,2) + " ml/min");
										
										scwartzres.setText(strHtml);
										scwartzres1.setText(strHtml1);
									}
									else{
										Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Enter Plasma Upto 25 mg/dL.",Toast.LENGTH_SHORT);
										error.setGravity(Gravity.CENTER, 0, 0);
										error.show();	
										scwartzres.setText("");
										scwartzres1.setText("");
									}
								}
								
							}
							else{
								Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Only Numbers are allowed.",Toast.LENGTH_SHORT);
								error.setGravity(Gravity.CENTER, 0, 0);
								error.show();	
								scwartzres.setText("");
								scwartzres1.setText("");
							}
							}
							else{
								Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Please Enter Plasma.",Toast.LENGTH_SHORT);
								error.setGravity(Gravity.CENTER, 0, 0);
								error.show();	
								scwartzres.setText("");
								scwartzres1.setText("");
							}
						}
						else{
							Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Please Enter Weight.",Toast.LENGTH_SHORT);
							error.setGravity(Gravity.CENTER, 0, 0);
							error.show();	
							scwartzres.setText("");
							scwartzres1.setText("");
						}
					}
					else{
						Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Please Enter Height.",Toast.LENGTH_SHORT);
						error.setGravity(Gravity.CENTER, 0, 0);
						error.show();	
						scwartzres.setText("");
						scwartzres1.setText("");
					}
				}
				else{
					Toast error = Toast.makeText(CreatinineClearanceSchwartz.this, "Please Select Age.",Toast.LENGTH_SHORT);
					error.setGravity(Gravity.CENTER, 0, 0);
					error.show();	
					scwartzres.setText("");
					scwartzres1.setText("");
				}
			}
		});
        // Attaching the layout last means the screen appears with all listeners already wired.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
	}
    	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
		
		// When the screen is launched with extra frmsrch equal to "y", the inherited search item
		// is hidden; a missing or different extra leaves it visible.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{	
		String frmsrch = extras.getString("frmsrch");				
			if(frmsrch != null)
			{	
				if(frmsrch.equals("y"))
				{
				menuSearch.setVisible(false);
				}
				
			}
		}	
        return true;
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns false, including the handled ones; home calls back navigation and
        // then falls through to the final return.
        int id = item.getItemId();
        if (id == android.R.id.home) {
        	super.onBackPressed();
        }
		if (id == R.id.action_share) {
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));
			return false;
		}

		if (id == R.id.action_about) {
			Intent iabout = new Intent(this,About.class);		    	
			startActivity(iabout);
			return false;
		}
		
		if (id == R.id.action_settings) {
			
			Intent ist = new Intent(this,Settings.class);		    	
			startActivity(ist);
			return false;
		}

		if (id == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
	  		bundle.putString("title","Send Feedback");
			Intent ifb = new Intent(this,PostFeedback.class);									
			ifb.putExtras(bundle);
			startActivity(ifb);
			return false;
		}
		if (id == R.id.action_rate) {
			if(isNetworkAvailable()){
				// Rating opens the store page for the com.galdalio package through
				// MainActivity.startLink, and only when isNetworkAvailable reports a connected
				// network; otherwise a toast explains.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.galdalio"));
				MainActivity.startLink(this, intent);
			}else{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		return false;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
    @Override
	public void onBackPressed() 
    {
    	super.onBackPressed();
    }
    
    /**
     * Rounds x to y decimal places by scaling with 10^y, rounding to the nearest whole number and
     * scaling back: 1.23456 with y = 2 gives 123.456, then 123, then 1.23.
     */
    public double roundnum(double x, int y)
    {
        return (Math.round(x * Math.pow(10.0,y )) / Math.pow(10.0, y));
    }

    /**
     * A {@link Drawable.Callback} that applies drawable changes to the action bar
     * as they animate.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
			// Reapplies the changing drawable as the action bar background on each invalidation,
			// so an animating drawable is redrawn.
			getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Posts the animation step through the shared handler at the requested time, which
            // Handler.postAtTime reads as uptime milliseconds.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        	// Drops any pending post of that runnable from the shared handler.
        	handler.removeCallbacks(what);
        }
    };

}
