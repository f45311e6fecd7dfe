/*
 * Converts a weight typed by the user between grams, pounds and kilograms on a screen built inside
 * the parent activity's content frame. onCreate wires the drawer, the action bar, the status bar
 * and the inflated form, and then adds the form to the frame. The Calculate button and
 * Calculate_Weight take the same path: they parse the text returned by fullstop, check the range,
 * branch on the checked radio button, and write two rounded results. Choosing a radio button
 * reruns the calculation at once. The options menu starts sharing, about, settings, feedback and
 * rating screens.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

public class WeightConversion extends MainActivity {

    public static final String TAG ="WeightConversion";

    /**
     * View handles taken from rootView in onCreate. Listeners and Calculate_Weight read them, so
     * the lookups must come before any click can arrive.
     */
    EditText txt_query;
	TextView tempresult1,tempresult2;
	RadioButton radioPound, radioKg,radioGram;
    FrameLayout content;
    RelativeLayout layout_reference;
    View rootView;
    private Spinner spinner1;
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background most recently applied. It is the starting layer of the
     * colour transition in onCreate and is then replaced by the new layer.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    // Redirects drawable invalidation and scheduling to the action bar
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

	public static WeightConversion newInstance() {

		
		WeightConversion fragment = new WeightConversion();
		return fragment;
	}

	@Override
	public void onCreate( Bundle savedInstanceState) {
		// Runs the parent's setup first, because left_drawer, drawer_layout and content are looked
		// up from views that this class never inflates.
		super.onCreate(savedInstanceState);
		((ListView)findViewById(R.id.left_drawer)).setItemChecked(3,true);
		
		// Opens the adapter, marks the "C10" entry with "1" and closes it again. Open must come
		// before the update call.
		NotificationsInAppDBAdapter db=new NotificationsInAppDBAdapter(WeightConversion.this);
		db.Open();
		db.updateNotificationMenuRead("C10", "1");	
		db.close();
        DrawerLayout mDrawerLayout;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with this screen's position and code. Because the
        // indicator is disabled and home-as-up is enabled, the home button goes to
        // onOptionsItemSelected and acts as back.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close){
        	 @Override
        	 public void onDrawerOpened(View drawerView) {
        		menuRun(3,"C10",true);
               }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle("Weight Conversion");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so the layout params are not applied yet; the view is attached
		// to the content frame only at the end of onCreate.
		rootView = inflater.inflate(R.layout.weightconversion, null,false);
        layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(WeightConversion.this,CalcRefrence.class);
                startActivity(intent);
            }
        });

        Window window = getWindow();
        // The status bar colour takes effect only when the window draws system bar backgrounds and
        // translucent status is off, so both flags are set before setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
    	  
		// The old and new backgrounds each stack a solid colour under the actionbar_bottom
		// drawable. The TransitionDrawable then cross-fades from the old one to the new one over
		// 20 ms.
		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		
		currentColor = Color.parseColor("#FF097679");

		Drawable newDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { newDrawable, bottomDrawable });
		
					
		getSupportActionBar().setBackgroundDrawable(ld);
		
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

		getSupportActionBar().setBackgroundDrawable(td);
		
					
		td.startTransition(20);

			
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new layer so that any later transition starts from the colour now shown.
		oldBackground = ld;
		
		setBanner("MCI");
		
		txt_query=(EditText)rootView.findViewById(R.id.txt_query);
        tempresult1 = (TextView)rootView.findViewById(R.id.tempresult1);
        tempresult2 = (TextView)rootView.findViewById(R.id.tempresult2);
        radioPound = (RadioButton) rootView.findViewById(R.id.radioPound);
        radioKg = (RadioButton)rootView.findViewById(R.id.radioKg);
        radioGram = (RadioButton)rootView.findViewById(R.id.radiogram);

        spinner1 = (Spinner)rootView.findViewById(R.id.spinner1);
        // The spinner lists "kg" first, so selection 0, as set by reset, is "kg".
        List<String> list = new ArrayList<String>();
        list.add("kg");
        list.add("Pound");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);        

        Button btncalctemp = (Button)rootView.findViewById(R.id.btncalctemp);
        Button btnreset=(Button)rootView.findViewById(R.id.btnreset);
		// Reset empties the input and both results, selects the first spinner entry and makes kg
		// the only checked unit, matching the starting state.
		btnreset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txt_query.setText("");
				spinner1.setSelection(0);
				tempresult1.setText("");
				tempresult2.setText("");	
				radioKg.setChecked(true);
				radioPound.setChecked(false);
				radioGram.setChecked(false);
			}
		});
		// Each unit radio button reruns Calculate_Weight as soon as it is clicked, so the shown
		// results follow the new unit without pressing Calculate.
		radioKg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calculate_Weight();				
			}
		});
		radioPound.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Calculate_Weight();				
			}
		});
		radioGram.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Calculate_Weight();				
			}
		});
        btncalctemp.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {   	            
    			               
    			            	
		    	// Empty input shows "Please Enter Weight Value." Input outside 0.1 to 9999.9999
		    	// shows the range toast; for example, 0.05 fails the lower bound.
		    	if ( !fullstop(txt_query).matches(""))
		    	{    	    		
		    		if((Double.parseDouble(fullstop(txt_query)) >= 0.1) && (Double.parseDouble(fullstop(txt_query)) <= 9999.9999))
		    		{
		    			
		    			
		    			double DTemp = Double.parseDouble(fullstop(txt_query));
		    			double FTemp;	
		    			// Only the first checked unit among gram, pound and kg is converted. Each
		    			// branch hides the keyboard and fills both result lines. For example, 500
		    			// gram gives 1.1023 pound and 0.5 kg.
		    			if(radioGram.isChecked())
		    			{
		    				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    			    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
		    				FTemp = DTemp / 453.592;
		    				tempresult1.setText(fullstop(txt_query)+" gram"+" = "+String.valueOf(roundnum(FTemp, 4))+" pound" +"." );
		    				FTemp = DTemp / 1000;
		    				tempresult2.setText(fullstop(txt_query)+" gram"+" = "+String.valueOf(roundnum(FTemp, 4))+" kg" +"." );
		    				
		    			}
		    			else if(radioPound.isChecked())
		    			{
		    				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    			    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
		    				// Worked example: 2 pound gives 2 × 453.592 = 907.184 gram and 2 /
		    				// 2.20462 ≈ 0.90719, which rounds to 0.9072 kg.
		    				FTemp = DTemp * 453.592;
		    				tempresult1.setText(fullstop(txt_query)+" pound"+" = "+String.valueOf(roundnum(FTemp, 4))+" gram" +"." );
		    				FTemp = DTemp / 2.20462;
		    				tempresult2.setText(fullstop(txt_query)+" pound"+" = "+String.valueOf(roundnum(FTemp, 4))+" kg" +"." );
		    				
		    			}
		    			else if(radioKg.isChecked()){
		    				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    			    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
		    				// Worked example: 1.5 kg gives 1500.0 gram and 1.5 × 2.20462 =
		    				// 3.30693, which rounds to 3.3069 pound.
		    				FTemp = DTemp * 1000;
		    				tempresult1.setText(fullstop(txt_query)+" kg"+" = "+String.valueOf(roundnum(FTemp, 4))+" gram" +"." );
		    				FTemp = DTemp * 2.20462;
		    				tempresult2.setText(fullstop(txt_query)+" kg"+" = "+String.valueOf(roundnum(FTemp, 4))+" pound" +"." );
		    				
		    			}
		    	    	
		    		}
		    		else
		    		{
		    			Toast toast = Toast.makeText(WeightConversion.this,"Enter Valid Value maximum Upto 9999.9999", Toast.LENGTH_SHORT);
		    			toast.setGravity(Gravity.CENTER, 0, 0);
		    			toast.show();
		    			
		    		}				
		    	}
		    	else
		    	{
		    		Toast toast = Toast.makeText(WeightConversion.this,"Please Enter Weight Value.", Toast.LENGTH_SHORT);
	    			toast.setGravity(Gravity.CENTER, 0, 0);
	    			toast.show();
		    		
		    	}
               
		}});
        
        // The form is added at index 0, behind any children the content frame already has, and
        // only after every listener is set.
        content = (FrameLayout)findViewById(R.id.content);
        content.addView(rootView,0);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The parent's menu setup runs first; after it, the search item is hidden when the
		// launching intent carries "frmsrch" equal to "y". Returning true keeps the menu shown.
		super.onCreateOptionsMenu(menu);
		Bundle e = getIntent().getExtras();
    	if(e!=null)
        {
        	String str = e.getString("frmsrch");
              if (str!=null)
            	  if (str.equals("y"))
            	  {
            		  menuSearch.setVisible(false);
            	  }
        }
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int itemId = item.getItemId();
		// Home goes back, the other matched items start their screens, and the method returns
		// false in every case, even for handled items.
		if (itemId == android.R.id.home) {
				super.onBackPressed();
		} else if (itemId == R.id.action_share) {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
		} else if (itemId == R.id.action_about) {
			Intent aboutintent = new Intent(this,About.class);
			startActivity(aboutintent);
		} else if (itemId == R.id.action_settings) {
			Intent settingsintent = new Intent(this,Settings.class);
			startActivity(settingsintent);
		} else if (itemId == R.id.action_send_feedback) {
			Bundle b = new Bundle();	
			b.putString("title", "Send Feedback");
			Intent feedbackintent = new Intent(this,PostFeedback.class);
			feedbackintent.putExtras(b);
			startActivity(feedbackintent);
		} else if (itemId == R.id.action_rate) {
			// The store link is opened only when isNetworkAvailable reports a connection; without
			// one, a short toast is shown and no activity starts.
			if (isNetworkAvailable())
            {
        		Intent ratenow = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
        		MainActivity.startLink(this, ratenow); 
            }
			else
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	@Override
	public void onBackPressed()
	{		 
			// Only delegates to the parent, so back behaves the same here as in the parent
			// activity.
			super.onBackPressed();
	}
	/**
	 * Rounds to the given number of decimals by scaling by 10^places, rounding to a long with
	 * Math.round (halves go up), and dividing back. Example: 3.30693 with 4 places becomes
	 * 33069.3, rounds to 33069, and returns 3.3069. Results here stay far below the long limit
	 * after scaling.
	 */
	public double roundnum(double value, int places) {
	    double factor = Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}
	/**
	 * Repeats the Calculate button's conversion for the radio clicks. When the input is empty or
	 * out of range, it leaves the results unchanged and shows no toast, unlike the button.
	 */
	private void Calculate_Weight()
    {
		double DTemp;
		double FTemp;
    	if ( !fullstop(txt_query).matches(""))
    	{    	    		
    		// Accepts values from 0.1 to 9999.9999 inclusive. The bounds are compared against the
    		// double parse, as is the conversion itself below.
    		if((Double.parseDouble(fullstop(txt_query)) >= 0.1) && (Double.parseDouble(fullstop(txt_query)) <= 9999.9999))
    		{
    			
    			
    			DTemp = Double.parseDouble(fullstop(txt_query));
    			// Uses the same branch order and factors as the button handler, so a unit gives
    			// the same two lines whichever control triggered the calculation.
    			if(radioGram.isChecked())
    			{
    				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    			    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
    				FTemp = DTemp / 453.592;                    	                    	                    	
    				tempresult1.setText(fullstop(txt_query)+" gram"+" = "+String.valueOf(roundnum(FTemp, 4))+" pound" +"." );
    				FTemp = DTemp / 1000;
    				tempresult2.setText(fullstop(txt_query)+" gram"+" = "+String.valueOf(roundnum(FTemp, 4))+" kg" +"." );
    				
    			}
    			else if(radioPound.isChecked())
    			{
    				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    			    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
    				FTemp = DTemp * 453.592;                    	               	                    	
    				tempresult1.setText(fullstop(txt_query)+" pound"+" = "+String.valueOf(roundnum(FTemp, 4))+" gram" +"." );
    				FTemp = DTemp / 2.20462;                    	                    	                    	
    				tempresult2.setText(fullstop(txt_query)+" pound"+" = "+String.valueOf(roundnum(FTemp, 4))+" kg" +"." );                    	                    	    				
    				
    			}
    			else if(radioKg.isChecked()){
    				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    			    imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
    				FTemp = DTemp * 1000;
    				tempresult1.setText(fullstop(txt_query)+" kg"+" = "+String.valueOf(roundnum(FTemp, 4))+" gram" +"." );
    				FTemp = DTemp * 2.20462;
    				tempresult2.setText(fullstop(txt_query)+" kg"+" = "+String.valueOf(roundnum(FTemp, 4))+" pound" +"." );
    				
    			}
				
    		}    		
    	}
		
    }
}
