/*
 * Shows one drug's reference details as themed HTML in a WebView. The drug id and the display mode
 * come from the launching intent's extras. onCreate wires the drawer, the action bar, the bottom
 * toolbar panels and the database adapters, then loadwebview builds the page from the drug,
 * dosing-form, split indication/dosing, renal and hepatic queries, either as every section or as
 * the single section named by the temp extra. The theme and text zoom are kept in default shared
 * preferences and reapplied at start. Theme buttons rebuild the page from the same open cursors,
 * which onDestroy closes along with their adapters. Each toolbar button hides the other panels
 * before toggling its own.
 */
package com.galdalio;

import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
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

/**
 * mDrawerToggle, menuSearch, setBanner, menuRun and startLink are not declared here, so they come
 * from MainActivity. Its onCreate must run first because the drawer, the list and the content
 * frame used below are looked up after it returns.
 */
public class Web_Drug_Details extends MainActivity {
    public static final String TAG = "Web_Drug_Details";
    FrameLayout content;
    WebView WebDrug;
    Button theme1, theme2, theme3;
    private EditText findBox;
    IndicatorSeekBar seekbar;
    ImageButton nextButton, closeButton, previousButton, share, find, format, more;
    private RelativeLayout exprellv;
    RelativeLayout search, fontsize;
    private RelativeLayout container, textcont, sharelay, findlay, morelay, formatlay;

    /**
     * show selects the full page when it equals "show" in any letter case; otherwise temp names
     * the one section to render. drug_name is used only as the full-page title. size is read from
     * the "fntsize" preference, while the zoom actually applied comes from getfntsize.
     */
    String show, drugid, drug_name, temp, size;
    TextView text1, text2, text3, text4, t4;

    /**
     * The drug adapter and both cursors stay open for the life of the activity. The theme buttons
     * re-render from these same cursors, so they cannot be closed earlier; onDestroy closes them.
     */
    DrugsDBAdapter mDbHelper;
    private Cursor drugCursorHeld, drugdoseCursorHeld;
    private DrugDosingAdapter mDesHeld;
    View v1, v2, v3;

    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting color for the "old" layer of the action bar cross-fade; onCreate replaces it with
     * the new color once that layer has been built.
     */
    private int currentColor = 0xFF666666;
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
    View rootView;

