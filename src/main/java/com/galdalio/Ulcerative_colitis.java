/*
 * Runs a six-step questionnaire that adds up a PUCAI score from radio-button answers and shows it
 * with a severity band. onCreate inflates the form into the inherited content frame, styles the
 * action bar and status bar, and caches every section, group, button and label in fields. Exactly
 * one section is meant to be visible at a time: NextLayout moves forward through a fixed order,
 * PreviousLayout moves back, and the back key is routed into PreviousLayout. On the last forward
 * step ShowResult reads the checked buttons, stores one point value per question in the int
 * fields, and writes the labels and the total.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, so the drawer toggle field, menuRun, setBanner, menuSearch and startLink
 * come from the parent rather than from this class.
 */
public class Ulcerative_colitis extends MainActivity {

	public static final String TAG = "Ulcerative_colitis";
	View rootView;

	/**
	 * Result-screen labels, one per question; ShowResult copies the checked button's own text into
	 * each.
	 */
	TextView abdominal_tag_val;
	TextView rectal_tag_val;
	TextView stool_cons_tag_val;
	TextView no_stool_per_tag_val;
	TextView nocturnal_stool_tag_val;
	TextView activity_level_tag_val;
	/**
	 * The seven step containers; the navigation methods keep at most one VISIBLE, and
	 * result_layout is the final step.
	 */
	LinearLayout activity_level_linear;
	LinearLayout nocturnal_stools_linear;
	LinearLayout nostoolperhour_linear;
	LinearLayout	stool_cons_linear;
	LinearLayout rectal_bleeding_linear;
	LinearLayout abominal_pain_linear;
	LinearLayout result_layout;
	RadioGroup	abdo_grup;
	RadioGroup	rectal_grup;
	RadioGroup	stoolcons_grup;
	RadioGroup	nostoolperhour_grup;
	RadioGroup 	nocturnal_stools_grup;
	RadioGroup	activity_level_grup;

	RadioButton  rdbtn_nopain;
	RadioButton  rdbtn_ntigopain;
	RadioButton  rdbtn_igopain;
	RadioButton  rdbtn_none;
	RadioButton  rdbtn_smostool;
	RadioButton  rdbtn_smmstool;
	RadioButton  rdbtn_lastool;
	RadioButton  rdbtn_formed;
	RadioButton  rdbtn_partially_formed;
	RadioButton  rdbtn_comp_unformed;
	RadioButton  rdbtn_zerotwo;
	RadioButton  rdbtn_threefive;
	RadioButton  rdbtn_sixeight;
	RadioButton  rdbtn_moreeight;
	RadioButton  rdbtn_no;
	RadioButton  rdbtn_yes;
	RadioButton  rdbtn_nolimotation;
	RadioButton  rdbtn_occasional_limitation;
	RadioButton  rdbtn_secere_restriced;
	Button	submit;

	/**
	 * Per-question points, written only by ShowResult; they keep their previous value, starting at
	 * 0, when no button in their group is checked.
	 */
	int abdominal_pain_value;
	int rectal_bledding_value;
	int stool_consistency_value;
	int No_stools_per_hour_value;
	int nocturnal_stools_value;
	int activity_level_value;

	private Spinner spinner1, spinner2;

	TextView 	tempresult;
	RelativeLayout layout_reference;
	FrameLayout content;

