/*
 * Runs a calculator screen that turns a white cell count and a lymphocyte percentage into an
 * absolute lymphocyte count in cells/mm³, then shows a CD4 band for that count. onCreate sets the
 * status bar and action bar colours, marks a notification entry read and sets up the drawer
 * toggle. It then inflates the form, wires the listeners and adds the form to the inherited
 * content frame. Every keystroke in either field, and every tap on the unit label, calls
 * calculateFunction, which checks the inputs and writes the four result views. The options menu
 * starts share, settings, about, feedback and rating actions.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.text.DecimalFormat;

public class Absolute_Lymphocyte_Count extends MainActivity {
	public static final String TAG = "Absolute_Lymphocyte_Count";
	EditText ed_white_cell, ed_lymph;
	TextView txt_unit, txt_prediction, txt_count, txt_absoulte, txt_cells;
	RelativeLayout layout_reference;
	public static Absolute_Lymphocyte_Count newInstance() {
		Absolute_Lymphocyte_Count f = new Absolute_Lymphocyte_Count();
		return f;
	}
	FrameLayout content;
	View rootView;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey and is replaced in onCreate by the target bar colour, so the action
	 * bar fades from grey to that colour.
	 */
	private int currentColor = 0xFF666666;
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Checks drawer row 2 so the drawer shows this screen's entry as selected.
		drawerList.setItemChecked(2, true);		
		// The adapter is opened, "C187" is marked with "1", and it is closed again before the
		// screen is built.
		NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(this);
	    db.Open();
	    db.updateNotificationMenuRead("C187", "1");
	    db.close();
		setBanner("MCI");		
		Window window = getWindow();
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		 ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		
		    Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		    // The bottom drawable is layered over the solid grey, and this pair becomes the first
		    // frame of the transition below.
		    LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		    oldBackground = ld;
	
		    int color = Color.parseColor("#FF097679");
		    currentColor = color;
		    colorDrawable = new ColorDrawable(color);
		    bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		    LayerDrawable newld = new LayerDrawable(new Drawable[] { colorDrawable,
		            bottomDrawable });
		    getSupportActionBar().setBackgroundDrawable(newld);
		    // The TransitionDrawable replaces newld as the bar background, and startTransition(20)
		    // cross-fades from grey to the new colour in 20 ms.
		    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newld });

		    getSupportActionBar().setBackgroundDrawable(td);
		    td.startTransition(20);
		    getSupportActionBar().setDisplayShowTitleEnabled(true);
		    getSupportActionBar().setDisplayShowTitleEnabled(true);
		    // Keeps the current layers so a later transition would start from this colour rather
		    // than from grey.
		    oldBackground = newld;
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle overrides onDrawerOpened to call menuRun with this screen's arguments, and
		// its indicator is turned off so the home button shows the up arrow.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C187",true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Absolute Lymphocyte Count");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the form is not shown until it is added to the content
		// frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.absolute_lymphocyte_count,null, false);
		ed_white_cell = (EditText) rootView.findViewById(R.id.ed_white_cell);
		ed_lymph = (EditText) rootView.findViewById(R.id.ed_lymph);
		
		txt_prediction = (TextView) rootView.findViewById(R.id.txt_prediction);
		txt_count= (TextView) rootView.findViewById(R.id.txt_count);
		txt_absoulte= (TextView) rootView.findViewById(R.id.txt_absoulte);
		txt_cells= (TextView) rootView.findViewById(R.id.txt_cells);
		txt_unit= (TextView) rootView.findViewById(R.id.txt_unit);
		layout_reference= (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			
            @Override
            public void onClick(View arg0) {

                // Builds a small HTML page holding one citation with a fixed viewport scale, then
                // passes it as "reftext" with the title in "calcname" to CalcRefrence.
                String data = "<html><head><meta name=\"viewport\" content=\"" + "width=device-width; "
                            + "initial-scale=1.0; maximum-scale=1.0;user-scalable=0;" + "\"></head><body>";
                
                data +=("<span style='font-size:15px;font-weight:bold;'>Reference</span>");
                data +=("<br />");
                data +=("<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>");
                
                data +=("<li> Shapiro NI, Karras DJ, Leech SH, Heilpern KL. Absolute lymphocyte count as a predictor of CD4 count. Ann Emerg Med. 1998 Sep;32(3 Pt 1):323-8. </li>");
                data +=("</ul>");
                
                
                data +=("<br />");
                data += "</body></html>";


                Intent info = new Intent(Absolute_Lymphocyte_Count.this, CalcRefrence.class);
                info.putExtra("calcname", "Absolute Lymphocyte Count");
                info.putExtra("reftext",data);
                startActivity(info);
               
            }

        });
		// Runs once before the listeners are attached so the empty-field prompt shows at start,
		// and it must come after the result views are bound or their setText calls would hit null.
		calculateFunction();
		txt_unit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Switches the label between the two units. They stand for the same amount, since
				// 10⁹ per litre equals 10³ per microlitre, so the entered number needs no
				// rescaling.
				if(txt_unit.getText().toString().trim().equals("\u00D710\u2079cells/L"))
				{
					txt_unit.setText("\u00D710\u00B3cells/\u00B5L");
				}
				else
				{
					txt_unit.setText("\u00D710\u2079cells/L");
				}
				calculateFunction();
			}
		});
		
		// Both watchers recompute in onTextChanged on every edit, and their other two callbacks do
		// nothing.
		ed_lymph.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}
				
			@Override
			public void beforeTextChanged(CharSequence s, int start, 
										 int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, 
									  int before, int count) {
				calculateFunction();
			}
		});
		ed_white_cell.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}
				
			@Override
			public void beforeTextChanged(CharSequence s, int start, 
										 int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, 
									  int before, int count) {
				calculateFunction();
			}
		});
		
		content = (FrameLayout) findViewById(R.id.content);     		    
		// Index 0 puts the form first among the content frame's children.
		content.addView(rootView, 0);		
	}
	
	/**
	 * Reads both fields through fullstop and writes the result views. Any empty field, or any
	 * value outside its range, resets the views to the prompt, and valid input gets the count and
	 * a CD4 band.
	 */
	private void calculateFunction() 
	{
			// If either field is empty, the views are reset without a toast, so clearing a field
			// while typing stays quiet.
			if((fullstop(ed_lymph).length()==0)||(fullstop(ed_white_cell).length()==0)) 
			{
				txt_count.setText("Result :");
				txt_cells.setText("");
				txt_absoulte.setText("");
				txt_prediction.setText("Please fill out required fields.");
			
				
			}
			else
			{
			
			double d_lymph=Double.parseDouble(fullstop(ed_lymph).toString());
			double d_white_cell=Double.parseDouble(fullstop(ed_white_cell).toString());
			// Both bounds are inclusive: lymph is a percentage from 1 to 100, and white cell runs
			// from 1 to 500. Lymph is checked first, so if both are out of range only the lymph
			// toast shows.
			if(d_lymph<1 || d_lymph>100)
			{
				Toast.makeText(this, "Please enter lymph value between 1 to 100.", Toast.LENGTH_SHORT).show();
				txt_count.setText("Result :");
				txt_cells.setText("");
				txt_absoulte.setText("");
				txt_prediction.setText("Please fill out required fields.");
			}
			else if(d_white_cell<1 || d_white_cell> 500)
			{
				Toast.makeText(this, "Please enter white cell value between 1 to 500.", Toast.LENGTH_SHORT).show();
				txt_count.setText("Result :");
				txt_cells.setText("");
				txt_absoulte.setText("");
				txt_prediction.setText("Please fill out required fields.");
			}
			else
			{	
					double lymph=Double.parseDouble(fullstop(ed_lymph).toString());
					double white_cell=Double.parseDouble(fullstop(ed_white_cell).toString());
					
					// The white cell value is scaled by 1000 and multiplied by the lymph fraction.
					// For example, 7 and 20 give 7 × 1000 × 20 / 100 = 1400 cells/mm³.
					double count = ((white_cell * 1000 * lymph) / 100);
					// The "##.##" pattern keeps at most two decimals and drops trailing zeros, so
					// 1400 shows as "1400" and 1234.567 as "1234.57".
					txt_count.setText(" "+new DecimalFormat("##.##").format(count));
					txt_cells.setText("cells/mm\u00B3");
					txt_absoulte.setText("Absolute Lymphocyte Count: ");
					// Below 1000 and above 2000 each give a firm band, and 1000 to 2000 inclusive
					// gives no prediction. For example, 7.5 and 13 give 975, which falls in the
					// first band, while 1400 falls in the middle one.
					if (count < 1000) {
						txt_prediction.setText("CD4 < 200 with 96% specificity.");
					} else if (count >= 1000 && count <= 2000) {
						txt_prediction.setText("Cannot reliably predict if CD4 is > or < 200.");
					} else if (count > 2000) {
						txt_prediction.setText("CD4 > 200 with 90-97% sensitivity.");
					}
				}
			}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	
		// Home calls the superclass back handling directly, so it leaves the screen just as the
		// back key does.
		switch (item.getItemId()) {
			case android.R.id.home:
			super.onBackPressed();
			break;
            case R.id.action_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT,  getString(R.string.ShareMailSubject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, "Share This"));
                break;
            case R.id.action_settings:
                Intent setting = new Intent(this, Settings.class);
                startActivity(setting);
                break;
            case R.id.action_about:				
				Intent about_it = new Intent(this, About.class);
			    startActivity(about_it);
                break;
            case R.id.action_send_feedback:	
            	Bundle extras2 = new Bundle();
				extras2.putString("title", "Send Feedback");
				Intent send_feedback = new Intent(this, PostFeedback.class);
				send_feedback.putExtras(extras2);
				startActivity(send_feedback);
				break;
            case R.id.action_rate:
            	
            	// The store page opens only when isNetworkAvailable reports a connected network,
            	// and otherwise a toast explains why nothing happened.
            	if(isNetworkAvailable())
				{
            		MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
            				  .parse("market://details?id=com.galdalio")));
				}
				else
				{
					Toast.makeText(this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
                break;
		}
		// Returns false for every item, whether or not it matched a case above.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		
		super.onCreateOptionsMenu(menu);
		
		 // The search item is hidden only when the launching intent carries "frmsrch" equal to
		 // "y". Missing extras or a missing key leave it as it is.
		 Bundle extras2 = getIntent().getExtras();
         if (extras2 != null) {

             String frmsrch = extras2.getString("frmsrch");
             if (frmsrch != null) {
                 if (frmsrch.equals("y")) {
                     menuSearch.setVisible(false);

                 }
             }
         }
		return true;
	}

    /*
     * Callback that applies drawable invalidations to the
     * action bar background and schedules its animation frames.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
        	// Setting the invalidated drawable as the bar background again makes the bar redraw it
        	// on each animation frame.
        	Absolute_Lymphocyte_Count.this.getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        	// postAtTime works on the uptime clock, which is the time base Drawable uses for the
        	// when value it passes.
        	handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        	handler.removeCallbacks(what);
        }
    };
}
