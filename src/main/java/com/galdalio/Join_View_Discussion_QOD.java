/*
 * Shows the answers posted to one daily question, lets a logged-in user post a new answer, and
 * loads more answers as the list is scrolled to its end. onCreate reads the question id from the
 * intent and the user's email from the local login table, builds the screen and starts the first
 * GrabURLAns load. Each load fetches an XML page starting at the current size of section_list1,
 * then appends its rows and rebuilds the adapter on the main thread. The scroll listener starts
 * the next load only while first_list_load is true and pageCount is below the server's page total,
 * and it clears the flag until that load ends. Submitting runs on a plain thread and, once the
 * user confirms the success dialog, inserts a new card at the top of the same list.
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
import android.net.NetworkInfo;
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
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Relies on the drawer_layout, left_drawer and content views and the inherited mDrawerToggle
 * field; its own screen is inflated into content.
 */
public class Join_View_Discussion_QOD extends MainActivity {
	
	/**
	 * Background that the action bar fades from; it becomes the teal layer once the fade has
	 * started.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey and is overwritten with the teal colour in onCreate.
	 */
	private int currentColor = 0xFF666666; 
	/**
	 * Main-thread handler that drawableCallback uses to run and cancel scheduled drawable frames.
	 */
	private final Handler handler = new Handler();
	
	FrameLayout content;
	View rootView;
	ProgressBar progressBar;
	RelativeLayout qofdayspinner;
	RelativeLayout qofdaylyout,re1;
	ListView teachinglistview;
	ListView listView;
	TextView txt_no_answer,text_doctor;
	View footer,footer1;
	RelativeLayout btnPanel;
	ImageView btn_submit;
	EditText txt_query;
	String qid;
	String reason;
	ProgressDialog myDialog;
	String xml;
	String uemail,new_userid,drname,new_answerid;
	private String strDay = "";
	View_Qod_Answer_Adapter view_qod_answer_adapter;

	/**
	 * All answer rows shown in the list, in display order. Rows are added only on the main thread,
	 * while the background load reads the list's size as its start offset.
	 */
	private ArrayList<HomeCardItems> section_list1=new ArrayList<HomeCardItems>();
	boolean parentlogin = false;
	/**
	 * Endpoint that takes email, answer and qid as query parameters and replies with a Query
	 * element.
	 */
	private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/QOD.aspx";

	String username;
	RelativeLayout nointernet;
	boolean nologin=false;
	String question_id="";
	String table_type="";
	String teach_author="";
	/**
	 * Pages requested so far, counting the first; the scroll listener compares it with totalpages.
	 */
	int pageCount=1;
	/**
	 * Paging gate: it becomes true once a page or a submission has been shown and false while a
	 * next-page load is pending, so one scroll past the end triggers one request.
	 */
	boolean first_list_load=false;
	/**
	 * Set when the server marks the last page and never reset here.
	 */
	boolean is_last=false;
	/**
	 * Page total from the server's PageCount; the default of 1 blocks paging until the first page
	 * arrives.
	 */
	int totalpages=1;

	/**
	 * Sends a drawable's redraw requests to the action bar background and its frame scheduling to
	 * handler.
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
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Lets the window paint the status bar itself so that setStatusBarColor takes effect; the
		// translucent flag must be cleared for the colour to show.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// Layered grey background with the bottom edge drawable, used as the start of the fade.
		ColorDrawable  colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom );
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable  colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom );
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(ld2); 

		// Cross-fades from the grey layer to the teal layer over 20 ms, replacing the plain teal
		// background set just above.
		TransitionDrawable td = new TransitionDrawable( new Drawable[] { oldBackground, ld2 } );
		getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// The teal layer becomes the starting point for any later colour fade.
		oldBackground = ld2;

        // enable ActionBar app icon to behave as action to toggle nav drawer
	    DrawerLayout mDrawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);
	    // Closing the drawer restores this screen's title; opening it shows the app title and
	    // calls menuRun with this section's entry.
	    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open, R.string.drawer_close) {

	        /** Called when a drawer has settled in a completely closed state */
	        public void onDrawerClosed(View view) {
	     	   getSupportActionBar().setTitle("View Answers");
	            invalidateOptionsMenu(); // call onPrepareOptionsMenu()

	        }

