/*
 * Shows a reference-value lookup screen inside the content frame of the inherited MainActivity
 * layout. Users choose a component and an age group from two spinners. The component choice loads
 * a database row into a cursor, and the age choice picks the column to read from that row.
 * Calculate checks that neither spinner still shows its placeholder, then shows the trimmed value
 * from that column. The action bar, status bar, drawer toggle and options menu are set up around
 * this.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import java.util.Arrays;
import java.util.List;

public class Reference_RValue extends MainActivity {
public static final String TAG = "Reference_RValue";
	
	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs the activity;
	 * the drawable callback schedules and cancels runnables on it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background currently shown so it can serve as the first layer of a
	 * TransitionDrawable.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the old background layer and is replaced in onCreate by the parsed
	 * action bar color.
	 */
	private int currentColor = 0xFF666666;
	
    FrameLayout content;
    public static Reference_RValue newInstance(){
    	Reference_RValue ref = new Reference_RValue();
		return ref;
	}
    RelativeLayout layout_reference;
    Spinner atrpt,commnt;
    TextView result;
    String attribute,newattribute;
    Button calculate,reset;
    TextView rrv_result,rrv_result_text;
    /**
     * Row of reference values for the selected component, kept open between the spinner listener
     * that fills it and the Calculate handler that reads it.
     */
    Cursor comonent;
    CDL_Medical_Adapter csf_adapter;
    View rootView ;
    /**
     * Lets an animated drawable drive the action bar background: each invalidation re-sets it as
     * the background, and its frame runnables run on the handler.
     */
    private Callback drawableCallback = new Callback() {
	    
	      @Override
	      public void invalidateDrawable(Drawable who) {
	    	  getSupportActionBar().setBackgroundDrawable(who);
	      }
	      
	      @Override
	      public void scheduleDrawable(Drawable who, Runnable what, long when) {
	              // The when argument is an uptime in milliseconds, which matches what
	              // Handler.postAtTime expects.
	              handler.postAtTime(what, when);
	      }
	      
	      @Override
	      public void unscheduleDrawable(Drawable who, Runnable what) {
	        handler.removeCallbacks(what);
	      }
    };
	  
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
             
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.rrv_header)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   
        ListView listView = (ListView) findViewById(R.id.left_drawer);
        listView.setItemChecked(3,true);
        
        DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		// Opening the drawer runs the inherited menuRun with this screen's arguments.
		mDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout, R.string.drawer_open, R.string.drawer_close){
			/** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
            	
            	menuRun(3, "C95", true);
            }
		};
	
		drawerLayout.setDrawerListener(mDrawerToggle);
        
        // With the drawer indicator off, the home button shows the up arrow from
        // setDisplayHomeAsUpEnabled instead of the drawer icon.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 

        
        LayoutInflater inflater = (LayoutInflater)  this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, so it can be added to the content frame below.
        rootView = inflater.inflate(R.layout.reference_rvalue, null,false);
		this.layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
		this.layout_reference.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start the reference screen
				Intent intent = new Intent(Reference_RValue.this,
						CalcRefrence.class);
				startActivity(intent);
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the inflated view first among the frame's children, so any existing
		// children draw on top of it.
		content.addView(rootView, 0);
		
		
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucent status cleared, for
		// setStatusBarColor to take effect.
		Window window = getWindow();

	// clear FLAG_TRANSLUCENT_STATUS flag:
	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

	// finally change the color
	window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
	
	ColorDrawable cd = new ColorDrawable(currentColor);
	Drawable cd1 =  getResources().getDrawable(R.drawable.actionbar_bottom);
	// The old layer is the grey ColorDrawable under the actionbar_bottom drawable; the new layer
	// below stacks the same drawable over the new color.
	oldBackground = new LayerDrawable(new Drawable[] {cd,cd1});
	currentColor =Color.parseColor("#FF097679");
	ColorDrawable newBackground = new ColorDrawable(currentColor);
	Drawable newBackground1 = getResources().getDrawable(R.drawable.actionbar_bottom);
	LayerDrawable ld = new LayerDrawable(new Drawable[] {newBackground,newBackground1});
	getSupportActionBar().setBackgroundDrawable(ld);
	TransitionDrawable dd = new TransitionDrawable(new Drawable[] {oldBackground, ld});
	getSupportActionBar().setBackgroundDrawable(dd);
	// The cross-fade from the old layers to the new ones lasts 20 milliseconds.
	dd.startTransition(20);
	getSupportActionBar().setDisplayShowTitleEnabled(true);

	getSupportActionBar().setDisplayShowTitleEnabled(true);
	// The new layers become the starting point for any later transition.
	oldBackground = ld;
	
	this.setBanner("C78I");
		
		
        
        atrpt=(Spinner) rootView.findViewById(R.id.rrv_atribt);
        commnt=(Spinner) rootView.findViewById(R.id.rrv_comt);
        calculate=(Button) rootView.findViewById(R.id.calculate);
        reset=(Button) rootView.findViewById(R.id.reset);
        rrv_result=(TextView) rootView.findViewById(R.id.rrv_result);
        rrv_result_text=(TextView) rootView.findViewById(R.id.rrv_result_text);
        
		//creating database instance
    	CDL_Medical_Manager wpm = new CDL_Medical_Manager(this);
    	// Any exception while creating the database is printed and rethrown as an Error, which
    	// stops onCreate.
    	try {
			
			wpm.createDataBase();
		
    	} catch (Exception ioe) {
			
			ioe.printStackTrace();
			throw new Error(" Unable to create the database");
		}
		wpm.close();
		
		CDL_Medical_Adapter wpadapter = new CDL_Medical_Adapter(this);
		wpadapter.Open();
		Cursor scf=wpadapter.fetchallcsfdetails();
		List<String> cmtlist = new ArrayList<String>();
		
		// Moves to the first row and then reads getCount rows, advancing once per row, so an empty
		// cursor adds nothing.
		scf.moveToFirst();
		for(int i=0;i<scf.getCount();i++)
		{
		
		cmtlist.add(scf.getString(scf.getColumnIndex("comonent")));
		scf.moveToNext();	
		}
	    
	    
		scf.close();
		wpadapter.Close();
		String[] components = new String[] {"--Select Component--" ,"Color","Red Blood Cells (/mcL)" ,"White Blood Cells (/mcL)","Polymorphonuclear Calls (/mcL)","Lymphocytes (/mcL)","Monocytes (/mcL)","Protein (mg/dl), Mean \u00b1 Sd (95th percentile)","Glocose (mg/dl)","Csf Glocose/ Blood Glocose ","Lactate (mmol/L)","Opening Pressure (mm h2o) In Lateral Recumbent","Csf Volume (mL)","Fluctuation With Respiration"};
		// Sorting keeps the placeholder first because '-' sorts before digits and letters, so
		// position 0 stays "--Select Component--"; reset relies on this.
		Arrays.sort(components);
		
		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<String> type = new ArrayAdapter<String>(this,	android.R.layout.simple_spinner_item, components);
		
		// Specify the layout to use when the list of choices appears
		type.setDropDownViewResource(android.R.layout.simple_list_item_checked);

		// Apply the adapter to the spinner
		commnt.setAdapter(type);
		
		// Each selection hides the previous result and reloads the cursor for the chosen component
		// name.
		commnt.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				parent.getItemAtPosition(position);
				
				rrv_result.setVisibility(View.GONE);
				rrv_result_text.setVisibility(View.GONE);
				
				// The previous cursor and its adapter are closed before new ones are opened, so
				// only one pair is held at a time.
				if (comonent != null) { comonent.close(); csf_adapter.Close(); }
				csf_adapter = new CDL_Medical_Adapter(
						Reference_RValue.this);
				csf_adapter.Open();
				comonent = csf_adapter.fetchallcomonentdetails(String.valueOf(parent.getItemAtPosition(position)));
				// Leaves the cursor on the first matching row, which Calculate reads without
				// moving it.
				comonent.moveToFirst();
				
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		
		String[] ags = new String[] {"--Select Age--", "Preterm Newborn" ,"Full Term 1-7 Days","Full Term 8-30 Days","Months 1-3","4 Months 16 Years","Adult"};
		// As with components, "--Select Age--" sorts before "4 Months 16 Years" because '-'
		// precedes '4', so the placeholder stays at position 0.
		Arrays.sort(ags);

		// Create an ArrayAdapter using the string array and a default spinner layout
		ArrayAdapter<String> agadapter = new ArrayAdapter<String>(this,
		android.R.layout.simple_spinner_item, ags);
		// Specify the layout to use when the list of choices appears
		agadapter.setDropDownViewResource(android.R.layout.simple_list_item_checked);
		// Apply the adapter to the spinner
		atrpt.setAdapter(agadapter);		
		
		atrpt.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				Log.d("nhgjgh",String.valueOf(parent.getItemAtPosition(position)));
				Log.d("position",String.valueOf(position));
				parent.getItemAtPosition(position);
				rrv_result.setVisibility(View.GONE);
				rrv_result_text.setVisibility(View.GONE);
				
				// Maps the shown label to a column name, e.g. "Months 1-3" becomes "months_1_3".
				// Any other label, including the placeholder, leaves newattribute as it was.
				attribute=String.valueOf(parent.getItemAtPosition(position));
				
				if(attribute.equals("Preterm Newborn"))
				{
				newattribute="preterm_newborn";
				}
				if(attribute.equals("Full Term 1-7 Days"))
				{
				newattribute="full_term_1_7_days";
				}
				if(attribute.equals("Full Term 8-30 Days"))
				{
					newattribute="full_term_8_30_days";
				}
				if(attribute.equals("Months 1-3"))
				{
					newattribute="months_1_3";
				}
				if(attribute.equals("4 Months 16 Years"))
				{
					newattribute="months_4_years_16";
				}
				if(attribute.equals("Adult"))
				{
					newattribute="adult";
				}
				
				// Finds the same view as rrv_result; Calculate writes into it through this
				// reference.
				result =(TextView) rootView.findViewById(R.id.rrv_result);

				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		
		calculate.setOnClickListener(new OnClickListener(){
		public void onClick(View v) {
			

			// Component is checked before age, so with both unset only the component prompt
			// appears.
			if(commnt.getSelectedItem().toString().equals("--Select Component--"))
			{
			Toast.makeText(Reference_RValue.this, getResources().getString(R.string.Please_Select_Component), Toast.LENGTH_SHORT).show();
			}
			else if(atrpt.getSelectedItem().toString().equals("--Select Age--"))
			{
			Toast.makeText(Reference_RValue.this, getResources().getString(R.string.Please_Select_Age), Toast.LENGTH_SHORT).show();
			}
			else
			{
			rrv_result.setVisibility(View.VISIBLE);
			rrv_result_text.setVisibility(View.VISIBLE);
			// Reads the column named by the age mapping from the cursor's current row; surrounding
			// whitespace is trimmed before display.
			String r=comonent.getString(comonent.getColumnIndex(newattribute)).trim();
			result.setText(r);
			}
			
		}
			});
		
		reset.setOnClickListener(new OnClickListener(){
		public void onClick(View v) {
			// Selecting position 0 puts both spinners back on their placeholders, which also fires
			// their listeners.
			commnt.setSelection(0);
			atrpt.setSelection(0);
			rrv_result.setVisibility(View.GONE); 
			rrv_result_text.setVisibility(View.GONE);
			
		}
			});
        
          
        
        
    }
    
    /**
     * Menu Option Starts here
     */
    public boolean onCreateOptionsMenu(Menu menu) {
		// The inherited method builds the menu before the search item is adjusted.
		super.onCreateOptionsMenu(menu);
		
		// When the screen was opened with extra "frmsrch" set to "y", the inherited search item is
		// hidden.
		Bundle i = getIntent().getExtras();
		if(i!=null) {
		String str=i.getString("frmsrch");
		if(str!=null && str.equals("y")) {
			menuSearch.setVisible(false);
		}
		}
		
	    return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Every case, handled or not, falls through to return false.
	    switch (item.getItemId()) {

	    //Back arrow on Action Bar
	    case android.R.id.home: {
	    	// Home goes back through the superclass's back handling.
	    	super.onBackPressed();
	        break;
	    }

	    //Share via Menu Option
	    case R.id.action_share: {
	    	Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    	sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
	    	sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text)); 
	    	sendIntent.setType("text/plain");
	    	startActivity(Intent.createChooser(sendIntent,"Share This"));
	        break;
	    }

	    //About and Settings Menu Options
	    case R.id.action_about: {
	    	Intent i=new Intent(Reference_RValue.this,About.class);
	    	startActivity(i);
	        break;
	    }
	    case R.id.action_settings: {
	    	Intent i=new Intent(Reference_RValue.this,Settings.class);
	    	startActivity(i);
	        break;
	    }
	    
	  //Send Feedback menu option
	    case R.id.action_send_feedback: {
	    	// The title is passed to PostFeedback in a Bundle under the key "title".
	    	Bundle b=new Bundle();
			b.putString("title", "Send Feedback");
			Intent i=new Intent(this,PostFeedback.class);
			i.putExtras(b);
			startActivity(i);
			break;
	    }
	    
	  //Rate us menu option
	    case R.id.action_rate: {
	    	// The store link opens only when the network check succeeds; otherwise a short toast
	    	// is shown.
	    	if(isNetworkAvailable()){
			MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));}else{
				Toast.makeText(this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
	        break;
	   }
	    }
	    return false;
	}
    
    /*Check for internet connectivity*/
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when no default network exists, so null is checked
	    // first.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
    

}
