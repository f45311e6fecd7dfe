/*
 * Shows a two-tab video screen in this activity's content frame, beside a navigation drawer, and
 * refreshes the local video tables from the server. onCreate restyles the status and action bars,
 * marks the drawer entry and notifications, wires the drawer toggle, attaches a ViewPager fed by
 * MyPagerAdapter and picks the opening tab from the intent. The sync menu action can first ask for
 * confirmation, then calls synchronize. synchronize downloads two XML feeds on a worker thread and
 * inserts one category per doSomeTasks6 call, then one video per doSomeTasks7 call; the returned
 * progress value also signals the end of each phase. The worker, the Cancel button and runnables
 * posted through progressBarHandler share plain fields such as entry, updateionprocess,
 * progressBarStatus and CancelRun. After a completed run it stamps the update row, marks the
 * section synced and rebuilds the app-wide search list in fillsearch.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends MainActivity, so it runs as an activity rather than a fragment; it inherits the drawer
 * toggle, action bar helpers and menuRun from there and adds the pager, the sync flow and its
 * state fields below.
 */
public class VideoTabStripFragment extends MainActivity {
	public static final String TAG = VideoTabStripFragment.class.getSimpleName();

    /**
     * Frame that receives the inflated pager layout in onCreate.
     */
    private FrameLayout content;


