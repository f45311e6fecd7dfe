/*
 * Runs an Android screen that estimates a red-cell exchange replacement volume in mL and a unit
 * count from height, weight, sex and four lab percentages. onCreate styles the action bar,
 * inflates the form, and calls radios(), textfields() and calculate() to attach listeners.
 * radios() converts the typed height or weight when the unit changes and attaches the form to the
 * content frame. textfields() checks each entry as it is typed. The computation itself runs only
 * inside the click listener that calculate() registers. Every listener reads and writes the same
 * view fields and the shared error string.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The screen builds its own layout inside the parent's content frame instead of calling
 * setContentView, so it depends on the parent activity's drawer, menu and banner setup.
 */
public class rbc_exchange extends MainActivity {

	/**
	 * Tag string for this screen; nothing in this class reads it.
	 */
	public static final String TAG = "rbc_exchange";

	/**
	 * Created on the thread that constructs the activity, so runnables posted through
	 * drawableCallback run on that thread's looper.
	 */
	private final Handler handler = new Handler();

	/**
	 * Holds the action bar background that the next colour transition starts from; onCreate sets
	 * it to the grey layer, then to the teal layer once the transition is built.
	 */
	private Drawable oldBackground = null;
	/**
	 * Opaque grey in ARGB form; onCreate paints the starting layer with it and then replaces it
	 * with the teal colour.
	 */
	private int currentColor = 0xFF666666;

	// view declaration start/////
	EditText height, weight, pathemato, patinhbgs, goalhgbs, transhemato;

	RadioGroup radiogender,radioheight,radioweight;

	RadioButton male,female,inch,cm,kg,lb;

	TextView result2,result3,result4;

	Button calculate;

	// view declaration end/////

	// pop up error message
	String error;

	/**
	 * Returns a bare new instance and sets no arguments or extras.
	 */
	public static rbc_exchange newInstance() {
		rbc_exchange fragment = new rbc_exchange();
		return fragment;
	}

