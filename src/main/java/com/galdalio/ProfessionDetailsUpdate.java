/*
 * Lets a user edit their profession, speciality and registration number, then sends them to the
 * server and moves on to the geographic details step. onCreate builds the pickers and, when the
 * intent's "from" extra is "updateprofile", copies the carried profile extras into fields and
 * pre-fills the three inputs. The submit handler validates the inputs, then runs a background
 * thread that calls the update URL and parses the XML reply. On success that thread forwards every
 * carried field plus the edited values to Geographic_DetailsUpdate and finishes this screen. The
 * fields set in onCreate and the progress dialog dialog1 are shared between the UI thread and the
 * worker; the worker touches dialog1 only through runOnUiThread.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Screen state lives in instance fields: view references set in onCreate, and profile strings
 * copied from the launching intent that the worker thread later forwards without change.
 */
public class ProfessionDetailsUpdate extends AppCompatActivity {
	Toolbar toolbar;
	TextView txt_speciality, txt_profession;
	EditText reg_no;
	ProgressDialog dialog1;
	RelativeLayout btn_next;
	/**
	 * These start as empty strings, so when the intent did not carry them the next screen still
	 * receives non-null values under their keys.
	 */
	String title="",fullname = "",dob = "",email = "",
			mob_code = "",mob_number = "",confirm_password = "",
			path = "",speciality_text = "",profession_text = "",
			from = "",spec = "",
			prof = "",region_number = "";
	
	ArrayAdapter<String> proadapter,specadapter;
	ArrayList<String> profession_list,speciality_list;
	
	/**
	 * Social fields also default to empty strings and are overwritten only in the "updateprofile"
	 * branch of onCreate.
	 */
	String Social_Name="",Social_Id="",Social_Uname="",Social_Picture="",
			Social_Birthday="",Social_Address="";

	/**
	 * Only user_type has an initializer; the rest stay null unless onCreate copies them from the
	 * extras, and Bundle.putString accepts null, so a missing value is forwarded as null.
	 */
	String
			user_type = "",
			UserUserDocRegNO,
			UserUserSpecialization,
			UserUserProfession,
			UserUserAddress,
			UserUserState,
			UserUserCity,
			UserUserPIN,
			UserUserCountry,
			UserShowSignup,
			UserShowLogin,
			UserShowPassord,
			UserShowVerify,
			UserShowApp,
			UserFBUser,
			UserGoogleUser,
			UserTwitterUser,
			UserUserProfileID,
			UserUserTitle,
			UserUserName,
			UserUserEmail,
			UserUserID,
			UserUserPassword,
			UserUserMobile,
			UserUserCountryCode,
			UserUserParent,
			UserUserTable,
			UserUserDOB,
			UserUserMobileVerify,
			UserUserEmailVerify,
			UserUserProfileImage,
			Userimage_data;

	/**
	 * Image bytes received under the "imagebitmap" key and forwarded under the same key; null when
	 * the intent carried none.
	 */
	byte[] test;
	
