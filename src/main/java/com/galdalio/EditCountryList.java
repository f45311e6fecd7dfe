/*
 * Country picker: at start it reads every country row from SimpleDBAdapter into a MyAdapter that
 * both binds the list rows and feeds the QuickScroll letter index. Each edit of the search box
 * runs a name query and installs a fresh adapter for the result, showing the quick scroller only
 * while the box is empty. A row click sends the row's name and flag name to EditProfile, and back
 * sends an empty country; both paths forward Uname, Mobile and FromForm when the launching intent
 * has extras, and then finish this screen.
 */
package com.galdalio;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.andraskindler.quickscroll.QuickScroll;
import com.andraskindler.quickscroll.Scrollable;

import java.util.ArrayList;
import java.util.List;

/**
 * Country picker backed by SimpleDBAdapter, with a text filter and a quick-scroll letter index.
 * Choosing a country, or pressing back, opens EditProfile in this screen's place.
 */
public class EditCountryList extends ListActivity {
    /**
     * Opened and closed within onCreate; filtering opens its own SimpleDBAdapter for each query.
     */
    private SimpleDBAdapter mDbHelper;
    /**
     * Adapter for the full country list, which is also the one the quick scroller was set up with.
     */
    MyAdapter mAdapter;
    /**
     * Replaced by a new adapter built from the search result on each text change.
     */
    MyAdapter mAdapter1;

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * Sends drawable invalidations to the action bar background and routes animation frames
     * through handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No up arrow is shown, so leaving this screen goes through a row click or the back key.
        getActionBar().setTitle("Select Your Country");
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setIcon(R.drawable.ic_launcher);

