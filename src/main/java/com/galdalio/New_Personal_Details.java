/*
 * Reads the stored profile row through ProfileDBAdapter into fields and the form, and lets a
 * picker set the country and its code. Save checks the name, the mobile digits and the network,
 * then save() sends the profile on a worker thread. On success it writes the same values back
 * through updateNewProfileDetails and opens HomeFragment. Every failure goes through showAlert,
 * which returns to the UI thread. The fields loaded in onCreate (title, email, image, ids) are
 * sent and stored unchanged, so save() depends on onCreate having filled them.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Opened from the home screen's profile dialog with the profile's completion ("percentage"). It
 * shows the fields that count towards it (name, mobile, country, and for non-parents profession
 * and speciality) with what pedi.db holds, sends the filled-in profile to the account server and,
 * once it agrees, stores it and returns home.
 */
public class New_Personal_Details extends AppCompatActivity {

    /**
     * Built from ServerHost.getHost() once, when the activity object is created.
     */
    String CreateProfileURL = ServerHost.getHost()+"/android_apps/Pedcall_account/CreateProfile/";
    /**
     * Values with no field on the form, kept from the profile row so the update writes them back
     * unchanged. country_code alone can change here, through the country picker. All stay "" when
     * the table is empty.
     */
    String UserProfileID="",title="",email="",profile_image="",country_code="",parent="";
    ProgressDialog dialog1;
    EditText et_name,et_mobile,et_city,et_profession,et_speciality;
    TextView txt_country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_personal_details);
        getSupportActionBar().setTitle("Complete Your Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // The extra must hold an integer string: "57" sets the bar to 57 and shows "57 %
        // Complete".
        String percentage = getIntent().getExtras().getString("percentage");
        ProgressBar myProgress = (ProgressBar) findViewById(R.id.myProgress);
        TextView myTextProgress = (TextView) findViewById(R.id.myTextProgress);
        myProgress.setProgress(Integer.parseInt(percentage));
        myTextProgress.setText(percentage + " % Complete");

        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_city = (EditText) findViewById(R.id.et_city);
        et_profession = (EditText) findViewById(R.id.et_profession);
        et_speciality = (EditText) findViewById(R.id.et_speciality);
        txt_country = (TextView) findViewById(R.id.txt_country);
        View professionlayout = findViewById(R.id.professionlayout);
        Button btn_save = (Button) findViewById(R.id.btn_save);

        ProfileDBAdapter profile = new ProfileDBAdapter(this);
        profile.Open();
        Cursor c = profile.fetchallProfileDetails();
        // With no row, every field keeps "" and the form starts blank. Null columns become ""
        // through value().
        if (c.getCount() != 0) {
            UserProfileID = value(c.getString(c.getColumnIndex("userprofid")));
            title = value(c.getString(c.getColumnIndex("title")));
            email = value(c.getString(c.getColumnIndex("email")));
            profile_image = value(c.getString(c.getColumnIndex("profile_image")));
            country_code = value(c.getString(c.getColumnIndex("country_code")));
            parent = value(c.getString(c.getColumnIndex("parent")));
            et_name.setText(value(c.getString(c.getColumnIndex("username"))));
            et_mobile.setText(value(c.getString(c.getColumnIndex("mobno"))));
            et_city.setText(value(c.getString(c.getColumnIndex("city"))));
            et_profession.setText(value(c.getString(c.getColumnIndex("profession"))));
            et_speciality.setText(value(c.getString(c.getColumnIndex("speciality"))));
            txt_country.setText(value(c.getString(c.getColumnIndex("country"))));
        }
        c.close();
        profile.close();
        // Parents are scored without profession and speciality.
        if (parent.trim().toLowerCase().equals("true"))
            professionlayout.setVisibility(View.GONE);

        // The two arrays are parallel: the name at index which pairs with the code at the same
        // index. They must keep the same length and order.
        final String[] countrynames = getResources().getStringArray(R.array.country_names);
        final String[] countrycodes = getResources().getStringArray(R.array.country_codes);
        txt_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(New_Personal_Details.this)
                        .setTitle(getResources().getString(R.string.select_country))
                        .setItems(countrynames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txt_country.setText(countrynames[which]);
                                // The country view is a TextView, so it and country_code change
                                // only together, through this picker.
                                country_code = countrycodes[which];
                            }
                        }).show();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty mobile passes, because [0-9]* also matches "". "98 76" fails on the
                // space. The network is checked only after both fields pass.
                if (et_name.getText().toString().trim().equals("")) {
                    Toast.makeText(New_Personal_Details.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
                } else if (!et_mobile.getText().toString().trim().matches("[0-9]*")) {
                    Toast.makeText(New_Personal_Details.this, getResources().getString(R.string.enter_valid_mobile_number), Toast.LENGTH_SHORT).show();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(New_Personal_Details.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    save();
                }
            }
        });
    }

    /**
     * The views are read here on the UI thread into finals, so the worker thread uses only plain
     * strings.
     */
    private void save() {
        final String name = et_name.getText().toString().trim();
        final String mobile = et_mobile.getText().toString().trim();
        final String city = et_city.getText().toString().trim();
        final String profession = et_profession.getText().toString().trim();
        final String speciality = et_speciality.getText().toString().trim();
        final String country = txt_country.getText().toString().trim();
        // Indeterminate; it is dismissed either in the success runnable or in showAlert.
        dialog1 = ProgressDialog.show(New_Personal_Details.this, getResources().getString(R.string.PLEASE_WAIT), "Updating your profile..", true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    XMLParser parser = new XMLParser();
                    // The one-argument URLEncoder.encode uses the platform's default charset.
                    // page_action, appname and appos are fixed for every request.
                    String url = CreateProfileURL + "?utitle=" + URLEncoder.encode(title)
                            + "&uname=" + URLEncoder.encode(name)
                            + "&email=" + URLEncoder.encode(email)
                            + "&councode=" + URLEncoder.encode(country_code)
                            + "&mobile=" + URLEncoder.encode(mobile)
                            + "&city=" + URLEncoder.encode(city)
                            + "&country=" + URLEncoder.encode(country)
                            + "&profession_spin=" + URLEncoder.encode(profession)
                            + "&speciality=" + URLEncoder.encode(speciality)
                            + "&page_action=" + URLEncoder.encode("update")
                            + "&appname=pedcall&appos=android";
                    String xml = parser.getXmlFromUrl(url);
                    Document doc = parser.getDomElement(xml);
                    NodeList nl = doc.getElementsByTagName("CreateProfile");
                    Element e = (Element) nl.item(0);
                    // The profile counts as saved only when the Sucess value of the first
                    // CreateProfile element is "True" after trim. Otherwise the server's Message
                    // is shown.
                    if (parser.getValue(e, "Sucess").trim().equals("True")) {
                        // The first two entries of getNameSplit(name) are stored beside the full
                        // name.
                        ArrayList<String> names = ProfileDBAdapter.getNameSplit(name);
                        ProfileDBAdapter db = new ProfileDBAdapter(New_Personal_Details.this);
                        db.Open();
                        // The local row is changed only after the server agreed, so pedi.db holds
                        // only what the server accepted.
                        db.updateNewProfileDetails(UserProfileID, title, name, email, mobile, country_code,
                                profile_image, speciality, profession, city, country, names.get(0), names.get(1));
                        db.close();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // A failing dismiss is ignored, so the home screen still
                                    // opens.
                                    dialog1.dismiss();
                                } catch (Exception ex) {
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("count", "7");
                                Intent intent = new Intent(New_Personal_Details.this, HomeFragment.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing keeps back from returning to this form.
                                finish();
                            }
                        });
                    } else {
                        showAlert(parser.getValue(e, "Message"));
                    }
                } catch (Exception ex) {
                    // Any exception, whether network, parse or database, ends in the same
                    // connectivity message.
                    showAlert(getResources().getString(R.string.Please_connectivity));
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread, so the work is posted to the UI thread. The progress dialog
     * is closed before the alert, and any exception while showing it is ignored.
     */
    private void showAlert(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    dialog1.dismiss();
                    new AlertDialog.Builder(New_Personal_Details.this)
                            .setTitle("Complete Your Profile")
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

    private static String value(String s) {
        return s == null ? "" : s;
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