	public static Ulcerative_colitis newInstance() {
		Ulcerative_colitis f = new Ulcerative_colitis();
		return f;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks a notification menu entry as read; the adapter is opened before the update and
		// closed right after, so no handle outlives onCreate.
		NotificationsInAppDBAdapter notifDb = new	NotificationsInAppDBAdapter(Ulcerative_colitis.this);
		notifDb.Open();
		notifDb.updateNotificationMenuRead("C86","1");
		notifDb.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


		// Anonymous toggle overrides only onDrawerOpened, passing the same key used in the
		// notification update to the inherited menuRun.
		mDrawerToggle = new ActionBarDrawerToggle(Ulcerative_colitis.this, mDrawerLayout,R.string.drawer_open, R.string.drawer_close) 
		{

			public void onDrawerOpened(View drawerView) 
			{ 
				menuRun(3,"C86",true); 
			} 
		}; 
		mDrawerLayout.setDrawerListener(mDrawerToggle); 
		// Turning off the drawer indicator lets the up arrow enabled further down show in its
		// place.
		mDrawerToggle.setDrawerIndicatorEnabled(false);

		// syncState aligns the toggle's icon with the drawer's current open or closed state after
		// setup.
		mDrawerToggle.syncState();

		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// translucent status flag is cleared, so these two flag changes must come first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// At this point currentColor still holds its field default, so the old layer is built in
		// that colour before currentColor is reassigned below.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Each background is a two-layer drawable: a solid colour underneath with the
		// actionbar_bottom drawable on top.
		oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		currentColor =  Color.parseColor("#FF097679");
		ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newLayerDrawable = new LayerDrawable(new Drawable[]{newColorDrawable, newBottomDrawable});
		getSupportActionBar().setBackgroundDrawable(newLayerDrawable);
		// The first setBackgroundDrawable call is replaced at once; the TransitionDrawable
		// cross-fades from the old layer to the new one over 20 ms.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {oldBackground, newLayerDrawable});
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Storing the new layer as oldBackground means any later transition starts from this
		// colour.
		oldBackground = newLayerDrawable;

		setBanner("MCI");

		getSupportActionBar().setTitle("Ulcerative Colitis  Activity Index");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		// Inflated with a null parent, so the root's own layout params are not applied here; the
		// view is attached to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.ulcerative_colitis, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// The reference screen gets its text as a hand-built HTML page plus a title, both passed
		// as extras to CalcRefrence.
		layout_reference.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String html="<html><head>";
				html= html+"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
				html= html+"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
				html=html+"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				html=html+"<li>Turner D, Otley AR, Mack D, et al. Development and evaluation of a Pediatric Ulcerative Colitis Activity Index (PUCAI): a prospective multicenter study. Gastroenterology. 2007; 133: 423</li>";
				html=html+"</ul>";
				html=html+"<br />";
				html=html+"</body></html>";
				Intent in=new Intent(Ulcerative_colitis.this,CalcRefrence.class);
				in.putExtra("calcname", "Ulcerative Colitis  Activity Index");
				in.putExtra("reftext", html);
				startActivity(in);
			}
		});
		// Every lookup below goes through rootView, because the form is not yet part of the
		// activity's hierarchy until content.addView runs.
		abominal_pain_linear = (LinearLayout) rootView.findViewById(R.id.abominal_pain_linear);
		rectal_bleeding_linear = (LinearLayout) rootView.findViewById(R.id.rectal_bleeding_linear);
		stool_cons_linear = (LinearLayout) rootView.findViewById(R.id.stool_cons_linear);
		nostoolperhour_linear = (LinearLayout) rootView.findViewById(R.id.nostoolperhour_linear);
		nocturnal_stools_linear = (LinearLayout) rootView.findViewById(R.id.nocturnal_stools_linear);
		activity_level_linear = (LinearLayout) rootView.findViewById(R.id.activity_level_linear);
		result_layout = (LinearLayout) rootView.findViewById(R.id.result_layout);

		abdo_grup = (RadioGroup)rootView.findViewById(R.id.abdo_grup);
		rectal_grup = (RadioGroup) rootView.findViewById(R.id.rectal_grup);
		stoolcons_grup = (RadioGroup) rootView.findViewById(R.id.stoolcons_grup);
		nostoolperhour_grup = (RadioGroup) rootView.findViewById(R.id.nostoolperhour_grup);
		nocturnal_stools_grup = (RadioGroup) rootView.findViewById(R.id.nocturnal_stools_grup);
		activity_level_grup = (RadioGroup) rootView.findViewById(R.id.activity_level_grup);

		rdbtn_nopain = (RadioButton)rootView.findViewById(R.id.rdbtn_nopain);
		rdbtn_ntigopain = (RadioButton)rootView.findViewById(R.id.rdbtn_ntigopain);
		rdbtn_igopain = (RadioButton)rootView.findViewById(R.id.rdbtn_igopain);
		rdbtn_none = (RadioButton)rootView.findViewById(R.id.rdbtn_none);
		rdbtn_smostool = (RadioButton)rootView.findViewById(R.id.rdbtn_smostool);
		rdbtn_smmstool = (RadioButton)rootView.findViewById(R.id.rdbtn_smmstool);
		rdbtn_lastool = (RadioButton)rootView.findViewById(R.id.rdbtn_lastool);
		rdbtn_formed = (RadioButton)rootView.findViewById(R.id.rdbtn_formed);
		rdbtn_partially_formed = (RadioButton)rootView.findViewById(R.id.rdbtn_partially_formed);
		rdbtn_comp_unformed= (RadioButton)rootView.findViewById(R.id.rdbtn_comp_unformed);
		rdbtn_zerotwo = (RadioButton)rootView.findViewById(R.id.rdbtn_zerotwo);
		rdbtn_threefive = (RadioButton)rootView.findViewById(R.id.rdbtn_threefive);
		rdbtn_sixeight = (RadioButton)rootView.findViewById(R.id.rdbtn_sixeight);
		rdbtn_moreeight= (RadioButton)rootView.findViewById(R.id.rdbtn_moreeight);
		rdbtn_no = (RadioButton)rootView.findViewById(R.id.rdbtn_no);
		rdbtn_yes = (RadioButton)rootView.findViewById(R.id.rdbtn_yes);
		rdbtn_nolimotation = (RadioButton)rootView.findViewById(R.id.rdbtn_nolimotation);
		rdbtn_occasional_limitation = (RadioButton)rootView.findViewById(R.id.rdbtn_occasional_limitation);
		rdbtn_secere_restriced = (RadioButton)rootView.findViewById(R.id.rdbtn_secere_restriced);

		abdominal_tag_val = (TextView)rootView.findViewById(R.id.abdominal_tag_val);
		rectal_tag_val = (TextView)rootView.findViewById(R.id.rectal_tag_val);
		stool_cons_tag_val = (TextView)rootView.findViewById(R.id.stool_cons_tag_val);
		no_stool_per_tag_val = (TextView)rootView.findViewById(R.id.no_stool_per_tag_val);
		nocturnal_stool_tag_val = (TextView)rootView.findViewById(R.id.nocturnal_stool_tag_val);
		activity_level_tag_val = (TextView)rootView.findViewById(R.id.activity_level_tag_val);

		tempresult = (TextView)rootView.findViewById(R.id.tempresult);

		content =(FrameLayout)findViewById(R.id.content);
		// Index 0 places the form first among the frame's children, so anything the parent already
		// added there draws on top of it.
		content.addView(rootView,0);
	}
	/**
	 * Forward navigation: the else-if chain finds the first visible section in question order,
	 * hides all seven containers, and shows the next one. If only result_layout is visible, no
	 * branch matches and nothing changes. The result is computed only on the step from activity
	 * level to result.
	 */
	public void NextLayout(View v)
	{
		if(	abominal_pain_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.VISIBLE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(rectal_bleeding_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.VISIBLE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(stool_cons_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.VISIBLE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(nostoolperhour_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.VISIBLE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(nocturnal_stools_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.VISIBLE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(activity_level_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.VISIBLE);
			// ShowResult runs after result_layout is made visible, so the labels and score are
			// filled in while the result section is already on screen.
			ShowResult(v);
		}
	}

	/**
	 * Each question's buttons live in one RadioGroup, so in each block of independent ifs at most
	 * one matches and sets that question's points and label. Example: igopain 5 + smmstool 20 +
	 * partially_formed 5 + threefive 5 + no 0 + nolimotation 0 gives 35, which falls in the
	 * Moderate band.
	 */
	public void ShowResult(View v)
	{
		// Abdominal pain buttons are worth 0, 5 and 10 in the order they are tested, not in the
		// order their fields are declared.
		if(rdbtn_nopain.isChecked()){
			abdominal_pain_value=0;
			abdominal_tag_val.setText(rdbtn_nopain.getText().toString());
		}if(rdbtn_igopain.isChecked()){
			abdominal_pain_value=5;
			abdominal_tag_val.setText(rdbtn_igopain.getText().toString());
		}if(rdbtn_ntigopain.isChecked()){
			abdominal_pain_value=10;
			abdominal_tag_val.setText(rdbtn_ntigopain.getText().toString());
		}if(rdbtn_none.isChecked()){
			// Rectal bleeding carries the widest spread, 0 to 30 in steps of 10, and so has the
			// most weight in the total.
			rectal_bledding_value=0;
			rectal_tag_val.setText(rdbtn_none.getText().toString());
		}	if(rdbtn_smostool.isChecked()){
			rectal_bledding_value=10;
			rectal_tag_val.setText(rdbtn_smostool.getText().toString());
		}	if(rdbtn_smmstool.isChecked()){
			rectal_bledding_value=20;
			rectal_tag_val.setText(rdbtn_smmstool.getText().toString());
		}	if(rdbtn_lastool.isChecked()){
			rectal_bledding_value=30;
			rectal_tag_val.setText(rdbtn_lastool.getText().toString());
		}	if(rdbtn_formed.isChecked()){
			stool_consistency_value=0;
			stool_cons_tag_val.setText(rdbtn_formed.getText().toString());
		}	if(rdbtn_partially_formed.isChecked()){
			stool_consistency_value=5;
			stool_cons_tag_val.setText(rdbtn_partially_formed.getText().toString());
		}	if(rdbtn_comp_unformed.isChecked()){
			stool_consistency_value=10;
			stool_cons_tag_val.setText(rdbtn_comp_unformed.getText().toString());
		}
		// Stool count is worth 0, 5, 10 or 15; nocturnal stools and activity level below are worth
		// 0 or 10 and 0, 5 or 10.
		if(rdbtn_zerotwo.isChecked()){
			No_stools_per_hour_value=0;
			no_stool_per_tag_val.setText(rdbtn_zerotwo.getText().toString());
		}	if(rdbtn_threefive.isChecked()){
			No_stools_per_hour_value=5;
			no_stool_per_tag_val.setText(rdbtn_threefive.getText().toString());
		}	if(rdbtn_sixeight.isChecked()){
			No_stools_per_hour_value=10;
			no_stool_per_tag_val.setText(rdbtn_sixeight.getText().toString());
		}	if(rdbtn_moreeight.isChecked()){
			No_stools_per_hour_value=15;
			no_stool_per_tag_val.setText(rdbtn_moreeight.getText().toString());
		}
		if(rdbtn_no.isChecked()){
			nocturnal_stools_value=0;
			nocturnal_stool_tag_val.setText(rdbtn_no.getText().toString());
		}	if(rdbtn_yes.isChecked()){
			nocturnal_stools_value=10;
			nocturnal_stool_tag_val.setText(rdbtn_yes.getText().toString());
		}
		if(rdbtn_nolimotation.isChecked()){
			activity_level_value=0;
			activity_level_tag_val.setText(rdbtn_nolimotation.getText().toString());
		}	if(rdbtn_occasional_limitation.isChecked()){
			activity_level_value=5;
			activity_level_tag_val.setText(rdbtn_occasional_limitation.getText().toString());
		}	if(rdbtn_secere_restriced.isChecked()){
			activity_level_value=10;
			activity_level_tag_val.setText(rdbtn_secere_restriced.getText().toString());
		}

		// The highest possible total is 10+30+10+15+10+10 = 85 and every value is non-negative, so
		// every total lands in one of the four bands below.
		int Result=abdominal_pain_value+rectal_bledding_value+stool_consistency_value+No_stools_per_hour_value+nocturnal_stools_value+activity_level_value;

		// Bands: 0–9 Remission, 10–34 Mild, 35–64 Moderate, 65–85 Severe; for example 9 shows
		// Remission and 10 shows Mild.
		if(Result>=0 && Result<10) 	
		{
			tempresult.setText("PUCAI Score : "+Result+" Points\n\nPUCAI Severity : Remission");
		}
		else if(Result>=10 && Result<=34 ) 	
		{
			tempresult.setText("PUCAI Score : "+Result+" Points\n\nPUCAI Severity : Mild");
		}
		else if(Result>=35 && Result<=64 ) 	
		{
			tempresult.setText("PUCAI Score : "+Result+" Points\n\nPUCAI Severity : Moderate ");
		}


		else if(Result>=65 && Result<=85 ) 	
		{
			tempresult.setText("PUCAI Score : "+Result+" Points\n\nPUCAI Severity : Severe ");
		}
	}

	/**
	 * Backward navigation mirrors NextLayout and also handles result_layout, which returns to the
	 * activity-level step. The values already computed are left in the fields and labels.
	 */
	public void PreviousLayout()
	{
		if(	abominal_pain_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			// Calls the superclass handler directly, because this class's onBackPressed calls back
			// into PreviousLayout and would loop here.
			super.onBackPressed();
		}
		else if(rectal_bleeding_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.VISIBLE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(stool_cons_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.VISIBLE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(nostoolperhour_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.VISIBLE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(nocturnal_stools_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.VISIBLE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(activity_level_linear.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.VISIBLE);
			activity_level_linear.setVisibility(LinearLayout.GONE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
		else if(result_layout.getVisibility()==  LinearLayout.VISIBLE)
		{
			abominal_pain_linear.setVisibility(LinearLayout.GONE);
			rectal_bleeding_linear.setVisibility(LinearLayout.GONE);
			stool_cons_linear.setVisibility(LinearLayout.GONE);
			nostoolperhour_linear.setVisibility(LinearLayout.GONE);
			nocturnal_stools_linear.setVisibility(LinearLayout.GONE);
			activity_level_linear.setVisibility(LinearLayout.VISIBLE);
			result_layout.setVisibility(LinearLayout.GONE);
		}
	}


	/**
	 * Back steps through the questionnaire one section at a time, and leaves the activity only
	 * from the first section.
	 */
	public void onBackPressed() {
		PreviousLayout();	
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Hande item selection
	
		switch (item.getItemId()) {
		case android.R.id.home:
			// Unlike the back key, the toolbar up button goes straight to the superclass back
			// handling and skips the step-by-step navigation.
			super.onBackPressed();
			break;

		case R.id.action_share:
			// Plain-text send intent shown through a chooser, with subject and body taken from
			// string resources.
			Intent shareintent = new Intent(Intent.ACTION_SEND);
			shareintent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			shareintent.putExtra(Intent.EXTRA_TEXT, getString(R.string. Share_Mail_Text));
			shareintent.setType("text/plain");  
			startActivity(Intent.createChooser(shareintent, "Share This"));
			break;

		case R.id.action_about:
			Intent i=new Intent(this,About.class);
			startActivity(i);
			break;

		case R.id.action_settings:
			Intent intent=new Intent(this,Settings.class);
			startActivity(intent);
			break;

		case R.id.action_send_feedback:
			// The feedback screen receives its title through a bundle of extras.
			android.os.Bundle b=new android.os.Bundle();
			b.putString("title", "Send Feedback");
			Intent in=new Intent(this,PostFeedback.class);
			in.putExtras(b);
			startActivity(in);

			break;

		case R.id.action_rate:
			// Checks the network before opening the store page, so the user gets a short toast
			// instead when there is no connection.
			if (isNetworkAvailable()) {
				Intent rateme = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(Ulcerative_colitis.this, rateme);
			} else {
				Toast.makeText(
						Ulcerative_colitis.this,
						"Internet connectivity currently not available.", Toast.LENGTH_SHORT)
						.show();
			}



			break;
		}


		return false;
	}
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, which the null check
		// below turns into false.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}
	/**
	 * Hides the inherited search item when the launching intent carries the extra frmsrch equal to
	 * "y".
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);

		Bundle b=this.getIntent().getExtras();
		String frmsrch=null;
		// If the extras bundle or the frmsrch string is missing, the search item is left as the
		// superclass set it.
		if (b!=null)
		{
			frmsrch=b.getString("frmsrch");
			if (frmsrch!=null)
				if (frmsrch.equals("y"))
					menuSearch.setVisible(false);
		}
		return true;
	}
	private final Handler handler = new Handler();	
	/**
	 * Starting colour of the action bar; onCreate reads it for the old layer before overwriting it
	 * with the new colour.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Holds the last action bar background, so the next transition can start from it.
	 */
	private Drawable oldBackground = null;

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
