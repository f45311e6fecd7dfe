/*
 * Builds the screen that lists medical calculators and opens the one the user taps. On creation it
 * prepares two databases, marks this menu's notifications read and fades the action bar from gray
 * to teal. It also connects a drawer toggle to the drawer layout set up by the superclass. It then
 * fills the shared items list from the calculator database. That list holds either every category
 * with its calculators or, when the promo adapter accepts the account, only the calculators named
 * in that account's sections. The list view shows items through an adapter, and a tap looks up the
 * same position in items and starts the screen whose code matches the entry's subtitle.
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
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Runs inside the drawer frame that its superclass provides. It depends on the superclass for the
 * left drawer list, the drawer layout, the content frame, the drawer toggle field and the
 * setBanner and menuRun methods, because none of these is declared in this class.
 */
public class MediHome extends MainActivity{
	
	/**
	 * Holds the inflated medi_home layout. It is the parent of the list view and supplies the
	 * context used for the adapters, resource lookups and every launch intent. onCreate assigns it
	 * before the click listener is attached, so the listener always sees it set.
	 */
	View rootView;
	/**
	 * Frame found by id in the superclass layout; the inflated list layout is added to it in
	 * onCreate.
	 */
	FrameLayout content;
	/**
	 * Created when the activity object is constructed, so it binds to the looper of that thread,
	 * the main thread for an activity. It runs drawable animation steps on behalf of the callback
	 * below.
	 */
	private final Handler handler = new Handler();
	/**
	 * Background that the next action bar fade starts from. onCreate first sets it to the gray
	 * layer stack, then moves it to the teal stack once the fade toward teal has started.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque gray (alpha FF) for the first layer stack. onCreate overwrites it with the
	 * teal target color, so after onCreate it holds the color the bar ends on.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Flat display list in row order: a SectionItem header for each category that has calculators,
	 * followed by that category's EntryItem rows. The click listener indexes this list by row
	 * position, so it must be the same list, in the same order, that the adapter shows.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	/**
	 * List view inside rootView; it stays null until onCreate finds it and gives it the adapter.
	 */
	ListView listview=null;
	
