/*
 * Shows and edits the user's profession, speciality and doctor registration number, sends them to
 * the server, and stores the server's answer locally. onCreate first fills the form from the
 * stored profile row and keeps its email in uemail. It then wires each of the two TextViews to a
 * pick-one dialog built from a fixed array, and wires the next button to validate, check
 * connectivity and start a worker thread. The worker builds a GET URL from the three fields plus
 * uemail, parses the XML reply, and makes every UI change through runOnUiThread. The
 * ProgressDialog field dialog1 is shown by the click handler and dismissed by whichever reply
 * branch runs.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the views and uemail, which both the prefill in onCreate and the upload thread read.
 */
public class UpdateProfessionDetails extends AppCompatActivity {
    String title = "";
    String fullname = "";
    String dob = "";
    String email = "";
    String mob_code = "";
    String mob_number = "";
    String confirm_password = "";
    String path="";
    String speciality_text="";
    String profession_text="";
    String from="";
    String spec="";
    String prof="";
    String region_number="";
    String Social_Name = "";
    String Social_Id = "";
    String Social_Uname = "";
    String Social_Picture = "";
    String Social_Birthday = "";
    String Social_Address = "";
    String user_type = "";
    /**
     * Base address of the update endpoint; the click handler appends a query string that starts
     * with "?".
     */
    String CreateProfileURL = ServerHost.getHost()+"/android_apps/Pedcall_account/CreateProfile/Update/update_profession.aspx";
    TextView txt_speciality,txt_profession;
    ArrayList<String> speciality_list,profession_list;
    ArrayAdapter<String> specadapter,proadapter;
    EditText reg_no;
    Toolbar toolbar;
    ProgressDialog dialog1;
    RelativeLayout btn_next;
    byte[] test;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    /**
     * Email from the stored profile, sent as the email query parameter; it stays empty when no
     * profile row is found.
     */
    String uemail="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_profession_details);
        // Clearing the translucent status flag and asking the window to draw system bar
        // backgrounds is what lets setStatusBarColor below take effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        getSupportActionBar().setTitle("Update Professional Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txt_speciality = (TextView) findViewById(R.id.spin_speciality);
        txt_profession = (TextView) findViewById(R.id.spin_profession);
        reg_no=(EditText)findViewById(R.id.et_reg_no);
        btn_next=(RelativeLayout)findViewById(R.id.btn_next);


        // Opens the local profile store so the form starts with the values saved on the device.
        ProfileDBAdapter pdadapter = new ProfileDBAdapter(UpdateProfessionDetails.this);
        pdadapter.Open();
        Cursor resultSet = pdadapter.fetchallProfileDetails();

