/*
 * Shows conference content in a three-tab pager under a tinted action bar and a navigation drawer,
 * and refreshes that content from the server on request. The refresh runs as a chain: the sync
 * menu item, an optional confirm dialog, network and storage-permission checks in start_dpdate,
 * database creation in zip_synchronize, then a worker thread in startFunction that reads the
 * package descriptor and checks free cache space. From there downloadAndUnzipContent starts
 * DownloadFileAsync, whose decompress thread unpacks the zip, parses its XML, replaces the
 * database tables and calls finishdownload. finishdownload clears the cache folder, rebuilds the
 * search list and relaunches the activity. Every stage shares the one UpdateProgress dialog and
 * the same package folder under the app cache directory.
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

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Although named like a fragment, this is an activity; mDrawerToggle, menuRun, setBanner, MakeCaps
 * and endUpdate all come from the MainActivity it extends.
 */
public class ConferencesTabStripFragment extends MainActivity {
	public static final String TAG = ConferencesTabStripFragment.class
			.getSimpleName();

	private FrameLayout content;
	private UpcomingConfDBAdapter mUpConfHelper;
	private ConfAbstractDBAdapter mConfAbstrctHelper;

	public static ConferencesTabStripFragment newInstance() {
		return new ConferencesTabStripFragment();
	}

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Opaque grey that forms the starting layer of the action-bar fade; onCreate then replaces it
	 * with the accent colour.
	 */
	private int currentColor = 0xff666666;
	/**
	 * Filled only by fillsearch; at its end the whole list becomes the application-wide search
	 * list.
	 */
	java.util.ArrayList<SearchAppObject> arraylist = new java.util.ArrayList<SearchAppObject>();

