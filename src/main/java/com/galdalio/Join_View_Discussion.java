/*
 * Shows the answers posted to one question, loads them page by page from a server as XML, and lets
 * the user post a new answer. onCreate reads the question id from the launching intent and the
 * user's email from the local login table. It then starts a GrabURLAns task, which parses a page
 * into HomeCardItems and appends them to section_list1 on the UI thread. A scroll listener asks
 * for the next page when the last row comes into view, with first_list_load as the gate that every
 * finished or failed load opens again. A submitted answer is sent on a worker thread and, once the
 * success dialog is confirmed, put at the top of the same list; ConvertToDate, cvtToGmt and GetAge
 * turn post times into "... ago" text.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds its screen inside the content frame next to the navigation drawer. It relies on
 * mDrawerToggle, setBanner and menuRun, which come from its parent activity.
 */
public class Join_View_Discussion extends MainActivity {
	
	/**
	 * The action bar background that the fade starts from. onCreate builds it from currentColor
	 * and then replaces it with the new layered drawable.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	private final Handler handler = new Handler();
	RelativeLayout qofdayspinner,re1,nointernet;
	RelativeLayout qofdaylyout;
	/**
	 * Both flags are set once in onCreate. nologin is true when the login table is empty.
	 * parentlogin is true when the profile's parent column reads "True" or cannot be read.
	 */
	boolean parentlogin=false,nologin=false;
    EditText txt_query;
    ImageView btn_submit;
    RelativeLayout btnPanel;
    ProgressBar progressBar;
    String uemail;
    TextView txt_no_answer;
   /**
    * Takes email, answer and qid as query parameters and answers with a Query element holding
    * Success, plus either the new ids and name or a Reason.
    */
   private String SubmitURL=ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/Teaching_Files.aspx";
   ProgressDialog myDialog;
   /**
    * qid comes from the "questionid" intent extra and is sent with every page fetch and every
    * submission. reason is written on the worker thread before the dialog that shows it is posted.
    */
   String username,reason,qid;
   View_Answer_Adapter view_answer_adapter;
   FrameLayout content;    
   ListView listView;
   View rootView,footer;
   String xml;
   /**
    * pageCount counts page requests made so far, and totalpages is the PageCount of the latest
    * reply. The scroll listener asks for more only while pageCount is below totalpages.
    */
   int pageCount=1;
   boolean first_list_load=false,is_last=false;
   int totalpages  =1;
   String new_userid,new_answerid,drname;
   /**
    * Every answer on screen, in display order. Its size is the start_from offset of the next
    * fetch, so a locally inserted answer also moves the offset: after 10 loaded rows and one
    * submission, the next request asks from 11.
    */
   private ArrayList<HomeCardItems> section_list1 = new ArrayList<HomeCardItems>();
   /**
    * Scratch holder for the most recent "... ago" text, shared by the loader and the submit path.
    */
   private String strDay="";
   private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
   ListView teachinglistview;
   String question_id="",table_type="",teach_author="";	
   View footer1;
   TextView text_doctor;
   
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
   
   /**
    * Sets up the action bar and drawer, puts the list layout into the content frame, loads the
    * user, then starts the first fetch or shows the no-internet panel.
    */
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       Window window = getWindow();
       window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
       window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
       window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
       oldBackground = new LayerDrawable(new Drawable[]{new ColorDrawable(currentColor), getResources().getDrawable(R.drawable.actionbar_bottom)});
       
       ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FF097679"));
       currentColor = colorDrawable.getColor();
       Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
       LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
       getSupportActionBar().setBackgroundDrawable(ld);
       // The transition fades from oldBackground to the new layer in 20 ms. Because td is set
       // after ld, td is what stays on the action bar.
       TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
       getSupportActionBar().setBackgroundDrawable(td);
       td.startTransition(20);
       getSupportActionBar().setDisplayShowTitleEnabled(true);
       getSupportActionBar().setDisplayShowTitleEnabled(true);
       
       // Keeps the new layer as the start of any later fade.
       oldBackground = ld;
       
