/*
 * Computes total blood volume, red cell volume and plasma volume for five patient types chosen by
 * radio button. Four of the types multiply one weight field by a fixed millilitres-per-kilogram
 * factor (100, 85, 75 or 70). The fifth uses a male or female formula built from the cube of the
 * height in metres plus a linear weight term. onCreate inflates the form, hides every input panel
 * and registers all listeners, and the patient group then reveals the panels for one type. The
 * single-weight fields and the height field recompute the result lines while they are edited, and
 * the Calculate button recomputes from whatever is typed. Unit radio groups convert the value
 * already in their field, and that rewrite runs the field's watcher again.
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
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Builds on MainActivity and uses its drawer toggle field, menuRun, setBanner, startLink and
 * menuSearch. It also sits inside the parent's drawer_layout and content views, so it depends on
 * the parent's layout being set before these lookups run.
 */
public class blood_volume_calc extends MainActivity {
	
	/**
	 * Inflated form that every input, panel and result view is looked up from. It is attached to
	 * the parent's content frame only at the end of onCreate.
	 */
	View rootView;
	public static final String TAG = "blood_volume_calc";
	/**
	 * hemato is read by all five patient modes. pnw, tnw, iw and c25w each belong to one
	 * single-weight mode, and height with weight belong to the adult formula.
	 */
	EditText height,hemato,weight,c25w,iw,tnw,pnw;
	Button calculate;
	TextView tw,twtn,twpn,twc25,twi,patient,percent,tg,th,the1;
	/**
	 * Receives a message string in each validation or missing-input branch; some branches also
	 * show it as a toast text.
	 */
	String error;
	/**
	 * Pairing of unit groups to fields: radioweight5 with pnw, radioweight4 with tnw, radioweight3
	 * with iw, radioweight2 with c25w, and radioweight and radioheight with weight and height. The
	 * odd-numbered group ids in the layout are spelled radioweigth.
	 */
	RadioGroup radiogender,radioweight,radioheight,radiopatient,radioweight2,radioweight3,radioweight4,radioweight5;
	RadioButton male,female,radioin,radiocm,neon,infant,childl25,childg25,radiokg,radiokg2,radiokg3,radiokg4,radiokg5,radiolb,radiolb2,radiolb3,radiolb4,radiolb5,pneon;
	RelativeLayout genderpanel,heightpanel,hematopanel,widthpanel,twc25panel,twipanel,twtnpanel,twpnpanel,captionpanel,layout_reference;
	/**
	 * The handler runs the drawable callback's scheduled frames. _oldBackground keeps the last
	 * action bar background so the next transition can start from it.
	 */
	private final Handler handler = new Handler(); private Drawable _oldBackground =null;
	/**
	 * Starts as opaque grey for the first layer of the starting background, and onCreate then
	 * overwrites it with the teal colour.
	 */
	private int _currentColor=0xFF666666;
	/**
	 * result2 holds the total volume or the fill-out message, result3 the red cell volume and
	 * result4 the plasma volume. Many branches look these views up again from rootView, which
	 * yields the same views.
	 */
	TextView result1,result2,result3,result4;
	FrameLayout content;
	
