/*
 * Shows the medical-calculator home screen inside the drawer layout that MainActivity supplies,
 * and routes each tap on a calculator row to its own activity. onCreate runs everything once, in
 * this order: it cross-fades the action bar background, copies the calculator database into place,
 * marks the "MC" drawer entry, and wires the drawer toggle. It then inflates calc_home into the
 * content frame and attaches one click listener per row. The drawer toggle and the row listeners
 * both depend on views from layouts in the parent activity, so the parent's onCreate must have set
 * its content view first.
 */
package com.galdalio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;

public class MedicalCalulators extends MainActivity {
    /**
     * The inflated calc_home layout; it is kept as a field but only reached through findViewById
     * after being attached to content.
     */
    View rootView;
    /**
     * The FrameLayout from the parent layout that hosts rootView; index 0 puts the calculator list
     * beneath any children it already has.
     */
    FrameLayout content;
 
	/**
	 * Created on the main thread, so runnables posted by drawableCallback run on the UI thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background currently shown, used as the start layer of the cross-fade.
	 */
	private Drawable oldBackground = null;
	/**
	 * Opaque starting colour; it only seeds the first layer and is replaced by the target colour a
	 * few lines later.
	 */
	private int currentColor = 0xFF666666;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 
		// The old background is the plain colour with the actionbar_bottom drawable layered on
		// top, matching how the new one is built.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);

		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

