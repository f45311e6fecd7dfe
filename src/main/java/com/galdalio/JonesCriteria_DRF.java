/*
 * Scores a checklist for the rheumatic fever criteria named in its title and shows the outcome as
 * a Positive or Negative result line. Thirteen checkboxes fall into three groups: two RC boxes,
 * five major boxes and six minor boxes. onCreate styles the window and action bar, inflates the
 * checklist layout, wires every checkbox to JonesCriteria_DRF_Calcuulation, and adds the layout to
 * the inherited content frame. The calculation reads all the boxes afresh on each call, so the
 * result text is the only state it leaves. Menu items open sharing, about, settings and feedback
 * screens, or a store page when a network is connected.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class JonesCriteria_DRF extends MainActivity {

	/**
	 * Inflated checklist layout. Every checkbox and the result TextView are looked up inside it,
	 * not in the activity window.
	 */
	View rootView;
	FrameLayout content;
	TextView Result;
	CheckBox RC_PTCRS, RC_ERSAT;
	CheckBox MjrC_Cardts, MjrC_Polyrts, MjrC_Chorea, MjrC_ErytMargtm,
			MjrC_SubtnsNodls;
	CheckBox MnrC_Arthrlia, MnrC_Fever, MnrC_EAPR, MnrC_ESR, MnrC_CRP,
			MnrC_PPRI;
	public static final String TAG = "JonesCriteria_DRF";
	/**
	 * Handler on the thread that creates the activity. drawableCallback uses it to run and cancel
	 * timed drawable steps.
	 */
	private final Handler handler = new Handler();
	/**
	 * Layered background the action bar shows at present, which a transition fades from. onCreate
	 * points it at the new background after starting the fade, so a later transition starts from
	 * the current colors.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB color of the solid layer under the actionbar_bottom drawable. Its starting value builds
	 * the faded-from background, and onCreate then overwrites it with the parsed color.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Builds an instance through the no-argument constructor and sets nothing else on it.
	 */
	public static JonesCriteria_DRF newInstance() {

		JonesCriteria_DRF fragment = new JonesCriteria_DRF();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The notification row keyed "C132" is marked read with "1" each time the screen is
		// created. The adapter is opened before the update and closed right after it.
		NotificationsInAppDBAdapter inadapter = new NotificationsInAppDBAdapter(this);

		inadapter.Open();
		inadapter.updateNotificationMenuRead("C132", "1");
		inadapter.close();

		DrawerLayout Drawerlayout = (DrawerLayout) this
				.findViewById(R.id.drawer_layout);

		// The toggle overrides only drawer opening, calling the inherited menuRun with this
		// screen's "C132" key. The drawer indicator is disabled, so the home button works as up
		// navigation, which onOptionsItemSelected handles.
		mDrawerToggle = new ActionBarDrawerToggle(this, Drawerlayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C132", true);
			}
		};

		Drawerlayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Drawing system bar backgrounds must be enabled and translucent status cleared for
		// setStatusBarColor to take effect.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(
				R.color.status_bar_medical_calc));

		// Both backgrounds stack a solid color under the same actionbar_bottom drawable. Only the
		// color differs, going from currentColor's starting value to the parsed color.
		ColorDrawable oldToage = new ColorDrawable(currentColor);
		Drawable oldbbg = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldToage, oldbbg });

		int color = Color.parseColor("#FF097679");

		currentColor = color;
		ColorDrawable toage = new ColorDrawable(currentColor);
		Drawable bbg = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable bg = new LayerDrawable(new Drawable[] { toage, bbg });

		getSupportActionBar().setBackgroundDrawable(bg);
		TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] { oldBackground, bg });

		// The transition replaces the plain bg set just before and cross-fades over 20 ms.
		// Afterwards oldBackground is pointed at bg.
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		oldBackground = bg;
		setBanner("MCI");

		getSupportActionBar().setTitle("Jones Criteria for Diagnosis of Rheumatic Fever");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflated with no parent, so the root's XML layout parameters are not applied. The view
		// gets its parameters when it is added to content at the end of onCreate.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater
				.inflate(R.layout.jonescriteria_drf, null, false);

		Result = (TextView) rootView.findViewById(R.id.jcdrfrslt_txtvw);
		
		//Rheumatic Crteria
		RC_PTCRS = (CheckBox) rootView.findViewById(R.id.jcdrf_ptcrs_chkbx);
		RC_ERSAT = (CheckBox) rootView.findViewById(R.id.jcdrf_ersat_chkbx);
	
		//Major Criteria
		MjrC_Cardts = (CheckBox) rootView.findViewById(R.id.jcdrf_cardts_chkbx);
		MjrC_Polyrts = (CheckBox) rootView.findViewById(R.id.jcdrf_polyrts_chkbx);
		MjrC_Chorea = (CheckBox) rootView.findViewById(R.id.jcdrf_chorea_chkbx);
		MjrC_ErytMargtm = (CheckBox) rootView.findViewById(R.id.jcdrf_erytmargtm_chkbx);
		MjrC_SubtnsNodls = (CheckBox) rootView.findViewById(R.id.jcdrf_subtnsnodls_chkbx);
		
		//Minor Criteria
		MnrC_Arthrlia = (CheckBox) rootView.findViewById(R.id.jcdrf_arthrlia_chkbx);
		MnrC_Fever = (CheckBox) rootView.findViewById(R.id.jcdrf_fever_chkbx);
		MnrC_EAPR = (CheckBox) rootView.findViewById(R.id.jcdrf_eapr_chkbx);
		MnrC_ESR = (CheckBox) rootView.findViewById(R.id.jcdrf_esr_chkbx);
		MnrC_CRP = (CheckBox) rootView.findViewById(R.id.jcdrf_crp_chkbx);
		MnrC_PPRI = (CheckBox) rootView.findViewById(R.id.jcdrf_ppri_chkbx);
		
		// Tapping the reference row opens CalcRefrence with the calculator title as "calcname" and
		// a small HTML page as "reftext".
		RelativeLayout LayoutReference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		LayoutReference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String calc = "Jones Criteria for Diagnosis of Rheumatic Fever";

				String text = "<html><head>"
						+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;"
						+ "user-scalable=0;\">"
						+ "</head><body>"
						+ "<span style='font-size:15px;font-weight:bold;'>Reference</span>"
						+ "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+ "<li>Special Writing Group of the Committee on Rheumatic Fever, Endocarditis, and Kawasaki Disease of the Council on Cardiovascular Disease in the Young of the American Heart Association. Guidelines for the diagnosis of rheumatic fever. Jones Criteria, 1992 update. JAMA. 1992 Oct 21;268(15):2069-73. Erratum in: JAMA 1993 Jan 27;269(4):476."
						+ "</li></ul>" + "<br />";
				text = text + "</body></html>";

				Intent intent = new Intent(JonesCriteria_DRF.this,
						CalcRefrence.class);
				intent.putExtra("calcname", calc);
				intent.putExtra("reftext", text);
				startActivity(intent);
			}
		});

		// This first run must come after all thirteen checkboxes are found, because the method
		// reads each field and would throw on a null one. It fills the result text before any box
		// is touched.
		JonesCriteria_DRF_Calcuulation();

		// Each listener ignores the new state and recomputes from all the boxes, so the order in
		// which boxes change does not affect the result.
		RC_PTCRS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});

		RC_ERSAT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});
		
		MjrC_Cardts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});
		
		MjrC_Polyrts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});
		
		MjrC_Chorea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});
		
		MjrC_ErytMargtm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					JonesCriteria_DRF_Calcuulation();
				}
		});
		
		MjrC_SubtnsNodls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});
		
		MnrC_Fever.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
		});

		MnrC_Arthrlia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
	   });

		MnrC_EAPR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
	   });
		
		MnrC_ESR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
	   });	
		
		MnrC_CRP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
	   });
		
		MnrC_PPRI.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

				JonesCriteria_DRF_Calcuulation();
			}
	   });
	
		// content is looked up in the activity's own layout, not in rootView. Index 0 places the
		// checklist beneath any children already in the frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Items are matched by id. The method returns false on every path, whether or not an item
		// was handled.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			super.onBackPressed();
		} else if (itemId == R.id.action_share) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			shareIntent.setType("text/plain");
			startActivity(Intent.createChooser(shareIntent, "Share This"));
		} else if (itemId == R.id.action_about) {
			Intent inb = new Intent(this, About.class);
			startActivity(inb);
		} else if (itemId == R.id.action_settings) {
			Intent inc = new Intent(this, Settings.class);
			startActivity(inc);
		} else if (itemId == R.id.action_send_feedback) {
			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (itemId == R.id.action_rate) {
			// The store link opens only when a connected network is reported. Otherwise a short
			// toast is shown and nothing is launched.
			boolean isnwA = isNetworkAvailable();
			if (isnwA) {
				Intent rate = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ "com.galdalio"));
				MainActivity.startLink(this, rate);
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	private boolean isNetworkAvailable() {
		// With no active network the call yields null, which counts as unavailable.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Adds nothing beyond the inherited back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * On each redraw it sets the invalidated drawable as the action bar background. Scheduled
	 * steps run or are cancelled through handler, and postAtTime takes the uptime value the
	 * drawable supplies.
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

	/**
	 * A checked box counts as 1 and an unchecked one as 0. S1 counts the two RC boxes, S2 the five
	 * major boxes and sum3 the six minor boxes.
	 */
	private void JonesCriteria_DRF_Calcuulation() {
		
		int checked1=0, checked2=0, checked3=0, checked4=0;
		int checked5=0, checked6=0, checked7=0, checked8=0;
		int checked9=0, checked10=0, checked11=0, checked12=0;
		int checked13=0;
		
		int S1, S2;
		int sum3;

		if (RC_PTCRS.isChecked()) {
			checked1 = 1;

		} else {
			checked1 = 0;
		}
		
		if (RC_ERSAT.isChecked()) {
			checked2 = 1;

		} else {
			checked2 = 0;
		}

		if (MjrC_Cardts.isChecked()) {
			checked3 = 1;

		} else {
			checked3 = 0;
		}

		if (MjrC_Polyrts.isChecked()) {
			checked4 = 1;
		} else {
			checked4 = 0;
		}

		if (MjrC_Chorea.isChecked()) {
			checked5 = 1;
		} else {
			checked5 = 0;
		}

		if (MjrC_ErytMargtm.isChecked()) {
			checked6 = 1;
		} else {
			checked6 = 0;
		}

		if (MjrC_SubtnsNodls.isChecked()) {
			checked7 = 1;
		} else {
			checked7 = 0;
		}
		
		if (MnrC_Arthrlia.isChecked()) {
			checked8 = 1;
		} else {
			checked8 = 0;
		}

		if (MnrC_Fever.isChecked()) {
			checked9 = 1;
		} else {
			checked9 = 0;
		}

		if (MnrC_EAPR.isChecked()) {
			checked10 = 1;
		} else {
			checked10 = 0;
		}

		if (MnrC_ESR.isChecked()) {
			checked11 = 1;
		} else {
			checked11 = 0;
		}

		if (MnrC_CRP.isChecked()) {
			checked12 = 1;
		} else {
			checked12 = 0;
		}
		
		if (MnrC_PPRI.isChecked()) {
			checked13 = 1;
		} else {
			checked13 = 0;
		}

		S1 = checked1 + checked2;
		S2 = checked3 + checked4 + checked5 + checked6 + checked7;
		
		sum3 = checked9 + checked8 + checked10 + checked11 + checked12 + checked13;

		// Positive needs at least one RC box plus either two major boxes or one major box with two
		// minor boxes. For example, one RC, one major and two minor give S1=1, S2=1 and sum3=2,
		// which is positive. Dropping one minor makes sum3=1 and the result negative. With no RC
		// box checked the result is negative however many other boxes are checked.
		if ((S1>=1 && S2>=2) || (S1>=1 && S2>=1 && sum3>=2)){
			Result.setText("Result : Diagnosis of ARF Positive");	
		}
		else{
			Result.setText("Result : Diagnosis of ARF Negative");
		}
	}

	/**
	 * The inherited search item is hidden when the launching intent carries the extra "frmsrch"
	 * equal to "y". A null bundle or any other value leaves it visible, and returning true keeps
	 * the menu shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Intent inx = getIntent();
		Bundle bun = inx.getExtras();

		if (bun != null) {
			String srch = bun.getString("frmsrch");
			if (srch != null && srch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

}
