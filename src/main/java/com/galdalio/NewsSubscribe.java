/*
 * Shows whether the logged-in user is subscribed to the e-newsletter and lets the user switch that
 * state. onCreate reads the stored email from the login table and a parent flag from the profile
 * table, styles the window and action bar, and then starts ProgressTask. ProgressTask fetches the
 * current status XML into the xml field off the UI thread and has OpenNEWS parse it on the UI
 * thread. OpenNEWS sets the title, button and toggle from the response and attaches listeners; the
 * toggle and the button each send a change request on a new thread and post the outcome back with
 * runOnUiThread. The string field news holds the last state the server confirmed, and it decides
 * which request is sent and when the toggle listener returns early.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Instance fields link the UI thread, the AsyncTask and the plain threads started by the
 * listeners: xml, reason and myDialog are written on worker threads and read in runnables posted
 * to the UI thread.
 */
public class NewsSubscribe extends AppCompatActivity {
	/**
	 * Progress dialog shown while a change request runs. Each request replaces it, and the worker
	 * thread dismisses it inside try, so a failure while dismissing is ignored.
	 */
	ProgressDialog myDialog;
	ProgressBar progressBar;
	RelativeLayout  qofdaylyout,qofdayspinner;
    /**
     * Element names read from the subscribe element of each response, together with KEY_Success
     * and Key_subscribe below.
     */
    static final String KEY_News="News";
	static final String KEY_Reason="Reason";
	/**
	 * Opened in onCreate; its first row supplies uemail. With no rows, uemail stays null and
	 * nologin is set.
	 */
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	static final String KEY_news="news";
	static final String KEY_Success="Success";
	/**
	 * Last subscription state reported by the server, compared with the exact string "True"; any
	 * other value, including "False", counts as not subscribed. OpenNEWS assigns it before
	 * attaching the listeners that read it, and after that it changes only in UI runnables that
	 * follow a successful change response.
	 */
	String news;
	/**
	 * Failure message from a change response. It is written on the worker thread just before the
	 * runnable that shows it is posted.
	 */
	String reason;
	public static final String TAG = "NewsSubscribe";
	/**
	 * Status endpoint, queried by ProgressTask with the URL-encoded email as its only parameter.
	 */
	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_update/News_Subscribe.aspx";
	static final String Key_subscribe="subscribe";
    /**
     * Change endpoint; both listeners call it with email, plus news=true to subscribe or
     * news=false to unsubscribe.
     */
    private String SubmitURL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Submission/News_Subscribe.aspx";
	boolean parentlogin = false;
	/**
	 * Set in onCreate when the login table is empty. The toggle and the button then show a login
	 * prompt instead of sending a request.
	 */
	boolean nologin = false;
	FrameLayout qofday;
    /**
     * Raw XML of the latest response. ProgressTask writes the status response here and OpenNEWS
     * parses it; each change request then overwrites it with its own response.
     */
    String xml,qid;
    /*Change actionbar*/
    private final Handler handler = new Handler();
    /**
     * Background the next transition starts from. It is set to the new layer after each change, so
     * a later transition fades from the current color.
     */
    private Drawable oldBackground = null;
    /**
     * Color of the first layer built in onCreate; it is replaced before the second layer is built.
     */
    private int currentColor = 0xFF666666;
    /**
     * Forwards a drawable's redraw requests to the action bar background and its scheduled frames
     * to handler. The handler was created with the activity, so those frames run on the UI thread.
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
	public static QodtheDay newInstance() {
		return new QodtheDay();
	}
	
	/**
	 * Order matters: setContentView must come before the findViewById calls and before
	 * ProgressTask is created, because ProgressTask looks up its own views in its field
	 * initialisers. Both cursors are passed to startManagingCursor so the activity handles them
	 * through its lifecycle.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin= new ProfileDBAdapter(this);
		ChkLogin.Open();
		Cursor c=ChkLogin.fetchalllogin();
		startManagingCursor(c);
		// A login row means the user is signed in, so the email is read first and then the
		// profile.
		if (c.getCount()!=0){
			uemail=c.getString(c.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor c1=ChkNewLogin.fetchallProfileDetails();
			startManagingCursor(c1);
			if (c1.getCount()!=0){
                try {
                    String Parent=c1.getString(c1.getColumnIndex("parent"));
                    if (Parent.equals("True")){
                        parentlogin=true;
                    }
                }catch (Exception e){
                    // Any exception while reading the flag also sets parentlogin. For example, a
                    // null value makes Parent.equals throw a NullPointerException, and control
                    // lands here.
                    parentlogin=true;
                }
            }
			
		}else {
			nologin=true;
		}
		
				android.view.Window window = getWindow();
				// setStatusBarColor only takes effect when the window draws system bar backgrounds
				// and the status bar is not translucent, so both flag changes come first.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor( getResources().getColor(R.color.status_bar));
				getSupportActionBar().setTitle("Pediatric Oncall E-Newsletter");
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				setContentView(R.layout.newssubscribe);
			/*Change Action Bar Color*/
			Drawable colorDrawable = new ColorDrawable(currentColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
			oldBackground = ld;

				currentColor = Color.parseColor("#FFAE132A");
				colorDrawable = new ColorDrawable(currentColor);
				bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
				ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
				getSupportActionBar().setBackgroundDrawable(ld);
				// Crossfades from the starting layer to the new one. This TransitionDrawable
				// replaces the background set on the line above.
				TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
				getSupportActionBar().setBackgroundDrawable(td);
				// Runs the fade over 20 milliseconds.
				td.startTransition(20);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				getSupportActionBar().setDisplayShowTitleEnabled(true);
				oldBackground = ld;
				// ProgressTask reads progressBar and qofday from these fields, but it looks up the
				// two RelativeLayouts again for itself.
				progressBar = (ProgressBar) findViewById(R.id.progressBar);
				qofdaylyout = (RelativeLayout) findViewById(R.id.qofdaylyout);
				 qofdayspinner = (RelativeLayout) findViewById(R.id.qofdayspinner);
				 qofday = (FrameLayout) findViewById(R.id.qofday);
				// Starts the status load. The AsyncTask is created and executed here on the UI
				// thread.
				new ProgressTask().execute();
    }
	
