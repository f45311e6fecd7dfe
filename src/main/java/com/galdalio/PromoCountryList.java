/*
 * Shows a searchable list of countries from a local database, each row with a flag image and a
 * fast-scroll letter indicator, and passes the chosen country to Promo. onCreate fades the action
 * bar colour, loads every country into a cursor-backed adapter that QuickScroll also reads, and
 * adds a text watcher that puts a filtered adapter in place after each edit. Row taps and the back
 * key both start Promo, copying the incoming profile extras when the launching intent has any.
 * Back sends an empty country name and the image name "default" instead of a selection.
 */
package com.galdalio;

import android.app.ActionBar;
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

public class PromoCountryList extends ListActivity {
    private SimpleDBAdapter mDbHelper;
    MyAdapter mAdapter;
    MyAdapter mSearchAdapter;
    
    private final Handler handler = new Handler();
    
    private Drawable oldBackground = null;
    /**
     * Starts as the grey that the action bar fades from; onCreate replaces it with the red that
     * the fade ends on.
     */
    private int currentColor = 0xFF666666;
    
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
        
        ActionBar actionBar = getActionBar();
        
        actionBar.setTitle("Select Your Country");
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setIcon(R.drawable.ic_launcher);
	    
        // The start background stacks a grey fill under the bottom-edge drawable from resources.
        // The end background repeats the same stack with the red.
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        
        currentColor = Color.parseColor("#FFAE132A");
        
        ColorDrawable colorDrawableNew = new ColorDrawable(currentColor);
        Drawable bottomDrawableNew = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable newBackground = new LayerDrawable(new Drawable[] { colorDrawableNew, bottomDrawableNew });
        
        actionBar.setBackgroundDrawable(newBackground);
        
        // This replaces the plain red background set just above with a cross-fade from the grey
        // stack to the red one, lasting 20 ms once started.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
        actionBar.setBackgroundDrawable(td);
        td.startTransition(20);
        
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        
        //Update the "oldBackground" for the next color change.
        oldBackground = newBackground;
        
        setContentView(R.layout.country);
        
        // startManagingCursor ties the cursor to the activity lifecycle. The MyAdapter constructor
        // reads every row once, to cache names for the scroll indicator.
        mDbHelper = new SimpleDBAdapter(this);
		mDbHelper.Open();
		final Cursor c = mDbHelper.fetchallCountries();	
		startManagingCursor(c);	
		
		mAdapter = new MyAdapter(this, c);
		setListAdapter(mAdapter);
		
		// QuickScroll is initialised with mAdapter only. The search adapters that replace it later
		// are never passed to it.
		final QuickScroll scroll = (QuickScroll)findViewById(R.id.quickscroll);
		// indicator with handle, holo style
		scroll.init(QuickScroll.TYPE_INDICATOR_WITH_HANDLE, getListView(), mAdapter, QuickScroll.STYLE_HOLO);
		scroll.setFixedSize(1);
		scroll.setPadding(0, 0, 0, 0);
		scroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
		

		// The helper is closed once the full list cursor has been fetched and scanned. Each search
		// opens and closes a helper of its own.
		mDbHelper.close();
		
