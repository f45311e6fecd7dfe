/*
 * Runs a child weight-for-age screen: the user gives an age in years and months, a gender, a
 * weight in kg or lbs and one of three reference sets ("CDC", "IAP" or "WHO"), and Enter reports a
 * centile band and plots the point over that set's centile curves. onCreate inflates the layout,
 * styles the action bar and wires every control, and the radio listeners keep the CalculationType
 * and weight_unttxt fields current, redrawing an empty chart when the set or gender changes. The
 * Enter listener validates and converts the inputs, then calls DrawChart, which dispatches to one
 * of three chart builders, and then one of three *_Weight_Calculation methods, which read a table
 * row through GrowthCalc19_DB_Adapter and write the text into the result view. Each of those
 * builders and methods opens and closes its own database connection. rootView and linechart must
 * be set before the first DrawChart call, because every chart builder reads the gender radio
 * through rootView and draws into linechart.
 */
package com.galdalio;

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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Period;

public class Weightcalc extends MainActivity {
	
	public static final String TAG = "Weightcalc";
	/**
	 * Layout inflated in onCreate with no parent. It stays detached until the last step of
	 * onCreate adds it to the content frame, and the chart builders look up the gender radio
	 * through it at every redraw.
	 */
	View rootView;
	FrameLayout content;
	/**
	 * The single chart reused by every redraw. Each DrawChart call replaces its whole data and
	 * axis bounds.
	 */
	LineChart linechart;
	
	/**
	 * Runs the frames scheduled through drawableCallback on the looper of the thread that
	 * constructed this activity.
	 */
	private final Handler handler = new Handler();
    /**
     * Layered background the action bar fades from. onCreate reassigns it to the new layer once
     * the transition is started, so it ends holding the background now showing.
     */
    private Drawable oldBackground = null;
    /**
     * Color of the first action bar layer. onCreate reassigns it before building the second layer,
     * so after onCreate the field holds the second color.
     */
    private int currentColor = 0xFF666666;
    
    /**
     * Each spinner is filled with two fixed choices in onCreate, and the reset button returns both
     * to index 0.
     */
    private Spinner spinner1, spinner2;
    
    /**
     * Unit the weight field currently holds, "kg" or "lbs". Only the KG and LB radio listeners
     * change it, and each reads it before overwriting it, so a second click on the same unit
     * converts nothing and only rounds the value.
     */
    String weight_unttxt = "kg";
    
    /**
     * Selected reference set: "CDC", "IAP" or "WHO". It picks the age limits on Enter, the chart
     * builder in DrawChart and the lookup method. Any other value leaves the limits at 0, draws
     * nothing and classifies nothing.
     */
    String CalculationType ="CDC";
    
    /**
     * Builds an instance through the no-argument constructor; nothing is set on it.
     */
    public static Weightcalc newInstance() {
    	Weightcalc fragment = new Weightcalc();
		return fragment;
	}

	/**
	 * Routes a drawable's redraws to the action bar and its animation frames through handler. It
	 * acts only on a drawable whose callback has been set to this object.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
        	// Each invalidation sets the drawable again as the action bar background, so the bar
        	// picks up its current frame.
        	getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // The when value is an uptime in milliseconds, the same time base that
            // Handler.postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    
    
    /**
     * Builds the screen in a fixed order: drawer and notification state, action bar and status bar
     * styling, layout inflation, an empty chart, the listeners, and last the attaching of rootView
     * to the content frame. Nothing here reads user input; every calculation happens in the Enter
     * listener.
     */
    @Override @SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Marks drawer row 2 as this screen's entry; the same index is passed to menuRun when the
		// drawer opens.
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setItemChecked(2, true);
		
