/*
 * Shows the comments on one pediatric blog post in a paged list and lets a logged-in user who is
 * not a parent post a new comment. onCreate reads the blog id from the intent extras, works out
 * the login state from two local databases, builds the view and starts the first GrabURL fetch.
 * Scrolling to the end fetches the next page while first_list_load is true. GrabURL and the
 * posting thread both fill the parallel section_* lists and adapter_list under a lock on
 * adapter_list, then rebuild the ListView adapter on the UI thread from a copy. A nested-reply
 * screen can ask for a full reload through onActivityResult, and Back returns the running comment
 * total to the caller.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that reuses the drawer, banner and menu plumbing inherited from MainActivity and adds
 * its own list, posting box and paging logic on top.
 */
public class BlogsReplies extends MainActivity {
	public static final String TAG = "BlogsReplies";
	/**
	 * Main-thread handler used by drawableCallback to schedule and cancel drawable animation
	 * frames.
	 */
	private final Handler handler = new Handler();
	/**
	 * Starts as null, and onCreate sets it to the layered background that the action bar shows.
	 */
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey, which onCreate uses as the starting colour of the action bar
	 * transition before switching it to the orange colour.
	 */
	private int currentColor = 0xFF666666;
	private FrameLayout content;
	/**
	 * One card per visible row, in display order. It is also the lock object that guards every
	 * list below whenever the background fetch or the posting thread changes them.
	 */
	private ArrayList<BlogReplyCardItems> adapter_list = new ArrayList<BlogReplyCardItems>();

	/**
	 * The section_* lists run parallel to adapter_list: index i in each list describes row i.
	 * Every add or clear therefore has to touch all of them together, or a click lookup by
	 * position reads the wrong reply.
	 */
	ArrayList<String> section_replyid = new ArrayList<String>();
	ArrayList<String> section_nest_replyid = new ArrayList<String>();
	ArrayList<String> section_blogid = new ArrayList<String>();
	ArrayList<String> section_reply_text = new ArrayList<String>();
	ArrayList<String> section_reply_by = new ArrayList<String>();
	ArrayList<String> section_reply_on = new ArrayList<String>();
	ArrayList<String> section_reply_status = new ArrayList<String>();
	ArrayList<String> section_new_comment_notify = new ArrayList<String>();
	ArrayList<String> section_reply_username = new ArrayList<String>();
	ArrayList<String> section_reply_like_count = new ArrayList<String>();
	ArrayList<String> section_reply_like_byme = new ArrayList<String>();
	/**
	 * Holds "m" for a top-level comment and "n" for a nested reply row. Only "n" rows react to a
	 * click.
	 */
	ArrayList<String> section_reply_type = new ArrayList<String>();
	/**
	 * Nested rows copy their parent's server count here, while top-level cards built by GrabURL
	 * carry "0" in the card itself.
	 */
	ArrayList<String> section_nested_replies_count = new ArrayList<String>();

	private Handler progressBarHandler = new Handler();
	ProgressBar progressBar;
	View footer, footer1;
	RelativeLayout qofdayspinner;
	RelativeLayout listrel, rel1, btnPanel;
	FrameLayout qofday;
	ListView listView;
	/**
	 * Number of pages already requested. The scroll listener only fetches more while this is below
	 * totalpages. onActivityResult resets it to 1.
	 */
	int pageCount = 1;
	/**
	 * Gate for the scroll listener. It is false while a fetch is in flight and set back to true on
	 * the UI thread once rows are shown or an error is reported, so only one page request runs at
	 * a time.
	 */
	boolean first_list_load = false;
	/**
	 * Set from the server's LastPage flag. In this class it is only written and logged.
	 */
	boolean is_last = false;
	/**
	 * Total page count reported by the server's PageCount element, 1 until the first response
	 * arrives.
	 */
	int totalpages = 1;
	View rootView;
	RelativeLayout qofdaylyout;
	/**
	 * nologin is true when the login table has no rows. parentlogin is true when the profile marks
	 * the user as a parent or the flag can't be read. Either one hides the input panel and blocks
	 * posting.
	 */
	boolean parentlogin = false, nologin = false;
	EditText txt_query;
	ProgressDialog myDialog;

	/**
	 * Request code used to start the nested-reply screen and to recognise its result in
	 * onActivityResult.
	 */
	int STATIC_INTEGER_VALUE = 1;
	private ProfileDBAdapter ChkNewLogin;
	RelativeLayout norecords;
	private int  position;
	ImageView btn_submit;

	/**
	 * Builds a plain instance with no extras set.
	 */
	public static BlogsReplies newInstance() {
		BlogsReplies fragment = new BlogsReplies();
		return fragment;
	}

