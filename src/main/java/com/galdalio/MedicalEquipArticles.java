/*
 * Builds a category's article list on top of the layout inherited from MainActivity. onCreate
 * wires the inherited drawer, recolours the bars, reads the category extras, makes sure the
 * equipment database file exists, then fills a ListView from a cursor selected by catid and adds
 * it to the content frame. That cursor stays open for the screen's life and is closed in
 * onDestroy. When online, a row tap forwards the row's values and the category extras. The options
 * menu opens share, about, settings, feedback or the store page.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.IOException;

/**
 * Lists the active articles of one medical equipment type, given by the "catid" and "catname"
 * extras. It uses a green action bar and drawer position 4, and a tap opens
 * MedicalEquipArtDetails, which loads the article online.
 */
public class MedicalEquipArticles extends MainActivity {

	public static final String TAG = "MedicalEquipArticles";
	/**
	 * Left null when the intent has no "catname" extra; String.valueOf then yields the text "null"
	 * for both the title and the forwarded extra.
	 */
	private String catname;
	/**
	 * Stays "" only when the intent carries no extras at all; a bundle without the "catid" key
	 * sets it to null before the query runs.
	 */
	private String catid = "";
	private ListView listView;
	private MedicalEquipArtCursorAdapter customAdapter;
	FrameLayout content;

	/**
	 * The layered drawable the action bar fades from; after onCreate it holds the green layer, so
	 * it is the starting point of any later fade.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((ListView) findViewById(R.id.left_drawer)).setItemChecked(4, true);

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle is replaced by a subclass so opening the drawer calls menuRun with position
		// 4, the same entry checked above.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View view) {
				menuRun(4, "DP", false);
			}
		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button acts as up.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		setBanner("DPI");

		Window window = this.getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds and
		// the translucent status flag is off, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

		// The background fades from grey to the section's green over 20 ms, as on the other drug
		// and equipment screens.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

		currentColor = Color.parseColor("#FF8A951E");
		ColorDrawable newcolorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newcolorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newBackground);

		// This replaces the background set just above; the transition's first layer is the grey
		// one, so the bar visibly moves from grey to green.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			catname = extras.getString("catname");
			catid = extras.getString("catid");
		}
		getSupportActionBar().setTitle(String.valueOf(catname));

		// Deep links can open this screen first, so the equipment database is copied here too.
		MedicalEquipDBManager equipManager = new MedicalEquipDBManager(this);
		try {
			// createDataBase copies the asset only when the file is missing, so on later launches
			// this is just an existence check.
			equipManager.createDataBase();
		} catch (IOException e) {
			// A failed copy ends the app with an Error instead of leaving the screen with no
			// database to query.
			throw new Error("Unable to create database");
		}
		equipManager.close();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it is added to the content frame by hand at the end of
		// onCreate.
		View v = inflater.inflate(R.layout.medequiparticle, null, false);

		listView = (ListView) v.findViewById(R.id.art_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The article page is loaded from the server.
				if (isNetworkAvailable()) {
					// The row's title and artid views are filled by the cursor adapter, so these
					// ids must match its row layout; trim drops stray whitespace before the values
					// travel as extras.
					TextView txtname = (TextView) view.findViewById(R.id.title);
					TextView txtartid = (TextView) view.findViewById(R.id.artid);
					Intent i = new Intent(MedicalEquipArticles.this, MedicalEquipArtDetails.class);
					i.putExtra("artid", txtartid.getText().toString().trim());
					i.putExtra("artname", txtname.getText().toString().trim());
					i.putExtra("catname", String.valueOf(catname));
					i.putExtra("catid", catid);
					Bundle extras = getIntent().getExtras();
					// The constant comes first so a missing "frmsrch" extra compares false instead
					// of throwing; forwarding it keeps the search origin known to the details
					// screen.
					if (extras != null && "y".equals(extras.getString("frmsrch"))) {
						i.putExtra("frmsrch", "y");
					}
					startActivity(i);
				} else {
					Toast.makeText(MedicalEquipArticles.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		MedicalEqipDBAdapter equipDB = new MedicalEqipDBAdapter(v.getContext());
		equipDB.Open();
		// The adapter reads the title from column 3 and the report id from column 1, which is the
		// order of fetchEqipByTypeID's projection.
		customAdapter = new MedicalEquipArtCursorAdapter(v.getContext(), equipDB.fetchEqipByTypeID(catid));
		listView.setAdapter(customAdapter);
		equipDB.close();

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(v, 0);
	}

	@Override
	protected void onDestroy() {
		// The adapter's cursor stays open while the list is shown and is released only here; both
		// checks cover a missing adapter or cursor.
		if (customAdapter != null && customAdapter.getCursor() != null) {
			customAdapter.getCursor().close();
		}
		super.onDestroy();
	}

	/**
	 * Opened from search ("frmsrch" is "y"), the search item is hidden.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String s = extras.getString("frmsrch");
			if (s != null && s.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// The home button closes this screen like the back key.
			super.onBackPressed();
		} else if (id == R.id.action_share) {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
		} else if (id == R.id.action_about) {
			startActivity(new Intent(this, About.class));
		} else if (id == R.id.action_settings) {
			startActivity(new Intent(this, Settings.class));
		} else if (id == R.id.action_send_feedback) {
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent lIntent = new Intent(this, PostFeedback.class);
			lIntent.putExtras(b);
			startActivity(lIntent);
		} else if (id == R.id.action_rate) {
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		// Returns false even for handled items, as the other screens do.
		return false;
	}

	/**
	 * True only when there is an active network that reports itself connected;
	 * getActiveNetworkInfo gives null with no network, which yields false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
