/*
 * Shows the result of a finished poll and can page in its comments. onCreate reads the question,
 * option captions and vote counts from the launching intent's extras and writes each option's
 * share into up to seven text views. It also fades the action bar to the poll colour and wires the
 * drawer and buttons. grabURL starts a GrabURL task that fetches one page of comment XML, using
 * the current size of section_list as the offset. The task parses each PollComment into a
 * HomeCardItems with a relative age text and appends the page to section_list on the UI thread.
 * Back and the home arrow first close the listrel panel, and only leave the activity once it is
 * hidden.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompletePedipoll extends MainActivity {
	TextView cancel_text;

	public static final String TAG = "CompletePedipoll";
	FrameLayout content;
	View rootView;
	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	/**
	 * Starts as opaque grey for the first layer of the old action bar background, then onCreate
	 * replaces it with the poll colour.
	 */
	private int currentColor = 0xFF666666;
	String teach_id = "";
	/**
	 * Holds every comment loaded so far. Its size is the start_from offset of the next request,
	 * and it is only appended to inside a Runnable posted to the UI thread.
	 */
	private ArrayList<HomeCardItems> section_list = new ArrayList<HomeCardItems>();
	int pageCount = 1;
	ListView teachinglistview;
	TextView txt_no_answer;
	View_Poll_Answer_Adapter view_poll_answer_adapter;
	ProgressDialog myDialog;
	RelativeLayout listrel;
	/**
	 * Removed from teachinglistview when a response has no PollCommentList and after each page is
	 * added.
	 */
	View footer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// The status bar colour only takes effect when the window draws system bar backgrounds and
		// the translucent status flag is cleared, hence both flag changes before
		// setStatusBarColor.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The bottom drawable is layered over the flat colour so both action bar backgrounds keep
		// the same lower edge.
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;

		// set new background to current background
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable1 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable newld = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable1 });
		getSupportActionBar().setBackgroundDrawable(newld);
		// transition between from old background to new background

		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, newld });
		// Replaces the plain newld set just above with a cross-fade from the grey layer to the
		// orange one over 20 ms; oldBackground then keeps newld so any later fade would start from
		// the current colour.
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newld;

		// The shared ImageLoader must be initialised before any display call uses it; the default
		// configuration is built from this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(CompletePedipoll.this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle("Pedi Poll");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle("Pediatric Oncall");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
				// Runs only when the drawer opens, passing the same index 14 that is checked in
				// the drawer list below.
				menuRun(14, "PP", true);
			}
		};
		// With the drawer indicator off and home shown as up, a tap on the arrow arrives in
		// onOptionsItemSelected as android.R.id.home instead of opening the drawer.
		mDrawerToggle.setDrawerIndicatorEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		drawerLayout.setDrawerListener(mDrawerToggle);

		setBanner("PPI");
		final ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setItemChecked(14, true);
		getSupportActionBar().setTitle("Pedi Poll");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added at index 0, so it sits beneath any other children
		// already in the content frame.
		rootView = inflater.inflate(R.layout.descriptionpedipoll, null, false);
		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		// getString returns null for a missing key, and a null voting, optionid or caption makes
		// the split calls below throw, so the launcher must supply all of them.
		Bundle ppbundle = this.getIntent().getExtras();
		teach_id = ppbundle.getString("id");
		String question_date = ppbundle.getString("date");
		String question_name = ppbundle.getString("question");
		String question_option = ppbundle.getString("option");
		String question_optionid = ppbundle.getString("optionid");
		String question_caption = ppbundle.getString("caption");
		String question_voting = ppbundle.getString("voting");
		Log.d("adapter_options", question_optionid + ":" + question_caption + ":" + question_voting );
		TextView optiontext1 = (TextView) rootView.findViewById(R.id.optiontxt1);
		TextView optiontext2 = (TextView) rootView.findViewById(R.id.optiontxt2);
		TextView optiontext3 = (TextView) rootView.findViewById(R.id.optiontxt3);
		TextView optiontext4 = (TextView) rootView.findViewById(R.id.optiontxt4);
		TextView optiontext5 = (TextView) rootView.findViewById(R.id.optiontxt5);
		TextView optiontext6 = (TextView) rootView.findViewById(R.id.optiontxt6);
		TextView optiontext7 = (TextView) rootView.findViewById(R.id.optiontxt7);
		TextView comments_count = (TextView) rootView.findViewById(R.id.comments_count);
		// The three lists are parallel and comma-separated; caption k is paired with count k, so
		// there must be at least as many captions as counts. Each count must be a plain integer,
		// because a space around it makes parseInt throw.
		String[] count_array = question_voting.split("[,]");
		String[] id_array = question_optionid.split("[,]");
		String[] caption_array = question_caption.split("[,]");
		Log.d("arrray",String.valueOf(count_array.length));
		// Total votes across all options; for "3,1" the sum is 4.
		int to=0;
		for(int m=0;m<count_array.length;m++)
		{
			to = to + Integer.parseInt(count_array[m].toString());
		}
		Log.d("sum",String.valueOf(to));
		// The share is computed in double arithmetic with two fixed decimals. For example, counts
		// 3,1 give 75.00 and 25.00. The integer part is optional, so 1 vote in 200 shows as ".50".
		// If every count is 0, the divisor becomes 1 so each share shows as .00.
		if (to == 0) to = 1;
		DecimalFormat df = new DecimalFormat("##.00");
		// Only indices 0 to 6 map to a text view, so counts beyond the seventh are ignored; each
		// option that gets a count is made visible, and the others keep the layout's visibility.
		for(int k=0;k<count_array.length;k++)
		{
			if(k == 0)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				optiontext1.setText(caption_array[k].toString().trim()+" ("+df.format(tot/to * 100)+"%)");
				optiontext1.setVisibility(View.VISIBLE);
			}
			if(k == 1)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				optiontext2.setText(caption_array[k].toString().trim()+" ("+df.format(tot/to *100)+"%)");
				optiontext2.setVisibility(View.VISIBLE);
			}
			if(k == 2)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				optiontext3.setText(caption_array[k].toString().trim()+" ("+df.format(tot/to * 100)+"%)");
				optiontext3.setVisibility(View.VISIBLE);
			}
			if(k == 3)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				// Computes the share in place before formatting; the result is the same as the
				// inline form used for the other options.
				tot = tot/to * 100;
				optiontext4.setText(caption_array[k].toString().trim()+" ("+df.format(tot)+"%)");
				optiontext4.setVisibility(View.VISIBLE);
			}
			if(k == 4)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				optiontext5.setText(caption_array[k].toString().trim()+" ("+df.format(tot/to * 100)+"%)");
				optiontext5.setVisibility(View.VISIBLE);
			}
			if(k == 5)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				optiontext6.setText(caption_array[k].toString().trim()+" ("+df.format(tot/to * 100)+"%)");
				optiontext6.setVisibility(View.VISIBLE);
			}
			if(k == 6)
			{
				double tot = Double.parseDouble(count_array[k].toString());
				optiontext7.setText(caption_array[k].toString().trim()+" ("+df.format(tot/to * 100)+"%)");
				optiontext7.setVisibility(View.VISIBLE);
			}
		}
		Log.d("sum",String.valueOf(to));
		TextView question = (TextView) rootView.findViewById(R.id.txt_pollquestion);
		question.setText(question_name);
		cancel_text = (TextView) rootView.findViewById(R.id.cancel_text);
		// Hides the listrel panel; onBackPressed and the home arrow check the same panel before
		// leaving.
		cancel_text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);
				listrel.setVisibility(View.GONE);
			}
		});

		Button answer_btn = (Button) rootView.findViewById(R.id.viewanswer);
		// Opens the full answer list, passing the poll id under the key question_id, not the key
		// id under which this screen received it.
		answer_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(CompletePedipoll.this, View_poll_All_Answer.class);
				Bundle ppbundle = new Bundle();
				ppbundle.putString("question_id", teach_id);
				i.putExtras(ppbundle);
				startActivity(i);
			}
		});

	}

	int totalpages=1;
	private String strDay = "";
	boolean teaachcancel = false;
	boolean teaachtblcancel = false;

	/**
	 * A 'T' separator is turned into a space so both forms match the pattern. DateFormat.parse
	 * ignores text after the seconds, such as a fraction. On a parse failure the result is null,
	 * and cal.setTime(null) in doInBackground then throws, sending the whole page to the error
	 * path.
	 */
	private Date ConvertToDate(String dateInString) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateInString = dateInString.trim().replace('T', ' ');
		Date date = null;
		try {
			date = formatter.parse(dateInString);
			System.out.println(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * The list reference and scroll hint are set before execute because doInBackground and its UI
	 * Runnables read them; totalItems is later used to restore the scroll position.
	 */
	public void grabURL(String url, int totalItems, int visibleItems) {
		Log.d("Android Spinner JSON", url);
		teachinglistview = (ListView) rootView.findViewById(R.id.teachinglistview);
		GrabURL task = new GrabURL();
		task.totalItems = totalItems;
		task.visibleItems = visibleItems;
		task.execute(new String[] { url });

	}

	/**
	 * Splits the elapsed milliseconds into whole days and then the hours, minutes and seconds left
	 * over. Under 31 days, day zero falls back from hours to minutes to seconds, and 1 to 30 days
	 * are shown as days. From 365 days it shows whole years, and 31 to 364 days are shown as
	 * months of 30 days. For example, 90 minutes gives diffDays 0 and diffHours1 1, so "1 Hour",
	 * and 45 days gives "1 Month".
	 */
	private String GetAge(Date fromDate) {
		Calendar today = Calendar.getInstance();
		Calendar dob = Calendar.getInstance();
		dob.setTime(fromDate);
		long diff = today.getTime().getTime() - dob.getTime().getTime();

		long diffDays = diff / (24 * 60 * 60 * 1000);
		long diffHours = diff % (24 * 60 * 60 * 1000);

		long diffHours1 = diffHours / (60 * 60 * 1000);
		long diffHours2 = diffHours % (60 * 60 * 1000);

		long diffMin = diffHours2 / (60 * 1000);
		long diffMin2 = diffHours2 % (60 * 1000);

		long diffSec2 = diffMin2 / 1000;

		String age;

		if (diffDays < 31) {
			if (diffDays == 0) {
				// check times
				if (diffHours1 < 24 && diffHours1 > 0) {
					if (diffHours1 == 1)
						age = "1 Hour";
					else
						age = diffHours1 + " Hours";
				} else if (diffMin < 60 && diffMin > 0) {
					if (diffMin == 1)
						age = "1 Minute";
					else
						age = diffMin + " Minutes";
				} else {
					if (diffSec2 < 60) {

						if (diffSec2 == 1)
							age = "1 Second";
						else {
							if (diffSec2 < 0)
								age = (60 - (diffSec2 * -1)) + " Seconds";
							else
								age = diffSec2 + " Seconds";
						}

					} else
						age = "Few hours";
				}
			} else if (diffDays == 1)
				age = "1 Day";
			else
				age = diffDays + " Days";

		} else if (diffDays >= 365) {
			int year = (int) (diffDays / 365);
			if (year == 1)
				age = (1) + " Year";
			else
				age = (year) + " Years";
		} else {
			int months = (int) (diffDays / 30);

			if (months == 1)
				age = months + " Month";
			else
				age = months + " Months";
		}

		return age;
	}

	/**
	 * first_list_load becomes true once a page has been put into the list; is_last is set only
	 * when LastPage reads "true", trimmed and in any case.
	 */
	boolean first_list_load = false;
	boolean is_last = false;

	/**
	 * doInBackground does the network and XML work off the UI thread and posts every view change
	 * through runOnUiThread. Any exception sets error and calls cancel(true), so AsyncTask runs
	 * onCancelled instead of onPostExecute.
	 */
	private class GrabURL extends AsyncTask<String, Void, String> {
		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;
		private String content = null;
		private boolean error = false;

		public int totalItems = 0;
		public int visibleItems = 0;

		@Override
		protected void onPreExecute() {

		}

		protected String doInBackground(String... urls) {
			String URL = null;
			
			try {
				URL = urls[0];
				XMLParser parser = new XMLParser();
				int totalitems = totalItems;

				Log.d("questioniddddd", teach_id);
				// start_from is the number of comments already held, so each request continues
				// where the list ends. section_list is read here and only grows on the UI thread.
				String xml = parser.getXmlFromUrl(URL + "?start_from=" + section_list.size() + "&pollid=" + teach_id);
				Log.d("xml_url", URL + "?start_from=" + section_list.size() + "&pollid=" + teach_id);
				Document doc = parser.getDomElement(xml);

				NodeList countElement = doc.getElementsByTagName("PollCommentList");
				Log.d("nl_length", String.valueOf(countElement.getLength()));
				// With no PollCommentList element nothing is added and content stays null, so
				// onPostExecute only hides the progress panel and sets the empty-text state.
				if (countElement.getLength() == 0) {
					runOnUiThread(new Runnable() {
						public void run() {
							teachinglistview.removeFooterView(footer);
						}

					});

				} else {

					NodeList itemElement = doc.getElementsByTagName("PollCommentList");
					if (itemElement.getLength() != 0) {
						Element item = (Element) itemElement.item(0);
						String PageCount = parser.getValue(item, "PageCount"); // total pages
						String LastPage = parser.getValue(item, "LastPage");
						// PageCount must be an integer; an empty or non-numeric value throws here
						// and the page is abandoned through the catch block.
						totalpages = Integer.parseInt(PageCount);
						if (LastPage.trim().toLowerCase().equals("true"))
							is_last = true;

					}
					NodeList nl_start = doc.getElementsByTagName("PollComment");
					Log.d("nl_start_lenght", String.valueOf(nl_start.getLength()));
					Calendar c = Calendar.getInstance();
					// The page is built in a local list and handed to the UI thread whole. If any
					// entry fails, for example a non-numeric remarks_id, nothing from this page
					// reaches section_list.
					final ArrayList<HomeCardItems> page_list = new ArrayList<HomeCardItems>();
					if (nl_start.getLength() != 0) {
						for (int v = 0; v < nl_start.getLength(); v++) {
							Element ii = (Element) nl_start.item(v);
							String td = parser.getValue(ii, "remarks_id");
							String tt = parser.getValue(ii,"remarks"); 
							String date = parser.getValue(ii, "remarks_date");
							Log.d("dateofpost", date);
							Calendar cal = Calendar.getInstance();
							cal.setTime(ConvertToDate(date));
							strDay = GetAge(cal.getTime());
							// GetAge has no suffix, so " ago" is added here, giving e.g. "3 Days
							// ago".
							strDay = strDay+" ago";
							Log.d("strDay",strDay);
							HomeCardItems homecard = new HomeCardItems();
							homecard.question_id = Integer.parseInt(td);
							homecard.doctor_name = tt;
							homecard.teach_date = strDay;
							page_list.add(homecard);
							Log.d("size",String.valueOf(section_list.size()));
						}	
						Log.d("size1",String.valueOf(section_list.size()));
					}
					runOnUiThread(new Runnable() {
						public void run() {
							section_list.addAll(page_list);
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));
							// A new adapter is built over the whole list each time, and setAdapter
							// resets the scroll. setSelection(totalItems - 1) then returns to the
							// last item seen before the load, which is skipped when totalItems is
							// 0.
							view_poll_answer_adapter = new View_Poll_Answer_Adapter(CompletePedipoll.this, R.id.txt_comments, section_list, rootView);
							Log.d("adapter_count",String.valueOf(view_poll_answer_adapter.getCount()));
							view_poll_answer_adapter.notifyDataSetChanged();
							teachinglistview.setAdapter(view_poll_answer_adapter);
							Log.d("listvieweqwndfrwjfbgrwg",String.valueOf(teachinglistview.getCount()));

							Log.d("totalItems", String.valueOf(totalItems));
							if (totalItems != 0)
								teachinglistview.setSelection(totalItems - 1);
							Log.e("first_list_load", "true");
							first_list_load = true;
							// Any exception from removing the footer is swallowed so the rest of
							// the update has already taken effect.
							try {
								teachinglistview.removeFooterView(footer);
							} catch (Exception e) {

							}

						}

					});
					Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));
				}

			} catch (Exception e) {
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				cancel(true);
			}
			// Null on success; on failure it holds the exception message, but the task is
			// cancelled then and the message reaches onPostExecute through onCancelled.
			return content;
		}

		protected void onPostExecute(String content) {
			RelativeLayout rel = (RelativeLayout) rootView.findViewById(R.id.progressrel);
			rel.setVisibility(View.GONE);
			txt_no_answer = (TextView) rootView.findViewById(R.id.txt_comments);
			teachinglistview = (ListView) rootView.findViewById(R.id.teachinglistview);
			// getCount includes any header or footer view still attached, so the empty message
			// only shows when neither rows nor such views remain.
			if (teachinglistview.getCount() == 0) {
				txt_no_answer.setText("There is no answer for this question.");
				txt_no_answer.setVisibility(View.VISIBLE);
			}
			else 
			{
				txt_no_answer.setVisibility(View.GONE);	
			}

			// error is only true on the cancelled path, where this toast shows the exception
			// message before onCancelled shows its own fixed message.
			if (error) {
				Toast toast = Toast.makeText(CompletePedipoll.this, content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();
			}
		}

		protected void onCancelled() {
			// Calls onPostExecute by hand so the progress panel is hidden and the empty text set
			// even when the fetch failed.
			onPostExecute(content);
			Toast toast = Toast.makeText(CompletePedipoll.this, "Error connecting to Server", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();
		}
	}

	@Override
	public void onBackPressed() {
		listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);

		// An open panel takes the first back press, and only a second press leaves the activity.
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
		int itemId = item.getItemId();

		if (itemId == android.R.id.home) {
			// Sets the inherited flag before deciding, then mirrors onBackPressed; the super
			// result is returned in both cases.
			home_back_executed = true;
			listrel = (RelativeLayout) rootView.findViewById(R.id.listrel);

			if (listrel.getVisibility() == View.VISIBLE) {
				listrel.setVisibility(View.GONE);
				Log.d("back", "temp1");
			} else {
				super.onBackPressed();
				Log.d("back", "temp2");
			}

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The same thumbnail is used while loading, for an empty URI and on failure. RGB_565 stores 2
	 * bytes per pixel instead of 4 for ARGB_8888, and images are cached in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pedi_thumbnail) // resource
			.showImageForEmptyUri(R.drawable.pedi_thumbnail) // resource or drawable
			.showImageOnFail(R.drawable.pedi_thumbnail)
			.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Lets an animated drawable drive the action bar: each invalidate sets it as the background
	 * again, and frame callbacks are scheduled and removed on the activity's handler.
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

}
