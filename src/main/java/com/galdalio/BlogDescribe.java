/*
 * Shows the detail screen for one blog post inside the drawer shell inherited from MainActivity.
 * Every displayed value comes from the intent extras the caller passes. From here the user can
 * like or unlike the post, open its replies, open posts that share a tag, or view its image full
 * screen. onCreate reads the login tables to get the user's e-mail and whether anyone is logged
 * in, then binds the views and wires the click handlers. Like and unlike requests run on plain
 * threads against XML endpoints and post their outcome back through runOnUiThread. They update the
 * like fields that onBackPressed returns to the caller, together with the reply count that
 * onActivityResult refreshes from the replies screen.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wefika.flowlayout.FlowLayout;

import java.io.ByteArrayOutputStream;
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

/**
 * Extends MainActivity, which supplies setBanner, menuRun, startLink, mDrawerToggle and the layout
 * with left_drawer, drawer_layout and content; this screen's own layout is added into that content
 * frame at the end of onCreate.
 */
public class BlogDescribe extends MainActivity {
	
	public static final String TAG = "BlogDescribe";

	public static BlogDescribe newInstance() {
		BlogDescribe fragment = new BlogDescribe();
		return fragment;
	}

	TextView teachtitle, teachname, teachtext, teachtitleon;
	
	RelativeLayout qofdaylyout;
	RelativeLayout qofdayspinner;
	FrameLayout qofday;
	RelativeLayout LinearLayout02;
	RelativeLayout listrel;
	WebView teachquestion;

	private FrameLayout content;
	View rootView;
	View footer;
	View footer1;
	private int position;

	private final Handler handler = new Handler();

	private Drawable oldBackground = null;
	/**
	 * Starts grey and is overwritten in onCreate with the header color; the grey value only seeds
	 * the first layer of the action bar cross-fade.
	 */
	private int currentColor = 0xFF666666;
	private LoginDBAdapter ChkLogin;

	private ArrayList<BlogCardItems> adapter_list = new ArrayList<BlogCardItems>();
	private ArrayList<BlogCardItems> section_list1 = new ArrayList<BlogCardItems>();

	ArrayList<String> section_blogid = new ArrayList<String>();
	ArrayList<String> section_blog_catid = new ArrayList<String>();
	ArrayList<String> section_blog_catname = new ArrayList<String>();
	ArrayList<String> section_blog_title = new ArrayList<String>();
	ArrayList<String> section_blog_text = new ArrayList<String>();
	ArrayList<String> section_blog_text_plain = new ArrayList<String>();
	ArrayList<String> section_blog_image = new ArrayList<String>();
	ArrayList<String> section_blog_by = new ArrayList<String>();
	ArrayList<String> section_blog_on = new ArrayList<String>();
	ArrayList<String> section_blog_status = new ArrayList<String>();
	ArrayList<String> section_blog_username = new ArrayList<String>();
	ArrayList<String> section_blog_like_count = new ArrayList<String>();
	ArrayList<String> section_blog_like_byme = new ArrayList<String>();
	ArrayList<String> section_blog_vote_byme = new ArrayList<String>();
	ArrayList<String> section_blog_my_vote = new ArrayList<String>();
	ArrayList<String> section_blog_vote_up = new ArrayList<String>();
	ArrayList<String> section_blog_vote_down = new ArrayList<String>();
	ArrayList<BlogTag> section_blog_tags = new ArrayList<BlogTag>();

	private Handler progressBarHandler = new Handler();
	ProgressDialog myDialog;
	
	ImageView teachimage,blogimage;
	
	TextView commentcount;
	Button btn_viewreplies;
	
	int pageCount = 1;
	
	DisplayImageOptions options;

	ImageLoader imageLoader;

	/**
	 * Default to empty strings, and onCreate overwrites them all from the extras. Only
	 * blog_like_byme, blog_like_count and blog_replies_count change afterwards, and those three go
	 * back to the caller in onBackPressed.
	 */
	String blogid = "", blog_catid = "", blog_catname = "", blog_title = "",
			blog_text = "", blog_text_plain = "", blog_image = "",
			blog_by = "", blog_on = "", blog_status = "", blog_username = "",
			blog_like_count = "", blog_like_byme = "", blog_vote_byme = "",
			blog_my_vote = "", blog_vote_up = "", blog_vote_down = "",
			blog_replies_count = "", blog_add_author = "";

