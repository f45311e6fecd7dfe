/*
 * Signs a user in with an email or mobile identity passed in the launching intent, using a
 * password or a one-time code, and offers forgot-password routes. onCreate copies the intent
 * extras chosen by the "from" value into fields, then wires three click handlers. Each network
 * action checks connectivity, shows a progress dialog, runs an XMLParser request on a new thread,
 * and posts dialogs or toasts back through runOnUiThread. The fields set in onCreate decide which
 * screen each handler opens next. A country-code list kept in shared preferences picks between
 * sending a reset email and opening verification, and a countdown timer holds off OTP resends.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All sign-in state lives in fields because the anonymous listeners, threads and runnables below
 * read and write it across the whole flow.
 */
public class NewLogin extends AppCompatActivity
{
	/**
	 * Child tag names read from the Login element of the sign-in response; they are passed to
	 * XMLParser.getValue as tag names, so they must match the response exactly as spelled.
	 */
	static final String KEY_VERIFY = "Verify";  
	static final String KEY_SUCESS = "Sucess";
	static final String KEY_Parent = "Parent";
	static final String KEY_LOGIN = "Login";
	static final String KEY_Uname = "Uname";
	static final String KEY_Country = "Country";
	static final String KEY_Mobile = "Mobile";

	/**
	 * Sign-in endpoint; the sign-in thread appends the app, OS and uid query parameters to it.
	 */
	static final String URL =ServerHost.getHost()+"/android_apps/pedcall_account/login/default.aspx";

	/**
	 * forgot_link_layout and btn_sendotp act as buttons; btn_sendotp is shown or hidden from the
	 * ShowSendOTP extra and disabled while the resend timer runs.
	 */
	RelativeLayout forgot_link_layout,btn_sendotp,signin;
	TextView et_emailid,log_otp_text,log_pwd_text,emailid,txt_enter_password;
	Toolbar toolbar;
	EditText  et_enter_password;
	/**
	 * Reset-email endpoint, used only by the forgot link when the reset email is chosen over
	 * verification.
	 */
	String SendForgotURL =ServerHost.getHost()+"/android_apps/Pedcall_account/ForgotPassword/SendForgot.aspx";

	/**
	 * Progress dialog for sign-in, shown on the UI thread; the sign-in thread's finally block
	 * dismisses it and sets it to null, so it is null again once a request ends.
	 */
	ProgressDialog dialog1;
	byte[] childimage;
	/**
	 * Filled from intent extras in onCreate according to "from", and left as the empty string by
	 * branches that don't set them; email is the user id sent by every request here, whatever
	 * et_emailid displays.
	 */
	String from="",profileid="",title="",fullname="",email="",hidefield="";
	ImageView img_email;



