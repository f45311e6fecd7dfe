/*
 * Runs a calculator screen that takes an hour (0 to 24) and a plasma concentration (0 to 210),
 * plots that entry as one point over curves loaded from the nomogram database, and labels it
 * against the low and high limits stored for that hour. onCreate puts the layout into the
 * inherited content frame, recolors the status and action bars, makes sure the database exists,
 * and wires the calculate and reset buttons. Calculate checks both fields, swaps the input layout
 * for the result layout, then calls addData, which reads each curve through the query methods;
 * each query opens and closes its own adapter. The back key finishes the activity from either
 * layout.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * Relies on members inherited from MainActivity: the content frame, mDrawerToggle, menuSearch,
 * setBanner, menuRun, fullstop and parseOrNaN.
 */
public class Acetonogrph extends MainActivity {
	
	/**
	 * Builds a bare instance through the constructor, with no intent or extras attached.
	 */
	public static Acetonogrph newInstance() {
		Acetonogrph fragment = new Acetonogrph();
		return fragment;
	}
   
    public static final String TAG = "Acetonogrph";

    View rootView;
    
    EditText hour, plasma;
    RelativeLayout layout_reference;
    FrameLayout content;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * drawable frames posted through the callback run there.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar background applied last, so a transition can fade from it to the next
     * one.
     */
    private Drawable oldBackground = null;
    /**
     * Starting color, used only for the first layer of the fade before onCreate replaces it.
     */
    private int currentColor = 0xFF666666;

    /**
     * Setting the invalidated drawable as the action bar background again makes the bar repaint
     * each animation frame, and the scheduling methods hand frame runnables to the shared handler.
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
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	
    	
    	/*
		 * Mark this calculator's notification menu entry as read
		 */
		
