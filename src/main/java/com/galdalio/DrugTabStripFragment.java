/*
 * Shows a three-tab pager of drug, poisoning and equipment content and runs an update that
 * rewrites its databases from a server package. onCreate styles the bars, wires the drawer and
 * pager and prepares the bundled databases. The sync item leads through an optional warning and
 * network and permission checks to startFunction, which fetches a descriptor off the UI thread and
 * checks cache space. DownloadFileAsync saves the zip, a worker thread unzips it and rewrites
 * tables from five XML files, and finishdownload cleans up, rebuilds the search lists and restarts
 * the activity. UpdateProgress is shared by every step.
 */
package com.galdalio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Activity for this section; it calls setBanner, menuRun, MakeCaps and the static endUpdate
 * inherited from MainActivity, assigns the inherited mDrawerToggle, and keeps the pager adapter
 * and download task as inner classes so they can reach its fields and methods such as
 * runOnUiThread.
 */
public class DrugTabStripFragment extends MainActivity {

	
    public final static String TAG = "DrugTabStripFragment";
    /**
     * Progress dialog shared by the whole update: created in onCreate, shown by zip_synchronize,
     * updated by the download task and worker threads through runOnUiThread, and dismissed at the
     * end of finishdownload; the inner task receives the same object through its constructor.
     */
    ProgressDialog UpdateProgress;
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper;
     * drawableCallback uses it to run drawable frames on that thread.
     */
    private final Handler handler = new Handler();
    private FrameLayout content;
    /**
     * Holds the previous action bar background so a TransitionDrawable can fade from it; onCreate
     * sets it to the grey layer first, then to the section background once the fade has started.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey, the color of the starting layer of the fade; onCreate then overwrites
     * it with the section color used for the target layer.
     */
    private int currentColor = 0xFF666666;
    boolean promo=false;
    ListView list;
    ListViewAdapter adapter1;
    EditText editsearch;
	ArrayList<SearchAppObject> arraylist = new ArrayList<SearchAppObject>();

    /**
     * Lets an animated action bar background redraw and time itself: each invalidation re-sets the
     * drawable on the action bar, and scheduled frame runnables go through handler so they run on
     * the main thread at the requested time.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime uses the same uptime-millis clock that Drawable uses for when, so the
            // value can be passed through unchanged.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };
    
    
    public static DrugTabStripFragment newInstance() {
        return new DrugTabStripFragment();
    }
    
    /**
     * Builds the screen in a fixed order: action bar and status bar styling, the drawer toggle,
     * then the pager inflated into the content frame, and finally the bundled databases. Deep-link
     * extras only choose the opening tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer list lives in the layout that super.onCreate sets up, so this lookup has to
        // come after that call; row 4 is marked checked in the drawer.
        ListView tmp_list = (ListView) findViewById(R.id.left_drawer);
        tmp_list.setItemChecked(4, true);
        
        getSupportActionBar().setTitle("Drugs & Poisoning Center");
        
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared, or
        // setStatusBarColor has no visible effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_disease_condition));
        
        // Created once here and reused by every update run; tapping outside does not dismiss it,
        // so it stays up until the update code dismisses or ends it.
        UpdateProgress = new ProgressDialog(this);
        UpdateProgress.setCanceledOnTouchOutside(false);
        
		// Starting layer of the fade: grey fill with the actionbar_bottom drawable over it, built
		// the same way as newBackground below but with the grey color.
		Drawable actionBarBackground = new ColorDrawable(currentColor);
		Drawable sb = this.getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { actionBarBackground, sb });
		
		// Switches currentColor to the section color; the same value is passed to the tab
		// indicator further down so both bars match.
		currentColor = Color.parseColor("#FF8A951E");
		
		Drawable actionBarBackground1 = new ColorDrawable(currentColor);
		Drawable sb1 = this.getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground = new LayerDrawable(new Drawable[] { actionBarBackground1, sb1 });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		
		// Change the background using a fade animation.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{ oldBackground, newBackground});
		// Replaces the plain background set just before; the TransitionDrawable shows
		// oldBackground first and, once started, blends into newBackground.
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		
		
		// The duration is in milliseconds, so the fade from grey to the section color completes
		// within 20 ms.
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the current background so any later transition starts from the section color
		// rather than grey.
		oldBackground = newBackground;
			setBanner("DPH");
		
		getSupportActionBar().setTitle("Drugs & Poisoning Center");
		DrawerLayout drawerLayout1 = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle swaps the action bar title with the drawer state and calls
		// invalidateOptionsMenu each time, so onPrepareOptionsMenu re-reads the update badge;
		// opening also calls the inherited menuRun with 4 and "DP", the same index 4 checked in
		// the drawer list above.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout1, R.string.drawer_open,	R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Drugs & Poisoning Center");
				invalidateOptionsMenu();  
			}

			@Override
			public void onDrawerOpened(View drawerView) {  
				getSupportActionBar().setTitle("Pediatric Oncall");  
				invalidateOptionsMenu(); 
				menuRun(4,"DP",true);
			}
		};
		drawerLayout1.setDrawerListener(mDrawerToggle);
		
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		// syncState aligns the indicator with whether the drawer is currently open; calling it
		// after enabling the indicator makes it show from the start.
		mDrawerToggle.syncState();
   

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        // Inflated with no parent, so it is not attached here; it is inserted into the content
        // frame after the opening tab is chosen.
        View view = mInflater.inflate(R.layout.pager, null, false);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The fragment manager holds the three tab fragments that MyPagerAdapter creates.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);
        
        // setViewPager reads the pager's adapter to build one tab per page, so the adapter must be
        // set first.
        tabs.setViewPager(pager);

        tabs.setIndicatorColor(Color.parseColor("#FF8A951E"));
        
    	// A deep link can open a tab other than the first: the from extra is compared in lower
    	// case, so OpenDeepLinkPoisoningCenter selects page 1 and OpenDeepLinkMedicalEquipment
    	// page 2; no extras, no from value or any other value keep page 0.
    	Bundle extras = getIntent().getExtras();
		if (extras != null) {
	    	String from = extras.getString("from");
	    	if (from!=null){
	    		if(from.toLowerCase().equals("opendeeplinkpoisoningcenter")){
	    			Log.d("from", from);
	    			pager.setCurrentItem(1);
	    		}else if(from.toLowerCase().equals("opendeeplinkmedicalequipment")){
	    			pager.setCurrentItem(2);
	    		}
	    	}
		}
        
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the pager beneath any children the content frame already has.
        content.addView(view, 0);
        
		// The listview id is looked up in the inflated pager layout, not in the activity layout.
		list = (ListView) view.findViewById(R.id.listview);
		// Each manager's createDataBase is called before anything reads its tables; an IOException
		// is rethrown as an Error, so a database that cannot be prepared stops the activity
		// instead of leaving a screen without data. Each helper is closed right after, because
		// only the preparation step is needed here.
		DrgusIndexDBManager myDbHelper = new DrgusIndexDBManager(this);
		
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper.close();
		
		PosioningDBManager myDbHelper2 = new PosioningDBManager(this);
		
		try {
			myDbHelper2.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper2.close();
		
		ADRISDBManager myDbHelper3 = new ADRISDBManager(this);
		
		try {
			myDbHelper3.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper3.close();
		
		MedicalEquipDBManager myDbHelper4 = new MedicalEquipDBManager(this);
		
		try {
			myDbHelper4.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		myDbHelper4.close();
		
		PromoDBManager myDbHelper5 = new PromoDBManager(this);
		try {
			myDbHelper5.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");   
		}
		myDbHelper5.close();
    
        
    }
	
   /**
    * Runs each time the menu is prepared, including after every invalidateOptionsMenu from the
    * drawer toggle. It compares the installed and online version numbers stored for "DP": local 3
    * against online 5 gives a < b and the alert icon, while equal values or no row give the plain
    * refresh icon. The sync item is made visible on every path.
    */
   @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cursor checking
		
