/*
 * Shows the journal subscription screen inside the shared drawer layout and decides whether the
 * user is a first-time or returning subscriber. onCreate styles the bars, reads the stored login
 * email, inflates the layout, shows a blocking progress dialog and starts My_Subcribes. The task
 * fetches the user's subscription XML off the main thread and fills shared fields, then signals
 * myHandler. The handler updates the panels on the main thread and closes the dialog. The buy
 * button reads those same fields to prefill New_Subscribe, so its behaviour depends on the fetch
 * having finished.
 */
package com.galdalio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.URLEncoder;

public class Journal_Subscription extends MainActivity {
	/**
	 * Set to false in onCreate; nothing shown here reads it.
	 */
	boolean shouldExecuteOnResume;
	FrameLayout content;
	View rootView;
	ProgressDialog progressDialog;
///////////////////////Link Define Variable////////////////////
///////////////////////TAB 1//////////	
ImageView SubImg_ImgVw;
LinearLayout SubImgBtn1_LLyt,SubImgBtn2_LLyt,SubImgBtn3_LLyt;
public static Activity activity;
RelativeLayout FrstTimSub_Layout,ActivSubLyt_RLyt;
RelativeLayout FTS_BuySubBtn;
TextView AcvtvSub_TxtVw,SubTil_TxtVw;
Button SubMnagBtn_Btn;
LinearLayout NewSubscrbe_Btn,MySubscrbe_Btn;
/////////////////Declaration Of Local Variable//////////
int MySubscribe_Count;
/**
 * Subscription stays null until a fetch gets far enough to classify the user, and the handler and
 * buy button both branch on that null.
 */
String Subscription,SubID,NoOfYears;
/////////////////Declaration Of Local Variable For My Subscription LAst value Check//////////
String NameTittle,Name,Email,Mobileno,Address,City,State,Pincode,Country,CountryCode,SubTill;
String StartFromIssue,StartFromYear;
private final Handler handler = new Handler();
private LoginDBAdapter ChkLogin;
private ProfileDBAdapter ChkNewLogin;
private String uemail;
boolean parentlogin = false;
boolean nologin = false;
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	      Window w = getWindow();
	      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	      w.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
	
  // Fade the action bar from grey to the journal colour
  ColorDrawable colorDrawable = new ColorDrawable(currentColor);
  Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
  oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

// From this point the field holds the journal colour; oldBackground becomes the layer built from
// it at the end of this block.
currentColor = Color.parseColor("#FFD24726");
  colorDrawable = new ColorDrawable(currentColor);
  bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
  LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
  
  getSupportActionBar().setBackgroundDrawable(ld);

  // Cross-fades from the grey layer to the journal layer; startTransition(20) runs the fade over
  // 20 milliseconds.
  TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

  getSupportActionBar().setBackgroundDrawable(td);

  td.startTransition(20);

  getSupportActionBar().setDisplayShowTitleEnabled(true);
  getSupportActionBar().setDisplayShowTitleEnabled(true);
  oldBackground = ld;

	shouldExecuteOnResume = false;
	  ListView lv1 = (ListView) findViewById(R.id.left_drawer);
	  // Highlights drawer entry 19, the index this screen also passes to menuRun when the drawer
	  // opens.
	  lv1.setItemChecked(19, true);
	  
	  getSupportActionBar().setTitle("Journal Subscription");
	  // Marks this screen's in-app notification menu item as read every time the screen is
	  // created.
	  NotificationsInAppDBAdapter CheckNtfcn = new NotificationsInAppDBAdapter(this);
	    CheckNtfcn.Open();
	    String itemname="Journal Subscription";
	    CheckNtfcn.updateNotificationMenuRead(itemname,"1");
	    CheckNtfcn.close();
	  
