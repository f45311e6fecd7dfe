/*
 * Runs a screen that walks a yes/no head-trauma decision rule, showing one question row at a time
 * and a risk result at the end. onCreate styles the action bar and status bar, inflates the form
 * into the inherited content frame and attaches a click handler to each answer button. Those
 * handlers reveal or hide rows and call calculateFunction or visibilityFunction to switch the
 * result area between a result and its prompt. The last result lives in four string fields that
 * onSaveInstanceState writes and onCreate reads back, while the options menu opens sharing, about,
 * settings, feedback and store-rating screens.
 */
package com.galdalio;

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
 * Relies on its superclass chain for mDrawerToggle, menuRun, setBanner and menuSearch, which are
 * used here without being declared.
 */
public class Palchak_Rule extends MainActivity {

	/**
	 * One pair of buttons per question, kept mutually exclusive by the handlers setting both
	 * checked states by hand; the first pair has no row field and is never hidden here, so it is
	 * always the entry question.
	 */
	RadioButton txt_no, txt_yes, txt_cilincal_sign_no, txt_cilincal_sign_yes,
			txt_history_vomiting_no, txt_history_vomiting_yes,
			txt_scalp_hematoma_no, txt_scalp_hematoma_yes, txt_headache_no,
			txt_headache_yes;
	/**
	 * The four question rows are shown in order as each earlier answer is no; the two tbi rows
	 * hold the percentages and only calculateFunction makes them visible.
	 */
	RelativeLayout clinical_sign_rel, history_vomiting_rel,
			scalp_hematoma_rel, headache_rel, tbi_seen_ct_rel, tbi_req_rel;
	TextView txt_result, txt_risk, txt_calculate, txt_tbi_req_invervention,
			txt_tbi_seen_ct;
	/**
	 * Last result chosen by a yes or by a final headache answer; visibilityFunction hides the
	 * result without clearing these, which is why onSaveInstanceState checks txt_risk before
	 * saving them.
	 */
	String risk, consider_ct, tbi_req_intervention, tbi_seen_on_ct;
	public static final String TAG = "Palchak_Rule";
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Colour of the layer the action bar fades from; onCreate builds that layer first and then
	 * reassigns this field to the target colour.
	 */
	private int currentColor = 0xFF666666;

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

	public static Palchak_Rule newInstance() {
		Palchak_Rule fragment = new Palchak_Rule();
		return fragment;
	}

