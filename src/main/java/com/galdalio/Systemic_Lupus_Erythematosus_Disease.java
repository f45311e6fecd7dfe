/*
 * Runs a yes/no scoring screen: it inflates a form of 24 radio groups into the inherited content
 * frame and shows the sum of their point values as a SLEDAI-2K score. Each group's listener maps
 * the checked button's text to 0 or to that group's weight, stores it in a matching rad field, and
 * calls calculateFunction, which adds up all 24 fields and rewrites txt_count. onCreate also
 * colors the status bar and action bar, wires the navigation drawer, and opens a reference page
 * when layout_reference is tapped. The options menu starts share, about, settings, feedback and
 * store-rating actions, and hides the search item when launched with frmsrch set to "y".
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, so the drawer list, content frame, mDrawerToggle, setBanner, menuRun,
 * menuSearch and startLink used below are not declared here and are reached through that class.
 */
public class Systemic_Lupus_Erythematosus_Disease extends MainActivity {
	
	public final static String TAG = "Systemic_Lupus_Erythematosus_Disease";
	
	/**
	 * Returns an object built with the no-argument constructor; no lifecycle method runs, so none
	 * of the views or listeners below are set up on it.
	 */
	public static Systemic_Lupus_Erythematosus_Disease newInstance() {
		Systemic_Lupus_Erythematosus_Disease rt = new Systemic_Lupus_Erythematosus_Disease();
		return rt;
	}  
	
	/**
	 * One field per question group, bound from rootView in onCreate; a "yes" scores 8 in groups 1
	 * to 8, 4 in groups 9 to 14, 2 in groups 15 to 21 and 1 in groups 22 to 24.
	 */
	RadioGroup rdgrup1,rdgrup2,rdgrup3,rdgrup4,rdgrup5,rdgrup6,rdgrup7,rdgrup8,rdgrup9,rdgrup10,rdgrup11,rdgrup12,rdgrup13,
				rdgrup14,rdgrup15,rdgrup16,rdgrup17,rdgrup18,rdgrup19,rdgrup20,rdgrup21,rdgrup22,rdgrup23,rdgrup24;
	
	TextView txt_count;
	/**
	 * Created with no Looper argument, so it binds to the thread constructing the activity; it
	 * carries the scheduling calls of drawableCallback.
	 */
	private final Handler handler = new Handler() ;
	
	TextView txt_platelet;
	
	/**
	 * Holds the action bar background last applied and serves as the first layer of the fade; it
	 * is reassigned to the teal stack once the fade is set up.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the initial background and is overwritten with the teal value in
	 * onCreate.
	 */
	private int currentColor = 0xFF666666;
	

	/**
	 * The inflated form; the groups, score label and reference row are looked up through it
	 * because it only joins the activity's hierarchy at the end of onCreate.
	 */
	View rootView;
	
	FrameLayout content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // The lookups of left_drawer, drawer_layout and content below go through the activity, not
	    // rootView, so they rely on those views being present once this call returns.
	    super.onCreate(savedInstanceState);
	    
	    ListView gv = (ListView) this.findViewById(R.id.left_drawer);
	    // Marks drawer row 2 as checked; the same index 2 and the key "C182" are passed to menuRun
	    // when the drawer opens.
	    gv.setItemChecked(2, true);
	    
		// Opens the adapter, makes one update call keyed "C182" with "1", and closes it at once,
		// so the adapter is held only for that call.
		NotificationsInAppDBAdapter inbox_db = new NotificationsInAppDBAdapter(Systemic_Lupus_Erythematosus_Disease.this);
	    inbox_db.Open();
		inbox_db.updateNotificationMenuRead("C182", "1");
		inbox_db.close();

	    setBanner("MCI");
	    
	    Window window = this.getWindow();
		// setStatusBarColor only takes effect when the window draws system bar backgrounds and is
		// not translucent, hence the two flag changes before it.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
			
