/*
 * Runs a DSM-5 checklist for persistent depressive disorder: eight main checkboxes, six sub-item
 * checkboxes, and a text line that reports whether the criteria are met. onCreate styles the
 * action bar and status bar, inflates the checklist layout, wires every checkbox to
 * calculateResult, and adds the layout to the activity's content frame. Each sub-item keeps a 0/1
 * int field that calculateResult sums. The second main checkbox is kept in step with the sub-items
 * in both directions: its listener checks or clears all six, and calculateResult sets it only when
 * all six are checked. The options menu handles back, share, about, settings, feedback and a
 * rating link that needs a network check.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_DDPDDC extends MainActivity {
	
	RelativeLayout layout_reference;	
	View rootView;	
	/**
	 * chk1 to chk8 are the main criteria and chk21 to chk26 are the sub-items behind chk2. All are
	 * looked up inside rootView, so they are null until onCreate has inflated it.
	 */
	CheckBox chk1,chk2,chk3,chk4,chk5,chk6,chk7,chk8,chk21,chk22,chk23,chk24,chk25,chk26;	
	TextView txt_result;
	FrameLayout content;
	public static final String TAG = "DSM5_DDPDDC";
	
			    /**
			     * Runs the Runnables that drawableCallback schedules, on the looper of the thread
			     * that constructs the activity.
			     */
			    private final Handler handler = new Handler();
			    /**
			     * Holds the action bar background currently shown, so a TransitionDrawable can
			     * fade from it; onCreate leaves it set to the teal layer.
			     */
			    private Drawable oldBackground = null;
			    /**
			     * Starts as opaque gray for the first frame of the fade and is replaced with teal
			     * in onCreate.
			     */
			    private int currentColor = 0xFF666666;

	// 1 when the matching sub-criterion checkbox is checked, else 0
	int chk21_int = 0;
	int chk22_int = 0;
	int chk23_int = 0;
	int chk24_int = 0;
	int chk25_int = 0;
	int chk26_int = 0;
	int i = 0;

	/**
	 * Forwards drawable redraws to the action bar background and routes scheduled animation frames
	 * through handler.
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
	
	
	public static DSM5_DDPDDC newInstance() {
   	 DSM5_DDPDDC obj=new DSM5_DDPDDC();
		return obj;
   }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Marks the in-app notification item keyed "C168" as read each time the screen is created;
		// the adapter is opened before the update and closed right after it.
		NotificationsInAppDBAdapter db=new NotificationsInAppDBAdapter(DSM5_DDPDDC.this);
		 db.Open();
		 db.updateNotificationMenuRead("C168", "1");
		 db.close();
		 /**Navigation Drawer Implementation Code **/	        	 
			 DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);			        		          
			 // Opening the drawer calls menuRun with the same "C168" key used above.
			 mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.string.drawer_open,R.string.drawer_close) {
		            @Override
		            public void onDrawerOpened(View drawerView) {              
		            	menuRun(3, "C168", true);		            
		            }
		        };
		        mDrawerLayout.setDrawerListener(mDrawerToggle);        
		        // With the drawer indicator off, the home button shows the up arrow enabled below,
		        // and onOptionsItemSelected treats it as back.
		        mDrawerToggle.setDrawerIndicatorEnabled(false);
		        mDrawerToggle.syncState();	        	        
			// Drawer Code Ends	
		        
				//Code for status bar color
				Window window = getWindow();
				// Drawing the system bar background and clearing translucency are both needed for
				// setStatusBarColor to take effect.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
				
		   
				 // Builds the starting background: the gray currentColor layered under the
				 // actionbar_bottom drawable.
				 ColorDrawable colorDrawable = new ColorDrawable(currentColor);
				 Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
				 oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
				
				
				 // The target background puts the same bottom drawable over teal. It is set first
				 // and then replaced by a TransitionDrawable that fades from the gray layer to it.
				 currentColor = Color.parseColor("#FF097679");
			     colorDrawable = new ColorDrawable(currentColor);
			     bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			     LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
			        getSupportActionBar().setBackgroundDrawable(ld1);

			         TransitionDrawable td = new TransitionDrawable(new Drawable[]{ oldBackground, ld1 });
			         getSupportActionBar().setBackgroundDrawable(td);

			         // A 20 ms fade. Afterwards oldBackground points at the teal layer, so any
			         // later transition would start from there.
			         td.startTransition(20);
			        getSupportActionBar().setDisplayShowTitleEnabled(true);
			        getSupportActionBar().setDisplayShowTitleEnabled(true);

			        oldBackground = ld1;
		        
		// for showing banner on top of each layout
	     	setBanner("MCI");

	        getSupportActionBar().setTitle("DSM-5 Dysthymic Disorder/Persistent Depressive Disorder Comparison");						
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);				
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			// Inflated without a parent so its views can be looked up and wired before it is added
			// to the content frame at the end of onCreate.
			rootView = inflater.inflate(R.layout.dsm5_ddpddc, null, false);						
			layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
			// Tapping the reference row opens CalcRefrence.
			layout_reference.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DSM5_DDPDDC.this, CalcRefrence.class);			
					startActivity(intent);
				}				
			});		
			
			
			
			//Initializing Checkboxes
						
						chk1=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt1);
						chk2=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt2);
						chk3=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt3);
						chk4=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt4);
						chk5=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt5);
						chk6=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt6);
						chk7=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt7);
						chk8=(CheckBox)rootView.findViewById(R.id.dsm5ddpddc_opt8);	
						
						chk21=(CheckBox)rootView.findViewById(R.id.dsm5ddpddcopt2_opt1);
						chk22=(CheckBox)rootView.findViewById(R.id.dsm5ddpddcopt2_opt2);
						chk23=(CheckBox)rootView.findViewById(R.id.dsm5ddpddcopt2_opt3);
						chk24=(CheckBox)rootView.findViewById(R.id.dsm5ddpddcopt2_opt4);
						chk25=(CheckBox)rootView.findViewById(R.id.dsm5ddpddcopt2_opt5);
						chk26=(CheckBox)rootView.findViewById(R.id.dsm5ddpddcopt2_opt6);		
												
						txt_result=(TextView)rootView.findViewById(R.id.dsm5ddpddc_result);
						
						//to calculate result
						
						calculateResult();
						
						//implementing checkbox listeners
						
						chk1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						
						// chk2 stands for all six sub-items. Checking it checks them all;
						// unchecking it clears them only when all six are still checked, which is
						// the state calculateResult ties chk2 to. Each setChecked fires that box's
						// listener and re-runs calculateResult, which may set chk2 again and
						// re-enter this listener. Traced from no sub-items: checking chk21 makes
						// calculateResult set chk2 back to false, chk22 to chk25 leave it false,
						// and chk26 completes the six, so chk2 ends true with all seven checked.
						chk2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					if ((chk2.isChecked())){			 		
			 						
			 							chk21.setChecked(true);
								 		chk22.setChecked(true);								 		
								 		chk23.setChecked(true);
								 		chk24.setChecked(true);
								 		chk25.setChecked(true);
								 		chk26.setChecked(true);							 		
			 				}
									else if(chk21.isChecked()&&chk22.isChecked()&&chk23.isChecked()&&chk24.isChecked()&&chk25.isChecked()&&chk26.isChecked()){
										
										 	chk21.setChecked(false);
									 		chk22.setChecked(false);
									 		chk23.setChecked(false);
									 		chk24.setChecked(false);
									 		chk25.setChecked(false);
									 		chk26.setChecked(false);						 	
										 }
									
			 				 
			 				calculateResult();
			 				}
			 			});
						chk3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						chk4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						chk5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						chk6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						chk7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						chk8.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					
			 					calculateResult();					
			 				}
			 			});
						
						
						// Each sub-item listener keeps its 0/1 field equal to the box state.
						// setChecked calls from the chk2 listener also pass through here, so the
						// fields stay in step.
						chk21.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 				 if (chk21.isChecked())
				 					chk21_int = 1;
				 				else
				 					chk21_int = 0;
			 					
			 					calculateResult();					
			 				}
			 			});
						
						chk22.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					if (chk22.isChecked())
				 					chk22_int = 1;
				 				else
				 					chk22_int = 0;
			 					calculateResult();					
			 				}
			 			});
						
						chk23.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					if (chk23.isChecked())
				 					chk23_int = 1;
				 				else
				 					chk23_int = 0;
			 					calculateResult();					
			 				}
			 			});
						
						chk24.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					if (chk24.isChecked())
				 					chk24_int = 1;
				 				else
				 					chk24_int = 0;
			 					calculateResult();					
			 				}
			 			});
						
						chk25.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					if (chk25.isChecked())
				 					chk25_int = 1;
				 				else
				 					chk25_int = 0;
			 					calculateResult();					
			 				}
			 			});
						
						chk26.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			 				
			 				@Override
			 				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			 					if (chk26.isChecked())
				 					chk26_int = 1;
				 				else
				 					chk26_int = 0;
			 					calculateResult();					
			 				}
			 			});

			
			//adding content to parent Layout
			content = (FrameLayout) findViewById(R.id.content);
	        // Index 0 puts the checklist first among the frame's children, so views already in the
	        // frame are drawn over it.
	        content.addView(rootView, 0);				
	}
		    
	/**
	 * Reads and writes the checkboxes and txt_result directly, so it can run only after onCreate
	 * has looked them all up.
	 */
	public void calculateResult(){
		
	// Ties chk2 to the sub-items: it is true only when all six are checked. A change here fires
	// the chk2 listener, which leaves the six untouched: with all six checked it re-checks them,
	// and with fewer checked it clears none.
	if((chk21.isChecked())&&chk22.isChecked()&&chk23.isChecked()&&chk24.isChecked()&&chk25.isChecked()&&chk26.isChecked()){
		
		chk2.setChecked(true);
	}
	
	else
		chk2.setChecked(false);
	

	// This local i is separate from the field of the same name. Example: with chk21 and chk24
	// checked, i = 2, which meets the second criterion even though chk2 stays unchecked.
	int i = chk21_int+chk22_int+chk23_int+chk24_int+chk25_int+chk26_int;
	// The criteria are met only when chk1 and chk3 to chk8 are all checked and the second
	// criterion holds, either through chk2 or through two or more sub-items. Any missing box gives
	// the not-met text.
	if (chk1.isChecked() && (chk2.isChecked() || (i >= 2)) && chk3.isChecked() && chk4.isChecked() && chk5.isChecked() && chk6.isChecked()
			&& chk7.isChecked() && chk8.isChecked())
		txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>met.</b>" + " <br></br>" + "Diagnosis: <b>Persistent Depressive Disorder.</b>"));
	else txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
	}	

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
	   int id = item.getItemId();		 
	      // Every branch, the handled ones included, ends at return false.
	      if (id == android.R.id.home)
	        {
	          super.onBackPressed();			       	        
	        }
			      else if (id == R.id.action_share) {
			            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			        	sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			        	sharingIntent.setType("text/plain");
			            startActivity(Intent.createChooser(sharingIntent, "Share This"));
			        }
			      else if (id == R.id.action_about) {
			            startActivity(new Intent(this, About.class));
			        }
			      else if (id == R.id.action_settings) {
			            startActivity(new Intent(this, Settings.class));
			        }
			      else if (id == R.id.action_send_feedback) {
			    		// The feedback screen receives its title through the "title" extra.
			    		Bundle bundle = new Bundle();
				 			bundle.putString("title", "Send Feedback");
				 			Intent intent = new Intent(this, PostFeedback.class);
				 			intent.putExtras(bundle);
			            startActivity(intent);
									            }
									      else if (id == R.id.action_rate) {//Code to rate the app
									            // The store listing opens only when
									            // isNetworkAvailable reports a connected network;
									            // otherwise a short toast is shown.
									            if(isNetworkAvailable()){
									              MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
									            }
									            else{
									                Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
									            } 						
						        }
			      return false;
		
		
	}
	
	/* check network connection */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // An active network counts only when it is connected.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public void onBackPressed() {	
			super.onBackPressed();
			
			}
	@Override
      public boolean onCreateOptionsMenu(Menu menu) {
		        super.onCreateOptionsMenu(menu);		    
		        
		        // The search item is hidden only when the launching intent carries extra frmsrch
		        // equal to "y". With no extras, no such key or any other value, it is left as the
		        // superclass call set it.
		        Bundle extras = getIntent().getExtras();
		        if (extras != null)
		        	{
		        		String frmSearch= extras.getString("frmsrch");
		        		if (frmSearch != null && frmSearch.equals("y")){            				
		        			menuSearch.setVisible(false);        			        			
		        		}
		        	}
		        	        
		        return true;       
	}
}
