/*
 * Runs a full in-app content update: after a button press it asks the server whether a data
 * package is available, checks free cache space against the size the server reports, downloads the
 * zip with progress, unpacks it and replaces the rows of many local SQLite tables from the XML
 * files inside. Control crosses threads in a fixed order: startFunction queries the server on a
 * plain thread, returns to the UI thread to start DownloadFileAsync, whose onPostExecute starts
 * another thread that unzips, parses all nine XML files and then runs the downloadDone_* writers.
 * finishdownload then deletes the downloaded files, rebuilds the application-wide search lists and
 * records the sync time. One ProgressDialog is shared by every stage, and the stages post their
 * dialog changes through runOnUiThread or AsyncTask callbacks. Download, free-space and
 * missing-file failures end in endUpdate with a message for the user.
 */
package com.galdalio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SyncActivity extends AppCompatActivity {
    /**
     * Single progress dialog shared by every stage of the update: zip_synchronize shows it,
     * DownloadFileAsync receives the same instance for download percentages, the unpack thread and
     * finishdownload change its message and progress, and finishdownload dismisses it at the end.
     * It is created in onCreate, before the update button gets its listener, so no stage can run
     * before it exists.
     */
    ProgressDialog UpdateProgress;
    /**
     * These adapter fields are constructed in onCreate but not opened by the code here; the
     * downloadDone_* writers and fillsearch create, open and close their own local adapters
     * instead, so an update does not go through these fields.
     */
    private ADRISDBAdapter mADRISHelper;
    private ConfAbstractDBAdapter mConfAbstrctHelper;

    private DrugsDBAdapter mDbHelper;
    private DrugResultDBAdapter mDbHelperInter;
    private PedArticleDBAdapter mDiseaseCatHelper;

    private DrugsDBAdapter mDrugDBHelper;
    private JournalDBAdapter mJournalDBHelper;
    private MedicalEqipDBAdapter mMedicalEquipHelper;
    private PoisioningDBAdapter mPoisionHelper;
    private QueryCatDBAdapter mQueryCatHelper;

    private UpcomingConfDBAdapter mUpConfHelper;

    private VideoDBAdapter mVideoHelper;

    /**
     * Action bar background that the colour transition starts from; onCreate first builds it from
     * the grey currentColor layered under actionbar_bottom, and once the transition is set it
     * stores the new red layer here, so it always holds the background currently shown.
     */
    private Drawable oldBackground = null;

    /**
     * ARGB colour of the action bar base layer; it starts as the grey value and onCreate
     * overwrites it with the parsed #FFAE132A before building the second layer, so the two
     * LayerDrawables differ only in this colour.
     */
    private int currentColor = 0xff666666;
    /**
     * Created when the activity object is constructed on the main thread, so it posts to the main
     * looper; drawableCallback schedules and cancels drawable animation frames through it.
     */
    private final Handler handler = new Handler();
    /**
     * Search entries collected by fillsearch from the content databases; it starts empty with each
     * activity instance, fillsearch only appends to it, and its contents are then copied into the
     * application-wide list.
     */
    ArrayList<SearchAppObject> arraylist = new ArrayList<>();
    boolean promo = false;
    /**
     * Ties a drawable's redraw and animation requests to the action bar: an invalidation re-sets
     * the drawable as the bar background so the change becomes visible, and scheduled frames are
     * posted on handler at their uptime timestamp and removed again on unschedule.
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

    /**
     * Sets up the window and action bar, makes sure each bundled content database exists, shows
     * the last sync time and prepares the update button. All createDataBase calls finish before
     * setContentView and before the button receives its listener, so an update can only start once
     * every database has been created. An IOException from any createDataBase becomes an Error,
     * which stops start-up instead of continuing with a missing database.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing the system bar background itself and clearing translucency is needed for the
        // setStatusBarColor call that follows to take effect.
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar));
        // When the screen is opened from a notification the intent carries NotifID, and cancelling
        // that id removes the notification from the tray; without the extra the id defaults to -1.
        // Any exception here is swallowed so start-up continues.
        try {
            if (getIntent().getExtras() != null) {
                int notification_id = getIntent().getIntExtra("NotifID", -1);
                Log.d("NotifID", String.valueOf(notification_id));
                NotificationManager notificationManager;
                notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
                notificationManager.cancel(notification_id);
            }
        } catch (Exception e) {

        }
        getSupportActionBar().setTitle("In App Contents Updates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);
        // This local variable shadows the JournalDBAdapter field of the same name; it only marks
        // the notification menu entry keyed UD as read and is closed at once, and the field is
        // assigned separately further down.
        NotificationsInAppDBAdapter mJournalDBHelper = new NotificationsInAppDBAdapter(this);
        mJournalDBHelper.Open();
        mJournalDBHelper.updateNotificationMenuRead("UD", "1");
        mJournalDBHelper.close();
        // Builds the grey starting layer from the current colour plus actionbar_bottom; it becomes
        // oldBackground, the first layer of the transition below.
        Drawable mColorDrawable = new ColorDrawable(currentColor);
        Drawable mBitmapDrawable = getResources().getDrawable(
                R.drawable.actionbar_bottom);
        // Created the two drawables and added them to an array
        Drawable[] mDrawableArray = {mColorDrawable, mBitmapDrawable};
        oldBackground = new LayerDrawable(mDrawableArray);
        // Changing currentColor before building the second layer is what makes the new background
        // red while it keeps the same bottom drawable.
        currentColor = Color.parseColor("#FFAE132A");
        Drawable mColorDrawableNew = new ColorDrawable(currentColor);
        Drawable mBitmapDrawableNew = getResources().getDrawable(
                R.drawable.actionbar_bottom);
        // Created the two drawables and added them to an array
        Drawable[] mDrawableArrayNew = {mColorDrawableNew, mBitmapDrawableNew};
        LayerDrawable newBackground = new LayerDrawable(mDrawableArrayNew);
        getSupportActionBar().setBackgroundDrawable(newBackground);
        // The TransitionDrawable cross-fades from layer 0, the grey background, to layer 1, the
        // red one; it replaces newBackground as the bar background, and startTransition(20) runs
        // the fade over 20 milliseconds.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground, newBackground});
        // Changed the background with the transition
        getSupportActionBar().setBackgroundDrawable(td);

        // Animates the change from the old to the new background
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // From here oldBackground holds the red layer, matching what the action bar shows once the
        // fade ends.
        oldBackground = newBackground;

        // Each DBManager is created, asked to createDataBase and closed at once, one after another
        // for eleven content databases, so no manager stays open past its own block. Any
        // IOException turns into an Error and ends the activity before the layout is set.
        PedArticleDBManager db_manager = new PedArticleDBManager(this);
        try {
            db_manager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db_manager.close();
        DrgusResultDBManager druginterManager = new DrgusResultDBManager(this);
        try {
            druginterManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        druginterManager.close();
        ConfAbstractDBManager confManager = new ConfAbstractDBManager(this);
        try {
            confManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        confManager.close();
        UpcomingConfDBManager newConfManager = new UpcomingConfDBManager(this);
        try {
            newConfManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        newConfManager.close();
        VideoDBManager videoCatManager = new VideoDBManager(this);
        try {
            videoCatManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        videoCatManager.close();
        MedicalEquipDBManager medEquipCatManager = new MedicalEquipDBManager(this);
        try {
            medEquipCatManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        medEquipCatManager.close();
        QueryCatDBManager drugCatManager = new QueryCatDBManager(this);
        try {
            drugCatManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        drugCatManager.close();
        PosioningDBManager posioningDBManager = new PosioningDBManager(this);
        try {
            posioningDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        posioningDBManager.close();
        ADRISDBManager adrisDBManager = new ADRISDBManager(this);
        try {
            adrisDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        adrisDBManager.close();
        DrgusIndexDBManager drugindexManager = new DrgusIndexDBManager(this);
        try {
            drugindexManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        drugindexManager.close();
        JournalDBManager journalDBManager = new JournalDBManager(this);
        try {
            journalDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        journalDBManager.close();

        // The layout is set only after all databases exist; the findViewById calls below depend on
        // it.
        setContentView(R.layout.sync_activity);
        // mDbHelper and mDrugDBHelper receive separate DrugsDBAdapter instances; the journal field
        // is assigned with this. because the NotificationsInAppDBAdapter local of the same name is
        // still in scope in this method.
        mDbHelper = new DrugsDBAdapter(this);
        mDbHelperInter = new DrugResultDBAdapter(this);
        mDiseaseCatHelper = new PedArticleDBAdapter(this);
        mConfAbstrctHelper = new ConfAbstractDBAdapter(this);
        mUpConfHelper = new UpcomingConfDBAdapter(this);
        mVideoHelper = new VideoDBAdapter(this);
        mMedicalEquipHelper = new MedicalEqipDBAdapter(this);
        mQueryCatHelper = new QueryCatDBAdapter(this);
        mPoisionHelper = new PoisioningDBAdapter(this);
        mADRISHelper = new ADRISDBAdapter(this);
        mDrugDBHelper = new DrugsDBAdapter(this);
        this.mJournalDBHelper = new JournalDBAdapter(this);


        TextView LastSync = (TextView) findViewById(R.id.lastsynctime);

        // UpdateDBAdapter keeps one sync-state row. With no row yet, a seed row is inserted whose
        // date column holds the marker '-' together with fixed starting ids, and the label says
        // not updated; otherwise the first row's lsdate is shown unless it still holds the '-'
        // marker. finishdownload later replaces that date with the real sync time.
        UpdateDBAdapter store = new UpdateDBAdapter(this);
        store.Open();
        Cursor c1 = store.fetchAllNotes();
        if (c1.getCount() == 0) {
            String last_sync_date = "-";
            String notification_id = "1959";
            String ped_articles_id = "296";
            String drugs_id = "4134";
            String conf_tocid = "0";
            String conf_reportid = "0";
            String conf_workid = "0";
            String tripvideo_id = "358";
            String mesquip_id = "0";
            store.insertdata(last_sync_date, notification_id, ped_articles_id,
                    drugs_id, conf_tocid, conf_reportid, conf_workid,
                    tripvideo_id, mesquip_id);
            LastSync.setText("Last Updated : Not Updated.");

        } else {
            // trim() lets a marker stored with padding, such as ' - ', still count as never
            // synced.
            c1.moveToFirst();
            String last_sync_date = c1.getString(c1.getColumnIndex("lsdate"));
            if (last_sync_date.trim().equals("-")) {
                LastSync.setText("Last Updated : Not Updated.");
            } else {
                LastSync.setText("Last Updated : " + last_sync_date);
            }
        }
        c1.close();
        store.close();

        // Touches outside the dialog do not dismiss it, so the progress stays visible while the
        // background stages run.
        UpdateProgress = new ProgressDialog(this);
        UpdateProgress.setCanceledOnTouchOutside(false);


        final Button btnUpdate = (Button) findViewById(R.id.btnsync);

        // Compares each AppVersionDBAdapter row's versionno with its onlineversion as integers; if
        // any row is behind, updateversion becomes 1 and the button text recommends updating.
        // Example: versionno '12' and onlineversion '14' give 12 < 14, so the text is 'Update Now
        // (Recommended)'; equal values leave 'Update Now'. Both columns must hold integer text,
        // surrounding spaces being trimmed, otherwise parseInt throws NumberFormatException.
        int updateversion = 0;
        Application updateapp = getApplication();
        AppVersionDBAdapter appupdatestorage = new AppVersionDBAdapter(
                updateapp);
        appupdatestorage.Open();
        Cursor updatec = appupdatestorage.fetchAllRecords();
        updatec.moveToFirst();
        for (int i = 0; i < updatec.getCount(); i++) {
            String currentVersion = updatec.getString(updatec.getColumnIndex("versionno"));
            String onlineVersion = updatec.getString(updatec.getColumnIndex("onlineversion"));
            if (Integer.parseInt(currentVersion.trim()) < Integer
                    .parseInt(onlineVersion.trim())) {
                updateversion = 1;
            }
            updatec.moveToNext();
        }
        updatec.close();
        appupdatestorage.close();
        if (updateversion != 0) {
            btnUpdate.setText("Update Now (Recommended)");
        } else {
            btnUpdate.setText("Update Now");
        }
        // A click starts the update only when a network is active, otherwise a toast is shown. On
        // API 33 and above zip_synchronize runs at once; on API 23 to 32 it first needs
        // WRITE_EXTERNAL_STORAGE and, when that is missing, requests it with request code 1 so
        // onRequestPermissionsResult can resume the update; below API 23 permissions are granted
        // at install time and it runs directly.
        btnUpdate.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        zip_synchronize();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(SyncActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            zip_synchronize();
                        } else {
                            ActivityCompat.requestPermissions(
                                    SyncActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        zip_synchronize();
                    }
                } else {
                    Toast toast111 = Toast.makeText(
                            SyncActivity.this,
                            "Internet connectivity currently not available.",
                            Toast.LENGTH_SHORT);
                    toast111.show();
                }
            }
        });
    }

    /**
     * Handles the answer to the storage request made with code 1. Only one permission is
     * requested, so grantResults has at most one entry: granted starts zip_synchronize, denied
     * shows a toast. An empty array, which the platform delivers when the request is interrupted,
     * runs neither branch and the update does not start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        zip_synchronize();
                    } else {
                        Toast.makeText(this, "Permission denied. Update task failed.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Entry point of an update: the shared dialog is shown before the network work starts, so it
     * is already on screen when later stages change its message or progress.
     */
    private void zip_synchronize() {
        UpdateProgress.setMessage("Preparing...");
        UpdateProgress.show();
        startFunction();
    }


    /**
     * Asks the server whether a full package is available and whether it fits in the cache. The
     * fetch and parse run on a new thread because network access is not allowed on the main
     * thread; only the start of the download is posted back to the UI thread, because an AsyncTask
     * must be executed from there.
     */
    private void startFunction() {
        String drug_down_url = ServerHost.getHost() + "/sitedataPackage/?package=full";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XMLParser myParser = new XMLParser();
                String xml = myParser.getXmlFromUrl(drug_down_url); // getting XML from URL
                // A null result from either the fetch or the parse ends the update with the 'not
                // available' message before any element is read.
                Document doc_news = xml == null ? null : myParser.getDomElement(xml); // getting DOM
                if (doc_news == null) {
                    endUpdate("Update is not available right now.");
                    return;
                }
                // Only the first SiteDataDownload element is read; its Status child must equal
                // exactly 'True', compared case-sensitively, for the update to go on, and any
                // other value ends it with the same message as a failed fetch.
                NodeList root_nl = doc_news.getElementsByTagName("SiteDataDownload");
                Element root_e = (Element) root_nl.item(0);
                String status = myParser.getValue(root_e, "Status");
                if (status.equals("True")) {
                    // PackageURL from the response is appended to the server host, so the response
                    // carries a path that starts where the host ends.
                    final String PackageURL = ServerHost.getHost() + myParser.getValue(root_e, "PackageURL");
                    String FullZipSize = myParser.getValue(root_e, "FullZipSize");
                    String ReqiuredSize = myParser.getValue(root_e, "ReqiuredSize");
                    // Both sizes must be plain decimal integer text for Long.parseLong; only
                    // ReqiuredSizeLong takes part in the free-space check below.
                    long Fullsize = Long.parseLong(FullZipSize);
                    long ReqiuredSizeLong = Long.parseLong(ReqiuredSize);
                    // Free space is measured on the file system that holds getCacheDir(), which is
                    // where the zip is written and unpacked.
                    StatFs stat;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        stat = new StatFs(getCacheDir().getPath());
                    } else {
                        stat = new StatFs(getCacheDir().getPath());
                    }
                    // Free bytes are blockSize times availableBlocks, computed in long. Example:
                    // 4096-byte blocks with 1,000 available give 4,096,000 bytes, so a
                    // ReqiuredSize of 5,000,000 ends with 'Update task failed.' while 4,000,000
                    // lets the download start.
                    long blockSize = stat.getBlockSizeLong();
                    long availableBlocks = stat.getAvailableBlocksLong();
                    if (blockSize * availableBlocks < ReqiuredSizeLong) {
                        endUpdate("Update task failed.");
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadAndUnzipContent(PackageURL);
                        }
                    });
                } else {
                    endUpdate("Update is not available right now.");
                }
            }
        }).start();
    }

    /**
     * Prepares the cache subdirectory and an output stream for a new, uniquely named zip, then
     * hands both, with the shared dialog, to DownloadFileAsync.
     */
    private void downloadAndUnzipContent(String PackageURL) {
        String dirPath = getCacheDir().getPath() + "/" + "Pediatric_Oncall/";
        File dir = new File(dirPath);
        // File.delete only removes an empty directory, so an existing directory that still holds
        // files survives and is reused, and the exists() check then skips mkdir; an empty one is
        // deleted and created again. mkdir creates just one level, which is enough because
        // getCacheDir() already exists.
        if (!dir.exists()) {
            dir.mkdir();
        } else {
            try {
                dir.delete();
            } catch (Exception e) {

            }
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
        // The millisecond timestamp gives each run its own zip name, such as fulldata_ followed by
        // the current time and .zip, so a zip left over from an earlier run in a surviving
        // directory is not appended to, even though the stream below opens in append mode.
        String down_file_name = "fulldata_" + System.currentTimeMillis() + ".zip";
        String attachmentFileName = down_file_name;
        FileOutputStream fwriter = null;
        try {
            // If the stream cannot be opened, fwriter stays null and is still passed on;
            // doInBackground then throws at fwriter.getFD(), its catch returns 'failed', and
            // onPostExecute ends the update.
            fwriter = new FileOutputStream(new File(dir, attachmentFileName), true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The task receives the full zip path, which onPostExecute later unpacks through the file
        // field, the shared dialog and the already open stream; the package URL is its single
        // execute parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            new DownloadFileAsync(dirPath + "/" + attachmentFileName, SyncActivity.this, UpdateProgress, fwriter, down_file_name).execute(PackageURL);
        } else {
            new DownloadFileAsync(dirPath + "/" + attachmentFileName, SyncActivity.this, UpdateProgress, fwriter, down_file_name).execute(PackageURL);
        }
    }

    /**
     * Downloads the package on AsyncTask's background thread, publishing percent strings as
     * progress, and on completion starts the unpack-and-apply thread. The result is null on
     * success and 'failed' when any exception occurs, and onPostExecute branches on that value.
     * Being a non-static inner class, it calls the activity's getDocument, downloadDone_* writers,
     * finishdownload and endUpdate directly.
     */
    public class DownloadFileAsync extends AsyncTask<String, String, String> {
        private static final String TAG = "DOWNLOADFILE";
        public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
        private Context context;
        private String downloadLocation;
        ProgressDialog UpdateProgress;
        FileOutputStream fwriter;
        String down_file_name;
        TextView tv;
        private FileDescriptor fd;
        private File file;

        /**
         * Stores what the download needs; the stream is opened by the caller, and from here this
         * task writes to it and closes it in doInBackground.
         */
        public DownloadFileAsync(String downloadLocation, Context context,
                                 ProgressDialog dialog, FileOutputStream fwriter, String down_file_name) {
            this.context = context;
            this.downloadLocation = downloadLocation;
            this.UpdateProgress = dialog;
            this.fwriter = fwriter;
            this.down_file_name = down_file_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Streams url[0] into fwriter in 1024-byte chunks. file is set only after the connection
         * has opened, so on an early failure it stays null; onPostExecute checks the result before
         * it uses file.
         */
        @Override
        protected String doInBackground(String... url) {
            InputStream instream = null;
            try {
                URL urlToDownload = new URL(url[0]);
                URLConnection conn = urlToDownload.openConnection();
                conn.connect();
                // getContentLength returns -1 when the server sends no length; then no progress is
                // published, but the bytes are still written.
                int lenghtOfFile = conn.getContentLength();
                Log.d(TAG, "Length of the file: " + lenghtOfFile);
                instream = new BufferedInputStream(conn.getInputStream());
                file = new File(downloadLocation);
                Log.d(TAG, "file saved at " + file.getAbsolutePath()); // file is the downloaded zip
                fd = fwriter.getFD();
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // read returns -1 only at the end of the stream; a chunk can be shorter than 1024
                // bytes, so only the first count bytes of data are written each time.
                while ((count = instream.read(data)) != -1) {
                    total += count;
                    // The percentage is computed in long before narrowing to int. Example: 512,000
                    // of 1,024,000 bytes gives 51,200,000 / 1,024,000 = 50, published as "50". A
                    // long total keeps total * 100 from overflowing on packages larger than about
                    // 21 MB.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    fwriter.write(data, 0, count);
                }
                // The closes in finally repeat these on the success path, which has no effect on a
                // stream that is already closed, and they also cover the exception path.
                fwriter.flush();
                fwriter.close();
                instream.close();

            } catch (Exception e) {
                e.printStackTrace();
                return "failed";
            } finally {
                try { if (fwriter != null) fwriter.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (instream != null) instream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            return null;
        }

        /**
         * Runs on the UI thread with the percent string from publishProgress; the same text is
         * shown in the message and parsed back to an int for setProgress.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            Log.d(TAG, values[0]);
            UpdateProgress.setMessage("Downloading Update Package... (" + values[0] + "%)");
            UpdateProgress.setProgress(Integer.parseInt(values[0]));
        }

        /**
         * Runs on the UI thread. A non-null result ends the update; otherwise unzipping, XML
         * parsing and the database rewrites move to a new thread so the UI stays responsive, and
         * every dialog change from that thread is posted back through runOnUiThread.
         */
        @Override
        protected void onPostExecute(String unused) {
            if (unused != null) {
                endUpdate("Update task failed.");
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File zipFile = file;
                        // The five folder names given to Decompress are the ones the XML files
                        // below are read from; unzip must complete first, since each getDocument
                        // call opens a file under those folders.
                        Decompress d = new Decompress(SyncActivity.this, zipFile, UpdateProgress, SyncActivity.this, "BucketData,ConfAbstractData,DrugData,QueryData,TOCData");
                        d.unzip();
                        // Resets the dialog to 0 between unpacking and reading, posted to the UI
                        // thread like every dialog change made on this thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Preparing to apply an update...");
                                UpdateProgress.setProgress(0);
                            }
                        });
                         /*-------------------------------------DRUG XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (1/9)...");
                                UpdateProgress.setProgress(10);
                            }
                        });
                        // All nine XML files are parsed first, shown as steps 1/9 to 9/9 at 10% to
                        // 90%, and only then written to the databases in the same order with the
                        // progress restarting at 10%. A missing file throws FileNotFoundException
                        // before any table is touched, which the catch below turns into endUpdate;
                        // a file that fails to parse yields null, and its downloadDone_* call then
                        // skips it and keeps the old rows.
                        Document docDrugdata = getDocument("DrugData" + "/drugdata.xml");
                           /*-------------------------------------DRUG INT XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (2/9)...");
                                UpdateProgress.setProgress(20);
                            }
                        });
                        Document docDrugIntdata = getDocument("DrugData" + "/druginterdata.xml");
                        /*-------------------------------------MED EQUIP XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (3/9)...");
                                UpdateProgress.setProgress(30);
                            }
                        });
                        Document docMedEquipdata = getDocument("DrugData" + "/mediequipdata.xml");
                         /*-------------------------------------POI XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (4/9)...");
                                UpdateProgress.setProgress(40);
                            }
                        });
                        Document docPOIdata = getDocument("DrugData" + "/poidata.xml");
                            /*-------------------------------------ADRIS XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (5/9)...");
                                UpdateProgress.setProgress(50);
                            }
                        });
                        Document docAdrisData = getDocument("DrugData" + "/drugadrisdata.xml");
                              /*-------------------------------------CONFERENCE ABSTRACT XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (6/9)...");
                                UpdateProgress.setProgress(60);
                            }
                        });
                        Document docConAbstractdata = getDocument("ConfAbstractData" + "/confabstract.xml");
                               /*-------------------------------------BUCKET XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (7/9)...");
                                UpdateProgress.setProgress(70);
                            }
                        });
                        Document docBucketdata = getDocument("BucketData" + "/bucket.xml");
                             /*-------------------------------------QUERY XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (8/9)...");
                                UpdateProgress.setProgress(80);
                            }
                        });
                        Document docAskDatadata = getDocument("QueryData" + "/query.xml");

                          /*-------------------------------------TOC XML-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Reading an update (9/9)...");
                                UpdateProgress.setProgress(90);
                            }
                        });
                        Document docTOCdata = getDocument("TOCData" + "/toc.xml");
                       /*-------------------------------------DRUG XML DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (1/9)...");
                                UpdateProgress.setProgress(10);
                            }
                        });
                        // The writers run one after another on this thread; each deletes and
                        // refills its tables inside its own transaction and commits on its own, so
                        // when a later writer fails, the earlier ones have already committed their
                        // new data.
                        downloadDone_Drug(docDrugdata);
                        /*-------------------------------------DRUG INT XML DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (2/9)...");
                                UpdateProgress.setProgress(20);
                            }
                        });
                        downloadDone_Inter(docDrugIntdata);
                        /*-------------------------------------MED EQUIP XML DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (3/9)...");
                                UpdateProgress.setProgress(30);
                            }
                        });
                        downloadDone_MedEquip(docMedEquipdata);
                        /*-------------------------------------POI XML DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (4/9)...");
                                UpdateProgress.setProgress(40);
                            }
                        });
                        downloadDone_POI(docPOIdata);
                        /*-------------------------------------ADRIS XML DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (5/9)...");
                                UpdateProgress.setProgress(50);
                            }
                        });
                        downloadDone_ADRIS(docAdrisData);
                        /*-------------------------------------CONFERENCE ABSTRACT XML PARSE AND DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (6/9)...");
                                UpdateProgress.setProgress(60);
                            }
                        });
                        downloadDone_ConfAbs(docConAbstractdata);
                        /*-------------------------------------BUCKET XML PARSE AND DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (7/9)...");
                                UpdateProgress.setProgress(70);
                            }
                        });
                        downloadDone_Bucket(docBucketdata);
                        /*-------------------------------------QUERY XML PARSE AND DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (8/9)...");
                                UpdateProgress.setProgress(80);
                            }
                        });
                        downloadDone_AskDoc(docAskDatadata);
                        /*-------------------------------------TOC XML PARSE AND DOWNLOAD-------------------------------------*/
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateProgress.setMessage("Applying an update (9/9)...");
                                UpdateProgress.setProgress(90);
                            }
                        });
                        // After the last writer, finishdownload deletes the downloaded files,
                        // rebuilds the search lists and records the sync date.
                        downloadDone_TOC(docTOCdata);
                        /*-------------------------------------FINISHING-------------------------------------*/
                        finishdownload();
                    } catch (FileNotFoundException e) {
                        // A missing XML file ends up here and is reported through endUpdate; the
                        // databases are untouched at that point because all parsing happens before
                        // any writer runs.
                        e.printStackTrace();
                        endUpdate("Update task failed.");
                    }
                }
            }).start();


        }

    }

    /**
     * Runs on the unpack thread. It deletes everything under the cache download directory, posts
     * the final dialog steps and fillsearch to the UI thread, writes the current time as the last
     * sync date through UpdateDBAdapter, then closes this activity and starts HomeFragment.
     */
    private void finishdownload() {
        String dirPath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
             dirPath = getCacheDir() + "/" + "Pediatric_Oncall/fulldata";
        } else {

             dirPath = getCacheDir() + "/" + "Pediatric_Oncall/fulldata";

        }
        File dir = new File(dirPath);
        File[] dir_contents = dir.listFiles();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateProgress.setMessage("Cleaning up...");
                UpdateProgress.setProgress(0);
            }
        });
        try {
            File dir_child;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dir_child = new File(getCacheDir() + "/" + "Pediatric_Oncall/");
            } else {
                dir_child = new File(getCacheDir() + "/" + "Pediatric_Oncall/");
            }
            // This first pass deletes the plain files and empty directories directly inside the
            // download directory, because File.delete refuses a non-empty directory;
            // deleteRecursive below then removes the unpacked folders depth first, together with
            // the directory itself. Exceptions in either pass are only logged.
            if (dir_child.isDirectory()) {
                String[] children = dir_child.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir_child, children[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File dir_delete;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dir_delete = new File(getCacheDir() + "/" + "Pediatric_Oncall/");
            } else {
                dir_delete = new File(getCacheDir() + "/" + "Pediatric_Oncall/");
            }
            deleteRecursive(dir_delete);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fillsearch queries the content databases and rebuilds the application-wide lists on the
        // UI thread, and the dialog is dismissed right after it returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpdateProgress.setMessage("Finishing an update...");
                UpdateProgress.setProgress(100);
                fillsearch();
                UpdateProgress.dismiss();

            }
        });

        // Records when this update completed: the date column of the sync-state row becomes the
        // current time formatted with the pattern below. If no row exists yet, the same seed row
        // as in onCreate is inserted but with this date instead of '-'; otherwise only the first
        // row, found by its _id, is updated.
        UpdateDBAdapter store = new UpdateDBAdapter(getApplication());
        store.Open();
        Cursor c1 = store.fetchAllNotes();
        // The pattern gives the full month name, the day, a four-digit year, then the hour on a
        // 12-hour clock, minutes and the AM/PM marker.
        CharSequence s = DateFormat.format("MMMM d, yyyy , hh:mm AA", new Date().getTime());
        if (c1.getCount() == 0) {
            String last_sync_date = s.toString();
            String notification_id = "1959";
            String ped_articles_id = "296";
            String drugs_id = "4134";
            String conf_tocid = "0";
            String conf_reportid = "0";
            String conf_workid = "0";
            String tripvideo_id = "358";
            String mesquip_id = "0";
            store.insertdata(last_sync_date, notification_id, ped_articles_id,
                    drugs_id, conf_tocid, conf_reportid, conf_workid,
                    tripvideo_id, mesquip_id);

        } else {
            c1.moveToFirst();
            String lastone = c1.getString(c1.getColumnIndex("_id"));
            store.updateNoteDate(lastone, s.toString());
        }
        c1.close();
        store.close();
        // finish() removes this screen, and HomeFragment is started through an explicit intent, so
        // that class has to resolve to a declared activity for startActivity to succeed.
        finish();
        Intent i = new Intent(this, HomeFragment.class);
        startActivity(i);
    }

    /**
     * Depth-first delete: children go before their parent because File.delete fails on a non-empty
     * directory. Example: for dir/a/b.xml, b.xml is removed first, then a, then dir. The return
     * values of delete are not checked, so an entry that cannot be removed simply stays.
     */
    void deleteRecursive(File dir) {
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        dir.delete();
    }

    /**
     * Opens path relative to the download directory in the cache and parses it into a DOM. A
     * missing file throws FileNotFoundException to the caller; a parse or read error is logged and
     * null is returned, which the downloadDone_* writers treat as nothing to apply. The stream is
     * closed in the finally block whether or not parsing succeeds.
     */
    public Document getDocument(String path) throws FileNotFoundException {
        InputStream inputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            inputStream = new FileInputStream(getCacheDir() + "/" + "Pediatric_Oncall/" + path);
        } else {
            inputStream = new FileInputStream(getCacheDir() + "/" + "Pediatric_Oncall/" + path);
        }
        // DataInputStream only wraps the file stream and is handed to the parser as a plain
        // InputStream; closing it also closes the FileInputStream underneath.
        DataInputStream in = new DataInputStream(inputStream);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Reject DOCTYPE declarations so external entities are never resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        Document doc1 = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        try {
            doc1 = db.parse(in);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return doc1;
    }

    /**
     * Creates an empty MediaStore row in the external images collection, named displayName with
     * the given MIME type and filed under the Documents relative path, and returns its Uri; no
     * content is written here, so writing the bytes is left to whoever holds the returned Uri. The
     * RELATIVE_PATH column exists from API 29 on.
     */
    public Uri saveBitmap(@NonNull final Context context, @NonNull final String mimeType,
                          @NonNull final String displayName) throws IOException {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
        final ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // insert returns null when the provider does not create the row; that case becomes an
            // IOException, so this method returns only non-null Uris and otherwise throws.
            uri = resolver.insert(contentUri, values);
            if (uri == null) throw new IOException("Failed to create new MediaStore record.");
            return uri;
        } catch (IOException e) {
            if (uri != null) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(uri, null, null);
            }
            throw e;
        }
    }

    /**
     * Replaces the journal categories and articles with the TOCCatDetail and TOCDetail entries of
     * toc.xml. Both deletes and all inserts share one transaction on the adapter's mDb;
     * setTransactionSuccessful is reached only when nothing throws, so on failure endTransaction
     * rolls everything back and the old rows remain, and the finally block always ends the
     * transaction and closes the adapter. A null document skips the method and leaves the tables
     * unchanged.
     */
    public void downloadDone_TOC(Document doc) throws FileNotFoundException {
        if (doc != null) {
            /*-------------------------------------CATOGORY TABLE-------------------------------------*/
            final XMLParser myParser = new XMLParser();
            JournalDBAdapter mJournalDBHelper = new JournalDBAdapter(this);
            mJournalDBHelper.Open();
            mJournalDBHelper.mDb.beginTransaction();
            try {
            // Categories are cleared and refilled before articles; each field is read by its child
            // tag name, so a new tag in the XML needs both a matching getValue call and a
            // parameter in the insert.
            mJournalDBHelper.deleteAllCategories();
            NodeList cat_nl = doc.getElementsByTagName("TOCCatDetail");
            for (int i = 0; i < cat_nl.getLength(); ++i) {
                Element e = (Element) cat_nl.item(i);
                String cat_id = myParser.getValue(e, "cat_id");
                String cat_name = myParser.getValue(e, "cat_name");
                String sequence = myParser.getValue(e, "sequence");
                mJournalDBHelper.insertArticleCat(cat_id, cat_name, sequence);
            }
            mJournalDBHelper.deleteAllArticles();
            NodeList assign_nl = doc.getElementsByTagName("TOCDetail");
            for (int i = 0; i < assign_nl.getLength(); ++i) {
                Element e = (Element) assign_nl.item(i);
                String art_id = myParser.getValue(e, "art_id");
                String category_id = myParser.getValue(e, "art_cat_id");
                String art_Title = myParser.getValue(e, "art_Title");
                String art_Authors = myParser.getValue(e, "art_Authors");
                String art_links = myParser.getValue(e, "art_links");
                String art_date = myParser.getValue(e, "art_date");
                String art_issue_month_year = myParser.getValue(e, "art_issue_month_year");
                String art_issue_year = myParser.getValue(e, "art_issue_year");
                String art_code = myParser.getValue(e, "art_code");
                String art_volume = myParser.getValue(e, "art_volume");
                String art_issue = myParser.getValue(e, "art_issue");
                String auth_details = myParser.getValue(e, "auth_details");
                String supplement = myParser.getValue(e, "supplement");
                String status = myParser.getValue(e, "status");
                String DOI_NO = myParser.getValue(e, "DOI_NO");
                String reportid = myParser.getValue(e, "reportid");
                String type = myParser.getValue(e, "type");
                String tbltype = myParser.getValue(e, "tbltype");
                String galid = myParser.getValue(e, "galid");
                String teachid = myParser.getValue(e, "teachid");
                mJournalDBHelper.insertArticle(art_id, category_id, art_Title, art_Authors, art_links, art_date, art_issue_month_year, art_issue_year, art_code, art_volume, art_issue, auth_details, supplement, status, DOI_NO, reportid, type, tbltype, galid, teachid);
            }
            mJournalDBHelper.mDb.setTransactionSuccessful();
            } finally {
            mJournalDBHelper.mDb.endTransaction();
            mJournalDBHelper.close();
            }
        }
    }

    /**
     * Rewrites two databases from confabstract.xml in two separate transactions: first abstract
     * types, lectures and abstracts through ConfAbstractDBAdapter, then upcoming conferences
     * through UpcomingConfDBAdapter. The first transaction commits before the second begins, so if
     * the conference part fails, the new abstracts stay while the old conference list is rolled
     * back into place. A null document skips both parts.
     */
    public void downloadDone_ConfAbs(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            ConfAbstractDBAdapter mConfAbstractDBHelper = new ConfAbstractDBAdapter(this);
            mConfAbstractDBHelper.Open();
            mConfAbstractDBHelper.mDb.beginTransaction();
            try {
            mConfAbstractDBHelper.deleteAllAbstractTypes();
            NodeList cat_nl = doc.getElementsByTagName("AbsTypeDetail");
            for (int i = 0; i < cat_nl.getLength(); ++i) {
                Element e = (Element) cat_nl.item(i);
                String cat_id = myParser.getValue(e, "art_typeid");
                String cat_name = myParser.getValue(e, "journal_type");
                String status = myParser.getValue(e, "status");
                mConfAbstractDBHelper.insertAbstractType(cat_id, cat_name, status);

            }
            mConfAbstractDBHelper.deleteAllAbstractLectures();
            NodeList lecture_nl = doc.getElementsByTagName("AbsTypeDetail");
            for (int i = 0; i < lecture_nl.getLength(); ++i) {
                Element e = (Element) lecture_nl.item(i);
                String lecture_id = myParser.getValue(e, "lecture_id");
                String lecture_name = myParser.getValue(e, "lecture_name");
                mConfAbstractDBHelper.insertAbstractLecture(lecture_id, lecture_name);
            }
            mConfAbstractDBHelper.deleteAllAbstracts();
            NodeList art_nl = doc.getElementsByTagName("AbsReportDetail");
            for (int i = 0; i < art_nl.getLength(); ++i) {
                Element e = (Element) art_nl.item(i);
                String report_id = myParser.getValue(e, "report_id");
                String art_typeid = myParser.getValue(e, "art_typeid");
                String title = myParser.getValue(e, "title");
                String status = myParser.getValue(e, "status");
                String art_lect = myParser.getValue(e, "art_lect");
                String conf_pdf_link = myParser.getValue(e, "conf_pdf_link");
                mConfAbstractDBHelper.insertAbstract(report_id, art_typeid, title, status, art_lect, conf_pdf_link);
            }

            mConfAbstractDBHelper.mDb.setTransactionSuccessful();
            } finally {
            mConfAbstractDBHelper.mDb.endTransaction();
            mConfAbstractDBHelper.close();
            }

            UpcomingConfDBAdapter mUpcomingConfDBHelper = new UpcomingConfDBAdapter(this);
            mUpcomingConfDBHelper.Open();
            mUpcomingConfDBHelper.mDb.beginTransaction();
            try {
            mUpcomingConfDBHelper.deleteAllRecords();
            NodeList worklist_nl = doc.getElementsByTagName("UpcomingDetail");
            for (int i = 0; i < worklist_nl.getLength(); ++i) {
                Element e = (Element) worklist_nl.item(i);
                String confid1 = myParser.getValue(e, "confid");
                String confname = myParser.getValue(e, "confname");
                String confdet = myParser.getValue(e, "confdet");
                String confvenue = myParser.getValue(e, "confvenue");
                String startdate = myParser.getValue(e, "startdate");
                String enddate = myParser.getValue(e, "enddate");
                String extradet = myParser.getValue(e, "extra_info");
                String active_flag = myParser.getValue(e, "active_flag");
                String sponser = myParser.getValue(e, "sponser");
                mUpcomingConfDBHelper.insertConference(confid1, confname, confdet, confvenue, startdate, enddate, extradet, active_flag, sponser);
            }
            mUpcomingConfDBHelper.mDb.setTransactionSuccessful();
            } finally {
            mUpcomingConfDBHelper.mDb.endTransaction();
            mUpcomingConfDBHelper.close();
            }
        }
    }

    /**
     * Replaces three category tables of the query database from query.xml, one for each of the
     * DocCatDetail, ParCatDetail and FaqCatDetail elements, each row carrying cat_id and cat_name.
     * All three deletes and refills share one transaction, so either every table takes the new
     * data or none does.
     */
    public void downloadDone_AskDoc(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            QueryCatDBAdapter mQueryCatDBHelper = new QueryCatDBAdapter(this);
            mQueryCatDBHelper.Open();
            mQueryCatDBHelper.mDb.beginTransaction();
            try {
            mQueryCatDBHelper.deleteAllCategories();
            NodeList cat_nl = doc.getElementsByTagName("DocCatDetail");
            for (int i = 0; i < cat_nl.getLength(); ++i) {
                Element e = (Element) cat_nl.item(i);
                String cat_id = myParser.getValue(e, "cat_id");
                String cat_name = myParser.getValue(e, "cat_name");
                mQueryCatDBHelper.insertCategory(cat_id, cat_name);
            }
            mQueryCatDBHelper.deleteAllParentCategories();
            NodeList p_cat_nl = doc.getElementsByTagName("ParCatDetail");
            for (int i = 0; i < p_cat_nl.getLength(); ++i) {
                Element e = (Element) p_cat_nl.item(i);
                String cat_id = myParser.getValue(e, "cat_id");
                String cat_name = myParser.getValue(e, "cat_name");
                mQueryCatDBHelper.insertParentCategory(cat_id, cat_name);
            }

            mQueryCatDBHelper.deleteAllFAQCategories();
            NodeList faq_cat_nl = doc.getElementsByTagName("FaqCatDetail");
            for (int i = 0; i < faq_cat_nl.getLength(); ++i) {
                Element e = (Element) faq_cat_nl.item(i);
                String cat_id = myParser.getValue(e, "cat_id");
                String cat_name = myParser.getValue(e, "cat_name");
                mQueryCatDBHelper.insertFAQCategory(cat_id, cat_name);
            }
            mQueryCatDBHelper.mDb.setTransactionSuccessful();
            } finally {
            mQueryCatDBHelper.mDb.endTransaction();
            mQueryCatDBHelper.close();
            }
        }
    }

    /**
     * Rebuilds the article hierarchy from bucket.xml in one transaction: main buckets, then sub
     * buckets that refer to a main_bucketid, then articles that refer to a bucketid, with a
     * rollback of all three if any insert throws.
     */
    public void downloadDone_Bucket(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            PedArticleDBAdapter mPedArtDBHelper = new PedArticleDBAdapter(this);
            mPedArtDBHelper.Open();
            mPedArtDBHelper.mDb.beginTransaction();
            try {
            mPedArtDBHelper.deleteAllCategories();
            NodeList mainbuck_nl = doc.getElementsByTagName("MainBucketDetail");
            for (int i = 0; i < mainbuck_nl.getLength(); ++i) {
                Element e = (Element) mainbuck_nl.item(i);
                String main_bucketid = myParser.getValue(e, "main_bucketid");
                String main_bucket_name = myParser.getValue(e, "MainBucketName");
                String main_bucket_status = myParser.getValue(e, "MainBucketStatus");
                String urlstring = myParser.getValue(e, "urlstring");
                mPedArtDBHelper.insertMainBucket(main_bucketid, main_bucket_name, main_bucket_status, urlstring);
            }
            // Sub buckets are cleared after the main buckets have been refilled and before the
            // articles, so the deletes and refills follow parent-to-child order inside the single
            // transaction.
            mPedArtDBHelper.deleteAllSubBuckets();
            NodeList sub_cat_nl = doc.getElementsByTagName("SubBucketDetail");
            for (int i = 0; i < sub_cat_nl.getLength(); ++i) {
                Element e = (Element) sub_cat_nl.item(i);
                String bucketid = myParser.getValue(e, "bucketid");
                String main_bucketid = myParser.getValue(e, "main_bucketid");
                String bucket_name = myParser.getValue(e, "bucket_name");
                String bucket_image = myParser.getValue(e, "bucket_image");
                String status = myParser.getValue(e, "status");
                String bucket_image1 = myParser.getValue(e, "bucket_image1");
                String bucket_image2 = myParser.getValue(e, "bucket_image2");
                String urlstring = myParser.getValue(e, "urlstring");
                mPedArtDBHelper.insertSubBucket(bucketid, main_bucketid, bucket_name, bucket_image, status, bucket_image1, bucket_image2, urlstring);
            }
            mPedArtDBHelper.deleteAllArticles();
            NodeList art_nl = doc.getElementsByTagName("PedArtNewDetail");
            for (int i = 0; i < art_nl.getLength(); ++i) {
                Element e = (Element) art_nl.item(i);
                String artid = myParser.getValue(e, "artid");
                String art_name = myParser.getValue(e, "art_name");
                String url_name = myParser.getValue(e, "url_name");
                String author_name = myParser.getValue(e, "author_name");
                String author_details = myParser.getValue(e, "author_details");
                String first_created = myParser.getValue(e, "first_created");
                String last_updated = myParser.getValue(e, "last_updated");
                String art_refernces = myParser.getValue(e, "art_refernces");
                String tabid = myParser.getValue(e, "tabid");
                String bucketid = myParser.getValue(e, "bucketid");
                String art_url_string = myParser.getValue(e, "art_url_string");
                mPedArtDBHelper.insertArticle(artid, art_name, url_name, author_name, author_details, first_created, last_updated, art_refernces, tabid, bucketid, art_url_string);
            }
            mPedArtDBHelper.mDb.setTransactionSuccessful();
            } finally {
            mPedArtDBHelper.mDb.endTransaction();
            mPedArtDBHelper.close();
            }
        }
    }

    /**
     * Applies drugdata.xml to three adapters in three consecutive transactions: the drug database
     * with drugs, category assignments, categories, GFR impairment doses, renal therapy and
     * synonyms; then dosing forms and dosing rows; then split doses and indications. Each
     * transaction commits on its own, so if a later one throws, the earlier tables already hold
     * the new data while the failing one rolls back to its old rows.
     */
    public void downloadDone_Drug(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            DrugsDBAdapter database = new DrugsDBAdapter(this);
            database.Open();
            database.mDb.beginTransaction();
            try {
            database.deleteAllDrugs();
            NodeList drugs_nl = doc.getElementsByTagName("DrugDetail");
            for (int i = 0; i < drugs_nl.getLength(); ++i) {
                Element e = (Element) drugs_nl.item(i);
                String drug_id = myParser.getValue(e, "drug_id");
                String drugname = myParser.getValue(e, "drugname");
                String mechanism = myParser.getValue(e, "mechanism");
                String indication = myParser.getValue(e, "indication");
                String contrdiction = myParser.getValue(e, "contrdiction");
                String dosing = myParser.getValue(e, "dosing");
                String adv_effect = myParser.getValue(e, "adv_effect");
                String interaction = myParser.getValue(e, "interaction");
                String drug_desc = myParser.getValue(e, "drug_desc");
                String drug_status = myParser.getValue(e, "status");
                String cat_id = myParser.getValue(e, "cat_id");
                String promo = myParser.getValue(e, "promo");
                String lactation = myParser.getValue(e, "lactation");
                String renal_dose = myParser.getValue(e, "renal_dose");
                String hepatic_dose = myParser.getValue(e, "hepatic_dose");
                String pregnanacy = myParser.getValue(e, "pregnanacy");
                database.insertDrug(drug_id, drugname, mechanism, indication, contrdiction, dosing, adv_effect, interaction, drug_desc, drug_status, cat_id, promo);
            }
            database.deleteAllAssignments();
            NodeList assign_nl = doc.getElementsByTagName("AssignDetail");
            for (int i = 0; i < assign_nl.getLength(); ++i) {
                Element e = (Element) assign_nl.item(i);
                String cat_assign_id = myParser.getValue(e, "cat_assign_id");
                String drug_id = myParser.getValue(e, "drug_id");
                String cat_id = myParser.getValue(e, "cat_id");
                String cat_priority = myParser.getValue(e, "cat_priority");
                // insertAssign takes the category id before the drug id, the reverse of the order
                // in which the two fields are read.
                database.insertAssign(cat_assign_id, cat_id, drug_id);
            }
            database.deleteAllCategories();
            NodeList categories_nl = doc.getElementsByTagName("CategoryDetail");
            for (int i = 0; i < categories_nl.getLength(); ++i) {
                Element e = (Element) categories_nl.item(i);
                String catid = myParser.getValue(e, "catid");
                String cat_name = myParser.getValue(e, "cat_name");
                String cat_status = myParser.getValue(e, "status");
                database.insertCategory(catid, cat_name, cat_status);
            }
            database.deleteAllGFRImpairs();
            NodeList imper_nl = doc.getElementsByTagName("ImapirDetail");
            for (int i = 0; i < imper_nl.getLength(); ++i) {
                Element e = (Element) imper_nl.item(i);
                String gfrid = myParser.getValue(e, "gfrid");
                String drug_id = myParser.getValue(e, "drug_id");
                String gfr = myParser.getValue(e, "gfr");
                String dose = myParser.getValue(e, "dose");
                database.insertGFRImpair(gfrid, drug_id, gfr, dose);
            }
            database.deleteAllRenalThearpy();
            NodeList thearpy_nl = doc.getElementsByTagName("ThearpyDetail");
            for (int i = 0; i < thearpy_nl.getLength(); ++i) {
                Element e = (Element) thearpy_nl.item(i);
                String thearpy_id = myParser.getValue(e, "thearpy_id");
                String drug_id = myParser.getValue(e, "drug_id");
                String thearpy_name = myParser.getValue(e, "thearpy_name");
                String dose = myParser.getValue(e, "dose");
                database.insertRenalThearpy(thearpy_id, drug_id, thearpy_name, dose);
            }
            database.deleteAllSynonyms();
            NodeList synonym_nl = doc.getElementsByTagName("SynonymDetail");
            for (int i = 0; i < synonym_nl.getLength(); ++i) {
                Element e = (Element) synonym_nl.item(i);
                String synonym_id = myParser.getValue(e, "syn_id");
                String drug_id = myParser.getValue(e, "drug_id");
                String synonym = myParser.getValue(e, "synonym");
                database.insertSynonym(synonym_id, drug_id, synonym);
            }
            database.mDb.setTransactionSuccessful();
            } finally {
            database.mDb.endTransaction();
            database.close();
            }
            // Dosing forms are stored through DrugDosingAdapter.insertDrug and dosing rows through
            // its insertCategory, whose argument order is dosing id, drug id, form id, strength
            // value and strength unit.
            DrugDosingAdapter drugdoseDBHelper = new DrugDosingAdapter(this);
            drugdoseDBHelper.Open();
            drugdoseDBHelper.mDb.beginTransaction();
            try {
            drugdoseDBHelper.deleteAllDosingForms();
            NodeList dosing_nl = doc.getElementsByTagName("DosingFormDetail");
            for (int i = 0; i < dosing_nl.getLength(); ++i) {
                Element e = (Element) dosing_nl.item(i);
                String form_id = myParser.getValue(e, "formid");
                String form_name = myParser.getValue(e, "dosingform");
                String form_status = myParser.getValue(e, "status");
                drugdoseDBHelper.insertDrug(form_id, form_name, form_status);
            }
            drugdoseDBHelper.deleteAllDosing();
            NodeList dosingdrug_nl = doc.getElementsByTagName("DosingDetail");
            for (int i = 0; i < dosingdrug_nl.getLength(); ++i) {
                Element e = (Element) dosingdrug_nl.item(i);
                String dosingid = myParser.getValue(e, "dosingid");
                String drug_id = myParser.getValue(e, "drugid");
                String form_id = myParser.getValue(e, "formid");
                String strength_value = myParser.getValue(e, "strength_value");
                String stregth_unit = myParser.getValue(e, "stregth_unit");
                String status = myParser.getValue(e, "status");
                drugdoseDBHelper.insertCategory(dosingid, drug_id, form_id, strength_value, stregth_unit);
            }
            drugdoseDBHelper.mDb.setTransactionSuccessful();
            } finally {
            drugdoseDBHelper.mDb.endTransaction();
            drugdoseDBHelper.close();
            }

            // Split doses and indications share DrugSplitDosingIndiAdapter and the third
            // transaction; both carry drug_id to link their rows back to the drugs written above.
            DrugSplitDosingIndiAdapter mDbSplitDoseHelper = new DrugSplitDosingIndiAdapter(this);
            mDbSplitDoseHelper.Open();
            mDbSplitDoseHelper.mDb.beginTransaction();
            try {
            mDbSplitDoseHelper.deleteAllSplitDose();
            NodeList doze_nl = doc.getElementsByTagName("SplitDoseDetail");
            for (int i = 0; i < doze_nl.getLength(); ++i) {
                Element e = (Element) doze_nl.item(i);
                String longDosingId = myParser.getValue(e, "dosing_id");
                String drug_id = myParser.getValue(e, "drug_id");
                String split1 = myParser.getValue(e, "split1");
                String split2 = myParser.getValue(e, "split2");
                String split3 = myParser.getValue(e, "split3");
                mDbSplitDoseHelper.insertDosing(longDosingId, drug_id, split1, split2, split3);
            }
            mDbSplitDoseHelper.deleteAllIndications();
            NodeList ind_nl = doc.getElementsByTagName("IndicationDetail");
            for (int i = 0; i < ind_nl.getLength(); ++i) {
                Element e = (Element) ind_nl.item(i);
                String ind_id = myParser.getValue(e, "ind_id");
                String drug_id = myParser.getValue(e, "drug_id");
                String indicationData = myParser.getValue(e, "indication");
                mDbSplitDoseHelper.insertIndication(ind_id, drug_id, indicationData);
            }
            mDbSplitDoseHelper.mDb.setTransactionSuccessful();
            } finally {
            mDbSplitDoseHelper.mDb.endTransaction();
            mDbSplitDoseHelper.close();
            }
        }
    }

    /**
     * Replaces the interaction table with the InterDetail rows of druginterdata.xml, each pairing
     * druga and drugb with a result text under its id, in one transaction.
     */
    public void downloadDone_Inter(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            DrugResultDBAdapter database = new DrugResultDBAdapter(this);
            database.Open();
            database.mDb.beginTransaction();
            try {
            database.deleteAllNews();
            NodeList release_nl = doc.getElementsByTagName("InterDetail");
            for (int i = 0; i < release_nl.getLength(); ++i) {
                Element e = (Element) release_nl.item(i);
                String lin_id = myParser.getValue(e, "id");
                String druga = myParser.getValue(e, "druga");
                String drugb = myParser.getValue(e, "drugb");
                String result = myParser.getValue(e, "result");
                database.insertdata(lin_id, druga, drugb, result);
            }
            database.mDb.setTransactionSuccessful();
            } finally {
            database.mDb.endTransaction();
            database.close();
            }
        }
    }

    /**
     * Replaces equipment types, taken from MedicalEquipType and keyed by ArticleTypeId, and
     * equipment reports, taken from MedicalEquipReport, in one transaction. Tag names are looked
     * up case-sensitively and differ in case between the two element kinds, so they must match the
     * XML exactly.
     */
    public void downloadDone_MedEquip(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            MedicalEqipDBAdapter mEqpDBHelper = new MedicalEqipDBAdapter(this);
            mEqpDBHelper.Open();
            mEqpDBHelper.mDb.beginTransaction();
            try {
            mEqpDBHelper.deleteAllTypes();
            NodeList cat_nl = doc.getElementsByTagName("MedicalEquipType");
            for (int i = 0; i < cat_nl.getLength(); ++i) {
                Element e = (Element) cat_nl.item(i);
                String cat_id = myParser.getValue(e, "ArticleTypeId");
                String cat_name = myParser.getValue(e, "EquipmentType");
                String cat_status = myParser.getValue(e, "status");
                mEqpDBHelper.insertType(cat_id, cat_name, cat_status);
            }
            // Reports are cleared only after the types have been rewritten; each report's type
            // link comes from the lower-case articletypeid tag.
            mEqpDBHelper.deleteAllEquipments();
            NodeList eqp_nl = doc.getElementsByTagName("MedicalEquipReport");
            for (int i = 0; i < eqp_nl.getLength(); ++i) {
                Element e = (Element) eqp_nl.item(i);
                String eqp_id = myParser.getValue(e, "reportid");
                String cat_id = myParser.getValue(e, "articletypeid");
                String title = myParser.getValue(e, "title");
                String eqp_status = myParser.getValue(e, "status");
                mEqpDBHelper.insertEquipments(eqp_id, cat_id, title, eqp_status);
            }


            mEqpDBHelper.mDb.setTransactionSuccessful();
            } finally {
            mEqpDBHelper.mDb.endTransaction();
            mEqpDBHelper.close();
            }
        }
    }

    /**
     * Replaces poisoning categories and poisoning drugs from poidata.xml in one transaction;
     * categories are stored with id and name, and every drug is inserted with an empty url_string.
     */
    public void downloadDone_POI(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            PoisioningDBAdapter database = new PoisioningDBAdapter(this);
            database.Open();
            database.mDb.beginTransaction();
            try {
            database.deleteAllDrugCats();
            NodeList cat_nl = doc.getElementsByTagName("POICatDetail");
            for (int i = 0; i < cat_nl.getLength(); ++i) {
                Element e = (Element) cat_nl.item(i);
                String cat_id = myParser.getValue(e, "cat_id");
                String category = myParser.getValue(e, "cat_name");
                String status = myParser.getValue(e, "status");
                database.insertDrugCat(cat_id, category);
            }
            database.deleteAllDrugs();
            NodeList drug_nl = doc.getElementsByTagName("POIDrugDetail");
            for (int i = 0; i < drug_nl.getLength(); ++i) {
                Element e = (Element) drug_nl.item(i);
                String drug_id = myParser.getValue(e, "drug_id");
                String drug_name = myParser.getValue(e, "drug_name");
                String drug_details = myParser.getValue(e, "drug_details");
                String route = myParser.getValue(e, "route");
                String fatal_dose = myParser.getValue(e, "fatal_dose");
                String fatal_period = myParser.getValue(e, "fatal_period");
                String mech_action = myParser.getValue(e, "mech_action");
                String clinical_picture = myParser.getValue(e, "clinical_picture");
                String treatment = myParser.getValue(e, "treatment");
                String status = myParser.getValue(e, "status");
                String cat_id = myParser.getValue(e, "cat_id");
                String url_string = "";
                database.insertDrug(drug_id, drug_name, drug_details, route, fatal_dose, fatal_period, mech_action, clinical_picture, treatment, status, cat_id, url_string);
            }
            database.mDb.setTransactionSuccessful();
            } finally {
            database.mDb.endTransaction();
            database.close();
            }
        }
    }

    /**
     * Replaces all ADRIS records with the ADRISDetail entries of drugadrisdata.xml in one
     * transaction; each entry supplies patient, drug and submission fields plus up to five brand
     * and five drug names.
     */
    public void downloadDone_ADRIS(Document doc) throws FileNotFoundException {
        if (doc != null) {
            final XMLParser myParser = new XMLParser();
            ADRISDBAdapter database = new ADRISDBAdapter(this);
            database.Open();
            database.mDb.beginTransaction();
            try {
            // The table is emptied first, so after commit it holds exactly the ADRISDetail entries
            // of this file and nothing from earlier updates.
            database.deleteAllRecords();
            NodeList cat_nl = doc.getElementsByTagName("ADRISDetail");
            for (int i = 0; i < cat_nl.getLength(); ++i) {
                Element e = (Element) cat_nl.item(i);
                String adrisID = myParser.getValue(e, "adrisID");
                String patName = myParser.getValue(e, "patName");
                String patAge = myParser.getValue(e, "patAge");
                String patSex = myParser.getValue(e, "patSex");
                String clinicalHistory = myParser.getValue(e, "clinicalHistory");
                String suspectedDrug = myParser.getValue(e, "suspectedDrug");
                String drugIngredients = myParser.getValue(e, "drugIngredients");
                String numberOfDoses = myParser.getValue(e, "numberOfDoses");
                String adverseEffect = myParser.getValue(e, "adverseEffect");
                String contactName = myParser.getValue(e, "contactName");
                String contactAddress = myParser.getValue(e, "contactAddress");
                String contactNum = myParser.getValue(e, "contactNum");
                String email = myParser.getValue(e, "email");
                String submittedDate = myParser.getValue(e, "submitteddate");
                String display = myParser.getValue(e, "display");
                String submittedBy = myParser.getValue(e, "submittedby");
                String forward = myParser.getValue(e, "forward");
                String brand1 = myParser.getValue(e, "brand1");
                String brand2 = myParser.getValue(e, "brand2");
                String brand3 = myParser.getValue(e, "brand3");
                String brand4 = myParser.getValue(e, "brand4");
                String brand5 = myParser.getValue(e, "brand5");
                String drug1 = myParser.getValue(e, "drug1");
                String drug2 = myParser.getValue(e, "drug2");
                String drug3 = myParser.getValue(e, "drug3");
                String drug4 = myParser.getValue(e, "drug4");
                String drug5 = myParser.getValue(e, "drug5");
                database.insertRecord(adrisID, patName, patAge, patSex, clinicalHistory, suspectedDrug, drugIngredients, clinicalHistory, numberOfDoses, adverseEffect, contactName, submittedDate, display, submittedBy, forward, brand1, brand2, brand3, brand4, brand5, drug1, drug2, drug3, drug4, drug5);
            }
            database.mDb.setTransactionSuccessful();
            } finally {
            database.mDb.endTransaction();
            database.close();
            }
        }
    }

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * at all it returns false. A connected network does not prove the server is reachable, so
     * startFunction still handles a null response.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Hands failure reporting to MainActivity.endUpdate together with this activity and the shared
     * dialog; it is called from the server-query thread and the unpack thread as well as from
     * onPostExecute on the UI thread.
     */
    private void endUpdate(String message) {
        MainActivity.endUpdate(SyncActivity.this, UpdateProgress, message);
    }

    /**
     * The Up button opens Settings and then finishes this screen through the default back
     * handling; the method returns false for every item, home included.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent myIntent = new Intent(this, Settings.class);
                startActivity(myIntent);
                super.onBackPressed();
                return false;
        }
        return false;
    }

    /**
     * Back always leads to Settings: it is started first, and then the default handling finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, Settings.class);
        startActivity(myIntent);
        super.onBackPressed();
    }

    /**
     * Rebuilds the application-wide search data after an update, running on the UI thread from
     * finishdownload. It first runs createDataBase on ten managers, throwing an Error on
     * IOException, then reads ValidDrugIndexAccess to choose between promo and regular drug
     * queries, collects one SearchAppObject per row from the calculator, conference, article,
     * drug, equipment, poisoning, video and journal tables, and replaces the contents of
     * AppAnaylitics.Analyticarraylist with them. Finally it swaps
     * AppAnaylitics.DrugInteractionList for a fresh list of names from the interaction database.
     */
    public void fillsearch() {
        DrgusIndexDBManager medIndexManager = new DrgusIndexDBManager(this);
        try {
            medIndexManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        medIndexManager.close();


        PosioningDBManager posioningDBManager = new PosioningDBManager(this);
        try {
            posioningDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        posioningDBManager.close();

        ADRISDBManager adrisDBManager = new ADRISDBManager(this);
        try {
            adrisDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        adrisDBManager.close();

        MedicalEquipDBManager medEquipCatManager = new MedicalEquipDBManager(this);
        try {
            medEquipCatManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        medEquipCatManager.close();

        PedArticleDBManager db_manager = new PedArticleDBManager(this);
        try {
            db_manager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db_manager.close();

        ConfAbstractDBManager confabstractdb_manager = new ConfAbstractDBManager(this);
        try {
            confabstractdb_manager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        confabstractdb_manager.close();


        VideoDBManager vidDBManager = new VideoDBManager(this);
        try {
            vidDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        vidDBManager.close();


        JournalDBManager JournalDBHelper = new JournalDBManager(this);
        try {
            JournalDBHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        JournalDBHelper.close();

        NotificationsDBManager mNotiDBHelper = new NotificationsDBManager(this);
        try {
            mNotiDBHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        mNotiDBHelper.close();

        PromoDBManager szPromoHelper = new PromoDBManager(this);
        try {
            szPromoHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        szPromoHelper.close();
        // ValidDrgusIndex is read once and then selects the promo variants of the three drug
        // queries below when true and the regular ones otherwise, so the categories, synonyms and
        // drug names all follow the same choice.
        PromoDBAdapter mPromoDBHelper = new PromoDBAdapter(this);
        mPromoDBHelper.Open();
        boolean ValidDrgusIndex = mPromoDBHelper.ValidDrugIndexAccess();
        mPromoDBHelper.close();

        // Every source follows the same pattern: open the adapter, walk the cursor from its first
        // row for getCount() steps, add a SearchAppObject with a short type code, a display name
        // and an id, then close the cursor and the adapter; an empty cursor adds nothing.
        // Calculator names are taken as stored, while every later source passes its display name
        // through MakeCaps.
        CalcNamesDBAdapter mCalcDBHelper = new CalcNamesDBAdapter(this);
        mCalcDBHelper.Open();
        Cursor CatCursorCalc = mCalcDBHelper.fetchAllCalculatorNames("0");
        CatCursorCalc.moveToFirst();
        for (int i = 0; i < CatCursorCalc.getCount(); i++) {
            String calcName = CatCursorCalc.getString(CatCursorCalc.getColumnIndex("Calc_Name"));
            String srchID = CatCursorCalc.getString(CatCursorCalc.getColumnIndex("calc_index"));
            String imagename = CatCursorCalc.getString(CatCursorCalc.getColumnIndex("image_name"));
            SearchAppObject mAppObject = new SearchAppObject("Ca", calcName, srchID);
            arraylist.add(mAppObject);
            CatCursorCalc.moveToNext();
        }
        CatCursorCalc.close();
        mCalcDBHelper.close();

        ConfAbstractDBAdapter mConfDBHelper = new ConfAbstractDBAdapter(this);
        mConfDBHelper.Open();
        Cursor ConfAbstractCursor = mConfDBHelper.fetchAllSearchAbstracts();
        ConfAbstractCursor.moveToFirst();
        for (int i = 0; i < ConfAbstractCursor.getCount(); i++) {
            String genericName = MakeCaps(ConfAbstractCursor.getString(ConfAbstractCursor.getColumnIndex("title")));
            String srchID = ConfAbstractCursor.getString(ConfAbstractCursor.getColumnIndex("report_id"));
            SearchAppObject mAppObject = new SearchAppObject("C", genericName, srchID);
            arraylist.add(mAppObject);
            ConfAbstractCursor.moveToNext();
        }
        ConfAbstractCursor.close();
        mConfDBHelper.close();
        PedArticleDBAdapter mStudyDBHelper = new PedArticleDBAdapter(this);
        mStudyDBHelper.Open();
        Cursor PedSubBucButcket = mStudyDBHelper.fetchAllSubBucketNames();
        PedSubBucButcket.moveToFirst();
        for (int i = 0; i < PedSubBucButcket.getCount(); i++) {
            String subBucketName = MakeCaps(PedSubBucButcket.getString(PedSubBucButcket.getColumnIndex("bucket_name")));
            String srchID = PedSubBucButcket.getString(PedSubBucButcket.getColumnIndex("bucketid"));
            SearchAppObject mAppObject = new SearchAppObject("D", subBucketName, srchID);
            arraylist.add(mAppObject);
            PedSubBucButcket.moveToNext();
        }
        PedSubBucButcket.close();
        mStudyDBHelper.close();


        DrugsDBAdapter mDrugDBHelper = new DrugsDBAdapter(this);
        mDrugDBHelper.Open();
        Cursor DrugCatCursor;
        if (ValidDrgusIndex) {
            DrugCatCursor = mDrugDBHelper.fetchAllPromoCategories();
        } else {
            DrugCatCursor = mDrugDBHelper.fetchAllCategories();
        }
        DrugCatCursor.moveToFirst();
        for (int i = 0; i < DrugCatCursor.getCount(); i++) {
            String genericName = MakeCaps(DrugCatCursor.getString(DrugCatCursor.getColumnIndex("cat_name")));
            String srchID = DrugCatCursor.getString(DrugCatCursor.getColumnIndex("catid"));
            SearchAppObject mAppObject = new SearchAppObject("Drc", genericName, srchID);
            arraylist.add(mAppObject);
            DrugCatCursor.moveToNext();
        }
        DrugCatCursor.close();
        mDrugDBHelper.close();

        DrugsDBAdapter mExpressDBHelper = new DrugsDBAdapter(this);
        mExpressDBHelper.Open();
        Cursor Drugcursor;
        if (ValidDrgusIndex) {
            Drugcursor = mExpressDBHelper.fetchAllSearchPromoSynonyms();
        } else {
            Drugcursor = mExpressDBHelper.fetchAllSearchSynonyms();
        }
        Drugcursor.moveToFirst();
        for (int i = 0; i < Drugcursor.getCount(); i++) {
            String genericname = MakeCaps(Drugcursor.getString(Drugcursor.getColumnIndex("synonym")));
            String srchID = Drugcursor.getString(Drugcursor.getColumnIndex("drug_id"));
            SearchAppObject mAppObject = new SearchAppObject("Drs", genericname, srchID);
            arraylist.add(mAppObject);
            Drugcursor.moveToNext();
        }
        Drugcursor.close();
        mExpressDBHelper.close();

        DrugsDBAdapter mTitleDBHelper = new DrugsDBAdapter(this);
        mTitleDBHelper.Open();
        Cursor DrugDataCursor;
        if (ValidDrgusIndex) {
            DrugDataCursor = mTitleDBHelper.fetchAllSearchPromoDrugs();
        } else {
            DrugDataCursor = mTitleDBHelper.fetchAllSearchDrugs();
        }
        DrugDataCursor.moveToFirst();
        for (int i = 0; i < DrugDataCursor.getCount(); i++) {
            String drugName = MakeCaps(DrugDataCursor.getString(DrugDataCursor.getColumnIndex("drugname")));
            String srchID = DrugDataCursor.getString(DrugDataCursor.getColumnIndex("drug_id"));
            SearchAppObject mAppObject = new SearchAppObject("Dr", drugName, srchID);
            arraylist.add(mAppObject);
            DrugDataCursor.moveToNext();
        }
        DrugDataCursor.close();
        mTitleDBHelper.close();
        MedicalEqipDBAdapter mMedicalEqipHelper = new MedicalEqipDBAdapter(this);
        mMedicalEqipHelper.Open();
        Cursor EqipCursor = mMedicalEqipHelper.fetchSearchAllEqipments();
        EqipCursor.moveToFirst();
        for (int i = 0; i < EqipCursor.getCount(); i++) {
            String genericName = MakeCaps(EqipCursor.getString(EqipCursor.getColumnIndex("title")));
            String srchID = EqipCursor.getString(EqipCursor.getColumnIndex("report_id"));
            SearchAppObject mAppObject = new SearchAppObject("M", genericName, srchID);
            arraylist.add(mAppObject);
            EqipCursor.moveToNext();
        }
        EqipCursor.close();
        mMedicalEqipHelper.close();
        PoisioningDBAdapter mPOIHelper = new PoisioningDBAdapter(this);
        mPOIHelper.Open();
        Cursor POICursor = mPOIHelper.fetchAllSearchDrugs();
        POICursor.moveToFirst();
        for (int i = 0; i < POICursor.getCount(); i++) {
            String genericName = MakeCaps(POICursor.getString(POICursor.getColumnIndex("Drug_name")));
            String srchID = POICursor.getString(POICursor.getColumnIndex("Drug_id"));
            SearchAppObject mAppObject = new SearchAppObject("P", genericName, srchID);
            arraylist.add(mAppObject);
            POICursor.moveToNext();
        }
        POICursor.close();
        mPOIHelper.close();

        VideoDBAdapter mVideoDBHelper = new VideoDBAdapter(this);
        mVideoDBHelper.Open();
        Cursor VideoCursor = mVideoDBHelper.fetchAllSearchVideos();
        VideoCursor.moveToFirst();
        for (int i = 0; i < VideoCursor.getCount(); i++) {
            String drug_name = MakeCaps(VideoCursor.getString(VideoCursor.getColumnIndex("title")));
            String srchID = VideoCursor.getString(VideoCursor.getColumnIndex("vid"));
            SearchAppObject mAppObject = new SearchAppObject("Vi", drug_name, srchID);
            arraylist.add(mAppObject);
            VideoCursor.moveToNext();
        }
        VideoCursor.close();
        mVideoDBHelper.close();

        // Journal articles are the last source; right after this adapter closes, the application's
        // Analyticarraylist is cleared and refilled from arraylist, so other screens see the
        // entries gathered here.
        JournalDBAdapter mJournalDBHelper = new JournalDBAdapter(this);
        mJournalDBHelper.Open();
        Cursor JournalCursor = mJournalDBHelper.fetchAllSearchArticles();
        JournalCursor.moveToFirst();
        for (int i = 0; i < JournalCursor.getCount(); i++) {
            String drug_name = MakeCaps(JournalCursor.getString(JournalCursor.getColumnIndex("art_Title")));
            String srchID = JournalCursor.getString(JournalCursor.getColumnIndex("art_id"));
            SearchAppObject mAppObject = new SearchAppObject("J", drug_name, srchID);
            arraylist.add(mAppObject);
            JournalCursor.moveToNext();
        }
        JournalCursor.close();
        mJournalDBHelper.close();


        ((AppAnaylitics) this.getApplicationContext()).Analyticarraylist.clear();
        ((AppAnaylitics) this.getApplicationContext()).Analyticarraylist.addAll(arraylist);
        /*---------------------------------DRUG INTERACTION NAME LIST---------------------------------------------*/

        ArrayList<String> DrugInteractionList = new ArrayList<String>();
        // Collects the first column of every row from fetchAllDrugs into a new list, which then
        // takes the place of the application's DrugInteractionList; the old list object is cleared
        // before its reference is replaced.
        DrugResultDBAdapterNew mDBInteractionHelper = new DrugResultDBAdapterNew(this);
        mDBInteractionHelper.Open();
        Cursor cursorLogList = mDBInteractionHelper.fetchAllDrugs();
        if (cursorLogList != null) {
            cursorLogList.moveToFirst();
            for (int i = 0; i < cursorLogList.getCount(); i++) {
                // getString(0) reads the first column whatever its name, so the list keeps the
                // order the cursor returns.
                String logName = cursorLogList.getString(0);
                DrugInteractionList.add(logName);
                cursorLogList.moveToNext();
            }
        }
        cursorLogList.close();
        mDBInteractionHelper.close();
        ((AppAnaylitics) this.getApplicationContext()).DrugInteractionList.clear();
        ((AppAnaylitics) this.getApplicationContext()).DrugInteractionList = DrugInteractionList;
    }

    /**
     * Capitalises each space-separated word, with the first letter upper case and the rest lower
     * case. Example: 'aCUTE liver FAILURE' becomes 'Acute Liver Failure'. Runs of spaces are kept,
     * because split yields empty words that receive only their separating space, so 'a  b' becomes
     * 'A  B'; trailing spaces are dropped by split, so 'a ' gives 'A'. An empty string gives an
     * empty result.
     */
    public String MakeCaps(String str) {
        StringBuilder builder = new StringBuilder();
        try {
            String[] words = str.split(" ");
            if (words[0].length() > 0) {
                if (words[0].length() == 1) {
                    builder.append(Character.toUpperCase(words[0].charAt(0)));
                } else {
                    builder.append(Character.toUpperCase(words[0].charAt(0))
                            + words[0].subSequence(1, words[0].length())
                            .toString().toLowerCase());
                }
                for (int i = 1; i < words.length; i++) {
                    builder.append(" ");
                    // An empty word comes from consecutive spaces; its space has already been
                    // appended, so skipping it keeps the original spacing.
                    if (words[i].length() == 0) continue;
                    if (words[i].length() == 1) {
                        builder.append(Character.toUpperCase(words[i].charAt(0)));
                    } else {
                        builder.append(Character.toUpperCase(words[i].charAt(0))
                                + words[i].subSequence(1,
                                        words[i].length()).toString()
                                .toLowerCase());
                    }
                }
            }
        } catch (Exception e) {
            builder.append(str);
        }

        return builder.toString();
    }

    /**
     * Returns the root path of primary shared storage: on API 30 and above through
     * StorageManager's primary StorageVolume and its getDirectory(), which exists only from that
     * level, and below it through Environment.getExternalStorageDirectory().
     */
    public static String getInternalStorageDirectoryPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume storageVolume = storageManager.getPrimaryStorageVolume();
            File destFile = new File(storageVolume.getDirectory().getAbsolutePath());
            return destFile.getAbsolutePath();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

}
