/*
 * Lets a user set a new password for the email, title and name passed in the extras of the
 * starting intent. The button handler checks that the two fields match and that the device is
 * online. A worker thread then sends the email and by=mobileforgot in the URL, sends the password
 * in a form body, and parses the XML reply. A True status opens the email-entry screen with a
 * bundle marked from=updatepassword plus the three incoming values; other outcomes show an alert
 * and keep the user here. Back also leads to the email-entry screen.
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

/**
 * Keeps the three intent values in fields so the worker thread can pass them on. Message carries
 * the server's failure text from the thread to the UI runnable that shows it.
 */
public class Update_password extends AppCompatActivity {
    FrameLayout content;
    View rootView;
    ProgressDialog dialog1,myDialog;
    Toolbar toolbar;
    /**
     * Base endpoint; the handler appends a query string that starts with "?".
     */
    String UpdatePasswordURL = ServerHost.getHost()+"/android_apps/Pedcall_account/UpdatePassword/";
    String Message="";
    String email="";
    String UserTitle="";
    String UserName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_password);
        getSupportActionBar().setTitle("Reset Password");
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        final EditText newpassword = (EditText) findViewById(R.id.new_password);
        final EditText Confirmpassword = (EditText) findViewById(R.id.confirm_password);

        Button Updatepassword = (Button) findViewById(R.id.Updatepassword);
        // The starting intent must carry extras, or getExtras returns null and the next line
        // throws. A missing email key leaves email null, and URL-encoding it then throws inside
        // the worker, which ends in the connectivity alert.
        Bundle b=getIntent().getExtras();
        email=b.getString("email");
        UserTitle=b.getString("UserTitle");
        UserName=b.getString("UserName");
        Updatepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the new-password field is checked for emptiness, but once it is non-empty
                // and equal to the confirm field, the confirm field is non-empty too. The
                // comparison is exact, so case and spaces count.
                if(!newpassword.getText().toString().equals("")) {
                    if(newpassword.getText().toString().equals(Confirmpassword.getText().toString())) {
                        // Connectivity is checked once, before the request starts; later failures
                        // are caught in the worker.
                        if (isNetworkAvailable()) {

                            // This overload makes an indeterminate dialog that can't be cancelled,
                            // so it stays until a reply branch dismisses it.
                            dialog1 = ProgressDialog.show(Update_password.this, "PLEASE WAIT",
                                    "Reseting your password..", true);

                            if (dialog1 == null)
                                dialog1 = ProgressDialog.show(Update_password.this, "PLEASE WAIT",
                                        "Reseting your password..", true);

                            dialog1.show();

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        XMLParser parser = new XMLParser();

                                        // The email is URL-encoded, so "a@b" becomes a%40b;
                                        // by=mobileforgot is sent unchanged.
                                        String url = UpdatePasswordURL + "?email=" + URLEncoder.encode(email) + "&by=mobileforgot";

                                        // the password goes in the posted form body, out of the URL
                                        String xml = parser.getXmlFromUrl(url, "pwd=" + URLEncoder.encode(Confirmpassword.getText().toString()));
                                        // Only the base URL is logged, without the query or the
                                        // body.
                                        Log.d("Update Password", UpdatePasswordURL);
                                        Document doc = parser.getDomElement(xml); // getting DOM element

                                        // The tag name UpadtePassword must match the reply
                                        // exactly; only the first such element is read.
                                        NodeList nl = doc
                                                .getElementsByTagName("UpadtePassword");


                                        if (nl.getLength() != 0) {
                                            Element e = (Element) nl.item(0);

                                            Log.d("e", String.valueOf(e));
                                            // Unlike the trimmed check in the profession screen,
                                            // the status here is compared untrimmed and
                                            // case-sensitively, so only the exact text True counts
                                            // as success.
                                            String success = parser.getValue(e, "Sucess");
                                            Log.d("Success", success);
                                            if (success.equals("True")) {

                                                try {
                                                    dialog1.dismiss();
                                                } catch (Exception ex) {
                                                }

                                                // Success opens the email-entry screen, marks the
                                                // source with from=updatepassword, and passes along
                                                // the same email, title and name that came in.
                                                Bundle b = new Bundle();
                                                b.putString("from", "updatepassword");
                                                b.putString("email", email);
                                                b.putString("UserTitle", UserTitle);
                                                b.putString("UserName", UserName);
                                                Intent in = new Intent(Update_password.this, EnterEmailScreen.class);
                                                in.putExtras(b);
                                                startActivity(in);
                                            } else {
                                                // Message is set in the field before the runnable
                                                // that reads it is posted.
                                                Message = parser.getValue(e, "Message");
                                                Log.d("Message", Message);
                                                runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        try {
                                                            dialog1.dismiss();
                                                        } catch (Exception ex) {
                                                        }
                                                        try {
                                                            myDialog = new ProgressDialog(Update_password.this);
                                                            myDialog.dismiss();
                                                            new AlertDialog.Builder(Update_password.this)
                                                                    .setTitle("Create Profile")
                                                                    .setMessage(Message)
                                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                        }
                                                                    }).show();
                                                        } catch (Exception ex) {
                                                        }


                                                    }
                                                });
                                            }
                                        } else {
                                            // Reached when the reply parses but holds no
                                            // UpadtePassword element.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        dialog1.dismiss();
                                                    } catch (Exception ex) {
                                                    }
                                                    try {
                                                        myDialog = new ProgressDialog(Update_password.this);
                                                        myDialog.dismiss();
                                                        new AlertDialog.Builder(Update_password.this)
                                                                .setTitle("Update Password")
                                                                .setMessage(" Operation failed due to an unspecific error.")
                                                                .setPositiveButton(android.R.string.ok,
                                                                        new DialogInterface.OnClickListener() {

                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                            }
                                                                        }).show();
                                                    } catch (Exception ex) {
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception ex) {
                                        // Any exception from the request or parsing is reported as
                                        // a connectivity problem, in an alert that can only be
                                        // closed with OK.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    dialog1.dismiss();
                                                    new AlertDialog.Builder(Update_password.this)
                                                            .setCancelable(false)
                                                            .setTitle("Change Password")
                                                            .setMessage("Please make sure you are connected to internet and try again.")
                                                            .setPositiveButton(android.R.string.ok,
                                                                    new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(
                                                                                DialogInterface dialog,
                                                                                int which) {

                                                                        }
                                                                    }).show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }else{
                            // Shown when no connected network exists; no dialog or thread is
                            // started.
                            Toast.makeText(Update_password.this,"No internet connection!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Checked after the emptiness test, so a blank new password gets the
                        // "Enter New Password." message instead of this one.
                        Toast.makeText(Update_password.this,"New and confirm password doesn't match",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(Update_password.this,"Enter New Password.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * Returns true only when an active network exists and reports itself connected; when no
     * network is active the info is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Back opens the email-entry screen with no extras instead of running the default back
     * handling, since super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        Log.d("back_screen","dfdfd");
        Intent in=new Intent(Update_password.this, EnterEmailScreen.class);
        startActivity(in);
    }

}
