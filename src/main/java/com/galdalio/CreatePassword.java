/*
 * Collects sign-up details for the email given in the launching intent and sends them on to
 * SelectProfession when Next is tapped. onCreate reads "from" and "email" from the extras. When
 * "from" is "selectprofession" it also refills every field, the Social_* pass-through values and
 * the photo bytes from the same keys that Next writes. Tapping the photo opens an image chooser.
 * onActivityResult stores the chosen picture as compressed bytes in imagebitmap. photoBytes reads
 * that shared field when Next builds the bundle.
 */
package com.galdalio;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Sign-up form for an email that has no account yet: title, name, date of birth, mobile number,
 * password and an optional photo. Next carries everything to SelectProfession, which sends it back
 * here (from "selectprofession") when the user returns, so the form is filled again.
 */
public class CreatePassword extends AppCompatActivity {

    /**
     * Request code given to startActivityForResult when the photo is tapped; onActivityResult acts
     * only on results that carry it.
     */
    static final int PICK_IMAGE = 2;
    /**
     * Both come from the launching extras; email is shown in et_email and forwarded unchanged on
     * Next, since the field's text is never read back.
     */
    String from="",email="";
    /**
     * Pass-through values: they stay empty unless the return trip carries them, and Next forwards
     * them as they are.
     */
    String Social_Name="",Social_Id="",Social_Uname="",Social_Picture="",Social_Birthday="",Social_Address="";
    /**
     * Compressed photo bytes, null until a photo is picked or restored; while set, photoBytes
     * returns them instead of encoding the placeholder.
     */
    byte[] imagebitmap;
    ImageView img_profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        getSupportActionBar().setTitle(getResources().getString(R.string.Sign_Up));
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        final Spinner spin_title = (Spinner) findViewById(R.id.spin_title);
        final EditText et_fullname = (EditText) findViewById(R.id.et_fullname);
        final EditText et_dob = (EditText) findViewById(R.id.et_dob);
        final EditText et_email = (EditText) findViewById(R.id.et_email);
        final EditText et_mob_code = (EditText) findViewById(R.id.et_mob_code);
        final EditText et_mob_number = (EditText) findViewById(R.id.et_mob_number);
        final EditText et_password = (EditText) findViewById(R.id.et_password);
        final EditText et_confirm_password = (EditText) findViewById(R.id.et_confirm_password);
        img_profile = (ImageView) findViewById(R.id.img_profile);
        Button btn_next = (Button) findViewById(R.id.btn_next);