	FrameLayout content;
	View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Marks the notification entry keyed "C110" as read, the same key the drawer passes to
		// menuRun; the adapter is opened before the update and closed right after it.
		NotificationsInAppDBAdapter notifications = new NotificationsInAppDBAdapter(
				this);
		notifications.Open();
		notifications.updateNotificationMenuRead("C110", "1");
		notifications.close();

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Opening the drawer calls the inherited menuRun with this screen's key, and
		// super.onDrawerOpened is not called.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			@Override
			public void onDrawerOpened(View view) {
				menuRun(3, "C110", true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);

		// With the drawer indicator off, the home button shows the up arrow enabled further down,
		// and pressing it reaches onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, hence the two flag changes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// Both backgrounds stack a solid colour under the same bottom drawable, so the transition
		// below changes only the colour, from the starting grey to the parsed colour.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		android.graphics.drawable.Drawable bottomDrawable = getResources()
				.getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2,
				bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(ld2);
		// The transition replaces ld2 as the background and fades from oldBackground to ld2 over
		// 20 ms; oldBackground is then moved to ld2 so it names the current look.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld2;

		setBanner("MCI");

		// Set the title
		getSupportActionBar().setTitle("Palchak (UC Davis) Rule for Pediatric Head Trauma");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can be added to the inherited content frame at the end
		// of onCreate, after all listeners and any restored state are in place.
		rootView = inflater.inflate(R.layout.palchak_rule, null, false);

		txt_no = (RadioButton) rootView
				.findViewById(R.id.txt_no);
		txt_yes = (RadioButton) rootView.findViewById(R.id.txt_yes);

		txt_cilincal_sign_no = (RadioButton) rootView
				.findViewById(R.id.txt_cilincal_sign_no);
		txt_cilincal_sign_yes = (RadioButton) rootView
				.findViewById(R.id.txt_cilincal_sign_yes);

		txt_history_vomiting_no = (RadioButton) rootView
				.findViewById(R.id.txt_history_vomiting_no);
		txt_history_vomiting_yes = (RadioButton) rootView
				.findViewById(R.id.txt_history_vomiting_yes);

		txt_scalp_hematoma_no = (RadioButton) rootView
				.findViewById(R.id.txt_scalp_hematoma_no);
		txt_scalp_hematoma_yes = (RadioButton) rootView
				.findViewById(R.id.txt_scalp_hematoma_yes);

		txt_headache_no = (RadioButton) rootView
				.findViewById(R.id.txt_headache_no);
		txt_headache_yes = (RadioButton) rootView
				.findViewById(R.id.txt_headache_yes);

		clinical_sign_rel = (RelativeLayout) rootView
				.findViewById(R.id.clinical_sign_rel);
		history_vomiting_rel = (RelativeLayout) rootView
				.findViewById(R.id.history_vomiting_rel);
		scalp_hematoma_rel = (RelativeLayout) rootView
				.findViewById(R.id.scalp_hematoma_rel);
		headache_rel = (RelativeLayout) rootView
				.findViewById(R.id.headache_rel);
		tbi_seen_ct_rel = (RelativeLayout) rootView
				.findViewById(R.id.tbi_seen_ct_rel);
		tbi_req_rel = (RelativeLayout) rootView
				.findViewById(R.id.tbi_req_rel);

		txt_result = (TextView) rootView
				.findViewById(R.id.txt_result);
		txt_risk = (TextView) rootView
				.findViewById(R.id.txt_risk);

		txt_calculate = (TextView) rootView
				.findViewById(R.id.txt_calculate);

		txt_tbi_req_invervention = (TextView) rootView
				.findViewById(R.id.txt_tbi_req_invervention);
		txt_tbi_seen_ct = (TextView) rootView
				.findViewById(R.id.txt_tbi_seen_ct);

		RelativeLayout reference_layout = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		reference_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds an HTML page whose viewport meta fits the device width and blocks zoom,
				// then passes it with the calculator title to CalcRefrence through the "reftext"
				// and "calcname" extras.
				String referencetext = "";
				referencetext += "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
						+ "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Palchak MJ, Holmes JF, Vance CW, et al. "
						+ "A decision rule for identifying children at low risk for brain injuries after blunt head trauma."
						+ " Ann Emerg Med. 2003;42(4):492-506.</li>"
						+ "</ul>" + "<br />";
				referencetext += "</body></html>";

				Intent intArf = new Intent(Palchak_Rule.this, CalcRefrence.class);
				intArf.putExtra("calcname", "Palchak (UC Davis) Rule for Pediatric Head Trauma");
				intArf.putExtra("reftext", referencetext);
				startActivity(intArf);
			}
		});

		// Starts the result area in its prompt state before any answer is given.
		visibilityFunction();

		// Each "yes" answer ends the rule with a result; each "no" reveals the next question.
		txt_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only reveals the next row; rows and answers further down stay as they were, and
				// visibilityFunction drops any result an earlier yes had shown.
				clinical_sign_rel.setVisibility(View.VISIBLE);
				txt_no.setChecked(true);
				txt_yes.setChecked(false);
				visibilityFunction();
			}
		});

		txt_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_yes.setChecked(true);
				txt_no.setChecked(false);
				// A yes ends the rule, so every later row is hidden and its answers cleared;
				// without this, a later no could reveal stale choices under this result.
				clinical_sign_rel.setVisibility(View.GONE);
				history_vomiting_rel.setVisibility(View.GONE);
				scalp_hematoma_rel.setVisibility(View.GONE);
				headache_rel.setVisibility(View.GONE);

				txt_cilincal_sign_yes.setChecked(false);
				txt_cilincal_sign_no.setChecked(false);
				txt_history_vomiting_yes.setChecked(false);
				txt_history_vomiting_no.setChecked(false);
				txt_scalp_hematoma_yes.setChecked(false);
				txt_scalp_hematoma_no.setChecked(false);
				txt_headache_yes.setChecked(false);
				txt_headache_no.setChecked(false);

				risk = "Not low";
				consider_ct = "Consider CT";
				tbi_req_intervention = "16.3 %";
				tbi_seen_on_ct = "15.0 %";
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
			}
		});

		txt_cilincal_sign_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_cilincal_sign_yes.setChecked(false);
				txt_cilincal_sign_no.setChecked(true);
				history_vomiting_rel.setVisibility(View.VISIBLE);
				visibilityFunction();
			}
		});

		txt_cilincal_sign_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_cilincal_sign_no.setChecked(false);
				txt_cilincal_sign_yes.setChecked(true);
				// Same pattern one level down: rows after the clinical-sign row are hidden and
				// cleared, while the first answer and its row stay.
				history_vomiting_rel.setVisibility(View.GONE);
				scalp_hematoma_rel.setVisibility(View.GONE);
				headache_rel.setVisibility(View.GONE);

				txt_history_vomiting_yes.setChecked(false);
				txt_history_vomiting_no.setChecked(false);
				txt_scalp_hematoma_yes.setChecked(false);
				txt_scalp_hematoma_no.setChecked(false);
				txt_headache_yes.setChecked(false);
				txt_headache_no.setChecked(false);

				risk = "Not low";
				consider_ct = "Consider CT";
				tbi_req_intervention = "11.8 %";
				tbi_seen_on_ct = "13.3 %";
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
			}
		});

		txt_history_vomiting_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_history_vomiting_yes.setChecked(false);
				txt_history_vomiting_no.setChecked(true);
				scalp_hematoma_rel.setVisibility(View.VISIBLE);
				visibilityFunction();
			}
		});

		txt_history_vomiting_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_history_vomiting_no.setChecked(false);
				txt_history_vomiting_yes.setChecked(true);
				// Only the scalp and headache rows follow here, so only they are hidden and their
				// answers cleared.
				scalp_hematoma_rel.setVisibility(View.GONE);
				headache_rel.setVisibility(View.GONE);

				txt_scalp_hematoma_yes.setChecked(false);
				txt_scalp_hematoma_no.setChecked(false);
				txt_headache_yes.setChecked(false);
				txt_headache_no.setChecked(false);

				risk = "Not low";
				consider_ct = "Consider CT";
				tbi_req_intervention = "3.2 %";
				tbi_seen_on_ct = "4.5 %";
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
			}
		});

		txt_scalp_hematoma_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_scalp_hematoma_yes.setChecked(false);
				txt_scalp_hematoma_no.setChecked(true);
				headache_rel.setVisibility(View.VISIBLE);
				visibilityFunction();
			}
		});

		txt_scalp_hematoma_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_scalp_hematoma_no.setChecked(false);
				txt_scalp_hematoma_yes.setChecked(true);
				// Only the headache row follows, so only it is hidden and cleared.
				headache_rel.setVisibility(View.GONE);

				txt_headache_yes.setChecked(false);
				txt_headache_no.setChecked(false);

				risk = "Not low";
				consider_ct = "Consider CT";
				tbi_req_intervention = "0 %";
				tbi_seen_on_ct = "10.5 %";
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
			}
		});

		txt_headache_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clickable only while the headache row is visible, which the handlers allow only
				// after four no answers; for example no, no, no, no, then no gives Low, CT not
				// necessary, 0 % and 0.3 %, the only Low result in the rule.
				txt_headache_yes.setChecked(false);
				txt_headache_no.setChecked(true);

				risk = "Low";
				consider_ct = "CT not necessary";
				tbi_req_intervention = "0 %";
				tbi_seen_on_ct = "0.3 %";
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
			}
		});

		txt_headache_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The headache answers come last, so neither has later rows to hide or clear.
				txt_headache_no.setChecked(false);
				txt_headache_yes.setChecked(true);

				risk = "Not low";
				consider_ct = "Consider CT";
				tbi_req_intervention = "0.6 %";
				tbi_seen_on_ct = "0.5 %";
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
			}
		});

		if (savedInstanceState != null) {
			// The answers are restored by their buttons; the questions they revealed and the
			// result they gave are put back here.
			clinical_sign_rel.setVisibility(savedInstanceState.getInt("clinical_sign_rel"));
			history_vomiting_rel.setVisibility(savedInstanceState.getInt("history_vomiting_rel"));
			scalp_hematoma_rel.setVisibility(savedInstanceState.getInt("scalp_hematoma_rel"));
			headache_rel.setVisibility(savedInstanceState.getInt("headache_rel"));
			// getString gives null for keys that were not saved, which happens when no result was
			// showing; the null check then leaves the prompt state set by visibilityFunction in
			// place.
			risk = savedInstanceState.getString("risk");
			consider_ct = savedInstanceState.getString("consider_ct");
			tbi_req_intervention = savedInstanceState.getString("tbi_req_intervention");
			tbi_seen_on_ct = savedInstanceState.getString("tbi_seen_on_ct");
			if (risk != null)
				calculateFunction(risk, consider_ct, tbi_req_intervention,
						tbi_seen_on_ct);
		}

		// Index 0 places the form before any children already in the frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * The parameters shadow the fields of the same names, and every caller passes those fields, so
	 * the shown text and the saved values agree; risk replaces the Result: prompt in txt_result.
	 */
	public void calculateFunction(String risk, String consider_ct,
			String tbi_req_intervention, String tbi_seen_on_ct) {
		tbi_seen_ct_rel.setVisibility(View.VISIBLE);
		tbi_req_rel.setVisibility(View.VISIBLE);

		txt_result.setText(risk);
		txt_risk.setVisibility(View.VISIBLE);

		txt_calculate.setText(consider_ct);

		txt_tbi_req_invervention.setText(tbi_req_intervention);
		txt_tbi_seen_ct.setText(tbi_seen_on_ct);

	}

	/**
	 * Puts the result area back to its prompt; it only changes views, so the risk fields keep the
	 * last result.
	 */
	public void visibilityFunction() {
		tbi_seen_ct_rel.setVisibility(View.GONE);
		tbi_req_rel.setVisibility(View.GONE);

		txt_result.setText("Result:");
		txt_risk.setVisibility(View.GONE);

		txt_calculate.setText("Please fill out required fields.");

	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home acts as back and closes this screen through the superclass back handling; each
		// other id starts one screen or chooser.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {

			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));

		} else if (id == R.id.action_about) {
			Intent about = new Intent(this, About.class);
			startActivity(about);
		} else if (id == R.id.action_settings) {
			Intent settings = new Intent(this, Settings.class);
			startActivity(settings);
		} else if (id == R.id.action_send_feedback) {
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent subscrib = new Intent(Palchak_Rule.this,
					PostFeedback.class);
			subscrib.putExtras(b);
			startActivity(subscrib);
		} else if (id == R.id.action_rate) {
			// The store link is tried only on a connected network; otherwise a short toast is
			// shown and nothing starts.
			if (isNetworkAvailable()) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, i);
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}

		return false;

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// All four row visibilities are saved on every call, so onCreate always finds these keys
		// when restoring.
		outState.putInt("clinical_sign_rel", clinical_sign_rel.getVisibility());
		outState.putInt("history_vomiting_rel", history_vomiting_rel.getVisibility());
		outState.putInt("scalp_hematoma_rel", scalp_hematoma_rel.getVisibility());
		outState.putInt("headache_rel", headache_rel.getVisibility());
		// Saved only while a result is shown, since a later "no" hides it but keeps the fields.
		if (txt_risk.getVisibility() == View.VISIBLE) {
			outState.putString("risk", risk);
			outState.putString("consider_ct", consider_ct);
			outState.putString("tbi_req_intervention", tbi_req_intervention);
			outState.putString("tbi_seen_on_ct", tbi_seen_on_ct);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		Bundle extra = this.getIntent().getExtras();
		String frmsrch = "";
		// Search is hidden only when the extra frmsrch equals "y"; no extras or a missing key
		// leave it as the superclass set it.
		if (extra != null) {
			frmsrch = extra.getString("frmsrch");
			// hide search when opened from search
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}

}
