/*
 * Shows the replies to one answer, picked by the ansid and rplytbltyp intent extras, and lets the
 * signed-in user post a new reply. onCreate styles the action bar and drawer, inflates the page
 * into the shared content frame, shows a blocking progress dialog and starts Ans_Comnd_Rply_Data.
 * That task reads the stored login email, asks the server for one page of replies starting at the
 * number of rows already held, and appends them to ViewCmdRply on the UI thread. Scrolling to the
 * bottom starts another page load while fewer rows are held than the server's TotalCount. A post
 * runs on a plain thread and, on success, clears the list and reloads from offset zero; each load
 * ends by sending message 0 to myHandler to hide the progress indicators.
 */
package com.galdalio;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends MainActivity, which supplies mDrawerToggle, setBanner and menuRun, all used below
 * without being declared here.
 */
public class Ans_Comnd_Rply_Page extends MainActivity {
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting action bar colour; onCreate uses it for the first layer of the transition and then
	 * overwrites it with the page colour.
	 */
	private int currentColor = 0xFF666666;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	ProgressDialog progressDoalog;
	boolean parentlogin = false;
	boolean nologin = false;
	TextView Querry_Txt;
	RelativeLayout Send_Querry;
	View rootview;
    FrameLayout content;
    /**
     * TotalAns holds the server's TotalCount from the latest load and decides whether scrolling
     * fetches more; StartsFrom is the start_from offset of the latest load request.
     */
    int TotalAns,StartsFrom;
    /**
     * Assigned only by the load task from the stored login row, and sent as the email parameter by
     * both the load and the post request.
     */
    private String uemail;
    String querry;
    int ans_id;
    String rply_tbltyp;
    /**
     * All reply rows loaded so far, in server order; its size is the offset for the next page. It
     * is changed only on the UI thread, in onPostExecute and just before the reload that follows a
     * post.
     */
    private ArrayList<Ans_Comnd_Rply_item>ViewCmdRply = new ArrayList<Ans_Comnd_Rply_item>();
    ExpandableHeightListView viewans_list;
	ProgressBar mProgrsbar_listview;
	RelativeLayout RplyList,NoRply;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("View Replies");
		 Window window = this.getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		currentColor =Color.parseColor("#FFD24726");
		
