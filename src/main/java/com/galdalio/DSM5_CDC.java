/*
 * Runs a DSM-5 conduct disorder checklist screen: it inflates the dsm5_cdc layout into the
 * inherited content frame, colours the status bar and action bar, and wires every checkbox and the
 * onset radio group to calculateResult. calculateResult is the one place the verdict is made. It
 * derives the master box chk1 from the fifteen sub-boxes and counts the sub-boxes through the
 * chk1x_int flags their listeners keep. It then requires chk1 or that count, together with chk2
 * and chk3. The options menu opens share, about, settings, feedback and store-rating screens.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class DSM5_CDC extends MainActivity {
	/**
	 * Builds an instance with the no-argument constructor and sets nothing else on it.
	 */
	public static DSM5_CDC newInstance() {
		DSM5_CDC fragment = new DSM5_CDC();
		return fragment;
	}

	public static final String TAG = "DSM5_CDC";
	/**
	 * Created while the activity object is constructed, so it binds to that thread's looper, and
	 * the drawable callback posts its scheduled frames there.
	 */
	private final Handler handler = new Handler();
	FrameLayout content;
	View rootView;
	RelativeLayout layout_reference;
	CheckBox chk1,chk2,chk3,chk11,chk12,chk13,chk14,chk15,chk16,chk17,chk18,chk19,chk110,chk111,chk112,chk113,chk114,chk115;
	RadioGroup rdgrupdiagnosis;
	TextView txt_result;
	RelativeLayout relative_diagnosis;
	RadioButton rdbtn1,rdbtn2;

	  /**
	   * Holds the layered action bar background last applied; onCreate uses it as the first layer
	   * of the colour transition.
	   */
	  private Drawable oldBackground = null;
	  /**
	   * Opaque gray ARGB starting colour for the action bar; onCreate replaces it with the parsed
	   * target colour before building the second layer.
	   */
	  private int currentColor = 0xFF666666;
	  /**
	   * Lets an animated drawable drive the action bar: each invalidation re-applies the drawable
	   * as the bar background, and frame scheduling goes through the handler.
	   */
	  private Drawable.Callback drawableCallback = new Drawable.Callback() {
		    @Override
		    public void invalidateDrawable(Drawable who) {
		      (getSupportActionBar()).setBackgroundDrawable(who);
		    }

		    @Override
		    public void scheduleDrawable(Drawable who, Runnable what, long when) {
		      // Drawable scheduling times are uptime-based, which matches what Handler.postAtTime
		      // expects, so the value is passed through unchanged.
		      handler.postAtTime(what, when);
		    }

		    @Override
		    public void unscheduleDrawable(Drawable who, Runnable what) {
		      handler.removeCallbacks(what);
		    }
		  };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* mark this calculator's notification menu entry as read */
		NotificationsInAppDBAdapter objNotificationsInAppDBAdapter = new NotificationsInAppDBAdapter(this);
		// The adapter must be opened before the update and closed after it; the "1" value is
		// written for the entry keyed C175.
		objNotificationsInAppDBAdapter.Open();
		objNotificationsInAppDBAdapter.updateNotificationMenuRead("C175", "1");
		objNotificationsInAppDBAdapter.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Each time the drawer opens, menuRun gets the same C175 key used for the notification
		// update above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C175",true);
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// The drawer indicator is turned off so the action bar shows the up arrow enabled further
		// down, and tapping it reaches android.R.id.home in onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		/* status bar color */
		Window window=getWindow();
		// The system-bar-background flag must be set and the translucent flag cleared, or
		// setStatusBarColor has no visible effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		/* action bar color transition */
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
	    // Each layer puts the solid colour underneath and the actionbar_bottom drawable on top, so
	    // both backgrounds share the same bottom decoration.
	    Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
	    oldBackground = layerDrawable;

	    // From here on currentColor holds the target colour, so the second layer differs from the
	    // first only in its base colour.
	    currentColor = Color.parseColor("#FF097679");
	    ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
	    Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
	    LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
	    getSupportActionBar().setBackgroundDrawable(layerDrawable2);

	    // The transition starts on the old gray layer and cross-fades to the new layer. It
	    // replaces the plain layer set just before as the bar background.
	    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, layerDrawable2 });
	    getSupportActionBar().setBackgroundDrawable(td);
	    // Runs the cross-fade over 20 milliseconds.
	    td.startTransition(20);
	    /* action bar color transition end*/

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the applied layer so that any later transition starts from the colour now showing.
		oldBackground = layerDrawable2;
		setBanner("MCI");
		getSupportActionBar().setTitle("DSM-5 Conduct Disorder Comparison");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so its layout parameters come from the content frame it is added
		// to at the end of onCreate.
		rootView = inflater.inflate(R.layout.dsm5_cdc, null, false);
		
		/* Calculator Reference Start */
		layout_reference=(RelativeLayout)rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
				Intent intent = new Intent(DSM5_CDC.this, CalcRefrence.class);
				startActivity(intent);
		    }
		});
		/* Calculator Reference End */


		chk1=(CheckBox)rootView.findViewById(R.id.dsm5cdc_opt1);
		chk2=(CheckBox)rootView.findViewById(R.id.dsm5cdc_opt2);
		chk3=(CheckBox)rootView.findViewById(R.id.dsm5cdc_opt3);
		
		// Fifteen sub-criterion boxes; their count drives the verdict, and all of them checked
		// also checks chk1.
		chk11=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt1);
		chk12=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt2);
		chk13=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt3);
		chk14=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt4);
		chk15=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt5);
		chk16=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt6);
		chk17=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt7);
		chk18=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt8);
		chk19=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt9);
		chk110=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt10);
		chk111=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt11);
		chk112=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt12);
		chk113=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt13);
		chk114=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt14);
		chk115=(CheckBox)rootView.findViewById(R.id.dsm5cdcopt1_opt15);
		txt_result=(TextView)rootView.findViewById(R.id.dsm5cdc_result);
		
		rdgrupdiagnosis=(RadioGroup)rootView.findViewById(R.id.rdgrupdiagnosis);
		relative_diagnosis=(RelativeLayout)rootView.findViewById(R.id.relative_diagnosis);
		
		rdbtn1=(RadioButton)rootView.findViewById(R.id.rdbtn1);
		rdbtn2=(RadioButton)rootView.findViewById(R.id.rdbtn2);
		
		// This first call runs before any listener is attached, so its chk1 update fires nothing
		// and the screen opens in the not-met state with the onset choice hidden.
		calculateResult();

		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				// Checking chk1 checks all fifteen sub-boxes. Unchecking it clears them only if
				// all fifteen are still checked, so an uncheck forced by calculateResult (some box
				// already clear) leaves the others alone. Each sub-box that changes fires its own
				// listener, which updates its flag and recomputes.
				if(chk1.isChecked())
				{
					chk11.setChecked(true);
					chk12.setChecked(true);
					chk13.setChecked(true);
					chk14.setChecked(true);
					chk15.setChecked(true);
					chk16.setChecked(true);
					chk17.setChecked(true);
					chk18.setChecked(true);
					chk19.setChecked(true);
					chk110.setChecked(true);
					chk111.setChecked(true);
					chk112.setChecked(true);
					chk113.setChecked(true);
					chk114.setChecked(true);
					chk115.setChecked(true);
				}
				else if( chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() && 
						chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked() && 
						chk19.isChecked() && chk110.isChecked() && chk111.isChecked() && chk112.isChecked() &&
						chk113.isChecked() && chk114.isChecked() && chk115.isChecked())
				{					chk11.setChecked(false);
					chk12.setChecked(false);
					chk13.setChecked(false);
					chk14.setChecked(false);
					chk15.setChecked(false);
					chk16.setChecked(false);
					chk17.setChecked(false);
					chk18.setChecked(false);
					chk19.setChecked(false);
					chk110.setChecked(false);
					chk111.setChecked(false);
					chk112.setChecked(false);
					chk113.setChecked(false);
					chk114.setChecked(false);
					chk115.setChecked(false);
				}
				calculateResult();
			}
		});
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				// chk2 and chk3 have no flag of their own; calculateResult reads their checked
				// state directly.
				calculateResult();
			}
		});
		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				calculateResult();
			}
		});
		// Each sub-box listener mirrors its state into a 0/1 flag before recomputing, and
		// calculateResult adds those flags up. A box changed without its listener attached would
		// not be counted.
		chk11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk11.isChecked()){
					chk11_int = 1;
				}
				else {
					chk11_int = 0;
				}
				calculateResult();
			}
		});
		chk12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk12.isChecked()){
					chk12_int = 1;
				}
				else {
					chk12_int = 0;
				}
				calculateResult();
			}
		});
		chk13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk13.isChecked()){
					chk13_int = 1;
				}
				else {
					chk13_int = 0;
				}
				calculateResult();
			}
		});
		chk14.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk14.isChecked()){
					chk14_int = 1;
				}
				else {
					chk14_int = 0;
				}
				calculateResult();
			}
		});
		chk15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk15.isChecked()){
					chk15_int = 1;
				}
				else {
					chk15_int = 0;
				}
				calculateResult();
			}
		});
		chk16.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk16.isChecked()){
					chk16_int = 1;
				}
				else {
					chk16_int = 0;
				}
				calculateResult();
			}
		});
		chk17.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk17.isChecked()){
					chk17_int = 1;
				}
				else {
					chk17_int = 0;
				}
				calculateResult();
			}
		});
		chk18.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk18.isChecked()){
					chk18_int = 1;
				}
				else {
					chk18_int = 0;
				}
				calculateResult();
			}
		});
		chk19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk19.isChecked()){
					chk19_int = 1;
				}
				else {
					chk19_int = 0;
				}
				calculateResult();
			}
		});
		chk110.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk110.isChecked()){
					chk110_int = 1;
				}
				else {
					chk110_int = 0;
				}
				calculateResult();
			}
		});
		chk111.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk111.isChecked()){
					chk111_int = 1;
				}
				else {
					chk111_int = 0;
				}
				calculateResult();
			}
		});
		chk112.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk112.isChecked()){
					chk112_int = 1;
				}
				else {
					chk112_int = 0;
				}
				calculateResult();
			}
		});
		chk113.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk113.isChecked()){
					chk113_int = 1;
				}
				else {
					chk113_int = 0;
				}
				calculateResult();
			}
		});
		chk114.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk114.isChecked()){
					chk114_int = 1;
				}
				else {
					chk114_int = 0;
				}
				calculateResult();
			}
		});
		chk115.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
				if(chk115.isChecked()){
					chk115_int = 1;
				}
				else {
					chk115_int = 0;
				}
				calculateResult();
			}
		});
		
		rdgrupdiagnosis.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Works by child position rather than by view id: position 0 selects the
				// childhood-onset text and position 1 the adolescent-onset text. Any other
				// position leaves onset_type unchanged.
				int one= rdgrupdiagnosis.getCheckedRadioButtonId();
				View viewOne = rdgrupdiagnosis.findViewById(one);
				int idx =rdgrupdiagnosis.indexOfChild(viewOne);
				switch (idx) {
				case 0:
					onset_type = ", Childhood-Onset Type.";
					// Both buttons are set explicitly so the chosen one is on and the other off,
					// matching the chosen position.
					rdbtn1.setChecked(true);
					rdbtn2.setChecked(false);
					break;
				case 1:
					onset_type = ", Adolescent-Onset Type.";
					rdbtn2.setChecked(true);
					rdbtn1.setChecked(false);
					break;
				}
				calculateResult();
			}
			
		});
		// Added at index 0 so the calculator sits beneath any views the frame already holds.
		content = (FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
	}
	
	/**
	 * Suffix appended to the diagnosis text; it goes back to this value whenever the criteria stop
	 * being met.
	 */
	String onset_type = ", Unspecified Onset.";
	int i=0;
	/**
	 * 0/1 mirrors of the fifteen sub-boxes, written only by their listeners; they start at 0 to
	 * match the unchecked boxes.
	 */
	int chk11_int=0;
	int chk12_int=0;
	int chk13_int=0;
	int chk14_int=0;
	int chk15_int=0;
	int chk16_int=0;
	int chk17_int=0;
	int chk18_int=0;
	int chk19_int=0;
	int chk110_int=0;
	int chk111_int=0;
	int chk112_int=0;
	int chk113_int=0;
	int chk114_int=0;
	int chk115_int=0;
	public void calculateResult(){
		// Keeps chk1 equal to "all fifteen checked". Changing chk1 here fires its listener, which
		// calls this method again; on that second pass chk1 already holds the target value, so
		// setChecked changes nothing and the recursion stops.
		if( chk11.isChecked() && chk12.isChecked() && chk13.isChecked() && chk14.isChecked() && 
				chk15.isChecked() && chk16.isChecked() && chk17.isChecked() && chk18.isChecked() && 
				chk19.isChecked() && chk110.isChecked() && chk111.isChecked() && chk112.isChecked() &&
				chk113.isChecked() && chk114.isChecked() && chk115.isChecked())
		{
			chk1.setChecked(true);
		}
		else{
			chk1.setChecked(false);
		}
		// For example, with sub-boxes 1, 4 and 9 checked the flags sum to 3. This local shadows
		// the field of the same name.
		int i = chk11_int+chk12_int+chk13_int+chk14_int+chk15_int+chk16_int+chk17_int+chk18_int+chk19_int+chk110_int+chk111_int+chk112_int+chk113_int+chk114_int+chk115_int;
		// Needs at least three sub-criteria (or chk1) plus both chk2 and chk3. With three
		// sub-boxes, chk2 and chk3 checked, 3 > 2 and the result is met. With only two sub-boxes
		// the count fails, and chk1 cannot rescue it because chk1 is on only when all fifteen are
		// checked.
		if( (chk1.isChecked() || i>2) && chk2.isChecked() && chk3.isChecked())
		{
			relative_diagnosis.setVisibility(View.VISIBLE);
			// The result is HTML: the "met" word and the diagnosis with its onset suffix are bold,
			// and Html.fromHtml turns the markup into styled text.
			String result = "Result : DSM-5 diagnostic criteria <b>met.</b> <br></br>Diagnosis: <b>Conduct Disorder"+
					onset_type+"</b>";
			txt_result.setText(Html.fromHtml(result));
		}
		else{
			// Hides the onset choice, clears both radio buttons and resets the suffix, so a later
			// "met" result starts as Unspecified Onset until an onset is chosen again.
			relative_diagnosis.setVisibility(View.GONE);
			txt_result.setText(Html.fromHtml("Result : DSM-5 diagnostic criteria <b>not met</b> "));
			rdbtn1.setChecked(false);
			rdbtn2.setChecked(false);
			onset_type = ", Unspecified Onset.";
		}
	}





	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // The up arrow acts like the back key and leaves this screen.
	        super.onBackPressed();
	        break;
        case R.id.action_share:
        	// Shares plain text built from two string resources through a system chooser, so the
        	// user picks the receiving app.
        	Intent sharingIntent = new Intent(
    				android.content.Intent.ACTION_SEND);
    		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + getString(R.string.ShareMailSubject)+""
    				);
    		sharingIntent.putExtra(
    				android.content.Intent.EXTRA_TEXT,
    				"" +getString(R.string.Share_Mail_Text)+""
    				);
    		sharingIntent.setType("text/plain");
    		startActivity(Intent.createChooser(sharingIntent, "Share This"));
            break;
        case R.id.action_about:
		    	Intent newIntent = new Intent(DSM5_CDC.this, About.class);
				startActivity(newIntent);
	        break;
	    case R.id.action_settings:
			Intent in = new Intent(DSM5_CDC.this, Settings.class);
			startActivity(in);
			break;
	    case  R.id.action_send_feedback:
			// PostFeedback receives its screen title through the "title" extra.
			Bundle feedbackBundle = new Bundle();
			feedbackBundle.putString("title", "Send Feedback");
			Intent send_feedback_intent = new Intent(DSM5_CDC.this, PostFeedback.class);
			send_feedback_intent.putExtras(feedbackBundle);
			startActivity(send_feedback_intent);
			break;
	    case R.id.action_rate:
	    	// The store link opens only when a connected network is found; otherwise a short toast
	    	// is shown and nothing starts.
	    	if (isNetworkAvailable()) {
				String downloadApp = "market://details?id=com.galdalio";
			    
			    Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setData(Uri.parse(downloadApp));
			    MainActivity.startLink(DSM5_CDC.this, i);
			} else
			{
				Toast.makeText(DSM5_CDC.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
			break;
	    }
	    // Returns false for every item, including the ones handled above.
	    return false;
	}
	
	
	private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, so the null test comes
        // first.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
	@Override
	public void onBackPressed() {
		// Only delegates to the superclass, so back navigation behaves as in MainActivity.
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Super runs first, and this code expects it to have set up the inherited menu. The search
		// item is then hidden only when the launching intent carries frmsrch equal to "y"; a
		// missing bundle or key leaves it visible. Returning true displays the menu.
		super.onCreateOptionsMenu(menu);
		// get bundle extras
		Bundle bundle = getIntent().getExtras();
		// hide the search item when opened from search
		if (bundle != null) {
			String frmsrch = bundle.getString("frmsrch");
			if (frmsrch != null) {
				if (frmsrch.equals("y"))
					menuSearch.setVisible(false);
			}
		}

		return true;
	}
	

}