	/**
	 * Replaced in onCreate by the "tagslist" parcelable extra; one clickable chip is built per
	 * entry.
	 */
	ArrayList<BlogTag> arraylist = new ArrayList<BlogTag>();
	
	ImageView likethumb;
	RelativeLayout likelayout;
	TextView like_text;
	
    /**
     * Set to true by the Cancel button of the full-screen preview dialog. The preview thread reads
     * it before dismissing the dialog and starting ImagePage, so a cancelled preview never opens.
     */
    boolean teaachcancel = false;
	
	public BlogDescribe() {
		// The same placeholder drawable is shown while loading, for an empty URI and on failure.
		// Images are cached in memory and on disc, and RGB_565 uses two bytes per pixel instead of
		// four.
		this.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.noimagepreview).showImageForEmptyUri(R.drawable.noimagepreview)
				.showImageOnFail(R.drawable.noimagepreview).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.imageLoader = ImageLoader.getInstance();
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
	
	ListView listView;
	boolean first_list_load = false, is_last = false;
	int totalpages = 1;
	
	private String uemail;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * nologin stays false when a login row exists and becomes true when none does; the like button
	 * checks it before sending anything.
	 */
	boolean parentlogin = false, nologin = false;
	
	ProgressBar progressBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setTitle("Blog Details");
		
		// Uses the library's default configuration; displayImage further down runs after this
		// call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		
		((ListView) findViewById(R.id.left_drawer)).setItemChecked(16, true);// Set Default Selected

		// Opens the notification store, calls updateNotificationMenuRead with the same "PB" key
		// this screen passes to menuRun, and closes the store again.
		NotificationsInAppDBAdapter NewNotify = new NotificationsInAppDBAdapter(
				this);
		NewNotify.Open();
		NewNotify.updateNotificationMenuRead("PB", "1");
		NewNotify.close();
		
        // Opening the drawer calls menuRun with index 16, the entry marked checked just above.
        // Disabling the drawer indicator makes the home button act as up, which
        // onOptionsItemSelected turns into onBackPressed.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
            	menuRun(16, "PB", false);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();
                
