/*
 * Shows the nested replies under one blog reply, pages them in from a server as XML, and lets a
 * logged-in non-parent user post a new nested reply. onCreate reads blogid and replyid from the
 * launching intent, reads login state from local database adapters, inflates the screen into the
 * inherited content frame and starts the first GrabURL fetch. A scroll listener starts later
 * fetches while pageCount is below the server's totalpages. Each fetch sends start_from equal to
 * the number of nested reply ids already held, appends parsed rows to the parallel section_ lists
 * and adapter_list, and rebuilds the list adapter on the UI thread. The submit button posts on a
 * plain thread; when the server marks the new reply visible, it is prepended to the same lists,
 * and back then returns Refresh set to Yes.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BlogsNestReplies extends MainActivity
{

	public static final String TAG = "BlogsNestReplies";
	/**
	 * Builds the activity with its no-argument constructor; onCreate still reads its ids from the
	 * intent extras of the activity that is actually started.
	 */
	public static BlogsNestReplies newInstance()
	    {
	        return new BlogsNestReplies();
	    }
	 	ProgressBar progressBar;
		RelativeLayout qofdayspinner;
		FrameLayout qofday;
		RelativeLayout qofdaylyout;
	    View rootView;
	    private int position;
	    private FrameLayout content;
        
        private LoginDBAdapter ChkLogin;
        private ProfileDBAdapter ChkNewLogin;
        private String uemail;
        RelativeLayout norecords,rel1;
        View footer,footer1;
        /**
         * Runs the Runnables that the action bar drawable schedules through drawableCallback.
         */
        private final Handler handler = new Handler();
	    private Drawable oldBackground = null;
	    /**
	     * Starting grey for the action bar fade; onCreate replaces it with the accent colour after
	     * the grey background is built.
	     */
	    private int currentColor = 0xFF666666;
	    ProgressDialog myDialog;
	    ListView listView;
	    EditText txt_query;
	    /**
	     * Rows the list adapter shows: fetched pages are appended at the end, and a newly posted
	     * reply is inserted at index 0.
	     */
	    private ArrayList<BlogReplyCardItems>adapter_list=new ArrayList<BlogReplyCardItems>();
	    ImageView btn_submit;
	    /**
	     * Parallel lists with one entry per nested reply at the same index. The size of
	     * section_nest_replyid is also the start_from offset of the next fetch, so a reply
	     * prepended here moves that offset by one.
	     */
	    ArrayList<String>section_replyid=new ArrayList<String>();
	    ArrayList<String>section_nest_replyid=new ArrayList<String>();
	    ArrayList<String>section_reply_text=new ArrayList<String>();
	    ArrayList<String>section_reply_by=new ArrayList<String>();
	    ArrayList<String>section_reply_on=new ArrayList<String>();
	    ArrayList<String>section_reply_status=new ArrayList<String>();
	    ArrayList<String>section_new_comment_notify=new ArrayList<String>();
	    ArrayList<String>section_reply_username=new ArrayList<String>();
	    ArrayList<String>section_reply_like_count=new ArrayList<String>();
	    ArrayList<String>section_reply_like_byme=new ArrayList<String>();
	    ArrayList<String>section_reply_type=new ArrayList<String>();
	    RelativeLayout listrel,btnPanel;
	    private Handler progressBarHandler = new Handler();
		/**
		 * Pages requested so far; onScroll compares it with totalpages to decide whether another
		 * fetch is needed.
		 */
		int pageCount=1;
		/**
		 * first_list_load gates onScroll: it is cleared when a fetch is queued and set again when
		 * that fetch finishes or is cancelled, so one scroll to the end queues only one fetch.
		 * is_last records the server's LastPage flag.
		 */
		boolean first_list_load = false,is_last = false;
		/**
		 * Page count from the server's PageCount element; starting at 1 means no further page is
		 * requested before the first response arrives.
		 */
		int totalpages=1;
		/**
		 * Either flag hides the reply input row and makes the submit button show a dialog instead
		 * of posting.
		 */
		boolean parentlogin = false;
	    boolean nologin = false;
		/**
		 * Defaults used when the intent carries no extras.
		 */
		String blogid="0",replyid="0";
	    /**
	     * Set once a posted reply comes back visible; onBackPressed turns it into the Refresh
	     * extra.
	     */
	    boolean refresh_previous = false;

	    // Forwards drawable updates to the action bar background
	    private Drawable.Callback drawableCallback = new Drawable.Callback()
	    {
	    	@Override
	    	public void invalidateDrawable(Drawable who)
	    	{
	    		// On every redraw, such as each transition frame, the drawable is set again as the
	    		// action bar background so the change shows.
	    		getSupportActionBar().setBackgroundDrawable(who);
	    	}

	    	@Override
	    	public void scheduleDrawable(Drawable who, Runnable what, long when)
	    	{
	    		// Passes the drawable's animation frames to the activity's handler at the uptime
	    		// the drawable asks for.
	    		handler.postAtTime(what, when);
	    	}

	    	@Override
	    	public void unscheduleDrawable(Drawable who, Runnable what)
	    	{
	    		handler.removeCallbacks(what);
	    	}
	    };
		
		@Override
	    public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			
			// Both ids come from the launching intent. Without extras the activity is finished,
			// but onCreate still runs to the end with the default ids.
			Bundle extras = getIntent().getExtras();
			if(extras !=null)
			{
				blogid = extras.getString("blogid");
				replyid = extras.getString("replyid");
			}
			else
			{
				finish();
			}
			ListView drawerList = (ListView)findViewById(R.id.left_drawer);    	
	    	// Marks drawer entry 16 as the current screen; menuRun gets the same index and the PB
	    	// code when the drawer opens.
	    	drawerList.setItemChecked(16, true);
	    	
	    	NotificationsInAppDBAdapter dbHelper2 = new NotificationsInAppDBAdapter(this);
	        dbHelper2.Open();
	    	// Calls updateNotificationMenuRead with the PB menu code and 1, opening and closing
	    	// the adapter around that single call.
	    	dbHelper2.updateNotificationMenuRead("PB","1");
	    	dbHelper2.close();

			final DrawerLayout drawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
	    	mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
	    	{
		    	
		    		public void onDrawerOpened(View view) 
		    		{
		    				menuRun(16,"PB",false);
		    		}
	    	};
	    	
	    	drawerLayout.setDrawerListener(mDrawerToggle);
			
			// With the drawer indicator off, the home button reaches onOptionsItemSelected, which
			// treats it as back.
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();
	        getSupportActionBar().setTitle("Replies on Comment");
	        
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
	        
			// The action bar fades from a grey layer to the accent layer. Both are LayerDrawables
			// with the same bottom drawable, wrapped in a TransitionDrawable that runs for 20
			// milliseconds.
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
	        currentColor = Color.parseColor("#FFD24726");
	        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
	        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
	        LayerDrawable bottomDrawable2a= new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
	         getSupportActionBar().setBackgroundDrawable(bottomDrawable2a);
	 	    final TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,bottomDrawable2a});
	 	    getSupportActionBar().setBackgroundDrawable(td);
	 	    
	 	    td.startTransition(20);
	 	    
	 	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	        	 	 
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
	        
	        // Keeps the accent layer as the current background.
	        oldBackground=bottomDrawable2a;
	        
	    	setBanner("PBI");
	    	
	    	ChkLogin = new LoginDBAdapter(this);
	    	ChkNewLogin = new ProfileDBAdapter(this);
	    	ChkLogin.Open();
	        // A non-empty login table sets uemail from its Email_Id column, and an empty one sets
	        // nologin. The cursor is read without being moved, so fetchalllogin must return it
	        // already positioned on its first row.
	        Cursor c1 = ChkLogin.fetchalllogin();
	        if (c1.getCount() != 0)
	        {
	    		uemail = c1.getString(c1.getColumnIndex("Email_Id"));
	    		ChkNewLogin.Open();
	    		Cursor fet_new_login = ChkNewLogin.fetchallProfileDetails();
	    		if(fet_new_login.getCount()!=0)
	    		{
	    			 try
	    			 {
	    				 // parentlogin becomes true when the profile's parent column is exactly
	    				 // True. It is also set when reading the column throws, as with a null
	    				 // value or a missing column.
	    				 if(fet_new_login.getString(fet_new_login.getColumnIndex("parent")).equals("True"))
		    	 		    parentlogin = true;
	    			 }
	    			 catch(Exception e)
	    			 {
	    				 parentlogin = true;
	    			 }
	    		}
	    		fet_new_login.close();
	    		ChkNewLogin.close();
	        }
	        else
		    {
	        	nologin = true;
	        }
	        c1.close();
	        ChkLogin.close();
	    	

	    	LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE );
	    	// Inflated detached; it is added later at index 0 of the inherited content frame.
	    	rootView = inflater.inflate(R.layout.nested_replyfile, null, false);
	        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
	        qofdayspinner=(RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
	        norecords = (RelativeLayout)rootView.findViewById(R.id.norecords);
	        txt_query=(EditText)rootView.findViewById(R.id.txt_query);
	        btn_submit=(ImageView)rootView.findViewById(R.id.btn_submit);
	        
	        
	        
	     	Log.d("position", "1");
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			
			rel1 = (RelativeLayout)rootView.findViewById(R.id.rel1);
			btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
			// Guests and parent accounts do not see the reply input row or its button panel.
			if(nologin||parentlogin)
			{
				rel1.setVisibility(View.GONE);
				btnPanel.setVisibility(View.GONE);
			}
			listView=(ListView)rootView.findViewById(R.id.previous_list);



	    	// The GMT calendar only supplies the current instant. SimpleDateFormat Z formats it in
	    	// the device's default zone, so a device at UTC+05:30 yields +0530, which URL-encodes
	    	// to %2B0530.
	    	Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
	    	Date currentLocalTime = calendar.getTime();
	    	DateFormat date = new SimpleDateFormat("Z");
	    	final String offsetFromUtc = URLEncoder.encode(date.format(currentLocalTime));
	    	String url="";
	    	
	    	// uemail is null for guests; String.valueOf turns it into the text null before
	    	// encoding, so the request still carries a userid.
	    	url=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/view_ped_blogs_nest_replies.aspx?userid="+URLEncoder.encode(String.valueOf(uemail))+"&replyid="+replyid+"&offset="+offsetFromUtc;
	    	// The first page starts with totalItems 0, so GrabURL does not move the selection
	    	// afterwards.
	    	grabURL(url,0,0);


			int resId = R.layout.progress_bar;
	    	footer=inflater.inflate(resId, null,false);
			// footer is a View
	    	listView.addFooterView(footer); 
	    	listView.setOnScrollListener(new AbsListView.OnScrollListener() 
		    {
				public void onScroll(AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems) 
				{
					 
					 Log.v("Get position 1", "--firstItem:"+firstItem + "  visibleItemCount:"+visibleItemCount + "  totalItems:"+totalItems+"  pageCount:"+pageCount+" first_list_load:"+first_list_load); 
				     // Nothing is queued until the previous fetch has finished and set
				     // first_list_load again.
				     if(first_list_load)
				    {
				    	Log.e("Get position 2", "--firstItem:"+firstItem + "  visibleItemCount:"+visibleItemCount + "  totalItems:"+totalItems+"  pageCount:"+pageCount+"  is_last ::"+is_last); 
				    	// With 10 rows loaded, totalItems is 10. If positions 2 through 9 are
				    	// visible, firstItem is 2 and visibleItemCount is 8, so lastInScreen is
				    	// 10, reaches totalItems and triggers the next page.
				    	int lastInScreen = firstItem + visibleItemCount;
					    //is your last item visible?
					    if(pageCount < totalpages)
					    {
					    	Log.e("Get position 3", "SDFS");
					    	if(lastInScreen >= totalItems) 
						    {
							    // Cleared before posting so that further onScroll calls during the
							    // same fling do not queue duplicate fetches.
							    first_list_load=false;
					    		Handler _handler = new Handler();
					    		
					    		// Create the delay in posting the data.
					    		_handler.postDelayed(new Runnable() 
					    		{
					    			@Override
					    			public void run() 
					    			{
					    				Log.d("bol baby bol","Rock and role"+totalItems);
					    				
					    				String url=ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/view_ped_blogs_nest_replies.aspx?userid="+URLEncoder.encode(String.valueOf(uemail))+"&replyid="+replyid+"&offset="+offsetFromUtc;
									    	
									      	LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE );
									    	int resId = R.layout.progress_bar;
									    	// A new footer is inflated and added for this fetch
									    	// because the previous one was removed when the last
									    	// fetch finished.
									    	footer=inflater.inflate(resId, null,false);
									    	// footer is a View
									    	listView.addFooterView(footer); 
									    	
						    				// Reuses the same base URL; GrabURL appends start_from
						    				// from the current list size, so that offset, not
						    				// pageCount, selects the rows returned.
						    				grabURL(url,totalItems,visibleItemCount);
					    			}
					    		}, 0);
					    		
					    		
					    		// Counted when the fetch is queued, before it completes.
					    		pageCount++;
						    }
					    }
					    else
					    {
					    	Log.e("hide footer", "footer hide");
					    }
				    }
				}
				
				public void onScrollStateChanged(AbsListView arg0, int arg1) 
				{
				}
			});     
			 
	    	 
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		    {
	    		public void onItemClick(AdapterView<?> a, View v, int i, long id) 
	    		{
	    			
	    		}
			});


			
			btn_submit.setOnClickListener
			(
				new View.OnClickListener() 
		  		{
					public void onClick(View v) 
					{
						// Checks run in order: logged in, not a parent account, network up,
						// non-empty text, then a length of 4 to 2000 characters. Each failure
						// shows its own toast or dialog.
						if(!nologin)
				    	{
				    		if(!parentlogin)
				    		{
				    			if(isNetworkAvailable())
								{
						    		// matches with an empty pattern is true only for empty text,
						    		// so whitespace-only input passes here and is judged by length
						    		// alone.
						    		if(!txt_query.getText().toString().matches(""))
						    		{
						    			if(txt_query.getText().length()>=4 && txt_query.getText().length()<=2000)
						   		    	{
												myDialog = new ProgressDialog(BlogsNestReplies.this);
												myDialog.setMessage("Please Wait. Posting your reply.");
												myDialog.setCancelable(false);
												// Cancel only dismisses the dialog; the posting
												// thread keeps running and its result still arrives.
												myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
									    		new DialogInterface.OnClickListener() 
												{
									    			@Override
									    			public void onClick(DialogInterface dialog, int which) 
									    			{
									    				try
									    				{
													        	dialog.dismiss();
									    				}
										    			catch(Exception e)
										    			{
										    				
										    			}
												}
				            	 				   });
												myDialog.show();
												
												Calendar calendar = Calendar.getInstance();
												Date date = calendar.getTime();
												SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
									        
												// The reply date is the device's local date as
												// two-digit month, two-digit day and four-digit
												// year, separated by slashes.
												final String dateNow = df.format(date);
												
												// Runs on a separate thread because network access
												// is not allowed on the main thread; every UI change
												// from it goes through runOnUiThread.
												Thread t =new Thread(new Runnable()
												{public void run()
													{
														try
														{
															XMLParser parser=new XMLParser();
															// Posts by GET with every reply field in the query
															// string; reply_status and new_comment_notify are
															// always sent as true.
															String xml = parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_nest_reply.aspx?userid="+URLEncoder.encode(uemail)+"&replyid="+replyid+"&reply_text="+URLEncoder.encode(txt_query.getText().toString())+"&reply_by="+URLEncoder.encode(uemail)+"&reply_on="+dateNow+"&reply_status=true&new_comment_notify=true&offset="+offsetFromUtc);
															Log.d("like_url", ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_nest_reply.aspx?userid="+URLEncoder.encode(uemail)+"&replyid="+replyid+"&reply_text="+URLEncoder.encode(txt_query.getText().toString())+"&reply_by="+URLEncoder.encode(uemail)+"&reply_on="+dateNow+"&reply_status=true&new_comment_notify=true&offset="+offsetFromUtc);
															Document doc = parser.getDomElement(xml); // getting DOM element
													
															NodeList nl = doc.getElementsByTagName("PostBlogNestReply");
															// A missing PostBlogNestReply element is thrown into
															// the outer catch, which reports it as a
															// connectivity problem.
															if(nl.getLength()==0) throw new Exception("PostBlogNestReply");
															if(nl.getLength()!=0)
															{
																Element e = (Element) nl.item(0);					
															
																// The success flag is read from an element spelled
																// Sucess and compared with True after trimming.
																if(parser.getValue(e, "Sucess").toString().trim().equals("True"))
																{
																	try
																	{
																		myDialog.dismiss();
																	}
																	catch(Exception e1)
																	{
															
																	}
																	
																	
																	// Only a reply the server marks visible is added
																	// locally; otherwise the user just gets a
																	// confirmation dialog.
																	if(parser.getValue(e, "reply_status").trim().toLowerCase().equals("true"))
																	{
																		refresh_previous = true;
																		String nest_replyid = parser.getValue(e, "nest_replyid");
																		// Inserting at index 0 in every parallel list keeps
																		// their indexes aligned with adapter_list, where the
																		// UI thread also inserts at 0.
																		section_nest_replyid.add(0,nest_replyid);
													
																		// This local replyid shadows the field for the rest
																		// of the block, so items.replyid takes the server's
																		// value.
																		String replyid = parser.getValue(e, "replyid");
																		section_replyid.add(0,replyid);
																
																		String reply_text = parser.getValue(e, "reply_text");
																		section_reply_text.add(0,reply_text);
																
																		String reply_by = parser.getValue(e, "reply_by");
																		section_reply_by.add(0,reply_by);
																
																		String reply_on = parser.getValue(e, "reply_on");
																		section_reply_on.add(0,reply_on);
																
																		String reply_status = parser.getValue(e, "reply_status");
																		section_reply_status.add(0,reply_status);
																
																		String new_comment_notify = parser.getValue(e, "new_comment_notify");
																		section_new_comment_notify.add(0,new_comment_notify);
																
																		String reply_username = parser.getValue(e, "reply_username");
																		section_reply_username.add(0,reply_username);
																
																		// A new reply starts with no likes and is not liked
																		// by the current user.
																		section_reply_like_count.add(0,"0");
																
																		section_reply_like_byme.add(0,"False");
																		
																		section_reply_type.add(0,"n");
																		
																		BlogReplyCardItems items = new BlogReplyCardItems();
																		items.replyid = replyid;
																		items.nest_replyid = nest_replyid;
																		items.reply_type = "n";
																		items.blogid = blogid;
																		items.reply_text = reply_text;
																		items.reply_by = reply_by;
																		items.reply_on = reply_on;
																		items.reply_status = reply_status;
																		items.reply_username = reply_username;
																		items.new_comment_notify = new_comment_notify;
																		items.reply_like_count = "0";
																		items.reply_like_byme = "False";
																		items.nested_replies_count = "0";
																
																		items.leftmargin  = false;
																		items.hidelike  = false;
																		items.showprevline  = false;
																		items.cellclick  = false;
																		items.showshortreply  = false;
																		// Posted and fetched rows are built with the same
																		// display flags, so they look alike; the reply
																		// button is hidden on each of them.
																		items.hidereplybutton  = true;
																		items.hidebottomline  = false;
																		items.hidereplydate=false;
																
																
																		runOnUiThread(new Runnable() 
																		{
																			public void run() 
																			{
																				try
																	    		{
																					// A new adapter is built over the whole list after
																					// the insert instead of reusing the previous one.
																					adapter_list.add(0,items);
																					txt_query.setText("");
																					BlogReplyFileAdapter adapter=new BlogReplyFileAdapter(BlogsNestReplies.this, R.layout.teachdiaitem, adapter_list);
																					listView.setAdapter(adapter);
																					// The list holds at least one row after the insert,
																					// so the list branch is the one taken here.
																					if(adapter_list.size()==0)
																					{
																						listView.setVisibility(View.GONE);
																						norecords.setVisibility(View.VISIBLE);
																					}
																					else
																					{
																						listView.setVisibility(View.VISIBLE);
																						norecords.setVisibility(View.GONE);
																					}
																					// Hides the soft keyboard from whichever view
																					// currently has focus.
																					View view = getCurrentFocus();
																					if (view != null) 
																					{
																					    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
																					    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
																					}
																				}
																				 catch (Exception e)
																	    		{
																	    			
																	    		}
																			}	
																		});
																	}
																	else
																	{
																		runOnUiThread(new Runnable() 
																		{
																			public void run() 
																			{
																				try
																	    		{
																					txt_query.setText("");
																					new AlertDialog.Builder(BlogsNestReplies.this).setTitle("Pediatric Blog")
																			        .setMessage("Your reply has been sucessfully posted.").setPositiveButton(android.R.string.ok,
																			        	new DialogInterface.OnClickListener() 
																			            {
																			                public void onClick(DialogInterface dialog, int which) 
																				            {
																			            	
																				            }
																			            }
																			        ).show();
																					View view = getCurrentFocus();
																					if (view != null) 
																					{
																					    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
																					    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
																					}
																				}
																				 catch (Exception e)
																	    		{
																	    			
																	    		}
																			}	
																		});
																	}
																}
																else
																{
																	try
																	{
																		myDialog.dismiss();
																	}
																	catch(Exception e1)
																	{
															
																	}
																	// The server's Error text, trimmed, is shown as the
																	// dialog message.
																	final String error = parser.getValue(e, "Error").toString().trim();
																	runOnUiThread(new Runnable() 
																	{
																		public void run() 
																		{
																			try
																    		{
																		        
																		        new AlertDialog.Builder(BlogsNestReplies.this).setTitle("Pediatric Blog")
																		        .setMessage(error).setPositiveButton(android.R.string.ok,
																		        	new DialogInterface.OnClickListener() 
																		            {
																		                public void onClick(DialogInterface dialog, int which) 
																			            {
																		            	
																			            }
																		            }
																		        ).show();
																			}
																			catch (Exception e)
																    		{
																    			
																    		}
																		}	
																	});
																}
															}
														}
														catch(Exception e)
														{
															// Any failure in the request or parsing, including
															// the missing-element throw, dismisses the dialog
															// and shows the same no-connectivity message.
															try
															{
																myDialog.dismiss();
															}
															catch(Exception e1)
															{
													
															}
															runOnUiThread(new Runnable() 
															{
																public void run() 
																{
															
															        new AlertDialog.Builder(BlogsNestReplies.this).setTitle("Pediatric Blog")
															        .setMessage("You have no Internet access or limited connectivity. Please try again.").setPositiveButton(android.R.string.ok,
																        new DialogInterface.OnClickListener() 
																        {
																        
																        	public void onClick(DialogInterface dialog, int which) 
																        	{
																		        }
																        	}
																        ).show();
																}	
															});
														}
													}
												});
												t.start();

											
										    }
											else
											{
												// Length counts UTF-16 chars of the raw text, so
												// four spaces pass the minimum.
												Toast t = Toast.makeText(BlogsNestReplies.this,"Reply text should be with Min 4 and Max 2000 Chars.", Toast.LENGTH_SHORT); 
												t.setGravity(Gravity.CENTER, 0, 0);
												t.show();
											}
					    				}
										else
										{
											Toast t = Toast.makeText(BlogsNestReplies.this,"Please Enter your reply.", Toast.LENGTH_SHORT); 
											t.setGravity(Gravity.CENTER, 0, 0);
											t.show();
										}
					    				}
										else
										{
											Toast t = Toast.makeText(BlogsNestReplies.this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT); 
											t.setGravity(Gravity.CENTER, 0, 0);
											t.show();
										}
									}
					    		else
					    		{
					    			new AlertDialog.Builder(v.getContext()).setTitle("Pediatric Blog")
							        .setMessage("Reply only can be done by healthcare professionals.").setPositiveButton(android.R.string.ok,
								        new DialogInterface.OnClickListener() 
								        {
								        
								        	public void onClick(DialogInterface dialog, int which) 
								        	{
								        	}
								        }
								        ).show();
					    		}
						    }
				    		else
						    {
				    			new AlertDialog.Builder(v.getContext()).setTitle("Pediatric Blog")
						        .setMessage("For posting reply, kindly login in the app.").setPositiveButton(android.R.string.ok,
							        new DialogInterface.OnClickListener() 
							        {
							        
							        	public void onClick(DialogInterface dialog, int which) 
							        	{
							        }
							        }
							        ).show();
						        
						    }
	            		}
			 });
	    	
			content = (FrameLayout) findViewById(R.id.content);
	    	// Index 0 draws this screen beneath any views the inherited layout already holds in
	    	// the content frame.
	    	content.addView(rootView,0);
	    	

	    }
	    
	    /**
	     * Starts one GrabURL task. totalItems and visibleItems are the list counts at the moment
	     * of the scroll, or 0 for the first page. Tasks started with execute run one after another
	     * on AsyncTask's default serial executor.
	     */
	    public void grabURL(String url,final int totalItems,final int visibleItems) 
	    {
	    	Log.d("Android Spinner", url);
		    GrabURL task = new GrabURL();
		    task.totalItems = totalItems;
		    task.visibleItems = visibleItems;
		    task.execute(new String[] { url });
		}
	    
	    private class GrabURL extends AsyncTask<String, Void, String> 
	    {
			private static final int REGISTRATION_TIMEOUT = 3 * 1000;
			private static final int WAIT_TIMEOUT = 30 * 1000;
			/**
			 * Holds the exception message on failure and stays null on success; doInBackground
			 * returns it either way.
			 */
			private String content =  null;
			private boolean error = false;


			protected void onPreExecute() 
	    	{
	    		// Looks the views up again from rootView before each fetch and shows the spinner.
	    		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
	    		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
	    		qofdayspinner.setVisibility(View.VISIBLE);
	    		progressBar.setVisibility(View.VISIBLE);
	    	}
			
			public int totalItems=0;
			public int visibleItems=0;
			
			protected String doInBackground(String...urls) 
			{
				try
				{
					
					String url = urls[0];
					
					XMLParser parser=new XMLParser();
					int itemsBefore = totalItems;
					// start_from is the number of nested reply ids already held, so the server
					// returns the rows after those; a reply posted in between raises that count by
					// one.
					String xml = parser.getXmlFromUrl(url + "&start_from=" + section_nest_replyid.size()); // getting XML from URL
					Log.d("xml_url", url + "&start_from=" + section_nest_replyid.size());
					Document doc = parser.getDomElement(xml); // getting DOM element
					
					NodeList nl_start = doc.getElementsByTagName("ViewBlogNestReplies");
					Log.d("nl_length", String.valueOf(nl_start.getLength()));
					// Without a ViewBlogNestReplies element only the footer is removed.
					// first_list_load stays false, so onScroll queues no further fetch.
					if(nl_start.getLength()==0)
					{
						runOnUiThread(new Runnable() 
						{
							public void run() 
							{
						        listView.removeFooterView(footer);
							}
						});
					}
					else
					{
					nl_start = doc.getElementsByTagName("ViewBlogNestReplies");
					if(nl_start.getLength()!=0)
					{
						Element e = (Element) nl_start.item(0);					
						String pagecount = parser.getValue(e, "PageCount");
						String lastpage = parser.getValue(e, "LastPage");
						// parseInt throws on a missing or non-numeric PageCount, which sends the
						// task to the catch and cancels it.
						totalpages = Integer.parseInt(pagecount);
						if(lastpage.trim().toLowerCase().equals("true"))
						{
							is_last= true;
						}
					}
					
					// Rows are built into new_items on this thread and handed to the UI thread,
					// while the section_ lists are appended here directly.
					NodeList nl = doc.getElementsByTagName("NestedReplyDetails");
					final ArrayList<BlogReplyCardItems> new_items = new ArrayList<BlogReplyCardItems>();
					Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
					if(nl.getLength()!=0)
					{
						for (int i = 0; i < nl.getLength(); i++)
						{
							Element e = (Element) nl.item(i);					
							
							String nest_replyid = parser.getValue(e, "nest_replyid");
							section_nest_replyid.add(nest_replyid);
							
							String replyid = parser.getValue(e, "replyid");
							section_replyid.add(replyid);
							
							String reply_text = parser.getValue(e, "reply_text");
							section_reply_text.add(reply_text);
							
							String reply_by = parser.getValue(e, "reply_by");
							section_reply_by.add(reply_by);
							
							String reply_on = parser.getValue(e, "reply_on");
							section_reply_on.add(reply_on);
							
							String reply_status = parser.getValue(e, "reply_status");
							section_reply_status.add(reply_status);
							
							String new_comment_notify = parser.getValue(e, "new_comment_notify");
							section_new_comment_notify.add(new_comment_notify);
							
							String reply_username = parser.getValue(e, "reply_username");
							section_reply_username.add(reply_username);
							
							String reply_like_count = parser.getValue(e, "reply_like_count");
							section_reply_like_count.add(reply_like_count);
							
							String reply_like_byme = parser.getValue(e, "reply_like_byme");
							section_reply_like_byme.add(reply_like_byme);
							section_reply_type.add("n");
							
							BlogReplyCardItems items = new BlogReplyCardItems();
							items.replyid = replyid;
							items.nest_replyid = nest_replyid;
							items.reply_type = "n";
							items.blogid = blogid;
							items.reply_text = reply_text;
							items.reply_by = reply_by;
							items.reply_on = reply_on;
							items.reply_status = reply_status;
							items.reply_username = reply_username;
							items.new_comment_notify = new_comment_notify;
							items.reply_like_count = reply_like_count;
							items.reply_like_byme = reply_like_byme;
							items.nested_replies_count = "0";
							
							items.leftmargin  = false;
							items.hidelike  = false;
							items.showprevline  = false;
							items.cellclick  = false;
							items.showshortreply  = false;
							items.hidereplybutton  = true;
							items.hidebottomline  = false;
							items.hidereplydate=false;
							
							
							new_items.add(items);
						}
							
					}
					
					// Appending, rebuilding the adapter and setting first_list_load all run
					// together on the UI thread, so onScroll sees the new rows and the re-armed
					// flag at once.
					runOnUiThread(new Runnable() 
		    		{
		    			public void run() 
		    			{
		    				Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_nest_replyid.size()));
		    				adapter_list.addAll(new_items);
		    				BlogReplyFileAdapter adapter=new BlogReplyFileAdapter(BlogsNestReplies.this, R.layout.teachdiaitem, adapter_list);
							listView.setAdapter(adapter);
							
							if(adapter_list.size()==0)
							{
								listView.setVisibility(View.GONE);
								norecords.setVisibility(View.VISIBLE);
							}
							else
							{
								listView.setVisibility(View.VISIBLE);
								norecords.setVisibility(View.GONE);
							}
							Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
				    		Log.d("totalItems", String.valueOf(totalItems));
				    		// After a later page, selection moves to position totalItems minus 1,
				    		// the last row present before the fetch; with 10 rows before, that is
				    		// position 9.
				    		if(totalItems!=0)
							{
						      	listView.setSelection(totalItems-1);
							}
				    		Log.e("first_list_load", "true");
				    		// Re-arms onScroll for the next page.
				    		first_list_load = true;
		    				try
				    		{
				    			listView.removeFooterView(footer);
				    		}
				    		catch(Exception e)
				    		{
				    			
				    		}
		    			}	
		    		});
		    		Log.d("LIstvboisdjiwh", String.valueOf(section_nest_replyid.size()));
					}
				}
			    catch(Exception e)
			    {
		    	// On any exception the message is kept for the error toast and the task cancels
		    	// itself. Because the task is now cancelled, AsyncTask calls onCancelled instead
		    	// of onPostExecute.
		    	Log.w("HTTP3:", e);
		    		content = e.getMessage();
		    		error = true;
		    		cancel(true);
			    }
				return(content);
			}
			protected void onCancelled()
			{
				// Calls onPostExecute itself so the spinner is hidden and the error toast shown,
				// then removes the footer and re-arms onScroll.
				onPostExecute(content);
				listView.removeFooterView(footer);
				first_list_load = true;
			}
	
			protected void onPostExecute(String content) 
			{
				progressBar.setVisibility(View.GONE);
				qofdayspinner.setVisibility(View.GONE);
				if (error) 
				{
				    Toast toast = Toast.makeText(BlogsNestReplies.this, content, Toast.LENGTH_LONG);
				    toast.setGravity(Gravity.TOP, 25, 400);
				    toast.show();
				}
		    }
		    
	    	
	    }
	    /**
	     * Turns the time since a date into one coarse phrase. Under 31 days gives days, or hours,
	     * minutes or seconds on day zero; 365 days or more gives whole years; anything between
	     * gives whole 30-day months. For a date 45 days back, dysDiff is 45 and 45/30 gives 1
	     * Month.
	     */
	    private String GetAge(Date Date)
	    {
	        Calendar now = Calendar.getInstance();
	        Calendar dob = Calendar.getInstance(); 
	        dob.setTime(Date);
	        long diff = now.getTime().getTime() - dob.getTime().getTime();   
	        long dysDiff = diff / (1000 * 60 * 60 * 24);
	        long dayRemainder = diff % (1000 * 60 * 60 * 24);
	        long hrsDiff = dayRemainder / (1000 * 60 * 60);
	        long hourRemainder = dayRemainder % (1000 * 60 * 60);
	        long minDiff = hourRemainder / (1000 * 60);
	        long secDiff = hourRemainder % (1000 * 60) / 1000;
	        String result = "0";
	    	if(dysDiff<31)
	        {
	        	if(dysDiff == 0)
	            {
	        		// On day zero the largest non-zero unit wins: a gap of 2 hours 10 minutes
	        		// gives 2 Hours.
	        		if(hrsDiff < 24 && hrsDiff >0)
	 	        	{
	 	        		if(hrsDiff==1)
	 	        			result = "1 Hour";
	 	        		else
	 	        			result = hrsDiff + " Hours";
	 	        	}
	        		else
        			if(minDiff < 60 && minDiff >0)
	 	        	{
	 	        		if(minDiff==1)
	 	        			result = "1 Minute";
	 	        		else
	 	        			result = minDiff + " Minutes";
	 	        		
	 	        	}
        			else
        			if(secDiff < 60)
        			{
        				if(secDiff==1)
               			 result = "1 Second";
               		 else
               		 {
               			 if(secDiff<0)
               			 {
               				result = (60 - secDiff * -1) + " Seconds";
               			 }
               			 else
               			 {
               				result = secDiff + " Seconds";
               			 }
               		 }
        			}
	        		else
        			result = "Few hours";
	            }
	        	else
		        {
	        		if(dysDiff==1)
	        			result = "1 " + "Day";
	        		else
	        			result = dysDiff + " " + "Days";
		            	
		        }
	        }
	        else if(dysDiff >= 365)
	        {
	        	// Whole 365-day years: 800 days gives 2 Years.
	        	int numberOfYears = (int)(dysDiff / 365);
	            if(numberOfYears==1)
	            	result = "1 " + "Year";
	            else
	            	result = numberOfYears + " " + "Years";
	        }
        	else
        	{
        		int numberOfMonths = (int)(dysDiff / 30);
        		 if(numberOfMonths==1)
        			 result = "1 " + "Month";
        		else
        			result = numberOfMonths + " " + "Months";
	        }
			return result;
	        
	    }
	    /**
	     * Turns every T into a space, then parses with yyyy-MM-dd HH:mm:ss in the device zone.
	     * parse ignores text after the seconds, such as fractional digits. Returns null when
	     * parsing fails, and str_date must not be null.
	     */
	    private Date ConvertToDate(String str_date)
	    {
	    	SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    	String dt = str_date.trim().replace('T',' ');
	    	Date date = null;
			try 
			{
				date = (Date)format.parse(dt);
				System.out.println(date);
			}
			catch (ParseException e1) 
			{
				e1.printStackTrace();
			}
			return date;
	    	
	    }
	    
		/**
		 * Treats the home button as back and opens the share chooser or the about, settings,
		 * feedback or store-rating screen. It returns false for every item, including the ones it
		 * handles.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
			switch (item.getItemId()) 
			{
				case android.R.id.home:
					onBackPressed();
				break;
				
			case R.id.action_share:
				Intent Intent1 = new Intent(android.content.Intent.ACTION_SEND);
				Intent1.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
				Intent1.putExtra(android.content.Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
				Intent1.setType("text/plain");
				startActivity(Intent.createChooser(Intent1, "Share This"));
				break;
			case R.id.action_about:
				Intent aboutIntent = new Intent(this, About.class);
				startActivity(aboutIntent);
				break;
			case R.id.action_settings:
				Intent Intent2 = new Intent(this, Settings.class);
				startActivity(Intent2);
				break;
			case R.id.action_send_feedback:
				Bundle bunde = new Bundle();
		        bunde.putString("title", "Send Feedback");
		        Intent Intent4 = new Intent(this, PostFeedback.class);
		        Intent4.putExtras(bunde);
				startActivity(Intent4);

				
				break;
			case R.id.action_rate:
				// The store page opens through the inherited startLink only when a network is
				// connected; otherwise a toast is shown.
				if (isNetworkAvailable())
				{
					Intent Intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
					MainActivity.startLink(this, Intent3);
				}
				else
				{
					Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
				break;
			}
	
			return false;
		}
		/**
		 * True only when an active network reports itself connected; it does not test whether the
		 * server can be reached.
		 */
		private boolean isNetworkAvailable()
	    {
	        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	        
	    }
		/**
		 * Returns RESULT_OK with Refresh set to Yes when a visible reply was posted here and no
		 * otherwise, for the calling screen to read.
		 */
		@Override
		public void onBackPressed()
		{
			Intent intent = new Intent();
            if(refresh_previous)
        		intent.putExtra("Refresh","Yes");
        	else
        		intent.putExtra("Refresh", "no");
            setResult(RESULT_OK, intent);
			finish();
			super.onBackPressed();
		}
}
