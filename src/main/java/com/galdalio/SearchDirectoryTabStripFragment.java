package com.galdalio;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

/**
 * The search directory: one search field over the app-wide search list that the sections fill
 * (AppAnaylitics.Analyticarraylist). Each keystroke filters the list; a tap opens the item's
 * screen through ListViewAdapter.
 */
public class SearchDirectoryTabStripFragment extends MainActivity {

	public static final String TAG = "SearchDirectoryTabStripFragment";
	private FrameLayout content;
	private ListView list;
	private ListViewAdapter adapter1;
	private EditText editsearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView tmp_list = (ListView) findViewById(R.id.left_drawer);
		tmp_list.setItemChecked(2, true);

		getSupportActionBar().setTitle("Search Directory");

		NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(this);
		dbAdapter.Open();
		dbAdapter.updateNotificationMenuRead("SD", "1");
		dbAdapter.close();

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Search Directory");
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				menuRun(2, "SD", true);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();

		setBanner("SDH");

		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.search_layout, null, false);

		list = (ListView) view.findViewById(R.id.listview);
		// The adapter gets a copy, since it sorts and refills the list it is given, and the shared
		// list must stay whole for the other searches.
		adapter1 = new ListViewAdapter(this, new ArrayList<SearchAppObject>(
				((AppAnaylitics) getApplicationContext()).Analyticarraylist));
		list.setAdapter(adapter1);

		editsearch = (EditText) view.findViewById(R.id.search);
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				adapter1.filter(editsearch.getText().toString());
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(view, 0);
	}

	/**
	 * The screen is a search itself, so the menu's search item is hidden.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menuSearch.setVisible(false);
		return true;
	}
}