		// The starting background is the grey color with the actionbar_bottom drawable layered on
		// top of it.
		final ColorDrawable cd = new ColorDrawable(currentColor);
		Drawable drawable=getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{cd,drawable});
		
		// The same two-layer stack is built again with the teal color, so only the color layer
		// differs between start and end.
		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable cd2 = new ColorDrawable(currentColor);
		Drawable drawable2=getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld=new LayerDrawable(new Drawable[]{cd2,drawable2});
		getSupportActionBar().setBackgroundDrawable(ld);	
		
		// A TransitionDrawable shows its first layer until startTransition(20) cross-fades to the
		// second over 20 ms, taking the bar from grey to teal; it replaces the ld set just above
		// as the bar's background.
		TransitionDrawable td=new TransitionDrawable(new Drawable[] { oldBackground, ld});
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);				
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		
		
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// From here oldBackground matches the teal stack now shown rather than the grey start.
		oldBackground = ld;
		
	    DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	    
	    // Only onDrawerOpened is overridden; each time the drawer finishes opening it calls
	    // menuRun with row index 2 and key "C182", matching the row checked above.
	    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			
	    	@Override
	        public void onDrawerOpened(View drawerView) {
	            menuRun(2,"C182",true);
	        }
	    };
	    mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the bar shows the up arrow enabled below instead of the
		// drawer icon, and taps on it arrive as android.R.id.home in onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
	    mDrawerToggle.syncState();	
	    	    
	    getSupportActionBar().setTitle("Systemic Lupus Erythematosus Disease Activity Index 2000");		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);	
	
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied
        // here; attachToRoot false keeps the form detached until it is added to content at the end
        // of onCreate.
        rootView = inflater.inflate(R.layout.systemic_lupus_erythematosus_disease, null, false);   
        
		rdgrup1 =(RadioGroup) rootView.findViewById(R.id.rdgrup1);
		rdgrup2 =(RadioGroup) rootView.findViewById(R.id.rdgrup2);
		rdgrup3 =(RadioGroup) rootView.findViewById(R.id.rdgrup3);
		rdgrup4 =(RadioGroup) rootView.findViewById(R.id.rdgrup4);
		rdgrup5 =(RadioGroup) rootView.findViewById(R.id.rdgrup5);
		rdgrup6 =(RadioGroup) rootView.findViewById(R.id.rdgrup6);
		rdgrup7 =(RadioGroup) rootView.findViewById(R.id.rdgrup7);
		rdgrup8 =(RadioGroup) rootView.findViewById(R.id.rdgrup8);
		rdgrup9 =(RadioGroup) rootView.findViewById(R.id.rdgrup9);
		rdgrup10 =(RadioGroup) rootView.findViewById(R.id.rdgrup10);
		rdgrup11 =(RadioGroup) rootView.findViewById(R.id.rdgrup11);
		rdgrup12 =(RadioGroup) rootView.findViewById(R.id.rdgrup12);
		rdgrup13 =(RadioGroup) rootView.findViewById(R.id.rdgrup13);
		rdgrup14 =(RadioGroup) rootView.findViewById(R.id.rdgrup14);
		rdgrup15 =(RadioGroup) rootView.findViewById(R.id.rdgrup15);
		rdgrup16 =(RadioGroup) rootView.findViewById(R.id.rdgrup16);
		rdgrup17 =(RadioGroup) rootView.findViewById(R.id.rdgrup17);
		rdgrup18 =(RadioGroup) rootView.findViewById(R.id.rdgrup18);
		rdgrup19 =(RadioGroup) rootView.findViewById(R.id.rdgrup19);
		rdgrup20 =(RadioGroup) rootView.findViewById(R.id.rdgrup20);
		rdgrup21 =(RadioGroup) rootView.findViewById(R.id.rdgrup21);
		rdgrup22 =(RadioGroup) rootView.findViewById(R.id.rdgrup22);
		rdgrup23 =(RadioGroup) rootView.findViewById(R.id.rdgrup23);
		rdgrup24 =(RadioGroup) rootView.findViewById(R.id.rdgrup24);
	
        
        // Receives the score text written by calculateFunction.
        txt_count =(TextView) rootView.findViewById(R.id.txt_count);
        
	    // Builds "103" with the span 2 to 3, the final "3", raised and drawn at 0.75 size, so it
	    // renders as ten to the third power.
	    SpannableStringBuilder sp_platelet  = new SpannableStringBuilder("103");
	    sp_platelet.setSpan(new SuperscriptSpan(),2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    sp_platelet.setSpan(new RelativeSizeSpan(0.75f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         
	    layout_reference =(RelativeLayout) rootView.findViewById(R.id.layout_reference);
  		// Tapping the reference row builds a fixed HTML page and hands it to CalcRefrence.
  		layout_reference.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {				
				
				  String htmltext = "";
				  
				  // The page has a viewport tag pinning scale at 1.0 with zoom off, a bold
				  // "Reference" heading and one list item holding the citation.
				  htmltext = "" +
				  		"<html>" +
				  		"<head>" +
				  		"<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"+
				  		"</head>" +
				  		"<body>" +
						"<span style='font-size:15px;font-weight:bold;'>Reference</span>" +
						"<br />" + 
						"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" +
						"<li> " +
							"  Research Paper Gladman DD, Ibañez D, Urowitz MB. Systemic lupus erythematosus disease activity index 2000. J Rheumatol. 2002;29(2):288-91. " +
							"  </li>" +
						"</ul>" +
				  		"<br />" +				 				  		
						"" +  
						"</body>" +
						"" +
						"</html>";
						
				  // CalcRefrence receives the calculator title as calcname and the HTML as
				  // reftext.
				  Intent inn=new Intent(Systemic_Lupus_Erythematosus_Disease.this,CalcRefrence.class);
				  inn.putExtra("calcname", "Systemic Lupus Erythematosus Disease Activity Index 2000");
				  inn.putExtra("reftext", htmltext);
				  startActivity(inn);				  
			}
			
  		});
  		
		// Runs before any answer is given, so the label first reads "SLEDAI-2K Score: 0" because
		// every rad field starts at 0.
		calculateFunction();
  		
		// All 24 listeners follow this pattern and differ only in the field set and the weight;
		// checkedId is ignored and the group is asked again for its checked button.
		rdgrup1.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup1.getCheckedRadioButtonId();
				// The lookup goes through the activity rather than rootView; answers arrive after
				// onCreate has added rootView to content, so the button is in the activity's
				// hierarchy by then.
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 // The label is lowercased and trimmed before matching, so "Yes", " YES " and
				 // "yes" all count; a label that is neither leaves rad1 at its previous value,
				 // though the total is still recomputed.
				 if(value.toLowerCase().trim().equals("no")){
					 rad1=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 // Each of groups 1 to 8 adds 8 points on "yes"; answering "no" later sets the
					 // field back to 0, removing those points from the next total.
					 rad1=8;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup2.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup2.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad2=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad2=8;
				 }
				 
				 calculateFunction();  
			}
		});
				
		rdgrup3.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup3.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad3=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad3=8;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup4.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup4.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad4=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad4=8;
				 }
				 
				 calculateFunction();  
			}
		});
	
		rdgrup5.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup5.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad5=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad5=8;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup6.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup6.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad6=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad6=8;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup7.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup7.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad7=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad7=8;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup8.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup8.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad8=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad8=8;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup9.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup9.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad9=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 // Groups 9 to 14 are worth 4 points each on "yes".
					 rad9=4;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup10.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup10.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad10=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad10=4;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup11.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup11.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad11=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad11=4;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup12.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup12.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad12=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad12=4;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup13.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup13.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad13=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad13=4;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup14.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup14.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad14=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad14=4;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup15.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup15.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad15=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 // Groups 15 to 21 are worth 2 points each on "yes".
					 rad15=2;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup16.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup16.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad16=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad16=2;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup17.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup17.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad17=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad17=2;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup18.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup18.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad18=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad18=2;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup19.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup19.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad19=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad19=2;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup20.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup20.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad20=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad20=2;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup21.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup21.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad21=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad21=2;
				 }
				 
				 calculateFunction();  
			}
		});

		rdgrup22.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup22.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad22=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 // Groups 22 to 24 are worth 1 point each on "yes", the lowest weight in the
					 // form.
					 rad22=1;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup23.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup23.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad23=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad23=1;
				 }
				 
				 calculateFunction();  
			}
		});
		
		rdgrup24.setOnCheckedChangeListener(new OnCheckedChangeListener() { 			
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				
				int selected = rdgrup24.getCheckedRadioButtonId();
				RadioButton sexButton = (RadioButton) findViewById(selected);
				
				String value = sexButton.getText().toString(); 
				
				 if(value.toLowerCase().trim().equals("no")){
					 rad24=0;
				 }
				 else if(value.toLowerCase().trim().equals("yes")){
					 rad24=1;
				 }
				 
				 calculateFunction();  
			}
		});
		
		
		// content is not declared here; the form goes in at index 0, so it draws beneath any other
		// children of the frame.
		content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
        
	}   
	
	/**
	 * Routes a drawable's redraw and animation requests: invalidateDrawable reapplies the drawable
	 * as the action bar background, and the schedule pair posts or removes frame runnables on
	 * handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {

		@SuppressWarnings("deprecation")
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
		    // The when value from a Drawable is in SystemClock.uptimeMillis time, the base
		    // postAtTime expects, so it is passed through unchanged.
		    handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Removes every pending post of that runnable from handler, whatever time it was
			// scheduled for.
			handler .removeCallbacks(what);
		}
	};
	
	
	/**
	 * Points currently held by each group; they start at 0 so an unanswered group counts the same
	 * as "no".
	 */
	int rad1 =0,rad2=0,rad3=0,rad4=0,rad5=0,rad6=0,rad7=0,rad8=0,rad9=0,rad10=0,rad11=0,rad12=0,rad13=0,
		rad14=0,rad15=0,rad16=0,rad17=0,rad18=0,rad19=0,rad20=0,rad21=0,rad22=0,rad23=0,rad24=0;
	

	RelativeLayout layout_reference;

	/**
	 * Adds all 24 fields from scratch on every call rather than adjusting a running total, so
	 * changing an answer can never double-count. Example: "yes" in groups 1, 9 and 22 gives 8 + 4
	 * + 1 = 13 and the label reads "SLEDAI-2K Score: 13"; "yes" everywhere gives 8×8 + 6×4 + 7×2 +
	 * 3×1 = 105.
	 */
	private void calculateFunction() { 
		
			int result = rad1+rad2+rad3+rad4+rad5+rad6+rad7+rad8+rad9+rad10+rad11+rad12+rad13+
				rad14+rad15+rad16+rad17+rad18+rad19+rad20+rad21+rad22+rad23+rad24;
			
			// The label is the fixed prefix followed by the integer total, with no unit or
			// interpretation.
			txt_count.setText("SLEDAI-2K Score: " + String.valueOf(result));
			
	}
	
	@Override
	public void onBackPressed() {		
		// Only delegates, so back behaves as in the superclass.
		super.onBackPressed();
	}
			
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		
		// Handles the up arrow and five menu ids; any other id falls to the empty default, and the
		// method returns false in every case, handled or not.
		switch (item.getItemId()) {
        // Respond to the action bar's Up/Home button
		
			case android.R.id.home:
				// The up arrow acts as back by calling the superclass back handler directly, the
				// same path onBackPressed above takes.
				super.onBackPressed();                    
				break;
			  
			case R.id.action_share:
		   
				// Sends a plain-text ACTION_SEND with subject and body from string resources,
				// wrapped in a chooser titled "Share This" so the target app is picked on each
				// share.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
				share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
				share.setType("text/plain");
				startActivity(Intent.createChooser(share, "Share This"));				
				break;
			
			case R.id.action_about:
		   
				Intent in = new Intent(this,About.class);
			
				startActivity(in);
					
				break;
		   
			case R.id.action_settings: 
		
				Intent in_setting = new Intent(this, Settings.class);
				startActivity(in_setting);	
			
				break;
		   
			case R.id.action_send_feedback: 
		
				// The feedback screen receives its title "Send Feedback" through the bundle
				// extras.
				Bundle b = new Bundle();
				b.putString("title", "Send Feedback");
				
				Intent in_feedback = new Intent(this, PostFeedback.class);
				in_feedback.putExtras(b);
				startActivity(in_feedback);	
			
				break;
			
			case R.id.action_rate: 
				
				// The store page for the com.galdalio package is opened through
				// MainActivity.startLink only when a network is connected; otherwise a short toast
				// is shown and nothing is launched.
				if (isNetworkAvailable() == true)
				{
					MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
				}
				else
				{
					Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
				
				break;
				
			default:
	
		}       
        
		return false;
		  
	}

	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo yields null when there is no default network, which the null check
		// below covers.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	   
		super.onCreateOptionsMenu(menu);
		// Extras are absent when the activity was started without any, so both the bundle and the
		// frmsrch value are null-checked before comparing.
		Bundle extras = getIntent().getExtras(); 
		
		if (extras != null) { 
				
			String from_search = extras.getString("frmsrch");
			
			if (from_search != null)
			{
				// The search item is hidden only when frmsrch is exactly "y"; any other value, a
				// missing key or missing extras leave it as the superclass left it.
				if (from_search.equals("y")) { 
				    
					menuSearch.setVisible(false);
				}
			}
	   }
	   
	   // Returning true lets the menu be displayed.
	   return true;
	}	
	
}
