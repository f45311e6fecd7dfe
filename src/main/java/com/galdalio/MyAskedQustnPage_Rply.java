/*
 * Lets a logged-in user write a reply to an earlier question, attach at most one image or one
 * video, and post it to the server. onCreate reads login state from two local database adapters,
 * refills the form from intent extras, and wires the buttons. Images go from camera or gallery
 * through onActivityResult to cropping, and handleCrop shows the result. Videos go through
 * onActivityResult to startTrimActivity, which hands all form state to TrimmerActivity and closes
 * this screen. Submit checks the text, turns the attachments into bytes, then a worker thread
 * sends the request, uploads the files under server-given names, and reports back on the UI
 * thread.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.jzvd.JZVideoPlayerStandard;

import com.galdalio.videoTrimmer.utils.FileUtils;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyAskedQustnPage_Rply extends AppCompatActivity  {

    /**
     * The image and video buttons swap visibility with the attach button, so that at most one
     * attachment is visible at a time.
     */
    ImageView Rply_Img_Vid_Btn,Rply_Image,Image_CanclBtn,Video_CanclBtn;
    TextView Rply_Submit,Rply_Cancel;
    EditText Ques_Dtl;
    String qusdtl;
    /**
     * Set again on every submit; null means that attachment is not sent. Both are written on the
     * UI thread and then read by the worker thread.
     */
    byte[] imagebyte,videobyte;
    JZVideoPlayerStandard Rply_VideoView;
    private ProgressDialog myDialog;
    View rootview;
    FrameLayout content;
    /**
     * A non-null VideoUri makes submit read that file. ImageUri is only passed on to the trimmer,
     * because submit takes the image from the ImageView itself.
     */
    Uri ImageUri, VideoUri;
    /**
     * Request codes that onActivityResult uses to tell the results apart. Crop results arrive
     * under the crop library's own Crop.REQUEST_CROP.
     */
    private static final int PICK_FROM_GALLERY = 1888;
    private static final int PICK_FROM_CAMERA =1;
    /**
     * Used for both video capture and the video gallery pick, because both results go the same
     * way, into the trimmer.
     */
    private static final int REQUEST_VIDEO_TRIMMER = 2;
    /**
     * Key under which startTrimActivity stores the resolved file path of the chosen video.
     */
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    private LoginDBAdapter ChkLogin;
    private String uemail;
    /**
     * parentlogin is set from the profile table in onCreate. nologin is set when the login table
     * has no rows.
     */
    boolean parentlogin=false,nologin=false;
    private ProfileDBAdapter ChkNewLogin;
    /**
     * Question metadata copied from the intent extras. It is sent with the reply and handed on
     * unchanged to the trimmer.
     */
    int qusid,catid,age,weight,height;
    String tbltyp,askfor,gender,brif;
    /**
     * Opened under this name in onCreate. savePreferences and loadSavedPreferences use the default
     * preferences instead.
     */
    SharedPreferences sharedpreferences;
    String mypreference = "MAQPR_SRDPFR";

    /**
     * Created on the main thread, so drawable frames scheduled through it run on the UI thread.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * Sends a drawable's redraw requests to the action bar background and its timed frames to
     * handler, so an animated drawable can play there.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Setting the background again on each invalidation makes the action bar redraw with
            // the drawable's current frame.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawables pass an uptime-based time, which is what postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Sets up login state, restores the form from extras, and attaches every click listener. No
     * request is sent until Submit is tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaskedqustnpage_rply);
        setTitle("Post Reply");
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        // Keeps the keyboard closed when the screen opens, even though the form starts with an
        // EditText.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ChkLogin = new LoginDBAdapter(this);
        ChkNewLogin = new ProfileDBAdapter(MyAskedQustnPage_Rply.this);
        // The adapter must be opened before fetchalllogin is called on it.
        ChkLogin.Open();

        Cursor  cursor = ChkLogin.fetchalllogin();
        // Lets the activity manage the cursor's lifecycle, so it is deactivated and requeried
        // along with the activity.
        startManagingCursor(cursor);

        if (cursor.getCount() != 0) {
            // The stored login email becomes the sender identity in the request.
            uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
            ChkNewLogin.Open();
            Cursor c1 = ChkNewLogin.fetchallProfileDetails();
            startManagingCursor(c1);

            // parentlogin becomes true when the profile's "parent" column equals "True" exactly.
            // Any exception while reading it, for example a missing column or a null value, also
            // sets it true.
            if(c1.getCount()!=0)
            {
                try {
                    if (c1.getString(c1.getColumnIndex("parent")).equals("True")) {
                        parentlogin=true;
                    }
                }catch (Exception e) {parentlogin=true;}
            }

        } else {
            nologin = true;
        }

        Ques_Dtl = (EditText) findViewById(R.id.asknewqus_quesdtl_tdrply);
        Rply_Img_Vid_Btn = (ImageView) findViewById(R.id.asknewqus_imgvidbtn_tdrply);
        Rply_Image = (ImageView) findViewById(R.id.asknewqus_img_tdrply);
        Image_CanclBtn = (ImageView) findViewById(R.id.asknewqus_imgtdrply_cnclimgbtn);
        Video_CanclBtn = (ImageView) findViewById(R.id.asknewqus_vidcnclimgbtn);
        Rply_VideoView = (JZVideoPlayerStandard) findViewById(R.id.asknewqus_video_tdrply);
        Rply_Submit = (TextView) findViewById(R.id.anq_sbmit_tdrply);
        Rply_Cancel = (TextView) findViewById(R.id.anq_cancl_tdrply);
        String videoUri = null, imageUri = null;
        // Extras come either from the screen that opened the reply or from the trimmer when it
        // reopens this screen with a video.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            qusid=extras.getInt("qusid");
            catid=extras.getInt("catid");
            askfor=extras.getString("askfor");
            age=extras.getInt("age");
            weight=extras.getInt("weight");
            height=extras.getInt("height");
            gender=extras.getString("gender");
            brif=extras.getString("brif");
            tbltyp = "";

            // qusdtl, VideoUri and ImageUri let text and attachments typed or chosen before the
            // trip to the trimmer appear again.
            qusdtl = extras.getString("qusdtl");
            videoUri = extras.getString("VideoUri");
            imageUri = extras.getString("ImageUri");

            Log.d("brif", "" + brif);
            Log.d("videouriImageUri", videoUri + "," + imageUri);
        }
        Log.d("qusdtl",""+qusdtl);
        // Runs whether or not extras exist, so every request from this screen sends ques_type=CD.
        tbltyp = "CD";

        if (qusdtl != null) {
            Ques_Dtl.setText(qusdtl);
        }

        // A restored image hides the attach button and shows its cancel button, the same state
        // handleCrop produces.
        if(imageUri != null) {
            Rply_Image.setVisibility(View.VISIBLE);
            Rply_Img_Vid_Btn.setVisibility(View.GONE);
            Uri uri = Uri.parse(imageUri);
            ImageUri = uri;
            Rply_Image.setImageURI(uri);
            Image_CanclBtn.setVisibility(View.VISIBLE);
        }

        // A restored video is loaded into the player by its string form. A thumbnail is built from
        // the same string for the player's cover image.
        if(videoUri != null) {
            VideoUri = Uri.parse(videoUri);
            Log.d("chech2", "" + VideoUri);
            Log.d("chech3", "" + VideoUri.toString());
            Rply_VideoView.setVisibility(View.VISIBLE);
            Rply_Img_Vid_Btn.setVisibility(View.GONE);
            // createVideoThumbnail returns null when it cannot read the file, and the player then
            // shows no cover.
            Bitmap bMap = ThumbnailUtils.createVideoThumbnail(String.valueOf(VideoUri.toString()), MediaStore.Images.Thumbnails.MINI_KIND);
            Rply_VideoView.setUp(VideoUri.toString(), 0, "");
            Rply_VideoView.thumbImageView.setImageBitmap(bMap);
            Video_CanclBtn.setVisibility(View.VISIBLE);
        }

        Rply_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for a completely empty field, so text made only of
                // spaces passes this check and is judged by length alone.
                if (!Ques_Dtl.getText().toString().matches("")) {
                    // Limits are inclusive. 19 characters gets the length toast, while 20 or 3000
                    // characters are accepted.
                    if (Ques_Dtl.getText().length() >= 20 && Ques_Dtl.getText().length() <= 3000) {
                        qusdtl = Ques_Dtl.getText().toString();
                        imagebyte = null;
                        videobyte = null;
                        // The image is taken from what the view currently shows. Clearing the view
                        // with the cancel button is enough to drop it.
                        Drawable d = Rply_Image.getDrawable();
                        if (d != null) {
                            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Re-encoded as JPEG at quality 40 whatever the source format, which
                            // keeps the upload small.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                            imagebyte = stream.toByteArray();
                            Log.d("imgarray", "" + imagebyte);
                        }

                        // The whole video file is read into memory here, on the UI thread, before
                        // the progress dialog appears.
                        if (VideoUri != null) {
                            File file1 = new File(VideoUri.getPath());
                            long length1 = file1.length();
                            // The divided length is only logged and does not affect what is sent.
                            length1 = length1 / 1014;
                            Log.d("videobytesize", "" + length1);

                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            FileInputStream in = null;
                            try {
                                in = new FileInputStream(new File((String.valueOf(VideoUri))));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Copies in 1024-byte chunks until read returns -1 at end of file.
                            byte[] buff = new byte[1024];
                            int read = 0;
                            try {
                                while (-1 != (read = in.read(buff))) {
                                    bos.write(buff, 0, read);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed in finally, so a failed read does not leave
                                // it open. bos still holds the bytes read so far.
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            videobyte = bos.toByteArray();
                        }

                        Log.d("videobyte", "" + videobyte);

                        // The dialog cannot be cancelled, so the user cannot act again until the
                        // worker dismisses it on every path.
                        myDialog = new ProgressDialog(MyAskedQustnPage_Rply.this);
                        myDialog.setMessage("Please Wait. Posting Your Reply..");
                        myDialog.setCancelable(false);
                        myDialog.show();
                        // Network calls run off the main thread, because Android rejects network
                        // access on the UI thread.
                        new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Log.d("uemail",""+uemail);
                                    Log.d("catid",""+catid);
                                    Log.d("askfor",""+askfor);
                                    Log.d("age",""+age);
                                    Log.d("weight",""+weight);
                                    Log.d("height",""+height);
                                    Log.d("gender",""+gender);
                                    Log.d("brif",""+brif);
                                    Log.d("qusdtl",""+qusdtl);
                                    Log.d("tbltyp",""+tbltyp);
                                    Log.d("qusid",""+qusid);

                                    // The reply is sent to the same endpoint used for new
                                    // questions. prev_questid marks it as a reply.
                                    String url = ServerHost.getHost() + "/android_apps/ask_doctor/new_question.aspx";

                                    XMLParser parser = new XMLParser();
                                    String xml = null;

                                    // Both branches build identical requests, so parentlogin
                                    // changes nothing sent here. In each branch, ques_file and
                                    // video_file are "true" or empty to match which byte arrays
                                    // exist, and the server replies with the file names the
                                    // uploads below must use. Only the email, brief and detail are
                                    // URL-encoded; the other values go in as they are, and
                                    // prev_questid ties the reply to qusid.
                                    if (parentlogin == true) {
                                        if (imagebyte != null && videobyte != null) {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                            // Only this case logs the full request URL, with the
                                            // email left unencoded.
                                            Log.d("url1",url
                                                    + "?frm=android&" + "email=" + uemail + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        } else if (imagebyte != null && videobyte == null) {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "true" + "&video_file=" + "" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        } else if (imagebyte == null && videobyte != null) {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "" + "&video_file=" + "true" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        } else {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "" + "&video_file=" + "" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        }

                                    } else {
                                        if (imagebyte != null && videobyte != null) {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                            Log.d("url1",url
                                                    + "?frm=android&" + "email=" + uemail + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        } else if (imagebyte != null && videobyte == null) {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "true" + "&video_file=" + "" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        } else if (imagebyte == null && videobyte != null) {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "" + "&video_file=" + "true" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        } else {
                                            xml = parser.getXmlFromUrl(url
                                                    + "?frm=android&" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&catid=" + catid + "&ask_for=" + askfor + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender +
                                                    "&ques_brief=" + URLEncoder.encode(brif) + "&ques_detail=" + URLEncoder.encode(qusdtl) + "&ques_file=" + "" + "&video_file=" + "" + "&ques_type=" + tbltyp + "&prev_questid=" + qusid);
                                        }
                                    }

                                    // From here on, any exception, including the explicit one
                                    // below when no AskDoctor element exists, ends in the catch
                                    // block's connectivity dialog.
                                    Document doc = parser.getDomElement(xml); // getting DOM element

                                    NodeList nl = doc.getElementsByTagName("AskDoctor");

                                    // Only the first AskDoctor element is read.
                                    if (nl.getLength() != 0) {
                                        Element e = (Element) nl.item(0);
                                        // The value is trimmed and compared case-sensitively, so
                                        // only "True" counts as success. Any other text takes the
                                        // failure branch and shows Reason.
                                        String sucess = parser.getValue(e, "Sucess");
                                        sucess = sucess.toString().trim();

                                        if (sucess.equals("True")) {
                                            // Files are uploaded only after the server accepts the
                                            // request, using the file names it returned. The image
                                            // goes first and the video second, one after the other
                                            // on this thread.
                                            if (imagebyte != null) {
                                                Log.d("videobyte", "" + videobyte);
                                                String imgname = parser.getValue(e, "QuestionFile");
                                                imgname = imgname.toString();
                                                InputStream inputStream = new ByteArrayInputStream(imagebyte);
                                                String server = ServerHost.getHost() + "/android_apps/ask_doctor/UploadImage.aspx";
                                                // qusdtl is passed to each upload along with the
                                                // target file name.
                                                HttpFileUpload hfu = new HttpFileUpload(server, imgname, qusdtl);
                                                hfu.Send_Now(inputStream);
                                            }

                                            if (videobyte != null) {
                                                Log.d("videobyte", "" + videobyte);
                                                String imgname = parser.getValue(e, "VideoFile");
                                                imgname = imgname.toString();
                                                InputStream inputStream1 = new ByteArrayInputStream(videobyte);
                                                String server1 = ServerHost.getHost() + "/android_apps/ask_doctor/UploadVideo.aspx";
                                                HttpFileUpload hfu = new HttpFileUpload(server1, imgname, qusdtl);
                                                hfu.Send_Now(inputStream1);
                                            }
                                            // Dialogs must be created on the UI thread, so the
                                            // outcome is shown through runOnUiThread.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        myDialog.dismiss();
                                                        AlertDialog alertDialog = new AlertDialog.Builder(MyAskedQustnPage_Rply.this).create();
                                                        alertDialog.setTitle("Ask Doctor");
                                                        alertDialog.setMessage("Your Reply is Successfully posted.");
                                                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Stores "ReplyPosted" under RplyBtn in the default
                                                                // preferences before closing, so the result outlives
                                                                // this screen.
                                                                savePreferences("RplyBtn","ReplyPosted");
                                                                Log.d("asdfgf1","qwe"+loadSavedPreferences("RplyBtn"));
                                                                finish();
                                                            }
                                                        });
                                                        alertDialog.show();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });

                                        } else {
                                            // The server's Reason text is shown as it is. "HIDE"
                                            // is stored under RplyBtn and the screen closes.
                                            String errormsgimgvid = parser.getValue(e, "Reason");
                                            errormsgimgvid = errormsgimgvid.toString().trim();
                                            final String finalErrormsgimgvid = errormsgimgvid;
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        myDialog.dismiss();
                                                        AlertDialog alertDialog = new AlertDialog.Builder(MyAskedQustnPage_Rply.this).create();
                                                        alertDialog.setTitle("Image or Video posting Faild");
                                                        alertDialog.setMessage(finalErrormsgimgvid);
                                                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                savePreferences("RplyBtn","HIDE");
                                                                Log.d("asdfgf2","qwe"+loadSavedPreferences("RplyBtn"));
                                                                finish();
                                                            }
                                                        });
                                                        alertDialog.show();
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // Throwing here sends a missing AskDoctor element down the
                                        // same path as a network failure.
                                        throw new Exception("AskDoctor element missing");
                                    }
                                } catch (Exception e) {
                                    // Every failure shows the same connectivity message. The
                                    // screen stays open with the form intact, so the user can tap
                                    // Submit again.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            myDialog.dismiss();
                                            new AlertDialog.Builder(MyAskedQustnPage_Rply.this)
                                                    .setTitle("Ask a Doctor")
                                                    .setMessage("You have no Internet access or limited connectivity. Please try again.")
                                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    }).show();
                                        }
                                    });
                                }
                            }
                        }).start();
                    } else {
                        Toast toast = Toast.makeText(MyAskedQustnPage_Rply.this, "Enter your Problem in Details with Min 20 and Max 3000 Chars.", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(MyAskedQustnPage_Rply.this, "Please Enter your Problem in Details.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });


        Rply_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two dialog levels: first image or video, then camera or gallery. Each second dialog
        // opens only if storage permission is already held.
        Rply_Img_Vid_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(MyAskedQustnPage_Rply.this)
                        .setTitle("")
                        .setMessage("Select Image or Video")
                        .setNegativeButton("IMAGE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // When false, the permission request is already under way and
                                // nothing else opens. The user has to tap again after answering
                                // it.
                                if (isStoragePermissionGranted()) {
                                    new AlertDialog.Builder(MyAskedQustnPage_Rply.this)
                                            .setTitle("")
                                            .setMessage("Please choose Image")
                                            .setPositiveButton("CAMERA", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // No output file is given, so the camera returns a
                                                    // small bitmap in the "data" extra. onActivityResult
                                                    // turns that into a Uri.
                                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    startActivityForResult(intent, PICK_FROM_CAMERA);
                                                }
                                            })
                                            .setNegativeButton("GALLERY", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The chosen image comes back through
                                                    // PICK_FROM_GALLERY and goes straight to cropping.
                                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
                                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                                    intent.setType("image/*");
                                                    startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_GALLERY);

                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }
                            }
                        })
                        .setPositiveButton("VIDEO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (isStoragePermissionGranted()) {
                                    new AlertDialog.Builder(MyAskedQustnPage_Rply.this)
                                            .setTitle("")
                                            .setMessage("Please choose video")
                                            .setPositiveButton("CAMERA", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    openVideoCapture();
                                                }
                                            })
                                            .setNegativeButton("GALLERY", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    pickFromGallery();
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .show();
                                }
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        // Clearing the drawable leaves the view with no drawable, which is what submit checks to
        // skip the image.
        Image_CanclBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // invalidate asks for a redraw, and the next line removes the drawable the submit
                // step would otherwise send.
                Rply_Image.invalidate();
                Rply_Image.setImageDrawable(null);
                Rply_Image.setVisibility(View.GONE);
                ImageUri = null;
                Rply_Img_Vid_Btn.setVisibility(View.VISIBLE);
                Image_CanclBtn.setVisibility(View.GONE);
            }
        });



        // Setting VideoUri to null is what stops submit from reading the video. The player is only
        // hidden, not reset.
        Video_CanclBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rply_VideoView.setVisibility(View.GONE);
                VideoUri = null;
                Video_CanclBtn.setVisibility(View.GONE);
                Rply_Img_Vid_Btn.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Sends each result to the next step of its flow: camera images to beginCrop, gallery images
     * to beginCropCallery, crops to handleCrop, and videos to the trimmer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("requestCode",String.valueOf(requestCode));
        Log.d("PICK_FROM_GALLERY",String.valueOf(PICK_FROM_GALLERY));

        // Cancelled or failed results are ignored, and the form stays as it was.
        if (resultCode == RESULT_OK) {
            Uri zoomImgUri = data.getData();

            if (requestCode == PICK_FROM_CAMERA) {
                try {
                    // When the camera returns no Uri, its thumbnail bitmap is saved to the media
                    // store to get one. Any failure is only printed.
                    if (zoomImgUri == null) {
                        zoomImgUri = getImageUri(this, (Bitmap) data.getExtras().get("data"));
                    }
                    beginCrop(zoomImgUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == PICK_FROM_GALLERY) {
                beginCropCallery(data.getData());
            }
            // Because of the check above, handleCrop is only reached from here with RESULT_OK.
            if(requestCode == Crop.REQUEST_CROP)
            {
                handleCrop(resultCode, data);
            }
            // The captured or picked video's Uri is handed to the trimmer. A result with no Uri
            // only shows a toast.
            if (requestCode == REQUEST_VIDEO_TRIMMER) {
                Uri selectedVideoUri = data.getData();
                if (selectedVideoUri != null) {
                    startTrimActivity(selectedVideoUri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true only when writing to external storage is already allowed. Otherwise it starts
     * the permission request with request code 1 and returns false at once.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                Log.v("","Permission is granted");
                return true;
            } else {

                Log.v("","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            //permission is automatically granted on sdk<23 upon installation
            Log.v("","Permission is granted");
            return true;
        }
    }

    /**
     * The recorded clip comes back under REQUEST_VIDEO_TRIMMER and is sent to the trimmer.
     */
    private void openVideoCapture() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(takeVideoIntent, REQUEST_VIDEO_TRIMMER);
    }

    private void pickFromGallery() {
        Intent intent = new Intent();
        // setTypeAndNormalize lowercases the MIME type. CATEGORY_OPENABLE limits the choices to
        // content that can be opened as a stream.
        intent.setTypeAndNormalize("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_video)), REQUEST_VIDEO_TRIMMER);
    }

    /**
     * Passes everything the form holds to TrimmerActivity, then finishes. This screen's state
     * lives on only in these extras, and onCreate reads it back when the screen is opened again.
     */
    private void startTrimActivity(Uri uri) {
        // The current text is saved first so that text typed before choosing a video is not lost.
        qusdtl = Ques_Dtl.getText().toString();
        Intent intent = new Intent(this, TrimmerActivity.class);
        Bundle extras = new Bundle();
        // FileUtils.getPath turns the content Uri into a file path for the trimmer.
        extras.putString(EXTRA_VIDEO_PATH, FileUtils.getPath(this, uri));
        // "MAQPR" tells the trimmer which screen sent the video.
        extras.putString("Class", "MAQPR");
        if (qusdtl!=null) {
            extras.putString("qusdtl",qusdtl);
        }
        if (ImageUri != null) {
            // The image Uri is sent under "ImageData", while onCreate reads an image back from
            // "ImageUri".
            extras.putString("ImageData", String.valueOf(ImageUri));
        }
        extras.putInt("qusid",qusid);
        extras.putInt("catid",catid);
        extras.putString("askfor",askfor);
        extras.putInt("age",age);
        extras.putInt("weight",weight);
        extras.putInt("height",height);
        extras.putString("gender",gender);
        extras.putString("brif",brif);
        extras. putString("tbltyp",tbltyp);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the length in milliseconds that MediaPlayer reports for the given Uri.
     */
    private int getMediaDuration(Uri uriOfFile){
        MediaPlayer mp = MediaPlayer.create(this, uriOfFile);
        return mp.getDuration();
    }

    /**
     * The gallery image is cropped as it is into one fixed cache file, so each crop overwrites the
     * one before. asSquare forces a 1:1 crop box.
     */
    private void beginCropCallery(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Log.d("destination_uri",String.valueOf(destination));
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * The camera image is first resolved to a file path and decoded downsampled and upright by
     * decodeFile. It is then saved again to the media store so the crop starts from the corrected
     * copy.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        String filePath = getRealPathFromURI(this, source);
        Bitmap selectedImage = decodeFile(filePath);
        Uri tempUri = getImageUri(this,selectedImage);
        Crop.of(tempUri, destination).asSquare().start(this);
    }

    /**
     * On success, shows the cropped image in place of the attach button and keeps its Uri for the
     * trip to the trimmer. On error, shows the crop library's message.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            Rply_Img_Vid_Btn.setVisibility(View.GONE);
            Rply_Image.setVisibility(View.VISIBLE);
            Image_CanclBtn.setVisibility(View.VISIBLE);
            // The cropped file is always the same cache path, and the displayed drawable is what
            // submit later encodes.
            Rply_Image.setImageURI(Crop.getOutput(result));
            ImageUri = Crop.getOutput(result);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the bitmap to the device media store with the title "Title" and returns the content
     * Uri that insertImage reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }



    //android ImageView Bitmap orientation


    public Bitmap decodeFile(String path) {
        // Decodes an image file at reduced size and rotates it according to its EXIF orientation.
        // Returns null for a null path or any exception.
        if (path == null)
            return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the width and height, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int scale = 0;
            // Counts how many times both sides can be halved while staying at least 70. For
            // example, 1000x800 gives 500x400, 250x200, then 125x100, and stops with scale 3
            // because 62 is under 70.
            while (true) {
                if (width / 2 < 70 || height / 2 < 70)
                    break;
                width /= 2;
                height /= 2;
                scale++;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // The decoder treats values of 1 or less as 1 and rounds other values down to a power
            // of two, so a scale of 3 decodes at half size.
            options2.inSampleSize = scale;
            Bitmap bm = BitmapFactory.decodeFile(path, options2);

            ExifInterface exif = new ExifInterface(path);
            // Defaults to ORIENTATION_NORMAL when the file has no orientation tag.
            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("ExifInteface .........", "rotation =" + rotation);
            Log.e("orientation", "" + rotation);
            Matrix m = new Matrix();

            // Only the 90, 180 and 270 degree cases are rotated. Flipped or transposed
            // orientations are returned as decoded.
            if ((rotation == ExifInterface.ORIENTATION_ROTATE_180)) {
                m.postRotate(180);
                Log.e("in orientation", "" + rotation);
                // Builds a rotated copy with filtering on, so rotated pixels are smoothed.
                Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                return bitmap;

            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                m.postRotate(90);
                Log.e("in orientation", "" + rotation);
                Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                return bitmap;

            } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                m.postRotate(270);
                Log.e("in orientation", "" + rotation);
                Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
                return bitmap;

            }
            return bm;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up the file path stored in the media store's DATA column for the Uri and returns the
     * value from the first row.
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

    /**
     * commit writes to storage synchronously before returning, so a value read right after saving
     * sees the new one.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Returns "L" when nothing has been stored under the key.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String name = sharedPreferences.getString(key,"L");
        return name;
    }
}
