/*
 * Shows reference values for clinical chemistry tests that are read from a local database.
 * onCreate marks a notification entry read, fades the action bar to a new colour, inflates the
 * layout into the inherited content frame and fills a molecule spinner from the database. Choosing
 * a molecule hides all result panels and reloads the age spinner for that molecule. Choosing an
 * age queries the values for that molecule and age, writes them into the text fields and records
 * in no_values whether any row came back. The calculate button only reveals one panel, chosen from
 * molecule_s and no_values, and reset returns both spinners to their first entry and hides every
 * panel.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * Extends MainActivity and uses its mDrawerToggle, menuSearch, setBanner, menuRun and startLink
 * members, so it depends on that activity's layout holding drawer_layout and content.
 */
public class clinical_chemistry_calc extends MainActivity {

	/**
	 * The inflated calculator layout; every widget lookup in the listeners goes through it rather
	 * than through the activity.
	 */
	View rootView;
	Spinner molecule,age;
	Button calculate,reset;
	/**
	 * Result panels, one per kind of molecule; at most one is made visible per calculate press.
	 * They are looked up when a molecule is selected, and reset relies on those lookups.
	 */
	RelativeLayout c_si,pao,des_high,abg,malefe,no_mol;
	RelativeLayout layout_reference;
	TextView n_mol;
	/**
	 * molecule_s and age_s hold the current spinner texts and are the keys for the age and value
	 * queries. For_mol_id is overwritten on each row of the molecule loop, so it ends holding the
	 * last row's mid.
	 */
	String molecule_s,age_s,For_mol_id;
	/**
	 * True when the most recent value query for the molecule and age returned no rows; calculate
	 * checks it before any molecule test.
	 */
	boolean no_values;
	FrameLayout content;
	/**
	 * Created with the activity, so posted drawable callbacks run on the thread that built it.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as an opaque grey and is replaced in onCreate by the action bar's final colour.
	 */
	private int currentColor = 0xFF666666;
	public static final String TAG = clinical_chemistry_calc.class.getSimpleName();
	/**
	 * Returns a bare instance with no extras; it is neither attached nor started here.
	 */
	public static clinical_chemistry_calc newInstance() {
		clinical_chemistry_calc fragment = new clinical_chemistry_calc();
		return fragment;
	}

