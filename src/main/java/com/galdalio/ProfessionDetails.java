/*
 * Collects a registrant's speciality, profession and registration number while carrying the rest
 * of their sign-up data from screen to screen. onCreate wires the views and reads the launching
 * intent's extras into the String fields: a "from" value of "selectprofession" restores only the
 * carried fields, while "geo" also refills the three form values. Tapping the speciality or
 * profession text opens a single-choice dialog that writes the chosen label back into that view.
 * The Next handler validates the form, checks connectivity and forwards every field to
 * Geographic_Details. Back sends the carried fields to SelectProfession instead.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ProfessionDetails extends AppCompatActivity {
    Toolbar toolbar;
    TextView txt_speciality;
    TextView txt_profession;
    EditText reg_no;
    RelativeLayout btn_next;
    /**
     * These defaults survive only when "from" matches neither branch in onCreate; a matching
     * branch overwrites them with whatever the extras hold, which is null for any absent key.
     */
    String title = "";
    String fullname = "";
    String firstname = "";
    String lastname = "";
    String dob = "";
    String email = "";
    String mob_code = "";
    String mob_number = "";
    String confirm_password = "";
    /**
     * Image bytes received under "imagebitmap" and passed on unchanged under the same key by both
     * the Next and Back handlers; this activity never decodes them.
     */
    byte[] test;
    String path = "";
    String speciality_text = "";
    String profession_text = "";
    /**
     * Origin tag from the launching intent; it selects which extras onCreate reads.
     */
    String from = "";
    /**
     * Set only in the "geo" branch, where they refill the form views; the Next handler reads the
     * views, not these fields.
     */
    String spec = "";
    String prof = "";
    String region_number = "";

    /**
     * Values received from the previous screen and forwarded unchanged; nothing in this activity
     * reads or edits them.
     */
    String Social_Name = "";
    String Social_Id = "";
    String Social_Uname = "";
    String Social_Picture = "";
    String Social_Birthday = "";
    String Social_Address = "";

    String user_type = "";
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    ArrayList<String> speciality_list;
    ArrayAdapter<String> specadapter;
    ArrayList<String> profession_list;
    ArrayAdapter<String> proadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_details);
        ActionBar ab;
        ab = getSupportActionBar();
        String str = "Professional Details";
        ab.setTitle(str);

        // Speciality and profession are plain TextViews whose text is set only by the choice
        // dialogs below or by the "geo" branch, so they cannot be typed into.
        txt_speciality = (TextView) findViewById(R.id.spin_speciality);
        txt_profession = (TextView) findViewById(R.id.spin_profession);
        reg_no = (EditText) findViewById(R.id.et_reg_no);
        btn_next = (RelativeLayout) findViewById(R.id.btn_next);

        Window window = ProfessionDetails.this.getWindow();
        // setStatusBarColor only takes effect when the window draws its own system bar backgrounds
        // and the translucent status flag is cleared, hence both flag changes before the color
        // call.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first empty field, showing one toast per
                // tap. Only an exact empty string counts as missing, so a registration number of "
                // " passes and is forwarded as typed.
                if (txt_speciality.getText().toString().equals("")) {
                    Toast.makeText(ProfessionDetails.this, "Please select your speciality.", Toast.LENGTH_SHORT).show();
                } else if (txt_profession.getText().toString().equals("")) {
                    Toast.makeText(ProfessionDetails.this, "Please select your profession.", Toast.LENGTH_SHORT).show();
                } else if (reg_no.getText().toString().equals("")) {
                    Toast.makeText(ProfessionDetails.this, "Please enter your doctor registration number.", Toast.LENGTH_SHORT).show();
                } else {
                    // Connectivity only gates navigation here; no request is made by this
                    // activity, and the check does not confirm that the internet can be reached.
                    if (isNetworkAvailable()) {
                        // The keys written here mirror the ones read in the "geo" branch of
                        // onCreate, so a bundle carrying them back with "from" set to "geo"
                        // refills this form.
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "prof_details");
                        bundle.putByteArray("imagebitmap", test);
                        bundle.putString("title", title);
                        bundle.putString("fullname", fullname);
                        bundle.putString("dob", dob);
                        bundle.putString("email", email);
                        bundle.putString("mob_code", mob_code);
                        bundle.putString("mob_number", mob_number);
                        bundle.putString("confirm_password", confirm_password);
                        // The three new values are read from the views at click time, so a dialog
                        // choice made just before tapping Next is included.
                        bundle.putString("speciality", txt_speciality.getText().toString());
                        bundle.putString("profession", txt_profession.getText().toString());
                        bundle.putString("reg_no", reg_no.getText().toString());
                        bundle.putString("Social_Name", Social_Name);
                        bundle.putString("Social_Id", Social_Id);
                        bundle.putString("Social_Uname", Social_Uname);
                        bundle.putString("Social_Picture", Social_Picture);
                        bundle.putString("Social_Birthday", Social_Birthday);
                        bundle.putString("Social_Address", Social_Address);
                        bundle.putString("user_type", user_type);
                        bundle.putString("firstname", firstname);
                        bundle.putString("lastname",lastname);


                        // The activity is not finished here, so it stays on the back stack beneath
                        // Geographic_Details.
                        Intent intent = new Intent(ProfessionDetails.this, Geographic_Details.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ProfessionDetails.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        speciality_list = new ArrayList<String>();
        // Blank first entry acts as a placeholder row; the adapter below greys it out and reports
        // it as disabled so it cannot be picked from a drop-down.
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

        // getDropDownView reuses the default row view and only changes its text color: grey for
        // position 0, black for every other row. isEnabled returns false just for position 0.
        specadapter = new ArrayAdapter<String>(this, R.layout.speciality, speciality_list) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        specadapter.setDropDownViewResource(R.layout.speciality);
        // Same labels as speciality_list without its blank placeholder, so the dialog's zero-based
        // index maps straight onto this array; for example, which = 4 gives "Cardiology".
        final CharSequence[] fonts_radio = {"General primary care", "Addiction Medicine", "Allergy/Immunology",
                "Anesthesiology", "Cardiology", "Clinical psychology", "Critical Care Medicine",
                "Dermatology", "Diabetes", "Emergency medicine", "Endocrinology",
                "Epidemiology", "Family practice", "Gastroenterology",
                "Gerontology", "Hematology", "HIV/AIDS",
                "Immunology", "Infectious diseases", "Internal medicine",
                "Interventional Cardiology", "Medical Genetics", "Microbiology",
                "Nephrology", "Neurology", "Neurosurgery",
                "Nutrition", "Obstetrics-gynecology", "Occupational medicine",
                "Oncology", "Oncology, Gynecologic", "Oncology, Hematology",
                "Oncology, Radiation", "Oncology, Surgical", "Ophthalmology",
                "Orthopaedics", "Otorhinolaryngology", "Pain Management",
                "Pathology", "Pediatrics", "Psychiatry",
                "Public Health", "Pulmonology", "Radiology",
                "Reproductive Medicine", "Rheumatology", "Sports Medicine",
                "Surgery", "Surgery, cardiothoracic", "Surgery, plastic",
                "Surgery, vascular", "Transplantation", "Urology",
                "Women`s Health", "Other {physician}", "Other {non-physician}",
                "Medical Director", "Other Health Management", "Medical Student"};
        txt_speciality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(ProfessionDetails.this);

                alert.setTitle("Choose your speciality");
                // A checked index of -1 means no radio button starts selected, even when a
                // speciality is already shown. Picking a row sets the text and dismisses the
                // dialog, so a single tap completes the choice.
                alert.setSingleChoiceItems(fonts_radio, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label written here is the text that the Next handler checks for
                        // emptiness and forwards under "speciality".
                        txt_speciality.setText(fonts_radio[which].toString());
                        dialog.dismiss();
                    }
                });

                AlertDialog dlg = alert.create();
                dlg.show();
            }
        });

        // Profession labels offered by the dialog, matching profession_list without its blank
        // first entry; which = 0 gives "Physician".
        final CharSequence[] fonts_radio1 = {"Physician", "Nurse practitioner", "Physician assistant",
                "Podiatrist", "Chiropractor", "Pharmacist",
                "Dentist", "Registered nurse", "Medical student",
                "Nurse Anesthetist", "Nurse Midwife", "LPN-LVN",
                "Nutritionist-dietitian", "Physical therapist", "Psychologist",
                "Rehab specialist", "Social worker", "Paramedic-EMT",
                "Technician", "Other medical-clinical", "Optometrists"};

        txt_profession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(ProfessionDetails.this);

                alert.setTitle("Choose your profession");
                // Behaves like the speciality dialog: nothing is preselected, and a tap writes the
                // label into txt_profession and closes the dialog.
                alert.setSingleChoiceItems(fonts_radio1, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        txt_profession.setText(fonts_radio1[which].toString());
                        dialog.dismiss();
                    }
                });

                AlertDialog dlg = alert.create();
                dlg.show();
            }
        });

        profession_list = new ArrayList<String>();
        // Blank placeholder at position 0, greyed and disabled by the adapter below in the same
        // way as the speciality list.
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

        proadapter = new ArrayAdapter<String>(this, R.layout.profession, profession_list) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        proadapter.setDropDownViewResource(R.layout.profession);

        // onCreate expects the launching intent to carry extras holding a "from" string, since
        // both are used here without a null check. The listeners registered above read the fields
        // only when clicked, so filling them after wiring is safe.
        Bundle extras = getIntent().getExtras();
        from = extras.getString("from");

        // Arriving from SelectProfession: only the carried identity and social fields are
        // restored, and the form stays blank for fresh input.
        if (from.equals("selectprofession")) {
            test = extras.getByteArray("imagebitmap");
            // String.valueOf on a byte array logs its type and identity hash, not its contents, so
            // this only shows whether an array arrived.
            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            Social_Name = extras.getString("Social_Name");
            Social_Id = extras.getString("Social_Id");
            Social_Uname = extras.getString("Social_Uname");
            Social_Picture = extras.getString("Social_Picture");
            Social_Birthday = extras.getString("Social_Birthday");
            Social_Address = extras.getString("Social_Address");
            user_type = extras.getString("user_type");
            firstname = extras.getString("firstname");
            lastname = extras.getString("lastname");

        } else if (from.equals("geo")) {
            test = extras.getByteArray("imagebitmap");
            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            spec = extras.getString("speciality");
            prof = extras.getString("profession");
            region_number = extras.getString("reg_no");
            Social_Name = extras.getString("Social_Name");
            Social_Id = extras.getString("Social_Id");
            Social_Uname = extras.getString("Social_Uname");
            Social_Picture = extras.getString("Social_Picture");
            Social_Birthday = extras.getString("Social_Birthday");
            Social_Address = extras.getString("Social_Address");
            user_type = extras.getString("user_type");
            firstname = extras.getString("firstname");
            lastname = extras.getString("lastname");

            if (speciality_list.contains(spec)) {

            }

            if (profession_list.contains(prof)) {

            }
            // The views are filled directly, so a label that appears in neither list is still
            // shown and is forwarded again by Next. A null extra leaves the view empty, which
            // makes the Next checks ask for it again.
            txt_profession.setText(prof);
            txt_speciality.setText(spec);
            reg_no.setText(region_number);
        }

    }

    @Override
    public void onBackPressed() {
        // Builds a forward navigation to SelectProfession tagged "prof_details" with the carried
        // identity, image and social fields. Speciality, profession, registration number and
        // user_type are not included, so the previous screen receives none of them.
        Bundle bundle = new Bundle();
        bundle.putString("from", "prof_details");
        bundle.putByteArray("imagebitmap", test);
        bundle.putString("title", title);
        bundle.putString("fullname", fullname);
        bundle.putString("dob", dob);
        bundle.putString("email", email);
        bundle.putString("mob_code", mob_code);
        bundle.putString("mob_number", mob_number);
        bundle.putString("confirm_password", confirm_password);
        bundle.putString("Social_Name", Social_Name);
        bundle.putString("Social_Id", Social_Id);
        bundle.putString("Social_Uname", Social_Uname);
        bundle.putString("Social_Picture", Social_Picture);
        bundle.putString("Social_Birthday", Social_Birthday);
        bundle.putString("Social_Address", Social_Address);
        bundle.putString("firstname", firstname);
        bundle.putString("lastname", lastname);

        Intent intent = new Intent(ProfessionDetails.this, SelectProfession.class);
        intent.putExtras(bundle);
        // The new screen is started first, and super.onBackPressed then finishes this activity, so
        // it does not stay beneath SelectProfession.
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * True only when an active network exists and is connected. It does not check that the network
     * can reach the internet.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected. isConnected is false while a network is still connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
