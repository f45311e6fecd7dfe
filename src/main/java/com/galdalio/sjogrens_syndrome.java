/*
 * Runs a checklist calculator for Sjogren syndrome: thirteen checkboxes are tallied into grouped
 * counters, and calculateFunction turns the counters and the boxes' checked states into a verdict
 * shown in result2 and result3. onCreate calls updateNotificationMenuRead on a notifications
 * adapter, styles the status bar and action bar, and inflates the calculator layout. It then wires
 * a reference screen and one click listener per box, and adds the layout to the content frame.
 * Each listener updates the counters for its box's group before calling calculateFunction, so the
 * counters and the boxes must stay in step. The counters are saved and restored across recreation,
 * and the options menu handles up, share, about, settings, feedback and store rating.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class sjogrens_syndrome extends MainActivity
{

	/**
	 * Frame from the parent activity's layout; the inflated calculator is added to it at the end
	 * of onCreate.
	 */
	FrameLayout content;
	/**
	 * Calculator layout inflated without a parent; every result view and checkbox is looked up in
	 * it, not in the activity.
	 */
	View rootView;
	RelativeLayout layout_reference;
	public static final String TAG = "sjogrens_syndrome";
	/**
	 * result2 carries the verdict text and colour; result3 is shown or hidden together with it.
	 */
	TextView result1, result2, result3;
	/**
	 * For counting, the boxes fall into six groups: 1-3, 4-6, 7-8, 9 alone, 10-12 and 13 alone;
	 * within a group the listeners let only one counter be 1.
	 */
	CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13;

	@SuppressLint("ResourceAsColor")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		
		//Marking notification reading
		NotificationsInAppDBAdapter ntiadbAdapter = new NotificationsInAppDBAdapter(this);
		// The adapter is opened only for this one update and closed straight after it.
		ntiadbAdapter.Open();
		ntiadbAdapter.updateNotificationMenuRead("C213","1");
		ntiadbAdapter.close();

		DrawerLayout mainDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle's only added behaviour is calling menuRun with the same code that was marked
		// read above, each time the drawer opens.
		mDrawerToggle = new ActionBarDrawerToggle(this, mainDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
	
			@Override
			public void onDrawerOpened(View view) 
			{
				menuRun(3,"C213",true);
			}
		};
		mainDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the indicator disabled the toggle shows no drawer icon, leaving the home button to
		// act as the up button enabled below.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		// Begin Status Bar Color
		Window window = getWindow();
		// Drawing system bar backgrounds and clearing the translucent flag must both be done for
		// setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// End Status Bar Color
		
		// ActionBar design
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		// At this point currentColor still holds the grey field default, so the old background is
		// grey over the bottom line.
		Drawable bottomLine = getResources().getDrawable( R.drawable.actionbar_bottom );
		oldBackground = new LayerDrawable( new Drawable[] { colorDrawable, bottomLine } );

		// currentColor is switched to teal only after the grey layer is built, so the transition
		// below runs from grey to teal.
		currentColor =  Color.parseColor("#FF097679");
		ColorDrawable colorDrawableNew = new ColorDrawable( currentColor );
		Drawable bottomLineNew = getResources().getDrawable( R.drawable.actionbar_bottom );
		LayerDrawable ld = new LayerDrawable( new Drawable[] { colorDrawableNew, bottomLineNew } );
		getSupportActionBar().setBackgroundDrawable( ld);

		// The transition drawable replaces the plain teal background set just above and fades from
		// the grey layer to the teal layer over 20 ms.
		final TransitionDrawable td = new TransitionDrawable( new Drawable[] { oldBackground, ld } );
		getSupportActionBar().setBackgroundDrawable( td);
		td.startTransition( 20 );
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeping the teal layer as oldBackground makes it the starting point for any later colour
		// change.
		oldBackground = ld;
		setBanner("MCI");
		// ActionBar design
		
		getSupportActionBar().setTitle("Sjogren Syndrome");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent and false, so the view is attached only by the addView call
		// at the end of onCreate.
		rootView = inflater.inflate(R.layout.activity_sjogrens_syndrome, null, false);
	
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The reference screen receives the whole page as one HTML string under reftext,
				// with the calculator title under calcname.
				String strMain = "";
				strMain += "<html><head>";
				strMain += "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">";
				strMain += "</head><body>";
						
				
				strMain += "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";
				strMain += "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
				strMain += "<li>Vitali et al. Classification criteria for Sjögren’s syndrome: a revised version of the European criteria proposed by the American-European Consensus Group. Ann Rheum Dis 2002;61:554-558. </li>";
				strMain += "</ul>";
				
				
				
				strMain += "</body></html>";	
				Intent intent = new Intent(sjogrens_syndrome.this, CalcRefrence.class);
				intent.putExtra("calcname" , "Sjogren Syndrome");
				intent.putExtra("reftext" , strMain);
				startActivity(intent);
			}
		});
		
		// take the result views and checkboxes in variables
		result1 = (TextView) rootView.findViewById(R.id.result1);
		result2 = (TextView) rootView.findViewById(R.id.result2);
		result3 = (TextView) rootView.findViewById(R.id.result3);
		cb1 =(CheckBox) rootView.findViewById(R.id.cb1);
		cb2 =(CheckBox) rootView.findViewById(R.id.cb2);
		cb3 =(CheckBox) rootView.findViewById(R.id.cb3);
		cb4 =(CheckBox) rootView.findViewById(R.id.cb4);
		cb5 =(CheckBox) rootView.findViewById(R.id.cb5);
		cb6 =(CheckBox) rootView.findViewById(R.id.cb6);
		cb7 =(CheckBox) rootView.findViewById(R.id.cb7);
		cb8 =(CheckBox) rootView.findViewById(R.id.cb8);
		cb9 =(CheckBox) rootView.findViewById(R.id.cb9);
		cb10=(CheckBox) rootView.findViewById(R.id.cb10);
		cb11=(CheckBox) rootView.findViewById(R.id.cb11);
		cb12=(CheckBox) rootView.findViewById(R.id.cb12);
		cb13=(CheckBox) rootView.findViewById(R.id.cb13);
		// Only the verdict views start hidden; result1 is left as the layout defines it.
		result2.setVisibility(View.GONE);
		result3.setVisibility(View.GONE);

		// Checking a box in group 1-3 makes its counter the group's single 1. Unchecking hands the
		// 1 to the next still-checked box in the order 1, 2, 3, so the group adds 1 to the total
		// while any of its boxes is checked. Example: with cb1, cb2 and cb3 all checked,
		// unchecking cb1 gives chb2 = 1 and chb3 = 0.
		cb1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb1.isChecked())
				{
					chb1 = 1;
					chb2 = 0;
					chb3 = 0;
				}
				else
				{
					chb1 = 0;
					chb2 = cb2.isChecked() ? 1 : 0;
					chb3 = (chb2 == 0 && cb3.isChecked()) ? 1 : 0;
					// Unchecking can only remove criteria, so the verdict is hidden first;
					// calculateFunction shows it again if a branch still matches.
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// Same scheme as cb1; on unchecking, the 1 passes to cb1 before cb3.
		cb2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb2.isChecked())
				{
					chb1 = 0;
					chb2 = 1;
					chb3 = 0;
				}
				else
				{
					chb2 = 0;
					chb1 = cb1.isChecked() ? 1 : 0;
					chb3 = (chb1 == 0 && cb3.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// Same scheme as cb1; on unchecking, the 1 passes to cb1 before cb2.
		cb3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb3.isChecked())
				{
					chb1 = 0;
					chb2 = 0;
					chb3 = 1;
				}
				else
				{
					chb3 = 0;
					chb1 = cb1.isChecked() ? 1 : 0;
					chb2 = (chb1 == 0 && cb2.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// Group 4-6 follows the same scheme as group 1-3.
		cb4.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb4.isChecked())
				{
					chb4 = 1;
					chb5 = 0;
					chb6 = 0;
				}
				else
				{
					chb4 = 0;
					chb5 = cb5.isChecked() ? 1 : 0;
					chb6 = (chb5 == 0 && cb6.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		cb5.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb5.isChecked())
				{
					chb4 = 0;
					chb5 = 1;
					chb6 = 0;
				}
				else
				{
					chb5 = 0;
					chb4 = cb4.isChecked() ? 1 : 0;
					chb6 = (chb4 == 0 && cb6.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		cb6.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb6.isChecked())
				{
					chb4 = 0;
					chb5 = 0;
					chb6 = 1;
				}
				else
				{
					chb6 = 0;
					chb4 = cb4.isChecked() ? 1 : 0;
					chb5 = (chb4 == 0 && cb5.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// Group 7-8 has two boxes, so on unchecking, the other box's counter simply mirrors its
		// checked state.
		cb7.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb7.isChecked())
				{
					chb7 = 1;
					chb8 = 0;
				}
				else
				{
					chb7 = 0;
					chb8 = cb8.isChecked() ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});

		cb8.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb8.isChecked())
				{
					chb7 = 0;
					chb8 = 1;
				}
				else
				{
					chb8 = 0;
					chb7 = cb7.isChecked() ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// cb9 forms a group of its own; unlike the grouped boxes, it hides the verdict on both
		// check and uncheck before recalculating.
		cb9.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb9.isChecked())
				{
					chb9 = 1;					
				}
				else
				{
					chb9 = 0;
				}
				result2.setVisibility(View.GONE);
				result3.setVisibility(View.GONE);
				calculateFunction();

			}
		});
		
		// Group 10-12 follows the same scheme as group 1-3.
		cb10.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb10.isChecked())
				{
					chb10 = 1;
					chb11 = 0;
					chb12 = 0;
				}
				else
				{
					chb10 = 0;
					chb11 = cb11.isChecked() ? 1 : 0;
					chb12 = (chb11 == 0 && cb12.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});

		cb11.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb11.isChecked())
				{
					chb10 = 0;
					chb11 = 1;
					chb12 = 0;
				}
				else
				{
					chb11 = 0;
					chb10 = cb10.isChecked() ? 1 : 0;
					chb12 = (chb10 == 0 && cb12.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		cb12.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb12.isChecked())
				{
					chb10 = 0;
					chb11 = 0;
					chb12 = 1;
				}
				else
				{
					chb12 = 0;
					chb10 = cb10.isChecked() ? 1 : 0;
					chb11 = (chb10 == 0 && cb11.isChecked()) ? 1 : 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// cb13 is also alone in its group; the verdict is hidden only when it is unchecked.
		cb13.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(cb13.isChecked())
				{
					chb13 = 1;					
				}
				else
				{
					chb13 = 0;
					result2.setVisibility(View.GONE);
					result3.setVisibility(View.GONE);
				}
				
				calculateFunction();

			}
		});
		
		// The inflated layout goes in at index 0 of the content frame, after every listener is
		// wired.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	
	
			
	}
	/**
	 * Counters for the thirteen boxes. As long as they start in step with the boxes, each group
	 * contributes at most 1, so their sum ranges from 0 to 6 and counts groups with a box checked,
	 * not boxes.
	 */
	int chb1 = 0, chb2 = 0, chb3 = 0, chb4 = 0, chb5 = 0, chb6 = 0,chb7 = 0,chb8 = 0,chb9 = 0,
	chb10=0,chb11=0,chb12=0,chb13=0;
	/**
	 * Below three groups the verdict is hidden. Otherwise the branches are tried in order. Every
	 * one of groups 7-8, 9, 10-12 and 13 checked gives primary. Failing that, a box from 1-6 plus
	 * two of the three criteria 7-8, 9 and 10-12 gives secondary. Failing that, exactly four
	 * groups including 9 or 13 gives primary. With three or more groups and no match, neither view
	 * is changed here.
	 */
	public void calculateFunction()
	{
		int total = chb1 + chb2 + chb3 + chb4 + chb5 + chb6 + chb7 + chb8 + chb9 + chb10+chb11+chb12 + chb13;
		
		if (total < 3)
		{
			result2.setVisibility(View.GONE);
			result3.setVisibility(View.GONE);

		} 
		else if ((cb7.isChecked() || cb8.isChecked()) && cb9.isChecked() && (cb10.isChecked() || cb11.isChecked() || cb12.isChecked())  && cb13.isChecked())
		{
			// Example: cb8, cb9, cb11 and cb13 checked gives a total of 4 and satisfies every part
			// of the condition above.
			result2.setText("PRIMARY SJOGREN’S SYNDROME!");
			result2.setTextColor(getResources().getColor(R.color.IndianRed));
			result2.setVisibility(View.VISIBLE);
			result3.setVisibility(View.VISIBLE);
		}
		else if ( ((cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked() || cb5.isChecked() || cb6.isChecked())) && ( ((cb7.isChecked() || cb8.isChecked()) && cb9.isChecked())
		||((cb7.isChecked() || cb8.isChecked()) && (cb10.isChecked() || cb11.isChecked() || cb12.isChecked())) || (cb9.isChecked() && (cb10.isChecked() || cb11.isChecked() || cb12.isChecked())) )
				)
		{
			// Example: cb2, cb7 and cb12 checked gives a total of 3; the primary test fails
			// without cb9 and cb13, and cb2 with 7-8 and 10-12 matches here.
			result2.setText("SECONDARY SJOGREN’S SYNDROME!");
			result2.setTextColor(getResources().getColor(R.color.Red));
			result2.setVisibility(View.VISIBLE);
			result3.setVisibility(View.VISIBLE);
		}
		else if(total == 4 && (cb9.isChecked() || cb13.isChecked()))
		{
			// Example: cb1, cb4, cb9 and cb13 give a total of 4; primary fails without 7-8, and
			// secondary fails with only 9 among its three criteria, so this branch applies.
			result2.setText("PRIMARY SJOGREN’S SYNDROME!");
			result2.setTextColor(getResources().getColor(R.color.IndianRed));
			result2.setVisibility(View.VISIBLE);
			result3.setVisibility(View.VISIBLE);
		}
		else if(total == 0)
		{
			result2.setText("Diagnostic criteria not met.");
			result2.setTextColor(getResources().getColor(R.color.Green));
			result2.setVisibility(View.VISIBLE);
			result3.setVisibility(View.GONE);
		}
		
	}
	
	
	public static sjogrens_syndrome newInstance() 
	{
		sjogrens_syndrome fragment = new sjogrens_syndrome();
		return fragment;
	}

	// Begin Menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Search is hidden only when the starting intent carries frmsrch equal to "y"; with no
		// extras or any other value, the menu stays as the parent built it.
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			String strfrmsrch = b.getString("frmsrch");
			if(strfrmsrch != null && strfrmsrch.equals("y"))
			{
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	/**
	 * Every branch, including the handled ones, ends with the method returning false.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle your other action bar items...
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// The up button behaves the same as the system back button.
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			// Shares a fixed subject and text from string resources through the system chooser,
			// titled Share This.
			startActivity(Intent.createChooser(intent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent intobj = new Intent(this, About.class);
			startActivity(intobj);
		} else if (id == R.id.action_settings) {
			Intent intobj = new Intent(this, Settings.class);
			startActivity(intobj);
		} else if (id == R.id.action_send_feedback) {
			// The feedback screen receives its title in a bundle under the key title.
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent intobj = new Intent(this, PostFeedback.class);
			intobj.putExtras(b);
			startActivity(intobj);
		} else if (id == R.id.action_rate) 
		{
			// The store link is attempted only when a connected network is reported; otherwise a
			// short toast is shown and nothing opens.
			if(isNetworkAvailable())
			{
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=com.galdalio")));
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			
		}
		return false;
	}

	private boolean isNetworkAvailable() 
	{        
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	// End Menu

	// Begin Action Bar Color Scheme Code
	private final Handler handler = new Handler();

	private Drawable oldBackground = null;

	// Initial action bar color (grey)
	private int currentColor = 0xFF666666;

	// Set the ActionBar color programatically
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override public void invalidateDrawable(Drawable who) {
			sjogrens_syndrome.this.getSupportActionBar().setBackgroundDrawable(who);
		}

		// Execute a Runnable at the given time
		@Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		// Remove a pending Runnable
		@Override public void unscheduleDrawable(final Drawable who, final Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	// End Action Bar Color Scheme Code
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Only the thirteen counters are stored, under keys named after the fields; the boxes'
		// checked states are not put into the bundle here.
		super.onSaveInstanceState(outState);
		outState.putInt("chb1", chb1);
		outState.putInt("chb2", chb2);
		outState.putInt("chb3", chb3);
		outState.putInt("chb4", chb4);
		outState.putInt("chb5", chb5);
		outState.putInt("chb6", chb6);
		outState.putInt("chb7", chb7);
		outState.putInt("chb8", chb8);
		outState.putInt("chb9", chb9);
		outState.putInt("chb10", chb10);
		outState.putInt("chb11", chb11);
		outState.putInt("chb12", chb12);
		outState.putInt("chb13", chb13);
	}

	// The boxes get their checked state back in super.onRestoreInstanceState, after onCreate, and
	// calculateFunction reads them, so the counters are restored and the result shown here.
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// A missing key reads as 0, matching the counters' initial values.
		chb1 = savedInstanceState.getInt("chb1", 0);
		chb2 = savedInstanceState.getInt("chb2", 0);
		chb3 = savedInstanceState.getInt("chb3", 0);
		chb4 = savedInstanceState.getInt("chb4", 0);
		chb5 = savedInstanceState.getInt("chb5", 0);
		chb6 = savedInstanceState.getInt("chb6", 0);
		chb7 = savedInstanceState.getInt("chb7", 0);
		chb8 = savedInstanceState.getInt("chb8", 0);
		chb9 = savedInstanceState.getInt("chb9", 0);
		chb10 = savedInstanceState.getInt("chb10", 0);
		chb11 = savedInstanceState.getInt("chb11", 0);
		chb12 = savedInstanceState.getInt("chb12", 0);
		chb13 = savedInstanceState.getInt("chb13", 0);
		calculateFunction();
	}
}
