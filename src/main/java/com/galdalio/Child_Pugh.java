/*
 * Runs a Child-Pugh liver score calculator as a screen built on MainActivity. onCreate marks a
 * notification entry read, sets up the drawer toggle, styles the status and action bars, and
 * inflates the calculator layout into the parent's content frame. It fills five spinners and wires
 * a reset button and a calculate button; the score is read from fifteen radio buttons taken as
 * five groups of three. The total picks a Class A, B or C text block. The options menu covers
 * back, share, about, settings, feedback and rating, and the search item is hidden when the screen
 * is opened with the extra "frmsrch" set to "y".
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class Child_Pugh extends MainActivity {
	
	public static final String TAG = "Child_Pugh";
	View rootView;
	FrameLayout content;
	RelativeLayout layout_reference;
	
	/**
	 * Returns a new instance built with the no-argument constructor, with no arguments or state
	 * attached.
	 */
	public static Child_Pugh newInstance() {
		Child_Pugh f = new Child_Pugh();
		
		return f;
    }
	
	/**
	 * Kept as fields rather than final locals so the reset listener can set them back to their
	 * first entries.
	 */
	private Spinner spinner1, spinner2, spinner3, spinner4, spinner5; 

	/**
	 * Handler created on the thread that builds the activity; the drawable callback posts and
	 * removes scheduled drawable work through it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background currently shown, so the next colour transition can fade from
	 * it; onCreate replaces it with the new teal layer once the transition starts.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer and is then replaced in onCreate by the teal
	 * action bar colour.
	 */
	private int currentColor = 0xFF666666;
	
	// forwards drawable updates to the action bar background
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// On each invalidation the changing drawable, such as a TransitionDrawable mid-fade,
			// is set again as the action bar background, so every animation frame reaches the bar.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Timed drawable steps run through the shared handler at the uptime the drawable asks
			// for.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		NotificationsInAppDBAdapter dbnotifobj = new NotificationsInAppDBAdapter(this);
		dbnotifobj.Open();
		// The adapter is opened before the update and closed right after, so it is held only for
		// this single write to the "C51" entry.
		dbnotifobj.updateNotificationMenuRead("C51", "1");
		dbnotifobj.close();
		
		ListView ldrawer = (ListView)findViewById(R.id.left_drawer);
		// Position 3 in the left drawer list is shown as checked, and it is the same index passed
		// to menuRun when the drawer opens.
		ldrawer.setItemChecked(3, true);
		
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			    @Override
			    public void onDrawerOpened(View drawerView) { menuRun(3, "C95", true); }
		};
		
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the action bar shows the up arrow instead, and
		// onOptionsItemSelected handles android.R.id.home by going back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Child_Pugh_Score)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the views below are looked up on this detached tree; the
		// tree joins the screen only at the end of onCreate, when it is added to the content
		// frame.
		rootView = inflater.inflate(R.layout.child_pugh, null, false);
		
				layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference2);
				layout_reference.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The reference text is built as a full HTML page with a mobile viewport tag
					// and passed to CalcRefrence under the "calcname" and "reftext" extras, which
					// that screen reads by these keys.
					String reftext = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Child CG, Turcotte JG. Surgery and portal hypertension. In: The liver and portal hypertension. Edited by CG Child. Philadelphia: Saunders 1964:50-64.</li></ul>";
					reftext += "<br />"+ "</body></html>";
					
					Intent mIntent = new Intent(Child_Pugh.this, CalcRefrence.class);
					mIntent.putExtra("calcname", "Child Pugh Score");
					mIntent.putExtra("reftext", reftext);
					startActivity(mIntent);
			}
		 });
		
		Window window = getWindow();
 
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
        
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Grey colour layer with the actionbar_bottom drawable on top; it becomes the start frame
		// of the fade below.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
	
		oldBackground = ld;
		
		// set action bar background color
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newld);
		
		// animate background color changing of action bar
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newld;
		
		super.setBanner("C51I");
		
		// result1 shows the point total and result2 the class and mortality text; reset clears
		// both.
		final TextView result1		= (TextView) rootView.findViewById(R.id.result1);
		
		final TextView result2		= (TextView) rootView.findViewById(R.id.result2);
		
		// Read as five groups of three: 1-3 bilirubin, 4-6 albumin, 7-9 prothrombin, 10-12
		// ascites, 13-15 encephalopathy, each scored 1, 2 or 3 by position.
		final RadioButton radio1		= (RadioButton) rootView.findViewById(R.id.radio1);
		final RadioButton radio2		= (RadioButton) rootView.findViewById(R.id.radio2);
		final RadioButton radio3		= (RadioButton) rootView.findViewById(R.id.radio3);
		final RadioButton radio4		= (RadioButton) rootView.findViewById(R.id.radio4);
		final RadioButton radio5		= (RadioButton) rootView.findViewById(R.id.radio5);
		final RadioButton radio6		= (RadioButton) rootView.findViewById(R.id.radio6);
		final RadioButton radio7		= (RadioButton) rootView.findViewById(R.id.radio7);
		final RadioButton radio8		= (RadioButton) rootView.findViewById(R.id.radio8);
		final RadioButton radio9		= (RadioButton) rootView.findViewById(R.id.radio9);
		final RadioButton radio10		= (RadioButton) rootView.findViewById(R.id.radio10);
		final RadioButton radio11		= (RadioButton) rootView.findViewById(R.id.radio11);
		final RadioButton radio12		= (RadioButton) rootView.findViewById(R.id.radio12);
		final RadioButton radio13		= (RadioButton) rootView.findViewById(R.id.radio13);
		final RadioButton radio14		= (RadioButton) rootView.findViewById(R.id.radio14);
		final RadioButton radio15		= (RadioButton) rootView.findViewById(R.id.radio15);
		
		spinner1 		= (Spinner) rootView.findViewById(R.id.spinner1);
		
		// Each option list has three entries in the same order as the matching radio group, from
		// the 1-point choice to the 3-point choice.
		List<String> list1 = new ArrayList<String>();
		list1.add("<34 (<2)");
		list1.add("34-50 (2-3)");
		list1.add(">50 (>3)");
		
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list1);
		dataAdapter1.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(dataAdapter1);
		
		spinner2 		= (Spinner) rootView.findViewById(R.id.spinner2);
		
		List<String> list2 = new ArrayList<String>();
		list2.add(">3.5");
		list2.add("2.8-3.5");
		list2.add("<2.8");
		
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list2);
		dataAdapter2.setDropDownViewResource(R.layout.spinner_item);
		spinner2.setAdapter(dataAdapter2);
		
		spinner3 		= (Spinner) rootView.findViewById(R.id.spinner3);
		
		List<String> list3 = new ArrayList<String>();
		list3.add("<1.7");
		list3.add("1.71-2.30");
		list3.add("> 2.30");
		
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list3);
		dataAdapter3.setDropDownViewResource(R.layout.spinner_item);
		spinner3.setAdapter(dataAdapter3);
		
		spinner4 		= (Spinner) rootView.findViewById(R.id.spinner4);
		
		List<String> list4 = new ArrayList<String>();
		list4.add(getResources().getString(R.string.None));
		list4.add(getResources().getString(R.string.Mild));
		list4.add(getResources().getString(R.string.Moderate_to_Severe));
		
		ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list4);
		dataAdapter4.setDropDownViewResource(R.layout.spinner_item);
		spinner4.setAdapter(dataAdapter4);
		
		spinner5 		= (Spinner) rootView.findViewById(R.id.spinner5);
		
		List<String> list5 = new ArrayList<String>();
		list5.add(getResources().getString(R.string.None));
		list5.add(getResources().getString(R.string.Grade_I_II_or_suppressed_with_medication));
		list5.add(getResources().getString(R.string.Grade_III_IV_or_refractory));
		
		ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list5);
		dataAdapter5.setDropDownViewResource(R.layout.spinner_item);
		spinner5.setAdapter(dataAdapter5);
		
		Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		
		btnreset.setOnClickListener(new View.OnClickListener() {

			@Override 
			public void onClick(View v) {
				
				// Every spinner returns to index 0, its 1-point entry.
				spinner1.setSelection(0);
				spinner2.setSelection(0);
				spinner3.setSelection(0);
				spinner4.setSelection(0);
				spinner5.setSelection(0);
				
				// Only the first button of each group is checked, so pressing calculate right
				// after a reset gives the minimum total of 5.
				radio1.setChecked(true);
				radio2.setChecked(false);
				radio3.setChecked(false);
				radio4.setChecked(true);
				radio5.setChecked(false);
				radio6.setChecked(false);
				radio7.setChecked(true);
				radio8.setChecked(false);
				radio9.setChecked(false);
				radio10.setChecked(true);
				radio11.setChecked(false);
				radio12.setChecked(false);
				radio13.setChecked(true);
				radio14.setChecked(false);
				radio15.setChecked(false);
				result1.setText("");
				result2.setText("");
			}
		});
		
		
		btncalctemp.setOnClickListener(new View.OnClickListener() {

			@Override 
			public void onClick(View v) {
			
			//Total Bilirubin, mol/l (mg/dl)
			
			int SBevalscore;
			boolean SBevalcheck;
			// Only the first two buttons are tested, and anything else falls through to 3 points,
			// including the case where no button in the group is checked; the other four groups
			// follow the same pattern.
			SBevalcheck = radio1.isChecked();
			if(SBevalcheck)
			{
	          SBevalscore = 1;
			}
	        else
	        {
	        	SBevalcheck = radio2.isChecked();
	        	if(SBevalcheck)
	        	{
	        		SBevalscore = 2;
	        	}
	        	else
	        	{
	        		SBevalscore = 3;
	        	}
	        }
			
			//Serum albumin, g/L (g/dl)
			
			int ALBevalscore;
			boolean ALBevalcheck;
			ALBevalcheck = radio4.isChecked();
			if(ALBevalcheck)
			{
				ALBevalscore = 1;
			}
	        else
	        {
	        	ALBevalcheck = radio5.isChecked();
	        	if(ALBevalcheck)
	        	{
	        		ALBevalscore = 2;
	        	}
	        	else
	        	{
	        		ALBevalscore = 3;
	        	}
	        }
			
			//Prothrombin time(Sec)inc IU/L
			
			int INRevalscore;
			boolean INRevalcheck;
			INRevalcheck = radio7.isChecked();
			if(INRevalcheck)
			{
				INRevalscore = 1;
			}
	        else
	        {
	        	INRevalcheck = radio8.isChecked();
	        	if(INRevalcheck)
	        	{
	        		INRevalscore = 2;
	        	}
	        	else
	        	{
	        		INRevalscore = 3;
	        	}
	        }
			
			//Ascites
			
			int ASevalscore;
			boolean ASevalcheck;
			ASevalcheck = radio10.isChecked();
			if(ASevalcheck)
			{
				ASevalscore = 1;
			}
	        else
	        {
	        	ASevalcheck = radio11.isChecked();
	        	if(ASevalcheck)
	        	{
	        		ASevalscore = 2;
	        	}
	        	else
	        	{
	        		ASevalscore = 3;
	        	}
	        }
			
			//Encephalopathy
			
			int HevalScore;
			boolean HevalCheck;
			HevalCheck = radio13.isChecked();
			if(HevalCheck)
			{
				HevalScore = 1;
			}
	        else
	        {
	        	HevalCheck = radio14.isChecked();
	        	if(HevalCheck)
	        	{
	        		HevalScore = 2;
	        	}
	        	else
	        	{
	        		HevalScore = 3;
	        	}
	        }
			
			// Each part scores 1 to 3, so the total always lies between 5 and 15.
			int Total_Points = SBevalscore + ALBevalscore + INRevalscore + ASevalscore + HevalScore;
			
			result1.setText(getResources().getString(R.string.Total_Points) + " : " + Total_Points);
			
			String AMR_ROUND = "";
																																															
			// Because the total is never below 5, this branch covers totals of 5 and 6. For
			// example, bilirubin 1, albumin 2, prothrombin 3, ascites 1 and encephalopathy 2 add
			// up to 9, which falls in the next branch, Class B.
			if(Total_Points >= 0 && Total_Points <= 6)																																	
			{
				AMR_ROUND  = "Chronic Liver Disease Class : Class A\n ";
	            AMR_ROUND += "\nEstimated 1-year Mortality Rate : 0\n ";
	            AMR_ROUND += "\nEstimated 2-year Mortality Rate : 15\n ";
	            AMR_ROUND += "\nEstimated 3-month Mortality Rate after TIPSS : 12\n ";
	            AMR_ROUND += "\nEstimated 12-month Mortality Rate after TIPSS : 20\n ";
	            AMR_ROUND += "\nEstimated 36-month Mortality Rate after TIPSS : 27\n ";
	            result2.setText(AMR_ROUND);
			}
			else if(Total_Points >= 7 && Total_Points <= 9)
			{
				AMR_ROUND  = "Chronic Liver Disease Class : Class B\n ";
	            AMR_ROUND += "\nEstimated 1-year Mortality Rate : 19\n ";
	            AMR_ROUND += "\nEstimated 2-year Mortality Rate : 43\n ";
	            AMR_ROUND += "\nEstimated 3-month Mortality Rate after TIPSS : 11\n ";
	            AMR_ROUND += "\nEstimated 12-month Mortality Rate after TIPSS : 27\n ";
	            AMR_ROUND += "\nEstimated 36-month Mortality Rate after TIPSS : 41\n ";
	            result2.setText(AMR_ROUND);
			}
			else if(Total_Points > 9)
			{
				AMR_ROUND  = "Chronic Liver Disease Class : Class C\n ";
	            AMR_ROUND += "\nEstimated 1-year Mortality Rate : 55\n ";
	            AMR_ROUND += "\nEstimated 2-year Mortality Rate : 65\n ";
	            AMR_ROUND += "\nEstimated 3-month Mortality Rate after TIPSS : 38\n ";
	            AMR_ROUND += "\nEstimated 12-month Mortality Rate after TIPSS : 40\n ";
	            AMR_ROUND += "\nEstimated 36-month Mortality Rate after TIPSS : 54\n ";
	            result2.setText(AMR_ROUND);
			}
		}
	 });
     
		// The content frame comes from the parent's layout set up in super.onCreate; inserting at
		// index 0 places the calculator beneath any other children of the frame.
		content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// The up arrow enabled in onCreate arrives here as android.R.id.home and acts as a
			// back press.
			super.onBackPressed();
		}

		else if (id == R.id.action_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			// The chooser lets the user pick any app that accepts plain text for the share subject
			// and body strings.
			startActivity(Intent.createChooser(sendIntent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent mintent = new Intent(this, About.class);
			startActivity(mintent);
		} else if (id == R.id.action_settings) {
			Intent mintent = new Intent(this, Settings.class);
			startActivity(mintent);
		}
		else if (id == R.id.action_send_feedback) {
			Bundle args = new Bundle();
			// The "title" string reaches PostFeedback through the intent's extras bundle.
			args.putString("title", "Send Feedback");
			
			Intent gotoind2 = new Intent(this, PostFeedback.class);
			gotoind2.putExtras(args);
			
			startActivity(gotoind2);

		}
		else if (id == R.id.action_rate) {
			// The store link opens through MainActivity.startLink only when a connected network
			// exists; otherwise a short toast is shown and nothing is launched.
			if(isNetworkAvailable())
            {
				Intent mintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
	            MainActivity.startLink(this, mintent);
            }
            else
            {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
			
		}

		// Every item, handled or not, returns false here.
		return false;
	}

	private boolean isNetworkAvailable() {
		  ConnectivityManager connectivityManager 
		        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		  NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		  // An active network counts only when it is connected.
		  return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The parent builds the menu first, before one of its items is hidden below.
		super.onCreateOptionsMenu(menu);
		
		Bundle extras = getIntent().getExtras();
	      if (extras != null) 
	    	  {
	    	  	String frmsrch = extras.getString("frmsrch");
	    	  
	    	  	// The extra is compared with "y" only after a null check, so a missing extra
	    	  	// leaves the search item visible.
	    	  	if(frmsrch != null && frmsrch.equals("y"))
	    	  	{
	    	  		menuSearch.setVisible(false);
	    	  	}
	    	  }

		return true;
	}
	
	/**
	 * Rounds half up to the given number of decimal places by scaling with a power of ten. For
	 * example, 1.2345 with places 2 becomes 123.45, Math.round gives 123, and dividing by 100
	 * returns 1.23. Negative places round to tens, hundreds and so on.
	 */
	public double roundnum(double value, int places) {
        double factor = Math.pow(10.0, places);
        long tmp = Math.round(value * factor);
        return tmp / factor;
    }
}
