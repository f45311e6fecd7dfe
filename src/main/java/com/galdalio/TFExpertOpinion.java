/*
 * Shows one expert answer passed in by the launching intent: igname as the header text and
 * corrrectanswer as an HTML string. onCreate styles the status and action bars with the same
 * colour fade as the calculator screen, then sets the correct_answer layout. The answer HTML is
 * cleaned with Jsoup's relaxed safelist, wrapped in a padded div and loaded into a WebView as
 * base64 data. Long clicks on that WebView are consumed, and home or back closes the screen.
 */
package com.galdalio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class TFExpertOpinion extends AppCompatActivity {
	View rootView;

	ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Handler on the creating thread, used by drawableCallback to run and cancel scheduled
	 * drawable frames.
	 */
	private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    ProgressBar progressBar = null;
    /**
     * Reapplies an invalidated drawable as the action bar background and routes its frame
     * scheduling through handler.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 getSupportActionBar().setTitle("Expert Opinion");
	     getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Translucency is cleared and system bar backgrounds are enabled so the status bar color
		// set next takes effect.
		Window window = getWindow();
	      // clear FLAG_TRANSLUCENT_STATUS flag:
	      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	      window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
	      
	      // Fades the action bar from a layer of the starting colour plus actionbar_bottom to a
	      // layer of the parsed colour, over 20 ms. Each layer gets its own bottom drawable.
	      ColorDrawable color = new ColorDrawable(currentColor); 
			Drawable bottom =  getResources().getDrawable(R.drawable.actionbar_bottom);
			oldBackground = new LayerDrawable(new Drawable[] { color, bottom });
			currentColor = Color.parseColor("#FF097679");
			color = new ColorDrawable(currentColor); 
			bottom =  getResources().getDrawable(R.drawable.actionbar_bottom);
			 LayerDrawable newLayerDrawable =  new LayerDrawable(new Drawable[] { color, bottom });
			 getSupportActionBar().setBackgroundDrawable(newLayerDrawable);
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,newLayerDrawable });
			 getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(20);
			 getSupportActionBar().setDisplayShowTitleEnabled(true);
			 getSupportActionBar().setDisplayShowTitleEnabled(true);
			
			oldBackground = newLayerDrawable;
        // The intent must carry extras with both keys. They are read without null checks, and trim
        // is called on corrrectanswer.
        Bundle extras = getIntent().getExtras();
        String igname = extras.getString("igname");
        String corrrectanswer = extras.getString("corrrectanswer");   	        
         // The layout is set before any findViewById call, because the header, text and WebView
         // lookups search this content.
         setContentView(R.layout.correct_answer);
        TextView igText = (TextView)findViewById(R.id.igHeader);
        TextView igTextArea = (TextView)findViewById(R.id.igAnswer);
        WebView rnDietText = (WebView)findViewById(R.id.igAnswerweb);	
 
        igText.setText(igname);                   
        // Jsoup's relaxed safelist keeps common formatting tags and drops anything outside it. For
        // example, "<b>Yes</b><script>x()</script>" cleans to "<b>Yes</b>" before it is wrapped in
        // the left-aligned 18px div.
        String notescontent = "<div style='text-align:left;padding:10px;font-size:18px;'>"+Jsoup.clean(corrrectanswer.trim(), Safelist.relaxed())+"</div>";
       
        rnDietText.getSettings().setJavaScriptEnabled(true);
        // Base64 encoding lets characters such as '#' and '%' in the answer pass through loadData
        // unescaped. The declared charset is UTF-8.
        rnDietText.loadData(Base64.encodeToString(notescontent.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
        rnDietText.setLongClickable(true);

        // Consume long clicks so no context action appears on the answer
        rnDietText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                    return true;

            }

    });
       
	}
	 @Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	    // Home closes the screen as back does, and the method always returns false.
	    if (id == android.R.id.home) {
	        super.onBackPressed();
	    }
	    return false;
	}
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}

}
