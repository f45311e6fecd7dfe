/*
 * Hosts a K4LVideoTrimmer view that trims the video named by the "EXTRA_VIDEO_PATH" extra, then
 * sends the result back to the screen picked by the "Class" extra. onCreate marks the "AD" in-app
 * notification entry read, colours the status and action bars, and copies the question-related
 * extras into fields. It hands those fields and the video URI to the trimmer. The trimmer reports
 * back through the two listener interfaces: onTrimStarted shows a blocking progress dialog, and
 * getResult, cancelAction and onError close it. getResult and onBackPressed build the same return
 * bundles for "ANQ" (Ask_New_Question) and "MAQPR" (MyAskedQuestions_Page), and only getResult
 * adds the trimmed "VideoUri".
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdalio.videoTrimmer.K4LVideoTrimmer;
import com.galdalio.videoTrimmer.interfaces.OnK4LVideoListener;
import com.galdalio.videoTrimmer.interfaces.OnTrimVideoListener;

public class TrimmerActivity extends AppCompatActivity implements OnTrimVideoListener, OnK4LVideoListener {

    private ProgressDialog mProgressDialog;
    private K4LVideoTrimmer mVideoTrimmer;
    /**
     * Both are filled from extras in onCreate; Class selects the return screen in getResult and
     * onBackPressed.
     */
    private String ImageData,Class;
    int prvqusid;
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * Starting grey for the action-bar fade; onCreate replaces it with the target colour once the
     * old layer has been built from it.
     */
    private int currentColor = 0xFF666666;
    int catid,qusid;
    String qusdtl,qusdtl_rply,spnr_strng,askfor,tbltyp,gender,brif,askon,classname,image_file,video_file,maq_uaq_chk,askby,askbyname,askbyimg,askbyprofsn,next_qusid,showmore_key;

    int age,weight,height;
    /**
     * The routing keys compared against Class; calling equals on these constants means a null
     * Class matches neither branch and throws nothing.
     */
    String Class_Obj1="ANQ",Class_Obj2="MAQPR";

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
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        // Stays empty when the activity is started without extras, so the trimmer then receives
        // Uri.parse("").
        String path = "";
        getSupportActionBar().setTitle("Edit Video");

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

        // We want to apply transition on two background so we use two colorDrawable
        // We suppose actionbar custom color is gray
        ColorDrawable oldColor  = new ColorDrawable(currentColor);
        // The same thing here we use the bottom shadow image in list navigation
        Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        // Now the first layer of transition
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

        // From here on currentColor holds the target colour, which feeds the new layer of the
        // transition.
        currentColor = Color.parseColor("#FFD24726");

        // new Color
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] arrayDrawable = new Drawable[]{newColor, newBottom};
        // Now the second layer of transition
        LayerDrawable newBackground = new LayerDrawable(arrayDrawable);

        // This set action bar background in case that our transition does not start
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // Now the transition act
        final TransitionDrawable trans = new TransitionDrawable(new Drawable[]{
                oldBackground, newBackground
        });

        getSupportActionBar().setBackgroundDrawable(trans);

        // Fades from the grey layer to the new colour layer over 20 ms.
        trans.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // After each transition action bar color become the last color
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the current layer as the starting point, so any later transition begins from the
        // colour now showing.
        oldBackground = newBackground;




        // The adapter must be opened before the update and closed after it; the three calls are
        // kept in this order.
        NotificationsInAppDBAdapter inAppDBAdapter = new NotificationsInAppDBAdapter(this);
        inAppDBAdapter.Open();
        inAppDBAdapter.updateNotificationMenuRead("AD", "1");
        inAppDBAdapter.close();

        // Bundle getters return null for missing String keys and 0 for missing int keys, so any
        // absent extra leaves its field null or 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
             path = extras.getString("EXTRA_VIDEO_PATH");
            Class = extras.getString("Class");
            ImageData = extras.getString("ImageData");
            qusdtl = extras.getString("qusdtl");
            qusdtl_rply = extras.getString("qusdtl_rply");
            spnr_strng = extras.getString("Spnr_Strng");
            qusid = extras.getInt("quesid");
            catid = extras.getInt("catid");
            askfor = extras.getString("askfor");
            age = extras.getInt("age");
            weight = extras.getInt("weight");
            height = extras.getInt("height");
            gender = extras.getString("gender");
            brif = extras.getString("brif");
            tbltyp = extras.getString("tbltyp");
            askon = extras.getString("date");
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
            Log.d("ImageData",""+ImageData);
            Log.d("brif",""+brif);
            Log.d("qusdtl",""+qusdtl);
            Log.d("spnr_strng",""+spnr_strng);

        }


        // The dialog is made non-cancelable so the user cannot dismiss it while a trim runs; only
        // the trimmer callbacks close it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);

        mProgressDialog.setMessage(getString(R.string.trimming_progress));



        Log.d("checkURI",""+path+" ,,, "+Uri.parse(path));

        mVideoTrimmer = ((K4LVideoTrimmer) findViewById(R.id.timeLine));
        // If the layout has no timeLine view, setup is skipped and nothing fires any trimmer
        // callback.
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setMaxSize(16);

            // Forwards every copied extra to the trimmer by position; many arguments share the
            // String or int type, so reordering them here or in the trimmer would still compile
            // but pass the values to the wrong parameters.
            mVideoTrimmer.findClassName(Class,ImageData,qusdtl,qusdtl_rply,spnr_strng,qusid,catid,askfor,age,weight,height,gender,brif,tbltyp,askon,askby,askbyname,askbyimg,askbyprofsn,classname,showmore_key,prvqusid,next_qusid,image_file,video_file,maq_uaq_chk);
            // Registers this activity for both callback interfaces before the video URI is set.
            mVideoTrimmer.setOnTrimVideoListener(this);
            mVideoTrimmer.setOnK4LVideoListener(this);
            mVideoTrimmer.setVideoURI(Uri.parse(path));
            mVideoTrimmer.setVideoInformationVisibility(true);
        }
    }

    @Override
    public void onTrimStarted() {
        mProgressDialog.show();
    }

    /**
     * Called by the trimmer with the trimmed file's URI; uri must be non-null because toString()
     * is called on it in both branches.
     */
    @Override
    public void getResult(final Uri uri)
    {
        // Closes the dialog opened in onTrimStarted before leaving the screen.
        mProgressDialog.cancel();

        if(Class_Obj1.equals(Class))
        {
            Log.d("ImageData",""+ImageData);
            Log.d("brif",""+brif);
            Log.d("qusdtl",""+qusdtl);
            Log.d("spnr_strng",""+spnr_strng);
            Intent intent=new Intent(this,Ask_New_Question.class);
            Bundle b=new Bundle();
            b.putString("VideoUri",uri.toString());
            // Each optional string is added only when non-null, so the receiving screen finds the
            // key missing rather than mapped to null.
            if(ImageData != null)
            {
                Log.d("ImageData",""+ImageData);
                b.putString("ImageUri",ImageData);
            }
            if(brif != null)
            {
                Log.d("brif",""+brif);
                b.putString("brif",brif);
            }

            if(qusdtl != null)
            {
                Log.d("qusdtl",""+qusdtl);
                b.putString("qusdtl",qusdtl);
            }
            if(spnr_strng != null)
            {
                Log.d("spnr_strng",""+spnr_strng);
                b.putString("spnr_strng",spnr_strng);
            }
            intent.putExtras(b);
            startActivity(intent);
        }
        // A separate if rather than else if; Class can equal at most one of the two keys, so at
        // most one screen is started.
        if(Class_Obj2.equals(Class))
        {
            Intent intent=new Intent(this, MyAskedQuestions_Page.class);
            Bundle b=new Bundle();
            b.putString("VideoUri",uri.toString());
            // The int fields are always added, so a field that arrived missing is passed on as 0.
            b.putInt("quesid",qusid);
            b.putInt("catid",catid);
            b.putInt("age",age);
            b.putInt("weight",weight);
            b.putInt("height",height);
            if(ImageData != null)
            {
                b.putString("ImageUri",ImageData);
            }
            if(brif != null)
            {
                b.putString("brif",brif);
            }
            if(qusdtl_rply != null)
            {
                b.putString("qusdtl_rply",qusdtl_rply);
            }
            if(askfor != null)
            {
                b.putString("askfor",askfor);
            }
            if(gender != null)
            {
                b.putString("gender",gender);
            }
            if(tbltyp != null)
            {
                b.putString("tbltyp",tbltyp);
            }
            b.putInt("prvqusid",prvqusid);
            if(askon != null)
            {
                b.putString("date",askon);
            }
            if(qusdtl != null)
            {
                b.putString("qusdtl",qusdtl);
            }
            if(askby != null)
            {
                b.putString("askby",askby);
            }
            if(askbyname != null)
            {
                b.putString("askbyname",askbyname);
            }
            if(askbyimg != null)
            {
                b.putString("askbyimg",askbyimg);
            }
            if(askbyprofsn != null)
            {
                b.putString("askbyprofsn",askbyprofsn);
            }
            if(next_qusid != null)
            {
                b.putString("nxtqusid",next_qusid);
            }
            if(image_file != null)
            {
                b.putString("maqimgfile",image_file);
            }
            if(video_file != null)
            {
                b.putString("maqvidfile",video_file);
            }
            if(maq_uaq_chk != null)
            {
                b.putString("maquaqchk",maq_uaq_chk);
            }
            if(classname != null)
            {
                b.putString("classname",classname);
            }
            if(showmore_key != null)
            {
                b.putString("showmore_key",showmore_key);
            }

            intent.putExtras(b);
            startActivity(intent);
        }


        // Runs for every Class value, so when Class matches neither key the activity closes
        // without starting another screen and the trimmed URI goes unused.
        finish();

    }

    /**
     * Handles the trimmer's cancel: closes the dialog, releases the trimmer via destroy, then
     * closes the screen without starting another activity.
     */
    @Override
    public void cancelAction() {
        mProgressDialog.cancel();
        mVideoTrimmer.destroy();
        finish();
    }

    /**
     * Closes the dialog and shows the trimmer's message; the screen stays open so the user can try
     * again.
     */
    @Override
    public void onError(final String message) {
        mProgressDialog.cancel();

        // The toast is posted to the UI thread so it appears whichever thread the trimmer calls
        // from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TrimmerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only shows a fixed "onVideoPrepared" toast when the trimmer reports the video ready, posted
     * to the UI thread.
     */
    @Override
    public void onVideoPrepared() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TrimmerActivity.this, "onVideoPrepared", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the same bundles as getResult without "VideoUri", so the caller gets its fields
     * back with no video. super.onBackPressed is not called, so when Class matches neither key a
     * back press neither navigates nor finishes.
     */
    @Override
    public void onBackPressed()
    {
        if(Class_Obj1.equals(Class))
        {
            Log.d("ImageData",""+ImageData);
            Log.d("brif",""+brif);
            Log.d("qusdtl",""+qusdtl);
            Log.d("spnr_strng",""+spnr_strng);
            Intent intent=new Intent(this,Ask_New_Question.class);
            Bundle b=new Bundle();
            if(ImageData != null)
            {
                Log.d("ImageData",""+ImageData);
                b.putString("ImageUri",ImageData);
            }
            if(brif != null)
            {
                Log.d("brif",""+brif);
                b.putString("brif",brif);
            }

            if(qusdtl != null)
            {
                Log.d("qusdtl",""+qusdtl);
                b.putString("qusdtl",qusdtl);
            }
            if(spnr_strng != null)
            {
                Log.d("spnr_strng",""+spnr_strng);
                b.putString("spnr_strng",spnr_strng);
            }
            intent.putExtras(b);
            startActivity(intent);

            // Each branch finishes on its own here, unlike getResult, which finishes once after
            // both checks.
            finish();
        }
        if(Class_Obj2.equals(Class))
        {
            Intent intent=new Intent(this, MyAskedQuestions_Page.class);
            Bundle b=new Bundle();
            b.putInt("quesid",qusid);
            b.putInt("catid",catid);
            b.putInt("age",age);
            b.putInt("weight",weight);
            b.putInt("height",height);
            if(ImageData != null)
            {
                b.putString("ImageUri",ImageData);
            }
            if(brif != null)
            {
                b.putString("brif",brif);
            }
            if(qusdtl_rply != null)
            {
                b.putString("qusdtl_rply",qusdtl_rply);
            }
            if(askfor != null)
            {
                b.putString("askfor",askfor);
            }
            if(gender != null)
            {
                b.putString("gender",gender);
            }
            if(tbltyp != null)
            {
                b.putString("tbltyp",tbltyp);
            }
            b.putInt("prvqusid",prvqusid);
            if(askon != null)
            {
                b.putString("date",askon);
            }
            if(qusdtl != null)
            {
                b.putString("qusdtl",qusdtl);
            }
            if(askby != null)
            {
                b.putString("askby",askby);
            }
            if(askbyname != null)
            {
                b.putString("askbyname",askbyname);
            }
            if(askbyimg != null)
            {
                b.putString("askbyimg",askbyimg);
            }
            if(askbyprofsn != null)
            {
                b.putString("askbyprofsn",askbyprofsn);
            }
            if(next_qusid != null)
            {
                b.putString("nxtqusid",next_qusid);
            }
            if(image_file != null)
            {
                b.putString("maqimgfile",image_file);
            }
            if(video_file != null)
            {
                b.putString("maqvidfile",video_file);
            }
            if(maq_uaq_chk != null)
            {
                b.putString("maquaqchk",maq_uaq_chk);
            }
            if(classname != null)
            {
                b.putString("classname",classname);
            }
            if(showmore_key != null)
            {
                b.putString("showmore_key",showmore_key);
            }

            intent.putExtras(b);
            startActivity(intent);

            finish();
        }

    }
}
