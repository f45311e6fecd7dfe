/*
 * Shows an existing posted answer in an editable form and sends the edited text back to a server.
 * onCreate styles the status and action bars, wires the navigation drawer, inflates the edit
 * layout into the content frame and fills it from the intent extras "id", "drname", "answer" and
 * "post_date". Tapping the edit button checks connectivity first. A worker thread then sends a GET
 * request, and the XML reply decides between leaving the screen and showing an error dialog. The
 * progress dialog lives in the shared field dialog1, which the worker clears when it finishes, and
 * GetAge turns a past date into a coarse relative-age label.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * mDrawerToggle, setBanner and menuRun are not declared here, so they come from MainActivity;
 * onCreate looks up drawer_layout, left_drawer and content right after super.onCreate, so the
 * superclass must already have set a layout holding them.
 */
public class Edit_Post extends MainActivity {
	
	String uemail;
	/**
	 * Filled from intent extras in onCreate; doctor_name must be non-null because its length is
	 * read without a check.
	 */
	String question_id, answer, doctor_name,  post_date,id_2;
	private TextView txt_doctor_name;
	TextView idtext;
	private TextView txt_days;
	private EditText txt_answer;
	ProgressDialog myDialog;
	private ImageView overflowmenu;
	private ImageView likethumb;
	private ImageView img_doctor;
	private RelativeLayout likelayout, LinearLayout02;
	private TextView like_text;
	/**
	 * Initial of doctor_name; it stays the char zero when the name is empty, which then selects
	 * the first circle background.
	 */
	char first;
	private TextView myImageViewText;
	 private int position;
	 View rootView,footer;
	 Button btnedit;
	 FrameLayout content;
	/**
	 * Created by the no-argument constructor while the activity is constructed, so it is bound to
	 * that thread's looper; drawableCallback schedules and cancels drawable frames on it.
	 */
	private final Handler handler=new Handler();
	/**
	 * Holds the bar background that a transition starts from; onCreate replaces it with the layer
	 * it has just faded to.
	 */
	private Drawable oldBackground=null;
	/**
	 * Starts as the color of the initial layer and is overwritten with the target bar color in
	 * onCreate.
	 */
	private int currentColor=0xff666666;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Window window = getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The starting background is this color with the actionbar_bottom drawable layered over
		// it.
		ColorDrawable newBackground=new ColorDrawable(currentColor);
		Drawable previousDrawable=getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground=new LayerDrawable(new Drawable[] {newBackground,previousDrawable});
        