	/**
	 * Image options that show the profile drawable while loading, for an empty URI and on failure,
	 * keep nothing in memory or disk cache, and decode to RGB_565 (two bytes per pixel, no alpha).
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.profile) // resource or drawable
			.showImageForEmptyUri(R.drawable.profile) // resource or drawable
			.showImageOnFail(R.drawable.profile) // resource or drawable
			.cacheInMemory(false) .cacheOnDisc(false)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Resend-OTP timer; kept in a field so its own callbacks and onDestroy can cancel it.
	 */
	CountDownTimer tt;
	/**
	 * Process-wide loader instance; onCreate calls init on it before any image is displayed.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();





	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Base URL of the forgot-password options request; the email query parameter is appended in
	 * the forgot-link thread.
	 */
	String ForgotPasswordURL = ServerHost.getHost()+"/android_apps/Pedcall_account/ForgotPassword/";
	String SendOTPURL = ServerHost.getHost()+"/android_apps/Pedcall_account/SendLoginOTP/";
	/**
	 * Code, MobilNo and the two Verify flags are set only by the enterthroughverify branch, so for
	 * any other entry route both flags stay empty and the forgot link takes its else branch.
	 */
	String OpenForm = "",Code = "",MobilNo = "",Verifyemail_flag="",Verifymobile_flag="",ShowSendOTP="",SendOTPFail="",DisplayTextType="",DisplayText="";
	/**
	 * Progress dialog shared by the send-OTP and forgot-password requests; each click creates a
	 * new one and replaces the field.
	 */
	ProgressDialog myDialog;
	/**
	 * Toast and alert texts for sign-in; they are switched to OTP wording once an OTP has been
	 * sent, so the same sign-in handler reports both cases.
	 */
	String str_enter_otp_message="Please enter password.",str_incoorect_otp_message="Your entered password is incorrect. Please recheck.";
	/**
	 * Country codes as a JSON array of objects with a "coun_code" key, searched by findjsonitem
	 * when the forgot link is used.
	 */
	JSONArray coun_codeArray = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_login);

		getSupportActionBar().setTitle(getResources().getString(R.string.Sign_In));
		// Also writes the value back to preferences, so the resource default is stored after the
		// first launch.
		String coun_codes = getcountrypreference();
		Log.d("coun_codes",coun_codes);
		try {
			// An empty stored value falls back to a one-entry list holding code "91"; if parsing
			// fails, the exception is printed and the array is left as it was.
			if (!coun_codes.equals(""))
				coun_codeArray = new JSONArray(coun_codes);
			else
				coun_codeArray = new JSONArray("[ {\"coun_code\":\"91\"}]");
			Log.d("coun_codes_size", String.valueOf(coun_codeArray.length()));
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Lets the window draw the status bar background and sets its color, replacing any
		// translucent status bar.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));

		log_otp_text=(TextView)findViewById(R.id.log_otp_text);
		log_pwd_text=(TextView)findViewById(R.id.log_pwd_text);
		emailid=(TextView)findViewById(R.id.emailid);
		txt_enter_password=(TextView)findViewById(R.id.txt_enter_password);

		et_emailid=(TextView)findViewById(R.id.et_emailid);
		et_enter_password=(EditText) findViewById(R.id.et_enter_password);
		forgot_link_layout=(RelativeLayout) findViewById(R.id.forgot_link_layout);
		btn_sendotp = (RelativeLayout)findViewById(R.id.btn_sendotp);
		img_email = (ImageView)findViewById(R.id.img_email);

		// Sets up the shared loader with the default configuration for this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(NewLogin.this));

		// The launching intent must carry extras with a "from" string; each branch below reads a
		// different set of keys.
		Bundle bundle = getIntent().getExtras();

		from = bundle.getString("from");

		// Entry from "geo" supplies profile id, child image bytes, title, name and email, and
		// shows the email in the read-only field.
		if(from.equals("geo")){
			profileid = bundle.getString("UserProfileID");
			childimage = bundle.getByteArray("childimage");
			title = bundle.getString("UserTitle");
			fullname = bundle.getString("UserName");
			email = bundle.getString("UserEmail");
			et_emailid.setText(email);

		}


		else if(from.equals("social")){
			et_emailid.setText("user@mail.example");
		}

		else if(from.equals("enterthroughsocial")){

			title = bundle.getString("UserTitle");
			fullname = bundle.getString("UserName");
			email = bundle.getString("UserEmail");
			String Profile_picture = bundle.getString("Profile_picture");
			OpenForm= bundle.getString("OpenForm");
			ShowSendOTP = bundle.getString("ShowSendOTP");
			SendOTPFail= bundle.getString("SendOTPFail");

			// Only the exact string "True" shows the Send OTP button; any other value hides it.
			if(ShowSendOTP.equals("True"))
				btn_sendotp.setVisibility(RelativeLayout.VISIBLE);
			else
				btn_sendotp.setVisibility(RelativeLayout.GONE);
			DisplayTextType = bundle.getString("DisplayTextType");
			DisplayText= bundle.getString("DisplayText");
			// A "email" display type labels the field as email and sets hidefield to "mobile"; any
			// other value labels it as mobile and sets hidefield to "email", which the forgot link
			// later uses to choose a reset email.
			if(DisplayTextType.equals("email"))
			{
				emailid.setText("Email Address");
				img_email.setImageResource(R.drawable.email);
				hidefield ="mobile";
			}
			else
			{
				emailid.setText("Mobile Number");
				img_email.setImageResource(R.drawable.mobile);
				hidefield ="email";
			}
			if(!Profile_picture.equals("")){
				ServerHost.getHost();
			}
			// The shown text comes from DisplayText, while requests still send the email field.
			et_emailid.setText(DisplayText);

		}
		else if(from.equals("enterthroughverify")){
			title = bundle.getString("UserTitle");
			fullname = bundle.getString("UserName");
			email = bundle.getString("UserEmail");
			String Profile_picture = bundle.getString("Profile_picture");
			OpenForm= bundle.getString("OpenForm");
			Code = bundle.getString("Code");
			MobilNo = bundle.getString("MobilNo");
			Verifyemail_flag = bundle.getString("Verifyemail_flag");
			Verifymobile_flag = bundle.getString("Verifymobile_flag");
			ShowSendOTP = bundle.getString("ShowSendOTP");
			SendOTPFail= bundle.getString("SendOTPFail");

			// Same visibility rule as the social branch: only "True" shows the Send OTP button.
			if(ShowSendOTP.equals("True"))
				btn_sendotp.setVisibility(RelativeLayout.VISIBLE);
			else
				btn_sendotp.setVisibility(RelativeLayout.GONE);
			DisplayTextType = bundle.getString("DisplayTextType");
			DisplayText= bundle.getString("DisplayText");
			if(DisplayTextType.equals("email"))
			{
				emailid.setText("Email Address");
				img_email.setImageResource(R.drawable.email);
				hidefield ="mobile";
			}
			else
			{
				emailid.setText("Mobile Number");
				img_email.setImageResource(R.drawable.mobile);
				hidefield ="email";
			}
			if(!Profile_picture.equals("")){
				ServerHost.getHost();
			}
			et_emailid.setText(DisplayText);

		}
		else if(from.equals("updatepassword")){
			title = bundle.getString("UserTitle");
			fullname = bundle.getString("UserName");
			// This route and resendemail read the address from the lowercase "email" key, not
			// "UserEmail".
			email = bundle.getString("email");
			String Profile_picture = bundle.getString("Profile_picture");
			if(!Profile_picture.equals("")){
				ServerHost.getHost();
			}
			et_emailid.setText(email);
		}
		else if(from.equals("resendemail")){
			title = bundle.getString("UserTitle");
			fullname = bundle.getString("UserName");
			email = bundle.getString("email");
			String Profile_picture = bundle.getString("Profile_picture");
			if(!Profile_picture.equals("")){
				ServerHost.getHost();
			}
			et_emailid.setText(email);
		}
		signin =(RelativeLayout) findViewById(R.id.btn_signin);

		btn_sendotp = (RelativeLayout)findViewById(R.id.btn_sendotp);


		signin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty check uses the untrimmed text while the request trims it, so a
				// password made only of spaces passes here and is sent as an empty value.
				if(!et_enter_password.getText().toString().equals("")){
					if (isNetworkAvailable()) {
						// Shown on the UI thread before the worker starts; the worker dismisses it
						// when it finishes.
						dialog1 =ProgressDialog.show(NewLogin.this,  getResources().getString(R.string.PLEASE_WAIT), getResources().getString(R.string.Signing_In), true);

						if (dialog1 == null) {

							dialog1 = ProgressDialog.show(NewLogin.this,  getResources().getString(R.string.PLEASE_WAIT), getResources().getString(R.string.Signing_In), true);
						}
						// Network and parsing run off the UI thread; results that touch dialogs
						// are posted back with runOnUiThread.
						Thread splashTread = new Thread() {
							@Override
							public void run() {
								try {

									super.run();
									String encodedEmail,encodedpassword;

									XMLParser parser = new XMLParser();
									// The one-argument encode uses the platform default charset;
									// for example "a+b@x" becomes "a%2Bb%40x", so the id survives
									// as one query value.
									encodedEmail = URLEncoder.encode(email);
									encodedpassword = URLEncoder.encode(et_enter_password.getText().toString().trim());
									// The encoded password goes to getXmlFromUrl as a separate
									// second argument, not in the query string.
									String xml = parser.getXmlFromUrl(URL+"?frmapp=pedcall&frmos=android&uid="+encodedEmail, "pwd="+encodedpassword);
									org.w3c.dom.Document e11 = parser.getDomElement(xml);

									// Only the first Login element of the response is read.
									NodeList nl1 = e11.getElementsByTagName(KEY_LOGIN);
									Element p = (Element) nl1.item(0);


									String status = parser.getValue(p, KEY_SUCESS);
									String verify = parser.getValue(p, KEY_VERIFY);
									parser.getValue(p, KEY_Parent);
									parser.getValue(p, KEY_Uname);
									parser.getValue(p, KEY_Country);
									parser.getValue(p, KEY_Mobile);

									// The two alternatives reduce to status being "True", whatever
									// Verify says; for example Sucess=True with Verify=False still
									// counts as signed in.
									if(status.equals("True")&&verify.equals("True")||status.equals("True")&&verify.equals("False"))
									{
										try{
											dialog1.dismiss();
										}catch (Exception ex){}
										// Saves the password that just worked in the local profile
										// database before leaving the screen.
										ProfileDBAdapter db = new ProfileDBAdapter(NewLogin.this);
										db.Open();
										db.updatePassword(et_enter_password.getText().toString());
										db.close();

										// OpenForm is compared with the Home string resource; a
										// match records the login and opens the home screen,
										// anything else goes to verification.
										if(OpenForm.equals(getResources().getString(R.string.Home))){

											LoginDBAdapter logindb = new LoginDBAdapter(NewLogin.this);
											logindb.Open();
											// Records this email as logged in with the value 1 in
											// the login database.
											logindb.insertdata(email,1);
											logindb.close();
											Bundle data = new Bundle();
											Intent in1 = new Intent(NewLogin.this,HomeFragment.class);
											// FLAG_ACTIVITY_CLEAR_TOP clears activities above an
											// existing home instance; the "count" extra is passed
											// as the string "7".
											in1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											data.putString("count", "7");
											in1.putExtras(data);
											startActivity(in1);
										}
										else{
											// Goes to verification with the flags from
											// enterthroughverify; hidefield "none" and frmview
											// "login" mark that it came from sign-in.
											Intent in1 = new Intent(NewLogin.this, VerificationScreen.class);
											Bundle data = new Bundle();
											data.putString("Email",email);
											data.putString("Code",Code);
											data.putString("MobilNo",MobilNo);
											data.putString("Verifyemail_flag",Verifyemail_flag);
											data.putString("Verifymobile_flag",Verifymobile_flag);
											data.putString("hidefield", "none");
											data.putString("frmview", "login");
											in1.putExtras(data);
											startActivity(in1);
										}

									}else if(status.equals("False")&&verify.equals("False")){
										try{
											dialog1.dismiss();
										}catch (Exception ex){}
										// Alerts must be built on the UI thread, so the worker
										// posts this runnable.
										NewLogin.this.runOnUiThread(new Runnable() {
											public void run() {
												try{
													AlertDialog alertDialog = new AlertDialog.Builder(NewLogin.this
															)
															.setCancelable(false)
															.setTitle(getResources().getString(R.string.Sign_In))
															.setMessage(str_incoorect_otp_message)
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog, int which) {

																}
															}
															)
															.show();
												}catch(Exception exc){
													System.out.println("EXc1="+exc);

												} finally {
													;
												}
											}
										});
									}
								} catch (Exception e1) {
									System.out.println("EXc=" + e1);
									// The finally block below sets dialog1 to null before this
									// posted runnable runs, so a local copy keeps a reference to
									// the dialog being dismissed.
									final ProgressDialog loginDialog = dialog1;
									NewLogin.this.runOnUiThread(new Runnable() {
										public void run() {
											try{
												loginDialog.dismiss();
												AlertDialog alertDialog = new AlertDialog.Builder(NewLogin.this
														)
														.setCancelable(false)
														.setTitle(getResources().getString(R.string.Sign_In))
														.setMessage(getResources().getString(R.string.Please_connectivity))
														.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog, int which) {

															}
														}
														)
														.show();
											}catch(Exception exc){

											} finally {

											}
										}
									});

								} finally {
									// Runs on every path, so dialog1 is always cleared after a
									// sign-in attempt.
									dialog1.dismiss();
									dialog1 = null;
								}
							}
						};
						splashTread.start();
					}else{
						Toast.makeText(NewLogin.this,getResources().getString(R.string.No_internet_connection),Toast.LENGTH_SHORT).show();
					}
				}
				else{
					Toast toast_entercode = Toast.makeText(NewLogin.this, str_enter_otp_message, Toast.LENGTH_SHORT);
					toast_entercode.setGravity(Gravity.CENTER, 0, 0);
					toast_entercode.show();
				}
			}
		});
		// Asks the server to send a login OTP for the current email and, on success, switches the
		// screen to OTP entry.
		btn_sendotp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

							if (isNetworkAvailable()) {
								myDialog = new ProgressDialog(NewLogin.this);
								myDialog.setMessage(getResources().getString(R.string.PLEASE_WAIT));
								myDialog.setCancelable(false);
								// Cancel only dismisses the dialog; the request thread keeps
								// running and its result handlers still post to the screen.
								myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel),new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int which){
										try
										{
											dialog.dismiss();
										}
										catch(Exception e){}
									}
								});

								myDialog.show();
								new	Thread(){
									public void run(){
										try {
											XMLParser parser = new XMLParser();
											String encodedEmail = "";
											encodedEmail = URLEncoder.encode(email);
											// The OTP request sends only the encoded email as uid.
											String forgotURL =SendOTPURL + "?uid=" + encodedEmail;
											String xml = parser.getXmlFromUrl(forgotURL);
											Log.d("Send OTP", forgotURL);

											org.w3c.dom.Document e11 = parser.getDomElement(xml);
											NodeList nl1 = e11.getElementsByTagName("LoginOTP");
								            // A response with no LoginOTP element falls to the
								            // operation-failed alert below.
								            if(nl1.getLength()!=0){

												NewLogin.this.runOnUiThread(new Runnable() {
													public void run() {
														myDialog.dismiss();
													}
												});

												Element e1 = (Element) nl1.item(0);
												Log.d("e",String.valueOf(e1));
												String SentStatus = parser.getValue(e1, "Sent");
												Log.d("SentStatus", SentStatus);
												String SentMessage = parser.getValue(e1, "Message");
												Log.d("SentMessage", SentMessage);
                                                // "Sent" must be exactly "True"; any other value
                                                // shows the server's Message text in an alert.
                                                if(SentStatus.equals("True")){
													NewLogin.this.runOnUiThread(new Runnable() {
														public void run() {
															try {
																Toast.makeText(NewLogin.this,"Login OTP has been sent on your number.",Toast.LENGTH_SHORT).show();
																// Starts the resend countdown, which disables the
																// Send OTP button until it ends.
																downTimer();

																// Relabels the same password field and submit button
																// for OTP entry; the sign-in handler sends the OTP
																// exactly as it would a password.
																log_pwd_text.setText("Submit OTP");
																et_enter_password.setHint("OTP");
																txt_enter_password.setText("Enter OTP");
																str_enter_otp_message="Please enter OTP/password.";
																str_incoorect_otp_message="Your entered OTP/password is incorrect. Please recheck.";
															}catch(Exception exc){
																System.out.println("EXc1="+exc);

															} finally {
																;
															}
														}
													});
                                                }else{
													NewLogin.this.runOnUiThread(new Runnable() {
														public void run() {
															try{
																AlertDialog alertDialog = new AlertDialog.Builder(NewLogin.this
																		)
																		.setCancelable(false)
																		.setTitle("Login via OTP")
																		.setMessage(SentMessage)
																		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																			public void onClick(
																					DialogInterface dialog, int which) {

																			}
																		}
																		)
																		.show();
															}catch(Exception exc){
																System.out.println("EXc1="+exc);

															} finally {
																;
															}
														}
													});
												}
				                   }else{
												// Missing LoginOTP element: dismiss the dialog and
												// show the operation-failed alert under the Forgot
												// Password title.
												NewLogin.this.runOnUiThread(new Runnable() {
													public void run() {
														try{
															myDialog.dismiss();
															new AlertDialog.Builder(NewLogin.this)
																	.setTitle(getResources().getString(R.string.Forgot_Password)).setCancelable(false).setMessage(getResources().getString(R.string.Operation_failed))
																	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which) {
																		}
																	})
																	.show();
														}catch(Exception exc){
															Log.d("Exception", exc.getMessage());
															} finally {

														}
													}
												});
										}
									}
									catch(Exception ex){
										ex.printStackTrace();
										NewLogin.this.runOnUiThread(new Runnable() {
											public void run() {
												try{
													myDialog.dismiss();
													AlertDialog alertDialog = new AlertDialog.Builder(NewLogin.this
															)
															.setCancelable(false)
															.setTitle("Login via OTP")
															.setMessage(getResources().getString(R.string.Please_connectivity))
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog, int which) {

																}
															}
															)
															.show();
												}catch(Exception exc){

												} finally {

												}
											}
										});
									}
								}	}.start();
							}else{
								Toast.makeText(NewLogin.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
							}
			}
		});
		// Picks a forgot-password route from the verification flags, the country code, hidefield
		// and OpenForm set in onCreate.
		forgot_link_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both flags are "False" only when the screen was opened through
				// enterthroughverify with those values; every other entry route goes to the else
				// branch.
				if(Verifyemail_flag.equals("False")&&Verifymobile_flag.equals("False")){

					// countrycode becomes 0 only when Code is one of the stored country codes
					int countrycode = 1;
					// An empty Code skips the lookup, so countrycode stays 1.
					if(!Code.equals("")&&!Code.equals(""))
					{
						// With the default list [{"coun_code":"91"}], a Code of " 91 " trims to
						// "91" and matches, so countrycode becomes 0 and the reset email is
						// skipped.
						Boolean contains = findjsonitem(coun_codeArray,Code.trim());
						if((contains))
							countrycode = 0;
						else
							countrycode = 1;
					}
						// The reset email is sent only when the code is not in the list and
						// hidefield is "email", that is, when a mobile number was displayed.
						if(countrycode!=0&&hidefield.equals("email")){
						if (isNetworkAvailable()) {
							myDialog = new ProgressDialog(NewLogin.this);
							myDialog.setMessage(getResources().getString(R.string.Please_Wait_Sending_reset_email));
							myDialog.setCancelable(false);
							myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel),new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which){
									try
									{
										dialog.dismiss();
									}
									catch(Exception e){
									}
								}
							});

							myDialog.show();
							new	Thread(){
								public void run(){
									try {
										XMLParser parser = new XMLParser();
										String encodedEmail = "",SentBy = "";
										encodedEmail = URLEncoder.encode(email);
										SentBy = URLEncoder.encode("E");
										// Builds the reset request with the encoded email and the
										// sent-by value "E".
										String forgotURL = SendForgotURL + "?email=" + encodedEmail +"&sentby="+SentBy;
										String xml = parser.getXmlFromUrl(forgotURL);
										Log.d("Send Forgot", forgotURL);

										org.w3c.dom.Document e11 = parser.getDomElement(xml);
										NodeList nl1 = e11.getElementsByTagName("ForgotPassword");
										if(nl1.getLength()!=0){

											Element e1 = (Element) nl1.item(0);
											Log.d("e",String.valueOf(e1));
											// Success is read from the "Sucess" tag of the
											// ForgotPassword element and must be exactly "True".
											String SentStatus = parser.getValue(e1, "Sucess");
											Log.d("Success", SentStatus);
											if(SentStatus.equals("True")){
												NewLogin.this.runOnUiThread(new Runnable() {
													public void run() {
														try{
															myDialog.dismiss();
															// On success, opens the resend-email screen with the
															// user's email, title and name.
															Bundle bundle = new Bundle();
															bundle.putString("email", email);
															bundle.putString("UserTitle", title);
															bundle.putString("UserName", fullname);
															bundle.putString("shoewmail", "true");
															Intent intent = new Intent(NewLogin.this,Resend_Email.class);
															intent.putExtras(bundle);
															startActivity(intent);
														}catch(Exception exc){

														} finally {

														}
													}
												});
											}else{

												// On a non-True status, the server's Message text is
												// shown as the alert body.
												String Message = parser.getValue(e1, "Message");
												Log.d("Message", Message);
												NewLogin.this.runOnUiThread(new Runnable() {
													public void run() {
														try{
															myDialog.dismiss();
															new AlertDialog.Builder(NewLogin.this)
																	.setTitle(getResources().getString(R.string.Forgot_Password)).setMessage(Message)
																	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which) {
																		}
																	})
																	.show();
														}catch(Exception exc){
															Log.d("Inside False Exception", exc.getMessage());
														} finally {

														}
													}
												});
											}
										}else{
											NewLogin.this.runOnUiThread(new Runnable() {
												public void run() {
													try{
														myDialog.dismiss();
														new AlertDialog.Builder(NewLogin.this)
																.setTitle(getResources().getString(R.string.Forgot_Password)).setMessage(getResources().getString(R.string.Operation_failed))
																.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {
																	}
																})
																.show();
													}catch(Exception exc){

														Log.d("Exception", exc.getMessage());
													} finally {

													}
												}
											});
										}

									} catch (Exception e1) {

										NewLogin.this.runOnUiThread(new Runnable() {
											public void run() {
												try{
													myDialog.dismiss();
													new AlertDialog.Builder(NewLogin.this)
															.setCancelable(false)
															.setTitle(getResources().getString(R.string.Forgot_Password))
															.setMessage(getResources().getString(R.string.Please_connectivity))
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog, int which) {

																}
															}
															)
															.show();
												}catch(Exception exc){

												} finally {

												}
											}
										});


									}}
							}.start();
						}else{
							Toast.makeText(NewLogin.this,getResources().getString(R.string.No_internet_connection),Toast.LENGTH_SHORT).show();
						}
					}
					else{
							// Any other case goes to verification with the current hidefield and
							// frmview "forgot", so that screen knows it came from the forgot link.
							Intent in1 = new Intent(NewLogin.this,VerificationScreen.class);
							Bundle data = new Bundle();
							data.putString("Email",email);
							data.putString("Code",Code);
							data.putString("MobilNo",MobilNo);
							data.putString("Verifyemail_flag",Verifyemail_flag);
							data.putString("Verifymobile_flag",Verifymobile_flag);
							data.putString("hidefield",hidefield);
							data.putString("frmview", "forgot");
							in1.putExtras(data);
							startActivity(in1);
					}

				}else {
					// With verification not pending, only a Home OpenForm asks the server for
					// reset options; otherwise the unverified forgot screen opens directly.
					if(OpenForm.equals(getResources().getString(R.string.Home)))
					{
						if (isNetworkAvailable()) {
							myDialog = new ProgressDialog(NewLogin.this);
							myDialog.setMessage(getResources().getString(R.string.PLEASE_WAIT));
							myDialog.setCancelable(false);
							myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel),new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int which){
									try
									{
										dialog.dismiss();
									}
									catch(Exception e){}
								}
							});

							myDialog.show();
							new	Thread(){
								public void run(){
									try {
										XMLParser parser = new XMLParser();
										String encodedEmail = "";
										encodedEmail = URLEncoder.encode(email);
										// The options request sends only the encoded email.
										String forgotURL = ForgotPasswordURL + "?email=" + encodedEmail;
										String xml = parser.getXmlFromUrl(forgotURL);
										Log.d("Forgot Password", forgotURL);

										org.w3c.dom.Document e11 = parser.getDomElement(xml);
										// The ForgotPasswordOptions element carries the
										// SentByEmail and SentByMobile values that the next screen
										// receives as strings.
										NodeList nl1 = e11.getElementsByTagName("ForgotPasswordOptions");
										if(nl1.getLength()!=0){

											NewLogin.this.runOnUiThread(new Runnable() {
												public void run() {
													myDialog.dismiss();
												}
											});
											Element e1 = (Element) nl1.item(0);
											Log.d("e",String.valueOf(e1));
											String SentByEmail = parser.getValue(e1, "SentByEmail");
											Log.d("SentByEmail", SentByEmail);
											String SentByMobile = parser.getValue(e1, "SentByMobile");
											Log.d("SentByMobile", SentByMobile);

											Bundle bundle = new Bundle();
											bundle.putString("email", email);
											bundle.putString("UserTitle", title);
											bundle.putString("UserName", fullname);
											bundle.putString("SentByEmail", SentByEmail);
											bundle.putString("SentByMobile", SentByMobile);
											bundle.getString("Profile_picture");
											// Started from the worker thread once the options are
											// read; the dialog dismissal is posted to the UI
											// thread just above.
											Intent intent = new Intent(NewLogin.this,Forgot_password_login.class);
											intent.putExtras(bundle);
											startActivity(intent);

										}else{
											NewLogin.this.runOnUiThread(new Runnable() {
												public void run() {
													try{
														myDialog.dismiss();
														new AlertDialog.Builder(NewLogin.this)
																.setTitle(getResources().getString(R.string.Forgot_Password)).setCancelable(false).setMessage(getResources().getString(R.string.Operation_failed))
																.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {

																	}
																})
																.show();
													}catch(Exception exc){

														Log.d("Exception", exc.getMessage());

													} finally {

													}
												}
											});

										}

									} catch (Exception e1) {

										NewLogin.this.runOnUiThread(new Runnable() {
											public void run() {
												try{
													myDialog.dismiss();

													AlertDialog alertDialog = new AlertDialog.Builder(NewLogin.this
															)
															.setCancelable(false)
															.setTitle(getResources().getString(R.string.Forgot_Password))
															.setMessage(getResources().getString(R.string.Please_connectivity))
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog, int which) {

																}
															}
															)
															.show();
												}catch(Exception exc){

												} finally {

												}
											}
										});


									}}
							}.start();
						}else{
							Toast.makeText(NewLogin.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
						}
					}
					else {
						// Opens the unverified forgot screen with email, title and name, without
						// any network request.
						Intent intent = new Intent(NewLogin.this,Forgot_password_login_unverify.class);
						Bundle bundle = new Bundle();
						bundle.putString("email", email);
						bundle.putString("UserTitle", title);
						bundle.putString("UserName", fullname);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}
		});

	}
	/**
	 * Returns a copy clipped to the oval inscribed in the bitmap's bounds, so only a square input
	 * gives a circle; a 100x60 input yields a 100x60 ellipse. The input bitmap is recycled, so
	 * callers must not use it afterwards.
	 */
	private Bitmap getCircleBitmap(Bitmap bitmap) {
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
				.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final int color = Color.RED;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Starts from fully transparent pixels so everything outside the oval stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawOval(rectF, paint);

		// SRC_IN keeps the source pixels only where the oval was drawn; the red fill color only
		// marks that area and never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		// The source's pixels have already been drawn into output, so the input can be released.
		bitmap.recycle();

		return output;
	}private boolean isNetworkAvailable() {
		// Returns true only when there is an active network and it reports connected; a null
		// active network counts as offline.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Cancels a running resend timer so its ticks don't update views after the activity is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (tt != null) {
			tt.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Disables resending and shows a seconds countdown, then re-enables it.
	 */
	public void downTimer() {

		// Ticks every 1000 ms over a total of 1,000,000 ms, but onTick cancels the timer early
		// when the seconds value reaches zero.
		tt = new CountDownTimer(1000000, 1000) {

			public void onTick(long millisUntilFinished) {

				// Only seconds within the minute are shown; at 1000 s left, 1000 % 60 = 40 shows
				// "00:40", and the count reaches 0 at 960 s left, so the wait is about 40 seconds.
				long durationSeconds = millisUntilFinished / 1000;
				long seconds = durationSeconds % 60;
				long minutes = durationSeconds / 60;
				minutes = minutes % 60;

				String s=String.format("%02d", seconds);
				log_otp_text.setText("Resend OTP (00:" + s + ")");
				log_otp_text.setEnabled(false);
				btn_sendotp.setEnabled(false);
				// At zero seconds, re-enable resending and cancel, so onFinish is reached only if
				// the timer runs to its full length without this firing.
				if (seconds == 0) {
					log_otp_text.setText("Resend OTP");
					log_otp_text.setEnabled(true);
					btn_sendotp.setEnabled(true);
					tt.cancel();
				}
			}

			// Restores the same enabled state as the zero-seconds branch in onTick.
			public void onFinish() {

				log_otp_text.setText("Resend OTP");
				log_otp_text.setEnabled(true);
				btn_sendotp.setEnabled(true);
				tt.cancel();
			}
		}.start();
	}

	/**
	 * Scans every element and returns true if any one's "coun_code" string equals item exactly; an
	 * empty array returns false, and elements that throw JSONException are printed and skipped.
	 */
	private boolean findjsonitem(JSONArray items ,String item) {
		boolean separate = false;
		for (int i = 0; i < items.length(); i++) {

			try {
				JSONObject obj_constant = (JSONObject) items.get(i);
				String txt_constant = obj_constant.getString("coun_code");
				if (txt_constant.equals(item)) {
					separate = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return separate;

	}
	/**
	 * Reads the stored country-code JSON, using the country_json string resource when nothing is
	 * stored, and writes the result back before returning it.
	 */
	private String getcountrypreference() {
		String deflaut_json = getResources().getString(R.string.country_json);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String getjson_country = sharedPreferences.getString("country_code",deflaut_json);
		setcountryprefrence(getjson_country);
		return getjson_country;

	}
	private void setcountryprefrence(String ID) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("country_code",ID);
		// commit writes synchronously, so the value is stored before onCreate parses it.
		editor.commit();
	}
}
