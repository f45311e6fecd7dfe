/*
 * Shows a paged list of parent discussion questions fetched from the server as XML, inside the
 * drawer screen supplied by the parent activity. onCreate styles the action bar and status bar,
 * wires the drawer, attaches the list layout and starts the first background load. Each
 * ParentDiscussions_Datas run reads the stored login email, requests the next page starting at the
 * current list size, parses each question into Par_Discus_Array, and then, on the UI thread,
 * rebuilds the adapter from a copy of that list. The scroll listener starts another run when the
 * list is scrolled to its end and fewer items are held than the server's total count. myHandler
 * hides the progress bars after each run.
 */
package com.galdalio;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ParentDiscussions extends MainActivity{
	
	FrameLayout content;
	View rootview;
	
	ListView Par_Discus;
	ProgressBar ProgressBar_Centr, ProgressBar_Btom;
	RelativeLayout rl_par_dicus_list_noqus;
	
	/**
	 * Offset sent as start_from for the current request; it is set to the list size before each
	 * fetch and reused afterwards to scroll the first newly loaded row to the top.
	 */
	int StartsFrom;
	/**
	 * Total question count from the server's TotalCount element; it stays 0 until a response
	 * carrying it has been parsed, and the scroll listener compares it with the list size to
	 * decide whether more pages remain.
	 */
	int TotalAns;
	
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	/**
	 * Set in the background task: parentlogin when the profile's parent column is "True" or cannot
	 * be read, nologin when the login table has no rows.
	 */
	boolean parentlogin = false;
	boolean nologin = false;
	
	/**
	 * Every question loaded so far, across all pages, in arrival order; background runs append to
	 * it and onPostExecute copies it, both under its own lock.
	 */
	private ArrayList<MyAskedQuestions_Items> Par_Discus_Array = new ArrayList<MyAskedQuestions_Items>();
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    getSupportActionBar().setTitle("Parent Discussions");
	    
	    Window window = getWindow();
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));
	    
		// currentColor still holds its field initializer 0xFF666666 here, because field
		// initializers run before onCreate, so the old layer is that grey over the bottom
		// drawable.
		ColorDrawable old_colorDrawable = new ColorDrawable(currentColor);
        Drawable old_bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { old_colorDrawable, old_bottomDrawable });	    
	    
		currentColor = Color.parseColor("#FFD24726"); 
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);

		// Replaces the plain background set just above with a cross-fade from the old layer to the
		// new-color layer over 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new layer as the starting point for any later transition.
		oldBackground = ld;
	    
	    
	  //Set Banner
	    setBanner("ADH");
	     
	  //Adding on start visibility of menu
	    ListView Layout_Menu = (ListView)findViewById(R.id.left_drawer);
	    // Marks drawer entry 6 as the current screen; the same index is passed to menuRun when the
	    // drawer opens.
	    Layout_Menu.setItemChecked(6, true);
	    
	  //Notification clear
	    NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
		// Marks the "AD" notification menu entry with read value "1" and closes the table again
		// before the screen loads.
		db.Open();
		String read="1";
	    db.updateNotificationMenuRead("AD",read);
	    db.close();
    	
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    // The toggle swaps the action bar title between this screen's name and "Pediatric Oncall",
	    // and rebuilds the options menu each time the drawer opens or closes.
	    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(
						"Parent Discussions");

				invalidateOptionsMenu();

			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(
						"Pediatric Oncall");
				invalidateOptionsMenu();
	  			menuRun(6, "AD", true);

			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();
	  
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is inflated without a parent and added as the first child of the content
		// frame; the findViewById calls below only search views already attached, so they must
		// follow this step.
		rootview = inflater.inflate(R.layout.parentdiscussions, null, false);		
		content = (FrameLayout) findViewById(R.id.content);		
		content.addView(rootview, 0); 
	    
	    // Without a connection the dialog finishes the activity only when OK is pressed; setup and
	    // the first load still continue below, and a failed fetch is reported through loadFailed.
	    if (!isNetworkAvailable()){
	    	AlertDialog alert = new AlertDialog.Builder(ParentDiscussions.this).create();
			alert.setCancelable(true);
			alert.setTitle("Alert..!");
			alert.setMessage("Internet connectivity currently not available.");
			alert.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							ParentDiscussions.this.finish();
						}
					});
			alert.show();
			
	    }
	    
	    ProgressBar_Centr = (ProgressBar)findViewById(R.id.prgsbar_parduslst_centr);
	    // The centre spinner shows during the first load; the bottom one is shown only when a
	    // later page is requested.
	    ProgressBar_Centr.setVisibility(View.VISIBLE);
	    
	    ProgressBar_Btom = (ProgressBar)findViewById(R.id.prgsbar_parduslst_botm);
	    
	    Par_Discus = (ListView)findViewById(R.id.par_dicus_list);
	    Par_Discus.setOnScrollListener(onScrollListener());
	    
	    rl_par_dicus_list_noqus= (RelativeLayout)findViewById(R.id.rl_par_dicus_list_noqus);
	    // First page request: the list is still empty, so start_from is 0.
	    new ParentDiscussions_Datas().execute();
		
	}

	private OnScrollListener onScrollListener() {
		return new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// Index of the last row, used to tell whether the user has reached the end of the
				// list.
				int pos=Par_Discus.getCount(); 
				pos--;
				// Acts only once scrolling stops with the last row visible. For example, with 20
				// rows and TotalAns 45, stopping on row 19 shows the bottom spinner and requests
				// the page starting at 20; with TotalAns 20 nothing happens.
				if(scrollState==SCROLL_STATE_IDLE){
					if(Par_Discus.getLastVisiblePosition()>=pos){
						Log.d("TotalAns1", String.valueOf(TotalAns));
						Log.d("ViewAns1", String.valueOf(Par_Discus_Array.size()));
						if(TotalAns == Par_Discus_Array.size())
						{}
						else
						{
							ProgressBar_Btom.setVisibility(View.VISIBLE);
							new ParentDiscussions_Datas().execute();
						}					
					}
				}
			}

		@Override
		public void onScroll(
				AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {}
		};
	}

	private boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)
	    getSystemService(Context.CONNECTIVITY_SERVICE);
	    // An active network counts only when it is connected.
	    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Fetches one page of questions off the UI thread and refreshes the list when done; a new
	 * instance is created per page because an AsyncTask instance can be executed only once.
	 */
	private class ParentDiscussions_Datas extends AsyncTask<Void, Void, Void> {
		/**
		 * Set when any exception escapes the fetch or parse steps, such as a non-numeric count;
		 * items appended before the failure stay in the list.
		 */
		boolean loadFailed = false;

		@Override
		protected void onPreExecute() {
			 
		}	

		@Override
		protected Void doInBackground(Void... arg0) {
		
			try {
				ChkLogin = new LoginDBAdapter(ParentDiscussions.this);
				ChkNewLogin = new ProfileDBAdapter(ParentDiscussions.this);
				
				 ChkLogin.Open();
					Cursor c2 =  ChkLogin.fetchalllogin();

					startManagingCursor(c2);
					// Only the login table's Email_Id feeds the request; with no login row uemail
					// keeps its previous value, and String.valueOf turns a null email into the
					// text "null" in the URL.
					if(c2.getCount()!=0){					
						uemail = c2.getString(c2.getColumnIndex("Email_Id"));
						
						ChkNewLogin.Open();
						Cursor c = ChkNewLogin.fetchallProfileDetails();
						
						startManagingCursor(c);	
						if(c.getCount()!=0){
							try{
								// The profile counts as a parent login when its parent column
								// equals "True"; any failure reading that column also sets
								// parentlogin.
								String parent = c.getString(c.getColumnIndex("parent"));														
								if(parent.equals("True")){
									parentlogin=true;	
								}
								
							}catch(Exception e){
								parentlogin=true;								
							}								
							
						}
					}else{
						nologin=true;
					}
					
					Log.d("email", String.valueOf(uemail));
					
					// The page offset is the number of questions already held, so after 20 rows
					// the request carries start_from=20.
					StartsFrom=Par_Discus_Array.size();
					
					 String HttpUrl=ServerHost.getHost()+"/android_apps/ask_doctor/od_par_questions.aspx?email="+URLEncoder.encode(String.valueOf(uemail))+"&start_from="+StartsFrom;
					 
					 XMLParser parser = new XMLParser();
			         String xml = parser.getXmlFromUrl(HttpUrl); // getting XML from URL
			         Document doc = parser.getDomElement(xml); // getting DOM element
					 
					 // Only the first AD_CD_QuestionList element is read for TotalCount; a
					 // non-numeric value makes parseInt throw, which ends the run through the
					 // catch below.
					 NodeList nl_datacount = doc.getElementsByTagName("AD_CD_QuestionList");
					 Boolean lastpage=false;
					 
					 if(nl_datacount.getLength() != 0){	
							Element e_statuscount = (Element) nl_datacount.item(0);							
							
							String toAns = parser.getValue(e_statuscount, "TotalCount");
							String last = parser.getValue(e_statuscount, "LastPage");
							
							TotalAns = Integer.parseInt(toAns);							
							if(last.trim().toLowerCase().equals("true"))
								lastpage=true;
							
							Log.d("TotalAns", String.valueOf(TotalAns));
					 }
					 
					 NodeList nl = doc.getElementsByTagName("Asked_CD_Question");		      
				     // looping through all nodes
			         if(nl.getLength() != 0){
					 for (int i = 0; i < nl.getLength(); i++) {
				        	
				        	Element e = (Element) nl.item(i);
				        	
				            String Qid = parser.getValue(e, "quest_id");
				            String Qcid = parser.getValue(e, "cat_id");
				            String askfor = parser.getValue(e, "ask_for");
				            String project_age = parser.getValue(e, "ask_age");
				            String project_weight = parser.getValue(e, "ask_weight");
				            String project_height = parser.getValue(e, "ask_height");				            
				            String project_gender = parser.getValue(e, "ask_gender");
				            String question_title = parser.getValue(e, "quest_brief");
				            String asked_date = parser.getValue(e, "asked_on");				            
				            String tbltype = parser.getValue(e, "tbltype");
				            String Uname = parser.getValue(e, "ask_by_name");				            
				            String img = parser.getValue(e, "ask_by_image");
				            String today_qut = parser.getValue(e, "quest_detail");
				            String ask_by_profession = parser.getValue(e, "ask_by_profession");
				            String question_image = parser.getValue(e, "quest_file");
				            String question_video = parser.getValue(e, "video_file");
				            String viewcount = parser.getValue(e, "viewcnt");
				            String answer_count = parser.getValue(e, "comments_count");
				            
				            
				            // Empty numeric fields default to 0, so an ask_age of "" gives 0 and
				            // "5" gives 5; any other non-numeric text throws and stops the rest of
				            // the page.
				            int  Qid_int = 0;
				            
				            if(Qid.equals(""))
				            	Qid_int = 0;
				            else
				            	Qid_int = Integer.parseInt(Qid);
				            
				            int  Qcid_int = 0;
				            if(Qcid.equals(""))
				            	Qcid_int = 0;
				            else
				            	Qcid_int = Integer.parseInt(Qcid);
				            
				            int  project_age_int = 0;
				            if(project_age.equals(""))
				            	project_age_int = 0;
				            else
				            	project_age_int = Integer.parseInt(project_age);
				            
				            int  project_weight_int = 0;
				            if(project_weight.equals(""))
				            	project_weight_int = 0;
				            else
				            	project_weight_int = Integer.parseInt(project_weight);
				            
				            int  project_height_int = 0;
				            if(project_height.equals(""))
				            	project_height_int = 0;
				            else
				            	project_height_int = Integer.parseInt(project_height);
				            
				            // Empty media fields are replaced with the "No Image" and "No Video"
				            // markers before the item is built.
				            if(question_image.equals(""))
				            	question_image = "No Image";
				            
				            if(question_video.equals(""))
				            	question_video = "No Video";
				           
						         
						    // The copy in onPostExecute is taken under the same lock, so it cannot
						    // interleave with this append.
						    synchronized(Par_Discus_Array){
						    Par_Discus_Array.add(new MyAskedQuestions_Items(Qid_int,Qcid_int,askfor,project_age_int,project_weight_int,project_height_int, project_gender,question_title,asked_date,tbltype, Uname, img, today_qut, ask_by_profession,question_image,question_video,viewcount,answer_count));						
						    }
						}	
			         }	
				
			 } catch (Exception e) {              
	                // writing error to Log
	                Log.w("HTTP3:", e);                
	                loadFailed = true;
	        }
			
			return null;
		}
		  
	       
		@Override
		protected void onPostExecute(Void result) {  
			
			MyAskDoctor_OdList_Adapter mcq_adapter;
			synchronized(Par_Discus_Array){
				// The adapter gets a snapshot of all loaded questions, so each page builds a fresh
				// adapter over the whole list rather than appending to the existing one.
				mcq_adapter = new MyAskDoctor_OdList_Adapter(ParentDiscussions.this, android.R.id.text1, new ArrayList<MyAskedQuestions_Items>(Par_Discus_Array), "PD");
			}
			Log.d("mcq_adapter_count", String.valueOf(mcq_adapter.getCount()));
			
			if(mcq_adapter.getCount() !=0){
				rl_par_dicus_list_noqus.setVisibility(View.GONE);
				Par_Discus.setAdapter(mcq_adapter);
				// Scrolls so the first row of the newly loaded page sits at the top; for example,
				// after growing from 20 to 40 rows, row 20 is shown first.
				Par_Discus.setSelectionFromTop(StartsFrom, 0);
			}else{
				// With nothing loaded at all, the list is hidden and the empty-state layout is
				// shown instead.
				Par_Discus.setVisibility(View.GONE);
				rl_par_dicus_list_noqus.setVisibility(View.VISIBLE);				
			}
			
			toastIfLoadFailed(loadFailed);
			// Hides both spinners on every completion, whether or not the load succeeded.
			myHandler.sendEmptyMessage(0);
			
		}
		
		
	}
	
	/**
	 * Message 0 is the only one handled; it hides the centre and bottom progress bars.
	 */
	Handler myHandler = new Handler() {
		  public void handleMessage(Message msg) {
		    if (msg.what == 0) {
		     ProgressBar_Centr.setVisibility(View.GONE);
		     ProgressBar_Btom.setVisibility(View.GONE);
		    }
		  }
	};
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted through it
	 * run on that thread's looper.
	 */
	private final Handler handler = new Handler();
	/**
	 * Action bar background that the next color transition starts from; onCreate replaces it with
	 * the new layer after starting the cross-fade.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Lets an animated drawable repaint by setting it again as the action bar background, and runs
	 * or cancels its frame runnables through handler at the uptime it requests.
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
