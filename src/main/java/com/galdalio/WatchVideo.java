/*
 * Shows the details of one stored video: the vid extra selects a row through VideoDBAdapter, and
 * that row's title, author, video_desc and online_File columns fill the HTML panel and the YouTube
 * player, while catname and videoname come from the intent. onCreate sets up the drawer toggle,
 * the status bar and a 20 ms action-bar crossfade. It then opens the adapter, reads the cursor,
 * builds the page, picks the video id and starts the player fragment, and only after that closes
 * the cursor and the adapter. The player listener reads the videoid field when initialisation
 * finishes. The options menu hides search for launches flagged as coming from search.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

public class WatchVideo extends MainActivity {

	public static final String TAG = "WatchVideo";
	/**
	 * Id handed to the player; it stays empty unless the online_File column is non-null and yields
	 * a segment.
	 */
	String videoid = "";
	private FrameLayout content;
	private String catname;

	public static WatchVideo newInstance() {
		WatchVideo fragment = new WatchVideo();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getYoutubeKey();
		String videoname = "", vid = "";
		ListView list = (ListView) findViewById(R.id.left_drawer);
		// Checks drawer row 15, the index also passed to menuRun when the drawer opens.
		list.setItemChecked(15, true);

		// drawer_layout
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with this screen's index and code; the indicator is
		// disabled below, so no drawer icon shows.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(15, "VP", false);
			}
		};

		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// Without the translucent flag and with system bar backgrounds drawn, setStatusBarColor
		// takes effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_recent_video));

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		// Uses currentColor before it is reassigned below, so the old layer carries the initial
		// 0xFF666666.
		ColorDrawable cd = new ColorDrawable(currentColor);
		Drawable bottom = this.getResources().getDrawable(
				R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { cd, bottom });
		currentColor = Color.parseColor("#FF8A951E");
		// Set up a new layered ColorDrawable
		ColorDrawable cd1 = new ColorDrawable(currentColor);
		Drawable[] arrayDrawable2 = new Drawable[2];
		Drawable bottom2 = this.getResources().getDrawable(
				R.drawable.actionbar_bottom);
		arrayDrawable2[0] = cd1;
		arrayDrawable2[1] = bottom2;

		// Update the ActionBar background

		LayerDrawable ld2 = new LayerDrawable(arrayDrawable2);
		// Replaced at once by the crossfader, which fades from the old layer to ld2 over 20 ms.
		getSupportActionBar().setBackgroundDrawable(ld2);
		// Create a TransitionDrawable with the two LayerDrawables
		TransitionDrawable crossfader = new TransitionDrawable(new Drawable[] {
				oldBackground, ld2 });
		// Update the ActionBar background with the TransitionDrawable
		getSupportActionBar().setBackgroundDrawable(crossfader);
		// Start the transition
		crossfader.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new layer as the start of any later crossfade.
		oldBackground = ld2;

		setBanner("VPI");
		Bundle extras = getIntent().getExtras();
		// Only catname, videoname and vid come from the extras; without extras vid is empty and is
		// still used for the lookup.
		if (extras != null) {

			catname = extras.getString("catname");
			videoname = extras.getString("videoname");
			vid = extras.getString("vid");
		} else {

			videoname = "";
			vid = "";
		}
		getSupportActionBar().setTitle(String.valueOf(videoname));

		LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater2.inflate(R.layout.youtube_video_details,
				null, false);
		// Opened on the inflated view's context; the adapter stays open until every cursor read in
		// this method is done.
		VideoDBAdapter video = new VideoDBAdapter(convertView.getContext());
		video.Open();
		// Every field shown below comes from this cursor.
		Cursor c = video.fetchVideoByID(vid);

		String s = "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#f7f7f7' style='margin:5px;text-align:justify;font-size:";
		// An unset preference reads as L and gives 16px; any unrecognised value gives 12px.
		String fnt = loadSavedPreferences("fntsize");

		if (fnt.equals("S")) {
			s += "12px;'>";
		} else if (fnt.equals("M")) {
			s += "14px;'>";
		} else if (fnt.equals("L")) {
			s += "16px;'>";
		} else if (fnt.equals("X")) {
			s += "18px;'>";
		} else {
			s += "12px;'>";
		}

		// Each column is checked with isNull before getString, so a NULL title, author or
		// description skips its paragraph instead of being trimmed; blank values are skipped as
		// well.
		if (!c.isNull(c.getColumnIndex("title"))) {
			if (!c.getString(c.getColumnIndex("title")).trim().equals(""))
				s = s
						+ "<p><b>"
						+ TextUtils.htmlEncode(c.getString(c.getColumnIndex("title")).trim())
								.replace("\n", "<br>") + "</b></p>";
		}
		if (!c.isNull(c.getColumnIndex("author"))) {
			if (!c.getString(c.getColumnIndex("author")).trim().equals(""))
				s = s
						+ "<p><b>By "
						+ TextUtils.htmlEncode(c.getString(c.getColumnIndex("author")).trim())
								.replace("\n", "<br>") + "</b></p>";
		}
		// The category comes from the intent, not the cursor; a missing catname prints as the text
		// null.
		s = s + "<p><b>Category : </b>" + TextUtils.htmlEncode(String.valueOf(catname)) + "</p>";
		if (!c.isNull(c.getColumnIndex("video_desc"))) {
			if (!c.getString(c.getColumnIndex("video_desc")).trim().equals("")) {
				s = s
						+ "<p><b>Description :</b><br>"
						+ TextUtils.htmlEncode(c.getString(c.getColumnIndex("video_desc")).trim())
								.replace("\n", "<br>") + "</p>";
			}
		}
		// Hyphen markers survive htmlEncode, so "-bold-" and "-cbold-" in stored text become bold
		// tags.
		s = s.replace("-bold-", "<b>").replace("-cbold-", "</b>");
		s = s + "</body></html>";
		WebView mWeb = (WebView) convertView.findViewById(R.id.webview1);
		mWeb.getSettings().setJavaScriptEnabled(true);
		mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
		// With a null base URL, the built string is loaded directly as UTF-8 HTML.
		mWeb.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
		// Consuming every long press, along with setLongClickable(false), keeps the page from
		// offering long-press selection.
		mWeb.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				return true;

			}
		});
		mWeb.setLongClickable(false);
		// A non-null online_File is split without a blank check: "a/b/xyz" gives "xyz", and an
		// empty value splits to a single empty segment, so videoid stays empty.
		if (!c.isNull(c.getColumnIndex("online_File"))) {
			String onlinefile = c.getString(c.getColumnIndex("online_File"));
			String[] parts = onlinefile.split("/");
			if (parts.length > 0)
				videoid = parts[parts.length - 1];
		}

		// The fragment is added to the viewer container; commit is asynchronous, while initialize
		// registers the listener with the application's API key immediately.
		FragmentManager fragMan = getSupportFragmentManager();
		FragmentTransaction fragTransaction = fragMan.beginTransaction();
		YouTubePlayerSupportFragment playerFragment = new YouTubePlayerSupportFragment();

		fragTransaction.add(R.id.viewer, playerFragment);
		fragTransaction.commit();
		playerFragment.initialize(
				((AppAnaylitics) getApplicationContext()).youtube_api_key,
				new YouTubePlayer.OnInitializedListener() {
					@Override
					public void onInitializationSuccess(YouTubePlayer.Provider provider,
							YouTubePlayer player, boolean wasRestored) {
						// A restored player keeps its current video; only a fresh one loads
						// videoid and hides the fullscreen button.
						if (!wasRestored) {
							// loadVideo() will auto play video
							player.loadVideo(videoid);
							player.setFullscreenControlFlags(2);
							player.setShowFullscreenButton(false);
						}
					}

					@Override
					public void onInitializationFailure(
							YouTubePlayer.Provider paramProvider,
							YouTubeInitializationResult paramYouTubeInitializationResult) {
						// Only user-recoverable errors raise the library's dialog with
						// RECOVERY_DIALOG_REQUEST; other failures are ignored.
						if (paramYouTubeInitializationResult
								.isUserRecoverableError()) {
							paramYouTubeInitializationResult.getErrorDialog(
									WatchVideo.this, RECOVERY_DIALOG_REQUEST)
									.show();
						}
					}
				});

		// Closed after the last cursor read; the listener uses the videoid field rather than the
		// cursor, so closing here does not affect playback.
		c.close();
		video.close();
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the details view before any existing children of content.
		content.addView(convertView, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// menuSearch is hidden only after the superclass has handled the menu; returning true
		// keeps the menu shown.
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String fromsearch = extras.getString("frmsrch");
			// A missing frmsrch extra keeps search visible; only the exact value y hides it.
			if (null != fromsearch) {
				if (fromsearch.equals("y")) {
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every path returns false, whether or not the item was handled.
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			super.onBackPressed();

		} else if (itemId == R.id.action_share) {

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));

		} else if (itemId == R.id.action_about) {
			startActivity(new Intent(this, About.class));

		} else if (itemId == R.id.action_settings) {
			startActivity(new Intent(this, Settings.class));

		} else if (itemId == R.id.action_send_feedback) {
			Bundle bn = new Bundle();
			bn.putString("title", "Send Feedback");
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(bn);
			startActivity(i);

		} else if (itemId == R.id.action_rate) {
			// The store link needs a connected network; otherwise a short toast explains why
			// nothing opened.
			if (isNetworkAvailable()) {
				MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.galdalio")));
			} else {
				Toast.makeText(this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
		}
		return false;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private String loadSavedPreferences(String key) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// An absent key yields L.
		String str = sharedPreferences.getString(key, "L");
		return str;
	}

	/**
	 * Request code for the player's recovery dialog.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Bound to the looper of the thread that constructs the activity; drawable frames are posted
	 * through it.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Read once by onCreate for the old background before being replaced with the new colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Invalidation sets the drawable as the action bar background again, and scheduled frames run
	 * on handler at their uptime until they are removed.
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
}
