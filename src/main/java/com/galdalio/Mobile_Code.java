/*
 * Runs the screen where a user enters a four-digit mobile verification code, checks it against a
 * server and then moves on to VerificationScreen. onCreate reads the caller's extras into fields,
 * wires the four one-digit boxes so focus moves between them, and sets up three actions: confirm
 * the code, resend the SMS, or skip. The confirm and resend actions each run one HTTP request on a
 * new thread, parse the XML reply with XMLParser, and post every UI change back through
 * runOnUiThread. The fields are filled once from the intent and then forwarded to the next screen;
 * only the mobile flag may be changed on the way.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Mobile_Code extends AppCompatActivity {

    FrameLayout content;
    View rootView;
    Toolbar toolbar;
    TextView  verify_later;
    /**
     * These values come from the starting intent in onCreate and are passed on, unchanged, in
     * every intent this screen starts.
     */
    String Verification_Code = "";
    String Verification_Mobile_Flag = "";
    String Verification_Mobile = "";
    /**
     * A copy of Verification_Mobile_Flag with each "false" substring turned into "true", so
     * "false" becomes "true". A value that contains no "false" is forwarded as it is.
     */
    String replaceflag = "";
    String Verification_Email = "";
    String Verification_Email_Flag = "";
    String oldemail = "";
    /**
     * Holds the four boxes joined together. It is written on the UI thread before the worker
     * thread starts, and the worker reads it to build the request URL.
     */
    String mobile_verified_code = "";
    String hidefield = "";
    String frmview = "";
    //for getting XML Document
    String CheckMobileURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Check_User_Mobile.aspx";
    /**
     * The query strings are added for each request, and both parameters are URL-encoded there.
     */
    String SendMobileURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";
    /**
     * The confirm and resend buttons share this field, and each click replaces it. A posted
     * dismiss acts on whichever dialog the field holds when that runnable runs, not necessarily
     * the one created for its own request.
     */
    ProgressDialog myDialog;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = -10066330;

    /**
     * Reads the extras, links the four code boxes, and attaches the confirm, resend and
     * verify-later handlers. The extra keys must match the caller's spelling exactly, including
     * "Veified_Mobile_Flag" and "Veifyemail_Flag". A key the caller left out gives null here.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile__code);
        getSupportActionBar().setTitle(getResources().getString(R.string.Mobile_Number_Verification));

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent-status flag is cleared, so these two flag calls must come before the
        // colour is set.
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        final EditText first = (EditText) this.findViewById(R.id.first);
        final EditText second = (EditText) this.findViewById(R.id.second);
        final EditText thired = (EditText) this.findViewById(R.id.third);
        final EditText fourth = (EditText) this.findViewById(R.id.four);
        Button continuecode = (Button) this.findViewById(R.id.confirm);
        verify_later = (TextView) this.findViewById(R.id.verifylater);

        Bundle extra = getIntent().getExtras();
        Verification_Code = extra.getString("Verified_Code");
        Verification_Mobile_Flag = extra.getString("Veified_Mobile_Flag");
        Verification_Mobile = extra.getString("Verified_Mobile");

        oldemail = extra.getString("OldEmail");
        Verification_Email_Flag = extra.getString("Veifyemail_Flag");
        hidefield = extra.getString("hidefield");
        frmview = extra.getString("frmview");

        final Button continuenumber = (Button) findViewById(R.id.continuenumber);

        // The boxes form a chain. Typing into box N moves focus to box N+1, and emptying box N
        // moves focus back to box N-1. For example, typing 7 into the second box sends focus to
        // the third, and deleting the digit in the third returns focus to the second. Only this
        // first box's listener leaves afterTextChanged empty, because there is no box before it.
        first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks run for the same edit. On a deletion this check sees an empty box
                // and does nothing, which lets afterTextChanged move focus back instead.
                if (first.getText().toString().length() == 0)
                    ;
                else {
                    second.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (second.getText().toString().length() == 0)
                    ;
                else  {
                    thired.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after onTextChanged. When the user typed a digit the box is not empty,
                // so the forward move made there stands.
                if (second.getText().toString().length() == 0)
                {
                    first.requestFocus();
                }

            }
        });

        thired.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (thired.getText().toString().length() == 0)
                    ;
                else {
                    fourth.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (thired.getText().toString().length() == 0)
                {
                    second.requestFocus();
                }
            }
        });

        // The last box has no box after it, so only the backward move on emptying is wired.
        fourth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fourth.getText().toString().length() == 0)
                {
                    thired.requestFocus();
                }
            }
        });

        // Confirms the entered code: it joins the boxes, asks the server through CheckMobileURL,
        // and either continues to VerificationScreen or shows the reason it failed.
        continuecode.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("static-access")
            public void onClick(View v) {

                String one = first.getText().toString();
                String two = second.getText().toString();
                String three = thired.getText().toString();
                String four = fourth.getText().toString();
                // The code is sent as typed, whatever its length. If the third box is blank and
                // the others hold 1, 2 and 4, the code is "124". The server's answer decides the
                // outcome, and the length is only logged.
                mobile_verified_code = one.concat(two).concat(three).concat(four);
                Log.d("mobile_verified_code", String.valueOf(mobile_verified_code.length()));

                // This check covers only the case of no active network. A request that starts and
                // then fails ends in the catch block further down.
                if(isNetworkAvailable()) {

                    // setCancelable(false) blocks the back key and outside taps, so the Cancel
                    // button is the only way to close the dialog. Cancel only closes the dialog;
                    // the worker thread keeps running and can still show a result or open the next
                    // screen.
                    myDialog = new ProgressDialog(Mobile_Code.this);
                    myDialog.setMessage(getResources().getString(R.string.Checking_mobile_verification));
                    myDialog.setCancelable(false);
                    myDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {}
                        }
                    });
                    myDialog.show();

                    // The request and the parsing run on this new thread, not on the UI thread.
                    // Views and dialogs may only be touched on the UI thread, so each UI change
                    // below goes through runOnUiThread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {


                            try {

                                final XMLParser parser = new XMLParser();


                                Log.d("CheckMobileURL", String.valueOf(CheckMobileURL));


                                // getting XML from URL
                                String xml = parser.getXmlFromUrl(CheckMobileURL+ "?email="+URLEncoder.encode(oldemail) + "&mobcode="+ URLEncoder.encode(mobile_verified_code));
                                // Any exception thrown from here down to the end of the try block
                                // is caught, and the catch shows the connectivity message.
                                Document doc = parser.getDomElement(xml);
                                // Only the first CheckUserMobile element is read. If there are
                                // none, the else branch below shows the generic failure message.
                                NodeList nl = doc.getElementsByTagName("CheckUserMobile");
                                Log.d("global_nl1_mobile_code", String.valueOf(nl.getLength()));

                                if(nl.getLength() != 0) {
                                    Element ne = (Element) nl.item(0);
                                    String strEmailVerifynow = parser.getValue(ne, "MobileVerify");
                                    // The check ignores case and surrounding spaces, so " TRUE "
                                    // passes. Any other text, such as "false" or "", goes to the
                                    // Message branch.
                                    if (strEmailVerifynow.trim().toLowerCase().equals("true")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                // The updated flag goes to the next screen as
                                                // Verifymobile_flag, which records that the mobile
                                                // number is now verified.
                                                replaceflag = Verification_Mobile_Flag.replace("false", "true");

                                                try {
                                                    myDialog.dismiss();
                                                } catch (Exception e) {

                                                }

                                                // This activity is not finished here, so it stays on
                                                // the back stack below VerificationScreen.
                                                Intent intent = new Intent(Mobile_Code.this, VerificationScreen.class);
                                                Bundle b = new Bundle();
                                                b.putString("Code", Verification_Code);
                                                b.putString("MobilNo", Verification_Mobile);
                                                b.putString("Verifymobile_flag", replaceflag);
                                                Log.d("Mobilecodeflag", String.valueOf(replaceflag));
                                                b.putString("Email", oldemail);
                                                b.putString("Verifyemail_flag", Verification_Email_Flag);
                                                b.putString("hidefield", hidefield);
                                                b.putString("frmview", frmview);
                                                intent.putExtras(b);
                                                startActivity(intent);
                                            }
                                        });

                                    } else {

                                        // The message is read on the worker thread and kept in a
                                        // final local so the UI runnable can use it.
                                        final String strEmailMessage = parser.getValue(ne, "Message");

                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {

                                                    myDialog.dismiss();

                                                    new AlertDialog.Builder(Mobile_Code.this)
                                                            .setTitle((getResources().getString(R.string.Check_Mobile_Verification)))
                                                            .setMessage(strEmailMessage)
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                }
                                                            }).show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }

                                    // Posts from one thread run on the UI thread in the order they
                                    // were posted, so this runs after the branch's own runnable on
                                    // both paths. It dismisses the progress dialog again, and the
                                    // AlertDialog shown by the failure branch stays open.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {

                                                myDialog.dismiss();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } else {

                                    // The reply parsed but had no CheckUserMobile element, so a
                                    // fixed failure message is shown instead of a server message.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {

                                                myDialog.dismiss();

                                                new AlertDialog.Builder(Mobile_Code.this)
                                                        .setTitle((getResources().getString(R.string.Check_Mobile_Verification)))
                                                        .setMessage(getResources().getString(R.string.mob_verify_failed))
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
                                // This catch covers failures in the request, the parsing and the
                                // value lookups. Because setCancelable(false) is set, the user
                                // must press OK to close the message.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {

                                            myDialog.dismiss();
                                            new AlertDialog.Builder(Mobile_Code.this).setCancelable(false)
                                                    .setTitle((getResources().getString(R.string.Check_Mobile_Verification)))
                                                    .setMessage(getResources().getString(R.string.Please_connectivity))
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
                    // Without a network no dialog or thread is created, and only this short toast
                    // appears.
                    Toast.makeText(Mobile_Code.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Asks the server through SendMobileURL to send the verification SMS again. Only the email
        // goes in the query.
        continuenumber.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(isNetworkAvailable()){

                    myDialog = new ProgressDialog(Mobile_Code.this);
                    myDialog.setMessage(getResources().getString(R.string.sending_verification_sms));
                    myDialog.setCancelable(false);
                    myDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            try {

                                dialog.dismiss();

                            } catch (Exception e) {}
                        }
                    });
                    myDialog.show();


                    new Thread( new Runnable() {
                        public void run() {

                        try {

                            XMLParser parser = new XMLParser();

                            String xml = parser.getXmlFromUrl(SendMobileURL + "?email=" + URLEncoder.encode(oldemail));

                            Document doc = parser.getDomElement(xml); // getting DOM element

                            // The reply must have a SendUserSMS element whose SMSSend value is
                            // "true", compared without regard to case or surrounding spaces.
                            // Otherwise the server's Message is shown.
                            NodeList nl = doc.getElementsByTagName("SendUserSMS");

                            if(nl.getLength() != 0) {

                                Element ne = (Element) nl.item(0);

                                String strEmailVerifynow = parser.getValue(ne, "SMSSend");

                                Log.d("strEmailVerifynow", String.valueOf(strEmailVerifynow));

                                if (strEmailVerifynow.trim().toLowerCase().equals("true")) {

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {

                                                myDialog.dismiss();

                                                new AlertDialog.Builder(Mobile_Code.this)
                                                        .setTitle((getResources().getString(R.string.Verification_SMS_Sent)))
                                                        .setMessage(getResources().getString(R.string.veri_code_send_to_no)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                    // Each setText("") runs the box listeners. Clearing
                                                    // the second box focuses the first, clearing the
                                                    // third focuses the second, and clearing the fourth
                                                    // focuses the third. The final requestFocus
                                                    // therefore has to come last so that the first box
                                                    // ends up focused.
                                                    public void onClick(DialogInterface dialog, int whichButton) {

                                                        first.setText("");
                                                        second.setText("");
                                                        thired.setText("");
                                                        fourth.setText("");
                                                        first.requestFocus();

                                                    }
                                                })
                                                        .show();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } else {

                                    // Read on the worker thread and kept final, so the dialog and
                                    // its OK handler can both use it.
                                    final String strEmailMessage = parser.getValue(ne, "Message");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {

                                                myDialog.dismiss();

                                                new AlertDialog.Builder(Mobile_Code.this)
                                                        .setTitle((getResources().getString(R.string.Resend_Verification_SMS)))
                                                        .setMessage(strEmailMessage)
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                                // Matches only this exact sentence, ignoring case
                                                                // and surrounding spaces, so "Your Mobile Number
                                                                // Already Verified." matches. In that case OK
                                                                // continues to VerificationScreen exactly as a
                                                                // confirmed code would. With any other message, OK
                                                                // only closes the dialog.
                                                                if (strEmailMessage.trim().toLowerCase().equals("your mobile number already verified.")) {
                                                                    replaceflag = Verification_Mobile_Flag.replace("false", "true");
                                                                    Intent intent = new Intent(Mobile_Code.this, VerificationScreen.class);
                                                                    Bundle b = new Bundle();
                                                                    b.putString("Code", Verification_Code);
                                                                    b.putString("MobilNo", Verification_Mobile);
                                                                    b.putString("Verifymobile_flag", replaceflag);
                                                                    Log.d("Mobilecodeflag", String.valueOf(replaceflag));
                                                                    b.putString("Email", oldemail);
                                                                    b.putString("Verifyemail_flag", Verification_Email_Flag);
                                                                    b.putString("hidefield", hidefield);
                                                                    b.putString("frmview", frmview);
                                                                    intent.putExtras(b);
                                                                    startActivity(intent);
                                                                }
                                                            }
                                                        })
                                                        .show();

                                            } catch (Exception e) {
                                            }
                                        }

                                    });
                                }
                                // This is posted after the branch's runnable, so it runs after it
                                // and dismisses the progress dialog once more. The result dialog
                                // stays open.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {

                                            myDialog.dismiss();

                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }else{

                                // The reply had no SendUserSMS element, so a fixed failure message
                                // is shown.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {

                                            myDialog.dismiss();

                                            new AlertDialog.Builder(Mobile_Code.this)
                                                    .setTitle((getResources().getString(R.string.Resend_Verification_SMS)))
                                                    .setMessage(getResources().getString(R.string.Resend_Verification_oper_failed))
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

                            // Reached when the request or parsing throws. The message cannot be
                            // dismissed except with OK.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    try {

                                        myDialog.dismiss();
                                        new AlertDialog.Builder(Mobile_Code.this).setCancelable(false)
                                                .setTitle((getResources().getString(R.string.Resend_Verification_SMS)))
                                                .setMessage(getResources().getString(R.string.Please_connectivity))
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

                    Toast.makeText(Mobile_Code.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Skips verification with no network call. The original mobile flag is forwarded without
        // the false-to-true replacement.
        verify_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Mobile_Code.this, VerificationScreen.class);

                Bundle b = new Bundle();
                b.putString("Code", Verification_Code);
                b.putString("MobilNo", Verification_Mobile);
                b.putString("Verifymobile_flag", Verification_Mobile_Flag);
                b.putString("Email", oldemail);
                b.putString("Verifyemail_flag", Verification_Email_Flag);
                b.putString("hidefield", hidefield);
                b.putString("frmview", frmview);
                intent.putExtras(b);

                startActivity(intent);
            }
        });
    }

    /**
     * True only when an active network exists and is connected. A request that still fails is
     * reported by the catch blocks.
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // must come first so that isConnected is never called on null.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Starts Verify_mobile with the current values. Its keys differ from those sent to
     * VerificationScreen: "Mobile", "Mobile_Flag" and "Email_Flag" replace "MobilNo",
     * "Verifymobile_flag" and "Verifyemail_flag". Neither super.onBackPressed nor finish is
     * called, so this activity stays open beneath the new screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Mobile_Code.this, Verify_mobile.class);

        Bundle b = new Bundle();
        b.putString("Code", Verification_Code);
        b.putString("Mobile", Verification_Mobile);
        b.putString("Mobile_Flag", Verification_Mobile_Flag);
        b.putString("Email", oldemail);
        b.putString("Email_Flag", Verification_Email_Flag);
        b.putString("hidefield", hidefield);
        b.putString("frmview", frmview);

        intent.putExtras(b);

        startActivity(intent);
    }

}
