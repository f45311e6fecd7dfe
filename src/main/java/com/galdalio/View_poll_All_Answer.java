/*
 * Shows the remarks posted on one poll as a list that loads page by page from XML returned by the
 * server. onCreate styles the window and action bar, reads the user's email from the login table
 * and, if a network is up, starts the first fetch; tapping the no-internet panel retries. Each
 * fetch runs in a GrabURL task that parses paging data and PollComment entries into HomeCardItems
 * off the main thread, then appends them to section_list and rebuilds the adapter on the UI
 * thread. The scroll listener asks for the next page only while first_list_load is true; it clears
 * the flag before a fetch, and the task sets it again when the fetch completes or is cancelled.
 * ConvertToDate, cvtToGmt and GetAge turn each remark's timestamp into relative text such as "3
 * Hours ago".
 */
package com.galdalio;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class View_poll_All_Answer extends MainActivity 
{
 public static final String TAG = "View_poll_All_Answer";   
 View rootView;
 FrameLayout content;
 ListView listView;
 View_Poll_Answer_Adapter view_poll_answer_adapter;
 ProgressDialog myDialog;
 View footer;
 ProgressBar progressBar;
 RelativeLayout qofdayspinner,nointernet;
 private int position;
 private final Handler handler = new Handler();
 TextView txt_no_answer;
 private Drawable oldBackground = null;
 /**
  * Starts as opaque grey for the first layer of the action bar fade, then holds the new bar colour
  * once onCreate has run.
  */
 private int currentColor = 0xFF666666;
 String uemail;
 /**
  * Counts pages already requested; the scroll listener loads more only while it is below
  * totalpages.
  */
 int pageCount=1;
 
 /**
  * Gate for scroll-triggered loading: false while a fetch is outstanding so repeated onScroll
  * calls cannot queue duplicate requests.
  */
 boolean first_list_load = false;
 /**
  * Set when the server's LastPage value, trimmed and lower-cased, equals "true".
  */
 boolean is_last = false;
 /**
  * Page total reported by the server's PageCount element, overwritten on every successful page.
  */
 int totalpages=1;
 
 private String strDay=""; 
 /**
  * Every item loaded so far, in arrival order; its size is sent as start_from, so it is also the
  * offset of the next page.
  */
 private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
 boolean teaachcancel = false;
 boolean teaachtblcancel = false;
 
 /**
  * Uses the thumbnail drawable while loading, for an empty URI and on failure, caches in memory
  * and on disk, and decodes as RGB_565 to halve bitmap memory.
  */
 DisplayImageOptions options = new DisplayImageOptions.Builder()
 .showImageOnLoading(R.drawable.pedi_thumbnail)
 .showImageForEmptyUri(R.drawable.pedi_thumbnail)
 .showImageOnFail(R.drawable.pedi_thumbnail)
 .cacheInMemory(true)
 .cacheOnDisc(true)
 .considerExifParams(true)
 .bitmapConfig(Bitmap.Config.RGB_565)
 .build();
 ImageLoader imageLoader = ImageLoader.getInstance();
 /**
  * Poll id from the launching intent, sent as pollid with every request.
  */
 String question_id = "";

 // routes action bar drawable animation callbacks to the action bar and handler
 private Drawable.Callback drawableCallback = new Drawable.Callback() {
     @Override
     public void invalidateDrawable(Drawable who) {
         getSupportActionBar().setBackgroundDrawable(who);
     }

     @Override
     public void scheduleDrawable(Drawable who, Runnable what, long when) {
         // Drawable scheduling times are uptime-based, which matches Handler.postAtTime.
         handler.postAtTime(what, when);
     }

     @Override
     public void unscheduleDrawable(Drawable who, Runnable what) {
         handler.removeCallbacks(what);
     }
 };
 
@Override
 public void onCreate(Bundle savedInstanceState) 
 {
 super.onCreate(savedInstanceState);
  Window _w = getWindow();
  // A custom status bar colour only takes effect when the window draws system bar backgrounds and
  // the translucent status flag is off.
  _w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
  _w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  _w.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

  //starting Action Bar Background
  ColorDrawable colorDrawable = new ColorDrawable(currentColor);          
  Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
  // The grey colour layered with the bottom drawable is the starting frame of the fade.
  LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
  oldBackground=ld;
  int newActionBarColor = Color.parseColor("#FFD24726");
  currentColor=newActionBarColor;
  ColorDrawable new_colorDrawable = new ColorDrawable(newActionBarColor);
  Drawable new_bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
  LayerDrawable new_ld = new LayerDrawable(new Drawable[] { new_colorDrawable, new_bottomDrawable });
  getSupportActionBar().setBackgroundDrawable(new_ld);
  // Fades from the grey layer to the new colour layer over 20 ms; this replaces the background set
  // just above.
  TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, new_ld });
  getSupportActionBar().setBackgroundDrawable(td);
  td.startTransition(20);
  getSupportActionBar().setDisplayShowTitleEnabled(true);   
  getSupportActionBar().setDisplayShowTitleEnabled(true);
  oldBackground = new_ld;
  imageLoader.init(ImageLoaderConfiguration.createDefault(this));   
  //ending Action Bar Background
  
  DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
  mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close) {
          /** Called when a drawer has settled in a completely closed state. */
          public void onDrawerClosed(View view) {
           getSupportActionBar().setTitle("View Remark");
           invalidateOptionsMenu();
          }
          /** Called when a drawer has settled in a completely open state. */
          public void onDrawerOpened(View drawerView) {
           getSupportActionBar().setTitle("Pediatric Oncall");
           invalidateOptionsMenu();
           menuRun(14,"PP",true);
          }
        };
        // The drawer indicator is off and the up arrow is shown instead; onOptionsItemSelected
        // treats that arrow as back.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
       getSupportActionBar().setHomeButtonEnabled(false);
       getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(mDrawerToggle);
        setBanner("PPI");
        ((ListView) findViewById(R.id.left_drawer)).setItemChecked(14, true);
         getSupportActionBar().setTitle("View Remarks");
         LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

         // The list layout is inserted at index 0 of the shared content frame, below any views
         // already in it.
         rootView = inflater.inflate(R.layout.homefirstpositionlistview,null, false);
         content = (FrameLayout) findViewById(R.id.content);  
         content.addView(rootView, 0);
         question_id = getIntent().getExtras().getString("question_id");
         
         listView = (ListView)rootView.findViewById(R.id.art_list);
         txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
         
         ImageView btn_submit = (ImageView)rootView.findViewById(R.id.btn_submit);
         EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
         nointernet = (RelativeLayout)rootView.findViewById(R.id.nointernet);
         
         // The query box, submit button and button panel are hidden, so this screen only reads
         // remarks.
         btn_submit.setVisibility(View.GONE);
         txt_query.setVisibility(View.GONE);
         RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
         btnPanel.setVisibility(View.GONE);
         
         progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
         qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
         
         LoginDBAdapter loginadapterobj = new LoginDBAdapter(this);
         ProfileDBAdapter enterdbobj = new ProfileDBAdapter(this); 
         //getting email from database
         loginadapterobj.Open();
         
         // Only a non-empty cursor is read; with no login row uemail stays null, and
         // String.valueOf later sends it as the text "null".
         Cursor profilecursor=loginadapterobj.fetchalllogin();
         
        	 if(profilecursor.getCount()!=0)
        	 {
        	  uemail=profilecursor.getString(profilecursor.getColumnIndex("Email_Id"));
        	 }
        	 profilecursor.close();
        	 loginadapterobj.close();
               
         
         //end database
         
         if(isNetworkAvailable()==true)
         {
         	qofdayspinner.setVisibility(View.VISIBLE);
         	progressBar.setVisibility(View.VISIBLE);
         	String xml_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";
      		// The first page is asked for with totalItems 0, so the list does not jump to a row
      		// after it loads.
      		grabURL(xml_url,0,0);    
      		LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      		// A progress footer is added under the list; the task removes it once results or an
      		// error arrive.
      		footer = inflater1.inflate(R.layout.progress_bar, null, false);
      		listView.setVisibility(View.VISIBLE);
      		listView.addFooterView(footer);
         }
         else
         {
         	nointernet.setVisibility(View.VISIBLE);
         }
         
         // Retry path: repeats the first-page request when the panel is tapped and a network has
         // come back, otherwise only shows a toast.
         nointernet.setOnClickListener(new View.OnClickListener() { 
        	 public void onClick(View v) 
        	 {
        		
        		if(isNetworkAvailable()==true)
                 {
                 	
        			nointernet.setVisibility(View.GONE);
                 	qofdayspinner.setVisibility(View.VISIBLE);
                 	progressBar.setVisibility(View.VISIBLE);
                 	String xml_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";
              		grabURL(xml_url,0,0); 
                 	LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              		footer = inflater2.inflate(R.layout.progress_bar, null, false);
              		listView.setVisibility(View.VISIBLE);
              		listView.addFooterView(footer);
                    
                 }
                 else
                 {
                	 Toast toast = Toast.makeText(View_poll_All_Answer.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
                     toast.setGravity(Gravity.CENTER, 0,0);
                     toast.show();
        	    
                 }
        		
        	 }
        	 
         });
         
         // loading the next page when scrolled to the bottom
         listView.setOnScrollListener(new AbsListView.OnScrollListener() 
         {
         	@Override
             public void onScrollStateChanged(AbsListView view, int scrollState) 
         	{
         		
             }
             @Override
             public void onScroll(AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems) 
             {
            	Log.v("Get position 1", "--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+" first_list_load:"+first_list_load);
 	        	 if(first_list_load==true)
 	        	 {
 	        		 Log.e("Get position 2", "--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+"  is_last ::"+is_last);
 	        		 // Index just past the last visible row; for example firstItem 5 and 6 visible
 	        		 // rows give 11, and totalItems counts the footer too.
 	        		 int lastItem = firstItem + visibleItemCount;
 	        		 // With totalpages 3 and pageCount starting at 1, scrolling can start at most
 	        		 // two further loads.
 	        		 if(pageCount < totalpages) 
 	        		 {
 	        			Log.e("Get position 3", "SDFS");
 	        			 if(lastItem >= totalItems)
 	            			{

 	        				 // Closed here and reopened by the task, so the bottom-of-list
 	        				 // condition cannot fire again mid-fetch.
 	        				 first_list_load=false;
 	        				
 	        				// Posting with no delay moves the footer change and request out of the
 	        				// scroll callback and into the next message loop turn.
 	        				new Handler().postDelayed(new Runnable()
 	        				{
 	        					@Override
 	        					public void run() 
 	        					 {
 	        						String xml_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";
 	                              LayoutInflater inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 	          	            		footer = inflater3.inflate(R.layout.progress_bar, null, false);
 	          	            		listView.addFooterView(footer);
 	        					    // totalItems is passed so the list can scroll back to the
 	        					    // first new row after the adapter is replaced.
 	        					    grabURL(xml_url,totalItems,visibleItemCount); 
 	        					    
 	        					 }
 	        				 }, 0);
 	        				
 	        				pageCount++;
 	            			}
 	        			 
 	        		}
 	        		 else
 	        		 {
 	        			 Log.e("hide footer", "footer hide"); 
 	        		 }
 	        	 }
     		
             }
         });
 }
 
 /**
  * A new task is built on each call because an AsyncTask instance can run only once.
  */
 public void grabURL(String url,int totalItems,int visibleItems) { 
     Log.d("Android Spinner JSON", url);
     GrabURL task = new GrabURL();
     task.totalItems = totalItems;
     task.visibleItems = visibleItems;
     task.execute( new String[] { url } );  
 }
 
 private class GrabURL extends AsyncTask<String, Void, String> 
 {
     private static final int  REGISTRATION_TIMEOUT = 3 * 1000;
     private static final int WAIT_TIMEOUT = 30 * 1000;
     private String content = null;
     private boolean error = false;
     public int totalItems=0;
     public int visibleItems=0;
     
     /**
      * Shows the spinner panel on the UI thread before the background fetch starts.
      */
     protected void onPreExecute() {
         progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
         qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
     	 qofdayspinner.setVisibility(View.VISIBLE);
     	 progressBar.setVisibility(View.VISIBLE);
     }
     
     
     protected String doInBackground(String... urls) {
         String xml_url = urls[0];
         try 
         {
         	XMLParser parser = new XMLParser();
         	String response = "";
         	int total_lengtht = totalItems;
         	Log.d("questioniddddd", question_id);
         	// start_from is the number of items already held; after a first page of 10 items the
         	// next request sends start_from=10.
         	response = parser.getXmlFromUrl(xml_url+"?start_from="+section_list.size()+"&pollid="+question_id+"&uemail="+URLEncoder.encode(String.valueOf(uemail))); // getting XML from URL
         	Log.d("xml_url", xml_url+"?start_from="+section_list.size()+"&pollid="+question_id+"&uemail="+uemail);
            
             Document doc = parser.getDomElement(response); // getting DOM element
             
 			NodeList nl = doc.getElementsByTagName("PollCommentList");
 			Log.d("nl_length", String.valueOf(nl.getLength()));
 			
 			// With no PollCommentList element nothing is appended, and only the footer is removed.
 			if(nl.getLength()==0)
 			{
 				runOnUiThread(new Runnable() 
 		        {
 		            public void run() 
 		            {
 		               //removing footer from list item
 		            listView.removeFooterView(footer);
 		            }
 		        }); 
 			}
 			else
 			{
 						String last_page="false";
 						String page_count="0";
 						NodeList nl_pagging = doc.getElementsByTagName("PollCommentList");
 						if(nl_pagging.getLength()!=0)
 			        	{
 		            		Element e1 = (Element) nl_pagging.item(0);
 		            		page_count=parser.getValue(e1, "PageCount");
 		            		last_page=parser.getValue(e1, "LastPage");
 		            		
 		            		 // A PageCount that is not an integer throws here, and the catch below
 		            		 // turns that into cancellation.
 		            		 totalpages = Integer.parseInt(page_count);
 		            		 
 		            		if(last_page.trim().toLowerCase().equals("true"))
 		            		{
 		            			is_last = true;
 		            		}
 			
 			        	}
 			
            NodeList nl_comments = doc.getElementsByTagName("PollComment");
            Log.d("nl_start_lenght", String.valueOf(nl_comments.getLength()));
            Calendar _c = Calendar.getInstance();
            // Items for this page are collected off the main thread and handed over in one step,
            // so section_list and the adapter only change on the UI thread.
            final ArrayList<HomeCardItems> page_items = new ArrayList<HomeCardItems>();
            
            if(nl_comments.getLength()!=0)
            {
            	for(int k = 0; k < nl_comments.getLength(); k++) 
            	{
 	               Element e2 = (Element) nl_comments.item(k);
 	               String id1 = parser.getValue(e2, "remarks_id");
 	               String doctor_name1=parser.getValue(e2, "remarks");
 	               String teach_date1 = parser.getValue(e2, "remarks_date");
 	               String answer_like_id1=parser.getValue(e2, "Answer_LikeID");
 	               String answer_like_by_me1=parser.getValue(e2, "Answer_Like_By_Me");
 	               String answer_like_count1=parser.getValue(e2, "Answer_Like_Count");
 	               
 	               Log.d("dateofpost", teach_date1);
 	               
					Calendar cal= Calendar.getInstance();
					// An unparseable date makes ConvertToDate return null, which setTime rejects;
					// the exception aborts the whole page.
					cal.setTime(ConvertToDate(teach_date1));
					strDay = GetAge(cal.getTime());
					strDay = strDay + " ago";
					Log.d("strDay", strDay);
			
					HomeCardItems items = new HomeCardItems();
					// A non-numeric remarks_id likewise aborts the page through the catch below.
					items.id = Integer.parseInt(id1);
					items.doctor_name = doctor_name1;
					items.teach_date = strDay;
					items.answer_like_by_me=answer_like_by_me1;
					items.answer_like_id=answer_like_id1;
					items.answer_like_count=answer_like_count1;
					items.section_name="PP";
					items.temp = "";
					page_items.add(items);
					Log.d("size", String.valueOf(section_list.size()));
 		        	
 		        }		
 				Log.d("size1", String.valueOf(section_list.size()));

            }
            
            runOnUiThread(new Runnable() 
	        {
	           public void run() 
	           {
	        	   section_list.addAll(page_items);
	        	   Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));
	        		// A new adapter over the whole accumulated list is built for each page rather
	        		// than the old one being updated.
	        		view_poll_answer_adapter = new View_Poll_Answer_Adapter(View_poll_All_Answer.this,R.id.txt_comments,section_list, rootView);
	        		Log.d("adapter_count", String.valueOf(view_poll_answer_adapter.getCount()));
	        		view_poll_answer_adapter.notifyDataSetChanged();
	        		listView.setAdapter(view_poll_answer_adapter);
	        		Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
	        		
	        		Log.d("totalItems",String.valueOf(totalItems));
	        		if(totalItems==0)
	        		{
	        			//not doing anything
	        		}
	        		else
	        		{
	        			// With 10 rows plus the footer, totalItems is 11 and row 10 is selected,
	        			// which is the first row of the new page.
	        			listView.setSelection(totalItems - 1);	
	        		}
	        		Log.e("first_list_load", "true");
	        		// Reopens scroll loading only after the new rows are in place.
	        		first_list_load = true;
	              try
	              {
	               // Removal is guarded because the footer may already be gone, for example after
	               // an empty page.
	               listView.removeFooterView(footer);
	              }
	              catch(Exception eee)
	              {
	           	 
	              }
	        	   
	           }
	       }); 
			}
        }
			
         catch (Exception e) {
             // Any failure cancels the task, so AsyncTask calls onCancelled instead of
             // onPostExecute; the message kept in content is what the task returns.
             Log.w("HTTP3:", e);
             content = e.getMessage(); 
             error = true;
             cancel(true);
         }
			
         return content;
     }
     
   

	/**
	 * Cleans up after a failed fetch and reopens first_list_load so that scrolling to the bottom
	 * can try again.
	 */
	protected void onCancelled() {
         qofdayspinner.setVisibility(View.GONE);
         progressBar.setVisibility(View.GONE);
         try {
             listView.removeFooterView(footer);
         } catch (Exception e) {
         }
         first_list_load = true;
         Toast toast = Toast.makeText(View_poll_All_Answer.this, "Error connecting to Server", Toast.LENGTH_LONG);
         toast.setGravity(Gravity.TOP, 25, 400);
         toast.show();
     }

     /**
      * Hides the spinner and shows the empty-state text when the list has no rows.
      */
     protected void onPostExecute(String content12) {
     	
     	progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
     	 qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
 	    qofdayspinner.setVisibility(View.GONE);
 	    progressBar.setVisibility(View.GONE);
 	    
 	    txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
 	    listView = (ListView)rootView.findViewById(R.id.art_list);
 	    if(listView.getCount()==0)
 	    {
 	    	txt_no_answer.setText("There is no answer for this question.");
 	    	txt_no_answer.setVisibility(View.VISIBLE);
 	    }
 	    else
 	    {
 	    	txt_no_answer.setVisibility(View.GONE);
 	    }
 	    
     	if (error) {
             Toast toast = Toast.makeText(View_poll_All_Answer.this, content12, Toast.LENGTH_LONG);
             toast.setGravity(Gravity.TOP, 25, 400);
             toast.show();
         }
     }
 }

 /**
  * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone; a T separator, as in ISO
  * timestamps, is first replaced by a space. Returns null when parsing fails.
  */
 private Date ConvertToDate(String  strDate)
 {
Date DateToReturn = null;    
SimpleDateFormat Formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
String strValueToBeFormatted = strDate.trim();    
strValueToBeFormatted = strValueToBeFormatted.replace('T',' ');
try {    
         DateToReturn = Formatter.parse(strValueToBeFormatted);   
         System.out.println(DateToReturn);
        } 
catch (ParseException e)
        {    
        e.printStackTrace();    
        }  
  return DateToReturn;
 }
 
  /**
   * Shifts a local instant by the zone's raw offset, and by the DST saving when both the shifted
   * time and the time after removing it fall in daylight time; in a +05:30 zone without DST, 12:00
   * becomes 06:30.
   */
  private Date cvtToGmt( Date date ) 
  {
	    TimeZone tz = TimeZone.getDefault();
	    Date ret = new Date( date.getTime() - tz.getRawOffset() );

	    // if we are now in DST, back off by the delta
	    if ( tz.inDaylightTime( ret ))
	    {
	        Date dstDate = new Date( ret.getTime() - tz.getDSTSavings() );

	        // check to make sure we have not crossed back into standard time
	        if ( tz.inDaylightTime( dstDate )) 
	        {
	            ret = dstDate;
	        }
	    }
	    return ret;
	}

 /**
  * Measures the time from the given date to the current time shifted by cvtToGmt and picks one
  * unit: below 31 days it uses days, hours, minutes or seconds; at 365 days or more it uses whole
  * years; otherwise it uses whole 30-day months.
  */
 private String GetAge(Date date)
 {

  Calendar c = Calendar.getInstance();
  c.setTime(cvtToGmt(c.getTime()));
 
  Calendar past_c = Calendar.getInstance();
  past_c.setTime(date);

     // For 90,061,000 ms the parts are 1 day, 1 hour, 1 minute and 1 second, and the day branch
     // returns "1 Day"; 45 days gives "1 Month", and 400 days gives "1 Year".
     long diff = c.getTime().getTime() - past_c.getTime().getTime();
     long diffSeconds = diff / 1000 % 60;
     long diffMinutes = diff / (60 * 1000) % 60;
     long diffHours = diff / (60 * 60 * 1000) % 24;
     long diffDays = diff / (24 * 60 * 60 * 1000);
     
     String strAge = "";
  
  if(diffDays<31)
  {
	  if(diffDays == 0)
	     {
	      // A negative difference, from a timestamp later than the adjusted current time, fails
	      // the positive hour and minute checks and drops through to the seconds branch.
	      if(diffHours<24 && diffHours > 0)
	      {
	       if(diffHours == 1)
	       {
	        strAge = "1 Hour";
	       }
	       else
	       {
	        strAge = diffHours + " Hours";   
	       }
	      }
	      else
	      {
	       if(diffMinutes<60 && diffMinutes > 0)
	       {
	        if(diffMinutes == 1)
	        {
	         strAge = "1 Minute";
	        }
	        else
	        {
	         strAge = diffMinutes + " Minutes";
	        }
	       }
	       else
	       {
	        if(diffSeconds<60)
	        {
	         if(diffSeconds == 1)
	         {
	          strAge = "1 Second";
	         }
	         else if(diffSeconds < 0)
	       	  {
	       		  // A negative second count is folded into 0 to 59; -20 gives 60 - 20, which is
	       		  // "40 Seconds".
	       		  strAge = (60 - (-1) * diffSeconds) + " Seconds";
	       	  }
	         else
	         {
	          strAge = diffSeconds + " Seconds";
	         }
	        }
	        else
	        {
	         strAge = "Few hours";
	        }
	       }
	       
	      }
	      
	     }
	     else
	     {
	      if(diffDays == 1)
	      {
	       strAge = "1 Day";   
	      }
	      
	      else
	      {
	       strAge = diffDays + " Days";
	      }
	     }
  }
  else if(diffDays >= 365)
  {
	  int age_diffDays = (int) (diffDays / 365);
	  if(age_diffDays == 1)
	  {
		  strAge = "1 Year";   
	  }
	  
	  else
	  {
		  strAge =age_diffDays + " Years";
	  }
  }
  else
  {
	  int age_diffDays = (int) (diffDays / 30);
	  if(age_diffDays == 1)
	  {
		  strAge = "1 Month";   
	  }
	  
	  else
	  {
		  strAge =age_diffDays + " Months";
	  }
  }
  return strAge;
 }
 /**
  * Asks the ConnectivityManager for the active network.
  */
 private boolean isNetworkAvailable() {
     ConnectivityManager connectivityManager 
           = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
     NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
     // An active network counts only when it is connected.
     return activeNetworkInfo != null && activeNetworkInfo.isConnected();
 }
 
 public boolean onOptionsItemSelected(MenuItem item) 
 {
            
	   // The up arrow behaves as back and sets the inherited home_back_executed flag before
	   // leaving.
	   if (item.getItemId() == android.R.id.home) 
	   {
		   home_back_executed = true;
	            super.onBackPressed();
	   }
     
  return super.onOptionsItemSelected(item);
 }
 
 
}
