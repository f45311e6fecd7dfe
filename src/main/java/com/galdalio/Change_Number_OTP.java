/*
 * Lets the user type a new mobile number and pick a country code, checks the number locally, then
 * sends it with the account email as URL query parameters to a server page on a background thread
 * and reads an XML reply. Results are shown in dialogs on the UI thread; a successful change is
 * written to the local profile database before the next screen opens. The string fields hold the
 * email, code, number and flags that onCreate reads from the launching intent's extras, and every
 * exit path forwards them in a Bundle to Validate_OTP, VerificationScreen or Mobile_Code. The
 * shared myDialog field holds the progress dialog of the latest request, and update-request
 * callbacks compare against it so that results from a superseded request are ignored.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Silences the unused-member and deprecation warnings, which cover ProgressDialog, the
 * one-argument URLEncoder.encode, Resources.getColor and NetworkInfo as used below.
 */
@SuppressWarnings({ "unused", "deprecation", "deprecation" })
public class Change_Number_OTP extends AppCompatActivity {
	Toolbar toolbar;
	ProgressDialog myDialog;
	View rootView;
	FrameLayout content;
	String Email_Verification = "";
	String Mobile_Verification = "";

	// Values from the launching intent, forwarded unchanged unless a successful update replaces
	// the code, number and mobile flag.
	String veifycode = "", veifymobile_flag = "", changenumber = "", oldemail = "",veifyemail_flag ="";

	String veifymobile = "";
	EditText mobile_number;
	TextView code, countrycodetext;
	Button verify_now,changemobileno,Update,cancel;
	TextView verify_later,changemobilenumber;

	// Starts as the incoming number, is overwritten from the input field by each update request,
	// and from changemobilenumber by each SMS request, before the request URL is built.
	String newmobilenumber = "";
	String newmobilecode = "";
	String hidefield ="", frmview = "";
	LinearLayout updatecancel;
	// Both URLs are fixed when the activity is constructed; each request appends its own query
	// string.
	String ChangeMobileURL = ServerHost.getHost() + "/android_apps/Vaccine_Reminder/Change_User_Mobile_2019.aspx";
	String SendMobileURL = ServerHost.getHost() + "/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";
	// declare country objects
	String[] countrynames;
	// Read as parallel arrays: index i of countrycodes belongs to index i of countrynames, and
	// picker positions index into countrycodes.
	String[] countrycodes;

	// String.matches needs the whole string to match, so any character other than 0 to 9, such as
	// a leading plus, fails; an empty string matches because of the star.
	public boolean validateNumber(String phone) {
		return phone.matches("[0-9]*");
	}

