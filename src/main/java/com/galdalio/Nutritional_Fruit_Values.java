/*
 * Shows a fruit nutrition lookup screen inside the drawer layout inherited from MainActivity.
 * onCreate marks this screen's in-app notification as read, wires the drawer and action bar, and
 * fades the action-bar color. It then fills a spinner from the fruit table while keeping a
 * parallel list of fruit IDs. The calculate button turns the selected spinner position into an ID,
 * builds a multi-line text from that row's non-null columns and shows it; reset clears both. The
 * options menu opens share, about, settings, feedback or the store page, and search is hidden when
 * the screen was launched from search.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.view.View.OnClickListener;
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

public class Nutritional_Fruit_Values extends MainActivity{
	/**
	 * Holds the last text built by the calculate button; each click rebuilds it from scratch, so
	 * no earlier result carries over.
	 */
	protected String strText;

	public static final String TAG = Nutritional_Fruit_Values.class.getSimpleName();

	public static Nutritional_Fruit_Values newInstance() {
	    return new Nutritional_Fruit_Values();
	}
	
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting ARGB color for the first action-bar layer; onCreate overwrites it with the target
	 * color before building the second layer.
	 */
	private int currentColor = 0xFF666666; 

	/**
	 * Forwards drawable invalidation to the action bar and scheduling to the main-thread handler,
	 * so an animated drawable given this callback redraws itself there.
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		NotificationsInAppDBAdapter dbAdapter=new NotificationsInAppDBAdapter(this);
        dbAdapter.Open();
        // Marks the notification entry for this screen's menu key as read; the adapter is opened
        // first and closed right after, so no database handle stays open for the life of the
        // screen.
        dbAdapter.updateNotificationMenuRead("C64", "1");
        dbAdapter.close();
		
		ListView drawerListView = (ListView) findViewById(R.id.left_drawer);
		// Highlights position 3 in the drawer list, the same index passed to menuRun when the
		// drawer opens.
		drawerListView.setItemChecked(3, true);
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

	        /** Called when a drawer has settled in a completely open state. */
	        public void onDrawerOpened(View drawerView) {
	        	menuRun(3, "C64", true);
	        }
	    };
	    mDrawerLayout.setDrawerListener(mDrawerToggle);
	    // With the drawer icon off and home-as-up on, the home button acts as back in
	    // onOptionsItemSelected rather than opening the drawer.
	    mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();
		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Nutritional_Values_of_Various_Fruits)));
   	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   	    
   	    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
   	    
   	    // Inflated without a parent, so it is not shown until the end of onCreate adds it to the
   	    // content frame.
   	    rootView = inflater.inflate(R.layout.nutritional_fruit_values, null, false);

		layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent newIntent;
				newIntent = new Intent(Nutritional_Fruit_Values.this,CalcRefrence.class);		
				startActivity(newIntent);
			}
		});
		
		// Status bar color
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// Builds two layered backgrounds, each a solid color over the bottom drawable: the old one
		// from the starting color, the new one from the target color. A TransitionDrawable then
		// fades from old to new over 20 milliseconds, replacing the plain new background set just
		// before it.
		ColorDrawable colorDrawable = new ColorDrawable(this.currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		
		oldBackground = ld;
		this.currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(this.currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);

		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0]=oldBackground;
		arrayDrawable[1]=ld;

		TransitionDrawable td = new TransitionDrawable(arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(td);	
		int fadeInDuration = 20;
		td.startTransition(fadeInDuration);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);	
		oldBackground = ld;

		setBanner("C64I");
		
		final TextView respiresult;
   	    Button btncalctemp;
   	    Button btnreset;
   	    respiresult = (TextView) rootView.findViewById(R.id.respiresult) ;
   	    spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
   	    // displayList and Fruitlist are kept in step: index 0 is the placeholder prompt paired
   	    // with ID 0, and each later index holds one row's name and its FruitID, so a spinner
   	    // position maps straight to an ID. With three rows both lists reach size four, and
   	    // position 2 gives the second row's ID.
   	    List<String> displayList = new ArrayList<String>();
   	    final List<String> Fruitlist = new ArrayList<String>();
   	    MedicalCalcDBAdapter calcDbAdapter=new MedicalCalcDBAdapter(this);
   	    calcDbAdapter.Open();
   	    Cursor cursor =calcDbAdapter.fetchAllFruitValues();
        cursor.moveToFirst();
     	displayList.add("---"+getResources().getString(R.string.Select_Fruit_Item)+"---");
      	Fruitlist.add("0");														
		// Reads one row per pass for getCount passes, stepping forward except on the last row; an
		// empty result skips the loop and leaves only the placeholder.
		for(int v=0;v<cursor.getCount();v++)
	    {	
	       	displayList.add(cursor.getString(cursor.getColumnIndex("Fruit_Name")).trim());
	       	Fruitlist.add(cursor.getString(cursor.getColumnIndex("FruitID")).trim());
	       	if (!cursor.isLast())
			{
	       		cursor.moveToNext();	
	       	}    			
	    }
		cursor.close();
		calcDbAdapter.close();	
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,displayList);
		dataAdapter.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(dataAdapter);
   	    btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp) ;
	    btnreset = (Button) rootView.findViewById(R.id.btnreset) ;
	    btnreset.setOnClickListener(new OnClickListener() 
	    {
			public void onClick(View view) 
			{
				// Position 0 is the placeholder, so reset returns the spinner to its prompt state.
				spinner1.setSelection(0);
				respiresult.setText("");
			}
		});
     	btncalctemp.setOnClickListener(new OnClickListener() 
	   	{														
			public void onClick(View view) 
			{
				// A placeholder selection is detected by comparing the shown text with the prompt,
				// not by position; any other item goes on to the lookup.
				if(!spinner1.getSelectedItem().toString().trim().equals("---"+getResources().getString(R.string.Select_Fruit_Item)+"---"))
				{
					MedicalCalcDBAdapter dbAdapter=new MedicalCalcDBAdapter(Nutritional_Fruit_Values.this);
			       	dbAdapter.Open();
			       	// The spinner position indexes Fruitlist directly because both lists were
			       	// filled in the same order.
			       	Cursor cursor =dbAdapter.fetchFruitValueByID(Fruitlist.get(spinner1.getSelectedItemPosition()));		
			       	if(cursor.getCount()!=0)
			       	{
						cursor.moveToFirst();
						strText=getResources().getString(R.string.Nutritional_Values_of)+" "+cursor.getString(cursor.getColumnIndex("Fruit_Name")).trim()+" :";
						// Each nutrient adds a line only when its column is non-null, so missing
						// values are left out rather than shown empty. Units are fixed per column:
						// percent for water through carbohydrates, mg for calcium, phosphorus,
						// iron and vitamin C, IU for vitamin A, and none for vitamin B. For a row
						// with Water 84 and a null Protein, the text gets a "Water: 84 %" line and
						// no protein line.
						if(!cursor.isNull(cursor.getColumnIndex("Water")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Water)+": "+
													  cursor.getString(cursor.getColumnIndex("Water")).trim()+" %";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Protein")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Proteins)+": "+
													  cursor.getString(cursor.getColumnIndex("Protein")).trim()+" %";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Fat")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Fat)+": "+
													  cursor.getString(cursor.getColumnIndex("Fat")).trim()+" %";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Minreals")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Minreals)+": "+
													  cursor.getString(cursor.getColumnIndex("Minreals")).trim()+" %";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Fiber")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Fiber)+": "+
									cursor.getString(cursor.getColumnIndex("Fiber")).trim()+" %";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Carbohydrates")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Carbohydrates)+": "+
									cursor.getString(cursor.getColumnIndex("Carbohydrates")).trim()+" %";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Calcium")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Calcium)+": "+
									cursor.getString(cursor.getColumnIndex("Calcium")).trim()+" mg";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Phosphorus")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Phosphorus)+": "+
									cursor.getString(cursor.getColumnIndex("Phosphorus")).trim()+" mg";
						}
						if(!cursor.isNull(cursor.getColumnIndex("Iron")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Iron)+": "+
									cursor.getString(cursor.getColumnIndex("Iron")).trim()+" mg";
						}
						if(!cursor.isNull(cursor.getColumnIndex("VitaminA")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Vitamin)+" A : "+
									cursor.getString(cursor.getColumnIndex("VitaminA")).trim()+" IU";
						}
						if(!cursor.isNull(cursor.getColumnIndex("VitaminC")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Vitamin)+" C : "+
									cursor.getString(cursor.getColumnIndex("VitaminC")).trim()+" mg";
						}
						if(!cursor.isNull(cursor.getColumnIndex("VitaminB")))
						{
							strText=strText+"\n"+getResources().getString(R.string.Vitamin)+" B : "+
									cursor.getString(cursor.getColumnIndex("VitaminB")).trim();
						}
			       	}
					else
					{
						strText=getResources().getString(R.string.No_nutritional_values_are_found_for_this_fruit);
					}
					
					// Closed on both branches before the text is shown, so each click opens and
					// releases its own database handle.
					cursor.close();
					dbAdapter.close();	
					respiresult.setText(strText);
				}
				else
				{
					 Toast toast=Toast.makeText(Nutritional_Fruit_Values.this, getResources().getString(R.string.Please_Select_Fruit_Item),Toast.LENGTH_SHORT);  
					 toast.setGravity(Gravity.CENTER, 0, 0 );            
					 toast.show();				
				}
			}
	   	});
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the inflated screen beneath any views already in the content frame.
		content.addView(rootView, 0);
		
	}
	private Spinner spinner1;

    /**
     * Every branch falls through to return false, including handled items; home goes back instead
     * of toggling the drawer.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        else if (id == R.id.action_share) {
            final Intent mExportIntent = new Intent(Intent.ACTION_SEND);
            mExportIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            mExportIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            mExportIntent.setType("text/plain");
            startActivity(Intent.createChooser(mExportIntent, "Share This"));

        }
        else if (id == R.id.action_about) {
          	Intent go = new Intent(this, About.class);
            startActivity(go);
        }
        else if (id == R.id.action_settings) {
        	Intent go = new Intent(this, Settings.class);
            startActivity(go);
        }
        else if (id == R.id.action_send_feedback) {
		    String titleString = "Send Feedback";
		    Bundle bundle = new Bundle();         
		    bundle.putString("title", titleString);        
		    Intent intent = new Intent(this, PostFeedback.class);
		    intent.putExtras(bundle);
		    startActivity(intent);
		}
        else if (id == R.id.action_rate) {
        	// The store link is opened only when a connected network is found; otherwise a short
        	// toast is shown and nothing launches.
        	if(isNetworkAvailable()) {
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, gotoPlayStore);
            }
        	else {
        		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
        	}
        }
        return false;
    }
    
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Search is hidden only when the launching intent carries frmsrch set to y; no extras, no
		// such key or any other value leaves it as it is.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			String frmSearchValue = b.getString("frmsrch");
			if (frmSearchValue != null) {
				if (frmSearchValue.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}
	/**
	 * Rounds to a number of decimal places by scaling, rounding to the nearest whole number and
	 * scaling back: roundnum(3.14159, 2) scales to 314.159, rounds to 314 and divides by 100 to
	 * give 3.14. Halves round up, as Math.round does.
	 */
	public double roundnum(double value, int places) {
	    double p = Math.pow(10,places);
	    value = value * p;
	    double tmp = Math.round(value);
	    return tmp/p;
	}
}
