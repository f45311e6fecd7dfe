/*
 * Runs a single screen that computes the FeverPAIN score from five yes/no questions and shows the
 * score band as text. onCreate marks a stored notification as read, styles the drawer, status bar
 * and action bar, and inflates the form into the inherited content frame. It then restores the
 * five 0/1 fields from saved state and runs the calculation once. After that, each radio button
 * sets one field and recomputes. onSaveInstanceState writes the same five keys that onCreate reads
 * back, and the options menu opens share, about, settings, feedback and store-rating screens.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Members used here without a declaration, such as mDrawerToggle, menuRun, setBanner, startLink
 * and menuSearch, come from the MainActivity superclass chain.
 */
public class FeverPAIN_Score extends MainActivity {
	
	public static final String TAG	= "FeverPAIN_Score";
	View                       rootView ;
	TextView                   Result;
	FrameLayout                content;
	
	/**
	 * Created during construction, so it posts to that thread's looper; only drawableCallback uses
	 * it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background currently shown, so it can serve as the starting layer of a
	 * color transition.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque gray, the color the action bar fades from in onCreate.
	 */
	private int currentColor = 0xFF666666;
	
	public static FeverPAIN_Score newInstance()
	  {
		FeverPAIN_Score fragment = new FeverPAIN_Score();
	    return fragment;
	  }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The database is opened, updated and closed before any UI work, so no connection stays
		// open for the life of the screen. The same "C103" key is passed to menuRun when the
		// drawer opens.
		NotificationsInAppDBAdapter dbHelper = new NotificationsInAppDBAdapter(this);
		dbHelper.Open();
		dbHelper.updateNotificationMenuRead("C103", "1");
		dbHelper.close();
	    
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle is only used to react to the drawer opening; its indicator is disabled, so
		// the home button shows the up arrow enabled further down.
		mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close){
			public void onDrawerOpened(View v){
				menuRun(3, "C103", true);
			 }
		
		};	
	    mDrawerLayout.setDrawerListener(mDrawerToggle);
	    mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		// setStatusBarColor takes effect only when the window draws system bar backgrounds and the
		// status bar is not translucent, hence the two flag changes first.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The old layer pairs the gray currentColor with the same bottom drawable as the new
		// layer, so only the color appears to change during the fade.
		ColorDrawable oldColor;
		Drawable oldBottom;
		oldColor = new ColorDrawable(currentColor);
		oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldColor, oldBottom });
		
		int newColor = Color.parseColor("#FF097679");
	
		currentColor = newColor;
		ColorDrawable colorDrawable = new ColorDrawable(newColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable});
		getSupportActionBar().setBackgroundDrawable(ld);
		// The plain teal layer set just above is replaced at once by a transition from gray to
		// teal that lasts 20 ms.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
	
		// After the transition starts, the teal layer becomes the "old" background for any later
		// fade.
		oldBackground = ld;
		
		setBanner("MCI");
		getSupportActionBar().setTitle("FeverPAIN Score for Strep Pharyngitis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater layoutInflater 	= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached as the first child of the content frame at the
		// end of onCreate.
		rootView            = layoutInflater.inflate(R.layout.feverpain_score, null, false);
		Result			   	= (TextView) rootView.findViewById(R.id.fvrpnsrslt_txtvw);
		
		RadioButton fiphno 	= (RadioButton) rootView.findViewById(R.id.fvrpnshrg_fiph_no);
		RadioButton fiphyes = (RadioButton) rootView.findViewById(R.id.fvrpnshrg_fiph_yes);
		
		RadioButton accno 	= (RadioButton) rootView.findViewById(R.id.fvrpnshrg_acc_no);
		RadioButton accyes	= (RadioButton) rootView.findViewById(R.id.fvrpnshrg_acc_yes);
		
		RadioButton sodno 	= (RadioButton) rootView.findViewById(R.id.fvrpnshrg_sod_no);
		RadioButton sodyes	= (RadioButton) rootView.findViewById(R.id.fvrpnshrg_sod_yes);

		RadioButton ptno 	= (RadioButton) rootView.findViewById(R.id.fvrpnspefrg_pt_no);
		RadioButton ptyes	= (RadioButton) rootView.findViewById(R.id.fvrpnspefrg_pt_yes);
		
		RadioButton stino 	= (RadioButton) rootView.findViewById(R.id.fvrpnspefrg_sti_no);
		RadioButton stiyes	= (RadioButton) rootView.findViewById(R.id.fvrpnspefrg_sti_yes);
		
		RelativeLayout reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Builds the reference as HTML on each tap and hands it to CalcRefrence through the
		// "calcname" and "reftext" extras.
		reference.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StringBuilder strb = new StringBuilder();
				strb.append("<html><head>" +
						"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">" +
						"</head><body>");

				strb.append("<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"); 
			    strb.append("<li>Little P, et al. Incidence and clinical variables associated with streptococcal throat infections: a prospective diagnostic cohort study. Br J Gen Pract. 2012 Nov;62(604):e787-94.</li>");
			    strb.append("</ul>"); 
				
				strb.append("<br />");
				strb.append("</body></html>");
			
				String content = strb.toString();
			
				Intent intent = new Intent(FeverPAIN_Score.this, CalcRefrence.class);
				intent.putExtra("calcname", "Fever PAIN Score for Strep Pharyngitis");
				intent.putExtra("reftext", content);
				startActivity(intent);
			}
		});
		
	
		// Restoring the fields before the first calculation makes a recreated screen, such as
		// after a rotation, show the saved score. Missing keys fall back to 0.
		if (savedInstanceState != null) {
			FIPH = savedInstanceState.getInt("FIPH", 0);
			ACC = savedInstanceState.getInt("ACC", 0);
			SOD = savedInstanceState.getInt("SOD", 0);
			PT = savedInstanceState.getInt("PT", 0);
			STI = savedInstanceState.getInt("STI", 0);
		}

		//Setting Default Calculation..
		FeverPAIN_Score_Calculation();

		// Each question has a no/yes pair: "no" sets its field to 0 and "yes" sets it to 1, then
		// the text is recomputed. The sum therefore stays between 0 and 5.
		fiphno.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				FIPH = 0;
				FeverPAIN_Score_Calculation();

			}
		});

		fiphyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				FIPH = 1;
				FeverPAIN_Score_Calculation();

			}
		});
		
		
		accno.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				ACC = 0;
				FeverPAIN_Score_Calculation();

			}
		});

		accyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				ACC = 1;
				FeverPAIN_Score_Calculation();

			}
		});
		

		sodno.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				SOD = 0;
				FeverPAIN_Score_Calculation();

			}
		});

		sodyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				SOD = 1;
				FeverPAIN_Score_Calculation();

			}
		});
		
		ptno.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				PT = 0;
				FeverPAIN_Score_Calculation();

			}
		});

		ptyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				PT = 1;
				FeverPAIN_Score_Calculation();

			}
		});
		

		stino.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				STI = 0;
				FeverPAIN_Score_Calculation();

			}
		});

		stiyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				STI = 1;
				FeverPAIN_Score_Calculation();

			}
		});
		
	    // The frame is looked up on the activity's own layout, not on rootView.
	    content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}
	
	/**
	 * When a drawable invalidates, the callback re-applies it as the action bar background.
	 * Scheduled animation steps go through the handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback()
	{
	  public void invalidateDrawable(Drawable who) {
	    getSupportActionBar().setBackgroundDrawable(who);
	  }

	  public void scheduleDrawable(Drawable who, Runnable what, long when) {
	    handler.postAtTime(what, when);
	  }

	  public void unscheduleDrawable(Drawable who, Runnable what) {
	    handler.removeCallbacks(what);
	  }
	};
	
	/**
	 * Handles the home arrow as back, along with share, about, settings, feedback and rate. Every
	 * path ends by returning false.
	 */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		 int id = item.getItemId();
		  if (id == android.R.id.home) {
			  super.onBackPressed();
		  }
		  
		  else if (id == R.id.action_share) {        	            	
		        	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		        	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
		        	sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
		            sharingIntent.setType("text/plain");
		            startActivity(Intent.createChooser(sharingIntent, "Share This"));
		           
		        }
		  else if(id == R.id.action_about){
	      	  
		        	Intent i = new Intent(this, About.class);
		        	startActivity(i);
		        	
		        }
				 else if(id == R.id.action_settings){
					 Intent i = new Intent(this, Settings.class);
					 startActivity(i);

				 }
				 else if (id == R.id.action_send_feedback) {

				        		// The screen title is passed to PostFeedback as a "title" string
				        		// inside the extras bundle.
				        		Bundle args = new Bundle();
				        		args.putString("title", "Send Feedback");
				        		Intent i = new Intent(this, PostFeedback.class);
				        		i.putExtras(args);
					        	startActivity(i);
					        }   
				 else if(id == R.id.action_rate){
					 
					 
					 // The store link is opened only when a connected network exists; otherwise a
					 // short toast is shown and nothing is launched.
					 if (isNetworkAvailable()){
								final String appPackageName = "com.galdalio";
								MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
							}else{
								Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
							}
									
				        }
		  return false;
	}
	
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // An active network counts only when it is connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	    
	}

	/**
	 * The key names must stay identical to the ones read in onCreate, or restored values fall back
	 * to 0.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("FIPH", FIPH);
		outState.putInt("ACC", ACC);
		outState.putInt("SOD", SOD);
		outState.putInt("PT", PT);
		outState.putInt("STI", STI);
	}
	
	/**
	 * These fields start at 0 (unless restored in onCreate after a rotation), so the first
	 * calculation in onCreate shows the score-0 text before any radio button is tapped. The listeners only ever assign 0 or 1, which keeps the sum
	 * within the branches of the calculation.
	 */
	int FIPH = 0;
	int ACC  = 0;
	int SOD	 = 0;
	int PT 	 = 0;
	int STI	 = 0;
	/* Calculation this function is used to calculate and display value*/
	private void FeverPAIN_Score_Calculation() {
		
		int Score = 0;
		
		
		// Each field is 0 or 1, so the score is a count of "yes" answers. For example, FIPH=1 and
		// PT=1 with the rest 0 give 2, which selects the "Consider delayed antibiotics" text.
		Score = FIPH + ACC + SOD + PT + STI;
			
		// Only scores 0 through 5 have a branch; any other sum would leave the previous text
		// unchanged. Scores 4 and 5 share the same band text.
		if(Score==0){
			Result.setText(" FeverPAIN Score for Strep Pharyngitis:" + Score + " points\n 13-18% isolation of streptococcus.\n Unlikely streptococcal infection; antibiotics not recommended.");
		}
		else if(Score==1){
			Result.setText(" FeverPAIN Score for Strep Pharyngitis:" + Score + " points\n 14-18% isolation of streptococcus.\n Unlikely streptococcal infection; antibiotics not recommended.");
		}
		else if(Score==2){
			Result.setText(" FeverPAIN Score for Strep Pharyngitis:" + Score + " points\n 30-35% isolation of streptococcus.\n Consider delayed antibiotics.");
		}else if(Score==3){
			Result.setText(" FeverPAIN Score for Strep Pharyngitis:" + Score + " points\n 39-48% isolation of streptococcus.\n Consider delayed antibiotics.");
		}else if(Score==4){
			Result.setText(" FeverPAIN Score for Strep Pharyngitis:" + Score + " points\n 62-65% isolation of streptococcus.\n Consider antibiotics.\n");
		}else if(Score==5){
			Result.setText(" FeverPAIN Score for Strep Pharyngitis:" + Score + " points\n 62-65% isolation of streptococcus.\n Consider antibiotics.");
		}
			
	}
	
	
	/*Creating Options Menu (hides the search item when opened from search)*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
			 
		// The superclass builds the menu first, so menuSearch can be hidden afterwards.
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		 if (extras !=null) {
			
			 // getString returns null when the extra is absent, which the null check below handles
			 // before comparing with "y".
			 String val = extras.getString("frmsrch");

			 if(val != null && val.equals("y")){	
				 menuSearch.setVisible(false);
				 
			 }
		}
		// Returning true lets the menu be displayed.
		return true;
		
	}
}
