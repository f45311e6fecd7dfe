/*
 * Shows a gout classification questionnaire inside the drawer activity it extends, and scores it
 * as the user answers. onCreate styles the status bar and action bar, wires the drawer and the
 * reference link, then inflates the form and gives each of ten radio groups a listener. The first
 * two groups are gates: one answer on either ends the form with a fixed verdict, and the second
 * gate's other answer opens the scored rows. Rows three to ten each store a point value in a rad
 * field, mark their string_ field as filled, reveal the next row and call calculateFunction.
 * calculateFunction sums the points and shows a verdict once all eight rows are filled.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Reuses the drawer toggle, search menu item and drawer, content and action bar layout of
 * MainActivity rather than setting its own content view.
 */
public class Gout_Classification_Calculator extends MainActivity{

	public static final String TAG = "Gout_Classification_Calculator";
	/**
	 * Returns an instance made with the default constructor. Nothing else is set on it.
	 */
	public static Gout_Classification_Calculator newInstance() {
		Gout_Classification_Calculator gout = new Gout_Classification_Calculator();

		return gout;
	}

	/**
	 * The inflated form. Every form widget is looked up inside it rather than in the activity
	 * layout, and it is added to the content frame at the end of onCreate.
	 */
	View rootView;
	RelativeLayout layout_reference;
	FrameLayout content;

	RadioGroup rdgrup1,rdgrup2,rdgrup3,rdgrup4,rdgrup5,rdgrup6,rdgrup7,rdgrup8,rdgrup9,rdgrup10;
	RadioButton rdbtn21,rdbtn22,
            rdbtn31,rdbtn32,rdbtn33,
            rdbtn41,rdbtn42,rdbtn43,rdbtn44,
            rdbtn51,rdbtn52,rdbtn53,
            rdbtn61,rdbtn62,
            rdbtn71,rdbtn72,rdbtn73,rdbtn74,rdbtn75,
            rdbtn81,rdbtn82,
            rdbtn91,rdbtn92,
            rdbtn101,rdbtn102;
	LinearLayout main_rel;
	LinearLayout linear3,linear4,linear5,linear6,linear7,linear8,linear9,linear10;
	RelativeLayout rel2;
	TextView txt_score;

	/**
	 * Created with the looper of the thread that constructs the activity. Only drawableCallback
	 * posts to it or removes from it.
	 */
	private final Handler handler = new Handler();

	/**
	 * Starting layer of the action bar fade, built from the grey in currentColor before onCreate
	 * changes that colour to the target colour.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	/**
	 * Points for rows three to ten, written by each row's listener. All start at 0, so a row never
	 * answered adds nothing to the sum.
	 */
	int rad3=0,
        rad4=0,
        rad5=0,
        rad6=0,
        rad7=0,
        rad8=0,
        rad9=0,
        rad10=0,
        score=0;

	/**
	 * Empty until its row is answered. calculateFunction shows a score only when all eight are
	 * non-empty, and the gate listeners set them back to empty.
	 */
	String string_three="",
            string_four="",
            string_five="",
            string_six="",
            string_seven="",

    string_eight="",
            string_nine="",
            string_ten="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Highlights position 2 in the drawer list so the menu shows this screen as selected.
		final ListView list1 = (ListView)findViewById(R.id.left_drawer);
		list1.setItemChecked(2,true);

		// Opens the in-app notification store, records this screen's entry as read, and closes the
		// store straight away.
		NotificationsInAppDBAdapter db1 = new NotificationsInAppDBAdapter(this);
		db1.Open();
		db1.updateNotificationMenuRead("C185","1");
		db1.close();

		setBanner("MCI");

		// Android applies setStatusBarColor only when the window draws the system bar backgrounds
		// and the translucent status flag is off, so both flags are set before the colour.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

