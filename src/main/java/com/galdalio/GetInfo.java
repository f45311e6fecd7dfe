/*
 * Loads the signed-in user's account profile into the local profile table when it is empty, then
 * opens the screen named by the "frmPage" intent extra. onCreate styles the action bar, makes sure
 * the database exists, wires the three buttons and starts getInfo. getInfo works on a background
 * thread: it reads the login email, checks the profile table, and either downloads the profile as
 * XML and stores it, or calls getcontinue at once. Each change to views or dialogs is posted back
 * through runOnUiThread. btnRetry and frmPage are the state shared between the UI and the worker.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetInfo extends AppCompatActivity {

	public static final String TAG = "GetInfo";
	public GetInfo(){
	}
	public static GetInfo newInstance() {
		GetInfo getinfo = new GetInfo();
		return getinfo;
	}
	/**
	 * btnRetry doubles as a progress label: it reads "Please Wait..." while a fetch runs and is
	 * set back to "Retry" and enabled after most failures.
	 */
	Button btnCancel,btnContinue,btnRetry;
	/**
	 * Two-letter code from the launching intent; it stays null without extras, and then
	 * getcontinue does nothing.
	 */
	String frmPage;
	@Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Get Account Information");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		this.setContentView(R.layout.getinfo);
		// Fields are initialized before onCreate runs, so currentColor here still holds its
		// initial value from the field declaration, not the blue assigned below.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		// This two-layer drawable (colour plus bottom strip) becomes the starting frame of the
		// transition built below.
		oldBackground = ld;

		// changing the action bar color to blue
		currentColor = Color.parseColor("#FF3F9FE0");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2,
				bottomDrawable2 });
		// This background is replaced at once by the transition set a few lines below; ld2 also
		// serves as the transition's final frame.
		getSupportActionBar().setBackgroundDrawable(ld2);

		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0] = oldBackground;
		arrayDrawable[1] = ld2;
		// The TransitionDrawable cross-fades from layer 0 (old colour) to layer 1 (blue), and
		// startTransition(20) runs that fade over 20 ms.
		TransitionDrawable transitionDrawable = new TransitionDrawable(
				arrayDrawable);
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// After the fade, ld2 is stored as the old background so any later transition would start
		// from the blue bar.
		oldBackground = ld2;
        NewLoginManager mNewLoginManager = new NewLoginManager(this);
        // Ensures the database exists before the worker thread opens its adapters; an IOException
        // becomes an Error, which stops the activity instead of letting it continue without a
        // database.
        try {
			mNewLoginManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
        mNewLoginManager.close();
		btnRetry = (Button)findViewById(R.id.btnRetry);
		btnCancel = (Button)findViewById(R.id.btnCancel);
		btnContinue = (Button)findViewById(R.id.btnContinue);
		// The first fetch starts with the waiting label; the click handler below also disables the
		// button for each retry.
		btnRetry.setText("Please Wait...");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			frmPage = extras.getString("frmPage");
		}
		// getInfo returns at once because its work runs on a new thread, so the listeners below
		// are attached before any result arrives.
		getInfo();
		btnRetry.setOnClickListener(new View.OnClickListener() {
		 @Override
			          public void onClick(View view) {
			        	 btnRetry.setText("Please Wait...");
					    // Disabling stops a second tap from starting a parallel fetch thread; the
					    // failure paths re-enable it.
					    btnRetry.setEnabled(false);
					    getInfo();
		    	}
		});
		 btnCancel.setOnClickListener(new View.OnClickListener() {
			 @Override
						          public void onClick(View view) {
			    	 onBackPressed();
			    	}
			    });
		 btnContinue.setOnClickListener(new View.OnClickListener() {
			 @Override
						          public void onClick(View view) {
			    	getcontinue();
			    	}
			    });
			}
	/**
	 * Maps frmPage to a destination activity: "AD", "IG", "TF", "DC", "QD" or "MA". Null or any
	 * other code returns without navigating. setTitle changes this screen's title just before
	 * launch, and finish is never called, so this screen stays on the back stack.
	 */
	public void getcontinue(){
		if(frmPage == null){
			return;
		}
		if(frmPage.equals("AD")){
			setTitle("Ask a Doctor");
			Intent myIntent = new Intent(GetInfo.this, AskDoctor.class);
			startActivity(myIntent);
		}
		else if(frmPage.equals("IG")){
			setTitle("Image Gallery");
			Intent myIntent = new Intent(GetInfo.this, ImageGallery.class);
			startActivity(myIntent);
		}
		else if(frmPage.equals("TF")){
			setTitle("Teaching Files");
			Intent myIntent = new Intent(GetInfo.this, TeachingFiles.class);
			startActivity(myIntent);
		}
		else if(frmPage.equals("DC")){
			setTitle("Diagnostic Center");
			Intent myIntent = new Intent(GetInfo.this, DiagnosticTabStripFragment.class);
			startActivity(myIntent);
		}
		else if(frmPage.equals("QD")){
			setTitle("Question of the Week");
			Intent myIntent = new Intent(GetInfo.this, QodtheDay.class);
			startActivity(myIntent);
		}
		else if(frmPage.equals("MA")){
			setTitle("My Account");
			Intent myIntent = new Intent(GetInfo.this, MyAccount.class);
			startActivity(myIntent);
		}
	}

	public void getInfo() {
		// All database and network work happens on this thread so the main thread is not blocked;
		// only runOnUiThread blocks touch views.
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					super.run();
					NewLoginManager mNewLoginManager = new NewLoginManager(GetInfo.this);
			        try {
						mNewLoginManager.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
			        mNewLoginManager.close();
					LoginDBAdapter mLoginDBAdapter= new LoginDBAdapter(GetInfo.this);
					mLoginDBAdapter.Open();
					// The email read from the login table is the user id sent to the server below.
					Cursor cursor2 = mLoginDBAdapter.fetchalllogin();
					String selectedUserId = cursor2.getString(cursor2.getColumnIndex("Email_Id"));
					cursor2.close();
					mLoginDBAdapter.close();
					ProfileDBAdapter mProfileDBAdapter = new ProfileDBAdapter(GetInfo.this);
					mProfileDBAdapter.Open();
					Cursor c= mProfileDBAdapter.fetchallProfileDetails();
				// An empty profile table triggers a download; otherwise the stored profile is
				// reused and the user is forwarded at once.
				if(c.getCount()==0){
					// no stored profile yet: fetch it from the server
					try {
					if (isNetworkAvailable()) {
						XMLParser parser = new XMLParser();
						String xml = parser
								.getXmlFromUrl(ServerHost.getHost()
										+ "/android_apps/pedcall_account/Getinfo/2019/default.aspx?uid="
										+ URLEncoder.encode(selectedUserId.trim()));
						Document doc = parser.getDomElement(xml);
						// Only the first GetInfo element is read, and the "Sucess" tag is spelled
						// as the server sends it; any value but "True" goes to the
						// disabled-account dialog.
						NodeList nl = doc.getElementsByTagName("GetInfo");
						Element e = (Element) nl.item(0);
						String sucess = parser.getValue(e, "Sucess");
						if (sucess.equals("True")) {
							String UserProfileID = parser.getValue(e,
									"UserProfileID");
							String UserTitle = parser.getValue(e, "UserTitle");
							String UserName = parser.getValue(e, "UserName");
							String UserPassword = parser.getValue(e,
									"UserPassword");
							String UserEmail = parser.getValue(e, "UserEmail");
							String UserMobile = parser.getValue(e, "UserMobile");
							String UserSpecialization = parser.getValue(e,
									"UserSpecialization");
							String UserAddress = parser.getValue(e,
									"UserAddress");
							String UserCity = parser.getValue(e, "UserCity");
							String UserPIN = parser.getValue(e, "UserPIN");
							String UserCountry = parser.getValue(e,
									"UserCountry");
							String UserCountryCode = parser.getValue(e,
									"UserCountryCode");
							String UserDOB = parser.getValue(e, "UserDOB");
							String UserMobileVerify = parser.getValue(e,
									"UserMobileVerify");
							String UserEmailVerify = parser.getValue(e,
									"UserEmailVerify");
							String UserProfileImage = parser.getValue(e,
									"UserProfileImage");
							String UserParent = parser.getValue(e, "UserParent");
							String UserTable = parser.getValue(e, "UserTable");
							String UserVaccineProfile = parser.getValue(e,
									"UserVaccineProfile");
							String UserProfession = parser.getValue(e,
									"UserProfession");
							String UserState = parser.getValue(e, "UserState");
							String UserDocRegNO = parser.getValue(e,
									"UserDocRegNO");
							String image_data = parser.getValue(e, "image_data");
							String FirstName = parser.getValue(e, "FirstName");
							String LastName = parser.getValue(e, "LastName");

							// Arguments follow insertDetailData's parameter order, which places
							// the two verify flags before UserDOB, unlike the order in which they
							// were read.
							mProfileDBAdapter.insertDetailData(UserProfileID,
									UserTitle, UserName, UserPassword,
									UserEmail, UserMobile, UserSpecialization,
									UserAddress, UserCity, UserPIN,
									UserCountry, UserCountryCode,
									UserMobileVerify, UserEmailVerify, UserDOB,
									UserProfileImage, UserParent, UserTable,
									UserProfession, UserState, UserDocRegNO,
									FirstName, LastName);
							// On success Retry and Cancel are hidden and Continue shown;
							// navigation waits for the user to tap Continue.
							runOnUiThread(new Runnable() {
								public void run() {
									try {
										btnRetry.setVisibility(View.GONE);
										btnCancel.setVisibility(View.GONE);
										btnContinue.setVisibility(View.VISIBLE);
									} catch (Exception e) {
									}
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									try {
										AlertDialog.Builder builder = new AlertDialog.Builder(GetInfo.this);
						                builder.setTitle("Pediatric Oncall") .setMessage("Your Pediatric Oncall account is disabled or deactivated. Kindly relogin or contact us.") .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {
											}
						                }).show();
									} catch (Exception e) {
									}
								}
							});
						}
					} else {
						// Without a connection nothing is requested, and Retry is re-enabled so
						// the user can try again once online.
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									btnRetry.setText("Retry");
									btnRetry.setEnabled(true);
										AlertDialog.Builder builder = new AlertDialog.Builder(GetInfo.this);
						                builder.setTitle("Pediatric Oncall") .setMessage("Information retrivation process is aborted due to network connectivity not available.") .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {
											}
						                }).show();
								} catch (Exception e) {
								}
							}
						});
					}
					} catch (Exception ex) {
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									btnRetry.setText("Retry");
									btnRetry.setEnabled(true);
									AlertDialog.Builder builder = new AlertDialog.Builder(GetInfo.this);
					                builder.setTitle("Pediatric Oncall") .setMessage("Information retrivation process is aborted due to some error. Please try again.") .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					                	public void onClick(DialogInterface dialog,int which) {
					                	}
					                }).show();
								} catch (Exception e) {
								}
							}
						});
					}
				}
				else{
					// getcontinue sets the title and starts an activity, so it is posted to the UI
					// thread rather than called from the worker.
					runOnUiThread(new Runnable() {
						public void run() {
							getcontinue();
						}
					});
				}
				// Reached after either branch unless an exception skipped it, in which case the
				// outer catch handles the error without closing these.
				c.close();
				mProfileDBAdapter.close();
				} catch (Exception e) {
					System.out.println("EXc=" + e);
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								btnRetry.setText("Retry");
								btnRetry.setEnabled(true);
								AlertDialog.Builder builder = new AlertDialog.Builder(GetInfo.this);
				                builder.setTitle("Pediatric Oncall") .setMessage("Information retrivation process is aborted due to some error. Please try again.") .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				                	public void onClick(DialogInterface dialog,int which) {
				                	}
				                }).show();
							} catch (Exception e) {
							}
						}
					});
				}
			}
		};
		t.start();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home arrow acts as back; false is returned even when the item was handled.
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
		}
		return false;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Reports a network only when an active one exists and is connected; a null NetworkInfo means
	 * no network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	private Drawable oldBackground = null;
	/**
	 * Colour used for the first layer of the starting background; onCreate overwrites it with the
	 * blue value.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * A Handler created with no arguments binds to the looper of the thread that builds the
	 * activity, so scheduled drawable frames run there.
	 */
	private final Handler handler = new Handler();
	/**
	 * Lets an animated drawable redraw by setting it again as the action bar background, and
	 * schedules its frames through handler, where `when` is an uptime in milliseconds as
	 * Drawable.Callback expects.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};
}