    public static Web_Drug_Details newInstance() {
        return new Web_Drug_Details();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks drawer entry 3 as the current screen; the same index is passed to menuRun when the
        // drawer opens.
        ListView lvList = (ListView) findViewById(R.id.left_drawer);
        lvList.setItemChecked(3, true);

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The only behaviour added to the toggle is the menuRun call on open. The indicator is
        // disabled, so the home item reaches onOptionsItemSelected, which treats it as a back
        // press.
        mDrawerToggle = new ActionBarDrawerToggle(this, // host Activity
                mDrawerLayout, // DrawerLayout object
                R.string.drawer_open, // "open drawer" description
                R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "DP", false);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        setBanner("DPI");
        Window window = getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with the two flag changes above in place.
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));
        // The old background layers the starting currentColor over the bottom-edge drawable. The
        // new one repeats the same two layers with the new color, so the layers line up while the
        // transition fades between them.
        @SuppressLint("ResourceType") ColorDrawable colorDrawable = new ColorDrawable(this.currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        oldBackground = ld;

        this.currentColor = Color.parseColor("#FF8A951E");
        colorDrawable = new ColorDrawable(this.currentColor);
        Drawable bottomNew = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ldNew = new LayerDrawable(new Drawable[]{colorDrawable, bottomNew});
        getSupportActionBar().setBackgroundDrawable(ldNew);

        // td is set after ldNew, so the cross-fade from the old layered background to the new one,
        // over 20 ms, is what the action bar ends up showing.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ldNew});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // oldBackground now holds the background on screen, the starting point for any later
        // transition.
        this.oldBackground = ldNew;

        // With no extras, show stays null, and both the show test and the loadwebview mode check
        // depend on it. drug_id is needed in both modes: it is parsed as an int for the renal and
        // hepatic queries and appended to the share link.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            show = extras.getString("show");
            if (show.toLowerCase().equals("show")) {
                drugid = extras.getString("drug_id");
                drug_name = extras.getString("drug_name");
            } else {
                temp = extras.getString("temp");
                drugid = extras.getString("drug_id");
                drug_name = extras.getString("drug_name");
            }
            Log.d("temp_string", temp + drugid);

        }

        // The view is inflated without a parent and only added to the inherited content frame
        // after the first render.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.web_drug_details, null, false);

        // Saved theme name, "light" when none has been stored yet.
        String valart = getarttheme();
        size = loadSavedPreferences("fntsize");

        // container and search are looked up by the same id, so when sharelink, formattext or more
        // hide search, they hide the find bar that search() toggles through container.
        container = (RelativeLayout) rootView.findViewById(R.id.layoutId);
        search = (RelativeLayout) rootView.findViewById(R.id.layoutId);
        fontsize = (RelativeLayout) rootView.findViewById(R.id.textlayout);
        exprellv = (RelativeLayout) rootView.findViewById(R.id.rlyt_expndbllv);

        sharelay = (RelativeLayout) rootView.findViewById(R.id.sharelay);
        findlay = (RelativeLayout) rootView.findViewById(R.id.findlay);
        seekbar = (IndicatorSeekBar) rootView.findViewById(R.id.seek_bar);
        formatlay = (RelativeLayout) rootView.findViewById(R.id.formatlay);
        morelay = (RelativeLayout) rootView.findViewById(R.id.morelay);
        // The more panel starts hidden whatever the layout file says.
        morelay.setVisibility(View.GONE);

        v1 = (View) rootView.findViewById(R.id.v1);
        v2 = (View) rootView.findViewById(R.id.v2);
        v3 = (View) rootView.findViewById(R.id.v3);

        nextButton = (ImageButton) rootView.findViewById(R.id.nextButton);
        closeButton = (ImageButton) rootView.findViewById(R.id.closeButton);
        previousButton = (ImageButton) rootView.findViewById(R.id.previousButton);
        t4 = (TextView) rootView.findViewById(R.id.t4);

        findBox = (EditText) rootView.findViewById(R.id.findBox);
        findBox.setSingleLine(true);

        // The search runs on every keystroke through findInPage. Clearing the box from the close
        // button also fires this, with an empty query.
        findBox.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String findword = findBox.getText().toString();
                findInPage(findword);
            }

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

        // findNext steps forward (true) or back (false) through the matches of the last
        // findAllAsync. The listener set in findInPage updates the counter after each step.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDrug.findNext(true);
            }
        });
        // Closing hides the bar, removes the highlights, empties the query and hides the keyboard,
        // so the next open starts from a blank search.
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


        // The zoom is the progress times two, and the raw progress is saved. Progress 50 gives
        // 100% zoom and is restored by getfntsize at the next start. This runs on every drag step,
        // so the preference is written on each step.
        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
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

        // Opened here and closed in onDestroy. The drug cursor is read at once for the name that
        // goes into the share slug.
        mDbHelper = new

                DrugsDBAdapter(rootView.getContext());
        mDbHelper.

                Open();
        final Cursor DrugCursor = mDbHelper.fetchDrugByDrugid(drugid);
        // No move call comes before this read, so the name is taken from whatever row the returned
        // cursor is already on.
        String drugname = DrugCursor.getString(DrugCursor.getColumnIndex("drugname"));

        DrugDosingAdapter mDes = new

                DrugDosingAdapter(rootView.getContext());
        mDes.

                Open();
        final Cursor DrugdoseCursor = mDes.fetchDrugByDrugid(drugid);
        // Keep references so onDestroy can close what was opened here.
        drugCursorHeld = DrugCursor;
        drugdoseCursorHeld = DrugdoseCursor;
        mDesHeld = mDes;
        WebDrug = (WebView) rootView.findViewById(R.id.webview);
        // Consuming the long click and disabling long clicks keeps the WebView from starting its
        // text selection on a long press.
        WebDrug.

                setOnLongClickListener(new

                                               View.OnLongClickListener() {
                                                   @Override
                                                   public boolean onLongClick(View v) {
                                                       return true;

                                                   }
                                               });
        WebDrug.setLongClickable(false);

        // The first render uses the saved theme. The theme branch further down renders again with
        // the same value once the indicator views are set.
        loadwebview(DrugdoseCursor, DrugCursor, mDes, valart);


        // content is the inherited frame. Index 0 puts this view beneath any children already in
        // the frame.
        content = (FrameLayout)

                findViewById(R.id.content);
        content.addView(rootView, 0);

        theme1 = (Button) rootView.findViewById(R.id.theme1);
        theme2 = (Button) rootView.findViewById(R.id.theme2);
        theme3 = (Button) rootView.findViewById(R.id.theme3);

        // Each theme button shows only its own indicator view (v1, v2 or v3), rebuilds the whole
        // page in that style and saves the choice as "arttheme" for the next start.
        theme1.setOnClickListener(new

                                          View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  v3.setVisibility(View.GONE);
                                                  v2.setVisibility(View.GONE);
                                                  v1.setVisibility(View.VISIBLE);
                                                  loadwebview(DrugdoseCursor, DrugCursor, mDes, "light");
                                                  setartheme("light");
                                              }
                                          }

        );
        theme2.setOnClickListener(new

                                          View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  v1.setVisibility(View.GONE);
                                                  v2.setVisibility(View.VISIBLE);
                                                  v3.setVisibility(View.GONE);
                                                  loadwebview(DrugdoseCursor, DrugCursor, mDes, "dark");
                                                  setartheme("dark");
                                              }
                                          }

        );
        theme3.setOnClickListener(new

                                          View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  v1.setVisibility(View.GONE);
                                                  v2.setVisibility(View.GONE);
                                                  v3.setVisibility(View.VISIBLE);
                                                  loadwebview(DrugdoseCursor, DrugCursor, mDes, "sepia");
                                                  setartheme("sepia");
                                              }
                                          }

        );
        // Slug of the drug name, e.g. "Vitamin B12 (oral)" becomes "vitamin-b12-oral".
        final String PString = genrateReplaceString(drugname);
        // The share link ends in slug and id, e.g. with id 42 the tail is "/vitamin-b12-oral/42".
        final String share_url = "https://www.drugreference.example/drugs/" + PString + "/" + drugid;
        share = (ImageButton) rootView.findViewById(R.id.share);
        text1 = (TextView) rootView.findViewById(R.id.text1);
        // The layout, the icon and the label each call sharelink, so a tap anywhere in the toolbar
        // cell works. The find, format and more cells below follow the same pattern.
        sharelay.setOnClickListener(new

                                            View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    sharelink(share_url);
                                                }
                                            }

        );
        share.setOnClickListener(new

                                         View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 sharelink(share_url);
                                             }
                                         }

        );
        text1.setOnClickListener(new

                                         View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 sharelink(share_url);
                                             }
                                         }

        );

        find = (ImageButton) rootView.findViewById(R.id.find);
        text2 = (TextView) rootView.findViewById(R.id.text2);
        // Every part of the find cell runs findword, which toggles the find bar and raises the
        // keyboard.
        findlay.setOnClickListener(new

                                           View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   findword();
                                               }
                                           }

        );
        find.setOnClickListener(new

                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                findword();


                                            }
                                        }

        );
        text2.setOnClickListener(new

                                         View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 findword();
                                             }
                                         }

        );

        format = (ImageButton) rootView.findViewById(R.id.format);
        text3 = (TextView) rootView.findViewById(R.id.text3);
        // Every part of the format cell runs formattext, which toggles the text-size panel.
        formatlay.setOnClickListener(new

                                             View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     formattext();
                                                 }
                                             }

        );
        format.setOnClickListener(new

                                          View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  formattext();
                                              }
                                          }

        );
        text3.setOnClickListener(new

                                         View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {

                                                 formattext();

                                             }
                                         }

        );

        more = (ImageButton) rootView.findViewById(R.id.more);
        text4 = (TextView) rootView.findViewById(R.id.text4);
        // Every part of the more cell runs more, which toggles the expandable info panel.
        morelay.setOnClickListener(new

                                           View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   more();
                                               }
                                           }

        );
        more.setOnClickListener(new

                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                more();
                                            }
                                        }

        );
        text4.setOnClickListener(new

                                         View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 more();

                                             }
                                         }

        );

        // Syncs the indicator with the saved theme and renders again. A value matching none of the
        // names marks the light indicator, and loadwebview also styles it as light, so a stored
        // "night" looks like "light".
        if (valart.toLowerCase().equals("light")) {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            loadwebview(DrugdoseCursor, DrugCursor, mDes, valart);
        } else if (valart.toLowerCase().equals("dark")) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.VISIBLE);
            v3.setVisibility(View.GONE);
            loadwebview(DrugdoseCursor, DrugCursor, mDes, valart);
        } else if (valart.toLowerCase().equals("sepia")) {
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.VISIBLE);
            loadwebview(DrugdoseCursor, DrugCursor, mDes, valart);

        } else {
            v1.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            loadwebview(DrugdoseCursor, DrugCursor, mDes, valart);
        }
        // Zoom from the saved progress: the default "50" gives textZoom 100 and sets the seek bar
        // to 50.
        final String valfont = getfntsize();
        WebDrug.getSettings().setTextZoom(Integer.parseInt(valfont) * 2);
        seekbar.setProgress(Integer.parseInt(valfont));

    }

    /**
     * Builds the whole page as one HTML string and loads it into WebDrug, replacing what was shown
     * before. The body style comes from valart. A promo check decides whether the Dosing Form list
     * may appear. Sections are then appended either all at once (show mode) or one at a time by
     * temp. The drug adapter mDbHelper is used for the renal and hepatic queries, and
     * getnewindications/getnewdosing open their own adapter per call.
     */
    public void loadwebview(Cursor DrugdoseCursor, Cursor DrugCursor, DrugDosingAdapter mDes, String valart) {
        String htmlOutput;
        // Theme names are compared exactly here, unlike the case-insensitive check in onCreate.
        // Any other value gets the light body.
        if (valart.equals("light")) {
            htmlOutput = "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#f7f7f7' style='margin:5px;text-align:justify;font-size:18px;color:#353534'>";
        } else if (valart.equals("dark")) {
            htmlOutput = "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#353534' style='margin:5px;text-align:justify;font-size:18px;color: #ffffff;'>";
        } else if (valart.equals("sepia")) {
            htmlOutput = "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#f4ecd8' style='margin:5px;text-align:justify;font-size:18px;color:#353534'>";
        } else {
            htmlOutput = "<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#f7f7f7' style='margin:5px;text-align:justify;font-size:18px;color:#353534'>";
        }
        // flg gates only the Dosing Form list. It becomes true when there is a valid promo
        // account, its "DDH" section validates, and that section returns at least one detail row.
        boolean flg = false;
        PromoDBAdapter mDbHelpera = new PromoDBAdapter(this);
        mDbHelpera.Open();

        if (mDbHelpera.ValidPromoAccount()) {
            Log.d("valid", "1");

            if (mDbHelpera.ValidatePromoAccountSection("DDH")) {
                Log.d("valid", "2");
                Cursor cur = mDbHelpera.GetPromoAccountSectionDetails("DDH");

                if (cur.getCount() != 0) {
                    Log.d("valid", "3");
                    flg = true;
                }
                cur.close();

            }


        }
        // The promo adapter is opened and closed on every render, including each theme switch.
        mDbHelpera.close();
        // Full-page mode: every non-empty section is appended under its own colored heading, in
        // the order below.
        if (show.toLowerCase().equals("show")) {

            getSupportActionBar().setTitle(String.valueOf(drug_name.toUpperCase().trim()));

            // Dosing forms need both dose rows and the promo flag. Rows are numbered from 1, e.g.
            // strength "500 mg" with form "Tablet" gives "1. 500 mg Tablet".
            if (DrugdoseCursor.getCount() != 0 && flg == true) {
                String dosing;
                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b>Dosing Form : </b></span><br>");

                Cursor dosecusrsor2;
                String formname = "";
                // moveToPosition(i), rather than moveToNext, makes each re-render independent of
                // where an earlier render left the shared cursor.
                for (int i = 0; i < DrugdoseCursor.getCount(); i++) {
                    DrugdoseCursor.moveToPosition(i);
                    String formmid = DrugdoseCursor.getString(DrugdoseCursor
                            .getColumnIndex("formid"));
                    Log.d("Formmid", formmid);
                    String dosestrgth = DrugdoseCursor.getString(DrugdoseCursor
                            .getColumnIndex("strength_value"));
                    Log.d("Drugdetailsstrength", dosestrgth);

                    // One form-name lookup per dose row, closed each iteration. Only the first
                    // matching row's "dosingform" is used.
                    dosecusrsor2 = mDes.fetchFormName(formmid);
                    if (dosecusrsor2.getCount() != 0) {
                        dosecusrsor2.moveToFirst();
                        formname = dosecusrsor2.getString(dosecusrsor2
                                .getColumnIndex("dosingform"));
                        Log.d("Drugdetailsformname", formname);
                    }
                    dosecusrsor2.close();
                    dosing = (dosestrgth + " " + formname);
                    Log.d("detaisDoseform", dosing);
                    htmlOutput = (htmlOutput + "<b>" + (i + 1) + ". </b>" + dosing + "<br>");
                }
            }

            // A text section is written only when its column is non-null and not blank after
            // trimming. The trimmed value is inserted as HTML, not escaped.
            if (DrugCursor.getString(DrugCursor
                    .getColumnIndex("mechanism")) != null && !DrugCursor.getString(DrugCursor
                    .getColumnIndex("mechanism")).trim().equals("")) {

                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Mechanism: </b></span><br>"
                        + DrugCursor.getString(DrugCursor
                        .getColumnIndex("mechanism")).trim() + "</p>");


            }

            // getnewindications returns "" when its cursor is null, and that case skips the
            // heading.
            String ind = getnewindications(drugid);

            if (!ind.equals("")) {
                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Indication: </b></span><br>" + ind + "</p>");
            }

            if (DrugCursor.getString(DrugCursor
                    .getColumnIndex("Contrdiction")) != null && !DrugCursor.getString(DrugCursor
                    .getColumnIndex("Contrdiction")).trim().equals("")) {
                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Contraindication: </b></span><br>"
                        + DrugCursor
                        .getString(
                                DrugCursor
                                        .getColumnIndex("Contrdiction"))
                        .trim() + "</p>");

            }

            // getnewdosing already indents its headings. An empty result skips the section.
            String newds = getnewdosing(drugid);

            if (!newds.equals("")) {
                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Dosing: </b></span><br />" + newds + "</p>");
            }

            if (DrugCursor.getString(DrugCursor
                    .getColumnIndex("adv_effect")) != null && !DrugCursor.getString(DrugCursor
                    .getColumnIndex("adv_effect")).trim().equals("")) {
                String temp = DrugCursor
                        .getString(DrugCursor
                                .getColumnIndex("adv_effect"));
                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Adverse effect: </b></span><br>" + temp.trim() + "</p>");
            }
            if (DrugCursor.getString(DrugCursor
                    .getColumnIndex("interaction")) != null &&
                    !DrugCursor.getString(DrugCursor
                            .getColumnIndex("interaction")).trim().equals("")) {

                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Interaction: </b></span><br>"
                        + DrugCursor
                        .getString(
                                DrugCursor
                                        .getColumnIndex("interaction"))
                        .trim() + "</p>");
            }

            if (DrugCursor.getString(DrugCursor
                    .getColumnIndex("drug_desc")) != null &&
                    !DrugCursor.getString(DrugCursor
                            .getColumnIndex("drug_desc")).trim().equals("")) {

                // Occurrences of "alphabeticaldruglinks.aspx" in the description are replaced with
                // "#", so such links point at the current page.
                htmlOutput = (htmlOutput + "<p><span style='color:#157efb;'><b> Description: </b></span><br>"
                        + DrugCursor
                        .getString(
                                DrugCursor
                                        .getColumnIndex("drug_desc"))
                        .trim()
                        .replace("alphabeticaldruglinks.aspx", "#") + "</p>");
            }

            // chk records that the large "Renal dose" heading has been written, so the therapy
            // block below does not write it a second time.
            Cursor impcursor = mDbHelper.fetchImpairmByDrugID(Integer
                    .parseInt(drugid));
            boolean chk = false;
            if (impcursor != null) {
                if (impcursor.getCount() != 0) {
                    chk = true;

                    impcursor.moveToFirst();
                    htmlOutput = (htmlOutput + "<p><span style='color:#157efb;font-size:22px;'><b> Renal dose </b></span><br />");
                    htmlOutput = (htmlOutput + "<b style='font-size:16px;'>Dose in Renal Impairment GFR (mL/min)</b>");
                    // Each row becomes "gfr: dose" on its own line, with newlines inside either
                    // value turned into breaks. For example, gfr "10-50" with dose "250 mg" gives
                    // "10-50: 250 mg".
                    for (int i = 0; i < impcursor.getCount(); i++) {

                        String gfr = impcursor.getString(
                                impcursor
                                        .getColumnIndex("gfr"))
                                .trim();
                        String dose = impcursor.getString(
                                impcursor
                                        .getColumnIndex("dose"))
                                .trim();
                        htmlOutput = (htmlOutput + "<br />" + gfr.replace("\n", "<br />")
                                + ": " + dose.replace("\n", "<br />"));
                        impcursor.moveToNext();
                    }

                    htmlOutput = (htmlOutput + "</p>");
                }
            }

            Cursor thcursor = mDbHelper.fetchThearpymByDrugID(Integer
                    .parseInt(drugid));
            if (thcursor != null) {
                if (thcursor.getCount() != 0) {

                    thcursor.moveToFirst();
                    // The therapy block writes the big heading only when the impairment block did
                    // not; otherwise it just opens a new paragraph.
                    if (chk != true) {
                        htmlOutput = (htmlOutput + "<p><span style='color:#157efb;font-size:22px;'><b> Renal dose </b></span><br />");
                    } else {
                        htmlOutput = (htmlOutput + "<p>");
                    }

                    htmlOutput = (htmlOutput + "<b style='font-size:16px;'>Dose in Patients undergoing Renal Replacement Therapies</b>");

                    // Same row format as the impairment list, using "thearpy_name" in place of
                    // "gfr".
                    for (int i = 0; i < thcursor.getCount(); i++) {

                        String gfr = thcursor
                                .getString(
                                        thcursor.getColumnIndex("thearpy_name"))
                                .trim();
                        String dose = thcursor
                                .getString(
                                        thcursor.getColumnIndex("dose"))
                                .trim();
                        htmlOutput = (htmlOutput + "<br />" + gfr.replace("\n", "<br />")
                                + ": " + dose.replace("\n", "<br />"));
                        thcursor.moveToNext();
                    }

                    htmlOutput = (htmlOutput + "</p>");
                }
            }

            // Only the first hepatic row is used, and only when its text is not blank after
            // trimming.
            Cursor hecursor = mDbHelper.fetchHepaticmByDrugID(Integer
                    .parseInt(drugid));
            if (hecursor != null) {
                if (hecursor.getCount() != 0) {

                    hecursor.moveToFirst();
                    if (!hecursor
                            .getString(hecursor
                                    .getColumnIndex("hepatic_dose"))
                            .trim().equals("")) {
                        htmlOutput = (htmlOutput + "<p><span style='color:#157efb;font-size:22px;'><b> Hepatic dose </b></span><br />");
                        htmlOutput = (htmlOutput
                                + hecursor
                                .getString(
                                        hecursor.getColumnIndex("hepatic_dose"))
                                .trim() + "</p>");

                    }
                }
            }
        } else {

            // Single-section mode: temp is lowercased and checked against fixed keys. A match sets
            // the action bar title and appends only that section's body, with no inline heading. A
            // temp matching no key leaves just the disclaimer.
            if (temp.toLowerCase().equals("dosing_form")) {
                getSupportActionBar().setTitle("Dosing Form");

                // The same promo gate and numbering as in full-page mode.
                if (DrugdoseCursor.getCount() != 0 && flg == true) {
                    htmlOutput = (htmlOutput + "<p>");

                    String dosing;
                    Cursor dosecusrsor2;
                    String formname = "";
                    for (int i = 0; i < DrugdoseCursor.getCount(); i++) {
                        DrugdoseCursor.moveToPosition(i);
                        String formmid = DrugdoseCursor
                                .getString(DrugdoseCursor
                                        .getColumnIndex("formid"));
                        Log.d("Formmid", formmid);
                        String dosestrgth = DrugdoseCursor
                                .getString(DrugdoseCursor
                                        .getColumnIndex("strength_value"));
                        Log.d("Drugdetailsstrength", dosestrgth);

                        dosecusrsor2 = mDes.fetchFormName(formmid);
                        if (dosecusrsor2.getCount() != 0) {
                            dosecusrsor2.moveToFirst();
                            formname = dosecusrsor2
                                    .getString(dosecusrsor2
                                            .getColumnIndex("dosingform"));
                            Log.d("Drugdetailsformname", formname);
                        }
                        dosecusrsor2.close();
                        dosing = (dosestrgth + " " + formname);
                        Log.d("detaisDoseform", dosing);
                        htmlOutput = (htmlOutput + "<b>" + (i + 1) + ". </b>" + dosing + "<br>");
                    }

                }
            }

            if (temp.toLowerCase().equals("mechanism")) {
                getSupportActionBar().setTitle("Mechanism");

                if (DrugCursor.getString(DrugCursor
                        .getColumnIndex("mechanism")) != null &&
                        !DrugCursor.getString(DrugCursor
                                .getColumnIndex("mechanism")).trim().equals("")) {
                    htmlOutput = (htmlOutput + "<p>"
                            + DrugCursor
                            .getString(DrugCursor
                                    .getColumnIndex("mechanism"))
                            .trim()
                            + "</p>");

                }
            }

            // Indications wrapped in a paragraph, skipped when getnewindications returns "".
            if (temp.toLowerCase().equals("indication")) {
                getSupportActionBar().setTitle("Indication");

                String ind = getnewindications(drugid);
                if (!ind.equals("")) {
                    htmlOutput = (htmlOutput + "<p>" + ind + "</p>");
                }

            }
            // The key spelled "contradiction" selects the "Contrdiction" column under the title
            // "Contraindication".
            if (temp.toLowerCase().equals("contradiction")) {
                getSupportActionBar().setTitle("Contraindication");

                if (DrugCursor.getString(DrugCursor
                        .getColumnIndex("Contrdiction")) != null &&
                        !DrugCursor.getString(DrugCursor
                                .getColumnIndex("Contrdiction")).trim().equals("")) {

                    htmlOutput = (htmlOutput + "<p>"
                            + DrugCursor
                            .getString(
                                    DrugCursor
                                            .getColumnIndex("Contrdiction"))
                            .trim() + "</p>");

                }
            }
            if (temp.toLowerCase().equals("dosing")) {
                getSupportActionBar().setTitle("Dosing");

                String newds = getnewdosing(drugid);

                if (!newds.equals("")) {
                    htmlOutput = (htmlOutput + "<p>" + newds + "</p>");
                }
            }
            // The local temp declared inside this block shadows the temp field only for the
            // adverse-effect text. The if test above it still reads the field.
            if (temp.toLowerCase().equals("adverse_effect")) {
                getSupportActionBar().setTitle("Adverse Effect");

                if (DrugCursor.getString(DrugCursor
                        .getColumnIndex("adv_effect")) != null &&
                        !DrugCursor.getString(DrugCursor
                                .getColumnIndex("adv_effect")).trim().equals("")) {
                    String temp = DrugCursor
                            .getString(DrugCursor
                                    .getColumnIndex("adv_effect"));
                    htmlOutput = (htmlOutput + "<p>"
                            + temp.trim()
                            + "</p>");

                }
            }


            if (temp.toLowerCase().equals("interaction")) {
                getSupportActionBar().setTitle("Interaction");

                if (DrugCursor.getString(DrugCursor
                        .getColumnIndex("interaction")) != null &&
                        !DrugCursor.getString(DrugCursor
                                .getColumnIndex("interaction")).trim().equals("")) {

                    htmlOutput = (htmlOutput + "<p>"
                            + DrugCursor
                            .getString(
                                    DrugCursor
                                            .getColumnIndex("interaction"))
                            .trim() + "</p>");
                }
            }

            if (temp.toLowerCase().equals("description")) {
                getSupportActionBar().setTitle("Description");

                if (DrugCursor.getString(DrugCursor
                        .getColumnIndex("drug_desc")) != null &&
                        !DrugCursor.getString(DrugCursor
                                .getColumnIndex("drug_desc")).trim().equals("")) {

                    htmlOutput = (htmlOutput + "<p>"
                            + DrugCursor
                            .getString(
                                    DrugCursor
                                            .getColumnIndex("drug_desc"))
                            .trim()
                            .replace("alphabeticaldruglinks.aspx", "#") + "</p>");
                }
            }

            // Renal mode writes both sub-blocks without the large heading, since the title already
            // says "Renal dose". Each block appears only when its cursor has rows.
            if (temp.toLowerCase().equals("renal")) {
                getSupportActionBar().setTitle("Renal dose");

                Cursor impcursor = mDbHelper.fetchImpairmByDrugID(Integer
                        .parseInt(drugid));

                if (impcursor != null) {
                    if (impcursor.getCount() != 0) {

                        impcursor.moveToFirst();
                        htmlOutput = (htmlOutput + "<p><b style='font-size:16px;'>Dose in Renal Impairment GFR (mL/min)</b>");
                        for (int i = 0; i < impcursor.getCount(); i++) {

                            String gfr = impcursor.getString(
                                    impcursor
                                            .getColumnIndex("gfr"))
                                    .trim();
                            String dose = impcursor.getString(
                                    impcursor
                                            .getColumnIndex("dose"))
                                    .trim();
                            htmlOutput = (htmlOutput + "<br />" + gfr.replace("\n", "<br />")
                                    + ": " + dose.replace("\n", "<br />"));
                            impcursor.moveToNext();
                        }

                        htmlOutput = (htmlOutput + "</p>");
                    }
                }

                Cursor thcursor = mDbHelper.fetchThearpymByDrugID(Integer
                        .parseInt(drugid));
                if (thcursor != null) {
                    if (thcursor.getCount() != 0) {

                        thcursor.moveToFirst();
                        htmlOutput = (htmlOutput + "<p><b style='font-size:16px;'>Dose in Patients undergoing Renal Replacement Therapies</b>");

                        for (int i = 0; i < thcursor.getCount(); i++) {

                            String gfr = thcursor
                                    .getString(
                                            thcursor.getColumnIndex("thearpy_name"))
                                    .trim();
                            String dose = thcursor
                                    .getString(
                                            thcursor.getColumnIndex("dose"))
                                    .trim();
                            htmlOutput = (htmlOutput + "<br />" + gfr.replace("\n", "<br />")
                                    + ": " + dose.replace("\n", "<br />"));
                            thcursor.moveToNext();
                        }

                        htmlOutput = (htmlOutput + "</p>");
                    }
                }
            }

            // Hepatic mode applies the same rule as full-page mode: first row only, and only when
            // it is not blank.
            if (temp.toLowerCase().equals("hepatic")) {
                getSupportActionBar().setTitle("Hepatic dose");

                Cursor hecursor = mDbHelper.fetchHepaticmByDrugID(Integer
                        .parseInt(drugid));
                if (hecursor != null) {
                    if (hecursor.getCount() != 0) {

                        hecursor.moveToFirst();
                        if (!hecursor
                                .getString(hecursor
                                        .getColumnIndex("hepatic_dose")).trim().equals("")) {
                            htmlOutput = (htmlOutput
                                    + "<p>"
                                    + hecursor
                                    .getString(
                                            hecursor.getColumnIndex("hepatic_dose"))
                                    .trim() + "</p>");

                        }
                    }
                }
            }

        }

        // The disclaimer is appended in every mode, before the bold markers are replaced.
        htmlOutput = htmlOutput + "<br /><span style='font-size:12px;text-align:justify;color:#7e7e7e;font-family: \"Arial Narrow\", Arial'>Disclaimer: Every effort has been made to ensure that the information provided by Kidcare Reference is accurate, up-to-date, and complete, but no guarantee is made to that effect. Kidcare Reference does not assume any responsibility for any aspect of healthcare administered with the aid of information that Kidcare Reference provides. The information contained herein is not intended to cover all possible uses, directions, precautions, warnings, drug interactions, allergic reactions, or adverse effects.</span>";
        // "-bold-" and "-cbold-" markers stored in the data become <b> and </b>. This runs after
        // all sections are in, so it covers every section.
        htmlOutput = htmlOutput.replace("-bold-", "<b>")
                .replace("-cbold-", "</b>");
        htmlOutput = htmlOutput + "</body></html>";
        // A null base URL and no history URL are passed, so each call loads a fresh document built
        // only from htmlOutput.
        WebDrug.getSettings().setJavaScriptEnabled(true);

        WebDrug.loadDataWithBaseURL(null, htmlOutput, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each adapter is closed only when its cursor was obtained. onCreate sets both cursors before
     * the first render, so both are normally closed here.
     */
    @Override
    public void onDestroy() {
        if (drugCursorHeld != null) {
            drugCursorHeld.close();
            mDbHelper.close();
        }
        if (drugdoseCursorHeld != null) {
            drugdoseCursorHeld.close();
            mDesHeld.close();
        }
        super.onDestroy();
    }

    /**
     * Returns the stored string, or "L" when the key has never been written.
     */
    private String loadSavedPreferences(String key) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String value = sharedPreferences.getString(key, "L");
        return value;
    }

    /**
     * Handles home as a back press plus the share, about, settings, feedback and rate items. It
     * returns false for every item, handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // Shares the app's fixed subject and text from string resources, unlike sharelink,
            // which shares this drug's link.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.ShareMailSubject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent intent = new Intent(this, About.class);
            startActivity(intent);
        } else if (id == R.id.action_settings) {
            Intent settingsi = new Intent(this, Settings.class);
            startActivity(settingsi);
        } else if (id == R.id.action_send_feedback) {
            // The feedback screen receives its title through the "title" extra.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent intentfb = new Intent(this, PostFeedback.class);
            intentfb.putExtras(bundle);
            startActivity(intentfb);
        } else if (id == R.id.action_rate) {
            // The store page opens through MainActivity.startLink only when a connected network is
            // found; otherwise a short toast is shown.
            if (isNetworkAvailable()) {
                Intent Rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + "com.galdalio"));
                MainActivity.startLink(this, Rate);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inherited menu is built first, so menuSearch exists before it is hidden. Opening
        // from search with frmsrch "y" hides the search item. Any exception while reading the
        // extras is ignored, and the menu is still shown.
        super.onCreateOptionsMenu(menu);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String frmsrch = extras.getString("frmsrch");
                if (frmsrch != null) {
                    if (frmsrch.equals("y")) {
                        menuSearch.setVisible(false);
                    }
                }
            }
            return true;
        } catch (Exception ex) {

        }
        return true;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Also clears match highlights, so every panel switch that calls this removes them.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findBox.getWindowToken(), 0);

        WebDrug.clearMatches();
    }

    /**
     * Hides all three panels and the keyboard before opening a chooser that shares url as plain
     * text.
     */
    public void sharelink(String url) {

        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.ShareMailSubject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share This Link"));
    }

    /**
     * Hides the text-size and info panels, focuses the query box, forces the keyboard on and then
     * toggles the find bar. A second tap therefore hides the bar but leaves the keyboard state to
     * the toggle.
     */
    public void findword() {
        fontsize.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);

        findBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        search();


    }

    /**
     * Hides the find and info panels and the keyboard, then toggles the text-size panel.
     */
    public void formattext() {
        search.setVisibility(View.GONE);
        exprellv.setVisibility(View.GONE);
        closeKeyboard();
        text();

    }

    /**
     * Hides the find and text-size panels and the keyboard, then toggles the info panel.
     */
    public void more() {
        search.setVisibility(View.GONE);
        fontsize.setVisibility(View.GONE);
        closeKeyboard();
        infolay();
    }

    /**
     * Replaces the find listener on every call, then starts an async search of the page. The
     * counter reads the one-based active match over the total, e.g. the second of five matches
     * shows "2/5", and no matches show "0/0" disabled.
     */
    public void findInPage(String query) {
        WebDrug.setFindListener(new WebView.FindListener() {

            @Override
            public void onFindResultReceived(int activeMatchOrdinal,
                                             int numberOfMatches, boolean isDoneCounting) {

                // Partial counts are ignored. The counter changes only once the WebView reports
                // that counting is done.
                if (isDoneCounting) {
                    if (numberOfMatches > 0) {
                        t4.setText(Integer.toString(activeMatchOrdinal + 1) + "/" + Integer.toString(numberOfMatches));
                        t4.setEnabled(true);
                        t4.setEnabled(true);
                    } else {
                        t4.setText("0/0");
                        t4.setEnabled(false);
                        t4.setEnabled(false);
                    }
                    t4.setVisibility(View.VISIBLE);
                }
            }
        });
        WebDrug.findAllAsync(query);
    }


    /**
     * Toggles the find bar. A view left INVISIBLE matches neither branch and stays as it is.
     */
    public void search() {

        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        } else if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the text-size panel again from the activity. It has the same id as fontsize, so
     * both names refer to that panel.
     */
    public void text() {
        textcont = (RelativeLayout) findViewById(R.id.textlayout);

        if (textcont.getVisibility() == View.GONE) {
            textcont.setVisibility(View.VISIBLE);

        } else if (textcont.getVisibility() == View.VISIBLE) {
            textcont.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the info panel again before toggling it. GONE becomes VISIBLE and VISIBLE becomes
     * GONE.
     */
    public void infolay() {
        exprellv = (RelativeLayout) findViewById(R.id.rlyt_expndbllv);

        if (exprellv.getVisibility() == View.GONE) {
            exprellv.setVisibility(View.VISIBLE);

        } else if (exprellv.getVisibility() == View.VISIBLE) {
            exprellv.setVisibility(View.GONE);
        }


    }

    /**
     * Saved seek-bar progress as a string, "50" by default. Callers parse it as an int and double
     * it for the zoom.
     */
    private String getfntsize() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String value = sharedPreferences.getString("artfont", "50");
        return value;

    }

    /**
     * commit writes synchronously, so the value is saved before the next seek event arrives.
     */
    private void setfntsize(String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        editor = settings.edit();
        editor.putString("artfont", value);
        editor.commit();
    }

    /**
     * Theme name stored by the theme buttons, "light" by default.
     */
    private String getarttheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String value = sharedPreferences.getString("arttheme", "light");
        return value;

    }

    /**
     * Stored under the same "arttheme" key that getarttheme reads at the next start.
     */
    private void setartheme(String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        editor = settings.edit();
        editor.putString("arttheme", value);
        editor.commit();
    }

    /**
     * Builds a lowercase URL slug. It trims the name, drops CR and LF, turns each space into "-",
     * keeps letters, digits and hyphens, and drops every other character. For example, "A  &  B"
     * first becomes "A----B", and the collapse steps reduce that to "a-b".
     */
    public String genrateReplaceString(String disease_Name) {

        String slug = "";

        String trimmedName = disease_Name.trim();
        trimmedName = trimmedName.replace("\r", "");
        trimmedName = trimmedName.replace("\n", "");
        char[] tempArr;
        tempArr = trimmedName.toCharArray();


        // Each test is on a one-character string, so this pattern just checks whether that
        // character is an ASCII letter, a digit or "-".
        String regex = "^[a-zA-Z0-9-]*$";
        String sa;

        for (int h = 0; h < tempArr.length; h++) {
            sa = String.valueOf(tempArr[h]);
            if (tempArr[h] == ' ') {
                slug = slug
                        + "-";
            } else {

                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(sa);
                if (matcher.find()) {
                    slug = slug
                            + tempArr[h];
                }
            }
        }

        // These non-overlapping replacements shrink dash runs left by repeated spaces or dropped
        // symbols, e.g. "----" becomes "-" in the first step.
        slug = slug.replace("----", "-");
        slug = slug.replace("---", "-");
        slug = slug.replace("---", "-");
        slug = slug.replace("--", "-");
        slug = slug.replace("--", "-");
        slug = slug.replace("--", "-");
        // The parameter is reused to hold the lowercased slug that is returned.
        disease_Name = slug.toLowerCase();
        return disease_Name;
    }

    /**
     * Opens its own adapter for each call and returns the indications as an HTML list. A null
     * cursor gives "", which callers treat as "no section".
     */
    public String getnewindications(String drugid) {
        DrugSplitDosingIndiAdapter mDrugSplitDosingIndi = new DrugSplitDosingIndiAdapter(this);
        mDrugSplitDosingIndi.Open();
        String element = "";
        Cursor rCursor = mDrugSplitDosingIndi.fetchIndicationbyDrugID(drugid);
        if (rCursor != null) {
            // Each row becomes one list item, with its text inserted as HTML and not escaped.
            element = "<ul>";
            rCursor.moveToFirst();
            for (int i = 0; i < rCursor.getCount(); i++) {

                element = (element + "<li>" + rCursor.getString(rCursor.getColumnIndex("indication")) + "</li>");
                rCursor.moveToNext();
            }

            element = (element + "</ul>");
            rCursor.close();


        } else {
            element = "";
        }
        mDrugSplitDosingIndi.close();

        return element;
    }

    /**
     * Builds nested dosing headings from rows with up to three levels (split1, split2, split3).
     * Each level is emitted only when needed, and the headings are then turned into indented divs.
     * A null cursor gives "", and callers skip the section on "".
     */
    public String getnewdosing(String drugid) {
        DrugSplitDosingIndiAdapter mDrugSplitDosingIndi = new DrugSplitDosingIndiAdapter(this);
        mDrugSplitDosingIndi.Open();

        String element = "";
        Cursor rCursor = mDrugSplitDosingIndi.fetchDosingByDrugid(drugid);
        if (rCursor != null) {
            rCursor.moveToFirst();
            String oldsplita = "";
            String oldsplitb = "";
            String oldsplitc = "";

            String splita = "";
            String splitb = "";
            String splitc = "";

            for (int i = 0; i < rCursor.getCount(); i++) {
                splita = rCursor
                        .getString(rCursor.getColumnIndex("split1"));
                splitb = rCursor.getString(rCursor.getColumnIndex("split2"));
                splitc = rCursor.getString(rCursor.getColumnIndex("split3"));

                // a heading is written when it changes from the previous row,
                // or when a heading above it has just been written
                String ds = "";
                boolean booln = false;
                // Level 1 is written when it differs from the previous row and is not empty, and
                // it forces the levels below to be written too. TextUtils treats null and "" as
                // empty, so a null split is never written.
                if (!TextUtils.equals(oldsplita, splita) && !TextUtils.isEmpty(splita)) {
                    ds = ("<h1>" + splita + "</h1>");

                    booln = true;
                }

                // && binds tighter than ||. Level 2 is written when it is non-empty and either
                // changed or level 1 was just written. For rows (A,B1,C1), (A,B1,C2), (A,B2,C3)
                // the output is A, B1, C1, then only C2, then B2, C3.
                if (!TextUtils.equals(oldsplitb, splitb) && !TextUtils.isEmpty(splitb) || !TextUtils.isEmpty(splitb) && booln == true) {
                    ds = (ds + "<h2>" + splitb + "</h2>");
                    booln = true;
                }
                // Level 3 follows the same rule, forced by level 1 or level 2 having just been
                // written.
                if (!TextUtils.equals(oldsplitc, splitc) && !TextUtils.isEmpty(splitc) || !TextUtils.isEmpty(splitc) && booln == true) {
                    ds = (ds + "<h3>" + splitc + "</h3>");
                }


                element = element + ds;

                // The previous values are taken from every row, even empty ones, so a row with an
                // empty split resets the comparison for the next row.
                oldsplita = splita;
                oldsplitb = splitb;
                oldsplitc = splitc;
                rCursor.moveToNext();
            }

            rCursor.close();

            // h1 to h3 are only placeholders. They become divs indented by 0, 10 and 20 px, so no
            // heading font sizes apply.
            element = element.replace("<h1>", "<div>");
            element = element.replace("<h2>", "<div style='padding-left:10px;'>");
            element = element.replace("<h3>", "<div style='padding-left:20px;'>");
            element = element.replace("</h1>", "</div>");
            element = element.replace("</h2>", "</div>");
            element = element.replace("</h3>", "</div>");

        } else {
            element = "";
        }
        mDrugSplitDosingIndi.close();
        return element;
    }
}
