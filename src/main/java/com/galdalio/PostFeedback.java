package com.galdalio;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URLEncoder;

/**
 * The feedback form. Like the other forms sent to the site (SubmitADRIS, the MCQ and CME pages),
 * it is the site's own page, opened for the logged-in user through AppLogin with the page code
 * "feedback", so the site knows who sends it. Without a login the bundled no_login page is shown.
 * The screen title comes from the "title" extra.
 */
public class PostFeedback extends AppCompatActivity {
	public static final String TAG = "PostFeedback";

	WebView webview;
	ProgressBar progressBar;
	boolean nologin = false;
	private String uemail;
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = "Send Feedback";
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("title") != null) {
			title = extras.getString("title");
		}
		getSupportActionBar().setTitle(title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.postfeedback);

		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(this.getResources().getColor(R.color.status_bar));

		// Same grey to red fade as About and Settings, the other screens of the options menu.
		ColorDrawable color1 = new ColorDrawable(currentColor);
		Drawable shadow1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { color1, shadow1 });
		currentColor = Color.parseColor("#FFAE132A");
		ColorDrawable color2 = new ColorDrawable(currentColor);
		Drawable shadow2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { color2, shadow2 });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable transtn = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(transtn);
		transtn.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;

		LoginDBAdapter ChkLogin = new LoginDBAdapter(this);
		ChkLogin.Open();
		Cursor c = ChkLogin.fetchalllogin();
		if (c.getCount() != 0) {
			c.moveToFirst();
			uemail = c.getString(c.getColumnIndex("Email_Id"));
		} else {
			nologin = true;
		}
		c.close();
		ChkLogin.close();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The site's own pages stay in the form; any other link opens in the browser.
				if (url == null || url.contains("/android_apps/")) {
					return false;
				}
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});

		if (!nologin) {
			webview.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/apple/AppLogin/?uid="
					+ URLEncoder.encode(uemail) + "&pg=feedback");
		} else {
			webview.loadUrl("file:///android_asset/no_login.html");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back first steps back through the pages of the form.
	 */
	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
