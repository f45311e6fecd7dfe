/*
 * Computes the urine anion gap (Na+ + K+ − Cl−) from three typed values and shows a sign-based
 * interpretation inside the drawer screen inherited from MainActivity. onCreate marks a
 * notification entry read and sets up the drawer toggle. It then inflates the calculator layout
 * into the content frame, wires the reset, calculate and reference handlers, and fades the action
 * bar colour. The options menu routes to share, about, settings, feedback and rate screens. The
 * fields oldBackground and currentColor are read in onCreate before being reassigned, so their
 * initial values set where the colour fade starts.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class Urine_Anion extends MainActivity{

	public static final String TAG = "Urine_Anion";
	RelativeLayout layout_reference;
	View rootView;
	FrameLayout content;
	double result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Highlights drawer row 3, the same index that menuRun receives when the drawer opens.
		drawerList.setItemChecked(3, true);
		NotificationsInAppDBAdapter CheckNotificationNo = new NotificationsInAppDBAdapter(this);
		CheckNotificationNo.Open();
		// The key "C48" and "1" go to the adapter between Open and close, so the database is
		// opened only for this one update.
		CheckNotificationNo.updateNotificationMenuRead("C48", "1");
		CheckNotificationNo.close();
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Opening the drawer calls menuRun with the same index 3 and key "C48" used above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(3,"C48",true);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home slot shows the up arrow enabled below, and
		// onOptionsItemSelected treats a tap on it as back.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		getSupportActionBar().setTitle("Urine Anion Gap Calculator");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater lInf =  (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; it is attached later, when it is added to the content frame at
		// index 0.
		rootView = lInf.inflate(R.layout.urine_anion, null,false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The HTML page is passed whole as the "reftext" extra, and CalcRefrence receives
				// it together with the calculator name in "calcname".
				String refstr="<html><head><meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;user-scalable=0;\"></head><body><span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"
						+"<li>Goldstein MB, Bear R, Richardson RM, Marsden PA, Halperin ML. The urine anion gap: a clinically useful index of ammonium excretion. Am J Med Sci. 1986 Oct;292(4):198-202.</li>"
						+ "</ul>";
				refstr+="<br />";
				refstr+="</body></html>";
				Intent i = new Intent(Urine_Anion.this, CalcRefrence.class);
				i.putExtra("calcname","Urine Anion Gap Calculator");
				i.putExtra("reftext",refstr);
				startActivity(i);
			}
		});
		setBanner("MCI");
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		// currentColor still holds its field value 0xFF666666 here because it is reassigned only a
		// few lines later, so the fade always starts from that gray.
		final ColorDrawable old_colorDrawable = new ColorDrawable(currentColor);
		final Drawable old_image = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{old_colorDrawable,old_image});
		final Resources resources = getResources();
		currentColor = Color.parseColor("#FF097679");
		final ColorDrawable new_colorDrawable = new ColorDrawable(currentColor);
		final Drawable new_image = resources.getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[]{new_colorDrawable,new_image});
		getSupportActionBar().setBackgroundDrawable(newBackground);
		TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground,newBackground});
		// The TransitionDrawable replaces the plain background just set, so the bar fades from the
		// gray layer to the teal layer.
		getSupportActionBar().setBackgroundDrawable(td);

		// 20 ms is the transition duration.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the teal background as the starting point for any later fade.
		oldBackground = newBackground;
		final EditText txt_urinenaplus = (EditText)rootView.findViewById(R.id.txt_urinenaplus);
		final EditText txt_urinekplus = (EditText)rootView.findViewById(R.id.txt_urinekplus);
		final EditText txt_urineclminus = (EditText)rootView.findViewById(R.id.txt_urineclminus);
		final TextView urineanigap = (TextView) rootView.findViewById(R.id.urineanigap);
		final TextView urinegainterpret = (TextView) rootView.findViewById(R.id.urinegainterpret);
		final Button btncalctemp = (Button)rootView.findViewById(R.id.btncalctemp);
		Button btnreset = (Button)rootView.findViewById(R.id.btnreset);
		btnreset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_urinenaplus.setText("");
				txt_urinekplus.setText("");
				txt_urineclminus.setText("");
				urinegainterpret.setText("");
				// Reset writes a gap of 0 rather than clearing the result line, while the
				// interpretation is emptied.
				urineanigap.setText("Urine Anion Gap : " + 0 + " mEq/L.");
			}
		});
		btncalctemp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fields are checked in the order Na+, K+, Cl−, and only the first empty one gets
				// a centered toast; nothing is computed until all three are non-empty.
				if (fullstop(txt_urinenaplus).matches(""))
				{
					Toast toast= Toast.makeText(Urine_Anion.this,
							"Please Enter Urine Na+.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else if (fullstop(txt_urinekplus).matches(""))
				{
					Toast toast= Toast.makeText(Urine_Anion.this,
							"Please Enter Urine K+.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else if (fullstop(txt_urineclminus).matches(""))
				{
					Toast toast= Toast.makeText(Urine_Anion.this,
							"Please Enter Urine Cl-.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(
							INPUT_METHOD_SERVICE);
					// The keyboard is dismissed through the Cl− field's window token before the
					// result is shown.
					imm.hideSoftInputFromWindow(txt_urineclminus.getWindowToken(), 0);
					// Urine anion gap = Na+ + K+ - Cl-
					double cacorrlevel = Double.parseDouble(fullstop(txt_urinenaplus))+Double.parseDouble(fullstop(txt_urinekplus))-Double.parseDouble(fullstop(txt_urineclminus));
					// Example: Na+ 40, K+ 30, Cl− 80 gives 40 + 30 − 80 = -10, shown as "Urine
					// Anion Gap : -10.0 mEq/L." Text that Double.parseDouble cannot read throws
					// NumberFormatException, which this handler does not catch.
					urineanigap.setText("Urine Anion Gap : " + String.valueOf(cacorrlevel) + " mEq/L.");
					// The three branches split on sign. A NaN result matches none of them, so the
					// previous interpretation text stays.
					if(cacorrlevel<0){
						urinegainterpret.setText("This suggests HIGH urinary NH4+ and possibly diarrheal cause if < -10.");
					}else if(cacorrlevel==0){
						urinegainterpret.setText("Urine anion gap neutral.");
					}else if(cacorrlevel>0){
						urinegainterpret.setText("TThis suggests LOW urinary NH4+ and Renal Tubular Acidosis (RTA) if >10.");
					}
				}
			}
		});
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView,0);
	}

	/**
	 * Scales by 10^places, rounds to the nearest whole number with Math.round, then scales back.
	 * For example, 1.2345 with 2 places becomes 123.45, then 123, then 1.23.
	 */
	public double roundnum(double value, int places) {

		double p = Math.pow(10, (double)places);
		value = value * p;
		double tmp = (double)Math.round(value);
		return (tmp/p);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			String frmsrch = bundle.getString("frmsrch");
			if(frmsrch!=null && frmsrch.equals("y")){
				menuSearch.setVisible(false);
			}
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle action buttons
		switch(item.getItemId()) {

		case android.R.id.home:
			// The up arrow behaves exactly like the back key.
			super.onBackPressed();
			break;

		case R.id.action_share:
			Intent i=new Intent(android.content.Intent.ACTION_SEND);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			i.setType("text/plain");
			startActivity(Intent.createChooser(i,"Share This"));
			break;

		case R.id.action_about:
			Intent itnext5=new Intent(this,About.class);
			startActivity(itnext5);
			break;

		case R.id.action_settings:
			Intent itnext3=new Intent(this,Settings.class);
			startActivity(itnext3);
			break;
		case R.id.action_send_feedback:
			Bundle basket = new Bundle();
			basket.putString("title","Send Feedback");
			Intent itnext_send_feedback=new Intent(Urine_Anion.this,PostFeedback.class);
			itnext_send_feedback.putExtras(basket);
			startActivity(itnext_send_feedback);
			break;
		case R.id.action_rate:
			// The store page opens only when a network is connected; otherwise a toast reports it
			// and nothing is launched.
			if(isNetworkAvailable())
			{
				Intent RateApp = new Intent(Intent.ACTION_VIEW);
				RateApp.setData(Uri.parse("market://details?id=com.galdalio"));
				// Launching goes through MainActivity.startLink rather than startActivity
				// directly.
				MainActivity.startLink(this, RateApp);
			}
			else
			{
				Toast.makeText(this, "Internet connectivity currently not available." , Toast.LENGTH_SHORT).show();
			}
			break;
		default:
		}

		return false;
	}
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which the check
		// below handles before isConnected is called.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	public static Urine_Anion newInstance() {
		// Builds the activity with its no-argument constructor; the instance is returned without
		// being started through an Intent.
		Urine_Anion fragment = new Urine_Anion();
		return fragment;
	}

	/**
	 * ColorDraw Themming (Dynamic)
	 */
	private final Handler handler = new Handler();

	/**
	 * Stays null until onCreate stores the gray layer here, then the teal one.
	 */
	private Drawable oldBackground = null;
	/**
	 * The starting colour of the action bar fade; onCreate reads it first and then overwrites it
	 * with teal.
	 */
	private int currentColor = 0xFF666666;


	/**
	 * invalidateDrawable sets the invalidated drawable back as the action bar background.
	 * Scheduling posts and removes runnables on handler at the uptime-based time that
	 * Drawable.Callback supplies.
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
	public void onBackPressed() {
		super.onBackPressed();
	}

}
