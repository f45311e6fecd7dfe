/*
 * Checks the typed email address against the account server and routes the user to sign-in or
 * sign-up. onCreate stores the caller's "from", email, UserTitle and UserName extras in fields
 * that the Continue handler reads later. A user returning from a password reset who keeps the same
 * address skips the lookup. Otherwise a worker thread fetches and parses the server's XML. For a
 * known account it also writes the profile table and clears the login table. It then switches back
 * to the UI thread to dismiss the shared progress dialog and start the next screen.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * First step of sign-in and sign-up. The user enters an email address, which is looked up on the
 * account server. A known account goes on to NewLogin for its password, an unknown one to
 * CreatePassword to start a new account. When the reset or resend screens send the user back here
 * with "from" and the address, the address is filled in and Continue leads straight to NewLogin.
 */
public class EnterEmailScreen extends AppCompatActivity {

    /**
     * Base lookup address, built once per activity from ServerHost.getHost(); the worker thread
     * appends the typed address as the "uid" query parameter.
     */
    String GetInfoURL = ServerHost.getHost()+"/android_apps/pedcall_account/Getinfo/2019/default.aspx";
    /**
     * Created on the UI thread just before the worker starts, and dismissed by the worker's
     * success and failure paths through runOnUiThread.
     */
    ProgressDialog dialog1;
    /**
     * The empty defaults matter: the click handler calls from.equals with no null check, and
     * "from" is overwritten only when the caller's extra is non-null.
     */
    String from="",email="",UserTitle="",UserName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_email_screen);
        getSupportActionBar().setTitle(getResources().getString(R.string.Sign_In));
        Window window = getWindow();
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so the flag is added and translucency cleared first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // Final so the anonymous click listener below can read the field.
        final EditText et_email = (EditText) findViewById(R.id.et_email);
        Button btn_continue = (Button) findViewById(R.id.btn_continue);

        // Callers from the reset and resend screens pass the address they worked on; the other
        // callers pass nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("from") != null) {
            from = extras.getString("from");
            email = extras.getString("email");
            UserTitle = extras.getString("UserTitle");
            UserName = extras.getString("UserName");
            et_email.setText(email);
        }

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so stray spaces from the keyboard neither fail the pattern nor break the
                // comparison with the stored email.
                final String entered = et_email.getText().toString().trim();
                // Validation runs before any network use, so empty or malformed input never
                // reaches the server.
                if (!Patterns.EMAIL_ADDRESS.matcher(entered).matches()) {
                    Toast.makeText(EnterEmailScreen.this, "Please enter a valid email address.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Back from a password reset or a resent reset mail, the account is already known.
                if ((from.equals("updatepassword") || from.equals("resendemail")) && entered.equals(email)) {
                    Bundle b = new Bundle();
                    b.putString("from", from);
                    b.putString("email", email);
                    b.putString("UserTitle", UserTitle);
                    b.putString("UserName", UserName);
                    // No lookup happens on this path, so there is no picture to pass.
                    b.putString("Profile_picture", "");
                    Intent in = new Intent(EnterEmailScreen.this, NewLogin.class);
                    in.putExtras(b);
                    startActivity(in);
                    return;
                }
                // Connectivity is checked only here, so the return-to-login shortcut above still
                // works offline.
                if (!isNetworkAvailable()) {
                    Toast.makeText(EnterEmailScreen.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog1 = ProgressDialog.show(EnterEmailScreen.this, getResources().getString(R.string.PLEASE_WAIT), "Checking your account..", true);
                // The lookup and database writes run off the main thread, because Android throws
                // on network calls made on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            XMLParser parser = new XMLParser();
                            String xml = parser.getXmlFromUrl(GetInfoURL + "?uid=" + URLEncoder.encode(entered));
                            Log.d("Enter Email", GetInfoURL);
                            Document doc = parser.getDomElement(xml);
                            NodeList nl = doc.getElementsByTagName("GetInfo");
                            // Only the first GetInfo element is read; any exception from fetching,
                            // parsing or reading it drops into the catch below.
                            Element e = (Element) nl.item(0);
                            String sucess = parser.getValue(e, "Sucess");
                            final Intent in;
                            // An exact, case-sensitive match with "True" marks a known account;
                            // any other value, empty included, sends the user to sign-up.
                            if (sucess.equals("True")) {
                                // A known account signs in with its password (or an OTP on a
                                // verified mobile number of a country that offers OTP login).
                                String Code = parser.getValue(e, "UserCountryCode");
                                String Mobile = parser.getValue(e, "UserMobile");
                                String EmailVerify = parser.getValue(e, "UserEmailVerify");
                                String MobileVerify = parser.getValue(e, "UserMobileVerify");
                                // Either flag counts once trimmed and lower-cased, so " TRUE "
                                // from the server is read as true.
                                boolean verified = EmailVerify.trim().toLowerCase().equals("true")
                                        || MobileVerify.trim().toLowerCase().equals("true");
                                // The OTP option needs both a verified mobile number and the
                                // trimmed country code found by otpCountry.
                                boolean otp = MobileVerify.trim().toLowerCase().equals("true")
                                        && otpCountry(Code.trim());
                                // The account's profile is stored as GetInfo stores it: NewLogin
                                // sets its password, and splash goes Home only with a profile and
                                // a login row, so an earlier account's row goes until a sign-in
                                // stores this one's.
                                ProfileDBAdapter profile = new ProfileDBAdapter(EnterEmailScreen.this);
                                profile.Open();
                                // Clearing first leaves this account's row as the only profile row
                                // after the insert.
                                profile.deleteAllProfile();
                                profile.insertDetailData(parser.getValue(e, "UserProfileID"),
                                        parser.getValue(e, "UserTitle"), parser.getValue(e, "UserName"),
                                        parser.getValue(e, "UserPassword"), parser.getValue(e, "UserEmail"), Mobile,
                                        parser.getValue(e, "UserSpecialization"), parser.getValue(e, "UserAddress"),
                                        parser.getValue(e, "UserCity"), parser.getValue(e, "UserPIN"),
                                        parser.getValue(e, "UserCountry"), Code, MobileVerify, EmailVerify,
                                        parser.getValue(e, "UserDOB"), parser.getValue(e, "UserProfileImage"),
                                        parser.getValue(e, "UserParent"), parser.getValue(e, "UserTable"),
                                        parser.getValue(e, "UserProfession"), parser.getValue(e, "UserState"),
                                        parser.getValue(e, "UserDocRegNO"), parser.getValue(e, "FirstName"),
                                        parser.getValue(e, "LastName"));
                                profile.close();
                                LoginDBAdapter login = new LoginDBAdapter(EnterEmailScreen.this);
                                login.Open();
                                login.deleteAllLogin();
                                login.close();
                                Bundle b = new Bundle();
                                b.putString("from", "enterthroughverify");
                                b.putString("UserTitle", parser.getValue(e, "UserTitle"));
                                b.putString("UserName", parser.getValue(e, "UserName"));
                                // The address as typed is passed on, not the server's UserEmail
                                // value.
                                b.putString("UserEmail", entered);
                                b.putString("Profile_picture", parser.getValue(e, "UserProfileImage"));
                                // NewLogin opens HomeFragment for the Home form and the
                                // verification screen otherwise.
                                b.putString("OpenForm", verified ? getResources().getString(R.string.Home) : "Verify");
                                b.putString("Code", Code);
                                b.putString("MobilNo", Mobile);
                                b.putString("Verifyemail_flag", EmailVerify);
                                b.putString("Verifymobile_flag", MobileVerify);
                                // Passed as the strings "True" and "False" rather than a boolean
                                // extra.
                                b.putString("ShowSendOTP", otp ? "True" : "False");
                                b.putString("SendOTPFail", "");
                                b.putString("DisplayTextType", "email");
                                b.putString("DisplayText", entered);
                                in = new Intent(EnterEmailScreen.this, NewLogin.class);
                                in.putExtras(b);
                            } else {
                                // No account for this address: sign up.
                                Bundle b = new Bundle();
                                b.putString("from", "enteremail");
                                b.putString("email", entered);
                                in = new Intent(EnterEmailScreen.this, CreatePassword.class);
                                in.putExtras(b);
                            }
                            // Dismissing and starting the next screen are UI work, so they are
                            // posted back to the main thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // The dismiss has its own try, so an exception there still
                                    // lets startActivity run.
                                    try {
                                        dialog1.dismiss();
                                    } catch (Exception ex) {
                                    }
                                    startActivity(in);
                                }
                            });
                        } catch (Exception ex) {
                            // Any failure in the lookup, parsing or database writes ends here. It
                            // shows the connectivity alert and leaves the user on this screen to
                            // try again.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        dialog1.dismiss();
                                        // Not cancelable, so only OK closes the alert; its handler
                                        // does nothing beyond closing it.
                                        new AlertDialog.Builder(EnterEmailScreen.this)
                                                .setCancelable(false)
                                                .setTitle(getResources().getString(R.string.Sign_In))
                                                .setMessage(getResources().getString(R.string.Please_connectivity))
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * True when the country code is in the country_code preference (the JSON list of countries
     * whose numbers can receive a login OTP).
     */
    private boolean otpCountry(String code) {
        // A missing key, a non-object entry or unparsable JSON lands in the empty catch, so OTP is
        // not offered.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The bundled country_json resource is used when no country_code preference has been
            // stored.
            JSONArray codes = new JSONArray(preferences.getString("country_code",
                    getResources().getString(R.string.country_json)));
            for (int i = 0; i < codes.length(); i++) {
                // Compares each entry's "coun_code" string exactly; the caller has already trimmed
                // the code, and the first match ends the loop.
                if (codes.getJSONObject(i).getString("coun_code").equals(code))
                    return true;
            }
        } catch (Exception e) {
        }
        // Reached when the list is empty, holds no match, or failed to parse.
        return false;
    }

    private boolean isNetworkAvailable() {
        // The method is used before each server lookup, so the worker thread is not started
        // without a network.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is handled here as
        // offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected means a network link exists, not that the account server answers; server
        // failures surface in the worker's catch instead.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