    public static VideoTabStripFragment newInstance() {
        return new VideoTabStripFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same title is set again by the drawer toggle each time the drawer closes.
        getSupportActionBar().setTitle("Video Podcast");



            // setStatusBarColor has an effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared, so both flags are changed before the colour.
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_recent_video));

        // The start layer pairs currentColor, which on a fresh activity is still the field default
        // 0xFF666666, with the actionbar_bottom drawable; it becomes the "from" side of the
        // transition below.
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        final Drawable backDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable1, backDrawable1 });

        //Set New Background
        currentColor = Color.parseColor("#FF8A951E");
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable backDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, backDrawable });
        // This background is replaced three lines later by the transition, but ld is still needed
        // as the transition's end layer and as the next oldBackground.
        getSupportActionBar().setBackgroundDrawable(ld);

        // TransitionDrawable draws only its first layer until startTransition runs; it then
        // cross-fades from the grey layer to the new colour layer over 20 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // With ld kept here, any later transition in this instance starts from the current colour
        // instead of the grey default.
        oldBackground = ld;
        setBanner("VPH");




        // Checks row 15 of the drawer list so the drawer highlights this screen; the same index 15
        // is passed to menuRun when the drawer opens.
        ListView lv = (ListView) findViewById(R.id.left_drawer);
        lv.setItemChecked(15, true);


        // Marks the "VP" notification menu entry as read; the adapter is opened just for this
        // single update and closed again.
        NotificationsInAppDBAdapter myNotification2 = new NotificationsInAppDBAdapter(this);
        myNotification2.Open();
        myNotification2.updateNotificationMenuRead("VP", "1");
        myNotification2.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle switches the action bar title between the screen title when closed and the
        // fixed app title when open, and asks for a menu rebuild after each settle.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state */
            public void onDrawerClosed(View view) {

                getSupportActionBar().setTitle("Video Podcast");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                menuRun(15, "VP",true);
            }
        };


        getYoutubeKey();
        // The toggle must be the drawer listener for its open and close callbacks to fire;
        // syncState then aligns the indicator with the drawer's current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerToggle.syncState();
        // Inflated with no parent; the view is attached by hand to the content frame further down.
        View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.pager, null, false);

        //Create Tabbar and save reference
        PagerSlidingTabStrip tab = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);

        // Page fragments are held by this activity's support fragment manager.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // The tab strip takes its titles and tab count from the pager's adapter, so the adapter
        // has to be set before setViewPager.
        tab.setViewPager(pager);

        //set indicator color on tabbar
        tab.setIndicatorColor(Color.parseColor("#FF8A951E"));

        // The "video_type" extra picks the first tab: "current" after trimming and lower-casing,
        // e.g. "  Current ", opens tab 0, any other non-null value opens tab 1, and a missing
        // extra leaves the pager on tab 0.
        Bundle extras = getIntent().getExtras();
        //open the tab requested by the intent
        if(extras != null) {
            String section = extras.getString("video_type");
            if (section != null) {
                if (section.toLowerCase().trim().equals("current")) {
                    pager.setCurrentItem(0);
                } else {
                    pager.setCurrentItem(1);
                }
            }
        }
        content = (FrameLayout) this.findViewById(R.id.content);
        // Index 0 puts the pager first in the frame's drawing order, so children already in the
        // frame draw over it.
        content.addView(view, 0);
        // Makes sure the video database exists for the screen; an IOException is rethrown as an
        // Error, which the activity does not catch, so it ends the app instead of showing a
        // message.
        final VideoDBManager checkdb = new VideoDBManager(this);
        try {
            checkdb.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        checkdb.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Supplies two pages in the order of TITLES; position 0 is the tab chosen for "current" in
     * onCreate. FragmentPagerAdapter calls getItem only when its manager has no fragment for that
     * position yet, and passes the position on to VideoNewCardFragment.newInstance.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = { "Recent Uploads", "Playlists" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is expected to be 0 or 1; any other value throws
            // ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The page count follows TITLES, so adding a title adds a page whose index reaches
            // getItem.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return VideoNewCardFragment.newInstance(position);
        }

    }

    /**
     * Only action_sync gets extra handling; every item, sync included, is still passed to the
     * superclass, and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            //sync button in action bar
            case R.id.action_sync:
                // The checkbox layout is inflated anew on each tap, and its state is not loaded
                // from the preference.
                final View checkBoxView = View.inflate(VideoTabStripFragment.this, R.layout.checkbox, null);
                final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
                final TextView textBox = (TextView) checkBoxView.findViewById(R.id.textbox);
                // Each tick or untick is written to "sectionupdatewarn" straight away with commit,
                // so the choice is saved even if the dialog is then cancelled.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {

                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("sectionupdatewarn", true);
                            editor.commit();
                        } else {
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("sectionupdatewarn", false);
                            editor.commit();
                        }
                    }
                });
                checkBox.setText("Do not show again.");
                textBox.setText("This will update the content of Videos.");
                // With "sectionupdatewarn" true the confirmation is skipped and synchronize starts
                // at once; the default false shows the dialog.
                if (!PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("sectionupdatewarn", false)) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoTabStripFragment.this);
                    alertDialogBuilder.setTitle("");
                    alertDialogBuilder.setView(checkBoxView);

                    alertDialogBuilder.setPositiveButton("Continue",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    synchronize();


                                }
                            });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    alertDialogBuilder.show();

                } else {

                    synchronize();
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

//Download video categories and videos from the server and reinstall them into the local database
    private void synchronize() {


            // A new adapter is made on every run; the worker thread and doSomeTasks6/7 all use
            // this instance.
            mVideoHelper = new VideoDBAdapter(VideoTabStripFragment.this);
            // Creating the database first ensures the video tables exist before the worker's
            // delete and insert calls.
            VideoDBManager checkdb = new VideoDBManager(VideoTabStripFragment.this);
            try {
                checkdb.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            checkdb.close();
            // Only the first row returned by fetchAllNotes is read here, and the same row is
            // updated when the run completes.
            UpdateDBAdapter mNotesDbHelper = new UpdateDBAdapter(VideoTabStripFragment.this);
            mNotesDbHelper.Open();
            Cursor mNotesCursor = mNotesDbHelper.fetchAllNotes();
            // With no update row yet, one is created from fixed seed values, every current trigger
            // id starts at "0" and the Last fields take the seed values, which the row keeps at
            // the end. Otherwise the stored ids are copied into both the current and the Last
            // fields.
            if (mNotesCursor.getCount() == 0) {
                mNotesDbHelper.insertdata("-", "1959", "296", "4134", "0", "0", "0", "358", "0");
                LastDrugTriggerID = "1959";
                LastAssignDrugTriggerID = "296";
                LastInterTriggerID = "4134";
                LastDiseaseTriggerID = "0";
                LastConfTriggerID = "0";
                LastDrugSynTriggerID = "0";
                LastTOCTriggerID = "358";
                drugtriggerid = "0";
                assigndrugtriggerid = "0";
                intertriggerid = "0";
                diseasetriggerid = "0";
                conftriggerid = "0";
                drugsyntriggerid = "0";
                journaltoctriggerid = "0";
            } else {
                mNotesCursor.moveToFirst();
                mNotesCursor.getString(mNotesCursor.getColumnIndex("lsdate"));
                drugtriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("dtid"));
                assigndrugtriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("datid"));
                intertriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("itid"));
                diseasetriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("dstid"));
                conftriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("catid"));
                drugsyntriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("dsytid"));
                journaltoctriggerid = mNotesCursor.getString(mNotesCursor.getColumnIndex("jtid"));
                LastDrugTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("dtid"));
                LastAssignDrugTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("datid"));
                LastInterTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("itid"));
                LastDiseaseTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("dstid"));
                LastConfTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("catid"));
                LastDrugSynTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("dsytid"));
                LastTOCTriggerID = mNotesCursor.getString(mNotesCursor.getColumnIndex("jtid"));
            }
            mNotesCursor.close();
            mNotesDbHelper.close();
            // Every run field is reset before the dialog and thread start, because these fields
            // keep their values from any earlier run in the same activity.
            progressBarStatus = 0;
            stopcancel = false;
            totaldiseasecat = 0;
            totaldisease = 0;
            totalconfabstype = 0;
            totalconfablectures = 0;
            totalconfreports = 0;
            totalupcomingconf = 0;
            totalvideocat = 0;
            totalvideos = 0;
            totalmedequtypes = 0;
            totalmedequreports = 0;
            totaldoccategories = 0;
            totalparcategories = 0;
            totalfaqcategories = 0;
            totalpoidrugs = 0;
            totaladrisdrugs = 0;
            totaldrugcat = 0;
            totaldrugcatassign = 0;
            totaldrugSyn = 0;
            totaljournalcat = 0;
            totaljournal = 0;

            CancelRun = false;
            // Phase 1 installs categories and phase 2 installs videos; entry is the zero-based
            // index of the next node to insert.
            updateionprocess = 1;
            entry = 0;
            // Each flag lets its table be wiped once per run, right before that table's first
            // insert.
            dbCleared5 = false;
            dbCleared6 = false;
            totaldrugs = 0;
            totalinters = 0;
            // Back presses and outside touches cannot close the dialog; its Cancel button is the
            // only exit, and it sets CancelRun.
            progressBar = new ProgressDialog(VideoTabStripFragment.this);
            progressBar.setCancelable(false);
            progressBar.setMessage("Checking for Updates...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressBar.setProgressNumberFormat(null);

            progressBar.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // stopcancel turns true as soon as the first install pass starts, so aborting
                    // only works during download and parsing. The install loop checks CancelRun
                    // before its first pass, so an early abort leaves both tables untouched.
                    if (!stopcancel) {
                        CancelRun = true;
                        progressBar.cancel();
                        progressBar.dismiss();
                        onBackPressed();
                        Toast.makeText(VideoTabStripFragment.this, "Update process was aborted by user.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VideoTabStripFragment.this, "To maintain app content data consisitancy you can not abort this installation process.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            progressBar.show();
            CancelRun = false;
            progressBarStatus = 0;
            updateionprocess = 1;
            entry = 0;

            // All network, parsing and database work runs on this thread. progressBarHandler is
            // created with the activity on the main thread, so every UI change posted to it runs
            // on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Moving the bar to 1 shows the run has started before the first download
                    // blocks.
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(1);
                        }
                    });


                    // Creating XML Parser Instance
                    XMLParser parser = new XMLParser();

                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            // Messages and bar values are fixed markers for each step, not
                            // measured transfer progress.
                            progressBar.setMessage("Downloading Update 1 of 2");
                            progressBar.setProgress(5);
                        }
                    });
                    String pack_video_cat_xml = parser.getXmlFromUrl(VideoCatURL); // getting XML from URL
                    progressBarHandler.post(new Runnable() {
                        public void run() {
                            progressBar.setMessage("Downloading Update 2 of 2");
                            progressBar.setProgress(55);
                        }
                    });
                    // The two feeds are fetched one after the other, and both must arrive before
                    // any parsing starts.
                    String pack_video_xml = parser.getXmlFromUrl(VideoURL); // getting XML from URL
                    org.w3c.dom.Document doc5 = null;
                    NodeList nl5 = null;

                    org.w3c.dom.Document doc6 = null;
                    NodeList nl6 = null;

                    // The category feed is parsed before the video feed, the same order in which
                    // they are installed; the values 5 and 55 repeat the download markers.
                    try {
                        progressBarHandler.post(new Runnable() {
                            public void run() {
                                progressBar.setMessage("Extracting Update 1 of 2");
                                progressBar.setProgress(5);
                            }
                        });
                        doc6 = parser.getDomElement(pack_video_cat_xml); // getting DOM element
                        // nl6 and nl5 are built once here and passed to every doSomeTasks call, so
                        // the node lists are not searched again for each row.
                        nl6 = doc6.getElementsByTagName("VideoCategory");

                        progressBarHandler.post(new Runnable() {
                            public void run() {
                                progressBar.setMessage("Extracting Update 2 of 2");
                                progressBar.setProgress(55);
                            }
                        });
                        doc5 = parser.getDomElement(pack_video_xml); // getting DOM element
                        nl5 = doc5.getElementsByTagName("Video");


                    } catch (Exception e) {
                        // With CancelRun set, the install loop never runs, so after a parse
                        // failure the existing tables are not cleared.
                        CancelRun = true;
                        progressBar.dismiss();

                        progressBarHandler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(VideoTabStripFragment.this, "Update process failed due to some data connectivity problems or server invalid response. Please try again later.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    // Each pass installs one row. Phase 1 returns at most 98 per category and 99
                    // after the last, which switches to phase 2; phase 2 returns 100 after the
                    // last video, which ends the loop. With 3 categories and 2 videos the values
                    // run 33, 67, 99, then the switch, then 50, 100.
                    while (progressBarStatus < 100 && !CancelRun) {
                        // video categories
                        if (updateionprocess == 1) {
                            // From here on the run refuses to abort: the flag makes the Cancel
                            // handler show a message instead, and the posted step greys out the
                            // button.
                            stopcancel = true;
                            progressBarHandler.post(new Runnable() {
                                public void run() {
                                    progressBar.getButton(progressBar.BUTTON_NEGATIVE).setEnabled(false);
                                }
                            });
                            if (doc6 != null) {

                                // The wipe needs a parsed document, so a null doc6 keeps the old
                                // categories; dbCleared5 limits it to once per run, before the
                                // first category insert.
                                if (!dbCleared5) {
                                    mVideoHelper.Open();
                                    mVideoHelper.deleteAllCategories();
                                    mVideoHelper.close();
                                    dbCleared5 = true;
                                }
                            }
                            progressBarStatus = doSomeTasks6(doc6, nl6);
                        } else if (updateionprocess == 2) {
                            // videos
                            if (doc5 != null) {
                                // The same guard applied to videos: dbCleared6 belongs to the
                                // video table, whose document is doc5.
                                if (!dbCleared6) {
                                    mVideoHelper.Open();
                                    mVideoHelper.deleteAllVideos();
                                    mVideoHelper.close();
                                    dbCleared6 = true;
                                }
                            }

                            progressBarStatus = doSomeTasks7(doc5, nl5);
                        }

                        // Update the progress bar
                        progressBarHandler.post(new Runnable() {
                            public void run() {
                                if (updateionprocess == 1) {
                                    progressBar.setMessage("Installing your update 1 of 2.");
                                    progressBar.setProgress(progressBarStatus);
                                } else if (updateionprocess == 2) {
                                    progressBar.setMessage("Installing your update 2 of 2.");
                                    progressBar.setProgress(progressBarStatus);
                                }
                            }
                        });

                        // Resets entry so doSomeTasks7 starts at the first video; 3 is a starting
                        // bar value that stays clear of the 99 and 100 signals.
                        if (progressBarStatus == 99 && updateionprocess == 1) {
                            entry = 0;
                            progressBarStatus = 3;
                            updateionprocess = 2;
                        }

                    }

                    // Reached only after phase 2 returns 100; a cancelled or failed run leaves the
                    // status below 100 and skips all of this bookkeeping.
                    if (progressBarStatus >= 100) {

                        progressBarHandler.post(new Runnable() {
                            public void run() {
                                progressBar.setMessage("Finalizing update activities...");
                            }
                        });
                        UpdateDBAdapter mNotesDbHelper = new UpdateDBAdapter(getApplication());
                        mNotesDbHelper.Open();
                        Cursor mNotesCursor = mNotesDbHelper.fetchAllNotes();
                        long timeinmilli = new Date().getTime();
                        // The completion time is stored as display text in the "MMMM d, yyyy ,
                        // hh:mm AA" pattern rather than as milliseconds.
                        CharSequence s = DateFormat.format("MMMM d, yyyy , hh:mm AA", timeinmilli);
                        // If the row is gone by now, it is recreated with the seed ids and the new
                        // timestamp.
                        if (mNotesCursor.getCount() == 0) {
                            mNotesDbHelper.insertdata(s.toString(), "1959", "296", "4134", "0", "0", "0", "358", "0");
                        } else {
                            mNotesCursor.moveToFirst();
                            String RowId = mNotesCursor.getString(mNotesCursor.getColumnIndex("_id"));
                            // Nothing in this class changes the Last ids during a run, so the row
                            // gets its own ids back with a new timestamp, and the current ids are
                            // then set to match what was written.
                            mNotesDbHelper.updateNote(RowId, s.toString(), LastDrugTriggerID, LastAssignDrugTriggerID, LastInterTriggerID, LastDiseaseTriggerID, LastConfTriggerID, LastDrugSynTriggerID, LastTOCTriggerID);
                            drugtriggerid = LastDrugTriggerID;
                            assigndrugtriggerid = LastAssignDrugTriggerID;
                            intertriggerid = LastInterTriggerID;
                            diseasetriggerid = LastDiseaseTriggerID;
                            conftriggerid = LastConfTriggerID;
                            drugsyntriggerid = LastDrugSynTriggerID;
                            journaltoctriggerid = LastTOCTriggerID;
                        }
                        mNotesCursor.close();
                        mNotesDbHelper.close();
                        //mark the video section as synced
                        AppVersionDBAdapter mVersionHelper = new AppVersionDBAdapter(getApplication());
                        mVersionHelper.Open();
                        mVersionHelper.updateVersionSync("VP");
                        mVersionHelper.close();

                        // A failure while rebuilding search data does not stop the success dialog;
                        // the catch empties the global list instead of leaving its previous
                        // contents.
                        try {
                            fillsearch();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ((AppAnaylitics) getApplicationContext()).Analyticarraylist.clear();
                        }
                        progressBarHandler.post(new Runnable() {
                            public void run() {
                                new AlertDialog.Builder(VideoTabStripFragment.this)
                                        .setTitle("In App Content Update")
                                        .setMessage("Videos section has been sucessfully updated.")
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                // With FLAG_ACTIVITY_CLEAR_TOP, if a HomeFragment
                                                // activity is already in the task, the activities
                                                // above it are finished rather than a new one being
                                                // stacked on top.
                                                Intent myIntent = new Intent(VideoTabStripFragment.this, HomeFragment.class);
                                                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(myIntent);
                                            }
                                        }).show();
                            }
                        });
                        progressBar.dismiss();


                    }
                }


            }).start();

    }

    /**
     * Progress value and phase signal: 0 to 98 after a row, 99 when the categories are done, 100
     * when the videos are done.
     */
    int progressBarStatus = 0;
    /**
     * Turns true once installing begins; the Cancel button reads it to decide whether it may
     * abort.
     */
    boolean stopcancel = false;
    /**
     * Set by the Cancel button or by a parse failure; the install loop checks it before each pass.
     */
    boolean CancelRun = false;
    private Handler progressBarHandler = new Handler();
    ProgressDialog progressBar;

    /**
     * synchronize resets all of these to zero before each run; doSomeTasks6 and doSomeTasks7 set
     * totalvideocat and totalvideos to the node counts.
     */
    int totaldiseasecat = 0;
    int totaldisease = 0;
    int totalconfabstype = 0;
    int totalconfablectures = 0;
    int totalconfreports = 0;
    int totalupcomingconf = 0;
    int totalvideocat = 0;
    int totalvideos = 0;
    int totalmedequtypes = 0;
    int totalmedequreports = 0;
    int totaldoccategories = 0;
    int totalparcategories = 0;
    int totalfaqcategories = 0;
    int totalpoidrugs = 0;
    int totaladrisdrugs = 0;
    int totaldrugcat = 0;
    int totaldrugcatassign = 0;
    int totaljournalcat = 0;
    int totaljournal = 0;

    int totaldrugs = 0;
    int totalinters = 0;
    int totaldrugSyn = 0;


    /**
     * Drawable callback for animated action bar backgrounds: every invalidation sets the drawable
     * as the background again, and scheduled frames are posted to handler at their uptime and
     * removed from it when unscheduled.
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
    private final Handler handler = new Handler();

    /**
     * The layer the next background transition fades from; onCreate replaces it with the new
     * colour layer.
     */
    private Drawable oldBackground = null;
    /**
     * Starts grey and is changed to the section colour in onCreate, which reads the old value
     * first to build the starting layer.
     */
    private int currentColor = 0xFF666666;
    private VideoDBAdapter mVideoHelper;
    /**
     * Current trigger ids loaded from the update row; after a completed run they are set to the
     * Last values written back.
     */
    private String drugtriggerid;
    private String assigndrugtriggerid;
    private String intertriggerid;
    private String diseasetriggerid;
    private String conftriggerid;
    private String drugsyntriggerid;
    private String journaltoctriggerid;

    /**
     * 1 means categories and 2 means videos; entry is shared by both phases and reset to 0 between
     * them.
     */
    int updateionprocess = 1;
    int entry = 0;

    /**
     * Feed endpoints built from ServerHost.getHost(); the category feed is searched for
     * VideoCategory nodes and the video feed for Video nodes.
     */
    private String VideoCatURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/Video_Cat.aspx";
    private String VideoURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/Video.aspx";
    //NODE NAMES VIDEO CATEGORY
    static final String KEY_Catid = "Catid";
    /**
     * Child tag names read with parser.getValue from each category node; category rows also read
     * KEY_Status, declared below.
     */
    static final String KEY_Catname = "Catname";

    /**
     * Guards the once-per-run category wipe.
     */
    private boolean dbCleared5 = false;


    //NODE NAMES VIDEOS
    static final String KEY_Vid = "Vid";
    /**
     * Child tags read from each Video node; a video's category id is read with KEY_Catid from
     * above. KEY_VideoCat and KEY_Video are also the list tags used when no node list is passed
     * in.
     */
    static final String KEY_Title = "Title";
    static final String KEY_VideoDesc = "VideoDesc";
    static final String KEY_Author = "Author";
    static final String KEY_InsDate = "InsDate";
    static final String KEY_othercat = "othercat";
    static final String KEY_Video = "Video";
    static final String KEY_Videoimage = "Videoimage";
    static final String KEY_Status = "Status";
    static final String KEY_PageID = "PageID";
    static final String KEY_Onlinefile = "Onlinefile";
    static final String KEY_VideoCat = "VideoCategory";
    static final String KEY_VideoDate = "VideoDate";
    /**
     * Ids written back to the update row after a run; synchronize fills them from that row, or
     * from the seeds when the table is empty.
     */
    private String LastDrugTriggerID = "0";
    private String LastAssignDrugTriggerID = "0";
    private String LastInterTriggerID = "0";
    private String LastDiseaseTriggerID = "0";
    private String LastConfTriggerID = "0";
    private String LastDrugSynTriggerID = "0";
    private String LastTOCTriggerID = "0";
    /**
     * Guards the once-per-run video wipe.
     */
    private boolean dbCleared6 = false;

 // Inserts the category at position entry and returns the progress; 99 once the last one is in
 public int doSomeTasks6(Document doc6, NodeList nl6) {
        // The adapter is opened on each call and closed before every normal return.
        mVideoHelper.Open();

        XMLParser parser = new XMLParser();

        // When no list is passed in, it is rebuilt from doc6 using the VideoCategory tag.
        if (nl6 == null) {
            nl6 = doc6.getElementsByTagName(KEY_VideoCat);
        }

        // An empty list skips insertion and returns 99, so phase 1 ends on its first pass and the
        // run moves straight to videos.
        totalvideocat = nl6.getLength();
        if (totalvideocat != 0) {
            // entry is expected to be in range: the caller sets it to 0 before phase 1, and each
            // non-final call moves it forward by one.
            Element e6 = (Element) nl6.item(entry);
            if (entry != nl6.getLength() - 1) {

                mVideoHelper.insertCategory(parser.getValue(e6, KEY_Catid), // id
                        parser.getValue(e6, KEY_Catname), // name
                        parser.getValue(e6, KEY_Status));
                mVideoHelper.close();
                mVideoHelper.close();
                // Progress is computed after entry advances, so it counts finished rows: with 4
                // categories the first call returns 25.
                double cc = (double) (++entry) / nl6.getLength() * 100;
                // The cap keeps 99 free to mean "last category inserted". With 200 categories, row
                // 198 gives 99.0 and row 199 gives 99.5, and both become 98; so does 66 of 67
                // (98.5), which rounds to 99. Without the cap, the loop would switch to videos
                // while a category was still left.
                if (Math.round(cc) >= 99) {

                    cc = 98;
                }

                return (int) Math.round(cc);
            } else {
                // The last node is inserted without advancing entry; synchronize resets entry when
                // it switches phases.
                mVideoHelper.insertCategory(parser.getValue(e6, KEY_Catid), // id
                        parser.getValue(e6, KEY_Catname), // name
                        parser.getValue(e6, KEY_Status));
                mVideoHelper.close();
            }
        }
        mVideoHelper.close();
        return 99;
    }

    // Inserts the video at position entry and returns the progress; 100 once the last one is in
    public int doSomeTasks7(Document doc5, NodeList nl5) {
        // Same one-row-per-call pattern as doSomeTasks6, applied to Video nodes, but the final
        // call returns 100, which ends the run.
        mVideoHelper.Open();

        XMLParser parser = new XMLParser();
        if (nl5==null){
            nl5 = doc5.getElementsByTagName(KEY_Video);
        }
        // With no videos the first call returns 100 and the run completes; if doc5 was parsed, the
        // video table has already been wiped by then.
        totalvideos = nl5.getLength();
        if (totalvideos != 0) {
            Element e5 = (Element) nl5.item(entry);
            if (entry != nl5.getLength() - 1) {

                mVideoHelper.insertVideo(parser.getValue(e5, KEY_Vid), // id
                        parser.getValue(e5, KEY_Catid), // catid
                        parser.getValue(e5, KEY_Title), // title
                        parser.getValue(e5, KEY_VideoDesc), // videodesc
                        parser.getValue(e5, KEY_Author),
                        parser.getValue(e5, KEY_Videoimage), // videoimage
                        parser.getValue(e5, KEY_InsDate),
                        parser.getValue(e5, KEY_Status),
                        parser.getValue(e5, KEY_othercat),
                        parser.getValue(e5, KEY_PageID),
                        parser.getValue(e5, KEY_Onlinefile),
                        parser.getValue(e5, KEY_VideoDate));
                mVideoHelper.close();
                mVideoHelper.close();
                // This cap tests the raw ratio, not the rounded one: 66 of 67 is 98.5, passes the
                // test, rounds to 99 and is returned as 99, which triggers no switch in phase 2.
                double cc = (double) (++entry) / nl5.getLength() * 100;
                if (cc >= 99) {

                    cc = 98;
                }

                return (int) Math.round(cc);
            } else {

                mVideoHelper.insertVideo(parser.getValue(e5, KEY_Vid), // id
                        parser.getValue(e5, KEY_Catid), // catid
                        parser.getValue(e5, KEY_Title), // title
                        parser.getValue(e5, KEY_VideoDesc), // videodesc
                        parser.getValue(e5, KEY_Author),
                        parser.getValue(e5, KEY_Videoimage), // videoimage
                        parser.getValue(e5, KEY_InsDate),
                        parser.getValue(e5, KEY_Status),
                        parser.getValue(e5, KEY_othercat),
                        parser.getValue(e5, KEY_PageID),
                        parser.getValue(e5, KEY_Onlinefile),
                        parser.getValue(e5, KEY_VideoDate));
                mVideoHelper.close();
            }
        }
        mVideoHelper.close();
        return 100;
    }

    /**
     * Rebuilds the app-wide search list from ten local sources. It first makes sure each content
     * database exists, then reads the promo access flag, then walks each source's cursor in turn,
     * adding one SearchAppObject per row with a per-source type code, a title and an id. The
     * shared list is cleared and refilled only after every source has been read, so an exception
     * partway through leaves the old list in place.
     */
    public void fillsearch() {
        // Each database is created before any adapter below opens its tables; an IOException from
        // any of them is rethrown as an Error.
        DrgusIndexDBManager dbManager = new DrgusIndexDBManager(this);

        try {
            dbManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        dbManager.close();

        PosioningDBManager poisoningDbManager = new PosioningDBManager(this);

        try {
            poisoningDbManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        poisoningDbManager.close();

        ADRISDBManager adrisDbManager = new ADRISDBManager(this);

        try {
            adrisDbManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        adrisDbManager.close();

        // medical equipment manager

        MedicalEquipDBManager medDbManager = new MedicalEquipDBManager(this);

        try {
            medDbManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        medDbManager.close();

        // ped article manager

        PedArticleDBManager pedDbManager = new PedArticleDBManager(this);

        try {
            pedDbManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        pedDbManager.close();

        // conference manager

        ConfAbstractDBManager confAbstManager = new ConfAbstractDBManager(this);

        try {
            confAbstManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        confAbstManager.close();

        // video db manager

        VideoDBManager vidManager = new VideoDBManager(this);

        try {
            vidManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        vidManager.close();

        //journal db manager
        JournalDBManager journalDbManager = new JournalDBManager(this);
        try {
            journalDbManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        journalDbManager.close();

        NotificationsDBManager notificationsDBManager = new NotificationsDBManager(this);
        try {
            notificationsDBManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        notificationsDBManager.close();

        //Database for promos inapp

        PromoDBManager promoManager = new PromoDBManager(this);
        try {
            promoManager.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        promoManager.close();
        PromoDBAdapter promoadapter = new PromoDBAdapter(this);
        promoadapter.Open();
        // When this flag is true, the three drug queries below use their promo variants instead of
        // the full ones.
        boolean cc = promoadapter.ValidDrugIndexAccess();
        promoadapter.close();


        ArrayList<SearchAppObject> tmpapparraylist = new ArrayList<SearchAppObject>();
        //FILL ARRAYLIST WITH ALL DATA
        //a.Calculators
        CalcNamesDBAdapter mcalcNamesdb = new CalcNamesDBAdapter(this);
        mcalcNamesdb.Open();
        // Every source below uses the same cursor walk: moveToFirst, then getCount iterations,
        // each ending in moveToNext; an empty cursor runs the loop zero times.
        Cursor calcnamecur = mcalcNamesdb.fetchAllCalculatorNames("0"); //get the cursor of all calcs
        calcnamecur.moveToFirst(); //make first calc the current calc
        for (int i = 0; i < calcnamecur.getCount(); i++) {
            String title = calcnamecur.getString(calcnamecur.getColumnIndex("Calc_Name")); // get the calc name
            String id = calcnamecur.getString(calcnamecur.getColumnIndex("calc_index"));
            calcnamecur.getString(calcnamecur.getColumnIndex("image_name"));
            SearchAppObject appObjectdb = new SearchAppObject("Ca", title, id);
            tmpapparraylist.add(appObjectdb);
            calcnamecur.moveToNext();
        }
        calcnamecur.close();
        mcalcNamesdb.close();
        //b. Conference Abstracts
        ConfAbstractDBAdapter mconfnamesdb = new ConfAbstractDBAdapter(this);
        mconfnamesdb.Open();
        Cursor conftitlecur = mconfnamesdb.fetchAllSearchAbstracts();
        conftitlecur.moveToFirst();
        for (int i = 0; i < conftitlecur.getCount(); i++) {
            // MakeCaps is applied to every title after this point; calculator names above are
            // added as stored.
            String title = MakeCaps(conftitlecur.getString(conftitlecur.getColumnIndex("title")));
            String id = conftitlecur.getString(conftitlecur.getColumnIndex("report_id"));
            SearchAppObject appObjectdb = new SearchAppObject("C", title, id);
            tmpapparraylist.add(appObjectdb);
            conftitlecur.moveToNext();
        }
        conftitlecur.close();
        mconfnamesdb.close();
        //c. Ped Articles
        PedArticleDBAdapter mpedarticledb = new PedArticleDBAdapter(this);
        mpedarticledb.Open();
        Cursor pedcat = mpedarticledb.fetchAllSubBucketNames();
        pedcat.moveToFirst();
        for (int i = 0; i < pedcat.getCount(); i++) {
            String title = MakeCaps(pedcat.getString(pedcat.getColumnIndex("bucket_name")));
            String id = pedcat.getString(pedcat.getColumnIndex("bucketid"));
            SearchAppObject appObjectdb = new SearchAppObject("D", title, id);
            tmpapparraylist.add(appObjectdb);
            pedcat.moveToNext();
        }
        pedcat.close();
        mpedarticledb.close();
        //d. Drug Categories
        DrugsDBAdapter mDrugsdbcat = new DrugsDBAdapter(this);
        mDrugsdbcat.Open();
        Cursor cur;
        if (cc) {
            cur= mDrugsdbcat.fetchAllPromoCategories();
        } else {
            cur = mDrugsdbcat.fetchAllCategories();
        }
        cur.moveToFirst();
        for (int i = 0; i < cur.getCount(); i++) {
            String title = MakeCaps(cur.getString(cur.getColumnIndex("cat_name")));
            String id = cur.getString(cur.getColumnIndex("catid"));
            SearchAppObject appObjectdb = new SearchAppObject("Drc", title, id);
            tmpapparraylist.add(appObjectdb);
            cur.moveToNext();
        }
        cur.close();
        mDrugsdbcat.close();
        //e. Drug Synonyms
        DrugsDBAdapter mDrugsdbHelpersyn = new DrugsDBAdapter(this);
        mDrugsdbHelpersyn.Open();
        Cursor cursyn;
        if (cc) {
            cursyn = mDrugsdbHelpersyn.fetchAllSearchPromoSynonyms();
        } else {
            cursyn = mDrugsdbHelpersyn.fetchAllSearchSynonyms();
        }
        cursyn.moveToFirst();
        for (int f = 0; f < cursyn.getCount(); f++) {
            String synonyms = MakeCaps(cursyn.getString(cursyn.getColumnIndex("synonym")));
            String drugid = cursyn.getString(cursyn.getColumnIndex("drug_id"));
            SearchAppObject appObjectdb = new SearchAppObject("Drs", synonyms, drugid);
            tmpapparraylist.add(appObjectdb);
            cursyn.moveToNext();
        }
        cursyn.close();
        mDrugsdbHelpersyn.close();
        //f.Drugs
        DrugsDBAdapter mDrugsdbHelper = new DrugsDBAdapter(this);
        mDrugsdbHelper.Open();
        Cursor cursor;
        if (cc) {
            cursor = mDrugsdbHelper.fetchAllSearchPromoDrugs();
        } else {
            cursor = mDrugsdbHelper.fetchAllSearchDrugs();
        }
        cursor.moveToFirst();
        for (int f = 0; f < cursor.getCount(); f++) {
            String name = MakeCaps(cursor.getString(cursor.getColumnIndex("drugname")));
            String srchID = cursor.getString(cursor.getColumnIndex("drug_id"));
            SearchAppObject appObjectdb = new SearchAppObject("Dr", name, srchID);
            tmpapparraylist.add(appObjectdb);
            cursor.moveToNext();
        }
        cursor.close();
        mDrugsdbHelper.close();
        //g. Medical Equipments
        MedicalEqipDBAdapter mMedEqp = new MedicalEqipDBAdapter(this);
        mMedEqp.Open();
        Cursor equipcur = mMedEqp.fetchSearchAllEqipments();
        equipcur.moveToFirst();
        for (int i = 0; i < equipcur.getCount(); i++) {
            String title = MakeCaps(equipcur.getString(equipcur.getColumnIndex("title")));
            String id = equipcur.getString(equipcur.getColumnIndex("report_id"));
            SearchAppObject appObjectdb = new SearchAppObject("M", title, id);
            tmpapparraylist.add(appObjectdb);
            equipcur.moveToNext();
        }
        equipcur.close();
        mMedEqp.close();
        //h. Poisioning AntiDotes
        PoisioningDBAdapter mPoisiondb = new PoisioningDBAdapter(this);
        mPoisiondb.Open();
        Cursor poicur = mPoisiondb.fetchAllSearchDrugs();
        poicur.moveToFirst();
        for (int i = 0; i < poicur.getCount(); i++) {
            String title = MakeCaps(poicur.getString(poicur.getColumnIndex("Drug_name")));
            String id = poicur.getString(poicur.getColumnIndex("Drug_id"));
            SearchAppObject appObjectdb = new SearchAppObject("P", title, id);
            tmpapparraylist.add(appObjectdb);
            poicur.moveToNext();
        }
        poicur.close();
        mPoisiondb.close();

        //i.Videos database
        VideoDBAdapter mVideos = new VideoDBAdapter(this);
        mVideos.Open();
        Cursor vidcur = mVideos.fetchAllSearchVideos();
        vidcur.moveToFirst();
        for (int i = 0; i < vidcur.getCount(); i++) {
            String title = MakeCaps(vidcur.getString(vidcur.getColumnIndex("title")));
            String id = vidcur.getString(vidcur.getColumnIndex("vid"));
            SearchAppObject appObjectdb = new SearchAppObject("Vi", title, id);
            tmpapparraylist.add(appObjectdb);
            vidcur.moveToNext();
        }
        vidcur.close();
        mVideos.close();
        //j.journal tables
        JournalDBAdapter mJournal = new JournalDBAdapter(this);
        mJournal.Open();
        Cursor jourcur = mJournal.fetchAllSearchArticles();
        jourcur.moveToFirst();
        for (int i = 0; i < jourcur.getCount(); i++) {
            String title = MakeCaps(jourcur.getString(jourcur.getColumnIndex("art_Title")));
            String id = jourcur.getString(jourcur.getColumnIndex("art_id"));
            SearchAppObject appObjectdb = new SearchAppObject("J", title, id);
            tmpapparraylist.add(appObjectdb);
            jourcur.moveToNext();
        }
        jourcur.close();
        mJournal.close();
        //publish the search list on the application object for global access
        ((AppAnaylitics) getApplicationContext()).Analyticarraylist.clear();
        ((AppAnaylitics) getApplicationContext()).Analyticarraylist.addAll(tmpapparraylist);
    }
}
