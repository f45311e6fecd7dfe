/*
 * Converts a steroid dose from one drug to another and shows the result inside the MainActivity
 * shell, with its drawer, menu and banner. Each radio group sets a per-drug factor and a display
 * label, the dose field stores the accepted dose text, and every change calls calculateFunction.
 * calculateFunction computes dose × target factor ÷ source factor, rounds it to two decimals, and
 * shows it once a dose and both drugs are set; until then it shows a prompt. onCreate also marks a
 * notification menu entry as read, themes the bars, links the reference text screen, and handles
 * the options menu.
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
 * Inherits the drawer toggle field, menu items, setBanner, menuRun and the fullstop helper from
 * MainActivity.
 */
public class Steroid_Conversion_Calculator extends MainActivity {
	public static final String TAG = "Steroid_Conversion_Calculator";


	RadioGroup rdgrup_converting_from,rdgrup_converting_to;
	EditText ed_dosage;
	TextView txt_result,txt_convert_to,txt_convert_from,temp_text,txt_mg;

	/**
	 * Only constructs the activity; Android still creates the instance that is actually shown
	 * through an Intent.
	 */
	public static Steroid_Conversion_Calculator newInstance() {
		return new Steroid_Conversion_Calculator();
	}

	View rootView;
	FrameLayout content;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Factors for the source (rad1) and target (rad2) drug; they stay 0.0 until a choice is made,
	 * and the empty-label check in calculateFunction stops a division by zero before that.
	 */
	double rad1 =0.0,rad2=0.0;
	/**
	 * Display labels for the chosen drugs; an empty string means no choice yet, and
	 * calculateFunction treats that as incomplete input.
	 */
	String rdgrup1="",rdgrup2="";
	/**
	 * The last dose text accepted by the watcher, or empty when the field is blank or over the
	 * limit.
	 */
	String dosage_string="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 // Opens the adapter, calls updateNotificationMenuRead for key "C127", and closes it
		 // again; "C127" is also the key passed to menuRun when the drawer opens.
		 NotificationsInAppDBAdapter mDbHelper =new NotificationsInAppDBAdapter(this);
		 mDbHelper.Open();
		 mDbHelper.updateNotificationMenuRead("C127","1");
		 mDbHelper.close();

		DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this,mDrawer, R.string.drawer_open, R.string.drawer_close){
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C127",true);
			}
		};
		mDrawer.setDrawerListener(mDrawerToggle);
		// The drawer indicator is turned off, so the home button works as back through
		// onOptionsItemSelected and not as a drawer toggle.
		mDrawerToggle.setDrawerIndicatorEnabled(false);


		mDrawerToggle.syncState();

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// Same crossfade as on other screens: from the grey layer to a layer in this calculator's
		// colour over 20 ms, with oldBackground left on the finished layer.
		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] {colorDrawable,bottomDrawable1});
		getSupportActionBar().setBackgroundDrawable(ld1);

		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld1;
		setBanner("MCI");


		getSupportActionBar().setTitle("Steroid Conversion Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		// Inflate the calculator layout
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it joins the activity only when added to content at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.steroid_conversion_calculator, null, false);


		rdgrup_converting_from = (RadioGroup) rootView.findViewById(R.id.rdgrup_converting_from);
		rdgrup_converting_to = (RadioGroup) rootView.findViewById(R.id.rdgrup_converting_to);
		ed_dosage = (EditText) rootView.findViewById(R.id.ed_dosage);
		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		txt_convert_to = (TextView) rootView.findViewById(R.id.txt_convert_to);
		txt_convert_from = (TextView) rootView.findViewById(R.id.txt_convert_from);
		temp_text = (TextView) rootView.findViewById(R.id.temp_text);
		txt_mg = (TextView) rootView.findViewById(R.id.txt_mg);

		
		RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Builds a small HTML page that CalcRefrence receives as the "reftext" extra,
				// along with the calculator name.
				String webdata = "<html><head><meta name=\"viewport\" content=\"width=device-width; " +
						"initial-scale=1.0; " +
						"maximum-scale=1.0;user-scalable=0;\"></head>" +

						"<body>" +
						"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
						"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Webb R, Singer M. Oxford Handbook of Critical Care. Oxford ; New York : Oxford University Press, 2005</li></ul>" +

						"<br />" +
						"</body>" +
						"</html>";

				Intent webview = new Intent(Steroid_Conversion_Calculator.this, CalcRefrence.class);
				webview.putExtra("calcname", "Steroid Conversion Calculator");
				webview.putExtra("reftext", webdata.toString());

				startActivity(webview);
			}
		});
		
		
		
		// Runs once before any listener is attached; all three inputs are still empty, so this
		// shows the "Please fill out required fields." prompt.
		calculateFunction();
		
		rdgrup_converting_from.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				int id = group.getCheckedRadioButtonId();
				// Calls findViewById on the activity, not on rootView; this works because rootView
				// is already in the content frame by the time a user can tap a button.
				RadioButton rc = (RadioButton) findViewById(id);
				String str_text = rc.getText().toString();
				
				// Compares lower-cased button text with fixed names; text that matches none of
				// them leaves rad1 and rdgrup1 as they were.
				if(str_text.toLowerCase().equals("betamethasone"))
				{
					rad1 = 0.75;
					rdgrup1 = "Betamethasone";
				}
				if(str_text.toLowerCase().equals("cortisone"))
				{
					rad1 = 25;
					rdgrup1 = "Cortisone";
				}
				if(str_text.toLowerCase().equals("dexamethasone"))
				{
					rad1 = 0.75;
					rdgrup1 = "Dexamethasone";
				}
				if(str_text.toLowerCase().equals("hydrocortisone"))
				{
					rad1 = 20;
					rdgrup1 = "Hydrocortisone";
				}
				if(str_text.toLowerCase().equals("methylprednisolone"))
				{
					rad1 = 4;
					rdgrup1 = "Methylprednisolone(Solu-Medrol)";
				}
				if(str_text.toLowerCase().equals("prednisolone"))
				{
					rad1 = 5;
					rdgrup1 = "Prednisolone";
				}
				if(str_text.toLowerCase().equals("prednisone"))
				{
					rad1 = 5;
					rdgrup1 = "Prednisone";
				}
				if(str_text.toLowerCase().equals("triamcinolone"))
				{
					rad1 = 4;
					rdgrup1 = "Triamcinolone";
				}
				
				
				calculateFunction();

			}
		});
		rdgrup_converting_to.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Mirrors the source-group handler but sets rad2 and rdgrup2, the factor that
				// multiplies the dose.
				int id = group.getCheckedRadioButtonId();
				RadioButton rc = (RadioButton) findViewById(id);
				String str_text = rc.getText().toString();
				
				if(str_text.toLowerCase().equals("betamethasone"))
				{
					rad2 = 0.75;
					rdgrup2 = "Betamethasone";
				}
				if(str_text.toLowerCase().equals("cortisone"))
				{
					rad2 = 25;
					rdgrup2 = "Cortisone";
				}
				if(str_text.toLowerCase().equals("dexamethasone"))
				{
					rad2 = 0.75;
					rdgrup2 = "Dexamethasone";
				}
				if(str_text.toLowerCase().equals("hydrocortisone"))
				{
					rad2 = 20;
					rdgrup2 = "Hydrocortisone";
				}
				if(str_text.toLowerCase().equals("methylprednisolone"))
				{
					rad2 = 4;
					rdgrup2 = "Methylprednisolone(Solu-Medrol)";
				}
				if(str_text.toLowerCase().equals("prednisolone"))
				{
					rad2 = 5;
					rdgrup2 = "Prednisolone";
				}
				if(str_text.toLowerCase().equals("prednisone"))
				{
					rad2 = 5;
					rdgrup2 = "Prednisone";
				}
				if(str_text.toLowerCase().equals("triamcinolone"))
				{
					rad2 = 4;
					rdgrup2 = "Triamcinolone";
				}
				

				calculateFunction();
			}
		});



		ed_dosage.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {

				// An empty field clears dosage_string and shows a toast; a dose up to 100000 is
				// stored; a larger dose clears it and warns, so no result is shown until the value
				// is valid.
				if(fullstop(ed_dosage).length()!=0) {
					double input_dose = Double.parseDouble(fullstop(ed_dosage).toString());
					if (input_dose <=100000)
						dosage_string=fullstop(ed_dosage).toString();
					else {
						dosage_string = "";
						Toast.makeText(Steroid_Conversion_Calculator.this,"Please enter dose value between 0 to 100000.", Toast.LENGTH_SHORT).show();

					}

				}
				else
				{
					Toast.makeText(Steroid_Conversion_Calculator.this,"Please enter dose value.", Toast.LENGTH_SHORT).show();
					dosage_string="";
				}
				// Recalculates on every keystroke, so the result or the prompt follows the field
				// as it changes.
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
		

		content = (FrameLayout) findViewById(R.id.content);
		// Puts the calculator at index 0, below any other children of the content frame.
		content.addView(rootView,0);

	}
	
	public void calculateFunction(){

		// The three inputs must all be non-empty; any empty one leads to the prompt branch.
		if(!(dosage_string.equals(""))&&!(rdgrup1.equals(""))&&!(rdgrup2.equals(""))) {

			// Parses the field text again instead of reading dosage_string, so it uses whatever
			// the field holds now.
			double dosage = Double.parseDouble(fullstop(ed_dosage).toString());
			// For example, 1 mg with Dexamethasone as source (0.75) and Prednisone as target (5)
			// gives 1 × 5 ÷ 0.75 = 6.6667.
			double result = (dosage * rad2 / rad1);
			// Round the result to two decimal places
			String result_new = String.valueOf(Math.round(result * 100) / 100.0);
			result = Double.valueOf(result_new).doubleValue();
			txt_result.setText(result_new);
			txt_convert_to.setText("Approximate "+rdgrup2+" Equivalence to:");
			txt_convert_from.setText(dosage+" mg of "+rdgrup1);
			txt_mg.setVisibility(View.VISIBLE);
			txt_convert_from.setVisibility(View.VISIBLE);
		}
		else{
			// Resets the text and hides the mg and source lines, so no result from earlier input
			// is left on screen.
			txt_result.setText("Result:");
			txt_convert_to.setText("Please fill out required fields.");
			txt_mg.setVisibility(View.GONE);
			txt_convert_from.setVisibility(View.GONE);

		}
	}
	
	
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id=item.getItemId();
		
		// Home calls the superclass back handler directly, which goes past this class's
		// onBackPressed override.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
		} else if (id == R.id.action_about) {
			Intent about= new Intent(this,About.class);
			startActivity(about);
		} else if (id == R.id.action_settings) {
			Intent setting= new Intent(this,Settings.class);
			startActivity(setting);
		} else if (id == R.id.action_send_feedback) {

			Bundle pushRadioBundle=new Bundle();
			pushRadioBundle.putString("title","Send Feedback");



			Intent Postfeedback= new Intent(this,PostFeedback.class);
			Postfeedback.putExtras(pushRadioBundle);
			startActivity(Postfeedback);
		} else if (id == R.id.action_rate) {
			
			// The store link opens only while a connected network exists; otherwise a toast is
			// shown.
			if(isNetworkAvailable())
			{
				Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, rate);
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
	
		// Returns false for every item, including the ones handled above.
		return false;
	}
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Sends drawable redraws to the action bar background and runs its scheduled frame callbacks
	 * on the activity's handler.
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		Bundle ex=getIntent().getExtras();
		// Hides the search item only when the launching Intent carries "frmsrch" equal to "y"; a
		// missing bundle or missing extra leaves it visible.
		if(ex!=null)
		{
			String searched_frm_sng_spclty= ex.getString("frmsrch");
			if(searched_frm_sng_spclty!=null && searched_frm_sng_spclty.equals("y"))
			{
				menuSearch.setVisible(false);
			}
		}



		return true;
	}
}