		AppVersionDBAdapter mDbHelper = new AppVersionDBAdapter(getApplication());
		mDbHelper.Open();
   	    Cursor cur1 = mDbHelper.fetchAllRecordsByAppName("DP");
		
   	  if(cur1.getCount()>0){
			String ver = cur1.getString(cur1.getColumnIndex("versionno"));
			String online = cur1.getString(cur1.getColumnIndex("onlineversion"));
			// Both values are trimmed before parsing, so " 7 " parses as 7; a non-numeric string
			// makes Integer.parseInt throw NumberFormatException.
			int a = Integer.parseInt(ver.trim());
			int b = Integer.parseInt(online.trim());
			if(a<b){
				MenuItem itemsync = menu.findItem(R.id.action_sync);
				itemsync.setIcon(R.drawable.ic_action_refresh_exclaim);
				itemsync.setVisible(true);
			}else{
				MenuItem itemsync = menu.findItem(R.id.action_sync);
				itemsync.setIcon(R.drawable.ic_action_refresh);
				itemsync.setVisible(true);
			}
			
   	  }else{
   		    MenuItem itemsync = menu.findItem(R.id.action_sync);
			itemsync.setIcon(R.drawable.ic_action_refresh);
			itemsync.setVisible(true);
   	  }
   	  // The cursor and adapter are closed on each prepare, since a fresh adapter is opened every
   	  // time this runs.
   	  cur1.close();
		
