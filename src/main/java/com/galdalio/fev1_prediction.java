/*
 * Shows a calculator screen that predicts FEV1, FVC and the FEV1/FVC ratio from height, age and a
 * race group, and runs the maths whenever the race radio group changes. onCreate styles the action
 * bar, inflates the form, wires a reference link and looks up every input and result view, then
 * calls radios(). radios() registers the three radio-group listeners and, only at its end, adds
 * the inflated form to the content frame, so the views must be found before it runs. The height
 * and age listeners convert the text already in a field when its unit changes, while the race
 * listener reads both fields, converts them through getheight and getage, and writes three rounded
 * results. Menu handling starts the share, about, settings, feedback and store-rating screens.
 */
package com.galdalio;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class fev1_prediction extends MainActivity {
    public static final String TAG = "fev1_prediction";
    /**
     * Handler made without a looper argument, so it posts to the thread that creates this
     * activity.
     */
    private final Handler handler = new Handler();
    View rootView;
    FrameLayout content;
    EditText txt_height, txt_age;
    RadioGroup radioheight, radioage, radiorace;
    RadioButton radioin, radiocm, radioyr, radiomo, radiocauc, radioblack, radioasia;
    RelativeLayout layout_reference;
    /**
     * Shared message text; only the race listener writes it, while the height and age listeners
     * each use their own local msg.
     */
    String msg;
    TextView result2, result3, result4;
    /**
     * Layered background the action bar fades from; onCreate replaces it with the new layer once
     * the fade starts.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first layer, then onCreate overwrites it with the teal used
     * for the second.
     */
    private int currentColor = 0xFF666666;
    /**
     * Callback that redraws the action bar with whichever drawable invalidated itself and runs
     * animation frames on handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is an uptime timestamp, which is the time base postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Builds a bare instance through the constructor; none of the onCreate setup has run on it.
     */
    public static fev1_prediction newInstance() {
        fev1_prediction f = new fev1_prediction();
        return f;
    }

    /**
     * Sets up the action bar and the form, then hands off to radios(), which attaches the form to
     * the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Marks the notification menu entry keyed C228 as read; the adapter is opened before the
        // update and closed straight after it.
        NotificationsInAppDBAdapter db = new NotificationsInAppDBAdapter(fev1_prediction.this);
        db.Open();
        db.updateNotificationMenuRead("C228", "1");
        db.close();

        //set ActionBarDrawerToggle
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Opening the drawer calls menuRun with this screen's C228 key.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                menuRun(3, "C228", true);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The drawer indicator is turned off, leaving the up arrow enabled further down as the
        // home button.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();


        // Draws the status bar in the calculator colour instead of leaving it translucent.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

        // Both backgrounds stack a solid colour under the same actionbar_bottom layer, so only the
        // colour changes during the fade.
        ColorDrawable backgroundColorDrawable = new ColorDrawable(currentColor);
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        Drawable[] drawables = new Drawable[]{backgroundColorDrawable, backgroundDrawable};
        oldBackground = new LayerDrawable(drawables);

        currentColor = Color.parseColor("#FF097679");
        ColorDrawable gradient2 = new ColorDrawable(currentColor);

        Drawable gradient3 = getResources().getDrawable(R.drawable.actionbar_bottom);
        Drawable[] drawables2 = new Drawable[]{gradient2, gradient3};
        LayerDrawable newBackground = new LayerDrawable(drawables2);
        getSupportActionBar().setBackgroundDrawable(newBackground);

        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground,
                newBackground
        });
        getSupportActionBar().setBackgroundDrawable(td);
        // Crossfades from the grey layer to the teal one over 20 ms.
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Keeps the teal layer as the starting point for any later fade.
        oldBackground = newBackground;

        setBanner("MCI");
        getSupportActionBar().setTitle("FEV1 Predicted values");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it has no place on screen until radios() adds it to the
        // content frame.
        rootView = inflater.inflate(R.layout.activity_fev1_prediction, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens CalcRefrence with the calculator name and an HTML page
        // listing two references.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string;

                // The viewport meta tag pins the page to the device width and blocks zooming.
                string = "<html>"
                        + "<head>"
                        + "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\">"
                        + "</head><body><span style='font-size:15px;font-weight:bold;'>"
                        + "Reference</span>"
                        + "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
                        + "<li>Quanjer PhH, Tammeling GJ, Cotes JE, et al. Lung volume and forced ventilatory flows. "
                        + "Report Working Party Standardization of lung function tests. Official Statement European Respiratory Society. "
                        + "Eur Respir J. 1993; 6 Suppl 16: 5-40. "
                        + "PubMed ID: 8499054</li>"

                        + "<li>Falaschetti E, Laiho J, Primatesta P, Purdon S. Prediction equations for normal and low lung function from the Health Survey for England. "
                        + "Eur Respir J. 2004 Mar;23(3):456-63. "
                        + "PubMed ID: 15065839</li>"
                        + "</ul>" + "</body></html>";

                Intent intent = new Intent(fev1_prediction.this, CalcRefrence.class);
                intent.putExtra("calcname", "FEV1 Predicted values");
                intent.putExtra("reftext", string);
                startActivity(intent);
            }
        });
        // All inputs and results are looked up in rootView, not in the activity, because rootView
        // is not attached yet.
        txt_height = (EditText) rootView.findViewById(R.id.txt_height);
        txt_age = (EditText) rootView.findViewById(R.id.txt_age);
        radioheight = (RadioGroup) rootView.findViewById(R.id.radioheight);
        radioage = (RadioGroup) rootView.findViewById(R.id.radioage);
        radiorace = (RadioGroup) rootView.findViewById(R.id.radiorace);
        radioin= (RadioButton) rootView.findViewById(R.id.radioin);
        radiocm= (RadioButton) rootView.findViewById(R.id.radiocm);
        radioyr= (RadioButton) rootView.findViewById(R.id.radioyr);
        radiomo=(RadioButton)rootView.findViewById(R.id.radiomo);
        radiocauc=(RadioButton)rootView.findViewById(R.id.Caucasian);
        radioblack=(RadioButton)rootView.findViewById(R.id.Black);
        radioasia=(RadioButton)rootView.findViewById(R.id.Asian);
        result2=(TextView)rootView.findViewById(R.id.result2);
        result3=(TextView) rootView.findViewById(R.id.result3);
        result4=(TextView) rootView.findViewById(R.id.result4);

        // Results stay hidden until the race listener has computed them.
        result2.setVisibility(View.GONE);
        result3.setVisibility(View.GONE);
        result4.setVisibility(View.GONE);

        // Must come after the lookups above, since the listeners read these fields and radios()
        // also attaches rootView.
        radios();

    }
    // Height in centimetres; inch input is converted
    public double getheight(String x1)
    {
        // Throws NumberFormatException for text that is not a number. The 2.54 factor applies only
        // when inches and one of the age units are both checked; with no age unit checked the
        // value comes back as typed, e.g. 70 stays 70.
        Double result = Double.valueOf(x1);
        if (radioin.isChecked()&&radioyr.isChecked()){
            result=result*2.54;
        }
        else if(radioin.isChecked()&&radiomo.isChecked()){
            result=result*2.54;
        }
        return result;
    }
    // Age in years; month input is converted
    public double getage(String x2)
    {   Double result =Double.valueOf(x2);
        // Divides by 12 only when months and a height unit are both checked, e.g. 480 gives 40.0;
        // with no height unit checked the number comes back unchanged.
        if (radiocm.isChecked()&&radiomo.isChecked()){
            result =result/12;
        }
        else if(radioin.isChecked()&&radiomo.isChecked()) {
            result = result / 12;
        }
        return result;

    }
    /**
     * Registers the height, age and race listeners, then adds rootView at index 0 of the content
     * frame.
     */
    public void radios() {
        radioheight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Runs after the new button is already checked, so the checked state names the
                // target unit while the field still holds a value in the old one.
                String strheight = fullstop(txt_height);
                String msg = "Enter some value";
                // Empty field: both branches show the same prompt and nothing is converted.
                if (strheight.equals("")) {
                    if (radiocm.isChecked()) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();

                } else {
                    // A leading dot gets a zero, e.g. ".5" becomes "0.5", and the fixed text is
                    // written back before it is parsed.
                    if (strheight.startsWith(".")) {
                        strheight = "0" + strheight;

                    }
                    txt_height.setText(strheight);
                    // Parses the field again after the write-back, so the conversion uses what the
                    // field now holds.
                    Double grams = Double.valueOf(fullstop(txt_height));
                    // Switching to cm: values above 84 are rejected and the field cleared;
                    // otherwise the value is divided by 0.3937, e.g. 70 gives 177.8003, rounded to
                    // 177.8.
                    if ((radiocm.isChecked()) && (grams > 84)) {
                        msg = "Enter Height value between 0-84(in)!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    } else if ((radiocm.isChecked()) && (grams <= 84)) {
                        double result = 0.3937;
                        Double grams2 = grams / result;
                        grams2 = round(grams2, 2);
                        String str = Double.valueOf(grams2).toString();
                        txt_height.setText(str);
                    } else if ((radioin.isChecked()) && (grams > 214)) {
                        msg = "Enter Height value between 0-214(cm)!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        txt_height.setText("");
                    } else if ((radioin.isChecked()) && (grams <= 214)) {
                        double result = 0.3937;
                        Double grams2 = grams * result;
                        grams2 = round(grams2, 2);
                        String str = Double.valueOf(grams2).toString();
                        txt_height.setText(str);
                    }
                }
            }
        });
        radioage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Same pattern as the height listener, with months and years as the units; empty
                // input only shows a prompt.
                String strage = fullstop(txt_age);
                String msg = "Enter some value";
                if (strage.equals("")) {
                    if (radiomo.isChecked()) {
                        Toast.makeText(getApplicationContext(),"" + msg, Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_LONG).show();
                } else {
                    if (strage.startsWith(".")) {
                        strage = "0" + strage;

                    }
                    txt_age.setText(strage);
                    Double grams = Double.valueOf(fullstop(txt_age));
                    // Switching to months: values above 110 are rejected and cleared; otherwise
                    // the value is multiplied by 12 and rounded to a whole number shown with a
                    // trailing .0, e.g. 40 gives 480.0.
                    if ((radiomo.isChecked()) && (grams > 110)) {
                        msg = "Enter age value between 0-1320(months)!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        txt_age.setText("");
                    } else if ((radiomo.isChecked()) && (grams <= 110)) {
                        Double grams2 = grams * 12;
                        String str2 = Double.valueOf(Math.round(grams2)).toString();
                        txt_age.setText(str2);
                    } else if ((radioyr.isChecked()) && (grams > 1320)) {
                        msg = "Enter age value between 0-110(years)!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        txt_age.setText("");
                    } else if ((radioyr.isChecked()) && (grams <= 1320)) {
                        double result = 12;
                        Double grams2 = grams / result;
                        grams2 = round(grams2, 2);
                        String str = Double.valueOf(grams2).toString();
                        txt_age.setText(str);
                    }

                }
            }
        });
        // Results are recomputed here, when the race selection changes. Each race branch checks
        // height first, then age, and stops with a toast at the first empty field.
        radiorace.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                String strheight = fullstop(txt_height);
                String strage = fullstop(txt_age);


                if (radiocauc.isChecked()) {
                    if (strheight.equals("")) {
                        msg = "Enter Height Value!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    } else if (strage.equals("")) {
                        msg = "Enter Age Value!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // A leading dot is padded on both sides, e.g. ".5" becomes "0.50", and the
                        // padded text is written back to the field.
                        if (strheight.startsWith(".")) {
                            strheight = "0"+strheight+"0";
                            txt_height.setText(strheight);

                        }
                        if (strage.startsWith(".")) {
                            strage = "0"+strage+"0";
                            txt_age.setText(strage);

                        }

                        // getheight and getage apply their unit conversions from the radio states
                        // at the moment of this change.
                        Double dbheight = getheight(strheight);
                        Double dbage = getage(strage);
                        // Caucasian case, e.g. height 180 and age 30: FEV1 = 7.11 - 0.75 - 2.60 =
                        // 3.76, and FVC = 7.974 - 0.78 - 2.89 = 4.304, shown as 4.3.
                        Double result2 = .0395 * dbheight - .025 * dbage - 2.60;
                        result2=result2*1.0;
                        Double result3 = .0443 * dbheight - .026 * dbage - 2.89;
                        result3=result3*1.0;
                        // The ratio depends on age alone, e.g. age 30 gives 89.1 - 5.7 = 83.4.
                        Double result4 = 89.1 - dbage * .19;
                        // Rounds to two places; the labels print the Double as it is, so 4.30
                        // shows as 4.3.
                        result2=round(result2,2);
                        result3=round(result3,2);
                        result4=round(result4,2);
                        fev1_prediction.this.result2.setText("FEV1: "+result2);
                        fev1_prediction.this.result3.setText("FVC: "+result3);
                        fev1_prediction.this.result4.setText("FEV1 FVC: "+result4);
                        fev1_prediction.this.result2.setVisibility(View.VISIBLE);
                        fev1_prediction.this.result3.setVisibility(View.VISIBLE);
                        fev1_prediction.this.result4.setVisibility(View.VISIBLE);
                    }
                } else if (radioblack.isChecked()) {
                    if (strheight.equals("")) {
                        msg = "Enter Height Value!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    } else if (strage.equals("")) {
                        msg = "Enter Age Value!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    } else {
                        if (strheight.startsWith(".")) {
                            strheight = "0"+strheight+"0";
                            txt_height.setText(strheight);

                        }
                        if (strage.startsWith(".")) {
                            strage = "0"+strage+"0";
                            txt_age.setText(strage);

                        }
                        double dbheight = getheight(strheight);
                        double dbage = getage(strage);
                        // Same equations scaled by 0.87, e.g. height 180 and age 30 give 3.76 ×
                        // 0.87 = 3.2712, shown as 3.27; the ratio is not scaled.
                        double result2 = (.0395 * dbheight - .025 * dbage - 2.60) * .87;
                        double result3 = (.0443 * dbheight - .026 * dbage - 2.89) * .87;
                        double result4 = 89.1 - .19 * dbage;
                        result2=round(result2,2);
                        result3=round(result3,2);
                        result4=round(result4,2);
                        fev1_prediction.this.result2.setText("FEV1: "+result2);
                        fev1_prediction.this.result3.setText("FVC: "+result3);
                        fev1_prediction.this.result4.setText("FEV1 FVC: "+result4);

                        fev1_prediction.this.result2.setVisibility(View.VISIBLE);
                        fev1_prediction.this.result3.setVisibility(View.VISIBLE);
                        fev1_prediction.this.result4.setVisibility(View.VISIBLE);

                    }
                } else if (radioasia.isChecked()) {
                    if (strheight.equals("")) {
                        msg = "Enter Height Value!";
                        Toast.makeText(getApplicationContext(),"" + msg, Toast.LENGTH_SHORT).show();
                    } else if (strage.equals("")) {
                        msg = "Enter Age Value!";
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    } else {
                        if (strheight.startsWith(".")) {
                            strheight = "0"+strheight+"0";
                            txt_height.setText(strheight);

                        }
                        if (strage.startsWith(".")) {
                            strage = "0"+strage+"0";
                            txt_age.setText(strage);

                        }
                        Double dbheight = getheight(strheight);
                        Double dbage = getage(strage);
                        // Scaled by 0.93 here, e.g. 3.76 × 0.93 = 3.4968, shown as 3.5; the ratio
                        // again uses age only.
                        Double result2 = (.0395 * dbheight - .025 * dbage - 2.60) * .93;
                        result2=round(result2,2);
                        Double result3 = (.0443 * dbheight - .026 * dbage - 2.89) * .93;
                        result3=round(result3,2);
                        Double result4 = 89.1 - .19 * dbage;
                        result4=round(result4,2);
                        fev1_prediction.this.result2.setText("FEV1: "+result2);
                        fev1_prediction.this.result3.setText("FVC: "+result3);
                        fev1_prediction.this.result4.setText("FEV1 FVC: "+result4);

                        fev1_prediction.this.result2.setVisibility(View.VISIBLE);
                        fev1_prediction.this.result3.setVisibility(View.VISIBLE);
                        fev1_prediction.this.result4.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Runs after the listeners are set, and index 0 puts the form beneath any other children
        // of the content frame.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }
    /**
     * Scales by 10^places, rounds to the nearest long with halves going up, and scales back, e.g.
     * 3.2712 with 2 places gives 327.12, then 327, then 3.27. Negative places throw
     * IllegalArgumentException, and a scaled value past the long range is clamped by Math.round.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
    /**
     * Handles the toolbar items; every branch ends at return false, so the item also goes on to
     * normal menu processing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // The home arrow behaves like the back key.
            super.onBackPressed();

        } else if (id == R.id.action_share) {
            // Shares fixed subject and body strings as plain text through the system chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.Share_Mail_Text));
            shareIntent.setType("text/plain");

            startActivity(Intent.createChooser(shareIntent, "Share This"));


        } else if (id == R.id.action_about) {
            Intent intent_about = new Intent(fev1_prediction.this, About.class);
            startActivity(intent_about);

        } else if (id == R.id.action_settings) {
            Intent intent_settings = new Intent(fev1_prediction.this, Settings.class);
            startActivity(intent_settings);

        } else if (id == R.id.action_send_feedback) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent _feedbackSend = new Intent(fev1_prediction.this, PostFeedback.class);
            _feedbackSend.putExtras(bundle);
            startActivity(_feedbackSend);

        } else if (id == R.id.action_rate) {
            // The store link opens only when a connected network is reported; otherwise a toast
            // says why nothing happened.
            boolean isConnected = isNetworkAvailable();
            if (isConnected) {
                MainActivity.startLink(fev1_prediction.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));

            } else {
                Toast.makeText(fev1_prediction.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }

        }

        return false;

    }

    /**
     * Returns false when there is no active network at all, since getActiveNetworkInfo then
     * returns null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts only when it is connected. It does not confirm the Play Store is
        // reachable.
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Defers entirely to the inherited back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Builds the inherited menu first, then hides menuSearch when the starting intent carries
     * frmsrch set to "y".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        Bundle bundle = getIntent().getExtras();
        // Without extras, or with any other frmsrch value, the search item is left as the
        // inherited menu set it.
        if (bundle != null) {

            String frmcls = bundle.getString("frmsrch");
            if (frmcls != null && frmcls.equals("y")) {
                menuSearch.setVisible(false);
            }

        }

        // Returning true lets the menu be displayed.
        return true;

    }
}
