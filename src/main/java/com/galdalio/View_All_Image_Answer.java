/*
 * Shows every answer posted for one image-gallery question, loaded page by page from a server XML
 * feed into a list. onCreate reads the question id from the launching intent and the signed-in
 * email from the local login table, then starts a GrabURL task. Each task fetches items starting
 * at the current list size and parses them off the main thread. It then hands them to the main
 * thread, which appends them to section_list and binds a fresh adapter. The scroll listener starts
 * the next task when the end of the list is visible: first_list_load is lowered while a page loads
 * and raised when it finishes or fails, and pageCount against the server's totalpages decides when
 * to stop.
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

public class View_All_Image_Answer extends MainActivity {
	public static final String TAG = "View_All_Answer";
	final private Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Pages requested so far; starts at 1 because onCreate already asks for the first page, and
	 * the scroll listener compares it with totalpages before asking for more.
	 */
	int pageCount = 1;
		
	/**
	 * Gate for the scroll listener: false until a page has been added or a load has failed, and
	 * lowered again as soon as a further page is scheduled, so one scroll to the end cannot start
	 * several loads.
	 */
	boolean first_list_load  = false;
	boolean is_last = false;
	/**
	 * Page total reported by the server in PageCount; stays 1 until the first response arrives,
	 * which keeps the scroll listener from paging before then.
	 */
	int totalpages = 1;
	private String strDay = "";
	/**
	 * All answers shown so far, in server order; changed only from main-thread runnables, and its
	 * size is the start_from offset of the next request.
	 */
	private ArrayList<HomeCardItems> section_list;
	private int position;
	ProgressBar progressBar;
	TextView txt_no_answer;
	boolean teaachcancel = false;
	boolean teaachtblcancel = false;
	DisplayImageOptions options = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.pedi_thumbnail) // resource or drawable
    .showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
    .showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
    .cacheInMemory(true) 
    .cacheOnDisc(true) 
    .considerExifParams(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();
	ImageLoader imageLoader = ImageLoader.getInstance();
	ListView listView;
	FrameLayout content;
	View rootView,footer;
	RelativeLayout nointernet,qofdayspinner;
	ProgressDialog myDialog;
	String question_id = "";
	String table_type = "";
	RelativeLayout qofdaylyout;
	String uemail;
	View_Image_Answer_Adapter view_image_answer_adapter;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
    	section_list = new ArrayList<HomeCardItems>();
    	Window window = getWindow();
		  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		  window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));	
		  // The action bar background is a color layer over the actionbar_bottom drawable; it
		  // fades from the grey currentColor to the blue one over 20 ms, and the blue layer is
		  // then kept in oldBackground as the new base.
		  ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
			oldBackground = ld;
			currentColor =  Color.parseColor("#FF4D6299");			
			ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
			Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
			getSupportActionBar().setBackgroundDrawable(ld2);
			final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });		    // set the drawable as the background for the actionbar
			getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(20);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			oldBackground = ld2;
				 imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		
	DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
        // The drawer toggle swaps the action bar title between the screen title and the app title
        // and rebuilds the options menu on each change.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.drawer_open, R.string.drawer_close) {
         
            @Override
            public void onDrawerClosed(View view) {      
            	 getSupportActionBar().setTitle("View Answers");
                invalidateOptionsMenu();
            }


			
			@Override
			public void onDrawerOpened(View drawerView) {
				 getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu();
                menuRun(8,"IG",true);
               
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);
             setBanner("IGI");
            ListView lv = (ListView) findViewById(R.id.left_drawer);
            lv.setItemChecked(8, true);
            
            getSupportActionBar().setTitle("View Answers");
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added at index 0 of the content frame, so it is drawn
		// beneath any other children of that frame.
		rootView = inflater.inflate(R.layout.homefirstpositionlistview, null, false);
		
		content = (FrameLayout) findViewById(R.id.content);
		
		

		content.addView(rootView,0);
		
		Bundle extras = getIntent().getExtras();
		// Id of the question whose answers are listed; sent unencoded as lst_qid on every request.
		question_id = extras.getString("question_id");
		listView = (ListView) rootView.findViewById(R.id.art_list);
		txt_no_answer= (TextView) rootView.findViewById(R.id.txt_comments);
		nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
		
		// The shared layout carries a query box, submit button and button panel; this screen only
		// lists answers, so all three are hidden.
		ImageView img_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
		EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		img_submit.setVisibility(View.GONE);
		txt_query.setVisibility(View.GONE);
		
		RelativeLayout btn_panel= (RelativeLayout) rootView.findViewById(R.id.btnPanel);
		btn_panel.setVisibility(View.GONE);
		
		LoginDBAdapter loginDBAdapter = new LoginDBAdapter(this);
		new ProfileDBAdapter(this);
		loginDBAdapter.Open();
		// Email of the login row, sent as uemail; it stays null when the table is empty, and
		// String.valueOf then sends the text null.
		Cursor cursor = loginDBAdapter.fetchalllogin();
		if(cursor.getCount() !=0){
			uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
		}
		cursor.close();
		loginDBAdapter.close();
		// Online: show the spinner, request the first page at offset 0 and add a progress footer,
		// which the load's main-thread runnable removes. Offline: show the retry panel instead.
		if(isNetworkAvailable())
	     {
					qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					String url=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
					grabURL(url,0,0);
					LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					footer = inflater1.inflate(R.layout.progress_bar, null, false);
					listView.setVisibility(View.VISIBLE);
					listView.addFooterView(footer);
	     }
	     else
	     {   
	    	 nointernet.setVisibility(View.VISIBLE);
	     }
		
		// Tapping the offline panel repeats the first-page start once a network is back, and
		// otherwise only shows a toast.
		nointernet.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View arg0) {
				if(isNetworkAvailable())
			     {		    	
			    	 nointernet.setVisibility(View.GONE);
			    	 qofdayspinner.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.VISIBLE);
						String url=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
						grabURL(url,0,0);
						LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						footer = inflater1.inflate(R.layout.progress_bar, null, false);
						listView.setVisibility(View.VISIBLE);
						listView.addFooterView(footer);
			     }
			     else
			     {   
	            	        Toast t = Toast.makeText(View_All_Image_Answer.this, "Internet connectivity currently not available.",Toast.LENGTH_SHORT);	 
	            	     	t.setGravity(Gravity.CENTER, 0, 0);
	            	     	t.show();
			     }
								
			}
			
        });
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}
				
				@Override
				public void onScroll(AbsListView view, final int firstVisibleItem,final int visibleItemCount,  final int totalItemCount) 
				{
					Log.v("Get position 1",
							"--firstItem:"
									+ firstVisibleItem
									+ "  visibleItemCount:"
									+ visibleItemCount
									+ "  totalItems:"
									+ totalItemCount 
									+"  pageCount:"
									+ pageCount +" first_list_load:"+first_list_load);
					
					   // No paging happens until a load has finished; onScroll also fires while
					   // the list is first laid out and bound.
					   if (first_list_load) {
					
					Log.e("Get position 2",
							"--firstItem:"
									+ firstVisibleItem
									+ "  visibleItemCount:"
									+ visibleItemCount
									+ "  totalItems:"
									+ totalItemCount 
									+"  pageCount:"
									+ pageCount + "  is_last ::"+is_last);
					
					
						
					// Index just past the last visible row; totalItemCount includes the footer
					// while one is attached. Example: first 10, visible 5, total 15 gives 15 >=
					// 15, so the next page starts.
					int lastInScreen = firstVisibleItem+visibleItemCount;

					// load the next page once the end of the list is reached
					if (pageCount < totalpages) {
						Log.e("Get position 3", "SDFS");
						if(lastInScreen >= totalItemCount){
						// Lowered before the delayed work so further scroll events ignore the end
						// of the list until the new page lands.
						first_list_load = false;

								// Posted with no delay, so the footer insertion and request run in
								// a later main-thread message rather than inside the scroll
								// callback. totalItemCount is passed so the list can be moved back
								// near this point after the adapter is replaced.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										String url=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
											
										
										footer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
											.inflate(R.layout.progress_bar, null, false);

											
										listView.addFooterView(footer);
											grabURL(url,totalItemCount,visibleItemCount);												
									}

								}, 0);	
								   // Counted when the load is scheduled, not when it succeeds, so
								   // a failed page still uses up one of totalpages.
								   pageCount++;													
									
					}
						
					} else {
						Log.e("hide footer", "footer hide");

					}
					}
	

				}
			});    
    }
    /**
     * Parses a timestamp in the default time zone as yyyy-MM-dd HH:mm:ss after trimming it and
     * turning a T separator into a space. Returns null when parsing fails, which makes the
     * caller's Calendar.setTime throw and ends the page load in the catch of doInBackground.
     */
    private Date ConvertToDate(String sdate)
    {
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	  Date date = null;
		  sdate=sdate.trim().replace('T',' ');
		  try {
	             date = formatter.parse(sdate);
	             System.out.println(date);
	        }
	        catch (ParseException e) {
	            e.printStackTrace();
	        }
		return date;
    }
    
	
    /**
     * Starts one GrabURL task. totalItems and visibleItems record the list size at that moment,
     * with 0 for the first page, and the task uses totalItems to restore the scroll position.
     */
    public void grabURL(String url,int totalItems,int visibleItems) {
		Log.d("Android Spinner",url);
		GrabURL task=new GrabURL();
		task.totalItems=totalItems;
		task.visibleItems=visibleItems;
		task.execute(new String[] {url} );
	}
    
	/**
	 * Shifts an instant back by the default zone's raw offset. Example: with a raw offset of +5:30
	 * and no daylight time, 19,800,000 ms are subtracted. GetAge compares this shifted time with a
	 * date parsed in the default zone.
	 */
	private Date cvtToGmt(Date date ) 
	{
		TimeZone tz = TimeZone.getDefault();
		Date ret = new Date( date.getTime() - tz.getRawOffset() );
	 
		// if we are now in DST, back off by the delta.  Note that we are checking the GMT time, this is the trick.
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
	 * Turns the gap between the shifted current time and dateTaken into a rough age label. The gap
	 * in milliseconds is split into whole days, then hour, minute and second remainders.
	 */
	private String GetAge(Date dateTaken)
	{
		String strDay = "";
		
		Calendar calendar = Calendar.getInstance();
		Date d=cvtToGmt(calendar.getTime());
		calendar.setTime(d);
		Calendar dob = Calendar.getInstance();
		dob.setTime(dateTaken);

		long diff = calendar.getTime().getTime()- dob.getTime().getTime();

		// Example: a gap of 3 h 20 min gives diffDays 0 and diffhr 3, so the label is 3 Hours; a
		// gap of 45 days gives 1 Month, and 800 days gives 2 Years.
		long diffDays = diff / ((24 * 60 * 60 * 1000));
		long dif=diff % ((24 * 60 * 60 * 1000));
		long diffhr=dif / ((60 * 60 * 1000));
		long diffhr1=dif % ((60 * 60 * 1000));
		long diffmin=diffhr1 / (( 60 * 1000));
		long diffmin1=diffhr1 % ((60 * 1000));
		long diffsec=diffmin1 /( 1000);
		
		// Under 31 days, a same-day gap shows the largest non-zero unit among hours, minutes and
		// seconds, and any other gap shows days.
		if(diffDays < 31)
		{
			if(diffDays==0)
			{
				if(diffhr < 24 && diffhr > 0)
				{
				  if(diffhr==1)
	              {
					  strDay = "1 Hour";
	              }
	        	  else
	        	  {
	        		  strDay = diffhr + " Hours";
	        	  }
				}
				else
				{
					if(diffmin < 60 && diffmin > 0)
					{
						if(diffmin==1)
		                {
							strDay = "1 Minute";
		                }
		        	 	else
		        	 	{
		        		   strDay = diffmin + " Minutes";
		        	 	}
					}
					else
					{
						if(diffsec < 60)
						{
							if(diffsec==1)
		                	{
							  strDay = "1 Second";
		                	}
			        	 	else
			        	 	{
			        		  // A timestamp a few seconds ahead of now leaves diffsec negative,
			        		  // because Java division truncates toward zero; -5 becomes 60 - 5 =
			        		  // 55 Seconds.
			        		  if(diffsec < 0)
			        		  {
			        			 strDay = (60 - diffsec * -1) + " Seconds"; 
			        		  }
			        		  else
			        		  {
			        			  strDay = diffsec + " Seconds"; 
			        		  }  
		        		    }
						}
						else
						{
							strDay="Few hours";
						}
					}
				}
			}
			else
			{
				if(diffDays==1)
                {
				 strDay = "1 Day";
                }
        	  else
        	  {
        		 strDay = diffDays + " Days";
        	  }
			}
		}
		else if(diffDays >= 365)
		{
			int year = (int)(diffDays/365);
			if(year==1)
			{
			  strDay = "1 Year";
			}
			else
			{
				strDay = year + " Years";
			}
		}
		else
		{
			// Between 31 and 364 days the gap counts as 30-day months, so 31 days reads 1 Month
			// and 364 days reads 12 Months.
			int months = (int)(diffDays/30);
			if(months==1)
            {
			  strDay = "1 Month";
            }
			else
			{
			  strDay = months + " Months";
			}
		}    
		
		return strDay;
	}
	
    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
    
    
    
    
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable (Drawable who) {
		getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable (Drawable who, Runnable what, long when) {
		handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable (Drawable who, Runnable what) {
		handler.removeCallbacks(what);
		}
		};
    			
    			
    			/**
    			 * Loads one page. onPreExecute shows the spinner, and doInBackground downloads and
    			 * parses the XML and queues the list update on the main thread. onPostExecute or
    			 * onCancelled then hides the spinner.
    			 */
    			private class GrabURL extends AsyncTask<String, Void, String> {
    				private static final int REGISTRATION_TIMEOUT = 3 * 1000;
    				private static final int WAIT_TIMEOUT = 30 * 1000;
    				/**
    				 * Stays null on success; holds the exception message after a failure.
    				 */
    				private String content = null;
    				private boolean error = false;
    				public int totalItems=0;
    				public int visibleItems=0;
    				@Override
    				protected void onPreExecute() {
    					progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    					qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
    					qofdayspinner.setVisibility(View.VISIBLE);
    					progressBar.setVisibility(View.VISIBLE);
    					
    				}
    				
    				
    				@Override
    				protected String doInBackground(String... urls) {
    					try {
    						String url=urls[0];
    						XMLParser xmlParser = new XMLParser();
    						int totalItems1=totalItems;
    						Log.d("questioniddddd",question_id); 
    						// start_from is the number of answers already held, so the server
    						// pages by item offset rather than by pageCount; of the three
    						// parameters, only uemail is URL-encoded.
    						String xmlstring = xmlParser.getXmlFromUrl(url + "?start_from="+section_list.size()+"&lst_qid="+question_id+"&uemail="+URLEncoder.encode(String.valueOf(uemail)));
    						Log.d("xml_url",url + "?start_from="+section_list.size()+"&lst_qid="+question_id+"&uemail="+uemail);
    						Document doc = xmlParser.getDomElement(xmlstring);

    						NodeList nl = doc.getElementsByTagName("ImgGalAnswerList");
    						Log.d("nl_length",String.valueOf(nl.getLength()));
    						// A response without an ImgGalAnswerList element only drops the
    						// footer; the adapter is left as it was, and first_list_load is not
    						// raised on this path.
    						if (nl.getLength() == 0) {
    							runOnUiThread(new Runnable() {
    								@Override
    								public void run() {
    									listView.removeFooterView(footer);
    									}

    								});
    							
    							}

    						else {

    							NodeList nl_start = doc.getElementsByTagName("ImgGalAnswerList");


    							// PageCount and LastPage are read from the first list element. A
    							// PageCount that is not a number throws and sends the load to the
    							// catch, and is_last is only ever set to true here.
    							if (nl_start.getLength() != 0) {
    							Element e = (Element) nl_start.item(0);
    							String totalp = xmlParser.getValue(e, "PageCount");
    							String is_last_page = xmlParser.getValue(e, "LastPage");
    							totalpages = Integer.parseInt(totalp);
    							
    							if(is_last_page.trim().toLowerCase().equals("true"))
    							{
    							    is_last=true;
    							}
    							}
    							NodeList nl_start1 = doc.getElementsByTagName("ImgGalAnswer");
    							Log.d("nl_start_lenght",String.valueOf(nl_start1.getLength()));
    							Calendar calendar = Calendar.getInstance();
    							// Items are gathered in a local list and appended to section_list
    							// only on the main thread, so an error partway through leaves the
    							// shown list unchanged and drops the whole page.
    							final ArrayList<HomeCardItems> page_items = new ArrayList<HomeCardItems>();
    							if(nl_start1.getLength() != 0) {
    								for(int j = 0; j < nl_start1.getLength();j++) {
    								    Element e1 = (Element) nl_start1.item(j);
    								    
    								    String answer_id = xmlParser.getValue(e1, "answer_id");
    								     
    								     String q_id = xmlParser.getValue(e1, "q_id");
    								     String answer = xmlParser.getValue(e1, "answer"); 
    								     String is_correct = xmlParser.getValue(e1, "is_correct");
    								     
    								     String answer_by = xmlParser.getValue(e1, "answer_by");
    								     String date_answered = xmlParser.getValue(e1, "date_answered");
    								     
    								     String email = xmlParser.getValue(e1, "email");
    								     String userid = xmlParser.getValue(e1, "userid");
    								     String drname = xmlParser.getValue(e1, "drname");
    								     
    								     Log.d("dateofpost",date_answered);
    								     String answer_like_id = xmlParser.getValue(e1, "Answer_LikeID");
    								
    								     
    								     String answer_like_by_me = xmlParser.getValue(e1, "Answer_Like_By_Me");
    								     String answer_like_count = xmlParser.getValue(e1, "Answer_Like_Count");
    								     
    								     // A fresh Calendar is used per answer. The age text is
    								     // stored in the shared strDay field and then copied into
    								     // the item as teach_date.
    								     calendar=Calendar.getInstance();
    								     calendar.setTime(ConvertToDate(date_answered));
    									 strDay = GetAge(calendar.getTime())+ " ago";
										Log.d("strDay",strDay); 
    									HomeCardItems itemnews = new HomeCardItems();
    									// answer_id and q_id must parse as integers or the whole
    									// page fails; answer_by is filled from drname, not from
    									// the answer_by element.
    									itemnews.id = Integer.parseInt(answer_id);
    									itemnews.question_id = Integer.parseInt(q_id);
    									itemnews.is_correct = is_correct;
    									itemnews.answer = answer;
    									itemnews.answer_by = drname;
    									itemnews.teach_date = strDay;
    									itemnews.email = email;
    									itemnews.userid = userid;
    									itemnews.answer_like_by_me = answer_like_by_me;
    									
    							        itemnews.answer_like_id = answer_like_id;
    							        itemnews.answer_like_count = answer_like_count;
    									itemnews.section_name = "IG";
    									itemnews.temp = "";
    									page_items.add(itemnews);
    									
    									Log.d("size",String.valueOf(section_list.size())); 
    							}	
    								Log.d("size1",String.valueOf(section_list.size())); 
    				}
    							
    							// On the main thread, appends the page and binds a new adapter
    							// over the whole list. Binding starts the list from the top again,
    							// so for later pages the list is moved back to row totalItems - 1.
    							runOnUiThread(new Runnable() {
    							@Override
    							public void run() {
    								
    								section_list.addAll(page_items);
    								Log.d("Lgdfrehtgyuetgyg",String.valueOf(section_list.size()));
    							view_image_answer_adapter = new View_Image_Answer_Adapter(View_All_Image_Answer.this,R.id.txt_comments,section_list, rootView);
    							Log.d("adapter_count",String.valueOf(view_image_answer_adapter.getCount()));
    							view_image_answer_adapter.notifyDataSetChanged();
    							listView.setAdapter(view_image_answer_adapter);	
    							Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(listView.getCount()));
    							Log.d("totalItems",String.valueOf(totalItems));	
    							if(totalItems != 0){	
    								listView.setSelection(totalItems - 1);
    							}
    							
    							Log.e("first_list_load","true");
    							// Raised only after the new rows are bound, which lets the next
    							// scroll to the end request another page.
    							first_list_load=true;
    							try{
    								listView.removeFooterView(footer);
    								}
    								catch(Exception e)
    								{
    									// footer removal failures are ignored
    								}
    							}
    							});	
    							Log.d("LIstvboisdjiwh",String.valueOf(section_list.size())); 
    							
    						
    						}	
    						

    					} catch (Exception e) {
    						Log.w("HTTP3:", e);
    						// Any failure, whether network, XML or number parsing, cancels the
    						// task, and AsyncTask then calls onCancelled instead of onPostExecute.
    						error = true;
    						content = e.getMessage();
    						cancel(true);
    					}
    					return content;
    				}

    				
    				@Override
    				protected void onCancelled() {
    					// Hides the spinner and footer and raises first_list_load. A later scroll
    					// to the end can then retry from the same start_from offset while
    					// pageCount is still below totalpages.
    					qofdayspinner.setVisibility(View.GONE);
    					progressBar.setVisibility(View.GONE);
    					try {
    						listView.removeFooterView(footer);
    					} catch (Exception e) {
    					}
    					first_list_load = true;
    					Toast t = Toast.makeText(View_All_Image_Answer.this, "Error connecting to Server",Toast.LENGTH_LONG);	 
    					t.setGravity(Gravity.TOP, 25, 400);
    					t.show();
    				}

    				@Override
    				protected void onPostExecute(String content) {
    					progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    					qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
    					qofdayspinner.setVisibility(View.GONE);
    					progressBar.setVisibility(View.GONE);
    					txt_no_answer= (TextView) rootView.findViewById(R.id.txt_comments);
    					listView = (ListView) rootView.findViewById(R.id.art_list);
    					// The no-answer text is shown only when the list reports no rows at all
    					// after this load.
    					if(listView.getCount() == 0)
						{
    						txt_no_answer.setText("There is no answer for this question.");
    						txt_no_answer.setVisibility(View.VISIBLE);
						}
    					else
    					{
    						txt_no_answer.setVisibility(View.GONE);
    					}
    					if (error)
    					{
    						Toast t = Toast.makeText(View_All_Image_Answer.this, content,Toast.LENGTH_LONG);	 
    						t.setGravity(Gravity.TOP, 25, 400);
    						t.show();
    					}
    			
    				} 
    				
    			}

    			
}
