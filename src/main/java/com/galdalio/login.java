/*
 * Signs a user in against the account server and mirrors the result into the two local login
 * tables. onCreate fills in the email from any stored login row and checks the inputs. signIn then
 * shows a progress dialog and runs the request, parsing and database writes on a new thread. Each
 * outcome returns to the UI thread through runOnUiThread, either to open the home screen or,
 * through showAlert, to report a failure. dialog1 is the state these paths share: it is set before
 * the thread starts and dismissed by whichever path ends it.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sign-in with email and password, opened from Settings when nobody is signed in and from the
 * "LG" notification when the signed-in account's details are missing. A successful sign-in stores
 * the login row (login.db) and the account details the server returns (login_details in
 * new_login.db, which checkDetails looks for), then goes home. New users go on to EnterEmailScreen.
 */
public class login extends AppCompatActivity {

    /**
     * Built once when the class loads, from the host ServerHost gives at that moment; the email
     * and the form body are added for each request in signIn.
     */
    static final String URL = ServerHost.getHost()+"/android_apps/pedcall_account/login/default.aspx";
    ProgressDialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        getSupportActionBar().setTitle(getResources().getString(R.string.Sign_In));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        final EditText et_email = (EditText) findViewById(R.id.et_email);
        final EditText et_password = (EditText) findViewById(R.id.et_password);
        Button btn_login = (Button) findViewById(R.id.btn_login);
        TextView txt_signup = (TextView) findViewById(R.id.txt_signup);

        // A signed-in account that lacks its details signs in again with the same email.
        LoginDBAdapter logindb = new LoginDBAdapter(this);
        logindb.Open();
        Cursor c = logindb.fetchalllogin();
        if (c.getCount() != 0)
            et_email.setText(c.getString(c.getColumnIndex("Email_Id")));
        c.close();
        logindb.close();

        txt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(login.this, EnterEmailScreen.class));
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = et_email.getText().toString().trim();
                String password = et_password.getText().toString();
                // The email is trimmed but the password is kept as typed, so spaces in it are
                // sent; an empty field stops the request before the network check.
                if (email.equals("") || password.equals("")) {
                    Toast.makeText(login.this, "Please enter your email and password.", Toast.LENGTH_SHORT).show();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(login.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    signIn(email, password);
                }
            }
        });
    }

    private void signIn(final String email, final String password) {
        // Shown before the thread starts, so dialog1 is already set when the success path or
        // showAlert dismisses it.
        dialog1 = ProgressDialog.show(login.this, getResources().getString(R.string.PLEASE_WAIT), getResources().getString(R.string.Signing_In), true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    XMLParser parser = new XMLParser();
                    // the password goes in the posted form body, out of the URL
                    String xml = parser.getXmlFromUrl(URL + "?frmapp=pedcall&frmos=android&uid="
                            + URLEncoder.encode(email), "pwd=" + URLEncoder.encode(password));
                    Document doc = parser.getDomElement(xml);
                    NodeList nl = doc.getElementsByTagName("Login");
                    Element p = (Element) nl.item(0);
                    // Only the exact text True counts as success; any other value, including True
                    // in another case, gets the incorrect-password alert.
                    if (parser.getValue(p, "Sucess").equals("True")) {
                        LoginDBAdapter logindb = new LoginDBAdapter(login.this);
                        logindb.Open();
                        // The table is used as a single row: an empty table gets the email
                        // inserted, otherwise the row the cursor is on keeps its _Id and takes the
                        // new email.
                        Cursor c = logindb.fetchalllogin();
                        if (c.getCount() == 0)
                            logindb.insertdata(email, 1);
                        else
                            logindb.updateLogin(c.getLong(c.getColumnIndex("_Id")), email);
                        c.close();
                        logindb.close();
                        NewLoginDBAdapter details = new NewLoginDBAdapter(login.this);
                        details.Open();
                        Cursor d = details.fetchallLoginDetails();
                        // The four account fields come from the same Login element and are stored
                        // the same way: inserted when login_details is empty, otherwise written
                        // over the current row.
                        String uname = parser.getValue(p, "Uname");
                        String parent = parser.getValue(p, "Parent");
                        String country = parser.getValue(p, "Country");
                        String mobile = parser.getValue(p, "Mobile");
                        if (d.getCount() == 0)
                            details.insertLoginDetailData(uname, parent, country, mobile, 1);
                        else
                            details.updateLoginDetails(d.getLong(d.getColumnIndex("_Id")), uname, parent, country, mobile);
                        d.close();
                        details.close();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Dismissing can throw once the activity's window is gone; the
                                // empty catch lets navigation go ahead anyway.
                                try {
                                    dialog1.dismiss();
                                } catch (Exception ex) {
                                }
                                Bundle data = new Bundle();
                                data.putString("count", "7");
                                Intent in = new Intent(login.this, HomeFragment.class);
                                // CLEAR_TOP closes the activities above an existing HomeFragment,
                                // and finish removes this screen as well, so back does not return
                                // to sign-in.
                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.putExtras(data);
                                startActivity(in);
                                finish();
                            }
                        });
                    } else {
                        showAlert("Your entered email or password is incorrect. Please recheck.");
                    }
                } catch (Exception ex) {
                    // Any exception in the request, parsing or database steps, whatever its cause,
                    // is reported as a connectivity problem.
                    showAlert(getResources().getString(R.string.Please_connectivity));
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread; it moves to the UI thread before dismissing the progress
     * dialog and showing the alert, whose OK button only closes it.
     */
    private void showAlert(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    dialog1.dismiss();
                    new AlertDialog.Builder(login.this)
                            .setTitle(getResources().getString(R.string.Sign_In))
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                } catch (Exception e) {
                }
            }
        });
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // offline here.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
