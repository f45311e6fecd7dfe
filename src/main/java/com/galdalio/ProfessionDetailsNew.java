/*
 * Collects a sign-up user's speciality, profession and registration number, creates the account on
 * a server, and stores the reply locally. onCreate copies earlier sign-up answers from the intent
 * extras into fields. It also wires two tap-to-choose text views to single-choice dialogs and
 * makes the Next button validate the three inputs. After a connectivity check, a worker thread
 * builds a query string from those fields, sends it, and parses the XML reply. On success it
 * clears and rewrites the local image, login and profile stores, uploads the photo, and opens
 * VerificationScreen. Every dialog change and the hand-off go back to the UI thread through
 * runOnUiThread.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity state lives in plain fields, and several parts of the class share them. They hold
 * values copied from the extras, fields filled from the server reply, and the dialog references.
 * The click handler, the worker thread and its UI runnables all use the same fields.
 */
public class ProfessionDetailsNew extends AppCompatActivity {
	/**
	 * These are read-only pickers. Their text is set only by the choice dialogs or by the geo
	 * prefill in onCreate. The text is read at send time as the speciality and profession_spin
	 * parameters.
	 */
	TextView txt_speciality,txt_profession;
    EditText reg_no;
    /**
     * Each adapter pairs with a list whose item 0 is an empty hint entry. The overrides below
     * render that entry gray and disabled.
     */
    ArrayAdapter<String> specadapter;
    ArrayList<String> speciality_list;
    ArrayAdapter<String> proadapter;
    ArrayList<String> profession_list;
    RelativeLayout btn_next;

