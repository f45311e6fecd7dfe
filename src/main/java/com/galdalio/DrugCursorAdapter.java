package com.galdalio;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drug name list adapter (drugs and their synonyms, one row each) that also feeds the quick-scroll
 * indicator. The indicator letters come from names cached at construction, not from the live
 * cursor.
 */
public class DrugCursorAdapter extends CursorAdapter implements Scrollable {

	private final List<String> mTitles = new ArrayList<String>();

	/**
	 * The cursor must hold "_id", "drug_id" and "drugname", as the DrugsDBAdapter drug-with-synonym
	 * queries give them.
	 */
	public DrugCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);

		// Names are copied once here, so swapping the cursor later does not change the indicator
		// letters. An empty cursor leaves the list empty.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			mTitles.add(cursor.getString(cursor.getColumnIndex("drugname")).trim());
			cursor.moveToNext();
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(
			R.layout.drug_name_list, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(cursor.getString(cursor.getColumnIndex("drugname")).trim());
		// The id is kept in the row's drugid view so the list's click listener can read it back.
		TextView drugid = (TextView) view.findViewById(R.id.drugid);
		drugid.setText(cursor.getString(cursor.getColumnIndex("drug_id")).trim());
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// childposition indexes the cached name list, and the indicator is that name's first
		// character.
		return Character.toString(mTitles.get(childposition).charAt(0));
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		return childposition;
	}
}
