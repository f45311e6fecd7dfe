/*
 * Builds a screen that works out the FIB-4 liver fibrosis score from age, AST, platelet count and
 * ALT. onCreate does all the setup: it marks the "C148" notification as read, sets up the drawer
 * toggle and the action bar colours, inflates the form and attaches listeners. Four text watchers
 * check each field as it is typed, show a range warning, and set a per-field flag that records
 * whether the value can be used. The calculate button needs every field to be non-empty and every
 * flag to be true before it applies the formula. The options menu handles navigation, sharing,
 * settings, feedback and rating.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

/**
 * Extends MainActivity, so fields and helpers such as mDrawerToggle, menuSearch, menuRun,
 * setBanner and fullstop come from that parent.
 */
public class FIB_4 extends MainActivity {
	
	public static final String TAG = "FIB_4";
	/**
	 * Shared by all four watchers and the calculate button: each watcher clears it or writes a
	 * validation message, and the button writes the score.
	 */
	TextView Result;
	/**
	 * The inflated form. It is added to the content frame only at the end of onCreate, once every
	 * listener has been attached.
	 */
	View rootView;
	
	public static FIB_4 newInstance() {
		FIB_4 fragment = new FIB_4();
		return fragment;
	}
	
	/**
	 * Runs the scheduling requests that drawableCallback receives on the thread that created this
	 * activity.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as the grey used for the first layer of the action-bar transition. onCreate then
	 * replaces it with the target colour.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Per-field validity flags set by the text watchers. The calculate button reads all four and
	 * computes only when every one is true.
	 */
	boolean Age_Boln = false, AST_Boln = false, PlatCnt_Boln = false, ALT_Boln = false;
	FrameLayout content;

	/**
	 * Everything happens in one pass here, and the order matters: the listeners refer to views
	 * found in rootView, so rootView must be inflated before they are wired up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is opened before the update and closed right after it. "C148" is the same
		// key that menuRun receives when the drawer opens.
		NotificationsInAppDBAdapter notificationsAppDBAdapter = new NotificationsInAppDBAdapter(FIB_4.this);
		notificationsAppDBAdapter.Open();
		notificationsAppDBAdapter.updateNotificationMenuRead("C148", "1");
		notificationsAppDBAdapter.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer indicator is turned off below, so the toggle is used only for its open
		// callback and not for the hamburger icon.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open, /* "open drawer" description */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C148", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		// The starting background layers a grey colour under the bottom-edge drawable. Setting it
		// as oldBackground gives the transition something to fade from.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;
		currentColor = Color.parseColor("#FF097679");

