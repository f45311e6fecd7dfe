/*
 * Shows a glucose infusion rate calculator screen inside the shared activity layout. onCreate
 * marks a notification entry read, styles the action bar and status bar, inflates the calculator
 * form into the content frame, and attaches click handlers. The kg/lbs radio handlers convert the
 * typed weight in place and track the current unit in weight_unit. The calculate handler validates
 * the three inputs, converts weight to kilograms and shows the rate to one decimal place. Menu
 * items route to back navigation, sharing, about, settings, feedback or the store page.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.Callback;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Builds on MainActivity, which provides the drawer toggle, banner, menuSearch, menuRun, fullstop
 * and startLink used here.
 */
public class GIR_Calc extends MainActivity{

		public static final String TAG = "GIR_Calc";

		FrameLayout content;
		/**
		 * Dextrose concentration and infusion rate from the last successful calculation.
		 */
		Float ct,ir;
		double gir;
		RelativeLayout layout_reference;
		/**
		 * Weight in kilograms used as the divisor of the rate, set only by the calculate handler.
		 */
		double wt;
		public static  GIR_Calc newInstance() {
			return new GIR_Calc();
		}

		View rootView;

		@SuppressWarnings("deprecation")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Opens the notification adapter, flags entry "C70" with "1" and closes it before any
			// UI work.
			NotificationsInAppDBAdapter inappnotify = new NotificationsInAppDBAdapter(GIR_Calc.this);
			inappnotify.Open();
			inappnotify.updateNotificationMenuRead("C70", "1");
			inappnotify.close();
			getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.Acetonogrph)));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			DrawerLayout mDrawerLayout;
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// Opening the drawer calls menuRun with this screen's code so the shared menu reflects
			// the current calculator.
			mDrawerToggle = new ActionBarDrawerToggle(GIR_Calc.this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
				@Override
				public void onDrawerOpened(View drawerView) {
					menuRun(3, "C70", true);
				}
			};
			mDrawerLayout.setDrawerListener(mDrawerToggle);

			// With the drawer indicator off, the toolbar's home button shows as up navigation,
			// which onOptionsItemSelected handles as back.
			mDrawerToggle.setDrawerIndicatorEnabled(false);
			mDrawerToggle.syncState();


			Window window = GIR_Calc.this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_medical_calc));


			// currentColor still holds its field initializer 0xFF666666 here, because field
			// initializers run before onCreate, so the transition starts from grey.
			@SuppressWarnings("deprecation")
			ColorDrawable endColor = new ColorDrawable(GIR_Calc.this.currentColor);

			@SuppressWarnings("deprecation")
			Drawable d = getResources().getDrawable(R.drawable.actionbar_bottom);
			@SuppressWarnings({ "deprecation" })
			LayerDrawable ld = new LayerDrawable(new Drawable[]{endColor, d});

			oldBackground=ld;
			GIR_Calc.this.currentColor = Color.parseColor("#FF097679");
			ColorDrawable newColor = new ColorDrawable(GIR_Calc.this.currentColor);
			Drawable d2 = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable newld = new LayerDrawable(new Drawable[]{newColor, d2});
			getSupportActionBar().setBackgroundDrawable(newld);
			// Cross-fades the action bar over 20 ms from the grey layered background to the teal
			// one, and each layer keeps the actionbar_bottom drawable on top of the colour.
			TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, newld});
			getSupportActionBar().setBackgroundDrawable(td);
			td.startTransition(20);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
			// Keeps the teal background as the starting layer for any later transition.
			oldBackground=newld;

			//Set Advertisement Banner
			setBanner("MCI");
			// Replaces the title set at the top of onCreate with the GIR string, so this one is
			// what stays visible.
			getSupportActionBar().setTitle(String.valueOf(getResources().getString(R.string.GIR)));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent and then inserted at index 0 of the content frame, below
			// any views already in it.
			rootView = inflater.inflate( R.layout.gircalculator,null,false);
			layout_reference=(RelativeLayout) rootView.findViewById(R.id.layout_reference);
			layout_reference.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Wraps the reference list in a minimal HTML page with a fixed, non-zoomable
					// viewport and passes it with the calculator name to CalcRefrence.
					String head = "<html><head>"
							+ "<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0;"
							+ "user-scalable=0;\">"
							+ "</head><body>";

					String foot = "</body></html>";

					String datanew = "<span style='font-size:15px;font-weight:bold;'>Reference</span><br /><ul style='margin:0px;padding:0px;margin-left:10px;padding-left:10px;margin-top:5px;'>"+
							"<li>Guenst JM, Nelson LD. Predictors of total parenteral nutrition-induced lipogenesis. Chest. 1994;105(2):553-9. PMID 8306762.</li>"+
							"</ul>";	
					StringBuilder buf = new StringBuilder();
					buf.append(head);
					buf.append(datanew);
					buf.append("<br />");
					buf.append(foot);
					String postData = buf.toString();
					Intent inref = new Intent(GIR_Calc.this, CalcRefrence.class);
					inref.putExtra("calcname", getResources().getString(R.string.GIR));
					inref.putExtra("reftext", postData);
					GIR_Calc.this.startActivity(inref);
				}
			});
			content = (FrameLayout)findViewById(R.id.content);
			content.addView(rootView, 0);
			final EditText weight=(EditText)rootView.findViewById(R.id.GIR_Weight);
			final EditText concentration=(EditText)rootView.findViewById(R.id.GIR_concentration);
			final EditText infusionrate=(EditText)rootView.findViewById(R.id.GIR_infusionrate);
			final RadioButton weight_kg=(RadioButton)rootView.findViewById(R.id.GIR_kg);
			final RadioButton weight_lbs=(RadioButton)rootView.findViewById(R.id.GIR_lbs);
			final TextView result_gir=(TextView)rootView.findViewById(R.id.GIR_result);
			final TextView gir_text=(TextView)rootView.findViewById(R.id.text_gir);
			final TextView gir_symbol=(TextView)rootView.findViewById(R.id.symbol_mg);
			Button calculate=(Button)rootView.findViewById(R.id.button_gir_calculate);
			Button reset=(Button)rootView.findViewById(R.id.button_gir_reset);

			weight_kg.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					double wtval;
					// An empty field only switches the unit, and unparsable text also switches the
					// unit but leaves the text unchanged.
					if(!fullstop(weight).equals("")){
						try {
							wtval = Double.parseDouble(fullstop(weight));
						} catch (NumberFormatException e) {
							weight_unit ="kg";
							return;
						}
						// Converts only when the previous unit was lbs, so pressing kg twice
						// leaves the value alone. For example, 22.05 lbs becomes 22.05 / 2.20462 =
						// 10.0017, shown as 10.0.
						if(!weight_unit.equals("kg")){
							if(weight_unit.equals("lbs")){
								wtval = (wtval/2.20462);
							}
						}
						weight.setText(""+(roundnum(wtval, 2)));
						// Clears the old result because it no longer matches the shown number.
						result_gir.setText("");
					}				     
					// Updated even when the field is empty so the next toggle knows which unit the
					// typed value is in.
					weight_unit ="kg";
				}
			});
			weight_lbs.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					double wtval;
					if(!fullstop(weight).equals("")){
						try {
							wtval = Double.parseDouble(fullstop(weight));
						} catch (NumberFormatException e) {
							weight_unit ="lbs";
							return;
						}
						// From kg, 10 becomes 22.0462, shown as 22.05 after rounding to two
						// decimals.
						if(weight_unit.equals("kg")){
							wtval=(wtval*2.20462);
						} else{
							weight_unit.equals("lbs");
						}
						weight.setText(""+(roundnum(wtval, 2)));
						result_gir.setText("");
					}				     
					weight_unit ="lbs";
				}
			});

			calculate.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					try {
					// Checks run in order, so only the first problem found is reported. Weight
					// must be above 0 and at most 100, and concentration and rate must be above 0
					// and at most 999.
					if ((fullstop(weight).equals("")) && (fullstop(concentration).equals("")) && (fullstop(infusionrate).equals(""))){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_the_all_Values), Toast.LENGTH_SHORT).show();
					} else if (fullstop(weight).equals("")){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_Weight_Value), Toast.LENGTH_SHORT).show();
					} else if ((Double.parseDouble(fullstop(weight)) <=0) || (Double.parseDouble(fullstop(weight))>100)){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_Weight_less_than_eq_100), Toast.LENGTH_SHORT).show();
					} else if (fullstop(concentration).equals("")){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_the_Dextrose_Concentration), Toast.LENGTH_SHORT).show();
					} else if ((Double.parseDouble(fullstop(concentration)) <=0) || (Double.parseDouble(fullstop(concentration))>999)){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_Dextrose_Conce_max_three_dig), Toast.LENGTH_SHORT).show();
					} else if (fullstop(infusionrate).equals("")){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_the_Infusion_Rate), Toast.LENGTH_SHORT).show();		
					} else if ((Double.parseDouble(fullstop(infusionrate)) <=0) || (Double.parseDouble(fullstop(infusionrate))>999)){
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_Infusion_rate_max_three_dig), Toast.LENGTH_SHORT).show();		

					} else  {
						// Weight is read in whatever unit the checked radio shows. For lbs it is
						// divided by 2.2046 before use, so the 100 limit above applies to the
						// typed number, not to kilograms.
						float wt = Float.parseFloat(fullstop(weight ));
						ct = Float.parseFloat(fullstop(concentration));
						ir = Float.parseFloat(fullstop(infusionrate));   
						if(weight_kg.isChecked()){
							GIR_Calc.this.wt=(double) wt;
						} else if(weight_lbs.isChecked()){
							GIR_Calc.this.wt = wt/2.2046;
						}
						// rounded to one decimal place
						gir = ((double)Math.round(ct * ir * 0.167 / GIR_Calc.this.wt * 10.0))/10.0;
						result_gir.setVisibility(View.VISIBLE);
						gir_text.setVisibility(View.VISIBLE);
						gir_symbol.setVisibility(View.VISIBLE);
						// Goes through float before display, so the text shows float formatting of
						// the rounded double.
						result_gir.setText(Float.toString(((float) gir)));
						gir_text.setText(getResources().getString(R.string.Glucose_Infusion_Rate));
						gir_symbol.setText(getResources().getString(R.string.mg_kg_min));
					}
					} catch (NumberFormatException e) {
						// Any text that the checks above cannot parse ends up here with the
						// generic all-values message.
						Toast.makeText(GIR_Calc.this,getResources().getString(R.string.Enter_the_all_Values), Toast.LENGTH_SHORT).show();
					}
				} });
						// Clears the fields and hides the result views. The selected unit and
						// weight_unit are kept.
						reset.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								weight.setText("");
								concentration.setText("");
								infusionrate.setText("");
								result_gir.setText("");
								gir_symbol.setText("");
								result_gir.setVisibility(View.GONE);
								gir_text.setVisibility(View.GONE);
								gir_symbol.setVisibility(View.GONE);
							} });
			}




			/**
			 * Returns false in every branch, including after handling an item.
			 */
			@Override
			public boolean onOptionsItemSelected(MenuItem item) {

				int id = item.getItemId();
				if (id == android.R.id.home) {
					super.onBackPressed(); 

				} else if (id == R.id.action_share) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
					share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
					share.setType("text/plain");
					startActivity(Intent.createChooser(share, "Share This"));

				} else if(id==R.id.action_about){
					Intent inabout = new Intent(GIR_Calc.this,About.class);
					startActivity(inabout);
				} else if(id==R.id.action_settings){
					Intent innewarr = new Intent(GIR_Calc.this,Settings.class);
					startActivity(innewarr);
				} else if(id==R.id.action_send_feedback){
					Bundle args = new Bundle();
					args.putString("title", "Send Feedback");
					Intent	insend = new Intent(GIR_Calc.this, PostFeedback.class);
					insend.putExtras(args);
					startActivity(insend);

				} else if (id == R.id.action_rate) {

					// The store link opens only when a connected network exists, and otherwise a
					// short toast is shown.
					if( isNetworkAvailable()){
						Intent gotomarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
						MainActivity.startLink(this, gotomarket);
					} else {
						Toast.makeText(this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();	
					}

				}
				return false;}

			/**
			 * Reads the active network from ConnectivityManager, and a null result counts as
			 * offline.
			 */
			private boolean isNetworkAvailable() {
				ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				// An active network counts only when it is connected.
				return activeNetworkInfo != null && activeNetworkInfo.isConnected();
			}
			/**
			 * When the launching intent carries frmsrch "y", the search item is hidden. This
			 * relies on the superclass call having already set menuSearch.
			 */
			@Override
			public boolean onCreateOptionsMenu(final Menu menu) {
				super.onCreateOptionsMenu(menu);
				Bundle bun = this.getIntent().getExtras();
				if(bun != null) {
					String frmsrch = bun.getString("frmsrch");
					if(frmsrch != null) {
						if(frmsrch.equals("y")) {
							menuSearch.setVisible(false);
						}
					}
				}

				return true;

			}

			/**
			 * Runs the animation callbacks that drawableCallback schedules on the main thread.
			 */
			private final Handler handler = new Handler();

			/**
			 * Background the next action bar transition starts from, replaced after each
			 * transition.
			 */
			private Drawable oldBackground = null;

			private int currentColor=0xFF666666;

			/**
			 * Unit of the number currently in the weight field. It starts as kg and changes only
			 * in the two radio handlers.
			 */
			String weight_unit="kg";

			/**
			 * On invalidation, sets the drawable again as the action bar background so it is
			 * redrawn. Frame scheduling is delegated to handler at the given uptime.
			 */
			private Callback drawableCallback = new Callback() {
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
			/**
			 * Rounds half up to the given number of decimals by scaling with 10^places, so
			 * roundnum(3.14159, 2) gives round(314.159) = 314, then 3.14. Large values times the
			 * scale can overflow the long that Math.round returns.
			 */
			public double roundnum(double arg_val1, int arg_val2){
				double d1 = arg_val1;
				int i2 = arg_val2;
				double d3  = (double) Math.round(d1 * Math.pow(10, (double) i2))
						/ Math.pow(10, (double) i2);
				return d3;
			}
		}
