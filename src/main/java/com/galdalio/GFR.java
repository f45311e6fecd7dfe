/*
 * Shows a reference table of normal GFR ranges by age group inside the inherited drawer screen,
 * and turns a picked age row into a result line. onCreate builds a colour fade for the toolbar,
 * inflates the layout, fills items with section headers and age entries, and hands that same list
 * to GFREntryAdapter. Tapping the age field shows the list. Picking an entry copies its label and
 * range into selage and answer and hides the list. The calculate button then formats answer, so it
 * needs a pick first, while the menu opens share, about, settings, feedback or store screens.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public class GFR extends MainActivity implements AdapterView.OnItemClickListener  {
	public static final String TAG = "GFR";
	
	final private Handler handler = new Handler();
	
	ListView listview;
	
	protected String strHtml = null;
	
	FrameLayout content;
	
	TextView answer, selage;
	
	private Drawable oldBackground = null;
	
	View rootView;
	
	/**
	 * Starts as grey; onCreate builds the first layer of the fade from it, then replaces it with
	 * the target colour.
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
	
	public static GFR newInstance() {
		GFR fragment = new GFR();
        return fragment;
    }
	public GFR(){
	}

	/**
	 * Header and entry rows in display order; the adapter is given this same list, so a list
	 * position in onItemClick indexes it directly (headers sit at 0, 4 and 8).
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	RelativeLayout layout_reference;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks row 3 of the inherited drawer list as checked so the drawer shows this screen as
		// the current one.
		mDrawerList.setItemChecked(3, true);
		
		
         // [START] Application Badge
        	NotificationsInAppDBAdapter cNotificationDBOpenHelper = new NotificationsInAppDBAdapter(this);
			// The database is opened before the update on the "C17" entry and closed right after
			// it, so no connection stays open while the screen lives.
			cNotificationDBOpenHelper.Open();
			cNotificationDBOpenHelper.updateNotificationMenuRead("C17", "1");
			cNotificationDBOpenHelper.close();
		// [END] Application Badge
			
			DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close){ 
			    public void onDrawerOpened(View drawerView) {
			    	menuRun(3, "C17", true);
			    }
			};
			
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// With the drawer indicator off, the toolbar home button acts as up, which
			// onOptionsItemSelected handles by going back.
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();
		
		getSupportActionBar().setTitle("Normal Values of GFR");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the lookups below run on a detached tree; it joins the
		// screen only when added to content at the end of onCreate.
		rootView = inflater.inflate(R.layout.gfr,null,false); 
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		
		layout_reference.setOnClickListener(new View.OnClickListener() {
		  	@Override
		  	public void onClick(View v) {
		  		//To Call Other Class
		  		Intent intent = new Intent(GFR.this, CalcRefrence.class);
		          	startActivity(intent);
		  	}
		});
		
		setBanner("MCI");
		
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		
		// The starting frame of the fade is the grey colour layered under the actionbar_bottom
		// drawable.
		Drawable[] color = {new ColorDrawable(currentColor), getResources().getDrawable(R.drawable.actionbar_bottom)};
		oldBackground =  new LayerDrawable(color);
        
		currentColor = Color.parseColor("#FF097679");
		color = new Drawable[]{new ColorDrawable(currentColor), getResources().getDrawable(R.drawable.actionbar_bottom)};
		LayerDrawable cd = new LayerDrawable(color);
		
		getSupportActionBar().setBackgroundDrawable(cd);
		
		// The plain target layer set just above is replaced at once by this transition, which ends
		// on that same layer.
		TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, cd});
		getSupportActionBar().setBackgroundDrawable(trans);
		
		// Fades from the grey layer to the new colour layer over 20 ms.
		trans.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// Keeps the final layer, so any later fade would start from the current colour rather than
		// grey.
		oldBackground = cd;
		
		selage = (TextView)rootView.findViewById(R.id.selage);
		
		answer = (TextView)rootView.findViewById(R.id.answer);
		
		TextView etresult = (TextView)rootView.findViewById(R.id.etresult);
		
		listview = (ListView) rootView.findViewById(R.id.listView_main);
		
				// Each header is followed by its age entries; a picked entry's title goes to
				// selage and its subtitle to answer, e.g. "6-12 mo" sets answer to "49-157".
				items.add(new SectionItem("Neonates < 34 weeks"));
				items.add(new EntryItem("2-8 Days", "11-15", R.drawable.height_calculator));
				items.add(new EntryItem("4-28 Days", "15-28", R.drawable.weight_calculator));
				items.add(new EntryItem("30-90 Days", "40-65", R.drawable.head_circuference));
				
				items.add(new SectionItem("Neonates > 34 weeks"));
				items.add(new EntryItem("2-8 Days", "17-60", R.drawable.height_calculator));
				items.add(new EntryItem("4-28 Days", "26-68", R.drawable.weight_calculator));
				items.add(new EntryItem("30-90 Days", "30-86", R.drawable.head_circuference));
				
				items.add(new SectionItem("Children"));
				items.add(new EntryItem("1-6 mo", "39-114", R.drawable.height_calculator));
				items.add(new EntryItem("6-12 mo", "49-157", R.drawable.weight_calculator));
				items.add(new EntryItem("12-19 mo", "62-191", R.drawable.head_circuference));
				items.add(new EntryItem("2 yrs-adult", "89-165", R.drawable.head_circuference));
		
		GFREntryAdapter adapter = new GFREntryAdapter(this, items);		
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		
		
		final Button btncalchb = (Button) rootView.findViewById(R.id.btncalctemp);
		
		/* Simple Click Event */
		selage.setOnClickListener(new View.OnClickListener() {
		    // Tapping the age field shows the list again so another age can be chosen; onItemClick
		    // hides it after the pick.
		    public void onClick(View view) {
		    	listview.setVisibility(View.VISIBLE);
		    }
		
		});
		
		btncalchb.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// answer is only filled by onItemClick here, so empty text means no age was
				// picked; after choosing "2 yrs-adult" the line reads "Result: 89-165 ml/min/1.73
				// m2".
				if(!(answer.getText().equals(""))){
					etresult.setText("Result: "+answer.getText()+" ml/min/1.73 m2");
				} else {
					Toast.makeText(GFR.this, "Please Select Age.", Toast.LENGTH_SHORT).show();
					etresult.setText("");
				}
				
			}
		});
		
		// content comes from the inherited layout; index 0 places this view beneath any other
		// children of that frame.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// menuSearch is used below, so the inherited menu must be built by super first.
		super.onCreateOptionsMenu(menu);
		
		Bundle extras = getIntent().getExtras(); 
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");
			
			// Only a launch carrying frmsrch equal to "y" hides the search item; other values or
			// no extras leave it shown.
			if ( frmsrch!=null && frmsrch.equals("y") ){
				
				menuSearch.setVisible(false);
			}
		}
	
	   return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch ends in the same return false, including items handled here.
		switch (item.getItemId()) {
			case android.R.id.home: {
				// Up in the toolbar behaves the same as the back key.
				super.onBackPressed();
			}
			break;
			case R.id.action_share: {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				
				share.setType("text/plain");
				startActivity(Intent.createChooser(share, "Share This"));
			}
			break;
			case R.id.action_about: {
				final Intent about = new Intent(this, About.class);
				startActivity(about);
			}
			break;
			case R.id.action_settings: {
				final Intent settings = new Intent(this, Settings.class);
				startActivity(settings);
			}
			break;
				case R.id.action_send_feedback: {
    			Bundle extras = new Bundle(); 
				extras.putString("title", "Send Feedback"); 
				
				Intent FeedbackIntent = new Intent(this, PostFeedback.class);
				FeedbackIntent.putExtras(extras);
				startActivity(FeedbackIntent);
			}
			break;
			case R.id.action_rate: {
				// The store link opens only when isNetworkAvailable finds a connected network;
				// otherwise a short toast explains why nothing happened.
				if (isNetworkAvailable()) 
				    MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
				else
					Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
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
    public void onBackPressed() {
		super.onBackPressed();
    }
	//Round function for rounding the value after calculation
			public double roundnum(double value, int places)
			{
				// Scales, rounds to the nearest whole number, then scales back: roundnum(1.236, 2)
				// gives 123.6, rounds to 124, returns 1.24.
				double p = Math.pow(10, places);
				value = value * p;
				double tmp = Math.round(value);
				return tmp / p;

			}
			
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
	    // arg2 is the row position, which matches items because the adapter shares the list;
	    // header rows don't reach this cast (see the adapter).
	    EntryItem item = (EntryItem)items.get(arg2);	    
	    selage.setText(item.title);
	    answer.setText(item.subtitle);
	    // Hiding the list after a pick leaves the chosen age and the calculate button in view.
	    listview.setVisibility(View.GONE);
	}
}
