/*
 * Shows an immunoglobulin reference-value lookup screen inside the inherited drawer layout.
 * onCreate styles the status bar and action bar. It fills an age spinner from the rows returned by
 * MedicalCalcDBAdapter.fetchAllimunoglobinrefval and a class spinner with four fixed names, then
 * wires the buttons. Pressing enter queries the row for the chosen age and shows the column for
 * the chosen class in mg/dL, while reset clears the text and returns both spinners to their first
 * entry. The options menu sends home to back navigation and other items to share, about, settings,
 * feedback or the store page, the last guarded by a network check.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class ImmunoglobulinRefValues extends MainActivity
{

    /**
     * Layout inflated in onCreate with no parent; every widget lookup below goes through it rather
     * than the activity, because it is only added to the window at the end of onCreate.
     */
    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    private Spinner spinner1;
    private Spinner spinner2;
    public static final String TAG = "ImmunoglobulinRefValues";
    public ImmunoglobulinRefValues()
    {
    }

	public static ImmunoglobulinRefValues newInstance()
	{
		ImmunoglobulinRefValues f = new ImmunoglobulinRefValues();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for
        // setStatusBarColor to take effect.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));

		ListView mDrawerList= (ListView) findViewById(R.id.left_drawer);
		// Marks position 3 of the inherited drawer list, the fourth entry, as the checked item.
		mDrawerList.setItemChecked(3, true);

        // Passes this screen's code "C38" and "1" to updateNotificationMenuRead; the adapter is
        // opened just before and closed right after, so no connection outlives the call.
        NotificationsInAppDBAdapter db_N = new NotificationsInAppDBAdapter(ImmunoglobulinRefValues.this);
        db_N.Open();
        db_N.updateNotificationMenuRead("C38", "1");
        db_N.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close )
		{
			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View view)
			{
				// Each time the drawer settles open it passes the same position 3 and code "C38"
				// used above.
				menuRun(3, "C38", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the action bar shows the up arrow enabled below instead
		// of the drawer icon.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Immunoglobulin Reference Values");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflate the layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the frame supplies layout parameters only when the view
		// is added at the end of onCreate.
		rootView = inflater.inflate(R.layout.immunoglobulinrefvalues, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference block opens CalcRefrence with no extras.
        layout_reference.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(ImmunoglobulinRefValues.this, CalcRefrence.class);
                startActivity(intent);
            }
        });


        setBanner("MCI");

        // Repeats the status bar setup from the top of onCreate with the same flags and colour.
        Window window1 = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window1.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


        // Field initializers run before onCreate, so currentColor still holds 0xff666666 here and
        // the old layer is a grey fill under actionbar_bottom.
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable, oldBottomDrawable});

        // From here on currentColor holds the target colour used by the new layer.
        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        getSupportActionBar().setBackgroundDrawable(ld);


        // The transition replaces the plain layer set just above and cross-fades from the grey
        // background to the new one over 20 ms.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground,ld});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished layer as the starting point for any later colour change.
        oldBackground = ld;


        final TextView imunoglobinres;
        imunoglobinres=(TextView)rootView.findViewById(R.id.imunoglobinres);


        spinner1 = (Spinner)rootView.findViewById(R.id.spinner1);


		// Holds the trimmed age value of every row in cursor order; these strings are what the
		// enter handler later sends back to the database.
		final List<String> list2 = new ArrayList<String>();

        MedicalCalcDBAdapter db2 = new MedicalCalcDBAdapter(ImmunoglobulinRefValues.this);
        db2.Open();
        Cursor c2=null;

        c2 = db2.fetchAllimunoglobinrefval();
        // moveToFirst followed by a loop bounded by getCount: each pass reads the current row and
        // advances unless it is the last, so with 3 rows it reads rows 0, 1 and 2, and with 0 rows
        // the body never runs and the spinner stays empty.
        c2.moveToFirst();

        for (int i = 0; i < c2.getCount(); i++)
        {
            list2.add(c2.getString(c2.getColumnIndex("age")).trim());
            if (!(c2.isLast()))
                c2.moveToNext();
        }
        // The strings are already copied into list2, so the cursor and adapter can be closed
        // before the spinner uses them.
        c2.close();
        db2.close();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list2);

        // Drop down layout style
        dataAdapter2.setDropDownViewResource(R.layout.spinner_item);

        spinner1.setAdapter(dataAdapter2);

        spinner2 = (Spinner)rootView.findViewById(R.id.spinner2);


        final List<String> list3 = new ArrayList<String>();

        // These labels are compared by text in the enter handler to pick the igg, igm, iga or ige
        // column, so renaming one here needs the same change there.
        list3.add("IgG");
        list3.add("IgM");
        list3.add("IgA");
        list3.add("IgE");



        // Creating adapter for spinner
        final ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list3);

        // Drop down layout style
        dataAdapter3.setDropDownViewResource(R.layout.spinner_item);

        spinner2.setAdapter(dataAdapter3);






        Button b1 = (Button) rootView.findViewById(R.id.btnenter);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        // Clears only the result text and moves both spinners back to index 0; no lookup runs.
        btnreset.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                imunoglobinres.setText("");
                spinner1.setSelection(0);
                spinner2.setSelection(0);
            }
        });

        b1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // A new adapter is opened for each press and closed after its cursor, so no
                // connection is held between presses.
                MedicalCalcDBAdapter db = new MedicalCalcDBAdapter(ImmunoglobulinRefValues.this);
                db.Open();
                Cursor c=null;
                // Looks up by the trimmed age label shown in spinner1 and reads only the first row
                // returned.
                c=db.fetchimunoglobinrefvalByAge(spinner1.getSelectedItem().toString().trim());
                c.moveToFirst();
                String res;

                // With no matching row the result text keeps whatever it showed before.
                if(c.getCount()!=0)
                {
                    // Only one of these four comparisons can match, because spinner2 holds exactly
                    // these labels; choosing IgM, for example, reads the igm column and shows
                    // "Reference values for given age are: <value> mg/dL".
                    if(spinner2.getSelectedItem().toString().trim().equals("IgG"))
                    {
                        res=c.getString(c.getColumnIndex("igg")).trim();

                        imunoglobinres.setText("Reference values for given age are: " + res + " mg/dL");
                    }
                    if(spinner2.getSelectedItem().toString().trim().equals("IgM"))
                    {
                        res=c.getString(c.getColumnIndex("igm")).trim();

                        imunoglobinres.setText("Reference values for given age are: " + res + " mg/dL");
                    }
                    if(spinner2.getSelectedItem().toString().trim().equals("IgA"))
                    {
                        res=c.getString(c.getColumnIndex("iga")).trim();

                        imunoglobinres.setText("Reference values for given age are: " + res + " mg/dL");
                    }
                    if(spinner2.getSelectedItem().toString().trim().equals("IgE"))
                    {
                        res=c.getString(c.getColumnIndex("ige")).trim();

                        imunoglobinres.setText("Reference values for given age are: " + res + " mg/dL");
                    }





                }
                c.close();
                db.close();

            }

        });


		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * Hides the inherited menuSearch item when the launching intent has frmsrch equal to "y"; a
	 * missing bundle, missing key or any other value leaves it visible, and the method always
	 * returns true so the menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
        super.onCreateOptionsMenu(menu);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String isFromSearch = extras.getString("frmsrch");
            if (isFromSearch != null && isFromSearch.equals("y")) {
                menuSearch.setVisible(false);
            }
        }

        return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The home arrow behaves like the back button.
        if (id == android.R.id.home)
        {
            super.onBackPressed();
        }
        else if (id == R.id.action_share)
        {
            // Builds a plain-text ACTION_SEND with subject and body from string resources and lets
            // the user pick the target app from a chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share This"));
        }
        else if (id == R.id.action_about)
        {

            startActivity(new Intent(this, About.class));
        }
        else if (id == R.id.action_settings)
        {
            startActivity(new Intent(this, Settings.class));
        }
        else if (id == R.id.action_send_feedback)
        {
            // Opens PostFeedback with "title" set to "Send Feedback" in its extras.
            String FeedbackIntentTitle = "Send Feedback";
            Bundle bundle_send_mail = new Bundle();
            bundle_send_mail.putString("title", FeedbackIntentTitle);
            Intent actvty_send_mail = new Intent(this, PostFeedback.class);
            actvty_send_mail.putExtras(bundle_send_mail);
            startActivity(actvty_send_mail);
        }
        else if (id == R.id.action_rate)
        {
            // The store page opens only when isNetworkAvailable reports a connection; otherwise a
            // short toast says connectivity is unavailable.
            if (isNetworkAvailable())
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            else
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
        }
        // Returns false for every item, whether or not a branch above handled it.
        return false;

    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check comes first, since getActiveNetworkInfo gives null when no network is
        // active.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

    }
	/**
	 * Rounds to deci decimal places by scaling up, rounding half up with Math.round and scaling
	 * back: roundnum(2.345, 1) gives 23.45, rounds to 23 and returns 2.3.
	 */
	public double roundnum(double number, int deci)
	{
		double i = number;
		int j = deci;
		double d = i * Math.pow(10, j);
		d = Math.round(d);
		d = d / Math.pow(10, j);

		return d;

	}

    /**
     * Bound to the looper of the thread that constructs the activity; drawableCallback posts and
     * removes drawable steps on it.
     */
    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    /**
     * Starting grey for the action-bar colour transition in onCreate.
     */
    private int currentColor = 0xff666666;
    /**
     * Sets any invalidated drawable as the action-bar background again and schedules or cancels
     * its timed steps on handler, with postAtTime taking the uptime-based time that the drawable
     * passes.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback()
    {

        @Override
        public void invalidateDrawable(Drawable who)
        {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what,
                                     long when)
        {
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what)
        {
            handler.removeCallbacks(what);
        }
    };


}
