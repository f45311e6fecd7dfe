/*
 * Runs a Centor (Modified/McIsaac) strep pharyngitis calculator screen inside the content frame
 * inherited from MainActivity. onCreate marks a notification menu entry as read, styles the status
 * bar and action bar, and inflates the form. It then restores any saved answers and wires eleven
 * radio buttons. Each button sets one of five point fields and its matching select flag, then
 * recomputes the result. Centor_Score_Calculation shows a total only once all five flags are true.
 * onSaveInstanceState writes the same ten values under the keys onCreate reads back, so answers
 * survive recreation of the activity.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Uses mDrawerToggle, menuSearch, setBanner, menuRun and startLink without declaring them, so it
 * depends on MainActivity providing them.
 */
public class Centor_Score extends MainActivity {
	private final android.os.Handler handler = new android.os.Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as grey for the old layer of the action bar colour transition and is replaced by the
	 * teal colour in onCreate.
	 */
	private int currentColor = 0xFF666666;
	View rootView;
	TextView Result;
	/**
	 * Age takes 1, 0 or -1 and the other four take 0 or 1, so the summed score runs from -1 to 4.
	 */
	int Age = 0, EST = 0, TSACLN = 0, Temp = 0, Cough = 0;
	/**
	 * select1 to select5 record that the age, EST, TSACLN, Temp and Cough questions, in that
	 * order, have been answered.
	 */
	boolean select1, select2, select3, select4, select5;
	public static final String TAG = "Centor_Score";
	FrameLayout content;

	public static Centor_Score newInstance() {
		Centor_Score cntrscr = new Centor_Score();
		return cntrscr;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opens the notifications adapter only long enough to mark the "C99" menu entry as read,
		// then closes it.
		NotificationsInAppDBAdapter obj_Notification = new NotificationsInAppDBAdapter(this);
		obj_Notification.Open();
		obj_Notification.updateNotificationMenuRead("C99","1");
		obj_Notification.close();




		getSupportActionBar().setTitle(""+getResources().getString(R.string.Acetonogrph));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);

