/*
 * Lets the user pick up to 15 drugs from a database-fed autocomplete, then checks each pick's
 * haemolysis risk flags on a worker thread and opens a results screen with an HTML summary.
 * onCreate marks the menu notification as read and sets up the drawer toggle, status bar and
 * action bar. It then inflates the screen's layout, loads the drug names, and wires the result
 * button, the autocomplete and the Enter key before attaching the layout to the inherited content
 * frame. itemArrey is the shared state: picks append to it, myClickHandler removes from it, and
 * the worker thread reads it to build the summary. The options menu opens share, about, settings,
 * feedback and rating screens.
 */
package com.galdalio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public class G6PD_Deficiency extends MainActivity{
	
	/**
	 * Binds itemArrey to lvItem, so notifyDataSetChanged must be called after every change to
	 * itemArrey or the list shows stale rows.
	 */
	private ArrayAdapter<String> itemAdapter;
	/**
	 * Picked drug names in the order they were added; the autocomplete click listener keeps them
	 * free of duplicates and no longer than maxinters.
	 */
	private ArrayList<String> itemArrey;
	private ListView lvItem; // list view
	
	Button del;
	/**
	 * Size limit checked before each pick is appended, and the number shown in the limit toast.
	 */
	int maxinters = 15;
	
	/**
	 * Progress dialog shown while the worker thread runs; the thread's finally block dismisses it
	 * and sets it back to null.
	 */
	ProgressDialog dialog1 = null;
	
	RelativeLayout layout_reference;
	FrameLayout content;
	View rootView;
	
	/**
	 * Created while the activity is built on the main thread, so the runnables drawableCallback
	 * posts run on that thread.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey of the old action bar background; onCreate overwrites it with the parsed
	 * target colour.
	 */
	private int currentColor = 0xFF666666;
	
	/**
	 * Passes a drawable's redraws to the action bar background and its timed steps to handler.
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
        
        // For Navigation Drawer
        ListView lvDrawerItem = (ListView) findViewById(R.id.left_drawer);
    	// Marks drawer entry 3 as the current screen.
    	lvDrawerItem.setItemChecked(3, true); 
    	
    	// Mark the notification for this menu item as read
    	NotificationsInAppDBAdapter mDbHelperNotification = new NotificationsInAppDBAdapter(this);
    	mDbHelperNotification.Open();
    	mDbHelperNotification.updateNotificationMenuRead("C62","1");
    	mDbHelperNotification.close();
    			
		// from navigation drawer
	    DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    // The overridden onDrawerOpened calls menuRun with the same position 3 and key "C62" used
	    // above.
	    mDrawerToggle = new ActionBarDrawerToggle(
	            this,                           /* host Activity */
	            mDrawerLayout,                  /* DrawerLayout object */
	            R.string.drawer_open,           /* "open drawer" description */
	            R.string.drawer_close ) {         /* "close drawer" description */
	
	        public void onDrawerOpened(View drawerView) {
	        	menuRun(3, "C62", true);
	        }
	    };
	    mDrawerLayout.setDrawerListener(mDrawerToggle);
	    // With the indicator off, the home button shows as Up and is handled by the
	    // android.R.id.home case in onOptionsItemSelected.
	    mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();
	    
	    // Status bar color
	    Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence both flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
	    
		// For ActionBar Custom color
	    final ColorDrawable clrTop = new ColorDrawable(currentColor);
        final Drawable btmBck = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The starting background: the grey colour layered under the actionbar_bottom drawable.
        oldBackground = new LayerDrawable(new Drawable[]{clrTop, btmBck});
        currentColor = Color.parseColor("#FF097679");
        final ColorDrawable newbackground = new ColorDrawable(currentColor);
        // A second actionbar_bottom drawable is loaded so that the old and new layers do not share
        // one drawable object.
        final Drawable bottombck = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable finalnewbackground = new LayerDrawable(new Drawable[]{newbackground, bottombck});
        getSupportActionBar().setBackgroundDrawable(finalnewbackground);
        
        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{oldBackground, finalnewbackground});
        // Replaces the plain background set just above; startTransition(20) fades from the grey
        // layers to the target layers over 20 ms.
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        
        transitionDrawable.startTransition(20);
        
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps oldBackground equal to what the action bar now shows.
		oldBackground = finalnewbackground;
		
		// For Set Banner 
		setBanner("MCI");
		
		// For Set Title
		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Drugs_to_Avoid_In_G6PD_Deficiency)));
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// For Showing other layout within content !
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the view is attached to content at the end of onCreate.
		rootView = inflater.inflate(R.layout.g6pd_def, null,false);
		
		// Click to Layout_Reference
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent reference = new Intent(G6PD_Deficiency.this, CalcRefrence.class);
				startActivity(reference);
			}
		});
		
	    lvItem = (ListView) rootView.findViewById(R.id.listView_items); 
		
		itemArrey = new ArrayList<String>();
		
		// for clearing the list
		itemArrey.clear();
			
		// Each picked name is shown in the nameText view of an inter_item row.
		itemAdapter = new ArrayAdapter<String>(this,R.layout.inter_item,R.id.nameText,itemArrey); 
		lvItem.setAdapter(itemAdapter); 
			
		final ArrayList<String> drugs = new ArrayList<String>();
		MedicalCalcDBAdapter mDbHelperMed = new MedicalCalcDBAdapter(this);
		mDbHelperMed.Open();
		
		Cursor drgcur;
		
		// For fetching all drugs
		drugs.clear();
		// Only the first column of each row is read; the collected names become the autocomplete
		// suggestions.
		drgcur = mDbHelperMed.fetchAllG6PDDrugs();
		
			if(drgcur!=null) {
				drgcur.moveToFirst();
				
				// Walks every row once, from moveToFirst through one moveToNext per iteration.
				for(int i = 0; i < drgcur.getCount(); i++){
					
					drugs.add(drgcur.getString(0));
					drgcur.moveToNext();
				}
			}
			
		drgcur.close();
		mDbHelperMed.close();
			
		Button getResultbtn = (Button) rootView.findViewById(R.id.btnResult);
		getResultbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// With no picks, a toast asks for at least one drug and no lookup or dialog
				// starts.
				if(itemArrey.size() > 0){
					
					// start a new thread to process job
					// Progress dialog while loading
					dialog1 = ProgressDialog.show(G6PD_Deficiency.this, getResources().getString(R.string.PLEASE_WAIT), getResources().getString(R.string.Loading_Results), true);
					
					if(dialog1 == null){
						dialog1 = ProgressDialog.show(G6PD_Deficiency.this, getResources().getString(R.string.PLEASE_WAIT), getResources().getString(R.string.Loading_Results), true);
					}
					
					// The database lookups run off the main thread so the progress dialog can stay
					// on screen.
					Thread thread = new Thread(){
						
						@Override
						public void run(){
							
							try{
								super.run();
								
								MedicalCalcDBAdapter mDbHelperMed2 = new MedicalCalcDBAdapter(G6PD_Deficiency.this);
								mDbHelperMed2.Open();
									
								String definite = "";
								String possible = "";
								
								// Each pick is looked up by name and only the first matching row
								// is read; a column value of "1" adds the name to that heading's
								// list, so one drug can appear under both. Example: A with
								// definite_risk "1" and B with both flags "1" give definite
								// "A<br>B" and possible "B".
								for(int y = 0; y < itemArrey.size(); y++){
									
									Cursor cr = mDbHelperMed2.fetchG6PDByDrugName(itemArrey.get(y).toString());
								  
									if(cr.getCount() != 0){
									  
										cr.moveToFirst();
										
										String defnrisk = cr.getString(cr.getColumnIndex("definite_risk"));
										String possrisk = cr.getString(cr.getColumnIndex("possible_risk"));
										
										if(defnrisk.equals("1")){
											if(definite.equals("")) definite = itemArrey.get(y).toString();
											else definite = definite+ "<br>"+itemArrey.get(y).toString();
										}
										
										if(possrisk.equals("1")){
											if(possible.equals("")) possible = itemArrey.get(y).toString();
											else possible = possible+"<br>"+itemArrey.get(y).toString();
										}
									}
									// Also closes empty cursors, for names with no matching row.
									cr.close();
								}
								
								mDbHelperMed2.close();	
								
								//* For Font size */
								String FontSize = loadSavedPreferences("fntsize");
								// Every branch, including the default, leaves the size at 15 px
								// whatever the saved preference is.
								int fontsize = 15; // default L -> Large
								if(FontSize.equals("S")) fontsize = 15;	
								else if(FontSize.equals("M")) fontsize = 15;
								else if(FontSize.equals("L")) fontsize = 15; 
								else if(FontSize.equals("X")) fontsize = 15; 
								//* End */
								
								String result = "<html><body style='font-size:"+fontsize+"px;'>";
								
								if(!definite.equals("")){
									result = result +"<h4>DEFINITE RISK OF HAEMOLYSIS :</h4>";
									result = result +definite+"<br><br>";
								}
								
								if(!possible.equals("")) {
									
									result = result +"<h4>POSSIBLE RISK OF HAEMOLYSIS :</h4>";
									result = result +possible;
								}
								
								result = result +"</body></html>";
								
								Intent intResult = new Intent(G6PD_Deficiency.this, G6PD_DeficiencyResults.class);
					            // Read back under the same "DrugResult" key by
					            // G6PD_DeficiencyResults.
					            intResult.putExtra("DrugResult",result);
								
					            startActivity(intResult);
							
							}catch(Exception ee){
								System.out.println("EXc="+ee);
							}finally{
								dialog1.dismiss();
								dialog1=null;
							}
						}
					};
					
					thread.start();
				
				} else {
					
					Toast diffiToast = Toast.makeText(G6PD_Deficiency.this, getResources().getString(R.string.Select_at_least_1_drug_for_get_results), Toast.LENGTH_SHORT);
					diffiToast.setGravity(Gravity.CENTER, 0, 0);
					diffiToast.show();
				}
				
			}
		});
		
		// for Auto Complete Text View
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, drugs);
	    final AutoCompleteTextView acTextView = (AutoCompleteTextView) rootView.findViewById(R.id.txtDrugs);
	    // Suggestions appear after the first typed character.
	    acTextView.setThreshold(1);
	    acTextView.setAdapter(adapter);

	    acTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	        	
	        	// A pick is appended only when the list is under the limit and does not already
	        	// hold the name; in all three outcomes the text field is cleared. Example: with 15
	        	// picks a sixteenth pick shows the limit toast and is not added.
	        	if(itemArrey.size() < maxinters){
	        	
		        	if(itemArrey.contains(adapterView.getItemAtPosition(i).toString()) == false){
		        		
		        		itemArrey.add(itemArrey.size(), adapterView.getItemAtPosition(i).toString());
			            acTextView.setText("");
			            
			            ((ArrayAdapter)lvItem.getAdapter()).notifyDataSetChanged();
		        	} else {
		        		
		        		
		        		Toast diffiToast = Toast.makeText(G6PD_Deficiency.this, getResources().getString(R.string.Selected_drug_is_already_added_into_list), Toast.LENGTH_SHORT);
		        		diffiToast.setGravity(Gravity.CENTER, 0, 0);
		        		diffiToast.show();
		        		
		        		acTextView.setText("");
		        	}
	        	} else {
	        		
	        		Toast diffiToast = Toast.makeText(G6PD_Deficiency.this, getResources().getString(R.string.Maximum)+" "+maxinters+getResources().getString(R.string.drugs_will_be_added_into_list), Toast.LENGTH_SHORT);
					diffiToast.setGravity(Gravity.CENTER, 0, 0);
					diffiToast.show();
					
					acTextView.setText("");
	        	}
	        }
	    });
	    
	    acTextView.setOnKeyListener(new View.OnKeyListener() {
	        @Override
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	        	// Enter is consumed for every key event, so typed text can only be added by
	        	// choosing a suggestion.
	        	if (keyCode == KeyEvent.KEYCODE_ENTER) {
	        		return true;}
	        	    return false;}
	    });
	    
	    
	    content = (FrameLayout) findViewById(R.id.content);
	    // Index 0 puts the layout first among content's children, below any views added later.
	    content.addView(rootView,0);
	    		
	}
	
	/**
	 * Returns the saved value for key, or "L" when none is saved.
	 */
	private String loadSavedPreferences(String key)
    {
        SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sp.getString(key, "L");
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // Respond to the action bar's Up/Home button
	    case android.R.id.home:
	    	// Up acts like Back, returning to the previous screen.
	    	super.onBackPressed();
	        break;
	    case R.id.action_share:
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
		    email.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
		    email.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
		    email.setType("text/plain");
			startActivity(Intent.createChooser(email, "Share This"));
			
			break;
		    
	    case R.id.action_about:
			Intent newIntent = new Intent(this, About.class);
		    startActivity(newIntent);
			break;
		case R.id.action_settings:
			Intent settings = new Intent(this, Settings.class);
		    startActivity(settings);
			break;
		case R.id.action_send_feedback:
			Bundle args = new Bundle();
            args.putString("title", "Send Feedback");
            
			Intent feedback = new Intent(this, PostFeedback.class);
			feedback.putExtras(args);
			
		    startActivity(feedback);
			break;
		case R.id.action_rate:
			// The store page opens only when a connected network exists; otherwise a toast is
			// shown.
			if(isNetworkAvailable()){
				Intent rate = new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=com.galdalio"));
			    MainActivity.startLink(this, rate);
			} else {
		  		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Returns false after every case, handled or not.
		return false;
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	public void myClickHandler(View v) {
		// Removes the list item whose view was clicked
		int pos = lvItem.getPositionForView(v);
		itemArrey.remove(pos);
		
		((ArrayAdapter)lvItem.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		Bundle extras = getIntent().getExtras();
		// A "frmsrch" extra equal to "y" hides menuSearch; no extras, or any other value, leaves
		// it as set by the superclass.
		if(extras!=null){
			String FromSearch = extras.getString("frmsrch");
			if(FromSearch!=null && FromSearch.equals("y")){
				menuSearch.setVisible(false);
			}
		}
		
		return true;
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }
}
