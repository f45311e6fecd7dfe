/*
 * Runs a calculator screen that turns a white-cell count, a neutrophil percentage and a band
 * percentage into an absolute neutrophil count and a neutropenia grade. onCreate styles the action
 * bar, inflates the form and wires every listener before placing the form in the inherited content
 * frame. Each text watcher checks its own field on every edit, shows a warning and sets a validity
 * flag. The calculate button reads those flags and does the arithmetic only when all three are set
 * and no field is empty. The options menu handles navigation, sharing, rating and feedback.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class ANC_Calc extends MainActivity{
	public static final String TAG = "ANC_Calc";

	public static ANC_Calc newInstance() {
        return (new ANC_Calc());
    }
	TextView Result;
	private final Handler handler = new Handler();
	View rootView;
	private Drawable oldBackground = null;
	/**
	 * Opaque grey start colour for the action-bar fade; onCreate overwrites it with the teal end
	 * colour once the starting layer is built.
	 */
	private int currentColor = 0xff666666;

	/**
	 * Validity flags, one per input, written only by the text watchers and read by the calculate
	 * button. All start false, so calculate refuses input until each field has passed its watcher
	 * at least once. An emptied field keeps its last flag, but calculate checks for empty text
	 * before it reads the flags.
	 */
	boolean Nutrpls_Boln = false, Bands_Boln = false,WBCC_Boln = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// updating calculator in notification DB
		NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
		// The key "C134" also appears in the drawer callback below, so both calls refer to this
		// calculator.
		db.Open();
		db.updateNotificationMenuRead("C134", "1");
		db.close();

		// DrawerLayout
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C134",true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow, which
		// onOptionsItemSelected turns into a back press.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The colour sits under the bottom-edge drawable, so the bar keeps its bottom edge while
		// only the colour changes.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;
		// set new color
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newLayerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newLayerDrawable);
		// Fades from the grey layer to the teal layer over 20 ms. This replaces the background set
		// just above, and oldBackground then holds the teal layer as the start of any later
		// transition.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newLayerDrawable });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newLayerDrawable;
		setBanner("MCI");
		getSupportActionBar().setTitle("Absolute Neutrophil Count (ANC)");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no parent given, the XML root's layout params are not applied here; addView at the
		// end of onCreate gives the view its params instead.
		rootView = vi.inflate(R.layout.anc_calc, null, false);

		Result = (TextView) rootView.findViewById(R.id.anccrslt_txtvw);

		final EditText Nutrpls_EdtTxt = (EditText) rootView.findViewById(R.id.ancc_nutrpls_edttxt);
		final EditText Bands_EdtTxt = (EditText) rootView.findViewById(R.id.ancc_bands_edttxt);
		final EditText WBCC_EdtTxt = (EditText) rootView.findViewById(R.id.ancc_wbcc_edttxt);
		final TextView WBCC_UnitTxt=(TextView) rootView.findViewById(R.id.ancc_wbccunit_txt);

		final TextView Nutrpls_WrngTxt=(TextView) rootView.findViewById(R.id.ancc_nutrpls_wrngtxt);
		final TextView Bands_WrngTxt=(TextView) rootView.findViewById(R.id.ancc_bands_wrngtxt);
		final TextView WBCC_WrngTxt=(TextView) rootView.findViewById(R.id.ancc_wbcc_wrngtxt);
		final ImageView WBCC_UnitChngImg=(ImageView) rootView.findViewById(R.id.ancc_wbccuntchngimg_txt);

		final Button calculateBtn = (Button) rootView.findViewById(R.id.ancc_calculate_btn);
		Button resetBtn = (Button) rootView.findViewById(R.id.ancc_reset_btn);

		final RelativeLayout layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds the reference page as an HTML string and hands it to the reference screen
				// through the "reftext" extra, with the calculator title in "calcname".
				String htmlString	=	"<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"+
											"<span style='font-size:15px;font-weight:bold;'>Reference</span>"+
											"<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
										htmlString	+= "<li>Al-Gwaiz LA, Babay HH. The diagnostic value of absolute neutrophil count, band count and morphologic changes of neutrophils in predicting bacterial infections. Med Princ Pract. 2007;16(5):344\u20137. doi:10.1159/000104806.</li>";


												htmlString += "</ul>"
												+ "<br />"
												+ "</body></html>";

				Intent openURL = new Intent(ANC_Calc.this,CalcRefrence.class);
                openURL.putExtra("calcname", "Absolute Neutrophil Count (ANC)");
				openURL.putExtra("reftext", htmlString);
				startActivity(openURL);
			}
		});
		// Switches the unit label between its two forms and leaves any other label text as it is.
		// 10⁹ cells/L and 10³ cells/µL are the same quantity, so the entered number means the same
		// in either unit and the formula needs no rescaling.
		final OnClickListener WBCC_UnitChngImgOnClick	= new OnClickListener() {

			@Override
			public void onClick(View v) {
					String WBCC_Unit	=	WBCC_UnitTxt.getText().toString();
					if(WBCC_Unit.equals("×10⁹ cells/L") ){
						WBCC_UnitTxt.setText("×10³ cells/µL");
					}else if(WBCC_Unit.equals("×10³ cells/µL")){
						WBCC_UnitTxt.setText("×10⁹ cells/L");
					}
			}
		};
		WBCC_UnitChngImg.setOnClickListener(WBCC_UnitChngImgOnClick);

		Nutrpls_EdtTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable e_text) {
				// An empty field clears the warning and leaves the flag unchanged. Any non-empty
				// text is parsed as a double on every keystroke.
				if(fullstop(Nutrpls_EdtTxt).equals("")){
					Nutrpls_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					Nutrpls_WrngTxt.setText("");
				}else{
					// Above 100 % the flag drops and the result area shows an error. Any value up
					// to 100 counts as valid.
					if( Double.parseDouble(fullstop(Nutrpls_EdtTxt))>100)
					{
						Nutrpls_WrngTxt.setText("Too high; please change.");
						Nutrpls_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Nutrpls_Boln	=	false;
						Result.setText("Please enter valid % neutrophils");
					}else{
						Nutrpls_Boln	=	true;
						Nutrpls_WrngTxt.setText("");
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});
		Bands_EdtTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable e_text) {
				if(fullstop(Bands_EdtTxt).equals("")){
					Bands_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					Bands_WrngTxt.setText("");
				}else{
					double Data		=	Double.parseDouble(fullstop(Bands_EdtTxt));
					// Bands have a middle range: 30 < x ≤ 100 warns in yellow but still counts as
					// valid, while x > 100 is rejected. For example 35 passes with a warning and
					// 101 fails.
					if( Data>30 && Data<=100){

						Bands_WrngTxt.setText("Very high; double-check.");
						Bands_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						Bands_Boln	=	true;
					}else if(Data>100){
						Bands_WrngTxt.setText("Too high; please change.");
						Bands_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Bands_Boln	=	false;
						Result.setText("Please enter valid % bands");
					}else{
						Bands_Boln	=	true;
						Bands_WrngTxt.setText("");
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});
		WBCC_EdtTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable e_text) {
				if(fullstop(WBCC_EdtTxt).equals("")){
					WBCC_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					// When the field is empty it shows the normal range as a hint, not a blank.
					WBCC_WrngTxt.setText("Norm : 3.7 - 10.7");
				}else{
					double Data		=	Double.parseDouble(fullstop(WBCC_EdtTxt));
					// Checked in order, so 0 is rejected, 100 < x ≤ 500 warns but stays valid, x >
					// 500 is rejected, and everything else, 100 included, is valid.
					if(Data==0 ){

						WBCC_WrngTxt.setText("Too low; please change.");
						WBCC_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid WBC count");
						WBCC_Boln	=	false;
					}else if( Data>100 && Data<=500){

						WBCC_WrngTxt.setText("Very high; double-check.");
						WBCC_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						WBCC_Boln	=	true;
					}else if(Data>500){
						WBCC_WrngTxt.setText("Too high; please change.");
						WBCC_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid WBC count");
						WBCC_Boln	=	false;
					}else{
						WBCC_WrngTxt.setText("");
						WBCC_Boln	=	true;
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}
		});
		// OnClickListeners
		calculateBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				double ANCCount  = 0;

				// The nested checks run in field order, so the toast names the first empty field:
				// neutrophils, then bands, then WBC. Validity flags are checked only after all
				// three are filled.
				if (!fullstop(Nutrpls_EdtTxt).matches("")) {
					if (!fullstop(Bands_EdtTxt).matches("")) {
						if (!fullstop(WBCC_EdtTxt).matches("")) {
							if (Nutrpls_Boln && Bands_Boln && WBCC_Boln) {
									double Nutrpls = Double.parseDouble(fullstop(Nutrpls_EdtTxt));
									double Bands = Double.parseDouble(fullstop(Bands_EdtTxt));
									double WBCC = Double.parseDouble(fullstop(WBCC_EdtTxt));

									// Calculations
									ANCCount = (WBCC * 10) * (Nutrpls + Bands);

									// Grades are <500 severe, 500–999.x moderate, 1000–1500 mild
									// and >1500 normal, with 1500 itself counting as mild. For
									// example WBC 2, neutrophils 20 and bands 5 give exactly 500,
									// which is moderate. The grade uses the unrounded value, so
									// 999.7 prints as 1000 but is graded moderate.
									if (ANCCount < 500) {
										Result.setText("Absolute Neutrophil Count: " + Math.round(ANCCount) + " cells/µL\n\n" + "Severe neutropenia");
									} else if (ANCCount < 1000 && ANCCount >= 500) {
										Result.setText("Absolute Neutrophil Count: " + Math.round(ANCCount) + " cells/µL\n\n" + "Moderate neutropenia");
									} else if (ANCCount <= 1500 && ANCCount >= 1000) {
										Result.setText("Absolute Neutrophil Count: " + Math.round(ANCCount) + " cells/µL\n\n" + "Mild neutropenia");

									} else if (ANCCount > 1500) {
										Result.setText("Absolute Neutrophil Count: " + Math.round(ANCCount) + " cells/µL\n\n" + "Normal - No neutropenia");

									}

							}else{
								Toast toast = Toast.makeText(ANC_Calc.this, "Please Enter Valid Values.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							Toast toast = Toast.makeText(ANC_Calc.this, "Please Enter WBC count.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					} else {
						Toast toast = Toast.makeText(ANC_Calc.this, "Please Enter % bands.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(ANC_Calc.this, "Please Enter % neutrophils.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		resetBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Emptying the fields fires each watcher's empty branch, which clears the warnings
				// and puts back the WBC norm hint.
				Nutrpls_EdtTxt.setText("");
				Bands_EdtTxt.setText("");
				WBCC_EdtTxt.setText("");
				// Sets the unit label back to its first form, which the toggle recognises.
				WBCC_UnitTxt.setText("×10⁹ cells/L");
				Result.setText("");
			}
		});

		// OnClickListeners end

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the form first among the frame's children, so any views already in the
		// frame draw on top of it.
		content.addView(rootView, 0);

	}
	FrameLayout content;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home, shown as the up arrow because the drawer indicator is off, acts the same
				// as the back key.
				super.onBackPressed();
				break;

			case R.id.action_share:
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				sendIntent.putExtra(Intent.EXTRA_TEXT, getString((R.string.Share_Mail_Text)));
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share This"));
				break;

			case R.id.action_about:
				Intent aboutIntent = new Intent(this, About.class);
				startActivity(aboutIntent);
				break;

			case R.id.action_settings:
				Intent settingsIntent = new Intent(this, Settings.class);
				startActivity(settingsIntent);
				break;

			case R.id.action_send_feedback:
				Bundle feedbackbundle = new Bundle();
				feedbackbundle.putString("title", "Send Feedback");
				Intent feedbackIntent = new Intent(this, PostFeedback.class);
				feedbackIntent.putExtras(feedbackbundle);
				startActivity(feedbackIntent);
				break;

			case R.id.action_rate:
				// The store link opens only when isNetworkAvailable reports a connection.
				// Otherwise a toast is shown and nothing is launched.
				if (isNetworkAvailable()) {
					Uri uri = Uri.parse("market://details?id=" + "com.galdalio");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					MainActivity.startLink(ANC_Calc.this, goToMarket);
				} else {
					Toast.makeText(ANC_Calc.this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
				}
				break;
		}
		// Returns false for every item, including the ones handled above.
		return false;
	}

	/**
	 * True only when an active network exists and is connected. That does not prove the store can
	 * be reached.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Runs the superclass menu setup first, then changes only the search item.
		super.onCreateOptionsMenu(menu);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String frmsrch = bundle.getString("frmsrch");
			if (frmsrch != null) {
				// A launch extra "frmsrch" equal to "y" hides the search item. A missing bundle, a
				// missing key or any other value leaves it visible.
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}
	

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
