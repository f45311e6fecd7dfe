/*
 * Shows the email address awaiting verification and lets the user ask the server whether it is
 * verified, ask for the verification email again, or skip ahead to the verification screen. Each
 * server request runs on its own thread, parses an XML reply and posts the outcome back to the
 * main thread, where it dismisses the shared progress dialog and shows an alert or moves on. The
 * intent extras read in onCreate supply the address for both requests and the values forwarded to
 * the verification screen. A countdown keeps the resend button disabled; it starts when the screen
 * opens and again after each successful send, and it is cancelled in onDestroy. Back and the
 * toolbar home button both open MyAccount and then finish this screen.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

public class Mail_Success_Edit extends AppCompatActivity {
	Toolbar toolbar;
	String sucessOldEmail = "";
	/**
	 * Starts as the email-verify flag extra; a verified result rewrites it, and it is then
	 * forwarded to the verification screen.
	 */
	String replaceflag = "";
	String Verify_Mobile = "";
	/**
	 * Gets the same extra as hidefield; both are forwarded to the verification screen under
	 * different keys.
	 */
	String Verify_Mobile_Flag="";
	String Verify_Code="";
	/**
	 * Keeps the original email-verify flag unchanged, so the rewrite on success always starts from
	 * the value that came in.
	 */
	String mail_sucess = "";
	String hidefield = "";
	String frmview = "";

	/**
	 * Both URLs are built once per instance from ServerHost.getHost(); the encoded email and other
	 * query parameters are appended on each request.
	 */
	String CheckEmailURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Check_User_Email.aspx";
	String SendEmailURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Send_User_Email.aspx";
	/**
	 * Shared by both buttons: each click replaces it, and the worker threads dismiss whichever
	 * dialog is current when their result is posted.
	 */
	ProgressDialog myDialog;
	Button resend;
	FrameLayout content;
	View rootView;
	/**
	 * Holds the most recently started resend countdown so onDestroy can cancel it.
	 */
	CountDownTimer tt;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mail__success__edit);

		getSupportActionBar().setTitle(getResources().getString(R.string.Email_Address_Verification));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Window window = getWindow();
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// The activity must be started with extras; if there are none, b is null and the first
		// getString throws. Keys that are absent leave the fields null.
		Bundle b = getIntent().getExtras();
		sucessOldEmail = b.getString("OldEmail");
		replaceflag = b.getString("Veifyemail_Flag");
		mail_sucess = b.getString("Veifyemail_Flag");
		Verify_Code = b.getString("VerifyCode");
		Verify_Mobile = b.getString("VerifyMobile");
		Verify_Mobile_Flag = b.getString("VerifyMobileFlag");
		hidefield = b.getString("VerifyMobileFlag");
		frmview = b.getString("frmview");


		EditText email = (EditText) findViewById(R.id.email);
		TextView textBoxemail = (TextView) findViewById(R.id.textbox_email);
		TextView txt_old_email = (TextView) findViewById(R.id.txt_old_email);

		// The same address fills all three views.
		email.setText(sucessOldEmail);
		textBoxemail.setText(sucessOldEmail);
		txt_old_email.setText(sucessOldEmail);

		Button check = (Button) findViewById(R.id.check);
		resend = (Button) findViewById(R.id.Resend);

		// Starting the countdown here keeps the resend button disabled as soon as the screen
		// opens.
		downTimer();

		TextView verifylater = (TextView) findViewById(R.id.verifylater);

		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Check for internet connection, if yes then go otherwise
				if(isNetworkAvailable()){

					// Back cannot close the dialog. Cancel only dismisses it; the request thread
					// keeps running and can still show its result.
					myDialog = new ProgressDialog(Mail_Success_Edit.this);
					myDialog.setMessage(getResources().getString(R.string.wait_checking_email_verification));
					myDialog.setCancelable(false);
					myDialog.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int id) {
				            try{
				                dialog.dismiss();
				            }catch (Exception e) {	}
				        }
				    });

					myDialog.show();

					// The request and the parsing run off the main thread, because Android does
					// not allow network calls there; every UI change goes through runOnUiThread.
					new Thread(new Runnable() {
						public void run() {
							try{
								XMLParser parser = new XMLParser();
								Log.d("UpdateReportXML", CheckEmailURL+"?email="+ URLEncoder.encode(sucessOldEmail));

				                // A GET request with the address URL-encoded as the email
				                // parameter; the reply must contain a CheckUserEmail element.
				                String xml = parser.getXmlFromUrl(CheckEmailURL+"?email="+ URLEncoder.encode(sucessOldEmail));
				                Document doc = parser.getDomElement(xml); // getting DOM element
				                NodeList nl = doc.getElementsByTagName("CheckUserEmail");

				                String strEmailVerify,strEmailMessage;

								Log.d("global_nl1_Email", String.valueOf(nl.getLength()));
				                // With no CheckUserEmail element in the reply, the generic failure
				                // alert is shown instead of reading any fields.
				                if (nl.getLength() != 0) {
									Log.d("firstif","firstif");
								        Element e = (Element) nl.item(0);

										strEmailVerify = parser.getValue(e,"EmailVerify");
										Log.d("strEmailVerifymail",String.valueOf(strEmailVerify));

										// Trimmed and compared case-insensitively, so a reply of "
										// TRUE " also counts as verified.
										if (strEmailVerify.trim().toLowerCase().equals("true")) {
											Log.d("secondif","secondif");
											runOnUiThread(new Runnable() {
												public void run() {

													// For example, a flag of "false" becomes "true".
													// Only this screen's field changes, so it matters
													// only if the user later taps verify later.
													replaceflag = mail_sucess.replace("false", "true");
													ProfileDBAdapter profiledb = new ProfileDBAdapter(Mail_Success_Edit.this);
													profiledb.Open();

													// The stored profile is marked verified only when at
													// least one profile row exists.
													if(profiledb.fetchallProfileDetails().getCount()!=0) {

														profiledb.updateEmailVerify("True");
													}

													// Opens MyAccount without finishing this screen; the
													// dialog is closed by the dismiss posted after this
													// branch.
													Intent intent = new Intent(Mail_Success_Edit.this,MyAccount.class);
													startActivity(intent);
												}
											});


										} else {
										    // The server's own message is shown to the user as it
										    // is.
										    strEmailMessage = parser.getValue(e,"Message");

										    Log.d("strEmail11111",String.valueOf(strEmailMessage));
										    runOnUiThread(new Runnable() {
												  public void run() {
													    try{
													    	myDialog.dismiss();
													    	new AlertDialog.Builder(Mail_Success_Edit.this)
											    	        .setTitle(getResources().getString(R.string.Check_Email_Verification))
											    	        .setMessage(strEmailMessage)
											    	        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											    	            public void onClick(DialogInterface dialog, int whichButton) {

											    	            }
											    	        }).show();

													    }catch (Exception e) {}
												   }
											});
										}

										// Posted after either branch, so it runs after that
										// branch's runnable on the main thread. After a failure
										// alert it only dismisses a dialog that is already closed,
										// and the try/catch absorbs any error.
										runOnUiThread(new Runnable() {
											  public void run() {
												    try{
												    	myDialog.dismiss();
												    }catch (Exception e) {}
											   }
										});

				                } else {

				                	runOnUiThread(new Runnable() {
										  public void run() {
											    try{
											    	myDialog.dismiss();
											    	new AlertDialog.Builder(Mail_Success_Edit.this)
									    	        .setTitle(getResources().getString(R.string.Check_Email_Verification))
									    	        .setMessage(getResources().getString(R.string.Check_Email_op_failed))
									    	        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									    	            public void onClick(DialogInterface dialog, int whichButton) {

									    	            }
									    	        }).show();

											    }catch (Exception e) {}
										   }
									});
				                }

							}catch (Exception e) {
								// Any exception from the request, the parsing or a missing field
								// ends up here and is reported as a connectivity problem in an
								// alert that cannot be cancelled.
								runOnUiThread(new Runnable() {
									  public void run() {
										  try{
										    	myDialog.dismiss();
										    	 new AlertDialog.Builder(Mail_Success_Edit.this).setCancelable(false)
								    	         .setTitle(getResources().getString(R.string.Check_Email_Verification))
								    	         .setMessage(getResources().getString(R.string.Please_connectivity))
								    	         .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								    	             public void onClick(DialogInterface dialog, int whichButton) {

								    	             }
								    	         }).show();
										  }catch (Exception e) {}
									   }
								});
							}
						}
					}).start();
				}else{
					// Without a connected network, no dialog or thread is started.
					Toast.makeText(Mail_Success_Edit.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
				}

			}
		});


		resend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Check for network connection. if yes go otherwise
				if (isNetworkAvailable()) {

					myDialog = new ProgressDialog(Mail_Success_Edit.this);
					myDialog.setMessage(getResources().getString(R.string.Sending_verification_email));
					myDialog.setCancelable(false);

					myDialog.setButton(Dialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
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
								Log.d("Vrifyoldemail",String.valueOf(sucessOldEmail));
								XMLParser parser = new XMLParser();

				                // Besides the email, the request always sends appname=journal and
				                // appos=android; the reply must contain a SendUserEmail element.
				                String xml = parser.getXmlFromUrl(SendEmailURL+"?email="+ URLEncoder.encode(sucessOldEmail)+"&appname="+"journal"+"&appos="+"android");
				                Document doc = parser.getDomElement(xml); // getting DOM element
				                NodeList nl = doc.getElementsByTagName("SendUserEmail");

				                String strEmailSend,strEmailMessage;

				                if (nl.getLength() != 0) {
									Log.d("verifyfirstif","true");

								        Element e = (Element) nl.item(0);

										strEmailSend = parser.getValue(e,"EmailSend");

										if (strEmailSend.trim().toLowerCase().equals("true")) {
											Log.d("verifysecondif","true");
											runOnUiThread(new Runnable() {
												public void run() {
													try {
														// Restarting the countdown disables the resend
														// button again after each successful send; the new
														// timer replaces the one held in tt.
														downTimer();
														myDialog.dismiss();
														new AlertDialog.Builder(Mail_Success_Edit.this)
																.setTitle(getResources().getString(R.string.Verification_email_sent))
																.setMessage(getResources().getString(R.string.Verification_email_sent_to_ur_email))
																.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int whichButton) {

																	}
																}).show();

													} catch (Exception e) {
													}
												}
											});


										} else {

										    // On a refused send, the server's message is shown
										    // under the send-verification title.
										    strEmailMessage = parser.getValue(e,"Message");
										    runOnUiThread(new Runnable() {
												  public void run() {
													    try{
													    	myDialog.dismiss();
													    	new AlertDialog.Builder(Mail_Success_Edit.this)
											    	        .setTitle(getResources().getString(R.string.Send_Verification_Email))
											    	        .setMessage(strEmailMessage)
											    	        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											    	            public void onClick(DialogInterface dialog, int whichButton) {

											    	            }
											    	        }).show();

													    }catch (Exception e) {}
												   }
											});

										}


										// Runs after either branch, as in the check flow, so the
										// dialog is closed even when the branch's own dismiss
										// failed.
										runOnUiThread(new Runnable() {
											  public void run() {
												    try{
												    	myDialog.dismiss();
												    }catch (Exception e) {}
											   }
										});


				                } else {
				                	runOnUiThread(new Runnable() {
										  public void run() {
											    try{
											    	myDialog.dismiss();
											    	new AlertDialog.Builder(Mail_Success_Edit.this)
									    	        .setTitle(getResources().getString(R.string.Send_Verification_Email))
									    	        .setMessage(getResources().getString(R.string.Send_Verification_Email_failed))
									    	        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									    	            public void onClick(DialogInterface dialog, int whichButton) {

									    	            }
									    	        }).show();

											    }catch (Exception e) {}
										   }
									});
				                }

							} catch (Exception e) {
								runOnUiThread(new Runnable() {
									public void run() {
										try {
											myDialog.dismiss();
											new AlertDialog.Builder(Mail_Success_Edit.this).setCancelable(false)
											.setTitle(getResources().getString(R.string.Send_Verification_Email))
													.setMessage(getResources().getString(R.string.Please_connectivity))
													.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int whichButton) {

														}
													}).show();
										} catch (Exception e) {
										}
									}
								});
							}
						}
					}).start();
				}else{
					Toast.makeText(Mail_Success_Edit.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
				}
			}
		});


		// Forwards everything this screen received under the verification screen's key names. If a
		// check succeeded first, the email flag sent is the rewritten "true" value.
		verifylater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Mail_Success_Edit.this,VerificationScreen.class);
				Bundle b = new Bundle();
				b.putString("Email",sucessOldEmail);
				b.putString("Verifyemail_flag",replaceflag);
				b.putString("MobilNo",Verify_Mobile);
				b.putString("Verifymobile_flag",Verify_Mobile_Flag);
				b.putString("Code",Verify_Code);
				b.putString("hidefield",hidefield);
				b.putString("frmview",frmview);
				intent.putExtras(b);
				startActivity(intent);

			}
		});

	}

	/**
	 * True only when an active network exists and is connected. It does not test whether the server
	 * can be reached.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	@Override
	public void onBackPressed(){

		// MyAccount is started first; super.onBackPressed then finishes this screen.
		startActivity(new Intent(this, MyAccount.class));
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {


			case android.R.id.home:
				startActivity(new Intent(this, MyAccount.class));
				// The home button behaves like back: it opens MyAccount and finishes this screen.
				super.onBackPressed();
				break;

		}

		// Returns false even when home was handled.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from touching the resend button after the screen is
		// destroyed.
		if (tt != null) {
			tt.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Disables the resend button and shows a seconds countdown on it. When the countdown ends, the
	 * button gets its plain label back and is enabled again.
	 */
	public void downTimer(){


		// The total is 1,000,000 ms, ticking every 1000 ms. That is 1000 seconds, and 1000 % 60 =
		// 40, so the label starts near 00:40 (00:39 once a few milliseconds have passed) and the
		// tick check ends the countdown after about 40 seconds.
		tt= new CountDownTimer(1000000, 1000) {

			@Override
			public void onTick(long millis) {


				// Only the seconds part of the remaining time is shown. For example, 125,000 ms
				// left gives 125 % 60 = 5, shown as "00:05".
				long seconds = (millis / 1000) % 60;
				long minutes = (millis / (1000 * 60)) % 60;
				String text = String.format("%02d", seconds);
				resend.setText("Resend Email ("+"00:"+text+")");
				resend.setEnabled(false);

				// Ends the countdown the first time the seconds part reaches zero, long before the
				// full 1,000,000 ms run out.
				if(seconds == 0){
					resend.setText("Resend Email");
					resend.setEnabled(true);
					tt.cancel();

				}
			}

			@Override
			public void onFinish() {
				resend.setText("Resend Email");
				resend.setEnabled(true);
				tt.cancel();
			}
		};
		tt.start();
	}
}
