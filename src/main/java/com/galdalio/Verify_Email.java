/*
 * Sends a verification mail to the user's email address and, once the server confirms it, moves on
 * to the success screen. onCreate reads the account values from the intent, shows the address and
 * wires two taps: Send checks for a network and then runs sendEmail, while "verify later" goes
 * through onBackPressed. sendEmail fetches the server's XML on a worker thread and hands the
 * outcome back to the UI thread, which either opens Mail_Success or shows an alert. The account
 * values read in onCreate are passed on unchanged to whichever screen comes next.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends the verification mail for the account's email address, then opens Mail_Success, where the
 * user confirms the link was followed. "Verify later" and back return to VerificationScreen with
 * the flags unchanged.
 */
public class Verify_Email extends AppCompatActivity {

    /**
     * Built once when the activity is created, from the host that ServerHost returns at that
     * moment.
     */
    String SendEmailURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Send_User_Email.aspx";
    /**
     * The empty defaults are replaced in onCreate; a key missing from the extras leaves its field
     * null.
     */
    String Email="",Email_Flag="",Mobile="",Mobile_Flag="",Code="",hidefield="",frmview="";
    ProgressDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify__email);
        getSupportActionBar().setTitle(getResources().getString(R.string.Email_Address_Verification));
        Window window = getWindow();
        // Clearing the translucent flag and drawing the bar background are both needed for the
        // status bar colour to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        Bundle b = getIntent().getExtras();
        Email = b.getString("Email");
        Email_Flag = b.getString("Email_Flag");
        Mobile = b.getString("Mobile");
        Mobile_Flag = b.getString("Mobile_Flag");
        Code = b.getString("Code");
        hidefield = b.getString("hidefield");
        frmview = b.getString("frmview");

        TextView txt_email = (TextView) findViewById(R.id.txt_email);
        Button btn_send = (Button) findViewById(R.id.btn_send);
        TextView verifylater = (TextView) findViewById(R.id.verifylater);
        txt_email.setText(Email);

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no active network, nothing is sent and only a short toast appears.
                if (isNetworkAvailable()) {
                    sendEmail();
                } else {
                    Toast.makeText(Verify_Email.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        verifylater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void sendEmail() {
        myDialog = ProgressDialog.show(Verify_Email.this, getResources().getString(R.string.PLEASE_WAIT),
                getResources().getString(R.string.Sending_verification_email), true);
        // getXmlFromUrl blocks, so the request runs on its own thread and every UI change is
        // posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    XMLParser parser = new XMLParser();
                    String xml = parser.getXmlFromUrl(SendEmailURL + "?email=" + URLEncoder.encode(Email)
                            + "&appname=journal&appos=android");
                    Document doc = parser.getDomElement(xml);
                    NodeList nl = doc.getElementsByTagName("SendUserEmail");
                    Element a = (Element) nl.item(0);
                    // getValue returns "" rather than null for a missing tag, so the trim below
                    // cannot fail on it.
                    final String EmailSend = parser.getValue(a, "EmailSend");
                    final String Message = parser.getValue(a, "Message");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // A failed dismiss is ignored so that the navigation or alert
                                // still happens.
                                myDialog.dismiss();
                            } catch (Exception e) {
                            }
                            // The check ignores case and surrounding spaces, so " True " counts as
                            // sent; any other value shows the server's Message.
                            if (EmailSend.trim().toLowerCase().equals("true")) {
                                // Mail_Success names the same values with its own keys.
                                Intent intent = new Intent(Verify_Email.this, Mail_Success.class);
                                Bundle d = new Bundle();
                                d.putString("OldEmail", Email);
                                d.putString("Veifyemail_Flag", Email_Flag);
                                d.putString("VerifyCode", Code);
                                d.putString("VerifyMobile", Mobile);
                                d.putString("VerifyMobileFlag", Mobile_Flag);
                                d.putString("hidefield", hidefield);
                                d.putString("frmview", frmview);
                                intent.putExtras(d);
                                // This screen is not finished, so it stays beneath Mail_Success.
                                startActivity(intent);
                            } else {
                                showAlert(Message);
                            }
                        }
                    });
                } catch (Exception ex) {
                    // This catch also covers a null download or a missing SendUserEmail element:
                    // both throw when parsed or read, and the user sees the connectivity alert.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                myDialog.dismiss();
                            } catch (Exception e) {
                            }
                            showAlert(getResources().getString(R.string.Please_connectivity));
                        }
                    });
                }
            }
        }).start();
    }

    private void showAlert(String message) {
        try {
            new AlertDialog.Builder(Verify_Email.this)
                    .setTitle(getResources().getString(R.string.Send_Verification_Email))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // OK only closes the alert, and the user stays on this screen.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // The values go back under VerificationScreen's keys, which differ from the ones read
        // here; for example, Mobile returns as "MobilNo".
        Intent intent = new Intent(Verify_Email.this, VerificationScreen.class);
        Bundle b = new Bundle();
        b.putString("Email", Email);
        b.putString("Verifyemail_flag", Email_Flag);
        b.putString("MobilNo", Mobile);
        b.putString("Verifymobile_flag", Mobile_Flag);
        b.putString("Code", Code);
        b.putString("hidefield", hidefield);
        b.putString("frmview", frmview);
        intent.putExtras(b);
        startActivity(intent);
        // Called after VerificationScreen has been started, so this screen closes rather than
        // staying on the stack.
        super.onBackPressed();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, because the lookup then gives null, or
        // when the network is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
