/*
 * Shows the About screen: it colors the status bar, fades the action bar from gray to red, and
 * turns five rows into launchers. Four rows open WebPage, passing a title, a bundled asset HTML
 * path and a header color as extras. The fifth row checks connectivity and then opens a store
 * search, reporting no network or no handling app with a toast. Both the up arrow and back simply
 * leave the activity.
 */
package com.galdalio;

import android.content.ActivityNotFoundException;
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
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {
	
	public static final String TAG = "About";
	
	private Drawable oldBackground = null;
	/**
	 * Opaque gray is the start color of the action bar fade; onCreate replaces it with the red
	 * target.
	 */
	private int currentColor = 0xFF666666;
	private final Handler handler = new Handler();
	boolean openlogin = false;
	
	public static About newInstance() {
		return new About();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("About Us");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.about);
		
		Window window = this.getWindow();
		
		// Status bar colors take effect only while the window draws system bar backgrounds, so
		// this flag is added before the color is set.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		// finally change the color
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));
		// The gray layer sits under the shared bottom shadow drawable, forming the starting
		// background of the fade.
		ColorDrawable color1 = new ColorDrawable(currentColor);
		Drawable shadow1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] {color1, shadow1});
		
		currentColor = Color.parseColor("#FFAE132A");
		
		ColorDrawable color2 = new ColorDrawable(currentColor);
		Drawable shadow2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {color2, shadow2});
		
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable transtn = new TransitionDrawable(new Drawable[] { oldBackground,
			newBackground });
		// This cross-fade replaces the plain red background set just above and runs from gray to
		// red over 20 ms.
		getSupportActionBar().setBackgroundDrawable(transtn);
		transtn.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// oldBackground now holds the red layers, which matches what the bar displays.
		oldBackground = newBackground;
		
		RelativeLayout aboutus = (RelativeLayout) findViewById(R.id.LayoutAppAboutUs);
		aboutus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// WebPage reads the keys "title", "weburl" and "hdcolor"; the other three WebPage
				// rows reuse them with their own titles and asset files.
				Intent welcome = new Intent(About.this, WebPage.class);
				welcome.putExtra("title", "About Us");
				welcome.putExtra("weburl", "file:///android_asset/about_us.html");
				welcome.putExtra("hdcolor", "#ffae132a");
				startActivity(welcome);
			}
		});
		
		RelativeLayout contactus = (RelativeLayout) findViewById(R.id.LayoutAppContactUs);
		contactus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent welcome = new Intent(About.this, WebPage.class);
				welcome.putExtra("title", "Contact Us");
				welcome.putExtra("weburl", "file:///android_asset/Contact_Us.html");
				welcome.putExtra("hdcolor", "#ffae132a");
				startActivity(welcome);
			}
		});
		
		
		
		RelativeLayout appterms = (RelativeLayout) findViewById(R.id.LayoutAppTerms);
		appterms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent welcome = new Intent(About.this, WebPage.class);
				welcome.putExtra("title", "Terms and Conditions");
				welcome.putExtra("weburl", "file:///android_asset/Terms.html");
				welcome.putExtra("hdcolor", "#ffae132a");
				startActivity(welcome);
				
			}
		});
		
		
		RelativeLayout appprivacy = (RelativeLayout) findViewById(R.id.LayoutAppPrivacy);
		appprivacy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent welcome = new Intent(About.this, WebPage.class);
				welcome.putExtra("title", "Privacy Policy");
				welcome.putExtra("weburl", "file:///android_asset/privacy_policy.html");
				welcome.putExtra("hdcolor", "#ffae132a");
				startActivity(welcome);
				
			}
		});
		
		
		RelativeLayout layoutAppDirectory = (RelativeLayout) findViewById(R.id.LayoutAppDirectory);
		layoutAppDirectory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The store intent is attempted only with a connected network; otherwise only a
				// toast is shown.
				if (isNetworkAvailable() == true) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// The BROWSABLE category limits matching to apps that accept links of this
					// kind.
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setData(Uri.parse("market://search?q=pub:Example Health Publisher"));
					// When no installed app handles the market scheme, startActivity throws
					// ActivityNotFoundException, which is turned into a toast instead of a crash.
					try {
						startActivity(intent);
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(About.this, "No app available to open this link.", Toast.LENGTH_SHORT)
							.show();
					}
				}
				else {
					Toast.makeText(About.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT)
						.show();
				}
				
			}
		});
		
	}
	
	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Only the home item is handled here, and it navigates back; all other ids fall through.
		switch (item.getItemId()) {
			case android.R.id.home:
				
				super.onBackPressed();
				break;
			
				
            
			default:
				break;
		}
		
		// False is returned even after handling home.
		return false;
	}
	
	@Override
	public void onBackPressed() {
		
		
		super.onBackPressed();
		
	}
	
	/**
	 * Sends a drawable's invalidations to the action bar background, and posts or removes its
	 * timed runnables through handler.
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