		ColorDrawable newcolorDrawable = new ColorDrawable(currentColor);
		Drawable newbottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable newld = new LayerDrawable(new Drawable[] { newcolorDrawable, newbottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newld);

		// Fades from the grey layered background to the new colour over 20 ms. It replaces the
		// plain newld background set just above.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Leaves oldBackground pointing at the layered background that is now showing.
		oldBackground = newld;
		setBanner("MCI");
		getSupportActionBar().setTitle("Fibrosis-4 (FIB-4) Index for Liver Fibrosis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater mInflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent. It gets its parent at the end of onCreate, when it is added at
		// index 0 of the content frame.
		rootView = mInflater1.inflate(R.layout.fib_4, null, false);

		RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		// Tapping the reference area builds an HTML page with a heading and a list of three
		// citations. It passes the page, with the calculator name, to CalcRefrence as the
		// "reftext" and "calcname" extras.
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String calcname = "Fibrosis-4 (FIB-4) Index for Liver Fibrosis";
				String str =  "<html><head>" +
			               	  "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head>";
	
				str = str + 
					  "<body><span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
					  	"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>";
		
			str = str + 
					  "<li>Sterling RK, Lissen E, Clumeck N, et. al. Development of a simple noninvasive index to predict significant fibrosis patients with HIV/HCV co-infection. Hepatology 2006;43:1317-1325.</li><br />" +
					  "<li>Kim BK1, Kim DY, Park JY, Ahn SH, Chon CY, Kim JK, Paik YH, Lee KS, Park YN, Han KH. Validation of FIB-4 and comparison with other simple noninvasive indices for predicting liver fibrosis and cirrhosis in hepatitis B virus-infected patients. Liver Int. 2010 Apr;30(4):546-53. PMID: 20074094.</li>" +
					  "<br />";
			
			str = str + 
					"<li>Shah AG1, Lydecker A, Murray K, Tetri BN, Contos MJ, Sanyal AJ; Nash Clinical Research Network. Comparison of noninvasive markers of fibrosis in patients with nonalcoholic fatty liver disease. Clin Gastroenterol Hepatol. 2009 Oct;7(10):1104-12. PMID: 19523535.</li>";
			
			str = str + 
				  "</ul>";
			
			str = str + 
					  "<br />" + "</body></html>";

				Intent iref = new Intent(FIB_4.this, CalcRefrence.class);
				iref.putExtra("calcname", calcname);
				iref.putExtra("reftext", str);
				startActivity(iref);
			}
		});
		
		Result = (TextView) rootView.findViewById(R.id.fib4rslt_txtvw);
		final EditText Age_EdtTxt = (EditText) rootView.findViewById(R.id.fib4_age_edttxt);
		final EditText AST_EdtTxt = (EditText) rootView.findViewById(R.id.fib4_ast_edttxt);
		final EditText PlatCnt_EdtTxt = (EditText) rootView.findViewById(R.id.fib4_platltcnt_edttxt);
		final EditText ALT_EdtTxt = (EditText) rootView.findViewById(R.id.fib4_alt_edttxt);
		final TextView PlatCnt_UnitTxt = (TextView) rootView.findViewById(R.id.fib4_platltcntunit_txt);
		final TextView Age_WrngTxt = (TextView) rootView.findViewById(R.id.fib4_age_wrngtxt);
		final TextView AST_WrngTxt = (TextView) rootView.findViewById(R.id.fib4_ast_wrngtxt);
		final TextView PlatCnt_WrngTxt = (TextView) rootView.findViewById(R.id.fib4_platltcnt_wrngtxt);
		final TextView ALT_WrngTxt = (TextView) rootView.findViewById(R.id.fib4_alt_wrngtxt);
		ImageView unitChangeImage= (ImageView) rootView.findViewById(R.id.fib4_platltcntuntchngimg_imgvw);
		Button calculate_Btn = (Button) rootView.findViewById(R.id.fib4_calculate_btn);
		Button Reset_Btn = (Button) rootView.findViewById(R.id.fib4_reset_btn);
		
		// Only the label changes. The entered number and the formula stay the same, because 10⁹
		// per litre equals 10³ per microlitre. Any label other than the two shown is left as it
		// is.
		unitChangeImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String PCText = PlatCnt_UnitTxt.getText().toString();
				if (PCText.equals("×10⁹/L")) {
					PlatCnt_UnitTxt.setText("×10³/µL");					
				} else if (PCText.equals("×10³/µL")) {
					PlatCnt_UnitTxt.setText("×10⁹/L");
				}
			}
		});
		
		// All four watchers do their work in afterTextChanged. They read the field through
		// fullstop rather than through the Editable they are passed.
		Age_EdtTxt.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field greys and clears the warning and clears the result, but leaves
				// Age_Boln as it was.
				if (fullstop(Age_EdtTxt).equals("")) {
					Age_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));				
					Age_WrngTxt.setText("");
					Result.setText("");
				} else {
					double enteredAge = Double.parseDouble(fullstop(Age_EdtTxt));
					// Zero and anything over 120 are rejected. Over 100 up to 120 is accepted with
					// a yellow warning. Everything else falls to the last branch and is accepted
					// silently. For example, 110 gives a warning with Age_Boln true, and 130 gives
					// Age_Boln false.
					if (enteredAge == 0.0) {
						Age_WrngTxt.setText("Too low; double-check.");
						Age_WrngTxt.setTextColor(Color.parseColor("#EC0000"));	
						Age_Boln = false;
						Result.setText("Please enter valid Age");
					} else if (enteredAge > 100.0 && enteredAge <= 120.0) {
						Age_WrngTxt.setText("Very high; double-check.");
						Age_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						Age_Boln = true;
						Result.setText("");
					} else if (enteredAge > 120.0) {
						Age_WrngTxt.setText("Too high; please change.");
						Age_WrngTxt.setTextColor(Color.parseColor("#EC0000"));	
						Age_Boln = false;
						Result.setText("Please enter valid Age");
					} else {
						Age_Boln = true;
						Age_WrngTxt.setText("");	
						Result.setText("");
					}
				}				
			}
		});
		
		AST_EdtTxt.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty AST field shows the grey "Norm : 0 - 40" hint in place of a warning.
				if (fullstop(AST_EdtTxt).equals("")) {
					AST_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));				
					AST_WrngTxt.setText("Norm : 0 - 40");
					Result.setText("");
				} else {
					double enteredAge = Double.parseDouble(fullstop(AST_EdtTxt));
					// Unlike age and ALT, zero is accepted here with only a "very low" warning.
					// Above 10000 is the only rejected range, and above 4000 up to 10000 gets a
					// warning.
					if (enteredAge >= 0.0 && enteredAge <= 3.0) {
						AST_WrngTxt.setText("Very low; double-check.");
						AST_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						AST_Boln = true;
						Result.setText("");
					} else if (enteredAge > 4000.0 && enteredAge <= 10000.0) {
						AST_WrngTxt.setText("Very high; double-check.");
						AST_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						AST_Boln = true;
						Result.setText("");
					} else if (enteredAge > 10000.0) {
						AST_WrngTxt.setText("Too high; please change.");
						AST_WrngTxt.setTextColor(Color.parseColor("#EC0000"));				
						AST_Boln = false;
						Result.setText("Please enter valid AST");
					} else {
						AST_Boln = true;
						AST_WrngTxt.setText("");				
						Result.setText("");
					}
				}				
			}
		});
		
		PlatCnt_EdtTxt.addTextChangedListener(new TextWatcher() {		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field brings back the grey "Norm : 150 - 350" hint and clears the
				// result.
				if (fullstop(PlatCnt_EdtTxt).equals("")) {
					PlatCnt_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));				
					PlatCnt_WrngTxt.setText("Norm : 150 - 350");		
					Result.setText("");
				} else {
					double enteredAge = Double.parseDouble(fullstop(PlatCnt_EdtTxt));
					// Zero and values above 3200 are rejected. Above 0 up to 9, and above 750 up
					// to 3200, are accepted with a warning. For example, 500 passes with no
					// message, and 800 passes with "Very high".
					if (enteredAge == 0.0) {
						PlatCnt_WrngTxt.setText("Too low; please change.");
						PlatCnt_WrngTxt.setTextColor(Color.parseColor("#EC0000"));				
						Result.setText("Please enter valid Platelet count");
						PlatCnt_Boln = false;
					} else if (enteredAge > 0.0 && enteredAge <= 9.0) {
						PlatCnt_WrngTxt.setText("Very low; double-check.");
						PlatCnt_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						PlatCnt_Boln = true;
						Result.setText("");
					} else if (enteredAge > 750.0 && enteredAge <= 3200.0) {
						PlatCnt_WrngTxt.setText("Very high; double-check.");
						PlatCnt_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						PlatCnt_Boln = true;
						Result.setText("");
					} else if (enteredAge > 3200.0) {
						PlatCnt_WrngTxt.setText("Too high; please change.");
						PlatCnt_WrngTxt.setTextColor(Color.parseColor("#EC0000"));				
						Result.setText("Please enter valid Platelet count");
						PlatCnt_Boln = false;
					} else {						
						PlatCnt_WrngTxt.setText("");
						PlatCnt_Boln = true;
						Result.setText("");
					}
				}				
			}
		});
		
		ALT_EdtTxt.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field brings back the grey "Norm : 0 - 35" hint. Rejecting zero below
				// matters because ALT appears under a square root in the divisor.
				if (fullstop(ALT_EdtTxt).equals("")) {
					ALT_WrngTxt.setTextColor(Color.parseColor("#A7A6A5"));				
					ALT_WrngTxt.setText("Norm : 0 - 35");		
					Result.setText("");
				} else {
					double enteredAge = Double.parseDouble(fullstop(ALT_EdtTxt));
					// ALT 0 is rejected, over 0 up to 3 and over 4000 up to 10000 are accepted
					// with a warning, and above 10000 is rejected.
					if (enteredAge == 0.0) {
						ALT_WrngTxt.setText("Too low; please change.");
						ALT_WrngTxt.setTextColor(Color.parseColor("#EC0000"));
						ALT_Boln = false;
						Result.setText("Please enter valid ALT");
					} else if (enteredAge > 0.0 && enteredAge <= 3.0) {
						ALT_WrngTxt.setText("Very low; double-check.");
						ALT_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						ALT_Boln = true;
						Result.setText("");
					} else if (enteredAge > 4000.0 && enteredAge <= 10000.0) {
						ALT_WrngTxt.setText("Very high; double-check.");
						ALT_WrngTxt.setTextColor(Color.parseColor("#D6CB00"));
						ALT_Boln = true;
						Result.setText("");
					} else if (enteredAge > 10000.0) {
						ALT_WrngTxt.setText("Too high; please change.");
						ALT_WrngTxt.setTextColor(Color.parseColor("#EC0000"));				
						ALT_Boln = false;
						Result.setText("Please enter valid ALT");
					} else {						
						ALT_Boln = true;
						ALT_WrngTxt.setText("");	
						Result.setText("");
					}
				}				
			}
		});
		
		// The nested checks run in the order age, AST, platelet count, ALT, so only the first
		// empty field in that order gets a toast. A field counts as empty only when fullstop
		// returns exactly the empty string.
		calculate_Btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				if (!fullstop(Age_EdtTxt).matches("")) {
					if (!fullstop(AST_EdtTxt).matches("")) {
						if (!fullstop(PlatCnt_EdtTxt).matches("")) {
							if (!fullstop(ALT_EdtTxt).matches("")) {
								// Non-empty text is not enough: a value rejected by its watcher
								// leaves its flag false, and the generic "valid values" toast is
								// shown instead.
								if (Age_Boln && AST_Boln && PlatCnt_Boln && ALT_Boln) {
									// FIB-4 = (Age x AST) / (Platelet count x sqrt(ALT))
									double FIB4 = (Double.parseDouble(fullstop(Age_EdtTxt)) *
										   Double.parseDouble(fullstop(AST_EdtTxt))) /
										   (Double.parseDouble(fullstop(PlatCnt_EdtTxt)) * Math.sqrt(Double.parseDouble(fullstop(ALT_EdtTxt))));
									// All three ranges, below 1.45, above 3.25 and in between,
									// write the same score line. DecimalFormat("##.##") keeps at
									// most two decimals and drops trailing zeros. For example, age
									// 50, AST 40, platelets 200 and ALT 25 give 2000 / (200 × 5) =
									// 2.0, shown as "2".
									if (FIB4 < 1.45) {
										Result.setText("Fibrosis 4 (FIB-4) Score: " + new DecimalFormat("##.##").format(FIB4) + " ");
									} else if (FIB4 > 3.25) {
										Result.setText("Fibrosis 4 (FIB-4) Score: " + new DecimalFormat("##.##").format(FIB4) + " ");
									} else {
										Result.setText("Fibrosis 4 (FIB-4) Score: " + new DecimalFormat("##.##").format(FIB4) + " ");
									}
								} else {
									Toast toast = Toast.makeText(FIB_4.this, "Please Enter Valid Values.", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}								
							} else {
								Toast toast = Toast.makeText(FIB_4.this, "Please Enter ALT.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							Toast toast = Toast.makeText(FIB_4.this, "Please Enter Platelet count.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}						
					} else {
						Toast toast = Toast.makeText(FIB_4.this, "Please Enter AST.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(FIB_4.this, "Please Enter Age.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		
		// Clearing each field fires its watcher's empty branch, which restores the norm hints and
		// clears Result. The unit label is set back to ×10⁹/L directly.
		Reset_Btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Age_EdtTxt.setText("");
				AST_EdtTxt.setText("");
				PlatCnt_EdtTxt.setText("");
				ALT_EdtTxt.setText("");
				PlatCnt_UnitTxt.setText("×10⁹/L");	
				Result.setText("");
			}
		});
		
		// Index 0 puts the form first among the frame's children, so any views the parent has
		// already added are drawn over it.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * Lets the parent build the menu first, so menuSearch exists. The search item is hidden only
	 * when the launching intent carries "frmsrch" equal to "y".
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String frmsrch = bundle.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation goes straight to the parent's back handling. Every other item starts a
		// chooser, an activity or a market link.
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			super.onBackPressed();
		} else if (itemId == R.id.action_share) {
			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i, "Share This"));
		} else if (itemId == R.id.action_about) {
			Intent ia = new Intent(FIB_4.this, About.class);
			startActivity(ia);
		} else if (itemId == R.id.action_settings) {
			Intent is = new Intent(FIB_4.this, Settings.class);
			startActivity(is);
		} else if (itemId == R.id.action_send_feedback) {
			Bundle bnd = new Bundle();
			bnd.putString("title", "Send Feedback");
			Intent itnt = new Intent(FIB_4.this, PostFeedback.class);
			itnt.putExtras(bnd);
			startActivity(itnt);
		} else if (itemId == R.id.action_rate) {
			// The rating link is attempted only with a connected network; otherwise a short toast
			// explains why nothing opened.
			if (isNetworkAvailable()) {
				Intent int1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, int1);
			} else {
				String str = "Internet connectivity currently not available.";
				Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
			}
		}
		// Returns false for every item, including those handled above.
		return false;
	}

	/**
	 * Asks the connectivity service for the active network. No active network, or one that is not
	 * connected, counts as unavailable.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * On invalidation, re-applies the drawable as the action-bar background. Scheduling requests
	 * go through the activity's handler, with postAtTime for scheduling and removeCallbacks for
	 * cancelling.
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
