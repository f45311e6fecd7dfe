/*
 * Shows the Alvarado Score calculator screen. onCreate marks its notification read, sets up the
 * drawer, status bar and action bar, inflates the calculator layout and places it in the inherited
 * content frame. Eight int fields hold the points for each finding. Each yes/no radio button
 * listener writes one field, re-sums all eight and rewrites the result text with the total and a
 * band from unlikely to definite. onSaveInstanceState stores the fields and the result text in the
 * bundle and onCreate reads them back, so a recreated screen keeps its total. The options menu
 * starts the share, about, settings, feedback and rating actions, and the search item is hidden
 * when the launch extras ask for it.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Runs as an activity built on MainActivity and reuses the inherited mDrawerToggle field and the
 * menuRun, setBanner and startLink helpers rather than defining its own.
 */
public class AlvaradoScore extends MainActivity {

	public static final String TAG = "AlvaradoScore";
	
	/**
	 * Frame from the activity layout that receives rootView at index 0 at the end of onCreate.
	 */
	FrameLayout content;
	/**
	 * Inflated calculator layout. onSaveInstanceState reads the result text through it, so it must
	 * be assigned before state is saved, which onCreate does.
	 */
	View rootView;
	
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * constructs the activity. drawableCallback schedules animation frames on it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Previous action bar background. onCreate builds it from currentColor before the color
	 * changes, then replaces it with the new background once the fade has started.
	 */
	private Drawable oldBackground = null;
	/**
	 * Color of the action bar before onCreate switches it. It is read once to build the starting
	 * layer of the fade, then overwritten with the calculator color.
	 */
	private int currentColor = 0xFF666666;
	
	// Components of calculation
	int SIGN_RLQT = 0;
	/**
	 * Like SIGN_RLQT, each field holds the points its yes button assigns, or 0 for no. Right lower
	 * quadrant tenderness and leukocytosis give 2, the other six give 1, so the sum of all eight
	 * ranges from 0 to 10.
	 */
	int SIGN_ET = 0;
	int SIGN_RT = 0;
	int SYMPTOMS_MPRLQ = 0;
	int SYMPTOMS_Anxa = 0;
	int SYMPTOMS_NV = 0;
	int LABVALS_Lkcyt = 0;
	int LABVALS_LLS = 0;
	
