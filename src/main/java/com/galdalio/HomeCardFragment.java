/*
 * Builds one page of a home pager, chosen by the position argument: position 0 shows a grid of
 * section tiles that each open another screen, position 1 shows a list of recent-content cards,
 * and any other position shows an empty layout. The card list is filled from six local database
 * tables. When the saved sync time is missing or more than six hours old, or the tables hold no
 * dates, refreshContent runs on a background thread. It downloads an XML feed, writes each section
 * into its table, joins RefreshInterImageTables for two sections, and rebuilds the cards. The sync
 * time is shared between views through default SharedPreferences under the "Update date" key,
 * written by savePreferences and read by loadSavedPreferences, and cards are sorted newest first
 * by CustomComparator before Current_Activities_Adapter receives them on the UI thread.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.net.URLEncoder;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fields are shared between onCreateView on the main thread and the thread started by
 * refreshContent. That thread reassigns hitems, the six date strings and the poll option slots,
 * then posts view changes back with runOnUiThread.
 */
public class HomeCardFragment extends Fragment {


	/**
	 * Only the position 1 layout contains this view; the refresh thread finds it again from
	 * rootView before clearing its refreshing state.
	 */
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Bundle key under which newInstance stores the page index and onCreate reads it back. A
	 * fragment created without newInstance has no arguments, and getArguments() then returns null.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Used once in onCreate to read the stored login; checkDetails opens its own local adapter
	 * instead of using this field.
	 */
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	private DiseaseConditionCursorAdapter disCondAdapter;
	ProgressBar progressBar;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Page index from the arguments bundle: 0 selects the tile grid, 1 the card list, and anything
	 * else the blank layout.
	 */
	private int position;
	private ArrayList<RowCardItem> rowItem;
	/**
	 * Email from the login row, sent as the email query parameter of the feed request. When no
	 * login exists it stays null, and String.valueOf then turns it into the text null in the URL.
	 */
	private String uemail;

	/**
	 * Element names looked up in the feed XML. The first block names the wrapper and the six
	 * section elements, and the later blocks name child elements whose text is read with
	 * parser.getValue inside each section element.
	 */
	public static String KEY_CurrentInteractives = "CurrentInteractives";
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_Dilemma = "Dilemma";
	public static String KEY_ImageGallery = "ImageGallery";
	public static String KEY_PediPoll = "PediPoll";
	public static String KEY_Poll = "Poll";
	public static String KEY_QOD = "QOD";
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_PediNews = "PediNews";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title="diag_Title";
	public static String KEY_diag_Question = "diag_Question";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_Questionby = "diag_Questionby";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_subdate = "diag_subdate";
	public static String KEY_diag_GetAnswer = "diag_GetAnswer";
	/**
	 * The diagnosis loop in refreshContent reads these two children by repeating the literal
	 * strings rather than through these constants.
	 */
	static final String KEY_diag_img_desc = "diag_img_desc";
	static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";


	/**
	 * Poll children; KEY_Optionid and KEY_Caption are read both directly under the poll element
	 * and inside each Option element, and only the values found inside Option elements are stored.
	 */
	public static String KEY_Pollid = "Pollid";
	public static String KEY_Pollquestion = "Pollquestion";
	public static String KEY_Options = "Options";
	public static String KEY_Optionid = "Optionid";
	public static String KEY_Caption = "Caption";
	public static String KEY_poll_date = "poll_date";

	public static String KEY_Option = "Option";

	public static String KEY_QODElement = "QODElement";

	public static String KEY_qod_Qno = "qod_Qno";
	public static String KEY_qod_Question = "qod_Question";
	public static String KEY_qod_Subdate = "qod_Subdate";
	public static String KEY_qod_GetAnswer = "qod_GetAnswer";

	/**
	 * KEY_img_QuestionInfo and KEY_tech_QuestionInfo name the same element; both loops read its
	 * value but pass it to no database call.
	 */
	public static String KEY_img_QuestionInfo = "QuestionInfo";
	public static String KEY_gal_clinical_problem="gal_clinical_problem";
	public static String KEY_gal_ImagePath = "gal_ImagePath";
	public static String KEY_gal_CorrectAns = "gal_CorrectAns";
	public static String KEY_gal_Qid = "gal_Qid";
	public static String KEY_gal_question="gal_question";
	public static String KEY_gal_subdate="gal_subdate";
	public static String KEY_gal_GetAnswer="gal_GetAnswer";
	public static String KEY_gal_Title="gal_title";
	static final String KEY_image_author = "gal_author";
	static final String KEY_image_authordetais = "gal_author_details";
	static final String KEY_gal_corr_address = "gal_corr_address";
	static final String KEY_gal_authemail = "gal_authemail";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_gal_img_desc = "gal_img_desc";
	static final String KEY_gal_plain_authname = "gal_plain_author_name";
	/**
	 * When this child's text is true, ignoring case and surrounding spaces, the gallery loop
	 * downloads extra images and tables for the question; any other value deletes the stored ones
	 * for prefix I.
	 */
	static final String KEY_gal_img_table = "gal_img_table";


	public static String KEY_tech_QuestionInfo = "QuestionInfo";
	public static String KEY_teach_qid = "teach_qid";
	public static String KEY_teach_Title = "teach_Title";
	public static String KEY_teach_Author = "teach_Author";
	public static String KEY_teach_AuthorDetails = "teach_AuthorDetails";
	public static String KEY_teach_Question = "teach_Question";
	public static String KEY_teach_Discussion = "teach_Discussion";
	public static String KEY_teach_CaseImage = "teach_CaseImage";
	public static String KEY_teach_TableImage = "teach_TableImage";
	public static String KEY_teach_DiagnosisButtoText = "teach_DiagnosisButtoText";
	public static String KEY_teach_subdate = "teach_subdate";
	public static String KEY_teach_Correctans = "teach_correctanswer";
	public static String KEY_teach_GetAnswer = "teach_GetAnswer";
	static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";
	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_teach_plain_authname = "teach_plain_author_name";
	/**
	 * Same switch for teaching files: true downloads images and tables under prefix T, any other
	 * value deletes them.
	 */
	static final String KEY_teach_img_table = "teach_img_table";

	/**
	 * News children; news_date is stored and later read back from the news_date column to date the
	 * PN card.
	 */
	public static String KEY_newsid = "newsid";
	public static String KEY_news_title = "news_title";
	public static String KEY_news_text = "news_text";
	public static String KEY_news_image = "news_image";
	public static String KEY_news_date = "news_date";
	public static String KEY_news_link = "news_link";

	/**
	 * Inflated once per onCreateView; the refresh thread, the click handler and checkDetails all
	 * take their views and Context from it.
	 */
	View rootView;
	private GridViewAdapter mAdapter;
	private DiseaseConditionCatCursorAdapter customAdapter;
	/**
	 * Parallel lists filled by prepareList: the tile label at index i pairs with the icon at index
	 * i in the grid adapter.
	 */
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private GridView gridView;
	private ListView listView,listView1;
	/**
	 * Cards for the activity list. A new list replaces it at the start of the cached build and of
	 * each refresh rebuild, and the UI runnable reads it to create the adapter.
	 */
	private ArrayList<HomeCardItems> hitems;
	/**
	 * Date text taken from each section's table. Each is reset to empty before the read, so an
	 * empty table leaves empty text, which either skips the card or becomes a null date that is
	 * filtered out.
	 */
	String diagnosis_data_subdate, image_data_subdate, poll_data_subdate, qod_data_subdate,
			teach_data_subdate, news_data_subdate;
	/**
	 * Poll option ids and captions for up to five options. All ten are cleared at the start of
	 * each poll element, so values from an earlier poll are not carried into the next write.
	 */
	String option1, caption1,option2, caption2,option3, caption3,option4, caption4,option5, caption5;
	ProgressDialog dialog1 = null;
	/**
	 * Set in onCreate when no login row exists; checkDetails declares its own local flag of the
	 * same name and never touches this one.
	 */
	boolean nologin = false;
	/**
	 * Overlay and bar that refreshContent shows while it runs and hides again in its finally
	 * block.
	 */
	RelativeLayout qofdaylyout, qofdayspinner;

