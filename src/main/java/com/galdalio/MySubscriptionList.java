/*
 * Shows the signed-in user's journal subscriptions inside MainActivity's shared frame. onCreate
 * styles the status and action bars, marks the menu entry and its in-app notification as read, and
 * reads the stored login and profile. It then shows a blocking progress dialog and starts
 * MySubcribesList. That task fetches XML for the user's email and fills MySubscriptionData and the
 * StartFrom fields. On the UI thread it then installs the adapter and sends message 0 to
 * myHandler, which dismisses the dialog and reveals the list.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MySubscriptionList extends MainActivity {
	ListView MySubscriptionList_LstVw;
	MySubscriptionList_Adapter MySubscriptionAdaptor;
	/**
	 * Filled only on the background thread, then handed to the adapter in onPostExecute. Nothing
	 * else should touch it in between.
	 */
	ArrayList<MySubscriptionList_Item> MySubscriptionData = new ArrayList<MySubscriptionList_Item>();
	/**
	 * Taken from the first NewSubscribe element; both stay null when the response has none.
	 */
	String StartFromIssue,StartFromYear;
	
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	
	/**
	 * Set when the profile's parent column equals "True", and also when reading that column
	 * throws.
	 */
	boolean parentlogin = false;
	/**
	 * Set when there is no stored login row, in which case uemail stays null.
	 */
	boolean nologin= false;
	
	TextView txt_help_gest;
	
	ProgressDialog progressDialog;
	
	View rootView;
	FrameLayout content;
	
	boolean shouldExecuteOnResume;
	
	
	/**
	 * Created on the thread that builds the activity, so drawableCallback posts animation frames
	 * to the main thread.
	 */
	private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Opaque grey base of the first action bar layer before it is switched below.
     */
    private int currentColor = 0xFF666666;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Window window = MySubscriptionList.this.getWindow();
		// Drawing system bar backgrounds, with the translucent flag cleared, lets
		// setStatusBarColor take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
		
		
        // The starting background: a flat colour layer under the actionbar_bottom drawable.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable });
        
        oldBackground = ld;
        currentColor = Color.parseColor("#FFD24726");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld1 = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1 });

        getSupportActionBar().setBackgroundDrawable(ld1);

        // fade the action bar from the old background to the new one
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        
        // Keeps the current look as the starting point for any later transition.
        oldBackground = ld1;


        getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		
        getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		shouldExecuteOnResume = false;
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Index 19 must match this screen's drawer position, the same index passed to menuRun
		// below.
		mDrawerList.setItemChecked(19, true);
		getSupportActionBar().setTitle("My Subscription");
		
		NotificationsInAppDBAdapter NewNotification = new NotificationsInAppDBAdapter(MySubscriptionList.this);
		// The adapter is opened before, and closed after, marking the "My Subscription"
		// notification as read.
		NewNotification.Open();
		NewNotification.updateNotificationMenuRead("My Subscription", "1");
		NewNotification.close();
		
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Replaces MainActivity's toggle so the title switches between this screen's name and the
		// app name as the drawer opens and closes.
		mDrawerToggle = new ActionBarDrawerToggle(MySubscriptionList.this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("My Subscription");
				invalidateOptionsMenu();
				
				
			}
	
			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				
				menuRun(19,"My Subscription", true);
				
			}
		};
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so it is not attached yet. Adding it at index 0 places it
		// first among content's children, drawn beneath any later ones.
		rootView = inflater.inflate(R.layout.mysubscriptionlist, null, false);
		
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		
		ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin = new ProfileDBAdapter(this);
		
		ChkLogin.Open();
		Cursor loginCursor = ChkLogin.fetchalllogin();
		startManagingCursor(loginCursor);
		
		if(loginCursor.getCount()!=0){
		
		// Reads the cursor's current row, so fetchalllogin must leave the cursor positioned on a
		// row.
		uemail = loginCursor.getString(loginCursor.getColumnIndex("Email_Id"));
		
		ChkNewLogin.Open();
		Cursor profileCursor = ChkNewLogin.fetchallProfileDetails();
		startManagingCursor(profileCursor);
		
		if(profileCursor.getCount()!=0){
			
			// Any exception here, such as a missing column or a null value, counts as a parent
			// login.
			try {
				 String parent = profileCursor.getString(profileCursor.getColumnIndex("parent"));
				 if(parent.equals("True")){
					 parentlogin = true;	
				 }
			} catch (Exception e) {
				parentlogin = true;
			}
			

		}
		
		}else{
			nologin = true;
		}
		
		progressDialog = new ProgressDialog(MySubscriptionList.this);
		progressDialog.setMessage("Fetching your subscription details.");
		// Not cancelable: the user waits until myHandler dismisses the dialog.
		progressDialog.setCancelable(false);
		progressDialog.show();
		MySubscriptionList_LstVw = (ListView) findViewById(R.id.mysubscriptionlist_lstvw);
		// Hidden until message 0 arrives, so a partly filled list is never shown while loading.
		MySubscriptionList_LstVw.setVisibility(View.GONE);
		// doInBackground runs off the UI thread; onPostExecute runs back on it.
		new MySubcribesList().execute();
		
		txt_help_gest = (TextView) findViewById(R.id.txt_help_gest);
		txt_help_gest.setVisibility(View.GONE);
	}
	
	
	/**
	 * Fetches and parses the subscription XML off the UI thread; it builds no views itself.
	 */
	private class MySubcribesList extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
		 * write visible to the UI thread.
		 */
		private boolean fetchFailed = false;
		@Override
		protected void onPreExecute() {
			}
			
		@Override	
		protected Void doInBackground(Void... unused) {
		try {
		String link = ServerHost.getHost() + "/android_apps/PJSub/MySubscribes.aspx";
		String url = link + "?email=" + (uemail != null ? URLEncoder.encode(uemail, "UTF-8") : uemail);
		Log.d("URL_JournalSubscription", url + "");
		XMLParser parser = new XMLParser();
		String xml = parser.getXmlFromUrl(url);
		
		Document doc = parser.getDomElement(xml);
		
		// Only the first NewSubscribe element is read.
		NodeList nl_start = doc.getElementsByTagName("NewSubscribe");
			if(nl_start.getLength() != 0){
				
				Element e1 = (Element) nl_start.item(0);
				
				String StartIssue = parser.getValue(e1, "StartFromIssue");
				String StartYear = parser.getValue(e1, "StartFromYear");
				
				StartFromIssue = StartIssue;
				StartFromYear = StartYear;
				
			}
		
		
		
		NodeList nl = doc.getElementsByTagName("MyJSubscribe");
		Log.d("nodeList_MySubscribList", nl.getLength()+"");
			
			if(nl.getLength() != 0){
				
				// Each MyJSubscribe element becomes one item, with its 17 values passed in
				// constructor order.
				for(int i=0;i < nl.getLength();i++){
					Element e = (Element) nl.item(i);
					
					String my_sub_id = parser.getValue(e, "my_subid");
					String my_subscribeid = parser.getValue(e, "my_subscribeid");
					String my_dr_title = parser.getValue(e, "my_dr_title");
					String my_drname = parser.getValue(e, "my_drname");
					String my_email = parser.getValue(e, "my_email");
					String my_address = parser.getValue(e, "my_address");
					String my_city = parser.getValue(e, "my_city");
					String my_state = parser.getValue(e, "my_state");
					String my_pin = parser.getValue(e, "my_pin");
					String my_country = parser.getValue(e, "my_country");
					String my_ph_co = parser.getValue(e, "my_ph_code");
					String my_phno = parser.getValue(e, "my_phoneno");
					String my_sub_start_fmno = parser.getValue(e, "my_sub_start_from_issue");
					String my_sub_start_fmyr = parser.getValue(e, "my_sub_start_from_yr");
					String my_sub_nofyrs = parser.getValue(e, "my_no_of_years");
					String my_totalamt = parser.getValue(e, "my_totalamt");
					String my_proc_renewd = parser.getValue(e, "my_proc_renewed");
					
					MySubscriptionList_Item MySubscriptionItem = new MySubscriptionList_Item(my_sub_id, my_subscribeid, my_dr_title, my_drname, my_email, my_address, my_city, my_state, my_pin, my_country, my_ph_co, my_phno, my_sub_start_fmno, my_sub_start_fmyr, my_sub_nofyrs, my_totalamt,my_proc_renewd);
					MySubscriptionData.add(MySubscriptionItem);
					
				}
			}
		} catch (Exception e) {
		Log.w("HTTP3:", e);
		fetchFailed = true;
		}
		return null;
		
		} 
		@Override
		protected void onPostExecute(Void unused) {
			// Built even after a failure, from whatever items were collected, so the list may be
			// empty or partial.
			MySubscriptionAdaptor = new MySubscriptionList_Adapter(MySubscriptionList.this, android.R.id.text1, MySubscriptionData);
			MySubscriptionList_LstVw.setAdapter(MySubscriptionAdaptor);
			if (fetchFailed) {
				Toast.makeText(MySubscriptionList.this, "Could not fetch your subscription details. Please try again.", Toast.LENGTH_LONG).show();
			}
			// Dismissal and reveal go through myHandler as message 0, so they run on a later
			// main-loop turn.
			myHandler.sendEmptyMessage(0);}
	
}
	
	/**
	 * Bound to the main thread's looper because the activity constructs it there.
	 */
	Handler myHandler = new Handler()
	   {
	      @Override
	      public void handleMessage(Message msg)
	      {
	         // Only message 0 is handled; other codes are ignored.
	         if(msg.what == 0)
	         {
	            progressDialog.dismiss();
	            MySubscriptionList_LstVw.setVisibility(View.VISIBLE);
	         }
	      }
	   };
	
	   /**
	    * When set as a drawable's callback, each invalidate reapplies that drawable as the action
	    * bar background. Animation frames are posted to, or removed from, handler at the given
	    * uptime.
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
	 
}
