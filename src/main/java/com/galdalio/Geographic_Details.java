/*
 * Collects the postal address and country for a sign-up flow, then creates the account on the
 * server. Values from earlier sign-up screens arrive as intent extras in onCreate and are kept in
 * fields. The worker thread reads those fields and onBackPressed sends them back out. Submitting
 * runs the form checks one by one and confirms a network connection. A background thread then
 * sends the profile as a query string with the password in the request body, and parses the
 * CreateProfile XML reply. On success it stores the image and profile in local database adapters,
 * uploads the image and opens VerificationScreen; otherwise it shows an alert on the UI thread.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Geographic_Details extends AppCompatActivity {

    Spinner country;
    EditText et_address, et_city, et_state, et_pincode;
    TextView txt_Countryname;
    /**
     * Image bytes passed in from the previous step. The worker thread compares their length with
     * the default photo, stores them in the profile image table and uploads them; onBackPressed
     * passes them back.
     */
    byte[] childimage;
    ScrollView scroll;
    RelativeLayout create_account;
    String[] countries;
    ArrayList<String> country_list;
    ArrayAdapter<String> cadapter;
    ImageView image;
    /**
     * Values taken from the server reply are kept in fields rather than locals, because the
     * runOnUiThread block that opens VerificationScreen reads them after the worker thread sets
     * them.
     */
    String UserProfileID = "", UserTitle = "", UserName = "", UserEmail = "", UserMobile = "", UserMobileVerify = "", UserEmailVerify = "";
    /**
     * Sign-up values carried over from earlier screens. They are set once in onCreate and later
     * read by the worker thread and by onBackPressed.
     */
    String from = "", title = "",fullname = "",firstname = "",lastname = "",dob = "", email = "",mob_code = "",mob_number = "",confirm_password = "";
    String path = "", speciality = "", profession = "", reg_no = "";
    /**
     * Base endpoint for account creation; the submit handler appends the whole query string to it.
     */
    String CreateProfileURL = ServerHost.getHost() + "/android_apps/Pedcall_account/CreateProfile/";
    String Social_Name = "", Social_Id = "", Social_Uname = "", Social_Picture = "", Social_Birthday = "", Social_Address = "",user_type = "";

    /**
     * Parallel resource arrays: a dialog choice at position i shows countrynames[i], and the loop
     * below sizes the list by countrycodes.length.
     */
    String[] countrynames;
    String[] countrycodes;
    /**
     * dialog1 is the indeterminate progress dialog. It is shown on the UI thread and dismissed
     * from runOnUiThread in every outcome that returns a reply.
     */
    ProgressDialog dialog1, myDialog;
    Toolbar toolbar;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geographic__details);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing the translucent flag while asking to draw the system bar background lets
        // setStatusBarColor take effect.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        getSupportActionBar().setTitle(getResources().getString(R.string.Geographic_Details));

        et_address = (EditText) findViewById(R.id.et_address);
        et_state = (EditText) findViewById(R.id.et_state);
        et_city = (EditText) findViewById(R.id.et_city);
        et_pincode = (EditText) findViewById(R.id.et_pincode);
        txt_Countryname = (TextView) findViewById(R.id.txt_Countryname);

        scroll = (ScrollView) findViewById(R.id.scrollview);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setHorizontalScrollBarEnabled(false);
        create_account = (RelativeLayout) findViewById(R.id.btn_create_account);

        countries = new String[] { "", "A", "B", "C", "D", "E"};

        // Expects the launching intent to carry extras with a "from" key, because "from" is
        // compared right away and again in onBackPressed.
        Bundle b = getIntent().getExtras();

        from = b.getString("from");

        // Only "prof_details" and "other" load the earlier values; any other "from" leaves every
        // field at its "" initial value.
        if (from.equals("prof_details")) {
            childimage = b.getByteArray("imagebitmap");
            Log.d("imagebitmap", String.valueOf(childimage));

            title = b.getString("title");
            fullname = b.getString("fullname");
            // firstname and lastname use "" as a default, so a missing key yields an empty string
            // instead of null for these two only.
            firstname = b.getString("firstname", "");
            lastname = b.getString("lastname", "");
            dob = b.getString("dob");
            email = b.getString("email");
            mob_code = b.getString("mob_code");
            mob_number = b.getString("mob_number");
            confirm_password = b.getString("confirm_password");
            speciality = b.getString("speciality");
            profession = b.getString("profession");
            reg_no = b.getString("reg_no");

            Social_Name = b.getString("Social_Name");
            Social_Id = b.getString("Social_Id");
            Social_Uname = b.getString("Social_Uname");
            Social_Picture = b.getString("Social_Picture");
            Social_Birthday = b.getString("Social_Birthday");
            Social_Address = b.getString("Social_Address");

            user_type = b.getString("user_type");

        } else if (from.equals("other")) {

            childimage = b.getByteArray("imagebitmap");
            Log.d("imagebitmap", String.valueOf(childimage));

            title = b.getString("title");
            fullname = b.getString("fullname");
            firstname = b.getString("firstname", "");
            lastname = b.getString("lastname", "");
            dob = b.getString("dob");
            email = b.getString("email");
            mob_code = b.getString("mob_code");
            mob_number = b.getString("mob_number");
            confirm_password = b.getString("confirm_password");
            user_type = b.getString("user_type");

            // The "other" path gets no speciality, profession or registration extras, so fixed
            // values fill those three fields for the query string.
            speciality = "i am from other";
            profession = "i am from other";
            reg_no = "1111";

            Social_Name = b.getString("Social_Name");
            Social_Id = b.getString("Social_Id");
            Social_Uname = b.getString("Social_Uname");
            Social_Picture = b.getString("Social_Picture");
            Social_Birthday = b.getString("Social_Birthday");
            Social_Address = b.getString("Social_Address");

        }


        List<CharSequence> lstr = new ArrayList<CharSequence>();
        // Precondition: country_names must have at least as many entries as country_codes, or the
        // loop below indexes past its end.
        countrynames = getResources().getStringArray(R.array.country_names);
        countrycodes = getResources().getStringArray(R.array.country_codes);

        for(int i=0; i<countrycodes.length; i++)
        {
            lstr.add(new String(countrynames[i]));
        }

        // The labels are turned into an array in the same order as countrynames, so a dialog index
        // maps straight back into countrynames.
        final CharSequence[] fonts_radio_mob_code = (CharSequence[]) lstr.toArray(new CharSequence[lstr.size()]);

        txt_Countryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked index of -1 means no item starts selected, so each open of the dialog
                // starts with nothing checked.
                new AlertDialog.Builder(Geographic_Details.this)
                        .setTitle("Select Country")
                        .setSingleChoiceItems(fonts_radio_mob_code, -1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The picked name becomes the label text, and the submit handler
                                // both checks that text for emptiness and sends it as the country
                                // parameter.
                                txt_Countryname.setText(countrynames[which].toString());
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        create_account.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // check turns false at the first failed rule. Later rules still test but skip
                // their toast, so at most one message shows per tap.
                boolean check = true;

                // Address is optional: empty passes, otherwise it must be 5 to 500 characters; for
                // example "Main" (4) fails with the address message.
                if (!et_address.getText().toString().equals("")) {
                    if (et_address.getText().toString().length() < 5 || et_address.getText().toString().length() > 500) {
                        Toast toast = Toast.makeText(Geographic_Details.this, getResources().getString(R.string.Enter_min_max_char_address), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        check = false;
                    }

                }

                // State is optional as well; when filled it must be 2 to 100 characters.
                if (!et_state.getText().toString().equals("")) {
                    if (et_state.getText().toString().length() < 2 || et_state.getText().toString().length() > 100) {
                        if (check) {
                            Toast toast = Toast.makeText(Geographic_Details.this, getResources().getString(R.string.Enter_min_max_char_state), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            check = false;
                        }
                    }

                }

                // City is required. An empty city also fails the length test below, but check is
                // already false there, so only the "enter city" message appears.
                if (et_city.getText().toString().equals("")) {
                    if (check) {
                        Toast toast = Toast.makeText(Geographic_Details.this, getResources().getString(R.string.Enter_city_name), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        check = false;
                    }
                }
                // A one-letter city such as "X" passes the empty test and fails here (length 1 <
                // 2), showing the city length message.
                if (et_city.getText().toString().length() < 2 || et_city.getText().toString().length() > 100) {
                    if (check) {

                        Toast toast = Toast.makeText(Geographic_Details.this, getResources().getString(R.string.Enter_min_max_char_city), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        check = false;
                    }
                }
                // Pincode is optional; when filled it must be 4 to 12 characters, so "123" fails
                // and "560001" passes.
                if (!et_pincode.getText().toString().equals("")) {
                    if (et_pincode.getText().toString().length() < 4 || et_pincode.getText().toString().length() > 12) {
                        if (check) {
                            Toast toast = Toast.makeText(Geographic_Details.this, getResources().getString(R.string.Enter_min_max_char_pincode), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            check = false;
                        }
                    }

                }
                // Country is required. The label only gets text from the selection dialog or from
                // onActivityResult.
                if (txt_Countryname.getText().toString().equals("")) {
                    if (check) {

                        Toast toast = Toast.makeText(Geographic_Details.this, getResources().getString(R.string.select_country), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        check = false;
                    }
                }

                if (check) {
                    // Connectivity is checked once, before the thread starts; with no active
                    // connected network only a toast is shown and nothing is sent.
                    if (isNetworkAvailable()) {

                        // ProgressDialog.show already displays the dialog, cancelable set to false
                        // by the trailing true, so the later null check and show() only come into
                        // play if that call returns nothing.
                        dialog1 = ProgressDialog
                                .show(Geographic_Details.this,
                                        getResources().getString(R.string.PLEASE_WAIT),
                                        getResources().getString(R.string.Creating_your_account),
                                        true);

                        if (dialog1 == null) {

                            dialog1 = ProgressDialog.show(Geographic_Details.this, getResources().getString(R.string.PLEASE_WAIT), getResources().getString(R.string.Creating_your_account), true);
                        }

                        dialog1.show();
                        // Network, image encoding and database work run on this separate thread.
                        // Every view change inside it goes through runOnUiThread.
                        new Thread(new Runnable() {

                            public void run() {

                                // the default photo's size tells whether the user picked an image
                                int myid = getResources().getIdentifier("drawable/your_photo", null, getPackageName());
                                Drawable draw = getResources().getDrawable(myid);
                                Bitmap bitmap = ((BitmapDrawable) draw).getBitmap();
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                                // PNG is lossless, so the quality value of 100 does not change the
                                // output. The encoding depends only on the bundled default photo.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                byte[] your_photo_byte = bos.toByteArray();
                                String new_image_check = "";

                                // Only lengths are compared. If the default photo encodes to N
                                // bytes and childimage is also N bytes, profile_image is sent as
                                // "noimage"; otherwise it is sent as "".
                                if (your_photo_byte.length == childimage.length) {
                                    new_image_check = "noimage";
                                }

                                XMLParser parser = new XMLParser();

                                // Each value is URL-encoded on its own. The "profession" parameter
                                // carries user_type, while profession_spin carries profession.
                                // Gender, newsletter and page_action are fixed values, and
                                // "&appname=journal&appos=" is joined as literal text.
                                String fullString = CreateProfileURL
                                        + "?utitle=" + URLEncoder.encode(title)
                                        + "&uname=" + URLEncoder.encode(fullname)
                                        + "&dob=" + URLEncoder.encode(dob)
                                        + "&email=" + URLEncoder.encode(email)
                                        + "&councode=" + URLEncoder.encode(mob_code)
                                        + "&mobile=" + URLEncoder.encode(mob_number)
                                        + "&profession=" + URLEncoder.encode(user_type)
                                        + "&speciality=" + URLEncoder.encode(speciality)
                                        + "&address=" + URLEncoder.encode(et_address.getText().toString())
                                        + "&city=" + URLEncoder.encode(et_city.getText().toString())
                                        + "&post_state=" + URLEncoder.encode(et_state.getText().toString())
                                        + "&profession_spin=" + URLEncoder.encode(profession)
                                        + "&docregno=" + URLEncoder.encode(reg_no)
                                        + "&pin=" + URLEncoder.encode(et_pincode.getText().toString())
                                        + "&country=" + URLEncoder.encode(txt_Countryname.getText().toString())
                                        + "&profile_image=" + URLEncoder.encode(new_image_check)
                                        + "&newsletter=" + URLEncoder.encode("")
                                        + "&page_action=" + URLEncoder.encode("insert")
                                        + "&social_name=" + URLEncoder.encode(Social_Name)
                                        + "&social_id=" + URLEncoder.encode(Social_Id)
                                        + "&social_uname=" + URLEncoder.encode(Social_Uname)
                                        + "&social_gender=" + URLEncoder.encode("male")
                                        + "&social_picture=" + URLEncoder.encode(Social_Picture)
                                        + "&social_birthday=" + URLEncoder.encode(Social_Birthday)
                                        + "&social_uaddress=" + URLEncoder.encode(Social_Address)
                                        + "&appname=journal&appos=" + URLEncoder.encode("android")
                                        + "&firstname=" + URLEncoder.encode(firstname)
                                        + "&lastname=" + URLEncoder.encode(lastname);

                                // getting XML from URL; the password goes in the posted form body, out of the URL
                                String xml = parser.getXmlFromUrl(fullString, "password=" + URLEncoder.encode(confirm_password));

                                // Only the base endpoint is logged, not the full query string with
                                // the user's details.
                                Log.d("CreateProfile", CreateProfileURL);


                                // getting DOM element
                                Document doc = parser.getDomElement(xml);

                                // No CreateProfile element in the reply leads to the "operation
                                // failed" alert further down, not the "email exists" one.
                                NodeList nl = doc.getElementsByTagName("CreateProfile");

                                if (nl.getLength() != 0) {

                                    Element e = (Element) nl.item(0);

                                    Log.d("e", String.valueOf(e));

                                    // The tag name is read exactly as "Sucess", so it must match
                                    // the element name in the server's reply.
                                    String success = parser.getValue(e, "Sucess");
                                    Log.d("Sucess", success);

                                    // Surrounding whitespace is trimmed, but the comparison is
                                    // case-sensitive: "True" succeeds, while "true" or any other
                                    // value leads to the "email already exists" alert.
                                    if (success.trim().equals("True")) {
                                        Log.d("Inside if true", "Inside if true");

                                        UserProfileID = parser.getValue(e, "UserProfileID");
                                        Log.d("UserProfileID", "UserProfileID");
                                        UserTitle = parser.getValue(e, "UserTitle");
                                        Log.d("UserTitle", UserTitle);
                                        UserName = parser.getValue(e, "UserName");
                                        Log.d("UserName", UserName);
                                        // Values needed only in this block are final locals.
                                        // UserProfileID, UserName, UserMobile and the verify flags
                                        // go into fields, which the UI runnable reads.
                                        final String user_password = parser.getValue(e, "UserPassword");
                                        UserEmail = parser.getValue(e, "UserEmail");
                                        Log.d("UserEmail", UserEmail);
                                        UserMobile = parser.getValue(e, "UserMobile");
                                        Log.d("UserMobile", UserMobile);
                                        // user_score holds the UserSpeciality value and is passed
                                        // on in the speciality position of the profile insert and
                                        // update calls.
                                        final String user_score = parser.getValue(e, "UserSpeciality");
                                        Log.d("UserSpeciality", user_score);
                                        final String user_address = parser.getValue(e, "UserAddress");
                                        Log.d("UserAddress", user_address);
                                        final String user_city = parser.getValue(e, "UserCity");
                                        Log.d("UserCity", user_city);
                                        final String user_pin = parser.getValue(e, "UserPIN");
                                        Log.d("UserPIN", user_pin);
                                        final String user_country = parser.getValue(e, "UserCountry");
                                        Log.d("UserCountry", user_country);
                                        final String user_dob = parser.getValue(e, "UserDOB");
                                        Log.d("UserDOB", user_dob);
                                        UserMobileVerify = parser.getValue(e, "UserMobileVerify");
                                        Log.d("UserMobileVerify", UserMobileVerify);
                                        UserEmailVerify = parser.getValue(e, "UserEmailVerify");
                                        Log.d("UserEmailVerify", UserEmailVerify);
                                        final String profile_image = parser.getValue(e, "UserProfileImage");
                                        Log.d("UserProfileImage", profile_image);
                                        final String parent = parser.getValue(e, "UserParent");
                                        Log.d("UserParent", parent);
                                        final String UserTable = parser.getValue(e, "UserTable");
                                        Log.d("UserTable", UserTable);
                                        final String UserState = parser.getValue(e, "UserState");
                                        Log.d("UserState", UserState);
                                        final String user_docreg = parser.getValue(e, "UserDocRegNO");
                                        final String user_councode = parser.getValue(e, "UserCountryCode");
                                        final String user_profession = parser.getValue(e, "UserProfession");
                                        Log.d("UserDocRegNO", user_docreg);


                                        // The local image table is written before the upload. The
                                        // image row is keyed by profile_image, the image name
                                        // returned by the server.
                                        ProfileImageDBAdapter profileimg_db = new ProfileImageDBAdapter(Geographic_Details.this);
                                        profileimg_db.Open();

                                        if (childimage != null) {
                                            Cursor profile_image_get = profileimg_db.fetchallProfileDetails();
                                            // When the cursor already has rows, deleteAllProfile
                                            // runs before the insert. Either way the new image is
                                            // inserted after any clearing.
                                            if (profile_image_get.getCount() == 0) {
                                                profileimg_db.insertDetailData(profile_image, childimage);
                                            } else {
                                                profileimg_db.deleteAllProfile();
                                                profileimg_db.insertDetailData(profile_image, childimage);

                                            }

                                        } else {
                                            // With no image bytes, the image table is only cleared
                                            // and nothing is inserted or uploaded.
                                            profileimg_db.deleteAllProfile();
                                        }

                                        if(childimage != null) {

                                            ByteArrayInputStream bis = new ByteArrayInputStream(childimage);

                                            // The upload runs on this worker thread and finishes
                                            // before the login and profile tables are touched. It
                                            // sends the raw bytes with the server's image name and
                                            // a caption built from UserName.
                                            HttpFileUpload form_obj = new HttpFileUpload(ServerHost.getHost() + "/android_apps/Vaccine_Reminder/UploadProfileImage.aspx", profile_image, "Child Photo of " + UserName);
                                            form_obj.Send_Now(bis);
                                        }


                                        LoginDBAdapter login_db = new LoginDBAdapter(Geographic_Details.this);
                                        login_db.Open();

                                        ProfileDBAdapter profile_db = new ProfileDBAdapter(Geographic_Details.this);
                                        profile_db.Open();

                                        // Login, profile, profession and education data are
                                        // deleted before the new profile is written. The adapters
                                        // are then closed and a fresh adapter opened for the
                                        // write.
                                        login_db.deleteAllLogin();
                                        profile_db.deleteAllProfile();
                                        profile_db.deleteAllProfessions();
                                        profile_db.deleteAllEducations();

                                        login_db.close();
                                        profile_db.close();

                                        ProfileDBAdapter profile_db2 = new ProfileDBAdapter(Geographic_Details.this);
                                        profile_db2.Open();

                                    /* Insert or update profile data */
                                        Cursor profile_data2 = profile_db2.fetchallProfileDetails();
                                        // After the deletes above the insert branch is expected.
                                        // The update branch runs only if the cursor still reports
                                        // rows. firstname and lastname come from the intent
                                        // extras, not from the reply.
                                        if (profile_data2.getCount() == 0) {
                                            profile_db2.insertDetailData(UserProfileID, UserTitle, UserName, user_password, UserEmail, UserMobile, user_score, user_address, user_city, user_pin, user_country, user_councode, UserMobileVerify, UserEmailVerify, user_dob, profile_image, parent, UserTable, user_profession, UserState, user_docreg,firstname,lastname);

                                        } else {
                                            profile_data2.moveToFirst();
                                            profile_db2.updateLoginDetails(UserProfileID, UserTitle, UserName, user_password, UserEmail, UserMobile, user_score, user_address, user_city, user_pin, user_country, user_councode, UserMobileVerify, UserEmailVerify, user_dob, profile_image, parent, UserTable, user_profession, UserState, user_docreg,firstname,lastname);

                                        }
                                        profile_db2.close();

                                        // Navigation must happen on the UI thread. Email and Code
                                        // come from the local fields, while MobilNo and both
                                        // verify flags come from the server reply.
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                try {
                                                    dialog1.dismiss();
                                                    Bundle b = new Bundle();
                                                    b.putString("UserName", UserName);
                                                    b.putString("Email", email);
                                                    b.putString("Code", mob_code);
                                                    b.putString("MobilNo", UserMobile);
                                                    b.putString("Verifymobile_flag", UserMobileVerify);
                                                    b.putString("Verifyemail_flag", UserEmailVerify);
                                                    b.putString("hidefield", "none");
                                                    b.putString("frmview", "signup");
                                                    Intent i = new Intent(Geographic_Details.this, VerificationScreen.class);
                                                    i.putExtras(b);
                                                    // This activity is not finished here, so it stays on
                                                    // the back stack under VerificationScreen.
                                                    startActivity(i);
                                                } catch (Exception e) {

                                                    Log.d(" Inside True Exception", e.getMessage());
                                                }
                                            }
                                        });

                                    } else {

                                        // A reply with Sucess other than "True" is always reported
                                        // to the user as an existing email, whatever the server's
                                        // reason.
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                try {
                                                    dialog1.dismiss();
                                                    myDialog = new ProgressDialog(Geographic_Details.this);

                                                    myDialog.dismiss();

                                                    // The OK listener is empty; pressing the button only
                                                    // closes the alert, and the form stays filled for
                                                    // another try.
                                                    new AlertDialog.Builder(Geographic_Details.this)
                                                            .setTitle(getResources().getString(R.string.Sign_Up))
                                                            .setMessage(getResources().getString(R.string.Email_Already_Exists))
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                }
                                                            })
                                                            .show();
                                                } catch (Exception e) {
                                                    Log.d("Inside False Exception", e.getMessage());
                                                }
                                            }
                                        });
                                    }

                                } else {

                                    // Reached when the reply has no CreateProfile element; the
                                    // progress dialog is dismissed and a generic failure alert is
                                    // shown.
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            try {
                                                dialog1.dismiss();
                                                myDialog = new ProgressDialog(Geographic_Details.this);

                                                myDialog.dismiss();

                                                new AlertDialog.Builder(Geographic_Details.this)
                                                        .setTitle(getResources().getString(R.string.Create_Profile))
                                                        .setMessage(getResources().getString(R.string.Operation_failed))
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        })
                                                        .show();
                                            } catch (Exception e) {
                                                Log.d("Exception operation falied due to an unspecific error", e.getMessage());
                                            }
                                        }
                                    });
                                }
                            }


                        }).start();
                    } else {
                        Toast.makeText(Geographic_Details.this, getResources().getString(R.string.No_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }


        });

    }

    /**
     * Back rebuilds the extras for the previous screen so its fields can be filled again.
     * prof_details returns to ProfessionDetails with "from" set to "geo", including speciality,
     * profession and reg_no.
     */
    @Override
    public void onBackPressed() {
        if (from.equals("prof_details")) {

            Bundle b = new Bundle();
            b.putString("from", "geo");
            b.putByteArray("imagebitmap", childimage);
            b.putString("title", title);
            b.putString("fullname", fullname);
            b.putString("dob", dob);
            b.putString("email", email);
            b.putString("mob_code", mob_code);
            b.putString("mob_number", mob_number);
            b.putString("confirm_password", confirm_password);
            b.putString("speciality", speciality);
            b.putString("profession", profession);
            b.putString("reg_no", reg_no);

            b.putString("Social_Name", Social_Name);
            b.putString("Social_Id", Social_Id);
            b.putString("Social_Uname", Social_Uname);
            b.putString("Social_Picture", Social_Picture);
            b.putString("Social_Birthday", Social_Birthday);
            b.putString("Social_Address", Social_Address);

            b.putString("firstname", firstname);
            b.putString("lastname", lastname);

            Intent i = new Intent(this, ProfessionDetails.class);

            i.putExtras(b);

            startActivity(i);

            // super.onBackPressed finishes this activity after the previous screen has been
            // started with the rebuilt extras.
            super.onBackPressed();

        }
        // The "other" path returns to SelectProfession without speciality, profession or reg_no.
        // No super call is made here, so this method does not finish the activity.
        if (from.equals("other")) {

            Bundle b = new Bundle();
            b.putString("from", "other");
            b.putByteArray("imagebitmap", childimage);
            b.putString("title", title);
            b.putString("fullname", fullname);
            b.putString("dob", dob);
            b.putString("email", email);
            b.putString("mob_code", mob_code);
            b.putString("mob_number", mob_number);
            b.putString("confirm_password", confirm_password);
            b.putString("Social_Name", Social_Name);
            b.putString("Social_Id", Social_Id);
            b.putString("Social_Uname", Social_Uname);
            b.putString("Social_Picture", Social_Picture);
            b.putString("Social_Birthday", Social_Birthday);
            b.putString("Social_Address", Social_Address);

            b.putString("firstname", firstname);
            b.putString("lastname", lastname);

            Intent i = new Intent(this, SelectProfession.class);

            i.putExtras(b);

            startActivity(i);
        }

    }

    /**
     * Handles a country picked in CountrycodeActivity under request code 1. Any other code, or a
     * result other than RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                String contry_name = intent.getStringExtra(CountrycodeActivity.RESULT_CONTRYNAME);
                byte[] contry_flag = intent.getByteArrayExtra(CountrycodeActivity.RESULT_CONTRYFLAG);

                // If the flag extra is missing, contry_flag.length throws before setText, the
                // catch below swallows it, and the label keeps its old text.
                Bitmap photo = BitmapFactory.decodeByteArray(contry_flag, 0, contry_flag.length);
                BitmapDrawable bdr = new BitmapDrawable(photo);

                txt_Countryname.setText(contry_name);

                Drawable dr = getResources().getDrawable(R.drawable.triangle);
                // The decoded flag is placed as the start drawable, before the country name in the
                // text direction.
                txt_Countryname.setCompoundDrawablesRelativeWithIntrinsicBounds(bdr, null, null, null);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; it does not
     * check that the server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