	// Shows a centered Toast naming the first failed check and returns false; it returns true for
	// a blank or all-space entry without any Toast. A numeric entry also hides the country code
	// hint as a side effect.
	private boolean ValidateMobileNumber(String changemobileno) {
		// A blank mobile number is accepted as valid
		boolean Is_Validated_Mobile = true;
		// Check if mobile number is not blank
		if (!changemobileno.trim().equals("")) {
			// From here only the length check can set the result back to true, so every other path
			// reports invalid.
			Is_Validated_Mobile = false;
			// Check if any non numeric value entered.
			if (validateNumber(changemobileno)) {
				countrycodetext.setVisibility(View.GONE);
				// Check if space entered in mobile number
				if (!changemobileno.contains(" ")) {
					// Validate mobile number with minimum 10 and max 13 digits
					if (changemobileno.length() > 9 && changemobileno.length() < 14) {
						Is_Validated_Mobile = true;
					} else {
						Toast toast = Toast.makeText(this, "Enter valid mobile number.",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(this,
							"No spaces allowed in mobile number.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this,
						"Only numerics are allowed in country code and mobile number.", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}

		return Is_Validated_Mobile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_number_otp);
		Window window = getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));
		// array list for country codes and country names
		List<String> list = new ArrayList<String>();
		List<String> listcountryname = new ArrayList<String>();
		countrynames = this.getResources().getStringArray(R.array.country_names);
		countrycodes = this.getResources().getStringArray(R.array.country_codes);
		// concat country codes in country names...
		for (int i = 0; i < countrycodes.length; i++) {
			list.add(new String(countrynames[i] + " (+" + countrycodes[i] + ")"));
			listcountryname.add(new String(countrynames[i]));
		}
		// convert to array
		final CharSequence[] fonts_radio_mob_code = list.toArray(new CharSequence[list.size()]);
		countrycodetext = (TextView) findViewById(R.id.countrycodetext);
		// locate country code list layout
		code = (TextView) findViewById(R.id.countrycode);

		// getExtras returns null if the intent carries no extras, so the launching screen must
		// supply them; Email in particular must be present because the country picker calls
		// toLowerCase on it.
		Bundle b = getIntent().getExtras();
		oldemail = b.getString("Email");
		veifycode = b.getString("Code");
		veifymobile = b.getString("MobilNo");
		veifymobile_flag = b.getString("Verifymobile_flag");
		veifyemail_flag = b.getString("Verifyemail_flag");
		veifyemail_flag = b.getString("Verifyemail_flag");
		hidefield = b.getString("hidefield");
		frmview = b.getString("frmview");

		Log.d("oncreateemail", String.valueOf(oldemail));
		// Dialog to show country codes list
		code.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker opens only when the email, compared in lower case, does not contain a
				// particular domain; for such accounts tapping the code does nothing and the
				// incoming code stays.
				if (!oldemail.toLowerCase().contains("@pedcall.com")) {
					new AlertDialog.Builder(Change_Number_OTP.this).setTitle("Select country code")
							.setSingleChoiceItems(fonts_radio_mob_code, -1, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item_position) {
									// Only the digits of the code are shown, without the plus or
									// the country name, and that text is what the update request
									// sends as newcode.
									code.setText(countrycodes[item_position].toString());
									dialog.dismiss();
								}
							}).create().show();
				}
			}
		});

		// getSupportActionBar returns null when the theme provides no action bar, so this call
		// relies on the layout's theme having one.
		getSupportActionBar().setTitle("Change Mobile Number");


		// Locate edit text control controls in layout
		mobile_number = (EditText) findViewById(R.id.mobileno);


		// Locate controls in layout related to mobile number
		verify_now = (Button) findViewById(R.id.verifynow);
		verify_later = (TextView) findViewById(R.id.verifylater);
		changemobileno = (Button) findViewById(R.id.changemobileno);
		changemobilenumber = (TextView) findViewById(R.id.changemobilenumber);
		Update = (Button) findViewById(R.id.update);
		cancel = (Button) findViewById(R.id.cancel);
		updatecancel = (LinearLayout) findViewById(R.id.updatecancel);
		updatecancel.setVisibility(View.GONE);
		changemobilenumber.setVisibility(View.GONE);

		countrycodetext.setVisibility(View.GONE);

		// Prefills the fields with the incoming code and number so the user edits the current
		// values.
		code.setText(veifycode);
		mobile_number.setText(veifymobile);
		mobile_number.setEnabled(false);
		changemobilenumber.setText(veifymobile);
		// Gives newmobilenumber the incoming number before any request replaces it.
		newmobilenumber = changemobilenumber.getText().toString();

		// Re-enabling the field right after disabling it leaves it editable; together with the
		// visibility changes below, the screen opens already in edit mode, with Update and Cancel
		// shown and verify_now and changemobileno hidden.
		mobile_number.setEnabled(true);
		mobile_number.setVisibility(View.VISIBLE);
		mobile_number.requestFocus();
		verify_now.setVisibility(View.GONE);
		changemobilenumber.setVisibility(View.GONE);
		changemobileno.setVisibility(View.GONE);
		updatecancel.setVisibility(View.VISIBLE);

		// Change mobile no button
		changemobileno.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Show mobile number to change and verify
				mobile_number.setEnabled(true);
				mobile_number.setVisibility(View.VISIBLE);
				mobile_number.requestFocus();
				verify_now.setVisibility(View.GONE);
				changemobilenumber.setVisibility(View.GONE);
				changemobileno.setVisibility(View.GONE);
				updatecancel.setVisibility(View.VISIBLE);
			}
		});

		//Update button
		Update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// When user change mobile number, need to verify entered number before change matching new details, so first validate mobile number
				if (ValidateMobileNumber(mobile_number.getText().toString())) {
					if (isNetworkAvailable()) {
						Log.d("insideupdatebutton","inverify_mobileno");
						myDialog = new ProgressDialog(Change_Number_OTP.this);
						// Each update click creates a new dialog and keeps its own reference here;
						// every UI callback of this request checks that myDialog is still this
						// one, so a second click makes the first request's late results do
						// nothing.
						final ProgressDialog requestDialog = myDialog;
						myDialog.setMessage("Please Wait. Updating your mobile number...");
						myDialog.setCancelable(false);
						// Cancel only closes the progress dialog. The background thread keeps
						// running and may still show its result dialog and open the next screen
						// afterwards, unless a newer update request has started.
						myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										try {
											dialog.dismiss();
										} catch (Exception e) {
										}
									}
								});
						myDialog.show();
						new Thread(new Runnable() {
							@Override
							public void run() {
								// The code and number are read when the thread starts, so they
								// reflect the fields at that moment, not at the click.
								newmobilecode = code.getText().toString();

								newmobilenumber = mobile_number.getText().toString();
								try {
									XMLParser parser = new XMLParser();
									String xml = parser.getXmlFromUrl(ChangeMobileURL + "?email="
											+ URLEncoder.encode(oldemail) + "&newcode=" + URLEncoder.encode(newmobilecode) + "&newmobile=" + URLEncoder.encode(newmobilenumber));
									Log.d("ChangeMobileURL", ChangeMobileURL + "?email="
											+ URLEncoder.encode(oldemail) + "&newcode=" + URLEncoder.encode(newmobilecode) + "&newmobile=" + URLEncoder.encode(newmobilenumber));
									Document doc = parser.getDomElement(xml);
									// Only the first ChangeUserMobile element is read; a reply
									// without one takes the generic failure branch further down.
									NodeList nl = doc.getElementsByTagName("ChangeUserMobile");
									Log.d("ReportDoc", xml);
									if (nl.getLength() != 0) {
										// get values from XML
										Element e = (Element) nl.item(0);
										String strChangeMobile = parser.getValue(e, "ChangeMobile");
										String strSMSSent = parser.getValue(e, "SMSSent");
										final String strEmail = parser.getValue(e, "UEmail");

										// The reply splits three ways: ChangeMobile true saves the
										// change and opens Validate_OTP; ChangeMobile false with
										// SMSSent false only shows the server message; anything
										// else shows the message and then opens
										// VerificationScreen. Values are compared after trim and
										// lower-casing, so "True " counts as true.
										if (strChangeMobile.trim().toLowerCase().equals("true")) {

											Log.d("insidemobileif1","mobileif1");

												final String strEmailMessage = parser.getValue(e, "Message");

												runOnUiThread(new Runnable() {
													public void run() {
														// Skips saving and showing anything if a newer
														// update request has replaced the dialog.
														if (myDialog != requestDialog) return;
														try {
															// The fields take the new values so the Bundle built
															// on OK carries them, and the mobile flag becomes
															// "False" because the new number is not yet
															// verified.
															veifycode = code.getText().toString().trim();
															veifymobile = mobile_number.getText().toString().trim();
															veifymobile_flag = "False";

															// The database is opened before and closed after the
															// writes: the number is marked unverified, the new
															// code and number are stored, and the email returned
															// by the server is saved.
															ProfileDBAdapter myDbHelper = new ProfileDBAdapter(Change_Number_OTP.this);
															myDbHelper.Open();
															myDbHelper.updateMobileVerify("False");
															myDbHelper.updateMobileandcode(newmobilecode, newmobilenumber);
															myDbHelper.updateEmail(strEmail);
															myDbHelper.close();

															new AlertDialog.Builder(Change_Number_OTP.this).setTitle("Update Mobile Number")
																	.setMessage(strEmailMessage).setCancelable(false)
																	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog, int which) {
																			// This path forwards the server's email (strEmail)
																			// rather than oldemail, so the next screen uses what
																			// the server reported.
																			Intent i = new Intent(Change_Number_OTP.this,Validate_OTP.class);
																			Bundle b = new Bundle();
																			b.putString("Email", strEmail);
																			b.putString("Code", veifycode);
																			b.putString("MobilNo",veifymobile);
																			b.putString("Verifymobile_flag", veifymobile_flag);
																			b.putString("Verifyemail_flag", veifyemail_flag);
																			b.putString("hidefield", hidefield);
																			b.putString("frmview", frmview);
																			i.putExtras(b);
																			startActivity(i);
																		}
																	}).show();

														} catch (Exception e) {
														}
													}
												});

										} else if (strChangeMobile.trim().toLowerCase()
												.equals("false") && strSMSSent.trim().toLowerCase().equals("false")) {
											// The server's Message text is the only feedback here;
											// OK just closes the dialog and the user stays on this
											// screen to edit again.
											final String strEmailMessage = parser.getValue(e, "Message");
											runOnUiThread(new Runnable() {
												public void run() {
													if (myDialog != requestDialog) return;
													try {
														myDialog.dismiss();
														new AlertDialog.Builder(Change_Number_OTP.this)
																.setTitle("Update Mobile Number").setMessage(strEmailMessage)
																.setCancelable(false)
																.setPositiveButton(android.R.string.ok,
																		new DialogInterface.OnClickListener() {
																			public void onClick(DialogInterface dialog,
																								int which) {

																			}
																		})
																.show();
													} catch (Exception e) {
													}
												}
											});
										} else {
											if (strChangeMobile.trim().toLowerCase()
													.equals("true")) {
												veifycode = code.getText().toString().trim();
												veifymobile = mobile_number.getText().toString().trim();
												veifymobile_flag = "False";

												ProfileDBAdapter myDbHelper = new ProfileDBAdapter(Change_Number_OTP.this);
												myDbHelper.Open();
												myDbHelper.updateMobileandcode(newmobilecode, newmobilenumber);
												myDbHelper.updateEmail(strEmail);
												myDbHelper.close();

											}
											// This branch shows the server message and, on OK,
											// opens VerificationScreen with oldemail and the
											// current field values.
											final String strEmailMessage = parser.getValue(e, "Message");
											runOnUiThread(new Runnable() {
												public void run() {
													if (myDialog != requestDialog) return;
													try {
														myDialog.dismiss();
														new AlertDialog.Builder(Change_Number_OTP.this)
																.setTitle("Update Mobile Number").setMessage(strEmailMessage)
																.setCancelable(false)
																.setPositiveButton(android.R.string.ok,
																		new DialogInterface.OnClickListener() {
																			public void onClick(DialogInterface dialog,
																								int which) {
																				Intent i = new Intent(Change_Number_OTP.this,VerificationScreen.class);
																				// NO_HISTORY keeps the opened screen out of the back
																				// stack once the user leaves it, and CLEAR_TOP
																				// closes any activities above an existing instance
																				// of it in the task.
																				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
																				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
																				Bundle b = new Bundle();
																				b.putString("Email", oldemail);
																				b.putString("Code", veifycode);
																				b.putString("MobilNo",veifymobile);
																				b.putString("Verifymobile_flag", veifymobile_flag);
																				b.putString("Verifyemail_flag", veifyemail_flag);
																				b.putString("hidefield", hidefield);
																				b.putString("frmview", frmview);
																				i.putExtras(b);
																				startActivity(i);
																			}
																		})
																.show();
													} catch (Exception e) {
													}
												}
											});
										}
										// Posted after each branch's own runnable from the same
										// thread, so it runs after them on the UI queue; for the
										// success branch this is the only place the progress
										// dialog is dismissed.
										runOnUiThread(new Runnable() {
											public void run() {
												if (myDialog != requestDialog) return;
												try {
													myDialog.dismiss();
												} catch (Exception e) {
												}
											}
										});
									} else {
										// No ChangeUserMobile element in the reply: dismiss the
										// progress dialog and show a generic failure; the user
										// stays on the screen.
										runOnUiThread(new Runnable() {
											public void run() {
												if (myDialog != requestDialog) return;
												try {
													myDialog.dismiss();
													new AlertDialog.Builder(Change_Number_OTP.this)
															.setTitle("Update Mobile Number")
															.setMessage(
																	"Update mobile number operation failed due to an unspecific error.")
															.setPositiveButton(android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,
																							int which) {

																		}
																	})
															.show();
												} catch (Exception e) {
												}
											}
										});
									}
								} catch (Exception e) {
									// Covers any exception from the request or parsing; the result
									// is reported as a connectivity problem, guarded like the
									// other callbacks.
									runOnUiThread(new Runnable() {
										public void run() {
											if (myDialog != requestDialog) return;
											try {
												myDialog.dismiss();
												new AlertDialog.Builder(Change_Number_OTP.this).setCancelable(false)
														.setTitle("Update Mobile Number")
														.setMessage(
																"Please make sure you are connected to internet and try again.")
														.setPositiveButton(android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog,
																						int which) {

																	}
																})
														.show();
											} catch (Exception e) {
											}
										}
									});
								}
							}
						}).start();
					} else {
						// No connected network: a short Toast, no dialog and no request.
						Toast toast = Toast.makeText(Change_Number_OTP.this,
								"No internet connection!", Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			}
		});
		// Cancel button
		cancel.setOnClickListener(new View.OnClickListener() {
			// Returns to Validate_OTP with the values as they currently stand and without launch
			// flags, unlike the back key, which adds NO_HISTORY and CLEAR_TOP.
			public void onClick(View v) {
				Intent i = new Intent(Change_Number_OTP.this,Validate_OTP.class);
				Bundle b = new Bundle();
				b.putString("Email", oldemail);
				b.putString("Code", veifycode);
				b.putString("MobilNo",veifymobile);
				b.putString("Verifymobile_flag", veifymobile_flag);
				b.putString("Verifyemail_flag", veifyemail_flag);
				b.putString("hidefield", hidefield);
				b.putString("frmview", frmview);
				i.putExtras(b);
				startActivity(i);
			}
		});

		// When user click on verification button
		verify_now.setOnClickListener(new View.OnClickListener() {

			// Asks the server to send a verification SMS for the account email; unlike the update
			// request, its callbacks keep no dialog reference and always act on whatever myDialog
			// currently holds.
			@Override
			public void onClick(View v) {
				// Send confirmation SMS to verify mobile and verify mobile code
				if (isNetworkAvailable()) {
					myDialog = new ProgressDialog(Change_Number_OTP.this);
					myDialog.setMessage("Please Wait. Sending verification sms...");
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									try {
										dialog.dismiss();
									} catch (Exception e) {
									}
								}
							});

					myDialog.show();
					new Thread(new Runnable() {
						@Override
						public void run() {


									// Takes the number from changemobilenumber, which onCreate
									// filled with the incoming number, not from the editable
									// field.
									newmobilenumber = changemobilenumber.getText().toString();

									try {
										XMLParser parser = new XMLParser();
										// Only the email is sent; the server decides which number
										// receives the SMS.
										String xml = parser.getXmlFromUrl(SendMobileURL + "?email="
												+ URLEncoder.encode(oldemail));

										Document doc = parser.getDomElement(xml);
										NodeList nl = doc.getElementsByTagName("SendUserSMS");
										if (nl.getLength() != 0) {
											// get values from XML
											Element e = (Element) nl.item(0);
											// SMSSend true leads, after OK, to Mobile_Code; that
											// Bundle uses its own key names (Verified_Code,
											// Veified_Mobile_Flag, Verified_Mobile, OldEmail,
											// Veifyemail_Flag), which the receiving screen must
											// read exactly.
											String strEmailVerifynow = parser.getValue(e, "SMSSend");
											Log.d("strEmailVerifynow", String.valueOf(strEmailVerifynow));
											if (strEmailVerifynow.trim().toLowerCase().equals("true")) {
												runOnUiThread(new Runnable() {
													public void run() {
														try {
															myDialog.dismiss();
															new AlertDialog.Builder(Change_Number_OTP.this)
																	.setTitle("Verification SMS Sent")
																	.setMessage(
																			"Verification code has been sent to your number via SMS. Kindly enter the 4 digit code below to verify.")
																	.setPositiveButton(android.R.string.ok,
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					Intent i = new Intent(Change_Number_OTP.this,
																							Mobile_Code.class);
																					Bundle b = new Bundle();
																					b.putString("Verified_Code", veifycode);
																					b.putString("Veified_Mobile_Flag", veifymobile_flag);
																					b.putString("Verified_Mobile",newmobilenumber);
																					b.putString("OldEmail",oldemail);
																					b.putString("Veifyemail_Flag", veifyemail_flag);
																					b.putString("hidefield", hidefield);
																					b.putString("frmview", frmview);
																					i.putExtras(b);
																					startActivity(i);

																				}
																			})
																	.show();
														} catch (Exception e) {
														}
													}
												});
											} else {
												// Alert message
												final String strEmailMessage = parser.getValue(e, "Message");
												runOnUiThread(new Runnable() {
													public void run() {
														try {
															myDialog.dismiss();
															new AlertDialog.Builder(Change_Number_OTP.this)
																	.setTitle("Send Verification SMS")
																	.setMessage(strEmailMessage)
																	.setPositiveButton(android.R.string.ok,
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int which) {

																					// The message is matched as an exact string after
																					// trim and lower-casing; only that text moves on to
																					// VerificationScreen, and it forwards the mobile
																					// flag as "true" instead of the stored value.
																					if (strEmailMessage.trim().toLowerCase().equals("your mobile number already verified.")) {
																						Intent i = new Intent(Change_Number_OTP.this, VerificationScreen.class);
																						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
																						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
																						Bundle b = new Bundle();
																						b.putString("Email", oldemail);
																						b.putString("Code", veifycode);
																						b.putString("MobilNo", veifymobile);
																						b.putString("Verifymobile_flag", "true");
																						b.putString("Verifyemail_flag", veifyemail_flag);
																						b.putString("hidefield", hidefield);
																						b.putString("frmview", frmview);
																						i.putExtras(b);
																						startActivity(i);

																					}
																				}
																			})
																	.show();

														} catch (Exception e) {


														}
													}
												});
											}

											// Posted after the branch's dialog runnable, so the
											// progress dialog is dismissed again after that alert
											// is shown.
											runOnUiThread(new Runnable() {
												public void run() {
													try {
														myDialog.dismiss();
													} catch (Exception e) {
													}
												}
											});
										} else {
											// Invalid response from server
											runOnUiThread(new Runnable() {
												public void run() {
													try {
														myDialog.dismiss();
														new AlertDialog.Builder(Change_Number_OTP.this)
																.setTitle("Send Verification SMS")
																.setMessage(
																		"Send verification sms operation failed due to an unspecific error.")
																.setPositiveButton(android.R.string.ok,
																		new DialogInterface.OnClickListener() {
																			public void onClick(
																					DialogInterface dialog,
																					int which) {

																			}
																		})
																.show();
													} catch (Exception e) {
													}
												}
											});
										}
									} catch (Exception e) {
										// request or parsing failed
										runOnUiThread(new Runnable() {
											public void run() {
												try {
													myDialog.dismiss();
													new AlertDialog.Builder(Change_Number_OTP.this).setCancelable(false)
															.setTitle("Send Verification SMS")
															.setMessage(
																	"Please make sure you are connected to internet and try again.")
															.setPositiveButton(android.R.string.ok,
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,
																							int which) {

																		}
																	})
															.show();
												} catch (Exception e) {
												}
											}
										});
									}

						}
					}).start();
				} else {
					Toast toast = Toast.makeText(Change_Number_OTP.this,
							"No internet connection!", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});
		// When user click on verification later
		verify_later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skips verification and goes to VerificationScreen with the current values, using
				// the same flags as the other VerificationScreen exits.
				Intent i = new Intent(Change_Number_OTP.this,VerificationScreen.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle b = new Bundle();
				b.putString("Email", oldemail);
				b.putString("Code", veifycode);
				b.putString("MobilNo", veifymobile);
				b.putString("Verifymobile_flag", veifymobile_flag);
				b.putString("Verifyemail_flag", veifyemail_flag);
				b.putString("hidefield", hidefield);
				b.putString("frmview", frmview);
				i.putExtras(b);
				startActivity(i);
			}

		});
	}
	// Does not call super, so back does not finish this activity; it opens Validate_OTP with the
	// current values instead.
	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, Validate_OTP.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle b = new Bundle();
		b.putString("Email", oldemail);
		b.putString("Code", veifycode);
		b.putString("MobilNo", veifymobile);
		b.putString("Verifymobile_flag", veifymobile_flag);
		b.putString("Verifyemail_flag", veifyemail_flag);
		b.putString("hidefield", hidefield);
		b.putString("frmview", frmview);
		i.putExtras(b);
		startActivity(i);
	}

	// An active network counts only when it is connected. A request that still fails is reported
	// through the catch block.
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which the null check
		// turns into false.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

}
