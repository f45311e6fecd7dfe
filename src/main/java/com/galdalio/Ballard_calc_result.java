/*
 * Builds the Ballard result screen: it reads the scores and answers passed in the launching
 * Intent, shows them as numbers, text and pictures, and converts each score to a "Weeks/days"
 * label. onCreate does everything in one pass. It inflates the result layout into the inherited
 * content frame, styles the status bar and action bar, reads the extras, sets the six
 * neuromuscular pictures from their position strings, then fills three labels from one repeated
 * score table. Two buttons leave the screen: the reference area opens CalcRefrence with an HTML
 * citation, and reset starts Ballard_Calculator. Back finishes this screen and broadcasts
 * "finish_activity" to other screens.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Relies on MainActivity for the support action bar and for a FrameLayout with id content. This
 * screen's own layout is inserted into that frame.
 */
public class Ballard_calc_result extends MainActivity {

	public static final String TAG = "Ballard_calc_result";
	/**
	 * Inflated ballard_result layout; it is only reachable through the activity's findViewById
	 * after it is added to content.
	 */
	View rootView;
	/**
	 * Inherited container that hosts rootView at child index 0.
	 */
	FrameLayout content;


	/**
	 * Created with the no-argument constructor while the activity is built, so it posts to the
	 * looper of that thread; drawableCallback uses it to run and cancel drawable animation steps.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background being faded out; onCreate replaces it with the new
	 * background once the transition starts.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque gray so the first transition fades from gray; onCreate then overwrites it
	 * with the teal screen color.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Tappable area in the result layout that opens the reference text.
	 */
	RelativeLayout layout_reference;