		NotificationsInAppDBAdapter ni = new NotificationsInAppDBAdapter(Acetonogrph.this);
		// The adapter must be opened before the update and closed right after it.
		ni.Open();
		ni.updateNotificationMenuRead("C79","1");
		ni.close();
		
		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Acetonogrph)));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so it only becomes visible once added to the
		// content frame below.
		rootView = mInflater.inflate(R.layout.acetonogrph, null, false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		
		layout_reference.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent n = new Intent(Acetonogrph.this, CalcRefrence.class);
				startActivity(n);
			}
		});
		
		
		content =(FrameLayout) findViewById(R.id.content);
 		// Index 0 places the calculator view beneath any children the frame already holds.
 		content.addView(rootView, 0);
 		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
 		   
		// Opening the drawer runs menuRun with this screen's code, and the disabled drawer
		// indicator leaves the home-as-up arrow in the action bar.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			       public void onDrawerOpened(View view) {
			    	   menuRun(3,"C79",true);
			       }
			   };
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		
		// Change Bar 
		Window window = this.getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
		   
		// Change ActionBar Color
		ColorDrawable toDrawable = new ColorDrawable(currentColor);  
		
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    // The old background is two layers: the starting color with the shared bottom drawable on
	    // top, matching the layout of the new background so only the color appears to change.
	    oldBackground = new LayerDrawable(new Drawable[]{ toDrawable , bottomDrawable });  

		 currentColor = Color.parseColor("#FF097679");  //this color will change the ActionBar Color
		 toDrawable = new ColorDrawable(currentColor);  
		 
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	
			Drawable[] arrayDrawable = new Drawable[2];
			
			arrayDrawable[0] = toDrawable;
			arrayDrawable[1] = bottomDrawable;
			
		Drawable newDraw = new LayerDrawable(arrayDrawable);
			  
		getSupportActionBar().setBackgroundDrawable(newDraw);
		
		// This transition replaces the plain background set just above, and startTransition(20)
		// fades from the old layers to the new ones over 20 milliseconds.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,newDraw });
		
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);    // change this for faster - slower 
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		

		// Keeping the new layers means any later transition starts from the color now showing.
		oldBackground = newDraw;

		setBanner("MCI");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		NomogramDB_Manager ndb = new NomogramDB_Manager(Acetonogrph.this);
		
		// Any failure while creating the database turns into an Error, which ends the activity
		// before the inputs are wired.
		try {
			ndb.createDataBase();
		} catch (Exception ioe) {
			ioe.printStackTrace();
			throw new Error("Unable to create the database");
		}
		ndb.close();
		
		hour = (EditText) rootView.findViewById(R.id.aceto_pt1);
		plasma = (EditText) rootView.findViewById(R.id.aceto_pt2);
		
		NomogramDB_Adapter nomdbadapter = new NomogramDB_Adapter(Acetonogrph.this);
		
		nomdbadapter.Open();
		
		Button bt_calc = (Button) rootView.findViewById(R.id.aceto_bt_calc);
    	
    	bt_calc.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View view) {
    					
    			// Both-empty is checked first, so its combined message shows only when neither
    			// field has text, and each single-field message shows only when the other field is
    			// filled.
    			if(fullstop(hour).equals("") && fullstop(plasma).equals("")){
					Toast.makeText(Acetonogrph.this, getResources().getString(R.string.Enter_the_Hour_and_Plasma_Concentration), Toast.LENGTH_SHORT).show();	
				}else if(fullstop(hour).equals("")){
					Toast.makeText(Acetonogrph.this, getResources().getString(R.string.Enter_the_Hour), Toast.LENGTH_SHORT).show();		
				}else if(fullstop(plasma).equals("")){
					Toast.makeText(Acetonogrph.this, getResources().getString(R.string.Enter_the_Plasma_Concentration), Toast.LENGTH_SHORT).show();
				}else if(!(parseOrNaN(fullstop(hour)) >= 0 && parseOrNaN(fullstop(hour)) <= 24)){
					Toast.makeText(Acetonogrph.this, getResources().getString(R.string.Enter_the_Hour_Bet), Toast.LENGTH_SHORT).show();
				}else if(!(parseOrNaN(fullstop(plasma)) >= 0 && parseOrNaN(fullstop(plasma)) <= 210)){
					Toast.makeText(Acetonogrph.this, getResources().getString(R.string.Enter_the_Plasma_Concentration_Bet), Toast.LENGTH_SHORT).show();
				}else{ //Set Result Layout visible
					((RelativeLayout) rootView.findViewById(R.id.resulu_rlyt_aceto)).setVisibility(View.VISIBLE);
					((RelativeLayout) rootView.findViewById(R.id.lyt_aceto)).setVisibility(View.GONE);
							
					addData();
				}	
    		}
    	});
    	
    	Button bt_reset = (Button) rootView.findViewById(R.id.aceto_bt_reset);
    	
    	// Finishing and restarting with the same intent rebuilds the screen through onCreate,
    	// which drops the entered values and the result view.
    	bt_reset.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}
		});
    	
    }
    
    
    /**
     * Each query opens its own adapter, reads one column from every row of the same fetch and
     * closes both cursor and adapter. On an empty table moveToFirst leaves isAfterLast true, so
     * the list comes back empty.
     */
    public ArrayList<Float> queryXData_Age() {
		ArrayList<Float> xVals = new ArrayList<Float>();

		NomogramDB_Adapter nomdb = new NomogramDB_Adapter(Acetonogrph.this);
		nomdb.Open();

		Cursor cursor = nomdb.fetchallacetonogrphdetails();
		cursor.moveToFirst() ;

		while(!cursor.isAfterLast()){
			
			xVals.add(cursor.getFloat(cursor.getColumnIndex("age")));

			cursor.moveToNext();
		}
		cursor.close();
		nomdb.Close();
		return xVals;
	}

	public ArrayList<Float> queryYData_Low() {
		ArrayList<Float>yVals1 = new ArrayList<Float>();

		NomogramDB_Adapter nomdb = new NomogramDB_Adapter(Acetonogrph.this);
		nomdb.Open();

		Cursor cursor = nomdb.fetchallacetonogrphdetails();
		cursor.moveToFirst() ;

		while(!cursor.isAfterLast()){

			yVals1.add(cursor.getFloat(cursor.getColumnIndex("low")));

			cursor.moveToNext();
		}
		cursor.close();
		nomdb.Close();
		return yVals1;
	}

	public ArrayList<Float> queryY2Data_High() {

		ArrayList<Float> yVals2 = new ArrayList<Float>();

		NomogramDB_Adapter nomdb = new NomogramDB_Adapter(Acetonogrph.this);
		nomdb.Open();

		Cursor cursor = nomdb.fetchallacetonogrphdetails();
		cursor.moveToFirst() ;

		while(!cursor.isAfterLast()){
			yVals2.add(cursor.getFloat(cursor.getColumnIndex("high")));

			cursor.moveToNext();
		}
		cursor.close();
		nomdb.Close();
		return yVals2;
	}


	/**
	 * Supplies the x values for the first curve, which is paired with the ycordinate column
	 * instead of age.
	 */
	public ArrayList<Float> queryXData_agefor() {
		ArrayList<Float> xVals = new ArrayList<Float>();
		NomogramDB_Adapter nomdb = new NomogramDB_Adapter(Acetonogrph.this);
		nomdb.Open();

		Cursor cursor = nomdb.fetchallacetonogrphdetails();
		cursor.moveToFirst() ;
		while(!cursor.isAfterLast()){

			xVals.add(cursor.getFloat(cursor.getColumnIndex("Ageforsecond")));

			cursor.moveToNext();
		}
		cursor.close();
		nomdb.Close();
		return xVals;
	}

	public ArrayList<Float> queryYData_YCordinate() {
		ArrayList<Float> y1Vals = new ArrayList<Float>();
		NomogramDB_Adapter nomdb = new NomogramDB_Adapter(Acetonogrph.this);
		nomdb.Open();

		Cursor cursor = nomdb.fetchallacetonogrphdetails();
		cursor.moveToFirst() ;
		while(!cursor.isAfterLast()){

			y1Vals.add(cursor.getFloat(cursor.getColumnIndex("ycordinate")));
			cursor.moveToNext();
		}
		cursor.close();
		nomdb.Close();
		return y1Vals;
	}
	


	/**
	 * Builds four datasets: three reference curves from the database and the user's single point.
	 * It then fixes the axes and writes the toxicity label for the entered hour.
	 */
	private void addData() {

		LineChart mChart = (LineChart) rootView.findViewById(R.id.aceto_graph);

		Float txtpt_hour = Float.parseFloat(fullstop(hour));

		Float txtpt_plasma = Float.parseFloat(fullstop(plasma));
		ArrayList<Entry> vals1 = new ArrayList<Entry>();

		// Pairs x and y by the same row index and stops at the shorter list. With 3 x values and 2
		// y values, only 2 entries are made.
		for (int z = 0; (z < queryYData_YCordinate().size()) && (z < queryXData_agefor().size()); z++) {
			vals1.add(new Entry(queryXData_agefor().get(z), queryYData_YCordinate().get(z)));
		}

		Log.d("Array Test","line 1" + vals1);

		ArrayList<Entry> vals2 = new ArrayList<Entry>();
		for (int z = 0; (z < queryYData_Low().size()) && (z < queryXData_Age().size()); z++) {
			vals2.add(new Entry(queryXData_Age().get(z), queryYData_Low().get(z)));
		}

		Log.d("Array Test","line 2" + vals2);

		ArrayList<Entry> vals3 = new ArrayList<Entry>();
		for (int z = 0; (z < queryY2Data_High().size()) && (z < queryXData_Age().size()); z++) {
			vals3.add(new Entry(queryXData_Age().get(z), queryY2Data_High().get(z)));
		}

		Log.d("Array Test","line 3        for (int i = 0 ; (i < queryY2Data_High().size()) && (i < queryXData_Age().size()); i++)\n" + vals3);

		ArrayList<Entry> vals4 = new ArrayList<Entry>();

		// The user's hour and plasma value become one entry. With a single entry there is no line
		// segment, so the point shows only as its red circle.
		vals4.add(new Entry(txtpt_hour, txtpt_plasma));

		LineDataSet set1, set2, set3, set4;
		// create a dataset and give it a type
		set1 = new LineDataSet(vals1, getResources().getString(R.string.AGEFORSECOND));  
		set1.setColors(new int[] {
		Color.BLUE });
		set1.setCircleColor(Color.TRANSPARENT);
		set1.setDrawCircles(false);
		set1.setDrawValues(false);

		// create a dataset and give it a type
		set2 = new LineDataSet(vals2, getResources().getString(R.string.LOW));
		set2.setColors(new int[] {
		Color.MAGENTA });
		set2.setCircleColor(Color.TRANSPARENT);
		set2.setDrawCircles(false);
		set2.setDrawValues(false);

		// create a dataset and give it a type
		set3 = new LineDataSet(vals3, getResources().getString(R.string.HIGH));
		set3.setColors(new int[] { Color.GREEN });
		set3.setCircleColor(Color.TRANSPARENT);
		set3.setDrawCircles(false);
		set3.setDrawValues(false);


		// create a dataset and give it a type
		set4 = new LineDataSet(vals4, getResources().getString(R.string.POINT));
		set4.setColors(ColorTemplate.COLORFUL_COLORS);
		set4.setCircleColor(Color.RED);
		set4.setDrawValues(false);

		// The order of the sets here sets their drawing order, so the user's point is drawn after,
		// and on top of, the three curves.
		LineData data = new LineData(set1,set2, set3, set4);

		mChart.setData(data);

		// The x range 0 to 24 with 7 forced labels puts a label every 4 hours (24 / 6).
		mChart.getXAxis().setAxisMinimum(0);
		mChart.getXAxis().setAxisMaximum(24f);

		XAxis xAxis = mChart.getXAxis();

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setAxisMinimum(0f);
		leftAxis.setAxisMaximum(210f);
		// Forcing 5 labels over 0 to 210 puts one every 52.5.
		leftAxis.setLabelCount(5, true);

		mChart.getAxisRight().setAxisMinimum(0f);
		mChart.getAxisRight().setAxisMaximum(210f);
		mChart.getAxisRight().setLabelCount(5, true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setLabelCount(7, true);

		// The 20 millisecond animation raises the curves almost at once, and turning off scaling
		// keeps the fixed axis ranges from being zoomed away.
		mChart.animateY(20); // animate vertical mChart from 0 - max
		mChart.setScaleEnabled(false);
		// no description text
		Description description = new Description();
        description.setText("");
        mChart.setDescription(description);

		NomogramDB_Adapter nomdb = new NomogramDB_Adapter(Acetonogrph.this);
		nomdb.Open();

		// Looks up the limits row by the hour text as typed, so the label depends on that lookup
		// and not on the curves above.
		Cursor cursor = nomdb.acetonogrphvaluedetails(fullstop(hour));

		TextView reslt_txt = (TextView) rootView.findViewById(R.id.txtv_aceto_result);

		// When a row is found, for example low 100 and high 150, a plasma of 90 gives no toxicity,
		// 120 gives possible and 160 gives probable. The final else catches values that fail every
		// comparison, such as NaN, and zero rows also give the no-result text.
		if(cursor.getCount() > 0 ){

			Float i_low = cursor.getFloat(cursor.getColumnIndex("low"));
			Float i_high = cursor.getFloat(cursor.getColumnIndex("high"));

			if(txtpt_plasma <= i_low){
				reslt_txt.setText(getResources().getString(R.string.No_Hepatic_Toxicity));
			}else if((txtpt_plasma > i_low) &&  (txtpt_plasma <= i_high)){
				reslt_txt.setText(getResources().getString(R.string.Possible_Hepatic_Toxicity));
			}else if(txtpt_plasma > i_high){
				reslt_txt.setText(getResources().getString(R.string.Probable_Hepatic_Toxicity));
			}else{
				reslt_txt.setText(getResources().getString(R.string.No_result));
			}

		}else{
			reslt_txt.setText(getResources().getString(R.string.No_result));	
		}
		cursor.close();
		nomdb.Close();

	}

	/*Run Key Bord Back Key */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity whether the input or the result layout is showing. It
		// returns true in every case, so the default back handling never runs for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RelativeLayout resultlayout = (RelativeLayout) rootView.findViewById(R.id.resulu_rlyt_aceto);
			RelativeLayout maincontent = (RelativeLayout) rootView.findViewById(R.id.lyt_aceto);
			if(resultlayout.getVisibility() == View.VISIBLE){
				finish();
			}else if(maincontent.getVisibility() == View.VISIBLE){
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int id = item.getItemId();
	        
	        // Each branch only starts another screen or shows a message, and the method returns
	        // false on every path.
	        if(id == android.R.id.home){
	        	super.onBackPressed();
	        }else if(id == R.id.action_share){
				
	            Intent share = new Intent(Intent.ACTION_SEND);
	            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
	            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
	            share.setType("text/plain");
	            startActivity(Intent.createChooser(share, "Share This"));
	        }
	        
	        else if(id == R.id.action_about){
	        	
	        	startActivity(new Intent(this, About.class));
	        }else if(id == R.id.action_settings){
                  startActivity(new Intent(this, Settings.class));
	        }          
            else if(id == R.id.action_send_feedback){
	            // The feedback screen gets its title through the "title" extra.
	            Bundle bundle = new Bundle();
				bundle.putString("title", "Send Feedback");
				Intent intent = new Intent(this, PostFeedback.class);
				intent.putExtras(bundle);
				startActivity(intent);
	           
	        }else if( id == R.id.action_rate){
	        	
	        	// Opens the store page for the app's package only when a connected network exists;
	        	// otherwise a toast explains why nothing opened.
	        	if (isNetworkAvailable()) {
					MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.galdalio"))); 
				} else {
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

		// The parent builds the menu first, and the search item is then hidden only when the
		// "frmsrch" extra is exactly "y". If the extras are missing or hold any other value, the
		// item stays visible.
		super.onCreateOptionsMenu(menu);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmSrch = extras.getString("frmsrch");

			if (frmSrch != null && frmSrch.equals("y")) {

				menuSearch.setVisible(false);

			}
		}

		// Returning true makes the menu display.
		return true;
	}
}
