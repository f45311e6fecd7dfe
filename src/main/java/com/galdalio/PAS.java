/*
 * Runs a pediatric appendicitis scoring screen in which eight yes/no radio groups feed one running
 * integer score, and each change re-renders the number and a risk message. onCreate styles the
 * action bar and status bar, then inflates the form. It checks every No button before attaching
 * the group listeners, and only then adds the form to the content frame, which the listeners'
 * activity-level view lookups depend on. Two questions move the score by 2 and the other six by 1,
 * so it spans 0 to 10, and calculateFunction maps it to one of three messages. The score is kept
 * in the instance-state bundle under the key "i", and the options menu opens share, about,
 * settings, feedback and store-rating actions.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class PAS extends MainActivity {
	public static final String TAG = "PAS";
	TextView txt_result, txt_result_number;
	RadioGroup radigrprlq, radigrpanorexia, radigrpfever, radigrpnausea, radigrptenderness, radigrpwbc, radigrpanc, radigrpmigration;
	RadioButton txt_rlq_no, txt_rlq_yes, txt_anorexia_no, txt_anorexia_yes, txt_fever_no, txt_fever_yes, txt_nausea_no, txt_nausea_yes, txt_tenderness_no, txt_tenderness_yes, 
				txt_wbc_no, txt_wbc_yes, txt_anc_no, txt_anc_yes, txt_migration_no, txt_migration_yes;
	FrameLayout content;
	View rootView;
	String temp;

	public static PAS newInstance() {
		return new PAS();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DrawerLayout mDrawerLayout;

		// Opens the notifications database, passes this screen's key "C112" and "1" to
		// updateNotificationMenuRead, and closes it again before any UI work starts.
		NotificationsInAppDBAdapter mdbhelper = new NotificationsInAppDBAdapter(this);
		mdbhelper.Open();
		mdbhelper.updateNotificationMenuRead("C112", "1");
		mdbhelper.close();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle subclass adds only one hook: opening the drawer hands the same "C112" key to
		// menuRun from the base activity.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C112", true);
			}
		};


		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the toggle no longer draws its drawer icon, so the home
		// button shows the up arrow enabled below, and onOptionsItemSelected handles its clicks.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = this.getWindow();


		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, so both flags are set before the color.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

		// Built before currentColor is reassigned, so this layer holds the field's initial color
		// and serves as the starting background of the fade.
		ColorDrawable mColorDrawable = new ColorDrawable(currentColor);
		Drawable mBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { mColorDrawable, mBottomDrawable });
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable cmColorDrawable = new ColorDrawable(currentColor);
		Drawable cmBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable cmLayerDrawable = new LayerDrawable(new Drawable[] { cmColorDrawable, cmBottomDrawable });
		getSupportActionBar().setBackgroundDrawable(cmLayerDrawable);
		// Cross-fades the action bar from the old layer to the new one over 20 ms. It replaces the
		// plain background set just above.
		TransitionDrawable mTransition = new TransitionDrawable(new Drawable[] { oldBackground, cmLayerDrawable });
		getSupportActionBar().setBackgroundDrawable(mTransition);
		mTransition.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new layer as the starting point for any later transition.
		oldBackground = cmLayerDrawable;


		setBanner("MCI");


		getSupportActionBar().setTitle("Pediatric Appendicitis Score (PAS)");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's XML layout params are not applied here. The
		// view joins the content frame only at the end of onCreate.
		rootView = mInflater.inflate(R.layout.pas, null, false);

		txt_rlq_no = (RadioButton) rootView.findViewById(R.id.txt_rlq_no);
		txt_rlq_yes = (RadioButton) rootView.findViewById(R.id.txt_rlq_yes);

		txt_anorexia_no = (RadioButton) rootView.findViewById(R.id.txt_anorexia_no);
		txt_anorexia_yes = (RadioButton) rootView.findViewById(R.id.txt_anorexia_yes);

		txt_fever_no = (RadioButton) rootView.findViewById(R.id.txt_fever_no);
		txt_fever_yes = (RadioButton) rootView.findViewById(R.id.txt_fever_yes);

		txt_nausea_no = (RadioButton) rootView.findViewById(R.id.txt_nausea_no);
		txt_nausea_yes = (RadioButton) rootView.findViewById(R.id.txt_nausea_yes);

		txt_tenderness_no = (RadioButton) rootView.findViewById(R.id.txt_tenderness_no);
		txt_tenderness_yes = (RadioButton) rootView.findViewById(R.id.txt_tenderness_yes);

		txt_wbc_no = (RadioButton) rootView.findViewById(R.id.txt_wbc_no);
		txt_wbc_yes = (RadioButton) rootView.findViewById(R.id.txt_wbc_yes);

		txt_anc_no = (RadioButton) rootView.findViewById(R.id.txt_anc_no);
		txt_anc_yes = (RadioButton) rootView.findViewById(R.id.txt_anc_yes);

		txt_migration_no = (RadioButton) rootView.findViewById(R.id.txt_migration_no);
		txt_migration_yes = (RadioButton) rootView.findViewById(R.id.txt_migration_yes);

		// Every question starts at No, so the initial score of 0 matches the form. These calls run
		// before the group listeners are set, so they adjust nothing.
		txt_rlq_no.setChecked(true);
		txt_anorexia_no.setChecked(true);
		txt_fever_no.setChecked(true);
		txt_nausea_no.setChecked(true);
		txt_tenderness_no.setChecked(true);
		txt_wbc_no.setChecked(true);
		txt_anc_no.setChecked(true);
		txt_migration_no.setChecked(true);

		txt_rlq_no.setChecked(true);
		txt_anorexia_no.setChecked(true);
		txt_fever_no.setChecked(true);
		txt_nausea_no.setChecked(true);
		txt_tenderness_no.setChecked(true);
		txt_wbc_no.setChecked(true);
		txt_anc_no.setChecked(true);
		txt_migration_no.setChecked(true);

		radigrprlq = (RadioGroup) rootView.findViewById(R.id.radigrprlq);
		radigrpanorexia = (RadioGroup) rootView.findViewById(R.id.radigrpanorexia);
		radigrpfever = (RadioGroup) rootView.findViewById(R.id.radigrpfever);
		radigrpnausea = (RadioGroup) rootView.findViewById(R.id.radigrpnausea);
		radigrptenderness = (RadioGroup) rootView.findViewById(R.id.radigrptenderness);
		radigrpwbc = (RadioGroup) rootView.findViewById(R.id.radigrpwbc);
		radigrpanc = (RadioGroup) rootView.findViewById(R.id.radigrpanc);
		radigrpmigration = (RadioGroup) rootView.findViewById(R.id.radigrpmigration);

		RelativeLayout layoutbtnreference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Opens the reference screen, passing the calculator name and a small HTML page as the
		// "calcname" and "reftext" extras.
		layoutbtnreference.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				String str_reftext = "";
				str_reftext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" + 
						"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" + 
						"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" + 
						"<li>Samuel M. Pediatric Appendicitis Score. Journal of Pediatric Surgery, Vol 37,No 6 (June),2002: pp 877-881.</li>" +
						"</ul>";

				str_reftext = str_reftext+"<br />";
				str_reftext = str_reftext+"</body></html>";

				Intent i = new Intent(PAS.this, CalcRefrence.class);
				i.putExtra("calcname","Pediatric Appendicitis Score (PAS)");
				i.putExtra("reftext",str_reftext);
				startActivity(i);

			}
		});

		txt_result = (TextView) rootView.findViewById(R.id.txt_result);
		txt_result_number = (TextView) rootView.findViewById(R.id.txt_result_number);

		// Key "i" pairs with onSaveInstanceState, and the default of 0 covers a bundle that lacks
		// it.
		if (savedInstanceState != null) {
			i = savedInstanceState.getInt("i", 0);
		}

		// Shows the starting score of 0 (or the score restored above) and its text before any
		// answer changes.
		calculateFunction(i);

		// Each group listener follows one pattern: read the label of the newly checked button,
		// compare it lowercased and trimmed with "no" or "yes", and move the score by the
		// question's weight, here 2. The listener fires only when the checked button changes, so
		// each switch to No undoes an earlier Yes: from 0, Yes gives 2 and No brings it back to 0.
		// A label other than yes or no leaves the score as it is.
		radigrprlq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				// Looked up through the activity rather than rootView, so the button is found only
				// once rootView sits in the content frame, which happens at the end of onCreate.
				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					// Setting the pair again does not refire this listener, because setChecked on
					// a button already in that state changes nothing.
					txt_rlq_yes.setChecked(false);
					txt_rlq_no.setChecked(true);
					i = i - 2;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_rlq_yes.setChecked(true);
					txt_rlq_no.setChecked(false);
					i = i + 2;
					calculateFunction(i);
				}
			}
		});

		// Same pattern with a weight of 1. With RLQ Yes (2) and this Yes (1), the score reads 3.
		radigrpanorexia.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_anorexia_no.setChecked(true);
					txt_anorexia_yes.setChecked(false);
					i = i - 1;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_anorexia_no.setChecked(false);
					txt_anorexia_yes.setChecked(true);
					i = i + 1;
					calculateFunction(i);
				}
			}
		});

		radigrpfever.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_fever_no.setChecked(true);
					txt_fever_yes.setChecked(false);
					i = i - 1;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_fever_no.setChecked(false);
					txt_fever_yes.setChecked(true);
					i = i + 1;
					calculateFunction(i);
				}
			}
		});

		radigrpnausea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_nausea_no.setChecked(true);
					txt_nausea_yes.setChecked(false);
					i = i - 1;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_nausea_no.setChecked(false);
					txt_nausea_yes.setChecked(true);
					i = i + 1;
					calculateFunction(i);
				}
			}
		});

		// Weight 2, like the first group. These two groups plus six 1-point groups give the
		// maximum of 10.
		radigrptenderness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_tenderness_no.setChecked(true);
					txt_tenderness_yes.setChecked(false);
					i = i - 2;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_tenderness_no.setChecked(false);
					txt_tenderness_yes.setChecked(true);
					i = i + 2;
					calculateFunction(i);
				}
			}
		});

		radigrpwbc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_wbc_no.setChecked(true);
					txt_wbc_yes.setChecked(false);
					i = i - 1;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_wbc_no.setChecked(false);
					txt_wbc_yes.setChecked(true);
					i = i + 1;
					calculateFunction(i);
				}
			}
		});

		radigrpanc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_anc_no.setChecked(true);
					txt_anc_yes.setChecked(false);
					i = i - 1;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_anc_no.setChecked(false);
					txt_anc_yes.setChecked(true);
					i = i + 1;
					calculateFunction(i);
				}
			}
		});

		radigrpmigration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int checkedRadioButtonID = group.getCheckedRadioButtonId();

				String check_value = ((RadioButton) findViewById(checkedRadioButtonID)).getText().toString();

				Log.d("checked_value",check_value);

				if(check_value.toLowerCase().trim().equals("no")){
					txt_migration_no.setChecked(true);
					txt_migration_yes.setChecked(false);
					i = i - 1;
					calculateFunction(i);
				}
				else if(check_value.toLowerCase().trim().equals("yes")){
					txt_migration_no.setChecked(false);
					txt_migration_yes.setChecked(true);
					i = i + 1;
					calculateFunction(i);
				}
			}
		});
		// Adding the form last makes it visible and lets the listeners' activity-level
		// findViewById calls reach its buttons. Index 0 places it first among the frame's
		// children.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	/**
	 * Shows j as the score and picks the message by band: 0 to 3 unlikely, 4 to 6 undetermined, 7
	 * to 10 likely. For example, RLQ Yes (2), fever Yes (1) and migration Yes (1) give 4, which
	 * falls in the middle band. A value outside 0 to 10 updates only the number and leaves the
	 * previous message in place.
	 */
	public void calculateFunction(int j){
		Log.d("value_of_j",String.valueOf(j));
		txt_result_number.setText(String.valueOf(j));


		if(j == 0 || j == 1 || j == 2 || j == 3){
			txt_result.setText("Unlikely appendicitis. Consider other diagnoses.");
		}

		if(j == 4 || j == 5 || j == 6){
			txt_result.setText("Cannot definitively rule in or rule out appendicitis. Consider imaging and/or surgical consult.");
		}

		if(j == 7 || j == 8 || j == 9 || j ==10){
			txt_result.setText("Likely appendicitis. Consider surgical consult.");
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("i", i);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			// Up behaves like the back button.
			super.onBackPressed();

			break;

		case R.id.action_share:
			// Sends a plain-text share, with subject and body taken from string resources, through
			// a system chooser.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;

		case R.id.action_about:
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			break;

		case R.id.action_settings:
			// This local Intent named i shadows the score field only inside this case.
			Intent i = new Intent(this, Settings.class);
			startActivity(i);
			break;

		case R.id.action_send_feedback:
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent in = new Intent(this, PostFeedback.class);
			in.putExtras(b);
			startActivity(in);
			break;

		case R.id.action_rate:
			// Opens the store page through the base class's startLink only when a connected
			// network exists, and otherwise shows a toast. The variable in is the one declared in
			// the feedback case, since all cases share one scope, and it is assigned here before
			// use.
			if (isNetworkAvailable()) {
				in = new Intent(Intent.ACTION_VIEW);
				in.setData(Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, in);
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

			break;
		}
		return false;
	}

	/**
	 * True only when an active network exists and is connected. Internet access is not tested.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// comes before isConnected.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		super.onCreateOptionsMenu(menu);


		// menuSearch, a base-class field, is hidden when the screen was opened with the extra
		// "frmsrch" equal to "y". Without extras or that value, it stays as the base class left
		// it.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String frmsrch = b.getString("frmsrch");


			if (frmsrch != null && frmsrch.equals("y")) {


				menuSearch.setVisible(false);
			}
		}
		// Returning true lets the menu show.
		return true;
	}
	private final Handler handler = new Handler();
	@SuppressWarnings("deprecation")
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
	/**
	 * The layer drawable the next action bar transition fades from. onCreate points it at the new
	 * background after starting its fade.
	 */
	private Drawable oldBackground = null;
	/**
	 * The running score, matching the all-No defaults at start. Only the radio group listeners
	 * change it, and onCreate restores it after a rotation.
	 */
	private int currentColor = 0xff666666;			int i=0;
}
