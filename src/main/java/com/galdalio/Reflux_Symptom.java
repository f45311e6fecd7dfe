/*
 * Runs a scoring screen where nine items are each raised or lowered by a pair of buttons, and a
 * running total is kept in step. The only state is the text in the TextViews: each click parses
 * the item's value and the total in result2, changes both by one, and writes the total again into
 * the labelled result3. onCreate marks a notification as read, sets up the drawer toggle and the
 * status bar colour, fades the action bar to a new colour, inflates the layout and registers all
 * eighteen click listeners. It then adds the inflated view to the activity's content frame. The
 * options menu opens other screens, shares plain text, or opens a store link when a network is
 * connected.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Relies on members inherited from MainActivity: mDrawerToggle, menuRun, setBanner, startLink and
 * menuSearch.
 */
public class Reflux_Symptom extends MainActivity {
    public static final String TAG = Reflux_Symptom.class.getSimpleName();
    View rootView;
    FrameLayout content;
    /**
     * Buttons come in pairs for one item each: the name ending in m lowers the value and the one
     * ending in p raises it. For example, fm and fp change ft, and nnm and nnp change nnt.
     */
    Button fm,fp,sm,sp,tm,tp,frm,frp,fvm,fvp,sxm,sxp,svm,svp,eim,eip,nnm,nnp;
    /**
     * result2 holds the running total as plain integer text and is parsed on every click. result3
     * shows the same number after a label, and only the click handlers write to it.
     */
    TextView result2,result3,ft,st,tt,frt,fvt,sxt,svt,eit,nnt;
    RelativeLayout layout_reference;
    public static Reflux_Symptom newInstance() {
        return new Reflux_Symptom();
    }