	/**
	 * Built once, when the activity object is constructed, from the host returned by
	 * ServerHost.getHost(); the query string is appended for each request in the submit handler.
	 */
	String CreateProfileURL = ServerHost.getHost() + "/android_apps/Pedcall_account/CreateProfile/Update/update_profession.aspx";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profession_details);
		getSupportActionBar().setTitle("Update Professional Details");
		txt_speciality=(TextView) findViewById(R.id.spin_speciality);
		txt_profession=(TextView) findViewById(R.id.spin_profession);
		reg_no=(EditText) findViewById(R.id.et_reg_no);
		btn_next=(RelativeLayout) findViewById(R.id.btn_next);
		// The submit handler checks the three inputs in order and shows a toast only for the first
		// empty one, so a single tap never shows more than one message.
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (txt_speciality.getText().toString().equals("")) {
					Toast.makeText(ProfessionDetailsUpdate.this, "Please select your speciality.", Toast.LENGTH_SHORT).show();
				} else if (txt_profession.getText().toString().equals("")) {
					Toast.makeText(ProfessionDetailsUpdate.this, "Please select your profession.", Toast.LENGTH_SHORT).show();
				} else if (reg_no.getText().toString().equals("")) {
					Toast.makeText(ProfessionDetailsUpdate.this, "Please enter your doctor registration number.", Toast.LENGTH_SHORT).show();
				} else {

					// Connectivity is checked once here on the UI thread; a network that drops
					// after this point is reported through the worker's catch block instead.
					if(isNetworkAvailable()) {

						// A new dialog is made on every submit and stored in the field so the
						// worker's runOnUiThread callbacks can dismiss it; setCancelable(false)
						// leaves the Cancel button as the only way to close it.
						dialog1 = new ProgressDialog(ProfessionDetailsUpdate.this);
						dialog1.setMessage("Updating your profession details..");
						dialog1.setCancelable(false);
						// Shared by the Cancel button and the worker thread; AtomicBoolean makes
						// the write on the UI thread visible to the worker. Only the success
						// branch reads it, where it stops navigation once the user has cancelled.
						final AtomicBoolean cancelled = new AtomicBoolean(false);

						dialog1.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								cancelled.set(true);
								// The Cancel handler sets the flag before dismissing, so the flag
								// is set even if the dismiss throws and its exception is ignored.
								try {
									dialog.dismiss();
								} catch (Exception e) {
								}
							}
						});

						if (dialog1 == null) {
							dialog1 = ProgressDialog.show(ProfessionDetailsUpdate.this, "PLEASE WAIT", "Updating your profile..", true);
						}  
						dialog1.show();
						// Network access and XML parsing run off the main thread; every later UI
						// change in this block goes through runOnUiThread.
						new Thread(new Runnable() {
							@Override
							public void run() {

								try {
									XMLParser parser=new XMLParser();
									// URLEncoder form-encodes each value, so speciality "Oncology,
									// Surgical" with profession "Physician" gives
									// "?profession_spin=Physician&speciality=Oncology%2C+Surgical&docregno=...&email=...".
									// The email parameter comes from UserUserEmail, the
									// "UserUserEmail" extra, not from the email field.
									String url=CreateProfileURL+
											"?" + "profession_spin=" + URLEncoder.encode(txt_profession.getText().toString())+
											"&" + "speciality=" + URLEncoder.encode(txt_speciality.getText().toString())+
											"&" + "docregno=" + URLEncoder. encode(reg_no.getText().toString())+
											"&" + "email=" + URLEncoder. encode(UserUserEmail);

									// Logs the full request URL, including every query value,
									// under tag "asv".
									Log.d("asv",url);
									String xml= parser.getXmlFromUrl(url);
									Document doc= parser.getDomElement(xml);
									// Only the first UpdateProfile element of the reply is read; a
									// reply without one goes to the generic failure dialog in the
									// else branch below.
									NodeList nl= doc.getElementsByTagName("UpdateProfile");
									if (nl.getLength()!=0) {
										Element c= (Element) nl.item(0);
										// The lookup key is spelled "Sucess". Success needs the
										// trimmed value to equal "True" exactly, so "true" or any
										// other text takes the error branch.
										String res=parser.getValue(c, "Sucess");
										if (res.trim().equals("True")) {
											// If the user pressed Cancel while the request ran,
											// the worker returns here without starting the next
											// screen; the Cancel handler has already dismissed the
											// dialog.
											if (cancelled.get()) {
												return;
											}
											parser.getValue(c, "UserProfileID");
											parser.getValue(c, "UserSpeciality");
											parser.getValue(c, "UserProfession");
											parser.getValue(c, "UserDocRegNO");

											// The bundle holds the values received in onCreate
											// plus the three edited inputs, and marks this screen
											// as the sender by setting "from" to "prof_details".
											Bundle b = new Bundle();
											b.putString("from", "prof_details");
											b.putByteArray("imagebitmap", test);
											b.putString("title", title);
											b.putString("fullname", fullname);
											b.putString("dob", dob);
											b.putString("email", email);
											b.putString("mob_code", mob_code);
											b.putString("mob_number", mob_number);
											b.putString("confirm_password", confirm_password);
											// Edited values are read from the views when the reply
											// arrives, not when Submit was tapped.
											b.putString("speciality", txt_speciality.getText().toString());
											b.putString("profession", txt_profession.getText().toString());
											b.putString("reg_no", reg_no.getText().toString());

											b.putString("Social_Name", Social_Name);
											b.putString("Social_Id", Social_Id);
											b.putString("Social_Uname", Social_Uname);
											b.putString("Social_Picture", Social_Picture);
											b.putString("Social_Birthday", Social_Birthday);
											b.putString("Social_Address", Social_Address);
											b.putString("user_type", user_type);

											// These lower-case keys mirror the keys read in
											// onCreate and still hold the values received from the
											// intent; the edited values travel under "speciality",
											// "profession" and "reg_no" above.
											b.putString("user_docregno",UserUserDocRegNO);
											b.putString("user_specialization",UserUserSpecialization);
											b.putString("user_profession",UserUserProfession);
											b.putString("user_address",UserUserAddress);
											b.putString("user_state",UserUserState);
											b.putString("user_city",UserUserCity);
											b.putString("user_pin",UserUserPIN);
											b.putString("user_country",UserUserCountry);

											b.putString("UserShowSignup",UserShowSignup);
											b.putString("UserShowLogin",UserShowLogin);
											b.putString("UserShowPassord",UserShowPassord);
											b.putString("UserShowVerify",UserShowVerify);
											b.putString("UserShowApp",UserShowApp);
											b.putString("UserFBUser",UserFBUser);
											b.putString("UserGoogleUser",UserGoogleUser);
											b.putString("UserTwitterUser",UserTwitterUser);
											b.putString("UserUserProfileID",UserUserProfileID);
											b.putString("UserUserTitle",UserUserTitle);
											b.putString("UserUserName",UserUserName);
											b.putString("UserUserEmail",UserUserEmail);
											b.putString("UserUserID",UserUserID);
											b.putString("UserUserPassword",UserUserPassword);
											b.putString("UserUserMobile",UserUserMobile);
											b.putString("UserUserCountryCode",UserUserCountryCode);
											b.putString("UserUserParent",UserUserParent);
											b.putString("UserUserTable",UserUserTable);
											b.putString("UserUserDOB",UserUserDOB);
											b.putString("UserUserMobileVerify",UserUserMobileVerify);
											b.putString("UserUserEmailVerify",UserUserEmailVerify);
											b.putString("UserUserProfileImage",UserUserProfileImage);

											// FLAG_ACTIVITY_NO_HISTORY is OR-ed into the existing
											// flags, so Geographic_DetailsUpdate is not kept on
											// the back stack once the user leaves it.
											Intent intent=new Intent(ProfessionDetailsUpdate.this, Geographic_DetailsUpdate.class);
											intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
											intent.putExtras(b);
											// The next screen is started from the worker thread;
											// dismissing the dialog and finishing this screen wait
											// for the UI thread below.
											startActivity(intent);

											// Finishing here removes this screen, so going back
											// from the next screen does not return to this form.
											runOnUiThread(new Runnable() {
												public void run() {
													try {
														dialog1.dismiss();
														finish();
												   } catch (Exception e) {
												   }
											   }
											});
										 } else {
											// The server's Message value is read on the worker
											// thread and shown as the alert text; the user stays
											// on this screen with the form unchanged and can
											// resubmit.
											String Message_Err=parser.getValue(c, "Message");
											runOnUiThread(new Runnable() {
											   public void run() {
												   try {
													   dialog1.dismiss();
													   new AlertDialog.Builder(ProfessionDetailsUpdate.this)
															     .setTitle("Update Professional Details")
															     .setMessage(Message_Err)
																 .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																	 // OK only closes the alert; no state is reset.
																	 public void onClick(DialogInterface dialog, int whichButton) {

																	 }
																 }).show();
												   } catch (Exception e) {
												   }
								               }
										    });
										}
									} else {
										// Reached when the reply has no UpdateProfile element.
										runOnUiThread(new Runnable() {
											public void run() {
												try {
													dialog1.dismiss();
													new AlertDialog.Builder(ProfessionDetailsUpdate.this)
														     .setTitle("Update Professional Details")
														     .setMessage("Operation failed due to an unspecific error.")
														     .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																 public void onClick(DialogInterface dialog, int whichButton) {

																 }
															 }).show();
												} catch (Exception e) {
												}
									        }
							           });
								       }
							       } catch (Exception e) {
									   // Any exception thrown in the request, the parse or the
									   // bundle steps ends here, so a malformed reply shows the
									   // same connectivity message as a network failure.
									   // setCancelable(false) means only OK closes this alert.
									   runOnUiThread(new Runnable() {
									    public void run() {
											try {
												dialog1.dismiss();
												new AlertDialog.Builder(ProfessionDetailsUpdate.this)
													     .setCancelable(false)
													     .setTitle("Update Profile")
													     .setMessage("Please make sure you are connected to internet and try again.")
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
					} else {
						// No request is made and no dialog is created when no connected network is
						// found.
						Toast.makeText(ProfessionDetailsUpdate.this, "No internet connection!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Index 0 is an empty hint entry; the real choices start at index 1 and follow the same
		// order as the fonts_radio array below.
		speciality_list = new ArrayList<String>();
		speciality_list.add("");
		speciality_list.add("General primary care");
		speciality_list.add("Addiction Medicine");
		speciality_list.add("Allergy/Immunology");
		speciality_list.add("Anesthesiology");
		speciality_list.add("Cardiology");
		speciality_list.add("Clinical psychology");
		speciality_list.add("Critical Care Medicine");
		speciality_list.add("Dermatology");
		speciality_list.add("Diabetes");
		speciality_list.add("Emergency medicine");
		speciality_list.add("Endocrinology");
		speciality_list.add("Epidemiology");
		speciality_list.add("Family practice");
		speciality_list.add("Gastroenterology");
		speciality_list.add("Gerontology");
		speciality_list.add("Hematology");
		speciality_list.add("HIV/AIDS");
		speciality_list.add("Immunology");
		speciality_list.add("Infectious diseases");
		speciality_list.add("Internal medicine");
		speciality_list.add("Interventional Cardiology");
		speciality_list.add("Medical Genetics");
		speciality_list.add("Microbiology");
		speciality_list.add("Nephrology");
		speciality_list.add("Neurology");
		speciality_list.add("Neurosurgery");
		speciality_list.add("Nutrition");
		speciality_list.add("Obstetrics-gynecology");
		speciality_list.add("Occupational medicine");
		speciality_list.add("Oncology");
		speciality_list.add("Oncology, Gynecologic");
		speciality_list.add("Oncology, Hematology");
		speciality_list.add("Oncology, Radiation");
		speciality_list.add("Oncology, Surgical");
		speciality_list.add("Ophthalmology");
		speciality_list.add("Orthopaedics");
		speciality_list.add("Otorhinolaryngology");
		speciality_list.add("Pain Management");
		speciality_list.add("Pathology");
		speciality_list.add("Pediatrics");
		speciality_list.add("Psychiatry");
		speciality_list.add("Public Health");
		speciality_list.add("Pulmonology");
		speciality_list.add("Radiology");
		speciality_list.add("Reproductive Medicine");
		speciality_list.add("Rheumatology");
		speciality_list.add("Sports Medicine");
		speciality_list.add("Surgery");
		speciality_list.add("Surgery, cardiothoracic");
		speciality_list.add("Surgery, plastic");
		speciality_list.add("Surgery, vascular");
		speciality_list.add("Transplantation");
		speciality_list.add("Urology");
		speciality_list.add("Women`s Health");
		speciality_list.add("Other {physician}");
		speciality_list.add("Other {non-physician}");
		speciality_list.add("Medical Director");
		speciality_list.add("Other Health Management");
		speciality_list.add("Medical Student");
		// The overrides treat position 0 as the hint: it is drawn in gray and reported as
		// disabled, while every other row is drawn in black.
		specadapter = new ArrayAdapter<String>(this, R.layout.speciality, speciality_list) {
		    @Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		        View view = super.getDropDownView(position, convertView, parent);
		        TextView tv = (TextView) view;
		        if(position == 0) {
		            // Set the hint text color gray
		            tv.setTextColor(Color.GRAY);
		        }
		        else {
		            tv.setTextColor(Color.BLACK);
		        }
		        return view;
		    } 
		    @Override
		    public boolean isEnabled(int position){
		        // Returning false for position 0 stops the empty hint row from being selected in a
		        // dropdown.
		        if(position == 0)
		        {
		         // Disable the first item, it is used as a hint
		         return false;
		        }
		        else
		        {
		          return true;
		        }
		    }
		};
		specadapter.setDropDownViewResource(R.layout.speciality);
		
		// The speciality dialog reads from this array, not from speciality_list; it holds the same
		// items without the leading empty entry, and changing one list does not change the other.
		CharSequence[] fonts_radio = new CharSequence[] {
	        "General primary care",
	        "Addiction Medicine",
	        "Allergy/Immunology",
	        "Anesthesiology",
	        "Cardiology",
	        "Clinical psychology",
	        "Critical Care Medicine",
	        "Dermatology",
	        "Diabetes",
	        "Emergency medicine",
	        "Endocrinology",
	        "Epidemiology",
	        "Family practice",
	        "Gastroenterology",
	        "Gerontology",
	        "Hematology",
	        "HIV/AIDS",
	        "Immunology",
	        "Infectious diseases",
	        "Internal medicine",
	        "Interventional Cardiology",
	        "Medical Genetics",
	        "Microbiology",
	        "Nephrology",
	        "Neurology",
	        "Neurosurgery",
	        "Nutrition",
	        "Obstetrics-gynecology",
	        "Occupational medicine",
	        "Oncology",
	        "Oncology, Gynecologic",
	        "Oncology, Hematology",
	        "Oncology, Radiation",
	        "Oncology, Surgical",
	        "Ophthalmology",
	        "Orthopaedics",
	        "Otorhinolaryngology",
	        "Pain Management",
	        "Pathology",
	        "Pediatrics",
	        "Psychiatry",
	        "Public Health",
	        "Pulmonology",
	        "Radiology",
	        "Reproductive Medicine",
	        "Rheumatology",
	        "Sports Medicine",
	        "Surgery",
	        "Surgery, cardiothoracic",
	        "Surgery, plastic",
	        "Surgery, vascular",
	        "Transplantation",
	        "Urology",
	        "Women`s Health",
	        "Other {physician}",
	        "Other {non-physician}",
	        "Medical Director",
	        "Other Health Management",
			"Medical Student",
	    };
		// Tapping the speciality text opens a single-choice dialog; the -1 passed for the checked
		// item means nothing is pre-checked, even when the field already holds a value.
		txt_speciality.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(ProfessionDetailsUpdate.this)
		        .setTitle("Choose your speciality")
		        .setSingleChoiceItems(fonts_radio,  -1, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int item) {
		            	// item indexes fonts_radio directly, for example 0 gives "General primary
		            	// care"; dismissing straight after makes one tap both choose and close.
		            	txt_speciality.setText(fonts_radio[item].toString());
		                dialog.dismiss();
		            }
		    }).create().show();
			}
		});
		
		// Profession choices for the picker below; they match profession_list from index 1 onward.
		CharSequence[] fonts_radio1 = new CharSequence[] {
	        "Physician",
	        "Nurse practitioner",
	        "Physician assistant",
	        "Podiatrist",
	        "Chiropractor",
	        "Pharmacist",
	        "Dentist",
	        "Registered nurse",
	        "Medical student",
	        "Nurse Anesthetist",
	        "Nurse Midwife",
	        "LPN-LVN",
	        "Nutritionist-dietitian",
	        "Physical therapist",
	        "Psychologist",
	        "Rehab specialist",
	        "Social worker",
	        "Paramedic-EMT",
	        "Technician",
	        "Other medical-clinical",
	        "Optometrists"
	    };
		// Works like the speciality picker: a single-choice dialog with no pre-checked item that
		// writes the chosen text into txt_profession.
		txt_profession.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(ProfessionDetailsUpdate.this)
		        .setTitle("Choose your profession")
		        .setSingleChoiceItems(fonts_radio1,  -1, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int item) {
		            	// item indexes fonts_radio1, for example 0 gives "Physician".
		            	txt_profession.setText(fonts_radio1[item].toString());
		                dialog.dismiss();
		            }
		    }).create().show();
			}
		});
		
		// As with speciality_list, index 0 is an empty hint entry ahead of the same items as
		// fonts_radio1.
		profession_list = new ArrayList<String>();
		profession_list.add("");
		profession_list.add("Physician");
		profession_list.add("Nurse practitioner");
		profession_list.add("Physician assistant");
		profession_list.add("Podiatrist");
		profession_list.add("Chiropractor");
		profession_list.add("Pharmacist");
		profession_list.add("Dentist");
		profession_list.add("Registered nurse");
		profession_list.add("Medical student");
		profession_list.add("Nurse Anesthetist");
		profession_list.add("Nurse Midwife");
		profession_list.add("LPN-LVN");
		profession_list.add("Nutritionist-dietitian");
		profession_list.add("Physical therapist");
		profession_list.add("Psychologist");
		profession_list.add("Rehab specialist");
		profession_list.add("Social worker");
		profession_list.add("Paramedic-EMT");
		profession_list.add("Technician");
		profession_list.add("Other medical-clinical");
		profession_list.add("Optometrists");
		
		// Same hint handling as the speciality adapter: position 0 is gray and disabled.
		proadapter = new ArrayAdapter<String>(this, R.layout.profession, profession_list) {
		    @Override
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		        View view = super.getDropDownView(position, convertView, parent);
		        TextView tv = (TextView) view;
		        if(position == 0) {
		            // Set the hint text color gray
		            tv.setTextColor(Color.GRAY);
		        }
		        else {
		            tv.setTextColor(Color.BLACK);
		        }
		        return view;
		    } 
		    @Override
		    public boolean isEnabled(int position){
		        if(position == 0)
		        {
		         // Disable the first item, it is used as a hint
		         return false;
		        }
		        else
		        {
		          return true;
		        }
		    }
		};
		proadapter.setDropDownViewResource(R.layout.profession);
		
		
		// Extras are copied only when "from" equals "updateprofile"; for any other value the
		// fields keep their defaults and the three inputs start empty.
		Bundle b = getIntent().getExtras();
		from = b.getString("from");
		if (from.equals("updateprofile")) {
			// The assignment to test happens inside the log call; String.valueOf on a byte array
			// logs the array's type and identity hash, or "null", not its bytes.
			Log.d("imagebitmap", String.valueOf(test = b.getByteArray("imagebitmap")));
			title = b.getString("title");
			fullname = b.getString("fullname");
			dob = b.getString("dob");
			email = b.getString("email");
			mob_code = b.getString("mob_code");
			mob_number = b.getString("mob_number");
			confirm_password = b.getString("confirm_password");

			Social_Name = b.getString("Social_Name");
			Social_Id = b.getString("Social_Id");
			Social_Uname = b.getString("Social_Uname");
			Social_Picture = b.getString("Social_Picture");
			Social_Birthday = b.getString("Social_Birthday");
			Social_Address = b.getString("Social_Address");
			user_type = b.getString("user_type");

			UserShowSignup = b.getString("UserShowSignup");
			UserShowLogin = b.getString("UserShowLogin");
			UserShowPassord = b.getString("UserShowPassord");
			UserShowVerify = b.getString("UserShowVerify");
			UserShowApp = b.getString("UserShowApp");
			UserFBUser = b.getString("UserFBUser");
			UserGoogleUser = b.getString("UserGoogleUser");
			UserTwitterUser = b.getString("UserTwitterUser");
			UserUserProfileID = b.getString("UserUserProfileID");
			UserUserTitle = b.getString("UserUserTitle");
			UserUserName = b.getString("UserUserName");
			UserUserEmail = b.getString("UserUserEmail");
			UserUserID = b.getString("UserUserID");
			UserUserPassword = b.getString("UserUserPassword");
			UserUserMobile = b.getString("UserUserMobile");
			// The document fields are read under lower-case keys such as "user_docregno", the same
			// keys the success path writes back.
			UserUserDocRegNO = b.getString("user_docregno");
			UserUserSpecialization = b.getString("user_specialization");
			UserUserProfession = b.getString("user_profession");
			UserUserAddress = b.getString("user_address");
			UserUserState = b.getString("user_state");
			UserUserCity = b.getString("user_city");
			UserUserPIN = b.getString("user_pin");
			UserUserCountry = b.getString("user_country");
			UserUserCountryCode = b.getString("UserUserCountryCode");
			UserUserParent = b.getString("UserUserParent");
			UserUserTable = b.getString("UserUserTable");
			UserUserDOB = b.getString("UserUserDOB");
			UserUserMobileVerify = b.getString("UserUserMobileVerify");
			UserUserEmailVerify = b.getString("UserUserEmailVerify");
			UserUserProfileImage = b.getString("UserUserProfileImage");
			// Pre-filling the three inputs with the stored values lets an unchanged form pass
			// validation and be submitted as-is.
			prof = UserUserProfession;
			spec = UserUserSpecialization;
			region_number = UserUserDocRegNO;
			txt_profession.setText(prof);
			txt_speciality.setText(spec);
			reg_no.setText(region_number);
		}
	}
	/**
	 * Returns true only when an active network exists and reports itself connected at call time;
	 * it returns false when there is no active network, and it does not check that the server can
	 * be reached.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
	 
}
