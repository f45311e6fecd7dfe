/*
 * Shows the posted answers to one image-gallery question and lets a logged-in, non-parent user add
 * an answer. onCreate reads the question id from the intent and the user's email and profile flags
 * from the local login and profile tables, then starts GrabURLAns to fetch the first page of
 * answers as XML. GrabURLAns turns each answer into a HomeCardItems entry, appends it to
 * section_list1 on the UI thread and rebuilds the adapter. The scroll listener asks for further
 * pages, using pageCount, totalpages and first_list_load as shared state. A submitted answer is
 * posted on a worker thread and, on success, inserted at the top of the same list; GetAge,
 * cvtToGmt and ConvertToDate turn timestamps into "N units ago" text.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.Dialog;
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
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Join_View_Discussion_Image_Gallery extends MainActivity
{

	/**
	 * Layout inflated in onCreate and inserted into content; every widget of this screen is looked
	 * up through it, including the repeated lookups in GrabURLAns.
	 */
	View rootView;
	ListView imglistview;
	ProgressDialog myDialog;
	ProgressBar progressBar;
	View footer;
	View footer1;
	private String correctanswer;
	/**
	 * Starting layer of the action bar colour transition; after the transition starts it is set to
	 * the drawable now shown.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the gray used for the old background, then onCreate replaces it with the parsed
	 * action bar colour.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Main-thread handler used by drawableCallback to run and cancel scheduled drawable frames.
	 */
	private final Handler handler = new Handler();
	/**
	 * Last relative-age text computed; both the page loader and the submit dialog overwrite it
	 * before copying it into an item.
	 */
	private String strDay = "";

	/**
	 * Backing list of every answer on screen. Its size is sent as start_from, so it sets the
	 * paging offset: fetched pages are appended at the end and a newly submitted answer is
	 * inserted at index 0. It is changed only inside runnables run on the UI thread.
	 */
	private ArrayList<HomeCardItems> section_list1 = new ArrayList<HomeCardItems>();
	View_Image_Answer_Adapter view_image_answer_adapter;
	TextView txt_no_answer;
	ImageView btn_submit;
	EditText txt_query;

	RelativeLayout re1,qofdayspinner,qofdaylyout,btnPanel,nointernet;
	 

	String xml,qid,reason;
	String drname,new_userid,new_answerid;
	String uemail,username;

	/**
	 * Answer submission endpoint; the submit handler appends the email, answer and qid query
	 * parameters.
	 */
	private String SubmitURL = ServerHost.getHost()
			+ "/android_apps/Pediatric_oncall/App_Submission/Image_Gallery.aspx";

	/**
	 * True blocks answer submission. It is set when the profile "parent" column equals "True", and
	 * also when reading that column throws.
	 */
	boolean parentlogin=false;
TextView text_doctor;
FrameLayout content;
/**
 * True when the login table has no rows; the submit handler then asks the user to log in.
 */
