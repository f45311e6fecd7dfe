/*
 * Runs an efficacy ratio screen. The user picks an organism, an antimicrobial and, where the
 * database lists any, a bacterium from three cascading spinners backed by Therupatic_DI_Adapter
 * queries, then types one or two MIC values. Each spinner's selection handler rebinds or reveals
 * the next level. Once the chain is complete, the handler loads the stored breakpoint into the
 * mic_score fields, which the calculate button later reads. The button checks every selection and
 * each visible MIC box, divides each entered value by its stored breakpoint and prints the ratios.
 * A combination drug, written with a hyphen, gets two inputs and two breakpoints split on a slash.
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
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its whole screen in onCreate and inserts it into the superclass's content frame; all
 * later behaviour runs from the listeners registered there.
 */
public class Therapeutic_Drug_Index extends MainActivity {

	/**
	 * Created on the thread that instantiates the activity, so runnables posted through
	 * drawableCallback run on that thread's looper.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as the gray of the action bar layer that fades out; onCreate replaces it with the
	 * screen's own color before building the second layer.
	 */
	private int currentColor = 0xFF666666;
    public static final String TAG = "Therapeutic_Drug_Index";
	View rootView;
	private Spinner spinner1,spinner2,spinner3;
	private TextView sel_mic_score1,sel_mic_score2,selbacteria;
	private EditText txt_mic1,txt_mic2;
	FrameLayout content;
	/**
	 * Set by the spinner2 and spinner3 handlers from the chosen drug name and its stored
	 * breakpoints, and read by the calculate button. The second pair is only refreshed for
	 * hyphenated combination drugs, so it can hold values from an earlier pick.
	 */
	public String mic_score_name1,mic_score_name2;
	public double mic_score_val1,mic_score_val2;
	protected String strText;

