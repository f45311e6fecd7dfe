/*
 * Lists the countries of Country.db with their flags and hands the tapped one back to the caller
 * through setResult, then finishes. onCreate seeds the database file if it is missing, opens it
 * through SimpleDBAdapter and keeps the cursor open for the list's adapter, which binds rows
 * lazily. onDestroy closes the cursor and then the adapter. Each row's own text views carry the
 * country name and flag file name, so the click handler reads both from the tapped view and turns
 * the flag into PNG bytes.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;

/**
 * Country picker that returns its choice to the caller: the country name under RESULT_CONTRYNAME
 * and its flag as PNG bytes under RESULT_CONTRYFLAG, as the geographic details screens read them
 * in onActivityResult. The countries come from Country.db.
 */
public class CountrycodeActivity extends AppCompatActivity {

    public static final String RESULT_CONTRYNAME = "countryname";
    public static final String RESULT_CONTRYFLAG = "countryflag";

    private SimpleDBAdapter mDbHelper;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countrycode);
        getSupportActionBar().setTitle(getResources().getString(R.string.select_country));

        // CountryManager copies the bundled asset only when no database file exists, and it is
        // closed before SimpleDBAdapter opens the same file.
        CountryManager countries = new CountryManager(this);
        try {
            countries.createDataBase();
        } catch (Exception e) {
            throw new Error("Unable to create database");
        }
        countries.close();
        mDbHelper = new SimpleDBAdapter(this);
        mDbHelper.Open();
        // The cursor stays open in a field because the CursorAdapter reads rows from it as the
        // list scrolls.
        cursor = mDbHelper.fetchallCountries();

        ListView list = (ListView) findViewById(R.id.countrylist);
        list.setAdapter(new CountryAdapter(this, cursor));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // counid holds the flag file name that bindView stored, so building the result
                // needs no second database lookup.
                TextView name = (TextView) v.findViewById(R.id.counname);
                TextView flagname = (TextView) v.findViewById(R.id.counid);
                Intent data = new Intent();
                data.putExtra(RESULT_CONTRYNAME, name.getText().toString());
                data.putExtra(RESULT_CONTRYFLAG, flagBytes(flagname.getText().toString()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /** The flag drawable named by flag_Name as PNG bytes; the placeholder flag when it has none. */
    private byte[] flagBytes(String flag_Name) {
        // Flag names are stored as file names, so "x.png" is looked up as drawable x;
        // getIdentifier returns 0 when no such drawable exists.
        int id = getResources().getIdentifier(flag_Name.replace(".png", ""), "drawable", getPackageName());
        if (id == 0)
            id = R.drawable.flag_default;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the adapter's database, so it does not outlive the database
        // it reads from.
        cursor.close();
        mDbHelper.close();
        super.onDestroy();
    }

    private static class CountryAdapter extends CursorAdapter {

        CountryAdapter(Context context, Cursor c) {
            super(context, c);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.activity_countrycode_row, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView name = (TextView) view.findViewById(R.id.counname);
            TextView flagname = (TextView) view.findViewById(R.id.counid);
            ImageView flag = (ImageView) view.findViewById(R.id.vaccine_image);
            String flag_Name = cursor.getString(cursor.getColumnIndex("flag_Name"));
            name.setText(cursor.getString(cursor.getColumnIndex("coun_name")));
            flagname.setText(flag_Name);
            int id = context.getResources().getIdentifier(flag_Name.replace(".png", ""), "drawable", context.getPackageName());
            // The same fallback as flagBytes, so the row and the returned bytes show the same
            // image.
            flag.setImageResource(id != 0 ? id : R.drawable.flag_default);
        }
    }
}