		final EditText txt_Search = (EditText) findViewById(R.id.txt_Search);
		//-- Text change event
		txt_Search.addTextChangedListener(new TextWatcher() 
		{

			// Runs after every edit. It queries with the box's whole current text and puts a new
			// MyAdapter in place, so each keystroke means one database query and one full scan of
			// the result cursor.
			public void afterTextChanged(Editable s) 
			{
				SimpleDBAdapter searchDbHelper = new SimpleDBAdapter(PromoCountryList.this);
				searchDbHelper.Open();
				Cursor finalCursor = searchDbHelper.fetchCountryByName(txt_Search.getText().toString());							

				startManagingCursor(finalCursor);					
				
				mSearchAdapter = new MyAdapter(PromoCountryList.this, finalCursor);
				setListAdapter(mSearchAdapter);
				searchDbHelper.close();
				
				// The scroller is shown only while the box is empty. INVISIBLE keeps its layout
				// space, so the list does not shift as the user types.
				if (txt_Search.getText().toString().equals("")){
					scroll.setVisibility(View.VISIBLE);
				}else{
					scroll.setVisibility(View.INVISIBLE);
				}
				
			}

			public void beforeTextChanged(CharSequence s, int start,int count, int after) 
			{
			}
			
			public void onTextChanged(CharSequence s, int start,int before, int count) 
			{
			}

		});
    }
    
    @Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		super.onListItemClick(parent, v, position, id);
        // counid is a text view that bindView fills with the row's flag file name. Its text is
        // sent on as ImageName.
        TextView countryName = (TextView)v.findViewById(R.id.counname);
        TextView countryImage = (TextView)v.findViewById(R.id.counid);
        
        // Extras are present only when the caller passed them. In that case the six profile fields
        // go to Promo next to the selected country.
        Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			String firstname = extras.getString("Fname");
			String lastname = extras.getString("Lname");
			String email = extras.getString("Email");
			String mobile = extras.getString("Mobile");
			String profession = extras.getString("Profession");
			String actcode = extras.getString("ActCode");
			
	        Intent i = new Intent(this, Promo.class);
	        i.putExtra("CountryName", countryName.getText().toString());
	        i.putExtra("ImageName", countryImage.getText().toString());
	        
	        i.putExtra("Fname", firstname);
	        i.putExtra("Lname", lastname);
	        i.putExtra("Email", email);
	        i.putExtra("Mobile", mobile);
	        i.putExtra("Profession", profession);
	        i.putExtra("ActCode", actcode);	        
	        
	        i.putExtra("CountryName", countryName.getText().toString());
	        i.putExtra("ImageName", countryImage.getText().toString());
	        startActivity(i);
		}
		else 
		{
	        Intent i = new Intent(this, Promo.class);
	        i.putExtra("CountryName", countryName.getText().toString());
	        i.putExtra("ImageName", countryImage.getText().toString());
	        startActivity(i);
		}
	}
    
    /**
     * Binds country rows from a cursor and implements Scrollable, so QuickScroll can ask for a
     * letter per row. mTitles is filled in cursor order, so a list position indexes the matching
     * name.
     */
    private class MyAdapter extends ResourceCursorAdapter implements Scrollable  {
		private final List<String> mTitles = new ArrayList<String>();
		
		public MyAdapter(Context context, Cursor c)
		{
			super(context, R.layout.countrylist, c);
			// The constructor moves the cursor itself and caches trimmed names. For example, rows
			// " Brazil" and "Chile " become "Brazil" and "Chile". An empty cursor leaves mTitles
			// empty.
			c.moveToFirst();
			for (int i=0; i<c.getCount(); i++){
			mTitles.add(c.getString(c.getColumnIndex("coun_name")).trim());
				c.moveToNext();
			}
		}

		@Override
		public View newView(Context context, Cursor cur, ViewGroup parent) {
			// Inflates without attaching to the parent, because the ListView adds the returned row
			// itself.
			LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return li.inflate(R.layout.countrylist, parent, false);
		}

		@Override
		public void bindView(View v, Context context, Cursor cursor) {
			TextView coun_Name = (TextView)v.findViewById(R.id.counname);
			ImageView flagImage = (ImageView) v.findViewById(R.id.vaccine_image);
			
			coun_Name.setText(cursor.getString(cursor.getColumnIndex("coun_name")));
			TextView coun_ID = (TextView)v.findViewById(R.id.counid);
			coun_ID.setText(cursor.getString(cursor.getColumnIndex("flag_Name")));
			
			// The file name is turned into a drawable name by dropping ".png". For example,
			// "br.png" becomes a lookup of "br" in this package. getIdentifier returns 0 when no
			// drawable has that name.
			String flagName = cursor.getString(cursor.getColumnIndex("flag_Name"));
			
			int id = context.getResources().getIdentifier(flagName.replace(".png", ""), "drawable", context.getPackageName());
			flagImage.setImageResource(id);
		}

		@Override
		public String getIndicatorForPosition(int childposition, int groupposition) {
			
			// Returns the first character of the cached name at that position, so "Brazil" gives
			// "B".
			return Character.toString(mTitles.get(childposition).charAt(0));
		}

		@Override
		public int getScrollPosition(int childposition, int groupposition) {
			// List rows map one to one onto scroll positions, and groupposition is ignored.
			return childposition;
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
            // Only the press (ACTION_DOWN) of BACK is handled here. Key releases and all other
            // keys go to the default handling below.
            if(event.getAction() == KeyEvent.ACTION_DOWN)
            {
                    switch(keyCode)
                    {
                            case KeyEvent.KEYCODE_BACK:
                            		// Rather than the default back behaviour, this starts Promo
                            		// with no country and the image name "default". Profile extras
                            		// are carried over when present, as in onListItemClick.
                            		Bundle extras = getIntent().getExtras();
                           		 	if(extras != null) 
                               	 	{
                           		 		String firstname = extras.getString("Fname");
                           		 		String lastname = extras.getString("Lname");
                           		 		String email = extras.getString("Email");
                           		 		String mobile = extras.getString("Mobile");
                           		 		String profession = extras.getString("Profession");
                           		 		String actcode = extras.getString("ActCode");
		           		 		    Intent i = new Intent(this, Promo.class);
		           		 		    i.putExtra("CountryName", "");
		           		 		    i.putExtra("ImageName", "default");
		           		 		    
		           		 		    i.putExtra("Fname", firstname);
		           		 		    i.putExtra("Lname", lastname);
		           		 		    i.putExtra("Email", email);
		           		 		    i.putExtra("Profession", profession);
		           		 		    i.putExtra("ActCode", actcode);
		           		 		    i.putExtra("Mobile", mobile); 		                        
		           		 		    startActivity(i);
                               	}
                               	else 
                               	{
		           		 			Intent i = new Intent(this, Promo.class);
		           		 			i.putExtra("CountryName", "");
		           		 			i.putExtra("ImageName", "default");
		           		 			startActivity(i);
		           		 		}
		           		 		// Returning true consumes the key, so the framework's own back
		           		 		// handling does not run for this press.
		           		 		return true;
                    }
            }
            return super.onKeyDown(keyCode, event);
    }  
}
