/*
 * Shows the Diseases and Conditions screen: an activity built on MainActivity that tints the
 * action bar, marks the section's notifications read and hosts a two-tab pager of card fragments.
 * It also runs a content sync. The sync item leads to start_dpdate, then zip_synchronize and
 * startFunction, which reads a package descriptor on a worker thread. DownloadFileAsync then saves
 * the zip, and a second worker thread unzips it, replaces three article tables through
 * downloadDone_Bucket and cleans up in finishdownload. fillsearch rebuilds the shared search list
 * before the activity restarts itself. Every step reports through the single UpdateProgress dialog
 * and works in the cache folder Pediatric_Oncall.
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
 * Although named as a fragment, this is an activity: it calls finish, startActivity, getWindow and
 * getSupportActionBar on itself, and it reuses the inherited mDrawerToggle field and helpers such
 * as setBanner, menuRun and MakeCaps.
 */
public class DiseaseConditionTabStripFragment extends MainActivity {

	public static final String TAG = DiseaseConditionTabStripFragment.class.getSimpleName();

	private PedArticleDBAdapter mDiseaseCatHelper;
	
	private FrameLayout content;
	/**
	 * Created with the constructing thread's looper, so drawable animation frames scheduled
	 * through drawableCallback run on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * The background the next action bar transition starts from; onCreate builds it from the gray
	 * layer and then moves it on to the section-colored layer.
	 */
	private Drawable oldBackground = null;
	/**
	 * ARGB color whose leading FF makes it opaque; it is the start color of the transition, and
	 * onCreate then overwrites it with the section color.
	 */
	private int currentColor = 0xFF666666;

	private String DisConBcktArts_TrigrId;
	private String DisConSubBckts_TrigrId;
	private String DisConBcktLinks_TrigrId;
	ProgressDialog progressBar;
	/**
	 * The one progress dialog that is shared by the whole sync: download progress, unzip, parse,
	 * apply and cleanup messages all write to it, and it is dismissed only at the end of
	 * finishdownload or through endUpdate.
	 */
	ProgressDialog UpdateProgress;
	int Total_DisConMainBckts = 0;
	int Total_DisConSubBckts = 0;
	int Total_DisConBcktLinks = 0;
	int Total_DisConBcktArts = 0;
	int progressBarStatus = 0;
	boolean stopcancel = false;
	boolean CancelRun = false;
	int updateionprocess = 1;
	int entry = 0;
	private String LastDisConSubBckts_TrigrId = "0";
	private String LastDisConBcktLinks_TrigrId = "0";
	private String LastDisConBcktArts_TrigrId = "0";

	public static DiseaseConditionTabStripFragment newInstance() {
        return new DiseaseConditionTabStripFragment();
    }

