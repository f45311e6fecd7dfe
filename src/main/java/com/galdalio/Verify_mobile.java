/*
 * An Android screen that shows the country code and mobile number passed in by the previous
 * screen. It lets the user change the number on the server, ask the server to text a verification
 * code, or return to the verification screen. A change request and an SMS request each run on
 * their own worker thread, which fetches an XML reply through XMLParser and then posts dialogs and
 * view changes back with runOnUiThread. The number the user last saved is kept both as the text of
 * changemobilenumber and in newmobilenumber. Verify now, Verify later and Back all forward that
 * value. One shared myDialog progress dialog is replaced on each request and dismissed from the UI
 * thread.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Verify_mobile extends AppCompatActivity
{
	Toolbar toolbar;
	FrameLayout content;
	View rootView;

	Button Update;
	Button cancel;
	TextView changemobilenumber;
	Button verify_now;
	TextView verify_later;
	EditText code;
	EditText mobile_number;
	Button changemobileno;

	/**
	 * Each Update or Verify click assigns a new dialog here, and the worker threads dismiss
	 * whatever dialog this field refers to when their result arrives.
	 */
	ProgressDialog myDialog;

	String Email_Verification = "";
	String Mobile_Verification = "";
	/**
	 * Filled from the launching intent's extras in onCreate and forwarded to the next screen.
	 * newmobilenumber starts as the number passed in and changes only after the server accepts a
	 * new one.
	 */
	String veifycode = "", veifymobile_flag = "", changenumber = "", oldemail = "", veifyemail_flag = "", veifymobile = "", newmobilenumber = "", hidefield = "", frmview = "";

	/**
	 * Each request appends a query string to these endpoints: the change call sends email and
	 * newmobile, and the send call sends only email.
	 */
	String ChangeMobileURL = ServerHost.getHost() + "/android_apps/Vaccine_Reminder/Change_User_Mobile.aspx";
	String SendMobileURL = ServerHost.getHost() + "/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	TextView countrycodetext;
	LinearLayout updatecancel;

	/**
	 * String.matches must cover the whole string, and the pattern allows zero digits. So
	 * "9876543210" and "" both pass, while "+91 98765" fails on the plus sign and the space.
	 */
	public boolean validateNumber(String phone)
	{
		if (!phone.matches("[0-9]*"))
		{
			return false;
		}
		return true;
	}

	/**
	 * The checks run in order: blank input returns true with no message, then digits only, then no
	 * spaces, then length. Every false result has already shown a centred toast, so callers just
	 * stop. For example, "98765" is all digits but has length 5, so it gets the
	 * enter_mobile_number toast and returns false.
	 */
	private boolean ValidateMobileNumber(String mobileno)
	{
		// An empty number is accepted without further checks
		if (mobileno.trim().equals(""))
		{
			return true;
		} else
		{
			if (validateNumber(mobileno))
			{
				countrycodetext.setVisibility(View.GONE);

				if (!mobileno.contains(" "))
				{
					// Accepts lengths 10 through 13: "9876543210" (10) passes, while
					// "98765432101234" (14) is rejected.
					if (mobileno.length() > 9 && mobileno.length() < 14)
					{
						return true;
					} else
					{
						Toast toast = Toast.makeText(Verify_mobile.this, getResources().getString(R.string.enter_mobile_number), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return false;
					}
				} else
				{
					Toast toast = Toast.makeText(Verify_mobile.this, getResources().getString(R.string.no_spaces_mob_no), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return false;
				}
			} else
			{
				Toast toast = Toast.makeText(Verify_mobile.this, getResources().getString(R.string.numerics_allowed_country_code), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return false;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.verify_mobile);

		// Drawing the system bar background and clearing translucency are both needed for
		// setStatusBarColor to take effect.
		Window window = Verify_mobile.this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// First translucent status bar.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Then set status bar color which you need.
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getResources().getString(R.string.Mobile_Number_Verification));

		// These extras come from the caller. frmview is lowercased below without a null check, so
		// the caller has to supply it.
		Bundle b = getIntent().getExtras();
		veifycode = b.getString("Code");
		veifymobile = b.getString("Mobile");
		veifymobile_flag = b.getString("Mobile_Flag");
		oldemail = b.getString("Email");
		Log.d("oncreateemail", String.valueOf(oldemail));

		veifyemail_flag = b.getString("Email_Flag");
		hidefield = b.getString("hidefield");
		frmview = b.getString("frmview");

		code = (EditText) findViewById(R.id.countrycode);
		mobile_number = (EditText) findViewById(R.id.mobileno);
		verify_now = (Button) findViewById(R.id.verifynow);
		verify_later = (TextView) findViewById(R.id.verifylater);
		changemobileno = (Button) findViewById(R.id.changemobileno);
		countrycodetext = (TextView) findViewById(R.id.countrycodetext);
		changemobilenumber = (TextView) findViewById(R.id.changemobilenumber);
		Update = (Button) findViewById(R.id.update);
		cancel = (Button) findViewById(R.id.cancel);
		updatecancel = (LinearLayout) findViewById(R.id.updatecancel);

		// The screen starts read-only: both fields are disabled, the label and the Update/Cancel
		// row are hidden, and only Change and Verify now are offered.
		updatecancel.setVisibility(View.GONE);
		changemobilenumber.setVisibility(View.GONE);

		countrycodetext.setVisibility(View.GONE);
		code.setText(veifycode);
		mobile_number.setText(veifymobile);
		code.setEnabled(false);
		mobile_number.setEnabled(false);

		// Seeding newmobilenumber from the label means Verify now, Verify later and Back all
		// forward the original number until an update succeeds.
		changemobilenumber.setText(veifymobile);
		newmobilenumber = changemobilenumber.getText().toString();
		// When the screen is opened with frmview "forgot" in any case or with spaces around it,
		// the Change button is hidden, so the number can only be verified, not edited.
		if (frmview.toLowerCase().trim().toString().equals("forgot"))
		{
			changemobileno.setVisibility(View.GONE);
		}

		// Enters edit mode: the number field becomes editable and focused, and Update/Cancel
		// replace the Verify and Change controls.
		changemobileno.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mobile_number.setEnabled(true);
				mobile_number.setVisibility(View.VISIBLE);
				mobile_number.requestFocus();
				verify_now.setVisibility(View.GONE);
				changemobilenumber.setVisibility(View.GONE);
				changemobileno.setVisibility(View.GONE);
				updatecancel.setVisibility(View.VISIBLE);

			}
		});
		Update.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The validator has already shown a toast for invalid input. Blank input passes
				// and is sent as an empty newmobile value.
				if (!ValidateMobileNumber(mobile_number.getText().toString()))
				{
					return;
				}
				if (isNetworkAvailable())
				{

					Log.d("insideupdatebutton", "inverify_mobileno");


					myDialog = new ProgressDialog(Verify_mobile.this);
					myDialog.setMessage(getResources().getString(R.string.wait_updating_mob_no));
					// Back cannot dismiss this dialog, only its Cancel button can. Cancelling does
					// not stop the worker thread, which still applies its result to the views when
					// it finishes.
					myDialog.setCancelable(false);

					myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							try
							{
								arg0.dismiss();
							} catch (Exception ex)
							{
							}
						}
					});
					myDialog.show();

					// The HTTP call runs off the main thread because Android rejects network
					// access on the UI thread.
					Thread updt_mob_thread = new Thread(new Runnable()
					{
						public void run()
						{
							try
							{
								Log.d("change_mobile_tag", ChangeMobileURL + "?email=" + URLEncoder.encode(oldemail) + "&newmobile=" + URLEncoder.encode(newmobilenumber));
								// The field is read once here, so the server receives exactly what
								// the field held when the thread started.
								final String requestedNumber = mobile_number.getText().toString();


								XMLParser parser = new XMLParser();
								String xml = parser.getXmlFromUrl(ChangeMobileURL + "?email=" + URLEncoder.encode(oldemail) + "&newmobile=" + URLEncoder.encode(requestedNumber));
								Document doc = parser.getDomElement(xml);
								// The reply counts as recognised only if it has a ChangeUserMobile
								// element, and only the first one is read.
								NodeList nl = doc.getElementsByTagName("ChangeUserMobile");

								Log.d("ReportDoc", xml);

								if (nl.getLength() != 0)
								{
									Element e = (Element) nl.item(0);
									String strEmailVerify = parser.getValue(e, "ChangeMobile");
									final String strMobilenewVerify = parser.getValue(e, "MobileVerify");
									Log.d("strMobilenewVerify", String.valueOf(strMobilenewVerify));

									// Success means the ChangeMobile value equals "true" after
									// trimming and ignoring case. Any other value shows the
									// server's Message text in a dialog.
									if (strEmailVerify.trim().toLowerCase().equals("true"))
									{
										Log.d("insidemobileif1", "mobileif1");

										// This runs on the UI thread. It copies the field's
										// current text into the label and newmobilenumber, so
										// later Verify and navigation use the new number, and it
										// returns the views to their read-only layout.
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												try
												{

													changemobileno.setVisibility(View.VISIBLE);

													mobile_number.setVisibility(View.GONE);
													updatecancel.setVisibility(View.GONE);
													verify_now.setVisibility(View.VISIBLE);
													changemobilenumber.setVisibility(View.VISIBLE);
													code.setEnabled(false);
													changemobilenumber.setText(mobile_number.getText().toString());
													newmobilenumber = changemobilenumber.getText().toString();
													Log.d("TEXT_NEW_Mobile_Number", String.valueOf(newmobilenumber));

												} catch (Exception ex)
												{
												}
											}
										});
									} else
									{
										// mobile change failed

										final String strEmailMessage = parser.getValue(e, "Message");
										runOnUiThread(new Runnable()
										{
											@Override
											public void run()
											{
												try
												{
													myDialog.dismiss();
													new AlertDialog.Builder(Verify_mobile.this).setTitle(getResources().getString(R.string.Update_Mobile_Number)).setMessage(strEmailMessage)
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
															{
																public void onClick(DialogInterface dialog, int which)
																{
																}
															}).show();
												} catch (Exception ex)
												{
												}

											}
										});
									}
									// This runs after either branch. On failure the dialog was
									// already dismissed, so this call matters only on success.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											try
											{

												myDialog.dismiss();
											} catch (Exception ex)
											{
											}

										}
									});

								} else
								{
									// A reply with no ChangeUserMobile element is treated as a
									// failed update with a generic message.
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											try
											{
												myDialog.dismiss();
												// mobile change update failed
												new AlertDialog.Builder(Verify_mobile.this).setTitle(getResources().getString(R.string.Update_Mobile_Number))
														.setMessage(getResources().getString(R.string.Update_Mobile_Number_op_failed)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int which)
															{
															}
														}).show();
											} catch (Exception ex)
											{
											}

										}
									});
								}
							} catch (Exception er)
							{
								// Any exception while building the URL, fetching or parsing lands
								// here and is reported as a connectivity problem. Because the
								// alert is not cancelable, the user must press OK.
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										try
										{
											myDialog.dismiss();
											new AlertDialog.Builder(Verify_mobile.this).setCancelable(false).setTitle(getResources().getString(R.string.Update_Mobile_Number))
													.setMessage(getResources().getString(R.string.Please_connectivity)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
														}
													}).show();
										} catch (Exception ex)
										{
										}
									}
								});
							}
						}

					});
					updt_mob_thread.start();
				} else
				{
					Toast.makeText(Verify_mobile.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
					return;

				}
			}
		});

		// Leaving edit mode discards anything typed: the field is reset to the label's last saved
		// number and disabled again.
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				updatecancel.setVisibility(View.GONE);
				mobile_number.setVisibility(View.VISIBLE);
				mobile_number.setText(changemobilenumber.getText().toString());
				changemobilenumber.setVisibility(View.GONE);
				mobile_number.setEnabled(false);
				code.setEnabled(false);
				changemobileno.setVisibility(View.VISIBLE);
				verify_now.setVisibility(View.VISIBLE);

			}
		});


		// Asks the server to send the verification SMS. Only the email is sent, so the server
		// picks the destination number from its own records.
		verify_now.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (isNetworkAvailable())
				{

					myDialog = new ProgressDialog(Verify_mobile.this);
					myDialog.setMessage(getResources().getString(R.string.sending_verification_sms));
					myDialog.setCancelable(false);

					myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							try
							{
								arg0.dismiss();
							} catch (Exception ex)
							{
							}
						}
					});
					myDialog.show();

					Thread signin_thread = new Thread(new Runnable()
					{
						public void run()
						{
							// Re-reading the label here makes the code screen receive the number
							// most recently saved through Update.
							newmobilenumber = changemobilenumber.getText().toString();

							XMLParser parser = new XMLParser();
							String xml = parser.getXmlFromUrl(SendMobileURL + "?email=" + URLEncoder.encode(oldemail));
							Document doc = parser.getDomElement(xml);
							// The reply must contain a SendUserSMS element whose SMSSend value is
							// "true" (trimmed, any case) for the send to count as successful.
							NodeList nl = doc.getElementsByTagName("SendUserSMS");

							if (nl.getLength() != 0)
							{
								Element e = (Element) nl.item(0);
								final String strEmailVerifynow = parser.getValue(e, "SMSSend");
								Log.d("strEmailVerifynow", String.valueOf(strEmailVerifynow));

								if (strEmailVerifynow.trim().toLowerCase().equals("true"))
								{
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											try
											{
												myDialog.dismiss();
												new AlertDialog.Builder(Verify_mobile.this).setTitle(getResources().getString(R.string.Verification_SMS_Sent))
														.setMessage(getResources().getString(R.string.veri_code_send_to_no))
														.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
														{
															// Only pressing OK on the success dialog opens the
															// code-entry screen. The state goes under key names
															// distinct from the ones onCreate reads.
															public void onClick(DialogInterface dialog, int which)
															{
																Intent intent = new Intent(Verify_mobile.this, Mobile_Code.class);

																Bundle bundle = new Bundle();
																bundle.putString("Verified_Code", veifycode);
																bundle.putString("Veified_Mobile_Flag", veifymobile_flag);
																bundle.putString("Verified_Mobile", newmobilenumber);
																bundle.putString("OldEmail", oldemail);
																bundle.putString("Veifyemail_Flag", veifyemail_flag);
																bundle.putString("hidefield", hidefield);
																bundle.putString("frmview", frmview);

																intent.putExtras(bundle);
																startActivity(intent);

															}
														}).show();
											} catch (Exception ex)
											{
											}
										}
									});
								} else
								{
									// sending the SMS failed

									final String strEmailMessage = parser.getValue(e, "Message");
									runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											try
											{
												myDialog.dismiss();
												new AlertDialog.Builder(Verify_mobile.this).setTitle(getResources().getString(R.string.Send_Verification_SMS))
														.setMessage(strEmailMessage).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
														{
															public void onClick(DialogInterface dialog, int which)
															{
															}
														}).show();
											} catch (Exception ex)
											{
											}

										}
									});
								}
								// This also runs after the failure branch, where the dialog was
								// already dismissed, so it only closes the dialog on success.
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										try
										{
											myDialog.dismiss();
										} catch (Exception ex)
										{
										}

									}
								});

							} else
							{
								// A reply with no SendUserSMS element is reported as a failed send
								// with a generic message.
								runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{

										try
										{
											myDialog.dismiss();
											new AlertDialog.Builder(Verify_mobile.this).setTitle(getResources().getString(R.string.Send_Verification_SMS))
													.setMessage(getResources().getString(R.string.Send_Verification_SMS_failed)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
														}
													}).show();
										} catch (Exception ex)
										{
										}
									}
								});
							}
						}

					});
					signin_thread.start();
				} else
				{
					Toast.makeText(Verify_mobile.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
					return;

				}
			}
		});
		// FLAG_ACTIVITY_CLEAR_TOP finishes this activity and any others above an existing
		// VerificationScreen in the task. FLAG_ACTIVITY_NO_HISTORY keeps the opened
		// VerificationScreen off the back stack once the user leaves it. Its extras carry
		// newmobilenumber, so a number saved here is shown there.
		verify_later.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent open_MoandEmailVer = new Intent(Verify_mobile.this, VerificationScreen.class);
				open_MoandEmailVer.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				open_MoandEmailVer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				Bundle bundle = new Bundle();
				bundle.putString("Code", veifycode);
				bundle.putString("MobilNo", newmobilenumber);
				bundle.putString("Verifymobile_flag", veifymobile_flag);
				bundle.putString("Email", oldemail);
				bundle.putString("Verifyemail_flag", veifyemail_flag);
				bundle.putString("hidefield", hidefield);
				bundle.putString("frmview", frmview);

				open_MoandEmailVer.putExtras(bundle);
				startActivity(open_MoandEmailVer);
			}
		});
	}

	/**
	 * super is not called, so Back never just finishes this screen. It always relaunches
	 * VerificationScreen with the same flags and extras as Verify later.
	 */
	@Override
	public void onBackPressed()
	{
		Intent open_MoandEmailVer = new Intent(Verify_mobile.this, VerificationScreen.class);
		open_MoandEmailVer.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		open_MoandEmailVer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Bundle bundle = new Bundle();
		bundle.putString("Code", veifycode);
		bundle.putString("MobilNo", newmobilenumber);
		bundle.putString("Verifymobile_flag", veifymobile_flag);
		bundle.putString("Email", oldemail);
		bundle.putString("Verifyemail_flag", veifyemail_flag);
		bundle.putString("hidefield", hidefield);
		bundle.putString("frmview", frmview);

		open_MoandEmailVer.putExtras(bundle);
		startActivity(open_MoandEmailVer);
	}

	/**
	 * True only when an active network exists and is connected. This does not prove the server can
	 * be reached; failures then surface in the request threads.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which the null check
		// below treats as offline.
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (networkInfo != null && networkInfo.isConnected())
		{
			isAvailable = true;
		}
		return isAvailable;
	}
}