		// The old layer pairs the grey in currentColor with the bottom edge drawable. It must be
		// built before currentColor is replaced on the next step.
		final ColorDrawable colorBackground = new ColorDrawable(currentColor);
		final Drawable actionbarbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{colorBackground,actionbarbottom});

		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable actionbar_bottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable,actionbar_bottom});
		getSupportActionBar().setBackgroundDrawable(newBackground);

		// Cross-fades from the grey layer to the target layer. It replaces the plain newBackground
		// that was set just before, and startTransition(20) runs the fade over 20 ms.
		final TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground,newBackground});

		//set the background
		getSupportActionBar().setBackgroundDrawable(td);

		//start the transition
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Assign new old Drawable
		oldBackground = newBackground;
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		// The drawer toggle calls the inherited menuRun with this screen's drawer position and
		// entry each time the drawer opens.
		mDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,R.string.drawer_open,R.string.drawer_close){
			public void onDrawerOpened(View view){
				menuRun(2,"C185",true);
			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow set below, and
		// onOptionsItemSelected handles it as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Gout Classification Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflated with no parent and not attached here. It is added to the content frame only
		// after all listeners are wired.
		rootView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.gout_classification_calculator,null,false);

		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);

		// Builds a small HTML page of references and hands it to CalcRefrence through the
		// "calcname" and "reftext" extras. No network call is made here.
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
                // The viewport meta fixes the scale at 1.0 and turns off user zoom for the page.
                String url="<html><head>"+
                        "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;"+
                        "user-scalable=0;\"></head><body>";

                url=url+"<span style='font-size:15px;font-weight:bold;'>Reference</span><br />";

                url=url+"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
                        "<li>  Arthritis & Rheumatology 2015;10:2557-2568 doi:10.1002/art.39254 </li>"+
                        "<li>  Annals of the Rheumatic Diseases 2015;74:1789-1798 doi:10.1136/annrheumdis-2015-208237 </li>"+
						"<li>  Aggarwal R., et al. AC&R 2015. doi:10.1002/acr.22583 </li>"+
                        "</ul>";

                url=url+"<br />";
                url=url+"</body></html>";

                Intent forgotpass = new Intent(Gout_Classification_Calculator.this, CalcRefrence.class);
                forgotpass.putExtra("calcname","Gout Classification Criteria");
                forgotpass.putExtra("reftext",url);
                startActivity(forgotpass);
            }
		});


		rdgrup1 = (RadioGroup)rootView.findViewById(R.id.rdgrup1);
		rdgrup2 = (RadioGroup)rootView.findViewById(R.id.rdgrup2);
		rdgrup3 = (RadioGroup)rootView.findViewById(R.id.rdgrup3);
		rdgrup4 = (RadioGroup)rootView.findViewById(R.id.rdgrup4);
		rdgrup5 = (RadioGroup)rootView.findViewById(R.id.rdgrup5);
		rdgrup6 = (RadioGroup)rootView.findViewById(R.id.rdgrup6);
		rdgrup7 = (RadioGroup)rootView.findViewById(R.id.rdgrup7);
		rdgrup8 = (RadioGroup)rootView.findViewById(R.id.rdgrup8);
		rdgrup9 = (RadioGroup)rootView.findViewById(R.id.rdgrup9);
		rdgrup10 = (RadioGroup)rootView.findViewById(R.id.rdgrup10);

		rdbtn21 = (RadioButton)rootView.findViewById(R.id.rdbtn21);
		rdbtn22 = (RadioButton)rootView.findViewById(R.id.rdbtn22);

		rdbtn31 = (RadioButton)rootView.findViewById(R.id.rdbtn31);
		rdbtn32 = (RadioButton)rootView.findViewById(R.id.rdbtn32);
		rdbtn33 = (RadioButton)rootView.findViewById(R.id.rdbtn33);


		rdbtn41 = (RadioButton)rootView.findViewById(R.id.rdbtn41);
		rdbtn42 = (RadioButton)rootView.findViewById(R.id.rdbtn42);
		rdbtn43 = (RadioButton)rootView.findViewById(R.id.rdbtn43);
		rdbtn44 = (RadioButton)rootView.findViewById(R.id.rdbtn44);
		
		rdbtn51 = (RadioButton)rootView.findViewById(R.id.rdbtn51);
		rdbtn52 = (RadioButton)rootView.findViewById(R.id.rdbtn52);
		rdbtn53 = (RadioButton)rootView.findViewById(R.id.rdbtn53);
		
		rdbtn61 = (RadioButton)rootView.findViewById(R.id.rdbtn61);
		rdbtn62 = (RadioButton)rootView.findViewById(R.id.rdbtn62);
		
		rdbtn71 = (RadioButton)rootView.findViewById(R.id.rdbtn71);
		rdbtn72 = (RadioButton)rootView.findViewById(R.id.rdbtn72);
		rdbtn73 = (RadioButton)rootView.findViewById(R.id.rdbtn73);
		rdbtn74 = (RadioButton)rootView.findViewById(R.id.rdbtn74);
		rdbtn75 = (RadioButton)rootView.findViewById(R.id.rdbtn75);

		rdbtn81 = (RadioButton)rootView.findViewById(R.id.rdbtn81);
		rdbtn82 = (RadioButton)rootView.findViewById(R.id.rdbtn82);

		rdbtn91 = (RadioButton)rootView.findViewById(R.id.rdbtn91);
		rdbtn92 = (RadioButton)rootView.findViewById(R.id.rdbtn92);

		rdbtn101 = (RadioButton)rootView.findViewById(R.id.rdbtn101);
		rdbtn102 = (RadioButton)rootView.findViewById(R.id.rdbtn102);


		linear3 = (LinearLayout)rootView.findViewById(R.id.linear3);		
		linear4 = (LinearLayout)rootView.findViewById(R.id.linear4);
		linear5 = (LinearLayout)rootView.findViewById(R.id.linear5);
		linear6 = (LinearLayout)rootView.findViewById(R.id.linear6);
		linear7 = (LinearLayout)rootView.findViewById(R.id.linear7);
		linear8 = (LinearLayout)rootView.findViewById(R.id.linear8);
		linear9 = (LinearLayout)rootView.findViewById(R.id.linear9);
		linear10 = (LinearLayout)rootView.findViewById(R.id.linear10);
		rel2 = (RelativeLayout)rootView.findViewById(R.id.rel2);

		main_rel = (LinearLayout)rootView.findViewById(R.id.main_rel);

		txt_score = (TextView)rootView.findViewById(R.id.txt_score);

		// Until a verdict is reached, the result area shows this prompt. calculateFunction and the
		// gates set it back whenever rows are incomplete.
		txt_score.setText("Please fill out required fields.");


		// First gate. Its first option opens the second gate, and its second option ends the form
		// as not eligible.
		rdgrup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				// Reads the group's current selection rather than checkedId. After a clear, the id
				// is -1, the lookup finds no view and idx is -1, so neither branch runs.
				int radioId = rdgrup1.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup1.findViewById(radioId);
				int idx = rdgrup1.indexOfChild(checkedRadioButton);
				score=0;
				// Shows the second gate and clears its answer so that it must be answered again.
				// The scored rows stay hidden.
				if (idx==0){
                    rel2.setVisibility(View.VISIBLE);
                    rdgrup2.clearCheck();
                    main_rel.setVisibility(View.GONE);
                    linear3.setVisibility(View.GONE);
                    linear4.setVisibility(View.GONE);
                    linear5.setVisibility(View.GONE);
                    linear6.setVisibility(View.GONE);
                    linear7.setVisibility(View.GONE);
                    linear8.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    txt_score.setText("Please fill out required fields.");
                }else if(idx==1){
                    rel2.setVisibility(View.GONE);
                    main_rel.setVisibility(View.GONE);
                    linear3.setVisibility(View.GONE);
                    linear4.setVisibility(View.GONE);
                    linear5.setVisibility(View.GONE);
                    linear6.setVisibility(View.GONE);
                    linear7.setVisibility(View.GONE);
                    linear8.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    // clearCheck fires each row's listener with no selection, and those listeners
                    // mark their string_ fields as filled. The strings are therefore emptied only
                    // after all eight clears, or the form would count as complete.
                    rdgrup3.clearCheck();
                    rdgrup4.clearCheck();
                    rdgrup5.clearCheck();
                    rdgrup6.clearCheck();
                    rdgrup7.clearCheck();
                    rdgrup8.clearCheck();
                    rdgrup9.clearCheck();
                    rdgrup10.clearCheck();

                    string_three="";
                    string_four="";
                    string_five="";
                    string_six="";
                    string_seven="";

                    string_eight="";
                    string_nine="";
                    string_ten="";
                    txt_score.setText("Subject is not eligible for scoring");
                }
			}
		});		

		// Second gate. The first option gives the sufficient-criterion verdict straight away, and
		// the second option opens the scored rows.
		rdgrup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup2.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup2.findViewById(radioId);
				int idx = rdgrup2.indexOfChild(checkedRadioButton);
				score=0;
				// Hides and clears every scored row. As in the not-eligible branch, the string_
				// fields are reset after the clears for the same reason.
				if (idx==0){
                    main_rel.setVisibility(View.GONE);
                    linear3.setVisibility(View.GONE);
                    linear4.setVisibility(View.GONE);
                    linear5.setVisibility(View.GONE);
                    linear6.setVisibility(View.GONE);
                    linear7.setVisibility(View.GONE);
                    linear8.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    rdgrup3.clearCheck();
                    rdgrup4.clearCheck();
                    rdgrup5.clearCheck();
                    rdgrup6.clearCheck();
                    rdgrup7.clearCheck();
                    rdgrup8.clearCheck();
                    rdgrup9.clearCheck();
                    rdgrup10.clearCheck();

                    string_three="";
                    string_four="";
                    string_five="";
                    string_six="";
                    string_seven="";

                    string_eight="";
                    string_nine="";
                    string_ten="";
                    txt_score.setText("Subject meets sufficient criterion and can be classified as having gout");

                }else if(idx==1){
                    // Reveals the row container and only row three. The remaining rows appear one
                    // at a time as each earlier row is answered.
                    main_rel.setVisibility(View.VISIBLE);
                    linear3.setVisibility(View.VISIBLE);
                    linear4.setVisibility(View.GONE);
                    linear5.setVisibility(View.GONE);
                    linear6.setVisibility(View.GONE);
                    linear7.setVisibility(View.GONE);
                    linear8.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    txt_score.setText("Please fill out required fields.");
                }
			}
		});

		// Row three: option positions 0, 1 and 2 score 0, 1 and 2 points.
		rdgrup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup3.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup3.findViewById(radioId);

				Log.d("inside", "rdgrup3");

				int idx = rdgrup3.indexOfChild(checkedRadioButton);

				// The next row is revealed before idx is checked, so a clear from a gate also runs
				// this, and string_three is set either way.
				linear4.setVisibility(View.VISIBLE);
				if (idx==0){
					rad3=0;
				}else if(idx==1){
					rad3=1;
				}else if(idx==2){
					rad3=2;
				}
				string_three="three";
				calculateFunction();
			}
		});

		// Row four: positions 0 to 3 score 0 to 3 points.
		rdgrup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup4.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup4.findViewById(radioId);

				int idx = rdgrup4.indexOfChild(checkedRadioButton);
				linear5.setVisibility(View.VISIBLE);
				Log.d("inside", "rdgrup4");
				if (idx==0){
					rad4=0;
				}else if(idx==1){
					rad4=1;
				}else if(idx==2){
					rad4=2;
				}else if(idx==3){
					rad4=3;
				}
				string_four="four";
				calculateFunction();
			}
		});

		// Row five: positions 0 to 2 score 0 to 2 points.
		rdgrup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup5.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup5.findViewById(radioId);
				int idx = rdgrup5.indexOfChild(checkedRadioButton);
				linear6.setVisibility(View.VISIBLE);
				Log.d("inside", "rdgrup5");
				if (idx==0){
					rad5=0;
				}else if(idx==1){
					rad5=1;
				}else if(idx==2){
					rad5=2;
				}
				string_five="five";
				calculateFunction();
			}
		});

		// Row six: the second option scores 4 points and the first scores 0.
		rdgrup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup6.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup6.findViewById(radioId);
				int idx = rdgrup6.indexOfChild(checkedRadioButton);
				linear7.setVisibility(View.VISIBLE);
				Log.d("inside", "rdgrup6");
				if (idx==0){
					rad6=0;
				}else if(idx==1){
					rad6=4;
				}

				string_six="six";
				calculateFunction();
			}
		});

		// Row seven is the only row whose first option subtracts points: the options score -4, 0,
		// 2, 3 and 4.
		rdgrup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup7.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup7.findViewById(radioId);
				int idx = rdgrup7.indexOfChild(checkedRadioButton);
				linear8.setVisibility(View.VISIBLE);
				if (idx==0){
					rad7=-4;
				}else if(idx==1){
					rad7=0;
				}else if(idx==2){
					rad7=2;
				}else if(idx==3){
					rad7=3;
				}else if(idx==4){
					rad7=4;
				}
				
				string_seven="seven";
				calculateFunction();
			}
		});

		// Row eight: the second option subtracts 2 points.
		rdgrup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup8.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup8.findViewById(radioId);
				int idx = rdgrup8.indexOfChild(checkedRadioButton);
				linear9.setVisibility(View.VISIBLE);
				if (idx==0){
					rad8=0;
				}else if(idx==1){
					rad8=-2;
				}

				string_eight="eight";
				calculateFunction();
			}
		});

		// Row nine: the second option scores 4 points.
		rdgrup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup9.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup9.findViewById(radioId);
				int idx = rdgrup9.indexOfChild(checkedRadioButton);
				linear10.setVisibility(View.VISIBLE);
				if (idx==0){
					rad9=0;
				}else if(idx==1){
					rad9=4;
				}

				string_nine="nine";
				calculateFunction();
			}
		});

		// Row ten is the last row and reveals nothing further. The second option scores 4 points.
		rdgrup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId){
				int radioId = rdgrup10.getCheckedRadioButtonId();
				View checkedRadioButton = rdgrup10.findViewById(radioId);
				int idx = rdgrup10.indexOfChild(checkedRadioButton);
				
				if (idx==0){
					rad10=0;
				}else if(idx==1){
					rad10=4;
				}

				string_ten="ten";
				calculateFunction();
			}
		});

		// Inserted at index 0, so the form is the first child of the content frame and is drawn
		// beneath any later children.
		FrameLayout rootLayout = (FrameLayout)findViewById(R.id.content);
		content = rootLayout;
		rootLayout.addView(rootView,0);

	}

	/**
	 * The sum runs from -6 (every row at its lowest) to 23 (every row at its highest). For
	 * example, rows three to ten at 2, 1, 0, 4, 2, 0, 0 and 0 give 9.
	 */
	private void calculateFunction(){
		// Recomputed on every answer from the stored rad fields, so changing one row's answer
		// updates the total without any running adjustment.
		score = rad3+rad4+rad5+rad6+rad7+rad8+rad9+rad10;

		Log.d("string_values",string_three+"::"+string_four+"::"+string_five+"::"+string_six);

		// One empty string_ field is enough to withhold the score, even when the sum would already
		// reach the threshold.
		if(string_three.equals("")||string_four.equals("")||string_five.equals("")||string_six.equals("")||
        		string_seven.equals("")||string_eight.equals("")||string_nine.equals("")||string_ten.equals("")){
			txt_score.setText("Please fill out required fields.");
		}
		else{
			// A total of 8 or more gives the classified-as-gout text, so the example total of 9
			// qualifies and 7 would not. The total is shown above the verdict text.
			if(score>=8){
				txt_score.setText("Total Score :"+String.valueOf(score)+"\n\n"+
						getResources().getString(R.string.gout_result_text));
			}else{
				txt_score.setText("Total Score :"+String.valueOf(score)+"\n\n"+
						getResources().getString(R.string.gount_not_meet_text));
			}
		}
	}	

	/**
	 * Only defers to the parent's back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Handles the action bar items. Every branch returns false, including unmatched items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int itemId = item.getItemId();

		// The up arrow behaves like the back key.
		if(itemId == android.R.id.home){
			super.onBackPressed();
		}else if(itemId == R.id.action_share){
			// Shares fixed subject and body text as plain text through the system chooser.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.ShareMailSubject));
			sendIntent.putExtra(Intent.EXTRA_TEXT,getString(R.string.Share_Mail_Text));
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent,"Share This"));
		}else if(itemId == R.id.action_about){
			Intent i_about = new Intent(this,About.class);
			startActivity(i_about);
		}else if(itemId == R.id.action_settings){
			Intent i_settings = new Intent(this,Settings.class);
			startActivity(i_settings);
		}else if(itemId == R.id.action_send_feedback){
			Bundle b = new Bundle();
			b.putString("title","Send Feedback");
			Intent i_feedback = new Intent(this,PostFeedback.class);
			i_feedback.putExtras(b);
			startActivity(i_feedback);
		}else if(itemId == R.id.action_rate){
			// Opens the store details page only when isNetworkAvailable reports a connected
			// default network. Otherwise it shows a short toast.
			if(isNetworkAvailable()){
				Intent i_rate = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, i_rate);
			}else{
				Toast.makeText(this,"Internet connectivity currently not available.",Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	private boolean isNetworkAvailable(){
		ConnectivityManager connectivityManager
				= (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network. A non-null result
		// counts only when it is connected.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * When this screen was opened with the "frmsrch" extra equal to "y", hides the inherited
	 * search item. Missing extras or a missing key leave the item unchanged.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);

		final Bundle bndlanimation =
				getIntent().getExtras();
		if(bndlanimation!=null){
			String frmsrch=bndlanimation.getString("frmsrch");
			if(frmsrch!=null){
				// The check runs after super.onCreateOptionsMenu so that it acts on the inherited
				// menuSearch item after the parent's menu setup.
				if(frmsrch.equals("y")){
					menuSearch.setVisible(false);
				}
			}
		}

		return true;
	}

	/**
	 * Sends redraws of an animated drawable to the action bar background, and runs or cancels its
	 * frame callbacks on the handler at the requested uptime.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback(){
		@Override
		public void invalidateDrawable(Drawable who){
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who,Runnable what,long when){
			handler.postAtTime(what,when);
		}

		@Override
		public void unscheduleDrawable(Drawable who,Runnable what){
			handler.removeCallbacks(what);
		}
	};
	
}