		 // ActionBarDrawerToggle ties together the the proper interactions
	 // between the sliding drawer and the action bar app icon
	  DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	  mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
	  mDrawerLayout, /* DrawerLayout object */
	  R.string.drawer_open, /* "open drawer" description */
	  R.string.drawer_close /* "close drawer" description for accessibility */
	  ) {
	  // The title swaps between the screen name when closed and the app name when open;
	  // invalidateOptionsMenu rebuilds the menu to match.
	  public void onDrawerClosed(View view) {
	  	getSupportActionBar().setTitle("Journal Subscription");
	  	invalidateOptionsMenu();
	  }
	  public void onDrawerOpened(View drawerView) {
	  	 getSupportActionBar().setTitle("Pediatric Oncall");
	  	 invalidateOptionsMenu();
	  	menuRun(19,"Journal Subscription",true);
	  }
	  };

	LayoutInflater inflater = (LayoutInflater) this
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.journal_subscription,null, false);
		content = (FrameLayout)findViewById(R.id.content);
		// Index 0 places the inflated screen beneath any children the content frame already has.
		content.addView(rootView,0);
	ChkLogin = new LoginDBAdapter(this);
	ChkNewLogin = new ProfileDBAdapter(this);
	ChkLogin.Open();
	Cursor c1 = ChkLogin.fetchalllogin();
	startManagingCursor(c1);
	// No stored login row means uemail stays null and nologin is set instead.
	if(c1.getCount() != 0) {
	// Reads the email from the cursor's current position as returned by fetchalllogin.
	uemail = c1.getString(c1.getColumnIndex("Email_Id"));
	ChkNewLogin.Open();
	Cursor c = ChkNewLogin.fetchallProfileDetails();
	startManagingCursor(c);
	if(c.getCount() != 0) {
		// Any failure reading the parent column, such as a null value making equals throw, is
		// treated the same as a "True" value.
		try {
		String	uparent = c.getString(c.getColumnIndex("parent"));          
	      if(uparent.equals("True")){
	    	  parentlogin = true;
				}
		} catch (Exception ef) {
			parentlogin = true;
		}
		
		}
	}else{
		nologin=true;
	}
	
	 activity = this;
	
	///////////////////////TAB 1//////////	
		
SubImg_ImgVw = (ImageView)findViewById(R.id.jrnlsbctnftns_jornlimg_imgvw);
SubImgBtn1_LLyt = (LinearLayout)findViewById(R.id.jrnlsbctnftns_jimg1_llyt);
SubImgBtn2_LLyt  = (LinearLayout)findViewById(R.id.jrnlsbctnftns_jimg2_llyt);
SubImgBtn3_LLyt = (LinearLayout)findViewById(R.id.jrnlsbctnftns_jimg3_llyt);
FrstTimSub_Layout = (RelativeLayout)findViewById(R.id.jrnlsbctn_frsttimenewsubstn);
FTS_BuySubBtn = (RelativeLayout)findViewById(R.id.jrnlsbctn_newsubbuybtnlyt);
ActivSubLyt_RLyt = (RelativeLayout)findViewById(R.id.jrnlsbctnftns_actsubnslyt);
AcvtvSub_TxtVw = (TextView)findViewById(R.id.jrnlsbctnftns_actsubtxt_txtvw);
SubTil_TxtVw = (TextView)findViewById(R.id.jrnlsbctnftns_subtiltxt_txtvw);
SubMnagBtn_Btn = (Button)findViewById(R.id.jrnlsbctnftns_asmngbtn_btn);
/////////////Request Progress/////////
progressDialog = new ProgressDialog(this);
progressDialog.setMessage("Fetching subscription details.");
progressDialog.setCancelable(false);
// Not cancelable, so the screen stays blocked until myHandler dismisses the dialog after the
// fetch.
progressDialog.show();
new My_Subcribes().execute();
    // The three thumbnail buttons act as a selector: each swaps the large image and gives only its
    // own button the highlight colour.
    SubImgBtn1_LLyt.setOnClickListener(new View.OnClickListener() {
        		
				@Override
	 public void onClick(View v) {
		SubImg_ImgVw.setImageResource(R.drawable.jrnlsub_img1);
		SubImgBtn1_LLyt.setBackground(getResources().getDrawable(R.color.test));
		SubImgBtn2_LLyt.setBackground(getResources().getDrawable(R.color.white));
		SubImgBtn3_LLyt.setBackground(getResources().getDrawable(R.color.white));
	             }
	         });
    SubImgBtn2_LLyt.setOnClickListener(new View.OnClickListener() {
		
		@Override
public void onClick(View v) {
	 SubImg_ImgVw.setImageResource(R.drawable.jrnlsub_img2);
	
	 SubImgBtn1_LLyt.setBackground(getResources().getDrawable(R.color.white));
		SubImgBtn2_LLyt.setBackground(getResources().getDrawable(R.color.test));
		SubImgBtn3_LLyt.setBackground(getResources().getDrawable(R.color.white));
               }
           });
    SubImgBtn3_LLyt.setOnClickListener(new View.OnClickListener() {
		
		@Override
public void onClick(View v) {
	 SubImg_ImgVw.setImageResource(R.drawable.jrnlsub_img3);
	
	 SubImgBtn1_LLyt.setBackground(getResources().getDrawable(R.color.white));
		SubImgBtn2_LLyt.setBackground(getResources().getDrawable(R.color.white));
		SubImgBtn3_LLyt.setBackground(getResources().getDrawable(R.color.test));
               }
           });
    
    // Tapping before the fetch has classified the user, or after it failed early, matches neither
    // branch and does nothing.
    FTS_BuySubBtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
