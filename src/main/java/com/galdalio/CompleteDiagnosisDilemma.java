/*
 * Shows one diagnostic-dilemma case: it fills a screen from the launching intent's extras (title,
 * question, author, expert opinion and up to two thumbnails) and fades the action bar to the
 * section colour. Tapping a thumbnail compresses the displayed bitmap to PNG bytes on a worker
 * thread and opens ImagePage with them, unless the progress dialog's Cancel was pressed first. The
 * answer button hands the case id and table type to DiagnosisAnswer. grabURL starts a GrabURL task
 * that pages answers from an XML feed, using section_list's size as the offset, and appends them
 * to section_list before rebinding the list on the UI thread. ConvertToDate and GetAge turn each
 * post date into a relative label, and back or home close the listrel panel before leaving the
 * screen.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompleteDiagnosisDilemma extends MainActivity {
	public static final String TAG = "CompleteDiagnosisDilemma";
	/**
	 * Created while the activity is constructed, so it posts to the main thread; drawableCallback
	 * uses it to run the animation frames a drawable schedules.
	 */
	private final Handler handler = new Handler();
	/**
	 * Holds the action bar's current background so the next TransitionDrawable can fade from it.
	 */
	private Drawable oldBackground = null;
	String teach_id = "";
	/**
	 * Starting grey of the action bar layer; onCreate replaces it with the section colour before
	 * building the second layer.
	 */
	private int currentColor = 0xFF666666;
	View footer;
	String teach_tabletype = ""; 
	int pageCount = 1;	
	/**
	 * Becomes true after the first successful bind of the answer adapter in GrabURL.
	 */
	boolean first_list_load = false;
	/**
	 * Set to true when a response reports LastPage as true; nothing in this class sets it back to
	 * false.
	 */
	boolean is_last = false;
	int totalpages = 1;
	/**
	 * Relative-age label for the row being parsed, overwritten for each answer on the background
	 * thread.
	 */
	private String strDay = "";
	/**
	 * Answers from all requests so far; rows are only appended, because its size is sent as
	 * start_from to ask for the next page.
	 */
	private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
	/**
	 * Cancel flag for the case-image preview, set by the dialog's Cancel button and read by the
	 * worker thread before it launches ImagePage; the table image has its own flag below.
	 */
	boolean diagcancel = false;
	boolean diagtblcancel = false;
	ListView teachinglistview;
	ProgressDialog myDialog;
	RelativeLayout listrel;
	View rootView;
	/**
	 * One placeholder covers loading, empty URI and failure; RGB_565 stores two bytes per pixel
	 * instead of four, and images are cached in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.noimagepreview)
			.showImageForEmptyUri(R.drawable.noimagepreview)
			.showImageOnFail(R.drawable.noimagepreview).cacheInMemory(true)
			.cacheOnDisc(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	ImageLoader imageLoader = ImageLoader.getInstance();

	// Keeps the action bar background animating through the handler
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			// Setting the drawable again on every invalidate makes the action bar redraw each
			// frame of the transition.
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The drawable passes an uptime-based time, which matches what Handler.postAtTime
			// expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	TextView txt_no_answer;
	FrameLayout content;
	TextView cancel_text;
	/**
	 * Rebuilt on every successful load over the same section_list.
	 */
	View_Dia_Answer_Adapter view_diaanswer_adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Window window = this.getWindow();
		// Drawing system bar backgrounds while the translucent status flag is cleared is required
		// for setStatusBarColor to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar));

		// First layer stack: the grey colour under the actionbar_bottom drawable, kept as the
		// fade's starting image.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,
				bottomDrawable });

		oldBackground = ld;
		currentColor = Color.parseColor("#FFAE132A");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newld = new LayerDrawable(
				new Drawable[] { colorDrawable, bottomDrawable });
		// Replaced at once by the TransitionDrawable below, which shows its first layer (the old
		// grey) until startTransition runs.
		getSupportActionBar().setBackgroundDrawable(newld);

		// Drawable who will fade it out
		TransitionDrawable td = new TransitionDrawable(new Drawable[] {
				oldBackground, newld });
		getSupportActionBar().setBackgroundDrawable(td);

		// The 20 ms duration makes the cross-fade from grey to the new colour almost instant.
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Stored so that any later transition starts from the colour now shown.
		oldBackground = newld;

		// Must run before the displayImage calls below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Closing the drawer restores the screen title; opening it shows the app title and calls
		// menuRun with 12, the same position checked in the drawer list below.
		mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Diagnostic Center");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {

				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
				menuRun(12, "DD", true);
			}
		};
		// With the indicator off and up enabled, the home icon acts as a back arrow, handled as
		// android.R.id.home in onOptionsItemSelected.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		drawerLayout.setDrawerListener(mDrawerToggle);

		setBanner("DDI");

		ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerList.setItemChecked(12, true);
		getSupportActionBar().setTitle("Diagnostic Center");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then inserted as the first child of the content frame.
		rootView = inflater.inflate(R.layout.descriptiondignosis, null, false);
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		// Each extra that is trimmed or compared below (questionby, question, imgdesc, tblimgdesc,
		// ExpertOpinion, filename, caseimage) must be present, since getString returns null for a
		// missing key.
		Bundle main_extras = getIntent().getExtras();
		teach_id = main_extras.getString("id");
		String name = main_extras.getString("title");
		String mydate = main_extras.getString("date");
		teach_tabletype = main_extras.getString("table_type");
		String desc = main_extras.getString("section_title");
		String question = main_extras.getString("question");
		String diagimage = main_extras.getString("filename");
		String questionby = main_extras.getString("questionby");
		String diagimage1 = main_extras.getString("caseimage");
		String diagbtn = main_extras.getString("diagnosis_button");
		String expert = main_extras.getString("ExpertOpinion");
		String imgdesc = main_extras.getString("imgdesc");
		String tblimgdesc = main_extras.getString("tblimgdesc");

		Log.d("image_name", String.valueOf(diagimage + ":" + diagimage1));
		TextView title = ((TextView) rootView.findViewById(R.id.title));
		TextView dis_section_by = ((TextView) rootView
				.findViewById(R.id.Questionby));
		TextView dis_section_title = ((TextView) rootView
				.findViewById(R.id.Question));
		TextView dis_question = ((TextView) rootView
				.findViewById(R.id.btnQuestion));
		TextView dis_expert_answer = ((TextView) rootView
				.findViewById(R.id.dis_expert_opinion_ans));
		ImageView diag_img = ((ImageView) rootView.findViewById(R.id.diagimg));
		ImageView diag_tbl_img = ((ImageView) rootView
				.findViewById(R.id.diagtblimg));
		Button viewAns = (Button) rootView.findViewById(R.id.view_answer);
		TextView diag_img_desc = ((TextView) rootView
				.findViewById(R.id.diagimgline));
		TextView diag_tbl_img_desc = ((TextView) rootView
				.findViewById(R.id.diagtblimgline));
		TextView txt_answerscount = ((TextView) rootView
				.findViewById(R.id.comments_count));

		title.setText(name);

		// Html.fromHtml folds raw newlines into spaces, so line breaks become br tags; trimming
		// first keeps leading or trailing newlines from turning into blank lines.
		dis_section_by
				.setText(Html.fromHtml(questionby.trim().replace("\n", "<br />")));
		dis_section_title.setText(Html.fromHtml(question.trim().replace("\n", "<br />")));
		dis_question.setText(diagbtn);

		diag_img_desc.setText(Html.fromHtml(imgdesc.trim().replace("\n", "<br />")));
		diag_tbl_img_desc.setText(Html.fromHtml(tblimgdesc.trim().replace("\n", "<br />")));
		// An empty expert opinion shows a fixed fallback message instead of blank text.
		if (!expert.equals("")) {
			dis_expert_answer.setText(Html.fromHtml(expert.trim().replace("\n", "<br />")));
		} else {
			dis_expert_answer.setText("No Expert Answer Available");
		}

		// The caseimage extra feeds diag_img; the filename extra feeds diag_tbl_img further down.
		if (diagimage1.trim().equals("")) {

			diag_img.setVisibility(View.GONE);
		} else {

			diag_img.setVisibility(View.VISIBLE);

			// Asks the server's thumbnail page for a 500-size version of the file under cgi_bin.
			String image_url = ServerHost.getHost()
					+ "/controls_levioza/createthumbnail.aspx?image=cgi_bin/"
					+ diagimage1 + "&size=500";
			imageLoader.displayImage(image_url, diag_img, options);
			// Final copies so the anonymous listener and worker thread can capture them.
			final ImageView diagimg = diag_img;
			final String teach_caseimage = diagimage1;
			diag_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					Log.d("image", "fist_image" + teach_caseimage);
					// Reset on every tap, so a Cancel from an earlier preview does not block this
					// one.
					diagcancel = false;
					myDialog = new ProgressDialog(v.getContext());
					myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
					// Not cancelable, so only the Cancel button closes the dialog, and that button
					// also sets the flag.
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
							"Cancel", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									diagcancel = true;
									try {
										dialog.dismiss();
									} catch (Exception e) {

									}

								}
							});
					myDialog.show();

					// Compression runs off the main thread; it works on the bitmap already shown,
					// the 500-size thumbnail, so no new download happens.
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The cast requires the ImageView to hold a BitmapDrawable, which is
							// the case once the loader has set an image.
							Bitmap bitmap = ((BitmapDrawable) diagimg
									.getDrawable()).getBitmap();
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							// PNG is lossless, so the quality value of 100 has no effect.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100,
									stream);
							byte[] byteArray = stream.toByteArray();
							Intent intent = new Intent(v.getContext(),
									ImagePage.class);
							intent.putExtra("picture", byteArray);
							intent.putExtra("title", "Diagnostic Dilemma");
							intent.putExtra("hdcolor", "#FFAE132A");
							// The flag is read only after compression, so a Cancel pressed during
							// compression stops the launch, while one pressed after this check
							// does not.
							if (!diagcancel) {
								try {
									myDialog.dismiss();
								} catch (Exception e) {

								}
								startActivity(intent);
							}
						}
					}).start();

				}
			});
		}

		if (diagimage.trim().equals("")) {
			diag_tbl_img.setVisibility(View.GONE);
		} else {
			diag_tbl_img.setVisibility(View.VISIBLE);
			String image_url1 = ServerHost.getHost()
					+ "/controls_levioza/createthumbnail.aspx?image=cgi_bin/"
					+ diagimage + "&size=500";
			final String teach_filename = diagimage;
			imageLoader.displayImage(image_url1, diag_tbl_img, options);
			final ImageView diagtblimg = diag_tbl_img;
			diag_tbl_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					Log.d("image", "second_image" + teach_filename);

					// Same flow as the case image, with its own cancel flag so the two previews do
					// not interfere.
					diagtblcancel = false;
					myDialog = new ProgressDialog(v.getContext());
					myDialog.setMessage("Please Wait. Generating Full Screen Preview.");
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
							"Cancel", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									diagtblcancel = true;
									try {
										dialog.dismiss();
									} catch (Exception e) {

									}

								}
							});
					myDialog.show();
					new Thread(new Runnable() {
						@Override
						public void run() {
							Bitmap bitmap = ((BitmapDrawable) diagtblimg
									.getDrawable()).getBitmap();
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.PNG, 100,
									stream);
							byte[] byteArray = stream.toByteArray();
							Intent intent = new Intent(v.getContext(),
									ImagePage.class);
							intent.putExtra("picture", byteArray);
							intent.putExtra("title", "Diagnostic Dilemma");
							intent.putExtra("hdcolor", "#FFAE132A");
							if (!diagtblcancel) {
								try {
									myDialog.dismiss();
								} catch (Exception e) {

								}

								startActivity(intent);
							}
						}
					}).start();

				}
			});
		}

		// Hides the listrel panel, the same panel that back and home close before leaving the
		// screen.
		cancel_text = (TextView) rootView.findViewById(R.id.cancel_text);
		cancel_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				listrel = ((RelativeLayout) rootView.findViewById(R.id.listrel));
				listrel.setVisibility(View.GONE);
			}
		});

		// Passes the case id and table type as dia_id and dia_table_type, the keys DiagnosisAnswer
		// receives.
		viewAns.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("dia_id", teach_id);
				bundle.putString("dia_table_type", teach_tabletype);
				Intent i = new Intent(CompleteDiagnosisDilemma.this,
						DiagnosisAnswer.class);
				i.putExtras(bundle);
				startActivity(i);
			}
		});

	}

	/**
	 * Accepts either a space or a T between date and time, since T is replaced before parsing with
	 * the device's default time zone. DateFormat.parse reads only a leading match, so text after
	 * the seconds is ignored. On failure it returns null, which makes Calendar.setTime throw in
	 * GrabURL and sends that load down its error path.
	 */
	private Date ConvertToDate(String datetime) {
		Date convertedDate;

		SimpleDateFormat curFormater = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		String newdate = datetime.trim().replace('T', ' ');
		try {
			convertedDate = curFormater.parse(newdate);

			System.out.println(convertedDate);
			return convertedDate;
		} catch (ParseException e) {
			convertedDate = null;
			e.printStackTrace();
			return convertedDate;
		}

	}

	/**
	 * The URL is only the base; GrabURL appends the paging query. totalItems is used after loading
	 * to scroll back to the last row already seen.
	 */
	public void grabURL(String url, int totalItems, int visibleItems) {

		Log.d("Android JSON Data", url);

		GrabURL task = new GrabURL();
		task.totalItems = totalItems;
		task.visibleItems = visibleItems;
		task.execute(new String[] { url });

	}

	/**
	 * On success Content stays null and error stays false; any exception in doInBackground sets
	 * both and cancels the task.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;
		private String Content = null;
		private boolean error = false;
		public int totalItems = 0, visibleItems = 0;

		@Override
		protected void onPreExecute() {
			// Resolved on the UI thread before the background work posts updates that use it.
			teachinglistview = ((ListView) rootView
					.findViewById(R.id.teachinglistview));
		}

		// Call after onPreExecute method
		@Override
		protected String doInBackground(String... urls) {

			try {

				String URL = urls[0];
				XMLParser parser = new XMLParser();
				int last = totalItems;
				Log.d("questioniddddd", teach_id);
				// start_from is the number of answers already held, so each call requests the rows
				// after them; lst_qid and table_type identify the case.
				String xml = parser.getXmlFromUrl(URL
						+ "?start_from=" + section_list.size() + "&lst_qid="
						+ teach_id + "&table_type=" + teach_tabletype); // getting
																		// XML
																		// from
																		// URL
				Log.d("xml_url", URL
						+ "?start_from=" + section_list.size() + "&lst_qid="
						+ teach_id + "&table_type=" + teach_tabletype);
				Document doc = parser.getDomElement(xml); // getting DOM element
				NodeList nlstartpage = doc
						.getElementsByTagName("DiagDilemmaAnswerList");
				Log.d("nl_length", String.valueOf(nlstartpage.getLength()));
				// With no list element in the response, only the footer is removed and the list is
				// left as it was.
				if (nlstartpage.getLength() == 0) {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							teachinglistview.removeFooterView(footer);
						}
					});

				} else {

					NodeList nlstartpages = doc
							.getElementsByTagName("DiagDilemmaAnswerList");
					if (nlstartpages.getLength() != 0) {
						Element e = (Element) nlstartpages.item(0);
						String pageCount1 = parser.getValue(e, "PageCount");
						String getis_last = parser.getValue(e, "LastPage");
						// A non-numeric PageCount throws NumberFormatException, which the outer
						// catch turns into the error path.
						totalpages = Integer.parseInt(pageCount1);
						// Matched case-insensitively after trimming, so "TRUE" or " true " also
						// mark the last page.
						if (getis_last.trim().toLowerCase().equals("true")) {
							is_last = true;
						}
					}

					NodeList nl = doc.getElementsByTagName("DiagDilemmaAnswer");
					Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
					Calendar c = Calendar.getInstance();
					if (nl.getLength() != 0) {
						for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);
							String answer_id = parser.getValue(e, "answer_id");
							String answer = parser.getValue(e, "answer");
							String user_name = parser.getValue(e, "Author");
							String date = parser.getValue(e, "date_of_post");
							Log.d("dateofpost", date);
							// A fresh calendar per row, so one row's date cannot leak into the
							// next.
							c = Calendar.getInstance();
							Date dates = ConvertToDate(date);
							c.setTime(dates);
							// GetAge measures from the current time; a post 90 minutes old becomes
							// "1 Hour ago".
							strDay = GetAge(c.getTime()) + " ago";

							Log.d("strDay", strDay);

							HomeCardItems cardItems = new HomeCardItems();
							// answer_id must be integer text, or parsing throws and the load
							// fails.
							cardItems.question_id = Integer.parseInt(answer_id);
							cardItems.doctor_name = user_name;
							cardItems.answer = answer;
							cardItems.teach_date = strDay;

							section_list.add(cardItems);

							Log.d("size", String.valueOf(section_list.size()));
						}
						Log.d("size1", String.valueOf(section_list.size()));
					}
					// The UI work is posted because views may only be touched on the main thread;
					// the background thread carries on without waiting for it.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							Log.d("Lgdfrehtgyuetgyg",
									String.valueOf(section_list.size()));
							view_diaanswer_adapter = new View_Dia_Answer_Adapter(
									CompleteDiagnosisDilemma.this,
									R.id.txt_comments, section_list, rootView);
							Log.d("adapter_count", String.valueOf(view_diaanswer_adapter.getCount()));
							view_diaanswer_adapter.notifyDataSetChanged();
							teachinglistview
									.setAdapter(view_diaanswer_adapter);
							Log.d("listvieweqwndfrwjfbgrwg",
									String.valueOf(teachinglistview.getCount()));
							Log.d("totalItems",
									String.valueOf(totalItems));
							// Scrolls back to the last row loaded before this page: with
							// totalItems 20 the list selects index 19.
							if (totalItems != 0) {
								teachinglistview
										.setSelection(totalItems - 1);
							}
							Log.e("first_list_load", "true");
							first_list_load = true;
							// Wrapped in try so a failed footer removal cannot abort the rest of
							// this UI update.
							try {
								teachinglistview.removeFooterView(footer);
							} catch (Exception e) {

							}

						}
					});

					Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));

				}

			} catch (Exception e) {
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so this
				// failure ends in the generic server error toast.
				Log.w("HTTP3:", e);
				Content = e.getMessage();
				error = true;
				cancel(true);
			}

			return Content;

		}

		@Override
		protected void onCancelled() {
			((RelativeLayout) rootView.findViewById(R.id.progressrel))
					.setVisibility(View.GONE);
			txt_no_answer = ((TextView) rootView.findViewById(R.id.txt_comments));
			// Uses the list view set in onPreExecute; the empty message appears only when nothing
			// has been loaded.
			if (teachinglistview.getCount() == 0) {
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);
			}
			Toast toast = Toast.makeText(CompleteDiagnosisDilemma.this,
					"Error connecting to Server", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();
		}

		@Override
		protected void onPostExecute(String Content) {

			((RelativeLayout) rootView.findViewById(R.id.progressrel))
					.setVisibility(View.GONE);
			// Looked up again here, although onPreExecute already stored the same view.
			txt_no_answer = ((TextView) rootView.findViewById(R.id.txt_comments));
			teachinglistview = ((ListView) rootView
					.findViewById(R.id.teachinglistview));
			// An empty list shows the "no answer" text; otherwise that text is hidden in case an
			// earlier load showed it.
			if (teachinglistview.getCount() == 0) {
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);

			} else {

				txt_no_answer.setVisibility(View.GONE);
			}

			if (error) {
				Toast toast = Toast.makeText(CompleteDiagnosisDilemma.this,
						Content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}

		}
	}

	/**
	 * Splits the time since startDate into whole days, hours, minutes and seconds, truncating
	 * each, and reports only the largest unit that applies. The label is singular only for exactly
	 * 1.
	 */
	private String GetAge(Date startDate) {
		Calendar c1 = Calendar.getInstance(); // today
		Calendar c2 = Calendar.getInstance();
		c2.setTime(startDate);
		String age = "";
		long differenceMs = c1.getTime().getTime() - c2.getTime().getTime();
		long numDays = differenceMs / (24 * 60 * 60 * 1000);
		long remainder = differenceMs % (24 * 60 * 60 * 1000);
		long hours = remainder / (60 * 60 * 1000);
		remainder = remainder % (60 * 60 * 1000);
		long mins = remainder / (60 * 1000);
		remainder = remainder % (60 * 1000);
		long seconds = remainder / (1000);
		remainder = remainder % 1000;
		// Under 31 days the label uses days or smaller units. From 31 to 364 days it uses months
		// of 30 days, so 59 days gives "1 Month". From 365 days it uses years, so 400 days gives
		// "1 Year".
		if (numDays < 31) {
			if (numDays == 0) {
				if (hours < 24 && hours > 0) {
					if (hours == 1) {
						age = "1 Hour";
					} else {
						age = hours + " Hours";
					}
				} else {
					if (mins < 60 && mins > 0) {
						if (mins == 1) {
							age = "1 Minute";
						} else {
							age = mins + " Minutes";
						}

					} else {
						// Reached when under one hour has passed and the minute count is zero, so
						// zero elapsed time yields "0 Seconds".
						if (seconds < 60) {
							if (seconds == 1) {
								age = "1 Second";
							} else {
								if (seconds < 0) {
									// A date 30 seconds in the future gives seconds = -30, shown
									// as 60 - 30 = "30 Seconds".
									age = (60 - (seconds * -1)) + " Seconds";
								} else {
									age = seconds + " Seconds";

								}

							}

						} else {
							age = "Few hours";
						}
					}

				}
			} else {
				if (numDays == 1) {
					age = "1 Day";
				} else {
					age = numDays + " Days";
				}

			}
		} else if (numDays >= 365) {
			int years = (int) (numDays / 365);
			if (years == 1) {
				age = "1 Year";
			} else {
				age = "" + years + " Years";
			}
		} else {
			int months = (int) (numDays / 30);
			if (months == 1) {
				age = "1 Month";
			} else {
				age = "" + months + " Months";
			}
		}
		return age;
	}

	@Override
	public void onBackPressed() {

		// Back first closes the listrel panel if it is showing; only when it is hidden does the
		// activity handle back normally.
		listrel = ((RelativeLayout) rootView.findViewById(R.id.listrel));
		if (listrel.getVisibility() == View.VISIBLE) {
			listrel.setVisibility(View.GONE);
			Log.d("back", "temp1");
		} else {
			super.onBackPressed();
			Log.d("back", "temp2");
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// home_back_executed is set before the same panel-or-back choice that onBackPressed
			// makes.
			home_back_executed = true;
			listrel = ((RelativeLayout) rootView.findViewById(R.id.listrel));
			if (listrel.getVisibility() == View.VISIBLE) {
				listrel.setVisibility(View.GONE);
				Log.d("back", "temp1");
			} else {
				super.onBackPressed();
				Log.d("back", "temp2");
			}
		}

		// Reached for every item, including home after it has been handled above, so the
		// superclass still sees each selection.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * True only when an active network exists and is connected. That does not prove it can reach
	 * the server.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
