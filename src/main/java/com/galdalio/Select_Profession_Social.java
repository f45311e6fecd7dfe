/*
 * Completes a sign-up that began with a social login. The starting intent supplies the social
 * profile fields and an email, and the screen shows the social picture. Two image buttons each
 * create a server account, with different fixed title and profession values. Each button checks
 * for a connected network, shows a blocking progress dialog, and moves the work to a new thread.
 * That thread encodes the shown picture, calls the account-creation URL with query parameters, and
 * reads the CreateProfile element of the XML reply; on success it rewrites the local login,
 * profile and profile-image tables and uploads the picture. Results return to the main thread
 * through runOnUiThread, which dismisses the dialog and then opens the home screen or shows an
 * alert.
 */
package com.galdalio;

import android.app.AlertDialog;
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
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the intent extras and the server reply values in fields, so the click handlers, their
 * worker threads and the runnables posted back to the UI thread can all read them without passing
 * arguments.
 */
public class Select_Profession_Social extends AppCompatActivity{


	/**
	 * ButtonTest1 and ButtonTest2 start the two sign-up variants. red_profile is the view whose
	 * current drawable is encoded and sent. image3 shows the same picture.
	 */
	ImageView ButtonTest1, ButtonTest2, image3, red_profile;
	ScrollView scroll;
	String SignUpCountry, SignUpCountryCode;
	Drawable res;
	Toolbar toolbar;

	/**
	 * Shows the your_photo placeholder while loading, for an empty URL and on failure, with no
	 * memory or disk cache. EXIF orientation is applied. RGB_565 stores 2 bytes per pixel instead
	 * of 4, at the cost of alpha.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.your_photo) 
	.showImageForEmptyUri(R.drawable.your_photo) 
	.showImageOnFail(R.drawable.your_photo) 
	.cacheInMemory(false) 
	.cacheOnDisc(false) 
	.considerExifParams(true) 
	.bitmapConfig(Bitmap.Config.RGB_565) 
	.build();

	/**
	 * Process-wide singleton; it must be initialised before displayImage is used, which onCreate
	 * does before loading the social picture.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Overwritten in onCreate from intent extras; Bundle.getString gives null for a missing key,
	 * and onCreate calls equals on Social_Picture, so the caller must supply that extra.
	 */
	String Social_Name = "", Social_Id = "", Social_Uname= "", Social_Picture= "", Social_Birthday= "",
			Social_Address= "";
	/**
	 * Base address for account creation; each button appends a query string starting with "?" to
	 * it.
	 */
	String CreateProfileURL = ServerHost.getHost()+"/android_apps/Pedcall_account/CreateProfile/";
	/**
	 * Written by the worker thread from the server reply; UserName is also used to build the
	 * upload description.
	 */
	String UserProfileID  = "", UserTitle = "", UserName = "", UserEmail = "", UserMobile = "", UserMobileVerify = "", UserEmailVerify = "";
	ProgressDialog myDialog;
	String spinner_text = "";
	String from, freshemail;
	/**
	 * Shared between a click handler and the runnables it posts; each click replaces it, so the
	 * runnables dismiss whichever dialog was shown last.
	 */
	ProgressDialog dialog1;

