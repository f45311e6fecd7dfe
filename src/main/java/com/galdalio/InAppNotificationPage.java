/*
 * Lists the stored in-app notifications inside the drawer screen inherited from MainActivity, and
 * turns a tap on a row into a launch of the activity that the row's code selects. onCreate styles
 * the status bar and action bar, calls updateNotificationMenuRead("NT", "1"), cancels the tray
 * notification whose id arrived in the launching intent, and wires the drawer toggle. It then
 * inflates the page, fills the list from NotificationsInAppDBAdapter and adds the page to the
 * inherited content frame. onResume, which Android calls after onCreate, queries the database
 * again and installs a fresh adapter. The click listener writes a read flag for the tapped row,
 * picks a target (sometimes after checkDetails() or a journal lookup) and forwards the
 * notification id and header.
 */
package com.galdalio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Never calls setContentView itself; it relies on MainActivity for the layout holding
 * drawer_layout, left_drawer and content, and for mDrawerToggle, checkDetails() and menuRun().
 */
public class InAppNotificationPage extends MainActivity
{
	/**
	 * Inflated page layout. Both onCreate and OnResume look up the list and empty view inside it,
	 * so it has to exist before OnResume runs; the onCreate-then-onResume lifecycle order
	 * guarantees that.
	 */
	View rootView;
	FrameLayout content;
	/**
	 * Replaced on every resume with a newly opened adapter whose cursor feeds the list.
	 */
	private NotificationsInAppDBAdapter mDbHelper;
	/**
	 * Rebuilt in OnResume around each new cursor, so the list never keeps the cursor from an
	 * earlier query.
	 */
	private InAppNotificationCursorAdapter customAdapter;
	private ListView listView;
	private final Handler handler = new Handler();
	/**
	 * Holds the bottom layer of the action bar color transition; after onCreate it holds the final
	 * background, ready to be the start of any later transition.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as the initial ARGB color of the transition's first layer and is overwritten in
	 * onCreate with the target color.
	 */
	private int currentColor = 0xFF666666;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // Must run first: findViewById below depends on the layout that the superclass installs.
        super.onCreate(savedInstanceState);
        
       
        Window window = getWindow();
 		// setStatusBarColor only takes effect when the window draws its own system bar backgrounds
 		// and translucent status is cleared, hence both flag changes before it.
 		window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
 		window.clearFlags(LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
        
        // The transition's starting layer is currentColor's initial value under the
        // actionbar_bottom shadow.
        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable oldShadow = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground =new LayerDrawable(new Drawable[] { oldColor, oldShadow });

		// currentColor becomes the target color; the new layer pairs it with a second, separate
		// copy of the same shadow drawable.
		currentColor = Color.parseColor("#FFD24726");
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable newShadow = getResources().getDrawable(R.drawable.actionbar_bottom);
		Drawable newBackground =new LayerDrawable(new Drawable[] { newColor, newShadow });
        getSupportActionBar().setBackgroundDrawable(newBackground);

        // The TransitionDrawable replaces the plain newBackground just set and cross-fades from
        // the old layer to the new one; startTransition(20) runs the fade over 20 milliseconds, so
        // the change looks nearly instant.
        TransitionDrawable transitionDrawable =
            new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
            getSupportActionBar().setBackgroundDrawable(transitionDrawable);
            transitionDrawable.startTransition(20);
      
    	getSupportActionBar().setDisplayShowTitleEnabled(true);

    	getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Keeps the finished background as the starting point for any later transition.
        oldBackground = newBackground;
        ListView leftList = (ListView) findViewById(R.id.left_drawer);
    	// Checks position 18 of the inherited drawer list; onDrawerOpened passes the same
    	// position, with code "NT", to menuRun.
    	leftList.setItemChecked(18, true);
        
		// A short-lived adapter is opened for this one update and closed right after; it is
		// separate from mDbHelper, which stays open because the list cursor reads from it.
		NotificationsInAppDBAdapter notificationDbAdapter = new NotificationsInAppDBAdapter(InAppNotificationPage.this);
		notificationDbAdapter.Open();
		notificationDbAdapter.updateNotificationMenuRead("NT", "1");
		notificationDbAdapter.close();
		
		
		getSupportActionBar().setTitle("Notifications");
		
		/* Navigation drawer toggle - begins */
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Stored in the inherited mDrawerToggle field; the overrides swap the action bar title
		// between this page's title and the app title as the drawer settles.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close)
		{	/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view)
			{
				getSupportActionBar().setTitle("Notifications");
				// Makes Android rebuild the options menu through onCreateOptionsMenu, so menu
				// items follow the drawer state.
				invalidateOptionsMenu();
			}
			
			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView)
			{
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu();
				
				// Each time the drawer finishes opening, menuRun receives this page's drawer
				// position and code.
				menuRun(18, "NT", true);
			}
		};
		
		// Without registering the toggle as listener, none of the open or close callbacks above
		// would run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		/* Navigation drawer toggle - ends */
		 
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached; content.addView at the end of onCreate
        // attaches it.
        rootView = inflater.inflate(R.layout.notificationpage, null, false);
        
        //Code to remove already shown notification from notification bar
        try{
        	// Bundle.getInt returns 0 when "NotifID" is absent, so id 0 is cancelled in that case.
        	// When the intent carries no extras, getExtras() returns null and the call throws; the
        	// empty catch swallows that so the page still opens.
        	NotificationManager mNotificationManager;
        	String ns = Context.NOTIFICATION_SERVICE;
        	mNotificationManager = (NotificationManager) getSystemService(ns);
        	
        	Bundle extras = getIntent().getExtras();
        	mNotificationManager.cancel(extras.getInt("NotifID"));
        }
        catch(Exception e){
        	
        }
        
        // Opens the long-lived adapter whose cursor backs the list; OnResume repeats this same
        // query.
        mDbHelper = new NotificationsInAppDBAdapter(this);
		mDbHelper.Open();
		Cursor cursor = mDbHelper.fetchAllNotifications();
		// Hands the cursor to the activity, which deactivates and closes it along with the
		// activity's lifecycle instead of this code closing it.
		startManagingCursor(cursor);
		
		listView = (ListView) rootView.findViewById(R.id.not_list);
		TextView noDataView=(TextView) rootView.findViewById(R.id.empty);
		
		// Set before the adapter is attached; the listener reads only from the tapped row's view,
		// so it does not depend on which cursor is current.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// Each row view carries its record's values in TextViews (id, article id, URL,
					// url-inside flag, code, header), and these are read back from the view rather
					// than from the cursor.
					TextView id_txt = (TextView) v.findViewById(R.id.txt_id);
					TextView artid_txt = (TextView) v.findViewById(R.id.txt_artid);
					TextView noti_url_txt = (TextView) v.findViewById(R.id.txt_noti_url);
					TextView noti_url_inside_txt = (TextView) v.findViewById(R.id.txt_noti_url_inside);
					TextView code_txt = (TextView) v.findViewById(R.id.txt_noti_code);
					TextView header_txt = (TextView) v.findViewById(R.id.txt_noti_header);
					TextView noti_txt = (TextView) v.findViewById(R.id.txt_noti_text);
					Intent intent=null;
					String codeval = code_txt.getText().toString();
					String headerval = header_txt.getText().toString();
					// Opens its own adapter and passes the row's id text with "1" to
					// updateNotificationReadID before any navigation happens, so the update is
					// written even if the launch that follows fails.
					final NotificationsInAppDBAdapter mNotiDbHelper = new NotificationsInAppDBAdapter(InAppNotificationPage.this);
					mNotiDbHelper.Open();
					mNotiDbHelper.updateNotificationReadID(id_txt.getText().toString(), "1");
					
					// The code is upper-cased and trimmed before each comparison, so " c3 "
					// matches "C3" and opens HeadCalc. Branches are tested in order and the first
					// match wins. A code with no branch, such as "C50" or an empty string, reaches
					// the final else and opens HomeFragment. C49 and DI both open DrugInteraction,
					// while HM, DS and AM all open HomeFragment.
					if(codeval.toUpperCase().trim().equals("C1")) {
						intent = new Intent(InAppNotificationPage.this, Heightcalc.class);
					}
					else if(codeval.toUpperCase().trim().equals("C2")) {
						intent = new Intent(InAppNotificationPage.this, Weightcalc.class);
					}
					else if(codeval.toUpperCase().trim().equals("C3")) {
						intent = new Intent(InAppNotificationPage.this, HeadCalc.class);
					}
					else if(codeval.toUpperCase().trim().equals("C4")) {
						intent = new Intent(InAppNotificationPage.this, PredictHeight.class);
					}
					else if(codeval.toUpperCase().trim().equals("C5")) {
						intent = new Intent(InAppNotificationPage.this, MidParentalHeight.class);
					}
					else if(codeval.toUpperCase().trim().equals("C6")) {
						intent = new Intent(InAppNotificationPage.this, BodySurfaceArea.class);
					}
					else if(codeval.toUpperCase().trim().equals("C7")) {
						intent = new Intent(InAppNotificationPage.this, BodyMassIndex.class);
					}
					else if(codeval.toUpperCase().trim().equals("C8")) {
						intent = new Intent(InAppNotificationPage.this, BaselEnergyExpenditure.class);
					}
					else if(codeval.toUpperCase().trim().equals("C9")) {
						intent = new Intent(InAppNotificationPage.this, Temperature.class);
					}
					else if(codeval.toUpperCase().trim().equals("C10")) {
						intent = new Intent(InAppNotificationPage.this, WeightConversion.class);
					}
					else if(codeval.toUpperCase().trim().equals("C11")) {
						intent = new Intent(InAppNotificationPage.this, LengthConversion.class);
					}
					else if(codeval.toUpperCase().trim().equals("C12")) {
						intent = new Intent(InAppNotificationPage.this, SerumOsmality.class);
					}
					else if(codeval.toUpperCase().trim().equals("C13")) {
						intent = new Intent(InAppNotificationPage.this, BaseExcess.class);
					}
					else if(codeval.toUpperCase().trim().equals("C14")) {
						intent = new Intent(InAppNotificationPage.this, FractionalExcretionSodium.class);
					}
					else if(codeval.toUpperCase().trim().equals("C15")) {
						intent = new Intent(InAppNotificationPage.this, CreatinineClearance.class);
					}
					else if(codeval.toUpperCase().trim().equals("C16")) {
						intent = new Intent(InAppNotificationPage.this, CreatinineClearanceSchwartz.class);
					}
					else if(codeval.toUpperCase().trim().equals("C17")) {
						intent = new Intent(InAppNotificationPage.this, GFR.class);
					}
					else if(codeval.toUpperCase().trim().equals("C18")) {
						intent = new Intent(InAppNotificationPage.this, AnionGap.class);
					}
					else if(codeval.toUpperCase().trim().equals("C19")) {
						intent = new Intent(InAppNotificationPage.this, Apgar.class);
					}
					else if(codeval.toUpperCase().trim().equals("C20")) {
						intent = new Intent(InAppNotificationPage.this, OvulationDate.class);
					}
					else if(codeval.toUpperCase().trim().equals("C21")) {
						intent = new Intent(InAppNotificationPage.this, PregDueCal.class);
					}
					else if(codeval.toUpperCase().trim().equals("C22")) {
						intent = new Intent(InAppNotificationPage.this, ConceptionDate.class);
					}
					else if(codeval.toUpperCase().trim().equals("C23")) {
						intent = new Intent(InAppNotificationPage.this, BP.class);
					}
					else if(codeval.toUpperCase().trim().equals("C24")) {
						intent = new Intent(InAppNotificationPage.this, BloodGroupDetection.class);
					}
					else if(codeval.toUpperCase().trim().equals("C25")) {
						intent = new Intent(InAppNotificationPage.this, AAGradient.class);
					}
					else if(codeval.toUpperCase().trim().equals("C26")) {
						intent = new Intent(InAppNotificationPage.this, EtSize.class);
					}
					else if(codeval.toUpperCase().trim().equals("C27")) {
						intent = new Intent(InAppNotificationPage.this, NormalRespiRate.class);
					}
					else if(codeval.toUpperCase().trim().equals("C28")) {
						intent = new Intent(InAppNotificationPage.this, PredictedMeanPeak.class);
					}
					else if(codeval.toUpperCase().trim().equals("C29")) {
						intent = new Intent(InAppNotificationPage.this, CorrectedQT.class);
					}
					else if(codeval.toUpperCase().trim().equals("C30")) {
						intent = new Intent(InAppNotificationPage.this, SodiumDeficit.class);
					}
					else if(codeval.toUpperCase().trim().equals("C31")) {
						intent = new Intent(InAppNotificationPage.this, BurnsFluid.class);
					}
					else if(codeval.toUpperCase().trim().equals("C32")) {
						intent = new Intent(InAppNotificationPage.this, EmergencyDrugs.class);
					}
					else if(codeval.toUpperCase().trim().equals("C33")) {
						intent = new Intent(InAppNotificationPage.this, IVRates.class);
					}
					else if(codeval.toUpperCase().trim().equals("C34")) {
						intent = new Intent(InAppNotificationPage.this, WbcCount.class);
					}
					else if(codeval.toUpperCase().trim().equals("C35")) {
						intent = new Intent(InAppNotificationPage.this, coagulation_profile_new.class);
					}
					else if(codeval.toUpperCase().trim().equals("C36")) {
						intent = new Intent(InAppNotificationPage.this, BloodIndices.class);
					}
					else if(codeval.toUpperCase().trim().equals("C37")) {
						intent = new Intent(InAppNotificationPage.this, ImmunologicRefValues.class);
					}
					else if(codeval.toUpperCase().trim().equals("C38")) {
						intent = new Intent(InAppNotificationPage.this, ImmunoglobulinRefValues.class);
					}
					else if(codeval.toUpperCase().trim().equals("C39")) {
						intent = new Intent(InAppNotificationPage.this, SerumComplementRefVal.class);
					}
					else if(codeval.toUpperCase().trim().equals("C40")) {
						intent = new Intent(InAppNotificationPage.this, CymphocyteRefValues.class);
					}
					else if(codeval.toUpperCase().trim().equals("C41")) {
						intent = new Intent(InAppNotificationPage.this, CsfWbcRbc.class);
					}
					else if(codeval.toUpperCase().trim().equals("C42")) {
						intent = new Intent(InAppNotificationPage.this, Reticulocyte.class);
					}
					else if(codeval.toUpperCase().trim().equals("C43")) {
						intent = new Intent(InAppNotificationPage.this, ThyroidTest.class);
					}
					else if(codeval.toUpperCase().trim().equals("C44")) {
						intent = new Intent(InAppNotificationPage.this, AntibodiesTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("C45")) {
						intent = new Intent(InAppNotificationPage.this, Umbilical.class);
					}
					else if(codeval.toUpperCase().trim().equals("C47")) {
						intent = new Intent(InAppNotificationPage.this, Liver.class);
					}
					else if(codeval.toUpperCase().trim().equals("C48")) {
						intent = new Intent(InAppNotificationPage.this, Urine_Anion.class);
					}
					else if(codeval.toUpperCase().trim().equals("C49")) {
						intent = new Intent(InAppNotificationPage.this, DrugInteraction.class);
					}
					else if(codeval.toUpperCase().trim().equals("HM")) {
						intent = new Intent(InAppNotificationPage.this, HomeFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("DC")) {
						intent = new Intent(InAppNotificationPage.this, DiseaseConditionTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("MC")) {
						intent = new Intent(InAppNotificationPage.this, MedicalCalcList.class);
					}
					else if(codeval.toUpperCase().trim().equals("DP")) {
						intent = new Intent(InAppNotificationPage.this, DrugTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("MQ")) {
						intent = new Intent(InAppNotificationPage.this, MCQQuiz.class);
					}
					else if(codeval.toUpperCase().trim().equals("AD")) {
						
						// When checkDetails() returns true, GetInfo opens instead of the target
						// page, and a frmPage extra carries a code string. The same pattern
						// repeats for IG, TF, DD and QD.
						boolean chkdet = checkDetails();
						if(chkdet) {
							intent = new Intent(InAppNotificationPage.this, GetInfo.class);
			        		intent.putExtra("frmPage", "AD");
						}
						else {
							intent = new Intent(InAppNotificationPage.this, AskDoctor.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("DI")) {
						intent = new Intent(InAppNotificationPage.this, DrugInteraction.class);
					}
					else if(codeval.toUpperCase().trim().equals("SD")) {
						intent = new Intent(InAppNotificationPage.this, SearchDirectoryTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("IG")) {
						
						boolean chkdet = checkDetails();
						if(chkdet) {
							intent = new Intent(InAppNotificationPage.this, GetInfo.class);
			        		intent.putExtra("frmPage", "IG");
						}
						else {
							intent = new Intent(InAppNotificationPage.this, ImageGallery.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("TF")) {
						
						boolean chkdet = checkDetails();
						if(chkdet) {
							intent = new Intent(InAppNotificationPage.this, GetInfo.class);
			        		intent.putExtra("frmPage", "TF");
						}
						else {
							intent = new Intent(InAppNotificationPage.this, TeachingFiles.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("UP")) {
						intent = new Intent(InAppNotificationPage.this, ConferencesTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("IZ")) {
						intent = new Intent(InAppNotificationPage.this, VaccinationTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("DD")) {
						
						boolean chkdet = checkDetails();
						if(chkdet) {
							intent = new Intent(InAppNotificationPage.this, GetInfo.class);
			        		intent.putExtra("frmPage", "DC");
						}
						else {
							intent = new Intent(InAppNotificationPage.this, DiagnosticTabStripFragment.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("QD")) 
					{
						boolean chkdet = checkDetails();
						if(chkdet) {
							intent = new Intent(InAppNotificationPage.this, GetInfo.class);
			        		intent.putExtra("frmPage", "QD");
						}
						else {
							intent = new Intent(InAppNotificationPage.this, QodtheDay.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("PL")) {
						intent = new Intent(InAppNotificationPage.this, PediPoll.class);
					}
					else if(codeval.toUpperCase().trim().equals("VP")) {
						intent = new Intent(InAppNotificationPage.this, VideoTabStripFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("CI"))
					{
						// An article id of exactly "0" goes straight to CurrentIssueOnline; any
						// other value, including an empty one, goes through the journal lookup
						// below.
						if(artid_txt.getText().toString().equals("0"))
							intent = new Intent(InAppNotificationPage.this, CurrentIssueOnline.class);
						else {
							intent = new Intent(InAppNotificationPage.this, NotiWebPage.class);
							// A journal adapter is opened for the lookup. The values are read from
							// the returned cursor at whatever position fetchArticleByArtid leaves
							// it.
							JournalDBAdapter mJournalDbHelper = new JournalDBAdapter(InAppNotificationPage.this);
							mJournalDbHelper.Open();
							Cursor mArticlesCursor = mJournalDbHelper.fetchArticleByArtid(artid_txt.getText().toString());
							
							if(mArticlesCursor!=null){
								// Every field defaults to an empty string and is overwritten only
								// when its column is non-null, so a null column adds an empty
								// value to the URL instead of the text "null".
								String webUrl="",artTitle="",artLinks="",artType="",reportId="",teachId="",galId="",tblType="";
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("art_Title")))
									artTitle=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("art_Title")).trim();
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("type")))
									artType=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("type")).trim();
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("art_links")))
									artLinks=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("art_links")).trim();
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("reportid")))
									reportId=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("reportid")).trim();
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("teachid")))
									teachId=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("teachid")).trim();
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("galid")))
									galId=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("galid")).trim();
								if(!mArticlesCursor.isNull(mArticlesCursor.getColumnIndex("tbltype")))
									tblType=mArticlesCursor.getString(mArticlesCursor.getColumnIndex("tbltype")).trim();
								
								// Only type "C" (any case) with an empty reportId gets an embedded
								// document-viewer link wrapping the URL-encoded art_links value.
								// Every other combination builds the FullText.aspx address under
								// ServerHost.getHost(). For example, artid 123 with type "A" and
								// all other columns null yields artid=123, type=A and empty tid,
								// imgid, reportid and tbltype parameters.
								if(artType.toUpperCase().equals("C"))
								{
									if(reportId.equals(""))
										webUrl="https://docs.google.com/gview?embedded=true&url="+Uri.encode(artLinks);
									else
										webUrl=ServerHost.getHost()+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+artid_txt.getText().toString()+"&type="+artType+"&tid="+teachId+"&imgid="+galId+"&reportid="+reportId+"&tbltype="+tblType;
								}
								else
									webUrl=ServerHost.getHost()+"/android_apps/pediatric_oncall/app_articles/Journal/FullText.aspx?artid="+artid_txt.getText().toString()+"&type="+artType+"&tid="+teachId+"&imgid="+galId+"&reportid="+reportId+"&tbltype="+tblType;
								// NotiWebPage receives the title, the built URL, a header color
								// string and the notification id; a null journal cursor instead
								// falls back to CurrentIssueOnline without these extras.
								intent.putExtra("title", artTitle);
								intent.putExtra("weburl", webUrl);
								intent.putExtra("hdcolor", "#FF097679");
								intent.putExtra("notiid", id_txt.getText().toString());
							}
							else
								intent = new Intent(InAppNotificationPage.this, CurrentIssueOnline.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("DS")) {
						intent = new Intent(InAppNotificationPage.this, HomeFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("AM")) {
						intent = new Intent(InAppNotificationPage.this, HomeFragment.class);
					}
					else if(codeval.toUpperCase().trim().equals("ST")) {
						intent = new Intent(InAppNotificationPage.this, Settings.class);
					}
					else if(codeval.toUpperCase().trim().equals("UD")) {
						intent = new Intent(InAppNotificationPage.this, SyncActivity.class);
					}
					else if(codeval.toUpperCase().trim().equals("LG")) {
						// The choice runs the other way round from the other checkDetails
						// branches: true opens login and false opens MyAccount.
						boolean chkdet = checkDetails();
						if(chkdet) {
							intent = new Intent(InAppNotificationPage.this, login.class);
						}
						else {
							intent = new Intent(InAppNotificationPage.this, MyAccount.class);
						}
					}
					else if(codeval.toUpperCase().trim().equals("WP")) {
						// Both values of the url-inside flag build the same NotiWebPage intent,
						// with the row header as title and the row's URL as weburl.
						if(noti_url_inside_txt.getText().toString().equals("True")) {
							intent = new Intent(InAppNotificationPage.this, NotiWebPage.class);
							intent.putExtra("title", headerval);
							intent.putExtra("weburl", noti_url_txt.getText().toString());
							intent.putExtra("hdcolor", "#FF097679");
							intent.putExtra("notiid", id_txt.getText().toString());
						}
						else {
							intent = new Intent(InAppNotificationPage.this, NotiWebPage.class);
							intent.putExtra("title", headerval);
							intent.putExtra("weburl", noti_url_txt.getText().toString());
							intent.putExtra("hdcolor", "#FF097679");
							intent.putExtra("notiid", id_txt.getText().toString());
						}
					}
					else {
						// Catches every unmatched code, so intent is non-null on every path that
						// reaches the shared extras below.
						intent = new Intent(InAppNotificationPage.this, HomeFragment.class);
					}	
					// Every launched activity receives the row's id as a String under "NotifID"
					// and the header under "Notes", in addition to any branch-specific extras.
					intent.putExtra("NotifID", id_txt.getText().toString());
					intent.putExtra("Notes", headerval);
					startActivity(intent);
				}
		 });
		// The adapter is built on the inflated page's context over the cursor that
		// startManagingCursor registered above.
		customAdapter = new InAppNotificationCursorAdapter(rootView.getContext(),cursor);
		listView.setAdapter(customAdapter);
		
		// The empty-state view is only hidden here, when the list has at least one row; with zero
		// rows it keeps the visibility given by the layout.
		if(listView.getCount()!=0) {
			noDataView.setVisibility(View.GONE);
		}
		
        content = (FrameLayout) findViewById(R.id.content);
        // Index 0 places the page first among the frame's children, so FrameLayout draws it
        // beneath any children added later.
        content.addView(rootView,0 );
    }
   
    @Override
    public void onResume() {
		// The superclass runs first, then the list is re-queried through OnResume.
		super.onResume();
		OnResume();
	}

    /**
     * On first start this runs right after onCreate and replaces the adapter built there. On each
     * return to the page it re-fetches all notifications, so the list reflects database changes
     * made while the page was hidden, such as the read flag written on a click.
     */
    public void OnResume() {
		mDbHelper = new NotificationsInAppDBAdapter(this);
		mDbHelper.Open();
		Cursor cursor = mDbHelper.fetchAllNotifications();
		startManagingCursor(cursor);
		listView = (ListView) rootView.findViewById(R.id.not_list);
		TextView noDataView=(TextView) rootView.findViewById(R.id.empty);
		customAdapter = new InAppNotificationCursorAdapter(rootView.getContext(),cursor);
				
		listView.setAdapter(customAdapter);
		if(listView.getCount()!=0) {
			noDataView.setVisibility(View.GONE);
		}
	}
    
    
    private Drawable.Callback drawableCallback = new Drawable.Callback()
    {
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
    
    
    // inflate the menu; this adds items to the action bar if it is present
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Returning true tells Android to show the inflated inside_main menu in the action bar.
    	getMenuInflater().inflate(R.menu.inside_main, menu);
        return true;
    }
}
