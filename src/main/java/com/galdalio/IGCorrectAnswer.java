/*
 * Shows the correct answer to a question: a heading and the answer's HTML arrive as intent extras,
 * and the heading fills a TextView while the answer is wrapped in a padded div and rendered by a
 * WebView. Before the layout is set, the status bar is tinted and the action bar fades from a
 * default layer to a new colour layer. The up button goes back.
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

public class IGCorrectAnswer extends AppCompatActivity {
    ActionBarDrawerToggle mDrawerToggle;
    View rootView;
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    ProgressBar progressBar = null;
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
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setTitle("Correct Answer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Window window = IGCorrectAnswer.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_vaccination));
        ColorDrawable oldColorDrawable=new ColorDrawable(currentColor);
        Drawable oldImageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The starting layer uses the initial currentColor, so it must be built before
        // currentColor is reassigned below.
        oldBackground = (LayerDrawable) new LayerDrawable(new Drawable[]{oldColorDrawable,oldImageDrawable});
        currentColor= Color.parseColor("#FF4D6299");
        ColorDrawable colorDrawable=new ColorDrawable(currentColor);
        Drawable imageDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] {colorDrawable,imageDrawable} );
        getSupportActionBar().setBackgroundDrawable(ld);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{ oldBackground, ld });
        getSupportActionBar().setBackgroundDrawable(td);
        // Fades to the new layer over 20 ms, replacing the plain layer set just above.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld;


        // Both keys must match the caller's exactly, and the answer must be present because trim()
        // is called on it below.
        Bundle extra=getIntent().getExtras();
        String iGName=extra.getString("igname");
        String correctAnswer=extra.getString("corrrectanswer");

        setContentView(R.layout.correct_answer);

        TextView header=(TextView) findViewById(R.id.igHeader);
        TextView answer=(TextView) findViewById(R.id.igAnswer);
        WebView answerW=(WebView) findViewById(R.id.igAnswerweb);
        header.setText(iGName);
        answerW.getSettings().setJavaScriptEnabled(true);
        String content = "<div style='text-align:left;padding:10px;font-size:18px;'>" + correctAnswer.trim() + "</div>";
        String unencodedHtml =
                content;
        // Base64 encoding stops characters such as '#' and '%' in the answer from being read as
        // URL syntax by loadData.
        String encodedHTML = Base64.encodeToString(unencodedHtml.getBytes(),
                0);
        answerW.loadData(encodedHTML, "text/html; charset=UTF-8", "base64");
        answerW.setLongClickable(true);
        // Returning true consumes the long press, so the WebView's default long-press handling,
        // such as starting text selection, never runs.
        answerW.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the up button is handled, and it goes back; false is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

        }
        return false;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