		mDbHelper.close();
		
		
		return true;
	}
   
   /**
    * Only the sync item is handled here; every item, sync included, also goes to the superclass so
    * inherited items such as the drawer toggle keep working.
    */
   @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		
		
	    if (item.getItemId() == R.id.action_sync) {
	    	
	    	final View inflatedView =View.inflate(this, R.layout.checkbox, null);
			final CheckBox lecturecheckboxvisible = (CheckBox)inflatedView.findViewById(R.id.checkbox);
			final TextView lecturecheckbox_txt = (TextView)inflatedView.findViewById(R.id.textbox);
			
			// The preference is written as soon as the box is toggled, not when a button is
			// pressed, so ticking it and then pressing Cancel still suppresses the warning next
			// time.
			lecturecheckboxvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						SharedPreferences pref_selection = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			        	SharedPreferences.Editor editor = pref_selection.edit();
			        	editor.putBoolean("sectionupdatewarn", true);
			        	editor.commit();
					}else{
						SharedPreferences pref_selection = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			        	SharedPreferences.Editor editor = pref_selection.edit();
			        	editor.putBoolean("sectionupdatewarn", false);
			        	editor.commit();
					}		
				}
			});

			lecturecheckboxvisible.setText("Do not show again.");
			lecturecheckbox_txt.setText("This will update the content of Drugs & Poisoning center.");
			
			// The default false means the warning shows until the box has been ticked; once true,
			// the update starts at once without any dialog.
			boolean sectionupdatewarn = false;
			
			SharedPreferences pref_selection = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    	sectionupdatewarn = pref_selection.getBoolean("sectionupdatewarn", false);
			
			if(sectionupdatewarn == false){
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("");
				alert.setView(inflatedView);
				alert.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						start_dpdate();
					}
				});
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
				alert.show();
			}else{
				start_dpdate();
			}
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Gate for an update run: with no connection it only shows a toast. On Android 13 and later
	 * the run starts with no permission check, since the package goes to the app cache; from
	 * Android 6 to 12 the runtime permission is checked and, if missing, requested with code 1,
	 * whose result re-enters this method; earlier versions start directly.
	 */
	private void start_dpdate(){
		if (isNetworkAvailable()==true){
	    	
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				zip_synchronize();
			}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if(ActivityCompat.checkSelfPermission(DrugTabStripFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
					zip_synchronize();
				}else{
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, },1);
				}
			}else{
				zip_synchronize();
			}
			
    	}else{
    		Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
    	}
	}
	
	/**
	 * Handles request code 1 from start_dpdate. Each granted entry calls start_dpdate again, which
	 * now passes the permission check; a denied entry shows a toast. One permission is requested,
	 * so at most one entry is seen, and an empty result array does nothing.
	 */
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
	    	case 1: {
	    		for (int j = 0; j < grantResults.length; j++) {
	    			int grantResult = grantResults[j];
	    			if (grantResult == PackageManager.PERMISSION_GRANTED) {
	    				start_dpdate();
	    			}else{
	    				Toast.makeText(DrugTabStripFragment.this, "Permission denied. Update task failed.", Toast.LENGTH_SHORT).show();
	    			}
	    		}
	    	}
	    	break;
		}
	}
	
	
	
	
	/**
	 * True only when there is an active network and it reports connected; a null active network,
	 * as with no connection, gives false. No request is sent to check reachability.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Passes this activity and the shared dialog, along with the message, to the static
	 * MainActivity.endUpdate; every failure path of the update ends through here.
	 */
	private void endUpdate(String message) {
		MainActivity.endUpdate(DrugTabStripFragment.this, UpdateProgress, message);
	}
	
	
	
	
	
	
	/**
	 * Runs on the UI thread: shows the progress dialog, prepares the four databases the update
	 * will rewrite so their tables exist before any delete or insert, then hands off to
	 * startFunction. A preparation IOException is rethrown as an Error.
	 */
	private void zip_synchronize(){
		
		UpdateProgress.show();
    	MedicalEquipDBManager myDbHelper = new MedicalEquipDBManager(this);
		
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
			
			PosioningDBManager myDbHelper1 = new PosioningDBManager(this);
			
			try {
				myDbHelper1.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper1.close();
			
			ADRISDBManager myDbHelper2 = new ADRISDBManager(this);
			
			try {
				myDbHelper2.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper2.close();
			
			DrgusIndexDBManager myDbHelper3 = new DrgusIndexDBManager(this);
			
			try {
				myDbHelper3.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper3.close();
			

			startFunction();
	}
	
	/**
	 * First network stage. A background thread fetches the drugs package descriptor from
	 * ServerHost, reads the first SiteDataDownload element and, if its Status is exactly "True"
	 * (case-sensitive), checks free cache space before downloading. No response, an unparsable
	 * document or any other status ends the update with "Update is not available right now."
	 */
	private void startFunction() {
		
		String drug_down_url = ServerHost.getHost()+"/sitedataPackage/?package=drugs";

		final Thread t = new Thread(new Runnable() {
			public void run() {
				XMLParser parser = new XMLParser();

				// getXmlFromUrl performs network I/O, which is why this work runs on its own
				// thread rather than the UI thread.
				String xml = parser.getXmlFromUrl(drug_down_url); // getting XML
				Document doc = xml == null ? null : parser.getDomElement(xml); // getting DOM element
				if (doc == null) {
					endUpdate("Update is not available right now.");
					return;
				}
				NodeList nl = doc.getElementsByTagName("SiteDataDownload");
				Element e = (Element) nl.item(0);

				String status = parser.getValue(e,"Status");
				String packageURL = "", fullZipSize = "", ReqiuredSize = "";
				
				if (status.equals("True")) {
					// PackageURL is appended to the same host, so the descriptor supplies a
					// server-relative path.
					packageURL = ServerHost.getHost()+parser.getValue(e,"PackageURL");
					fullZipSize = parser.getValue(e,"FullZipSize");
					ReqiuredSize = parser.getValue(e,"ReqiuredSize");
					final String Url = packageURL;
					// Both sizes arrive as decimal strings in bytes; a non-numeric value makes
					// Long.parseLong throw NumberFormatException on this thread.
					long a = Long.parseLong(fullZipSize);
					long b = Long.parseLong(ReqiuredSize);
					

					StatFs stat;
					long bytesAvailable;
					long megAvailable;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
						stat = new StatFs(getCacheDir().getPath());
						// Free space is block size times available blocks: 4096-byte blocks with
						// 25,000 free give 102,400,000 bytes, and megAvailable becomes 97 after
						// integer division by 1048576.
						bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
						megAvailable = bytesAvailable / 1048576;
					}else{
						stat = new StatFs(getCacheDir().getPath());
						bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
						megAvailable = bytesAvailable / 1048576;
					}
					// Only the required size is compared: with 102,400,000 bytes free and
					// 150,000,000 required, the update ends as failed before anything is written.
					if (bytesAvailable < b) {
						endUpdate("Update task failed.");
						return;
					}

					final Runnable r = new Runnable() {
						public void run() {
							downloadAndUnzipContent(Url);
						}
					};
					// The download is started from the UI thread because AsyncTask.execute must be
					// called on the main thread.
					runOnUiThread(r);
				}else{
					endUpdate("Update is not available right now.");
				}

			}
		});
		t.start();

	}
	
	/**
	 * Prepares the cache update folder and an output stream for the package file, then starts
	 * DownloadFileAsync on it; runs on the UI thread.
	 */
	private void downloadAndUnzipContent(String url) {
		String DirectorytoDelete = "";
		String filename = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			DirectorytoDelete = getCacheDir() + "/Pediatric_Oncall/";
		}else{
			DirectorytoDelete = getCacheDir() + "/Pediatric_Oncall/";
		}
		
		// If the folder already exists, File.delete removes it only when it is empty; either way
		// the second exists check recreates it if it is gone, so the folder is present before the
		// file is opened.
		File file = new File(DirectorytoDelete);
		if (!file.exists()) {
			file.mkdir();
		}else{
			try {
				file.delete();
			} catch (Exception e) {

			}
			if (!file.exists()) {
				file.mkdir();
			}
		}
		
		// The millisecond timestamp gives each run its own file name, such as
		// drugdata_<millis>.zip, so a new file never collides with one left by an earlier run.
		filename = "drugdata" + "_" + System.currentTimeMillis() + ".zip";

		FileOutputStream fwriter = null;
		try {
			File fname = new File(file, filename);
			// Opened in append mode, but because the name is new the file starts empty. If opening
			// fails, fwriter stays null; the task then fails at getFD, returns an error string,
			// and the run ends as failed.
			fwriter = new FileOutputStream(fname, true);

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// Both branches pass the same path, built from the folder and file name; the task
			// writes through fwriter and later unzips the file at this path.
			new DownloadFileAsync(DirectorytoDelete+"/"+filename,this,UpdateProgress,fwriter,filename).execute(url);
		}else{
			new DownloadFileAsync(DirectorytoDelete+"/"+filename,this,UpdateProgress,fwriter,filename).execute(url);
		}
		
	}
	
	/**
	 * Last stage, called on the worker thread after all tables are rewritten. It posts "Cleaning
	 * up...", deletes the files in the cache update folder and then the folder itself, posts a
	 * runnable that rebuilds the search lists and dismisses the dialog on the UI thread, and
	 * restarts this activity so the tabs read the new data.
	 */
	private void finishdownload() {
		String suggestPath = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			suggestPath = getCacheDir() + "/Pediatric_Oncall/DrugData";
		}else{
			suggestPath = getCacheDir() + "/Pediatric_Oncall/DrugData";
		}
		File folder = new File(suggestPath);
		File[] listOfFiles = folder.listFiles();
		
		final Runnable r = new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Cleaning up...");
				UpdateProgress.setProgress(0);
				
			}
		};
		runOnUiThread(r);
		
		try {
			File folder1;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				folder1 = new File(getCacheDir() + "/Pediatric_Oncall/");
			}else{
				folder1 = new File(getCacheDir() + "/Pediatric_Oncall/");
			}
			
			// Deletes each direct child; a child that is a non-empty folder is left for
			// deleteRecursive below, which walks the whole tree.
			if (folder1.isDirectory()) {
				String[] children = folder1.list();
				for (int i = 0; i < children.length; i++) {
					File file = new File(folder1, children[i]);
					file.delete();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			File delete_file;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				delete_file = new File(getCacheDir() + "/Pediatric_Oncall/");
			}else{
				delete_file = new File(getCacheDir() + "/Pediatric_Oncall/");
			}
			deleteRecursive(delete_file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// fillsearch reads many databases; it runs inside this UI-thread runnable with the dialog
		// updates, and the dialog is dismissed only after it returns.
		final Runnable r1 = new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Finishing an update...");
				UpdateProgress.setProgress(100);
				fillsearch();
				UpdateProgress.dismiss();
			}
		};
		runOnUiThread(r1);
		// finish followed by startActivity relaunches the screen, so onCreate rebuilds the pager
		// against the updated tables.
		finish();
		startActivity(new Intent(this, DrugTabStripFragment.class));
		
	}


    /**
     * Downloads the package into the stream it is given and, once finished, unzips and applies it.
     * doInBackground returns null on success or the exception text on failure, and onPostExecute
     * uses that to choose between failing the update and starting the apply thread.
     */
    public class DownloadFileAsync extends AsyncTask<String, String, String> {
    	
    	
    	Context context;
    	private String downloadLocation;
    	ProgressDialog UpdateProgress;
    	private static final String TAG = "DOWNLOADFILE";
    	/**
    	 * Set in doInBackground and read by the apply thread started from onPostExecute; AsyncTask
    	 * makes values written in doInBackground visible in onPostExecute.
    	 */
    	private File file;
    	private FileDescriptor fd;
    	FileOutputStream fwriter;
    	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    	TextView tv;
    	String down_file_name;
    	public DownloadFileAsync(String downloadLocation, Context context,ProgressDialog UpdateProgress, FileOutputStream fwriter, String filename) {
    		this.context = context;
    		this.downloadLocation = downloadLocation;
    		this.UpdateProgress = UpdateProgress;
    		this.fwriter = fwriter;
    		this.down_file_name = filename;
    	}
    	
    	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}
    	/**
    	 * Copies the response body in 1024-byte chunks into fwriter. When the server reports a
    	 * length, each chunk publishes the percentage done: 1,024,000 of 2,048,000 bytes gives 50.
    	 * If the length is unknown (-1) nothing is published, but the copy still completes.
    	 */
    	@Override
    	protected String doInBackground(String... aurl) {
    		InputStream input = null;
    		
    		try {
    			URL url = new URL(aurl[0]);
    			URLConnection connection = url.openConnection();
    			connection.connect();

    			int lenghtOfFile = connection.getContentLength();
    			Log.d(TAG, "Length of the file: " + lenghtOfFile);

    			input = new BufferedInputStream(connection.getInputStream());
    			file = new File(downloadLocation);
    			Log.d(TAG, "file saved at " + file.getAbsolutePath());

    			fd = fwriter.getFD();
    			byte data[] = new byte[1024];
    			long total = 0;
    			int count;
    			while ((count = input.read(data)) != -1) {
    				total += count;
    				if (lenghtOfFile > 0) {
    					publishProgress("" + (int) ((total * 100) / lenghtOfFile));
    				}
    				fwriter.write(data, 0, count);
    			}
    			
    			fwriter.flush();
    			fwriter.close();
    			input.close();
    		} catch (Exception e) {
    			e.printStackTrace();
    			return e.toString();
    		} finally {
    			try {
    				if (input != null) input.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    			try {
    				if (fwriter != null) fwriter.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    		return null;

    	}
    	

    	/**
    	 * Runs on the UI thread with the percentage string from publishProgress, so it can touch
    	 * the dialog directly; the string is parsed back to an int for the progress bar.
    	 */
    	@Override
    	protected void onProgressUpdate(String... values) {
    		Log.d(TAG, values[0]);
    		
    		
    		UpdateProgress.setMessage("Downloading Update Package... ("+ values[0] + "%)");
    		UpdateProgress.setProgress(Integer.parseInt(values[0]));
    	}
    	
    	/**
    	 * A non-null result is the exception text from doInBackground and ends the update as
    	 * failed. Otherwise a new thread does the unzip and database work so none of it blocks the
    	 * UI thread; every dialog change from that thread is posted through runOnUiThread.
    	 */
    	@Override
    	protected void onPostExecute(String unused) {
    		if (unused != null) {
    			endUpdate("Update task failed.");
    			return;
    		}
    		
    		final Thread t = new Thread(new Runnable() {
    			public void run() {

    				Decompress d = null;
					try {
						// Decompress receives the downloaded file and the subfolder name
						// "DrugData"; the reads below expect the XML files under DrugData in the
						// cache update folder.
						d = new Decompress(DrugTabStripFragment.this, file, UpdateProgress, DrugTabStripFragment.this, "DrugData");
						d.unzip();
						
						final Runnable r1 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Preparing to apply an update...");
			    				UpdateProgress.setProgress(0);
			    			}
			        	};
			        	runOnUiThread(r1);
			        	
			        	final Runnable ra1 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Reading an update (1/5)...");
			    				UpdateProgress.setProgress(5);
			    			}
			        	};
			        	runOnUiThread(ra1);
			        	
			        	// All five documents are read before any table is touched, so a missing
			        	// file raises FileNotFoundException here and ends the update before the
			        	// first table is rewritten. A file that exists but fails to parse gives
			        	// null, and the matching downloadDone method then leaves its tables as
			        	// they were.
			        	Document doc1 = getDocument("DrugData/drugdata.xml");
			        	
			        	final Runnable ra2 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Reading an update (2/5)...");
			    				UpdateProgress.setProgress(20);
			    			}
			        	};
			        	runOnUiThread(ra2);
			        	
			        	Document doc2 = getDocument("DrugData/druginterdata.xml");
			        	
			        	final Runnable ra3 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Reading an update (3/5)...");
			    				UpdateProgress.setProgress(40);
			    			}
			        	};
			        	runOnUiThread(ra3);
			        	
			        	Document doc3 = getDocument("DrugData/mediequipdata.xml");
			        	
			        	final Runnable ra4 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Reading an update (4/5)...");
			    				UpdateProgress.setProgress(60);
			    			}
			        	};
			        	runOnUiThread(ra4);
			        	
			        	Document doc4 = getDocument("DrugData/poidata.xml");
			        	
			        	final Runnable ra5 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Reading an update (5/5)...");
			    				UpdateProgress.setProgress(80);
			    			}
			        	};
			        	runOnUiThread(ra5);
			        	
			        	Document doc5 = getDocument("DrugData/drugadrisdata.xml");
			        	
			        	// The apply stage restarts the progress scale at 5, 20, 40, 60 and 80 for
			        	// its five steps, the same values the reading stage used.
			        	final Runnable rb1 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Applying an update (1/5)...");
			    				UpdateProgress.setProgress(5);
			    			}
			        	};
			        	runOnUiThread(rb1);
			        	
			        	// Each downloadDone method commits its own transactions, so tables applied
			        	// before a later failure keep their new content.
			        	downloadDone_Drug(doc1);
			        	
			        	final Runnable rb2 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Applying an update (2/5)...");
			    				UpdateProgress.setProgress(20);
			    			}
			        	};
			        	runOnUiThread(rb2);
			        	
			        	downloadDone_Inter(doc2);
			        	
			        	final Runnable rb3 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Applying an update (3/5)...");
			    				UpdateProgress.setProgress(40);
			    			}
			        	};
			        	runOnUiThread(rb3);
			        	
			        	downloadDone_MedEquip(doc3);
			        	
			        	final Runnable rb4 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Applying an update (4/5)...");
			    				UpdateProgress.setProgress(60);
			    			}
			        	};
			        	runOnUiThread(rb4);
			        	
			        	downloadDone_POI(doc4);
			        	
			        	final Runnable rb5 = new Runnable() {
			    			public void run() {
			    				UpdateProgress.setMessage("Applying an update (5/5)...");
			    				UpdateProgress.setProgress(80);
			    			}
			        	};
			        	runOnUiThread(rb5);
			        	
			        	downloadDone_ADRIS(doc5);
			        	
			        	// Reached only after all five apply steps returned; it cleans up, rebuilds
			        	// the search lists and restarts the activity.
			        	finishdownload();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						endUpdate("Update task failed.");
					}
    				
    			}
    		});
    		t.start();
    		
    		
    		
    		
    	}
    	

    	
    }
    
    /**
     * Opens a file relative to the cache update folder and parses it with DOM. A missing file
     * throws FileNotFoundException to the caller; parse and read errors are printed and give null.
     * The input stream is closed in every case.
     */
    public Document getDocument(String fileName) throws FileNotFoundException {
		Document doc = null;
		FileInputStream fIn;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			fIn = new FileInputStream(getCacheDir()+"/Pediatric_Oncall/"+fileName);
		}else{
			fIn = new FileInputStream(getCacheDir()+"/Pediatric_Oncall/"+fileName);
		}
		InputStream inp = new DataInputStream(fIn);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities in the downloaded files
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e3) {
			// Reached when the factory does not support a feature; the exception is printed and
			// parsing continues with the factory's default settings.
			e3.printStackTrace();
		}
		DocumentBuilder parser = null;
		try {
			parser = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e2) {
			e2.printStackTrace();
		}
		try {
			doc = parser.parse(inp);
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				inp.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return doc;
	}
    
    /**
     * Replaces the drug tables from drugdata.xml. The work is split over three adapters, each in
     * its own transaction that deletes a table and reinserts it from the matching elements; if an
     * insert throws, setTransactionSuccessful is skipped and endTransaction rolls that adapter's
     * batch back while earlier committed batches stay. A null document changes nothing.
     */
    public void downloadDone_Drug(Document doc) throws FileNotFoundException {
    	if(doc!=null){
    		XMLParser parser = new XMLParser();
    		DrugsDBAdapter mDbHelper = new DrugsDBAdapter(this);
    		mDbHelper.Open();
    		// The deletes and inserts below share this transaction, so a failed insert also undoes
    		// the deletes and the previous rows remain.
    		mDbHelper.mDb.beginTransaction();
    		try {
    		mDbHelper.deleteAllDrugs();
    		// getElementsByTagName searches the whole document in document order, so every
    		// DrugDetail element becomes one row wherever it is nested; tag names must match the
    		// feed exactly.
    		NodeList nl = doc.getElementsByTagName("DrugDetail");
    		// looping through all item nodes <item>
    		for (int i = 0; i < nl.getLength(); i++) {
    			Element e = (Element) nl.item(i);
    			String drugid, drugname, mechanism, indication, contdiction, dosing, adveffect, interaction, drugdesc, status, catid, promo, lactation, renaldosing, hepaticdosing, pregnancy;
    			
    			drugid = parser.getValue(e, "drug_id");
    			drugname = parser.getValue(e, "drugname");
    			mechanism = parser.getValue(e, "mechanism");
    			indication = parser.getValue(e, "indication");
    			contdiction = parser.getValue(e, "contrdiction");
    			dosing = parser.getValue(e, "dosing");
    			adveffect = parser.getValue(e, "adv_effect");
    			interaction = parser.getValue(e, "interaction");
    			drugdesc = parser.getValue(e, "drug_desc");
    			status = parser.getValue(e, "status");
    			catid = parser.getValue(e, "cat_id");
    			promo = parser.getValue(e, "promo");
    			lactation = parser.getValue(e, "lactation");
    			renaldosing = parser.getValue(e, "renal_dose");
    			hepaticdosing = parser.getValue(e, "hepatic_dose");
    			pregnancy = parser.getValue(e, "pregnanacy");
    			mDbHelper.insertDrug(drugid, drugname, mechanism, indication, contdiction, dosing, adveffect, interaction, drugdesc, status, catid, promo);
    		}
    		
    		mDbHelper.deleteAllAssignments();
    		NodeList nl1 = doc.getElementsByTagName("AssignDetail");
    		for (int i = 0; i < nl1.getLength(); i++) {
    			Element e1 = (Element) nl1.item(i);
    			String cat_assign_id, assign_cat_id, assign_drug_id, cat_priority;
    			cat_assign_id = parser.getValue(e1, "cat_assign_id");
    			assign_drug_id = parser.getValue(e1, "drug_id");
    			assign_cat_id = parser.getValue(e1, "cat_id");
    			cat_priority = parser.getValue(e1, "cat_priority");
    			mDbHelper.insertAssign(cat_assign_id, assign_cat_id, assign_drug_id);
    		}
    		
    		mDbHelper.deleteAllCategories();
    		NodeList nl2 = doc.getElementsByTagName("CategoryDetail");
    		for (int i = 0; i < nl2.getLength(); i++) {
    			Element e2 = (Element) nl2.item(i);
    			String cat_id, cat_name, status;
    			// Category elements carry the tag catid, while drug and assignment elements use
    			// cat_id.
    			cat_id = parser.getValue(e2, "catid");
    			cat_name = parser.getValue(e2, "cat_name");
    			status = parser.getValue(e2, "status");
    			mDbHelper.insertCategory(cat_id, cat_name, status);
    		}
    		
    		mDbHelper.deleteAllGFRImpairs();
    		NodeList nl3 = doc.getElementsByTagName("ImapirDetail");
    		for (int i = 0; i < nl3.getLength(); i++) {
    			Element e3 = (Element) nl3.item(i);
    			String gfr_id, drug_id, gfr, gfr_dose;
    			gfr_id = parser.getValue(e3, "gfrid");
    			drug_id = parser.getValue(e3, "drug_id");
    			gfr = parser.getValue(e3, "gfr");
    			gfr_dose = parser.getValue(e3, "dose");
    			mDbHelper.insertGFRImpair(gfr_id, drug_id, gfr,gfr_dose);
    		}
    		
    		mDbHelper.deleteAllRenalThearpy();
    		NodeList nl4 = doc.getElementsByTagName("ThearpyDetail");
    		for (int i = 0; i < nl4.getLength(); i++) {
    			Element e4 = (Element) nl4.item(i);
    			String thearpy_id, drug_id, thearpy_name, thearpy_dose;
    			thearpy_id = parser.getValue(e4, "thearpy_id");
    			drug_id = parser.getValue(e4, "drug_id");
    			thearpy_name = parser.getValue(e4, "thearpy_name");
    			thearpy_dose = parser.getValue(e4, "dose");
    			mDbHelper.insertRenalThearpy(thearpy_id,drug_id, thearpy_name, thearpy_dose);
    		}
    		
    		mDbHelper.deleteAllSynonyms();
    		NodeList nl5 = doc.getElementsByTagName("SynonymDetail");
    		for (int i = 0; i < nl5.getLength(); i++) {
    			Element e5 = (Element) nl5.item(i);
    			String syn_id, drug_id, synonym;
    			syn_id = parser.getValue(e5, "syn_id");
    			drug_id = parser.getValue(e5, "drug_id");
    			synonym = parser.getValue(e5, "synonym");
    			mDbHelper.insertSynonym(syn_id,drug_id, synonym);
    		}
    		
    		
    		
    		mDbHelper.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper.mDb.endTransaction();
    		mDbHelper.close();
    		}
    		
    		// Second batch, in its own transaction: dosing forms and dosing rows. It starts only
    		// after the drug batch has committed.
    		DrugDosingAdapter mDbHelper1 = new DrugDosingAdapter(this);
    		mDbHelper1.Open();
    		mDbHelper1.mDb.beginTransaction();
    		try {
    		mDbHelper1.deleteAllDosingForms();
    		NodeList nl6 = doc.getElementsByTagName("DosingFormDetail");
    		// looping through all item nodes <item>
    		for (int i = 0; i < nl6.getLength(); i++) {
    			Element e6 = (Element) nl6.item(i);
    			String formid, formname, status;
    			
    			formid = parser.getValue(e6, "formid");
    			formname = parser.getValue(e6, "dosingform");
    			status = parser.getValue(e6, "status");
    			mDbHelper1.insertDrug(formid, formname, status);
    		}
    		
    		mDbHelper1.deleteAllDosing();
    		NodeList nl7 = doc.getElementsByTagName("DosingDetail");
    		// looping through all item nodes <item>
    		for (int i = 0; i < nl7.getLength(); i++) {
    			Element e7 = (Element) nl7.item(i);
    			String dosingid, drugid, formid, strength_value, stregth_unit, status;
    			dosingid = parser.getValue(e7, "dosingid");
    			drugid = parser.getValue(e7, "drugid");
    			formid = parser.getValue(e7, "formid");
    			strength_value = parser.getValue(e7, "strength_value");
    			stregth_unit = parser.getValue(e7, "stregth_unit");
    			status = parser.getValue(e7, "status");
    			mDbHelper1.insertCategory(dosingid, drugid, formid, strength_value, stregth_unit);
    		}
    		
    		mDbHelper1.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper1.mDb.endTransaction();
    		mDbHelper1.close();
    		}
    		
    		// Third batch: split doses and indications, again deleted and reinserted under one
    		// transaction.
    		DrugSplitDosingIndiAdapter mDbHelper2 = new DrugSplitDosingIndiAdapter(this);
    		mDbHelper2.Open();
    		mDbHelper2.mDb.beginTransaction();
    		try {
    		mDbHelper2.deleteAllSplitDose();
    		
    		NodeList nl8 = doc.getElementsByTagName("SplitDoseDetail");
    		// looping through all item nodes <item>
    		for (int i = 0; i < nl8.getLength(); i++) {
    			Element e8 = (Element) nl8.item(i);
    			String dosingid, drugid, split1, split2, split3;
    			dosingid = parser.getValue(e8, "dosing_id");
    			drugid = parser.getValue(e8, "drug_id");
    			split1 = parser.getValue(e8, "split1");
    			split2 = parser.getValue(e8, "split2");
    			split3 = parser.getValue(e8, "split3");
    			
    			mDbHelper2.insertDosing(dosingid, drugid, split1, split2, split3);
    		}
    		
    		mDbHelper2.deleteAllIndications();
    		
    		NodeList nl9 = doc.getElementsByTagName("IndicationDetail");
    		// looping through all item nodes <item>
    		for (int i = 0; i < nl9.getLength(); i++) {
    			Element e9 = (Element) nl9.item(i);
    			String ind_id, drug_id, indication;
    			
    			ind_id = parser.getValue(e9, "ind_id");
    			drug_id = parser.getValue(e9, "drug_id");
    			indication = parser.getValue(e9, "indication");
    			mDbHelper2.insertIndication(ind_id, drug_id, indication);
    		}
    		
    		mDbHelper2.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper2.mDb.endTransaction();
    		mDbHelper2.close();
    		}
    		
    	}
	}
    
    /**
     * Replaces the interaction table from druginterdata.xml: each InterDetail element gives one
     * row with druga, drugb and their result, all inside one transaction; a null document changes
     * nothing.
     */
    public void downloadDone_Inter(Document doc) throws FileNotFoundException {
    	if(doc!=null){
    		XMLParser parser = new XMLParser();
    		DrugResultDBAdapter mDbHelper = new DrugResultDBAdapter(this);
    		mDbHelper.Open();
    		mDbHelper.mDb.beginTransaction();
    		try {
    		mDbHelper.deleteAllNews();
    		NodeList nl = doc.getElementsByTagName("InterDetail");
    		for (int i = 0; i < nl.getLength(); i++) {
    			Element e = (Element) nl.item(i);
    			String id, result, druga, drugb;
    			
    			id = parser.getValue(e, "id");
    			druga = parser.getValue(e, "druga");
    			drugb = parser.getValue(e, "drugb");
    			result = parser.getValue(e, "result");
    			mDbHelper.insertdata(id, druga, drugb, result);
    		}
    		
    		mDbHelper.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper.mDb.endTransaction();
    		mDbHelper.close();
    		}
    	}
    	
	}
    
    /**
     * Replaces the equipment types and then the equipment reports from mediequipdata.xml in one
     * transaction; a null document changes nothing.
     */
    public void downloadDone_MedEquip(Document doc) throws FileNotFoundException {
    	if(doc!=null){
    		XMLParser parser = new XMLParser();
    		
    		MedicalEqipDBAdapter mDbHelper3 = new MedicalEqipDBAdapter(this);
    		mDbHelper3.Open();
    		mDbHelper3.mDb.beginTransaction();
    		try {
    		mDbHelper3.deleteAllTypes();
    		
    		NodeList nl14 = doc.getElementsByTagName("MedicalEquipType");
    		for (int i = 0; i < nl14.getLength(); i++) {
    			Element e14 = (Element) nl14.item(i);
    			String ArticleTypeId, EquipmentType, status;
    			
    			ArticleTypeId = parser.getValue(e14, "ArticleTypeId");
    			EquipmentType = parser.getValue(e14, "EquipmentType");
    			status = parser.getValue(e14, "status");
    			mDbHelper3.insertType(ArticleTypeId, EquipmentType, status);
    		}
    		
    		mDbHelper3.deleteAllEquipments();
    		
    		NodeList nl15 = doc.getElementsByTagName("MedicalEquipReport");
    		for (int i = 0; i < nl15.getLength(); i++) {
    			Element e15 = (Element) nl15.item(i);
    			String reportid, articletypeid, title, status;
    			
    			reportid = parser.getValue(e15, "reportid");
    			articletypeid = parser.getValue(e15, "articletypeid");
    			title = parser.getValue(e15, "title");
    			status = parser.getValue(e15, "status");
    			mDbHelper3.insertEquipments(reportid, articletypeid, title, status);
    		}
    		mDbHelper3.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper3.mDb.endTransaction();
    		mDbHelper3.close();
    		}
    	}
		
	}
    
    /**
     * Replaces the poisoning categories and then the poisoning drugs from poidata.xml in one
     * transaction. The page URL column is always stored as an empty string.
     */
    public void downloadDone_POI(Document doc) throws FileNotFoundException {
    	
    	if(doc!=null){
    		XMLParser parser = new XMLParser();

    		PoisioningDBAdapter mDbHelper4 = new PoisioningDBAdapter(this);
    		mDbHelper4.Open();
    		mDbHelper4.mDb.beginTransaction();
    		try {
    		mDbHelper4.deleteAllDrugCats();
    		
    		NodeList nl16 = doc.getElementsByTagName("POICatDetail");
    		for (int i = 0; i < nl16.getLength(); i++) {
    			Element e16 = (Element) nl16.item(i);
    			String drugcatid, drugcatname, status;
    			
    			drugcatid = parser.getValue(e16, "cat_id");
    			drugcatname = parser.getValue(e16, "cat_name");
    			status = parser.getValue(e16, "status");
    			mDbHelper4.insertDrugCat(drugcatid, drugcatname);
    		}

    		mDbHelper4.deleteAllDrugs();
    		
    		NodeList nl17 = doc.getElementsByTagName("POIDrugDetail");
    		for (int i = 0; i < nl17.getLength(); i++) {
    			Element e17 = (Element) nl17.item(i);
    			String drugid, drugname, details, route, fataldose, fatalperiod, mechanism, clinicalpicture, treatment, status, catid, pageurl;
    			
    			drugid = parser.getValue(e17, "drug_id");
    			drugname = parser.getValue(e17, "drug_name");
    			details = parser.getValue(e17, "drug_details");
    			route = parser.getValue(e17, "route");
    			fataldose = parser.getValue(e17, "fatal_dose");
    			fatalperiod = parser.getValue(e17, "fatal_period");
    			mechanism = parser.getValue(e17, "mech_action");
    			clinicalpicture = parser.getValue(e17, "clinical_picture");
    			treatment = parser.getValue(e17, "treatment");
    			status = parser.getValue(e17, "status");
    			catid = parser.getValue(e17, "cat_id");
    			pageurl = "";
    			
    			mDbHelper4.insertDrug(drugid, drugname, details, route, fataldose, fatalperiod, mechanism, clinicalpicture, treatment, status, catid, pageurl);
    		}
    		mDbHelper4.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper4.mDb.endTransaction();
    		mDbHelper4.close();
    		}
    	}
    }
    /**
     * Replaces every record of the ADRIS table from drugadrisdata.xml, one row per ADRISDetail
     * element, in one transaction; a null document changes nothing.
     */
    public void downloadDone_ADRIS(Document doc) throws FileNotFoundException {
    	
    	if(doc!=null){
    		XMLParser parser = new XMLParser();

    		ADRISDBAdapter mDbHelper5 = new ADRISDBAdapter(this);
    		mDbHelper5.Open();
    		mDbHelper5.mDb.beginTransaction();
    		try {
    		mDbHelper5.deleteAllRecords();
    		
    		NodeList nl18 = doc.getElementsByTagName("ADRISDetail");
    		for (int i = 0; i < nl18.getLength(); i++) {
    			Element e18 = (Element) nl18.item(i);
    			String adrisid, patname, patage, patsex, clinicalhistory, susdrug, drugingredients, numberofdose, adveffect, contactname, contactaddress, contactnum, contactemail, submitdate, forward, display, submittedby, brand1, brand2, brand3, brand4, brand5, drug1, drug2, drug3, drug4, drug5;
    			
    			adrisid = parser.getValue(e18, "adrisID");
    			patname = parser.getValue(e18, "patName");
    			patage = parser.getValue(e18, "patAge");
    			patsex = parser.getValue(e18, "patSex");
    			clinicalhistory = parser.getValue(e18, "clinicalHistory");
    			susdrug = parser.getValue(e18, "suspectedDrug");
    			drugingredients = parser.getValue(e18, "drugIngredients");
    			numberofdose = parser.getValue(e18, "numberOfDoses");
    			adveffect = parser.getValue(e18, "adverseEffect");
    			contactname = parser.getValue(e18, "contactName");
    			contactaddress = parser.getValue(e18, "contactAddress");
    			contactnum = parser.getValue(e18, "contactNum");
    			contactemail = parser.getValue(e18, "email");
    			submitdate = parser.getValue(e18, "submitteddate");
    			display = parser.getValue(e18, "display");
    			submittedby = parser.getValue(e18, "submittedby");
    			forward = parser.getValue(e18, "forward");
    			brand1 = parser.getValue(e18, "brand1");
    			brand2 = parser.getValue(e18, "brand2");
    			brand3 = parser.getValue(e18, "brand3");
    			brand4 = parser.getValue(e18, "brand4");
    			brand5 = parser.getValue(e18, "brand5");
    			drug1 = parser.getValue(e18, "drug1");
    			drug2 = parser.getValue(e18, "drug2");
    			drug3 = parser.getValue(e18, "drug3");
    			drug4 = parser.getValue(e18, "drug4");
    			drug5 = parser.getValue(e18, "drug5");
    			
    			mDbHelper5.insertRecord(adrisid, patname, patage, patsex, clinicalhistory, susdrug, drugingredients, clinicalhistory, numberofdose, adveffect, contactname, submitdate, display, submittedby, forward, brand1, brand2, brand3, brand4, brand5, drug1, drug2, drug3, drug4, drug5);
    		}
    		mDbHelper5.mDb.setTransactionSuccessful();
    		} finally {
    		mDbHelper5.mDb.endTransaction();
    		mDbHelper5.close();
    		}
    	}
    }




	/**
	 * Supplies the three tabs; TITLES fixes both the count and each title, and positions 0 to 2
	 * are the pages chosen by the deep-link extras in onCreate.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] TITLES = { "Drug Index", "Poisoning Center","Medical Equipment" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and then keeps that fragment in the fragment manager.
            return DrugCardFragment.newInstance(position);
        }

    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
    
    /**
     * Rebuilds the application-wide search lists after an update. It first prepares ten databases,
     * then reads whether promo access applies, which switches the category, synonym and drug
     * queries to their promo versions. Results from ten sources are appended in a fixed order,
     * each with its own type code, and replace the application's search list; the drug interaction
     * list is rebuilt separately.
     */
    public void fillsearch(){
    	
		DrgusIndexDBManager myDbHelper = new DrgusIndexDBManager(this);
		
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper.close();
		
		PosioningDBManager myDbHelper2 = new PosioningDBManager(this);
		
		try {
			myDbHelper2.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper2.close();
		
		ADRISDBManager myDbHelper3 = new ADRISDBManager(this);
		
		try {
			myDbHelper3.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper3.close();
		
		MedicalEquipDBManager myDbHelper4 = new MedicalEquipDBManager(this);
		
		try {
			myDbHelper4.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		myDbHelper4.close();
		
		PedArticleDBManager myDbHelper5 = new PedArticleDBManager(this);
		
		try {
			myDbHelper5.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper5.close();
		
		ConfAbstractDBManager myDbHelper6 = new ConfAbstractDBManager(this);
		try {
			myDbHelper6.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper6.close();
		
		VideoDBManager myDbHelper7 = new VideoDBManager(this);
		try {
			myDbHelper7.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper7.close();
		
		JournalDBManager myDbHelper8 = new JournalDBManager(this);
		try {
			myDbHelper8.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper8.close();
		
		NotificationsDBManager myDbHelper9 = new NotificationsDBManager(this);
		try {
			myDbHelper9.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper9.close();
		
		PromoDBManager myDbHelper10 = new PromoDBManager(this);
		try {
			myDbHelper10.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper10.close();
    	
		PromoDBAdapter mDb = new PromoDBAdapter(this);
		mDb.Open();
		// This result decides, for the three drug queries below, between the promo query and the
		// full query.
		Boolean promo = mDb.ValidDrugIndexAccess();
		mDb.close();
		
		
		ArrayList<SearchAppObject> arraylist1 = new ArrayList<SearchAppObject>();
		
		CalcNamesDBAdapter mcalc = new CalcNamesDBAdapter(this);
		mcalc.Open();
		// The first query passes "0" as its argument. Each loop moves to the first row and then
		// steps getCount times, so an empty cursor adds nothing.
		Cursor cur3 = mcalc.fetchAllCalculatorNames("0");
		cur3.moveToFirst();
		String calcName,calcIndex,calcImg;
		if (cur3 != null) {
			
			for (int i = 0; i < cur3.getCount(); i++) {
				calcName = cur3.getString(cur3.getColumnIndex("Calc_Name"));
				calcIndex = cur3.getString(cur3.getColumnIndex("calc_index"));
				calcImg = cur3.getString(cur3.getColumnIndex("image_name"));
				// Each entry is a type code, a display title and an id; later sources pass the
				// title through MakeCaps, while names from this first source are stored as read.
				SearchAppObject source = new SearchAppObject("Ca",calcName,calcIndex);
				arraylist1.add(source);
				
				cur3.moveToNext();
			}
		}
		cur3.close();
		mcalc.close();
		
		ConfAbstractDBAdapter mDbHelperabs = new ConfAbstractDBAdapter(this);
		mDbHelperabs.Open();
		
		Cursor cur2 = mDbHelperabs.fetchAllSearchAbstracts();
		cur2.moveToFirst();
		String confname,conf_id;
		if (cur2 != null) {
			
			for (int i = 0; i < cur2.getCount(); i++) {
				
				confname = MakeCaps(cur2.getString(cur2.getColumnIndex("title")));
				conf_id = cur2.getString(cur2.getColumnIndex("report_id"));
				SearchAppObject source = new SearchAppObject("C",confname,conf_id);
				arraylist1.add(source);
				
				cur2.moveToNext();
			}
		}
		cur2.close();
		mDbHelperabs.close();
		
		PedArticleDBAdapter mDbHelperped = new PedArticleDBAdapter(this);
		mDbHelperped.Open();
		Cursor cur1 = mDbHelperped.fetchAllSubBucketNames();
		
		String subcatname,subcat_id;
		
		if (cur1 != null) {
			cur1.moveToFirst();
			for (int i = 0; i < cur1.getCount(); i++) {
				
				subcatname = MakeCaps(cur1.getString(cur1.getColumnIndex("bucket_name")));
				subcat_id = cur1.getString(cur1.getColumnIndex("bucketid"));
				SearchAppObject source = new SearchAppObject("D",subcatname,subcat_id);
				arraylist1.add(source);
				
				cur1.moveToNext();
			}
		}
		cur1.close();
		mDbHelperped.close();
		
		
		DrugsDBAdapter catdb = new DrugsDBAdapter(this);
		catdb.Open();
		// The ternary picks the promo category query when promo is true; the same choice is
		// repeated for synonyms and drugs.
		Cursor cur9 = (promo) ? catdb.fetchAllPromoCategories() : catdb.fetchAllCategories();
		String cat_name,catid;
		cur9.moveToFirst();
			for (int i = 0; i < cur9.getCount(); i++) {
				cat_name = MakeCaps(cur9.getString(cur9.getColumnIndex("cat_name")));
				catid = cur9.getString(cur9.getColumnIndex("catid"));
				SearchAppObject source = new SearchAppObject("Drc",cat_name,catid);
				arraylist1.add(source);
				cur9.moveToNext();
			}
		cur9.close();
		catdb.close();
		
		DrugsDBAdapter catdb1 = new DrugsDBAdapter(this);
		catdb1.Open();
		Cursor cur8 = (promo) ?  catdb1.fetchAllSearchPromoSynonyms() : catdb1.fetchAllSearchSynonyms();
		String synonym,drug_id;
		cur8.moveToFirst();
			for (int i = 0; i < cur8.getCount(); i++) {
				synonym = MakeCaps(cur8.getString(cur8.getColumnIndex("synonym")));
				drug_id = cur8.getString(cur8.getColumnIndex("drug_id"));
				SearchAppObject source = new SearchAppObject("Drs",synonym,drug_id);
				arraylist1.add(source);
				cur8.moveToNext();
			}
		cur8.close();
		catdb1.close();

		DrugsDBAdapter catdb2 = new DrugsDBAdapter(this);
		catdb2.Open();
		Cursor cur7 = (promo) ? catdb2.fetchAllSearchPromoDrugs() : catdb2.fetchAllSearchDrugs();
		String drug_name;
		cur7.moveToFirst();
			for (int i = 0; i < cur7.getCount(); i++) {
				drug_name = MakeCaps(cur7.getString(cur7.getColumnIndex("drugname")));
				drug_id = cur7.getString(cur7.getColumnIndex("drug_id"));
				SearchAppObject source = new SearchAppObject("Dr",drug_name,drug_id);
				arraylist1.add(source);
				cur7.moveToNext();
			}
		cur7.close();
		catdb2.close();
		
		MedicalEqipDBAdapter equipmentdb = new MedicalEqipDBAdapter(this);
		equipmentdb.Open();
		Cursor cur6 = equipmentdb.fetchSearchAllEqipments();
		String report,report_id;
		cur6.moveToFirst();
			for (int i = 0; i < cur6.getCount(); i++) {
				report = MakeCaps(cur6.getString(cur6.getColumnIndex("title")));
				report_id = cur6.getString(cur6.getColumnIndex("report_id"));
				SearchAppObject source = new SearchAppObject("M",report,report_id);
				arraylist1.add(source);
				cur6.moveToNext();
			}
		cur6.close();
		equipmentdb.close();
		
		PoisioningDBAdapter poidb = new PoisioningDBAdapter(this);
		poidb.Open();
		Cursor cur5 = poidb.fetchAllSearchDrugs();
		String poidrug_name,poidrug_id;
		cur5.moveToFirst();
			for (int i = 0; i < cur5.getCount(); i++) {
				poidrug_name = MakeCaps(cur5.getString(cur5.getColumnIndex("Drug_name")));
				poidrug_id = cur5.getString(cur5.getColumnIndex("Drug_id"));
				SearchAppObject source = new SearchAppObject("P",poidrug_name,poidrug_id);
				arraylist1.add(source);
				cur5.moveToNext();
			}
		cur5.close();
		poidb.close();
		
		VideoDBAdapter videodb = new VideoDBAdapter(this);
		videodb.Open();
		Cursor cur4 = videodb.fetchAllSearchVideos();
		String videotitle,video_id;
		cur4.moveToFirst();
			for (int i = 0; i < cur4.getCount(); i++) {
				videotitle = MakeCaps(cur4.getString(cur4.getColumnIndex("title")));
				video_id = cur4.getString(cur4.getColumnIndex("vid"));
				SearchAppObject source = new SearchAppObject("Vi",videotitle,video_id);
				arraylist1.add(source);
				cur4.moveToNext();
			}
		cur4.close();
		videodb.close();
		
		JournalDBAdapter journaldb = new JournalDBAdapter(this);
		journaldb.Open();
		Cursor cur3g = journaldb.fetchAllSearchArticles();
		String articletitle,article_id;
		cur3g.moveToFirst();
			for (int i = 0; i < cur3g.getCount(); i++) {
				articletitle = MakeCaps(cur3g.getString(cur3g.getColumnIndex("art_Title")));
				article_id = cur3g.getString(cur3g.getColumnIndex("art_id"));
				SearchAppObject source = new SearchAppObject("J",articletitle,article_id);
				arraylist1.add(source);
				cur3g.moveToNext();
			}
		cur3g.close();
		journaldb.close();
		
		((AppAnaylitics)this.getApplicationContext()).Analyticarraylist.clear();
		((AppAnaylitics)this.getApplicationContext()).Analyticarraylist.addAll(arraylist1);
		
		// After the search entries replace the application list, the drug interaction list is
		// rebuilt from the first column of every row fetchAllDrugs returns; the new list object
		// replaces the old field instead of being copied into it.
		ArrayList<String> ramrod1 = new ArrayList<String>();
		DrugResultDBAdapterNew drdban = new DrugResultDBAdapterNew(this);
		drdban.Open();
		Cursor cur= drdban.fetchAllDrugs();

		if(cur!=null) {
			cur.moveToFirst();
			for (int i=0; i<cur.getCount(); i++) {
				ramrod1.add(cur.getString(0));
				cur.moveToNext();
			}
		}
		cur.close();
		drdban.close();
		((AppAnaylitics) this.getApplicationContext()).DrugInteractionList.clear();
		((AppAnaylitics) this.getApplicationContext()).DrugInteractionList = ramrod1;
	}
	
	
	  /**
	   * Returns the absolute path of primary shared storage: on Android 11 and later from the
	   * primary StorageVolume's directory, before that from
	   * Environment.getExternalStorageDirectory.
	   */
	  public static String getInternalStorageDirectoryPath(Context context) {
			String ret = "";
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				StorageManager sm = (StorageManager)context.getSystemService(STORAGE_SERVICE);
				StorageVolume sv = sm.getPrimaryStorageVolume();
				File dir = sv.getDirectory();
				ret = dir.getAbsolutePath();
			}else{
				ret = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
			return ret;
		}
	  
	  /**
	   * Depth first: children are deleted before their parent because File.delete removes a
	   * directory only when it is empty. For a folder holding a.xml and sub/b.xml, b.xml goes
	   * before sub, and both sub and a.xml go before the folder itself.
	   */
	  void deleteRecursive(File fileOrDirectory) {
		    if (fileOrDirectory.isDirectory())
		    for (File child : fileOrDirectory.listFiles())
		        deleteRecursive(child);

		    fileOrDirectory.delete();
		}
	  
	  

}