	/**
	 * Lets an animated drawable redraw itself as the action-bar background and schedule its frames
	 * on the activity's handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the same drawable again forces the action bar to repaint with the drawable's
			// current frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable scheduling times use the uptime clock, which is the same clock
			// Handler.postAtTime expects, so the frame runs at the requested moment.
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

		getSupportActionBar().setTitle("Conferences & CME Center");
		Window window = this.getWindow();
		// Translucent status must be cleared and system-bar drawing enabled, otherwise
		// setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		((ListView) findViewById(R.id.left_drawer)).setItemChecked(10, true);
		// Inflated without a parent because it is attached to the content frame further down,
		// after the starting tab has been chosen.
		View v = inflater.inflate(R.layout.pager, null, false);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) v
				.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) v.findViewById(R.id.pager);
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The strip takes its titles and page count from the adapter, so the adapter has to be set
		// on the pager before the two are linked.
		tabs.setViewPager(pager);
		tabs.setIndicatorColor(Color.parseColor("#FFAE132A"));

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The value is lower-cased before comparing, so "OpenDeepLinkConferenceAbstract" still
			// matches and opens page 1, the Abstracts tab.
			String from = extras.getString("from");

			if (from != null
					&& from.toLowerCase().equals(
							"opendeeplinkconferenceabstract")) {
				pager.setCurrentItem(1);
			}
		}

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the pager beneath any other children the base layout has already placed in
		// the content frame.
		content.addView(v, 0);

		setBanner("CCH");
		NotificationsInAppDBAdapter in_appdb = new NotificationsInAppDBAdapter(
				ConferencesTabStripFragment.this);
		in_appdb.Open();
		// Marks the "UP" notification menu entry as read; the adapter is opened and closed around
		// this one call.
		in_appdb.updateNotificationMenuRead("UP", "1");
		in_appdb.close();
		// *****drawer get started
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The single progress dialog that every update stage writes to, including the background
		// threads; it must exist before the sync item can start an update.
		UpdateProgress = new ProgressDialog(ConferencesTabStripFragment.this);
		UpdateProgress.setCanceledOnTouchOutside(false);
		// Opening and closing the drawer swaps the title and invalidates the options menu, which
		// makes onPrepareOptionsMenu re-check the content version.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Conferences & CME Center");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()

				menuRun(10, "UP", true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerToggle.setDrawerIndicatorEnabled(true);

		// Aligns the drawer indicator with the drawer's current open or closed state.
		mDrawerToggle.syncState();
		// ***** end Drawer

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		// The first layer pair (grey plus the bottom-edge drawable) is the fade's starting image.
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		oldBackground = ld;

		// Same accent colour as the tab indicator, so the bar and the tabs match once the fade
		// ends.
		currentColor = Color.parseColor("#FFAE132A");

		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1,
				bottomDrawable1 });
		getSupportActionBar().setBackgroundDrawable(ld1);

		// use transionDrawable to fade between the backgrounds
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld1 });
		getSupportActionBar().setBackgroundDrawable(td);
		// Cross-fades from the grey layer pair to the accent layer pair over 20 ms.
		td.startTransition(20);

		// Make all sections title enabled
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// update oldbackground
		oldBackground = ld1;

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		String versionno = "";
		String onlineversion = "";

		AppVersionDBAdapter adb = new AppVersionDBAdapter(getApplication());
		adb.Open();
		Cursor myver = adb.fetchAllRecordsByAppName("UP");
		if (myver.getCount() > 0) {

			versionno = myver.getString(myver.getColumnIndex("versionno"));
			onlineversion = myver.getString(myver
					.getColumnIndex("onlineversion"));
			if (Integer.parseInt(versionno.trim()) < Integer
					.parseInt(onlineversion.trim())) {
				MenuItem sync = menu.findItem(R.id.action_sync);

				sync.setIcon(R.drawable.ic_action_refresh_exclaim);

				sync.setVisible(true);

			} else {
				MenuItem sync = menu.findItem(R.id.action_sync);

				sync.setIcon(R.drawable.ic_action_refresh);

				sync.setVisible(true);
			}
		} else {
			MenuItem sync = menu.findItem(R.id.action_sync);

			sync.setIcon(R.drawable.ic_action_refresh);

			sync.setVisible(true);
		}

		// This runs on every menu invalidation, including each drawer open and close, so the
		// cursor and database are released every time.
		myver.close();
		adb.close();

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the sync item is handled here; the confirm dialog is skipped once the user has
		// ticked "Do not show again".
		if (item.getItemId() == R.id.action_sync) {
			View alert = View.inflate(this, R.layout.checkbox, null);

			CheckBox stopShowing = (CheckBox) alert
					.findViewById(R.id.checkbox);
			TextView alert_message = (TextView) alert
					.findViewById(R.id.textbox);

			// The preference is written the moment the box is toggled, not on Continue, so ticking
			// it and then pressing Cancel still hides the dialog on later syncs.
			stopShowing
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								SharedPreferences.Editor editor = PreferenceManager
										.getDefaultSharedPreferences(
												getBaseContext()).edit();
								editor.putBoolean("sectionupdatewarn", true);
								editor.commit();
							} else {
								SharedPreferences.Editor editor = PreferenceManager
										.getDefaultSharedPreferences(
												getBaseContext()).edit();
								editor.putBoolean("sectionupdatewarn", false);
								editor.commit();
							}
						}
					});
			stopShowing.setText("Do not show again.");
			alert_message
					.setText("This will update the content of Conferenes and CME center.");
			// Defaults to false, so the first sync always shows the confirm dialog.
			boolean isregistered = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext()).getBoolean(
							"sectionupdatewarn", false);
			if (!isregistered) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);
				alertDialogBuilder.setTitle("");

				alertDialogBuilder.setView(alert);
				alertDialogBuilder.setPositiveButton("Continue",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								start_dpdate();
							}
						});
				alertDialogBuilder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				alertDialogBuilder.show();
			} else {
				start_dpdate();
			}

		}

		// The base class still sees every item, the sync item included.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Starts the update only when a connected network exists. On Android 13 and later no grant is
	 * needed, on 6 to 12 WRITE_EXTERNAL_STORAGE must be granted at runtime, and below 6 the grant
	 * comes from the manifest.
	 */
	private void start_dpdate() {
		if (isNetworkAvailable() == true) {
			// Marshmallow+
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					// Android 13 and above need no grant to write the app's cache
					zip_synchronize();
				} else{
					if (ContextCompat.checkSelfPermission(ConferencesTabStripFragment.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

						zip_synchronize();
					} else {
						// Request code 1 is the code onRequestPermissionsResult checks before
						// retrying the update.
						ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								1);
					}
				}

			} else {
				zip_synchronize();
			}
		} else {
			Toast.makeText(ConferencesTabStripFragment.this,
					"Internet connectivity currently not available.",
					Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {
			for (int result : grantResults) {
				if (result == PackageManager.PERMISSION_GRANTED) {
					start_dpdate();
				} else {
					Toast.makeText(ConferencesTabStripFragment.this, "Permission denied. Update task failed.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private boolean isNetworkAvailable() {

		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void endUpdate(String message) {
		// Passes the shared dialog along with the message; this is called from worker threads as
		// well as the UI thread.
		MainActivity.endUpdate(ConferencesTabStripFragment.this, UpdateProgress, message);
	}

	ProgressDialog UpdateProgress;
	ProgressDialog progressBar;
	private Handler progressBarHandler = new Handler();

	/**
	 * Shows the progress dialog, then makes sure both content databases exist before anything is
	 * downloaded into them. An IOException is rethrown as an unchecked Error, which nothing here
	 * catches.
	 */
	private void zip_synchronize() {

		UpdateProgress.show();

		ConfAbstractDBManager dbmanager = new ConfAbstractDBManager(
				ConferencesTabStripFragment.this);
		try {
			dbmanager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		dbmanager.close();

		UpcomingConfDBManager updbmanager = new UpcomingConfDBManager(
				ConferencesTabStripFragment.this);
		try {
			updbmanager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		updbmanager.close();

		// Runs only after both databases exist, because downloadDone_ConfAbs later writes into
		// them.
		startFunction();
	}

	/**
	 * Fetches the package descriptor on a new thread, since network I/O is not allowed on the main
	 * thread, and decides whether the download may proceed.
	 */
	private void startFunction() {

		String conf_down_url = ServerHost.getHost()
				+ "/sitedataPackage/?package=confabs";

		final Thread thread = new Thread(new Runnable() {
			public void run() {

				String packageURL;
				// FETCH INFORMTION FROM XML FORMAT ********************
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(conf_down_url);

				// A failed fetch (null text) and unparsable XML both end the update with the same
				// message.
				Document doc = xml == null ? null : parser.getDomElement(xml);
				if (doc == null) {
					endUpdate("Update is not available right now.");
					return;
				}

				NodeList nl = doc.getElementsByTagName("SiteDataDownload");

				// only the first node is read
				for (int i = 0; i < 1; i++) {
					Element e = (Element) nl.item(i);
					String resultVar = parser.getValue(e, "Status");

					// The comparison is exact and case-sensitive; any other Status value, "true"
					// included, ends the update as not available.
					if (resultVar.equals("True")) {
						packageURL = ServerHost.getHost()
								+ parser.getValue(e, "PackageURL");
						String ZipSize = (parser.getValue(e, "FullZipSize"));
						String xUnziped = (parser.getValue(e, "ReqiuredSize"));

						// Both sizes must be plain decimal numbers, or parseLong throws on this
						// worker thread. Only the unzipped size takes part in the space check
						// below.
						Long zipsize_long = Long.parseLong(ZipSize);
						Long unzipedsize_long = Long.parseLong(xUnziped);
						// checking of memory

						StatFs stat;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							stat = new StatFs(getCacheDir().getPath());
						} else {
							stat = new StatFs(getCacheDir().getPath());
						}
						// Free bytes are block size times available blocks. For example, 4096 ×
						// 250000 = 1,024,000,000, so a required size of 1,500,000,000 fails and
						// the update stops before anything is downloaded.
						long bytesAvailable = stat.getBlockSizeLong()
								* stat.getAvailableBlocksLong();
						if (bytesAvailable < unzipedsize_long) {
							endUpdate("Update failed. Please try again.");
							return;
						}

						// RUN UI SECTION
						final String PackageURL = packageURL;

						// AsyncTask must be created and executed on the main thread, so the
						// download is handed back to the UI thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// download and decompress
								downloadAndUnzipContent(PackageURL);
							}
						});
					} else {
						endUpdate("Update is not available right now.");
					}
				}

			}
		});
		thread.start();

	}

	/**
	 * Prepares the package folder under the cache directory and starts the download into a new,
	 * uniquely named zip file.
	 */
	private void downloadAndUnzipContent(String url) {

		String deletedir = "";

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			deletedir = getCacheDir().getPath() + "/Pediatric_Oncall/";
		} else {
			deletedir = getCacheDir().getPath() + "/Pediatric_Oncall/";
		}
		String manualpath = deletedir;

		// create package folder
		File folder = new File(manualpath);
		if (!folder.exists()) {
			folder.mkdir();// if false
		} else {
			try {
				// File.delete removes a directory only when it is empty, so a folder that still
				// holds files survives and is reused; mkdir runs again only if the delete
				// succeeded.
				folder.delete();
			} catch (Exception ex) {
			}
			if (!folder.exists()) {
				folder.mkdir();
			}
		}

		// The millisecond timestamp gives each download its own name, for example 12345 gives
		// confabsdata_12345.zip.
		long currentTime = System.currentTimeMillis();
		String down_file_name = "confabsdata_" + currentTime + ".zip";

		down_file_name = String.valueOf(down_file_name);
		FileOutputStream fwriter;
		try {
			// Opened in append mode; because the name is new, the file starts empty. On failure
			// the stream stays null and the download task reports failure.
			fwriter = new FileOutputStream(new File(folder, down_file_name),
					true);
		} catch (IOException e) {
			fwriter = null;
			e.printStackTrace();
		}

		// Try using url and local path names
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

			new DownloadFileAsync(manualpath + "/" + down_file_name, this,
					UpdateProgress, fwriter, down_file_name).execute(url);
		} else {
			new DownloadFileAsync(manualpath + "/" + down_file_name, this,
					UpdateProgress, fwriter, down_file_name).execute(url);
		}

	}

	/**
	 * An inner, non-static class, so its callbacks can reach the activity's endUpdate,
	 * runOnUiThread, getDocument and finishdownload.
	 */
	public class DownloadFileAsync extends AsyncTask<String, String, String> {
		public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
		private static final String TAG = "DOWNLOADFILE";
		private File file;
		private FileDescriptor fd;
		private String downloadLocation;
		private Context context;
		ProgressDialog UpdateProgress;
		FileOutputStream fwriter;
		String down_file_name;

		public DownloadFileAsync(String downloadLocation, Context context,
				ProgressDialog update, FileOutputStream fwriter,
				String down_file_name) {
			this.context = context;
			this.downloadLocation = downloadLocation;
			this.UpdateProgress = update;
			this.fwriter = fwriter;
			this.down_file_name = down_file_name;
		}

		TextView tv;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Streams the URL into the caller's file stream in 1 KB chunks and publishes a percentage
		 * only when the server sends a length. For example, 512000 of 2048000 bytes gives 25;
		 * total is a long, so total * 100 cannot overflow. Returns null on success or "failed" on
		 * any exception, and closes both streams in finally so the file is complete before
		 * onPostExecute reads it.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			InputStream input = null;
			try { // connect to the server, get a stream
				URL url = new URL(arg0[0]);
				URLConnection connection = url.openConnection();
				connection.connect();
				int lengthOfFile = connection.getContentLength();
				Log.d(TAG, "Length of the file: " + lengthOfFile);
				input = new BufferedInputStream(connection.getInputStream());
				// send file to View
				file = new File(this.downloadLocation);
				Log.d(TAG, "file saved at " + file.getAbsolutePath());

				byte data[] = new byte[1024];
				long total = 0;
				int count;
				fd = fwriter.getFD();

				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					if (lengthOfFile > 0) publishProgress("" + (int) ((total * 100) / lengthOfFile));
					fwriter.write(data, 0, count);
				}
				fwriter.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return "failed";
			} finally {
				try {
					if (fwriter != null)
						fwriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (input != null)
						input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * Runs on the UI thread; the percentage arrives as text and is parsed back for the
		 * progress bar.
		 */
		protected void onProgressUpdate(String... progress) {
			Log.d(TAG, progress[0]);
			UpdateProgress.setMessage("Downloading Package... (" + progress[0]
					+ "%)");
			UpdateProgress.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			if (unused != null) {
				endUpdate("Update failed. Please try again.");
				return;
			}
			// Thread to seperate heavy task

			final Thread decomp = new Thread(new Runnable() {
				public void run() {
					try {
						new Decompress(ConferencesTabStripFragment.this, file,
								UpdateProgress,
								ConferencesTabStripFragment.this,
								"ConfAbstractData").unzip();

						// Do not write a heavy task here, it will otherwise
						// cause
						// ANR issue.

						// update the UI thread
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								UpdateProgress
										.setMessage("Reading an update...");
								UpdateProgress.setProgress(5);
							}
						});
						// download done
						Document doc = getDocument("ConfAbstractData/confabstract.xml");

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								UpdateProgress
										.setMessage("Applying an update...");
								UpdateProgress.setProgress(50);
							}
						});

						// A null document, from a parse failure, leaves the tables unchanged but
						// still goes on to cleanup and relaunch.
						downloadDone_ConfAbs(doc);

						finishdownload();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
						endUpdate("Update failed. Please try again.");
					}
				}
			});
			decomp.start();
		}
	}

	/**
	 * Runs on the decompress thread. It removes the package folder's direct children and then the
	 * folder itself, rebuilds the search list on the UI thread, and relaunches this activity so
	 * the tabs reload from the new tables.
	 */
	private void finishdownload() {
		String packagepath = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			packagepath = getCacheDir().toString()
					+ "/Pediatric_Oncall/ConfAbstractData";
		} else {
			packagepath = getCacheDir().toString()
					+ "/Pediatric_Oncall/ConfAbstractData";
		}
		new File(packagepath).listFiles();

		runOnUiThread(new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Cleaning up...");
				UpdateProgress.setProgress(100);
			}
		});
		// remove the downloaded package and extracted files
		try {

			File dir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				dir = new File(getCacheDir() + "/Pediatric_Oncall/");
			} else {
				dir = new File(getCacheDir() + "/Pediatric_Oncall/");
			}
			// This pass deletes files and empty subfolders; anything left is removed by
			// deleteRecursive below.
			if (dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					new File(dir, children[i]).delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			File dir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				dir = new File(getCacheDir() + "/Pediatric_Oncall/");
			} else {
				dir = new File(getCacheDir() + "/Pediatric_Oncall/");
			}
			deleteRecursive(dir);
		} catch (Exception e) {
			e.printStackTrace();
		}

		runOnUiThread(new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Finishing an update...");
				UpdateProgress.setProgress(100);

				// Re fill search
				fillsearch();
				UpdateProgress.dismiss();

			}
		});

		// Finishing and starting the same activity rebuilds the pager fragments against the
		// freshly written tables.
		finish();
		startActivity(new Intent(ConferencesTabStripFragment.this,
				ConferencesTabStripFragment.class));
	}

	/**
	 * Parses a file under the package folder into a DOM tree. It throws FileNotFoundException when
	 * the file is missing and returns null when parsing or reading fails. External entities are
	 * switched off; if the parser rejects those features, the failure is only logged and parsing
	 * continues.
	 */
	public Document getDocument(String PATH) throws FileNotFoundException {

		final FileInputStream file;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			file = new FileInputStream(getCacheDir() + "/Pediatric_Oncall/"
					+ PATH);
		} else {
			file = new FileInputStream(getCacheDir() + "/Pediatric_Oncall/"
					+ PATH);
		}
		final DataInputStream myInStream = new DataInputStream(file);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities from the downloaded file
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Document doc = null;
		try {
			doc = builder.parse(myInStream);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				myInStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return doc;
	}

	/**
	 * Replaces the abstract tables and the upcoming-conference table with the document's contents;
	 * a null document changes nothing. Each database is written in its own transaction, so an
	 * exception rolls back that database alone, and abstracts already committed stay in place if
	 * the conference step then fails.
	 */
	public void downloadDone_ConfAbs(Document doc) throws FileNotFoundException {

		if (doc != null) {

			XMLParser parser = new XMLParser();

			// Update Abstracts...
			ConfAbstractDBAdapter dbHelper = new ConfAbstractDBAdapter(
					ConferencesTabStripFragment.this);
			dbHelper.Open();
			// The deletes and inserts up to setTransactionSuccessful either all commit or, when an
			// exception escapes, all roll back and the old rows stay.
			dbHelper.mDb.beginTransaction();
			try {

			dbHelper.deleteAllAbstractTypes();
			NodeList nl = doc.getElementsByTagName("AbsTypeDetail");

			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);

				String a_art_typeid = parser.getValue(e, "art_typeid");
				String a_journal_type = parser.getValue(e, "journal_type");
				String a_status = parser.getValue(e, "status");
				dbHelper.insertAbstractType(a_art_typeid, a_journal_type,
						a_status);
			}

			// The lecture table is cleared and refilled from the lecture_id and lecture_name
			// children of the elements read here.
			dbHelper.deleteAllAbstractLectures();
			nl = doc.getElementsByTagName("AbsTypeDetail");
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);

				String a_lecture_id = parser.getValue(e, "lecture_id");
				String a_lecture_name = parser.getValue(e, "lecture_name");
				dbHelper.insertAbstractLecture(a_lecture_id, a_lecture_name);
			}

			dbHelper.deleteAllAbstracts();
			// Each AbsReportDetail becomes one abstract row; its report_id is passed in the first
			// position of insertAbstract.
			NodeList lecture_nl = doc.getElementsByTagName("AbsReportDetail");
			for (int i = 0; i < lecture_nl.getLength(); i++) {
				Element e = (Element) lecture_nl.item(i);

				String lecture_id = parser.getValue(e, "report_id");
				String art_typeid = parser.getValue(e, "art_typeid");
				String title = parser.getValue(e, "title");
				String status = parser.getValue(e, "status");
				String art_lect = parser.getValue(e, "art_lect");
				String conf_pdf_link = parser.getValue(e, "conf_pdf_link");

				dbHelper.insertAbstract(lecture_id, art_typeid, title, status,
						art_lect, conf_pdf_link);
			}

			dbHelper.mDb.setTransactionSuccessful();
			} finally {
				dbHelper.mDb.endTransaction();
				dbHelper.close();
			}

			// Update Upcoming conference...
			UpcomingConfDBAdapter updbHelper = new UpcomingConfDBAdapter(
					ConferencesTabStripFragment.this);
			updbHelper.Open();
			// A separate transaction, so the conference list commits or rolls back independently
			// of the abstracts.
			updbHelper.mDb.beginTransaction();
			try {
			updbHelper.deleteAllRecords();
			NodeList upnl = doc.getElementsByTagName("UpcomingDetail");

			for (int i = 0; i < upnl.getLength(); i++) {
				Element e = (Element) upnl.item(i);

				String confID = parser.getValue(e, "confid");
				String confName = parser.getValue(e, "confname");
				String confDetals = parser.getValue(e, "confdet");
				String confVenue = parser.getValue(e, "confvenue");
				String startDate = parser.getValue(e, "startdate");
				String endDate = parser.getValue(e, "enddate");
				String extraInfo = parser.getValue(e, "extra_info");
				String conf_show_flag = parser.getValue(e, "active_flag");
				String sponser = parser.getValue(e, "sponser");

				updbHelper.insertConference(confID, confName, confDetals,
						confVenue, startDate, endDate, extraInfo,
						conf_show_flag, sponser);
			}
			updbHelper.mDb.setTransactionSuccessful();
			} finally {
				updbHelper.mDb.endTransaction();
				updbHelper.close();
			}

		}
	}

	/**
	 * Makes sure ten databases exist, then builds the app-wide search list from ten sources:
	 * calculators, abstracts, article buckets, drug categories, drug synonyms, drugs, equipment,
	 * poisoning entries, videos and journal articles. Each entry is a SearchAppObject holding a
	 * source code such as "Dr" or "Vi", a title and an id. All titles except calculator names pass
	 * through MakeCaps. The databases must be created before any adapter opens them.
	 */
	public void fillsearch() {

		// Create all data bases...
		DrgusIndexDBManager drugsindex = new DrgusIndexDBManager(this);
		try {
			drugsindex.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		drugsindex.close();
		// ===================
		PosioningDBManager poision = new PosioningDBManager(this);
		try {
			poision.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		poision.close();
		// ===================
		ADRISDBManager adris = new ADRISDBManager(this);
		try {
			adris.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		adris.close();
		// ===============
		MedicalEquipDBManager equip = new MedicalEquipDBManager(this);
		try {
			equip.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		equip.close();
		// =======================
		PedArticleDBManager article = new PedArticleDBManager(this);
		try {
			article.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		article.close();
		// ===================
		ConfAbstractDBManager abstarc = new ConfAbstractDBManager(this);
		try {
			abstarc.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		abstarc.close();
		// ==================
		VideoDBManager nvideo = new VideoDBManager(this);
		try {
			nvideo.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		nvideo.close();
		// ==========================
		JournalDBManager jDBManager=new JournalDBManager(this);
		try {
			jDBManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		jDBManager.close();

		// =================
		NotificationsDBManager nDBManager = new NotificationsDBManager(this);
		try {
			nDBManager.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		nDBManager.close();
		// ===================
		PromoDBManager promomng = new PromoDBManager(this);
		try {
			promomng.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		promomng.close();

		// ==========================
		PromoDBAdapter promodbase = new PromoDBAdapter(this);
		promodbase.Open();
		// Read once; it decides whether the three drug queries below use the promo variants or the
		// full lists.
		boolean can_access_drugindex = promodbase.ValidDrugIndexAccess();
		promodbase.close();
		// =============================
			// Fill Calculator index
		CalcNamesDBAdapter calclator = new CalcNamesDBAdapter(this);
		calclator.Open();
		Cursor acl = calclator.fetchAllCalculatorNames("0");
		// Every source loop follows the same pattern: move to the first row, then run getCount
		// iterations with moveToNext, so an empty cursor adds nothing.
		acl.moveToFirst();
		String subtitle_text;
		for (int i = 0; i < acl.getCount(); i++) {
			subtitle_text = acl.getString(acl.getColumnIndex("Calc_Name"));
			String Calc_Index = acl.getString(acl.getColumnIndex("calc_index"));

			String img_name = acl.getString(acl.getColumnIndex("image_name"));
			SearchAppObject sAppOb = new SearchAppObject("Ca", subtitle_text,
					Calc_Index);
			arraylist.add(sAppOb);
			acl.moveToNext();
		}

		acl.close();
		calclator.close();
		// =======================================================
		// Fill Conf and Adtracts
		ConfAbstractDBAdapter adrise = new ConfAbstractDBAdapter(this);
		adrise.Open();
		String sub;
		Cursor pedarticle = adrise.fetchAllSearchAbstracts();
		pedarticle.moveToFirst();
		for (int i = 0; i < pedarticle.getCount(); i++) {
			sub = pedarticle.getString(pedarticle.getColumnIndex("title"));
			sub = MakeCaps(sub);

			String art_lect_id = pedarticle.getString(pedarticle
					.getColumnIndex("report_id"));
			SearchAppObject sAppOb = new SearchAppObject("C", sub, art_lect_id);
			arraylist.add(sAppOb);
			pedarticle.moveToNext();
		}

		pedarticle.close();
		adrise.close();

		// fill peds article
		final PedArticleDBAdapter pedart = new PedArticleDBAdapter(this);
		pedart.Open();
		String artsub;
		Cursor pedarticle2 = pedart.fetchAllSubBucketNames();
		pedarticle2.moveToFirst();
		for (int i = 0; i < pedarticle2.getCount(); i++) {
			artsub = pedarticle2.getString(pedarticle2
					.getColumnIndex("bucket_name"));
			artsub = MakeCaps(artsub);

			String art_lect_id = pedarticle2.getString(pedarticle2
					.getColumnIndex("bucketid"));
			SearchAppObject sAppOb = new SearchAppObject("D", artsub,
					art_lect_id);
			arraylist.add(sAppOb);
			pedarticle2.moveToNext();
		}

		pedarticle2.close();
		pedart.close();

		// ////////////////////////////////////////
		// Fill drug index
		// get all the vategories

		DrugsDBAdapter drugshellp = new DrugsDBAdapter(this);
		drugshellp.Open();
		Cursor acl2;
		// Promo access limits the categories to the promo set.
		if (can_access_drugindex)
			acl2 = drugshellp.fetchAllPromoCategories();
		else
			acl2 = drugshellp.fetchAllCategories();
		acl2.moveToFirst();
		for (int i = 0; i < acl2.getCount(); i++) {
			String ds_name = "";
			String ds_itemid = "";

			ds_name = acl2.getString(acl2.getColumnIndex("cat_name"));
			ds_name = MakeCaps(ds_name);

			ds_itemid = acl2.getString(acl2.getColumnIndex("catid"));
			SearchAppObject sAppOb = new SearchAppObject("Drc", ds_name,
					ds_itemid);
			arraylist.add(sAppOb);
			acl2.moveToNext();
		}

		acl2.close();
		drugshellp.close();

		// ////////////////// Fill drug synonyms

		DrugsDBAdapter drugshelper = new DrugsDBAdapter(this);
		drugshelper.Open();
		Cursor acl3;
		// The same promo flag chooses between the promo and full synonym queries.
		if (can_access_drugindex) {

			acl3 = drugshelper.fetchAllSearchPromoSynonyms();
		} else {

			acl3 = drugshelper.fetchAllSearchSynonyms();
		}

		acl3.moveToFirst();
		for (int i = 0; i < acl3.getCount(); i++) {

			String ds_name = "";
			String ds_itemid = "";

			ds_name = acl3.getString(acl3.getColumnIndex("synonym"));

			ds_name = MakeCaps(ds_name);
			ds_itemid = acl3.getString(acl3.getColumnIndex("drug_id"));
			SearchAppObject sAppOb = new SearchAppObject("Drs", ds_name,
					ds_itemid);
			arraylist.add(sAppOb);

			acl3.moveToNext();
		}

		acl3.close();
		drugshelper.close();

		// //////Fill Drugs////////////////////

		DrugsDBAdapter drugsdb = new DrugsDBAdapter(this);
		drugsdb.Open();
		Cursor acl33;
		if (can_access_drugindex)
			acl33 = drugsdb.fetchAllSearchPromoDrugs();
		else
			acl33 = drugsdb.fetchAllSearchDrugs();
		acl33.moveToFirst();
		for (int i33 = 0; i33 < acl33.getCount(); i33++) {

			String ds_name = "";
			String ds_itemid = "";
			ds_name = acl33.getString(acl33.getColumnIndex("drugname"));
			ds_name = MakeCaps(ds_name);
			ds_itemid = acl33.getString(acl33.getColumnIndex("drug_id"));
			SearchAppObject sAppOb = new SearchAppObject("Dr", ds_name,
					ds_itemid);
			arraylist.add(sAppOb);
			acl33.moveToNext();
		}
		acl33.close();
		drugsdb.close();

		// ////////////////////////////////////////
		// fill med equipment index
		MedicalEqipDBAdapter medicalequip = new MedicalEqipDBAdapter(this);
		medicalequip.Open();
		String medic_sub;
		Cursor medic = medicalequip.fetchSearchAllEqipments();
		medic.moveToFirst();
		for (int i = 0; i < medic.getCount(); i++) {
			medic_sub = medic.getString(medic.getColumnIndex("title"));
			medic_sub = MakeCaps(medic_sub);

			String report_id = "";
			report_id = medic.getString(medic.getColumnIndex("report_id"));
			SearchAppObject sAppOb = new SearchAppObject("M", medic_sub,
					report_id);
			arraylist.add(sAppOb);
			medic.moveToNext();
		}
		medic.close();
		medicalequip.close();

		// =========================
		// fill Poissioning index
		PoisioningDBAdapter poisionhelp = new PoisioningDBAdapter(this);
		poisionhelp.Open();
		String ds_name = "";
		String ds_itemid = "";
		Cursor acl333 = poisionhelp.fetchAllSearchDrugs();
		acl333.moveToFirst();
		for (int i1 = 0; i1 < acl333.getCount(); i1++) {
			ds_name = acl333.getString(acl333.getColumnIndex("Drug_name"));
			ds_name = MakeCaps(ds_name);
			ds_itemid = acl333.getString(acl333.getColumnIndex("Drug_id"));
			SearchAppObject sAppOb = new SearchAppObject("P", ds_name,
					ds_itemid);
			arraylist.add(sAppOb);
			acl333.moveToNext();
		}
		acl333.close();
		poisionhelp.close();
		// =====================================================================
		// Fill videos detail
		VideoDBAdapter videos = new VideoDBAdapter(this);
		videos.Open();

		acl333 = videos.fetchAllSearchVideos();
		acl333.moveToFirst();
		for (int i1 = 0; i1 < acl333.getCount(); i1++) {
			ds_name = acl333.getString(acl333.getColumnIndex("title"));
			ds_name = MakeCaps(ds_name);
			// The id stored with each entry is the vid column of the video table.
			ds_itemid = acl333.getString(acl333.getColumnIndex("vid"));// id of the video table
			SearchAppObject sAppOb = new SearchAppObject("Vi", ds_name,
					ds_itemid);
			arraylist.add(sAppOb);
			acl333.moveToNext();
		}
		acl333.close();
		videos.close();

		// Fill articles
		JournalDBAdapter article1 = new JournalDBAdapter(ConferencesTabStripFragment.this);
		article1.Open();

		acl333 = article1.fetchAllSearchArticles();
		acl333.moveToFirst();
		for (int i1 = 0; i1 < acl333.getCount(); i1++) {
			ds_name = acl333.getString(acl333.getColumnIndex("art_Title"));
			ds_name = MakeCaps(ds_name);
			ds_itemid = acl333.getString(acl333.getColumnIndex("art_id"));
			SearchAppObject sAppOb = new SearchAppObject("J", ds_name,
					ds_itemid);
			arraylist.add(sAppOb);
			acl333.moveToNext();
		}
		acl333.close();
		article1.close();

		// The application object must be an AppAnaylitics. Clearing before addAll replaces the
		// shared search list instead of merging with the old one.
		final AppAnaylitics appObjects = ((AppAnaylitics) getApplicationContext());
		appObjects.Analyticarraylist.clear();
		appObjects.Analyticarraylist.addAll(arraylist);
	}

	/**
	 * Stores a string in the default shared preferences; commit writes synchronously before
	 * returning.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	// Show on action bar of the tools container view
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] TITLES = { "Upcoming Events", "Abstracts" };
		/**
		 * Three titles, whose length sets the page count; each position indexes both the title and
		 * the card fragment.
		 */
		private final String[] TITLES1 = { "Upcoming Events", "Abstracts",
				"Online CME" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES1[position];
		}

		@Override
		public int getCount() {
			return TITLES1.length;
		}

		@Override
		public Fragment getItem(int position) {

			// Positions 0 to 2 each get a ConferenceCardFragment. FragmentPagerAdapter keeps
			// fragments it has already created, so this runs once per position.
			return ConferenceCardFragment.newInstance(position);
		}

	}

	/**
	 * From Android 11 it asks StorageManager for the primary volume's directory, an API added in
	 * that release; earlier versions use the legacy external storage directory.
	 */
	public static String getInternalStorageDirectoryPath(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			StorageManager storageManager = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);
			StorageVolume storageVolume = storageManager
					.getPrimaryStorageVolume();
			return storageVolume.getDirectory().getAbsolutePath();
		} else {
			return Environment.getExternalStorageDirectory()
					.getAbsolutePath();

		}
	}

	/**
	 * Deletes children before their parent, because File.delete removes a directory only when it
	 * is empty.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}

}
