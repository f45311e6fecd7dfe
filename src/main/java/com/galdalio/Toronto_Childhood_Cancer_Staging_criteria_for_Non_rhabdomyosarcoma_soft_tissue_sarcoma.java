/*
 * Builds a checklist screen that turns ticked checkboxes into tier and stage labels for soft
 * tissue sarcoma staging, and shows them in one text view. onCreate marks a stored notification as
 * read, styles the status and action bars, inflates the checklist into the inherited content
 * frame, binds the boxes and installs a click listener on each. Each click, and each state
 * restore, calls calculate, which re-reads every box and rebuilds the whole result string from
 * scratch. The options menu routes to back, share, about, settings, feedback and rate actions.
 * Drawer, menu and banner helpers such as mDrawerToggle, menuSearch, menuRun, setBanner and
 * startLink are inherited, since none is declared here.
 */
package com.galdalio;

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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma extends MainActivity {

    /**
     * Class-wide tag string holding the full class name.
     */
    public static final String TAG = "Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma";
    FrameLayout content;
    /**
     * Root of the inflated checklist layout. Every checkbox and the result view are looked up
     * inside it, not in the activity window.
     */
    View rootView;
    /**
     * Shows the text that calculate builds. It is set only in calculate.
     */
    TextView result2;
    String msg;

    /**
     * Creates an instance with the no-argument constructor and attaches no arguments or state.
     */
    public static Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma newInstance() {

        Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma fragment = new Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is opened before the single update and closed right after it, so the read
        // flag for code "C247" is written once per creation of this screen.
        NotificationsInAppDBAdapter dbAdapter = new NotificationsInAppDBAdapter(this);
        dbAdapter.Open();
        dbAdapter.updateNotificationMenuRead("C247", "1");
        dbAdapter.close();

        // ********************** Create Left Navigation Drawer** //
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle is stored in the inherited mDrawerToggle field. Opening the drawer calls
        // menuRun with 3 and the same "C247" code used for the notification above.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawer)
            {
                menuRun(3, "C247",true);
            }
        };

        // To enable the navigation drawer
        drawerLayout.setDrawerListener(mDrawerToggle);
        // With the drawer indicator turned off, the action bar shows the up arrow enabled further
        // down instead of the drawer icon. syncState then aligns the toggle with the drawer's
        // current state.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.syncState();

        // ********************** Left Navigation Drawer - END** //

        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag calls must come before it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_medical_calc));

        // Action bar background: transition from the default color to the calculator color
        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        // At this point currentColor still holds its field initializer 0xFF666666, because field
        // initializers run at construction, before onCreate. The old layer is therefore grey over
        // the bottom drawable.
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        // From here on currentColor holds the calculator's teal. The new layer repeats the old
        // layer's structure, with only the colour swapped.
        currentColor = Color.parseColor("#FF097679");
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable newBackground = new LayerDrawable(new Drawable[]{colorDrawable1, bottomDrawable1});
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The transition drawable cross-fades from the grey layer to the teal layer.
        // startTransition(20) runs the fade over 20 milliseconds, and the final bar shows the
        // second layer.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);

        // Keeps the applied layer so that a later transition could start from the current bar look
        // instead of grey.
        oldBackground = newBackground;


        setBanner("MCI");
        getSupportActionBar().setTitle("Toronto Childhood Cancer Staging criteria for Non-rhabdomyosarcoma soft tissue sarcoma");

        /* enable the home button */

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater)

                this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent and not attached. Because of this, the root's own
        // layout_ attributes are not applied, and the view only joins the screen when it is added
        // to content below.
        rootView = inflater.inflate(R.layout.activity_non_rhabdomyosarcoma_soft_tissue_sarcoma, null, false);
        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference panel opens CalcRefrence. The "calcname" extra carries the same
        // title string that the action bar shows.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent refrenceintent = new Intent(Toronto_Childhood_Cancer_Staging_criteria_for_Non_rhabdomyosarcoma_soft_tissue_sarcoma.this,CalcRefrence.class);
                refrenceintent.putExtra("calcname", "Toronto Childhood Cancer Staging criteria for Non-rhabdomyosarcoma soft tissue sarcoma");
                startActivity(refrenceintent);

            }
        });

        // Each field cbN is bound to view id cb(N+1), so cb1 is R.id.cb2 and cb50 is R.id.cb51.
        // Any change to the ids in the layout must keep this offset, or calculate will read the
        // wrong boxes.
        cb1 = (CheckBox) rootView.findViewById(R.id.cb2);
        cb2 = (CheckBox) rootView.findViewById(R.id.cb3);
        cb3 = (CheckBox) rootView.findViewById(R.id.cb4);
        cb4 = (CheckBox) rootView.findViewById(R.id.cb5);
        cb5 = (CheckBox) rootView.findViewById(R.id.cb6);
        cb6 = (CheckBox) rootView.findViewById(R.id.cb7);
        cb7 = (CheckBox) rootView.findViewById(R.id.cb8);
        cb8 = (CheckBox) rootView.findViewById(R.id.cb9);
        cb9 = (CheckBox) rootView.findViewById(R.id.cb10);
        cb10 = (CheckBox) rootView.findViewById(R.id.cb11);
        cb11 = (CheckBox) rootView.findViewById(R.id.cb12);
        cb12 = (CheckBox) rootView.findViewById(R.id.cb13);
        cb13 = (CheckBox) rootView.findViewById(R.id.cb14);
        cb14 = (CheckBox) rootView.findViewById(R.id.cb15);
        cb15 = (CheckBox) rootView.findViewById(R.id.cb16);
        cb16 = (CheckBox) rootView.findViewById(R.id.cb17);
        cb17 = (CheckBox) rootView.findViewById(R.id.cb18);
        cb18 = (CheckBox) rootView.findViewById(R.id.cb19);
        cb19 = (CheckBox) rootView.findViewById(R.id.cb20);
        cb20 = (CheckBox) rootView.findViewById(R.id.cb21);
        cb21 = (CheckBox) rootView.findViewById(R.id.cb22);
        cb22 = (CheckBox) rootView.findViewById(R.id.cb23);
        cb23 = (CheckBox) rootView.findViewById(R.id.cb24);
        cb24 = (CheckBox) rootView.findViewById(R.id.cb25);
        cb25 = (CheckBox) rootView.findViewById(R.id.cb26);
        cb26 = (CheckBox) rootView.findViewById(R.id.cb27);
        cb27 = (CheckBox) rootView.findViewById(R.id.cb28);
        cb28 = (CheckBox) rootView.findViewById(R.id.cb29);
        cb29 = (CheckBox) rootView.findViewById(R.id.cb30);
        cb30 = (CheckBox) rootView.findViewById(R.id.cb31);
        cb31 = (CheckBox) rootView.findViewById(R.id.cb32);
        cb32 = (CheckBox) rootView.findViewById(R.id.cb33);
        cb33 = (CheckBox) rootView.findViewById(R.id.cb34);
        cb34 = (CheckBox) rootView.findViewById(R.id.cb35);
        cb35 = (CheckBox) rootView.findViewById(R.id.cb36);
        cb36 = (CheckBox) rootView.findViewById(R.id.cb37);
        cb37 = (CheckBox) rootView.findViewById(R.id.cb38);
        cb38 = (CheckBox) rootView.findViewById(R.id.cb39);
        cb39 = (CheckBox) rootView.findViewById(R.id.cb40);
        cb40 = (CheckBox) rootView.findViewById(R.id.cb41);
        cb41 = (CheckBox) rootView.findViewById(R.id.cb42);
        cb42 = (CheckBox) rootView.findViewById(R.id.cb43);
        cb43 = (CheckBox) rootView.findViewById(R.id.cb44);
        cb44 = (CheckBox) rootView.findViewById(R.id.cb45);
        cb45 = (CheckBox) rootView.findViewById(R.id.cb46);
        cb46 = (CheckBox) rootView.findViewById(R.id.cb47);
        cb47 = (CheckBox) rootView.findViewById(R.id.cb48);
        cb48 = (CheckBox) rootView.findViewById(R.id.cb49);
        cb49 = (CheckBox) rootView.findViewById(R.id.cb50);
        cb50 = (CheckBox) rootView.findViewById(R.id.cb51);
        // This lookup and all the binding above must finish before checkboxes runs, because
        // checkboxes dereferences cb1 through cb50 right away.
        result2 = (TextView) rootView.findViewById(R.id.result2);
        checkboxes();
        // content is searched in the activity's window, not in rootView. Adding at index 0 puts
        // the checklist beneath any children content already holds.
        content = (FrameLayout) findViewById(R.id.content);

        content.addView(rootView, 0);

    }

    // The boxes get their ticks back only here, after onCreate, so the result is shown again now.
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        calculate();
    }

    /**
     * layout_reference is the tap target that opens the reference screen. It is found in rootView
     * during onCreate.
     */
    RelativeLayout layout_reference, radiopanel1, radiopanel2, radiopanel3;
    /**
     * Only cb1 through cb50 are assigned, in onCreate. calculate reads those fifty boxes directly.
     */
    CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13, cb14, cb15, cb16, cb17, cb18, cb19, cb20, cb21, cb22, cb23, cb24, cb25, cb26, cb27, cb28, cb29, cb30, cb31, cb32, cb33, cb34, cb35, cb36, cb37, cb38, cb39, cb40, cb41, cb42, cb43, cb44, cb45, cb46, cb47, cb48, cb49, cb50, cb51;


    /**
     * Installs one click listener per box. Each listener writes 1 or 0 into one of chb1, chb2 or
     * chb3 and then recalculates. Boxes cb1–cb3, cb21–cb23, cb31–cb33 and cb41–cb43 write chb1.
     * Boxes cb4, cb24, cb34 and cb44 write chb2. All the others write chb3.
     */
    public void checkboxes() {

        cb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isChecked already reflects the new state when onClick fires, because a CheckBox
                // toggles before it notifies its click listener.
                if (cb1.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                // calculate re-reads all fifty boxes, so the result depends on every box's state,
                // not only on the one just clicked.
                calculate();

            }
        });

        // Shares chb1 with cb1. Whichever of these boxes was clicked last decides chb1. For
        // example, ticking cb1 and then unticking cb2 leaves chb1 at 0 while cb1 is still ticked.
        cb2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb2.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb3.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        // cb4 is the first box that writes chb2. The same pattern repeats for cb24, cb34 and cb44.
        cb4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb4.isChecked()) {
                    chb2 = 1;
                } else {
                    chb2 = 0;

                }

                calculate();

            }
        });

        // From cb5 to cb20, every listener writes the same chb3 flag.
        cb5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb5.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb6.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb7.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb8.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb9.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb10.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb11.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb12.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb13.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        // A view holds one click listener at a time, so this assignment replaces the cb13 listener
        // set just above. Both listeners have the same body.
        cb13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb13.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb14.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb15.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb16.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb17.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb17.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb18.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb19.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb19.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb20.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        // The chb1, chb2, chb3 grouping starts over here for the block from cb21 to cb30.
        cb21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb21.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb22.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb23.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb23.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        // cb24 writes chb2, in the same position that cb4 holds in the first block.
        cb24.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb24.isChecked()) {
                    chb2 = 1;
                } else {
                    chb2 = 0;

                }

                calculate();

            }
        });

        cb25.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb25.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb26.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb26.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb27.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb27.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb28.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb28.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb29.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb29.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb30.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        // Third repetition of the grouping, covering cb31 to cb40.
        cb31.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb31.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb32.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb32.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb33.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb33.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb34.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb34.isChecked()) {
                    chb2 = 1;
                } else {
                    chb2 = 0;

                }

                calculate();

            }
        });

        cb35.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb35.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb36.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb36.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb37.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb37.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb38.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb38.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb39.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb39.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb40.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb40.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        // Fourth repetition of the grouping, covering cb41 to cb50.
        cb41.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb41.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb42.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb42.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb43.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb43.isChecked()) {
                    chb1 = 1;
                } else {
                    chb1 = 0;

                }

                calculate();

            }
        });

        cb44.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb44.isChecked()) {
                    chb2 = 1;
                } else {
                    chb2 = 0;

                }

                calculate();

            }
        });

        cb45.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb45.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb46.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb46.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb47.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb47.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb48.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb48.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        cb49.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb49.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });

        // Last listener installed. cb50 is the highest box that calculate reads.
        cb50.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cb50.isChecked()) {
                    chb3 = 1;
                } else {
                    chb3 = 0;

                }

                calculate();

            }
        });
    }

    /**
     * Flags of 0 or 1 written by the click listeners. Each flag reflects only the box most
     * recently clicked in its group, not whether any box in that group is ticked.
     */
    int chb1 = 0;
    int chb2 = 0;
    int chb3 = 0;
    int chb4 = 0;
    int chb5 = 0;
    int chb6 = 0;

    int field1, field2, field3, field4, field5, field6, field7, field8;

    /**
     * Rebuilds the result text from the current checkbox states. It checks the two tier 1 boxes,
     * then six tier 2 rules in a fixed order, and joins every match with ", ". The rules are
     * independent and none takes precedence, so several labels can appear together. Calling it
     * repeatedly with the same ticks gives the same text.
     */
    public void calculate() {

        // This local msg hides the msg field, so the field is never changed here.
        String msg = "";


        if (cb1.isChecked()) {
            msg += "TIER 1: Localized";
        }

        if (cb2.isChecked()) {
            // ", " is added only when text is already present, so the first label never starts
            // with a comma. For example, cb1 and cb2 ticked gives "TIER 1: Localized, TIER 1:
            // Metastatic".
            if (!msg.equals("")) {
                msg += ", ";
            }
            msg += "TIER 1: Metastatic";
        }
        if ((cb9.isChecked() && cb10.isChecked() && (cb3.isChecked() || cb4.isChecked() || cb5.isChecked() || cb6.isChecked() || cb7.isChecked() || cb8.isChecked()) && (cb11.isChecked() || cb12.isChecked()))) {
            if (!msg.equals("")) {
                msg += ", ";
            }

            msg += "TIER 2: Stage I";

        }

        // Stage II needs all of cb13, cb14 and cb15, plus cb16 or cb17. For example, cb13 to cb16
        // with cb2 ticked gives "TIER 1: Metastatic, TIER 2: Stage II".
        if ((cb13.isChecked() && cb14.isChecked() && cb15.isChecked() && (cb16.isChecked() || cb17.isChecked()))) {
            if (!msg.equals("")) {
                msg += ", ";
            }

            msg += "TIER 2: Stage II";

        }
        // This Stage III rule needs every box from cb18 to cb22, plus cb23 or cb24.
        if ((cb18.isChecked() && cb19.isChecked() && cb20.isChecked() && cb21.isChecked() && cb22.isChecked() && (cb23.isChecked() || cb24.isChecked()))) {
            if (!msg.equals("")) {
                msg += ", ";
            }

            msg += "TIER 2: Stage III";

        }
        // This second Stage III rule needs one of cb25 to cb30, both cb31 and cb32, and one of
        // cb33 to cb36. Each rule appends on its own, so if both Stage III rules match, the label
        // appears twice: "TIER 2: Stage III, TIER 2: Stage III".
        if (((cb25.isChecked() || cb26.isChecked() || cb27.isChecked() || cb28.isChecked() || cb29.isChecked() || cb30.isChecked()) && cb31.isChecked() && cb32.isChecked() && (cb33.isChecked() || cb34.isChecked() || cb35.isChecked() || cb36.isChecked()))) {
            if (!msg.equals("")) {
                msg += ", ";
            }

            msg += "TIER 2: Stage III";

        }

        // Stage IV needs one of cb37 to cb42, one of cb43 to cb45, cb46, and one of cb47 to cb50.
        if (((cb37.isChecked() || cb38.isChecked() || cb39.isChecked() || cb40.isChecked() || cb41.isChecked() || cb42.isChecked()) && (cb43.isChecked() || cb44.isChecked() || cb45.isChecked()) && cb46.isChecked() && (cb47.isChecked() || cb48.isChecked() || cb49.isChecked() || cb50.isChecked()))) {
            if (!msg.equals("")) {
                msg += ", ";
            }

            msg += "TIER 2: Stage IV";

        }

        // When no box or rule matched, the fixed fallback text is shown instead of an empty view.
        if (msg.equals("")) {
            msg = "No Interpretation's Detected";
        }

        result2.setText(msg);
    }

    /**
     * Rounds to the given number of decimal places by scaling with 10^places, rounding to the
     * nearest long and scaling back. For example, round(3.14159, 2) scales to 314.159, rounds to
     * 314 and returns 3.14. Negative places throw IllegalArgumentException. Math.round caps at the
     * long range, so the result is exact only while value × 10^places fits in a long.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass builds the menu before menuSearch is touched here.
        super.onCreateOptionsMenu(menu);

        Bundle bundle = getIntent().getExtras();

        // Extras are absent when the screen is started without any, and getString returns null for
        // a missing key. Both nulls are checked before the search item is hidden for "frmsrch" =
        // "y".
        if (bundle != null) {
            String frmsearch = bundle.getString("frmsrch");
            if (frmsearch != null) {
                if (frmsearch.equals("y")) {
                    menuSearch.setVisible(false);
                }
            }
        }


        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //app icon in action bar clicked; go home
        int id = item.getItemId();
        // The home button acts like the back button. It calls the superclass's onBackPressed
        // directly, not the override in this class.
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {


            // Sends the fixed subject and body from string resources as plain text, through a
            // chooser titled "Share This".
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");

            startActivity(Intent.createChooser(sendIntent, "Share This"));

        } else if (id == R.id.action_about) {
            Intent object = new Intent(this, About.class);
            startActivity(object); //Start the intent
            // The about and settings branches return right after starting their screens. All the
            // other branches fall through to the final return.
            return false;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            return false;
        } else if (id == R.id.action_send_feedback) {
            // The feedback screen receives its heading through the "title" extra.
            Bundle b = new Bundle();
            b.putString("title", "Send Feedback");
            Intent trg = new Intent(this, PostFeedback.class);
            trg.putExtras(b);
            startActivity(trg);
        }
        else if (id == R.id.action_rate) {

            // The network check only gates the store link; where no app handles market: URIs,
            // startLink shows a toast.
            if (isNetworkAvailable()) {
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
            }
        }

        // Every handled item and any unmatched item end with false, which lets normal menu
        // processing continue.
        return false;
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Created when the activity is constructed, so it is bound to the looper of the constructing
     * thread. It runs the drawable callback's scheduled work.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the last applied action bar layer. It starts null and is set twice in onCreate.
     */
    private Drawable oldBackground = null;
    /**
     * Starts as grey and is read once in onCreate before being replaced with teal.
     */
    private int currentColor = 0xFF666666;
    /**
     * Lets an animated drawable drive the action bar. Each invalidation re-applies the drawable as
     * the background, and frame runnables are posted to or removed from the handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // Drawables give when in uptime milliseconds, the same time base that postAtTime
            // expects, so the runnable runs at the requested frame time.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes every pending post of this runnable from the handler, whichever drawable
            // asked.
            handler.removeCallbacks(what);
        }
    };

}
