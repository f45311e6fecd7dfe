/*
 * Shows the address a verification email was sent to and lets the user ask the server whether it
 * is verified, resend the email after a countdown, or continue unverified. Values from the
 * launching intent are kept in fields in onCreate and passed on to VerificationScreen, or to
 * Verify_Email on back press. Each server call fetches XML on a background thread through
 * XMLParser, reads the first matching element, and hands the outcome to the UI thread with
 * runOnUiThread while a ProgressDialog is shown. The countdown timer field is set by downTimer and
 * cancelled in onDestroy.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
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

public class Mail_Success extends AppCompatActivity {

	/**
	 * Filled from the intent extras in onCreate. replaceflag and mail_sucess start with the same
	 * value; replaceflag is changed only after a successful check, while mail_sucess keeps the
	 * incoming value for onBackPressed.
	 */
	String sucessOldEmail = "", replaceflag = "", Verify_Mobile = "",
			Verify_Mobile_Flag = "", Verify_Code = "", mail_sucess = "",
			hidefield = "", frmview = "";
	/**
	 * Replaced by each downTimer call, so onDestroy cancels only the most recent timer.
	 */
	CountDownTimer countDownTimer;
	/**
	 * Shared by both click handlers. The resend callbacks read this field when they run, so they
	 * dismiss whatever dialog it holds at that moment; the check handler works on its own captured
	 * copy instead.
	 */
	ProgressDialog myDialog;

	/**
	 * Built once, when the activity is constructed; the email is added later as a query parameter.
	 */
	String CheckEmailURL = ServerHost.getHost()
			+ "/android_apps/Vaccine_Reminder/Check_User_Email.aspx";
	String SendEmailURL = ServerHost.getHost()
			+ "/android_apps/Vaccine_Reminder/Send_User_Email.aspx";
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	Button resend;
	Toolbar toolbar;
	FrameLayout content;
	View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mail__success);
		getSupportActionBar().setTitle(
				getResources().getString(R.string.Email_Address_Verification));

		Window window = getWindow();
		// The window must draw the system bar backgrounds and must not have a translucent status
		// bar, or setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		

		// getExtras returns null when the intent has no extras, and the next line would then
		// throw, so callers must pass a bundle. A missing key leaves its field null.
		Bundle d = getIntent().getExtras();
		sucessOldEmail = d.getString("OldEmail");
		replaceflag = d.getString("Veifyemail_Flag");
		mail_sucess = d.getString("Veifyemail_Flag");
		Verify_Code = d.getString("VerifyCode");
		Verify_Mobile = d.getString("VerifyMobile");
		Verify_Mobile_Flag = d.getString("VerifyMobileFlag");
		hidefield = d.getString("hidefield");
		frmview = d.getString("frmview");

		final EditText oldemail = (EditText) findViewById(R.id.email);
		final TextView textboxemail = (TextView) findViewById(R.id.textbox_email);
		final TextView txtolsemail = (TextView) findViewById(R.id.txt_old_email);
		// The same address fills all three views.
		oldemail.setText(sucessOldEmail);
		textboxemail.setText(sucessOldEmail);
		txtolsemail.setText(sucessOldEmail);
		Button verify_email = (Button) findViewById(R.id.check);
		resend = (Button) findViewById(R.id.Resend);
		// Starting the countdown here disables Resend as soon as the screen opens.
		downTimer();
		TextView verifylater = (TextView) findViewById(R.id.verifylater);
		verify_email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only a missing connection is caught here; server or parse failures are handled
				// by the catch block in the worker thread.
				if (isNetworkAvailable() == true) {
					myDialog = new ProgressDialog(Mail_Success.this);
					myDialog.setMessage(getResources().getString(
							R.string.wait_checking_email_verification));
					myDialog.setCancelable(false);
					// Cancel only hides the progress dialog. The thread keeps running, but its
					// results are dropped once this dialog is no longer showing.
					final ProgressDialog checkDialog = myDialog;
					// Cancel only dismisses the dialog; see the comment on checkDialog above.
					myDialog.setButton(Dialog.BUTTON_NEGATIVE,
							getResources().getString(R.string.Cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										dialog.dismiss();
									} catch (Exception e) {
									}

								}
							});
					myDialog.show();
					// Network and XML work stays off the main thread; every UI change below goes
					// back through runOnUiThread.
					Thread thread = new Thread(new Runnable() {

						public void run() {
							try {
								XMLParser parser = new XMLParser();

								Log.d("UpdateReportXML", CheckEmailURL
										+ "?email="
										+ URLEncoder.encode(sucessOldEmail));
								String xml = parser.getXmlFromUrl(CheckEmailURL
										+ "?email="
										+ URLEncoder.encode(sucessOldEmail));
								Document doc = parser.getDomElement(xml); // getting
																			// DOM
																			// element
								NodeList nl = doc
										.getElementsByTagName("CheckUserEmail");
								Log.d("global_nl1_Email",
										String.valueOf(nl.getLength()));
								// Only the first CheckUserEmail element is read; a reply without
								// one gets the operation-failed message.
								if (nl.getLength() != 0) {
									Log.d("firstif", "firstif");
									Element a = (Element) nl.item(0);
									final String EmailVerify = parser.getValue(
											a, "EmailVerify");
									Log.d("strEmailVerifymail",
											String.valueOf(EmailVerify));
									// Trimming and lowercasing make a value such as " True " count
									// as verified.
									if (EmailVerify.trim().toLowerCase()
											.equals("true")) {
										Log.d("secondif", "secondif");
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// If the user cancelled, the progress dialog is no
												// longer showing and the result is dropped.
												if (!checkDialog.isShowing()) return;
												// Turns the incoming flag into the verified form:
												// "false" becomes "true", and a value already "true"
												// stays the same.
												replaceflag = mail_sucess.replace("false","true");
												Log.d("replaceflag", String.valueOf(replaceflag));
												// This activity is not finished, so it stays on the
												// back stack under VerificationScreen.
												Intent intent = new Intent(Mail_Success.this, VerificationScreen.class);
												Bundle b = new Bundle();
												b.putString("Email",sucessOldEmail);
												b.putString("Verifyemail_flag",replaceflag);
												b.putString("MobilNo",Verify_Mobile);
												b.putString("Verifymobile_flag",Verify_Mobile_Flag);
												b.putString("Code",Verify_Code);
												b.putString("hidefield",hidefield);
												b.putString("frmview",frmview);

												// Put Bundle on the
												// Intent
												intent.putExtras(b);
												startActivity(intent);
											}
										});
									} else {
										final String strEmailMessage = parser
												.getValue(a, "Message");
										Log.d("strEmail11111",
												String.valueOf(strEmailMessage));
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												try {
													if (!checkDialog.isShowing()) return;
													checkDialog.dismiss();
													new AlertDialog.Builder(
															Mail_Success.this)

															.setTitle(
																	getResources()
																			.getString(
																					R.string.Check_Email_Verification))
															.setMessage(
																	strEmailMessage)
															.setPositiveButton(
																	android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(
																				DialogInterface dialog,
																				int which) {
																		}
																	}).show();
												} catch (Exception e) {
												}
											}
										});
									}
									// Posted after the branch runnable from the same thread, so it
									// runs after it on the main queue. If it ran first, the
									// isShowing checks above would see a dismissed dialog and drop
									// the result. Dismissing a dialog that is already gone has no
									// further effect here.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {

												checkDialog.dismiss();
											} catch (Exception e) {
											}
										}
									});
								} else {
									// A reply with no CheckUserEmail element is reported as a
									// failed check.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												if (!checkDialog.isShowing()) return;
												checkDialog.dismiss();
												new AlertDialog.Builder(
														Mail_Success.this)
														.setTitle(
																getResources()
																		.getString(
																				R.string.Check_Email_Verification))
														.setMessage(
																getResources()
																		.getString(
																				R.string.Check_Email_op_failed))
														.setPositiveButton(
																android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																	}
																}).show();
											} catch (Exception e) {
											}

										}
									});
								}
							} catch (final Exception e) {
								// Any exception from fetching, parsing or reading values ends here
								// and is shown as a connectivity problem.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											if (!checkDialog.isShowing()) return;
											checkDialog.dismiss();
											// Not cancelable, so OK is the only way to close this
											// alert.
											new AlertDialog.Builder(
													Mail_Success.this)
													.setCancelable(false)
													.setTitle(
															getResources()
																	.getString(
																			R.string.Check_Email_Verification))
													.setMessage(
															getResources()
																	.getString(
																			R.string.Please_connectivity))
													.setPositiveButton(
															android.R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																}
															}).show();
										} catch (Exception e) {
										}
									}
								});
							}
						}
					});
					thread.start();

				} else {
					Toast.makeText(
							Mail_Success.this,
							getResources().getString(
									R.string.No_internet_connection),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Same pattern as the check handler, but with the send URL and the SendUserEmail element.
		resend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isNetworkAvailable() == true) {
					myDialog = new ProgressDialog(Mail_Success.this);
					myDialog.setMessage(getResources().getString(
							R.string.Sending_verification_email));
					myDialog.setCancelable(false);
					// Unlike the check flow, the resend callbacks do not test whether the dialog
					// is showing, so their result is still displayed after Cancel.
					myDialog.setButton(Dialog.BUTTON_NEGATIVE,
							getResources().getString(R.string.Cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										dialog.dismiss();
									} catch (Exception e) {
									}

								}
							});
					myDialog.show();
					Thread thread = new Thread(new Runnable() {

						public void run() {
							try {

								Log.d("Vrifyoldemail", String
										.valueOf(sucessOldEmail));
								XMLParser parser = new XMLParser();
								// The appname and appos parameters are fixed values sent with
								// every resend request.
								String xml = parser.getXmlFromUrl(SendEmailURL
										+ "?email="
										+ URLEncoder.encode(sucessOldEmail)
										+ "&appname=journal&appos=android");
								Document doc = parser.getDomElement(xml); // getting
																			// DOM
																			// element
								NodeList nl = doc
										.getElementsByTagName("SendUserEmail");
								// Only the first SendUserEmail element is read; if there is none,
								// the send-failed message is shown.
								if (nl.getLength() != 0) {
									Log.d("verifyfirstif", "true");
									Element a = (Element) nl.item(0);
									final String EmailSend = parser.getValue(a,
											"EmailSend");
									if (EmailSend.trim().toLowerCase().equals(
											"true")) {
										Log.d("verifysecondif", "true");
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												try {
													// A successful send starts a new countdown, which
													// disables Resend again.
													downTimer();
													myDialog.dismiss();
													new AlertDialog.Builder(
															Mail_Success.this)
															.setTitle(
																	getResources()
																			.getString(
																					R.string.Verification_email_sent))
															.setMessage(
																	getResources()
																			.getString(
																					R.string.Verification_email_sent_to_ur_email))
															.setPositiveButton(
																	android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(
																				DialogInterface dialog,
																				int which) {
																		}
																	}).show();
												} catch (Exception e) {
												}
											}
										});
									} else {
										// The server's Message text is shown as is in the alert.
										final String strEmailMessage = parser
												.getValue(a, "Message");
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												try {
													myDialog.dismiss();
													new AlertDialog.Builder(
															Mail_Success.this)
															.setTitle(
																	getResources()
																			.getString(
																					R.string.Send_Verification_Email))
															.setMessage(
																	strEmailMessage)
															.setPositiveButton(
																	android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(
																				DialogInterface dialog,
																				int which) {
																		}
																	}).show();
												} catch (Exception e) {
												}
											}
										});
									}
									// Posted after the branch runnable, so it runs after that
									// runnable has already dismissed the dialog.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												myDialog.dismiss();
											} catch (Exception e) {
											}
										}
									});

								} else {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												myDialog.dismiss();

												new AlertDialog.Builder(
														Mail_Success.this)
														.setTitle(
																getResources()
																		.getString(
																				R.string.Send_Verification_Email))
														.setMessage(
																getResources()
																		.getString(
																				R.string.Send_Verification_Email_failed))
														.setPositiveButton(
																android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																	}
																}).show();
											} catch (Exception e) {
											}
										}
									});
								}
							} catch (final Exception e) {
								// Any exception from fetching or parsing is reported as a
								// connectivity problem, in an alert that only OK can close.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										try {
											myDialog.dismiss();
											new AlertDialog.Builder(
													Mail_Success.this)
													.setCancelable(false)
													.setTitle(
															getResources()
																	.getString(
																			R.string.Send_Verification_Email))
													.setMessage(
															getResources()
																	.getString(
																			R.string.Please_connectivity))
													.setPositiveButton(
															android.R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {

																}
															}).show();
										} catch (Exception e) {
										}
									}
								});
							}
						}
					});
					thread.start();
				} else {
					Toast.makeText(
							Mail_Success.this,
							getResources().getString(
									R.string.No_internet_connection),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Passes replaceflag forward, which is still the incoming flag unless an earlier check
		// succeeded.
		verifylater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Mail_Success.this,
						VerificationScreen.class);
				Bundle b = new Bundle();
				b.putString("Email", sucessOldEmail);
				b.putString("Verifyemail_flag", replaceflag);
				b.putString("MobilNo", Verify_Mobile);
				b.putString("Verifymobile_flag", Verify_Mobile_Flag);
				b.putString("Code", Verify_Code);
				b.putString("hidefield", hidefield);
				b.putString("frmview", frmview);
				// Put Bundle on the
				// Intent
				intent.putExtras(b);
				startActivity(intent);
			}
		});
	}

	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no default network, which is why it is
		// checked before isConnected.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	  

	/**
	 * super is not called, so this activity is not finished. A new Verify_Email screen is started
	 * with the original flag in mail_sucess, using the key names Email_Flag, Mobile and
	 * Mobile_Flag rather than the ones VerificationScreen receives.
	 */
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(Mail_Success.this, Verify_Email.class);
		Log.d("mail_sucess", mail_sucess);
		Bundle b = new Bundle();
		b.putString("Email", sucessOldEmail);
		b.putString("Email_Flag", mail_sucess);
		b.putString("Mobile", Verify_Mobile);
		b.putString("Mobile_Flag", Verify_Mobile_Flag);
		b.putString("Code", Verify_Code);
		b.putString("hidefield", hidefield);
		b.putString("frmview", frmview);
		// Put Bundle on the
		// Intent
		intent.putExtras(b);
		startActivity(intent);

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks from updating the Resend button after the activity is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	public void downTimer() {
		// The timer is set to run for 1,000,000 ms and tick every 1000 ms, but onTick normally
		// ends it much sooner.
		countDownTimer = new CountDownTimer(1000000, 1000) {

			@Override
			public void onTick(long l) {

				// Only the seconds part of the remaining time is shown. The first tick has l near
				// 1,000,000, so l/1000 is about 1000, and 1000 % 60 = 40. The label therefore
				// starts near 00:40 and drops by one each second until it reaches 00.
				long seconds = (l / 1000) % 60;
				long minutes = (l / (60 * 1000)) % 60;
				String timeLeft = String.format("%02d", seconds);

				resend.setText("Resend Email " + "(00:" + timeLeft + ")");
				resend.setEnabled(false);
				// Re-enable resending once the seconds counter wraps to zero
				if (seconds == 0) {
					resend.setText("Resend Email");
					resend.setEnabled(true);
					// Cancelling inside onTick stops later ticks, so the 1,000,000 ms length is
					// never used up in the normal case.
					countDownTimer.cancel();
				}
			}

			// Runs only if no tick lands on seconds == 0 before the full time has passed; it
			// leaves Resend enabled, just as the tick path does.
			@Override
			public void onFinish() {
				resend.setText("Resend Email");
				resend.setEnabled(true);
				countDownTimer.cancel();
			}
		}.start();
	}
}