public void onClick(View v) {
		// Returning users get the previous record's contact details prefilled; SubID "0" is sent
		// in both branches.
		if("NotFirstTime".equals(Subscription)){
			 SubID="0";
			 Intent i1 = new Intent(Journal_Subscription.this,New_Subscribe.class);
			i1.putExtra("Subscription", Subscription);
			i1.putExtra("SubID", SubID);
			i1.putExtra("NameTittle", NameTittle);
			i1.putExtra("Name", Name);
			i1.putExtra("Email", Email);
			i1.putExtra("Address", Address);
			i1.putExtra("City", City);
			i1.putExtra("State", State);
			i1.putExtra("Pincode", Pincode);
			i1.putExtra("Country", Country);
			i1.putExtra("CountryCode", CountryCode);
			i1.putExtra("Mobileno", Mobileno);
			i1.putExtra("StartFromIssue", StartFromIssue);
			i1.putExtra("StartFromYear", StartFromYear);
			i1.putExtra("NoOfYears", NoOfYears);
			
			startActivity(i1);	
			}
		else if("FirstTime".equals(Subscription)){
			 SubID="0";
			 Intent i1 = new Intent(Journal_Subscription.this,New_Subscribe.class);
			i1.putExtra("Subscription", Subscription);
			i1.putExtra("SubID", SubID);
			i1.putExtra("StartFromIssue", StartFromIssue);
			i1.putExtra("StartFromYear", StartFromYear);
			i1.putExtra("NoOfYears", NoOfYears);
			
			startActivity(i1);	
			}
		
	             }
             });
    // The manage button and the active-subscription panel both open the same subscription list.
    SubMnagBtn_Btn.setOnClickListener(new View.OnClickListener() {
		
		@Override
public void onClick(View v) {
			 Intent i1 = new Intent(Journal_Subscription.this,MySubscriptionList.class);
			
			startActivity(i1);	
	             }
             });
    ActivSubLyt_RLyt.setOnClickListener(new View.OnClickListener() {
		
		@Override
public void onClick(View v) {
			 Intent i1 = new Intent(Journal_Subscription.this,MySubscriptionList.class);
			
			startActivity(i1);	
	             }
          });
	  }

/**
 * Runs the network fetch and XML parse off the main thread; onPostExecute hands control back
 * through myHandler rather than touching views directly.
 */
private class My_Subcribes extends AsyncTask<Void, Void, Void> {
	@Override
	protected void onPreExecute() {

	}
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			String URL = null;
			String PAGE_URL="/android_apps/PJSub/MySubscribes.aspx";
			URL = ServerHost.getHost()+PAGE_URL;
			// String concatenation turns a null email into the literal text, giving a URL ending
			// in "?email=null".
			URL= URL+ "?email="
					+ (uemail == null ? null : URLEncoder.encode(uemail, "UTF-8"));
			Log.d("URL_JournalSubscription", ""+URL);
			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(URL); 
			Document doc = parser.getDomElement(xml); // getting DOM element

