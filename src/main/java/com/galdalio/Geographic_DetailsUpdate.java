/*
 * Lets a user edit their address, state, city, postal code and country, checks those values on the
 * device, and sends them to a server endpoint that replies in XML. onCreate copies the user's
 * whole profile from the launching Intent's extras into fields, fills the form with it, and wires
 * up a country picker and a submit button. On submit, the checks run in a fixed order and only the
 * first failure is shown. If all pass and a network is up, a worker thread sends a GET request and
 * parses the reply. On success it rewrites the local profile-image and profile tables and opens
 * the home screen; every UI change from that thread goes through runOnUiThread, and dialog1 is the
 * progress dialog shared between the click handler and that thread.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Besides the form views, the many String fields hold the user's full profile, so a successful
 * update can rewrite the whole local profile row and not only its geographic columns.
 */
public class Geographic_DetailsUpdate extends AppCompatActivity {

	Toolbar toolbar;

	Spinner country;

	RelativeLayout create_account;

	EditText et_address, et_state, et_city, et_pincode;

	String[] countries;

	ScrollView scroll;

	ArrayAdapter<String> cadapter;
	ArrayList<String> country_list;

	String[] countrynames, countrycodes;
	TextView txt_Countryname;

	/**
	 * These fields default to "" and are filled from extras only when "from" is prof_details or
	 * updateprofile.
	 */
	String from = "", title = "", fullname = "", dob = "", email = "", mob_code = "", mob_number = "",
			confirm_password = "";
	String path = "";

	ImageView image;

	String speciality = "", profession = "", reg_no = "";

	/**
	 * Base address of the update page; the submit handler appends the form values and the email as
	 * query parameters.
	 */
	String CreateProfileURL = ServerHost.getHost()
			+ "/android_apps/Pedcall_account/CreateProfile/Update/update_geo.aspx";

	String Social_Name = "", Social_Id = "", Social_Uname = "", Social_Picture = "", Social_Birthday = "",
			Social_Address = "";

	ProgressDialog myDialog;

	String user_type = "";

	/**
	 * Profile image bytes from the "imagebitmap" extra; when null, a successful update empties the
	 * local image table instead of storing a row.
	 */
	byte[] childimage;
	String Userimage_data;

