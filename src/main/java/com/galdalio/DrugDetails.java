/*
 * Shows the details of one drug inside the screen shell inherited from MainActivity. onCreate
 * reads the drug id and name from the launching intent and recolours the status bar and action bar
 * with a short fade. It then opens several database adapters to gather the drug row, its synonyms,
 * promo-section flags and dosing rows. The drug name, with any synonyms appended, becomes the
 * single entry shown through DrugDetails_Custom_Adapter in a list added to the content frame.
 * getnewdosing turns split dosing headings into indented HTML, and the drawer toggle is replaced
 * at the end so that opening and closing the drawer swaps the title.
 */
package com.galdalio;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public class DrugDetails extends MainActivity {
	/**
	 * Handler bound to the looper of the thread that builds the activity; drawableCallback posts
	 * and cancels drawable animation steps through it.
	 */
	private final Handler	handler					= new Handler();
	private Drawable	oldBackground			= null;
	/**
	 * Opaque grey ARGB starting colour; it becomes the first layer of the old background and is
	 * then overwritten by the new colour.
	 */
	private int			currentColor			= 0xff666666;

	/**
	 * Callback that re-applies a drawable as the action bar background whenever it invalidates,
	 * and runs scheduled frames through the shared handler.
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

	View rootView;
	private ArrayList<DrugDetails_RowItem> rowItem;

	FrameLayout content;
	private ArrayList<HomeItems> hitems;

	String drugname;
	String catname;
	/**
	 * Each of these section fields is set only when its column is non-null and non-blank, so a
	 * missing section leaves the field null.
	 */
	String Mecahanism;
	String Indiaction;
	String Contradiction;
	String Dosing;
	String Advers_Effect;
	String Interaction;
	public static final String TAG = "DrugDetails";

	public static DrugDetails newInstance() {
		return (new DrugDetails());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ListView listView = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer entry 3 as the current section.
		listView.setItemChecked(3, true);

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// First toggle: opening the drawer calls menuRun with section 3; the hamburger indicator
		// is turned off below.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View view) {
				menuRun(3, "DP", false);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		setBanner("DPI");
		String drugid = "";
		// get the bundles passed
		Bundle extras = getIntent().getExtras();
		// The intent must carry drugname and drugid, because drugname is upper-cased just below
		// and drugid is parsed as an integer later; drugid stays "" when there are no extras.
		if (extras != null) {
			catname = extras.getString("catname");
			drugname = extras.getString("drugname");
			drugid = extras.getString("drugid");
			Log.d("drugdetaisdrugid", drugid);
		}
		getSupportActionBar().setTitle(String.valueOf(drugname.toUpperCase().trim()));

		Window window = getWindow();

		// let the window draw the status bar background, then change its color
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

		// Builds the old background from the grey colour over the actionbar_bottom layer, so both
		// backgrounds share the same bottom layer.
		Drawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		oldBackground = ld;
		currentColor = Color.parseColor("#FF8A951E");

		// Change color and animate
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newBackground);

		// Cross-fades from the grey background to the new colour over 20 ms, using the same bottom
		// layer in both.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });

		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// oldBackground now points at the current background, ready to be the start of any later
		// transition.
		oldBackground = newBackground;

		LayoutInflater factory = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added to the content frame at index 0 near the end of
		// onCreate.
		View v2 = factory.inflate(R.layout.drug_details_listview, null, false);
		ListView dg_details = (ListView) v2.findViewById(R.id.dug_details_list);

		TextView tv_clm;
		String heading = "";
		tv_clm = (TextView) v2.findViewById(R.id.txt_disclaim);
		heading += "Disclaimer: Every effort has been made to ensure that the information provided by Pediatric Oncall is accurate, up-to-date, and complete, but no guarantee is made to that effect. Pediatric Oncall does not assume any responsibility for any aspect of healthcare administered with the aid of information that Pediatric Oncall provides. The information contained herein is not intended to cover all possible uses, directions, precautions, warnings, drug interactions, allergic reactions, or adverse effects.";

		tv_clm.setText(heading);
		DrugsDBAdapter myDbHelper = new DrugsDBAdapter(v2.getContext());
		myDbHelper.Open();

		// The drug row cursor stays open until the item is built, and myDbHelper is closed only
		// after that.
		Cursor layoutcursor = myDbHelper.fetchDrugByDrugid(drugid);

		// Returns "L" when the font-size key has never been saved.
		String size_loadPreferences = loadSavedPreferences("fntsize");
		if (size_loadPreferences.equals("S")) {
		} else if (size_loadPreferences.equals("M")) {
		} else if (size_loadPreferences.equals("L")) {
		} else if (size_loadPreferences.equals("X")) {
		}

		hitems = new ArrayList<HomeItems>();
		rowItem = new ArrayList<DrugDetails_RowItem>();

		DrugDosingAdapter dosingadapter = new DrugDosingAdapter(v2.getContext());
		dosingadapter.Open();
		Cursor doingcursor = dosingadapter.fetchDrugByDrugid(drugid);
		PromoDBAdapter promoadapter = new PromoDBAdapter(DrugDetails.this);
		promoadapter.Open();
		// Doingbleflag becomes true only when the promo account is valid, section "DDH" validates
		// and its details cursor has rows; it controls the dosing-form loop below.
		boolean Doingbleflag = false;
		if (promoadapter.ValidPromoAccount() == true) {
			Log.d("valid", "1");

			if (promoadapter.ValidatePromoAccountSection("DDH") == true) {
				Log.d("valid", "2");
				Cursor dosingheading = promoadapter.GetPromoAccountSectionDetails("DDH");
				if (dosingheading.getCount() != 0) {
					Log.d("valid", "3");

					Doingbleflag = true;

				}
				dosingheading.close();
			}
		}
		if (promoadapter.ValidPromoAccount() == true) {
			Log.d("valid", "1");

			if (promoadapter.ValidatePromoAccountSection("DBH") == true) {
				Log.d("valid", "2");
				Cursor dosingheading = promoadapter.GetPromoAccountSectionDetails("DBH");
				if (dosingheading.getCount() != 0) {
					Log.d("valid", "3");
				}
				dosingheading.close();
			}
		}
		promoadapter.close();
		DrugsDBAdapter drugsDB = new DrugsDBAdapter(DrugDetails.this);
		drugsDB.Open();
		// patchDB runs on its own adapter instance, opened and closed around the call.
		drugsDB.patchDB();
		drugsDB.close();

		if (doingcursor.getCount() != 0) {
			if (Doingbleflag == true) {
				String dosingform = "";
				// For each dosing row, looks up the form name by formid; when the lookup returns
				// no rows, dosingform keeps the value from the previous row.
				for (int j = 0; j < doingcursor.getCount(); j++) {
					doingcursor.moveToPosition(j);
					String Formmid = doingcursor.getString(doingcursor.getColumnIndex("formid"));
					Log.d("Formmid", Formmid);
					String StrengthValue = doingcursor.getString(doingcursor.getColumnIndex("strength_value"));
					Log.d("Drugdetailsstrength", StrengthValue);
					Cursor form = dosingadapter.fetchFormName(Formmid);
					if (form.getCount() != 0) {

						form.moveToFirst();
						dosingform = form.getString(form.getColumnIndex("dosingform"));
						Log.d("Drugdetailsformname", dosingform);
					}
					form.close();
					Log.d("detaisDoseform", StrengthValue + " " + dosingform);
				}
			}
		}
		doingcursor.close();
		dosingadapter.close();
		if (layoutcursor != null) {
			layoutcursor.moveToFirst();

			if ((layoutcursor.getString(layoutcursor.getColumnIndex("drugname"))) != null) {

				Cursor synonmcursor = myDbHelper.fetchSynonymByDrugID(drugid);

				// Synonyms are trimmed and joined with "/", so rows "A" and " B " give "A/B".
				String synoname = "";
				if (synonmcursor.getCount() != 0) {
					/** Setting the starting cursor */

					synonmcursor.moveToFirst();

					for (int j = 0; j < synonmcursor.getCount(); j++) {

						if (synoname.equals("")) {
							synoname = synonmcursor.getString(synonmcursor.getColumnIndex("synonym")).trim();
						} else {
							synoname = synoname + "/" + synonmcursor.getString(synonmcursor.getColumnIndex("synonym")).trim();
						}
						synonmcursor.moveToNext();
					}
				}
				synonmcursor.close();
				// Name rule: non-blank name with synonyms gives "Name(A/B)"; non-blank name alone
				// gives the name; blank name with synonyms gives "A/B"; blank name without
				// synonyms keeps the name from the intent.
				if (!layoutcursor.getString(layoutcursor.getColumnIndex("drugname")).trim().equals("")) {

					if (!synoname.equals("")) {
						drugname = layoutcursor.getString(layoutcursor.getColumnIndex("drugname")) + "(" + synoname + ")";
					} else {
						drugname = layoutcursor.getString(layoutcursor.getColumnIndex("drugname"));
					}
				} else {
					if (!synoname.equals("")) {
						drugname = synoname;
					}
				}
			}
			if ((layoutcursor.getString(layoutcursor.getColumnIndex("mechanism")) != null)
					&& !layoutcursor.getString(layoutcursor.getColumnIndex("mechanism")).trim().equals("")) {

				Mecahanism = layoutcursor.getString(layoutcursor.getColumnIndex("mechanism"));
			}
			if ((layoutcursor.getString(layoutcursor.getColumnIndex("Indication")) != null)
					&& !layoutcursor.getString(layoutcursor.getColumnIndex("Indication")).trim().equals("")) {

				Indiaction = layoutcursor.getString(layoutcursor.getColumnIndex("Indication"));
			}
			if ((layoutcursor.getString(layoutcursor.getColumnIndex("Contrdiction")) != null)
					&& !layoutcursor.getString(layoutcursor.getColumnIndex("Contrdiction")).trim().equals("")) {

				Contradiction = layoutcursor.getString(layoutcursor.getColumnIndex("Contrdiction"));
			}
			// Dosing holds getnewdosing's HTML only when it is non-empty; the method is called a
			// second time to get the value, opening its own adapter each time.
			if (!getnewdosing(drugid).equals("")) {

				Dosing = getnewdosing(drugid);
			}
			if ((layoutcursor.getString(layoutcursor.getColumnIndex("adv_effect")) != null)
					&& !layoutcursor.getString(layoutcursor.getColumnIndex("adv_effect")).trim().equals("")) {

				Advers_Effect = layoutcursor.getString(layoutcursor.getColumnIndex("adv_effect"));
			}
			if ((layoutcursor.getString(layoutcursor.getColumnIndex("interaction")) != null)
					&& !layoutcursor.getString(layoutcursor.getColumnIndex("interaction")).trim().equals("")) {

				Interaction = layoutcursor.getString(layoutcursor.getColumnIndex("interaction"));
			}
			if ((layoutcursor.getString(layoutcursor.getColumnIndex("drug_desc")) != null)
					&& !layoutcursor.getString(layoutcursor.getColumnIndex("drug_desc")).trim().equals("")) {

				layoutcursor.getString(layoutcursor.getColumnIndex("drug_desc"));
			}

			// Exactly one "Generic" item is built for the drug, with zero brand and company ids
			// and empty brand and company names.
			HomeItems item = new HomeItems();
			item.type = "Generic";

			// Throws NumberFormatException when drugid is not numeric, including the "" left when
			// the intent had no extras.
			item.drugid = Integer.parseInt(drugid);
			item.brand_id = 0;
			item.company_id = 0;
			item.drug_name = drugname;
			item.company_name = "";
			item.brand_name = "";
			hitems.add(item);

			layoutcursor.moveToNext();
			layoutcursor.close();
		}

		// Copies each HomeItems into a DrugDetails_RowItem field by field, in the constructor's
		// order.
		for (int i = 0; i < hitems.size(); i++) {

			DrugDetails_RowItem item = new DrugDetails_RowItem(hitems.get(i).drugid, hitems.get(i).type, hitems.get(i).brand_id, hitems.get(i).company_id, hitems.get(i).drug_name, hitems.get(i).company_name,
					hitems.get(i).brand_name);
			rowItem.add(item);
		}

		DrugDetails_Custom_Adapter adapter = new DrugDetails_Custom_Adapter(this, R.layout.drug_details, rowItem);
		Log.d("DrugDetails_Adapter", String.valueOf(adapter.getCount()));

		dg_details.setAdapter(adapter);
		myDbHelper.close();

		content = (FrameLayout) findViewById(R.id.content);

		content.addView(v2, 0);
		setBanner("DLI");

		// Second toggle replaces the first: closing restores the upper-cased drug name, which by
		// now may include synonyms, and opening shows the app name; both invalidate the options
		// menu so it is rebuilt.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(String.valueOf(drugname.toUpperCase().trim()));

				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {

				getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

				invalidateOptionsMenu();
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Builds nested HTML headings from the split1/split2/split3 columns of the dosing rows in
	 * cursor order, returning "" when the cursor is null.
	 */
	public String getnewdosing(String drugid) {

		DrugSplitDosingIndiAdapter myDbHelper = new DrugSplitDosingIndiAdapter(this);
		myDbHelper.Open();
		String newdosing = "";
		Cursor doseCursor = myDbHelper.fetchDosingByDrugid(drugid);
		if (doseCursor != null) {
			doseCursor.moveToFirst();

			String splt1 = "";
			String splt2 = "";
			String splt3 = "";
			String olspl1 = "";
			String olspl2 = "";
			String olspl3 = "";

			for (int j = 0; j < doseCursor.getCount(); j++) {

				splt1 = doseCursor.getString(doseCursor.getColumnIndex("split1"));
				splt2 = doseCursor.getString(doseCursor.getColumnIndex("split2"));

				splt3 = doseCursor.getString(doseCursor.getColumnIndex("split3"));

				boolean flagh1 = false;
				boolean flagh2 = false;

				// a heading is written when it changes, or when a heading above it was written
				if ((!TextUtils.equals(olspl1, splt1) && !"".equals(splt1))) {
					olspl1 = splt1;
					flagh1 = true;

					newdosing = newdosing + "<h1>" + splt1 + "</h1>";
				}

				if (!TextUtils.equals(olspl2, splt2) && !"".equals(splt2) || !"".equals(splt2) && flagh1 == true) {
					olspl2 = splt2;
					flagh2 = true;

					newdosing = newdosing + "<h2>" + splt2 + "</h2>";
				}

				if (!TextUtils.equals(olspl3, splt3) && !"".equals(splt3) || !"".equals(splt3) && (flagh1 == true || flagh2 == true)) {
					olspl3 = splt3;

					newdosing = newdosing + "<h3>" + splt3 + "</h3>";
				}
				doseCursor.moveToNext();
				// The old values are also updated when a split is empty, so for split1 values A,
				// "", A the heading A is written twice.
				olspl1 = splt1;
				olspl2 = splt2;
				olspl3 = splt3;

			}
			doseCursor.close();
			// The temporary h1/h2/h3 tags become 16px divs with left padding of 0, 10 and 20px,
			// giving the three indent levels.
			newdosing = newdosing.replace("<h1>", "<div style='font-size:16px;'>");
			newdosing = newdosing.replace("<h2>", "<div style='font-size:16px;" + "padding-left:10px;'>");
			newdosing = newdosing.replace("<h3>", "<div style='font-size:16px;" + "padding-left:20px;'>");
			newdosing = newdosing.replace("</h1>", "</div>");
			newdosing = newdosing.replace("</h2>", "</div>");
			newdosing = newdosing.replace("</h3>", "</div>");
		}
		// The adapter is closed whether or not a cursor was returned.
		myDbHelper.close();
		return newdosing;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// When the screen was opened with frmsrch "y", the inherited search item is hidden; any
		// exception is ignored and the menu is still shown.
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				String frmSearch = extras.getString("frmsrch");
				if (frmSearch != null) {
					if (frmSearch.equals("y")) {
						menuSearch.setVisible(false);
					}
				}
			}
		} catch (Exception ex) {
			// the search item is optional here
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private String loadSavedPreferences(String key) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// "L" is the default when the key has never been saved.
		String getPrefValue = sharedPreferences.getString(key, "L");

		return getPrefValue;
	}

}
