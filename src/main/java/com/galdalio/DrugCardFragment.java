/*
 * Builds one page of a drug reference screen, picked by an integer position: 0 shows drug
 * categories and an A–Z drug list behind two tabs, 1 a poisoning list, 2 medical equipment types,
 * and any other value a blank layout. newInstance stores the position in the arguments bundle,
 * onCreate reads it back, and onCreateView inflates the matching layout. Each branch first runs
 * createDataBase on a manager and closes it, then opens a DB adapter, fetches cursors for the list
 * adapters and closes it before returning. Row clicks read the id and title TextViews of the
 * tapped row and start a detail activity with them as extras.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.andraskindler.quickscroll.QuickScroll;

import java.io.IOException;

public class DrugCardFragment extends Fragment {

    /**
     * Tab headers of the position 0 layout; each click handler swaps which of the two lists is
     * shown.
     */
    RelativeLayout tab_drug_cat, tab_drug_name;
    /**
     * For each tab, the plain view and its _1 view are always set to opposite visibility by the
     * tab handlers.
     */
    View tab_select_drg_cat,
            tab_select_drg_atoz,tab_select_drg_atoz_1,tab_select_drg_cat_1;

	/**
	 * Bundle key written by newInstance and read by onCreate.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Chooses the branch in onCreateView; only 0, 1 and 2 load data, any other value yields the
	 * blank layout.
	 */
	private int position;

	/**
	 * Only the ListViews of the branch matching position are looked up, so the others stay null in
	 * a given instance.
	 */
	private ListView catListView,drugNameListView,medicalEquipListView,poisoningListView,spareListView;
	private DrugCategoryCursorAdapter categoryAdapter;
    private MedicalEquipTypeCursorAdapter medicalequipAdaptor;
    private DrugCursorAdapter drugNameAdapter;
    private PoisioningCursorAdapter poiAdaptor;
    private ADRISCursorAdapter ADRISAdaptor;

	ActionBarDrawerToggle mDrawerToggle;

    /**
     * Fast-scroll indicator bound to the A–Z drug list; it is shown only while the name tab is
     * selected.
     */
    QuickScroll quickscroll;

	/**
	 * The position travels in the arguments bundle, which onCreate reads through getArguments; a
	 * fragment created without this factory has no arguments and onCreate would throw a
	 * NullPointerException.
	 */
	public static DrugCardFragment newInstance(int position) {
		DrugCardFragment f = new DrugCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		position = getArguments().getInt(ARG_POSITION);
	}



	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = null;
        setHasOptionsMenu(true);

		if (position == 0) {
			rootView = (View) inflater.inflate(R.layout.drug_cat, container,
					false);

            // Both createDataBase calls run before any DB adapter is opened; an IOException is
            // rethrown as an Error, so view creation stops instead of going on to the queries.
            DrgusIndexDBManager dbmanger = new DrgusIndexDBManager(rootView.getContext());
            try {
                dbmanger.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
            dbmanger.close();

            PromoDBManager dbmanger1 = new PromoDBManager(rootView.getContext());
            try {
                dbmanger1.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
            dbmanger1.close();

            PromoDBAdapter pronoDB = new PromoDBAdapter(rootView.getContext());
            pronoDB.Open();
            // The promo flag decides which query feeds both lists below; this adapter is closed as
            // soon as the flag has been read.
            boolean  isPromo = pronoDB.ValidDrugIndexAccess();
            pronoDB.close();

            DrugsDBAdapter drugCategories = new DrugsDBAdapter(
                    rootView.getContext());
            drugCategories.Open();
            // Final copy of the root view so the anonymous click listeners can capture it as the
            // Intent context.
            final View finalRootView = rootView;

            catListView = (ListView) rootView.findViewById(R.id.cat_list);
            catListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Values come from the TextViews the list adapter filled for this row, not
                    // from the cursor, and are passed as the catid and catname string extras to
                    // DrugNames.
                    TextView txtTitle = (TextView) view.findViewById(R.id.title);
                    TextView txtid = (TextView) view.findViewById(R.id.catid);
                    // create intent
                    Intent myIntent = new Intent(finalRootView.getContext(), DrugNames.class);
                    myIntent.putExtra("catid", txtid.getText().toString());
                    myIntent.putExtra("catname", txtTitle.getText().toString());

                    // start new activity
                    DrugCardFragment.this.startActivity(myIntent);

                }
            });

            // True selects the promo category query, false the full one; both use the same adapter
            // type and list.
            if(isPromo){
                categoryAdapter = new DrugCategoryCursorAdapter(
                        rootView.getContext(),
                        drugCategories.fetchAllPromoCategories());
                catListView.setAdapter(categoryAdapter);
            }else{
                categoryAdapter = new DrugCategoryCursorAdapter(
                        rootView.getContext(),
                        drugCategories.fetchAllCategories());
                catListView.setAdapter(categoryAdapter);
            }

            drugNameListView = (ListView) rootView.findViewById(R.id.drug_name_list);
            drugNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Same pattern as the category list, but the id is read from the drugid view
                    // and the target is DrugDetails.
                    TextView txtTitle = (TextView) view.findViewById(R.id.title);
                    TextView txtid = (TextView) view.findViewById(R.id.drugid);
                    // create intent
                    Intent myIntent = new Intent(finalRootView.getContext(), DrugDetails.class);
                    myIntent.putExtra("drugid", txtid.getText().toString());
                    myIntent.putExtra("drugname", txtTitle.getText().toString());
                    myIntent.putExtra("catname", "");
                    DrugCardFragment.this.startActivity(myIntent);

                }
            });

            // Same promo flag as above, so both lists always come from the same query set.
            if(isPromo){
                drugNameAdapter = new DrugCursorAdapter(
                        rootView.getContext(),drugCategories.fetchPromoDrugWithSynoByCatid());
                drugNameListView.setAdapter(drugNameAdapter);
            }else{
                drugNameAdapter = new DrugCursorAdapter(
                        rootView.getContext(),drugCategories.fetchDrugWithSynoByCatid());
                drugNameListView.setAdapter(drugNameAdapter);
            }

            quickscroll = (QuickScroll) rootView.findViewById(R.id.quickscroll);
            // Init takes drugNameAdapter, so this must follow the adapter assignment above; the
            // scroller then starts INVISIBLE, the same state the category tab handler sets.
            quickscroll.init(QuickScroll.TYPE_INDICATOR_WITH_HANDLE, drugNameListView, drugNameAdapter, QuickScroll.STYLE_HOLO);
            quickscroll.setFixedSize(1);
            quickscroll.setPadding(0, 0, 0, 0);
            // Indicator letter size is 48 density-independent pixels.
            quickscroll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 48);
            quickscroll.setVisibility(View.INVISIBLE);

            tab_drug_cat = (RelativeLayout) rootView.findViewById(R.id.tab_drug_cat);
            tab_drug_name = (RelativeLayout) rootView.findViewById(R.id.tab_drug_name);
            tab_select_drg_cat = (View) rootView.findViewById(R.id.tab_select_drg_cat);
            tab_select_drg_atoz = (View) rootView.findViewById(R.id.tab_select_drg_atoz);
            tab_select_drg_cat_1 = (View) rootView.findViewById(R.id.tab_select_drg_cat_1);
            tab_select_drg_atoz_1 = (View) rootView.findViewById(R.id.tab_select_drg_atoz_1);

            // Category tab: show the category list, hide the drug list and its scroller, and flip
            // both indicator pairs.
            tab_drug_cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    catListView.setVisibility(View.VISIBLE);
                    drugNameListView.setVisibility(View.GONE);
                    quickscroll.setVisibility(View.INVISIBLE);
                    tab_select_drg_cat.setVisibility(View.VISIBLE);
                    tab_select_drg_atoz.setVisibility(View.GONE);
                    tab_select_drg_cat_1.setVisibility(View.GONE);
                    tab_select_drg_atoz_1.setVisibility(View.VISIBLE);
                }
            });

            // Name tab: the exact inverse of the category tab handler, also revealing the fast
            // scroller.
            tab_drug_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    catListView.setVisibility(View.GONE);
                    drugNameListView.setVisibility(View.VISIBLE);
                    quickscroll.setVisibility(View.VISIBLE);
                    tab_select_drg_cat.setVisibility(View.GONE);
                    tab_select_drg_atoz.setVisibility(View.VISIBLE);
                    tab_select_drg_cat_1.setVisibility(View.VISIBLE);
                    tab_select_drg_atoz_1.setVisibility(View.GONE);
                }
            });
            // Closed only after both cursors have been fetched and passed to their adapters.
            drugCategories.close();
		} else if (position == 1) {
			rootView = (View) inflater.inflate(R.layout.poi_drug_names,
					container, false);

            // Same setup order as position 0: the manager's createDataBase runs and closes before
            // the DB adapter is opened.
            PosioningDBManager poimanger = new PosioningDBManager(rootView.getContext());
            try {
                poimanger.createDataBase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
            poimanger.close();

            PoisioningDBAdapter drugCategories = new PoisioningDBAdapter(
                    rootView.getContext());
            drugCategories.Open();

			final View finalRootView = rootView;
            poisoningListView = (ListView) rootView.findViewById(R.id.drug_list);
            // Tapping a row opens PoisioningDetails with the row's drugid and title as drugid and
            // drugname extras.
            poisoningListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TextView txtTitle = (TextView) view.findViewById(R.id.title);
                    TextView txtid = (TextView) view.findViewById(R.id.drugid);
                    // create intent
                    Intent myIntent = new Intent(finalRootView.getContext(), PoisioningDetails.class);
                    myIntent.putExtra("drugid", txtid.getText().toString());
                    myIntent.putExtra("drugname", txtTitle.getText().toString());
                    DrugCardFragment.this.startActivity(myIntent);

                }
            });
            // One cursor from fetchAllDrugs backs the whole list; there is no promo variant or tab
            // switching here.
            poiAdaptor = new PoisioningCursorAdapter(
                    rootView.getContext(), drugCategories.fetchAllDrugs());
            poisoningListView.setAdapter(poiAdaptor);


            drugCategories.close();
		} else if (position == 2) {
			rootView = (View) inflater.inflate(R.layout.medicalequip_cat,
					container, false);


             // Medical equipment follows the same prepare, open, query and close sequence as the
             // other branches.
             MedicalEquipDBManager equipManager = new MedicalEquipDBManager(rootView.getContext());
             try {
                equipManager.createDataBase();
            } catch (IOException e) {
                 throw new Error("Unable to create database");
            }
            equipManager.close();


            MedicalEqipDBAdapter equipCategories = new MedicalEqipDBAdapter(
                    rootView.getContext());
            equipCategories.Open();

            final View finalRootView = rootView;
            medicalEquipListView = (ListView) rootView.findViewById(R.id.cat_list);
            // Reuses the cat_list id and the catid and catname extras of the drug category flow,
            // but starts MedicalEquipArticles.
            medicalEquipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TextView txtTitle = (TextView) view.findViewById(R.id.title);
                    TextView txtid = (TextView) view.findViewById(R.id.catid);
                    // create intent
                    Intent myIntent = new Intent(finalRootView.getContext(), MedicalEquipArticles.class);
                    myIntent.putExtra("catid", txtid.getText().toString());
                    myIntent.putExtra("catname", txtTitle.getText().toString());

                    // start new activity
                    DrugCardFragment.this.startActivity(myIntent);

                }
            });

            // Types from fetchAllTypes fill the list, and the DB adapter is closed right after the
            // list adapter is set.
            medicalequipAdaptor = new MedicalEquipTypeCursorAdapter(
                    rootView.getContext(), equipCategories.fetchAllTypes());
            medicalEquipListView.setAdapter(medicalequipAdaptor);
            equipCategories.close();
		} else {
			// Fallback for any position outside 0 to 2, inflated without database work.
			rootView = (View) inflater.inflate(R.layout.blank, container, false);
		}

		return rootView;
	}

	/**
	 * True only when an active network exists and reports itself connected; a null NetworkInfo,
	 * meaning no active network, gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Returns true for every item, marking it handled while taking no action on it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
}
