/*
 * Presents the medical calculators as two swipeable tabs, "Search By A-Z" and "Search By
 * Category", inside the activity's content frame. onCreate runs in a fixed order: it marks the
 * drawer entry, cancels the notification named in the extras, prepares the image loader, and reads
 * the login and profile tables into nologin and parentlogin. It then marks this section's in-app
 * notifications read, sets up the drawer toggle and banner, fades the action bar to teal, and
 * builds the pager last. A "spot_type" extra chooses the first tab shown, and switching tabs hides
 * the soft keyboard.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MedicalCalcList extends MainActivity  
{


	/**
	 * Login table adapter; a row in it counts as a signed-in user.
	 */
	private LoginDBAdapter ChkLogin; 
	private ProfileDBAdapter ChkNewLogin;
	ProgressBar progressBar;
	FrameLayout qofday;
	ProgressDialog myDialog;
	FrameLayout content;
	private String uemail;
	private String getanswer,correctanswer;
	View rootView;
	RelativeLayout qofdaylyout,qofdayspinner;
	
	boolean cancel = false;
	/**
	 * Set when the profile's parent column reads exactly "True", or when reading that column
	 * throws.
	 */
	boolean parentlogin=false;
	/**
	 * Set when the login table has no rows.
	 */
	boolean nologin = false;
	
	public static final String TAG = "MedicalCalcList";
	
	 public static MedicalCalcList newInstance()
	 {
		 return  new MedicalCalcList();
	 }
	
	 
	
	 private final Handler handler = new Handler();
	 private Drawable oldBackground = null;
	 private int currentColor = 0xFF666666;
	 /**
	  * Sends a drawable's redraw requests to the action bar, and runs or cancels its timed frames
	  * on handler.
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
    
    
	//--------------------Imageloader Declaration--------------------
	
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	
	.showImageOnLoading(R.drawable.pedi_thumbnail)
	.showImageForEmptyUri(R.drawable.pedi_thumbnail)
	.showImageOnFail(R.drawable.pedi_thumbnail)
	.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	
	/**
	 * ImageLoader is a process-wide singleton; onCreate initialises it before any image is shown
	 * with options.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	//------------------------------------------------------------- 
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Index 3 is the fourth drawer entry, highlighted as the current section.
		mDrawerList.setItemChecked(3, true);
        
		
		
		Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		 
        
        // Any exception here is ignored and onCreate carries on. When extras exist but lack
        // NotifID, -1 is passed to cancel.
        try
        {
        	Bundle b = getIntent().getExtras();
            if(b!=null)
            {
            	int notificationID = getIntent().getIntExtra("NotifID", -1);
            	Log.d("NotifID", String.valueOf(notificationID));
            	   String ns = Context.NOTIFICATION_SERVICE;
            	   NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
            	   mNotificationManager.cancel(notificationID);
            }
        }
        catch(Exception e)
        {
        	
        }
   
	  
	// Must run before any displayImage call that uses options.
	imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	
		ChkLogin= new LoginDBAdapter(this);
		ChkNewLogin=new ProfileDBAdapter(this);
		
		//------------Check Login or Not------------
		ChkLogin.Open();
		Cursor lc = ChkLogin.fetchalllogin();
		// startManagingCursor ties the cursor to the activity lifecycle, so it is deactivated,
		// requeried and closed along with the activity rather than here.
		startManagingCursor(lc);
	    if(lc.getCount()!=0)
    	{
    		uemail=lc.getString(lc.getColumnIndex("Email_Id"));
    		ChkNewLogin.Open();
    		Cursor lc1 = ChkNewLogin.fetchallProfileDetails();
    		startManagingCursor(lc1);
    		if(lc1.getCount()!=0)
    		{
    			
    			try
	        	{
    				String checkparent = lc1.getString(lc1.getColumnIndex("parent"));
    				
        			// The match is case-sensitive, so "true" or "TRUE" leave parentlogin false.
        			if(checkparent.equals("True"))
        			{
        				parentlogin = true;
        			}
	        	}
				catch (Exception e) 
	        	{
				 // A missing column or a null value ends up here and counts as a parent login.
				 parentlogin = true;
				}
    		}	    			
    	}
	    else
	    {
	    	nologin = true;
	    }
	
		 //------------------------------- Title Set Text ---------------------------------
		 getSupportActionBar().setTitle("Medical Caluclators");
		
		 NotificationsInAppDBAdapter nAdapter = new NotificationsInAppDBAdapter(this);
			nAdapter.Open();
			// Marks the "MC" menu entry's notifications as read with the flag "1", then closes the
			// adapter at once.
			nAdapter.updateNotificationMenuRead("MC", "1");
			nAdapter.close();
        //---------------------------------------------------------------------------------
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		 
		 // Swaps the title between this section's name and the app title as the drawer closes and
		 // opens, and rebuilds the options menu each time.
		 mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		 {

	            @SuppressLint("NewApi")
	            @Override
				public void onDrawerClosed(View view) 
	            {
	            	getSupportActionBar().setTitle("Medical Caluclators");
	                invalidateOptionsMenu();
	            }

	            @Override
	            public void onDrawerOpened(View drawerView)
	            {
	            	getSupportActionBar().setTitle("Pediatric Oncall");
	            	invalidateOptionsMenu();
	            	menuRun(8,"IG",true);
	               
	            }
        };			
       
        // Without this listener the toggle never receives drawer events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);	
       
      //--------------------------------Banner--------------------------------------
        
		setBanner("MCH");
		
		//------------------------Midle Title Bar Color-------------------------
		
				ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		        Drawable bottomDrawable_0 = getResources().getDrawable(R.drawable.actionbar_bottom);
		        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable_0 });
		        
		        currentColor = Color.parseColor("#FF097679");
		        
		        ColorDrawable colorDrawable_old = new ColorDrawable(currentColor);
		        Drawable bottomDrawable_1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		        LayerDrawable ld_1 = new LayerDrawable(new Drawable[] { colorDrawable_old, bottomDrawable_1 });
		        getSupportActionBar().setBackgroundDrawable(ld_1);
		        
		        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
		        		
		                oldBackground,
		                ld_1,
		        });
		            getSupportActionBar().setBackgroundDrawable(td);
		        // Fades from grey to teal over 10 ms, with each layer pair keeping
		        // actionbar_bottom on top; oldBackground is then set to the teal pair.
		        td.startTransition(10);
		        getSupportActionBar().setDisplayShowTitleEnabled(true);
		        getSupportActionBar().setDisplayShowTitleEnabled(true);
		        oldBackground = ld_1;
		        
		        //-----------------------------------------------------------------
		        
		
		//----------------------------Pager tab-------------------------------
		
		LayoutInflater inflater1 = (LayoutInflater)  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, and attached to the content frame only at the end of
		// onCreate.
		rootView = inflater1.inflate(R.layout.pager, null,false);
		
		ViewPager viewPager = (ViewPager)rootView.findViewById(R.id.pager);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip)rootView.findViewById(R.id.tabs);
		// Uses the activity's fragment manager, which keeps each tab's fragment.
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		
		viewPager.setAdapter(myPagerAdapter);
		tabs.setViewPager(viewPager);	
		// Sets the tab indicator to the same teal as the action bar.
		tabs.setIndicatorColor(Color.parseColor("#FF097679"));
		
		 Bundle b=this.getIntent().getExtras();
		 if(b!=null)
		 {
			 String spot=b.getString("spot_type");
			 
			 if(spot!=null)
			 {
				 // "current" in any case and with surrounding spaces opens the first tab. Any
				 // other non-null value opens the second, and without the extra the pager stays on
				 // its default first page.
				 if(spot.toLowerCase().trim().equals("current"))
				 {
					 viewPager.setCurrentItem(0);
				 }
				 else
				 {
					 viewPager.setCurrentItem(1);
				 }
			 }
		 }
		 
		 // Set on the tab strip, which passes the pager's page events on to this listener.
		 tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		 {
			 
			 @Override
				public void onPageScrollStateChanged(int state) 
				{
				}
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
				
				@Override
				public void onPageSelected(int position) 
				{
					try
					{
					// Hide the soft keyboard when switching tabs
					View view = MedicalCalcList.this.getCurrentFocus();
					// getCurrentFocus returns null when no view has focus, and then there is no
					// keyboard to hide.
					if (view != null) 
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);    
					}
					}
					catch(Exception e)
					{
						
					}
				}
		 });
		 
		//--------------------------------------------------------------------------
		  content=(FrameLayout)findViewById(R.id.content);
	      // Index 0 places the pager beneath any view already in the content frame.
	      content.addView(rootView,0);
	          
	}
	
	//-----------------------------------------------------------------------------------------------------
	

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	
/**
 * Has two pages. Each position picks its tab label from TITLES and is passed to
 * MediCalcCardFragment.newInstance, so position 0 is the A-Z tab and 1 is the category tab.
 */
public class MyPagerAdapter extends FragmentPagerAdapter 
{
	 private final String[] TITLES = { "Search By A-Z", "Search By Category"};

	  public MyPagerAdapter(FragmentManager fm)
	  {
	    super(fm);
	  }

	  @Override
	  public CharSequence getPageTitle(int position)
	  {
	    return TITLES[position];
	  }

	  @Override
	  public int getCount() 
	  {
	    return TITLES.length;
	  }

	  @Override
	  public Fragment getItem(int position)
	  {
		  return MediCalcCardFragment.newInstance(position);
	  }
	  
	
}

		/**
		 * True only when an active network exists and reports itself connected;
		 * getActiveNetworkInfo returns null when no network is active.
		 */
		private boolean isNetworkAvailable()
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}

}