        // The target background is built the same way, so only the bottom color layer differs
        // between the start and end states.
        currentColor=Color.parseColor("#FF097679");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		 Drawable previousDrawable1=getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable,previousDrawable1});
	    getSupportActionBar().setBackgroundDrawable(layerDrawable);
	    // The plain layered target is set first and then replaced by a transition that fades from
	    // the start layer to the target over 20 milliseconds.
	    TransitionDrawable td=new TransitionDrawable(new Drawable[] {oldBackground,layerDrawable});
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
       // After this, oldBackground names the background the bar now shows.
       oldBackground = layerDrawable;
		
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {

				getSupportActionBar().setTitle("View Answers");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {

				// Opening the drawer swaps the title and refreshes the options menu; closing it
				// sets "View Answers", not the "Edit Post" title set below.
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				menuRun(9, "TF", true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		setBanner("TFH");

		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks the drawer entry at position 8 as the checked one.
		mDrawerList.setItemChecked(8, true);
		
		getSupportActionBar().setTitle("Edit Post");
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then inserted at index 0 of the content
		// frame, so it is drawn beneath any children already there; the findViewById calls below
		// only resolve because this view is attached first.
		rootView = inflater.inflate(R.layout.edit_post, null, false);
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		// The extras are read without a null check, so this screen must be started with an intent
		// that carries them.
		Bundle bundle = getIntent().getExtras();
		 id_2 = bundle.getString("id");
		doctor_name = bundle.getString("drname");
		answer = bundle.getString("answer");
		post_date = bundle.getString("post_date");
		
		
		Log.d("bundle", id_2 + "::" + question_id + "::" + doctor_name
				+ "::" + answer + "::" + post_date);
		
		txt_doctor_name = (TextView) findViewById(R.id.text_doctor);
		txt_days = (TextView) findViewById(R.id.txt_days);
		txt_answer = (EditText) findViewById(R.id.txt_answer);
		img_doctor = (ImageView) findViewById(R.id.img_doctor);
		myImageViewText = (TextView) findViewById(R.id.myImageViewText);
		LinearLayout02 = (RelativeLayout) findViewById(R.id.LinearLayout02);
		likethumb = (ImageView) findViewById(R.id.likethumb);
		likelayout = (RelativeLayout) findViewById(R.id.likelayout);
		like_text = (TextView) findViewById(R.id.like_text);
		overflowmenu = (ImageView) findViewById(R.id.overflowmenu);
		btnedit=(Button)findViewById(R.id.btnedit);
		overflowmenu.setVisibility(View.GONE);
		// The answer id is kept on screen here, and the upload reads it back from this view rather
		// than from id_2.
		idtext=(TextView) findViewById(R.id.idtext);
		txt_doctor_name.setText(doctor_name);
		txt_answer.setText(answer);
		txt_days.setText(post_date);
		
		txt_doctor_name.setEnabled(true);
		idtext.setText(id_2);
		// An empty name leaves first at its default char zero and leaves myImageViewText as the
		// layout set it.
		if (doctor_name.length() < 1) {
			Log.d("next_line", "empty");
		} else {
			first = doctor_name.charAt(0);

			// Only the first character is upper-cased and shown as the avatar letter.
			myImageViewText.setText(String.valueOf(first).toUpperCase());

		}
		ArrayList abc = new ArrayList<Integer>();

		// pick one of the circle backgrounds from the first letter of the name
		int i = first % 5;
		
		// The five backgrounds sit in list order 0 to 4 to match first % 5; for example, a name
		// starting with 'M' (code 77) gives 77 % 5 = 2, which selects background_circle2.
		abc.add(R.drawable.background_circle);
		abc.add(R.drawable.background_circle1);
		abc.add(R.drawable.background_circle2);
		abc.add(R.drawable.background_circle3);
		abc.add(R.drawable.background_circle4);

		 // The list is untyped, so the Integer cast is needed to unbox the resource id.
		 int value = (Integer) abc.get(i);

		 
		
		 img_doctor.setBackgroundResource(value);

		
		btnedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Connectivity is checked on the UI thread before any dialog or thread is
				 // created; with no connected network only a toast appears.
				 if (isNetworkAvailable()) {
		                // A dialog is built only when none is pending; a second tap while one
		                // exists reuses it and still starts another request thread.
		                if (dialog1 == null) {
		                    dialog1 = new ProgressDialog(Edit_Post.this);
		                    dialog1.setMessage("Please wait updating post..");
		                    // Cancel only dismisses the dialog; the request thread keeps running
		                    // and still posts its result.
		                    dialog1.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
		                            new DialogInterface.OnClickListener() {
		                                @Override
		                                public void onClick(DialogInterface dialog, int which) {
		                                    try {
		                                        dialog1.dismiss();
		                                    } catch (Exception e) {
		                                    }
		                                }
		                            });
		                    dialog1.show();
		                }
		                
		                
		                new Thread() {
		                    public void run() {
		                        try {

		                        	 // Fetching and parsing happen on this worker thread; the
		                        	 // success and failure UI below are posted to the main looper.
		                        	 XMLParser parser = new XMLParser();

		                             // Both query values go through the one-argument
		                             // URLEncoder.encode, which uses the platform default charset,
		                             // so spaces become '+' and an '&' typed in the answer cannot
		                             // split the query.
		                             String xml = parser.getXmlFromUrl(ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/edit_teachfile_answer.aspx?answer="
		     		                                + URLEncoder.encode(txt_answer.getText().toString())
		     		                                +"&answerid="+URLEncoder.encode(idtext.getText().toString()));
		                             
		                             // Logs the same full request URL, including the encoded
		                             // answer text.
		                             Log.d("edit_service", ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/edit_teachfile_answer.aspx?answer="
		     		                                + URLEncoder.encode(txt_answer.getText().toString())
		     		                               +"&answerid="+URLEncoder.encode(idtext.getText().toString()));

		                             Document doc = parser.getDomElement(xml);
		                             
		                             // Only the first EditTeachFileAnswer element is read, and the
		                             // child tag names must match the reply exactly, including the
		                             // spelling "Sucess".
		                             NodeList nl = doc.getElementsByTagName("EditTeachFileAnswer");
		                             Element e = (Element) nl.item(0);

		                             final String sucess = parser.getValue(e, "Sucess");
		                             // Both values are read before branching and are final, so the
		                             // posted runnables can capture them.
		                             final String key_message = parser.getValue(e, "Error");
		                             

		                            // Case and surrounding spaces are ignored, so " True " counts
		                            // as success. Any exception, such as a missing tag, ends the
		                            // attempt with a short failure message, and the dialog is still dismissed.
		                            if (sucess.toLowerCase().trim().equals("true")) {
		                                // onBackPressed is posted so that it runs on the main
		                                // thread, which takes the user off this screen after a
		                                // successful update.
		                                new Handler(getMainLooper()).post(new Runnable() {

		                                    @Override
		                                    public void run() {
		                                    	onBackPressed();
		                                    }
		                                });

		                            } else {

		                                new Handler(getMainLooper()).post(new Runnable() {
		                                    @Override
		                                    public void run() {

		                                        // The OK button only closes the dialog, which leaves
		                                        // the user on the edit screen with their text
		                                        // intact.
		                                        new AlertDialog.Builder(Edit_Post.this)
		                                                .setTitle("Failed")
		                                                .setIcon(R.drawable.login_logo)
		                                                .setMessage(key_message)
		                                                .setPositiveButton(android.R.string.ok,
		                                                        new DialogInterface.OnClickListener() {
		                                                            public void onClick(
		                                                                    DialogInterface dialoginterface,
		                                                                    int i) {

		                                                            }
		                                                        }).show();

		                                    }
		                                });

		                            }
		                            
		                        } catch (Exception ex) {
		                            // Logs the stack trace under the same tag as the request URL.
		                            Log.e("edit_service", "update failed", ex);
		                            new Handler(getMainLooper()).post(new Runnable() {
		                                @Override
		                                public void run() {
		                                    Toast.makeText(Edit_Post.this,
		                                            "Could not update post. Please try again.",
		                                            Toast.LENGTH_SHORT).show();
		                                }
		                            });
		                        }
		                        finally {
		                            // The field is copied to a local so the null check and dismiss
		                            // act on one reference; clearing dialog1 lets the next tap
		                            // build a fresh dialog with its own Cancel handler.
		                            ProgressDialog d = dialog1;
		                            if (d != null) {
		                                d.dismiss();
		                            }
		                            dialog1 = null;
		                        } 
		                    }
		                }.start();
		            } else {
		                Toast.makeText(Edit_Post.this,
		                        "Internet connectivity currently is not available.",
		                        Toast.LENGTH_SHORT).show();
		            }
			}
		});
		
	}
	/**
	 * Shared between the click handler on the UI thread and the worker's finally block; it is
	 * non-null from the first tap until a worker finishes.
	 */
	ProgressDialog dialog1 = null;
	
	/**
	 * Turns the time from myDate to now into one label, choosing the largest unit that fits:
	 * seconds, minutes or hours within the same day, days under 31, whole 30-day months under 365
	 * days, then whole 365-day years.
	 */
	private String GetAge(Date myDate)
	{
		
		  Calendar cal1 = Calendar.getInstance();
		  Calendar cal2 = Calendar.getInstance();
		  cal2.setTime(myDate);
		  long milliseconds1 = cal1.getTime().getTime();
		  long milliseconds2 = cal2.getTime().getTime();
		  // The difference is in milliseconds and is positive when myDate lies in the past.
		  long diff = milliseconds1 - milliseconds2;
		  // seconds, minutes and hours are the remainders below the next larger unit
		  long diffSeconds = diff % (60 * 1000) / 1000;
		  // Example: a diff of 3,723,000 ms (1 h 2 min 3 s) gives seconds 3, minutes 2, hours 1
		  // and days 0.
		  long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
		  long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
		  long diffDays = diff / (24 * 60 * 60 * 1000);
		  String pesan = "Few hours";
		
		  if (diffDays < 31)
		  {
			  if (diffDays == 0) {
				  
				 // Hours take precedence over minutes, and minutes over seconds, so the example
				 // above yields "1 Hour" while a 45-second gap yields "45 Seconds".
				 if(diffHours < 24 && diffHours > 0) {
					
					 if(diffHours == 1)
					 {
						 pesan = "1 Hour";
					 } else {
						 
						 pesan = diffHours + " Hours";
					 }
					 
					 
				 } else if (diffMinutes < 60 && diffMinutes > 0) {
					 
					 if(diffMinutes == 1) {
						 
						 pesan = "1 Minute";
					 } else {
						 
						 pesan = diffMinutes + " Minutes";
					 }
					 
					 
				 } else if(diffSeconds < 60) {
					 
					 // For a date slightly in the future, diffSeconds is negative and 60 minus its
					 // magnitude is shown, so -15 gives "45 Seconds".
					 if(diffSeconds == 1) {
						 
						 pesan = "1 Second";
					 }else if (diffSeconds < 0 )
						 pesan = (60 - (diffSeconds * -1)) + " Seconds";
					 else {
						 
						 pesan = diffSeconds + " Seconds";
					 }
					 
				 }
				 
			  } else {
				  
				  // This branch covers whole day counts from 1 to 30.
				  if (diffDays == 1) {
					  
					  pesan = "1 Day";
				  } else {
					  
				  pesan = diffDays + " Days";
					  
				  }
			  }
		  
		  } else{
			  
			  if (diffDays < 365) {
				  
				  // Months are whole 30-day blocks: 31 days gives "1 Month", 95 gives "3 Months"
				  // and 364 gives "12 Months".
				  int value = (int)(diffDays / 30);
				  
				  if(value == 1)
					  pesan = "1 Month";
				  else
					  pesan = value + " Months";
				  
				  
				  
			  }else {
				  
				  // Years are whole 365-day blocks: 400 days gives "1 Year" and 800 gives "2
				  // Years".
				  int value = (int) (diffDays / 365);
				  
				  if (value == 1)
					  pesan = "1 Year";
				  else 
					 pesan = value + " Years";
					  
				  
			  }
			  
			  
		  }
		 return pesan;
	}	
	
	@Override
	 public void onBackPressed() {
	    // Only delegates to the superclass; a successful update reaches it through the posted call
	    // in the worker.
	    super.onBackPressed();
	 }
	
	private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	
	/**
	 * Forwards a drawable's redraw request to the action bar by setting that drawable again as the
	 * bar background, and runs or cancels its scheduled frames on handler; the when value is an
	 * uptime-millis time, which is what postAtTime expects.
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