       colorDrawable = new ColorDrawable(currentColor);
       bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
       LayerDrawable newLayerDrawable = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable});

       getSupportActionBar().setBackgroundDrawable(newLayerDrawable);

       // Fades from the grey layer to the page colour over 20 ms; oldBackground then keeps the new
       // layer as the start for any later transition.
       TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, newLayerDrawable });
       getSupportActionBar().setBackgroundDrawable(td);
       td.startTransition(20);
       getSupportActionBar().setDisplayShowTitleEnabled(true);
		
       getSupportActionBar().setDisplayShowTitleEnabled(true);

       oldBackground = newLayerDrawable;
       
       setBanner("ADH");
		
		ListView lv =(ListView) findViewById(R.id.left_drawer);
		// Checks drawer row index 6, the same index passed to menuRun when the drawer opens.
		lv.setItemChecked(6, true);
		
		NotificationsInAppDBAdapter NotiMenu = new NotificationsInAppDBAdapter(Ans_Comnd_Rply_Page.this);
		NotiMenu.Open();
		NotiMenu.updateNotificationMenuRead("AD", "1");
		NotiMenu.close();
		
		// Drawer Menu Declartion and Events
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		drawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("View Replies");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
				menuRun(6, "AD", true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();
		// End Drawer Menu

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added at index 0 of the content frame, so it is drawn
		// beneath any views the frame already holds.
		rootview = inflater.inflate(R.layout.ans_comnd_rply_page, null, false);
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootview, 0);
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		View view = getCurrentFocus();
		if (view != null) { 
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
			CustomScrollView scrl = (CustomScrollView) findViewById(R.id.maq_rply_scrl_view);
			mProgrsbar_listview = (ProgressBar) findViewById(R.id.maq_rply_list_progrsbar);
			// Cannot be cancelled by the user; it goes away only when myHandler receives message
			// 0, which every onPostExecute sends.
			progressDoalog = new ProgressDialog(Ans_Comnd_Rply_Page.this,R.style.MyTheme);
			progressDoalog.setIndeterminate(true);
			progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			progressDoalog.setCancelable(false);
			progressDoalog.setCanceledOnTouchOutside(false);
			progressDoalog.show();
			
			Bundle extras = getIntent().getExtras(); 
			// Without extras, ans_id stays 0 and rply_tbltyp stays null, which String.valueOf
			// sends to the server as the text null.
			if(extras != null)
			{ 
				ans_id = extras.getInt("ansid");
				rply_tbltyp = extras.getString("rplytbltyp");
				
			}
			Log.d("ansid",String.valueOf(ans_id));

			 Querry_Txt = (TextView)findViewById(R.id.txt_query_rply_ask_doc);
			 viewans_list = (ExpandableHeightListView) findViewById(R.id.ask_doc_cmdrply_list);
			 Send_Querry = (RelativeLayout) findViewById (R.id.btnPanel_rply_ask_doc);
			 RplyList = (RelativeLayout)findViewById(R.id.maqp_lyt_rplylist);
			 NoRply = (RelativeLayout)findViewById(R.id.maqp_lyt_norply);
			 
			 
			 // The first task is created while ViewCmdRply is empty, so it requests start_from 0.
			 new Ans_Comnd_Rply_Data().execute();
				
				Send_Querry.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("NewApi")
					@SuppressWarnings("unused")
					@Override
			         public void onClick(View v) {
						
						if(isNetworkAvailable())
						{
							// Accepts 2 to 1000 characters; for example "ok" (2 chars) is posted,
							// while a single character gets the "Please Enter your Reply." toast.
							if(Querry_Txt.getText().length() >= 2 && Querry_Txt.getText().length() <= 1000)
							{
								if(!Querry_Txt.getText().toString().matches("")){
									
									Runnable myRunnable = new Runnable() {

										@Override
										public void run() {
											
											querry = Querry_Txt.getText().toString();
											
											XMLParser parser = new XMLParser();
											String host = ServerHost.getHost();						
											String url = host + "/android_apps/ask_doctor/post_reply.aspx";
										
												
										// ans_id is sent as a plain integer and the other values
										// are URL-encoded. The post counts as a success only when
										// the first AskDoctor element's Sucess value, trimmed,
										// equals True exactly.
										String result = parser.getXmlFromUrl(url+"?email="+ URLEncoder.encode(String.valueOf(uemail))+"&ansid="+ans_id+"&tbltype="+URLEncoder.encode(String.valueOf(rply_tbltyp))+"&reply="+ URLEncoder.encode(querry)); // getting XML from URL
										Document doc = parser.getDomElement(result); // getting DOM element
										NodeList nl = doc.getElementsByTagName("AskDoctor");
										int Str = nl.getLength();
										String Sucess = "";
										if (Str != 0) {
											Element e = (Element) nl.item(0);
		
											Sucess = parser.getValue(e, "Sucess");

											if (Sucess.toString().trim()
													.equals("True")) {
										
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														try
														{
															// Clearing first makes the new task read pageStart
															// 0, so the whole list is fetched again and includes
															// the new reply. An older task whose pageStart
															// differs from the list size when it finishes drops
															// its rows.
															ViewCmdRply.clear();
															new Ans_Comnd_Rply_Data().execute();
															Querry_Txt.setText("");
														    
				
														}
														catch(Exception e)
														{
														}
													}
												});
												} else {
													
													runOnUiThread(new Runnable() {

														@Override
														public void run() {
															try
															{ 
																// Any answer other than True, including an empty
																// Sucess value, shows this dialog and leaves the
																// list and the typed text unchanged.
																new AlertDialog.Builder(Ans_Comnd_Rply_Page.this)
																.setTitle(
																		"Post Answer..!")
																.setMessage(
																		"Faild..")
																.setPositiveButton(
																		android.R.string.ok,
																		new DialogInterface.OnClickListener() {
																			public void onClick(
																					DialogInterface dialog,
																					int which) {
																			}
							    		    		         })
							    		    		         .show();		
																	
															}
															catch (Exception e) {
															}
														}
													});
												}
										}
											}
									};
									// The network call runs on its own thread, and the keyboard is
									// hidden at once without waiting for the result.
									new Thread(myRunnable).start();
									View view = getCurrentFocus();
									if (view != null) {
										InputMethodManager imm = (InputMethodManager) getSystemService(
												Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(
												view.getWindowToken(), 0);
									}
								}
								else{
							    	  Toast toast=Toast.makeText(Ans_Comnd_Rply_Page.this, "Enter your Reply with Min 2 and Max 1000 Chars.", Toast.LENGTH_SHORT);
								   	  toast.setGravity(Gravity.CENTER, 0, 0);
								   	  toast.show(); 
								}
							}
							else
							{
								  // Reached when the text is shorter than 2 or longer than 1000
								  // characters.
								  Toast toast=Toast.makeText(Ans_Comnd_Rply_Page.this, "Please Enter your Reply.", Toast.LENGTH_SHORT);
							   	  toast.setGravity(Gravity.CENTER, 0, 0);
							   	  toast.show(); 
							}
						}
						else
						{
							Toast.makeText(v.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
						}
					}});
				
				scrl.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() { 
			         @Override 
			         public void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt) { 
			        	 // load the next page of replies once scrolled to the bottom
			        	 if (v.getChildAt(v.getChildCount() - 1).getBottom() - (v.getHeight() + v.getScrollY())==0 ) { 
			        		 Log.d("TotalAns1",String.valueOf(TotalAns));
			        		 Log.d("ViewAns1",String.valueOf(ViewCmdRply.size()));
			        		 // Paging stops once the list size equals TotalAns; for example, with
			        		 // TotalAns 25 and 25 rows loaded, no request is made.
			        		 if(TotalAns != ViewCmdRply.size())
			        		 {
				        		 mProgrsbar_listview.setVisibility(View.VISIBLE);
				        		 new Ans_Comnd_Rply_Data().execute();
			        		 }
			        	 } 
			         } 
			     });
			
		
		
	}

	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Only message 0 is handled: it hides the inline list spinner and dismisses the
			// dialog.
			if (msg.what == 0) {
				mProgrsbar_listview.setVisibility(View.GONE);
				progressDoalog.dismiss();
			}
		}
	};
	
	/**
	 * True only when an active network exists and is connected. That does not prove the server can
	 * be reached.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkinfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null
	    if (networkinfo != null && networkinfo.isConnected()) {
	        return true;
	    } 
	    return false;
	}
	
	/**
	 * Loads one page of replies. The offset is fixed when the task is constructed, the network
	 * work and parsing in doInBackground fill only the private pageRows list, and the shared list
	 * is touched only in onPostExecute.
	 */
	private class Ans_Comnd_Rply_Data extends AsyncTask<Void, Void, Void> {
		private final int pageStart = ViewCmdRply.size();
		private final ArrayList<Ans_Comnd_Rply_item> pageRows = new ArrayList<Ans_Comnd_Rply_item>();
		private boolean failed = false;

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// If a login row exists, uemail comes from its Email_Id column, and parentlogin
				// becomes true when the profile's parent column is True or cannot be read. With no
				// login row, nologin is set and uemail keeps its earlier value.
				ChkLogin = new LoginDBAdapter(Ans_Comnd_Rply_Page.this);
				ChkNewLogin = new ProfileDBAdapter(Ans_Comnd_Rply_Page.this);
				ChkLogin.Open();
				Cursor chklogin = ChkLogin.fetchalllogin();
				 Ans_Comnd_Rply_Page.this.startManagingCursor(chklogin);
				if (chklogin.getCount() != 0) 
				{
					uemail = chklogin.getString(chklogin.getColumnIndex("Email_Id"));
					ChkNewLogin.Open();
					Cursor ChkNewLogin = Ans_Comnd_Rply_Page.this.ChkNewLogin.fetchallProfileDetails();
					Ans_Comnd_Rply_Page.this.startManagingCursor(ChkNewLogin);
					if(ChkNewLogin.getCount() != 0)
					{
						try
						{
							String parent =  ChkNewLogin.getString(ChkNewLogin.getColumnIndex("parent"));
							if(parent.equals("True")){
								parentlogin=true;
							}
						}catch(Exception e)
						{
							parentlogin=true;
						}
					}
					
				} else {
					nologin = true;
				}
				Log.d("email",String.valueOf(uemail));
				// The offset was read when the task was created, so it counts every row
				// already loaded.
				StartsFrom = pageStart;
				String host = ServerHost.getHost();						
				String url = host + "/android_apps/ask_doctor/view_replies.aspx";
			
				
				String result = "";
				XMLParser parser = new XMLParser();
				// start_from is the number of rows already held, for example 20 once 20 rows are
				// loaded; ans_id and tbltype pick the answer whose replies are listed.
				result = parser.getXmlFromUrl(url+"?email="+ URLEncoder.encode(String.valueOf(uemail))+"&ansid="+ans_id+"&tbltype="+URLEncoder.encode(String.valueOf(rply_tbltyp))+"&start_from="+ StartsFrom); // getting
																							// XML
																							// from
																							// URL
				Document doc = parser.getDomElement(result); // getting DOM
																// element
				
				NodeList view_page_info = doc.getElementsByTagName("AD_AnsRepliesList");
				 int Str3 = view_page_info.getLength();
			     
			     if (Str3 != 0) { 
			       		Element e = (Element) view_page_info.item(0);

			    		String TotalCount =  parser.getValue(e, "TotalCount");
			    		String Last_PageStr =  parser.getValue(e, "LastPage");
			    		
			    		// TotalAns is refreshed on every load; a TotalCount that is not an integer
			    		// throws NumberFormatException, and the catch below turns that into a
			    		// failed load.
			    		TotalAns = Integer.parseInt(TotalCount);
			    		boolean LastPage ;
			    		if(Last_PageStr.trim().toLowerCase().equals("true")){
				    		LastPage = true;
			    		}
			    		else
			    		{
			    			LastPage = false;
			    		}
			    		Log.d("TotalAns",String.valueOf(TotalAns));
			    		
			     }
			     
				NodeList nl = doc.getElementsByTagName("Asked_CD_Reply");
				int Str = nl.getLength();
				String reply_id,reply,reply_by,reply_on,reply_by_name,reply_by_image,reply_by_profession;
				if (Str != 0) {
					for (int i = 0; i < nl.getLength(); i++) {
						Log.d("i",""+ i);
						Element e = (Element) nl.item(i);

						reply_id = parser.getValue(e, "reply_id");
						reply = parser.getValue(e, "reply");
						reply_by = parser.getValue(e, "reply_by");
						reply_on = parser.getValue(e, "reply_on");
						reply_by_name = parser.getValue(e, "reply_by_name");
						reply_by_image = parser.getValue(e, "reply_by_image");
						reply_by_profession = parser.getValue(e, "reply_by_profession");
						
						// A non-numeric reply_id throws here. Rows parsed before it stay in
						// pageRows and are still appended, because onPostExecute adds them without
						// checking failed.
						int reply_idint = Integer.parseInt(reply_id);
						Log.d("reply",""+ reply);
						pageRows.add(new Ans_Comnd_Rply_item(reply_idint,	reply,reply_by,reply_on,reply_by_name,reply_by_image,reply_by_profession));
					}
				}
			} catch (Exception e) {
				 
				// The exception is logged and the load is marked as failed. onPostExecute still
				// runs, so the dialog is always dismissed.
				Log.w("HTTP3:", e);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Appends only if the list has not changed since the task was created. For example, if
			// two tasks are both built at size 10, the first to finish grows the list to 20, and
			// the second finds 20 is not 10 and discards its copy of the same page.
			if (ViewCmdRply.size() == pageStart) {
				ViewCmdRply.addAll(pageRows);
			}
			// A new adapter over the whole list is built on every load and is attached below only
			// when it has rows.
			Ans_Comnd_Rply_Adapter transactionsItems = new Ans_Comnd_Rply_Adapter(Ans_Comnd_Rply_Page.this,android.R.id.text1 , ViewCmdRply);
			Log.d("ans_comnd_rply_count",String.valueOf(transactionsItems.getCount()));
			transactionsItems.notifyDataSetChanged();
			
			// When no rows are loaded at all, the empty-state panel is shown instead of the list,
			// unless the load failed.
			if (transactionsItems.getCount() != 0) {
				
				RplyList.setVisibility(View.VISIBLE);
				NoRply.setVisibility(View.GONE);
				viewans_list.setAdapter(transactionsItems);
				transactionsItems.notifyDataSetChanged();
				viewans_list.setExpanded(true);
			} else {
				RplyList.setVisibility(View.GONE);
				NoRply.setVisibility(failed ? View.GONE : View.VISIBLE);
			}
			if (failed) {
				Toast.makeText(Ans_Comnd_Rply_Page.this, "Unable to load replies.", Toast.LENGTH_SHORT).show();
			}
			myHandler.sendEmptyMessage(0);
		}

	}
	
	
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
