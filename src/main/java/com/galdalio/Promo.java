/*
 * Lists the activation codes stored on the device and sends a new code with the user's details to
 * the activation server, storing it only when accepted. onCreate ensures the database file exists
 * and fills the form from the country list's extras or the profile. It then wires the country
 * picker and the activate button, and binds the list through showCodes. activate runs the request
 * on a background thread and reports every outcome through showAlert, which dismisses the progress
 * dialog on the UI thread. The list's adapter stays open for the activity's life and is closed in
 * onDestroy.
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
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activation (promo) codes. The top lists the codes stored in ped_promo.db with their validity
 * and state; the form below sends a new code with the user's details to the account server. Only a
 * code the server accepts is stored, with the validity and sections the server gives it. The
 * country is picked on PromoCountryList, which opens this screen again with the form's values.
 */
public class Promo extends AppCompatActivity {

    /**
     * Built once per instance from the server host; activate appends the query string.
     */
    String ActivationURL = ServerHost.getHost()+"/android_apps/pedcall_account/Mobile_App_Activation/";
    /**
     * Created in activate and dismissed in showAlert, so showAlert relies on activate having shown
     * it first.
     */
    ProgressDialog dialog1;
    EditText et_fname,et_lname,et_email,et_mobile,et_profession,et_actcode;
    TextView txt_country;
    /**
     * An empty string means no country is chosen yet; it is shown as the select_country
     * placeholder and is sent as an empty parameter when empty.
     */
    String country="";
    /**
     * Opened lazily in showCodes and kept open so the list's cursor stays readable; closed in
     * onDestroy.
     */
    PromoDBAdapter promoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo);
        getSupportActionBar().setTitle("Activation Code");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // Runs before any adapter opens the database so that showCodes finds the file; a failed
        // copy becomes an Error that ends the activity.
        PromoDBManager promoManager = new PromoDBManager(this);
        try {
            promoManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        // The manager is only needed for the copy; reads and writes go through PromoDBAdapter.
        promoManager.close();

        et_fname = (EditText) findViewById(R.id.et_fname);
        et_lname = (EditText) findViewById(R.id.et_lname);
        et_email = (EditText) findViewById(R.id.et_email);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_profession = (EditText) findViewById(R.id.et_profession);
        et_actcode = (EditText) findViewById(R.id.et_actcode);
        txt_country = (TextView) findViewById(R.id.txt_country);
        Button btn_activate = (Button) findViewById(R.id.btn_activate);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("CountryName") != null) {
            // Back from the country list. It sends the form's values only when it got them.
            country = extras.getString("CountryName");
            if (extras.getString("Fname") != null) {
                et_fname.setText(extras.getString("Fname"));
                et_lname.setText(extras.getString("Lname"));
                et_email.setText(extras.getString("Email"));
                et_mobile.setText(extras.getString("Mobile"));
                et_profession.setText(extras.getString("Profession"));
                et_actcode.setText(extras.getString("ActCode"));
            }
        } else {
            fillFromProfile();
        }
        // Either the chosen or profile country, or the placeholder text.
        txt_country.setText(country.equals("") ? getResources().getString(R.string.select_country) : country);

        // The typed values travel to the country list so that it can hand them back, because this
        // instance finishes and a new Promo is started with them.
        txt_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Promo.this, PromoCountryList.class);
                i.putExtra("Fname", et_fname.getText().toString());
                i.putExtra("Lname", et_lname.getText().toString());
                i.putExtra("Email", et_email.getText().toString());
                i.putExtra("Mobile", et_mobile.getText().toString());
                i.putExtra("Profession", et_profession.getText().toString());
                i.putExtra("ActCode", et_actcode.getText().toString());
                startActivity(i);
                finish();
            }
        });

        btn_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the code and email are required; the checks run in this order and only the
                // first failure is shown, with the network checked last.
                if (et_actcode.getText().toString().trim().equals("")) {
                    Toast.makeText(Promo.this, "Please enter the activation code.", Toast.LENGTH_SHORT).show();
                } else if (et_email.getText().toString().trim().equals("")) {
                    Toast.makeText(Promo.this, "Please enter your email address.", Toast.LENGTH_SHORT).show();
                } else if (!isNetworkAvailable()) {
                    Toast.makeText(Promo.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                } else {
                    activate();
                }
            }
        });
        showCodes();
    }

    /** The stored codes, newest first. */
    private void showCodes() {
        // Reused on every later call, such as the refresh after a successful activation.
        if (promoList == null) {
            promoList = new PromoDBAdapter(this);
            promoList.Open();
        }
        ListView promolist = (ListView) findViewById(R.id.promolist);
        // The previous cursor is taken before the new adapter replaces it and closed afterwards,
        // so the list never holds a closed cursor.
        Cursor old = listCursor(promolist);
        Cursor c = promoList.fetchAllListPromos();
        TextView empty = (TextView) findViewById(R.id.empty);
        promolist.setEmptyView(empty);
        // CursorAdapter needs an "_id" column in the cursor; flag 0 registers no content observer,
        // so new rows appear only when showCodes rebinds.
        promolist.setAdapter(new SimpleCursorAdapter(this, R.layout.promo_list, c,
                new String[] { "promo_key", "Till_date", "Activated" },
                new int[] { R.id.txt_promo_key, R.id.txt_till_date, R.id.txt_status }, 0) {
            @Override
            public void setViewText(TextView v, String text) {
                // A status of "1" shows as Active and any other value, null included, shows as
                // Expired; the date gets a "Valid till " prefix.
                if (v.getId() == R.id.txt_status)
                    text = "1".equals(text) ? "Active" : "Expired";
                else if (v.getId() == R.id.txt_till_date)
                    text = "Valid till " + text;
                super.setViewText(v, text);
            }
        });
        if (old != null)
            old.close();
    }

    @Override
    protected void onDestroy() {
        // Closes the list's cursor before the adapter's database.
        Cursor shown = listCursor((ListView) findViewById(R.id.promolist));
        if (shown != null)
            shown.close();
        if (promoList != null)
            promoList.close();
        super.onDestroy();
    }

    /** The cursor of the list's SimpleCursorAdapter, or null. */
    private static Cursor listCursor(ListView list) {
        // Null when the list is not found or has no adapter yet, as on the first showCodes call.
        return list != null && list.getAdapter() instanceof SimpleCursorAdapter
                ? ((SimpleCursorAdapter) list.getAdapter()).getCursor() : null;
    }

    private void fillFromProfile() {
        ProfileDBAdapter profile = new ProfileDBAdapter(this);
        profile.Open();
        Cursor c = profile.fetchallProfileDetails();
        if (c.getCount() != 0) {
            et_fname.setText(c.getString(c.getColumnIndex("firstname")));
            et_lname.setText(c.getString(c.getColumnIndex("lastname")));
            et_email.setText(c.getString(c.getColumnIndex("email")));
            et_mobile.setText(c.getString(c.getColumnIndex("mobno")));
            et_profession.setText(c.getString(c.getColumnIndex("profession")));
            // A null country becomes "" so the placeholder is shown.
            country = c.getString(c.getColumnIndex("country")) == null ? "" : c.getString(c.getColumnIndex("country"));
        }
        c.close();
        profile.close();
    }

    private void activate() {
        // Captured before the thread starts; the other fields are read inside the thread.
        final String actcode = et_actcode.getText().toString().trim();
        // Indeterminate, and stays up until showAlert dismisses it.
        dialog1 = ProgressDialog.show(Promo.this, getResources().getString(R.string.PLEASE_WAIT), "Checking your activation code..", true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    XMLParser parser = new XMLParser();
                    // Every value is URL-encoded so that spaces and ampersands do not break the
                    // query: "a b&c" becomes "a+b%26c".
                    String url = ActivationURL + "?key=" + URLEncoder.encode(actcode)
                            + "&fname=" + URLEncoder.encode(et_fname.getText().toString().trim())
                            + "&lname=" + URLEncoder.encode(et_lname.getText().toString().trim())
                            + "&email=" + URLEncoder.encode(et_email.getText().toString().trim())
                            + "&mobile=" + URLEncoder.encode(et_mobile.getText().toString().trim())
                            + "&profession=" + URLEncoder.encode(et_profession.getText().toString().trim())
                            + "&country=" + URLEncoder.encode(country)
                            + "&device_request=android";
                    String xml = parser.getXmlFromUrl(url);
                    Document doc = parser.getDomElement(xml);
                    // Reads only the first KeyDetails element of the reply.
                    NodeList nl = doc.getElementsByTagName("KeyDetails");
                    Element e = (Element) nl.item(0);
                    final String message = parser.getValue(e, "Message");
                    // Stored only when the server accepts the code and reports it active.
                    if (parser.getValue(e, "Sucess").trim().toLowerCase().equals("true")
                            && parser.getValue(e, "KeyStatus").trim().toLowerCase().equals("true")) {
                        // Stores today's date as the install date, the server's code, validity and
                        // sections, and "1" as the state that the list shows as Active.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        PromoDBAdapter promo = new PromoDBAdapter(Promo.this);
                        promo.Open();
                        promo.insertPromo(parser.getValue(e, "KeyCode"), sdf.format(Calendar.getInstance().getTime()),
                                parser.getValue(e, "KeyValidity"), "1", parser.getValue(e, "Sections").trim(),
                                parser.getValue(e, "DrugIndexFunction").trim(), parser.getValue(e, "MediCalcFunction").trim());
                        promo.close();
                        // showCodes touches views, so it is posted to the UI thread; it is posted
                        // before the alert, so the list refreshes first.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showCodes();
                            }
                        });
                        showAlert("Your activation code is activated.");
                    } else {
                        showAlert(message);
                    }
                } catch (Exception ex) {
                    // Any exception in the request, the parse or the insert ends here with the
                    // connectivity message.
                    showAlert(getResources().getString(R.string.Please_connectivity));
                }
            }
        }).start();
    }

    /**
     * Can be called from any thread; an exception while dismissing or showing is dropped, so no
     * alert appears then.
     */
    private void showAlert(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    dialog1.dismiss();
                    new AlertDialog.Builder(Promo.this)
                            .setTitle("Activation Code")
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
        // Null when no network is active.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
