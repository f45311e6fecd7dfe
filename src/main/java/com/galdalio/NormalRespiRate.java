/*
 * Screen that shows the normal breathing-rate range for a chosen child age band, placed inside the
 * drawer layout inherited from MainActivity. onCreate checks the drawer's row 3 and passes C27 to
 * updateNotificationMenuRead. It then cross-fades the action bar colour, inflates the calculator
 * layout and adds it to the content frame. The calculate button maps the spinner's label to a
 * fixed sentence, and reset returns the spinner to its prompt and clears the result. Options-menu
 * handling covers back, share, about, settings, feedback, and a store rating that first checks
 * connectivity.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class NormalRespiRate extends MainActivity{
	
	public static final String TAG = "NormalRespiRate";
	/**
	 * Holds the last result sentence; as a field it can be assigned from inside the click
	 * listener.
	 */
	protected String strText;
	private Spinner  spinner1;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * ARGB colour the action-bar transition starts from; onCreate overwrites it with the target
	 * colour once the old layer is built.
	 */
	private int currentColor = 0xFF666666;
	RelativeLayout layout_reference;

	View rootView;
	FrameLayout content;
	
	/**
	 * Forwards drawable invalidations to the action bar background and runs scheduled frames
	 * through handler, which is bound to the thread that builds this activity.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
	    @Override
	    public void invalidateDrawable(Drawable who) {
	        getSupportActionBar().setBackgroundDrawable(who);;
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
	
	public static NormalRespiRate newInstance()
	{
		NormalRespiRate toReturn = new NormalRespiRate();
		
		return toReturn;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		
		// Checks drawer row 3, the same index later passed to menuRun when the drawer opens, so
		// the list marks this screen as current.
		ListView listView = (ListView) findViewById(R.id.left_drawer);
		listView.setItemChecked(3, true);
		
		// The notification database is opened for this one update and closed straight after.
		NotificationsInAppDBAdapter notidbadpt = new NotificationsInAppDBAdapter(NormalRespiRate.this);
		notidbadpt.Open();
		notidbadpt.updateNotificationMenuRead("C27", "1");
		notidbadpt.close();
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Replaces the toggle kept by MainActivity; opening the drawer calls menuRun with index 3
		// and key C27, the same pair used above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout , R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {

				menuRun(3,"C27",true);

			}
		};

		// Set the drawer toggle as the DrawerListener

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below instead
		// of the drawer icon; syncState then applies the drawer's current state to the toggle.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		getSupportActionBar().setTitle("Normal Respiratory Rate");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached to the content frame only at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.normalrespirate, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		
		
		layout_reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(NormalRespiRate.this,CalcRefrence.class);
			    startActivity(i);
			}
		});
		
		setBanner("MCI");
		Window window = this.getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, hence the two flag changes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


		// The old layer puts actionbar_bottom over the start colour; currentColor then becomes
		// #FF097679, and a TransitionDrawable cross-fades from the old layer to the new one over
		// 20 ms.
		ColorDrawable currentColorDrawable = new ColorDrawable(currentColor);
		Drawable imageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		
		
		oldBackground = new LayerDrawable(new Drawable[]{currentColorDrawable,imageDrawable});

		currentColor = Color.parseColor("#FF097679");
		
		ColorDrawable newDrawable = new ColorDrawable(currentColor);
		imageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[]{newDrawable,imageDrawable});

		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
		        oldBackground,
		        newBackground
		});
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// oldBackground now points at the layer being shown.
		oldBackground = newBackground;
		
		
		
		final TextView  respiresult = (TextView) rootView.findViewById(R.id.respiresult);
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);		
	     // Item 0 is the prompt the calculate and reset handlers rely on; the other seven labels
	     // must match, after trim, the equals checks in the calculate handler exactly.
	     List<String> list = new ArrayList<String>();
         list.add("---Select Age---");
         list.add("New Born");
         list.add("0-1 yr");
         list.add("1-3 yr");
         list.add("4-6 yr");
         list.add("7-9 yr");
         list.add("10-14 yr");
         list.add("14-18 yr");
         ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,list);
         dataAdapter.setDropDownViewResource(R.layout.spinner_item);
         spinner1.setAdapter(dataAdapter); 
		
		 Button calcbtn = (Button)  rootView.findViewById(R.id.btncalctemp);
		 Button resetbtn = (Button)  rootView.findViewById(R.id.btnreset);
		
		 resetbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Back at index 0, the next calculate shows the toast until an age is picked
					// again.
					spinner1.setSelection(0);
					respiresult.setText("");
					
					
				}
			});
		 
		 calcbtn.setOnClickListener(new View.OnClickListener() {
										
					@Override
					public void onClick(View v) {
						
						
						// With the prompt selected, a centred toast asks for an age and the result
						// text is left as it was.
						if(spinner1.getSelectedItem().toString().trim().equals("---Select Age---"))
						{
							Toast toast = Toast
								    .makeText(
								    		NormalRespiRate.this,
								      "Please Select Age.",
								      Toast.LENGTH_SHORT);
								  toast.setGravity(Gravity.CENTER, 0, 0);
								  toast.show();
						}
						else
						{
							// Each of the seven labels matches exactly one of the independent if
							// blocks below, so strText is always set before setText; for example
							// "4-6 yr" yields the 20/min to 24/min sentence.
							String selectedage = spinner1.getSelectedItem().toString();
							
							if(spinner1.getSelectedItem().toString().trim().equals("New Born"))
							{
								// Only this sentence embeds the selected label, giving "Normal
								// respiratory rate for  New Born is upto 40/min".
								strText = "Normal respiratory rate for  "+selectedage+" is upto 40/min";
							}
							if(spinner1.getSelectedItem().toString().trim().equals("0-1 yr"))
							{
								strText = "Normal respiratory rate for selected age range lies between 24/min and 38/min";
							}
							if(spinner1.getSelectedItem().toString().trim().equals("1-3 yr"))
							{
								strText = "Normal respiratory rate for selected age range lies between 22/min and 30/min";
							}
							if(spinner1.getSelectedItem().toString().trim().equals("4-6 yr"))
							{
								strText = "Normal respiratory rate for selected age range lies between 20/min and 24/min";
							}
							if(spinner1.getSelectedItem().toString().trim().equals("7-9 yr"))
							{
								strText = "Normal respiratory rate for selected age range lies between 18/min and 24/min";
							}
							if(spinner1.getSelectedItem().toString().trim().equals("10-14 yr"))
							{
								strText = "Normal respiratory rate for selected age range lies between 16/min and 22/min";
							}
							if(spinner1.getSelectedItem().toString().trim().equals("14-18 yr"))
							{
								strText = "Normal respiratory rate for selected age range lies between 14/min and 20/min";
							}
							
							respiresult.setText(strText);
							
						}
						
					}
				});
		
		
		// Adding at index 0 draws the calculator beneath any views the inherited layout already
		// placed in the content frame.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		

        
        
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// menuSearch, inherited from MainActivity, is hidden when the screen was opened with the
		// frmsrch extra set to "y"; returning true keeps the menu shown.
		super.onCreateOptionsMenu(menu);

		Bundle bun = getIntent().getExtras();

		if (bun != null) {

			String from = bun.getString("frmsrch");

			if (from != null && from.equals("y"))

			{

				menuSearch.setVisible(false);

			}
		}


		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every case falls through to return false, including those that start another screen.
		int id = item.getItemId();

		// handle on items click

		switch (id) {

		case android.R.id.home:

			// The up arrow behaves like the back key.
			super.onBackPressed();
			break;

         case R.id.action_share:

			// Shares two string resources as plain text through the system chooser.
			Intent shareintent = new Intent(Intent.ACTION_SEND);

			shareintent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));

			shareintent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));

			shareintent.setType("text/plain");

			startActivity(Intent.createChooser(shareintent, "Share This"));

			break;
		case R.id.action_about:

			Intent about = new Intent(this, About.class);

			startActivity(about);

			break;

		case R.id.action_settings:

			Intent nfsetting = new Intent(this, Settings.class);

			startActivity(nfsetting);
			break;
		case R.id.action_send_feedback:

			// PostFeedback receives its screen title through the title extra.
			Bundle bun = new Bundle();

			bun.putString("title", "Send Feedback");

			Intent feedback = new Intent(this, PostFeedback.class);

			feedback.putExtras(bun);

			startActivity(feedback);

			break;

		case R.id.action_rate:

			// This checks that an active network exists and is connected.
			if (isNetworkAvailable()) {

				// The store URI is handed to MainActivity.startLink rather than started here.
				Intent rateme = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));

				MainActivity.startLink(NormalRespiRate.this, rateme);

			} else {

				Toast.makeText(NormalRespiRate.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}

		return false;
	}

	
	/**
	 * True only when an active network exists and reports connected; getActiveNetworkInfo returns
	 * null when there is no network.
	 */
	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) this

		.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	
	
	public void onBackPressed() {

		super.onBackPressed();
		
	}

	/**
	 * Scales by 10^places, rounds to the nearest long with ties toward positive infinity, and
	 * scales back: roundnum(3.14159, 2) gives 314.159, then 314, then 3.14. A scaled value beyond
	 * the long range clamps to Long.MAX_VALUE or Long.MIN_VALUE.
	 */
	public double roundnum(double value, int places) {

		double p = 0.0d;

		p = Math.pow(10, places);
		value = value * p;

		long tmp = Math.round(value);
		return (double) tmp / p;

	}

}
