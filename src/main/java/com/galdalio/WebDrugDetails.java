/*
 * Builds and shows a drug detail page inside the parent activity's content frame, with every step
 * done synchronously in onCreate. The drug id and name come from the intent extras. The drug row,
 * its synonyms and, when a promo section check passes, its dosing forms are read from local
 * database adapters and concatenated into one HTML string, which a WebView renders. Font size is
 * taken from the default shared preferences, and the action bar background cross-fades from the
 * starting color to a fixed one. The options menu hides search when the screen was opened from a
 * search, and its items launch share, about, settings, feedback or the store page.
 */
package com.galdalio;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class WebDrugDetails extends MainActivity{

	public static final String TAG = "WebDrugDetails";
	/**
	 * Category name from the launching intent's catname extra; it is assigned only when extras
	 * exist.
	 */
	String catname;
	/**
	 * Frame from the parent layout that receives the inflated detail view at the end of onCreate.
	 */
	FrameLayout content;
	View rootView;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Color of the first layer in the starting action bar background; onCreate replaces it with
	 * the target color, so it ends up holding the color last shown.
	 */
	private int currentColor = 0xff666666;
	// Routes drawable updates to the action bar background
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Handler.postAtTime takes an uptime-based time, which is the clock Drawable
			// scheduling passes as when.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	public static WebDrugDetails newInstance() {
		return new WebDrugDetails();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// This class never calls setContentView, so the left_drawer, drawer_layout and content
		// views looked up below must come from the layout set up by the parent here.
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("Drug Details");
		ListView list = (ListView) findViewById(R.id.left_drawer);
	    // Row 4 is the same index passed to menuRun when the drawer opens, so the drawer
	    // highlights this screen's entry.
	    list.setItemChecked(4, true);
		final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 
				R.string.drawer_open,
				R.string.drawer_close) {

			public void onDrawerOpened(View drawerView) {

				// Opening the drawer calls the parent's menuRun with this screen's row index 4 and
				// the code "DP".
				menuRun(4,"DP",false);
			} 
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);


		// With the drawer indicator off, the toggle shows the plain up arrow, whose click reaches
		// onOptionsItemSelected as android.R.id.home; syncState applies the change.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		Window window = this.getWindow();

		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag and clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));

		// Old Color to new Color We want to animate
		ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		Drawable bottom = this.getResources().getDrawable(R.drawable.actionbar_bottom);
		// Starting background: the initial currentColor layered under the actionbar_bottom
		// drawable, which stays the same in both states.
		oldBackground = new LayerDrawable(new Drawable[] {oldColorDrawable, bottom});

		int topColor = Color.parseColor("#FF8A951E");
		currentColor = topColor;
		ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		Drawable bottomNew = this.getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {newColorDrawable, bottomNew});

		getSupportActionBar().setBackgroundDrawable(newBackground);                        
		TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground,newBackground});
		getSupportActionBar().setBackgroundDrawable(trans);
		int duration = 20;                    
		// Cross-fades from the first layer to the second over 20 ms, so the bar ends showing
		// newBackground.
		trans.startTransition(duration);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeping the shown background here lets a later transition start from the color now on
		// screen.
		oldBackground = newBackground;
		setBanner("DPI");

		Bundle extras = getIntent().getExtras();
		// If there are no extras, drugid stays "" for the database lookups and the title becomes
		// "".
		String drugid = "";
		String drugname = "";
		if(extras != null){
			catname = extras.getString("catname");
			drugname = extras.getString("drugname");
			drugid = extras.getString("drugid");
		}

		// Prefixing with "" turns a null drugname into the text "null" rather than failing.
		getSupportActionBar().setTitle(""+drugname);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and not attached; it is added to the content frame only after
		// the WebView has its HTML.
		View actionbarView = inflater.inflate(R.layout.web_drug_details, null, false);    	 
		DrugsDBAdapter drugsDBAdapter = new DrugsDBAdapter(actionbarView.getContext()); 
		drugsDBAdapter.Open();
		String drugdesc = "";

		String mechanism = "";
		String indication ="";
		String contrd ="";
		String dosing ="";
		String adv_effect ="";
		String interaction ="";

		String htmlOutput ="";

		Cursor cursor = drugsDBAdapter.fetchDrugByDrugid(drugid);

		// The preference defaults to "L", so without a saved value the text is 16px; S, M, L and X
		// map to 12, 14, 16 and 18, and any other value keeps 12.
		String fntSize = loadSavedPreferences("fntsize");
		int txtVal=12;
		if(fntSize.equals("S")){
			txtVal=12;
		}else if(fntSize.equals("M")){
			txtVal=14;
		}else if(fntSize.equals("L")){
			txtVal=16;
		}else if(fntSize.equals("X")){
			txtVal=18;
		}
		// Links are styled black and not underlined, so links inside stored text read like plain
		// text.
		htmlOutput="<html><head><style>a{color:black;text-decoration:none;}</style></head><body bgcolor='#f7f7f7' style='margin:5px;text-align:justify;font-size:"+txtVal+"px;'>";

		if(cursor.getString(cursor.getColumnIndex("drugname")) != null){
			Cursor c_synonym =  drugsDBAdapter.fetchSynonymByDrugID(drugid);
			String synname = "";
			if(c_synonym.getCount()!=0)
			{
			    c_synonym.moveToFirst();
			    // Joins the trimmed synonyms with "/", e.g. rows "A" and " B " give "A/B".
			    for(int temp= 0;temp < c_synonym.getCount();temp ++)
			    {
			    	if(synname.equals(""))
			    	{
			    		synname = c_synonym.getString(c_synonym.getColumnIndex("synonym")).trim() ;
			    	}
			    	else
			    	{
			    		synname = synname + "/" + c_synonym.getString(c_synonym.getColumnIndex("synonym")).trim() ;
			    	}
			    	c_synonym.moveToNext();
			    }
			}
			c_synonym.close();
			// There are three cases: a name and synonyms give "Name(A/B)", a name alone gives just
			// the name, and only synonyms gives "A/B". A blank name with no synonyms adds no Drug
			// Name section.
			if(!cursor.getString(cursor.getColumnIndex("drugname")).trim().equals("")){
				if(!synname.equals(""))
				{
					String name = cursor.getString(cursor.getColumnIndex("drugname")).trim();
					htmlOutput = htmlOutput + "<p><b>Drug Name : </b><br>"+name.replace("\n", "<br>");
					htmlOutput =htmlOutput+ "("+synname+")"+"</p>";
				}else{
					htmlOutput = htmlOutput + "<p><b>Drug Name : </b><br>"+cursor.getString(cursor.getColumnIndex("drugname")).trim().replace("\n", "<br>");
					htmlOutput =htmlOutput + "</p>";
				}
			}else if(!synname.equals("")){
				htmlOutput = htmlOutput + "<p><b>Drug Name : </b><br>"+synname;
				htmlOutput =htmlOutput + "</p>";
			}
		}
		PromoDBAdapter promoDBAdapter = new PromoDBAdapter(this);
		promoDBAdapter.Open();
		boolean isDosing = false;
		// isDosing becomes true only when the promo account is valid, the "DDH" section validates,
		// and its details cursor has at least one row.
		if(promoDBAdapter.ValidPromoAccount()) {
			Log.d("valid","1");
			if(promoDBAdapter.ValidatePromoAccountSection("DDH")){
				Log.d("valid","2");
				Cursor c_promo = promoDBAdapter.GetPromoAccountSectionDetails("DDH");
				if(c_promo.getCount()!= 0) {
					Log.d("valid","3");
					isDosing = true;
				}
			}
		}
		DrugDosingAdapter drugDosingAdapter = new DrugDosingAdapter(actionbarView.getContext() ); 
		drugDosingAdapter.Open();
		String formnm = "";
		Cursor c_dosing = drugDosingAdapter.fetchDrugByDrugid(drugid);
		// The dosing list is added only when the drug has dosing rows and the promo check passed.
		if(c_dosing.getCount()!=0 && isDosing){
			htmlOutput =htmlOutput + "<p><b>Dosing Form : </b><br>";
			for(int d_count = 0 ; d_count < c_dosing.getCount() ; d_count++){
				c_dosing.moveToPosition(d_count);
				String formid = c_dosing.getString(c_dosing.getColumnIndex("formid"));
				Log.d("Formmid",formid);
				String strength = c_dosing.getString(c_dosing.getColumnIndex("strength_value"));
				Log.d("Drugdetailsstrength",strength);
				Cursor c_formname = drugDosingAdapter.fetchFormName(formid);
				if(c_formname.getCount()!=0){
					c_formname.moveToFirst();					
						formnm = c_formname.getString(c_formname.getColumnIndex("dosingform"));
						Log.d("Drugdetailsformname",formnm);
				}				
				String strfrm = strength+" "+formnm;
				Log.d("detaisDoseform",strfrm);
				// Entries are numbered from 1; strength "250 mg" with form "Tablet" gives "<b>1.
				// </b>250 mg Tablet<br>".
				htmlOutput =htmlOutput + "<b>"+(d_count+1)+". </b>" + strfrm+ "<br>";
			}


		}
		// Each text section follows the same rule: a null or blank column is skipped, otherwise it
		// is trimmed, newlines become <br>, and it is appended under its heading in this fixed
		// order.
		if(cursor.getString(cursor.getColumnIndex("mechanism")) != null){
			if(!cursor.getString(cursor.getColumnIndex("mechanism")).trim().equals("")){
				mechanism = cursor.getString(cursor.getColumnIndex("mechanism")).trim().replace("\n", "<br>");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Mechanism : </b></span><br>"+mechanism+"</p>";
			}
		}
		if(cursor.getString(cursor.getColumnIndex("Indication")) != null){
			if(!cursor.getString(cursor.getColumnIndex("Indication")).trim().equals("")){
				indication = cursor.getString(cursor.getColumnIndex("Indication")).trim().replace("\n", "<br>");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Indication : </b></span><br>"+indication+"</p>";
			}
		}
		if(cursor.getString(cursor.getColumnIndex("Contrdiction")) != null){
			if(!cursor.getString(cursor.getColumnIndex("Contrdiction")).trim().equals("")){
				contrd = cursor.getString(cursor.getColumnIndex("Contrdiction")).trim().replace("\n", "<br>");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Contraindication : </b></span><br>"+contrd+"</p>";
			}
		}
		if(cursor.getString(cursor.getColumnIndex("dosing")) != null){
			if(!cursor.getString(cursor.getColumnIndex("dosing")).trim().equals("")){
				dosing = cursor.getString(cursor.getColumnIndex("dosing")).trim().replace("\n", "<br>");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Dosing : </b></span><br>"+dosing+"</p>";
			}
		}
		if(cursor.getString(cursor.getColumnIndex("adv_effect")) != null){
			if(!cursor.getString(cursor.getColumnIndex("adv_effect")).trim().equals("")){
				adv_effect = cursor.getString(cursor.getColumnIndex("adv_effect")).trim().replace("\n", "<br>");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Adverse Effect : </b></span><br>"+adv_effect+"</p>";
			}
		}
		if(cursor.getString(cursor.getColumnIndex("interaction")) != null){
			if(!cursor.getString(cursor.getColumnIndex("interaction")).trim().equals("")){
				interaction  = cursor.getString(cursor.getColumnIndex("interaction")).trim().replace("\n", "<br>");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Interaction : </b></span><br>"+interaction +"</p>";
			}
		}
		if(cursor.getString(cursor.getColumnIndex("drug_desc")) != null){
			if(!cursor.getString(cursor.getColumnIndex("drug_desc")).trim().equals("")){
				// Links in the description that point to alphabeticaldruglinks.aspx are rewritten
				// to "#", so they stay on the page.
				drugdesc  = cursor.getString(cursor.getColumnIndex("drug_desc")).trim().replace("\n", "<br>").replace("alphabeticaldruglinks.aspx", "#");
				htmlOutput = htmlOutput + "<p><span style='color:#157efb;'><b>Drug Description : </b></span><br>"+drugdesc +"</p>";
			}
		}
		// The disclaimer is appended on every page, whether or not any section above was present.
		htmlOutput = htmlOutput +"<br /><span style='font-size:12px;text-align:justify;color:#7e7e7e;"+
			"font-family: 'Arial Narrow', Arial'>Disclaimer: Every effort has been made to ensure that the "+
				"information provided by Pediatric Oncall is accurate, up-to-date, and "+
				"complete, but no guarantee is made to that effect. Pediatric Oncall does not assume any "+
				"responsibility for any aspect of healthcare administered with the aid of "+
				"information that Pediatric Oncall provides. The information contained herein "+
				"is not intended to cover all possible uses, directions, precautions, warnings,"+
				" drug interactions, allergic reactions, or adverse effects.</span>";
		// Runs after all sections are appended, so the -bold- and -cbold- markers stored in any
		// column become <b> and </b>.
		htmlOutput= htmlOutput.replace("-bold-", "<b>");
		htmlOutput = htmlOutput.replace("-cbold-", "</b>");
		htmlOutput =htmlOutput +"</body></html>";
		WebView mWebView = (WebView) actionbarView.findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);

		// With a null base URL the HTML is rendered from the string itself, and relative links
		// resolve against about:blank.
		mWebView.loadDataWithBaseURL(null, htmlOutput, "text/html", "utf-8", null);
		
		cursor.close();
		// Consuming the long click and marking the view not long-clickable stops text selection
		// and the context menu on the page.
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
	    	  public boolean onLongClick(View v) {
	    	    return true;
	    	  }
	    	});
		mWebView.setLongClickable(false);
		drugsDBAdapter.close();
		drugDosingAdapter.close();
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 places the detail view beneath any children the content frame already has.
		content.addView(actionbarView,0);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {    	 
		// The parent builds the menu, including the menuSearch item hidden below.
		super.onCreateOptionsMenu(menu);

		Bundle extras = getIntent().getExtras();
		String frmsrch ="";
		if(extras != null){
			frmsrch = extras.getString("frmsrch");
			if(frmsrch!=null)
			{
				// Only a frmsrch extra of exactly "y" hides search; absence or any other value
				// leaves it visible.
				if(frmsrch.equals("y"))
				{
					menuSearch.setVisible(false);
				}
			}
		}
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch returns false, including items handled here.
		switch (item.getItemId() ) {
		case android.R.id.home: 
			super.onBackPressed();
			break;   
		case R.id.action_share:    
			Intent share = new Intent(Intent.ACTION_SEND); 
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text)); 
			share.setType("text/plain");              
			startActivity(Intent.createChooser(share, "Share This"));                                   
			break;                               

		case R.id.action_about:
			startActivity(new Intent(this, About.class));
			break;

		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;

		case R.id.action_send_feedback:
			Bundle extras =new Bundle();
			extras.putString("title", "Send Feedback");
			Intent in = new Intent(this, PostFeedback.class);
			in.putExtras(extras);
			startActivity(in);
			break;

		case R.id.action_rate:
		{
			// The store page is opened through the parent's startLink only when a connected
			// network exists; otherwise a short toast is shown.
			if(isNetworkAvailable())
			{
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(WebDrugDetails.this, it);
			}
			else
			{
				Toast.makeText(WebDrugDetails.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
			}
		}
		break;

		default:

		}
		return false; 
	}

	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}

	@Override
	public void onBackPressed() {		
		super.onBackPressed();
	}

	private String loadSavedPreferences(String key)
	{
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String Value = "";
		// If the key was never saved, "L" is returned.
		Value = sharedPreferences.getString(key, "L");
		return Value;
	}
}
