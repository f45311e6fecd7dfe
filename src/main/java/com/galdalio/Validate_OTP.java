/*
 * Lets a user verify their mobile number by typing a four-digit SMS code, checking it against a
 * server, asking for the code to be sent again after a cooldown, or moving on to another screen.
 * The values passed in the starting intent are kept in fields and forwarded in every intent this
 * activity starts, so the next screen gets the same context. Both server calls run on a new
 * background thread through XMLParser and post their results back with runOnUiThread, which
 * dismisses the shared progress dialog and shows either an alert or the next screen. The resend
 * button is controlled by the CountDownTimer held in tt, which downTimer starts when the screen is
 * created and again after each successful resend.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * Single activity holding all UI wiring, both network flows and the resend cooldown; every
 * listener is an anonymous class created inside onCreate that reads and writes the fields below.
 */
public class Validate_OTP extends  AppCompatActivity{

    /**
     * Both endpoints are built once when the instance is created, by appending a fixed path to
     * ServerHost.getHost(); the check call adds email and mobcode query parameters, and the send
     * call adds only email.
     */
    String CheckMobileURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Check_User_Mobile.aspx";
    String SendMobileURL = ServerHost.getHost()+"/android_apps/Vaccine_Reminder/Send_User_Mobile.aspx";

    /**
     * One progress dialog shared by the confirm and resend flows; each button press replaces it,
     * and the worker-thread callbacks dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog myDialog;

    Toolbar toolbar;
    FrameLayout content;
    View rootView;

    Button continuenumber;
    /**
     * The active resend cooldown timer, kept in a field so that onTick, onFinish and onDestroy can
     * cancel it.
     */
    CountDownTimer tt;
    TextView verify_later;

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor =0xFF666666;

    /**
     * Values copied from the starting intent; all are passed on unchanged to Change_Number_OTP or
     * VerificationScreen, except the mobile flag, which is set to "true" once the code is
     * confirmed.
     */
    String Emailloginnew ="";
    String codeloginnew ="";
    String mobileloginnew ="";

    String verify_mobile_flag = "";
    String verify_email_flag = "";

    /**
     * Four-digit code built on the UI thread in the confirm handler; it is read by the worker
     * thread afterwards, and the thread only sees it because it is assigned before Thread.start.
     */
    String mobile_verified_code= "";

    /**
     * Passed-through values; frmview also decides whether the change-number link is shown.
     */
    String hidefield ="";
    String frmview ="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.validate_otp);

        Window window = getWindow();
        // Status bar colour only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is off, so both flags are set before the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));
        getSupportActionBar().setTitle("Mobile Number Verification");///////Set title for actionbar


        final EditText first = findViewById(R.id.first);
        final EditText second = findViewById(R.id.second);
        final EditText thired = findViewById(R.id.third);
        final EditText fourth = findViewById(R.id.four);
        Button confirm = findViewById(R.id.confirm);
        verify_later = findViewById(R.id.verifylater);



        // pull the extra keys from the intent
        Bundle passedBundle = getIntent().getExtras();
        // Every key read here must be present in the extras, because toLowerCase is called on the
        // result and a missing key would throw when the screen opens; the email alone is kept in
        // its original case.
        Emailloginnew = passedBundle.getString("Email");
        codeloginnew = passedBundle.getString("Code").toLowerCase();
        mobileloginnew = passedBundle.getString("MobilNo").toLowerCase();

        verify_mobile_flag = passedBundle.getString("Verifymobile_flag").toLowerCase();
        verify_email_flag = passedBundle.getString("Verifyemail_flag").toLowerCase();

        hidefield = passedBundle.getString("hidefield").toLowerCase();
        frmview = passedBundle.getString("frmview").toLowerCase();

        TextView Txtsmstag = findViewById(R.id.txtsmstag1);
        final TextView Txtsmstag11 = findViewById(R.id.txtsmstag11);

        // Shows the number being verified as plus, country code, dash, number; for example code
        // "44" and number "12345" display as "+44-12345".
        Txtsmstag.setText("+"+codeloginnew+"-"+mobileloginnew);