	/**
	 * Must run on the UI thread, because it changes views directly; ProgressTask calls it through
	 * runOnUiThread once xml holds the status response. Each view is looked up here and captured
	 * as final by the listeners below.
	 */
	public void OpenNEWS(){
		final TextView title = (TextView) findViewById(R.id.title);
        final  Button btnCap =(Button)findViewById(R.id.btnCap);
        final RelativeLayout CaptionPanel=(RelativeLayout) findViewById(R.id.CaptionPanel);
        final ToggleButton notiButton = (ToggleButton) findViewById(R.id.notibutton);

        try{
            XMLParser parser = new XMLParser();
            Document doc = parser.getDomElement(xml);
            // Only the first subscribe element is read. If there is none, the method ends without
            // touching the caption panel or attaching any listener, so the toggle and button send
            // nothing.
            NodeList nl = doc.getElementsByTagName(Key_subscribe);
            if (nl.getLength()!=0){
                Element e = (Element) nl.item(0);
                // Each value is trimmed, so a Success value of " True " with spaces still matches
                // "True".
                String Success=parser.getValue(e, KEY_Success).toString().trim();
                final String loadReason=parser.getValue(e, KEY_Reason).toString().trim();
                news=parser.getValue(e, KEY_News).toString().trim();
                CaptionPanel.setVisibility(View.VISIBLE);
                if (Success.equals("True")){
                    // Subscribed (news "True") shows the unsubscribe action with the toggle on;
                    // any other value shows the subscribe action with the toggle off.
                    if (news.equals("True")){
                        title.setText("Unsubscribe from Pediatric Oncall E-newsletter.");
                        btnCap.setText("Unsubscribe");
                        // The toggle is set before its listener is attached further down, so this
                        // call sends no request.
                        notiButton.setChecked(true);
                    }else {
                        title.setText("Subscribe to Pediatric Oncall E-newsletter.");
                        btnCap.setText("Subscribe");
                        notiButton.setChecked(false);
                    }

                }else{
                    // On failure the server's reason is shown, but news is still taken from the
                    // response and the listeners are still attached. OpenNEWS already runs on the
                    // UI thread, so runOnUiThread runs this at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new AlertDialog.Builder(NewsSubscribe.this)
                                    .setTitle("Pediatric Oncall E-newsletter")
                                    .setMessage(loadReason)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    })
                                    .show();
                        }
                    });
                }
                // Fires for user taps and for every later setChecked call, including the resets
                // below. The guard on the next line tells these apart.
                notiButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        // Returns when the toggle already shows the confirmed state. Example: news
                        // is "True" and a failed request resets the toggle to checked; the
                        // listener sees true == true and returns, so no second request goes out. A
                        // user tap from that state arrives as false and continues.
                        if (checked == news.equals("True")) return;
                        // Connectivity is checked first. Without it, or without a login, the
                        // toggle is flipped back at once, which re-enters this listener and stops
                        // at the guard.
                        if (isNetworkAvailable()) {
                            if (nologin == false ) {
                                myDialog = new ProgressDialog(NewsSubscribe.this);
                                myDialog.setMessage("Please Wait...");
                                // Back presses and outside taps cannot close the dialog. The
                                // Cancel button only dismisses it; the request thread keeps
                                // running and still applies its result.
                                myDialog.setCancelable(false);
                                myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try{
                                                    dialog.dismiss();
                                                }catch (Exception e){}
                                            }
                                        });
                                myDialog.show();

                                // Network I/O runs on a plain thread, and every view change is
                                // posted back with runOnUiThread.
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            XMLParser parser = new XMLParser();
                                            // news holds the state before this change, so "True"
                                            // sends news=false and anything else sends news=true.
                                            // news changes only after a successful response, so
                                            // changes made before then are compared with the old
                                            // state.
                                            if (news.equals("True")) {
                                                // The email is URL-encoded with the platform default
                                                // charset, so characters such as @ and + survive in
                                                // the query string.
                                                xml = parser.getXmlFromUrl(SubmitURL + "?email=" +java.net.URLEncoder.encode(uemail)+ "&news=" +
                                                        "false");
                                            } else {
                                                xml = parser.getXmlFromUrl(SubmitURL + "?email=" +java.net.URLEncoder.encode(uemail) + "&news=" +
                                                        "true");
                                            }
                                            final Document doc = parser.getDomElement(xml);
                                            NodeList nl = doc.getElementsByTagName(Key_subscribe);
                                            // A response without a subscribe element leaves the
                                            // progress dialog open until Cancel, and the toggle
                                            // stays where the user put it.
                                            if (nl.getLength()!=0){
                                                Element e = (Element) nl.item(0);

                                                String Success=parser.getValue(e, KEY_Success).toString().trim();

                                                if (Success.equals("True")){


                                                    try {
                                                        myDialog.dismiss();
                                                    }catch (Exception e1){}

                                                    // Only the labels change and news flips; the toggle
                                                    // already shows the new state because the user moved
                                                    // it.
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                if (news.equals("True")) {
                                                                    btnCap.setText("Subscribe");
                                                                    title.setText("Subscribe to Pediatric Oncall E-newsletter.");
                                                                    news = "False";
                                                                } else {
                                                                    btnCap.setText("Unsubscribe");
                                                                    title.setText("Unsubscribe from Pediatric Oncall E-newsletter.");
                                                                    news = "True";
                                                                }
                                                            }catch (Exception e1){}
                                                        }
                                                    });

                                                } else {
                                                    try {
                                                        myDialog.dismiss();
                                                    }catch (Exception e1){}
                                                    // Stored in the shared field before posting, so the
                                                    // UI runnable can read it.
                                                    reason = parser.getValue(e, KEY_Reason).toString().trim();
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                // Puts the toggle back to the confirmed state; the
                                                                // guard in this listener stops that change from
                                                                // sending another request.
                                                                notiButton.setChecked(news.equals("True"));
                                                                new AlertDialog.Builder(NewsSubscribe.this)
                                                                        .setTitle("Pediatric Oncall E-newsletter")
                                                                        .setMessage(reason)
                                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                            }
                                                                        })
                                                                        .show();
                                                            }catch (Exception e1){}
                                                        }
                                                    });
                                                }
                                            }
                                        }catch (Exception e4) {
                                            // Any exception while fetching or parsing ends up
                                            // here. It is reported as a connectivity problem, and
                                            // the toggle is reset the same way.
                                            try{
                                                myDialog.dismiss();
                                            }catch (Exception e2){}
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    notiButton.setChecked(news.equals("True"));
                                                    new AlertDialog.Builder(NewsSubscribe.this)
                                                            .setTitle("Pediatric Oncall E-newsletter")
                                                            .setMessage("You have no Internet access or limited connectivity. Please try again.")
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                }
                                                            })
                                                            .show();
                                                }
                                            });
                                        }

                                    }
                                }).start();

                            }


                            else{
                                new AlertDialog.Builder(NewsSubscribe.this)
                                        .setTitle("Pediatric Oncall E-newsletter")
                                        .setMessage("For Subscription, kindly login in the app.")
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        })
                                        .show();
                                // Reverting re-enters this listener with the old state, which
                                // matches news, so the listener returns at the guard. Example:
                                // news is "False" and the user checks the toggle with no login;
                                // setChecked(false) arrives as false == false.
                                buttonView.setChecked(!checked);
                            }
                        } else {
                            Toast.makeText(NewsSubscribe.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                            // Same revert when no network is connected.
                            buttonView.setChecked(!checked);
                        }
                    }
                });
                // Sends the same request as the toggle. On success it also shows a confirmation
                // dialog and sets the toggle to the new state.
                btnCap.setOnClickListener(new View.OnClickListener() {
                    // Unlike the toggle, the button has no guard: each tap sends a request chosen
                    // from news, whatever the toggle shows.
                    public void onClick(View v) {
                        if (isNetworkAvailable()) {
                            if (nologin == false ) {

                                myDialog = new ProgressDialog(NewsSubscribe.this);
                                myDialog.setMessage("Please Wait...");
                                myDialog.setCancelable(false);
                                myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    dialog.dismiss();
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                myDialog.show();

                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            XMLParser parser = new XMLParser();
                                            if (news.equals("True")) {
                                                xml = parser.getXmlFromUrl(SubmitURL + "?email=" + java.net.URLEncoder.encode(uemail) + "&news=" +
                                                        "false");
                                            } else {
                                                xml = parser.getXmlFromUrl(SubmitURL + "?email=" + java.net.URLEncoder.encode(uemail) + "&news=" +
                                                        "true");
                                            }
                                            final Document doc = parser.getDomElement(xml);
                                            NodeList nl = doc.getElementsByTagName(Key_subscribe);
                                            if (nl.getLength() != 0) {
                                                Element e = (Element) nl.item(0);

                                                String Success = parser.getValue(e, KEY_Success).toString().trim();

                                                if (Success.equals("True")) {

                                                    try{
                                                        myDialog.dismiss();}catch (Exception e1){}

                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                if (news.equals("True")) {
                                                                    btnCap.setText("Subscribe");
                                                                    title.setText("Subscribe if you want to receive Pediatric Oncall electronic newsletter.");
                                                                    new AlertDialog.Builder(NewsSubscribe.this)
                                                                            .setTitle("Pediatric Oncall E-newsletter")
                                                                            .setMessage("You are sucessfully unsubscribed from pediatric oncall newsletters.")
                                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                                }
                                                                            })
                                                                            .show();
                                                                    // news is updated before the toggle so that the
                                                                    // toggle listener's guard sees matching values and
                                                                    // returns. Reversing these two lines could send the
                                                                    // same request a second time.
                                                                    news = "False";
                                                                    notiButton.setChecked(false);
                                                                } else {
                                                                    btnCap.setText("Unsubscribe");
                                                                    title.setText("Unsubscribe if you do not want to receive Pediatric Oncall electronic newsletter.");
                                                                    new AlertDialog.Builder(NewsSubscribe.this)
                                                                            .setTitle("Pediatric Oncall E-newsletter")
                                                                            .setMessage("You are sucessfully subscribed from pediatric oncall newsletters.")
                                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                                }
                                                                            })
                                                                            .show();
                                                                    news = "True";
                                                                    notiButton.setChecked(true);
                                                                }
                                                            } catch (Exception e1) {
                                                            }
                                                        }
                                                    });

                                                } else {
                                                    // On failure the toggle is left alone, because a
                                                    // button tap never moved it.
                                                    try {
                                                        myDialog.dismiss();
                                                    } catch (Exception e1) {
                                                    }
                                                    // Written to the shared field before the dialog
                                                    // runnable is posted.
                                                    reason = parser.getValue(e, KEY_Reason).toString().trim();
                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try {
                                                                new AlertDialog.Builder(NewsSubscribe.this)
                                                                        .setTitle("Pediatric Oncall E-newsletter")
                                                                        .setMessage(reason)
                                                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                            }
                                                                        })
                                                                        .show();
                                                            } catch (Exception e1) {
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        } catch (Exception e2) {
                                            // As in the toggle path, any exception is reported as
                                            // a connectivity problem.
                                            try {
                                                myDialog.dismiss();
                                            } catch (Exception e1) {
                                            }
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    new AlertDialog.Builder(NewsSubscribe.this)
                                                            .setTitle("Pediatric Oncall E-newsletter")
                                                            .setMessage("You have no Internet access or limited connectivity. Please try again.")
                                                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                                }
                                                            })
                                                            .show();
                                                }
                                            });

                                        }

                                    }
                                }).start();


                            } else {
                                new AlertDialog.Builder(NewsSubscribe.this)
                                        .setTitle("Pediatric Oncall E-newsletter")
                                        .setMessage("For Subscription, kindly login in the app.")
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        })
                                        .show();
                            }
                        }else {
                            Toast.makeText(NewsSubscribe.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
            }catch (Exception e4){
          // Reached when the status response cannot be parsed or read, for example when doc is
          // null. An exception while showing this dialog is ignored.
          try{
              new AlertDialog.Builder(this)
                      .setTitle("Pediatric Oncall E-newsletter")
                      .setMessage("You have no Internet access or limited connectivity. Please try again.")
                      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int whichButton) {
                          }
                      })
                      .show();
          }catch (Exception e3){}
        }
	}

	public void onBackPressed() {
		super.onBackPressed();
		
	}
	/**
	 * The up arrow enabled in onCreate arrives as android.R.id.home and leaves the activity like
	 * the back key. The method returns false for every item.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {        
		switch (menuItem.getItemId())
		{       
		
	    case android.R.id.home: 
	    	super.onBackPressed();  	   
	    	break;
		
		}
		return false;
	}	

	/**
	 * True only when an active network exists and is connected. It does not check that the server
	 * can be reached.
	 */
	private boolean isNetworkAvailable() {
		 ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when no network is active, hence the null check on the
	    // next line.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added here; returning true still allows the menu to be shown.
		return true;
	}

	/**
	 * Loads the status response off the UI thread while a spinner covers the content. Its field
	 * initialisers call findViewById, so it must be created after setContentView.
	 */
	private class ProgressTask extends AsyncTask<Void, Void, Void> {
		final RelativeLayout qofdaylyout = (RelativeLayout) findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner = (RelativeLayout) findViewById(R.id.qofdayspinner);
		private Exception exception;

		/**
		 * Shows the spinner and hides the content before the background work starts.
		 */
		protected void onPreExecute() {
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
			super.onPreExecute();
		}

		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			// The content is shown only if a network is connected at this moment, the same check
			// doInBackground's runnable uses to choose between OpenNEWS and the dialog.
			qofdaylyout.setVisibility(isNetworkAvailable() ? View.VISIBLE : View.GONE);
			FrameLayout.LayoutParams layoutParams = new
					FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
			// Pins qofday to the top left at its wrapped size.
			qofday.setLayoutParams(layoutParams);

		}

		@Override
		protected Void doInBackground(Void... arg0) {
				XMLParser parser = new XMLParser();
                // Runs on the AsyncTask's worker thread. When no one is logged in, the null email
                // is sent as an empty string so the request still goes out. The response is stored
                // in xml before OpenNEWS is scheduled below.
                xml = parser.getXmlFromUrl(URL + "?email=" + java.net.URLEncoder.encode(uemail == null ? "" : uemail));

				// The new thread only posts a runnable to the UI thread, so OpenNEWS runs on the
				// UI thread after xml has been set.
				new Thread(new Runnable() {
					public void run() {
						try {
							runOnUiThread(new Runnable() {
								public void run() {
									// Connectivity is checked again on the UI thread. With a
									// network the response is parsed; without one the content is
									// hidden and a dialog explains why.
									if (isNetworkAvailable()) {
										OpenNEWS();
									} else {
										try {
											RelativeLayout qofdaylyout = (RelativeLayout) findViewById(R.id.qofdaylyout);
											qofdaylyout.setVisibility(View.GONE);
											new AlertDialog.Builder(NewsSubscribe.this)
													.setTitle("Pediatric Oncall E-newsletter")
													.setMessage("Internet connectivity currently not available to load this section.")
													.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog, int whichButton) {
														}
													})
													.show();
										} catch (Exception e) {
										}
									}
								}
							});

						} catch (Exception e) {

						}

					}
				}).start();

			// No result is passed on; onPostExecute works from the activity's fields alone.
			return null;

		}
	}

}