	/**
	 * Created during field initialisation on the main thread, so the runnables it posts for
	 * drawable scheduling run on the UI thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Background the next action bar transition fades from; onCreate sets it to the grey layer and
	 * then to the red one.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	/**
	 * When set as a drawable's callback, each invalidation re-applies that drawable as the action
	 * bar background so the bar redraws. Animation frames are queued on the main-thread handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawables pass an uptimeMillis-based time, which is the clock postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};


	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_profession);

		//  UIL configuration
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
		// FLAG_TRANSLUCENT_STATUS cleared.
		Window w = getWindow();
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

		// Start layer: the grey currentColor under the actionbar_bottom drawable, in the order the
		// array gives, so the bottom drawable paints over the colour.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		// From here currentColor holds the red that the bar ends on.
		currentColor = Color.parseColor("#FFDC1835");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(ld2);



		// Cross-fades from the grey layer to the red one over 20 ms; this replaces the plain ld2
		// background set just before.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// A later transition would start from the red background rather than the grey one.
		oldBackground = ld2;

		getSupportActionBar().setTitle(getResources().getString(R.string.Sign_up));

		scroll = (ScrollView) findViewById(R.id.scrollview);	
		scroll.setVerticalScrollBarEnabled(false);
		scroll.setHorizontalScrollBarEnabled(false);
		ButtonTest1 = (ImageView) findViewById(R.id.ButtonTest1);
		ButtonTest2 = (ImageView) findViewById(R.id.ButtonTest2);
		image3 = (ImageView) findViewById(R.id.image3);
		red_profile = (ImageView) findViewById(R.id.red_profile);


		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with a Bundle holding these keys.
		Bundle b = getIntent().getExtras();
		from = b.getString("from");
		freshemail = b.getString("freshemail");

		b.getString("mob_code");

		Social_Name = b.getString("Social_Name");
		Social_Id = b.getString("Social_Id");
		Social_Uname = b.getString("Social_Uname");
		Social_Picture = b.getString("Social_Picture");
		Social_Birthday = b.getString("Social_Birthday");
		Social_Address = b.getString("Social_Address");
		SignUpCountry = b.getString("SignUpCountry");
		SignUpCountryCode = b.getString("SignUpCountryCode");

		// Looks up the placeholder by name at runtime; the worker threads repeat this lookup to
		// encode the same image for comparison.
		int idd=getResources().getIdentifier("drawable/your_photo", null, getPackageName());

		res = getResources().getDrawable(idd);

		Log.d("my_Social_Picture", "Social_Picture::"+Social_Picture);
		// An empty URL shows the placeholder directly in both views. Otherwise both views load the
		// URL asynchronously and show the placeholder until, or instead of, a loaded image.
		if(Social_Picture.equals(""))
		{
			image3.setImageDrawable(res);
			red_profile.setImageDrawable(res);
		}
		else
		{
			imageLoader.displayImage(Social_Picture, red_profile, options);
			imageLoader.displayImage(Social_Picture, image3, options);


		}


		// Doctor sign-up: sends title "Dr." and profession "doctor"; otherwise it follows the same
		// steps as ButtonTest2.
		ButtonTest1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				if(isNetworkAvailable())
				{

					// Indeterminate dialog; the worker's UI runnables dismiss it on every path
					// that reaches them.
					dialog1 = ProgressDialog.show(Select_Profession_Social.this, getResources().getString(R.string.Please_wait),  getResources().getString(R.string.Creating_your_account), true);
					if(dialog1 == null)
					{
						dialog1 = ProgressDialog.show(Select_Profession_Social.this, getResources().getString(R.string.Please_wait),  getResources().getString(R.string.Creating_your_account), true);
					}
					dialog1.show();


					Log.d("kj","jh");

					// Network and database work runs here, off the UI thread. Views and dialogs
					// are touched only inside runOnUiThread blocks.
					new Thread(new Runnable() {
						public void run() {
							try
							{

								
								// The cast assumes the view holds a BitmapDrawable, as it does
								// when it shows the resource placeholder or a loaded bitmap; a
								// different drawable type throws and lands in the outer catch.
								BitmapDrawable drawable = (BitmapDrawable) red_profile.getDrawable();

								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
								byte[] byteArray = stream.toByteArray();




								int idd=getResources().getIdentifier("drawable/your_photo", null, getPackageName());

								BitmapDrawable drawable2 = (BitmapDrawable) getResources().getDrawable(idd);
								Bitmap bitmap2 = drawable2.getBitmap();
								ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
								bitmap2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
								byte[] byteArray2 = stream2.toByteArray();

								// Same size as the placeholder image means no photo was chosen
								String profilevalue = "";
								// Both arrays are PNG encodings at quality 100. If red_profile
								// still shows the placeholder, both encode the same pixels and the
								// lengths match, so "noimage" is sent. A loaded photo gives a
								// different length, for example 48,000 bytes against 12,000, so
								// profile_image is sent empty.
								if(byteArray2.length == byteArray.length)
								{
									profilevalue="noimage";


								}
								else
								{
									profilevalue="";
								}

								try
								{

									ArrayList<String> Name = new ArrayList<String>();
									// First and last names come from Social_Uname, not
									// Social_Name. Fewer than two entries makes get(1) throw,
									// which the catch below reports as a connectivity alert.
									Name  = ProfileDBAdapter.getNameSplit(Social_Uname);


									String firstname = Name.get(0).toString();
									String lastname = Name.get(1).toString();


									XMLParser parser = new XMLParser();
									// Each value is form-encoded, so "12 Main St" becomes
									// "12+Main+St" and an "&" inside a value becomes %26 instead
									// of splitting the query. Password, mobile, city, PIN and the
									// other empty fields are sent as empty strings. Country,
									// gender, newsletter and page_action are fixed values.
									String navurl = CreateProfileURL+"?utitle="+URLEncoder.encode("Dr.")+"&uname="+URLEncoder.encode(Social_Uname)+"&dob="+URLEncoder.encode(Social_Birthday)+"&email="+URLEncoder.encode(freshemail)+
											"&password="+URLEncoder.encode("")+"&councode="+URLEncoder.encode("")+"&mobile="+URLEncoder.encode("")+"&profession="+URLEncoder.encode("doctor")+
											"&speciality="+URLEncoder.encode("")+"&address="+URLEncoder.encode(Social_Address)+"&city="+URLEncoder.encode("")+
											"&post_state="+URLEncoder.encode("")+
											"&profession_spin="+URLEncoder.encode("")+"&docregno="+URLEncoder.encode("")+"&pin="+URLEncoder.encode("")+"&country="+URLEncoder.encode("INDIA")+
											"&profile_image="+URLEncoder.encode(profilevalue)+"&newsletter="+URLEncoder.encode("true")+"&page_action="+URLEncoder.encode("insert")+
											"&social_name="+URLEncoder.encode(Social_Name)+"&social_id="+URLEncoder.encode(Social_Id)+
											"&social_uname="+URLEncoder.encode(Social_Uname)+"&social_gender="+URLEncoder.encode("male")+
											"&social_picture="+URLEncoder.encode(Social_Picture)+
											"&social_birthday="+URLEncoder.encode(Social_Birthday)+
											"&social_uaddress="+URLEncoder.encode(Social_Address)+
											"&appname="+URLEncoder.encode("pedcall")+
											"&appos="+URLEncoder.encode("android")+
											"&firstname="+URLEncoder.encode(firstname)+
											"&lastname="+URLEncoder.encode(lastname);




									// The reply text is parsed into a DOM; only the first
									// CreateProfile element is read.
									String xml = parser.getXmlFromUrl(navurl);
									Log.d("CreateProfile", navurl);
									Document doc = parser.getDomElement(xml); 
									NodeList nl = doc.getElementsByTagName("CreateProfile");


									// With no CreateProfile element, the else branch shows the
									// "operation failed" alert.
									if(nl.getLength() != 0)
									{	

										Element e = (Element)nl.item(0);   
										Log.d("e", String.valueOf(e));
										String sucess_flg  = parser.getValue(e, "Sucess");

										Log.d("Sucess", sucess_flg);

										// Success needs exactly "True" after trimming; "true" or
										// "TRUE" take the email-exists branch.
										if(sucess_flg.trim().equals("True"))
										{
											Log.d("Inside if true", "Inside if true");

											UserProfileID = parser.getValue(e, "UserProfileID");
											Log.d("UserProfileID", "UserProfileID");
											UserTitle = parser.getValue(e, "UserTitle");
											Log.d("UserTitle", UserTitle);
											UserName = parser.getValue(e, "UserName");
											Log.d("UserName", UserName);
											String UserPassword = parser.getValue(e, "UserPassword");
											UserEmail = parser.getValue(e, "UserEmail");
											Log.d("UserEmail", UserEmail);
											UserMobile = parser.getValue(e, "UserMobile");
											Log.d("UserMobile", UserMobile);
											String UserSpeciality = parser.getValue(e, "UserSpeciality");
											Log.d("UserSpeciality", UserSpeciality);
											String UserAddress = parser.getValue(e, "UserAddress");
											Log.d("UserAddress", UserAddress);
											String UserCity = parser.getValue(e, "UserCity");
											Log.d("UserCity", UserCity);
											String UserPIN = parser.getValue(e, "UserPIN");
											Log.d("UserPIN", UserPIN);
											String UserCountry = parser.getValue(e, "UserCountry");
											Log.d("UserCountry", UserCountry);
											String UserDOB = parser.getValue(e, "UserDOB");
											Log.d("UserDOB", UserDOB);
											UserMobileVerify = parser.getValue(e, "UserMobileVerify");
											Log.d("UserMobileVerify", UserMobileVerify);
											UserEmailVerify = parser.getValue(e, "UserEmailVerify");
											Log.d("UserEmailVerify", UserEmailVerify);
											String UserProfileImage = parser.getValue(e, "UserProfileImage");
											Log.d("UserProfileImage", UserProfileImage);
											String UserParent = parser.getValue(e, "UserParent");
											Log.d("UserParent", UserParent);
											String UserTable = parser.getValue(e, "UserTable");
											Log.d("UserTable", UserTable);
											String UserState = parser.getValue(e, "UserState");
											Log.d("UserState", UserState);

											String UserDocRegNO = parser.getValue(e, "UserDocRegNO");
											String UserCountryCode = parser.getValue(e, "UserCountryCode");
											String UserProfession = parser.getValue(e, "UserProfession");

											
											Log.d("UserDocRegNO", UserDocRegNO);
											// The image table is cleared when it has rows and then
											// given one insert keyed by the server's image name,
											// so the stored picture always matches the account
											// being created.
											ProfileImageDBAdapter db2 = new ProfileImageDBAdapter(Select_Profession_Social.this);
											db2.Open();
											if(byteArray != null)
											{

												Cursor imageRows = db2.fetchallProfileDetails();
												int imageCount = imageRows.getCount();
												imageRows.close();
												if(imageCount == 0)
												{

													db2.insertDetailData(UserProfileImage, byteArray);

												}
												else
												{
													db2.deleteAllProfile();

													db2.insertDetailData(UserProfileImage, byteArray);

												}




											}
											else
											{

												db2.deleteAllProfile();



											}


											db2.close();
											if(byteArray != null)
											{

												ByteArrayInputStream bais2 = new ByteArrayInputStream(byteArray);

												String full_url = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/UploadProfileImage.aspx";


												// The upload runs on this worker thread before the
												// UI runnable is posted, so the home screen opens
												// only after Send_Now returns.
												HttpFileUpload msgupload2 = new HttpFileUpload(full_url, UserProfileImage,"Child Photo of "+UserName);  	

												msgupload2.Send_Now(bais2);

											}


											// Clears the stored login, profile, professions and
											// educations before the new profile is written below.
											LoginDBAdapter db = new LoginDBAdapter(Select_Profession_Social.this);
											db.Open();

											ProfileDBAdapter db1 = new ProfileDBAdapter(Select_Profession_Social.this);
											db1.Open();
											db.deleteAllLogin();

											db1.deleteAllProfile();
											db1.deleteAllProfessions();
											db1.deleteAllEducations();
											db.close();
											db1.close();


											ProfileDBAdapter db3 = new ProfileDBAdapter(Select_Profession_Social.this);
											db3.Open();
											Cursor c1 = db3.fetchallProfileDetails();

											// After the clear, the count picks insert for an empty
											// table; update is used only if rows remain.
											if(c1.getCount() == 0)
											{

												db3.insertDetailData(UserProfileID, UserTitle, UserName, UserPassword, UserEmail, UserMobile, UserSpeciality, 
														UserAddress, UserCity, UserPIN, UserCountry, UserCountryCode,  UserMobileVerify, UserEmailVerify, UserDOB, UserProfileImage, UserParent, UserTable, 
														UserProfession, UserState, UserDocRegNO, firstname, lastname);

											}
											else
											{
												c1.moveToFirst();
												db3.updateLoginDetails(UserProfileID, UserTitle, UserName, UserPassword, UserEmail, UserMobile, UserSpeciality, 
														UserAddress, UserCity, UserPIN, UserCountry, UserCountryCode, 
														UserMobileVerify, UserEmailVerify,  UserDOB, UserProfileImage, UserParent, UserTable, UserProfession, UserState, UserDocRegNO, firstname, lastname);


											}


											c1.close();
											db3.close();

											// Finishes on the UI thread: marks email verification
											// in the stored profile, stores the login, and opens
											// the home screen. Any exception here is swallowed, so
											// the user then stays on this screen.
											runOnUiThread(new Runnable() {
												public void run() 
												{


													try
													{
														dialog1.dismiss();
														ProfileDBAdapter db2 = new ProfileDBAdapter(Select_Profession_Social.this);
														db2.Open();
														Cursor profiledetails = db2.fetchallProfileDetails();
														if(profiledetails.getCount() == 0)
														{

														}
														else
														{

															// Runs only when a profile row exists, which the
															// insert or update just before normally guarantees.
															db2.updateEmailVerify("True");
														}

														profiledetails.close();
														db2.close();


														LoginDBAdapter db1 = new LoginDBAdapter(Select_Profession_Social.this);
														db1.Open();
														Cursor logindetails = db1.fetchalllogin();

														// Both branches leave the login table with the
														// single row (freshemail, 1); existing rows are
														// deleted first.
														if(logindetails  != null)
														{

															if(logindetails.getCount() !=0)
															{
																db1.deleteAllLogin();
																db1.insertdata(freshemail, 1);
															}
															else
															{
																db1.insertdata(freshemail, 1);
															}
														}

														if(logindetails != null) logindetails.close();
														db1.close();





														
														// FLAG_ACTIVITY_CLEAR_TOP finishes any activities
														// above an existing HomeFragment instance in the
														// task. This activity is not finished explicitly.
														Intent i1 = new Intent(Select_Profession_Social.this, HomeFragment.class); 
														i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);						
														startActivity(i1);






													}catch(Exception e)
													{
													}

												}
											});


										}
										else
										{
											// account could not be created, e.g. the email is already registered

											runOnUiThread(new Runnable() {
												public void run() 
												{
													try
													{
														dialog1.dismiss();
														myDialog = new ProgressDialog(Select_Profession_Social.this);
														myDialog.dismiss();

														// The empty listener only closes the alert, which
														// leaves the user on this screen to try again.
														AlertDialog myAlertDialog = new AlertDialog.Builder(Select_Profession_Social.this)

														.setTitle(getResources().getString(R.string.Sign_up))
														.setMessage(getResources().getString(R.string.Email_Exists))
														.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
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
									else
									{

										runOnUiThread(new Runnable() {
											public void run() 
											{
												try
												{
													dialog1.dismiss();
													myDialog = new ProgressDialog(Select_Profession_Social.this);
													myDialog.dismiss();

													// Reached when the reply parsed but held no
													// CreateProfile element.
													AlertDialog myAlertDialog = new AlertDialog.Builder(Select_Profession_Social.this)

													.setTitle(getResources().getString(R.string.Create_account))
													.setMessage(getResources().getString(R.string.Operation_failed))
													.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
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
								catch(Exception e)
								{
									// Catches network failures, parse failures and a name split
									// with fewer than two parts, and reports all of them as
									// limited connectivity. The alert can only be closed with its
									// button.
									runOnUiThread(new Runnable() {
										public void run() 
										{
											try
											{
												dialog1.dismiss();

												AlertDialog myAlertDialog = new AlertDialog.Builder(Select_Profession_Social.this)

												.setCancelable(false)
												.setTitle(getResources().getString(R.string.Create_account))
												.setMessage(getResources().getString(R.string.Internet_access_limited_connectivity))
												.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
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



								

							}catch(Exception e)
							{
								// Outer catch: covers the picture encoding above. It only
								// dismisses the dialog, with no alert, and logs the stack trace.
								runOnUiThread(new Runnable() {
									public void run() 
									{
										try
										{
											dialog1.dismiss();

										}catch(Exception e)
										{

										}

									}

								});
								e.printStackTrace();
							}
						}


					}).start();
				}
				else
				{

					Toast.makeText(Select_Profession_Social.this, getResources().getString(R.string.No_internet_connection),Toast.LENGTH_SHORT).show();
				}

			}

		});


		// Parent sign-up: sends title "Mr." and profession "parent"; otherwise it repeats the
		// ButtonTest1 sequence.
		ButtonTest2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(isNetworkAvailable())
				{

					dialog1 = ProgressDialog.show(Select_Profession_Social.this, getResources().getString(R.string.Please_wait),  getResources().getString(R.string.Creating_your_account), true);

					if(dialog1 == null)
					{
						dialog1 = ProgressDialog.show(Select_Profession_Social.this, getResources().getString(R.string.Please_wait),  getResources().getString(R.string.Creating_your_account), true);
					}
					dialog1.show();

					new Thread(new Runnable() {
						public void run() {
							// Same placeholder comparison as ButtonTest1. Equal PNG lengths mean
							// the placeholder is still shown, so "noimage" is sent.
							BitmapDrawable drawable = (BitmapDrawable) red_profile.getDrawable();

							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
							byte[] byteArray = stream.toByteArray();




							
							int idd=getResources().getIdentifier("drawable/your_photo", null, getPackageName());

							BitmapDrawable drawable2 = (BitmapDrawable) getResources().getDrawable(idd);
							Bitmap bitmap2 = drawable2.getBitmap();
							ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
							bitmap2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
							byte[] byteArray2 = stream2.toByteArray();

							// Same size as the placeholder image means no photo was chosen
							String profilevalue = "";
							if(byteArray2.length == byteArray.length)
							{
								profilevalue="noimage";


							}
							else
							{
								profilevalue="";
							}

							try
							{

								ArrayList<String> Name = new ArrayList<String>();
								Name  = ProfileDBAdapter.getNameSplit(Social_Uname);

								String firstname = Name.get(0).toString();
								String lastname = Name.get(1).toString();


								XMLParser parser = new XMLParser();
								// Same parameters as ButtonTest1, except utitle "Mr." and
								// profession "parent".
								String navurl = CreateProfileURL+"?utitle="+URLEncoder.encode("Mr.")+"&uname="+URLEncoder.encode(Social_Uname)+"&dob="+URLEncoder.encode(Social_Birthday)+"&email="+URLEncoder.encode(freshemail)+
										"&password="+URLEncoder.encode("")+"&councode="+URLEncoder.encode("")+"&mobile="+URLEncoder.encode("")+"&profession="+URLEncoder.encode("parent")+
										"&speciality="+URLEncoder.encode("")+"&address="+URLEncoder.encode(Social_Address)+"&city="+URLEncoder.encode("")+
										"&post_state="+URLEncoder.encode("")+
										"&profession_spin="+URLEncoder.encode("")+"&docregno="+URLEncoder.encode("")+"&pin="+URLEncoder.encode("")+"&country="+URLEncoder.encode("INDIA")+
										"&profile_image="+URLEncoder.encode(profilevalue)+"&newsletter="+URLEncoder.encode("true")+"&page_action="+URLEncoder.encode("insert")+
										"&social_name="+URLEncoder.encode(Social_Name)+"&social_id="+URLEncoder.encode(Social_Id)+
										"&social_uname="+URLEncoder.encode(Social_Uname)+"&social_gender="+URLEncoder.encode("male")+
										"&social_picture="+URLEncoder.encode(Social_Picture)+
										"&social_birthday="+URLEncoder.encode(Social_Birthday)+
										"&social_uaddress="+URLEncoder.encode(Social_Address)+
										"&appname="+URLEncoder.encode("pedcall")+
										"&appos="+URLEncoder.encode("android")+
										"&firstname="+URLEncoder.encode(firstname)+
										"&lastname="+URLEncoder.encode(lastname);


								String xml = parser.getXmlFromUrl(navurl);
								Log.d("CreateProfile", navurl);
								Document doc = parser.getDomElement(xml); 
								NodeList nl = doc.getElementsByTagName("CreateProfile");

								if(nl.getLength() != 0)
								{	

									Element e = (Element)nl.item(0);   
									Log.d("e", String.valueOf(e));
									String sucess_flg  = parser.getValue(e, "Sucess");

									Log.d("Sucess", sucess_flg);

									// Same exact-match rule on the trimmed flag: only "True"
									// counts as success.
									if(sucess_flg.trim().equals("True"))
									{
										Log.d("Inside if true", "Inside if true");

										UserProfileID = parser.getValue(e, "UserProfileID");
										Log.d("UserProfileID", "UserProfileID");
										UserTitle = parser.getValue(e, "UserTitle");
										Log.d("UserTitle", UserTitle);
										UserName = parser.getValue(e, "UserName");
										Log.d("UserName", UserName);
										String UserPassword = parser.getValue(e, "UserPassword");
										UserEmail = parser.getValue(e, "UserEmail");
										Log.d("UserEmail", UserEmail);
										UserMobile = parser.getValue(e, "UserMobile");
										Log.d("UserMobile", UserMobile);
										String UserSpeciality = parser.getValue(e, "UserSpeciality");
										Log.d("UserSpeciality", UserSpeciality);
										String UserAddress = parser.getValue(e, "UserAddress");
										Log.d("UserAddress", UserAddress);
										String UserCity = parser.getValue(e, "UserCity");
										Log.d("UserCity", UserCity);
										String UserPIN = parser.getValue(e, "UserPIN");
										Log.d("UserPIN", UserPIN);
										String UserCountry = parser.getValue(e, "UserCountry");
										Log.d("UserCountry", UserCountry);
										String UserDOB = parser.getValue(e, "UserDOB");
										Log.d("UserDOB", UserDOB);
										UserMobileVerify = parser.getValue(e, "UserMobileVerify");
										Log.d("UserMobileVerify", UserMobileVerify);
										UserEmailVerify = parser.getValue(e, "UserEmailVerify");
										Log.d("UserEmailVerify", UserEmailVerify);
										String UserProfileImage = parser.getValue(e, "UserProfileImage");
										Log.d("UserProfileImage", UserProfileImage);
										String UserParent = parser.getValue(e, "UserParent");
										Log.d("UserParent", UserParent);
										String UserTable = parser.getValue(e, "UserTable");
										Log.d("UserTable", UserTable);
										String UserState = parser.getValue(e, "UserState");
										Log.d("UserState", UserState);

										String UserDocRegNO = parser.getValue(e, "UserDocRegNO");
										String UserCountryCode = parser.getValue(e, "UserCountryCode");
										String UserProfession = parser.getValue(e, "UserProfession");

										Log.d("UserDocRegNO", UserDocRegNO);
										// Same image-table handling as ButtonTest1; here the
										// upload below runs before db2 is closed.
										ProfileImageDBAdapter db2 = new ProfileImageDBAdapter(Select_Profession_Social.this);
										db2.Open();
										if(byteArray != null)
										{

											Cursor imageRows = db2.fetchallProfileDetails();
											int imageCount = imageRows.getCount();
											imageRows.close();
											if(imageCount == 0)
											{

												db2.insertDetailData(UserProfileImage, byteArray);

											}
											else
											{
												db2.deleteAllProfile();

												db2.insertDetailData(UserProfileImage, byteArray);

											}




										}
										else
										{

											db2.deleteAllProfile();



										}


										if(byteArray != null)
										{

											ByteArrayInputStream bais2 = new ByteArrayInputStream(byteArray);

											String full_url = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/UploadProfileImage.aspx";


											HttpFileUpload msgupload2 = new HttpFileUpload(full_url, UserProfileImage,"Child Photo of "+UserName);  	

											msgupload2.Send_Now(bais2);

										}


										db2.close();
										LoginDBAdapter db = new LoginDBAdapter(Select_Profession_Social.this);
										db.Open();

										ProfileDBAdapter db1 = new ProfileDBAdapter(Select_Profession_Social.this);
										db1.Open();
										db.deleteAllLogin();

										db1.deleteAllProfile();
										db1.deleteAllProfessions();
										db1.deleteAllEducations();
										db.close();
										db1.close();


										ProfileDBAdapter db3 = new ProfileDBAdapter(Select_Profession_Social.this);
										db3.Open();
										Cursor c1 = db3.fetchallProfileDetails();

										if(c1.getCount() == 0)
										{

											db3.insertDetailData(UserProfileID, UserTitle, UserName, UserPassword, UserEmail, UserMobile, 
													UserSpeciality, 
													UserAddress, UserCity, UserPIN, UserCountry, UserCountryCode,  UserMobileVerify, UserEmailVerify, UserDOB, UserProfileImage, UserParent, UserTable,
													UserProfession, UserState, UserDocRegNO, firstname, lastname);

										}
										else
										{
											c1.moveToFirst();
											db3.updateLoginDetails(UserProfileID, UserTitle, UserName, UserPassword, UserEmail, UserMobile, 
													UserSpeciality, 
													UserAddress, UserCity, UserPIN, UserCountry, UserCountryCode,
													UserMobileVerify, UserEmailVerify, UserDOB, UserProfileImage, UserParent, UserTable,
													UserProfession, UserState, UserDocRegNO, firstname, lastname);


										}


										c1.close();
										db3.close();

										runOnUiThread(new Runnable() {
											public void run() 
											{


												try
												{
													dialog1.dismiss();
													ProfileDBAdapter db2 = new ProfileDBAdapter(Select_Profession_Social.this);
													db2.Open();
													Cursor profiledetails = db2.fetchallProfileDetails();
													// The count is read and the cursor closed before
													// updateEmailVerify writes to the same table.
													int profileCount = profiledetails.getCount();
													profiledetails.close();
													if(profileCount == 0)
													{

													}
													else
													{

														db2.updateEmailVerify("True");
													}

													db2.close();


													LoginDBAdapter db1 = new LoginDBAdapter(Select_Profession_Social.this);
													db1.Open();
													Cursor logindetails = db1.fetchalllogin();

													// Reads the count, closes the cursor, then leaves a
													// single (freshemail, 1) login row whichever branch
													// runs.
													if(logindetails  != null)
													{

														int loginCount = logindetails.getCount();
														logindetails.close();
														if(loginCount !=0)
														{
															db1.deleteAllLogin();
															db1.insertdata(freshemail, 1);
														}
														else
														{
															db1.insertdata(freshemail, 1);
														}
													}

													db1.close();





													
													Intent i1 = new Intent(Select_Profession_Social.this, HomeFragment.class); 
													i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);						
													startActivity(i1);






												}catch(Exception e)
												{
												}

											}
										});


									}
									else
									{
										// account could not be created, e.g. the email is already registered

										runOnUiThread(new Runnable() {
											public void run() 
											{
												try
												{
													dialog1.dismiss();
													myDialog = new ProgressDialog(Select_Profession_Social.this);
													myDialog.dismiss();

													AlertDialog myAlertDialog = new AlertDialog.Builder(Select_Profession_Social.this)

													.setTitle(getResources().getString(R.string.Sign_up))
													.setMessage(getResources().getString(R.string.Email_Exists))
													.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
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
								else
								{



									runOnUiThread(new Runnable() {
										public void run() 
										{
											try
											{
												dialog1.dismiss();
												myDialog = new ProgressDialog(Select_Profession_Social.this);
												myDialog.dismiss();

												AlertDialog myAlertDialog = new AlertDialog.Builder(Select_Profession_Social.this)

												.setTitle(getResources().getString(R.string.Create_account))
												.setMessage(getResources().getString(R.string.Operation_failed))
												.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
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
							catch(Exception e)
							{
								runOnUiThread(new Runnable() {
									public void run() 
									{
										try
										{
											dialog1.dismiss();

											AlertDialog myAlertDialog = new AlertDialog.Builder(Select_Profession_Social.this)

											.setCancelable(false)
											.setTitle(getResources().getString(R.string.Create_account))
											.setMessage(getResources().getString(R.string.Internet_access_limited_connectivity))
											.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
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


					}).start();
				}
				else
				{
					Toast.makeText(Select_Profession_Social.this, getResources().getString(R.string.No_internet_connection),Toast.LENGTH_SHORT).show();
				}




			}

		});



	}



	
	/**
	 * True only when an active network exists and is connected. That does not prove internet
	 * access. Requests that then fail reach the catch blocks, not this check.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, for example in
		// airplane mode; the null check comes first so isConnected is never called on null.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}






}