	/**
	 * Forwards a drawable's redraw requests by setting it again as the action bar background, and
	 * runs its scheduled frames through handler.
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

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState);
		// Opens the notification table only to mark entry "C74" with "1", and closes it straight
		// away.
		NotificationsInAppDBAdapter note_db=new NotificationsInAppDBAdapter(this);
		note_db.Open();
		note_db.updateNotificationMenuRead("C74", "1");
		note_db.close();
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle reacts to the drawer opening by calling menuRun with this screen's "C74" key.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) 
		{

			@Override
			public void onDrawerOpened(View drawerView) 
			{
				menuRun(3,"C74",true);
			}
		};         
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The drawer indicator is turned off, so the action bar shows the up arrow enabled below
		// instead.
		mDrawerToggle.setDrawerIndicatorEnabled(false);        
		mDrawerToggle.syncState();

		Window window = this.getWindow(); 
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and translucent status cleared for
		// setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);  
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));  

		// The starting background layers the grey colour under the actionbar_bottom drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable actionbarbottom=getResources().getDrawable(R.drawable.actionbar_bottom);

		Drawable c[]={colorDrawable,actionbarbottom};

		oldBackground = new LayerDrawable(c);
		// currentColor is changed before the second layer set is built, so the new background uses
		// the parsed colour.
		currentColor = Color.parseColor("#FF097679");

		ColorDrawable newcolorDrawable = new ColorDrawable(currentColor);
		Drawable newactionbarbottom=getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable new_c[]={newcolorDrawable,newactionbarbottom};
		Drawable newBackground = new LayerDrawable(new_c);


		getSupportActionBar().setBackgroundDrawable(newBackground);

		// The transition replaces the plain new background set just above and fades from the grey
		// layers to the new ones over 20 ms.
		TransitionDrawable TransitionDrawable = new TransitionDrawable(new Drawable[]{ oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(TransitionDrawable);
		TransitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeping the new background as oldBackground lets any later transition start from the
		// colour now shown.
		oldBackground = newBackground;
		setBanner("MCI");

		getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Clinical_Chemistry)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent and added at index 0 of the content frame, so it sits below any
		// views already there.
		rootView = inflater.inflate(R.layout.clinical_chemistry_calc, null, false);
		layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent grpintent=new Intent(clinical_chemistry_calc.this,CalcRefrence.class);				 
				startActivity(grpintent);
			}
		});
		content=(FrameLayout) findViewById(R.id.content);
		content.addView(rootView,0);
		molecule= (Spinner)rootView.findViewById(R.id.cc_sp_mol);
		calculate=(Button) rootView.findViewById(R.id.calculate);
		reset=(Button) rootView.findViewById(R.id.reset);
		// The database is created before any query; a failure becomes an Error that ends the
		// activity instead of leaving empty spinners.
		CDL_Medical_Manager db = new CDL_Medical_Manager(this);
		try {
			db.createDataBase();
		} catch (Exception e1) {
			e1.printStackTrace();

			throw new Error("Unable to create the database");
		}
		db.close();
		CDL_Medical_Adapter molecule_all=new CDL_Medical_Adapter(this);
		molecule_all.Open();
		ArrayList<String> l_name=new ArrayList<String>();
		// Reads every molecule row in order into the spinner list; an empty cursor gives an empty
		// spinner and no selection events.
		Cursor molecule_cursor=molecule_all.newfetchallmolecules();
		molecule_cursor.moveToFirst();
		for(int i=0;i<molecule_cursor.getCount();i++)
		{   
			For_mol_id=molecule_cursor.getString(molecule_cursor.getColumnIndex("mid"));
			Log.d("for_mol_id",String.valueOf(For_mol_id));
			l_name.add(molecule_cursor.getString(molecule_cursor.getColumnIndex("mname")));
			molecule_cursor.moveToNext();
		}
		molecule_cursor.close();
		molecule_all.Close();
		ArrayAdapter<String> list_name= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,l_name);
		list_name.setDropDownViewResource(android.R.layout.simple_list_item_checked);
		molecule.setAdapter(list_name);
		// Runs on every molecule choice; it rebuilds the age list and installs a fresh age
		// listener each time.
		molecule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {
				molecule_s=String.valueOf(arg0.getItemAtPosition(arg2));
				c_si = (RelativeLayout) rootView.findViewById(R.id.rlyt_candsi);
				pao=(RelativeLayout) rootView.findViewById(R.id.rlyt_phtohco);
				des_high=(RelativeLayout) rootView.findViewById(R.id.rlyt_de_hig);
				abg=(RelativeLayout) rootView.findViewById(R.id.rlyt_al_b_g);
				malefe=(RelativeLayout) rootView.findViewById(R.id.rlyt_male_female);
				no_mol=(RelativeLayout) rootView.findViewById(R.id.rlyt_no_mol);
				// All panels are hidden so a result from the previous molecule is not left on
				// screen.
				c_si.setVisibility(View.GONE);
				pao.setVisibility(View.GONE);
				des_high.setVisibility(View.GONE);
				abg.setVisibility(View.GONE);
				malefe.setVisibility(View.GONE);
				no_mol.setVisibility(View.GONE);

				age= (Spinner)rootView.findViewById(R.id.cc_sp_age);				
				CDL_Medical_Adapter db_ages=new CDL_Medical_Adapter(clinical_chemistry_calc.this);


				db_ages.Open();
				// Age labels for the chosen molecule are trimmed so they match the text used later
				// as the value query key.
				Cursor ages_cursor=db_ages.fetchallages(molecule_s);

				ages_cursor.moveToFirst();
				ArrayList<String> age_str=new ArrayList<String>();
				for(int i=0;i<ages_cursor.getCount();i++)
				{
					ages_cursor.getString(ages_cursor.getColumnIndex("age")).trim();
					age_str.add(ages_cursor.getString(ages_cursor.getColumnIndex("age")).trim());						
					ages_cursor.moveToNext();
				}
				ages_cursor.close();
				db_ages.Close();

				ArrayAdapter<String> list_age= new ArrayAdapter<String>(clinical_chemistry_calc.this,android.R.layout.simple_spinner_item,age_str);
				list_age.setDropDownViewResource(android.R.layout.simple_list_item_checked);
				// A new adapter replaces the old age list; age_s is only refreshed when the age
				// listener fires.
				age.setAdapter(list_age);
				n_mol=(TextView) rootView.findViewById(R.id.cc_no_mol);

				age.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

					@Override
					public void onItemSelected(AdapterView<?> age_a, View arg3, int arg4,
							long arg5) {
						age_a.getItemAtPosition(arg4);
						// Panels are hidden again because a new age may give different values than
						// the ones on screen.
						malefe.setVisibility(View.GONE);
						abg.setVisibility(View.GONE);
						des_high.setVisibility(View.GONE);
						c_si.setVisibility(View.GONE);
						pao.setVisibility(View.GONE);
						no_mol.setVisibility(View.GONE);

						age_s=String.valueOf(age_a.getItemAtPosition(arg4));
						TextView c_unit=(TextView) rootView.findViewById(R.id.cc_cunit);
						TextView si_unit=(TextView) rootView.findViewById(R.id.cc_siunit);
						TextView ph=(TextView) rootView.findViewById(R.id.cc_ph);
						TextView pao2=(TextView) rootView.findViewById(R.id.cc_pao2);
						TextView paco2=(TextView) rootView.findViewById(R.id.cc_paco2);
						TextView hco3=(TextView) rootView.findViewById(R.id.cc_hco3);
						TextView desirable=(TextView)rootView.findViewById(R.id.cc_des);
						TextView Bordline=(TextView)rootView.findViewById(R.id.cc_bordline);
						TextView high=(TextView)rootView.findViewById(R.id.cc_high);
						TextView albumin=(TextView)rootView.findViewById(R.id.cc_alb);
						TextView al=(TextView)rootView.findViewById(R.id.cc_a1);
						TextView a2=(TextView)rootView.findViewById(R.id.cc_a2);
						TextView b=(TextView)rootView.findViewById(R.id.cc_b);
						TextView gamma=(TextView)rootView.findViewById(R.id.cc_g);
						TextView tp=(TextView)rootView.findViewById(R.id.cc_tp);
						TextView Male=(TextView)rootView.findViewById(R.id.cc_male);
						TextView Female=(TextView)rootView.findViewById(R.id.cc_female);

						CDL_Medical_Adapter db_values=new CDL_Medical_Adapter(clinical_chemistry_calc.this);
						db_values.Open();
						// Looks up the row for the exact molecule and age texts; the row's columns
						// depend on the kind of molecule.
						Cursor values_cursor=db_values.fetchallvalues(molecule_s, age_s);
						Log.d("values_cursor",String.valueOf(values_cursor.getCount())+"::"+molecule_s+"::"+age_s);
						values_cursor.moveToFirst();
						Log.d("values_cursor_next",String.valueOf(values_cursor.getCount())+"::"+molecule_s+"::"+age_s);
						// Set from the row count before the branch below, so calculate shows the
						// no-data panel whenever the pair has no row, e.g. a count of 0 shows
						// no_mol for any molecule.
						no_values=(values_cursor.getCount()==0);
						if((values_cursor!=null)&&(values_cursor.moveToFirst()==true))
						{
							// The molecule text is compared with string resources in the same
							// order calculate uses, so the fields filled here belong to the panel
							// calculate reveals. Cholesterol, LDL and HDL share the desirable,
							// borderline and high fields.
							if(molecule_s.equals(getResources().getString(R.string.Blood_gas_arterial)))
							{

								ph.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("ph")).trim());
								pao2.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("pa02")).trim());
								paco2.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("paco2")).trim());							
								hco3.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("hco3")).trim());							
							}
							else if(molecule_s.equals(getResources().getString(R.string.Cholesterol_mg_dL)))
							{
								desirable.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("desirable")).trim());
								Bordline.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("borderline")).trim());
								high.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("high")).trim());
							}
							else if(molecule_s.equals(getResources().getString(R.string.Low_density_lipoprotein_mg_dL)))
							{
								desirable.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("desirable")).trim());
								Bordline.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("borderline")).trim());
								high.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("high")).trim());
							}
							else if(molecule_s.equals(getResources().getString(R.string.High_density_lipoprotein_mg_dL)))
							{
								desirable.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("desirable")).trim());
								Bordline.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("borderline")).trim());
								high.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("high")).trim());
							}
							else if(molecule_s.equals(getResources().getString(R.string.Proteins_protein_electrophoresis_g_dL)))
							{
								// Protein values use a one-space prefix, unlike the two-space
								// prefix of the other branches.
								tp.setText(": "+values_cursor.getString(values_cursor.getColumnIndex("tp")).trim());
								albumin.setText(": "+values_cursor.getString(values_cursor.getColumnIndex("albumin")).trim());
								al.setText(": "+values_cursor.getString(values_cursor.getColumnIndex("a_1")).trim());
								a2.setText(": "+values_cursor.getString(values_cursor.getColumnIndex("a_2")).trim());
								b.setText(": "+values_cursor.getString(values_cursor.getColumnIndex("beta")).trim());
								gamma.setText(": "+values_cursor.getString(values_cursor.getColumnIndex("gamma")).trim());
							}
							else if(molecule_s.equals(getResources().getString(R.string.Total_triglycerides)))
							{
								Male.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("male")).trim());
								Female.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("female")).trim());
							}
							else
							{


								// Any molecule not matched above is read as a conventional-unit
								// and SI-unit pair from cunit and sunit.
								c_unit.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("cunit")).trim());
								si_unit.setText(":  "+values_cursor.getString(values_cursor.getColumnIndex("sunit")).trim());

							}
						}
						values_cursor.close();
						db_values.Close();



					}				




					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}	

				});
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Reveals exactly one panel and never queries; the values must already have been filled by
		// the age listener.
		calculate.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				c_si = (RelativeLayout) rootView.findViewById(R.id.rlyt_candsi);
				pao=(RelativeLayout) rootView.findViewById(R.id.rlyt_phtohco);
				des_high=(RelativeLayout) rootView.findViewById(R.id.rlyt_de_hig);
				abg=(RelativeLayout) rootView.findViewById(R.id.rlyt_al_b_g);
				malefe=(RelativeLayout) rootView.findViewById(R.id.rlyt_male_female);
				no_mol=(RelativeLayout) rootView.findViewById(R.id.rlyt_no_mol);
				// no_values is tested first, so a missing row wins over every molecule match.
				// Otherwise, e.g. for the cholesterol name, des_high is shown, and an unmatched
				// name falls through to c_si.
				if(no_values)
					no_mol.setVisibility(View.VISIBLE);
				else if(molecule_s.equals(getResources().getString(R.string.Blood_gas_arterial)))
					pao.setVisibility(View.VISIBLE);
				else if(molecule_s.equals(getResources().getString(R.string.Cholesterol_mg_dL)))
					des_high.setVisibility(View.VISIBLE);
				else if(molecule_s.equals(getResources().getString(R.string.Low_density_lipoprotein_mg_dL)))
					des_high.setVisibility(View.VISIBLE);
				else if(molecule_s.equals(getResources().getString(R.string.High_density_lipoprotein_mg_dL)))
					des_high.setVisibility(View.VISIBLE);
				else if(molecule_s.equals(getResources().getString(R.string.Proteins_protein_electrophoresis_g_dL)))
					abg.setVisibility(View.VISIBLE);
				else if(molecule_s.equals(getResources().getString(R.string.Total_triglycerides)))
					malefe.setVisibility(View.VISIBLE);
				else
					c_si.setVisibility(View.VISIBLE);
			}
		});

		// Resets both spinners to their first entry and hides every panel; the listeners then
		// refill the fields for that entry.
		reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				molecule.setSelection(0);
				age.setSelection(0);
				malefe.setVisibility(View.GONE);
				abg.setVisibility(View.GONE);
				des_high.setVisibility(View.GONE);
				c_si.setVisibility(View.GONE);
				pao.setVisibility(View.GONE);
				no_mol.setVisibility(View.GONE);

			}
		});
	}
	/**
	 * Handles home, share, about, settings, feedback and rate actions, and returns false on every
	 * path.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{    	 
		// Handle item selection
		switch (item.getItemId()) 
		{

		case android.R.id.home:
			// The home arrow acts as the back button.
			super.onBackPressed();
			break;
		case R.id.action_share:
			// Shares a plain-text subject and body through the system chooser.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));    		
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
			break;
		case R.id.action_about:
			startActivity(new Intent(this,com.galdalio.About.class));				
			break;
		case R.id.action_settings:
			startActivity(new Intent(this,com.galdalio.Settings.class));
			break;
		case R.id.action_send_feedback:
			// The feedback screen receives its title through the "title" extra.
			Bundle args=new Bundle();
			args.putString("title","Send Feedback");
			Intent frm = new Intent(this, PostFeedback.class);
			frm.putExtras(args);
			startActivity(frm);
			break;
		case R.id.action_rate:

			// The store page is only opened when isNetworkAvailable reports a connection;
			// otherwise a short toast is shown.
			if(isNetworkAvailable())
			{
				Intent in=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));

				MainActivity.startLink(this, in);				
			}
			else
				Toast.makeText(this,"Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}    

		return false;
	}    

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	} 
	/**
	 * Builds the menu through the superclass and then hides the search item when the launching
	 * intent carries "frmsrch" equal to "y". Both null checks are needed because the intent may
	 * have no extras and the extra may be absent. Returning true keeps the menu shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);  

		Bundle bun=getIntent().getExtras();
		if(bun!=null)
		{
			String call_search=bun.getString("frmsrch");
			if(call_search!=null)
				if(call_search.equals("y"))
				{
					menuSearch.setVisible(false);
				}
		}
		return true;
	}

}
