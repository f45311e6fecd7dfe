/*
 * Shows a paged list of discussion questions fetched from the server as XML, inside the drawer
 * layout that MainActivity provides. onCreate styles the action bar, wires the drawer, attaches
 * the list layout and starts the first DoctorDicussions_Datas load. The scroll listener starts
 * further loads once the user stops at the last row while fewer rows are held than the server's
 * total. Each load reads the login and profile tables in the background and requests the page that
 * starts at the current list size. It appends the rows to Doc_Discus_Array, then rebuilds the
 * adapter from a copy and posts to myHandler to hide both spinners.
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

public class DoctorDicussions extends MainActivity
{
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as the color of the initial background layer, and onCreate replaces it with the color
	 * faded into.
	 */
	private int currentColor = 0xFF666666;
	
	//Menu values
	boolean parentlogin=false;
	/**
	 * Set in the background task when the login table has no rows; parentlogin is set there too,
	 * from the profile table.
	 */
	boolean nologin=false;
	private String uemail;
	//Menu values ends
	
	View rootview;
	FrameLayout content;
	
	/**
	 * Holds every row loaded so far, in server order, and its size is the offset of the next page
	 * request. The background task appends to it and onPostExecute copies it, both while holding a
	 * lock on the list itself.
	 */
	private ArrayList<MyAskedQuestions_Items> Doc_Discus_Array 	= new ArrayList<MyAskedQuestions_Items>();
	ListView Doc_Discus;
	
	/**
	 * TotalAns is the server's TotalCount from the latest page. StartsFrom is the list size when
	 * that page was requested, and it becomes the row scrolled to once the page arrives.
	 */
	int TotalAns,StartsFrom;
	ProgressBar ProgressBar_Centr,ProgressBar_Btom;
	
	RelativeLayout rl_doc_dicus_list_noqus;
	
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	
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
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        getSupportActionBar().setTitle("Doctor Discussions");
	        Window window = getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));
	        
	        // The starting background is the initial color layered over the bottom drawable. The
	        // new background is the same pair with the new color.
	        ColorDrawable colorDrawable
					 = new ColorDrawable(currentColor);
			 Drawable bottomDrawable2 = 
					 getResources().getDrawable(R.drawable.actionbar_bottom);
			 
			 oldBackground = new LayerDrawable(
					 new Drawable[] { colorDrawable, bottomDrawable2 });
			 
			 //new color
			 currentColor=Color.parseColor("#FFD24726");
			 
			 ColorDrawable colorDrawable2
			 = new ColorDrawable(currentColor);
		 Drawable bottomDrawable = 
				 getResources().getDrawable(R.drawable.actionbar_bottom);
		 
		 LayerDrawable newBackground = new LayerDrawable(
				 new Drawable[] { colorDrawable2, bottomDrawable });
			 getSupportActionBar().setBackgroundDrawable(newBackground);
			 final TransitionDrawable td =
					 new TransitionDrawable( new Drawable[] { oldBackground, newBackground });
			 getSupportActionBar().setBackgroundDrawable(td);
			
			 // Cross-fades from the old layers to the new ones over 20 ms. oldBackground then
			 // holds the new layers, ready to start any later transition.
			 td.startTransition(20);
			 
			 getSupportActionBar().setDisplayShowTitleEnabled(true);
			 
			 getSupportActionBar().setDisplayShowTitleEnabled(true);
			 oldBackground = newBackground;
			 
			 setBanner("ADH");
			 //Menu
			 ListView mDrawerList2= (ListView) findViewById(R.id.left_drawer);
			 // Marks the third drawer row as the current screen.
			 mDrawerList2.setItemChecked(2,true);
			//Notification count data
				NotificationsInAppDBAdapter notadaptr_noti_cnt=new NotificationsInAppDBAdapter(this);
				// The notification adapter is opened only for this one update and is closed right
				// after it.
				notadaptr_noti_cnt.Open();
				notadaptr_noti_cnt.updateNotificationMenuRead("AD","1");
				notadaptr_noti_cnt.close();
				//Menu
				DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
				
				// Closing the drawer restores this screen's title, and opening it sets another
				// title and calls menuRun. Both ask for the options menu to be rebuilt.
				mDrawerToggle = new ActionBarDrawerToggle(this,
	                    mDrawerLayout,  R.string.drawer_open,R.string.drawer_close ) { 

	                public void onDrawerClosed(View view) {
	                	getSupportActionBar().setTitle("Doctor Discussions");
	             	   invalidateOptionsMenu();
	             	 
	                }
	 
	                public void onDrawerOpened(View drawerView) {
	                	getSupportActionBar().setTitle("Pediatric Oncall");
	             	   invalidateOptionsMenu();
	             	   menuRun(5,"AD",true);
	                }

	            };
	 
	            mDrawerLayout.setDrawerListener(mDrawerToggle);
	            mDrawerToggle.setDrawerIndicatorEnabled(true);
	 
	           
	            // Makes the indicator match the drawer's current open or closed state.
	            mDrawerToggle.syncState();
	        //Menu
	        
	        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // The layout goes first in the content frame. Lookups by id search the attached
	        // hierarchy, so the progress bars and list below can only be found after this.
	        rootview=inflater.inflate(R.layout.doctordicussions, null,false);
	        content=(FrameLayout)findViewById(R.id.content);
	        content.addView(rootview, 0);
	        
	        // With no connected network, an alert is shown whose OK button finishes the activity.
	        // The first load below starts either way.
	        if(isNetworkAvailable()==false)
			{
				
				AlertDialog alertDialog = new AlertDialog.Builder(DoctorDicussions.this).create();
				alertDialog.setCancelable(true);
				  
				alertDialog.setTitle("Alert..!");
				//Setting Dialog Message
				alertDialog.setMessage("Internet connectivity currently not available.");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						finish();	
					}
				});
				alertDialog.show();
			}
	        
	        ProgressBar_Centr=(ProgressBar)   findViewById(R.id.prgsbar_docduslst_centr);
	        // The center spinner shows during the first load and later loads use the bottom one;
	        // myHandler hides both.
	        ProgressBar_Centr.setVisibility(ProgressBar.VISIBLE);
	        ProgressBar_Btom=(ProgressBar)   findViewById(R.id.prgsbar_docduslst_botm);
	        
	        Doc_Discus= (ListView) findViewById(R.id.doc_dicus_list);
	        Doc_Discus.setOnScrollListener(onScrollListener());
	        
	        rl_doc_dicus_list_noqus=(RelativeLayout) findViewById(R.id.rl_doc_dicus_list_noqus);
	        // The list is still empty here, so this request asks for offset zero.
	        new DoctorDicussions_Datas().execute();
		}
	 
	 /**
	  * Builds the listener that loads the next page when scrolling stops at the end of the list.
	  */
	 private AbsListView.OnScrollListener onScrollListener() 
		{
		    return new AbsListView.OnScrollListener() 
		    {
	
		        @Override
		        public void onScrollStateChanged(AbsListView view, int scrollState)
		        {
		        	// A threshold of 1 means the last row itself must be visible: with 20 rows,
		        	// loading starts once the last visible position is 19 or more.
		        	int threshold = 1;
		            int count =Doc_Discus.getCount();
	
		            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) 
		            {
		                
		                if (Doc_Discus.getLastVisiblePosition() >= count - threshold) 
		                {
		                	Log.d("TotalAns1",String.valueOf(TotalAns));
		                	Log.d("ViewAns1",String.valueOf(Doc_Discus_Array.size()));
		                	
		                	// Loading stops once the rows held match the server total. For
		                	// example, 40 rows held of 45 triggers one more request, from offset
		                	// 40.
		                	if(TotalAns!=Doc_Discus_Array.size())
		                	{
		                		ProgressBar_Btom.setVisibility(ProgressBar.VISIBLE);
		                		new DoctorDicussions_Datas().execute();
		                	}
		                }
		            }
		        }
	
		        @Override
		        public void onScroll(AbsListView view, int firstVisibleItem,
		                int visibleItemCount, int totalItemCount)
		        {
	
		        }
	
		    };
		}
	 
	 private boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    // An active network counts only when it is connected.
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
	 
	 
	 
	/**
	 * Loads one page in the background, then shows the whole list. Each page needs a new instance,
	 * because an AsyncTask can run only once.
	 */
	private class DoctorDicussions_Datas extends AsyncTask<Void, Void, Void>
	    {
			/**
			 * Set when any exception is caught in doInBackground, and passed on in onPostExecute.
			 */
			boolean loadFailed = false;
		
			@Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }
			
			@Override
			protected Void doInBackground(Void... arg0) 
			{
				try
				{
					// The login and profile tables are read again for every page, so the email and
					// both menu flags are set before each request.
					ChkLogin = new LoginDBAdapter(DoctorDicussions.this);
					ChkNewLogin = new ProfileDBAdapter(DoctorDicussions.this);
					ChkLogin.Open();
					Cursor cv=ChkLogin.fetchalllogin();
					startManagingCursor(cv);
					// Only Email_Id is read from the login row. Without a login row, uemail keeps
					// its earlier value, which is null on the first load, and String.valueOf turns
					// null into the text "null" in the query.
					if(cv.getCount()!=0)
					{
						uemail = cv.getString(cv.getColumnIndex("Email_Id"));
						ChkNewLogin.Open();
						Cursor cv_profile=ChkNewLogin.fetchallProfileDetails();
						startManagingCursor(cv_profile);
						if(cv_profile.getCount()!=0)
						{
							// A parent value equal to True sets parentlogin, and so does any
							// exception while reading it. Any other value leaves the flag
							// unchanged.
							try
							{
								if(cv_profile.getString(cv_profile.getColumnIndex("parent")).equals("True"))
								{
									parentlogin=true;
								}
							}
							catch(Exception e)
							{
								parentlogin=true;
							}
						
						}
					}
					else
					{
						nologin=true;
					}
					Log.d("email",String.valueOf(uemail));
					
					//Fetch the next page of questions
					try
					{
						// The offset is the number of rows already held: with 20 rows, the request
						// asks for start_from=20.
						StartsFrom=Doc_Discus_Array.size();
						String url = ServerHost.getHost()+"/android_apps/ask_doctor/od_doc_questions.aspx?email=" + URLEncoder.encode(String.valueOf(uemail)) + "&start_from=" + StartsFrom;
						XMLParser parser = new XMLParser(); 
						String xml = parser.getXmlFromUrl(url); 
						Document doc = parser.getDomElement(xml); 
						NodeList AD_OD_QuestionList = doc.getElementsByTagName("AD_OD_QuestionList");
						
						// TotalCount comes from the first AD_OD_QuestionList element, and if there
						// is none TotalAns keeps its previous value. A count that isn't numeric
						// throws, which ends this page with loadFailed set.
						if(AD_OD_QuestionList.getLength()!=0)
						{
							Element e=(Element)AD_OD_QuestionList.item(0);
							String total_count=parser.getValue(e, "TotalCount"); 	
							String last_page=parser.getValue(e, "LastPage");	
	
							TotalAns=Integer.parseInt(total_count);
							boolean b=last_page.trim().toLowerCase().equals("true");
							Log.d("TotalAns",String.valueOf(TotalAns));
						}

						NodeList Asked_OD_Question = doc.getElementsByTagName("Asked_OD_Question");

						// Each Asked_OD_Question element becomes one row, appended in document
						// order.
						if(Asked_OD_Question.getLength()!=0)
						{
							for(int i=0;i<Asked_OD_Question.getLength();i++)
							{
								Element e=(Element)Asked_OD_Question.item(i);
								String QuestID=parser.getValue(e, "quest_id");
								String CatID=parser.getValue(e, "cat_id");
								String AskFor=parser.getValue(e, "ask_for");
								String Age=parser.getValue(e, "ask_age");	
								String Weight=parser.getValue(e, "ask_weight");
								String Height=parser.getValue(e, "ask_height");	
								String Gender=parser.getValue(e, "ask_gender");
								String QuestBrief=parser.getValue(e, "quest_brief");	
								String QuestAskedDate=parser.getValue(e, "asked_on");
								String DoctorTbltype=parser.getValue(e, "tbltype");	
								String DoctorName=parser.getValue(e, "ask_by_name");
								String DoctorImage=parser.getValue(e, "ask_by_image");	
								String QuestDetails=parser.getValue(e, "quest_detail");
								String DoctorExperience=parser.getValue(e, "ask_by_profession");	
								String QuestImage=parser.getValue(e, "quest_file");
								String QuestVideo=parser.getValue(e, "video_file");
								String ViewCntOneAns=parser.getValue(e, "viewcnt");
								String AnswerCntOneAns=parser.getValue(e, "comments_count");
								
								// Empty numeric fields become 0, and any other text must parse as
								// an int. If it doesn't, the exception stops the loop and the rows
								// appended before it are kept.
								int intQuestID = QuestID.equals("") ? 0 : Integer.parseInt(QuestID);
								int intCatID = CatID.equals("") ? 0 : Integer.parseInt(CatID);
								int intAge = Age.equals("") ? 0 : Integer.parseInt(Age);
								int intWeight = Weight.equals("") ? 0 : Integer.parseInt(Weight);
								int intHeight = Height.equals("") ? 0 : Integer.parseInt(Height);
								// Empty media fields get placeholder text instead of an empty
								// string.
								QuestImage = QuestImage.equals("") ? "No Image" : QuestImage;
								QuestVideo = QuestVideo.equals("") ? "No Video" : QuestVideo;
								// Uses the same lock as onPostExecute, which copies the list on
								// the UI thread.
								synchronized(Doc_Discus_Array)
								{
									Doc_Discus_Array.add(new MyAskedQuestions_Items(intQuestID,intCatID,AskFor,intAge,intWeight,intHeight,Gender,
										QuestBrief,QuestAskedDate,DoctorTbltype,DoctorName,DoctorImage,QuestDetails,DoctorExperience,QuestImage,QuestVideo,ViewCntOneAns,AnswerCntOneAns ));				
								}
							}
						}
					}
					catch(Exception e)
					{	
						// A fetch or parse failure is logged and marks the load failed. Rows appended
						// so far are kept, and onPostExecute still runs and hides the spinners.
						Log.w("HTTP3:", e);
						loadFailed = true;
					}
				}
				catch(Exception e)
				{
					// Only failures while reading the login or profile tables reach this catch,
					// before any request is made; the inner catch handles request and parse
					// errors.
					Log.w("HTTP3:", e);
					loadFailed = true;
				}
				  return null;
				}
			
			
			
			@Override
			  protected void onPostExecute(Void result) 
			{
				// A new adapter over a copy of all rows replaces the old one, so the list shows
				// every row held, not only the new page.
				MyAskDoctor_OdList_Adapter Doc_Discus_Adapter;
				synchronized(Doc_Discus_Array)
				{
					Doc_Discus_Adapter = new MyAskDoctor_OdList_Adapter(DoctorDicussions.this,android.R.id.text1,new ArrayList<MyAskedQuestions_Items>(Doc_Discus_Array),"DD");
				}
				Log.d("mcq_adapter_count",String.valueOf(Doc_Discus_Adapter.getCount()));
				if(Doc_Discus_Adapter.getCount()!=0)
				{
					rl_doc_dicus_list_noqus.setVisibility(View.GONE);
					Doc_Discus.setAdapter(Doc_Discus_Adapter);
					// Puts row StartsFrom, the first row of the new page, at the top; on the first
					// page that is row 0.
					Doc_Discus.setSelectionFromTop(StartsFrom, 0);
					
				}
				else
				{
					// With no rows at all, the list is hidden and the empty-state layout is shown
					// instead.
					Doc_Discus.setVisibility(View.GONE);
					rl_doc_dicus_list_noqus.setVisibility(View.VISIBLE);	
					
				}
				toastIfLoadFailed(loadFailed);
				// Hides the spinners through myHandler, using message 0.
				myHandler.sendEmptyMessage(0);
			}
	    }
	 
	 /**
	  * Handles only message 0, which hides both spinners whichever one was showing.
	  */
	 Handler myHandler = new Handler()
		{
		    @Override
		    public void handleMessage(Message msg) 
		    {
		    	if (msg.what == 0) 
				{
		    		ProgressBar_Centr.setVisibility(ProgressBar.GONE);
		    		ProgressBar_Btom.setVisibility(ProgressBar.GONE);
	    		}
		     }
		};
	 
	  	
}
