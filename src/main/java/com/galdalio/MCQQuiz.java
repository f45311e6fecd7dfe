/*
 * Shows a multiple-choice quiz in a WebView placed inside the inherited drawer screen's content
 * frame. onCreate styles the status and action bars, reads the saved login and profile rows to set
 * two flags, and then uses those flags to load a server login page, a local parent page or a local
 * no-login page. The WebView keeps app pages in place and hands other links to
 * MainActivity.startLink. The back key steps through the WebView's history before leaving the
 * activity.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import java.net.URLEncoder;

public class MCQQuiz extends MainActivity {
	public static final String TAG = "MCQQuiz";
	public static MCQQuiz newInstance () {
		return new MCQQuiz ();
	}

	/**
	 * Created along with the activity and bound to the constructing thread's looper;
	 * drawableCallback runs scheduled drawable frames through it.
	 */
	private final Handler handler = new Handler ();
	
	/**
	 * Holds the action bar background before a color change and becomes the start layer of the
	 * transition.
	 */
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	View rootView;
	
	FrameLayout content;
	WebView webview;
	ProgressDialog dialog1;
	ProgressBar progressBar = null;
	/**
	 * Both flags are set once in onCreate and only read when choosing the first page to load.
	 */
	boolean parentlogin = false;
	boolean nologin = false;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
    	
    	//fix statusbar
    	Window window = getWindow();

    	// setStatusBarColor only takes effect with this flag set and the translucent-status flag
    	// cleared.
    	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    	// clear FLAG_TRANSLUCENT_STATUS flag:
    	window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    	// finally change the color
    	window.setStatusBarColor(getResources().getColor(R.color.status_bar_diet));


    	
    	//Change Action Bar Border color
        ColorDrawable newcolor = new ColorDrawable (currentColor);
        Drawable borderDrawable = (Drawable)getResources().getDrawable(R.drawable.actionbar_bottom);
    	// The starting layer pairs the initial currentColor with the same bottom-border drawable
    	// used for the new layer.
    	oldBackground = new LayerDrawable(new Drawable[] { newcolor, borderDrawable });

    	currentColor = Color.parseColor("#FFDB821F");
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		borderDrawable = (Drawable)getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable[] arrayDrawable = new Drawable[2];
		arrayDrawable[0] = colorDrawable;
		arrayDrawable[1] = borderDrawable;
		LayerDrawable layerDrawable = new LayerDrawable (arrayDrawable);
		getSupportActionBar ().setBackgroundDrawable (layerDrawable);
		
		/*Animating CHange*/
		TransitionDrawable mTransitionDrawable = new TransitionDrawable(new Drawable[] {
		    		oldBackground,
		    		layerDrawable
			});
		
		// The final layer set just above is replaced at once by a transition that fades from the
		// old layer to it over 20 ms.
		getSupportActionBar ().setBackgroundDrawable(mTransitionDrawable);
		mTransitionDrawable.startTransition(20);
		//Change Actionbar Ends
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the new layer as the starting point for any later color change.
		oldBackground = layerDrawable;
		
		//set banner
		setBanner("MQH");
		
		ChkLogin=new LoginDBAdapter(this);
		ChkNewLogin=new ProfileDBAdapter(this);
		
		// The adapter must be opened before fetching; startManagingCursor ties the cursor to the
		// activity lifecycle.
		ChkLogin.Open();
		Cursor cursor=ChkLogin.fetchalllogin();
		startManagingCursor(cursor);
		
		// A count of zero means no saved login, which leads to the no-login page.
		if(cursor.getCount()!=0)
		{
		 uemail=	cursor.getString(cursor.getColumnIndex("Email_Id"));
		ChkNewLogin.Open();
		Cursor cursor2=ChkNewLogin.fetchallProfileDetails();
		startManagingCursor(cursor2);
		
		// With a login but no profile row, parentlogin stays false and the server login page is
		// used.
		if(cursor2.getCount()!=0)
		{
		try {
			// Only the exact text "True" marks a parent. If the value is null, equals throws, and
			// the catch below treats it as a parent login.
			String parent=cursor2.getString(cursor2.getColumnIndex("parent"));
			if(parent.equals("True"))
			{
				parentlogin=true;
			}
			else
			{
				parentlogin=false;
			}
		} catch (Exception e) {
			
			parentlogin=true;
		}
		
		}
		}
		else
		{
			nologin = true;
		}
		
		
		ListView drawerList = (ListView)findViewById(R.id.left_drawer);
		// Index 5 matches the index passed to menuRun when the drawer opens.
		drawerList.setItemChecked(5, true);
		
		getSupportActionBar().setTitle("MCQ's");
		
		NotificationsInAppDBAdapter inApp = new NotificationsInAppDBAdapter(this);
		inApp.Open();
		inApp.updateNotificationMenuRead("MQ", "1");
		inApp.close();
    	
    	DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        
        // mDrawerToggle is not declared here, so it comes from MainActivity.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,  mDrawerLayout,  R.string.drawer_open,  R.string.drawer_close) {
            
            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
            	getSupportActionBar().setTitle("MCQ Quiz");
                invalidateOptionsMenu(); // creates call to
                                         // onPrepareOptionsMenu()
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
            	getSupportActionBar().setTitle("Pediatric Oncall");
                invalidateOptionsMenu(); // creates call to
                                         // onPrepareOptionsMenu()
            menuRun(5,"MQ",true);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    	
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and added to the content frame at the end of
		// onCreate.
		rootView = inflater.inflate(R.layout.mcq, null, false);
		webview = (WebView) rootView.findViewById(R.id.webview);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		
		
		 webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		 
		 webview.getSettings().setJavaScriptEnabled(true); 
		 
		 
		 // Progress Progress bar
		  progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		

		  webview.setWebViewClient(new WebViewClient() {
				
				  @Override
				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the page itself. Returning true below
				// cancels that load after the URL has been passed on as a VIEW intent.
				if(url == null || url.contains("/android_apps/")){
					// app pages stay in the webview, everything else opens in a real browser
					
					return false;
				}
				
				// when we click on any other link, it will open inside your app, and not in web browser, so to prevent, we write code
				MainActivity.startLink(view.getContext(),
				        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					    return true;
				}
				  
				  @Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
				  	super.onPageStarted(view, url, favicon);

				  
				  	// The bar stays visible from page start until onPageFinished hides it.
				  	progressBar.setVisibility(View.VISIBLE);
				
				  }
				  
				  @Override
				public void onPageFinished(WebView view, String url) {
				  	// hide the progress popup
				  	
				  	progressBar.setVisibility(View.GONE);
			
				  }

				  @Override
				public void onLoadResource(WebView view, String url) {
				  }
				  });
		
		// For example, a saved login whose profile parent is "False" loads the server page with
		// the encoded email and pg=mcq. A parent value of "True" loads the local parent page, and
		// no saved login loads the local no-login page.
		if(nologin == false)
		{
			if(!parentlogin)
			{
				// String.valueOf turns a null email into the text "null" before it is encoded.
				webview.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/apple/AppLogin/?uid="+URLEncoder.encode(String.valueOf(uemail))+"&pg=mcq");
			}
			else
			{
				webview.loadUrl("file:///android_asset/parent_login.html");
			}
		}
		else
		{
			webview.loadUrl("file:///android_asset/no_login.html");
		}
		// Consuming every long click, together with setLongClickable(false), suppresses the
		// WebView's long-press handling.
		webview.setOnLongClickListener(new View.OnLongClickListener() {

		      public boolean onLongClick(View v) {

		          return true;

		      }

		  });
		webview.setLongClickable(false);
		 
		
		content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the quiz view beneath any existing children of the content frame.
        content.addView(rootView, 0);
		
        
		
    }
	
	@Override
	public void onBackPressed() {
		// Back first walks the WebView's page history and only leaves the activity when there is
		// none.
		if(webview.canGoBack())
		{
			webview.goBack();
		}
		
		else
		{
			super.onBackPressed();
		}
	}
	
	 
    /**
     * Redraws set the drawable again as the action bar background. Frame scheduling uses handler,
     * whose postAtTime expects uptime milliseconds.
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
