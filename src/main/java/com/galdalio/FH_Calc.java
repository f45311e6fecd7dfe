/*
 * Scores the Dutch criteria for familial hypercholesterolemia on a screen built on MainActivity.
 * onCreate inflates the fh_calc layout into the base activity's content frame and styles the
 * status bar and action bar. It also attaches a listener to every checkbox and LDL radio button,
 * so each change reruns FH_Calcuulation, which adds up fixed points and writes a diagnostic band
 * into Result. An eligibility radio pair controls the scoring: No hides the scoring section and
 * shows an ineligible message, while Yes shows the section and clears every input. The Result text
 * is saved and restored when the activity is recreated, and the options menu leads to sharing,
 * about, settings, feedback and a store rating.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class FH_Calc extends MainActivity{
	public static final String TAG = "FH_Calc";
	TextView Result;

	RadioButton EC_PPECFPCD_No_Rdobtn,EC_PPECFPCD_Yes_Rdobtn,CL_LDL_Opt1_Rdobtn,CL_LDL_Opt2_Rdobtn,
				CL_LDL_Opt3_Rdobtn,CL_LDL_Opt4_Rdobtn;

	CheckBox FH_FDPCVD,FH_FDRLDLPAS,FH_FDRTXAC,FH_CYLDLPAS,CH_PPCAD,CH_PPCPCD,PE_TX,
	PE_ACAY,DNAA_FMDDLRPCSK;

	/**
	 * Point values from the last scoring pass, one per criterion group; FH_Calcuulation recomputes
	 * all of them before adding them up, so nothing carries over between passes.
	 */
	int 	FH1_Int,FH2_Int,CH_PPCAD_Int,CH_PPCPCD_Int,PE_TX_Int,PE_ACAY_Int,CL_LDL_Int,
			DNAA_FMDDLRPCSK_Int;

	RelativeLayout FH_Calc_RLyt;
	FrameLayout content;
	View rootView;

	public static FH_Calc newInstance() {
		FH_Calc fragment = new FH_Calc();
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks the notification menu entry with key C101 as read each time this screen is
		// created; the adapter is opened before the update and closed right after.
		NotificationsInAppDBAdapter NotificationRead = new NotificationsInAppDBAdapter(this);
		NotificationRead.Open();
		NotificationRead.updateNotificationMenuRead("C101","1");
		NotificationRead.close();


		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls the base activity's menuRun with the same C101 key; the drawer
		// indicator is turned off below, so here the toggle mainly serves as a drawer listener.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
		
				menuRun(3, "C101", true);
		
			}};

			mDrawerLayout.setDrawerListener(mDrawerToggle);
			mDrawerToggle.setDrawerIndicatorEnabled(false);			
			mDrawerToggle.syncState();
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			// currentColor still holds its field default 0xFF666666 here, because field
			// initializers run when the object is constructed, before onCreate, so the old
			// background is grey over the bottom drawable.
			ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
			Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

			currentColor = Color.parseColor("#FF097679");
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

			getSupportActionBar().setBackgroundDrawable(ld);

			// Fades the action bar from the grey layer to the teal one over 20 ms; the plain ld
			// set just above is replaced at once by this transition.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, ld });
			getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(20);

			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			// Keeps the teal layer as the starting point for any later background transition.
			oldBackground = ld;

			setBanner("MCI");
			getSupportActionBar().setTitle(
					"Dutch Criteria for Familial Hypercholesterolemia (FH)");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			LayoutInflater inflater = (LayoutInflater)this.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent and added to the content frame only at the end of
			// onCreate, so every view lookup goes through rootView rather than the activity.
			rootView = inflater.inflate(R.layout.fh_calc, null, false);
			FH_Calc_RLyt = (RelativeLayout) rootView.findViewById(R.id.fhcalc_sublyt_rlyt);
			Result=(TextView)rootView.findViewById(R.id.fhcalcrslt_txtvw);

		
			
						
			EC_PPECFPCD_No_Rdobtn=(RadioButton)rootView.findViewById(R.id.fhrg_pecfpcd_no);
			EC_PPECFPCD_Yes_Rdobtn=(RadioButton)rootView.findViewById(R.id.fhrg_pecfpcd_yes);
			
						
			FH_FDPCVD=(CheckBox)rootView.findViewById(R.id.fh_fdpcvd_chkbx);
			FH_FDRLDLPAS=(CheckBox)rootView.findViewById(R.id.fh_fdrldlpas_chkbx);
			FH_FDRTXAC=(CheckBox)rootView.findViewById(R.id.fh_fdrtxac_chkbx);
			FH_CYLDLPAS=(CheckBox)rootView.findViewById(R.id.fh_cyldlpas_chkbx);
			CH_PPCAD=(CheckBox)rootView.findViewById(R.id.fh_ppcad_chkbx);
			CH_PPCPCD=(CheckBox)rootView.findViewById(R.id.fh_ppcpvd_chkbx);
			
			PE_TX=(CheckBox)rootView.findViewById(R.id.fh_tx_chkbx);
			PE_ACAY=(CheckBox)rootView.findViewById(R.id.fh_acay_chkbx);
			
			CL_LDL_Opt1_Rdobtn=(RadioButton)rootView.findViewById(R.id.fhrg_ldl_opt1);
			CL_LDL_Opt2_Rdobtn=(RadioButton)rootView.findViewById(R.id.fhrg_ldl_opt2);
			CL_LDL_Opt3_Rdobtn=(RadioButton)rootView.findViewById(R.id.fhrg_ldl_opt3);
			CL_LDL_Opt4_Rdobtn=(RadioButton)rootView.findViewById(R.id.fhrg_ldl_opt4);
		
			DNAA_FMDDLRPCSK=(CheckBox)rootView.findViewById(R.id.fh_fmddlrpcsk_chkbx);


		
			RelativeLayout ref_rel=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
			
			ref_rel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String text = "";
					// The citation is sent as a small HTML page; CalcRefrence receives it together
					// with the calculator name as intent extras.
					text = "<html><head>"

							+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
							+ "</head>"
							+ "<body>"
							+ "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>World Health Organization. Familial hypercholesterolemia—report of a second WHO Consultation. Geneva, Switzerland: World Health Organization, 1999. (WHO publication no. WHO/HGN/FH/CONS/99.2).</li></ul>"
							+ "<br />";
					text+="</body></html>";
					
					Intent i = new Intent(FH_Calc.this, CalcRefrence.class);
					i.putExtra("calcname",
							"Dutch Criteria for Familial Hypercholesterolemia (FH)");

					i.putExtra("reftext", text);
					startActivity(i);
				}
			});
			
					
			// Initial state: nothing is scored until an LDL option is ticked.
			Result.setText(" Diagnostic Result : \n Please fill out required fields.");
			EC_PPECFPCD_No_Rdobtn.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					// Only hides the scoring section; any ticks already made stay set but are no
					// longer visible.
					FH_Calc_RLyt.setVisibility(View.GONE);		
					Result.setText(" Diagnostic Result : \n Ineligible\n This patient is not eligible for scoring. Use only in patients with suspected FH, either by elevated cholesterol level or family history.");
									
				}
			});

			EC_PPECFPCD_Yes_Rdobtn.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
					FH_Calc_RLyt.setVisibility(View.VISIBLE);
					
					Result.setText(" Diagnostic Result : \n Please fill out required fields.");
					
					// Unticking a box that was ticked fires its listener and reruns
					// FH_Calcuulation; with no LDL option ticked, that pass only writes the same
					// fill-out message set above.
					FH_FDPCVD.setChecked(false);
					FH_FDRLDLPAS.setChecked(false);
					FH_FDRTXAC.setChecked(false);
					FH_CYLDLPAS.setChecked(false);
					CH_PPCAD.setChecked(false);
					CH_PPCPCD.setChecked(false);
					PE_TX.setChecked(false);
					PE_ACAY.setChecked(false);
					DNAA_FMDDLRPCSK.setChecked(false);
					CL_LDL_Opt1_Rdobtn.setChecked(false);
					CL_LDL_Opt2_Rdobtn.setChecked(false);
					CL_LDL_Opt3_Rdobtn.setChecked(false);
					CL_LDL_Opt4_Rdobtn.setChecked(false);
			
				
					// CL_LDL_Int is reset to 8, not 0, but the next scoring pass always overwrites
					// it, because scoring only runs once an LDL option is ticked.
					FH1_Int=0;
					FH2_Int=0;
					CH_PPCAD_Int=0;
					CH_PPCPCD_Int=0;
					PE_TX_Int=0;
					PE_ACAY_Int=0;
					CL_LDL_Int=8;
					DNAA_FMDDLRPCSK_Int=0;
								
				}
			});
			
			// Every criterion control shares this same listener body, so any tick or untick
			// rescores from the current state of all controls instead of adjusting a running
			// total.
			FH_FDPCVD.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			FH_FDRLDLPAS.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			FH_FDRTXAC.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			FH_CYLDLPAS.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			CH_PPCAD.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			CH_PPCPCD.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			PE_TX.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			PE_ACAY.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			
			CL_LDL_Opt1_Rdobtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			CL_LDL_Opt2_Rdobtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			CL_LDL_Opt3_Rdobtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			CL_LDL_Opt4_Rdobtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});
			
			
			DNAA_FMDDLRPCSK.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					FH_Calcuulation();
				}});

			// ---// Adding the row Layout inside the Content---
			content = (FrameLayout)findViewById(R.id.content);
			// ---From Base Activity---
			content.addView(rootView, 0);
		


	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// When the screen is opened from search (extra frmsrch equal to y), the search item is
		// hidden; a missing bundle or extra leaves it visible.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			String from = bundle.getString("frmsrch");

			if(from!=null)
				if (from.equals("y"))
					menuSearch.setVisible(false);
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow behaves like the back button.
		if (id == android.R.id.home) 
			super.onBackPressed();
		else if (id == R.id.action_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent,"Share This"));
		}else if (id == R.id.action_about)
			startActivity(new Intent(this, About.class));
		else if (id == R.id.action_settings)
			startActivity(new Intent(this, Settings.class));
		else if (id == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent in = new Intent(this,PostFeedback.class);
			in.putExtras(bundle);
			startActivity(in);
		} else if (id == R.id.action_rate) {
			// The store link is opened only when a connected network is found; otherwise a short
			// toast is shown instead.
			if (isNetworkAvailable()) 
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			else
				Toast.makeText(this, "Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
		}

		return false;
	}
	/**
	 * True only when an active network exists and is connected.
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
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key Result, which onRestoreInstanceState reads back.
		outState.putCharSequence("Result", Result.getText());
	}
	
	// The restored boxes rerun FH_Calcuulation through their listeners, which does not know the
	// eligibility answer, so the text shown before is put back after them.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Result.setText(savedInstanceState.getCharSequence("Result"));
	}
	
	/**
	 * Rescores from the current control states on every call. The first family-history pair gives
	 * 1 point if either box or both are ticked, not 2. The second pair likewise gives 2 points if
	 * either or both are ticked. Every other box adds its own fixed points, and LDL adds the value
	 * of its option.
	 */
	private void FH_Calcuulation()
	{

			// At least one LDL option is required; until one is ticked, no points are computed and
			// the stored values keep their old contents.
			if (!(CL_LDL_Opt1_Rdobtn.isChecked()) && !(CL_LDL_Opt2_Rdobtn.isChecked())&& !(CL_LDL_Opt3_Rdobtn.isChecked())&& !(CL_LDL_Opt4_Rdobtn.isChecked()))
			{
				
				Result.setText(" Diagnostic Result : \n Please fill out required fields.");
			}
			else
			{		
				// FDPCVD
				if (FH_FDPCVD.isChecked() && FH_FDRLDLPAS.isChecked()==false)
					FH1_Int=1;
				else if (FH_FDPCVD.isChecked()==false && FH_FDRLDLPAS.isChecked()==true)
					FH1_Int=1;
				else if (FH_FDPCVD.isChecked()==false && FH_FDRLDLPAS.isChecked()==false)
					FH1_Int=0;
				else if (FH_FDPCVD.isChecked() && FH_FDRLDLPAS.isChecked())
					FH1_Int=1;

				// FDRTXAC  FH_FDRTXAC,FH_CYLDLPAS;
				if (FH_FDRTXAC.isChecked() && FH_CYLDLPAS.isChecked()==false)
					FH2_Int=2;
				else if (FH_FDRTXAC.isChecked()==false && FH_CYLDLPAS.isChecked()==true)
					FH2_Int=2;
				else if (FH_FDRTXAC.isChecked()==false && FH_CYLDLPAS.isChecked()==false)
					FH2_Int=0;
				else if (FH_FDRTXAC.isChecked() && FH_CYLDLPAS.isChecked())
					FH2_Int=2;
				
				// CH_PPCAD,CH_PPCPCD,
				if (CH_PPCAD.isChecked())
					CH_PPCAD_Int=2;
				else
					CH_PPCAD_Int=0;
				
				// Counted on its own, apart from CH_PPCAD's 2 points, so ticking both boxes adds
				// 3.
				if (CH_PPCPCD.isChecked())
					CH_PPCPCD_Int=1;
				else
					CH_PPCPCD_Int=0;
				
				// PE_TX,PE_ACAY,
				if (PE_TX.isChecked())
					PE_TX_Int=6;
				else
					PE_TX_Int=0;
				
				// Counted on its own as well: PE_TX gives 6 and PE_ACAY gives 4, so ticking both
				// adds 10.
				if (PE_ACAY.isChecked())
					PE_ACAY_Int=4;
				else
					PE_ACAY_Int=0;
						
				
				// Only the first ticked option counts, checked in the order 8, 5, 3, 1, so if more
				// than one were ticked the higher value wins.
				if (CL_LDL_Opt1_Rdobtn.isChecked())
					CL_LDL_Int=8;
				else if (CL_LDL_Opt2_Rdobtn.isChecked())
					CL_LDL_Int=5;
				else if (CL_LDL_Opt3_Rdobtn.isChecked())
					CL_LDL_Int=3;
				else if (CL_LDL_Opt4_Rdobtn.isChecked())
					CL_LDL_Int=1;
				

				// Because an LDL option always adds at least 1 point, ticking this box always
				// gives a total of at least 9, which is the Definite band.
				if (DNAA_FMDDLRPCSK.isChecked())
					DNAA_FMDDLRPCSK_Int=8;
				else
					DNAA_FMDDLRPCSK_Int=0;


				
				// The total ranges from 1 (LDL option 4 alone) to 32 (1+2+2+1+6+4+8+8).
				int Final_AddVal =  FH1_Int + FH2_Int +CH_PPCAD_Int + CH_PPCPCD_Int +PE_TX_Int + PE_ACAY_Int + CL_LDL_Int + DNAA_FMDDLRPCSK_Int;

				
			
				// Bands: above 8 is definite, 6 to 8 probable, 3 to 5 possible, below 3 unlikely;
				// for example, LDL option 2 (5) plus CH_PPCAD (2) gives 7, which reads Probable FH
				// 7 points.
				if (Final_AddVal>8)
				{
					Result.setText(" Diagnostic Result : \n Definite FH "+Final_AddVal+" points.\n Definite familial hypercholesterolemia.");
				}
				else if (Final_AddVal<=8 && Final_AddVal>=6)
				{
					Result.setText(" Diagnostic Result : \n Probable FH "+Final_AddVal+" points.\n Probable familial hypercholesterolemia.");
				}
				else if (Final_AddVal<=5 && Final_AddVal>=3)
				{
					// For example, LDL option 3 alone gives 3, the lowest Possible score.
					Result.setText(" Diagnostic Result : \n Possible FH "+Final_AddVal+" points.\n Possible familial hypercholesterolemia.");
				}

				else if (Final_AddVal<3)
				{
					// Only totals of 1 or 2 reach this band, such as LDL option 4 alone, or option
					// 4 plus the first family-history pair.
					Result.setText(" Diagnostic Result : \n Unlikely FH "+Final_AddVal+" points.\n Unlikely familial hypercholesterolemia.");
				}
				
							
			}

	}	
	
	/**
	 * Created on the thread that builds the activity; drawableCallback posts and removes drawable
	 * animation steps through it.
	 */
	private final Handler handler = new Handler();

		/**
		 * The action bar background currently shown, used as the start layer of the next
		 * TransitionDrawable.
		 */
		private Drawable oldBackground = null;
		private int currentColor = (0xFF666666);
		/**
		 * When installed as a drawable's callback, it sends redraw requests to the action bar and
		 * animation scheduling to handler.
		 */
		private Callback drawableCallback = new Callback() {

			public void invalidateDrawable(Drawable who) {
				// Setting the drawable again makes the action bar redraw it.
				getSupportActionBar().setBackgroundDrawable(who);
			}

			public void scheduleDrawable(Drawable who, Runnable what, long when) {
				handler.postAtTime(what, when);
			}

			public void unscheduleDrawable(Drawable who, Runnable what) {
				handler.removeCallbacks(what);
			}
		};
	
}
