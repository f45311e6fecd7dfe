/*
 * Shows a calculator screen that estimates body surface area from a height and a weight, each
 * typed with a unit chosen from a spinner. onCreate styles the action bar, inflates the layout
 * into the inherited content frame and registers listeners, and every text edit and spinner
 * selection then calls calculateFunction. The unit listeners store conversion factors in
 * height_value and weight_value, and the output spinner stores its index. calculateFunction reads
 * these fields to scale the inputs to centimetres and kilograms, apply the formula and print the
 * result. The options menu opens settings, feedback, about, a store rating page or a share
 * chooser.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class BSA_Du_Bois_Method extends MainActivity 
{
	public static final String TAG = "BSA_Du_Bois_Method";
	
	// widget
	RelativeLayout layout_reference;
	
	public static BSA_Du_Bois_Method newInstance()
	{
		BSA_Du_Bois_Method f = new BSA_Du_Bois_Method();
		return f;
	}
    /**
     * Runs the Runnables that drawableCallback is asked to schedule. Built with the no-argument
     * Handler constructor, it binds to the looper of the thread that creates the activity.
     */
    private final Handler handler = new Handler();
	/**
	 * Holds the action bar background that a colour transition fades from. onCreate sets it first
	 * to the starting layer stack, then to the finished one once the transition starts.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the colour of the layer the transition fades from. onCreate replaces it with the
	 * colour parsed for the finished action bar.
	 */
	private int currentColor = 0xFF666666;
	View rootView;

	
	// content
	FrameLayout content;
	Spinner spinner_height,spinner_weight,spinner_bsa;
	Spinner spinner_decimal;
	/**
	 * Index chosen in spinner_bsa. calculateFunction multiplies the result by 10,000 (divides by
	 * 1E-4) for indexes 0, 1 and 3, and leaves it unchanged for indexes 2 and 4.
	 */
	int spinner_bsa_pos = 0;
	/**
	 * Index 0 to 3 picks how many fractional digits the result shows.
	 */
	int spinner_decimal_pos = 0;
	EditText ed_height,ed_weight;
	TextView txt_bsa;
	/**
	 * These hold conversion factors, not measurements: one turns the typed height into
	 * centimetres, the other turns the typed weight into kilograms. Both stay 0 until a unit
	 * spinner reports a selection, and a zero factor makes calculateFunction print zero for any
	 * non-empty input.
	 */
	double height_value = 0;
	double weight_value = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Slide Menu
		super.onCreate(savedInstanceState);
		// Marks item 2 of the drawer list as checked; the drawer callback below passes the same
		// index to menuRun.
		ListView navigationList = (ListView) findViewById(R.id.left_drawer);
	    navigationList.setItemChecked(2, true);
	    int cellbuttonposition = 189;
		// Builds the key by prefixing "C" to the number; onDrawerOpened rebuilds the same key for
		// menuRun.
		String str_buttonnum = "C" + Integer.toString(cellbuttonposition);
		// Mark this calculator's notification menu entry as read
        NotificationsInAppDBAdapter UserDB = new NotificationsInAppDBAdapter(BSA_Du_Bois_Method.this);
        // The update runs between Open and close on a fresh adapter created just for this one
        // write.
        UserDB.Open();
        UserDB.updateNotificationMenuRead(str_buttonnum, "1");
        UserDB.close();
		setBanner("MCI");
			    
		Window window = getWindow();
		// Drawing system bar backgrounds with the translucent status flag cleared is what lets
		// setStatusBarColor take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));			// Status bar color.
		// Builds the starting background: a ColorDrawable of the initial currentColor with
		// actionbar_bottom stacked over it, since a LayerDrawable draws layer 0 first.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
	    Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
	    oldBackground = ld;
	    // currentColor now changes to the finished bar colour, and a second stack is built the
	    // same way with a fresh bottom drawable.
	    currentColor = Color.parseColor("#FF097679");
	    colorDrawable = new ColorDrawable(currentColor);
	    bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
	    getSupportActionBar().setBackgroundDrawable(ld2);
	    // The TransitionDrawable replaces the ld2 background set just above; startTransition(20)
	    // cross-fades from the starting stack to ld2 over 20 milliseconds.
	    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
	        getSupportActionBar().setBackgroundDrawable(td);
	        td.startTransition(20);
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps ld2 as the starting point for any later transition.
        oldBackground = ld2;
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle's only override refreshes the menu entry each time the drawer finishes
		// opening. It reuses position 2 and the same key as the check and database update above.
		mDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.drawer_open,R.string.drawer_close) 
		{
			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) 
			{
				int cellbuttonposition = 189;
				String str_buttonnum = "C" + Integer.toString(cellbuttonposition);
	            menuRun(2,str_buttonnum,true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the up arrow enabled below shows instead of the drawer
		// icon, and tapping it reaches onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Body Surface Area (Du Bois Method)");
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    // The layout is inflated with a null parent and attachToRoot false, so rootView has no
	    // parent until it is added to the content frame at the end of onCreate.
	    LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	    // Inflate the calculator layout
	    rootView = layoutInflater.inflate(R.layout.bsa_du_bois_method, null, false);
	    layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
	    // Tapping the reference row opens CalcRefrence with the calculator title under "calcname"
	    // and an HTML page holding the citation under "reftext".
	    layout_reference.setOnClickListener(new View.OnClickListener() 
	    {
			@Override
			public void onClick(View v) 
			{
	            // The viewport meta tag fixes the page to the device width with zooming disabled;
	            // the rest is a heading and a one-item list.
	            String htmlvalue = "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
	            htmlvalue = htmlvalue + "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
	            htmlvalue = htmlvalue + "<li> Dubois D, Dubois EF. A formula to estimate the approximate surface area if height and weight be known. Arch Intern Med. 1916; 17:863-871. </li>";
	            htmlvalue = htmlvalue + "</ul>";
	            htmlvalue = htmlvalue + "<br />";
	            htmlvalue = htmlvalue + "</body></html>";
	            final Intent txtintent = new Intent(BSA_Du_Bois_Method.this, CalcRefrence.class);	
	            txtintent.putExtra("calcname","Body Surface Area (Du Bois Method)");
		    	txtintent.putExtra("reftext",htmlvalue);
		    	startActivity(txtintent);
			}
		});
        spinner_height = (Spinner)rootView.findViewById(R.id.spinner_height);
        spinner_weight = (Spinner)rootView.findViewById(R.id.spinner_weight);
        spinner_bsa = (Spinner)rootView.findViewById(R.id.spinner_bsa);
        spinner_decimal = (Spinner)rootView.findViewById(R.id.spinner_decimal);
        ed_weight = (EditText)rootView.findViewById(R.id.ed_weight);
        ed_height = (EditText)rootView.findViewById(R.id.ed_height);
        txt_bsa  = (TextView)rootView.findViewById(R.id.txt_bsa);
        // Each array's order must match the index branches in the matching listener or in
        // calculateFunction; inserting or reordering a label shifts every factor after it.
        final String[] data_height = {"cm","ft","in","micm","mm","m","nm","yd"};
        final String[] data_weight = {"gm","kg","lb","mg"};
        final String[] data_bsa = {"cm^2","sqcm","sqm","sqrcm","sqrm"};
        final String[] data_decimal = {"0","1","2","3"};
        ArrayAdapter<String> adapter_height = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data_height);
        spinner_height.setAdapter(adapter_height);
        ArrayAdapter<String> adapter_weight = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data_weight);
        spinner_weight.setAdapter(adapter_weight);
        ArrayAdapter<String> adapter_bsa = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data_bsa);
        spinner_bsa.setAdapter(adapter_bsa);
        ArrayAdapter<String> adapter_decimal = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data_decimal);
        spinner_decimal.setAdapter(adapter_decimal);
        // Defaults the result to two decimals; index 2 selects the "%.2f" format.
        spinner_decimal.setSelection(2);
        // Recalculates on each keystroke in either field, so the result tracks partial input such
        // as "1" on the way to "180".
        ed_height.addTextChangedListener(new TextWatcher() 
	    {
	         public void afterTextChanged(Editable s) 
	         {
	         }
	         public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	         {
	         }
	         public void onTextChanged(CharSequence s, int start, int before, int count) 
	         {
	        	 calculateFunction();
	         }
	    });
        ed_weight.addTextChangedListener(new TextWatcher() 
	    {
	         public void afterTextChanged(Editable s) 
	         {
	         }
	         public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	         {
	         }
	         public void onTextChanged(CharSequence s, int start, int before, int count) 
	         {
	        	 calculateFunction();
	         }
	    });
        // Height unit factors convert to centimetres
        spinner_height.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
            {      
            	// Worked example: 6 typed with ft (index 1) gives 6 × 30.48 = 182.88 centimetres
            	// in calculateFunction.
            	if(pos == 0)
            	{
            		height_value = 1;
            	}
            	else if(pos == 1)
            	{
            		height_value = 30.48;
            	}
            	else if(pos == 2)
            	{
            		height_value = 2.54;
            	}
            	else if(pos == 3)
            	{
            		height_value = 1E-4;
            	}
            	else if(pos == 4)
            	{
            		height_value = 0.1;
            	}
            	else if(pos == 5)
            	{
            		height_value = 100;
            	}
            	else if(pos == 6)
            	{
            		height_value = 1 * Math.pow(10, -7);
            	}
            	else if(pos == 7)
            	{
            		height_value = 91.44;
            	}            	
            	calculateFunction();
            }
            public void onNothingSelected(AdapterView<?> parent) 
            {
            }
        });
        // Weight unit factors convert to kilograms
        spinner_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
            {      
            	// Worked example: 165 typed with lb (index 2) gives 165 × 0.45359237 ≈ 74.84
            	// kilograms.
            	if(pos == 0)
            	{
            		weight_value = 1E-3;
            	}
            	else if(pos == 1)
            	{
            		weight_value = 1;
            	}
            	else if(pos == 2)
            	{
            		weight_value = 0.45359237;
            	}
            	else if(pos == 3)
            	{
            		weight_value = 1 * Math.pow(10, -6);
            	}            	
            	calculateFunction();
            }
            public void onNothingSelected(AdapterView<?> parent) 
            {
            }
        });
        spinner_bsa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
            {      
            	// Stored before recalculating because calculateFunction reads this field, not the
            	// spinner, to pick the output scaling.
            	spinner_bsa_pos = pos;
            	calculateFunction();
            }
            public void onNothingSelected(AdapterView<?> parent) 
            {
            }
        });
        spinner_decimal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
            {      
            	spinner_decimal_pos = pos;
            	calculateFunction();
            }
            public void onNothingSelected(AdapterView<?> parent) 
            {
            }
        });
		// Adding at index 0 makes the inflated layout the first child of the content frame, so it
		// is drawn beneath any other children.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
	}
	
	private void calculateFunction()
	{
        // If either field is empty, "0" is shown without parsing anything. The length check and
        // the parse below both use the value fullstop returns for each field.
        if((fullstop(ed_height).length() == 0)||(fullstop(ed_weight).length() == 0))
        {
        	txt_bsa.setText("0");
        }
        else
        {
        	// Multiplying by the unit factor gives centimetres and kilograms, the units the Du
        	// Bois constant expects. Double.parseDouble requires the text to be a parsable number.
        	double double_height = height_value * Double.parseDouble(fullstop(ed_height).toString());
        	double double_weight = weight_value * Double.parseDouble(fullstop(ed_weight).toString());
        	// Precision follows the position currently selected in the decimal spinner.
        	spinner_decimal_pos = spinner_decimal.getSelectedItemPosition();
        	Log.d("spinner_bsa_pos",String.valueOf(spinner_bsa_pos));
        	// Calculation(spinner_bsa_pos 0-based)
        	if(spinner_bsa_pos == 0)
        	{
        		// Du Bois: 0.007184 × H^0.725 × W^0.425 gives square metres, and dividing by 1E-4
        		// multiplies that by 10,000. Worked example: 180 cm and 75 kg give 180^0.725 ≈
        		// 43.16 and 75^0.425 ≈ 6.265, so about 1.943, shown here as about 19,400.
        		double value = ((0.007184 * Math.pow(double_height, 0.725))*Math.pow(double_weight, 0.425))/1E-4;
    	        // Each branch picks a pattern with 0 to 3 fractional digits. String.format rounds
    	        // half-up, so 1.9426 shows as 1.94 at two decimals.
    	        if(spinner_decimal_pos == 0)
    	        {
    	        	txt_bsa.setText(String.format("%.0f", value));
    	        }
    	        else if(spinner_decimal_pos == 1)
    	        {
    	        	txt_bsa.setText(String.format("%.1f", value));
    	        }
    	        else if(spinner_decimal_pos == 2)
    	        {
    	        	txt_bsa.setText(String.format("%.2f", value));
    	        }
    	        else if(spinner_decimal_pos == 3)
    	        {
    	        	txt_bsa.setText(String.format("%.3f", value));
    	        }
        	}
        	else if(spinner_bsa_pos == 1)
        	{
        		double value = ((0.007184 * Math.pow(double_height, 0.725))*Math.pow(double_weight, 0.425))/1E-4;
    	        if(spinner_decimal_pos == 0)
    	        {
    	        	txt_bsa.setText(String.format("%.0f", value));
    	        }
    	        else if(spinner_decimal_pos == 1)
    	        {
    	        	txt_bsa.setText(String.format("%.1f", value));
    	        }
    	        else if(spinner_decimal_pos == 2)
    	        {
    	        	txt_bsa.setText(String.format("%.2f", value));
    	        }
    	        else if(spinner_decimal_pos == 3)
    	        {
    	        	txt_bsa.setText(String.format("%.3f", value));
    	        }
        	}
        	else if(spinner_bsa_pos == 2)
        	{
        		// Divisor 1 leaves square metres: the 180 cm and 75 kg example shows 1.94 at two
        		// decimals.
        		double value = ((0.007184 * Math.pow(double_height, 0.725))*Math.pow(double_weight, 0.425))/1;
    	        if(spinner_decimal_pos == 0)
    	        {
    	        	txt_bsa.setText(String.format("%.0f", value));
    	        }
    	        else if(spinner_decimal_pos == 1)
    	        {
    	        	txt_bsa.setText(String.format("%.1f", value));
    	        }
    	        else if(spinner_decimal_pos == 2)
    	        {
    	        	txt_bsa.setText(String.format("%.2f", value));
    	        }
    	        else if(spinner_decimal_pos == 3)
    	        {
    	        	txt_bsa.setText(String.format("%.3f", value));
    	        }
        	}
        	else if(spinner_bsa_pos == 3)
        	{
        		// Same 10,000 scaling as index 0.
        		double value = ((0.007184 * Math.pow(double_height, 0.725))*Math.pow(double_weight, 0.425))/1E-4;
    	        if(spinner_decimal_pos == 0)
    	        {
    	        	txt_bsa.setText(String.format("%.0f", value));
    	        }
    	        else if(spinner_decimal_pos == 1)
    	        {
    	        	txt_bsa.setText(String.format("%.1f", value));
    	        }
    	        else if(spinner_decimal_pos == 2)
    	        {
    	        	txt_bsa.setText(String.format("%.2f", value));
    	        }
    	        else if(spinner_decimal_pos == 3)
    	        {
    	        	txt_bsa.setText(String.format("%.3f", value));
    	        }
        	}
        	else if(spinner_bsa_pos == 4)
        	{
        		// Same unscaled result as index 2.
        		double value = ((0.007184 * Math.pow(double_height, 0.725))*Math.pow(double_weight, 0.425))/1;
    	        if(spinner_decimal_pos == 0)
    	        {
    	        	txt_bsa.setText(String.format("%.0f", value));
    	        }
    	        else if(spinner_decimal_pos == 1)
    	        {
    	        	txt_bsa.setText(String.format("%.1f", value));
    	        }
    	        else if(spinner_decimal_pos == 2)
    	        {
    	        	txt_bsa.setText(String.format("%.2f", value));
    	        }
    	        else if(spinner_decimal_pos == 3)
    	        {
    	        	txt_bsa.setText(String.format("%.3f", value));
    	        }
        	}
        }
        
	}
	
		
	@Override
	public void onBackPressed()
	{
		// Defers entirely to the inherited back handling; the up arrow in onOptionsItemSelected
		// calls the same superclass method.
		super.onBackPressed();			
		return;
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	// Each case starts its own screen or action; an id with no case skips the switch and
    	// reaches the final return with nothing done.
    	int menu_id = item.getItemId();
    	switch(menu_id)
    	{
    		case R.id.action_settings:
    		{
    			// Load Settings
    			Intent launchMenu = new Intent(this, Settings.class);
    		    startActivity(launchMenu);
    			break;
    		}
    		case R.id.action_send_feedback:
    		{
    			// Load feedback screen
				Bundle menudata = new Bundle();
				menudata.putString("title", "Send Feedback");
				Intent launchMenu = new Intent(this, PostFeedback.class);
				launchMenu.putExtras(menudata); 
				startActivity(launchMenu);
    			break;
    		}
    		case R.id.action_about:
    		{
    			// Load About screen
    			Intent launchMenu = new Intent(this, About.class);
    		    startActivity(launchMenu);
    			break;
    		}
    		case R.id.action_rate:
    		{
    			// The store page opens only when a connected network is reported; otherwise a
    			// short toast tells the user nothing was opened.
    			if(isNetworkAvailable())
    			{
        			// The market URI carries the package id and goes through
        			// MainActivity.startLink instead of a direct startActivity.
        			Intent launchMenu = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
        		    MainActivity.startLink(BSA_Du_Bois_Method.this, launchMenu);    				
    			}
    			else
        		{
	    	        Toast.makeText(BSA_Du_Bois_Method.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
    			}
    			break;
    		}
    		case R.id.action_share:
    		{
				// ACTION_SEND with a text/plain type, wrapped in a chooser, lets the user pick any
				// app that accepts shared text; the subject and body come from string resources.
				Intent i = new Intent(android.content.Intent.ACTION_SEND); 
				i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				i.setType("text/plain"); 
				startActivity(Intent.createChooser(i, "Share This"));
    			break;
    		}
    		case android.R.id.home:
            {
    			// The up arrow acts as the back key, closing this screen through the inherited
    			// handler.
    			super.onBackPressed();			
    			break;
            }
    	}
    	return false;
    }
    
    private boolean isNetworkAvailable() 
    {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. It does not check that the network
        // actually reaches the internet.
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
    	super.onCreateOptionsMenu(menu);
	    // Hide search when arriving from search Screen
		Bundle b = getIntent().getExtras();
	    if(b != null)
	    {
	        String str_frmsrch = b.getString("frmsrch");
	        if(str_frmsrch != null)
	        {
	        	if(str_frmsrch.equals("y"))
	        	{
	        		menuSearch.setVisible(false);
	        	}
	        }
	    }
		// Returning true lets the menu be displayed.
		return true;
	}
	/**
	 * Forwards a drawable's redraw request by setting that drawable again as the action bar
	 * background. Its scheduled frames go through handler, whose postAtTime takes the uptime-based
	 * when value, and unscheduling removes the pending Runnable.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() 
	{
		public void invalidateDrawable(Drawable who) 
		{
			getSupportActionBar().setBackgroundDrawable(who);
		}
		public void scheduleDrawable(Drawable who, Runnable what, long when) 
		{
			handler.postAtTime(what, when);
		}
		public void unscheduleDrawable(Drawable who, Runnable what) 
		{
			handler.removeCallbacks(what);
		}
	};
}