boolean nologin=false;
	/**
	 * Number of pages requested so far. The first load counts as page 1, and each scroll-triggered
	 * request adds one before its fetch finishes.
	 */
	int pageCount = 1;
	/**
	 * Gate for scroll paging. onScroll fires many times per gesture, so this is cleared when a
	 * next-page fetch is scheduled and set back to true once a page is shown, a submission is
	 * added or a fetch fails. This keeps at most one scroll-triggered fetch pending.
	 */
	boolean first_list_load=false;
	boolean is_last=false;
	/**
	 * Page total reported by the server in PageCount; paging stops once pageCount reaches it.
	 */
	int totalpages=1;
	String question_id = "";
	String table_type = "";
	String teach_author = "";

	/**
	 * Routes an animated drawable's redraw to the action bar background and runs its frame
	 * callbacks through handler on the main thread.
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

	/**
	 * Sets up the window, action bar and drawer, inflates the answer list, reads the question id
	 * and login state, starts the first page load when a network is up, and wires the retry,
	 * scroll-paging and submit listeners.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// setStatusBarColor only takes effect while the window draws the system bar backgrounds
		// and the translucent status flag is cleared, so both flags are set first.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));

		// Set background transition
		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Old background
		oldBackground = new LayerDrawable(new Drawable[] {colorDrawable1,bottomDrawable1});

		currentColor = Color.parseColor("#FF4D6299");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// New background
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {colorDrawable,bottomDrawable});

		// Immediately replaced by the transition below; both layers share the same bottom drawable
		// over a different colour.
		getSupportActionBar().setBackgroundDrawable(newBackground);

		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		// Cross-fades from the gray layer to the new colour over 20 ms.
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps oldBackground equal to the drawable that is now displayed.
		oldBackground = newBackground;

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Swaps the action bar title as the drawer opens and closes; opening it also calls menuRun
		// with the same index 8 that is checked in the drawer list below.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("View Answers");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				menuRun(8, "IG", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		setBanner("IGI");

		ListView lst1 = (ListView) findViewById(R.id.left_drawer);

		// Marks drawer entry 8 as the current section.
		lst1.setItemChecked(8, true);
		getSupportActionBar().setTitle("View Answers");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.homefirstpositionlistview, null,
				false);
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the inflated layout beneath any other children of content.
		content.addView(rootView, 0);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

		imglistview = (ListView) rootView.findViewById(R.id.art_list);
       
        txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments); 
        btnPanel=(RelativeLayout)rootView.findViewById(R.id.btnPanel);
        btn_submit=(ImageView)rootView.findViewById(R.id.btn_submit);
        txt_query=(EditText)rootView.findViewById(R.id.txt_query);
        re1=(RelativeLayout)rootView.findViewById(R.id.re11);
        
        text_doctor=(TextView)rootView.findViewById(R.id.text_doctor);
        nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
        // Starts hidden; onBackPressed uses the visibility of the answer list to decide whether
        // back leaves the screen.
        re1.setVisibility(View.GONE);
		Bundle bundle = this.getIntent().getExtras();
		// The "questionid" extra must be present; qid is copied unencoded into both the
		// answer-list and submit URLs.
		qid = (bundle.getString("questionid"));
		
		 LoginDBAdapter loginDBAdapter = new LoginDBAdapter(this);
		 ProfileDBAdapter profileDBAdapter = new ProfileDBAdapter(this);
		 loginDBAdapter.Open();
			Cursor cursor = loginDBAdapter.fetchalllogin();
			startManagingCursor(cursor);
			// A non-empty login table means a user is logged in; only then are the email and
			// profile details read.
			if(cursor.getCount() != 0)
			{
			uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
			profileDBAdapter.Open();
			Cursor profilecursor = profileDBAdapter.fetchallProfileDetails();
			startManagingCursor(profilecursor);
			if(profilecursor.getCount() != 0)
			{
				username = profilecursor.getString(profilecursor.getColumnIndex("username"));			
				try {
					// If the column is null, equals throws and the catch below treats the user as
					// a parent, which blocks submission.
					if(profilecursor.getString(profilecursor.getColumnIndex("parent")).equals("True")){
						parentlogin = true;				
					}
				} catch (Exception e) {
					parentlogin = true;
				}
			}
			
			}
			else
			{
				nologin=true;
			}
		
		// First page: the spinner shows, the fetch starts at offset 0 with no scroll position to
		// restore, and a progress footer is appended under the list. The task's result is handled
		// later on the UI thread, so the footer is in place before the task tries to remove it.
		if (isNetworkAvailable())
        {

		 	qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			String URL = ServerHost.getHost()
					+ "/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
			grabURLAns(URL,0,0);
			footer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);

			imglistview.setVisibility(View.VISIBLE);
			imglistview.addFooterView(footer);

        } else {
        	nointernet.setVisibility(View.VISIBLE);
        	
        }

        // The no-internet panel doubles as a retry button; it repeats the initial load once a
        // connection is reported.
        nointernet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable())
		        {
					nointernet.setVisibility(View.GONE);
				 	qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					String URL = ServerHost.getHost()
							+ "/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
					grabURLAns(URL,0,0);
					footer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);

					imglistview.setVisibility(View.VISIBLE);
					imglistview.addFooterView(footer);

					
		        }
				else{
					Toast toast = Toast
							.makeText(
									Join_View_Discussion_Image_Gallery.this,
									"Internet connectivity currently not available.",
									Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				
			}
		});
        
        imglistview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				
			}
			
			@Override
			public void onScroll(AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems ) {
				Log.v("Get position 1", "--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+" first_list_load:"+first_list_load);
			// if this is false, don't attempt to grab the next page
			   if (first_list_load) {
				   Log.e("Get position 2", "--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+"  is_last ::"+is_last);
				// are we at the end of the list?
			        final int lastItem = firstItem + visibleItemCount;
			        
			        
			        // Stops requesting once pageCount reaches totalpages; with totalpages 3,
			        // scrolling can trigger two more fetches as pageCount goes from 1 to 2 and
			        // then 3.
			        if(pageCount < totalpages )
			        {
			        	Log.e("Get position 3", "SDFS");
			        if(lastItem >= totalItems){
			            
			            // disables the boolean flag so the above condition can't be triggered again
			        	first_list_load = false;
			            // kick off an asynchronous fetch of the next page
			        	 final Handler handler = new Handler();
			             // Posted with no delay so the footer is added and the fetch starts after
			             // the current scroll callback returns; totalItems is passed so the new
			             // adapter can return to this position.
			             handler.postDelayed(new Runnable() {
			                       
			                     @Override
			                     public void run() {
			                    	 String URL = ServerHost.getHost()
										+ "/android_apps/Pediatric_Oncall/Interactives/img_gal_answers.aspx";
			                    	 
			                    	 footer = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_bar, null, false);
			     
			                    		imglistview.addFooterView(footer);
			                    		grabURLAns(URL,totalItems,visibleItemCount);
			                    		
			                     }
			             }, 0);
			             // Counted when the request is scheduled, not when it succeeds.
			             pageCount++;
			            
				
			        }
			        }
			        else
			        {

	                   Log.e("hide footer","footer hide");
			        }
			    }
		    }
		});
        
        
        // Checks run in order: network, login, parent account, non-empty text, then length 5 to
        // 1500 characters. Each failure shows its own message, e.g. a 4-character answer gets the
        // length toast and nothing is sent.
        btn_submit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				if (isNetworkAvailable())
		        {
		        	if(nologin==false)
		            {
		            			if(parentlogin == false)
				    			{
				        
				    			 if(!(txt_query.getText().toString().matches("")))
				                 {
				    				 if(txt_query.getText().length() >= 5 && txt_query.getText().length() <= 1500)
				    				 {
				    				 
				    			// Touch cannot cancel the dialog, but its Cancel button dismisses
				    			// it; the submit thread keeps running either way.
				    			myDialog = new ProgressDialog(Join_View_Discussion_Image_Gallery.this);
								myDialog.setMessage("Please Wait. Submitting Your Answer.");
								myDialog.setCancelable(false);
								myDialog.setButton(Dialog.BUTTON_NEGATIVE,"Cancel", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int which) {
													try{
				                            	 		dialog.dismiss();
				                            	 		}catch(Exception e){}
				                           }
				        });
							
								myDialog.show();
							
								// The request runs off the main thread because Android rejects
								// network I/O on the UI thread; all view work is sent back through
								// runOnUiThread.
								Thread thread = new Thread(new Runnable(){
									public void run() {
								try
		    					{
	                            XMLParser parser = new XMLParser();
	                             // Email and answer are URL-encoded, and String.valueOf turns a
	                             // null email into the text "null"; qid is appended as it is.
	                             xml = parser.getXmlFromUrl(
								 SubmitURL+"?email="+URLEncoder.encode(String.valueOf(uemail))+
								 "&answer="+URLEncoder.encode(txt_query.getText().toString())+
								 "&qid="+qid);
	                             
	                             Log.d("parseurl", SubmitURL+"?email="+uemail+
	     								 "&answer="+URLEncoder.encode(txt_query.getText().toString())+
	     								 "&qid="+qid);
	                             
	                          
	                             Document doc = parser.getDomElement(xml);    
	                             NodeList nl = doc.getElementsByTagName("Query");
	                             // A response without a Query element is handled like a connection
	                             // failure: the catch below shows the connectivity dialog.
	                             if(nl.getLength() == 0)
	                            	 throw new Exception("No Query element");
	                             
	                             if(nl.getLength() != 0){
	                             Element e = (Element) nl.item(0);  
	                             
	                             // Any Success value other than "True" shows the server's Reason
	                             // text and leaves the list unchanged.
	                             if(!parser.getValue(e,"Success").toString().trim().equals("True"))
	                             {
	                             	 try{
	                	           	   myDialog.dismiss();
	                	              }catch (Exception e2) {}
	                             	
	                            	  reason = parser.getValue(e,"Reason").toString().trim();
	                      				
	                            	  Join_View_Discussion_Image_Gallery.this.runOnUiThread(new Runnable() {
	                            			public void run() {
	                            				try{
	                            			AlertDialog.Builder alertbox1 = new AlertDialog.Builder(Join_View_Discussion_Image_Gallery.this)
	                    			 		.setTitle("Image Gallery")
	                    			 		.setMessage(reason)
	                    			 		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	                    			 	    public void onClick(DialogInterface arg0, int arg1) {
	                    			 	      
	                    			 	    }
	                    			 	});
	                    			 		alertbox1.show();}catch(Exception e){}
	                            			}
	                            	  });
	                             }
	                             else
	                             {
	                          
	                            	
	                            	 // The new answer's id, user id and author name come from the
	                            	 // response; the dialog is dismissed inside the same try.
	                            	 try{
	                            	 new_userid = parser.getValue(e,"userid"); 
			                      		new_answerid = parser.getValue(e,"answer_id"); 
	                             	  drname  = parser.getValue(e,"drname"); 		
			                	      myDialog.dismiss();
			                	   }catch (Exception e2) {}
	                       		  
	                             	
	                            	  Join_View_Discussion_Image_Gallery.this.runOnUiThread(new Runnable() {
	                            			public void run() {
	                            			try{
	                            			AlertDialog.Builder alertbox1 = new AlertDialog.Builder(Join_View_Discussion_Image_Gallery.this)
	                    			 		.setTitle("Image Gallery")
	                    			 		.setMessage("Your Answer is Successfully Submitted.")
	                    			 		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	                    			 	    // The list is only updated when the user presses OK on
	                    			 	    // the success dialog.
	                    			 	    public void onClick(DialogInterface arg0, int arg1) {
	                    			 	    	
	                    			 	    	
	                    			 	    	  // The current time is shifted to GMT, formatted and
	                    			 	    	  // parsed back through ConvertToDate, the same path
	                    			 	    	  // used for server dates. GetAge then compares it
	                    			 	    	  // with GMT now, so a fresh answer normally reads "0
	                    			 	    	  // Seconds ago" (diffDays, diffHours and diffMinutes
	                    			 	    	  // all 0, diffSecs 0).
	                    			 	    	  Date newDate=cvtToGmt(new Date());
												  
												  
												  final Format format = new SimpleDateFormat(
									                        "yyyy-MM-dd'T'HH:mm:ss");
									              String formatedTeachDate = format.format(newDate);
									              Log.d("date_new", formatedTeachDate);

								            	  final Calendar c_teach = Calendar.getInstance();
								            	  c_teach.setTime(ConvertToDate(formatedTeachDate));
												  
								            	  strDay = GetAge(c_teach.getTime()) + " ago";
								            	  Log.d("newstrDay", strDay);
	                            	            	  HomeCardItems items = new HomeCardItems();
												  	items.id = Integer.parseInt(new_answerid);
												  	items.question_id=Integer.parseInt(qid);
												  	items.answer=txt_query.getText().toString();
												  	items.answer_by = drname;
												  	items.teach_date = strDay;
												  	// The email field of this item holds the user id
												  	// returned by the server.
												  	items.email = new_userid;
												  	items.answer_like_by_me = "False";
											     	items.answer_like_id = "0";
											     	items.answer_like_count = "0";
												    items.section_name="IG";
												  items.temp="Join";
	                            	  
														// Inserted at index 0 so the newest answer shows
														// first; since start_from is the list size, the next
														// page offset also grows by one.
														section_list1.add(0,items);
	                            	 
	                            	   // A new adapter is built over the same list instead of
	                            	   // notifying the current one.
	                            	   view_image_answer_adapter = new View_Image_Answer_Adapter(
									 Join_View_Discussion_Image_Gallery.this,R.id.txt_comments, section_list1,
									 rootView);
									 Log.d("adapter_count", String.valueOf(view_image_answer_adapter.getCount()));
									 view_image_answer_adapter.notifyDataSetChanged();
									 imglistview.setAdapter(view_image_answer_adapter);
									
									 // Fixes the list height to the measured sum of its rows.
									 setListViewHeightBasedOnItems(imglistview);
									 
									 Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(imglistview.getCount()));
									// Turns scroll paging back on after the list has been
									// replaced.
									first_list_load=true;
									 txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments); 
									 imglistview = (ListView) rootView.findViewById(R.id.art_list);

									 txt_query.setText("");
									 InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                             		 mgr.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
										// Shows the empty-state text only when the list reports no
										// rows.
										if (imglistview.getCount() == 0) {
								   			txt_no_answer.setText("There is no answer for this question.");
								   			txt_no_answer.setVisibility(View.VISIBLE);

								   		} else {
								   			txt_no_answer.setVisibility(View.GONE);
								   		}
									try {
											imglistview.removeFooterView(footer);
							            
										} catch (Exception e) {
										}
									   
	                            	  }
	                    			 	});
	                    			 		alertbox1.show();}catch(Exception e){}
	                            			}
	                            	  });
	                             	
	                             }
	                             
	                             }
		    					}
								catch(Exception err)
								{
									// Any failure in the request or parsing closes the progress
									// dialog and shows the connectivity message.
									try{
			                        	 myDialog.dismiss();
			                        }catch (Exception e) {
									}
									
									Join_View_Discussion_Image_Gallery.this.runOnUiThread(new Runnable() {
				                            	public void run() {
				                        AlertDialog.Builder alertbox1 = new AlertDialog.Builder(Join_View_Discussion_Image_Gallery.this)
				                					.setTitle("Image Gallery")
				                					.setMessage("You have no Internet access or limited connectivity. Please try again.")
				                					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				                					public void onClick(DialogInterface arg0, int arg1) {
				                					}
				                				});
				                						alertbox1.show();
				                            	}
				                        });
								}
							}
									});
									thread.start();
				    				 }else{
					    					Toast toast = Toast.makeText(Join_View_Discussion_Image_Gallery.this, "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
					    					toast.setGravity(Gravity.CENTER, 0, 0);
					    					toast.show();
					    				} 
					    			 }else{
					    					Toast toast = Toast.makeText(Join_View_Discussion_Image_Gallery.this, "Please Enter your Answer.", Toast.LENGTH_SHORT);
					    					toast.setGravity(Gravity.CENTER, 0, 0);
					    					toast.show();
					    				}
					    			}
				    			else
				    			{
				    				new AlertDialog.Builder(Join_View_Discussion_Image_Gallery.this)
									.setTitle("Image Gallery")
									.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
									.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
											}
									}).show();
				    			}	
		            }else{
				    			new AlertDialog.Builder(Join_View_Discussion_Image_Gallery.this)
								.setTitle("Image Gallery")
								.setMessage("For posting answer, kindly login in the app.")
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
										}
								}).show();
							}
		        } else {
		        	Toast.makeText(Join_View_Discussion_Image_Gallery.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		        	}
			}

		 	});
        
	}

   /**
    * A fresh task is built for every call because an AsyncTask instance can only be executed once;
    * totalItems is used afterwards to restore the scroll position.
    */
   public void grabURLAns(String url,int totalItems,int visibleItems) {
		Log.d("Android Spinner", url);
		GrabURLAns grabURLAns = new GrabURLAns();
		grabURLAns.totalItems = totalItems;
		grabURLAns.visibleItems = visibleItems;
		
		grabURLAns.execute(url);

	}

	/**
	 * Fetches one page of answers for qid, parses it on the worker thread and hands the new items
	 * to the UI thread, which appends them to section_list1 and rebuilds the adapter. A failure
	 * cancels the task, so onCancelled runs instead of onPostExecute.
	 */
	private class GrabURLAns extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;
		/**
		 * Returned from doInBackground: null on success, the exception message after a failure.
		 */
		private String content = null;
		private boolean error = false;
		public int totalItems=0;
		public int visibleItems=0;
		
		/**
		 * Runs on the UI thread before the fetch and shows the loading spinner.
		 */
		protected void onPreExecute() {

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar);

			qofdayspinner = (RelativeLayout) rootView
						.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.VISIBLE);
		    progressBar.setVisibility(View.VISIBLE);
		
		   
		}

		protected String doInBackground(String... urls) {

			try {
					String URL = urls[0];
					XMLParser parser = new XMLParser();
					
					final int start_items=totalItems;
                  
	                Log.d("questioniddddd", qid);
					// getting XML(its a string) from the url
					String xml = parser.getXmlFromUrl(URL+"?start_from="+section_list1.size()+"&lst_qid="+qid+"&uemail="+URLEncoder.encode(String.valueOf(uemail)));
					Log.d("xml_url", URL+"?start_from="+section_list1.size()+"&lst_qid="+qid+"&uemail="+uemail);
					
					Document doc = parser.getDomElement(xml); // getting
																// DOM
																// element
					NodeList nl = doc.getElementsByTagName("ImgGalAnswerList");
					Log.d("nl_length", String.valueOf(nl.getLength()));
					// No ImgGalAnswerList element: the footer is removed and nothing is added;
					// first_list_load is not set back to true on this path.
					if (nl.getLength() == 0) {
						
						runOnUiThread(new Runnable() {
                            public void run() {
                            	  imglistview.removeFooterView(footer);
                            }
						});
						
					} else {
						
						NodeList nl1 = doc.getElementsByTagName("ImgGalAnswerList");
						if(nl1.getLength()!=0){
						Element e1 = (Element) nl1.item(0);

						String pac = parser.getValue(e1, "PageCount");
						String lst_page = parser.getValue(e1, "LastPage");
						// PageCount must be an integer; a missing or non-numeric value throws and
						// the whole page goes to the catch block. is_last is only ever set to true
						// here.
						totalpages = Integer.parseInt(pac);
						if(lst_page.trim().toLowerCase().equals("true"))
						{
							is_last=true;
						}
						
						}
						NodeList nl_start1234 = doc.getElementsByTagName("ImgGalAnswer");
						Log.d("nl_start_lenght", String.valueOf(nl_start1234.getLength()));
						
						Calendar c = Calendar.getInstance();
						// Items are collected in a separate list so section_list1, which backs the
						// adapter, is not changed off the UI thread.
						final ArrayList<HomeCardItems> newItems = new ArrayList<HomeCardItems>();
						if(nl_start1234.getLength()!=0){
						for (int k = 0; k < nl_start1234.getLength(); k++) {
							Element e = (Element) nl_start1234.item(k);

							String answer_id = parser.getValue(e, "answer_id");
							String q_id = parser.getValue(e, "q_id");
							String answer = parser.getValue(e, "answer");
							String is_correct = parser.getValue(e, "is_correct");
							String answer_by = parser.getValue(e, "answer_by");
							String date_answered = parser.getValue(e, "date_answered");
							String email = parser.getValue(e, "email");
							String userid = parser.getValue(e, "userid");
							String drname = parser.getValue(e, "drname");
							String ans_likeid = parser.getValue(e, "Answer_LikeID");
							String ans_like_by_me = parser.getValue(e, "Answer_Like_By_Me");
							String ans_like_count = parser.getValue(e, "Answer_Like_Count");

							Log.d("dateofpost",date_answered );
							// An unparsable date_answered makes ConvertToDate return null, and
							// setTime then throws, sending the whole page to the catch block.
							c.setTime(ConvertToDate(date_answered));
							
							strDay = GetAge(c.getTime()) + " ago";
							Log.d("strDay", strDay);
							
							
							
							HomeCardItems items = new HomeCardItems();

							items.id = Integer.parseInt(answer_id);
							items.question_id=Integer.parseInt(q_id);
							items.is_correct=is_correct;
							items.answer=answer;
							items.answer_by = drname;
							items.teach_date = strDay;
							items.email = email;
							items.userid = userid;

							items.answer_like_by_me = ans_like_by_me;
					     	items.answer_like_id = ans_likeid;
					     	items.answer_like_count = ans_like_count;
							
							items.section_name="IG";
							items.temp="Join";
				
							newItems.add(items);

							
							Log.d("size", String.valueOf(section_list1.size()));

						}
						Log.d("size1", String.valueOf(section_list1.size()));
						}
						// The merge, adapter rebuild and footer removal must run on the UI thread
						// because they touch views and the adapter's list.
						runOnUiThread(new Runnable() {
                            public void run() {
                            	section_list1.addAll(newItems);
                            	Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
                            	view_image_answer_adapter = new View_Image_Answer_Adapter(
                            	 Join_View_Discussion_Image_Gallery.this,R.id.txt_comments, section_list1, rootView);
                            	 Log.d("adapter_count", String.valueOf(view_image_answer_adapter.getCount()));
                				view_image_answer_adapter.notifyDataSetChanged();
                				imglistview.setAdapter(view_image_answer_adapter);
                				Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(imglistview.getCount()));
                				Log.d("totalItems", String.valueOf(totalItems));
                				 // After a scroll-triggered load, e.g. a previous total of 11, row
                				 // 10 is selected, so the replaced adapter does not jump back to
                				 // the top; the first load passes 0 and stays at the top.
                				 if(totalItems!=0) {
           	                      imglistview.setSelection(totalItems-1);
           	                       }
  							    Log.e("first_list_load", "true"); 
  							    
						 	   	// Lets onScroll request the next page again.
						 	   	first_list_load=true; 
  							
  							try {
  								
  								imglistview.removeFooterView(footer);
                              } catch(Exception e) {}
                            }
                        });
						Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
					}
					
				
			} catch (Exception err) {
				Log.w("HTTP3:", err);
				content = err.getMessage();
				error = true;
				// Cancelling makes onCancelled run instead of onPostExecute.
				cancel(true);
			}

			return content;
		}

		@Override
		protected void onCancelled() {
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			first_list_load = true;
			try {
				imglistview.removeFooterView(footer);
			} catch (Exception e) {
			}
			try {
				Toast toast = Toast.makeText(Join_View_Discussion_Image_Gallery.this,
						"Error connecting to Server", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			} catch (Exception e) {

			}
		}

		/**
		 * Hides the spinner and shows the empty-state text if the list has no rows. The item
		 * update was queued on the main thread before doInBackground returned, so it has already
		 * run by this point.
		 */
		protected void onPostExecute(String content) {
			
			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar);

			qofdayspinner = (RelativeLayout) rootView
						.findViewById(R.id.qofdayspinner);

			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
						txt_no_answer = (TextView) rootView
								.findViewById(R.id.txt_comments);

						imglistview = (ListView) rootView.findViewById(R.id.art_list);
						if (imglistview.getCount() == 0) {
			    			txt_no_answer.setText("There is no answer for this question.");
			    			txt_no_answer.setVisibility(View.VISIBLE);
			    		} else {
			    			txt_no_answer.setVisibility(View.GONE);
			    		}

					if (error) {
						Toast toast = Toast.makeText(Join_View_Discussion_Image_Gallery.this, content,
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP, 25, 400);
						toast.show();

					}
				
			}

	}

	/**
	 * True only when an active network exists and reports itself connected; it does not check that
	 * the server can be reached.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);		
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
			{
			return true;
			}
			else
			{
				return false;
			}

	}
    
	
	/**
	 * Measures every row at up to the list's current width with unbounded height, then sets the
	 * list height to rows plus dividers plus padding. For example, 3 rows of 100 px, a 2 px
	 * divider and 8 px top and bottom padding give 300 + 4 + 16 = 320 px.
	 */
	public void setListViewHeightBasedOnItems(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();
			int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);
				if(item != null)
				{
				item.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			 	// A measure spec of 0 is the UNSPECIFIED mode, so each row takes its full wrapped
			 	// height.
			 	item.measure(widthSpec, 0);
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
	
	/**
	 * Back leaves the screen while the answer list is visible; otherwise the first press hides the
	 * re11 view and brings back the list, answer input, submit button and its panel.
	 */
	@Override
	public void onBackPressed() {
		
		 RelativeLayout re11 = (RelativeLayout) findViewById(R.id.re11);
       	 ListView art_list = (ListView) findViewById(R.id.art_list);
       	 EditText txt_query= (EditText) findViewById(R.id.txt_query);
       	 ImageView btn_submit= (ImageView) findViewById(R.id.btn_submit);
       	RelativeLayout btnPanel=(RelativeLayout)findViewById(R.id.btnPanel);
       	 if(art_list.getVisibility() == View.VISIBLE)
       	 {
       		 super.onBackPressed();
       	 }
       	 else
       	 {
       		 	 re11.setVisibility(View.GONE);
       	 		 art_list.setVisibility(View.VISIBLE);
       	 		txt_query.setVisibility(View.VISIBLE);
       	 		btn_submit.setVisibility(View.VISIBLE);
       	 		btnPanel.setVisibility(View.VISIBLE);
       	}
	}
	
	
	 /**
	  * Shifts an instant back by the zone's raw offset so it prints in local time as the GMT clock
	  * time. In a UTC+5:30 zone without daylight saving, an instant shown as 12:00 becomes one
	  * shown as 06:30. During daylight saving the DST amount is also taken off.
	  */
	 private Date cvtToGmt( Date date ) {
		    TimeZone tz = TimeZone.getDefault();
		    Date ret = new Date( date.getTime() - tz.getRawOffset() );
		 
		    // if we are now in DST, back off by the delta.  Note that we are checking the GMT date, this is the KEY.
		    if ( tz.inDaylightTime( ret )) {
		        Date dstDate = new Date( ret.getTime() - tz.getDSTSavings() );
		 
		        // check to make sure we have not crossed back into standard time
		        if ( tz.inDaylightTime( dstDate )) {
		            ret = dstDate;
		        }
		    }
		    return ret;
		}
	
	/**
	 * Turns the gap between GMT now and dt into text, picking the largest unit that fits: 400 days
	 * gives "1 Year", 40 days gives 40 / 30 = "1 Month", 30 days gives "30 Days", and under a day
	 * gives hours, minutes or seconds. dt is expected to hold GMT clock time, like the server
	 * dates and the submit path's shifted time.
	 */
	private String GetAge(Date dt) {

		// finding difference between current date and post date
		final Calendar c = Calendar.getInstance();
		c.setTime(cvtToGmt(c.getTime()));

		final Calendar c1 = Calendar.getInstance();
		c1.setTime(dt);

		long diff = c.getTime().getTime() - c1.getTime().getTime();

		long diffDays = diff / (24 * 60 * 60 * 1000);

		// Each smaller unit comes from what is left over from the larger one, e.g. 3,723,000 ms
		// gives 0 days, 1 hour, 2 minutes and 3 seconds.
		long diffHours = diff % (24 * 60 * 60 * 1000);
		diffHours = diffHours / (60 * 60 * 1000);

		long diffMinutes = diff % (24 * 60 * 60 * 1000);
		diffMinutes = diffMinutes % (60 * 60 * 1000);
		diffMinutes = diffMinutes / (60 * 1000);

		long diffSecs = diff % (24 * 60 * 60 * 1000);
		diffSecs = diffSecs % (60 * 60 * 1000);
		diffSecs = diffSecs % (60 * 1000);
		diffSecs = diffSecs / 1000;

		long diff_months = 0;
		int diff_yrs = 0;

		String flag = null;
		if (diffDays >= 365) {
			diff_yrs = (int) (diffDays / 365);
			if (diff_yrs > 1) {
				flag = diff_yrs + " Years";
			} else {
				flag = "1 Year";
			}
		} else if (diffDays >= 31) {
			diff_months = (int) (diffDays / 30);
			if (diff_months > 1) {
				flag = diff_months + " Months";
			} else {
				flag = "1 Month";
			}
		} else if (diffDays == 0) {
			if (diffHours < 24 && diffHours > 0) {
				if (diffHours == 1) {
					flag = diffHours + " Hour";
				} else {
					flag = diffHours + " Hours";
				}
			} else if (diffMinutes < 60 && diffMinutes > 0) {
				if (diffMinutes == 1) {
					flag = diffMinutes + " Minute";
				} else {
					flag = diffMinutes + " Minutes";
				}
			} else if (diffSecs < 60) {
				if (diffSecs == 1) {
					flag = diffSecs + " Second";
				} else {
					// A small negative gap, where dt is a few seconds ahead, wraps around: -5
					// seconds becomes "55 Seconds".
					if (diffSecs < 0) {
						flag = (60 - diffSecs * -1) + " Seconds";
					} else {
						flag = diffSecs + " Seconds";
					}
				}
			} else {
				flag = "Few hours";
			}
		} else if (diffDays == 1) {
			flag = diffDays + " Day";
		} else {
			flag = diffDays + " Days";
		}

		return flag;

	  }
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" text in the default zone, first replacing every 'T' with a
	 * space so the submit path's T-separated format also parses. Returns null when parsing fails,
	 * which the callers do not check.
	 */
	private  Date ConvertToDate(String inputDate) {

    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    	Date date = null;
    	
    	inputDate=inputDate.trim();
		inputDate=inputDate.replace('T',' ');

    	try {

    		date = dateFormat.parse(inputDate);

                    System.out.println(date);

                } catch (ParseException e) {

                    e.printStackTrace();

                }
                

		return date;

            }
	
}
