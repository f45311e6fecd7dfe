/*
 * Runs the Teaching Files screen: it tints the action bar, sets up the navigation drawer and a
 * two-tab pager, and reads the local login and profile tables to decide whether the user is a
 * guest, a parent or someone who may post answers. OpenTeachingFile parses the XML held in the xml
 * field and caches the diagnosis dilemma, image gallery, poll, question-of-the-day and
 * teaching-file blocks in CompleteAdapter under row key "1". It then binds the teaching file to
 * the views. ProgressTask fills the same views from that cache, or downloads the feed and hands
 * off to OpenTeachingFile when the cache is empty. Answers are sent to SubmitURL on worker
 * threads, and the results come back through runOnUiThread. onCreate must run first, because it
 * sets uemail, nologin, parentlogin and rootView and initializes the image loader that the binding
 * code uses.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.Button;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds on MainActivity, which supplies the mDrawerToggle field and the setBanner, menuRun and
 * RefreshInterImageTables helpers used below; none of these are declared in this class.
 */
public class TeachingFiles extends MainActivity {
	public static final String TAG = "TeachingFiles";
	/**
	 * XML element that wraps one teaching-file case; KEY_img_QuestionInfo holds the same tag text.
	 */
	static final String Key_QElement = "QuestionInfo";
	static final String KEY_Title = "teach_Title";
	/**
	 * Adapter over the stored login table; onCreate opens it once to read the signed-in email.
	 */
	private LoginDBAdapter ChkLogin;
	
	/**
	 * nologin is set when the login table has no rows, and parentlogin when the profile marks a
	 * parent. Either flag keeps the answer box hidden and makes the caption button show an
	 * explanatory dialog instead.
	 */
	boolean parentlogin = false,nologin = false;
	/**
	 * Email of the signed-in user, read in onCreate. When nologin is set it stays null, and
	 * String.valueOf turns it into the text "null" in request URLs.
	 */
	private String uemail;
	/**
	 * Server-supplied rejection text. It is kept in a field so the Runnable posted to the UI
	 * thread can read it after the worker thread has set it.
	 */
	String reason;
	static final String KEY_TableImage = "teach_TableImage";
	static final String KEY_CaseImage = "teach_CaseImage";
	/**
	 * Value of the GetAnswer flag, taken from the XML or the cached row. Only the exact text
	 * "True" keeps the answer controls visible for a user who may post.
	 */
	private String getanswer;
	static final String Key_Author = "teach_Author";
	/**
	 * qid is the current case id and is appended to the submit URL. The option/caption pairs hold
	 * up to five poll entries by position. Because they are fields, any slot not filled by the
	 * latest parse keeps its earlier value, or null on the first parse.
	 */
	String qid,caption1,option1,option2,option3,caption2,caption3,caption4,caption5,option4,option5;
	static final String Key_AuthorDetails = "teach_AuthorDetails";
	static final String KEY_Qid = "teach_qid";
	static final String KEY_Question = "teach_Question";
	static final String Key_Discussion = "teach_Discussion";
	static final String KEY_DiagnosisButtoText = "teach_DiagnosisButtoText";
	static final String KEY_GetAnswer = "teach_GetAnswer";
	static final String KEY_Subdate = "teach_subdate";
	static final String KEY_Teach_Correctans = "teach_correctanswer";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_tblimg_desc= "teach_tblimg_desc";
	static final String KEY_teach_img_desc= "teach_img_desc";
	// Images Xml data
	public static String KEY_img_QuestionInfo = "QuestionInfo";
	/**
	 * Tags inside the image-gallery block, copied one by one into the gallery cache row.
	 */
	public static String KEY_gal_clinical_problem = "gal_clinical_problem";
	public static String KEY_gal_ImagePath = "gal_ImagePath";
	public static String KEY_gal_CorrectAns = "gal_CorrectAns";
	
	public static String KEY_gal_Qid = "gal_Qid";
	public static String KEY_gal_Title = "gal_title";
	public static String KEY_gal_question = "gal_question";
	public static String KEY_gal_subdate = "gal_subdate";
	public static String KEY_gal_GetAnswer = "gal_GetAnswer";
	public static final String KEY_image_author = "gal_author";
	public static final String KEY_image_authordetais = "gal_author_details";
	
	// Diagnosis Dilemma Xml data
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	/**
	 * Tags inside the diagnosis-dilemma block, read from its first element only.
	 */
	public static String KEY_Dilemma = "Dilemma";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title = "diag_Title";
	public static String KEY_diag_Question = "diag_Question";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_Questionby = "diag_Questionby";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_GetAnswer = "diag_GetAnswer";
	public static String KEY_diag_subdate = "diag_subdate";
	
	/**
	 * Description tags are trimmed before caching, unlike the other dilemma values.
	 */
	static final String KEY_diag_tblimg_desc= "diag_tblimg_desc";
	static final String KEY_diag_img_desc= "diag_img_desc";
	
	public static String KEY_ImageGallery = "ImageGallery";
	/**
	 * Tags for the poll block and its nested Option/Optionid/Caption entries, followed by the
	 * question-of-the-day tags.
	 */
	public static String KEY_Poll = "Poll";
	public static String KEY_Options = "Options";
	public static String KEY_Option = "Option";
	public static String KEY_Optionid = "Optionid";
	public static String KEY_Caption = "Caption";
	public static String KEY_Pollid = "Pollid";
	public static String KEY_Pollquestion = "Pollquestion";
	public static String KEY_PediPoll = "PediPoll";
	public static String KEY_poll_date = "poll_date";
	public static String KEY_QOD = "QOD";
	public static String KEY_QODElement = "QODElement";
	public static String KEY_qod_Qno = "qod_Qno";
	public static String KEY_qod_Question = "qod_Question";
	public static String KEY_qod_Subdate = "qod_Subdate";
	public static String KEY_qod_GetAnswer = "qod_GetAnswer";
	/**
	 * Extra author, keyword and image-table tags stored with the gallery row; the gal_img_table
	 * value decides whether the "I" tables are refreshed or deleted.
	 */
	static final String KEY_gal_plain_authname="gal_plain_author_name";
	static final String KEY_gal_authemail= "gal_authemail";
	static final String KEY_gal_corr_address= "gal_corr_address";
	
	static final String KEY_gal_img_table= "gal_img_table";
	static final String KEY_gal_keywords= "gal_keywords";
	static final String KEY_gal_gal_img_desc= "gal_img_desc";
	/**
	 * Matching extra tags for the teaching-file row; teach_img_table decides whether the "T"
	 * tables are refreshed or deleted.
	 */
	static final String KEY_teach_img_table= "teach_img_table";
	static final String KEY_teach_authemail= "teach_authemail";
	static final String KEY_teach_corr_address= "teach_corr_address";
	static final String KEY_teach_plain_authname="teach_plain_author_name";
	
	/**
	 * Raw XML shared across threads. ProgressTask's fetch fills it before OpenTeachingFile parses
	 * it, and the answer-submit threads assign their replies to it.
	 */
	String xml;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * Handler created while the activity is built on the main thread, so runnables scheduled
	 * through drawableCallback run on the main looper.
	 */
	private final Handler handler = new Handler();
	/**
	 * Background that the next action-bar transition fades from; it starts as the grey layer and
	 * is replaced by the teal layer once onCreate finishes.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey (alpha FF) for the old layer and is overwritten with the screen's teal
	 * before the new layer is built.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Feed of current items; ProgressTask appends the URL-encoded email as the only query
	 * parameter.
	 */
	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
	
	/**
	 * Answer endpoint, called with email, answer and qid query parameters.
	 */
	private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/Teaching_Files.aspx";
	FrameLayout qofday,content;
	RelativeLayout qofdaylyout,qofdayspinner;
	ProgressBar progressBar;
	/**
	 * One progress dialog slot shared by the preview and submit flows. Each click replaces it, so
	 * a worker thread dismisses whichever dialog is in the field when it gets there.
	 */
	ProgressDialog myDialog;
	View rootView;
	/**
	 * Cancel flags for the two full-screen previews: reset to false on each tap, set to true by
	 * the dialog's Cancel button, and checked by the worker thread before it opens ImagePage.
	 */
	boolean teaachcancel = false, teaachtblcancel = false;
	