    /**
     * The suppression covers the deprecated setDrawerListener, getColor(int) and getDrawable(int)
     * calls below.
     */
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity never calls setContentView itself, so drawer_layout and content below are
        // looked up in the view the superclass sets up. That is why super.onCreate must run first.
        super.onCreate(savedInstanceState);
        // The adapter has to be opened before the update and closed afterwards. The row keyed
        // "C223" is set to "1" on every creation, including recreation after rotation.
        NotificationsInAppDBAdapter n = new NotificationsInAppDBAdapter(this);
        n.Open();
        n.updateNotificationMenuRead("C223","1");
        n.close();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The anonymous subclass calls menuRun(3,"C223",true) each time the drawer opens. It does
        // not call super.onDrawerOpened, so the toggle's default open handling is skipped.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                menuRun(3,"C223",true);
            }
        };
        drawerLayout.setDrawerListener(mDrawerToggle);

        //set Hamburgmenu flag false, as the main activity has it already so when open the drawer you see two hamburger icons
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // syncState runs after the indicator is turned off, so the toggle's state matches the
        // drawer without showing a second icon.
        mDrawerToggle.syncState();
        //set status bar medical calc general color
        Window window = Reflux_Symptom.this.getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(Reflux_Symptom.this.getResources().getColor(R.color.status_bar_medical_calc));


        //------------------set app bar color section------------------
        final ColorDrawable oldColor = new ColorDrawable(currentColor);
        // A second getDrawable call is made for the new layer, so the old and new LayerDrawables
        // do not share one child instance.
        final Drawable oldActionBarBackgroundDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldActionBarBackgroundDrawable});
        // The old ColorDrawable has already captured the previous currentColor, 0xFF666666 on a
        // fresh instance, before this overwrite. If the order were swapped, both layers of the
        // transition would have the same colour.
        currentColor=Color.parseColor("#FF097679");
        final ColorDrawable newColor = new ColorDrawable(currentColor);
        final Drawable newActionBarBackgroundDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        final Drawable Background = new LayerDrawable(new Drawable[]{newColor, newActionBarBackgroundDrawable});
        getSupportActionBar().setBackgroundDrawable(Background);
        // TransitionDrawable crossfades from layer 0 (old) to layer 1 (new), and
        // startTransition(20) runs that fade over 20 milliseconds.
        final TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, Background});
        getSupportActionBar().setBackgroundDrawable(trans);
        trans.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        //------------------set app bar color section------------------
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The new background becomes the starting layer for any later transition built from
        // oldBackground.
        oldBackground = Background;

        setBanner("MCI");
        getSupportActionBar().setTitle("Reflux Symptom Index");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Inflating with a null parent and attachToRoot false means the root's layout_ attributes
        // are not applied. The view is attached manually at the end of onCreate.
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.activity_reflux__symptom, null, false);

        //layout_reference
        layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
        // Tapping the reference row opens the CalcRefrence screen, and this screen stays on the
        // back stack.
        layout_reference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Reflux_Symptom.this, CalcRefrence.class);
                startActivity(i);
            }
        });

        //define
        fm = (Button) rootView.findViewById(R.id.fm);
        fp = (Button) rootView.findViewById(R.id.fp);
        sm = (Button) rootView.findViewById(R.id.sm);
        sp = (Button) rootView.findViewById(R.id.sp);
        tm = (Button) rootView.findViewById(R.id.tm);
        tp = (Button) rootView.findViewById(R.id.tp);

        frm = (Button) rootView.findViewById(R.id.frm);
        frp = (Button) rootView.findViewById(R.id.frp);
        fvm = (Button) rootView.findViewById(R.id.fvm);
        fvp = (Button) rootView.findViewById(R.id.fvp);
        sxm = (Button) rootView.findViewById(R.id.sxm);
        sxp = (Button) rootView.findViewById(R.id.sxp);

        svm = (Button) rootView.findViewById(R.id.svm);
        svp = (Button) rootView.findViewById(R.id.svp);
        eim = (Button) rootView.findViewById(R.id.eim);
        eip = (Button) rootView.findViewById(R.id.eip);
        nnm = (Button) rootView.findViewById(R.id.nnm);
        nnp = (Button) rootView.findViewById(R.id.nnp);

        ft = (TextView) rootView.findViewById(R.id.ft);
        st = (TextView) rootView.findViewById(R.id.st);
        tt = (TextView) rootView.findViewById(R.id.tt);
        frt = (TextView) rootView.findViewById(R.id.frt);
        fvt = (TextView) rootView.findViewById(R.id.fvt);
        sxt = (TextView) rootView.findViewById(R.id.sxt);
        svt = (TextView) rootView.findViewById(R.id.svt);
        eit = (TextView) rootView.findViewById(R.id.eit);
        nnt = (TextView) rootView.findViewById(R.id.nnt);
        result2 = (TextView) rootView.findViewById(R.id.result2);
        result3 = (TextView) rootView.findViewById(R.id.result3);

        // Each call only registers one listener, so their order does not matter among themselves.
        // They must come after the findViewById lookups, because each method dereferences its
        // button fields.
        fp();
        fm();
        sp();
        sm();
        tp();
        tm();

        frp();
        frm();
        fvp();
        fvm();
        sxp();
        sxm();

        svp();
        svm();
        eip();
        eim();
        nnp();
        nnm();

        // content is searched in the activity's own hierarchy, not in rootView. Index 0 makes
        // rootView the first child, so any existing children draw above it.
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
    }

    /**
     * Example: ft "4" and result2 "10" become ft "5", result2 "11" and result3 "Reflux Symptom
     * Index: 11". A second click finds 5, changes nothing and disables fp, so fp turns off one
     * click after the cap is reached.
     */
    public void fp() {
        fp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt and valueOf behave the same here. Either throws NumberFormatException
                // if the layout's initial text is not an integer, so result2 and every item
                // TextView must start with digits.
                int resultInint = Integer.parseInt(result2.getText().toString());
                int vInt = Integer.valueOf(ft.getText().toString());
                // The item is raised only below 5, so a value that starts between 0 and 5 can
                // never pass 5. The total changes only together with an item.
                if (vInt < 5) {
                    ft.setText(String.valueOf((Integer.valueOf(vInt + 1))));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    fp.setEnabled(false);
                }
                // Minus is re-enabled on every plus click, even at the cap, because the value can
                // always be lowered again afterwards.
                fm.setEnabled(true);
            }
        });
    }

    /**
     * Example: ft "2" and result2 "9" become ft "1" and result2 "8". At ft "0" the click disables
     * fm, rewrites "0" and leaves the total unchanged.
     */
    public void fm() {
        fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(ft.getText().toString());
                // At zero nothing is subtracted, which keeps the total equal to the sum of the
                // item changes. Like plus, minus turns itself off only on the click after the
                // limit is reached.
                if (vInt == 0) {
                    fm.setEnabled(false);
                    ft.setText("0");
                } else {
                    ft.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                // Plus is re-enabled so that an item lowered from 5 can be raised again.
                fp.setEnabled(true);
            }
        });
    }

    /**
     * Example: st "5" and result2 "20" leave both unchanged, disable sp and enable sm. No label
     * update happens in that case.
     */
    public void sp() {
        sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(st.getText().toString());
                if (vInt < 5) {
                    st.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    sp.setEnabled(false);
                }
                sm.setEnabled(true);
            }
        });
    }

    /**
     * Example: st "3" and result2 "12" become st "2" and result2 "11", and result3 follows.
     */
    public void sm() {
        sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(st.getText().toString());
                if (vInt == 0) {
                    sm.setEnabled(false);
                    st.setText("0");
                } else {
                    st.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                sp.setEnabled(true);
            }
        });
    }

    /**
     * Same cap of 5 for tt. The "else if" branch can only fire at exactly 5, so text above 5
     * neither changes the value nor disables tp.
     */
    public void tp() {
        tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(tt.getText().toString());
                if (vInt < 5) {
                    tt.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    tp.setEnabled(false);
                }
                tm.setEnabled(true);
            }
        });
    }

    /**
     * Example: tt "0" and result2 "7" make tm disabled while tt stays "0" and the total stays 7.
     * Then tp is enabled.
     */
    public void tm() {
        tm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(tt.getText().toString());
                if (vInt == 0) {
                    tm.setEnabled(false);
                    tt.setText("0");
                } else {
                    tt.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                tp.setEnabled(true);
            }
        });
    }


    /**
     * frt is raised in the same way. Example: frt "0" and result2 "0" become frt "1" and result3
     * "Reflux Symptom Index: 1".
     */
    public void frp() {
        frp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(frt.getText().toString());
                if (vInt < 5) {
                    frt.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    frp.setEnabled(false);
                }
                frm.setEnabled(true);
            }
        });
    }

    /**
     * frm lowers frt only above zero. Each decrement also takes one off the shared total, so the
     * nine items together decide the score.
     */
    public void frm() {
        frm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(frt.getText().toString());

                if (vInt == 0) {
                    frm.setEnabled(false);
                    frt.setText("0");
                } else {
                    frt.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                frp.setEnabled(true);
            }
        });
    }

    /**
     * Example: fvt "4" and result2 "30" become fvt "5" and result2 "31". The next fvp click
     * disables fvp.
     */
    public void fvp() {
        fvp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(fvt.getText().toString());
                if (vInt < 5) {
                    fvt.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    fvp.setEnabled(false);
                }
                fvm.setEnabled(true);
            }
        });
    }

    /**
     * Lowering fvt from 5 to 4 both reduces the total and re-enables fvp, which may have been
     * disabled at the cap.
     */
    public void fvm() {
        fvm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(fvt.getText().toString());
                if (vInt == 0) {
                    fvm.setEnabled(false);
                    fvt.setText("0");
                } else {
                    fvt.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                fvp.setEnabled(true);
            }
        });
    }

    /**
     * sxt follows the same 0 to 5 rule. All handlers read result2 fresh on every click rather than
     * caching it, so they never drift apart.
     */
    public void sxp() {
        sxp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(sxt.getText().toString());
                if (vInt < 5) {
                    sxt.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    sxp.setEnabled(false);
                }
                sxm.setEnabled(true);
            }
        });
    }

    /**
     * Example: sxt "1" and result2 "5" become sxt "0" and result2 "4". A further sxm click
     * disables sxm.
     */
    public void sxm() {
        sxm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(sxt.getText().toString());
                if (vInt == 0) {
                    sxm.setEnabled(false);
                    sxt.setText("0");
                } else {
                    sxt.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                sxp.setEnabled(true);
            }
        });
    }

    /**
     * svt is raised while below 5. Example: svt "2" and result2 "14" become svt "3" and result2
     * "15".
     */
    public void svp() {
        svp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(svt.getText().toString());
                if (vInt < 5) {
                    svt.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    svp.setEnabled(false);
                }
                svm.setEnabled(true);
            }
        });
    }

    /**
     * Example: svt "0" leaves the total as it is, disables svm and enables svp.
     */
    public void svm() {
        svm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(svt.getText().toString());
                if (vInt == 0) {
                    svm.setEnabled(false);
                    svt.setText("0");
                } else {
                    svt.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                svp.setEnabled(true);
            }
        });
    }

    /**
     * eit follows the same cap of 5. The plus handler touches no other item's TextView, only the
     * shared result2 and result3.
     */
    public void eip() {
        eip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(eit.getText().toString());
                if (vInt < 5) {
                    eit.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    eip.setEnabled(false);
                }
                eim.setEnabled(true);
            }
        });
    }

    /**
     * Example: eit "5" and result2 "25" become eit "4" and result2 "24", and eip becomes clickable
     * again.
     */
    public void eim() {
        eim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(eit.getText().toString());
                if (vInt == 0) {
                    eim.setEnabled(false);
                    eit.setText("0");
                } else {
                    eit.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                eip.setEnabled(true);
            }
        });
    }

    /**
     * nnt is the ninth item. Example: nnt "4" and result2 "44" become nnt "5" and result2 "45".
     */
    public void nnp() {
        nnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(nnt.getText().toString());
                if (vInt < 5) {
                    nnt.setText(String.valueOf(vInt + 1));
                    resultInint++;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                } else if (vInt == 5) {
                    nnp.setEnabled(false);
                }
                nnm.setEnabled(true);
            }
        });
    }

    /**
     * Example: nnt "0" disables nnm and keeps the total. Otherwise one is taken from both nnt and
     * result2.
     */
    public void nnm() {
        nnm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int resultInint = Integer.valueOf(result2.getText().toString());
                int vInt = Integer.valueOf(nnt.getText().toString());
                if (vInt == 0) {
                    nnm.setEnabled(false);
                    nnt.setText("0");
                } else {
                    nnt.setText(String.valueOf(vInt - 1));
                    resultInint--;
                    result2.setText(String.valueOf((Integer.valueOf(resultInint))));
                    result3.setText("Reflux Symptom Index: " + Integer.valueOf(resultInint));
                }
                nnp.setEnabled(true);
            }
        });
    }


    /**
     * Every branch falls through to return false, so the framework treats the item as not consumed
     * even after it has acted. The home item goes back through onBackPressed, just like the system
     * back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.action_share) {
            // The share text comes from string resources, and the chooser lets the user pick the
            // target app.
            Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
            share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            share_intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            share_intent.setType("text/plain");
            startActivity(Intent.createChooser(share_intent, "Share This"));
        } else if (id == R.id.action_about) {
            Intent i = new Intent(Reflux_Symptom.this, About.class);
            startActivity(i);
        } else if (id == R.id.action_settings) {
            Intent i = new Intent(Reflux_Symptom.this, Settings.class);
            startActivity(i);
        } else if (id == R.id.action_send_feedback) {
            // The "title" extra is passed so that PostFeedback can show it as the feedback
            // screen's heading.
            Bundle bundle = new Bundle();
            bundle.putString("title", "Send Feedback");
            Intent i = new Intent(Reflux_Symptom.this, PostFeedback.class);
            i.putExtras(bundle);
            startActivity(i);
        } else if (id == R.id.action_rate) {
            // The store link is opened only when a connected network exists. Otherwise a short
            // toast is shown and nothing is started.
            boolean internetAvailable = isNetworkAvailable();
            if (internetAvailable) {
                Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.galdalio"));
                MainActivity.startLink(this, i);
            } else {
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        return false;
    }

    /**
     * Returns false when the system reports no active network at all, because getActiveNetworkInfo
     * then gives null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Only delegates, so behaviour matches the inherited back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Relies on super.onCreateOptionsMenu having assigned menuSearch before it is used here. The
     * search item is hidden only when the launch intent carries "frmsrch" equal to "y". Returning
     * true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String frmsrch = bundle.getString("frmsrch");
            if (frmsrch != null && frmsrch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }
        return true;
    }
    /**
     * Handler() binds to the Looper of the thread that constructs the activity. The drawable
     * callback below posts work to it.
     */
    private final Handler handler = new Handler();
    /**
     * Field initializers run at construction, before onCreate, so the first fade starts from
     * 0xFF666666 and oldBackground is replaced there.
     */
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;

    /**
     * The callback redraws by setting the invalidated drawable back as the action bar background.
     * It schedules frames with postAtTime, whose time is in uptime milliseconds, and cancels them
     * with removeCallbacks.
     */
    private  android.graphics.drawable.Drawable.Callback drawableCallback = new android.graphics.drawable.Drawable.Callback() {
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
