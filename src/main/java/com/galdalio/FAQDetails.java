/*
 * An activity screen that shows the FAQ entries of one category in a WebView, inside the drawer
 * layout inherited from MainActivity. onCreate restyles the drawer, status bar and action bar,
 * then reads catname, catid and faqfrm from the launching intent. It builds a server URL from
 * those extras and the saved font size and loads it, while page start and finish events toggle a
 * progress bar. The back key steps through WebView history before leaving the screen. Menu items
 * open sharing, about, settings or feedback screens, or the store page once a connectivity check
 * passes.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/*
*	FAQ Details class displays Details of FAQ.
*/


public class FAQDetails extends MainActivity{
	
	public static final String TAG = "FAQDetails";
	
	WebView WebDrug;
	String xml, reason, qid;
	FrameLayout content;
	View rootView, contentView;
	
	ProgressDialog myDialog;
	
	static final String KEY_Qno = "Qno";	
	static final String KEY_Question = "Question";	
	static final String KEY_Subdate = "Subdate";
	static final String Key_QElement = "QODElement";

	public static FAQDetails newInstance() {
		FAQDetails f = new FAQDetails();
		return f;
	}
	
	private final Handler handler = new Handler();

	private Drawable oldBackground = null;
	private int currentColor;
	ProgressBar progressBar;

	/**
	 * The opaque grey start colour here becomes the first frame of the action bar cross-fade in
	 * onCreate.
	 */
	public FAQDetails() {
		currentColor = 0xFF666666;
		progressBar = null;		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	ListView mydrawerList = (ListView) this.findViewById(R.id.left_drawer);
	// Highlights drawer row 6 as the current section; the drawer callback below passes the same
	// index to menuRun.
	mydrawerList.setItemChecked(6, true);
	
	DrawerLayout mDrawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
	
	// drawer toggle

	mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, /* "open drawer" description */
			R.string.drawer_close) {

		/** Called when a drawer has settled in a completely open state. */
		public void onDrawerOpened(View drawerView) {

			menuRun(6, "AD", false);
			
		}

	};
	
	mDrawerLayout.setDrawerListener(mDrawerToggle);
	// With the drawer indicator off, the home button is handled by onOptionsItemSelected, which
	// goes back instead of opening the drawer.
	mDrawerToggle.setDrawerIndicatorEnabled(false);
	mDrawerToggle.syncState();