	// Lets an animated action bar background redraw and schedule itself
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the drawable as the background again makes the action bar redraw with its
			// current frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The when value is an uptime timestamp, as Handler.postAtTime expects, so the frame
			// runs at that absolute time rather than after a delay.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			// Drops a pending frame so a stopped animation posts nothing more.
			handler.removeCallbacks(what);
		}
	};
	
	/**
	 * Returns an instance built with the plain constructor; the framework has not attached it, so
	 * onCreate has not run and its view fields are still null.
	 */
	public static Therapeutic_Drug_Index newInstance() {
        Therapeutic_Drug_Index frag = new Therapeutic_Drug_Index();
        return frag;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Each time the screen opens it marks the notification-menu entry keyed C271 as read by
		// writing "1", opening and closing its own adapter around the update.
		NotificationsInAppDBAdapter notnmenudb = new NotificationsInAppDBAdapter(Therapeutic_Drug_Index.this);
       	notnmenudb.Open();
       	notnmenudb.updateNotificationMenuRead("C271", "1");
       	notnmenudb.close();
       	
		getSupportActionBar().setTitle("Efficacy Ratio Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflated with no parent so it can be added to the content frame at the end of onCreate;
		// the listeners below look up their views inside this tree, not the activity's.
		rootView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.therapeutic_drug_index, null, false);
		Window window = Therapeutic_Drug_Index.this.getWindow();
	       // Drawing system bar backgrounds and clearing translucency are both needed for
	       // setStatusBarColor to take effect; that call exists from API level 21.
	       window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	       window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
	       // finally change the color
	       window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		 // Builds two layered backgrounds, each a color over the same bottom drawable: the first
		 // in the starting gray, the second in the calculator color parsed below.
		 ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		 Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		 oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
         currentColor = Color.parseColor("#FF097679");
		 ColorDrawable oldcolorDrawable = new ColorDrawable(currentColor);
		 Drawable  oldbottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		 LayerDrawable aBgrnd = new LayerDrawable(new Drawable[]{oldcolorDrawable,oldbottomDrawable});
		 // This background is replaced at once by the transition below.
		 getSupportActionBar().setBackgroundDrawable(aBgrnd);

		 // The transition cross-fades from the gray layers to the colored ones over 20
		 // milliseconds.
		 TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground,aBgrnd});
		 getSupportActionBar().setBackgroundDrawable(td);
		 td.startTransition(20);

		 getSupportActionBar().setDisplayShowTitleEnabled(true);
		 getSupportActionBar().setDisplayShowTitleEnabled(true);

		 
         // Keeping the colored layers as oldBackground lets any later transition start from the
         // color now shown.
         oldBackground = aBgrnd;
         setBanner("MCI");
         RelativeLayout layoutReference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

          // The reference link opens CalcRefrence with the calculator name and a full HTML page,
          // built here by wrapping the reference list in a head with a fixed viewport and a body.
          layoutReference.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 String fnml_referncetext = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br />" +
                         "<ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
                           "<li>Sabu P, Elangovan D, Pragasam AK, Bakthavatchalam YD, Rodrigues C, Chitnis DS, Chaudhuri BN, Veeraraghavan B. Efficacy ratio: A tool to enhance optimal antimicrobial use for intra-abdominal infections. Indian J Pharmacol. 2018 Nov-Dec;50(6):332-335. doi: 10.4103/ijp.IJP_264_18. PMID: 30783326; PMCID: PMC6364343.</li>"+
                           "<li>Performance Standards for Antimicrobial Susceptibility Testing, 32nd Edition. https://clsi.org/standards/products/microbiology/documents/m100/.</li>" +
                     "</ul>";

                 String  fnlreferncetext =  "<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">" +
                         "</head><body>" + fnml_referncetext + "<br />";

                 fnlreferncetext= fnlreferncetext + "</body></html>";
                 String calcname = "Efficacy Ratio Calculator";
                 Intent calcref = new Intent(Therapeutic_Drug_Index.this, CalcRefrence.class);
                 calcref.putExtra("calcname", calcname);
                 calcref.putExtra("reftext", fnlreferncetext);
                 startActivity(calcref);
             }

         });

		 // Final so the listeners below can write or clear the computed ratios.
		 final TextView  respiresult = (TextView) rootView.findViewById(R.id.respiresult);
		 spinner1 = (Spinner) rootView.findViewById(R.id.spinner1);
		 spinner2 = (Spinner) rootView.findViewById(R.id.spinner2);
		 spinner3 = (Spinner) rootView.findViewById(R.id.spinner3);

		 selbacteria = (TextView) rootView.findViewById(R.id.selbacteria);
		 sel_mic_score1 = (TextView) rootView.findViewById(R.id.sel_mic_score1);
		 sel_mic_score2 = (TextView) rootView.findViewById(R.id.sel_mic_score2);
		 txt_mic1 = (EditText) rootView.findViewById(R.id.txt_mic1);
		 txt_mic2 = (EditText) rootView.findViewById(R.id.txt_mic2);
		
		 // The first entry is a localized placeholder; every handler compares the selection
		 // against the same dashed string to detect that nothing real is chosen.
		 List<String> orglist = new ArrayList<String>();
		 Therupatic_DI_Adapter orgdb = new Therupatic_DI_Adapter(
				 Therapeutic_Drug_Index.this);
				 orgdb.Open();
			
                 Cursor c = orgdb.getdistinctorganism();
                 // The loop reads exactly getCount rows and moves only while not on the last row,
                 // so each row is added once; an empty cursor adds nothing and leaves just the
                 // placeholder.
                 c.moveToFirst();
                 orglist.add("---" + getResources().getString(R.string.Select_Organism) + "---");
				 for (int i=0; i<c.getCount() ; i++){
					 orglist.add(c.getString(0).trim());        
					if(!c.isLast())
						c.moveToNext();
			 }
			 c.close();
							
			 
				 ArrayAdapter<String> orgadapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,orglist);
				 orgadapter.setDropDownViewResource(R.layout.spinner_item);
				 spinner1.setAdapter(orgadapter);
				 
		 // Any organism change, placeholder included, clears both MIC boxes and the result and
		 // rebinds spinner2 so its antimicrobial list matches the new organism.
		 spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					String filter = spinner1.getSelectedItem().toString().trim();
					String orgname = "---" + getResources().getString(R.string.Select_Organism) + "---";
					// On the placeholder all inputs and the bacteria row are hidden; spinner2 is
					// still rebound, using the placeholder text as its filter.
					if (filter.equals(orgname)) {
						sel_mic_score1.setVisibility(View.GONE);
						sel_mic_score2.setVisibility(View.GONE);
						txt_mic1.setVisibility(View.GONE);
						txt_mic2.setVisibility(View.GONE);
						selbacteria.setVisibility(View.GONE);
						spinner3.setVisibility(View.GONE);
					}
					txt_mic1.setText("");
					txt_mic2.setText("");
					respiresult.setText("");
					bindspinner2();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				 
			 });

		    // Decides whether a bacterium level is needed. If the database has bacteria for this
		    // organism and drug, spinner3 is shown and filled and its handler loads the breakpoint
		    // later; otherwise the breakpoint is loaded here with an empty bacterium.
		    spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					String filterorg = spinner1.getSelectedItem().toString().trim();
					String filtermicrobial = spinner2.getSelectedItem().toString().trim();
					String filter ="---" + getResources().getString(R.string.Select_microbial) + "---";
					
					if (filtermicrobial.equals(filter)) {
						sel_mic_score1.setVisibility(View.GONE);
						sel_mic_score2.setVisibility(View.GONE);
						txt_mic1.setVisibility(View.GONE);
						txt_mic2.setVisibility(View.GONE);
						selbacteria.setVisibility(View.GONE);
						spinner3.setVisibility(View.GONE);
					}
					else{
					String mic="";
					String ecvmic="";
					Therupatic_DI_Adapter db = new Therupatic_DI_Adapter(Therapeutic_Drug_Index.this);
					db.Open();
					Cursor b = db.getbactariabyorganism(filterorg, filtermicrobial);
					if (b!= null)
						if(b.getCount() > 0){
							selbacteria.setVisibility(View.VISIBLE);
							spinner3.setVisibility(View.VISIBLE);
							bindspinner3();
							b.close();
						}
						else{
							b.close();
							selbacteria.setVisibility(View.GONE);
							spinner3.setVisibility(View.GONE);
							// With no bacteria rows the lookup passes an empty string as the
							// bacterium.
							Cursor c = db.getmicbyorganism_microbial(filterorg, filtermicrobial,"");
							if((c!=null) && (c.getCount()!= 0)){
								mic =c.getString(1);
								// Column 5 holds the breakpoint text; it is parsed below, so text
								// that is not a number throws NumberFormatException.
								ecvmic =c.getString(5);
									sel_mic_score1.setVisibility(View.VISIBLE);
									txt_mic1.setVisibility(View.VISIBLE);
									// A hyphenated drug name is a combination: the name splits on
									// '-' and the breakpoint on '/', in the same order. For "X-Y"
									// with "2/8", name1 is X with breakpoint 2 and name2 is Y with
									// breakpoint 8. The breakpoint text must then contain a '/',
									// or indexing temp2[1] throws.
									if(filtermicrobial.contains("-")){
										String[] temp = filtermicrobial.split("-");
										String[] temp2 = ecvmic.split("/");
										mic_score_val1 = Double.parseDouble(temp2[0].trim());
										mic_score_val2 = Double.parseDouble(temp2[1].trim());
										mic_score_name1=temp[0].trim();
										mic_score_name2 = temp[1].trim();
										sel_mic_score1.setText("Enter MIC Breakpoint of " + temp[0].trim());
										sel_mic_score2.setText("Enter MIC Breakpoint of " + temp[1].trim());
										sel_mic_score2.setVisibility(View.VISIBLE);
										txt_mic2.setVisibility(View.VISIBLE);
									}else{
										// A single drug uses the whole breakpoint text and hides
										// the second input, so the calculation produces only one
										// ratio.
										mic_score_val1 = Double.parseDouble(ecvmic);
										sel_mic_score1.setText("Enter MIC Breakpoint of "+ filtermicrobial);
										mic_score_name1 = filtermicrobial;
										sel_mic_score2.setVisibility(View.GONE);
										txt_mic2.setVisibility(View.GONE);
									}
									// Clearing the boxes and the result stops a ratio for the
									// previous drug from being shown against the new breakpoints.
									txt_mic1.setText("");
									txt_mic2.setText("");
									respiresult.setText("");
							}
							if (c != null) c.close();
						}
					db.Close();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
				 
			 });
		    
		    // Acts only once spinner3 is shown. A real bacterium selection loads the breakpoint
		    // for the organism, drug and bacterium, with the same single or combination handling
		    // as spinner2.
		    spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					String filterorg = spinner1.getSelectedItem().toString().trim();
					String filtermicrobial = spinner2.getSelectedItem().toString().trim();
					String filterbacteria = spinner3.getSelectedItem().toString().trim();
					String filter ="---" + getResources().getString(R.string.Select_bacteria) + "---";
					// The placeholder hides the MIC inputs but leaves spinner3 visible so a
					// bacterium can still be picked.
					if (filterbacteria.equals(filter)) {
						sel_mic_score1.setVisibility(View.GONE);
						sel_mic_score2.setVisibility(View.GONE);
						txt_mic1.setVisibility(View.GONE);
						txt_mic2.setVisibility(View.GONE);
					}
					else{
					String mic="";
					String ecvmic="";
					Therupatic_DI_Adapter db = new Therupatic_DI_Adapter(Therapeutic_Drug_Index.this);
					db.Open();
						 
						Cursor c = db.getmicbyorganism_microbial(filterorg, filtermicrobial,filterbacteria);
						if((c!=null) && (c.getCount()!= 0)){
							mic =c.getString(1);
							ecvmic =c.getString(5);
							sel_mic_score1.setVisibility(View.VISIBLE);
							txt_mic1.setVisibility(View.VISIBLE);
							if(filtermicrobial.contains("-")){
								String[] temp = filtermicrobial.split("-");
								String[] temp2 = ecvmic.split("/");
								mic_score_val1 = Double.parseDouble(temp2[0].trim());
								mic_score_val2 = Double.parseDouble(temp2[1].trim());
								mic_score_name1=temp[0].trim();
								mic_score_name2 = temp[1].trim();
								sel_mic_score1.setText("Enter MIC Breakpoint of " + temp[0].trim());
								sel_mic_score2.setText("Enter MIC Breakpoint of " + temp[1].trim());
								sel_mic_score2.setVisibility(View.VISIBLE);
								txt_mic2.setVisibility(View.VISIBLE);
							}else{
								mic_score_val1 = Double.parseDouble(ecvmic);
								sel_mic_score1.setText("Enter MIC Breakpoint of "+ filtermicrobial);
								mic_score_name1 = filtermicrobial;
								sel_mic_score2.setVisibility(View.GONE);
								txt_mic2.setVisibility(View.GONE);
							}
							txt_mic1.setText("");
							txt_mic2.setText("");
							respiresult.setText("");
						}
						if (c != null) c.close();
						db.Close();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
		    	 
		     });
		 
			final Button btncalctemp = (Button) rootView.findViewById(R.id.btncalctemp);
			
			Button btnreset = (Button) rootView.findViewById(R.id.btnreset);
			// Reset only returns spinner1 to its placeholder and clears the result; when that
			// actually changes the selection, spinner1's handler then hides and clears the rest.
			btnreset.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					spinner1.setSelection(0);
					respiresult.setText("");
				}
			});

			//------------------------------------calc-------------------------------------
			btncalctemp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checks run in screen order: organism, then drug, then bacterium, then MIC
					// values. Each stops at its first failure with a centered toast, so validat
					// ends true only when every check passed.
					String orgfilter ="---" + getResources().getString(R.string.Select_Organism) + "---";
					boolean validat;
					if(spinner1.getSelectedItem().toString().trim().equals(orgfilter)){
						validat = false;
						Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, getResources().getString(
								R.string.Please_Select_Organism),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					else{
						String microbialfilter ="---" + getResources().getString(R.string.Select_microbial) + "---";
						if(spinner2.getSelectedItem().toString().trim().equals(microbialfilter)){
							validat = false;
							Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, getResources().getString(
									R.string.Please_Select_Antimicrobial),
									Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}else{
							// A visible spinner3 means this drug has bacteria rows, so a bacterium
							// must be chosen before the MIC checks, which otherwise match the else
							// branch.
							if(spinner3.getVisibility() != View.GONE){
								String bacteriafilter ="---" + getResources().getString(R.string.Select_bacteria) + "---";
								if(spinner3.getSelectedItem().toString().trim().equals(bacteriafilter)){
									validat = false;
									Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, getResources().getString(
											R.string.Please_Select_Bacteria),
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}else{
									if (!(txt_mic1.getText().toString().trim().equals(""))){
										// Each MIC must lie in 0 to 500 inclusive; since any
										// comparison with NaN is false, a NaN result also falls to
										// the range message.
										Double mic1val = parseDoubleOrNaN(txt_mic1.getText().toString().trim());
										if ((mic1val >= 0) && (mic1val<=500))
										{
											validat = true;
											// The second box is checked whenever it is not GONE,
											// and must then be both visible and non-empty.
											if(txt_mic2.getVisibility() != View.GONE){
												if ((txt_mic2.getText().toString().trim().equals(""))|| (txt_mic2.getVisibility()!= View.VISIBLE)){
													validat = false;
													Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, "Please Enter MIC Value of "+ mic_score_name2,
														Toast.LENGTH_SHORT);
													toast.setGravity(Gravity.CENTER, 0, 0);
													toast.show();
												}else{
													Double mic2val = parseDoubleOrNaN(txt_mic2.getText().toString().trim());
													if ((mic2val >= 0) && (mic2val<=500))
													{
														validat = true;
													}
													else{
														validat = false;
														Toast toast = Toast.makeText(Therapeutic_Drug_Index.this,  "Enter " + mic_score_name2 +
															" MIC value between 0 to 500.",Toast.LENGTH_SHORT);
														toast.setGravity(Gravity.CENTER, 0, 0);
														toast.show();
													}
												}
											}
										}
										else{
											validat = false;
											Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, "Enter " +  mic_score_name1 + " MIC value between 0 to 500." ,
													Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER, 0, 0);
											toast.show();
										}
										
									}else{
										validat = false;
										Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, "Please Enter MIC Value of " + mic_score_name1, 
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
								}
							} 
							else{
								// Without a bacterium level the same MIC checks apply directly.
								if (!(txt_mic1.getText().toString().trim().equals(""))){
									Double mic1val = parseDoubleOrNaN(txt_mic1.getText().toString().trim());
									if ((mic1val >= 0) && (mic1val<=500))
									{
										validat = true;
										if(txt_mic2.getVisibility() != View.GONE){
											if ((txt_mic2.getText().toString().trim().equals(""))|| (txt_mic2.getVisibility()!= View.VISIBLE)){
												validat = false;
												Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, "Please Enter MIC Value of "+ mic_score_name2,
													Toast.LENGTH_SHORT);
												toast.setGravity(Gravity.CENTER, 0, 0);
												toast.show();
											}else{
												Double mic2val = parseDoubleOrNaN(txt_mic2.getText().toString().trim());
												if ((mic2val >= 0) && (mic2val<=500))
												{
													validat = true;
												}
												else{
													validat = false;
													Toast toast = Toast.makeText(Therapeutic_Drug_Index.this,  "Enter " + mic_score_name2 +
														" MIC value between 0 to 500.",Toast.LENGTH_SHORT);
											        toast.setGravity(Gravity.CENTER, 0, 0);
											        toast.show();
												}
											}
										}
									}
									else{
										validat = false;
										Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, "Enter " +  mic_score_name1 + " MIC value between 0 to 500." ,
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
									
								}else{
									validat = false;
									Toast toast = Toast.makeText(Therapeutic_Drug_Index.this, "Please Enter MIC Value of " + mic_score_name1, 
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
								
							}
						}
						// Each ratio is the entered MIC divided by its stored breakpoint:
						// breakpoint 2 and entry 8 give 4.0, shown unrounded. Because this is
						// double division, a zero breakpoint gives Infinity, or NaN for 0/0,
						// rather than an exception.
						if(validat){
							double resul=0;
							String result="";
							double input1=Double.parseDouble(txt_mic1.getText().toString().trim());
							double diresult = input1/mic_score_val1;
							resul = diresult;
							result = "Efficacy ratio for "+ mic_score_name1 + ": " + resul; 	
							respiresult.setText(result);
							// The second ratio is appended only when the second box is visible,
							// which the handlers arrange only for combination drugs.
							if (txt_mic2.getVisibility() == View.VISIBLE){
								double input2=Double.parseDouble(txt_mic2.getText().toString().trim());
								double diresult2 = input2/mic_score_val2;
								resul = diresult2;
								result = "\n\nEfficacy ratio for "+ mic_score_name2 + ": " + resul; 	
								respiresult.append(result);
							}
							result = "\n\nHigher ER may correlate with a higher therapeutic efficacy.";
							respiresult.append(result);
						}
					}
				}
					
			});

			// R.id.content is looked up in the activity layout set by the superclass; the inflated
			// screen goes in at index 0, drawn beneath any existing children.
			content = (FrameLayout) findViewById(R.id.content);
			content.addView(rootView, 0);

		}
	
				
			/**
			 * Refills spinner2 with the antimicrobials stored for the chosen organism, placeholder
			 * first; the new adapter puts spinner2 back at the placeholder, so a drug from the
			 * previous organism cannot stay selected.
			 */
			public void bindspinner2()
			{
				 List<String> orglist = new ArrayList<String>();

				 String filter = spinner1.getSelectedItem().toString().trim();
				 Therupatic_DI_Adapter orgdb = new Therupatic_DI_Adapter(
						 Therapeutic_Drug_Index.this);
						 orgdb.Open();
					
					 Cursor c = orgdb.getantimicrobialbyorganism(filter);
					 c.moveToFirst();
					 orglist.add("---" + getResources().getString(R.string.Select_microbial) + "---");
					 for (int i=0; i<c.getCount() ; i++){
						 orglist.add(c.getString(0).trim());        
						if(!c.isLast())
							c.moveToNext();
					 }
					 c.close();
					 orgdb.Close();
									
					 
					 ArrayAdapter<String> orgadapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,orglist);
					 orgadapter.setDropDownViewResource(R.layout.spinner_item);  
					 spinner2.setAdapter(orgadapter);
			}
			
			/**
			 * Refills spinner3 with the bacteria stored for the chosen organism and drug, using
			 * the same cursor walk as the organism list; spinner2's handler calls it only after
			 * seeing at least one matching row.
			 */
			public void bindspinner3()
			{
				 List<String> orglist = new ArrayList<String>();

				 String filterorg = spinner1.getSelectedItem().toString().trim();
				 String filtermicrobial = spinner2.getSelectedItem().toString().trim();
				 
				 Therupatic_DI_Adapter orgdb = new Therupatic_DI_Adapter(
						 Therapeutic_Drug_Index.this);
						 orgdb.Open();
					
					 Cursor c = orgdb.getbactariabyorganism(filterorg, filtermicrobial);
					 c.moveToFirst();
					 orglist.add("---" + getResources().getString(R.string.Select_bacteria) + "---");
					 for (int i=0; i<c.getCount() ; i++){
						 orglist.add(c.getString(0).trim());        
						if(!c.isLast())
							c.moveToNext();
					 }
					 c.close();
					 orgdb.Close();
									
					 
					 ArrayAdapter<String> orgadapter = new ArrayAdapter<String>(this,R.layout.spinner_item1,orglist);
					 orgadapter.setDropDownViewResource(R.layout.spinner_item);
					 spinner3.setAdapter(orgadapter);
			}
			
			/**
			 * Rounds to the given number of decimals by scaling, rounding to a long and scaling
			 * back: roundnum(1.23456, 2) gives 123.456, then 123, then 1.23. Halves round toward
			 * positive infinity, though binary doubles can put a halfway case just below the half.
			 */
			public double roundnum(double value, int places) {
		        
				  double scale = Math.pow(10, places);
				  return Math.round(value * scale) / scale;
			}
		
			/**
			 * Returns true without touching the given item.
			 */
			public boolean onCreateOptionsMenu(MenuItem item) {

			      return true;
			}
	
	}
