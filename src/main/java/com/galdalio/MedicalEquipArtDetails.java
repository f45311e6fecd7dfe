/*
 * Shows one medical equipment article, loaded as a web page from the app's server into a WebView
 * that sits inside the parent activity's content frame and drawer. onCreate does all the setup. It
 * colours the action bar and status bar, reads the article and category names and ids from the
 * launching intent, and inflates the reader layout. It then wires a bottom toolbar whose share,
 * find, format and more actions each open their own panel or action and hide the others. Text zoom
 * and reading theme are kept in default SharedPreferences under "artfont" and "arttheme": the seek
 * bar and theme buttons write them, and onCreate reads them back to set the zoom and pick the page
 * URL. The share link is built from slugs that genrateReplaceString makes out of the category and
 * article names.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MedicalEquipArtDetails extends MainActivity {

    /**
     * The article page is loaded into this view, and page search, text zoom and theme reloads all
     * act on it.
     */
    WebView WebDrug;

    /**
     * Panels of the inflated reader layout; the toolbar handlers switch them between VISIBLE and
     * GONE so that one panel is open at a time.
     */
    private RelativeLayout container, exprellv, textcont, findlay, formatlay, morelay, sharelay;
    IndicatorSeekBar seekbar;
    Button theme1, theme2, theme3;
    /**
     * Marker views under the three theme buttons; exactly one is made visible to show the active
     * theme.
     */
    View v1, v2, v3;
    private EditText findBox;
    /**
     * t4 shows the "current/total" match counter for page search; text1 to text4 are the text
     * labels of the four toolbar actions.
     */
    TextView t4, text1, text2, text3, text4;
    ProgressBar progressBar = null;

    ImageButton previousButton, nextButton, closeButton, share, more, find, format;
    /**
     * search points at the same layoutId view as container, and fontsize at the same textlayout
     * view that text() toggles.
     */
    RelativeLayout search, fontsize;

    String size;

    String artname, catname, catid;

    /**
     * Main-thread handler used by drawableCallback to run or cancel a drawable's scheduled frames.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the fade's starting background, then onCreate replaces it with the
     * article colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * When a drawable with this callback redraws, the new state is pushed to the action bar by
     * setting it again as the background, and its scheduled steps go through handler.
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

    public static final String TAG = "MedicalEquipArtDetails";

    /**
     * Builds an instance with the no-argument constructor and sets nothing else on it.
     */
    public static MedicalEquipArtDetails newInstance() {
        MedicalEquipArtDetails fragment = new MedicalEquipArtDetails();
        return fragment;
    }

    FrameLayout content;

    /**
     * JavaScript is switched on for the WebView below, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Marks drawer entry 4 as the current section in the parent's drawer list.
        mDrawerList.setItemChecked(4, true);

        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls the parent's menuRun with entry 4 and "DP" instead of the
        // default toggle behaviour.
        mDrawerToggle = new ActionBarDrawerToggle(MedicalEquipArtDetails.this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerOpened(View drawerView) {
                menuRun(4, "DP", false);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator turned off, the home button is handled in
        // onOptionsItemSelected as a back press.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        Window w = getWindow();
        // Drawing the system bar backgrounds, with the translucent status flag cleared, is needed
        // for setStatusBarColor to take effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

        ColorDrawable colorDrawable1 = new ColorDrawable(this.currentColor);
        Drawable myDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        // The starting layer for the fade is the grey currentColor under the actionbar_bottom
        // drawable.
        this.oldBackground = new LayerDrawable(new Drawable[]{colorDrawable1, myDrawable1});

        this.currentColor = Color.parseColor("#FF8A951E");

        android.graphics.drawable.ColorDrawable colorDrawable = new ColorDrawable(this.currentColor);
        Drawable myDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] color = {colorDrawable, myDrawable};
        // The target layer is the same stack with the article colour, so only the colour changes
        // during the fade.
        LayerDrawable colorlayer = new LayerDrawable(color);

        getSupportActionBar().setBackgroundDrawable(colorlayer);

        // Fade the action bar from the old background to the new colour
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{this.oldBackground, colorlayer});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        // The cross-fade from the grey layer to the coloured layer lasts 20 milliseconds.
        transitionDrawable.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // colorlayer is kept as oldBackground so that any later fade would start from the current
        // colour.
        this.oldBackground = colorlayer;

        setBanner("DPI");

        String artid = "";
        // artid stays an empty string when the intent has no extras, so the page request then
        // carries an empty reportid.
        Bundle CData2 = getIntent().getExtras();
        if (CData2 != null) {
            artname = CData2.getString("artname");
            catname = CData2.getString("catname");
            catid = CData2.getString("catid");
            artid = CData2.getString("artid");
        }
        // String.valueOf passes the text "null" to the title when artname was not supplied, rather
        // than a null reference.
        getSupportActionBar().setTitle(String.valueOf(artname));

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is added to the content frame later, after its views have
        // been found and wired.
        View view = li.inflate(R.layout.web_drug_details, null, false);

        loadSavedPreferences("fntsize");
        WebDrug = (WebView) view.findViewById(R.id.webview);

        String thm = getarttheme();
        // This "fntsize" value, default "L", is what goes into the page URL's fntsize parameter;
        // the seek bar uses the separate "artfont" key.
        String fntSize = loadSavedPreferences("fntsize");

        container = (RelativeLayout) view.findViewById(R.id.layoutId);

        search = (RelativeLayout) view.findViewById(R.id.layoutId);
        fontsize = (RelativeLayout) view.findViewById(R.id.textlayout);
        exprellv = (RelativeLayout) view.findViewById(R.id.rlyt_expndbllv);
        sharelay = (RelativeLayout) view.findViewById(R.id.sharelay);
        findlay = (RelativeLayout) view.findViewById(R.id.findlay);
        seekbar = (IndicatorSeekBar) view.findViewById(R.id.seek_bar);
        // Both the seek bar and the zoom come from the stored "artfont" value, default "50"; zoom
        // is twice the progress, so 50 gives 100 percent.
        seekbar.setProgress(Integer.parseInt(getfntsize()));
        WebDrug.getSettings().setTextZoom(Integer.parseInt(getfntsize()) * 2);
        formatlay = (RelativeLayout) view.findViewById(R.id.formatlay);

        morelay = (RelativeLayout) view.findViewById(R.id.morelay);
        morelay.setVisibility(View.GONE);

        v1 = (View) view.findViewById(R.id.v1);
        v2 = (View) view.findViewById(R.id.v2);
        v3 = (View) view.findViewById(R.id.v3);

        nextButton = (ImageButton) view.findViewById(R.id.nextButton);
        closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        previousButton = (ImageButton) view.findViewById(R.id.previousButton);
        t4 = (TextView) view.findViewById(R.id.t4);
        findBox = (EditText) view.findViewById(R.id.findBox);
        findBox.setSingleLine(true);
        // Each keystroke runs a new find over the whole page with the box's full text, not only
        // the changed characters.
        findBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable textEdit) {
            }

            public void beforeTextChanged(CharSequence textSequence, int start, int before, int count) {
            }

            public void onTextChanged(CharSequence textSequence, int start, int before, int count) {
                String textString = findBox.getText().toString();
                findInPage(textString);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true moves forward to the next match; previousButton passes false to move back.
                WebDrug.findNext(true);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the find bar also clears the highlights, empties the box and hides the
                // keyboard, so the next find starts fresh.
                container.setVisibility(View.GONE);
                WebDrug.clearMatches();
                findBox.setText("");
                closeKeyboard();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebDrug.findNext(false);
            }
        });

        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Applies and saves the zoom on every drag step; for example, progress 60 gives a
                // 120 percent text zoom and stores "60" under "artfont".
                WebDrug.getSettings().setTextZoom(seekbar.getProgress() * 2);
                setfntsize(String.valueOf(seekbar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        WebDrug.getSettings().setJavaScriptEnabled(true);
        // The first load always asks for the light theme; the theme branch at the end of onCreate
        // loads the page again for the stored theme.
        WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + artid + "&fntsize=" + fntSize + "&theme=light");

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        WebDrug.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page opens in this same WebView, and returning
                // true stops the system from handling it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner shows on each page start and hides on finish, so it also tracks
                // links followed inside the page.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            public void onLoadResource(WebView view, String url) {
            }
        });

        // Consume long presses so no text selection starts
        WebDrug.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Together with the listener above, this turns off long-press handling on the article
        // view.
        WebDrug.setLongClickable(false);

        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the reader layout first among the content frame's children, under any
        // that are drawn later.
        content.addView(view, 0);

        theme1 = (Button) view.findViewById(R.id.theme1);
        theme2 = (Button) view.findViewById(R.id.theme2);
        theme3 = (Button) view.findViewById(R.id.theme3);

        // Captured once here, so the theme buttons reload with the font value read in onCreate,
        // not with later seek bar changes.
        final String finalDrugid = artid;
        final String finalSize = fntSize;
        // Each theme button shows its own marker, reloads the page with its theme name and saves
        // that name under "arttheme" for the next launch.
        theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v3.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + finalDrugid + "&fntsize=" + finalSize + "&theme=light");
                setartheme("light");
            }
        });

        theme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
                v3.setVisibility(View.GONE);
                WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + finalDrugid + "&fntsize=" + finalSize + "&theme=dark");
                setartheme("dark");
            }
        });

        theme3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                v3.setVisibility(View.VISIBLE);
                WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + finalDrugid + "&fntsize=" + finalSize + "&theme=sepia");
                setartheme("sepia");
            }
        });

        // Slugs of catname and artname are joined with catid and artid as path segments;
        // genrateReplaceString trims its input, so both names must be non-null here.
        final String share_url = "https://www.medinfo.example/medical-equipment/" + genrateReplaceString(catname) + "/" + catid + "/" + genrateReplaceString(artname) + "/" + artid;

        share = (ImageButton) view.findViewById(R.id.share);
        text1 = (TextView) view.findViewById(R.id.text1);
        // The share layout, its icon and its label all start the same share, so a tap anywhere on
        // that toolbar item works.
        sharelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharelink(share_url);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharelink(share_url);
            }
        });

        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharelink(share_url);
            }
        });

        find = (ImageButton) view.findViewById(R.id.find);
        text2 = (TextView) view.findViewById(R.id.text2);
        // As with share, the find layout, icon and label all call findword.
        findlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findword();
            }
        });

        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findword();
            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findword();
            }
        });

        format = (ImageButton) view.findViewById(R.id.format);
        text3 = (TextView) view.findViewById(R.id.text3);

        // The format layout, icon and label all call formattext, which toggles the text-size
        // panel.
        formatlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                formattext();
            }
        });


        format.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                formattext();
            }
        });


        text3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                formattext();
            }
        });

        more = (ImageButton) view.findViewById(R.id.more);
        text4 = (TextView) view.findViewById(R.id.text4);

        // The more layout, icon and label all call more; morelay itself was set to GONE above, so
        // in practice the icon and label make this call.
        morelay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                more();
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                more();
            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                more();
            }
        });

        // The stored theme is compared in lower case, so "Dark" matches dark; any other value,
        // such as an empty string, falls back to light.
        if (thm.toLowerCase().equals("light")) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);

            WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + artid + "&fntsize=" + fntSize + "&theme=light");
        } else if (thm.toLowerCase().equals("dark")) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v3.setVisibility(View.GONE);

            WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + artid + "&fntsize=" + fntSize + "&theme=dark");
        } else if (thm.toLowerCase().equals("sepia")) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.VISIBLE);

            WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + artid + "&fntsize=" + fntSize + "&theme=sepia");
        } else {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);

            WebDrug.loadUrl(ServerHost.getHost() + "/android_apps/pediatric_oncall/App_Articles/Medical_Equip_Article.aspx?reportid=" + artid + "&fntsize=" + fntSize + "&theme=light");
        }
    }

    /**
     * Reads a string preference with "L" as its default; onCreate uses it only for the "fntsize"
     * key.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences.getString(key, "L");
    }

    /**
     * super builds the menu first, and only then is menuSearch hidden when the activity was opened
     * with "frmsrch" set to "y".
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle CData = getIntent().getExtras();
        if (CData != null) {
            String from_search = CData.getString("frmsrch");
            if (from_search != null && from_search.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch below ends with the method returning false.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home arrow acts as a plain back press, since the drawer indicator is turned off
            // in onCreate.
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Unlike sharelink, this shares the app's fixed share text from string resources, not
            // the article link.
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent about = new Intent(MedicalEquipArtDetails.this, About.class);
            startActivity(about);
        } else if (id == R.id.action_settings) {
            Intent settings = new Intent(MedicalEquipArtDetails.this, Settings.class);
            startActivity(settings);
        } else if (id == R.id.action_send_feedback) {
            Bundle CData = new Bundle();
            CData.putString("title", "Send Feedback");
            Intent feedback = new Intent(MedicalEquipArtDetails.this, PostFeedback.class);
            feedback.putExtras(CData);
            startActivity(feedback);
        } else if (id == R.id.action_rate) {
            // The store page opens only when a connected network exists; otherwise a short toast
            // explains why nothing happened.
            if (isNetworkAvailable()) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(MedicalEquipArtDetails.this, marketIntent);
            } else {
                Toast.makeText(MedicalEquipArtDetails.this, "Internet connectivity currently not available.",
                        Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Returns false when there is no active network or when the active one is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }//triggered when u press back arrow button

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token of findBox is used because that field is the one that asked for the
        // keyboard in findword.
        imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);
        // Closing the keyboard also removes find highlights, so every action that calls this
        // leaves the page without matches shown.
        WebDrug.clearMatches();
    }

    public void sharelink(String share_link) {
        // Closes the find, text-size and more panels and the keyboard before the chooser opens
        // over the activity.
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, share_link);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share This Link"));
    }

    public void findword() {
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        // Focus goes to the find box before the keyboard is forced, so typed text lands in it and
        // triggers findInPage.
        findBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard, so a second findword while it is showing hides it,
        // and search() likewise closes the find bar.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        search();
    }

    public void formattext() {
        search.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        // Unlike findword, this closes the find bar and keyboard, then toggles the text-size
        // panel.
        closeKeyboard();
        text();
    }


    public void more() {
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        closeKeyboard();
        // Closes the find bar and text-size panel, then toggles the more panel.
        infolay();
    }

    public void findInPage(String text) {
        // A new listener replaces the previous one on each call, and findAllAsync then reports the
        // match count to it.
        WebDrug.setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
                                             boolean isDoneCounting) {
                // Partial counts are ignored, so the counter changes only once the page has been
                // fully counted.
                if (!isDoneCounting)
                    return;
                if (numberOfMatches > 0) {
                    // activeMatchOrdinal is zero-based, so the second of five matches shows as
                    // "2/5".
                    t4.setText(Integer.toString(activeMatchOrdinal + 1) + "/" + Integer.toString(numberOfMatches));
                    t4.setEnabled(true);
                    t4.setEnabled(true);
                } else {
                    // With no matches the counter shows "0/0" and is disabled, giving it the
                    // disabled look.
                    t4.setText("0/0");
                    t4.setEnabled(false);
                    t4.setEnabled(false);
                }
                t4.setVisibility(View.VISIBLE);
            }
        });
        WebDrug.findAllAsync(text);
    }

    public void search() {
        // Toggles the find bar; a view left INVISIBLE matches neither branch and is left
        // unchanged.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        } else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }
    }

    public void text() {
        // Looked up through the activity because the reader layout is already attached to the
        // content frame by the time a tap calls this.
        textcont = (RelativeLayout) findViewById(R.id.textlayout);
        if (textcont.getVisibility() == View.GONE) {
            textcont.setVisibility(View.VISIBLE);
        } else if (textcont.getVisibility() == View.VISIBLE) {
            textcont.setVisibility(View.GONE);
        }
    }

    public void infolay() {

        // Same lookup as in text(); a view left INVISIBLE is not changed by either branch.
        exprellv = (RelativeLayout) findViewById(R.id.rlyt_expndbllv);
        if (exprellv.getVisibility() == View.GONE) {
            exprellv.setVisibility(View.VISIBLE);
        } else if (exprellv.getVisibility() == View.VISIBLE) {
            exprellv.setVisibility(View.GONE);
        }
    }

    private String getfntsize() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The zoom is stored as a string seek bar position, and onCreate parses it with
        // Integer.parseInt; "50" is used until the bar is first moved.
        String textfsize = sharedPreferences.getString("artfont", "50");
        return textfsize;
    }

    private void setfntsize(String setfontsize) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MedicalEquipArtDetails.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("artfont", setfontsize);
        // commit writes synchronously, so the next launch reads the latest value even if the
        // activity is closed right after dragging.
        editor.commit();
    }

    private String getarttheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to "light", which matches the fallback branch in onCreate.
        String theme = sharedPreferences.getString("arttheme", "light");
        return theme;
    }

    private void setartheme(String theme) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MedicalEquipArtDetails.this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("arttheme", theme);
        // Saved with commit, and read back by getarttheme when onCreate next runs.
        editor.commit();
    }

    /**
     * Turns a name into a lower-case URL slug: spaces become hyphens, letters, digits and hyphens
     * are kept, and everything else is dropped; for example "Pulse Oximeter (Adult)" becomes
     * "pulse-oximeter-adult".
     */
    public String genrateReplaceString(String text) {
        String outputText = "";
        text = text.trim();
        // Line breaks are removed before the loop, so a name split across lines joins up without a
        // hyphen.
        text = text.replace("\r", "");
        text = text.replace("\n", "");

        char[] inputchar = text.toCharArray();

        for (int i = 0; i < inputchar.length; i++) {
            // The pattern is tested against one character at a time, so it matches only a single
            // letter, digit or hyphen.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9-]*$");
            Matcher matcher = pattern.matcher(String.valueOf(inputchar[i]));
            if (inputchar[i] == ' ') {
                outputText += "-";
            } else if (matcher.find()) {
                outputText += inputchar[i];
            }
        }
        // Hyphen runs are folded from longest to shortest; for example "A  &  B" builds "A----B",
        // and the first replace turns it into "A-B".
        outputText = outputText.replace("----", "-");
        outputText = outputText.replace("---", "-");
        outputText = outputText.replace("---", "-");
        outputText = outputText.replace("--", "-");
        outputText = outputText.replace("--", "-");
        outputText = outputText.replace("--", "-");
        // Lower-casing happens last, after the filtering, so upper-case letters pass the pattern
        // and only change case here.
        outputText = outputText.toLowerCase();
        return outputText;
    }
}
