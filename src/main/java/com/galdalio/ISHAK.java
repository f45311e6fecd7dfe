/*
 * Shows a scoring screen for ISHAK liver histopathology as an activity built on MainActivity: four
 * radio groups each set an integer field, and every change sums the fields and shows the total
 * with a matching description. onCreate marks the "C237" notification as read, sets up the drawer,
 * recolours the status and action bars, inflates the layout, looks up all views, attaches the
 * radio listeners and only then adds the layout to the content frame. The four fields are the only
 * state the listeners and calculate() share. The options menu opens share, about, settings,
 * feedback and store-rating screens.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class ISHAK extends MainActivity
{
	public static final String TAG = "ISHAK";

	RadioGroup radio1,radio2,radio3,radio4;
	RadioButton radio11,radio12,radio13,radio14,radio15;
	RadioButton radio21,radio22,radio23,radio24,radio25,radio26,radio27;
	RadioButton radio31,radio32,radio33,radio34,radio35;
	RadioButton radio41,radio42,radio43,radio44,radio45;
	RelativeLayout radiopanel1,radiopanel2,radiopanel3;
	RelativeLayout layout_reference;
	View rootView;


	TextView  Result;
	TextView result2,result3;

	FrameLayout content;
	String msg;
	int field1;
	int field2;
	int field3;
	int field4;

	/**
	 * Runs the runnables that drawableCallback schedules and removes, on the thread that created
	 * this activity.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Holds the action bar colour: grey until onCreate builds the first layer and then switches it
	 * to the new colour.
	 */
	private int currentColor = 0xFF666666;

	// forwards drawable invalidation and scheduling to the action bar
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

	public static ISHAK newInstance()
	{
		return new ISHAK();
	}

		@Override
	    public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			//mark this calculator's menu notification as read
			NotificationsInAppDBAdapter niaDBA = new NotificationsInAppDBAdapter(ISHAK.this);
			// The adapter is opened before the update and closed right after, so no database
			// handle outlives onCreate.
			niaDBA.Open();

			niaDBA.updateNotificationMenuRead("C237", "1");
			niaDBA.close();

			//initialise and add nav drawer
			DrawerLayout navDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			// The same "C237" key used for the notification above is passed to menuRun whenever
			// the drawer opens.
			mDrawerToggle = new ActionBarDrawerToggle(ISHAK.this, navDrawer, R.string.drawer_open, R.string.drawer_close)
			{
				public void onDrawerOpened(View drawerView)
				{
					menuRun(3,"C237",true);
				}
			};
			navDrawer.setDrawerListener(mDrawerToggle);
			// With the indicator off, the home button shows the up arrow that
			// setDisplayHomeAsUpEnabled asks for, not the drawer icon.
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();

			//activity specific code.
			Window window = getWindow();
			// The system-bar flag must be set and translucency cleared, or setStatusBarColor has
			// no visible effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


			ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
			Drawable bt1 = getResources().getDrawable(R.drawable.actionbar_bottom);
			// The old background stacks the grey colour under the actionbar_bottom drawable, so
			// both backgrounds share the same bottom edge.
			oldBackground = new LayerDrawable(new Drawable[]{colorDrawable1, bt1});
			currentColor = Color.parseColor("#FF097679");
			ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
			Drawable bt2 = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable2, bt2});
			getSupportActionBar().setBackgroundDrawable(newBackground);

			TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
			// This replaces the background set two lines above, so the bar fades from the grey
			// layer to the new one over 20 ms instead of switching at once.
			getSupportActionBar().setBackgroundDrawable(transitionDrawable);
			transitionDrawable.startTransition(20);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			// Records the background now showing, so oldBackground always matches what the bar
			// displays.
			oldBackground = newBackground;

			//banner ad code
			setBanner("MCI");
			//end banner ad code
			getSupportActionBar().setTitle("ISHAK scoring on liver histopathology");
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent; the view is attached to the content frame only at the end
			// of onCreate.
			rootView = inflater.inflate(R.layout.activity_ishak, null, false);
			//add reference layout from bottom panel
			layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
			//adding onclick handler to the reference panel
			layout_reference.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					String referencearticle = "";
					// The reference is passed as a full HTML page, including a viewport meta tag,
					// for CalcRefrence to render.
					referencearticle =
							"<html>" +
									"<head>" +
									"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">" +
									"</head>" +
									"<body>" +
									"<span style='font-size:15px;font-weight:bold;'>Reference</span>"+
									"<br />" +
									"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
									"<li>Zeuzem S, Feinman SV, Rasenack J, Heathcote EJ, Lai MY, Gane E, et al. Peginterferon alfa-2a in patients with chronic hepatitis C. N Engl J Med 2000;343:1666–1672.</li>" +
									"</ul>" +
									"</body>" +
									"</html>";
					// CalcRefrence receives the screen title in "calcname" and the HTML in
					// "reftext".
					Intent passwordIntent = new Intent(ISHAK.this, CalcRefrence.class);
					passwordIntent.putExtra("calcname", "ISHAK scoring on liver histopathology");
					passwordIntent.putExtra("reftext", referencearticle);
					startActivity(passwordIntent);
				}
			});

			radio1 = (RadioGroup)rootView.findViewById(R.id.radio1);
			radio2 = (RadioGroup)rootView.findViewById(R.id.radio2);
			radio3 = (RadioGroup)rootView.findViewById(R.id.radio3);
			radio4 = (RadioGroup)rootView.findViewById(R.id.radio4);

			radio11 = (RadioButton)rootView.findViewById(R.id.rad11);
			radio12 = (RadioButton)rootView.findViewById(R.id.rad12);
			radio13 = (RadioButton)rootView.findViewById(R.id.rad13);
			radio14 = (RadioButton)rootView.findViewById(R.id.rad14);
			radio15 = (RadioButton)rootView.findViewById(R.id.rad15);

			radio21 = (RadioButton)rootView.findViewById(R.id.rad21);
			radio22 = (RadioButton)rootView.findViewById(R.id.rad22);
			radio23 = (RadioButton)rootView.findViewById(R.id.rad23);
			radio24 = (RadioButton)rootView.findViewById(R.id.rad24);
			radio25 = (RadioButton)rootView.findViewById(R.id.rad25);
			radio26 = (RadioButton)rootView.findViewById(R.id.rad26);
			radio27 = (RadioButton)rootView.findViewById(R.id.rad27);

			radio31 = (RadioButton)rootView.findViewById(R.id.rad31);
			radio32 = (RadioButton)rootView.findViewById(R.id.rad32);
			radio33 = (RadioButton)rootView.findViewById(R.id.rad33);
			radio34 = (RadioButton)rootView.findViewById(R.id.rad34);
			radio35 = (RadioButton)rootView.findViewById(R.id.rad35);

			radio41 = (RadioButton)rootView.findViewById(R.id.rad41);
			radio42 = (RadioButton)rootView.findViewById(R.id.rad42);
			radio43 = (RadioButton)rootView.findViewById(R.id.rad43);
			radio44 = (RadioButton)rootView.findViewById(R.id.rad44);
			radio45 = (RadioButton)rootView.findViewById(R.id.rad45);

			result2 = (TextView)rootView.findViewById(R.id.result2);
			result3 = (TextView) rootView.findViewById(R.id.result3);

			// Listeners are attached only after result2 and result3 are found, because every
			// change calls calculate(), which writes to both.
			radios();
			content = (FrameLayout) findViewById(R.id.content);
			// Index 0 places the layout beneath any views already in the content frame.
			content.addView(rootView , 0);

		}
		/**
		 * Each listener turns the checked button into its position in the group, counting from 0,
		 * then recalculates. The ranges are field1 0–4, field2 0–6, field3 0–4 and field4 0–4, so
		 * the total runs from 0 to 18. If no button in a group is checked, its field keeps its
		 * earlier value; groups never touched count as 0.
		 */
		public void radios()
		{
			radio1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					if(radio11.isChecked())
					{
						field1=0;
					}
					else if(radio12.isChecked())
					{
						field1=1;
					}
					else if(radio13.isChecked())
					{
						field1=2;
					}
					else if(radio14.isChecked())
					{
						field1=3;
					}
					else if(radio15.isChecked())
					{
						field1=4;
					}


				
				calculate();
				}
			});
			// This group has seven buttons, so field2 can reach 6 and adds more to the total than
			// any other group.
			radio2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					if(radio21.isChecked())
					{
						field2=0;
					}
					else if(radio22.isChecked())
					{
						field2=1;
					}
					else if(radio23.isChecked())
					{
						field2=2;
					}
					else if(radio24.isChecked())
					{
						field2=3;
					}
					else if(radio25.isChecked())
					{
						field2=4;
					}
					else if(radio26.isChecked())
					{
						field2=5;
					}
					else if(radio27.isChecked())
					{
						field2=6;
					}
				
				calculate();
				}
			});

			radio3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{
					if(radio31.isChecked())
					{
						field3=0;
					}
					else if(radio32.isChecked())
					{
						field3=1;
					}
					else if(radio33.isChecked())
					{
						field3=2;
					}
					else if(radio34.isChecked())
					{
						field3=3;
					}
					else if(radio35.isChecked())
					{
						field3=4;
					}

				
				calculate();
				}
			});
			radio4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
			{
				public void onCheckedChanged(RadioGroup group, int checkedId)
				{

					if(radio41.isChecked())
					{
						field4=0;
					}
					else if(radio42.isChecked())
					{
						field4=1;
					}
					else if(radio43.isChecked())
					{
						field4=2;
					}
					else if(radio44.isChecked())
					{
						field4=3;
					}
					else if(radio45.isChecked())
					{
						field4=4;
					}


				
				calculate();
				}
			});
		}

		/**
		 * Example: rad13, rad22, rad31 and rad41 give 2+1+0+0 = 3, which shows "ISHAK Score: 3"
		 * and the text about occasional portal-to-portal bridging.
		 */
		public void	calculate()
		{

		// The field values are added as they are, with no weighting between the groups.
		int res = field1+field2+field3+field4;

		result2.setText("ISHAK Score: "+res);
			// Each total from 1 to 5 has its own text, every total from 6 to 18 shares one text,
			// and the else branch covers a total of 0.
			if(res==1)
			{
				showreqresult("Fibrous expansion of some portal areas, with or without short fibrous septa.");
			}
			else if (res==2)
			{
				showreqresult("Fibrous expansion of most portal areas, with or without short fibrous septa.");
			}

			else if(res==3)
			{
				showreqresult("Fibrous expansion of most portal areas with occasional portal to portal bridging");
			}
			else if(res==4)
			{
				showreqresult("Fibrous expansion of portal areas with marked bridging (portal to portal as well as portal to central)");
			}
			else if(res==5)
			{
				showreqresult("Marked bridging (portal–portal and/or portal–central) with occasional nodules (incomplete cirrhosis)");
			}

			else if(res>=6)
			{
				showreqresult("Cirrhosis, probable or definite");
			}
			else
			{
			showreqresult("No Fibrosis.");
			}


		}

	/**
	 * Writes only the description line; calculate() sets the score line itself.
	 */
	public void showreqresult(String calcres)
	{
		result3.setText(calcres);

	}
	/**
	 * Scales by 10^places, rounds to the nearest long and divides back: round(3.14159, 2) gives
	 * 314.159, then 314, then 3.14. A negative places value throws IllegalArgumentException.
	 */
	public static double round(double value, int places) {
		if (places < 0) throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	//options menu code starts
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		super.onCreateOptionsMenu(menu);
			// When this screen is opened with the extra "frmsrch" set to "y", the inherited
			// menuSearch item is hidden; a missing bundle or extra leaves it visible.
			Bundle bnd = getIntent().getExtras();
			if(bnd!=null)
			{
				String strf = bnd.getString("frmsrch");
				if(strf!=null)
				{
					if (strf.equals("y"))
					{
						menuSearch.setVisible(false);

					}

				}
			}

		// Returning true lets the menu be shown.
		return true;

	}
	//options menu code ends
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent intent;

		int id = item.getItemId();

		// The up button acts like the back button and does not navigate to a parent screen.
		if (id == android.R.id.home)
		{
			//code for action bar's home/up button press goes here
			super.onBackPressed();
		}
		else if (id == R.id.action_share)
		{
			intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			// The chooser lets the user pick an app each time instead of using a default sender.
			startActivity(Intent.createChooser(intent, "Share This"));

			return false;
		}
		else if (id == R.id.action_about)
		{
			startActivity(new Intent(this,About.class));
			return false;

		}
		else if (id == R.id.action_settings)
		{
			startActivity(new Intent(this,Settings.class));

			return false;
		}

		else if (id == R.id.action_send_feedback)
		{
			///start feedback activity
			Bundle bnd = new Bundle();
			// PostFeedback receives its screen title through the "title" extra.
			bnd.putString("title", "Send Feedback");

			Intent intPostFeedback = new Intent(this, PostFeedback.class);
			intPostFeedback.putExtras(bnd);
			startActivity(intPostFeedback);
		}
		else if (item.getItemId() == R.id.action_rate)
		{
			// The store link opens only when a connected network is found; otherwise a short toast
			// appears and nothing opens.
			if (isNetworkAvailable())
			{
				Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent1);
			} else
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		}
		else
			return false;
		// Every branch returns false, whether or not the item was handled here.
		return false;
	}
	//Method to check the Internet connectivity, used by the options menu item > Rate
	private boolean isNetworkAvailable()
	{
		// An active network counts only when it is connected. That does not prove the internet can
		// be reached.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null when there is no active network, which the check below treats as no
		// connection.
		NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
			return true;
		else
			return false;
	}
	@Override
	public void onBackPressed()
	{
		// Only calls the superclass, so back behaves the same as in MainActivity.
		super.onBackPressed();
	}

}
