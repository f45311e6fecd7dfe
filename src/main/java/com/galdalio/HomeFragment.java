/*
 * Builds the app's home screen on top of MainActivity. It inflates the home layout into the
 * content frame and wires the navigation drawer, an auto-advancing four-page pager and a two-tab
 * pager. It also shows a profile-completion prompt scored from the locally stored profile. It then
 * starts one-off background work: a server lookup that saves the user type and reviewer flag to
 * preferences, and a store-page version check gated by a one-day remind-me time kept in default
 * shared preferences. When launched with a SectionPrefix extra, it fetches one item's XML on a
 * worker thread, copies its fields into instance fields and opens the matching screen from a
 * runOnUiThread block that reads them.
 */
package com.galdalio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.viewpagerindicator.CirclePageIndicator;

import java.net.URLEncoder;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs as an activity; the long run of String fields below is scratch storage shared between the
 * deep-link worker threads, which fill them, and the UI-thread blocks, which build intents from
 * them.
 */
public class HomeFragment extends MainActivity {
	public static final String TAG = "HomeFragment";
	View rootView,screenView;
	MenuItem menuSearch;
	EditText editsearch;
	RelativeLayout mainsearch;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	private String currentVersion;
	private String newVersion;
	Shared_Preference SP_Object_UserType;
	Shared_Preference SP_Object_IsReviewer;
	ListViewAdapter adapter;
	ListView list;
	ViewPager pager;
	FrameLayout content;
	WebView webview;

	private GridView gridView;
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private GridViewAdapter mAdapter;
	ProgressDialog dialog1;
	String Buttoncaption,dia_question,cat_id,quest_brief,ask_for,ask_by,querynumber,image,profession,speciality,mobile_number,email,country,
    SectionPrefix,bundle_teaching_id="",bundle_tbltype="",blogid,blog_catid,blog_catname,blog_title,blog_text,blog_text_plain,blog_image,blog_by,blog_on,
    blog_status,blog_add_author,blog_username,blog_like_count,blog_like_byme,blog_vote_byme,blog_my_vote,blog_vote_up
    ,blog_vote_down,blog_tag,video_file,tagid, tag_name,gal_question,gal_author,gal_author_details, gal_plain_author,gal_corr_address,
	gal_authemail,	gal_keywords,gal_img_desc,replies_count;
	String Filename,Questionby,Title,type="",imgdesc,tblimgdesc;

	/**
	 * Each deep-link endpoint takes qid, and some also tbltype or userid, as query parameters
	 * appended in onCreate; only the first element of the section's tag in the XML reply is read.
	 */
	private String TEACHINGFILEURL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/tf_2019.aspx";
	private String SPOTDIAGNOSISURL= ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/ig_2019.aspx";
	private String PEDIPOLLURL= ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/pp.aspx";
	private String QODURL= ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/qd.aspx";
	private String DILEMAURL= ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/dd_2019.aspx";
	private String ASKDOCURL= ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/ad.aspx";
	private String BLOGURL= ServerHost.getHost() + "/android_apps/Pediatric_Oncall/deeplink/bg.aspx";
	String question_id, question_title,date_last_shown,table_type,
    teaching_title,teaching_id,teach_plain_author_names,teach_corr_address,teach_authemail,teach_keywords,teach_tblimg_desc,teach_img_desc;
	String imagepath,question,print_flag,correctans,clinical_problem,discussion,caseImage,
    tableImage,expertOpinion,currentQuestion,q_id,print_article,spot_title,   last_from,	date,diagnosisButtoText;
	String optionid,caption,option_votes,username,profile_image,author_details,author,poll_question,optionid1,option_votes1,optionid2,option_votes2
    ,optionid3,option_votes3,option_votes4,option_votes5,option_votes6,option_votes7,optionid4,optionid5,optionid6,optionid7,caption1,caption2
    ,caption3,caption4,caption5,caption6,caption7,caption_list_str,optionid_list_str,voting_list_str,poll_id;
	String query,flag,ExpertOpinion,viewcnt,admin,submitdate,tbltype;
	String quest_id,ask_by_name,ask_by_image,ask_by_profession,ask_age,ask_height,ask_weight,ask_gender,quest_detail,quest_file,asked_on,quest_noti,comments_count;
	String userid="";
	/**
	 * Collects the BlogTag objects parsed by the blog deep link, in document order, and is handed
	 * over whole as the tagslist parcelable list.
	 */
	ArrayList<BlogTag> arraylist = new ArrayList<BlogTag>();
	Intent noti_intent;

