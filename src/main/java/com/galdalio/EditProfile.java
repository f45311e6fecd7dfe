/*
 * Loads the single stored profile row into fields and the edit boxes, then lets extras from the
 * country list overwrite the name, number and country. Save checks the inputs and network on the
 * UI thread, then sends every profile field to the server on a worker thread. Fields not editable
 * here, such as email and date of birth, are sent back as they were loaded. Only after a "True"
 * answer does it update both local profile tables and move to MyAccount; any other outcome shows
 * an alert. dialog1 is shown by save and dismissed on each path that follows it.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Edits the name, mobile number and country of the stored profile. The country is picked on
 * EditCountryList, which opens this screen again with CountryName and ImageName and hands back
 * the name and number typed so far (Uname, Mobile). Save sends the profile to the account server
 * and, once it agrees, writes the same values to pedi.db and returns to MyAccount.
 */
public class EditProfile extends AppCompatActivity {

    /**
     * Base address; save appends the query string.
     */
    String CreateProfileURL = ServerHost.getHost()+"/android_apps/Pedcall_account/CreateProfile/";
    /**
     * Start as "" so URLEncoder and equals never get null; value() keeps null columns as "".
     */
    String UserProfileID="",title="",email="",dob="",profile_image="",country="",country_code="";
    String address="",state="",city="",pin="";
    /**
     * Shown by save and dismissed by the success path or by showAlert.
     */
    ProgressDialog dialog1;
    EditText et_name,et_mobile;
    TextView txt_country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        getSupportActionBar().setTitle("Edit Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        txt_country = (TextView) findViewById(R.id.txt_country);
        Button btn_save = (Button) findViewById(R.id.btn_save);

        ProfileDBAdapter profile = new ProfileDBAdapter(this);
        profile.Open();
        Cursor c = profile.fetchallProfileDetails();
        // With an empty profile table every field stays "" and both edit boxes stay empty.
        if (c.getCount() != 0) {
            UserProfileID = value(c.getString(c.getColumnIndex("userprofid")));
            title = value(c.getString(c.getColumnIndex("title")));
            email = value(c.getString(c.getColumnIndex("email")));
            dob = value(c.getString(c.getColumnIndex("dob")));
            profile_image = value(c.getString(c.getColumnIndex("profile_image")));
            country = value(c.getString(c.getColumnIndex("country")));
            country_code = value(c.getString(c.getColumnIndex("country_code")));
            address = value(c.getString(c.getColumnIndex("address")));
            state = value(c.getString(c.getColumnIndex("state")));
            city = value(c.getString(c.getColumnIndex("city")));
            pin = value(c.getString(c.getColumnIndex("pin")));
            et_name.setText(value(c.getString(c.getColumnIndex("username"))));
            et_mobile.setText(value(c.getString(c.getColumnIndex("mobno"))));
        }
        c.close();
        profile.close();

        // Back from the country list: what was typed comes back with the chosen country. A blank
        // CountryName means the list was left without a choice.
        Bundle extras = getIntent().getExtras();
        // Values typed before opening the country list replace the stored name and number.
        if (extras != null) {
            if (extras.getString("Uname") != null)
                et_name.setText(extras.getString("Uname"));
            if (extras.getString("Mobile") != null)
                et_mobile.setText(extras.getString("Mobile"));
            String chosen = extras.getString("CountryName");
            if (chosen != null && !chosen.equals("")) {
                country = chosen;
                country_code = countryCode(chosen);
                // ImageName is the flag file of the chosen country; its drawable has the same name.
                int flag = getResources().getIdentifier(extras.getString("ImageName").replace(".png", ""), "drawable", getPackageName());
                if (flag != 0)
                    txt_country.setCompoundDrawablesRelativeWithIntrinsicBounds(flag, 0, 0, 0);
            }
        }
        // With no country the text shows the select prompt. Otherwise a country "X" with code "91"
        // shows as "X (+91)".
        txt_country.setText(country.equals("") ? getResources().getString(R.string.select_country) : country + " (+" + country_code + ")");

        txt_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed values travel with the intent because this screen finishes, and the
                // country list opens a new EditProfile that receives them back as extras.
                Intent in = new Intent(EditProfile.this, EditCountryList.class);
                in.putExtra("Uname", et_name.getText().toString());
                in.putExtra("Mobile", et_mobile.getText().toString());
                in.putExtra("FromForm", "MyAccount");
                startActivity(in);
                // Finishing here avoids a second EditProfile on the back stack when the list opens
                // this screen again.
                finish();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = et_name.getText().toString().trim();
                final String mobile = et_mobile.getText().toString().trim();
                if (name.equals("")) {
                    Toast.makeText(EditProfile.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
                } else if (!mobile.matches("[0-9]*")) {
                    Toast.makeText(EditProfile.this, getResources().getString(R.string.enter_valid_mobile_number), Toast.LENGTH_SHORT).show();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(EditProfile.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    save(name, mobile);
                }
            }
        });
    }

    private void save(final String name, final String mobile) {
        // The dialog is indeterminate, and it stays up until the worker posts its result.
        dialog1 = ProgressDialog.show(EditProfile.this, getResources().getString(R.string.PLEASE_WAIT), "Updating your profile..", true);
        // The HTTP request and XML parsing run on a worker thread; all UI changes go through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    XMLParser parser = new XMLParser();
                    // Each value is URL-encoded, and the stored title and email are sent unchanged
                    // alongside the edited fields.
                    String url = CreateProfileURL + "?utitle=" + URLEncoder.encode(title)
                            + "&uname=" + URLEncoder.encode(name)
                            + "&email=" + URLEncoder.encode(email)
                            + "&councode=" + URLEncoder.encode(country_code)
                            + "&mobile=" + URLEncoder.encode(mobile)
                            + "&country=" + URLEncoder.encode(country)
                            + "&page_action=" + URLEncoder.encode("update")
                            + "&appname=pedcall&appos=android";
                    String xml = parser.getXmlFromUrl(url);
                    Document doc = parser.getDomElement(xml);
                    NodeList nl = doc.getElementsByTagName("CreateProfile");
                    Element e = (Element) nl.item(0);
                    String sucess = parser.getValue(e, "Sucess");
                    // Only the exact text "True", after trimming, counts as success; any other
                    // answer shows the server's Message.
                    if (sucess.trim().equals("True")) {
                        ArrayList<String> names = ProfileDBAdapter.getNameSplit(name);
                        ProfileDBAdapter db = new ProfileDBAdapter(EditProfile.this);
                        db.Open();
                        // The local tables change only after the server has accepted the update.
                        // The first two parts from getNameSplit go in as the last two arguments.
                        db.updateProfileDetails(UserProfileID, title, name, email, mobile, country_code,
                                dob, profile_image, names.get(0), names.get(1));
                        // Address, state, city and pin are written back as loaded, with the
                        // country that may have changed.
                        db.updateGeographicDetails(UserProfileID, address, state, city, pin, country);
                        db.close();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // dismiss can throw once the activity's window is gone, so a
                                // failure is ignored and navigation still happens.
                                try {
                                    dialog1.dismiss();
                                } catch (Exception ex) {
                                }
                                startActivity(new Intent(EditProfile.this, MyAccount.class));
                                finish();
                            }
                        });
                    } else {
                        // Called from the worker thread; showAlert posts to the UI thread itself.
                        showAlert(parser.getValue(e, "Message"));
                    }
                } catch (Exception ex) {
                    // Any exception during the request, the parsing or the local write ends here
                    // with the connectivity message.
                    showAlert(getResources().getString(R.string.Please_connectivity));
                }
            }
        }).start();
    }

    /** The dialling code of a country in Country.db, or "" when it is not listed. */
    private String countryCode(String name) {
        // Stays "" when the lookup finds no row.
        String code = "";
        SimpleDBAdapter countries = new SimpleDBAdapter(this);
        countries.Open();
        Cursor c = countries.fetchCountryByName(name);
        if (c.getCount() != 0)
            code = c.getString(c.getColumnIndex("coun_code"));
        c.close();
        countries.close();
        return code;
    }

    /**
     * Safe to call from the worker, because all of its UI work is posted to the UI thread. It
     * dismisses the progress dialog before showing the message.
     */
    private void showAlert(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    dialog1.dismiss();
                    new AlertDialog.Builder(EditProfile.this)
                            .setTitle("Edit Profile")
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

    /**
     * Turns null columns and extras into "", so later equals and encode calls have a string.
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }

    /**
     * Checked before save so the worker is not started without a connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back and returns to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
