/*
 * Runs a periodic background pass that copies the app's bundled databases into place, reads the
 * login and notification settings, and, when a network is up and a day has passed since the last
 * recorded run, pulls journal categories and articles, blog categories and tags, in-app
 * notifications and app versions from XML feeds into local tables. Still within that daily gate,
 * it posts a system notification for each stored active notification row, routing each to a screen
 * by its code. On every online pass it refreshes activation keys and their banner images and may
 * rebuild the app-wide search list. MyTimerTask.run holds the whole pass; the adapter and cursor
 * fields are reused by its steps, each opening and closing what it needs. A pass that completes
 * re-arms the Timer and an AlarmManager alarm for an hour later, and onDestroy cancels only the
 * Timer.
 */
package com.galdalio;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A started service: onBind returns null, so clients cannot bind to it, and onStartCommand returns
 * START_STICKY, so the system may recreate it after killing the process, which runs onCreate and a
 * fresh first pass.
 */
public class NotificationServiceManager extends Service {

    // All static variables
    private Timer myTimer = null;
    /**
     * Base address of the in-app notification feed; the notification step appends appname, code
     * (all promo keys joined by underscores), the URL-encoded login email and tid (the highest
     * stored noti_id) as query parameters.
     */
    static final String NotiURL = ServerHost.getHost()+"/android_apps/pedcall_notify/android/";
    /**
     * Feed of Version elements; each one's appname, versionno, versionid, onlineversion and status
     * fill or update one row of the app-version table.
     */
    static final String DBUpdateURL =ServerHost.getHost()+"/android_apps/Pediatric_Oncall/app_update/App_Version.aspx";
    /**
     * Key status feed, queried with the joined keys, the screen density and
     * device_request=android; each KeyDetails element in the answer updates one promo row and its
     * two banner images.
     */
    static final String Status_URL = ServerHost.getHost()+"/android_apps/pedcall_account/Mobile_App_Activation/MultiKeyStatus.aspx";
    // XML node keys
    static final String KEY_ARTAUTHORS = "ArtAuthors";
    /**
     * The article, blog and key-status loops below pass their tag names as string literals rather
     * than through these constants, so a changed tag must be edited in those literals for the
     * parsing to follow it.
     */
    static final String KEY_ARTICLE = "Article";
    static final String KEY_ARTID = "ArtID";
    static final String KEY_ARTIssueMonth = "ArtIssueMonth";
    static final String KEY_ARTIssueYear = "ArtIssueYear";
    static final String KEY_ARTLINKS = "ArtLinks";
    static final String KEY_ARTNAME = "ArtName";
    static final String KEY_ArtAuthors = "ArtAuthors";
    static final String KEY_ArtCatId = "ArtCatId";
    static final String KEY_ArtCode = "ArtCode";
    static final String KEY_ArtDate = "ArtDate";
    static final String KEY_ArtId = "ArtId";
    static final String KEY_ArtIssue = "ArtIssue";
    static final String KEY_ArtIssueMonthYear = "ArtIssueMonthYear";
    static final String KEY_ArtIssueYear = "ArtIssueYear";
    static final String KEY_ArtLinks = "ArtLinks";
    static final String KEY_ArtTitle = "ArtTitle";
    static final String KEY_ArtVolume = "ArtVolume";
    static final String KEY_Article = "Article";
    static final String KEY_ArticleCategory = "ArticleCategory";
    static final String KEY_AuthDetails = "AuthDetails";
    static final String KEY_BannerClick = "BannerClick";
    static final String KEY_BannerURL = "BannerURL";
    static final String KEY_BannerURLIn = "BannerURLIn";
    static final String KEY_Catid = "Catid";
    static final String KEY_Catname = "Catname";
    static final String KEY_DoiNo = "DoiNo";
    static final String KEY_DrugIndexFunction = "DrugIndexFunction";
    static final String KEY_Galid = "Galid";
    static final String KEY_KeyCode = "KeyCode";
    static final String KEY_KeyDetails = "KeyDetails";
    static final String KEY_KeyStatus = "KeyStatus";
    static final String KEY_KeyValidity = "KeyValidity";
    static final String KEY_LandscapeBanner = "LandscapeBanner";
    static final String KEY_LandscapeBannerCode = "LandscapeBannerCode";
    static final String KEY_MediCalcFunction = "MediCalcFunction";
    static final String KEY_Message = "Message";
    static final String KEY_PortraitBanner = "PortraitBanner";
    static final String KEY_PortraitBannerCode = "PortraitBannerCode";
    static final String KEY_Reportid = "Reportid";
    static final String KEY_Sections = "Sections";
    static final String KEY_Sequence = "Sequence";
    static final String KEY_SrchArticleTriggerid = "SrchArticleTriggerid";
    static final String KEY_Status = "Status";
    static final String KEY_Sucess = "Sucess";
    static final String KEY_Supplement = "Supplement";
    static final String KEY_TableAction = "TableAction";
    static final String KEY_TblType = "TblType";
    static final String KEY_Teachid = "Teachid";
    static final String KEY_Type = "Type";
    static final String KEY_Version = "Version";
    static final String KEY_lastupdatedate = "lastupdatedate";
    /**
     * Tags read by the notification step; each noti_element whose noti_id is not yet stored
     * becomes one in-app notification row.
     */
    static final String KEY_NOTIFICATION = "noti_element";
    static final String KEY_NotiID = "noti_id";
    static final String KEY_noti_header = "noti_header";
    static final String KEY_noti_text = "noti_text";
    static final String KEY_noti_code = "noti_code";
    static final String KEY_noti_image = "noti_image";
    static final String KEY_sec_badge = "sec_badge";
    static final String KEY_noti_badge = "noti_badge";
    static final String KEY_noti_url = "noti_url";
    static final String KEY_noti_url_inside = "noti_url_inside";
    static final String KEY_noti_button1 = "noti_button1";
    static final String KEY_noti_button2 = "noti_button2";
    static final String KEY_noti_thumb_image = "noti_thumb_image";
    /**
     * Cursor fields used by the notification step; each is opened and closed within that step, so
     * neither holds rows between passes.
     */
    Cursor NotiChildcursor,LastNotiChildcursor;
    /**
     * Tags of each Version element; appname and versionno are upper-cased and trimmed before being
     * stored or matched, so names differing only in case or spacing share one row.
     */
    final static String KEY_versionid = "versionid";
    final static String KEY_appname = "appname";
    final static String KEY_versionno = "versionno";
    final static String KEY_onlineversion = "onlineversion";
    final static String KEY_status = "status";
    /**
     * Service-restart PendingIntent handed to AlarmManager at the end of a pass; the same
     * component and request code 0 give the same PendingIntent each time, so each new alarm
     * replaces the previous one instead of adding another.
     */
    private PendingIntent pendingIntent;
    /**
     * Adapter fields reused across the steps of a pass; each step creates or reuses one, opens it,
     * and closes it at the end of that step.
     */
    private NewLoginDBAdapter mNotiDbHelper;
    private AppVersionDBAdapter mDbAppVersionHelper;
    private BlogDBAdapter mBlogdbHelper;
    private NotificationsInAppDBAdapter mDbInAppHelper;
    private NotificationsInAppDBAdapter mDbInAppHelper1;
    private NotificationsInAppDBAdapter mIDbInAppHelper;
    // Promo Database Helper
    private PromoDBAdapter mDbHelperPromo;
    // Advt Data Helper
    AdvtImageDBAdapter mAdvtImgAdapter;

    boolean newsnotify = false;
    /**
     * Set to true whenever a pass stores a new in-app notification row, either a current-issue
     * article alert or a new feed item; it is only ever set to true in this class.
     */
    boolean appnotify = false;
    /**
     * Category list, article change list (queried with tid set to the last processed trigger id)
     * and blog category and tag list, each fetched once per daily run.
     */
    private String TOCCatURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/TOC_Article_Cat.aspx";
    private String TOCURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/app_update/TOC_Articles.aspx";
    private String BlogURL = ServerHost.getHost() + "/android_apps/pediatric_oncall/Ped_Blogs/Update_Blog_List.aspx";
    Cursor AppVersionChildcursor,PromoChildcursor,Childcursor;
    /**
     * Search entries rebuilt by fillSearch; being a field, it is cleared at the start of each
     * rebuild before being copied into the application-wide list.
     */
    ArrayList<SearchAppObject> arraylist = new ArrayList<SearchAppObject>();
    boolean promo = false;

