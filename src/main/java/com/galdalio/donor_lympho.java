/*
 * Runs a calculator screen that estimates a donor lymphocyte infusion volume in litres from
 * recipient weight, CD3+ dose, number of doses, collection efficiency, donor WBC and two
 * lymphocyte percentages. onCreate marks the screen's notification read, styles the status and
 * action bars, inflates the input layout into the inherited content frame and then wires three
 * groups of listeners. radios converts the weight between kg and lb, or reformats the WBC, when a
 * unit changes. textboxes clears any field whose value falls outside its range, and calculate
 * checks all seven inputs on a button press and writes the rounded volume. The widgets and the msg
 * string are shared fields, so a setText in one listener re-runs that field's TextWatcher.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.os.Build;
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
 * Extends MainActivity to reuse its drawer, action bar, menu fields and helpers called here
 * unqualified, such as fullstop, menuRun, setBanner and startLink.
 */
public class donor_lympho  extends MainActivity {
	public static final String TAG = "donor_lympho";
	/**
	 * Returns a plain new object; its view fields stay null because only onCreate binds them.
	 */
	public static donor_lympho newInstance() {
		return new donor_lympho();
	}
	/**
	 * Input fields read by the radio listeners, the watchers and the calculate button; all are
	 * null until onCreate binds them from rootView.
	 */
	EditText infusedose,cd3lymph,totlymph,colleff,wbc,doseno,weight;
	/**
	 * radiokg and radiolb select the weight unit, tentonine and tentothree the WBC unit; the
	 * watchers and the calculation test isChecked on these directly rather than reading the group.
	 */
	RadioGroup radioweight,radiowbc;
	RadioButton radiokg,radiolb,tentonine,tentothree;
	Button calculate;
	/**
	 * result2 receives the volume text; result3 is only made visible alongside it and never gets
	 * text here.
	 */
	TextView result2,result3;
	RelativeLayout layout_reference;
	FrameLayout content;
	View rootView;
	/**
	 * Shared by all watchers; each assigns it just before its toast, so no value carries from one
	 * event to the next.
	 */
	String msg;
	/**
	 * Main-thread handler that drawableCallback uses to run and cancel drawable animation steps.
	 */
	private final Handler handler = new Handler();

	//********************Action bar color change code start*******************//
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first background layer; onCreate then overwrites it with the
	 * final colour before building the second layer.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Forwards redraw requests to the action bar by setting the drawable again, and forwards
	 * scheduling to handler, which posts each step at the uptime passed in as when.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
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

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressLint({ "NewApi", "CutPasteId" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs first so the inherited drawer, action bar and content frame exist before
		// findViewById and getSupportActionBar are used below.
		super.onCreate(savedInstanceState);

		// Opens the notification store, marks entry C218 as read, and closes it again before any
		// view work.
		NotificationsInAppDBAdapter notifications = new NotificationsInAppDBAdapter(this);
		notifications.Open();
		notifications.updateNotificationMenuRead("C218", "1");
		notifications.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Opening the drawer calls menuRun with the same C218 code used for the notification
		// above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C218",true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Hides the drawer indicator; the up arrow enabled later is handled as android.R.id.home
		// in onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// The status bar colour only shows once system bar backgrounds are drawn and translucency
		// is cleared, so both flags change before setStatusBarColor.
		Window window = getWindow();

	// draw the system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

	// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		//Action Bar Custom Transaction
		ColorDrawable colorDrawable;
		LayerDrawable ld;
		TransitionDrawable trans;
		Drawable dw;

		// The first layer stack pairs the starting grey with the bottom gradient and becomes the
		// start of the transition.
		colorDrawable = new ColorDrawable(currentColor);

		//Bottom Gradient Drawable
		dw =getResources().getDrawable(R.drawable.actionbar_bottom);

		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, dw });

		// From here currentColor holds the final colour for the rest of the activity.
		currentColor = Color.parseColor("#FF097679");

		colorDrawable = new ColorDrawable(currentColor);

