/*
 * Shows a drug picker and, on request, looks up and displays that drug's therapeutic range.
 * onCreate inflates the screen into the inherited content frame and fills the spinner from
 * MedicalCalcDBAdapter. It keeps a second list of drug ids in step with the spinner labels, so a
 * spinner position indexes both lists. The calculate button queries one drug by id and writes the
 * result, and reset returns to the placeholder. The options menu opens settings, share, feedback,
 * about and rate screens, and treats the home button as back.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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

public class Therapeutic_Drug_Levels extends MainActivity {
	public static final String TAG="Therapeutic_Drug_Levels";
    RelativeLayout layout_reference;
    protected String strText;
    private Spinner spinner1;
    FrameLayout content;
    View rootView;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    public static Therapeutic_Drug_Levels newInstance() {
        Therapeutic_Drug_Levels f = new Therapeutic_Drug_Levels();
        return f;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        // Position 3 is this screen's drawer entry; the same index is passed to menuRun whenever
        // the drawer opens.
        drawerList.setItemChecked(3, true);
        
        //db
  		NotificationsInAppDBAdapter mDbHelperi = new NotificationsInAppDBAdapter(this);
  		// The adapter is opened, used for a single update of "C61" and closed straight away, so no
  		// connection outlives onCreate.
  		mDbHelperi.Open();
  		mDbHelperi.updateNotificationMenuRead("C61","1");
  		mDbHelperi.close();

        // Initializing Drawer Layout and ActionBarToggle
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The anonymous toggle exists only to run menuRun(3, "C62", true) each time the drawer
        // finishes opening.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close)
        {
        	public void onDrawerOpened(View drawerView)
        	{

        		menuRun(3, "C62", true);
        	}
        };
        drawerLayout.setDrawerListener(mDrawerToggle);

        // Enabling Up navigation
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
        getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Therapeutic_Drug_Levels)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached; it is added to the content frame as the last
        // step of onCreate.
        rootView = vi.inflate(R.layout.therapeutic_drug, null,false);  
       
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        layout_reference.setOnClickListener(new OnClickListener()
        {
        	public void onClick(View v)
        	{
        		String refval="";

                // Builds a small HTML page with a fixed viewport, a bold heading and a one-item
                // list holding the reference text. CalcRefrence receives it as "reftext", with the
                // screen title as "calcname".
                refval+= "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body>";
                refval+= "<span style=\'font-size:15px;font-weight:bold;\'>"+"Reference"+"</span>";
                refval+= "<br />";
                refval+= "<ul style=\'margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;\'>";
                refval+= "<li>Elin RJ (2004) Reference Intervals and Laboratory Values . In L Goldman, D Ausiello, eds., Cecil Textbook of Medicine, 22nd ed., vol. 1, pp. 2503. Philadelphia: Saunders.</li>";
                refval+= "</ul>";
                refval+= "<br />";
                refval+= "</body></html>";
                Intent myIntent = new Intent(Therapeutic_Drug_Levels.this, CalcRefrence.class);
                myIntent.putExtra("calcname", String.valueOf(getResources().getString(R.string.Therapeutic_Drug_Levels)));
                myIntent.putExtra("reftext", refval);
        		startActivity(myIntent); 
        	}
        });
        
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));
        
        Drawable newDrawable;
        ColorDrawable colorDrawable;

		// The starting background puts a solid currentColor layer under the actionbar_bottom
		// drawable; it becomes the first frame of the fade.
		colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;
        
		// currentColor is replaced, and an identical two-layer drawable is built with the new
		// colour as the fade's end state.
		currentColor = Color.parseColor("#FF097679");
		colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        newDrawable = ld2;
		getSupportActionBar().setBackgroundDrawable(newDrawable);

		// Fade the action bar from the old background to the new one
		Drawable[] color = {oldBackground,newDrawable};

		TransitionDrawable trans = new TransitionDrawable(color);

		// This replaces the plain drawable set just above, so the bar shows the transition rather
		// than jumping straight to the new colour.
		getSupportActionBar().setBackgroundDrawable(trans);

		// Fades from the first layer to the second over 20 ms.
		trans.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the final drawable, so any later fade would start from the colour now shown.
		oldBackground = newDrawable;

		setBanner("MCI");
		
		final TextView respiresult = (TextView)rootView.findViewById(R.id.respiresult);
		spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);

		// Parallel lists: index 0 holds the placeholder label and id "0", and each cursor row then
		// adds its name and id at the same index. With 3 rows both lists hold 4 items, and spinner
		// position 2 maps to the second row's drug_id.
		final List list = new ArrayList();
		final List Druglist = new ArrayList();
		
		//db
		MedicalCalcDBAdapter mDbHelp = new MedicalCalcDBAdapter(this);
		mDbHelp.Open();
		Cursor cc=  mDbHelp.fetchAllTherapeutic_DrugValues();
		// The loop runs getCount() times and only advances while not on the last row, so an empty
		// cursor leaves just the placeholder.
		cc.moveToFirst();
		list.add("---"+getResources().getString(R.string.Select_Drug)+"---");
		Druglist.add("0");
		for (int i=0;i<cc.getCount();i++) {
			list.add(cc.getString(cc.getColumnIndex("drug_name")).trim());
			Druglist.add(cc.getString(cc.getColumnIndex("drug_id")).trim());
			if (!cc.isLast())cc.moveToNext();
		}
		cc.close();
		mDbHelp.close();
		// spinner_item1 styles the closed spinner and spinner_item styles the dropdown rows.
		ArrayAdapter dataAdapterlist = new ArrayAdapter(this,R.layout.spinner_item1, list);
		dataAdapterlist.setDropDownViewResource(R.layout.spinner_item);
		spinner1.setAdapter(dataAdapterlist);
		 
		
		final Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
		final Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new OnClickListener()
		{
    		public void onClick(View v)
    		{
    			// Position 0 is always the placeholder. strText keeps its last value; only the
    			// visible text is cleared.
    			spinner1.setSelection(0);
    			respiresult.setText("");
    		}
		});
		btncalctemp.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Compares the selected label with the rebuilt placeholder text, so no query runs
				// until a real drug is chosen.
				if(spinner1.getSelectedItem().toString().trim().equals("---"+getResources().getString(R.string.Select_Drug)+"---"))
				{
					Toast toast = Toast.makeText((Therapeutic_Drug_Levels.this), getResources().getString(R.string.Please_Select_Drug), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
					toast.show();	
				}
				else
				{
					MedicalCalcDBAdapter mDbHelp = new MedicalCalcDBAdapter(Therapeutic_Drug_Levels.this);
					mDbHelp.Open();
					// The drug id comes from Druglist at the spinner's position, which relies on
					// both lists being built in the same order.
					Cursor cc=  mDbHelp.fetchTherapeutic_DrugValueByID(Druglist.get(spinner1.getSelectedItemPosition()).toString());
					// No row gives empty result text; otherwise the first row's trimmed
					// therapeutic_range is shown after the localized "Result : " prefix.
					if (cc.getCount()!=0)
					{
						cc.moveToFirst();
						strText=getResources().getString(R.string.Result)+" : "+cc.getString(cc.getColumnIndex("therapeutic_range")).trim();
					}
					else
					{
						strText="";
					}
					cc.close();
					mDbHelp.close();
					respiresult.setText(strText);
				}
			}
		});
		content=(FrameLayout)findViewById(R.id.content);    
	    // Index 0 puts the screen beneath any other children of the content frame.
	    content.addView(rootView,0);
		
	 }
    
    //Option menu
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each handled item breaks out; the method returns false for every item, handled or not.
		switch (item.getItemId())
		{
			case R.id.action_settings:
				startActivity(new Intent(Therapeutic_Drug_Levels.this, Settings.class));
			    break;
		
            case R.id.action_share:
            	Intent sendIntent = new Intent(Intent.ACTION_SEND);
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
		        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
		        sendIntent.setType("text/plain");
		        startActivity(Intent.createChooser(sendIntent, "Share This"));
				break;	
				
		    case R.id.action_send_feedback:
		    		Bundle bundle = new Bundle();   
							bundle.putString("title", "Send Feedback");
						
					Intent FeedbackIntent = new Intent(Therapeutic_Drug_Levels.this, PostFeedback.class);
					FeedbackIntent.putExtras(bundle);
					startActivity(FeedbackIntent);
					break;	
				
		 case R.id.action_about:
		    startActivity(new Intent(Therapeutic_Drug_Levels.this, About.class));
				break;
				
		 case R.id.action_rate:
				// The store page opens through MainActivity.startLink only when a connected
				// network exists; otherwise a short toast is shown.
				if(isNetworkAvailable()==true)
				{
		    		MainActivity.startLink(Therapeutic_Drug_Levels.this, new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.galdalio")));
				}
				else
				{
					Toast.makeText(Therapeutic_Drug_Levels.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();	
				}
				break;
          
		   case android.R.id.home:
	                // With the drawer indicator disabled the home button shows as up, and pressing
	                // it behaves like the back key.
	                super.onBackPressed();
	               
	                break;
		}
			
		return false;
	}
	private boolean isNetworkAvailable()
	{
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when there is no default network, which the null check
	    // below covers.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The superclass call runs before menuSearch is touched. The search item is hidden only
		// when the launching intent carries the extra "frmsrch" equal to "y".
		super.onCreateOptionsMenu(menu);
		
		Bundle bundle = this.getIntent().getExtras();
		 if(bundle != null)
		 {
			 String frmsrch=bundle.getString("frmsrch");
			 if(frmsrch!=null && frmsrch.equals("y"))
			 {menuSearch.setVisible(false);}
		 }
		return true;
	}
    /**
     * Scales by 10^places, rounds to the nearest whole number and scales back. For example,
     * roundnum(2.345, 1) gives 23.45, which rounds to 23 and returns 2.3.
     */
    public double roundnum(double value, int places)
    {
        double p = Math.pow(10, places);
        return Math.round(value * p) / p;
    }
    /**
     * Routes drawable invalidations to the action bar background, and scheduling requests to the
     * handler's message queue.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback()
    {
        @Override
        public void invalidateDrawable(Drawable who)
        {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when)
        {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what)
        {
            handler.removeCallbacks(what);
        }
    };

}
