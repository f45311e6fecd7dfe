/*
 * Completes a profile for the email in the splash extras by asking for a full name and a date of
 * birth. onCreate shows "freshemail" and prefills both fields from "Social_Uname" and
 * "Social_Birthday". Next copies the whole incoming bundle, overwrites those two keys with the
 * edited values and starts Select_Profession_Social.
 */
package com.galdalio;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Opened by splash for a signed-in email that has no profile on this device. It asks for the
 * name and date of birth that the profile needs and hands them, with the signed-in email
 * (freshemail) and the rest of the splash bundle, to Select_Profession_Social, which creates the
 * profile.
 */
public class CreatePasswordUpdateNew extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password_new);
        getSupportActionBar().setTitle("Complete Your Account");
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // splash always sends every key, blank where unknown.
        final Bundle extras = getIntent().getExtras();
        TextView txt_email = (TextView) findViewById(R.id.txt_email);
        final EditText et_fullname = (EditText) findViewById(R.id.et_fullname);
        final EditText et_dob = (EditText) findViewById(R.id.et_dob);
        Button btn_next = (Button) findViewById(R.id.btn_next);

        // Display only; the email travels on unchanged inside the copied bundle.
        txt_email.setText(extras.getString("freshemail"));
        et_fullname.setText(extras.getString("Social_Uname"));
        et_dob.setText(extras.getString("Social_Birthday"));

        // Without focus the field can't be typed into; a tap opens a picker set to today's date.
        et_dob.setFocusable(false);
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(CreatePasswordUpdateNew.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Months from the picker start at 0, so 5 March 2010 is written as
                        // 05/03/2010.
                        et_dob.setText(String.format("%02d/%02d/%04d", day, month + 1, year));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trimmed name is required; the date may stay blank and is then forwarded
                // as an empty string.
                String fullname = et_fullname.getText().toString().trim();
                if (fullname.equals("")) {
                    Toast.makeText(CreatePasswordUpdateNew.this, "Please enter your full name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copying extras keeps every key from splash in the outgoing intent; only the two
                // profile keys are replaced.
                Bundle bundle = new Bundle(extras);
                bundle.putString("Social_Uname", fullname);
                bundle.putString("Social_Birthday", et_dob.getText().toString());
                Intent intent = new Intent(CreatePasswordUpdateNew.this, Select_Profession_Social.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