        /*Action Bar Color Timing*/
        final LayerDrawable newBackground;
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });
        oldBackground = ld;
        // After this line currentColor holds the target colour; the fade runs from the grey layers
        // to these over 20 ms.
        currentColor = Color.parseColor("#FFAE132A");
        ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
        Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2,bottomDrawable2 });
        newBackground = ld2;
        getActionBar().setBackgroundDrawable(newBackground);
        TransitionDrawable crossfader = new TransitionDrawable(new Drawable[] {oldBackground, newBackground });
        getActionBar().setBackgroundDrawable(crossfader);
        crossfader.startTransition(20);
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = newBackground;
        /*Action Bar Color Timing END*/

        setContentView(R.layout.country);
        mDbHelper = new SimpleDBAdapter(this);
        mDbHelper.Open();
        // The activity manages this cursor through startManagingCursor, which ties it to the
        // activity lifecycle.
        Cursor mNotesCountryCursor = mDbHelper.fetchallCountries();

        startManagingCursor(mNotesCountryCursor);
        mAdapter = new MyAdapter(EditCountryList.this, mNotesCountryCursor);

        setListAdapter(mAdapter);

        QuickScroll quickscroll = (QuickScroll) findViewById(R.id.quickscroll);
        // The quick scroller reads letters from mAdapter through its Scrollable methods; the
        // bubble is a fixed size with 48 dip text.
        quickscroll.init(QuickScroll.TYPE_INDICATOR_WITH_HANDLE, getListView(), mAdapter, QuickScroll.STYLE_HOLO);
        quickscroll.setFixedSize(1);
        quickscroll.setPadding(0, 0, 0, 0);
        quickscroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
        // Closed after MyAdapter has already read every name into mTitles in its constructor.
        mDbHelper.close();

        final EditText txt_Search = (EditText) findViewById(R.id.txt_Search);
        txt_Search.addTextChangedListener(new TextWatcher() {
            // A new query and adapter are made on every change, including clearing the box, which
            // calls fetchCountryByName with an empty string.
            public void afterTextChanged(Editable s) {

                SimpleDBAdapter simpleDBAdapter = new SimpleDBAdapter(EditCountryList.this);
                simpleDBAdapter.Open();
                Cursor mCountrySearchCursor = simpleDBAdapter.fetchCountryByName(txt_Search.getText().toString());
                startManagingCursor(mCountrySearchCursor);
                mAdapter1 = new MyAdapter(EditCountryList.this, mCountrySearchCursor);
                setListAdapter(mAdapter1);
                simpleDBAdapter.close();
                // The scroller's index was built from the full list, so it is hidden whenever any
                // search text is present.
                if (txt_Search.getText().toString().equals("")) {
                    quickscroll.setVisibility(View.VISIBLE);
                }
                else {
                    quickscroll.setVisibility(View.INVISIBLE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Binds country rows and keeps the trimmed names in cursor order, so a list position maps
     * straight to the same index in mTitles for the scroller.
     */
    private class MyAdapter extends ResourceCursorAdapter implements Scrollable {
        private final List<String> mTitles = new ArrayList<String>();

        public MyAdapter(Context context, Cursor c) {
            super(context, R.layout.countrylist, c);
            // Walks the cursor once from the first row; an empty cursor leaves mTitles empty.
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                mTitles.add(c.getString(c.getColumnIndex("coun_name")).trim());
                c.moveToNext();
            }
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.countrylist, parent, false);
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView txtcon = (TextView) view.findViewById(R.id.counname);
            ImageView vcc = (ImageView) view.findViewById(R.id.vaccine_image);

            // flag_Name is written into the counid text as well as used for the image, so a click
            // can read it back from the row.
            txtcon.setText(cursor.getString(cursor.getColumnIndex("coun_name")));
            TextView txtconid = (TextView) view.findViewById(R.id.counid);
            txtconid.setText(cursor.getString(cursor.getColumnIndex("flag_Name")));

            String flagimg = cursor.getString(cursor.getColumnIndex("flag_Name"));
            Context c = context;
            // Strips the ".png" suffix to get a drawable resource name, for example "name.png"
            // becomes "name"; getIdentifier returns 0 when no drawable has that name.
            String r = flagimg.replace(".png", "");
            int id = c.getResources().getIdentifier(r, "drawable", c.getPackageName());
            vcc.setImageResource(id);
        }

        @Override
        public String getIndicatorForPosition(int childposition, int groupposition) {
            // The letter shown is the first character of the trimmed name at that position.
            return Character.toString(mTitles.get(childposition).charAt(0));
        }

        @Override
        public int getScrollPosition(int childposition, int groupposition) {
            // List positions and scroll positions are the same, as the list has no groups.
            return childposition;
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The chosen country is read back from the clicked row's views, not from the cursor.
        TextView lblcon = (TextView) v.findViewById(R.id.counname);
        TextView lblconid = (TextView) v.findViewById(R.id.counid);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String uname = bundle.getString("Uname");
            String mob = bundle.getString("Mobile");
            String frm = bundle.getString("FromForm");
            Intent in = null;
            in = new Intent(EditCountryList.this, EditProfile.class);
            in.putExtra("CountryName", lblcon.getText().toString());
            in.putExtra("ImageName", lblconid.getText().toString());
            in.putExtra("Uname", uname);
            in.putExtra("Mobile", mob);
            in.putExtra("CountryName", lblcon.getText().toString());
            in.putExtra("ImageName", lblconid.getText().toString());
            in.putExtra("FromForm", frm);
            startActivity(in);
        }
        else {
            Intent in = null;
            in = new Intent(EditCountryList.this, EditProfile.class);
            in.putExtra("CountryName", lblcon.getText().toString());
            in.putExtra("ImageName", lblconid.getText().toString());
            startActivity(in);
        }
        // Finishing stops this picker from staying under the new EditProfile screen.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back returns to EditProfile with no country and the "default" image, and this screen
        // finishes. Returning true stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                String uname = bundle.getString("Uname");
                String mob = bundle.getString("Mobile");
                String frm = bundle.getString("FromForm");
                Intent in = null;
                in = new Intent(EditCountryList.this, EditProfile.class);
                in.putExtra("CountryName", "");
                in.putExtra("ImageName", "default");
                in.putExtra("Uname", uname);
                in.putExtra("Mobile", mob);
                in.putExtra("FromForm", frm);
                startActivity(in);
            }
            else
            {
                Intent in = null;
                in = new Intent(EditCountryList.this, EditProfile.class);
                in.putExtra("CountryName", "");
                in.putExtra("ImageName", "default");
                startActivity(in);
            }
            finish();
            return true;
        }
        // Other keys, and back on key up, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
