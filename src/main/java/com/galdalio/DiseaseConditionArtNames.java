/*
 * Lists the sub-buckets of one main category, whose id and name arrive as the "catid" and
 * "catname" extras, inside the content frame inherited from MainActivity. onCreate sets up the
 * drawer toggle, a fixed status bar colour, an action bar fade, the banner and checked drawer row
 * 2, then loads the sub-buckets through PedArticleDBAdapter into a cursor adapter. A row tap
 * checks connectivity and opens ArticleHeadNode with the row's id and name plus the key "DCAN".
 * The cursor is stored in a field so onDestroy can close it.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DiseaseConditionArtNames extends MainActivity {

	public static final String TAG = DiseaseConditionArtNames.class
			.getSimpleName();
	private DiseaseConditionCursorAdapter customAdapter;
	/**
	 * Stored in its own field, apart from the adapter, so onDestroy can close it; it is set back
	 * to null there so that it is closed only once.
	 */
	private Cursor subBucketCursor;
	private ListView listView;
	private String catname;
	FrameLayout content; 

	public static DiseaseConditionArtNames newInstance() {
		DiseaseConditionArtNames fragment = new DiseaseConditionArtNames();
		return fragment;
	}

	View rootView; 
	View contentView;
	
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * 0xFF666666 is the colour of the first layer of the action bar fade; it is replaced before
     * the target layer is built.
     */
    private int currentColor = 0xFF666666;
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
	            R.string.drawer_open, R.string.drawer_close){
	    	        
		    /** Called when a drawer has settled in a completely open state. */
		    @Override
		    public void onDrawerOpened(View drawerView) {
	    		// Unlike the article list, this screen always re-runs the drawer entry with the
	    		// same arguments, whatever route led here.
	    		menuRun(2, "DC", false);	
		    }
			};
		    drawerLayout.setDrawerListener(mDrawerToggle);

			mDrawerToggle.setDrawerIndicatorEnabled(false); //To hide the Hamburger icon

			mDrawerToggle.syncState();
		    
		 
				Window window = getWindow();

		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		       
		        // clear FLAG_TRANSLUCENT_STATUS flag:
		        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		       
		        // finally change the color
		        window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));     
		 
		 
			// The fade runs from the starting colour plus the bottom drawable to the new colour
			// plus the same drawable; setting ld first is overridden at once by td, which
			// cross-fades over 20 ms.
			ColorDrawable oldColor =  new ColorDrawable(currentColor); 
			Drawable oldBD = this.getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground  = new LayerDrawable(new Drawable[] { oldColor, oldBD });

			currentColor = Color.parseColor("#FF8A951E");
			
			
			ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable }); 
		    getSupportActionBar().setBackgroundDrawable(ld);
			TransitionDrawable td =  new TransitionDrawable(new Drawable[] { oldBackground, ld });
			getSupportActionBar().setBackgroundDrawable(td); 
			td.startTransition(20); 
			getSupportActionBar().setDisplayShowTitleEnabled(true);
	    
			getSupportActionBar().setDisplayShowTitleEnabled(true);
	    // Keeps the finished layer so that any later fade would begin from the colour now shown.
	    oldBackground = ld;
		
	    setBanner("DCI");
		((ListView)findViewById(R.id.left_drawer)).setItemChecked(2, true);
			
		// Defaults to an empty string so the query gets a non-null id when there are no extras,
		// while catname stays null and the title reads "null".
		String catid = "";
		 Bundle extras = getIntent().getExtras();
		 if (extras != null) 
		 {
			 catname = extras.getString("catname");			 
			 catid = extras.getString("catid");
		 }

		 Log.d("temp_string", catname + "::" +  catid);
	    
		 getSupportActionBar().setTitle(String.valueOf(catname));
	    
	    LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		 
		// Inflated with no parent; it is attached at index 0 of the content frame once the list
		// has its adapter.
		View diseaseView = mInflater.inflate(R.layout.disease, null, false);
		
		listView = (ListView) diseaseView.findViewById(R.id.art_list);
		
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			   // Without a connection the tap only shows a toast and nothing is opened.
			   if (isNetworkAvailable()) {
				   
				TextView relalabelview = (TextView)view.findViewById(R.id.title);
				TextView relaidview = (TextView)view.findViewById(R.id.artid);

				// The row's artid text is sent under the "subbktid" name and its title under
				// "subbktname"; "DCAN" is the route key the receiving screen compares against.
				Intent i = new Intent( DiseaseConditionArtNames.this,ArticleHeadNode.class);
				i.putExtra("subbktid", relaidview.getText().toString());				
				i.putExtra("subbktname", relalabelview.getText().toString());
				i.putExtra("Key", "DCAN");
				startActivity(i);
				}
			   else
			   {
				 Toast.makeText(DiseaseConditionArtNames.this, "Internet connectivity currently not available.",
	   					   Toast.LENGTH_SHORT).show();
	   			 
			   }
			   
			   
		}
        });

		 // The database is opened, queried and closed in that order, while the returned cursor
		 // stays open in subBucketCursor for the adapter.
		 PedArticleDBAdapter db = new PedArticleDBAdapter(diseaseView.getContext());
		 db.Open();
		 subBucketCursor = db.fetchSubBucketByMainBucketID(catid);
		 customAdapter = new DiseaseConditionCursorAdapter(diseaseView.getContext(),subBucketCursor);
		 listView.setAdapter(customAdapter);
		 db.close();
		
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(diseaseView,0);			
	}

	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that failed before the query and a second call after
		// the cursor was cleared.
		if (subBucketCursor != null) {
			subBucketCursor.close();
			subBucketCursor = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Returns false for every item, including the ones handled below.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    int id = item.getItemId();
      
        // The home arrow behaves like the back key.
        if (id == android.R.id.home)
        {
                super.onBackPressed();
        }
	    else if (id == R.id.action_share)
	    {  		 
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
	    }
		else if (id == R.id.action_about)
	    {
			{
			Intent i1 = new Intent(this, About.class);
				startActivity(i1);
			}
	    }
		else if (id == R.id.action_settings)
	    {
			Intent i = new Intent(this, Settings.class);
			startActivity(i);
	    }
		else if (id == R.id.action_send_feedback)
	    {
			Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
			
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(bundle);
			startActivity(i);
	    }
		else if (id == R.id.action_rate)
	    {
		   
		   // The store link opens only when connected, through MainActivity.startLink.
		   if (isNetworkAvailable()) {			
		   Intent rate = new Intent(Intent.ACTION_VIEW, 
		   Uri.parse("market://details?id=com.galdalio"));
		   MainActivity.startLink(this, rate);
		   }
		   else
		   {
			 Toast.makeText(this, "Internet connectivity currently not available.",
   					   Toast.LENGTH_SHORT).show();
   			 
		   }
		
	    }
		
		return false;
	 }
	
	
	@Override
	// Back key pressed
	public void onBackPressed() 
	{	
		   super.onBackPressed(); 

	}	
	
	/**
	 * getActiveNetworkInfo returns null when there is no default network, so the null test comes
	 * before isConnected.
	 */
	private boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    // An active network counts only when it is connected.
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}	


    /**
     * Lets a drawable repaint the action bar background and schedule or cancel its frame callbacks
     * on the activity's handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
    	 @Override
	    public void invalidateDrawable(Drawable who) {
	        getSupportActionBar().setBackgroundDrawable(who);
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
	
}