		// Opens the notification adapter for a single update under the key "C2", the same key
		// given to menuRun, and closes it again before any layout work.
		NotificationsInAppDBAdapter clearnotificationobj = new NotificationsInAppDBAdapter(Weightcalc.this);
		clearnotificationobj.Open();
		clearnotificationobj.updateNotificationMenuRead("C2", "1");
		clearnotificationobj.close();
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Replaces the inherited mDrawerToggle, so opening the drawer calls menuRun with this
		// screen's index and key.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
				mDrawerLayout, /* DrawerLayout object */
				R.string.drawer_open,
				R.string.drawer_close
		) {
			public void onDrawerOpened(View drawerView) {
				
				menuRun(2, "C2", true);
			}

		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer icon turned off, the home button shows the up arrow enabled below. This
		// class's onOptionsItemSelected handles android.R.id.home by going back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		getSupportActionBar().setTitle("Weight Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and attachToRoot false, so each findViewById below has to go
		// through rootView, and the view joins the window only when the last step of onCreate adds
		// it.
		rootView = inflater.inflate(R.layout.weightcalc, null, false);
		
        Window window = this.getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent status flag cleared, so both flag calls come before it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Each of the two layers puts the actionbar_bottom drawable over a flat color. This first
        // one uses the starting value of currentColor.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        
        // Changed before the second layer is built, so colorDrawable1 gets the new color while
        // colorDrawable keeps the old one.
        currentColor = Color.parseColor( "#FF097679" );

        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

        // Set directly, then replaced at once by the TransitionDrawable below, which cross-fades
        // from oldBackground to ld1 over 20 ms.
        getSupportActionBar().setBackgroundDrawable(ld1);
        Drawable[] arrayDrawable = new Drawable[2];
        arrayDrawable[0] = oldBackground;
        arrayDrawable[1] = ld1;
        TransitionDrawable transitionDrawable1 = new TransitionDrawable(arrayDrawable);

        getSupportActionBar().setBackgroundDrawable(transitionDrawable1);
        // And finally start the transition
        transitionDrawable1.startTransition(20);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        // The new layer becomes oldBackground, so the field names the background the bar shows
        // once the transition ends.
        oldBackground = ld1;
        
        
        setBanner("MCI");
	    
        // The reference row opens the CalcRefrence screen and does not depend on any input on this
        // screen.
        RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent aftr_age = new Intent(Weightcalc.this,CalcRefrence.class);
				startActivity(aftr_age);
				
			}
		});
        
        // Years field. The Enter listener multiplies its value by 12 before adding the months.
        EditText txt_ageinyrmon = (EditText) rootView.findViewById(R.id.txt_ageinyrmon);
        
        // Months field, added to the years times 12. The CDC and WHO radios make it and its label
        // visible.
        EditText txt_ageinyrmonths = (EditText) rootView.findViewById(R.id.txt_ageinyrmonths);
        EditText txt_weightingk = (EditText) rootView.findViewById(R.id.txt_nawt);
        TextView weightresult = (TextView) rootView.findViewById(R.id.weightresult);	
        final TextView txt_ageinyrmonthstxt = (TextView) rootView.findViewById(R.id.monthtext);	
        
        linechart = (LineChart) rootView.findViewById(R.id.linechart);		        
        // Draws the empty CDC chart at start, because CalculationType starts as "CDC" and a zero
        // weight adds no point. It has to come after rootView and linechart are set.
        DrawChart(0.0, 0.0);
 
        
        spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);        
        // Position 0 is "Month", the index the reset button returns to.
        List<String> monthyearlist = new ArrayList<String>();
        monthyearlist.add("Month");
        monthyearlist.add("Years");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, monthyearlist);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter1);
        
        
        spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);        
        // Position 0 is "Boy". The gender used for the lookups and charts is taken from the
        // radioMale button, not from this spinner.
        List<String> agerlist = new ArrayList<String>();
        agerlist.add("Boy");
        agerlist.add("Girl");
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, agerlist);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter2);
        
        
        final RadioButton radio_month = (RadioButton) rootView.findViewById(R.id.radioMonth);
		final RadioButton radio_year = (RadioButton) rootView.findViewById(R.id.radioYear);
		
		final RadioButton radioMale =  (RadioButton) rootView.findViewById(R.id.radioMale);
        final RadioButton radioFemale =  (RadioButton) rootView.findViewById(R.id.radioFemale);
        
        final RadioButton radiocdcw =  (RadioButton) rootView.findViewById(R.id.radiocdcw);
        final RadioButton radioiapw =  (RadioButton) rootView.findViewById(R.id.radioiapw);
        final RadioButton radiowhow =  (RadioButton) rootView.findViewById(R.id.radiowhow);
        
        // KG and LB convert the weight field in place. Enter then reads which one is checked to
        // decide whether to divide by 2.2.
        final RadioButton radioKG =  (RadioButton) rootView.findViewById(R.id.radioKG);
        final RadioButton radioLB =  (RadioButton) rootView.findViewById(R.id.radioLB);
        
        Button btnenter =  (Button) rootView.findViewById(R.id.btnenter);
        
        Button btnreset =  (Button) rootView.findViewById(R.id.btnreset);
        // Clears the inputs and the result, restores the first choice of each control, and redraws
        // the empty CDC chart for the gender now checked, which is Boy after this because
        // radioMale was just set.
        btnreset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setChecked does not run the OnClickListeners attached to these buttons, so
				// CalculationType is set back to CDC here. weight_unttxt changes only through user
				// clicks.
				txt_ageinyrmon.setText("");
		        txt_weightingk.setText("");
		        weightresult.setText("");
		        
		        spinner1.setSelection(0);
		        spinner2.setSelection(0); 
		        
		        txt_ageinyrmonths.setText("");
		        radio_month.setChecked(true);
				radio_year.setChecked(false);
				
				radioMale.setChecked(true);
				radioFemale.setChecked(false);
				
				radiocdcw.setChecked(true);
				radioiapw.setChecked(false);
				radiowhow.setChecked(false);
				CalculationType = "CDC";
						
				DrawChart(0.0, 0.0);
			}
		});
        
      
        // Shared by both gender radios. A result computed for the other gender no longer fits, so
        // the text is cleared and the empty chart is redrawn. The builders read radioMale
        // themselves, so the redraw uses the newly checked gender.
        OnClickListener radio_listener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				weightresult.setText("");
				DrawChart(0.0, 0.0);
			}
		};
		
		radioMale.setOnClickListener(radio_listener);
        radioFemale.setOnClickListener(radio_listener);
        

        
        radiocdcw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Sets the type before the redraw because DrawChart picks its builder from
				// CalculationType, then shows the months field and its label.
				CalculationType = "CDC";
				weightresult.setText("");
				DrawChart(0.0, 0.0);
				txt_ageinyrmonths.setVisibility(View.VISIBLE);
				txt_ageinyrmonthstxt.setVisibility(View.VISIBLE);				
			}
		});
        radioiapw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Sets the type before the redraw so DrawChart uses the IAP builder. Unlike the
				// other two set radios, it leaves the months field's visibility unchanged.
				CalculationType = "IAP";
				weightresult.setText("");
				DrawChart(0.0, 0.0);
			}
		});
        radiowhow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Same order as the CDC radio: type first, then the empty WHO chart, then the
				// months field and its label are made visible.
				CalculationType = "WHO";
				weightresult.setText("");
				DrawChart(0.0, 0.0);
				txt_ageinyrmonths.setVisibility(View.VISIBLE);
				txt_ageinyrmonthstxt.setVisibility(View.VISIBLE);				
			}
		});
        
        // Switching to kg converts a value entered in lbs, rounded to two decimals. For example,
        // 22 lbs × 0.453592 is 9.979024, shown as 9.98. With an empty or malformed field, only the
        // unit flag changes.
        OnClickListener radio_listener1 = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The pattern accepts digits with an optional point and fraction, or a point
				// followed by digits: "12", "12.", "12.5" and ".5" match, while "", "-3" and "1e2"
				// do not. So Double.parseDouble is only reached with text the pattern accepted.
				if(fullstop(txt_weightingk).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	    			double convertkg;
	    			double num1 = Double.parseDouble(fullstop(txt_weightingk));
	    			// The unit held before the click decides the branch: from "lbs" the value is
	    			// multiplied by 0.453592, and from "kg" it is kept. A KG click on a kg value
	    			// therefore only rounds it, e.g. 9.987 becomes 9.99.
	    			if(weight_unttxt.equals("lbs")){
	    				convertkg = num1 * 0.453592;
	    			}else{
	    				convertkg = num1;
	    			}
	    			double rounded_ibs_wt = roundnum(convertkg,2);
	    			// The field gets the rounded double's string, so a whole result shows with one
	    			// decimal, e.g. 10.0 shows as "10.0".
	    			txt_weightingk.setText(""+String.valueOf(rounded_ibs_wt));
	    		}
	    		
	    		// Set after the conversion, so the unit check above sees the unit the field held
	    		// before this click.
	    		weight_unttxt = "kg";
			}
		};
		radioKG.setOnClickListener(radio_listener1);
        
		// Mirror of the KG listener: from "kg" the value is divided by 0.453592, e.g. 10 kg gives
		// 22.046226..., which is rounded and shown as 22.05. From "lbs" it is only rounded. A
		// blank or malformed field changes only the unit flag, which is set after the conversion.
		OnClickListener radio_listener2 = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(fullstop(txt_weightingk).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
	    			double convertibs;
	    			double num2 = Double.parseDouble(fullstop(txt_weightingk));
	    			if(weight_unttxt.equals("kg")){
	    				convertibs = num2 / 0.453592;
	    			}else{
	    				convertibs = num2;
	    			}
	    			double rounded_ibs_wt = roundnum(convertibs,2);
	    			txt_weightingk.setText(""+String.valueOf(rounded_ibs_wt));
	    		}
				weight_unttxt = "lbs";
			}
		};
		radioLB.setOnClickListener(radio_listener2);
		
		
		   
		// Checks the age, then the age limits, then the weight, each failure showing a centered
		// toast and stopping there. Only when all checks pass does it convert the weight, draw the
		// chart and write the centile result.
		btnenter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A blank years or months field becomes "0", so an age can be given in either
				// field alone. For example, 3 years with blank months counts as 36 months. Both
				// blank asks for the age.
				boolean noAge = fullstop(txt_ageinyrmon).matches("") && fullstop(txt_ageinyrmonths).matches("");
				// noAge is taken before either field is filled, so filling one field with "0"
				// cannot hide that both were blank.
				if(!noAge && fullstop(txt_ageinyrmon).matches("")){
					txt_ageinyrmon.setText("0");
				} 
				if(!noAge && fullstop(txt_ageinyrmonths).matches("")){
					txt_ageinyrmonths.setText("0");
				}
				
				  int ageyrcalvalidate = 0;
				  int agemoncalvalidate = 0;
				  
				  // Both fields can still be blank here only when noAge held, because otherwise at
				  // least one of them now has text.
				  if(fullstop(txt_ageinyrmon).matches("") && fullstop(txt_ageinyrmonths).matches("")){
					  
					  Toast toast = Toast.makeText(Weightcalc.this, "Please Enter Age.", Toast.LENGTH_SHORT);
		    		  toast.setGravity(Gravity.CENTER, 0, 0);
		    		  toast.show();
					  
				  }else if(fullstop(txt_ageinyrmon).matches("[0-9]+") && fullstop(txt_ageinyrmonths).matches("[0-9]+")){
					  
					  // Both fields must be plain digits, so "2.5" or "-1" falls through to the
					  // last toast about decimals. They are parsed as doubles but stay whole
					  // numbers, e.g. 3 and 2 give 3.0 and 2.0.
					  double age_yr_mon = Double.parseDouble(fullstop(txt_ageinyrmon));
					  double age_months = Double.parseDouble(fullstop((txt_ageinyrmonths)));		
					  
					  double m_years = age_yr_mon;
					  double m_months = age_months;		
					  int min_limit = 0;
					  int max_limit = 0;
					  double agemonths=0;
					  
					 
				  // All three sets use the same month formula and their own inclusive limits in
				  // months: CDC 0 to 240, IAP 60 to 216, WHO 0 to 60. For example, 3 years and 2
				  // months give 38, which passes CDC and WHO but fails the IAP minimum.
				  if(CalculationType.equals("CDC")){
					  
					// Months =   years + months
					    agemonths = (m_years * 12) + m_months;
						  
						min_limit = 0;
						max_limit = 20 * 12;
					  
				  }else if(CalculationType.equals("IAP")){
					  
					// Months =   years + months
						  agemonths = (m_years * 12) + m_months;
						  
						min_limit = 5 * 12;
						max_limit = 18 * 12;
					  
				  }else if(CalculationType.equals("WHO")){
						
						// Months =   years + months 					
							agemonths = (m_years * 12) + m_months;						
							min_limit = 0;
							max_limit = 5 * 12;
						  
					  }				  
				 
				
				Log.d("min_limit",min_limit +"  ,,  "+agemonths);
				
					// An age equal to the minimum passes; only a strictly smaller one fails.
					// Digit-only fields never give a negative age, so only the IAP minimum of 60
					// can fail here, and integer division turns it into 5 for the message.
					if(agemonths < min_limit){
						
						Log.d("min_limit1",min_limit +"  ,,  "+agemonths);
						
						if(CalculationType.equals("CDC")){
							min_limit =  min_limit/12;
						}else
						   if(CalculationType.equals("IAP")){
							   min_limit =  min_limit/12;
						}else
						  if(CalculationType.equals("WHO")){
							  min_limit =  min_limit/12;
						}
						
						Toast toast = Toast.makeText(Weightcalc.this, "The age should be  "+min_limit+" years or above.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						ageyrcalvalidate = 1;
					}
					
				
				// Likewise only a strictly larger age fails: for CDC, 20 years 0 months (240)
				// passes and 20 years 1 month (241) gets the "20 years or below" toast. The
				// maximum divides evenly into whole years for all three sets, 20, 18 and 5.
				if(agemonths > max_limit){
					if(CalculationType.equals("CDC")){
						max_limit =  max_limit/12;
					}else
					   if(CalculationType.equals("IAP")){
						   max_limit =  max_limit/12;
					}else
					  if(CalculationType.equals("WHO")){
						  max_limit =  max_limit/12;
					}
					Toast toast = Toast.makeText(Weightcalc.this, "The age should be "+max_limit+" years or below.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else{
					agemoncalvalidate = 1;
				}
				// Each flag is set only in the passing branch of its own check, so a failed limit
				// stops here after its toast.
				if(ageyrcalvalidate == 1 && agemoncalvalidate == 1){
				
				if(!fullstop(txt_weightingk).matches("")){
					
					
				
				// Same decimal pattern as the unit listeners, so any text they can convert is also
				// accepted here. An empty field got the weight toast just above, and any other
				// text gets the "Only Numbers" toast.
				if(fullstop(txt_weightingk).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")){
					
					 // The exact == centile checks in the *_Weight_Calculation methods compare the
					 // table values against this number, so it is parsed as a double.
					 double weight = Double.parseDouble(fullstop(txt_weightingk));
					
					// Kg needs no change, and lbs is divided by 2.2, e.g. 22 lbs gives 10.0. If
					// neither radio is checked the number is used as entered. From here on the
					// weight is compared against the table values, which the result text labels as
					// kg.
					if(radioKG.isChecked()){
						
					}else{
						if(radioLB.isChecked()){
							weight = weight / 2.2 ;
						}
					}
					
					String gender="";
					// hide the keyboard after click button
					InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE );
					imm.hideSoftInputFromWindow( txt_weightingk.getWindowToken(), 0 );
					
					// Gender comes from the radio pair only; anything other than a checked
					// radioMale counts as "Girl".
					if(radioMale.isChecked()){
						gender="Boy";
					}else{
						gender="Girl";
					}						
					 
					// The chart is drawn before the result is written, and the X value passed
					// differs by set: CDC gets months, IAP rounded years, WHO months times 30. In
					// each case it is the same number that set's lookup method uses as its age
					// key.
					if(CalculationType.equals("CDC")){
					 
					 	DrawChart(weight, agemonths);
						
						
						}else
						   if(CalculationType.equals("IAP")){
								// Adding the whole months to a fixed date and taking the Period
								// splits them into whole years and leftover months, e.g. 94 months
								// gives 7 years and 10 months. This repeats
								// IAP_Weight_Calculation's rounding, so the point is placed at the
								// same age the row lookup uses before clamping.
								org.joda.time.LocalDate date1 = new org.joda.time.LocalDate(2000, 1, 1);
								org.joda.time.LocalDate date2 = new org.joda.time.LocalDate(2000, 1, 1).plusMonths((int) agemonths);
								
								
								Period period = new Period(date1, date2);
								
								int yearsBetween = period.getYears();
								int monthsBetween = period.getMonths();
								
								// Turns the whole years into a double through its string, e.g. 7
								// becomes 7.0, so the half-year steps can be added to it.
								Double tempagenum = Double.parseDouble(String.valueOf(yearsBetween));
								
								// round the age to the nearest half year
								if(monthsBetween >= 4 && monthsBetween <= 9){
									tempagenum = tempagenum + 0.5;
								}
								// Months 10 and 11 round up to the next whole year; months 0 to 3
								// leave the years unchanged. For example, 7 years 10 months plots
								// at 8.0.
								if(monthsBetween > 9){
									tempagenum = tempagenum + 1 ;
								}		
								
								DrawChart(weight, tempagenum);
								
						}else
						  if(CalculationType.equals("WHO")){			  
							    
							 	// For example, 14 months is drawn at 420.0, the same number
							 	// WHO_Weight_Calculation passes to its lookup.
							 	DrawChart(weight, agemonths * 30.0);							
						}
					
					// Each method opens its own database connection and writes straight into
					// weightresult. The months value is passed so the method can decide whether
					// the age label shows months.
					if(CalculationType.equals("CDC")){
						CDC_Weight_Calculation(agemonths, gender, weight, weightresult, age_yr_mon, age_months);
						}else
						   if(CalculationType.equals("IAP")){
							   IAP_Weight_Calculation(agemonths, gender, weight, weightresult, age_yr_mon, age_months);
						}else
						  if(CalculationType.equals("WHO")){
							  WHO_Weight_Calculation(agemonths, gender, weight, weightresult, age_yr_mon, age_months);
						}
				}else{
					Toast toast = Toast.makeText(Weightcalc.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
	    			toast.setGravity(Gravity.CENTER, 0, 0);
	    			toast.show();
					
				}
				}else{	
					Toast toast = Toast.makeText(Weightcalc.this, "Please Enter Weight.", Toast.LENGTH_SHORT);
	    			toast.setGravity(Gravity.CENTER, 0, 0);
	    			toast.show();
				}
			}
				
			}else{
				
	    			// Reached when either age field holds anything other than digits after blank
	    			// fields were replaced with "0".
	    			Toast toast = Toast.makeText(Weightcalc.this, "Only Numbers are allowed. Decimal values are not allowed.", Toast.LENGTH_SHORT);
	    			toast.setGravity(Gravity.CENTER, 0, 0);
	    			toast.show();
			}
		}
	});

		 // Attaching comes last, after every listener is set and the first chart is drawn. Index 0
		 // places it before any existing children of content.
		 content = (FrameLayout)findViewById(R.id.content);
		 content.addView(rootView,0);
				
	}

	/**
	 * Hides the inherited search item when the launching intent carries the extra "frmsrch" equal
	 * to "y". A missing bundle or extra leaves it visible. Returning true lets the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			String frmsrch = extras.getString("frmsrch");
			if(frmsrch!=null)
			{
				if(frmsrch.equals("y"))menuSearch.setVisible(false);
			}
		}
		
		return true;
	}
	
	/**
	 * Handles each known item here and returns false for every item, including the ones it
	 * handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			// Sends the two share strings as plain text through the system chooser titled "Share
			// This".
			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			shareintent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			shareintent.setType("text/plain");
			startActivity(Intent.createChooser(shareintent,"Share This"));
			break;
		case R.id.action_about:
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			break;
		case R.id.action_settings:
			Intent settings = new Intent(this, Settings.class);
			startActivity(settings);
			break;
		case R.id.action_send_feedback:
			// PostFeedback receives its title through the "title" extra.
			Bundle data = new Bundle();
			data.putString("title", "Send Feedback");
			Intent feedback = new Intent(Weightcalc.this, PostFeedback.class);
			feedback.putExtras(data);
			startActivity(feedback);			
			break;
		case R.id.action_rate:
			// The store link is built from this app's package name. Without a connected network
			// only a toast is shown and nothing is started.
			if (isNetworkAvailable()) {
				Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ this.getPackageName()));
				MainActivity.startLink(this, intent1);
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}

		return false;
	}
	
	/**
	 * True only when an active network exists and is connected. It does not check that the network
	 * can reach the internet.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
    /**
     * Scales by 10 to the power place, rounds to the nearest whole number with Math.round and
     * scales back. For example, 22.046226 with place 2 gives 2204.6226, then 2205, then 22.05.
     * Halves round up, as Math.round does. The result is still a double, so a whole value prints
     * as 10.0.
     */
    public double roundnum(double num, int place){
		double decpl = Math.round(num * Math.pow(10, place)) / Math.pow(10, place);	
		return decpl;
	}
    
    /**
     * Classifies curweight against one CDC row for the gender. Weights below P3 or above P97 are
     * reported first; otherwise the weight is placed in a band between neighbouring centiles, with
     * exact centile matches checked last. The label shows whole years only when the months field
     * was 0, e.g. 3 years 0 months gives "3 Years", while 0 years 38 months gives "3 Years, 2
     * Months".
     */
    public void CDC_Weight_Calculation(double agemonths, String gndrval, double curweight, TextView weight_result, double age_year, double age_months){
    	
    	Log.d("agemonthsgndr", agemonths +"  ,,  "+gndrval);
    	
    	// Adding the months to a fixed date and reading the Period splits them into years and
    	// months, e.g. 38 gives 3 and 2. The int cast drops nothing, because Enter builds
    	// agemonths from whole numbers.
    	org.joda.time.LocalDate date1 = new org.joda.time.LocalDate(2000, 1, 1);
		org.joda.time.LocalDate date2 = new org.joda.time.LocalDate(2000, 1, 1).plusMonths((int) agemonths);
		Period period = new Period(date1, date2);
		String yrmonageval = "";
		if(age_months == 0){
			yrmonageval = period.getYears() + " Years" ;
		}else{
			yrmonageval = period.getYears() + " Years, " + period.getMonths() +" Months";
		}	
		
		// Opens its own connection, which is closed at the end together with both cursors.
		GrowthCalc19_DB_Adapter growthcalcdb = new GrowthCalc19_DB_Adapter(Weightcalc.this);
		growthcalcdb.Open();
		
		// Check the Max and Min Value.
		Cursor Cur_upto2yr_min_max = growthcalcdb.fetchCDCWeightMinMaxDatas();
	    
		// Columns 0 and 1 of the min-max cursor; DrawCDCChart uses the same pair as its X-axis
		// bounds.
		Double upto2yr_min_val = Cur_upto2yr_min_max.getDouble(0);
		Double upto2yr_max_val = Cur_upto2yr_min_max.getDouble(1);
		
		Double Age_Month_Val = agemonths;
		
		Cursor ValCursor;
    	// An age equal to either value is looked up by that single age. Any other age passes
    	// itself and itself plus one as strings, e.g. "36.0" and "37.0", with the gender.
    	// Double.equals compares exact values, so 36.0 matches only a stored 36.0.
    	if(Age_Month_Val.equals(upto2yr_min_val) || Age_Month_Val.equals(upto2yr_max_val)){
    		 ValCursor = growthcalcdb.fetchCDCWeightDatas1(String.valueOf(Age_Month_Val),gndrval);
    	}else{	    		
    		 ValCursor = growthcalcdb.fetchCDCWeightDatas(String.valueOf(Age_Month_Val), String.valueOf(Age_Month_Val + 1),gndrval);	    		
    	}	 
    	
    	Log.d("ValCursorCnt",  ValCursor.getCount() + "");
    	
    	// Out-of-range weights are decided first: below P3 reports "Less than 3rd centile", above
    	// P97 "More than 97th centile", and neither case is then checked against the bands. Every
    	// centile cell is read as text, trimmed and parsed again at each use.
    	if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) > curweight || Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) < curweight){
    		
    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) > curweight){		    			
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent Weight: Less than 3rd centile.");
    		}else
    			if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) < curweight){
    				weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent Weight: More than 97th centile.");
    			}
    			
    	}else{
    		
    		// Inside P3 to P97 each band includes its lower centile and excludes its upper one, so
    		// with ascending centiles a weight falls in at most one band. A weight equal to P97
    		// matches no band and is labelled only by the exact checks below.
    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P5")).trim()) > curweight){
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 3rd and 5th centile.");
        	}
		    	
    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P5")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim()) > curweight){
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 5th and 10th centile.");
        	}
		    		
		    	if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim()) > curweight){
		    		weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 10th and 25th centile.");
		    	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 25th and 50th centile.");
		            	}	
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 50th and 75th centile.");
		            	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 75th and 90th centile.");
		            	}		    	
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P95")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 90th and 95th centile.");
		            	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P95")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 95th and 97th centile.");
		            	}	
		    		// Exact matches run after the bands and each one overwrites the text. So a
		    		// weight equal to P50, which first gets "Between 50th and 75th centile", ends
		    		// as "50th centile". The == compares parsed doubles, so a table value of 12.30
		    		// equals an entered 12.3.
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 3rd centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P5")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 5th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 10th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 25th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 50th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 75th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 90th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P95")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 95th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 97th centile.");
		    		}
    			
    	}
		
		ValCursor.close();
		
		Cur_upto2yr_min_max.close();
		 // close the connection
		 growthcalcdb.close();
    }
    
    /**
     * Same classification as the CDC method, against an IAP row chosen by the age rounded to the
     * half year and clamped to the table's age range. IAP rows have no P5 or P95, so the bands run
     * 3 to 10, 10 to 25, 25 to 50, 50 to 75, 75 to 90 and 90 to 97, and the exact checks cover
     * those seven centiles.
     */
    public void IAP_Weight_Calculation(double agemonths, String gndrval, double curweight, TextView weight_result, double age_year, double age_months){
    	
    	Log.d("agemonthsgndr", agemonths +"  ,,  "+gndrval);
    	
    	org.joda.time.LocalDate date1 = new org.joda.time.LocalDate(2000, 1, 1);
		org.joda.time.LocalDate date2 = new org.joda.time.LocalDate(2000, 1, 1).plusMonths((int) agemonths);
		Period period = new Period(date1, date2);
		String yrmonageval = "";
		if(age_months == 0){
			yrmonageval = period.getYears() + " Years" ;
		}else{
			yrmonageval = period.getYears() + " Years, " + period.getMonths() +" Months";
		}	

		// period1 spans the same months as period, and its years and months feed the rounding
		// below: 5 years 3 months stays 5.0, 5 years 4 months becomes 5.5, and 5 years 10 months
		// becomes 6.0.
		org.joda.time.LocalDate date3 = new org.joda.time.LocalDate(2000, 1, 1);
		org.joda.time.LocalDate date4 = new org.joda.time.LocalDate(2000, 1, 1).plusMonths((int) agemonths);
		
		Period period1 = new Period(date3, date4);
		
		Log.d("year & mon val","yearsBetween:" + period1.getYears() + " :: monthsBetween:" + period1.getMonths());
		
		int yearsBetween = period1.getYears();
		int monthsBetween = period1.getMonths();
		
		Double tempagenum = Double.parseDouble(String.valueOf(yearsBetween));
		
		// round the age to the nearest half year
		if(monthsBetween >= 4 && monthsBetween <= 9){
			tempagenum = tempagenum + 0.5;
		}
		if(monthsBetween > 9){
			tempagenum = tempagenum + 1 ;
		}		
		GrowthCalc19_DB_Adapter growthcalcdb = new GrowthCalc19_DB_Adapter(Weightcalc.this);
		growthcalcdb.Open();
		
		// Check the Max and Min Value.
		Cursor Cur_upto2yr_min_max = growthcalcdb.fetchIAPWeightMinMaxDatas();
	    
		// These two values are compared against the rounded age, and DrawIAPChart uses the same
		// pair as its X-axis bounds.
		Double upto2yr_min_val = Cur_upto2yr_min_max.getDouble(0);
		Double upto2yr_max_val = Cur_upto2yr_min_max.getDouble(1);
		
		 Cursor ValCursor;
		// The rounded age is clamped to the two values before the lookup, so an age below or above
		// them uses the row at that end. The key is the double's string, e.g. "7.5" or "8.0".
		if(tempagenum < upto2yr_min_val){
			
			 ValCursor = growthcalcdb.fetchIAPWeightDatas1(String.valueOf(upto2yr_min_val), gndrval);
			 
		}else
		if(tempagenum > upto2yr_max_val){	    		
    		 ValCursor = growthcalcdb.fetchIAPWeightDatas1(String.valueOf(upto2yr_max_val), gndrval);	    		 
		}else{
			 ValCursor = growthcalcdb.fetchIAPWeightDatas1(String.valueOf(tempagenum), gndrval);
		}	
		    		
    	
    	Log.d("ValCursorCnt","" + ValCursor.getCount());
    	
    	// As in the CDC method, below P3 or above P97 is decided first and skips the bands.
    	if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) > curweight || Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) < curweight){
    		
    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) > curweight){		    			
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent Weight: Less than 3rd centile.");
    		}else
    			if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) < curweight){
    				weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent Weight: More than 97th centile.");
    			}
    			
    	}else{
    		
    		// Each band includes its lower centile; with no P5 column, the lowest band runs from
    		// P3 up to P10.
    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim()) > curweight){
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 3rd and 10th centile.");
        	}
		    	
    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim()) > curweight){
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 10th and 25th centile.");
        	}
					    		
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim()) > curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 25th and 50th centile.");
	            	}	
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim()) > curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 50th and 75th centile.");
	            	}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim()) > curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 75th and 90th centile.");
	            	}		    	
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) > curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 90th and 97th centile.");
	            	}	
	    		// Exact matches come last and overwrite any band text, so a weight equal to P90
	    		// ends as "90th centile" rather than "Between 90th and 97th centile".
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 3rd centile.");
	    		}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 10th centile.");
	    		}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 25th centile.");
	    		}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 50th centile.");
	    		}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 75th centile.");
	    		}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 90th centile.");
	    		}
	    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())==curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 97th centile.");
	    		}
    			
    	}
		
		ValCursor.close();
		
		Cur_upto2yr_min_max.close();
		 // close the connection
		 growthcalcdb.close();
    }
    