		// Opening the drawer calls menuRun(3, "C99", true); the indicator is disabled just below,
		// so no hamburger icon is shown.
		mDrawerToggle = new ActionBarDrawerToggle(this,drawer, R.string.drawer_open, R.string.drawer_close	) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C99",true);
			}
		};
		drawer.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false); // disable "hamburger to arrow" drawable
		mDrawerToggle.syncState();



		// Colour the status bar.

		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// Old background is the grey layer under actionbar_bottom, and the new one is the same
		// stack in teal; the TransitionDrawable set last replaces the plain layers set just before
		// it and cross-fades over 20 ms.
		ColorDrawable background1 = new ColorDrawable(currentColor);
		Drawable background2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground =new LayerDrawable(new Drawable[] {background1, background2});
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable newBackground = new ColorDrawable(currentColor);
		Drawable newBackground2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable layers2 = new LayerDrawable(new Drawable[] {newBackground, newBackground2});
		getSupportActionBar().setBackgroundDrawable(layers2);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, layers2 });
		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// oldBackground now refers to the teal layers that end up showing.
		oldBackground = layers2;
		setBanner("MCI");
		// This title replaces the string-resource title set at the start of onCreate.
		getSupportActionBar().setTitle("Centor Score (Modified/McIsaac) for Strep Pharyngitis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout_ attributes are not applied; the view
		// is attached to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.centor_score, null, false);
		Result = (TextView) rootView.findViewById(R.id.cheopsrslt_txtvw);
		RadioButton rb1 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_age_opt1);
		RadioButton rb2 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_age_opt2);
		RadioButton rb3 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_age_opt3);
		RadioButton rb4 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_est_no);
		RadioButton rb5 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_est_yes);
		RadioButton rb6 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_tsacln_no);
		RadioButton rb7 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_tsacln_yes);
		RadioButton rb8 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_temp_no);
		RadioButton rb9 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_temp_yes);
		RadioButton rb10 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_cough_opt1);
		RadioButton rb11 = (RadioButton) rootView.findViewById(R.id.cntrscrrg_cough_opt2);

		// Tapping the reference row builds an HTML list of two citations and passes it to
		// CalcRefrence as the "reftext" extra, with the calculator name as "calcname".
		RelativeLayout refrence = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		refrence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String txt = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
						+ "</head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>References</span><br />"+
						"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
						"<li>Centor, R. M. ., Witherspoon, J. M., Dalton, H. P., Brody, C. E., & Link, K. (1981). " +
						"The Diagnosis of Strep Throat in Adults in the Emergency Room. Medical Decision Making, 1(3), 239\u2013246. " +
						"https://doi.org/10.1177/0272989X8100100304</li>";

				txt += "<br />";
				txt += "<li>McIsaac WJ, White D, Tannenbaum D, Low DE. A clinical score to reduce unnecessary antibiotic use in " +
						"patients with sore throat. CMAJ. 1998 Jan 13;158(1):75-83. PubMed PMID: 9475915; PubMed Central PMCID: PMC1228750.</li>";

				txt += "</ul>";
				txt += "<br />";
				txt += "</body></html>";

				Intent myIntent = new Intent(Centor_Score.this, CalcRefrence.class);

				myIntent.putExtra("calcname", "Centor Score (Modified/McIsaac) for Strep Pharyngitis");
				myIntent.putExtra("reftext", txt);

				startActivity(myIntent);
			}
		});

		// The defaults of 0 and false match the fields' initial values, so a missing key behaves
		// like an unanswered question.
		if (savedInstanceState != null) {
			Age = savedInstanceState.getInt("Age", 0);
			EST = savedInstanceState.getInt("EST", 0);
			TSACLN = savedInstanceState.getInt("TSACLN", 0);
			Temp = savedInstanceState.getInt("Temp", 0);
			Cough = savedInstanceState.getInt("Cough", 0);
			select1 = savedInstanceState.getBoolean("select1", false);
			select2 = savedInstanceState.getBoolean("select2", false);
			select3 = savedInstanceState.getBoolean("select3", false);
			select4 = savedInstanceState.getBoolean("select4", false);
			select5 = savedInstanceState.getBoolean("select5", false);
		}

		// This runs before any listener is attached, while every select flag is still false
		// unless restored above, so a new screen's result view starts with the prompt.
		Centor_Score_Calculation();
		// The three age options add +1, 0 and -1 points respectively; every option also sets
		// select1.
		rb1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Age = 1;
				select1 = true;
				Centor_Score_Calculation();
			}
		});
		rb2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Age = 0;
				select1 = true;
				Centor_Score_Calculation();
			}
		});
		rb3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Age = -1;
				select1 = true;
				Centor_Score_Calculation();
			}
		});
		// Each yes/no pair below sets its field to 0 for the first button and 1 for the second,
		// marks its question answered and recomputes.
		rb4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EST = 0;
				select2 = true;
				Centor_Score_Calculation();
			}
		});
		rb5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EST = 1;
				select2 = true;
				Centor_Score_Calculation();
			}
		});
		rb6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TSACLN = 0;
				select3 = true;
				Centor_Score_Calculation();
			}
		});
		rb7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TSACLN = 1;
				select3 = true;
				Centor_Score_Calculation();
			}
		});
		rb8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Temp = 0;
				select4 = true;
				Centor_Score_Calculation();
			}
		});
		rb9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Temp = 1;
				select4 = true;
				Centor_Score_Calculation();
			}
		});
		rb10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Cough = 0;
				select5 = true;
				Centor_Score_Calculation();
			}
		});
		rb11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Cough = 1;
				select5 = true;
				Centor_Score_Calculation();
			}
		});


		// The content frame comes from the inherited layout; index 0 puts the form beneath any
		// children already there.
		content = (FrameLayout) findViewById(R.id.content);

		content.addView(rootView, 0);

	}

	/**
	 * super must run first because it sets up menuSearch; the search item is hidden when the
	 * launching intent carries frmsrch equal to "y".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
			String frmSrch=bundle.getString("frmsrch");
			if(frmSrch!=null && frmSrch.equals("y"))
			{
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch, handled or not, ends by returning false; home calls the superclass back
		// handling directly.
		switch(item.getItemId()){ 
		case android.R.id.home:
			super.onBackPressed(); 
			break;
		case R.id.action_share:
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share This"));
			break;
		case R.id.action_about:
			Intent myIntent2 = new Intent(Centor_Score.this, About.class);
			startActivity(myIntent2); 	
			break;
		case R.id.action_settings:
			Intent myIntent3 = new Intent(Centor_Score.this, Settings.class);
			startActivity(myIntent3);
			break;
		case R.id.action_send_feedback:
			Intent sendIntent2 = new Intent(this, PostFeedback.class);
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			sendIntent2.putExtras(b);
			startActivity(sendIntent2);	
			break;			
		case R.id.action_rate:
			// The store link is opened only when isNetworkAvailable reports a connected network;
			// otherwise a short toast is shown.
			if(isNetworkAvailable())
			{
				Intent rateIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+"com.galdalio"));	    
				MainActivity.startLink(this, rateIntent);
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;  
		}
		return false;
	}

	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no default network, which the null check
		// treats as offline.
		ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo= connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return networkInfo != null && networkInfo.isConnected();
	}


	/**
	 * Redraw requests from a drawable set it again as the action bar background; frame runnables
	 * are posted to handler at the given uptime and removed from it when unscheduled.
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
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read in onCreate; changing one here without the other silently
		// resets that answer to its default.
		outState.putInt("Age", Age);
		outState.putInt("EST", EST);
		outState.putInt("TSACLN", TSACLN);
		outState.putInt("Temp", Temp);
		outState.putInt("Cough", Cough);
		outState.putBoolean("select1", select1);
		outState.putBoolean("select2", select2);
		outState.putBoolean("select3", select3);
		outState.putBoolean("select4", select4);
		outState.putBoolean("select5", select5);
	}

	// Centor Score calculation; shows a prompt until every field has been selected
	private void Centor_Score_Calculation() {
		// Any unanswered question keeps the prompt shown, even if the other fields already hold
		// values.
		if (select1 && select2 && select3 && select4 && select5) {

			// Example: age option 1 (+1), EST yes (1), TSACLN no (0), Temp yes (1), cough first
			// option (0) gives 3, so the 28% - 35% band is shown.
			int result = Age + EST + TSACLN + Temp + Cough;
			// Catches both 0 and the -1 that the third age option can produce when every other
			// answer is 0.
			if(result<=0)
			{
				Result.setText("Centor Score: " + result + " points" +"\n\n1% - 2.5% likelihood of strep" + "\n\nNo further testing nor antibiotics.");
			}
			else if(result==1)
			{
				Result.setText("Centor Score: " + result + " points" + "\n\n5% - 10% likelihood of strep" + "\n\nNo further testing nor antibiotics.");
			}
			else if(result==2)
			{
				Result.setText("Centor Score: " + result + " points" + "\n\n11% - 17%" + "\n\nOptional rapid strep testing and/or culture.");
			}
			else if(result==3)
			{
				Result.setText("Centor Score: " + result + " points" + "\n\n28% - 35%"  + "\n\nConsider rapid strep testing and/or culture.");
			}

			else if(result>=4)
			{
				Result.setText("Centor Score: " + result + " points" + "\n\n51% - 53% likelihood of strep" + "\n\nConsider rapid strep testing and/or culture.");
			}
		} else {
			Result.setText("Please select all the fields.");
		}
	}
}
