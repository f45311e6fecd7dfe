/*
 * Reads the account details from the launching intent into string fields, where a missing key
 * becomes "", and goes straight to openHome when a flag is already "true". Otherwise it fills the
 * email and mobile rows and wires three actions: email verification hands the fields to
 * Verify_Email, mobile verification asks the server to send a code on a background thread and then
 * opens Validate_OTP, and "verify later" calls openHome(false). The fields are shared by every
 * handler and are passed unchanged to the next screen.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The account's verification state after sign-up or sign-in: its email and mobile number, each
 * with a button to verify it. Every verify screen comes back here with the flags it has changed.
 * Once either flag is "true" the account counts as verified: the login row is stored and the user
 * goes home. "Verify later" opens a trial window (Skip_Login in new_login.db) that splash honours.
 */
public class VerificationScreen extends AppCompatActivity {

    /** Days a "verify later" keeps the app open without a verified account. */
    static final int SKIP_DAYS = 7;
    /**
     * sendSMS adds the encoded email as the only query parameter.
     */
    String SendMobileURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";
    /**
     * Never null after onCreate, so the string comparisons and trims below need no null checks.
     */
    String Email="",Code="",MobilNo="",Verifyemail_flag="",Verifymobile_flag="",hidefield="",frmview="";
    /**
     * Shown by sendSMS and dismissed on the UI thread on both the success path and the failure
     * path.
     */
    ProgressDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_screen);
        getSupportActionBar().setTitle("Verify Your Account");
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // The intent must carry extras, because b is used without a check; a single missing key
        // still reads as "" through value.
        Bundle b = getIntent().getExtras();
        Email = value(b.getString("Email"));
        Code = value(b.getString("Code"));
        MobilNo = value(b.getString("MobilNo"));
        Verifyemail_flag = value(b.getString("Verifyemail_flag"));
        Verifymobile_flag = value(b.getString("Verifymobile_flag"));
        hidefield = value(b.getString("hidefield"));
        frmview = value(b.getString("frmview"));

        // The match ignores case and surrounding spaces, so " TRUE " counts as verified; return
        // stops the rest of the setup, because openHome finishes this activity.
        if (Verifyemail_flag.trim().toLowerCase().equals("true") || Verifymobile_flag.trim().toLowerCase().equals("true")) {
            openHome(true);
            return;
        }

        TextView txt_email = (TextView) findViewById(R.id.txt_email);
        TextView txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        LinearLayout emaillayout = (LinearLayout) findViewById(R.id.emaillayout);
        LinearLayout mobilelayout = (LinearLayout) findViewById(R.id.mobilelayout);
        Button btn_verify_email = (Button) findViewById(R.id.btn_verify_email);
        Button btn_verify_mobile = (Button) findViewById(R.id.btn_verify_mobile);
        TextView verifylater = (TextView) findViewById(R.id.verifylater);

        txt_email.setText(Email);
        // With Code "44" and MobilNo "12345" the row reads "+44-12345".
        txt_mobile.setText("+" + Code + "-" + MobilNo);
        // hidefield names the row this account cannot verify by; a blank number has none.
        if (hidefield.toLowerCase().equals("email"))
            emaillayout.setVisibility(View.GONE);
        // A blank number hides the mobile row whatever hidefield says, so both rows can end up
        // hidden.
        if (hidefield.toLowerCase().equals("mobile") || MobilNo.trim().equals(""))
            mobilelayout.setVisibility(View.GONE);

        btn_verify_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verify_Email gets the flags under the keys Email_Flag and Mobile_Flag, not the
                // Verifyemail_flag keys this screen reads; the keys must match what the target
                // reads.
                Intent intent = new Intent(VerificationScreen.this, Verify_Email.class);
                Bundle bundle = new Bundle();
                bundle.putString("Email", Email);
                bundle.putString("Email_Flag", Verifyemail_flag);
                bundle.putString("Mobile", MobilNo);
                bundle.putString("Mobile_Flag", Verifymobile_flag);
                bundle.putString("Code", Code);
                bundle.putString("hidefield", hidefield);
                bundle.putString("frmview", frmview);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btn_verify_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked only before the request; a connection that drops
                // mid-request ends in the catch branch's alert.
                if (isNetworkAvailable()) {
                    sendSMS();
                } else {
                    Toast.makeText(VerificationScreen.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        verifylater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHome(false);
            }
        });
    }

    /**
     * Sends the verification code to the account's number, then opens Validate_OTP to enter it.
     */
    private void sendSMS() {
        myDialog = ProgressDialog.show(VerificationScreen.this, getResources().getString(R.string.PLEASE_WAIT),
                getResources().getString(R.string.sending_verification_sms), true);
        // The network fetch and parsing run off the UI thread; every view or dialog change goes
        // back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    XMLParser parser = new XMLParser();
                    // Encoding keeps characters such as @ and + intact inside the query string.
                    String xml = parser.getXmlFromUrl(SendMobileURL + "?email=" + URLEncoder.encode(Email));
                    Document doc = parser.getDomElement(xml);
                    // Only the first SendUserSMS element is read; SMSSend picks the branch, and
                    // Message is shown to the user when SMSSend is not "true".
                    NodeList nl = doc.getElementsByTagName("SendUserSMS");
                    Element e = (Element) nl.item(0);
                    final String sent = parser.getValue(e, "SMSSend");
                    final String message = parser.getValue(e, "Message");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A failed dismiss is ignored so that the result is still handled.
                            try {
                                myDialog.dismiss();
                            } catch (Exception ex) {
                            }
                            if (sent.trim().toLowerCase().equals("true")) {
                                // Validate_OTP gets the same key names this screen reads, so
                                // verification can return here with the flags it has changed.
                                Intent intent = new Intent(VerificationScreen.this, Validate_OTP.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Email", Email);
                                bundle.putString("Code", Code);
                                bundle.putString("MobilNo", MobilNo);
                                bundle.putString("Verifymobile_flag", Verifymobile_flag);
                                bundle.putString("Verifyemail_flag", Verifyemail_flag);
                                bundle.putString("hidefield", hidefield);
                                bundle.putString("frmview", frmview);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                showAlert(getResources().getString(R.string.Send_Verification_SMS), message);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any exception thrown while fetching or parsing is reported as a connectivity
                    // problem, not as the server's message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                myDialog.dismiss();
                            } catch (Exception e) {
                            }
                            showAlert(getResources().getString(R.string.Send_Verification_SMS), getResources().getString(R.string.Please_connectivity));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Verified: stores the login row for this email. Later: opens the skip window instead. Either
     * way the user lands on HomeFragment.
     */
    private void openHome(boolean verified) {
        if (verified) {
            LoginDBAdapter logindb = new LoginDBAdapter(this);
            logindb.Open();
            Cursor c = logindb.fetchalllogin();
            // A row is inserted only into an empty table; an existing row is kept, whatever email
            // it holds.
            if (c.getCount() == 0) {
                logindb.insertdata(Email, 1);
            }
            c.close();
            logindb.close();
            ProfileDBAdapter profile = new ProfileDBAdapter(this);
            profile.Open();
            // Each profile flag is written only when its own flag is "true"; a flag that is not
            // "true" leaves the stored value untouched.
            if (Verifyemail_flag.trim().toLowerCase().equals("true"))
                profile.updateEmailVerify("true");
            if (Verifymobile_flag.trim().toLowerCase().equals("true"))
                profile.updateMobileVerify("true");
            profile.close();
        } else {
            // Both dates in yyyy/MM/dd HH:mm:ss, the pattern splash parses Till_Date with.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            String skipdate = dateFormat.format(cal.getTime());
            // Calendar.add rolls over month and year ends, so a skip made at 23:00 on the last day
            // of a month runs until 23:00 seven days later in the next month.
            cal.add(Calendar.DATE, SKIP_DAYS);
            String tilldate = dateFormat.format(cal.getTime());
            NewLoginDBAdapter newlogin = new NewLoginDBAdapter(this);
            newlogin.Open();
            Cursor c = newlogin.fetchallSkipDetails();
            // An open window is kept as it is; a new one starts only when none is stored.
            if (c.getCount() == 0) {
                newlogin.insertSkipDetailData(skipdate, tilldate, 1);
            }
            c.close();
            newlogin.close();
        }
        Bundle bundle = new Bundle();
        bundle.putString("count", "7");
        Intent intent = new Intent(VerificationScreen.this, HomeFragment.class);
        // Clearing the task means that pressing back from home does not return to verification or
        // sign-in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing also covers the early return in onCreate, where no views were wired.
        finish();
    }

    /**
     * Errors while showing the dialog are swallowed; the OK button only closes it.
     */
    private void showAlert(String title, String message) {
        try {
            new AlertDialog.Builder(VerificationScreen.this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } catch (Exception e) {
        }
    }

    /**
     * Turns null into "" so that each field keeps the non-null rule.
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }

    /**
     * True only when there is an active network and it reports itself as connected; no network at
     * all gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