        // Coming from the "forgot" flow the change-number link is hidden, so that flow cannot go
        // on to Change_Number_OTP from here.
        if (frmview.toLowerCase().trim().equals("forgot")) {
            Txtsmstag11.setVisibility(View.GONE);
        }

        Txtsmstag11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Opens the change-number screen with the same extras this screen received,
                // without finishing this activity.
                Intent intent = new Intent(Validate_OTP.this, Change_Number_OTP.class);
                Bundle bundle = new Bundle();
                bundle.putString("Email", Emailloginnew);
                bundle.putString("Code", codeloginnew);
                bundle.putString("MobilNo", mobileloginnew);
                bundle.putString("Verifymobile_flag", verify_mobile_flag);
                bundle.putString("Verifyemail_flag", verify_email_flag);
                bundle.putString("hidefield", hidefield);
                bundle.putString("frmview", frmview);
                intent.putExtras(bundle);
                startActivity(intent);


            }
        });

        // Looked up before downTimer is first called further down, because the timer's onTick
        // writes to this button.
        continuenumber = findViewById (R.id.continuenumber);

        // move focus forward as each digit is typed, back when a box is cleared
        first.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first box only moves forward; it has no previous box to go back to.
                if(first.getText().toString().length()!= 0) {
                    second.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

        second.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(second.getText().toString().length()!= 0){
                    thired.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the second box is cleared, focus goes back to the first box so it can be
                // edited next.
                if(second.getText().toString().length() == 0) {
                    first.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

        });

        thired.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(thired.getText().toString().length()!= 0){
                    fourth.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the third box sends focus back to the second box.
                if(thired.getText().toString().length() == 0){
                    second.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {




            }

        });

        // The last box has no box after it, so its watcher only handles going back when it is
        // cleared.
        fourth.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = fourth.getText().toString().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the fourth box sends focus back to the third box.
                if(fourth.getText().toString().length() == 0){
                    thired.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

        });


        // Builds the code from the four boxes and asks the server whether it matches; when the
        // device has no network it shows a toast and makes no request.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str1 = first.getText().toString();
                String str2 = second.getText().toString();
                String str3 = thired.getText().toString();
                String str4 = fourth.getText().toString();


                // Joins the boxes in order, so "1", "2", "3", "4" becomes "1234"; empty boxes add
                // nothing, so a partly filled form sends a shorter string.
                mobile_verified_code = str1.concat(str2).concat(str3).concat(str4);


                if (isNetworkAvailable()) {


                    // The dialog cannot be closed by back or an outside tap, only by its Cancel
                    // button or by the worker thread's callbacks.
                    myDialog = new ProgressDialog(Validate_OTP.this);
                    myDialog.setMessage("Please Wait. Checking your mobile verification...");
                    myDialog.setCancelable(false);
                    // Cancel only closes the dialog; the request thread started below keeps
                    // running and still posts its result.
                    myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface Dialog, int arg1) {
                            try {
                                Dialog.dismiss();
                            } catch (Exception e) {

                            }

                        }
                    });
                    myDialog.show();

                    // The HTTP request and XML parsing run off the UI thread; every UI change they
                    // cause goes through runOnUiThread.
                    Thread t = new Thread(new Runnable() {
                        public void run() {

                            try{

                                XMLParser parser = new XMLParser();


                                Log.d("CheckMobileURL", CheckMobileURL);


                                // Both query values are URL-encoded, so an email containing "+" or
                                // "@" reaches the server as one parameter value.
                                String xml = parser.getXmlFromUrl(CheckMobileURL+"?email=" + URLEncoder.encode(Emailloginnew) + "&mobcode=" + URLEncoder.encode(mobile_verified_code)); // getting XML from URL
                                Document doc = parser.getDomElement(xml); // getting DOM element

                                // Only the first CheckUserMobile element is used; a response with
                                // none of them falls to the generic error alert below.
                                NodeList nl1_mobile_code = doc.getElementsByTagName("CheckUserMobile");
                                Log.d("global_nl1_mobile_code", String.valueOf(nl1_mobile_code.getLength()));
                                if (nl1_mobile_code.getLength() != 0) {
                                    Element e1 = (Element) nl1_mobile_code.item(0);

                                    String mobilestatus = parser.getValue(e1, "MobileVerify");

                                    // The match is case-insensitive and ignores surrounding
                                    // spaces, so " True " counts as verified and any other value
                                    // is treated as a failure.
                                    if(mobilestatus.trim().toLowerCase().equals("true")){
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();
                                                }catch(Exception e){
                                                }

                                                Intent intent = new Intent(Validate_OTP.this, VerificationScreen.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("Email", Emailloginnew);
                                                bundle.putString("Code", codeloginnew);
                                                bundle.putString("MobilNo", mobileloginnew);
                                                // On success the mobile flag is forwarded as "true"
                                                // whatever was received, while the email flag and
                                                // other values are passed on unchanged.
                                                bundle.putString("Verifymobile_flag", "true");
                                                bundle.putString("Verifyemail_flag", verify_email_flag);
                                                bundle.putString("hidefield", hidefield);
                                                bundle.putString("frmview", frmview);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });

                                    }
                                    else {

                                        // On failure the server's own Message text is shown to the
                                        // user; it is read here on the worker thread and captured
                                        // as final for the UI runnable.
                                        final String strEmailMessage = parser.getValue(e1, "Message");

                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    myDialog.dismiss();

                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                                    alertDialog.setTitle("Check Mobile Verification");
                                                    alertDialog.setMessage(strEmailMessage);
                                                    alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                        public void onClick(DialogInterface dialog, int which) {



                                                        }
                                                    });
                                                    alertDialog.show();

                                                }catch(Exception e){
                                                }
                                            }
                                        });

                                    }



                                    // Posted after the success or failure runnable, so it runs
                                    // after it on the UI thread; it dismisses the dialog again,
                                    // and the try block absorbs any error from that second call.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try{
                                                myDialog.dismiss();
                                            }catch(Exception e){
                                            }
                                        }
                                    });

                                }
                                else {
                                    // Reached when the response parses but has no CheckUserMobile
                                    // element.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try{
                                                myDialog.dismiss();

                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                                alertDialog.setTitle("Check Mobile Verification");
                                                alertDialog.setMessage("Checking mobile verification operation failed due to an unspecific error.");
                                                alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                    public void onClick(DialogInterface dialog, int which) {


                                                    }
                                                });
                                                alertDialog.show();
                                            }catch(Exception e){
                                            }
                                        }
                                    });
                                }
                            }catch(Exception ex){
                                // Any exception in the request or parsing, including a network
                                // failure or a null document, ends here, and the user is asked to
                                // check the connection.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try{
                                            myDialog.dismiss();



                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                            // This alert cannot be dismissed by back or an outside
                                            // tap, only by its OK button.
                                            alertDialog.setCancelable(false);
                                            alertDialog.setTitle("Check Mobile Verification");
                                            alertDialog.setMessage("Please make sure you are connected to internet and try again.");
                                            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                public void onClick(DialogInterface dialog, int which) {


                                                }
                                            });
                                            alertDialog.show();
                                        }catch(Exception e){
                                        }
                                    }
                                });

                            }
                        }
                    });

                    t.start();
                }
                else{
                    Toast.makeText(Validate_OTP.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Starts the first cooldown as soon as the screen opens, so resend stays disabled for its
        // first countdown.
        downTimer();

        // Asks the server to send the code again for the email from the intent; it only works
        // while the button is enabled, that is, after the countdown has reached zero.
        continuenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable()) {

                    myDialog = new ProgressDialog(Validate_OTP.this);
                    myDialog.setMessage("Please Wait. Sending verification sms...");
                    myDialog.setCancelable(false);
                    myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface Dialog, int arg1) {
                            try {
                                Dialog.dismiss();
                            } catch (Exception e) {

                            }

                        }
                    });
                    myDialog.show();

                    Thread t = new Thread(new Runnable() {
                        public void run() {

                            try {


                                XMLParser parser = new XMLParser();

                                // Only the email identifies the user for this call; the number is
                                // not sent.
                                String xml = parser.getXmlFromUrl(SendMobileURL + "?email=" + URLEncoder.encode(Emailloginnew)); // getting XML from URL
                                Document doc = parser.getDomElement(xml); // getting DOM element

                                // Only the first SendUserSMS element is read, and its absence
                                // shows the generic send-failure alert.
                                NodeList nl1 = doc.getElementsByTagName("SendUserSMS");
                                if (nl1.getLength() != 0) {
                                    Element e1 = (Element) nl1.item(0);


                                    String strEmailVerifynow = parser.getValue(e1, "SMSSend");
                                    Log.d("strEmailVerifynow", String.valueOf(strEmailVerifynow));

                                    // The same trimmed, case-insensitive "true" check as the
                                    // verify flow decides whether the SMS counts as sent.
                                    if(strEmailVerifynow.trim().toLowerCase().equals("true")){
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try{


                                                    // Restarts the cooldown before the alert is shown,
                                                    // so the button is disabled again straight away; the
                                                    // previous timer has already cancelled itself by the
                                                    // time resend can be pressed.
                                                    downTimer();

                                                    myDialog.dismiss();


                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                                    alertDialog.setTitle("Verification SMS Sent");
                                                    alertDialog.setMessage("Verification code has been sent to your number via SMS. Kindly enter the 4 digit code below to verify.");
                                                    alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Pressing OK clears all four boxes and puts focus
                                                            // in the first one, ready for the new code.
                                                            first.setText("");
                                                            second.setText("");
                                                            thired.setText("");
                                                            fourth.setText("");
                                                            first.requestFocus();

                                                        }
                                                    });
                                                    alertDialog.show();



                                                }catch(Exception e){
                                                }
                                            }
                                        });


                                    }
                                    else {

                                        // When sending fails the server's Message is shown, and it
                                        // also decides what the OK button does.
                                        final String strEmailMessage = parser.getValue(e1, "Message");

                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try{


                                                    myDialog.dismiss();

                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                                    alertDialog.setTitle("Resend Verification SMS");
                                                    alertDialog.setMessage(strEmailMessage);
                                                    alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // If the message, lowercased and trimmed, is exactly
                                                            // "your mobile number already verified.", OK
                                                            // continues to VerificationScreen with the mobile
                                                            // flag set to "true"; any other message leaves the
                                                            // user on this screen.
                                                            if (strEmailMessage.trim().toLowerCase().equals("your mobile number already verified.")) {

                                                                Intent intent = new Intent(Validate_OTP.this, VerificationScreen.class);
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("Email", Emailloginnew);
                                                                bundle.putString("Code", codeloginnew);
                                                                bundle.putString("MobilNo", mobileloginnew);
                                                                bundle.putString("Verifymobile_flag", "true");
                                                                bundle.putString("Verifyemail_flag", verify_email_flag);

                                                                bundle.putString("hidefield", hidefield);
                                                                bundle.putString("frmview", frmview);
                                                                intent.putExtras(bundle);
                                                                startActivity(intent);

                                                            }



                                                        }
                                                    });
                                                    alertDialog.show();



                                                }catch(Exception e){
                                                }
                                            }
                                        });
                                    }



                                    // Runs after the success or failure runnable and dismisses the
                                    // dialog again, with any error from the repeated dismiss
                                    // absorbed.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try{
                                                myDialog.dismiss();
                                            }catch(Exception e){
                                            }
                                        }
                                    });

                                }
                                else {
                                    // Reached when the response has no SendUserSMS element.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            try{
                                                myDialog.dismiss();

                                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                                alertDialog.setTitle("Resend Verification SMS");
                                                alertDialog.setMessage("Send verification sms operation failed due to an unspecific error.");
                                                alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                    public void onClick(DialogInterface dialog, int which) {


                                                    }
                                                });
                                                alertDialog.show();
                                            }catch(Exception e){
                                            }
                                        }
                                    });
                                }


                            }catch(Exception ex){
                                // Any exception while sending or parsing shows the connectivity
                                // alert, which only its OK button can close.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try{
                                            myDialog.dismiss();



                                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Validate_OTP.this);
                                            alertDialog.setCancelable(false);
                                            alertDialog.setTitle("Resend Verification SMS");
                                            alertDialog.setMessage("Please make sure you are connected to internet and try again.");
                                            alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){

                                                public void onClick(DialogInterface dialog, int which) {


                                                }
                                            });
                                            alertDialog.show();
                                        }catch(Exception e){
                                        }
                                    }
                                });

                            }
                        }
                    });

                    t.start();
                }
                else {

                    Toast.makeText(Validate_OTP.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Skips verification for now and passes the flags on exactly as received, so the mobile
        // flag is not changed.
        verify_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(Validate_OTP.this, VerificationScreen.class);
                Bundle bundle = new Bundle();
                bundle.putString("Email", Emailloginnew);
                bundle.putString("Code", codeloginnew);
                bundle.putString("MobilNo", mobileloginnew);
                bundle.putString("Verifymobile_flag", verify_mobile_flag);
                bundle.putString("Verifyemail_flag", verify_email_flag);
                bundle.putString("hidefield", hidefield);
                bundle.putString("frmview", frmview);
                intent.putExtras(bundle);
                startActivity(intent);

            }

        });


    }

    /**
     * True only when an active network exists and is connected. It does not test whether the server
     * is reachable, and reachability failures surface in the worker threads' catch blocks instead.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) { // connected to the internet
            return true;
        } else {
            return false;
        }
    }

    /**
     * Back does not finish this activity, because super is never called; instead
     * VerificationScreen is started with the flags unchanged, and this screen stays underneath it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Validate_OTP.this, VerificationScreen.class);
        Bundle bundle = new Bundle();
        bundle.putString("Email", Emailloginnew);
        bundle.putString("Code", codeloginnew);
        bundle.putString("MobilNo", mobileloginnew);
        bundle.putString("Verifymobile_flag", verify_mobile_flag);
        bundle.putString("Verifyemail_flag", verify_email_flag);

        bundle.putString("hidefield", hidefield);
        bundle.putString("frmview", frmview);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Cancelling the timer here stops further ticks from updating the button after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (tt != null) {
            tt.cancel();
        }
        super.onDestroy();
    }

    // disables the resend button until the seconds counter reaches zero
    public void downTimer(){
        // Runs for 1,000,000 ms with a tick every 1,000 ms, but the text only shows seconds modulo
        // 60, and the timer stops itself at the first tick where that value is zero.
        tt = new CountDownTimer(1000000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For example, 1,000,000 ms left is 1,000 seconds, and 1,000 % 60 is 40, so the
                // label starts near "00:40" and counts down; the button is re-enabled about forty
                // seconds later.
                long second = (millisUntilFinished / 1000) % 60;
                long minute = (millisUntilFinished / (1000 * 60)) % 60;

                String seconds = String.format("%02d", second);

                // Each tick shows the remaining seconds and keeps the button disabled, and the
                // minutes part is never shown; the check below re-enables it on the zero tick.
                continuenumber.setText("Resend Code" + " (" + "00:" + seconds + ")");
                continuenumber.setEnabled(false);
                // Re-enables resend as soon as the seconds reach zero and cancels the timer, so
                // later ticks cannot disable the button again.
                if(second == 0){
                    continuenumber.setText("Resend Code");
                    continuenumber.setEnabled(true);
                    tt.cancel();
                }
            }

            // Only reached if the timer runs its full length without the zero-second check
            // cancelling it first; it re-enables resend in the same way.
            public void onFinish() {
                continuenumber.setText("Resend Code");
                continuenumber.setEnabled(true);
                tt.cancel();
            }
        };
        tt.start();
    }
}
