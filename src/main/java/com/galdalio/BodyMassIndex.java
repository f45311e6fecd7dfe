/*
 * Runs a Body Mass Index calculator screen on top of the shared drawer and menu activity it
 * extends. onCreate builds the whole screen: it inflates the calculator layout, styles the action
 * bar, fills the unit spinners and wires the reset, unit-radio and calculate buttons, then adds
 * the layout to the content frame. The height_unttxt and weight_unttxt fields record which unit
 * each input box currently holds; the radio handlers read them to convert a typed value and then
 * update them, and reset restores them to cm and kg. The calculate handler validates both inputs,
 * converts them to centimetres and kilograms, computes the index and shows a named band.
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

public class BodyMassIndex extends MainActivity{
	View rootView;
	FrameLayout content;
	private final Handler handler = new Handler();
	RelativeLayout layout_reference;
	/**
	 * Holds the action bar background that the next colour transition starts from; onCreate
	 * replaces it with the teal layer once that transition is set up.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer of the transition, then holds the teal colour that
	 * onCreate parses.
	 */
	private int currentColor = 0xFF666666;
	private Spinner spinner1, spinner2;	
	public static final String TAG = "BodyMassIndex";
	/**
	 * Unit each input box holds right now, used to decide whether switching a radio must convert
	 * the typed value; the weight pound state is stored as "lbs", and both radio handlers compare
	 * against that spelling.
	 */
	String height_unttxt="cm",weight_unttxt="kg";
	public static BodyMassIndex newInstance() {
		BodyMassIndex fragment = new BodyMassIndex();
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ListView r = (ListView)findViewById(R.id.left_drawer);
		// Marks the fourth drawer entry as the current screen.
		r.setItemChecked(3, true);
		NotificationsInAppDBAdapter na = new NotificationsInAppDBAdapter(this);
		na.Open();
		// Passes key "C7" and flag "1" to the notification adapter, opened just before and closed
		// right after.
		na.updateNotificationMenuRead("C7", "1");
		na.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this,           /* host Activity */
				mDrawerLayout,  /* DrawerLayout object */
				R.string.drawer_open,      /* "open drawer" description */
				R.string.drawer_close  /* "close drawer" description */
		) {
			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer passes the same index 3 and key "C7" that this screen uses
				// above.
				menuRun(3, "C7",true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, and
		// onOptionsItemSelected treats its click as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Body Mass Index");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.bodymassindex, null, false);
		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference2);
		layout_reference.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {

				String ref="";
				// Builds an HTML page with a mobile viewport tag and one citation; it goes to
				// CalcRefrence as the "reftext" extra together with the "calcname" title.
				ref="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Garrow, J.S. & Webster, J., 1985. Quetelet’s index (W/H2) as a measure of fatness. Int. J. Obes., 9(2), pp.147–153.</li></ul>";
				ref+="<br />" + "</body></html>";
				Intent rf=new Intent(BodyMassIndex.this, CalcRefrence.class);
				rf.putExtra("calcname", "Body Mass Index");
				rf.putExtra("reftext", ref);
				startActivity(rf);
			}

		});
		Window window1 = getWindow();
		window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window1.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));
		// Both layers stack a solid colour under the actionbar_bottom drawable, so the transition
		// below fades only the colour, from grey to teal.
		final ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		final Drawable oldBottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		final LayerDrawable oldLayerDrawable = new LayerDrawable(new Drawable[] {
				oldColorDrawable, oldBottomDrawable });
		oldBackground = oldLayerDrawable;

		currentColor = Color.parseColor("#FF097679");

		final ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		final Drawable newBottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		final LayerDrawable newLayerDrawable = new LayerDrawable(new Drawable[] {
				newColorDrawable, newBottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newLayerDrawable);
		// Create and start the transition
		final TransitionDrawable cd = new TransitionDrawable(new Drawable[] {
				oldBackground, newLayerDrawable });
		getSupportActionBar().setBackgroundDrawable(cd);
		// The fade lasts 20 ms, so the bar looks teal almost at once.
		cd.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newLayerDrawable;

		setBanner("MCI");
		//spinner1//
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		List<String> list1 = new ArrayList<String>();
		list1.add("cm");
		list1.add("in");
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,R.layout.spinner_item, list1);
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(dataAdapter1);
		//spinner2//
		spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
		List<String> list2 = new ArrayList<String>();
		list2.add("kg");
		list2.add("lb");
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item, list2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(dataAdapter2);
		//radiobutton//
		final RadioButton radioCM = (RadioButton) rootView.findViewById(R.id.radioCM);
		final RadioButton radioIN = (RadioButton) rootView.findViewById(R.id.radioIN);
		final RadioButton radioKG = (RadioButton) rootView.findViewById(R.id.radioKG);
		final RadioButton radioLB = (RadioButton) rootView.findViewById(R.id.radioLB);
		//text//
		final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		final EditText txt_wquery = (EditText) rootView.findViewById(R.id.txt_wquery);
		final TextView txt_bma = (TextView) rootView.findViewById(R.id.result2);
		//reset//
		final Button reset = (Button)  rootView.findViewById(R.id.btnreset);
		final TextView bmaval = (TextView) rootView.findViewById(R.id.bmaval);
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// Restores a fresh state: the result shows "0", both boxes are emptied, spinners
				// and radios return to cm and kg, and the unit fields are set to match so later
				// radio clicks convert from the right unit.
				txt_bma.setText("0");
				txt_query.setText("");
				txt_wquery.setText("");
				spinner1.setSelection(0);
				spinner2.setSelection(0);
				radioCM.setChecked(true);
				radioIN.setChecked(false);
				radioKG.setChecked(true);
				radioLB.setChecked(false);
				height_unttxt="cm";
				weight_unttxt="kg";
			}
		});
		//cm+in//
		radioCM.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				// An empty box just switches the unit; a filled one is converted to cm only when
				// it held inches, otherwise it is rewritten in float form, so "170" becomes
				// "170.0".
				if(!fullstop(txt_query).equals(""))
				{
					double heights=Float.parseFloat(fullstop(txt_query));
					if(height_unttxt.equals("in")) {
						// Divides by inches per centimetre, so 66.929 in becomes about 170 cm. The
						// height is written back without rounding.
						heights = heights / 0.393701;
					}
					txt_query.setText(""+heights);
				}
				height_unttxt="cm";
			}
		});
		radioIN.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				if(!fullstop(txt_query).equals(""))
				{
					double heights=Float.parseFloat(fullstop(txt_query));
					if(height_unttxt.equals("cm")) {
						// 170 cm times 0.393701 gives about 66.929 in.
						heights = heights * 0.393701;
					}
					txt_query.setText(""+heights);
				}
				height_unttxt="in";
			}
		});
		//kg+lb//
		radioKG.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {

				if(!fullstop(txt_wquery).equals(""))
				{
					// Weight values, unlike heights, are rounded to two decimals when written
					// back: 65 kg divided by 0.453592 is 143.300..., shown as "143.3".
					double ss=Double.parseDouble(fullstop(txt_wquery));
					if(weight_unttxt.equals("lbs")) {
						ss = ss * 0.453592;
					}
					txt_wquery.setText(""+String.valueOf(roundnum(ss,2)));
				}
				weight_unttxt="kg";
			}
		});
		radioLB.setOnClickListener(new RadioButton.OnClickListener() {
			public void onClick(View v) {
				if(!fullstop(txt_wquery).equals(""))
				{
					double ss=Double.parseDouble(fullstop(txt_wquery));
					if(weight_unttxt.equals("kg")) {
						ss = ss / 0.453592;
					}
					txt_wquery.setText(""+String.valueOf(roundnum(ss,2)));
				}
				weight_unttxt="lbs";
			}
		});
		//calculate bmi//
		Button calculate = (Button)  rootView.findViewById(R.id.btcalculate);
		bmaval.setText("Result : No result.");
		calculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// bp stays 1 while every range check passes; any failed check sets it to 0 and
				// skips the calculation.
				int bp=1;
				txt_bma.setText("0");
				bmaval.setText("Result : No result.");
				// Empty boxes are caught first, each with its own toast, before the number format
				// is checked.
				if (fullstop(txt_query).matches("")) {
					Toast Ageval = Toast.makeText(BodyMassIndex.this, "Please enter Height.", Toast.LENGTH_SHORT);
					Ageval.setGravity(Gravity.CENTER, 0, 0);
					Ageval.show();
				}
				else
				{
					if (fullstop(txt_wquery).matches("")) {
						Toast Ageval = Toast.makeText(BodyMassIndex.this, "Please enter Weight.", Toast.LENGTH_SHORT);
						Ageval.setGravity(Gravity.CENTER, 0, 0);
						Ageval.show();
					}
					else
					{
						// The pattern must match the whole text: it accepts "12", "12.", "12.5"
						// and ".5", but rejects signs, exponents, commas and spaces.
						if(fullstop(txt_query).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+") && fullstop(txt_wquery).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
						{
							double weight = Double.parseDouble(fullstop(txt_wquery));
							double heights = Double.parseDouble(fullstop(txt_query));
							// The unit is taken from the checked radio, not from height_unttxt.
							// Accepted heights are above 0 and at most 200 cm or 79 in, so 0 and
							// 200.1 cm are both rejected.
							if (radioCM.isChecked()) {
								if (!(Double.parseDouble(fullstop(txt_query))> 0)||!(Double.parseDouble(fullstop(txt_query))<= 200)) {

									Toast t = Toast.makeText(BodyMassIndex.this, "Enter Valid Height Upto 200 cm.", Toast.LENGTH_SHORT);
									t.setGravity(Gravity.CENTER, 0, 0);
									t.show();
									bp=0;
								}
								else
								{
									// Rounds to two decimals: 170.456 becomes 170.46.
									heights = (double)Math.round((heights)*100) / 100;
								}
							}
							else {
								if (!(Double.parseDouble(fullstop(txt_query))> 0)||!(Double.parseDouble(fullstop(txt_query))<= 79)) {

									Toast t = Toast.makeText(BodyMassIndex.this, "Enter Valid Height Upto 79 inch.", Toast.LENGTH_SHORT);
									t.setGravity(Gravity.CENTER, 0, 0);
									t.show();
									bp=0;
								}
								else
								{
									// Converts inches to centimetres with 2.54 and rounds to two
									// decimals: 67 in gives 170.18 cm.
									heights = (double)Math.round(heights*2.540*100) / 100;
								}
							}
							// Weight is checked only when the height passed, so at most one range
							// toast appears per click.
							if(bp==1)
								if (radioKG.isChecked()) {
									if (!(Double.parseDouble(fullstop(txt_wquery))> 0)||!(Double.parseDouble(fullstop(txt_wquery))<= 700)) {

										Toast t = Toast.makeText(BodyMassIndex.this, "Enter Weight Upto 700kg.", Toast.LENGTH_SHORT);
										t.setGravity(Gravity.CENTER, 0, 0);
										t.show();
										bp=0;
									}
									else
									{
										weight = (double)Math.round((weight)*100) / 100;
									}
								}
								else {
									if (!(Double.parseDouble(fullstop(txt_wquery))> 0)||!(Double.parseDouble(fullstop(txt_wquery))<= 1543)) {

										Toast t = Toast.makeText(BodyMassIndex.this, "Enter Weight Upto 1543lb.", Toast.LENGTH_SHORT);
										t.setGravity(Gravity.CENTER, 0, 0);
										t.show();
										bp=0;
									}
									else
									{
										// Converts pounds to kilograms with 2.2046 pounds per
										// kilogram, a different constant from the radio handler's
										// 0.453592: 150 lb gives 68.0396..., rounded to 68.04 kg.
										weight = (double)Math.round((weight/2.204600)*100) / 100;
									}
								}
							if (bp==1)
							{
								// Hides the keyboard only when a result is about to be shown.
								InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								mgr.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
								// Turns centimetres into metres. For 170 cm and 65 kg: 65 / (1.7 ×
								// 1.7) = 65 / 2.89 = 22.4913..., rounded to 22.491, which falls in
								// the normal range.
								double m2=(heights/100);
								double bma=roundnum((weight)/(m2*m2),3);
								txt_bma.setText(String.valueOf(bma));

								// The bands are <16, 16 to <17, 17 to <18.5, 18.5 to <25, 25 to <30,
								// 30 to <35, 35 to <40 and ≥40. The result is rounded to 3 decimals
								// before it is compared.
								if (bma <16) {
									bmaval.setText("Result : Severe thinness");
								}
								else if ((bma >= 16 ) && (bma < 17))
								{
									bmaval.setText("Result : Moderate thinness");
								}
								else if ((bma >= 17) && (bma < 18.5))
								{
									bmaval.setText("Result : Mild thinness");
								}
								else if ((bma >= 18.5) && (bma < 25))
								{
									bmaval.setText("Result : Normal range");
								}
								else  if ((bma >= 25) && (bma < 30))
								{
									bmaval.setText("Result : Pre-obese");
								}
								else  if ((bma >= 30) && (bma < 35))
								{
									bmaval.setText("Result : Obese class I");
								}
								else  if ((bma >= 35) && (bma < 40))
								{
									bmaval.setText("Result : Obese class II");
								}
								else  if (bma >= 40)
								{
									bmaval.setText("Result : Obese class III");
								}
							}
						}
						else
						{
							Toast t = Toast.makeText(BodyMassIndex.this, "Only Numbers are allowed.", Toast.LENGTH_SHORT);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();
						}
					}
				}
			}
		});
		// The finished layout, with all listeners already attached, goes in at index 0 of the
		// content frame inherited from the base screen.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	/**
	 * Rounds half up for positive values to param2 decimals by scaling, rounding to a long and
	 * scaling back: roundnum(22.49134, 3) becomes 22491 / 1000 = 22.491.
	 */
	public double roundnum(double dd,int param2)
	{
		double conval =Math.round((dd)* Math.pow(10,param2))/Math.pow(10, param2);
		return conval;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		// When the screen is opened with the extra "frmsrch" equal to "y", the search item is
		// hidden; missing extras or a missing key leave it as it is.
		Bundle b= getIntent().getExtras();
		if(b!=null)
		{
			String frmsrch=b.getString("frmsrch");
			if(frmsrch!=null)
		{
				if(frmsrch.equals("y")){
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The up arrow behaves like the back key.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			// Shares the subject and body text from string resources as plain text through the
			// system chooser.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent inTops = new Intent(BodyMassIndex.this, About.class);
			startActivity(inTops);
		} else if (id == R.id.action_settings) {
			Intent inTset = new Intent(BodyMassIndex.this, Settings.class);
			startActivity(inTset);
		} else if (id == R.id.action_send_feedback) {
			Bundle bn = new Bundle();
			bn.putString("title", "Send Feedback");
			Intent i = new Intent(BodyMassIndex.this, PostFeedback.class);
			i.putExtras(bn);
			startActivity(i);
		} else if (id == R.id.action_rate) {
			// Opens the store listing through MainActivity.startLink only when the check below
			// finds a connected network; otherwise it shows a toast.
			if (isNetworkAvailable()) {
				Intent intrate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intrate);

			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		return false;
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager cativeConnectivity = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active network counts only when it is connected. It does not check that the network
		// reaches the internet.
		NetworkInfo activeNetworkInfo = cativeConnectivity.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Lets a drawable used as the action bar background redraw itself by setting it again on
	 * invalidate, and runs its scheduled frames on this screen's handler at the requested uptime.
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

}
