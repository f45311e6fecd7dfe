/*
 * Shows nine checkboxes and, whenever any of them changes, lists the mucopolysaccharidosis types
 * grouped by how each type presents for the current selection. onCreate styles the status bar and
 * action bar, inflates the page, binds the checkboxes and the result view, and wires a reference
 * screen. It then calls calculateResult once, and every checkbox listener calls it again.
 * calculateResult turns the checked boxes into an id list, reads seven per-type columns through
 * MPS_DB_Adapter, and writes an HTML summary into txt_result. The checkbox and result fields are
 * shared state and must be bound before calculateResult runs.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPS extends MainActivity
{
    FrameLayout content;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Opaque grey used for the first action bar layer; onCreate reassigns it to the teal value
     * after that layer is built.
     */
    private int currentColor = 0xFF666666;
	public static final String TAG = "MPS";
	int i = 0;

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

    public static MPS newInstance() {
        final MPS fragment = new MPS();
        return fragment;
    }
    
	View rootView;
    RelativeLayout layout_reference;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Passes the fixed key "C272" and value "1" to updateNotificationMenuRead, opening the
		// adapter just before the single update and closing it right after.
		NotificationsInAppDBAdapter dba=new NotificationsInAppDBAdapter(MPS.this);
		dba.Open();
		dba.updateNotificationMenuRead("C272", "1");
		dba.close();
		

		// setStatusBarColor only takes effect when the window draws system bar backgrounds and the
		// status bar is not translucent, so both flags are set first.
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		 // LayerDrawable draws its array in order, so actionbar_bottom is painted over the grey
		 // fill.
		 ColorDrawable colorDrawable = new ColorDrawable(currentColor);
	        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

	        //change color
	        currentColor = Color.parseColor("#FF097679");
	        // Same layering as the starting background, only with the new teal fill, so the two
	        // layers differ only in color.
	        colorDrawable = new ColorDrawable(currentColor);
	        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
	        LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

	        getSupportActionBar().setBackgroundDrawable(ld2);
	        // The TransitionDrawable replaces ld2, which was set one line earlier, and cross-fades
	        // from the grey layer to the teal layer over 20 ms once startTransition runs.
	        TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
	        getSupportActionBar().setBackgroundDrawable(td);
	        td.startTransition(20);
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
	        getSupportActionBar().setDisplayShowTitleEnabled(true);
	        // Keeps the teal layer as the current background, so a later transition would start
	        // from it rather than from grey.
	        oldBackground = ld2;
		
		setBanner("MCI");
		getSupportActionBar().setTitle("Recognition pattern of Mucopolysaccharidosis");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflated without a parent, so no layout params from a container are applied and nothing
		// is shown until it is added to content at the end of onCreate.
		rootView = inflater.inflate( R.layout.mps, null, false);
		
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a small HTML page with a bold heading and one bulleted source. It is
				// handed to CalcRefrence as the "reftext" extra, with the page title as
				// "calcname".
				String reftext="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>"
						+ "Reference" + "</span><br />";

				reftext=reftext+"<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'><li>Nelson Textbook of Pediatrics, 2-Volume Set, 21st Edition. https://www.eu.elsevierhealth.com/nelson-textbook-of-pediatrics-2-volume-set-9780323529501.html.</li></ul>";


				reftext=reftext+"<br />";
				reftext=reftext+"</body></html>";

				Intent refrnce=new Intent(MPS.this,CalcRefrence.class);
				refrnce.putExtra("calcname", "Recognition pattern of Mucopolysaccharidosis");
				refrnce.putExtra("reftext", reftext);
				startActivity(refrnce);
			}
		});
		
		// The ids opt1 to opt9 map in order to chk1 to chk9, and that order decides which number
		// each box adds to the id list in calculateResult.
		chk1=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt1);
		chk2=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt2);
		chk3=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt3);
		chk4=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt4);
		chk5=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt5);
		chk6=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt6);
		chk7=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt7);
		chk8=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt8);
		chk9=(CheckBox)rootView.findViewById(R.id.dsm5spsadc_opt9);
		
        txt_result=(TextView)rootView.findViewById(R.id.dsm5spsadc_result);

		// Runs before any listener is attached so the text matches the boxes' starting state; it
		// needs chk1 to chk9 and txt_result already bound, or it throws NullPointerException.
		calculateResult();
		
		
		// Every listener ignores which box changed and its new state, and recomputes the whole
		// result from all nine boxes.
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
		chk9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	    {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	        {
	        	calculateResult();
	        }
	    });
		
        // Relies on the layout set by super.onCreate containing R.id.content, since findViewById
        // returns null otherwise; index 0 places the page beneath any other children already in
        // the frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView( rootView, 0 );
	}
	
	/**
	 * Bound once in onCreate and read by calculateResult on every change.
	 */
	CheckBox chk1,chk2,chk3,chk4,chk5,chk6,chk7,chk8,chk9;
	TextView txt_result;
	
	
	/**
	 * Collects the checked box numbers into chkid, queries MPS_DB_Adapter.mpsdetails, and copies
	 * cursor columns 3 to 9 into seven lists, one per type. It then reverses each list, sorts each
	 * type into one of four grade buckets, and writes the buckets to txt_result as HTML sections.
	 */
	public void calculateResult()
	{
		// Starting with "0" keeps the IN list from ever being empty. With no box checked the list
		// is "0"; with boxes 2 and 5 checked it is "0,2,5", which gives WHERE chkid in(0,2,5).
		String chkid="0";
		
		if(chk1.isChecked())
		{
			chkid=chkid+",1";
		}
		
		if(chk2.isChecked())
		{
			chkid=chkid+",2";
		}
		
		if(chk3.isChecked())
		{
			chkid=chkid+",3";
		}
		
		if(chk4.isChecked())
		{
			chkid=chkid+",4";
		}
		
		if(chk5.isChecked())
		{
			chkid=chkid+",5";
		}
		
		if(chk6.isChecked())
		{
			chkid=chkid+",6";
		}
		
		if(chk7.isChecked())
		{
			chkid=chkid+",7";
		}
		
		if(chk8.isChecked())
		{
			chkid=chkid+",8";
		}
		
		if(chk9.isChecked())
		{
			chkid=chkid+",9";
		}
		
        MPS_DB_Adapter db=new MPS_DB_Adapter(MPS.this);
        db.Open();
        // Columns follow the adapter's SELECT order: 0 is _id, 1 is chkid, 2 is mainf, and 3 to 9
        // are ih, is, ii, iii, iv, vi and vii, which the loop below reads by index.
        Cursor c=db.mpsdetails(chkid);
        c.moveToFirst();
        
        
        
        List<Integer> ih_abs = new ArrayList<Integer>();
        ArrayList<Integer> is_abs = new ArrayList<Integer>();
        ArrayList<Integer> ii_abs = new ArrayList<Integer>();
        ArrayList<Integer> iii_abs = new ArrayList<Integer>();
        ArrayList<Integer> iv_abs = new ArrayList<Integer>();
        ArrayList<Integer> vi_abs = new ArrayList<Integer>();
        ArrayList<Integer> vii_abs = new ArrayList<Integer>();
                
        // Adds one entry per returned row to each list, so all seven lists have the same length;
        // zero rows leaves every list empty.
        for (int i = 0; i < c.getCount(); i++) {
        	ih_abs.add(c.getInt(3));
        	is_abs.add(c.getInt(4));
        	ii_abs.add(c.getInt(5));
        	iii_abs.add(c.getInt(6));
        	iv_abs.add(c.getInt(7));
        	vi_abs.add(c.getInt(8));
        	vii_abs.add(c.getInt(9));
        	c.moveToNext();
        }
        // Both the cursor and the helper are closed before the text is built, so everything below
        // works only on the Integer lists.
        c.close();
        db.Close();
        
        
        
        // Reversing puts the last row the cursor returned at index 0. Because each loop below
        // stops at index 0, that row alone sets every type's bucket.
        Collections.reverse(ih_abs);
        Collections.reverse(is_abs);
        Collections.reverse(ii_abs);
        Collections.reverse(iii_abs);
        Collections.reverse(iv_abs);
        Collections.reverse(vi_abs);
        Collections.reverse(vii_abs);
        
        
        
        String rtext;
        
        
//        1) Absence of manifestation
//        2) Possible presence of manifestation
//        3) Mild manifestation
//        4) Presence of manifestation
        
        String temp_absence="";
        // Each bucket gathers "name; " entries, and a type lands in at most one bucket per run.
        String temp_present="";
        String temp_possible_present="";
        String temp_mild="";
        
        // Every branch breaks, so only index 0 is examined. A value from 1 to 4 appends the type
        // to the matching bucket, any other value adds nothing, and an empty list skips the type.
        // For example, if the reversed ih list is [4, 1], only the 4 counts and I-H goes to the
        // presence bucket.
        for(int j = 0;j < ih_abs.size(); j++)
        {
        	if(ih_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "I-H, Hurler-Scheie Disease; ";
            	break;
            }
            else if(ih_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "I-H, Hurler-Scheie Disease; ";
            	break;
            }
            else if(ih_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "I-H, Hurler-Scheie Disease; ";
            	break;
            }
            else if(ih_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "I-H, Hurler-Scheie Disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        for(int j = 0;j < is_abs.size(); j++)
        {
        	if(is_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "I-S, Scheie Disease; ";
            	break;
            }
            else if(is_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "I-S, Scheie Disease; ";
            	break;
            }
            else if(is_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "I-S, Scheie Disease; ";
            	break;
            }
            else if(is_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "I-S, Scheie Disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        for(int j = 0;j < ii_abs.size(); j++)
        {
        	if(ii_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "II, Hunter disease; ";
            	break;
            }
            else if(ii_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "II, Hunter disease; ";
            	break;
            }
            else if(ii_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "II, Hunter disease; ";
            	break;
            }
            else if(ii_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "II, Hunter disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        for(int j = 0;j < iii_abs.size(); j++)
        {
        	if(iii_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "III, Sanfilippo disease; ";
            	break;
            }
            else if(iii_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "III, Sanfilippo disease; ";
            	break;
            }
            else if(iii_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "III, Sanfilippo disease; ";
            	break;
            }
            else if(iii_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "III, Sanfilippo disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        for(int j = 0;j < iv_abs.size(); j++)
        {
        	if(iv_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "IV, Marquio disease; ";
            	break;
            }
            else if(iv_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "IV, Marquio disease; ";
            	break;
            }
            else if(iv_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "IV, Marquio disease; ";
            	break;
            }
            else if(iv_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "IV, Marquio disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        for(int j = 0;j < vi_abs.size(); j++)
        {
        	if(vi_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "VI, Maroteaux-Lamy disease; ";
            	break;
            }
            else if(vi_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "VI, Maroteaux-Lamy disease; ";
            	break;
            }
            else if(vi_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "VI, Maroteaux-Lamy disease; ";
            	break;
            }
            else if(vi_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "VI, Maroteaux-Lamy disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        // The last of seven loops built the same way; their order fixes the order of names inside
        // each bucket: I-H, I-S, II, III, IV, VI, VII.
        for(int j = 0;j < vii_abs.size(); j++)
        {
        	if(vii_abs.get(j).equals(1))
            {
            	temp_absence = temp_absence + "VII, Sly disease; ";
            	break;
            }
            else if(vii_abs.get(j).equals(2))
            {
            	temp_possible_present = temp_possible_present + "VII, Sly disease; ";
            	break;
            }
            else if(vii_abs.get(j).equals(3))
            {
            	temp_mild = temp_mild + "VII, Sly disease; ";
            	break;
            }
            else if(vii_abs.get(j).equals(4))
            {
            	temp_present = temp_present + "VII, Sly disease; ";
            	break;
            }
        	else
            {
            	break;
            }
        }
        
        
        // Sections always appear in the order presence, mild, possible, absence. The "Result:"
        // header is written exactly once, either with the presence section or on its own.
        if(!temp_present.equals(""))
        {
        	rtext="Result:<br><br><b>Presence of manifestation:</b><br>" + temp_present;
        }
        else
        {
        	rtext="Result:";
        }
        
        
        if(!temp_mild.equals(""))
        {
        	rtext=rtext + "<br><br><b>Mild manifestation:</b><br>" + temp_mild;
        }
        
        
        
        if(!temp_possible_present.equals(""))
        {
        	rtext=rtext + "<br><br><b>Possible presence of manifestation:</b><br>" + temp_possible_present;
        }
        
        
        
        if(!temp_absence.equals(""))
        {
        	rtext=rtext + "<br><br><b>Absence of manifestation:</b><br>" + temp_absence;
        }
        
	    
	    // Runs when all four buckets are empty, for example when no row matched or no value was
	    // between 1 and 4. The text then becomes "Result:<br>Select manifestation to get result."
	    if(temp_absence.equals("") && temp_possible_present.equals("") && temp_mild.equals("") && temp_present.equals(""))
	    {
	    	rtext=rtext+"<br>Select manifestation to get result.";
		}
	    
            
        
        
        
        // trim only removes whitespace at the ends, so a text ending in "Sly disease; " ends in
        // "Sly disease;". Html.fromHtml turns the br and b tags into line breaks and bold spans.
        txt_result.setText(Html.fromHtml(rtext.trim()));
	}
	
	
	
	/**
	 * Hides the inherited search item only when the launching intent carries the extra "frmsrch"
	 * set to "y"; any other value or no extras leaves it as the superclass set it. Returning true
	 * keeps the menu shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	
		super.onCreateOptionsMenu(menu);
		
		
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			String frmsrch=extras.getString("frmsrch");
			if(frmsrch!=null)
			{
				if(frmsrch.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
        }
		
		
        
		return true;
    }
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
   
 
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}
	    
	
}
