/*
 * Shows the weekly question screen, lets signed-in users who are not parents post an answer, and
 * saves the latest interactive content to a local database. onCreate reads the login and profile
 * tables to set uemail, nologin and parentlogin. It also builds a two-tab pager and fades the
 * action bar colour. ProgressTask downloads the interactives XML into the shared xml field when
 * the stored question table is empty, then hands it to OpenQOD on the UI thread; otherwise it
 * fills the screen from the stored row. OpenQOD parses that XML, inserts or updates row 1 of each
 * content table through CompleteAdapter, and wires the answer, submit and cancel buttons. Both
 * paths wire the buttons the same way: submit sends the answer on a worker thread and reports the
 * server's Success or Reason on the UI thread.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends MainActivity. The drawer toggle field, setBanner, menuRun and RefreshInterImageTables
 * are not declared here, so they come from the superclass chain. Most of the screen's state lives
 * in instance fields that the UI thread, the load thread and the submit threads all read or write.
 */
public class QodtheDay extends MainActivity {
	
	/**
	 * XML tag names passed to XMLParser.getValue and getElementsByTagName. DOM lookups are case
	 * sensitive, so each value must match the feed's spelling exactly. For example, KEY_gal_Title
	 * looks for gal_title with a lower-case t, while most other tags here use mixed case.
	 */
	public static String KEY_Caption = "Caption";
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_Dilemma = "Dilemma";
	public static String KEY_ImageGallery = "ImageGallery";
	/**
	 * OpenQOD looks up Option tags across the whole document, not only inside the Poll element.
	 * Any Option tag anywhere in the feed therefore takes one of the five option slots.
	 */
	public static String KEY_Option = "Option";
	public static String KEY_Optionid = "Optionid";
	public static String KEY_Options = "Options";
	public static String KEY_PediPoll = "PediPoll";
	public static String KEY_Poll = "Poll";
	public static String KEY_Pollid = "Pollid";
	public static String KEY_Pollquestion = "Pollquestion";
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_GetAnswer = "diag_GetAnswer";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Question = "diag_Question";
	public static String KEY_diag_Questionby = "diag_Questionby";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title = "diag_Title";
	static final String KEY_diag_img_desc = "diag_img_desc";
	public static String KEY_diag_subdate = "diag_subdate";
	static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";
	public static String KEY_gal_CorrectAns = "gal_CorrectAns";
	public static String KEY_gal_GetAnswer = "gal_GetAnswer";
	public static String KEY_gal_ImagePath = "gal_ImagePath";
	public static String KEY_gal_Qid = "gal_Qid";
	public static String KEY_gal_Title = "gal_title";
	static final String KEY_gal_authemail = "gal_authemail";
	public static String KEY_gal_clinical_problem = "gal_clinical_problem";
	static final String KEY_gal_corr_address = "gal_corr_address";
	static final String KEY_gal_gal_img_desc = "gal_img_desc";
	static final String KEY_gal_img_table = "gal_img_table";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_plain_authname = "gal_plain_author_name";
	public static String KEY_gal_question = "gal_question";
	public static String KEY_gal_subdate = "gal_subdate";
	public static final String KEY_image_author = "gal_author";
	public static final String KEY_image_authordetais = "gal_author_details";
	/**
	 * KEY_img_QuestionInfo and KEY_tech_QuestionInfo hold the same tag name. The gallery and
	 * teaching-file readings both look for QuestionInfo, each inside its own element.
	 */
	public static String KEY_img_QuestionInfo = "QuestionInfo";
	public static String KEY_poll_date = "poll_date";
	public static String KEY_teach_Author = "teach_Author";
	public static String KEY_teach_AuthorDetails = "teach_AuthorDetails";
	public static String KEY_teach_CaseImage = "teach_CaseImage";
	public static String KEY_teach_Correctans = "teach_correctanswer";
	public static String KEY_teach_DiagnosisButtoText = "teach_DiagnosisButtoText";
	public static String KEY_teach_Discussion = "teach_Discussion";
	public static String KEY_teach_GetAnswer = "teach_GetAnswer";
	public static String KEY_teach_Question = "teach_Question";
	public static String KEY_teach_TableImage = "teach_TableImage";
	public static String KEY_teach_Title = "teach_Title";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_teach_img_table = "teach_img_table";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_plain_authname = "teach_plain_author_name";
	public static String KEY_teach_qid = "teach_qid";
	public static String KEY_teach_subdate = "teach_subdate";
	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";
	public static String KEY_tech_QuestionInfo = "QuestionInfo";
	/**
	 * Tag of the element that carries the weekly question itself. OpenQOD reads the qod_ tags
	 * declared below from its first occurrence.
	 */
	static final String Key_QElement = "QODElement";

	/**
	 * Host frame from the base layout. onCreate inserts the inflated teachingfile view into it at
	 * index 0.
	 */
	FrameLayout content;
	/**
	 * Inflated teachingfile layout. ProgressTask passes it to OpenQOD, which looks up the title,
	 * answer box and button views inside it.
	 */
	View contentView;
	View rootView;
	/**
	 * Shared state. ProgressTask's download and every submit thread write xml, and OpenQOD reads
	 * it. qid and getanswer come from the feed or the stored row, and each submission sends qid.
	 * option1 to option5 and caption1 to caption5 hold the first five poll options. reason carries
	 * a failed submit's message from the worker thread to the UI runnable.
	 */
	String xml, caption1, caption2, caption3, caption4, caption5, qid, reason,option1, option2, option3, option4, option5;
	/**
	 * Progress dialog of the latest submission. Each submit replaces it, and the worker thread
	 * dismisses it before it posts any result dialog.
	 */
	ProgressDialog myDialog;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * uemail is the Email_Id from the login table and stays null when nologin is set. getanswer
	 * holds the feed's GetAnswer flag, where the text True means the answer box is offered.
	 */
	private String uemail,getanswer;
	private LoginDBAdapter ChkLogin;
	/**
	 * The interactives feed is requested with an email query parameter appended. SubmitURL is
	 * requested with email, answer and qid parameters.
	 */
	private String URL =ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx", 
	               SubmitURL =ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/QOD.aspx";
	/**
	 * Tags read inside the first QODElement: the question text, the question number, the
	 * answer-open flag and the submission date.
	 */
	static final String KEY_Question = "qod_Question",KEY_Qno = "qod_Qno",
			KEY_GetAnswer="qod_GetAnswer",KEY_Subdate="qod_Subdate";
	
	/**
	 * Set when the profile's parent column reads True or cannot be read. While set, btnCap and
	 * btnSubmit show the healthcare-professionals alert instead of the answer box.
	 */
	boolean parentlogin = false;
	/**
	 * Set when the login table has no rows. While set, btnCap and btnSubmit show the login prompt.
	 */
	boolean nologin = false;