        DrawerLayout drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Closing the drawer restores this screen's title; opening it shows the app title and
        // calls menuRun with the same position 9 that is checked in the drawer list below.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.drawer_open, //nav menu open description
                R.string.drawer_close
        ){
            public void onDrawerClosed(View view) {
            	getSupportActionBar().setTitle("View Answers");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
            	getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                menuRun(9,"TF",true);
            }
        };
        
        //this is part of the Drawer activation
        drawer_layout.setDrawerListener(mDrawerToggle);
        
        String bannerQuery="TFH";
        
	    setBanner(bannerQuery);
	    
	    //highlights the clicked item in the menu
	    ListView left_drawer_listview= (ListView) findViewById(R.id.left_drawer); 
	    left_drawer_listview.setItemChecked(9, true);
	    
	  getSupportActionBar().setTitle("View Answers"); //title for the actional bar in the top
	    
	    //The layout for this interface is programmed to be inflated inside another layout.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added at index 0 of the frame, so it is drawn beneath
        // any other children the frame holds.
        rootView = inflater.inflate(R.layout.homefirstpositionlistview,null, false);
        content = (FrameLayout) findViewById(R.id.content); //the frameLayout that holds the content next to the nav drawer
        
        //this views are inside of the rootView, have to findviewById from it. 
        content.addView(rootView,0);
        
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
        
        teachinglistview = (ListView)rootView.findViewById(R.id.art_list);
        txt_no_answer=(TextView)rootView.findViewById(R.id.txt_comments);
        btnPanel=(RelativeLayout)rootView.findViewById(R.id.btnPanel);
        btn_submit=(ImageView)rootView.findViewById(R.id.btn_submit);
        txt_query=(EditText)rootView.findViewById(R.id.txt_query);
        re1=(RelativeLayout)rootView.findViewById(R.id.re11);
        text_doctor=(TextView)rootView.findViewById(R.id.text_doctor);
        nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
        // The panel starts hidden; onBackPressed hides it again and brings back the list and
        // answer input.
        re1.setVisibility(View.GONE);
        
        // The launching intent must carry extras, since a null from getExtras() throws here.
        qid = getIntent().getExtras().getString("questionid");
        
        LoginDBAdapter lglistDBAdapter = new LoginDBAdapter(Join_View_Discussion.this);
    	ProfileDBAdapter plistDBAdapter = new ProfileDBAdapter(Join_View_Discussion.this);
    	lglistDBAdapter.Open();
    	Cursor c = lglistDBAdapter.fetchalllogin();              
        startManagingCursor(c);
         // The email and profile are read only when the login table has a row. Otherwise uemail
         // stays null and is sent as the text null in request URLs.
         if(c.getCount()!=0)
      	{
        	 uemail = c.getString(c.getColumnIndex("Email_Id"));
             plistDBAdapter.Open();
             Cursor d = plistDBAdapter.fetchallProfileDetails();              
             startManagingCursor(d);
              if(d.getCount()!=0)
           	   {
            	    
					username = d.getString(d
						.getColumnIndex("username"));
					try {
							String parent = d.getString(d
							.getColumnIndex("parent"));
							if (parent.equals("True")) {
								parentlogin = true;
							}
					} catch (Exception e) {
							parentlogin = true;
					}
              }
      	}
         else
         {
        	//no user logged in
     		nologin=true;
         }
        
        teachinglistview = (ListView)rootView.findViewById(R.id.art_list);
        
        // With a network the spinner shows and the first page is requested with totalItems 0, so
        // no row is reselected afterwards. A progress footer is added until the page arrives.
        if(isNetworkAvailable())
         {
        	
        	qofdayspinner.setVisibility(View.VISIBLE);
     	    progressBar.setVisibility(View.VISIBLE);
     	    
         	String url_toload=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
      	   //actual loading
      	   grabURLAns(url_toload,0,0);
      	   
      	   LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      	   footer = inflater1.inflate(R.layout.progress_bar, null, false);
     	    
      	   teachinglistview.setVisibility(View.VISIBLE);
      	   teachinglistview.addFooterView(footer);
     	 }
        else
         {
        	 nointernet.setVisibility(View.VISIBLE);
        	
         }
         
        // Tapping the no-internet panel repeats the same first-load steps once a connected network
        // is found; otherwise it only shows a toast.
        nointernet.setOnClickListener(new View.OnClickListener()
         {
     	@Override
     	public void onClick(View arg0) 
     	{
     		if(isNetworkAvailable()) //yes internet
            {
     			nointernet.setVisibility(View.GONE);
     			qofdayspinner.setVisibility(View.VISIBLE);
         	    progressBar.setVisibility(View.VISIBLE);
         	    
             	String url_toload=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
	    		   grabURLAns(url_toload,0,0);
	    		   
	    		   LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    		   footer = inflater1.inflate(R.layout.progress_bar, null, false);
	    		   
	    		   teachinglistview.setVisibility(View.VISIBLE);
	    		   teachinglistview.addFooterView(footer);
            }
     		else
             {
     			Toast msg = Toast.makeText( Join_View_Discussion.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
	  			msg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
	  			msg.show();
             }
     	}
         });
        
        teachinglistview.setOnScrollListener(new AbsListView.OnScrollListener()
        {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			 {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, final int totalItemCount)
			{
				
				// first_list_load is the only guard against overlapping page loads. It is cleared
				// here and set again once a page has been put on screen or its load has failed.
				if(first_list_load)
				{
					// For example, with firstVisibleItem 5 and visibleItemCount 6, lastInScreen is
					// 11. A list of 11 items, footer views included, then triggers the next page.
					int lastInScreen = firstVisibleItem + visibleItemCount;
				
					if(pageCount < totalpages)
					{
						if(lastInScreen >= totalItemCount)
						{
							Log.d("tutu", String.valueOf(lastInScreen)+"::"+String.valueOf(totalItemCount));
							
							first_list_load=false;
							final int second_tci=totalItemCount;
							final int  secon_vis = visibleItemCount;
						
							// load the next page
							new Handler().postDelayed(new Runnable()
							{
				                @Override
				                public void run() {
				                	String url_toload=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
				                	LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					                footer = inflater.inflate(R.layout.progress_bar,null, false);
					                teachinglistview.addFooterView(footer);
				        			// Passing totalItemCount lets the loader select row
				        			// totalItems-1 after appending, which keeps the user at the
				        			// row they had reached.
				        			grabURLAns(url_toload,second_tci,secon_vis);
				        			
				                }
				            }, 0); 
							
							// Counts requests rather than pages that arrived, so a failed load
							// still moves pageCount forward.
							pageCount++;
						}
						
					}
					else
					{
						Log.d("hide footer","footer hide" );
					}
				}
			}
        	
        });
        
        
        btn_submit.setOnClickListener(new View.OnClickListener() 
       {
			
			public void onClick(View v) 
			{
				
				if(isNetworkAvailable()) //yes internet
	            {
					// Blank input gets its own toast before the length rule is checked.
					if(!txt_query.getText().toString().matches(""))
					{
						// Bounds are inclusive: a 4-character answer is refused and a
						// 1500-character one is sent.
						if((txt_query.getText().length()>=5)&&(txt_query.getText().length()<=1500))
						{
					    	myDialog = new ProgressDialog(Join_View_Discussion.this);
					        myDialog.setMessage("Please Wait. Submitting Your Answer.");
					        myDialog.setCancelable(false);
					        // Cancel only closes the dialog; the worker thread keeps going and may
					        // still show its result dialog.
					        myDialog.setButton(DialogInterface.BUTTON_NEGATIVE ,"Cancel",new DialogInterface.OnClickListener() {
					            @Override
							 	public void onClick(DialogInterface dialog, int which) 
					            {
					            	try{dialog.dismiss();}catch(Exception  e){}
						     	}});
					        myDialog.show();
					        
					        
					       // The request runs off the main thread, which Android does not allow to
					       // do network work.
					       new Thread(new Runnable() 
							{
								public void run() 
								{
									try 
									{
										/* Creating an XML parser instance. */
										XMLParser ob = new XMLParser();
										// Email and answer are URL-encoded; qid is appended as it
										// is.
										xml = ob.getXmlFromUrl(SubmitURL+"?email="+(uemail == null ? null : URLEncoder.encode(uemail))+"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
										     
										// Parse the string and return an XML dom element. 
										org.w3c.dom.Document xml_doc = ob.getDomElement(xml);
										
										/*Getting the first start element.*/
										NodeList xml_finallevel = xml_doc.getElementsByTagName("Query");
										
										// A reply without a Query element is handled by the catch
										// below, which dismisses the wait dialog and shows a message.
										if(xml_finallevel.getLength()==0)
											throw new Exception("No Query element");
										if(xml_finallevel.getLength()!=0)
										 {
											Element e_firstlevel = (Element) xml_finallevel.item(0);
											String Success=ob.getValue(e_firstlevel,"Success");
											
											
											// Only the trimmed text "True" counts as success; any
											// other value takes the Reason branch.
											if(Success.toString().trim().equals("True")) 
											{
												try{
													new_userid=ob.getValue(e_firstlevel,"userid");
													new_answerid=ob.getValue(e_firstlevel,"id");
													drname = ob.getValue(e_firstlevel,"drname");
													myDialog.dismiss();
												}catch(Exception  e){}
												//run on UI thread
												runOnUiThread(new Runnable() 
												{
													public void run() 
													{
														try
														{
															 new AlertDialog.Builder(Join_View_Discussion.this)
												    		.setTitle("Teaching File")
												    		.setMessage("Your Answer is Successfully Submitted.")
												    		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
												    		{
												                      public void onClick(DialogInterface dialog, int which) 
												                      {
												                    	    // The new answer is added locally at the top with
												                    	    // zero likes instead of reloading from the server.
												                    	    // Its date is now in GMT, in the same T form
												                    	    // the server uses.
												                    	    ArrayList<HashMap<String, String>> videoCategoryPaser = new ArrayList<HashMap<String, String>>();
										              				        Date now = new Date();
										              				        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
										              				        // The current instant is shifted to GMT wall time
										              				        // and parsed back the way server dates are. GetAge
										              				        // then compares it with GMT now, so the new row
										              				        // normally reads "0 Seconds ago".
										              				        String strDate=sdfDate.format(cvtToGmt(now));
										              				        Calendar calenderobj = Calendar.getInstance();
											              				    calenderobj.setTime(ConvertToDate(strDate));
										              				        strDay = GetAge(calenderobj.getTime())+" ago";
											              				    HomeCardItems homecarditems = new HomeCardItems();
												              			        homecarditems.id = Integer.parseInt(new_answerid);
												              				    homecarditems.question_id = Integer.parseInt(qid);
												              				    homecarditems.doctor_name = drname;
												              				    homecarditems.answer = txt_query.getText().toString();
												              				    homecarditems.teach_date = strDay;
												              				    homecarditems.userid = new_userid;
												              				    homecarditems.answer_like_by_me = "False";
												              				    homecarditems.answer_like_id = "0";
												              				    homecarditems.answer_like_count = "0";
												              				    homecarditems.section_name = "TF";
												              				    homecarditems.temp = "Join";
												              				    section_list1.add(0,homecarditems); 
												              				
												          			        // The adapter is rebuilt over the whole list,
												          			        // including the new first row, rather than being
												          			        // updated in place.
												          			        view_answer_adapter=new View_Answer_Adapter(Join_View_Discussion.this,R.id.txt_comments,section_list1,rootView);
															                view_answer_adapter.notifyDataSetChanged();
															               
															                
															                teachinglistview.setAdapter(view_answer_adapter);
														    	     	    // Fixes the list's height to the measured sum of its
														    	     	    // rows, dividers and padding.
														    	     	    setListViewHeightBasedOnItems(teachinglistview);
														    	     	   // Reopens the scroll gate, which a pending page load
														    	     	   // may have left closed.
														    	     	   first_list_load = true;

														    	     	    txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
														                	teachinglistview = (ListView)rootView.findViewById(R.id.art_list);
                
														                	txt_query.setText("");
														                	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
														            		// Hides the keyboard if it is showing and leaves it
														            		// closed otherwise.
														            		imm.hideSoftInputFromWindow(txt_query.getWindowToken(),0);
														                	
														                	
														                	// After an insert the list holds at least one row,
														                	// so this normally hides the empty-list message.
														                	if(teachinglistview.getCount()==0)
											            	     	    	{
											            	     	    	txt_no_answer.setText("There is no answer for this question.");
											            	     	    		txt_no_answer.setVisibility(View.VISIBLE);
											            	     	    	}
											            	     	    	else
											            	     	    	{
											            	     	    		txt_no_answer.setVisibility(View.GONE);
											            	     	    	}
												                	
														     	        try{
														     	    		// The footer may already be gone; removal failures
														     	    		// are ignored.
														     	    		teachinglistview.removeFooterView(footer);
														     	    	}
														     	    	catch(Exception e) 
														     	    	{
														     	    		
														     	    	}
												                	
												                      }})
												    		.show();
													}catch (Exception e) {
													}
												}
											});
												
											}
											else
											{
												// Refusals dismiss the wait dialog first, then show
												// the server's Reason text in an alert.
												try{myDialog.dismiss();}catch(Exception  e){}
												/* Query fails */
												reason=ob.getValue(e_firstlevel,"Reason").toString().trim();
												runOnUiThread(new Runnable() 
												{
													public void run() 
													{
														try
														{
															new AlertDialog.Builder(Join_View_Discussion.this)
												    		.setTitle("Discussion")
												    		.setMessage(reason)
												    		.setPositiveButton(android.R.string.ok,
												    		new DialogInterface.OnClickListener() 
												    		{
												                      public void onClick(DialogInterface dialog, int which) 
												                      {
												                    
												                      }})
												    		.show();
														}catch (Exception e)
														{
															
														}
													}
												});
											}
											
										}
										
									}catch (Exception e) {
										// Any failure here, whether network, parsing or a missing
										// Query element, ends with the same connectivity message.
										try{myDialog.dismiss();}catch(Exception  e1){}
										runOnUiThread(new Runnable() 
										{
											public void run() 
											{
												new AlertDialog.Builder(Join_View_Discussion.this)
									    		.setTitle("Discussion")
									    		.setMessage("You have no Internet access or limited connectivity. Please try again.")
									    		.setPositiveButton(android.R.string.ok,
									    		new DialogInterface.OnClickListener() {
									                      public void onClick(DialogInterface dialog, int which) {
									                    	 
									                    
									                      }})
									    		.show();
											}
										});
										
									}
									
							       
								}
							}).start();
					       	
				        }
				        else
				        {
				        	/* Teaching file answer shorter than 5 or longer than 1500 chars */
				        	Toast msg = Toast.makeText(Join_View_Discussion.this, "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
				  			msg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
				  			msg.show();
				        }
					}
					else
					{
						/* Teaching file answer is blank */
						Toast msg = Toast.makeText(Join_View_Discussion.this, "Please Enter your Answer.", Toast.LENGTH_SHORT);
			  			msg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
			  			msg.show();
					}
	            }
	            else
	            {
	            	Toast msg = Toast.makeText( Join_View_Discussion.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
		  			msg.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,0);
		  			msg.show();
	            }
			}
			});
      
    }
    
    /**
     * A fresh task is made for each call because an AsyncTask instance can run only once. The row
     * counts are set before execute so the task can read them.
     */
    public  void grabURLAns(String url,int totalItems,int visibleItems)
	 {
		 GrabURLAns grabURL = new GrabURLAns();
		 grabURL.totalItems = totalItems;
		 grabURL.visibleItems=visibleItems;
		 grabURL.execute(url);
	 }
	/**
	 * Fetches one page of answers. The rows are appended in a runnable posted from doInBackground,
	 * and onPostExecute then updates the spinner and the empty-list message.
	 */
	private class GrabURLAns extends AsyncTask<String, Void, String> {
		
		// constant time variable
		private static final int REGISTRATION_TIMEOUT = 3000;
		private static final int WAIT_TIMEOUT = 30000;
		// variable content to hold the content of the url
		private String content = null;
		// variable error set to false as default
		private boolean error = false;
		public int totalItems=0;
		public int visibleItems=0;

		/**
		 * Runs on the main thread before the fetch and shows the loading spinner.
		 */
		protected void onPreExecute() {
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
	         qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);	
			// setVisibility of the progress bar to visible
	          qofdayspinner.setVisibility(View.VISIBLE);
	          progressBar.setVisibility(View.VISIBLE);
		}

		// doing the background task
		protected String doInBackground(String... urls) {
			try {
				// fetching the content of the url
				/* Creating an XML parser instance. */
				String url = urls[0];				
				XMLParser xml_obj = new XMLParser();
				// start_from is the number of rows already held, so each page continues where the
				// list ends.
				String xml = xml_obj.getXmlFromUrl(url+"?start_from="+section_list1.size()+"&lst_qid="+qid+"&table_type="+"new"+"&uemail="+(uemail == null ? null : URLEncoder.encode(uemail)));
				
				Log.d("xml_url",url+"?start_from="+section_list1.size()+"&lst_qid="+qid+"&table_type="+"new"+"&uemail="+uemail);
				
				/* Parsing the string and returning the XML dom element. */
				org.w3c.dom.Document doc = xml_obj.getDomElement(xml);

				/* Getting the very first level of the tags present in the parsed XML. */
				 NodeList xml_finallevel = doc.getElementsByTagName("TeachFileAnswerList");
				
				 // A reply without TeachFileAnswerList only removes the footer. Nothing is
				 // appended, and the scroll gate stays as it was.
				 if(xml_finallevel.getLength()==0)
				 {
					 //hide footer
					 runOnUiThread(new Runnable() 
						{
							public void run() 
							{
								teachinglistview.removeFooterView(footer);
							}
						});
				 }
				 else
				{
				
				if(xml_finallevel.getLength()!=0) 
				 {
					 Element e_firstlevel = (Element) xml_finallevel.item(0);
					 String pagecount=xml_obj.getValue(
							e_firstlevel, "PageCount");
					 String lastpage=xml_obj.getValue(
							e_firstlevel, "LastPage");
					 // A non-numeric PageCount throws and goes to the catch, which cancels the
					 // task.
					 totalpages = Integer.parseInt(pagecount);
					 if(lastpage.trim().toLowerCase().equals("true"))
					 {
						 is_last=true;
					 }
				 }
				
				NodeList entries = doc.getElementsByTagName("TeachFileAnswer");
				final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();
				
				Calendar calenderobj = Calendar.getInstance();
				
				if(entries.getLength() != 0)
				{
					/* Storing all the teaching file answers. */
					for (int i = 0; i < entries.getLength(); i++)
			         {
			            Element e_firstlevel = (Element) entries.item(i);
			            
			            /* Details about an answer given by a user. */
			            String q_id = xml_obj.getValue(e_firstlevel, "q_id");
			            String id =xml_obj.getValue(e_firstlevel,"id");
			            String doctor_name=xml_obj.getValue(e_firstlevel,"drname");
			            String answer=xml_obj.getValue(e_firstlevel,"answer");
			            String userid=xml_obj.getValue(e_firstlevel,"userid");
			            String display=xml_obj.getValue(e_firstlevel,"display");
			            String date_of_post=xml_obj.getValue(e_firstlevel,"date_of_post");
			            String answer_like_id=xml_obj.getValue(e_firstlevel,"Answer_LikeID");
			            String answer_like_by_me=xml_obj.getValue(e_firstlevel,"Answer_Like_By_Me");
			            String answer_like_count=xml_obj.getValue(e_firstlevel,"Answer_Like_Count");
			            
				        Calendar calenderobj1 = Calendar.getInstance();
			            // Each server date is parsed, then turned into relative text such as "3
			            // Hours ago".
			            calenderobj1.setTime(ConvertToDate(date_of_post));
		                strDay = GetAge(calenderobj1.getTime())+" ago";
		                
		                HomeCardItems homecarditems = new HomeCardItems();
				        homecarditems.id = Integer.parseInt(id);
					    homecarditems.question_id = Integer.parseInt(q_id);
					    homecarditems.doctor_name = doctor_name;
					    homecarditems.answer = answer;
					    homecarditems.teach_date = strDay;
					    homecarditems.answer_like_by_me = answer_like_by_me;
					    homecarditems.answer_like_id = answer_like_id;
					    homecarditems.answer_like_count = answer_like_count;
					    homecarditems.section_name = "TF";
					    homecarditems.temp = "Join";
					    homecarditems.userid = userid;
					    new_items.add(homecarditems); 
				      
			         }
				}
				
				 
			        
			        	// This is posted before doInBackground returns, so it is queued on the
			        	// main thread ahead of onPostExecute, whose empty-list check then sees the
			        	// new rows.
			        	runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							section_list1.addAll(new_items);
							view_answer_adapter=new View_Answer_Adapter(Join_View_Discussion.this,R.id.txt_comments,section_list1,rootView);
				            view_answer_adapter.notifyDataSetChanged();
				            teachinglistview.setAdapter(view_answer_adapter);
				            // totalItems is 0 on the first load, so the list is not repositioned.
				            // A scroll request with 11 items selects row 10.
				            if(totalItems!=0)
				            {
				            	teachinglistview.setSelection(totalItems-1);
				            }
				            Log.e("first_list_load","true");
				            first_list_load = true;
				            
				            try{
					    		teachinglistview.removeFooterView(footer);
					    	}
					    	catch(Exception e) {
					    		
					    	}
							
						}
					});
				}
			
				
			} catch (Exception e) {
				Log.w("HTTP3:", e);
				content = e.getMessage();
				// setting error to true if any http connection exception occurred
				error = true;
				// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so this path
				// clears the loading views and shows the connection toast.
				cancel(true);
			}
			// returning the content of url
			return content;
		}

		// doing on cancelled case
		protected void onCancelled() {
			// Clears the loading views and reopens the gate so scrolling can retry. The offset
			// comes from section_list1.size(), so a retry asks for the same rows again even though
			// pageCount has moved on.
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			try{
				teachinglistview.removeFooterView(footer);
			}catch(Exception e) {
			}
			first_list_load = true;
			try {
				Toast msg = Toast.makeText(Join_View_Discussion.this,
						"Error connecting to Server", Toast.LENGTH_LONG);
				msg.setGravity(Gravity.TOP, 25, 400);
				msg.show();
			} catch (Exception e) {
			}
		}

		// doing in the post execute case
		protected void onPostExecute(String content) {
		

			// Views are looked up again from rootView before the spinner is hidden and the
			// empty-list state is set.
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
	        qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			
			// setting visibility of progress bar to gone
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
            
			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
         	teachinglistview = (ListView)rootView.findViewById(R.id.art_list);
         	// getCount includes footer views, so the message shows only when no rows and no footer
         	// remain.
         	if(teachinglistview.getCount()==0)
         	{
         		txt_no_answer.setText("There is no answer for this question.");
         		txt_no_answer.setVisibility(View.VISIBLE);
         	}
         	else
         	{
         		txt_no_answer.setVisibility(View.GONE);
         	}
			
				
			
			if (error) {
				// if error occurred error code get executed
				Toast msg = Toast.makeText(Join_View_Discussion.this, content,
						Toast.LENGTH_LONG);
				msg.setGravity(Gravity.TOP, 25, 400);
				msg.show();
			} 
		}
	}
	
	
     /**
      * Returns a Date whose local-zone fields read as the GMT wall time of the input. In a zone
      * five hours ahead with no DST, 12:00 local becomes a Date reading 07:00. If the shifted time
      * falls in DST, the DST savings are taken off too, but only when that still lands in DST.
      */
     private Date cvtToGmt( Date date )
     {
     TimeZone tz = TimeZone.getDefault();
     Date ret = new Date( date.getTime() - tz.getRawOffset() );
      // if we are now in DST, back off by the delta.  Note that we are checking the GMT date, this is the KEY.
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
	
	//Function to check post dates
    private String GetAge(Date date)
    {
        Calendar calenderobj = Calendar.getInstance();
        // Now is shifted the same way as the GMT post times were read, so both sides of the
        // subtraction are GMT wall times in local-zone Dates.
        calenderobj.setTime(cvtToGmt(calenderobj.getTime()));
        
        Calendar calenderobj1 = Calendar.getInstance();
        calenderobj1.setTime(date);
        
        long diff = (calenderobj.getTime().getTime() - calenderobj1.getTime().getTime());
        long diffDays = diff / (24 * 60 * 60 * 1000);

        long dayRemainder = diff % (24 * 60 * 60 * 1000);
        long diffHours = dayRemainder / (60 * 60 * 1000);
        long hourRemainder = dayRemainder % (60 * 60 * 1000);
        long diffMins = hourRemainder / (60 * 1000);
        // A date up to a minute in the future gives negative seconds. For example a difference of
        // -10 s gives -10 here and is shown as "50 Seconds".
        long diffSeconds = hourRemainder % (60 * 1000) / 1000;
        
     if (diffDays < 31)
     {
    	  if (diffDays == 0)
    	   {
			    if (diffHours < 24 && diffHours > 0)
			    {
			        if (diffHours == 1)
			            return "1 Hour";
			        else
			            return diffHours + " Hours";
			    }
			    else if (diffMins < 60 && diffMins > 0)
			    {
			        if (diffMins == 1)
			            return "1 Minute";
			        else
			            return diffMins + " Minutes";
			    }
			    else if (diffSeconds < 60)
			    {
			        if (diffSeconds == 1)
			            return "1 Second";
			        else
			            if(diffSeconds<0)
			            	return ((60-(diffSeconds*(-1)))+" Seconds");
			            else
			            	return diffSeconds + " Seconds";
			    }
			    return "Few hours";
    	  }
    	 else if(diffDays==1) //1 day
    	 {
    		 return "1 Day";
    	 }
    	 else 
    	 {
        	   return diffDays + " Days";
    	 }

     }
     else if (diffDays >= 365)
     {
       Integer year = (int)(diffDays / 365);
       if (year == 1)
            return "1 Year";
       else
            return year + " Years";
     }
      else
      {
        Integer month = (int)(diffDays / 30);
        if (month == 1)
            return "1 Month";
        else
            return month + " Months";
      }
    }
    
	/**
	 * Accepts both "yyyy-MM-ddTHH:mm:ss" and a space-separated form by turning every T into a
	 * space. Text after the seconds, such as a fraction, is ignored by parse; an unparseable
	 * string returns null.
	 */
	private Date ConvertToDate(String str)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        str =str.trim();
        
        str=str.replace('T', ' ');
        
        Date date =null;
		try {
			date = formatter.parse(str);
			System.out.println(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
       
        return date;
    }

    //Check network connectivity
 	//if yes return true, else false.
 	 private boolean isNetworkAvailable() 
 	 {
 	    ConnectivityManager connectivityManager 
 	         = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
 	    android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
 	    // An active network counts only when it is connected.
 	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
 	}
 	
 	/**
 	 * Measures each row at most as wide as the list, with no height limit, and sets the list to
 	 * the total. For example, three rows of 100 px, 2 px dividers and 8 px padding top and bottom
 	 * give 300 + 4 + 16 = 320 px. A list with no adapter is left unchanged.
 	 */
 	public void setListViewHeightBasedOnItems(ListView listView) 
    {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null)
        {
            int numberOfItems = listAdapter.getCount();
            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) 
            {
                View item = listAdapter.getView(itemPos, null, listView);
                if(item!=null)
                {
                	// Rows get layout params here so that measure has params to read.
                	item.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                	item.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST), 0);
                    totalItemsHeight += item.getMeasuredHeight();
                }
            }
            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

            // Get padding
            int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom();

            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight + totalPadding;
            listView.setLayoutParams(params);
   
            listView.requestLayout();
        }
    }
 	
 	@Override
	public void onBackPressed() {
 		RelativeLayout re=(RelativeLayout)findViewById(R.id.re11);
 		ListView answerList = (ListView)findViewById(R.id.art_list);
 		EditText queryText=(EditText)findViewById(R.id.txt_query);
 		ImageView submitButton=(ImageView)findViewById(R.id.btn_submit);
 		RelativeLayout buttonPanel=(RelativeLayout)findViewById(R.id.btnPanel);
 		
 		
		if(answerList.getVisibility()==View.VISIBLE)
		{
				super.onBackPressed();
		}
		else
		{
			re.setVisibility(View.GONE);
			answerList.setVisibility(View.VISIBLE);
			queryText.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			buttonPanel.setVisibility(View.VISIBLE);
			
		}
	}
}
