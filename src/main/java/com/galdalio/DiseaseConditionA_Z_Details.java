/*
 * Shows one article from a sub-bucket in a WebView, with a bottom bar for sharing a link, finding
 * text in the page, changing the theme and text size, and a list of related articles. onCreate
 * does all the setup in order. It reads the intent extras, styles the action bar, status bar and
 * bottom bar for either the vaccination flow or the disease-condition flow, and loads the article
 * URL. It then fills the related list and the share link from the local article database and wires
 * every control. The theme and text size are stored in default SharedPreferences, so each reload
 * and later launch reuses them. The find bar, format panel and related list are separate panels,
 * and each bottom-bar action hides the others before toggling its own.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiseaseConditionA_Z_Details extends MainActivity {

	public static final String TAG = "DiseaseConditionA_Z_Details";

	/**
	 * Builds the object with the plain constructor, so it carries no intent; onCreate later reads
	 * its extras from getIntent().
	 */
	public static DiseaseConditionA_Z_Details newInstance() {
		DiseaseConditionA_Z_Details fragment = new DiseaseConditionA_Z_Details();
		return fragment;
	}

	WebView WebDrug;
	String frm = "1";
	View rootView;
	View contentView;
	/**
	 * Holds the value stored under the "fntsize" key (default "L"); it only goes into the page URL
	 * and is separate from the "artfont" zoom value.
	 */
	String size;
	private RelativeLayout exprellv;
	String ArtName, ArtId, ActivityFlowFrom;
	TextView text1, text2, text3, text4,relatedtext;
	ImageButton share, find, format, more;
	RelativeLayout search, fontsize;
	Button theme1, theme2, theme3;
	IndicatorSeekBar seekbar;
	private RelativeLayout container;
	private EditText findBox;
	FrameLayout content;
	ScrollView scrollView;
	ImageButton nextButton, previousButton, closeButton;
	TextView t4;
	String subbktname, subbktid;
	/**
	 * Starts as empty so the equals("") checks choose the URL form without a url parameter when no
	 * extra arrives.
	 */
	String urlname = "";
	String artlink = "";
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * The grey starting colour is the "old" layer that the action bar fades away from in onCreate.
	 */
	private int currentColor = 0xFF666666;
	ProgressBar progressBar = null;
	View v1, v2, v3;
	LinearLayout bottom;
	private CustomExpandableListView expandableListView;
	private ExpandableListAdapter adapter;
	String subbkname = "", subbkid = "";
	/**
	 * The action-bar colour for the disease-condition flow; the vaccination flow uses its own
	 * colour instead.
	 */
	String color_2 = "#FF8A951E";
	/**
	 * When ActivityFlowFrom equals this value the screen uses vaccination styling, banner and menu
	 * code. Calling equals on the constant means a missing extra (null) falls into the
	 * disease-condition branch instead of throwing.
	 */
	String ActivityFlowFrom_Key="VaccRem";
	private RelativeLayout sharelay, findlay, formatlay, morelay, textcont;

	/**
	 * Passes drawable events to the action bar: an invalidation resets the action-bar background,
	 * and scheduled frames run on the activity's Handler at their uptime.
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
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			ArtName = extras.getString("ArtName");
			ArtId = extras.getString("ArtId");
			subbktname = extras.getString("subbktname");
			subbktid = extras.getString("subbktid");
			ActivityFlowFrom = extras.getString("ActivityFlowFrom");
		}
		// Reads with a default of "" so urlname stays non-null for the equals checks; the empty
		// catch keeps a read failure from stopping onCreate.
		try {
			if (extras != null)
				urlname = extras.getString("urlname", "");
		} catch (Exception e) {
		}
		try {
			if (extras != null)
				artlink = extras.getString("urllink");
		} catch (Exception e) {
		}
		final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The drawer toggle's indicator is turned off below; it is kept only so that opening the
		// drawer runs menuRun with the code for the current flow.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout

				, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))
                     menuRun(11, "IZ",false);
                else
                	menuRun(1, "DC",false);
			}

		};
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		Drawable oldBottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		// The old background is the grey colour layered over the action-bar bottom drawable.
		oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable,
				oldBottomDrawable });
		// Picks the new bar colour from the flow, then builds the same two layers so only the
		// colour changes during the fade.
		if(ActivityFlowFrom_Key.equals(ActivityFlowFrom)) {
			currentColor = Color.parseColor("#FF4D6299");
		}
		else {
			currentColor = Color.parseColor(color_2);
		}
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(ld);

		// Make transition
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new background as "old" so any later transition starts from the current
		// colour.
		oldBackground = ld;

if(ActivityFlowFrom_Key.equals(ActivityFlowFrom))
{
	setBanner("VCI");
	 
}
else
		setBanner("DCI");
		
		
		ListView drawerList = (ListView) this.findViewById(R.id.left_drawer);
		
		getSupportActionBar().setTitle(String.valueOf(ArtName));
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent; it is added to the activity's content frame further down once
		// the views are wired.
		View contentView = inflater.inflate(R.layout.web_discond_details, null,
				false);
		// The theme and the "fntsize" value are read before any URL is built, because both go into
		// its query string.
		String theme = getarttheme();
		size = loadSavedPreferences("fntsize");

		// container and search point at the same layout, so both names toggle the same find bar.
		container = (RelativeLayout) contentView.findViewById(R.id.layoutId);
		search = (RelativeLayout) contentView.findViewById(R.id.layoutId);
		fontsize = (RelativeLayout) contentView.findViewById(R.id.textlayout);
		exprellv = (RelativeLayout) contentView
				.findViewById(R.id.rlyt_expndbllv);
		text1 = (TextView) contentView.findViewById(R.id.text1);
		text2 = (TextView) contentView.findViewById(R.id.text2);
		text3 = (TextView) contentView.findViewById(R.id.text3);
		text4 = (TextView) contentView.findViewById(R.id.text4);
		relatedtext= (TextView) contentView.findViewById(R.id.relatedtext);
		v1 = contentView.findViewById(R.id.v1);
		v2 = contentView.findViewById(R.id.v2);
		v3 = contentView.findViewById(R.id.v3);
		share = (ImageButton) contentView.findViewById(R.id.share);
		find = (ImageButton) contentView.findViewById(R.id.find);
		format = (ImageButton) contentView.findViewById(R.id.format);
		more = (ImageButton) contentView.findViewById(R.id.more);
		seekbar = (IndicatorSeekBar) contentView.findViewById(R.id.seek_bar);
		theme1 = (Button) contentView.findViewById(R.id.theme1);
		theme2 = (Button) contentView.findViewById(R.id.theme2);
		theme3 = (Button) contentView.findViewById(R.id.theme3);
		sharelay = (RelativeLayout) contentView.findViewById(R.id.sharelay);
		findlay = (RelativeLayout) contentView.findViewById(R.id.findlay);
		formatlay = (RelativeLayout) contentView.findViewById(R.id.formatlay);
		morelay = (RelativeLayout) contentView.findViewById(R.id.morelay);
		bottom= (LinearLayout) contentView.findViewById(R.id.bottom);
		// load article in the webview
		WebDrug = (WebView) contentView.findViewById(R.id.webview);
		WebDrug.getSettings().setJavaScriptEnabled(true);
		WebDrug.getSettings().setPluginState(WebSettings.PluginState.ON);
			WebDrug.getSettings().setUseWideViewPort(true);
	
		// With saved state, onRestoreInstanceState restores the WebView's page, so loading here is
		// skipped. The fragment after '#' is the article anchor; the url parameter is only added
		// when urlname is non-empty.
		if (savedInstanceState == null) { // -----------for loading url online
			if (urlname.equals(""))
			WebDrug.loadUrl(ServerHost.getHost()+"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
							+ subbktid + "&fntsize=" + size + "&theme=" + theme
							+ "#" + artlink);
			else
				WebDrug.loadUrl(ServerHost.getHost()+
						"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
								+ subbktid + "&url=" + urlname + "&fntsize="
								+ size + "&theme=" + theme + "#" + artlink);
		}
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.progressBar);
		// Links open inside this WebView instead of another app, and the progress bar stays
		// visible from page start until page finish.
		WebDrug.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
			}

		});

		// Consuming the long click and turning off long clicks stops the WebView's own long-press
		// behaviour, such as text selection.
		WebDrug.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				return true;
			}
		});
		WebDrug.setLongClickable(false);

		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the article under any views the content frame already holds.
		content.addView(contentView, 0);

		nextButton = (ImageButton) contentView.findViewById(R.id.nextButton);
		closeButton = (ImageButton) contentView.findViewById(R.id.closeButton);
		previousButton = (ImageButton) contentView
				.findViewById(R.id.previousButton);

		findBox = (EditText) contentView.findViewById(R.id.findBox);
		t4 = (TextView) contentView.findViewById(R.id.t4);
		findBox.setSingleLine(true);
		// Each edit searches the page again for the whole box text; findInPage shows the match
		// count.
		findBox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				String st = null;
				st = findBox.getText().toString();

				findInPage(st);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

//theme 1-----------------
		theme1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v3.setVisibility(View.GONE);
				v2.setVisibility(View.GONE);
				v1.setVisibility(View.VISIBLE);

				if (urlname.equals(""))
					WebDrug.loadUrl(ServerHost.getHost()+"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
							+ subbktid
							+ "&fntsize="
							+ size
							+ "&theme=light"
							+ "#" + artlink);
				else
					WebDrug.loadUrl(ServerHost.getHost()+
							"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
									+ subbktid + "&url=" + urlname
									+ "&fntsize=" + size + "&theme=light"
									+ "#" + artlink);
				setartheme("light");
			}
		});
		// theme 2--------------------
		theme2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (urlname.equals(""))
					WebDrug.loadUrl(ServerHost.getHost()+"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
							+ subbktid
							+ "&fntsize="
							+ size
							+ "&theme=dark"
							+ "#"
							+ artlink);
				else
					WebDrug.loadUrl(ServerHost.getHost()+
							"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
									+ subbktid + "&url=" + urlname
									+ "&fntsize=" + size + "&theme=dark"
									+ "#" + artlink);
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.VISIBLE);
				v3.setVisibility(View.GONE);
				setartheme("dark");
			}
		});
		// theme 3--------------
		theme3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (urlname.equals(""))
					WebDrug.loadUrl(ServerHost.getHost()+
							"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
									+ subbktid + "&fntsize=" + size
									+ "&theme=sepia" + "#" + artlink);
				else
					WebDrug.loadUrl(ServerHost.getHost()+
							"/android_apps/pediatric_oncall/App_Articles/LeftHead_BucketArticle.aspx?bucketid="
									+ subbktid + "&url=" + urlname
									+ "&fntsize=" + size + "&theme=sepia"
									+ "#" + artlink);
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.GONE);
				v3.setVisibility(View.VISIBLE);
				setartheme("sepia");
			}
		});

		// The next and previous buttons step through the matches from the last findAllAsync; true
		// moves forward and false moves back.
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebDrug.findNext(true);
			}
		});

		// Closing the find bar also clears highlights and empties the box, so the next search
		// starts fresh.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				container.setVisibility(View.GONE);
				WebDrug.clearMatches();
				findBox.setText("");
				closeKeyboard();
			}
		});

		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebDrug.findNext(false);
			}
		});

		// Text zoom is twice the seek progress, e.g. progress 50 gives 100% and 75 gives 150%. The
		// progress is stored as a string under "artfont", which onCreate reads back on the next
		// launch.
		seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {

			@Override
			public void onSeeking(SeekParams seekParams) {

				WebDrug.getSettings().setTextZoom(
						seekbar.getProgress() * 2);
				setfntsize(String.valueOf(seekbar.getProgress()));

			}

			@Override
			public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

			}
		});

		scrollView = (ScrollView) contentView.findViewById(R.id.dcazd_scrlvw);
		RelativeLayout rlm = (RelativeLayout) contentView
				.findViewById(R.id.rlyt_expndbllv);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						

						int scrollViewMeasuredHeight = scrollView
								.getMeasuredHeight();
						
						View view = scrollView.getChildAt(0);
						
						int scrollViewChildHeight = view.getHeight();

					}
				});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			scrollView
					.setOnScrollChangeListener(new View.OnScrollChangeListener() {
						@Override
						public void onScrollChange(View v, int scrollX,
								int scrollY, int oldScrollX, int oldScrollY) {
						}
					});
		}

		// The database stays open until every cursor below has been read; the cursors and then the
		// adapter are closed only after the related list is built.
		@SuppressWarnings("static-access")
		PedArticleDBAdapter seeddb = new PedArticleDBAdapter(
				contentView.getContext());
		seeddb.Open();

		Cursor cr5 = seeddb.fetchShare1(ArtId);

		Cursor cr6 = seeddb.fetchShare2(subbktid);
		String a4 = "";
		String a5 = "";
		String a6 = "";
		String a7 = "";
		String a8 = "";

		// With no cursor the parts stay "", so the share link still forms but with empty segments.
		if (cr5 != null) {
			cr5.moveToFirst();
			a4 = cr5.getString(0);
		}

		if (cr6 != null) {
			cr6.moveToFirst();
			a5 = cr6.getString(0);
			a6 = cr6.getString(1);
	

		}
		// The link path is column 1 of the sub-bucket row, then column 0, then the article name
		// from fetchShare1, each made URL-safe by genrateReplaceString.
		a7 = genrateReplaceString(a5);
		a8 = genrateReplaceString(a6);
		String a9 = "https://www.medical-portal.example/articles/" + a8 + "/" + a7
				+ "/" + genrateReplaceString(a4);
		Log.d("share_url", a9);

		// ------------------------------Expandable ListView

		expandableListView = (CustomExpandableListView) contentView.findViewById(R.id.simple_expandable_listview);
		expandableListView.setGroupIndicator(null);
		// Every sub-bucket is flattened to "name" + separator + "id", so one random pick holds
		// both values.
		Cursor cr3 = seeddb.fetchAllSubBucketNames();
		ArrayList<String> listDataHeader = new ArrayList<String>();
		List<String> lll = new ArrayList<String>();
		cr3.moveToFirst();
		for (int i = 0; i < cr3.getCount(); i++) {
			String a1 = cr3.getString(cr3.getColumnIndex("bucket_name"));

			String b1 = cr3.getString(cr3.getColumnIndex("bucketid"));
			lll.add(a1 + "::,,::" + b1);
			
			cr3.moveToNext();
		}
		// Draws five indices at random with replacement, so the same sub-bucket can be drawn more
		// than once, and at least one row is needed. The current sub-bucket is not excluded.
		Random rand = new Random();
		List<String> rello = new ArrayList<String>();
		for (int i = 0; i < 5; i++) {
			int randomIndex = rand.nextInt(lll.size());
			rello.add(lll.get(randomIndex));
		}
		String ra1o = rello.get(0);
		String ra2o = rello.get(1);
		String ra3o = rello.get(2);
		String ra4o = rello.get(3);
		String ra5o = rello.get(4);
		// Splitting on the separator gives index 0 as the name (group header) and index 1 as the
		// id (used to fetch that group's articles).
		String names1[] = ra1o.split("::,,::");
		String names2[] = ra2o.split("::,,::");
		String names3[] = ra3o.split("::,,::");
		String names4[] = ra4o.split("::,,::");
		String names5[] = ra5o.split("::,,::");
		String a1 = names1[0];
		String a2 = names2[0];
		String a3 = names3[0];
		String a4o = names4[0];
		String a5o = names5[0];
		// Group 0 is always the current sub-bucket, followed by the five random picks, in that
		// order.
		listDataHeader.add(subbktname);
		listDataHeader.add(a1);
		listDataHeader.add(a2);
		listDataHeader.add(a3);
		listDataHeader.add(a4o);
		listDataHeader.add(a5o);

		String b1 = names1[1];
		String b2 = names2[1];
		String b3 = names3[1];
		String b4 = names4[1];
		String b5 = names5[1];
		List<String> key1 = new ArrayList<String>();
		List<String> key2 = new ArrayList<String>();
		List<String> key3 = new ArrayList<String>();
		List<String> key4 = new ArrayList<String>();
		List<String> key5 = new ArrayList<String>();
		List<String> key6 = new ArrayList<String>();
		// Each child string joins the article name, article id, sub-bucket id, sub-bucket name and
		// the tag "DCAZD" with the same separator. The five loops below repeat this for each
		// random pick.
		Cursor cr4 = seeddb.fetchArticleBySubBucketID(subbktid);
		cr4.moveToFirst();
		for (int i = 0; i < cr4.getCount(); i++) {
			String tr1 = cr4.getString(cr4.getColumnIndex("art_name"));
			String tr2 = cr4.getString(cr4.getColumnIndex("artid"));
			String tr3 = subbktid;
			String tr4 = subbktname;
			key1.add(tr1 + "::,,::" + tr2 + "::,,::" + tr3 + "::,,::" + tr4 + "::,,::" + "DCAZD");
			
			cr4.moveToNext();
		}
		Cursor c41 = seeddb.fetchArticleBySubBucketID(b1);
		c41.moveToFirst();
		for (int i = 0; i < c41.getCount(); i++) {
			String tr1 = c41.getString(c41.getColumnIndex("art_name"));
			String tr2 = c41.getString(c41.getColumnIndex("artid"));
			String tr3 = b1;
			String tr4 = a1;
			key2.add(tr1 + "::,,::" + tr2 + "::,,::" + tr3 + "::,,::" + tr4 + "::,,::" + "DCAZD");
			
			c41.moveToNext();
		}
		Cursor c42 = seeddb.fetchArticleBySubBucketID(b2);
		c42.moveToFirst();
		for (int i = 0; i < c42.getCount(); i++) {
			String tr1 = c42.getString(c42.getColumnIndex("art_name"));
			String tr2 = c42.getString(c42.getColumnIndex("artid"));
			String tr3 = b2;
			String tr4 = a2;
			key3.add(tr1 + "::,,::" + tr2 + "::,,::" + tr3 + "::,,::" + tr4 + "::,,::" + "DCAZD");
			
			c42.moveToNext();
		}
		Cursor c43 = seeddb.fetchArticleBySubBucketID(b3);
		c43.moveToFirst();
		for (int i = 0; i < c43.getCount(); i++) {
			String tr1 = c43.getString(c43.getColumnIndex("art_name"));
			String tr2 = c43.getString(c43.getColumnIndex("artid"));
			String tr3 = b3;
			String tr4 = a3;
			key4.add(tr1 + "::,,::" + tr2 + "::,,::" + tr3 + "::,,::" + tr4 + "::,,::" + "DCAZD");
			
			c43.moveToNext();
		}
		Cursor c44 = seeddb.fetchArticleBySubBucketID(b4);
		c44.moveToFirst();
		for (int i = 0; i < c44.getCount(); i++) {
			String tr1 = c44.getString(c44.getColumnIndex("art_name"));
			String tr2 = c44.getString(c44.getColumnIndex("artid"));
			String tr3 = b4;
			String tr4 = a4o;
			key5.add(tr1 + "::,,::" + tr2 + "::,,::" + tr3 + "::,,::" + tr4 + "::,,::" + "DCAZD");
			
			c44.moveToNext();
		}
		Cursor c45 = seeddb.fetchArticleBySubBucketID(b5);
		c45.moveToFirst();
		for (int i = 0; i < c45.getCount(); i++) {
			String tr1 = c45.getString(c45.getColumnIndex("art_name"));
			String tr2 = c45.getString(c45.getColumnIndex("artid"));
			String tr3 = b5;
			String tr4 = a5o;
			key6.add(tr1 + "::,,::" + tr2 + "::,,::" + tr3 + "::,,::" + tr4 + "::,,::" + "DCAZD");
			
			c45.moveToNext();
		}
		// Child lists are keyed by group name, so the header list and this map must use the same
		// strings.
		HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
		listDataChild.put(listDataHeader.get(0), key1);
		listDataChild.put(listDataHeader.get(1), key2);
		listDataChild.put(listDataHeader.get(2), key3);
		listDataChild.put(listDataHeader.get(3), key4);
		listDataChild.put(listDataHeader.get(4), key5);
		listDataChild.put(listDataHeader.get(5), key6);

		adapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild,ActivityFlowFrom);
		expandableListView.setAdapter(adapter);
		// The current sub-bucket's group opens expanded, with its sibling articles visible.
		expandableListView.expandGroup(0);
		expandableListView.setExpanded(true);

		expandableListView.setChildDivider(getResources().getDrawable(
				R.color.white));
		expandableListView.setDivider(getResources().getDrawable(
				R.color.white));
		// -------------------------------Expandable ---------------------------
		if (cr5 != null)
			cr5.close();
		if (cr6 != null)
			cr6.close();
		cr3.close();
		cr4.close();
		c41.close();
		c42.close();
		c43.close();
		c44.close();
		c45.close();
				seeddb.close();

		// -----------------------------------BOTTOM LL---------------------------------------

		share = (ImageButton) contentView.findViewById(R.id.share);
		text1 = (TextView) contentView.findViewById(R.id.text1);
		// Copied to a final local so the anonymous listeners below can use the link built above.
		final String share_url = a9;
		// The layout, the icon and the label of each bottom-bar item run the same action, so a tap
		// anywhere on the item works.
		sharelay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharelink(share_url);

			}

		});
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharelink(share_url);

			}

		});
		text1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharelink(share_url);

			}

		});

		find = (ImageButton) contentView.findViewById(R.id.find);
		text2 = (TextView) contentView.findViewById(R.id.text2);
		findlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findword();

			}

		});
		find.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findword();

			}

		});
		text2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				findword();

			}

		});

		format = (ImageButton) contentView.findViewById(R.id.format);
		text3 = (TextView) contentView.findViewById(R.id.text3);
		formatlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				formattext();

			}

		});
		format.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				formattext();

			}

		});
		text3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				formattext();

			}

		});

		more = (ImageButton) contentView.findViewById(R.id.more);
		text4 = (TextView) contentView.findViewById(R.id.text4);
		morelay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				more();

			}

		});
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				more();

			}

		});
		text4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				more();

			}

		});
		// Lights up the indicator for the stored theme; any value other than light, dark or sepia
		// is shown as light.
		if (theme.toLowerCase().equals("light")) {
			v1.setVisibility(View.VISIBLE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
		} else if (theme.toLowerCase().equals("dark")) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.VISIBLE);
			v3.setVisibility(View.GONE);
		} else if (theme.toLowerCase().equals("sepia")) {
			v1.setVisibility(View.GONE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.VISIBLE);
		} else {
			v1.setVisibility(View.VISIBLE);
			v2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
		}
		String fsize = getfntsize();
		

		// The stored "artfont" value must parse as an integer, and setfntsize only ever writes the
		// seek bar's integer progress. The default "50" gives 100% zoom.
		WebDrug.getSettings().setTextZoom(Integer.parseInt(fsize) * 2);
		seekbar.setProgress(Integer.parseInt(fsize));
		
		// The window must draw system-bar backgrounds, with translucent status off, for
		// setStatusBarColor to take effect.
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		if(ActivityFlowFrom_Key.equals(ActivityFlowFrom)) {
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));
		}
else
	window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

// The whole bottom bar, the theme indicators and the related-list heading take the same flow
// colour as the status bar.
if(ActivityFlowFrom_Key.equals(ActivityFlowFrom)) {
		share.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		text1.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		find.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		text2.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		format.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		text3.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		more.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		text4.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		bottom.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		v1.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		v2.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		v3.setBackgroundColor(getResources().getColor(R.color.status_bar_vaccination));
		relatedtext.setTextColor(getResources().getColor(R.color.status_bar_vaccination));
		
		
		
	}
	else {
		share.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		text1.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		find.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		text2.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		format.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		text3.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		more.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		text4.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		bottom.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		v1.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		v2.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		v3.setBackgroundColor(getResources().getColor(R.color.status_bar_disease_condition));
		relatedtext.setTextColor(getResources().getColor(R.color.status_bar_disease_condition));
	}
		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// super creates the menu and menuSearch, so the search item can only be hidden after this
		// call. It is hidden when the screen was opened with frmsrch "y".
		super.onCreateOptionsMenu(menu);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String frmsrch = extras.getString("frmsrch");

			if (frmsrch != null && frmsrch.equals("y")) {
				menuSearch.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		Intent intent;

		switch (id) {
		// Calls the superclass back handling directly, so this class's onBackPressed, which first
		// closes an open find bar, is skipped.
		case android.R.id.home:
			super.onBackPressed();
			break;
		case R.id.action_share:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			String shareBody = getString(R.string.Share_Mail_Text);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.setType("text/plain");
			startActivity(Intent.createChooser(sharingIntent, "Share This"));
			break;
		case R.id.action_about:

			intent = new Intent(DiseaseConditionA_Z_Details.this, About.class);
			startActivity(intent);
			break;
		case R.id.action_settings:
				
			intent = new Intent(DiseaseConditionA_Z_Details.this, Settings.class);
			startActivity(intent);
			break;
		case R.id.action_send_feedback:

			Bundle bundle = new Bundle();
			bundle.putString("title", "Send Feedback");

			intent = new Intent(DiseaseConditionA_Z_Details.this, PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.action_rate:

			// The store link is only opened when a connected network exists; otherwise a short
			// toast is shown.
			if (isNetworkAvailable()) {
				intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(this, intent);
			} else {
				Toast.makeText(
						this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}

		// Returns false after handling every case, including the handled ones.
		return false;
	}

	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	/**
	 * The argument is the key, not a size; when nothing is stored the result is "L".
	 */
	private String loadSavedPreferences(String fntsize) {

		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String size12 = sharedPreferences.getString(fntsize, "L");

		return size12;

	}

	/**
	 * Read as a string because setfntsize writes a string; callers parse it with Integer.parseInt.
	 */
	private String getfntsize() {

		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String size12 = sharedPreferences.getString("artfont", "50");

		return size12;

	}

	private void setfntsize(String fntsize) {

		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("artfont", fntsize);
		// commit writes synchronously, so the value is saved before the next getfntsize.
		editor.commit();

	}

	private String getarttheme() {

		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String stheme = sharedPreferences.getString("arttheme", "light");

		return stheme;

	}

	private void setartheme(String stheme) {

		SharedPreferences sharedPreferences = android.preference.PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("arttheme", stheme);
		editor.commit();
	}

	@Override
	public void onBackPressed() {

		if (container.getVisibility() == View.VISIBLE) {
			closeKeyboard();
			container.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * True only when the ScrollView's first child is taller than the ScrollView itself; with no
	 * child the result is false.
	 */
	private boolean canScroll() {
		boolean canScroll = false;
		View child = scrollView.getChildAt(0);
		if (child != null) {
			int childHeight = (child).getHeight();
			canScroll = scrollView.getHeight() < childHeight;
		}
		return canScroll;
	}

	/**
	 * An empty or null value skips findAll but still runs the reflective call.
	 */
	private void search(WebView webView, String value) {
		if (value != null && value.length() > 0) {
			webView.findAll(value);
		}

		// Hack to highlight all occurrences.
		try {
			// The method is looked up by name at run time. If it does not exist nothing happens,
			// and any other failure is only logged.
			WebView.class.getMethod("setFindIsUp", Boolean.TYPE).invoke(
					webView, true);
		} catch (NoSuchMethodException e) {
		} catch (Exception e) {
			Log.e(TAG, "Error when searching", e);
		}
	}

	public void search() {

		// Opening the bar forces the soft keyboard up on the focused find box; closing it hides
		// the keyboard and clears highlights through closeKeyboard.
		if (container.getVisibility() == View.GONE) {
			findBox.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			container.setVisibility(View.VISIBLE);
		} else if (container.getVisibility() == View.VISIBLE) {
			closeKeyboard();
			container.setVisibility(View.GONE);
		}
	}

	public void text() {

		// Each call looks the panel up again. Only the GONE and VISIBLE states are toggled; an
		// INVISIBLE panel stays as it is.
		textcont = (RelativeLayout) findViewById(R.id.textlayout);

		if (textcont.getVisibility() == View.GONE) {
			textcont.setVisibility(View.VISIBLE);
		} else if (textcont.getVisibility() == View.VISIBLE) {
			textcont.setVisibility(View.GONE);
		}
	}

	public void infolay() {

		exprellv = (RelativeLayout) findViewById(R.id.rlyt_expndbllv);

		if (exprellv.getVisibility() == View.GONE) {
			exprellv.setVisibility(View.VISIBLE);
		} else if (exprellv.getVisibility() == View.VISIBLE) {
			exprellv.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps only ASCII letters, digits and hyphens, turns each space into a hyphen, collapses
	 * hyphen runs and lowercases the result. For example, "Acute  Otitis (Media)" becomes
	 * "Acute--Otitis-Media" and then "acute-otitis-media". The argument must not be null, because
	 * trim is called on it.
	 */
	public String genrateReplaceString(String specialStringURL) {
		String returnValue = "";
		specialStringURL = specialStringURL.trim();

		specialStringURL = specialStringURL.replace("\r", "");
		specialStringURL = specialStringURL.replace("\n", "");
		for (char c : specialStringURL.toCharArray()) {
			Pattern p = Pattern.compile("^[a-zA-Z0-9-]*$");
			Matcher m = p.matcher(String.valueOf(c));
			if (c == ' ') {
				returnValue += "-";
			} else if (m.find()) {
				returnValue += c;
			}
		}
		// The chained replaces cut runs of up to about eight hyphens down to one.
		returnValue = returnValue.replace("----", "-")
				.replace("---", "-").replace("---", "-").replace("--", "-")
				.replace("--", "-").replace("--", "-").toLowerCase();

		return returnValue;
	}

	public void findInPage(String s) {

		// A new listener replaces the old one on every call. Results come back asynchronously, and
		// partial counts are ignored until isDoneCounting.
		WebDrug.setFindListener(new WebView.FindListener() {
			public void onFindResultReceived(int activeMatchOrdinal,
					int matches, boolean isDoneCounting) {
				if (!isDoneCounting)
					return;
				if (matches > 0) {
					// The active ordinal starts at zero, so it is shown plus one; with 3 matches
					// and the first one active the label reads "1/3". With no matches it reads
					// "0/0" and the label is disabled.
					t4.setText(Integer.toString(activeMatchOrdinal + 1) + "/"
							+ Integer.toString(matches));
					t4.setEnabled(true);
					t4.setEnabled(true);
				} else {
					t4.setText("0/0");
					t4.setEnabled(false);
					t4.setEnabled(false);
				}
				t4.setVisibility(View.VISIBLE);

			}
		});

		WebDrug.findAllAsync(s);
	}

	private void closeKeyboard() {
		// Besides hiding the keyboard this also clears the highlights, so every panel switch that
		// calls it removes the find results from the page.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);
		WebDrug.clearMatches();
	}

	// Share this article link from the bottom menu
	public void sharelink(String share_url) {
		// The find bar, format panel and related list are hidden first, so the share chooser opens
		// over the bare article.
		search.setVisibility(View.GONE);
		fontsize.setVisibility(View.GONE);
		exprellv.setVisibility(View.GONE);
		closeKeyboard();
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				this.getString(R.string.ShareMailSubject));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, share_url);

		sharingIntent.setType("text/plain");
		this.startActivity(Intent.createChooser(sharingIntent, "Share This Link"));
	}

	/**
	 * Hides the other two panels before toggling the find bar, so only one panel is shown at a
	 * time.
	 */
	public void findword() {
		fontsize.setVisibility(View.GONE);
		exprellv.setVisibility(View.GONE);
		search();

	}

	/**
	 * Hides the find bar and related list, then toggles the text-format panel.
	 */
	public void formattext() {
		search.setVisibility(View.GONE);
		exprellv.setVisibility(View.GONE);
		closeKeyboard();
		text();
	}

	/**
	 * Hides the find bar and format panel, then toggles the related-articles list.
	 */
	public void more() {
		search.setVisibility(View.GONE);
		fontsize.setVisibility(View.GONE);
		closeKeyboard();
		infolay();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView's history in the bundle; onCreate checks for saved state to avoid
		// reloading the URL, and onRestoreInstanceState brings the page back.
		WebDrug.saveState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		WebDrug.restoreState(savedInstanceState);
	}

}
