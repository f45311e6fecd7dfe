/*
 * Lets the user build a list of drugs and view the interactions between them, and can refresh the
 * local interaction data from a server package. Drug names picked in the autocomplete field go
 * into itemArrey, and their ids go into itemArrey_id at the same index. After each change,
 * RefreshIntercount runs on a worker thread and checks every id pair against interreclist to label
 * the result button. The result button sends drugidlistcomma to InterURL, turns the XML reply into
 * HTML and opens DrugIntResults. The sync menu item runs a fixed chain: start_dpdate,
 * zip_synchronize, startFunction, downloadAndUnzipContent, DownloadFileAsync, getDocument,
 * downloadDone_Inter, then finishdownload, which restarts this activity.
 */
package com.galdalio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Extends MainActivity and uses its mDrawerToggle, menuRun, setBanner and static endUpdate; this
 * screen's own layout is inflated into the parent's content frame.
 */
public class DrugInteraction extends MainActivity {

	View rootView;
	ProgressDialog UpdateProgress;
	ProgressDialog progressBar;
	ProgressDialog dialog1 = null;
	FrameLayout content;
	RelativeLayout layout_reference;
	/**
	 * Created while the activity is constructed on the main thread, so drawableCallback's
	 * scheduled runnables run on the UI thread.
	 */
	private final Handler handler = new Handler();

	private Drawable oldBackground = null;

	/**
	 * Starts as the grey that the action bar fades from; onCreate then overwrites it with the red
	 * target colour.
	 */
	private int currentColor = 0xFF666666;

	/**
	 * Endpoint for the pairwise interaction text; the result thread appends the drugid query
	 * parameter to it.
	 */
	static final String InterURL = ServerHost.getHost()
			+ "/android_apps/Pediatric_Oncall/Interaction/Default.aspx";

	static final String KEY_InterDrugID = "ResultID";
	static final String KEY_InterTriigerID = "TriigerID";
	static final String KEY_DrugA = "DrugA";
	static final String KEY_DrugB = "DrugB";
	static final String KEY_Result = "Result";
	static final String KEY_InterList = "Interaction";
	static final String KEY_TableAction = "TableAction";

	Button del;
	/**
	 * Upper limit on list entries, checked by the autocomplete click listener before a drug is
	 * added.
	 */
	int maxinters = 5;
	ProgressDialog progressdialog;
	Button btnResult;

	// db start
	private DrugResultDBAdapter mDbHelperInter;

	Cursor intercursor;
	// db end

	private ListView lvItem;

	/**
	 * Drug names shown in lvItem; this list backs itemAdapter, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<String> itemArrey;

	/**
	 * Drug ids kept index-aligned with itemArrey; myClickHandler removes the same position from
	 * both lists.
	 */
	private ArrayList<String> itemArrey_id;

	private ArrayAdapter<String> itemAdapter;

	/**
	 * Comma-joined ids such as "12,7,30", rebuilt by RefreshIntercount on a worker thread and read
	 * by the result thread when it builds the query.
	 */
	String drugidlistcomma = "";
	/**
	 * Known interacting pairs as "a:b" strings with the smaller numeric id first, read from the
	 * interid_list.txt asset or copied from the application-level cache.
	 */
	ArrayList<String> interreclist = new ArrayList<String>();

	int totaldrugs = 0, totalinters = 0, totaldiseasecat = 0, totaldisease = 0,
			totalconfabstype = 0, totalconfablectures = 0,
			totalconfreports = 0, totalupcomingconf = 0, totalvideocat = 0,
			totalvideos = 0, totalmedequtypes = 0, totalmedequreports = 0,
			totaldoccategories = 0, totalparcategories = 0,
			totalfaqcategories = 0, totalpoidrugs = 0, totaladrisdrugs = 0,
			totaldrugcat = 0, totaldrugcatassign = 0, totaldrugSyn = 0,
			totaljournalcat = 0, totaljournal = 0;
	private String drugsyntriggerid, drugtriggerid, assigndrugtriggerid,
	intertriggerid, diseasetriggerid, conftriggerid, journaltoctriggerid;

	int progressBarStatus = 0;
	private Handler progressBarHandler = new Handler();

	
	boolean stopcancel = false;
	boolean CancelRun = false;
	int updateionprocess = 1;
	int entry = 0;

	private String LastDrugTriggerID = "0";
	private String LastAssignDrugTriggerID = "0";
	private String LastInterTriggerID = "0";
	private String LastDiseaseTriggerID = "0";
	private String LastConfTriggerID = "0";
	private String LastDrugSynTriggerID = "0";
	private String LastTOCTriggerID = "0";

	/**
	 * Lets an animated action bar background redraw itself by resetting it on the bar, and posts
	 * its frame runnables through handler.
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

	/**
	 * super.onCreate must run first because the drawer list, drawer layout and content frame found
	 * below come from MainActivity's layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		Window window = getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor (R.color.status_bar));

		/*******Setting Menu Option checked******/
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Position 7 is this screen's entry in the drawer; menuRun below receives the same index
		// when the drawer opens.
		mDrawerList.setItemChecked(7, true);
		