	/**
	 * Profile columns taken from the extras; after a successful update the five geographic ones
	 * are replaced by the form values, and all of them are written to the local profile table.
	 */
	String UserUserProfileID, UserUserTitle, UserUserName, UserUserPassword, UserUserEmail, UserUserMobile,
			UserUserSpecialization, UserUserAddress, UserUserCity, UserUserPIN, UserUserCountry, UserUserCountryCode,
			UserUserMobileVerify, UserUserEmailVerify, UserUserDOB, UserUserProfileImage, UserUserParent, UserUserTable,
			UserUserProfession, UserUserState, UserUserDocRegNO, UserFirstName, UserLastName, UserFBUser, UserGoogleUser,
			UserTwitterUser, UserShowSignup, UserShowLogin, UserShowPassord, UserShowVerify, UserShowApp, UserUserID;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xff666666;
	/**
	 * Shown before the worker thread starts and dismissed by whichever UI runnable that thread
	 * posts.
	 */
	ProgressDialog dialog1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_update_geo);

		getSupportActionBar().setTitle("Update Geographic Details");

		et_address = (EditText) findViewById(R.id.et_address);
		et_state = (EditText) findViewById(R.id.et_state);
		et_city = (EditText) findViewById(R.id.et_city);
		et_pincode = (EditText) findViewById(R.id.et_pincode);

		txt_Countryname = (TextView) findViewById(R.id.txt_Countryname);
		scroll = (ScrollView) findViewById(R.id.scrollview);

		scroll.setVerticalScrollBarEnabled(false);
		scroll.setHorizontalScrollBarEnabled(false);

		create_account = (RelativeLayout) findViewById(R.id.btn_create_account);

		countries = new String[] { "", "A", "B", "C", "D", "E" };

		// Callers must pass extras with a "from" string; if the bundle or the key is missing, the
		// next lines throw a NullPointerException.
		Bundle extra = getIntent().getExtras();

		from = extra.getString("from");
	
		// Only these two callers get their profile copied in; for any other value the form starts
		// empty and the profile fields keep their defaults.
		if (from.equals("prof_details") || from.equals("updateprofile")) {
			childimage = extra.getByteArray("imagebitmap");
			Log.d("imagebitmap", String.valueOf(childimage));
			title = extra.getString("title");
			fullname = extra.getString("fullname");
			dob = extra.getString("dob");
			email = extra.getString("email");
			mob_code = extra.getString("mob_code");
			mob_number = extra.getString("mob_number");
			confirm_password = extra.getString("confirm_password");
			speciality = extra.getString("speciality");
			profession = extra.getString("profession");
			reg_no = extra.getString("reg_no");
			Social_Name = extra.getString("Social_Name");
			Social_Id = extra.getString("Social_Id");
			Social_Uname = extra.getString("Social_Uname");
			Social_Picture = extra.getString("Social_Picture");
			Social_Birthday = extra.getString("Social_Birthday");
			Social_Address = extra.getString("Social_Address");

			user_type = extra.getString("user_type");

			UserShowSignup = extra.getString("UserShowSignup");
			UserShowLogin = extra.getString("UserShowLogin");
			UserShowPassord = extra.getString("UserShowPassord");
			UserShowVerify = extra.getString("UserShowVerify");
			UserShowApp = extra.getString("UserShowApp");

			UserFBUser = extra.getString("UserFBUser");
			UserGoogleUser = extra.getString("UserGoogleUser");
			UserTwitterUser = extra.getString("UserTwitterUser");

			UserUserProfileID = extra.getString("UserUserProfileID");
			UserUserTitle = extra.getString("UserUserTitle");

			UserUserName = extra.getString("UserUserName");
			UserUserEmail = extra.getString("UserUserEmail");
			UserUserID = extra.getString("UserUserID");

			UserUserPassword = extra.getString("UserUserPassword");
			UserUserMobile = extra.getString("UserUserMobile");
			// From here several keys are lower-case snake case ("user_docregno", "user_address"
			// and so on) rather than the field names, so the launching screen must use exactly
			// these keys.
			UserUserDocRegNO = extra.getString("user_docregno");
			UserUserSpecialization = extra.getString("user_specialization");
			UserUserProfession = extra.getString("user_profession");
			UserUserAddress = extra.getString("user_address");
			UserUserState = extra.getString("user_state");
			UserUserCity = extra.getString("user_city");
			UserUserPIN = extra.getString("user_pin");
			UserUserCountry = extra.getString("user_country");

			UserUserCountryCode = extra.getString("UserUserCountryCode");
			UserUserParent = extra.getString("UserUserParent");
			UserUserTable = extra.getString("UserUserTable");
			UserUserDOB = extra.getString("UserUserDOB");

			UserUserMobileVerify = extra.getString("UserUserMobileVerify");
			UserUserEmailVerify = extra.getString("UserUserEmailVerify");
			UserUserProfileImage = extra.getString("UserUserProfileImage");

			// Prefilling means an untouched field is sent back to the server unchanged.
			et_address.setText(UserUserAddress);
			et_city.setText(UserUserCity);
			et_state.setText(UserUserState);
			et_pincode.setText(UserUserPIN);
			txt_Countryname.setText(UserUserCountry);

			UserFirstName = extra.getString("firstname");
			UserLastName = extra.getString("lastname");

		}

		List<CharSequence> List_fonts_mob_Code = new ArrayList<CharSequence>();

		// Both resource arrays are read in parallel: the loop is bounded by country_codes but
		// indexes country_names, so country_names needs at least as many entries.
		countrynames = getResources().getStringArray(R.array.country_names);
		countrycodes = getResources().getStringArray(R.array.country_codes);

		for (int i = 0; i < countrycodes.length; i++) {

			List_fonts_mob_Code.add(new String(countrynames[i]));
		}

		final CharSequence[] fonts_radio_mob_code = List_fonts_mob_Code
				.toArray(new CharSequence[List_fonts_mob_Code.size()]);

		// Tapping the country label opens a single-choice list with nothing preselected (-1); the
		// picked index maps back into countrynames, and the label text is what gets submitted.
		txt_Countryname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setup a dialog window
				AlertDialog.Builder builder = new AlertDialog.Builder(Geographic_DetailsUpdate.this);
				builder.setTitle("Select Country").setSingleChoiceItems(fonts_radio_mob_code, -1,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int item) {

								txt_Countryname.setText(countrynames[item].toString());

								dialog.dismiss();// dismiss the alertbox after selection

							}
						});

				android.app.AlertDialog alert = builder.create();
				alert.show();
			}
		});

		create_account.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// check turns false at the first broken rule, and later rules show a toast only
				// while it is still true, so the user sees one message, for the first failure in
				// the order address, state, city, pin code, country.
				boolean check = true;

				// Address is optional and length-checked only when filled in, within 5 to 500
				// characters; for example "12 A" has 4 characters and fails.
				if (!et_address.getText().toString().equals("")) {

					if (et_address.getText().toString().length() < 5
							|| et_address.getText().toString().length() > 500) {

						Toast toast = Toast.makeText(Geographic_DetailsUpdate.this,
								"Enter min 5 and max 500 characters in address.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

						check = false;
					}

				}

				// State is optional too; when given it must be 2 to 100 characters long.
				if (!et_state.getText().toString().equals("")) {

					if (et_state.getText().toString().length() < 2 || et_state.getText().toString().length() > 100) {

						if (check) {
							Toast toast = Toast.makeText(Geographic_DetailsUpdate.this,
									"Enter min 2 and max 100 characters in state.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();

							check = false;
						}
					}

				}

				// City is required. An empty city would also fail the length rule below, but check
				// is already false by then, so only this message appears.
				if (et_city.getText().toString().equals("")) {

					if (check) {
						Toast toast = Toast.makeText(Geographic_DetailsUpdate.this, "Please enter city name.",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						check = false;
					}

				}

				// For example "NY" (2 characters) passes, while a one-letter city fails.
				if (et_city.getText().toString().length() < 2 || et_city.getText().toString().length() > 100) {

					if (check) {
						Toast toast = Toast.makeText(Geographic_DetailsUpdate.this,
								"Enter min 2 and max 100 characters in city name.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						check = false;

					}

				}

				// The pin code is optional, and only its length is checked (4 to 12 characters),
				// so letters and spaces are accepted.
				if (!et_pincode.getText().toString().equals("")) {

					if (et_pincode.getText().toString().length() < 4 || et_pincode.getText().toString().length() > 12) {

						if (check) {
							Toast toast = Toast.makeText(Geographic_DetailsUpdate.this,
									"Enter min 4 and max 12 characters in pin code.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							check = false;
						}

					}

				}

				// The country is required; it is usually prefilled from the user_country extra or
				// set through the picker dialog.
				if (txt_Countryname.getText().toString().equals("")) {

					if (check) {
						Toast toast = Toast.makeText(Geographic_DetailsUpdate.this, "Please select your country.",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						check = false;

					}

				}

				if (check) {

					// Connectivity is checked before any dialog is shown; without a network only a
					// toast appears and no request is sent.
					if (isNetworkAvailable()) {
						dialog1 = ProgressDialog.show(Geographic_DetailsUpdate.this, "PLEASE WAIT",
								"Updating your profile...", true);
						if (dialog1 == null) {
							dialog1 = ProgressDialog.show(Geographic_DetailsUpdate.this, "PLEASE WAIT",
									"Updating your profile...", true);
						}
						dialog1.show();

						// The network request and the database writes run off the main thread,
						// while the UI updates are posted back with runOnUiThread.
						Thread thread = new Thread(new Runnable() {

							@Override
							public void run() {

								int imageResource = getResources().getIdentifier("drawable/your_photo", null,
										getPackageName());

								Drawable imageDrawable = getResources().getDrawable(imageResource);

								Bitmap bitmap = ((BitmapDrawable) imageDrawable).getBitmap();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
								int l = baos.toByteArray().length;

								int m = childimage != null ? childimage.length : 0;

								try {

									XMLParser XMLParser = new XMLParser();

									// Each value goes through the one-argument URLEncoder.encode,
									// which uses the platform default charset (UTF-8 on Android);
									// for example the city "San José" becomes "San+Jos%C3%A9".
									String getUrl = CreateProfileURL + "?address="
											+ URLEncoder.encode(et_address.getText().toString()) + "&city="
											+ URLEncoder.encode(et_city.getText().toString()) + "&post_state="
											+ URLEncoder.encode(et_state.getText().toString()) + "&pin="
											+ URLEncoder.encode(et_pincode.getText().toString()) + "&country="
											+ URLEncoder.encode(txt_Countryname.getText().toString()) + "&email="
											+ URLEncoder.encode(UserUserEmail);

									String xml2 = XMLParser.getXmlFromUrl(getUrl);

									Log.d("CreateProfile", getUrl);
									Document doc2 = XMLParser.getDomElement(xml2);

									// The reply must contain an UpdateProfile element; its child
									// "Sucess" carries the result and "Message" carries the text
									// shown when the update is rejected.
									NodeList nl2 = doc2.getElementsByTagName("UpdateProfile");

									// If no UpdateProfile element is present, a generic failure
									// dialog is shown; an exception from the request or parsing
									// goes to the outer catch instead.
									if (nl2.getLength() != 0) {

										Element e2 = (Element) nl2.item(0);
										Log.d("e", String.valueOf(e2));

										String a2 = XMLParser.getValue(e2, "Sucess");

										Log.d("Sucess", a2);

										// The match is case-sensitive after trimming, so "true"
										// counts as a rejection and shows the server's Message.
										if (a2.trim().equals("True")) {

											// The form values are copied into the profile fields
											// first so that the row written below holds the new
											// geographic data.
											UserUserAddress = et_address.getText().toString();
											UserUserCity = et_city.getText().toString();
											UserUserState = et_state.getText().toString();
											UserUserPIN = et_pincode.getText().toString();
											UserUserCountry = txt_Countryname.getText().toString();

											ProfileImageDBAdapter profileimageadapter = new ProfileImageDBAdapter(
													Geographic_DetailsUpdate.this);
											profileimageadapter.Open();

											// With image bytes, the table is emptied if it already
											// has rows, then one row keyed by UserUserProfileImage
											// is inserted, so exactly one image remains; without
											// bytes the table is just cleared.
											if (childimage != null) {
												Cursor ci = profileimageadapter.fetchallProfileDetails();
												boolean noImage = ci.getCount() == 0;
												ci.close();
												if (noImage) {
													profileimageadapter.insertDetailData(UserUserProfileImage,
															childimage);
												} else {
													profileimageadapter.deleteAllProfile();
													profileimageadapter.insertDetailData(UserUserProfileImage,
															childimage);
												}
											} else {
												profileimageadapter.deleteAllProfile();
											}

											profileimageadapter.close();

											ProfileDBAdapter profileadapter = new ProfileDBAdapter(
													Geographic_DetailsUpdate.this);
											profileadapter.Open();

											// The profile, professions and educations tables are
											// cleared through one adapter, and then a second
											// adapter rebuilds the profile row.
											profileadapter.deleteAllProfile();
											profileadapter.deleteAllProfessions();
											profileadapter.deleteAllEducations();

											profileadapter.close();

											ProfileDBAdapter profileadapterupl = new ProfileDBAdapter(
													Geographic_DetailsUpdate.this);
											profileadapterupl.Open();

											Cursor cp = profileadapterupl.fetchallProfileDetails();

											// An empty table gets a new row; otherwise the
											// existing one is updated. Both calls take the same 23
											// values in the same order, so a new column must be
											// added to both.
											if (cp.getCount() == 0) {

												profileadapterupl.insertDetailData(UserUserProfileID,
														UserUserTitle, UserUserName, UserUserPassword, UserUserEmail,
														UserUserMobile, UserUserSpecialization, UserUserAddress,
														UserUserCity, UserUserPIN, UserUserCountry, UserUserCountryCode,
														UserUserMobileVerify, UserUserEmailVerify, UserUserDOB,
														UserUserProfileImage, UserUserParent, UserUserTable,
														UserUserProfession, UserUserState, UserUserDocRegNO,
														UserFirstName, UserLastName);

											} else {

												cp.moveToFirst();

												profileadapterupl.updateLoginDetails(UserUserProfileID, UserUserTitle,
														UserUserName, UserUserPassword, UserUserEmail, UserUserMobile,
														UserUserSpecialization, UserUserAddress, UserUserCity,
														UserUserPIN, UserUserCountry, UserUserCountryCode,
														UserUserMobileVerify, UserUserEmailVerify, UserUserDOB,
														UserUserProfileImage, UserUserParent, UserUserTable,
														UserUserProfession, UserUserState, UserUserDocRegNO,
														UserFirstName, UserLastName);

											}
											cp.close();
											profileadapterupl.close();

											// On the UI thread the progress dialog is closed and
											// this screen finished, so Back does not return to it.
											// HomeFragment is started with count "7" and
											// FLAG_ACTIVITY_NO_HISTORY, so it is not kept in the
											// back stack once the user leaves it.
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													try {

														dialog1.dismiss();

														finish();

														Bundle converter = new Bundle();
														Intent intent = new Intent(Geographic_DetailsUpdate.this, HomeFragment.class);
														converter.putString("count", "7");
														intent.putExtras(converter);
														intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
														startActivity(intent);
														
													} catch (Exception e) {
														
													}

												}
											});

										} else {

											// For a rejected update the server's Message text is
											// shown in a dialog; the local tables are left as they
											// were and the user stays on the form.
											String message = XMLParser.getValue(e2, "Message");
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													try {

														dialog1.dismiss();

														android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(Geographic_DetailsUpdate.this)
																.setTitle("Update Geographic Details")
																.setMessage(message)
																.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

																	@Override
																	public void onClick(DialogInterface dialog, int which) {

																	}
																})
																.show();

													} catch (Exception e) {
													}

												}
											});

										}

									} else {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												try {

													myDialog = new ProgressDialog(Geographic_DetailsUpdate.this);
													myDialog.dismiss();
													dialog1.dismiss();
													new AlertDialog.Builder(Geographic_DetailsUpdate.this)
															.setTitle("Create Profile")
															.setMessage("Operation failed due to an unspecific error.")
															.setPositiveButton(android.R.string.ok,
																	new DialogInterface.OnClickListener() {

																		@Override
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

									// Any exception from the request, the parsing or the database
									// writes ends up here and shows the same connectivity message;
									// setCancelable(false) makes the user press OK to close it.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {

												dialog1.dismiss();
												new AlertDialog.Builder(Geographic_DetailsUpdate.this)
														.setCancelable(false).setTitle("Update Profile")
														.setMessage("Please make sure you are connected to internet and try again.")
														.setPositiveButton(android.R.string.ok,
																new DialogInterface.OnClickListener() {

																	@Override
																	public void onClick(DialogInterface dialog,
																			int which) {

																	}
																})
														.show();
											} catch (Exception e1) {
											}

										}
									});

								}

							}
						});
						// The click handler returns right away; the result arrives later through
						// the runnables posted above.
						thread.start();

					} else

					{
						Toast.makeText(Geographic_DetailsUpdate.this, "No internet connection!", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});

	}

	/**
	 * Handles request code 1 with RESULT_OK: it takes a country name and flag bytes from the
	 * CountrycodeActivity extras and shows the decoded flag as the label's start drawable. If the
	 * flag bytes are missing, buffer.length throws before setText, and the swallowed exception
	 * leaves the label as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			try {

				String ContyName = data.getStringExtra(CountrycodeActivity.RESULT_CONTRYNAME);
				byte[] buffer = data.getByteArrayExtra(CountrycodeActivity.RESULT_CONTRYFLAG);
				Bitmap map = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

				Drawable d = new BitmapDrawable(map);

				txt_Countryname.setText(ContyName);

				getResources().getDrawable(R.drawable.triangle);

				txt_Countryname.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; this does not
	 * show that the server itself can be reached. The deprecated NetworkInfo API is why the
	 * warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	
}