	String  parent="";
	/**
	 * score counts filled profile fields and total_score is how many fields were checked, 5 for a
	 * parent and 7 otherwise; both are doubles so score / total_score is a fraction, not an
	 * integer division.
	 */
	double score = 0;
	double total_score = 0;
	boolean promo=false;
	boolean doubleBackToExitPressedOnce = false;
	/**
	 * Used for the server profile picture in the completion dialog: the profile drawable shows
	 * while loading, for an empty URL and on failure, and neither a memory nor a disc cache is
	 * kept.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.profile)
			.showImageForEmptyUri(R.drawable.profile)
			.showImageOnFail(R.drawable.profile)
			.cacheInMemory(false).cacheOnDisc(false).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	/**
	 * ImageLoader is a process-wide singleton; onCreate calls init on it before any displayImage
	 * call is made.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public static HomeFragment newInstance() {
		HomeFragment fash = new HomeFragment();
		return fash;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView lv = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer row 0 as the checked row.
		lv.setItemChecked(0,true);
		getSupportActionBar().setTitle("Pediatric Oncall");
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getBaseContext()));


		// Drawing the system bar background and clearing translucency is what lets
		// setStatusBarColor take effect; without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the colour is
		// not drawn.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// POST_NOTIFICATIONS is a runtime permission only from API 33.
		// shouldShowRequestPermissionRationale is false both before the first request and after
		// the user chose not to be asked again, so the request runs in those cases and is skipped
		// when a rationale would be due.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
				// Directly ask for the permission
				getNotificationPermission();
			}
		}



		// oldBackground starts null here and currentColor starts at the grey declared below, so
		// the first transition fades from grey plus the bottom strip to the new colour plus the
		// same strip.
		ColorDrawable old = new ColorDrawable(currentColor);
		Drawable draword = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { old, draword });

		// set new color
		currentColor = Color.parseColor("#FFAE132A");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		// The new layers are set once, then replaced by a TransitionDrawable that cross-fades from
		// the old layers to them over 20 ms; oldBackground is then pointed at the new layers so a
		// later transition starts from them.
		getSupportActionBar().setBackgroundDrawable(ld);
		// start transition
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = ld;
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle resets the title on both drawer events and invalidates the options menu so it
		// is rebuilt for the new drawer state; opening the drawer also calls menuRun with 0, "HM"
		// and true.
		mDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				menuRun(0, "HM", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and attached later through content.addView, so every rootView
		// lookup below works before the view is on screen.
		rootView = inflater.inflate(R.layout.home, null, false);


		pager = (ViewPager) rootView.findViewById(R.id.pager);
		// With an offscreen limit of 3 and the four pages set on this pager further down, all four
		// pages are kept created at once.
		pager.setOffscreenPageLimit(3);
		pager.setAlwaysDrawnWithCacheEnabled(true);

		final ImageView image_calc = (ImageView) rootView.findViewById(R.id.image_calc);


		// Sizes are known only after a layout pass, so the listener waits for one, removes itself
		// first so it runs a single time, and then gives the pager the measured height of
		// image_calc.
		image_calc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				image_calc.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				final int calc_width = image_calc.getMeasuredWidth();
				final int calc_height = image_calc.getMeasuredHeight();
				pager.getLayoutParams().height = calc_height;
				pager.requestLayout();
			}
		});



		setBanner("HOH");
		AppRater.app_launched(this);

		//News and Update Pager Code
		final ViewPager pager_1 = (ViewPager) rootView.findViewById(R.id.pager1);
		// Second pager: the tab strip shows MyPagerAdapter's two titles and switches pager_1
		// between HomeCardFragment pages 0 and 1.
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		MyPagerAdapter adapter = new MyPagerAdapter(
				getSupportFragmentManager());
		pager_1.setAdapter(adapter);
		tabs.setViewPager(pager_1);
		// firststart makes the first timer tick show page 0 instead of advancing; the timer fires
		// at once and then every 3000 ms until onDestroy cancels it.
		firststart=true;
		timer = new Timer();
		timer.scheduleAtFixedRate(new RemindTask(), 0, 3*1000);

		SP_Object_UserType = new Shared_Preference(this, "Check UserType");
		SP_Object_IsReviewer = new Shared_Preference(this, "Check IsReviewer");
		// Runs the user type lookup in the background; it writes only preferences and the
		// parentlogin and nologin fields, and its onPostExecute is empty, so nothing here waits
		// for it.
		new ASK_DOC_CheckHomePage().execute();

		// onCreate runs on the UI thread, so runOnUiThread runs this block right away instead of
		// posting it. The fragment adapter is given 4 pages, matching the 0 to 3 cycle in
		// RemindTask; any failure is printed and leaves the pager without an adapter.
		runOnUiThread(new Runnable() {
			@SuppressLint("InlinedApi") public void run() {
				try{

				FragmentManager fragmentManager = getSupportFragmentManager();
				MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, 4, pager);
				pager.setAdapter(pagerAdapter);
				CirclePageIndicator indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
				indicator.setViewPager(pager);
				}
				catch(Exception e){

					System.out.println("EXc1="+e);
				}
			}
		});

		// prepareList has to run before GridViewAdapter is built, because the adapter receives the
		// two lists it fills.
		prepareList();
		RelativeLayout linearLayout = (RelativeLayout) rootView.findViewById(R.id.parfragContainer);
		mAdapter = new GridViewAdapter(this, listCountry,listFlag);
		
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the home view first among the frame's children, so it is drawn beneath any
		// children the frame already holds.
		content.addView(rootView, 0);



		// Profile completeness check: each profile column that is neither null nor empty adds 1 to
		// score. A row whose parent column reads "true" in any case after trimming is scored on 5
		// fields; any other row is scored on 7, adding profession and speciality.
		ProfileDBAdapter newLoginDBAdapter=new ProfileDBAdapter(this);
		newLoginDBAdapter.Open();
		Cursor newcursor=newLoginDBAdapter.fetchallProfileDetails();
		Log.d("cursorcount",String.valueOf(newcursor.getCount()));

		if(newcursor!=null){
			newcursor.moveToFirst();
			for(int i=0;i<newcursor.getCount();i++){
				parent = newcursor.getString(newcursor.getColumnIndex("parent"));
				// A null parent column is treated as "false", so that row is scored as the 7-field
				// case.
				if(parent==null){
					parent="false";
				}
				if(parent.toLowerCase().trim().equals("true")){
					Log.d("inside", "parent");
					total_score = 5;
					profile_image = newcursor.getString(newcursor.getColumnIndex("profile_image"));
					if (newcursor.getString(newcursor.getColumnIndex("profile_image"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("profile_image")).equals("")){
						score = score+1;
					}
					username = newcursor.getString(newcursor.getColumnIndex("username"));
					if (newcursor.getString(newcursor.getColumnIndex("username"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("username")).equals("")){
						score = score+1;
					}
					email = newcursor.getString(newcursor.getColumnIndex("email"));
					if (newcursor.getString(newcursor.getColumnIndex("email"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("email")).equals("")){
						score = score+1;
					}

					mobile_number = newcursor.getString(newcursor.getColumnIndex("mobno"));
					if (newcursor.getString(newcursor.getColumnIndex("mobno"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("mobno")).equals("")){
						score = score+1;
					}

					country = newcursor.getString(newcursor.getColumnIndex("country"));
					if (newcursor.getString(newcursor.getColumnIndex("country"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("country")).equals("")){
						score = score+1;
					}
					Log.d("profile_image", "" + profile_image);
				}
				else{
					Log.d("inside", "doctor");
					total_score = 7;
					profile_image = newcursor.getString(newcursor.getColumnIndex("profile_image"));
					if (newcursor.getString(newcursor.getColumnIndex("profile_image"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("profile_image")).equals("")){
						score = score+1;
					}
					username = newcursor.getString(newcursor.getColumnIndex("username"));
					if (newcursor.getString(newcursor.getColumnIndex("username"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("username")).equals("")){
						score = score+1;
					}

					email = newcursor.getString(newcursor.getColumnIndex("email"));
					if (newcursor.getString(newcursor.getColumnIndex("email"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("email")).equals("")){
						score = score+1;
					}

					mobile_number = newcursor.getString(newcursor.getColumnIndex("mobno"));
					if (newcursor.getString(newcursor.getColumnIndex("mobno"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("mobno")).equals("")){
						score = score+1;
					}

					country = newcursor.getString(newcursor.getColumnIndex("country"));
					if (newcursor.getString(newcursor.getColumnIndex("country"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("country")).equals("")){
						score = score+1;
					}

					profession = newcursor.getString(newcursor.getColumnIndex("profession"));
					if (newcursor.getString(newcursor.getColumnIndex("profession"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("profession")).equals("")){
						score = score+1;
					}

					speciality = newcursor.getString(newcursor.getColumnIndex("speciality"));
					if (newcursor.getString(newcursor.getColumnIndex("speciality"))!=null &&
                            !newcursor.getString(newcursor.getColumnIndex("speciality")).equals("")){
						score = score+1;
					}

				}

				Log.d("score", String.valueOf(score));

				// The prompt is built only for an incomplete profile: a parent with fewer than 4
				// of 5 fields, or anyone else with fewer than 6 of 7. For example 5 filled fields
				// out of 7 give 5 / 7 * 100 = 71.43, shown as 71, and a parent with 3 of 5 gives
				// 60.
				if((parent.toLowerCase().trim().equals("true")&& score<4) || (!parent.toLowerCase().trim().equals("true")&& score<6)){
					
					Log.d("what", "is");
					double percentage = (score /total_score) * 100;
					
					Log.d("inside", "alertdialoge");
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(HomeFragment.this);
					LayoutInflater inflaterprofile = getLayoutInflater();
					View dialogView = inflaterprofile.inflate(R.layout.home_alert_dialog, null);
					dialogBuilder.setView(dialogView);

					ProgressBar	bar_alert = (ProgressBar) dialogView.findViewById(R.id.myProgress);
					bar_alert.setProgress((int) Math.round(percentage));

					TextView txt_alertprogress = (TextView) dialogView.findViewById(R.id.myTextProgress);
					txt_alertprogress.setText(String.valueOf(Math.round(percentage)) + " % Complete");

					TextView txt_alertusername = (TextView) dialogView.findViewById(R.id.txt_alertusername);
					txt_alertusername.setText(username);

					TextView txt_alertemail = (TextView) dialogView.findViewById(R.id.txt_alertemail);
					// An email containing either listed domain is shown as Not Provided; any other
					// address is shown as stored.
					if(email.contains("@pedcall.com")||email.contains("@privaterelay.appleid.com")){

						txt_alertemail.setText("Not Provided");
					}

					else{
						txt_alertemail.setText(email);
					}



					ImageView alert_prof_img = (ImageView) dialogView.findViewById(R.id.alert_prof_img);

					// The picture comes from the locally saved blob when there is one;
					// lastFromPhone becomes true when there is no row, the blob is null or reading
					// fails, and only then is the server image loaded below.
					boolean lastFromPhone = false;
					try{
						ProfileImageDBAdapter profile = new ProfileImageDBAdapter(
								this);
						profile.Open();
						Cursor cursor = profile.fetchallProfileDetails();

						if(cursor==null||cursor.getCount()==0)
						{
							lastFromPhone = true;
						}
						else if (cursor!=null&&cursor.getCount()!=0){
							cursor.moveToFirst();
							byte[] imgArray = cursor.getBlob(cursor
									.getColumnIndex("image_data"));
							if(imgArray!=null)
							{
								BitmapFactory.Options opts=new BitmapFactory.Options();
								// Decoding uses a temporary buffer of 1024 * 16 = 16384 bytes and
								// a purgeable bitmap.
								opts.inTempStorage=new byte[1024*16];
								opts.inPurgeable=true;
								float memoryInBytes=0;
								if (memoryInBytes>4.0F)opts.inSampleSize=4; else if (memoryInBytes>3.0F){opts.inSampleSize=2; }
								Bitmap bmp=BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length,opts);
								alert_prof_img.setImageBitmap(bmp);
							}
							else
							{
								lastFromPhone = true;
							}

						}
					}
					catch(Exception e)
					{
						lastFromPhone = true;
					}

					if (profile_image != null && !profile_image.equals("") && lastFromPhone) {
						String image_url = ServerHost.getHost()+"/account/profileimgs/" + profile_image;
						imageLoader.displayImage(image_url, alert_prof_img, options);

					}


					// The dialog is built on every pass but shown only while the application
					// object's show-profile flag is false; the flag is set just before showing, so
					// while it stays true later passes build the dialog without showing it.
					final AlertDialog alertDialog = dialogBuilder.create();
					AppAnaylitics object = (AppAnaylitics)HomeFragment.this.getApplicationContext();
					boolean Show_AlertDialog = object.getshow_profile_dialog();
					if(!Show_AlertDialog) {
						object.setShow_profile_dialog(true);
						alertDialog.show();
					}

					// Taps outside leave the dialog open; Skip simply cancels it and Continue
					// cancels it after starting the details screen.
					alertDialog.setCanceledOnTouchOutside(false);

					Button btnskip = (Button) dialogView.findViewById(R.id.alert_skip);
					btnskip.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							alertDialog.cancel();
						}
					});

					Button btnContinue = (Button) dialogView.findViewById(R.id.alert_continue);
					btnContinue.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							// Continue passes the rounded percentage as a string extra, for
							// example "71" from the 7-field case above.
							Intent checklogin = new Intent(HomeFragment.this, New_Personal_Details.class);
							Bundle b = new Bundle();
							b.putString("percentage", String.valueOf(Math.round(percentage)));
							checklogin.putExtras(b);
							startActivity(checklogin);
							alertDialog.cancel();
						}
					});

				}
			}
		}


		// Cursor and adapter are closed once scoring and dialog wiring are done; the dialog keeps
		// only strings copied from the cursor.
		newcursor.close();
		newLoginDBAdapter.close();
  		// Run-once flags live on the application object: the news job is scheduled only while
  		// getRun_Service is false, and the flag is set first so a later onCreate skips scheduling.
  		AppAnaylitics object = (AppAnaylitics)HomeFragment.this.getApplicationContext();
		if (!object.getRun_Service()) {
			object.setRun_service(true);
			StartNewsServiceAtBootReceiver.scheduleJob(this);
		}
		// The update check runs only while chk_updateService is false and a network is connected.
		// loadSavedPreferences returns "false" for a missing key, so a first run starts
		// VersionChecker directly, while a pending remind-me compares now with the stored
		// RemindTime.
		boolean chk_updateService = object.getchk_updateService();
		if (isNetworkAvailable() && !chk_updateService) {

			object.setchkUpdate_service(true);
			String check_remind = loadSavedPreferences("RemindMe");
			Log.d("testingshare", "" + check_remind);

			// Showing reminder after one Day if the user clicks on Remind Me Button

			if (check_remind.equals("true")) {

				// Same pattern as the one used when RemindTime is saved from the remind-me button,
				// so the stored text parses back to that moment.
				final DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				// Get current date
				Date date = new Date();
				String String_fetched_date = loadSavedPreferences("RemindTime");
				// date2 stays null when the stored text does not parse; the ParseException is only
				// printed.
				Date date2 = null;
				try {
					date2 = formatter.parse(String_fetched_date);
				} catch (ParseException e) {

					e.printStackTrace();
				}

				// Starts the version check itself when the reminder time has been reached, and
				// otherwise keeps RemindMe at "true".
				compareDatesByCompareTo(formatter, date, date2);
			}

			// check_remind still holds the value loaded above, so an expired reminder handled by
			// compareDatesByCompareTo does not start a second check here.
			if (check_remind.equals("false")) {

				new VersionChecker(HomeFragment.this).execute();
			}

		}

		// Deep-link extras: SectionPrefix picks the section, teaching_id is sent as the qid
		// parameter, tbltype is added for the sections whose URL uses it, and type is forwarded to
		// the list screens.
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
		{

			SectionPrefix = extras.getString("SectionPrefix");
			bundle_teaching_id =extras.getString("teaching_id");
			bundle_tbltype =extras.getString("tbltype");
			type =extras.getString("type");

			if(SectionPrefix!=null)
			{

				Log.d("SectionPrefix",SectionPrefix);

			}

		}

		// Each section branch follows one pattern: show a progress dialog, fetch and parse XML on
		// a new thread, read the first element of the section's tag and, when its Sucess value is
		// "true" in any case, copy its children into fields and open a screen on the UI thread.
		// The dialog is dismissed in finally, or in the toast block when there is no network.
		if(SectionPrefix!=null) {

			if (SectionPrefix.equals("TTP")) {


				final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
				pd.setMessage("Please wait....");
				pd.show();
				new Thread(new Runnable() {
					public void run() {

						String xml = "";
						XMLParser parser = new XMLParser();
						// The URL is fetched first; the network check below then decides whether
						// that text is parsed or a toast is shown.
						xml = parser.getXmlFromUrl(TEACHINGFILEURL + "?qid=" + bundle_teaching_id+"&tbltype="+bundle_tbltype);
						Log.d("xml", TEACHINGFILEURL + "?qid=" + bundle_teaching_id+"&tbltype="+bundle_tbltype);

						if (isNetworkAvailable()) {
							try {
								Document doc = parser.getDomElement(xml); // getting
								// DOM
								// element

								Log.d("isnetwork", "available");
								NodeList nl = doc.getElementsByTagName("TeachFile");
								Log.d("nl_length", String.valueOf(nl.getLength()));
								// With no TeachFile element nothing opens and only the progress
								// dialog is dismissed.
								if (nl.getLength() != 0) {

									Element e = (Element) nl.item(0);
									// Calling method
									// getValue to get value
									// from key
									String Sucess = parser.getValue(e, "Sucess");
									Log.d("Sucess", Sucess);
									// Sucess is compared lower-cased, so "True" and "TRUE" also
									// count; any other value opens TeachingFiles with the type
									// extra instead of a specific case.
									if (Sucess.toLowerCase().equals("true")) {

										author = parser.getValue(e, "author");
										author_details = parser.getValue(e, "author_det");
										clinical_problem = parser.getValue(e, "clinical_problem");
										discussion = parser.getValue(e, "discussion");
										caseImage = parser.getValue(e, "CaseImage");
										tableImage = parser.getValue(e, "TableImage");
										diagnosisButtoText = parser.getValue(e, "DiagnosisButtoText");
										expertOpinion = parser.getValue(e, "ExpertOpinion");
										currentQuestion = parser.getValue(e, "CurrentQuestion");
										date = parser.getValue(e, "date_last_shown");
										table_type = parser.getValue(e, "table_type");
										print_flag = parser.getValue(e, "print_flag");
										teaching_title = parser.getValue(e, "title");
										teaching_id = parser.getValue(e, "id");
										teach_plain_author_names = parser.getValue(e, "plain_author_names");
										teach_corr_address = parser.getValue(e, "teach_corr_address");
										teach_authemail = parser.getValue(e, "teach_authemail");
										teach_keywords = parser.getValue(e, "teach_keywords");
										teach_tblimg_desc = parser.getValue(e, "teach_tblimg_desc");
										teach_img_desc = parser.getValue(e, "teach_img_desc");

										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												// CurrentQuestion picks the target: "true" opens
												// TeachingFiles with the type and a firebase extra,
												// "false" opens CompleteTeachingFile with every
												// parsed field, and any other value opens nothing.
												if (currentQuestion.toLowerCase().equals("true")) {

													noti_intent = new Intent(HomeFragment.this, TeachingFiles.class);
													noti_intent.putExtra("teaching_type", type);
													noti_intent.putExtra("firebase", "true");
													startActivity(noti_intent);
												} else if (currentQuestion.toLowerCase().equals("false")) {

													noti_intent = new Intent(HomeFragment.this, CompleteTeachingFile.class);
													// Keys here are not always the XML tag names:
													// CaseImage is stored as caseimage,
													// DiagnosisButtoText as diagnosis_button and
													// date_last_shown as date.
													Bundle b = new Bundle();
													b.putString("author", author);
													b.putString("author_details", author_details);
													b.putString("clinical_problem", clinical_problem);
													b.putString("discussion", discussion);
													b.putString("caseimage", caseImage);
													b.putString("tableimage", tableImage);
													b.putString("diagnosis_button", diagnosisButtoText);
													b.putString("ExpertOpinion", expertOpinion);
													b.putString("print_flag", print_flag);
													b.putString("table_type", table_type);
													b.putString("date", date);
													b.putString("currentQuestion", currentQuestion);
													b.putString("title", teaching_title);
													b.putString("id", teaching_id);
													b.putString("plain_author", teach_plain_author_names);
													b.putString("corr_address", teach_corr_address);
													b.putString("authemail", teach_authemail);
													b.putString("keywords", teach_keywords);
													b.putString("tblimg_desc", teach_tblimg_desc);
													b.putString("img_desc", teach_img_desc);

													noti_intent.putExtras(b);
													startActivity(noti_intent);
												}
											}
										});
									}
									else
									{

										noti_intent = new Intent(HomeFragment.this, TeachingFiles.class);
										noti_intent.putExtra("teaching_type", type);
										noti_intent.putExtra("firebase", "true");
										startActivity(noti_intent);
									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								pd.dismiss();
							}

						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(HomeFragment.this,
											"Internet Connectvity unavailable.",
											Toast.LENGTH_SHORT).show();
									pd.dismiss();

								}
							});

							}

					}
				}).start();

			}
			else if(SectionPrefix.equals("SDP")){



			final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
			pd.setMessage("Please wait....");
			pd.show();
			new Thread(new Runnable() {
				public void run() {
					String xml = "";
					XMLParser parser = new XMLParser();
					// Only qid is sent for this section; the ImageGallery element supplies the
					// fields copied below.
					xml = parser.getXmlFromUrl(SPOTDIAGNOSISURL + "?qid=" + bundle_teaching_id);
					Log.d("xml", SPOTDIAGNOSISURL + "?qid=" + bundle_teaching_id);
					if (isNetworkAvailable()) {
						try {
							Document doc1 = parser.getDomElement(xml); // getting
							// DOM
							// element
							Log.d("isnetwork", "available");
							NodeList nl1 = doc1.getElementsByTagName("ImageGallery");
							Log.d("nl_length", String.valueOf(nl1.getLength()));
							if (nl1.getLength() != 0) {
								Element e = (Element) nl1.item(0);
								// Calling method
								// getValue to get value
								// from key
								String Sucess = parser.getValue(e, "Sucess");
								Log.d("img_Sucess", Sucess);
								if (Sucess.toLowerCase().equals("true")) {

									q_id = parser.getValue(e,"q_id");
									last_from = parser.getValue(e,"last_from");
									print_article = parser.getValue(e,"print_article");
									spot_title = parser.getValue(e,"title");
									question = parser.getValue(e,"Question");
									imagepath = parser.getValue(e,"ImagePath");
									correctans = parser.getValue(e,"CorrectAns");
									currentQuestion = parser.getValue(e,"CurrentQuestion");
									gal_question = parser.getValue(e, "gal_question");
									gal_author = parser.getValue(e, "gal_author");
									gal_author_details = parser.getValue(e, "gal_author_details");
									gal_plain_author = parser.getValue(e, "gal_plain_author");
									gal_corr_address = parser.getValue(e, "gal_corr_address");
									gal_authemail = parser.getValue(e, "gal_authemail");
									gal_keywords = parser.getValue(e, "gal_keywords");
									gal_img_desc = parser.getValue(e, "gal_img_desc");


									// Joins the main fields with :: for logging only; nothing
									// reads this string back.
									String whole_string1 = q_id+"::"+last_from+"::"+print_article+"::"+spot_title+"::"+question+"::"+imagepath+"::"+correctans+"::"+currentQuestion;

									Log.d("whole_string1",whole_string1);

									runOnUiThread(new Runnable() {
										@Override
										public void run() {

											if (currentQuestion.toLowerCase().equals("true")) {

												noti_intent = new Intent(HomeFragment.this, ImageGallery.class);
												noti_intent.putExtra("spot_type", type);
												noti_intent.putExtra("firebase", "true");
												startActivity(noti_intent);
											}
											else if (currentQuestion.toLowerCase().equals("false")) {

												// For a finished item, last_from travels under the
												// date key and CorrectAns under correct_answer.
												noti_intent = new Intent(HomeFragment.this, CompleteImageGallery.class);
												Bundle b = new Bundle();
												b.putString("id", q_id);
												b.putString("date", last_from);
												b.putString("print_article", print_article);
												b.putString("title", spot_title);
												b.putString("question", question);
												b.putString("imagepath", imagepath);
												b.putString("correct_answer", correctans);
												b.putString("currentQuestion", currentQuestion);
												b.putString("gal_question", gal_question);
												b.putString("gal_author", gal_author);
												b.putString("gal_author_details", gal_author_details);
												b.putString("gal_plain_author", gal_plain_author);
												b.putString("gal_corr_address", gal_corr_address);
												b.putString("gal_authemail", gal_authemail);
												b.putString("gal_keywords", gal_keywords);
												b.putString("gal_img_desc", gal_img_desc);
												noti_intent.putExtras(b);
												startActivity(noti_intent);
											}
										}
									});

								}
								else
								{
									noti_intent = new Intent(HomeFragment.this, ImageGallery.class);
									noti_intent.putExtra("spot_type", type);
									noti_intent.putExtra("firebase", "true");
									startActivity(noti_intent);

								}
							}
						}

						catch (Exception e)

						{
							e.printStackTrace();
						} finally
						{
							pd.dismiss();
						}

					} else
					{
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(HomeFragment.this,
										"Internet Connectvity unavailable.",
										Toast.LENGTH_SHORT).show();
								pd.dismiss();

							}
						});

					}
				}
			}).start();

		}

			else if(SectionPrefix.equals("PPPPPC")){


				final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
				pd.setMessage("Please wait....");
				pd.show();

				new Thread(new Runnable() {
					public void run() {
						String xml = "";
						XMLParser parser = new XMLParser();
						xml = parser.getXmlFromUrl(PEDIPOLLURL+"?qid="+bundle_teaching_id);// getting XML from URL
						Log.d("xml",PEDIPOLLURL+"?qid="+bundle_teaching_id);
						if (isNetworkAvailable()) {
							try {
								Document doc1 = parser.getDomElement(xml); // getting
								// DOM
								// element

								Log.d("isnetwork", "available");
								NodeList nl2 = doc1.getElementsByTagName("PediPoll");
								Log.d("nl_length", String.valueOf(nl2.getLength()));
								if (nl2.getLength() != 0) {

									Element e = (Element) nl2.item(0);
									// Calling method
									// getValue to get value
									// from key
									String Sucess = parser.getValue(e, "Sucess");
									Log.d("pedi_Sucess", Sucess);
									if (Sucess.toLowerCase().equals("true")) {
										poll_id = parser.getValue(e,"poll_id");
										date_last_shown = parser.getValue(e,"date_last_shown");
										poll_question= parser.getValue(e, "poll_question");
										// PollOption children are read in document order into
										// numbered fields: index 0 fills optionid1, caption1 and
										// option_votes1, and so on up to index 6 for the seventh;
										// an eighth or later option is not stored.
										NodeList PollOption_List = e.getElementsByTagName("PollOption");
										Log.d("nl_option", String.valueOf(PollOption_List.getLength()));
										if (PollOption_List.getLength() != 0) {
											for (int options = 0; options < PollOption_List.getLength(); options++) {
												Element k = (Element) PollOption_List.item(options);
												Log.d("inside", "for");
												// CHeck for Equality
												if (options == 0) {
													optionid1 = parser.getValue(k,
															"Optionid");
													caption1= parser.getValue(k,
															"Caption");
													option_votes1= parser.getValue(k,
															"option_votes");
												}
												if (options == 1) {
													optionid2 = parser.getValue(k,
															"Optionid");
													caption2= parser.getValue(k,
															"Caption");
													option_votes2= parser.getValue(k,
															"option_votes");
												}

												if (options == 2) {
													optionid3 = parser.getValue(k,
															"Optionid");
													caption3= parser.getValue(k,
															"Caption");
													option_votes3= parser.getValue(k,
															"option_votes");
												}

												if (options == 3) {
													optionid4 = parser.getValue(k,
															"Optionid");
													caption4= parser.getValue(k,
															"Caption");
													option_votes4= parser.getValue(k,
															"option_votes");
												}

												if (options == 4) {
													optionid5 = parser.getValue(k,
															"Optionid");
													caption5= parser.getValue(k,
															"Caption");
													option_votes5= parser.getValue(k,
															"option_votes");
												}

												if (options == 5) {
													optionid6 = parser.getValue(k,
															"Optionid");
													caption6= parser.getValue(k,
															"Caption");
													option_votes6= parser.getValue(k,
															"option_votes");
												}

												if (options == 6) {
													optionid7 = parser.getValue(k,
															"Optionid");
													caption7= parser.getValue(k,
															"Caption");
													option_votes7= parser.getValue(k,
															"option_votes");
												}
											}

											// The three comma lists start from option 1 and append
											// each later field that is not null. With three
											// options whose ids are 11, 12 and 13 the id list
											// becomes "11,12,13"; the caption and vote lists are
											// built the same way, each field checked on its own.
											optionid_list_str = optionid1;
											caption_list_str = caption1;
											voting_list_str = option_votes1;
											if(optionid2!=null) {

												optionid_list_str += "," + optionid2;
											}

											if(caption2!=null) {
												caption_list_str += "," + caption2;
											}

											if(option_votes2!=null) {
												voting_list_str += "," + option_votes2;
											}

											if(optionid3!=null) {

												optionid_list_str += "," + optionid3;
											}

											if(caption3!=null) {
												caption_list_str += "," + caption3;
											}

											if(option_votes3!=null) {
												voting_list_str += "," + option_votes3;
											}

											if(optionid4!=null) {

												optionid_list_str += "," + optionid4;
											}

											if(caption4!=null) {
												caption_list_str += "," + caption4;
											}

											if(option_votes4!=null) {
												voting_list_str += "," + option_votes4;
											}

											if(optionid5!=null) {

												optionid_list_str += "," + optionid5;
											}

											if(caption5!=null) {
												caption_list_str += "," + caption5;
											}

											if(option_votes5!=null) {
												voting_list_str += "," + option_votes5;
											}

											if(optionid6!=null) {

												optionid_list_str += "," + optionid6;
											}

											if(caption6!=null) {
												caption_list_str += "," + caption6;
											}

											if(option_votes6!=null) {
												voting_list_str += "," + option_votes6;
											}

											if(optionid7!=null) {

												optionid_list_str += "," + optionid7;
											}

											if(caption7!=null) {
												caption_list_str += "," + caption7;
											}

											if(option_votes7!=null) {
												voting_list_str += "," + option_votes7;
											}



											Log.d("optionid_list_str", optionid_list_str+"::");

										}

										// CurrentQuestion is read after the options so the UI
										// block below can branch on it; the line after that only
										// builds a log summary joined with ::.
										currentQuestion = parser.getValue(e,"CurrentQuestion");
										String whole_string1 = poll_id+"::"+date_last_shown+"::"+poll_question+"::"+optionid+"::"+caption+"::"+option_votes+"::"+currentQuestion;

										Log.d("whole_string1",whole_string1);

										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												Log.d("string","insdiethread");
												if (currentQuestion.toLowerCase().equals("true")) {
													noti_intent = new Intent(HomeFragment.this, PediPoll.class);
													noti_intent.putExtra("poll_type", type);
													noti_intent.putExtra("firebase", "true");
													startActivity(noti_intent);
												}  else if (currentQuestion.toLowerCase().equals("false")) {


													// The finished poll receives the joined lists under
													// optionid, voting and caption, where entry n of
													// each list belongs to the same option as long as no
													// option field was missing.
													noti_intent = new Intent(HomeFragment.this, CompletePedipoll.class);

													Bundle b = new Bundle();

													b.putString("id", poll_id);
													b.putString("date", date_last_shown);
													b.putString("question", poll_question);
													b.putString("optionid", optionid_list_str);
													b.putString("voting", voting_list_str);
													b.putString("caption", caption_list_str);
													b.putString("currentQuestion", currentQuestion);


													noti_intent.putExtras(b);
													startActivity(noti_intent);
												}
											}
										});

									}
									else{

										noti_intent = new Intent(HomeFragment.this, PediPoll.class);
										noti_intent.putExtra("poll_type", type);
										noti_intent.putExtra("firebase", "true");
										startActivity(noti_intent);


									}
								}
							}


							catch (Exception e)

							{
								e.printStackTrace();
							} finally
							{
								pd.dismiss();
							}

						} else
						{
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(HomeFragment.this,
											"Internet Connectvity unavailable.",
											Toast.LENGTH_SHORT).show();
									pd.dismiss();

								}
							});

						}
					}
				}).start();

			}
			else if(SectionPrefix.equals("QOTP")) {

				final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
				pd.setMessage("Please wait....");
				pd.show();
				new Thread(new Runnable() {
					public void run() {
						String xml = "";
						XMLParser parser = new XMLParser();
						// Only qid is sent; the QOD element supplies query, admin, submitdate,
						// querynumber, flag and ExpertOpinion.
						xml = parser.getXmlFromUrl(QODURL + "?qid=" + bundle_teaching_id);
						Log.d("xml", QODURL + "?qid=" + bundle_teaching_id);
						if (isNetworkAvailable()) {
							try {
								Document doc1 = parser.getDomElement(xml); // getting
								// DOM
								// element

								Log.d("isnetwork", "available");
								NodeList nl3 = doc1.getElementsByTagName("QOD");
								Log.d("nl_length", String.valueOf(nl3.getLength()));
								if (nl3.getLength() != 0) {
									Element e = (Element) nl3.item(0);
									// Calling method
									// getValue to get value
									// from key
									String Sucess = parser.getValue(e, "Sucess");
									Log.d("img_Sucess", Sucess);
									if (Sucess.toLowerCase().equals("true")) {

										query = parser.getValue(e,"query");
										admin = parser.getValue(e,"admin");
										submitdate = parser.getValue(e,"submitdate");
										querynumber = parser.getValue(e,"querynumber");
										flag = parser.getValue(e,"flag");
										ExpertOpinion=parser.getValue(e,"ExpertOpinion");
										currentQuestion = parser.getValue(e,"CurrentQuestion");

										String whole_string1 = query+"::"+admin+"::"+submitdate+"::"+querynumber+"::"+flag+"::"+ExpertOpinion+"::"+currentQuestion;

										Log.d("whole_string1",whole_string1);

										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												// "true" opens QodtheDay with the type and firebase
												// extras; "false" opens CompleteQOD, where
												// submitdate travels under the date key.
												if (currentQuestion.toLowerCase().equals("true")) {


													noti_intent = new Intent(HomeFragment.this, QodtheDay.class);
													noti_intent.putExtra("question_type", type);
													noti_intent.putExtra("firebase", "true");
													startActivity(noti_intent);
												}
												else if (currentQuestion.toLowerCase().equals("false")) {

													noti_intent = new Intent(HomeFragment.this, CompleteQOD.class);
													Bundle b = new Bundle();
													b.putString("query", query);
													b.putString("admin", admin);
													b.putString("date", submitdate);
													b.putString("querynumber", querynumber);
													b.putString("flag", flag);
													b.putString("ExpertOpinion", ExpertOpinion);
													b.putString("currentQuestion", currentQuestion);

													noti_intent.putExtras(b);
													startActivity(noti_intent);
												}
											}
										});

									}
									else
									{

										noti_intent = new Intent(HomeFragment.this, QodtheDay.class);
										noti_intent.putExtra("question_type", type);
										noti_intent.putExtra("firebase", "true");
										startActivity(noti_intent);

									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								pd.dismiss();
							}

						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(HomeFragment.this,
											"Internet Connectvity unavailable.",
											Toast.LENGTH_SHORT).show();
									pd.dismiss();

								}
							});

						}
					}
				}).start();

			}
			else if(SectionPrefix.equals("DDP")){

				final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
				pd.setMessage("Please wait....");
				pd.show();
				new Thread(new Runnable() {
					public void run() {
						String xml = "";
						XMLParser parser = new XMLParser();
						// Sends both qid and tbltype; the DiagnosticDilemma element's fields,
						// including the two image description fields, are copied below.
						xml = parser.getXmlFromUrl(DILEMAURL+"?qid="+bundle_teaching_id+"&tbltype="+bundle_tbltype);// getting XML from URL
						Log.d("xml",DILEMAURL+"?qid="+bundle_teaching_id+"&tbltype="+bundle_tbltype);
						if (isNetworkAvailable()) {
							try {
								Document doc1 = parser.getDomElement(xml); // getting
								// DOM
								// element

								Log.d("isnetwork", "available");
								NodeList nl4 = doc1.getElementsByTagName("DiagnosticDilemma");
								Log.d("nl_length", String.valueOf(nl4.getLength()));

								if (nl4.getLength() != 0) {
									Element e = (Element) nl4.item(0);
									// Calling method
									// getValue to get value
									// from key
									String Sucess = parser.getValue(e, "Sucess");
									Log.d("img_Sucess", Sucess);
									if (Sucess.toLowerCase().equals("true")) {

										question_id = parser.getValue(e,"question_id");
										question_title = parser.getValue(e,"question_title");
										date_last_shown = parser.getValue(e,"date_last_shown");
										table_type = parser.getValue(e,"table_type");
										Title = parser.getValue(e,"Title");
										dia_question = parser.getValue(e,"Question");
										image = parser.getValue(e,"Image");
										Filename= parser.getValue(e,"Filename");
										Questionby = parser.getValue(e,"Questionby");
										Buttoncaption = parser.getValue(e,"Buttoncaption");
										ExpertOpinion=parser.getValue(e,"ExpertOpinion");
										currentQuestion = parser.getValue(e,"CurrentQuestion");
										imgdesc= parser.getValue(e,"diag_img_desc");
										tblimgdesc= parser.getValue(e,"diag_tbimg_desc");



										String whole_string1 = question_id +"::"+question_title+"::"+date_last_shown+"::"+table_type+"::"+Title
												+"::"+dia_question +"::"+image +"::"+Filename +"::"+
												Questionby+"::"+Buttoncaption+"::"+ExpertOpinion
												+"::"+currentQuestion;
										Log.d("whole_string1",whole_string1);

										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												// "true" opens DiagnosticTabStripFragment with the
												// type and firebase extras; "false" opens
												// CompleteDiagnosisDilemma with the copied fields.
												if (currentQuestion.toLowerCase().equals("true")) {
													noti_intent = new Intent(HomeFragment.this, DiagnosticTabStripFragment.class);
													noti_intent.putExtra("diagnostic_type", type);
													noti_intent.putExtra("firebase", "true");

													startActivity(noti_intent);

												}
												else if (currentQuestion.toLowerCase().equals("false")) {

													// Several fields are renamed for the finished
													// screen: Title becomes section_title, Image becomes
													// caseimage and Buttoncaption becomes
													// diagnosis_button.
													noti_intent = new Intent(HomeFragment.this, CompleteDiagnosisDilemma.class);
													Bundle b = new Bundle();
													b.putString("id", question_id);
													b.putString("title", question_title);
													b.putString("date", date_last_shown);
													b.putString("table_type", table_type);
													b.putString("section_title", Title);
													b.putString("question",dia_question);
													b.putString("caseimage", image);
													b.putString("filename", Filename);
													b.putString("questionby",Questionby);
													b.putString("diagnosis_button", Buttoncaption);

													b.putString("ExpertOpinion", ExpertOpinion);
													b.putString("currentQuestion", currentQuestion);
													b.putString("imgdesc", imgdesc);
													b.putString("tblimgdesc", tblimgdesc);

													noti_intent.putExtras(b);
													startActivity(noti_intent);
												}
											}
										});

									}
									else {


										noti_intent = new Intent(HomeFragment.this, DiagnosticTabStripFragment.class);
										noti_intent.putExtra("diagnostic_type", type);
										noti_intent.putExtra("firebase", "true");
										startActivity(noti_intent);

									}
								}
							}

							catch (Exception e) {

								e.printStackTrace();
							} finally {
								pd.dismiss();
							}

						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(HomeFragment.this,
											"Internet Connectvity unavailable.",
											Toast.LENGTH_SHORT).show();
									pd.dismiss();

								}
							});

						}
					}
				}).start();

			}
			else if(SectionPrefix.equals("OD")){


				final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
				pd.setMessage("Please wait....");
				pd.show();
				new Thread(new Runnable() {
					public void run() {
						String xml = "";
						XMLParser parser = new XMLParser();
						// Sends qid and tbltype; the first AskDoctor element of the reply supplies
						// the question fields below.
						xml = parser.getXmlFromUrl(ASKDOCURL+"?qid="+bundle_teaching_id+"&tbltype="+bundle_tbltype); // getting XML from URL
						Log.d("xml",ASKDOCURL+"?qid="+bundle_teaching_id+"&tbltype="+bundle_tbltype);
						if (isNetworkAvailable()) {
							try {
								Document doc1 = parser.getDomElement(xml); // getting
								// DOM
								// element

								Log.d("isnetwork", "available");
								NodeList nl5 = doc1.getElementsByTagName("AskDoctor");
								Log.d("nl_length", String.valueOf(nl5.getLength()));

								if (nl5.getLength() != 0) {
									Element e = (Element) nl5.item(0);
									// Calling method
									// getValue to get value
									// from key
									String Sucess = parser.getValue(e, "Sucess");
									Log.d("img_Sucess", Sucess);
									// Unlike the other sections, a reply whose Sucess is not
									// "true" opens nothing here; only the progress dialog is
									// dismissed.
									if (Sucess.toLowerCase().equals("true")) {


										quest_id= parser.getValue(e,"quest_id");
										cat_id = parser.getValue(e,"cat_id");
										ask_for = parser.getValue(e,"ask_for");
										ask_age = parser.getValue(e,"ask_age");
										ask_weight = parser.getValue(e,"ask_weight");
										ask_height = parser.getValue(e,"ask_height");
										ask_gender = parser.getValue(e,"ask_gender");
										quest_brief = parser.getValue(e,"quest_brief");
										quest_detail = parser.getValue(e,"quest_detail");
										quest_file = parser.getValue(e,"quest_file");
										ask_by = parser.getValue(e,"ask_by");
										asked_on = parser.getValue(e,"asked_on");
										quest_noti = parser.getValue(e,"quest_noti");
										tbltype = parser.getValue(e,"tbltype");
										ask_by_name = parser.getValue(e,"ask_by_name");
										ask_by_image = parser.getValue(e,"ask_by_image");
										ask_by_profession = parser.getValue(e,"ask_by_profession");
										viewcnt = parser.getValue(e,"viewcnt");
										video_file = parser.getValue(e,"video_file");
										comments_count = parser.getValue(e, "comments_count");


										Log.d("comments_count", comments_count);

										runOnUiThread(new Runnable() {
											@Override
											public void run() {



												try {
												noti_intent = new Intent(HomeFragment.this, MyAskedQuestions_Page_OQ.class);
												Bundle b = new Bundle();
												// quest_id, cat_id, ask_age, ask_weight and
												// ask_height must be integer text. On an empty or
												// non-numeric value nothing opens.
												b.putInt("quesid", Integer.parseInt(quest_id));
												b.putInt("catid", Integer.parseInt(cat_id));
												b.putString("askfor", ask_for);
												b.putInt("age", Integer.parseInt(ask_age));
												b.putInt("weight", Integer.parseInt(ask_weight));
												b.putInt("height", Integer.parseInt(ask_height));
												b.putString("gender",ask_gender);
												b.putString("brif", quest_brief);
												b.putString("qusdtl", quest_detail);
												b.putString("maqimgfile", quest_file);
												b.putString("date", asked_on);
												b.putString("tbltyp", tbltype);
												b.putString("maqaskbyname", ask_by_name );
												b.putString("askbyprofsn", ask_by_profession);
												b.putString("maqvidfile", video_file);

												Log.d("comments_count1", comments_count);
												b.putString("maqcmntcount", comments_count);
												// classname and showmore_key are filled with their
												// own key names as fixed values.
												b.putString("classname", "classname");
												b.putString("showmore_key", "showmore_key");



												noti_intent.putExtras(b);
												startActivity(noti_intent);
												} catch (NumberFormatException ex) {
													ex.printStackTrace();
												}
											}
										});

									}
								}
							}

							catch (Exception e) {

								e.printStackTrace();
							} finally {
								pd.dismiss();
							}

						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(HomeFragment.this,
											"Internet Connectvity unavailable.",
											Toast.LENGTH_SHORT).show();
									pd.dismiss();

								}
							});

						}
					}
				}).start();



	 }
			else if(SectionPrefix.equals("PBD")){


				final ProgressDialog pd = new ProgressDialog(HomeFragment.this);
				pd.setMessage("Please wait....");
				pd.show();


				// The blog request needs the user's email as userid, read from the profile table
				// on the UI thread before the worker starts; with no profile row userid stays an
				// empty string.
				ProfileDBAdapter blogProfileAdapter=new ProfileDBAdapter(this);
				blogProfileAdapter.Open();
				Cursor blogProfileCursor=blogProfileAdapter.fetchallProfileDetails();
				if(blogProfileCursor.getCount()!=0) {

					userid=blogProfileCursor.getString(blogProfileCursor.getColumnIndex("email"));

				}
				blogProfileCursor.close();
				blogProfileAdapter.close();

				new Thread(new Runnable() {
					public void run() {
						String xml = "";
						XMLParser parser = new XMLParser();
						// userid goes through URLEncoder.encode, so characters such as @ become
						// %40; the log line on the next line shows it unencoded.
						xml = parser.getXmlFromUrl(BLOGURL+"?qid="+bundle_teaching_id+"&userid="+URLEncoder.encode(String.valueOf(userid))); // getting XML from URL
						Log.d("xml",BLOGURL+"?qid="+bundle_teaching_id+"&userid="+userid);
						if (isNetworkAvailable()) {
							try {
								Document doc1 = parser.getDomElement(xml); // getting
								// DOM
								// element

								Log.d("isnetwork", "available");
								NodeList nl6 = doc1.getElementsByTagName("Blog");
								Log.d("nl_length", String.valueOf(nl6.getLength()));


								if (nl6.getLength() != 0) {
									Element e = (Element) nl6.item(0);
									// Calling method
									// getValue to get value
									// from key
									String Sucess = parser.getValue(e, "Sucess");
									Log.d("img_Sucess", Sucess);
									if (Sucess.toLowerCase().equals("true")) {

										blogid = parser.getValue(e, "blogid");
										blog_catid = parser.getValue(e, "blog_catid");
										blog_catname = parser.getValue(e, "blog_catname");
										blog_title = parser.getValue(e, "blog_title");
										// blog_text alone is read through getValueCDData; every
										// other blog field uses getValue.
										blog_text = parser.getValueCDData(e, "blog_text");
										blog_text_plain = parser.getValue(e, "blog_text_plain");
										blog_image = parser.getValue(e, "blog_image");
										blog_by = parser.getValue(e, "blog_by");
										blog_on = parser.getValue(e, "blog_on");
										blog_status = parser.getValue(e, "blog_status");
										blog_add_author = parser.getValue(e, "blog_add_author");
										blog_username = parser.getValue(e, "blog_username");
										blog_like_count = parser.getValue(e, "blog_like_count");
										blog_like_byme = parser.getValue(e, "blog_like_byme");
										blog_vote_byme = parser.getValue(e, "blog_vote_byme");
										blog_my_vote = parser.getValue(e, "blog_my_vote");
										blog_vote_up = parser.getValue(e, "blog_vote_up");
										blog_vote_down = parser.getValue(e, "blog_vote_down");
										replies_count = parser.getValue(e, "replies_count");

										// Each blog_tag element under the blog becomes a BlogTag
										// built from tag_name and tagid and is added to arraylist
										// in document order.
										NodeList tags = e.getElementsByTagName("blog_tag");
										for (int k = 0; k < tags.getLength(); k++) {

											Element tag = (Element) tags.item(k);

											String tagid = parser.getValue(tag, "tagid");
											String tag_name = parser.getValue(tag, "tag_name");

											BlogTag bt = new BlogTag(tag_name, tagid);

											arraylist.add(bt);

										}



										runOnUiThread(new Runnable() {
											@Override
											public void run() {

												// Blog links have no CurrentQuestion switch: a
												// successful reply opens BlogDescribe, with
												// replies_count sent as blog_replies_count and the
												// tags as a parcelable list.
												noti_intent = new Intent(HomeFragment.this, BlogDescribe.class);
												Bundle b = new Bundle();
												b.putString("blogid", blogid);
												b.putString("blog_catid", blog_catid);
												b.putString("blog_catname", blog_catname);
												b.putString("blog_title", blog_title);
												b.putString("blog_text", blog_text);
												b.putString("blog_text_plain", blog_text_plain);
												b.putString("blog_image", blog_image);
												b.putString("blog_by", blog_by);
												b.putString("blog_on", blog_on);
												b.putString("blog_status", blog_status);
												b.putString("blog_add_author", blog_add_author);
												b.putString("blog_username", blog_username);
												b.putString("blog_like_count", blog_like_count);
												b.putString("blog_like_byme", blog_like_byme);
												b.putString("blog_vote_byme", blog_vote_byme);
												b.putString("blog_my_vote", blog_my_vote);
												b.putString("blog_vote_up", blog_vote_up);
												b.putString("blog_replies_count", replies_count);
												b.putString("blog_vote_down", blog_vote_down);
												b.putParcelableArrayList("tagslist", arraylist);



												noti_intent.putExtras(b);
												startActivity(noti_intent);
											}
										});

									}
								}
							}

							catch (Exception e) {

								e.printStackTrace();
							} finally {
								pd.dismiss();
							}

						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(HomeFragment.this,
											"Internet Connectvity unavailable.",
											Toast.LENGTH_SHORT).show();
									pd.dismiss();

								}
							});

						}
					}
				}).start();


			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean checkDetails() {

		final NewLoginManager loginManager = new NewLoginManager(HomeFragment.this);
		try {
			loginManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		loginManager.close();

		boolean chk = false;

		LoginDBAdapter loginDB=new LoginDBAdapter(this);
		loginDB.Open();
		Cursor cursor = loginDB.fetchalllogin();
		int lLoginCount = cursor.getCount();
		if(lLoginCount!=0)
		{
             ProfileDBAdapter newLoginDBAdapter=new ProfileDBAdapter(this);
             newLoginDBAdapter.Open();
             Cursor newcursor=newLoginDBAdapter.fetchallProfileDetails();
             if(newcursor.getCount()==0)
             {
            	 chk=true;
             }
             newcursor.close();
             newLoginDBAdapter.close();
		}
		cursor.close();
			loginDB.close();
		return chk;
	}
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	// Capitalizes the first letter of each word

	@Override
	public String MakeCaps(String id) {
		// Each space-separated word gets an upper-case first letter and a lower-cased rest, so
		// "hello WORLD" becomes "Hello World". A leading space makes the first word empty, so
		// nothing is built and the result is "". A doubled space keeps both spaces, and a null
		// text gives "null".
		StringBuilder result = new StringBuilder();
		try {
			String[] words = id.split(" ");

			if (words[0].length() > 0) {
				if (words[0].length() == 1) {
					result.append(Character.toUpperCase(words[0].charAt(0)));
				} else {

					result.append(Character.toUpperCase(words[0].charAt(0))
							+ words[0].subSequence(1, words[0].length())
							.toString().toLowerCase());
				}

				for (int i = 1; i < words.length; i++) {
					result.append(" ");
					if (words[i].length() == 0) continue;
					if (words[i].length() == 1) {
						result.append(Character.toUpperCase(words[i].charAt(0)));
					} else {
						result.append(Character.toUpperCase(words[i]
								.charAt(0))
								+ words[i].subSequence(1,
								words[i].length())
								.toString().toLowerCase());
					}

				}
			}
		}
		catch(Exception e) {
			result.append(id);
		}
		return result.toString();

	}
	/**
	 * Fills two parallel lists for GridViewAdapter: label i goes with drawable i, so both hold 15
	 * entries and any change has to keep the same order in both.
	 */
	public void prepareList() {
		listCountry = new ArrayList<String>();
		listCountry.add("Diseases & Conditions");
		listCountry.add("Medical Calculators");
		listCountry.add("Drugs & Poisoning Center");
		listCountry.add("MCQ's");
		listCountry.add("Ask a Doctor");
		listCountry.add("Drug Interaction");
		listCountry.add("Search Directory");
		listCountry.add("Spot Diagnosis");
		listCountry.add("Teaching Files");
		listCountry.add("Conferences & CME Center");
		listCountry.add("Vaccine Reminder");
		listCountry.add("Diagnostic Center");
		listCountry.add("Question of the Week");
		listCountry.add("Pedi Poll");
		listCountry.add("Videos");
		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.home_disease_condition);
		listFlag.add(R.drawable.home_medi_calc);
		listFlag.add(R.drawable.home_drugs_index);
		listFlag.add(R.drawable.home_mcq);
		listFlag.add(R.drawable.home_askdoctor);
		listFlag.add(R.drawable.home_drug_interaction);
		listFlag.add(R.drawable.home_search_dir);
		listFlag.add(R.drawable.home_image_gallery);
		listFlag.add(R.drawable.home_teaching);
		listFlag.add(R.drawable.home_conf_cme);
		listFlag.add(R.drawable.home_vaccination);
		listFlag.add(R.drawable.home_diag_dilemma);
		listFlag.add(R.drawable.home_questionofday);
		listFlag.add(R.drawable.home_poll);
		listFlag.add(R.drawable.home_video);
	}



	/**
	 * Advances the top pager on each tick: the first tick pins page 0, later ticks read the
	 * current page and move 0 to 1, 1 to 2, 2 to 3 and 3 back to 0, leaving any other position as
	 * it is. TimerTask runs on the timer's thread, so the pager is touched only inside
	 * runOnUiThread.
	 */
	class RemindTask extends TimerTask {
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					if(firststart){
						pager.setCurrentItem(0);
						page=0;
						firststart=false;
					}else{
						page=pager.getCurrentItem();
						if(page==0)
						{
							pager.setCurrentItem(1);
							page=1;
						}else if(page==1)
						{
							pager.setCurrentItem(2);
							page=2;
						}else if(page==2)
						{
							pager.setCurrentItem(3);
							page=3;
						}else if(page==3)
						{
							pager.setCurrentItem(0);
							page=0;
						}
					}

				}
			});
		}

	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit: the first sets the flag and shows a toast, the delayed
		// runnable clears the flag, and a press after that starts over.
		if (doubleBackToExitPressedOnce) {
			CloseApp.exitApplicationAnRemoveFromRecent(HomeFragment.this);
			return;
		}
		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Press Back again to exit", Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce=false;
			}
		}, 2000);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops RemindTask from posting pager changes after the screen is
		// destroyed; unbindDrawables then walks the tree under RootView in the home layout.
		timer.cancel();
		unbindDrawables(rootView.findViewById(R.id.RootView));
		System.gc();
	}
	/**
	 * Depth-first walk: each background's callback is cleared, children are handled before their
	 * parent's removeAllViews, and any exception ends the walk without a message.
	 */
	private void unbindDrawables(View view)
	{
		try{

			if (view.getBackground() != null)
			{
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup)
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				{
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
		catch(Exception e) {
		}
	}
	/**
	 * TITLES sets both the tab labels and the page count, and each page is a new HomeCardFragment
	 * for its position, 0 or 1.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "Home","News & Updates"};
		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			return  HomeCardFragment.newInstance(position);
		}
	}

	/**
	 * Fetches a version string in doInBackground and hands the comparison to myHandler with
	 * message 0 in onPostExecute. It writes the activity's newVersion and currentVersion fields,
	 * which myHandler reads.
	 */
	public class VersionChecker extends AsyncTask<String, String, String> {

		AlertDialog.Builder alertDialog;
		Activity activity;
		public VersionChecker(Activity activity) {
			this.activity = activity;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			alertDialog = new AlertDialog.Builder(activity);

		}
		@Override
		protected String doInBackground(String... params) {
			try {
				// Loads the store listing with a 30000 ms timeout and a desktop browser user
				// agent, and takes the own text of the first element whose itemprop is
				// softwareVersion. An IOException is printed and leaves newVersion as it was.
				newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + "com.daimajia.slider.library" + "&hl=en")
						.timeout(30000)
						.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("https://www.google.com")
						.get()
						.select("div[itemprop=softwareVersion]")
						.first()
						.ownText();


			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.d("New Version",""+newVersion);
			// A missing version becomes "0", and compareVersionNames(currentVersion, "0") never
			// returns 1 for a version made of non-negative integers: a first part above 0 gives -1
			// and "0.5" gives -1 on length, so no update prompt follows.
			if(newVersion==null) {
				newVersion="0";
			}

			PackageManager manager = getPackageManager();
			PackageInfo info = null;
			try {
				info = manager.getPackageInfo(
						getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// currentVersion is the installed versionName, read through PackageManager for this
			// package.
			currentVersion = info.versionName;
			Log.d("Current Version",""+newVersion);

			return newVersion;
		}
		@Override
		protected void onPostExecute(String jsonObject) {
			super.onPostExecute(jsonObject);
			// Message 0 moves the comparison to myHandler, whose Handler was created on the UI
			// thread when the activity was constructed.
			myHandler.sendEmptyMessage(0);
		}

	}
	/**
	 * Returns 1 when the second name is higher, -1 when the first is higher, and 0 when they are
	 * equal. Dot-separated parts are compared as integers from the left. For example "1.4" against
	 * "1.10" gives 1 because 4 < 10, and "2.0" against "1.9" gives -1. When all shared parts
	 * match, the result is -1 if the first name has more parts and 1 if the second does, so
	 * "1.2.1" against "1.2" gives -1. A part that is not an integer makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public int compareVersionNames(String oldVersionName, String newVersionName) {

		Log.d("oldVersionName",""+oldVersionName);
		Log.d("newVersionName",""+newVersionName);
		int res = 0;


		String[] oldNumbers = oldVersionName.split("\\.");
		String[] newNumbers = newVersionName.split("\\.");


		int maxIndex = Math.min(oldNumbers.length, newNumbers.length);
		for (int i = 0; i < maxIndex; i ++) {
			int oldVersionPart = Integer.valueOf(oldNumbers[i]);
			int newVersionPart = Integer.valueOf(newNumbers[i]);

			if (oldVersionPart < newVersionPart) {
				res = 1;
				break;
			} else if (oldVersionPart > newVersionPart) {
				res = -1;
				break;
			}
		}

		if (res == 0 && oldNumbers.length != newNumbers.length) {
			res = (oldNumbers.length > newNumbers.length)?-1:1;
		}

		return res;
	}
	/**
	 * Handles message 0 only: compareVersionNames returns 1 when the fetched version is higher,
	 * and only then is the update dialog shown, unless the activity is finishing.
	 * setCancelable(false) blocks back and outside taps, so one of the three buttons has to close
	 * it.
	 */
	Handler myHandler = new Handler() {
		@SuppressLint("NewApi") public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (compareVersionNames(currentVersion, newVersion) == 1) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if(!isFinishing()){
								final Dialog dialog = new Dialog(HomeFragment.this);
								dialog.setCancelable(false);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.updatealertdialog);
								TextView update = (TextView) dialog.findViewById(R.id.btn_update);
								TextView remindme = (TextView) dialog.findViewById(R.id.btn_remindme);
								TextView notnow = (TextView) dialog.findViewById(R.id.btn_notnow);


								update.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										String appPackageName = getPackageName();
										try {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
										} catch (ActivityNotFoundException anfe) {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
										}
										dialog.dismiss();
									}
								});

								remindme.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										//Save Data if Remind me after click
										savePreferences("RemindMe", "true");
										String check_remind = loadSavedPreferences("RemindMe");
										Log.d("testingshare", "" + check_remind);
										final DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
										// Get the date today
										Date date = new Date();
										Calendar cal=Calendar.getInstance();
										cal.setTime(date);
										cal.add(Calendar.DATE,1);
										Date tomorrow_date=cal.getTime();
										//Remind me on particular date
										savePreferences("RemindTime", formatter.format(tomorrow_date));
										String check_putTime = loadSavedPreferences("RemindTime");
										Log.d("RemindTime", "" + check_putTime);


										dialog.dismiss();

									}
								});

								notnow.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										dialog.dismiss();

									}
								});
								dialog.show();
							}
						}
					});
				}
			}
		}
	};
	/**
	 * date1 is now and date2 is the stored reminder time. Once now has reached or passed the
	 * reminder, RemindMe is reset to "false" and a version check is started; before that,
	 * RemindMe stays "true". The stored time has whole seconds, so the equal branch only matches
	 * when now falls on that exact millisecond.
	 */
	public void compareDatesByCompareTo(DateFormat formatter, Date date1, Date date2){

		if (date1.compareTo(date2) == 0) {
			System.out.println(formatter.format(date1) + " and " + formatter.format(date2) + " are equal to each other");
			savePreferences("RemindMe", "false");
			String check_remind = loadSavedPreferences("RemindMe");
			Log.d("testingshare", "" + check_remind);

			new VersionChecker(HomeFragment.this).execute();


		}
		else if (date1.compareTo(date2) < 0) {
			System.out.println(formatter.format(date1) + " is less than " + formatter.format(date2));
			savePreferences("RemindMe", "true");
			String check_remind = loadSavedPreferences("RemindMe");
			Log.d("testingshare", "" + check_remind);
		}

		else if (date1.compareTo(date2) > 0) {
			System.out.println(formatter.format(date1) + " is greater than " + formatter.format(date2));
			savePreferences("RemindMe", "false");
			String check_remind = loadSavedPreferences("RemindMe");
			Log.d("testingshare", "" + check_remind);

			new VersionChecker(HomeFragment.this).execute();
		}
	}
	/**
	 * commit writes the default preferences synchronously on the calling thread;
	 * ASK_DOC_CheckHomePage calls this from its background thread.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Every key falls back to "false" when missing, which onCreate relies on to treat a never-set
	 * RemindMe as no pending reminder.
	 */
	private String loadSavedPreferences(String key) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return preferences.getString(key, "false");
	}
	/**
	 * Network types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Connected or
	 * connecting on either gives true; every other combination of states returns false, whichever
	 * of the last two returns is reached.
	 */
	public final boolean isInternetAvailable() {
		getBaseContext();
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (connectivity.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
				|| connectivity.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
				|| connectivity.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
				|| connectivity.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else if (connectivity.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
				|| connectivity.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
			return false;
		}
		return false;
	}
	/**
	 * Drawable callback for action bar backgrounds: an invalidated drawable is set again as the
	 * background, and animation steps are scheduled and removed on handler, the Handler created
	 * with the activity below.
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

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starting colour for the first action bar transition in onCreate, an opaque grey given as
	 * ARGB.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * page tracks the pager position RemindTask last set; firststart is cleared on the first tick.
	 */
	@SuppressLint("NewApi") int page = 3;
	boolean firststart = true;
	/**
	 * Both flags are set by ASK_DOC_CheckHomePage from the login and profile tables.
	 */
	boolean parentlogin=false;
	boolean nologin=false;
	Timer timer;
	/**
	 * Background lookup of the user's type: reads the login email and parent flag, then requests
	 * the server home page for that email and saves UserType and IsReviewer to default
	 * preferences. With several AskDoctor elements the last one's values remain, and any failure
	 * is only logged.
	 */
	private class ASK_DOC_CheckHomePage extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
		}
		protected Void doInBackground(Void... params) {
			try {
				ChkLogin = new LoginDBAdapter(HomeFragment.this);
				ChkNewLogin = new ProfileDBAdapter(HomeFragment.this);
				ChkLogin.Open();
				Cursor cursor = ChkLogin.fetchalllogin();
				// startManagingCursor ties each cursor to the activity's lifecycle, so the
				// activity deactivates and closes it instead of this method.
				startManagingCursor(cursor);
				if (cursor.getCount() != 0) {
					uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
					ChkNewLogin.Open();
					Cursor cursor_Profile = ChkNewLogin.fetchallProfileDetails();
					startManagingCursor(cursor_Profile);
					if (cursor_Profile.getCount() != 0) {

						try{
							String checkparent = cursor_Profile.getString(cursor_Profile
									.getColumnIndex("parent"));

							// The parent flag is matched exactly against "True"; a missing column
							// or a null value throws and is also treated as a parent login.
							if(checkparent.equals("True")){
								parentlogin=true;
							}
						}
						catch(Exception e){
							parentlogin=true;
						}

					}
				}else{
					nologin=true;
				}

				String url = "";
				// uemail is still null when there is no login row, and String.valueOf turns it
				// into the text "null" before encoding.
				url = ServerHost.getHost()+"/android_apps/ask_doctor/home.aspx?email=" + URLEncoder.encode(String.valueOf(uemail));

				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(url);
				Document doc = (Document) parser.getDomElement(xml);

				NodeList nl = doc
						.getElementsByTagName("AskDoctor");

				if (nl.getLength() != 0) {
					// looping through all AskDoctor nodes
					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						String UserType = parser.getValue(e, "UserType");
						String IsReviewer = parser.getValue(e,"IsReviewer");
						Log.d("SVR_UserType",""+UserType);
						Log.d("SVR_IsReviewer",""+IsReviewer);
						savePreferences("Check UserType", UserType);
						savePreferences("Check IsReviewer", IsReviewer);
						String SP_UserType =loadSavedPreferences("Check UserType");
						String SP_IsReviewer = loadSavedPreferences("Check IsReviewer");
						Log.d("UserType",""+SP_UserType);
						Log.d("IsReviewer",""+SP_IsReviewer);

					}

				}

			} catch (Exception e) {
				Log.w("HTTP3:", e);
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {

		}
	}

	/**
	 * Uses request code 112, the same value as PERMISSION_REQUEST_CODE, so the answer reaches the
	 * matching case in onRequestPermissionsResult.
	 */
	public void getNotificationPermission() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 112);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static final int PERMISSION_REQUEST_CODE = 112;


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both the granted and the refused outcome for code 112 end without further action; other
		// request codes only reach the superclass call above.
		switch (requestCode) {
			case PERMISSION_REQUEST_CODE: {
				if (grantResults.length > 0 && grantResults[0]
						== PackageManager.PERMISSION_GRANTED) {
				} else {
				}
				return;
			}
		}
	}

}
