/*
 * Runs a screen where the user types a four-digit SMS code into four boxes and checks it against
 * the server, or asks the server to send the SMS again. onCreate reads the intent extras, wires
 * the boxes so focus moves as digits are typed, starts a countdown that locks the resend button,
 * and sets three click handlers. Confirm and resend each show a progress dialog, fetch XML on a
 * worker thread and post every UI change back through runOnUiThread. A confirmed code sets the
 * local profile's mobile flag and opens MyAccount. The fields myDialog and tt are shared between
 * those handlers, the worker threads and onDestroy.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Mobile_Code_verify extends AppCompatActivity {
	Toolbar toolbar;
	/**
	 * Filled from the intent extras in onCreate and only passed on to VerificationScreen when the
	 * user chooses to verify later; a missing extra leaves null here.
	 */
	String Verification_Code="";
	String Verification_Mobile_Flag="";
	String Verification_Mobile="";
	/**
	 * Written when verification succeeds, as the incoming mobile flag with "false" replaced by
	 * "true"; no code in this class reads it back.
	 */
	String replaceflag="";
	String Verification_Email="";	
	String Verification_Email_Flag="";
	/**
	 * Each tap on confirm or resend builds a new dialog into this field, and the worker's posted
	 * runnables dismiss whatever the field holds when they run.
	 */
	ProgressDialog myDialog;
	String oldemail = "";
	FrameLayout content;
	TextView verify_later;
	/**
	 * The four box contents joined in order by the confirm handler, then read by its worker thread
	 * to build the request.
	 */
	String mobile_verified_code="";	
	String hidefield="";
	String frmview="";
	Button continuenumber;
	/**
	 * The countdown that keeps the resend button disabled; onDestroy cancels it so no ticks reach
	 * the views afterwards.
	 */
	CountDownTimer tt;	
	View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobile__code_verify);
		getSupportActionBar().setTitle(getResources().getString(R.string.Mobile_Number_Verification));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		final EditText first = (EditText)findViewById(R.id.first);
		final EditText second = (EditText)findViewById(R.id.second);
		final EditText thired = (EditText)findViewById(R.id.third);
		final EditText fourth = (EditText)findViewById(R.id.four);
		Button confirm = (Button)findViewById(R.id.confirm);
		verify_later=(TextView)findViewById(R.id.verifylater);
		Bundle deta = getIntent().getExtras();
		Verification_Code = deta.getString("Verified_Code");
		// Keys are looked up exactly as spelled here, so a sender using any other spelling would
		// leave these fields null.
		Verification_Mobile_Flag=deta.getString("Veified_Mobile_Flag");
		Verification_Mobile=deta.getString("Verified_Mobile");

		oldemail = deta.getString("OldEmail");
		Verification_Email_Flag=deta.getString("Veifyemail_Flag");
		hidefield=deta.getString("hidefield");
		frmview=deta.getString("frmview");

		continuenumber = (Button)findViewById(R.id.continuenumber);
		// Move focus forward when a digit is typed and back when a box is cleared
		first.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(first.getText().toString().length()!=0) {
					second.requestFocus();
				}
			}
		});


		// The later boxes also watch for being emptied: afterTextChanged moves focus back one box,
		// so deleting walks left through the code.
		second.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(second.getText().toString().length()==0) {
					first.requestFocus();
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(second.getText().toString().length()!=0) {
					thired.requestFocus();
				}
			}
		});
		thired.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(thired.getText().toString().length()==0) {
					second.requestFocus();
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(thired.getText().toString().length()!=0) {
					fourth.requestFocus();
				}
			}
		});
		fourth.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if(fourth.getText().toString().length()==0) {
					thired.requestFocus();
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				fourth.getText().toString().length();
			}
		});
		// Starts the countdown at once, so resend stays locked while the first SMS is presumably
		// on its way.
		downTimer();
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String msg2 =first.getText().toString();
				String msg3=second.getText().toString();
				String msg4=thired.getText().toString();
				String msg5=fourth.getText().toString();
				// Joins the boxes left to right: "4","7","0","2" gives "4702". An empty box is
				// simply skipped, so a shorter string is sent without any check.
				mobile_verified_code = msg2.concat(msg3).concat(msg4).concat(msg5);

				if(isNetworkAvailable())
				{
					myDialog = new ProgressDialog(Mobile_Code_verify.this);
					myDialog.setMessage(getResources().getString(R.string.Checking_mobile_verification));
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel),new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,int which)
						{
							try
							{
								dialog.dismiss();
							} catch(Exception e)   {
							}
						}
					});

					myDialog.show();
					// The HTTP call and XML parsing run off the UI thread; every dialog, database
					// and navigation step is posted back with runOnUiThread.
					new Thread (new Runnable(){
						public void run(){
							try
							{
								XMLParser parser = new XMLParser();
								Log.d("CheckMobileURL", CheckMobileURL+"?email="+URLEncoder.encode(oldemail));
								String xml = parser.getXmlFromUrl(CheckMobileURL+"?email="+URLEncoder.encode(oldemail)+"&mobcode="+URLEncoder.encode(mobile_verified_code));
								Document doc = parser.getDomElement(xml);
								NodeList	 nl1  = doc.getElementsByTagName("CheckUserMobile");
								Log.d("global_nl1_mobile_code", String.valueOf(nl1.getLength()));

								// The reply must contain a CheckUserMobile element; without one, a
								// generic failure alert is shown instead of the server's message.
								if(nl1.getLength()!=0)
								{
									Element e1=(Element)nl1.item(0);
									String strEmailVerify = parser.getValue(e1, "MobileVerify");

									// Trimmed and lower-cased first, so " True " counts as success
									// and anything else falls to the server's Message text.
									if(strEmailVerify.trim().toLowerCase().equals("true"))
									{
										runOnUiThread(new Runnable() {
											public void run() {


													replaceflag=Verification_Mobile_Flag.replace("false","true");
													ProfileDBAdapter db = new ProfileDBAdapter(Mobile_Code_verify.this);
													db.Open();
													Cursor profiles = db.fetchallProfileDetails();
													// The verified flag is written only when at least
													// one profile row exists; with an empty table
													// nothing is stored locally but MyAccount still
													// opens.
													if (profiles.getCount()!=0){
														db.updateMobileVerify("True");
												}
													profiles.close();
												try
												{
													myDialog.dismiss();
												}
												catch(Exception e)   {}
												Intent dashbrd = new Intent(Mobile_Code_verify.this, MyAccount.class);
												startActivity(dashbrd);

											}
										});
									}
									else
									{
										// Read on the worker thread and captured as final so the
										// posted runnable can show it.
										final String strEmailMessage = parser.getValue(e1, "Message");
										runOnUiThread(new Runnable() {
											public void run() {
												try
												{
													myDialog.dismiss();
													new AlertDialog.Builder(Mobile_Code_verify.this).setTitle(getResources().getString(R.string.Check_Mobile_Verification)).setMessage(strEmailMessage)
															.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {}
															})
															.show();
												}
												catch(Exception e)   {}
											}
										});

									}
									// Posted after the branch's own runnable, and UI runnables run
									// in posting order, so this dismiss comes last; dismissing an
									// already closed dialog does nothing.
									runOnUiThread(new Runnable() {
										public void run() {
											try
											{
												myDialog.dismiss();
											}
											catch(Exception e)   {}
										}
									});
								}
								else
								{
									runOnUiThread(new Runnable() {
										public void run() {
											try
											{
												myDialog.dismiss();
												new AlertDialog.Builder(Mobile_Code_verify.this).setTitle(getResources().getString(R.string.Check_Mobile_Verification)).setMessage(getResources().getString(R.string.mob_verify_failed))
														.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {}
														})
														.show();
											}
											catch(Exception e)   {}
										}
									});
								}
							}
							catch (final Exception e)
							{
								runOnUiThread(new Runnable() {
									public void run() {
										try
										{
											myDialog.dismiss();
											new AlertDialog.Builder(Mobile_Code_verify.this).setCancelable(false).setTitle(getResources().getString(R.string.Check_Mobile_Verification)).setMessage(getResources().getString(R.string.Please_connectivity))
													.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {}
													})
													.show();
										}
										catch(Exception ee)   {}
									}
								});
							}
						}
					}).start();
				}
				else
				{
					Toast.makeText(Mobile_Code_verify.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
				}
			}
		});

		continuenumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			if(isNetworkAvailable())
			{
				myDialog = new ProgressDialog(Mobile_Code_verify.this);
				myDialog.setMessage(getResources().getString(R.string.sending_verification_sms));
				myDialog.setCancelable(false);
				myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel),new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which)
					{
						try
						{
							dialog.dismiss();
						} catch(Exception e)   {
						}
					}
				});
				myDialog.show();
				new Thread (new Runnable(){
					public void run(){
						try
						{
							XMLParser parser = new XMLParser();
							// Unlike the check request, only the email is sent; the server decides
							// which number gets the SMS.
							String xml = parser.getXmlFromUrl(SendMobileURL+"?email="+URLEncoder.encode(oldemail));
							Document doc = parser.getDomElement(xml);
							NodeList	 nl1  = doc.getElementsByTagName("SendUserSMS");
							if(nl1.getLength()!=0)
							{
								Element e2=(Element)nl1.item(0);
								String strEmailVerifynow = parser.getValue(e2, "SMSSend");
								Log.d("strEmailVerifynow", String.valueOf(strEmailVerifynow));
								if(strEmailVerifynow.trim().toLowerCase().equals("true"))
								{
									runOnUiThread(new Runnable() {
										public void run() {
											try
											{
												// Restarts the countdown so the button is locked
												// again after a successful send.
												downTimer();
												myDialog.dismiss();
												new AlertDialog.Builder(Mobile_Code_verify.this).setTitle(getResources().getString(R.string.Verification_SMS_Sent)).setMessage(getResources().getString(R.string.veri_code_send_to_no))
														.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {
															// Clearing the boxes only on OK leaves the old
															// digits visible until the user acknowledges the new
															// SMS; focus returns to the first box to type the
															// new code.
															first.setText("");
															second.setText("");
															thired.setText("");
															fourth.setText("");
															first.requestFocus();
														}
														})
														.show();
											}
											catch(Exception e)   {}
										}
									});
								}
								else
								{
									final String strEmailMessage = parser.getValue(e2, "Message");
									runOnUiThread(new Runnable() {
										public void run() {
											try
											{
												myDialog.dismiss();
												new AlertDialog.Builder(Mobile_Code_verify.this).setTitle(getResources().getString(R.string.Resend_Verification_SMS)).setMessage(strEmailMessage)
														.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {
															// The server message is matched as a whole sentence
															// after trimming and lower-casing; only this exact
															// text is treated as already verified, which then
															// updates the profile and opens MyAccount like a
															// successful check.
															if(strEmailMessage.trim().toLowerCase().equals("your mobile number already verified."))
															{


																replaceflag=Verification_Mobile_Flag.replace("false","true");
																ProfileDBAdapter db = new ProfileDBAdapter(Mobile_Code_verify.this);
																db.Open();
																Cursor profiles = db.fetchallProfileDetails();
																if (profiles.getCount()!=0){
																	db.updateMobileVerify("True");
																}
																profiles.close();
																Intent successdnd = new Intent(Mobile_Code_verify.this, MyAccount.class);
																startActivity(successdnd);


															}
														}
														})
														.show();
											}
											catch(Exception e)   {}
										}
									});

								}
								// Same final dismiss as in the check flow, queued after whichever
								// branch ran.
								runOnUiThread(new Runnable() {
									public void run() {
										try
										{
											myDialog.dismiss();
										}
										catch(Exception e)   {}
									}
								});
							}
							else
							{
								runOnUiThread(new Runnable() {
									public void run() {
										try
										{
											myDialog.dismiss();
											new AlertDialog.Builder(Mobile_Code_verify.this).setTitle(getResources().getString(R.string.Resend_Verification_SMS)).setMessage(getResources().getString(R.string.Resend_Verification_oper_failed))
													.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {
													}
													})
													.show();
										}
										catch(Exception e)   {}
									}
								});
							}
						} catch (final Exception e)   {
							runOnUiThread(new Runnable() {
								public void run() {
									try
									{
										myDialog.dismiss();
										new AlertDialog.Builder(Mobile_Code_verify.this).setCancelable(false).setTitle(getResources().getString(R.string.Resend_Verification_SMS)).setMessage(getResources().getString(R.string.Please_connectivity))
												.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener()	{public void onClick(DialogInterface dialog, int which) {
												}
												})
												.show();
									}
									catch(Exception ee)   {}
								}
							});
						}
					}
				}).start();
			}
			else
			{
				Toast.makeText(Mobile_Code_verify.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
			}
			}
		});

		verify_later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0)  {
				// Hands the saved extras to VerificationScreen under that screen's own key names,
				// which differ from the keys read in onCreate.
				Intent verify_later_scrn=new Intent(Mobile_Code_verify.this,VerificationScreen.class);
				Bundle p = new Bundle();
				p.putString("Code",	Verification_Code);
				p.putString("MobilNo",	Verification_Mobile);
				p.putString("Verifymobile_flag",	Verification_Mobile_Flag);
				p.putString("Email",		oldemail);
				p.putString("Verifyemail_flag",	Verification_Email_Flag);
				p.putString("hidefield",	hidefield);
				p.putString("frmview",	frmview);
				verify_later_scrn.putExtras(p);
				startActivity(verify_later_scrn);

			}

		});
	}
	/**
	 * Instance initializers run when the activity object is built, before onCreate, so both URLs
	 * are ready when the click handlers use them.
	 */
	String CheckMobileURL =  ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Check_User_Mobile.aspx";
	String SendMobileURL =  ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";

	/**
	 * True only when an active network exists and is connected. That does not prove the server is
	 * reachable. Unreachable hosts are handled by the catch blocks instead.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow opens MyAccount and then finishes this screen through the default
		// back handling; false is returned even for the handled case.
		switch (item.getItemId()){
			case android.R.id.home:
				startActivity(new Intent(Mobile_Code_verify.this, MyAccount.class));
				super.onBackPressed();
				break;
		}
		return false;
	}
	@Override
	public void onBackPressed() {
		// The superclass is not called, so back opens MyAccount on top while this screen stays in
		// the back stack.
		startActivity(new Intent(Mobile_Code_verify.this, MyAccount.class));
	}

	@Override
	protected void onDestroy() {
		if (tt != null) {
			tt.cancel();
		}
		super.onDestroy();
	}

	private final Handler handler = new Handler();

	private Drawable oldBackground = null;

	private int currentColor = 0xFF666666;

	/**
	 * Each call builds and starts a new timer and stores it in tt, so the cancel calls inside
	 * refer to the most recent timer.
	 */
	public void downTimer() {
		// Runs for 1,000,000 ms with a tick every 1000 ms, but only the seconds part is shown:
		// with about 999 seconds left, 999 / 1 and then % 60 gives 39, so the label reads 00:39
		// and counts down.
		tt = new CountDownTimer(1000000, 1000) {
			public void onTick(long millisUntilFinished) {
				long va2 = (millisUntilFinished / 1000) % 60;
				long va1 = (millisUntilFinished / (1000*60)) % 60;
				String s2 = String.format("%02d",va2);
				continuenumber.setText( "Resend Code " + "(00:"+s2+")");
				continuenumber.setEnabled(false);
				// Re-enable resending once the seconds count reaches zero
				if (va2==0) {
					continuenumber.setText("Resend Code");
					continuenumber.setEnabled(true);
					tt.cancel();
				}

			}

			// Reached only if the timer ran its full length without the tick handler stopping it;
			// it leaves the button in the same unlocked state.
			public void onFinish() {
				continuenumber.setText("Resend Code");
				continuenumber.setEnabled(true);
				tt.cancel();
			}
		}.start();
	}
}
