/*
 * Runs a two-step form for posting a question with an optional image or video. Step one checks the
 * title, details and problem area, looks up the category id, and turns the shown image and the
 * chosen video file into byte arrays held in fields. Step two checks patient details, then Submit
 * sends everything as a GET query on a background thread. Submit reads the XML reply and uploads
 * the media bytes under the file names the server returns. Step one's button must run before step
 * two's, because Submit reads the catid and byte fields that step one fills. A picked image goes
 * through cropping before it is shown; a video only arrives through intent extras when this screen
 * is started again after trimming.
 */
package com.galdalio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galdalio.videoTrimmer.K4LVideoTrimmer;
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
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds on MainActivity, using its drawer layout, its content frame, setBanner, menuRun and the
 * inherited mDrawerToggle field, and inflates this form into that frame.
 */
public class Ask_New_Question extends MainActivity  {

    /**
     * Database adapters for the stored login and profile rows, opened in onCreate to find the
     * email and whether the profile is a parent profile.
     */
    private LoginDBAdapter ChkLogin;
    private ProfileDBAdapter ChkNewLogin;
	/**
	 * Email read from the login row; Submit URL-encodes it and sends it as the email parameter.
	 */
	private String uemail;
	Button Btn_Submit_1,Btn_Submit_2;
	EditText Ques_Brief,Ques_Details,Age,Weight,Height;
	TextView askfr_me,askfr_othr,male,female,CD,OD;
	Spinner spinner;
	LinearLayout layout1;
	RelativeLayout layout2;
	ImageView Imd_Vid_Btn,image,image_canclbtn,video,video_playbtn,video_canclbtn;
	private ProgressDialog myDialog;
	
	FrameLayout content;
	View rootview;
	/**
	 * parentlogin picks the parent category queries and the parent branch in Submit. nologin is
	 * set only when the login table is empty, and it blocks step one.
	 */
	boolean parentlogin = false;boolean nologin = false;
	/**
	 * Category id found by the chosen spinner name in step one; Submit sends it as catid, so it is
	 * null until step one succeeds.
	 */
	String catid;
	/**
	 * Either "Me" or "Others", set by the two toggle labels and sent as ask_for.
	 */
	String queryfr = "Me";
	/**
	 * "Not Selected" is a sentinel that step two rejects until Male or Female is tapped.
	 */
	String gender = "Not Selected";
	/**
	 * A null array means no attachment. Each array chooses its ques_file or video_file flag in the
	 * query and whether its upload runs after a successful post.
	 */
	byte[] ImageByte;byte[] VideoByte;
	/**
	 * ImageUri is set from the extras or from a finished crop and cleared by the image cancel
	 * button. VideoUri is set only from the extras and cleared by the video cancel button.
	 */
	Uri ImageUri;	Uri VideoUri;
	/**
	 * Brief, details and spinner text are also saved here before trimming, so the form can be
	 * restored. questype uses the same "Not Selected" sentinel as gender.
	 */
	String qus_brief,qus_details,age,weight,height,spinner_Stirng;String questype = "Not Selected";
	/**
	 * MediaStore row created before the camera starts. The capture writes to it, and
	 * onActivityResult reads this field rather than the result intent.
	 */
	Uri imageUri_capturefromcamera;
    /**
     * Request codes that onActivityResult tells apart; PICK_FROM_CAMERA is 1 and PICK_FROM_GALLERY
     * is 1888.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_GALLERY = 1888;

    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public static final String ACTION_CLOSE = "com.galdalio.Ask_New_Question.ACTION_CLOSE";
    /**
     * Request code for a video picked or recorded; its result is sent on to the trimming screen.
     */
    private static final int REQUEST_VIDEO_TRIMMER = 2;
    private K4LVideoTrimmer mVideoTrimmer;
    /**
     Key for passing the video path via intent
     */
    static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    /**
     Key for passing the total duration of the video via intent
     */
    static final String VIDEO_TOTAL_DURATION = "VIDEO_TOTAL_DURATION";
    private ProgressDialog mProgressDialog;
    /**
     * Runs the drawable callback's scheduled work on the thread that created the activity.
     */
    private final Handler handler = new Handler();
    /**
     * Action bar background the next colour fade starts from; onCreate replaces it with the new
     * layer once the fade is set up.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as a grey ARGB value for the first layer, then onCreate replaces it with the screen
     * colour for the second layer.
     */
    private int currentColor = 0xFF666666;