	ProgressBar progressBar;
	/**
	 * ProgressTask resets the layout params of this frame to wrap content at the top-left once
	 * loading ends.
	 */
	FrameLayout qofday;
	/**
	 * ProgressTask declares its own fields with these two names, so its pre- and post-execute
	 * steps use those fields, not these.
	 */
	RelativeLayout qofdaylyout,qofdayspinner;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * drawable callbacks run on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * The layered background currently on the action bar. onCreate uses it as the first frame of
	 * the colour transition, then replaces it with the new background.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey 0xFF666666. onCreate switches it to the teal #FF097679 that the tab
	 * indicator also uses.
	 */
	private int currentColor = 0xFF666666;
	
	/**
	 * Lets an animated drawable redraw on the action bar. Each invalidation re-applies the
	 * drawable as the background, and frame scheduling and cancelling go through the handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the same drawable again makes the action bar pick up its new frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// when is an uptime-millis time, the clock Handler.postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes the pending frame runnable so a stopped animation is not advanced again.
			handler.removeCallbacks(what);
		}
	};
	
	public static final String TAG = "QodtheDay";
	
	/**
	 * Builds a new instance with no extras or arguments set.
	 */
	public static QodtheDay newInstance() {
		QodtheDay fragment = new QodtheDay();
        return fragment;
    }
	
	   /**
	    * Reads the login and profile tables before building the screen, so nologin, parentlogin
	    * and uemail are set before any load or button handler reads them. It then builds the
	    * pager, picks the opening tab from the intent, styles the action bar, marks this section's
	    * notifications and installs the drawer toggle.
	    */
	   public void onCreate(Bundle savedInstanceState) 
	    {
		   super.onCreate(savedInstanceState);
		   
		   // ***************** Status Bar Colour ****************************
		   Window window = getWindow();
		   // setStatusBarColor takes effect only when this flag is set and the translucent-status
		   // flag is cleared.
		   window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		   window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		   window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		   
		   
		   // Check to see if the user is already logged in.
			ChkLogin = new LoginDBAdapter(this);
			ChkNewLogin = new ProfileDBAdapter(this);

			// The login cursor goes to startManagingCursor, which ties its lifecycle to the
			// activity instead of closing it here.
			ChkLogin.Open();
			Cursor chklogin = ChkLogin.fetchalllogin();
			startManagingCursor(chklogin);

			// A non-empty login table means a signed-in user. An empty one sets nologin and leaves
			// uemail null, which ProgressTask later sends as the text null.
			if (chklogin.getCount() != 0) {
				uemail = chklogin.getString(chklogin.getColumnIndex("Email_Id"));
				ChkNewLogin.Open();
				Cursor chckNewlogin = ChkNewLogin.fetchallProfileDetails();
				startManagingCursor(chckNewlogin);
				
				// If the profile table is empty, parentlogin keeps its default of false, and the
				// signed-in user is treated as able to answer.
				if (chckNewlogin.getCount() != 0) {
					try {
						String parent = chckNewlogin.getString(chckNewlogin
								.getColumnIndex("parent"));
						// Only the exact text True marks a parent account. Values such as true,
						// TRUE or an empty string leave parentlogin false.
						if (parent.equals("True")) {
							parentlogin = true;
						} else {
							parentlogin = false;
						}
					} catch (Exception e) {
						// A null value or an unreadable column lands here and treats the user as a
						// parent, so answering is blocked, not allowed.
						parentlogin = true;
					}
				}
			} else {
				nologin = true;
			}
		   
		    // Same title the drawer toggle restores when the drawer closes.
		    getSupportActionBar().setTitle("Question of the Week");
		    content = (FrameLayout) findViewById(R.id.content);
		    
		    final LayoutInflater Inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    // Inflated with no parent view. The view is attached to content further down, after
		    // the pager is configured.
		    contentView = Inflater.inflate(R.layout.teachingfile, null, false);
		    
		    ViewPager pager = (ViewPager)contentView.findViewById(R.id.pager);
		    PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
		    
		    
		    
		    // The adapter supplies the Current and Previous pages. The tab strip is bound after
		    // the adapter is set because it takes its tab titles from the adapter.
		    pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		    tabs.setViewPager(pager);
		    tabs.setIndicatorColor(Color.parseColor("#FF097679"));
		       
		    
		    // question_type picks the opening tab. current, in any letter case and with
		    // surrounding spaces (e.g. " Current "), opens tab 0. Any other non-null value, such
		    // as previous, opens tab 1. With no extras or no value, the pager stays on its default
		    // first tab.
		    Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	        	String value = extras.getString("question_type");
	        	
	        	if(value != null){
	        		if(value.toLowerCase().trim().equals("current")){
	        			pager.setCurrentItem(0);
	        		}else{
	        			pager.setCurrentItem(1);
	        		}
	        	}
	        }
	        
		    // Index 0 puts this screen before any other children of content, so it is drawn
		    // beneath them.
		    content.addView(contentView, 0);	
		    ((ListView) findViewById(R.id.left_drawer)).setItemChecked(13, true);
		    
		    // ********* Setting the Background Colour ****************
		    Drawable oldColor = new ColorDrawable(currentColor);
		    // The grey colour layered under the actionbar_bottom drawable forms the first frame of
		    // the fade.
		    Drawable background = getResources().getDrawable(R.drawable.actionbar_bottom);
		    oldBackground = new LayerDrawable(new Drawable[] {oldColor, background});
		    currentColor = Color.parseColor("#FF097679");
		    Drawable newColor = new ColorDrawable(currentColor);
		    background = getResources().getDrawable(R.drawable.actionbar_bottom);
		    
		    // The teal colour under a freshly loaded actionbar_bottom drawable forms the final
		    // frame.
		    Drawable newBackground = new LayerDrawable(new Drawable[] {newColor, background});
		    
		    getSupportActionBar().setBackgroundDrawable(newBackground);
		    
		    // ***************** Animating the Colour Change *********************
		    TransitionDrawable td = new TransitionDrawable(new Drawable[] {
	                oldBackground, newBackground
	        });

	        // The transition replaces the plain new background on the bar and fades from the grey
	        // layer to the teal layer over 20 milliseconds.
	        getSupportActionBar().setBackgroundDrawable(td);
	        td.startTransition(20);
	        
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
	        
	        // Keeps the teal background as the starting frame for any later colour change.
	        oldBackground = newBackground;
	        setBanner("QDH");
	        
	     // ********************************** Marking the Notifications of this Section as Read *******************************
	        NotificationsInAppDBAdapter add_notifications = new NotificationsInAppDBAdapter(this);
	        add_notifications.Open();
	        add_notifications.updateNotificationMenuRead("QD", "1");
	        add_notifications.close();
	     // *************************************************************************************************
	        
	     // For Swipe Menu
	    	DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    	// The toggle switches the action bar title between this screen's title and the app
	    	// name as the drawer settles closed or open.
	    	mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

	    		/** Called when a drawer has settled in a completely closed state. */
	    		public void onDrawerClosed(View view) {
	    			getSupportActionBar().setTitle("Question of the Week");
	    			// invalidateOptionsMenu makes the activity rebuild its options menu to match
	    			// the drawer state.
	    			invalidateOptionsMenu();
	    		}

