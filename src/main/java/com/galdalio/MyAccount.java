/*
 * onCreate only wires five buttons to the edit and verify screens. onResume calls showProfile,
 * which reads the profile table and the image table afresh. It then refreshes the text, the
 * visibility of the profession block and the verify buttons, and the string fields. Those fields
 * are the state shared with the click listeners: the verify buttons pack them into extras when
 * clicked, so showProfile must have run first for them to hold real values.
 */
package com.galdalio;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The signed-in user's profile as pedi.db holds it, with the screens that change it: personal
 * details (EditProfile), profession (UpdateProfessionDetails), address (UpdateGeographic_Details),
 * and email or mobile verification while either is still unverified. Those screens come back here
 * when they are done, so the page is read again on every resume.
 */
public class MyAccount extends AppCompatActivity {

    /**
     * Default to empty strings so the verify buttons send "" rather than null when no profile row
     * was found; showProfile overwrites them on each resume.
     */
    String email="",mobno="",country_code="",email_verify="",mobile_verify="",parent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccount);
        getSupportActionBar().setTitle("My Account");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        Button btn_edit_personal = (Button) findViewById(R.id.btn_edit_personal);
        Button btn_edit_profession = (Button) findViewById(R.id.btn_edit_profession);
        Button btn_edit_address = (Button) findViewById(R.id.btn_edit_address);
        Button btn_verify_email = (Button) findViewById(R.id.btn_verify_email);
        Button btn_verify_mobile = (Button) findViewById(R.id.btn_verify_mobile);

        btn_edit_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccount.this, EditProfile.class));
            }
        });
        btn_edit_profession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccount.this, UpdateProfessionDetails.class));
            }
        });
        btn_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAccount.this, UpdateGeographic_Details.class));
            }
        });
        btn_verify_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read at click time, so they carry the values from the latest
                // showProfile call; key spellings such as "Veifyemail_Flag" must stay exactly as
                // the receiving screen looks them up.
                Intent intent = new Intent(MyAccount.this, Mail_Success_Edit.class);
                Bundle b = new Bundle();
                b.putString("OldEmail", email);
                b.putString("Veifyemail_Flag", email_verify);
                b.putString("VerifyCode", country_code);
                b.putString("VerifyMobile", mobno);
                b.putString("VerifyMobileFlag", mobile_verify);
                b.putString("frmview", "profile");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        btn_verify_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same profile values as the email button, under the key names this screen
                // reads.
                Intent intent = new Intent(MyAccount.this, Verify_mobile_profile.class);
                Bundle b = new Bundle();
                b.putString("Code", country_code);
                b.putString("Mobile", mobno);
                b.putString("Mobile_Flag", mobile_verify);
                b.putString("Email", email);
                b.putString("Email_Flag", email_verify);
                b.putString("hidefield", "none");
                b.putString("frmview", "profile");
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading here instead of in onCreate also covers the first start, since onResume follows
        // onCreate, and runs again on return from each edit screen.
        showProfile();
    }

    private void showProfile() {
        TextView txt_name = (TextView) findViewById(R.id.txt_name);
        TextView txt_email = (TextView) findViewById(R.id.txt_email);
        TextView txt_mobile = (TextView) findViewById(R.id.txt_mobile);
        TextView txt_profession = (TextView) findViewById(R.id.txt_profession);
        TextView txt_address = (TextView) findViewById(R.id.txt_address);
        ImageView img_profile = (ImageView) findViewById(R.id.img_profile);
        View professionlayout = findViewById(R.id.professionlayout);
        Button btn_verify_email = (Button) findViewById(R.id.btn_verify_email);
        Button btn_verify_mobile = (Button) findViewById(R.id.btn_verify_mobile);

        ProfileDBAdapter profile = new ProfileDBAdapter(this);
        profile.Open();
        Cursor c = profile.fetchallProfileDetails();
        if (c.getCount() != 0) {
            String title = value(c.getString(c.getColumnIndex("title")));
            // Trim removes the joining space when a part is empty: an empty title and username
            // "abc" give "abc", not " abc".
            txt_name.setText((title + " " + value(c.getString(c.getColumnIndex("username")))).trim());
            email = value(c.getString(c.getColumnIndex("email")));
            mobno = value(c.getString(c.getColumnIndex("mobno")));
            country_code = value(c.getString(c.getColumnIndex("country_code")));
            email_verify = value(c.getString(c.getColumnIndex("email_verify")));
            mobile_verify = value(c.getString(c.getColumnIndex("mobile_verify")));
            parent = value(c.getString(c.getColumnIndex("parent")));
            // The flags are text; only "true" in any case with outer spaces counts, so " TRUE" is
            // verified while "1" or "yes" is not.
            boolean emailVerified = email_verify.trim().toLowerCase().equals("true");
            boolean mobileVerified = mobile_verify.trim().toLowerCase().equals("true");
            txt_email.setText(email + (emailVerified ? " (verified)" : " (not verified)"));
            // With no number the line reads "Not Provided"; otherwise country code "44" and number
            // "12345" show as "+44-12345 (not verified)" until the flag is true.
            txt_mobile.setText(mobno.equals("") ? "Not Provided"
                    : "+" + country_code + "-" + mobno + (mobileVerified ? " (verified)" : " (not verified)"));
            txt_profession.setText((value(c.getString(c.getColumnIndex("profession"))) + " "
                    + value(c.getString(c.getColumnIndex("speciality")))).trim());
            String address = "";
            String[] parts = { "address", "city", "state", "pin", "country" };
            // Blank parts are skipped so no empty segments or doubled commas appear: city "A", pin
            // "1" and country "B" with empty address and state give "A, 1, B".
            for (String part : parts) {
                String v = value(c.getString(c.getColumnIndex(part))).trim();
                if (!v.equals(""))
                    address = address.equals("") ? v : address + ", " + v;
            }
            txt_address.setText(address);
            // Parents have no profession to show or edit.
            professionlayout.setVisibility(parent.trim().toLowerCase().equals("true") ? View.GONE : View.VISIBLE);
            btn_verify_email.setVisibility(emailVerified ? View.GONE : View.VISIBLE);
            // There is nothing to verify without a number, so the mobile button hides both when
            // verified and when the number is empty.
            btn_verify_mobile.setVisibility(mobileVerified || mobno.equals("") ? View.GONE : View.VISIBLE);
        }
        c.close();
        profile.close();

        // The photo saved at sign-up, when this device has one.
        ProfileImageDBAdapter images = new ProfileImageDBAdapter(this);
        images.Open();
        Cursor ic = images.fetchallProfileDetails();
        // Checked for null as well as empty; only the first row's image is used.
        if (ic != null && ic.getCount() != 0) {
            ic.moveToFirst();
            byte[] data = ic.getBlob(ic.getColumnIndex("image_data"));
            // decodeByteArray gives null for bytes it cannot decode, which clears the image view.
            if (data != null)
                img_profile.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        if (ic != null)
            ic.close();
        images.close();
    }

    /**
     * Turns a null column into "", so every string field and the text built from it stay non-null.
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in onCreate acts as back; returning true stops further handling
            // of the item.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