    /**
     * Sign-up answers carried in from the previous screen. They start as empty strings, which
     * remain when the from value matches neither branch in onCreate. A getString call for a key
     * that is missing replaces the default with null.
     */
    String title="",fullname="",dob="",email="",mob_code="",mob_number="",confirm_password="",country_name="",path="",firstname="",lastname="",speciality_text="",profession_text="";
    /**
     * dialog1 is the progress spinner shown during account creation. Every UI runnable dismisses
     * it after the request, so it must be assigned before the worker thread starts.
     */
    ProgressDialog dialog1,myDialog;
    Toolbar toolbar;
    /**
     * childimage holds the photo bytes from the extras, or null when none were passed. It decides
     * the noimage flag, the image database write and whether the upload runs. test receives the
     * same array and is read by the log calls.
     */
    byte[] childimage,test;
    /**
     * from selects which extras onCreate reads. spec, prof and region_number are filled only in
     * the geo branch, where they prefill the three inputs.
     */
    String from="" ,spec="",prof="",region_number="",Social_Name="",Social_Id="",Social_Uname="",Social_Picture="",Social_Birthday="",Social_Address="";
    /**
     * user_type is sent as the profession parameter. The profession picked on this screen goes
     * separately as profession_spin.
     */
    String user_type="";
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession_details_new);
        // The result of getSupportActionBar is used without a null check, so the activity theme
        // must supply an action bar.
        getSupportActionBar().setTitle( getResources().getString(R.string.Sign_Up) );

        // The two pickers are plain TextViews. Their tap listeners, which open the choice dialogs,
        // are attached further down in onCreate.
        txt_speciality =(TextView)findViewById(R.id.spin_speciality);
        txt_profession = (TextView)findViewById(R.id.spin_profession);
        reg_no = (EditText)findViewById(R.id.et_reg_no);
        btn_next = (RelativeLayout) findViewById(R.id.btn_next);

        Window window = getWindow();

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clear FLAG_TRANSLUCENT_STATUS:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));
        // Checks run in a fixed order: speciality, profession, then registration number. The first
        // empty one shows its toast and nothing is sent. Only text that is exactly empty fails, so
        // a registration number made of a single space passes.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(txt_speciality.getText().toString().equals("")){
                    Toast.makeText(ProfessionDetailsNew.this, getResources().getString(R.string.select_your_speciality), Toast.LENGTH_SHORT).show();
                }else if(txt_profession.getText().toString().equals("")){
                    Toast.makeText(ProfessionDetailsNew.this, getResources().getString(R.string.Please_select_your_profession), Toast.LENGTH_SHORT).show();
                }else if(reg_no.getText().toString().equals("")) {
                    Toast.makeText(ProfessionDetailsNew.this, getResources().getString(R.string.doctor_reg_number), Toast.LENGTH_SHORT).show();
                }else{
                    // Connectivity is checked on the UI thread before any dialog or thread is
                    // created. Without a connected active network, only a toast appears and no
                    // request is made.
                    if (isNetworkAvailable()) {

                        // Shows an indeterminate spinner that stays up until one of the runnables
                        // below dismisses it.
                        dialog1 = ProgressDialog.show(ProfessionDetailsNew.this, getResources().getString(R.string.PLEASE_WAIT),getResources().getString(R.string.Creating_your_account), true);
                        if (dialog1 != null) {
                        } else {
                            dialog1 = ProgressDialog.show(ProfessionDetailsNew.this, getResources().getString(R.string.PLEASE_WAIT),getResources().getString(R.string.Creating_your_account), true);
                        }

                        dialog1.show();
                        // Network, parsing, database writes and the upload all run on this worker
                        // thread, so the UI thread is not blocked. Anything that touches dialogs
                        // or starts an activity is posted back with runOnUiThread.
                        Thread thread = new Thread(new Runnable() {

                            @Override


                            public void run () {
                                // Loads the bundled default photo by resource name and PNG-encodes
                                // it, only to learn its encoded byte length. The cast needs that
                                // resource to be a bitmap drawable. PNG is lossless, so the
                                // quality value of 100 has no effect.
                                int drawableResourceId = getResources( ).getIdentifier( "drawable/your_photo", null, getPackageName( ) );
                                Drawable drawable = getResources().getDrawable(drawableResourceId);
                                BitmapDrawable bitDw = ((BitmapDrawable) drawable);
                                Bitmap bitmapY = bitDw.getBitmap();
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmapY.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                String No_Image="";
                                // The chosen image equals the default photo in size when no own photo was picked
                                int ar1[] = new int[stream.toByteArray().length];
                                // A null photo counts as length 0 here. The two arrays are
                                // allocated, but only their lengths are compared.
                                int ar2[] = new int[childimage != null ? childimage.length : 0];

                                // Worked case: if the default photo encodes to 5,000 bytes and the
                                // passed photo is also 5,000 bytes, No_Image becomes noimage. A
                                // 7,200-byte photo leaves it empty. A null photo always yields
                                // noimage.
                                if (childimage == null || ar1.length == ar2.length) {
                                    No_Image = "noimage";
                                } else {
                                    No_Image = "";
                                }

                                try {
                                    XMLParser parser = new XMLParser();

                                    // Every user value passes through URLEncoder, so spaces and
                                    // separators cannot split the query; for example, a fullname
                                    // of Jo Ann & Co becomes Jo+Ann+%26+Co. Address, city,
                                    // post_state, pin and newsletter are always sent empty, and
                                    // social_gender is fixed. Speciality, profession_spin and
                                    // docregno are read from the views at the moment the URL is
                                    // built.
                                    String productlist_url = CreateProfileURL + "?utitle=" + URLEncoder.encode(title)
                                            + "&uname=" + URLEncoder.encode(fullname) + "&dob=" + URLEncoder.encode(dob)
                                            + "&email=" + URLEncoder.encode(email) + "&councode=" + URLEncoder.encode(mob_code)
                                            + "&mobile=" + URLEncoder.encode(mob_number) + "&profession=" + URLEncoder.encode(user_type)
                                            + "&speciality=" + URLEncoder.encode(txt_speciality.getText().toString()) + "&address="
                                            + URLEncoder.encode("") + "&city=" + URLEncoder.encode("") + "&post_state="
                                            + URLEncoder.encode("")+ "&profession_spin="
                                            + URLEncoder.encode(txt_profession.getText().toString())
                                            + "&docregno=" + URLEncoder.encode(reg_no.getText().toString())+ "&pin="
                                            + URLEncoder.encode("") + "&country=" + URLEncoder.encode(country_name)
                                            + "&profile_image=" + URLEncoder.encode(No_Image)
                                            + "&newsletter="+ URLEncoder.encode("")+"&page_action="
                                            + URLEncoder.encode("insert")+ "&social_name="
                                            + URLEncoder.encode(Social_Name) + "&social_id="
                                            + URLEncoder.encode(Social_Id) + "&social_uname="
                                            + URLEncoder.encode(Social_Uname) + "&social_gender="
                                            + URLEncoder.encode("male") + "&social_picture="
                                            + URLEncoder.encode(Social_Picture) + "&social_birthday="
                                            + URLEncoder.encode(Social_Birthday) + "&social_uaddress="
                                            + URLEncoder.encode(Social_Address) + "&appname="+"journal"
                                            + "&appos="+"android"+ "&firstname="
                                            + URLEncoder.encode(firstname)+"&lastname="
                                            + URLEncoder.encode(lastname);

                                    // the password goes in the posted form body, out of the URL
                                    String xml = parser.getXmlFromUrl(productlist_url, "password=" + URLEncoder.encode(confirm_password));
                                    // Logs the endpoint base only, not the query with the user's
                                    // values.
                                    Log.d("CreateProfile", CreateProfileURL);
                                    // A parse failure that surfaces as an exception reaches the
                                    // outer catch. A reply without a CreateProfile element falls
                                    // to the Operation_failed branch further down.
                                    Document doc = parser.getDomElement(xml);
                                    NodeList nl = doc.getElementsByTagName("CreateProfile");
                                    if (nl.getLength() != 0) {
                                        // Only the first CreateProfile element is read; any later
                                        // ones are ignored.
                                        Element e = (Element) nl.item(0);
                                        Log.d("e",String.valueOf(e));

                                        String sucess = parser.getValue(e, "Sucess");
                                        Log.d("Sucess",sucess);
                                        // The value under the Sucess tag is trimmed and then
                                        // compared case-sensitively. " True " counts as success,
                                        // while "true" or any other text goes to the
                                        // Email_Already_Exists branch.
                                        if (sucess.trim().equals("True")) {
                                            Log.d("Inside if true","Inside if true");
                                            // These are kept on the activity rather than as
                                            // locals, because the success runnable reads UserName,
                                            // UserMobile and the two verify flags after this
                                            // thread has moved on.
                                            UserProfileID = parser.getValue(e, "UserProfileID");
                                            Log.d("UserProfileID","UserProfileID");

                                            UserTitle = parser.getValue(e, "UserTitle");
                                            Log.d("UserTitle",UserTitle);
                                            UserName= parser.getValue(e, "UserName");
                                            Log.d("UserName",UserName);
                                            // Values needed only for the local profile row stay as
                                            // locals of this thread.
                                            String UserPassword= parser.getValue(e, "UserPassword");
                                            UserEmail= parser.getValue(e, "UserEmail");
                                            Log.d("UserEmail",UserEmail);

                                            UserMobile= parser.getValue(e, "UserMobile");
                                            Log.d("UserMobile",UserMobile);
                                            String UserSpeciality= parser.getValue(e, "UserSpeciality");
                                            Log.d("UserSpeciality",UserSpeciality);
                                            String UserAddress= parser.getValue(e, "UserAddress");
                                            Log.d("UserAddress",UserAddress);
                                            String UserCity= parser.getValue(e, "UserCity");
                                            Log.d("UserCity",UserCity);
                                            String UserPIN= parser.getValue(e, "UserPIN");
                                            Log.d("UserPIN",UserPIN);
                                            String UserCountry= parser.getValue(e, "UserCountry");
                                            Log.d("UserCountry",UserCountry);
                                            String UserDOB= parser.getValue(e, "UserDOB");
                                            Log.d("UserDOB",UserDOB);
                                            UserMobileVerify= parser.getValue(e, "UserMobileVerify");
                                            Log.d("UserMobileVerify",UserMobileVerify);
                                            UserEmailVerify= parser.getValue(e, "UserEmailVerify");
                                            Log.d("UserEmailVerify",UserEmailVerify);
                                            String UserProfileImage= parser.getValue(e, "UserProfileImage");
                                            Log.d("UserProfileImage",UserProfileImage);
                                            String UserParent= parser.getValue(e, "UserParent");
                                            Log.d("UserParent",UserParent);
                                            String UserTable= parser.getValue(e, "UserTable");
                                            Log.d("UserTable",UserTable);
                                            String UserState= parser.getValue(e, "UserState");
                                            Log.d("UserState",UserState);
                                            String UserDocRegNO= parser.getValue(e, "UserDocRegNO");
                                            String UserCountryCode= parser.getValue(e, "UserCountryCode");
                                            String UserProfession= parser.getValue(e, "UserProfession");
                                            Log.d("UserDocRegNO",UserDocRegNO);

                                            // With a photo, the count cursor is checked first;
                                            // when it shows rows, deleteAllProfile runs before
                                            // insertDetailData stores the bytes under the server's
                                            // UserProfileImage value. Without a photo, only
                                            // deleteAllProfile runs. The cursor is closed before
                                            // any write, and the adapter is closed before the
                                            // upload starts.
                                            ProfileImageDBAdapter dbadapter = new ProfileImageDBAdapter(
                                                    ProfessionDetailsNew.this);
                                            dbadapter.Open();
                                            if(childimage!=null)
                                            {
                                                Cursor pc = dbadapter.fetchallProfileDetails();
                                                int pcount = pc.getCount();
                                                pc.close();
                                                if (pcount == 0) {
                                                    dbadapter.insertDetailData(UserProfileImage, childimage);
                                                } else {
                                                    dbadapter.deleteAllProfile();
                                                    dbadapter.insertDetailData(UserProfileImage, childimage);
                                                }
                                            }else{
                                                dbadapter.deleteAllProfile();
                                            }
                                            dbadapter.close();

                                            // The upload runs synchronously on this thread after
                                            // the local writes. If Send_Now throws, the outer
                                            // catch shows the connectivity alert and
                                            // VerificationScreen is not opened, even though the
                                            // server has already reported success.
                                            if (childimage != null) {
                                                InputStream in = new ByteArrayInputStream(childimage);
                                                HttpFileUpload up = new HttpFileUpload(ServerHost.getHost() + "/android_apps/Vaccine_Reminder/UploadProfileImage.aspx",UserProfileImage, "Child Photo of " + UserName);
                                                up.Send_Now(in);
                                            }

                                            // Both adapters are opened before the four delete
                                            // calls and closed right after them. A separate
                                            // ProfileDBAdapter is then opened for the write.
                                            LoginDBAdapter loginadapter = new LoginDBAdapter(ProfessionDetailsNew.this);
                                            loginadapter.Open();
                                            ProfileDBAdapter profgiledapter= new ProfileDBAdapter(ProfessionDetailsNew.this);
                                            profgiledapter.Open();

                                            loginadapter.deleteAllLogin();
                                            profgiledapter.deleteAllProfile();
                                            profgiledapter.deleteAllProfessions();
                                            profgiledapter.deleteAllEducations();
                                            loginadapter.close();
                                            profgiledapter.close();

                                            ProfileDBAdapter logdbadapter = new ProfileDBAdapter(ProfessionDetailsNew.this);
                                            logdbadapter.Open();
                                            // Inserts when the cursor has no rows; otherwise it
                                            // moves to the first row and updates with the same 23
                                            // values. firstname and lastname are activity fields
                                            // that onCreate does not read from the extras, so they
                                            // keep their empty defaults here and in the URL.
                                            Cursor c = logdbadapter.fetchallProfileDetails();
                                            if (c.getCount() == 0) {
                                                logdbadapter.insertDetailData(UserProfileID,UserTitle,UserName,UserPassword,UserEmail,UserMobile,
                                                        UserSpeciality,UserAddress,UserCity,UserPIN,UserCountry,UserCountryCode,UserMobileVerify,
                                                        UserEmailVerify,UserDOB,UserProfileImage,UserParent,UserTable,UserProfession,UserState,UserDocRegNO,firstname,lastname);
                                            } else {
                                                c.moveToFirst();
                                                logdbadapter.updateLoginDetails(UserProfileID,UserTitle,UserName,UserPassword,UserEmail,UserMobile,
                                                        UserSpeciality,UserAddress,UserCity,UserPIN,UserCountry,UserCountryCode,UserMobileVerify,
                                                        UserEmailVerify,UserDOB,UserProfileImage,UserParent,UserTable,UserProfession,UserState,UserDocRegNO,firstname,lastname);
                                            }
                                            c.close();
                                            logdbadapter.close();

                                            // The success hand-off: dismiss the spinner, then
                                            // start VerificationScreen. It passes the server's
                                            // name, mobile and verify flags, the locally entered
                                            // email and country code, hidefield none and frmview
                                            // signup. finish is not called, so this screen stays
                                            // on the back stack.
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {

                                                    try {
                                                        dialog1.dismiss();

                                                        Bundle mBundle = new Bundle();
                                                        mBundle.putString("UserName", UserName);
                                                        mBundle.putString("Email", email);
                                                        mBundle.putString("Code", mob_code);
                                                        mBundle.putString("MobilNo", UserMobile);
                                                        mBundle.putString("Verifymobile_flag", UserMobileVerify);
                                                        mBundle.putString("Verifyemail_flag", UserEmailVerify);
                                                        mBundle.putString("hidefield", "none");
                                                        mBundle.putString("frmview", "signup");
                                                        Intent intent1 = new Intent(ProfessionDetailsNew.this, VerificationScreen.class);
                                                        intent1.putExtras(mBundle);
                                                        startActivity(intent1);

                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });

                                        } else {
                                            // Reached when Sucess is present but is not True. The
                                            // user sees an existing-email alert, and its OK button
                                            // only closes it, leaving the form filled for another
                                            // try.
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {

                                                    try {
                                                        dialog1.dismiss();

                                                        myDialog = new ProgressDialog(ProfessionDetailsNew.this);
                                                        myDialog.dismiss();
                                                        new AlertDialog.Builder(ProfessionDetailsNew.this)
                                                                .setTitle(getResources().getString(R.string.Sign_Up))
                                                                .setMessage(getResources().getString(R.string.Email_Already_Exists))
                                                                .setPositiveButton(android.R.string.ok,
                                                                        new DialogInterface.OnClickListener() {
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
                                    } else {
                                        // Reached when the reply has no CreateProfile element. The
                                        // spinner is dismissed and a generic Operation_failed
                                        // alert is shown under the Create_Profile title.
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {

                                                try {
                                                    dialog1.dismiss();
                                                    myDialog = new ProgressDialog(ProfessionDetailsNew.this);
                                                    myDialog.dismiss();
                                                    new AlertDialog.Builder(ProfessionDetailsNew.this)
                                                            .setTitle(getResources().getString(R.string.Create_Profile))
                                                            .setMessage(getResources().getString(R.string.Operation_failed))
                                                            .setPositiveButton(android.R.string.ok,
                                                                    new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog,
                                                                                            int which) {

                                                                        }
                                                                    }).show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    // Any exception lands here and is logged with its stack trace.
                                    // That includes failures from encoding the URL, the request,
                                    // parsing, the database writes or the upload. The user is told
                                    // it is a connectivity problem.
                                    Log.e("CreateProfile", "Signup failed", e);
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            try {
                                                dialog1.dismiss();
                                                // The alert is non-cancelable, so neither back nor
                                                // an outside tap closes it; only OK does.
                                                new AlertDialog.Builder(ProfessionDetailsNew.this)
                                                        .setCancelable(false)
                                                        .setTitle(getResources().getString(R.string.CREATE_ACCOUNT))
                                                        .setMessage(getResources().getString(R.string.Please_connectivity))
                                                        .setPositiveButton(android.R.string.ok,
                                                                new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog,
                                                                                        int which) {

                                                                    }
                                                                }).show();

                                            } catch (Exception ee) {

                                            }
                                        }
                                    });

                                }
                            }
                        });
                        // start returns at once, and the click handler finishes while the request
                        // is still running.
                        thread.start();

                    } else {

                        // With no active connection, nothing is sent and the form keeps its
                        // values.
                        Toast.makeText(ProfessionDetailsNew.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });


        // Item 0 is an empty hint entry. The other 59 entries match fonts_radio below, in the same
        // order.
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
        specadapter = new ArrayAdapter<String>(this, R.layout.speciality, speciality_list) {

            // Position 0 is drawn gray and every other row black. The color is set on each call
            // because dropdown rows can come back as recycled views carrying the previous color.
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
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

            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
        };
        specadapter.setDropDownViewResource(R.layout.speciality);

        // The choices in the speciality dialog. The tapped index is read back from this same
        // array, so the picker text is always one of these strings.
        final CharSequence[] fonts_radio = { "General primary care", "Addiction Medicine",
                "Allergy/Immunology", "Anesthesiology", "Cardiology", "Clinical psychology", "Critical Care Medicine", "Dermatology", "Diabetes",
                "Emergency medicine", "Endocrinology",
                "Epidemiology", "Family practice", "Gastroenterology","Gerontology", "Hematology", "HIV/AIDS",
                "Immunology", "Infectious diseases", "Internal medicine",
                "Interventional Cardiology", "Medical Genetics",
                "Microbiology", "Nephrology", "Neurology","Neurosurgery", "Nutrition", "Obstetrics-gynecology",
                "Occupational medicine", "Oncology", "Oncology, Gynecologic", "Oncology, Hematology","Oncology, Radiation", "Oncology, Surgical",
                "Ophthalmology", "Orthopaedics", "Otorhinolaryngology","Pain Management", "Pathology", "Pediatrics", "Psychiatry", "Public Health",
                "Pulmonology", "Radiology", "Reproductive Medicine", "Rheumatology","Sports Medicine", "Surgery", "Surgery, cardiothoracic", "Surgery, plastic",
                "Surgery, vascular","Transplantation", "Urology", "Women`s Health", "Other {physician}", "Other {non-physician}","Medical Director",
                "Other Health Management","Medical Student"};
        txt_speciality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(ProfessionDetailsNew.this);
                alert.setTitle(  getResources().getString(R.string.Choose_your_speciality) );
                // -1 opens the dialog with nothing preselected, even when the picker already shows
                // a choice. A single tap writes the text and closes the dialog.
                alert.setSingleChoiceItems(fonts_radio, -1,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {

                                txt_speciality.setText(fonts_radio[item].toString());
                                dialog.dismiss();

                            }
                        });

                AlertDialog alert1 = alert.create();
                alert1.show();

            }

        });
        // The choices in the profession dialog, handled the same way as fonts_radio. They are in
        // the same order as the non-hint entries of profession_list.
        final CharSequence[] fonts_radio1 = { "Physician", "Nurse practitioner",
                "Physician assistant", "Podiatrist", "Chiropractor", "Pharmacist", "Dentist", "Registered nurse",
                "Medical student", "Nurse Anesthetist","Nurse Midwife",
                "LPN-LVN", "Nutritionist-dietitian", "Physical therapist","Psychologist", "Rehab specialist", "Social worker",
                "Paramedic-EMT", "Technician", "Other medical-clinical","Optometrists"};
        txt_profession.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(ProfessionDetailsNew.this);
                alert.setTitle(  getResources().getString(R.string.Choose_your_profession) );
                alert.setSingleChoiceItems(fonts_radio1, -1,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {

                                txt_profession.setText(fonts_radio1[item].toString());
                                dialog.dismiss();

                            }
                        });

                AlertDialog alert1 = alert.create();
                alert1.show();

            }

        });


        // Profession rows for proadapter: an empty hint entry first, then the 21 fonts_radio1
        // entries in order.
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
        proadapter = new ArrayAdapter<String>(this, R.layout.profession, profession_list) {

            public View getDropDownView(int position, View convertView,ViewGroup parent) {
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

            @Override
            public boolean isEnabled(int position){
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }
        };
        proadapter.setDropDownViewResource(R.layout.profession);

        // The launching intent must carry extras with a non-null from value. createpassword and
        // geo load the sign-up answers. Any other value leaves every field at its empty default
        // and childimage null, so the request sends empty values and noimage.
        Bundle extras = getIntent().getExtras();
        from = extras.getString("from");
        if(from.equals("createpassword")){
             // The createpassword branch loads the answers but not speciality, profession or
             // registration number. The user fills in all three on this screen.
             test = extras.getByteArray("imagebitmap");
            childimage = extras.getByteArray("imagebitmap");
            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            Social_Name= extras.getString("Social_Name");
            Social_Id= extras.getString("Social_Id");
            Social_Uname= extras.getString("Social_Uname");
            Social_Picture= extras.getString("Social_Picture");
            Social_Birthday= extras.getString("Social_Birthday");
            Social_Address= extras.getString("Social_Address");
            user_type= extras.getString("user_type");
            country_name = extras.getString("country_name");

        }else if(from.equals("geo")){
            // The geo branch also reads speciality, profession and reg_no and writes them into the
            // three inputs, so the Next checks can pass without new input. Only country_name has
            // an empty-string fallback for a missing key.
            test = extras.getByteArray("imagebitmap");
            childimage = extras.getByteArray("imagebitmap");
            country_name = extras.getString("country_name", "");

            Log.d("imagebitmap", String.valueOf(test));
            title = extras.getString("title");
            fullname = extras.getString("fullname");
            dob = extras.getString("dob");
            email = extras.getString("email");
            mob_code = extras.getString("mob_code");
            mob_number = extras.getString("mob_number");
            confirm_password = extras.getString("confirm_password");
            spec=extras.getString("speciality");
            prof =extras.getString("profession");
            region_number=extras.getString("reg_no");
            Social_Name= extras.getString("Social_Name");
            Social_Id= extras.getString("Social_Id");
            Social_Uname= extras.getString("Social_Uname");
            Social_Picture= extras.getString("Social_Picture");
            Social_Birthday= extras.getString("Social_Birthday");
            Social_Address= extras.getString("Social_Address");
            user_type= extras.getString("user_type");

            if(speciality_list.contains(spec)){

            }else{

            }

            if(profession_list.contains(prof)){

            }else{

            }
            // Values are written directly, so a value outside the choice arrays still appears and
            // is sent. A null from a missing key shows as empty text and then fails the Next
            // check.
            txt_profession.setText(prof);
            txt_speciality.setText(spec);
            reg_no.setText(region_number);
        }
    }
    /**
     * Evaluated when the activity object is constructed, before onCreate, so ServerHost.getHost()
     * is read once per activity instance and the worker thread sees the finished value.
     */
    String CreateProfileURL = ServerHost.getHost()+"/android_apps/Pedcall_account/CreateProfile/";
    /**
     * Server reply values that are filled on the worker thread and read afterwards by the success
     * runnable on the UI thread.
     */
    String UserProfileID="",UserTitle="",UserName="",UserEmail="",UserMobile="",UserMobileVerify="",UserEmailVerify="";
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = -10066330;


    /**
     * True only when an active network exists and reports itself connected. It does not test
     * whether the server can be reached, so a failed request still ends in the outer catch of the
     * worker thread.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
