/*
 * Runs an ideal-body-weight and tidal-volume calculator screen inside the parent activity's drawer
 * layout. onCreate recolours the action bar and status bar, inflates the calculator form into the
 * shared content frame, and wires listeners that hold all of the logic. Text watchers give live
 * range warnings on height and desired tidal volume, and a unit toggle converts height between
 * centimetres and inches. The calculate button converts height to inches, picks a sex-based base
 * weight, and writes kilograms, pounds and tidal volume into the result text. The menu handler
 * routes toolbar actions to sharing, about, settings, feedback and store-rating screens.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

public class IdealBodyWeight extends MainActivity
{
	public static final String TAG = "IdealBodyWeight";

	View rootView;
	FrameLayout content;
	/**
	 * Last computed ideal weight in kilograms. Being a field, it keeps its value between calculate
	 * clicks and is overwritten only when one of the sex buttons is checked.
	 */
	double IBW_Height_Double;

	/**
	 * Result area shared by the calculate and reset handlers and both text watchers, which also
	 * write validation messages into it.
	 */
	TextView Result;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting action-bar colour; onCreate fades from it to the calculator colour and then
	 * overwrites it.
	 */
	private int currentColor = 0xFF666666;

	public static IdealBodyWeight newInstance()
	{
		IdealBodyWeight fragment = new IdealBodyWeight();
		return fragment;
	}

	public IdealBodyWeight()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Marks the in-app notification for key "C104" as read, opening the database adapter for
		// this one update and closing it right after.
		NotificationsInAppDBAdapter NIADBA = new NotificationsInAppDBAdapter(this);
		NIADBA.Open();
		NIADBA.updateNotificationMenuRead("C104", "1");
		NIADBA.close();
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer toggle is replaced so that opening the drawer calls menuRun for this screen's
		// key. Its indicator is then disabled, so the home-as-up arrow set below is what shows.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close)
		{
			@Override
			public void onDrawerOpened(View drawerView)
			{
				menuRun(3, "C104", true);
			}
		};
		drawer.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// The old background is the grey colour layered under the shared bottom drawable, so the
		// transition below starts from grey.
		ColorDrawable oldColor = new ColorDrawable(currentColor);
		Drawable oldBottom = ((Drawable) getResources().getDrawable(R.drawable.actionbar_bottom));
		oldBackground = (Drawable) new LayerDrawable(new Drawable[]{oldColor, oldBottom});

		currentColor = Color.parseColor("#FF097679");

		ColorDrawable newColor = new ColorDrawable(currentColor);
		Drawable newBottom = ((Drawable) getResources().getDrawable(R.drawable.actionbar_bottom));
		LayerDrawable newDrawable = new LayerDrawable(new Drawable[]{newColor, newBottom});

		getSupportActionBar().setBackgroundDrawable(newDrawable);

		// Cross-fades from the grey layer to the new colour over 20 ms. oldBackground then becomes
		// the new drawable, so any later fade would start from the current colour.
		TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, newDrawable});
		getSupportActionBar().setBackgroundDrawable(trans);
		trans.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newDrawable;
		setBanner("MCI");
		getSupportActionBar().setTitle("Ideal Body Weight");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Inflated without a parent; it is attached to the content frame at the end of onCreate.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.idealbodyweight, null, false);

		Result = (TextView) rootView.findViewById(R.id.ibwrslt_txtvw);

		final RadioButton Female = (RadioButton) rootView.findViewById(R.id.ibwrg_sex_female);
		final RadioButton Male = (RadioButton) rootView.findViewById(R.id.ibwrg_sex_male);

		final EditText Height = (EditText) rootView.findViewById(R.id.ibw_heigh_edttxt);
		final EditText DTV = (EditText) rootView.findViewById(R.id.ibw_dtv_edttxt);

		final TextView Height_UnitTxt = (TextView) rootView.findViewById(R.id.ibw_heightunit_txt);
		final TextView Height_WrngTxt = (TextView) rootView.findViewById(R.id.ibw_height_wrngtxt);
		final TextView DTV_WrngTxt = (TextView) rootView.findViewById(R.id.ibw_dtv_wrngtxt);

		final ImageView unitChangeImage = (ImageView) rootView.findViewById(R.id.ibw_heightuntchngimg_txt);

		Button calculateButton = (Button) rootView.findViewById(R.id.ibw_calculate_btn);
		Button resetButton = (Button) rootView.findViewById(R.id.ibw_reset_btn);

		RelativeLayout ref_lay = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

		ref_lay.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String referenceList = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span>" +
						"<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
						"<li>Devine BJ. Gentamicin therapy. Drug Intell Clin Pharm. 1974;8:650–655.</li>" +
						"</ul>";
				String head = referenceList + "<br />";
				referenceList = head + "</body></html>";
				Intent in = new Intent(IdealBodyWeight.this, CalcRefrence.class);
				in.putExtra("calcname", "Ideal Body Weight");
				in.putExtra("reftext", referenceList);
				startActivity(in);
			}
		});

		// Switching sex clears the height, which fires the height watcher's empty branch and
		// restores the grey norm hint for the current unit.
		Female.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Height.setText("");
			}
		});

		Male.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Height.setText("");
			}
		});

		unitChangeImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				final String heightUnitTxt = Height_UnitTxt.getText().toString().toLowerCase().trim();
				if (heightUnitTxt.equals("cm"))
				{
					// The label changes first, so the height watcher that setText fires reads the
					// new value in the new unit.
					Height_UnitTxt.setText("in");
					if (!fullstop(Height).equals(""))
					{
						// Centimetres to inches at 0.393701, rounded to two places: 180 cm gives
						// 70.87 in, and switching back gives 70.87 / 0.393701 = 180.01 cm, so a
						// round trip need not return the exact starting value.
						double heightDouble = 0.393701 * Double.parseDouble(fullstop(Height));
						Height.setText("" + roundnum(heightDouble, 2));
					}
					Height_WrngTxt.setText("Norm : 60 - 84 in or 5'0 - 7'0");
				} else if (heightUnitTxt.equals("in"))
				{
					Height_UnitTxt.setText("cm");
					if (!fullstop(Height).equals(""))
					{
						double heightDouble = Double.parseDouble(fullstop(Height)) / 0.393701;
						Height.setText("" + roundnum(heightDouble, 2));
					}
					Height_WrngTxt.setText("Norm : 152 - 213 cm");
				}

			}
		});

		Height.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Empty field: the hint goes back to grey with the norm for whichever unit the
				// label shows.
				if (fullstop(Height).equals(""))
				{
					Height_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					String unit = Height_UnitTxt.getText().toString();
					if (unit.equals("cm"))
					{
						Height_WrngTxt.setText("Norm : 152 - 213 cm");
					} else if (unit.equals("in"))
					{
						Height_WrngTxt.setText("Norm : 60 - 84 in or 5'0 - 7'0");
					}

				} else
				{
					// Every check below is in inches, so a centimetre entry is converted first;
					// 150 cm becomes 59.06 in and lands in the "Very low" band.
					double IBW_Double = Double.parseDouble(fullstop(Height));

					String unit = Height_UnitTxt.getText().toString();
					if (unit.equals("cm"))
					{
						IBW_Double = 0.393701 * IBW_Double;
					}

					// Bands in inches: zero and anything up to 10 are red, above 11 and below 60
					// amber, 84 to 90 amber, and above 90 red. Values from 60 up to below 84 clear
					// the warning. Only zero and above 90 also write an error into the result
					// area.
					if (IBW_Double == 0)
					{
						Height_WrngTxt.setText("Too low; please change.");
						Height_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Height");
					} else if (IBW_Double > 0 && IBW_Double <= 10)
					{
						Height_WrngTxt.setText("Too low; please change.");
						Height_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
					} else if (IBW_Double > 11 && IBW_Double < 60)
					{
						Height_WrngTxt.setText("Very low; double-check.");
						Height_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
					} else if (IBW_Double >= 84 && IBW_Double <= 90)
					{
						Height_WrngTxt.setText("Very high; double-check.");
						Height_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
					} else if (IBW_Double > 90)
					{
						Height_WrngTxt.setText("Too high; please change.");
						Height_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Height");
					} else
					{
						Height_WrngTxt.setText("");
					}
				}
			}
		});

		DTV.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Bands in mL/kg: an empty field restores the grey norm hint, zero and values
				// above 10 up to 20 are amber, and above 20 is red with a result message. Anything
				// else clears the warning.
				if (fullstop(DTV).equals(""))
				{
					DTV_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));
					DTV_WrngTxt.setText("Norm : 1 - 9 mL/kg");
				} else
				{
					double dtv = Double.parseDouble(fullstop(DTV));
					if (dtv == 0)
					{
						DTV_WrngTxt.setText("Very low; double-check.");
						DTV_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
					} else if (dtv > 10 && dtv <= 20)
					{
						DTV_WrngTxt.setText("Very high; double-check.");
						DTV_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
					} else if (dtv > 20)
					{
						DTV_WrngTxt.setText("Too high; please change.");
						DTV_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						Result.setText("Please enter valid Desired tidal volume");
					} else
					{
						DTV_WrngTxt.setText("");
					}
				}
			}
		});


		calculateButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Height is checked before tidal volume, so with both fields empty only the height
				// toast shows.
				if (!fullstop(Height).matches(""))
				{
					if (!fullstop(DTV).matches(""))
					{
						// Converted to inches as in the height watcher. Zero and above 90 in are
						// rejected, below 60 in uses the base weight alone, and 60 to 90 in adds
						// 2.3 kg per inch over 60.
						double IBW_Local_Height_Double = Double.parseDouble(fullstop(Height));
						String unit = Height_UnitTxt.getText().toString();
						if (unit.equals("cm"))
						{
							IBW_Local_Height_Double = 0.393701 * IBW_Local_Height_Double;
						}

						if (IBW_Local_Height_Double == 0)
						{
							Toast alert = Toast.makeText(IdealBodyWeight.this, "Please Enter vaild Height.", Toast.LENGTH_SHORT);
							alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
							alert.show();
							Result.setText("Please enter valid Height");
						} else if (IBW_Local_Height_Double < 60)
						{
							// A tidal volume above 20 mL/kg blocks the result. Otherwise the base
							// weight is 45.5 kg with female checked and 50 kg with male, with no
							// per-inch addition below 60 in.
							double dtvValue = Double.parseDouble(fullstop(DTV));
							if (dtvValue > 20)
							{
								Toast alert = Toast.makeText(IdealBodyWeight.this, "Please enter valid Desired tidal volume.", Toast.LENGTH_SHORT);
								alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
								alert.show();
								Result.setText("Please enter valid Desired tidal volume");
							} else
							{


								if (Female.isChecked())
								{
									IBW_Height_Double = 45.5;
								} else if (Male.isChecked())
								{
									IBW_Height_Double = 50;
								}
								// "##.#" keeps at most one decimal and drops a trailing zero, so
								// 45.5 shows as "45.5" and 50 as "50".
								DecimalFormat precision_1 = new DecimalFormat("##.#");
								String IBW_Value_1 = precision_1.format(IBW_Height_Double);

								precision_1 = new DecimalFormat("##.#");
								// Tidal volume in mL is the ideal weight in kg times the mL/kg
								// entry; pounds use 2.20462 lb per kg.
								double set_dtv_double = IBW_Height_Double * dtvValue;
								String dtv_Value = precision_1.format(set_dtv_double);

								precision_1 = new DecimalFormat("##.#");
								String IBW_LBS_Value_1 = precision_1.format(IBW_Height_Double * 2.20462);

								Result.setText("Ideal Body Weight in kg " + IBW_Value_1
										+ "\n\n" + "Ideal Body Weight in lbs " + IBW_LBS_Value_1
										+ "\n\n" + "Set Tidal Volume To " + dtv_Value + " mL");
							}

						} else
						{
							if (IBW_Local_Height_Double > 90)
							{
								Toast alert = Toast.makeText(IdealBodyWeight.this, "Please Enter vaild Height.", Toast.LENGTH_SHORT);
								alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
								alert.show();
								Result.setText("Please enter valid Height");
							} else
							{
								double dtvValue = Double.parseDouble(fullstop(DTV));
								if (dtvValue > 20)
								{
									Toast alert = Toast.makeText(IdealBodyWeight.this, "Please enter valid Desired tidal volume.", Toast.LENGTH_SHORT);
									alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
									alert.show();
									Result.setText("Please enter valid Desired tidal volume");
								} else
								{
									// Example: male at 70 in gives 50 + 2.3 × 10 = 73 kg, shown as
									// 73 kg and 160.9 lb, and 6 mL/kg gives a tidal volume of 438
									// mL.
									if (Female.isChecked())
									{
										IBW_Height_Double = 45.5 + (2.3 * (IBW_Local_Height_Double - 60));
									} else if (Male.isChecked())
									{
										IBW_Height_Double = 50 + (2.3 * (IBW_Local_Height_Double - 60));
									}
									DecimalFormat precision = new DecimalFormat("##.#");
									String IBW_Value = precision.format(IBW_Height_Double);

									precision = new DecimalFormat("##.#");
									double set_dtv_double = IBW_Height_Double * dtvValue;
									String dtv_Value = precision.format(set_dtv_double);

									precision = new DecimalFormat("##.#");
									String IBW_LBS_Value = precision.format(IBW_Height_Double * 2.20462);

									Result.setText("Ideal Body Weight in kg " + IBW_Value
											+ "\n\n" + "Ideal Body Weight in lbs " + IBW_LBS_Value
											+ "\n\n" + "Set Tidal Volume To " + dtv_Value + " mL");
								}
							}
						}
					} else
					{
						Toast alert = Toast.makeText(IdealBodyWeight.this, "Please Enter Desired tidal volume.", Toast.LENGTH_SHORT);
						alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
						alert.show();
					}
				} else
				{
					Toast alert = Toast.makeText(IdealBodyWeight.this, "Please Enter Height.", Toast.LENGTH_SHORT);
					alert.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
					alert.show();
				}


			}
		});

		resetButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Clearing both fields fires their watchers, which put back the grey norm hints.
				// Female is restored as the default sex.
				Height.setText("");
				DTV.setText("");
				Result.setText("");
				Female.setChecked(true);
				Male.setChecked(false);
			}
		});

		// The calculator view goes into the parent layout's content frame at index 0.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each handled item starts its screen or action, and the method returns false in every
		// case.
		switch (item.getItemId())
		{

			case android.R.id.home:
				// Home (the up arrow) behaves like Back.
				super.onBackPressed();
				break;
			case R.id.action_share:
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				emailIntent.setType("text/plain");
				startActivity(Intent.createChooser(emailIntent, "Share This"));
				break;
			case R.id.action_about:
				Intent about = new Intent(this, About.class);
				startActivity(about);
				break;
			case R.id.action_settings:
				Intent settings = new Intent(this, Settings.class);
				startActivity(settings);
				break;
			case R.id.action_send_feedback:
				Bundle params_send_fbck = new Bundle();
				params_send_fbck.putString("title", "Send Feedback");
				Intent send_feedback = new Intent(this, PostFeedback.class);
				send_feedback.putExtras(params_send_fbck);
				startActivity(send_feedback);
				break;
			case R.id.action_rate:
				// The store page opens only with an active connection; otherwise a toast explains
				// why nothing happens.
				if (isNetworkAvailable())
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
					MainActivity.startLink(IdealBodyWeight.this, intent);
				} else
				{
					Toast.makeText(IdealBodyWeight.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
				break;
		}

		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, hence the null check
		// before isConnected.
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The parent's menu is built first. The search item is then hidden only when this screen
		// was opened with the extra frmsrch set to "y"; without extras it stays as the parent left
		// it.
		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			String frmsrch = extras.getString("frmsrch");
			if (frmsrch != null)
			{
				if (frmsrch.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}

	/**
	 * Rounds to the given number of decimals by scaling: 70.86618 with precision 2 becomes
	 * round(7086.618) / 100 = 70.87.
	 */
	public double roundnum(double value, int precision)
	{
		double scale = Math.pow(10, precision);
		return Math.round(value * scale) / scale;
	}

	/**
	 * Forwards a drawable's redraw requests to the action bar background, and posts or removes its
	 * animation frames on the handler by uptime.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback()
	{
		@Override
		public void invalidateDrawable(Drawable who)
		{
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when)
		{
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what)
		{
			handler.removeCallbacks(what);
		}

	};

}