	/**
	 * Defaults that stay in place when the intent carries no extras. In that case finish() has
	 * been called, but the rest of onCreate still runs with these values.
	 */
	String blogid = "0", blogtitle = "", takeinput = "";
	private LoginDBAdapter ChkLogin;
	private String uemail;
	/**
	 * Comment total as text, taken from the server's TotalCount element and raised by one after
	 * each post that is shown. onBackPressed hands it back to the caller.
	 */
	String TotalCount = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must pass blogid, blogtitle and takeinput. takeinput set to "true" opens the
		// keyboard on the comment box.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			blogid = b.getString("blogid");
			blogtitle = b.getString("blogtitle");
			takeinput = b.getString("takeinput");
		} else {
			finish();
		}

		((ListView) findViewById(R.id.left_drawer)).setItemChecked(16, true);
		NotificationsInAppDBAdapter NotiDb = new NotificationsInAppDBAdapter(this);
		NotiDb.Open();
		NotiDb.updateNotificationMenuRead("PB", "1");
		NotiDb.close();

		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer indicator is disabled, and opening the drawer calls menuRun with the same
		// entry index and "PB" code used above.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				menuRun(16, "PB", false);
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		mDrawerToggle.syncState();

		getSupportActionBar().setTitle("Blog Comments");
		Window window = getWindow();
		// Drawing the system bar background and clearing the translucent flag are both needed for
		// setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

		// Old and new drawable.
		ColorDrawable oldColorDrawable = new ColorDrawable(currentColor);
		Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] { oldColorDrawable, oldBottomDrawable });

		currentColor = Color.parseColor("#FFD24726");

		ColorDrawable newColorDrawable = new ColorDrawable(currentColor);
		Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newBackground = new LayerDrawable(new Drawable[] { newColorDrawable, newBottomDrawable });

		getSupportActionBar().setBackgroundDrawable(newBackground);

		// Create transition drawable.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground,
				(Drawable) newBackground });

		// Set transition drawable as actionbar background.
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Keeps the orange layered background as the starting point for any later transition.
		oldBackground = newBackground;
		setBanner("PBI");
		ChkLogin = new LoginDBAdapter(this);
		ChkNewLogin = new ProfileDBAdapter(this);
		ChkLogin.Open();

		// Reads the stored email from the login table. A row there means a logged-in user, and the
		// profile table then decides whether the user is a parent.
		Cursor cursor = ChkLogin.fetchalllogin();
		if (cursor.getCount() != 0) {
			uemail = cursor.getString(cursor.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor newlogin_cursor = ChkNewLogin.fetchallProfileDetails();
			if (newlogin_cursor.getCount() != 0) {
				// A missing or unreadable "parent" column counts as a parent login, which blocks
				// posting.
				try {
					if (newlogin_cursor.getString(
							newlogin_cursor.getColumnIndex("parent")).equals("True"))
						parentlogin = true;
				} catch (Exception e) {
					parentlogin = true;
				}
			}
			newlogin_cursor.close();
			ChkNewLogin.close();
		} else
			nologin = true;
		cursor.close();
		ChkLogin.close();

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The whole screen is inflated from replyfile and added to the inherited content frame at
		// the end of onCreate, so every view here is looked up on rootView.
		rootView = inflater.inflate(R.layout.replyfile, null, false);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
		norecords = (RelativeLayout) rootView.findViewById(R.id.norecords);
		txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
		rel1 = (RelativeLayout) rootView.findViewById(R.id.rel1);
		btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
		if (nologin || parentlogin) {
			rel1.setVisibility(View.GONE);
			btnPanel.setVisibility(View.GONE);
		}
		Log.d("position", "1");
		qofdayspinner.setVisibility(View.VISIBLE);
		progressBar.setVisibility(ProgressBar.VISIBLE);
		listView = (ListView) rootView.findViewById(R.id.previous_list);
		Log.d("requestFocus", nologin + "::" + parentlogin + "::" + takeinput);
		// The keyboard is forced open only when the user may post, the network is up and the
		// caller asked for input.
		if (!nologin && !parentlogin && isNetworkAvailable() && takeinput.equals("true")) {
			Log.d("requestFocus", "true");
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInputFromWindow(txt_query.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
			txt_query.requestFocus();
		}

		// The Calendar's GMT zone does not affect the output. The "Z" pattern uses the formatter's
		// default zone, so this gives the device offset such as "+0530", which URLEncoder turns
		// into "%2B0530".
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
		Date currentLocalTime = calendar.getTime();
		SimpleDateFormat date = new SimpleDateFormat("Z");
		String offsetFromUtc = URLEncoder.encode(date.format(currentLocalTime));
		String http_url = ServerHost.getHost()
				+ "/android_apps/Pediatric_Oncall/Ped_Blogs/view_ped_blogs_replies.aspx?userid=" + Uri.encode(uemail) + "&blogid="
				+ blogid + "&offset=" + offsetFromUtc;

		// First page: zero totalItems means GrabURL won't move the list selection after loading.
		grabURL(http_url, 0, 0);
		LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footer = inflater1.inflate(R.layout.progress_bar, null, false);

		// The footer row holds a progress bar while a page loads, and GrabURL removes it when the
		// response is handled.
		listView.addFooterView(footer);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
				Log.v("Get position 1", "--firstItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount
						+ "  totalItems:" + totalItemCount + "  pageCount:" + pageCount + " first_list_load:"
						+ first_list_load);
				if (first_list_load)
				{
					Log.e("Get position 2", "--firstItem:" + firstVisibleItem + "  visibleItemCount:"
							+ visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + pageCount
							+ "  is_last ::" + is_last);
					// Index just past the last visible row. For example, first 10 with 8 visible
					// gives 18, and with 18 rows in total that counts as reaching the end.
					int lastInScreen = firstVisibleItem + visibleItemCount;
					// Example: with totalpages 3 and pageCount 1, reaching the end fetches once
					// and pageCount becomes 2, then 3, and further scrolling only logs.
					if (pageCount < totalpages) {
						Log.e("Get position 3", "SDFS");
						if (lastInScreen >= totalItemCount) {
							// Load the next page once the end of the list is reached
							first_list_load = false;
							Handler handler = new Handler();

							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									// The URL carries no page number. GrabURL adds start_from from
									// the number of rows already held, and that count includes
									// nested rows.
									String http_url_pagination = ServerHost.getHost()
											+ "/android_apps/Pediatric_Oncall/Ped_Blogs/view_ped_blogs_replies.aspx?userid="
											+ Uri.encode(uemail) + "&blogid=" + blogid + "&offset=" + offsetFromUtc;
									LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									footer = inflater.inflate(R.layout.progress_bar, null, false);
									listView.addFooterView(footer);
									// Passes the current row count so the reloaded list can be
									// scrolled back to where the user was.
									grabURL(http_url_pagination, totalItemCount, visibleItemCount);
								}
							}, 0000);

							pageCount++;
						}
					} else {
						Log.e("hide footer", "footer hide");
					}
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long k) {
				// position indexes the parallel section lists directly. This works because the
				// list has no header rows and the footer sits after every data row.
				Log.d("inseide_call_1", section_reply_type.get(position));
				// Only nested reply rows open the nested screen, passing the parent's blogid and
				// replyid. Top-level rows ignore clicks.
				if (section_reply_type.get(position).toString().toLowerCase().trim().equals("n")) {
					if (isNetworkAvailable()) {
						Bundle dataBundle = new Bundle();
						dataBundle.putString("blogid", section_blogid.get(position));
						dataBundle.putString("replyid", section_replyid.get(position));
						Intent i = new Intent(BlogsReplies.this, BlogsNestReplies.class);
						i.putExtras(dataBundle);
						// Started for a result so the nested screen can ask for a reload through
						// onActivityResult.
						startActivityForResult(i, STATIC_INTEGER_VALUE);
						Log.d("inseide_call", section_replyid.get(position));
					} else {
						Toast t = Toast.makeText(BlogsReplies.this, "Internet connectivity currently not available.",
								Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
					}
				}
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in this order: logged in, not a parent, network up, non-empty text,
				// then length 4 to 2000. Each failure shows its own message.
				if (!nologin) {
					if (!parentlogin) {
						if (isNetworkAvailable()) {
							// matches("") is true only for an empty string, so text made of spaces
							// passes this check and goes on to the length test.
							if (!txt_query.getText().toString().matches("")) {
								// Length is counted in characters. For example, "ok" (2) gets the
								// length toast and a 4-character comment is accepted.
								if (txt_query.getText().length() >= 4 && txt_query.getText().length() <= 2000) {
									myDialog = new ProgressDialog(BlogsReplies.this);
									myDialog.setMessage("Please Wait. Posting your comment.");
									myDialog.setCancelable(false);
									// Cancel only closes the dialog. The posting thread keeps
									// running and still updates the list when the reply arrives.
									myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													try {
														dialog.dismiss();
													} catch (Exception e) {
													}
												}
											});
									myDialog.show();

									final Date cd = Calendar.getInstance().getTime();
									// The reply date is sent as local MM/dd/yyyy, while offset
									// carries the device's UTC offset.
									SimpleDateFormat sdfr = new SimpleDateFormat("MM/dd/yyyy");
									final String formattedDate = sdfr.format(cd);
									// Network work runs on a plain thread. All view changes go
									// back through runOnUiThread.
									new Thread(new Runnable() {
										public void run() {
											try {
												XMLParser parser = new XMLParser();
												String urlm = ServerHost.getHost()
														+ "/android_apps/Pediatric_Oncall/Ped_Blogs/post_blog_reply.aspx?userid="
														+ URLEncoder.encode(uemail) + "&blogid=" + blogid
														+ "&reply_text="
														+ URLEncoder.encode(txt_query.getText().toString())
														+ "&reply_by=" + URLEncoder.encode(uemail) + "&reply_on="
														+ formattedDate
														+ "&reply_status=true&new_comment_notify=true&offset="
														+ offsetFromUtc;
												String xml_url = parser.getXmlFromUrl(urlm);
												Log.d("like_url", urlm);
												Document doc = null;
												doc = parser.getDomElement(xml_url);
												NodeList nl_start = doc.getElementsByTagName("PostBlogReply");
												// A response without a PostBlogReply element is
												// turned into an exception, which lands in the outer
												// catch and shows the connectivity dialog.
												if (nl_start.getLength() == 0) throw new Exception("PostBlogReply");
												if (nl_start.getLength() != 0) {
													Element e_start = (Element) nl_start.item(0);
													String Sucess = parser.getValue(e_start, "Sucess");
													// The server spells this element "Sucess". Only the
													// exact text "True" (after trimming) counts as
													// success.
													if (Sucess.toString().trim().equals("True")) {
														try {
															// Dismissed from the worker thread. Any exception it
															// throws is ignored so the result handling below
															// still runs.
															myDialog.dismiss();
														} catch (Exception e) {
														}
														String reply_status = parser
																.getValue(e_start, "reply_status");
														// A reply_status of true means the comment can be
														// shown at once. Any other value only shows a posted
														// confirmation and adds no row.
														if (reply_status.trim().toLowerCase().equals("true")) {
															String blogid = parser.getValue(e_start, "blogid");
															// The new comment goes in at index 0 of every
															// parallel list and of adapter_list under the shared
															// lock, so the newest comment heads the list and
															// every index stays aligned.
															synchronized (adapter_list) {
															section_blogid.add(0, blogid);

															String replyid = parser.getValue(e_start, "replyid");
															section_replyid.add(0, replyid);

															String reply_text = parser
																	.getValue(e_start, "reply_text");
															section_reply_text.add(0, reply_text);

															String reply_by_1 = parser.getValue(e_start, "reply_by");
															section_reply_by.add(0, reply_by_1);

															String reply_on_1 = parser.getValue(e_start, "reply_on");
															section_reply_on.add(0, reply_on_1);

															section_reply_status.add(0, reply_status);
															String new_comment_notify = parser.getValue(e_start,
																	"new_comment_notify");
															section_new_comment_notify.add(0, new_comment_notify);
															String reply_username = parser.getValue(e_start,
																	"reply_username");
															section_reply_username.add(0, reply_username);
															// A fresh comment starts with no likes, not liked by
															// the user and no nested replies. This matches the
															// defaults given to the card below.
															section_reply_like_count.add(0, "0");
															section_reply_like_byme.add(0, "False");

															section_nested_replies_count.add(0, "0");
															section_nest_replyid.add(0, "0");
															section_reply_type.add(0, "m");

															BlogReplyCardItems BloGReplyPutin = new BlogReplyCardItems();
															BloGReplyPutin.replyid = replyid;
															BloGReplyPutin.nest_replyid = "0";
															BloGReplyPutin.reply_type = "m";
															BloGReplyPutin.blogid = blogid;
															BloGReplyPutin.reply_text = reply_text;
															BloGReplyPutin.reply_by = reply_by_1;
															BloGReplyPutin.reply_on = reply_on_1;
															BloGReplyPutin.reply_status = reply_status;
															BloGReplyPutin.reply_username = reply_username;
															BloGReplyPutin.new_comment_notify = new_comment_notify;
															BloGReplyPutin.reply_like_count = "0";
															BloGReplyPutin.reply_like_byme = "False";
															BloGReplyPutin.nested_replies_count = "0";
															BloGReplyPutin.leftmargin = false;
															BloGReplyPutin.hidelike = false;
															BloGReplyPutin.showprevline = false;
															BloGReplyPutin.cellclick = false;
															BloGReplyPutin.showshortreply = false;
															BloGReplyPutin.hidereplybutton = false;
															BloGReplyPutin.hidereplydate = false;
															adapter_list.add(0, BloGReplyPutin);
															}
															// Keeps the total returned by onBackPressed in step.
															// TotalCount must hold a number here, or parseInt
															// throws into the outer catch.
															int totalcount = Integer.parseInt(TotalCount) + 1;
															TotalCount = String.valueOf(totalcount);

															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	try {
																		txt_query.setText("");
																		// A new adapter over a snapshot replaces the old
																		// one, which also resets the scroll to the top where
																		// the new comment sits.
																		BlogReplyFileAdapter replyFileAdapter = new BlogReplyFileAdapter(
																				BlogsReplies.this, R.layout.teachdiaitem,
																				snapshotRows());
																		listView.setAdapter(replyFileAdapter);
																		// Switches between the list and the no-records panel
																		// depending on whether any row exists.
																		if (adapter_list.size() == 0) {
																			listView.setVisibility(View.GONE);
																			norecords.setVisibility(View.VISIBLE);
																		} else {
																			listView.setVisibility(View.VISIBLE);
																			norecords.setVisibility(View.GONE);
																		}
																		// Hides the keyboard through whichever view has
																		// focus. No view means there is nothing to hide.
																		View view = getCurrentFocus();
																		if (view != null) {
																			InputMethodManager imm = (InputMethodManager) getSystemService(
																					Context.INPUT_METHOD_SERVICE);
																			imm.hideSoftInputFromWindow(
																					view.getWindowToken(), 0);
																		}
																	} catch (Exception e) {
																	}
																}
															});
														} else {
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	try {
																		txt_query.setText("");
																		new AlertDialog.Builder(BlogsReplies.this)
																				.setTitle("Pediatric Blog")
																				.setMessage(
																						"Your reply has been sucessfully posted.")
																				.setPositiveButton(
																						android.R.string.ok,
																						new DialogInterface.OnClickListener() {
																							public void onClick(
																									DialogInterface dialog,
																									int which) {
																							}
																						}).show();
																		View view = getCurrentFocus();
																		if (view != null) {
																			InputMethodManager imm = (InputMethodManager) getSystemService(
																					Context.INPUT_METHOD_SERVICE);
																			imm.hideSoftInputFromWindow(
																					view.getWindowToken(), 0);
																		}
																	} catch (Exception e) {
																	}
																}
															});

														}
													} else {
														try {
															myDialog.dismiss();
														} catch (Exception e) {
														}
														// On failure the server's Error text, trimmed, is
														// shown as the dialog message.
														String Error = parser.getValue(e_start, "Error");
														final String Reason = Error.toString().trim();
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																try {
																	new AlertDialog.Builder(BlogsReplies.this)
																			.setTitle("Pediatric Blog")
																			.setMessage(Reason)
																			.setPositiveButton(android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(
																								DialogInterface dialog,
																								int which) {

																						}
																					}).show();
																} catch (Exception e) {
																}
															}
														});
													}
												}

											} catch (Exception e) {
												// Any exception in the exchange, including a parse
												// failure or a missing element, ends here with a
												// generic connectivity message.
												try {
													myDialog.dismiss();
												} catch (Exception e1) {
												}
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														new AlertDialog.Builder(BlogsReplies.this)
																.setTitle("Pediatric Blog")
																.setMessage(
																		"You have no Internet access or limited connectivity. Please try again.")
																.setPositiveButton(android.R.string.ok,
																		new DialogInterface.OnClickListener() {
																			public void onClick(DialogInterface dialog,
																					int which) {
																			}
																		}).show();
													}
												});
											}
										}
									}).start();
								} else {
									Toast t = Toast.makeText(BlogsReplies.this,
											"Comment text should be with Min 4 and Max 2000 Chars.",
											Toast.LENGTH_SHORT);
									t.setGravity(Gravity.CENTER, 0, 0);
									t.show();
								}
							} else {
								Toast t = Toast.makeText(BlogsReplies.this, "Please Enter your comment.",
										Toast.LENGTH_SHORT);
								t.setGravity(Gravity.CENTER, 0, 0);
								t.show();
							}
						} else {
							Toast t = Toast.makeText(BlogsReplies.this,
									"Internet connectivity currently not available.", Toast.LENGTH_SHORT);
							t.setGravity(Gravity.CENTER, 0, 0);
							t.show();
						}
					} else {

						new AlertDialog.Builder(v.getContext())
								.setTitle("Pediatric Blog")
								.setMessage("Reply only can be done by healthcare professionals.")
								.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();
					}
				} else {

					new AlertDialog.Builder(v.getContext())
							.setTitle("Pediatric Blog")
							.setMessage("For posting reply, kindly login in the app.")
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();
				}
			}
		});
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);

	}

	/**
	 * Starts one GrabURL task for the given URL. totalItems and visibleItems tell the task where
	 * to restore the scroll once rows arrive.
	 */
	public void grabURL(String http_url, int totalItems, int visibleItems) {
		Log.d("Android Spinner", http_url);
		GrabURL task = new GrabURL();
		task.totalItems = totalItems;
		task.visibleItems = visibleItems;
		task.execute(new String[] { http_url });

	}

	/**
	 * Downloads one page of replies, adds them to the shared lists, and on the UI thread rebuilds
	 * the adapter and reopens the scroll gate. Errors lead to cancel, and onCancelled routes them
	 * to onPostExecute.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {
		/**
		 * Inside this task, content means this String (the error message), not the activity's
		 * FrameLayout of the same name.
		 */
		private String content = null;
		private boolean error = false;
		public int totalItems = 0;
		public int visibleItems = 0;
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;

		@Override
		protected void onPreExecute() {
			// Looks the spinner views up again on rootView and shows them until onPostExecute
			// hides them.
			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(ProgressBar.VISIBLE);
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				String urlm = urls[0];
				XMLParser parser = new XMLParser();

				int totalItems1 = totalItems;
				// start_from is the number of rows already held, nested rows included. It is 0 on
				// the first load and after a refresh, and, for example, 12 after a page of 8
				// comments with 4 nested replies.
				String xml_url = parser.getXmlFromUrl(urlm + "&start_from=" + section_blogid.size());
				Log.d("xml_url", urlm + "&start_from=" + section_blogid.size());
				Document doc = null;
				doc = parser.getDomElement(xml_url);
				NodeList nl_start_test = doc.getElementsByTagName("ViewBlogReplies");
				Log.d("nl_length", String.valueOf(nl_start_test.getLength()));

				// No ViewBlogReplies element means nothing more to show: only the footer is
				// removed. The gate stays closed, so scrolling fetches nothing further.
				if (nl_start_test.getLength() == 0) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							listView.removeFooterView(footer);
						}
					});

				} else {

					NodeList nl_start = doc.getElementsByTagName("ViewBlogReplies");

					if (nl_start.getLength() != 0) {
						Element e_start = (Element) nl_start.item(0);
						String PageCount = parser.getValue(e_start, "PageCount");
						String LastPage = parser.getValue(e_start, "LastPage");
						TotalCount = parser.getValue(e_start, "TotalCount");
						// PageCount must be numeric. Otherwise parseInt throws and the catch
						// reports the error.
						totalpages = Integer.parseInt(PageCount);
						if (LastPage.trim().toLowerCase().equals("true")) {
							is_last = true;
						}
					}

					NodeList nl_start_reply_details = doc.getElementsByTagName("ReplyDetails");
					Log.d("nl_start_lenght", String.valueOf(nl_start_reply_details.getLength()));
					// The lock keeps this page's rows from mixing with a comment being inserted at
					// index 0 by the posting thread.
					synchronized (adapter_list) {
					if (nl_start_reply_details.getLength() != 0) {
						for (int i_rd = 0; i_rd < nl_start_reply_details.getLength(); i_rd++) {
							Element e_start_reply_details = (Element) nl_start_reply_details.item(i_rd);
							String blogid = parser.getValue(e_start_reply_details, "blogid");
							section_blogid.add(blogid);

							String replyid = parser.getValue(e_start_reply_details, "replyid");
							section_replyid.add(replyid);

							String reply_text = parser.getValue(e_start_reply_details, "reply_text");
							section_reply_text.add(reply_text);

							String reply_by = parser.getValue(e_start_reply_details, "reply_by");
							section_reply_by.add(reply_by);

							String reply_on = parser.getValue(e_start_reply_details, "reply_on");
							section_reply_on.add(reply_on);

							String reply_status = parser.getValue(e_start_reply_details, "reply_status");
							section_reply_status.add(reply_status);

							String new_comment_notify = parser.getValue(e_start_reply_details, "new_comment_notify");
							section_new_comment_notify.add(new_comment_notify);

							String reply_username = parser.getValue(e_start_reply_details, "reply_username");
							section_reply_username.add(reply_username);

							String reply_like_count = parser.getValue(e_start_reply_details, "reply_like_count");
							section_reply_like_count.add(reply_like_count);

							String reply_like_byme = parser.getValue(e_start_reply_details, "reply_like_byme");
							section_reply_like_byme.add(reply_like_byme);

							String nested_replies_count = parser.getValue(e_start_reply_details, "nested_replies_count");
							section_nested_replies_count.add(nested_replies_count);

							// Top-level comments have no nested id, so "0" fills that slot to keep
							// the lists aligned.
							section_nest_replyid.add("0");

							section_reply_type.add("m");

							BlogReplyCardItems BloGReplyDetails = new BlogReplyCardItems();
							BloGReplyDetails.replyid = replyid;
							BloGReplyDetails.nest_replyid = "0";
							BloGReplyDetails.reply_type = "m";
							BloGReplyDetails.blogid = blogid;
							BloGReplyDetails.reply_text = reply_text;
							BloGReplyDetails.reply_by = reply_by;
							BloGReplyDetails.reply_on = reply_on;
							BloGReplyDetails.reply_status = reply_status;
							BloGReplyDetails.reply_username = reply_username;
							BloGReplyDetails.new_comment_notify = new_comment_notify;
							BloGReplyDetails.reply_like_count = reply_like_count;
							BloGReplyDetails.reply_like_byme = reply_like_byme;
							BloGReplyDetails.nested_replies_count = "0";

							BloGReplyDetails.leftmargin = false;
							BloGReplyDetails.hidelike = false;
							BloGReplyDetails.showprevline = false;
							BloGReplyDetails.cellclick = false;
							BloGReplyDetails.showshortreply = false;
							BloGReplyDetails.hidereplybutton = false;
							// A comment with nested replies drops its bottom divider so it joins
							// visually with the indented rows that follow it.
							if (!nested_replies_count.equals("0"))
								BloGReplyDetails.hidebottomline = true;
							else
								BloGReplyDetails.hidebottomline = false;
							BloGReplyDetails.hidereplydate = false;
							adapter_list.add(BloGReplyDetails);
							// nested reply details
							NodeList nl_start_nested_reply = e_start_reply_details
									.getElementsByTagName("NestedReply");
							for (int i_nr = 0; i_nr < nl_start_nested_reply.getLength(); i_nr++) {
								Element e_start_nested_reply = (Element) nl_start_nested_reply.item(i_nr);

								// Nested rows reuse the parent's blogid, replyid and count, and
								// store their own id in nest_replyid. A click then opens the
								// nested screen for the parent reply.
								section_blogid.add(blogid);
								section_replyid.add(replyid);
								section_nested_replies_count.add(nested_replies_count);

								String nested_reply_text = parser.getValue(e_start_nested_reply,
										"nested_reply_text");
								section_reply_text.add(nested_reply_text);

								String nested_reply_by = parser.getValue(e_start_nested_reply, "nested_reply_by");
								section_reply_by.add(nested_reply_by);

								String nested_reply_on = parser.getValue(e_start_nested_reply, "nested_reply_on");
								section_reply_on.add(nested_reply_on);

								String nested_reply_status = parser.getValue(e_start_nested_reply,
										"nested_reply_status");
								section_reply_status.add(nested_reply_status);

								String nested_new_comment_notify = parser.getValue(e_start_nested_reply,
										"nested_new_comment_notify");
								section_new_comment_notify.add(nested_new_comment_notify);

								String nested_reply_username = parser.getValue(e_start_nested_reply,
										"nested_reply_username");
								section_reply_username.add(nested_reply_username);

								String nested_reply_like_count = parser.getValue(e_start_nested_reply,
										"nested_reply_like_count");
								section_reply_like_count.add(nested_reply_like_count);

								String nested_reply_like_byme = parser.getValue(e_start_nested_reply,
										"nested_reply_like_byme");
								section_reply_like_byme.add(nested_reply_like_byme);

								String nest_replyid = parser.getValue(e_start_nested_reply, "nest_replyid");
								section_nest_replyid.add(nest_replyid);

								section_reply_type.add("n");

								BlogReplyCardItems NestedReplyDetails = new BlogReplyCardItems();
								NestedReplyDetails.replyid = replyid;
								NestedReplyDetails.nest_replyid = nest_replyid;
								NestedReplyDetails.reply_type = "n";
								NestedReplyDetails.blogid = blogid;
								NestedReplyDetails.reply_text = nested_reply_text;
								NestedReplyDetails.reply_by = nested_reply_by;
								NestedReplyDetails.reply_on = nested_reply_on;
								NestedReplyDetails.reply_status = nested_reply_status;
								NestedReplyDetails.reply_username = nested_reply_username;
								NestedReplyDetails.new_comment_notify = nested_new_comment_notify;
								NestedReplyDetails.reply_like_count = nested_reply_like_count;
								NestedReplyDetails.reply_like_byme = nested_reply_like_byme;

								NestedReplyDetails.nested_replies_count = nested_replies_count;

								NestedReplyDetails.leftmargin = true;
								NestedReplyDetails.hidelike = true;
								// Only the last nested row of a group keeps its bottom divider.
								// For example, with three rows the first two hide it and the third
								// shows it.
								if (i_nr == (nl_start_nested_reply.getLength() - 1))
									NestedReplyDetails.hidebottomline = false;
								else
									NestedReplyDetails.hidebottomline = true;
								// The first nested row shows the previous-replies line when the
								// parent has more than 2 nested replies. For example, a count of 5
								// sets it, while a count of 2 does not.
								if (i_nr == 0) {
									int ncnt = Integer.parseInt(NestedReplyDetails.nested_replies_count);
									if (ncnt > 2) {
										NestedReplyDetails.showprevline = true;
									} else {
										NestedReplyDetails.showprevline = false;
									}
								} else {
									NestedReplyDetails.showprevline = false;
								}

								// Nested rows are indented, hide like, reply button and date, show
								// a short reply and are clickable.
								NestedReplyDetails.hidereplydate = true;
								NestedReplyDetails.cellclick = true;
								NestedReplyDetails.showshortreply = true;
								NestedReplyDetails.hidereplybutton = true;
								adapter_list.add(NestedReplyDetails);
							}
						}
					}
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_blogid.size()));
							// Builds the adapter from a copy so later appends in the shared list
							// don't change what the shown adapter holds.
							BlogReplyFileAdapter replyFileAdapter = new BlogReplyFileAdapter(BlogsReplies.this,
									R.layout.teachdiaitem, snapshotRows());
							listView.setAdapter(replyFileAdapter);
							if (adapter_list.size() == 0) {
								listView.setVisibility(View.GONE);
								norecords.setVisibility(View.VISIBLE);
							} else {
								listView.setVisibility(View.VISIBLE);
								norecords.setVisibility(View.GONE);
							}
							Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
							Log.d("totalItems", String.valueOf(totalItems));
							// setAdapter jumps back to the top. Selecting totalItems - 1 brings
							// back the row that was last before this page, for example row 17 when
							// 18 rows were shown.
							if (totalItems != 0)
								listView.setSelection(totalItems - 1);
							Log.e("first_list_load", "true");
							// Reopens the scroll gate only after the new rows are in place.
							first_list_load = true;
							try {
								listView.removeFooterView(footer);
							} catch (Exception e) {
							}
						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_blogid.size()));
				}
			} catch (Exception e) {
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				cancel(true);
			}
			return content;
		}

		@Override
		protected void onCancelled() {
			// Passes the stored error message on so cancellation gets the same cleanup and toast
			// as a normal finish.
			onPostExecute(content);

		}

		@Override
		protected void onPostExecute(String content) {
			progressBar.setVisibility(ProgressBar.GONE);
			qofdayspinner.setVisibility(View.GONE);
			// On error the message is shown, the footer is removed and the scroll gate is reopened
			// so the user can try the next page again by scrolling.
			if (error) {
				Toast toast1 = Toast.makeText(BlogsReplies.this, content, Toast.LENGTH_LONG);
				toast1.setGravity(Gravity.TOP, 25, 400);
				toast1.show();
				listView.removeFooterView(footer);
				first_list_load = true;
			}

		}
	}

	/**
	 * Turns the time since dob into one rounded unit, splitting the difference into whole days,
	 * hours, minutes and seconds. For example, 5,400,000 ms gives 0 days and 1 hour, so "1 Hour",
	 * and 90,000,000 ms gives "1 Day".
	 */
	private String GetAge(Date dob) {
		String age = null;

		Calendar now = Calendar.getInstance();
		Calendar dobCal = Calendar.getInstance();
		dobCal.setTime(dob);

		Date dateToday = now.getTime();
		Date dateNear = dobCal.getTime();

		long time_diff = dateToday.getTime() - dateNear.getTime();

		long days = time_diff / (1000 * 60 * 60 * 24);
		long hours = (time_diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
		long minutes = (time_diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
		long seconds = ((time_diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours) - (1000 * 60 * minutes)) / (1000));

		// From 31 to 364 days months are days/30 (45 days gives "1 Month"), and from 365 days
		// whole years are used (400 days gives "1 Year").
		if (days < 31) {
			if (days == 0) {
				if (hours < 24 && hours > 0) {
					age = (hours == 1) ? "1 Hour" : (hours + " Hours");
				} else if (minutes < 60 && minutes > 0) {
					age = (minutes == 1) ? "1 Minute" : (minutes + " Minutes");
				} else {
					if (seconds < 60) {
						// A small negative difference, as with a date slightly in the future, is
						// shown as 60 minus the seconds. For example, -5000 ms gives "55 Seconds".
						age = (seconds == 1) ? "1 Second" : ((seconds < 0) ? (60 - (((-1) * seconds)) + " Seconds")
								: (seconds + " Seconds"));
					} else {
						age = "Few hours";
					}
				}
			} else {
				age = (days == 1) ? "1 Day" : (days + " Days");
			}
		} else if (days >= 365) {
			int years = (int) (days / 365);
			age = (years == 1) ? "1 Year" : (years + " Years");
		} else {
			int months = (int) (days / 30);
			age = (months == 1) ? "1 Month" : (months + " Months");
		}

		return age;
	}

	/**
	 * Accepts the ISO form with a 'T' between date and time by turning it into a space before
	 * parsing with yyyy-MM-dd HH:mm:ss in the default zone. Returns null when parsing fails.
	 */
	private Date ConvertToDate(String convertstring) {

		SimpleDateFormat converttodate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date convertdate = null;
		String date_string = convertstring.trim().replace('T', ' ');
		try {
			convertdate = converttodate.parse(date_string);
			System.out.println(convertdate);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return convertdate;
	}

	/**
	 * Draws the action bar background again when the drawable invalidates itself, and runs its
	 * scheduled frames on the main handler.
	 */
	private final Drawable.Callback drawableCallback = new Drawable.Callback() {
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
	 * True only when an active network exists and is connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * A copy of adapter_list for the shown adapter, so later appends do not change it unnotified.
	 */
	private ArrayList<BlogReplyCardItems> snapshotRows() {
		synchronized (adapter_list) {
			return new ArrayList<BlogReplyCardItems>(adapter_list);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The nested screen answers with Refresh set to "yes" when its changes need a full reload.
		// Any other value only gets logged.
		if (requestCode == STATIC_INTEGER_VALUE) {
			if (resultCode == RESULT_OK) {
				String result = data.getStringExtra("Refresh");
				if (result.trim().toLowerCase().equals("yes")) {
					Calendar calendar1 = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
					Date currentLocalTime1 = calendar1.getTime();
					SimpleDateFormat date1 = new SimpleDateFormat("Z");
					String offsetFromUtc1 = URLEncoder.encode(date1.format(currentLocalTime1));

					// Clearing every list resets start_from to 0, and pageCount goes back to 1, so
					// the next fetch starts again from the first page.
					adapter_list.clear();
					section_replyid.clear();
					section_nest_replyid.clear();
					section_blogid.clear();
					section_reply_text.clear();
					section_reply_by.clear();
					section_reply_on.clear();
					section_reply_status.clear();
					section_new_comment_notify.clear();
					section_reply_username.clear();
					section_reply_like_count.clear();
					section_reply_like_byme.clear();
					section_reply_type.clear();
					section_nested_replies_count.clear();
					pageCount = 1;

					// Rebuilt with a fresh offset, and the same URL shape as the first load.
					String http_url = ServerHost.getHost()
							+ "/android_apps/Pediatric_Oncall/Ped_Blogs/view_ped_blogs_replies.aspx?userid=" + Uri.encode(uemail)
							+ "&blogid=" + blogid + "&offset=" + offsetFromUtc1;
					grabURL(http_url, 0, 0);
				}
				Log.d("Refresh", result);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			onBackPressed();
		} else if (id == R.id.action_share) {
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareMailSubject));
			share.putExtra(Intent.EXTRA_TEXT, getString(R.string.Share_Mail_Text));
			share.setType("text/plain");
			startActivity(Intent.createChooser(share, "Share This"));
		} else if (id == R.id.action_about) {
			Intent i = new Intent(this, About.class);
			this.startActivity(i);
		} else if (id == R.id.action_settings) {
			Intent i = new Intent(this, Settings.class);
			this.startActivity(i);

		} else if (id == R.id.action_send_feedback) {
			Bundle b = new Bundle();
			b.putString("title", "Send Feedback");
			Intent i = new Intent(this, PostFeedback.class);
			i.putExtras(b);
			startActivity(i);

		} else if (id == R.id.action_rate) {
			if (isNetworkAvailable()) {
				Intent rateapp = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.galdalio"));
				MainActivity.startLink(BlogsReplies.this, rateapp);
			} else {
				Toast.makeText(BlogsReplies.this, "Internet connectivity currently not available.", Toast.LENGTH_SHORT)
						.show();
			}

		}
		// Returns false in every branch, including the ones it handled.
		return false;
	}

	@Override
	public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Hands the current comment total back to whichever screen started this one, with
        // RESULT_OK.
        returnIntent.putExtra("total_count",TotalCount);
		setResult(RESULT_OK, returnIntent);
        finish();
		super.onBackPressed();
	}
}