	/**
	 * Stores position in the arguments bundle rather than in a constructor field, so the value is
	 * restored when the system recreates the fragment from its arguments.
	 */
	public static HomeCardFragment newInstance(int position) {
		HomeCardFragment f = new HomeCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	/**
	 * Reads the stored login once. When at least one login row exists, its Email_Id becomes uemail
	 * and the profile table is queried; otherwise nologin is set. Both cursors go to
	 * startManagingCursor, so the activity handles them along with its own lifecycle.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		position = getArguments().getInt(ARG_POSITION);

		ChkLogin = new LoginDBAdapter(getContext());
		ChkNewLogin = new ProfileDBAdapter(getContext());
		ChkLogin.Open();
		Cursor userCursor_count = ChkLogin.fetchalllogin();

		getActivity().startManagingCursor(userCursor_count);
		if (userCursor_count.getCount() != 0) {

			uemail = userCursor_count.getString(userCursor_count.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor userCursor_count1 = ChkNewLogin.fetchallProfileDetails();

			getActivity().startManagingCursor(userCursor_count1);
			userCursor_count1.getCount();
		} else {
			nologin = true;
		}

	}

	/**
	 * Inflates one of three layouts by position and wires it up. For the card list it chooses
	 * between a network refresh and a build from local tables, then installs the swipe listener;
	 * for the grid it installs a click handler that routes by tile label.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		boolean refresh = false;
		if (position == 1) {
			rootView = inflater.inflate(R.layout.homelist, container, false);
			mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);

			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			CompleteAdapter mDbHelper = new CompleteAdapter(rootView.getContext());
			mDbHelper.Open();
			// With no saved value this returns the Date.toString text of this moment minus one
			// day, which is older than six hours and so forces a refresh on first launch.
			String last_date = loadSavedPreferences("Update date");
			Log.d("Last_date1234", last_date);
			Date myDate = null;

			// Matches the Date.toString layout that refreshContent saves, with Locale.US so day
			// and month names parse in English on any device. A parse failure leaves myDate null,
			// which also forces a refresh.
			String inputDateFormat = "EEE MMM d HH:mm:ss zzz yyyy";
			SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, Locale.US);
			try {
				myDate = inputFormat.parse(last_date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar rightNow = Calendar.getInstance();

			rightNow.getTime();
			Calendar cal = Calendar.getInstance();
			// The cutoff is now minus six hours. A sync stored two hours ago is after it, so the
			// cached tables are used; one stored eight hours ago is not, so a refresh runs.
			cal.add(Calendar.HOUR, -6);

			// refresh when the last update is unknown or older than six hours
			refresh = !(myDate != null && myDate.after(cal.getTime()));

			if (refresh) {
				Log.d("inside", "if");
				refreshContent();

			} else {
				// Cached path: cards come only from the local tables, with no network call.
				hitems = new ArrayList<HomeCardItems>();
				Log.d("inside", "else");

				CompleteAdapter helpr = new CompleteAdapter(rootView.getContext());
				helpr.Open();

				// Each fetch returns the section's stored rows; only the date column of the row
				// the cursor is moved to below is used.
				Cursor diag_cursor = helpr.fetchAllDiagnosisDilemmaquestion();
				Cursor gal_cursor = helpr.fetchAllimagegalleryquestion();
				Cursor pol_cursor = helpr.fetchAllpoll();
				Cursor qod_cursor = helpr.fetchAllqod();
				Cursor teach_cursor = helpr.fetchAllteachingfile();
				Cursor news_cursor = helpr.fetchAllpedinews();

				// Empty text marks a section with no stored date, which the checks after the
				// cursors are closed use to skip that card.
				diagnosis_data_subdate = "";
				image_data_subdate = "";
				poll_data_subdate = "";
				qod_data_subdate = "";
				teach_data_subdate = "";
				news_data_subdate = "";

				// moveToFirst positions the cursor on the first row, and that row's subdate column
				// supplies the section's date text.
				if ((diag_cursor.getCount() != 0) && (diag_cursor != null)) {
					diag_cursor.moveToFirst();
					for (int i = 0; i < diag_cursor.getCount(); i++) {

						diagnosis_data_subdate = diag_cursor.getString(diag_cursor.getColumnIndex("subdate"));
					}
				}

				if ((gal_cursor.getCount() != 0) && (gal_cursor != null)) {
					gal_cursor.moveToFirst();
					for (int i = 0; i < gal_cursor.getCount(); i++) {
						image_data_subdate = gal_cursor.getString(gal_cursor.getColumnIndex("subdate"));
					}
				}

				// Polls keep their date in the poll_date column rather than subdate.
				if ((pol_cursor.getCount() != 0) && (pol_cursor != null)) {
					pol_cursor.moveToFirst();
					for (int i = 0; i < pol_cursor.getCount(); i++) {
						poll_data_subdate = pol_cursor.getString(pol_cursor.getColumnIndex("poll_date"));
					}
				}

				if ((qod_cursor.getCount() != 0) && (qod_cursor != null)) {
					qod_cursor.moveToFirst();
					for (int i = 0; i < qod_cursor.getCount(); i++) {
						qod_data_subdate = qod_cursor.getString(qod_cursor.getColumnIndex("subdate"));
					}
				}

				if ((teach_cursor.getCount() != 0) && (teach_cursor != null)) {
					teach_cursor.moveToFirst();
					for (int i = 0; i < teach_cursor.getCount(); i++) {
						teach_data_subdate = teach_cursor.getString(teach_cursor.getColumnIndex("subdate"));
					}
				}

				// News rows keep their date in the news_date column.
				if ((news_cursor.getCount() != 0) && (news_cursor != null)) {
					news_cursor.moveToFirst();
					for (int i = 0; i < news_cursor.getCount(); i++) {
						news_data_subdate = news_cursor.getString(news_cursor.getColumnIndex("news_date"));
					}
				}

				// All cursors and the helper are closed before the cards are built, since only the
				// copied date strings are needed from here on.
				diag_cursor.close();
				gal_cursor.close();
				pol_cursor.close();
				qod_cursor.close();
				teach_cursor.close();
				news_cursor.close();
				helpr.close();

				// A section with no stored date gets no card at all. Each card carries a
				// two-letter flag for its section and the parsed date that orders it.
				if (!diagnosis_data_subdate.equals("")) {
					Date result_date1 = ConvertToDate(diagnosis_data_subdate);
					HomeCardItems ditems = new HomeCardItems();
					ditems.flag = "DD";
					ditems.subdate = result_date1;
					hitems.add(ditems);
				}
				if (!image_data_subdate.equals("")) {
					Date result_date2 = ConvertToDate(image_data_subdate);

					HomeCardItems gitems = new HomeCardItems();
					gitems.flag = "IG";
					gitems.subdate = result_date2;
					hitems.add(gitems);
				}
				if (!poll_data_subdate.equals("")) {
					Date result_date3 = ConvertToDate(poll_data_subdate);
					HomeCardItems pitems = new HomeCardItems();
					pitems.flag = "PP";
					pitems.subdate = result_date3;
					hitems.add(pitems);
				}
				if (!qod_data_subdate.equals("")) {
					Date result_date4 = ConvertToDate(qod_data_subdate);
					HomeCardItems qitems = new HomeCardItems();
					qitems.flag = "QD";
					qitems.subdate = result_date4;
					hitems.add(qitems);
				}
				if (!teach_data_subdate.equals("")) {
					Date result_date5 = ConvertToDate(teach_data_subdate);
					HomeCardItems titems = new HomeCardItems();
					titems.flag = "TF";
					titems.subdate = result_date5;
					hitems.add(titems);
				}
				if (!news_data_subdate.equals("")) {
					Date result_date6 = ConvertToDate(news_data_subdate);
					HomeCardItems nitems = new HomeCardItems();
					nitems.flag = "PN";
					nitems.subdate = result_date6;
					hitems.add(nitems);
				}
				// With every table empty there is nothing to show, so a network refresh is
				// started. It runs on its own thread and later sets the list adapter itself, while
				// this path continues with the empty list.
				if (hitems.size() == 0) {
					refreshContent();
				}
				// Walks from the end so that removing index k does not shift the indices still to
				// be visited. This drops cards whose text failed to parse, which the comparator
				// could not compare.
				for (int k = hitems.size() - 1; k >= 0; k--) {
					if (hitems.get(k).subdate == null) {
						hitems.remove(k);
					}
				}
				// Sorting needs every remaining card to have a date, which the loop above
				// guarantees.
				Collections.sort(hitems, new CustomComparator());

				// This code already runs on the main thread, so runOnUiThread runs the adapter
				// setup at once and binds it to art_list in the inflated layout.
				getActivity().runOnUiThread(
						new Runnable() {
							public void run() {

								Current_Activities_Adapter mAdapter = new Current_Activities_Adapter(rootView.getContext(), R.id.txt_comments, hitems);
								Log.d("current_activities", String.valueOf(mAdapter.getCount()));
								ListView list = (ListView) rootView.findViewById(R.id.art_list);
								list.setAdapter(mAdapter);

							}
						});
			}

			mDbHelper.close();

			// A pull hides the overlay and bar before starting refreshContent. That method shows
			// them again from its thread and hides them, along with the swipe indicator, when it
			// finishes.
			mSwipeRefreshLayout.setOnRefreshListener(
					new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
							progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
							qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
							qofdayspinner.setVisibility(View.GONE);
							progressBar.setVisibility(View.GONE);
							refreshContent();
						}
					}
			);

		} else if (position == 0) {
			// Grid page: tiles are fixed and need no database or network to appear.
			rootView = inflater.inflate(R.layout.gridviewlayout, container, false);
			// prepareList must run before the adapter is built, because it creates the two lists
			// the adapter receives.
			prepareList();
			mAdapter = new GridViewAdapter(getActivity(), listCountry, listFlag);
			gridView = (GridView) rootView.findViewById(R.id.gridView1);
			gridView.setAdapter(mAdapter);
			// Routes by the text shown in the tapped tile, not by its index, so each string
			// compared below must match a label in prepareList exactly; a label with no match does
			// nothing. Most branches first mark a notification code as read with
			// updateNotificationMenuRead(code, "1") and close that adapter before starting the
			// target screen.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
				                        long id) {
					Intent in;
					TextView textviewTitle = (TextView) view.findViewById(R.id.textView1);
					// No network or profile check; marks DC as read and opens the diseases tab
					// screen.
					if (textviewTitle.getText().equals("Diseases & Conditions")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("DC", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), DiseaseConditionTabStripFragment.class);
						startActivity(in);

					}
					// Marks MC and every calculator code from C1 through C69 as read in one pass
					// before opening the calculator list.
					if (textviewTitle.getText().equals("Medical Calculators")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("MC", "1");
						notifyDBAdapter.updateNotificationMenuRead("C1", "1");
						notifyDBAdapter.updateNotificationMenuRead("C2", "1");
						notifyDBAdapter.updateNotificationMenuRead("C3", "1");
						notifyDBAdapter.updateNotificationMenuRead("C4", "1");
						notifyDBAdapter.updateNotificationMenuRead("C5", "1");
						notifyDBAdapter.updateNotificationMenuRead("C6", "1");
						notifyDBAdapter.updateNotificationMenuRead("C7", "1");
						notifyDBAdapter.updateNotificationMenuRead("C8", "1");
						notifyDBAdapter.updateNotificationMenuRead("C9", "1");
						notifyDBAdapter.updateNotificationMenuRead("C10", "1");
						notifyDBAdapter.updateNotificationMenuRead("C11", "1");
						notifyDBAdapter.updateNotificationMenuRead("C12", "1");
						notifyDBAdapter.updateNotificationMenuRead("C13", "1");
						notifyDBAdapter.updateNotificationMenuRead("C14", "1");
						notifyDBAdapter.updateNotificationMenuRead("C15", "1");
						notifyDBAdapter.updateNotificationMenuRead("C16", "1");
						notifyDBAdapter.updateNotificationMenuRead("C17", "1");
						notifyDBAdapter.updateNotificationMenuRead("C18", "1");
						notifyDBAdapter.updateNotificationMenuRead("C19", "1");
						notifyDBAdapter.updateNotificationMenuRead("C20", "1");
						notifyDBAdapter.updateNotificationMenuRead("C21", "1");
						notifyDBAdapter.updateNotificationMenuRead("C22", "1");
						notifyDBAdapter.updateNotificationMenuRead("C23", "1");
						notifyDBAdapter.updateNotificationMenuRead("C24", "1");
						notifyDBAdapter.updateNotificationMenuRead("C25", "1");
						notifyDBAdapter.updateNotificationMenuRead("C26", "1");
						notifyDBAdapter.updateNotificationMenuRead("C27", "1");
						notifyDBAdapter.updateNotificationMenuRead("C28", "1");
						notifyDBAdapter.updateNotificationMenuRead("C29", "1");
						notifyDBAdapter.updateNotificationMenuRead("C30", "1");
						notifyDBAdapter.updateNotificationMenuRead("C31", "1");
						notifyDBAdapter.updateNotificationMenuRead("C32", "1");
						notifyDBAdapter.updateNotificationMenuRead("C33", "1");
						notifyDBAdapter.updateNotificationMenuRead("C34", "1");
						notifyDBAdapter.updateNotificationMenuRead("C35", "1");
						notifyDBAdapter.updateNotificationMenuRead("C36", "1");
						notifyDBAdapter.updateNotificationMenuRead("C37", "1");
						notifyDBAdapter.updateNotificationMenuRead("C38", "1");
						notifyDBAdapter.updateNotificationMenuRead("C39", "1");
						notifyDBAdapter.updateNotificationMenuRead("C40", "1");
						notifyDBAdapter.updateNotificationMenuRead("C41", "1");
						notifyDBAdapter.updateNotificationMenuRead("C42", "1");
						notifyDBAdapter.updateNotificationMenuRead("C43", "1");
						notifyDBAdapter.updateNotificationMenuRead("C44", "1");
						notifyDBAdapter.updateNotificationMenuRead("C45", "1");
						notifyDBAdapter.updateNotificationMenuRead("C46", "1");
						notifyDBAdapter.updateNotificationMenuRead("C47", "1");
						notifyDBAdapter.updateNotificationMenuRead("C48", "1");
						notifyDBAdapter.updateNotificationMenuRead("C49", "1");
						notifyDBAdapter.updateNotificationMenuRead("C50", "1");
						notifyDBAdapter.updateNotificationMenuRead("C51", "1");
						notifyDBAdapter.updateNotificationMenuRead("C52", "1");
						notifyDBAdapter.updateNotificationMenuRead("C53", "1");
						notifyDBAdapter.updateNotificationMenuRead("C54", "1");
						notifyDBAdapter.updateNotificationMenuRead("C55", "1");
						notifyDBAdapter.updateNotificationMenuRead("C56", "1");
						notifyDBAdapter.updateNotificationMenuRead("C57", "1");
						notifyDBAdapter.updateNotificationMenuRead("C58", "1");
						notifyDBAdapter.updateNotificationMenuRead("C59", "1");
						notifyDBAdapter.updateNotificationMenuRead("C60", "1");
						notifyDBAdapter.updateNotificationMenuRead("C61", "1");
						notifyDBAdapter.updateNotificationMenuRead("C62", "1");
						notifyDBAdapter.updateNotificationMenuRead("C63", "1");
						notifyDBAdapter.updateNotificationMenuRead("C64", "1");
						notifyDBAdapter.updateNotificationMenuRead("C65", "1");
						notifyDBAdapter.updateNotificationMenuRead("C66", "1");
						notifyDBAdapter.updateNotificationMenuRead("C67", "1");
						notifyDBAdapter.updateNotificationMenuRead("C68", "1");
						notifyDBAdapter.updateNotificationMenuRead("C69", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), MedicalCalcList.class);
						startActivity(in);

					}
					if (textviewTitle.getText().equals("Drugs & Poisoning Center")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("DP", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), DrugTabStripFragment.class);
						startActivity(in);

					}
					// Needs a connected network and marks no notification code; without a network
					// only a short toast is shown.
					if (textviewTitle.getText().equals("MCQ's")) {
						if (isNetworkAvailable()) {
							in = new Intent(rootView.getContext(), MCQ_HOME.class);
							startActivity(in);
						} else {
							Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.",
							               Toast.LENGTH_SHORT)
							     .show();

						}
					}
					// When checkDetails is true (a login exists but no profile), the user goes
					// through GetInfo with frmPage AD, and that route also needs a network.
					// Otherwise the question screen opens directly with no network check, and AD
					// is marked read on both routes.
					if (textviewTitle.getText().equals("Ask a Doctor")) {

						if (checkDetails()) {
							if (isNetworkAvailable()) {
								NotificationsInAppDBAdapter notifyDBAdapter;
								notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
								notifyDBAdapter.Open();
								notifyDBAdapter.updateNotificationMenuRead("AD", "1");
								notifyDBAdapter.close();
								in = new Intent(rootView.getContext(), GetInfo.class);
								in.putExtra("frmPage", "AD");
								startActivity(in);
							} else {
								Toast.makeText(rootView.getContext(),
								               "Internet connectivity currently not available.",
								               Toast.LENGTH_SHORT).show();
							}
						} else {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("AD", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), AskDoctor.class);
							startActivity(in);
						}

					}
					if (textviewTitle.getText().equals("Drug Interaction")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("DI", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), DrugInteraction.class);
						startActivity(in);

					}
					// Network is required before anything is marked; without it only the toast
					// appears and SD stays unread.
					if (textviewTitle.getText().equals("Search Directory")) {
						if (isNetworkAvailable()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("SD", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), SearchDirectoryTabStripFragment.class);
							startActivity(in);
						} else {
							Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.",
							               Toast.LENGTH_SHORT)
							     .show();
						}
					}

					// Same profile check as above but with no network test: GetInfo with frmPage
					// IG when true, otherwise the gallery screen. IG is marked read either way.
					if (textviewTitle.getText().equals("Spot Diagnosis")) {
						if (checkDetails()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("IG", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), GetInfo.class);
							in.putExtra("frmPage", "IG");
							startActivity(in);
						} else {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("IG", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), ImageGallery.class);
							startActivity(in);
						}
					}
					// Same pattern for teaching files: TF is marked read, then GetInfo with
					// frmPage TF or the teaching screen directly.
					if (textviewTitle.getText().equals("Teaching Files")) {
						if (checkDetails()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("TF", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), GetInfo.class);
							in.putExtra("frmPage", "TF");
							startActivity(in);
						} else {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("TF", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), TeachingFiles.class);
							startActivity(in);
						}
					}
					// Opens the conferences tab screen after marking UP read, with no network or
					// profile check.
					if (textviewTitle.getText().equals("Conferences & CME Center")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("UP", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), ConferencesTabStripFragment.class);
						startActivity(in);

					}
					// Opens the vaccination tab screen after marking IZ read, with no network or
					// profile check.
					if (textviewTitle.getText().equals("Vaccine Reminder")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("IZ", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), VaccinationTabStripFragment.class);
						startActivity(in);

					}
					// Marks DD read on both routes, while the GetInfo route passes frmPage DC. The
					// direct route first stores an empty id_index preference with a synchronous
					// commit, so that value is in place before the tab screen starts.
					if (textviewTitle.getText().equals("Diagnostic Center")) {

						if (checkDetails()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("DD", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), GetInfo.class);
							in.putExtra("frmPage", "DC");
							startActivity(in);
						} else {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("DD", "1");
							notifyDBAdapter.close();
							SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
							SharedPreferences.Editor editor = settings.edit();

							editor.putString("id_index", "");
							editor.commit();
							in = new Intent(rootView.getContext(), DiagnosticTabStripFragment.class);

							startActivity(in);
						}
					}
					// Same profile check: QD is marked read, then GetInfo with frmPage QD or the
					// week question screen directly.
					if (textviewTitle.getText().equals("Question of the Week")) {

						if (checkDetails()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("QD", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), GetInfo.class);
							in.putExtra("frmPage", "QD");
							startActivity(in);
						} else {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("QD", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), QodtheDay.class);
							startActivity(in);
						}

					}
					// Opens the poll screen after marking PL read; no network or profile check.
					if (textviewTitle.getText().equals("Pedi Poll")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("PL", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), PediPoll.class);
						startActivity(in);

					}
					// Opens the video tab screen after marking VP read; no network or profile
					// check.
					if (textviewTitle.getText().equals("Videos")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("VP", "1");
						notifyDBAdapter.close();
						in = new Intent(rootView.getContext(), VideoTabStripFragment.class);
						startActivity(in);

					}
					// Opens the blog tab screen after marking PB read; no network or profile
					// check.
					if (textviewTitle.getText().equals("Blogs")) {
						NotificationsInAppDBAdapter notifyDBAdapter;
						notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
						notifyDBAdapter.Open();
						notifyDBAdapter.updateNotificationMenuRead("PB", "1");
						notifyDBAdapter.close();

						in = new Intent(rootView.getContext(), BlogsTabStripFragment.class);
						startActivity(in);

					}
					// Network is required; CI is marked read only when the screen actually opens.
					if (textviewTitle.getText().equals("Current Issue")) {
						if (isNetworkAvailable()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("CI", "1");
							notifyDBAdapter.close();
							in = new Intent(rootView.getContext(), CurrentIssueOnline.class);
							startActivity(in);
						} else {
							Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.",
							               Toast.LENGTH_SHORT).show();
						}
					}
					// Network is required; NT is marked read only when the screen actually opens.
					if (textviewTitle.getText().equals("Advance Access")) {
						if (isNetworkAvailable()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("NT", "1");
							notifyDBAdapter.close();

							in = new Intent(rootView.getContext(), AdvanceAcess.class);
							startActivity(in);

						} else {
							Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.",
							               Toast.LENGTH_SHORT).show();
						}
					}
					// Network is required; JS is marked read only when the subscription screen
					// actually opens.
					if (textviewTitle.getText().equals("Journal Subscription")) {
						if (isNetworkAvailable()) {
							NotificationsInAppDBAdapter notifyDBAdapter;
							notifyDBAdapter = new NotificationsInAppDBAdapter(rootView.getContext());
							notifyDBAdapter.Open();
							notifyDBAdapter.updateNotificationMenuRead("JS", "1");
							notifyDBAdapter.close();

							in = new Intent(rootView.getContext(), Journal_Subscription.class);
							startActivity(in);

						} else {
							Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.",
							               Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		} else {
			// Any position other than 0 or 1 gets this layout with no listeners.
			rootView = inflater.inflate(R.layout.blank, container, false);

		}
		return rootView;
	}

	/**
	 * Runs the whole sync on a new thread so network and database work stay off the main thread,
	 * posting every view change back with runOnUiThread. Order: show the spinner, download and
	 * parse the feed, write each section, save the sync time, rebuild the cards from the tables,
	 * show them, and hide the spinner in finally. An exception in the main body is printed and
	 * skips the remaining steps, including saving the sync time.
	 */
	private void refreshContent() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					super.run();
					Log.d("inside", "refresh");
					// These lookups only read the view hierarchy; the visibility changes
					// themselves are posted to the UI thread just below.
					progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
					qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							qofdayspinner.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.VISIBLE);
						}
					});
					// One helper stays open through all section writes and through the joined
					// image-table downloads, and it is closed only after the loop.
					CompleteAdapter mDbHelper = new CompleteAdapter(rootView.getContext());
					mDbHelper.Open();

					XMLParser parser = new XMLParser();
					// The one-argument URLEncoder.encode uses the platform default charset; with
					// no login it encodes the text null.
					String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx?email=" + URLEncoder.encode(String.valueOf(uemail));
					Log.d("homecurrentemail", String.valueOf(uemail));
					Log.d("case_edit_url", url);

					// The whole response is turned into a DOM before any element is read.
					String xml = parser.getXmlFromUrl(url); // getting XML

					Document doc = parser.getDomElement(xml); // getting DOM element

					NodeList interactiveNodes = doc.getElementsByTagName(KEY_CurrentInteractives);

					Log.d("KEY_CurrentInteractives", String.valueOf(interactiveNodes.getLength()));

					// looping through all CurrentInteractives nodes
					for (int i = 0; i < interactiveNodes.getLength(); i++) {
						Element interactiveElement = (Element) interactiveNodes.item(i);

						// getElementsByTagName searches all descendants, so section elements are
						// found at any depth under each wrapper element.
						NodeList diagNodes = interactiveElement.getElementsByTagName(KEY_Dilemma);
						Log.d("home_dia", String.valueOf(diagNodes.getLength()));
						NodeList galNodes = interactiveElement.getElementsByTagName(KEY_ImageGallery);
						NodeList pollNodes = interactiveElement.getElementsByTagName(KEY_Poll);
						NodeList qodNodes = interactiveElement.getElementsByTagName(KEY_QOD);
						NodeList teachNodes = interactiveElement.getElementsByTagName(KEY_TeachingFile);
						NodeList newsNodes = interactiveElement.getElementsByTagName(KEY_PediNews);

						Log.d("whole", String.valueOf(diagNodes.getLength() + ":" + galNodes.getLength() + ":" + pollNodes.getLength() + ":" + qodNodes.getLength() + ":" + teachNodes.getLength()));

						// Reading in diagnosis data
						//this loop only runs if there are diagnosis questions to read
						for (int f1 = 0; f1 < diagNodes.getLength(); f1++) {
							Element diagElement = (Element) diagNodes.item(f1);

							String Questionid = parser.getValue(diagElement, KEY_diag_Questionid);
							String diagnosisTitle = parser.getValue(diagElement, KEY_diag_Title);
							String diagnosisQuestion = parser.getValue(diagElement, KEY_diag_Question);
							String QuestionBy = parser.getValue(diagElement, KEY_diag_Questionby);
							String RadioOptions = parser.getValue(diagElement, KEY_diag_Buttoncaption);
							String Image = parser.getValue(diagElement, KEY_diag_Image);
							String Filename = parser.getValue(diagElement, KEY_diag_Filename);
							String subdate = parser.getValue(diagElement, KEY_diag_subdate);
							String getanswer = parser.getValue(diagElement, KEY_diag_GetAnswer);
							// The two description texts are trimmed before storage; the other
							// diagnosis fields are stored as returned.
							String img_desc1 = parser.getValue(diagElement, "diag_tblimg_desc").toString().trim();

							String img_desc2 = parser.getValue(diagElement, "diag_img_desc").toString().trim();
							// The table is queried only to learn whether it is empty: with no rows
							// the section is inserted, otherwise updated, passing "1" as the first
							// argument in both cases. After the first insert, any further element
							// of the section goes through update.
							Cursor diag_cursor = mDbHelper.fetchAllDiagnosisDilemmaquestion();

							if (diag_cursor.getCount() == 0) {
								mDbHelper.insertDiagnosisDilemmaquestion("1", Questionid, diagnosisTitle,
								                                         diagnosisQuestion, Image, Filename, QuestionBy,
								                                         RadioOptions, getanswer, subdate, img_desc1,
								                                         img_desc2);
							} else {
								mDbHelper.updateDiagnosisDilemmaquestion("1", Questionid, diagnosisTitle,
								                                         diagnosisQuestion, Image, Filename, QuestionBy,
								                                         RadioOptions, getanswer, subdate, img_desc1,
								                                         img_desc2);
							}
							diag_cursor.close();
						}
						for (int f2 = 0; f2 < galNodes.getLength(); f2++) {
							Element galElement = (Element) galNodes.item(f2);

							// The QuestionInfo value is read and discarded.
							parser.getValue(galElement, KEY_img_QuestionInfo);
							String clinicalproblem = parser.getValue(galElement, KEY_gal_clinical_problem);
							String image = parser.getValue(galElement, KEY_gal_ImagePath);
							String CorrectAns = parser.getValue(galElement, KEY_gal_CorrectAns);
							String Qid = parser.getValue(galElement, KEY_gal_Qid);
							String galQuestion = parser.getValue(galElement, KEY_gal_question);
							String galSubdate = parser.getValue(galElement, KEY_gal_subdate);
							String galGetAnswer = parser.getValue(galElement, KEY_gal_GetAnswer);
							String title = parser.getValue(galElement, KEY_gal_Title);

							String art_auth = parser.getValue(galElement, KEY_image_author);
							String art_auth_details = parser.getValue(galElement, KEY_image_authordetais);
							String corr_address = parser.getValue(galElement, KEY_gal_corr_address);
							String auth_email = parser.getValue(galElement, KEY_gal_authemail);
							String key_words = parser.getValue(galElement, KEY_gal_keywords);
							String gal_img_desc = parser.getValue(galElement, KEY_gal_gal_img_desc);
							String gal_author_plainname = parser.getValue(galElement, KEY_gal_plain_authname);
							String gal_img_table = parser.getValue(galElement, KEY_gal_img_table);

							Cursor gal_cursor = mDbHelper.fetchAllimagegalleryquestion();

							if (gal_cursor.getCount() == 0) {
								mDbHelper.insertimagegalleryquestion("1", clinicalproblem, image, CorrectAns,
								                                     Qid, galGetAnswer, galQuestion, galSubdate,
								                                     art_auth, art_auth_details, title, corr_address, auth_email,
								                                     key_words, gal_img_desc, gal_author_plainname, gal_img_table);
							} else {
								mDbHelper.updateimagegalleryquestion("1", clinicalproblem, image, CorrectAns,
								                                     Qid, galGetAnswer, galQuestion, galSubdate,
								                                     art_auth, art_auth_details, title, corr_address, auth_email,
								                                     key_words, gal_img_desc, gal_author_plainname, gal_img_table);
							}
							gal_cursor.close();
							// Runs after the row is written; the download is joined, so the stored
							// images and tables are complete before the next gallery element is
							// handled.
							if (gal_img_table.toLowerCase().trim().equals("true")) {
								RefreshInterImageTables("I", Qid, mDbHelper);
							} else {
								mDbHelper.deleteInterTablesByIntePrefix("I");
								mDbHelper.deleteInterImagesByIntePrefix("I");
							}
						}

						for (int l2 = 0; l2 < pollNodes.getLength(); l2++) {
							Element pollElement = (Element) pollNodes.item(l2);
							String Pollid = parser.getValue(pollElement, KEY_Pollid);
							String pollquestion = parser.getValue(pollElement, KEY_Pollquestion);
							String poll_date = parser.getValue(pollElement, KEY_poll_date);
							// options, optionids and captions read directly under the poll are not
							// stored; the stored ids and captions come from the Option children
							// below.
							String options = parser.getValue(pollElement, KEY_Options);
							String optionids = parser.getValue(pollElement, KEY_Optionid);
							String captions = parser.getValue(pollElement, KEY_Caption);

							// Option elements are searched only inside this poll element. Only the
							// first five found are kept, in document order, in option1..option5 and
							// caption1..caption5, and unused slots are left null. Any further
							// options are ignored.
							option1 = caption1 = option2 = caption2 = option3 = caption3 = null;
							option4 = caption4 = option5 = caption5 = null;
							NodeList option = pollElement.getElementsByTagName(KEY_Option);
							if (option.getLength() != 0) {
								for (int j1 = 0; j1 < option.getLength(); j1++) {
									Element optionElement = (Element) option.item(j1);
									// For example, with three Option children, slots 1 to 3 are
									// filled and option4, caption4, option5 and caption5 are
									// passed as null.
									if (j1 == 0) {
										option1 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
										caption1 = parser.getValue(optionElement, KEY_Caption).toString().trim();
									}
									if (j1 == 1) {
										option2 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
										caption2 = parser.getValue(optionElement, KEY_Caption).toString().trim();
									}
									if (j1 == 2) {
										option3 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
										caption3 = parser.getValue(optionElement, KEY_Caption).toString().trim();
									}
									if (j1 == 3) {
										option4 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
										caption4 = parser.getValue(optionElement, KEY_Caption).toString().trim();
									}
									if (j1 == 4) {
										option5 = parser.getValue(optionElement, KEY_Optionid).toString().trim();
										caption5 = parser.getValue(optionElement, KEY_Caption).toString().trim();
									}

								}

							}
							Log.d("optionnn", option1 + ":" + caption1 + "::" + option2 + ":" + caption2 + "::" + option3 + ":"
									+ caption3 + "::" + option4 + ":" + caption4 + "::" + option5 + ":" + caption5);
							Cursor poll_cursor = mDbHelper.fetchAllpoll();

							// Same empty-or-not choice as the other sections, with "1" as the
							// first argument of insertpoll and updatepoll.
							if (poll_cursor.getCount() == 0) {

								mDbHelper.insertpoll("1", Pollid, pollquestion, option1, caption1, option2,
								                     caption2, option3, caption3, option4, caption4, option5, caption5, poll_date);
							} else {
								mDbHelper.updatepoll("1", Pollid, pollquestion, option1, caption1, option2,
								                     caption2, option3, caption3, option4, caption4, option5, caption5, poll_date);

							}

							poll_cursor.close();
						}

						for (int m1 = 0; m1 < qodNodes.getLength(); m1++) {
							Element qodElement = (Element) qodNodes.item(m1);


							// QODelementKey is read but not passed on; only qno, question, subdate
							// and the get-answer text are stored.
							String QODelementKey = parser.getValue(qodElement, KEY_QODElement);
							String qno = parser.getValue(qodElement, KEY_qod_Qno);
							String question = parser.getValue(qodElement, KEY_qod_Question);
							String subdate1 = parser.getValue(qodElement, KEY_qod_Subdate);
							String getanswer1 = parser.getValue(qodElement, KEY_qod_GetAnswer);
							Cursor qod_cursor = mDbHelper.fetchAllqod();

							if (qod_cursor.getCount() == 0) {
								mDbHelper.insertqod("1", qno, question, subdate1, getanswer1);
							} else {
								mDbHelper.updateqod("1", qno, question, subdate1, getanswer1);


							}
							qod_cursor.close();
						}

						for (int n1 = 0; n1 < teachNodes.getLength(); n1++) {
							Element teachElement = (Element) teachNodes.item(n1);

							String QuestionInfo2 = parser.getValue(teachElement, KEY_tech_QuestionInfo);
							String qid = parser.getValue(teachElement, KEY_teach_qid);
							String title = parser.getValue(teachElement, KEY_teach_Title);
							String authorname = parser.getValue(teachElement, KEY_teach_Author);
							String authordetails = parser.getValue(teachElement, KEY_teach_AuthorDetails);
							String Question = parser.getValue(teachElement, KEY_teach_Question);
							String Discussion = parser.getValue(teachElement, KEY_teach_Discussion);
							String caseimage = parser.getValue(teachElement, KEY_teach_CaseImage);
							String tableimage = parser.getValue(teachElement, KEY_teach_TableImage);
							String Diaanstext = parser.getValue(teachElement, KEY_teach_DiagnosisButtoText);
							String subdate3 = parser.getValue(teachElement, KEY_teach_subdate);
							String getanswer2 = parser.getValue(teachElement, KEY_teach_GetAnswer);
							String corranswer = parser.getValue(teachElement, KEY_teach_Correctans);
							String corr_address = parser.getValue(teachElement, KEY_teach_corr_address);
							String auth_email = parser.getValue(teachElement, KEY_teach_authemail);
							String key_words = parser.getValue(teachElement, KEY_teach_keywords);
							String tf_img_desc1 = parser.getValue(teachElement, KEY_teach_tblimg_desc);
							String tf_img_desc2 = parser.getValue(teachElement, KEY_teach_img_desc);
							String tf_author_plainname = parser.getValue(teachElement, KEY_teach_plain_authname);
							String tf_img_table_val = parser.getValue(teachElement, KEY_teach_img_table);

							Log.d("hometechgetanswer", getanswer2);
							Cursor teach_cursor = mDbHelper.fetchAllteachingfile();

							if (teach_cursor.getCount() == 0) {
								mDbHelper.insertteachingfile("1", qid, title, authorname, authordetails, Question,
								                             Discussion, caseimage, tableimage, Diaanstext,
								                             getanswer2, subdate3, corranswer,
								                             corr_address, auth_email, key_words, tf_img_desc1, tf_img_desc2, tf_author_plainname, tf_img_table_val);
							} else {
								mDbHelper.updateteachingfile("1", qid, title, authorname, authordetails, Question,
								                             Discussion, caseimage, tableimage, Diaanstext,
								                             getanswer2, subdate3, corranswer,
								                             corr_address, auth_email, key_words, tf_img_desc1, tf_img_desc2, tf_author_plainname, tf_img_table_val);

							}
							teach_cursor.close();
							// Same image-table switch as the gallery, under prefix T and keyed by
							// this teaching file's qid.
							if (tf_img_table_val.toLowerCase().trim().equals("true")) {
								RefreshInterImageTables("T", qid, mDbHelper);
							} else {
								mDbHelper.deleteInterTablesByIntePrefix("T");
								mDbHelper.deleteInterImagesByIntePrefix("T");
							}
						}

						Log.d("pedi_news", ":" + newsNodes.getLength());


						// News follows the same insert-when-empty, otherwise update pattern with
						// "1" as the first argument.
						for (int o1 = 0; o1 < newsNodes.getLength(); o1++) {
							Element newsElement = (Element) newsNodes.item(o1);

							String news_id = parser.getValue(newsElement, KEY_newsid);
							String news_title = parser.getValue(newsElement, KEY_news_title);
							String news_text = parser.getValue(newsElement, KEY_news_text);
							String news_image = parser.getValue(newsElement, KEY_news_image);
							String news_date = parser.getValue(newsElement, KEY_news_date);
							String news_link = parser.getValue(newsElement, KEY_news_link);


							Cursor news_cursor = mDbHelper.fetchAllpedinews();

							if (news_cursor.getCount() == 0) {
								mDbHelper.insertNews("1", news_id, news_title, news_text, news_image, news_date,
								                     news_link);
							} else {
								mDbHelper.updatepedinews("1", news_id, news_title, news_text, news_image, news_date,
								                         news_link);

							}
							news_cursor.close();
						}
						// Saved in Date.toString form, the format onCreateView parses back. It is
						// written once per wrapper element, so a feed with no CurrentInteractives
						// element leaves the old time, and the next view refreshes again.
						String savedate = Calendar.getInstance().getTime().toString();
						Log.d("ssavedate", savedate);
						savePreferences("Update date", savedate);
					}

					// Closed only after every section write and every joined image-table download
					// has finished using it.
					mDbHelper.close();

					// From here the cards are rebuilt the same way as the cached path, but from
					// the freshly written tables.
					hitems = new ArrayList<HomeCardItems>();
					rowItem = new ArrayList<RowCardItem>();
					diagnosis_data_subdate = "";
					image_data_subdate = "";
					poll_data_subdate = "";
					qod_data_subdate = "";
					teach_data_subdate = "";
					news_data_subdate = "";

					// Reads back what was just written, so the cards reflect the tables, including
					// rows kept from earlier syncs for sections the feed left out.
					CompleteAdapter helpr = new CompleteAdapter(rootView.getContext());
					helpr.Open();

					Cursor diag_cursor = helpr.fetchAllDiagnosisDilemmaquestion();
					Cursor gal_cursor = helpr.fetchAllimagegalleryquestion();
					Cursor pol_cursor = helpr.fetchAllpoll();
					Cursor qod_cursor = helpr.fetchAllqod();
					Cursor teach_cursor = helpr.fetchAllteachingfile();
					Cursor news_cursor = helpr.fetchAllpedinews();


					if ((diag_cursor.getCount() != 0) && (diag_cursor != null)) {
						diag_cursor.moveToFirst();
						for (int i = 0; i < diag_cursor.getCount(); i++) {

							diagnosis_data_subdate = diag_cursor.getString(diag_cursor.getColumnIndex("subdate"));
						}
					}

					if ((gal_cursor.getCount() != 0) && (gal_cursor != null)) {
						gal_cursor.moveToFirst();
						for (int i = 0; i < gal_cursor.getCount(); i++) {
							image_data_subdate = gal_cursor.getString(gal_cursor.getColumnIndex("subdate"));
						}
					}

					if ((pol_cursor.getCount() != 0) && (pol_cursor != null)) {
						pol_cursor.moveToFirst();
						for (int i = 0; i < pol_cursor.getCount(); i++) {
							poll_data_subdate = pol_cursor.getString(pol_cursor.getColumnIndex("poll_date"));
						}
					}

					if ((qod_cursor.getCount() != 0) && (qod_cursor != null)) {
						qod_cursor.moveToFirst();
						for (int i = 0; i < qod_cursor.getCount(); i++) {
							qod_data_subdate = qod_cursor.getString(qod_cursor.getColumnIndex("subdate"));
						}
					}

					if ((teach_cursor.getCount() != 0) && (teach_cursor != null)) {
						teach_cursor.moveToFirst();
						for (int i = 0; i < teach_cursor.getCount(); i++) {
							teach_data_subdate = teach_cursor.getString(teach_cursor.getColumnIndex("subdate"));
						}
					}

					if ((news_cursor.getCount() != 0) && (news_cursor != null)) {
						news_cursor.moveToFirst();
						for (int i = 0; i < news_cursor.getCount(); i++) {
							news_data_subdate = news_cursor.getString(news_cursor.getColumnIndex("news_date"));
						}
					}

					diag_cursor.close();
					gal_cursor.close();
					pol_cursor.close();
					qod_cursor.close();
					teach_cursor.close();
					news_cursor.close();
					helpr.close();

					// Unlike the cached path in onCreateView, all six cards are built here whether
					// or not their section has a stored date. Cards without a parsed date are
					// dropped before sorting.
					Date result_date1 = ConvertToDate(diagnosis_data_subdate);
					Date result_date2 = ConvertToDate(image_data_subdate);
					Date result_date3 = ConvertToDate(poll_data_subdate);
					Date result_date4 = ConvertToDate(qod_data_subdate);
					Date result_date5 = ConvertToDate(teach_data_subdate);
					Date result_date6 = ConvertToDate(news_data_subdate);

					HomeCardItems ditems = new HomeCardItems();
					ditems.flag = "DD";
					ditems.subdate = result_date1;
					hitems.add(ditems);

					HomeCardItems gitems = new HomeCardItems();
					gitems.flag = "IG";
					gitems.subdate = result_date2;
					hitems.add(gitems);

					HomeCardItems pitems = new HomeCardItems();
					pitems.flag = "PP";
					pitems.subdate = result_date3;
					hitems.add(pitems);

					HomeCardItems qitems = new HomeCardItems();
					qitems.flag = "QD";
					qitems.subdate = result_date4;
					hitems.add(qitems);

					HomeCardItems titems = new HomeCardItems();
					titems.flag = "TF";
					titems.subdate = result_date5;
					hitems.add(titems);

					HomeCardItems nitems = new HomeCardItems();
					nitems.flag = "PN";
					nitems.subdate = result_date6;
					hitems.add(nitems);

					Log.d("Dates", result_date1 + "#" + result_date5 + "#" + result_date2 + "#" + result_date3 + "#" + result_date4 + "#" + result_date6);
					// Sections whose date text was empty or failed to parse hold null here and are
					// removed before sorting.
					for (int k = hitems.size() - 1; k >= 0; k--) {
						if (hitems.get(k).subdate == null) {
							hitems.remove(k);
						}
					}
					Collections.sort(hitems, new CustomComparator());
					// The adapter is set on the UI thread with the list just built; the swipe
					// layout is looked up again so its refreshing state can be cleared even after
					// a swipe started this run.
					getActivity().runOnUiThread(
							new Runnable() {
								public void run() {
									Current_Activities_Adapter mAdapter = new Current_Activities_Adapter(rootView.getContext(), R.id.txt_comments, hitems);
									Log.d("current_activities", String.valueOf(mAdapter.getCount()));
									ListView list = (ListView) rootView.findViewById(R.id.art_list);
									mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
									mSwipeRefreshLayout.setVisibility(View.VISIBLE);
									list.setAdapter(mAdapter);
									mSwipeRefreshLayout.setRefreshing(false);
								}
							});
				} catch (Exception ex) {
					// Network, parse and database errors all end here; the list keeps whatever
					// adapter it had before.
					ex.printStackTrace();
				} finally {


					// Wrapped in its own try because getActivity() returns null once the fragment
					// is detached, and the resulting exception must not escape the thread. The
					// finally block runs after success and failure alike, so the spinner is hidden
					// in both cases.
					try {
						getActivity().runOnUiThread(
								new Runnable() {
									public void run() {
										mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);
										progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
										qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
										qofdayspinner.setVisibility(View.GONE);
										progressBar.setVisibility(View.GONE);
										mSwipeRefreshLayout.setRefreshing(false);
									}
								});
					} catch (Exception ignored) {

					}
				}
			}
		};


		thread.start();
	}

	/**
	 * True only when an active network exists and is connected. It does not test whether the
	 * network can reach the server.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Builds 18 tile labels and 18 icon resources in matching order. Adding or moving a tile needs
	 * the same change in both lists, and the label must equal a string tested in the click handler
	 * for the tile to do anything.
	 */
	public void prepareList() {

		listCountry = new ArrayList<String>();

		listCountry.add("Diseases & Conditions");
		listCountry.add("Medical Calculators");
		listCountry.add("Drugs & Poisoning Center");
		listCountry.add("MCQ's");
		listCountry.add("Ask a Doctor");
		listCountry.add("Drug Interaction");
		listCountry.add("Spot Diagnosis");
		listCountry.add("Teaching Files");
		listCountry.add("Conferences & CME Center");
		listCountry.add("Vaccine Reminder");
		listCountry.add("Diagnostic Center");
		listCountry.add("Question of the Week");
		listCountry.add("Pedi Poll");
		listCountry.add("Videos");
		listCountry.add("Blogs");
		listCountry.add("Current Issue");
		listCountry.add("Advance Access");
		listCountry.add("Journal Subscription");


		listFlag = new ArrayList<Integer>();

		listFlag.add(R.drawable.home_disease_condition);
		listFlag.add(R.drawable.home_medi_calc);
		listFlag.add(R.drawable.home_drugs_index);
		listFlag.add(R.drawable.home_mcq);
		listFlag.add(R.drawable.home_askdoctor);
		listFlag.add(R.drawable.home_drug_interaction);
		listFlag.add(R.drawable.home_image_gallery);
		listFlag.add(R.drawable.home_teaching);
		listFlag.add(R.drawable.home_conf_cme);
		listFlag.add(R.drawable.home_vaccination);
		listFlag.add(R.drawable.home_diag_dilemma);
		listFlag.add(R.drawable.home_questionofday);
		listFlag.add(R.drawable.home_poll);
		listFlag.add(R.drawable.home_video);
		listFlag.add(R.drawable.home_blog);
		listFlag.add(R.drawable.home_ci);
		listFlag.add(R.drawable.home_adv_acc);
		listFlag.add(R.drawable.home_journal_subscription);

	}

	/**
	 * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone after trimming and turning
	 * every T into a space, so a value with T between the date and time parts parses the same as
	 * one with a space. DateFormat.parse(String) reads from the start and may stop early, so
	 * trailing text such as fractional seconds is ignored, and the lenient default lets
	 * out-of-range fields roll over. Empty or unparseable text is logged and yields null.
	 */
	private Date ConvertToDate(String dateTimeRemote) {

		String dateTimeformat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimeformat);
		String distText = dateTimeRemote.trim();
		distText = distText.replace('T', ' ');
		Date date1 = null;
		try {
			date1 = sdf.parse(distText);
			System.out.println(date1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
	}

	/**
	 * Both dates must be non-null, which is why callers strip null-dated cards first. Example:
	 * with o1 three hours old and o2 one hour old, o2.compareTo(o1) is positive, so o2, the newer
	 * card, sorts first.
	 */
	public class CustomComparator implements Comparator<HomeCardItems> {

		// newest first
		@Override
		public int compare(HomeCardItems o1, HomeCardItems o2) {
			return o2.subdate.compareTo(o1.subdate);
		}
	}

	/**
	 * Returns true only when a login row exists but the profile table is empty; callers then route
	 * through GetInfo. It first makes sure the NewLoginManager database has been created, then
	 * opens and closes its own adapters.
	 */
	public boolean checkDetails() {
		NewLoginManager myDbHelper = new NewLoginManager(rootView.getContext());

		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failed database creation raises an Error instead of returning a value, which ends
			// the click handler that called this method.
			throw new Error("Unable to create database");
		}
		myDbHelper.close();
		LoginDBAdapter ChkLogin = new LoginDBAdapter(rootView.getContext());
		ChkLogin.Open();
		Cursor login_cursor = ChkLogin.fetchalllogin();
		boolean nologin = false;

		// With no login row the result stays false, the same as a login that already has a
		// profile.
		if (login_cursor.getCount() != 0) {
			ProfileDBAdapter profile = new ProfileDBAdapter(rootView.getContext());
			profile.Open();

			Cursor profile_cursor = profile.fetchallProfileDetails();
			if (profile_cursor.getCount() == 0) {
				nologin = true;
			}
			profile_cursor.close();
			profile.close();
		}

		login_cursor.close();
		ChkLogin.close();
		return nologin;
	}

	/**
	 * commit writes synchronously and its success flag is ignored; refreshContent calls this from
	 * its background thread, so the wait does not block the UI.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences settings =
				PreferenceManager.getDefaultSharedPreferences(getContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns the stored string for key; when the key is absent, the default is the Date.toString
	 * text of this moment minus one day. The yyyy-MM-dd formatting and reparsing of that same
	 * instant only feed log output and do not change the result.
	 */
	private String loadSavedPreferences(String key) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Date calDate = cal.getTime();
		Log.d("Day", calDate.toString());
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		System.out.println(cal.getTime());
		String yesterday = sdf1.format(cal.getTime());
		try {
			Date yesterdayD = sdf1.parse(yesterday);
			Log.d("yoo", yesterdayD.toString());
		} catch (ParseException e) {
		}
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
		return settings.getString(key, cal.getTime().toString());
	}

	public void RefreshInterImageTables(final String int_prefix, final String qid, final CompleteAdapter mdbadapter) {
		Thread t1 = new Thread() {
			@Override
			public void run() {
				try {
					super.run();

					XMLParser parser = new XMLParser();
					String url = "";
					if (int_prefix.equals("I")) {
						url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid=" + qid;
					} else if (int_prefix.equals("T")) {
						url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid=" + qid;
					}
					String xml = parser.getXmlFromUrl(url);
					Document doc = parser.getDomElement(xml);
					// An exception thrown before this delete leaves the stored rows untouched; one
					// thrown later can leave the images replaced while the tables are not.
					mdbadapter.deleteInterImagesByIntePrefix(int_prefix);
					NodeList image_node = doc.getElementsByTagName("ImageDetail");
					if (image_node.getLength() != 0) {
						for (int j = 0; j < image_node.getLength(); j++) {
							Element e = (Element) image_node.item(j);
							String image_id=parser.getValue(e,"image_id");
							String caseimage=parser.getValue(e,"caseimage");
							String image_details=parser.getValue(e,"image_details");
							String imgprefix=parser.getValue(e,"imgprefix");
							mdbadapter.insertInterImage(int_prefix,qid,image_id,caseimage,image_details,imgprefix);
						}
					}
					// Tables for the whole prefix are cleared and refilled from the TableDetail
					// elements, just as the images were.
					mdbadapter.deleteInterTablesByIntePrefix(int_prefix);
					NodeList table_node = doc.getElementsByTagName("TableDetail");
					if (table_node.getLength() != 0) {
						for (int k = 0; k < table_node.getLength(); k++) {
							Element e = (Element) table_node.item(k);
							String table_id=parser.getValue(e,"table_id");
							String table_text=parser.getValue(e,"table_text");
							String table_title=parser.getValue(e,"table_title");
							String table_prefix=parser.getValue(e,"table_prefix");
							mdbadapter.insertInterTable(int_prefix,qid,table_id,table_text,table_title,table_prefix);
						}
					}

				} catch (Exception ex) {
					// Errors are only printed, so the caller sees a normal return whether or not
					// the rows were refreshed.
					System.out.println("EXc=" + ex);
				}
			}
		};
		t1.start();

		// wait for the download so callers see the updated tables
		try {
			// If the waiting thread is interrupted, the download thread keeps running with the
			// shared adapter while the caller continues.
			t1.join();
		} catch (InterruptedException e) {
			System.out.println("Interrupt Occurred");
			e.printStackTrace();
		}
	}
	/**
	 * Reports every menu item as handled without acting on it; setHasOptionsMenu in onCreate and
	 * onCreateView lets this fragment receive these calls.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
}
