/*
 * Shows a QT-interval correction calculator inside the inherited activity frame. onCreate marks
 * its notification entry as read, wires the drawer toggle, fades the action bar from gray to teal,
 * inflates the calculator layout and attaches click handlers, then adds the layout to the content
 * frame. The calculate handler checks the RR and QT fields in order and then writes Bazett,
 * Fridericia and Framingham results, each rounded to three places by roundnum. The options menu
 * opens sharing, about, settings, feedback or the store page; the store page opens only when
 * isNetworkAvailable reports a connected network.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Extends MainActivity, so the drawer toggle, banner, menu fields and fullstop used below come
 * from that superclass.
 */
public class CorrectedQT extends MainActivity {
	
	public static final String TAG = "CorrectedQT";
	View rootView ;
	RelativeLayout layout_reference;
	FrameLayout content ;
	/**
	 * Only calls the no-argument constructor; nothing is configured on the returned instance.
	 */
	public static CorrectedQT newInstance() {
     	CorrectedQT fragment = new CorrectedQT();
         return fragment;
     }
	
	/**
	 * Handler on the thread that constructs the activity; drawableCallback uses it to post and
	 * cancel drawable frames.
	 */
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque gray for the first background layer; onCreate then replaces it with the
	 * teal bar color.
	 */
	private int currentColor = 0xFF666666;
	/**
	 * Sends drawable redraw requests to the action bar background and schedules animation steps on
	 * handler at the given uptime.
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
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Marks the notification menu entry keyed C29 as read each time the screen is created; the
		// adapter is opened before the update and closed right after it.
		NotificationsInAppDBAdapter ent  = new NotificationsInAppDBAdapter(CorrectedQT.this);
		ent.Open();
		ent.updateNotificationMenuRead("C29", "1");
		ent.close();
		final DrawerLayout dl = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle reacts only to the drawer opening. Its indicator is turned off so the up
		// arrow enabled below stays on the home button, and syncState applies that state at once.
		mDrawerToggle = new ActionBarDrawerToggle(this,dl,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer is opened */
			public void onDrawerOpened(View drawerView) {
				menuRun(3, "C29", true);
			}
		};
		dl.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		
		 final Window window = this.getWindow();
		// setStatusBarColor takes effect only with system bar backgrounds drawn and translucent
		// status cleared, so both flags are set first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));
		
		// The start layer is gray over actionbar_bottom; the end layer is teal #FF097679 over a
		// second copy of the same drawable.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
        oldBackground = ld;
        currentColor = Color.parseColor("#FF097679");
        @SuppressWarnings("deprecation")
        ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
        Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
        LayerDrawable ld1 = new LayerDrawable(new Drawable[] { colorDrawable1, bottomDrawable1 });

        getSupportActionBar().setBackgroundDrawable(ld1);
        // Cross-fades from the gray layer to the teal layer over 20 ms and replaces the plain teal
        // background set just above; oldBackground then holds the teal layer as the current one.
        final TransitionDrawable td = new TransitionDrawable( new Drawable[] { oldBackground ,ld1 } );
        //noinspection deprecation
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        oldBackground = ld1;
        
        setBanner("MCI");
		getSupportActionBar().setTitle(String.valueOf
				(getResources().getString(R.string.Corrected_QTc)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the view joins the screen only when it is added to the
		// content frame at the end of onCreate.
		rootView = inflater.inflate(R.layout.correctedqt, null,false);
		layout_reference = (RelativeLayout) rootView.findViewById(R.id.layout_reference2);
		layout_reference.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Builds the reference list as an HTML page with a fixed-width viewport, then
				// passes it to CalcRefrence with the calculator name in the calcname and reftext
				// extras.
				String mystringl = "<html><head><meta name=\"viewport\" " +
						"content=\"width=device-width; initial-scale=1.0; " +
						"maximum-scale=1.0;user-scalable=0;\"></head>" ;
				mystringl+= "<body><span style='font-size:15px;font-weight:bold;'>Reference</span>" ;
				mystringl+= "<br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>" ;
				mystringl =mystringl+ "<li>Bazett HC (1920) An analysis of the time-relations of electrocardiograms. Heart 7:353-370.</li>";
				mystringl =mystringl+ "<br />" ;
				mystringl =mystringl+ "<li>Fridericia LS (1920) Die Systolendauer im Elektrokardiogramm bei normalen Menschen und bei " +
						"Herzkranken. [The duration of systole in the electrocardiogram of normal subjects and of patients with heart disease.] " +
						"Acta Medica Scandinavica 53:469–486.</li>";

				mystringl=mystringl+ "<br />";
				
				mystringl =mystringl+ "<li>Sagie A, Larson MG, Goldberg RJ, Bengtson JR, Levy D (1992) An improved method for adjusting the QT interval for " +
						"heart rate (the Framingham Heart Study). Am J Cardiol 70:797–801.</li>";

				mystringl =mystringl+ "</ul>";
				mystringl =mystringl+ "<br />";
				mystringl =mystringl+ "</body></html>";
				Intent calcrefrence = new Intent(CorrectedQT.this,CalcRefrence.class);
				calcrefrence.putExtra("calcname", "Corrected QTc");
				calcrefrence.putExtra("reftext", mystringl);
				startActivity(calcrefrence);
				
			}
		});
		
		
		final EditText txt_rrinterval = (EditText) rootView.findViewById(R.id.txt_rrinterval);
		final EditText txt_qt = (EditText) rootView.findViewById(R.id.txt_qt);
		final TextView txt_correctqt = (TextView) rootView.findViewById(R.id.result2);
		Button btn_calc = (Button) rootView.findViewById(R.id.btncalctemp);
		Button btn_reset = (Button) rootView.findViewById(R.id.btnreset);
		// Reset clears both inputs and puts the result text back to the correctqt prompt string.
		btn_reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				txt_rrinterval.setText("");
				txt_qt.setText("");
				txt_correctqt.setText(getResources().getString(R.string.correctqt));
			}
		});
		
		btn_calc.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The result is reset first, so a rejected input leaves the prompt on screen
				// instead of an earlier result.
				txt_correctqt.setText(getResources().getString(R.string.correctqt));
				// Checks run in order: RR present, RR numeric, QT present, QT numeric. The first
				// failure shows its toast and stops. The pattern accepts digits with an optional
				// decimal point, such as 12, 12. or .5, and rejects signs, exponents and a second
				// point.
				if(!fullstop(txt_rrinterval).matches(""))
				{
				if(fullstop(txt_rrinterval).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
					
				{
					
					// This if has no braces, so the else after the numeric block belongs to the QT
					// pattern check, and the following else belongs to this emptiness check.
					if(!fullstop(txt_qt).matches(""))
						if(fullstop(txt_qt).matches("[0-9]+\\.?[0-9]*|\\.[0-9]+"))
					{
							InputMethodManager imm = (InputMethodManager)getSystemService(
									Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(txt_qt.getWindowToken(), 0);
							double bazetts ;
							double frederica ;
							
							double rrintervalpass = Double.parseDouble(fullstop(txt_rrinterval));
							double heanrate = Double.parseDouble(fullstop(txt_qt));
							// The pattern lets 0 or 0.0 through, and an RR of zero would divide by
							// zero in the formulas below, so it is stopped here.
							if (rrintervalpass == 0)
							{
								// A duration of 0 equals Toast.LENGTH_SHORT.
								Toast toast = Toast.makeText(CorrectedQT.this, getResources().
										getString(R.string.Enter_Heart_Rate_Value), 0);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								return;
							}
							 // Example with RR 0.8 and QT 0.4: Bazett gives 0.4/0.8944 = 0.447,
							 // Fridericia gives 0.4/0.9283 = 0.431, and Framingham gives 0.4 + 0.2
							 // × 0.154 = 0.431.
							 bazetts = heanrate/Math.sqrt(rrintervalpass);	
							 frederica = heanrate/Math.pow(rrintervalpass, 1.0/3);

							double formingham = heanrate + (1-rrintervalpass)*0.154;
							 txt_correctqt.setText(getResources().
									 getString(R.string.Your_Corrected_QT_interval)+"\n\nBazett's formula : " + 
									 String.valueOf(roundnum(bazetts, 3))+" sec"+
									 "\n\nFridericia's formula : "+String.valueOf(roundnum(frederica, 3))+" sec"+
									 "\n\nFramingham formula : "+String.valueOf(roundnum(formingham, 3))+" sec");
							
					}
					else
						{
							Toast toast = Toast.makeText(CorrectedQT.this, getResources().
									getString(R.string.Only_Numbers_are_allowed), 0);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					else
					{
						Toast toast = Toast.makeText(CorrectedQT.this, getResources().getString(R.string.Enter_QT_value), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					
				}
				else
				{
					Toast toast = Toast.makeText(CorrectedQT.this, getResources().
							getString(R.string.Only_Numbers_are_allowed), 0);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				}
				else
				{
					Toast toast = Toast.makeText(CorrectedQT.this, getResources().
							getString(R.string.Enter_Heart_Rate_Value), 0);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView,0);
	}
	
	
	
	/**
	 * Each branch opens another screen or leaves this one, and the method returns false in every
	 * case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId==android.R.id.home) {
			super.onBackPressed();

		} else if (itemId==R.id.action_share) {
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));

		} else if(itemId == R.id.action_about) {

			startActivity(new Intent(this,About.class));

		} else if(itemId == R.id.action_settings) {

			startActivity(new Intent(this, Settings.class));

		}
		else if(itemId ==R.id.action_send_feedback)
		{
			Bundle bundle = new Bundle();
			bundle.putString("title","Send Feedback");
			Intent intent = new Intent(this, PostFeedback.class);
			intent.putExtras(bundle);
			startActivity(intent);

		}else if(itemId==R.id.action_rate ){
			// The store link goes through MainActivity.startLink only when a connected network is
			// reported; otherwise a short toast is shown.
			if(isNetworkAvailable()){
				MainActivity.startLink(CorrectedQT.this, new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio")));
			}else{
				Toast.makeText(CorrectedQT.this, "Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		return false;
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// The inherited menu setup runs before menuSearch is touched. The search entry is hidden
		// only when the launching intent carries frmsrch equal to y; missing extras or a missing
		// key leave it visible.
		super.onCreateOptionsMenu(menu);

		// Hide the search entry when opened from search results
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Object obhtml = extras.getString("frmsrch");
			if (obhtml != null) {
				String datafrom = (String) obhtml;
				if(datafrom.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}
        return true;
    }
	/**
	 * Returns false when getActiveNetworkInfo gives null, before isConnected is ever called.
	 */
	private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // An active network counts only when it is connected.
        return networkInfo != null && networkInfo.isConnected();
    }
	/**
	 * Scales by 10^places, rounds to a whole number with Math.round and scales back. For three
	 * places, 0.4472136 becomes 447.2136, then 447, then 0.447.
	 */
	public double roundnum(double value, int places) {
	    double scale = Math.pow(10, places);
	    return Math.round(value * scale) / scale;
	}

}