	/**
	 * invalidateDrawable sets the changed drawable as the action bar background again so the bar
	 * repaints each frame. scheduleDrawable and unscheduleDrawable map onto the Handler, whose
	 * postAtTime uses the same uptime clock that Drawable scheduling supplies in when.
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

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This class never sets a content view itself, so the left_drawer, drawer_layout and
		// content views looked up below must come from the setup done by this inherited call.
		super.onCreate(savedInstanceState);

		((ListView) findViewById(R.id.left_drawer)).setItemChecked(1, true);
	    
	    setBanner("DCH");

	    // Built once per activity instance and reused by every sync; touches outside it do not
	    // dismiss it, so the progress stays on screen while the background steps run.
	    UpdateProgress = new ProgressDialog(this);
        UpdateProgress.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // The system-bar-backgrounds flag must be set and translucent status cleared, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

	    ColorDrawable cd = new ColorDrawable(currentColor);	    
	    // Both layers put actionbar_bottom over a solid color, so only the color differs between
	    // the old and new backgrounds.
	    oldBackground = new LayerDrawable(new Drawable[]{cd,getResources().getDrawable(R.drawable.actionbar_bottom)});
	 
	    currentColor = Color.parseColor("#FF8A951E"); //your current color
	    cd = new ColorDrawable(currentColor);	    
	    LayerDrawable newBackground = new LayerDrawable(new Drawable[]{cd,getResources().getDrawable(R.drawable.actionbar_bottom)});
	    getSupportActionBar().setBackgroundDrawable(newBackground);
	    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});

	    // Replaces the plain background set just above with a cross-fade from the gray layer to
	    // the section color; startTransition takes milliseconds, so the fade lasts 20 ms.
	    getSupportActionBar().setBackgroundDrawable(transitionDrawable);
	    transitionDrawable.startTransition(20);
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    // Keeps the section-colored layer as the starting point for any later transition.
	    oldBackground = newBackground;

	    NotificationsInAppDBAdapter helper_notify_ = new NotificationsInAppDBAdapter(this);
	    // The adapter is opened and closed around a single update, so no database handle stays
	    // open after onCreate.
	    helper_notify_.Open();
	    helper_notify_.updateNotificationMenuRead("DC", "1"); //DC
	    helper_notify_.close();
		getSupportActionBar().setTitle("Diseases and Conditions");


		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle swaps the title between the section name when closed and the app name when
		// open. Each invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again,
		// which re-reads the version row and picks the sync icon.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,	R.string.drawer_open, R.string.drawer_close) {
			
			public void onDrawerClosed(View view) {

				getSupportActionBar().setTitle("Diseases and Conditions");
				invalidateOptionsMenu();
							
			}

			public void onDrawerOpened(View drawerView) {
				
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				
				boolean right = true;
				menuRun(1,"DC",right);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		// syncState runs after the listener is attached so the drawer indicator matches the
		// drawer's current open or closed state.
		mDrawerToggle.syncState();

		LayoutInflater lf = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and not attached; it is added to content by hand below at index
		// 0, which puts it beneath any views content already holds.
		View layout = lf.inflate(R.layout.pager, null, false);
		// Initialize the ViewPager and set an adapter
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) layout.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) layout.findViewById(R.id.pager);
		// Bind the tabs to the ViewPager
		MyPagerAdapter m = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(m);
		tabs.setViewPager(pager);
		// Uses the same color as the action bar so the tab indicator matches the section.
		tabs.setIndicatorColor(Color.parseColor("#FF8A951E"));
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(layout, 0);
		
		PedArticleDBManager db1 = new PedArticleDBManager(this);
		try {
			// An IOException is rethrown as an Error that nothing in this class catches, so the
			// activity fails to start rather than run without its article database.
			db1.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		
		db1.close();	
		
	}
   
	/**
	 * Fixed two-page adapter: getCount follows TITLES, and getItem creates a card fragment given
	 * the page index, 0 for A-Z and 1 for speciality. FragmentPagerAdapter keeps created pages in
	 * the fragment manager, so getItem runs only when a page does not exist there yet.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "Search by A-Z", "Search by Speciality" };

		public MyPagerAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Valid only for positions 0 and 1; any other index throws
			// ArrayIndexOutOfBoundsException.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			return DiseaseConditionCardFragment.newInstance(position);
		}

	}

	 private Handler progressBarHandler = new Handler();
	
	 @Override
	 public boolean onPrepareOptionsMenu(Menu menu) {
		// Chooses the sync icon from the stored version row for this section; called again after
		// every invalidateOptionsMenu.
		AppVersionDBAdapter h1 = new AppVersionDBAdapter(this.getApplication());
		h1.Open(); 
		
		Cursor c = h1.fetchAllRecordsByAppName("DC");
		if(c.getCount() > 0){
			String versionno = c.getString(c.getColumnIndex("versionno"));
			String onlineversion = c.getString(c.getColumnIndex("onlineversion"));
			
			// The strings are compared as trimmed integers: versionno " 3" and onlineversion "4"
			// give 3 < 4, so the exclamation icon shows. Equal or higher local versions, and a
			// missing row, get the plain icon. Non-numeric text throws NumberFormatException.
			if (Integer.parseInt(versionno.trim())<Integer.parseInt(onlineversion.trim()))
			{
				MenuItem item = menu.findItem(R.id.action_sync);
				item.setIcon(R.drawable.ic_action_refresh_exclaim);
				// The sync item is made visible in all three branches; only its icon changes.
				item.setVisible(true);
				
			}else{
				MenuItem item = menu.findItem(R.id.action_sync);
				item.setIcon(R.drawable.ic_action_refresh);
				item.setVisible(true);
			}
		}else{
			MenuItem item = menu.findItem(R.id.action_sync);
			item.setIcon(R.drawable.ic_action_refresh);
			item.setVisible(true);
		}
		
		c.close();
		h1.close();
		return true;
	 }

	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			int id = item.getItemId();
			if (id == R.id.action_sync) {

		        // The confirmation view holds a checkbox and a text line; the dialog built below
		        // uses it when the user has not opted out.
		        View checkBoxLayout = View.inflate(this, R.layout.checkbox, null);
		        CheckBox checkbox = (CheckBox) checkBoxLayout.findViewById(R.id.checkbox);
		        TextView textbox = (TextView) checkBoxLayout.findViewById(R.id.textbox);
		        
		        // The preference is written as soon as the box is toggled, before Continue or
		        // Cancel is pressed, so ticking it and then cancelling still hides later warnings.
		        checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

		            @Override
		            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		                // If the checkbox is checked, saves the value
		                // true in SharedPreferences else, saves false
		                if(isChecked)
		                {
		                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
		                    editor.putBoolean("sectionupdatewarn", true);
		                    editor.commit();
		                }
		                else
		                {
		                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
		                    editor.putBoolean("sectionupdatewarn", false);
		                    editor.commit();
		                }
		            }

		        });
		        checkbox.setText("Do not show again.");
		        textbox.setText("This will update the content of Diseases and Conditions.");
		        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 		       
		        // Despite the name, true here means the user chose not to see the warning, so the
		        // update starts without asking.
		        boolean mShowDialog = settings.getBoolean("sectionupdatewarn", false);
		        if (mShowDialog==false){
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("");
				builder.setView(checkBoxLayout);
				builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
                          start_dpdate();
				    }
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				        dialog.cancel();
				    }
				});
				builder.show();
		        }else{
		        	start_dpdate();
		        }
			}
			
			// Reached for every item, the sync item included, so the inherited handling such as
			// the drawer toggle still runs.
			return super.onOptionsItemSelected(item);
		}
	
	 /**
	  * Needs an active network. API 23–32 checks WRITE_EXTERNAL_STORAGE; API 33+ (no grant
	  * needed for the app's cache) and older versions go straight on. Request code 1 must match
	  * onRequestPermissionsResult.
	  */
	 private void start_dpdate(){
		   if (isNetworkAvailable()==true){
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					zip_synchronize();
				}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						zip_synchronize();
					}else {
						// The request is asynchronous: the answer arrives in
						// onRequestPermissionsResult, which calls start_dpdate again and so checks
						// the network a second time.
						ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
					}
				}
				else {
				  zip_synchronize();
				}
			}else{
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
	   }

	/**
	 * Only request code 1 from start_dpdate is handled. A single permission is requested, so one
	 * grant restarts the update and one denial shows the toast; if the dialog is dismissed, the
	 * framework passes an empty array and nothing happens.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
		switch (requestCode){
			case 1:{
				for(int a=0;a<grantResults.length;a++){
					if(grantResults[a] == PackageManager.PERMISSION_GRANTED){
						start_dpdate();
					}
					else{
						Toast.makeText(this, "Permission denied. Update task failed.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

		/**
		 * True only when an active network exists and is connected.
		 */
		private boolean isNetworkAvailable(){
	        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        // getActiveNetworkInfo returns null when no network is active, so the null check comes
	        // before isConnected.
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
	/**
	 * Runs on the main thread: it shows the dialog first, makes sure the article database file
	 * exists, and then hands off to startFunction's worker thread.
	 */
	private	void zip_synchronize()
		 {
			UpdateProgress.show();
			PedArticleDBManager db11 = new PedArticleDBManager(this);
			try {
	     		db11.createDataBase();
			} catch (IOException ioe) {
				// Rethrown as an uncaught Error, as in onCreate, so a failing database copy stops
				// the app while the dialog is showing.
				throw new Error("Unable to create database");
			}
				
			db11.close();
		  
			startFunction();
		  }
	private	void startFunction()
	 {	
	    // The descriptor URL is the server host plus a fixed path that asks for the bucket
	    // package.
	    final String conf_down_url = ServerHost.getHost()+"/sitedataPackage/?package=bucket";
	     	 // The descriptor is fetched on a new thread because Android refuses network access on
	     	 // the main thread; only the download start is posted back to the UI.
	     	 new Thread(new Runnable() {
	     	 	 @Override public void run() {
	     		XMLParser parser=new XMLParser();
	     		String xml=parser.getXmlFromUrl(conf_down_url);
	     		// A null response and an unparsable one end the same way, with the
	     		// update-not-available message.
	     		Document doc = xml == null ? null : parser.getDomElement(xml);
	     		if (doc == null) {
	     			endUpdate("Update is not available right now.");
	     			return;
	     		}
	     		NodeList nl_s=doc.getElementsByTagName("SiteDataDownload");
	     		// Only the first SiteDataDownload element is read.
	     		Element e_s=(Element)nl_s.item(0);	     		
	     		
	     		String xml_status = parser.getValue(e_s,"Status");
	         	// The match is exact and case-sensitive, so any status other than True ends the
	         	// update with the not-available message.
	         	if(xml_status.equals("True"))  	{
	         		String PackageURL=ServerHost.getHost()+parser.getValue(e_s,"PackageURL");	         		
	         		Long fz_ = Long.parseLong(parser.getValue(e_s,"FullZipSize"));
	         		// Both sizes are parsed with Long.parseLong, so a missing or non-numeric value
	         		// throws on this worker thread.
	         		Long rs_ = Long.parseLong(parser.getValue(e_s,"ReqiuredSize"));	         		
	         		
	         		StatFs stat;
	     			long bytesAvailable = 0l;
	         		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
	         			stat = new StatFs(getCacheDir().getPath());
	         			bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
	         		} else {
	         			stat = new StatFs(getCacheDir().getPath());
	         			long blockSize = stat.getBlockSizeLong();
	         			long availableBlocks = stat.getAvailableBlocksLong();
	         		}
	         		// Free space in the cache directory is block size times available blocks; for
	         		// example 4096 × 1000 = 4,096,000 bytes, so a required size of 5,000,000 ends
	         		// the update as failed before anything is downloaded.
	         		if (stat.getBlockSizeLong() * stat.getAvailableBlocksLong() < rs_) {
	         			endUpdate("Update task failed.");
	         			return;
	         		}
	         		
	         		final String download_url_= PackageURL;
	         		// AsyncTask.execute has to be called on the main thread, so the download is
	         		// started through runOnUiThread.
	         		runOnUiThread(new Runnable() {
	         			@Override
	         			public void run()
	         			{
	         				downloadAndUnzipContent(download_url_);
	         			}
	         		});
	         		
	         		
	         	}else{
	         		endUpdate("Update is not available right now.");
	         	}
	     	 }
	     	 }).start();
	 }
	 private void downloadAndUnzipContent(String download_url_)
	 {
		 
		 // The working folder under the app's cache directory; getDocument and finishdownload use
		 // the same path.
		 String unzip_ext = getCacheDir() + "/Pediatric_Oncall";
		 
		    File f_unzip_ext = new File(unzip_ext);
			if(!f_unzip_ext.exists())
			{
				f_unzip_ext.mkdir();
			}
			else{
				try{
					// File.delete removes only an empty directory, so a folder still holding files
					// survives, and the exists check below then skips mkdir.
					f_unzip_ext.delete();					
				}catch(Exception f)
				{}
				if(!f_unzip_ext.exists())
				{
					f_unzip_ext.mkdir();
				}
			}
			// The name is bucketdata_ plus the current millisecond count, so separate runs do not
			// write to the same zip.
			String dwd_file_name= String.valueOf("bucketdata_" + System.currentTimeMillis() +".zip");
			FileOutputStream f1 = null;
			try {
				// Opened in append mode; the open stream, not a path, is handed to
				// DownloadFileAsync, which writes and closes it.
				f1=new FileOutputStream(new File(f_unzip_ext, dwd_file_name),true);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				new DownloadFileAsync(unzip_ext + "/" + dwd_file_name, this, UpdateProgress, f1,dwd_file_name).execute(download_url_);	
			} else {
				new DownloadFileAsync(unzip_ext + "/" + dwd_file_name, this, UpdateProgress, f1,dwd_file_name).execute(download_url_);
			}
		}

		/**
		 * Common exit for failed or unavailable updates, called from worker threads and the main
		 * thread alike; it passes this activity, the shared dialog and the message to the static
		 * helper in MainActivity.
		 */
		private void endUpdate(String message) {
			MainActivity.endUpdate(DiseaseConditionTabStripFragment.this, UpdateProgress, message);
		}

	/**
	 * Inner, not static, so its callbacks can reach the enclosing activity's endUpdate,
	 * runOnUiThread, getDocument, downloadDone_Bucket and finishdownload. Progress values are
	 * percent strings, and the result is null on success or "failed".
	 */
	public class DownloadFileAsync extends	AsyncTask<String, String, String> {
		private static final String TAG = "DOWNLOADFILE";
		private Context context;
		public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
		// File download Location.
		private String downloadLocation;
		/**
		 * Set in doInBackground from downloadLocation and read in onPostExecute as the zip to
		 * unpack.
		 */
		private File file;
		private FileDescriptor fd;
		ProgressDialog UpdateProgress;
		String down_file_name;
		TextView tv;
		FileOutputStream fwriter;
		
		public DownloadFileAsync(String downloadLocation, Context context,ProgressDialog UpdateProgress_,FileOutputStream f_writer,String OutputName_) {
			this.context = context;
			this.downloadLocation = downloadLocation;
			this.UpdateProgress= UpdateProgress_;
			this.fwriter=f_writer;
			this.down_file_name=OutputName_;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... aURL) {
			InputStream input = null;
			try {
				URL url = new URL(aURL[0]);
				URLConnection cn = url.openConnection();
				cn.connect();
				// getContentLength gives -1 when the server sends no length, which is why progress
				// is published only when it is positive.
				int lenghtOfFile = cn.getContentLength();
				
				Log.d(TAG, "Length of the file: " + lenghtOfFile);
				input = new BufferedInputStream(cn.getInputStream());
				file = new File(downloadLocation);
				Log.d(TAG, "file saved at " + file.getAbsolutePath());
				fd = fwriter.getFD();
				byte data[] = new byte[1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
					fwriter.write(data, 0, count);
				}
				fwriter.flush();
				fwriter.close();
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
				return "failed";
			} finally {
				try { if (fwriter != null) fwriter.close(); } catch (IOException e) { e.printStackTrace(); }
				try { if (input != null) input.close(); } catch (IOException e) { e.printStackTrace(); }
			}
			return null;
		}
		/**
		 * Runs on the main thread and turns the published percent string back into an int for the
		 * dialog.
		 */
		protected void onProgressUpdate(String... progress) {
			 Log.d(TAG,progress[0]);
			 UpdateProgress.setMessage("Downloading Package... ("+progress[0]+"%)");
			 UpdateProgress.setProgress(Integer.parseInt(progress[0]));
		}
		@Override
		protected void onPostExecute(String unused) {
			// A non-null result is "failed" from doInBackground; the zip is then left in place and
			// no table is touched.
			if (unused != null) {
				endUpdate("Update task failed.");
				return;
			}
			new Thread(new Runnable() {
		 	 	 @Override public void run() {
				try {
					// onPostExecute runs on the main thread, so unzipping, parsing and the
					// database writes go to a new thread, and every dialog update is posted back
					// with runOnUiThread. The steps must stay in order: unzip, parse
					// BucketData/bucket.xml, apply, then clean up. A missing bucket.xml ends the
					// update with a message, before any table is cleared.
					Decompress dd_=new Decompress(DiseaseConditionTabStripFragment.this, file, UpdateProgress,DiseaseConditionTabStripFragment.this, "bucketdata");
					dd_.unzip();
					runOnUiThread(new Runnable() {
				        public void run() {
				        	UpdateProgress.setMessage("Reading an update...");
							UpdateProgress.setProgress(5);
				        }
				    });
					// The path is relative to the Pediatric_Oncall cache folder. A missing file
					// throws FileNotFoundException and lands in the catch below, while an
					// unparsable one yields null, which downloadDone_Bucket skips before
					// finishdownload still runs.
					Document doc_bucket = getDocument("BucketData/bucket.xml");
					runOnUiThread(new Runnable() {
				        public void run() {
				        	UpdateProgress.setMessage("Applying an update...");
							UpdateProgress.setProgress(50);
				        }
				    });
					downloadDone_Bucket(doc_bucket);

					finishdownload();
		 	 	 }
		 	 	catch (FileNotFoundException e) {
			 	 	e.printStackTrace();
			 	 	endUpdate("Update task failed.");
		 	 	} 
		 	 	 }}).start();
		}
	}
	 /**
	  * Parses a file below the Pediatric_Oncall cache folder. A missing file is the only failure
	  * passed to the caller; parse and read errors are printed and give a null Document.
	  */
	 public Document getDocument(String language_folder) throws FileNotFoundException{
			Document return_temp_doc_=null;
			FileInputStream fin  ;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				fin = new FileInputStream (getCacheDir() + "/Pediatric_Oncall/" + language_folder);
			} else {
				fin = new FileInputStream (getCacheDir() + "/Pediatric_Oncall/" + language_folder);
			}
            DataInputStream myInput = new DataInputStream(fin);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations so the downloaded file cannot pull in external entities
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            DocumentBuilder builder = null;
            
            try {
                builder = factory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                
                e.printStackTrace();
            }            
            try {
                    return_temp_doc_ = builder.parse(myInput);
                    

            } catch (SAXException e) {
                   
                    e.printStackTrace();
            } catch (IOException e) {
                    
                    e.printStackTrace();
            }
            try {
                // The stream is closed once parse returns, on success and on a caught parse error
                // alike.
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
           return return_temp_doc_;
	}
	 
	 /**
	  * Runs on the sync worker thread: it deletes the working folder, then posts the search
	  * rebuild and dialog dismissal to the main thread, and restarts this activity.
	  */
	 private void finishdownload(){
		 String map2;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				map2 = getCacheDir() + "/Pediatric_Oncall/bucketdata";
			} else {
				map2 = getCacheDir() + "/Pediatric_Oncall/bucketdata";
			}
			
		 
		 File publish_map2 = new File(map2);
		 File Pub_dir[] = publish_map2.listFiles();
		 File file;
		 
		 runOnUiThread(new Runnable() {
		        public void run() {
		        	UpdateProgress.setMessage("Cleaning up...");
		        	UpdateProgress.setProgress(100);
		        }
		    });

       
     	try
     	{
     		 // Check for existence of the directory, as it is only created on demand
     		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
     			 file = new File(getCacheDir()+"/Pediatric_Oncall/");
     		 } else {
     			 file = new File(getCacheDir()+"/Pediatric_Oncall/");
     		 }
     		 // First pass: deletes each direct entry of the working folder; subfolders that still
     		 // hold files remain for deleteRecursive below.
     		 if( file.isDirectory() ) 
     		     {
     		         String[] children = file.list();
     		         for (int i = 0; i < children.length; i++)
     		         {
     		             new File( file, children[i] ).delete();
     		         }
     		     }
     		 
     	} catch(Exception e){
     		e.printStackTrace();
     	}
     	try {
     		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
     			file = new File(getCacheDir()+"/Pediatric_Oncall/");
     		} else {
     			file = new File(getCacheDir()+"/Pediatric_Oncall/");
     		}
     		deleteRecursive (file);
		 } 
		 catch (Exception e) {
		    e.printStackTrace();
		 }
		 runOnUiThread(new Runnable() {
				 public void run() {
					UpdateProgress.setMessage("Finishing an update...");
		        	UpdateProgress.setProgress(100);
		        	// fillsearch runs inside this main-thread runnable, so its database reads
		        	// happen before the dialog is dismissed.
		        	fillsearch();
					UpdateProgress.dismiss();
		        }
		    });
		
		// Closes this screen and opens a new instance, whose onCreate rebuilds the pager and whose
		// menu re-reads the version row.
		finish();
		
		Intent intent = new Intent(this,DiseaseConditionTabStripFragment.class);
		startActivity(intent);
	 }

	 /**
	  * Replaces main buckets, sub buckets and articles, in that order, inside one transaction. If
	  * any delete or insert throws, setTransactionSuccessful is skipped and endTransaction rolls
	  * back, so all three tables keep their old rows. A null document leaves everything as it was.
	  */
	 public void downloadDone_Bucket(Document doc_ ) throws FileNotFoundException {
		 if(doc_!=null){		
			 XMLParser parser=new XMLParser();
		      PedArticleDBAdapter db =new PedArticleDBAdapter(this); 
		      db.Open();
		      db.mDb.beginTransaction();
		      try {
				// Each table is cleared right before its inserts; a document with, for example,
				// two MainBucketDetail elements and no SubBucketDetail elements commits two main
				// buckets and an empty sub-bucket table.
				db.deleteAllCategories();
				NodeList nl_s=doc_.getElementsByTagName("MainBucketDetail"); 
				for(int i=0;i<nl_s.getLength();i++) {
				Element e_s=(Element)nl_s.item(i);
					db.insertMainBucket(parser.getValue(e_s,"main_bucketid"), parser.getValue (e_s,"MainBucketName"), parser.getValue (e_s,"MainBucketStatus"), parser.getValue (e_s,"urlstring"));				
				}

				db.deleteAllSubBuckets();
			 	nl_s=doc_.getElementsByTagName("SubBucketDetail"); 
				for(int i=0;i<nl_s.getLength();i++) {
				Element e_s=(Element)nl_s.item(i);
					db.insertSubBucket(parser.getValue (e_s,"bucketid"),parser.getValue (e_s,"main_bucketid"),parser.getValue (e_s,"bucket_name"),parser.getValue (e_s,"bucket_image"), parser.getValue (e_s,"status"),parser.getValue (e_s,"bucket_image1"),parser.getValue (e_s,"bucket_image2"),parser.getValue(e_s,"urlstring"));					
				}
				
			 	db.deleteAllArticles();
			 	nl_s=doc_.getElementsByTagName("PedArtNewDetail"); 
				for(int i=0;i<nl_s.getLength();i++) {
				Element e_s=(Element)nl_s.item(i);
					db.insertArticle(parser.getValue (e_s,"artid"),parser.getValue (e_s,"art_name"),parser.getValue (e_s,"url_name"), parser.getValue (e_s,"author_name"),parser.getValue (e_s,"author_details"),parser.getValue (e_s,"first_created"),parser.getValue (e_s,"last_updated"),parser.getValue (e_s,"art_refernces"),parser.getValue (e_s,"tabid"),parser.getValue (e_s,"bucketid"),parser.getValue(e_s,"art_url_string"));									
				}
				db.mDb.setTransactionSuccessful();
		      } finally {
				db.mDb.endTransaction();
				db.close();
		      }
		 }
	 }
	 
		/**
		 * Makes sure each of the ten databases exists, then reads names and ids from ten sources
		 * into one list and finally swaps it into the application's Analyticarraylist. It is
		 * called on the main thread from finishdownload.
		 */
		public void fillsearch( ){
		DrgusIndexDBManager db = new DrgusIndexDBManager(this);
		try {	      
			db.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db.close();	
	    
	    PosioningDBManager db1 = new PosioningDBManager(this);
		try {	      
			db1.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db1.close();	
		
		ADRISDBManager db3 = new ADRISDBManager(this);
		try {	      
			db3.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db3.close();	
		
		MedicalEquipDBManager db5= new MedicalEquipDBManager(this);
		try {	      
			db5.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db5.close();	
		

		PedArticleDBManager db11 = new PedArticleDBManager(this);
		try {	      
			db11.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db11.close();	

		ConfAbstractDBManager db6= new ConfAbstractDBManager(this);
		try {	      
			db6.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db6.close();	

		VideoDBManager db12= new VideoDBManager(this);
		try {	      
			db12.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db12.close();

		JournalDBManager db7= new JournalDBManager(this);
		try {	      
			db7.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db7.close();	
		
		NotificationsDBManager db4= new NotificationsDBManager(this);
		try {	      
			db4.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db4.close();	

		PromoDBManager db2= new PromoDBManager(this);
		try {	      
			db2.createDataBase();				
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		db2.close();
		
		PromoDBAdapter dh12 =new PromoDBAdapter(this);
		dh12.Open();  
		// Chooses between the promo and regular drug queries for categories, synonyms and drugs
		// below.
		boolean IsPromo=dh12.ValidDrugIndexAccess();
		dh12.close();

	int analy_count =0;
	ArrayList<SearchAppObject> jj = new ArrayList<SearchAppObject>();
	Cursor c1;
	CalcNamesDBAdapter calc=new CalcNamesDBAdapter(this); 
	calc.Open();		
	c1 = calc.fetchAllCalculatorNames("0");
	// Each loop moves to the first row, reads exactly getCount rows and advances once per pass; an
	// empty cursor never enters its loop.
	c1.moveToFirst();
	String cal_name_str;
	String cal_index_str;
	String cat_image_str;
	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("Calc_Name"));
	cal_index_str = c1.getString(c1.getColumnIndex("calc_index"));
	cat_image_str = c1.getString(c1.getColumnIndex("image_name"));
	// Each entry holds a short type tag, the display name and the row id; the tags are passed on
	// exactly as written here.
	jj.add(new SearchAppObject("Ca", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	calc.close();
	
	ConfAbstractDBAdapter calc_a=new ConfAbstractDBAdapter(this); 
	calc_a.Open();	
	
	c1 = calc_a.fetchAllSearchAbstracts();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("title"));
	cal_index_str = c1.getString(c1.getColumnIndex("report_id"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("C" , cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	calc_a.close();
	
	PedArticleDBAdapter articlehelper =new PedArticleDBAdapter(this);
	articlehelper.Open();
	c1= articlehelper.fetchAllSubBucketNames();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("bucket_name"));
	cal_index_str = c1.getString(c1.getColumnIndex("bucketid"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("D", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	articlehelper.close();
	
	
	DrugsDBAdapter article1helper =new DrugsDBAdapter(this);
	article1helper.Open();	
	
	
	// The same flag picks the promo or regular query in each of the three drug blocks.
	if(IsPromo)
	 	c1 = article1helper.fetchAllPromoCategories();
	 else
		c1 = article1helper.fetchAllCategories();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("cat_name"));
	cal_index_str = c1.getString(c1.getColumnIndex("catid"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("Drc", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	article1helper.close();
	
	
	DrugsDBAdapter article2helper =new DrugsDBAdapter(this);
	article2helper.Open();
	
	 if(IsPromo)
		  c1 = article2helper.fetchAllSearchPromoSynonyms();
	  else
		  c1 =article2helper.fetchAllSearchSynonyms();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("synonym"));
	cal_index_str = c1.getString(c1.getColumnIndex("drug_id"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("Drs", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	article2helper.close();
	
	DrugsDBAdapter article3helper =new DrugsDBAdapter(this);
	article3helper.Open();
	
	if(IsPromo)
	c1 = article3helper.fetchAllSearchPromoDrugs();
	else
	c1 =article3helper.fetchAllSearchDrugs();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("drugname"));
	cal_index_str = c1.getString(c1.getColumnIndex("drug_id"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("Dr", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	article3helper.close();
	
	
	MedicalEqipDBAdapter article5helper =new MedicalEqipDBAdapter(this);
	article5helper.Open();
	c1 = article5helper.fetchSearchAllEqipments();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("title"));
	cal_index_str = c1.getString(c1.getColumnIndex("report_id"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("M", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	article5helper.close();
	
	PoisioningDBAdapter poishelper =new PoisioningDBAdapter(this);
	poishelper.Open();
	c1 = poishelper.fetchAllSearchDrugs();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("Drug_name"));
	cal_index_str = c1.getString(c1.getColumnIndex("Drug_id"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("P", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	poishelper.close();
	
	
	VideoDBAdapter article12helper =new VideoDBAdapter(this);
	article12helper.Open();
	c1 = article12helper.fetchAllSearchVideos();
	c1.moveToFirst();

	for (int i=0;i<c1.getCount();i++){
	cal_name_str = c1.getString(c1.getColumnIndex("title"));
	cal_index_str = c1.getString(c1.getColumnIndex("vid"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("Vi", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	c1.close();
	article12helper.close();

	
	JournalDBAdapter article7helper =new JournalDBAdapter(this);
	article7helper.Open();
	c1 = article7helper.fetchAllSearchArticles();
	c1.moveToFirst();

	// analy_count is only this loop's counter; it is reset to 0 here before counting journal rows.
	for (analy_count=0;analy_count<c1.getCount();analy_count++){
	cal_name_str = c1.getString(c1.getColumnIndex("art_Title"));
	cal_index_str = c1.getString(c1.getColumnIndex("art_id"));
	cal_name_str=MakeCaps(cal_name_str);
	jj.add(new SearchAppObject("J", cal_name_str, cal_index_str));
	c1.moveToNext(); 							 
	}
	// The application list is cleared and refilled only after every source has been read, so an
	// exception before this point leaves the old list intact.
	c1.close();
	article7helper.close();
	((AppAnaylitics)(this.getApplicationContext())).Analyticarraylist.clear();
	((AppAnaylitics)(this.getApplicationContext())).Analyticarraylist.addAll(jj);

	}

	 @Override
		public void onBackPressed() {
			super.onBackPressed();
		}
		
		@SuppressWarnings("unused")
		public static String getInternalStorageDirectoryPath(Context mContext) {
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				 return ((StorageManager) mContext.getSystemService ("storage")).getPrimaryStorageVolume().getDirectory().getAbsolutePath();
			 } else {
				 return Environment.getExternalStorageDirectory().getAbsolutePath();
			 }
	    }

	/**
	 * Deletes depth-first: children are removed before their parent because File.delete cannot
	 * remove a directory that still holds entries.
	 */
	void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) for (File child : fileOrDirectory.listFiles()) {
            deleteRecursive(child);
        }
        fileOrDirectory.delete();
	}
    
}
