/*
 * Lets a user confirm a four-digit password-reset code and, after a countdown, ask the server to
 * send a new one by SMS. The expected code, email, title and name arrive as intent extras. The
 * four boxes are compared as one string against the stored code; a match opens Update_password
 * with the user details. The resend button starts a background request whose XML reply may replace
 * the stored code and restart the countdown. UI changes from that thread are always posted back
 * through runOnUiThread.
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
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Resend_Mobile extends AppCompatActivity {

    /**
     * Progress dialog shared by the click handlers and the background thread; each resend replaces
     * it with a new instance before the thread starts.
     */
    ProgressDialog myDialog;
    Toolbar toolbar;
    /**
     * Code the user must type; starts as the "Forgotkey" extra and is overwritten by the ForgotKey
     * value from a successful resend reply.
     */
    String ForgotKey =  "";
    View rootView;
    FrameLayout content;
    String email = "";
    String UserTitle =  "";
    String UserName =  "";
    Button continuenumber;
    /**
     * Countdown currently driving the resend button label; replaced by each downTimer call and
     * cancelled in onDestroy.
     */
    CountDownTimer tt;
    /**
     * Base endpoint for resend requests; the email and sentby query parameters are appended when
     * the request is made.
     */
    String SendForgotURL = ServerHost.getHost() + "/android_apps/Pedcall_account/ForgotPassword/SendForgot.aspx";
    /**
     * Server error text, written on the background thread and read by the runnable it posts to the
     * UI thread.
     */
    String Message ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_mobile__code);

        getSupportActionBar().setTitle(getResources().getString(R.string.Forgot_Password));

        // Lets the window draw the status bar background so the colour set below is applied
        // instead of a translucent bar.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        final EditText first=(EditText)findViewById(R.id.first);
        final EditText second=(EditText)findViewById(R.id.second);
        final EditText thired=(EditText)findViewById(R.id.third);
        final EditText fourth=(EditText)findViewById(R.id.four);
        Button confirm=(Button)findViewById(R.id.confirm);
        continuenumber=(Button)findViewById(R.id.continuenumber);

        // The launching intent must carry these extras; with none, getExtras returns null and
        // onCreate stops here with an exception.
        Bundle bundle1 = getIntent().getExtras();
        ForgotKey = bundle1.getString("Forgotkey");
        UserTitle = bundle1.getString("UserTitle");
        UserName = bundle1.getString("UserName");
        email = bundle1.getString("email");

        // Each box moves focus forward once it holds text, so typing four digits walks focus from
        // first to fourth.
        first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(first.getText().toString().length() != 0){
                    second.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        second.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(second.getText().toString().length() != 0){
                    thired.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged on an emptied box moves focus back one box, so repeated deletes
                // walk from fourth back to first.
                if(second.getText().toString().length() == 0){
                    first.requestFocus();
                }
            }
        });
        thired.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(thired.getText().toString().length() != 0){
                    fourth.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(thired.getText().toString().length() == 0){
                    second.requestFocus();
                }
            }
        });

        fourth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(fourth.getText().toString().length() != 0){
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The fourth box is last, so it only moves focus backward, to the third box, when
                // emptied.
                if(fourth.getText().toString().length() == 0){
                    thired.requestFocus();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty boxes add nothing, so for example "1", "2", "", "4" gives "124", which
                // cannot equal a four-character code.
                String Forgot_key = first.getText().toString()+second.getText().toString()+thired.getText().toString()+fourth.getText().toString();
                // Exact, case-sensitive string match against the code currently held, which may
                // have been replaced by a resend.
                if (ForgotKey.equals(Forgot_key)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("email", email);
                    bundle2.putString("UserTitle",UserTitle);
                    bundle2.putString("UserName",UserName);
                    // Only the user details go to the next screen; the code itself is not passed
                    // on.
                    Intent k = new Intent(Resend_Mobile.this, Update_password.class);
                    k.putExtras(bundle2);
                    startActivity(k);
                } else {
                    // Click handlers already run on the UI thread, so runOnUiThread runs this body
                    // at once.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                myDialog = new ProgressDialog(Resend_Mobile.this);
                                myDialog.dismiss();
                                new AlertDialog.Builder(Resend_Mobile.this)
                                        .setTitle(getResources().getString(R.string.Reset_Password))
                                        .setMessage(getResources().getString(R.string.Incorrect_Code))
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // OK clears all four boxes and refocuses the first
                                                // so the code can be typed again from the start.
                                                first.setText("");
                                                second.setText("");
                                                thired.setText("");
                                                fourth.setText("");
                                                first.requestFocus();
                                            }

                                        }).show();
                            } catch (Exception error) {
                                Log.d("Inside False Exception", error.getMessage());
                            }
                        }
                    });
                }
            }
        });

        // Starts the countdown on open so resending is disabled until the first countdown
        // re-enables it.
        downTimer();

        continuenumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // With no active connection only a toast is shown and no request thread is
                // started.
                if(isNetworkAvailable()) {
                    myDialog = new ProgressDialog(Resend_Mobile.this);
                    myDialog.setMessage(getResources().getString(R.string.Please_Wait_Sending_reset_code_sms));
                    // Not cancellable by back or outside touch; the Cancel button only closes the
                    // dialog, and the background thread keeps running and still posts its result
                    // alert.
                    myDialog.setCancelable(false);
                    myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                    myDialog.show();
                    // Network and XML work run off the main thread, because Android rejects
                    // network calls on the UI thread.
                    Thread background = new Thread(new Runnable() {
                        public void run() {
                            try {
                                final Element e;
                                XMLParser parser = new XMLParser();
                                String strURL = (SendForgotURL + "?" + "email=" + URLEncoder.encode(email) + "&" + "sentby=" + URLEncoder.encode("M"));
                                String xml = parser.getXmlFromUrl(strURL);
                                Log.d("Send Forgot",strURL);
                                Document doc = parser.getDomElement(xml);
                                // Only the first ForgotPassword element is read; a reply without
                                // one falls to the generic failure alert below.
                                NodeList nl = doc.getElementsByTagName("ForgotPassword");
                                if (nl.getLength() != 0) {
                                    e = (Element) nl.item(0);
                                    Log.d("e", String.valueOf(e));
                                    // Success requires the "Sucess" value to be exactly "True";
                                    // any other value, including "true", takes the error-message
                                    // branch.
                                    String success = parser.getValue(e, "Sucess");
                                    Log.d("Success", success);
                                    if (success.equals("True")) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    // Stores the new code before the alert appears, so
                                                    // it takes effect even if the dialog's OK is never
                                                    // pressed.
                                                    ForgotKey = parser.getValue(e,"ForgotKey");
                                                    // The button only becomes clickable after the
                                                    // previous timer cancelled itself, so the old
                                                    // countdown has normally stopped before this new one
                                                    // starts.
                                                    downTimer();
                                                    myDialog.dismiss();
                                                    new AlertDialog.Builder(Resend_Mobile.this)
                                                            .setTitle(getResources().getString(R.string.SMS_Sent))
                                                            .setMessage(getResources().getString(R.string.pwd_reset_cod_send_enter_4digit_code))
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Re-reads the same element, so the code held after
                                                                    // OK matches the one stored above.
                                                                    String newForgotKey = parser.getValue(e,"ForgotKey");
                                                                    ForgotKey = newForgotKey;
                                                                    first.setText("");
                                                                    second.setText("");
                                                                    thired.setText("");
                                                                    fourth.setText("");
                                                                    first.requestFocus();
                                                                }

                                                            }).show();
                                                } catch (Exception e1) {
                                                }
                                            }
                                        });
                                    } else {
                                        // On a failed reply the server's own Message text is shown
                                        // to the user instead of a fixed string.
                                        Message = parser.getValue(e,"Message");
                                        Log.d("Message",Message);
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();
                                                    new AlertDialog.Builder(Resend_Mobile.this)
                                                            .setTitle(getResources().getString(R.string.Forgot_Password))
                                                            .setMessage(Message)
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }

                                                            }).show();
                                                } catch (Exception error) {
                                                    Log.d("Inside False Exception", error.getMessage());
                                                }
                                            }
                                        });
                                    }
                                }else {
                                    // No ForgotPassword element in the reply shows the generic
                                    // failure message.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                myDialog.dismiss();
                                                new AlertDialog.Builder(Resend_Mobile.this)
                                                        .setTitle(getResources().getString(R.string.Forgot_Password))
                                                        .setMessage(getResources().getString(R.string.Operation_failed))
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }

                                                        }).show();
                                            } catch (Exception e1) {
                                                Log.d("Exception", e1.getMessage());
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception in the request, parsing or value lookup lands here
                                // and shows a non-cancellable connectivity alert.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            myDialog.dismiss();
                                            new AlertDialog.Builder(Resend_Mobile.this).setCancelable(false)
                                                    .setTitle(getResources().getString(R.string.Forgot_Password))
                                                    .setMessage(getResources().getString(R.string.Please_connectivity))
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    }).show();
                                        } catch (Exception error) {
                                        }
                                    }
                                });
                            }
                        }
                    });
                    background.start();
                }
                else{
                    Toast.makeText(Resend_Mobile.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * True only when an active network exists and reports connected; it does not show that the
     * server is reachable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * super is not called, so this screen is not finished; back opens a fresh EnterEmailScreen on
     * top of it.
     */
    @Override
    public void onBackPressed() {
        Log.d("back_screen", "dfdfd");
            Intent k = new Intent(Resend_Mobile.this, EnterEmailScreen.class);
            startActivity(k);
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update the button of a destroyed screen.
        if (tt != null) {
            tt.cancel();
        }
        super.onDestroy();
    }

    /**
     * Starts a 1,000,000 ms countdown ticking every 1000 ms that disables the resend button and
     * shows only the seconds part of the remaining time. The first tick sees about 999 or 1000
     * whole seconds, which modulo 60 gives 39 or 40. The label therefore counts down from about
     * 00:40 and re-enables the button after roughly 40 seconds, not the full duration.
     */
    public void downTimer() {
        tt = new CountDownTimer(1000000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Seconds within the current minute; for example 125,400 ms gives 125 s and 125 %
                // 60 = 5, shown as "05".
                long second = (millisUntilFinished / 1000) % 60;
                long minute = (millisUntilFinished / (1000 * 60)) % 60;
                String secondString = String.format("%02d", second);
                // The minutes field is always the literal "00", so only the seconds remainder
                // changes on screen.
                continuenumber.setText("Resend Code" + " (" + "00" + ":" + secondString + ")");
                continuenumber.setEnabled(false);
                // re-enable resending once the seconds count reaches zero
                if( second == 0)
                {
                    // Cancelling here stops later ticks, which would otherwise disable the button
                    // again as the seconds wrap back to 59.
                    continuenumber.setText("Resend Code");
                    continuenumber.setEnabled(true);
                    tt.cancel();
                }
            }
            // Reached only if no tick lands on a zero seconds value before the full 1,000,000 ms
            // run out; it leaves the button enabled the same way.
            public void onFinish() {
                continuenumber.setText("Resend Code");
                continuenumber.setEnabled(true);
                tt.cancel();
            }
        }.start();
    }
}
