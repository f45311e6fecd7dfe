/*
 * Shows a scoring screen of eleven questions, each with two radio options, and two result lines.
 * Each option's click handler writes a pair of per-question integers (an AIH and an ASC value)
 * into fields and calls Calculate, which sums each set of eleven and labels the totals. onCreate
 * sets up the drawer, the action bar colours and the content view, assigns default values, and
 * then overrides them from the saved-state bundle that onSaveInstanceState fills under matching
 * keys. The options menu opens sharing, about, settings and feedback screens, and a store link
 * that it opens only when a network reports connected.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class PS_Criteria extends MainActivity {
	
	public static final String TAG = "PS_Criteria";
	
	
		/**
		 * Builds a new instance through the no-argument constructor and sets nothing else on it.
		 */
		public static PS_Criteria newInstance() {
			PS_Criteria fragment = new PS_Criteria();
	    return fragment;
	}
		
		/**
		 * Inflated screen body. Every radio button and result view is looked up inside it rather
		 * than in the activity's own hierarchy, so it must be inflated before those lookups.
		 */
		View rootView;
		
		/**
		 * Container from the activity layout that receives rootView at the end of onCreate.
		 */
		FrameLayout content;;
	    /**
	     * Tapping this area opens CalcRefrence.
	     */
	    RelativeLayout layout_reference;
		
	    /**
	     * Two options per question, numbered 1 to 11; the listeners of each pair set that
	     * question's AIH and ASC fields.
	     */
	    RadioButton RLyt1_Opt1_RgBtn;
		RadioButton RLyt1_Opt2_RgBtn;
		RadioButton RLyt2_Opt1_RgBtn;
		RadioButton RLyt2_Opt2_RgBtn;
		RadioButton RLyt3_Opt1_RgBtn;
		RadioButton RLyt3_Opt2_RgBtn;
		RadioButton RLyt4_Opt1_RgBtn;
		RadioButton RLyt4_Opt2_RgBtn;
		RadioButton RLyt5_Opt1_RgBtn;
		RadioButton RLyt5_Opt2_RgBtn;
		RadioButton RLyt6_Opt1_RgBtn;
		RadioButton RLyt6_Opt2_RgBtn;
		RadioButton RLyt7_Opt1_RgBtn;
		RadioButton RLyt7_Opt2_RgBtn;
		RadioButton RLyt8_Opt1_RgBtn;
		RadioButton RLyt8_Opt2_RgBtn;
		RadioButton RLyt9_Opt1_RgBtn;
		RadioButton RLyt9_Opt2_RgBtn;
		RadioButton RLyt10_Opt1_RgBtn;
		RadioButton RLyt10_Opt2_RgBtn;
		RadioButton RLyt11_Opt1_RgBtn;
		RadioButton RLyt11_Opt2_RgBtn;
		
		
		private Spinner spinner1;
		
		/**
		 * Bound to the looper of the thread that constructs the activity, so runnables posted by
		 * the drawable callback run there.
		 */
		private final Handler handler = new Handler();
		/**
		 * Layered background the action bar fades from; after onCreate it holds the background now
		 * showing.
		 */
		private Drawable oldBackground = null;
		/**
		 * Starting grey of the fade; onCreate replaces it with the parsed target colour.
		 */
		private int currentColor = 0xFF666666;
		
		// Keeps the action bar background in sync with an animated drawable
		private Drawable.Callback drawableCallback = new Drawable.Callback() {
			// Setting the drawable again makes the action bar redraw with its newest frame.
			@Override
			public void invalidateDrawable(Drawable who) {
				getSupportActionBar().setBackgroundDrawable(who);
			}

			// Under the Drawable.Callback contract, "when" is an uptime-millis time, which is the
			// clock postAtTime expects.
			@Override
			public void scheduleDrawable(Drawable who, Runnable what, long when) {
				handler.postAtTime(what, when);
			}

			// Drops a pending frame runnable so that a stopped animation does not fire later.
			@Override
			public void unscheduleDrawable(Drawable who, Runnable what) {
				handler.removeCallbacks(what);
			}
		};
		
		/**
		 * Result lines, rewritten on every Calculate call.
		 */
		TextView Result_AIH;
		TextView Result_ASC;
		
		
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
			// Marks the fourth drawer entry (index 3) as current; the drawer toggle below passes
			// the same index to menuRun.
			drawerList.setItemChecked(3, true);
			
			// Opens the notifications adapter, records "1" for key "C201" and closes it again, so
			// the handle is not held for the activity's lifetime.
			NotificationsInAppDBAdapter nia = new NotificationsInAppDBAdapter(this);
			nia.Open();
	      				
			nia.updateNotificationMenuRead("C201", "1");
			nia.close();
			
			DrawerLayout rDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// The toggle is replaced so that opening the drawer calls menuRun with this screen's
			// index and key.
			mDrawerToggle = new ActionBarDrawerToggle(
	                this,                  /* host Activity */
	                rDrawerLayout,         /* DrawerLayout object */
	                R.string.drawer_open,  /* "open drawer" description */
	                R.string.drawer_close  /* "close drawer" description for accessibility */
	                ) {
	            public void onDrawerOpened(View drawerView) {
	               
	            	menuRun(3, "C201", true);
	            }
	        };
	        
	        rDrawerLayout.setDrawerListener(mDrawerToggle);
	        
	        // With the drawer icon turned off, the home button shows the up arrow enabled below,
	        // and onOptionsItemSelected handles its click as back.
	        mDrawerToggle.setDrawerIndicatorEnabled(false);
	        mDrawerToggle.syncState();
	        
	        getSupportActionBar().setTitle("Proposed Scoring Criteria");
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 	// Inflated with no parent, so the root's layout params are not applied here; the view
		 	// is attached to content at the end of onCreate.
		 	rootView = inflater.inflate(R.layout.ps_criteria, null, false);
		 	
		 	layout_reference = (RelativeLayout)rootView.findViewById(R.id.layout_reference);
			
		 	layout_reference.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
	 	
					final Intent intent = new Intent(PS_Criteria.this, CalcRefrence.class);
	                startActivity(intent);
					
				}
	        	   
	           });
	           
		 	
		 	setBanner("MCI");
		 	
		 	Window window = getWindow();
			// The system bar background must be drawn for setStatusBarColor to take effect, and
			// the translucent flag is cleared so it does not override the colour.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			
			// Old and new backgrounds share the same bottom drawable layer and differ only in the
			// colour beneath it.
			ColorDrawable cd = new ColorDrawable(currentColor);
			Drawable d = getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground = new LayerDrawable(new Drawable[] { cd,d });
			
			currentColor = Color.parseColor("#FF097679");
			cd = new ColorDrawable(currentColor);
			d = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable newBackground = new LayerDrawable(new Drawable[] { cd,d });
							
			// The transition set just below replaces this right away; only the transition's end
			// state matches it.
			getSupportActionBar().setBackgroundDrawable(newBackground);
	
	        // Create transition drawable
			TransitionDrawable trans = new TransitionDrawable(new Drawable[]{
					oldBackground, newBackground
			});
	        
				// Start drawing old background and finally the new background
			getSupportActionBar().setBackgroundDrawable(trans);
			// The fade runs over 20 milliseconds, from the grey layer to the new one.
			trans.startTransition(20);
	
			// Set display title
			getSupportActionBar().setDisplayShowTitleEnabled(true);
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
			
			
			// Kept so that a later fade would start from the colour now showing.
			oldBackground = newBackground;
		 	
		 	
		//----------------Assigning Radio Buttons-----------------	
		 	RLyt1_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr1rgp_opt1);
		 	// Each id pair pscrNrgp_opt1/opt2 maps to the two options of question N.
		 	RLyt1_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr1rgp_opt2);
		 	
		 	RLyt2_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr2rgp_opt1);
		 	RLyt2_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr2rgp_opt2);
		 	
		 	RLyt3_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr3rgp_opt1);
		 	RLyt3_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr3rgp_opt2);
		 	
		 	RLyt4_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr4rgp_opt1);
		 	RLyt4_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr4rgp_opt2);
		 	
		 	RLyt5_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr5rgp_opt1);
		 	RLyt5_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr5rgp_opt2);
		 	
		 	RLyt6_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr6rgp_opt1);
		 	RLyt6_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr6rgp_opt2);
		 	
		 	RLyt7_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr7rgp_opt1);
		 	RLyt7_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr7rgp_opt2);
		 	
		 	RLyt8_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr8rgp_opt1);
		 	RLyt8_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr8rgp_opt2);
		 	
		 	RLyt9_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr9rgp_opt1);
		 	RLyt9_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr9rgp_opt2);
		 	
		 	RLyt10_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr10rgp_opt1);
		 	RLyt10_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr10rgp_opt2);
		 	
		 	RLyt11_Opt1_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr11rgp_opt1);
		 	RLyt11_Opt2_RgBtn = (RadioButton) rootView.findViewById(R.id.pscr11rgp_opt2);
		 	
		 	
		 	// These lookups must come before the Calculate call below, which writes to both views;
		 	// without them that call would fail.
		 	Result_AIH = (TextView) rootView.findViewById(R.id.pscrsltaih_txtvw);
		 	Result_ASC = (TextView) rootView.findViewById(R.id.pscrsltasc_txtvw);
		 	
		 	//Setting initial values of Variables
		 	//AIH Scoring variable
		 	RLyt1_AIH = 1;
		 	// Each default equals option 1 of its question, for AIH and below for ASC, so with no
		 	// saved state the totals start at AIH 15 and ASC 11.
		 	RLyt2_AIH = 1;
		 	RLyt3_AIH = 2;
		 	RLyt4_AIH = 2;
		 	RLyt5_AIH = 1;
		 	RLyt6_AIH = 1;
		 	RLyt7_AIH = 1;
		 	RLyt8_AIH = 2;
		 	RLyt9_AIH = 1;
		 	RLyt10_AIH = 1;
		 	RLyt11_AIH = 2;
		 	
		 	//ASC Scoring variable
		 	RLyt1_ASC = 1;
		 	RLyt2_ASC = 1;
		 	RLyt3_ASC = 1;
		 	RLyt4_ASC = 2;
		 	RLyt5_ASC = 2;
		 	RLyt6_ASC = 1;
		 	RLyt7_ASC = 1;
		 	RLyt8_ASC = 2;
		 	RLyt9_ASC = 1;
		 	RLyt10_ASC = 1;
		 	RLyt11_ASC = -2;
		 	
		 	if (savedInstanceState != null) {
		 		// Each key falls back to the default just assigned, so a bundle lacking a key
		 		// keeps option 1 for that question. The keys must match those written in
		 		// onSaveInstanceState.
		 		RLyt1_AIH = savedInstanceState.getInt("RLyt1_AIH", RLyt1_AIH);
		 		RLyt2_AIH = savedInstanceState.getInt("RLyt2_AIH", RLyt2_AIH);
		 		RLyt3_AIH = savedInstanceState.getInt("RLyt3_AIH", RLyt3_AIH);
		 		RLyt4_AIH = savedInstanceState.getInt("RLyt4_AIH", RLyt4_AIH);
		 		RLyt5_AIH = savedInstanceState.getInt("RLyt5_AIH", RLyt5_AIH);
		 		RLyt6_AIH = savedInstanceState.getInt("RLyt6_AIH", RLyt6_AIH);
		 		RLyt7_AIH = savedInstanceState.getInt("RLyt7_AIH", RLyt7_AIH);
		 		RLyt8_AIH = savedInstanceState.getInt("RLyt8_AIH", RLyt8_AIH);
		 		RLyt9_AIH = savedInstanceState.getInt("RLyt9_AIH", RLyt9_AIH);
		 		RLyt10_AIH = savedInstanceState.getInt("RLyt10_AIH", RLyt10_AIH);
		 		RLyt11_AIH = savedInstanceState.getInt("RLyt11_AIH", RLyt11_AIH);
		 		RLyt1_ASC = savedInstanceState.getInt("RLyt1_ASC", RLyt1_ASC);
		 		RLyt2_ASC = savedInstanceState.getInt("RLyt2_ASC", RLyt2_ASC);
		 		RLyt3_ASC = savedInstanceState.getInt("RLyt3_ASC", RLyt3_ASC);
		 		RLyt4_ASC = savedInstanceState.getInt("RLyt4_ASC", RLyt4_ASC);
		 		RLyt5_ASC = savedInstanceState.getInt("RLyt5_ASC", RLyt5_ASC);
		 		RLyt6_ASC = savedInstanceState.getInt("RLyt6_ASC", RLyt6_ASC);
		 		RLyt7_ASC = savedInstanceState.getInt("RLyt7_ASC", RLyt7_ASC);
		 		RLyt8_ASC = savedInstanceState.getInt("RLyt8_ASC", RLyt8_ASC);
		 		RLyt9_ASC = savedInstanceState.getInt("RLyt9_ASC", RLyt9_ASC);
		 		RLyt10_ASC = savedInstanceState.getInt("RLyt10_ASC", RLyt10_ASC);
		 		RLyt11_ASC = savedInstanceState.getInt("RLyt11_ASC", RLyt11_ASC);
		 	}
		 	
		 	// Shows totals for the default or restored values before any tap; with no saved state
		 	// this reads AIH 15 and ASC 11, both labelled definite.
		 	Calculate();
		 	
		 	RLyt1_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                // Option 1 of question 1 scores 1 in both sets; option 2 below scores 2 in
		                // both.
		                RLyt1_AIH = 1;
		                RLyt1_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt1_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt1_AIH = 2;
		                RLyt1_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt2_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt2_AIH = 1;
		                RLyt2_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt2_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                // Option 2 of question 2 raises only the AIH value; ASC stays 1 under
		                // either option.
		                RLyt2_AIH = 2;
		                RLyt2_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt3_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt3_AIH = 2;
		                RLyt3_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt3_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                // Option 2 scores 0 in both sets, as option 2 also does for questions 4,
		                // 5, 8, 9 and 10.
		                RLyt3_AIH = 0;
		                RLyt3_ASC = 0;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt4_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt4_AIH = 2;
		                RLyt4_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt4_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt4_AIH = 0;
		                RLyt4_ASC = 0;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt5_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt5_AIH = 1;
		                // Option 1 here scores 1 for AIH but 2 for ASC.
		                RLyt5_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt5_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt5_AIH = 0;
		                RLyt5_ASC = 0;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt6_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt6_AIH = 1;
		                RLyt6_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt6_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                // For questions 6 and 7, option 2 scores 2 in both sets, against 1 for
		                // option 1.
		                RLyt6_AIH = 2;
		                RLyt6_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt7_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt7_AIH = 1;
		                RLyt7_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt7_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt7_AIH = 2;
		                RLyt7_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt8_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt8_AIH = 2;
		                RLyt8_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt8_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt8_AIH = 0;
		                RLyt8_ASC = 0;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt9_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt9_AIH = 1;
		                RLyt9_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt9_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt9_AIH = 0;
		                RLyt9_ASC = 0;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt10_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt10_AIH = 1;
		                RLyt10_ASC = 1;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt10_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                RLyt10_AIH = 0;
		                RLyt10_ASC = 0;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt11_Opt1_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                // The two options of question 11 move the totals in opposite directions,
		                // by 2 each.
		                RLyt11_AIH = 2;
		                RLyt11_ASC = -2;
		                Calculate();
		       
		        }
		    });
		 	
		 	RLyt11_Opt2_RgBtn.setOnClickListener(new View.OnClickListener() {
		        @Override
		       
		        public void onClick(View v) {
		                // Starting from the defaults, this tap moves AIH from 15 to 11 and ASC
		                // from 11 to 15.
		                RLyt11_AIH = -2;
		                RLyt11_ASC = 2;
		                Calculate();
		       
		        }
		    });
		 	
		 	content = (FrameLayout)findViewById(R.id.content);
	        
	        // Index 0 places the body beneath any other children of content, which draw after it.
	        content.addView(rootView,0);
		 	
	    }
	    
	    
	    
	    /**
	     * menuSearch is an inherited item that is touched only after the super call. An "frmsrch"
	     * extra of exactly "y" hides it, and a missing bundle or key leaves it visible. Returning
	     * true keeps the menu shown.
	     */
	    public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			
			Bundle extras = getIntent().getExtras();
			if(extras != null) {
				String fSearch = extras.getString("frmsrch");
				
				if(fSearch !=  null) {
					if(fSearch.equals("y")) {
						menuSearch.setVisible(false);
					}
				}
			}
			
			return true;
		}
	    
	    /**
	     * Handles home as back, then checks the remaining ids in turn; home matches none of them.
	     * Returns false for every item, whether or not it was handled here.
	     */
	    public boolean onOptionsItemSelected(MenuItem _item) {
			// Handle item selection
			int itemId_ = _item.getItemId();
			
			
			if (itemId_ == android.R.id.home) {
				super.onBackPressed();
			}
			
			if (itemId_ == R.id.action_share) {
				// A plain-text send intent wrapped in a chooser, so the user picks the receiving
				// app.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.putExtra(android.content.Intent.EXTRA_SUBJECT,
						getString(R.string.ShareMailSubject));
				share.putExtra(android.content.Intent.EXTRA_TEXT,
						getString(R.string.Share_Mail_Text));
				share.setType("text/plain");
				startActivity(Intent.createChooser(share, "Share This"));
			} else if (itemId_ == R.id.action_about) {

				Intent AboutIntent = new Intent(PS_Criteria.this, About.class);
				startActivity(AboutIntent);

			} else if (itemId_ == R.id.action_settings) {

				Intent SettingsIntent = new Intent(PS_Criteria.this,
						Settings.class);
				startActivity(SettingsIntent);

			} else if (itemId_ == R.id.action_send_feedback) {

				// The title reaches the feedback screen as a bundle extra under "title".
				Bundle b = new Bundle();
				b.putString("title", "Send Feedback");

				Intent feedback = new Intent(PS_Criteria.this, PostFeedback.class);
				feedback.putExtras(b);

				startActivity(feedback);

			} else if (itemId_ == R.id.action_rate) {

				// This checks only that a connected active network is reported, not that the store
				// can be reached. Without a network, a short toast is shown instead.
				if (isNetworkAvailable() == true) {
					MainActivity.startLink(PS_Criteria.this, new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.galdalio")));

				} else {
					Toast.makeText(
							PS_Criteria.this,
							"Internet connectivity currently not available.",
							Toast.LENGTH_SHORT).show();
				}

			}
			
			return false;
		}
	    
	    
	    /**
	     * Returns true only when an active network exists and reports connected;
	     * getActiveNetworkInfo returns null when there is no default network.
	     */
	    private boolean isNetworkAvailable() {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getActiveNetworkInfo();

			if (netInfo != null && netInfo.isConnected()) {
				return true;
			}

			return false;
		}
	    
	    /**
	     * Only delegates to the inherited back handling.
	     */
	    public void onBackPressed() {
	    	super.onBackPressed();
	    }
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	    	// Writes the 22 per-question values under the keys that onCreate reads back, so a
	    	// recreated activity recomputes the same totals. A renamed key must be changed in both
	    	// places.
	    	super.onSaveInstanceState(outState);
	    	outState.putInt("RLyt1_AIH", RLyt1_AIH);
	    	outState.putInt("RLyt2_AIH", RLyt2_AIH);
	    	outState.putInt("RLyt3_AIH", RLyt3_AIH);
	    	outState.putInt("RLyt4_AIH", RLyt4_AIH);
	    	outState.putInt("RLyt5_AIH", RLyt5_AIH);
	    	outState.putInt("RLyt6_AIH", RLyt6_AIH);
	    	outState.putInt("RLyt7_AIH", RLyt7_AIH);
	    	outState.putInt("RLyt8_AIH", RLyt8_AIH);
	    	outState.putInt("RLyt9_AIH", RLyt9_AIH);
	    	outState.putInt("RLyt10_AIH", RLyt10_AIH);
	    	outState.putInt("RLyt11_AIH", RLyt11_AIH);
	    	outState.putInt("RLyt1_ASC", RLyt1_ASC);
	    	outState.putInt("RLyt2_ASC", RLyt2_ASC);
	    	outState.putInt("RLyt3_ASC", RLyt3_ASC);
	    	outState.putInt("RLyt4_ASC", RLyt4_ASC);
	    	outState.putInt("RLyt5_ASC", RLyt5_ASC);
	    	outState.putInt("RLyt6_ASC", RLyt6_ASC);
	    	outState.putInt("RLyt7_ASC", RLyt7_ASC);
	    	outState.putInt("RLyt8_ASC", RLyt8_ASC);
	    	outState.putInt("RLyt9_ASC", RLyt9_ASC);
	    	outState.putInt("RLyt10_ASC", RLyt10_ASC);
	    	outState.putInt("RLyt11_ASC", RLyt11_ASC);
	    }
		
	   
	    
	    
	    /**
	     * Field initialisers; onCreate assigns each of these before the first Calculate, so the
	     * values it sets are the ones that take effect.
	     */
	    int RLyt1_AIH = 1;
	    int RLyt2_AIH = 1;
	    int RLyt3_AIH = 2;
	    int RLyt4_AIH = 2;
	    int RLyt5_AIH = 1;
	    int RLyt6_AIH = 1;
	    int RLyt7_AIH = 1;
	    int RLyt8_AIH = 2;
	    int RLyt9_AIH = 1;
	    int RLyt10_AIH = 1;
	    int RLyt11_AIH = 2;
	    
	    int RLyt1_ASC = 1;
	    int RLyt2_ASC = 1;
	    int RLyt3_ASC = 1;
	    int RLyt4_ASC = 2;
	    int RLyt5_ASC = 2;
	    int RLyt6_ASC = 1;
	    int RLyt7_ASC = 1;
	    int RLyt8_ASC = 2;
	    int RLyt9_ASC = 1;
	    int RLyt10_ASC = 1;
	    int RLyt11_ASC = 2;
	    
	    
	    /**
	     * Rounds to _roundtwo decimal places by scaling by 10 to that power, rounding to a whole
	     * number and scaling back: roundnum(3.14159, 2) turns 314.159 into 314 and returns 3.14.
	     * Math.round rounds halves upward, so -2.5 at 0 places gives -2.
	     */
	    public double roundnum(double _num,int _roundtwo)
	 	{
	 		double magnitude = Math.pow(10.0,_roundtwo);
	 		return Math.round(_num*magnitude)/magnitude;
	 	}
	    
	    /**
	     * Sums the eleven AIH values and the eleven ASC values and writes each total with a label.
	     * With the values the option handlers set, AIH ranges from 2 to 19 and ASC from 2 to 18.
	     */
	    private void Calculate()
	    {
	    	int AIHScore = RLyt1_AIH + RLyt2_AIH + RLyt3_AIH + RLyt4_AIH + RLyt5_AIH + RLyt6_AIH + RLyt7_AIH + RLyt8_AIH + RLyt9_AIH + RLyt10_AIH + RLyt11_AIH;
	    	int ASCScore = RLyt1_ASC + RLyt2_ASC + RLyt3_ASC + RLyt4_ASC + RLyt5_ASC + RLyt6_ASC + RLyt7_ASC + RLyt8_ASC + RLyt9_ASC + RLyt10_ASC + RLyt11_ASC;
	    	
	    	// Exactly 7 gets "probable", 8 or more gets "definite", and lower totals show only the
	    	// number. For example, AIH values 1,1,0,0,0,1,1,0,0,0,2 sum to 6 and get no label;
	    	// switching question 5 to option 1 makes 7, probable, while switching question 3 to
	    	// option 1 instead makes 8, definite.
	    	if(AIHScore == 7) {
	    		Result_AIH.setText("AIH Score = " + AIHScore +" probable");
	    	} else if(AIHScore >= 8) {
	    		Result_AIH.setText("AIH Score = " + AIHScore +" definite");
	    	} else {
	    		Result_AIH.setText("AIH Score = " + AIHScore);
	    	}
	    	
	    	// ASC uses the same thresholds as AIH, so the default total of 11 reads "ASC Score =
	    	// 11 definite".
	    	if(ASCScore == 7) {
	    		Result_ASC.setText("ASC Score = " + ASCScore+ " probable");
	    	} else if(ASCScore >= 8) {
	    		Result_ASC.setText("ASC Score = " + ASCScore +" definite");
	    	} else {
	    		Result_ASC.setText("ASC Score = " + ASCScore);
	    	}
	    	
	    	
	    }
	    
	    
}
