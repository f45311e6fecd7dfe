/*
 * Builds one on-screen row per DrugDetails_RowItem from the drug_details layout, reusing inflated
 * views through a ViewHolder kept in the view's tag. For each row, getView opens DrugsDBAdapter
 * and DrugDosingAdapter, reads the drug record, synonyms, hepatic, impairment, therapy and dosing
 * rows, and makes a section layout visible only when its data is present and non-blank. A
 * PromoDBAdapter check decides whether dosing rows are examined for the dosing form section. The
 * cursors and adapters opened for the row are closed before click listeners are attached. Each
 * section click starts Web_Drug_Details with a Bundle naming the drug and section, or with "show"
 * set to "show" for the show-all entry.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * ArrayAdapter over the caller's list; every row is drawn by the getView override below rather
 * than from a resource id.
 */
public class DrugDetails_Custom_Adapter extends ArrayAdapter<DrugDetails_RowItem> {

	/**
	 * Used only to get the LayoutInflater service; the click listeners use ArrayAdapter's
	 * getContext() instead.
	 */
	Context context;
	String brand_id;

	/**
	 * The same list handed to super, so getView reads row data by position from it and getCount
	 * comes from ArrayAdapter.
	 */
	private List<DrugDetails_RowItem> items;

	/**
	 * The resourceId argument is not passed on; super receives 0, so the row layout is fixed by
	 * the inflate call in getView.
	 */
	public DrugDetails_Custom_Adapter(Context context, int resourceId,
			List<DrugDetails_RowItem> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
	}