	    		/** Called when a drawer has settled in a completely open state. */
	    		public void onDrawerOpened(View drawerView) {
	    			getSupportActionBar().setTitle("Pediatric Oncall");
	    			invalidateOptionsMenu();
	    			// Passes this screen's drawer index 13 and the QD section code, matching the
	    			// entry checked in onCreate and the notification code marked read.
	    			menuRun(13, "QD", true);
	    		}
	    	};

	    	// Set the drawer toggle as the DrawerListener
	    	drawerLayout.setDrawerListener(mDrawerToggle);
	    	mDrawerToggle.setDrawerIndicatorEnabled(true);
	    	// syncState sets the indicator icon to match whether the drawer is open right now.
	    	mDrawerToggle.syncState();
		    
	        
	    }
	
	   
	   
	    /**
	     * Two fixed pages: position 0 is Current and position 1 is Previous.
	     * QOFDaycardStripFragment builds both pages, telling them apart by position.
	     */
	    public class MyPagerAdapter extends FragmentPagerAdapter {

	        private final String[] TITLES = { "Current", "Previous" };

	        public MyPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public CharSequence getPageTitle(int position) {
	            // The pager asks only for positions 0 to getCount() - 1, so the lookup stays
	            // within the two titles.
	            return TITLES[position];
	        }

	        @Override
	        public int getCount() {
	            return TITLES.length;
	        }

	        @Override
	        public Fragment getItem(int position) {
	            // FragmentPagerAdapter calls this only when the fragment manager does not already
	            // hold the fragment for that position.
	            return QOFDaycardStripFragment.newInstance(position);
	        }

	    }
	    
	   
	
	/**
	 * Parses the xml field. It must run on the UI thread because it changes views and shows
	 * dialogs, and v must contain the question, answer box and button views. Each content block in
	 * the feed is saved as row 1 of its table: inserted when the table is empty, updated
	 * otherwise. Any exception ends in the connectivity alert, and blocks saved before the failure
	 * stay saved.
	 */
	public void OpenQOD(View v){
		
		TextView qodtitle = (TextView)v.findViewById(R.id.title);
		TextView textView54 = (TextView)v.findViewById(R.id.alreadyanswer);
		EditText textquery = (EditText)v.findViewById(R.id.txt_query);
		Button btnwhatsIt = (Button)v.findViewById(R.id.btnCap);
		Button btnSubmit = (Button)v.findViewById(R.id.btn_submit);
		Button btnCancel = (Button)v.findViewById(R.id.btn_cancel);
		
		RelativeLayout btnPanel =(RelativeLayout) v.findViewById(R.id.btnPanel);
    	RelativeLayout CaptionPanel = (RelativeLayout) v.findViewById(R.id.CaptionPanel);
		
		try
		{

	        XMLParser parser = new XMLParser();		
		    Document doc = parser.getDomElement(xml); // getting DOM element		    
		    // Only the first QODElement is used further down; any later ones are ignored.
		    NodeList nl = doc.getElementsByTagName(Key_QElement);
		    
		    String qod_Question = "";
		    String qod_Subdate = "";
		    
		    NodeList diagnosis = doc.getElementsByTagName(KEY_DiagnosisDilemma);
		    NodeList PediPoll = doc.getElementsByTagName(KEY_Poll);
			NodeList image_gallery = doc.getElementsByTagName(KEY_ImageGallery);
			NodeList teaching_file = doc.getElementsByTagName(KEY_TeachingFile);
			
			   // Opened once here and used for every insert and update in this method.
			   CompleteAdapter addquery = new CompleteAdapter(this);
			   addquery.Open();
			   
			   
			   // Each block is optional. A feed without DiagnosisDilemma leaves that table exactly
			   // as it was.
			   if (diagnosis.getLength() != 0) {

					// For Getting Tag Elements
					Element e = (Element) diagnosis.item(0);

					// Values come from the first DiagnosisDilemma element only. If the feed has
					// two such elements, only the first is stored.
					String get_Questionid = parser.getValue(e, KEY_diag_Questionid);
					String get_Title = parser.getValue(e, KEY_diag_Title);
					String get_Question = parser.getValue(e, KEY_diag_Question);
					String get_Image = parser.getValue(e, KEY_diag_Image);
					String get_Filename = parser.getValue(e, KEY_diag_Filename);
					String get_Questionby = parser.getValue(e, KEY_diag_Questionby);
					String get_Buttoncaption = parser
							.getValue(e, KEY_diag_Buttoncaption);
					String get_subdate = parser.getValue(e, KEY_diag_subdate);
					String get_GetAnswer = parser.getValue(e, KEY_diag_GetAnswer);
					// The two description fields are trimmed before storing; the other diagnosis
					// fields are stored exactly as read.
					String diag_tblimg_desc = parser.getValue(e, KEY_diag_tblimg_desc).toString().trim();
					String diag_img_desc = parser.getValue(e, KEY_diag_img_desc).toString().trim();

					// Code for Adding the Diagnosis Dilemma to DataBase
				
					Cursor diagCursor = addquery.fetchAllDiagnosisDilemmaquestion();
					int diagCount = diagCursor.getCount();
					diagCursor.close();
					if (diagCount == 0) {
						addquery.insertDiagnosisDilemmaquestion(
								"1",get_Questionid,get_Title,get_Question,get_Image,get_Filename,
								get_Questionby,get_Buttoncaption,get_GetAnswer,get_subdate, diag_tblimg_desc, diag_img_desc);

					} else {
						// For Updating Local Database
						addquery.updateDiagnosisDilemmaquestion(
								"1",get_Questionid,get_Title,get_Question,get_Image,
								get_Filename,get_Questionby,get_Buttoncaption,get_GetAnswer,
								get_subdate, diag_tblimg_desc, diag_img_desc);

					}
				}
			            

					

					// ******************* Check For Poll *********************
					if (PediPoll.getLength() != 0) {

						// For Getting Tag Elements
						Element e = (Element) PediPoll.item(0);

						// Poll id, question and date come from the first Poll element, while the
						// options come from the document-wide Option search below.
						String get_Pollid = parser.getValue(e, KEY_Pollid);
						String get_Pollquestion = parser.getValue(e,
								KEY_Pollquestion);
						String get_poll_date = parser.getValue(e, KEY_poll_date);

						String get_opt = parser.getValue(e, KEY_Options);
						String get_id = parser.getValue(e, KEY_Optionid);
						String get_caption = parser.getValue(e, KEY_Caption);

						// ***************** Code for Poll ********************
						NodeList op = doc.getElementsByTagName(KEY_Option);

						// Options fill the five slots by position. With three Option tags,
						// option4, option5 and their captions keep their earlier values, which are
						// null on a first load. Tags after the fifth are ignored.
						if (op.getLength() != 0) {
							// looping through all option nodes <Option>
							for (int j = 0; j < op.getLength(); j++) {
								Element i = (Element) op.item(j);

						        if (j==0){
						        	option1 = parser.getValue(i, KEY_Optionid).toString().trim();
						        	caption1 = parser.getValue(i, KEY_Caption).toString().trim();
						       }
						       if(j==1){
						    	   option2 = parser.getValue(i, KEY_Optionid).toString().trim();
						    	   caption2 =parser.getValue(i, KEY_Caption).toString().trim();
						       }
						       if(j==2){
						    	   option3 = parser.getValue(i, KEY_Optionid).toString().trim();
						    	   caption3 =parser.getValue(i, KEY_Caption).toString().trim();
						       }
						       if(j==3){
						    	   option4 = parser.getValue(i, KEY_Optionid).toString().trim();
						    	   caption4 =parser.getValue(i, KEY_Caption).toString().trim();
						       }
						       if(j==4){
						    	   option5 = parser.getValue(i, KEY_Optionid).toString().trim();
						    	   caption5 =parser.getValue(i, KEY_Caption).toString().trim();
						       }
						  }
						}
						
						// Logs the five id:caption pairs. Slots that were never filled show as
						// null.
						Log.d("optionnn", option1+":"+caption1+"::"+option2+":"+caption2+"::"+option3+":"+caption3+"::"+option4+":"+caption4+"::"+option5+":"+caption5 );
						// Checking if the Local Table Has 0 rows
						
						Cursor pollCursor = addquery.fetchAllpoll();
						int pollCount = pollCursor.getCount();
						pollCursor.close();
						// Poll values, options included, are stored in row 1, with the same
						// insert-or-update rule as the other tables.
						if (pollCount == 0) {
							
							addquery.insertpoll(
									"1",get_Pollid,get_Pollquestion,option1,caption1,
									option2,caption2,option3,caption3,option4,caption4,
									option5,caption5,get_poll_date);

							
						} else {
							// For Updating Local Database

							addquery.updatepoll(
									"1",get_Pollid,get_Pollquestion,option1,caption1,
									option2,caption2,option3,caption3,option4,caption4,
									option5,caption5,get_poll_date);

						}
					}
					// ************************************** For TeachingFile
					// *********************************************
					if (teaching_file.getLength() != 0) {

						// For Getting Tag Elements
						Element e = (Element) teaching_file.item(0);
						
						// ************************* For Reading the Values
						String get_teach_QuestionInfo = parser.getValue(e, KEY_tech_QuestionInfo);
						// Teaching-file fields are stored as read, untrimmed. teach_img_table is
						// trimmed and lower-cased only for the check further down.
						String get_teach_qid = parser.getValue(e, KEY_teach_qid);
						String get_teach_Title = parser.getValue(e, KEY_teach_Title);
						String get_teach_Author = parser.getValue(e, KEY_teach_Author);
						String get_teach_AuthorDetails = parser.getValue(e,KEY_teach_AuthorDetails);
						String get_teach_Question = parser.getValue(e,KEY_teach_Question);
						String get_teach_Discussion = parser.getValue(e,KEY_teach_Discussion);
						String get_teach_CaseImage = parser.getValue(e,KEY_teach_CaseImage);
						String get_teach_TableImage = parser.getValue(e, KEY_teach_TableImage);
						String get_teach_DiagnosisButtoText = parser.getValue(e,KEY_teach_DiagnosisButtoText);
						String get_teach_subdate = parser.getValue(e, KEY_teach_subdate);
						String get_teach_GetAnswer = parser.getValue(e, KEY_teach_GetAnswer);
						String get_teach_correctans = parser.getValue(e, KEY_teach_Correctans);
						
						//Extra Data
						String teach_corr_address = parser.getValue(e, KEY_teach_corr_address);
						String teach_authemail = parser.getValue(e, KEY_teach_authemail);
						String teach_keywords = parser.getValue(e, KEY_teach_keywords);
						String teach_tblimg_desc = parser.getValue(e, KEY_teach_tblimg_desc);
						String teach_img_desc = parser.getValue(e, KEY_teach_img_desc);
						String teach_plain_authname = parser.getValue(e, KEY_teach_plain_authname);
						String teach_img_table = parser.getValue(e, KEY_teach_img_table);

						// Code for Adding the Teaching File to DataBase
					
						Cursor teachCursor = addquery.fetchAllteachingfile();
						int teachCount = teachCursor.getCount();
						teachCursor.close();
						if (teachCount == 0) {
							// Argument order must match insertteachingfile and updateteachingfile
							// exactly. Every value is a String, so the compiler would not catch
							// two swapped arguments.
							addquery.insertteachingfile(
									"1",get_teach_qid,get_teach_Title,get_teach_Author,get_teach_AuthorDetails,
									get_teach_Question,get_teach_Discussion,get_teach_CaseImage,get_teach_TableImage,
									get_teach_DiagnosisButtoText,get_teach_GetAnswer,get_teach_subdate,get_teach_correctans, teach_corr_address, 
									teach_authemail,teach_keywords,teach_tblimg_desc,teach_img_desc, teach_plain_authname,teach_img_table);

						} else {
							// For Updating Local Database
							addquery.updateteachingfile(
									"1",get_teach_qid,get_teach_Title,get_teach_Author,get_teach_AuthorDetails,
									get_teach_Question,get_teach_Discussion,get_teach_CaseImage,get_teach_TableImage,
									get_teach_DiagnosisButtoText,get_teach_GetAnswer,get_teach_subdate,get_teach_correctans, teach_corr_address, 
									teach_authemail,teach_keywords,teach_tblimg_desc,teach_img_desc, teach_plain_authname,teach_img_table);

						}
						
						// Case-insensitive after trimming, so TRUE or " true " both refresh the
						// T-prefixed image tables for this question id. Any other value deletes
						// the stored T-prefixed tables and images.
						if (teach_img_table.toLowerCase().trim().equals("true")) {
							RefreshInterImageTables("T", get_teach_qid, addquery);
						} else {
							addquery.deleteInterTablesByIntePrefix("T");
							addquery.deleteInterImagesByIntePrefix("T");
						}
						

					}
			   
			
					// **************************************
					// For Image Gallery
					// *********************************************
			if (image_gallery.getLength() != 0) {
			
					// For Getting Tag Elements
					Element e = (Element) image_gallery.item(0);
					
					// ************************* For Reading the Values
					String get_gal_QuestionInfo = parser.getValue(e, KEY_img_QuestionInfo);
					// Values come from the first ImageGallery element only, and like the teaching
					// file they are stored untrimmed.
					String get_gal_ClinicalProblem = parser.getValue(e, KEY_gal_clinical_problem);
					String get_gal_ImagePath = parser.getValue(e, KEY_gal_ImagePath);
					String get_gal_CorrectAns = parser.getValue(e, KEY_gal_CorrectAns);
					String get_gal_Qid = parser.getValue(e, KEY_gal_Qid);
					String get_gal_Question = parser.getValue(e, KEY_gal_question);
					String get_gal_subdate = parser.getValue(e, KEY_gal_subdate);
					String get_gal_GetAnswer = parser.getValue(e,KEY_gal_GetAnswer);
					String get_gal_Author = parser.getValue(e, KEY_image_author);
					String get_gal_AuthorDetails = parser.getValue(e, KEY_image_authordetais);
					String get_gal_Title = parser.getValue(e, KEY_gal_Title);
					
					//Extra Data
					String gal_corr_address = parser.getValue(e, KEY_gal_corr_address);
					String gal_authemail = parser.getValue(e, KEY_gal_authemail);
					String gal_keywords = parser.getValue(e, KEY_gal_keywords);
					String gal_img_desc = parser.getValue(e, KEY_gal_gal_img_desc);
					String gal_plain_authname = parser.getValue(e, KEY_gal_plain_authname);
					String gal_img_table = parser.getValue(e, KEY_gal_img_table);

					Cursor galCursor = addquery.fetchAllimagegalleryquestion();
					int galCount = galCursor.getCount();
					galCursor.close();
					if (galCount == 0) {
						// The adapter takes GetAnswer before Question, unlike the reading order
						// above. Keep this order when adding fields, since every argument is a
						// String.
						addquery.insertimagegalleryquestion(
								"1", get_gal_ClinicalProblem, get_gal_ImagePath, get_gal_CorrectAns, get_gal_Qid,
								get_gal_GetAnswer, get_gal_Question, get_gal_subdate, get_gal_Author, get_gal_AuthorDetails, get_gal_Title,
								gal_corr_address, gal_authemail, gal_keywords, gal_img_desc, gal_plain_authname, gal_img_table);

					} else {
						// For Updating Local Database
						addquery.updateimagegalleryquestion(
								"1", get_gal_ClinicalProblem, get_gal_ImagePath, get_gal_CorrectAns, get_gal_Qid,
								get_gal_GetAnswer, get_gal_Question, get_gal_subdate, get_gal_Author, get_gal_AuthorDetails, get_gal_Title,
								gal_corr_address, gal_authemail, gal_keywords, gal_img_desc, gal_plain_authname, gal_img_table);

					}
					
					if (gal_img_table.toLowerCase().trim().equals("true")) {
						RefreshInterImageTables("I", get_gal_Qid, addquery);
					} else {
						addquery.deleteInterTablesByIntePrefix("I");
						addquery.deleteInterImagesByIntePrefix("I");
					}
					

			}
			   // Only this block touches the views and registers the button handlers. Without a
			   // QODElement, the screen keeps its layout and no question row is saved.
			   if (nl.getLength() != 0) 
			   {
				   Element e = (Element) nl.item(0);
				 
				   // The question text is read and trimmed twice, once for storage and once for
				   // the title view.
				   qod_Question = parser.getValue(e, KEY_Question).toString().trim();
				   qod_Subdate = parser.getValue(e, KEY_Subdate).toString().trim();
				   qodtitle.setText(parser.getValue(e, KEY_Question).toString().trim());
		           qid=parser.getValue(e, KEY_Qno).toString().trim();
		           getanswer=parser.getValue(e, KEY_GetAnswer).toString().trim();
		           // CaptionPanel is shown first. A signed-in user who is not a parent gets the
		           // answer box instead, while other users keep the caption view and press btnCap
		           // to see why they cannot answer.
		           CaptionPanel.setVisibility(View.VISIBLE);
		           
		          
		          // For signed-in users who are not parents, getanswer decides what shows. True
		          // keeps the answer box and buttons; any other value hides them and shows the
		          // already-answered text view.
		          if(!nologin && !parentlogin)
		          {
		        	  textquery.requestFocus();
		        	  btnPanel.setVisibility(View.VISIBLE);
		        	  textquery.setVisibility(View.VISIBLE);
		        	  CaptionPanel.setVisibility(View.GONE);
		 			if(getanswer.equals("True"))
		 			{	
		 				btnPanel.setVisibility(View.VISIBLE);
		 				textquery.setVisibility(View.VISIBLE);
		 				textView54.setVisibility(View.GONE);
		 			}
		 			else
		 			{
		 				btnPanel.setVisibility(View.GONE);
		 				textquery.setVisibility(View.GONE);
		 				textView54.setVisibility(View.VISIBLE);
		 			}
		          }
		 			
					// A network is required first. Then signed-in users who are not parents get
					// the answer box, parents get the professionals-only alert, and users with no
					// login get the login prompt.
					btnwhatsIt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							
							if(isNetworkAvailable())
							{
								if (!nologin) {
									if (!parentlogin) {
										
											  textquery.requestFocus();
											  btnPanel.setVisibility(View.VISIBLE);
											  textquery.setVisibility(View.VISIBLE);
											  CaptionPanel.setVisibility(View.GONE);
									}
									else
									{
										AlertDialog.Builder alertbox = new AlertDialog.Builder(
												QodtheDay.this);
										alertbox.setTitle("Question Of the Week");
										alertbox.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.");
										alertbox.setPositiveButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface arg0,
															int arg1) {
													}
												});

										alertbox.show();
									}
									
								}
								else
								{
									AlertDialog.Builder alertbox = new AlertDialog.Builder(
											QodtheDay.this);
									alertbox.setTitle("Question Of the Week");
									alertbox.setMessage("For posting answer, kindly login in the app.");
									alertbox.setPositiveButton(
											android.R.string.ok,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
												}
											});

									alertbox.show();
								}
							}
							else
							{
								Toast.makeText(QodtheDay.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
							}
						}
					});
					
					
					
					// The checks run in this order: network, login, parent flag, empty text, then
					// length. The request starts only when every check passes, and each failure
					// shows its own toast or alert.
					btnSubmit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(isNetworkAvailable())
							{	
							if (!nologin) {
								if (!parentlogin) {
									// matches("") is true only for an empty string. An answer of
									// spaces passes this check and goes on to the length test.
									if(!textquery.getText().toString().matches("")){
									  // Length counts characters. For example, "abc" (3) gets the
									  // min/max toast and a 1501-character answer is refused,
									  // while exactly 5 or exactly 1500 is accepted.
									  if(textquery.getText().length() >= 5 && textquery.getText().length() <= 1500){
									
									
									// The dialog ignores back presses and outside touches. Its
									// Cancel button only dismisses the dialog; nothing in that
									// handler stops the request thread.
									myDialog= new ProgressDialog(QodtheDay.this); 
									myDialog.setMessage("Please Wait. Submitting Your Answer."); 
									myDialog.setCancelable(false); 
									myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() { 
		
									@Override 
									public void onClick(DialogInterface dialog, int which) { 
		
										try { 
											dialog.dismiss();
										} catch (Exception e) { } 
									}
		
									});
									myDialog.show();
														
		
									// Network I/O runs off the UI thread. Results come back
									// through runOnUiThread because dialogs and views must be
									// changed on the UI thread.
									final Thread thread = new Thread(new Runnable() {

										@Override
										public void run() {
										try {
											XMLParser parser = new XMLParser();		
										    // Email and answer are URL-encoded, and qid is
										    // appended as is. The reply replaces the shared xml
										    // field, so after a submit xml no longer holds the
										    // interactives feed.
										    xml = parser.getXmlFromUrl(SubmitURL + "?email=" + URLEncoder.encode(uemail) 
															+ "&answer=" + URLEncoder.encode(textquery.getText().toString()) + "&qid=" + qid);	
											// Only the first Query element of the reply is read;
											// its Success text decides which dialog appears.
											NodeList nl = parser.getDomElement(xml).getElementsByTagName("Query");		
											if (nl.getLength() != 0) 
											{
												 Element e = (Element) nl.item(0);
												 String success = parser.getValue(e, "Success").toString().trim();
												 // Only the exact text True counts as success. Any
												 // other value shows the server's Reason text.
												 if(success.equals("True"))
												 {
													 try 
												   {
													   // Exceptions from closing the progress dialog are
													   // ignored, so the result is still reported.
													   myDialog.dismiss();
												   } 
											       catch (Exception e1) {}
													 
													 runOnUiThread(new Runnable() {
															@Override
															public void run() {
																
																try 
																{
																	// Clearing the field after success means a second
																	// tap on submit runs into the empty-answer toast.
																	textquery.setText("");
														        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
									                    			alertbox.setTitle("Question Of the Week");
								                    				alertbox.setMessage("Your Answer is Successfully Submitted.");
								                    				alertbox.setPositiveButton(android.R.string.ok,
								                    						new DialogInterface.OnClickListener() {
								                    							public void onClick(
								                    									DialogInterface arg0,
								                    									int arg1) {
								                    							}
								                    						});
								                    				alertbox.show();
								                    				
													    		} 
														    	catch (Exception e) 
														    	{} 
																
															}
														});
												 }
												 else
												 {
													 try 
												   {
													   myDialog.dismiss();
												   } 
											       catch (Exception e2) {}
													 
													 // Stored in a field so the UI runnable posted next
													 // can read it after this thread sets it.
													 reason = parser.getValue(e, "Reason").toString().trim();
													 
													 runOnUiThread(new Runnable() {
															@Override
															public void run() {
																
																try 
																{
														        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
									                    			alertbox.setTitle("Question Of the Week");
								                    				alertbox.setMessage(reason);
								                    				alertbox.setPositiveButton(android.R.string.ok,
								                    						new DialogInterface.OnClickListener() {
								                    							public void onClick(
								                    									DialogInterface arg0,
								                    									int arg1) {
								                    							}
								                    						});
								                    				alertbox.show();
								                    				
													    		} 
														    	catch (Exception e) 
														    	{} 
																
															}
														});
												 }
											}
										 } catch (Exception e) {
											 // Any failure in the request, the parse or the reply
											 // lookup ends here with the connectivity alert,
											 // whatever the real cause.
											 try 
											   {
												   myDialog.dismiss();
											   } 
										       catch (Exception e3) {}
											 runOnUiThread(new Runnable() {
													@Override
													public void run() {
														
														try 
														{
												        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
							                    			alertbox.setTitle("Question of the Week");
						                    				alertbox.setMessage("You have no Internet access or limited connectivity. Please try again.");
						                    				alertbox.setPositiveButton(android.R.string.ok,
						                    						new DialogInterface.OnClickListener() {
						                    							public void onClick(
						                    									DialogInterface arg0,
						                    									int arg1) {
						                    							}
						                    						});
						                    				alertbox.show();
						                    				
											    		} 
												    	catch (Exception e0) 
												    	{} 
														
													}
												});
										}
										}// run
									});// thread                                                               
		
									// Thread start
									thread.start();
									
								  }
								  else
								  {
									  Toast toast = Toast.makeText(getApplicationContext(),"Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
			            		    	toast.setGravity(Gravity.CENTER, 0, 0);
			            		    	toast.show();
								  }
								
								  }
								  else
								  {
									  Toast toast = Toast.makeText(getApplicationContext(),"Please Enter your Answer.", Toast.LENGTH_SHORT);
		            		    	toast.setGravity(Gravity.CENTER, 0, 0);
		            		    	toast.show();
								  }
								 }
								 else
								 {
									 AlertDialog.Builder alertbox = new AlertDialog.Builder(
												QodtheDay.this);
										alertbox.setTitle("Question Of the Week");
										alertbox.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.");
										alertbox.setPositiveButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface arg0,
															int arg1) {
													}
												});

										alertbox.show();
								 }
							}
							else
							{
								AlertDialog.Builder alertbox = new AlertDialog.Builder(
										QodtheDay.this);
								alertbox.setTitle("Question Of the Week");
								alertbox.setMessage("For posting answer, kindly login in the app.");
								alertbox.setPositiveButton(
										android.R.string.ok,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface arg0,
													int arg1) {
											}
										});

								alertbox.show();
							}
							}
							else
							{
								Toast toast = Toast.makeText(getApplicationContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
	            		    	toast.setGravity(Gravity.CENTER, 0, 0);
	            		    	toast.show();
								
							}
						}
				 });



					// Cancel hides the answer box and brings back the caption panel; the typed
					// text stays in the field.
					btnCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
                           btnPanel.setVisibility(View.GONE);
                           textquery.setVisibility(View.GONE);
                           CaptionPanel.setVisibility(View.VISIBLE);
						}
					});

				// The question row is saved after the handlers are set. It is this row that
				// ProgressTask reads on later loads instead of downloading.
				Cursor addquestion = addquery.fetchAllqod();

				Log.d("new_fech", String.valueOf(addquestion.getCount()));
				if (addquestion.getCount() == 0) {
					addquestion.moveToFirst();
					// Row id 1 keeps a single stored question: it is inserted on the first load
					// and updated afterwards.
					addquery.insertqod(
							"1", qid, qod_Question, qod_Subdate, getanswer);

				} else {

					// For Updating Local Database
					addquery.updateqod("1", qid, qod_Question, qod_Subdate,
							getanswer);

				}
				addquestion.close();
				
			   }
		   }
		catch (Exception e)
		{

			// Shown for any exception while parsing, saving or setting up views, not only for
			// network problems.
			try 
    		{
	        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
    			alertbox.setTitle("Question of the Week");
				alertbox.setMessage("You have no Internet access or limited connectivity. Please try again.");
				alertbox.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface arg0,
									int arg1) {
							}
						});
				alertbox.show();
				
    		} 
	    	catch (Exception e1) 
	    	{} 
			
		}
			
	}
	
	/**
	 * Loads the question screen. It shows a spinner, downloads the feed when no question is
	 * stored, then switches to the UI thread to either run OpenQOD on the download or fill the
	 * screen from the stored row. It also sets up the same answer controls as OpenQOD.
	 */
	private class ProgressTask extends AsyncTask<Void,Void,Void>
	{
		 private Exception exception;
		  
		 /**
		  * Field initialisers run when the task is constructed, so these views must already be in
		  * the activity's layout at that point.
		  */
		 final RelativeLayout qofdaylyout = (RelativeLayout) findViewById(R.id.qofdaylyout);
		 final RelativeLayout qofdayspinner = (RelativeLayout) findViewById(R.id.qofdayspinner);

	       @Override
	        protected void onPreExecute()
	        {
	       	 super.onPreExecute();
	       	// onPreExecute runs on the UI thread before doInBackground, so the spinner shows
	       	// before any download starts.
	       	qofdayspinner.setVisibility(View.VISIBLE);
	       	progressBar.setVisibility(View.VISIBLE);
	       	qofdaylyout.setVisibility(View.GONE);
	        }
	     
	       
	       @Override 
	       protected void onPostExecute(Void result)
	       {
		
           super.onPostExecute(result); 
           // doInBackground returns right after starting its inner thread, so this step can hide
           // the spinner before the posted UI runnable has filled in the screen.
           progressBar.setVisibility(View.GONE);
           qofdayspinner.setVisibility(View.GONE);
           qofdaylyout.setVisibility(View.VISIBLE);
           // Resets qofday to wrap content, pinned to the top-left.
           FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP|Gravity.LEFT);
	       qofday.setLayoutParams(params);
	        }
	       
	       
	        @Override
	        protected Void doInBackground(Void... params)
	        {
	         // The cursor fetched from this adapter is read later inside the UI runnable, so it
	         // stays open after this method returns.
	         final CompleteAdapter addquery = new CompleteAdapter(QodtheDay.this);
	       addquery.Open();
		   Cursor complete_cursor = addquery
				   .fetchAllqod();

		   Log.d("complete_cursor_length", String.valueOf(complete_cursor.getCount()));
		   
		   XMLParser parser = new XMLParser();
			// The download happens only when no question is stored; otherwise the stored row fills
			// the screen and xml is left as it was. A null uemail becomes the text null through
			// String.valueOf before it is encoded.
			if (complete_cursor.getCount() == 0 || complete_cursor == null) {
	        xml = parser.getXmlFromUrl(URL + "?email=" + URLEncoder.encode(String.valueOf(uemail)));} 
		   
		   // The thread only posts one runnable to the UI thread, so all view work below runs
		   // there.
		   final Thread thread = new Thread(new Runnable(){
				@Override
				public void run()
				{
		try
		{
		        runOnUiThread(new Runnable() {
							
						@Override
						public void run() {
							
							
						// Views are looked up across the whole activity here, while OpenQOD
						// searches inside the view passed to it.
						TextView qodtitle = (TextView)findViewById(R.id.title);
						TextView textView54 = (TextView)findViewById(R.id.alreadyanswer);
						EditText textquery = (EditText)findViewById(R.id.txt_query);
						Button btnwhatsIt = (Button)findViewById(R.id.btnCap);
						Button btnSubmit = (Button)findViewById(R.id.btn_submit);
						Button btnCancel = (Button)findViewById(R.id.btn_cancel);
						
						RelativeLayout btnPanel =(RelativeLayout)findViewById(R.id.btnPanel);
				    	RelativeLayout CaptionPanel = (RelativeLayout) findViewById(R.id.CaptionPanel);
				    	
				    	
				    	// Same test as the download decision. An empty table leads to OpenQOD on
				    	// the xml fetched above, provided a network is present now.
				    	if(complete_cursor.getCount() == 0 || complete_cursor == null)
				    	{
				    		Log.d("inside_if", "inside if");
				    		// The network is checked again on the UI thread. Without it, the
				    		// question layout is hidden and an alert explains why.
				    		if(isNetworkAvailable())
				    		{
				    		// contentView is the inflated teachingfile layout. OpenQOD parses the
				    		// downloaded xml, saves it and sets up the views and handlers inside
				    		// it.
				    		OpenQOD(contentView);
				    		}
				    		else
				    		{
				    			try 
					    		{
					    			RelativeLayout qofdaylyout = (RelativeLayout)findViewById(R.id.qofdaylyout);
					    			qofdaylyout.setVisibility(View.GONE);
						        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
					    			alertbox.setTitle("Question of the Week");
									alertbox.setMessage("Internet connectivity currently not available to load this section.");
									alertbox.setPositiveButton(android.R.string.ok,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
												}
											});
									alertbox.show();
									
					    		} 
						    	catch (Exception e1) 
						    	{} 
				    		}
				    	}
				    	else
				    	{
				    		Log.d("Else", "elseeee");
				    		// Each pass reads from the cursor's current row, the one moveToFirst
				    		// selected. OpenQOD writes the stored question only as row 1.
				    		complete_cursor.moveToFirst();
				    		
				    		for (int i = 0; i < complete_cursor.getCount(); i++) 
				    		{
				    	    qid = complete_cursor.getString(complete_cursor
									.getColumnIndex("Qno"));
				    	    String question = complete_cursor.getString(complete_cursor
									.getColumnIndex("Question"));
				    	    String qodsubdate = complete_cursor.getString(complete_cursor
									.getColumnIndex("subdate"));
				    	    getanswer = complete_cursor.getString(complete_cursor
									.getColumnIndex("GetAnswer"));
				    	    
				    	    qodtitle.setText(question);
				    	    CaptionPanel.setVisibility(View.VISIBLE);
				    	}
				    	}	 
							
							// Mirrors the setup in OpenQOD, but the "True".equals comparison means
							// a null getanswer hides the answer box instead of throwing. getanswer
							// can be null here when OpenQOD did not run.
							if (!nologin) {
								if (!parentlogin) {
									
									  textquery.requestFocus();
									  btnPanel.setVisibility(View.VISIBLE);
									  textquery.setVisibility(View.VISIBLE);
									  CaptionPanel.setVisibility(View.GONE);
									 
									
							 			if("True".equals(getanswer))
							 			{	
							 				btnPanel.setVisibility(View.VISIBLE);
							 				textquery.setVisibility(View.VISIBLE);
							 				textView54.setVisibility(View.GONE);
							 			}
							 			else
							 			{
							 				btnPanel.setVisibility(View.GONE);
							 				textquery.setVisibility(View.GONE);
							 				textView54.setVisibility(View.VISIBLE);
							 			}
								
								}
							}
								
							
							// Same rules as the btnCap handler in OpenQOD: a network is needed
							// first, then the login and parent flags choose between the answer box
							// and an alert.
							btnwhatsIt.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									
									if(isNetworkAvailable())
									{
									if (!nologin) {
										if (!parentlogin) {
											
											  textquery.requestFocus();
											  btnPanel.setVisibility(View.VISIBLE);
											  textquery.setVisibility(View.VISIBLE);
											  CaptionPanel.setVisibility(View.GONE);
										
										}
										else
										{
											AlertDialog.Builder alertbox = new AlertDialog.Builder(
													QodtheDay.this);
											alertbox.setTitle("Question Of the Week");
											alertbox.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.");
											alertbox.setPositiveButton(
													android.R.string.ok,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface arg0,
																int arg1) {
														}
													});

											alertbox.show();
										}
										
									}
									else
									{
										AlertDialog.Builder alertbox = new AlertDialog.Builder(
												QodtheDay.this);
										alertbox.setTitle("Question Of the Week");
										alertbox.setMessage("For posting answer, kindly login in the app.");
										alertbox.setPositiveButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface arg0,
															int arg1) {
													}
												});

										alertbox.show();
									}
									}
									else
									{
										Toast.makeText(QodtheDay.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
									}
								}
							});
							
							
							
							// Same checks, request and result dialogs as the submit handler in
							// OpenQOD. Both copies write xml, qid-dependent requests and reason
							// the same way, so a change to one should be made to both.
							btnSubmit.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									if(isNetworkAvailable())
									{	
									if (!nologin) {
										if (!parentlogin) {
											if(!textquery.getText().toString().matches("")){
											  if(textquery.getText().length() >= 5 && textquery.getText().length() <= 1500){
											
											
											myDialog= new ProgressDialog(QodtheDay.this); 
											myDialog.setMessage("Please Wait. Submitting Your Answer."); 
											myDialog.setCancelable(false); 
											myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() { 

											@Override 
											public void onClick(DialogInterface dialog, int which) { 

												try { 
													dialog.dismiss();
												} catch (Exception e) { } 
											}

											});
											myDialog.show();
																
				
											final Thread thread = new Thread(new Runnable() {

												@Override
												public void run() {
												try {
													XMLParser parser = new XMLParser();		
												    // Same request as in OpenQOD: encoded email and
												    // answer, raw qid, with the reply stored in the
												    // shared xml field.
												    xml = parser.getXmlFromUrl(SubmitURL + "?email=" + URLEncoder.encode(uemail) 
																	+ "&answer=" + URLEncoder.encode(textquery.getText().toString()) + "&qid=" + qid);	
													NodeList nl = parser.getDomElement(xml).getElementsByTagName("Query");		
													if (nl.getLength() != 0) 
													{
														 Element e = (Element) nl.item(0);
														 String success = parser.getValue(e, "Success").toString().trim();
														 if(success.equals("True"))
														 {
															 try 
														   {
															   myDialog.dismiss();
														   } 
													       catch (Exception e1) {}
															 
															 runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		
																		try 
																		{
																			textquery.setText("");
																        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
															    			alertbox.setTitle("Question Of the Week");
														    				alertbox.setMessage("Your Answer is Successfully Submitted.");
														    				alertbox.setPositiveButton(android.R.string.ok,
														    						new DialogInterface.OnClickListener() {
														    							public void onClick(
														    									DialogInterface arg0,
														    									int arg1) {
														    							}
														    						});
														    				alertbox.show();
														    				
															    		} 
																    	catch (Exception e) 
																    	{} 
																		
																	}
																});
														 }
														 else
														 {
															 try 
														   {
															   myDialog.dismiss();
														   } 
													       catch (Exception e2) {}
															 
															 reason = parser.getValue(e, "Reason").toString().trim();
															 
															 runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		
																		try 
																		{
																        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
															    			alertbox.setTitle("Question Of the Week");
														    				alertbox.setMessage(reason);
														    				alertbox.setPositiveButton(android.R.string.ok,
														    						new DialogInterface.OnClickListener() {
														    							public void onClick(
														    									DialogInterface arg0,
														    									int arg1) {
														    							}
														    						});
														    				alertbox.show();
														    				
															    		} 
																    	catch (Exception e) 
																    	{} 
																		
																	}
																});
														 }
													}
												 } catch (Exception e) {
													 try 
												   {
													   myDialog.dismiss();
												   } 
											       catch (Exception e3) {}
													 runOnUiThread(new Runnable() {
															@Override
															public void run() {
																
																try 
																{
														        	AlertDialog.Builder alertbox = new AlertDialog.Builder(QodtheDay.this);
									                    			alertbox.setTitle("Question of the Week");
								                    				alertbox.setMessage("You have no Internet access or limited connectivity. Please try again.");
								                    				alertbox.setPositiveButton(android.R.string.ok,
								                    						new DialogInterface.OnClickListener() {
								                    							public void onClick(
								                    									DialogInterface arg0,
								                    									int arg1) {
								                    							}
								                    						});
								                    				alertbox.show();
								                    				
													    		} 
														    	catch (Exception e0) 
														    	{} 
																
															}
														});
												}
												}// run
											});// thread                                                               
				
											// Thread start
											thread.start();
											
										  }
										  else
										  {
											  Toast toast = Toast.makeText(getApplicationContext(),"Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
					            		    	toast.setGravity(Gravity.CENTER, 0, 0);
					            		    	toast.show();
										  }
										
										  }
										  else
										  {
											  Toast toast = Toast.makeText(getApplicationContext(),"Please Enter your Answer.", Toast.LENGTH_SHORT);
				            		    	toast.setGravity(Gravity.CENTER, 0, 0);
				            		    	toast.show();
										  }
										 }
										 else
										 {
											 AlertDialog.Builder alertbox = new AlertDialog.Builder(
														QodtheDay.this);
												alertbox.setTitle("Question Of the Week");
												alertbox.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.");
												alertbox.setPositiveButton(
														android.R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface arg0,
																	int arg1) {
															}
														});

												alertbox.show();
										 }
									}
									else
									{
										AlertDialog.Builder alertbox = new AlertDialog.Builder(
												QodtheDay.this);
										alertbox.setTitle("Question Of the Week");
										alertbox.setMessage("For posting answer, kindly login in the app.");
										alertbox.setPositiveButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface arg0,
															int arg1) {
													}
												});

										alertbox.show();
									}
									}
									else
									{
										Toast toast = Toast.makeText(getApplicationContext(),"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
			            		    	toast.setGravity(Gravity.CENTER, 0, 0);
			            		    	toast.show();
										
									}
								}
						 });
		
		
		
							// Same as OpenQOD's cancel handler: hides the answer box, shows the
							// caption panel and keeps the typed text.
							btnCancel.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
		                           btnPanel.setVisibility(View.GONE);
		                           textquery.setVisibility(View.GONE);
		                           CaptionPanel.setVisibility(View.VISIBLE);
								}
							});
	

		
							}
						});
					

		}
		catch (Exception e)
		{
			
		}
	}
	        
	});
	 // Starting the thread lets doInBackground return at once. Exceptions inside the thread body
	 // are dropped by its empty catch.
	 thread.start();
	
	            // The task has no result; onPostExecute ignores the null it receives.
	            return null;
	 }

     }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * True only when an active network exists and is connected. It does not check that the network
	 * reaches the server.
	 */
	private boolean isNetworkAvailable() {
	    // getActiveNetworkInfo returns null when no network is active, hence the null check before
	    // isConnected.
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