			NodeList nodeList2 = doc.getElementsByTagName("NewSubscribe");
			// Only the first NewSubscribe element is read, supplying the issue and year a new
			// subscription would start from.
			if(nodeList2.getLength()!=0){
			Element e = (Element) nodeList2.item(0);
			String StartsFromIssue = parser.getValue(e, "StartFromIssue");
			String StartsFromYear = parser.getValue(e, "StartFromYear");
			StartFromIssue= StartsFromIssue;
			StartFromYear=StartsFromYear;
			}
			NodeList nodeList3 = doc.getElementsByTagName("JournalSubscribe");
			if(nodeList3.getLength()!=0){
			Element e2 = (Element) nodeList3.item(0);
			String SubTillValue = parser.getValue(e2, "sub_till");
	
			SubTill=SubTillValue;
			}
			// MyJSubscribe are active records, MyPendSubscribe pending and MyFailSubscribe failed
			// ones; only the active count is shown.
			NodeList nodeList = doc.getElementsByTagName("MyJSubscribe");
			Log.d("nodeList_MySubscribList", ""+nodeList.getLength());
			NodeList nodeList1 = doc.getElementsByTagName("MyPendSubscribe");
			NodeList nodeList4 = doc.getElementsByTagName("MyFailSubscribe");
			MySubscribe_Count = nodeList.getLength();
			Log.d("MySubscribe_Count", ""+MySubscribe_Count);
			// Any record of any of the three kinds makes the user "NotFirstTime". For example 0
			// active, 1 pending and 0 failed gives NotFirstTime with details taken from the
			// pending record.
			if(nodeList.getLength()==0 && nodeList1.getLength() == 0 && nodeList4.getLength() == 0){
				Subscription = "FirstTime";
			}else{
				Subscription = "NotFirstTime";
			}
			// Prefill comes from the last element of the first non-empty list in the order active,
			// pending, failed. The subid values are read but never stored.
			if(nodeList.getLength()!=0){
								 Element e1 = (Element) nodeList.item(nodeList.getLength() - 1);
								 String my_subid = parser.getValue(e1, "my_subid");
								 String my_TitleName = parser.getValue(e1, "my_dr_title");
								 String my_Name = parser.getValue(e1, "my_drname");
								 String my_Email = parser.getValue(e1, "my_email");
								 String my_Address = parser.getValue(e1, "my_address");
								 String my_City = parser.getValue(e1, "my_city");
								 String my_State = parser.getValue(e1, "my_state");
								 String my_Pin = parser.getValue(e1, "my_pin");
								 String my_Country = parser.getValue(e1, "my_country");
								 String my_Ph_Code = parser.getValue(e1, "my_ph_code");
								 String my_MobileNo = parser.getValue(e1, "my_phoneno");
								 String my_No_of_year = parser.getValue(e1, "my_no_of_years");
								 
								 
								 NameTittle=my_TitleName;
								 Name=my_Name;
								 Email= my_Email;
								 Address=my_Address;
								 City=my_City;
								 State=my_State;
								 Pincode=my_Pin;
								 Country=my_Country;
								 CountryCode=my_Ph_Code;
								 Mobileno=my_MobileNo;
								 NoOfYears=my_No_of_year;
								 
								 
			}else 
				if(nodeList.getLength()==0 && nodeList1.getLength() != 0){
				 Element e = (Element) nodeList1.item(nodeList1.getLength() - 1);
				 String pend_subid = parser.getValue(e, "pend_subid");
				 String pend_TitleName = parser.getValue(e, "pend_dr_title");
				 String pend_Name = parser.getValue(e, "pend_drname");
				 String pend_Email = parser.getValue(e, "pend_email");
				 String pend_Address = parser.getValue(e, "pend_address");
				 String pend_City = parser.getValue(e, "pend_city");
				 String pend_State = parser.getValue(e, "pend_state");
				 String pend_Pin = parser.getValue(e, "pend_pin");
				 String pend_Country = parser.getValue(e, "pend_country");
				 String pend_Ph_Code = parser.getValue(e, "pend_ph_code");
				 String pend_MobileNo = parser.getValue(e, "pend_phoneno");
				 String pend_No_of_year = parser.getValue(e, "pend_no_of_years");
				 
				 
				 NameTittle=pend_TitleName;
				 Name=pend_Name;
				 Email= pend_Email;
				 Address=pend_Address ;
				 City=pend_City;
				 State=pend_State;
				 Pincode=pend_Pin;
				 Country=pend_Country;
				 CountryCode=pend_Ph_Code;
				 Mobileno=pend_MobileNo ;
				 NoOfYears=pend_No_of_year;
				 
				 
			 }else 
				if(nodeList.getLength()==0  && nodeList1.getLength() == 0 && nodeList4.getLength() != 0){
					Element e = (Element) nodeList4.item(nodeList4.getLength() - 1);
					 String fail_subid = parser.getValue(e, "fail_subid");
					 String fail_TitleName = parser.getValue(e, "fail_dr_title");
					 String fail_Name = parser.getValue(e, "fail_drname");
					 String fail_Email = parser.getValue(e, "fail_email");
					 String fail_Address = parser.getValue(e, "fail_address");
					 String fail_City = parser.getValue(e, "fail_city");
					 String fail_State = parser.getValue(e, "fail_state");
					 String fail_Pin = parser.getValue(e, "fail_pin");
					 String fail_Country = parser.getValue(e, "fail_country");
					 String fail_Ph_Code = parser.getValue(e, "fail_ph_code");
					 String fail_MobileNo = parser.getValue(e, "fail_phoneno");
					 String fail_No_of_year = parser.getValue(e, "fail_no_of_years");
					 
					 
					 NameTittle=fail_TitleName;
					 Name=fail_Name;
					 Email= fail_Email;
					 Address=fail_Address ;
					 City=fail_City;
					 State=fail_State;
					 Pincode=fail_Pin;
					 Country=fail_Country;
					 CountryCode=fail_Ph_Code;
					 Mobileno=fail_MobileNo ;
					 NoOfYears=fail_No_of_year;
				}
		} 
		catch (Exception e) {
			Log.w("HTTP3:", e);
		}
		
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
	
		// Message 0 is the only value handleMessage acts on.
		myHandler.sendEmptyMessage(0);
	}
}
/**
 * Created during activity construction, so it is bound to the main looper and may update views.
 */
