/*
 * An activity screen titled "Ask a Doctor" that shows two pager tabs and can replace its local
 * category data from a server package. onCreate themes the window and action bar, wires the
 * navigation drawer and adds the tab pager. The sync menu item runs the update chain: start_dpdate
 * checks the network and storage permission, zip_synchronize prepares the database, startFunction
 * reads the package descriptor on a worker thread, and DownloadFileAsync fetches the zip.
 * Unzipping, parsing, table replacement and cleanup then run off the UI thread. All steps share
 * the UpdateProgress dialog, and the chain ends by rebuilding the application-wide search list and
 * restarting this activity.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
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

public class AskDoctorTabStripFragment extends MainActivity {
	public static final String TAG = "AskDoctorTabStripFragment";
	/**
	 * The content frame that receives the inflated pager view in onCreate.
	 */
	private FrameLayout content;

	/**
	 * The progress dialog shared by every update step, including the download task and the worker
	 * threads that post their messages through runOnUiThread.
	 */
	ProgressDialog UpdateProgress;	
	/**
	 * Creates the screen with its plain constructor and sets no arguments.
	 */
	public static AskDoctorTabStripFragment newInstance() {
		AskDoctorTabStripFragment fragment = new AskDoctorTabStripFragment();
		return fragment;
	}
	@Override
  	public void onCreate(Bundle b) {
        // The superclass setup must run first, because the action bar, drawer and content frame
        // used below come from it.
        super.onCreate(b);       
        getSupportActionBar().setTitle("Ask a Doctor");

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This sets the status bar color directly on the window, which needs the
        // system-bar-background flag set and the translucent flag cleared on the lines above.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

        // The fade's start layer is built from currentColor before that field is overwritten, so
        // the bar moves from the previous color to this screen's color.
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });
        // This is the same color literal used for the tab indicator further down, so the bar and
        // the tab underline match.
        currentColor =android.graphics.Color.parseColor("#FFD24726") ;
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

        getSupportActionBar().setBackgroundDrawable(ld);

        // The TransitionDrawable replaces the plain layered background set just above and fades
        // from oldBackground to ld over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);

        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the newly applied background so that a later transition would start from the
        // current look, not from the default color.
        oldBackground = ld;

        setBanner("ADH");

        UpdateProgress = new ProgressDialog(this);
        UpdateProgress.setCanceledOnTouchOutside(false);

        // Opens the in-app notification store and calls updateNotificationMenuRead with the key
        // "AD" and the value "1", then closes the store again.
        NotificationsInAppDBAdapter notidb = new NotificationsInAppDBAdapter(this);
        notidb.Open();
        notidb.updateNotificationMenuRead("AD", "1");
        notidb.close();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer toggle swaps the action bar title while the drawer is open and asks for the
        // options menu to be rebuilt on each change, so onPrepareOptionsMenu runs again.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                drawer,         /* DrawerLayout object */
                R.string.drawer_open,
                R.string.drawer_close
        ) {
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("Ask a Doctor");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                // Passes index 6 and key "AD" to menuRun, the same index this screen checks in the
                // drawer list below.
                menuRun(6, "AD", true);
            }
        };
        drawer.setDrawerListener(mDrawerToggle);

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState runs after the listener is attached so that the indicator shows the drawer's
        // current open or closed state.
        mDrawerToggle.syncState();

        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Highlights drawer row 6 as the current screen.
        mDrawerList.setItemChecked(6, true);

        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The pager layout is inflated without a parent and then added at index 0 of the content
        // frame, below any children the frame already holds.
        View v = inflater.inflate(R.layout.pager, null, false);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
        // Set the FragmentPagerAdapter
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Bind the tabs to the ViewPager
        tabs.setViewPager(pager);
        // Sets the tab underline to the same color as the action bar background.
        tabs.setIndicatorColor(android.graphics.Color.parseColor("#FFD24726"));
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(v,0);
    }

    /**
     * Sets the sync icon from the stored version pair for app key "AD". The values are compared as
     * integers after trimming, so "10" against "9" counts as newer and not older. A lower
     * installed version, such as 3 against an online 4, shows the exclamation icon; otherwise, or
     * when no row exists, it shows the plain refresh icon. The item is made visible in every case,
     * and the method returns true so the menu is displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        AppVersionDBAdapter dbHeandler = new AppVersionDBAdapter(getApplication());
        dbHeandler.Open();
        Cursor dbCursor = dbHeandler.fetchAllRecordsByAppName("AD");
        if (dbCursor.getCount()>0) {
        	String appcurrentversion = dbCursor.getString(dbCursor.getColumnIndex("versionno"));
        	String apponlineversion = dbCursor.getString(dbCursor.getColumnIndex("onlineversion"));
        	if(Integer.parseInt(appcurrentversion.trim())<Integer.parseInt(apponlineversion.trim())){
        		MenuItem sync = menu.findItem(R.id.action_sync);
        		sync.setIcon(R.drawable.ic_action_refresh_exclaim);
                sync.setVisible(true);
        	}else{
        		MenuItem sync = menu.findItem(R.id.action_sync);
        		sync.setIcon(R.drawable.ic_action_refresh);
                sync.setVisible(true); 
        	}
        }else{
    		MenuItem sync = menu.findItem(R.id.action_sync);
    		sync.setIcon(R.drawable.ic_action_refresh);
    		sync.setVisible(true);
        }
        dbCursor.close();
        dbHeandler.close();
        
        return true;
    }
	
	/**
	 * For the sync item, either shows a confirmation dialog or starts the update directly. Every
	 * item, sync included, is then passed on to the superclass handler.
	 */
	@Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        int id = item.getItemId(); 
        if (id == R.id.action_sync) {
        	View checkBoxView = View.inflate(this, R.layout.checkbox, null);
    		final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
    		final TextView text = (TextView) checkBoxView.findViewById(R.id.textbox);
    		// Each change of the checkbox is written straight to the "sectionupdatewarn"
    		// preference with commit, so the choice is stored even if the dialog is then
    		// cancelled.
    		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    		    @Override  
    		    public void onCheckedChanged(CompoundButton buttonView,  
    		            boolean isChecked) {
    		        if ( checkBox.isChecked() )
    		        {
    		        	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    		        	SharedPreferences.Editor editor = sharedPreferences.edit();
    		            editor.putBoolean("sectionupdatewarn", true);
    		            editor.commit();
    		        }else{
    		        	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    		        	SharedPreferences.Editor editor = sharedPreferences.edit();
    		            editor.putBoolean("sectionupdatewarn", false);
    		            editor.commit();
    		        }
    		    }                  
    		});
    		checkBox.setText("Do not show again.");
    		text.setText("This will update the content of Ask a doctor.");
        	// When "sectionupdatewarn" is false or unset, the dialog is shown and only Continue
        	// starts the update. When it is true, the dialog is skipped.
        	if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("sectionupdatewarn", false)==false){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

					builder.setTitle("");
					builder.setView(checkBoxView);

					 // Add the buttons
					builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {  
					           public void onClick(DialogInterface dialog, int id) {
					        	   start_dpdate();
					           }  
				    });  
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {  
				               public void onClick(DialogInterface dialog, int id) {
				                   dialog.cancel();  
				               }  
				           });

					 builder.show();
			}else{
				start_dpdate();
			}
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Entry point of the update. It shows a toast when no connection is active. On API 23 through
     * 32 it needs WRITE_EXTERNAL_STORAGE and, if that is not yet granted, asks for it with request
     * code 1; onRequestPermissionsResult re-enters here once the user answers. Other API levels go
     * straight to zip_synchronize.
     */
    private void start_dpdate(){
    	if(isNetworkAvailable()){
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {		    	
		    	if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this,
		                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            		zip_synchronize();					    		
		        }
				else{
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				}
			}else {
	    		zip_synchronize();					    	
			}
		}else{
			Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
		}
    }
    /**
     * Handles the answer to request code 1 from start_dpdate. Each granted entry calls
     * start_dpdate again, and each denied entry shows a toast. If the request was cancelled the
     * array is empty, so neither happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        switch (requestCode) {
            case 1: {
                
                // If request is cancelled, the result arrays are empty.
                for (int i : grantResults) {
                	
                	if (i == PackageManager.PERMISSION_GRANTED) {   
                		start_dpdate();
                	}else{
                		Toast.makeText(this, "Permission denied. Update task failed.", Toast.LENGTH_SHORT).show();
                	}
                }
                break;   
            }
        }
    }
    /**
     * Returns true only when an active network exists and reports itself connected; a null network
     * info counts as offline.
     */
    private boolean isNetworkAvailable() {
		 ConnectivityManager connectivityManager 
		       = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		 return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Hands the message and the shared dialog to MainActivity's static endUpdate with this
     * activity as the context. It is called from the worker threads as well as from the UI thread.
     */
    private void endUpdate(String message) {
        MainActivity.endUpdate(AskDoctorTabStripFragment.this, UpdateProgress, message);
    }
    /**
     * Calls createDataBase on the query database manager before any download starts. An
     * IOException there is rethrown as an Error, which stops the app instead of continuing with no
     * database. After that it shows the progress dialog and starts the server check.
     */
    private void zip_synchronize(){
    	final QueryCatDBManager AskDoc = new QueryCatDBManager(AskDoctorTabStripFragment.this);
		try {
			AskDoc.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		AskDoc.close();
		UpdateProgress.show();
		startFunction();
	}
	/**
	 * Runs the server check on a new thread, since the XML fetch is network I/O. A null response
	 * or document ends the update with "not available". Otherwise the first SiteDataDownload
	 * element must have a Status of exactly "True" (the equals check is case-sensitive). Only then
	 * is the package URL built from the host and the download handed back to the UI thread.
	 */
	private void startFunction(){
		final String conf_down_url = ServerHost.getHost() + "/sitedataPackage/?package=query";
        new Thread(new Runnable() {
            public void run() {
				XMLParser parser = new XMLParser();
				String xml2_doc = parser.getXmlFromUrl(conf_down_url); // getting XML
				Document doc2 = xml2_doc == null ? null : parser.getDomElement(xml2_doc); // getting DOM element
				if (doc2 == null) {
					endUpdate("Update is not available right now.");
					return;
				}

				NodeList nl2 = doc2.getElementsByTagName("SiteDataDownload");
				Element e2 = (Element) nl2.item(0);
				String status = parser.getValue(e2, "Status");
				if(status.equals("True")){
					final String PackageURL = ServerHost.getHost() + parser.getValue(e2, "PackageURL");
					final String packagesize = parser.getValue(e2, "FullZipSize");
					String Downloadsize = parser.getValue(e2, "ReqiuredSize");
					// Both size fields are parsed as decimal longs. Only b, the required size,
					// takes part in the free-space check below.
					Long a = Long.parseLong(packagesize);
					Long b = Long.parseLong(Downloadsize);

					final StatFs stat;
					long blockSize;
					long availableBlocks;

					if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
						stat = new StatFs(AskDoctorTabStripFragment.this.getCacheDir().getPath());
						blockSize = stat.getBlockSizeLong();
						availableBlocks = stat.getAvailableBlocksLong();
					} else {
						stat = new StatFs(AskDoctorTabStripFragment.this.getCacheDir().getPath());
						blockSize = stat.getBlockSizeLong();
						availableBlocks = stat.getAvailableBlocksLong();
					}
					// The free space in the cache directory is block size times available blocks.
					// For example, 4096-byte blocks with 1000 free give 4,096,000 bytes, so a
					// required size of 5,000,000 ends the update before any download starts.
					if (blockSize * availableBlocks < b) {
						endUpdate("Update task failed.");
						return;
					}

					// AsyncTask.execute has to be called on the UI thread, so the download is
					// posted there from this worker thread.
					runOnUiThread(new Runnable() {
						public void run() {
							downloadAndUnzipContent(PackageURL);
						}
					});


				}else{
					endUpdate("Update is not available right now.");
				}
            }
        }).start();
	}

	/**
	 * Ensures that the Pediatric_Oncall folder under the cache directory exists (mkdirs also
	 * creates missing parents). It then starts the download task, which writes the package to
	 * querydata.zip in that folder and reports to the shared dialog.
	 */
	private void downloadAndUnzipContent(String packageurl) {
        File files;
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {            
		files =new File(getCacheDir()+ "/Pediatric_Oncall");
		}else{
		files =new File(getCacheDir()+ "/Pediatric_Oncall");
		}
		if (files.exists()) {
			Log.d("File", "Exists");
		} else {
			Log.d("File", "else");
			files.mkdirs();
		}

		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {            
			new DownloadFileAsync(getCacheDir().getPath() + "/Pediatric_Oncall"+"/"+"querydata.zip",AskDoctorTabStripFragment.this,UpdateProgress).execute(new String[]{packageurl});		
			}else{
			new DownloadFileAsync(getCacheDir().getPath() + "/Pediatric_Oncall"+"/"+"querydata.zip",AskDoctorTabStripFragment.this,UpdateProgress).execute(new String[]{packageurl});
		}		
	}
	/**
	 * The download task. doInBackground streams the URL to the file and returns null on success or
	 * the exception text on failure. onProgressUpdate writes percentages to the dialog, and
	 * onPostExecute either ends the update or starts the unzip-and-apply thread.
	 */
	public class DownloadFileAsync extends AsyncTask<String, String, String> {
    	/**
    	 * The dialog passed in by the constructor. Inside this class it hides the activity's field
    	 * of the same name.
    	 */
    	ProgressDialog UpdateProgress;
        public static final int DIALOG_DOWNLOAD_PROGRESS	= 0;
        private static final String TAG = "DOWNLOADFILE";
        private Context context;
        TextView tv;
        private FileDescriptor fd;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs only after
         * doInBackground has returned.
         */
        private File file;
        private String downloadLocation;
 
        public DownloadFileAsync(String downloadLocation, Context context, ProgressDialog UpdateProgress) 
        {
                this.context = context;
                this.downloadLocation = downloadLocation;
                this.UpdateProgress = UpdateProgress;
        }
 
        @Override
        protected void onPreExecute() 
        {
                super.onPreExecute();
        }
 
        /**
         * Copies the response in 1 KB chunks and publishes the percentage after each chunk. For
         * example, 512,000 bytes out of 1,024,000 gives 512,000*100/1,024,000 = 50. The product is
         * computed in long, so large files do not overflow int. An unknown length (reported as -1)
         * or a zero length skips the progress updates but still saves the file.
         */
        @Override
        protected String doInBackground(String... aurl) {
                int count;
                InputStream input = null;
                FileOutputStream output = null;
                try {
                        URL url = new URL(aurl[0]);
                        URLConnection conexion = url.openConnection();
                        conexion.connect();
                        // this will be useful so that you can show a tipical 0-100% progress bar
                        int lenghtOfFile = conexion.getContentLength();
 
                        Log.d(TAG, "Length of the file: " + lenghtOfFile);
                        input = new BufferedInputStream(conexion.getInputStream());
                        file = new File(this.downloadLocation);
                        output = new FileOutputStream(file);
                        Log.d(TAG, "file saved at " + file.getAbsolutePath());
                        fd = output.getFD();
                        byte data[] = new byte[1024];
                        long total = 0;
                        while ((count = input.read(data)) != -1)
                        {
                                total += count;
                                if (lenghtOfFile > 0) publishProgress(""+(int)((total*100)/lenghtOfFile));
                                output.write(data, 0, count);
 
                        }
                        //flushing output
                        output.flush();
                        //closing streams
                        output.close();
                        input.close();
                } catch (Exception e) {
                	e.printStackTrace();
                	// Returning the exception text instead of null is how onPostExecute tells that
                	// the download failed.
                	return e.toString();
                } finally {
                	// The finally block closes both streams on every path. Each close is wrapped
                	// on its own, so a failure on the output does not stop the input from closing;
                	// closing an already closed stream again does nothing.
                	try { if (output != null) output.close(); } catch (IOException e) { }
                	try { if (input != null) input.close(); } catch (IOException e) { }
                }
                return null;
        }
        @Override
        protected void onProgressUpdate(String... progress) 
        {
                // Progress strings always come from the integer percentage in doInBackground, so
                // parseInt receives a plain number.
                Log.d(TAG,progress[0]);
                UpdateProgress.setMessage("Downloading Package... ("+progress[0]+"%)");
                UpdateProgress.setProgress(Integer.parseInt(progress[0]));
        }
 
    	/**
    	 * Runs on the UI thread. A non-null result ends the update. On success, a new thread
    	 * unzips the file, parses QueryData/query.xml, replaces the tables and cleans up. Dialog
    	 * text changes are posted back through runOnUiThread because the dialog belongs to the UI
    	 * thread. A FileNotFoundException from any of these steps ends the update as failed.
    	 */
    	@Override
    	protected void onPostExecute(String unused) {
    		if (unused != null) {
    			endUpdate("Update task failed.");
    			return;
    		}
    		new Thread(new Runnable() {
    			public void run() {
    				try {
    					Decompress d=new Decompress(AskDoctorTabStripFragment.this,file,UpdateProgress,AskDoctorTabStripFragment.this,"querydata");
    					d.unzip();
    					runOnUiThread(new Runnable() {
    						public void run() {
    							UpdateProgress.setMessage("Reading an update...");
    							UpdateProgress.setProgress(5);
    						}
    					});
    					Document doc = getDocument("QueryData/query.xml");
    	    			runOnUiThread(new Runnable() {
    						public void run() {
    							UpdateProgress.setMessage("Applying an update...");
    							UpdateProgress.setProgress(50);
    						}
    					});
    	    		
	    	    		downloadDone_AskDoc(doc);
	    	    		finishdownload();
    				} catch (FileNotFoundException e) {
    					e.printStackTrace();
    					endUpdate("Update task failed.");
    				}            
    			}
    		}).start();		            
    	}
    	
    }
    /**
     * Called on the worker thread once the tables are replaced. It updates the dialog and deletes
     * the Pediatric_Oncall cache folder with its unzipped content, ignoring any deletion error. It
     * then posts the search rebuild and dialog dismissal to the UI thread, finishes this activity
     * and starts a new instance so that the tabs load the new data.
     */
    private void finishdownload(){
		String filesString=""; 
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {            
			filesString = getCacheDir().getPath() + "/Pediatric_Oncall"+"/querydata";
		}else{
			filesString = getCacheDir().getPath() + "/Pediatric_Oncall"+"/querydata";
		}
		File f = new File(filesString);
		f.listFiles();
		runOnUiThread(new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Cleaning up...");
				UpdateProgress.setProgress(100);
			}
		});
		try {
			File dir;
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {            
				dir =new File(getCacheDir()+ "/Pediatric_Oncall/");
			}else{
				dir =new File(getCacheDir()+ "/Pediatric_Oncall/");
			}
			  // list the contents
			  if(dir.isDirectory()){
				  // list() is only reached after isDirectory passes, so for an existing folder it
				  // returns an array rather than null.
				  String[] children = dir.list();
				    for (int i = 0; i < children.length; i++) {
				        deleteRecursive(new File(dir, children[i]));
				    }
			   }
			   // delete the directory
			   dir.delete();
		} catch (Exception e) {
		}

		try {
			File dir;			
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {            
				dir = new File(getCacheDir()+ "/Pediatric_Oncall/");
			}else{
				dir = new File(getCacheDir()+ "/Pediatric_Oncall/");
			}
			  // list the contents
			  if(dir.isDirectory()){
				  String[] children = dir.list();
				    for (int i = 0; i < children.length; i++) {
				        new File(dir, children[i]).delete();
				    }
			   }
		} catch (Exception e) {
		}
		
		
		runOnUiThread(new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Finishing an update...");
				UpdateProgress.setProgress(100);
				fillsearch();
				UpdateProgress.dismiss();
			}
		});
        // The screen is restarted instead of refreshing the pager in place; the new instance
        // rebuilds its tabs from the updated tables.
        finish();
        startActivity(new Intent(AskDoctorTabStripFragment.this,AskDoctorTabStripFragment.class));		
	}
	/**
	 * Deletes depth first, so a folder is emptied before its own delete call. For example,
	 * querydata/a.xml is removed before querydata, and querydata before Pediatric_Oncall. A null
	 * list result skips straight to the delete.
	 */
	private void deleteRecursive(File f) {
		if (f.isDirectory()) {
			String[] children = f.list();
			if (children != null) {
				for (String child : children) {
					deleteRecursive(new File(f, child));
				}
			}
		}
		f.delete();
	}
	/**
	 * Opens the given path relative to the Pediatric_Oncall cache folder and parses it into a DOM
	 * tree. A missing file throws FileNotFoundException to the caller. A SAX or I/O error while
	 * parsing is only logged and leaves the result null. The stream is closed in the finally block
	 * on every path once it has been opened.
	 */
	public Document getDocument(String ZipURL) throws FileNotFoundException {
    	FileInputStream fis;
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {            
    		fis = new FileInputStream(getCacheDir() + "/Pediatric_Oncall"+"/"+ZipURL);
		}else{
			fis = new FileInputStream(getCacheDir() + "/Pediatric_Oncall"+"/"+ZipURL);
		}

    	DataInputStream xmlDis = new DataInputStream(fis);
		final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// entity references in the downloaded package are not expanded
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db;
		Document doc = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (final ParserConfigurationException e) {
			e.printStackTrace();
			db = null;
		}
		try {
			doc = db.parse(xmlDis);
		} catch (final SAXException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} finally {
			try {
				xmlDis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return doc;
    }
	/**
	 * Replaces the doctor, parent and FAQ category tables from the DocCatDetail, ParCatDetail and
	 * FaqCatDetail elements, reading cat_id and cat_name from each. Everything runs in one
	 * transaction: endTransaction without setTransactionSuccessful rolls back, so an exception
	 * partway keeps the old rows instead of leaving a table half filled. A null document changes
	 * nothing.
	 */
	public void downloadDone_AskDoc(Document doc) throws FileNotFoundException {
		if (doc != null) {
			XMLParser parser = new XMLParser();
			
			QueryCatDBAdapter SiteData = new QueryCatDBAdapter(this);
			SiteData.Open();
			SiteData.mDb.beginTransaction();
			try {
	    	SiteData.deleteAllCategories();
		    NodeList nl = doc.getElementsByTagName("DocCatDetail");
			for (int j = 0; j < nl.getLength(); j++) {
				Element e = (Element) nl.item(j);
	    		SiteData.insertCategory(parser.getValue(e, "cat_id"),parser.getValue(e, "cat_name"));
			}
			SiteData.deleteAllParentCategories();
			NodeList nl2 = doc.getElementsByTagName("ParCatDetail");
			for(int k = 0;k < nl2.getLength();k++){
				Element e2 = (Element) nl2.item(k);
				SiteData.insertParentCategory(parser.getValue(e2, "cat_id"),parser.getValue(e2, "cat_name"));
			}
			SiteData.deleteAllFAQCategories();
			NodeList nl3 = doc.getElementsByTagName("FaqCatDetail");
			for(int l = 0;l < nl3.getLength();l++){
				Element e3 = (Element) nl3.item(l);
				SiteData.insertFAQCategory(parser.getValue(e3, "cat_id"),parser.getValue(e3, "cat_name"));
			}
		SiteData.mDb.setTransactionSuccessful();
			} finally {
		SiteData.mDb.endTransaction();
		SiteData.close();
			}
		}
	}
	
	@Override
    public void onBackPressed() {            
        // Just hands back navigation to the default handling.
        super.onBackPressed();
    }

	
	/**
	 * Calls createDataBase on ten database managers, then collects search entries from
	 * calculators, conference abstracts, article buckets, drug categories, synonyms, drugs,
	 * equipment, poisoning, videos and journals. Each source adds SearchAppObject entries tagged
	 * with its own short code. The result replaces the contents of the application's
	 * Analyticarraylist. It is run on the UI thread after an update, and any IOException from
	 * database creation is rethrown as an Error.
	 */
	public void fillsearch(){

		
		final DrgusIndexDBManager DI = new DrgusIndexDBManager(this);
		try {
			DI.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		DI.close();
		final PosioningDBManager PI = new PosioningDBManager(this);
		try {
			PI.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		PI.close();
		final ADRISDBManager ADRIS = new ADRISDBManager(this);
		try {
			ADRIS.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		ADRIS.close();
		
		final MedicalEquipDBManager MED = new MedicalEquipDBManager(this);
		try {
			MED.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		MED.close();
		
		final PedArticleDBManager PED = new PedArticleDBManager(this);
		try {
			PED.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		PED.close();
		
		final ConfAbstractDBManager Con = new ConfAbstractDBManager(this);
		try {
			Con.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		Con.close();
		final VideoDBManager VidManager = new VideoDBManager(this);
		try {
			VidManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		VidManager.close();
		

		final JournalDBManager JournalK = new JournalDBManager(this);
		try {
			JournalK.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		JournalK.close();
		
		final NotificationsDBManager NDBM = new NotificationsDBManager(this);
		try {
			NDBM.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		NDBM.close();
		
		final PromoDBManager PDBM = new PromoDBManager(this);
		try {
			PDBM.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		PDBM.close();
		
		PromoDBAdapter promoadapter = new PromoDBAdapter(this);
    	promoadapter.Open();
    	// The result of ValidDrugIndexAccess decides, for the three drug queries below, whether
    	// the promo query or the standard query is used.
    	boolean valid = promoadapter.ValidDrugIndexAccess();
    	promoadapter.close();
    	
    	ArrayList<SearchAppObject> mListSD = new ArrayList<SearchAppObject>();
		
    	final CalcNamesDBAdapter CalCD = new CalcNamesDBAdapter(AskDoctorTabStripFragment.this);
		CalCD.Open();
		Cursor calCursor = CalCD.fetchAllCalculatorNames("0");
		calCursor.moveToFirst();
		for (int i = 0; i < calCursor.getCount(); i++) {
			String indexname = calCursor.getString(calCursor.getColumnIndex("Calc_Name"));
			String indexid = calCursor.getString(calCursor.getColumnIndex("calc_index"));
			String imggg = calCursor.getString(calCursor.getColumnIndex("image_name"));
			mListSD.add(new SearchAppObject("Ca",indexname,indexid));
			calCursor.moveToNext();
		}
    	calCursor.close();
    	CalCD.close();
		
		final ConfAbstractDBAdapter ConAB = new ConfAbstractDBAdapter(AskDoctorTabStripFragment.this);
    	ConAB.Open();
    	Cursor ConABBCursor = ConAB.fetchAllSearchAbstracts();
    	ConABBCursor.moveToFirst();
    	for (int i = 0; i < ConABBCursor.getCount(); i++) {
    		// Every name except the calculator names goes through MakeCaps before it is stored.
    		String indexname = MakeCaps(ConABBCursor.getString(ConABBCursor.getColumnIndex("title")));
    		String indexid = ConABBCursor.getString(ConABBCursor.getColumnIndex("report_id"));
	    	mListSD.add(new SearchAppObject("C",indexname,indexid));
	    	ConABBCursor.moveToNext();
		}
    	ConABBCursor.close();
    	ConAB.close();
    	    	
		final PedArticleDBAdapter PedConas = new PedArticleDBAdapter(AskDoctorTabStripFragment.this);
    	PedConas.Open();
    	Cursor PedConCursor = PedConas.fetchAllSubBucketNames();
    	PedConCursor.moveToFirst();
    	for (int i = 0; i < PedConCursor.getCount(); i++) {
    		String indexname = MakeCaps(PedConCursor.getString(PedConCursor.getColumnIndex("bucket_name")));
    		String indexid = PedConCursor.getString(PedConCursor.getColumnIndex("bucketid"));
	    	mListSD.add(new SearchAppObject("D",indexname,indexid));
	    	
	    	PedConCursor.moveToNext();
		}
    	PedConCursor.close();
    	PedConas.close();
    	
    	
    	final DrugsDBAdapter DrugCategory = new DrugsDBAdapter(AskDoctorTabStripFragment.this);
    	DrugCategory.Open();
    	Cursor DrugCursor;
    	if(valid==true){
    		DrugCursor = DrugCategory.fetchAllPromoCategories();
    	}else{
    		DrugCursor = DrugCategory.fetchAllCategories();
    	}
    	DrugCursor.moveToFirst();
    	for (int i = 0; i < DrugCursor.getCount(); i++) {
    		String indexname = MakeCaps(DrugCursor.getString(DrugCursor.getColumnIndex("cat_name")));
    		String indexid = DrugCursor.getString(DrugCursor.getColumnIndex("catid"));
	    	mListSD.add(new SearchAppObject("Drc",indexname,indexid));
	    	
	    	DrugCursor.moveToNext();
    	}
    	DrugCursor.close();
    	DrugCategory.close();
    	
    	final DrugsDBAdapter DrugSync = new DrugsDBAdapter(AskDoctorTabStripFragment.this);
    	DrugSync.Open();
    	Cursor DrugSynCursor;
    	if(valid==true){
    		DrugSynCursor = DrugSync.fetchAllSearchPromoSynonyms();
    	}else{
    		DrugSynCursor = DrugSync.fetchAllSearchSynonyms();
    	}
    	DrugSynCursor.moveToFirst();
    	for (int i = 0; i < DrugSynCursor.getCount(); i++) {
    		String indexname = MakeCaps(DrugSynCursor.getString(DrugSynCursor.getColumnIndex("synonym")));
    		String indexid = DrugSynCursor.getString(DrugSynCursor.getColumnIndex("drug_id"));
	    	mListSD.add(new SearchAppObject("Drs",indexname,indexid));
	    	DrugSynCursor.moveToNext();
		}
    	DrugSynCursor.close();
    	DrugSync.close();
			

		/***************************DRUGS**************************/
		final DrugsDBAdapter Drugs = new DrugsDBAdapter(AskDoctorTabStripFragment.this);
    	Drugs.Open();
    	Cursor DrugsCursor;
    	if(valid==true){
    		DrugsCursor = Drugs.fetchAllSearchPromoDrugs();
    	}else{
    		DrugsCursor = Drugs.fetchAllSearchDrugs();
    	}
    	DrugsCursor.moveToFirst();
    	for (int i = 0; i < DrugsCursor.getCount(); i++) {
    		String indexname = MakeCaps(DrugsCursor.getString(DrugsCursor.getColumnIndex("drugname")));
    		String indexid = DrugsCursor.getString(DrugsCursor.getColumnIndex("drug_id"));
	    	mListSD.add(new SearchAppObject("Dr",indexname,indexid));
	    	
	    	DrugsCursor.moveToNext();
		}
    	DrugsCursor.close();
    	Drugs.close();
    	
    	final MedicalEqipDBAdapter MEDa = new MedicalEqipDBAdapter(AskDoctorTabStripFragment.this);
    	MEDa.Open();
    	Cursor MEDCursor = MEDa.fetchSearchAllEqipments();
    	MEDCursor.moveToFirst();
    	for (int i = 0; i < MEDCursor.getCount(); i++) {
    		String indexname = MakeCaps(MEDCursor.getString(MEDCursor.getColumnIndex("title")));
    		String indexid = MEDCursor.getString(MEDCursor.getColumnIndex("report_id"));
	    	mListSD.add(new SearchAppObject("M",indexname,indexid));
	    	MEDCursor.moveToNext();
		}
    	MEDCursor.close();
    	MEDa.close();
    	
    	final PoisioningDBAdapter PDBD = new PoisioningDBAdapter(AskDoctorTabStripFragment.this);
    	PDBD.Open();
    	Cursor PDBDCursor = PDBD.fetchAllSearchDrugs();
    	PDBDCursor.moveToFirst();
    	for (int i = 0; i < PDBDCursor.getCount(); i++) {
    		String indexname = MakeCaps(PDBDCursor.getString(PDBDCursor.getColumnIndex("Drug_name")));
    		String indexid = PDBDCursor.getString(PDBDCursor.getColumnIndex("Drug_id"));
	    	mListSD.add(new SearchAppObject("P",indexname,indexid));
	    	PDBDCursor.moveToNext();
		}
    	PDBDCursor.close();
    	PDBD.close();
    	
    	final VideoDBAdapter VideoADB = new VideoDBAdapter(AskDoctorTabStripFragment.this);
    	VideoADB.Open();
    	Cursor VideoADBCursor = VideoADB.fetchAllSearchVideos();
    	VideoADBCursor.moveToFirst();
    	for (int i = 0; i < VideoADBCursor.getCount(); i++) {
    		String indexname = MakeCaps(VideoADBCursor.getString(VideoADBCursor.getColumnIndex("title")));
    		String indexid = VideoADBCursor.getString(VideoADBCursor.getColumnIndex("vid"));
	    	mListSD.add(new SearchAppObject("Vi",indexname,indexid));
	    	VideoADBCursor.moveToNext();
		}
    	VideoADBCursor.close();
    	VideoADB.close();

    	final JournalDBAdapter JDBADB = new JournalDBAdapter(AskDoctorTabStripFragment.this);
    	JDBADB.Open();
    	Cursor JDBADBCursor = JDBADB.fetchAllSearchArticles();
    	JDBADBCursor.moveToFirst();
    	for (int i = 0; i < JDBADBCursor.getCount(); i++) {
    		String indexname = MakeCaps(JDBADBCursor.getString(JDBADBCursor.getColumnIndex("art_Title")));
    		String indexid = JDBADBCursor.getString(JDBADBCursor.getColumnIndex("art_id"));
	    	mListSD.add(new SearchAppObject("J",indexname,indexid));
	    	JDBADBCursor.moveToNext();
		}
    	JDBADBCursor.close();
    	JDBADB.close();	
    	
    	
    	((AppAnaylitics) getApplicationContext()).Analyticarraylist.clear();
		((AppAnaylitics) getApplicationContext()).Analyticarraylist.addAll(mListSD);
		
	}
	
/**
 * The background that the next action-bar fade starts from. onCreate builds its first value from
 * currentColor and then stores the new layered background here.
 */
private Drawable oldBackground = null;
/**
 * The color for the fade's first layer, replaced in onCreate with this screen's color.
 */
private int currentColor = 0xFF666666;

	/**
	 * Supplies two pages whose titles and count both come from TITLES. Position 0 is "Post Query"
	 * and position 1 is "FAQs". Each page is created by AskDoctorCardFragment.newInstance with the
	 * same position, so the titles and fragments stay lined up by index.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "Post Query", "FAQs" };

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
			return AskDoctorCardFragment.newInstance(position);
		}
	}
    /**
     * Bound to the thread that creates the activity, so the runnables it runs for drawableCallback
     * execute on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * A drawable callback that applies an invalidated drawable as the action bar background and
     * schedules or cancels its animation frames on the handler. The time passed to postAtTime is
     * on the uptime clock that Drawable scheduling uses.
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
