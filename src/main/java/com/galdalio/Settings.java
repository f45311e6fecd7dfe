/*
 * Builds the settings screen. In onCreate each row reads its stored state once and gets a click
 * handler that opens another screen, writes a preference or checks a server for a newer version.
 * Login state comes from two local login tables and sets openlogin, which the login row reads
 * later to choose where to go. The notification toggle keeps one NewLoginDBAdapter open while the
 * activity lives and writes through it until onDestroy closes it. Font size is kept as a
 * one-letter code in the default shared preferences and is mapped to and from the dialog index
 * chkitem.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Settings extends AppCompatActivity {
	
	/**
	 * Endpoint the update check fetches. The host part comes from ServerHost.getHost and is
	 * evaluated once, when the class is initialized.
	 */
	static final String URL =  ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_Update/Android_Version.aspx";
    /**
     * KEY_AppVersion names the element whose first occurrence is read. KEY_VesrionCode names the
     * child value inside it that is parsed as an int.
     */
    static final String KEY_AppVersion = "AppVersion";
    static final String KEY_VesrionCode = "VesrionCode";

    private LoginDBAdapter mDbHelper2;
    private NewLoginDBAdapter myNewDBHelper;
    /**
     * Refers to the same adapter as the local mNotiDbHelper in onCreate. It is kept as a field so
     * onDestroy can close it after the toggle listener no longer writes.
     */
    private NewLoginDBAdapter settingsDbHelper;
    /**
     * True once a settings row is known to exist. The toggle listener sets it after its first
     * insert, so later changes update that row instead of inserting again.
     */
    private boolean settingsRowExists;
    /**
     * Start and end layers of the action bar cross-fade. currentColor begins as opaque gray (ARGB
     * 0xFF666666) and onCreate switches it to opaque red.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    private final Handler handler = new Handler();
    /**
     * Set in onCreate. It is true when the login table has no row (a trial, or the user was just
     * sent to login) and false when it has one. The login row click branches on it.
     */
    boolean openlogin = false;
    /**
     * Non-null only while an update check's progress dialog is showing. The worker's finally block
     * clears it, and a click while it is set reuses that dialog instead of building another.
     */
    ProgressDialog dialog1 = null;
    public static final String TAG = "Settings";
    /**
     * Installed versionCode. The worker thread overwrites it before comparing, so 11 remains only
     * if the package lookup fails.
     */
    int crntv = 11;
    /**
     * Labels whose index is chkitem: 0 Small (S), 1 Medium (M), 2 Large (L), 3 Extra Large (X).
     * The initial -1 preselects nothing and stays only if the saved code is none of these four
     * letters.
     */
    final CharSequence[] fonts_radio = {"Small", "Medium", "Large", "Extra Large"};
    int chkitem = -1;


    public static Settings newInstance() {
        Settings f = new Settings();
        return f;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // change the status bar color
        Window window = getWindow();
        // Without this flag, and with translucency left on, setStatusBarColor has no visible
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));
        try {
            // When the activity is opened from a notification, NotifID names the notification to
            // remove. If the extras lack that key, -1 is passed to cancel.
            if (getIntent().getExtras() != null) {
                int NotifID = this.getIntent().getIntExtra("NotifID", -1);

                Log.d("NotifID", String.valueOf(NotifID));
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                nm.cancel(NotifID);
            }
        } catch (Exception e) {
        }
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);
        setContentView(R.layout.settings);

        NotificationsInAppDBAdapter dbclsinapp = new NotificationsInAppDBAdapter(this);
        dbclsinapp.Open();
        // Marks the menu entry keyed "ST" as read in the in-app notification table, so its unread
        // state clears when this screen opens.
        dbclsinapp.updateNotificationMenuRead("ST", "1");
        dbclsinapp.close();

        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable d = getResources().getDrawable(R.drawable.actionbar_bottom);

        // Both backgrounds stack a solid color under actionbar_bottom, so only the color changes
        // as the fade runs.
        oldBackground = new LayerDrawable(new Drawable[]{newColor, d});
        currentColor = Color.parseColor("#FFAE132A");
        newColor = new ColorDrawable(currentColor);
        d = getResources().getDrawable(R.drawable.actionbar_bottom);

        Drawable[] arrayDrawable = {newColor, d};
        LayerDrawable ld = new LayerDrawable(arrayDrawable);

        getSupportActionBar().setBackgroundDrawable(ld);

        // fade the action bar from the old background to the new one
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);

        // The argument is in milliseconds, so the fade from gray to red takes 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the red layer as the starting point for any later fade.
        oldBackground = ld;

        RelativeLayout appsubscribelayout = (RelativeLayout) findViewById(R.id.LayoutAppSubscribe);

        TextView txtAppNotiSubscribe = (TextView) findViewById(R.id.txtAppNotiSubscribe);
        TextView txtAppNoti = (TextView) findViewById(R.id.txtAppNoti);
        TextView txtAppnoti1 = (TextView) findViewById(R.id.txtAppnoti1);
        RelativeLayout LayoutAppNoti = (RelativeLayout) findViewById(R.id.LayoutAppNoti);
        TextView txtAppLoginName = (TextView) findViewById(R.id.txtAppLoginName);

        mDbHelper2 = new LoginDBAdapter(this);
        mDbHelper2.Open();

        // With no login row, a skip record means a trial: the subscribe entries are hidden and the
        // name reads as pending. With neither a login row nor a skip record, the login screen
        // opens at once. In both cases openlogin becomes true.
        Cursor crs2 = mDbHelper2.fetchalllogin();
        if (crs2.getCount() == 0) {
            crs2.close();
            mDbHelper2.close();
            myNewDBHelper = new NewLoginDBAdapter(this);
            myNewDBHelper.Open();
            Cursor newcrsr = myNewDBHelper.fetchallSkipDetails();
            if (newcrsr.getCount() != 0) {
                txtAppLoginName.setText("Trial License. Login Pending.");
                openlogin = true;
                appsubscribelayout.setVisibility(View.GONE);
                txtAppNotiSubscribe.setVisibility(View.GONE);
            } else {
                startActivity(new Intent(Settings.this, login.class));
                openlogin = true;
            }
            newcrsr.close();
            myNewDBHelper.close();

        } else {
            // Shows the stored Email_Id as the account name, and openlogin stays false so the
            // login row follows the logged-in branch.
            txtAppLoginName.setText(crs2.getString(crs2
                    .getColumnIndex("Email_Id")));
            openlogin = false;
            crs2.close();
            mDbHelper2.close();
        }

        appsubscribelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent in = new Intent(Settings.this, NewsSubscribe.class);
                startActivity(in);

            }
        });

        txtAppnoti1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String packageName = getPackageName();
                // Sends this app's own package name, so the system details page shown is this
                // app's.
                showInstalledAppDetails(packageName);

            }
        });

        TextView txtAppLastUpdate = (TextView) findViewById(R.id.txtApplastupdate);
        UpdateDBAdapter updadpt = new UpdateDBAdapter(this);
        updadpt.Open();
        Cursor crsxr = updadpt.fetchAllNotes();
        // On the first run, seeds one row whose lsdate is "-", the same marker tested below. The
        // first run and a later run that has never updated therefore show the same text.
        if (crsxr.getCount() == 0) {
            updadpt.insertdata("-", "1938", "290", "4134", "0", "0", "0", "0", "0");
            txtAppLastUpdate.setText("Last Updated : Not Updated.");
        } else {
            crsxr.moveToFirst();
            String lastupdate = crsxr.getString(crsxr.getColumnIndex("lsdate"));
            // Because of trim, padding around the marker (for example " - ") still counts as never
            // updated.
            if (lastupdate.trim().equals("-")) {
                txtAppLastUpdate.setText("Last Updated : Not Updated.");
            } else {
                txtAppLastUpdate.setText("Last Updated : " + lastupdate);
            }

        }
        crsxr.close();
        updadpt.close();


        TextView txtAppLoginPro = (TextView) findViewById(R.id.txtAppLoginPro);
        TextView txtAppLoginProName = (TextView) findViewById(R.id.txtAppLoginProName);


        PromoDBAdapter promodb = new PromoDBAdapter(this);
        promodb.Open();
        Cursor crs33 = promodb.fetchAllPromos();
        // All three branches use the same button label. The status reads "Account activated." only
        // when promo rows exist and ValidPromoAccount returns true.
        if (crs33.getCount() != 0) {
            if (promodb.ValidPromoAccount()) {
                txtAppLoginPro.setText("Activate Code");
                txtAppLoginProName.setText("Account activated.");


            } else {
                txtAppLoginPro.setText("Activate Code");
                txtAppLoginProName.setText("Not activated.");
            }

        } else {
            txtAppLoginPro.setText("Activate Code");
            txtAppLoginProName.setText("Not activated.");
        }

        final ToggleButton toggle = (ToggleButton) findViewById(R.id.notibutton);


        final NewLoginDBAdapter mNotiDbHelper = new NewLoginDBAdapter(this);
        mNotiDbHelper.Open();
        settingsDbHelper = mNotiDbHelper;

        // The noti column is compared with "True" case-sensitively. Any other value, or no row at
        // all, leaves the toggle off.
        final Cursor settingcursor = mNotiDbHelper.fetchallSettingsDetails();
        settingsRowExists = settingcursor.getCount() != 0;
        if (settingcursor.getCount() != 0) {
            String notification_status = settingcursor.getString(settingcursor.getColumnIndex("noti"));
            if (notification_status.equals("True")) {
                toggle.setChecked(true);
            } else {
                toggle.setChecked(false);
            }
        } else {
            toggle.setChecked(false);
        }


        // The listener is attached after the initial setChecked calls, so restoring the saved
        // state does not write it back to the table.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes "True" or "False", the same strings read above. It updates when a
                // settings row exists and inserts otherwise.
                if (isChecked) {
                    String IS = "True";
                    if (settingsRowExists) {
                        mNotiDbHelper.updateSettingsDetails(IS, 1);
                    } else {
                        mNotiDbHelper.insertSettingsData(IS, 1);
                        settingsRowExists = true;
                    }
                } else {
                    String IS = "False";
                    if (settingsRowExists) {
                        mNotiDbHelper.updateSettingsDetails(IS, 1);
                    } else {
                        mNotiDbHelper.insertSettingsData(IS, 1);
                        settingsRowExists = true;


                    }
                }

            }
        });
        // Closing the cursor leaves mNotiDbHelper open because the listener still writes through
        // it. onDestroy closes it.
        settingcursor.close();

        RelativeLayout loginlayout = (RelativeLayout) findViewById(R.id.AppLoginLayout);
        loginlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // When openlogin is true, the profile table decides: a profile row opens
                // MyAccount, while an empty or null cursor opens EnterEmailScreen. The adapter is
                // closed on every path.
                if (openlogin) {
                    ProfileDBAdapter pr = new ProfileDBAdapter(Settings.this);
                    pr.Open();
                    Cursor profc = pr.fetchallProfileDetails();
                    if (profc != null) {
                        if (profc.getCount() != 0) {
                            startActivity(new Intent(Settings.this, MyAccount.class));
                        } else {
                            startActivity(new Intent(Settings.this, EnterEmailScreen.class));
                        }
                        profc.close();
                    } else {
                        startActivity(new Intent(Settings.this, EnterEmailScreen.class));
                    }
                    pr.close();
                } else {
                    // When logged in and checkDetails reports the details table empty, GetInfo
                    // opens with frmPage "MA", but only when a network is connected. When details
                    // exist, MyAccount opens directly.
                    if (checkDetails()) {
                        if (isNetworkAvailable()) {
                            Intent i = new Intent(Settings.this, GetInfo.class);
                            i.putExtra("frmPage", "MA");
                            startActivity(i);
                        } else {
                            Toast.makeText(Settings.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent i = new Intent(Settings.this, MyAccount.class);
                        startActivity(i);
                    }
                }
            }
        });
        TextView txtAppFontSize = (TextView) findViewById(R.id.txtAppFontSize);
        // A missing key reads as "L", so on a fresh install the row shows Large and chkitem is 2.
        String Font_Size = loadSavedPreferences("fntsize");
        if (Font_Size.equals("S")) {
            txtAppFontSize.setText("Small");
            chkitem = 0;
        } else if (Font_Size.equals("M")) {
            txtAppFontSize.setText("Medium");
            chkitem = 1;
        } else if (Font_Size.equals("L")) {
            txtAppFontSize.setText("Large");
            chkitem = 2;
        } else if (Font_Size.equals("X")) {
            txtAppFontSize.setText("Extra Large");
            chkitem = 3;
        }
        RelativeLayout appfontsize = (RelativeLayout) findViewById(R.id.LayoutAppFont);
        appfontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog preselects chkitem. Picking an item saves its letter, sets chkitem so
                // the next dialog opens on that choice, relabels the row and closes the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Settings.this)
                        .setTitle("Choose a Font Size")
                        .setSingleChoiceItems(fonts_radio,
                                chkitem,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int item) {
                                        Toast.makeText(getApplicationContext(),
                                                "Article font size setted as " + fonts_radio[item] + ".",
                                                Toast.LENGTH_SHORT).show();

                                        // The branches match on the label text, so they must stay
                                        // in step with fonts_radio. For example, item 3 is "Extra
                                        // Large", which saves "X" and sets chkitem to 3.
                                        if (fonts_radio[item].equals("Small")) {
                                            savePreferences("fntsize", "S");
                                            chkitem = 0;
                                        } else if (fonts_radio[item].equals("Medium")) {
                                            savePreferences("fntsize", "M");
                                            chkitem = 1;
                                        } else if (fonts_radio[item].equals("Large")) {
                                            savePreferences("fntsize", "L");
                                            chkitem = 2;

                                        } else if (fonts_radio[item].equals("Extra Large")) {
                                            savePreferences("fntsize", "X");
                                            chkitem = 3;

                                        }
                                        txtAppFontSize.setText(fonts_radio[item].toString());
                                        dialog.dismiss();
                                    }
                                }
                        );
                AlertDialog al = alertDialog.create();
                al.show();
            }
        });
        RelativeLayout layoutupdate = (RelativeLayout) findViewById(R.id.LayoutAppUpdate);
        layoutupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isNetworkAvailable()) {
                    // The dialog is built only if none is showing. A second tap during a check
                    // starts another worker thread that shares the same dialog.
                    if (dialog1 == null) {
                        dialog1 = new ProgressDialog(Settings.this);
                        dialog1.setMessage("Checking your application new version..");
                        dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                            // Cancel only hides the dialog. The worker thread
                                            // keeps running and can still post its result.
                                            dialog1.dismiss();
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                        dialog1.show();
                    }
                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                super.run();
                                // Runs off the UI thread because it fetches over the network. Any
                                // failure, such as a missing element, a missing value or a
                                // non-numeric code, falls to the outer catch, and no result dialog
                                // is shown.
                                XMLParser parser = new XMLParser();

                                // getting XML from URL
                                String xml = parser.getXmlFromUrl(URL);
                                // getting DOM element
                                Document doc = parser.getDomElement(xml);
                                NodeList nl = doc
                                        .getElementsByTagName(KEY_AppVersion);
                                Element e = (Element) nl.item(0);
                                // Final, so the UI runnable below can capture it.
                                final int versioncode = Integer.parseInt(parser.getValue(e, KEY_VesrionCode));

                                try {
                                    // Stored in a field so the runnable posted below reads the
                                    // value from this thread.
                                    crntv = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                } catch (PackageManager.NameNotFoundException e1) {
                                    e1.printStackTrace();
                                }

                                // The comparison and the dialogs run on the UI thread because
                                // dialogs cannot be shown from the worker.
                                runOnUiThread(new Runnable() {
                                    public void run() {

                                        int crntvn = crntv;
                                        int vnc = versioncode;
                                        try {
                                            // Only a strictly larger server code offers the
                                            // download. For example, installed 12 with server 12
                                            // shows "up to date", and server 13 shows the prompt.
                                            if (crntvn < vnc) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                                                builder.setTitle("");
                                                builder.setMessage("New Version of app available on the play store. Download the latest version now?");
                                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {

                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");

                                                        intent.addCategory("android.intent.category.BROWSABLE");

                                                        // Opens this package's store listing through a VIEW
                                                        // intent with the browsable category.
                                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.galdalio"));
                                                        startActivity(intent);

                                                    }
                                                });
                                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // User cancelled the dialog
                                                        dialog.cancel();
                                                    }
                                                });
                                                builder.show();
                                            } else {
                                                new AlertDialog.Builder(Settings.this)
                                                        .setTitle("")
                                                        .setIcon(R.drawable.login_logo)
                                                        .setMessage("Your App is upto date!\nNo new app version available.")
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface arg0, int arg1) {

                                                            }
                                                        }).show();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });


                            } catch (Exception e) {
                                System.out.println("EXc=" + e);
                            } finally {
                                // Copies the dialog and nulls the field before dismissing, so the
                                // next tap builds a fresh dialog. This runs whether the check
                                // succeeded or threw.
                                ProgressDialog dlg = dialog1;
                                dialog1 = null;
                                if (dlg != null) {
                                    dlg.dismiss();
                                }
                            }
                        }
                    };
                    timer.start();

                } else {
                    Toast.makeText(Settings.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        try {
            // Shows the installed versionName, with surrounding whitespace trimmed.
            PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            String versionName = info.versionName;
            TextView mTextViewVersionName = (TextView) findViewById(R.id.txtAppVersionName);
            mTextViewVersionName.setText("Current Version : " + versionName.trim());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RelativeLayout sync = (RelativeLayout) findViewById(R.id.LayoutAppContent);
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(Settings.this, SyncActivity.class));

            }
        });

        RelativeLayout promocodelayout = (RelativeLayout) findViewById(R.id.AppLoginProLayout);
        promocodelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(Settings.this, Promo.class));

            }
        });

        RelativeLayout rate = (RelativeLayout) findViewById(R.id.LayoutAppRate);
        rate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // The market: scheme needs an app that handles it; startLink says so where none does.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                    MainActivity.startLink(Settings.this, i);
                } else {
                    Toast.makeText(Settings.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                }


            }
        });
        RelativeLayout share = (RelativeLayout) findViewById(R.id.LayoutAppShare);
        share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Plain-text share through the system chooser, with subject and body taken from
                // string resources.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
                String sAux = getString(R.string.Share_Mail_Text);
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share This"));
            }
        });
        RelativeLayout layoutfeedback = (RelativeLayout) findViewById(R.id.LayoutAppFeedback);
        layoutfeedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable()) {
                    // The bundle passes the title "Send Feedback" to PostFeedback. The screen
                    // opens only when a network is connected.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "Send Feedback");
                    Intent i = new Intent(Settings.this, PostFeedback.class);
                    i.putExtras(bundle);
                    startActivity(i);
                } else {
                    Toast.makeText(Settings.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

	/**
	 * Writes one string into the default preferences. commit is synchronous, so the value is
	 * stored before the next loadSavedPreferences call.
	 */
	private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads from the same default preferences file that savePreferences writes, using the
     * application context.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        return sharedPreferences.getString(key, "L");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation mirrors onBackPressed: it starts HomeFragment with CLEAR_TOP, then lets
        // the base class finish this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i = new Intent(Settings.this, HomeFragment.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                super.onBackPressed();
                break;
        }
        return false;
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above the target when the target is already in
     * the task. The base call then finishes this screen.
     */
    public void onBackPressed() {
        Intent i = new Intent(Settings.this, HomeFragment.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        super.onBackPressed();
    }
    @Override
    protected void onDestroy() {
        // Closes the adapter that stayed open for the toggle listener. It is null if onCreate
        // never reached that point.
        if (settingsDbHelper != null) {
            settingsDbHelper.close();
        }
        super.onDestroy();
    }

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

    public void showInstalledAppDetails(String packageName) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI tells the system whose details page to show.
        Uri uri = Uri.parse("package:" + packageName);
        intent.setData(uri);
        startActivity(intent);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Returns true only when the login table has a row and the login-details table has none. An
     * empty login table returns false without opening the second table.
     */
    public boolean checkDetails() {
        LoginDBAdapter loginAdapter = new LoginDBAdapter(this);
        loginAdapter.Open();
        Cursor crs2 = loginAdapter.fetchalllogin();
        boolean shOpen = false;
        if (crs2.getCount() != 0) {
            NewLoginDBAdapter newLoginAdapter = new NewLoginDBAdapter(this);
            newLoginAdapter.Open();
            Cursor newcrsr = newLoginAdapter.fetchallLoginDetails();
            if (newcrsr.getCount() == 0) {
                shOpen = true;
            }
            newcrsr.close();
            newLoginAdapter.close();
        }
        crs2.close();
        loginAdapter.close();

        return shOpen;
    }


}
