/*
 * Shows the user's mobile number and country code read-only. It lets the user edit and submit a
 * new number, or ask for a verification SMS. onCreate copies the launching intent's extras into
 * fields and wires every click listener. Update and verify_now each show a ProgressDialog and
 * start a background thread. That thread fetches an XML reply from a server page, parses it, and
 * posts UI work back with runOnUiThread. newmobilenumber and veifycode are shared across listeners
 * and threads. A successful update rewrites both, so later verify_now and verify_later taps
 * forward the new number and code to the next screen.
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
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Verify_mobile_profile extends AppCompatActivity {
	TextView code;
	TextView verify_later,changemobilenumber,countrycodetext;
	EditText mobile_number;
	Button Update, cancel,verify_now,changemobileno;
	LinearLayout updatecancel;
	/**
	 * Email_Verification and Mobile_Verification are only initialised here.
	 */
	String Email_Verification = "";
	String Mobile_Verification = "";
	/**
	 * Filled from the intent extras in onCreate and forwarded, under other key names, to the next
	 * screens.
	 */
	String veifycode = "",veifymobile_flag = "",changenumber="",oldemail = "",veifyemail_flag = "";
	String veifymobile = "";
	ProgressDialog myDialog;
	/**
	 * newmobilenumber holds the last number confirmed on screen: first the intent's Mobile extra,
	 * then each number the server accepted. newmobilecode is set by the update thread from the
	 * code label.
	 */
	String newmobilenumber = "",newmobilecode="";
	String hidefield="",frmview="";
	/**
	 * Parallel arrays from resources; index i of each describes the same country.
	 */
	String[] countrynames,countrycodes;
	public boolean validateNumber(String str) {
		// matches() must cover the whole string, so "0123" passes, "12a" fails, and an empty
		// string passes because the pattern allows zero digits.
		String intergerNum = "[0-9]*";
		return str.matches(intergerNum);
	}
	/**
	 * Both endpoints are built once per instance from ServerHost and are queried with GET
	 * parameters appended.
	 */
	String ChangeMobileURL = ServerHost.getHost() + "/android_apps/Vaccine_Reminder/Change_User_Mobile.aspx";
	String SendMobileURL = ServerHost.getHost() + "/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";
	View rootView;
	FrameLayout content;
	Toolbar toolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify_mobile_profile);
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));
		getSupportActionBar().setTitle(getResources().getString(R.string.Mobile_Number_Verification));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The intent must carry extras, and frmview is lower-cased below, so a launch without them
		// throws here or at that check.
		Bundle extra = getIntent().getExtras();
		veifycode = extra.getString("Code");
		veifymobile = extra.getString("Mobile");
		veifymobile_flag = extra.getString("Mobile_Flag");
		oldemail = extra.getString("Email");
		Log.d("oncreateemail", String.valueOf(oldemail));
		veifyemail_flag = extra.getString("Email_Flag");
		hidefield = extra.getString("hidefield");
		frmview = extra.getString("frmview");
		code = (TextView) findViewById(R.id.countrycode);
		mobile_number = (EditText) findViewById(R.id.mobileno);
		verify_now = (Button) findViewById(R.id.verifynow);
		verify_later = (TextView) findViewById(R.id.verifylater);
		changemobileno = (Button) findViewById(R.id.changemobileno);
		countrycodetext = (TextView) findViewById(R.id.countrycodetext);
		changemobilenumber = (TextView) findViewById(R.id.changemobilenumber);
		Update = (Button) findViewById(R.id.update);
		cancel = (Button) findViewById(R.id.cancel);
		updatecancel = (LinearLayout) findViewById(R.id.updatecancel);
		// Starts in read-only mode: Update/Cancel row, label and hint hidden, number and code
		// fields disabled until the change button is tapped.
		updatecancel.setVisibility(View.GONE);
		changemobilenumber.setVisibility(View.GONE);
		countrycodetext.setVisibility(View.GONE);
		code.setText(veifycode);
		mobile_number.setText(veifymobile);
		code.setEnabled(false);
		mobile_number.setEnabled(false);
		changemobilenumber.setText(veifymobile);
		// Seeds newmobilenumber from the label, so it equals the Mobile extra until an update
		// succeeds.
		newmobilenumber = changemobilenumber.getText().toString();
		List<String> list_mob_code = new ArrayList<String>();
		List<String> list_mob_name = new ArrayList<String>();
		countrynames = getResources().getStringArray(R.array.country_names);
		countrycodes = getResources().getStringArray(R.array.country_codes);
		// Loops over countrycodes, so countrynames must be at least as long; a name "X" with code
		// "91" becomes the item "X (+91)".
		for (int i = 0; i < countrycodes.length; i++) {
			list_mob_code.add(new String(countrynames[i] + " (+" + countrycodes[i] + ")"));
			list_mob_name.add(new String(countrynames[i]));
		}
		final CharSequence[] fonts_radio_mob_code = list_mob_code.toArray(new CharSequence[list_mob_code.size()]);

		// On the forgot flow the change button is hidden, leaving only verify now and verify
		// later.
		if (frmview.toLowerCase().trim().equals("forgot")) changemobileno.setVisibility(View.GONE);
		code.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(Verify_mobile_profile.this);
				dialog.setTitle("Select country code")
						.setSingleChoiceItems(fonts_radio_mob_code, -1, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int arg1) {
								code.setText(countrycodes[arg1].toString());
								dialog.dismiss();
							}
						});
				AlertDialog alert = dialog.create();
				alert.show();
			}
		});
		changemobileno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Enters edit mode: the fields become editable and the Update/Cancel row replaces
				// the verify and change buttons.
				code.setEnabled(true);
				mobile_number.setEnabled(true);
				mobile_number.setVisibility(View.VISIBLE);
				mobile_number.requestFocus();
				verify_now.setVisibility(View.GONE);
				changemobilenumber.setVisibility(View.GONE);
				changemobileno.setVisibility(View.GONE);
				updatecancel.setVisibility(View.VISIBLE);
			}
		});
		Update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Validation shows its own toast on failure. An empty or blank field passes and is
				// sent to the server as an empty number.
				if (ValidateMobileNumber(mobile_number.getText().toString())) {
					if (isNetworkAvailable()) {
						Log.d("insideupdatebutton", "inverify_mobileno");
						myDialog = new ProgressDialog(Verify_mobile_profile.this);
						myDialog.setMessage(getResources().getString(R.string.wait_updating_mob_no));
						myDialog.setCancelable(false);
						// Cancel only closes the dialog; the request thread keeps running and its
						// result still updates the screen.
						myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								try {
									dialogInterface.dismiss();
								} catch (Exception e) {

								}
							}
						});
						myDialog.show();
						// Captures the dialog just shown, so the thread's runnables dismiss this
						// one even if another tap reassigns the field.
						final ProgressDialog myDialog = Verify_mobile_profile.this.myDialog;
						new Thread(new Runnable() {
							@Override
							public void run() {
								XMLParser parser;
								try {
									// newmobilenumber still holds the last confirmed number, so this
									// log shows the number from before the edit.
									Log.d("change_mobile_tag", ChangeMobileURL + "?email=" + URLEncoder.encode(oldemail) + "&newmobile=" + URLEncoder.encode(newmobilenumber));
									// Both values are read when the thread starts. requestedNumber
									// is final so the success runnable could use it, though that
									// runnable rereads the field.
									newmobilecode = code.getText().toString();
									final String requestedNumber = mobile_number.getText().toString();
									parser = new XMLParser();
									Log.d("verif_mob_url", ChangeMobileURL + "?email=" + URLEncoder.encode(oldemail) + "&newcode=" + URLEncoder.encode(newmobilecode) +
											"&newmobile=" + URLEncoder.encode(requestedNumber));
									// Sends email, newcode and newmobile, each URL-encoded; the
									// reply is expected to hold a ChangeUserMobile element.
									String xml = parser.getXmlFromUrl(ChangeMobileURL + "?email=" + URLEncoder.encode(oldemail) + "&newcode=" + URLEncoder.encode(newmobilecode) +
											"&newmobile=" + URLEncoder.encode(requestedNumber));
									Document doc = parser.getDomElement(xml);
									NodeList nl_mobile_verify = doc.getElementsByTagName("ChangeUserMobile");
									Log.d("ReportDoc", xml);
									// No ChangeUserMobile element in the reply goes to the generic
									// failure alert in the else branch.
									if (nl_mobile_verify.getLength() != 0) {
										Element e_mobile_verification = (Element) nl_mobile_verify.item(0);
										String strEmailVerify = parser.getValue(e_mobile_verification, "ChangeMobile");
										// MobileVerify is read only for logging.
										String strMobilenewVerify = parser.getValue(e_mobile_verification, "MobileVerify");
										Log.d("strMobilenewVerify", String.valueOf(strMobilenewVerify));
										// Success needs ChangeMobile to read "true" after trim and
										// lower-casing, so " True " counts; any other value shows
										// the server's Message.
										if (strEmailVerify.trim().toLowerCase().equals("true")) {
											Log.d("insidemobileif1", "mobileif1");
											// Returns to read-only mode with the new number in the
											// label. It also updates newmobilenumber and veifycode
											// so verify now and verify later send the new values.
											runOnUiThread(new Runnable() {
												public void run() {
													try {
													changemobileno.setVisibility(View.VISIBLE);
													mobile_number.setVisibility(View.GONE);
													updatecancel.setVisibility(View.GONE);
													verify_now.setVisibility(View.VISIBLE);
														changemobilenumber.setVisibility(View.VISIBLE);
														code.setEnabled(false);
														mobile_number.setEnabled(false);
												  changemobilenumber.setText(mobile_number.getText().toString());
														newmobilenumber = changemobilenumber.getText().toString();
														veifycode = newmobilecode;
														// The local profile is opened, marked as mobile not
														// verified, given the new code and number, then
														// closed, in that order.
														ProfileDBAdapter dbAdapter = new ProfileDBAdapter(Verify_mobile_profile.this);
													dbAdapter.Open();
														dbAdapter.updateMobileVerify("False");
														dbAdapter.updateMobileandcode(newmobilecode,newmobilenumber);
													dbAdapter.close();
														Log.d("TEXT_NEW_Mobile_Number", String.valueOf(newmobilenumber));
													} catch (Exception e) {

													}
												}
											});
										} else {
											final String strEmailMessage = parser.getValue(
													e_mobile_verification, "Message");
											runOnUiThread(new Runnable() {
												public void run() {
													try {
													myDialog.dismiss();
													new AlertDialog.Builder(Verify_mobile_profile.this)
															.setTitle(getResources().getString(R.string.Update_Mobile_Number))
															.setMessage(strEmailMessage)
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialog, int which) {
																}
															})
															.show();
													} catch (Exception e) {

													}
												}
											});
										}
										// Posted after the branch's runnable, so it runs after it
										// on the UI thread. It dismisses the dialog on the success
										// path, whose runnable leaves it open.
										runOnUiThread(new Runnable() {
											public void run() {
												try {
												myDialog.dismiss();
												} catch (Exception e) {

												}
											}
										});
									} else {
										runOnUiThread(new Runnable() {
											public void run() {
												try {
												myDialog.dismiss();
												new AlertDialog.Builder(Verify_mobile_profile.this)
														.setTitle(getResources().getString(R.string.Update_Mobile_Number))
														.setMessage(getResources().getString(R.string.Update_Mobile_Number_op_failed))
														.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {
															}
														})
														.show();
												} catch (Exception e) {

												}
											}
										});
									}
								} catch (Exception e) {
									runOnUiThread(new Runnable() {
										public void run() {
											try {
											myDialog.dismiss();
											new AlertDialog.Builder(Verify_mobile_profile.this)
													.setCancelable(false)
													.setTitle(getResources().getString(R.string.Update_Mobile_Number))
													.setMessage(getResources().getString(R.string.Please_connectivity))
													.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int which) {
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
						Toast.makeText(Verify_mobile_profile.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
		verify_now.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					myDialog = new ProgressDialog(Verify_mobile_profile.this);
					myDialog.setMessage(getResources().getString(R.string.sending_verification_sms));
					myDialog.setCancelable(false);
					myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							try {
								dialogInterface.dismiss();
							} catch (Exception e) {

							}
						}
					});
					myDialog.show();
					// parser is a field of this Runnable, so the failure branch below can reuse it
					// to read Message.
					new Thread(new Runnable() {
						XMLParser parser;

						@Override
						public void run() {
							try {
							// Snapshots the label at request time; this is the number passed to
							// the code-entry screen.
							newmobilenumber = changemobilenumber.getText().toString();
							parser = new XMLParser();
							// The SMS request carries only the email address.
							String xml = parser.getXmlFromUrl(SendMobileURL + "?email=" + URLEncoder.encode(oldemail));
							Document doc = parser.getDomElement(xml);
							NodeList nl_profile_verify = doc.getElementsByTagName("SendUserSMS");
							if (nl_profile_verify.getLength() != 0) {
								Element e_profile_verification = (Element) nl_profile_verify.item(0);
								String strEmailVerify = parser.getValue(e_profile_verification, "SMSSend");
								Log.d("strEmailVerifynow", String.valueOf(strEmailVerify));
								// Same trim and lower-case "true" test as the update flow, applied
								// to SMSSend.
								if (strEmailVerify.trim().toLowerCase().equals("true")) {
									runOnUiThread(new Runnable() {
										public void run() {
											try {
											myDialog.dismiss();
											new AlertDialog.Builder(Verify_mobile_profile.this)
													.setTitle(getResources().getString(R.string.Verification_SMS_Sent))
													.setMessage(getResources().getString(R.string.veri_code_send_to_no))
													.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
														// The code-entry screen opens only when OK is
														// tapped, not when the alert appears.
														public void onClick(DialogInterface dialog, int which) {
															Intent mobilecodeverify = new Intent(Verify_mobile_profile.this, Mobile_Code_verify.class);
															Bundle mobilecode = new Bundle();
															// These key names differ from the ones read in
															// onCreate; each must match what the receiving
															// activity reads.
															mobilecode.putString("Verified_Code", veifycode);
															mobilecode.putString("Veified_Mobile_Flag", veifymobile_flag);
															mobilecode.putString("Verified_Mobile", newmobilenumber);
															mobilecode.putString("OldEmail", oldemail);
															mobilecode.putString("Veifyemail_Flag", veifyemail_flag);
															mobilecode.putString("hidefield", hidefield);
															mobilecode.putString("frmview", frmview);
															mobilecodeverify.putExtras(mobilecode);
															startActivity(mobilecodeverify);
														}
													})
													.show();
											} catch (Exception e) {

											}
										}
									});

								} else {
									final String strEmailMessage = parser.getValue(
											e_profile_verification, "Message");
									showSmsAlert(strEmailMessage);
								}
								// Also posted after the branch's runnables; on both paths the
								// dialog was already dismissed there.
								runOnUiThread(new Runnable() {
									public void run() {
										try {
										myDialog.dismiss();
										} catch (Exception e) {

										}
									}
								});
							} else {
								// A reply without a SendUserSMS element gets the generic failure
								// message.
								showSmsAlert(getResources().getString(R.string.Send_Verification_SMS_failed));
							}
							} catch (Exception e) {
								showSmsAlert(getResources().getString(R.string.Please_connectivity));
							}
						}
					}).start();
				} else {
					Toast.makeText(Verify_mobile_profile.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
				}
			}
		});
		verify_later.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes newmobilenumber, so after a successful update the next screen sees the
				// new number, otherwise the one from the intent.
				Intent passcode = new Intent(Verify_mobile_profile.this, VerificationScreen.class);
				Bundle codeverify = new Bundle();
				codeverify.putString("Code", veifycode);
				codeverify.putString("MobilNo", newmobilenumber);
				codeverify.putString("Verifymobile_flag", veifymobile_flag);
				codeverify.putString("Email", oldemail);
				codeverify.putString("Verifyemail_flag", veifyemail_flag);
				codeverify.putString("hidefield", hidefield);
				codeverify.putString("frmview", frmview);
				passcode.putExtras(codeverify);
				startActivity(passcode);
			}
		});
	}
	// An empty number is accepted; otherwise it must be digits only, without spaces, 5 to 15 long.
	private boolean ValidateMobileNumber(String str) {
		// Each rejection shows a centred toast and returns false. Trim is used only for the empty
		// test, so "   " passes while " 12345" fails the digits test; "12345" passes and "1234" is
		// too short.
		boolean bool = false;
		if(str.trim().equals("")) return true;
		if (validateNumber(str)) {
			// Only a digit-only input reaches this point, so the hint label is hidden.
			countrycodetext.setVisibility(View.GONE);
			if (!(str.contains(" "))) {
				if (str.length() > 4 && str.length() < 16) {
					bool = true;
				} else {
					Toast toast = Toast.makeText(this, getResources().getString(R.string.enter_valid_mobile_number), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this, getResources().getString(R.string.no_spaces_mob_no), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			Toast toast = Toast.makeText(this, getResources().getString(R.string.numerics_allowed_country_code), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		return bool;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// Home opens MyAccount and then runs the back action on this activity. The method returns
		// false for every item, including home.
		if (itemId == android.R.id.home) {
			startActivity(new Intent(Verify_mobile_profile.this, MyAccount.class));
			super.onBackPressed();
		}
		return false;
	}
	private boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no default network, hence the null test.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	/**
	 * On the UI thread, dismisses myDialog and shows an alert titled Send_Verification_SMS with this
	 * message and an OK that only closes it.
	 */
	private void showSmsAlert(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				// An exception from dismiss or show is caught and dropped, so a failed alert shows
				// nothing.
				try {
				myDialog.dismiss();
				new AlertDialog.Builder(Verify_mobile_profile.this)
						.setTitle(getResources().getString(R.string.Send_Verification_SMS))
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.show();
				} catch (Exception e) {

				}
			}
		});
	}




	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;


}