/**
 * Same classification against a WHO row, looked up by the months times 30 with no clamping and no
 * min-max cursor. WHO rows add P15 and P85, giving ten bands from P3 to P97 and eleven exact-match
 * checks.
 */
public void WHO_Weight_Calculation(double agemonths, String gndrval, double curweight, TextView weight_result, double age_year, double age_months){
    	
    	Log.d("agemonthsgndr", agemonths +"  ,,  "+gndrval);
    	
    	org.joda.time.LocalDate date1 = new org.joda.time.LocalDate(2000, 1, 1);
		org.joda.time.LocalDate date2 = new org.joda.time.LocalDate(2000, 1, 1).plusMonths((int) agemonths);
		Period period = new Period(date1, date2);
		String yrmonageval = "";
		if(age_months == 0){
			yrmonageval = period.getYears() + " Years" ;
		}else{
			yrmonageval = period.getYears() + " Years, " + period.getMonths() +" Months";
		}	
				
		GrowthCalc19_DB_Adapter growthcalcdb = new GrowthCalc19_DB_Adapter(Weightcalc.this);
		growthcalcdb.Open();
		    	
		    	
		    // The key is the months times 30 as a double's string, e.g. 14 months gives "420.0".
		    // Enter has already limited the age to 0 through 60 months, so the keys run from "0.0"
		    // to "1800.0".
		    Cursor ValCursor = growthcalcdb.fetchWHOWeightDatas(String.valueOf(Double.valueOf(agemonths * 30)), gndrval);			    		
		    	
		
		Log.d("ValCursorCnt",  ValCursor.getCount() + "");
		
		// Out-of-range weights are decided first, then the bands, then the exact matches, which
		// win when a weight equals a centile.
		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) > curweight || Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) < curweight){
			
			if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) > curweight){		    			
				weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent Weight: Less than 3rd centile.");
			}else
				if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) < curweight){
					weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent Weight: More than 97th centile.");
				}
				
		}else{
			
			if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P5")).trim()) > curweight){
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 3rd and 5th centile.");
        	}
		    	
			if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P5")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim()) > curweight){
    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 5rd and 10th centile.");
        	}
		    		
		    	if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P15")).trim()) > curweight){
		    		weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 10th and 15th centile.");
		    	}
		    	if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P15")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim()) > curweight){
	    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 15th and 25th centile.");
	            	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 25th and 50th centile.");
		            	}	
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 50th and 75th centile.");
		            	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P85")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 75th and 85th centile.");
		            	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P85")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 85th and 90th centile.");
		            	}
		    		
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P95")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 90th and 95th centile.");
		            	}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P95")).trim()) <= curweight &&  Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim()) > curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: Between 95th and 97th centile.");
		            	}	
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 3rd centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P5")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 5th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P10")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 10th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P15")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 15th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P25")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 25th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P50")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 50th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P75")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 75th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P85")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 85th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P90")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 90th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P95")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 95th centile.");
		    		}
		    		if(Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())==curweight){
		    			weight_result.setText("Result:\n"+"For age "+yrmonageval+"\nNormal Range: "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P3")).trim())+" to "+Double.parseDouble(ValCursor.getString(ValCursor.getColumnIndex("P97")).trim())+" kg.\nCurrent weight: 97th centile.");
		    		}
			
		}
		
		// Only the row cursor and the connection are closed here, because this method opens no
		// min-max cursor.
		ValCursor.close();
		
		
		 // close the connection
		 growthcalcdb.close();
}
    
    // Draw Graph Start
    	
    public void DrawChart(Double weightval, Double agemonthsval){
    	
		// Dispatches on CalculationType to one builder. Each builder reads the gender radio and
		// the whole table itself, so callers pass only the point. A weight of 0.0 means no point,
		// which is how the listeners and reset draw the empty chart; an entered weight of exactly
		// 0 gives that same empty chart.
		if(CalculationType.equals("CDC")){
			
		 	DrawCDCChart(weightval, agemonthsval);
			
			
			}else
			   if(CalculationType.equals("IAP")){
				   DrawIAPChart(weightval, agemonthsval);
			}else
			  if(CalculationType.equals("WHO")){			  
				    
				 	DrawWHOChart(weightval, agemonthsval);
			}
	
    }
    
    
    /* DrawCDC Chart Start */ 
        
    public void DrawCDCChart(Double weightval, Double agemonthsval){
    	
    	// Builds one line for each of the nine CDC centile columns for the checked gender, using
    	// every row of the full table with Age as X and the centile as Y, then adds the red point
    	// when weightval is not 0.0. The X bounds come from the min-max cursor, and Y is fixed at
    	// 0 to 105.
    	List<Entry> entry_P3 = new ArrayList<Entry>();
        List<Entry> entry_P5 = new ArrayList<Entry>();
        List<Entry> entry_P10 = new ArrayList<Entry>();
        List<Entry> entry_P25 = new ArrayList<Entry>();
        List<Entry> entry_P50 = new ArrayList<Entry>();
        List<Entry> entry_P75 = new ArrayList<Entry>();
        List<Entry> entry_P90 = new ArrayList<Entry>();
        List<Entry> entry_P95 = new ArrayList<Entry>();
        List<Entry> entry_P97 = new ArrayList<Entry>();
        
        
        
        
        String gndrval = "";
		// Reads the gender at draw time, so a redraw after a gender click uses the new table.
		if(((RadioButton) rootView.findViewById(R.id.radioMale)).isChecked()){
			gndrval = "Boy";
		}else{
			gndrval = "Girl";
		}		  
		
		GrowthCalc19_DB_Adapter growthcalcdatabaseobj = new GrowthCalc19_DB_Adapter(Weightcalc.this);
		growthcalcdatabaseobj.Open();
		
		// Returns the rows for the gender. The loop moves to the first row and walks forward
		// exactly getCount() times.
		Cursor Cur_Chart_Datas = growthcalcdatabaseobj.fetchallCDCWeightDatasComplete(gndrval);
        
		// Check the Max and Min Value.
		Cursor Cur_upto2yr_min_max = growthcalcdatabaseobj.fetchCDCWeightMinMaxDatas();
		
		Cur_Chart_Datas.moveToFirst();
        
        
        // Read before the loop because both cursors are closed right after it, before the datasets
        // are built.
        Double beforeages = Cur_upto2yr_min_max.getDouble(0);
        Double afterages = Cur_upto2yr_min_max.getDouble(1);
        
        if (Cur_Chart_Datas != null) {
            
	        for(int i = 0; i < Cur_Chart_Datas.getCount(); i++){
	        	
	        	String curage = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("Age"));
	        	String w_cur_p3 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P3"));
	            String w_cur_p5 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P5"));
	            String w_cur_p10 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P10"));
	            String w_cur_p25 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P25"));
	            String w_cur_p50 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P50"));
	            String w_cur_p75 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P75"));
	            String w_cur_p90 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P90"));
	            String w_cur_p95 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P95"));
	            String w_cur_p97 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P97"));
	            
	            
	            // Each row adds one point to each centile line, at the Age parsed as a float. For
	            // example, an Age of "36" and a P50 of "14.3" give the point (36.0, 14.3).
	            entry_P3.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p3)));
	        	entry_P5.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p5)));
	        	entry_P10.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p10)));
	        	entry_P25.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p25)));
	        	entry_P50.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p50)));
	        	entry_P75.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p75)));
	        	entry_P90.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p90)));
	        	entry_P95.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p95)));
	        	entry_P97.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p97)));
	            	        	
	        	Cur_Chart_Datas.moveToNext();

	        }
        }

		// Cursors and connection close before any chart work; the entries already hold plain
		// floats.
		Cur_Chart_Datas.close();
		Cur_upto2yr_min_max.close();
		growthcalcdatabaseobj.close();
        
        // Colors mirror around the median: P3 and P97 black, P5 and P95 gray, P10 and P90 magenta,
        // P25 and P75 blue, P50 green. The curves draw no circles and no value labels.
        LineDataSet xP3 = new LineDataSet(entry_P3, "P3");
	    xP3.setColors(new int[]{Color.BLACK});
	    xP3.setCircleColor(Color.TRANSPARENT);
	    xP3.setDrawCircles(false);
	    xP3.setDrawValues(false);
        
	    LineDataSet xP5 = new LineDataSet(entry_P5, "P5");
	    xP5.setColors(new int[]{Color.GRAY});
	    xP5.setCircleColor(Color.TRANSPARENT);
	    xP5.setDrawCircles(false);
	    xP5.setDrawValues(false);
        
	    LineDataSet xP10 = new LineDataSet(entry_P10, "P10");
	    xP10.setColors(new int[]{Color.MAGENTA});
	    xP10.setCircleColor(Color.TRANSPARENT);
	    xP10.setDrawCircles(false);
	    xP10.setDrawValues(false);
        
	    LineDataSet xP25 = new LineDataSet(entry_P25, "P25");
	    xP25.setColors(new int[]{Color.BLUE});
	    xP25.setCircleColor(Color.TRANSPARENT);
	    xP25.setDrawCircles(false);
	    xP25.setDrawValues(false);
        
	    LineDataSet xP50 = new LineDataSet(entry_P50, "P50");
	    xP50.setColors(new int[]{Color.GREEN});
	    xP50.setCircleColor(Color.TRANSPARENT);
	    xP50.setDrawCircles(false);
	    xP50.setDrawValues(false);
        
	    LineDataSet xP75 = new LineDataSet(entry_P75, "P75");
	    xP75.setColors(new int[]{Color.BLUE});
	    xP75.setCircleColor(Color.TRANSPARENT);
	    xP75.setDrawCircles(false);
	    xP75.setDrawValues(false);
        
	    LineDataSet xP90 = new LineDataSet(entry_P90, "P90");
	    xP90.setColors(new int[]{Color.MAGENTA});
	    xP90.setCircleColor(Color.TRANSPARENT);
	    xP90.setDrawCircles(false);
	    xP90.setDrawValues(false);
        
	    LineDataSet xP95 = new LineDataSet(entry_P95, "P95");
	    xP95.setColors(new int[]{Color.GRAY});
	    xP95.setCircleColor(Color.TRANSPARENT);
	    xP95.setDrawCircles(false);
	    xP95.setDrawValues(false);
        
	    LineDataSet xP97 = new LineDataSet(entry_P97, "P97");
	    xP97.setColors(new int[]{Color.BLACK});
	    xP97.setCircleColor(Color.TRANSPARENT);
	    xP97.setDrawCircles(false);
	    xP97.setDrawValues(false);
	    
	        
	    // The add order here is the legend order, lowest centile first, with "Your Value" last
	    // when it is present.
	    List<ILineDataSet> dataSets = new ArrayList<>();
	    dataSets.add(xP3); 
	    dataSets.add(xP5);
	    dataSets.add(xP10);
	    dataSets.add(xP25);
	    dataSets.add(xP50);
	    dataSets.add(xP75);
	    dataSets.add(xP90);
	    dataSets.add(xP95);
	    dataSets.add(xP97);	   
	    
	    // Double.equals against 0.0: any other weight adds a one-entry dataset on the left axis,
	    // drawn as a single red circle with its value.
	    if(!weightval.equals(Double.valueOf(0.0))){	    
	        
	        List<Entry> entry_yourV = new ArrayList<Entry>();
	    	
	    	// Each double is narrowed through String.valueOf and Float.parseFloat, e.g. 38.0
	    	// becomes 38.0f.
	    	entry_yourV.add(new Entry(Float.parseFloat(String.valueOf(agemonthsval)), Float.parseFloat(String.valueOf(weightval))));
	        
	        LineDataSet xyourV = new LineDataSet(entry_yourV, "Your Value");
	        xyourV.setAxisDependency(YAxis.AxisDependency.LEFT);
	        xyourV.setColors(new int[]{Color.RED});
	        xyourV.setCircleColor(Color.RED);
	        xyourV.setDrawCircles(true);
	        xyourV.setDrawValues(true);
	        
	        dataSets.add(xyourV);
		
	    }
	    
	    LineData data = new LineData(dataSets);
	    // setData replaces all datasets from the previous draw, so switching the set or gender
	    // leaves no old curves behind.
	    linechart.setData(data);
	    linechart.animateY(20);
	    linechart.setScaleEnabled(false);
	    linechart.getLegend().setWordWrapEnabled(true);
	    
	   
	    
	    // X bounds come from the min-max values read before the cursors closed. setLabelCount(10,
	    // true) forces exactly ten evenly spaced labels on each axis.
	    linechart.getXAxis().setAxisMinimum(Float.parseFloat(String.valueOf(beforeages)));
 	   	linechart.getXAxis().setAxisMaximum(Float.parseFloat(String.valueOf(afterages)));
         XAxis xAxis = linechart.getXAxis();
         xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
         xAxis.setLabelCount(10,true);
          
        
     	YAxis yAxis = linechart.getAxisLeft();
     	yAxis.setAxisMinimum(0);  
 	   	yAxis.setAxisMaximum(105);
 	   	yAxis.setLabelCount(10,true);
 	   	
 	   	YAxis rightyAxis = linechart.getAxisRight();
 	   	rightyAxis.setAxisMinimum(0);  
 	   	rightyAxis.setAxisMaximum(105);
 	   	rightyAxis.setLabelCount(10,true);
 	   
         Description desc= new Description();
         // The description names the set and the gender, e.g. "CDC - Girl Weight Chart".
         desc.setText("CDC - "+gndrval +" Weight Chart");
         linechart.setDescription(desc);
        
        linechart.invalidate();

    }
        
    /* DrawWHO Chart Start */ 
        
    public void DrawWHOChart(Double weightval, Double agemonthsval){
    	
    	// Same steps as DrawCDCChart with eleven centile lines, adding P15 and P85, and Y fixed at
    	// 0 to 30 on both sides. The red point's X is the months times 30 value passed from Enter,
    	// the same number used for the WHO row lookup.
    	List<Entry> entry_P3 = new ArrayList<Entry>();
        List<Entry> entry_P5 = new ArrayList<Entry>();
        List<Entry> entry_P10 = new ArrayList<Entry>();
        List<Entry> entry_P15 = new ArrayList<Entry>();
        List<Entry> entry_P25 = new ArrayList<Entry>();
        List<Entry> entry_P50 = new ArrayList<Entry>();
        List<Entry> entry_P75 = new ArrayList<Entry>();
        List<Entry> entry_P85 = new ArrayList<Entry>();
        List<Entry> entry_P90 = new ArrayList<Entry>();
        List<Entry> entry_P95 = new ArrayList<Entry>();
        List<Entry> entry_P97 = new ArrayList<Entry>();
        
        
        
        
        String gndrval = "";
		if(((RadioButton) rootView.findViewById(R.id.radioMale)).isChecked()){
			gndrval = "Boy";
		}else{
			gndrval = "Girl";
		}		  
		
		GrowthCalc19_DB_Adapter growthcalcdatabaseobj = new GrowthCalc19_DB_Adapter(Weightcalc.this);
		growthcalcdatabaseobj.Open();
		
		Cursor Cur_Chart_Datas = growthcalcdatabaseobj.fetchallWHOWeightDatasComplete(gndrval);
        
		// Check the Max and Min Value.
		Cursor Cur_upto2yr_min_max = growthcalcdatabaseobj.fetchWHOWeightMinMaxDatas();
		
		Cur_Chart_Datas.moveToFirst();
        
        
        Double beforeages = Cur_upto2yr_min_max.getDouble(0);
        Double afterages = Cur_upto2yr_min_max.getDouble(1);
        
        if (Cur_Chart_Datas != null) {
            
	        for(int i = 0; i < Cur_Chart_Datas.getCount(); i++){
	        	
	        	String curage = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("Age"));
	        	String w_cur_p3 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P3"));
	            String w_cur_p5 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P5"));
	            String w_cur_p10 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P10"));
	            String w_cur_p15 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P15"));
	            String w_cur_p25 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P25"));
	            String w_cur_p50 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P50"));
	            String w_cur_p75 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P75"));
	            String w_cur_p85 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P85"));
	            String w_cur_p90 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P90"));
	            String w_cur_p95 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P95"));
	            String w_cur_p97 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P97"));
	            
	            
	            entry_P3.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p3)));
	        	entry_P5.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p5)));
	        	entry_P10.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p10)));
	        	entry_P15.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p15)));
	        	entry_P25.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p25)));
	        	entry_P50.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p50)));
	        	entry_P75.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p75)));
	        	entry_P85.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p85)));
	        	entry_P90.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p90)));
	        	entry_P95.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p95)));
	        	entry_P97.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p97)));
	            	        	
	        	Cur_Chart_Datas.moveToNext();

	        }
	        
        }

		Cur_Chart_Datas.close();
		Cur_upto2yr_min_max.close();
		growthcalcdatabaseobj.close();
        
        LineDataSet xP3 = new LineDataSet(entry_P3, "P3");
	    xP3.setColors(new int[]{Color.BLACK});
	    xP3.setCircleColor(Color.TRANSPARENT);
	    xP3.setDrawCircles(false);
	    xP3.setDrawValues(false);
        
	    LineDataSet xP5 = new LineDataSet(entry_P5, "P5");
	    xP5.setColors(new int[]{Color.GRAY});
	    xP5.setCircleColor(Color.TRANSPARENT);
	    xP5.setDrawCircles(false);
	    xP5.setDrawValues(false);
        
	    LineDataSet xP10 = new LineDataSet(entry_P10, "P10");
	    xP10.setColors(new int[]{Color.MAGENTA});
	    xP10.setCircleColor(Color.TRANSPARENT);
	    xP10.setDrawCircles(false);
	    xP10.setDrawValues(false);
	    
	    // Colors again mirror around P50, here with P15 and P85 blue and P25 and P75 cyan.
	    LineDataSet xP15 = new LineDataSet(entry_P15, "P15");
	    xP15.setColors(new int[]{Color.BLUE});
	    xP15.setCircleColor(Color.TRANSPARENT);
	    xP15.setDrawCircles(false);
	    xP15.setDrawValues(false);
        
	    LineDataSet xP25 = new LineDataSet(entry_P25, "P25");
	    xP25.setColors(new int[]{Color.CYAN});
	    xP25.setCircleColor(Color.TRANSPARENT);
	    xP25.setDrawCircles(false);
	    xP25.setDrawValues(false);
        
	    LineDataSet xP50 = new LineDataSet(entry_P50, "P50");
	    xP50.setColors(new int[]{Color.GREEN});
	    xP50.setCircleColor(Color.TRANSPARENT);
	    xP50.setDrawCircles(false);
	    xP50.setDrawValues(false);
        
	    LineDataSet xP75 = new LineDataSet(entry_P75, "P75");
	    xP75.setColors(new int[]{Color.CYAN});
	    xP75.setCircleColor(Color.TRANSPARENT);
	    xP75.setDrawCircles(false);
	    xP75.setDrawValues(false);
	    
	    LineDataSet xP85 = new LineDataSet(entry_P85, "P85");
	    xP85.setColors(new int[]{Color.BLUE});
	    xP85.setCircleColor(Color.TRANSPARENT);
	    xP85.setDrawCircles(false);
	    xP85.setDrawValues(false);
        
	    LineDataSet xP90 = new LineDataSet(entry_P90, "P90");
	    xP90.setColors(new int[]{Color.MAGENTA});
	    xP90.setCircleColor(Color.TRANSPARENT);
	    xP90.setDrawCircles(false);
	    xP90.setDrawValues(false);
        
	    LineDataSet xP95 = new LineDataSet(entry_P95, "P95");
	    xP95.setColors(new int[]{Color.GRAY});
	    xP95.setCircleColor(Color.TRANSPARENT);
	    xP95.setDrawCircles(false);
	    xP95.setDrawValues(false);
        
	    LineDataSet xP97 = new LineDataSet(entry_P97, "P97");
	    xP97.setColors(new int[]{Color.BLACK});
	    xP97.setCircleColor(Color.TRANSPARENT);
	    xP97.setDrawCircles(false);
	    xP97.setDrawValues(false);
	    
	        
	    List<ILineDataSet> dataSets = new ArrayList<>();
	    dataSets.add(xP3); 
	    dataSets.add(xP5);
	    dataSets.add(xP10);
	    dataSets.add(xP15);
	    dataSets.add(xP25);
	    dataSets.add(xP50);
	    dataSets.add(xP75);
	    dataSets.add(xP85);
	    dataSets.add(xP90);
	    dataSets.add(xP95);
	    dataSets.add(xP97);	   
	    
	    if(!weightval.equals(Double.valueOf(0.0))){	    
	        
	        List<Entry> entry_yourV = new ArrayList<Entry>();
	    	
	    	entry_yourV.add(new Entry(Float.parseFloat(String.valueOf(agemonthsval)), Float.parseFloat(String.valueOf(weightval))));
	        
	        LineDataSet xyourV = new LineDataSet(entry_yourV, "Your Value");
	        xyourV.setAxisDependency(YAxis.AxisDependency.LEFT);
	        xyourV.setColors(new int[]{Color.RED});
	        xyourV.setCircleColor(Color.RED);
	        xyourV.setDrawCircles(true);
	        xyourV.setDrawValues(true);
	        
	        dataSets.add(xyourV);
		
	    }
	    
	    LineData data = new LineData(dataSets);
	    linechart.setData(data);
	    linechart.animateY(20);
	    linechart.setScaleEnabled(false);
	    linechart.getLegend().setWordWrapEnabled(true);    
	   
	    
	    linechart.getXAxis().setAxisMinimum(Float.parseFloat(String.valueOf(beforeages)));
 	   	linechart.getXAxis().setAxisMaximum(Float.parseFloat(String.valueOf(afterages)));
        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10,true);
         
       
    	YAxis yAxis = linechart.getAxisLeft();
    	yAxis.setAxisMinimum(0);  
	   	yAxis.setAxisMaximum(30);
	   	yAxis.setLabelCount(10,true);
	   	
	   	YAxis rightyAxis = linechart.getAxisRight();
	   	rightyAxis.setAxisMinimum(0);  
	   	rightyAxis.setAxisMaximum(30);
	   	rightyAxis.setLabelCount(10,true);
	   
        Description desc= new Description();
        desc.setText("WHO - "+gndrval +" Weight Chart");
        linechart.setDescription(desc);
       
        linechart.invalidate();

    }
        
    // DRAW IAP Chart start
    public void DrawIAPChart(Double weightval, Double agemonthsval){
    	
    	// Same steps with seven centile lines, no P5 or P95, and Y fixed at 10 to 90 on both
    	// sides. Enter passes the age here as rounded years, e.g. 8.0 for 7 years 10 months, so
    	// the point shares the X value used for the IAP row lookup.
    	List<Entry> entry_P3 = new ArrayList<Entry>();        
        List<Entry> entry_P10 = new ArrayList<Entry>();
        List<Entry> entry_P25 = new ArrayList<Entry>();
        List<Entry> entry_P50 = new ArrayList<Entry>();
        List<Entry> entry_P75 = new ArrayList<Entry>();
        List<Entry> entry_P90 = new ArrayList<Entry>();
        List<Entry> entry_P97 = new ArrayList<Entry>();
          
        
        String gndrval = "";
		if(((RadioButton) rootView.findViewById(R.id.radioMale)).isChecked()){
			gndrval = "Boy";
		}else{
			gndrval = "Girl";
		}		  
		
		GrowthCalc19_DB_Adapter growthcalcdatabaseobj = new GrowthCalc19_DB_Adapter(Weightcalc.this);
		growthcalcdatabaseobj.Open();
		
		Cursor Cur_Chart_Datas = growthcalcdatabaseobj.fetchallIAPWeightDatasComplete(gndrval);
        
		// Check the Max and Min Value.
		Cursor Cur_upto2yr_min_max = growthcalcdatabaseobj.fetchIAPWeightMinMaxDatas();
		
		Cur_Chart_Datas.moveToFirst();
        
        
        Double beforeages = Cur_upto2yr_min_max.getDouble(0);
        Double afterages = Cur_upto2yr_min_max.getDouble(1);
        
        if (Cur_Chart_Datas != null) {
            
	        for(int i = 0; i < Cur_Chart_Datas.getCount(); i++){
	        	
	        	String curage = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("Age"));
	        	String w_cur_p3 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P3"));	            
	            String w_cur_p10 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P10"));
	            String w_cur_p25 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P25"));
	            String w_cur_p50 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P50"));
	            String w_cur_p75 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P75"));
	            String w_cur_p90 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P90"));
	            String w_cur_p97 = Cur_Chart_Datas.getString(Cur_Chart_Datas.getColumnIndex("P97"));	            
	            
	            entry_P3.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p3)));        	
	        	entry_P10.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p10)));
	        	entry_P25.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p25)));
	        	entry_P50.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p50)));
	        	entry_P75.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p75)));
	        	entry_P90.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p90)));
	        	entry_P97.add(new Entry(Float.parseFloat(curage), Float.parseFloat(w_cur_p97)));	            	        	
	        	Cur_Chart_Datas.moveToNext();

	        }
	        
        }

		Cur_Chart_Datas.close();
		Cur_upto2yr_min_max.close();
		growthcalcdatabaseobj.close();
        
        LineDataSet xP3 = new LineDataSet(entry_P3, "P3");
	    xP3.setColors(new int[]{Color.BLACK});
	    xP3.setCircleColor(Color.TRANSPARENT);
	    xP3.setDrawCircles(false);
	    xP3.setDrawValues(false);        
	    
	    // Colors mirror around P50: P3 and P97 black, P10 and P90 gray, P25 and P75 magenta, P50
	    // green.
	    LineDataSet xP10 = new LineDataSet(entry_P10, "P10");
	    xP10.setColors(new int[]{Color.GRAY});
	    xP10.setCircleColor(Color.TRANSPARENT);
	    xP10.setDrawCircles(false);
	    xP10.setDrawValues(false);
        
	    LineDataSet xP25 = new LineDataSet(entry_P25, "P25");
	    xP25.setColors(new int[]{Color.MAGENTA});
	    xP25.setCircleColor(Color.TRANSPARENT);
	    xP25.setDrawCircles(false);
	    xP25.setDrawValues(false);
        
	    LineDataSet xP50 = new LineDataSet(entry_P50, "P50");
	    xP50.setColors(new int[]{Color.GREEN});
	    xP50.setCircleColor(Color.TRANSPARENT);
	    xP50.setDrawCircles(false);
	    xP50.setDrawValues(false);
        
	    LineDataSet xP75 = new LineDataSet(entry_P75, "P75");
	    xP75.setColors(new int[]{Color.MAGENTA});
	    xP75.setCircleColor(Color.TRANSPARENT);
	    xP75.setDrawCircles(false);
	    xP75.setDrawValues(false);	    
        
	    LineDataSet xP90 = new LineDataSet(entry_P90, "P90");
	    xP90.setColors(new int[]{Color.GRAY});
	    xP90.setCircleColor(Color.TRANSPARENT);
	    xP90.setDrawCircles(false);
	    xP90.setDrawValues(false);
        
	    
	    LineDataSet xP97 = new LineDataSet(entry_P97, "P97");
	    xP97.setColors(new int[]{Color.BLACK});
	    xP97.setCircleColor(Color.TRANSPARENT);
	    xP97.setDrawCircles(false);
	    xP97.setDrawValues(false);
	    
	        
	    List<ILineDataSet> dataSets = new ArrayList<>();
	    dataSets.add(xP3); 	   
	    dataSets.add(xP10);
	    dataSets.add(xP25);
	    dataSets.add(xP50);
	    dataSets.add(xP75);
	    dataSets.add(xP90);	   
	    dataSets.add(xP97);	   
	    
	    if(!weightval.equals(Double.valueOf(0.0))){	    
	        
	        List<Entry> entry_yourV = new ArrayList<Entry>();
	    	
	    	entry_yourV.add(new Entry(Float.parseFloat(String.valueOf(agemonthsval)), Float.parseFloat(String.valueOf(weightval))));
	        
	        LineDataSet xyourV = new LineDataSet(entry_yourV, "Your Value");
	        xyourV.setAxisDependency(YAxis.AxisDependency.LEFT);
	        xyourV.setColors(new int[]{Color.RED});
	        xyourV.setCircleColor(Color.RED);
	        xyourV.setDrawCircles(true);
	        xyourV.setDrawValues(true);
	        
	        dataSets.add(xyourV);
		
	    }
	    
	    LineData data = new LineData(dataSets);
	    linechart.setData(data);
	    linechart.animateY(20);
	    linechart.setScaleEnabled(false);
	    linechart.getLegend().setWordWrapEnabled(true);    
	   
	    
	    linechart.getXAxis().setAxisMinimum(Float.parseFloat(String.valueOf(beforeages)));
 	   	linechart.getXAxis().setAxisMaximum(Float.parseFloat(String.valueOf(afterages)));
        XAxis xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(10,true);
         
       
    	YAxis yAxis = linechart.getAxisLeft();
    	yAxis.setAxisMinimum(10);  
	   	yAxis.setAxisMaximum(90);
	   	yAxis.setLabelCount(10,true);
	   	
	   	YAxis rightyAxis = linechart.getAxisRight();
	   	rightyAxis.setAxisMinimum(10);  
	   	rightyAxis.setAxisMaximum(90);
	   	rightyAxis.setLabelCount(10,true);
	   
        Description desc= new Description();
        desc.setText("IAP - "+gndrval +" Weight Chart");
        linechart.setDescription(desc);
        linechart.setHovered(false);
        
        linechart.invalidate();
    }
    
 // Draw Graph End 
}
