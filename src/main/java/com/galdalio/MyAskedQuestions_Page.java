/*
 * Shows one question thread and lets its asker continue it, built on the drawer activity
 * MainActivity. onCreate gathers data from three places: the question fields in the launching
 * intent extras, the signed-in email from the login database, and earlier turns of the thread from
 * default SharedPreferences, stored under keys that start with the question id and holding values
 * joined by "::,,::". It then fills the header, media thumbnails and thread list, and starts one
 * AsyncTask that reports the view and another that fetches answers; the second one's onPostExecute
 * clears the progress widgets through myHandler. When the viewer is the asker and next_qusid is
 * "0", a follow-up form can attach a cropped photo or a trimmed video through onActivityResult,
 * the Crop library and TrimmerActivity. Posting sends the fields as GET query strings, and after
 * the server replies with file names it uploads the media bytes with HttpFileUpload.
 */
package com.galdalio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galdalio.videoTrimmer.utils.FileUtils;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Inherits the drawer, the banner helper, menuRun and mDrawerToggle from MainActivity; this page's
 * own layout is inflated into the parent's content frame rather than set with setContentView.
 */
public class MyAskedQuestions_Page extends MainActivity {

    TextView Hig_Txt, Age_Txt, AnsOn_Txt, AnsByName_Txt, Ans_Txt, Brief_Txt,
            Gendr_Txt, Wig_Txt, Ask_On, Cat_Name, QusDtl_Txt, NoAns_Txt, Askfor_Txt, Askon_Txt;

    TextView Querry_Txt, AnsByProfsn;

    private ProgressDialog myDialog;

    ProgressDialog progressDoalog;

    ExpandableHeightListView viewans_list;
    /**
     * age, weight and height use 0 for "not given", which hides the matching text view; prvqusid 0
     * means there is no earlier thread to show; StartsFrom is the paging offset sent to
     * view_answers.aspx.
     */
    int age, weight, height, cat_id, StartsFrom, quest_id, prvqusid;
    ImageView QusbyImg, AnsbyImg, ImgFile_Img, VidFile_Img, Cat_Img, Rply_Img_Vid_Btn,
            Rply_Image, Rply_Image_CanclBtn, Rply_Video_CanclBtn, Rply_VideoView, Rply_VideoView_plybtn;

    RelativeLayout VidFilePlyBtn_Img, AnsList, NoAns, Ans_Rply_Lyt, RplyEditTxt,
            RplySndBtn, PrvDis_Hdr, Rplid_Hdr;

    ProgressBar mProgrsBar, mProgrsbar_listview;
    private ProgressBar ans_loading;

    TextView Rply_Submit;

    EditText Ques_Dtl_Rply;

    /**
     * tbltyp is "Doc_CD" or "Par_CD" in the branches handled below and chooses the category table
     * and cattype letter; it is also sent as tbltype. next_qusid "0" combined with an email match
     * decides whether the follow-up form shows. tbltyp_Rply is set to "CD" whenever that form is
     * shown.
     */
    String tbltyp, maq_uaq_chk, qusdtl, askby, askbyname, askbyimg, askbyprofsn, gender,
            AD_OD_Key, AD_OD_Key_Obj_1, AD_OD_Key_Obj_2, DrP_Check_Key, catname, trd_qus_dtl,
            askfor, brif, askon, tbltyp_Rply, qusdtl_rply,
            video_file, classname, showmore_key, next_qusid, image_file, querry;

    /**
     * Set to "" when the login table has no rows, so an email comparison against askby only
     * succeeds if askby is blank too.
     */
    private String uemail;

    LinearLayout Rply_Post;

    FrameLayout content;

    View rootview;

    Context Previous_mContext;

    /**
     * A non-null value means an attachment is pending. The cancel buttons reset these to null, and
     * startTrimActivity forwards the image one so a draft survives the trip to the trimmer.
     */
    Uri Rply_ImageUri, Rply_VideoUri;

    private LoginDBAdapter ChkLogin;
    private ProfileDBAdapter ChkNewLogin;

    /**
     * Created on the UI thread, so drawableCallback schedules drawable animation frames on the
     * main looper.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as the grey used for the outgoing layer of the action bar transition and is then
     * replaced by the new bar color in onCreate.
     */
    private int currentColor = 0xFF666666;

    /**
     * parentlogin picks which URL branch the follow-up post uses; nologin records that no login
     * row was found.
     */
    boolean parentlogin = false, nologin = false;

    /**
     * Only its size is read here, as the start_from offset for the answers request; nothing in
     * this class adds to it, so that offset is 0.
     */
    private ArrayList<ViewAns_item> ViewAns = new ArrayList<ViewAns_item>();
    /**
     * Rows of the earlier thread, built from the parallel cd_thrd_* arrays in reverse index order
     * and shown through My_Ask_Qus_Thread_Adapter.
     */
    private ArrayList<My_Ask_Qus_Thread_Items> Asked_CD_Thread_QusAns = new ArrayList<My_Ask_Qus_Thread_Items>();
    /**
     * Profile picture base URL; a file name such as askbyimg or answer_by_image is appended
     * directly, without encoding.
     */
    String ProfileImgUrl = ServerHost.getHost() + "/account/profileimgs/";
    /**
     * Opened on the MAQPR_SRDPFR file, which is a separate store from the default preferences that
     * loadSavedPreferences and savePreferences use.
     */
    SharedPreferences sharedpreferences;

    /**
     * Parallel arrays from splitting the saved thread strings, where index i across all twelve
     * arrays describes one turn; each array must be at least as long as cd_thrd_qus_id or the row
     * loop overruns.
     */
    String[] cd_thrd_qus_id, cd_thrd_qus_dtl, cd_thrd_image_file, cd_thrd_video_file,
            cd_thrd_ask_on, cd_thrd_ans_id, cd_thrd_ans, cd_thrd_ans_by_name,
            cd_thrd_ans_by_img, cd_thrd_ans_by_profsn, cd_thrd_ans_on, cd_thrd_prv_qust_id;
    String mypreference = "MAQPR_SRDPFR";

    /**
     * Reset to null on each submit. Whether each one is null picks the ques_file and video_file
     * flags in the post URL and whether the matching upload runs after a successful post.
     */
    byte[] ImageByte, VideoByte;

    /**
     * The MediaStore row created before launching the camera; kept in a field because
     * onActivityResult needs it to find the captured photo.
     */
    Uri imageUri_capturefromcamera;
    /**
     * Request codes routed in onActivityResult: 2 sends the picked video to the trimmer, 1888
     * crops a gallery image and 1 crops the camera capture.
     */
    private static final int REQUEST_VIDEO_TRIMMER = 0x02, PICK_FROM_GALLERY = 1888,
            PICK_FROM_CAMERA = 1;

    /**
     * Bundle key under which startTrimActivity passes the resolved file path of the chosen video.
     */
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    int TotalAns;
    /**
     * Shared between the image-download thread and the dialog's Cancel button; the thread only
     * opens the viewer while it is still false.
     */
    boolean cancel = false;