	/**
	 * Fills the row for one position, opening and closing its own database adapters on each call,
	 * so every scroll that binds a row runs several queries.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Final so the anonymous click listeners created later in this call capture this row's
		// item.
		final DrugDetails_RowItem rowItem = items.get(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		// A fresh view gets its child views looked up once and cached in a ViewHolder; a recycled
		// view reuses the holder from its tag and skips the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.drug_details, null);

			// The row view itself takes neither clicks nor focus; clicks are handled by the
			// listeners set on the section layouts.
			convertView.setClickable(false);
			convertView.setFocusable(false);
			
			holder = new ViewHolder();

			holder.drug_name = (TextView) convertView
					.findViewById(R.id.txt_drug_name);

			holder.mechanism = (TextView) convertView
					.findViewById(R.id.txt_meachanism_name);

			holder.indication = (TextView) convertView
					.findViewById(R.id.txt_indiaction_name);

			holder.contradiction = (TextView) convertView
					.findViewById(R.id.txt_contradiction_name);

			holder.dosing = (TextView) convertView
					.findViewById(R.id.txt_dosing_name);

			holder.adverse_effect = (TextView) convertView
					.findViewById(R.id.txt_adverse_effect_name);
			holder.interaction = (TextView) convertView
					.findViewById(R.id.txt_interaction_name);
			holder.dosing_form = (TextView) convertView
					.findViewById(R.id.txt_dosing_form);
			holder.txt_brand_name = (TextView) convertView
					.findViewById(R.id.txt_brand_name);

			holder.txt_renal_name = (TextView) convertView
					.findViewById(R.id.txt_renal_name);
			holder.txt_hepatic_name = (TextView) convertView
					.findViewById(R.id.txt_hepatic_name);

			holder.mechanism_layout = (LinearLayout) convertView
					.findViewById(R.id.mechanism_layout);

			holder.indication_layout = (LinearLayout) convertView
					.findViewById(R.id.indication_layout);

			holder.contradiction_layout = (LinearLayout) convertView
					.findViewById(R.id.contradiction_layout);

			holder.dosing_layout = (LinearLayout) convertView
					.findViewById(R.id.dosing_layout);

			holder.adverse_effect_layout = (LinearLayout) convertView
					.findViewById(R.id.adverse_effect_layout);

			holder.interaction_layout = (LinearLayout) convertView
					.findViewById(R.id.interaction_layout);

			holder.dosing_form_layout = (LinearLayout) convertView
					.findViewById(R.id.dosing_form_layout);
			holder.brand_layout = (LinearLayout) convertView
					.findViewById(R.id.brand_layout);
			holder.description_layout = (LinearLayout) convertView
					.findViewById(R.id.description_layout);

			holder.renal_layout = (LinearLayout) convertView
					.findViewById(R.id.renal_layout);
			holder.hepatic_layout = (LinearLayout) convertView
					.findViewById(R.id.hepatic_layout);

			holder.show_all_layout = (LinearLayout) convertView
					.findViewById(R.id.show_all_layout);

			// Storing the holder in the tag is what lets the else branch below recover it when
			// ListView passes the view back as convertView.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Opened before any fetch; both database adapters stay open until the closing steps after
		// the Generic/non-Generic branch.
		final DrugsDBAdapter drugsDBAdapter = new DrugsDBAdapter(
				convertView.getContext());
		drugsDBAdapter.Open();

		final String type = rowItem.getType();

		// The drug's main record; its text columns decide which section layouts are shown.
		Cursor drugcursor = drugsDBAdapter.fetchDrugByDrugidint(rowItem
				.getDrugId());

		final DrugDosingAdapter drugDosingAdapter = new DrugDosingAdapter(
				convertView.getContext());
		drugDosingAdapter.Open();
		// Dosing rows for the same drug id; only their count and their formid and strength_value
		// columns are read.
		Cursor drugDosingcursor = drugDosingAdapter
				.fetchDrugByDrugidint(rowItem.getDrugId());

		// Collects the drug's synonyms joined with "/" for the title.
		String synonym_name = "";

		// Only the exact, case-sensitive type "Generic" fills the row. Any other type clears the
		// name, hides the sections and shows a toast.
		if (type.equals("Generic")) {

			// Synonyms are fetched and the title is set only when the record's drugname is
			// non-null.
			if (drugcursor.getString(drugcursor
					.getColumnIndex("drugname")) != null) {

				Cursor synonymcursor = drugsDBAdapter
						.fetchSynonymByDrugIDint(rowItem.getDrugId());

				if (synonymcursor.getCount() != 0) {

					synonymcursor.moveToFirst();
					synonym_name = "";
					// Walks every synonym row, trimming each value; rows " Alpha " and "Beta" give
					// "Alpha/Beta".
					for (int k = 0; k < synonymcursor.getCount(); k++) {

						if (synonym_name.equals("")) {
							synonym_name = synonymcursor
									.getString(
											synonymcursor
													.getColumnIndex("synonym"))
									.trim();

						} else {
							synonym_name = synonym_name
									+ "/"
									+ synonymcursor
											.getString(
													synonymcursor
															.getColumnIndex("synonym"))
											.trim();

						}
						synonymcursor.moveToNext();
					}

				}

				synonymcursor.close();

				// Title cases: drugname "Aspirin" with synonyms "Alpha/Beta" gives
				// "Aspirin(Alpha/Beta)"; with no synonyms just "Aspirin"; a blank drugname with
				// synonyms gives "Alpha/Beta"; blank drugname and no synonyms leaves drug_name
				// untouched.
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("drugname"))
						.trim().equals("")) {
					if (!synonym_name.equals("")) {

						holder.drug_name.setVisibility(View.VISIBLE);
						holder.drug_name
								.setText(drugcursor
										.getString(drugcursor
												.getColumnIndex("drugname"))
										+ "(" + synonym_name + ")");

					} else {

						holder.drug_name.setVisibility(View.VISIBLE);
						holder.drug_name
								.setText(drugcursor.getString(drugcursor
										.getColumnIndex("drugname")));
					}
				} else {
					if (!synonym_name.equals("")) {

						holder.drug_name.setVisibility(View.VISIBLE);
						holder.drug_name.setText(synonym_name);
					}
				}
			}

			PromoDBAdapter promodbadapter = new PromoDBAdapter(getContext());
			promodbadapter.Open();

			// Set true only when the promo account is valid, section "DDH" validates and its
			// details cursor has at least one row; it gates the dosing form step below.
			boolean dosing_dosingform = false;
			if (promodbadapter.ValidPromoAccount()) {
				Log.d("valid", "1");
				if (promodbadapter.ValidatePromoAccountSection("DDH")) {
					Log.d("valid", "2");
					Cursor c = promodbadapter.GetPromoAccountSectionDetails(
							"DDH");
					if (c.getCount() != 0) {
						Log.d("valid", "3");
						dosing_dosingform = true;
					}
					c.close();
				}
			}

			if (promodbadapter.ValidPromoAccount()) {
				Log.d("valid", "1");
				if (promodbadapter.ValidatePromoAccountSection("DBH")) {
					Log.d("valid", "2");
					Cursor c = promodbadapter.GetPromoAccountSectionDetails(
							"DBH");
					if (c.getCount() != 0) {
						Log.d("valid", "3");
					}
					c.close();
				}
			}
			// Closed here, before the section layouts are worked out, since only dosing_dosingform
			// is needed afterwards.
			promodbadapter.close();

			// Every section starts hidden because a recycled view may still show sections from the
			// previous row; the checks below turn on only those with data.
			holder.mechanism_layout.setVisibility(View.GONE);
			holder.indication_layout.setVisibility(View.GONE);
			holder.contradiction_layout.setVisibility(View.GONE);
			holder.dosing_layout.setVisibility(View.GONE);
			holder.adverse_effect_layout.setVisibility(View.GONE);
			holder.interaction_layout.setVisibility(View.GONE);
			holder.description_layout.setVisibility(View.GONE);
			holder.dosing_form_layout.setVisibility(View.GONE);

			holder.renal_layout.setVisibility(View.GONE);
			holder.hepatic_layout.setVisibility(View.GONE);

			// These three cursors may come back null; each is null-checked and closed in the
			// checks further down.
			Cursor hepaticcursor = drugsDBAdapter
					.fetchHepaticmByDrugID(rowItem.getDrugId());

			Cursor impairmentcursor = drugsDBAdapter
					.fetchImpairmByDrugID(rowItem.getDrugId());

			Cursor thearpycursor = drugsDBAdapter
					.fetchThearpymByDrugID(rowItem.getDrugId());

			// With at least one dosing row and the DDH flag set, dosing_form_layout becomes
			// visible as soon as one row's formid resolves to a form name through fetchFormName.
			if (drugDosingcursor.getCount() != 0) {

				if (dosing_dosingform) {

					String drugform = "";
					for (int k = 0; k < drugDosingcursor.getCount(); k++) {

						// moveToPosition(k) places the cursor on row k in turn; there is no
						// moveToFirst before the loop, so this is the positioning step.
						drugDosingcursor.moveToPosition(k);

						String formid = drugDosingcursor
								.getString(drugDosingcursor
										.getColumnIndex("formid"));
						Log.d("Formmid", formid);
						String drugstrength = drugDosingcursor
								.getString(drugDosingcursor
										.getColumnIndex("strength_value"));

						Log.d("Drugdetailsstrength", drugstrength);

						Cursor cursordrugform = drugDosingAdapter
								.fetchFormName(formid);

						if (cursordrugform.getCount() != 0) {

							cursordrugform.moveToFirst();

							drugform = cursordrugform
									.getString(cursordrugform
											.getColumnIndex("dosingform"));

							Log.d("Drugdetailsformname", drugform);

							holder.dosing_form_layout
									.setVisibility(View.VISIBLE);

						}
						// Each form-name cursor is closed inside the loop, so at most one is open
						// at a time.
						cursordrugform.close();
						String detaisDoseform = drugstrength + " " + drugform;
						Log.d("detaisDoseform", detaisDoseform);

					}
				}

			}

			// Each of the following text checks shows its layout only when the column is non-null
			// and not blank after trim, so a value of "  " keeps the section hidden; the column
			// names are used exactly as the schema spells them.
			if (drugcursor.getString(drugcursor
					.getColumnIndex("mechanism")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("mechanism"))
						.trim().equals("")) {

					holder.mechanism_layout.setVisibility(View.VISIBLE);

				}
			}
			if (drugcursor.getString(drugcursor
					.getColumnIndex("Indication")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("Indication"))
						.trim().equals("")) {

					holder.indication_layout.setVisibility(View.VISIBLE);

				}
			}
			if (drugcursor.getString(drugcursor
					.getColumnIndex("Contrdiction")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("Contrdiction"))
						.trim().equals("")) {

					holder.contradiction_layout.setVisibility(View.VISIBLE);
				}

			}
			if (drugcursor.getString(drugcursor
					.getColumnIndex("dosing")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("dosing"))
						.trim().equals("")) {

					holder.dosing_layout.setVisibility(View.VISIBLE);
				}

			}

			if (drugcursor.getString(drugcursor
					.getColumnIndex("adv_effect")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("adv_effect"))
						.trim().equals("")) {
					holder.adverse_effect_layout.setVisibility(View.VISIBLE);

				}

			}
			if (drugcursor.getString(drugcursor
					.getColumnIndex("interaction")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("interaction"))
						.trim().equals("")) {
					holder.interaction_layout.setVisibility(View.VISIBLE);
				}

			}
			if (drugcursor.getString(drugcursor
					.getColumnIndex("drug_desc")) != null) {
				if (!drugcursor
						.getString(
								drugcursor
										.getColumnIndex("drug_desc"))
						.trim().equals("")) {

					Log.d("adapter_drug_name",
							String.valueOf(drugcursor.getString(drugcursor
									.getColumnIndex("drugname"))));

					holder.description_layout.setVisibility(View.VISIBLE);
				}

			}
			// A non-empty hepatic cursor shows the hepatic section.
			if (hepaticcursor != null) {
				if (hepaticcursor.getCount() != 0) {

					holder.hepatic_layout.setVisibility(View.VISIBLE);
				}
				hepaticcursor.close();
			}
			// The impairment and therapy cursors both reveal renal_layout, so the renal section
			// shows when either has at least one row.
			if (impairmentcursor != null) {
				if (impairmentcursor.getCount() != 0) {

					holder.renal_layout.setVisibility(View.VISIBLE);
				}
				impairmentcursor.close();
			}
			if (thearpycursor != null) {
				if (thearpycursor.getCount() != 0) {

					holder.renal_layout.setVisibility(View.VISIBLE);
				}
				thearpycursor.close();
			}

			// The brand section is always hidden for Generic rows.
			holder.brand_layout.setVisibility(View.GONE);

		} else {

			// The drug_name text is cleared and every section except brand_layout and
			// show_all_layout is hidden, so a recycled view keeps none of the previous row's
			// sections.
			holder.drug_name.setText("");
			holder.mechanism_layout.setVisibility(View.GONE);
			holder.indication_layout.setVisibility(View.GONE);
			holder.contradiction_layout.setVisibility(View.GONE);
			holder.dosing_layout.setVisibility(View.GONE);
			holder.adverse_effect_layout.setVisibility(View.GONE);
			holder.interaction_layout.setVisibility(View.GONE);
			holder.description_layout.setVisibility(View.GONE);
			holder.dosing_form_layout.setVisibility(View.GONE);
			holder.renal_layout.setVisibility(View.GONE);
			holder.hepatic_layout.setVisibility(View.GONE);

			Toast.makeText(getContext(), "Not Generic", Toast.LENGTH_SHORT)
					.show();
		}

		// Cursors are closed before the adapters that produced them.
		drugcursor.close();
		drugDosingcursor.close();
		drugsDBAdapter.close();
		drugDosingAdapter.close();

		// Listeners are reassigned on every getView call; setOnClickListener replaces the old one,
		// so a recycled view always opens the current rowItem.
		holder.dosing_form_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shape of every section extra: "show" is "notshow", "temp" names the section,
				// and drug_id is sent as a decimal string, so id 42 becomes "42".
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "dosing_form");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});

		holder.mechanism_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "mechanism");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.indication_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "indication");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.contradiction_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "contradiction");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.dosing_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "dosing");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.adverse_effect_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "adverse_effect");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.interaction_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "interaction");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.dosing_form_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "dosing_form");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		holder.renal_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "renal");
				// Key order in the Bundle does not matter; the renal and hepatic extras carry the
				// same keys as the other sections.
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		
		holder.hepatic_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "hepatic");
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		
		holder.brand_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		
		holder.description_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "notshow");
				b.putString("temp", "description");
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});
		// The show-all extras set "show" to "show" and put no "temp" key, unlike the
		// single-section clicks.
		holder.show_all_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("show", "show");
				b.putString("drug_name",
						String.valueOf(rowItem.getDrugName()));
				b.putString("drug_id",
						String.valueOf(rowItem.getDrugId()));

				Intent intent = new Intent(getContext(),
						Web_Drug_Details.class);

				intent.putExtras(b);
				getContext().startActivity(intent);
			}
		});

		return convertView;

	}

	/**
	 * Holds the child views found once per inflated row so that recycled rows skip findViewById.
	 */
	public class ViewHolder {
		TextView drug_name;
		TextView mechanism;
		TextView indication;
		TextView contradiction;
		TextView dosing;
		TextView adverse_effect;
		TextView interaction;
		TextView dosing_form;
		TextView txt_brand_name;
		TextView txt_renal_name;
		TextView txt_hepatic_name;

		LinearLayout mechanism_layout;
		LinearLayout indication_layout;
		LinearLayout contradiction_layout;
		LinearLayout dosing_layout;
		LinearLayout adverse_effect_layout;
		LinearLayout interaction_layout;
		LinearLayout dosing_form_layout;
		LinearLayout brand_layout;
		LinearLayout description_layout;
		LinearLayout renal_layout;
		LinearLayout hepatic_layout;
		LinearLayout show_all_layout;

	}

}