		//Bottom Gradient Drawable
		dw =getResources().getDrawable(R.drawable.actionbar_bottom);

		ld =  new LayerDrawable(new Drawable[]{colorDrawable,dw});
		getSupportActionBar().setBackgroundDrawable(ld);
		// The transition fades from the grey stack to ld over 20 ms; it replaces ld, which was set
		// just above, as the action bar background.
		trans = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(trans);
		trans.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Remember the new layered background as oldBackground for later transitions
		oldBackground = ld;
		//***********************action bar color change code end********************************//

		setBanner("MCI");
		//Actionbar Title
		getSupportActionBar().setTitle("Donor Lymphocyte Infusion (DLI) Volume");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /* Create view, which will be added to app screen */
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent; it is attached only at the end of onCreate by addView.
		rootView = inflater.inflate(R.layout.activity_donor_lympho,
				null, false);

		layout_reference	= (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		// Tapping the reference row builds an HTML page and sends it with the calculator title to
		// CalcRefrence through the calcname and reftext extras.
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String ref =
						"<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span>"+
								"<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Wingard JR. Hematopoietic Stem Cell Transplantation, A Handbook for Clinicians. 2010. </li></ul>" +
								"</body></html>";

				final String calcText = "Donor Lymphocyte Infusion (DLI) Volume";

				Intent localIntent2 = new Intent (donor_lympho.this, CalcRefrence.class);
				localIntent2.putExtra("calcname",calcText);
				localIntent2.putExtra("reftext",ref);
				startActivity(localIntent2);
			}
		});


		/* Initialise view items with their respective resource id's */
		weight 		   = 	(EditText)    rootView.findViewById(R.id.weight);
		infusedose	   = 	(EditText)    rootView.findViewById(R.id.infusedose);
		doseno 		   = 	(EditText)    rootView.findViewById(R.id.doseno);
		colleff 	   = 	(EditText)    rootView.findViewById(R.id.colleff);
		wbc 		   = 	(EditText)    rootView.findViewById(R.id.wbc);
		totlymph	   = 	(EditText)    rootView.findViewById(R.id.totlymph);
		cd3lymph	   = 	(EditText)    rootView.findViewById(R.id.cd3lymph);
		radioweight	   = 	(RadioGroup)  rootView.findViewById(R.id.radioweight);
		radiowbc	   = 	(RadioGroup)  rootView.findViewById(R.id.radiowbc);
		radiokg	   = 	(RadioButton) rootView.findViewById(R.id.radiokg);
		radiolb	   = 	(RadioButton) rootView.findViewById(R.id.radiolb);
		tentonine	   = 	(RadioButton) rootView.findViewById(R.id.tentonine);
		tentothree	   = 	(RadioButton) rootView.findViewById(R.id.tentothree);
		// All fields must be bound before the three wiring methods below run, since each
		// dereferences them at once.
		calculate	   = 	(Button) 	  rootView.findViewById(R.id.calculate);
		result2        =    (TextView)    rootView.findViewById(R.id.result2);
		result3        =    (TextView)    rootView.findViewById(R.id.result3);

		//Call radios method
		radios();

		//Call editEntries method
		textboxes();

		//Call calculate method
		calculate();
		//Add view
		content		   = (FrameLayout) findViewById(R.id.content);

		// Index 0 puts the calculator first in the frame, so it draws beneath any children content
		// already holds.
		content.addView(rootView, 0);

	}

	/* END ON-CREATE */

	/**
	 * @method: radios
	 * @params: none
	 */
	public void radios(){
		/* When one radio-button is selected, unselect the other & vice-versa & set text-box value accordingly */
		radioweight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// Runs after the check has moved, so radiolb being checked means the number on screen
			// is still in kg and is converted to lb, and the reverse for radiokg.
			@SuppressLint("DefaultLocale")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An empty field cannot be converted; it is cleared and given the normal-range
				// hint of the unit now checked.
				String weightstrg = fullstop(weight);

				//If blank text-box
				if(weightstrg.equals("")){
					Toast.makeText(getApplicationContext(),"Enter some value",Toast.LENGTH_SHORT).show();
					weight.setText("");

					if(radiokg.isChecked()){
						weight.setHint("Norm:45-113");
					}else{
						weight.setHint("Norm:100-250");
					}


				}else{
					String weightstr = weightstrg;
					// A leading point gets a 0 prefix, so .5 parses as 0.5.
					if (weightstr.startsWith(".")){
						weightstr = "0" + weightstr;
					}
					// Each setText here also runs the weight TextWatcher, which checks the value
					// against the unit that is now checked. The conversion limits keep the
					// converted value inside that range.
					//Conversion between kg and lbs
					Double weightdbl = Double.valueOf(weightstr);
					// 272 kg is the watcher's kg limit; 272 × 2.2046 = 599.65 lb, which stays
					// under the lb limit of 599.66.
					if(radiolb.isChecked() && weightdbl > 272.0){
						Toast.makeText(getApplicationContext(),"Invalid Weight!",Toast.LENGTH_SHORT).show();
						weight.setText("");
					}else if(radiolb.isChecked() && weightdbl <= 272.0){
						// Rounded to two places: 70 kg gives 70 × 2.2046 = 154.322, times 100
						// rounds to 15432, shown as 154.32.
						double valdbl = Math.round(weightdbl * 2.2046*100.0)/100.0;
						String valstr = Double.valueOf(valdbl).toString();
						weight.setText(valstr);
					}else if(radiokg.isChecked() && weightdbl > 599.66){
						Toast.makeText(getApplicationContext(),"Invalid Weight!",Toast.LENGTH_SHORT).show();
						weight.setText("");
					}else if(radiokg.isChecked() && weightdbl <= 599.66){
						// 154.32 lb gives 154.32 / 2.2046 ≈ 69.9991, times 100 rounds to 7000,
						// shown as 70.0.
						double valdbl = Math.round((weightdbl / 2.2046)*100)/100.0;
						String valstr = Double.valueOf(valdbl).toString();
						weight.setText(valstr);
					}

				}


			}
		}
		);

		/* When one radio-button is selected, unselect the other & vice-versa & set text-box value accordingly */
		radiowbc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String wbcstrg = fullstop(wbc);

				//If blank text-box
				if(wbcstrg.equals("")){
					// An empty WBC only shows a toast; unlike weight, the field gets no hint.
					Toast.makeText(getApplicationContext(),"Enter some value first!",Toast.LENGTH_SHORT).show();

				}else{
					String wbcstr = wbcstrg;
					if (wbcstr.startsWith(".")){
						wbcstr = "0" + wbcstr;
					}
					// Writing back the 0-prefixed text runs the WBC watcher before the parse
					// below.
					wbc.setText(wbcstr);
					//Value is kept as is for both units, only reformatted
					Double wbcdbl = Double.valueOf(wbcstr);
					// Double.toString normalises the text, so 5 becomes 5.0; if neither button is
					// checked the earlier setText stands.
					if (tentonine.isChecked()){
						String valstr = Double.valueOf(wbcdbl).toString();
						wbc.setText(valstr);
					}else if (tentothree.isChecked()){
						String valstr = Double.valueOf(wbcdbl).toString();
						wbc.setText(valstr);
					}
				}
			}
		}
		);

	}

	/**
	 * @method: textboxes
	 * @params: none
	 * @what: to check entered values
	 */
	public void textboxes(){

		weight.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String weightstrg = fullstop(weight);

				if(weightstrg.equals("")){
				}else{
					String weightstr = weightstrg;
					if (weightstr.startsWith(".")){
						weightstr = "0" + weightstr;
					}
					Double weightdbl = Double.valueOf(weightstr);
					// && binds tighter than ||, so a zero weight is cleared in either unit, and a
					// value above 272 is cleared while kg is checked.
					if(radiokg.isChecked() && weightdbl > 272.0 || weightdbl == 0.0){
						msg="Enter Weight Value below 272(kg)";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						// setText("") re-enters this watcher, which then stops at the empty check.
						weight.setText("");
					}else if(radiolb.isChecked() && weightdbl > 599.66 || weightdbl == 0.0){
						msg="Enter Weight Value below 599(lbs)";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						weight.setText("");
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		wbc.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String wbcstrg = fullstop(wbc);

				if(wbcstrg.equals("")){
				}else{
					String wbcstr = wbcstrg;
					if (wbcstr.startsWith(".")){
						wbcstr = "0" + wbcstr;
					}
					Double wbcdbl = Double.valueOf(wbcstr);
					// Zero is cleared in either unit; above 500 is cleared while either WBC unit
					// is checked.
					if(tentonine.isChecked() && wbcdbl > 500 || wbcdbl == 0.0){
						msg="Enter Donor WBC Value between 0-500";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						wbc.setText("");
					}else if(tentothree.isChecked() && wbcdbl > 500 || wbcdbl == 0.0){
						msg="Enter Donor WBC Value between 0-500";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						wbc.setText("");
					}else if((wbcdbl > 100.0) && (wbcdbl <= 500.0)){
						Toast.makeText(getApplicationContext(), "Too high; please change to proceed.", Toast.LENGTH_SHORT).show();
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		infusedose.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String infstrg = fullstop(infusedose);

				if(infstrg.equals("")){
				}else{
					String infstr = infstrg;
					if (infstr.startsWith(".")){
						infstr = "0" + infstr;
					}

					Double infdbl = Double.valueOf(infstr);
					// Values from 0 to 100 inclusive are kept; anything outside is cleared.
					if(infdbl < 0.0){
						msg="Too Low, Enter infused dose value between 0-10";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						infusedose.setText("");
					}else if(infdbl > 100.0){
						msg="Too High, Enter infused dose value between 0-10";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						infusedose.setText("");
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		doseno.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String donostrg = fullstop(doseno);

				if(donostrg.equals("")){
				}else{
					String donostr = donostrg;
					if (donostr.startsWith(".")){
						donostr = "0" + donostr;
					}

					Double donodbl = Double.valueOf(donostr);
					// Kept from 0 to 10 inclusive; fractional counts such as 2.5 pass and are used
					// as is by calculate.
					if(donodbl < 0.0){
						msg="Too Low, Enter no. of doses between 0-10";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						doseno.setText("");
					}else if(donodbl > 10.0){
						msg="Too High, Enter no. of doses between 0-10";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						doseno.setText("");
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		colleff.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String colltrg = fullstop(colleff);

				if(colltrg.equals("")){
				}else{
					String collstr = colltrg;
					if (collstr.startsWith(".")){
						collstr = "0" + collstr;
					}

					Double colldbl = Double.valueOf(collstr);
					// Kept from 0 to 100 inclusive; calculate divides it by 100 as a fraction.
					if(colldbl < 0.0){
						msg="Enter collection efficiency value between 0-100";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						colleff.setText("");
					}else if(colldbl > 100.0){
						msg="Enter collection efficiency value between 0-100";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						colleff.setText("");
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		totlymph.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String totltrg = fullstop(totlymph);

				if(totltrg.equals("")){
				}else{
					String totlstr = totltrg;
					if (totlstr.startsWith(".")){
						totlstr = "0" + totlstr;
					}

					Double totldbl = Double.valueOf(totlstr);
					// Kept from 0 to 100 inclusive, including 0, which calculate handles
					// separately.
					if(totldbl < 0.0){
						msg="Enter total lymphocyte value between 0-100";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						totlymph.setText("");
					}else if(totldbl > 100.0){
						msg="Enter total lymphocyte value between 0-100";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						totlymph.setText("");
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		cd3lymph.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				String cd3trg = fullstop(cd3lymph);

				if(cd3trg.equals("")){
				}else{
					String cd3str = cd3trg;
					if (cd3str.startsWith(".")){
						cd3str = "0" + cd3str;
					}

					Double cd3dbl = Double.valueOf(cd3str);
					// 0 is accepted here; calculate checks for it and shows Infinity instead of
					// computing.
					if(cd3dbl < 0.0){
						msg="Enter cd3 lymphocyte value between 0-100";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						cd3lymph.setText("");
					}else if(cd3dbl > 100.0){
						msg="Enter cd3 lymphocyte value between 0-100";
						Toast.makeText(getApplicationContext(),""+msg, Toast.LENGTH_SHORT).show();
						cd3lymph.setText("");
					}

				}

			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

	}

	/**
	 * @method: calculate
	 * @params: none
	 */
	public void calculate(){
		/* Calculation of all the altered values when text-box value is altered & button is pushed */
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All seven fields are read before any check, so every empty test and parse uses
				// the same snapshot.
				String weightstrg = fullstop(weight);
				String infdosestrg = fullstop(infusedose);
				String donostrg = fullstop(doseno);
				String collstrg = fullstop(colleff);
				String wbcstrg = fullstop(wbc);
				String totlstrg = fullstop(totlymph);
				String cd3strg = fullstop(cd3lymph);


				// Checks run in screen order and only the first empty field is reported; no
				// calculation happens until all seven hold text.
				if (weightstrg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter weight value!", Toast.LENGTH_SHORT).show();
				}else if(infdosestrg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter CD3+ infusion dose value!", Toast.LENGTH_SHORT).show();
				}else if(donostrg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter number of infusions to recepients value!", Toast.LENGTH_SHORT).show();
				}else if(collstrg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter collection efficiency value!", Toast.LENGTH_SHORT).show();
				}else if(wbcstrg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter donor wbc value!", Toast.LENGTH_SHORT).show();
				}else if(totlstrg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter donor total lymphocytes value!", Toast.LENGTH_SHORT).show();
				}else if(cd3strg.equals("")){
					Toast.makeText(getApplicationContext(), "Enter donor CD3+ lymphocytes value!", Toast.LENGTH_SHORT).show();
				}else {
					String weightstr = weightstrg, infdosestr =  infdosestrg,donostr = donostrg,
							collstr = collstrg, wbcstr = wbcstrg,totlstr = totlstrg,cd3str = cd3strg;

					//Decimal point check (.0)
					if (weightstr.startsWith("."))
					{
						// .5 becomes 0.50 and is written back, which also runs that field's
						// watcher.
						weightstr = "0" + weightstr +"0";
						weight.setText(weightstr);
					}
					if (infdosestr.startsWith("."))
					{
						infdosestr = "0" + infdosestr +"0";
						infusedose.setText(infdosestr);
					}
					if (donostr.startsWith("."))
					{
						donostr = "0" + donostr +"0";
						doseno.setText(donostr);
					}
					if (wbcstr.startsWith("."))
					{
						wbcstr = "0" + wbcstr +"0";
						wbc.setText(wbcstr);
					}
					if (totlstr.startsWith(".")){
						totlstr = "0" + totlstr +"0";
						totlymph.setText(totlstr);
					}
					if (cd3str.startsWith("."))
					{
						cd3str = "0" + cd3str +"0";
						cd3lymph.setText(cd3str);
					}
					// Both percentages are parsed first because only they are tested for zero
					// before the formula.
					double totlval = Double.valueOf(totlstr);
					double cd3val = Double.valueOf(cd3str);

					if(totlval != 0.0 && cd3val != 0.0 ){
						// If neither weight unit is checked, no result is shown.
						if(radiokg.isChecked()){
							double weight = Double.valueOf(weightstr);
							double infdose = Double.valueOf(infdosestr);
							double doseno = Double.valueOf(donostr);
							double colleff = Double.valueOf(collstr);
							double wbc = Double.valueOf(wbcstr);
							double totlymph = Double.valueOf(totlstr);
							double cd3lymph = Double.valueOf(cd3str);

							// Example: 70 kg, dose 1, 1 dose, efficiency 50, WBC 5, lymphocytes
							// 30, CD3 70 gives 7e7 / (5 × 1000 × 0.3 × 0.7 × 1000 = 1,050,000) ≈
							// 66.67, then / 0.5 ≈ 133.33, × 0.001 ≈ 0.133.
							double calc = weight * (infdose * Math.pow(10, 6));
							calc = calc * doseno;
							calc = calc / (wbc * Math.pow(10,3) *(totlymph/100) *(cd3lymph/100)*1000);
							calc = calc / (colleff/100);
							calc = calc * 0.001;
							// Rounds half up to one decimal place, so 0.133 becomes 0.1 and the
							// label reads 0.1 L.
							calc = Math.round(calc * 10.0 )/10.0;

							result2.setText(String.valueOf(calc) +" L");
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.VISIBLE);
						}else if(radiolb.isChecked()){
							//Convert pounds to kg
							double weight = Double.valueOf(weightstr);
							double infdose = Double.valueOf(infdosestr);
							double doseno = Double.valueOf(donostr);
							double colleff = Double.valueOf(collstr);
							double wbc = Double.valueOf(wbcstr);
							double totlymph = Double.valueOf(totlstr);
							double cd3lymph = Double.valueOf(cd3str);

							// Converts lb to kg first, so 154.32 lb is about 70 kg and matches the
							// kg branch's result; the remaining steps are identical.
							double calc = weight / 2.2046;
							calc = calc * (infdose * Math.pow(10, 6));
							calc = calc * doseno;
							calc = calc / (wbc * Math.pow(10,3) *(totlymph/100) *(cd3lymph/100)*1000);
							calc = calc / (colleff/100);
							calc = calc * 0.001;
							calc = Math.round(calc * 10.0 )/10.0;



							result2.setText(String.valueOf(calc) + " L");
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.VISIBLE);
						}
					}else {
						// A zero lymphocyte percentage makes the required volume infinite
						if(radiokg.isChecked()){
							// Both unit branches show the same text, since no weight enters it.
							result2.setText("Infinity L");
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.VISIBLE);
						}else if(radiolb.isChecked()) {
							result2.setText("Infinity L");
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.VISIBLE);
						}

					}

				}
			}
		});

	}

	//Action bar Menu Code



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each branch starts an activity or goes back; false is returned for every item.
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Calls MainActivity's onBackPressed directly; the override below only delegates to
			// it, so the effect is the same.
			super.onBackPressed();
		}
		else if (id == R.id.action_share) {
			// Plain-text share built from string resources and offered through a chooser.
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));
		}
		else if (id == R.id.action_about) {

			startActivity(new Intent(this,About.class));
		}
		else if (id == R.id.action_settings) {

			startActivity(new Intent(this,Settings.class));
		}
		else if (id == R.id.action_send_feedback) {
			Bundle bundle=new Bundle();
			bundle.putString("title","Send Feedback");
			Intent i=new Intent(this,PostFeedback.class);
			i.putExtras(bundle);
			startActivity(i);
		}
		else if (id == R.id.action_rate) {

			if(isNetworkAvailable()) {
				// The market URI goes to the inherited startLink only after the connectivity check
				// passes.
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		// Returning false lets normal menu processing continue for the item.
		return false;
	}

	/**
	 * Called only by the rate item.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active network counts only when it is connected. It does not test whether the store
		// can be reached.
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	// Back Key Pressed
	@Override
	public void onBackPressed() {
		// Delegates to MainActivity with no extra work.
		super.onBackPressed();

	}


	//Action bar Menu Code End
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// super runs first; menuSearch is the inherited search item hidden below.
		super.onCreateOptionsMenu(menu);
		Bundle menuBundle  = this.getIntent().getExtras();

		if (menuBundle != null){
			String fromSearch = menuBundle.getString("frmsrch");
			// Search is hidden only when the launching intent carried frmsrch equal to y; a
			// missing bundle or key leaves it visible.
			if (fromSearch != null && fromSearch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}

		// true makes the menu show.
		return true;
	}
}