  /*-------------------------image Loader----------------------------------------*/

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.pedi_thumbnail)
            .showImageForEmptyUri(R.drawable.pedi_thumbnail)
            .showImageOnFail(R.drawable.pedi_thumbnail).cacheInMemory(true)
            .cacheOnDisc(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Same settings as options above, with memory caching, no disc cache, EXIF-aware rotation and
     * RGB_565 bitmaps at two bytes per pixel; the three option sets differ only in the placeholder
     * shown while loading, for empty URIs and on failure.
     */
    DisplayImageOptions options_imgfile = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.crash_img_icon)
            .showImageForEmptyUri(R.drawable.crash_img_icon)
            .showImageOnFail(R.drawable.crash_img_icon).cacheInMemory(true)
            .cacheOnDisc(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    DisplayImageOptions options_vidfile = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.crash_vid_icon)
            .showImageForEmptyUri(R.drawable.crash_vid_icon)
            .showImageOnFail(R.drawable.crash_vid_icon).cacheInMemory(true)
            .cacheOnDisc(false).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Process-wide loader instance; init in onCreate has to run before any displayImage call on
     * it.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Lets an animating action bar drawable redraw and schedule frames: invalidation re-applies it
     * as the bar background, and scheduled runnables go through handler at their uptime.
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
        // super.onCreate has to run first because it sets up the drawer layout, the content frame
        // and the action bar that the lines below look up.
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("View Discussion");

        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set, and the translucent flag cleared, for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

        // Color Bar

        ColorDrawable d = new ColorDrawable(currentColor);

        Drawable action_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The outgoing background: a grey color layer under the actionbar_bottom drawable, so the
        // transition starts from grey.
        oldBackground = new LayerDrawable(new Drawable[]{d, action_bottom});

        currentColor = Color.parseColor("#FFD24726");

        ColorDrawable newBackground = new ColorDrawable(currentColor);

        Drawable action_bottom1 = getResources().getDrawable(R.drawable.actionbar_bottom);

        // The incoming background pairs the new color with a second actionbar_bottom drawable, so
        // the bottom edge stays the same through the fade.
        LayerDrawable actionbar_with_bottom = new LayerDrawable(new Drawable[]{newBackground, action_bottom1});

        getSupportActionBar().setBackgroundDrawable(actionbar_with_bottom);

        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, actionbar_with_bottom});

        // Replaces the plain background set just above with a TransitionDrawable that fades from
        // the grey layer to the colored one over 20 ms.
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Kept as the starting point for any later color transition on this bar.
        oldBackground = actionbar_with_bottom;


        setBanner("ADH");

        // mark the current item in the drawer
        ListView left_drawer_list_view = (ListView) findViewById(R.id.left_drawer);
        // Marks index 6 of the drawer list as current; onDrawerOpened below passes the same index
        // and the "AD" key to menuRun.
        left_drawer_list_view.setItemChecked(6, true);


        // Calls updateNotificationMenuRead with "AD" and "1" when the page opens, then closes the
        // adapter at once.
        NotificationsInAppDBAdapter mDb = new NotificationsInAppDBAdapter(com.galdalio.MyAskedQuestions_Page.this);
        mDb.Open();
        mDb.updateNotificationMenuRead("AD", "1");
        mDb.close();

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle switches the bar title between the page title and the drawer title, and
        // invalidateOptionsMenu makes the menu rebuild on each change.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle("View Discussion");

                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {

                getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to
                // onPrepareOptionsMenu()
                menuRun(6, "AD", true);
            }

        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState aligns the indicator icon with the drawer's current open or closed state once
        // the listener is attached.
        mDrawerToggle.syncState();


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and inserted at index 0 of the content frame, so the
        // findViewById calls below resolve through the activity window into this layout.
        rootview = inflater.inflate(R.layout.myaskedquestions_page, null, false);
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootview, 0);

        // Keeps the keyboard closed on entry even though the page contains edit fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ChkLogin = new LoginDBAdapter(com.galdalio.MyAskedQuestions_Page.this);
        ChkNewLogin = new ProfileDBAdapter(com.galdalio.MyAskedQuestions_Page.this);

        ChkLogin.Open();
        // An empty login table marks the viewer as logged out; otherwise the email comes from the
        // Email_Id column and the profile table decides parentlogin.
        Cursor c = ChkLogin.fetchalllogin();
        startManagingCursor(c);
        if (c.getCount() == 0) {
            nologin = true;
            uemail = "";
        } else {

            uemail = c.getString(c.getColumnIndex("Email_Id"));

            ChkNewLogin.Open();
            c = ChkNewLogin.fetchallProfileDetails();
            startManagingCursor(c);

            // parentlogin becomes true when the parent column reads exactly "True", and also when
            // reading it throws for any reason, so a failed read counts as a parent login.
            if (c.getCount() != 0) {

                try {

                    if (c.getString(
                            c.getColumnIndex("parent")).equals("True")) {
                        parentlogin = true;
                    }

                } catch (Exception e) {
                    parentlogin = true;
                }
            }
        }

        Log.d("email", uemail);


        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        // Initializes the shared loader with default settings; this has to come before the
        // displayImage calls further down in onCreate.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));


        // Indeterminate, non-cancelable dialog; myHandler dismisses it once the answers task
        // finishes.
        progressDoalog = new ProgressDialog(this, R.style.MyTheme);
        progressDoalog.setIndeterminate(true);
        progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDoalog.setCancelable(false);
        progressDoalog.setCanceledOnTouchOutside(false);


        // -------------------Scrollview Focus_Auto_Scroll to First
        // Linearlayout------------------------------
        final CustomScrollView maq_scrl_view = (CustomScrollView) findViewById(R.id.maq_scrl_view);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus ahead of its children, so an
        // edit field inside does not pull focus and scroll the page on open.
        maq_scrl_view.setFocusableInTouchMode(true);
        maq_scrl_view.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mProgrsbar_listview = (ProgressBar) findViewById(R.id.maq_ans_list_progrsbar);
        mProgrsBar = (ProgressBar) findViewById(R.id.maq_ans_progrsbar);
        ans_loading = (ProgressBar) findViewById(R.id.maqp_ans_progrsbar);

        String VideoUri = null, ImageUri = null;
        Bundle extras = getIntent().getExtras();
        // Missing int extras come back as 0 and missing strings as null; next_qusid, askby,
        // gender, image_file and video_file are dereferenced below, so the launching intent must
        // supply them.
        if (extras != null) {

            quest_id = extras.getInt("quesid");
            cat_id = extras.getInt("catid");
            age = extras.getInt("age");
            height = extras.getInt("height");
            weight = extras.getInt("weight");
            brif = extras.getString("brif");
            askon = extras.getString("date");
            askfor = extras.getString("askfor");
            gender = extras.getString("gender");
            tbltyp = extras.getString("tbltyp");
            qusdtl = extras.getString("qusdtl");
            askby = extras.getString("askby");
            askbyname = extras.getString("askbyname");
            askbyimg = extras.getString("askbyimg");
            askbyprofsn = extras.getString("askbyprofsn");
            classname = extras.getString("classname");
            showmore_key = extras.getString("showmore_key");
            prvqusid = extras.getInt("prvqusid");
            next_qusid = extras.getString("nxtqusid");
            image_file = extras.getString("maqimgfile");
            video_file = extras.getString("maqvidfile");
            maq_uaq_chk = extras.getString("maquaqchk");
            qusdtl_rply = extras.getString("qusdtl_rply");
            // VideoUri, ImageUri and qusdtl_rply carry a follow-up draft back onto this page so it
            // can be restored into the form.
            VideoUri = extras.getString("VideoUri");
            ImageUri = extras.getString("ImageUri");

            Log.d("brif", "" + qusdtl_rply);
        }

        // When the asker comes back with a draft video, the scroll is posted so it runs after
        // layout and lands on the form at the bottom of the page.
        if (next_qusid.equals("0") && uemail.trim().toLowerCase().equals(askby.trim().toLowerCase()) && VideoUri != null) {
            maq_scrl_view.post(new Runnable() {
                @Override
                public void run() {
                    maq_scrl_view.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        // A missing asker image becomes the text "NULL", so the profile URL below ends in NULL
        // instead of the image step meeting a null.
        if (askbyimg == null) {
            askbyimg = "NULL";
        }

        Log.d("quest_id", "" + quest_id);
        // --------------------Load Saved Ans_Thread_ListData-----------------------------
        String cd_thrdqus_id = loadSavedPreferences(quest_id + "cd_thrd_qus_id");
        // Keys are the question id followed by a suffix, e.g. question 57 reads 57cd_thrd_qus_dtl;
        // a missing key returns "NULL", which splits into a single "NULL" row.
        String cd_thrdqus_dtl = loadSavedPreferences(quest_id + "cd_thrd_qus_dtl");
        String cd_thrd_img_file = loadSavedPreferences(quest_id + "cd_thrd_img_file");
        String cd_thrd_vid_file = loadSavedPreferences( quest_id + "cd_thrd_vid_file");
        String cd_thrdask_on = loadSavedPreferences(quest_id + "cd_thrd_ask_on");
        String cd_thrdans_id = loadSavedPreferences( quest_id + "cd_thrd_ans_id");
        String cd_thrdans = loadSavedPreferences(quest_id + "cd_thrd_ans");
        String cd_thrdans_by_name = loadSavedPreferences( quest_id + "cd_thrd_ans_by_name");
        String cd_thrdans_by_img = loadSavedPreferences( quest_id + "cd_thrd_ans_by_img");
        String cd_thrdans_by_profsn = loadSavedPreferences( quest_id + "cd_thrd_ans_by_profsn");
        String cd_thrdans_on = loadSavedPreferences( quest_id + "cd_thrd_ans_on");
        String cd_thrdprv_qust_id = loadSavedPreferences( quest_id + "cd_thrd_prv_qust_id");

        Log.d("askbyprofsn", "" + askbyprofsn);
        Log.d("maq_uaq_chk", "mjmlklk" + maq_uaq_chk);

        Brief_Txt = (TextView) findViewById(R.id.bref_maqp);
        Gendr_Txt = (TextView) findViewById(R.id.gender_maqp);
        Age_Txt = (TextView) findViewById(R.id.age_maqp);
        Hig_Txt = (TextView) findViewById(R.id.hig_maqp);
        Wig_Txt = (TextView) findViewById(R.id.wig_maqp);
        Askon_Txt = (TextView) findViewById(R.id.askon_maqp);
        QusDtl_Txt = (TextView) findViewById(R.id.qusdtl_maqp);

        Querry_Txt = (TextView) findViewById(R.id.txt_query_ask_doc);
        viewans_list = (ExpandableHeightListView) findViewById(R.id.ask_doc_ans_list);
        AnsList = (RelativeLayout) findViewById(R.id.maqp_lyt_anslst);
        NoAns = (RelativeLayout) findViewById(R.id.maqp_lyt_noans);

        Ans_Rply_Lyt = (RelativeLayout) findViewById(R.id.maq_rlyt_ans_lyt);

        RplyEditTxt = (RelativeLayout) findViewById(R.id.rlyt_maqp_rplytxtvw);
        RplySndBtn = (RelativeLayout) findViewById(R.id.rlyt_btnPanel_maqp);

        AnsByName_Txt = (TextView) findViewById(R.id.txt_ansbyname);
        Ans_Txt = (TextView) findViewById(R.id.txt_ans);
        AnsOn_Txt = (TextView) findViewById(R.id.txt_ansaskon);
        AnsByProfsn = (TextView) findViewById(R.id.txt_ansbyprofsn);
        Cat_Name = (TextView) findViewById(R.id.txt_askbyprofsn_maqp);
        Ask_On = (TextView) findViewById(R.id.txt_date_maqp);

        PrvDis_Hdr = (RelativeLayout) findViewById(R.id.maqp_lyt_prvdis_hdr);
        Rplid_Hdr = (RelativeLayout) findViewById(R.id.maqp_lyt_rplidqus_hdr);

        NoAns_Txt = (TextView) findViewById(R.id.maq_noans_txt);

        Rply_Post = (LinearLayout) findViewById(R.id.lyt_tdrply);

        QusbyImg = (ImageView) findViewById(R.id.maqp_qus_img);
        AnsbyImg = (ImageView) findViewById(R.id.maqp_ans_img);
        ImgFile_Img = (ImageView) findViewById(R.id.maqp_imgbtn);
        VidFile_Img = (ImageView) findViewById(R.id.maqp_vidobtn);
        VidFilePlyBtn_Img = (RelativeLayout) findViewById(R.id.maqp_vidobtn_icon);
        Cat_Img = (ImageView) findViewById(R.id.maqp_askdoc_askbyimg);

        Ques_Dtl_Rply = (EditText) findViewById(R.id.asknewqus_quesdtl_tdrply);
        Rply_Img_Vid_Btn = (ImageView) findViewById(R.id.asknewqus_imgvidbtn_tdrply);
        Rply_Image = (ImageView) findViewById(R.id.asknewqus_img_tdrply);
        Rply_Image_CanclBtn = (ImageView) findViewById(R.id.asknewqus_imgtdrply_cnclimgbtn);
        Rply_Video_CanclBtn = (ImageView) findViewById(R.id.asknewqus_vidcnclimgbtn);
        Rply_VideoView = (ImageView) findViewById(R.id.asknewqus_video_tdrply);
        Rply_VideoView_plybtn = (ImageView) findViewById(R.id.asknewqus_video_tdrply_play_icon);
        Rply_Submit = (TextView) findViewById(R.id.anq_sbmit_tdrply);

        // Removes every MetricAffectingSpan, the size- and typeface-changing spans that pasted
        // rich text can bring, after each edit so the draft stays at the field's own text size.
        Ques_Dtl_Rply.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                CharacterStyle[] toRemove = s.getSpans(0, s.length(), MetricAffectingSpan.class);
                for (int i = 0; i < toRemove.length; i++) {
                    s.removeSpan(toRemove[i]);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        Log.d("next_qusid", "" + next_qusid);
        Log.d("uemail", "" + uemail.trim().toLowerCase());
        Log.d("askby", "" + askby.trim().toLowerCase());

        // The follow-up form appears only for the asker, compared trimmed and case-insensitively,
        // and only on the newest turn of the thread, where next_qusid is "0".
        if (next_qusid.equals("0") && uemail.trim().toLowerCase().equals(askby.trim().toLowerCase())) {
            Rply_Post.setVisibility(View.VISIBLE);

            Log.d("qusdtl", "" + qusdtl_rply);

            tbltyp_Rply = "CD";
            if (qusdtl_rply != null) {
                Ques_Dtl_Rply.setText(qusdtl_rply);
            }

            // Restores a draft photo: the preview shows the URI, the attach button hides, and the
            // video play icon stays hidden.
            if (ImageUri != null) {
                Rply_Image.setVisibility(View.VISIBLE);
                Rply_Img_Vid_Btn.setVisibility(View.GONE);

                Rply_ImageUri = Uri.parse(ImageUri);
                Rply_Image.setImageURI(Rply_ImageUri);

                Rply_Image_CanclBtn.setVisibility(View.VISIBLE);
                Rply_VideoView_plybtn.setVisibility(View.GONE);
            }
            if (VideoUri != null) {

                Rply_VideoUri = Uri.parse(VideoUri);
                Log.d("chech2", "" + Rply_VideoUri);
                Log.d("chech3", "" + Rply_VideoUri.toString());

                Rply_VideoView.setVisibility(View.VISIBLE);
                Rply_VideoView_plybtn.setVisibility(View.VISIBLE);
                Rply_Img_Vid_Btn.setVisibility(View.GONE);

                // Builds the preview from the URI's string form used as a file path, at MINI_KIND
                // thumbnail size.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(Rply_VideoUri.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
                Rply_VideoView.setImageBitmap(bitmap);

                Rply_Video_CanclBtn.setVisibility(View.VISIBLE);

            }

        } else {
            Rply_Post.setVisibility(View.GONE);
        }

        // The replied header marks an older turn that the asker has already followed up, the
        // reverse case of the form above.
        if (!next_qusid.equals("0") && uemail.trim().toLowerCase().equals(askby.trim().toLowerCase())) {
            Rplid_Hdr.setVisibility(View.VISIBLE);
        } else {
            Rplid_Hdr.setVisibility(View.GONE);
        }


        QueryCatDBManager myDbHelper = new QueryCatDBManager(com.galdalio.MyAskedQuestions_Page.this);
        try {
            // Copies or opens the category database; failing to create it is turned into an Error
            // that ends the activity.
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        myDbHelper.close();
        QueryCatDBAdapter catDb = new QueryCatDBAdapter(com.galdalio.MyAskedQuestions_Page.this);
        catDb.Open();
        AD_OD_Key_Obj_1 = "Doc_CD";
        AD_OD_Key_Obj_2 = "Par_CD";

        AD_OD_Key = tbltyp;

        Log.d("askbyname", "" + askbyname);
        Log.d("cat_id", "" + cat_id);

        // "Doc_CD" looks up the category in one table and sets cattype D, "Par_CD" uses the parent
        // table and sets P; any other tbltyp leaves catname and DrP_Check_Key null.
        if (AD_OD_Key_Obj_1.equals(AD_OD_Key)) {

            Log.d("cat_id", "" + cat_id);
            DrP_Check_Key = "D";
            Cursor catCursor = catDb.fetchAllCategoriesbyCatid(cat_id);
            catCursor.moveToFirst();
            int numrows = catCursor.getCount();
            Log.d("catnamecnt", "" + numrows);
            // Each row overwrites catname, so the last matching row wins; with zero rows
            // moveToFirst fails, the loop does not run, and the label later reads "Posted in
            // null".
            for (int i = 0; i < numrows; i++) {
                Log.d("catname", "" + catCursor.getString(catCursor.getColumnIndex("catname")));
                catname = catCursor.getString(catCursor.getColumnIndex("catname"));
                catCursor.moveToNext();
            }
            catCursor.close();
        } else if (AD_OD_Key_Obj_2.equals(AD_OD_Key)) {

            Log.d("cat_id", "" + cat_id);
            DrP_Check_Key = "P";
            Cursor catCursor = catDb.fetchAllParentCategoriesbyCatid(cat_id);
            catCursor.moveToFirst();
            int numrows = catCursor.getCount();
            Log.d("catnamecnt", "" + numrows);
            for (int i = 0; i < numrows; i++) {
                Log.d("catname", "" + catCursor.getString(catCursor.getColumnIndex("catname")));
                catname = catCursor.getString(catCursor.getColumnIndex("catname"));
                catCursor.moveToNext();
            }
            catCursor.close();

        }

        catDb.close();


        String CatImage_url;
        // The header thumbnail prefers the question's own image, then the server-made video
        // thumbnail, then a category thumbnail built from cattype and catid, e.g.
        // cattype=D&catid=12.
        if (!image_file.equals("No Image") && image_file != null) {
            CatImage_url = ServerHost.getHost() + "/AskDoctor/img/" + image_file;
            imageLoader.displayImage(CatImage_url, Cat_Img, options_imgfile);
        } else if (!video_file.equals("No Video") && video_file != null) {
            CatImage_url = ServerHost.getHost() + "/android_apps/ask_doctor/video-thumb.aspx?video=AskDoctor/video/" + video_file;
            imageLoader.displayImage(CatImage_url, Cat_Img, options_vidfile);
        } else {
            CatImage_url = ServerHost.getHost() + "/android_apps/ask_doctor/cat-thumb.aspx?cattype=" + DrP_Check_Key + "&catid=" + cat_id;
            Log.d("CatImage_url", ServerHost.getHost() + "/android_apps/ask_doctor/cat-thumb.aspx?cattype=" + DrP_Check_Key + "&catid=" + cat_id);

            imageLoader.displayImage(CatImage_url, Cat_Img, options_imgfile);
        }

        Cat_Name.setText(String.valueOf("Posted in " + catname));
        Ask_On.setText(String.valueOf(askon));
        // Only the asker sees their own profile picture here; everyone else gets the generic
        // question icon.
        if (uemail.trim().toLowerCase().equals(askby.trim().toLowerCase())) {
            Log.d("askbyimg", "" + askbyimg);
            if (askbyimg != null) {
                imageLoader.displayImage(ProfileImgUrl + askbyimg, QusbyImg, options);
            } else {

                QusbyImg.setImageResource(R.drawable.pedi_thumbnail_color);
            }
        } else {
            QusbyImg.setImageResource(R.drawable.question_icon);
        }
        Brief_Txt.setText(brif);
        QusDtl_Txt.setText(qusdtl);
        Askon_Txt.setText(askon);

        // Each detail hides on its empty or zero value; otherwise the values are chained with
        // leading commas, e.g. age 5 and weight 18 give ", 5 years" and ", Weight : 18 kg".
        if (gender.equals("")) {
            Gendr_Txt.setVisibility(View.GONE);
        } else {
            Gendr_Txt.setText(gender);
        }

        if (age == 0) {
            Age_Txt.setVisibility(View.GONE);
        } else {
            Age_Txt.setText(", " + age + " years");
        }
        if (height == 0) {
            Hig_Txt.setVisibility(View.GONE);
        } else {
            Hig_Txt.setText("Height : " + height + " cm");
        }
        if (weight == 0) {
            Wig_Txt.setVisibility(View.GONE);
        } else {
            Wig_Txt.setText(", Weight : " + weight + " kg");
        }

        Log.d("image_file", image_file);
        // At most one attachment thumbnail shows: an image hides the video controls, and the video
        // thumbnail and play overlay appear only when there is no image.
        if (image_file.equals("No Image")) {
            ImgFile_Img.setVisibility(View.GONE);

            if (video_file.equals("No Video")) {
                VidFile_Img.setVisibility(View.GONE);
                VidFilePlyBtn_Img.setVisibility(View.GONE);


            } else {
                VidFilePlyBtn_Img.setVisibility(View.VISIBLE);

                VidFile_Img.setVisibility(View.VISIBLE);
                String url = ServerHost.getHost() + "/android_apps/ask_doctor/video-thumb.aspx?video=AskDoctor/video/" + video_file;
                imageLoader.displayImage(url, VidFile_Img, options_vidfile);
            }

        } else {
            VidFile_Img.setVisibility(View.GONE);
            VidFilePlyBtn_Img.setVisibility(View.GONE);

            ImgFile_Img.setVisibility(View.VISIBLE);
            String url = ServerHost.getHost() + "/AskDoctor/img/" + image_file;

            imageLoader.displayImage(url, ImgFile_Img, options_imgfile);
            VidFilePlyBtn_Img.setVisibility(View.GONE);

        }

        ImgFile_Img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset on every tap so a Cancel from an earlier download does not block this one.
                cancel = false;
                myDialog = new ProgressDialog(com.galdalio.MyAskedQuestions_Page.this);
                myDialog.setMessage("loading image…");
                myDialog.setCancelable(false);
                // Cancel only sets the flag and closes the dialog; the download keeps running and
                // its result is discarded instead of opening the viewer.
                myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancel = true;
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                myDialog.show();
                // The full-size image is fetched off the UI thread because it is a network read; a
                // null bitmap just closes the dialog.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap bitmap = getBitmapFromURL(ServerHost.getHost() + "/AskDoctor/img/" + image_file + "");
                        if (bitmap == null) {
                            try {
                                myDialog.dismiss();
                            } catch (Exception e) {
                            }
                            return;
                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        //compress the image
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        Intent intent = new Intent(com.galdalio.MyAskedQuestions_Page.this, ImagePage.class);
                        intent.putExtra("picture", byteArray);
                        intent.putExtra("title", "View Image");
                        intent.putExtra("hdcolor", "#FFD24726");
                        if (!cancel) {
                            try {
                                myDialog.dismiss();
                            } catch (Exception e) {
                            }
                            startActivity(intent);
                        }

                    }

                }).start();

            }
        });

        // Passes only the server video file name; AskDoctorVideoPlayer works out what to play from
        // it.
        VidFile_Img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(com.galdalio.MyAskedQuestions_Page.this, AskDoctorVideoPlayer.class);

                Bundle b = new Bundle();
                if (null != video_file) {
                    b.putString("vidfile", video_file);
                }
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        //-----------------------View_Answer_Data-----------------------------------------

        cd_thrd_qus_id = cd_thrdqus_id.split("::,,::");
        // Each saved string is split on "::,,::", e.g. "31::,,::44" becomes ["31","44"], giving
        // the parallel per-turn arrays.
        cd_thrd_qus_dtl = cd_thrdqus_dtl.split("::,,::");
        cd_thrd_image_file = cd_thrd_img_file.split("::,,::");
        cd_thrd_video_file = cd_thrd_vid_file.split("::,,::");
        cd_thrd_ask_on = cd_thrdask_on.split("::,,::");
        cd_thrd_ans_id = cd_thrdans_id.split("::,,::");
        cd_thrd_ans = cd_thrdans.split("::,,::");
        cd_thrd_ans_by_name = cd_thrdans_by_name.split("::,,::");
        cd_thrd_ans_by_img = cd_thrdans_by_img.split("::,,::");
        cd_thrd_ans_by_profsn = cd_thrdans_by_profsn.split("::,,::");
        cd_thrd_ans_on = cd_thrdans_on.split("::,,::");
        cd_thrd_prv_qust_id = cd_thrdprv_qust_id.split("::,,::");

        Log.d("prvqusid", "" + prvqusid);
        // With no previous question id the thread list and its header stay hidden, even if saved
        // data exists.
        if (prvqusid == 0) {
            AnsList.setVisibility(View.GONE);
            PrvDis_Hdr.setVisibility(View.GONE);

        } else {

            Log.d("testing9991", "" + cd_thrd_qus_id.length);
            Log.d("testing9992", "" + cd_thrd_qus_dtl.length);
            Log.d("testing9993", "" + cd_thrd_image_file.length);
            Log.d("testing99931", "" + cd_thrd_video_file.length);
            Log.d("testing9994", "" + cd_thrd_ask_on.length);
            Log.d("testing9995", "" + cd_thrd_ans_id.length);
            Log.d("testing9996", "" + cd_thrd_ans.length);
            Log.d("testing9997", "" + cd_thrd_ans_by_name.length);
            Log.d("testing9998", "" + cd_thrd_ans_by_img.length);
            Log.d("testing9999", "" + cd_thrd_ans_by_profsn.length);
            Log.d("testing99910", "" + cd_thrd_ans_on.length);
            Log.d("testing99911", "" + cd_thrd_prv_qust_id.length);

            // Walks from the last index to the first, so for ids ["31","44"] the row for 44 is
            // added before 31.
            for (int i = cd_thrd_qus_id.length - 1; i >= 0; i--) {

                Log.d("testing8881", "" + cd_thrd_qus_id[i]);
                Log.d("testing8882", "" + cd_thrd_qus_dtl[i]);
                Log.d("testing8883", "" + cd_thrd_image_file[i]);
                Log.d("testing88831", "" + cd_thrd_video_file[i]);
                Log.d("testing8884", "" + cd_thrd_ask_on[i]);
                Log.d("testing8885", "" + cd_thrd_ans_id[i]);
                Log.d("testing8886", "" + cd_thrd_ans[i]);
                Log.d("testing8887", "" + cd_thrd_ans_by_name[i]);
                Log.d("testing8888", "" + cd_thrd_ans_by_img[i]);
                Log.d("testing8889", "" + cd_thrd_ans_by_profsn[i]);
                Log.d("testing88810", "" + cd_thrd_ans_on[i]);
                Log.d("testing88811", "" + cd_thrd_prv_qust_id[i]);

                // The per-turn fields come from the arrays, while the asker's askfor, image,
                // profession and email are attached unchanged to every row.
                Asked_CD_Thread_QusAns.add(new My_Ask_Qus_Thread_Items(cd_thrd_qus_id[i], cd_thrd_qus_dtl[i],
                        cd_thrd_image_file[i], cd_thrd_video_file[i], cd_thrd_ask_on[i], cd_thrd_ans_id[i], cd_thrd_ans[i],
                        cd_thrd_ans_by_name[i], cd_thrd_ans_by_img[i], cd_thrd_ans_by_profsn[i], cd_thrd_ans_on[i],
                        cd_thrd_prv_qust_id[i], askfor, askbyimg, askbyprofsn, askby));

                // Each pass builds a new adapter over the whole shared list and sets it, so after
                // the final pass the list view shows every row.
                My_Ask_Qus_Thread_Adapter mcq_adapter = new My_Ask_Qus_Thread_Adapter(com.galdalio.MyAskedQuestions_Page.this, android.R.id.text1,
                        Asked_CD_Thread_QusAns, uemail);

                Log.d("mcq_adapter_count", String.valueOf(mcq_adapter.getCount()));

                mcq_adapter.notifyDataSetChanged();
                AnsList.setVisibility(View.VISIBLE);
                PrvDis_Hdr.setVisibility(View.VISIBLE);

                viewans_list.setAdapter(mcq_adapter);
                mcq_adapter.notifyDataSetChanged();
                viewans_list.setExpanded(true);

            }
        }

        // Both tasks use execute, which on current platforms runs AsyncTasks one after another on
        // a shared serial executor, so the view report finishes before the answers request starts.
        new View_Answer_Count().execute();

        new View_Answer_Data_CD().execute();

        RplySndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything under 2 or over 1000 characters gets the first toast; an empty field
                // has length 0 and is caught here too.
                if (Querry_Txt.getText().length() < 2 || Querry_Txt.getText().length() > 1000) {
                    Toast toast = Toast.makeText(com.galdalio.MyAskedQuestions_Page.this, "Please Enter your Answer.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (Querry_Txt.getText().toString().matches("")) {
                    Toast toast = Toast.makeText(com.galdalio.MyAskedQuestions_Page.this, "Enter your Answer with Min 2 and Max 1000 Chars.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    myDialog = new ProgressDialog(com.galdalio.MyAskedQuestions_Page.this);
                    myDialog.setMessage("Please Wait.. Posting Your Answer..");
                    myDialog.setCancelable(false);
                    myDialog.show();
                    // The text is read again inside the worker, so edits made between the tap and
                    // the thread starting still go into the post.
                    querry = Querry_Txt.getText().toString();

                    Runnable r_feeds = new Runnable() {
                        @Override
                        public void run() {
                            querry = Querry_Txt.getText().toString();
                            XMLParser parser = new XMLParser();
                            Log.d("qus3", String.valueOf(quest_id));

                            String sUrl = ServerHost.getHost() + "/android_apps/ask_doctor/post_answer.aspx";

                            // Only the email and the answer are URL-encoded; qid and tbltype are
                            // appended as they are.
                            String url = sUrl + "?email=" + URLEncoder.encode(String.valueOf(uemail)) + "&qid=" + quest_id + "&tbltype=" + tbltyp + "&answer=" + URLEncoder.encode(querry);
                            try {
                            String xml = parser.getXmlFromUrl(url); // getting XML
                            Document doc = parser.getDomElement(xml); // getting DOM element

                            NodeList nl = doc.getElementsByTagName("AskDoctor");

                            if (nl.getLength() != 0) {
                                Element e = (Element) nl.item(0);

                                String Sucess = parser.getValue(e, "Sucess").toString().trim();


                                // Success is an exact match of the trimmed Sucess element to
                                // "True"; any other value shows the failure dialog.
                                if (Sucess.equals("True")) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                myDialog.dismiss();

                                                AlertDialog alertDialog = new AlertDialog.Builder(com.galdalio.MyAskedQuestions_Page.this).create();
                                                alertDialog.setTitle("Ask Doctor");
                                                alertDialog.setMessage("Your answer is successfully posted.");
                                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The AnswerPost flag is saved before finish so
                                                        // another screen can tell that an answer went out.
                                                        savePreferences("AnswerPost", "AnswerPosted");

                                                        String AnswerPosted = loadSavedPreferences("AnswerPost");
                                                        Log.d("AnswerPost", "Answer" + AnswerPosted);

                                                        finish();

                                                    }
                                                });
                                                alertDialog.show();

                                            } catch (Exception e) {
                                            }

                                        }
                                    });

                                } else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                new AlertDialog.Builder(com.galdalio.MyAskedQuestions_Page.this)
                                                        .setTitle("Post Answer..!")
                                                        .setMessage("Faild..")
                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                                            public void onClick(DialogInterface dialog, int which) {
                                                            }
                                                        })

                                                        .show();
                                            } catch (Exception e) {
                                            }

                                        }
                                    });
                                }

                            } else {
                                // A reply without an AskDoctor element only closes the progress
                                // dialog, with no message to the user.
                                try {
                                    myDialog.dismiss();
                                } catch (Exception ex) {
                                }
                            }
                            } catch (Exception e) {
                                try {
                                    myDialog.dismiss();
                                } catch (Exception ex) {
                                }
                            }

                        }
                    };
                    // The keyboard is hidden right after the network thread starts, while the
                    // progress dialog stays up.
                    new Thread(r_feeds).start();

                    //--------------------Hide Keyboard-----------------
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    //--------------------Hide Keyboard-----------------
                }

            }
        });

        Rply_Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The detail must be 20 to 3000 characters; for example a 15-character reply gets
                // the min and max toast and nothing is sent.
                if (Ques_Dtl_Rply.getText().toString().matches("")) {
                    Toast toast = Toast.makeText(com.galdalio.MyAskedQuestions_Page.this, "Please Enter your Problem in Details.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (Ques_Dtl_Rply.getText().length() < 20 || Ques_Dtl_Rply.getText().length() > 3000) {
                    Toast toast = Toast.makeText(com.galdalio.MyAskedQuestions_Page.this, "Enter your Problem in Details with Min 20 and Max 3000 Chars.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    qusdtl_rply = Ques_Dtl_Rply.getText().toString();
                    // Cleared first so an attachment from an earlier submit cannot leak into this
                    // one.
                    ImageByte = null;
                    VideoByte = null;

                    // The preview's bitmap is re-encoded as JPEG at quality 40, so the upload is
                    // the cropped image the user sees, not the original file.
                    if (Rply_Image.getDrawable() != null) {
                        Bitmap bitmap = ((BitmapDrawable) Rply_Image.getDrawable()).getBitmap();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        ImageByte = stream.toByteArray();
                        Log.d("imgarray", "" + ImageByte);
                    }
                    // The URI's string is used as a file path and the whole video is read into
                    // memory in 1024-byte chunks before the request starts.
                    if (Rply_VideoUri != null) {
                        Log.d("videobytesize", "" + new File(Rply_VideoUri.getPath()).length() / 1014);

                        File newFile = new File(String.valueOf(Rply_VideoUri));
                        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(newFile);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        int bufferSize = 1024;
                        byte[] buffer = new byte[bufferSize];
                        int len = 0;
                        try {
                            while (true) {
                                if (!((len = fileInputStream.read(buffer)) != -1)) break;
                                arrayOutputStream.write(buffer, 0, len);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        VideoByte = arrayOutputStream.toByteArray();

                    }

                    Log.d("videobyte", "" + VideoByte);

                    myDialog = new ProgressDialog(com.galdalio.MyAskedQuestions_Page.this);
                    myDialog.setMessage("Please wait. Posting your question..");
                    myDialog.setCancelable(false);
                    myDialog.show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Log.d("uemail", "" + uemail);
                                Log.d("catid", "" + cat_id);
                                Log.d("askfor", "" + askfor);
                                Log.d("age", "" + age);
                                Log.d("weight", "" + weight);
                                Log.d("height", "" + height);
                                Log.d("gender", "" + gender);
                                Log.d("brif", "" + brif);
                                Log.d("qusdtl", "" + qusdtl_rply);
                                Log.d("tbltyp", "" + tbltyp_Rply);
                                Log.d("qusid", "" + quest_id);

                                String sUrl = ServerHost.getHost() + "/android_apps/ask_doctor/new_question.aspx",
                                        xml;

                                XMLParser parser = new XMLParser();
                                String url;

                                // Both login types build the same four URLs, which differ only in
                                // whether ques_file and video_file are "true" or empty, chosen
                                // from which byte arrays are set.
                                if (parentlogin) {

                                    if (ImageByte != null && VideoByte != null) {

                                        // prev_questid links this follow-up to the current
                                        // question, and ques_type carries tbltyp_Rply, which is
                                        // "CD".
                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=true&video_file=true&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                        Log.d("url1", sUrl + "?frm=android" + "&email=" + uemail + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=true&video_file=true&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id);
                                    } else if (ImageByte == null && VideoByte != null) {


                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=&video_file=true&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                    } else if (ImageByte != null && VideoByte == null) {


                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=true&video_file=&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                    } else {


                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=&video_file=&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                    }
                                } else {

                                    if (ImageByte != null && VideoByte != null) {

                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=true&video_file=true&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                        Log.d("url1", sUrl + "?frm=android" + "&email=" + uemail + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=true&video_file=true&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id);
                                    } else if (ImageByte == null && VideoByte != null) {


                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=&video_file=true&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                    } else if (ImageByte != null && VideoByte == null) {


                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=true&video_file=&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML
                                    } else {


                                        url = sUrl + "?frm=android" + "&email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + cat_id + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight +
                                                "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(brif) +
                                                "&ques_detail=" + URLEncoder.encode(qusdtl_rply) + "&ques_file=&video_file=&ques_type=" + tbltyp_Rply + "&prev_questid=" + quest_id;
                                        xml = parser.getXmlFromUrl(url); // getting XML

                                    }
                                }
                                // The question record must be accepted before any upload, because
                                // the server's reply names the files the uploads are stored under.
                                Document doc = parser.getDomElement(xml); // getting DOM element
                                NodeList nl = doc.getElementsByTagName("AskDoctor");

                                if (nl.getLength() != 0) {
                                    Element e = (Element) nl.item(0);
                                    final String str_sucess = parser.getValue(e, "Sucess").toString().trim();

                                    if (str_sucess.equals("True")) {

                                        if (ImageByte != null) {


                                            Log.d("videobyte", "" + VideoByte);

                                            // The server-assigned QuestionFile value becomes the
                                            // name for the image upload, with the question detail
                                            // sent along.
                                            final String outputFileName = parser.getValue(e, "QuestionFile").toString();

                                            ByteArrayInputStream bs = new ByteArrayInputStream(ImageByte);
                                            HttpFileUpload httpFileUpload = new HttpFileUpload(ServerHost.getHost()
                                                    + "/android_apps/ask_doctor/UploadImage.aspx",
                                                    outputFileName, qusdtl_rply);
                                            httpFileUpload.Send_Now(bs);
                                        }
                                        if (VideoByte != null) {


                                            Log.d("videobyte", "" + VideoByte);

                                            // Same for the video: it is uploaded under the
                                            // VideoFile name from the reply.
                                            final String outputFileName = parser.getValue(e, "VideoFile").toString();

                                            ByteArrayInputStream byteStream = new ByteArrayInputStream(VideoByte);
                                            HttpFileUpload Video_Upload = new HttpFileUpload(ServerHost.getHost()
                                                    + "/android_apps/ask_doctor/UploadVideo.aspx",
                                                    outputFileName, qusdtl_rply);
                                            Video_Upload.Send_Now(byteStream);
                                        }
                                        // The success dialog appears only after both uploads have
                                        // returned, since Send_Now runs on this worker thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {

                                                    myDialog.dismiss();

                                                    AlertDialog alertDialog = new AlertDialog.Builder(com.galdalio.MyAskedQuestions_Page.this).create();
                                                    alertDialog.setTitle("Ask Doctor");
                                                    alertDialog.setMessage("Your question is successfully posted.");
                                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // Confirming hides the form and shows the replied
                                                            // header, so the same page cannot post a second
                                                            // follow-up.
                                                            Rply_Post.setVisibility(View.GONE);
                                                            Rplid_Hdr.setVisibility(View.VISIBLE);

                                                            savePreferences("ReplyPost", "ReplyPosted");

                                                            String QuesPosted = loadSavedPreferences("ReplyPost");
                                                            Log.d("ReplyPost", "Reply" + QuesPosted);

                                                        }
                                                    });
                                                    alertDialog.show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });


                                    } else {

                                        // When Sucess is not "True", the server's Reason text is
                                        // shown to the user unchanged.
                                        final String Reason = parser.getValue(e, "Reason").toString().trim();

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    myDialog.dismiss();

                                                    AlertDialog alertDialog = new AlertDialog.Builder(com.galdalio.MyAskedQuestions_Page.this).create();
                                                    alertDialog.setTitle("Image or Video posting Faild");
                                                    alertDialog.setMessage(Reason);
                                                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {


                                                        }
                                                    });
                                                    alertDialog.show();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    // A reply without the AskDoctor element is thrown so it lands
                                    // in the catch below and gets the same connectivity message as
                                    // a network failure.
                                    throw new Exception("AskDoctor element missing");
                                }

                            } catch (Exception e) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        myDialog.dismiss();
                                        new AlertDialog.Builder(com.galdalio.MyAskedQuestions_Page.this)
                                                .setTitle("Ask a Doctor")
                                                .setMessage("You have no Internet access or limited connectivity. Please try again.")
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })

                                                .show();

                                    }
                                });
                            }
                        }
                    }).start();

                }

            }
        });

        Rply_Img_Vid_Btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without the storage permission the request is made and nothing opens; the user
                // has to tap again once it is granted.
                if (isStoragePermissionGranted()) {
                    new AlertDialog.Builder(com.galdalio.MyAskedQuestions_Page.this)
                            .setTitle("")
                            .setMessage("Please choose Image")
                            .setPositiveButton("CAMERA", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //Method to open Camera
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                                    // An empty MediaStore row gives the camera a target URI to
                                    // write to; the same URI is cropped when the camera returns.
                                    imageUri_capturefromcamera = getContentResolver().insert(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri_capturefromcamera);
                                    startActivityForResult(intent, PICK_FROM_CAMERA);


                                }
                            })

                            .setNegativeButton("GALLERY", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The gallery pick comes back as a content URI in the result
                                    // data and is cropped directly.
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setType("image/*");
                                    startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_GALLERY);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                }

            }
        });

        // Clearing the drawable matters because the submit handler treats a non-null drawable on
        // this view as a photo to upload.
        Rply_Image_CanclBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Rply_Image.invalidate();
                Rply_Image.setImageDrawable(null);
                Rply_Image.setVisibility(View.GONE);
                Rply_ImageUri = null;
                Rply_Img_Vid_Btn.setVisibility(View.VISIBLE);
                Rply_Image_CanclBtn.setVisibility(View.GONE);

            }
        });

        // Nulling the URI is what drops the video from the next submit; the hidden thumbnail is
        // left in place.
        Rply_Video_CanclBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Rply_VideoView.setVisibility(View.GONE);

                Rply_VideoView_plybtn.setVisibility(View.GONE);

                Rply_VideoUri = null;
                Rply_Video_CanclBtn.setVisibility(View.GONE);
                Rply_Img_Vid_Btn.setVisibility(View.VISIBLE);


            }
        });

        maq_scrl_view.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt) {

                // We take the last child in the scrollview
                View view = v.getChildAt(v.getChildCount() - 1);
                // diff is the distance between the bottom of the last child and the bottom of the
                // visible area, and reaches 0 when scrolled fully down.
                int diff = (view.getBottom() - (v.getHeight() + v.getScrollY()));// Calculate the scrolldiff
            }
        });

    }//Event Handling OnCreate

    //----------------------OnResume-----------------------------
    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onBackPressed() {


        // The back path removes the RplyBtn key from default preferences before closing the page.
        Log.d("classname", classname);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("RplyBtn");
        editor.commit();
        finish();

    }

    /**
     * Formats the current time as a UTC wall-clock string and parses it back in the default zone,
     * so the returned Date's local fields show UTC time, e.g. 15:30 local at UTC+5:30 yields a
     * Date reading 10:00.
     */
    public static Date localToGMT() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        date = new Date(sdf.format(date));
        return date;
    }

    /**
     * Turns a "yyyy-MM-dd, HH:mm:ss" time into text such as "3 Days ago"; because it is compared
     * with localToGMT, the post time is read as UTC, and a string that fails to parse is returned
     * unchanged.
     */
    private String GetDateAgo(String postTime) {
        Date date = localToGMT();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
        Date postdate = null;
        try {
            postdate = sdf.parse(postTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return postTime;
        }
        // Splits the difference into days, hours, minutes and seconds, e.g. 90,061,000 ms gives 1
        // day, 1 hour, 1 minute and 1 second, which becomes "1 Day ago".
        long diff = date.getTime() - postdate.getTime();
        long days = diff / (24 * 60 * 60 * 1000);
        diff -= days * (24 * 60 * 60 * 1000);
        long hours = diff / (60 * 60 * 1000);
        diff -= hours * (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        long seconds = (diff - minutes * 60 * 1000) / 1000;


        String diffStr;
        String AGOStr = " ago";
        // Spans of 31 days or more use whole 30-day months or 365-day years, e.g. 45 days gives "1
        // Month ago" and 400 days gives "1 Year ago".
        if ((int) days >= 31) {
            if ((int) days >= 365) {
                if ((int) (days / 365) == 1) {
                    diffStr = "1 Year";
                } else {
                    diffStr = (int) (days / 365) + " Years";
                }
            } else {
                if ((int) (days / 30) == 1) {
                    diffStr = "1 Month";
                } else {
                    diffStr = (int) (days / 30) + " Months";
                }
            }
        } else {
            // On the same day, hours are used when between 1 and 23, then minutes between 1 and
            // 59, then seconds.
            if (days == 0) {
                if ((int) hours < 24 && (int) hours > 0) {
                    if ((int) hours == 1) {
                        diffStr = "1 Hour";
                    } else {
                        diffStr = (int) hours + " Hours";
                    }
                } else {
                    if ((int) minutes < 60 && (int) minutes > 0) {

                        if ((int) minutes == 1) {
                            diffStr = "1 Minute";
                        } else {
                            diffStr = (int) minutes + " Minutes";
                        }
                    } else {
                        if ((int) seconds == 1) {
                            diffStr = "1 Second";
                        } else {
                            // A post up to a minute in the future gives negative seconds, which
                            // are shown counted up from 60, e.g. -5 gives "55 Seconds ago".
                            if ((int) seconds < 0)
                                diffStr = 60 - (int) (seconds * -1) + " Seconds";
                            else
                                diffStr = (int) seconds + " Seconds";
                        }
                    }
                }
            } else if (days == 1) {
                diffStr = "1 Day";
            } else {
                diffStr = (int) days + " Days";
            }
        }

        diffStr = diffStr + AGOStr;

        return diffStr;

    }

    public boolean isStoragePermissionGranted() {
        // From API 23 the permission is checked at run time; older versions grant it at install,
        // so the method returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("", "Permission is granted");
                return true;
            } else {

                Log.v("", "Permission is revoked");
                // The result of this request goes to onRequestPermissionsResult, not
                // onActivityResult, so request code 1 does not reach the camera branch there.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("", "Permission is granted");
            return true;
        }
    }

    //------------------Function to load saved_preferences--------------------
    private String loadSavedPreferences(String str_key) {
        // Reads from default shared preferences; a missing key returns the text "NULL", never
        // null, so callers can split the result directly.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String str_value = sharedPreferences.getString(str_key, "NULL");
        return str_value;
    }
    //------------------Function to load saved_preferences--------------------


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("requestCode", String.valueOf(requestCode));
        Log.d("PICK_FROM_GALLERY", String.valueOf(PICK_FROM_GALLERY));

        // Cancelled or failed picks are ignored; each request code below is tested on its own, not
        // as an else chain.
        if (resultCode == Activity.RESULT_OK) {


            if (requestCode == PICK_FROM_CAMERA) {
                try {

                    // The camera writes its full-size photo to imageUri_capturefromcamera, which
                    // is decoded, shrunk and rotated before cropping.
                    beginCrop(imageUri_capturefromcamera);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == PICK_FROM_GALLERY) {
                // A gallery URI goes straight to the crop screen without the decode and rotate
                // step.
                beginCropCallery(data.getData());
            }
            if (requestCode == Crop.REQUEST_CROP) {
                handleCrop(resultCode, data);

            }
            // Both video pickers below use this code, so any chosen video is handed to the
            // trimmer; a null data URI shows a toast instead.
            if (requestCode == REQUEST_VIDEO_TRIMMER) {
                final Uri selectedUri = data.getData();
                if (selectedUri != null) {
                    startTrimActivity(selectedUri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


   /*-----------------------for Video-----------------------*/

    private void openVideoCapture() {
        //create new Intent
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Recording reuses REQUEST_VIDEO_TRIMMER, so the recorded clip follows the same path to
        // the trimmer as a picked one.
        startActivityForResult(intent, REQUEST_VIDEO_TRIMMER);
    }

    /**
     * Lets any app that can return an openable video answer, through a chooser with the
     * select-video label.
     */
    private void pickFromGallery() {
        //Create an Intent
        Intent intent = new Intent();
        // Sets the type as video
        intent.setTypeAndNormalize("video/*");
        // Sets the action to be performed to be ACTION_GET_CONTENT
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Provides an intent category which says the intent to be filtered to openable
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Intent.createChooser invokes the intent that brings up the chooser
        // dialog among the apps you have selected to be responsible to for this particular action
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.label_select_video)),
                REQUEST_VIDEO_TRIMMER
        );
    }

    private void startTrimActivity(Uri uri) {
        // Saves the typed detail first, so the draft text survives the round trip through the
        // trimmer.
        qusdtl_rply = Ques_Dtl_Rply.getText().toString();
        Intent intent = new Intent(com.galdalio.MyAskedQuestions_Page.this, TrimmerActivity.class);
        Bundle b = new Bundle();
        // FileUtils.getPath resolves the content URI to a file path for the trimmer; the "Class"
        // value "MAQPR" is passed along with it.
        b.putString(EXTRA_VIDEO_PATH, FileUtils.getPath(this, uri));
        b.putString("Class", "MAQPR");
        if (null != qusdtl_rply) {
            b.putString("qusdtl_rply", qusdtl_rply);
        }
        if (null != Rply_ImageUri) {
            b.putString("ImageData", Rply_ImageUri.toString());
        }
        // Every question field onCreate reads is forwarded under the same key, so the page can be
        // rebuilt with the draft; null strings are skipped to keep the bundle free of empty keys.
        b.putInt("quesid", quest_id);
        b.putInt("catid", cat_id);
        b.putInt("age", age);
        b.putInt("height", height);
        b.putInt("weight", weight);
        b.putInt("prvqusid", prvqusid);
        if (null != brif) {
            b.putString("brif", brif);
        }
        if (null != askon) {
            b.putString("date", askon);
        }
        if (null != gender) {
            b.putString("gender", gender);
        }
        if (null != askfor) {
            b.putString("askfor", askfor);
        }
        if (null != tbltyp) {
            b.putString("tbltyp", tbltyp);
        }
        if (null != qusdtl) {
            b.putString("qusdtl", qusdtl);
        }
        if (null != askby) {
            b.putString("askby", askby);
        }
        if (null != askbyname) {
            b.putString("askbyname", askbyname);
        }
        if (null != askbyimg) {
            b.putString("askbyimg", askbyimg);
        }
        if (null != askbyprofsn) {
            b.putString("askbyprofsn", askbyprofsn);
        }

        if (null != next_qusid) {
            b.putString("nxtqusid", next_qusid);
        }
        if (null != image_file) {
            b.putString("maqimgfile", image_file);
        }
        if (null != video_file) {
            b.putString("maqvidfile", video_file);
        }
        if (null != maq_uaq_chk) {
            b.putString("maquaqchk", maq_uaq_chk);
        }
        if (null != classname) {
            b.putString("classname", classname);
        }
        if (null != showmore_key) {
            b.putString("showmore_key", showmore_key);
        }
        intent.putExtras(b);
        startActivity(intent);
        // This page closes after launching the trimmer, so it is rebuilt from extras rather than
        // resumed.
        finish();
    }

    private int getMediaDuration(Uri _videoUri) {
        // Creates a player for the URI and returns its duration in milliseconds.
        MediaPlayer mp = MediaPlayer.create(this, _videoUri);
        return mp.getDuration();
    }

    /*-----------------------for Image-----------------------*/
    private void beginCropCallery(Uri source) {
        // Both crop paths write to the same "cropped" file in the cache directory, so a new crop
        // replaces the previous one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.d("destination_uri", String.valueOf(destination));
        Crop.of(source, destination).asSquare().start(this);
    }

    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // Resolves the camera URI to a file path, decodes a shrunk and EXIF-rotated bitmap, stores
        // it in MediaStore to get a URI, then crops it to a square.
        Crop.of(getImageUri(this, decodeFile(getRealPathFromURI(this, source))), destination).asSquare().start(this);
    }

    /**
     * On success the cropped file URI becomes both the preview and Rply_ImageUri, and the attach
     * button is hidden in favour of the cancel button.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            Rply_Img_Vid_Btn.setVisibility(View.GONE);
            Rply_Image.setVisibility(View.VISIBLE);
            Rply_Image_CanclBtn.setVisibility(View.VISIBLE);
            Rply_Image.setImageURI(Crop.getOutput(result));
            Rply_ImageUri = Crop.getOutput(result);

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * insertImage adds the bitmap to the shared image collection titled "Title" and returns its
     * content URI string, which is parsed into the Uri used for cropping.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns null for a null path or any decode or EXIF failure; the first decode only reads the
     * image size.
     */
    public Bitmap decodeFile(String path) {//create bitmap from strorage
        if (path == null)
            return null;
        try {
            // Decode Image Size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 0;
            // Counts halvings while both halved sides stay at least 70, e.g. 1000x800 passes
            // 500x400, 250x200 and 125x100, then stops because 62 is below 70, so scale is 3.
            while (true) {
                if (width_tmp / 2 < 70 || height_tmp / 2 < 70)
                    break;
                width_tmp /= 2;
                height_tmp /= 2;
                scale++;
            }
            // Decode bitmap with in Sample size option
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap bmp = BitmapFactory.decodeFile(path, o2);
            // create object for Exif interface
            ExifInterface info = new ExifInterface(path);
            // get information of image orientation/rotation
            int rotation = info.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Log.e("ExifInteface .........", "rotation =" + rotation);
            // create Matrix object to get the image rotate from the angle
            Matrix matrix = new Matrix();
            Log.e("orientation", "" + rotation);

            // EXIF orientation 3 means the photo is upside down, so a 180 degree turn is applied;
            // 6 and 8 below map to 90 and 270 degrees.
            if (rotation == 3) {
                matrix.postRotate(180);
                Log.e("in orientation", "" + rotation);
                Bitmap bitmap_new = Bitmap.createBitmap(bmp, 0, 0,
                        bmp.getWidth(), bmp.getHeight(), matrix, true);
                return bitmap_new;
            }

            if (rotation == 6) {
                matrix.postRotate(90);
                Log.e("in orientation", "" + rotation);
                Bitmap bitmap_new = Bitmap.createBitmap(bmp, 0, 0,
                        bmp.getWidth(), bmp.getHeight(), matrix, true);
                return bitmap_new;
            }
            if (rotation == 8) {
                matrix.postRotate(270);
                Log.e("in orientation", "" + rotation);
                Bitmap bitmap_new = Bitmap.createBitmap(bmp, 0, 0,
                        bmp.getWidth(), bmp.getHeight(), matrix, true);
                return bitmap_new;
            }

            // Any other orientation value, including normal, returns the decoded bitmap unrotated.
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Queries the DATA column of the given content URI and returns the first row's file path; the
     * cursor is closed in finally even when the query step throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //------------------Function to store preferences--------------------
    private void savePreferences(String key, String value) {
        // Writes one string into default shared preferences with commit, which is synchronous, so
        // a value read right after sees it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(com.galdalio.MyAskedQuestions_Page.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    //----------------- Function to retrieve image bitmap from url----------------
    public static Bitmap getBitmapFromURL(String src) {
        // Delegates the download to the static helper of MyAskedQuestions_Page_OQ.
        return MyAskedQuestions_Page_OQ.getBitmapFromURL(src);
    }

    /*------------------ Async Task ------------------------*/
    private class View_Answer_Count extends AsyncTask<Void, Void, Void> {

        /**
         * Reports a view of this question to update_view.aspx; the Sucess value is only logged,
         * and any failure is logged and swallowed.
         */
        @Override
        protected Void doInBackground(Void... unused) {
            try {

                Log.d("qus2", String.valueOf(quest_id));

                XMLParser parser = new XMLParser();
                Log.d("qus3", String.valueOf(quest_id));

                String sUrl = ServerHost.getHost() + "/android_apps/ask_doctor/update_view.aspx";
                String url = sUrl + "?email=" + URLEncoder.encode(String.valueOf(uemail)) + "&qid=" + quest_id + "&tbltype=" + tbltyp;
                String xml = parser.getXmlFromUrl(url); // getting XML
                Document doc = parser.getDomElement(xml); // getting DOM element

                NodeList nl = doc.getElementsByTagName("AskDoctor");

                if (nl.getLength() != 0) {
                    Element e = (Element) nl.item(0);

                    String Success_Count = parser.getValue(e, "Sucess").toString().trim();

                    Log.d("success_count", String.valueOf(Success_Count));


                }
            } catch (Exception e) {

                Log.w("HTTP3:", e);
            }

            return (null);
        }
    }

    private class View_Answer_Data_CD extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the UI thread, so runOnUiThread runs this spinner
            // update at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ans_loading.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        protected Void doInBackground(Void... unused) {
            try { Log.d("qus2", String.valueOf(quest_id));
                // The paging offset is the number of answers held locally, which is 0 here because
                // ViewAns stays empty.
                StartsFrom = ViewAns.size();
                Log.d("StartsFrom", String.valueOf(StartsFrom));

                String sUrl = ServerHost.getHost() + "/android_apps/ask_doctor/view_answers.aspx";
                String url = sUrl + "?email=" + URLEncoder.encode(String.valueOf(uemail)) + "&qid=" + quest_id + "&tbltype=" + tbltyp + "&start_from=" + StartsFrom;
                XMLParser parser = new XMLParser();
                String xml = parser.getXmlFromUrl(url); // getting XML
                Document doc = parser.getDomElement(xml); // getting DOM element

                // TotalCount comes from the AD_AnswersList element; if that element is missing the
                // count stays 0 and the no-answer branch runs, while a non-numeric count throws
                // into the catch.
                NodeList ansListSize = doc.getElementsByTagName("AD_AnswersList");
                int TotalAns=0;
                if (ansListSize.getLength() != 0) {
                    Element s_e = (Element) ansListSize.item(0);
                    String TotalAns_str = parser.getValue(s_e, "TotalCount");
                    String LastPage = parser.getValue(s_e, "LastPage");
                    TotalAns = Integer.parseInt(TotalAns_str);
                }
                // Any answers hide the reply box and no-answer text and show the answer block.
                if (TotalAns != 0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                Ans_Rply_Lyt.setVisibility(View.VISIBLE);
                                NoAns_Txt.setVisibility(View.GONE);
                                RplyEditTxt.setVisibility(View.GONE);
                                RplySndBtn.setVisibility(View.GONE);

                            }
                    });

                    NodeList nl = doc.getElementsByTagName("Asked_CD_Answer");

                    if (nl.getLength() != 0) {

                        // Every answer is posted to the same single set of views, so the last
                        // element in the reply is the one left on screen.
                        for (int i = 0; i < nl.getLength(); i++) {

                            Log.d("i", "" + i);

                            Element e = (Element) nl.item(i);



                            final String ans_id = parser.getValue(e, "ans_id");
                            final String quest_id = parser.getValue(e, "quest_id");
                            final String answer = parser.getValue(e, "answer");
                            final String answer_by = parser.getValue(e, "answer_by");
                            final String ans_on = parser.getValue(e, "answer_on");
                            final String answer_noti = parser.getValue(e, "answer_noti");
                            final String reply_count = parser.getValue(e, "reply_count");
                            final String answer_by_name = parser.getValue(e, "answer_by_name");
                            final String answer_by_image = parser.getValue(e, "answer_by_image");
                            final String answer_by_profession = parser.getValue(e, "answer_by_profession");


                            // The ids are parsed only as a check: a non-numeric id throws into the
                            // outer catch and stops the remaining answers.
                            Integer Ans_id = Integer.parseInt(ans_id);
                            Integer QUS_id = Integer.parseInt(quest_id);


                            Log.d("ans_on", ""+ans_on);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Runs on the UI thread with final copies of the parsed
                                    // values; the time is shown as a relative age, and the avatar
                                    // loads only when an image name is present.
                                    String Lastposttime = GetDateAgo(ans_on);
                                    Log.d("answer_by_image", ""+answer_by_image);
                                    if (null != answer_by_image) {
                                        imageLoader.displayImage(ProfileImgUrl
                                                + answer_by_image, AnsbyImg, options);
                                    }

                                    AnsByName_Txt.setText(answer_by_name);
                                    Ans_Txt.setText(answer);
                                    AnsOn_Txt.setText(Lastposttime);
                                    AnsByProfsn.setText("(" + answer_by_profession + ")");


                                }
                            });


                        }


                    }
                }

                else {

                    // With no answers, "UAQ" pages show the answer box and send button, while
                    // others show the no-answer text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Ans_Rply_Lyt.setVisibility(View.GONE);


                            if ("UAQ".equals(maq_uaq_chk)) {
                                RplyEditTxt.setVisibility(View.VISIBLE);
                                RplySndBtn.setVisibility(View.VISIBLE);
                                NoAns_Txt.setVisibility(View.GONE);
                            } else {

                                RplyEditTxt.setVisibility(View.GONE);
                                RplySndBtn.setVisibility(View.GONE);
                                NoAns_Txt.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }

            }
            catch (Exception e) {

                Log.w("HTTP3:", e);
            }

            return (null);
        }
        @Override
        protected void onPostExecute(Void unused) {
            // Sent whether the request succeeded or failed, so the progress widgets always clear.
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Bound to the UI looper because it is created during construction on the main thread; message
     * 0 hides the three progress bars and dismisses progressDoalog.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mProgrsbar_listview.setVisibility(View.GONE);
                mProgrsBar.setVisibility(View.GONE);
                ans_loading.setVisibility(View.GONE);
                progressDoalog.dismiss();
            }
        }
    };

}