	/**
	 * Lets an animated drawable drive the action bar: each invalidation re-sets the drawable as
	 * the bar background, and frame callbacks are timed and cancelled through the shared handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {

			getSupportActionBar().setBackgroundDrawable(who);

		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// postAtTime expects an uptimeMillis timestamp, which is the form Drawable passes as
			// `when`.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}

	};
	/**
	 * Inflated form; its child views are looked up from here, not from the activity, because the
	 * form is attached to the content frame only at the end of radios().
	 */
	View rootView;
    RelativeLayout layout_reference;
    FrameLayout content;
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Marks the notification menu entry keyed "C220" as read in the local store, opening and
        // closing the adapter around the single update.
        NotificationsInAppDBAdapter NotificationsInAppDBAdapter=new NotificationsInAppDBAdapter(rbc_exchange.this);
        NotificationsInAppDBAdapter.Open();
        NotificationsInAppDBAdapter.updateNotificationMenuRead("C220","1");
        NotificationsInAppDBAdapter.close();
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Overrides only onDrawerOpened so that opening the drawer passes the same "C220" key to
        // menuRun.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3,"C220",true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Turns off the hamburger indicator so the home button can act as Up, which
        // onOptionsItemSelected handles as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // Drawing the system bar background while clearing translucency is needed before
        // setStatusBarColor has any effect.
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        w.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Builds the starting background as a grey colour layer under the actionbar_bottom
		// drawable, so the transition below has both a start and an end image.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] {
				colorDrawable, bottomDrawable });
		oldBackground = ld;
		// From here currentColor holds the teal colour used for the target layer.
		currentColor = Color.parseColor("#FF097679");

		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(
				R.drawable.actionbar_bottom);

		LayerDrawable ld2 = new LayerDrawable(new Drawable[] {
				colorDrawable2, bottomDrawable2 });
		// must call this to reset the backgroud to new color.
		getSupportActionBar().setBackgroundDrawable(ld2);

		// Cross-fades from the grey layer set to the teal layer set; the transition must be the
		// bar's background when it starts, or the fade is not shown.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });

		getSupportActionBar().setBackgroundDrawable(
				td);

		// A 20 ms duration makes the fade almost instant, so the bar is effectively teal from the
		// first frame.
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Stores the teal layer so any later transition starts from the current colour rather than
		// from grey.
		oldBackground = ld2;

		// view declaration start///////
        setBanner("MCI");
		getSupportActionBar().setTitle("Sickle Cell RBC Exchange Volume");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so no layout params are applied until the view is added to
        // the content frame in radios().
        rootView = inflater.inflate(R.layout.activity_rbc_exchange, null, false);
        layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence with a title and an HTML body built here.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewport meta tag stops the receiving view from zooming; the closing body
                // and html tags are appended on the next line.
                String reftext="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Brecher ME, Shaz BH, Schwartz J. Look This Up, Too! A Quick Reference in Apheresis. 3rd Ed. AABB Press, Bethesda MD 2013. </li></ul>";
                reftext = reftext + "</body></html>";
                Intent i = new Intent(rbc_exchange.this, CalcRefrence.class);
                i.putExtra("calcname", "Sickle Cell RBC Exchange Volume");
                i.putExtra("reftext", reftext);
                startActivity(i);
            }
        });

        // Every view must be looked up before radios(), textfields() and calculate() run, because
        // their listeners use these fields directly.
        radiogender=(RadioGroup)rootView.findViewById(R.id.radiogender);
		radioheight=(RadioGroup)rootView.findViewById(R.id.radioheight);
		radioweight=(RadioGroup)rootView.findViewById(R.id.radioweight);

		height=(EditText)rootView.findViewById(R.id.et1);
		weight=(EditText)rootView.findViewById(R.id.et2);
		pathemato=(EditText)rootView.findViewById(R.id.hema);
		patinhbgs=(EditText)rootView.findViewById(R.id.ihgbs);
		goalhgbs=(EditText)rootView.findViewById(R.id.ghgbs);
		transhemato=(EditText)rootView.findViewById(R.id.hema2);

		result2=(TextView)rootView.findViewById(R.id.result2);
		result3=(TextView)rootView.findViewById(R.id.result3);
		result4=(TextView)rootView.findViewById(R.id.result4);

		male=(RadioButton)rootView.findViewById(R.id.radiomale);
		female=(RadioButton)rootView.findViewById(R.id.radiofemale);
		inch=(RadioButton)rootView.findViewById(R.id.radioin);
		cm=(RadioButton)rootView.findViewById(R.id.radiocm);
		kg=(RadioButton)rootView.findViewById(R.id.radiokg);
		lb=(RadioButton)rootView.findViewById(R.id.radiolb);

		calculate=(Button)rootView.findViewById(R.id.calculate);

		// view declaration end///////
		radios();

		// Attaches the validation watchers and the info dialogs for the lab fields.
		textfields();

		// Only registers the click listener for the calculate button; nothing is computed until
		// the button is pressed.
		calculate();
		
		// Changing sex hides all three result lines, so a result for the other sex stays hidden
		// until calculate is pressed again.
		radiogender.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The two checks are separate ifs rather than an else-if, but in a radio group
				// only one of them can be true at a time.
				if (male.isChecked()) {
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
					result4.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Male",Toast.LENGTH_SHORT).show();

				}
				if (female.isChecked()) {
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
					result4.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Female",Toast.LENGTH_SHORT).show();

				}

			}
		});

	}

	/**
	 * Registers the unit-switch listeners and, at its end, attaches the inflated form to the
	 * activity, so this call is needed for the screen to show anything.
	 */
	public void radios(){

		radioheight.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The listener runs after the new unit is already checked, so cm.isChecked() here
				// means the value in the box is still in inches and must be converted to cm.
				String height2 = height.getText().toString();

				// With no value, there is nothing to convert; the box is cleared and its hint
				// shows the normal range for the newly selected unit.
				if (height2.equals("")) {
					Toast.makeText(getApplicationContext(), "Enter some value",Toast.LENGTH_LONG).show();
					height.setText("");
					if (cm.isChecked()){
						height.setHint("Norm:152-213");
					}else{
						height.setHint("Norm:60-84");
					}

				}
				else{

					// A leading dot such as ".5" becomes "0.5" before parsing.
					if (height2.startsWith(".")) {
						height2 = "0" + height2;
					}
					Double rheight = Double.valueOf(height2);

					// Inches above 90 are cleared instead of converted. For example, 70 in becomes
					// 70 / 0.3937 = 177.80, shown as 177.8 cm.
					if (cm.isChecked() && rheight > 90.0) {
						Toast.makeText(getApplicationContext(), "Enter height value between 0-90(in)",Toast.LENGTH_SHORT).show();
						height.setText("");

					} else if (cm.isChecked() && rheight <= 90.0) {

						// Writing the converted value back fires the height TextWatcher, which
						// checks it again against the range for the new unit.
						Double da2 = Double.valueOf(rheight / 0.3937);

						// Rounds to two decimals by scaling by 100, rounding to a long, then
						// dividing by 100.0.
						Double da3 = Math.round(da2 * 100.0) / 100.0;
						height.setText(Double.valueOf(da3).toString());

						calculate();

					} else if (inch.isChecked() && rheight > 228.6) {
						Toast.makeText(getApplicationContext(), "Enter height value between 0-228(cm)",Toast.LENGTH_SHORT).show();
						height.setText("");

					} else if (inch.isChecked() && rheight <= 228.6) {
						// Switching back: 177.8 cm × 0.3937 = 69.998..., which rounds to 70.0 in.
						Double da = Double.valueOf(rheight * 0.3937); // inch

						Double da1 = Math.round(da * 100.0) / 100.0;
						height.setText(Double.valueOf(da1).toString());

						inch.setChecked(true);
						calculate();

					}

				}
			}
		});

		radioweight.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// As with height, the newly checked unit tells which way to convert: lb checked
				// means the box still holds kilograms.
				String weight2 = weight.getText().toString();

				if (weight2.equals("")) {
					Toast.makeText(getApplicationContext(), "Enter some value",Toast.LENGTH_SHORT).show();
					weight.setText("");
					if (kg.isChecked()){
						weight.setHint("Norm:45-113");
					}else{
						weight.setHint("Norm:100-250");
					}

				}
				else{

					if (weight2.startsWith(".")) {
						weight2 = "0" + weight2;
					}
					// Double.valueOf accepts forms such as "0." and "5.", so a trailing dot also
					// parses.
					Double weights = Double.valueOf(weight2);

					// Kilograms above 272 are cleared; otherwise, for example, 70 kg × 2.2046 =
					// 154.322, shown as 154.32 lb.
					if (lb.isChecked() && weights > 272.0) {
						Toast.makeText(getApplicationContext(), "Enter weight value between 0-599(lbs)",Toast.LENGTH_SHORT).show();
						weight.setText("");

					} else if (lb.isChecked() && weights <= 272.0) {

						// The value is multiplied or divided by the same factor, so converting and
						// converting back returns the starting number: 154.32 / 2.2046 = 70.0 kg.
						Double da2 = Double.valueOf(weights * 2.20460); // lbs

						Double da3 = Math.round(da2 * 100.0) / 100.0;
						weight.setText(Double.valueOf(da3).toString());

						calculate();

					} else if (kg.isChecked() && weights > 599.66) {
						Toast.makeText(getApplicationContext(), "Enter weight value between 0-272(kg)",Toast.LENGTH_SHORT).show();
						weight.setText("");

					} else if (kg.isChecked() && weights <= 599.66) {
						// Kilograms are written back at two decimals, and the weight watcher then
						// checks the 0–272 kg range.
						Double da = Double.valueOf(weights / 2.20460); // kg

						Double da1 = Math.round(da * 100.0) / 100.0;
						weight.setText(Double.valueOf(da1).toString());

						calculate();

					}

				}

			}
		});

        // Adding at index 0 puts the form behind any other children of the content frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

	}
	/**
	 * Shows a modal message that only the BACK button can dismiss, because outside taps and the
	 * back key are disabled by setCancelable(false).
	 */
	public void ShowInfo(String error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setMessage(error);
		builder.setTitle("Information");
		builder.setCancelable(false);
		builder.setPositiveButton("BACK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Same dialog as ShowInfo except for the "Error" title; nothing in this class calls it.
	 */
	public void ShowAlert(String error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setMessage(error);
		builder.setTitle("Error");
		builder.setCancelable(false);
		builder.setPositiveButton("BACK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();

					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Attaches a tap hint to two lab fields and a range-checking TextWatcher to all six inputs;
	 * each watcher clears an out-of-range entry and then calls calculate().
	 */
	public void textfields(){
		pathemato.setClickable(true);
		pathemato.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				error = "\"Norm\" indicates likely normal ranges for sickle cell patients";
				ShowInfo(error);
			}
		});
		
		patinhbgs.setClickable(true);
		patinhbgs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				error = "If exchange is required for acute complication and pre-exchange HgbS % is unknown, can presume 100% HgbS";
				ShowInfo(error);
			}
		});

		// afterTextChanged also fires for programmatic setText, including the unit conversions in
		// radios() and the resets below; an empty string skips all the checks.
		height.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// The value is read back from the field rather than from the Editable, so a value
				// it writes into the box is seen on the next callback.
				String texts = height.getText().toString();
				if (!texts.equals("")) {

					if (texts.startsWith(".")) {
						texts = "0" + texts;
					}
					Double text = Double.parseDouble(texts);
					// && binds tighter than ||, so the negative check applies whatever unit is
					// selected, while the 90 limit applies only to inches.
					if (inch.isChecked() && text > 90.0 || text < 0.0) {

						error = "Enter Height Value between 0-90(in)";

						Toast.makeText(getApplicationContext(), ""+error,Toast.LENGTH_SHORT).show();
						// Clearing re-enters this watcher with empty text, which ends at the
						// emptiness check, so there is no loop.
						height.setText("");

					} else if (cm.isChecked() && text > 228.6 || text < 0.0) {

						error = "Enter Height Value between 0-229(cm)";

						Toast.makeText(getApplicationContext(), ""+error,Toast.LENGTH_SHORT).show();
						height.setText("");
					}
					// Runs for valid and cleared values alike; this only re-registers the click
					// listener and does not produce a result.
					calculate();
				}
			}
		});

		weight.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String texts = weight.getText().toString();
				if (!texts.equals("")) {

					if (texts.startsWith(".")) {
						texts = "0" + texts;
					}
					Double text = Double.valueOf(texts);
					// Kilograms are limited to 272 and pounds to 599.66; the negative check again
					// applies regardless of unit.
					if (kg.isChecked() && text > 272.0 || text < 0.0) {

						error = "Enter weight value between 0-272(kg)";

						Toast.makeText(getApplicationContext(), ""+error,Toast.LENGTH_SHORT).show();
						weight.setText("");

					} else if (lb.isChecked() && text > 599.660 || text < 0.0) {

						error = "Enter weight value between 0-599(lbs)";

						Toast.makeText(getApplicationContext(), ""+error,Toast.LENGTH_SHORT).show();
						weight.setText("");
					}
					calculate();
				}
			}
		});
		
				
				// Hematocrit is entered as a whole percentage, from 0 to 100.
				pathemato.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

						String texts = pathemato.getText().toString();
						if (!texts.equals("")) {

							if (texts.startsWith(".")) {
								texts = "0" + texts;
							}
							double text = Double.valueOf(texts);
							// The lower check here is below 0, so 0 is accepted, unlike the HgbS
							// and transfused hematocrit fields, which reject values below 1.
							if (text > 100.0) {

								Toast.makeText(getApplicationContext(), "Enter patient Hematocrit value between 1-100",Toast.LENGTH_SHORT).show();
								pathemato.setText("");

							}else if (text < 0.0) {

								Toast.makeText(getApplicationContext(), "Enter patient Hematocrit value between 1-100",Toast.LENGTH_SHORT).show();
								pathemato.setText("");
							}
							calculate();
						}
					}
				});
				
				
				// Initial HgbS percentage, accepted from 1 to 100; this is the numerator of the
				// log ratio in the calculation.
				patinhbgs.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

						String texts = patinhbgs.getText().toString();
						if (!texts.equals("")) {

							if (texts.startsWith(".")) {
								texts = "0" + texts;
							}
							double text = Double.parseDouble(texts);
							
							// The lower bound of 1 is applied as the user types, so while a digit
							// is being entered, a value such as "0.5" is cleared as soon as it
							// appears.
							if (text > 100.0) {

								Toast.makeText(getApplicationContext(), "Enter patient initial HgbS value between 1-100",Toast.LENGTH_SHORT).show();
								patinhbgs.setText("");

							}else if (text < 1.0) {

								Toast.makeText(getApplicationContext(), "Enter patient initial HgbS value between 1-100",Toast.LENGTH_SHORT).show();
								patinhbgs.setText("");
							}
							calculate();
						}
					}
				});
				
				
				// Goal HgbS is limited to 1–30; it is the denominator of the log ratio, and the
				// lower bound keeps it from being zero.
				goalhgbs.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

						String texts = goalhgbs.getText().toString();
						if (!texts.equals("")) {

							if (texts.startsWith(".")) {
								texts = "0" + texts;
							}
							double text = Double.valueOf(texts);
							
							// Above 30 clears the field. If the goal is higher than the initial
							// HgbS, the log ratio is negative and the computed volume comes out
							// negative.
							if (text > 30.0) {

								Toast.makeText(getApplicationContext(), "Enter patient goal HgbS value between 1-30",Toast.LENGTH_SHORT).show();
								goalhgbs.setText("");

							}else if (text < 1.0) {

								Toast.makeText(getApplicationContext(), "Enter patient goal HgbS value between 1-30",Toast.LENGTH_SHORT).show();
								goalhgbs.setText("");
							}
							calculate();
						}
					}
				});
				
				// Hematocrit of the transfused cells, 1–100; the computed volume is divided by it,
				// and the bound of 1 keeps that divisor from being zero.
				transhemato.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

						String texts = transhemato.getText().toString();
						if (!texts.equals("")) {

							if (texts.startsWith(".")) {
								texts = "0" + texts;
							}
							double text = Double.valueOf(texts);
							
							if (text > 100.0) {

								Toast.makeText(getApplicationContext(), "Enter Hematocrit of trans.RBC's value between 1-100",Toast.LENGTH_SHORT).show();
								transhemato.setText("");

							}else if (text < 1.0) {

								Toast.makeText(getApplicationContext(), "Enter Hematocrit of trans.RBC's value between 1-100",Toast.LENGTH_SHORT).show();
								transhemato.setText("");
							}
							calculate();
						}
					}
				});
				
	}

	/**
	 * Each call replaces the button's click listener with an identical new one, so calling it
	 * repeatedly has no further effect beyond the first.
	 */
	public void calculate(){

		// All inputs are read when the button is pressed, not when the fields change, so a field
		// cleared by a watcher shows up as missing here.
		calculate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String height2 = height.getText().toString();
					String weight2 = weight.getText().toString();
					String pathemato2 = pathemato.getText().toString();
					String patinhbgs2 = patinhbgs.getText().toString();
					String goalhgbs2 = goalhgbs.getText().toString();
					String transhemato2 = transhemato.getText().toString();

					// When any field is empty, only the first missing one is reported, in form
					// order: height, weight, hematocrit, initial HgbS, goal HgbS, transfused
					// hematocrit.
					if (height2.equals("") || weight2.equals("")
							|| pathemato2.equals("") || patinhbgs2.equals("")
							|| goalhgbs2.equals("") || transhemato2.equals("")) {

						if (height2.equals("")) {
							error = "Enter Height Value";
							result2.setText(error);

							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.GONE);
							result4.setVisibility(View.GONE);

						} else if (weight2.equals("")) {
							error = "Enter Weight Value";
							result2.setText(error);
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.GONE);
							result4.setVisibility(View.GONE);

						} else if (pathemato2.equals("")) {
							error = "Enter Patient Hematocrit Value";
							result2.setText(error);
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.GONE);
							result4.setVisibility(View.GONE);

						} else if (patinhbgs2.equals("")) {
							error = "Enter The Patient Initial HgbS Value";
							result2.setText(error);
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.GONE);
							result4.setVisibility(View.GONE);

						} else if (goalhgbs2.equals("")) {
							error = "Enter The Patient Goal HgbS Value";
							result2.setText(error);
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.GONE);
							result4.setVisibility(View.GONE);

						} else if (transhemato2.equals("")) {
							error = "Enter The patient tranfused hematocrit Value";
							result2.setText(error);
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.GONE);
							result4.setVisibility(View.GONE);

						}
					} else {

						// A leading dot is padded on both sides, so ".5" becomes "0.50" and is
						// written back; this fires that field's watcher before the parse below.
						if (height2.startsWith(".")) {
							height2 = "0" + height2 + "0";
							height.setText(height2);
						}

						if (weight2.startsWith(".")) {
							weight2 = "0" + weight2 + "0";
							weight.setText(weight2);
						}

						if (pathemato2.startsWith(".")) {
							pathemato2 = "0" + pathemato2 + "0";
							pathemato.setText(pathemato2);
						}

						if (patinhbgs2.startsWith(".")) {
							patinhbgs2 = "0" + patinhbgs2 + "0";
							patinhbgs.setText(patinhbgs2);
						}

						if (goalhgbs2.startsWith(".")) {
							goalhgbs2 = "0" + goalhgbs2 + "0";
							goalhgbs.setText(goalhgbs2);
						}

						if (transhemato2.startsWith(".")) {
							transhemato2 = "0" + transhemato2 + "0";
							transhemato.setText(transhemato2);
						}

						// If neither sex is checked, neither branch runs and the results stay as
						// they were.
						if (male.isChecked()) {

							Double height3 = Double.valueOf(height2);
							Double weight3 = Double.valueOf(weight2);

							Double Ht = Double.valueOf(pathemato2);

							Double Hgbf = Double.valueOf(patinhbgs2);

							Double Hgb = Double.valueOf(goalhgbs2);

							Double Htr = Double.valueOf(transhemato2);

							// Exactly one of the four unit pairs matches. If a unit group has
							// nothing checked, no result text is set, yet the lines below still
							// make the results visible.
							if (cm.isChecked()
									&& kg.isChecked()) {

								// Body estimate from height in metres, cubed, plus weight in
								// kilograms, using the male coefficients. For 170 cm and 70 kg:
								// 1.7³ × 0.3669 = 1.8026, plus 70 × 0.03219 = 2.2533, plus 0.6041,
								// gives 4.65998.
								Double BA = (Math.pow(
										Double.valueOf((height3 / 100.0)),
										3) * 0.3669)
										+ (weight3 * 0.03219) + 0.6041;

								// Rounded to two decimals before use, so 4.65998 becomes 4.66, and
								// all later steps use the rounded value.
								BA = Math.round(BA * 100.0) / 100.0;

								// ×1000 turns the estimate into mL, and Ht is a whole percentage,
								// so with Ht 30: 4660 × 30 = 139800. The percentage scale cancels
								// when the result is divided by Htr, which is also a percentage.
								Double V = (BA * 1000.0) * (Ht);

								// Natural log of initial over goal HgbS; with 90 and 30 this is ln
								// 3 ≈ 1.0986, giving about 153586.
								Double Vpbes = V * Math.log(Hgbf / Hgb);

								// With Htr 60: 153586 / 60 = 2559.77, which is then rounded to two
								// decimals.
								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								// The mL volume divided by 350 gives the count shown as units:
								// 2559.77 / 350 = 7.3136, rounded to 7.31.
								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								// Math.round returns a long that is widened to double, so the
								// output reads "2560.0 mL" and "7.0 units".
								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							} else if(cm.isChecked()
									&& lb.isChecked()){

								// Pounds are turned into kilograms with 0.453592 inside the weight
								// term; the height term is the same as in the cm/kg case.
								Double BA = (Math.pow(
										Double.valueOf((height3 / 100.0)),
										3) * 0.3669)
										+ (weight3 * 0.453592 * 0.03219) + 0.6041;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							} else if (inch.isChecked()

									&& kg.isChecked()) {

								// Inches are turned into metres with 0.0254 before cubing, so 70
								// in becomes 1.778 m.
								Double BA = (Math.pow(
										Double.valueOf((height3 * 0.0254)),
										3) * 0.3669)
										+ (weight3 * 0.03219) + 0.6041;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							} else if (inch.isChecked()&&lb.isChecked()) {

								// Applies both conversions: inches to metres for height and pounds
								// to kilograms for weight.
								Double BA = (Math.pow(
										Double.valueOf((height3 * 0.0254)),
										3) * 0.3669)
										+ (weight3 * 0.453592 * 0.03219) + 0.6041;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							}

							// result4 is made visible together with the two computed lines; no
							// text is set on it here.
							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.VISIBLE);
							result4.setVisibility(View.VISIBLE);

						} else if (female.isChecked()) {
							// Same pipeline as the male branch; only the body estimate
							// coefficients differ (0.3561, 0.03308, 0.1833).
							Double height3 = Double.valueOf(height2);
							Double weight3 = Double.valueOf(weight2);

							Double Ht = Double.valueOf(pathemato2);

							Double Hgbf = Double.valueOf(patinhbgs2);

							Double Hgb = Double.valueOf(goalhgbs2);

							Double Htr = Double.valueOf(transhemato2);

							if (cm.isChecked()
									&& kg.isChecked()) {

								// For 170 cm and 70 kg: 4.913 × 0.3561 + 70 × 0.03308 + 0.1833 =
								// 4.24, which gives a smaller volume than the male estimate for
								// the same inputs.
								Double BA = (Math.pow(
										Double.valueOf((height3 / 100.0)),
										3) * 0.3561)
										+ (weight3 * 0.03308) + 0.1833;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							} else if(cm.isChecked()
									&& lb.isChecked()){

								Double BA = (Math.pow(
										Double.valueOf((height3 / 100.0)),
										3) * 0.3561)
										+ (weight3 * 0.453592 * 0.03308) + 0.1833;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							} else if (inch.isChecked()

									&& kg.isChecked()) {

								Double BA = (Math.pow(
										Double.valueOf((height3 * 0.0254)),
										3) * 0.3561)
										+ (weight3 * 0.03308) + 0.1833;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							} else if (inch.isChecked()&&lb.isChecked()) {

								Double BA = (Math.pow(
										Double.valueOf((height3 * 0.0254)),
										3) * 0.3561)
										+ (weight3 * 0.453592 * 0.03308) + 0.1833;

								BA = Math.round(BA * 100.0) / 100.0;

								Double V = (BA * 1000.0) * (Ht);

								Double Vpbes = V * Math.log(Hgbf / Hgb);

								Double Vpbes1 = Vpbes / Htr;

								Vpbes1 = Math.round(Vpbes1 * 100.0) / 100.0;

								Double pbrbc = Vpbes1 / 350.0;

								pbrbc = Math.round(pbrbc * 100.0) / 100.0;

								double unit = Math.round(Vpbes1);
								double unit1 = Math.round(pbrbc);

								result2.setText("RBC exchange" + " replacement volume: "
										+ unit + " mL");
								result3.setText(unit1 + " units");

							}

							result2.setVisibility(View.VISIBLE);
							result3.setVisibility(View.VISIBLE);
							result4.setVisibility(View.VISIBLE);

						}

					}
				}

				

			});
	}

	/**
	 * Every branch returns false, including handled ones, after launching its action.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home arrow behaves as the back key, because the drawer indicator was disabled in
		// onCreate.
		if (id == android.R.id.home) {
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			// Sends plain text through the system chooser, so the user picks the receiving app.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		}else if  (id == R.id.action_about){
            startActivity(new Intent(this, About.class));
        }else if(id == R.id.action_settings){
            startActivity(new Intent(this, Settings.class));
		}else if(id == R.id.action_send_feedback){
            Bundle args = new Bundle();
            args.putString("title", "Send Feedback");
            Intent i = new Intent(this, PostFeedback.class);
            i.putExtras(args);
            startActivity(i);
        }else if(id == R.id.action_rate){
            // This checks that an active network exists and is connected.
            if(isNetworkAvailable()){
                // Opens the store listing through the parent's startLink, and only when a
                // connected network was found.
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            }else{
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
		return false;
	}
    /**
     * getActiveNetworkInfo returns null when no network is active, so both the null check and
     * isConnected are needed.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	/**
	 * Only delegates to the parent's back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The parent builds the menu first; this then hides the search item when the launching intent
	 * carried "frmsrch" set to "y".
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Extras are null when the screen was started without any, so the lookup is guarded.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            String status = extras.getString("frmsrch");
            if (status != null && status.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
		return true;
	}
}