		// Opening this screen marks the "DI" and "C49" notification menu entries as read, and the
		// adapter is closed straight away.
		NotificationsInAppDBAdapter notificationsInAppDBAdapter = new NotificationsInAppDBAdapter(
				this);
		notificationsInAppDBAdapter.Open();
		notificationsInAppDBAdapter.updateNotificationMenuRead("DI", "1");
		notificationsInAppDBAdapter.updateNotificationMenuRead("C49", "1");
		notificationsInAppDBAdapter.close();
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Single dialog shared by the whole sync chain, from zip_synchronize to finishdownload and
		// endUpdate.
		UpdateProgress = new ProgressDialog(DrugInteraction.this);

		UpdateProgress.setCanceledOnTouchOutside(false);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this,
		mDrawerLayout,
		R.string.drawer_open,
		R.string.drawer_close
		) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {

				getSupportActionBar().setTitle("Drug Interaction");

				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {

				getSupportActionBar().setTitle("Pediatric Oncall");

				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
				menuRun(7, "DI", true);
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Takes the code "DIH", which is not explained in this file.
		setBanner("DIH");

		getSupportActionBar().setTitle("Drug Interaction");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; onCreate adds it to the content frame at its end.
		rootView = inflater.inflate(R.layout.drug_interaction, null, false);

		// layout start
		layout_reference = (RelativeLayout) rootView
				.findViewById(R.id.layout_reference);
		layout_reference.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent calc = new Intent(DrugInteraction.this,
						CalcRefrence.class);
				startActivity(calc);

			}
		});
		// layout end

		btnResult = (Button) rootView.findViewById(R.id.btnResult);
		
		
		// The action bar cross-fades over 20 ms from a grey layer to a red layer, each stacked
		// over actionbar_bottom; oldBackground then keeps the red layer as the start of any later
		// fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);

		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		currentColor = Color.parseColor("#FFAE132A");

		// BaseBackground
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

		LayerDrawable newBackground = new LayerDrawable(new Drawable[] {
				colorDrawable, bottomDrawable });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		// BaseBackground

		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newBackground;

		// db start
		DrgusResultDBManagerNew myDbHelper = new DrgusResultDBManagerNew(this);
		// The database is opened before createDataBase is called; an IOException ends the activity
		// with an Error instead of running on without a database.
		try {
			myDbHelper.openDataBase();
			myDbHelper.createDataBase();
		} catch (IOException ioe) {

			throw new Error("Unable to create database");

		}
		myDbHelper.close();
		
		PromoDBManager myDbHelper2 = new PromoDBManager(this);
		try {
			myDbHelper2.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");

		}
		myDbHelper2.close();

		// The promo check can raise the limit, but the next assignment sets 25 either way, so the
		// limit is always 25.
		PromoDBAdapter promodb = new PromoDBAdapter(this);
		promodb.Open();
		if (promodb.ValidDrugIndexAccess()) {
			maxinters = 25;
		}
		promodb.close();
		maxinters = 25;
		lvItem = (ListView) rootView.findViewById(R.id.listView_items);
		itemArrey = new ArrayList<String>();

		itemArrey.clear();
		itemArrey_id = new ArrayList<String>();
		itemArrey_id.clear();
		
		//get interaction id list from file
		try {
			// The asset is read only once per process, while the application-level list is empty;
			// that cache then holds this interreclist object, and later instances copy from it. A
			// read failure is only printed, which leaves interreclist empty, so every pair count
			// comes out as zero.
			if(((AppAnaylitics)getApplicationContext()).DrugInteractionListStrings.size() == 0)
			{
				InputStream is = getAssets().open("interid_list.txt");		
				 BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
				    String line;
				    while ((line = reader.readLine()) != null) {
				    	interreclist.add(line);
				    }
				 
				    reader.close();
				    
				    //save interaction id in application level
				    ((AppAnaylitics)getApplicationContext()).DrugInteractionListStrings = interreclist;
			}
			else
			{
				interreclist.clear();
				interreclist.addAll(((AppAnaylitics)getApplicationContext()).DrugInteractionListStrings);
			}
		    
		} catch (Exception e) {
			e.printStackTrace();
		}

		itemAdapter = new ArrayAdapter<String>(this, R.layout.inter_item,
				R.id.nameText, itemArrey);
		lvItem.setAdapter(itemAdapter);
		// RefreshIntercount cancels this dialog from the UI thread. At this point the id list is
		// empty, so the button reads "Get Interaction".
		progressdialog = ProgressDialog.show(DrugInteraction.this, "Preparing..",
				"Please Wait", false);
		new Thread(new Runnable() {
			public void run() {
				RefreshIntercount();
			}
		}).start();
		
		ArrayList<String> drlist =new ArrayList<String>();
		DrugResultDBAdapterNew mDbHelperInterdrug = new DrugResultDBAdapterNew(DrugInteraction.this);
		mDbHelperInterdrug.Open();
		// Autocomplete names come from the application cache when it has entries; otherwise they
		// come from column 0 of every drug row.
		if(((AppAnaylitics)getApplicationContext()).DrugInteractionList.size() == 0)
		{
			drlist.clear();
			Cursor drugcursor = mDbHelperInterdrug.fetchAllDrugs();
			if (drugcursor != null) {
				drugcursor.moveToFirst();
				for (int i = 0; i < drugcursor.getCount(); i++) {

					drlist.add(drugcursor.getString(0));
					drugcursor.moveToNext();
				}
			}
			drugcursor.close();
		}
		else
		{
			drlist.clear();
			drlist.addAll(((AppAnaylitics)getApplicationContext()).DrugInteractionList);
		}
		mDbHelperInterdrug.close();
		
		btnResult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A query needs at least two drugs; with fewer, only the centred toast appears.
				if (itemArrey.size() > 1) {
					dialog1 = ProgressDialog.show(DrugInteraction.this,
							getResources().getString(R.string.PLEASE_WAIT),
							getResources().getString(
									R.string.Loading_Interactions), false);

					if (dialog1 == null) {
						dialog1 = ProgressDialog.show(DrugInteraction.this,
								getResources().getString(R.string.PLEASE_WAIT),
								getResources().getString(
										R.string.Loading_Interactions), false);
					}

					// The network call runs off the main thread; every UI change inside it is
					// posted back with runOnUiThread.
					Thread t = new Thread() {

						public void run() {
							try {
								super.run();
								String res = "";

								String druglist = "";
								String druglistcomma = "";

								// For names A and B this builds druglist "'A','B'" and
								// druglistcomma "A + B".
								for (int i = 0; i < itemArrey.size(); i++) {
									if (druglist.equals("")) {
										druglist = "'" + itemArrey.get(i) + "'";
										druglistcomma = itemArrey.get(i);
									} else {
										druglist += ",'" + itemArrey.get(i)
												+ "'";
										druglistcomma += " + "
												+ itemArrey.get(i);
									}
								}

								XMLParser parser = new XMLParser();
								// URLEncoder turns the comma in "12,7" into "%2C", so the query is
								// drugid=12%2C7.
								Log.d("interURL", InterURL + "?drugid="+URLEncoder.encode(drugidlistcomma.trim()));
								
								String xml2 = parser.getXmlFromUrl(InterURL
										+ "?drugid="+URLEncoder.encode(drugidlistcomma.trim())); // getting
								// XML
								// from
								// URL
								Document doc2 = parser.getDomElement(xml2); // getting
								// DOM
								// element
								NodeList njournalitems = doc2
										.getElementsByTagName("GetInteraction");
								// Only the first GetInteraction element is read; it carries the
								// Success flag and the InterCount value.
								Element eljournalitem = (Element) njournalitems
										.item(0);

								String IsSucess = parser.getValue(
										eljournalitem, "Success");
								
								String InterCount = parser.getValue(
										eljournalitem, "InterCount");
								int interct=0;
								// A missing or non-numeric count throws here; the catch below
								// turns that into the "Unable to load" toast.
								interct = Integer.parseInt(InterCount);
								
								// Each interdetail element adds a bold "druga + drugb" heading,
								// followed by its text with newlines changed to <br>.
								if (IsSucess.equals("True") && !InterCount.equals("0")) {
									NodeList njournalitemsInt = doc2
											.getElementsByTagName("interdetail");

									for (int j = 0; j < njournalitemsInt
											.getLength(); j++) {
										Element eljournalitemInt = (Element) njournalitemsInt
												.item(j);

										String druga = parser.getValue(eljournalitemInt, "druga");
										String drugb = parser.getValue(eljournalitemInt, "drugb");
										String interaction = parser.getValue(eljournalitemInt, "interaction");
										
										res +="<b>" + druga + " + " + drugb
												+ "</b><br />";
										res += interaction.replace("\n", "<br>")
												+ "<br>" + "<br>";
									}

								}

								// If the server reported nothing, or sent no interdetail elements,
								// res stays empty and only the toast is shown.
								if (res.equals("")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast error = Toast
													.makeText(
															DrugInteraction.this,
															getResources()
																	.getString(
																			R.string.No_Interactions_Found_with_select_drug),
															Toast.LENGTH_SHORT);
											error.setGravity(Gravity.CENTER, 0, 0);
											error.show();
										}
									});
								} else {
									// Maps the font size preference to pixels: S gives 12, M 14, L
									// 16, X 18, and anything else 12. Because loadSavedPreferences
									// defaults to "L", an unset preference gives 16px.
									int refsize = 12;
									String fontsize = loadSavedPreferences("fntsize");

									if (fontsize.equals("S")) {
										refsize = 12;
									} else if (fontsize.equals("M")) {
										refsize = 14;
									} else if (fontsize.equals("L")) {
										refsize = 16;
									} else if (fontsize.equals("X")) {
										refsize = 18;
									} else {
										refsize = 12;
									}
									// The header shows the count the server sent in InterCount,
									// not the number of interdetail elements parsed.
									res = "<html><body style='font-size:"
											+ refsize
											+ "px;'><br><center><span style='padding:5px;background-color:#304878;color:white;border-radius:4px;'>Total "
											+ String.valueOf(interct)
											+ " interaction found.</span></center><br>"
											+ res
											+ "<br /><span style='font-size:12px;text-align:justify;color:#7e7e7e;font-family: \"Arial Narrow\", Arial'>"
											+ "Disclaimer: Every effort has been made to ensure that the information provided by Pediatric Oncall is accurate, up-to-date, and complete, but no guarantee is made to that effect. Pediatric Oncall does not assume any responsibility for any aspect of healthcare administered with the aid of information that Pediatric Oncall provides. The information contained herein is not intended to cover all possible uses, directions, precautions, warnings, drug interactions, allergic reactions, or adverse effects."
											+ "</span></body></html>";

									// The finished HTML page travels to DrugIntResults as the
									// "DrugResult" extra.
									Intent search = new Intent(DrugInteraction.this,
											DrugIntResults.class);
									search.putExtra("DrugResult", res);
									startActivity(search);
								}
							} catch (Exception e) {
								System.out.println("EXc=" + e);
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(DrugInteraction.this,
												"Unable to load interactions. Please try again.",
												Toast.LENGTH_SHORT).show();
									}
								});
							} finally {
								/* finish progress dialog */
								dialog1.dismiss();
								dialog1 = null;
							}
						}// end run
					};// end thread
					t.start();

				} else {
					Toast error = Toast.makeText(
							DrugInteraction.this,
							getResources().getString(
									R.string.Enter_atleat_2_drug_for_result),
							Toast.LENGTH_SHORT);
					error.setGravity(Gravity.CENTER, 0, 0);
					error.show();

				}
			}
		});

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, drlist);

		final AutoCompleteTextView theTextView = (AutoCompleteTextView) rootView
				.findViewById(R.id.txtDrugs);
		theTextView.setThreshold(1);
		theTextView.setAdapter(adapter);
		// Adds a chosen drug when the list is below maxinters and the name is not already in it,
		// then looks up its id by name. Afterwards it clears the field, refreshes the list and
		// recounts the pairs in the background.
		theTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (itemArrey.size() < maxinters) {
					if (!itemArrey.contains(parent.getItemAtPosition(position)
							.toString())) {
						itemArrey.add(itemArrey.size(), parent.getItemAtPosition(
								position).toString());

						// db start
						DrugResultDBAdapterNew mDbHelperInterdrug = new DrugResultDBAdapterNew(
								DrugInteraction.this);
						mDbHelperInterdrug.Open();
						Cursor drugcursor = mDbHelperInterdrug
								.fetchdrugdetailbydrugname(parent
										.getItemAtPosition(position).toString());
						// The id is appended only when the lookup returns a cursor.
						if (drugcursor != null) {
							String drugid;
							drugcursor.moveToFirst();

							drugid = drugcursor.getString(drugcursor
									.getColumnIndex("drugid"));
							itemArrey_id.add(drugid);
							drugcursor.close();
						}
						mDbHelperInterdrug.close();

						// db end

						theTextView.setText("");
						((ArrayAdapter<?>) lvItem.getAdapter())
								.notifyDataSetChanged();

						progressdialog = ProgressDialog.show(DrugInteraction.this,
								"Adding drug..", "Please Wait", false);
						new Thread(new Runnable() {
							public void run() {
								RefreshIntercount();
							}
						}).start();

					} else {
						Toast error = Toast
								.makeText(
										DrugInteraction.this,
										getResources()
												.getString(
														R.string.Selected_drug_already_add_list),
										Toast.LENGTH_SHORT);
						error.setGravity(Gravity.CENTER, 0, 0);
						error.show();

						theTextView.setText("");
					}
				} else {
					Toast error = Toast.makeText(DrugInteraction.this,
							getResources().getString(R.string.Maximum)
									+ maxinters
									+ getResources().getString(
											R.string.drugs_added_inlist), 
									Toast.LENGTH_SHORT);
					error.setGravity(Gravity.CENTER, 0, 0);
					error.show();

					theTextView.setText("");
				}
			}
		});

		
		// Returning true for every Enter event stops the key from reaching the field, so no
		// newline or submit happens.
		theTextView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				if(keyCode==KeyEvent.KEYCODE_ENTER) // swallow the enter key
				{
			        return true;
			    }
				
				return false;
			}
		});
		
		
		
		content = (FrameLayout) findViewById(R.id.content);

		content.addView(rootView, 0);

	}

	/**
	 * Shows the sync icon with an exclamation mark when the stored "DI" versionno is lower than
	 * its onlineversion, for example 3 against 4; otherwise it shows the plain icon. Both values
	 * must parse as integers.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		AppVersionDBAdapter dbhelper = new AppVersionDBAdapter(getApplication());
		dbhelper.Open();
		
		
		Cursor cversion = dbhelper.fetchAllRecordsByAppName("DI");
		if (cversion.getCount() > 0) {
			String versionno = cversion.getString(cversion
					.getColumnIndex("versionno"));
			String onlineversion = cversion.getString(cversion
					.getColumnIndex("onlineversion"));

			if (Integer.parseInt(versionno.trim()) < Integer.parseInt(onlineversion.trim())) {

				MenuItem info = menu.findItem(R.id.action_sync);
				info.setIcon(R.drawable.ic_action_refresh_exclaim);
				info.setVisible(true);
			} else {
				// update donot
				MenuItem info = menu.findItem(R.id.action_sync);
				info.setIcon(R.drawable.ic_action_refresh);
				info.setVisible(true);
			}
		} else {
			// update donot
			MenuItem info = menu.findItem(R.id.action_sync);
			info.setIcon(R.drawable.ic_action_refresh);
			info.setVisible(true);
		}

		cversion.close();
		dbhelper.close();

		return true;
	}

	/**
	 * The checkbox writes sectionupdatewarn every time it is toggled, before Continue is pressed.
	 * Ticking it and then pressing Cancel still hides the prompt next time, and a true value goes
	 * straight to start_dpdate.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.action_sync) {
			final View checkBoxView = View.inflate(this,
					R.layout.checkbox, null);
			CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
			TextView tbox = (TextView) checkBoxView.findViewById(R.id.textbox);

			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					if (isChecked) {

						SharedPreferences settings = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						SharedPreferences.Editor edit = settings.edit();
						edit.putBoolean("sectionupdatewarn", true);
						edit.commit();
					} else {
						SharedPreferences settings = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						SharedPreferences.Editor edit = settings.edit();
						edit.putBoolean("sectionupdatewarn", false);
						edit.commit();

					}
				}
			});

			checkBox.setText("Do not show again.");
			tbox.setText("This will update the content of Drug Interaction.");
			SharedPreferences loginPreferences = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());

			Boolean confwarn = loginPreferences.getBoolean(
					"sectionupdatewarn", false);
			if (confwarn) {
				start_dpdate();
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("");
				dialog.setView(checkBoxView);
				dialog.setPositiveButton("Continue",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								start_dpdate();
							}
						});

				dialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						});
				dialog.show();
			}
		}

		// Every item, sync included, is still passed on to MainActivity's handler.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs on the UI thread: it shows the progress dialog, makes sure the two conference databases
	 * exist, and then hands the network work to startFunction.
	 */
	private void zip_synchronize() {
		UpdateProgress.show();

		// Database related - start
		ConfAbstractDBManager myDbHelper = new ConfAbstractDBManager(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper.close();

		
		UpcomingConfDBManager myDbHelper6 = new UpcomingConfDBManager(this);
		try {
			myDbHelper6.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper6.close();
		
		// Database related - end

		startFunction();
	}

	/**
	 * A toast is shown when there is no connection. When the permission has to be requested, the
	 * update resumes from onRequestPermissionsResult.
	 */
	private void start_dpdate()
	{
		if(isNetworkAvailable())
		{
			// API 33+ needs no grant to write the app's cache, API 23–32 checks
			// WRITE_EXTERNAL_STORAGE, and older versions need no runtime grant.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
				zip_synchronize();
			}
			else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					zip_synchronize();
                } else {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }
			else
			{
				zip_synchronize();
			}
		}
        else
        {
        	Toast.makeText(DrugInteraction.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
        }
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Request code 1 matches the request in start_dpdate. Each granted entry calls
		// start_dpdate again; an empty result array does nothing.
		if (requestCode == 1) {

			for (int grantResult : grantResults) {
				if (grantResult == PackageManager.PERMISSION_GRANTED) {
					start_dpdate();
				} else {

					Toast.makeText(DrugInteraction.this, "Permission denied. Update task failed.",
							Toast.LENGTH_SHORT).show();

				}
			}
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Passes this activity and its shared progress dialog to MainActivity's static endUpdate.
	 */
	private void endUpdate(String message) {
		MainActivity.endUpdate(DrugInteraction.this, UpdateProgress, message);
	}

	/**
	 * A worker thread fetches the package descriptor. A null reply, a failed parse or a Status
	 * other than "True" ends the update with a message. Otherwise the free space is checked and
	 * the download is started on the UI thread.
	 */
	private void startFunction() {
		final String conf_down_url = ServerHost.getHost() + "/sitedataPackage/?package=druginter";
		new Thread(new Runnable() {
			public void run() {

				XMLParser parser = new XMLParser();

				String xml2 = parser.getXmlFromUrl(conf_down_url); // getting XML
				// from
				// URL
				Document doc2 = xml2 == null ? null : parser.getDomElement(xml2); // getting DOM
				// element

				if (doc2 == null) {
					endUpdate("Update is not available right now.");
					return;
				}
				NodeList njournalitems = doc2.getElementsByTagName("SiteDataDownload");
				Element eljournalitem = (Element) njournalitems.item(0);

				String Status = parser.getValue(eljournalitem, "Status");

				if (Status.equals("True")) {
					// PackageURL in the reply is a path that gets appended to the server host.
					String PackageURL = ServerHost.getHost()
							+ parser.getValue(eljournalitem, "PackageURL");
					String FullZipSize = parser.getValue(eljournalitem, "FullZipSize");
					String ReqiuredSize = parser.getValue(eljournalitem, "ReqiuredSize");

					// Both sizes must be numeric; only reqiuredsize is compared with the free
					// space.
					long fullzipsize = Long.parseLong(FullZipSize);
					long reqiuredsize = Long.parseLong(ReqiuredSize);

					final long bytesAvailable;
					StatFs statFs;
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
						statFs = new StatFs(getCacheDir().getPath());
					} else {
						statFs = new StatFs(getCacheDir().getPath());
					}

					// Despite the names, MB holds the block size in bytes and GB holds the count
					// of free blocks. For example, 4096 × 250000 gives 1,024,000,000 free bytes in
					// the cache directory.
					long MB = statFs.getBlockSizeLong();
					long GB = statFs.getAvailableBlocksLong();
					bytesAvailable = GB * MB;
					if (bytesAvailable < reqiuredsize) {
						endUpdate("Update task failed.");
						return;
					}

					// The download is started from the main thread because an AsyncTask has to be
					// executed there.
					runOnUiThread(new Runnable() {
						public void run() {
							downloadAndUnzipContent(PackageURL);
						}
					});
				} else {
					endUpdate("Update is not available right now.");
				}

			}
		}).start();
	}

	/**
	 * Prepares the package folder in the cache directory. File.delete fails on a directory that
	 * still has files in it, so any earlier contents stay, and mkdir runs only when the folder is
	 * really gone.
	 */
	private void downloadAndUnzipContent(String downloadurl) {
		String path = getCacheDir().getPath() + "/Pediatric_Oncall/";
		File file = new File(path);
		if (!file.exists()) {

			file.mkdir();
		} else {
			try {
				file.delete();
			} catch (Exception e) {
			}
			if (!file.exists()) {
				file.mkdir();
			}
		}
		String down_file_name = "";
		try {
			long timeInMilliseconds = System.currentTimeMillis();
			// A timestamped name, such as druginterdata_1700000000000.zip, keeps a new download
			// from writing into an older file.
			down_file_name = "druginterdata_" + timeInMilliseconds + ".zip";
		} catch (Exception e) {
			e.printStackTrace();
		}

		FileOutputStream writer = null;
		try {
			// Opened in append mode. If opening fails, writer stays null, and DownloadFileAsync
			// then fails when it calls getFD, which returns "failed".
			writer = new FileOutputStream(new File(file, down_file_name), true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The base path already ends with a slash; File collapses the doubled separator.
		path = path + "/" + down_file_name;

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
			new DownloadFileAsync(path, DrugInteraction.this, UpdateProgress, writer, down_file_name).execute(downloadurl);
		} else {
			new DownloadFileAsync(path, DrugInteraction.this, UpdateProgress, writer, down_file_name).execute(downloadurl);

		}

	}

	/**
	 * Inner task that streams the package into the stream it is given. It returns null on success
	 * and "failed" on any exception, and onPostExecute reads a non-null result as failure.
	 */
	public class DownloadFileAsync extends AsyncTask<String, String, String> {
		private static final String TAG = "DOWNLOADFILE";

		public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
		private Context context;
		private File file;
		private FileDescriptor fd;
		private String downloadLocation;
		FileOutputStream fwriter;
		ProgressDialog UpdateProgress;
		String down_file_name;
		TextView tv;

		public DownloadFileAsync(String downloadlocation, Context cont,
				ProgressDialog update, FileOutputStream writer, String zipfilename) {

			this.context = cont;

			this.downloadLocation = downloadlocation;
			this.UpdateProgress = update;
			this.fwriter = writer;
			this.down_file_name = zipfilename;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... url) {
			int count;
			InputStream input = null;

			try {
				URL url1 = new URL(url[0]);
				URLConnection conn = url1.openConnection();
				conn.connect();
				// getting file length
				int lenghtOfFile = conn.getContentLength();

				Log.d(TAG, "Length of the file: " + lenghtOfFile);
				// input stream to read file
				input = new BufferedInputStream(conn.getInputStream());

				file = new File(downloadLocation);

				{

					Log.d(TAG, "file saved at " + file.getAbsolutePath());

					byte[] data = new byte[1024];

					long total = 0;
					fd = fwriter.getFD();
					while ((count = input.read(data)) != -1) {
						total += count;

						// Progress is published only when the server reports a length. total*100
						// is computed as a long, so 512000 of 1024000 bytes gives "50" without int
						// overflow.
						if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						// writing data to fd
						fwriter.write(data, 0, count);
					}
					fwriter.flush();
					// The finally block closes the stream again; a second close of a
					// FileOutputStream has no effect.
					fwriter.close();
				}
				input.close();

			} catch (Exception e) {
				e.printStackTrace();
				return "failed";
			} finally {
				try {
					if (input != null) input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (fwriter != null) fwriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return null;

		}

		@Override
		protected void onProgressUpdate(String... progress) {

			Log.d(TAG, progress[0]);
			UpdateProgress.setMessage("Downloading Package... ("
					+ progress[0] + "%)");
			// The percentage string from doInBackground is parsed back into an int for the
			// dialog's progress bar.
			UpdateProgress.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				endUpdate("Update task failed.");
				return;
			}

			// Unzipping and database writes run on a new thread, because onPostExecute runs on the
			// main thread.
			Thread t = new Thread(new Runnable() {
				public void run() {

					try {

						// Decompress is given the downloaded zip and the folder name
						// "druginterdata"; the next read expects druginterdata/druginterdata.xml
						// inside the package folder.
						Decompress d = new Decompress(DrugInteraction.this, file, UpdateProgress, DrugInteraction.this,
								"druginterdata");
						// unzip files.
						d.unzip();

						runOnUiThread(new Runnable() {
							public void run() {
								UpdateProgress.setMessage("Reading an update...");
								UpdateProgress.setProgress(5);
							}
						});
						// read xml file
						Document doc1 = getDocument("druginterdata/druginterdata.xml");
						// read each row from xml file
						// and save it into local sqlite database
						runOnUiThread(new Runnable() {
							public void run() {
								UpdateProgress.setMessage("Applying an update...");
								UpdateProgress.setProgress(50);
							}
						});
						downloadDone_Inter(doc1);

						finishdownload();

					} catch (FileNotFoundException e) {
						e.printStackTrace();
						endUpdate("Update task failed.");
					}
				}
			});
			t.start();
		}
	}

	/**
	 * Parses a file under the package folder in the cache directory. It returns null when parsing
	 * or reading fails, and downloadDone_Inter then leaves the database unchanged.
	 */
	public Document getDocument(String createnewfile) throws FileNotFoundException {
		FileInputStream fis = null;

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
			fis = new FileInputStream(getCacheDir().toString() + "/Pediatric_Oncall/"
					+ createnewfile);
		} else {
			fis = new FileInputStream(getCacheDir().toString() + "/Pediatric_Oncall/"
					+ createnewfile);
		}

		// Wraps the file stream for the parser; the finally block below closes it whether parsing
		// succeeds or fails.
		DataInputStream in = new DataInputStream(fis);
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// keep external entities out of the downloaded package
		try {
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// Used only when the parser rejects the DOCTYPE feature, so that entity references at
			// least stay unexpanded.
			dbf.setExpandEntityReferences(false);
		}
		DocumentBuilder db = null;
		try {
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		try {
			doc = db.parse(in);
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		return doc;

	}

	/**
	 * Replaces every stored interaction row with the InterDetail rows from the document, in one
	 * transaction. If anything throws before setTransactionSuccessful, endTransaction rolls back
	 * and the old rows stay. A null document changes nothing.
	 */
	public void downloadDone_Inter(Document doc) throws FileNotFoundException {
		if (doc != null) {

			XMLParser parser = new XMLParser();

			DrugResultDBAdapter mDbHelperNew = new DrugResultDBAdapter(
					DrugInteraction.this);
			mDbHelperNew.Open();
			mDbHelperNew.mDb.beginTransaction();
			try {

			mDbHelperNew.deleteAllNews();
			// parse xml document
			NodeList nl = doc.getElementsByTagName("InterDetail");
			// insert each node into sqlite database
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);

				String id = parser.getValue(e, "id");
				String druga = parser.getValue(e, "druga");
				String drugb = parser.getValue(e, "drugb");
				String res = parser.getValue(e, "result");

				// Stores the id, both drugs and the result text of one InterDetail element, in
				// that order.
				mDbHelperNew.insertdata(id, druga, drugb, res);

			}

				mDbHelperNew.mDb.setTransactionSuccessful();
			} finally {
				mDbHelperNew.mDb.endTransaction();
				mDbHelperNew.close();
			}

		}
	}

	public void fillsearch() {
		ArrayList<String> pList = new ArrayList<String>();
	}

	/**
	 * Both branches read the same default preferences with the same "L" fallback.
	 */
	private String loadSavedPreferences(String key) {
		/* Reads a saved preference, "L" if it is not set */

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			String key1 = settings.getString(key, "L");
			return key1;
		} else {

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			String key1 = settings.getString(key, "L");
			return key1;
		}
	}

	/**
	 * Runs on a worker thread. For each ordered pair of different ids it builds the smaller-first
	 * key and counts the pair when interreclist has that key. Adding both orderings to InterList
	 * keeps the reverse pair from being counted twice. For ids [12, 7, 30] with "7:12" known, m=0,
	 * n=1 counts it; m=1, n=0 is skipped, giving "View 1 Interaction". The loop also rebuilds
	 * drugidlistcomma as "12,7,30".
	 */
	public void RefreshIntercount() {
		drugidlistcomma = "";
		final ArrayList 	drlist =new ArrayList<String>();
		
		
		ArrayList<String> InterList = new ArrayList<String>();

		for (int m = 0; m < itemArrey_id.size(); m++) {

			for (int n = 0; n < itemArrey_id.size(); n++) {
				String nextintarr=itemArrey_id.get(m)+":"+itemArrey_id.get(n);
				if(!InterList.contains(nextintarr)){
					if (m != n) {
						// Ids are compared as numbers, so 7 sorts before 12; comparing the strings
						// would put "12" first and miss the key.
						int a = Integer.parseInt(itemArrey_id.get(m));
						int b = Integer.parseInt(itemArrey_id.get(n));

						String newint = "";

						// known pairs are stored with the smaller id first
						if (a < b) {

							newint = a + ":" + b;
						} else {
							newint = b + ":" + a;
						}

						boolean foundint = interreclist.contains(newint);

						if (foundint) {

							drlist.add(itemArrey_id.get(m) + ":" + itemArrey_id.get(n));
							InterList.add(itemArrey_id.get(m)+ ":" + itemArrey_id.get(n));
							InterList.add(itemArrey_id.get(n)+ ":" + itemArrey_id.get(m));

						}
					}	
				}
			}
			if (drugidlistcomma.equals("")) {
				drugidlistcomma = itemArrey_id.get(m);
			} else {
				drugidlistcomma += "," + itemArrey_id.get(m);
			}
		}

		// Button text and the dialog belong to the UI, so they are updated on the main thread once
		// counting is finished.
		runOnUiThread(new Runnable() {
			public void run() {

				if(drlist.size() == 0)
				{
					btnResult.setText("Get Interaction");
				}
				else if(drlist.size() == 1)
				{
					btnResult.setText("View " + drlist.size() + " Interaction");
				}
				else
				{
					btnResult.setText("View " + drlist.size() + " Interactions");
				}

				progressdialog.cancel();
				progressdialog.hide();

			}
		});

	}

	// Invoked by the remove button of a list row
	public void myClickHandler(View v) {

		// Get the position of the view that was clicked
		int pos = lvItem.getPositionForView(v);
		// Removes the name first, then the id at the same position.
		itemArrey.remove(pos);
		itemArrey_id.remove(pos);

		((ArrayAdapter<?>) lvItem.getAdapter()).notifyDataSetChanged();

		progressdialog = ProgressDialog.show(DrugInteraction.this, "Removing drug..",
				"Please Wait", false);
		new Thread(new Runnable() {
			public void run() {
				RefreshIntercount();
			}
		}).start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * On Android R and later this uses the primary storage volume's directory; earlier versions
	 * use Environment's external storage directory.
	 */
	public static String getInternalStorageDirectoryPath(Context context) {
		String internalStorageDirectory = "";
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

			StorageManager sm = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);
			 StorageVolume volume = sm.getPrimaryStorageVolume();

			 internalStorageDirectory = volume.getDirectory().getAbsolutePath();
		} else {

			internalStorageDirectory = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}

		return internalStorageDirectory;
	}

	/**
	 * Children are deleted before their parent, because File.delete cannot remove a directory that
	 * still has entries.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}

	/**
	 * Runs on the worker thread after the database update. It deletes the package folder's direct
	 * children and then the whole folder tree, closes the dialog, and finally restarts this
	 * activity so onCreate rebuilds from the new data.
	 */
	private void finishdownload() {
		String path = "";
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
			path = getCacheDir() + "/Pediatric_Oncall/druginterdata";
		} else {
			path = getCacheDir() + "/Pediatric_Oncall/druginterdata";

		}

		File file = new File(path);

		File[] files = file.listFiles();

		runOnUiThread(new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Cleaning up...");
				UpdateProgress.setProgress(100);
			}
		});

		try {
			File dir = null;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
				dir = new File(getCacheDir() + "/Pediatric_Oncall/");
			} else {
				dir = new File(getCacheDir() + "/Pediatric_Oncall/");
			}

			if (dir.isDirectory()) {
				String[] children = dir.list();
				// Removes files directly inside the folder; a subfolder that still has files
				// survives this loop and is removed by deleteRecursive below.
				for (int i = 0; i < children.length; i++) {
					new File(dir, children[i]).delete();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			File myDir = null;
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
				myDir = new File(getCacheDir() + "/Pediatric_Oncall/");
			} else {
				myDir = new File(getCacheDir() + "/Pediatric_Oncall/");
			}

			deleteRecursive(myDir);

		} catch (Exception e) {
			e.printStackTrace();
		}

		runOnUiThread(new Runnable() {
			public void run() {
				UpdateProgress.setMessage("Finishing an update...");
				UpdateProgress.setProgress(100);

				// fill drug name
				fillsearch();
				UpdateProgress.dismiss();
			}
		});

		// Finishing and starting a new instance replaces this screen with one built from the
		// refreshed database.
		finish();
		Intent in = new Intent(DrugInteraction.this, DrugInteraction.class);
		startActivity(in);
	}

}
