/*
 * Lets a user request a password reset by email or by SMS for the account whose email, title and
 * name arrive in the launching Intent's extras. onCreate reads those extras into fields, hides
 * either option when its flag extra is exactly False, and attaches a click handler to each option.
 * Each tap checks for a connected network, shows a progress dialog and starts a worker thread that
 * calls the reset endpoint with the email and a channel letter, parses the XML reply, and posts
 * the outcome back through runOnUiThread. A success opens Resend_Email at once, or Resend_Mobile
 * after an OK tap; a refusal, a reply without the expected element, or an exception each end in an
 * alert.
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
 * The email, UserTitle and UserName fields are set once in onCreate and then read from worker
 * threads and dialog listeners, so onCreate must finish before any tap handler runs.
 */
public class Forgot_password_login extends AppCompatActivity {
    ProgressDialog myDialog;
    Toolbar toolbar;
    String email="";
    String UserTitle="";
    String UserName="";
    FrameLayout content;
    View rootView;
    /**
     * Built once when the activity object is constructed; each request appends its own query
     * string to this base rather than changing it.
     */
    String SendForgotURL= ServerHost.getHost()+"/android_apps/Pedcall_account/ForgotPassword/SendForgot.aspx";
    String Message="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which search this layout and would find
        // nothing without it.
        setContentView(R.layout.forgotpassword);

        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar colour set below only shows when system bar backgrounds are drawn and
        // translucent status is off, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// update the status bar color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // The title comes from a string resource, so it follows the device locale.
        getSupportActionBar().setTitle(getResources().getString(R.string.Forgot_Password));

        final LinearLayout emailforgotlayout=findViewById(R.id.emailforgotlayout);
        final LinearLayout mobilelayout=findViewById(R.id.mobilelayout);
        // The launching Intent must carry these extras: the Bundle and both flag strings are used
        // directly, with no default values.
        Bundle extras = getIntent().getExtras();
        email = extras.getString("email");
        UserTitle = extras.getString("UserTitle");
        UserName = extras.getString("UserName");
        String sendbyemail = extras.getString("SentByEmail");
        Log.d("sendbyemail",sendbyemail);
        String sendbymobile = extras.getString("SentByMobile");
        Log.d("sendbymobile",sendbymobile);
        // Only the exact, case-sensitive string False hides an option; any other value, including
        // false, leaves it shown. When both flags are False, neither option is left to tap.
        if(sendbyemail.equals("False"))
        {
            emailforgotlayout.setVisibility(View.GONE);
        }

        if(sendbymobile.equals("False"))
        {
            mobilelayout.setVisibility(View.GONE);
        }