Handler myHandler = new Handler(){
	
	@Override
	public void handleMessage(Message msg) {
		
		if(msg.what == 0){
			// The buy panel is shown whatever the fetch returned.
			FrstTimSub_Layout.setVisibility(View.VISIBLE);
			if(MySubscribe_Count !=0){
				Log.d("MySubscribe_Count", ""+MySubscribe_Count);
				ActivSubLyt_RLyt.setVisibility(View.VISIBLE);
				AcvtvSub_TxtVw.setText("Active Subscriptions : "+MySubscribe_Count);
				// If no JournalSubscribe element came back, SubTill is null and the text ends in
				// "null".
				SubTil_TxtVw.setText("Subsctiption Till : "+SubTill);
			}else{
				ActivSubLyt_RLyt.setVisibility(View.GONE);
			}
			 progressDialog.dismiss();
			 // The dialog is closed first, so the toast appears over the finished screen.
			 if(Subscription == null){
				 Toast.makeText(Journal_Subscription.this, "Unable to fetch subscription details.", Toast.LENGTH_LONG).show();
			 }
		}
	}
};

/**
 * Holds the last action-bar layer so a later transition could start from it; onCreate sets it
 * twice.
 */
private Drawable oldBackground = null;

private int currentColor = 0xFF666666;

/**
 * Drawable callback that re-applies the animated drawable as the action-bar background on each
 * invalidation. Scheduled frames go through the shared handler, which takes the uptime-based times
 * that Drawable passes in.
 */
private Drawable.Callback drawableCallback = new Drawable.Callback() {
public void invalidateDrawable(Drawable who) {
  getSupportActionBar().setBackgroundDrawable(who);
}

public void scheduleDrawable(Drawable who, Runnable what, long when) {
  handler.postAtTime(what, when);
}

public void unscheduleDrawable(Drawable who, Runnable what) {
  handler.removeCallbacks(what);
}
};
}