	// Redraws the action bar background and schedules its animation frames
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		// Pushes the drawable back into the action bar each time it asks to be redrawn, so every
		// frame of an animated background is shown.
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The when argument is an uptime in milliseconds, the same clock postAtTime uses, so
			// each frame runs at the moment the drawable asked for.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Drops pending frames for that runnable so a stopped animation does not keep
			// redrawing.
			handler.removeCallbacks(what);
		}
	};
	
	/**
	 * Builds the activity object with its no-argument constructor. No arguments or bundle are
	 * attached to it.
	 */
	public static AlvaradoScore newInstance(){
		AlvaradoScore fragment = new AlvaradoScore();
		return fragment;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The drawer list, drawer layout and content frame looked up below are not inflated here,
		// so they must already exist after the superclass call.
		super.onCreate(savedInstanceState);  
		// Opens the notifications database only long enough to pass key C92 and value 1 to
		// updateNotificationMenuRead, and closes it before any UI work.
		NotificationsInAppDBAdapter nDB = new NotificationsInAppDBAdapter(this);
    	nDB.Open();
    	// SET RECENT NOTIFICATION RELATED TO THIS CALCULATOR AS READ
    	nDB.updateNotificationMenuRead("C92", "1");
    	nDB.close();
    	
		// UPDATE MEDICAL CALCULATOR MENU
		((ListView) findViewById(R.id.left_drawer)).setItemChecked(3, true);

		// NAVIGATION DRAWER SETTINGS
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Replaces the inherited toggle with one whose only change is that opening the drawer
		// calls menuRun with position 3 and key C92, the same position checked in the drawer list
		// above.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			
			@Override
			public void onDrawerOpened(View view) {
				menuRun(3, "C92", true);

				return;
			}
		};

		// The toggle receives drawer open events only once it is the listener. syncState then
		// aligns it with the drawer's current state, and the indicator is turned off so the up
		// arrow requested below stays in place.
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		Window window = getWindow();
    	// Drawing system bar backgrounds must be on and translucent status off, otherwise
    	// setStatusBarColor has no visible effect.
    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    	window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
    	
		// Fade length in milliseconds, the unit startTransition expects.
		int duration = 20;
		// Starting pair of layers: a flat color from currentColor under the actionbar_bottom
		// drawable. The new background has the same structure, so only the color appears to
		// change.
		ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable[] arrayDrawable = new Drawable[2];
        arrayDrawable[0] = oldColor;
        arrayDrawable[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(arrayDrawable);
        // currentColor is updated to the calculator color before the new layers are built from it.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable[] arrayDrawables = new Drawable[2];
        arrayDrawables[0] = colorDrawable;
        arrayDrawables[1] = getResources().getDrawable(R.drawable.actionbar_bottom);
        final LayerDrawable newBackground = new LayerDrawable(arrayDrawables);
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // Fade from the old action bar background to the new one
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        // Setting the transition drawable replaces the newBackground set just above.
        // startTransition then blends from layer 0 to layer 1 over 20 ms.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(duration);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	getSupportActionBar().setDisplayShowTitleEnabled(true);
    	// Keeps the finished background as the starting point for any later color change.
    	oldBackground = newBackground;
    	
		setBanner("MCI");
		getSupportActionBar().setTitle("Alvarado Score for Acute Appendicitis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		/** MEDICAL CALCULATOR INFLATE **/
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and attachToRoot false, so the root's XML layout attributes
		// are not applied and addView gives it the frame's default layout parameters.
		rootView = layoutInflater.inflate(R.layout.alvaradoscore, null, false);
		
		// Final so that every listener below can write to it. All sixteen radio listeners share
		// this one view.
		final TextView resultView = (TextView) rootView.findViewById(R.id.alvaradoscorerslt_txtvw);
		
		// CHOICE OPTION
		final RadioButton assrg_rlqt_no = (RadioButton) rootView.findViewById(R.id.assrg_rlqt_no);
		// Sixteen buttons, a no and a yes for each of the eight factors. Each button's listener
		// writes only its own factor field.
		final RadioButton assrg_rlqt_yes = (RadioButton) rootView.findViewById(R.id.assrg_rlqt_yes);
		final RadioButton assrg_et_no = (RadioButton) rootView.findViewById(R.id.assrg_et_no);
		final RadioButton assrg_et_yes = (RadioButton) rootView.findViewById(R.id.assrg_et_yes);
		final RadioButton assrg_rt_no = (RadioButton) rootView.findViewById(R.id.assrg_rt_no);
		final RadioButton assrg_rt_yes = (RadioButton) rootView.findViewById(R.id.assrg_rt_yes);
		
		// Symptom buttons feed the three SYMPTOMS fields, each worth 1 point on yes.
		final RadioButton assymtrg_mprlq_no = (RadioButton) rootView.findViewById(R.id.assymtrg_mprlq_no);
		final RadioButton assymtrg_mprlq_yes = (RadioButton) rootView.findViewById(R.id.assymtrg_mprlq_yes);
		final RadioButton assymtrg_anxia_no = (RadioButton) rootView.findViewById(R.id.assymtrg_anxia_no);
		final RadioButton assymtrg_anxia_yes = (RadioButton) rootView.findViewById(R.id.assymtrg_anxia_yes);
		final RadioButton assymtrg_nov_no = (RadioButton) rootView.findViewById(R.id.assymtrg_nov_no);
		final RadioButton assymtrg_nov_yes = (RadioButton) rootView.findViewById(R.id.assymtrg_nov_yes);
		
		// Lab buttons: leukocytosis yes gives 2 points and left shift yes gives 1.
		final RadioButton aslbvlrg_lekcys_no = (RadioButton) rootView.findViewById(R.id.aslbvlrg_lekcys_no);
		final RadioButton aslbvlrg_lekcys_yes = (RadioButton) rootView.findViewById(R.id.aslbvlrg_lekcys_yes);
		final RadioButton aslbvlrg_lkls_no = (RadioButton) rootView.findViewById(R.id.aslbvlrg_lkls_no);
		final RadioButton aslbvlrg_lkls_yes = (RadioButton) rootView.findViewById(R.id.aslbvlrg_lkls_yes);
		
		// JOURNAL REFERENCE
		RelativeLayout layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference row builds a small HTML page and hands it to CalcRefrence as the
		// reftext extra, with the calculator name as the calcname extra.
		layout_reference.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
		
				StringBuilder sb = new StringBuilder("<html><head>");
		    	// The viewport meta tag asks the renderer to use the device width and to disallow
		    	// user scaling.
		    	sb.append("<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>");
				sb.append("<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>");
				sb.append("<li>Alvarado A. A practical score for the early diagnosis of acute appendicitis. Ann Emerg Med. 1986 May;15(5):557-64. PubMed PMID: 3963537.</li>");
        		sb.append("</ul>");
				sb.append("</body></html>");	
				
				Intent refintent = new Intent(AlvaradoScore.this, CalcRefrence.class);
				refintent.putExtra("calcname", "Alvarado Score for Acute Appendicitis Calculator");
				refintent.putExtra("reftext", sb.toString());
				startActivity(refintent);
				
			}

		});
		
		//default result display in Alvarado Score
		String RESULT_DEFAULT = " Result :\n Alvarado Score for Acute Appendicitis : 0 points";
		// The default text matches all factors at 0. A total of 0 falls in the 0 to 4 band, so the
		// unlikely line is appended.
		resultView.setText(RESULT_DEFAULT);
		resultView.setText(resultView.getText().toString() +
				"\n Unlikely appendicitis by the Alvarado Score.");
		
		// A non-null bundle means the screen is being recreated. The restored fields and text
		// replace the defaults set above, so this block must come after them, and any missing key
		// falls back to 0.
		if (savedInstanceState != null) {
			SIGN_RLQT = savedInstanceState.getInt("SIGN_RLQT", 0);
			SIGN_ET = savedInstanceState.getInt("SIGN_ET", 0);
			SIGN_RT = savedInstanceState.getInt("SIGN_RT", 0);
			SYMPTOMS_MPRLQ = savedInstanceState.getInt("SYMPTOMS_MPRLQ", 0);
			SYMPTOMS_Anxa = savedInstanceState.getInt("SYMPTOMS_Anxa", 0);
			SYMPTOMS_NV = savedInstanceState.getInt("SYMPTOMS_NV", 0);
			LABVALS_Lkcyt = savedInstanceState.getInt("LABVALS_Lkcyt", 0);
			LABVALS_LLS = savedInstanceState.getInt("LABVALS_LLS", 0);
			// The saved text is restored as it was shown, not recomputed from the fields.
			resultView.setText(savedInstanceState.getCharSequence("Result"));
		}
		
		// CHOICE OPTION Right Lower Quadrant Tenderness
		assrg_rlqt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Right Lower Quadrant Tenderness is 0
				SIGN_RLQT = 0;
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				// setText replaces the whole text, so the previous band line is cleared before the
				// new one is appended to what getText returns.
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				// Bands are 0 to 4 unlikely, 5 or 6 possible, and 7 or 8 probable. The else branch
				// covers 9 and 10, the only higher totals the fields allow, and the total is never
				// negative because every field is 0, 1 or 2.
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		assrg_rlqt_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Right Lower Quadrant Tenderness is 2
				SIGN_RLQT = 2;
				// With only leukocytosis already yes, this click gives 2+2 = 4, still unlikely.
				// Setting anorexia afterwards raises the total to 5, possible.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// CHOICE OPTION Elevated Temperature
		assrg_et_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Elevated Temperature is 0
				SIGN_ET = 0;
				// Clearing fever from a total of 7 leaves 6, which moves the result from probable
				// to possible.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		assrg_et_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Elevated Temperature is 1
				SIGN_ET = 1;
				// With every other factor yes, this click reaches the maximum 2+1+1+1+1+1+2+1 =
				// 10, shown as definite.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// CHOICE OPTION Rebound Tenderness
		assrg_rt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Rebound Tenderness is 0
				SIGN_RT = 0;
				// Only SIGN_RT changes here. The other seven fields keep whatever their last
				// clicked button stored, including values restored from saved state.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		assrg_rt_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Rebound Tenderness is 1
				SIGN_RT = 1;
				// A total of 8 plus this point gives 9, the lowest total in the definite branch.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// CHOICE OPTION Migration of Pain to the Right Lower Quadrant
		assymtrg_mprlq_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Migration of Pain to the Right Lower Quadrant is 0
				SYMPTOMS_MPRLQ = 0;
				// Clicking no when the field is already 0 rewrites the same text, because the
				// result depends only on the stored fields.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		assymtrg_mprlq_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Migration of Pain to the Right Lower Quadrant is 1
				SYMPTOMS_MPRLQ = 1;
				// Migration of pain counts 1 point, the same as rebound tenderness and fever.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// CHOICE OPTION Anorexia
		assymtrg_anxia_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Anorexia is 0
				SYMPTOMS_Anxa = 0;
				// Clearing anorexia from a total of 5 gives 4, which drops the result from
				// possible to unlikely.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		assymtrg_anxia_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Anorexia is 1
				SYMPTOMS_Anxa = 1;
				// Anorexia yes alone gives a total of 1, still in the unlikely band.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
	
		// CHOICE OPTION Nausea & Vomiting
		assymtrg_nov_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Nausea & Vomiting is 0
				SYMPTOMS_NV = 0;
				// Clearing nausea and vomiting from 9 leaves 8, which moves the result from
				// definite to probable.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		assymtrg_nov_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Nausea & Vomiting is 1
				SYMPTOMS_NV = 1;
				// Nausea and vomiting add 1 point. With the tenderness and leukocytosis factors
				// already yes, 2+2+1 = 5 reads as possible.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// CHOICE OPTION Leukocytosis
		aslbvlrg_lekcys_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Leukocytosis is 0
				LABVALS_Lkcyt = 0;
				// Clearing leukocytosis removes 2 points, so a total of 7 falls straight to 5 and
				// passes over the 7 to 8 band in one click.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		aslbvlrg_lekcys_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Leukocytosis is 2
				LABVALS_Lkcyt = 2;
				// One of the two 2-point factors. Together with tenderness alone it gives 4, which
				// is still unlikely.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// CHOICE OPTION Left Shift
		aslbvlrg_lkls_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Left Shift is 0
				LABVALS_LLS = 0;
				// Left shift's single point can move a total between 6 and 7, crossing the
				// possible/probable boundary either way.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		aslbvlrg_lkls_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//score for Left Shift is 1
				LABVALS_LLS = 1;
				// With only this factor yes the total is 1, which reads as unlikely.
				int score = SIGN_RLQT + SIGN_ET + SIGN_RT + SYMPTOMS_MPRLQ +
							SYMPTOMS_Anxa + SYMPTOMS_NV + LABVALS_Lkcyt +
							LABVALS_LLS;
				resultView.setText(" Result :\n Alvarado Score for Acute Appendicitis : " + score + " points");
				if(score >= 0 && score <= 4){
					resultView.setText(resultView.getText().toString() +
							"\n Unlikely appendicitis by the Alvarado Score.");
				} else if (score == 5 || score == 6) {
					resultView.setText(resultView.getText().toString() +
							"\n Possible appendicitis by the Alvarado Score.");
				} else if (score == 7 || score == 8) {
					resultView.setText(resultView.getText().toString() +
							"\n Probable/likely appendicitis by the Alvarado Score.");
				} else {
					resultView.setText(resultView.getText().toString() +
							"\n Definite appendicitis by the Alvarado Score.");
				}
			}
		});
		
		// MEDICAL CALCULATOR INFLATED
		content = (FrameLayout) findViewById(R.id.content);
		
		// ADD CONVERTER VIEW
		content.addView(rootView, 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Dispatches on the item id. Each branch starts another screen or action, and the method
		// returns false whichever item was chosen.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// Home, shown as up because of setDisplayHomeAsUpEnabled in onCreate, behaves like the
			// back key.
			super.onBackPressed();
		} else if (itemId == R.id.action_share) {
	        	
	            // Plain-text send intent with its subject and body taken from string resources,
	            // offered through a chooser so the user picks the receiving app.
	            Intent i= new Intent(android.content.Intent.ACTION_SEND);
			    
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));	    
				i.setType("text/plain");
				
				startActivity(Intent.createChooser(i, "Share This"));	            
	            
		} else if (itemId == R.id.action_about) {
	        	
	        	Intent about = new Intent(this, About.class);
				startActivity(about);
				
		} else if (itemId == R.id.action_settings) {
	        	
	        	Intent setting = new Intent(this, Settings.class);
				startActivity(setting);
				
		} else if (itemId == R.id.action_send_feedback) {
	        	
	        	Bundle bundle = new Bundle();
		        // The title is passed to PostFeedback inside a bundle under the key title.
		        bundle.putString("title", "Send Feedback");
		        Intent postfeedback = new Intent(this, PostFeedback.class);
		        postfeedback.putExtras(bundle);
		        startActivity(postfeedback);
	        	
		} else if (itemId == R.id.action_rate) {
	        	
	        	// Opens the store details page only when a connected network exists. Otherwise a
	        	// short toast says connectivity is unavailable.
	        	if(isNetworkAvailable() == true){

	            	Intent googleplay = new Intent(Intent.ACTION_VIEW,
	            			Uri.parse("market://details?id=com.galdalio"));
				    // The launch goes through the inherited static startLink helper rather than
				    // startActivity.
				    MainActivity.startLink(this, googleplay);

	            } else {
	            	
					Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				
	            }
	            
	    }
	    return false;
	}
	
	/** NETWORK AVAILABILITY CHECK **/
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, and the check below
	    // treats that as unavailable.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate exactly. A key spelled differently there
		// would silently restore 0.
		super.onSaveInstanceState(outState);
		outState.putInt("SIGN_RLQT", SIGN_RLQT);
		outState.putInt("SIGN_ET", SIGN_ET);
		outState.putInt("SIGN_RT", SIGN_RT);
		outState.putInt("SYMPTOMS_MPRLQ", SYMPTOMS_MPRLQ);
		outState.putInt("SYMPTOMS_Anxa", SYMPTOMS_Anxa);
		outState.putInt("SYMPTOMS_NV", SYMPTOMS_NV);
		outState.putInt("LABVALS_Lkcyt", LABVALS_Lkcyt);
		outState.putInt("LABVALS_LLS", LABVALS_LLS);
		// The result text is saved as shown so onCreate can restore it without recomputing.
		// rootView is assigned in onCreate, before this method can run.
		outState.putCharSequence("Result", ((TextView) rootView.findViewById(R.id.alvaradoscorerslt_txtvw)).getText());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
	   
		// The superclass builds the menu first, and menuSearch is used below only after that call.
		super.onCreateOptionsMenu(menu);
		
        // Hides the search item when the launching intent carries frmsrch equal to y. Missing
        // extras, a missing key or any other value leave it visible.
        final Bundle searchbndl = getIntent().getExtras(); 
        if(searchbndl != null){
        	String cndf = searchbndl.getString("frmsrch");
        	if(cndf != null && cndf.equals("y")){
        		menuSearch.setVisible(false);
        	}
        }
		
        // Returning true lets the menu be displayed.
        return true;
    }
}
