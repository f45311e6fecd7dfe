/*
 * Requests a password-reset email for the account whose email, title and name come from the
 * launching Intent's extras, and opens Resend_Email when the server reports success. onCreate
 * reads the extras into fields and attaches a click handler to the email option only. The handler
 * checks for a connected network, shows a progress dialog and runs the request on a worker thread.
 * The worker fetches and parses the XML reply and hands each outcome back through runOnUiThread:
 * success, a server refusal with its own message, a reply missing the ForgotPassword element, or
 * an exception shown as a connectivity problem.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The three account fields are filled in onCreate and later read by the worker thread and the
 * success handler.
 */
public class Forgot_password_login_unverify extends AppCompatActivity {
    ProgressDialog myDialog;
    Toolbar toolbar;
    String email="";
    String UserTitle="";
    String UserName="";
    FrameLayout content;
    View rootView;
    /**
     * A fixed base URL; each request appends ?email= and &sentby= to it.
     */
    String SendForgotURL= ServerHost.getHost()+"/android_apps/Pedcall_account/ForgotPassword/SendForgotUnVerify.aspx";
    String Message="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.forgotpassword_unverify);

        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // System bar backgrounds must be drawn and translucent status cleared, or the status bar
        // colour set below does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// update the status bar color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        getSupportActionBar().setTitle(getResources().getString(R.string.Forgot_Password));

        // Both views are looked up, but only emailforgotlayout gets a click handler, and no extra
        // controls either view's visibility.
        final LinearLayout emailforgotlayout=findViewById(R.id.emailforgotlayout);
        final LinearLayout mobilelayout=findViewById(R.id.mobilelayout);
        // The launching Intent must supply these extras; the Bundle is used with no null check or
        // defaults.
        Bundle extras = getIntent().getExtras();
        email = extras.getString("email");
        UserTitle = extras.getString("UserTitle");
        UserName = extras.getString("UserName");



        emailforgotlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When false, only a toast appears; when true, the request can still fail later
                // and reach the outer catch.
                boolean netvalue = isNetworkAvailable();
                if (netvalue) {
                    final ProgressDialog myDialog = new ProgressDialog(Forgot_password_login_unverify.this);
                    myDialog.setMessage(getResources().getString(R.string.Please_Wait_Sending_reset_email));

                    // Back-press cannot close the dialog. Cancel only hides it, while the worker
                    // keeps running and its handlers still dismiss it and may still open
                    // Resend_Email.
                    myDialog.setCancelable(false);
                    myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {

                                dialog.dismiss();
                            } catch (Exception e) {


                            }

                        }
                    });
                    myDialog.show();

                    // Network and parsing stay on this thread; every UI change is posted with
                    // runOnUiThread.
                    final Thread mThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                final XMLParser parser = new XMLParser();
                                // With the default-charset URLEncoder, an email field of a b gives
                                // SendForgotURL followed by ?email=a+b&sentby=E.
                                String strPasswordAuthentication = SendForgotURL+"?email=" + URLEncoder.encode(email) +"&sentby=" + URLEncoder.encode("E");


                                // Any exception from here to the end of the try block leads to the
                                // Please_connectivity alert, not to a refusal message.
                                String xml = parser.getXmlFromUrl(strPasswordAuthentication);
                                Log.d("Send Forgot",strPasswordAuthentication);
                                org.w3c.dom.Document doc = parser
                                        .getDomElement(xml);
                                // Only the first ForgotPassword element is read; if there is none,
                                // the Operation_failed alert is shown.
                                NodeList nl = doc.getElementsByTagName("ForgotPassword");

                                if (nl.getLength() != 0) {
                                    final Element e = (Element) nl.item(0);
                                    Log.d("e", String.valueOf(e));
                                    // The Sucess name must match the reply as spelled. Only the
                                    // exact string True counts as success; true or any other value
                                    // goes to the refusal branch.
                                    String sucess = parser.getValue(e,"Sucess");
                                    Log.d("Success",sucess);

                                    if(sucess.equals("True"))
                                    {
                                        // The thread to execute the method in UI thread
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    // The dialog is closed before Resend_Email starts.
                                                    // This activity stays on the back stack without a
                                                    // dialog open.
                                                    myDialog.dismiss();

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("email", email);
                                                    bundle.putString("UserTitle", UserTitle);
                                                    bundle.putString("UserName", UserName);
                                                    bundle.putString("shoewmail", "false");
                                                    Intent i = new Intent(Forgot_password_login_unverify.this, Resend_Email.class);
                                                    i.putExtras(bundle);
                                                    startActivity(i);

                                                } catch (Exception e) {
                                                }
                                            }
                                        });

                                    }
                                    else
                                    {
                                        // Read on the worker thread before posting, so the UI
                                        // runnable only shows the captured text.
                                        final String Message = parser.getValue(e, "Message");
                                        Log.d("Message",Message);
                                        // The thread to execute the method in UI thread
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();

                                                    // An empty OK listener: the alert closes and the
                                                    // user stays here to retry.
                                                    new AlertDialog.Builder(Forgot_password_login_unverify.this)
                                                            .setTitle(getResources().getString(R.string.Forgot_Password))
                                                            .setMessage(Message)
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            })
                                                            .show();
                                                } catch (Exception e) {
                                                    Log.d("Inside False Exception",e.getMessage());
                                                }
                                            }
                                        });

                                    }


                                } else {
                                    // The thread to execute the method in UI thread
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                myDialog.dismiss();

                                                // Shown when the reply parsed but lacked a
                                                // ForgotPassword element.
                                                new AlertDialog.Builder(Forgot_password_login_unverify.this)
                                                        .setTitle(getResources().getString(R.string.Forgot_Password))
                                                        .setMessage(getResources().getString(R.string.Operation_failed))
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        })
                                                        .show();
                                            } catch (Exception e) {
                                                Log.d("Exception",e.getMessage());
                                            }
                                        }
                                    });

                                }
                            } catch (Exception e) {

                                // The thread to execute the method in UI thread
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            myDialog.dismiss();

                                            // Only this alert blocks Back and outside taps, so the
                                            // user must press OK.
                                            new AlertDialog.Builder(Forgot_password_login_unverify.this)
                                                    .setCancelable(false)
                                                    .setTitle(getResources().getString(R.string.Forgot_Password))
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
                    });

                    // start() returns at once; the result arrives later on the UI thread.
                    mThread.start();


                } else {
                    Toast.makeText(Forgot_password_login_unverify.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }



            }
        });


    }

    /**
     * True only when an active network exists and is connected. It does not check whether the
     * server answers.
     */
    private boolean isNetworkAvailable() {
        // check if network is available or not
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The null test comes first, since there is no active network info when the device has no
        // default network.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
