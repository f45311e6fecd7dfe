/*
 * Shows one teaching-file case that arrives as intent extras. It fills text views with author,
 * keyword and description HTML, loads the case and table thumbnails through the image loader, and
 * renders the whole case as one HTML page in a WebView. Taps open a full-size image screen, the
 * expert opinion screen or the answers screen. GrabURL fetches answers in pages as XML on a
 * background thread, appends them to section_list and rebinds the list on the UI thread, with
 * GetAge and ConvertToDate turning each post time into an "ago" label. Back and the home button
 * first hide the answer overlay (listrel) before leaving.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompleteTeachingFile extends MainActivity {
	TextView cancel_text;
    public static final String TAG = "CompleteTeachingFile";
    /**
     * Runs the animation frames and removals that drawableCallback receives for the action bar
     * background.
     */
    private final Handler handler = new Handler();
    /**
     * Grey starting color and layer used as the "from" side of the action bar crossfade; onCreate
     * replaces both with the teal versions.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    String teach_id="",teach_tabletype="";	
    View rootView;
    FrameLayout content;
    boolean teaachcancel = false,teaachtblcancel = false;
    ProgressDialog myDialog;
    RelativeLayout listrel;
    
    int pageCount = 1;
    /**
     * Set only after answers have been bound to the list; is_last and totalpages come from the
     * LastPage and PageCount values of the answers XML.
     */
    boolean first_list_load = false;
    boolean is_last = false;
    int totalpages = 1;
    ListView teachinglistview;
    View footer;
    TextView txt_no_answer;
	/**
	 * Scratch label for the answer currently being parsed in GrabURL, overwritten on each loop
	 * pass.
	 */
	private String strDay = "";
	View_Answer_Adapter view_answer_adapter;
	/**
	 * Accumulates answers across fetches; its size is sent as start_from, so the next request
	 * continues after the answers already held.
	 */
	private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
	WebView webimgquest;
	/**
	 * The same placeholder is shown while loading, for an empty URI and on failure; RGB_565 stores
	 * 2 bytes per pixel instead of the 4 of ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.noimagepreview)
					.showImageForEmptyUri(R.drawable.noimagepreview)
					.showImageOnFail(R.drawable.noimagepreview)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
	
	ImageLoader imageLoader;
	
	/**
	 * When attached to a drawable, its redraws go straight to the action bar background and its
	 * scheduled frames go to handler.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, hence both flags first.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// Builds the grey "from" background by stacking the color under the shared bottom-edge
		// drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] {colorDrawable, bottomDrawable });

        currentColor = Color.parseColor("#FF097679");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        
        // The teal layer is applied directly, then replaced by the transition that fades from grey
        // to this same layer.
        LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        getSupportActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        
        getSupportActionBar().setBackgroundDrawable(td);
        // The crossfade from grey to teal lasts 20 ms.
        td.startTransition(20);

		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The teal background becomes the starting point for any later transition.
        oldBackground = newBackground;
        
        // ImageLoader is a shared instance; it must be initialised with a configuration before
        // displayImage is called further down.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer switches the title and calls menuRun with index 9, the same item
		// checked in the drawer list below; closing the drawer restores the screen title.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

	            /** Called when a drawer has settled in a completely closed state. */
	            public void onDrawerClosed(View view) {
	                getSupportActionBar().setTitle("Teaching Files");
	                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	            }

	            /** Called when a drawer has settled in a completely open state. */
	            public void onDrawerOpened(View drawerView) {
	                getSupportActionBar().setTitle("Pediatric Oncall");
	                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	                menuRun(9, "TF", true);
	            }
	        };

	        // With the drawer indicator off, the home button shows an up arrow, which
	        // onOptionsItemSelected treats as back.
	        mDrawerToggle.setDrawerIndicatorEnabled(false);

	        getSupportActionBar().setHomeButtonEnabled(false);
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        
	        mDrawerLayout.setDrawerListener(mDrawerToggle);
		setBanner("TFH");
        
        ListView drawerlistview = (ListView) findViewById(R.id.left_drawer);
        drawerlistview.setItemChecked(9, true);
		
        getSupportActionBar().setTitle("Teaching Files");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The case layout goes in at child index 0 of the content frame, so views already in the
        // frame are drawn above it.
        rootView = inflater.inflate(R.layout.descriptionteachingfile, null, false);
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView, 0);
		
		// Every key read below except plain_author is later used with trim or equals, so the
		// caller must supply them all; getString returns null for a missing key, and those calls
		// would then throw.
		Bundle b = getIntent().getExtras();
		teach_id =  b.getString("id");
		String teach_title =  b.getString("title");
		String teach_date =  b.getString("date");
		String teach_author =  b.getString("author");
		String teach_author_details =  b.getString("author_details");
		teach_tabletype =  b.getString("table_type");
		String teach_print_flag =  b.getString("print_flag");
		String teach_clinical_problem =  b.getString("clinical_problem");
		String teach_discussion =  b.getString("discussion");
		String teach_image =  b.getString("caseimage");
		String teach_tbl_image =  b.getString("tableimage");
		String teach_diagnosis_button =  b.getString("diagnosis_button");
		String teach_answer =  b.getString("ExpertOpinion");
		
		b.getString("plain_author");
		String teach_corres_addrs=  b.getString("corr_address");
		String teach_author_email =  b.getString("authemail");
		String teach_keywords=  b.getString("keywords");
		String teach_tbl_desc = b.getString("tblimg_desc");
		String teach_img_desc = b.getString("img_desc");
		
		Log.d("bundle", teach_id+":"+ teach_title+":"+ teach_date+":"+ teach_author+":"+teach_author_details+":"+teach_tabletype+":"+teach_print_flag+":"+
				teach_clinical_problem+":"+teach_discussion+":"+teach_image+":"+teach_tbl_image+":"+teach_diagnosis_button);
		
		TextView txt_title = (TextView) rootView.findViewById(R.id.title);
		TextView txt_author = (TextView) rootView.findViewById(R.id.Questionby);
		TextView txt_clinical_problem = (TextView) rootView.findViewById(R.id.Question);
		TextView txt_discussion = (TextView) rootView.findViewById(R.id.Discussion);
		TextView txtDiagnosis = (TextView) rootView.findViewById(R.id.btnQuestion);
		TextView txt_ans = (TextView) rootView.findViewById(R.id.alreadyanswer);
		final TextView expert_opinion_text = (TextView) rootView.findViewById(R.id.expert_opinion_ans);
		final TextView txt_tbl_desc = (TextView) rootView.findViewById(R.id.teachtblimgline);
		final TextView txt_img_desc = (TextView) rootView.findViewById(R.id.teachimgline);
		final TextView comments_count_txt = (TextView) rootView.findViewById(R.id.comments_count);
		
		Button view_ans_button = (Button) rootView.findViewById(R.id.viewanswer);
		Button view_expert_button = (Button) rootView.findViewById(R.id.viewexpert);
		view_ans_button.setVisibility(View.GONE);
		
		webimgquest = (WebView) rootView.findViewById(R.id.webimgquest);
		webimgquest.setLongClickable(true);
		webimgquest.setOnLongClickListener(new View.OnLongClickListener() {

		    public boolean onLongClick(View v) {

		        return true;
		    }
		});
		final ImageView img = (ImageView) rootView.findViewById(R.id.teachimg);
		final ImageView teachtblimg = (ImageView) rootView.findViewById(R.id.teachtblimg);
		
		final String teach_title_final = teach_title;
		txt_title.setText(teach_title);
		
		// Each non-blank part is appended with line breaks. For example, author "A", blank
		// details, address "X" and blank email give "A<br /><br />Address for Correspondence: X<br
		// />".
		String author = "";
		if(!teach_author.trim().equals("")){
			author = teach_author.trim()+"<br />";
		}
		if (!teach_author_details.trim().equals("")) {
			author = author + teach_author_details.trim()+ "<br />";
		}
		if (!teach_corres_addrs.trim().equals("")) {
			author = author + "<br />"+"Address for Correspondence: "+ teach_corres_addrs.trim();
		}
		if (!teach_author_email.trim().equals("")) {
			author = author +" Email: "+ teach_author_email.trim();
		}
		if(!author.equals("")){
			author = author +"<br />";
		}
		// Keywords come before the clinical problem, separated by a blank line.
		String keywords_value = "";
		if(!teach_keywords.equals("")){
			keywords_value = "Keywords: "+ teach_keywords.trim() +"<br /><br />";
		}
		if(!teach_clinical_problem.equals("")){
			keywords_value += teach_clinical_problem.trim();
		}
		

		// Html.fromHtml folds raw newlines into spaces, so each newline is turned into a break tag
		// first.
		txt_author.setText(Html.fromHtml(author.trim().replace("\n","<br />")));
		
		
		txt_clinical_problem.setText(Html.fromHtml(keywords_value.trim().replace("\n","<br />")));
		
		txt_discussion.setText(Html.fromHtml(teach_discussion.trim().replace("\n","<br />")));		
		
		// The description views keep their layout text unless a description is supplied; a
		// supplied one is padded with a break before and after.
		if(!teach_tbl_desc.equals("")){
			txt_tbl_desc.setText(Html.fromHtml("<br />"+teach_tbl_desc.trim().replace("\n","<br />")+"<br />"));
		}
		
		if(!teach_img_desc.equals("")){
			txt_img_desc.setText(Html.fromHtml("<br />"+teach_img_desc.trim().replace("\n","<br />")+"<br />"));
		}
		
		txtDiagnosis.setText(teach_diagnosis_button);
		
		// The views show a 500-pixel thumbnail from the server's thumbnail endpoint, and are
		// hidden when no file name is given.
		if(teach_image.trim().equals("")){
			img.setVisibility(View.GONE);
		}
		else{
			img.setVisibility(View.VISIBLE);
			final String url = ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+teach_image+"&size=500";
			imageLoader.displayImage(url, img, options);
		}
		
		if(teach_tbl_image.trim().equals("")){
			teachtblimg.setVisibility(View.GONE);
		}
		else{
			teachtblimg.setVisibility(View.VISIBLE);
			final String url = ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+teach_tbl_image+"&size=500";
			imageLoader.displayImage(url, teachtblimg, options);
		}
		
		
		
		// Shows a cancellable progress dialog, then compresses the displayed bitmap to PNG bytes
		// on a worker thread and hands them to ImagePage; the drawable must be a BitmapDrawable
		// for the cast to work.
		img.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				teaachcancel = false;
				myDialog = new ProgressDialog(CompleteTeachingFile.this);
				myDialog.setMessage("loading image..");
				myDialog.setCancelable(false);
				myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								teaachcancel = true;
								try{
								dialog.dismiss();
								} catch (Exception e) {
								}
								

							}

						});
				myDialog.show();
				new Thread(new Runnable() {
					public void run() {
						Bitmap bitmap = ((BitmapDrawable)img.getDrawable()).getBitmap();
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						byte[] byteArray = stream.toByteArray();
						Intent intent = new Intent(CompleteTeachingFile.this, ImagePage.class);
						intent.putExtra("picture", byteArray);
						intent.putExtra("title", "View Image");
						intent.putExtra("hdcolor", "#FF097679");
						// The flag is checked only after compression, so pressing Cancel while the
						// PNG is being built stops the screen from opening.
						if(teaachcancel==false){
							try{
							myDialog.dismiss();
							} catch (Exception e) {
							}
							startActivity(intent);
						}

					}
				}).start();
			}
		});
		
		
		
		teachtblimg.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Same flow as the case image, with its own cancel flag but sharing the myDialog
				// field.
				teaachtblcancel = false;
				myDialog = new ProgressDialog(CompleteTeachingFile.this);
				myDialog.setMessage("loading image..");
				myDialog.setCancelable(false);
				myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								teaachtblcancel = true;
								try{
								dialog.dismiss();
								} catch (Exception e) {
								}
								

							}

						});
				myDialog.show();
				new Thread(new Runnable() {
					public void run() {
						Bitmap bitmap = ((BitmapDrawable)teachtblimg.getDrawable()).getBitmap();
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						byte[] byteArray = stream.toByteArray();
						Intent intent = new Intent(CompleteTeachingFile.this, ImagePage.class);
						intent.putExtra("picture", byteArray);
						intent.putExtra("title", "View Image");
						intent.putExtra("hdcolor", "#FF097679");
						if(teaachtblcancel==false){
							try{
							myDialog.dismiss();
							} catch (Exception e) {
							}
							startActivity(intent);
						}

					}
				}).start();
			}
		});
		
        
        cancel_text = (TextView) rootView.findViewById(R.id.cancel_text);
        
        // Hides the answer list overlay, the same view that back and home hide before leaving.
        cancel_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listrel = (RelativeLayout)rootView.findViewById(R.id.listrel);
                
                listrel.setVisibility(View.GONE);
            }
        });
        view_ans_button.setVisibility(View.GONE);
        	
		// Sends the title and the expert answer to TFExpertOpinion; a blank answer is replaced by
		// fallback text under the same key.
		view_expert_button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				Intent intent=new Intent(CompleteTeachingFile.this,TFExpertOpinion.class);
				intent.putExtra("igname", teach_title_final);
				if (!teach_answer.equals("")) {
					intent.putExtra(
							"corrrectanswer",
							teach_answer);
				} else {
					intent.putExtra("corrrectanswer",
							"No answer available.");

				}
				startActivity(intent);
			}
			
		});
		
		// Opens all answers for this case, identified by its id and table type; the button itself
		// stays hidden.
		view_ans_button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CompleteTeachingFile.this, View_All_Answer.class);
				Bundle extras = new Bundle();
				 extras.putString("question_id", teach_id);
				 extras.putString("table_type", teach_tabletype);
				 intent.putExtras(extras);
				 startActivity(intent);
			}
		});
		
		
		// Unlike the text views, this page always includes the correspondence line even when the
		// address is blank; email and keywords appear only when non-empty, and the images use the
		// full file path rather than the thumbnail.
		String comp_html = "<div style='text-align:left;padding:10px;font-size:18px;'><span style='font-size:20px;font-weight:bold;'>"+teach_title+"</span><br /><br />";
		String authors = teach_author+"<br />";
		String author_details_teach = teach_author_details +"<br /><br />";
		String keywords = teach_keywords;
		String clinical_problem = teach_clinical_problem;
		String img_desc = teach_img_desc;
		String tbl_img_desc = teach_tbl_desc;
		String corres = teach_corres_addrs;
		String email = teach_author_email;
		
		comp_html = comp_html+authors;
		comp_html = comp_html+author_details_teach;
		comp_html = comp_html+"Address for Correspondence: "+corres;
		if(!email.equals("")){
			comp_html = comp_html+"Email: "+email +"<br /><br />";
		}
		if(!keywords.equals("")){
			comp_html = comp_html+"Keywords: "+keywords +"<br /><br />";
		}
		comp_html = comp_html+clinical_problem +"<br />";
		
		if(!teach_image.trim().equals("")){
			comp_html +="<br />"+img_desc+"<br />";
			String imager = "<center><img style='padding:10px;margin:10px;width:calc(95% - 20px)' src='"+ServerHost.getHost()+"/cgi_bin/"+teach_image+"' /></center><br />";
			comp_html = comp_html+imager;
		}
		if(!teach_tbl_image.trim().equals("")){
			comp_html +="<br />"+tbl_img_desc+"<br />";
			String tbl_imager = "<center><img style='padding:10px;margin:10px;width:calc(95% - 20px)' src='"+ServerHost.getHost()+"/cgi_bin/"+teach_tbl_image+"' /></center><br />";
			comp_html = comp_html+tbl_imager;
		}

		comp_html = comp_html+"<br /><b>"+teach_diagnosis_button+"</b><br /><br />";
        String webviewText = comp_html;

        // The page is base64-encoded so that characters such as # or % in the HTML are not read as
        // URL syntax by loadData; getBytes uses UTF-8 on Android, matching the declared charset.
        webimgquest.getSettings().setJavaScriptEnabled(false);
        String base64 = Base64.encodeToString(webviewText.getBytes(), Base64.DEFAULT);
        webimgquest.loadData(base64,"text/html; charset=UTF-8", "base64");
    }
	
	/**
	 * The item counts ride along on the task so the list can be scrolled back into place after it
	 * is rebound.
	 */
	public void grabURL(String url, int totalItems, int visibleItems) {
		Log.d("Android JSON Data", url);//put the url on the LogCat
		GrabURL grabURL = new GrabURL();//create new instance of class
		grabURL.totalItems = totalItems;
		grabURL.visibleItems = visibleItems;
		grabURL.execute(new String[] { url });//pass the url to the doInBackground method
	}

	private class GrabURL extends AsyncTask<String, Void, String> {//class created to run on background thread
		
		private static final int WAIT_TIMEOUT = 30000;
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		
		/**
		 * Stays null on success; on an exception it holds the message and error is set.
		 */
		private String content=null;
		private boolean error=false;
		public int totalItems = 0;
		public int visibleItems = 0;
		
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(String... urls) {
			try {

				String answer_url = urls[0];

				// call method getXmlFromUrl of XMLParser.java
				XMLParser parser = new XMLParser();

				// Local copy that the UI-thread runnable below captures.
				int totalItems = this.totalItems;
				Log.d("questioniddddd",teach_id);
				// The offset is the number of answers already held; for example, after 10 loaded
				// answers start_from=10.
				String xml = parser.getXmlFromUrl(answer_url + "?start_from="
						+ section_list.size() + "&lst_qid=" + teach_id+"&table_type="+teach_tabletype);
				
				Log.d("xml_url", answer_url + "?start_from="
						+ section_list.size() + "&lst_qid=" + teach_id+"&table_type="+teach_tabletype);
				Document doc = parser.getDomElement(xml);

				NodeList nl = doc.getElementsByTagName("TeachFileAnswerList");

				Log.d("nl_length", String.valueOf(nl.getLength()));
				// With no list element in the response, only the loading footer is removed;
				// onPostExecute then decides whether to show the no-answer text.
				if (nl.getLength() == 0) {
					
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							teachinglistview.removeFooterView(footer);
						}
					});

				} else {

					NodeList articl = doc.getElementsByTagName("TeachFileAnswerList");

					if (articl.getLength() != 0) {
						Element e = (Element) articl.item(0);
						
						// A non-numeric PageCount makes parseInt throw, which ends in the catch
						// below; is_last is only ever set to true here, never back to false.
						String page_count = parser.getValue(e, "PageCount");
						String is_last_page = parser.getValue(e, "LastPage");
						
						totalpages = Integer.parseInt(page_count);
						
						
						if(is_last_page.trim().toLowerCase().equals("true")){
							is_last = true;
						}
						
					}

					NodeList n2 = doc.getElementsByTagName("TeachFileAnswer");
					Log.d("nl_start_lenght", String.valueOf(n2.getLength()));
					Calendar c = Calendar.getInstance();
					if (n2.getLength() != 0) {

						
						// A non-numeric id aborts the rest of the batch through the catch, but
						// answers already added in earlier passes stay in section_list.
						for (int k = 0; k < n2.getLength(); k++) {

							Element e = (Element) n2.item(k);

							String question_id = parser.getValue(e, "q_id");
							String answer_id = parser.getValue(e, "id");
							String dr_name = parser.getValue(e, "drname");
							String ans = parser.getValue(e, "answer");
							String user_id = parser.getValue(e, "userid");
							String display = parser.getValue(e, "display");
							String teachfile_date = parser.getValue(e, "date_of_post");

							Log.d("dateofpost", teachfile_date);
							
							Calendar cal = Calendar.getInstance();
							// ConvertToDate returns null when parsing fails, and setTime(null)
							// then throws, so a bad date also cancels the task.
							cal.setTime(ConvertToDate(teachfile_date));
							strDay = GetAge(cal.getTime());
							strDay = strDay + " ago";

							Log.d("strDay", strDay);
							HomeCardItems item = new HomeCardItems();
							item.id = Integer.parseInt(answer_id);
							item.question_id = Integer.parseInt(question_id);
							item.doctor_name = dr_name;
							item.answer = ans;
							item.teach_date = strDay;
							
							section_list.add(item);
							Log.d("size", String.valueOf(section_list.size()));
							
						}
						Log.d("size1", String.valueOf(section_list.size()));
					}

					// A new adapter over the whole accumulated list is bound on every fetch;
					// setSelection(totalItems-1) returns to the last item shown before, so 10
					// items select index 9.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));
							view_answer_adapter = new View_Answer_Adapter(CompleteTeachingFile.this,R.id.txt_comments,section_list,rootView);
							Log.d("adapter_count", String.valueOf(view_answer_adapter.getCount()));
							view_answer_adapter.notifyDataSetChanged();
							teachinglistview.setAdapter(view_answer_adapter);
							Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(teachinglistview.getCount()));
							Log.d("totalItems", String.valueOf(totalItems));
							if(totalItems!=0){
								teachinglistview.setSelection(totalItems-1);
							}
							Log.e("first_list_load", "true");
							first_list_load = true;
							try {
								teachinglistview.removeFooterView(footer);
							} catch (Exception e) {
							}
						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));

				}

				
				
			} catch (Exception e) {
				
				// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
				// connection toast is what appears.
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error=true;
				cancel(true);
				
			}
			
			return content;
		}
		
		@Override
		protected void onCancelled() {
			Toast toast = Toast.makeText(CompleteTeachingFile.this, "Error connecting to Server", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();
		}
		
		@Override
		protected void onPostExecute(String result) {
			// ListView.getCount includes header and footer views, so the no-answer text shows only
			// when the list holds neither answers nor extra views.
			RelativeLayout progressrel = (RelativeLayout)rootView.findViewById(R.id.progressrel);
			progressrel.setVisibility(View.GONE);
			Log.d("postlist", String.valueOf(teachinglistview.getCount()));
			txt_no_answer = (TextView)rootView.findViewById(R.id.txt_comments);
			teachinglistview = (ListView)rootView.findViewById(R.id.teachinglistview);
			if (teachinglistview.getCount() == 0) {
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);
			} else {
				txt_no_answer.setVisibility(View.GONE);

			}
			
			
			if(error){				
				Toast toast = Toast.makeText(CompleteTeachingFile.this, result, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}
 
		}
	}
	
	/**
	 * Splits the millisecond gap between now and the given date into whole days plus leftover
	 * hours, minutes and seconds. For example, 90 minutes ago gives 0 days and 1 hour, so "1
	 * Hour".
	 */
	private String GetAge(Date pdb) {

		Calendar calendar;

		Calendar mainCal;
		calendar = Calendar.getInstance();
		mainCal = Calendar.getInstance();
		mainCal.setTime(pdb);
		

		long diff = calendar.getTime().getTime() - mainCal.getTime().getTime();
	    long diffSeconds = diff / 1000 % 60;
	    long diffMinutes = diff / (60 * 1000) % 60;
	    long diffHours = diff / (60 * 60 * 1000) % 24;
	    long diffDays = diff / (24 * 60 * 60 * 1000);
		
		String strage;
		
		// Within the same day, the first non-zero unit among hours, minutes and seconds is used. A
		// date in the future gives negative parts, and seconds are wrapped, so -15 seconds becomes
		// "45 Seconds".
		if (diffDays < 31) {

			if (diffDays == 0) {
				if (diffHours < 24 && diffHours > 0) {
					if (diffHours == 1) {
						strage = "1 Hour";
					} else {
						strage = diffHours + " Hours";
					}

				} else if (diffMinutes < 60 && diffMinutes > 0) {
					if (diffMinutes == 1) {
						strage = "1 Minute";
					} else {
						strage = diffMinutes + " Minutes";
					}

				} else if (diffSeconds < 60) {
					if (diffSeconds == 1) {
						strage = "1 Second";
					} else {
						if(diffSeconds<0){
							strage = 60 - (diffSeconds * -1) + " Seconds";
						}else{
							strage = diffSeconds + " Seconds";
						}
						
					}
				} else {
					strage="Few hours";
				}
			} else if (diffDays == 1) {
				strage = "1 Day";
			} else {
				strage = diffDays + " Days";
			}

		} else {
			// Years count 365-day blocks and months count 30-day blocks, so 45 days gives "1
			// Month" and 400 days gives "1 Year".
			if (diffDays >= 365) {
				int int_year = (int) (diffDays / 365);
				if (int_year == 1) {
					strage = "1 Year";
				} else {
					strage = int_year + " Years";
				}

			} else {
				int mon = (int) (diffDays / 30);

				if (mon == 1) {
					strage = "1 Month";
				} else {
					strage = mon + " Months";
				}
			}

		}

		return strage;
	}
	
	@Override
	public void onBackPressed() {
		
		// The first back press only closes the answer overlay; the next one leaves the screen.
		listrel = (RelativeLayout)rootView.findViewById(R.id.listrel);
		if (listrel.getVisibility() == View.VISIBLE) {
			listrel.setVisibility(View.GONE);
			Log.d("back", "temp1");
		}else{
			super.onBackPressed();
			Log.d("back", "temp2");
		}
	}
	
	/**
	 * A 'T' between date and time is turned into a space, so one pattern accepts both forms; the
	 * text is read in the device's default time zone, and null is returned when it does not parse.
	 */
	private Date ConvertToDate(String mdob) {

		
		SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String inputString = mdob.trim().replace('T',' ');
		Date d = null;
		try {
			d = formatter.parse(inputString);
			System.out.println(d);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		return d;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    		// With no break after this case, control falls through to default, so
	    		// super.onOptionsItemSelected also runs and its result is returned.
	    		home_back_executed = true;
	    		
	    		listrel = (RelativeLayout)rootView.findViewById(R.id.listrel);
				if (listrel.getVisibility() == View.VISIBLE) {
					listrel.setVisibility(View.GONE);
					Log.d("back", "temp1");
				}else{
					super.onBackPressed();
					Log.d("back", "temp2");
				}
	    	
	    default:
	      return super.onOptionsItemSelected(item);
	    }

	  
	}
	
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