	/**
	 * Callback that routes a drawable's redraw requests to the action bar background and its
	 * animation frames to the handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// postAtTime takes an uptime-based timestamp, which matches the time base that
			// drawables pass when they schedule themselves.
			handler.postAtTime(what, when);
		}
		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	
	/**
	 * Static factory that only calls the no-argument constructor; nothing else is set up until the
	 * system calls onCreate.
	 */
	public static blood_volume_calc newInstance() {
		return new blood_volume_calc();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Opens the adapter, marks the menu entry keyed "C219" with the value "1", then closes it
		// before any UI work. The same key is passed to menuRun when the drawer opens.
		NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
      	db.Open();
       	db.updateNotificationMenuRead("C219", "1");
       	db.close();
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Replaces the parent's toggle so that opening the drawer calls menuRun with mode 3 and
        // this screen's key.
        mDrawerToggle = new ActionBarDrawerToggle (this,mDrawerLayout,R.string.drawer_open,R.string.drawer_close){
        	@Override
    		public void onDrawerOpened(View drawerView) {
    			menuRun(3,"C219", true);
    		}
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator off, the action bar shows the up arrow enabled by
        // setDisplayHomeAsUpEnabled, and that press reaches onOptionsItemSelected as
        // android.R.id.home.
        mDrawerToggle.setDrawerIndicatorEnabled(false); 
        mDrawerToggle.syncState();
        
		// setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
		// the translucent status flag is cleared, so these two flag changes have to come first.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc)); 
      
        // Starting background: the grey colour layered under the actionbar_bottom drawable, which
        // becomes the first frame of the transition.
        final ColorDrawable newBackground = new ColorDrawable(_currentColor);
        Drawable backgroundImg = getResources().getDrawable(R.drawable.actionbar_bottom);
        _oldBackground=new LayerDrawable(new Drawable[]{newBackground,backgroundImg});
        
        // Target background: the same layering with teal in place of grey. _currentColor is
        // overwritten here so later code sees the teal value.
        _currentColor=Color.parseColor("#FF097679"); final ColorDrawable newBackground1 = new ColorDrawable(_currentColor);
		Drawable backgroundImg1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground2=new LayerDrawable(new Drawable[]{newBackground1,backgroundImg1});
		getSupportActionBar().setBackgroundDrawable(newBackground2);
		// Cross-fades from the grey layer to the teal layer over 20 ms. The background set on the
		// line before is replaced at once by this transition drawable.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[]{_oldBackground, newBackground2});
		getSupportActionBar().setBackgroundDrawable(td); td.startTransition(20);
		// Stores the teal layer as the new starting point so that a later transition would fade
		// from teal rather than grey.
		_oldBackground = newBackground2;
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		setBanner("MCI");
		getSupportActionBar().setTitle("Blood Volume Calculation");  
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 
		
		// Inflated with a null parent and attachToRoot false. The view is added to the content
		// frame only after all listeners are wired.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.activity_total_blood_volume, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        
        // Opens CalcRefrence with the calculator title under "calcname" and an HTML page under
        // "reftext" that renders one citation.
        layout_reference.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String StrRef = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" + "<span style=\'font-size:15px;font-weight:bold;\'>Reference</span>" + "<br />" + "<ul style=\'margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;\'><li>Nadler SB, Hidalgo JH, Bloch T. Prediction of blood volume in normal human adults. Surgery. 1962;51(2):224-32. " + "</li></ul>" + "</body></html>";
					Intent refActivity = new Intent(blood_volume_calc.this,CalcRefrence.class);
					refActivity.putExtra("calcname", "Blood Volume Calculation");
					refActivity.putExtra("reftext", StrRef);
					startActivity(refActivity);
				}
			});
        
        // All view lookups must finish before the listener blocks below run, because those
        // listeners dereference these fields.
        height = (EditText) rootView.findViewById(R.id.height);
        hemato = (EditText) rootView.findViewById(R.id.hemato);
        weight = (EditText) rootView.findViewById(R.id.weight);
        c25w = (EditText) rootView.findViewById(R.id.c25w);
        iw = (EditText) rootView.findViewById(R.id.iw);
        tnw = (EditText) rootView.findViewById(R.id.tnw);
        pnw = (EditText) rootView.findViewById(R.id.pnw);
        result1 = (TextView) rootView.findViewById(R.id.result1);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);
        result4 = (TextView) rootView.findViewById(R.id.result4);
        patient = (TextView) rootView.findViewById(R.id.patient);
        tg = (TextView) rootView.findViewById(R.id.tg);
        th = (TextView) rootView.findViewById(R.id.th);
        the1 = (TextView) rootView.findViewById(R.id.the1);
        percent = (TextView) rootView.findViewById(R.id.percent);
        tw = (TextView) rootView.findViewById(R.id.tw);
        twc25 = (TextView) rootView.findViewById(R.id.twc25);
        twi = (TextView) rootView.findViewById(R.id.twi);
        twtn = (TextView) rootView.findViewById(R.id.twtn);
        twpn = (TextView) rootView.findViewById(R.id.twpn);
        calculate = (Button) rootView.findViewById(R.id.calculate);
        radiopatient = (RadioGroup) rootView.findViewById(R.id.radiopatient);
        radiogender = (RadioGroup) rootView.findViewById(R.id.radiogender);
        radioheight = (RadioGroup) rootView.findViewById(R.id.radioheight);
        radioweight = (RadioGroup) rootView.findViewById(R.id.radioweight);
        radioweight2 = (RadioGroup) rootView.findViewById(R.id.radioweigth2);
        radioweight3 = (RadioGroup) rootView.findViewById(R.id.radioweigth3);
        radioweight4 = (RadioGroup) rootView.findViewById(R.id.radioweigth4);
        radioweight5 = (RadioGroup) rootView.findViewById(R.id.radioweigth5);
        pneon = (RadioButton) rootView.findViewById(R.id.pneon);
        neon = (RadioButton) rootView.findViewById(R.id.neon);
        infant = (RadioButton) rootView.findViewById(R.id.infant);
        childl25 = (RadioButton) rootView.findViewById(R.id.childl25);
        childg25 = (RadioButton) rootView.findViewById(R.id.childg25);
        male = (RadioButton) rootView.findViewById(R.id.male);
        female = (RadioButton) rootView.findViewById(R.id.female);
        radioin = (RadioButton) rootView.findViewById(R.id.radioin);
        radiocm = (RadioButton) rootView.findViewById(R.id.radiocm);
        radiokg = (RadioButton) rootView.findViewById(R.id.radiokg);
        radiolb = (RadioButton) rootView.findViewById(R.id.radiolb);
        radiokg2 = (RadioButton) rootView.findViewById(R.id.radiokg2);
        radiolb2 = (RadioButton) rootView.findViewById(R.id.radiolb2);
        radiokg3 = (RadioButton) rootView.findViewById(R.id.radiokg3);
        radiolb3 = (RadioButton) rootView.findViewById(R.id.radiolb3);
        radiokg4 = (RadioButton) rootView.findViewById(R.id.radiokg4);
        radiolb4 = (RadioButton) rootView.findViewById(R.id.radiolb4);
        radiokg5 = (RadioButton) rootView.findViewById(R.id.radiokg5);
        radiolb5 = (RadioButton) rootView.findViewById(R.id.radiolb5);
        genderpanel = (RelativeLayout) rootView.findViewById(R.id.genderpanel);
        heightpanel = (RelativeLayout) rootView.findViewById(R.id.heightpanel);
        hematopanel = (RelativeLayout) rootView.findViewById(R.id.hematopanel);
        widthpanel = (RelativeLayout) rootView.findViewById(R.id.widthpanel);
        twc25panel = (RelativeLayout) rootView.findViewById(R.id.twc25panel);
        twipanel = (RelativeLayout) rootView.findViewById(R.id.twipanel);
        twtnpanel = (RelativeLayout) rootView.findViewById(R.id.twtnpanel);
        twpnpanel = (RelativeLayout) rootView.findViewById(R.id.twpnpanel);
        captionpanel = (RelativeLayout) rootView.findViewById(R.id.CaptionPanel);
        
        // Every input panel and the caption start hidden, so nothing but the patient choice is
        // offered until a patient type is checked.
        hematopanel.setVisibility(View.GONE);genderpanel.setVisibility(View.GONE);heightpanel.setVisibility(View.GONE);
        widthpanel.setVisibility(View.GONE);twc25panel.setVisibility(View.GONE);twipanel.setVisibility(View.GONE);
        twtnpanel.setVisibility(View.GONE);twpnpanel.setVisibility(View.GONE);captionpanel.setVisibility(View.GONE);
        
        // Each patient button shows hematopanel, captionpanel and the weight panel of its own mode
        // and hides the others. childg25 instead shows the gender, height and weight panels. The
        // result lines are hidden on every switch so that values from another mode are not left on
        // screen.
        radiopatient.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// These are separate ifs rather than an else chain, but only one button in the
				// group can be checked, so only one block applies.
				if(pneon.isChecked()){
					genderpanel.setVisibility(View.GONE);heightpanel.setVisibility(View.GONE);
					widthpanel.setVisibility(View.GONE);twc25panel.setVisibility(View.GONE);twipanel.setVisibility(View.GONE);
					twtnpanel.setVisibility(View.GONE);
					hematopanel.setVisibility(View.VISIBLE);twpnpanel.setVisibility(View.VISIBLE);captionpanel.setVisibility(View.VISIBLE);
					
					result2.setVisibility(View.GONE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
				}
				if(neon.isChecked()){
					genderpanel.setVisibility(View.GONE);heightpanel.setVisibility(View.GONE);
					widthpanel.setVisibility(View.GONE);twc25panel.setVisibility(View.GONE);twipanel.setVisibility(View.GONE);
					twtnpanel.setVisibility(View.VISIBLE);
					hematopanel.setVisibility(View.VISIBLE);twpnpanel.setVisibility(View.GONE);captionpanel.setVisibility(View.VISIBLE);
					
					result2.setVisibility(View.GONE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
				}
				if(infant.isChecked()){
					genderpanel.setVisibility(View.GONE);heightpanel.setVisibility(View.GONE);
					widthpanel.setVisibility(View.GONE);twc25panel.setVisibility(View.GONE);twipanel.setVisibility(View.VISIBLE);
					twtnpanel.setVisibility(View.GONE);
					hematopanel.setVisibility(View.VISIBLE);twpnpanel.setVisibility(View.GONE);captionpanel.setVisibility(View.VISIBLE);
					
					result2.setVisibility(View.GONE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
				}
				if(childl25.isChecked()){
					genderpanel.setVisibility(View.GONE);heightpanel.setVisibility(View.GONE);
					widthpanel.setVisibility(View.GONE);twc25panel.setVisibility(View.VISIBLE);twipanel.setVisibility(View.GONE);
					twtnpanel.setVisibility(View.GONE);
					hematopanel.setVisibility(View.VISIBLE);twpnpanel.setVisibility(View.GONE);captionpanel.setVisibility(View.VISIBLE);
					
					result2.setVisibility(View.GONE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
				}
				// Only the adult mode shows genderpanel, heightpanel and widthpanel, because it
				// alone uses the height formula.
				if(childg25.isChecked()){
					genderpanel.setVisibility(View.VISIBLE);heightpanel.setVisibility(View.VISIBLE);
					widthpanel.setVisibility(View.VISIBLE);twc25panel.setVisibility(View.GONE);twipanel.setVisibility(View.GONE);
					twtnpanel.setVisibility(View.GONE);
					hematopanel.setVisibility(View.VISIBLE);twpnpanel.setVisibility(View.GONE);captionpanel.setVisibility(View.VISIBLE);
					
					result2.setVisibility(View.GONE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
				}
					
			}
		});
        
        
        // These calls only register listeners, so their order does not matter. Each one must run
        // after the view lookups above.
        calculate();
        common();
        pneon();
        tneon();
        infant();
        childl25();
        childg25();
        
        
        // content is looked up on the activity, not on rootView. The form is inserted as child 0,
        // so it is drawn beneath any later children of the frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
		
	}
	
	/**
	 * Range check for hematocrit only. Typing here never recomputes results; the totals refresh
	 * from the weight or height watchers or from the Calculate button.
	 */
	public void common(){
		hemato.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		// Reads the field directly instead of using s; both hold the same text while
        		// afterTextChanged runs.
        		String h = hemato.getText().toString();
        		if(!h.equals("")){
        			
        			// A lone "." would throw NumberFormatException, but "0." parses to 0.0, which
        			// the zero check below then clears. Only the local copy is changed, not the
        			// field.
        			if(h.startsWith(".")) h = "0" + h;
        			Double hemat = Double.valueOf(h);
        			
        		// Values above 70 or at or below 0 are rejected, so a value such as 0.5 or exactly
        		// 70 survives even though the message says 1-70.
        		if(hemat>70){
        			Toast.makeText(getApplicationContext(), "Enter Hematocrit value between 1-70.", Toast.LENGTH_SHORT).show();
        			// Clearing the field runs this watcher again with empty text, which takes the
        			// else branch and shows the fill-out message.
        			hemato.setText("");
        		}else if(hemat<=0){
        			Toast.makeText(getApplicationContext(), "Enter Hematocrit value between 1-70.", Toast.LENGTH_SHORT).show();
        			hemato.setText("");
        		}
        		}else{
        			// With hematocrit empty, result2 becomes the message line and the two volume
        			// lines are hidden.
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);
        		result3.setVisibility(View.GONE);
      			  result4.setVisibility(View.GONE);
        		}
        	}
        });
        
        
	}
	
	/**
	 * Wires the mode with 100 mL/kg: a watcher on pnw that validates and recomputes, and a unit
	 * group that converts the typed value. The code treats radiokg5 as ounces (×0.0283495 to kg)
	 * and radiolb5 as grams (÷1000 to kg).
	 */
	public void pneon(){
		pnw.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		
        		String p = pnw.getText().toString();
        		if(!p.equals("")){
        			// Same lone-dot handling as the hematocrit watcher: "." becomes "0.", which
        			// parses as 0.0.
        			if(p.startsWith(".")) p = "0" + p;
        			Double wt = Double.valueOf(p);
        			
        			
        		 // 320 oz and 9071.84 g are the same limit in the two units (320 × 28.3495 =
        		 // 9071.84). A value over the limit is cleared, which runs the watcher again with
        		 // empty text.
        		 if(radiokg5.isChecked() && wt>320){
        			 		error = "Enter weight between 0-320(oz)";
        			 		Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
        			 		pnw.setText("");
        		 }else if(radiolb5.isChecked() && wt>9071.84){
        			 	error = "Enter weight between 0-9072(g)";
 			 			Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
 			 			pnw.setText("");
        		 }else{
		        	 // The second read of pnw returns the unprefixed text, but it is only tested
		        	 // for emptiness. The numeric value already parsed as wt is what the formula
		        	 // uses.
		        	 String hem = hemato.getText().toString();
		 	 		String en = pnw.getText().toString();
		 	 		if(!hem.equals("") && !en.equals("")){
		 	 			result1 = (TextView) findViewById(R.id.result1);
		 	 			result2=(TextView) rootView.findViewById(R.id.result2);
		 			  	result3=(TextView) rootView.findViewById(R.id.result3);
		 			  	result4=(TextView) rootView.findViewById(R.id.result4);
		 	 			
		 	 			// Gram path: grams ÷ 1000 gives kilograms, times 100 gives mL. Example:
		 	 			// 2000 g with hematocrit 45 gives a total of 200.0 mL, RBC of 45 × 200 /
		 	 			// 100 = 90 mL and plasma of 0.55 × 200 = 110 mL.
		 	 			if(radiolb5.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = (Double.valueOf(wt/1000))*100;
		 					// HEMA % 100 leaves any hematocrit below 100 unchanged, so the red
		 					// cell share is hematocrit percent of the total and plasma is the
		 					// remainder.
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		// The total is rounded to two decimals, while the red cell and plasma
		 	 	 	 		// lines are rounded to whole mL. Their sum can therefore differ from
		 	 	 	 		// the shown total by one.
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}else if(radiokg5.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = (Double.valueOf(wt*0.0283495))*100;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}
		 	 			// All three lines are shown even if neither unit button is checked. In
		 	 			// that case they keep their earlier text.
		 	 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 	 		}else{
		        			// Reached when hematocrit is empty but the weight field has text.
		        			error = "Please fill out the required values!";
		        			
		        			result2=(TextView) rootView.findViewById(R.id.result2);
		      			  	result3=(TextView) rootView.findViewById(R.id.result3);
		      			  	result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
		        		}
		        		
		        	
		        	 }
        		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);
        		result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}
        		
        	}
        });
		
		// Converts the pnw value when the unit changes. The button that is checked now tells which
		// unit the old value was in.
		radioweight5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String p = pnw.getText().toString();
				// With nothing typed, only the hint changes to a typical range for the newly
				// checked unit, and clearing the already empty field has no effect.
				if(p.equals("")){
					Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT).show();
					pnw.setText("");
					if(radiolb5.isChecked()){
						pnw.setHint("Norm:600-4,000");
					}else{
						pnw.setHint("Norm:21-160");
					}
				}else{
					// Unlike the watcher, this writes "0"-prefixed text back into the field, so
					// the watcher runs once before the conversion below.
					if(p.startsWith(".")) { p = "0" + p; pnw.setText(p); }
        			Double wt = Double.valueOf(p);
					
					// Switching to grams means the typed value was ounces. Over 320 oz it is
					// cleared, otherwise it is multiplied by 28.35. Example: 10 oz becomes 283.5
					// g.
					if(radiolb5.isChecked() && wt>320){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						pnw.setText("");
						pnw.setHint("Norm:600-4,000");
					}else if(radiolb5.isChecked() && wt<=320){
						double lbPfLExt = wt*28.35;
						Double a = Math.round(lbPfLExt * 100.0) / 100.0;
						// setText runs the pnw watcher, which checks the converted value against
						// the new unit's limit and recomputes the results.
						pnw.setText(a.toString());
					}else if((radiokg5.isChecked() && wt>9071.84)){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						pnw.setText("");
						pnw.setHint("Norm:21-160");
					}else if(radiokg5.isChecked() && wt<=9071.84){
						double LBPrL = wt/28.35;
						Double b = Math.round(LBPrL * 100.0) / 100.0;
						pnw.setText(b.toString());
					}
				}
				
			}
		});
	}
	
	/**
	 * Wires the mode with 85 mL/kg on tnw, using the same unit scheme: radiokg4 takes ounces
	 * (×0.0283495) and radiolb4 takes grams (÷1000).
	 */
	public void tneon(){
		tnw.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		
        		String t = tnw.getText().toString();
        		if(!t.equals("")){
        			if(t.startsWith(".")) t = "0" + t;
        			Double wei = Double.valueOf(t);
        			
        			
        		 // A zero value in either unit is caught here by the "|| wei==0" clause, so it is
        		 // cleared with this branch's message whichever unit is checked.
        		 if((radiokg4.isChecked() && wei>320) || wei==0){
        			 		error = "Enter weight between 0-320(oz)";
        			 		Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
        			 		tnw.setText("");
        		 }else if((radiolb4.isChecked() && wei>9071.84) || wei==0){
        			 	error = "Enter weight between 0-9072(g)";
 			 			Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
 			 			tnw.setText("");
        		 }else{
		        	 String hem = hemato.getText().toString();
		 	 		String en = tnw.getText().toString();
		 	 		if(!hem.equals("") && !en.equals("")){
		 	 			result1 = (TextView) findViewById(R.id.result1);
		 	 			result2=(TextView) rootView.findViewById(R.id.result2);
		 			  	result3=(TextView) rootView.findViewById(R.id.result3);
		 			  	result4=(TextView) rootView.findViewById(R.id.result4);
		 	 			
		 	 			// Example: 3000 g gives 3 × 85 = 255 mL. With hematocrit 50, RBC and
		 	 			// plasma are each 127.5, which Math.round turns into 128 mL for both.
		 	 			if(radiolb4.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = (Double.valueOf(wei/1000))*85;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}else if(radiokg4.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = (Double.valueOf(wei*0.0283495))*85;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}
		 	 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 	 		}else{
		        			error = "Please fill out the required values!";
		        			
		        			result2=(TextView) rootView.findViewById(R.id.result2);
		      			  	result3=(TextView) rootView.findViewById(R.id.result3);
		      			  	result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
		        		}
		        		
		        	
		        	 }
        		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}
        		
        	}
        });
		
		// Same conversion as the pnw group but on tnw: ×28.35 when switching to grams and ÷28.35
		// when switching to ounces, each guarded by the 320 oz / 9071.84 g limit.
		radioweight4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String t = tnw.getText().toString();
				if(t.equals("")){
					Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT).show();
					tnw.setText("");
					if(radiolb4.isChecked()){
						tnw.setHint("Norm:600-4,000");
					}else{
						tnw.setHint("Norm:21-160");
					}
				}else{
					// The rewrite with a leading "0" runs the tnw watcher before the converted
					// value is written.
					if(t.startsWith(".")) { t = "0" + t; tnw.setText(t); }
        			Double wt = Double.valueOf(t);
					
					if(radiolb4.isChecked() && wt>320){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						tnw.setText("");
						tnw.setHint("Norm:600-4,000");
					}else if(radiolb4.isChecked() && wt<=320){
						double lbPfLExt = wt*28.35;
						Double a = Math.round(lbPfLExt * 100.0) / 100.0;
						tnw.setText(a.toString());
					}else if((radiokg4.isChecked() && wt>9071.84)){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						tnw.setText("");
						tnw.setHint("Norm:21-160");
					}else if(radiokg4.isChecked() && wt<=9071.84){
						double LBPrL = wt/28.35;
						Double b = Math.round(LBPrL * 100.0) / 100.0;
						tnw.setText(b.toString());
					}
				}
				
			}
		});
	}
	
	/**
	 * Wires the mode with 75 mL/kg on iw. radiokg3 takes kilograms directly, and radiolb3 takes
	 * pounds, which are divided by 2.2046.
	 */
	public void infant(){
		iw.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		
        		String i = iw.getText().toString();
        		if(!i.equals("")){
        			if(i.startsWith(".")) i = "0" + i;
        			Double wei = Double.valueOf(i);
        			
        			
        		 // The watcher accepts up to 25 kg or 53 lb. Zero is rejected in either unit
        		 // through the first branch.
        		 if((radiokg3.isChecked() && wei>25) || wei==0){
        			 		error = "Enter weight between 0-24(kg)";
        			 		Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
        			 		iw.setText("");
        		 }else if((radiolb3.isChecked() && wei>53) || wei==0){
        			 	error = "Enter weight between 0-53(lbs)";
 			 			Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
 			 			iw.setText("");
        		 }else{
		        	 String hem = hemato.getText().toString();
		 	 		String en = iw.getText().toString();
		 	 		if(!hem.equals("") && !en.equals("")){
		 	 			result1 = (TextView) findViewById(R.id.result1);
		 	 			result2=(TextView) rootView.findViewById(R.id.result2);
		 			  	result3=(TextView) rootView.findViewById(R.id.result3);
		 			  	result4=(TextView) rootView.findViewById(R.id.result4);
		 	 			
		 	 			// Pound path: 17.64 lb ÷ 2.2046 = 8.0015 kg, times 75 gives a total of
		 	 			// 600.11 mL.
		 	 			if(radiolb3.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = (wei/2.2046)*75;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}else if(radiokg3.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = wei*75;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}
		 	 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 	 		}else{
		        			error = "Please fill out the required values!";
		        			
		        			result2=(TextView) rootView.findViewById(R.id.result2);
		      			  	result3=(TextView) rootView.findViewById(R.id.result3);
		      			  	result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
		        		}
		        		
		        	
		        	 }
        		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}
        		
        	}
        });
		
		// Converts iw between units. Switching to pounds multiplies by 2.2046 (10 kg becomes
		// 22.05), and switching to kilograms divides (22.05 becomes 10.0).
		radioweight3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String i = iw.getText().toString();
				if(i.equals("")){
					Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT).show();
					iw.setText("");
					if(radiolb3.isChecked()){
						iw.setHint("Norm:6-20");
					}else{
						iw.setHint("Norm:3-8.5");
					}
				}else{
					if(i.startsWith(".")) { i = "0" + i; iw.setText(i); }
        			Double wt = Double.valueOf(i);
					
					// The 46 kg limit used when switching to pounds matches the 101.4116 lb limit
					// used when switching back, since 46 × 2.2046 = 101.4116.
					if(radiolb3.isChecked() && wt>46){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						iw.setText("");
						iw.setHint("Norm:6-20");
					}else if(radiolb3.isChecked() && wt<=46){
						double lbPfLExt = wt*2.2046;
						Double a = Math.round(lbPfLExt * 100.0) / 100.0;
						iw.setText(a.toString());
					}else if((radiokg3.isChecked() && wt>101.4116)){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						iw.setText("");
						iw.setHint("Norm:3-8.5");
					}else if(radiokg3.isChecked() && wt<=101.4116){
						double LBPrL = wt/2.2046;
						Double b = Math.round(LBPrL * 100.0) / 100.0;
						// setText runs the iw watcher, which applies its own 25 kg / 53 lb limits
						// to the converted value and recomputes.
						iw.setText(b.toString());
					}
				}
			}
		});
	}
	
	/**
	 * Wires the mode with 70 mL/kg on c25w. radiokg2 takes kilograms directly, and radiolb2 takes
	 * pounds, which are divided by 2.2046.
	 */
	public void childl25(){
		c25w.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		
        		String c25 = c25w.getText().toString();
        		if(!c25.equals("")){
        			
        			if(c25.startsWith(".")) c25 = "0" + c25;
        			Double wei = Double.valueOf(c25);
        			
        			
        		 // In kilograms, 25 and above is rejected. In pounds the limit is above 55. Zero
        		 // is rejected in either unit.
        		 if((radiokg2.isChecked() && wei>=25) || wei==0){
        			 		error = "Enter weight between 0-24(kg)";
        			 		Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
        			 		c25w.setText("");
        		 	}else if((radiolb2.isChecked() && wei>55) || wei==0){
        			 	error = "Enter weight between 0-53(lbs)";
 			 			Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
 			 			c25w.setText("");
        		 	}else{
		        	 String hem = hemato.getText().toString();
		 	 		String en = c25w.getText().toString();
		 	 		if(!hem.equals("") && !en.equals("")){
		 	 			result1 = (TextView) findViewById(R.id.result1);
		 	 			result2=(TextView) rootView.findViewById(R.id.result2);
		 			  	result3=(TextView) rootView.findViewById(R.id.result3);
		 			  	result4=(TextView) rootView.findViewById(R.id.result4);
		 	 			
		 	 			if(radiolb2.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = (wei/2.2046)*70;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}else if(radiokg2.isChecked()){
		 	 				Double HEMA = Double.valueOf(hem);
		 	 				Double EN = wei*70;
		 					Double RBCV =(HEMA%100)*EN/100;
		 	 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 	 				
		 	 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 	 			}
		 	 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 	 		}else{
		        			error = "Please fill out the required values!";
		        			
		        			result2=(TextView) rootView.findViewById(R.id.result2);
		      			  	result3=(TextView) rootView.findViewById(R.id.result3);
		      			  	result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
		        		}
		        		
		        	
		        	 }}else{
		        			error = "Please fill out the required values!";
		        			
		        			result2=(TextView) rootView.findViewById(R.id.result2);
		      			  	result3=(TextView) rootView.findViewById(R.id.result3);
		      			  	result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
		        		}
		     
        	}
        });
		
		// Switching to pounds converts the old kilogram value if it is below 25 (20 kg becomes
		// 44.09 lb). Switching to kilograms converts a pound value up to 55 (44.09 becomes 20.0).
		radioweight2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String c = c25w.getText().toString();
				if(c.equals("")){
					Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT).show();
					c25w.setText("");
					if(radiolb2.isChecked()){
						c25w.setHint("Norm:10-55");
					}else{
						c25w.setHint("Norm:4-25");
					}
				}else{
					if(c.startsWith(".")) { c = "0" + c; c25w.setText(c); }
        			Double wt = Double.valueOf(c);
					
					if(radiolb2.isChecked() && wt>=25){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						c25w.setText("");
						c25w.setHint("Norm:4-25");
					}else if(radiolb2.isChecked() && wt<25){
						double lbPfLExt = wt*2.2046;
						Double a = Math.round(lbPfLExt * 100.0) / 100.0;
						c25w.setText(a.toString());
					}else if((radiokg2.isChecked() && wt>55)){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						c25w.setText("");
						c25w.setHint("Norm:10-55");
					}else if(radiokg2.isChecked() && wt<=55){
						double LBPrL = wt/2.2046;
						Double b = Math.round(LBPrL * 100.0) / 100.0;
						c25w.setText(b.toString());
					}
				}
			}
		});
	}
	
	/**
	 * Wires the adult inputs. Only the height watcher recomputes results. The weight watcher just
	 * validates, and the gender and unit groups either show a toast or convert values.
	 */
	public void childg25(){
		
		// Changing sex only shows a toast. The result lines keep the previous sex's figures until
		// height is edited or Calculate is pressed.
		radiogender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(male.isChecked()){
					Toast.makeText(getApplicationContext(), "Male", Toast.LENGTH_SHORT).show();
				}else if(female.isChecked()){
					Toast.makeText(getApplicationContext(), "Female", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		height.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		
        		String h = height.getText().toString();
        		if(!h.equals("")){
        			if(h.startsWith(".")) h = "0" + h;
        			Double hei = Double.valueOf(h);
        			
        			
        		 // The limits are 90 in and 228.6 cm (90 × 2.54), and zero is rejected in either
        		 // unit. A cleared field runs this watcher again and shows the fill-out message.
        		 if((radioin.isChecked() && hei>90) || hei==0){
        			 		error = "Enter height between 1-79(in)";
        			 		Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
        			 		height.setText("");
        		 	}else if((radiocm.isChecked() && hei>228.6) || hei==0){
        			 	error = "Enter height between 1-200(cm)";
 			 			Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
 			 			height.setText("");
        		 	}else{
					
					String hem = hemato.getText().toString();
					String wei = weight.getText().toString();
					String hei1 = height.getText().toString();
			
					// The result needs hematocrit, weight and height. Hematocrit is used as a
					// percent, and the other two are converted inside each unit branch.
					if(!hem.equals("") && !wei.equals("") && !hei1.equals("")){
						Double HEMA = Double.valueOf(hem);
						Double WEI = Double.valueOf(wei);
						Double HEI = Double.valueOf(hei1);
			
						if(male.isChecked()){
							
							// Height in metres (cm ÷ 100 or in × 0.0254) is cubed, and weight in
							// kg (lb × 0.453592) is used linearly, which gives litres. Example: a
							// male at 170 cm and 70 kg gives 0.6041 + 0.3669 × 4.913 + 0.03219 ×
							// 70 = 4.66 L.
							if(radiocm.isChecked() && radiokg.isChecked()){ 
			
								Double TW = 0.6041 + 0.3669 * Math.pow((HEI / 100), 3) + (0.03219 * WEI);
								// UI converts litres to mL for the split. At 4.66 L and hematocrit
								// 45, RBC is 0.45 × 4659.97 = 2097 mL and plasma is 2563 mL.
								// Unlike the child modes, the total is shown in L.
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
			
							} else if(radiocm.isChecked() && radiolb.isChecked()){
			
								Double TW =( 0.6041 + 0.3669 * Math.pow((HEI / 100), 3) + (0.453592 * WEI * 0.03219));
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL"); 
							} else if(radioin.isChecked() && radiokg.isChecked()){
								Double TW =(0.6041 + 0.3669 * Math.pow((HEI * 0.0254), 3) + (0.03219 * WEI));
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
							} else if(radioin.isChecked() && radiolb.isChecked()){
			
								Double TW =(0.6041 + 0.3669 * Math.pow((HEI * 0.0254), 3) + (0.453592 * WEI * 0.03219));
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
			
							}
							
							// If neither unit pair matches, the lines are shown with their earlier
							// text. If neither sex is checked, nothing here changes.
							result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);}else if(female.isChecked()){
			
								if(radiocm.isChecked() && radiokg.isChecked()){
			
								// Female coefficients: a female at 160 cm and 60 kg gives 0.1833 +
								// 0.3561 × 4.096 + 0.03308 × 60 = 3.63 L.
								Double TW = 0.1833 + (0.3561 * Math.pow(HEI/100, 3)) + (0.03308 * WEI);
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
							} else if(radiocm.isChecked() && radiolb.isChecked()){
								Double TW = 0.1833 + (0.3561 * Math.pow(HEI/100, 3)) + (0.453592 * WEI * 0.03308);
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
							} else if(radioin.isChecked() && radiokg.isChecked()){
								Double TW = 0.1833 + (0.3561 * Math.pow(HEI*0.0254, 3)) + (0.03308 * WEI);
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
							} else if(radioin.isChecked() && radiolb.isChecked()){
								Double TW = 0.1833 + (0.3561 * Math.pow(HEI*0.0254, 3)) + (0.453592 * WEI * 0.03308);      
								double UI = 1000 * TW;
								Double EN = HEMA / 100;
								double ratio = Math.round(TW * 100.0) / 100.0;
								result2.setText("Total Blood Volume " + ratio + " L");
			 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
			 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
							}
							result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
			
						}
					}
					else{
						error = "Please fill out the required values!";
        			
						result2=(TextView) rootView.findViewById(R.id.result2);
						result3=(TextView) rootView.findViewById(R.id.result3);
						result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
					}
        		}}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}
        		
        	}
        });
		
		// Converts height when its unit changes. Switching to cm means the value was inches: up to
		// 90 in it is divided by 0.3937, so 70 in becomes 177.8 cm.
		radioheight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String he = height.getText().toString();
				if(he.equals("")){
					Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_LONG).show();
					height.setText("");
					if(radiocm.isChecked()){
						height.setHint("Norm:152-213");
					}else{
						height.setHint("Norm:60-84");
					}
				}else{
					// Here the "0" prefix stays local and is not written back into the field,
					// unlike the weight groups.
					if(he.startsWith(".")) he = "0" + he; 
					Double hei =Double.valueOf(he);
					if(radiocm.isChecked() && hei>90){
						Toast.makeText(getApplicationContext(), "Invalid Height!", Toast.LENGTH_SHORT).show();
						height.setText("");
					}else if(radiocm.isChecked() && hei<=90){
						Double cmPrIn = hei/0.3937;
						Double a = Math.round(cmPrIn * 100.0) / 100.0;
						height.setText(a.toString());
						
					}else if(radioin.isChecked() && hei>228.6){
						Toast.makeText(getApplicationContext(), "Invalid Height!", Toast.LENGTH_SHORT).show();
						height.setText("");
					}else if(radioin.isChecked() && hei<=228.6){
						Double inPcm = hei*0.3937;
						Double b = Math.round(inPcm * 100.0) / 100.0;
						height.setText(b.toString());	
						// The inch button is already checked in this branch, so re-checking it
						// does not fire the group's listener again.
						radioin.setChecked(true);
					}
				}
			}
		});
		

		// Weight only gets a range check here: 272 kg or 599.66 lb (about 272 × 2.2046). A valid
		// weight leaves the results as they were until height changes or Calculate is pressed.
		weight.addTextChangedListener(new TextWatcher() {
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) {
        	}
        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

        	}
        	@Override
        	public void afterTextChanged(Editable s) {
        		
        		String w = weight.getText().toString();
        		if(!w.equals("")){
        			if(w.startsWith(".")) w = "0" + w;
        			Double wei = Double.valueOf(w);
        			
        			
        		 if((radiokg.isChecked() && wei>272) || wei==0){
        			 		error = "Enter weight between 0-271(kg)";
        			 		Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
        			 		weight.setText("");
        		 	}else if((radiolb.isChecked() && wei>599.66) || wei==0){
        			 	error = "Enter weight between 0-598(lbs)";
 			 			Toast.makeText(getApplicationContext(), error+"", Toast.LENGTH_SHORT).show();
 			 			weight.setText("");
        		 	}
        		}else{
		        			error = "Please fill out the required values!";
		        			
		        			result2=(TextView) rootView.findViewById(R.id.result2);
		      			  	result3=(TextView) rootView.findViewById(R.id.result3);
		      			  	result4=(TextView) rootView.findViewById(R.id.result4);
		        		result2.setText("Please fill out the required values");
		        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
		        		}
		     
        	}
        });
		
		// Converts weight between units. Switching to pounds converts a kilogram value up to 272
		// by ×2.2046, and switching to kilograms converts a pound value up to 599.66 by ÷2.2046.
		radioweight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String we = weight.getText().toString();
				if(we.equals("")){
					Toast.makeText(getApplicationContext(), "Enter some value", Toast.LENGTH_SHORT).show();
					weight.setText("");
					if(radiokg.isChecked()){
						weight.setHint("Norm:45-113");
					}else{
						weight.setHint("Norm:100-250");
					}
				}else{
					if(we.startsWith(".")) we = "0" + we; 
					Double wei = Double.valueOf(we);
					
					if(radiolb.isChecked() && wei>272){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						weight.setText("");
					}else if(radiolb.isChecked() && wei<=272){
						double lbPfLExt = wei*2.2046;
						Double a = Math.round(lbPfLExt * 100.0) / 100.0;
						// setText runs the weight watcher, which revalidates the converted value
						// but does not recompute the adult result.
						weight.setText(a.toString());
					}else if((radiokg.isChecked() && wei>599.66)){
						Toast.makeText(getApplicationContext(), "Invalid Weight!", Toast.LENGTH_SHORT).show();
						weight.setText("");
					}else if(radiokg.isChecked() && wei<=599.66){
						double LBPrL = wei/2.2046;
						Double b = Math.round(LBPrL * 100.0) / 100.0;
						weight.setText(b.toString());
					}
				}
			}
		});
	}
	
	/**
	 * The Calculate button recomputes the checked patient mode from the current field text, using
	 * the same formulas as the watchers. It adds no range checks of its own and relies on the
	 * watchers having already cleared out-of-range values.
	 */
	public void calculate(){
		calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	 	 		
				if(pneon.isChecked()){
		 		String hem = hemato.getText().toString();
		 		String en = pnw.getText().toString();
		 		if(!hem.equals("") && !en.equals("")){
		 			// A leading dot is padded on both sides, so ".5" becomes "0.50" and "."
		 			// becomes "0.0". Writing it back runs the field's watcher before the
		 			// calculation below.
		 			if(hem.startsWith(".")){
			 			hem = "0" + hem + "0";
			 			hemato.setText(hem);
			 		}
		 			// Rewriting the weight field runs its watcher, which recomputes the results
		 			// once. The code below then writes the same figures again.
		 			if(en.startsWith(".")){
			 			en = "0" + en + "0";
			 			pnw.setText(en);
			 		}
		 			result1 = (TextView) findViewById(R.id.result1);
		 			result2=(TextView) rootView.findViewById(R.id.result2);
	      			  result3=(TextView) rootView.findViewById(R.id.result3);
	      			  result4=(TextView) rootView.findViewById(R.id.result4);
		 			
		 			if(radiolb5.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				// Gram path, as in the watcher: grams ÷ 1000 × 100. 1500 g gives 150.0 mL.
		 				Double EN = (Double.valueOf((Double.valueOf(en))/1000))*100;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}else if(radiokg5.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				// Ounce path: ounces × 0.0283495 × 100. 50 oz gives 141.75 mL.
		 				Double EN = (Double.valueOf(Double.valueOf(en)*0.0283495))*100;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}
		 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}}else if(neon.isChecked()){
		 		String hem = hemato.getText().toString();
		 		String en = tnw.getText().toString();
		 		if(!hem.equals("") && !en.equals("")){
		 			if(hem.startsWith(".")){
			 			hem = "0" + hem + "0";
			 			hemato.setText(hem);
			 		}
		 			if(en.startsWith(".")){
			 			en = "0" + en + "0";
			 			tnw.setText(en);
			 		}
		 			result1 = (TextView) findViewById(R.id.result1);
		 			result2=(TextView) rootView.findViewById(R.id.result2);
	      			  result3=(TextView) rootView.findViewById(R.id.result3);
	      			  result4=(TextView) rootView.findViewById(R.id.result4);
		 			
		 			if(radiolb4.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				// Mode with 85 mL/kg: 1500 g gives 1.5 × 85 = 127.5 mL.
		 				Double EN = (Double.valueOf((Double.valueOf(en))/1000))*85;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}else if(radiokg4.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				Double EN = (Double.valueOf(Double.valueOf(en)*0.0283495))*85;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}
		 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}	
			}else if(infant.isChecked()){
		 		String hem = hemato.getText().toString();
		 		String en = iw.getText().toString();
		 		if(!hem.equals("") && !en.equals("")){
		 			if(hem.startsWith(".")){
			 			hem = "0" + hem + "0";
			 			hemato.setText(hem);
			 		}
		 			if(en.startsWith(".")){
			 			en = "0" + en + "0";
			 			iw.setText(en);
			 		}
		 			result1 = (TextView) findViewById(R.id.result1);
		 			result2=(TextView) rootView.findViewById(R.id.result2);
	      			  result3=(TextView) rootView.findViewById(R.id.result3);
	      			  result4=(TextView) rootView.findViewById(R.id.result4);
		 			
		 			if(radiolb3.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				// Mode with 75 mL/kg in pounds: 10 lb ÷ 2.2046 × 75 = 340.2 mL.
		 				Double EN = (Double.valueOf(en)/2.2046)*75;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}else if(radiokg3.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				Double EN = Double.valueOf(en)*75;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}
		 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}	
			}else if(childl25.isChecked()){
		 		String hem = hemato.getText().toString();
		 		String en = c25w.getText().toString();
		 		if(!hem.equals("") && !en.equals("")){
		 			if(hem.startsWith(".")){
			 			hem = "0" + hem + "0";
			 			hemato.setText(hem);
			 		}
		 			if(en.startsWith(".")){
			 			en = "0" + en + "0";
			 			c25w.setText(en);
			 		}
		 			result1 = (TextView) findViewById(R.id.result1);
		 			result2=(TextView) rootView.findViewById(R.id.result2);
	      			  result3=(TextView) rootView.findViewById(R.id.result3);
	      			  result4=(TextView) rootView.findViewById(R.id.result4);
		 			
		 			if(radiolb2.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				// Mode with 70 mL/kg in pounds: 30 lb ÷ 2.2046 × 70 = 952.55 mL.
		 				Double EN = (Double.valueOf(en)/2.2046)*70;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}else if(radiokg2.isChecked()){
		 				Double HEMA = Double.valueOf(hem);
		 				Double EN = Double.valueOf(en)*70;
						Double RBCV =(HEMA%100)*EN/100;
		 				Double TBV = ((1.0-(HEMA%100)/100))*EN;
		 				
		 	 	 		double sum1 = Math.round(EN * 100.0) / 100.0;
		 	 	 		result2.setText("Total Blood Volume " + sum1 + " mL");
		 	 	 		result3.setText("RBC Volume " + Math.round(RBCV) + " mL");
		 	 	 		result4.setText("Plasma Volume " + Math.round(TBV) + " mL");
		 			}
		 			result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		 		}else{
        			error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
        		}	
			}else if(childg25.isChecked()){
				String hem = hemato.getText().toString();
				String wei = weight.getText().toString();
				String hei1 = height.getText().toString();
		
				// All three adult fields must be non-empty. If neither sex is checked, the click
				// leaves the result lines unchanged.
				if(!hem.equals("") && !wei.equals("") && !hei1.equals("")){
					if(hem.startsWith(".")){
			 			hem = "0" + hem + "0";
			 			hemato.setText(hem);
			 		}
					if(wei.startsWith(".")){
						wei = "0" + wei + "0";
			 			weight.setText(wei);
			 		}
					if(hei1.startsWith(".")){
						hei1 = "0" + hei1 + "0";
			 			height.setText(hei1);
			 		}
					// Same male formula as the height watcher, so both paths give identical
					// figures for the same inputs.
					if(male.isChecked()){
					Double HEMA = Double.valueOf(hem);
					Double WEI = Double.valueOf(wei);
					Double HEI = Double.valueOf(hei1);
		
					if(radiocm.isChecked() && radiokg.isChecked()){ 
		
						Double TW = 0.6041 + 0.3669 * Math.pow((HEI / 100), 3) + (0.03219 * WEI);
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
		
					} else if(radiocm.isChecked() && radiolb.isChecked()){
		
						Double TW =( 0.6041 + 0.3669 * Math.pow((HEI / 100), 3) + (0.453592 * WEI * 0.03219));
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL"); 
					} else if(radioin.isChecked() && radiokg.isChecked()){
						Double TW =(0.6041 + 0.3669 * Math.pow((HEI * 0.0254), 3) + (0.03219 * WEI));
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
					} else if(radioin.isChecked() && radiolb.isChecked()){
		
						Double TW =(0.6041 + 0.3669 * Math.pow((HEI * 0.0254), 3) + (0.453592 * WEI * 0.03219));
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
		
					}
					result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
		
				} else if(female.isChecked()){
					Double HEMA = Double.valueOf(hem);
					Double WEI = Double.valueOf(wei);
					Double HEI = Double.valueOf(hei1);
		
					if(radiocm.isChecked() && radiokg.isChecked()){
		
					Double TW = 0.1833 + (0.3561 * Math.pow(HEI/100, 3)) + (0.03308 * WEI);
					double UI = 1000 * TW;
					Double EN = HEMA / 100;
					double ratio = Math.round(TW * 100.0) / 100.0;
					result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
					} else if(radiocm.isChecked() && radiolb.isChecked()){
						Double TW = 0.1833 + (0.3561 * Math.pow(HEI/100, 3)) + (0.453592 * WEI * 0.03308);
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
					} else if(radioin.isChecked() && radiokg.isChecked()){
						Double TW = 0.1833 + (0.3561 * Math.pow(HEI*0.0254, 3)) + (0.03308 * WEI);
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
					} else if(radioin.isChecked() && radiolb.isChecked()){
						Double TW = 0.1833 + (0.3561 * Math.pow(HEI*0.0254, 3)) + (0.453592 * WEI * 0.03308);      
						double UI = 1000 * TW;
						Double EN = HEMA / 100;
						double ratio = Math.round(TW * 100.0) / 100.0;
						result2.setText("Total Blood Volume " + ratio + " L");
	 	 	 			result3.setText("RBC Volume " + Math.round(UI*EN) + " mL");
	 	 	 			result4.setText("Plasma Volume " + Math.round(UI*(1-EN)) + " mL");
					}
					result2.setVisibility(View.VISIBLE);result3.setVisibility(View.VISIBLE);result4.setVisibility(View.VISIBLE);
	
				} 
				}
				else{
					// Reached when any of hematocrit, weight or height is empty.
					error = "Please fill out the required values!";
        			
        			result2=(TextView) rootView.findViewById(R.id.result2);
      			  	result3=(TextView) rootView.findViewById(R.id.result3);
      			  	result4=(TextView) rootView.findViewById(R.id.result4);
        		result2.setText("Please fill out the required values");
        		result2.setVisibility(View.VISIBLE);result3.setVisibility(View.GONE);result4.setVisibility(View.GONE);
				}
			}
			}
		});
	}
	
	/**
	 * Always returns false, even for items it handled, so the menu event can still be passed on to
	 * other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {
		
		switch (menuitem.getItemId()) {

		case android.R.id.home:
			// Calls the parent's back handling directly, which skips this class's onBackPressed
			// override; that override only delegates as well.
			super.onBackPressed();
			break;
			
		case R.id.action_share:
            // Sends a plain-text share through the system chooser, with the subject and body taken
            // from string resources.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text) );
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share This"));
			break;
			
		case R.id.action_about:
			Intent about = new Intent(this,About.class);
			startActivity(about);
			
			break;
			
		case R.id.action_settings:
			Intent stntng = new Intent(this,Settings.class);
			startActivity(stntng);
			
			break;
		
		case R.id.action_send_feedback:
            // The feedback screen gets its title through a Bundle under "title".
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(b);
            startActivity(i);
			break;
			
		case R.id.action_rate:
			 // The store link is only opened when a connected network exists. Otherwise a toast is
			 // shown and nothing is launched.
			 if(isNetworkAvailable()){
				 Uri uri = Uri.parse("market://details?id=com.galdalio");
				    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				    MainActivity.startLink(this, goToMarket);
		        }else{
		        	Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		        }
			break;
			
		}
		
		return false;

	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no default network, which the null check
		// below covers.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
	/**
	 * Only delegates, so back behaves exactly as in the parent.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The parent builds the menu first. menuSearch is then hidden when this screen was opened
		// with the extra "frmsrch" equal to "y".
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
        // With no extras, no "frmsrch" key or any other value, the search item is left as the
        // parent set it.
        if(extras !=null)
        {
            String fromSearch = extras.getString("frmsrch");
            if(fromSearch!=null)
           		if(fromSearch.equals("y"))
           			menuSearch.setVisible(false);	 
        }
		// Returning true makes the options menu display.
		return true;
	}
		
			
}