        // A null or empty cursor leaves all three fields blank and uemail empty, so validation
        // will then ask for every field before anything is sent.
        if(resultSet!=null && resultSet.getCount()!=0) {
            // Columns are looked up by name on the cursor's current row; email is not shown but
            // kept in uemail for the request.
            String profession = resultSet.getString(resultSet.getColumnIndex("profession"));
            String speciality = resultSet.getString(resultSet.getColumnIndex("speciality"));
            String regno = resultSet.getString(resultSet.getColumnIndex("doctorregno"));
            uemail = resultSet.getString(resultSet.getColumnIndex("email"));

            txt_speciality.setText(speciality);
            txt_profession.setText(profession);
            reg_no.setText(regno);
        }

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order speciality, profession, registration number, and only
                // the first empty one is reported. The comparison is exact, so a registration
                // number made only of spaces passes.
                if(txt_speciality.getText().toString().equals("")){
                    Toast.makeText(UpdateProfessionDetails.this, "Please select your speciality.", Toast.LENGTH_SHORT).show();
                }else if(txt_profession.getText().toString().equals("")){
                    Toast.makeText(UpdateProfessionDetails.this, "Please select your profession.", Toast.LENGTH_SHORT).show();
                }else if(reg_no.getText().toString().equals("")){
                    Toast.makeText(UpdateProfessionDetails.this, "Please enter your doctor registration number.", Toast.LENGTH_SHORT).show();
                }else{
                    // Connectivity is checked only here, before the request; a connection that
                    // drops during the request lands in the outer catch of the worker.
                    if (isNetworkAvailable()) {

                        // Each click builds a new dialog into dialog1, the field the reply
                        // branches later dismiss. It ignores back and outside touches, and its
                        // Cancel button only hides it while the request goes on.
                        dialog1 = new ProgressDialog(UpdateProfessionDetails.this);
                        dialog1.setMessage("Updating your profession details..");
                        dialog1.setCancelable(false);
                        dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception ex) {
                                        }
                                    }
                                });

                        if (dialog1 == null)
                            dialog1 = ProgressDialog.show(UpdateProfessionDetails.this, "PLEASE WAIT",
                                    "Updating your profile..", true);

                        dialog1.show();

                        // Network and XML work run on a plain background thread; each later change
                        // to dialogs or the activity is posted with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    XMLParser parser = new XMLParser();

                                    // Each value is URL-encoded so commas, spaces and braces
                                    // survive in the query. For example, speciality "Surgery,
                                    // plastic" becomes speciality=Surgery%2C+plastic and
                                    // profession "Nurse practitioner" becomes
                                    // profession_spin=Nurse+practitioner.
                                    String url = CreateProfileURL + "?profession_spin=" + URLEncoder.encode(txt_profession.getText().toString())
                                            + "&speciality=" + URLEncoder.encode(txt_speciality.getText().toString()) + "&docregno=" + URLEncoder.encode(reg_no.getText().toString())+"&email="+URLEncoder.encode(uemail);

                                    Log.d("asv",url);

                                    // Fetches the reply text and parses it into a DOM. Any
                                    // exception from either step, or a null document reaching the
                                    // next call, ends in the connectivity alert of the outer
                                    // catch.
                                    String xml = parser.getXmlFromUrl(url);

                                    Document doc = parser.getDomElement(xml); // getting DOM element

                                    NodeList nl = doc
                                            .getElementsByTagName("UpdateProfile");

                                    // The reply needs at least one UpdateProfile element and only
                                    // the first is read; when there are none, the unspecific-error
                                    // alert is shown.
                                    if (nl.getLength() != 0) {
                                        Element e = (Element) nl.item(0);

                                        // The tag name Sucess must match the reply exactly.
                                        // Trimming lets whitespace around the element text still
                                        // equal True, and the comparison is case-sensitive, so
                                        // "true" counts as failure.
                                        String sucess = parser.getValue(e, "Sucess");
                                        sucess = sucess.trim();
                                        if (sucess.equals("True")) {
                                            // On success the values the server sends back, not the
                                            // form's own text, are what get stored locally,
                                            // together with the returned UserProfileID.
                                            String UserProfileID = parser.getValue(e, "UserProfileID");
                                            String UserSpeciality = parser.getValue(e, "UserSpeciality");
                                            String UserProfession = parser.getValue(e, "UserProfession");
                                            String UserDocRegNO = parser.getValue(e, "UserDocRegNO");

                                            // This write runs on the worker thread before the UI
                                            // runnable is posted, so the stored row is already
                                            // updated when finish closes the screen.
                                            ProfileDBAdapter rdadapter = new ProfileDBAdapter(UpdateProfessionDetails.this);
                                            rdadapter.Open();
                                            rdadapter.updateProfessionalDetails(UserProfileID,UserSpeciality,UserProfession,UserDocRegNO);

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The dialog is dismissed before the screen closes;
                                                        // exceptions from either call are ignored.
                                                        dialog1.dismiss();
                                                        finish();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        } else {
                                            // A failure reply carries its own Message text, shown
                                            // as-is in an alert whose OK button only closes it.
                                            // The screen stays open so the user can change a field
                                            // and retry.
                                            final String Message = parser.getValue(e, "Message");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        dialog1.dismiss();
                                                        new AlertDialog.Builder(UpdateProfessionDetails.this)
                                                                .setTitle("Update Professional Details")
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
                                        // Reached when the reply parses but holds no UpdateProfile
                                        // element.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    dialog1.dismiss();
                                                    new AlertDialog.Builder(UpdateProfessionDetails.this)
                                                            .setTitle("Update Professional Details")
                                                            .setMessage("Operation failed due to an unspecific error.")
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
                                    // Any exception in fetching or parsing, including a reply that
                                    // is not XML, is reported as a connectivity problem. This
                                    // alert can only be closed with OK, not by back or an outside
                                    // touch.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                dialog1.dismiss();
                                                new AlertDialog.Builder(UpdateProfessionDetails.this)
                                                        .setCancelable(false)
                                                        .setTitle("Update Professional Details")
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
                        // Shown when no connected network exists; no dialog or thread is started.
                        Toast.makeText(UpdateProfessionDetails.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        // Speciality names with a blank first entry; the adapter below greys out and disables that
        // entry as a hint, so index 0 can't be picked.
        speciality_list = new ArrayList<String>();
        speciality_list.add("");
        speciality_list.add("General primary care");
        speciality_list.add("Addiction Medicine");
        speciality_list.add("Allergy/Immunology");
        speciality_list.add("Anesthesiology");
        speciality_list.add("Cardiology");
        speciality_list.add("Clinical psychology");
        speciality_list.add("Critical Care Medicine");
        speciality_list.add("Dermatology");
        speciality_list.add("Diabetes");
        speciality_list.add("Emergency medicine");
        speciality_list.add("Endocrinology");
        speciality_list.add("Epidemiology");
        speciality_list.add("Family practice");
        speciality_list.add("Gastroenterology");
        speciality_list.add("Gerontology");
        speciality_list.add("Hematology");
        speciality_list.add("HIV/AIDS");
        speciality_list.add("Immunology");
        speciality_list.add("Infectious diseases");
        speciality_list.add("Internal medicine");
        speciality_list.add("Interventional Cardiology");
        speciality_list.add("Medical Genetics");
        speciality_list.add("Microbiology");
        speciality_list.add("Nephrology");
        speciality_list.add("Neurology");
        speciality_list.add("Neurosurgery");
        speciality_list.add("Nutrition");
        speciality_list.add("Obstetrics-gynecology");
        speciality_list.add("Occupational medicine");
        speciality_list.add("Oncology");
        speciality_list.add("Oncology, Gynecologic");
        speciality_list.add("Oncology, Hematology");
        speciality_list.add("Oncology, Radiation");
        speciality_list.add("Oncology, Surgical");
        speciality_list.add("Ophthalmology");
        speciality_list.add("Orthopaedics");
        speciality_list.add("Otorhinolaryngology");
        speciality_list.add("Pain Management");
        speciality_list.add("Pathology");
        speciality_list.add("Pediatrics");
        speciality_list.add("Psychiatry");
        speciality_list.add("Public Health");
        speciality_list.add("Pulmonology");
        speciality_list.add("Radiology");
        speciality_list.add("Reproductive Medicine");
        speciality_list.add("Rheumatology");
        speciality_list.add("Sports Medicine");
        speciality_list.add("Surgery");
        speciality_list.add("Surgery, cardiothoracic");
        speciality_list.add("Surgery, plastic");
        speciality_list.add("Surgery, vascular");
        speciality_list.add("Transplantation");
        speciality_list.add("Urology");
        speciality_list.add("Women`s Health");
        speciality_list.add("Other {physician}");
        speciality_list.add("Other {non-physician}");
        speciality_list.add("Medical Director");
        speciality_list.add("Other Health Management");
        speciality_list.add("Medical Student");

        // isEnabled and getDropDownView both key on position 0, so the blank hint entry must stay
        // first in speciality_list.
        specadapter=new ArrayAdapter<String>(UpdateProfessionDetails.this,R.layout.speciality,speciality_list){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item, it serves as a hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // The cast needs the root of the R.layout.speciality row layout to be a TextView.
                // Rows are recycled, so both branches set a colour; otherwise a reused hint row
                // would keep its grey.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        specadapter.setDropDownViewResource(R.layout.speciality);

        // Choices for the speciality picker. They match speciality_list without its blank hint, so
        // picker index i is list index i+1; for example, index 0 "General primary care" is list
        // index 1.
        final CharSequence[] fonts_radio = {"General primary care","Addiction Medicine","Allergy/Immunology","Anesthesiology","Cardiology","Clinical psychology","Critical Care Medicine","Dermatology","Diabetes","Emergency medicine","Endocrinology","Epidemiology",
                "Family practice","Gastroenterology","Gerontology","Hematology","HIV/AIDS","Immunology","Infectious diseases","Internal medicine","Interventional Cardiology","Medical Genetics","Microbiology","Nephrology",
                "Neurology","Neurosurgery","Nutrition","Obstetrics-gynecology","Occupational medicine","Oncology","Oncology, Gynecologic","Oncology, Hematology","Oncology, Radiation","Oncology, Surgical","Ophthalmology",
                "Orthopaedics","Otorhinolaryngology","Pain Management","Pathology","Pediatrics","Psychiatry","Public Health","Pulmonology","Radiology","Reproductive Medicine","Rheumatology","Sports Medicine","Surgery",
                "Surgery, cardiothoracic","Surgery, plastic","Surgery, vascular","Transplantation","Urology","Women`s Health","Other {physician}","Other {non-physician}","Medical Director","Other Health Management","Medical Student"};

        txt_speciality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked item of -1 opens the picker with nothing preselected, even when the
                // field already has a value. Tapping an entry writes its text at once and closes
                // the dialog, with no confirm step.
                new AlertDialog.Builder(UpdateProfessionDetails.this).setTitle("Choose your speciality").setSingleChoiceItems(fonts_radio, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        txt_speciality.setText(fonts_radio[item].toString());
                        dialog.dismiss();
                    }

                }).create().show();
            }
        });


        // Choices for the profession picker, in the same order as profession_list after its blank
        // first entry.
        final CharSequence[] fonts_radio1 = {"Physician","Nurse practitioner","Physician assistant","Podiatrist","Chiropractor","Pharmacist","Dentist","Registered nurse","Medical student",
                "Nurse Anesthetist","Nurse Midwife","LPN-LVN","Nutritionist-dietitian","Physical therapist","Psychologist","Rehab specialist","Social worker","Paramedic-EMT","Technician",
                "Other medical-clinical","Optometrists"};

        txt_profession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the speciality picker: nothing preselected, and a tap sets the
                // text and closes the dialog.
                new AlertDialog.Builder(UpdateProfessionDetails.this).setTitle("Choose your profession").setSingleChoiceItems(fonts_radio1, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        txt_profession.setText(fonts_radio1[item].toString());
                        dialog.dismiss();
                    }

                }).create().show();
            }
        });

        // Hint-first list for the profession adapter; the blank entry at index 0 is the one the
        // adapter disables.
        profession_list = new ArrayList<String>();
        profession_list.add("");
        profession_list.add("Physician");
        profession_list.add("Nurse practitioner");
        profession_list.add("Physician assistant");
        profession_list.add("Podiatrist");
        profession_list.add("Chiropractor");
        profession_list.add("Pharmacist");
        profession_list.add("Dentist");
        profession_list.add("Registered nurse");
        profession_list.add("Medical student");
        profession_list.add("Nurse Anesthetist");
        profession_list.add("Nurse Midwife");
        profession_list.add("LPN-LVN");
        profession_list.add("Nutritionist-dietitian");
        profession_list.add("Physical therapist");
        profession_list.add("Psychologist");
        profession_list.add("Rehab specialist");
        profession_list.add("Social worker");
        profession_list.add("Paramedic-EMT");
        profession_list.add("Technician");
        profession_list.add("Other medical-clinical");
        profession_list.add("Optometrists");

        // Same hint handling as specadapter, using the R.layout.profession row layout, whose root
        // must likewise be a TextView.
        proadapter=new ArrayAdapter<String>(UpdateProfessionDetails.this,R.layout.profession,profession_list){
            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item, it serves as a hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position == 0){
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        proadapter.setDropDownViewResource(R.layout.profession);

    }

    /**
     * The up arrow starts the account screen and then runs the normal back handling, which closes
     * this screen. Returning false for every item, handled or not, reports the event as not
     * consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { //respond to menu item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(UpdateProfessionDetails.this, MyAccount.class));
                super.onBackPressed();
                break;
            default:
                break;
        }
        return false;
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

}