        final String[] titles = getResources().getStringArray(R.array.user_titles);
        ArrayAdapter<String> titleadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, titles);
        titleadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_title.setAdapter(titleadapter);

        // Neither extras nor "from" is null-checked, so the launching intent must carry both;
        // without "from", the equals call below throws a NullPointerException.
        Bundle extras = getIntent().getExtras();
        from = extras.getString("from");
        email = extras.getString("email");
        et_email.setText(email);
        if (from.equals("selectprofession")) {
            // Back from the profession step: the form is filled with what was entered before.
            String title = extras.getString("title");
            // The loop doesn't stop at a match, and if no entry equals the stored title the
            // spinner keeps its default selection.
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals(title))
                    spin_title.setSelection(i);
            }
            et_fullname.setText(extras.getString("fullname"));
            et_dob.setText(extras.getString("dob"));
            et_mob_code.setText(extras.getString("mob_code"));
            et_mob_number.setText(extras.getString("mob_number"));
            // Both password fields are refilled from "confirm_password", the only key under which
            // Next stores the password.
            et_password.setText(extras.getString("confirm_password"));
            et_confirm_password.setText(extras.getString("confirm_password"));
            Social_Name = extras.getString("Social_Name");
            Social_Id = extras.getString("Social_Id");
            Social_Uname = extras.getString("Social_Uname");
            Social_Picture = extras.getString("Social_Picture");
            Social_Birthday = extras.getString("Social_Birthday");
            Social_Address = extras.getString("Social_Address");
            imagebitmap = extras.getByteArray("imagebitmap");
            if (imagebitmap != null)
                img_profile.setImageBitmap(BitmapFactory.decodeByteArray(imagebitmap, 0, imagebitmap.length));
        }

        // Without focus the field can't be typed into, so a tap opens the date picker instead.
        et_dob.setFocusable(false);
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at today's date, not at a date already in the field.
                Calendar c = Calendar.getInstance();
                // DatePicker months count from 0, hence the month + 1 below; picking 5 March 2010
                // delivers month 2 and writes 05/03/2010.
                new DatePickerDialog(CreatePassword.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // dd/MM/yyyy, zero-padded
                        et_dob.setText(String.format("%02d/%02d/%04d", day, month + 1, year));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app offering images can answer this request; its result arrives in
                // onActivityResult with PICK_IMAGE.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(Intent.createChooser(pick, "Select Photo"), PICK_IMAGE);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is shown. Empty mobile code or
                // number pass, since [0-9]* matches "". The password is not trimmed, so spaces
                // count toward the six characters and must match exactly. The date of birth is not
                // checked.
                String fullname = et_fullname.getText().toString().trim();
                String mob_code = et_mob_code.getText().toString().trim();
                String mob_number = et_mob_number.getText().toString().trim();
                String password = et_password.getText().toString();
                if (fullname.equals("")) {
                    Toast.makeText(CreatePassword.this, "Please enter your full name.", Toast.LENGTH_SHORT).show();
                } else if (!mob_code.matches("[0-9]*")) {
                    Toast.makeText(CreatePassword.this, getResources().getString(R.string.numerics_allowed_country_code), Toast.LENGTH_SHORT).show();
                } else if (!mob_number.matches("[0-9]*")) {
                    Toast.makeText(CreatePassword.this, getResources().getString(R.string.enter_valid_mobile_number), Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6) {
                    Toast.makeText(CreatePassword.this, "Password must have at least 6 characters.", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(et_confirm_password.getText().toString())) {
                    Toast.makeText(CreatePassword.this, "Password and confirm password doesn't match", Toast.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "createpassword");
                    // A picked photo goes on as JPEG bytes; the placeholder as PNG when none was
                    // picked, which the account screens recognise by its size.
                    bundle.putByteArray("imagebitmap", photoBytes());
                    bundle.putString("title", spin_title.getSelectedItem().toString());
                    bundle.putString("fullname", fullname);
                    bundle.putString("dob", et_dob.getText().toString());
                    bundle.putString("email", email);
                    bundle.putString("mob_code", mob_code);
                    bundle.putString("mob_number", mob_number);
                    // The password travels under "confirm_password", which the "selectprofession"
                    // branch reads back into both fields.
                    bundle.putString("confirm_password", password);
                    bundle.putString("Social_Name", Social_Name);
                    bundle.putString("Social_Id", Social_Id);
                    bundle.putString("Social_Uname", Social_Uname);
                    bundle.putString("Social_Picture", Social_Picture);
                    bundle.putString("Social_Birthday", Social_Birthday);
                    bundle.putString("Social_Address", Social_Address);
                    Intent intent = new Intent(CreatePassword.this, SelectProfession.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Picked or restored bytes are returned as they are. Otherwise the image on screen is encoded
     * as PNG, where the quality value has no effect. The cast requires the view's drawable to be a
     * BitmapDrawable and throws ClassCastException otherwise.
     */
    private byte[] photoBytes() {
        if (imagebitmap != null)
            return imagebitmap;
        Bitmap bitmap = ((BitmapDrawable) img_profile.getDrawable()).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code falls through, so any earlier photo and its
        // bytes stay in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                InputStream in = getContentResolver().openInputStream(uri);
                // decodeStream returns null for content that isn't a decodable image, handled by
                // the else branch. Failures to open or read the URI end in the catch with the same
                // message.
                Bitmap picked = BitmapFactory.decodeStream(in);
                in.close();
                if (picked != null) {
                    img_profile.setImageBitmap(picked);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 40: these smaller bytes, not the full bitmap shown above,
                    // are what photoBytes forwards and what the return trip restores.
                    picked.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                    imagebitmap = stream.toByteArray();
                } else
                    Toast.makeText(this, "The photo could not be read.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "The photo could not be read.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