        // The translucent flag must be cleared and the system-bar-background flag set for
        // setStatusBarColor to take effect.
        Window window = getWindow();
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_pedi_poll));

		// The old background layers the starting grey under the shared bottom drawable, and the
		// new one layers the header color under the same drawable, so only the color appears to
		// change.
		ColorDrawable oldColor = new ColorDrawable(currentColor);

		Drawable oldDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(
				new Drawable[] { oldColor, oldDrawable });

         currentColor = Color.parseColor("#FFD24726");
        
		ColorDrawable newColor = new ColorDrawable(currentColor);
		Drawable newDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable actionbar = new LayerDrawable(new Drawable[] { newColor,
				newDrawable });

		getSupportActionBar().setBackgroundDrawable(actionbar);
		TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] { oldBackground, actionbar });

		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		// Cross-fades from the grey layer to the header layer over 20 milliseconds.
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeps the finished layer so that a later transition would start from the current color
		// instead of grey.
		oldBackground = actionbar;

		setBanner("PBI");
        
        ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin = new ProfileDBAdapter(this);

		ChkLogin.Open();
		// The e-mail read here becomes uemail, which both like URLs send; when the login table is
		// empty, nologin is set and the profile table is never opened.
		Cursor cu = ChkLogin.fetchalllogin();
		
		if(cu.getCount()!=0)
		{
			uemail = cu.getString(cu.getColumnIndex("Email_Id"));
			
			ChkNewLogin.Open();
			Cursor ProfileCur = ChkNewLogin.fetchallProfileDetails();

			if (ProfileCur.getCount() != 0) {

				// Only the exact string "True" sets parentlogin; any other value, including
				// "true", leaves it false.
				String parent = ProfileCur.getString(ProfileCur.getColumnIndex("parent"));

				if (parent.equals("True")) {
					parentlogin = true;
				}
			}
			ProfileCur.close();
			ChkNewLogin.close();
		}
		else
		{
			nologin = true;
		}
		cu.close();
		ChkLogin.close();

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so views are looked up through rootView until it is attached
		// to the content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.blogdescribe, null, false);

		// With no extras there is nothing to show, so the activity finishes and returns before any
		// view is touched.
		Bundle Desbundle = getIntent().getExtras();
		if (Desbundle != null) {

			blogid = Desbundle.getString("blogid");
			blog_catid = Desbundle.getString("blog_catid");
			blog_catname = Desbundle.getString("blog_catname");
			blog_title = Desbundle.getString("blog_title");
			blog_text = Desbundle.getString("blog_text");
			blog_text_plain = Desbundle.getString("blog_text_plain");
			blog_image = Desbundle.getString("blog_image");
			blog_by = Desbundle.getString("blog_by");
			blog_on = Desbundle.getString("blog_on");
			blog_status = Desbundle.getString("blog_status");
			blog_username = Desbundle.getString("blog_username");
			blog_like_count = Desbundle.getString("blog_like_count");
			blog_like_byme = Desbundle.getString("blog_like_byme");
			blog_vote_byme = Desbundle.getString("blog_vote_byme");
			blog_my_vote = Desbundle.getString("blog_my_vote");
			blog_vote_up = Desbundle.getString("blog_vote_up");
			blog_vote_down = Desbundle.getString("blog_vote_down");
			blog_replies_count = Desbundle.getString("blog_replies_count");
			arraylist = Desbundle.getParcelableArrayList("tagslist");
			blog_add_author = Desbundle.getString("blog_add_author");
			
		}
		else
		{
			finish();
			return;
		}

		teachtitle = (TextView) rootView.findViewById(R.id.teachtitle);
		teachname = (TextView) rootView.findViewById(R.id.teachname);
		teachtext = (TextView) rootView.findViewById(R.id.myImageViewText);
		teachtitleon = (TextView) rootView.findViewById(R.id.teachtitleon);
		commentcount = (TextView) rootView.findViewById(R.id.commentcount);
		btn_viewreplies = (Button) rootView.findViewById(R.id.btn_viewreplies);
		teachimage = (ImageView) rootView.findViewById(R.id.img_doctor);
		blogimage = (ImageView) rootView.findViewById(R.id.blogimage);
		teachquestion = (WebView) rootView.findViewById(R.id.teachquestion);
		
		LinearLayout02 = (RelativeLayout) rootView
				.findViewById(R.id.LinearLayout02);
		
		FlowLayout tags_layout = (FlowLayout) rootView.findViewById(R.id.chips_box_layout);
		
		likethumb = (ImageView) rootView.findViewById(R.id.likethumb);
		likelayout = (RelativeLayout) rootView.findViewById(R.id.likelayout);
		like_text = (TextView) rootView.findViewById(R.id.like_text);
		
		teachtitle.setText(blog_title);
		
		// With an empty or blank author the name line is just the user name; otherwise it becomes,
		// for example, "name, author".
		if(blog_add_author.trim().equals(""))
		{
			teachname.setText(blog_username);
		}
		else
		{
			teachname.setText(blog_username+", "+blog_add_author.trim());
		}
		
		setupWebView(blog_text);

		// The posting time string is parsed, and its distance from now is rendered by GetAge, e.g.
		// "3 Days" shown as "3 Days ago".
		Date date = ConvertToDate(blog_on);

		Calendar calendarStart = Calendar.getInstance();
		calendarStart.setTime(date);

		String month = GetAge(calendarStart.getTime());

		teachtitleon.setText(month + " ago");

		// An empty file name hides the image entirely; otherwise the URL is host plus the ped_blog
		// path plus the file name.
		if (blog_image.equals("")) {
			blogimage.setVisibility(View.GONE);
		} else {
			blogimage.setVisibility(View.VISIBLE);
			String finalurl = ServerHost.getHost() + "/cgi_bin/ped_blog/"
					+ blog_image;
			imageLoader.displayImage(finalurl, blogimage, options);
		}
		
		like_text.setText("Like (" + blog_like_count + ")");
		
		// Lower-cases before comparing, so "True", "TRUE" and "true" all show the filled thumb in
		// blue.
		if(blog_like_byme.toString().toLowerCase().equals("true"))
		{
			likethumb.setImageResource(R.drawable.like2);
			like_text.setTextColor(Color.parseColor("#35a3f2"));
		}
		else
		{
			likethumb.setImageResource(R.drawable.like1);
			like_text.setTextColor(Color.parseColor("#828282"));
		}

		// Only the exact string "0" picks the invite text; any other count shows "N Comments" and
		// the post button label.
		if (blog_replies_count.equals("0")) {
			commentcount.setText("0 Comments");
			btn_viewreplies.setText("Be the first one to comment");
		} else {
			commentcount.setText(blog_replies_count+" Comments");
			btn_viewreplies.setText("Post Your Comment");
		}

		// Tapping the image copies the bitmap already on screen into a PNG byte array on a
		// background thread and hands it to ImagePage with the header color.
		blogimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
                teaachcancel = false;
				
				myDialog = new ProgressDialog(BlogDescribe.this);
				myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
				myDialog.setCancelable(false);

				myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
						"Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							 	teaachcancel=true;
								try {
									dialog.dismiss();
								} catch (Exception e) {

								}
							}

						});
				myDialog.show();
				
				new Thread(new Runnable() {
					public void run() {
						
						Bitmap bitmap = ((BitmapDrawable) blogimage.getDrawable()).getBitmap();
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// PNG is lossless, so the quality argument of 100 has no effect; the whole
						// byte array travels as the "picture" extra.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						byte[] byteArray = stream.toByteArray();

						Intent newinte = new Intent(BlogDescribe.this,
								ImagePage.class);
						newinte.putExtra("picture", byteArray);
						newinte.putExtra("title", "Pediatric Blog");
						newinte.putExtra("hdcolor", "#FFD24726");

						// The dialog is dismissed and ImagePage started only if Cancel was not
						// pressed while the bitmap was being compressed.
						if (!teaachcancel) {
							try {
								myDialog.dismiss();
							} catch (Exception e) {

							}
							startActivity(newinte);
						}
					}
				}).start();
			}
		});

		// Request code 1 is the one onActivityResult checks. takeinput "true" here and "false" on
		// the count label are the only difference between the two ways into BlogsReplies.
		btn_viewreplies.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isNetworkAvailable() == true) {
					Bundle b = new Bundle();
					b.putString("blogid", blogid);
					b.putString("blogtitle", blog_title);
					b.putString("takeinput", "true");
					Intent i = new Intent(BlogDescribe.this, BlogsReplies.class);
					i.putExtras(b);
					startActivityForResult(i,1);
				} else {
					Toast toast = Toast.makeText(BlogDescribe.this,
							"Internet connectivity currently not available.",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		

	     commentcount.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	if(isNetworkAvailable()==true) {
		    			Bundle b = new Bundle();
			            b.putString("blogid", blogid);
			            b.putString("blogtitle", blog_title);
			            b.putString("takeinput", "false");
			            Intent i = new Intent(BlogDescribe.this, BlogsReplies.class);
			            i.putExtras(b);
			            startActivityForResult(i,1);                
		            }
		            else {
		                Toast toast = Toast.makeText(BlogDescribe.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
		                toast.setGravity(Gravity.CENTER, 0, 0);
		                toast.show();
		            }
	            }
	        });
	     
	     // The order of checks is: connectivity, then login, then the current like state, which
	     // picks between the unlike and like requests.
	     likelayout.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	if(isNetworkAvailable()==true) {
	            		if(nologin==false)
	            		{
	            			if(blog_like_byme.toString().toLowerCase().equals("true"))
	            			{
	            				// Cancel only dismisses this dialog; the request thread keeps
	            				// running and still applies its result.
	            				myDialog = new ProgressDialog(BlogDescribe.this);
		            			myDialog.setMessage("Please Wait. Posting your unlike.");
								myDialog.setCancelable(false);

								myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
										"Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int which) {
												try {
													dialog.dismiss();
												} catch (Exception e) {

												}
											}

										});
								myDialog.show();
								
								new Thread(new Runnable() {
							         public void run() {

										try {
											
											XMLParser parser = new XMLParser();
											
											String queryString ="";
											
											// The user's e-mail is URL-encoded, so "@" becomes
											// "%40".
											queryString = ServerHost.getHost()
													+ "/android_apps/Pediatric_Oncall/Ped_Blogs/remove_blog_like.aspx?"
													+ "blogid="+blogid
													+ "&like_by="+URLEncoder.encode(uemail);
											
											String postFeedbackAPI = queryString;	
											String xml = parser.getXmlFromUrl(postFeedbackAPI);
											
											Log.d("unlike_url",queryString);
											
											Document doc = parser.getDomElement(xml);

											// A reply without the RemoveBlogLike element throws
											// into the outer catch, so a malformed reply shows the
											// same connectivity alert as a network failure.
											NodeList nl = doc.getElementsByTagName("RemoveBlogLike");
											if (nl.getLength() == 0) throw new Exception("RemoveBlogLike");
																						
											if (nl.getLength() != 0) {

												Element	e = (Element) nl.item(0);

												String Message = parser.getValue(e, "Sucess");

												// Success needs the trimmed "Sucess" value to equal
												// "True" exactly. Anything else shows the server's
												// "Error" text in an alert, and the like state stays
												// unchanged.
												if (!Message.trim().equals("True")) {
													
													try {
														myDialog.dismiss();
														} catch (Exception e1) {

														}
													
													Message = parser.getValue(e, "Error");									
													final String aMessage = Message.toString().trim();
													
													runOnUiThread(new Runnable() {
														public void run() {
														try
														{
														new AlertDialog.Builder(BlogDescribe.this)
														.setTitle("Pediatric Blog")
														.setMessage(aMessage)
														.setPositiveButton(android.R.string.ok, 
														new DialogInterface.OnClickListener() {

														public void onClick(DialogInterface arg0, int arg1) {
												
														}
														}).show();
														} catch (Exception e) {

														} 
														}
													});
												}
												else
												{
													try {
														myDialog.dismiss();
														} catch (Exception e1) {

														}
													
													// View changes and field updates happen on the UI
													// thread, so onBackPressed later returns the new
													// state.
													runOnUiThread(new Runnable() {
														public void run() {
														try
														{
															likethumb.setImageResource(R.drawable.like1);
							            					like_text.setTextColor(Color.parseColor("#828282"));
														    // For example a count of "5" becomes "Like (4)", and
														    // blog_like_count and blog_like_byme become "4" and
														    // "False".
														    int bls=Integer.parseInt(blog_like_count);
														    like_text.setText("Like ("+ (bls - 1) + ")");
														    
														    blog_like_byme = "False";
														    blog_like_count = String.valueOf(bls - 1);
														} catch (Exception e) {

														} 
														}
													});
												}
											}

										} catch (Exception e) {
											// Covers network, parse and missing-element failures
											// alike; the dialog is closed first so the alert is
											// not hidden behind it.
											try {
												myDialog.dismiss();
												} catch (Exception e1) {

												}
											runOnUiThread(new Runnable() {
												public void run() {
												new AlertDialog.Builder(BlogDescribe.this)
												.setTitle("Pediatric Blog")
												.setMessage("You have no Internet access or limited connectivity. Please try again.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

												public void onClick(DialogInterface arg0, int arg1) {
												// do nothing
												}
												}).show();
												}
											});   	     
										} 
							         }
							     }).start();
	            			}
	            			else
	            			{
	            				myDialog = new ProgressDialog(BlogDescribe.this);
		            			myDialog.setMessage("Please Wait. Posting your like.");
								myDialog.setCancelable(false);

								myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
										"Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
													int which) {
												try {
													dialog.dismiss();
												} catch (Exception e) {

												}
											}

										});
								myDialog.show();
	            				
								// The like date is the device's local calendar date in MM/dd/yyyy
								// form, taken on the UI thread before the request thread starts.
								Date date = Calendar.getInstance().getTime();
								DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
								String formattedDate = dateFormat.format(date);

								// The formatter uses the device's default time zone, not the
								// calendar's GMT zone, so the "Z" pattern yields the device offset
								// such as "+0530". URL encoding turns that into "%2B0530" so the
								// plus survives as a literal character.
								Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
								date = cal.getTime();
								dateFormat = new SimpleDateFormat("Z");
								String dayOffset = dateFormat.format(date);
				        
								new Thread(new Runnable() {
							         public void run() {

										try {
											
											XMLParser parser = new XMLParser();
											
											String queryString ="";
											
											queryString = ServerHost.getHost()
													+ "/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_like.aspx?"
													+ "userid="+URLEncoder.encode(uemail)
													+ "&blogid="+blogid
													+ "&like_by="+URLEncoder.encode(uemail)
													+ "&liked_on="+formattedDate
													+ "&offset="+ URLEncoder.encode(dayOffset);
											
											String postFeedbackAPI = queryString;	
											String xml = parser.getXmlFromUrl(postFeedbackAPI);
											
											Log.d("like_url",queryString);
											
											Document doc = parser.getDomElement(xml);

											// Same handling as the unlike request: a missing
											// PostBlogLike element raises into the catch and the
											// connectivity alert.
											NodeList nl = doc.getElementsByTagName("PostBlogLike");
											if (nl.getLength() == 0) throw new Exception("PostBlogLike");
																						
											if (nl.getLength() != 0) {

												Element	e = (Element) nl.item(0);

												String Message = parser.getValue(e, "Sucess");

												if (!Message.trim().equals("True")) {
													
													try {
														myDialog.dismiss();
														} catch (Exception e1) {

														}
													
													Message = parser.getValue(e, "Error");									
													final String aMessage = Message.toString().trim();
													
													runOnUiThread(new Runnable() {
														public void run() {
														try
														{
														new AlertDialog.Builder(BlogDescribe.this)
														.setTitle("Pediatric Blog")
														.setMessage(aMessage)
														.setPositiveButton(android.R.string.ok, 
														new DialogInterface.OnClickListener() {

														public void onClick(DialogInterface arg0, int arg1) {
												
														}
														}).show();
														} catch (Exception e) {

														} 
														}
													});
												}
												else
												{
													try {
														myDialog.dismiss();
														} catch (Exception e1) {

														}
													
													runOnUiThread(new Runnable() {
														public void run() {
														try
														{
															likethumb.setImageResource(R.drawable.like2);
							            					like_text.setTextColor(Color.parseColor("#35a3f2"));
														    // For example a count of "5" becomes "Like (6)",
														    // with blog_like_byme set to "True" and
														    // blog_like_count to "6".
														    int bls=Integer.parseInt(blog_like_count);
														    like_text.setText("Like ("+ (bls + 1) + ")");
														    
														    blog_like_byme = "True";
														    blog_like_count = String.valueOf(bls + 1);
														} catch (Exception e) {

														} 
														}
													});
												}
											}

										} catch (Exception e) {
											try {
												myDialog.dismiss();
												} catch (Exception e1) {

												}
											runOnUiThread(new Runnable() {
												public void run() {
												new AlertDialog.Builder(BlogDescribe.this)
												.setTitle("Pediatric Blog")
												.setMessage("You have no Internet access or limited connectivity. Please try again.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

												public void onClick(DialogInterface arg0, int arg1) {
												// do nothing
												}
												}).show();
												}
											});   	     
										} 
							         }
							     }).start();
	            			}
	            			
	            		}
	            		else
	            		{
	            			// Logged-out users get only this prompt; no request is made.
	            			new AlertDialog.Builder(v.getContext())
							.setTitle("Pediatric Blog")
							.setMessage("For posting like, kindly login in the app.")
							.setPositiveButton(android.R.string.ok, 
							new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {
							}
							}).show();
	            		}
	            	}
		            else {
		                Toast toast = Toast.makeText(BlogDescribe.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
		                toast.setGravity(Gravity.CENTER, 0, 0);
		                toast.show();
		            }
	            }
	        });
		
		// The first title character both fills the avatar text, upper-cased, and selects the
		// avatar background below.
		char firstChar = blog_title.charAt(0);
		
			
		Log.d("char", String.valueOf(firstChar));
		
		teachtext.setText(String.valueOf(firstChar).toUpperCase());
		
		// One LayoutParams instance with 10 by 5 margins is shared by all tag chips.
		FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
				FlowLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 5, 10, 5);
		
		// Clears whatever the layout holds from inflation so that only the chips built below are
		// shown.
		tags_layout.removeAllViews();
		
		for (int i = 0; i < arraylist.size(); i++) {
			
			// Copied into final locals per iteration so each chip's listener opens BlogsByTag with
			// its own id and name.
			final String tagid = arraylist.get(i).getID();
			final String tagname = arraylist.get(i).getName();
			TextView textView = new TextView(this);
			textView.setLayoutParams(lp);
			textView.setPadding(10, 5, 10, 5);
			textView.setText(tagname);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(16f);
			textView.setBackgroundColor(Color.parseColor("#35a3f2"));
		
		    textView.setOnClickListener(new View.OnClickListener() {
					
				public void onClick(final View v) 
				{
					if (isNetworkAvailable() == true) {
						
						Bundle b = new Bundle();
						b.putString("tagid", tagid);
						b.putString("tagname", tagname);
						
						Intent ints = new Intent(BlogDescribe.this, BlogsByTag.class);
				 	    ints.putExtras(b);
				 	    startActivity(ints);	
					}
					else
					{
						Toast toast = Toast.makeText(v.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}); 
			
			tags_layout.addView(textView);
		}
		
		ArrayList<Integer> backgrounds = new ArrayList<Integer>();
		// The character code modulo 5 picks one of five circle backgrounds; for example 'A' (65)
		// gives index 0 and 'B' (66) gives index 1.
		int finalchar = firstChar % 5;
		backgrounds.add(R.drawable.background_circle);
		backgrounds.add(R.drawable.background_circle1);
		backgrounds.add(R.drawable.background_circle2);
		backgrounds.add(R.drawable.background_circle3);
		backgrounds.add(R.drawable.background_circle4);
		int color = backgrounds.get(finalchar);

		teachimage.setBackgroundResource(color);

		// Index 0 places the post layout first among the content frame's children, so it is drawn
		// beneath any views the parent already added there.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}
	
	private void setupWebView(String content) {
        // Loads the post's HTML directly with no base URL, so the page has no origin to resolve
        // relative links against.
        teachquestion.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        teachquestion.getSettings().setJavaScriptEnabled(true);
        teachquestion.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        
        // Exposes this activity to page script under the name "MyApp"; only methods marked
        // @JavascriptInterface, here resize, are callable from the page.
        teachquestion.addJavascriptInterface(this, "MyApp");
        
        // Returning true consumes every long press, so no text selection or context menu appears
        // on the post body.
        teachquestion.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View view) {
	             return true;
	        }
        });
        
        teachquestion.setLongClickable(false);
        teachquestion.setHapticFeedbackEnabled(false);
    }
	
	/**
	 * Called by page script with a height in CSS pixels. The call arrives off the UI thread, so
	 * the layout change is posted with runOnUiThread.
	 */
	@JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            public void run() {
            	// Scales the height by screen density, e.g. 400 at density 2.0 gives 800 pixels,
            	// and sets the width to the full screen width.
            	teachquestion.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int)(height * getResources().getDisplayMetrics().density)));
            }
        });

    }
	
	  /**
	   * Returns a relative age string without "ago". It uses the largest fitting unit: hours,
	   * minutes or seconds on the same day, days under 31, then months of 30 days or years of 365
	   * days.
	   */
	  private String GetAge( Date dateofbirth) 
	  { 
		 String age;
	    Calendar a = Calendar.getInstance(); 
	    Calendar b = Calendar.getInstance(); 
	    b.setTime(dateofbirth); 
	    long milliseconds1 = a.getTime().getTime();
	    long milliseconds2 = b.getTime().getTime();
	    // Difference in milliseconds between now and the given time; each unit below keeps only
	    // its remainder within the next larger unit.
	    long diff = milliseconds1-milliseconds2;

	    long diffSeconds = diff / 1000 % 60;
	    long diffMinutes = diff / (60 * 1000) % 60;
	    long diffHours = diff / (60 * 60 * 1000) % 24;
	    long diffDays = diff / (24 * 60 * 60 * 1000);
	    
	    // For example 2 hours 5 minutes gives diffDays 0 and diffHours 2, so "2 Hours"; 10 days
	    // gives "10 Days".
	    if(diffDays < 31)
	    {
	    	if(diffDays == 0)
		    {
		    	if (diffHours < 24 && diffHours > 0)
			    {
		    		if (diffHours == 1)
		    		{
		    			age = "1 Hour";
		    		}
		    		else 
		    			age = diffHours + " Hours";
			    }
		    	else if (diffMinutes < 60 && diffMinutes > 0)
			    {
		    		if (diffMinutes == 1)
		    		{
		    			age = "1 Minute";
		    		}
		    		else 
		    			age = diffMinutes + " Minutes";
			    }
		    	else if (diffSeconds < 60)
		    	{
		    		if (diffSeconds == 1)
		    		{
		    			age = "1 Second";
		    		}
		    		else 
		    			if (diffSeconds < 0) {
		    				// A time a few seconds in the future makes the difference negative.
		    				// For example -5000 ms gives diffSeconds -5, shown as "55 Seconds".
		    				age = 60 - diffSeconds * -1 + " Seconds";
	    				}
		    			else
		    			age = diffSeconds + " Seconds";
		    	}
		    	else
		    		age = "Few hours";
		    }
		    else
		    {
		    	
		    	 if (diffDays == 1)
		    	 {
		    		 age = "1 Day";
		    	 }
		    	 else 
		    		 age = diffDays + " Days";
		    }
		    	    	
	    }
	    else
	    {
		    // Whole years by integer division, e.g. 800 days gives "2 Years".
		    if (diffDays >= 365)
		    {
		    	    int myears = (int) (diffDays / 365);
		    	    if (myears == 1)
		    	    {
		    	    	age = "1 Year";
		    	    }
		    	    else 
		    	    	age = myears + " Years";
		    }
		    else
		    {
		    	// Between 31 and 364 days, months are days divided by 30, e.g. 45 days gives "1
		    	// Month" and 200 days gives "6 Months".
		    	int months = (int) (diffDays / 30);
		    	if (months == 1)
		    	{
		    		age = "1 Month";
		    	}
		    	else 
		    		age = months + " Months";
		    }
	    }
	    
	    return age;
	  } 
	  
	  /**
	   * Parses the server's time stamp in the device's default time zone and returns null when
	   * parsing fails, after printing the stack trace.
	   */
	  private Date ConvertToDate(String dateString)
		{
			Date convertedDate = null;
			SimpleDateFormat dateFormat;
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Replacing "T" with a space lets ISO-style stamps such as yyyy-MM-ddTHH:mm:ss match
			// the pattern. parse(String) stops after the seconds, so a trailing fraction is
			// ignored.
			dateString=dateString.trim().replace('T', ' ' );
			try {
			convertedDate = dateFormat.parse(dateString);
			System.out.println(convertedDate);
			} catch (ParseException e) {
			e.printStackTrace();
			}
			return convertedDate;
		}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	     super.onActivityResult(requestCode, resultCode, data); 

	     // Request code 1 comes from both BlogsReplies launches. The returned "total_count"
	     // replaces blog_replies_count, so onBackPressed reports the updated figure.
	     if (requestCode==1 && resultCode==RESULT_OK){
	    	 
	    	    String total_count = data.getStringExtra("total_count");
	    	    blog_replies_count = total_count;
	    	    
	    	    if (total_count.equals("0")) {
	    			commentcount.setText("0 Comments");
	    			btn_viewreplies.setText("Be the first one to comment");
	    		} else {
	    			commentcount.setText(total_count+" Comments");
	    			btn_viewreplies.setText("Post Your Comment");
	    		}
	    	    
	    	    Log.d("total_count",total_count); 
	     }
	 }  

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Bundle b;

		// Each handled item starts its screen or action and breaks out; the home case goes through
		// onBackPressed so the result intent is still set.
		switch (item.getItemId()) {

		case android.R.id.home:
			onBackPressed();
			break;

		case R.id.action_share:
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;

		case R.id.action_about:
			Intent about = new Intent(BlogDescribe.this, About.class);
			startActivity(about);
			break;
		case R.id.action_settings:
			Intent settings = new Intent(BlogDescribe.this, Settings.class);
			startActivity(settings);
			break;

		case R.id.action_send_feedback:
			b = new Bundle();
			b.putString("title", "Send Feedback");

			Intent feedback = new Intent(BlogDescribe.this, PostFeedback.class);

			feedback.putExtras(b);

			startActivity(feedback);
			break;

		case R.id.action_rate:
			
		       // The store link is opened only when isNetworkAvailable reports a connection;
		       // otherwise a short toast is shown.
		       if (isNetworkAvailable() == true) {
			      MainActivity.startLink(BlogDescribe.this, new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.galdalio")));
		       }
		       else
		       {
		    	   Toast.makeText(BlogDescribe.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		       }
		       break;
			
		}
		// Returns false even for handled items.
		return false;
	}
	
	@Override
    public void onBackPressed() {
        // hand the current like and reply state back to the caller
        Intent intent = new Intent();
        intent.putExtra("blogid", blogid);
        intent.putExtra("blog_like_byme", blog_like_byme);
	    intent.putExtra("blog_like_count", blog_like_count);
	    intent.putExtra("blog_replies_count", blog_replies_count);

        // The caller receives RESULT_OK with the blog id and the like and reply fields as they
        // stand after any changes made on this screen.
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
	
	/**
	 * True only when an active network exists and reports itself connected; it does not test
	 * whether the server is reachable.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
}