	        /** Called when a drawer has settled in a completely open state. */
	        public void onDrawerOpened(View drawerView) {
	     	   getSupportActionBar().setTitle("Pediatric Oncall");
	            invalidateOptionsMenu(); // call onPrepareOptionsMenu()
	    		menuRun(13,"QD",true);
	        }
	    };
	    mDrawerLayout.setDrawerListener(mDrawerToggle);

		setBanner("QDI");
				
		ListView listView = (ListView) findViewById(R.id.left_drawer);
		// Marks entry 13 of the drawer list as the current screen.
		listView.setItemChecked(13, true);
     	getSupportActionBar().setTitle("View Answers");
		
		// Setup content container with layout from xml.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and inserted as the first child of content, so
		// every view below is looked up on rootView.
		rootView = inflater.inflate(R.layout.homefirstpositionlistview,null,false);
    	content = (FrameLayout) findViewById(R.id.content);
    	content.addView(rootView, 0);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
		teachinglistview = (ListView) rootView.findViewById(R.id.art_list);
		txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
		btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
		btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
		txt_query=(EditText) rootView.findViewById(R.id.txt_query);
		text_doctor = (TextView) rootView.findViewById(R.id.text_doctor);
		nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);

		re1 = (RelativeLayout) rootView.findViewById(R.id.re11);
		// re1 starts hidden; onBackPressed hides it again when the list is not showing.
		re1.setVisibility(View.GONE);
		Bundle b=getIntent().getExtras();
		// The launching intent must carry a questionid extra; without extras, getExtras returns
		// null and this line throws. Each row also parses qid as an int, so it must be numeric.
		qid=b.getString("questionid");		
		
		LoginDBAdapter helper = new LoginDBAdapter(this);
		ProfileDBAdapter helper_P = new ProfileDBAdapter(this);
		
		 // Only the current row of each table is read. When no login row exists, uemail stays null
		 // and String.valueOf turns it into the text null in requests.
		 helper.Open();
		 Cursor c = helper.fetchalllogin(); 
		 startManagingCursor(c);
		 if(c.getCount()!=0){// user is logged in
			 uemail = c.getString(c.getColumnIndex("Email_Id"));
			 helper_P.Open();
			 Cursor cursor = helper_P.fetchallProfileDetails();
	        	startManagingCursor(cursor);
	        	if(cursor.getCount() != 0)
	        	{
	        		username = cursor.getString(cursor.getColumnIndex("username"));
	        		try{
						// A parent value of True, or any failure reading it such as a missing
						// column or a null value, marks the user as a parent login.
						String parent_tmp = cursor.getString(cursor.getColumnIndex("parent"));
						if(parent_tmp.equals("True"))
							parentlogin = true;
					}catch(Exception e){
						parentlogin = true;
					} 
	        	}	 
		 }else{
			 nologin=true;
		 }
		 // With a connection, the first page is requested from offset 0 and a loading footer is
		 // added under the list; without one, the tap-to-retry panel is shown.
		 if(isNetworkAvailable()==true)
		 {
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			String temp = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
			grabURLAns(temp,0,0);
			LayoutInflater inflater_loader = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        	
			footer = inflater_loader.inflate(R.layout.progress_bar, null, false);
			teachinglistview.setVisibility(View.VISIBLE);
			teachinglistview.addFooterView(footer);
		 }
		 else
		 {
			nointernet.setVisibility(View.VISIBLE);	 
		 }

		// The retry panel repeats the first-page load when a connection is present again;
		// otherwise it only shows a toast.
		nointernet.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				if(isNetworkAvailable()==true)
				{
					nointernet.setVisibility(View.GONE);	 
					qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					String temp = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
					grabURLAns(temp,0,0);
					LayoutInflater inflater_loader = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			        	
					footer = inflater_loader.inflate(R.layout.progress_bar, null, false);
					teachinglistview.setVisibility(View.VISIBLE);
					teachinglistview.addFooterView(footer);
				 }
				 else
				 {
					Toast errorToast = Toast.makeText(Join_View_Discussion_QOD.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
					errorToast.setGravity(Gravity.CENTER,0,0);
					errorToast.show();
				 }
			}
		});
		
		footer1 = inflater.inflate(R.layout.temp_progress_bar, null, false);
		
		teachinglistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
                
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
                    Log.v("Get position 1" ,"--firstItem:"+firstVisibleItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItemCount+"  pageCount:"+ pageCount+" first_list_load:"+first_list_load);
					
					// This runs on every scroll callback, so the flag is what keeps one reach of
					// the list's end from starting several loads.
					if(first_list_load==true)
					{
					Log.e("Get position 2" ,"--firstItem:"+firstVisibleItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItemCount+"  pageCount:"+ pageCount+"  is_last ::"+is_last);
					// Index just past the last visible row. With 20 rows, firstVisibleItem 14 and
					// visibleItemCount 6 give 20, which reaches totalItemCount and starts a load.
					int lastInScreen1 = firstVisibleItem + visibleItemCount;
					
						// With totalpages 3, loads start at pageCount 1 and 2, so at most two
						// pages follow the first.
						if(pageCount < totalpages)
						{
							Log.e("Get position 3","SDFS");
							if ((lastInScreen1 >= totalItemCount) ) {
							    // load the next page once the end of the list is reached
							    first_list_load = false;
							    Handler handler = new Handler();
							    // Posted with no delay, so the footer is added and the request
							    // starts on the next main-thread turn. totalItemCount is passed so
							    // the list can return near this position after the adapter is
							    // rebuilt.
							    handler.postDelayed(new Runnable() {
							    @Override
							    public void run() {
							    	String temp = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/qod_answers.aspx";
							    	footer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);
									teachinglistview.addFooterView(footer);
									grabURLAns(temp,totalItemCount,visibleItemCount);
							    
							    }
							    }, (long) (000));	   
							    
							    pageCount ++;
							}
						}
					else
					{
						Log.e("hide footer","footer hide");
					}

					}
            }
        });

		// Requires a connection and an answer of 5 to 1500 characters inclusive; a 4-character
		// answer only gets a toast.
		btn_submit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				if(isNetworkAvailable()==true)
					{
					if (!(txt_query.getText().toString().matches("")))
					{
					if(txt_query.getText().length()>=5 && txt_query.getText().length()<=1500)
					{
					// Back and outside touches cannot close the dialog; only the Cancel button
					// can, and that just hides it while the request keeps running.
					myDialog=new ProgressDialog( Join_View_Discussion_QOD.this);
			  		myDialog.setMessage("Please Wait. Submitting Your Answer.");
			  		myDialog.setCancelable(false);
		            myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try{
								dialog.dismiss();
							} catch (Exception e) {}
						}
					});
			  		myDialog.show();
			  		// The request is blocking network I/O, so it runs on a plain thread; every
			  		// view change goes back through runOnUiThread.
			  		new Thread(new Runnable(){
			  			public void run() {
			  				try 
			  				{
			  					XMLParser parser = new XMLParser();
		  						// The email and answer text are URL-encoded, using URLEncoder's
		  						// single-argument form. qid is appended as it is.
		  						xml = parser.getXmlFromUrl(SubmitURL+"?email="+URLEncoder.encode(String.valueOf(uemail))+"&answer="+ URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
		  						Log.d("url", SubmitURL+"?email="+uemail+"&answer="+ URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
		  						Document doc = parser.getDomElement(xml); // getting DOM element
		  						
		  						// A reply without a Query element is thrown into the catch below,
		  						// which reports it as a connectivity problem.
		  						NodeList nl = doc.getElementsByTagName("Query");
		  						if(nl.getLength()==0)
		  							throw new Exception("No Query element");
		  						if(nl.getLength()!=0){
		  							Element e = (Element) nl.item(0);
		  							String success = parser.getValue(e, "Success");
		  							Log.d("inside", success);
		  							// Only the exact text True, after trimming, counts as success;
		  							// anything else shows the server's Reason.
		  							if(success.toString().trim().equals("True")) 
		  							{
		  								Log.d("inside", "sucess");

		  								try{
		  									// The new answer's user id, answer id and doctor name
		  									// are kept in fields for the card built when the
		  									// success dialog is confirmed.
		  									new_userid = parser.getValue(e, "userid");
		  			  						new_answerid = parser.getValue(e, "quesid");
		  			  						drname = parser.getValue(e, "drname");
		  			  						myDialog.dismiss();
											}
											catch(Exception e1){
											}
		  								
		  								runOnUiThread(new Runnable() 
		  								{
		  									public void run() 
		  									{
		  										try{
		  			  							Log.d("inside", "dialog");
		  			  							new AlertDialog.Builder(Join_View_Discussion_QOD.this).
		  			  							setTitle("Question Of The Week").
		  			  							setMessage("Your Answer is Successfully Submitted.").
		  			  							setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {  
		  			  								// The card is added only when the user taps OK;
		  			  								// dismissing the dialog with back adds nothing.
		  			  								ArrayList<HomeCardItems> item_tmp=new ArrayList<HomeCardItems>();
		  			  								Date datetime=new Date();
		  			  						  		// The current time is shifted to GMT, formatted and
		  			  						  		// parsed back, taking the same path as server dates.
		  			  						  		// GetAge compares it with its own GMT now, so the
		  			  						  		// gap is under a second and the label is normally 0
		  			  						  		// Seconds ago.
		  			  						  		SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		  			  								String millisInString_date  = sdf_date.format(cvtToGmt(datetime));
		  			  								Log.d("date_new", millisInString_date);

		  			  								Calendar calendar = Calendar.getInstance();
		  											calendar.setTime(ConvertToDate(millisInString_date));

		  					  						strDay=GetAge(calendar.getTime() )+" ago";
		  					  						Log.d("newstrDay",strDay);
		  											HomeCardItems tmp_item_new=new HomeCardItems();
		  											// new_answerid and qid must be numeric here, or
		  											// parseInt throws.
		  											tmp_item_new.id=Integer.parseInt(new_answerid);
		  											tmp_item_new.question_id=Integer.parseInt(qid);
		  											tmp_item_new.doctor_name=drname;
		  											tmp_item_new.answer=txt_query.getText().toString();
		  											tmp_item_new.teach_date=strDay;
		  											tmp_item_new.userid=new_userid;
		  											tmp_item_new.answer_like_by_me="False";
		  											tmp_item_new.answer_like_id="0";
		  											tmp_item_new.answer_like_count="0";
                                                    tmp_item_new.section_name="QD";
		  											tmp_item_new.temp="Join";
		  											// Inserted at index 0 so the user's own answer
		  											// appears first.
		  											section_list1.add(0,tmp_item_new);
		  			  								
		  											Log.d("Lgdfrehtgyuetgyg",String.valueOf(section_list1.size()));
		  					  						view_qod_answer_adapter=new View_Qod_Answer_Adapter(Join_View_Discussion_QOD.this, R.id.txt_comments, section_list1,rootView);
		  					  						Log.d("adapter_count",String.valueOf(view_qod_answer_adapter.getCount()));
		  					  						view_qod_answer_adapter.notifyDataSetChanged();
		  											teachinglistview.setAdapter(view_qod_answer_adapter);
		  											
		  											// Fixes the list height to the measured height of
		  											// all rows, dividers and padding.
		  											setListViewHeightBasedOnItems(teachinglistview);

		  											Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(teachinglistview.getCount()));

		  											Log.e("first_list_load","true");
		  											first_list_load=true;

		  											// Looked up again by id on rootView, so these are
		  											// the same views found in onCreate.
		  											txt_no_answer	= (TextView) rootView.findViewById(R.id.txt_comments);
		  					  						teachinglistview = (ListView) rootView.findViewById(R.id.art_list);

		  			  								txt_query.setText("");
		  			  								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		  		  									// Hides the keyboard if it is showing and leaves it
		  		  									// closed otherwise.
		  		  									imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);

		  			  								if (teachinglistview.getCount()==0)
		  				  							{
		  					  	  						txt_no_answer.setText("There is no answer for this question.");
		  					  	  						txt_no_answer.setVisibility(View.VISIBLE);
		  				  							}
		  			  							else
		  			  							{
		  			  								txt_no_answer.setVisibility(View.GONE);
		  			  							}	
		  		  								// The footer may already be gone; removal failures
		  		  								// are ignored.
		  		  								try {		teachinglistview.removeFooterView(footer);  } catch (Exception e1) {}

		  			  							}}).
		  			  							show();
											} catch (Exception e2) {}
		  		  		  						}
		  								});
		  							}
		  							else 
		  							{
		  								try{
			  			  							myDialog.dismiss();
			  			  						 	}
											catch(Exception e1){
											}
		  								
		  								// Reason is read on this thread and kept in a field so the
		  								// dialog runnable can show it.
		  								reason = parser.getValue(e, "Reason").toString().trim();
		  								runOnUiThread(new Runnable() {
		  								public void run() {   
		  									try{
		  										new AlertDialog.Builder(Join_View_Discussion_QOD.this).
		  										setTitle("Discussion").
		  										setMessage(reason).
		  										setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {} }).
		  										show();
		  									}
											catch(Exception e){
											}
		  			  					    }
		  			  					});
		  							}
		  						} 						
			  			  	}
							catch (Exception e) 
			  						{
				  							// Any failure in the request or the parsing ends here,
				  							// including a missing Query element, and is reported
				  							// as a connectivity problem.
				  							try{
					  			  					myDialog.dismiss();
					  			  				 }
											catch(Exception e1){
											}
			  								runOnUiThread(new Runnable(){
			  				            	    public void run() {
			  				            	    	new AlertDialog.Builder(Join_View_Discussion_QOD.this).
			  										setTitle("Discussion").
			  										setMessage("You have no Internet access or limited connectivity. Please try again.").
			  										setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {  }}).
			  										show();
			  				            		}
			  				            	});
			  		  					}

			  							}

			  			}).start();
					}
		  				else
		  				{
		  					Toast errorToast = Toast.makeText(Join_View_Discussion_QOD.this, "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
			  					errorToast.setGravity(Gravity.CENTER,0,0);
			  					errorToast.show();
		  				}
					}
					else
					{
						Toast errorToast = Toast.makeText(Join_View_Discussion_QOD.this, "Please Enter your Answer.", Toast.LENGTH_SHORT);
							errorToast.setGravity(Gravity.CENTER,0,0);
							errorToast.show();
					}
				
					}
					else
					{
						 Toast errorToast = Toast.makeText(Join_View_Discussion_QOD.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
							errorToast.setGravity(Gravity.CENTER,0,0);
							errorToast.show();
					}
				}
			});
	}

	
	/**
	 * Each load uses a new task, since an AsyncTask can run only once. total_item is the list's
	 * item count when paging was triggered, or 0 for a first load.
	 */
	public void grabURLAns(String url,int total_item,int visible_item) 
	{
		Log.d("Android Spinner JSONy", url);
		GrabURLAns  task = new GrabURLAns();
		task.totalItems=total_item;
		task.visibleItems=visible_item;
		task.execute(new String[] { url });
	}

    /**
     * Loads one page of answers. doInBackground fetches and parses, posts the new rows to the main
     * thread itself and returns null on success. On any exception it cancels itself, so
     * onCancelled reports the error instead of onPostExecute.
     */
    private class GrabURLAns extends AsyncTask<String, Void, String> {
    private static final int REGISTRATION_TIMEOUT = 3 * 1000;
    private static final int WAIT_TIMEOUT = 30 * 1000;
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
	    try{
			String url = urls[0];
			 XMLParser parser = new XMLParser();
			 int toppos=totalItems;
			 Log.d("questioniddddd",qid);
			 // start_from is the number of rows already held, so a list of 20 asks for rows from
			 // offset 20; only uemail is URL-encoded.
			 String xml = parser.getXmlFromUrl(url+"?start_from="+section_list1.size()+"&lst_qid="+qid+"&uemail="+URLEncoder.encode(String.valueOf(uemail)));
			 Log.d("xml_urllllllllll",url+"?start_from="+section_list1.size()+"&lst_qid="+qid+"&uemail="+uemail);
			 Document doc = parser.getDomElement(xml);
	         NodeList nl_start = doc.getElementsByTagName("QODAnswerList");
	     	 Log.d("nl_length", String.valueOf(nl_start.getLength()));
	     	 
	     	 // No QODAnswerList means no more answers. The footer is removed and first_list_load
	     	 // is not set back, so after a paging load that found nothing, scrolling starts no
	     	 // further loads.
	     	 if(nl_start.getLength()==0)
	     	 {
	     		runOnUiThread(new Runnable(){
					    public void run() {
					    	teachinglistview.removeFooterView(footer);
						}});
	     	 }
	     	else
	     	{
	     		NodeList nl_start1 = doc.getElementsByTagName("QODAnswerList");
		 		
		 		if(nl_start1.getLength()>0)
		 		{
		 				Element e1 = (Element) nl_start1.item(0);
		 			    
		 			   String Pagecount = parser.getValue(e1, "PageCount"); // name child value
		 			   String lastpage = parser.getValue(e1, "LastPage"); // name child value
		 			   
		 			   	// A non-numeric PageCount throws here, and the whole load ends in
		 			   	// onCancelled.
		 			   	totalpages=Integer.parseInt(Pagecount);
		 			   	
		 				if(lastpage.trim().toLowerCase().equals("true"))
		 				{
		 					is_last = true;
		 				}
		 					
		 			}
		 			
	     	NodeList nl = doc.getElementsByTagName("QODAnswer");
		 	Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
		    // One Calendar is reused for every row; only its time is set.
		    Calendar c1 = Calendar.getInstance();
		    final ArrayList<HomeCardItems> page_items=new ArrayList<HomeCardItems>();
		 	if(nl.getLength()!=0){
					
		   for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			
			String question_id =parser.getValue(e, "q_id");
			String drname = parser.getValue(e, "drname");
			String ench_email = parser.getValue(e, "email");
			String userid = parser.getValue(e, "userid");
			String answer = parser.getValue(e, "answer");
			String teach_id = parser.getValue(e, "quesid");
		    String time = parser.getValue(e, "submitdate");
			String ansshow = parser.getValue(e, "ansshow");
			String querynumber = parser.getValue(e, "querynumber");
			String answer_like_id = parser.getValue(e, "Answer_LikeID");
			String answer_like_by_me = parser.getValue(e, "Answer_Like_By_Me");
			String answer_like_count = parser.getValue(e, "Answer_Like_Count");

	     	Log.d("dateofpost", time);
	     	
			// submitdate must match yyyy-MM-dd HH:mm:ss, with T or a space between date and time.
			// Otherwise ConvertToDate returns null, setTime throws and the whole page is dropped
			// through the catch.
			c1.setTime(ConvertToDate(time));
				// GetAge subtracts this from the current time shifted to GMT, so submitdate is
				// read as a GMT time; a reply 3 hours old gives 3 Hours ago.
				strDay=GetAge(c1.getTime())+" ago";
				Log.d("strDay", strDay);
				
			HomeCardItems item=new HomeCardItems();
			// The row id comes from the quesid element; question_id is always the question this
			// screen was opened for.
			item.id=Integer.parseInt(teach_id);
			item.question_id=Integer.parseInt(qid);
			item.doctor_name=drname;
			item.email=ench_email;
			item.userid=userid;
			item.answer=answer;
			item.teach_date=strDay;
			item.querynumber=querynumber;
			item.ansshow=ansshow;
			item.answer_like_by_me=answer_like_by_me;
			item.answer_like_id=answer_like_id;
			item.answer_like_count=answer_like_count;
            item.section_name="QD";
			item.temp="Join";
			 // Rows are collected on the background thread and added to the list on the UI thread
			 // below, where the adapter is rebuilt.
			 page_items.add(item);
			 Log.d("size", String.valueOf(section_list1.size()));
		}
			Log.d("size1", String.valueOf(section_list1.size()));

		}
		 	
			runOnUiThread(new Runnable() 
			{
				public void run() {

					// Rows are appended and a new adapter is built over the whole list, which
					// resets the scroll position; the setSelection below moves back near the row
					// where paging was triggered.
					section_list1.addAll(page_items);
					Log.d("Lgdfrehtgyuetgyg",String.valueOf(section_list1.size()));
					view_qod_answer_adapter=new View_Qod_Answer_Adapter(Join_View_Discussion_QOD.this, R.id.txt_comments, section_list1,rootView);
					Log.d("adapter_count",String.valueOf(view_qod_answer_adapter.getCount()));
					view_qod_answer_adapter.notifyDataSetChanged();
					teachinglistview.setAdapter(view_qod_answer_adapter);

					Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(teachinglistview.getCount()));
					Log.d("totalItems", String.valueOf(totalItems));
					
				      if(totalItems!=0)
						{
							// totalItems is the count at the scroll trigger, so with 20 items the
							// list selects position 19, the last row the user had reached.
							teachinglistview.setSelection(totalItems-1);
						}
					    
						Log.e("first_list_load","true");
						// Re-enables paging now that this page is on screen.
						first_list_load=true;
						
						try {	teachinglistview.removeFooterView(footer);	}catch (Exception e) {}
				}
			});	
		 	
		 	Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
		 }
			    }
	    
	    catch (Exception e)
	    {
			// Any failure, including bad XML or a parse error, sets error and cancels the task, so
			// onCancelled runs on the main thread instead of onPostExecute.
			Log.w("HTTP3:", e);
    	    error = true;
    	    content = e.getMessage();

			cancel(true);
			}
		return content;
	}

		@Override
		protected void onCancelled() {
			// Hides the spinner and footer and sets first_list_load, so scrolling to the end again
			// retries the load.
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			try {	teachinglistview.removeFooterView(footer);	}catch (Exception e) {}
			first_list_load=true;
			try{
				Toast toast = Toast.makeText( Join_View_Discussion_QOD.this, "Error connecting to Server", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show(); }catch (Exception e) { }
		}

		@Override
		protected void onPostExecute(String content) {
			// The row update was posted to the main thread before this method was queued, so the
			// list count here already includes the new page.
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
	    	qofdayspinner.setVisibility(View.GONE);
	    	progressBar.setVisibility(View.GONE);
			
		 txt_no_answer	= (TextView) rootView.findViewById(R.id.txt_comments);
		 teachinglistview = (ListView) rootView.findViewById(R.id.art_list);
			if (teachinglistview.getCount()==0)
			{
  					txt_no_answer.setText("There is no answer for this question.");
  					txt_no_answer.setVisibility(View.VISIBLE);
			}
		
		else
		{
			txt_no_answer.setVisibility(View.GONE);
		}	
			
            if(error) 
            {
            	Toast toast = Toast.makeText(Join_View_Discussion_QOD.this, content, Toast.LENGTH_LONG);
     			toast.setGravity(Gravity.TOP, 25, 400);
     			toast.show();
            }
		}
	}
	    
        /**
         * Shifts a local time to the same wall-clock reading in GMT by subtracting the zone's raw
         * offset, and also the DST saving when the shifted time falls in daylight time. In a UTC+2
         * zone with one hour of DST in effect, 14:00 local becomes 12:00 and then 11:00. The DST
         * step is kept only if the doubly shifted time is still in daylight time.
         */
        private Date cvtToGmt( Date date )
        {
           TimeZone tz = TimeZone.getDefault();
           Date ret = new Date( date.getTime() - tz.getRawOffset() );
         
           // if we are now in DST, back off by the delta.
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
 * Turns the gap between now in GMT and birthDate into a label: hours, minutes or seconds under a
 * day, days under 31 days, 30-day months up to 364 days, and 365-day years from 365 days on. Each
 * unit is the remainder after the larger ones, so 90 minutes gives 1 Hour, 45 days gives 1 Month
 * and 400 days gives 1 Year.
 */
private String GetAge(Date birthDate)
    {
    	   Calendar currCal = Calendar.getInstance();
    	   currCal.setTime(cvtToGmt(currCal.getTime()));
    	    Calendar dobCal = Calendar.getInstance();
    	    dobCal.setTime(birthDate);

    	    long diff = currCal.getTime().getTime() - dobCal.getTime().getTime();    	    

    	    long day = diff / (24 * 60 * 60 * 1000);  
    	    diff %= (24 * 60 * 60 * 1000);
    	    long hour = diff / (60 * 60 * 1000);
    	    diff %= (60 * 60 * 1000);
    	    long min=diff / (60 * 1000);
    	    diff %= (60 * 1000);
    	    long second=diff / (1000);
    	    
    	    String returnage="";
    	    if(day<31)
            {
    	    	if(day==0)
    	    	{
    	    		// Hours win over minutes, so 2 hours 59 minutes prints as 2 Hours.
    	    		if(hour<24 && hour>0)
    	    		{
    	    			if(hour==1)
    	    			{
    	    				returnage=hour+" Hour";
    	    			}
    	    			else
    	    			{
    	    				returnage=hour+" Hours";	
    	    			}

    	    		}
    	    		else if(min<60 && min>0)
    	    		{
    	    			if(min==1)
    	    			{
    	    				returnage=min+" Minute";
    	    			}
    	    			else
    	    			{
    	    				returnage=min+" Minutes";	
        	    		}
    	    		}
    	    		else
    	    		{
    	    			if(second==1)
    	    			{
    	    				returnage=second+" Second";
    	    			}
    	    			
    	    			else if (second<60)
    	    			{
    	    				if(second<0)
        	    				returnage=60-second*-1+" Seconds";
        	    			else
        	    				returnage=second+" Seconds";
    	    			}
    	    			else
    	    			{
    	    				returnage="Few hours";
    	    			}
    	    		}
    	    	}
    	    	
        	    else if(day==1)
        	    	returnage=day+" Day";
        	    else
        	    	returnage=day+" Days";	
            }
    	    else if(day>=365)
            {
    	    	// Whole 365-day years, so 729 days is still 1 Year.
    	    	int age_in_int=(int) (day/365);
            	if(age_in_int==1)
            		returnage=age_in_int+" Year";
            		else{
            	 returnage=age_in_int+" Years";
            	}
            }
    	    else
    	    {
    	    	// Whole 30-day blocks, so 60 days gives 2 Months and 364 days gives 12 Months.
    	    	int age_in_int=(int) (day/30);
    	    	if(age_in_int==1)
    	    			returnage=age_in_int+" Month";
    	    		else{
    	    		 returnage=age_in_int+" Months";
    	    	}
    	    }
    	    return returnage;
    	}
    
    
    /**
     * Parses timestamps in the default time zone after trimming and turning each T into a space,
     * so both the T form and the space form parse. On failure it prints the error and returns
     * null, which both callers pass straight to Calendar.setTime.
     */
    private Date ConvertToDate(String dateString)
    {
       Date convertedDate = null;
       SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       
       dateString=dateString.trim().replace('T' , ' '); 
       
       try {
          convertedDate = dateFormat.parse(dateString);
          System.out.println(convertedDate);
       } catch (ParseException e) {
          e.printStackTrace();
       }
       
       return convertedDate;
     }
    
    /**
     * True only when an active network exists and is connected. Whether it actually reaches the
     * server is not checked.
     */
    private boolean isNetworkAvailable() 
 {
    	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
 }
    
    /**
     * Measures every row at the list's current width, adds the dividers between rows and the top
     * and bottom padding, and fixes the list's height to the sum. With 3 rows of 100 px, a 2 px
     * divider and 8 px padding top and bottom, the height is 300 + 4 + 16 = 320 px.
     */
    public void setListViewHeightBasedOnItems(ListView listView) { 
    	   
           ListAdapter listAdapter = listView.getAdapter(); 
         
           if (listAdapter != null) { 
         
            int numberOfItems = listAdapter.getCount(); 
         
            // Get total height of all items. 
            int totalItemsHeight = 0; 
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) { 
                 View item = listAdapter.getView(itemPos, null, listView); 
                 if (item != null) {
                 // Each row is measured at most as wide as the list and with no height limit (spec
                 // 0 is UNSPECIFIED), so wrapped text yields its full height.
                 item.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                 int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				            View.MeasureSpec.AT_MOST);
                 item.measure(widthSpec, 0);
                 totalItemsHeight += item.getMeasuredHeight(); 
                 }
                 } 
         
            // Get total height of all item dividers. 
            int totalDividersHeight = listView.getDividerHeight() *  
                       (numberOfItems - 1); 
         
            // Get padding 
            int totalPadding = listView.getPaddingTop() + listView.getPaddingBottom(); 
         
            // Set list height. 
            ViewGroup.LayoutParams params = listView.getLayoutParams(); 
            params.height = totalItemsHeight + totalDividersHeight + totalPadding; 
            listView.setLayoutParams(params); 
            listView.requestLayout(); 
           } 
         
       } 
    
    /**
     * Back leaves the screen only while the answer list is showing. Otherwise it restores the
     * list, the answer box, the submit button and its panel, hides re1 and keeps the activity
     * open.
     */
    @Override
    public void onBackPressed() 
    {
    	final RelativeLayout re1 = (RelativeLayout) findViewById(R.id.re11);
		final ListView teachinglistview =  (ListView) findViewById(R.id.art_list);
		final EditText txt_query = (EditText) findViewById(R.id.txt_query);
		ImageView btn_submit =(ImageView) findViewById(R.id.btn_submit);
		RelativeLayout btnPanel =(RelativeLayout) findViewById(R.id.btnPanel);
		
		if (teachinglistview.getVisibility()==View.VISIBLE) 
    	{
			super.onBackPressed();
		}
		
    	else
	    {		    
		    re1.setVisibility(View.GONE);
		    teachinglistview.setVisibility(View.VISIBLE);
		    txt_query.setVisibility(View.VISIBLE);
		    btn_submit.setVisibility(View.VISIBLE);
		    btnPanel.setVisibility(View.VISIBLE);
	    }	
    }
}
