/*
 * Shows one question whose details arrive as Intent extras, loads its answers from the server page
 * by page, and lets the signed-in user post a new answer. onCreate fills the header views, picks
 * an image, video or category thumbnail, then starts View_Answer_Count and View_Answer_Data. Both
 * tasks read the user's email from the local login table and call XML endpoints. The answer task
 * appends each page to ViewAns. A scroll listener asks for the next page when the bottom is
 * reached, and a successful post clears ViewAns and reloads from the start. Every finished answer
 * load sends message 0 to myHandler, which hides the progress bars and the blocking dialog.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Screen for one asked question and its answers; it inherits the drawer, action bar, banner and
 * menu helpers from MainActivity and places its own layout into the inherited content frame.
 */
public class MyAskedQuestions_Page_OQ extends MainActivity {

	ImageView CatImg;
	TextView Brief_Txt, Askfor_Txt, Gendr_Txt, Age_Txt, Hig_Txt, Wig_Txt,
			Askon_Txt, QusDtl_Txt, Cat_Name, AskByName, Comnt_Cont,
			Querry_Txt, Quest_id_Txt;

	RelativeLayout Send_Querry, VidFilePlyBtn_Img, AnsList, NoAns;

	ProgressBar mProgrsBar, mProgrsbar_listview;
	View rootview;

	/**
	 * Question id, category id and age come from the Intent extras; age, height and weight use 0
	 * to mean not given, which hides the matching label.
	 */
	int quest_id, cat_id, age;
	/**
	 * TotalAns is the server's TotalCount for this question. StartsFrom is the list size sent as
	 * start_from on the latest page request.
	 */
	int TotalAns, StartsFrom, height, weight;
	String querry, brif, askon, askfor, gender, tbltyp, qusdtl, imgfile,
			vidfile, catname, classname, showmore_key, askbynme, cmntcont;

	FrameLayout content;
	ProgressDialog progressDoalog;

	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private String uemail;
	/**
	 * Both flags are set by the background tasks from the local login and profile tables. nologin
	 * is set when the login table has no row.
	 */
	boolean parentlogin = false, nologin = false;

	ExpandableHeightListView viewans_list;

	/**
	 * Answers collected so far, in load order. Its size is the offset for the next page, so it
	 * changes only on the UI thread: it is appended in onPostExecute and cleared after a
	 * successful post.
	 */
	private ArrayList<ViewAns_item> ViewAns = new ArrayList<ViewAns_item>();