	//set status bar color
	Window window = this.getWindow();
	// setStatusBarColor only shows once the window draws system bar backgrounds and translucency
	// is cleared, so both flag changes must come first.
	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_ask_doc));		
    
		//default theme color
		ColorDrawable oldColorDrawable = new ColorDrawable(
				currentColor);
		Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The starting background layers the grey colour beneath the bottom-edge drawable; the
		// target background below uses the same layering with the new colour.
		oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });
	
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable newColorDrawable = new ColorDrawable(
				currentColor);
		Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });
	
		getSupportActionBar().setBackgroundDrawable(newBackground);
		
		// The first setBackgroundDrawable call is replaced at once by this TransitionDrawable,
		// which fades from grey to the new colour over 20 ms.
		TransitionDrawable td = new TransitionDrawable
				(new Drawable[]{oldBackground, newBackground});

		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;		
	
	this.setBanner("ADI");
	
	String catname = "";
	String faqfrm = "";
	String catid = "";      
    
	
	Bundle extras = getIntent().getExtras();
	if (extras != null) {
		catname = extras.getString("catname");
		catid = extras.getString("catid");
		faqfrm = extras.getString("faqfrm");
	}
	
	// With no extras the title stays empty, but if the extras lack catname, getString yields null
	// and the concatenation shows the text "null".
	getSupportActionBar().setTitle(""+catname);
	
	LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  
    // Inflated without a parent; it is attached to the content frame only at the end of onCreate.
    View rowView = mInflater.inflate(R.layout.web_drug_details, null, false);
    
    final DiseaseConditionDBAdapter mDBAdapter = new DiseaseConditionDBAdapter(rowView.getContext());
    mDBAdapter.Open();
          			
	progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
	
	// Falls back to "L" when no font size has been saved.
	String fontsize = this.loadSavedPreferences("fntsize");
	
	WebDrug = (WebView) rowView.findViewById(R.id.webview);
	WebDrug.getSettings().setJavaScriptEnabled(true);
	WebDrug.getSettings().setPluginState(WebSettings.PluginState.ON);
	
	// The extras and font size go into the query string exactly as read, so a missing extra is
	// sent as the text null.
	WebDrug.loadUrl(ServerHost.getHost()+"/android_apps/pediatric_oncall/App_Articles/FAQ.aspx?catid="+catid+"&faqfrm="+faqfrm+"&fntsize="+fontsize);

	WebDrug.setWebViewClient(new WebViewClient(){		        	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading every link in this same WebView and returning true keeps navigation on this
			// screen, which gives onBackPressed history to walk back through.
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The bar shows on each page start, including links followed inside the WebView, and
			// onPageFinished hides it again.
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


	//To disable long press
	WebDrug.setOnLongClickListener(new View.OnLongClickListener() {        			
		@Override
		public boolean onLongClick(View v) {
			// Returning true consumes the long press, so the WebView shows no selection or context
			// menu.
			return true;
		}
	});

	
	//To disable long press
	WebDrug.setLongClickable(false);

	mDBAdapter.close();
	content = (FrameLayout) this.findViewById(R.id.content);
	// Index 0 places the page beneath any views already in the content frame.
	content.addView(rowView, 0);
	
}

private String loadSavedPreferences(String option) {
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	String fontsize = sharedPreferences.getString(option,"L");
	return fontsize;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {

	int id = item.getItemId();
	// Calls the superclass back handler directly, so the home button leaves the screen even when
	// the WebView has history.
	if (id == android.R.id.home) {
		super.onBackPressed();
}else if (id == R.id.action_share) {
		Intent ShareIntent = new Intent(Intent.ACTION_SEND);
		ShareIntent
				.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
		ShareIntent.putExtra(Intent.EXTRA_TEXT,
				getString(R.string.Share_Mail_Text));
		ShareIntent.setType("text/plain");
		startActivity(Intent.createChooser(ShareIntent, "Share This"));
} else if (id == R.id.action_about) {
		Intent myintent = new Intent(this, About.class);
		startActivity(myintent);
} else if (id == R.id.action_settings) {
		Intent myintent = new Intent(this, Settings.class);
		startActivity(myintent);
} else if (id == R.id.action_send_feedback) {
		Bundle mybundle = new Bundle();
		mybundle.putString("title", "Send Feedback");
		Intent myintent = new Intent(this, PostFeedback.class);
		myintent.putExtras(mybundle);
		startActivity(myintent);
} else if (id == R.id.action_rate) {
	// The store link is opened only when a connected network exists; otherwise a short toast
	// explains why nothing happened.
	if (isNetworkAvailable()) {
			MainActivity.startLink(this, new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.galdalio")));
	} else {
			Context context = this;
			CharSequence text = "Internet connectivity currently not available.";
			int duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
	}
}
// Returns false for every item, including the ones handled above.
return false;
}

private boolean isNetworkAvailable() {
	// A null result means there is no active network, and the check below then reports false.
	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	// An active network counts only when it is connected.
	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}

@Override
public void onBackPressed() {
	// Back first undoes in-page navigation and leaves the activity only when the WebView has no
	// earlier page.
	if (WebDrug.canGoBack() == true){
		WebDrug.goBack();
	}else{
		super.onBackPressed();    
	}
}

/**
 * On invalidation, this callback sets the redrawn drawable as the action bar background, and it
 * runs animation frames through the handler field at the requested times.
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