		 oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
		  bottomDrawable });
	
         
		// From here on currentColor is the target colour, so the new layer stack differs from the
		// old one only in its base colour.
		currentColor = Color.parseColor("#FF097679");
		ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });

		// The plain new background is set first; the TransitionDrawable set next replaces it, and
		// the transition ends on this same drawable.
		getSupportActionBar().setBackgroundDrawable(newBackground);

		// Layer 0 is what shows at the start and layer 1 at the end, so the fade runs from old to
		// new.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(td);

		// 20 ms is so short that the change shows almost at once; a larger value gives a visible
		// fade.
		td.startTransition(20);
        
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
       
		 // After this, oldBackground is the teal stack now on screen, so any later fade would
		 // start from the current look.
		 oldBackground = newBackground;

		setBanner("MCH");
		// The helper only needs to copy or create the database before the calculators open it, so
		// it is closed again as soon as that is done.
		MedicalCalcDBManager mDbhelper = new MedicalCalcDBManager(this);
		try {
			mDbhelper.createDataBase();

		} catch (IOException ioe) {

			// Error is unchecked and is not caught here, so a failed copy ends onCreate instead of
			// letting the screen open without data.
			throw new Error("Unable to create database");

		}
		mDbhelper.close();

		// Position 3 in the left drawer list is highlighted as the current screen; menuRun below
		// uses the same position and the "MC" key.
		ListView Lmenu = (ListView) findViewById(R.id.left_drawer);
		Lmenu.setItemChecked(3,	true);
		
		// This title is shown while the drawer is closed; onDrawerClosed sets the same text again
		// so the title returns after the drawer has been opened.
		getSupportActionBar().setTitle("Medical Calculators");
		
		// Open must come before the update and close after it; the update passes "1" for the "MC"
		// menu entry.
		NotificationsInAppDBAdapter NotiDb = new NotificationsInAppDBAdapter(
				this);
		NotiDb.Open();
		NotiDb.updateNotificationMenuRead("MC", "1");
		NotiDb.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The anonymous subclass changes the title as the drawer opens and closes; the two string
		// resources are accessibility descriptions for the open and close actions.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open,
		R.string.drawer_close
		) {
			 
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				 
				getSupportActionBar().setTitle("Medical Calculators");
				invalidateOptionsMenu(); /*
										 * creates call to
										 * onPrepareOptionsMenu()
										 */
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				// While the drawer is open the title changes to the app name, and menuRun is
				// called with the same position and key as at 73 and 81.
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); /*
										 * creates call to
										 * onPrepareOptionsMenu()
										 */
				menuRun(3, "MC",true);

			}
		};

		// The toggle has to be the drawer listener, or its callbacks above never run and the
		// indicator does not follow the drawer.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		// syncState matches the indicator to the drawer's current open or closed state; without it
		// the icon can show the wrong state after creation.
		mDrawerToggle.syncState();
         
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);     
        // No parent is passed, so the layout_ attributes on calc_home's root are not applied;
        // addView then gives the view FrameLayout's default parameters.
        rootView = inflater.inflate(R.layout.calc_home, null, false);
		content  = (FrameLayout) findViewById(R.id.content);
		// Every findViewById below searches the activity's hierarchy, so this attach must come
		// first or each row lookup returns null and setOnClickListener throws.
		content.addView(rootView, 0);
		 
		// Each block below follows one pattern: find a row in calc_home by id and start one
		// calculator activity when it is tapped. An id missing from the layout returns null and
		// crashes onCreate, so layout ids and these lookups must be changed together.
		TextView height;
		height = (TextView) findViewById(R.id.HeightText);
		
		height.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				// An explicit Intent names the target class directly; the class must be declared
				// in the manifest or startActivity throws ActivityNotFoundException.
				Intent i = new Intent(MedicalCalulators.this,Heightcalc.class);
				 
				// This screen stays on the back stack beneath the calculator, so Back returns to
				// the list.
				startActivity(i);
			
			}
		});

		
		TextView weight;
		// The id WidthText is paired with Weightcalc only here, so the row id and the screen it
		// opens are linked by this listener and nothing else.
		weight = (TextView) findViewById(R.id.WidthText);
		
		weight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,Weightcalc.class);
				 
				startActivity(i);
			
			}
		});
		
		
		TextView head;
		head = (TextView) findViewById(R.id.HeadCircumText);
		
		head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,HeadCalc.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView ph;
		ph = (TextView) findViewById(R.id.PredictHeightText);
		
		ph.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,PredictHeight.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView midph;
		midph = (TextView) findViewById(R.id.MidParentHeightText);
		
		midph.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,MidParentalHeight.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView bsa;
		bsa = (TextView) findViewById(R.id.BSAText);
		
		bsa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BodySurfaceArea.class);
				 
				startActivity(i);
			
			}
		});

		TextView body;
		body = (TextView) findViewById(R.id.BMIText);
		
		body.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BodyMassIndex.class);
				 
				startActivity(i);
			
			}
		});

		TextView bmr;
		bmr = (TextView) findViewById(R.id.BMRText);
		
		bmr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BaselEnergyExpenditure.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView conv;
		conv = (TextView) findViewById(R.id.TempText);
		
		conv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,Temperature.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView wt;
		wt = (TextView) findViewById(R.id.WtConvText);
		
		wt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,WeightConversion.class);
				 
				startActivity(i);
			
			}
		});

		
		TextView len;
		len = (TextView) findViewById(R.id.LengthConvText);
		
		len.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,LengthConversion.class);
				 
				startActivity(i);
				
			}
		});
		
		TextView serum;
		serum = (TextView) findViewById(R.id.SerumText);
		
		serum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,SerumOsmality.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView be;
		be = (TextView) findViewById(R.id.BicarbonateText);
		
		be.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BaseExcess.class);
				 
				startActivity(i);
			
			}
		});

		TextView fe;
		fe = (TextView) findViewById(R.id.FractionalText);
		
		fe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,FractionalExcretionSodium.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView cre;
		cre = (TextView) findViewById(R.id.CreatinineText);
		
		cre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,CreatinineClearance.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView scc;
		scc = (TextView) findViewById(R.id.SchwartzText);
		
		scc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,CreatinineClearanceSchwartz.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView gfr;
		gfr = (TextView) findViewById(R.id.GFRText);
		
		gfr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
			}
		});
		
		TextView anion;
		anion = (TextView) findViewById(R.id.AnionText);
		
		anion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				// As with every row, the target class is passed on its own without extras, so each
				// calculator starts with no input from this screen.
				Intent i = new Intent(MedicalCalulators.this,AnionGap.class);
				
				startActivity(i);
			
			}
		});
		
		TextView apg;
		apg = (TextView) findViewById(R.id.APGARText);
		
		apg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,Apgar.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView ov;
		ov = (TextView) findViewById(R.id.OvulationText);
		
		ov.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,OvulationDate.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView preg;
		preg = (TextView) findViewById(R.id.PregDueText);
		
		preg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,PregDueCal.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView cd;
		cd = (TextView) findViewById(R.id.ConceptionText);
		
		cd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,ConceptionDate.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView bp;
		bp = (TextView) findViewById(R.id.BloodPressureText);
		
		bp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BP.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView bgp;
		bgp = (TextView) findViewById(R.id.FindGroupText);
		
		bgp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BloodGroupDetection.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView aag;
		aag = (TextView) findViewById(R.id.AAGradientText);
		
		aag.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,AAGradient.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView et;
		et = (TextView) findViewById(R.id.EndotrachealText);
		
		et.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,EtSize.class);
				 
				startActivity(i);
			}
			
		});
		
		TextView nrr;
		nrr = (TextView) findViewById(R.id.NormalRespiratoryText);
		
		nrr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this, NormalRespiRate.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView pmpf;
		pmpf = (TextView) findViewById(R.id.PredictedText);
		
		pmpf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,PredictedMeanPeak.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView sd;
		sd = (TextView) findViewById(R.id.SodiumText);
		
		sd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,SodiumDeficit.class);
				 
				startActivity(i);
			
			}
		});
		
		TextView qt;
		qt = (TextView) findViewById(R.id.CorrectedText);
		
		qt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,CorrectedQT.class);
				 
				startActivity(i);		
			}
		});
		
		TextView bf;
		bf = (TextView) findViewById(R.id.BurnsFluidText);
		
		bf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BurnsFluid.class);
				 
				startActivity(i);		
			}
		});
		
		TextView emer;
		emer = (TextView) findViewById(R.id.EmeregencyText);
		
		emer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,EmergencyDrugs.class);
				 
				startActivity(i);		
			}
		});

		TextView dsol;
		dsol = (TextView) findViewById(R.id.DiarrheaSolutionText);
		
		dsol.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
			}
		});
		
		TextView ivr;
		ivr = (TextView) findViewById(R.id.IVDripText);
		
		ivr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,IVRates.class);
				 
				startActivity(i);
			
			}
		});
	
		TextView wbc;
		wbc = (TextView) findViewById(R.id.WBCCountText);
		
		wbc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,WbcCount.class);
				 
				startActivity(i);		
			}
		});
		
		TextView cop;
		cop = (TextView) findViewById(R.id.CoagulationProfileText);
		
		cop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				// The class name is used as it stands; it must still be a registered activity for
				// this launch to work.
				Intent i = new Intent(MedicalCalulators.this,coagulation_profile_new.class);
				 
				startActivity(i);		
			}
		});
		
		TextView bli;
		bli = (TextView) findViewById(R.id.BloodIndicesText);
		
		bli.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,BloodIndices.class);
				 
				startActivity(i);		
			}
		});
		
		TextView igt;
		igt = (TextView) findViewById(R.id.ImmunoglobulinText);
		
		igt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,ImmunologicRefValues.class);
				 
				startActivity(i);		
			}
		});
		
		TextView rvt;
		rvt = (TextView) findViewById(R.id.ReferenceValuesText);
		
		rvt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,ImmunoglobulinRefValues.class);
				 
				startActivity(i);		
			}
		});
		
		TextView setu;
		setu = (TextView) findViewById(R.id.SerumComplementText);
		
		setu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,SerumComplementRefVal.class);
				 
				startActivity(i);		
			}
		});
		
		TextView cyt;
		cyt = (TextView) findViewById(R.id.LymphocyteText);
		
		cyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,CymphocyteRefValues.class);
				 
				startActivity(i);		
			}
		});
		
		TextView cwr;
		cwr = (TextView) findViewById(R.id.CSFText);
		
		cwr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,CsfWbcRbc.class);
				 
				startActivity(i);		
			}
		});
		
		TextView ret;
		ret = (TextView) findViewById(R.id.ReticulocyteText);
		
		ret.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,Reticulocyte.class);
				 
				startActivity(i);		
			}
		});
		
		TextView thy;
		thy = (TextView) findViewById(R.id.ThyroidText);
		
		thy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				Intent i = new Intent(MedicalCalulators.this,ThyroidTest.class);
				 
				startActivity(i);		
			}
		});
		
		TextView aby;
		aby = (TextView) findViewById(R.id.AntibodyText);
		
		aby.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	              
				// The target is started through an Intent like the others, so it has to be a
				// registered activity class whatever its name suggests.
				Intent i = new Intent(MedicalCalulators.this,AntibodiesTabStripFragment.class);
				 
				startActivity(i);		
			}
		});
		


	}

	/**
	 * A Drawable.Callback that lets an animated drawable redraw the action bar and schedule its
	 * frames through handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) 
		{
			// A change to the drawable is handled by setting it again as the action bar
			// background, which makes the bar redraw with the current frame.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) 
		{
			// Drawables pass when as an uptimeMillis time, the same clock Handler.postAtTime
			// expects, so frames run at their planned moment.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what)
		 {
			// removeCallbacks drops every pending post of this runnable, not just the most recent
			// one.
			handler.removeCallbacks(what);
		 }

	};

	/**
	 * This only delegates, so Back behaves exactly as the parent activity defines.
	 */
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
}