	Context Previous_mContext;

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Shared between the image dialog's Cancel button and the download thread; the thread reads it
	 * after the download to decide whether to open the image screen.
	 */
	boolean cancel = false;
	private ProgressDialog myDialog;

	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.pedi_thumbnail)
			.showImageForEmptyUri(R.drawable.pedi_thumbnail)
			.showImageOnFail(R.drawable.pedi_thumbnail).cacheInMemory(true)
			.cacheOnDisc(false).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Used for the attached image and for the category thumbnail. The cache is memory only, and
	 * RGB_565 stores 2 bytes per pixel instead of the 4 that ARGB_8888 uses.
	 */
	DisplayImageOptions options_imgfile = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.crash_img_icon)
			.showImageForEmptyUri(R.drawable.crash_img_icon)
			.showImageOnFail(R.drawable.crash_img_icon).cacheInMemory(true)
			.cacheOnDisc(false).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Used for the video thumbnail; its placeholder shows while the thumbnail loads or when it
	 * fails.
	 */
	DisplayImageOptions options_vidfile = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.crash_vid_icon)
			.showImageForEmptyUri(R.drawable.crash_vid_icon)
			.showImageOnFail(R.drawable.crash_vid_icon).cacheInMemory(true)
			.cacheOnDisc(false).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * AD_OD_Key holds the tbltyp extra. It is compared with the two literal keys to pick doctor
	 * ("D") or parent ("P") categories.
	 */
	String AD_OD_Key, AD_OD_Key_Obj_1, AD_OD_Key_Obj_2, DrP_Check_Key;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		getSupportActionBar().setTitle("View Question");
		
		Window window = getWindow();
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

		// This still uses currentColor's field value, because the new color is assigned only on
		// the next lines, so the transition starts from the old color.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[] {colorDrawable, bottomDrawable });


		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld_new = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(ld_new);

		// The fade goes from the old layered background to the new one over 20 ms. It replaces the
		// plain drawable set just above.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {oldBackground, ld_new });

		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);


		// Remembered so that a later color change can fade from this background.
		oldBackground = ld_new;
		setBanner("ADH");
		
		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// Marks drawer entry 6, the same index menuRun receives when the drawer opens.
		mDrawerList.setItemChecked(6, true);
		
		NotificationsInAppDBAdapter nmDbAdp = new NotificationsInAppDBAdapter(this);
		// The notification adapter is opened, used for one update and closed again.
		nmDbAdp.Open();
		nmDbAdp.updateNotificationMenuRead("AD", "1");
		nmDbAdp.close();
		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("View Question");
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
				menuRun(6, "AD", true);

			}
		};

		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerToggle.syncState();

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and inserted at index 0 of the content frame;
		// the findViewById calls below find its views only after this.
		rootview = inflater.inflate(R.layout.myaskedquestions_page_oq, null,
				false);

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootview, 0);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// The shared ImageLoader must be initialised before the displayImage calls below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// The dialog cannot be cancelled or dismissed by touch. It stays up until myHandler
		// receives message 0 after the first answer load.
		progressDoalog = new ProgressDialog(this,
				R.style.MyTheme);
		progressDoalog.setIndeterminate(true);
		progressDoalog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

		progressDoalog.setCancelable(false);
		progressDoalog.setCanceledOnTouchOutside(false); // disable dismiss by tapping outside of the dialog

		progressDoalog.show();

		CustomScrollView scroll_view = (CustomScrollView) findViewById(R.id.maq_scrl_view);
		mProgrsbar_listview = (ProgressBar) findViewById(R.id.maq_ans_list_progrsbar);
		mProgrsBar = (ProgressBar) findViewById(R.id.maq_ans_progrsbar);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 for a missing key, so an absent age, height or weight is
			// hidden just like an explicit 0.
			quest_id = extras.getInt("quesid");
			cat_id = extras.getInt("catid");
			age = extras.getInt("age");
			height = extras.getInt("height");
			weight = extras.getInt("weight");

			brif = extras.getString("brif");
			askon = extras.getString("date");
			askfor = extras.getString("askfor");
			gender = extras.getString("gender");
			tbltyp = extras.getString("tbltyp");
			qusdtl = extras.getString("qusdtl");
			imgfile = extras.getString("maqimgfile");
			vidfile = extras.getString("maqvidfile");

			classname = extras.getString("classname");
			showmore_key = extras.getString("showmore_key");
			askbynme = extras.getString("maqaskbyname");
			cmntcont = extras.getString("maqcmntcount");
			Log.d("comments_count", cmntcont);
			Log.d("imgfile", "" + imgfile);
			Log.d("vidfile", "" + vidfile);
		}
		Brief_Txt = (TextView) findViewById(R.id.bref_maqp);
		Askfor_Txt = (TextView) findViewById(R.id.askfrme_maqp);
		Gendr_Txt = (TextView) findViewById(R.id.gender_maqp);
		Age_Txt = (TextView) findViewById(R.id.age_maqp);
		Hig_Txt = (TextView) findViewById(R.id.hig_maqp);
		Wig_Txt = (TextView) findViewById(R.id.wig_maqp);
		Askon_Txt = (TextView) findViewById(R.id.askon_maqp);
		QusDtl_Txt = (TextView) findViewById(R.id.qusdtl_maqp);
		Cat_Name = (TextView) findViewById(R.id.txt_askbyprofsn_maqpod);
		AskByName = (TextView) findViewById(R.id.txt_askbyname_maq);
		Comnt_Cont = (TextView) findViewById(R.id.txt_conntnts_maq);

		Querry_Txt = (TextView) findViewById(R.id.txt_query_ask_doc);
		viewans_list = (ExpandableHeightListView) findViewById(R.id.ask_doc_ans_list);

		VidFilePlyBtn_Img = (RelativeLayout) findViewById(R.id.maqp_vidobtn_icon);
		CatImg = (ImageView) findViewById(R.id.maqpod_askbyimg);

		Send_Querry = (RelativeLayout) findViewById(R.id.btnPanel_ask_doc);
		AnsList = (RelativeLayout) findViewById(R.id.maqp_lyt_anslst);
		NoAns = (RelativeLayout) findViewById(R.id.maqp_lyt_noans);

		// The category database must exist before the adapter opens it. An IOException becomes an
		// Error, so onCreate stops instead of running without categories.
		QueryCatDBManager querycatdbMngr = new QueryCatDBManager(this);
		try {
			querycatdbMngr.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		querycatdbMngr.close();

		QueryCatDBAdapter querycatDb = new QueryCatDBAdapter(this);
		querycatDb.Open();

		AD_OD_Key_Obj_1 = "Doc_OD";
		AD_OD_Key_Obj_2 = "Par_OD";

		AD_OD_Key = tbltyp;
		Log.d("AD_OD_Key", "" + AD_OD_Key);
		Log.d("cat_id", "" + cat_id);

		// "Doc_OD" reads doctor categories and "Par_OD" reads parent categories. With any other
		// tbltyp, DrP_Check_Key and catname stay null, and string concatenation writes them as the
		// text "null".
		if (AD_OD_Key_Obj_1.equals(AD_OD_Key)) {
			Log.d("cat_id", "" + cat_id);
			DrP_Check_Key = "D";
			Cursor cat_cur = querycatDb.fetchAllCategoriesbyCatid(cat_id);
			cat_cur.moveToFirst();

			Log.d("catnamecnt", "" + cat_cur.getCount());
			// Walks every row, so catname ends as the last row's name. An empty cursor leaves
			// catname unchanged.
			for (int i = 0; i < cat_cur.getCount(); i++) {
				Log.d("catname",
						""
								+ cat_cur.getString(cat_cur
										.getColumnIndex("catname")));

				catname = cat_cur.getString(cat_cur.getColumnIndex("catname"));

				cat_cur.moveToNext();
			}
			cat_cur.close();
		} else if (AD_OD_Key_Obj_2.equals(AD_OD_Key)) {
			Log.d("cat_id", "" + cat_id);
			DrP_Check_Key = "P";
			Cursor cat_cur = querycatDb
					.fetchAllParentCategoriesbyCatid(cat_id);
			cat_cur.moveToFirst();

			Log.d("catnamecnt", "" + cat_cur.getCount());
			for (int i = 0; i < cat_cur.getCount(); i++) {
				Log.d("catname",
						""
								+ cat_cur.getString(cat_cur
										.getColumnIndex("catname")));

				catname = cat_cur.getString(cat_cur.getColumnIndex("catname"));

				cat_cur.moveToNext();
			}
			cat_cur.close();
		}

		querycatDb.close();

		// An image wins over a video, and a video wins over the category thumbnail. For example,
		// tbltyp "Par_OD" with cat_id 5 and no files requests cat-thumb.aspx?cattype=P&catid=5.
		// The play icon shows only in the video case.
		if (imgfile == null || imgfile.equals("No Image")) {

			if (vidfile == null || vidfile.equals("No Video")) {

				String member_img_url = ServerHost.getHost()
						+ "/android_apps/ask_doctor/cat-thumb.aspx" + "?"
						+ "cattype=" + DrP_Check_Key + "&" + "catid=" + cat_id;
				imageLoader.displayImage(member_img_url, CatImg,
						options_imgfile);
				VidFilePlyBtn_Img.setVisibility(View.GONE);
			} else {
				String member_img_url = ServerHost.getHost()
						+ "/android_apps/ask_doctor/video-thumb.aspx" + "?"
						+ "video=AskDoctor/video/" + vidfile;
				imageLoader.displayImage(member_img_url, CatImg,
						options_vidfile);
				VidFilePlyBtn_Img.setVisibility(View.VISIBLE);
			}
		} else {

			String member_img_url = ServerHost.getHost() + "/AskDoctor/img/"
					+ imgfile;
			imageLoader.displayImage(member_img_url, CatImg, options_imgfile);
			VidFilePlyBtn_Img.setVisibility(View.GONE);

		}

		Cat_Name.setText("Posted in " + catname);
		Brief_Txt.setText(brif);
		QusDtl_Txt.setText(qusdtl);
		Askon_Txt.setText(askon);

		// Empty strings hide these labels. For example, age 7 shows ", 7 years", and height 120
		// shows "Height : 120 cm".
		if (askfor.equals("")) {
			Askfor_Txt.setVisibility(View.GONE);
		} else {
			Askfor_Txt.setText("Ask for " + askfor);
		}
		if (gender.equals("")) {
			Gendr_Txt.setVisibility(View.GONE);
		} else {
			Gendr_Txt.setText(gender);
		}

		if (age == 0) {
			Age_Txt.setVisibility(View.GONE);
		} else {
			Age_Txt.setText(", " + age + " years");
		}

		if (height == 0) {
			Hig_Txt.setVisibility(View.GONE);
		} else {
			Hig_Txt.setText("Height : " + height + " cm");
		}

		if (weight == 0) {
			Wig_Txt.setVisibility(View.GONE);
		} else {
			Wig_Txt.setText(", Weight : " + weight + " kg");
		}

		Comnt_Cont.setText(cmntcont);
		AskByName.setText(askbynme);

		if ("No Image".equals(imgfile)) {
			"No Video".equals(vidfile);
		}

		// With AsyncTask's default serial executor, the view-count task finishes before the answer
		// task starts, and each sets uemail from the login table.
		new View_Answer_Count().execute();
		new View_Answer_Data().execute();

		// The tap action follows the same image, video, none order as the thumbnail. With neither
		// file, nothing happens.
		CatImg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (imgfile == null || imgfile.equals("No Image")) {
					if (vidfile == null || vidfile.equals("No Video")) {

					} else {

						Intent newQusIntent = new Intent(
								MyAskedQuestions_Page_OQ.this,
								AskDoctorVideoPlayer.class);
						Bundle extras = new Bundle();
						if (vidfile != null) {
							extras.putString("vidfile", vidfile);
						}
						newQusIntent.putExtras(extras);
						startActivity(newQusIntent);
					}
				} else {
					
					// Reset on every tap, so a Cancel from an earlier tap does not block this one.
					cancel = false;

	                myDialog = new ProgressDialog(MyAskedQuestions_Page_OQ.this);
	                myDialog.setMessage("loading image\u2026");
	                myDialog.setCancelable(false);
	                myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE,"Cancel",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int which) {
	                                cancel = true;
	                                try {
	                                    dialog.dismiss();
	                                } catch (Exception e) {}

	                            }
	                        });

	                myDialog.show();
	                // The download runs on its own thread because getBitmapFromURL blocks on the
	                // network. If the bitmap is null, only the dialog is dismissed.
	                Thread task = new Thread(new Runnable() {
	                    @Override
	                    public void run() {

	                        Bitmap myBitmap = getBitmapFromURL(ServerHost.getHost() + "/AskDoctor/img/"+ imgfile);
	                        if (myBitmap == null) {
	                            try {
	                                myDialog.dismiss();
	                            } catch (Exception e) {}
	                            return;
	                        }

	                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	                        // The bitmap is compressed as JPEG at quality 40 before it goes into
	                        // the Intent as a byte array, which keeps the extra smaller than raw
	                        // pixels.
	                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
	                        byte[] byteArray = stream.toByteArray();

	                        Intent newQusIntent = new Intent(MyAskedQuestions_Page_OQ.this, ImagePage.class);
	                        newQusIntent.putExtra("picture", byteArray);
	                        newQusIntent.putExtra("title", "View Image");
							newQusIntent.putExtra("hdcolor", "#FFD24726");
	                        // When Cancel was pressed during the download, the bitmap is dropped
	                        // and ImagePage is not opened.
	                        if (!cancel) {
	                            try {
	                                myDialog.dismiss();
	                            } catch (Exception e) {}
	                            startActivity(newQusIntent);
	                        }
	                    }
	                });

	                task.start();
					
				}

			}

		});

		// Posting requires a network, and the text length must be from 2 to 1000 characters
		// inclusive. One character or 1001 characters both show "Please Enter your Comment."
		Send_Querry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isNetworkAvailable()) {

					if (Querry_Txt.getText().length() >= 2
							&& Querry_Txt.getText().length() <= 1000) {
						if (Querry_Txt.getText().toString().matches("")) {
							Toast toast = Toast
									.makeText(
											MyAskedQuestions_Page_OQ.this,
											"Enter your Comment with Min 2 and Max 1000 Chars.",
											Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER_HORIZONTAL
									| Gravity.CENTER_VERTICAL, 0, 0);
							toast.show();
						} else {

							querry = Querry_Txt.getText().toString();

							// The request runs on a plain thread, and all UI changes are sent back
							// through runOnUiThread.
							Runnable runnable = new Runnable() {

								public void run() {
									querry = Querry_Txt.getText().toString();
									XMLParser parser = new XMLParser();
									Log.d("qus3", String.valueOf(quest_id));

									String URL1 = ServerHost.getHost()
											+ "/android_apps/ask_doctor/post_answer.aspx";
									// The email and the answer text are URL-encoded. If uemail is
									// still null, String.valueOf sends the text "null".
									String URL = URL1 + "?" + "email=" + URLEncoder.encode(String.valueOf(uemail))
											+ "&" + "qid=" + quest_id + "&"
											+ "tbltype=" + tbltyp + "&"
											+ "answer="+ URLEncoder.encode(querry);
									try {
									String xml = parser.getXmlFromUrl(URL);
									Document doc = parser.getDomElement(xml); // getting DOM element

									NodeList nl = doc
											.getElementsByTagName("AskDoctor");
									// The response must contain an AskDoctor element whose Sucess
									// value equals "True" exactly after trimming. A response
									// without that element does nothing visible.
									if (nl.getLength() != 0) {
										Element e = (Element) nl.item(0);
										String success = parser.getValue(e,
												"Sucess").toString().trim();

										if (success.equals("True")) {

											MyAskedQuestions_Page_OQ.this
													.runOnUiThread(new Runnable() {
														public void run() {

															try {

																// Clearing first makes the next load use
																// start_from=0, so the list reloads from the top
																// with the new answer included. An older load still
																// in flight is then dropped by the size check in
																// onPostExecute.
																ViewAns.clear();
																new View_Answer_Data()
																		.execute();

																Querry_Txt
																		.setText("");

															} catch (Exception e) {
															}
														}
													});
										} else {

											MyAskedQuestions_Page_OQ.this
													.runOnUiThread(new Runnable() {
														public void run() {

															try {

																new AlertDialog.Builder(
																		MyAskedQuestions_Page_OQ.this)
																		.setTitle(
																				"Post Answer..!")
																		.setMessage(
																				"Faild..")
																		.setPositiveButton(
																				android.R.string.ok,
																				new DialogInterface.OnClickListener() {
																					public void onClick(
																							DialogInterface dialog,
																							int which) {

																					}
																				})
																		.show();

															} catch (Exception e) {
															}

														}
													});
										}

									}
									} catch (Exception e) {
										// Network and parse failures are only logged, and the
										// typed text stays in the field.
										Log.w("HTTP3:", e);
									}

								}

							};

							Thread mythread = new Thread(runnable);
							mythread.start();

							// The keyboard is hidden right after the thread starts, without
							// waiting for the response.
							View view = getCurrentFocus();
							if (view != null) {
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
							}

						}
					} else {
						Toast toast = Toast.makeText(
								MyAskedQuestions_Page_OQ.this,
								"Please Enter your Comment.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER_HORIZONTAL
								| Gravity.CENTER_VERTICAL, 0, 0);
						toast.show();
					}

				} else {

					Toast.makeText(v.getContext(),
							"Internet connectivity currently not available.",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

		scroll_view
				.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {

					@Override
					public void onScrollChanged(CustomScrollView v, int l,
							int t, int oldl, int oldt) {

						// This is the distance from the visible bottom to the last child's bottom.
						// For example, a child bottom of 2400, a height of 800 and scrollY 1600
						// give 0, which means the end is reached exactly.
						int diff1 = (v.getChildAt(v.getChildCount() - 1)
								.getBottom() - (v.getHeight() + v.getScrollY()));
						if (diff1 == 0) {

							// BOTTOM !

							Log.d("TotalAns1", String.valueOf(TotalAns));
							Log.d("ViewAns1", String.valueOf(ViewAns.size()));

							// More pages load only while fewer answers are held than TotalAns. For
							// example, with TotalAns 25 and 10 held, the next request uses
							// start_from=10.
							if (TotalAns != ViewAns.size()) {
								mProgrsbar_listview.setVisibility(View.VISIBLE);
								new View_Answer_Data().execute();
							}

						}

					}

				});

	}

	/**
	 * Finishes this screen without starting another one; classname is only logged.
	 */
	@Override
	public void onBackPressed() {
		Log.d("classname", classname);
		MyAskedQuestions_Page_OQ.this.finish();
	}

	private String loadSavedPreferences(String key_name) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String name = sharedPreferences.getString(key_name, "NULL");

		return name;
	}

	/**
	 * True only when there is an active network that reports itself connected; the server is not
	 * contacted.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Finds the current user's email and profile flags, then calls update_view.aspx for this
	 * question. The Sucess value it returns is only logged.
	 */
	private class View_Answer_Count extends AsyncTask<Void, Void, Void> {

		protected Void doInBackground(Void... v) {
			try {
				ChkLogin = new LoginDBAdapter(MyAskedQuestions_Page_OQ.this);
				ChkNewLogin = new ProfileDBAdapter(
						MyAskedQuestions_Page_OQ.this);

				ChkLogin.Open();

				Cursor Cur = ChkLogin.fetchalllogin();
				startManagingCursor(Cur);

				// An empty login table leaves uemail unchanged and sets nologin.
				if (Cur.getCount() != 0) {
					uemail = Cur.getString(Cur.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor NewCur = ChkNewLogin.fetchallProfileDetails();
					startManagingCursor(NewCur);

					// A profile row whose parent value is "True" sets parentlogin. Any exception
					// while reading that column also sets it.
					if (NewCur.getCount() != 0) {
						try {
							if (NewCur.getString(
									NewCur.getColumnIndex("parent")).equals(
									"True")) {
								parentlogin = true;
							}
						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", "" + uemail);

				Log.d("qus2", String.valueOf(quest_id));

				XMLParser parser = new XMLParser();
				Log.d("qus3", String.valueOf(quest_id));

				String URL = ServerHost.getHost()
						+ "/android_apps/ask_doctor/update_view.aspx";
				String URL2 = URL + "?" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&" + "qid="
						+ quest_id + "&" + "tbltype=" + tbltyp;

				String xml = parser.getXmlFromUrl(URL2);
				Document doc = parser.getDomElement(xml); // getting DOM element

				NodeList nl = doc.getElementsByTagName("AskDoctor");

				if (nl.getLength() != 0) {
					Element e = (Element) nl.item(0);

					String chk_age = parser.getValue(e, "Sucess").toString()
							.trim();

					Log.d("success_count", String.valueOf(chk_age));

				}

			} catch (Exception e) {
				Log.w("HTTP3:", e);
			}
			return null;

		}
	}

	/**
	 * Loads one page of answers. doInBackground fills loadedAns off the UI thread, and
	 * onPostExecute merges it into ViewAns and rebuilds the list.
	 */
	private class View_Answer_Data extends AsyncTask<Void, Void, Void> {

		/**
		 * Holds only this page; it is kept apart from ViewAns until onPostExecute, so the
		 * background thread never changes the shared list.
		 */
		private final ArrayList<ViewAns_item> loadedAns = new ArrayList<ViewAns_item>();
		/**
		 * The ViewAns size this page was requested for; onPostExecute compares it with the current
		 * size.
		 */
		private int from;

		protected void onPreExecute() {
			runOnUiThread(new Runnable() {
				public void run() {
					mProgrsBar.setVisibility(View.VISIBLE);
				}
			});
		}

		/**
		 * Repeats the login lookup from View_Answer_Count, so uemail is set even if this task runs
		 * alone, as it does after scrolling or posting.
		 */
		protected Void doInBackground(Void... v) {
			try {
				ChkLogin = new LoginDBAdapter(MyAskedQuestions_Page_OQ.this);
				ChkNewLogin = new ProfileDBAdapter(
						MyAskedQuestions_Page_OQ.this);

				ChkLogin.Open();

				Cursor Cur = ChkLogin.fetchalllogin();
				startManagingCursor(Cur);

				if (Cur.getCount() != 0) {
					uemail = Cur.getString(Cur.getColumnIndex("Email_Id"));

					ChkNewLogin.Open();

					Cursor NewCur = ChkNewLogin.fetchallProfileDetails();
					startManagingCursor(NewCur);

					if (NewCur.getCount() != 0) {
						try {
							if (NewCur.getString(
									NewCur.getColumnIndex("parent")).equals(
									"True")) {
								parentlogin = true;
							}
						} catch (Exception e) {
							parentlogin = true;
						}
					}

				} else {
					nologin = true;
				}

				Log.d("email", "" + uemail);

				Log.d("qus2", String.valueOf(quest_id));
				// The count of answers already held becomes the server offset. For example, with
				// 10 held the URL ends in start_from=10.
				StartsFrom = ViewAns.size();
				from = StartsFrom;

				Log.d("StartsFrom", String.valueOf(StartsFrom));

				String URL = ServerHost.getHost()
						+ "/android_apps/ask_doctor/view_answers.aspx";
				String URL2 = URL + "?" + "email=" + URLEncoder.encode(String.valueOf(uemail)) + "&" + "qid="
						+ quest_id + "&" + "tbltype=" + tbltyp + "&"
						+ "start_from=" + StartsFrom;

				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(URL2);
				Document doc = parser.getDomElement(xml); // getting DOM element

				// The first AD_AnswersList element carries TotalCount. A non-numeric value throws
				// before any answer is parsed, so that page adds nothing.
				NodeList nl1 = doc.getElementsByTagName("AD_AnswersList");

				if (nl1.getLength() != 0) {

					Element e1 = (Element) nl1.item(0);
					String totl_ans_count = parser.getValue(e1, "TotalCount");
					String last_page = parser.getValue(e1, "LastPage");

					TotalAns = Integer.parseInt(totl_ans_count);
					if (last_page.trim().toLowerCase().equals("true")) {
					} else {
					}

					Log.d("TotalAns", String.valueOf(TotalAns));
				}

				// Each Asked_CD_Answer becomes one item. A bad ans_id or quest_id stops the loop,
				// and items parsed before it are still appended.
				NodeList nl2 = doc.getElementsByTagName("Asked_CD_Answer");

				if (nl2.getLength() != 0) {

					for (int i = 0; i < nl2.getLength(); i++) {

						Log.d("i", "" + i);
						Element e2 = (Element) nl2.item(i);

						String ansid = parser.getValue(e2, "ans_id");
						String quesid = parser.getValue(e2, "quest_id");
						String ans = parser.getValue(e2, "answer");
						String answer_by = parser.getValue(e2, "answer_by");
						String ans_on = parser.getValue(e2, "answer_on");
						String ansby_name = parser.getValue(e2,
								"answer_by_name");
						String ansby_img = parser
								.getValue(e2, "answer_by_image");
						String ansby_pfsn = parser.getValue(e2,
								"answer_by_profession");
						String reply_count = parser.getValue(e2, "reply_count");
						String replies_count = parser.getValue(e2,
								"replies_count");

						int int_ansid = Integer.parseInt(ansid);
						int int_quesid = Integer.parseInt(quesid);
						Log.d("ans", "" + ans);

						loadedAns.add(new ViewAns_item(int_ansid, int_quesid, ans,
								answer_by, ans_on, ansby_name, ansby_img,
								ansby_pfsn, reply_count, replies_count));

					}
				}

			} catch (Exception e) {
				// Failures are logged, and onPostExecute still runs, so the progress UI is always
				// cleared.
				Log.w("HTTP3:", e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {

			// A page asked for before the list was cleared or grown by another load no longer fits.
			if (from == ViewAns.size()) {
				// For example, two loads started at size 10 both hold from=10. The first appends
				// and grows the list, so the second no longer matches and is dropped.
				ViewAns.addAll(loadedAns);
			}

			// A new adapter is built over the shared ViewAns list on each load. An empty list
			// shows the no-answers layout.
			final ViewAns_Adapter mcq_adapter = new ViewAns_Adapter(
					MyAskedQuestions_Page_OQ.this, android.R.id.text1, ViewAns);
			Log.d("mcq_adapter_count", String.valueOf(mcq_adapter.getCount()));
			mcq_adapter.notifyDataSetChanged();

			if (mcq_adapter.getCount() != 0) {

				AnsList.setVisibility(View.VISIBLE);
				NoAns.setVisibility(View.GONE);

				viewans_list.setAdapter(mcq_adapter);
				mcq_adapter.notifyDataSetChanged();

				viewans_list.setExpanded(true);

			} else {

				AnsList.setVisibility(View.GONE);
				NoAns.setVisibility(View.VISIBLE);

			}
			// This hides both progress bars and the blocking dialog; it is sent whether or not
			// this page was merged.
			myHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Field default for the action bar color; onCreate reads it as the start of the fade and then
	 * replaces it.
	 */
	private int currentColor = 0xFF666666;

	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			MyAskedQuestions_Page_OQ.this.getSupportActionBar()
					.setBackgroundDrawable(who);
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

	private final Handler handler = new Handler();
	/**
	 * Holds the action bar background now shown, and becomes the starting layer of the next color
	 * fade.
	 */
	private Drawable oldBackground = null;

	/**
	 * Message 0 is the only message handled; it ends every loading indicator on the main thread.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				mProgrsbar_listview.setVisibility(View.GONE);
				mProgrsBar.setVisibility(View.GONE);
				progressDoalog.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Blocking download and decode, so it must run off the main thread. It returns null on an
	 * IOException, and BitmapFactory also returns null when the bytes are not a decodable image.
	 */
	public static Bitmap getBitmapFromURL(String src) {
		HttpURLConnection connection = null;
		InputStream input = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