	/**
	 * The order matters: the layout must be added to content before the activity-level
	 * findViewById calls, or they would not find the result views. The extras must be read before
	 * any label or picture is set.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Title comes from a string resource, so it follows the device locale.
		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Ballard_Calculator))); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// display icon 

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A null parent with attachToRoot false gives a detached view tree; rootView.findViewById
		// still works on it before it is placed on screen.
		rootView = inflater.inflate(R.layout.ballard_result, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Each tap builds the citation page afresh and hands it to the reference screen; nothing
		// is cached between taps.
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The viewport meta tag fixes scale and turns off user zoom so the short citation
				// renders at device width; the list margins pull the bullet close to the left
				// edge.
				String str_word = "<html><head><meta name=\"viewport\" content=\"width=device-width; " +
						"initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>" +
						"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
						"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
						"<li>" +
						"Ballard JL, Khoury JC, Wedig K, et al: New Ballard Score, expanded to include extremely premature infants. J Pediatrics 1991; 119:417-423." +
						"</li>" +
						"</ul>";
				str_word += "<br />";

				str_word += "</body></html>";

				// CalcRefrence receives the display name under "calcname" and the full HTML
				// document under "reftext"; both keys must match what that screen reads.
				Intent myIntent = new Intent(Ballard_calc_result.this, CalcRefrence.class);
				myIntent.putExtra("calcname", "Ballard Score");
				myIntent.putExtra("reftext", str_word);
				startActivity(myIntent);
			}
		});

		// Index 0 puts the result layout beneath any other children the inherited frame already
		// holds.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

		// Drawing system bar backgrounds and clearing translucent status are both needed before
		// setStatusBarColor has a visible effect.
		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Bottom decoration drawn over the color layer in both the old and the new backgrounds.
		final Drawable res = getResources().getDrawable(R.drawable.actionbar_bottom);

		// Initialize the old background with the previous color
		// layered under the action bar bottom drawable.
		final Drawable[] arrayDrawable = new Drawable[2];
		// Layer 0 is the flat color and layer 1 is the decoration, so the decoration is always
		// painted on top.
		arrayDrawable[0] = new ColorDrawable(currentColor);
		arrayDrawable[1] = res;
		oldBackground = new LayerDrawable(arrayDrawable);


		// From here on currentColor is the teal used for the new background.
		currentColor = Color.parseColor("#FF097679");
		Drawable newBackground = null;


		newBackground = new ColorDrawable(currentColor);
		// A second instance is loaded so each LayerDrawable owns its own child, since a drawable
		// holds a single callback.
		final Drawable res1 = getResources().getDrawable(R.drawable.actionbar_bottom);

		// Set the background of the action bar to contain both the new 
		// color and the action bar bottom drawable.
		final Drawable[] arrayDrawable1 = new Drawable[2];
		arrayDrawable1[0] = newBackground;
		arrayDrawable1[1] = res1;
		newBackground = new LayerDrawable(arrayDrawable1);

		// This assignment is replaced two lines later by the transition drawable, which is the
		// background that stays.
		getSupportActionBar().setBackgroundDrawable(newBackground);

		// Layer 0 (gray plus decoration) is shown first, and startTransition cross-fades it to
		// layer 1 (teal plus decoration).
		final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground ,newBackground});
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		// The duration is in milliseconds, so the fade takes 20 ms and looks close to instant.
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the teal background as the starting point for any later color change.
		oldBackground = newBackground;


		// Expects ints "neu_result" (neuromuscular score) and "ngen" (total score) plus twelve
		// strings: six physical answers shown as text and six position indexes.
		Intent i = getIntent();

		// A missing int extra becomes -1; if both are missing, the physical score works out to -1
		// - (-1) = 0.
		Integer i_neu_result = i.getIntExtra("neu_result", -1);
		Integer i_ngen = i.getIntExtra("ngen", -1);
		// getStringExtra yields null for a missing key. The six position strings are later used
		// with equals(), so each must be present or onCreate throws NullPointerException.
		String s_phy_skin = i.getStringExtra("sskin");
		String s_phy_lan = i.getStringExtra("slan");
		String s_phy_plan = i.getStringExtra("splan");
		String s_phy_bre = i.getStringExtra("sbre");
		String s_phy_eye = i.getStringExtra("seye");
		String s_phy_gen = i.getStringExtra("sgen");
		String s_posture_position = i.getStringExtra("posture_position");
		String s_squre_position = i.getStringExtra("squre_position");
		String s_arm_position = i.getStringExtra("arm_position");
		String s_pop_position = i.getStringExtra("pop_position");
		String s_scraf_position = i.getStringExtra("scraf_position");
		String s_heel_position = i.getStringExtra("heel_position");

		// Debug output of every incoming value under the "test" tag, for checking what the
		// calculator screen sent.
		Log.d("test", " message " + i_neu_result);
		Log.d("test", " message " + i_ngen);
		Log.d("test", " message " + s_phy_skin);
		Log.d("test", " message " + s_phy_lan);
		Log.d("test", " message " + s_phy_plan);
		Log.d("test", " message " + s_phy_bre);
		Log.d("test", " message " + s_phy_eye);
		Log.d("test", " message " + s_phy_gen);
		// String.valueOf turns a null extra into the text "null" instead of failing while logging.
		Log.d("posture", String.valueOf(s_posture_position));
		Log.d("squre", String.valueOf(s_squre_position));
		Log.d("arm", String.valueOf(s_arm_position));
		Log.d("pop", String.valueOf(s_pop_position));
		Log.d("scraf", String.valueOf(s_scraf_position));
		Log.d("heel", String.valueOf(s_heel_position));


		// Physical score is the total minus the neuromuscular score
		Integer i_phy = i_ngen - i_neu_result;



		// Physical score is derived rather than passed in. For example, ngen 30 and neu_result 12
		// give i_phy 18, which the table below shows as "31 Weeks  1 days".
		TextView neu_score_result = (TextView) findViewById(R.id.neu_result);
		TextView neu_score_weeks = (TextView) findViewById(R.id.neu_weeks);
		TextView phy_score_result = (TextView) findViewById(R.id.phy_result);
		TextView phy_score_weeks = (TextView) findViewById(R.id.phy_weeks);
		//
		TextView ballard_score_result = (TextView) findViewById(R.id.total_ballard_result);
		// Label for the weeks equivalent of the total score; it is filled by the third table at
		// the end of onCreate.
		TextView ballard_score_weeks = (TextView) findViewById(R.id.ballard_weeks);
		//
		TextView physkin_result = (TextView) findViewById(R.id.phy_skin);
		// These five views and the skin view just above show the physical answer strings exactly
		// as sent, with no mapping.
		TextView phylan_result = (TextView) findViewById(R.id.phy_lan);
		TextView phyplan_result = (TextView) findViewById(R.id.phy_plan);
		TextView phybre_result = (TextView) findViewById(R.id.phy_bre);
		TextView phyeye_result = (TextView) findViewById(R.id.phy_eye);
		TextView phygen_result = (TextView) findViewById(R.id.phy_gen);


		// One picture per neuromuscular item. An index with no matching branch leaves the picture
		// that the layout defined.
		ImageView postureIm = (ImageView) findViewById(R.id.postureimag);
		ImageView squareIm = (ImageView) findViewById(R.id.squareimag);
		ImageView armIm = (ImageView) findViewById(R.id.armimag);
		ImageView popIm = (ImageView) findViewById(R.id.popimag);
		ImageView scrafIm = (ImageView) findViewById(R.id.scrafimag);
		ImageView heelIm = (ImageView) findViewById(R.id.heelimag);

		// Posture indexes map directly: "0" to pos_0 through "4" to pos_4.
		if (s_posture_position.equals("0")) {
			postureIm.setImageResource(R.drawable.ballard_neu_pos_0);
		} else if (s_posture_position.equals("1")) {
			postureIm.setImageResource(R.drawable.ballard_neu_pos_1);
		} else if (s_posture_position.equals("2")) {
			postureIm.setImageResource(R.drawable.ballard_neu_pos_2);
		} else if (s_posture_position.equals("3")) {
			postureIm.setImageResource(R.drawable.ballard_neu_pos_3);
		} else if (s_posture_position.equals("4")) {
			postureIm.setImageResource(R.drawable.ballard_neu_pos_4);
		}

		// Square window is shifted by one: "0" selects squ_01, and each later index n selects
		// squ_(n-1), so "3" shows squ_2 and "5" shows squ_4.
		if (s_squre_position.equals("0")) {
			squareIm.setImageResource(R.drawable.ballard_neu_squ_01);
		} else if (s_squre_position.equals("1")) {
			squareIm.setImageResource(R.drawable.ballard_neu_squ_0);
		} else if (s_squre_position.equals("2")) {
			squareIm.setImageResource(R.drawable.ballard_neu_squ_1);
		} else if (s_squre_position.equals("3")) {
			squareIm.setImageResource(R.drawable.ballard_neu_squ_2);
		} else if (s_squre_position.equals("4")) {
			squareIm.setImageResource(R.drawable.ballard_neu_squ_3);
		} else if (s_squre_position.equals("5")) {
			squareIm.setImageResource(R.drawable.ballard_neu_squ_4);
		}

		// Arm recoil maps directly like posture, "0" to arm_0 through "4" to arm_4.
		if (s_arm_position.equals("0")) {
			armIm.setImageResource(R.drawable.ballard_neu_arm_0);
		} else if (s_arm_position.equals("1")) {
			armIm.setImageResource(R.drawable.ballard_neu_arm_1);
		} else if (s_arm_position.equals("2")) {
			armIm.setImageResource(R.drawable.ballard_neu_arm_2);
		} else if (s_arm_position.equals("3")) {
			armIm.setImageResource(R.drawable.ballard_neu_arm_3);
		} else if (s_arm_position.equals("4")) {
			armIm.setImageResource(R.drawable.ballard_neu_arm_4);
		}

		// Popliteal angle has seven choices. "0" selects pop_01, and n from 1 to 6 selects
		// pop_(n-1), so "6" shows pop_5.
		if (s_pop_position.equals("0")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_01);
		} else if (s_pop_position.equals("1")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_0);
		} else if (s_pop_position.equals("2")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_1);
		} else if (s_pop_position.equals("3")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_2);
		} else if (s_pop_position.equals("4")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_3);
		} else if (s_pop_position.equals("5")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_4);
		} else if (s_pop_position.equals("6")) {
			popIm.setImageResource(R.drawable.ballard_neu_pop_5);
		}

		// Scarf sign uses the same shift as square window: "0" to scarf_01, then "1".."5" to
		// scarf_0..scarf_4.
		if (s_scraf_position.equals("0")) {
			scrafIm.setImageResource(R.drawable.ballard_neu_scarf_01);
		} else if (s_scraf_position.equals("1")) {
			scrafIm.setImageResource(R.drawable.ballard_neu_scarf_0);
		} else if (s_scraf_position.equals("2")) {
			scrafIm.setImageResource(R.drawable.ballard_neu_scarf_1);
		} else if (s_scraf_position.equals("3")) {
			scrafIm.setImageResource(R.drawable.ballard_neu_scarf_2);
		} else if (s_scraf_position.equals("4")) {
			scrafIm.setImageResource(R.drawable.ballard_neu_scarf_3);
		} else if (s_scraf_position.equals("5")) {
			scrafIm.setImageResource(R.drawable.ballard_neu_scarf_4);
		}

		// Heel to ear uses the same shift: "0" to heel_01, then "1".."5" to heel_0..heel_4.
		if (s_heel_position.equals("0")) {
			heelIm.setImageResource(R.drawable.ballard_neu_heel_01);
		} else if (s_heel_position.equals("1")) {
			heelIm.setImageResource(R.drawable.ballard_neu_heel_0);
		} else if (s_heel_position.equals("2")) {
			heelIm.setImageResource(R.drawable.ballard_neu_heel_1);
		} else if (s_heel_position.equals("3")) {
			heelIm.setImageResource(R.drawable.ballard_neu_heel_2);
		} else if (s_heel_position.equals("4")) {
			heelIm.setImageResource(R.drawable.ballard_neu_heel_3);
		} else if (s_heel_position.equals("5")) {
			heelIm.setImageResource(R.drawable.ballard_neu_heel_4);
		}


		// Integer.toString unboxes the Integer values. The total label shows ngen as received, and
		// the physical label shows the computed difference.
		neu_score_result.setText(Integer.toString(i_neu_result));
		phy_score_result.setText(Integer.toString(i_phy));
		ballard_score_result.setText(Integer.toString(i_ngen));
		// A null string here leaves the view empty, because TextView shows null text as an empty
		// string.
		physkin_result.setText(s_phy_skin);
		phylan_result.setText(s_phy_lan);
		phyplan_result.setText(s_phy_plan);
		phybre_result.setText(s_phy_bre);
		phyeye_result.setText(s_phy_eye);
		phygen_result.setText(s_phy_gen);


		// Reset opens a new calculator screen and does not finish this one, so the result stays on
		// the back stack beneath it.
		Button ballard_reset = (Button) findViewById(R.id.ballard_reset);
		ballard_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The Intent carries no extras, so the calculator starts with no answers set.
				Intent n_step = new Intent(Ballard_calc_result.this, Ballard_Calculator.class);
				startActivity(n_step);

			}

		});


		// NEUROMUSCULAR SCORE WEEKS RESULT

		if (i_neu_result.equals(-10)) {
			// Maps the neuromuscular score from -10 to 50 to an age. Each label is 20 weeks plus
			// round(2.8 × (score + 10)) days, so every 5 points add exactly 2 weeks. For example,
			// score 13 gives 23 × 2.8 = 64.4, rounded to 64 days, which is 9 weeks 1 day, shown as
			// "29 Weeks  1 days". The concatenation puts two spaces before the day count.
			neu_score_weeks.setText("20 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(-9)) {
			neu_score_weeks.setText("20 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(-8)) {
			neu_score_weeks.setText("20 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(-7)) {
			neu_score_weeks.setText("21 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(-6)) {
			neu_score_weeks.setText("21 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(-5)) {
			neu_score_weeks.setText("22 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(-4)) {
			neu_score_weeks.setText("22 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(-3)) {
			neu_score_weeks.setText("22 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(-2)) {
			neu_score_weeks.setText("23 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(-1)) {
			neu_score_weeks.setText("23 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(0)) {
			neu_score_weeks.setText("24 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(1)) {
			neu_score_weeks.setText("24 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(2)) {
			neu_score_weeks.setText("24 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(3)) {
			neu_score_weeks.setText("25 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(4)) {
			neu_score_weeks.setText("25 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(5)) {
			neu_score_weeks.setText("26 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(6)) {
			neu_score_weeks.setText("26 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(7)) {
			neu_score_weeks.setText("26 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(8)) {
			neu_score_weeks.setText("27 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(9)) {
			neu_score_weeks.setText("27 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(10)) {
			neu_score_weeks.setText("28 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(11)) {
			neu_score_weeks.setText("28 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(12)) {
			neu_score_weeks.setText("28 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(13)) {
			neu_score_weeks.setText("29 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(14)) {
			neu_score_weeks.setText("29 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(15)) {
			neu_score_weeks.setText("30 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(16)) {
			neu_score_weeks.setText("30 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(17)) {
			neu_score_weeks.setText("30 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(18)) {
			neu_score_weeks.setText("31 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(19)) {
			neu_score_weeks.setText("31 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(20)) {
			neu_score_weeks.setText("32 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(21)) {
			neu_score_weeks.setText("32 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(22)) {
			neu_score_weeks.setText("32 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(23)) {
			neu_score_weeks.setText("33 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(24)) {
			neu_score_weeks.setText("33 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(25)) {
			neu_score_weeks.setText("34 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(26)) {
			neu_score_weeks.setText("34 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(27)) {
			neu_score_weeks.setText("34 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(28)) {
			neu_score_weeks.setText("35 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(29)) {
			neu_score_weeks.setText("35 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(30)) {
			neu_score_weeks.setText("36 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(31)) {
			neu_score_weeks.setText("36 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(32)) {
			neu_score_weeks.setText("36 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(33)) {
			neu_score_weeks.setText("37 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(34)) {
			neu_score_weeks.setText("37 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(35)) {
			neu_score_weeks.setText("38 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(36)) {
			neu_score_weeks.setText("38 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(37)) {
			neu_score_weeks.setText("38 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(38)) {
			neu_score_weeks.setText("39 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(39)) {
			neu_score_weeks.setText("39 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(40)) {
			neu_score_weeks.setText("40 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(41)) {
			neu_score_weeks.setText("40 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(42)) {
			neu_score_weeks.setText("40 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(43)) {
			neu_score_weeks.setText("41 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(44)) {
			neu_score_weeks.setText("41 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(45)) {
			neu_score_weeks.setText("42 Weeks " + " " + 0 + " days ");
		} else if (i_neu_result.equals(46)) {
			neu_score_weeks.setText("42 Weeks " + " " + 3 + " days ");
		} else if (i_neu_result.equals(47)) {
			neu_score_weeks.setText("42 Weeks " + " " + 6 + " days ");
		} else if (i_neu_result.equals(48)) {
			neu_score_weeks.setText("43 Weeks " + " " + 1 + " days ");
		} else if (i_neu_result.equals(49)) {
			neu_score_weeks.setText("43 Weeks " + " " + 4 + " days ");
		} else if (i_neu_result.equals(50)) {
			neu_score_weeks.setText("44 Weeks " + " " + 0 + " days ");
		} else {
			// A score outside -10..50 matches no branch and clears the label instead of
			// extrapolating.
			neu_score_weeks.setText(null);
		}



		// PHYSICAL SCORE WEEKS RESULT

		if (i_phy.equals(-10)) {
			// Same table as the neuromuscular one, applied to the derived physical score. With
			// both extras missing, i_phy is 0 and shows "24 Weeks  0 days".
			phy_score_weeks.setText("20 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(-9)) {
			phy_score_weeks.setText("20 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(-8)) {
			phy_score_weeks.setText("20 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(-7)) {
			phy_score_weeks.setText("21 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(-6)) {
			phy_score_weeks.setText("21 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(-5)) {
			phy_score_weeks.setText("22 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(-4)) {
			phy_score_weeks.setText("22 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(-3)) {
			phy_score_weeks.setText("22 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(-2)) {
			phy_score_weeks.setText("23 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(-1)) {
			phy_score_weeks.setText("23 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(0)) {
			phy_score_weeks.setText("24 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(1)) {
			phy_score_weeks.setText("24 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(2)) {
			phy_score_weeks.setText("24 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(3)) {
			phy_score_weeks.setText("25 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(4)) {
			phy_score_weeks.setText("25 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(5)) {
			phy_score_weeks.setText("26 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(6)) {
			phy_score_weeks.setText("26 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(7)) {
			phy_score_weeks.setText("26 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(8)) {
			phy_score_weeks.setText("27 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(9)) {
			phy_score_weeks.setText("27 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(10)) {
			phy_score_weeks.setText("28 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(11)) {
			phy_score_weeks.setText("28 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(12)) {
			phy_score_weeks.setText("28 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(13)) {
			phy_score_weeks.setText("29 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(14)) {
			phy_score_weeks.setText("29 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(15)) {
			phy_score_weeks.setText("30 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(16)) {
			phy_score_weeks.setText("30 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(17)) {
			phy_score_weeks.setText("30 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(18)) {
			phy_score_weeks.setText("31 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(19)) {
			phy_score_weeks.setText("31 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(20)) {
			phy_score_weeks.setText("32 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(21)) {
			phy_score_weeks.setText("32 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(22)) {
			phy_score_weeks.setText("32 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(23)) {
			phy_score_weeks.setText("33 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(24)) {
			phy_score_weeks.setText("33 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(25)) {
			phy_score_weeks.setText("34 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(26)) {
			phy_score_weeks.setText("34 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(27)) {
			phy_score_weeks.setText("34 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(28)) {
			phy_score_weeks.setText("35 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(29)) {
			phy_score_weeks.setText("35 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(30)) {
			phy_score_weeks.setText("36 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(31)) {
			phy_score_weeks.setText("36 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(32)) {
			phy_score_weeks.setText("36 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(33)) {
			phy_score_weeks.setText("37 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(34)) {
			phy_score_weeks.setText("37 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(35)) {
			phy_score_weeks.setText("38 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(36)) {
			phy_score_weeks.setText("38 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(37)) {
			phy_score_weeks.setText("38 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(38)) {
			phy_score_weeks.setText("39 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(39)) {
			phy_score_weeks.setText("39 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(40)) {
			phy_score_weeks.setText("40 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(41)) {
			phy_score_weeks.setText("40 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(42)) {
			phy_score_weeks.setText("40 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(43)) {
			phy_score_weeks.setText("41 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(44)) {
			phy_score_weeks.setText("41 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(45)) {
			phy_score_weeks.setText("42 Weeks " + " " + 0 + " days ");
		} else if (i_phy.equals(46)) {
			phy_score_weeks.setText("42 Weeks " + " " + 3 + " days ");
		} else if (i_phy.equals(47)) {
			phy_score_weeks.setText("42 Weeks " + " " + 6 + " days ");
		} else if (i_phy.equals(48)) {
			phy_score_weeks.setText("43 Weeks " + " " + 1 + " days ");
		} else if (i_phy.equals(49)) {
			phy_score_weeks.setText("43 Weeks " + " " + 4 + " days ");
		} else if (i_phy.equals(50)) {
			phy_score_weeks.setText("44 Weeks " + " " + 0 + " days ");
		} else {
			// A physical score outside -10..50, such as one from a total smaller than the
			// neuromuscular score by more than 10, clears this label.
			phy_score_weeks.setText(null);
		}

		// BALLARD TOTAL WEEKS RESULT

		if (i_ngen.equals(-10)) {
			// Same table applied to the total score. For example, 50 gives 60 × 2.8 = 168 days,
			// exactly 24 weeks, so "44 Weeks  0 days". A missing total (-1) shows "23 Weeks  4
			// days".
			ballard_score_weeks.setText("20 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(-9)) {
			ballard_score_weeks.setText("20 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(-8)) {
			ballard_score_weeks.setText("20 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(-7)) {
			ballard_score_weeks.setText("21 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(-6)) {
			ballard_score_weeks.setText("21 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(-5)) {
			ballard_score_weeks.setText("22 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(-4)) {
			ballard_score_weeks.setText("22 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(-3)) {
			ballard_score_weeks.setText("22 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(-2)) {
			ballard_score_weeks.setText("23 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(-1)) {
			ballard_score_weeks.setText("23 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(0)) {
			ballard_score_weeks.setText("24 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(1)) {
			ballard_score_weeks.setText("24 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(2)) {
			ballard_score_weeks.setText("24 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(3)) {
			ballard_score_weeks.setText("25 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(4)) {
			ballard_score_weeks.setText("25 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(5)) {
			ballard_score_weeks.setText("26 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(6)) {
			ballard_score_weeks.setText("26 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(7)) {
			ballard_score_weeks.setText("26 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(8)) {
			ballard_score_weeks.setText("27 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(9)) {
			ballard_score_weeks.setText("27 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(10)) {
			ballard_score_weeks.setText("28 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(11)) {
			ballard_score_weeks.setText("28 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(12)) {
			ballard_score_weeks.setText("28 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(13)) {
			ballard_score_weeks.setText("29 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(14)) {
			ballard_score_weeks.setText("29 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(15)) {
			ballard_score_weeks.setText("30 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(16)) {
			ballard_score_weeks.setText("30 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(17)) {
			ballard_score_weeks.setText("30 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(18)) {
			ballard_score_weeks.setText("31 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(19)) {
			ballard_score_weeks.setText("31 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(20)) {
			ballard_score_weeks.setText("32 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(21)) {
			ballard_score_weeks.setText("32 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(22)) {
			ballard_score_weeks.setText("32 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(23)) {
			ballard_score_weeks.setText("33 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(24)) {
			ballard_score_weeks.setText("33 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(25)) {
			ballard_score_weeks.setText("34 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(26)) {
			ballard_score_weeks.setText("34 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(27)) {
			ballard_score_weeks.setText("34 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(28)) {
			ballard_score_weeks.setText("35 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(29)) {
			ballard_score_weeks.setText("35 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(30)) {
			ballard_score_weeks.setText("36 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(31)) {
			ballard_score_weeks.setText("36 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(32)) {
			ballard_score_weeks.setText("36 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(33)) {
			ballard_score_weeks.setText("37 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(34)) {
			ballard_score_weeks.setText("37 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(35)) {
			ballard_score_weeks.setText("38 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(36)) {
			ballard_score_weeks.setText("38 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(37)) {
			ballard_score_weeks.setText("38 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(38)) {
			ballard_score_weeks.setText("39 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(39)) {
			ballard_score_weeks.setText("39 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(40)) {
			ballard_score_weeks.setText("40 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(41)) {
			ballard_score_weeks.setText("40 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(42)) {
			ballard_score_weeks.setText("40 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(43)) {
			ballard_score_weeks.setText("41 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(44)) {
			ballard_score_weeks.setText("41 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(45)) {
			ballard_score_weeks.setText("42 Weeks " + " " + 0 + " days ");
		} else if (i_ngen.equals(46)) {
			ballard_score_weeks.setText("42 Weeks " + " " + 3 + " days ");
		} else if (i_ngen.equals(47)) {
			ballard_score_weeks.setText("42 Weeks " + " " + 6 + " days ");
		} else if (i_ngen.equals(48)) {
			ballard_score_weeks.setText("43 Weeks " + " " + 1 + " days ");
		} else if (i_ngen.equals(49)) {
			ballard_score_weeks.setText("43 Weeks " + " " + 4 + " days ");
		} else if (i_ngen.equals(50)) {
			ballard_score_weeks.setText("44 Weeks " + " " + 0 + " days ");
		} else {
			// Totals outside -10..50 leave the total weeks label empty.
			ballard_score_weeks.setText(null);
		}


	}


	/**
	 * Only the back key is handled here; every other key goes to the inherited handler.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// back button finishes this screen and notifies other screens
		if (keycode == KeyEvent.KEYCODE_BACK) {
			// Finishing first removes this screen; the broadcast then lets any registered screen
			// listening for "finish_activity" close as well.
			Ballard_calc_result.this.finish();
			// Implicit broadcast with only an action string; it reaches receivers registered for
			// that action.
			sendBroadcast(new Intent("finish_activity"));
			return true;
		}

		// Returning true above consumes back, so the inherited back handling never runs for that
		// key.
		return super.onKeyDown(keycode, event);
	}

	/**
	 * Builds the activity with its constructor rather than through an Intent, so Android never
	 * calls onCreate on the returned object.
	 */
	public static Ballard_calc_result newInstance() {
		return(new Ballard_calc_result());
	}


	/**
	 * Takes a MenuItem rather than a Menu, so it overloads the framework's
	 * onCreateOptionsMenu(Menu) instead of overriding it, and it always returns true.
	 */
	public boolean onCreateOptionsMenu(MenuItem item) {
		return true;
	}

	/**
	 * Callback for drawables that animate themselves. When it is set as a drawable's callback,
	 * each redraw request re-applies that drawable as the action bar background, and animation
	 * steps run on handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@SuppressWarnings("deprecation")
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the background again makes the action bar redraw with the drawable's current
			// frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable scheduling times use the uptime clock, which is the clock
			// Handler.postAtTime expects, so "when" is passed through unchanged.
			handler.postAtTime(what, when);
		}
		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Cancels a step that was posted but has not run yet; it removes only that Runnable
			// from handler.
			handler.removeCallbacks(what);
		}
	};
}
