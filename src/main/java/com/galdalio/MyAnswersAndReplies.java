/*
 * Shows the questions the signed-in user has answered, inside the drawer layout it inherits.
 * onCreate styles the action bar, marks the "AD" notifications read, puts its layout into the
 * content frame, shows a progress dialog and starts one of two background tasks, chosen by the
 * stored "Check IsReviewer" value. The reviewer task reads one XML feed into three lists and
 * stores each question's reply thread in the default SharedPreferences. The other task reads a
 * second feed into one list. Both tasks fill their lists off the UI thread, bind adapters in
 * onPostExecute and then send message 0 to myHandler, which dismisses whatever progress dialog the
 * field holds at that moment.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyAnswersAndReplies  extends MainActivity{


	private final Handler handler = new Handler();
	/**
	 * Starts null; onCreate first points it at a grey layer and then at the layer the transition
	 * ends on, so it ends up holding the bar's current background layer.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB colour with full alpha for the starting layer; onCreate overwrites it with the parsed
	 * colour of the final layer.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Set by whichever load task runs, from the Email_Id column of the login table, and only when
	 * that table has a row; it is then URL-encoded into the feed's email query parameter.
	 */
	private String uemail;
	/**
	 * Both adapters are created and opened anew on every task run, on the worker thread.
	 */
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter  ChkNewLogin ;
	/**
	 * Becomes true when the profile's parent column reads "True" or cannot be read; nothing in
	 * either task sets it back to false, so it stays true for the activity's life.
	 */
	boolean parentlogin =false;
	/**
	 * Set when the login table has no rows, in which case uemail keeps its earlier value.
	 */
	boolean nologin =false;
	
	/**
	 * The first three lists serve the reviewer layout, one per feed section; ad_od_list serves the
	 * single-list layout used on the other path.
	 */
	ExpandableHeightListView ad_mydoc_list,ad_myparnt_list,ad_myod_list,ad_od_list ;
	/**
	 * Scratch arrays shared by every threaded question. They are allocated anew, sized to that
	 * question's reply count, each time a question with a thread is parsed, so they only ever hold
	 * the thread currently being read.
	 */
	int cd_thrd_qus_id[]; String cd_thrd_qus_dtl[],cd_thrd_image_file[], cd_thrd_video_file[], cd_thrd_ask_on[]; int cd_thrd_ans_id[];
	String cd_thrd_ans[],cd_thrd_ans_by_name[], cd_thrd_ans_by_img[],cd_thrd_ans_by_profsn[],cd_thrd_ans_on[]; int cd_thrd_prv_qust_id[];
	int cd_thrd_qus_id1[]; String cd_thrd_qus_dtl1[],cd_thrd_image_file1[], cd_thrd_video_file1[], cd_thrd_ask_on1[]; int cd_thrd_ans_id1[];
	String cd_thrd_ans1[],cd_thrd_ans_by_name1[], cd_thrd_ans_by_img1[],cd_thrd_ans_by_profsn1[],cd_thrd_ans_on1[]; int cd_thrd_prv_qust_id1[];
	/**
	 * Each of the three lists is appended to on the worker thread and read in onPostExecute on the
	 * UI thread. onResume swaps in new instances before a refetch.
	 */
	private ArrayList<MyAskedQuestions_Items> AD_My_Doctor_List =new ArrayList<MyAskedQuestions_Items>();
	private ArrayList<MyAskedQuestions_Items> AD_My_Parent_List =new ArrayList<MyAskedQuestions_Items>();
	private ArrayList<MyAskedQuestions_Items> AD_My_OD_List =new ArrayList<MyAskedQuestions_Items>();
	/**
	 * Shown before each load and dismissed only through myHandler. onResume reads isShowing() to
	 * tell whether a load is still running.
	 */
	ProgressDialog progressDoalog;
	/**
	 * Each "show more" label is shown only once its list holds three or more rows.
	 */
	TextView ad_mydoc_list_showmore,ad_myparnt_list_showmore,ad_myod_list_showmore;
	/**
	 * Section headings stay visible whether or not the section has rows.
	 */
	TextView ad_mydoc_list_hd,ad_myparnt_list_hd,ad_myod_list_hd;
	/**
	 * Shown in place of a list when its section comes back with no rows.
	 */
	TextView ad_mydoc_list_noqus,ad_myparnt_list_noqus,ad_myod_list_noqus;
	/**
	 * Used only on the non-reviewer path: the list container and its "no questions" panel are
	 * swapped by the OD task.
	 */
	RelativeLayout rl_ad_od_list,rl_ad_od_list_noqus;
	LinearLayout ll_ad_mydoc_list,ll_ad_myparnt_list,ll_ad_myod_list;
	FrameLayout content;
	View rootview;
	private void savePreferences(String key, String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = sp.edit();
		e.putString(key, value);
		e.commit();
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("My Answers & Replies");
		
		// The status bar colour only takes effect when the window draws the system bar backgrounds
		// and the translucent status flag is cleared, so both flag changes come before
		// setStatusBarColor.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));		
		// The starting layer is the grey currentColor under the actionbar_bottom drawable.
		// currentColor is read here before it is reassigned on the next lines.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		// From here on currentColor holds the final colour, which becomes the top of the second
		// layer.
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable newDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { newDrawable,bottomDrawable1 });
		
		// This background is replaced a few lines later by the transition that contains it.
		getSupportActionBar().setBackgroundDrawable(ld);
		
		// Cross-fades from the grey layer to the final layer. startTransition(20) runs the fade
		// over 20 milliseconds, so it is nearly instant.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		// Keeps oldBackground pointing at the layer now on screen.
		oldBackground = ld;
		setBanner("ADH");
		
		
		((ListView) findViewById(R.id.left_drawer)).setItemChecked(6, true);
		
		
		// Opens the in-app notifications table, marks the "AD" menu entry as read with the value
		// "1", and closes it again, all on the UI thread before any loading starts.
		NotificationsInAppDBAdapter nadp = new NotificationsInAppDBAdapter(this);
		nadp.Open();
		nadp.updateNotificationMenuRead("AD", "1");
		nadp.close();
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer toggle swaps the action bar title: the screen title when the drawer is closed
		// and the app name when it is open. invalidateOptionsMenu makes the menu rebuild for each
		// state.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("My Answers & Replies");
				invalidateOptionsMenu(); // creates call to
										 // onPrepareOptionsMenu()
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
										 // onPrepareOptionsMenu()
				menuRun(6, "AD", true);
				  
			}
		};
 
		// Registers the toggle so its open and close callbacks run and the indicator follows the
		// drawer.
		drawerLayout.setDrawerListener(mDrawerToggle);
 
		// syncState lines the toggle's indicator up with the drawer's current open or closed state
		// after the toggle is created.
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();
		
		LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  
		// Inflating with a null parent means the root's XML layout_ attributes are not applied.
		// addView then gives it FrameLayout's default match-parent parameters and puts it at index
		// 0, beneath the frame's other children.
		rootview = inflater.inflate(R.layout.myanswersandreplies, null, false);
		
		// The layout must be attached to the content frame before the findViewById calls below;
		// views still outside the window's hierarchy would come back null.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootview, 0);
		
		// When offline, an alert appears whose OK button finishes the activity. Code after this
		// block still runs, so the progress dialog and the load task start anyway. Because the
		// alert is cancelable, dismissing it without OK leaves the activity open.
		if(!isNetworkAvailable()) {
    		
	    	AlertDialog alertDialog = new AlertDialog.Builder(MyAnswersAndReplies.this).create();
			alertDialog.setCancelable(true);
			alertDialog.setTitle("Alert..!");
			alertDialog.setMessage("Internet connectivity currently not available.");
			alertDialog.setButton("OK",new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
				 finish();
				}
			});
			alertDialog.show();
    	}
		// A non-cancelable dialog that also ignores outside touches, so only myHandler's message 0
		// removes it once a task's onPostExecute has run.
		progressDoalog = new ProgressDialog(this, R.style.MyTheme);
		progressDoalog.setIndeterminate(true);
		progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		progressDoalog.setCancelable(false);
		progressDoalog.setCanceledOnTouchOutside(false);
		
		progressDoalog.show();
		
		// These lookups search the whole activity window; they find the inflated views only
		// because rootview was attached above.
		ad_mydoc_list=(ExpandableHeightListView)findViewById(R.id.ad_mydoc_list);
		ad_myparnt_list=(ExpandableHeightListView)findViewById(R.id.ad_myparnt_list);
		ad_myod_list=(ExpandableHeightListView)findViewById(R.id.ad_myod_list);
		
		ll_ad_mydoc_list=(LinearLayout)findViewById(R.id.ll_ad_mydoc_list);
		ll_ad_myparnt_list=(LinearLayout)findViewById(R.id.ll_ad_myparnt_list);
		ll_ad_myod_list=(LinearLayout)findViewById(R.id.ll_ad_myod_list);
	
		rl_ad_od_list=(RelativeLayout)findViewById(R.id.rl_ad_od_list);
		rl_ad_od_list_noqus=(RelativeLayout)findViewById(R.id.rl_ad_od_list_noqus);
		ad_od_list=(ExpandableHeightListView)findViewById(R.id.ad_od_list);
		
		ad_mydoc_list_showmore=(TextView)findViewById(R.id.ad_mydoc_list_show_more);
		ad_myparnt_list_showmore=(TextView)findViewById(R.id.ad_myparnt_list_show_more);
		ad_myod_list_showmore=(TextView)findViewById(R.id.ad_myod_list_show_more);
		
		ad_mydoc_list_hd=(TextView)findViewById(R.id.ad_mydoc_list_hd);
		ad_myparnt_list_hd=(TextView)findViewById(R.id.ad_myparnt_list_hd);
		ad_myod_list_hd=(TextView)findViewById(R.id.ad_myod_list_hd);
		
		ad_mydoc_list_noqus=(TextView)findViewById(R.id.ad_mydoc_list_noqus);
		ad_myparnt_list_noqus=(TextView)findViewById(R.id.ad_myparnt_list_noqus);
		ad_myod_list_noqus=(TextView)findViewById(R.id.ad_myod_list_noqus);
	
		
		// When the key is missing, loadSavedPreferences returns a date string, so only a stored
		// value of exactly "True" selects the reviewer layout. Absent or any other value falls to
		// the single OD list.
		String isReviewer = loadSavedPreferences("Check IsReviewer");
		Log.d("IsReviewer",""+isReviewer);
		
		// Reviewer path: the three section layouts stay visible and the combined feed fills them.
		if("True".equals(isReviewer)){
			new RA_MyAnswersAndReplies_Data().execute();
			
		}else{
			// Non-reviewer path: the three reviewer sections are hidden and only the OD container
			// is shown before its task fills it.
			ll_ad_mydoc_list.setVisibility(View.GONE);
			ll_ad_myparnt_list.setVisibility(View.GONE);
			ll_ad_myod_list.setVisibility(View.GONE);
			
			rl_ad_od_list.setVisibility(View.VISIBLE);
			
			new OD_MyAnswersAndReplies_Data().execute();
			
			
		}
		
		// Each "show more" label opens Ques_Showmore and names the list to expand in the
		// "showmore" extra.
		ad_mydoc_list_showmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i =new Intent(MyAnswersAndReplies.this, Ques_Showmore.class);
	            i.putExtra("showmore", "AD_My_Doctor_List_Showmore");
		        startActivity(i);
				
			}
		});
		// Same as above, for the parent-question list.
		ad_myparnt_list_showmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i =new Intent(MyAnswersAndReplies.this, Ques_Showmore.class);
	            i.putExtra("showmore", "AD_My_Parent_List_Showmore");
		        startActivity(i);
				
			}
		});
		// Same as above, for the OD-question list.
		ad_myod_list_showmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i =new Intent(MyAnswersAndReplies.this, Ques_Showmore.class);
	            i.putExtra("showmore", "AD_My_OD_List_Showmore");
		        startActivity(i);
				
			}
		});
	     
	}
	@Override
	public void onResume() {
	  super.onResume();
	  
	  // A refetch runs only when "ReplyPost" reads "ReplyPosted" and no load is in progress. On
	  // the first resume straight after onCreate, the dialog from onCreate is still showing, so no
	  // second load starts. Because this flag is not removed here, each later resume refetches
	  // until onBackPressed removes it.
	  String replypost = loadSavedPreferences("ReplyPost");
	  Log.d("ReplyPost","Reply"+replypost);
	  if("ReplyPosted".equals(replypost) && !progressDoalog.isShowing()){
		  Log.d("ReplyPost","Reply");
	  
		  // A fresh dialog replaces the field's old one. myHandler dismisses whichever dialog the
		  // field holds when message 0 arrives, so this is the one that closes.
		  progressDoalog = new ProgressDialog(this, R.style.MyTheme);
			progressDoalog.setIndeterminate(true);
			progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			progressDoalog.setCancelable(false);
			progressDoalog.setCanceledOnTouchOutside(false);
			progressDoalog.show();
	  
		  // The lists are replaced with new ones before refetching because the task only appends to
		  // them; the attached adapters keep the old lists. Without this, every entry would show twice.
		  AD_My_Doctor_List = new ArrayList<MyAskedQuestions_Items>();
		  AD_My_Parent_List = new ArrayList<MyAskedQuestions_Items>();
		  AD_My_OD_List = new ArrayList<MyAskedQuestions_Items>();
	  
		  // The reviewer check is read again, so a change to the stored value since onCreate picks
		  // the other task.
		  if("True".equals(loadSavedPreferences("Check IsReviewer"))){
	  			new RA_MyAnswersAndReplies_Data().execute();
		  }else{
				new OD_MyAnswersAndReplies_Data().execute();
		  }
		  	 
	  }
	}
	
	/**
	 * Reviewer load: finds the user's email, downloads the combined answered-questions feed and
	 * parses its doctor, parent and OD sections in that order into the three lists. Threaded
	 * questions have their replies written to SharedPreferences. The first exception ends parsing,
	 * so the sections after it stay empty and the ones before it may be partly filled.
	 */
	private class RA_MyAnswersAndReplies_Data extends AsyncTask<Void, Void, Void> {
		/**
		 * Set only in the catch below and handed to toastIfLoadFailed after the lists are bound.
		 */
		boolean loadFailed = false;
 
		@Override
		protected void onPreExecute() { }
 
		@Override
		protected Void doInBackground(Void... params) { 

			
			try {
				
				// The login and profile tables are opened on the worker thread each run. The login
				// cursor supplies the email used in the feed URL.
				ChkLogin=new LoginDBAdapter(MyAnswersAndReplies.this);
				ChkNewLogin=new ProfileDBAdapter(MyAnswersAndReplies.this);
			
				ChkLogin.Open();
				Cursor cLogin=ChkLogin.fetchalllogin();
			
				// startManagingCursor hands the cursor's lifecycle to the activity instead of
				// closing it here.
				startManagingCursor(cLogin);
		
				if(cLogin.getCount()!=0)
				{
				uemail=cLogin.getString(cLogin.getColumnIndex("Email_Id"));
				
				ChkNewLogin.Open();
				Cursor cprofile=ChkNewLogin.fetchallProfileDetails();
				startManagingCursor(cprofile);
				// A profile value of "True" sets parentlogin. Any exception while reading the
				// column also sets it, and any other value leaves it as it was.
				if(cprofile.getCount()!=0){
					try{
						String strparnt=cprofile.getString((cprofile.getColumnIndex("parent")));
						if(strparnt.equals("True") ){
							parentlogin =true;
						}
					}catch(Exception e){
						parentlogin =true;
					}
					
				}
				
				
				}else{
					nologin=true;
				}
		
				Log.d("email", uemail);
				// The email is the only query parameter. String.valueOf turns a null email into
				// the text "null", and the one-argument URLEncoder.encode uses the platform
				// default charset.
				String urlString = ServerHost.getHost()+ "/android_apps/ask_doctor/my_rev_answered_home.aspx?email="+URLEncoder.encode(String.valueOf(uemail));
	    		// The parser downloads the response text, then builds a DOM Document from it that
	    		// the three sections below read.
	    		XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(urlString);
													
				
					
					Document doc = parser.getDomElement(xml);
					
					NodeList ndo;
					
						// Every AD_My_Doctor_List element in the document is a container; each of
						// its child nodes is read as one question element.
						ndo = doc.getElementsByTagName("AD_My_Doctor_List");
						
						if(ndo.getLength()!=0){
							for (int j = 0; j < ndo.getLength(); j++) {
								Node ein = ndo.item(j);
								Log.d("fffffffff",""+ein.getNodeName());
								NodeList nl = ein.getChildNodes();
								Log.d("ddddddd",""+nl.getLength());
								for (int i = 0; i < nl.getLength(); i++) {
									// The cast assumes every child node is an element; any other
									// node type throws ClassCastException and ends the whole load
									// through the catch.
									Element e = (Element) nl.item(i);
									
									String cdquestid = parser.getValue(e, "cd_doc_quest_id");
									String cdcatid = parser.getValue(e, "cd_doc_cat_id");
									String cdaskfor=parser.getValue(e, "cd_doc_ask_for");
									String cdaskage=parser.getValue(e, "cd_doc_ask_age");
									String cdaskweight=parser.getValue(e, "cd_doc_ask_weight");
									String cdaskheight=parser.getValue(e, "cd_doc_ask_height");
									String cdaskgender=parser.getValue(e, "cd_doc_ask_gender");
									String cdquestbrief=parser.getValue(e, "cd_doc_quest_brief");
									String cdaskedon=parser.getValue(e, "cd_doc_asked_on");
									String cdtbltype=parser.getValue(e, "cd_doc_tbltype");
									String cdquestdetail=parser.getValue(e, "cd_doc_quest_detail");
									String cdaskby=parser.getValue(e, "cd_doc_ask_by");
									String cdaskbyname=parser.getValue(e, "cd_doc_ask_by_name");
									String cdaskbyimg=parser.getValue(e, "cd_doc_ask_by_image");
									String cdaskbyprofessn=parser.getValue(e, "cd_doc_ask_by_profession");
									String cdviewcount=parser.getValue(e, "cd_doc_viewcnt");
									String cdprvquestid=parser.getValue(e, "cd_doc_prev_quest_id");
									String cdnxtquestid=parser.getValue(e, "cd_doc_next_quest_id");
									String cdquestfile=parser.getValue(e, "cd_doc_quest_file");
									String cdvideofile=parser.getValue(e, "cd_doc_video_file");
									String cdanscount=parser.getValue(e, "cd_doc_ans_count");
									
									
									// Unlike the ids below, the previous-question id has no
									// empty-string fallback, so an empty or non-numeric value
									// throws NumberFormatException and stops all parsing. Zero
									// means the question has no thread.
									int pquid = Integer.parseInt(cdprvquestid);
									
									Log.d("testcatid",""+cdcatid);
									Log.d("testingpquid1",""+cdprvquestid);
									Log.d("testingpquid2",""+pquid);
									// A previous question id means this entry has a reply thread as its last child
									if(pquid!=0)
									{
										// The thread container is taken to be the question
										// element's last child, and its child nodes are the thread
										// entries.
										Node node2 = nl.item(i).getLastChild();
										Log.d("node2node2",""+node2.getNodeName());	
										NodeList nl2 = node2.getChildNodes();
										Log.d("testingpquid3",""+nl2.getLength());
										// All twelve arrays take the thread's entry count as their
										// length, so index v lines up across them; a thread of 3
										// replies gives twelve arrays of length 3.
										cd_thrd_qus_id=new int[nl2.getLength()];
										cd_thrd_qus_dtl=new String[nl2.getLength()];
										cd_thrd_image_file=new String[nl2.getLength()];
										cd_thrd_video_file=new String[nl2.getLength()];
										cd_thrd_ask_on=new String[nl2.getLength()];
										cd_thrd_ans_id=new int[nl2.getLength()];
										cd_thrd_ans=new String[nl2.getLength()];
										cd_thrd_ans_by_name=new String[nl2.getLength()];
										cd_thrd_ans_by_img=new String[nl2.getLength()];
										cd_thrd_ans_by_profsn=new String[nl2.getLength()];
										cd_thrd_ans_on=new String[nl2.getLength()];
										cd_thrd_prv_qust_id=new int[nl2.getLength()];
										for (int v = 0; v < nl2.getLength(); v++) {
												Element e2 = (Element) nl2.item(v);	
												String cdquestid1=parser.getValue(e2, "cd_doc_thread_quest_id");
												String cdquestdetail1=parser.getValue(e2, "cd_doc_thread_quest_detail");
												String cdquestfile1=parser.getValue(e2, "cd_doc_thread_quest_file");
												String cdvideofile1=parser.getValue(e2, "cd_doc_thread_video_file");
												String cdaskon1=parser.getValue(e2, "cd_doc_thread_ask_on");
												String cdansid1=parser.getValue(e2, "cd_doc_thread_ans_id");
												String cdans1=parser.getValue(e2, "cd_doc_thread_answer");
												String cdansbyname1=parser.getValue(e2, "cd_doc_thread_ans_by_name");
												String cdansbyimg1=parser.getValue(e2, "cd_doc_thread_ans_by_image");
												String cdansbyprofsn1=parser.getValue(e2, "cd_doc_thread_ans_by_profession");
												String cdansonbyprofsn1=parser.getValue(e2, "cd_doc_thread_ans_on");
												String cdprvquestid1=parser.getValue(e2, "cd_doc_thread_prev_quest_id");
												// Empty question and answer ids become 0, while an
												// empty previous id throws as in the outer question.
												int qid1 = cdquestid1.equals("")? 0 : Integer.parseInt(cdquestid1);
												int ansid = cdansid1.equals("")? 0 : Integer.parseInt(cdansid1);
												int pquid1=Integer.parseInt(cdprvquestid1);
												// Empty image, video and answerer-image values are
												// stored as the placeholder strings "No Image", "No
												// Video" and "NULL" rather than as empty text.
												if(cdquestfile1.equals("")){
													cdquestfile1="No Image";
												}
												if(cdvideofile1.equals("")){
													cdvideofile1="No Video";
												}
												if(cdansbyimg1.equals("")){
													Log.d("aaaaaaaa", "zzzzzzzzz");
													cdansbyimg1="NULL";
												}
												Log.d("aaaaaaaa1", "zzzzzzzzz1");
												cd_thrd_qus_id[v]=qid1;
												cd_thrd_qus_dtl[v]=cdquestdetail1;
												cd_thrd_image_file[v]=cdquestfile1;
												cd_thrd_video_file[v]=cdvideofile1;
												cd_thrd_ask_on[v]=cdaskon1;
												cd_thrd_ans_id[v]=ansid;
												cd_thrd_ans[v]=cdans1;
												cd_thrd_ans_by_name[v]=cdansbyname1;
												cd_thrd_ans_by_img[v]=cdansbyimg1;
												cd_thrd_ans_by_profsn[v]=cdansbyprofsn1;
												cd_thrd_ans_on[v]=cdansonbyprofsn1;
												cd_thrd_prv_qust_id[v]=pquid1;
												
												// Thread data is stored per question id as "::,,::"-separated strings
												SharedPreferences.Editor thrdannertes = PreferenceManager.getDefaultSharedPreferences(MyAnswersAndReplies.this).edit();
												StringBuilder builder = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_qus_id.length; jj++) {
													builder.append(cd_thrd_qus_id[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_qus_id", builder.toString());
												StringBuilder builder1 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_qus_dtl.length; jj++) {
													builder1.append(cd_thrd_qus_dtl[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_qus_dtl", builder1.toString());
												StringBuilder builder2 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_image_file.length; jj++) {
													builder2.append(cd_thrd_image_file[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_img_file", builder2.toString());
												StringBuilder builder3 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_video_file.length; jj++) {
													builder3.append(cd_thrd_video_file[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_vid_file", builder3.toString());
												StringBuilder builder4 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ask_on.length; jj++) {
													builder4.append(cd_thrd_ask_on[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ask_on", builder4.toString());
												StringBuilder builder5 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ans_id.length; jj++) {
													builder5.append(cd_thrd_ans_id[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ans_id", builder5.toString());
												StringBuilder builder6 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ans.length; jj++) {
													builder6.append(cd_thrd_ans[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ans", builder6.toString());
												StringBuilder builder7 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ans_by_name.length; jj++) {
													builder7.append(cd_thrd_ans_by_name[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ans_by_name", builder7.toString());
												StringBuilder builder8 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ans_by_img.length; jj++) {
													builder8.append(cd_thrd_ans_by_img[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ans_by_img", builder8.toString());
												StringBuilder builder9 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ans_by_profsn.length; jj++) {
													builder9.append(cd_thrd_ans_by_profsn[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ans_by_profsn", builder9.toString());
												StringBuilder builder10 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_ans_on.length; jj++) {
													builder10.append(cd_thrd_ans_on[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_ans_on", builder10.toString());
												StringBuilder builder11 = new StringBuilder();
												for (int jj = 0; jj < cd_thrd_prv_qust_id.length; jj++) {
													builder11.append(cd_thrd_prv_qust_id[jj]).append("::,,::");
												}
												
												thrdannertes.putString(cdquestid+"cd_thrd_prv_qust_id", builder11.toString());
												// commit() writes to storage synchronously on the
												// worker thread, once per thread entry.
												thrdannertes.commit();
												
												
											}
										
									}
									
									// Empty numeric fields become 0; any other non-numeric text
									// throws NumberFormatException and ends the load.
									int qid = cdquestid.equals("")? 0 : Integer.parseInt(cdquestid);
									int cid = cdcatid.equals("")? 0 : Integer.parseInt(cdcatid);
									int age = cdaskage.equals("")? 0 : Integer.parseInt(cdaskage);
									int weight = cdaskweight.equals("")? 0 : Integer.parseInt(cdaskweight);
									int height = cdaskheight.equals("")? 0 : Integer.parseInt(cdaskheight);
									if(cdquestfile.equals("")){
										cdquestfile="No Image";
									}
									if(cdvideofile.equals("")){
										cdvideofile="No Video";
									}
									
									// The answer count has no empty fallback, so an empty value
									// throws like the previous id.
									int cd_doc_ans_cnt = Integer.parseInt(cdanscount);
															
									// The 21-argument constructor receives the parsed previous id,
									// which lets a row tell whether a stored thread exists for it.
									AD_My_Doctor_List.add(new MyAskedQuestions_Items(qid, cid, cdaskfor, age,weight,height,cdaskgender,cdquestbrief,cdaskedon,
											cdtbltype,cdquestdetail,cdaskby,cdaskbyname,cdaskbyimg,cdaskbyprofessn,cdviewcount,
											pquid,cdnxtquestid,cdquestfile,cdvideofile,cd_doc_ans_cnt));
									
									// Queued once per row. Each runnable reads the list size when
									// it runs on the UI thread, not when it was queued. With fewer
									// than three rows the label is hidden: 2 rows hide it and 3
									// show it.
									runOnUiThread(new Runnable() {
											  @Override
											  public void run() {
												  if(AD_My_Doctor_List.size()<3)
												  {
													  ad_mydoc_list_showmore.setVisibility(View.GONE);
												  }else{
													  ad_mydoc_list_showmore.setVisibility(View.VISIBLE);
												  }
											  }
											});
									
									
		
								}
								
							
							}
							}
							
							
						 // Parent section: same structure and rules as the doctor section, with
						 // cd_par_ tag names. Its threads go under the same preference key
						 // suffixes, so both sections share one key space keyed by question id.
						 ndo = doc.getElementsByTagName("AD_My_Parent_List");
						 if(ndo.getLength()!=0){
							 for (int j = 0; j < ndo.getLength(); j++) {
									Node ein = ndo.item(j);
									
									NodeList nl = ein.getChildNodes();
									
									for (int i = 0; i < nl.getLength(); i++) {
										Element e = (Element) nl.item(i);
										
										String cdquestid = parser.getValue(e, "cd_par_quest_id");
										String cdcatid = parser.getValue(e, "cd_par_cat_id");
										String cdaskfor=parser.getValue(e, "cd_par_ask_for");
										String cdaskage=parser.getValue(e, "cd_par_ask_age");
										String cdaskweight=parser.getValue(e, "cd_par_ask_weight");
										String cdaskheight=parser.getValue(e, "cd_par_ask_height");
										String cdaskgender=parser.getValue(e, "cd_par_ask_gender");
										String cdquestbrief=parser.getValue(e, "cd_par_quest_brief");
										String cdaskedon=parser.getValue(e, "cd_par_asked_on");
										String cdtbltype=parser.getValue(e, "cd_par_tbltype");
										String cdquestdetail=parser.getValue(e, "cd_par_quest_detail");
										String cdaskby=parser.getValue(e, "cd_par_ask_by");
										String cdaskbyname=parser.getValue(e, "cd_par_ask_by_name");
										String cdaskbyimg=parser.getValue(e, "cd_par_ask_by_image");
										String cdaskbyprofessn=parser.getValue(e, "cd_par_ask_by_profession");
										String cdviewcount=parser.getValue(e, "cd_par_viewcnt");
										String cdprvquestid=parser.getValue(e, "cd_par_prev_quest_id");
										String cdnxtquestid=parser.getValue(e, "cd_par_next_quest_id");
										String cdquestfile=parser.getValue(e, "cd_par_quest_file");
										String cdvideofile=parser.getValue(e, "cd_par_video_file");
										String cdanscount=parser.getValue(e, "cd_par_ans_count");
										
										
										// As in the doctor section, an empty previous id throws
										// and stops everything that follows.
										int pquid = Integer.parseInt(cdprvquestid);
										Log.d("testcatid",""+cdcatid);
										Log.d("testingpquid1",""+cdprvquestid);
										Log.d("testingpquid2",""+pquid);
										
										// A previous question id means this entry has a reply thread as its last child
										if(pquid!=0)
										{
											// The last child of the question element is again
											// taken as the thread container.
											Node node2 = nl.item(i).getLastChild();
											Log.d("node2node2",""+node2.getNodeName());	
											NodeList nl2 = node2.getChildNodes();
											Log.d("testingpquid3",""+nl2.getLength());
											// Arrays are reallocated to this thread's length,
											// discarding whatever the previous threaded question
											// left in them.
											cd_thrd_qus_id=new int[nl2.getLength()];
											cd_thrd_qus_dtl=new String[nl2.getLength()];
											cd_thrd_image_file=new String[nl2.getLength()];
											cd_thrd_video_file=new String[nl2.getLength()];
											cd_thrd_ask_on=new String[nl2.getLength()];
											cd_thrd_ans_id=new int[nl2.getLength()];
											cd_thrd_ans=new String[nl2.getLength()];
											cd_thrd_ans_by_name=new String[nl2.getLength()];
											cd_thrd_ans_by_img=new String[nl2.getLength()];
											cd_thrd_ans_by_profsn=new String[nl2.getLength()];
											cd_thrd_ans_on=new String[nl2.getLength()];
											cd_thrd_prv_qust_id=new int[nl2.getLength()];
											for (int v = 0; v < nl2.getLength(); v++) {
													Element e2 = (Element) nl2.item(v);	
													String cdquestid1=parser.getValue(e2, "cd_par_thread_quest_id");
													String cdquestdetail1=parser.getValue(e2, "cd_par_thread_quest_detail");
													String cdquestfile1=parser.getValue(e2, "cd_par_thread_quest_file");
													String cdvideofile1=parser.getValue(e2, "cd_par_thread_video_file");
													String cdaskon1=parser.getValue(e2, "cd_par_thread_ask_on");
													String cdansid1=parser.getValue(e2, "cd_par_thread_ans_id");
													String cdans1=parser.getValue(e2, "cd_par_thread_answer");
													String cdansbyname1=parser.getValue(e2, "cd_par_thread_ans_by_name");
													String cdansbyimg1=parser.getValue(e2, "cd_par_thread_ans_by_image");
													String cdansbyprofsn1=parser.getValue(e2, "cd_par_thread_ans_by_profession");
													String cdansonbyprofsn1=parser.getValue(e2, "cd_par_thread_ans_on");
													String cdprvquestid1=parser.getValue(e2, "cd_par_thread_prev_quest_id");
													// Empty thread ids become 0; the previous id must
													// parse.
													int qid1 = cdquestid1.equals("")? 0 : Integer.parseInt(cdquestid1);
													int ansid = cdansid1.equals("")? 0 : Integer.parseInt(cdansid1);
													int pquid1=Integer.parseInt(cdprvquestid1);
													if(cdquestfile1.equals("")){
														cdquestfile1="No Image";
													}
													if(cdvideofile1.equals("")){
														cdvideofile1="No Video";
													}
													if(cdansbyimg1.equals("")){
														Log.d("aaaaaaaa", "zzzzzzzzz");
														cdansbyimg1="NULL";
													}
													Log.d("aaaaaaaa1", "zzzzzzzzz1");
													cd_thrd_qus_id[v]=qid1;
													cd_thrd_qus_dtl[v]=cdquestdetail1;
													cd_thrd_image_file[v]=cdquestfile1;
													cd_thrd_video_file[v]=cdvideofile1;
													cd_thrd_ask_on[v]=cdaskon1;
													cd_thrd_ans_id[v]=ansid;
													cd_thrd_ans[v]=cdans1;
													cd_thrd_ans_by_name[v]=cdansbyname1;
													cd_thrd_ans_by_img[v]=cdansbyimg1;
													cd_thrd_ans_by_profsn[v]=cdansbyprofsn1;
													cd_thrd_ans_on[v]=cdansonbyprofsn1;
													cd_thrd_prv_qust_id[v]=pquid1;
													
													// Thread data is stored per question id as "::,,::"-separated strings
													SharedPreferences.Editor thrdannertes = PreferenceManager.getDefaultSharedPreferences(MyAnswersAndReplies.this).edit();
													StringBuilder builder = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_qus_id.length; jj++) {
														builder.append(cd_thrd_qus_id[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_qus_id", builder.toString());
													StringBuilder builder1 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_qus_dtl.length; jj++) {
														builder1.append(cd_thrd_qus_dtl[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_qus_dtl", builder1.toString());
													StringBuilder builder2 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_image_file.length; jj++) {
														builder2.append(cd_thrd_image_file[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_img_file", builder2.toString());
													StringBuilder builder3 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_video_file.length; jj++) {
														builder3.append(cd_thrd_video_file[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_vid_file", builder3.toString());
													StringBuilder builder4 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ask_on.length; jj++) {
														builder4.append(cd_thrd_ask_on[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ask_on", builder4.toString());
													StringBuilder builder5 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ans_id.length; jj++) {
														builder5.append(cd_thrd_ans_id[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ans_id", builder5.toString());
													StringBuilder builder6 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ans.length; jj++) {
														builder6.append(cd_thrd_ans[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ans", builder6.toString());
													StringBuilder builder7 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ans_by_name.length; jj++) {
														builder7.append(cd_thrd_ans_by_name[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ans_by_name", builder7.toString());
													StringBuilder builder8 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ans_by_img.length; jj++) {
														builder8.append(cd_thrd_ans_by_img[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ans_by_img", builder8.toString());
													StringBuilder builder9 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ans_by_profsn.length; jj++) {
														builder9.append(cd_thrd_ans_by_profsn[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ans_by_profsn", builder9.toString());
													StringBuilder builder10 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_ans_on.length; jj++) {
														builder10.append(cd_thrd_ans_on[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_ans_on", builder10.toString());
													StringBuilder builder11 = new StringBuilder();
													for (int jj = 0; jj < cd_thrd_prv_qust_id.length; jj++) {
														builder11.append(cd_thrd_prv_qust_id[jj]).append("::,,::");
													}
													
													thrdannertes.putString(cdquestid+"cd_thrd_prv_qust_id", builder11.toString());
													thrdannertes.commit();
													
													
												}
											
										}
										
										// Numeric fields fall back to 0 only when empty.
										int qid = cdquestid.equals("")? 0 : Integer.parseInt(cdquestid);
										int cid = cdcatid.equals("")? 0 : Integer.parseInt(cdcatid);
										int age = cdaskage.equals("")? 0 : Integer.parseInt(cdaskage);
										int weight = cdaskweight.equals("")? 0 : Integer.parseInt(cdaskweight);
										int height = cdaskheight.equals("")? 0 : Integer.parseInt(cdaskheight);
										if(cdquestfile.equals("")){
											cdquestfile="No Image";
										}
										if(cdvideofile.equals("")){
											cdvideofile="No Video";
										}
										
										
										// The parent answer count must parse; there is no empty
										// fallback.
										int cd_par_ans_cnt = Integer.parseInt(cdanscount);
										AD_My_Parent_List.add(new MyAskedQuestions_Items(qid, cid, cdaskfor, age,weight,height,cdaskgender,cdquestbrief,cdaskedon,
												cdtbltype,cdquestdetail,cdaskby,cdaskbyname,cdaskbyimg,cdaskbyprofessn,cdviewcount,
												pquid,cdnxtquestid,cdquestfile,cdvideofile,cd_par_ans_cnt));
										
										// Same threshold of three rows for the parent "show more"
										// label, checked on the UI thread.
										runOnUiThread(new Runnable() {
											  @Override
											  public void run() {
												  if(AD_My_Parent_List.size()<3)
												  {
													  ad_myparnt_list_showmore.setVisibility(View.GONE);
												  }
												  else{
													  ad_myparnt_list_showmore.setVisibility(View.VISIBLE);
												  }
											  }
											});
			
									}
									
								
								}
								
						 }
						 
								 // OD section: no thread handling and no previous-id parse. The
								 // loop simply does nothing when no AD_My_OD_List element exists.
								 ndo = doc.getElementsByTagName("AD_My_OD_List");
																
								for (int j = 0; j < ndo.getLength(); j++) {
												Node ein = ndo.item(j);
												
												NodeList nl = ein.getChildNodes();
												
												for (int i = 0; i < nl.getLength(); i++) {
													// The same element-cast rule applies: a non-element
													// child ends the load.
													Element e = (Element) nl.item(i);
													
													String cdquestid = parser.getValue(e, "od_quest_id");
													String cdcatid = parser.getValue(e, "od_cat_id");
													String cdaskfor=parser.getValue(e, "od_ask_for");
													String cdaskage=parser.getValue(e, "od_ask_age");
													String cdaskweight=parser.getValue(e, "od_ask_weight");
													String cdaskheight=parser.getValue(e, "od_ask_height");
													String cdaskgender=parser.getValue(e, "od_ask_gender");
													String cdquestbrief=parser.getValue(e, "od_quest_brief");
													String cdaskedon=parser.getValue(e, "od_asked_on");
													String cdtbltype=parser.getValue(e, "od_tbltype");
													
													String cdaskbyname=parser.getValue(e, "od_ask_by_name");
													String cdaskimg=parser.getValue(e, "od_ask_by_image");
													String cdquestdetail=parser.getValue(e, "od_quest_detail");
													String cdaskbyprofessn=parser.getValue(e, "od_ask_by_profession");
													String cdquestfile=parser.getValue(e, "od_quest_file");
													String cdvideofile=parser.getValue(e, "od_video_file");
													String cd_od_viewcount=parser.getValue(e, "od_viewcnt");
													String cd_od_comntcount=parser.getValue(e, "od_comments_count");
													
													
													// Empty ids and measurements become 0 before the
													// item is built.
													int qid = cdquestid.equals("")? 0 : Integer.parseInt(cdquestid);
													int cid = cdcatid.equals("")? 0 : Integer.parseInt(cdcatid);
													int age = cdaskage.equals("")? 0 : Integer.parseInt(cdaskage);
													int weight = cdaskweight.equals("")? 0 : Integer.parseInt(cdaskweight);
													int height = cdaskheight.equals("")? 0 : Integer.parseInt(cdaskheight);
													
													if(cdquestfile.equals("")){
														cdquestfile="No Image";
													}
													if(cdvideofile.equals("")){
														cdvideofile="No Video";
													}
													
													Log.d("ansandresult3",""+qid);
													// The 18-argument constructor takes the view and
													// comment counts as unparsed strings, so empty or
													// odd values cannot throw here.
													AD_My_OD_List.add(new MyAskedQuestions_Items(qid, cid, cdaskfor, age,weight,height,cdaskgender,cdquestbrief,cdaskedon,
															cdtbltype,cdaskbyname,cdaskimg,cdquestdetail,cdaskbyprofessn,cdquestfile,cdvideofile,cd_od_viewcount,
															cd_od_comntcount));		
													
													// Same three-row threshold for the OD "show more"
													// label.
													runOnUiThread(new Runnable() {
														  @Override
														  public void run() {
															  if(AD_My_OD_List.size()<3)
															  {
																  ad_myod_list_showmore.setVisibility(View.GONE);
															  }else{
																  ad_myod_list_showmore.setVisibility(View.VISIBLE);
															  }
														  }
														});
													
													
				
												}
												
											
									}
							
					}
				catch (Exception e) {
						// Any exception from the database, network, parsing, casts or number
						// conversion lands here, marks the load as failed and leaves the lists
						// with whatever rows were added before it.
						Log.w("HTTP3:", e);
						loadFailed = true;
				} 
			
			// Failures are logged and mark the load failed, and null is returned either way.
			// onPostExecute then builds the sections from whatever rows were added before the error.
			return null;
		}
 
		@Override
		protected void onPostExecute(Void result) {
			
			
				// Each section gets a fresh adapter over its current list, passing the "MAAR" tag
				// and android.R.id.text1.
				MyAskedQuestions_Adapter mcq_adapter = new MyAskedQuestions_Adapter(MyAnswersAndReplies.this,
						android.R.id.text1, AD_My_Doctor_List, "MAAR");
				
				Log.d("mcq_adapter_count",String.valueOf(mcq_adapter.getCount()));
				// A non-empty section shows its list and hides the no-questions text; an empty one
				// does the reverse. The heading is shown in both cases.
				if(mcq_adapter.getCount()!=0){
					ad_mydoc_list_hd.setVisibility(View.VISIBLE);
					ad_mydoc_list_noqus.setVisibility(View.GONE);
					ad_mydoc_list.setVisibility(View.VISIBLE);
					
					ad_mydoc_list.setAdapter(mcq_adapter);
					ad_mydoc_list.setExpanded(true);
				}
				else{
					ad_mydoc_list_hd.setVisibility(View.VISIBLE);
					ad_mydoc_list.setVisibility(View.GONE);
					ad_mydoc_list_noqus.setVisibility(View.VISIBLE);
				}
				
				// Parent section: same visibility rules as the doctor section.
				MyAskedQuestions_Adapter mypar_adapter = new MyAskedQuestions_Adapter(MyAnswersAndReplies.this,
				android.R.id.text1, AD_My_Parent_List, "MAAR");
				
				Log.d("mcq_adapter_count",String.valueOf(mypar_adapter.getCount()));
				if(mypar_adapter.getCount()!=0){
					ad_myparnt_list_hd.setVisibility(View.VISIBLE);
					ad_myparnt_list_noqus.setVisibility(View.GONE);
					ad_myparnt_list.setVisibility(View.VISIBLE);
					
					ad_myparnt_list.setAdapter(mypar_adapter);
					ad_myparnt_list.setExpanded(true);
				}
				else{
					ad_myparnt_list_hd.setVisibility(View.VISIBLE);
					ad_myparnt_list.setVisibility(View.GONE);
					ad_myparnt_list_noqus.setVisibility(View.VISIBLE);
				}
				
			
				
				// The OD section uses its own adapter type over AD_My_OD_List.
				MyAskDoctor_OdList_Adapter myod_adapter = new MyAskDoctor_OdList_Adapter(MyAnswersAndReplies.this,android.R.id.text1, AD_My_OD_List, "MAAR");
				Log.d("mcq_adapter_count",String.valueOf(myod_adapter.getCount()));
				// Same show or swap rule for the OD section.
				if(myod_adapter.getCount()!=0){
					ad_myod_list_hd.setVisibility(View.VISIBLE);
					ad_myod_list_noqus.setVisibility(View.GONE);
					ad_myod_list.setVisibility(View.VISIBLE);
					
					ad_myod_list.setAdapter(myod_adapter);
					ad_myod_list.setExpanded(true);
				}
				else{
					ad_myod_list_hd.setVisibility(View.VISIBLE);
					ad_myod_list.setVisibility(View.GONE);
					ad_myod_list_noqus.setVisibility(View.VISIBLE);
				}
							
				
				// The failure toast comes after the sections are bound, and the dialog is
				// dismissed last, so partial results stay visible even when the load failed.
				toastIfLoadFailed(loadFailed);
	myHandler.sendEmptyMessage(0);
}
	}
	/**
	 * Non-reviewer load: finds the email the same way as the reviewer task, downloads the OD
	 * answered feed and reads every Asked_OD_Question element anywhere in the document into
	 * AD_My_OD_List. There is no thread storage and no show-more update on this path.
	 */
	private class OD_MyAnswersAndReplies_Data extends AsyncTask<Void, Void, Void> {
		/**
		 * Set only in the catch below and passed to toastIfLoadFailed.
		 */
		boolean loadFailed = false;
		 
 		@Override
 		protected void onPreExecute() { }
  
 		@Override
 		protected Void doInBackground(Void... params) { 

 			
 			try {
 				// Same login and profile lookup as the reviewer task, repeated here so this task
 				// does not depend on that one having run.
 				ChkLogin=new LoginDBAdapter(MyAnswersAndReplies.this);
				ChkNewLogin=new ProfileDBAdapter(MyAnswersAndReplies.this);
			
				ChkLogin.Open();
				Cursor cLogin=ChkLogin.fetchalllogin();
			
				startManagingCursor(cLogin);
		
				if(cLogin.getCount()!=0)
				{
				uemail=cLogin.getString(cLogin.getColumnIndex("Email_Id"));
				
				ChkNewLogin.Open();
				Cursor cprofile=ChkNewLogin.fetchallProfileDetails();
				startManagingCursor(cprofile);
				// As in the reviewer task, "True" or an exception while reading the parent column
				// sets parentlogin.
				if(cprofile.getCount()!=0){
					try{
						String strparnt=cprofile.getString((cprofile.getColumnIndex("parent")));
						if(strparnt.equals("True") ){
							parentlogin =true;
						}
					}catch(Exception e){
						parentlogin =true;
					}
					
				}
				
				
				}else{
					nologin=true;
				}
 		
 				Log.d("email", uemail);
 				
 				new MyAskedQuestions_Items();
 				// Different endpoint, same email query parameter built with the same encoding.
 				String urlString = ServerHost.getHost()+ "/android_apps/ask_doctor/my_od_answered.aspx?email="+URLEncoder.encode(String.valueOf(uemail));
	    		XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(urlString);
													
				
					
					Document doc = parser.getDomElement(xml);
					
					// Question elements are read directly, not through container elements as in
					// the reviewer feed.
					NodeList ndo = doc.getElementsByTagName("Asked_OD_Question");
																
								for (int i = 0; i < ndo.getLength(); i++) {
												// A non-element node under that tag name would throw
												// ClassCastException and end the load.
												Element e = (Element) ndo.item(i);
												
												String cdquestid = parser.getValue(e, "quest_id");
												String cdcatid = parser.getValue(e, "cat_id");
												String cdaskfor=parser.getValue(e, "ask_for");
												String cdaskage=parser.getValue(e, "ask_age");
												String cdaskweight=parser.getValue(e, "ask_weight");
												String cdaskheight=parser.getValue(e, "ask_height");
												String cdaskgender=parser.getValue(e, "ask_gender");
												String cdquestbrief=parser.getValue(e, "quest_brief");
												String cdaskedon=parser.getValue(e, "asked_on");
												String cdtbltype=parser.getValue(e, "tbltype");
												
												String cdaskbyname=parser.getValue(e, "ask_by_name");
												String cdaskimg=parser.getValue(e, "ask_by_image");
												String cdquestdetail=parser.getValue(e, "quest_detail");
												String cdaskbyprofessn=parser.getValue(e, "ask_by_profession");
												String cdquestfile=parser.getValue(e, "quest_file");
												String cdvideofile=parser.getValue(e, "video_file");
												String cd_od_viewcount=parser.getValue(e, "viewcnt");
												String cd_od_comntcount=parser.getValue(e, "comments_count");
												
												
												// Empty ids and measurements become 0; other
												// non-numeric text throws and stops the loop with
												// the rows read so far.
												int qid = cdquestid.equals("")? 0 : Integer.parseInt(cdquestid);
												int cid = cdcatid.equals("")? 0 : Integer.parseInt(cdcatid);
												int age = cdaskage.equals("")? 0 : Integer.parseInt(cdaskage);
												int weight = cdaskweight.equals("")? 0 : Integer.parseInt(cdaskweight);
												int height = cdaskheight.equals("")? 0 : Integer.parseInt(cdaskheight);
												// Empty file fields get the same "No Image" and "No
												// Video" placeholders as the reviewer feed.
												if(cdquestfile.equals("")){
													cdquestfile="No Image";
												}
												if(cdvideofile.equals("")){
													cdvideofile="No Video";
												}
												
												Log.d("ansandresult3",""+cdquestbrief);
												// Same 18-argument constructor as the reviewer OD
												// section, with the counts kept as strings.
												AD_My_OD_List.add(new MyAskedQuestions_Items(qid, cid, cdaskfor, age,weight,height,cdaskgender,cdquestbrief,cdaskedon,
														cdtbltype,cdaskbyname,cdaskimg,cdquestdetail,cdaskbyprofessn,cdquestfile,cdvideofile,cd_od_viewcount,
														cd_od_comntcount));		
												
												
												
			
								}
												
											
									
							
							}
				catch (Exception e) {
						// Any failure is logged and flagged, and the rows added before it are
						// kept.
						Log.w("HTTP3:", e);
						loadFailed = true;
				} 
			
			return null;
		}
 
		@Override
 		protected void onPostExecute(Void result) {
			
		
 				// The adapter decides between showing the OD list container and the "no questions"
 				// panel.
 				MyAskDoctor_OdList_Adapter myod_adapter = new MyAskDoctor_OdList_Adapter(MyAnswersAndReplies.this,android.R.id.text1, AD_My_OD_List, "MAAR");
 				
 				// A non-empty list shows its container and binds the adapter; an empty one shows
 				// the "no questions" panel instead.
 				if(myod_adapter.getCount()!=0){
 					rl_ad_od_list_noqus.setVisibility(View.GONE);
 					rl_ad_od_list.setVisibility(View.VISIBLE);
 					
 					ad_od_list.setAdapter(myod_adapter);
 					ad_od_list.setExpanded(true);
 					
 				}
 				else{
 					rl_ad_od_list.setVisibility(View.GONE);
 					rl_ad_od_list_noqus.setVisibility(View.VISIBLE);
 				}
 				
 				// Toast first, then dismiss the progress dialog through myHandler, matching the
 				// reviewer task's order.
 				toastIfLoadFailed(loadFailed);
 				myHandler.sendEmptyMessage(0);
 		}
 	}
	
	/**
	 * Returns the stored string for the key. When the key is missing, the default is
	 * Date.toString() of the current time minus one day, a text that never equals "True" or
	 * "ReplyPosted", so the callers' checks fail on a missing key.
	 */
	private String loadSavedPreferences(String key) {
		
		
		final Calendar cal = Calendar.getInstance();
		 // Moves the calendar back one day; this shifted time is what the default at the end of
		 // the method uses.
		 cal.add(Calendar.DAY_OF_YEAR, -1);
		 Log.d("Day",cal.getTime().toString());
		    // The formatted string and its parse back into a date are only logged; a
		    // ParseException is ignored and does not change the result.
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 
		    System.out.println(cal.getTime());
		    String yesterday="";
		        yesterday = sdf.format(cal.getTime());  
		        try {
		        	Log.d("yoo",sdf.parse(yesterday).toString());
		        }
		        catch (ParseException e1) {
		        }  
		    
		// Read from the default SharedPreferences, the same store the thread data and flags are
		// written to.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String fname = sp.getString(key, cal.getTime().toString());
		return fname;
	}
	
	/**
	 * Removes the "ReplyPost" flag so the next visit does not refresh on resume. It then finishes
	 * the activity directly rather than calling the superclass method.
	 */
	@Override
	public void onBackPressed() {
			
		// commit() writes the removal before finish() runs.
		SharedPreferences.Editor replyannertes = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
		replyannertes.remove("ReplyPost");
		replyannertes.commit();		
		finish();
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
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and dismiss() runs on the UI thread. Only message 0 does anything, and it dismisses
	 * the dialog the field holds when the message is handled.
	 */
	Handler myHandler = new Handler() {
	    public void handleMessage(Message msg) {
	       switch (msg.what) {
	       case 0:
	          progressDoalog.dismiss();
	          break;
	       }
	    }
	};
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no default network, so the null check
		// comes before isConnected().
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	} 

		
}