	/**
	 * Shows the thumbnail resource while loading, for an empty URI and on failure, and caches in
	 * memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory
	 * but drops alpha.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.pedi_thumbnail) // resource or drawable
	.showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
	.showImageOnFail(R.drawable.pedi_thumbnail) // resource or drawable
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	/**
	 * Process-wide image loader singleton; it must be initialized (done in onCreate) before any
	 * displayImage call.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Drawable callback for action-bar backgrounds: each invalidation re-sets the drawable on the
	 * bar so an animating drawable gets redrawn, and scheduling is routed through the main-thread
	 * handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the same drawable again forces the action bar to redraw it with its new
			// state.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable schedules pass an uptime-based time, which matches what postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes only the given runnable; other pending handler work is left alone.
			handler.removeCallbacks(what);
		}
	};
	
	/**
	 * Builds an instance with the no-argument constructor, with no extras or arguments attached.
	 */
	public static TeachingFiles newInstance() {
	    TeachingFiles fragment = new TeachingFiles();
	    return fragment;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		ListView drawerMenuList = (ListView) findViewById(R.id.left_drawer);
		// Highlights drawer row 9, the same index this screen passes to menuRun when the drawer
		// opens.
		drawerMenuList.setItemChecked(9, true);
        Window window = getWindow();
		// A custom status bar color only takes effect when the window draws system bar backgrounds
		// and the translucent-status flag is cleared, so both flag calls must come before
		// setStatusBarColor.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		ColorDrawable oldColorDrawable = new ColorDrawable( currentColor);
		Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Old background: the grey color layer under the bottom-edge drawable, so both ends of the
		// transition share the same bottom layer.
		oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });
		// Switches currentColor to the screen's teal, which also tints the tab indicator.
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        // This direct set is immediately replaced by the TransitionDrawable below, which then
        // fades from old to new.
        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable });
        getSupportActionBar().setBackgroundDrawable(td);
        // A 20 ms cross-fade, so the teal appears almost at once.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the starting point for any later transition.
        oldBackground = layerDrawable;
        
        // Default configuration built from this context; displayImage calls elsewhere depend on
        // this having run.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        
        // Both adapters are opened here and stay open for the rest of onCreate's lookups.
        ChkLogin= new LoginDBAdapter(this);
		ChkNewLogin= new ProfileDBAdapter(this);
		ChkLogin.Open();
		Cursor ChkopenLogin4 = ChkLogin.fetchalllogin();
	    startManagingCursor(ChkopenLogin4);   
	    // No login row means a guest: nologin is set and uemail stays null. Otherwise the Email_Id
	    // column of the cursor row becomes uemail.
	    if(ChkopenLogin4.getCount()== 0 ) {
	    	nologin = true;
	    }else{
	    	uemail =ChkopenLogin4.getString(ChkopenLogin4.getColumnIndex("Email_Id"));
	    	ChkNewLogin.Open();
	    	Cursor ChkopenLogin5 = ChkNewLogin.fetchallProfileDetails();
		    startManagingCursor(ChkopenLogin5); 
		    // An empty profile table leaves parentlogin false, so a logged-in user with no profile
		    // is treated as someone who may post.
		    if(ChkopenLogin5.getCount() != 0 ) {
		    	try{
		    		// Only the exact text "True" marks a parent. Any exception while reading the
		    		// column, such as a null value, also sets parentlogin, so a failed read keeps
		    		// the answer box hidden.
		    		if(ChkopenLogin5.getString(ChkopenLogin5.getColumnIndex("parent")).equals("True")){
			    		parentlogin = true;
			    	}
		    	}catch(Exception e){
		    		
		    		parentlogin = true;
		    	}
		    }
	    }
		NotificationsInAppDBAdapter notindb = new NotificationsInAppDBAdapter(this);
		notindb.Open();
		// Marks the "TF" menu entry's in-app notifications as read with the value "1", then closes
		// that adapter at once.
		notindb.updateNotificationMenuRead("TF", "1");
		notindb.close();
		
		@SuppressWarnings("deprecation")
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Drawer toggle that swaps the action-bar title between the screen name and the app name
		// and refreshes the options menu each time.
		mDrawerToggle = new ActionBarDrawerToggle(
				this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close ) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Teaching Files");
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				// Opening the drawer reports drawer row 9 and key "TF" to menuRun, matching the
				// row checked above.
				menuRun(9, "TF", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Banner key for this screen; the spelling "TFH" is passed as it stands.
		setBanner("TFH");
		getSupportActionBar().setTitle("Teaching Files");
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout params come from the XML and the view is
		// attached to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.teachingfile, null, false);
		
		ViewPager pager = (ViewPager)rootView.findViewById(R.id.pager);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		// The pager gets its adapter before the tab strip is bound, because setViewPager reads the
		// adapter's titles.
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		// Same teal as the action bar, so the tabs match.
		tabs.setIndicatorColor(Color.parseColor("#FF097679"));
		
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{
			// Chooses the starting tab. The value is lower-cased and trimmed, so " Current "
			// selects tab 0, while any other non-null value such as "previous" selects tab 1. A
			// missing extra leaves the pager on tab 0.
			String teaching_type= extras.getString("teaching_type");
			if(teaching_type!=null)
			{
				if(teaching_type.toLowerCase().trim().equals("current"))
				{
					pager.setCurrentItem(0);
				}
				else
				{
					pager.setCurrentItem(1);
				}
			}
		}
		// The listener is set on the tab strip, which forwards pager events. Swiping to a tab
		// hides the soft keyboard of whatever view has focus, so a half-typed answer does not
		// leave the keyboard over the other tab.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				try
				{
					View view = getCurrentFocus();
					if (view != null)
					{  
					    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					    // Flag 0 hides the keyboard however it was shown; any failure here is
					    // ignored so a tab switch never crashes.
					    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
				catch(Exception e)
				{
					
				}
				
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		
        content = (FrameLayout)findViewById(R.id.content);
        // Index 0 puts the teaching-file layout beneath any other children of the content frame.
        content.addView(rootView, 0);
	 }
	
	
	 /**
	  * Pager adapter with two pages, Current (0) and Previous (1); each page is a card-strip
	  * fragment created for its position.
	  */
	 public class MyPagerAdapter extends FragmentPagerAdapter {
	        private final String[] TITLES = { "Current", "Previous" };

	        public MyPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

	        @Override
	        public CharSequence getPageTitle(int position) {
	        	
	            // Positions come from the pager and stay within 0..getCount()-1, so the index is
	            // always in range.
	            return TITLES[position];
	        }

	        @Override
	        public int getCount() {
	            return TITLES.length;
	        }

	        @Override
	        public Fragment getItem(int position) {
	           
	            // The fragment is told its position, so 0 and 1 map to the Current and Previous
	            // lists.
	            return TeachingFilecardStripFragment.newInstance(position);
	        }

	    }
    
	/**
	 * Parses the xml field, writes each of the five content blocks to the local cache and binds
	 * the teaching-file block to the views found under the given view. Any exception anywhere in
	 * parsing or binding ends in one connectivity dialog.
	 */
	public void OpenTeachingFile(View view){
		Log.d("inside_open_comments", "inside_open_comments");
		// All views are looked up under the passed view, so the caller must pass a view that
		// contains the teachingfile layout, such as rootView.
		final TextView ttitle = (TextView) view.findViewById(R.id.title);
		final TextView tQuestionby =(TextView) view.findViewById(R.id.Questionby);
		final TextView tQestion = (TextView) view.findViewById(R.id.Question);
		final TextView tDiscussion =(TextView) view.findViewById(R.id.Discussion);
		final TextView tQuestionbutton =(TextView) view.findViewById(R.id.btnQuestion);
		final TextView already_answer =(TextView) view.findViewById(R.id.alreadyanswer);
		
		final ImageView teachimg = (ImageView) view.findViewById(R.id.teachimg);
		final ImageView teachTableImageView = (ImageView) view.findViewById(R.id.teachtblimg);
		final Button tbtnCap = (Button) view.findViewById(R.id.btnCap);
		final Button tbtn_submit = (Button) view.findViewById(R.id.btn_submit);
		final Button tbtn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		final EditText txt_query =(EditText) view.findViewById(R.id.txt_query);
		final RelativeLayout btnPanel =(RelativeLayout) view.findViewById(R.id.btnPanel);
		final RelativeLayout CaptionPanel =(RelativeLayout) view.findViewById(R.id.CaptionPanel);
		
		try {
			XMLParser parser = new XMLParser(); 
    		// Requires xml to hold the downloaded feed; parsing a null or malformed string falls
    		// through to the catch at the bottom.
    		Document doc = parser.getDomElement(xml); // getting DOM element
    		NodeList nl1 = doc.getElementsByTagName(Key_QElement);
    		
    		NodeList nl2 = doc.getElementsByTagName(KEY_DiagnosisDilemma);
    		NodeList nl3 = doc.getElementsByTagName(KEY_ImageGallery);
    		NodeList nl4 = doc.getElementsByTagName(KEY_Poll);
    		NodeList nl5 = doc.getElementsByTagName(KEY_QOD);

			// One adapter is shared by all blocks below and by the RefreshInterImageTables calls.
			final CompleteAdapter completedb = new CompleteAdapter(this);
    		completedb.Open();
    			
    		//DiagnosisDilemma
    		if(nl2.getLength()!= 0){
				// Only the first DiagnosisDilemma element is used; any later ones are ignored.
				Element e2 = (Element) nl2.item(0);
    			
				String diag_Questionid = parser.getValue(e2, KEY_diag_Questionid); 
				String diag_Title = parser.getValue(e2, KEY_diag_Title);
				String diag_Question = parser.getValue(e2, KEY_diag_Question);
				String diag_Image = parser.getValue(e2, KEY_diag_Image);
				String diag_Filename = parser.getValue(e2, KEY_diag_Filename);
				
				String diag_Questionby = parser.getValue(e2, KEY_diag_Questionby);
				String diag_Buttoncaption = parser.getValue(e2, KEY_diag_Buttoncaption);
				String diag_subdate = parser.getValue(e2, KEY_diag_subdate);
				
				String diag_GetAnswer = parser.getValue(e2, KEY_diag_GetAnswer);
				String diag_img_desc = parser.getValue(e2, KEY_diag_img_desc).toString().trim();
				String diag_tblimg_desc = parser.getValue(e2, KEY_diag_tblimg_desc).toString().trim();
				
				// Upsert on key "1": an empty table gets an insert, and any existing rows get an
				// update of row "1", so the cache holds the latest dilemma.
				Cursor cursor = completedb.fetchAllDiagnosisDilemmaquestion();
				if(cursor.getCount()==0){
				
					completedb.insertDiagnosisDilemmaquestion("1", diag_Questionid, diag_Title, diag_Question, diag_Image, diag_Filename, diag_Questionby, diag_Buttoncaption, diag_GetAnswer, diag_subdate,diag_tblimg_desc,diag_img_desc);				
				}
				else
				{
					completedb.updateDiagnosisDilemmaquestion("1", diag_Questionid, diag_Title, diag_Question, diag_Image, diag_Filename, diag_Questionby, diag_Buttoncaption, diag_GetAnswer, diag_subdate,diag_tblimg_desc,diag_img_desc);				
				}			
    		}
    		
    		//Image Galery
    		if(nl3.getLength()!= 0){
			    // Only the first ImageGallery element is read; its fields are stored in the same
			    // argument order for both insert and update.
			    Element e3 = (Element) nl3.item(0);
			    
				parser.getValue(e3, KEY_img_QuestionInfo);
				String img_clinical_problem = parser.getValue(e3, KEY_gal_clinical_problem);
				String img_ImagePath = parser.getValue(e3, KEY_gal_ImagePath);	
				String img_CorrectAns = parser.getValue(e3, KEY_gal_CorrectAns);
				
				String img_Qid = parser.getValue(e3, KEY_gal_Qid); 
				String img_question = parser.getValue(e3, KEY_gal_question);
				String img_subdate = parser.getValue(e3, KEY_gal_subdate);
				String img_GetAnswer = parser.getValue(e3, KEY_gal_GetAnswer);
				String img_Title = parser.getValue(e3, KEY_gal_Title);
				String img_author = parser.getValue(e3, KEY_image_author);
				String img_Authdet = parser.getValue(e3,KEY_image_authordetais);
								
				String get_gal_corr_address = parser.getValue(e3, KEY_gal_corr_address);
				String get_gal_authemail = parser.getValue(e3, KEY_gal_authemail);   
        		String get_gal_keywords = parser.getValue(e3, KEY_gal_keywords);
        		String get_gal_img_desc = parser.getValue(e3, KEY_gal_gal_img_desc);
        		String get_gal_plain_authname = parser.getValue(e3, KEY_gal_plain_authname);
        		String get_img_table  = parser.getValue(e3, KEY_gal_img_table);    

				// Same upsert pattern on row "1" as the dilemma block.
				Cursor cursor = completedb.fetchAllimagegalleryquestion();
				if(cursor.getCount()==0){
					completedb.insertimagegalleryquestion("1", img_clinical_problem, img_ImagePath, img_CorrectAns, img_Qid, img_GetAnswer, img_question, img_subdate, img_author, img_Authdet, img_Title,get_gal_corr_address,get_gal_authemail,get_gal_keywords,get_gal_img_desc,get_gal_plain_authname,get_img_table);				
				}			
				else
				{
					completedb.updateimagegalleryquestion("1", img_clinical_problem, img_ImagePath, img_CorrectAns, img_Qid, img_GetAnswer, img_question, img_subdate, img_author, img_Authdet, img_Title,get_gal_corr_address,get_gal_authemail,get_gal_keywords,get_gal_img_desc,get_gal_plain_authname,get_img_table);				
				}
				// Case-insensitive match, so "TRUE" or " true " both refresh the gallery's "I"
				// tables and images for img_Qid. Any other value, including an empty string,
				// deletes every stored table and image under the "I" prefix.
				if(get_img_table.toLowerCase().trim().equals("true"))
				{
					RefreshInterImageTables("I",img_Qid,completedb); 
				}
				else
				{
					completedb.deleteInterTablesByIntePrefix("I");
					completedb.deleteInterImagesByIntePrefix("I");
				}
    		}
    		
    		//Polls
    		if(nl4.getLength()!= 0){
    			// Only the first Poll element supplies id, question and date.
    			Element e4 = (Element) nl4.item(0);
    			
    			String poll_Pollid = parser.getValue(e4, KEY_Pollid); 
    			String poll_Pollquestion = parser.getValue(e4, KEY_Pollquestion);
    			String poll_date = parser.getValue(e4, KEY_poll_date);
    			
    			parser.getValue(e4, KEY_Options);    			
    			parser.getValue(e4, KEY_Optionid);
    			parser.getValue(e4, KEY_Caption);    			
    			
    			// Options are gathered from every Option element in the whole document, not only
    			// inside this poll.
    			NodeList nl42 = doc.getElementsByTagName(KEY_Option);
    			
    			if(nl42.getLength()!= 0){
    				// Positions 0 to 4 fill option1/caption1 through option5/caption5. A sixth or
    				// later Option is read but ignored. With three options, slots 4 and 5 keep
    				// whatever they held before.
    				for (int j = 0; j < nl42.getLength(); j++) {
    				Element e5 = (Element) nl42.item(j);
			    
	    			if(j==0){
	    				 option1 = parser.getValue(e5, KEY_Optionid).toString().trim(); 
	    				 caption1 = parser.getValue(e5, KEY_Caption).toString().trim();
	    			}
	    			if(j==1){
	    				option2 = parser.getValue(e5, KEY_Optionid).toString().trim(); 
		    			caption2 = parser.getValue(e5, KEY_Caption).toString().trim();
	    			}
	    			if(j==2){
	    				option3 = parser.getValue(e5, KEY_Optionid).toString().trim(); 
		    			caption3 = parser.getValue(e5, KEY_Caption).toString().trim();
	    			}
	    			if(j==3){
	    				option4 = parser.getValue(e5, KEY_Optionid).toString().trim(); 
		    			caption4 = parser.getValue(e5, KEY_Caption).toString().trim();
	    			}
	    			if(j==4){
	    				option5 = parser.getValue(e5, KEY_Optionid).toString().trim(); 
		    			caption5 = parser.getValue(e5, KEY_Caption).toString().trim();
	    			}
    			}
				}

    			Log.d("optionnn", option1+":"+caption1+"::"+option2+":"+caption2+"::"+option3+":"+caption3+"::"+option4+":"+caption4+"::"+option5+":"+caption5);
    			
    			Cursor cursor = completedb.fetchAllpoll();
				// Upsert on row "1" with all five option pairs, including any left over from an
				// earlier parse.
				if(cursor.getCount()==0){
				
					completedb.insertpoll("1", poll_Pollid, poll_Pollquestion, option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5, poll_date);				
				}
				else
				{
					completedb.updatepoll("1", poll_Pollid, poll_Pollquestion, option1, caption1, option2, caption2, option3, caption3, option4, caption4, option5, caption5, poll_date);				
				}	
    		}
    		
    		
    		//QOD
    		if(nl5.getLength()!= 0){

    			// Only the first QOD element is cached, with the same insert-or-update choice on
    			// row "1".
    			Element e6 = (Element) nl5.item(0);    			
    			parser.getValue(e6, KEY_QODElement);
				String qod_qod_Qno = parser.getValue(e6, KEY_qod_Qno);
				String qod_qod_Question = parser.getValue(e6, KEY_qod_Question);
				String qod_qod_Subdate = parser.getValue(e6, KEY_qod_Subdate);
				String qod_qod_GetAnswer = parser.getValue(e6, KEY_qod_GetAnswer);

				Cursor cursor = completedb.fetchAllqod();
				if(cursor.getCount()==0){					
					completedb.insertqod("1", qod_qod_Qno, qod_qod_Question, qod_qod_Subdate, qod_qod_GetAnswer);				
				}
				else
				{
					completedb.updateqod("1", qod_qod_Qno, qod_qod_Question, qod_qod_Subdate, qod_qod_GetAnswer);				
				}	
    		}
    		
    		
    		
    		// The teaching-file block is bound to the screen as well as cached; only its first
    		// QuestionInfo element is used.
    		if(nl1.getLength()!= 0){
    			Element e1 = (Element) nl1.item(0);
    			String teach_Title = parser.getValue(e1, "teach_Title");
    			String teach_Author = parser.getValue(e1, "teach_Author");
    			String teach_AuthorDetails = parser.getValue(e1, "teach_AuthorDetails");
    			String teach_question = parser.getValue(e1, "teach_Question");
    			String teach_discussion = parser.getValue(e1, "teach_Discussion");
    			String teach_diagnost = parser.getValue(e1, "teach_DiagnosisButtoText");
    			String teach_subdate = parser.getValue(e1, "teach_subdate");
    			String teach_correctanswer = parser.getValue(e1, "teach_correctanswer");
    				
    			String get_gal_corr_address = parser.getValue(e1, "teach_corr_address");
    			
    			String get_gal_authemail = parser.getValue(e1, "teach_authemail");
    			String get_gal_keywords = parser.getValue(e1, "teach_keywords");
    			String get_gal_tblimg_desc = parser.getValue(e1, "teach_tblimg_desc");
    			String get_gal_img_desc = parser.getValue(e1, "teach_img_desc");
    			String get_gal_plain_authname = parser.getValue(e1, "teach_plain_author_name");
    			String get_gal_table = parser.getValue(e1,"teach_img_table");
    			// Each displayed value is trimmed before it is set, while the copies stored in the
    			// cache keep their original whitespace.
    			ttitle.setText(parser.getValue(e1, "teach_Title").toString().trim());
    			// Author name and author details are joined on a newline to fill one text view.
    			tQuestionby.setText(parser.getValue(e1, "teach_Author").toString().trim()+"\n"+parser.getValue(e1, "teach_AuthorDetails").toString().trim());
    			tQestion.setText(parser.getValue(e1, "teach_Question").toString().trim());
    			tDiscussion.setText(parser.getValue(e1, "teach_Discussion").toString().trim());
    			// The caption panel is shown by default; the login check further down hides it
    			// only for users who may post.
    			CaptionPanel.setVisibility(View.VISIBLE);
    			// qid and getanswer are kept in fields because the submit handler and the gating
    			// check read them later.
    			qid = parser.getValue(e1, "teach_qid").toString().trim();
    			tbtnCap.setText(parser.getValue(e1, "teach_DiagnosisButtoText").toString().trim());
    			tQuestionbutton.setText(parser.getValue(e1, "teach_DiagnosisButtoText").toString().trim());
    			
    			
    			final String teach_imgCase = parser.getValue(e1,KEY_CaseImage);
    			getanswer = parser.getValue(e1, "teach_GetAnswer").toString().trim();
    			// A blank case-image path hides the image. Otherwise the URL is the host plus
    			// "/cgi_bin/" plus the path, so a path "x/y.jpg" loads from host +
    			// "/cgi_bin/x/y.jpg".
    			if(teach_imgCase.trim().equals("")==true){
    				teachimg.setVisibility(View.GONE);    				
    			}
    			else{   				
    				
    				teachimg.setVisibility(View.VISIBLE);
    					
    				String url = ServerHost.getHost()+"/cgi_bin/"+teach_imgCase;
    				imageLoader.displayImage(url, teachimg, options);
    				// Tapping the image opens a full-screen preview. A blocking dialog with a
    				// Cancel button is shown while a worker thread turns the displayed bitmap into
    				// bytes for ImagePage.
    				teachimg.setOnClickListener(new View.OnClickListener() {
            			
    		            public void onClick(View v) {
    		            	teaachcancel  = false;
    		            	myDialog = new ProgressDialog(TeachingFiles.this);
    		            	myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
    		            	myDialog.setCancelable(false);
    		            	// Cancel only sets the flag and closes the dialog. The worker still
    		            	// finishes compressing, then sees the flag and does not open the
    		            	// preview.
    		            	myDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
    		        			
    		        			@Override
    		        			public void onClick(DialogInterface dialog, int which) {
    		        				teaachcancel  = true;
    	    		            	try{
    	    		            		dialog.dismiss();
    			            		}
    			            		catch(Exception e)
    			            		{
    			            		
    			            		}
    		        			}
    		        		});
    		            	myDialog.show();
    		            	new Thread(new Runnable() {
    		            		  public void run() {
    		            			 // Uses whatever drawable is showing at tap time, which may be
    		            			 // the placeholder thumbnail if the real image has not loaded
    		            			 // yet.
    		            			 Bitmap  bitmap = ((BitmapDrawable)teachimg.getDrawable()).getBitmap();
    		            			 
    	    			        		ByteArrayOutputStream bs = new ByteArrayOutputStream();
    	    			        		// PNG is lossless, so the quality value 100 has no effect;
    	    			        		// the whole bitmap is passed in the Intent extra.
    	    			        		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
    	    			        		byte[] bytArray = bs.toByteArray();
    	    			        		
    	    			        		Intent finalimage = new Intent(TeachingFiles.this, ImagePage.class);
    	    			    			finalimage.putExtra("picture", bytArray);
    	    			    			finalimage.putExtra("title", "Teaching Files");
    	    			    			// ImagePage receives the bytes under "picture", a title
    	    			    			// and the header color to tint its bar.
    	    			    			finalimage.putExtra("hdcolor", "#FF097679");
    	    			    			// The flag is read once, after compression, so a Cancel
    	    			    			// pressed during compression is still honored.
    	    			    			if(!teaachcancel){
    	    			    				try{
    	    			            			myDialog.dismiss();
    	    			            		}
    	    			            		catch(Exception e)
    	    			            		{
    	    			            		
    	    			            		}
    	    			    				startActivity(finalimage);
        	    		        		}
                                      }
                              }).start();
    		            	
                           
    		            }
    		        });
    			}
    			
    			// The table image follows the same rules as the case image but uses its own cancel
    			// flag, so the two previews do not affect each other.
    			final String teach_all = parser.getValue(e1,KEY_TableImage);
    			if(teach_all.trim().equals("")==true){
    				teachTableImageView.setVisibility(View.GONE);
    			}
    			else{
    				teachTableImageView.setVisibility(View.VISIBLE);
    				String url = ServerHost.getHost()+"/cgi_bin/"+teach_all;
    				imageLoader.displayImage(url, teachTableImageView, options);
    				teachTableImageView.setOnClickListener(new View.OnClickListener() {
    		            public void onClick(View v) {
    		            	teaachtblcancel  = false;
    		            	myDialog = new ProgressDialog(TeachingFiles.this);
    		            	myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
    		            	myDialog.setCancelable(false);
    		            	myDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
    		        			
    		        			@Override
    		        			public void onClick(DialogInterface dialog, int which) {
    		        				teaachtblcancel  = true;
    	    		            	try{
    	    		            		dialog.dismiss();
    			            		}
    			            		catch(Exception e)
    			            		{
    			            		
    			            		}
    		        			}
    		        		});
    		            	myDialog.show();
    		            	new Thread(new Runnable() {
    		            		  public void run() {
    		            			 Bitmap  bitmap = ((BitmapDrawable)teachTableImageView.getDrawable()).getBitmap();
    		            			 
    	    			        		ByteArrayOutputStream bs = new ByteArrayOutputStream();
    	    			        		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
    	    			        		byte[] bytArray = bs.toByteArray();
    	    			        		
    	    			        		Intent finalimage = new Intent(TeachingFiles.this, ImagePage.class);
    	    			    			finalimage.putExtra("picture", bytArray);
    	    			    			finalimage.putExtra("title", "Teaching Files");
    	    			    			finalimage.putExtra("hdcolor", "#FF097679");
    	    			    			if(!teaachtblcancel){
    	    			    				try{
    	    			            			myDialog.dismiss();
    	    			            		}
    	    			            		catch(Exception e)
    	    			            		{
    	    			            		
    	    			            		}
    	    			    				startActivity(finalimage);
        	    		        		}
                                      }
                              }).start();
                           
    		            }
    		        });
    			}
    			
    					   
				// Insert when the cache has no teaching-file row, otherwise update row "1".
				// ProgressTask later reads this row instead of downloading again.
				Cursor cursor = completedb.fetchAllteachingfile();
				
				Log.d("new_fech", String.valueOf(cursor.getCount()));
				if(cursor.getCount()==0){
					cursor.moveToFirst();
					completedb.insertteachingfile("1", qid, teach_Title, teach_Author, teach_AuthorDetails, teach_question, teach_discussion, teach_imgCase, teach_all, teach_diagnost, getanswer, teach_subdate,teach_correctanswer,get_gal_corr_address,get_gal_authemail,get_gal_keywords,get_gal_tblimg_desc,get_gal_img_desc,get_gal_plain_authname,get_gal_table);				
				}			
				else
				{
					completedb.updateteachingfile("1", qid, teach_Title, teach_Author, teach_AuthorDetails, teach_question, teach_discussion, teach_imgCase, teach_all, teach_diagnost, getanswer, teach_subdate,teach_correctanswer,get_gal_corr_address,get_gal_authemail,get_gal_keywords,get_gal_tblimg_desc,get_gal_img_desc,get_gal_plain_authname,get_gal_table);				
				}				
				// Same case-insensitive "true" test as the gallery: it refreshes the "T" tables
				// and images for this qid, or deletes all entries under the "T" prefix.
				if(get_gal_table.toLowerCase().trim().equals("true"))
				{
					RefreshInterImageTables("T",qid,completedb); 
				}
				else
				{
					completedb.deleteInterTablesByIntePrefix("T");
					completedb.deleteInterImagesByIntePrefix("T");
				}
				// Guests and parents fall through with nothing changed, so they keep the caption
				// panel. Users who may post get the answer box, which stays open only when
				// getanswer is exactly "True". In this method already_answer ends up hidden in
				// both cases.
				if(nologin){
					
				}else if(parentlogin){
				
				}else{
					tQuestionbutton.setVisibility(View.VISIBLE);
					txt_query.requestFocus();
					btnPanel.setVisibility(View.VISIBLE);
					txt_query.setVisibility(View.VISIBLE);
					CaptionPanel.setVisibility(View.GONE);
				
					if(getanswer.equals("True")){
						tQuestionbutton.setVisibility(View.VISIBLE);
						
						btnPanel.setVisibility(View.VISIBLE);
						txt_query.setVisibility(View.VISIBLE);
						already_answer.setVisibility(View.GONE);
					}else{
						tQuestionbutton.setVisibility(View.GONE);					
						btnPanel.setVisibility(View.GONE);
						txt_query.setVisibility(View.GONE);
						already_answer.setVisibility(View.GONE);
					}
				}
					
				// Caption button: without a network it shows a toast. With one, guests and parents
				// each get an explanatory dialog, and everyone else gets the answer panel with
				// focus on the text field.
				tbtnCap.setOnClickListener(new View.OnClickListener() {
             			
             			public void onClick(View v) {
             				if(isNetworkAvailable()){
             					if(nologin){
             						new AlertDialog.Builder(v.getContext())
                 					.setTitle("Teaching Files")
                 					.setMessage("For posting answer, kindly login in the app.")
                 					
                 					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                 					    public void onClick(DialogInterface dialog, int which) {
                 					
                 					    }
                 					})
                 					.show();
             					}
             					else if(parentlogin){
             						new AlertDialog.Builder(v.getContext())
                 					.setTitle("Teaching Files")
                 					.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
                 					
                 					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                 					    public void onClick(DialogInterface dialog, int which) {
                 					
                 					    }
                 					})
                 					.show();
             					}else{
             						txt_query.requestFocus();
                 					btnPanel.setVisibility(View.VISIBLE);
                 					txt_query.setVisibility(View.VISIBLE);
                 					CaptionPanel.setVisibility(View.GONE);             					
             					}
             					
             				}else{
             					Toast.makeText(TeachingFiles.this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
             				}
             				
             				
             			}
             	});
				// Submit: checks the network, then a non-empty answer, then its length, before
				// anything is sent.
				tbtn_submit.setOnClickListener(new View.OnClickListener() {
             	    
					public void onClick(View v) {
	    				if(isNetworkAvailable()){
	    					// matches("") is true only for an empty string, so an answer made only
	    					// of spaces passes this check and is judged by the length rule.
	    					if(!(txt_query.getText().toString().matches(""))){
	    						// Inclusive bounds: 4 characters is rejected, while 5 and 1500 are
	    						// accepted; 1501 is rejected with the same toast.
	    						if(txt_query.getText().length()>=5 && txt_query.getText().length()<=1500){
	    							myDialog = new ProgressDialog(TeachingFiles.this);
	    			            	myDialog.setMessage("Please Wait. Submitting Your Answer.");
	    			            	myDialog.setCancelable(false);
	    			            	// Cancel here only closes the dialog; the request thread keeps
	    			            	// running and may still show a result dialog.
	    			            	myDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
	    		        			
	    			            	@Override
	    			            	public void onClick(DialogInterface dialog, int which) {
	    			            		try{
	    			            			dialog.dismiss();
	    			            		}
	    			            		catch(Exception e)
	    			            		{
	    			            		
	    			            		}
	    			            		
	    			            	}
	    			            	});
	    			            	myDialog.show();
	    			            	new Thread(new Runnable() {
	    			            		  public void run() {    			            			 
	    			            			  try{
			    			 	    				XMLParser parser = new XMLParser();
			    			 	    				// This runs on a worker thread, and the response
			    			 	    				// overwrites the shared xml field. The email and answer
			    			 	    				// text are URL-encoded (single-argument form,
			    			 	    				// platform default charset). qid is
			    			 	    				// appended as stored.
			    			 	    				xml = parser.getXmlFromUrl(SubmitURL+"?email="+URLEncoder.encode(String.valueOf(uemail))+"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
			    			 	    				Document doc = parser.getDomElement(xml); // getting DOM element
			    			 	    				// Expects a Query element with a Success child. Only
			    			 	    				// trimmed "True" counts as success; any other value
			    			 	    				// is a rejection whose Reason text is shown.
			    			 	    				NodeList nl1 = doc.getElementsByTagName("Query");
			    			 	    				if(nl1.getLength()!= 0){
			    			 	    					Element e = (Element) nl1.item(0);
			    			 	    					
			    			 	    					if(parser.getValue(e, "Success").toString().trim().equals("True")){
			    			 	    						
			    			 	    						try{
			    			 	            					myDialog.dismiss();
			    			 	            				}
			    			 	        					catch(Exception e1)
			    			 	        					{
			    			 	        					
			    			 	        					}
			    			 	    						// The answer field is cleared and the dialog is
			    			 	    						// built on the UI thread, because views and dialogs
			    			 	    						// may not be touched from this worker thread.
			    			 	    						runOnUiThread(new Runnable() {			    				    		        public void run() {
			    			 	    						try{
			    			 	    						txt_query.setText("");
			    			 	    						new AlertDialog.Builder(TeachingFiles.this)
					    			 				    	.setTitle("Teaching Files")
					    			 				    	.setMessage("Your Answer is Successfully Submitted.")
					    			 				    	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					    			 				    	    public void onClick(DialogInterface dialog, int which) {
					    			 				    	    	
					    					 				    }
					    			 				    	})
					    			 				    	.show();           		
			    			 	    						}
				    			 						catch(Exception e)
				    			 						{
				    			 						
				    			 						}
			    			 	    					}
				    				    			});
			    			 	    					}
			    			 	    					else{
			    			 	    						try{
			    			 	            					myDialog.dismiss();
			    			 	            				}
			    			 	        					catch(Exception e1)
			    			 	        					{
			    			 	        					
			    			 	        					} 
			    			 	    						// Stored in the reason field before posting, so the
			    			 	    						// posted Runnable shows this reply's text.
			    			 	    						reason=parser.getValue(e, "Reason").toString().trim();
			    			 	    						
			    			 	    						runOnUiThread(new Runnable() {
		    			 				    		        public void run() {
		    			 				    		        	try{
		    			 								    	new AlertDialog.Builder(TeachingFiles.this)
			    					 					    .setTitle("Teaching Files")
			    					 					    .setMessage(reason)
			    					 					    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			    					 					        public void onClick(DialogInterface dialog, int which) {
			    					 					        	
			    					 					        }
			    					 					    })
			    					 					    .show();
		    			 								}
			    			 	    						catch(Exception e)
			    			 	    						{
			    			 	    						
			    			 	    						}
		    			 									}
		    			 									});
			    			 	    					}
			    			 	    					
			    			 	    					
			    			 	    				}
			    			 	    				} 
			    			 	    				catch(Exception e1){ 
			    			 	    					// Any failure in the request or parse, such as no
			    			 	    					// route to the server or a bad reply, dismisses the
			    			 	    					// progress dialog and shows the connectivity
			    			 	    					// message.
			    			 	    					try{
			    			 	    						myDialog.dismiss();
			    			 	    					}
			    			 						catch(Exception e)
			    			 						{
			    			 						
			    			 						}
			    			 	    					runOnUiThread(new Runnable() {
			    				    		        	public void run() {
			    				    				 		    new AlertDialog.Builder(TeachingFiles.this)
			    				    						    .setTitle("Teaching Files")
			    				    						    .setMessage("You have no Internet access or limited connectivity. Please try again.")
			    				    						    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			    				    						        public void onClick(DialogInterface dialog, int which) {
			    				    						        	
			    				    						        }
			    				    						    })
			    				    						    .show();
			    				    		        	}
			    				    		        });
			    						    } 
	    			            		  }
	    			            		}).start();
	    						}else{
	    							// Centered toasts are used for local validation errors, so
	    							// nothing is sent in these cases.
	    							Toast toast = Toast.makeText(TeachingFiles.this, "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
	    							toast.setGravity(Gravity.CENTER, 0, 0);
	    							toast.show();
	    						}
	    					}else{
	    						Toast toast = Toast.makeText(TeachingFiles.this, "Please Enter your Answer.", Toast.LENGTH_SHORT);
	    						toast.setGravity(Gravity.CENTER, 0, 0);
	    						toast.show();
	    					}	    				
						}else{
							Toast toast = Toast.makeText(TeachingFiles.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
						       
							toast.show();
						}
            		}
	    			
					
            	  });
				
				// Cancel closes the answer box and also hides the caption panel in this method,
				// leaving neither visible until the view is bound again.
				tbtn_cancel.setOnClickListener(new View.OnClickListener() {
              	
             			public void onClick(View v) {
             				btnPanel.setVisibility(View.GONE);
             				txt_query.setVisibility(View.GONE);
             				CaptionPanel.setVisibility(View.GONE);
             			}
             	 });	
    		}
		} catch (Exception e) {
			try {
				// A single dialog covers every failure in parsing, caching or binding; a failure
				// to show it, for example while the activity is closing, is ignored.
				new AlertDialog.Builder(this)
			    .setTitle("Teaching Files")
			    .setMessage("You have no Internet access or limited connectivity. Please try again.")
			    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			        	
			        }
			    })
			    .show();
			} catch (Exception e1) {
			}
				}
			}
		 
	/**
	 * Background task that shows a spinner, loads the teaching file from cache or network and
	 * binds it. The field initializers call findViewById, so an instance must be created only
	 * after onCreate has attached the layout.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
        
		Exception exception;
    	final RelativeLayout qofdaylyout = (RelativeLayout)findViewById(R.id.qofdaylyout);
        final RelativeLayout qofdayspinner = (RelativeLayout)findViewById(R.id.qofdayspinner);

    	@Override
        protected void onPreExecute() {
                    // Shows the spinner area and progressBar and hides the content until loading
                    // ends.
                    qofdayspinner.setVisibility(RelativeLayout.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    qofdaylyout.setVisibility(RelativeLayout.GONE);
                    super.onPreExecute();
            }

        @Override
        protected void onPostExecute(Void ret) {
            		super.onPostExecute(ret);
            		
            		// Reverses the pre-execute state and pins qofday to the top-left at its
            		// natural size.
            		progressBar.setVisibility(View.GONE);
                    qofdayspinner.setVisibility(RelativeLayout.GONE);
                    qofdaylyout.setVisibility(RelativeLayout.VISIBLE);
                    
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    		FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
                    
                    qofday.setLayoutParams(params);
        }

        @Override
        protected Void doInBackground(Void... params) {
                    // Opens the cache and reads the teaching-file rows on the task's worker
                    // thread.
                    final CompleteAdapter completedb = new CompleteAdapter(TeachingFiles.this);
                    completedb.Open();
                    
                    final Cursor complete_cursor = completedb.fetchAllteachingfile(); 
                    
                    Log.d("complete_cursor_length", String.valueOf(complete_cursor.getCount()));
                    
                    XMLParser parser = new XMLParser();
				// Downloads only when no cached teaching-file row exists; a cached row means no
				// request is made and xml keeps its previous value.
				if(complete_cursor.getCount() == 0 || complete_cursor == null){ 
						xml = parser.getXmlFromUrl(URL+"?email="+URLEncoder.encode(String.valueOf(uemail)));
                }
                    
            	// This thread only posts work to the UI thread. doInBackground returns right after
            	// starting it, so onPostExecute may run before or after the views are filled.
            	new Thread(new Runnable() {
                  public void run() { 
					try {
		            	runOnUiThread(new Runnable() {
		        		public void run() {
			final TextView txtTitle = (TextView) rootView.findViewById(R.id.title);
			final TextView txt_ad = (TextView) rootView.findViewById(R.id.Questionby);
			final TextView txtQuestion = (TextView) rootView.findViewById(R.id.Question);
			final TextView txtdiss = (TextView) rootView.findViewById(R.id.Discussion);
			final TextView txtQues = (TextView) rootView.findViewById(R.id.btnQuestion);
			final TextView already_answer =(TextView) rootView.findViewById(R.id.alreadyanswer);
			final Button btnCap = (Button) rootView.findViewById(R.id.btnCap);
			final Button btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
			final Button btn_cancell = (Button) rootView.findViewById(R.id.btn_cancel);
			final EditText txt_query =(EditText) rootView.findViewById(R.id.txt_query);
			final RelativeLayout btnPanel =(RelativeLayout) rootView.findViewById(R.id.btnPanel);
			final RelativeLayout CaptionPanel =(RelativeLayout) rootView.findViewById(R.id.CaptionPanel);
			final ImageView teachimg = (ImageView) rootView.findViewById(R.id.teachimg);
			final ImageView teachtblimg = (ImageView) rootView.findViewById(R.id.teachtblimg);
			// Cached path: each displayed value is read from its column in the cursor row, and
			// getanswer is refreshed from the GetAnswer column for the gating check below.
			if(complete_cursor.getCount() != 0 && complete_cursor!=null){    
                Log.d("Else", "elseeee");
                
                complete_cursor.moveToFirst();
                for(int i=0;i<complete_cursor.getCount();i++){
                	String teachTitle = complete_cursor.getString(complete_cursor.getColumnIndex("Title"));
                	String teachAuthor = complete_cursor.getString(complete_cursor.getColumnIndex("Author"));
                	String teachQuestion = complete_cursor.getString(complete_cursor.getColumnIndex("Question"));
                	String teachDiagnosis = complete_cursor.getString(complete_cursor.getColumnIndex("DiagnosisButtoText"));
                	String teachDiscussion = complete_cursor.getString(complete_cursor.getColumnIndex("Discussion"));
                	String teachAuthorDetails = complete_cursor.getString(complete_cursor.getColumnIndex("AuthorDetails"));
                	String Teachimgcase = complete_cursor.getString(complete_cursor.getColumnIndex("CaseImage"));
                	String TeachTabimg = complete_cursor.getString(complete_cursor.getColumnIndex("TableImage"));
                	getanswer = complete_cursor.getString(complete_cursor.getColumnIndex("GetAnswer"));
                	txtTitle.setText(teachTitle);
                	// Author name and details are joined on a newline, as in the freshly parsed
                	// path.
                	txt_ad.setText(teachAuthor+"\n"+teachAuthorDetails);
                	txtQuestion.setText(teachQuestion);
                	txtdiss.setText(teachDiscussion);
                	btnCap.setText(teachDiagnosis);
                	txtQues.setText(teachDiagnosis);
                	
                	// Image paths use the same rule as in OpenTeachingFile: blank hides the view,
                	// otherwise host plus "/cgi_bin/" plus the stored path.
                	if(Teachimgcase.trim().equals("")==true){
	    				teachimg.setVisibility(View.GONE);
	    			}
	    			else{
	    				teachimg.setVisibility(View.VISIBLE);
	    				String url = ServerHost.getHost()+"/cgi_bin/"+Teachimgcase;
	    				imageLoader.displayImage(url, teachimg, options);
	                 }
	    			if(TeachTabimg.trim().equals("")==true){
	    				teachtblimg.setVisibility(View.GONE);
	    			}
	    			else{
	    				teachtblimg.setVisibility(View.VISIBLE);
	    				String url = ServerHost.getHost()+"/cgi_bin/"+TeachTabimg;
	    				imageLoader.displayImage(url, teachtblimg, options);
	                }
                }
			}
			else{
				// No cached row: with a network, the XML just fetched is parsed and bound by
				// OpenTeachingFile; without one, the content area is hidden and a dialog explains
				// why.
				Log.d("inside_if", "inside if");
				if(isNetworkAvailable()){
					OpenTeachingFile(rootView);
				}
				else{
					try
					{
						((RelativeLayout) rootView.findViewById(R.id.qofdaylyout)).setVisibility(RelativeLayout.GONE);
						new AlertDialog.Builder(TeachingFiles.this)
						.setTitle("Teaching Files")
						.setMessage("Internet connectivity currently not available to load this section.")
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						   public void onClick(DialogInterface dialog, int which) {}
						}).show();
					}
					catch(Exception e)
					{
						
					}
				}
        	}
        	
        	// Preview handlers are attached here as well, because on the cached path
        	// OpenTeachingFile does not run and would not set them.
        	teachimg.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	teaachcancel  = false;
	            	myDialog = new ProgressDialog(TeachingFiles.this);
	            	myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
	            	myDialog.setCancelable(false);
	            	myDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
	        			
	        			@Override
	        			public void onClick(DialogInterface dialog, int which) {
	        				teaachcancel  = true;
    		            	try{
    		            		dialog.dismiss();
	            		}
	            		catch(Exception e)
	            		{
	            		
	            		}
	        		}
	        	});
	            	myDialog.show();
        		new Thread(new Runnable() {
	            		  public void run() {
	            			 // Same conversion as OpenTeachingFile: the shown bitmap becomes PNG
	            			 // bytes for ImagePage, guarded by teaachcancel.
	            			 Bitmap  bitmap = ((BitmapDrawable)teachimg.getDrawable()).getBitmap();
	            			 
    			        		ByteArrayOutputStream bs = new ByteArrayOutputStream();
    			        		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
    			        		byte[] bytArray = bs.toByteArray();
    			        		
    			        		Intent finalimage = new Intent(TeachingFiles.this, ImagePage.class);
    			    			finalimage.putExtra("picture", bytArray);
    			    			finalimage.putExtra("title", "Teaching Files");
    			    			finalimage.putExtra("hdcolor", "#FF097679");
    			    			if(!teaachcancel){
    			    				try{
    			            			myDialog.dismiss();
    			            		}
    			            		catch(Exception e)
    			            		{
    			            		
    			            		}
	    			    		startActivity(finalimage);
        		        		}
	            		  }
	            		}).start();
	            }
	        });
        	
        	// Table-image preview, guarded by its own teaaachtblcancel flag.
        	teachtblimg.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	teaachtblcancel  = false;
	            	myDialog = new ProgressDialog(TeachingFiles.this);
	            	myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
	            	myDialog.setCancelable(false);
	            	myDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
	        			
	        			@Override
	        			public void onClick(DialogInterface dialog, int which) {
	        				teaachtblcancel  = true;
    		            	try{
    		            		dialog.dismiss();
	            		}
	            		catch(Exception e)
	            		{
	            		
	            		}
	        		}
	        	});
	            	myDialog.show();
	            	new Thread(new Runnable() {
	            		  public void run() {
	            			 Bitmap  bitmap = ((BitmapDrawable)teachtblimg.getDrawable()).getBitmap();
	            			 
    			        		ByteArrayOutputStream bs = new ByteArrayOutputStream();
    			        		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
    			        		byte[] bytArray = bs.toByteArray();
    			        		
    			        		Intent finalimage = new Intent(TeachingFiles.this, ImagePage.class);
    			    			finalimage.putExtra("picture", bytArray);
    			    			finalimage.putExtra("title", "Teaching Files");
    			    			finalimage.putExtra("hdcolor", "#FF097679");
    			    			if(!teaachtblcancel){
    			    				try{
    			            			myDialog.dismiss();
    			            		}
    			            		catch(Exception e)
    			            		{
    			            		
    			            		}
    			    				startActivity(finalimage);
    	    		        		}
	            		  }
	            		}).start();
	            }
	        });
	         // Same gating as OpenTeachingFile, except that when getanswer is not "True" this path
	         // shows already_answer.
	         if(nologin){
				
			}else if(parentlogin){
			
			}else{
				txtQues.setVisibility(View.VISIBLE);
				txt_query.requestFocus();
				btnPanel.setVisibility(View.VISIBLE);
				txt_query.setVisibility(View.VISIBLE);
				CaptionPanel.setVisibility(View.GONE);
			
				if(getanswer.equals("True")){
					txtQues.setVisibility(View.VISIBLE);
					
					btnPanel.setVisibility(View.VISIBLE);
					txt_query.setVisibility(View.VISIBLE);
					already_answer.setVisibility(View.GONE);
				}else{
					txtQues.setVisibility(View.GONE);					
					btnPanel.setVisibility(View.GONE);
					txt_query.setVisibility(View.GONE);
					already_answer.setVisibility(View.VISIBLE);
				}
			}

			// Caption button with the same network, guest and parent checks as in
			// OpenTeachingFile.
			btnCap.setOnClickListener(new View.OnClickListener() {
 	    	    
     			public void onClick(View v) {
     				if(isNetworkAvailable()){
     					if(nologin){
     						new AlertDialog.Builder(v.getContext())
         					.setTitle("Teaching Files")
         					.setMessage("For posting answer, kindly login in the app.")
         					
         					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
         					    public void onClick(DialogInterface dialog, int which) {
         					
         					    }
         					})
         					.show();
     					}
     					else if(parentlogin){
     						new AlertDialog.Builder(v.getContext())
         					.setTitle("Teaching Files")
         					.setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professionals.")
         					
         					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
         					    public void onClick(DialogInterface dialog, int which) {
         					
         					    }
         					})
         					.show();
     					}else{
     						txt_query.requestFocus();
         					btnPanel.setVisibility(View.VISIBLE);
         					txt_query.setVisibility(View.VISIBLE);
         					CaptionPanel.setVisibility(View.GONE);             					
     					}
     				}else
     				{
     					Toast.makeText(TeachingFiles.this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
     				}
     			}
			});
			
        	// Submit handler with the same validation as in OpenTeachingFile: a non-empty answer
        	// of 5 to 1500 characters, sent with uemail and the stored qid.
        	btn_submit.setOnClickListener(new View.OnClickListener() {
	    	   
				public void onClick(View v) {
    				if(isNetworkAvailable()){
    					if(!(txt_query.getText().toString().matches(""))){
    						if(txt_query.getText().length()>=5 && txt_query.getText().length()<=1500){
    							myDialog = new ProgressDialog(TeachingFiles.this);
    			            	myDialog.setMessage("Please Wait. Submitting Your Answer.");
    			            	myDialog.setCancelable(false);
    			            	myDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
    		        			
    			            	@Override
    			            	public void onClick(DialogInterface dialog, int which) {
    			            		try{
    			            			dialog.dismiss();
    			            		}
    			            		catch(Exception e)
    			            		{
    			            		
    			            		}
    			            	}
    			            	});
    			            	myDialog.show();
    			            	new Thread(new Runnable() {
    			            		  public void run() {    			            			 
    			            			  try{
		    			 	    				XMLParser parser = new XMLParser();
		    			 	    				// Runs on a worker thread and assigns the reply to
		    			 	    				// the shared xml field; the email and answer are
		    			 	    				// URL-encoded with the single-argument form.
		    			 	    				xml = parser.getXmlFromUrl(SubmitURL+"?email="+URLEncoder.encode(String.valueOf(uemail))+"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
		    			 	    				Document doc = parser.getDomElement(xml); // getting DOM element
		    			 	    				NodeList nl1 = doc.getElementsByTagName("Query");
		    			 	    				if(nl1.getLength()!= 0){
		    			 	    					Element e = (Element) nl1.item(0);
		    			 	    					
		    			 	    					if(parser.getValue(e, "Success").toString().trim().equals("True")){
		    			 	    						
		    			 	    						try{
		    			 	            					myDialog.dismiss();
		    			 	            				}
		    			 	        					catch(Exception e1)
		    			 	        					{
		    			 	        					
		    			 	        					}
		    			 	    						runOnUiThread(new Runnable() {
    			 				    		        	public void run() {
    			 				    		        		try{
    			 				    		        			txt_query.setText("");
    			    			 	    						new AlertDialog.Builder(TeachingFiles.this)
    					    			 				    	.setTitle("Teaching Files")
    					    			 				    	.setMessage("Your Answer is Successfully Submitted.")
    					    			 				    	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
    					    			 				    	    public void onClick(DialogInterface dialog, int which) {
    					    			 				    	    	
    							 				    }
    					    			 				    	})
    					    			 				    	.show();
    			 				    		        	}catch(Exception e)
	    			    					    		{
	    			    					    		
	    			    					    		} 
    			 				    		        	}
    			 				    		        });
		    			 	    					}
		    			 	    					else{
		    			 	            				try{
		    			 	            					myDialog.dismiss();
		    			 	            				}
		    			 	        					catch(Exception e1)
		    			 	        					{
		    			 	        					
		    			 	        					} 
		    			 	    						// Reason is read on the worker thread and shown by
		    			 	    						// the Runnable posted below.
		    			 	    						reason=parser.getValue(e, "Reason").toString().trim();
		    			 	    						
		    			 	    						runOnUiThread(new Runnable() {
	    			 				    		        	public void run() {
	    			 								    	try{
	    			 				    		        		new AlertDialog.Builder(TeachingFiles.this)
		    				    					    .setTitle("Teaching Files")
		    				    					    .setMessage(reason)
		    				    					    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		    				    					        public void onClick(DialogInterface dialog, int which) {
		    				    					        	
		    				    					        }
		    				    					    })
		    				    					    .show();
	    			 				    		        	}catch(Exception e)
	    			    					    		{
	    			    					    		
	    			    					    		} 
	    			 								}
	    			 									});
		    			 	    					}
		    			 	    				}
		    			 	    				} 
		    			 	    				catch(Exception e1){ 
		    			 	    					// Any failure in the request or parse dismisses the
		    			 	    					// progress dialog and shows the connectivity
		    			 	    					// message.
		    			 	    					try{
		    			 	    						myDialog.dismiss();
		    			 	    					}
		    			 						catch(Exception e)
		    			 						{
		    			 						
		    			 						}
		    			 	    					runOnUiThread(new Runnable() {
		    				    		        	public void run() {
		    				    		        			new AlertDialog.Builder(TeachingFiles.this)
		    				    						    .setTitle("Teaching Files")
		    				    						    .setMessage("You have no Internet access or limited connectivity. Please try again.")
		    				    						    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
		    				    						        public void onClick(DialogInterface dialog, int which) {
		    				    						        	
		    				    						        }
		    				    						    })
		    				    						    .show();
		    				    		        	}
		    				    		        });
		    						    } 
    			            		  }
    			            		}).start();
    						}else{
    							Toast toast = Toast.makeText(TeachingFiles.this, "Answer should be with Min 5 and Max 1500 Chars.", Toast.LENGTH_SHORT);
    							toast.setGravity(Gravity.CENTER, 0, 0);
    							toast.show();
    						}
    					}else{
    						Toast toast = Toast.makeText(TeachingFiles.this, "Please Enter your Answer.", Toast.LENGTH_SHORT);
    						toast.setGravity(Gravity.CENTER, 0, 0);
    						toast.show();
    					}	    				
					}else{
						Toast toast = Toast.makeText(TeachingFiles.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
					       
						toast.show();
					}
        		}
        	  });
        	// Unlike the cancel handler in OpenTeachingFile, this one shows the caption panel
        	// again after hiding the answer box.
        	btn_cancell.setOnClickListener(new View.OnClickListener() {
             	
     			public void onClick(View v) {
     				btnPanel.setVisibility(View.GONE);
     				txt_query.setVisibility(View.GONE);
     				CaptionPanel.setVisibility(View.VISIBLE);
     			}
     	 });
	        }
		});
	        }catch(Exception e){
	        }
                   }
	          }).start();
                // No result is passed on; all output goes through the posted UI work and the
                // shared fields.
                return null;
            }
	}
	/**
	 * Shows the given image's current drawable in a dialog built from custom_fullimage_dialog,
	 * with a Dismiss button. The drawable object is shared with the source ImageView, not copied.
	 */
	private void loadPhoto(ImageView imageView) {
		 AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);

		 rootView.getContext();
		 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Inflates with the activity's layout_root view as parent, when one is present.
		 View layout = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
		 ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		 image.setImageDrawable(imageView.getDrawable());
		 imageDialog.setView(layout);

		 imageDialog.setPositiveButton("Dismiss", new DialogInterface.OnClickListener(){
		     public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		                }
		            });
		 imageDialog.create();
		 imageDialog.show();
		}
	/**
	 * Only forwards to the default back handling.
	 */
	@Override
    public void onBackPressed() {  
        super.onBackPressed();
    }
	
	/**
	 * Only a connected active network counts here; actual server reachability is found out by the
	 * request itself.
	 */
	private boolean isNetworkAvailable() {
	       // getActiveNetworkInfo returns null when there is no default network, and the null
	       // check turns that into false.
	       ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	       NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
	       return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
