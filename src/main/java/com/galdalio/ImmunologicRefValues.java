/*
 * Shows an IgG subclass reference lookup inside the inherited drawer layout, with all values held
 * in memory. onCreate styles the bars and fills an age spinner with twelve age bands after a
 * placeholder and a subclass spinner with IgG1 to IgG4 after a placeholder. It also builds
 * ResultDatas, a map keyed by the two spinner positions joined as text. Either spinner's selection
 * listener reads both positions, builds the key and calls Calculate, which prints the range in
 * mg/dL or asks for both fields. The options menu sends home to back navigation and other items to
 * share, about, settings, feedback or the store page, the last guarded by a network check.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImmunologicRefValues extends MainActivity
{

    View rootView;
    FrameLayout content;
    RelativeLayout layout_reference;
    private Spinner spinner1;
    private Spinner spinner2;
    /**
     * Result text written by Calculate and cleared by reset; it is a field because Calculate is a
     * separate method.
     */
    TextView iggsubclassres;

    /**
     * Filled once in onCreate; each key is the decimal age position followed by the subclass
     * position, and each value is a range in mg/dL stored as text.
     */
    Map<String,String> ResultDatas;
    public static final String TAG = "ImmunologicRefValues";
    public ImmunologicRefValues()
    {
    }

	public static ImmunologicRefValues newInstance()
	{
		ImmunologicRefValues f = new ImmunologicRefValues();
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

        // Passes this screen's code "C37" and "1" to updateNotificationMenuRead, closing the
        // adapter right after the call.
        NotificationsInAppDBAdapter db_N = new NotificationsInAppDBAdapter(ImmunologicRefValues.this);
        db_N.Open();
        db_N.updateNotificationMenuRead("C37", "1");
        db_N.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close )
		{
			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View view)
			{
				// Each time the drawer settles open it passes the same position 3 and code "C37"
				// used above.
				menuRun(3, "C37", true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

        getSupportActionBar().setTitle("Immunoglobulin IgG Subclass Levels");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflate the layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; widget lookups below go through rootView because it joins the
		// window only at the end of onCreate.
		rootView = inflater.inflate(R.layout.immunologicrefvalues, null, false);

        layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);

        // Tapping the reference block opens CalcRefrence with no extras.
        layout_reference.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(ImmunologicRefValues.this, CalcRefrence.class);
                startActivity(intent);
            }
        });


        setBanner("MCI");

        // Field initializers run before onCreate, so currentColor still holds 0xff666666 here and
        // the old layer is grey.
        ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
        Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        oldBackground = new LayerDrawable(new Drawable[]{oldColorDrawable, oldBottomDrawable});

        currentColor = Color.parseColor("#FF097679");

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        getSupportActionBar().setBackgroundDrawable(ld);


        // Replaces the plain layer set just above with a 20 ms cross-fade from the grey layer to
        // the new colour.
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground,ld});
        getSupportActionBar().setBackgroundDrawable(transitionDrawable);
        transitionDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished layer as the starting point for any later colour change.
        oldBackground = ld;


       // Declared final so the reset listener can clear it.
       final EditText txt_ageinyr=(EditText)rootView.findViewById(R.id.txt_ageinyr);
        iggsubclassres=(TextView)rootView.findViewById(R.id.iggsubclassres);


        spinner1 = (Spinner)rootView.findViewById(R.id.spinner1);


		// Position 0 is the placeholder that Calculate rejects; positions 1 to 12, Cord through
		// Adults, form the first part of every ResultDatas key, so inserting or reordering a band
		// changes which entry each later band reads.
		final List<String> list2 = new ArrayList<String>();

        list2.add(" -- select -- ");
        list2.add("Cord");
        list2.add("0-2 months");

        list2.add("3-5 months");
        list2.add("6-8 months");
        list2.add("9-35 months");

        list2.add("3-4 years");
        list2.add("5-6 years");
        list2.add("7-8 years");
        list2.add("9-10 years");

        list2.add("11-12 years");
        list2.add("13-14 years");
        list2.add("Adults");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list2);

        // Drop down layout style
        dataAdapter2.setDropDownViewResource(R.layout.spinner_item);

        spinner1.setAdapter(dataAdapter2);
        // Runs on each age change and may also run for the initial selection when the spinner lays
        // out, so the result updates without a button press.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // arg2 is the new age position; string concatenation joins it with the subclass
                // position, so "3-5 months" (3) with IgG2 (2) gives key "32".
                int value2 = arg2;
                // spinner2 is assigned further down in onCreate; this listener reads it only when
                // a selection event fires.
                int value3 = spinner2.getSelectedItemPosition();
                Calculate("" + value2 + value3);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }

        });
        spinner2 = (Spinner)rootView.findViewById(R.id.spinner2);


        final List<String> list3 = new ArrayList<String>();
        // IgG1 to IgG4 sit at positions 1 to 4, which become the last digit of every key.
        list3.add(" -- select -- ");
        list3.add("IgG1");
        list3.add("IgG2");
        list3.add("IgG3");
        list3.add("IgG4");



        // Creating adapter for spinner
        final ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,R.layout.spinner_item1, list3);

        // Drop down layout style
        dataAdapter3.setDropDownViewResource(R.layout.spinner_item);

        spinner2.setAdapter(dataAdapter3);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // Mirrors the age listener with the roles swapped: Adults (12) with IgG4 (4) gives
                // key "124".
                int value2 = spinner1.getSelectedItemPosition();
                int value3 = arg2;
                Calculate("" + value2 + value3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }

        });
        // key: age position followed by IgG subclass position
        ResultDatas=new HashMap<>();

        // Four entries per age band, IgG1 to IgG4 in order; bands 1 to 12 each have all four, so
        // every pair of non-placeholder positions finds a value.
        ResultDatas.put("11","435-1084");
        ResultDatas.put("12","143-453");
        ResultDatas.put("13","27-146");
        ResultDatas.put("14","1-47");

        ResultDatas.put("21","218-496");
        ResultDatas.put("22","40-167");
        ResultDatas.put("23","4-23");
        ResultDatas.put("24","1-33");

        ResultDatas.put("31","143-394");
        ResultDatas.put("32","23-147");
        ResultDatas.put("33","4-100");
        ResultDatas.put("34","1-14");

        ResultDatas.put("41","190-388");
        ResultDatas.put("42","37-60");
        ResultDatas.put("43","12-62");
        ResultDatas.put("44","1-30");

        ResultDatas.put("51","286-680");
        ResultDatas.put("52","30-327");
        ResultDatas.put("53","13-82");
        ResultDatas.put("54","1-65");

        ResultDatas.put("61","381-884");
        ResultDatas.put("62","70-443");
        ResultDatas.put("63","17-90");
        ResultDatas.put("64","1-116");

        ResultDatas.put("71","292-816");
        ResultDatas.put("72","83-513");
        ResultDatas.put("73","8-111");
        ResultDatas.put("74","1-121");

        ResultDatas.put("81","422-802");
        ResultDatas.put("82","113-480");
        ResultDatas.put("83","15-133");
        ResultDatas.put("84","1-84");

        ResultDatas.put("91","456-938");
        ResultDatas.put("92","163-513");
        ResultDatas.put("93","26-113");
        ResultDatas.put("94","1-121");

        // Bands 10 to 12 give three-character keys, such as "101" for 11-12 years with IgG1.
        ResultDatas.put("101","456-938");
        ResultDatas.put("102","147-493");
        ResultDatas.put("103","12-179");
        ResultDatas.put("104","1-168");

        ResultDatas.put("111","347-993");
        ResultDatas.put("112","140-440");
        ResultDatas.put("113","23-117");
        ResultDatas.put("114","1-83");

        ResultDatas.put("121","422-1292");
        ResultDatas.put("122","117-747");
        ResultDatas.put("123","41-129");
        ResultDatas.put("124","1-291");



        Button b1 = (Button) rootView.findViewById(R.id.btnenter);
        Button btnreset = (Button) rootView.findViewById(R.id.btnreset);

        // Clears both text fields, then returns both spinners to the placeholder; any selection
        // listener this fires calls Calculate, which can then write "Please select all fields."
        // over the cleared result.
        btnreset.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                txt_ageinyr.setText("");
                iggsubclassres.setText("");
                spinner1.setSelection(0);
                spinner2.setSelection(0);
            }
        });


		// Adds the inflated layout at index 0 of the inherited content frame, so any children
		// already there draw above it.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * Hides the inherited menuSearch item when the launching intent has frmsrch equal to "y";
	 * otherwise the item stays visible, and the method always returns true.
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
            // The store page opens only with a connection; otherwise a short toast says
            // connectivity is unavailable.
            if (isNetworkAvailable())
                MainActivity.startLink(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio")));
            else
                Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
        }
        // Returns false for every item, whether or not a branch above handled it.
        return false;

    }



    /**
     * True only when an active network exists and reports itself connected; the null check comes
     * first because getActiveNetworkInfo gives null when no network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

    }

	/**
	 * Rounds to deci decimal places by scaling, rounding half up and scaling back: roundnum(1.005,
	 * 2) scales to about 100.5 and returns the result of Math.round divided by 100.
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
     * Shows the range for key only when neither spinner is on its placeholder label; otherwise
     * writes "Please select all fields.". The key comes from positions but these checks use the
     * displayed labels, so both describe the same selection. For example, Cord with IgG1 gives key
     * "11" and "Reference values for given age are : 435-1084 mg/dL".
     */
    private void Calculate(String key) {
        if (!spinner1.getSelectedItem().toString().equals(" -- select -- ")) {
            if (!spinner2.getSelectedItem().toString().equals(" -- select -- ")) {
                String res = null;
                res=ResultDatas.get(key);
                    iggsubclassres.setText("Reference values for given age are : " +res + " mg/dL");


            } else {

                iggsubclassres.setText("Please select all fields.");
            }

        } else {

            iggsubclassres.setText("Please select all fields.");
        }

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
     * its timed steps on handler, using the uptime-based time that the drawable passes.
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