        // Email channel: sends the request with sentby=E and, on success, opens Resend_Email
        // straight away with no confirmation alert.
        emailforgotlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When this is false, only a short toast is shown and no dialog or thread is
                // created. When true, it only means a link is up, so the request can still fail
                // and reach the outer catch below.
                boolean netvalue = isNetworkAvailable();
                if (netvalue) {
                    // Each tap creates its own dialog, and every result handler dismisses the
                    // dialog created by the same tap.
                    final ProgressDialog myDialog = new ProgressDialog(Forgot_password_login.this);
                    myDialog.setMessage(getResources().getString(R.string.Please_Wait_Sending_reset_email));

                    // Back-press and outside taps cannot close the dialog, so the Cancel button is
                    // the only way out for the user. Cancel only hides the dialog: the worker
                    // thread keeps running, and its result handler still calls dismiss and can
                    // still open the next screen or an alert.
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

                    // Network I/O and XML parsing run on this thread, off the main thread; every
                    // view and dialog change is posted with runOnUiThread, because Android only
                    // allows those on the UI thread.
                    final Thread mThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                final XMLParser parser = new XMLParser();
                                // The one-argument URLEncoder.encode uses the platform default
                                // charset and turns a space into a plus sign. For example, an
                                // email field of a b gives SendForgotURL followed by
                                // ?email=a+b&sentby=E.
                                String strPasswordAuthentication = SendForgotURL+"?email=" + URLEncoder.encode(email) +"&sentby=" + URLEncoder.encode("E");


                                // Any exception thrown while fetching, parsing or reading the
                                // reply in this try block goes to the outer catch, which reports
                                // it as a connectivity problem, not as a server refusal.
                                String xml = parser.getXmlFromUrl(strPasswordAuthentication);
                                Log.d("Send Forgot",strPasswordAuthentication);
                                org.w3c.dom.Document doc = parser
                                        .getDomElement(xml);
                                // Only the first ForgotPassword element is used. An empty list
                                // means the reply has no such element, and the generic
                                // Operation_failed alert is shown.
                                NodeList nl = doc.getElementsByTagName("ForgotPassword");

                                if (nl.getLength() != 0) {
                                    final Element e = (Element) nl.item(0);
                                    Log.d("e", String.valueOf(e));
                                    // The element name is spelled Sucess here and must match the
                                    // reply as it stands. The test below is case-sensitive: True
                                    // counts as success, while true or any other value takes the
                                    // refusal branch.
                                    String sucess = parser.getValue(e,"Sucess");
                                    Log.d("Success",sucess);

                                    if(sucess.equals("True"))
                                    {
                                        // The thread to execute the method in UI thread
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    // The progress dialog is closed before the next
                                                    // screen starts. This activity is not finished, so
                                                    // Back returns here with no dialog left open.
                                                    myDialog.dismiss();

                                                    // The account fields go on to Resend_Email under
                                                    // these exact key names, with shoewmail set to the
                                                    // string false.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("email", email);
                                                    bundle.putString("UserTitle", UserTitle);
                                                    bundle.putString("UserName", UserName);
                                                    bundle.putString("shoewmail", "false");
                                                    Intent i = new Intent(Forgot_password_login.this, Resend_Email.class);
                                                    i.putExtras(bundle);
                                                    startActivity(i);

                                                } catch (Exception e) {
                                                }
                                            }
                                        });

                                    }
                                    else
                                    {
                                        // The value is read on the worker before runOnUiThread
                                        // is called, and the posted Runnable captures it. The
                                        // server's own text is shown as it is.
                                        final String Message = parser.getValue(e, "Message");
                                        // Logged on the worker thread, before the alert is posted.
                                        Log.d("Message",Message);
                                        // The thread to execute the method in UI thread
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();

                                                    // The OK listener does nothing, so closing the alert
                                                    // leaves the user on this screen to try again or
                                                    // pick the other channel.
                                                    new AlertDialog.Builder(Forgot_password_login.this)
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

                                                // Reached when the reply parsed but held no
                                                // ForgotPassword element; a fixed Operation_failed
                                                // text is shown in place of any server text.
                                                new AlertDialog.Builder(Forgot_password_login.this)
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

                                            // Unlike the other alerts, this one cannot be closed
                                            // by Back or an outside tap, so the user has to press
                                            // OK to dismiss it.
                                            new AlertDialog.Builder(Forgot_password_login.this)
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

                    // start() returns at once, so this handler ends while the request is still
                    // running. A second tap can only reach the option after Cancel hides the first
                    // dialog, and it then starts its own thread and dialog.
                    mThread.start();


                } else {
                    // No request is made in this case, so nothing needs to be dismissed later.
                    Toast.makeText(Forgot_password_login.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }



            }
        });


        // SMS channel: the same request with sentby=M. On success it first shows an SMS_Sent
        // alert, and only that alert's OK button opens Resend_Mobile.
        mobilelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean netvalue = isNetworkAvailable();
                if (netvalue) {
                    // A new dialog for each tap, dismissed only by this tap's own result handlers.
                    final ProgressDialog myDialog = new ProgressDialog(Forgot_password_login.this);
                    // Uses the SMS wording; everything else about the dialog matches the email
                    // option.
                    myDialog.setMessage(getResources().getString(R.string.Please_Wait_Sending_reset_code_sms));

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

                    final Thread mThread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                final XMLParser parser = new XMLParser();
                                // The only difference from the email request is the channel
                                // letter; for an email field of a b the query is
                                // ?email=a+b&sentby=M.
                                String strPasswordAuthentication = SendForgotURL+"?email=" + URLEncoder.encode(email) +"&sentby=" + URLEncoder.encode("M");


                                String xml = parser.getXmlFromUrl(strPasswordAuthentication);
                                Log.d("Send Forgot",strPasswordAuthentication);
                                org.w3c.dom.Document doc = parser
                                        .getDomElement(xml);
                                NodeList nl = doc.getElementsByTagName("ForgotPassword");

                                if (nl.getLength() != 0) {
                                    final Element e = (Element) nl.item(0);
                                    Log.d("e", String.valueOf(e));
                                    String sucess = parser.getValue(e,"Sucess");
                                    Log.d("Success",sucess);

                                    // The same case-sensitive True test as the email path decides
                                    // between the SMS_Sent alert and the refusal alert.
                                    if(sucess.equals("True"))
                                    {
                                        // The thread to execute the method in UI thread
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();

                                                    // Here navigation depends on the alert, not on the
                                                    // success alone: if the user never presses OK,
                                                    // Resend_Mobile is never opened.
                                                    new AlertDialog.Builder(Forgot_password_login.this)
                                                            .setTitle(getResources().getString(R.string.SMS_Sent))
                                                            .setMessage(getResources().getString(R.string.pwd_reset_cod_send_enter_4digit_code))
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // ForgotKey is read on the UI thread only when OK is
                                                                    // tapped, using the parser and element captured as
                                                                    // finals from the worker. Only this path passes it
                                                                    // on, as the Forgotkey extra.
                                                                    String Forgotkey = parser.getValue(e,"ForgotKey");
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("Forgotkey", Forgotkey);
                                                                    bundle.putString("email",email);
                                                                    bundle.putString("UserTitle", UserTitle);
                                                                    bundle.putString("UserName",UserName);
                                                                    Intent i = new Intent(Forgot_password_login.this, Resend_Mobile.class);
                                                                    i.putExtras(bundle);
                                                                    startActivity(i);


                                                                }
                                                            })
                                                            .show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });

                                    }
                                    else
                                    {
                                        // In this branch the refusal text comes from the reply's
                                        // Message element, so what the user reads is set by the
                                        // server, not by app resources.
                                        final String Message = parser.getValue(e, "Message");
                                        Log.d("Message",Message);
                                        // The thread to execute the method in UI thread
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();

                                                    new AlertDialog.Builder(Forgot_password_login.this)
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

                                                // The reply parsed but had no ForgotPassword
                                                // element, so the fixed Operation_failed text is
                                                // shown.
                                                new AlertDialog.Builder(Forgot_password_login.this)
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

                                            // Any exception from fetching or parsing ends here;
                                            // the alert cannot be closed by Back or an outside
                                            // tap.
                                            new AlertDialog.Builder(Forgot_password_login.this)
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

                    // Returns at once; the outcome arrives later through one of the runOnUiThread
                    // blocks above.
                    mThread.start();


                } else {
                    // No thread or dialog is created in this case.
                    Toast.makeText(Forgot_password_login.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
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
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // comes first and keeps isConnected from being called on null.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