    /**
     * Sends redraw requests of the drawable it is attached to to the action bar, and sends
     * scheduled frames to the handler so timed drawable updates run on the main thread.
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
	 * Sets up the window and the drawer, inflates the form, reads the login state, fills the
	 * category spinner and restores any values passed back in the extras. Then it wires every
	 * click handler. The findViewById lookups only work once the inflated view has been added to
	 * the content frame.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle("Ask New Question");

		// Status Bar Color
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds and
		// the translucent status flag is off, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

		// Action bar background fades from the default colour to the Ask Doctor colour
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Old background: the grey colour under the bottom-edge drawable.
		oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

		// The colour is changed before the second layer is built, so the two layers differ only in
		// colour.
		this.currentColor = Color.parseColor("#FFD24726");

		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

		getSupportActionBar().setBackgroundDrawable(layerDrawable);

		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,layerDrawable });
		// This replaces the plain layer set just above with a transition from the old layers to
		// the new ones. startTrimActivity then fades it over 20 milliseconds.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new layer as the start point for any later fade.
		oldBackground = layerDrawable;

        // Set Selection
        setBanner("ADH");
        ListView mDrawerList = (ListView)findViewById(R.id.left_drawer);
        // Marks drawer row 6 as the current screen; the index depends on the drawer's item order.
        mDrawerList.setItemChecked(6, true);
        NotificationsInAppDBAdapter menudbase = new NotificationsInAppDBAdapter(this);
        menudbase.Open();
        // Marks the "AD" menu notifications as read when the screen opens, then closes the adapter
        // right away.
        menudbase.updateNotificationMenuRead("AD","1");
        menudbase.close();
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle swaps the action bar title as the drawer opens and closes. On open it also
		// calls menuRun with the same "AD" key.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		   {

            public void onDrawerClosed(View view) {
    	        getSupportActionBar().setTitle("Ask New Question");
    	        invalidateOptionsMenu();
    	    }
            public void onDrawerOpened(View drawerView) {
    	        getSupportActionBar().setTitle("Pediatric Oncall");
    	        invalidateOptionsMenu();
    	        menuRun(5,"AD",true);
    	    }
    	};
	   mDrawerLayout.setDrawerListener(mDrawerToggle);
	   mDrawerToggle.setDrawerIndicatorEnabled(true);
	   mDrawerToggle.syncState();
	   
	   LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       final int layoutId = R.layout.ask_new_question;
       // Inflated with no parent and added at index 0 of the content frame, so it sits beneath any
       // other children already in the frame.
       rootview = inflater.inflate(layoutId, null,false);  
       content = (FrameLayout)findViewById(R.id.content);
       content.addView(rootview, 0);

		// Keeps the keyboard hidden on entry even though the title field gets a selection later.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// Check Internet Connection
		if (isNetworkAvailable() == false) {
			// The alert's OK button finishes the activity. Setup goes on underneath in the
			// meantime, so the form is still built.
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.setCancelable(true);
			dialog.setTitle("Alert..!");
			dialog.setMessage("Internet connectivity currently not available.");
			dialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			dialog.show();
		}
		
	   // Check Login & User Type Status
	   ChkLogin = new LoginDBAdapter(this);
	   ChkNewLogin = new ProfileDBAdapter(this);	 
	   //LoginOpen
	   ChkLogin.Open();
	   Cursor cL = ChkLogin.fetchalllogin();
	   startManagingCursor(cL);
		//Check
		if(cL.getCount()!=0)
		{	
			// Takes the Email_Id column from the login cursor's current row; the email is only
			// read when the table has at least one row.
			uemail = cL.getString(cL.getColumnIndex("Email_Id"));
	   	   // Profile Open
	   	   ChkNewLogin.Open();
	   	   Cursor c = ChkNewLogin.fetchallProfileDetails();	   	  	
	   		startManagingCursor(c);
	   		//Check
	   		if(c.getCount()!=0)
			{		   		
				// parentlogin is true only when the parent column equals exactly "True". Any
				// exception while reading it, such as a missing column or a null value, also
				// counts as a parent login.
				try{
					if(c.getString(c.getColumnIndex("parent")).equals("True"))
					{
						parentlogin = true;			   	 	
					}
				}
				catch(Exception e){
					parentlogin = true;		
				}
			}
		}
		else{
			// An empty profile table with a login row leaves both flags false, so that user gets
			// the non-parent categories.
			nologin = true;
		}
		
		Btn_Submit_1 = (Button)findViewById(R.id.anq_sbmit1);	
		Btn_Submit_2 = (Button)findViewById(R.id.anq_sbmit2);
		
		Ques_Brief = (EditText)findViewById(R.id.ques_brief);
		Ques_Details = (EditText)findViewById(R.id.ques_detail);
		
		
		Imd_Vid_Btn  = (ImageView)findViewById(R.id.asknewqus_img_vid_btn);
		image = (ImageView)findViewById(R.id.asknewqus_img);
		image_canclbtn = (ImageView)findViewById(R.id.asknewqus_imgcnclimgbtn);		
		
		video = (ImageView)findViewById(R.id.asknewqus_video);
		video_playbtn = (ImageView)findViewById(R.id.asknewqus_video_play_icon);

		video_canclbtn = (ImageView)findViewById(R.id.asknewqus_vidcnclimgbtn);

		// Puts the cursor at the start of the title field.
		Ques_Brief.setSelection(0);
		Age = (EditText)findViewById(R.id.anq_age);
		Weight = (EditText)findViewById(R.id.anq_weight);
		Height = (EditText)findViewById(R.id.anq_height);
		
		askfr_me = (TextView)findViewById(R.id.anq_quryfr_me);
		askfr_othr = (TextView)findViewById(R.id.anq_quryfr_other);
		male = (TextView)findViewById(R.id.anq_gndr_male);
		female = (TextView)findViewById(R.id.anq_gndr_female);
		CD = (TextView) findViewById(R.id.anq_cd);
		OD = (TextView) findViewById(R.id.anq_od);
		
		//TextInput Layout Wise
		layout1 = (LinearLayout)findViewById(R.id.lyt_brif);
		layout2 = (RelativeLayout)findViewById(R.id.lyt_detls);
		
		// Get The Spinner From View
		spinner = (Spinner)findViewById(R.id.ques_descrptn);
		
		// Brief TextChangeListner
		Ques_Brief.addTextChangedListener(new TextWatcher() {
	        // Strips spans that change text size or typeface, for example from pasted styled text,
	        // so the field keeps plain metrics. Removing spans leaves the characters unchanged, so
	        // this watcher is not called again.
	        public void afterTextChanged(Editable s) {
	            CharacterStyle[] styleSpans = s.getSpans(0, s.length(), MetricAffectingSpan.class);
	            for (int i = 0; i < styleSpans.length; i++) {
	                s.removeSpan(styleSpans[i]);
	            }
	        }

	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	    });

		// Details TextChangeListner
		Ques_Details.addTextChangedListener(new TextWatcher() {
			// Same span stripping as for the title field.
			public void afterTextChanged(Editable s) {
				CharacterStyle[] styleSpans = s.getSpans(0, s.length(), MetricAffectingSpan.class);
				for (int i = 0; i < styleSpans.length; i++) {
					s.removeSpan(styleSpans[i]);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		//creating Database
		QueryCatDBManager query_cat_db = new QueryCatDBManager(this);
		try
        {
        	// Creates the category database before the adapter below opens it. An IOException
        	// becomes an Error, which ends the app rather than showing an empty spinner.
        	query_cat_db.createDataBase();
        }
        catch (IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        query_cat_db.close();
        
        
      // Category list
      		QueryCatDBAdapter dbHelper = new QueryCatDBAdapter(this);
      		dbHelper.Open();

       	    Cursor cc;
			// A parent login shows the parent category set; everyone else gets the full set.
			if (parentlogin) {
			cc = dbHelper.fetchAllParentCategories();
		} else {
				cc = dbHelper.fetchAllCategories();
			}
			List<String> list = new ArrayList<String>();
	        // Placeholder at position 0. Step one compares the selected text with this exact
	        // string, so the two must stay identical.
	        list.add("-- Select Problem Area --");
			cc.moveToFirst();
	        for(int cdi=0;cdi<cc.getCount();cdi++)
	        {
	        	// Column index 2 of the category cursor holds the display name; the names are also
	        	// what step one looks up again to get catid.
	        	list.add(cc.getString(2));
	        	cc.moveToNext();
	        }
	        
	        // Collapsed and drop-down rows use different item layouts.
	        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item1, list);
	        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
	        spinner.setAdapter(dataAdapter);
	        cc.close();
	        dbHelper.close();
        
        query_cat_db.close();

		Log.d("chech1",VideoUri+"");

		// Intent extras
        String videouri_string = null,Imageuri_string = null;
		// Extras are present when the screen is restarted after trimming. They carry the video and
		// image URIs as strings plus the text typed earlier.
		Bundle Extrass = getIntent().getExtras();
        if (Extrass != null) {
			videouri_string = Extrass.getString("VideoUri");
			Imageuri_string = Extrass.getString("ImageUri");
			qus_brief = Extrass.getString("brif");
			qus_details = Extrass.getString("qusdtl");
			spinner_Stirng = Extrass.getString("spnr_strng");
			Log.d("qus_brief1", qus_brief+"");	Log.d("qus_details1",qus_details+"");Log.d("spinner_Stirng1", spinner_Stirng+"");
			Log.d("videouriImageUri",videouri_string+","+Imageuri_string);
		}

		if(qus_brief!=null){
			Log.d("qus_brief2", qus_brief+"");
			Ques_Brief.setText(qus_brief);
		}
		if(qus_details!=null){
			Log.d("qus_details2", qus_details+"");
			Ques_Details.setText(qus_details);

		}if(spinner_Stirng!=null){
			Log.d("spinner_Stirng2", spinner_Stirng+"");
			// getPosition counts the placeholder, so the first real category is position 1.
			int spinnerPosition = dataAdapter.getPosition(spinner_Stirng);
			spinner.setSelection(spinnerPosition);
		}
		// Restores an image picked before trimming. The add button is hidden so only one
		// attachment slot shows at a time.
		if(Imageuri_string!=null){
			image.setVisibility(View.VISIBLE);
			Imd_Vid_Btn.setVisibility(View.GONE);
			Uri myImageUri = Uri.parse(Imageuri_string);
			ImageUri = myImageUri;
			image.setImageURI(myImageUri);

			image_canclbtn.setVisibility(View.VISIBLE);
			video_playbtn.setVisibility(View.GONE);
		}
		if(videouri_string!=null){
			VideoUri = Uri.parse(videouri_string);

			Log.d("chech2",VideoUri+"");
			Log.d("chech3",String.valueOf(VideoUri));

			video.setVisibility(View.VISIBLE);
			video_playbtn.setVisibility(View.VISIBLE);
			Imd_Vid_Btn.setVisibility(View.GONE);
			final Bitmap bmThumbnail;
			// Builds the preview from the URI's string form used as a file path. MINI_KIND asks
			// for the smaller thumbnail size.
			bmThumbnail = ThumbnailUtils.createVideoThumbnail(VideoUri.toString(), MediaStore.Video.Thumbnails.MINI_KIND);
			video.setImageBitmap(bmThumbnail);

			video_canclbtn.setVisibility(View.VISIBLE);
		}

		//Select Image or Video Button Clicked
		Imd_Vid_Btn.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {

				// The camera check runs only once storage is granted. If either check starts a
				// permission request, no dialog opens and the user has to tap again after
				// granting.
				if(isStoragePermissionGranted()){
					if(isCameraPermissionGranted()){
				AlertDialog.Builder builder = new AlertDialog.Builder(Ask_New_Question.this)
					    .setTitle("")
					    .setMessage("Please choose Image")					    
					    .setPositiveButton("CAMERA", new DialogInterface.OnClickListener() {					
						public void onClick(DialogInterface dialog, int which) {

							// The MediaStore row is inserted first so the camera app has a URI to
							// write the full-size photo to. With EXTRA_OUTPUT set, the result
							// intent need not carry the image, so the URI is kept in a field.
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.TITLE, "New Picture");
							values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
							imageUri_capturefromcamera = getContentResolver().insert(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri_capturefromcamera);
							startActivityForResult(intent, PICK_FROM_CAMERA);
						}

					});
					
				// the button for picking from the GALLERY
		        builder.setNegativeButton("GALLERY", new DialogInterface.OnClickListener() {		               	
		                public void onClick(DialogInterface dialog, int which) {		                	

		                	// Restricts the picker to images; the chooser result comes back under
		                	// PICK_FROM_GALLERY.
		                	Intent intent = new Intent(Intent.ACTION_GET_CONTENT,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
	                		startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_GALLERY);
		                	
		       }
		     });
		        builder.setIcon(android.R.drawable.ic_dialog_alert);
			        builder.show();
					}
				}
	        }
		});
		
		//Image Cancel Button Clicked
		image_canclbtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// Clearing the drawable matters: step one decides whether an image exists by
	        	// checking image.getDrawable(), so a cancelled image is not sent.
	        	image.invalidate();
	        	image.setImageDrawable(null);
	        	image.setVisibility(View.GONE);
	        	ImageUri = null;
				image_canclbtn.setVisibility(View.GONE);
	        	Imd_Vid_Btn.setVisibility(View.VISIBLE);

	        }
		});
		
		//Video Cancel Button Clicked
		video_canclbtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// With VideoUri null, step one skips the video read and VideoByte stays null.
	        	video.setVisibility(View.GONE);
	        	video_playbtn.setVisibility(View.GONE);
	        	VideoUri = null;
				video_canclbtn.setVisibility(View.GONE);
	        	Imd_Vid_Btn.setVisibility(View.VISIBLE);
	        }
		});
		
		// Brief Submit Button Clicked
		Btn_Submit_1.setOnClickListener(new View.OnClickListener() {
			// Step one checks, in this order: network, login, title, details, problem area. Only
			// the first failure is shown. On success it fills catid and the media bytes and
			// switches to step two.
			public void onClick(final View view) {
				// Brief Validation
				if (isNetworkAvailable()) {
					if (nologin == false) {
						// matches("") is true only for an empty field, so a title of only spaces
						// passes this check and is measured by length next.
						if (Ques_Brief.getText().toString().matches("")) {
							Toast toastQuestionTitle = Toast.makeText(Ask_New_Question.this, "Please Enter your Title.", Toast.LENGTH_SHORT);
							toastQuestionTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							toastQuestionTitle.show();
						} else if (Ques_Brief.getText().length() < 10 || Ques_Brief.getText().length() > 40) {
							Toast toastInvalidQuesTitleMinMax = Toast.makeText(Ask_New_Question.this, "Enter your Title with Min 10 and Max 40 Chars.", Toast.LENGTH_SHORT);
							toastInvalidQuesTitleMinMax.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							toastInvalidQuesTitleMinMax.show();
						} else if (Ques_Details.getText().toString().matches("")) {
							Toast toastQuesDetailsBlank = Toast.makeText(Ask_New_Question.this, "Please Enter your Problem in Details.", Toast.LENGTH_SHORT);
							toastQuesDetailsBlank.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							toastQuesDetailsBlank.show();
						} else if (Ques_Details.getText().length() < 20 || Ques_Details.getText().length() > 3000) {
							Toast toastQuesDetailsBlankMinMax = Toast.makeText(Ask_New_Question.this,"Enter your Problem in Details with Min 20 and Max 3000 Chars.", Toast.LENGTH_SHORT);
							toastQuesDetailsBlankMinMax.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							toastQuesDetailsBlankMinMax.show();
						}
						// Spinner Validation
						else if (((String) spinner.getItemAtPosition(spinner.getSelectedItemPosition())).matches("-- Select Problem Area --")) {
							Toast toastProblemArea = Toast.makeText(Ask_New_Question.this, "Please Select your problem area.", Toast.LENGTH_SHORT);
							toastProblemArea.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							toastProblemArea.show();
						} else {
								qus_brief = Ques_Brief.getText().toString();
								qus_details = Ques_Details.getText().toString();
								// This local shadows the field of the same name, so the field
								// keeps whatever was restored or saved earlier.
								String spinner_Stirng = (String) spinner.getItemAtPosition(spinner.getSelectedItemPosition());
						
								//Database Category Open Again
								QueryCatDBAdapter dbHelperr = new QueryCatDBAdapter(Ask_New_Question.this);
								dbHelperr.Open();
								// The lookup uses the same parent or non-parent table that filled
								// the spinner, so the chosen name is expected to be found there.
								Cursor cc;
								if (parentlogin) {
								cc = dbHelperr.fetchParentCategoryByName(spinner_Stirng);
						} else {
									cc = dbHelperr.fetchCategoryByName(spinner_Stirng);
								}
								cc.moveToFirst();
								// Uses the first row whose name matches.
								catid = cc.getString(cc.getColumnIndex("catid"));
								dbHelperr.close();

								// for image
								ImageByte = null;
								// The image is taken from what the view shows, not from ImageUri.
								// It is re-encoded as JPEG at quality 40, and the view's drawable
								// must be a BitmapDrawable for the cast.
								Drawable dImg = image.getDrawable();
								if (dImg != null) {
									Bitmap img = ((BitmapDrawable) dImg).getBitmap();
									ByteArrayOutputStream baos = new ByteArrayOutputStream();
									img.compress(Bitmap.CompressFormat.JPEG, 40, baos);
									ImageByte = baos.toByteArray();
									Log.d("imgarray", ImageByte + "");
								}

								// for video
								VideoByte = null;
								if (VideoUri != null) {
									// File size in bytes, divided by 1024 for the kilobyte log;
									// for example 2,560,000 bytes logs 2500.
									double length = new File(VideoUri.getPath()).length();
									long ll = ((long) length / (1024L));
									Log.d("videobytesize", ll + "");

									ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
									FileInputStream video = null;
									try {
										// If the file cannot be opened, a toast shows and the
										// handler returns. The form stays on step one, and
										// VideoByte is left null by the reset above.
										video = new FileInputStream(new File(String.valueOf(VideoUri)));
									} catch (FileNotFoundException e) {
										e.printStackTrace();
										Toast.makeText(Ask_New_Question.this, "Selected video could not be read.", Toast.LENGTH_SHORT).show();
										return;
									}
									// Copies in 1024-byte chunks into memory, so the whole video
									// is held as one array until Submit uploads it. A read error
									// keeps the bytes copied so far.
									byte[] buffer = new byte[1024];
									int leitura;
									try {
										while ((leitura = video.read(buffer)) != -1) {
											baos1.write(buffer, 0, leitura);
										}
									} catch (IOException e) {
										e.printStackTrace();
									} finally {
										try {
											video.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
									VideoByte = baos1.toByteArray();
								}
								Log.d("videobyte", VideoByte + "");
								// Shows step two; the back key reverses this switch.
								layout1.setVisibility(View.GONE);
								layout2.setVisibility(View.VISIBLE);
						}
						
						
					} // Login Check
				else {
					// Logged-out users get an information dialog whose OK button does nothing
					// else.
					new AlertDialog.Builder(view.getContext()).setTitle("Ask a Doctor").setMessage("For posting queries, kindly login in the app.").setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
				}	
			} // InternetConnectionCheck
				else{
					Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
		}
	});
	
	// Ask For Me Clicked
	askfr_me.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        	// Highlights the "Me" label, clears the "Others" label, and records the choice that
        	// Submit sends as ask_for.
        	askfr_me.setTextColor(getResources().getColor(R.color.white));
	       	askfr_me.setBackgroundColor(getResources().getColor(R.color.ask_doc));
	       	askfr_othr.setTextColor(getResources().getColor(R.color.Black));
	       	askfr_othr.setBackgroundColor(getResources().getColor(R.color.white));
	       	queryfr = "Me";
        }
	});
	
	// Ask For Other Clicked
	askfr_othr.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        	// The reverse highlight of the label pair, with "Others" as the ask_for value.
        	askfr_me.setTextColor(getResources().getColor(R.color.Black));
	       	askfr_me.setBackgroundColor(getResources().getColor(R.color.white));
	       	askfr_othr.setTextColor(getResources().getColor(R.color.white));
	       	askfr_othr.setBackgroundColor(getResources().getColor(R.color.ask_doc));
	       	queryfr = "Others"; 	
        }
	});

	// Gender --> Male Clicked
	male.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Highlights Male, clears Female, and sets gender, which makes the step-two gender
        	// check pass.
        	male.setTextColor(getResources().getColor(R.color.white));
        	male.setBackgroundColor(getResources().getColor(R.color.ask_doc));
	       	female.setTextColor(getResources().getColor(R.color.Black));
	       	female.setBackgroundColor(getResources().getColor(R.color.white));
	       	gender = "Male";
        }
	});
	
	// Gender --> Female Clicked
	female.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	// The Female half of the same toggle pair.
        	male.setTextColor(getResources().getColor(R.color.Black));
	       	male.setBackgroundColor(getResources().getColor(R.color.white));
	       	female.setTextColor(getResources().getColor(R.color.white));
	       	female.setBackgroundColor(getResources().getColor(R.color.ask_doc));
	       	gender = "Female";
        	
        }
	});

	// Discussion type --> CD Clicked
	CD.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The two boxes act as a single choice: checking one unchecks the other, and questype
			// becomes the ques_type parameter.
			CD.setBackground(getResources().getDrawable(R.drawable.checkbox_checked));
			OD.setBackground(getResources().getDrawable(R.drawable.checkbox_unchecked));
			questype = "CD";
		}
	});

	// Discussion type --> OD Clicked
	OD.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The mirror of the CD handler.
			OD.setBackground(getResources().getDrawable(R.drawable.checkbox_checked));
			CD.setBackground(getResources().getDrawable(R.drawable.checkbox_unchecked));
			questype = "OD";
		}
	});
	
	// Submit Button Clicked
	Btn_Submit_2.setOnClickListener(new View.OnClickListener() {
        // Step two checks network, gender, empty age, age range and post type in that order.
        // Weight and height are optional and only range-checked when filled in. Submit runs only
        // when every check passes.
        public void onClick(final View view) 
        {
			Log.d("checkhr", age +","+weight+","+height+","+questype+","+gender+","+ queryfr);
				if (isNetworkAvailable()) {
					// Gender & Age Validation
					if (gender.equals("Not Selected")) {
						Toast Toastgender = Toast.makeText(Ask_New_Question.this, "Please Select Gender.", Toast.LENGTH_SHORT);
						Toastgender.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						Toastgender.show();
					} else if (Age.getText().toString().matches("")) {
						Toast Toastageempty = Toast.makeText(Ask_New_Question.this, "Please Enter your Age.", Toast.LENGTH_SHORT);
						Toastageempty.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						Toastageempty.show();

					} else if (Integer.parseInt(Age.getText().toString()) < 0 || Integer.parseInt(Age.getText().toString()) > 18) {
						Toast Toast18 = Toast.makeText(Ask_New_Question.this, "Enter your Age between min 0 year to max 18 years.", Toast.LENGTH_SHORT);
						Toast18.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						Toast18.show();
					}

					// Discussion type Validation
					else if (questype.equals("Not Selected")) {
						Toast Toastqustype = Toast.makeText(Ask_New_Question.this, "Please Select Discussion in Post As.", Toast.LENGTH_SHORT);
						Toastqustype.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
						Toastqustype.show();
					}
					// Weight & Height Validation (both optional)
					else if(!Weight.getText().toString().matches("") && !Height.getText().toString().matches("")){
						if (Integer.parseInt(Weight.getText().toString()) < 1 || Integer.parseInt(Weight.getText().toString()) > 300) {
							Toast Toastwt1to300 = Toast.makeText(Ask_New_Question.this, "Enter your Weight between min 1 kg to max 300 kg.", Toast.LENGTH_SHORT);
							Toastwt1to300.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							Toastwt1to300.show();
						} else if (Integer.parseInt(Height.getText().toString()) < 1 || Integer.parseInt(Height.getText().toString()) > 300) {
							Toast Toastht1150 = Toast.makeText(Ask_New_Question.this, "Enter your Height between min 1 cm to max 300 cm.", Toast.LENGTH_SHORT);
							Toastht1150.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							Toastht1150.show();
						}else{
							Submit();
						}

					}else if(!Weight.getText().toString().matches("") && Height.getText().toString().matches("")){
						if (Integer.parseInt(Weight.getText().toString()) < 1 || Integer.parseInt(Weight.getText().toString()) > 300) {
							Toast Toastwt1to300 = Toast.makeText(Ask_New_Question.this, "Enter your Weight between min 1 kg to max 300 kg.", Toast.LENGTH_SHORT);
							Toastwt1to300.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							Toastwt1to300.show();
						}else{
							Submit();
						}

					}
					else if(Weight.getText().toString().matches("") && !Height.getText().toString().matches("")){
						if (Integer.parseInt(Height.getText().toString()) < 1 || Integer.parseInt(Height.getText().toString()) > 300) {
							Toast Toastht1150 = Toast.makeText(Ask_New_Question.this, "Enter your Height between min 1 cm to max 300 cm.", Toast.LENGTH_SHORT);
							Toastht1150.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
							Toastht1150.show();
						}else{
							Submit();
						}

					}else if(Weight.getText().toString().matches("") && Height.getText().toString().matches("")){
						Submit();
					}
				}
			else{
				Toast.makeText(view.getContext(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
        	
        }
	});
	
	}

	/**
	 * Copies the step-two fields, shows a progress dialog that cannot be dismissed by the user,
	 * and runs the whole network exchange on a new thread. Each outcome dismisses that dialog on
	 * the UI thread.
	 */
	private void Submit() {
		age = Age.getText().toString();
		weight = Weight.getText().toString();
		height = Height.getText().toString();
	Log.d("questype",questype+"");

		myDialog = new ProgressDialog(Ask_New_Question.this);
	myDialog.setMessage("Please Wait.. Posting Your Question..");
	myDialog.setCancelable(false);
	myDialog.show();

		final Thread AnqThread;
		AnqThread = new Thread(new Runnable() {

		public void run() {
		try {
		String URL = ServerHost.getHost()+ "/android_apps/ask_doctor/new_question.aspx";
		// Reads the outer field explicitly, because this local has the same name.
		String uemail = URLEncoder.encode(Ask_New_Question.this.uemail);
		XMLParser parser = new XMLParser();
		String xml = null;
		// The query is chosen from parentlogin and from which byte arrays exist. ques_file and
		// video_file are "true" when the matching array is non-null and empty otherwise.
		if (parentlogin) {
		if (ImageByte != null && VideoByte != null) {
		// Only the email, title and details go through URLEncoder. Every other value is concatenated into
		// the query as it stands.
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" +questype);

		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" +questype;
			xml = parser.getXmlFromUrl(URLcom);
		} else if (ImageByte == null && VideoByte != null) {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "&video_file=" + "true" + "&ques_type=" + questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "&video_file=" + "true" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);

		} else if (ImageByte != null && VideoByte == null) {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "" + "&ques_type=" +questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);
		} else {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "" + "&video_file=" + "" + "&ques_type=" +questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "" + "&video_file=" + "" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);
		}
		}else{
		if (ImageByte != null && VideoByte != null) {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" +questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "true" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);
		} else if (ImageByte == null && VideoByte != null) {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "" + "&video_file=" + "true" + "&ques_type=" +questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "" + "&video_file=" + "true" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);
		} else if (ImageByte != null && VideoByte == null) {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "" + "&ques_type=" +questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "true" + "&video_file=" + "" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);
		} else {
		Log.d("URL",URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "" + "&video_file=" + "" + "&ques_type=" +questype);
		String URLcom =URL + "?frm=android&email=" + uemail + "&catid=" + catid + "&ask_for=" + queryfr + "&ask_age=" + age + "&ask_weight=" + weight + "&ask_height=" + height + "&ask_gender=" + gender + "&ques_brief=" + URLEncoder.encode(qus_brief) + "&ques_detail=" + URLEncoder.encode(qus_details) + "&ques_file=" + "" + "&video_file=" + "" + "&ques_type=" +questype;
		xml = parser.getXmlFromUrl(URLcom);
		}
		}
		// The reply must hold an AskDoctor element whose success tag is spelled exactly as read
		// below. If there is no AskDoctor element, the connectivity alert below is shown.
		Document doc = parser.getDomElement(xml);
		NodeList nl = doc.getElementsByTagName("AskDoctor");
		if (nl.getLength() != 0) {
		final Element E = (Element) nl.item(0);
		String sucess = parser.getValue(E, "Sucess").toString().trim();
		if (sucess.equals("True")) {
		// Uploads run only after the server confirms the post, image before video, one after the
		// other on this thread. Each uses the file name the reply gives for it.
		if (ImageByte != null) {

		String filename = parser.getValue(E, "QuestionFile").toString();
		InputStream in = new ByteArrayInputStream(ImageByte);
		String uploadUrl = ServerHost.getHost()
		+ "/android_apps/ask_doctor/UploadImage.aspx";
		// The upload is given the target URL, the server-chosen name and the question details.
		HttpFileUpload hfu = new HttpFileUpload(uploadUrl, filename, qus_details);
		hfu.Send_Now(in);
		}
		if (VideoByte != null) {
		// send video to server
		String filename = parser.getValue(E, "VideoFile").toString();
		InputStream in1 = new ByteArrayInputStream(VideoByte);
		String uploadUrl1 = ServerHost.getHost()
		+ "/android_apps/ask_doctor/UploadVideo.aspx";
		HttpFileUpload hfu1 = new HttpFileUpload(uploadUrl1, filename,
		qus_details);
		hfu1.Send_Now(in1);
		}
		// Dialog work must run on the UI thread. The success dialog's OK button finishes the
		// activity, and errors inside the dialog code are ignored.
		runOnUiThread(new Runnable() {
		public void run() {
		try {
		myDialog.dismiss();
		final AlertDialog dialog = new AlertDialog.Builder(
		Ask_New_Question.this).create();
		dialog.setTitle("Ask Doctor");
		dialog.setMessage("Your question is successfully posted.");
		dialog.setButton("OK",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,
		int which) {
		finish();
		}
		});
		dialog.show();
		Ques_Brief.setText("");
		} catch (Exception e) {
		}
		}
		});
		}else {
		// posting failed
		String Reason = parser.getValue(E, "Reason").toString()
		.trim();
		final String Toastreson = Reason;
		runOnUiThread(new Runnable() {
		public void run() {
		try {
		myDialog.dismiss();
		final AlertDialog dialog = new AlertDialog.Builder(
		Ask_New_Question.this).create();
		dialog.setTitle("Image or Video posting Faild");
		dialog.setMessage(Toastreson);
		dialog.setButton("OK",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,
		int which) {
		}
		});
		dialog.show();
		} catch (Exception e) {
		}
		}
		});
		}
		} else {
		// Sends a reply without the element into the catch below, which shows the same alert as a
		// failed connection.
		throw new Exception("AskDoctor element missing");
		}
		}
		catch (Exception e) {
		// Every exception in the thread lands here, whether from network, parsing or upload, and
		// shows the connectivity alert.
		runOnUiThread(new Runnable() {
			public void run() {
				myDialog.dismiss();
				new AlertDialog.Builder(Ask_New_Question.this)
						.setTitle("Alert..!!")
						.setMessage(
								"You have no Internet access or limited connectivity. Please try again.")
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});
	}
		}
		});
		AnqThread.start();

	}

	//handle the result of taking/picking photos and videos
	   @Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	       // Only RESULT_OK results are handled; a cancelled pick or capture does nothing. The
	       // request codes are distinct, so at most one branch runs.
	       super.onActivityResult(requestCode, resultCode, data);
	       	Log.d("requestCode",String.valueOf(requestCode));
	       	Log.d("PICK_FROM_GALLERY",String.valueOf(PICK_FROM_GALLERY));
			if (resultCode == RESULT_OK) {
				if (requestCode == PICK_FROM_CAMERA) {
					try {
						// Camera results use the URI saved before launch, not the intent, and go
						// through resizing before cropping.
						beginCrop(imageUri_capturefromcamera);
						Log.d("imageUriimageUri",String.valueOf(imageUri_capturefromcamera));

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "Unable to load the captured photo.", Toast.LENGTH_SHORT).show();
					}

				}
				if (requestCode == PICK_FROM_GALLERY) {
					// Gallery results are cropped straight from the URI the picker returned.
					beginCropCallery(data.getData());

				}
				if (requestCode == Crop.REQUEST_CROP) {
						handleCrop(resultCode, data);
				}
				// A picked or recorded video is handed to the trimming screen, which replaces this
				// activity.
				if (requestCode == REQUEST_VIDEO_TRIMMER) {
					final Uri selectedVideoUri = data.getData();
					if (selectedVideoUri != null) {
						startTrimActivity(selectedVideoUri);
					} else {
						Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

	/**
	 * On API 23 and up it returns false while it asks for the permission, so callers stop and wait
	 * for the user. Request code 1 is used for the storage request.
	 */
	public boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				Log.v("", "Permission is granted");
				return true;
			} else {

				Log.v("", "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation
			Log.v("", "Permission is granted");
			return true;
		}
	}

	/**
	 * Same pattern as the storage check, for the camera permission.
	 */
	public boolean isCameraPermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA)
					== PackageManager.PERMISSION_GRANTED) {
				Log.v("", "Permission is granted");
				return true;
			} else {

				Log.v("", "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation
			Log.v("", "Permission is granted");
			return true;
		}
	}

	//crop images

	private void beginCropCallery(Uri source) {
		// Every crop writes to the same cache file, so a new crop overwrites the previous one;
		// asSquare fixes the aspect ratio.
		Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
		Log.d("destination_uri",destination+"");
		Crop.of(source, destination).asSquare().start(this);
	}

	private void beginCrop(Uri source) {
		Log.d("sourcesource",String.valueOf(source));
		Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
		// Resolves the content URI to a file path, then decodes a downscaled, upright bitmap from
		// it. The bitmap is inserted into MediaStore and the resulting URI is sent to the cropper.
		Crop.of(getImageUri(this,decodeFile(getRealPathFromURI(this,source))), destination).asSquare().start(this);
	}

	/**
	 * A good crop shows the cropped file and records it as ImageUri; a crop error shows its
	 * message. Other results leave the form as it was.
	 */
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			image.setVisibility(View.VISIBLE);
			Imd_Vid_Btn.setVisibility(View.GONE);
			image.setImageURI(Crop.getOutput(result));
			image_canclbtn.setVisibility(View.VISIBLE);
			ImageUri = Crop.getOutput(result);
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// insertImage stores the bitmap as a new gallery entry and returns its URI as a string.
		String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Returns null for a null path or for any failure while decoding or reading EXIF data.
	 */
	public Bitmap decodeFile(String imageUri)
	{
		if(imageUri==null){
			return null;
		}

		try
		{
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds =true;
			BitmapFactory.decodeFile(imageUri, opt);
			int width = opt.outWidth;
			int height = opt.outHeight;
			int scale = 0;
			// Counts the halvings that keep both sides at least 70. A 4000x3000 photo halves 5
			// times, down to 125x93, so scale is 5; the decoder rounds inSampleSize down to a
			// power of two, 4, and decodes about 1000x750.
			while (width / 2 >= 70 && height / 2 >= 70)
			{
				width /= 2; height /= 2; scale++;
			}
			//decode with inSampleSize
			BitmapFactory.Options opto = new BitmapFactory.Options(); opto.inSampleSize = scale;
			Bitmap scaledbitmap=BitmapFactory.decodeFile(imageUri, opto); //read exif
			ExifInterface exif = new ExifInterface(imageUri);
			int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			Log.e("ExifInteface .........", "rotation =" + rotation);
			Log.e("orientation", "" + rotation); Matrix m = new Matrix();
			// EXIF orientation 3 is upside down, 6 needs a 90-degree turn and 8 a 270-degree turn.
			// Any other value returns the scaled bitmap unrotated.
			if ((rotation == 3)) {
				m.postRotate(180);
				Log.e("in orientation", "" + rotation);
				Bitmap bitmap = Bitmap.createBitmap(scaledbitmap, 0, 0, scaledbitmap.getWidth(),
						scaledbitmap.getHeight(), m, true);
				return bitmap;
			}
			else if (rotation == 6)
			{
				m.postRotate(90);
				Log.e("in orientation", "" +rotation);
				Bitmap bitmap =
						Bitmap.createBitmap(scaledbitmap, 0, 0, scaledbitmap.getWidth(),
								scaledbitmap.getHeight(), m, true); return bitmap;
			}
			else if (rotation == 8)
			{
				m.postRotate(270);
				Log.e("in orientation", "" + rotation);
				Bitmap bitmap =Bitmap.createBitmap(scaledbitmap, 0, 0,
						scaledbitmap.getWidth(), scaledbitmap.getHeight(), m,
						true);
				return bitmap;
			} return scaledbitmap;
		}
		catch(Exception e)
		{ }
		return null;
	}

	/**
	 * Reads the DATA column of the first row the resolver returns. The finally block closes the
	 * cursor on both the return and the exception path.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void openVideoCapture() {
		// The recorded video comes back under the trimmer request code and goes through the same
		// trimming path as a picked one.
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		startActivityForResult(intent, REQUEST_VIDEO_TRIMMER);
	}

	private void pickFromGallery() {
		Intent intent = new Intent();
		// OPENABLE limits the picker to content that can be opened as a stream, and the chooser
		// result also goes to the trimmer request code.
		intent.setTypeAndNormalize("video/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_video)),REQUEST_VIDEO_TRIMMER);
	}

	/**
	 * Saves the current form into the bundle before leaving. The entries are the resolved video
	 * path, the "ANQ" caller tag, any brief, details and spinner text, and any image URI. This
	 * activity then finishes, so a fresh instance rebuilds the form from the extras it is given.
	 */
	private void startTrimActivity(Uri uri) {

		qus_brief = Ques_Brief.getText().toString();
		qus_details = Ques_Details.getText().toString();
		spinner_Stirng = (String) spinner.getItemAtPosition(spinner.getSelectedItemPosition());
		Log.d("qus_brief", qus_brief+"");Log.d("qus_details", qus_details+"");Log.d("Spinner_Stirng", spinner_Stirng+"");

		Intent intent = new Intent(this, TrimmerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(EXTRA_VIDEO_PATH, FileUtils.getPath(this, uri));
		bundle.putString("Class", "ANQ");
		if(qus_brief!=null){bundle.putString("brif", qus_brief);}
		if(qus_details!=null){bundle.putString("qusdtl", qus_details);}
		if(spinner_Stirng!=null){bundle.putString("Spnr_Strng", spinner_Stirng);}
		if(ImageUri!=null){bundle.putString("ImageData", ImageUri.toString());}
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	private int getMediaDuration(Uri uriOfFile) {
		// Returns the duration in milliseconds that MediaPlayer reports for the URI.
		MediaPlayer mp = MediaPlayer.create(this, uriOfFile);
		int duration = mp.getDuration();
		return duration;
	}

	private void requestPermission(final String permission, String rationale, final int requestCode) {
		// When the system says a rationale is due, the request is made only after the user accepts
		// the explanation dialog. Cancel leaves the permission unrequested.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.permission_title_rationale));
			dialog.setMessage(rationale);
			dialog.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					ActivityCompat.requestPermissions(Ask_New_Question.this, new String[]{permission}, requestCode);
				}
			});
			dialog.setNegativeButton(getString(R.string.cancel), null);
			dialog.show();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
		}
	}

//Back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 
	    // Back on step one closes the screen. Back on step two returns to step one, keeping
	    // everything typed. The key is consumed in both cases.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {

		   if (layout1.getVisibility() == (View.VISIBLE))
		   {
		    finish();
		   }
		        		  
		   if (layout2.getVisibility() == (View.VISIBLE)) 
		   {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.GONE);
		   }  
		  
	        return true;
	    }
	 
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reports false when no network is active or when the active one is not yet connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // An active network counts only when it is connected.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}	

}
