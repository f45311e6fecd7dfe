/*
 * Activity that shows the answers to one diagnostic-dilemma question, taken from the "questionid"
 * intent extra, and lets the signed-in user post a new answer. Answers load page by page as XML
 * through the GrabURLAns task. The scroll listener starts the next page only while first_list_load
 * is true and pageCount is below totalpages, and each finished load sets first_list_load back to
 * true. Every loaded or newly posted answer goes into section_list1, and its size is sent as the
 * server's start offset. A successful submission inserts the new answer at position 0 and rebuilds
 * the adapter.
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
import android.view.MenuItem;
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

public class Join_View_Discussion_Dianostic  extends MainActivity
{
	ListView dialistview;
	String qid;
	EditText txt_query;
	ImageView btn_submit;
	View rootView;
	String username,uemail;
	String xml1;
	String new_userid,new_answerid;
	ProgressDialog myDialog;
	ProgressBar progressBar;
	RelativeLayout qofdayspinner,re1;
	FrameLayout content;
	TextView txt_no_answer,text_doctor;
	
	RelativeLayout btnPanel;
	View_Dia_Answer_Adapter view_diaanswer_adapter;
	RelativeLayout nointernet;
	 String drname,reason;
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey used for the old action-bar layer, then is replaced in onCreate by the
	 * red of the new layer.
	 */
	private int currentColor = 0xFF666666;
	private final Handler handler = new Handler();
	/**
	 * Set from the profile table's "parent" column in onCreate; an exception while reading that
	 * column also sets it to true.
	 */
	boolean parentlogin = false;
	/**
	 * True only when the login table has no rows, meaning no email is known for the server
	 * requests.
	 */
	boolean nologin = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.setStatusBarColor(getResources().getColor(R.color.status_bar_alt_med));
	 
	 // Builds the starting background: a solid colour layer under the bottom-edge drawable, so the
	 // transition below has a first frame.
	 ColorDrawable colorDrawable = new ColorDrawable(currentColor);
	 Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	 oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
	 
	 currentColor = Color.parseColor("#FFAE132A");
     colorDrawable = new ColorDrawable(currentColor);
     bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
     LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
     getSupportActionBar().setBackgroundDrawable(ld1);
    
     
     // Cross-fades the action bar from the grey layered background to the red one over 20 ms, then
     // keeps the red one as oldBackground.
     TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld1 });
     getSupportActionBar().setBackgroundDrawable(td);
     td.startTransition(20);
     getSupportActionBar().setDisplayShowTitleEnabled(true);
     
     
     getSupportActionBar().setDisplayShowTitleEnabled(true);
     oldBackground = ld1;

	final DrawerLayout mDrawerLayout;
	mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	// The drawer toggle only changes the title and refreshes the menu; the indicator is turned off
	// below, so the bar's home button acts as Up instead of opening the drawer.
	mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
	/** Called when a drawer has settled in a completely closed state. */
	public void onDrawerClosed(View view) {
	getSupportActionBar().setTitle("View Answers");
	invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}
	/** Called when a drawer has settled in a completely open state. */
	public void onDrawerOpened(View drawerView) {
	getSupportActionBar().setTitle("Pediatric Oncall");
	invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	menuRun(12,"DD",true);
	}
	};
	
	mDrawerToggle.setDrawerIndicatorEnabled(false);
	getSupportActionBar().setHomeButtonEnabled(false);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	
	
	mDrawerLayout.setDrawerListener(mDrawerToggle);
	
	setBanner("DDI");
	final ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
	mDrawerList.setItemChecked(12, true);		
	getSupportActionBar().setTitle("View Answers");
	
	final LayoutInflater mInflater_doctor = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	rootView = mInflater_doctor.inflate(R.layout.homefirstpositionlistview, null, false);
	content = (FrameLayout) findViewById(R.id.content);
	content.addView(rootView, 0);
	progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
	qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
	
	dialistview=(ListView)rootView.findViewById(R.id.art_list);
	txt_no_answer=(TextView)rootView.findViewById(R.id.txt_comments);
	
	btnPanel=(RelativeLayout) rootView.findViewById(R.id.btnPanel);
	btn_submit=(ImageView) rootView.findViewById(R.id.btn_submit);
	txt_query=(EditText) rootView.findViewById(R.id.txt_query);
	re1=(RelativeLayout) rootView.findViewById(R.id.re11);
	text_doctor = (TextView) rootView.findViewById(R.id.text_doctor);
	nointernet =(RelativeLayout) rootView.findViewById(R.id.nointernet);
	re1.setVisibility(View.GONE);
	
	// The question id comes from the launching intent, and every list and submit request sends it;
	// a launch without extras fails here.
	qid = this.getIntent().getExtras().getString("questionid");
	
	LoginDBAdapter myLogin = new LoginDBAdapter(this);
	ProfileDBAdapter profileDBAdapter = null;
	profileDBAdapter = new ProfileDBAdapter(this);
	myLogin.Open();
	// Takes the email from the first login row. The profile row, when present, supplies the
	// username and the parent flag; without a login row only nologin is set.
	Cursor c = myLogin.fetchalllogin();
	startManagingCursor(c);
	int getcount=c.getCount();
	if(getcount!=0)
	{
	uemail=c.getString(c.getColumnIndex("Email_Id"));
	profileDBAdapter.Open();
	Cursor c1 = profileDBAdapter.fetchallProfileDetails();
	startManagingCursor(c1);
	if (c1.getCount() != 0) 
	{
	username = c1.getString(c1.getColumnIndex("username"));
	
	try
	{
	String gg =c1.getString(c1.getColumnIndex("parent"));
	
	if(gg.equals("True"))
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
	
	// The first page is fetched with offsets 0,0, so the finished task does not reposition the
	// list. The footer progress row is added after the task is started and is removed when the
	// load ends.
	if(isNetworkAvailable())
	{
	qofdayspinner.setVisibility(View.VISIBLE);
	progressBar.setVisibility(View.VISIBLE);
	
	String QuestionDetails_URL=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/diag_dilemma_answers.aspx";
	
	grabURLAns(QuestionDetails_URL,0,0);
	footer=mInflater_doctor.inflate(R.layout.progress_bar, null,false);
	dialistview.setVisibility(View.VISIBLE);
	dialistview.addFooterView(footer);
	
	}
	else
	{
	nointernet.setVisibility(View.VISIBLE);
	}
	// The no-internet panel works as a retry button: it repeats the first-page load when a
	// connection is now present, or shows a toast otherwise.
	nointernet.setOnClickListener(new View.OnClickListener()
	{
	@Override
	public void onClick(View v) 
	{
	if(isNetworkAvailable())
	{
	nointernet.setVisibility(View.GONE);
	qofdayspinner.setVisibility(View.VISIBLE);
	progressBar.setVisibility(View.VISIBLE);
	String QuestionDetails_URL=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/diag_dilemma_answers.aspx";
	
	grabURLAns(QuestionDetails_URL,0,0);
	footer=mInflater_doctor.inflate(R.layout.progress_bar, null,false);
	dialistview.setVisibility(View.VISIBLE);
	dialistview.addFooterView(footer);
	}
	else
	{
	Toast no_internet_toast = Toast.makeText(Join_View_Discussion_Dianostic.this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT);
	no_internet_toast.setGravity(Gravity.CENTER, 0, 0);
	no_internet_toast.show();
	}
	}
	});
	
	
	dialistview.setOnScrollListener(new AbsListView.OnScrollListener()
	{
	@Override
	public void onScroll(AbsListView view, final int firstItem, final int visibleItemCount, final int totalItems) 
	{
	Log.v("Get position 1", "--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+" first_list_load:"+first_list_load);
	// first_list_load is false until a load finishes, so onScroll calls made while the list is
	// filling do not start a duplicate request.
	if(first_list_load)
	{
	Log.e("Get position 2", "--firstItem:"+firstItem+"  visibleItemCount:"+visibleItemCount+"  totalItems:"+totalItems+"  pageCount:"+pageCount+"  is_last ::"+is_last);
	int lastItem = firstItem + visibleItemCount;
	// Example: with totalpages 3 and pageCount starting at 1, scrolling to the bottom can start at
	// most two further fetches, because pageCount is raised each time one is scheduled.
	if(pageCount < totalpages)
	{
	Log.e("Get position 3", "SDFS");
	// lastItem is one past the last visible row; when it reaches totalItems (which counts the
	// footer) the list is scrolled to its end.
	if(lastItem >= totalItems)
	{
	first_list_load = false;
	new Handler().postDelayed(new Runnable()
	{
	@Override
	public void run() {
	
	String QuestionDetails_URL=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/diag_dilemma_answers.aspx";
	footer=mInflater_doctor.inflate(R.layout.progress_bar, null,false);
	dialistview.addFooterView(footer);
	
	// totalItems is passed only so the finished task can scroll back to this spot; the server
	// offset comes from section_list1.size().
	grabURLAns(QuestionDetails_URL,totalItems,visibleItemCount);
	
	}}, 0L);
	pageCount++;
	}
	
	}
	else
	{
	Log.e("hide footer", "footer hide");
	}
	}  
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
	}
	});
	
	btn_submit.setOnClickListener(new View.OnClickListener() 
	{	
	@Override
	public void onClick(View v) 
	{
	if(isNetworkAvailable())
	{
	// Checks run in order: connection first, then a non-empty answer, then a length of 5 to 1500
	// characters inclusive; each failure shows its own toast.
	if(!(txt_query.getText().toString().matches("")))
	{
	if(txt_query.getText().length()>=5 && txt_query.getText().length() <=1500)
	{
	myDialog = new ProgressDialog(Join_View_Discussion_Dianostic.this);
	myDialog.setMessage("Please Wait. Submitting Your Answer.");
	myDialog.setCancelable(false);
	myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	try
	{
	
	dialog.dismiss();
	}
	catch(Exception e)
	{	}
	}
	});
	myDialog.show();
	// The submit request runs on a plain thread. Every dialog and list change it causes goes
	// through runOnUiThread.
	Thread t = new Thread(new Runnable() {
	
	@Override
	public void run() {
	try
	{
	XMLParser xmlparser= new XMLParser();
	// The email and answer are URL-encoded; qid is appended as it is.
	xml1 = xmlparser.getXmlFromUrl(SubmitURL+"?email="+URLEncoder.encode(String.valueOf(uemail))+"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
	Log.d("URL", SubmitURL+"?email="+uemail+"&answer="+URLEncoder.encode(txt_query.getText().toString())+"&qid="+qid);
	Document doc_Gettime ;
	 doc_Gettime=xmlparser.getDomElement(xml1);
	 NodeList nl_gettime = doc_Gettime.getElementsByTagName("Query");
	 // A response without a Query element is sent to the outer catch on purpose, which shows the
	 // connectivity alert.
	 if(nl_gettime.getLength()==0)
		 throw new Exception("No Query element");
	 if(nl_gettime.getLength()!=0)
     {
         int i = 0;
		Element e = (Element) nl_gettime.item(i);

		
		String  res_msg = xmlparser.getValue(e, "Success").toString().trim();
		// Only the exact text "True" in Success counts as success; anything else shows the
		// server's Reason text.
		if(res_msg.equals(("True")))
		{	
			try
			{
			new_userid= xmlparser.getValue(e, "userid");
			new_answerid= xmlparser.getValue(e, "answer_id");
			drname= xmlparser.getValue(e, "drname");
			myDialog.dismiss();
			}catch (Exception e1)
			{
			}
		runOnUiThread(new Runnable() 
		{

			public void run() 
			{
			try
			{
			
			
			new AlertDialog.Builder(Join_View_Discussion_Dianostic.this)

			.setTitle("Diagnostic Dilemma")

			.setMessage("Your Answer is Successfully Submitted.") 



			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			    public void onClick(DialogInterface dialog, int whichButton) {
			    	
				  // Formats the current time as GMT and parses it back so that GetAge, which also
				  // compares against GMT now, gets an age close to zero, for example "0 Seconds
				  // ago".
				  Date date = new Date();
				  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			      String final_string_date = sdf.format(cvtToGmt(date));
			      Log.d("date_new", final_string_date);
			      Calendar cal = Calendar.getInstance();
			      cal.setTime(ConvertToDate(final_string_date));
			      strDay=GetAge(cal.getTime());
			      strDay = strDay+" ago";
			      Log.d("newstrDay", strDay);

			      
			      HomeCardItems homeCardItems1 = new HomeCardItems();
			      
			      // The server's answer_id is stored in question_id, as in the loaded rows; a
			      // non-numeric id throws here.
			      homeCardItems1.question_id = Integer.parseInt(new_answerid);
			      homeCardItems1.doctor_name = drname;
			      homeCardItems1.answer = txt_query.getText().toString();
			      homeCardItems1.teach_date = strDay;
			      homeCardItems1.answer_like_by_me = "False";
			      homeCardItems1.answer_like_id = "0";
			      homeCardItems1.answer_like_count= "0";
			      homeCardItems1.section_name = "DD";
			      homeCardItems1.temp = "Join";
			      homeCardItems1.userid  = new_userid;
			      homeCardItems1.user_profile_image = "noimage";
			      
			      // Inserting at index 0 puts the new answer at the top. The adapter is rebuilt
			      // around the same list, and the list height is then set from its rows.
			      section_list1.add(0,homeCardItems1);
			      view_diaanswer_adapter = new View_Dia_Answer_Adapter(Join_View_Discussion_Dianostic.this, R.id.txt_comments, section_list1,rootView);
					
					Log.d("adapter_count", String.valueOf(view_diaanswer_adapter.getCount()));
					view_diaanswer_adapter.notifyDataSetChanged();
					
					dialistview.setAdapter(view_diaanswer_adapter);
					setListViewHeightBasedOnItems(dialistview);
					Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(dialistview.getCount()));
					Log.e("first_list_load", "true");
					first_list_load=true;
					first_list_load=true;
					txt_no_answer=(TextView)rootView.findViewById(R.id.txt_comments);
					dialistview=(ListView)rootView.findViewById(R.id.art_list);
			      
			      
			      	// Clears the field and hides the keyboard only after the user confirms the
			      	// success dialog.
			      	txt_query.setText("");
			      	
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    		imm.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);
					
					if(dialistview.getCount()==0)
					{
					txt_no_answer.setText("There is no answer for this question.");
					txt_no_answer.setVisibility(View.VISIBLE);
					}
					else
					{
					txt_no_answer.setVisibility(View.GONE);
					}
					try
					{
					
					// removeFooterView can throw when no footer is attached, so the call is
					// wrapped and the error ignored.
					dialistview.removeFooterView(footer);
					}
					catch(Exception e)
					{}
			      
			    }})
			 .show();
			}catch (Exception e) {
			}
			}
			});
		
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
		
		reason= xmlparser.getValue(e, "Reason").toString().trim();
		runOnUiThread(new Runnable() 
		{

		public void run() 
		{
		try
		{
		new AlertDialog.Builder(Join_View_Discussion_Dianostic.this)

		.setTitle("Diagnostic Dilemma")

		.setMessage(reason) 


		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int whichButton) {
		    }})
		 .show();
		}catch (Exception e) {
		}
		}
		});
		}
     }
	}
catch(Exception e)
{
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
	new AlertDialog.Builder(Join_View_Discussion_Dianostic.this)
	
	.setTitle("Diagnostic Dilemma")
	
	.setMessage("You have no Internet access or limited connectivity. Please try again.") 
	
	
	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	
	public void onClick(DialogInterface dialog, int whichButton) 
	{
	}})
	.show();
	}
	});
	}
	
	}});
	t.start();
	}
	else
	{
	Toast no_internet_toast = Toast.makeText(Join_View_Discussion_Dianostic.this,"Answer should be with Min 5 and Max 1500 Chars.",Toast.LENGTH_SHORT);
	no_internet_toast.setGravity(Gravity.CENTER, 0, 0);
	no_internet_toast.show();
	}
	}
	else
	{
	Toast no_internet_toast = Toast.makeText(Join_View_Discussion_Dianostic.this,"Please Enter your Answer.",Toast.LENGTH_SHORT);
	no_internet_toast.setGravity(Gravity.CENTER, 0, 0);
	no_internet_toast.show();
	}
	}
	else
	{
	Toast no_internet_toast = Toast.makeText(Join_View_Discussion_Dianostic.this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT);
	no_internet_toast.setGravity(Gravity.CENTER, 0, 0);
	no_internet_toast.show();
	}
	}
	});
	
	}
	
	

	/**
	 * t is the list's item count when paging was triggered and v is the visible row count; both
	 * are 0 for the first page.
	 */
	public void grabURLAns(String url,int t,int v) {

		Log.d("Android Spinner JSON", url);
		GrabURLAns grabURL = new GrabURLAns();
		grabURL.totalItems = t;
		grabURL.visibleItems = v;

		grabURL.execute(url);
	
	
	}

	/**
	 * Loads one page of answers. Rows are parsed on the worker thread into a separate list and are
	 * added to section_list1 only on the UI thread.
	 */
	private class GrabURLAns extends AsyncTask<String, Void, String> {
	
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		/**
		 * Holds the exception message when loading fails; otherwise stays null and is returned as
		 * the task result.
		 */
		private String content = null;
		private boolean error = false;
		/**
		 * Item count captured when paging was triggered; after the adapter is replaced the list is
		 * scrolled to row totalItems - 1, so the user stays where the new page begins.
		 */
		public int totalItems = 0;
		public int visibleItems = 0;

		@Override
		protected void onPreExecute() {

			

			progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		protected String doInBackground(String... urls) {

			try {

				String urlXml = urls[0];

				// try parse the string to a XML object
	
				org.w3c.dom.Document doc;

				XMLParser xmlParser = new XMLParser();
				
				
				int intTotalItems = totalItems;

				Log.d("questioniddddd", qid+table_type);
				// start_from is the number of answers already held, so each request continues
				// after the rows already shown; table_type is always sent as "new".
				String xml = xmlParser.getXmlFromUrl(urlXml 
						+ "?start_from=" + section_list1.size() + "&lst_qid=" + qid
						+ "&table_type=" + "new" + "&uemail=" + URLEncoder.encode(String.valueOf(uemail)));
				
				Log.d("xml_url", urlXml 
						+ "?start_from=" + section_list1.size() + "&lst_qid=" + qid
						+ "&table_type=" + "new" + "&uemail=" + uemail);
				
				doc = xmlParser.getDomElement(xml);

				NodeList nl,nl_start;
				
				nl = doc.getElementsByTagName("DiagDilemmaAnswerList");
				
				Log.d("nl_length", String.valueOf(nl.getLength()));
				// With no DiagDilemmaAnswerList element only the footer is removed.
				// first_list_load stays false, so further scrolling starts no more fetches.
				if (nl.getLength() == 0) {
					runOnUiThread(new Runnable() 
					{

				         public void run() 
				         {
				        	 dialistview.removeFooterView(footer);
						}});
						
					
					
				} else {

					nl = doc.getElementsByTagName("DiagDilemmaAnswerList");

					if(nl.getLength()!=0)
					{
					Element e = (Element) nl.item(0);
					String	pagecount = xmlParser.getValue(e, "PageCount");
					String	lastpage = xmlParser.getValue(e, "LastPage");
					
					// PageCount updates totalpages, which limits how far the scroll listener
					// pages; a non-numeric value throws and the task is cancelled.
					totalpages = Integer.parseInt(pagecount);
					if(lastpage.trim().toLowerCase().equals("true"))
					{
						is_last = true;
					}
					
					}
					nl_start = doc.getElementsByTagName("DiagDilemmaAnswer");
					Log.d("nl_start_lenght", String.valueOf(nl_start.getLength()));
					Calendar cal = Calendar.getInstance();
					final ArrayList<HomeCardItems> newItems = new ArrayList<HomeCardItems>();
					if (nl_start.getLength() != 0) {

						for (int i = 0; i < nl_start.getLength(); i++) {

							Element e = (Element) nl_start.item(i);
	
							String dia_ansid= xmlParser.getValue(e, "answer_id");
							String dia_ans= xmlParser.getValue(e, "answer");
							String dia_authername= xmlParser.getValue(e, "Author");
							String dia_dateofposting = xmlParser.getValue(
									e, "date_of_post");
							String useriid = xmlParser.getValue(
									e, "userid");
							String answer_like_id = xmlParser.getValue(
									e, "Answer_LikeID");
							String answer_like_by_me_string = xmlParser.getValue(
									e, "Answer_Like_By_Me");
							String answer_like_count = xmlParser.getValue(
									e, "Answer_Like_Count");
							
							
							Log.d("dateofpost", dia_dateofposting);
							
						     // Each post date is parsed from its ISO-like text and turned into a
						     // relative age label such as "3 Days ago".
						     cal.setTime(ConvertToDate(dia_dateofposting));
						     strDay=GetAge(cal.getTime());
						     
							
							strDay = strDay+" ago";
							
							Log.d("strDay", strDay);
							
							HomeCardItems homeCardItems1 = new HomeCardItems();
							
							homeCardItems1.question_id = Integer.parseInt(dia_ansid);
							homeCardItems1.doctor_name = dia_authername;
							homeCardItems1.answer = dia_ans;
							homeCardItems1.teach_date = strDay;
							homeCardItems1.answer_like_by_me = answer_like_by_me_string;
							homeCardItems1.answer_like_id = answer_like_id;
							homeCardItems1.answer_like_count= answer_like_count;
							homeCardItems1.section_name = "DD";
							homeCardItems1.temp = "Join";
							homeCardItems1.userid  = useriid;
							homeCardItems1.user_profile_image = xmlParser.getValue(e, "user_profile_image");
							
							newItems.add( homeCardItems1);
							Log.d("size", String.valueOf(section_list1.size()));
							
							
						}
						
						Log.d("size1", String.valueOf(section_list1.size()));
					
					}
					runOnUiThread(new Runnable() 
					{

				         public void run() 
				         {
	    		    			        	
	    		    	section_list1.addAll(newItems);
	    		    	// setAdapter resets the scroll position, which is why the selection is
	    		    	// moved to totalItems - 1 afterwards.
	    		    	view_diaanswer_adapter = new View_Dia_Answer_Adapter(Join_View_Discussion_Dianostic.this, R.id.txt_comments, section_list1,rootView);
	    				
	    				Log.d("adapter_count", String.valueOf(view_diaanswer_adapter.getCount()));
	    				view_diaanswer_adapter.notifyDataSetChanged();
	    				
	    				dialistview.setAdapter(view_diaanswer_adapter);

	    				Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(dialistview.getCount()));
	    				
	    				Log.d("totalItems", String.valueOf(totalItems));
	    				
	    				if(totalItems != 0)
	    				{
	    					dialistview.setSelection(totalItems - 1);
	    				}
	    				
	    				
	    				Log.e("first_list_load", "true");
	    				// Reopens the scroll gate so the next bottom-of-list scroll can request
	    				// another page.
	    				first_list_load=true;
	    				try
	    				{
	    				 dialistview.removeFooterView(footer);
	    				}
	    				catch(Exception e)
	    				{
	    					
	    				}
						}
					});
					Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
				}

			} catch (Exception e) {

				// Any failure in fetching, parsing or number conversion ends here; cancel(true)
				// makes AsyncTask call onCancelled instead of onPostExecute.
				this.error = true;
				Log.w("HTTP3:", e);
				content = e.getMessage();
				cancel(true);

			}

			return content;
		}

		/**
		 * Hides the progress views and the footer and sets first_list_load back to true, so a
		 * later scroll can try again after a server error.
		 */
		protected void onCancelled() {
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			try {
				dialistview.removeFooterView(footer);
			} catch (Exception e) {

			}
			first_list_load = true;
			try {

				Toast error_server_toast = Toast.makeText(
						Join_View_Discussion_Dianostic.this, "Error connecting to Server",
						Toast.LENGTH_LONG);
				error_server_toast.setGravity(Gravity.TOP, 25, 400);
				error_server_toast.show();
			} catch (Exception e) {

			}

		}

		/**
		 * Runs after a load that was not cancelled. It hides the spinner and shows the "no answer"
		 * text when the list holds no rows, counting any footer still attached.
		 */
		protected void onPostExecute(String content) {

			progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			
			txt_no_answer=(TextView)rootView.findViewById(R.id.txt_comments);
			dialistview=(ListView)rootView.findViewById(R.id.art_list);
			
			if(dialistview.getCount()==0)
			{
			txt_no_answer.setText("There is no answer for this question.");
			txt_no_answer.setVisibility(View.VISIBLE);
			
			}
			else
			{
			txt_no_answer.setVisibility(View.GONE);
			}
			
			if (this.error) {
				Toast error_server_toast_onpost = Toast.makeText(
						Join_View_Discussion_Dianostic.this, content, Toast.LENGTH_LONG);
				error_server_toast_onpost.setGravity(Gravity.TOP, 25, 400);
				error_server_toast_onpost.show();
			}

		}

	}
	/**
	 * Shifts a local time to GMT by subtracting the zone's raw offset, and also the DST saving
	 * when the result is still in daylight time. Example: at a fixed +05:30 zone, 12:00 local
	 * becomes 06:30.
	 */
	private Date cvtToGmt( Date date ){
		      TimeZone tz = TimeZone.getDefault();
		      Date ret = new Date( date.getTime() - tz.getRawOffset() );

		      // if we are now in DST, back off by the delta.  Note that we are checking the GMT date.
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
	 * Returns the age from strdate to now (taken in GMT) as a label. Example: 90 minutes gives
	 * diffDays 0 and diffHours 1, so "1 Hour"; 45 days gives 45/30, so "1 Month"; 400 days gives
	 * "1 Year".
	 */
	private String GetAge(Date strdate)
    {
    	Calendar DOB = Calendar.getInstance();
    	DOB.setTime(cvtToGmt(DOB.getTime()));
    	Calendar today = Calendar.getInstance();
	    today.setTime(strdate);
	    
	    long timeDifferenceMilliseconds=DOB.getTimeInMillis() - today.getTimeInMillis();
	    long diffSeconds = timeDifferenceMilliseconds / 1000 % 60;
	    long diffMinutes = timeDifferenceMilliseconds / (60 * 1000) % 60;
	    long diffHours = timeDifferenceMilliseconds / (60 * 60 * 1000) % 24;
	    // Days are whole 24-hour spans; the hour, minute and second values are remainders inside
	    // the next larger unit.
	    long diffDays = timeDifferenceMilliseconds / (24 * 60 * 60 * 1000);
	    String strDay = "0";
	    if(diffDays<31){
		    if(diffDays == 0){
		    	if(diffHours<24 && diffHours>0){
		    		if(diffHours==1){
		    			strDay = "1 Hour";
		    		}else{
		    			strDay = diffHours+" Hours";
		    		}
		    	}else if(diffMinutes<60 && diffMinutes>0){
		    		if(diffMinutes==1){
		    			strDay = "1 Minute";
		    		}else{
		    			strDay = diffMinutes+" Minutes";
		    		}
		    	}else if(diffSeconds<60){
		    		if(diffSeconds==1){
		    			strDay = "1 Second";
		    		}else if(diffSeconds<0){
		    			strDay = (60-(diffSeconds*-1))+" Seconds";
		    		}else{
		    			strDay = diffSeconds+" Seconds";
		    		}
		    	}else{
		    		strDay = "Few hours";
		    	}
		    }else{
		    	if(diffDays==1){
		    		strDay = "1 Day";
		    	}else{
		    		strDay = diffDays+" Days";
		    	}
		    }
	    }else{
	    	// From 31 days on, ages of 365 days or more count 365-day years, and shorter ones
	    	// count 30-day months, so 31 to 59 days both give "1 Month".
	    	if(diffDays>=365){
	    		int years = (int)(diffDays / 365);
	    		if(years==1){
	    			strDay = "1 Year";
	    		}else{
	    			strDay = years+" Years";
	    		}
	    	}else{
	    		int months = (int)(diffDays / 30);
	    		if(months==1){
	    			strDay = "1 Month";
	    		}else{
	    			strDay = months+" Months";
	    		}
	    	}
	    }
	    return strDay;
    }
	/**
	 * Accepts "yyyy-MM-dd'T'HH:mm:ss" or the same with a space, since the T is turned into a space
	 * before parsing in the default time zone; returns null when parsing fails.
	 */
	private Date ConvertToDate(String dateString)
	{
	    Date convertedDate = null;
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String input = dateString;
	    input = input.trim().replace('T', ' ');
	    try {
	        convertedDate = dateFormat.parse(input);
	        System.out.println(convertedDate);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    return convertedDate;
	}
	/**
	 * True only when there is an active network and it reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}

	/**
	 * Sets the list's height to the sum of its measured rows, plus vertical padding and dividers.
	 * Example: three 100 px rows with 2 px dividers and no padding give 300 + 2*2 = 304 px.
	 */
	public void setListViewHeightBasedOnItems(ListView listView) {

		 ListAdapter listAdapter = listView.getAdapter(); 
		    if (listAdapter == null) {
		        // pre-condition
		        return;
		    }
		    
		    int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
		    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		    for (int i = 0; i < listAdapter.getCount(); i++) {
		        
		        // Each row is built without a recycled view and measured at most as wide as the
		        // list, with unbounded height, so the row reports its full natural height.
		        View listItem = listAdapter.getView(i, null, listView);
		        if (listItem != null) {
		            // Give the item layout params before measuring it
		        	listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
		            totalHeight += listItem.getMeasuredHeight();
		        }
		    }
		    ViewGroup.LayoutParams params  = listView.getLayoutParams();
		    
		    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		    listView.setLayoutParams(params);
		    listView.requestLayout();
			
		
	}


	/**
	 * Back leaves the screen only when the answer list is visible; otherwise it hides the re11
	 * panel and shows the list and input controls again.
	 */
	@Override
	public void onBackPressed() {
	
		RelativeLayout re1=(RelativeLayout)findViewById(R.id.re11);
		ListView lvv = (ListView)findViewById(R.id.art_list);
		EditText edt_query = (EditText) findViewById(R.id.txt_query);
		ImageView btnSubmit = (ImageView) findViewById(R.id.btn_submit);
		
		RelativeLayout btnPanel = (RelativeLayout) findViewById(R.id.btnPanel);
		
		
		if(lvv.getVisibility() == View.VISIBLE){
			super.onBackPressed();
		}else{
			re1.setVisibility(View.GONE);
			lvv.setVisibility(View.VISIBLE);
			edt_query.setVisibility(View.VISIBLE);
			btnSubmit.setVisibility(View.VISIBLE);
			btnPanel.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
        switch (itemId) 
        {  
           case android.R.id.home:
        	   // The Up button sets the shared flag before going back; the selection is then also
        	   // passed on to the parent's handler.
        	   home_back_executed=true;
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);	
		
		
	}
	/**
	 * Lets a drawable redraw or schedule itself while it is the action-bar background:
	 * invalidation sets it as the background again, and scheduling goes through this activity's
	 * handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() 
	{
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
	
	View footer,footer1;
	/**
	 * Starts at 1 because the first page is loaded in onCreate without going through the scroll
	 * listener.
	 */
	int pageCount = 1;
	boolean first_list_load = false, is_last = false;
	/**
	 * Page total reported by the server's PageCount; the scroll listener fetches only while
	 * pageCount is below it.
	 */
	int totalpages = 1;
	/**
	 * Scratch value shared by the loader and the submit dialog for the relative-age label.
	 */
	private String strDay="";
	/**
	 * All answers in display order and the backing list of each adapter built here; its size is
	 * also the server's start offset.
	 */
	private ArrayList<HomeCardItems> section_list1=new ArrayList<HomeCardItems>();
	
	
	 String question_id = "";
     String table_type = "";
     
     private String SubmitURL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Submission/Diagnosis_Dilemma.aspx";
}