    /**
     * Starts the first pass 3 seconds after creation; the extra Thread only creates and arms the
     * Timer, and the pass then runs on the Timer's own background thread, which the network and
     * database work needs because Android forbids network calls on the main thread. myTimer is
     * assigned on that thread, so onDestroy checks it for null in case the service ends before the
     * thread runs.
     */
    @Override
    public void onCreate() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    super.run();
                    final MyTimerTask task = new MyTimerTask();
                    myTimer = new Timer();
                    // One-shot delay of 3000 ms; each later pass is scheduled by the task itself
                    // at the end of run.
                    myTimer.schedule(task, 3000);
                } catch (Exception e) {
                    System.out.println("EXc=" + e);
                }
            }
        };
        thread.start();
    }

    /**
     * Downloads and decodes an image synchronously on the calling thread, here the Timer thread
     * while a notification is being built. An IOException returns null, and BitmapFactory also
     * returns null for data it cannot decode, so the caller gets null in both cases and passes it
     * straight on to bigPicture.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One full pass of the service. Each run ends by scheduling a new instance, because a
     * TimerTask instance can be scheduled only once and a second schedule of the same instance
     * throws IllegalStateException.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Log.d("Steper", "Notification Service Started");

            // The seven createDataBase calls run first, before any adapter below opens these
            // databases. An IOException from any of them becomes an Error, which leaves run at
            // once, so nothing later in the pass runs and neither the Timer nor the alarm is
            // re-armed by this pass.
            NotificationsDBManager manager = new NotificationsDBManager(NotificationServiceManager.this);
            try {
                manager.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            // Each manager is closed right after createDataBase, so the only database handles held
            // later are those of the adapters each step opens.
            manager.close();

            AppVersionDBManager dbcreate = new AppVersionDBManager(NotificationServiceManager.this);
            try {
                dbcreate.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            dbcreate.close();

            NotificationsInAppDBManager dbmanger = new NotificationsInAppDBManager(NotificationServiceManager.this);
            try {
                dbmanger.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            dbmanger.close();

            // Promo Database Manager
            PromoDBManager dbPromo = new PromoDBManager(NotificationServiceManager.this);
            try {
                dbPromo.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            dbPromo.close();

            // Advt Manager
            AdvtImageManager dbAdvt = new AdvtImageManager(NotificationServiceManager.this);
            try {
                dbAdvt.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            dbAdvt.close();

            LoginManager dbloginmanger = new LoginManager(NotificationServiceManager.this);
            try {
                dbloginmanger.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            dbloginmanger.close();

            NewLoginManager dbNewloginmanger = new NewLoginManager(NotificationServiceManager.this);
            try {
                dbNewloginmanger.createDataBase();
            }catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            dbNewloginmanger.close();

            // login state and the notification setting
            boolean bnoti = false;
            // Logemail becomes true when either a login row or a skip row exists; emailmail holds
            // the login row's Email_Id, and stays empty for a skipped login, in which case the
            // notification feed gets an empty email parameter.
            boolean Logemail = false;
            String emailmail = "";
            try {
                LoginDBAdapter LoginDb = new LoginDBAdapter(NotificationServiceManager.this);
                LoginDb.Open();
                Cursor loginc=LoginDb.fetchalllogin();
                // No login row: a skip row alone still counts as signed in, enabling the
                // notification display step, but gives no email.
                if(loginc.getCount()==0)
                {
                    NewLoginDBAdapter NewLogindb=new NewLoginDBAdapter(NotificationServiceManager.this);
                    NewLogindb.Open();
                    Cursor skipc=NewLogindb.fetchallSkipDetails();
                    if(skipc.getCount()!=0)
                    {
                        Logemail=true;
                        bnoti=true;
                    }
                    skipc.close();
                    NewLogindb.close();
                }
                else
                {
                    Logemail=true;
                    bnoti=true;
                    emailmail=loginc.getString(loginc.getColumnIndex("Email_Id"));
                }
                loginc.close();
                LoginDb.close();

                // notifications count as enabled when the settings can't be read
                bnoti=true;
                // The settings table is read after the login check, so its result replaces the
                // bnoti value set by the login branches.
                mNotiDbHelper = new NewLoginDBAdapter(NotificationServiceManager.this);
                mNotiDbHelper.Open();
                Cursor c1 = mNotiDbHelper.fetchallSettingsDetails();
                // A settings row whose noti column equals "True" exactly turns notifications on;
                // an empty settings table, or any other value including "true" in lower case,
                // turns them off.
                bnoti = c1.getCount()!=0 && c1.getString(c1.getColumnIndex("noti")).equals("True");
                c1.close();
                mNotiDbHelper.close();
            } catch (Exception e) {
            }

            // recreate the update-tracking database when it can't be read
            try {
                BackgroundUpdateDBAdapter backgcheck = new BackgroundUpdateDBAdapter(NotificationServiceManager.this);
                backgcheck.Open();
                boolean broken = false;
                try {
                    // Used only as a probe; the cursor is discarded, and any exception while
                    // fetching marks the tracking database as unreadable.
                    backgcheck.fetchAllUpdates();
                } catch (Exception e) {
                    broken = true;
                } finally {
                    // The adapter is closed before the files are deleted, so no open handle
                    // remains on a file that is about to be removed.
                    backgcheck.close();
                }
                if (broken) {
                    try {
                        // Both file names are removed before the copy so createDataBase starts
                        // with no file present; deleteDatabase returns false rather than throwing
                        // when a file does not exist, and the catches absorb anything else.
                        deleteDatabase("background_update.db");
                    } catch (Exception e) {
                    }
                    try {
                        deleteDatabase("bgupd.db");
                    } catch (Exception e) {
                    }
                    // Recreates the tracking database after the deletion; an IOException here
                    // becomes an Error, which the surrounding catch of Exception does not catch,
                    // so it ends the pass.
                    BackgroundUpdateManager dbBackg = new BackgroundUpdateManager(NotificationServiceManager.this);
                    try {
                        dbBackg.createDataBase();
                    }catch (IOException ioe) {
                        throw new Error("Unable to create database");
                    }
                    dbBackg.close();
                }
            } catch (Exception e) {
            }

            // the server updates run at most once a day
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // caldef starts at the current time and db_dts defaults to it; db_dts is replaced by
            // the stored last_exec when a tracking row exists.
            Calendar caldef = Calendar.getInstance();
            Date db_dts = caldef.getTime();
            // The formatted current time, used only when the first tracking row is inserted.
            String db_dt = sdf.format(db_dts);
            BackgroundUpdateDBAdapter backgm = new BackgroundUpdateDBAdapter(NotificationServiceManager.this);
            backgm.Open();
            boolean Time_approve;
            Cursor cursorMain = backgm.fetchAllUpdates();
            if(cursorMain != null && cursorMain.getCount() != 0)
            {
                cursorMain.moveToFirst();

                // last_exec is stored in the same yyyy/MM/dd HH:mm:ss pattern as sdf, so it parses
                // back to the recorded run time.
                String lastdatetime = cursorMain.getString(cursorMain.getColumnIndex("last_exec"));
                try {
                    db_dts= sdf.parse(lastdatetime);

                } catch (ParseException e) {
                    // An unparsable last_exec leaves db_dts at the current time, which is never
                    // before now minus a day, so the daily steps do not run on this pass.
                    e.printStackTrace();
                }
                // Mutates caldef in place, so the log line below prints now minus one day rather
                // than now.
                caldef.add(Calendar.DATE, -1);

                // Example: a last_exec 25 hours ago is before now minus 24 hours, so Time_approve
                // is true; one 23 hours ago is after it, so it is false and only the key refresh
                // step runs.
                Time_approve = db_dts.before(caldef.getTime());
            }
            else
            {
                // First run with no tracking row: store tag "1" with the current time and run the
                // daily steps immediately.
                backgm.insertTag("1", "ALL",db_dt);
                Time_approve = true;
            }
            // The cursor may be null, which the branch above treated like an empty table.
            if (cursorMain != null) {
                cursorMain.close();
            }

            Log.d("STEP Info","db_dt::"+db_dts+"c.getTime()::"+caldef.getTime());
            Log.d("time_approve",""+Time_approve);
            // When offline, every step up to the close of backgm is skipped, including the key
            // refresh; the Timer and alarm are still re-armed afterwards.
            if (isNetworkAvailable()) {

                try {
                    UpdateDBAdapter updateadp=new UpdateDBAdapter(NotificationServiceManager.this);
                    updateadp.Open();
                    Cursor uscr = updateadp.fetchAllNotes();
                    // Defaults used when the update table is empty; jtid is the trigger id sent as
                    // tid, and on a first run its default value is what the article feed is asked
                    // for.
                    String lsdate = "",jtid = "358",dtid= "0",datid = "0",itid= "0",dstid = "0",catid = "0",dsytid = "0";
                    String id = "0",ndtid= "0",ndatid = "0",nitid= "0",ndstid = "0",ncatid = "0",ndsytid = "0";
                    if(uscr.getCount() == 0)
                    {
                        // Seeds the empty table with fixed starting values; this pass still uses
                        // the local defaults declared above.
                        updateadp.insertdata("-","1959","296","4134","0","0","0","358","0");
                    }
                    else
                    {
                        // The n-prefixed copies and id start out equal to the stored values; only
                        // id changes below (from SrchArticleTriggerid), and the write-back after
                        // the article loop stores lsdate, the n-values and id.
                        uscr.moveToFirst();
                        lsdate =uscr.getString(uscr.getColumnIndex("lsdate"));
                        dtid =uscr.getString(uscr.getColumnIndex("dtid"));
                        datid =uscr.getString(uscr.getColumnIndex("datid"));
                        itid =uscr.getString(uscr.getColumnIndex("itid"));
                        dstid =uscr.getString(uscr.getColumnIndex("dstid"));
                        catid =uscr.getString(uscr.getColumnIndex("catid"));
                        dsytid =uscr.getString(uscr.getColumnIndex("dsytid"));
                        jtid =uscr.getString(uscr.getColumnIndex("jtid"));
                        ndtid =uscr.getString(uscr.getColumnIndex("dtid"));
                        ndatid =uscr.getString(uscr.getColumnIndex("datid"));
                        nitid =uscr.getString(uscr.getColumnIndex("itid"));
                        ndstid =uscr.getString(uscr.getColumnIndex("dstid"));
                        ncatid =uscr.getString(uscr.getColumnIndex("catid"));
                        ndsytid =uscr.getString(uscr.getColumnIndex("dsytid"));
                        // id starts as the stored jtid, so if the feed has no insert, update or
                        // delete rows the same trigger id is written back and asked for again next
                        // time.
                        id =uscr.getString(uscr.getColumnIndex("jtid"));
                    }
                    uscr.close();
                    updateadp.close();

                    if(Time_approve){
                        Log.d("STEP 1", "Time Approve 1");
                        // Article Category update process start here
                        XMLParser parsercat = new XMLParser();
                        // Both feeds are fetched before either is parsed; the article feed asks
                        // for changes after the stored trigger id, for example tid=358 on a first
                        // run.
                        String xmlcat = parsercat.getXmlFromUrl(TOCCatURL);
                        String urlstrcat=TOCURL+"?tid="+jtid;

                        String xmlarticle = parsercat.getXmlFromUrl(urlstrcat);
                        // Any exception from here on jumps to the empty catch of this block,
                        // skipping the rest of the journal step, including the trigger id
                        // write-back and the last_exec stamp, so the same changes are requested
                        // again on a later pass.
                        Document docArticle=parsercat.getDomElement(xmlcat);
                        Document doc = parsercat.getDomElement(xmlarticle);
                        NodeList nlcat = docArticle.getElementsByTagName("ArticleCategory");
                        NodeList nl = doc.getElementsByTagName("Article");

                        JournalDBAdapter articleUpdate=new JournalDBAdapter(NotificationServiceManager.this);
                        articleUpdate.Open();
                        ArrayList<String> catIds = new ArrayList<String>();
                        // Each server category is inserted or updated by Catid, and its id is
                        // remembered for the removal step that follows.
                        for (int i = 0; i < nlcat.getLength(); i++) {
                            Element ewe = (Element) nlcat.item(i);
                            String catidupd = parsercat.getValue(ewe, "Catid");
                            String catname = parsercat.getValue(ewe, "Catname");
                            String sequence = parsercat.getValue(ewe, "Sequence");

                            Cursor  c1 = articleUpdate.fetchCategoryByCatid(catidupd);
                            if(c1.getCount() == 0)
                            {
                                articleUpdate.insertArticleCat(catidupd,catname,sequence);
                            }
                            else
                            {
                                articleUpdate.updateArticleCatByCatID(catidupd, catname, sequence);
                            }
                            c1.close();

                            // Every id the server sent is kept, including ones that already
                            // existed locally, so only categories absent from the feed are deleted
                            // below.
                            catIds.add(catidupd);
                        }
                        // drop categories no longer listed by the server
                        Cursor  cat = articleUpdate.fetchAllCategories();
                        cat.moveToFirst();
                        for(int i =0;i<cat.getCount();i++)
                        {

                            // ArrayList.contains compares with String.equals, so a local cat_id
                            // must match a server Catid exactly to survive.
                            String idContains = cat.getString(cat.getColumnIndex("cat_id"));
                            if (!catIds.contains(idContains)) {

                                articleUpdate.deleteArticleCatByCatID(idContains);

                            }
                            cat.moveToNext();
                        }
                        cat.close();
                        // Declared outside the article loop, so an alerted article whose category
                        // is not found locally reuses the title of the previous alerted article in
                        // this pass, or this default for the first one.
                        String Title = "Pediatric Oncall Journal";
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);
                            String tblaction = parsercat.getValue(e, "TableAction");
                            // TableAction is lower-cased and trimmed, so "Insert " and "INSERT"
                            // both count; a value other than insert, update or delete leaves the
                            // local table and id unchanged.
                            boolean action = tblaction.toLowerCase().trim().equals("insert");
                            if(action)
                            {
                                Cursor  c = articleUpdate.fetchArticleByArtid(parsercat.getValue(e, "ArtId"));
                                // An insert for an ArtId that is already stored is applied as an
                                // update, so a feed replayed after a failed pass does not create
                                // duplicate rows.
                                if(c.getCount() == 0)
                                {

                                    // The twenty values follow the feed tags in the order
                                    // insertArticle expects; the same order is repeated in both
                                    // UpdateArticleByArtID calls, so a change to that parameter
                                    // list must be made in all three places.
                                    articleUpdate.insertArticle(parsercat.getValue(e, "ArtId"), parsercat.getValue(e, "ArtCatId"), parsercat.getValue(e, "ArtTitle"), parsercat.getValue(e, "ArtAuthors"), parsercat.getValue(e, "ArtLinks"), parsercat.getValue(e, "ArtDate"),
                                            parsercat.getValue(e, "ArtIssueMonthYear"), parsercat.getValue(e, "ArtIssueYear"), parsercat.getValue(e, "ArtCode"), parsercat.getValue(e, "ArtVolume"), parsercat.getValue(e, "ArtIssue"), parsercat.getValue(e, "AuthDetails"),
                                            parsercat.getValue(e, "Supplement"), parsercat.getValue(e, "Status"), parsercat.getValue(e, "DoiNo"), parsercat.getValue(e, "Reportid"), parsercat.getValue(e, "Type"),parsercat.getValue(e, "TblType"),parsercat.getValue(e, "Galid"),parsercat.getValue(e, "Teachid"));
                                    // Article Inserted
                                    String crnt=articleUpdate.getCurrentVolIssue();
                                    // alert only for active articles of the current issue
                                    if(crnt.equals(parsercat.getValue(e, "ArtVolume").toString()+"."+parsercat.getValue(e, "ArtIssue").toString())
                                            && bnoti
                                            && parsercat.getValue(e, "Status").toString().equalsIgnoreCase("1"))
                                    {
                                        // The category name found here becomes the title of the
                                        // in-app notification stored for this article.
                                        Cursor catcursor = articleUpdate.fetchCategoryByCatid(parsercat.getValue(e, "ArtCatId"));
                                        if(catcursor.getCount() != 0)
                                        {
                                            catcursor.moveToFirst();
                                            Title =catcursor. getString(catcursor.getColumnIndex("cat_name"));

                                        }
                                        String artTitle = parsercat.getValue(e, "ArtTitle");
                                        mDbInAppHelper=new NotificationsInAppDBAdapter(NotificationServiceManager.this);
                                        mDbInAppHelper.Open();
                                        // A row is added only when fetchNotifications finds
                                        // nothing for this ArtId, so a later pass seeing the same
                                        // article does not store a second alert.
                                        Cursor notiCursor=mDbInAppHelper.fetchNotifications(parsercat.getValue(e, "ArtId"));
                                        if(notiCursor.getCount()==0)
                                        {
                                            appnotify=true;
                                            // Stored with code "CI" and the ArtId, so the display
                                            // step routes it to the article's full-text page and
                                            // re-checks its issue and status there.
                                            mDbInAppHelper.insertdata("0", Title,artTitle,"CI", "","True","True",parsercat.getValue(e, "ArtId"),"0","0","","True","","","");
                                        }
                                        notiCursor.close();
                                        mDbInAppHelper.close();
                                    }
                                }
                                else
                                {
                                    articleUpdate.UpdateArticleByArtID(parsercat.getValue(e, "ArtId"), parsercat.getValue(e, "ArtCatId"), parsercat.getValue(e, "ArtTitle"), parsercat.getValue(e, "ArtAuthors"), parsercat.getValue(e, "ArtLinks"), parsercat.getValue(e, "ArtDate"),
                                            parsercat.getValue(e, "ArtIssueMonthYear"), parsercat.getValue(e, "ArtIssueYear"), parsercat.getValue(e, "ArtCode"), parsercat.getValue(e, "ArtVolume"), parsercat.getValue(e, "ArtIssue"), parsercat.getValue(e, "AuthDetails"),
                                            parsercat.getValue(e, "Supplement"), parsercat.getValue(e, "Status"), parsercat.getValue(e, "DoiNo"), parsercat.getValue(e, "Reportid"), parsercat.getValue(e, "Type"),parsercat.getValue(e, "TblType"),parsercat.getValue(e, "Galid"),parsercat.getValue(e, "Teachid"));
                                }
                                c.close();
                                // Every processed insert, update or delete moves id to that row's
                                // trigger id, so after the loop id holds the last one in feed
                                // order, which becomes the next pass's tid.
                                id = parsercat.getValue(e, "SrchArticleTriggerid");
                            }
                            else
                            {
                                boolean actionupd = tblaction.toLowerCase().trim().equals("update");
                                if(actionupd)
                                {
                                    articleUpdate.UpdateArticleByArtID(parsercat.getValue(e, "ArtId"), parsercat.getValue(e, "ArtCatId"), parsercat.getValue(e, "ArtTitle"), parsercat.getValue(e, "ArtAuthors"), parsercat.getValue(e, "ArtLinks"), parsercat.getValue(e, "ArtDate"),
                                            parsercat.getValue(e, "ArtIssueMonthYear"), parsercat.getValue(e, "ArtIssueYear"), parsercat.getValue(e, "ArtCode"), parsercat.getValue(e, "ArtVolume"), parsercat.getValue(e, "ArtIssue"), parsercat.getValue(e, "AuthDetails"),
                                            parsercat.getValue(e, "Supplement"), parsercat.getValue(e, "Status"), parsercat.getValue(e, "DoiNo"), parsercat.getValue(e, "Reportid"), parsercat.getValue(e, "Type"),parsercat.getValue(e, "TblType"),parsercat.getValue(e, "Galid"),parsercat.getValue(e, "Teachid"));
                                    id = parsercat.getValue(e, "SrchArticleTriggerid");
                                }
                                else
                                {
                                    boolean actiondel = tblaction.toLowerCase().trim().equals("delete");
                                    if(actiondel)
                                    {
                                        // A delete only removes the article row; any in-app
                                        // notification already stored for it stays, and the
                                        // display step then finds no article and opens the current
                                        // issue screen.
                                        articleUpdate.deleteArticleByArtID(parsercat.getValue(e, "ArtId"));
                                        id = parsercat.getValue(e, "SrchArticleTriggerid");
                                    }
                                }
                            }
                        }
                        // Closed only after all rows are applied; an exception in the loop skips
                        // this close along with the rest of the step.
                        articleUpdate.close();

                        // Re-reads the update row; an empty table gets a seed row stamped with the
                        // formatted current time, otherwise the existing row is updated.
                        UpdateDBAdapter mDbHelper=new UpdateDBAdapter(getApplication()); // mDbHelper is instance of UpdateDBAdapter
                        mDbHelper.Open();
                        Cursor c1 = mDbHelper.fetchAllNotes();
                        CharSequence dtcs =  DateFormat.format("MMMM d, yyyy , hh:mm AA", new Date().getTime());
                        if(c1.getCount() == 0)
                        {
                            mDbHelper.insertdata(dtcs.toString(), "1959", "296", "4134", "0", "0", "0", "358", "0");
                        }
                        else
                        {
                            c1.moveToFirst();
                            // Writes back the values read at the start with id in the last
                            // position, so among them only the trigger id can have changed.
                            mDbHelper.updateNote(c1.getString(c1.getColumnIndex("_id")), lsdate, ndtid, ndatid, nitid, ndstid, ncatid, ndsytid,  id);
                        }
                        c1.close();
                        mDbHelper.close();


                        Date date1 = Calendar.getInstance().getTime();
                        String curdate= sdf.format(date1);
                        try {
                            // Stamps last_exec only after the journal step has completed; the
                            // notification and version steps stamp it again when they finish.
                            backgm.updateTagTime("1", curdate);
                        } catch (Exception e) {
                        }
                    }
                }
                catch (Exception e) {
                }

                // The blog step has its own try, so it runs even when the journal step failed part
                // way.
                if(Time_approve){
                    try {
                        BlogDBManager dbBlog = new BlogDBManager(NotificationServiceManager.this);
                        try {
                            dbBlog.createDataBase();
                        }catch (IOException ioe) {
                            throw new Error("Unable to create database");
                        }
                        dbBlog.close();
                        mBlogdbHelper = new BlogDBAdapter(NotificationServiceManager.this);
                        mBlogdbHelper.Open();

                        // Both lists start with '0' so they are never empty; each server id is
                        // appended quoted by sqlEscapeString, for example categories 5 and 7 give
                        // '0','5','7'.
                        String CatExecList="'0'",TagExecList="'0'";
                        XMLParser parser1 = new XMLParser();
                        String xml1 = parser1.getXmlFromUrl(BlogURL);
                        Document doc1 = parser1.getDomElement(xml1); // getting DOM element
                        NodeList nl11 = doc1.getElementsByTagName("BlogCategory");
                        for (int i = 0; i < nl11.getLength(); i++) {
                            Cursor Childcursor1;
                            Element e = (Element) nl11.item(i);
                            // Categories and tags are each inserted or updated by their server id,
                            // with the status field copied as sent.
                            Childcursor1=mBlogdbHelper.fetchCategoryByCatID(parser1.getValue(e, "BlogCatID"));
                            if(Childcursor1.getCount()==0)
                            {
                                mBlogdbHelper.insertCategory(parser1.getValue(e, "BlogCatID"), parser1.getValue(e, "BlogCatName"), parser1.getValue(e, "BlogCatStatus"));
                            }
                            else
                            {
                                mBlogdbHelper.updateCategory(parser1.getValue(e, "BlogCatID"), parser1.getValue(e, "BlogCatName"), parser1.getValue(e, "BlogCatStatus"));
                            }
                            Childcursor1.close();
                            CatExecList+=","+DatabaseUtils.sqlEscapeString(parser1.getValue(e, "BlogCatID"));
                        }
                        NodeList nl2 = doc1.getElementsByTagName("BlogTags");
                        for (int i = 0; i < nl2.getLength(); i++) {
                            Element e = (Element) nl2.item(i);
                            Cursor Childcursor2;
                            Childcursor2=mBlogdbHelper.fetchTagByTagID(parser1.getValue(e, "BlogTagID"));
                            if(Childcursor2.getCount()==0)
                            {
                                mBlogdbHelper.insertTag(parser1.getValue(e, "BlogTagID"), parser1.getValue(e, "BlogTagName"),
                                        parser1.getValue(e, "BlogTagStatus"));
                            }
                            else
                            {
                                mBlogdbHelper.updateTag( parser1.getValue(e, "BlogTagID"), parser1.getValue(e, "BlogTagName"),
                                        parser1.getValue(e, "BlogTagStatus"));
                            }
                            Childcursor2.close();
                            TagExecList+=","+DatabaseUtils.sqlEscapeString(parser1.getValue(e, "BlogTagID"));

                        }
                        // The group deletes run only after both loops succeed; a failed download
                        // or parse throws before them, so no local categories or tags are removed
                        // on a failed pass.
                        mBlogdbHelper.deleteCategoryGroup(CatExecList);
                        mBlogdbHelper.deleteTagGroup(TagExecList);
                    } catch (Exception e) {
                    }
                }

                if(Time_approve){
                    try {
                        Log.d("brodcast","start_sended");
                        // An explicit broadcast to the app's own NetworkChangeReceiver, sent once
                        // per daily run.
                        Intent br = new Intent(NotificationServiceManager.this, NetworkChangeReceiver.class);
                        sendBroadcast(br);
                        Log.d("brodcast", "end_sended");
                    } catch (Exception e) {
                    }
                }

                if(Time_approve){
                    try {
                        Log.d("STEP 2", "Time Approve 2");
                        mDbHelperPromo = new PromoDBAdapter(NotificationServiceManager.this);
                        mDbHelperPromo.Open();
                        // Joins all promo keys with underscores, for example keys A1 and B2 give
                        // A1_B2; with no keys the code parameter is sent empty.
                        Cursor promoccsr = mDbHelperPromo.fetchAllPromos();
                        promoccsr.moveToFirst();
                        String appcode = "";
                        for(int i=0;i<promoccsr.getCount();i++)
                        {
                            if(appcode.equals(""))
                            {
                                appcode = promoccsr.getString(promoccsr.getColumnIndex("promo_key"));
                            }
                            else
                            {
                                appcode += "_"+promoccsr.getString(promoccsr.getColumnIndex("promo_key"));
                            }
                            promoccsr.moveToNext();
                        }
                        promoccsr.close();
                        mDbHelperPromo.close();
                        // Two adapters on the same table: mIDbInAppHelper reads the highest stored
                        // noti_id, and mDbInAppHelper writes the new items afterwards.
                        mDbInAppHelper = new NotificationsInAppDBAdapter(NotificationServiceManager.this);
                        mIDbInAppHelper = new NotificationsInAppDBAdapter(NotificationServiceManager.this);
                        String maxnoti = "0";
                        mIDbInAppHelper.Open();
                        // The noti_id of the row from fetchMaxNotifications is sent as tid; an
                        // empty table sends 0.
                        LastNotiChildcursor=mIDbInAppHelper.fetchMaxNotifications();
                        if(LastNotiChildcursor.getCount()!=0)
                        {
                            LastNotiChildcursor.moveToFirst();
                            maxnoti= LastNotiChildcursor.getString(LastNotiChildcursor.getColumnIndex("noti_id"));
                        }
                        LastNotiChildcursor.close();
                        mIDbInAppHelper.close();

                        // The one-argument URLEncoder.encode uses the platform default charset for
                        // the email.
                        String NotiURL1 = NotiURL+"?appname=pedcall&code="+appcode+"&email="+URLEncoder.encode(emailmail)+"&tid="+maxnoti;
                        Log.d("notiid",NotiURL1);
                        XMLParser parser = new XMLParser();
                        String xml = parser.getXmlFromUrl(NotiURL1); // getting XML from URL
                        Document doc = parser.getDomElement(xml); // getting DOM element
                        // mDbInAppHelper is opened only after the feed has been fetched and
                        // parsed, so a failed download leaves it unopened and nothing to close.
                        mDbInAppHelper.Open();
                        // looping through all item nodes <elemnet>
                        NodeList nl = doc.getElementsByTagName(KEY_NOTIFICATION);
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);

                            NotiChildcursor=mDbInAppHelper.fetchNotifications(parser.getValue(e, KEY_NotiID));
                            // A feed item is inserted only when its noti_id is not yet stored;
                            // items already stored are left unchanged.
                            if(NotiChildcursor.getCount()==0)
                            {
                                appnotify=true;
                                mDbInAppHelper.insertdata(parser.getValue(e, KEY_NotiID),parser.getValue(e, KEY_noti_header) ,parser.getValue(e, KEY_noti_text) ,parser.getValue(e, KEY_noti_code), parser.getValue(e, KEY_noti_image), parser.getValue(e, KEY_sec_badge),parser.getValue(e, KEY_noti_badge) ,"0" ,"0","0",parser.getValue(e, KEY_noti_url) ,parser.getValue(e, KEY_noti_url_inside) ,parser.getValue(e, KEY_noti_button1),parser.getValue(e, KEY_noti_button2),parser.getValue(e, KEY_noti_thumb_image));
                            }
                            NotiChildcursor.close();
                        }
                        mDbInAppHelper.close();

                        // Stamps last_exec again when the notification step completes.
                        backgm.updateTagTime("1", sdf.format(Calendar.getInstance().getTime()));
                    } catch (Exception e) {
                    }
                }

                if(Time_approve){
                    try {
                        Log.d("STEP 3", "Time Approve 3");
                        mDbAppVersionHelper = new AppVersionDBAdapter(NotificationServiceManager.this);
                        XMLParser parser = new XMLParser();
                        String xml = parser.getXmlFromUrl(DBUpdateURL); // getting XML from URL
                        Document doc = parser.getDomElement(xml); // getting DOM element
                        mDbAppVersionHelper.Open();
                        // One Version element per app; an existing row for the upper-cased,
                        // trimmed appname only gets its version number updated, while versionid,
                        // onlineversion and status are written only on first insert.
                        NodeList nl = doc.getElementsByTagName(KEY_Version);
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);
                            String appname = parser.getValue(e, KEY_appname).toUpperCase().trim();
                            Cursor versioncursor = mDbAppVersionHelper.fetchAllRecordsByAppName(appname);
                            if(versioncursor.getCount()>0)
                            {
                                mDbAppVersionHelper.updateRecordByAppName(parser.getValue(e, KEY_appname).toUpperCase().trim(),
                                        parser.getValue(e, KEY_versionno).toUpperCase().trim());
                            }
                            else
                            {
                                mDbAppVersionHelper.insertdata(parser.getValue(e, KEY_versionid).toUpperCase().trim(),
                                        parser.getValue(e, KEY_appname).toUpperCase().trim(),
                                        parser.getValue(e, KEY_versionno).toUpperCase().trim(),
                                        parser.getValue(e, KEY_onlineversion).toUpperCase().trim(),
                                        parser.getValue(e, KEY_status).trim());
                            }
                            versioncursor.close();
                        }
                        mDbAppVersionHelper.close();

                        // Stamps last_exec after the version step as well; each daily step that
                        // completes moves it to its own finishing time.
                        backgm.updateTagTime("1", sdf.format(Calendar.getInstance().getTime()));
                    } catch (Exception e) {
                    }
                }

                // show the stored notifications that are still active
                if(bnoti && Logemail && Time_approve){
                    try {
                        Log.d("STEP 4", "Time Approve 4");
                        // Display needs the notification setting, a login or skip row, and the
                        // daily gate; the rows shown are those fetchActiveNotifications returns.
                        mDbInAppHelper1 = new NotificationsInAppDBAdapter(NotificationServiceManager.this);
                        mDbInAppHelper1.Open();
                        Cursor activecursor = mDbInAppHelper1.fetchActiveNotifications();
                        activecursor.moveToFirst();
                        // The count is checked after moveToFirst; with no rows the loop is skipped
                        // and only the closes run.
                        if(activecursor.getCount()!=0)
                        {
                            Log.d("FS", "CHK Notify Found");
                            activecursor.moveToFirst();
                            for (int i = 0; i < activecursor.getCount(); i++) {
                                String notiTitle = "Pediatric Oncall";
                                String notiText = "New Pediatric Oncall news alert is received.";
                                String notiCode = "HM";
                                String notiHeader = "";
                                String notiUrl = "";
                                String artId = "0";
                                String notiRowId = "0";
                                String notiUrlInside = "True";
                                String button1 = "";
                                String button2 = "";
                                String notiImage = "";
                                // unreadable columns keep their defaults
                                try {
                                    // notiTitle and notiText both take the noti_text column, while
                                    // noti_header is used only as the content title. Reads stop at
                                    // the first column that throws, so the fields before it are
                                    // filled and the ones after it keep their defaults.
                                    notiHeader = activecursor.getString(activecursor.getColumnIndex("noti_header"));
                                    notiTitle = activecursor.getString(activecursor.getColumnIndex("noti_text"));
                                    notiText = activecursor.getString(activecursor.getColumnIndex("noti_text"));
                                    notiCode = activecursor.getString(activecursor.getColumnIndex("noti_code"));
                                    artId = activecursor.getString(activecursor.getColumnIndex("artid"));
                                    notiRowId = activecursor.getString(activecursor.getColumnIndex("_id"));
                                    notiUrl = activecursor.getString(activecursor.getColumnIndex("noti_url"));
                                    notiUrlInside = activecursor.getString(activecursor.getColumnIndex("noti_url_inside"));
                                    button1 = activecursor.getString(activecursor.getColumnIndex("noti_button1"));
                                    button2 = activecursor.getString(activecursor.getColumnIndex("noti_button2"));
                                    notiImage = activecursor.getString(activecursor.getColumnIndex("noti_image"));
                                } catch (Exception e) {
                                }

                                // The row is marked notified before its notification is built, so
                                // rows that are suppressed below, or whose build fails, are also
                                // flagged "1".
                                mDbInAppHelper1.updateNotificationNotify(activecursor.getString(activecursor.getColumnIndex("_id")), "1");
                                // The row's _id serves as both notification id and PendingIntent
                                // request code; a non-numeric _id throws NumberFormatException
                                // here, and the catch of the display step ends it for all
                                // remaining rows.
                                int notiId = Integer.parseInt(activecursor.getString(activecursor.getColumnIndex("_id")));
                                // Codes are matched after upper-casing and trimming, so " c1"
                                // selects the same screen as "C1"; an unknown code falls through
                                // to HomeFragment in the final else.
                                String key = notiCode.toUpperCase().trim();
                                Intent intent;
                                boolean showNoti = true;
                                // Codes C1 to C49 each map to one screen class; C46 has no branch
                                // of its own and so opens HomeFragment, and C49 and DI open the
                                // same DrugInteraction screen.
                                if (key.equals("C1")) {
                                    intent = new Intent(NotificationServiceManager.this, Heightcalc.class);
                                } else if (key.equals("C2")) {
                                    intent = new Intent(NotificationServiceManager.this, Weightcalc.class);
                                } else if (key.equals("C3")) {
                                    intent = new Intent(NotificationServiceManager.this, HeadCalc.class);
                                } else if (key.equals("C4")) {
                                    intent = new Intent(NotificationServiceManager.this, PredictHeight.class);
                                } else if (key.equals("C5")) {
                                    intent = new Intent(NotificationServiceManager.this, MidParentalHeight.class);
                                } else if (key.equals("C6")) {
                                    intent = new Intent(NotificationServiceManager.this, BodySurfaceArea.class);
                                } else if (key.equals("C7")) {
                                    intent = new Intent(NotificationServiceManager.this, BodyMassIndex.class);
                                } else if (key.equals("C8")) {
                                    intent = new Intent(NotificationServiceManager.this, BaselEnergyExpenditure.class);
                                } else if (key.equals("C9")) {
                                    intent = new Intent(NotificationServiceManager.this, Temperature.class);
                                } else if (key.equals("C10")) {
                                    intent = new Intent(NotificationServiceManager.this, WeightConversion.class);
                                } else if (key.equals("C11")) {
                                    intent = new Intent(NotificationServiceManager.this, LengthConversion.class);
                                } else if (key.equals("C12")) {
                                    intent = new Intent(NotificationServiceManager.this, SerumOsmality.class);
                                } else if (key.equals("C13")) {
                                    intent = new Intent(NotificationServiceManager.this, BaseExcess.class);
                                } else if (key.equals("C14")) {
                                    intent = new Intent(NotificationServiceManager.this, FractionalExcretionSodium.class);
                                } else if (key.equals("C15")) {
                                    intent = new Intent(NotificationServiceManager.this, CreatinineClearance.class);
                                } else if (key.equals("C16")) {
                                    intent = new Intent(NotificationServiceManager.this, CreatinineClearanceSchwartz.class);
                                } else if (key.equals("C17")) {
                                    intent = new Intent(NotificationServiceManager.this, GFR.class);
                                } else if (key.equals("C18")) {
                                    intent = new Intent(NotificationServiceManager.this, AnionGap.class);
                                } else if (key.equals("C19")) {
                                    intent = new Intent(NotificationServiceManager.this, Apgar.class);
                                } else if (key.equals("C20")) {
                                    intent = new Intent(NotificationServiceManager.this, OvulationDate.class);
                                } else if (key.equals("C21")) {
                                    intent = new Intent(NotificationServiceManager.this, PregDueCal.class);
                                } else if (key.equals("C22")) {
                                    intent = new Intent(NotificationServiceManager.this, ConceptionDate.class);
                                } else if (key.equals("C23")) {
                                    intent = new Intent(NotificationServiceManager.this, BP.class);
                                } else if (key.equals("C24")) {
                                    intent = new Intent(NotificationServiceManager.this, BloodGroupDetection.class);
                                } else if (key.equals("C25")) {
                                    intent = new Intent(NotificationServiceManager.this, AAGradient.class);
                                } else if (key.equals("C26")) {
                                    intent = new Intent(NotificationServiceManager.this, EtSize.class);
                                } else if (key.equals("C27")) {
                                    intent = new Intent(NotificationServiceManager.this, NormalRespiRate.class);
                                } else if (key.equals("C28")) {
                                    intent = new Intent(NotificationServiceManager.this, PredictedMeanPeak.class);
                                } else if (key.equals("C29")) {
                                    intent = new Intent(NotificationServiceManager.this, CorrectedQT.class);
                                } else if (key.equals("C30")) {
                                    intent = new Intent(NotificationServiceManager.this, SodiumDeficit.class);
                                } else if (key.equals("C31")) {
                                    intent = new Intent(NotificationServiceManager.this, BurnsFluid.class);
                                } else if (key.equals("C32")) {
                                    intent = new Intent(NotificationServiceManager.this, EmergencyDrugs.class);
                                } else if (key.equals("C33")) {
                                    intent = new Intent(NotificationServiceManager.this, IVRates.class);
                                } else if (key.equals("C34")) {
                                    intent = new Intent(NotificationServiceManager.this, WbcCount.class);
                                } else if (key.equals("C35")) {
                                    intent = new Intent(NotificationServiceManager.this, CoagulationProfile.class);
                                } else if (key.equals("C36")) {
                                    intent = new Intent(NotificationServiceManager.this, BloodIndices.class);
                                } else if (key.equals("C37")) {
                                    intent = new Intent(NotificationServiceManager.this, ImmunologicRefValues.class);
                                } else if (key.equals("C38")) {
                                    intent = new Intent(NotificationServiceManager.this, ImmunoglobulinRefValues.class);
                                } else if (key.equals("C39")) {
                                    intent = new Intent(NotificationServiceManager.this, SerumComplementRefVal.class);
                                } else if (key.equals("C40")) {
                                    intent = new Intent(NotificationServiceManager.this, CymphocyteRefValues.class);
                                } else if (key.equals("C41")) {
                                    intent = new Intent(NotificationServiceManager.this, CsfWbcRbc.class);
                                } else if (key.equals("C42")) {
                                    intent = new Intent(NotificationServiceManager.this, Reticulocyte.class);
                                } else if (key.equals("C43")) {
                                    intent = new Intent(NotificationServiceManager.this, ThyroidTest.class);
                                } else if (key.equals("C44")) {
                                    intent = new Intent(NotificationServiceManager.this, AntibodiesTabStripFragment.class);
                                } else if (key.equals("C45")) {
                                    intent = new Intent(NotificationServiceManager.this, Umbilical.class);
                                } else if (key.equals("C47")) {
                                    intent = new Intent(NotificationServiceManager.this, Liver.class);
                                } else if (key.equals("C48")) {
                                    intent = new Intent(NotificationServiceManager.this, Urine_Anion.class);
                                } else if (key.equals("C49")) {
                                    intent = new Intent(NotificationServiceManager.this, DrugInteraction.class);
                                } else if (key.equals("HM")) {
                                    intent = new Intent(NotificationServiceManager.this, HomeFragment.class);
                                } else if (key.equals("DC")) {
                                    intent = new Intent(NotificationServiceManager.this, DiseaseConditionTabStripFragment.class);
                                } else if (key.equals("MC")) {
                                    intent = new Intent(NotificationServiceManager.this, MedicalCalcList.class);
                                } else if (key.equals("DP")) {
                                    intent = new Intent(NotificationServiceManager.this, DrugTabStripFragment.class);
                                } else if (key.equals("MQ")) {
                                    intent = new Intent(NotificationServiceManager.this, MCQQuiz.class);
                                } else if (key.equals("AD")) {
                                    // For AD, IG, TF, DD and QD, checkDetails returning true sends
                                    // the user to GetInfo with frmPage naming the source, and
                                    // false opens the target screen directly.
                                    if (checkDetails()) {
                                        intent = new Intent(NotificationServiceManager.this, GetInfo.class);
                                        intent.putExtra("frmPage", "AD");
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, AskDoctor.class);
                                    }
                                } else if (key.equals("DI")) {
                                    intent = new Intent(NotificationServiceManager.this, DrugInteraction.class);
                                } else if (key.equals("SD")) {
                                    intent = new Intent(NotificationServiceManager.this, SearchDirectoryTabStripFragment.class);
                                } else if (key.equals("IG")) {
                                    if (checkDetails()) {
                                        intent = new Intent(NotificationServiceManager.this, GetInfo.class);
                                        intent.putExtra("frmPage", "IG");
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, ImageGallery.class);
                                    }
                                } else if (key.equals("TF")) {
                                    if (checkDetails()) {
                                        intent = new Intent(NotificationServiceManager.this, GetInfo.class);
                                        intent.putExtra("frmPage", "TF");
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, TeachingFiles.class);
                                    }
                                } else if (key.equals("UP")) {
                                    intent = new Intent(NotificationServiceManager.this, ConferencesTabStripFragment.class);
                                } else if (key.equals("IZ")) {
                                    intent = new Intent(NotificationServiceManager.this, VaccinationTabStripFragment.class);
                                } else if (key.equals("DD")) {
                                    if (checkDetails()) {
                                        intent = new Intent(NotificationServiceManager.this, GetInfo.class);
                                        // DD passes "DC" rather than "DD" as frmPage, so GetInfo
                                        // receives the same value as for a DC-style source.
                                        intent.putExtra("frmPage", "DC");
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, DiagnosticTabStripFragment.class);
                                    }
                                } else if (key.equals("QD")) {
                                    if (checkDetails()) {
                                        intent = new Intent(NotificationServiceManager.this, GetInfo.class);
                                        intent.putExtra("frmPage", "QD");
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, QodtheDay.class);
                                    }
                                } else if (key.equals("PL")) {
                                    intent = new Intent(NotificationServiceManager.this, PediPoll.class);
                                } else if (key.equals("VP")) {
                                    intent = new Intent(NotificationServiceManager.this, VideoTabStripFragment.class);
                                } else if (key.equals("CI")) {
                                    // A CI row with a real article id opens the full-text page
                                    // built from the stored article; artId "0", or an article no
                                    // longer stored, opens CurrentIssueOnline instead, and that
                                    // notification is always shown.
                                    if (!artId.equals("0")) {
                                        intent = new Intent(NotificationServiceManager.this, NotiWebPage.class);
                                        JournalDBAdapter journaladp = new JournalDBAdapter(NotificationServiceManager.this);
                                        journaladp.Open();
                                        Cursor artcursor = journaladp.fetchArticleByArtid(artId);
                                        if (artcursor != null && artcursor.moveToFirst()) {
                                            // Each column becomes an empty string when null and is
                                            // trimmed otherwise, so the URL below never contains
                                            // the text "null" for a missing value.
                                            String artTitle = !artcursor.isNull(artcursor.getColumnIndex("art_Title"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("art_Title")).trim() : "";
                                            String artType = !artcursor.isNull(artcursor.getColumnIndex("type"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("type")).trim() : "";
                                            String artLinks = !artcursor.isNull(artcursor.getColumnIndex("art_links"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("art_links")).trim() : "";
                                            String reportId = !artcursor.isNull(artcursor.getColumnIndex("reportid"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("reportid")).trim() : "";
                                            String teachId = !artcursor.isNull(artcursor.getColumnIndex("teachid"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("teachid")).trim() : "";
                                            String galId = !artcursor.isNull(artcursor.getColumnIndex("galid"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("galid")).trim() : "";
                                            String tblType = !artcursor.isNull(artcursor.getColumnIndex("tbltype"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("tbltype")).trim() : "";
                                            String artVolume = !artcursor.isNull(artcursor.getColumnIndex("art_volume"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("art_volume")).trim() : "";
                                            String artIssue = !artcursor.isNull(artcursor.getColumnIndex("art_issue"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("art_issue")).trim() : "";
                                            String artStatus = !artcursor.isNull(artcursor.getColumnIndex("status"))
                                                    ? artcursor.getString(artcursor.getColumnIndex("status")).trim() : "";
                                            String weburl;
                                            // Type "C" articles without a report id open their
                                            // stored link through a public document viewer, with
                                            // the link Uri-encoded; every other article uses the
                                            // full-text page, for example artId 12 of type A with
                                            // other ids empty gives
                                            // FullText.aspx?artid=12&type=A&tid=&imgid=&reportid=&tbltype=.
                                            if (artType.toUpperCase().equals("C")) {
                                                weburl = reportId.equals("")
                                                        ? "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(artLinks)
                                                        : ServerHost.getHost()
                                                        + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="
                                                        + artId + "&type=" + artType + "&tid=" + teachId
                                                        + "&imgid=" + galId + "&reportid=" + reportId + "&tbltype=" + tblType;
                                            } else {
                                                weburl = ServerHost.getHost()
                                                        + "/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="
                                                        + artId + "&type=" + artType + "&tid=" + teachId
                                                        + "&imgid=" + galId + "&reportid=" + reportId + "&tbltype=" + tblType;
                                            }
                                            intent.putExtra("title", artTitle);
                                            intent.putExtra("weburl", weburl);
                                            intent.putExtra("hdcolor", "#FF097679");
                                            intent.putExtra("notiid", notiRowId);
                                            // only articles of the current issue that are active are shown
                                            showNoti = journaladp.getCurrentVolIssue().equals(artVolume + "." + artIssue)
                                                    && artStatus.equalsIgnoreCase("1");
                                        } else {
                                            // With no stored article, the intent is replaced by
                                            // the current-issue screen and showNoti stays true.
                                            intent = new Intent(NotificationServiceManager.this, CurrentIssueOnline.class);
                                        }
                                        artcursor.close();
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, CurrentIssueOnline.class);
                                    }
                                } else if (key.equals("NT")) {
                                    // NT, DS and AM rows get an intent built and are marked
                                    // notified, but showNoti false means nothing is posted for
                                    // them.
                                    intent = new Intent(NotificationServiceManager.this, AdvanceAcess.class);
                                    showNoti = false;
                                } else if (key.equals("DS")) {
                                    intent = new Intent(NotificationServiceManager.this, HomeFragment.class);
                                    showNoti = false;
                                } else if (key.equals("AM")) {
                                    intent = new Intent(NotificationServiceManager.this, HomeFragment.class);
                                    showNoti = false;
                                } else if (key.equals("ST")) {
                                    intent = new Intent(NotificationServiceManager.this, Settings.class);
                                } else if (key.equals("UD")) {
                                    intent = new Intent(NotificationServiceManager.this, SyncActivity.class);
                                } else if (key.equals("LG")) {
                                    // For LG, checkDetails true opens the login screen and false
                                    // opens the account screen.
                                    if (checkDetails()) {
                                        intent = new Intent(NotificationServiceManager.this, login.class);
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, MyAccount.class);
                                    }
                                } else if (key.equals("WP")) {
                                    if (notiUrlInside.equals("True")) {
                                        intent = new Intent(NotificationServiceManager.this, NotiWebPage.class);
                                        intent.putExtra("title", notiTitle);
                                        intent.putExtra("weburl", notiUrl);
                                        intent.putExtra("hdcolor", "#FF097679");
                                        intent.putExtra("notiid", notiRowId);
                                    } else {
                                        intent = new Intent(NotificationServiceManager.this, NotiWebPage.class);
                                        intent.putExtra("title", notiTitle);
                                        intent.putExtra("weburl", notiUrl);
                                        intent.putExtra("hdcolor", "#FF097679");
                                        intent.putExtra("notiid", notiRowId);
                                    }
                                } else {
                                    intent = new Intent(NotificationServiceManager.this, HomeFragment.class);
                                }
                                // NotifID and Notes are added to every intent, whichever branch
                                // built it, so each target screen receives the row id and text.
                                intent.putExtra("NotifID", notiId);
                                intent.putExtra("Notes", notiText);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // The row id as request code keeps each PendingIntent distinct,
                                // also for rows handled within the same millisecond. With one
                                // request code and FLAG_UPDATE_CURRENT, equal intents would share
                                // one PendingIntent, and the newest extras would overwrite those
                                // of notifications already on screen.
                                intent.setAction(Long.toString(System.currentTimeMillis()));
                                PendingIntent pendingNotiIntent = PendingIntent.getActivity(NotificationServiceManager.this,
                                        notiId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                // The PendingIntent is created even when showNoti is false; only
                                // the notify call below is skipped.
                                NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                if (showNoti) {
                                    Context applicationContext = getApplicationContext();
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
                                    builder.setContentIntent(pendingNotiIntent);
                                    // The header is trimmed and used as the title only when
                                    // non-blank; otherwise the notification has no explicit title.
                                    if (!notiHeader.trim().equals("")) {
                                        builder.setContentTitle(notiHeader.trim());
                                    }
                                    builder.setSmallIcon(R.drawable.ic_launcher);
                                    builder.setAutoCancel(true);
                                    Intent buttonIntent = new Intent(applicationContext, ButtonReceiver.class);
                                    buttonIntent.putExtra("notificationId", notiId);
                                    PendingIntent.getBroadcast(NotificationServiceManager.this, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE);
                                    // The second button opens NotificationActivity with the
                                    // notification id; it shares request code notiId with the
                                    // content intent but names a different component, so the two
                                    // PendingIntents remain separate.
                                    Intent dismissIntent = new Intent(NotificationServiceManager.this, NotificationActivity.class);
                                    dismissIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    dismissIntent.putExtra("NOTIFICATION_ID", notiId);
                                    dismissIntent.setAction(Long.toString(System.currentTimeMillis()));
                                    PendingIntent pendingDismissIntent = PendingIntent.getActivity(NotificationServiceManager.this,
                                            notiId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    // Buttons appear only for non-blank labels; the first reuses
                                    // the content intent, so tapping it does the same as tapping
                                    // the notification body.
                                    if (!button1.trim().trim().equals("")) {
                                        builder.addAction(0, button1.trim(), pendingNotiIntent);
                                    }
                                    if (!button2.trim().trim().equals("")) {
                                        builder.addAction(0, button2.trim(), pendingDismissIntent);
                                    }
                                    // With an image URL, the text moves to the subtext and the
                                    // picture is downloaded right here, on the Timer thread,
                                    // before notify; without one, the full text is shown as
                                    // expandable big text.
                                    if (!notiImage.trim().equals("")) {
                                        builder.setSubText(notiText.trim());
                                        builder.setStyle(new NotificationCompat.BigPictureStyle()
                                                .bigPicture(getBitmapFromURL(notiImage.trim())));
                                    } else {
                                        builder.setContentText(notiText.trim());
                                        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notiText.trim()));
                                    }
                                    // Posting under notiId replaces any notification already shown
                                    // for the same row.
                                    notiManager.notify(notiId, builder.build());
                                }
                                activecursor.moveToNext();
                            }
                        }
                        activecursor.close();
                        mDbInAppHelper1.close();
                    } catch (Exception e) {
                    }
                }

                // refresh the state of each activation key
                try {
                    // Unlike the steps above, the key refresh is not gated by the daily check and
                    // runs on every online pass.
                    mDbHelperPromo = new PromoDBAdapter(NotificationServiceManager.this);
                    mDbHelperPromo.Open();
                    try
                    {
                        mDbHelperPromo.ValidPromoAccount();
                        Log.d("AsyncTask", "Promo service Started.");
                        Cursor promoccsr = mDbHelperPromo.fetchAllPromos();

                        // Skipped when there are no keys or no network; the cursor is still closed
                        // and GetValidLogin still runs afterwards.
                        if(promoccsr.getCount()!=0 && isNetworkAvailable()==true)
                        {
                            try
                            {
                                // Keys are joined with underscores as in the notification step,
                                // then URL-encoded together with the screen density, for example a
                                // density of 2.0 is sent as 2.0.
                                String keycode="";
                                promoccsr.moveToFirst();
                                for (int i = 0; i < promoccsr.getCount(); i++)
                                {
                                    if(keycode.equals(""))
                                    {
                                        keycode = promoccsr.getString(promoccsr.getColumnIndex("promo_key"));
                                    }
                                    else
                                    {
                                        keycode += "_"+promoccsr.getString(promoccsr.getColumnIndex("promo_key"));
                                    }
                                    promoccsr.moveToNext();

                                }
                                XMLParser parser = new XMLParser();
                                float density = getApplicationContext().getResources().getDisplayMetrics().density;
                                String xml =  parser.getXmlFromUrl(Status_URL+"?keys="+URLEncoder.encode(keycode)+"&density="+URLEncoder.encode(String.valueOf(density))+"&device_request=android"); // getting XML from URL
                                Document doc = parser.getDomElement(xml); // getting DOM element

                                NodeList nl = doc.getElementsByTagName("KeyDetails");
                                for (int i = 0; i < nl.getLength(); i++)
                                {

                                    Element e = (Element) nl.item(i);
                                    String Status=parser.getValue(e,"KeyStatus").toString();
                                    String validity=parser.getValue(e, "KeyValidity").toString();
                                    String appcod=parser.getValue(e, "KeyCode").toString();
                                    String Sucess=parser.getValue(e, "Sucess").toString();
                                    String promoImage=parser.getValue(e, "PortraitBanner").toString();
                                    String landscapeImage=parser.getValue(e, "LandscapeBanner").toString();
                                    String promoCode=parser.getValue(e, "PortraitBannerCode").toString();
                                    String landscapeCode=parser.getValue(e, "LandscapeBannerCode").toString();
                                    String bannerclick = parser.getValue(e, "BannerClick").toString();
                                    String bannerurl = parser.getValue(e, "BannerURL").toString();
                                    String bannerurlin = parser.getValue(e, "BannerURLIn").toString();
                                    String Sections=parser.getValue(e, "Sections").toString().trim();
                                    String DrugIndexFunction = parser.getValue(e, "DrugIndexFunction").toString().trim();
                                    String MediCalcFunction = parser.getValue(e, "MediCalcFunction").toString().trim();

                                    int AppStatus=0;
                                    // AppStatus is 1 only when KeyStatus is "true" in any case
                                    // after trimming; any other value, an empty one included,
                                    // gives 0.
                                    if(Status.toLowerCase().trim().equals("true"))
                                    {
                                        AppStatus=1;
                                    }
                                    // cur is only read when Sucess is true; a KeyCode with no
                                    // matching promo row makes getString throw, and the outer
                                    // catch then ends the loop for the remaining keys.
                                    Cursor cur=mDbHelperPromo.fetchPromoByKey(appcod);
                                    cur.moveToFirst();
                                    Boolean Updated=false;
                                    if(Sucess.toLowerCase().trim().equals("true"))
                                    {
                                        // Updated is set when the stored Activated value,
                                        // lower-cased and trimmed, differs from the new status;
                                        // for example a stored "1" with KeyStatus false gives
                                        // Updated true and a deactivation notice.
                                        if(!cur.getString(cur.getColumnIndex("Activated")).toLowerCase().trim().equals(String.valueOf(AppStatus)))
                                        {
                                            Updated=true;
                                        }
                                        // The row keeps its id, key and start date; validity,
                                        // activation status, sections and the two function flags
                                        // come from the server.
                                        mDbHelperPromo.updatePromo(cur.getString(cur.getColumnIndex("_id")), cur.getString(cur.getColumnIndex("promo_key")) , cur.getString(cur.getColumnIndex("Start_date")), validity, String.valueOf(AppStatus),Sections, DrugIndexFunction, MediCalcFunction);
                                        byte[] ingImage = null;
                                        URL imageUrl;

                                        // Runs createDataBase again before the image table is
                                        // opened, as the start of the pass does; an IOException
                                        // becomes an Error that ends the pass.
                                        AdvtImageManager dbAdvtImg = new AdvtImageManager(NotificationServiceManager.this);
                                        try {
                                            dbAdvtImg.createDataBase();
                                        }catch (IOException ioe) {
                                            throw new Error("Unable to create database");
                                        }
                                        dbAdvtImg.close();
                                        mAdvtImgAdapter = new AdvtImageDBAdapter(NotificationServiceManager.this);
                                        mAdvtImgAdapter.Open();
                                        // Portrait (P) and landscape (L) banners follow the same
                                        // rule: with no stored image, download and insert; with a
                                        // stored image of the same ImageCode, update only the
                                        // click settings; with a different code, download the new
                                        // image and replace the row. A failed download leaves the
                                        // table as it was.
                                        Cursor mImagecursor =  mAdvtImgAdapter.fetchImageByTypeCode("P", appcod);
                                        mImagecursor.moveToFirst();
                                        if(mImagecursor.getCount() == 0)
                                        {
                                            try
                                            {
                                                imageUrl = new URL(promoImage);

                                                // The cast expects getContent to yield a stream; any
                                                // other result, or a null bitmap from undecodable
                                                // data, throws and is caught, leaving ingImage null.
                                                Bitmap b = BitmapFactory.decodeStream((InputStream) imageUrl.getContent());

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                // PNG is lossless, so Bitmap.compress ignores the
                                                // quality argument of 0.
                                                b.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                                ingImage = bos.toByteArray();

                                            }
                                            catch(Exception e1)
                                            {
                                                e1.printStackTrace();
                                                ingImage = null;
                                            }


                                            // A record is inserted only when the download produced
                                            // bytes.
                                            if(ingImage != null)
                                            {
                                                // Insert New Record
                                                mAdvtImgAdapter.insertdata(appcod, ingImage, "P", promoCode,bannerclick,bannerurl,bannerurlin);
                                            }
                                        }
                                        else
                                        {
                                            // The stored ImageCode is compared exactly with the
                                            // code sent; when they match, the image bytes are kept
                                            // and not downloaded again.
                                            String savedname = mImagecursor.getString(mImagecursor.getColumnIndex("ImageCode"));
                                            if(savedname.equals(promoCode))
                                            {
                                                mAdvtImgAdapter.updateDataWithoutIMageByKey(appcod,"P", promoCode, bannerclick, bannerurl, bannerurlin);
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    imageUrl = new URL(promoImage);

                                                    Bitmap b = BitmapFactory.decodeStream((InputStream) imageUrl.getContent());

                                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                    b.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                                    ingImage = bos.toByteArray();

                                                }
                                                catch(Exception e1)
                                                {
                                                    e1.printStackTrace();
                                                    ingImage = null;
                                                }


                                                if(ingImage != null)
                                                {
                                                    mAdvtImgAdapter.updateData(appcod, mImagecursor.getString(mImagecursor.getColumnIndex("_id")), ingImage,"P", promoCode, bannerclick, bannerurl, bannerurlin);
                                                }
                                            }

                                        }

                                        // ingImage may still hold the portrait bytes at this
                                        // point, but each landscape branch assigns it again, or
                                        // sets it to null, before using it.
                                        Cursor mImagecursorL = mAdvtImgAdapter.fetchImageByTypeCode("L", appcod);
                                        mImagecursorL.moveToFirst();
                                        if(mImagecursorL.getCount() == 0)
                                        {
                                            try
                                            {
                                                imageUrl = new URL(landscapeImage);

                                                Bitmap b = BitmapFactory.decodeStream((InputStream) imageUrl.getContent());

                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                b.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                                ingImage = bos.toByteArray();

                                            }
                                            catch(Exception e1)
                                            {
                                                e1.printStackTrace();
                                                ingImage = null;
                                            }


                                            if(ingImage != null)
                                            {
                                                // Insert New Record
                                                mAdvtImgAdapter.insertdata(appcod, ingImage, "L",landscapeCode,bannerclick,bannerurl,bannerurlin);
                                            }
                                        }
                                        else
                                        {
                                            String savedname = mImagecursorL.getString(mImagecursorL.getColumnIndex("ImageCode"));
                                            if(savedname.equals(landscapeCode))
                                            {
                                                mAdvtImgAdapter.updateDataWithoutIMageByKey(appcod,"L", landscapeCode,bannerclick,bannerurl,bannerurlin);
                                            }
                                            else
                                            {
                                                try
                                                {
                                                    imageUrl = new URL(landscapeImage);

                                                    Bitmap b = BitmapFactory.decodeStream((InputStream) imageUrl.getContent());

                                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                    b.compress(Bitmap.CompressFormat.PNG, 0, bos);
                                                    ingImage = bos.toByteArray();

                                                }
                                                catch(Exception e1)
                                                {
                                                    e1.printStackTrace();
                                                    ingImage = null;
                                                }


                                                if(ingImage != null)
                                                {
                                                    mAdvtImgAdapter.updateData(appcod, mImagecursorL.getString(mImagecursorL.getColumnIndex("_id")), ingImage,"L", landscapeCode,bannerclick,bannerurl,bannerurlin);
                                                }
                                            }


                                        }

                                        mAdvtImgAdapter.close();
                                    }
                                    cur.close();

                                    // Masks the key for display: its first character, then
                                    // ***-***, then the character at index 8, for example
                                    // ABCDEFGHIJ becomes A***-***I. A key shorter than nine
                                    // characters throws here, after the promo row and images for
                                    // it have already been written.
                                    appcod=appcod.substring(0,1)+"***-***"+appcod.substring(8,9);
                                    Boolean promorefresh=false;
                                    // Gets the unmasked KeyCode again from the element, since
                                    // appcod is masked by now; when it returns true, the expiry
                                    // notice is posted and Updated is cleared, so it replaces the
                                    // status-change notice.
                                    if(mDbHelperPromo.UpdateExpiredPromoAccounts(parser.getValue(e, "KeyCode").toString()))
                                    {
                                        promorefresh=true;
                                        Updated=false;
                                    }

                                    if(promorefresh)
                                    {
                                        // Rebuilds the search list, since fillSearch chooses the
                                        // drug lists by drug-index access, which the key's new
                                        // state can change.
                                        fillSearch();
                                        long when = System.currentTimeMillis();
                                        String statusnotify="Your activation code "+appcod+" is expired. Tap here to see details.";
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(NotificationServiceManager.this);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                        Intent intent = new Intent(NotificationServiceManager.this, Promo.class);
                                        // Request code 1 without an update flag: every key notice
                                        // shares one PendingIntent that opens Promo.
                                        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(NotificationServiceManager.this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
                                        Notification mNotification = builder
                                                .setStyle(new NotificationCompat.BigTextStyle() .bigText(statusnotify))
                                                .setAutoCancel(true)
                                                .setTicker(statusnotify)
                                                .setContentTitle("Activation Code Expired.")
                                                .setSmallIcon(R.drawable.ic_launcher)
                                                .setWhen(when)
                                                .build();
                                        // contentIntent, flags and defaults are set on the built
                                        // Notification; assigning flags replaces whatever the
                                        // builder set with FLAG_AUTO_CANCEL alone, and the
                                        // defaults add lights, vibration and sound.
                                        mNotification.contentIntent = pendingNotificationIntent;
                                        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                                        mNotification.defaults |= Notification.DEFAULT_LIGHTS;
                                        mNotification.defaults |= Notification.DEFAULT_VIBRATE;
                                        mNotification.defaults |= Notification.DEFAULT_SOUND;
                                        // The element's loop index is the notification id, for
                                        // example the third key posts under id 2, and a later pass
                                        // reuses the same ids.
                                        notificationManager.notify(i, mNotification);
                                    }

                                    if(Updated)
                                    {
                                        fillSearch();
                                        String statusnotify;
                                        String Title;
                                        // AppStatus 0 gives the deactivation text and 1 the
                                        // reactivation text; both open Promo when tapped.
                                        if(AppStatus == 0)
                                        {
                                            Title="Activation Code Deactivated";
                                            statusnotify="Your activation code "+appcod+" is deactivated. Tap here to see details.";
                                        }
                                        else
                                        {
                                            Title="Activation Code Activated";
                                            statusnotify="Your activation code "+appcod+" is reactivated. Tap here to see details.";
                                        }
                                        long when = System.currentTimeMillis();
                                        NotificationCompat.Builder builder = new NotificationCompat.Builder(NotificationServiceManager.this);
                                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                        Intent intent = new Intent(NotificationServiceManager.this, Promo.class);
                                        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(NotificationServiceManager.this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
                                        Notification mNotification = builder
                                                .setStyle(new NotificationCompat.BigTextStyle() .bigText(statusnotify))
                                                .setAutoCancel(true)
                                                .setTicker(statusnotify)
                                                .setContentTitle(Title)
                                                .setSmallIcon(R.drawable.ic_launcher)
                                                .setWhen(when)
                                                .build();
                                        mNotification.contentIntent = pendingNotificationIntent;
                                        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                                        mNotification.defaults |= Notification.DEFAULT_LIGHTS;
                                        mNotification.defaults |= Notification.DEFAULT_VIBRATE;
                                        mNotification.defaults |= Notification.DEFAULT_SOUND;
                                        notificationManager.notify(i, mNotification);
                                    }
                                }
                            }
                            catch(Exception ex)
                            {
                                // A failure anywhere in the key loop stops the remaining keys, but
                                // the cursor close and GetValidLogin below still run.
                                Log.e("Error", "Error Started 1");
                                ex.printStackTrace();
                                Log.e("Error", "Error Finisted 1");
                            }
                        }
                        promoccsr.close();
                        Log.d("AsyncTask", "Promo service Stopped.");

                        try
                        {
                            // Called for its side effect of refilling the search list when the
                            // application-wide list is empty; its boolean result is not kept.
                            GetValidLogin();
                        }
                        catch(Exception ex)
                        {
                            Log.e("Error", "Error Started 5");
                            ex.printStackTrace();
                            Log.e("Error", "Error Finisted 5");
                        }
                    }
                    catch(Exception ex)
                    {
                        Log.e("Error", "Error Started 3");
                        ex.printStackTrace();
                        Log.e("Error", "Error Finisted 3");
                    }
                    // Closed after both inner blocks, including when one of them failed, since
                    // each catches its own exceptions.
                    mDbHelperPromo.close();
                } catch (Exception e) {
                    Log.e("Error", "Error Started 4");
                    e.printStackTrace();
                    Log.e("Error", "Error Finisted 4");
                }
                Log.d("Steper", "Notification Service Completed");
            }

            // backgm stays open through all the online steps because several of them stamp
            // last_exec through it; it is closed before the next pass is scheduled.
            backgm.close();

            // run again in an hour
            MyTimerTask task = new MyTimerTask();
            // Re-arms the same Timer for one hour later (3600000 ms = 60 × 60 × 1000). Only a pass
            // that gets this far schedules the next one. An Error from a failed createDataBase, or
            // any exception outside the guarded blocks, ends the task early. java.util.Timer also
            // cancels itself once a task throws, so no more passes come from this Timer after
            // that. After onDestroy has cancelled the Timer, only the alarm below starts the
            // next pass.
            try {
                myTimer.schedule(task, 3600000);
            } catch (IllegalStateException e) {
                Log.d("Steper", "Timer cancelled with the service");
            }

            // The alarm restarts the service 60 minutes ahead. Starting a service that is still
            // running only calls onStartCommand, which does nothing here, so while the Timer lives
            // the Timer drives the passes; after the service has been destroyed, the alarm creates
            // it again and onCreate schedules a new first pass.
            Intent myIntent = new Intent(NotificationServiceManager.this, NotificationServiceManager.class);
            pendingIntent = PendingIntent.getService(NotificationServiceManager.this, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            c.add(Calendar.MINUTE, 60);
            // AlarmManager.set is inexact on current platforms, so the restart may come later than
            // the 60 minutes; RTC_WAKEUP can wake the device for it.
            alarmService.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        }

    }

    /**
     * Returns false only when no login row exists, no skip row exists or its Till_Date is before
     * now, and the promo table is empty; every other case returns true. With no login row it also
     * refills the search list when the application-wide list is empty.
     */
    protected boolean GetValidLogin()
    {
        Boolean emaillog=true;
        LoginDBAdapter loginDbAdapter = new LoginDBAdapter(this);
        NewLoginDBAdapter NewloginDbAdapter = new NewLoginDBAdapter(this);
        PromoDBAdapter mDBPromoAdapter = new PromoDBAdapter(this);
        loginDbAdapter.Open();
        Cursor c=loginDbAdapter.fetchalllogin();
        // With a login row, none of the checks below run and the method returns true.
        if(c.getCount()==0)
        {
            c.close();
            loginDbAdapter.close();
            Boolean Lexp=false;
            NewloginDbAdapter.Open();
            c=NewloginDbAdapter.fetchallSkipDetails();
            // Without a skip row Lexp stays false, so the promo table alone decides the result.
            if(c.getCount()!=0)
            {
                SimpleDateFormat sd=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date currentDate = null;
                Date oldDate = null;
                try {

                    // The current time is formatted and parsed back so both dates have
                    // whole-second precision; an unparsable Till_Date leaves oldDate null, and the
                    // comparison below then throws to the caller's catch.
                    String formattedDate = sd.format(Calendar.getInstance().getTime());
                    oldDate = sd.parse(c.getString(c.getColumnIndex("Till_Date")));
                    currentDate = sd.parse(formattedDate);

                } catch (ParseException e) {

                    e.printStackTrace();
                }

                // the skip period is still running
                if(oldDate.before(currentDate))
                {
                    // Till_Date has already passed, so the promo table decides the result.
                    Lexp=false;
                }
                else
                {
                    // Till_Date is now or later, so the result stays true whatever the promo table
                    // holds.
                    Lexp=true;
                }
            }
            c.close();
            NewloginDbAdapter.close();
            ArrayList<String> InteractionList=new ArrayList<String>();
            // The application context is cast to AppAnaylitics; its search list is refilled only
            // when it is empty, not on every call.
            if(((AppAnaylitics) this.getApplicationContext()).Analyticarraylist.isEmpty())
            {
                fillSearch();
            }
            if(!Lexp)
            {
                mDBPromoAdapter.Open();
                Cursor mCursor = mDBPromoAdapter.fetchAllPromos();
                // A null cursor or an empty promo table makes the result false.
                if(mCursor == null || mCursor.getCount()==0 ) {
                    emaillog=false;

                }
                mDBPromoAdapter.close();
            }
        }
        loginDbAdapter.close();

        return emaillog;
    }

    /**
     * Makes sure the bundled databases exist, then rebuilds the search list from calculators,
     * conference abstracts, article buckets, drug categories, synonyms and names, equipment,
     * poisoning entries, videos and journal articles, and copies it into the application object
     * together with the drug-interaction names. It runs on the caller's thread, which from this
     * service is the Timer thread.
     */
    public void fillSearch()
    {
        DrgusIndexDBManager drugsIndexdb = new DrgusIndexDBManager(this);
        try {
            drugsIndexdb.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        drugsIndexdb.close();
        // Poision data
        PosioningDBManager dbPoision = new PosioningDBManager(this);
        try {
            dbPoision.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        dbPoision.close();

        // ADRIS data
        ADRISDBManager dbAdris= new ADRISDBManager(this);
        try {
            dbAdris.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        dbAdris.close();

        MedicalEquipDBManager dbEquip = new MedicalEquipDBManager(this);
        try {
            dbEquip.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        dbEquip.close();

        // Ped Article DB
        PedArticleDBManager dbenew = new PedArticleDBManager(this);
        try {
            dbenew.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        dbenew.close();
        ConfAbstractDBManager confabstract=new ConfAbstractDBManager(this);
        try {
            confabstract.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        confabstract.close();
        VideoDBManager dbVideo=new VideoDBManager(this);
        try {
            dbVideo.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        dbVideo.close();

        JournalDBManager Journal=new JournalDBManager(this);
        try {
            Journal.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        Journal.close();

        NotificationsDBManager Notidb=new NotificationsDBManager(this);
        try {
            Notidb.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        Notidb.close();

        PromoDBManager PromoDB=new PromoDBManager(this);
        try {
            PromoDB.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        PromoDB.close();


        // drug-index access read from the promo table decides whether the three drug queries below
        // use their promo variants or the plain ones.
        PromoDBAdapter promodba = new PromoDBAdapter(this);
        promodba.Open();
        Boolean DrugsIndex=false;
        DrugsIndex=promodba.ValidDrugIndexAccess();
        // rebuild the search list from scratch
        arraylist.clear();
        CalcNamesDBAdapter calcnameadapter1=new CalcNamesDBAdapter(this);
        calcnameadapter1.Open();
        // Calculator entries keep the stored name without MakeCaps and use calc_index as their id.
        Cursor cursor2 = calcnameadapter1.fetchAllCalculatorNames("0");
        cursor2.moveToFirst();
        for (int i = 0; i < cursor2.getCount(); i++) {
            String CalcNamestext = cursor2.getString(cursor2.getColumnIndex("Calc_Name"));
            String calcimageArray=cursor2.getString(cursor2.getColumnIndex("calc_index"));
            String Calc_Tag = cursor2.getString(cursor2.getColumnIndex("image_name"));
            // The first argument tags each entry's source: Ca, C, D, Drc, Drs, Dr, M, P, Vi and J
            // for the ten lists, in the order they are added.
            SearchAppObject sao=new SearchAppObject("Ca", CalcNamestext, calcimageArray);
            arraylist.add(sao);
            cursor2.moveToNext();
        }
        cursor2.close();
        calcnameadapter1.close();

        ConfAbstractDBAdapter conabs = new ConfAbstractDBAdapter(this);
        conabs.Open();
        Cursor conabscsr = conabs.fetchAllSearchAbstracts();
        conabscsr.moveToFirst();
        for (int i = 0; i < conabscsr.getCount(); i++) {
            String title = conabscsr.getString(conabscsr.getColumnIndex("title"));
            // Titles of every list except the calculators pass through MakeCaps, so search entries
            // show word-capitalised names.
            title=MakeCaps(title);
            String srchID = conabscsr.getString(conabscsr.getColumnIndex("report_id"));
            SearchAppObject sao=new SearchAppObject("C", title, srchID);
            arraylist.add(sao);
            conabscsr.moveToNext();
        }
        conabscsr.close();
        conabs.close();

        PedArticleDBAdapter pedchildadapter1 = new PedArticleDBAdapter(this);
        pedchildadapter1.Open();
        Cursor childcursor1 = pedchildadapter1.fetchAllSubBucketNames();
        childcursor1.moveToFirst();
        for(int i=0;i<childcursor1.getCount();i++){
            String title = childcursor1.getString(childcursor1.getColumnIndex("bucket_name"));
            title=MakeCaps(title);
            String srchID = childcursor1.getString(childcursor1.getColumnIndex("bucketid"));
            SearchAppObject sao=new SearchAppObject("D", title, srchID);
            arraylist.add(sao);
            childcursor1.moveToNext();
        }
        childcursor1.close();
        pedchildadapter1.close();


        DrugsDBAdapter drugChilddadapter = new DrugsDBAdapter(this);
        drugChilddadapter.Open();
        Cursor drugChildCursor;
        // The same flag picks among three pairs of queries; categories, synonyms and drug names
        // all follow it, so they stay consistent with each other.
        if(DrugsIndex)
        {
            drugChildCursor = drugChilddadapter.fetchAllPromoCategories();
        }
        else
        {
            drugChildCursor = drugChilddadapter.fetchAllCategories();
        }
        drugChildCursor.moveToFirst();
        for(int i=0;i<drugChildCursor.getCount();i++){
            String title = drugChildCursor.getString(drugChildCursor.getColumnIndex("cat_name"));
            title=MakeCaps(title);
            String srchID = drugChildCursor.getString(drugChildCursor.getColumnIndex("catid"));
            SearchAppObject sao=new SearchAppObject("Drc", title, srchID);
            arraylist.add(sao);
            drugChildCursor.moveToNext();
        }
        drugChildCursor.close();
        drugChilddadapter.close();

        DrugsDBAdapter drugChilddadapter1 = new DrugsDBAdapter(this);
        drugChilddadapter1.Open();
        if(DrugsIndex)
        {
            drugChildCursor = drugChilddadapter1.fetchAllSearchPromoSynonyms();
        }
        else
        {
            drugChildCursor = drugChilddadapter1.fetchAllSearchSynonyms();
        }
        drugChildCursor.moveToFirst();
        for(int i=0;i<drugChildCursor.getCount();i++){
            String title = drugChildCursor.getString(drugChildCursor.getColumnIndex("synonym"));
            title=MakeCaps(title);
            String srchID = drugChildCursor.getString(drugChildCursor.getColumnIndex("drug_id"));
            SearchAppObject sao=new SearchAppObject("Drs", title, srchID);
            arraylist.add(sao);
            drugChildCursor.moveToNext();
        }
        drugChildCursor.close();
        drugChilddadapter1.close();

        DrugsDBAdapter drugChilddadapter2 = new DrugsDBAdapter(this);
        drugChilddadapter2.Open();
        if(DrugsIndex)
        {
            drugChildCursor = drugChilddadapter2.fetchAllSearchPromoDrugs();
        }
        else
        {
            drugChildCursor = drugChilddadapter2.fetchAllSearchDrugs();
        }
        drugChildCursor.moveToFirst();
        for(int i=0;i<drugChildCursor.getCount();i++){
            String title = drugChildCursor.getString(drugChildCursor.getColumnIndex("drugname"));
            title=MakeCaps(title);
            String srchID = drugChildCursor.getString(drugChildCursor.getColumnIndex("drug_id"));
            SearchAppObject sao=new SearchAppObject("Dr", title, srchID);
            arraylist.add(sao);
            drugChildCursor.moveToNext();
        }
        drugChildCursor.close();
        drugChilddadapter2.close();

        // medical Equipments Search
        MedicalEqipDBAdapter emcqpdba= new MedicalEqipDBAdapter(this);
        emcqpdba.Open();
        Cursor emestcqpXmlChildcursor = emcqpdba.fetchSearchAllEqipments();
        emestcqpXmlChildcursor.moveToFirst();

        for(int i=0;i<emestcqpXmlChildcursor.getCount();i++){
            String title = emestcqpXmlChildcursor.getString(emestcqpXmlChildcursor.getColumnIndex("title"));
            title=MakeCaps(title);
            String srchID = emestcqpXmlChildcursor.getString(emestcqpXmlChildcursor.getColumnIndex("report_id"));
            SearchAppObject sao=new SearchAppObject("M", title, srchID);
            arraylist.add(sao);
            emestcqpXmlChildcursor.moveToNext();
        }
        emestcqpXmlChildcursor.close();
        emcqpdba.close();

        PoisioningDBAdapter PoRomdba=new PoisioningDBAdapter(this);
        PoRomdba.Open();
        Cursor itemcr = PoRomdba.fetchAllSearchDrugs();
        itemcr.moveToFirst();
        for (int i = 0; i < itemcr.getCount(); i++) {
            String title = itemcr.getString(itemcr.getColumnIndex("Drug_name"));
            title=MakeCaps(title);
            String srchID = itemcr.getString(itemcr.getColumnIndex("Drug_id"));
            SearchAppObject sao=new SearchAppObject("P", title, srchID);
            arraylist.add(sao);
            itemcr.moveToNext();
        }
        itemcr.close();
        PoRomdba.close();

        // video Search

        VideoDBAdapter vdoxmladp=new VideoDBAdapter(this);
        vdoxmladp.Open();
        Cursor xmDbvdoChildcursor =vdoxmladp.fetchAllSearchVideos();
        xmDbvdoChildcursor.moveToFirst();
        for(int i=0;i<xmDbvdoChildcursor.getCount();i++){
            String title = xmDbvdoChildcursor.getString(xmDbvdoChildcursor.getColumnIndex("title"));
            title=MakeCaps(title);
            String srchID = xmDbvdoChildcursor.getString(xmDbvdoChildcursor.getColumnIndex("vid"));
            SearchAppObject sao=new SearchAppObject("Vi", title, srchID);
            arraylist.add(sao);
            xmDbvdoChildcursor.moveToNext();
        }
        xmDbvdoChildcursor.close();
        vdoxmladp.close();

        JournalDBAdapter jxmlchildadapter5 = new JournalDBAdapter(this);
        jxmlchildadapter5.Open();
        Cursor  articlecursorNew = jxmlchildadapter5.fetchAllSearchArticles();

        articlecursorNew.moveToFirst();
        for(int i=0;i<articlecursorNew.getCount();i++){
            String artTitle;
            artTitle=articlecursorNew.getString(articlecursorNew.getColumnIndex("art_Title"));
            artTitle=MakeCaps(artTitle);
            String artID=articlecursorNew.getString(articlecursorNew.getColumnIndex("art_id"));
            SearchAppObject sao=new SearchAppObject("J", artTitle, artID);
            arraylist.add(sao);
            articlecursorNew.moveToNext();
        }
        articlecursorNew.close();
        jxmlchildadapter5.close();

        ((AppAnaylitics) this.getApplicationContext()).Analyticarraylist.clear();
        ((AppAnaylitics) this.getApplicationContext()).Analyticarraylist.addAll(arraylist);

        // The application-wide search list was replaced just above with the contents of arraylist;
        // the interaction list is then cleared and replaced by this new list object, so any code
        // still holding the old list reference sees it empty.
        ArrayList<String> DrugInteractionNames = new ArrayList<String>();
        DrugResultDBAdapterNew DrgNewaddpt=new DrugResultDBAdapterNew(this);
        DrgNewaddpt.Open();
        Cursor cursr=DrgNewaddpt.fetchAllDrugs();
        if(cursr != null)
        {
            cursr.moveToFirst();
            for (int i = 0; i < cursr.getCount(); i++) {
                // Names are read from column 0 of each row, so the query's first column must be
                // the drug name.
                DrugInteractionNames.add(cursr.getString(0));
                cursr.moveToNext();
            }
        }

        cursr.close();
        DrgNewaddpt.close();

        ((AppAnaylitics) this.getApplicationContext()).DrugInteractionList.clear();
        ((AppAnaylitics) this.getApplicationContext()).DrugInteractionList = DrugInteractionNames;

    }

    /**
     * Capitalises each word split on single spaces, with the rest of the word lower-cased; for
     * example "hELLO  world" becomes "Hello  World", the empty word between the two spaces keeping
     * the spacing. An empty string gives an empty result, and a null title throws in split, so the
     * catch appends "null".
     */
    public String MakeCaps(String title)
    {
        StringBuilder sb = new StringBuilder();
        try
        {
            String[] split = title.split(" ");
            // When the first word is empty, nothing is appended and the result is empty.
            if (split[0].length() > 0)
            {
                if(split[0].length()==1)
                {
                    sb.append(Character.toUpperCase(split[0].charAt(0)));
                }
                else
                {
                    sb.append(Character.toUpperCase(split[0].charAt(0)) + split[0].subSequence(1, split[0].length()).toString().toLowerCase());
                }
                for (int i = 1; i < split.length; i++)
                {
                    sb.append(" ");
                    // The space is appended before the empty check, so runs of spaces are kept as
                    // they were.
                    if(split[i].length()==0) continue;
                    if(split[i].length()==1)
                    {
                        sb.append(Character.toUpperCase(split[i].charAt(0)));
                    }
                    else
                    {
                        sb.append(Character.toUpperCase(split[i].charAt(0)) + split[i].subSequence(1, split[i].length()).toString().toLowerCase());
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Any exception appends the untouched title after whatever was already built.
            sb.append(title);
        }
        return sb.toString();
    }

    /**
     * Returns true only when a login row exists and the new-login details table is empty; no login
     * row gives false. In the display step, true sends AD, IG, TF, DD and QD rows to GetInfo and
     * LG rows to the login screen.
     */
    public boolean checkDetails() {

        NewLoginManager AdpManger = new NewLoginManager(this);
        try {
            AdpManger.createDataBase();
        }catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        AdpManger.close();
        Boolean returnstate=false;
        LoginDBAdapter mLoginadptr = new LoginDBAdapter(this);
        mLoginadptr.Open();
        Cursor logincursor= mLoginadptr.fetchalllogin();
        // Without a login row, returnstate stays false and the details table is not opened.
        if(logincursor.getCount()!=0)
        {
            NewLoginDBAdapter NewLoadptr = new NewLoginDBAdapter(this);
            NewLoadptr.Open();
            Cursor cur=NewLoadptr.fetchallLoginDetails();
            // An empty details table gives true; any stored detail row gives false.
            returnstate=cur.getCount()==0;
            cur.close();
            NewLoadptr.close();
        }
        logincursor.close();
        mLoginadptr.close();
        return returnstate;

    }

    /**
     * True only when an active network exists and is connected. A request can still fail; the
     * catches around each step absorb that.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; on
        // recreation onCreate schedules a new first pass, and the intent passed here is not used.
        return Service.START_STICKY;
    }

    /**
     * Hands in-process callers the service instance; onBind returns null, so no binding delivers
     * this binder.
     */
    public class LocalBinder extends Binder {
        NotificationServiceManager getService() {
            return NotificationServiceManager.this;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops passes from this Timer; a pass already running finishes, its reschedule
        // meets the cancelled Timer and is caught, and the alarm it sets is not cancelled here.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    @Override
    public void onStart(Intent intent, int startid) {
    }
}