	//Forwards drawable updates to the action bar background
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
			// removeCallbacks drops every pending post of that runnable, whatever time it was
			// scheduled for.
			handler.removeCallbacks(what);
		}
	};
	

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		// Must run first. This method never sets a content view, so the drawer list, drawer layout
		// and content frame found by id below must already be in the layout that super.onCreate
		// installs. Without them the findViewById calls return null and the calls on their results
		// fail.
		super.onCreate(savedInstanceState);
		
        // The status bar color takes effect only when the window draws system bar backgrounds and
        // the status bar is not translucent, so both flags are set before the color.
        // setStatusBarColor needs API level 21 or later. getColor(int) without a theme is
        // deprecated, which the SuppressWarnings on this method covers.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
		  
        // Both databases are prepared before any adapter in this method is opened. An IOException
        // is rethrown as an Error, an unchecked throwable that escapes onCreate and stops the
        // activity from starting, instead of leaving it to show a list with no data.
        MedicalCalcDBManager dbManager;
        dbManager = new MedicalCalcDBManager(this);
		 try {
			dbManager.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		 // The manager is closed right after setup. Later reads go through the adapter objects
		 // below, each opened with its own Open call.
		 dbManager.close();
		 
		 PromoDBManager dbManager1;
		 // Same create-then-close step for the promo database, with the same failure handling.
		 dbManager1 = new PromoDBManager(this);
			 try {
					dbManager1.createDataBase();
				} catch (IOException e) {
					throw new Error("Unable to create database");
				}
		 dbManager1.close();
		 
		 // Checks row 3 of the drawer list to highlight this screen. The same position 3 is passed
		 // to menuRun when the drawer opens, so the two values must change together.
		 // setItemChecked has a visible effect only if the list's choice mode allows checked
		 // items.
		 ListView listActivity=(ListView)findViewById(R.id.left_drawer);
      	   listActivity.setItemChecked(3,true);
   		
   		
   		
   		//Set Title for home page
		getSupportActionBar().setTitle("Medical Calculators");
		// The title set just above is the same text that the drawer-closed handler restores, so
		// the two strings must stay equal. The "MCH" key is handed unchanged to the superclass
		// banner setup.
		setBanner("MCH");
		
		//Mark notifications read
		NotificationsInAppDBAdapter notificationDB = new NotificationsInAppDBAdapter(this);
		// Opens the notifications adapter, records "1" for the "MC" menu key and closes it at
		// once. This runs on every creation of the activity, so repeat visits write the same value
		// again.
		notificationDB.Open();
		notificationDB.updateNotificationMenuRead("MC", "1");
		notificationDB.close();
		
		//setting custom drawable to action bar
		ColorDrawable colorDrawable= new ColorDrawable(currentColor);
        // The starting background is a two-layer stack, with the gray color below and
        // actionbar_bottom above. LayerDrawable draws its array in index order, so the first
        // element is at the bottom.
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers = new Drawable[] {colorDrawable,bottomDrawable };
        oldBackground = new LayerDrawable(layers);
        // Switches currentColor to the teal target. Color.parseColor reads "#AARRGGBB" here with
        // alpha FF, so the color is opaque. The bottom drawable is fetched again so the second
        // stack holds its own instance, because a drawable has only one callback and one set of
        // bounds at a time.
        currentColor = Color.parseColor("#FF097679");
        colorDrawable= new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] layers1 = new Drawable[] {colorDrawable,bottomDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers1);
		// This teal background is replaced four lines later by the transition drawable. The fade
		// then starts from the gray stack and ends showing this same teal stack.
		getSupportActionBar().setBackgroundDrawable(layerDrawable);
		
		Drawable[] drawables = new Drawable[] {oldBackground,layerDrawable};
		// A TransitionDrawable cross-fades between its first two layers. startTransition(20) fades
		// from layer 0 (gray) to layer 1 (teal) over 20 milliseconds, so the change is nearly
		// instant.
		TransitionDrawable  transitionDrawable = new TransitionDrawable(drawables);
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20); 
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Records the teal stack as the new starting point, so any later fade on this bar begins
        // from teal rather than gray.
        oldBackground =layerDrawable;
 	   
      //Drawerlayout
 	DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
 	// The toggle links the drawer layout to the action bar home button. The two string ids
 	// describe the open and closed states for accessibility. The toggle is stored in a field
 	// inherited from the superclass, not declared here.
 	mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				// Restores the screen title and invalidates the options menu, so Android rebuilds
				// it for the closed state.
				getSupportActionBar().setTitle("Medical Calculators");
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				
				// While the drawer is open the bar shows the drawer title instead. menuRun
				// receives drawer position 3 and menu key "MC", matching the row checked earlier
				// and the key whose notifications were marked read.
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				menuRun(3, "MC",true);
				
			}
		};
		
		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(mDrawerToggle);
		// setDrawerListener, deprecated and covered by the SuppressWarnings, replaces any listener
		// set earlier on the drawer. syncState must run after the toggle is installed so the
		// indicator matches whether the drawer is currently open.
		mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
       
        LayoutInflater inflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent and attachToRoot false returns the layout's own root,
		// unattached. Without a parent, the XML root's layout attributes are not applied, so the
		// frame's default layout parameters are used when it is added.
		rootView=inflater.inflate(R.layout.medi_home, null,false);
		content	= (FrameLayout) findViewById(R.id.content);
		// Index 0 is the bottom of the frame's drawing order, so any children already in the
		// content frame stay drawn above this list.
		content.addView(rootView, 0);
		 // Looked up inside rootView rather than the activity layout, since the list lives in the
		 // inflated medi_home layout.
		 listview = (ListView) rootView.findViewById(R.id.listView_main);
    	 
       // Starts empty and is replaced only when the promo account check passes; the default branch
       // never reads it.
       ArrayList<String> listCalcSections= new ArrayList<String>();
		 
		 PromoDBAdapter DbPromoAdapter= new PromoDBAdapter(rootView.getContext());
	        DbPromoAdapter.Open();
	       
	        boolean isPromotionalAccount= false;
	        // ValidPromoAccount decides which of the two list-building branches runs. Only when it
	        // returns true are the account's section strings fetched and the flag set.
	        if(DbPromoAdapter.ValidPromoAccount()){
	        	listCalcSections=DbPromoAdapter.GetPromoAccountSections();
	        	isPromotionalAccount= true;
	        }
		 	
	        // Default branch: lists every category, fetching each category's calculators by
	        // category id with the fixed second argument "0".
	        if(!isPromotionalAccount){
			CalcNamesDBAdapter DbAdapter= new CalcNamesDBAdapter(rootView.getContext());
	        DbAdapter.Open();
	        Cursor cursor=DbAdapter.fetchAllCategories();
	        // moveToFirst on an empty cursor returns false, and the count-driven loop then runs
	        // zero times, so an empty category table gives an empty list. Each pass ends with
	        // moveToNext, so pass i reads row i.
	        cursor.moveToFirst();
	        for(int i=0;i<cursor.getCount();i++){
	        	// getColumnIndex returns -1 for a column the query did not select, and
	        	// getString(-1) throws. The category query must therefore return catid and
	        	// catname, and the calculator query must return Calc_Name, calc_index and
	        	// image_name.
	        	String index=cursor.getString(cursor.getColumnIndex("catid"));
	        	String name=cursor.getString(cursor.getColumnIndex("catname"));
	        	Cursor cur1=DbAdapter.fetchAllCalculatorNamesByCatID(index,"0");
	        	// A header is added only when the category has at least one calculator, so empty
	        	// categories leave no row. Without braces the if covers only the add; the inner
	        	// loop and the close run for every category.
	        	if(cur1.getCount()!=0)
	        	items.add(new SectionItem(name));
	        	cur1.moveToFirst();
	        	for(int i1=0;i1<cur1.getCount();i1++){
	        		String calc_name=cur1.getString(cur1.getColumnIndex("Calc_Name"));
	        		String calc_index=cur1.getString(cur1.getColumnIndex("calc_index"));
	        		String calc_image=cur1.getString(cur1.getColumnIndex("image_name"));
	        		Log.d("calcimage", calc_name+"::"+calc_image);
	        		Context ct = rootView.getContext();
	        		// getIdentifier resolves the image_name text to a drawable resource id in this
	        		// app's package at runtime. A name that matches no drawable gives 0, so such
	        		// an entry is built with image id 0.
	        		int calcimage= ct.getResources().getIdentifier(calc_image, "drawable", ct.getPackageName());
	        		// The name is trimmed for display; the index text and the image id are passed
	        		// unchanged.
	        		items.add(new EntryItem(calc_name.trim(),calc_index,calcimage));
	        		cur1.moveToNext();
	        	}
	        	// Each per-category cursor is closed before the next category is read, so at most
	        	// two cursors are open at once.
	        	cur1.close();
	        	cursor.moveToNext();
	        }
	        // Both the outer cursor and the adapter are closed once every category has been
	        // walked.
	        cursor.close();
	        DbAdapter.close();
	        }else{
	        	
	        	// Collects the account's calculator ids as a comma-separated list of single-quoted
	        	// values for the filtered query below.
	        	String queryIndex="";
	        
		       	  for(int j=0; j< listCalcSections.size(); j++){
		        	  String valSection= listCalcSections.get(j);
		        	  
		        	  	// Only section strings ending in "H" are used. Every "C", "H" and "I"
		        	  	// character is removed anywhere in the string, not only at the end, then
		        	  	// the rest is trimmed and single-quoted. Example: sections 12H, 5C and 7H
		        	  	// give '12','7', with 5C skipped. If no section ends in "H", queryIndex
		        	  	// stays empty.
		        	  	if(valSection.endsWith("H")){
		        		 int i = j;
		        		 // The first accepted value has no leading comma; each later one is
		        		 // appended with a comma in front.
		        		 if(queryIndex.equals("")){
		      	        	   	queryIndex =  "'"+listCalcSections.get(i).replace("C", "").replace("H", "").replace("I", "").trim()+"'";
		        		 }
		        	     else{
		        	       	   	queryIndex +=  ",'"+listCalcSections.get(i).replace("C", "").replace("H", "").replace("I", "").trim()+"'";
		        	  		} 
		        	  		
		        	  	}
		      	  }
		       	  
		         Log.d("PromoSectionIndex", queryIndex);
		        
		       
		      
		        // Same category walk as the default branch. Here each category's calculators come
		        // from fetchAllCalculatorNamesByActiveCalcID with the quoted list, so only
		        // categories with at least one listed calculator get a header.
		        CalcNamesDBAdapter DbAdapter= new CalcNamesDBAdapter(rootView.getContext());
		        DbAdapter.Open();
		        Cursor cursor=DbAdapter.fetchAllCategories();
		        cursor.moveToFirst();
		        for(int i=0;i<cursor.getCount();i++){
		        	String index=cursor.getString(cursor.getColumnIndex("catid"));
		        	String name=cursor.getString(cursor.getColumnIndex("catname"));
		        	Cursor cur1=DbAdapter.fetchAllCalculatorNamesByActiveCalcID(index,queryIndex);
		        	// As in the default branch, the unbraced if covers only the header add.
		        	if(cur1.getCount()!=0)
		        		items.add(new SectionItem(name));
		        	cur1.moveToFirst();
		        	for(int i1=0;i1<cur1.getCount();i1++){
		        		String calc_name=cur1.getString(cur1.getColumnIndex("Calc_Name"));
		        		String calc_index=cur1.getString(cur1.getColumnIndex("calc_index"));
		        		String calc_image=cur1.getString(cur1.getColumnIndex("image_name"));
		        		Log.d("calcnewimage", calc_name+"::"+calc_image);
		        		Context ct = rootView.getContext();
		        		int calcimage= ct.getResources().getIdentifier(calc_image, "drawable", ct.getPackageName());
		        		items.add(new EntryItem(calc_name.trim(),calc_index,calcimage));
		        		cur1.moveToNext();
		        	}
		        	// Closing each per-category cursor here keeps open cursors to two, as in the
		        	// default branch.
		        	cur1.close();
		        	cursor.moveToNext();
		        }
		        cursor.close();
		        DbAdapter.close();
	        }
  
          
          // Built only after items is fully filled. The listener below indexes this same list,
          // which keeps row positions and list indices aligned.
          EntryAdapter adapter = new EntryAdapter(rootView.getContext(), items);
        
          listview.setAdapter(adapter);
          
	      
          // The logged count includes header rows as well as calculator entries.
          Log.d("listviewcount", String.valueOf(listview.getCount()));
  
    	  listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				@Override
				public void onItemClick(AdapterView<?> a, View v, int i, long id) {			
					 
					 
					// Position i is used directly as an index into items, which relies on the
					// adapter showing items in list order. The cast succeeds only for EntryItem
					// rows.
					EntryItem selected = (EntryItem) items.get(i);
							
					// Dispatch is a chain of whole-string comparisons on subtitle, tried in
					// ascending code order. The first match starts its screen and the rest are
					// skipped. subtitle must not be null, since equals is called on it. Example:
					// "10" fails the tests for "1" through "9" and matches the tenth, opening
					// WeightConversion; "010" or "10 " matches nothing.
					if(selected.subtitle.equals("1"))
					{						
						// Each branch builds an explicit Intent from the view's context and a
						// class literal, with no extras, so the opened screen gets no data about
						// the tapped row. The target must be declared as an activity in the app
						// manifest, or startActivity throws ActivityNotFoundException.
						Intent intent = new Intent(rootView.getContext(), Heightcalc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("2"))
					{						
						Intent intent = new Intent(rootView.getContext(), Weightcalc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("3"))
					{						
						Intent intent = new Intent(rootView.getContext(), HeadCalc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("4"))
					{						
						Intent intent = new Intent(rootView.getContext(), PredictHeight.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("5"))
					{						
						Intent intent = new Intent(rootView.getContext(), MidParentalHeight.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("6"))
					{						
						Intent intent = new Intent(rootView.getContext(), BodySurfaceArea.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("7"))
					{						
						Intent intent = new Intent(rootView.getContext(), BodyMassIndex.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("8"))
					{						
						Intent intent = new Intent(rootView.getContext(), BaselEnergyExpenditure.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("9"))
					{						
						Intent intent = new Intent(rootView.getContext(), Temperature.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("10"))
					{						
						// This activity is not finished after a launch. With default launch flags
						// the calculator opens on top of it and Back returns to this list.
						Intent intent = new Intent(rootView.getContext(), WeightConversion.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("11"))
					{						
						Intent intent = new Intent(rootView.getContext(), LengthConversion.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("12"))
					{						
						Intent intent = new Intent(rootView.getContext(), SerumOsmality.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("13"))
					{						
						Intent intent = new Intent(rootView.getContext(), BaseExcess.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("14"))
					{						
						Intent intent = new Intent(rootView.getContext(), FractionalExcretionSodium.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("15"))
					{						
						Intent intent = new Intent(rootView.getContext(), CreatinineClearance.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("16"))
					{						
						Intent intent = new Intent(rootView.getContext(), CreatinineClearanceSchwartz.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("17"))
					{						
						Intent intent = new Intent(rootView.getContext(), GFR.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("18"))
					{						
						Intent intent = new Intent(rootView.getContext(), AnionGap.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("19"))
					{						
						Intent intent = new Intent(rootView.getContext(), Apgar.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("20"))
					{						
						Intent intent = new Intent(rootView.getContext(), OvulationDate.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("21"))
					{						
						Intent intent = new Intent(rootView.getContext(), PregDueCal.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("22"))
					{						
						Intent intent = new Intent(rootView.getContext(), ConceptionDate.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("23"))
					{						
						Intent intent = new Intent(rootView.getContext(), BP.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("24"))
					{						
						Intent intent = new Intent(rootView.getContext(),BloodGroupDetection.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("25"))
					{						
						Intent intent = new Intent(rootView.getContext(), AAGradient.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("26"))
					{						
						Intent intent = new Intent(rootView.getContext(), EtSize.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("27"))
					{						
						Intent intent = new Intent(rootView.getContext(), NormalRespiRate.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("28"))
					{						
						Intent intent = new Intent(rootView.getContext(), PredictedMeanPeak.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("29"))
					{						
						// Codes are compared as text and never parsed, so no number conversion can
						// fail here. Each code is a label that must match character for character.
						Intent intent = new Intent(rootView.getContext(), CorrectedQT.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("30"))
					{						
						Intent intent = new Intent(rootView.getContext(), SodiumDeficit.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("31"))
					{						
						Intent intent = new Intent(rootView.getContext(), BurnsFluid.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("32"))
					{						
						Intent intent = new Intent(rootView.getContext(), EmergencyDrugs.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("33"))
					{						
						Intent intent = new Intent(rootView.getContext(),IVRates.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("34"))
					{						
						Intent intent = new Intent(rootView.getContext(),WbcCount.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("35"))
					{						
						Intent intent = new Intent(rootView.getContext(),coagulation_profile_new.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("36"))
					{						
						Intent intent = new Intent(rootView.getContext(), BloodIndices.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("37"))
					{						
						Intent intent = new Intent(rootView.getContext(), ImmunologicRefValues.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("38"))
					{						
						Intent intent = new Intent(rootView.getContext(), ImmunoglobulinRefValues.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("39"))
					{						
						Intent intent = new Intent(rootView.getContext(), SerumComplementRefVal.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("40"))
					{						
						Intent intent = new Intent(rootView.getContext(), CymphocyteRefValues.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("41"))
					{						
						Intent intent = new Intent(rootView.getContext(), CsfWbcRbc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("42"))
					{						
						Intent intent = new Intent(rootView.getContext(), Reticulocyte.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("43"))
					{						
						Intent intent = new Intent(rootView.getContext(), ThyroidTest.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("44"))
					{						
						Intent intent = new Intent(rootView.getContext(), AntibodiesTabStripFragment.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("45"))
					{						
						Intent intent = new Intent(rootView.getContext(), Umbilical.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("46"))
					{						
						Intent intent = new Intent(rootView.getContext(), CorrectedReticulocyteCount.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("47"))
					{						
						Intent intent = new Intent(rootView.getContext(), Liver.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("48"))
					{						
						Intent intent = new Intent(rootView.getContext(), Urine_Anion.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("49"))
					{						
						// A new Intent is created on each tap, so no state carries from one launch
						// to the next. Tapping the same row twice starts the target twice unless
						// its manifest launch mode says otherwise.
						Intent intent = new Intent(rootView.getContext(), DrugInteraction.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("50"))
					{						
						Intent intent = new Intent(rootView.getContext(), saag_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("51"))
					{						
						Intent intent = new Intent(rootView.getContext(), Child_Pugh.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("52"))
					{						
						Intent intent = new Intent(rootView.getContext(),apri_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("53"))
					{						
						Intent intent = new Intent(rootView.getContext(),mvbp_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("54"))
					{						
						Intent intent = new Intent(rootView.getContext(),apnea_hypopnea_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("55"))
					{						
						Intent intent = new Intent(rootView.getContext(), rdi_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("56"))
					{						
						Intent intent = new Intent(rootView.getContext(), oxygen_saturation.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("57"))
					{						
						Intent intent = new Intent(rootView.getContext(), Henderson_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("58"))
					{						
						Intent intent = new Intent(rootView.getContext(), Intravenous_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("59"))
					{						
						Intent intent = new Intent(rootView.getContext(), Neurological_Calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("60"))
					{						
						Intent intent = new Intent(rootView.getContext(), Crohn_Disease_Calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("61"))
					{						
						Intent intent = new Intent(rootView.getContext(), Therapeutic_Drug_Levels.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("62"))
					{						
						Intent intent = new Intent(rootView.getContext(), G6PD_Deficiency.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("63"))
					{						
						Intent intent = new Intent(rootView.getContext(), Human_Milk_Composition.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("64"))
					{						
						Intent intent = new Intent(rootView.getContext(), Nutritional_Fruit_Values.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("65"))
					{						
						Intent intent = new Intent(rootView.getContext(), Biological_Food_Values.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("66"))
					{						
						Intent intent = new Intent(rootView.getContext(), Protein_Requirements_Age.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("67"))
					{						
						Intent intent = new Intent(rootView.getContext(), Nutrition_Daily_Allowance.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("68"))
					{						
						Intent intent = new Intent(rootView.getContext(), Surfactant_Calculation.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("69"))
					{						
						// Lookup cost grows with the code. A tap on code 279 evaluates 279
						// comparisons before launching, while code 1 needs one, and this cost is
						// paid once per tap.
						Intent intent = new Intent(rootView.getContext(), ABG.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("70"))
					{						
						Intent intent = new Intent(rootView.getContext(), GIR_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("71"))
					{						
						Intent intent = new Intent(rootView.getContext(), pews_calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("72"))
					{						
						Intent intent = new Intent(rootView.getContext(), Ballard_Calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("73"))
					{						
						Intent intent = new Intent(rootView.getContext(), FLACC_sclae.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("74"))
					{						
						Intent intent = new Intent(rootView.getContext(), clinical_chemistry_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("75"))
					{						
						Intent intent = new Intent(rootView.getContext(), Lymsub_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("76"))
					{						
						Intent intent = new Intent(rootView.getContext(), Dietref_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("77"))
					{						
						Intent intent = new Intent(rootView.getContext(), hyperbili_graph_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("78"))
					{						
						Intent intent = new Intent(rootView.getContext(), Reference_RValue.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("79"))
					{						
						Intent intent = new Intent(rootView.getContext(), Acetonogrph.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("80"))
					{						
						Intent intent = new Intent(rootView.getContext(), Phnogrph.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("81"))
					{						
						Intent intent = new Intent(rootView.getContext(), AntiMicro_Activity.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("82"))
					{						
						Intent intent = new Intent(rootView.getContext(), Lactate_Dehydrogenase.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("83"))
					{						
						Intent intent = new Intent(rootView.getContext(), ALP.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("84"))
					{						
						Intent intent = new Intent(rootView.getContext(), Albumin.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("85"))
					{						
						Intent intent = new Intent(rootView.getContext(), Alpha_fetoprotein.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("86"))
					{						
						Intent intent = new Intent(rootView.getContext(), Ulcerative_colitis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("87"))
					{						
						Intent intent = new Intent(rootView.getContext(), Glucose_Infusion_Rate.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("88"))
					{						
						Intent intent = new Intent(rootView.getContext(), USG.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("89"))
					{						
						// rootView and items are read from the enclosing activity when the tap
						// happens, not captured when the listener was created, so they reflect
						// their state at tap time.
						Intent intent = new Intent(rootView.getContext(), Liver_span.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("90"))
					{						
						Intent intent = new Intent(rootView.getContext(), Bile_acids.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("91"))
					{						
						Intent intent = new Intent(rootView.getContext(), AltAstGgt.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("92"))
					{						
						Intent intent = new Intent(rootView.getContext(), AlvaradoScore.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("93"))
					{						
						Intent intent = new Intent(rootView.getContext(), AIR_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("94"))
					{						
						Intent intent = new Intent(rootView.getContext(), BM_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("95"))
					{						
						Intent intent = new Intent(rootView.getContext(), API_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("96"))
					{						
						Intent intent = new Intent(rootView.getContext(), Bishop_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("97"))
					{						
						Intent intent = new Intent(rootView.getContext(), BRUE.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("98"))
					{						
						Intent intent = new Intent(rootView.getContext(), CATCH_Rule.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("99"))
					{						
						Intent intent = new Intent(rootView.getContext(), Centor_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("100"))
					{						
						Intent intent = new Intent(rootView.getContext(), CHEOP_Scale.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("101"))
					{						
						Intent intent = new Intent(rootView.getContext(), FH_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("102"))
					{						
						Intent intent = new Intent(rootView.getContext(), Average_Glucose.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.toString().equals("103"))
					{						
						Intent intent = new Intent(rootView.getContext(), FeverPAIN_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("104"))
					{						
						Intent intent = new Intent(rootView.getContext(), IdealBodyWeight.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("105"))
					{						
						Intent intent = new Intent(rootView.getContext(), KDD_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("106"))
					{						
						Intent intent = new Intent(rootView.getContext(), Kocher_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("107"))
					{						
						Intent intent = new Intent(rootView.getContext(), LPP_Scale.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("108"))
					{						
						Intent intent = new Intent(rootView.getContext(), MF_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("109"))
					{						
						// A new screen needs a branch with a code not used earlier in the chain.
						// Because the earliest matching branch wins, a code repeated further down
						// is never reached.
						Intent intent = new Intent(rootView.getContext(), mAPI_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("110"))
					{						
						Intent intent = new Intent(rootView.getContext(), Palchak_Rule.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("111"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pecarn.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("112"))
					{						
						Intent intent = new Intent(rootView.getContext(), PAS.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("113"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pediatric_Asthma.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("114"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pediatric_Asthma_Severity_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("115"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pediatric_NEXUS_II_Head.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("116"))
					{						
						Intent intent = new Intent(rootView.getContext(), PRAM.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("117"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pediatric_SIRS.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("118"))
					{						
						Intent intent = new Intent(rootView.getContext(), Prevention_Incidence_of_Asthma.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("119"))
					{						
						Intent intent = new Intent(rootView.getContext(), Risk_Score_for_Asthma_Exacerbation.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("120"))
					{						
						Intent intent = new Intent(rootView.getContext(), Rochester_Criteria_for_Febrile_Infants.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("121"))
					{						
						Intent intent = new Intent(rootView.getContext(), Rule_for_Lyme_Meningitis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("122"))
					{						
						Intent intent = new Intent(rootView.getContext(), Sodium_Correction_Hyperglycemia.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("123"))
					{						
						Intent intent = new Intent(rootView.getContext(), Urine_Output_Fluid_Balance.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("124"))
					{						
						Intent intent = new Intent(rootView.getContext(), VBAC_Risk_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("125"))
					{						
						Intent intent = new Intent(rootView.getContext(), Westley_Croup_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("126"))
					{						
						Intent intent = new Intent(rootView.getContext(), US_Diagnostic_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("127"))
					{						
						Intent intent = new Intent(rootView.getContext(), Steroid_Conversion_Calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("128"))
					{						
						Intent intent = new Intent(rootView.getContext(), Febrile_Infants.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("129"))
					{						
						// startActivity here is the enclosing activity's method, reached from the
						// anonymous listener through the outer instance.
						Intent intent = new Intent(rootView.getContext(), BOPS.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("130"))
					{						
						Intent intent = new Intent(rootView.getContext(), CalciumCrtnHypoal.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("131"))
					{						
						Intent intent = new Intent(rootView.getContext(), NAC_Dosing.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("132"))
					{						
						Intent intent = new Intent(rootView.getContext(), IBSD_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("133"))
					{						
						Intent intent = new Intent(rootView.getContext(), JonesCriteria_DRF.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("134"))
					{						
						Intent intent = new Intent(rootView.getContext(), Hemoglobin_A1C_Estimation_MPG.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("135"))
					{						
						Intent intent = new Intent(rootView.getContext(), Hemoglobin_Mean_Plasma_Glucose_Estimation.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("136"))
					{						
						Intent intent = new Intent(rootView.getContext(), CSF_Protein_Concentration_Correction.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("137"))
					{						
						Intent intent = new Intent(rootView.getContext(), Behcet_Syndrome_International_Study_Group_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("138"))
					{						
						Intent intent = new Intent(rootView.getContext(), AEC_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("139"))
					{						
						Intent intent = new Intent(rootView.getContext(), ANC_Calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("140"))
					{						
						Intent intent = new Intent(rootView.getContext(), ED_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("141"))
					{						
						Intent intent = new Intent(rootView.getContext(), Fractional_Excretion_Magnesium_SI.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("142"))
					{						
						Intent intent = new Intent(rootView.getContext(), Fractional_Excretion_Magnesium.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("143"))
					{						
						Intent intent = new Intent(rootView.getContext(), Wilson_Disease_Scoring_System.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("144"))
					{						
						Intent intent = new Intent(rootView.getContext(), Kings_College_Criteria_Acetaminophen_Toxicity.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("145"))
					{						
						Intent intent = new Intent(rootView.getContext(), Kings_College_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("146"))
					{						
						Intent intent = new Intent(rootView.getContext(), Irondeficit.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("147"))
					{						
						Intent intent = new Intent(rootView.getContext(), BristolStoolScale.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("148"))
					{						
						Intent intent = new Intent(rootView.getContext(), FIB_4.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("149"))
					{						
						// The context passed to each Intent only identifies the app package. The
						// component that opens is fixed by the class literal.
						Intent intent = new Intent(rootView.getContext(), FWDH.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("150"))
					{						
						Intent intent = new Intent(rootView.getContext(), NAFLDA_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("151"))
					{						
						Intent intent = new Intent(rootView.getContext(), Neonatal_Partial_Exchange_Polycythemia.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("152"))
					{						
						Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Functional_Constipation.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("153"))
					{						
						Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_CVS.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("154"))
					{						
						Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_FNFV.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("155"))
					{						
						Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_RS.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("156"))
					{						
						Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_Arpga.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("157"))
					{						
						Intent intent = new Intent(rootView.getContext(), DiagnosticCriteria_FD.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("158"))
					{						
						Intent intent = new Intent(rootView.getContext(), Irritable_Bowel_Syndrome.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("159"))
					{						
						Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Abdominal_Migraine.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("160"))
					{						
						Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Functional_Abdominal_Pain_NOS.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("161"))
					{						
						Intent intent = new Intent(rootView.getContext(), Diagnostic_Criteria_Nonretentive_Fecal_Incontinence.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("162"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pre_Endoscopy.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("163"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_SDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("164"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_DMDD.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("165"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_ADHDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("166"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_PTSD.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("167"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_MDEDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("168"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_DDPDDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("169"))
					{						
						// No branch returns early. After the chosen startActivity, control falls
						// to the end of the chain and onItemClick returns.
						Intent intent = new Intent(rootView.getContext(), DSM5_MECC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("170"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_BIDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("171"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_GADC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("172"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_PDACC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("173"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_SADC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("174"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_SPSADC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("175"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_CDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("176"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_ODDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("177"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_ANC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("178"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_BNC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("179"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_BEDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("180"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_ARFIDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("181"))
					{						
						Intent intent = new Intent(rootView.getContext(), DSM5_BDDC.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("182"))
					{						
						Intent intent = new Intent(rootView.getContext(), Systemic_Lupus_Erythematosus_Disease.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("183"))
					{						
						Intent intent = new Intent(rootView.getContext(), Eosinophilic_Granulomatosis_Polyangiitis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("184"))
					{						
						Intent intent = new Intent(rootView.getContext(), Fibromyalgia_Diagnosis_Calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("185"))
					{						
						Intent intent = new Intent(rootView.getContext(), Gout_Classification_Calculator.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("186"))
					{						
						Intent intent = new Intent(rootView.getContext(), Henoch_Schnolein_Purpura.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("187"))
					{						
						Intent intent = new Intent(rootView.getContext(), Absolute_Lymphocyte_Count.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("188"))
					{						
						Intent intent = new Intent(rootView.getContext(), Amikacin_Dosing_Renal_Failure.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("189"))
					{						
						// Which screen opens depends only on the subtitle text, not on the row's
						// position, name or image.
						Intent intent = new Intent(rootView.getContext(), BSA_Du_Bois_Method.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("190"))
					{						
						Intent intent = new Intent(rootView.getContext(), BSA_Gehan_George_Method.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("191"))
					{						
						Intent intent = new Intent(rootView.getContext(), BSA_Mosteller_Square_Root.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("192"))
					{						
						Intent intent = new Intent(rootView.getContext(), Creatinine_Clearance_Measured.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("193"))
					{						
						Intent intent = new Intent(rootView.getContext(), Creatinine_Clearance_Cockcroft_Gault_Equation.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("194"))
					{						
						Intent intent = new Intent(rootView.getContext(), Creatinine_Clearance_Cockcroft_Gault_Equation_SI_Unit.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("195"))
					{						
						Intent intent = new Intent(rootView.getContext(), Glomerular_Filtration_Rate_Estimate_Schwartz_Formula.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("196"))
					{						
						Intent intent = new Intent(rootView.getContext(), Glomerular_Filtration_Rate_Estimate_Updated_Schwartz_Formula.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("197"))
					{						
						Intent intent = new Intent(rootView.getContext(), MELD_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("198"))
					{						
						Intent intent = new Intent(rootView.getContext(), Childhood_Hodgkin_International_Prognostic_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("199"))
					{						
						Intent intent = new Intent(rootView.getContext(), Absolute_Reticulocyte_Count.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("200"))
					{						
						Intent intent = new Intent(rootView.getContext(), Resting_Energy_Expenditure.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("201"))
					{						
						Intent intent = new Intent(rootView.getContext(), PS_Criteria.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("202"))
					{						
						Intent intent = new Intent(rootView.getContext(), Rockall_Score_Complete.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("203"))
					{						
						Intent intent = new Intent(rootView.getContext(), Glasgow_Blatchford_Bleeding_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("203"))
					{						
						Intent intent = new Intent(rootView.getContext(), Glasgow_Blatchford_Bleeding_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("204"))
					{						
						Intent intent = new Intent(rootView.getContext(), Intrinsic_Resistance.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("205"))
					{						
						Intent intent = new Intent(rootView.getContext(), mentzer.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("206"))
					{						
						Intent intent = new Intent(rootView.getContext(), fibrinogen.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("207"))
					{						
						Intent intent = new Intent(rootView.getContext(), fetal.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("208"))
					{						
						// The id argument of onItemClick is never read. Only the position is used,
						// so selection depends on the list order built in onCreate.
						Intent intent = new Intent(rootView.getContext(),arterial_pressure.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("209"))
					{						
						Intent intent = new Intent(rootView.getContext(),cerebral_perfusion.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("210"))
					{						
						Intent intent = new Intent(rootView.getContext(),Granulomatosis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("211"))
					{						
						Intent intent = new Intent(rootView.getContext(),Polyarteritis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("212"))
					{						
						Intent intent = new Intent(rootView.getContext(),antivenom_dosing.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("213"))
					{						
						Intent intent = new Intent(rootView.getContext(),sjogrens_syndrome.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("214"))
					{						
						Intent intent = new Intent(rootView.getContext(),Scleroderma.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("215"))
					{						
						Intent intent = new Intent(rootView.getContext(),giant_cell.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("216"))
					{						
						Intent intent = new Intent(rootView.getContext(),spondylitis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("217"))
					{						
						Intent intent = new Intent(rootView.getContext(),cardiac_output.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("218"))
					{						
						Intent intent = new Intent(rootView.getContext(),donor_lympho.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("219"))
					{						
						Intent intent = new Intent(rootView.getContext(),blood_volume_calc.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("220"))
					{						
						Intent intent = new Intent(rootView.getContext(),rbc_exchange.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("221"))
					{						
						Intent intent = new Intent(rootView.getContext(),Body_water.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("222"))
					{						
						Intent intent = new Intent(rootView.getContext(),Estimate_Blood_Volume.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("223"))
					{						
						Intent intent = new Intent(rootView.getContext(), Reflux_Symptom.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("224"))
					{						
						Intent intent = new Intent(rootView.getContext(), Reflux_Finding_Score.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("225"))
					{						
						Intent intent = new Intent(rootView.getContext(), Stool_Osmal.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("226"))
					{						
						Intent intent = new Intent(rootView.getContext(),Calcium_Equivalents.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("227"))
					{						
						Intent intent = new Intent(rootView.getContext(), con2si.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("228"))
					{						
						// From code 232 on, each else shares a line with the previous closing
						// brace. This is layout only; the chain behaves exactly as above.
						Intent intent = new Intent(rootView.getContext(),fev1_prediction.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("229"))
					{						
						Intent intent = new Intent(rootView.getContext(),food_interaction.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("230"))
					{						
						Intent intent = new Intent(rootView.getContext(),Assess_disease_activity_in_Ankylosing_Spondylitis.class); 
						startActivity(intent);
					}
					else if(selected.subtitle.equals("231"))
					{						
						Intent intent = new Intent(rootView.getContext(),BAS_G.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("232"))
					{						
						Intent intent = new Intent(rootView.getContext(), CROP_INDEX.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("233"))
					{						
						Intent intent = new Intent(rootView.getContext(), Wilson_Index_for_Predicting_Mortality.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("234"))
					{						
						Intent intent = new Intent(rootView.getContext(), Prediction_of_Adverse_Outcomes_in_Children.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("235"))
					{						
						Intent intent = new Intent(rootView.getContext(), IAIHG.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("236"))
					{						
						Intent intent = new Intent(rootView.getContext(), APACHEII_Score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("237"))
					{						
						Intent intent = new Intent(rootView.getContext(), ISHAK.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("238"))
					{						
						Intent intent = new Intent(rootView.getContext(), PNFS.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("239"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pediatric_NAFLD_histology_score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("240"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Acute_lymphoblastic_leukaemia.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("241"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Acute_myeloid_leukaemia.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("242"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Hodgkin_lymphoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("243"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Non_Hodgkin_lymphoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("244"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Neuroblastoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("245"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Wilms_tumour.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("246"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Rhabdomyosarcoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("247"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("248"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Osteosarcoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("249"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Ewing_sarcoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("250"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Retinoblastoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("251"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Hepatoblastoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("252"))
					{						
						Intent intent = new Intent(rootView.getContext(), Testicular_cancer.class); 
						// Codes in this part of the chain follow the same rule: the text must
						// equal the code exactly, with no surrounding spaces or extra characters.
						startActivity(intent);
					}else if(selected.subtitle.equals("253"))
					{						
						Intent intent = new Intent(rootView.getContext(), Ovarian_cancer.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("254"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Medulloblastoma_and_other_CNS_embryonal_tumours.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("255"))
					{						
						Intent intent = new Intent(rootView.getContext(), Toronto_Childhood_Cancer_Staging_criteria_for_Ependymoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("256"))
					{						
						Intent intent = new Intent(rootView.getContext(), Interpretation_algorithm_for_spirometry.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("257"))
					{						
						Intent intent = new Intent(rootView.getContext(), Predicting_PEFR_FVC_FEF50_FEF75.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("258"))
					{						
						Intent intent = new Intent(rootView.getContext(), PRETEXT_annotation_factor_V.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("259"))
					{						
						Intent intent = new Intent(rootView.getContext(), PRETEXT_annotation_factor_P.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("260"))
					{						
						Intent intent = new Intent(rootView.getContext(), PRETEXT_annotation_factor_E_F_R_C_N_and_M.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("261"))
					{						
						Intent intent = new Intent(rootView.getContext(), EASL_HEPB_Guidlines.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("262"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pediatric_Bone_Disease_Calculator.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("263"))
					{						
						Intent intent = new Intent(rootView.getContext(), eular_criteria_for_sle.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("264"))
					{						
						Intent intent = new Intent(rootView.getContext(), Pretext_for_Hepatoblastoma.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("265"))
					{						
						Intent intent = new Intent(rootView.getContext(), HCC_Risk_Calc.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("266"))
					{						
						Intent intent = new Intent(rootView.getContext(), IGERQ_Score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("267"))
					{						
						Intent intent = new Intent(rootView.getContext(), endotracheal_tube_depth_and_tidal_volume.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("268"))
					{						
						Intent intent = new Intent(rootView.getContext(), UmbilicalVein.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("269"))
					{						
						Intent intent = new Intent(rootView.getContext(), pic_calc.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("270"))
					{						
						Intent intent = new Intent(rootView.getContext(), SILC_Score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("271"))
					{						
						Intent intent = new Intent(rootView.getContext(), Therapeutic_Drug_Index.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("272"))
					{						
						Intent intent = new Intent(rootView.getContext(), MPS.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("273"))
					{						
						Intent intent = new Intent(rootView.getContext(), RejectionIndex.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("274"))
					{						
						Intent intent = new Intent(rootView.getContext(), GSD.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("275"))
					{						
						Intent intent = new Intent(rootView.getContext(), LRTI_Score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("276"))
					{						
						Intent intent = new Intent(rootView.getContext(), RIFLE_Score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("277"))
					{						
						Intent intent = new Intent(rootView.getContext(), Eckhardt_Score.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("278"))
					{						
						Intent intent = new Intent(rootView.getContext(), Wilson_Disease_Scoring_System_Modified.class); 
						startActivity(intent);
					}else if(selected.subtitle.equals("279"))
					{						
						// Last code in the chain. A subtitle not matched by this point, such as
						// "280", falls through with no action and no log, so the tap appears to do
						// nothing.
						Intent intent = new Intent(rootView.getContext(), JPN_Score.class); 
						startActivity(intent);
					}
				
				}        
        	});
	}
	
	
}
