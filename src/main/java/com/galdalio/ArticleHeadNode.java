/*
 * Shows the heads and sub-heads of one article bucket as a list inside MainActivity's content
 * frame, built from XML fetched from the server. If the bucket has no heads, it forwards straight
 * to a details screen instead. onCreate reads the intent extras; the flow marker then picks the
 * drawer menu, status bar color, action bar color and banner, and Root_Key picks which details
 * activity rows open. When the network is up, grabURL starts a background task that parses the XML
 * into adapter_list and binds it to the list; when offline, tapping the offline panel retries the
 * same request. The bucket title comes from the local article database and falls back to the name
 * passed in the intent.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ArticleHeadNode extends MainActivity {
	/**
	 * Filled from intent extras in onCreate; any of them stays null when the extras bundle is
	 * missing or lacks the key, and frm is read only when Root_Key equals Key_1.
	 */
	private String subbktid,subbktname,Root_Key,frm,ActivityFlowFrom;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as an opaque grey that seeds the first action bar background, then is overwritten
	 * with the flow-specific color before the transition target is built.
	 */
	private int currentColor = 0xFF666666;
	FrameLayout content = null;
	View rootView;
	RelativeLayout qofdayspinner, nointernet;
	ListView headnode_list;
	/**
	 * Root_Key is compared against Key_1 and Key_2 to choose the details activity; a Root_Key
	 * matching neither makes row taps and the no-heads forward do nothing.
	 */
	String Key_1 = "DCAZD";
	String Key_2 = "DCAN";
	/**
	 * When ActivityFlowFrom equals this value, the screen uses the vaccination colors, banner and
	 * drawer menu, and passes the marker on to DiseaseConditionA_Z_Details.
	 */
	String ActivityFlowFrom_Key = "VaccRem";
	ProgressBar progressBar;
	/**
	 * Appended to by GrabURL on its background thread and then handed to BucketHeadAdapter on the
	 * UI thread; rows appear in the order the XML lists them.
	 */
	private ArrayList<BucketCardItems> adapter_list = new ArrayList<BucketCardItems>();
	public static final String TAG = "Body_water";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marks in-app notifications for the "DC" menu as read, opening and closing its own helper
		// before the screen is built.
		NotificationsInAppDBAdapter mDbHelperNotificationsInApp = new NotificationsInAppDBAdapter(
				ArticleHeadNode.this);
		mDbHelperNotificationsInApp.Open();
		mDbHelperNotificationsInApp.updateNotificationMenuRead("DC", "1");
		mDbHelperNotificationsInApp.close();
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			subbktname = extras.getString("subbktname");
			subbktid = extras.getString("subbktid");
			Root_Key = extras.getString("Key");
			if (Key_1.equals(Root_Key)) {
				frm = extras.getString("frmsection");
			}
			ActivityFlowFrom = extras.getString("ActivityFlowFrom");
		}
		DrawerLayout dlayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Overrides only onDrawerOpened, so the drawer menu is rebuilt with the code matching the
		// current flow each time it opens.
		mDrawerToggle = new ActionBarDrawerToggle(this, dlayout,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View view) {
				
				if(ActivityFlowFrom_Key.equals(ActivityFlowFrom)){
					menuRun(11, "IZ", false);	
				}
				else{
					menuRun(2, "DC", false);
				}
				
			}
		};
		dlayout.setDrawerListener(mDrawerToggle);
		// With the drawer indicator off, the home button shows the up arrow enabled below, and its
		// taps reach onOptionsItemSelected as android.R.id.home.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();
		// //////////////////////////////////Tool Bar code/////////////////////////////////////
		Window window = getWindow();
		// setStatusBarColor takes effect only when the window draws system bar backgrounds and the
		// status bar is not translucent, hence these two flag changes first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		if (ActivityFlowFrom_Key.equals(ActivityFlowFrom)) {
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_vaccination));
		} else {
			window.setStatusBarColor(getResources().getColor(R.color.status_bar_disease_condition));
		}

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable( R.drawable.actionbar_bottom);
		
		

		// Bottom layer of the cross-fade: the grey color under the same actionbar_bottom overlay
		// used by the target.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		if (ActivityFlowFrom_Key.equals(ActivityFlowFrom)) {
			currentColor = Color.parseColor("#FF4D6299");
		} else {
			currentColor = Color.parseColor("#FF8A951E");
		}
		ColorDrawable colorDrawable1 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable1,
				bottomDrawable1 });
		getSupportActionBar().setBackgroundDrawable(ld);

		// Cross-fades the action bar from the grey layer to the flow-colored layer over 20 ms;
		// setting td replaces the ld background set just before.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });

		
		
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Keeps the current layer as the starting point for any later transition.
		oldBackground = ld;

		if (ActivityFlowFrom_Key.equals(ActivityFlowFrom)) {
			setBanner("VCI");
		} else {
			setBanner("DCI");
		}

		PedArticleDBAdapter mdbhelper = new PedArticleDBAdapter(ArticleHeadNode.this);
		mdbhelper.Open();
		// The title prefers the trimmed bucket_name from the first matching row. An empty or null
		// cursor falls back to the extra, and String.valueOf turns a null extra into the text
		// "null".
		Cursor filePathCursor = mdbhelper.fetchSubBucketByID(subbktid);
		if (filePathCursor != null ){
			if (filePathCursor.getCount() != 0){
				filePathCursor.moveToFirst();
				String bktname = filePathCursor.getString(filePathCursor.getColumnIndex("bucket_name")).trim();
				getSupportActionBar().setTitle(bktname);
			}
			else{		
				getSupportActionBar().setTitle(String.valueOf(subbktname));
			}
		}
		else{		
			getSupportActionBar().setTitle(String.valueOf(subbktname));
		}
		if (filePathCursor != null) {
			filePathCursor.close();
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached to MainActivity's content frame at the end of
		// onCreate, at index 0.
		rootView = inflater.inflate(R.layout.artheadnodes, null, false);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
		Log.d("position", "1");
		nointernet = (RelativeLayout)rootView.findViewById(R.id.nointernet);
		headnode_list = (ListView)rootView.findViewById(R.id.headnode_list);
		// The request URL is the server host plus the fixed page path with subbktid appended, e.g.
		// host + ".../ArticleWithHeadNode.aspx?bucketid=" + "42" for a subbktid of "42".
		if(isNetworkAvailable()){
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			String urlString = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_articles/ArticleWithHeadNode.aspx?bucketid="+subbktid;
			grabURL(urlString);
			}
		else{
			nointernet.setVisibility(View.VISIBLE);
		}
		// Retry path for the offline panel: it hides the panel and repeats the same request, or
		// shows a centered toast if the device is still offline.
		nointernet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailable()){
					nointernet.setVisibility(View.GONE);
					qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					String urlString = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/App_articles/ArticleWithHeadNode.aspx?bucketid="+subbktid;
					grabURL(urlString);
				}
				else{
					Toast toast = Toast.makeText(ArticleHeadNode.this, "Your device is currently offline. Check your network settings.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		// The values passed on are read from the text views of the tapped row, so they depend on
		// BucketHeadAdapter filling HeadTitle, HeadArtID, HeadLink and HeadArtURL for every row
		// type.
		headnode_list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long arg3) {
				if(isNetworkAvailable()){
					TextView HeadTitle = (TextView)arg1.findViewById(R.id.HeadTitle);
					TextView HeadArtID= (TextView)arg1.findViewById(R.id.HeadArtID);
					TextView HeadLink= (TextView)arg1.findViewById(R.id.HeadLink);
					TextView HeadArtURL= (TextView)arg1.findViewById(R.id.HeadArtURL);
					if(Key_1.equals(Root_Key)){
						Intent i = new Intent(ArticleHeadNode.this,	DiseaseConditionA_Z_Details.class);
						i.putExtra("ArtId", HeadArtID.getText().toString());
						i.putExtra("ArtName", HeadTitle.getText().toString());
						i.putExtra("frmsection", frm);
						i.putExtra("subbktid", subbktid);
						i.putExtra("subbktname", subbktname);
						if(ActivityFlowFrom_Key.equals(ActivityFlowFrom)){
							i.putExtra("ActivityFlowFrom", "VaccRem");
						}
						i.putExtra("urllink", HeadLink.getText().toString());
						i.putExtra("urlname", HeadArtURL.getText().toString());
						startActivity(i);
					}
					else if(Key_2.equals(Root_Key)){
						Intent i = new Intent(ArticleHeadNode.this,	DiseaseConditionDetails.class);
						i.putExtra("ArtId", HeadArtID.getText().toString());
						i.putExtra("ArtName", HeadTitle.getText().toString());
						i.putExtra("subbktid", subbktid);
						i.putExtra("subbktname", subbktname);
						i.putExtra("urllink", HeadLink.getText().toString());
						i.putExtra("urlname", HeadArtURL.getText().toString());
						startActivity(i);
					}
				}
				else{
					Toast toast = Toast.makeText(ArticleHeadNode.this, "Your device is currently offline. Check your network settings.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		// The content frame comes from the layout MainActivity sets, so this needs super.onCreate
		// to have run first.
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
	}

	/**
	 * Each call creates a new task, because an AsyncTask instance can be executed only once.
	 */
	public void grabURL(String url) {
		Log.d("Android Spinner", url);
		new GrabURL().execute(url);
	}

	/**
	 * Fetches and parses the bucket XML off the UI thread, shows the spinner meanwhile, and
	 * reports a failure message in a long toast.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		/**
		 * Stays null on success and holds the exception message only after a failure, so
		 * onPostExecute receives text only on the error path.
		 */
		private String content = null;
		private boolean error = false;

		@Override
		protected void onPreExecute() {
			// Looks the views up again from rootView, which onCreate inflates before any grabURL
			// call.
			progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				String url = params[0];
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(url); // getting XML from URL
				Document doc = parser.getDomElement(xml); // getting DOM element
				// Parsing goes on only when an ArtDetail element exists; otherwise the task
				// returns null and the list stays empty.
				NodeList nl = doc.getElementsByTagName("ArtDetail");
				Log.d("nl_length",String.valueOf(nl.getLength()));
				if(nl.getLength() != 0 ){
					Element e = (Element) nl.item(0);
					parser.getValue(e, "MainCatID");
					parser.getValue(e, "BucketID");
					parser.getValue(e, "MainCatName");
					parser.getValue(e, "BucketName");
					parser.getValue(e, "main_cat_url");
					parser.getValue(e, "sub_cat_url");
					
					// Heads present: build list rows. No heads: try a direct forward through
					// TabDetail.
					NodeList nl_head = doc.getElementsByTagName("LeftHead");
					if(nl_head.getLength() != 0){
						// one list row per head, followed by its sub heads
						for (int i = 0; i < nl_head.getLength(); i++) {
							Element e_head = (Element) nl_head.item(i);
							String HeadText = parser.getValue(e_head, "LeftHeadText");
							String HeadLink = parser.getValue(e_head, "LeftHeadLink");
							String HeadArtID = parser.getValue(e_head, "LeftHeadArtID");
							String HeadURL = parser.getValue(e_head, "LeftHeadURL");
							
							// Head rows are tagged "L" and sub-head rows "S"; for example, two
							// heads with three and zero sub-heads give rows L, S, S, S, L.
							BucketCardItems item = new BucketCardItems();
							item.HeadText=HeadText;
							item.HeadLink=HeadLink;
							item.HeadURL=HeadURL;
							item.HeadType="L";
							item.HeadArtID = HeadArtID;
							adapter_list.add(item);
							// Searches only inside this head element, in document order, so each
							// sub-head lands right after its own head.
							NodeList nl_Subhead = e_head.getElementsByTagName("SubHead");
							if(nl_Subhead.getLength() != 0){
								for (int j = 0; j < nl_Subhead.getLength(); j++) {
									Element e_Subhead = (Element)nl_Subhead.item(j);
									String SubHeadText = parser.getValue(e_Subhead, "SubHeadText");
									String SubHeadLink = parser.getValue(e_Subhead, "SubHeadLink");
									String SubHeadURL = parser.getValue(e_Subhead, "SubHeadURL");
									
									BucketCardItems item_SubHead = new BucketCardItems();
									item_SubHead.HeadText=SubHeadText;
									item_SubHead.HeadLink=SubHeadLink;
									item_SubHead.HeadURL=SubHeadURL;
									item_SubHead.HeadType="S";
									// Sub-head rows carry their parent head's article id, so
									// tapping one opens the parent article together with the
									// sub-head's own link.
									item_SubHead.HeadArtID = HeadArtID;
									adapter_list.add(item_SubHead);
								}

							}
						}
					}
					else
					{
						// no heads: open the single article directly
						NodeList nl_TabDetail = doc.getElementsByTagName("TabDetail");
						if (nl_TabDetail.getLength() != 0) {
							 Element e1 = (Element) nl_TabDetail.item(0);
							 String artid = parser.getValue(e1, "artid");
							 String url_name = parser.getValue(e1, "url_name");
							 if(Key_1.equals(Root_Key)){
										Intent i = new Intent(ArticleHeadNode.this,	DiseaseConditionA_Z_Details.class);
										i.putExtra("ArtId", artid);
										i.putExtra("ArtName", subbktname);
										i.putExtra("frmsection", frm);
										i.putExtra("subbktid", subbktid);
										i.putExtra("subbktname", subbktname);
										if(ActivityFlowFrom_Key.equals(ActivityFlowFrom)){
											i.putExtra("ActivityFlowFrom", "VaccRem");
										}
										i.putExtra("urllink", url_name);
										// The direct forward has no separate URL name, so an empty
										// string is passed where row taps pass HeadArtURL.
										i.putExtra("urlname", "");
										startActivity(i);
										ArticleHeadNode.this.finish();
							 }
							 else if(Key_2.equals(Root_Key)){
										Intent i = new Intent(ArticleHeadNode.this,	DiseaseConditionDetails.class);
										i.putExtra("ArtId", artid);
										i.putExtra("ArtName", subbktname);
										i.putExtra("subbktid", subbktid);
										i.putExtra("subbktname", subbktname);
										i.putExtra("urllink", url_name);
										i.putExtra("urlname", "");
										startActivity(i);
										ArticleHeadNode.this.finish();
							}
						}
						else{
							// Neither heads nor a TabDetail entry means there is nothing to show,
							// so the screen closes.
							ArticleHeadNode.this.finish();
						}
					}

					// The adapter must be attached on the UI thread, and doInBackground runs on a
					// worker thread.
					runOnUiThread(new Runnable() {
						public void run() {
							BucketHeadAdapter adapter = new BucketHeadAdapter(
									ArticleHeadNode.this, R.layout.bucketitem, adapter_list);
							headnode_list.setAdapter(adapter);
						}
					});
	}
			} catch (Exception e) {
				// On any exception, the message is saved and the error flag set. Cancelling makes
				// AsyncTask call onCancelled instead of onPostExecute, and onCancelled forwards to
				// the same cleanup.
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				cancel(true);
			}

			return content;
		}

		@Override
		protected void onPostExecute(String content) {
			// Runs on the UI thread on both the success and the cancelled path, so the spinner is
			// always hidden once the task ends.
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			if (error) {
				Toast toast = Toast.makeText(ArticleHeadNode.this, content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}
		}

		@Override
		protected void onCancelled() {
			// Routes cancellation to the shared cleanup so the spinner is hidden and the error
			// toast is shown.
			onPostExecute(content);

		}
	}
	

	// //////////////////////////////////////////////////////calling main menu
	// action bar//////////////////////////////////////

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each branch acts and then falls through to the final return false; items not matched
		// here do nothing.
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// Up navigation behaves exactly like the back key.
			super.onBackPressed();
		} 
		else if (id == R.id.action_share) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.ShareMailSubject));
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.Share_Mail_Text));
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "Share This"));
		} else if (id == R.id.action_about) {
			Intent i_about = new Intent(ArticleHeadNode.this, About.class);
			startActivity(i_about);
		}
		else if (id == R.id.action_settings) {
			Intent i1 = new Intent(ArticleHeadNode.this, Settings.class);
			startActivity(i1);
		} else if (id == R.id.action_send_feedback) {
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent intent_fb = new Intent(ArticleHeadNode.this,
					PostFeedback.class);
			intent_fb.putExtras(b);

			startActivity(intent_fb);
		} else if (id == R.id.action_rate) {
			// The store link opens only when a connection exists; otherwise a short toast is
			// shown.
			if (isNetworkAvailable()) {
				Intent intent_market = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(ArticleHeadNode.this, intent_market);
			} else {
				Toast.makeText(
						ArticleHeadNode.this,
						"Internet connectivity currently not available.",
						Toast.LENGTH_SHORT).show();
			}

		}
		return false;
	}

	/**
	 * Lets an animated drawable drive the action bar background: invalidation reapplies it as the
	 * background, and animation frames are posted to or removed from the activity's handler.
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
	// //////////////////////////////////////////////////////end calling main
	// menu action bar//////////////////////////////////////////////

	private boolean isNetworkAvailable() {
		// Only the currently active network is checked, and null means there is no network at all.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// An active network counts only when it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
