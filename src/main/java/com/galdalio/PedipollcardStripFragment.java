/*
 * Shows a poll screen in one of two modes chosen by the position argument. Position 0 shows the
 * current poll: up to five radio options, a remark box and a paged comment list. Position 1 shows
 * a paged list of previous polls, and tapping one opens CompletePedipoll. For position 0 online,
 * ProgressTask downloads the interactives feed into the shared xml field and OpenPediPoll stores
 * each section in CompleteAdapter and binds the poll; only then does GrabURLAns request comments,
 * because every comment request needs pollid. Votes and remarks go to SubmitURL on worker threads,
 * and each accepted one is recorded through PollDBAdapter. Both lists page through the shared
 * fields pageCount, totalpages, first_list_load and footer, and the current list size is sent as
 * start_from.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PedipollcardStripFragment extends Fragment {

	/**
	 * Bundle key under which newInstance stores the page index; onCreate reads it back into
	 * position, so the mode survives re-creation of the fragment.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Page index from the arguments. 0 builds the current-poll layout and 1 the previous-poll
	 * list; any other value leaves rootView unset, and onCreateView returns it as it is.
	 */
	private int position;
	View rootView;
	private Activity myactivity;
	/**
	 * Email_Id of the stored login. It is read in onCreate only when the login table has a row,
	 * keys every local vote lookup together with pollid, and is sent URL-encoded with each vote
	 * and remark.
	 */
	private  String uemail;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * Blocking progress dialog for a vote or remark request. A new one is made for each submit and
	 * dismissed from the worker thread once the response is handled or the request fails.
	 */
	ProgressDialog myDialog;
	ListView listView;
	/**
	 * option1..option5 hold the option ids of radio buttons 1 to 5 for the poll on screen.
	 * caption1 here and caption2 to caption5 below are also reused by GrabURL as scratch slots
	 * while it joins previous-poll options.
	 */
	String option1, optionid1, caption1;
	/**
	 * Slots 2 to 7 of option ids, filled only by GrabURL for each PollDetails element of the
	 * previous-poll list; slot 1 is optionid1 on the line above.
	 */
	String optionid2, optionid3, optionid4, optionid5, optionid6, optionid7;
	String caption6, caption7;

	String qid;
	/**
	 * Tag name of each poll element in the interactives feed; OpenPediPoll loops over every
	 * element with this name.
	 */
	static final String Key_QElement = "Poll";
	public static final String TAG = "PedipollcardStripFragment";
	/**
	 * Comments endpoint used by ProgressTask once the poll is bound; GrabURLAns appends start_from
	 * and pollid to it.
	 */
	private String url1 = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";

	/**
	 * Interactives feed downloaded in ProgressTask.doInBackground. OpenPediPoll reads its Poll,
	 * DiagnosisDilemma, QOD, TeachingFile and ImageGallery elements.
	 */
	private String URL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";

	/**
	 * Latest response text. ProgressTask writes the feed here before OpenPediPoll parses it, and
	 * the vote and remark threads overwrite it with their own responses, so OpenPediPoll must run
	 * before any submit replaces it.
	 */
	String xml;
	/**
	 * pollid is the id of the poll on screen, set by OpenPediPoll or by the offline cursor loop.
	 * Every vote, remark, comment request and join-discussion intent uses it, so those paths
	 * depend on one of the two setters having run first.
	 */
	String pollid, option2, option3, caption2, caption3;
	public static String KEY_poll_date = "poll_date";
	/**
	 * Child element names inside a Poll element. Each Option element carries an Optionid and a
	 * Caption.
	 */
	static final String KEY_Pollid = "Pollid";
	static final String KEY_Pollquestion = "Pollquestion";
	static final String KEY_PollOption = "Option";
	static final String KEY_PollOptionid = "Optionid";
	static final String KEY_PollCaption = "Caption";

	/**
	 * Section tags and child element names read from the interactives feed. Each KEY_* value is
	 * passed as the element name to xmlParser.getValue, and the section values are stored through
	 * CompleteAdapter.
	 */
	public static String KEY_ImageGallery = "ImageGallery";
	public static String KEY_QOD = "QOD";
	public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
	public static String KEY_Dilemma = "Dilemma";
	public static String KEY_QODElement = "QODElement";
	public static String KEY_qod_Qno = "qod_Qno";
	public static String KEY_qod_Question = "qod_Question";
	public static String KEY_qod_Subdate = "qod_Subdate";
	public static String KEY_qod_GetAnswer = "qod_GetAnswer";
	/**
	 * Both QuestionInfo keys hold the same string; one is read from the ImageGallery element and
	 * the other from the TeachingFile element.
	 */
	public static String KEY_img_QuestionInfo = "QuestionInfo";
	public static String KEY_tech_QuestionInfo = "QuestionInfo";
	public static String KEY_gal_CorrectAns = "gal_CorrectAns";

	public static String KEY_teach_Question = "teach_Question";
	public static String KEY_teach_Correctans = "teach_correctanswer";
	public static String KEY_teach_GetAnswer = "teach_GetAnswer";
	public static String KEY_teach_Title = "teach_Title";
	public static String KEY_teach_Author = "teach_Author";
	public static String KEY_teach_AuthorDetails = "teach_AuthorDetails";
	public static String KEY_teach_Discussion = "teach_Discussion";
	public static String KEY_teach_CaseImage = "teach_CaseImage";
	public static String KEY_teach_DiagnosisButtoText = "teach_DiagnosisButtoText";
	public static String KEY_teach_TableImage = "teach_TableImage";
	public static String KEY_teach_qid = "teach_qid";
	public static String KEY_teach_subdate = "teach_subdate";
	public static String KEY_TeachingFile = "TeachingFile";
	public static String KEY_diag_Questionid = "diag_Questionid";
	public static String KEY_diag_Title = "diag_Title";
	public static String KEY_diag_Question = "diag_Question";
	public static String KEY_diag_Image = "diag_Image";
	public static String KEY_diag_Filename = "diag_Filename";
	public static String KEY_diag_Questionby = "diag_Questionby";
	public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
	public static String KEY_diag_subdate = "diag_subdate";

	public static String KEY_gal_Qid = "gal_Qid";
	public static String KEY_diag_GetAnswer = "diag_GetAnswer";
	public static String KEY_gal_GetAnswer = "gal_GetAnswer";

	public static String KEY_gal_ImagePath = "gal_ImagePath";
	public static String KEY_gal_question = "gal_question";
	public static String KEY_gal_subdate = "gal_subdate";
	public static String KEY_gal_clinical_problem = "gal_clinical_problem";

	/**
	 * Image-gallery author fields, stored with the gallery row by insertimagegalleryquestion and
	 * updateimagegalleryquestion.
	 */
	public static final String KEY_image_author = "gal_author";
	public static final String KEY_image_authordetais = "gal_author_details";
	public static String KEY_gal_Title = "gal_title";
	static final String KEY_gal_corr_address = "gal_corr_address";
	static final String KEY_gal_authemail = "gal_authemail";
	static final String KEY_gal_keywords = "gal_keywords";
	static final String KEY_gal_gal_img_desc = "gal_img_desc";
	static final String KEY_gal_plain_authname = "gal_plain_author_name";

	/**
	 * A value of "true" for this field or its teaching counterpart makes OpenPediPoll refresh the
	 * matching image and table rows through RefreshInterImageTables.
	 */
	static final String KEY_gal_img_table = "gal_img_table";

	static final String KEY_teach_corr_address = "teach_corr_address";
	static final String KEY_teach_authemail = "teach_authemail";
	static final String KEY_teach_keywords = "teach_keywords";
	static final String KEY_teach_img_desc = "teach_img_desc";
	static final String KEY_teach_plain_authname = "teach_plain_author_name";

	static final String KEY_teach_img_table = "teach_img_table";
	static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";

	static final String KEY_diag_img_desc = "diag_img_desc";
	static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";

	/**
	 * qofdaylyout holds the poll content and qofdayspinner the loading spinner. nointernet is the
	 * retry panel of position 1 and listrel the comment panel that view_comments slides in.
	 */
	RelativeLayout qofdaylyout, qofdayspinner, nointernet, listrel;
	ProgressBar progressBar;
	FrameLayout qofday;

		/**
		 * pageCount counts the pages requested so far and totalpages is the latest PageCount from
		 * the server. A scroll to the end asks for another page only while pageCount < totalpages,
		 * and both list modes share the pair.
		 */
		int pageCount = 1;
		/**
		 * Paging gate. It turns true once a page is on screen and false as soon as the next page
		 * is requested, so the burst of onScroll calls at the bottom starts only one load.
		 */
		boolean first_list_load = false;
		/**
		 * Set true when a response's LastPage reads "true"; the paging checks go by pageCount and
		 * totalpages instead.
		 */
		boolean is_last = false;
		int totalpages = 1;
		/**
		 * Comments shown in pedilistview. A remark the user submits is inserted at index 0, and
		 * fetched pages are appended. Its size is the start_from offset of the next comment
		 * request, and the scroll listener compares it with TotalAns.
		 */
		private ArrayList<HomeCardItems> section_list1 = new ArrayList<HomeCardItems>();
		/**
		 * Relative age text such as "3 Hours ago", built by GetAge plus " ago".
		 */
		private String  strDay="";
		/**
		 * Progress row added to the bottom of the active list while a page loads, and removed when
		 * the page arrives or the load fails. It is shared by both list modes.
		 */
		View footer;
		/**
		 * True when the profile's parent column reads exactly "True", or when reading that column
		 * throws.
		 */
		boolean parentlogin = false;
		/**
		 * True when the login table is empty. Every vote and remark handler then shows a login
		 * toast and sends nothing.
		 */
		boolean nologin = false;
		/**
		 * userid, remarks_id and drname from a successful remark response, used to build the
		 * comment row shown at once. reason holds the server's failure text for the alert.
		 */
		String new_userid, new_answerid, reason, drname;
		String new_Optionid, option4, option5, caption4, caption5,  option_votes1, option_votes2, 
		option_votes3, option_votes4, option_votes5, option_votes6, option_votes7;
		private String getanswer;

		/**
		 * One endpoint takes both votes and remarks. The query carries email, option_id and
		 * poll_id, plus remarks when the text box is not empty.
		 */
		private String SubmitURL = ServerHost.getHost() + "/android_apps/Pediatric_oncall/App_Submission/Pedi_Poll.aspx";
		TextView cancel_text, txt_no_answer;
		/**
		 * Option id sent with remarks by the onCreateView and ProTask flows and passed by join
		 * discussion. It starts as "0" and is overwritten by the stored vote for this poll or by
		 * the checked radio button.
		 */
		public String optionid = "0";
		/**
		 * Display options for the universal image loader: the thumbnail drawable stands in while
		 * loading, for an empty URI and on failure. Images are cached in memory and on disc, and
		 * RGB_565 stores two bytes per pixel instead of four.
		 */
		DisplayImageOptions options = new DisplayImageOptions.Builder()
	    .showImageOnLoading(R.drawable.pedi_thumbnail)
	    .showImageForEmptyUri(R.drawable.pedi_thumbnail)
	    .showImageOnFail(R.drawable.pedi_thumbnail)
	    .cacheInMemory(true)
	    .cacheOnDisc(true)
	    .considerExifParams(true)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();

		/**
		 * Process-wide loader instance; onCreate initialises it with a default configuration
		 * before anything is displayed.
		 */
		ImageLoader imageLoader = ImageLoader.getInstance();
		/**
		 * StartsFrom is the offset used by loadMorePediPollComnts. TotalAns is the TotalCount read
		 * by GrabURLAns; the scroll listener stops loading more once section_list1 holds that many
		 * rows.
		 */
		int StartsFrom, TotalAns;
		ListView pedilistview;
		View_Poll_Answer_Adapter view_poll_answer_adapter;
		/**
		 * Inline progress bar under the comment list. GrabURLAns and the scroll listener show it,
		 * and myHandler hides it when message 0 arrives.
		 */
		ProgressBar pDialog;

		/**
		 * Rows of the previous-poll list, one per PollDetails element, each carrying the question
		 * text in userid. It grows with each page and is rebound as a whole.
		 */
		private ArrayList<HomeCardItems> adapter_list = new ArrayList<HomeCardItems>();

		// array list
		ArrayList<String> poll_id__list = new ArrayList<String>();
		/**
		 * These lists are parallel, one entry per previous poll in arrival order. The item click
		 * handler reads them by row position, and poll_question_list.size() is the start_from
		 * offset of the next page.
		 */
		ArrayList<String> date_list_shown_list = new ArrayList<String>();
		ArrayList<String> poll_question_list = new ArrayList<String>();
		ArrayList<String> poll_option_list = new ArrayList<String>();
		ArrayList<String> optionid_list = new ArrayList<String>();
		ArrayList<String> voting_list = new ArrayList<String>();
		ArrayList<String> caption_list = new ArrayList<String>();
		ArrayList<String> option_votes_list = new ArrayList<String>();

	ArrayAdapter<String> ad;

	View contentView;
	FrameLayout content;
	/**
	 * Builds the fragment with position stored in its arguments rather than a field, because the
	 * framework re-creates fragments through the no-argument constructor and keeps only the
	 * arguments.
	 */
	public static PedipollcardStripFragment newInstance(int position) {
		PedipollcardStripFragment f = new PedipollcardStripFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		myactivity = activity;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		position = getArguments().getInt(ARG_POSITION);
		// The loader must be initialised before the singleton can display images. It is called on
		// each onCreate with a default configuration for this activity.
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getActivity()));

		ChkLogin = new LoginDBAdapter(getActivity());
		ChkNewLogin = new ProfileDBAdapter(getActivity());

		ChkLogin.Open();
		final Cursor cursor1 = ChkLogin.fetchalllogin();
		// The managed cursor is deactivated and requeried along with the activity's lifecycle
		// instead of being closed here.
		getActivity().startManagingCursor(cursor1);

		// An empty login table means no signed-in account: nologin becomes true and uemail stays
		// null, so the vote and remark handlers stop at their login check.
		if (cursor1.getCount() == 0) {
			nologin = true;
		} else {

			uemail = cursor1.getString(cursor1.getColumnIndex("Email_Id"));
			ChkNewLogin.Open();
			Cursor newlogcursor = ChkNewLogin.fetchallProfileDetails();
			getActivity().startManagingCursor(newlogcursor);
			if (newlogcursor.getCount() == 0) {

			} else {

				try {
					// A missing parent column makes getString throw, and a null value makes equals
					// throw. The catch below treats both as a parent login.
					String ParentUser = newlogcursor.getString(newlogcursor.getColumnIndex("parent"));

					if (ParentUser.equals("True")) {
						parentlogin = true;
					}
				} catch (Exception ex) {
					parentlogin =true;
				}

			}
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		 setHasOptionsMenu(true);

		 // Current-poll mode: poll card, vote and remark controls, and the comment list inside
		 // ExampleScrollView.
		 if (position == 0) {

		rootView = inflater.inflate(R.layout.pedipoll, container, false);

		Log.d("position", String.valueOf(position));
		progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
		qofday = (FrameLayout) rootView.findViewById(R.id.qofday);
		// Stored poll rows; only the offline branch below reads them.
		CompleteAdapter complete_adapter = new CompleteAdapter(myactivity);
		complete_adapter.Open();
		final Cursor complete_cursor = complete_adapter.fetchAllpoll();
		Log.d("first_complete", String.valueOf(complete_cursor.getCount()));

		String reload="";
		// Reads the "firebase" extra from the hosting activity's intent. Any exception resets
		// reload to empty, and an absent extra leaves it null, which the check below skips.
		try
		{
		 Bundle bundle = this.getActivity().getIntent().getExtras();

		 if(bundle!=null)
		 {
		     reload = bundle.getString("firebase");

		 }
		}
		catch (Exception ex1)
		{
		 reload = "";
		}
		if(reload != null){
		     reload = reload.trim().toLowerCase();
		     if(reload.equals("true")){
			  }
		}
		final TextView pollquestion = (TextView) rootView.findViewById(R.id.title);
		final RadioGroup optionsGroup = (RadioGroup) rootView.findViewById(R.id.radioOptions);
		final RadioButton radioOption_1 = (RadioButton) rootView.findViewById(R.id.radioOption1);
		final RadioButton radioOption_2 = (RadioButton) rootView.findViewById(R.id.radioOption2);
		final RadioButton radioOption_3 = (RadioButton) rootView.findViewById(R.id.radioOption3);
		final RadioButton radioOption_4 = (RadioButton) rootView.findViewById(R.id.radioOption4);
		final RadioButton radioOption_5 = (RadioButton) rootView.findViewById(R.id.radioOption5);
		final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		final ImageView button = (ImageView) rootView.findViewById(R.id.btn_submit);	
		final RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
		final Button vote_now = (Button) rootView.findViewById(R.id.vote_now);
		TextView comments_count = (TextView) rootView.findViewById(R.id.comments_count);
		Button view_comments = (Button) rootView.findViewById(R.id.view_comments);
		final Button viewjoindiscuss = (Button) rootView.findViewById(R.id.viewjoindiscussion);
		// The join-discussion button stays hidden, and ProgressTask.onPostExecute hides it again
		// after loading.
		viewjoindiscuss.setVisibility(View.GONE);

		final ExampleScrollView example_scrollview = (ExampleScrollView)rootView.findViewById(R.id.scrollview);
		pDialog = (ProgressBar) rootView.findViewById(R.id.progressBar_listview);


		// Online, ProgressTask downloads and binds the latest poll. Offline, the stored poll is
		// bound straight from the cursor, and the comment request is still made.
		if (isNetworkAvailable()) 
		{
			final ProgressTask progressTask = new ProgressTask();
			progressTask.execute();

		}

		else
		{
			Log.d("inside", "new Else");
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
			viewjoindiscuss.setVisibility(View.GONE);

			// The alert only informs the user; its OK handler does nothing, and the stored poll is
			// bound whatever the choice.
			new AlertDialog.Builder(getActivity()).setTitle("Pedi Poll")
			.setMessage("Internet connectivity unavailable!\nLast updated info in app will be displayed!").setPositiveButton(android.R.string.ok,
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0,
			int arg1) {

			}
			}).show();
			// Each stored row is bound in turn to the same widgets and fields, so with several
			// rows the last one stays on screen and in pollid.
			complete_cursor.moveToFirst();
			for (int i = 0; i < complete_cursor.getCount(); i++) {

				pollid = complete_cursor.getString(complete_cursor.getColumnIndex("Pollid"));
				String poll_question = complete_cursor.getString(complete_cursor.getColumnIndex("Pollquestion"));
				String optionid_1 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid1"));
				String optionid_2 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid2"));
				String optionid_3 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid3"));
				String optionid_4 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid4"));
				String optionid_5 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid5"));
				String caption_1 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption1"));
				String caption_2 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption2"));
				String caption_3 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption3"));
				String caption_4 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption4"));
				String caption_5 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption5"));
				// Option 1 is shown only when its caption is not empty. Options 2 to 5 are hidden
				// when their caption is null or empty, and their option field is set only when
				// shown.
				if (!caption_1.toLowerCase().toString()
						.equals("")) {

					radioOption_1.setText(caption_1);
					radioOption_1.setVisibility(View.VISIBLE);
					option1 = optionid_1;
				}
				if(caption_2==null)
				{
					radioOption_2.setVisibility(View.GONE);
					radioOption_2.setVisibility(View.GONE);

				}
				else
				{
				if (!caption_2.toString()
						.equals("")) {

					radioOption_2.setText(caption_2);
					radioOption_2.setVisibility(View.VISIBLE);
					option2 = optionid_2;
				} else {
					radioOption_2.setVisibility(View.GONE);
					radioOption_2.setVisibility(View.GONE);
				}
				}
				if(caption_3==null)
				{
					radioOption_3.setVisibility(View.GONE);
					radioOption_3.setVisibility(View.GONE);

				}
				else
				{
				if (!caption_3.toString()
						.equals("")) {

					radioOption_3.setText(caption_3);
					radioOption_3.setVisibility(View.VISIBLE);
					option3 = optionid_3;
				} else {
					radioOption_3.setVisibility(View.GONE);
					radioOption_3.setVisibility(View.GONE);
				}
				}
				if(caption_4==null)
				{
					radioOption_4.setVisibility(View.GONE);
					radioOption_4.setVisibility(View.GONE);

				}
				else
				{
				if (!caption_4.toString()
						.equals("")) {

					radioOption_4.setText(caption_4);
					radioOption_4.setVisibility(View.VISIBLE);
					option4 = optionid_4;
				} else {
					radioOption_4.setVisibility(View.GONE);
					radioOption_4.setVisibility(View.GONE);
				}
				}
				if(caption_5==null)
				{
					radioOption_5.setVisibility(View.GONE);
					radioOption_5.setVisibility(View.GONE);

				}
				else
				{
				if (!caption_5.toString()
						.equals("")) {

					radioOption_5.setText(caption_5);
					radioOption_5.setVisibility(View.VISIBLE);
					option5 = optionid_5;
				} else {
					radioOption_5.setVisibility(View.GONE);
					radioOption_5.setVisibility(View.GONE);
				}
				}
				pollquestion
				.setText(poll_question.trim());

			}


			// With no network this request normally fails, and GrabURLAns.onCancelled then shows
			// the server error toast.
			String url=ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";

			grabURLAns(url, 0 , 0);
		}



	 // The same ListView is looked up again in several handlers below. Each later call to
	 // findViewById on rootView returns this view.
	 pedilistview = (ListView)rootView.findViewById(R.id.pedilistview);

		example_scrollview.setOnScrollViewListener(new ExampleScrollView.OnScrollViewListener() {

			@Override
			public void onScrollChanged(ExampleScrollView v, int l, int t, int oldl, int oldt) {
				// diff is how far the bottom of the scroll view's last child lies below the
				// visible bottom edge. Example: child bottom 2400 px, view height 1800 and scrollY
				// 600 give 0, meaning scrolled to the end.
				int diff = (v.getChildAt(v.getChildCount() - 1).getBottom()-(v.getHeight()+v.getScrollY()));

				if (diff == 0) {

					// More comments are fetched only while fewer than TotalAns are held. Example:
					// TotalAns 23 with 10 loaded starts a load, and 23 loaded stops it. Before any
					// response both are 0, so nothing loads.
					if(TotalAns!=section_list1.size()){
						pDialog.setVisibility(View.VISIBLE);
						new loadMorePediPollComnts().execute();
					}
				}
			}
		});



		 //vote now
		 vote_now.setOnClickListener(new OnClickListener() {
			 // Vote handler. It needs a login, no stored vote for this pollid and email, a
			 // network, and a remark that is empty or 5 to 1500 characters long, checked in that
			 // order.
			 public void onClick(View v) {

				 if (!nologin) {

					 PollDBAdapter  aQuery = new PollDBAdapter(getActivity());
					 aQuery.Open();
					 // checkPoll returns the stored votes for this poll and email. A count above
					 // zero means this device already recorded a vote, and the vote is refused.
					 Cursor cal = aQuery.checkPoll(pollid,uemail);

					 aQuery.close();

				 if (isNetworkAvailable()) {
					 if (cal.getCount() == 0) {

				// Passes when the remark is empty or its length is in 5..1500. Example: 4
				// characters show the toast, 5 pass, and 1501 show the toast.
				if (txt_query.getText().toString().matches("") ||(!txt_query.getText().toString().matches("") && !(txt_query
						.getText().length() < 5) && !(txt_query.getText().length() > 1500))) {

					myDialog = new ProgressDialog(getActivity());
					myDialog.setMessage("Please Wait. Submitting Your Poll.");
					myDialog.setCancelable(false);
					myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					try{
					dialog.dismiss();
					}catch (Exception ex){}
					} });
					myDialog.show();

					// The request runs on a worker thread because Android rejects network calls on
					// the main thread. All widget changes are posted back with runOnUiThread.
					new Thread(new Runnable() {

						public void run() {
							try{
								final XMLParser xmlParser = new XMLParser();

							// The checks run in order, so a later checked button would win. If
							// none is checked, new_Optionid keeps its earlier value, which is null
							// before the first vote.
							if (radioOption_1.isChecked())
							{
								new_Optionid = option1;
							}
							if (radioOption_2.isChecked())
							{
								new_Optionid = option2;
							}
							if (radioOption_3.isChecked())
							{
								new_Optionid = option3;
							}
							if (radioOption_4.isChecked())
							{
								new_Optionid = option4;
							}
							if (radioOption_5.isChecked())
							{
								new_Optionid = option5;
							}
							// The remark parameter is added only for non-empty text. email and
							// remarks are URL-encoded; the option and poll ids are appended as
							// they are.
							if (txt_query.getText().toString()
									.matches("")) {
								xml = xmlParser.getXmlFromUrl(SubmitURL
										+ "?email="
										+ URLEncoder.encode(uemail)
										+ "&option_id=" + new_Optionid
										+ "&poll_id=" + pollid
								 );

							} else {
								xml = xmlParser.getXmlFromUrl(SubmitURL
										+ "?email="
										+ URLEncoder.encode(uemail)
										+ "&option_id=" + new_Optionid
										+ "&poll_id=" + pollid
										+ "&remarks=" + URLEncoder.encode(txt_query.getText().toString()));

							} 


							// The response must contain a Query element whose Success value,
							// trimmed, equals exactly "True"; otherwise its Reason text is shown.
							final Document doc = xmlParser
									.getDomElement(xml);
							final NodeList nl = doc
									.getElementsByTagName("Query");

							if (nl.getLength() != 0) {
								final Element e = (Element) nl
										.item(0);
								if (xmlParser.getValue(e, "Success").toString().trim().equals("True")) 
								{

									try {
										myDialog.dismiss();
										} catch (Exception ex) { }


									getActivity().runOnUiThread(new Runnable() {
										public void run() {
try{

												// Recording the accepted vote makes a later vote
												// click on this poll show "already voted". The
												// remark flows then send this stored option id.
												PollDBAdapter  A = new PollDBAdapter(getActivity());
												A.Open();
												Log.d("new_Optionid", String.valueOf(new_Optionid));
												A.insertRecord(pollid, uemail,new_Optionid);
												A.close();
												txt_query.setText("");
									new AlertDialog.Builder(
											getActivity())
											.setTitle(
													"Pedi Poll")
											.setMessage(
													"Your Poll has been Successfully Recorded.")
											.setPositiveButton(
													android.R.string.ok,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {


														}
													}).show();
							}catch (Exception e) {
							}
										}
													});




								}
								else
								{
									try {
									myDialog.dismiss();
									} catch (Exception ex) { }
									// The server's failure Reason is kept in a field so the UI
									// runnable can show it as the alert message.
									reason = xmlParser.getValue(e, "Reason").toString().trim();

									getActivity().runOnUiThread(new Runnable() {
										public void run() {
											try{
									new AlertDialog.Builder(
											getActivity())
											.setTitle(
													"Pedi Poll")
											.setMessage(reason)
											.setPositiveButton(
													android.R.string.ok,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {


														}
													}).show();
									}catch (Exception e) {
									}
										}
													});

								}
							}



							}catch (Exception e) {
								// Any exception in the request or parsing ends here, and the user
								// sees the same connectivity alert whatever the cause.
								e.printStackTrace();


								try {
								myDialog.dismiss();
								} catch (Exception ex) { }

								try {
								getActivity().runOnUiThread(new Runnable() {
									public void run() {
										new AlertDialog.Builder(
												getActivity())
												.setTitle(
														"Pedi Poll")
												.setMessage(
														"You have no Internet access or limited connectivity. Please try again.")
												.setPositiveButton(
														android.R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {


															}
														}).show();
									}
								});
								} catch (Exception ex) { }


							}




						}
					}).start();



					}

				else
				{
					Toast toast  =	Toast.makeText(getActivity(),
							"Remarks should be with Min 5 and Max 1500 Chars.",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
					 } else {
						 Toast.makeText(getActivity(),
									"You are already voted for this poll.",
									Toast.LENGTH_SHORT).show();
					}
				 } else {
						Toast.makeText(getActivity(),
								"Internet connectivity currently not available.",
								Toast.LENGTH_SHORT).show();
					}
				 cal.close();
				 } else {
						Toast.makeText(getActivity(),
								"For voting answer, kindly login in the app.",
								Toast.LENGTH_SHORT).show();
					}
			}
		 });	//vote now end

		 // view join discussion
		 viewjoindiscuss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Join discussion sends the checked option. With none checked, optionid keeps its
				// last value, "0" at first or one set by a remark flow.
				if (radioOption_1.isChecked()) {
					optionid = option1;
				}
				if (radioOption_2.isChecked()) {

					optionid = option2;
				}
				if (radioOption_3.isChecked()) {
					optionid = option3;
				}
				if (radioOption_4.isChecked()) {

					optionid = option4;
				}
				if (radioOption_5.isChecked()) {
					optionid = option5;
				}
				// Join_View_Discussion_Pedi_Poll receives the poll id as questionid and the chosen
				// option as optionid.
				Intent bossIntent = new Intent(getActivity(), Join_View_Discussion_Pedi_Poll.class);
				Bundle bund2 = new Bundle();
				bund2.putString("questionid", pollid);
				bund2.putString("optionid", optionid);
				bossIntent.putExtras(bund2);
				getActivity().startActivity(bossIntent);

			}
		});
		 //view join discussion end


		 //submit remarks


		 button.setOnClickListener(new OnClickListener() {
			 // Remark handler set here. Unlike the vote handler, it does not stop when a vote
			 // exists: it looks the vote up only to reuse its option id, and it requires non-empty
			 // text of 5 to 1500 characters.
			 public void onClick(View v) {

				 if (!nologin) {

					 PollDBAdapter  aQuery = new PollDBAdapter(getActivity());
					 aQuery.Open();
					 Cursor cal = aQuery.checkPoll(pollid,uemail);
					 aQuery.close();
					 Log.d("polliduemail", pollid + ":::" + uemail);
					 // The count is read but no branch depends on it; the stored vote is looked up
					 // again on the worker thread.
					 cal.getCount();
															 if (isNetworkAvailable()) {

				// An empty remark shows "Please Enter your remark."; otherwise the length must be
				// in 5..1500.
				if(!txt_query.getText().toString()
						.matches("")){

					if (!(txt_query.getText().length() < 5) && !(txt_query.getText().length() > 1500)) {
						myDialog = new ProgressDialog(getActivity());
						myDialog.setMessage("Please Wait. Submitting Your remark.");
						myDialog.setCancelable(false);
						myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						try{
						dialog.dismiss();
						}catch (Exception ex){}
						} });
						myDialog.show();




						new Thread(new Runnable() {

							@Override
							public void run() {
								try{
							final XMLParser xmlParser = new XMLParser();
							PollDBAdapter  a = new PollDBAdapter(getActivity());
							a.Open();
							// The option id comes from the vote stored for this poll, not from the
							// radio buttons.
							Cursor pollop = a.checkPoll(pollid, uemail);
								// When a vote is stored its option id replaces optionid; otherwise
								// the field keeps its current value, "0" unless set earlier.
								if (pollop.getCount() != 0 && pollop != null) {
											pollop.moveToFirst();
											optionid = pollop.getString(pollop.getColumnIndex("optionid"));

									}
								if(optionid.equals("")){
									Toast.makeText(getActivity(),
											"Please Vote.",
											Toast.LENGTH_SHORT).show();
									}
								else{
								// Same endpoint as a vote, always with the remarks parameter, so
								// the server receives the remark together with the option id.
								xml = xmlParser.getXmlFromUrl(SubmitURL
										+ "?email="
										+ URLEncoder.encode(uemail)
										+ "&option_id=" + optionid
										+ "&poll_id=" + pollid
										+"&remarks="+URLEncoder.encode(txt_query.getText().toString()));
								Log.d("pollurl2", SubmitURL
										+ "?email="
										+ URLEncoder.encode(uemail)
										+ "&option_id=" + optionid
										+ "&poll_id=" + pollid
										+"&remarks="+URLEncoder.encode(txt_query.getText().toString()));
								}
								Log.d("pollwithoptionid", optionid);


								Log.d("new", "String");

								final Document doc = xmlParser
										.getDomElement(xml);
								final NodeList nl = doc
										.getElementsByTagName("Query");
								Log.d("newnew", "String");
								if (nl.getLength() != 0) {
									final Element e = (Element) nl
											.item(0);
									Log.d("Success", xmlParser.getValue(e, "Success"));
									// On success the response also returns the new remark's id,
									// the user id and the display name, used below to show the
									// remark at once without fetching again.
									if (xmlParser.getValue(e, "Success").toString().trim().equals("True")) {

										try {
											new_userid = xmlParser.getValue(e, "userid");
											new_answerid = xmlParser.getValue(e, "remarks_id");
											drname = xmlParser.getValue(e, "drname");
										myDialog.dismiss();
										} catch (Exception ex) {
											 }

										getActivity().runOnUiThread(new Runnable() {
											public void run() {
				try{
													PollDBAdapter  A = new PollDBAdapter(getActivity());
													A.Open();
													// The remark's option id is recorded as a vote, so a
													// later vote click on this poll is refused.
													A.insertRecord(pollid, uemail,optionid);
													A.close();
										new AlertDialog.Builder(
												getActivity())
												.setTitle(
														"Pedi Poll")
												.setMessage(
														"Your Poll has been Successfully Recorded.")
												.setPositiveButton(
														android.R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// The current time is formatted and parsed back
																// through ConvertToDate, then passed to GetAge. The
																// difference is under a second, so the row reads "0
																// Seconds ago".
																Date date = new Date();
																SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
																String date1 = sdf.format( date );

																Log.d("date_new", date1);
																final Calendar c = Calendar.getInstance();
																c.setTime(ConvertToDate(date1));
																strDay = GetAge(c.getTime()) + " ago";
																Log.d("newstrDay", strDay);

																ProfileDBAdapter  A = new ProfileDBAdapter(getActivity());
																A.Open();

																// The user's own profile image and profession come
																// from the local profile row and stay empty when
																// there is none.
																Cursor pollop = A.fetchallProfileDetails();

																String profile_image = "";
																String profession = "";
																if (pollop.getCount() != 0 && pollop != null) {
																		pollop.moveToFirst();
																	profile_image = pollop.getString(pollop.getColumnIndex("profile_image"));
																	profession = pollop.getString(pollop.getColumnIndex("profession"));
																}
																HomeCardItems objItem = new HomeCardItems();

																// remarks_id and pollid are parsed as ints here. A
																// non-numeric value throws inside this click handler
																// and stops the row from being added.
																objItem.id = Integer.parseInt(new_answerid);
																objItem.question_id = Integer.parseInt(pollid);
																objItem.doctor_name = txt_query.getText().toString();
																objItem.teach_date = strDay;
																objItem.answer_like_by_me = "False";
																objItem.answer_like_id = "0";
																objItem.answer_like_count = "0";
																objItem.section_name = "PP";
																objItem.temp = "Join";
																objItem.userid = new_userid;
																objItem.remark_byname = drname;
																objItem.user_profile_image = profile_image;
																objItem.user_profession = profession;

																// Inserting at index 0 puts the newest remark first.
																// section_list1 also grows by one, so the next
																// start_from offset moves past it.
																section_list1.add(0, objItem);

																// A fresh adapter over section_list1 replaces the
																// old one. The list sits inside a scroll view, so
																// its height is recomputed to show every row.
																view_poll_answer_adapter = new View_Poll_Answer_Adapter(
																		getActivity(),
																		R.id.txt_comments,
																		section_list1, rootView);


																Log.d("adapter_count", String.valueOf(view_poll_answer_adapter.getCount()));
																view_poll_answer_adapter.notifyDataSetChanged();

																pedilistview = (ListView) rootView.findViewById(R.id.pedilistview);
																pedilistview.setAdapter(view_poll_answer_adapter);
																setListViewHeightBasedOnItems(pedilistview);
																Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(pedilistview.getCount()));
																Log.e("first_list_load","true");
																first_list_load = true;
																txt_no_answer = (TextView) rootView
																		.findViewById(R.id.txt_comments);

																pedilistview = (ListView) rootView
																		.findViewById(R.id.pedilistview);
																txt_query.setText("");
																// The keyboard is closed through the edit field's
																// window token once the text is cleared.
																InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
																// Hides the keyboard if it is showing and leaves it
																// closed otherwise.
																mgr.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);

																// ListView.getCount also counts header and footer
																// rows, so a footer still attached keeps the
																// empty-text label hidden.
																if (pedilistview.getCount() == 0) {
																	txt_no_answer
																			.setText("There is no remark for this question.");
																	txt_no_answer
																			.setVisibility(View.VISIBLE);
																} else {
																	txt_no_answer
																			.setVisibility(View.GONE);
																}

																try {
																	pedilistview
																			.removeFooterView(footer);
																} catch (Exception ex) {
																}
															}

														}).show();
										}catch (Exception ex) {
										}
											}
														});





									}
									else
									{
										try {
										myDialog.dismiss();
										} catch (Exception ex) { }
										reason = xmlParser.getValue(e, "Reason").toString().trim();

										getActivity().runOnUiThread(new Runnable() {
											public void run() {
												try{
										new AlertDialog.Builder(
												getActivity())
												.setTitle(
														"Pedi Poll")
												.setMessage(reason)
												.setPositiveButton(
														android.R.string.ok,
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {


															}
														}).show();
										}catch (Exception e) {
										}
											}
														});

									}
								}



								}catch (Exception e) {
									e.printStackTrace();

									try {
									myDialog.dismiss();
									} catch (Exception ex) { }


									getActivity().runOnUiThread(new Runnable() {
										public void run() {
											new AlertDialog.Builder(
													getActivity())
													.setTitle(
															"Pedi Poll")
													.setMessage(
															"You have no Internet access or limited connectivity. Please try again.")
													.setPositiveButton(
															android.R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {


																}
															}).show();
										}
									});


								}

							}
						}).start();

					}

					else {
						Toast toast = Toast
								.makeText(
										getActivity(),
										"Remark should be with Min 5 and Max 1500 Chars.",
										Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				 } else {
					    Toast toast = Toast.makeText(getActivity(),
						"Please Enter your remark.",
						Toast.LENGTH_SHORT);
					    toast.setGravity(Gravity.CENTER, 0, 0);
					    toast.show();

				}
					 } else {
						Toast.makeText(getActivity(),
								"Internet connectivity currently not available.",
								Toast.LENGTH_SHORT).show();
					}

					 cal.close();
				 } else {
						Toast.makeText(getActivity(),
								"For voting poll, kindly login in the app.",
								Toast.LENGTH_SHORT).show();
					}

			}
		 });


		// The button starts hidden; its click handler below shows the comment panel and loads
		// comments.
		view_comments.setVisibility(View.GONE);

		view_comments.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")

			@Override
			public void onClick(View v) {
				listrel = (RelativeLayout) rootView
						.findViewById(R.id.listrel);
				// The panel is made visible before the bottom_up animation starts, so the
				// animation plays on a shown view.
				listrel.setVisibility(View.VISIBLE);

				pedilistview = (ListView) rootView
						.findViewById(R.id.pedilistview);

				final Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
						R.anim.bottom_up);
				listrel.startAnimation(bottomUp);

				final RelativeLayout progressrel = (RelativeLayout) rootView.findViewById(R.id.progressrel);

				txt_no_answer = (TextView) rootView
						.findViewById(R.id.txt_comments);

				// When the no-remark label is visible the progress panel is hidden. Otherwise it
				// becomes the list's empty view and shows until rows arrive.
				if(txt_no_answer.getVisibility() == View.VISIBLE)
				{
					Log.d("yup", "visible");
					progressrel.setVisibility(View.GONE);
				}
				else
				{
					Log.d("yup", "invisible");
					pedilistview.setEmptyView(progressrel);
				}


				final String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";


				// start_from is section_list1.size(), so clicking again appends the next slice
				// instead of reloading from 0.
				grabURLAns(url, 0, 0);


				pedilistview.setOnScrollListener(new OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {
						Log.v("Get position 1", "--firstItem:" + firstVisibleItem
								+ "  visibleItemCount:" + visibleItemCount
								+ "  totalItems:" + totalItemCount
								+ "  pageCount:" + pageCount
								+ " first_list_load:" + first_list_load);
						// Paging runs only after a page has landed. lastInScreen is the count of
						// rows up to the bottom of the screen; when it reaches totalItemCount and
						// pages remain, the next page is requested.
						if (first_list_load) {

							Log.e("Get position 2", "--firstItem:" + firstVisibleItem
									+ "  visibleItemCount:" + visibleItemCount
									+ "  totalItems:" + totalItemCount
									+ "  pageCount:" + pageCount
									+ "  is_last ::" + is_last);
							final int lastInScreen = firstVisibleItem + visibleItemCount;

							// Example: firstVisibleItem 12 and visibleItemCount 8 give 20. With
							// totalItemCount 20 and pageCount 1 < totalpages 3, a load starts and
							// pageCount becomes 2.
							if (pageCount < totalpages) {
								Log.e("Get position 3", "SDFS");
								if (lastInScreen >= totalItemCount) {
									// The gate is closed before the post, so the onScroll calls
									// that follow do not queue a second request.
									first_list_load = false;

									// totalItemCount is passed on so that, after the page arrives,
									// GrabURLAns selects row totalItemCount-1, the last row seen
									// before the new page.
									final int lastview = totalItemCount;
									final int only_visible_count = visibleItemCount;

									// The no-argument Handler is bound to this thread's looper,
									// here the main one. A zero delay still runs the load after
									// this onScroll call returns, so the footer is not added
									// during the scroll callback.
									final Handler handler = new Handler();
									handler.postDelayed(new Runnable() {

										public void run() {

											String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";

												LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

												footer = inflater.inflate(R.layout.progress_bar, null, false);
												pedilistview.addFooterView(footer);


												grabURLAns(url, lastview, only_visible_count);



										}
									}, 0);

									// pageCount rises when the request is queued, not when it
									// succeeds; a failed page still counts toward totalpages.
									pageCount++;
								}
							} else {
								Log.e("hide footer", "footer hide");

							}

						}

					}
				});
			}
		});
		 }

		 else if (position == 1) {
			 // Previous-poll mode: a paged list with a retry panel shown when offline.
			 rootView = inflater.inflate(R.layout.teachingpreviousfile, container, false);
			 Log.d("position", String.valueOf(position));

				listView=(ListView)rootView.findViewById(R.id.previous_list);
				progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
				qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
				nointernet = (RelativeLayout) rootView.findViewById(R.id.nointernet);
				if(isNetworkAvailable())
				{
					qofdayspinner.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/previous_poll.aspx";
					// First request, sent with start_from 0 because poll_question_list is empty.
					// The footer is added right after the task starts and GrabURL removes it when
					// the page is bound.
					grabURL(url  , 0 , 0);
					inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					footer = inflater.inflate(R.layout.progress_bar, null,false);
					listView.addFooterView(footer);
				}
				else
				{
					nointernet.setVisibility(View.VISIBLE);
				}

				// Tapping the retry panel checks the network again and, if connected, starts the
				// same first-page load.
				nointernet.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						if(isNetworkAvailable())
						{
							nointernet.setVisibility(View.GONE);
							qofdayspinner.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.VISIBLE);
							String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/previous_poll.aspx";
							grabURL(url , 0 , 0);
							LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							footer = inflater.inflate(R.layout.progress_bar, null,false);
							listView.addFooterView(footer);


						}
						else
						{
							Toast toast = Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						}

					});

				// Same paging rule as the comment list, but it calls grabURL and uses listView.
				// pageCount, totalpages, first_list_load and footer are shared fields.
				listView.setOnScrollListener(new OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
						Log.v("Get position 1", "--firstItem:" + firstVisibleItem + "  visibleItemCount:" + visibleItemCount + "  totalItems:" + totalItemCount + "  pageCount:" + pageCount + " first_list_load:" + first_list_load);
						if (first_list_load) {
							Log.e("Get position 2", "--firstItem:" + firstVisibleItem+ "  visibleItemCount:" + visibleItemCount
									+ "  totalItems:" + totalItemCount
									+ "  pageCount:" + pageCount
									+ "  is_last ::" + is_last);
							final int lastInScreen = firstVisibleItem + visibleItemCount;

							if (pageCount < totalpages) {

								Log.e("Get position 3", "SDFS");
								// Example: rows 0 to 14 visible of 15 total gives lastInScreen 15
								// ≥ 15, so the next page loads with start_from equal to the
								// questions held.
								if (lastInScreen >= totalItemCount) {
									first_list_load = false;

									final int lastview = totalItemCount;
									final int only_visible_count = visibleItemCount;

									final Handler handler = new Handler();
									handler.postDelayed(new Runnable() {

										public void run() {

											String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/previous_poll.aspx";

												LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

												footer = inflater.inflate(R.layout.progress_bar, null,false);
												listView.addFooterView(footer);


												grabURL(url, lastview,only_visible_count);



										}
									}, 0);

									pageCount++;
								}
							} else {
								Log.e("hide footer", "footer hide");

							}

						}

					}
				});


				listView.setOnItemClickListener(new OnItemClickListener() {
					// The row position indexes the parallel lists directly. It only lines up while
					// each list holds one entry per row in the same order. A click on the footer
					// row, past their end, does nothing.
					public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {

						if(position >= poll_id__list.size())
							return;

						if(isNetworkAvailable())
						{
							parent.getItemIdAtPosition(position);
							// The option ids, captions and vote counts are comma-joined strings
							// built by GrabURL, for example "11,12,13". CompletePedipoll receives
							// them in that form.
							String idpoll = String.valueOf(poll_id__list.get(position).toString());
							String date = String.valueOf(date_list_shown_list.get(position).toString());
							String question = String.valueOf(poll_question_list.get(position).toString());
							String optionid = String.valueOf(optionid_list.get(position).toString());
							String caption = String.valueOf(caption_list.get(position).toString());
							String voting = String.valueOf(voting_list.get(position).toString());


							Bundle bundle = new Bundle();
							bundle.putString("id", idpoll);
							bundle.putString("date", date);
							bundle.putString("question", question);
							bundle.putString("optionid", optionid);
							bundle.putString("caption", caption);
							bundle.putString("voting", voting);
							Intent intent = new Intent(getActivity(),CompletePedipoll.class);
							intent.putExtras(bundle);
							startActivity(intent);

						}
						else
						{
							Toast toast = Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}

					}

					});

		 }
		 return rootView;
	}


	/**
	 * Starts one GrabURLAns run. lastview becomes totalItems, which picks the row to select after
	 * binding; visibleItems is stored on the task but not read back.
	 */
	public void grabURLAns(String url, int lastview, int only_visible_count) {
		Log.d("Android JSON Activity", url);
		GrabURLAns grabURLAns = new GrabURLAns();
		grabURLAns.totalItems = lastview;
		grabURLAns.visibleItems = only_visible_count;
		grabURLAns.execute(new String[] { url });
	}


	/**
	 * Starts one GrabURL run for the previous-poll list, with the same meaning of lastview as in
	 * grabURLAns.
	 */
	public void grabURL(String url, int lastview, int only_visible_count) {
		Log.d("Android Spinner", url);
		GrabURL grabURL = new GrabURL();
		grabURL.totalItems = lastview;
		grabURL.visibleItems = only_visible_count;
		grabURL.execute(new String[] { url });
	}


	/**
	 * Parses the feed already held in xml and saves each section as the single row with id "1" in
	 * its CompleteAdapter table. It then binds the poll and replaces the remark listener. It
	 * touches views, so it runs on the UI thread after ProgressTask has filled xml.
	 */
	public void OpenPediPoll(View rootView) {

		final TextView pollquestion = (TextView) rootView.findViewById(R.id.title);
		final RadioGroup optionsGroup = (RadioGroup) rootView.findViewById(R.id.radioOptions);
		final RadioButton radioOption_1 = (RadioButton) rootView.findViewById(R.id.radioOption1);
		final RadioButton radioOption_2 = (RadioButton) rootView.findViewById(R.id.radioOption2);
		final RadioButton radioOption_3 = (RadioButton) rootView.findViewById(R.id.radioOption3);
		final RadioButton radioOption_4 = (RadioButton) rootView.findViewById(R.id.radioOption4);
		final RadioButton radioOption_5 = (RadioButton) rootView.findViewById(R.id.radioOption5);
		final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
		final ImageView button = (ImageView) rootView.findViewById(R.id.btn_submit);	
		final RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);

		try {

			final XMLParser xmlParser = new XMLParser();

			 // A parse failure or a missing element throws into the catch at the end, which shows
			 // a connectivity alert; sections stored before the failure stay stored.
			 final Document doc = xmlParser.getDomElement(xml);
		final NodeList nl_poll = doc.getElementsByTagName(Key_QElement);

		Log.d("nl_poll", String.valueOf(nl_poll.getLength()));

		NodeList nl_diagnosis = doc.getElementsByTagName(KEY_DiagnosisDilemma);
		final NodeList nl_image = doc.getElementsByTagName(KEY_ImageGallery);

		NodeList nl_qod = doc.getElementsByTagName(KEY_QOD);
		NodeList nl_teach = doc.getElementsByTagName(KEY_TeachingFile);

		CompleteAdapter complete_adapter = new CompleteAdapter(myactivity);
		complete_adapter.Open();

		// Only the first DiagnosisDilemma element is used. The row is inserted when the table is
		// empty and updated otherwise, so the table keeps one current entry.
		if (nl_diagnosis.getLength() != 0) {
			final Element e_diagnosis = (Element) nl_diagnosis.item(0);
			String diag_Questionid = xmlParser.getValue(e_diagnosis,
					KEY_diag_Questionid);
			String diag_Title = xmlParser.getValue(e_diagnosis, KEY_diag_Title);
			String diag_Question = xmlParser.getValue(e_diagnosis,
					KEY_diag_Question);

			String diag_Image = xmlParser.getValue(e_diagnosis, KEY_diag_Image);
			String diag_Filename = xmlParser.getValue(e_diagnosis,
					KEY_diag_Filename);
			String diag_Questionby = xmlParser.getValue(e_diagnosis,
					KEY_diag_Questionby);
			String diag_Buttoncaption = xmlParser.getValue(e_diagnosis,
					KEY_diag_Buttoncaption);
			String diag_subdate = xmlParser.getValue(e_diagnosis,
					KEY_diag_subdate);
			String diag_GetAnswer = xmlParser.getValue(e_diagnosis,
					KEY_diag_GetAnswer);
			String diag_tblimg_desc = xmlParser.getValue(e_diagnosis,
					KEY_diag_tblimg_desc).toString().trim();
			String diag_img_desc = xmlParser.getValue(e_diagnosis,
					KEY_diag_img_desc).toString().trim();

			// The cursor is used only for its count, to choose between insert and update.
			final Cursor diag_cursor = complete_adapter
					.fetchAllDiagnosisDilemmaquestion();


				Log.d("PediString",diag_Questionid + ":"+diag_Title + ":"+diag_Question + ":"+diag_Image + ":"+diag_Filename + ":"+diag_Questionby + ":"+diag_Buttoncaption + ":"+diag_GetAnswer
						+ ":" + diag_subdate);

			if (diag_cursor.getCount() == 0) {
				complete_adapter
						.insertDiagnosisDilemmaquestion("1", diag_Questionid, diag_Title, 
								diag_Question, diag_Image, diag_Filename,
								diag_Questionby, diag_Buttoncaption,
								diag_GetAnswer, diag_subdate, diag_tblimg_desc,
								diag_img_desc);
			} else {
				complete_adapter
						.updateDiagnosisDilemmaquestion("1", diag_Questionid,
								diag_Title, diag_Question, diag_Image,
								diag_Filename, diag_Questionby,
								diag_Buttoncaption, diag_GetAnswer, diag_subdate,
								diag_tblimg_desc, diag_img_desc);
			}

		}
		// QOD follows the same rule: first element only, insert if empty, else update row "1". The
		// first getValue result is discarded.
		if (nl_qod.getLength() != 0) {
			final Element e_qod = (Element) nl_qod.item(0);
			xmlParser.getValue(e_qod, KEY_QODElement);
			String qod_Qno = xmlParser.getValue(e_qod, KEY_qod_Qno);
			String qod_Question = xmlParser.getValue(e_qod, KEY_qod_Question);
			String qod_Subdate = xmlParser.getValue(e_qod, KEY_qod_Subdate);
			String qod_GetAnswer = xmlParser
					.getValue(e_qod, KEY_qod_GetAnswer);

			final Cursor qod_cursor = complete_adapter.fetchAllqod();
			if (qod_cursor.getCount() == 0) {
				complete_adapter.insertqod("1", qod_Qno, qod_Question,
						qod_Subdate, qod_GetAnswer);
			} else {
				complete_adapter.updateqod("1", qod_Qno, qod_Question,
						qod_Subdate, qod_GetAnswer);
			}
		}

		// Teaching file: first element only, upserted as row "1" with twenty fields in the order
		// the adapter methods take them.
		if (nl_teach.getLength() != 0) {
			final Element e_teach = (Element) nl_teach.item(0);
			xmlParser.getValue(e_teach, KEY_tech_QuestionInfo);
			String teach_qid = xmlParser.getValue(e_teach, KEY_teach_qid);
			String teach_Title = xmlParser.getValue(e_teach, KEY_teach_Title);
			String teach_Author = xmlParser.getValue(e_teach, KEY_teach_Author);
			String teach_AuthorDetails = xmlParser.getValue(e_teach,
					KEY_teach_AuthorDetails);
			String teach_Question = xmlParser.getValue(e_teach,
					KEY_teach_Question);
			String teach_Discussion = xmlParser.getValue(e_teach,
					KEY_teach_Discussion);
			String teach_CaseImage = xmlParser.getValue(e_teach,
					KEY_teach_CaseImage);
			String teach_TableImage = xmlParser.getValue(e_teach,
					KEY_teach_TableImage);
			String teach_DiagnosisButtoText = xmlParser.getValue(e_teach,
					KEY_teach_DiagnosisButtoText);
			String teach_subdate = xmlParser.getValue(e_teach,
					KEY_teach_subdate);
			String teach_GetAnswer = xmlParser
					.getValue(e_teach, KEY_teach_GetAnswer);
			String teach_Correctans = xmlParser.getValue(e_teach,
					KEY_teach_Correctans);

			String teach_plain_author_name = xmlParser.getValue(e_teach,
					KEY_teach_plain_authname);
			String teach_corr_address = xmlParser.getValue(e_teach,
					KEY_teach_corr_address);
			String teach_authemail = xmlParser.getValue(e_teach,
					KEY_teach_authemail);
			String teach_keywords = xmlParser.getValue(e_teach,
					KEY_teach_keywords);
			String teach_tblimg_desc = xmlParser.getValue(e_teach,
					KEY_teach_tblimg_desc);
			String teach_img_desc = xmlParser.getValue(e_teach,
					KEY_teach_img_desc);
			String teach_img_table = xmlParser.getValue(e_teach,
					KEY_teach_img_table);

			final Cursor teach_cursor = complete_adapter
					.fetchAllteachingfile();
			if (teach_cursor.getCount() == 0) {
				complete_adapter.insertteachingfile("1", teach_qid, teach_Title,
						teach_Author, teach_AuthorDetails, teach_Question,
						teach_Discussion, teach_CaseImage, teach_TableImage,
						teach_DiagnosisButtoText, teach_GetAnswer,
						teach_subdate, teach_Correctans, teach_corr_address,
						teach_authemail, teach_keywords, teach_tblimg_desc,
						teach_img_desc, teach_plain_author_name,
						teach_img_table);
			} else {
				complete_adapter
						.updateteachingfile("1", teach_qid, teach_Title,
								teach_Author, teach_AuthorDetails,
								teach_Question, teach_Discussion,
								teach_CaseImage, teach_TableImage,
								teach_DiagnosisButtoText, teach_GetAnswer,
								teach_subdate, teach_Correctans,
								teach_corr_address, teach_authemail,
								teach_keywords, teach_tblimg_desc,
								teach_img_desc, teach_plain_author_name,
								teach_img_table);
			}

			// A teach_img_table of "true", in any case and trimmed, starts a background refresh of
			// the "T" images and tables. Any other value deletes the stored "T" rows.
			if (teach_img_table.toLowerCase().trim().equals("true")) {
				RefreshInterImageTables("T", teach_qid, complete_adapter);
			} else {
				complete_adapter.deleteInterTablesByIntePrefix("T");
				complete_adapter.deleteInterImagesByIntePrefix("T");
			}
		}

		// image
		if (nl_image.getLength() != 0) {
			final Element e_image = (Element) nl_image.item(0);
			String img_QuestionInfo = xmlParser.getValue(e_image,
					KEY_img_QuestionInfo);
			String gal_clinical_problem = xmlParser.getValue(e_image,
					KEY_gal_clinical_problem);
			String gal_ImagePath = xmlParser
					.getValue(e_image, KEY_gal_ImagePath);
			String gal_CorrectAns = xmlParser.getValue(e_image,
					KEY_gal_CorrectAns);
			String gal_Qid = xmlParser.getValue(e_image, KEY_gal_Qid);
			String gal_Question = xmlParser.getValue(e_image, KEY_gal_question);
			String gal_subdate = xmlParser.getValue(e_image, KEY_gal_subdate);
			String gal_GetAnswer = xmlParser.getValue(e_image,
					KEY_gal_GetAnswer);
			String gal_author = xmlParser.getValue(e_image, KEY_image_author);
			String gal_author_details = xmlParser.getValue(e_image,
					KEY_image_authordetais);
			String gal_title = xmlParser.getValue(e_image, KEY_gal_Title);
			String gal_corr_address = xmlParser.getValue(e_image,
					KEY_gal_corr_address);
			String gal_authemail = xmlParser
					.getValue(e_image, KEY_gal_authemail);
			String gal_keywords = xmlParser.getValue(e_image, KEY_gal_keywords);
			String gal_img_desc = xmlParser.getValue(e_image, KEY_gal_gal_img_desc);
			String gal_plain_authname = xmlParser.getValue(e_image,
					KEY_gal_plain_authname);
			String gal_img_table = xmlParser.getValue(e_image, KEY_gal_img_table);
			Log.d("image_qod_string", img_QuestionInfo + ":"
					+ gal_clinical_problem + ":" + gal_ImagePath + ":"
					+ gal_CorrectAns + ":" + gal_Qid + ":" + gal_Question + ":"
					+ gal_subdate + ":" + gal_GetAnswer);
			Cursor img_cursor = complete_adapter.fetchAllimagegalleryquestion();
			if (img_cursor.getCount() == 0) {
				complete_adapter.insertimagegalleryquestion("1",
						gal_clinical_problem, gal_ImagePath, gal_CorrectAns,
						gal_Qid, gal_GetAnswer, gal_Question, gal_subdate,
						gal_author, gal_author_details, gal_title,
						gal_corr_address, gal_authemail, gal_keywords,
						gal_img_desc, gal_plain_authname,gal_img_table);
			} else {
				complete_adapter.updateimagegalleryquestion("1",
						gal_clinical_problem, gal_ImagePath, gal_CorrectAns,
						gal_Qid, gal_GetAnswer, gal_Question, gal_subdate,
						gal_author, gal_author_details, gal_title,
						gal_corr_address, gal_authemail, gal_keywords,
						gal_img_desc, gal_plain_authname,gal_img_table);
			}

			if (gal_img_table.toLowerCase().trim().equals("true")) {
				RefreshInterImageTables("I", gal_Qid, complete_adapter);
			} else {
				complete_adapter.deleteInterTablesByIntePrefix("I");
				complete_adapter.deleteInterImagesByIntePrefix("I");
			}
		}
		// image end
		if (nl_poll.getLength() != 0) {

			// Every Poll element is processed in turn, each rebinding the widgets, replacing the
			// listener and rewriting row "1", so the last Poll ends up both on screen and in
			// storage.
			for (int i = 0; i < nl_poll.getLength(); i++) {

				Element e = (Element) nl_poll.item(i);
				String poll_question_alone = xmlParser
						.getValue(e, KEY_Pollquestion).toString().trim();
				String poll_date = xmlParser.getValue(e, KEY_poll_date);
				pollquestion.setText(xmlParser.getValue(e, KEY_Pollquestion)
						.toString().trim());
				// pollid changes here before the comment request in ProgressTask, which reads it
				// to fetch this poll's comments.
				pollid = xmlParser.getValue(e, KEY_Pollid).toString().trim();
				// Options are looked up inside the current Poll only, and the slots it does not
				// fill are left null.
				option1 = option2 = option3 = option4 = option5 = null;
				// Both the option ids and the captions are cleared, so options left over from an
				// earlier poll never show for this one.
				caption1 = caption2 = caption3 = caption4 = caption5 = null;
				NodeList nl = e.getElementsByTagName(KEY_PollOption);
				String poll_string = poll_question_alone + ":" + poll_date + ":"
						+ pollid;
				Log.d("pollstring", poll_string);
				Log.d("nl111", String.valueOf(nl.getLength()));

				if (nl.getLength() != 0) {

					for (int j = 0; j < nl.getLength(); j++) {

						Element e2 = (Element) nl.item(j);

						// The j-th Option element fills slot j+1, and any after the fifth are
						// ignored. Example: three Options leave option4, option5, caption4 and
						// caption5 null, so radios 4 and 5 are hidden.
						if (j == 0) {
							option1 = xmlParser
									.getValue(e2, KEY_PollOptionid).toString()
									.trim();
							caption1 = xmlParser
									.getValue(e2, KEY_PollCaption).toString()
									.trim();
						}
						if (j == 1) {
							option2 = xmlParser
									.getValue(e2, KEY_PollOptionid).toString()
									.trim();
							caption2 = xmlParser
									.getValue(e2, KEY_PollCaption).toString()
									.trim();
						}
						if (j == 2) {
							option3 = xmlParser
									.getValue(e2, KEY_PollOptionid).toString()
									.trim();
							caption3 = xmlParser
									.getValue(e2, KEY_PollCaption).toString()
									.trim();
						}
						if (j == 3) {
							option4 = xmlParser
									.getValue(e2, KEY_PollOptionid).toString()
									.trim();
							caption4 = xmlParser
									.getValue(e2, KEY_PollCaption).toString()
									.trim();
						}
						if (j == 4) {
							option5 = xmlParser
									.getValue(e2, KEY_PollOptionid).toString()
									.trim();
							caption5 = xmlParser
									.getValue(e2, KEY_PollCaption).toString()
									.trim();
						}
					}
					// These checks run only when at least one Option element exists; otherwise the
					// radio buttons keep whatever state they had.
					if (!caption1.toLowerCase().toString()
							.equals("")) {

						radioOption_1.setText(caption1);
						radioOption_1.setVisibility(View.VISIBLE);
					}
					if(caption2==null)
					{
						radioOption_2.setVisibility(View.GONE);
						radioOption_2.setVisibility(View.GONE);

					}
					else
					{
					if (!caption2.toString()
							.equals("")) {

						radioOption_2.setText(caption2);
						radioOption_2.setVisibility(View.VISIBLE);
					} else {
						radioOption_2.setVisibility(View.GONE);
						radioOption_2.setVisibility(View.GONE);
					}
					}
					if(caption3==null)
					{
						radioOption_3.setVisibility(View.GONE);
						radioOption_3.setVisibility(View.GONE);

					}
					else
					{
					if (!caption3.toString()
							.equals("")) {

						radioOption_3.setText(caption3);
						radioOption_3.setVisibility(View.VISIBLE);
					} else {
						radioOption_3.setVisibility(View.GONE);
						radioOption_3.setVisibility(View.GONE);
					}
					}
					if(caption4==null)
					{
						radioOption_4.setVisibility(View.GONE);
						radioOption_4.setVisibility(View.GONE);

					}
					else
					{
					if (!caption4.toString()
							.equals("")) {

						radioOption_4.setText(caption4);
						radioOption_4.setVisibility(View.VISIBLE);
					} else {
						radioOption_4.setVisibility(View.GONE);
						radioOption_4.setVisibility(View.GONE);
					}
					}
					if(caption5==null)
					{
						radioOption_5.setVisibility(View.GONE);
						radioOption_5.setVisibility(View.GONE);

					}
					else
					{
					if (!caption5.toString()
							.equals("")) {

						radioOption_5.setText(caption5);
						radioOption_5.setVisibility(View.VISIBLE);
					} else {
						radioOption_5.setVisibility(View.GONE);
						radioOption_5.setVisibility(View.GONE);
					}
					}
				}
				String polloption = option1 + ":" + caption1 + "::" + option2
						+ ":" + caption2 + "::" + option3 + ":" + caption3
						+ "::" + option4 + ":" + caption4 + "::" + option5
						+ ":" + caption5;
				Log.d("polloption", polloption);
				// This replaces the submit listener set in onCreateView. From here on, remarks go
				// out with the option id of the vote stored for this poll, or "0" when there is
				// none.
				button.setOnClickListener(new OnClickListener() {
					// This handler differs from the onCreateView one: the option id is a local
					// variable reset to "0" on each click, so a value from an earlier remark or
					// from join discussion is never sent.
					public void onClick(View v) {

						if (!nologin) {

							PollDBAdapter  aQuery = new PollDBAdapter(getActivity());
							 aQuery.Open();
							 Cursor cal = aQuery.checkPoll(pollid,uemail);
							 aQuery.close();
							 Log.d("polliduemail", pollid + ":::" + uemail);
							 cal.getCount();

							if (isNetworkAvailable()) {

						if(!txt_query.getText().toString()
								.matches("")){

							// Same 5 to 1500 character rule as the other remark flows, checked on
							// the UI thread before the worker starts.
							if (!(txt_query.getText().length() < 5) && !(txt_query.getText().length() > 1500)) {
								myDialog = new ProgressDialog(getActivity());
								myDialog.setMessage("Please Wait. Submitting Your remark.");
								myDialog.setCancelable(false);
								myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								try{
								dialog.dismiss();
								}catch (Exception ex){}
								} });
								myDialog.show();

								new Thread(new Runnable() {

									@Override
									public void run() {
										try{
										XMLParser xmlParser = new XMLParser();
										// "0" is sent as the option id when no vote for this poll
										// is stored.
										String option_id = "0";
										PollDBAdapter  a = new PollDBAdapter(getActivity());
										a.Open();
										Cursor pollop = a.checkPoll(pollid, uemail);
										if (pollop != null) {
											if (pollop.getCount() != 0) {
												pollop.moveToFirst();
												option_id = pollop.getString(pollop.getColumnIndex("optionid"));

											}

										}
										// Only a stored but empty option id reaches the "Please
										// Vote." branch; with no stored vote, "0" is sent.
										if(option_id.equals("")){
											Toast.makeText(getActivity(),
													"Please Vote.",
													Toast.LENGTH_SHORT).show();
											}
										else{
										// The remark goes out with poll_id taken from the field
										// when the click happens, so it targets the poll currently
										// on screen.
										xml = xmlParser.getXmlFromUrl(SubmitURL
												+ "?email="
												+ URLEncoder.encode(uemail)
												+ "&option_id=" + option_id
												+ "&poll_id=" + pollid
												+"&remarks="+URLEncoder.encode(txt_query.getText().toString()));
										Log.d("pollurl2", SubmitURL
												+ "?email="
												+ URLEncoder.encode(uemail)
												+ "&option_id=" + option_id
												+ "&poll_id=" + pollid
												+"&remarks="+URLEncoder.encode(txt_query.getText().toString()));

										}

										Log.d("new", "String");

										final Document doc1 = xmlParser
												.getDomElement(xml);
										final NodeList nl1 = doc1
												.getElementsByTagName("Query");
										Log.d("newnew", "String");
										if (nl1.getLength() != 0) {
											final Element e1 = (Element) nl1
													.item(0);
											Log.d("Success", xmlParser.getValue(e1, "Success"));
											// Success matches only the exact trimmed text "True";
											// any other value shows the server's Reason.
											if (xmlParser.getValue(e1, "Success").toString().trim().equals("True")) {

												try {
													new_userid = xmlParser.getValue(e1, "userid");
													new_answerid = xmlParser.getValue(e1, "remarks_id");
												drname = xmlParser.getValue(e1, "drname");
												myDialog.dismiss();
												} catch (Exception ex) {
													 }

												getActivity().runOnUiThread(new Runnable() {
													public void run() {
												try{
								new AlertDialog.Builder(
														getActivity())
														.setTitle(
																"Pedi Poll")
														.setMessage(
																"Your Poll has been Successfully Recorded.")
														.setPositiveButton(
																android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		Date date = new Date();
																		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
																		String date1 = sdf.format( date );

																		Log.d("date_new", date1);
																		final Calendar c = Calendar.getInstance();
																		// As in the other flow, the age comes from the
																		// current time, so the new row reads "0 Seconds
																		// ago".
																		c.setTime(ConvertToDate(date1));
																		strDay = GetAge(c.getTime()) + " ago";
																		Log.d("newstrDay", strDay);

																		ProfileDBAdapter  A = new ProfileDBAdapter(getActivity());
																		A.Open();

																		Cursor pollop = A.fetchallProfileDetails();
																		String profile_image = "";
																		String profession = "";

																		if (pollop.getCount() != 0 && pollop != null) {
																				pollop.moveToFirst();
																			profile_image = pollop.getString(pollop.getColumnIndex("profile_image"));
																			profession = pollop.getString(pollop.getColumnIndex("profession"));
																		}
																		HomeCardItems objItem = new HomeCardItems();

																		// The new row is built from the response ids and the
																		// typed text, and then the text box is cleared.
																		objItem.id = Integer.parseInt(new_answerid);
																		objItem.question_id = Integer.parseInt(pollid);
																		objItem.doctor_name = txt_query.getText().toString();
																		objItem.teach_date = strDay;
																		objItem.answer_like_by_me = "False";
																		objItem.answer_like_id = "0";
																		objItem.answer_like_count = "0";
																		objItem.section_name = "PP";
																		objItem.temp = "Join";
																		objItem.userid = new_userid;
																		objItem.remark_byname = drname;
																		objItem.user_profile_image = profile_image;
																		objItem.user_profession = profession;

																		// New remarks go to the top of section_list1, and
																		// later pages are still appended after the existing
																		// rows.
																		section_list1.add(0, objItem);

																		view_poll_answer_adapter = new View_Poll_Answer_Adapter(
																				getActivity(),
																				R.id.txt_comments,
																				section_list1, rootView);


																		Log.d("adapter_count", String.valueOf(view_poll_answer_adapter.getCount()));
																		view_poll_answer_adapter.notifyDataSetChanged();

																		pedilistview = (ListView) rootView.findViewById(R.id.pedilistview);
																		pedilistview.setAdapter(view_poll_answer_adapter);


																		setListViewHeightBasedOnItems(pedilistview);
																		Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(pedilistview.getCount()));
																		Log.e("first_list_load","true");
																		first_list_load = true;
																		txt_no_answer = (TextView) rootView
																				.findViewById(R.id.txt_comments);

																		pedilistview = (ListView) rootView
																				.findViewById(R.id.pedilistview);
																		txt_query.setText("");
																		InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);
																		mgr.hideSoftInputFromWindow(txt_query.getWindowToken(), 0);

																		if (pedilistview.getCount() == 0) {
																			txt_no_answer
																					.setText("There is no remark for this question.");
																			txt_no_answer
																					.setVisibility(View.VISIBLE);
																		} else {
																			txt_no_answer
																					.setVisibility(View.GONE);
																		}

																		try {
																			pedilistview
																					.removeFooterView(footer);
																		} catch (Exception ex) {
																		}

																	}
																}).show();
												}catch (Exception ex) {
												}
													}
												});
											}
											else
											{
												try {
												myDialog.dismiss();
												} catch (Exception ex) { }
												reason = xmlParser.getValue(e1, "Reason").toString().trim();

												getActivity().runOnUiThread(new Runnable() {
													public void run() {
														try{
								new AlertDialog.Builder(
														getActivity())
														.setTitle(
																"Pedi Poll")
														.setMessage(reason)
														.setPositiveButton(
																android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {


																	}
																}).show();
												}catch (Exception e) {
												}
													}
																});

											}
										}



										}catch (Exception e) {
											e.printStackTrace();


											try {
											myDialog.dismiss();
											} catch (Exception ex) { }

											getActivity().runOnUiThread(new Runnable() {
												public void run() {
												new AlertDialog.Builder(
														getActivity())
														.setTitle(
																"Pedi Poll")
														.setMessage(
																"You have no Internet access or limited connectivity. Please try again.")
														.setPositiveButton(
																android.R.string.ok,
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {


																	}
																}).show();
												}
											});


										}

									}
								}).start();

							}

							else {
								Toast toast = Toast
										.makeText(
												getActivity(),
												"Remark should be with Min 5 and Max 1500 Chars.",
												Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						 } else {
							    Toast toast = Toast.makeText(getActivity(),
								"Please Enter your remark.",
								Toast.LENGTH_SHORT);
							    toast.setGravity(Gravity.CENTER, 0, 0);
							    toast.show();

						}
							 } else {
								Toast.makeText(getActivity(),
										"Internet connectivity currently not available.",
										Toast.LENGTH_SHORT).show();
							}

							 cal.close();
						 } else {
								Toast.makeText(getActivity(),
										"For voting poll, kindly login in the app.",
										Toast.LENGTH_SHORT).show();
							}
					}
				});

				// Stores this poll as row "1": inserted when the table is empty and updated
				// otherwise. The offline branch of onCreateView reads these columns back.
				Cursor cursor = complete_adapter.fetchAllpoll();
				Log.d("new_fech",
						String.valueOf(cursor.getCount()));

				if (cursor.getCount() == 0) {
					Log.d("pollif", "pollif");
					complete_adapter.insertpoll("1", pollid,
							poll_question_alone, option1, caption1, option2,
							caption2, option3, caption3, option4,
							caption4, option5, caption5, poll_date);
				}

				else {
					Log.d("pollelse", "pollelse");
					complete_adapter.updatepoll("1", pollid,
							poll_question_alone, option1, caption1, option2,
							caption2, option3, caption3, option4,
							caption4, option5, caption5, poll_date);
				}

			}
		}
		} catch (Exception e) {
			// Any exception from parsing or storing the feed shows one alert. The try around it
			// covers an activity that is already gone.
			try {
				new AlertDialog.Builder(getActivity()).setTitle("Pedi Poll")
						.setMessage("thired You have no Internet access or limited connectivity. Please try again.")
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface arg0, int arg1) {

									}
								}).show();
			} catch (Exception ex) {
			}
		}

	}



	/**
	 * True only when an active network exists and is connected. This does not mean the server can
	 * be reached.
	 */
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}



	/**
	 * Splits the time elapsed since postedDate into whole days and the hours, minutes and seconds
	 * left over. Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, and the text
	 * chosen is "1 Day".
	 */
	private String  GetAge(Date postedDate){
		final Calendar now = Calendar.getInstance();

		final Calendar postDate = Calendar.getInstance();
		postDate.setTime(postedDate);

		final long cmillisDiff = now.getTime().getTime() - postDate.getTime().getTime();

		final long days = cmillisDiff / (24*60*60*1000);
		final long hours = (cmillisDiff % (24*60*60*1000)) /(60*60*1000);
		final long minutes = ((cmillisDiff % (24*60*60*1000)) % (60*60*1000))/(60*1000);
		final long seconds =(((cmillisDiff % (24*60*60*1000)) % (60*60*1000))%(60*1000))/1000;
		String strDay="";
		// Under 31 days, a non-zero day count wins, then hours, then minutes, then seconds. 31 to
		// 364 days become months of 30 days (45 gives "1 Month", 200 gives "6 Months"); 365 or
		// more become years (800 gives "2 Years"). A date 5 s in the future gives -5 seconds and
		// the text "55 Seconds".
		if(days<31)  
			strDay = days==0 ? (hours<24 && hours >0  ? (hours == 1 ? "1 Hour" : hours + " Hours") : (minutes <60 && minutes >0 ? (minutes == 1 ? "1 Minute" : minutes + " Minutes" ):(seconds<60 ? (seconds==1 ? "1 Second" : (seconds<0 ? (60-(seconds*-1)) + " Seconds"   : seconds + " Seconds") ): "Few hours" ))): (days==1 ? "1 Day" : days +" Days");
		else if (days >= 365){
			int y = (int) (days /(365));
			strDay =  (y == 1 ? "1 Year" : y + " Years");
		}
		else { int m = (int) (days /(30));
		strDay =  (m == 1 ? "1 Month" : m + " Months");		
		}
		return strDay;

	}
	/**
	 * Accepts the feed's ISO-like form by turning each 'T' into a space. Example:
	 * "2021-04-05T10:20:30" becomes "2021-04-05 10:20:30" and parses in the default time zone. It
	 * returns null when parsing fails.
	 */
	private Date ConvertToDate(String Date1)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date convertedDate = null;
		try {
			convertedDate = formatter.parse(Date1.trim().replace('T', ' '));
			System.out.println(convertedDate);


		} catch (ParseException e) {

			e.printStackTrace();
		}
		return convertedDate;


	}

	/**
	 * Sizes a ListView that sits inside a scroll view to its full content height, so every row
	 * shows without scrolling the list itself. It builds each row through the adapter and measures
	 * it.
	 */
	public void setListViewHeightBasedOnItems(ListView listView) 
	{
			final ListAdapter listAdapter = listView.getAdapter(); 
			if (listAdapter == null) {
			// pre-condition
				return;
			}
			// Rows are measured no wider than the list and with unlimited height, which gives each
			// row its natural height.
			final int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.AT_MOST);
			int totalHeight = 0;
			View view = null;
			for (int i = 0; i < listAdapter.getCount(); i++) 
			{
				view = listAdapter.getView(i, null, listView);
				view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
				totalHeight += view.getMeasuredHeight();

			} 
			final ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of rows. Example: three rows of 120 px and a 2 px
			// divider give 360 + 2 × 2 = 364 px.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()  - 1));
			listView.setLayoutParams(params); 
			listView.requestLayout();
	} 


	//update interactive image auto refresh based on prefix (I/T)
			public void RefreshInterImageTables(final String int_prefix,final String qid,
				final CompleteAdapter completeAdapter) 
		{
			// The download and DB writes run on a separate thread. This returns at once, without
			// waiting for them, so the caller (OpenPediPoll, on the UI thread) is not held.
			Thread t = new Thread() {
		    // The whole refresh runs inside one try, so a failure at any step stops it, and later
		    // steps do not run.
		    public void run() {
		        try {
		            // The thread was built without a Runnable, so Thread.run has nothing to call;
		            // the work is in the lines below.
		            super.run();
			String url = "";

			XMLParser xmlParser = new XMLParser();

			// "I" selects the image-gallery endpoint and "T" the teaching-file endpoint, each with
			// the question id as qid. Any other prefix leaves url empty.
			if (int_prefix.equals("I")) 
			{
				url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid=" + qid;
			} else if (int_prefix.equals("T")) {
				url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid=" + qid;
			}


			Document doc = xmlParser.getDomElement(xmlParser.getXmlFromUrl(url));

// images refresh
			completeAdapter.deleteInterImagesByIntePrefix(int_prefix);

			// Stored images for this prefix are deleted just before this loop, so the inserted
			// rows mirror this response. If the download or parse throws first, the old rows stay.
			NodeList nl = doc.getElementsByTagName("ImageDetail");
			if (nl.getLength() != 0) {
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);

					String image_id = xmlParser.getValue(e, "image_id");
					String img_src = xmlParser.getValue(e, "caseimage");
					String image_details = xmlParser.getValue(e, "image_details");
					String imgprefix = xmlParser.getValue(e, "imgprefix");

					// Each ImageDetail element adds one row keyed by prefix and question id.
					completeAdapter.insertInterImage(int_prefix, qid, image_id, img_src,
							image_details, imgprefix);

				}

			}
//image refresh end

			// tables refresh
			completeAdapter.deleteInterTablesByIntePrefix(int_prefix);

			// Tables follow the same order as images: the rows for the prefix are deleted first,
			// then one row is inserted per TableDetail element.
			NodeList table_nl = doc.getElementsByTagName("TableDetail");
			if (table_nl.getLength() != 0) {
				for (int i = 0; i < table_nl.getLength(); i++) {
					Element e = (Element) table_nl.item(i);

					String table_id = xmlParser.getValue(e, "table_id");
					String table_text = xmlParser.getValue(e, "table_text");
					String table_title = xmlParser.getValue(e, "table_title");
					String table_prefix = xmlParser.getValue(e, "table_prefix");

					completeAdapter.insertInterTable(int_prefix, qid, table_id, table_text,
							table_title, table_prefix);

				}

			}

          //tables refresh end

		        }
		        catch(Exception e) {
		        // A failure is only printed, and the caller is not told, since it already returned
		        // when the thread started.
		        System.out.println("EXc="+e);
		        }
		    }
		};
		t.start();


		}


	/**
	 * Loads the current poll: onPreExecute shows the spinner, doInBackground checks the local
	 * database and downloads the feed, then binding is posted to the UI thread. onPostExecute
	 * reveals the layout.
	 */
	private class ProgressTask extends AsyncTask<Void, Void ,Void > 
	{

		/**
		 * These lookups run when the task is constructed in onCreateView, after rootView is
		 * inflated, so the views exist.
		 */
		final RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);

		@Override
		protected void onPreExecute()
		{
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(final Void a) 
		{
			super.onPostExecute(a);
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
			final Button viewjoindiscuss = (Button) rootView.findViewById(R.id.viewjoindiscussion);
			viewjoindiscuss.setVisibility(View.GONE);

		}
			@Override
		protected Void doInBackground(final Void... params) 
		{
				// If querying the teaching-file table throws, the database file is deleted and
				// rebuilt through Mymanager. createDataBase failing with IOException raises an
				// Error.
				boolean REFRESH = false;

				CompleteAdapter completeAdapter = new CompleteAdapter(myactivity);
				completeAdapter.Open();
				try{
					completeAdapter.fetchAllteachingfile();
				}catch(Exception ex)
				{
					REFRESH = true;
				}
				finally{
					completeAdapter.close();
				}
				if (REFRESH) {


					try {
						getActivity().deleteDatabase("ped_current_interactives_apr21.db");
					} catch (Exception ex) {
					}

					Mymanager CCmyDbHelper = new Mymanager(getActivity());
					try {
						CCmyDbHelper.createDataBase();
					} catch (IOException ioe) {
						throw new Error("Unable to create database");
					}
					CCmyDbHelper.close();
				}

			// complete_cursor is logged for its count only; binding uses the fresh feed.
			CompleteAdapter complete_adapter = new CompleteAdapter(myactivity);
				complete_adapter.Open();

				Cursor complete_cursor = complete_adapter.fetchAllpoll();
				Log.d("complete_cursor_length", String.valueOf(complete_cursor.getCount()));
			final XMLParser xmlParser = new XMLParser();

				// The feed is downloaded on the AsyncTask thread and stored in the shared xml
				// field before the UI runnable below reads it.
				xml = xmlParser.getXmlFromUrl(URL + "");

					// This thread only posts a runnable to the UI thread. The binding can
					// therefore run after onPostExecute has already shown the layout.
					new Thread(new Runnable()
					{
					public void run() 
					{
						try{
						getActivity().runOnUiThread(new Runnable() 
						{
								public void run() 
								{
									final TextView pollquestion = (TextView) rootView.findViewById(R.id.title);
									final RadioGroup optionsGroup = (RadioGroup) rootView.findViewById(R.id.radioOptions);
									final RadioButton radioOption_1 = (RadioButton) rootView.findViewById(R.id.radioOption1);
									final RadioButton radioOption_2 = (RadioButton) rootView.findViewById(R.id.radioOption2);
									final RadioButton radioOption_3 = (RadioButton) rootView.findViewById(R.id.radioOption3);
									final RadioButton radioOption_4 = (RadioButton) rootView.findViewById(R.id.radioOption4);
									final RadioButton radioOption_5 = (RadioButton) rootView.findViewById(R.id.radioOption5);
									final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
									final ImageView button = (ImageView) rootView.findViewById(R.id.btn_submit);	
									final RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
									Log.d("inside", "ProgrssTask");
									// The network is checked again on the UI thread. OpenPediPoll
									// must come first, because it sets pollid, which the comment
									// request sends.
									if(isNetworkAvailable())
									{
										OpenPediPoll(rootView);

										grabURLAns(url1, 0, 0);


									}
								else{

									try{
										RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout); 
										qofdaylyout.setVisibility(View.GONE);
											new AlertDialog.Builder(getActivity())
												.setTitle("Pedi Poll")
												.setMessage("Internet connectivity currently not available to load this section.")
												.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface arg0, int arg1) {
															}
												}).show();
									}catch (Exception ex) {
									}

											}

								}
							});
						}catch (Exception e) {
						}
						}
					}).start();	

				return null;
	}
		}

	/**
	 * Loads the next slice of comments when the scroll view reaches its end. The offset is
	 * section_list1.size(), rows are appended on the UI thread, and pDialog is hidden through
	 * myHandler whether the load succeeds or fails.
	 */
	private class loadMorePediPollComnts extends
	AsyncTask<Void, Void, Void> {

private String content = null;
private boolean error = false;


@Override
protected void onPreExecute() {
}

@Override
protected Void doInBackground(final Void... params) {

try {

	String url = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/poll_comments.aspx";

	// The offset equals the rows already held. Example: 20 comments loaded sends start_from=20.
	StartsFrom=section_list1.size();

	XMLParser xmlParser = new XMLParser();

	String xml = xmlParser.getXmlFromUrl(url + "?start_from=" + StartsFrom + "&pollid="+pollid);

	Log.d("xml_urllllllllll", url + "?start_from=" + StartsFrom + "&lst_qid="+pollid);
	Document doc = xmlParser.getDomElement(xml);
	NodeList nl_start = doc.getElementsByTagName("PollCommentList");
	Log.d("nl_length", String.valueOf(nl_start.getLength()));
	// A response with no PollCommentList element only removes the footer, and section_list1 is
	// unchanged.
	if (nl_start.getLength() == 0) 
	{
		getActivity().runOnUiThread(new Runnable() {
			public void run() {


				pedilistview
				.removeFooterView(footer);


			}
		});

	}
	else
	{

	NodeList nl_count = doc.getElementsByTagName("PollCommentList");
	if(nl_count.getLength()!=0){
		Element e_count = (Element) nl_count.item(0);
		String page_count = xmlParser.getValue(e_count, "PageCount");
		String last = xmlParser.getValue(e_count, "LastPage");
		// PageCount must be an integer. A missing or non-numeric value throws, and the whole page
		// is dropped through the cancel below.
		totalpages=Integer.parseInt(page_count);
		if (last.trim().toLowerCase().equals("true")) {

			is_last = true;
		}
	}
	NodeList nl = doc.getElementsByTagName("PollComment");
	Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
	final Calendar c = Calendar.getInstance();
	// Rows are collected off the UI thread and added to section_list1 only inside the UI runnable,
	// so the list behind the adapter changes on one thread.
	final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();

	if (nl.getLength() != 0) {


		for (int i = 0; i < nl.getLength(); i++) {

			Element e = (Element) nl.item(i);
			final String answer_id = xmlParser.getValue(e, "remarks_id");
			final String answer = xmlParser.getValue(e, "remarks");
			final String date_of_post = xmlParser.getValue(e, "remarks_date");
			final String user_id = xmlParser.getValue(e, "remarks_by");
			final String answer_like_id = xmlParser.getValue(e, "Answer_LikeID");
			final String answer_like_by_me = xmlParser.getValue(e, "Answer_Like_By_Me");
			final String answer_like_count = xmlParser.getValue(e, "Answer_Like_Count");
			final String user_name = xmlParser.getValue(e, "remarks_byname");
			final String user_profession = xmlParser.getValue(e, "user_profession");
			final String profile_user_image = xmlParser.getValue(e, "user_profile_image");

			Log.d("dateofpost", date_of_post);
			// convert date from xml to normal date

			Calendar c2 = Calendar.getInstance();
			// ConvertToDate returns null for an unparseable remarks_date, and Calendar.setTime
			// rejects null. The exception lands in the outer catch and cancels the whole page, so
			// none of the comments of this page is added.
			c2.setTime(ConvertToDate(date_of_post));
			// Each comment's age is computed when it is loaded and stored as text, so it does not
			// update while shown.
			strDay = GetAge(c2.getTime()) + " ago";

			Log.d("strDay", strDay);

			HomeCardItems objItem = new HomeCardItems();

			// remarks_id must parse as an int; a bad value throws and cancels the page like a bad
			// date.
			objItem.id = Integer.parseInt(answer_id);
			objItem.doctor_name = answer;
			objItem.teach_date = strDay;
			objItem.answer_like_by_me = answer_like_by_me;
			objItem.answer_like_id = answer_like_id;
			objItem.answer_like_count = answer_like_count;
			objItem.section_name = "PP";
			objItem.temp = "Join";
			objItem.userid = user_id;
			objItem.remark_byname = user_name;
			objItem.user_profession = user_profession;
			objItem.user_profile_image = profile_user_image;


			new_items.add(objItem);
			Log.d("size", String.valueOf(section_list1.size()));

		}
		Log.d("size1", String.valueOf(section_list1.size()));


	}

	getActivity().runOnUiThread(new Runnable() {
		public void run()  
		{
			section_list1.addAll(new_items);
			Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
			view_poll_answer_adapter = new View_Poll_Answer_Adapter(getActivity(),
					R.id.txt_comments,
					section_list1, rootView);


			Log.d("adapter_count1111", String.valueOf(view_poll_answer_adapter.getCount()));
			view_poll_answer_adapter.notifyDataSetChanged();


			// The list is rebound with a new adapter over the whole list and resized to fit all
			// rows.
			pedilistview.setAdapter(view_poll_answer_adapter);
			setListViewHeightBasedOnItems(pedilistview);
		}

	});

	Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
	}

} catch (Exception e) {
Log.w("HTTP3:", e);
content = e.getMessage();
error = true;
// After cancel(true), onPostExecute is skipped, so onCancelled signals myHandler to hide pDialog.
cancel(true);
}

return null;
}

@Override
protected void onPostExecute(Void result) {
// Message 0 tells myHandler to hide pDialog once the page is handled.
myHandler.sendEmptyMessage(0);


}

@Override
protected void onCancelled() {
myHandler.sendEmptyMessage(0);
}
}
	/**
	 * Fetches one page of comments for pollid, starting at section_list1.size(). It reads
	 * PageCount, TotalCount and LastPage, appends rows on the UI thread and reopens paging.
	 * totalItems is the row to select afterwards.
	 */
	private class GrabURLAns extends AsyncTask<String, Void, String> {

		private static final int REGISTRATION_TIMEOUT = 3 * 1000;
		private static final int WAIT_TIMEOUT = 30 * 1000;
		private String content = null;
		private boolean error = false;
		public int totalItems=0;
		public int visibleItems=0;

		@Override
		protected void onPreExecute() {

			// The inline comment spinner is shown and the full-screen spinner hidden, because the
			// poll itself is already bound when comments load.
			pDialog.setVisibility(View.VISIBLE);

			progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... uri) {
			try {

				String url = uri[0];

				XMLParser xmlParser = new XMLParser();
				int last_item = this.totalItems;
				Log.d("questioniddddd",pollid);
				// start_from is the number of comments held, so repeated calls walk forward
				// through the list; pollid is appended as it is.
				String xml = xmlParser.getXmlFromUrl(url + "?start_from=" + section_list1.size()+"&pollid="+pollid);

				Log.d("xml_url", url + "?start_from=" + section_list1.size()+"&pollid="+pollid);
				Document doc = xmlParser.getDomElement(xml);

				NodeList nl_start = doc.getElementsByTagName("PollCommentList");
				Log.d("nl_length", String.valueOf(nl_start.getLength()));


				if (nl_start.getLength() == 0) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {

							pedilistview
									.removeFooterView(footer);


						}
					});

				}

				else 
				{


					NodeList nl_count = doc.getElementsByTagName("PollCommentList");
					if(nl_count.getLength()!=0){
						Element e_count = (Element) nl_count.item(0);
						String page_count = xmlParser.getValue(e_count, "PageCount");
						String last = xmlParser.getValue(e_count, "LastPage");
						totalpages=Integer.parseInt(page_count);
						String TotalCount = xmlParser.getValue(e_count, "TotalCount");
						// TotalAns comes from the first page and later pages, and the scroll
						// listener stops fetching once section_list1 reaches it.
						TotalAns=Integer.parseInt(TotalCount);
						if (last.trim().toLowerCase().equals("true")) {

							is_last = true;
						}
					}

					NodeList nl = doc.getElementsByTagName("PollComment");
					Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
					final Calendar c = Calendar.getInstance();
					final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();

					if (nl.getLength() != 0) {


						for (int i = 0; i < nl.getLength(); i++) {

							Element e = (Element) nl.item(i);
							final String answer_id = xmlParser.getValue(e, "remarks_id");
							final String answer = xmlParser.getValue(e, "remarks");
							final String date_of_post = xmlParser.getValue(e, "remarks_date");
							final String user_id = xmlParser.getValue(e, "remarks_by");
							final String answer_like_id = xmlParser.getValue(e, "Answer_LikeID");
							final String answer_like_by_me = xmlParser.getValue(e, "Answer_Like_By_Me");
							final String answer_like_count = xmlParser.getValue(e, "Answer_Like_Count");
							final String user_name = xmlParser.getValue(e, "remarks_byname");
							final String user_profession = xmlParser.getValue(e, "user_profession");
							final String profile_user_image = xmlParser.getValue(e, "user_profile_image");

							Log.d("dateofpost", date_of_post);
							// convert date from xml to normal date

							Calendar c2 = Calendar.getInstance();
							c2.setTime(ConvertToDate(date_of_post));
							strDay = GetAge(c2.getTime()) + " ago";

							Log.d("strDay", strDay);

							HomeCardItems objItem = new HomeCardItems();

							objItem.id = Integer.parseInt(answer_id);
							objItem.doctor_name = answer;
							objItem.teach_date = strDay;
							objItem.answer_like_by_me = answer_like_by_me;
							objItem.answer_like_id = answer_like_id;
							objItem.answer_like_count = answer_like_count;
							objItem.section_name = "PP";
							objItem.temp = "Join";
							objItem.userid = user_id;
							objItem.remark_byname = user_name;
							objItem.user_profession = user_profession;
							objItem.user_profile_image = profile_user_image;


							new_items.add(objItem);
							Log.d("size", String.valueOf(section_list1.size()));

						}
						Log.d("size1", String.valueOf(section_list1.size()));


					}

					getActivity().runOnUiThread(new Runnable() {
						public void run()  
						{
							section_list1.addAll(new_items);
							Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));
							view_poll_answer_adapter = new View_Poll_Answer_Adapter(getActivity(),
									R.id.txt_comments,
									section_list1, rootView);


							Log.d("adapter_count1111", String.valueOf(view_poll_answer_adapter.getCount()));
							view_poll_answer_adapter.notifyDataSetChanged();


							pedilistview.setAdapter(view_poll_answer_adapter);
							setListViewHeightBasedOnItems(pedilistview);
							Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(pedilistview.getCount()));
							Log.d("totalItems", String.valueOf(GrabURLAns.this.totalItems));
							// Selecting totalItems-1 keeps the last row seen before the new page
							// in view. Example: a load requested at totalItemCount 20 selects row
							// 19. The first load passes 0 and keeps the top.
							if(GrabURLAns.this.totalItems!=0)
								pedilistview.setSelection(GrabURLAns.this.totalItems-1);
							Log.e("first_list_load","true");
							// Reopens paging, which the scroll listener closed when it requested
							// this page.
							first_list_load = true;
							try {
								pedilistview.removeFooterView(footer);
							} catch (Exception ex) {
							}


													}

					});


					Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
				}


			} catch (Exception e) {
				Log.w("HTTP3:", e);
				content = e.getMessage();
				error = true;
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute. On any
				// failure, including a missing or non-numeric PageCount or TotalCount, the error
				// toast comes from onCancelled, which also hides pDialog.
				cancel(true);
			}

			return content;
		}

		/**
		 * A failed load ends here instead of onPostExecute. pDialog is hidden through myHandler
		 * and the toast is guarded for a detached fragment.
		 */
		@Override
		protected void onCancelled() {

			myHandler.sendEmptyMessage(0);
			try {

				Toast toast = Toast.makeText(getActivity(), "Error connecting to Server", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();

			} catch (Exception ex) {
			}
		}

		/**
		 * Runs only when no exception occurred. It hides both spinners and shows the no-remark
		 * label when the list has no rows.
		 */
		@Override
		protected void onPostExecute(String content) {

			myHandler.sendEmptyMessage(0);

			RelativeLayout progressrel = (RelativeLayout) rootView.findViewById(R.id.progressrel);
			progressrel.setVisibility(View.GONE);
			progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
			qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
			qofdayspinner.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			txt_no_answer = (TextView) rootView
					.findViewById(R.id.txt_comments);

			pedilistview = (ListView) rootView
					.findViewById(R.id.pedilistview);

			if (pedilistview.getCount() == 0) {
				txt_no_answer
						.setText("There is no remark for this question.");
				txt_no_answer
						.setVisibility(View.VISIBLE);
			} else {
				txt_no_answer
						.setVisibility(View.GONE);
			}

			if (error) {

				Toast toast = Toast.makeText(getActivity(), content, Toast.LENGTH_LONG);
				toast.setGravity(Gravity.TOP, 25, 400);
				toast.show();

			}
		}
	}


/**
 * Fetches one page of previous polls, using the number of questions held as start_from. It fills
 * the parallel lists and one list row per poll, then rebinds listView.
 */
private class GrabURL extends
	    AsyncTask<String, Void, String> {

	private static final int REGISTRATION_TIMEOUT = 3 * 1000;
	private static final int WAIT_TIMEOUT = 30 * 1000;
	private String content = null;
	private boolean error = false;
	public int totalItems=0;
	public int visibleItems=0;

	@Override
	protected void onPreExecute() {


		progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
		qofdayspinner.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... uri) {
		try {

			String url = uri[0];

			XMLParser xmlParser = new XMLParser();
			int last_item = this.totalItems;
			// No poll id is sent; only the offset changes from page to page.
			String xml = xmlParser.getXmlFromUrl(url + "?start_from=" + poll_question_list.size());

			Log.d("xml_url", url + "?start_from=" + poll_question_list.size());
			Document doc = xmlParser.getDomElement(xml);


			// A response without PreviousPolls only removes the footer.
			NodeList nl_start = doc.getElementsByTagName("PreviousPolls");
			Log.d("nl_length", String.valueOf(nl_start.getLength()));

			if (nl_start.getLength() == 0) {
				getActivity().runOnUiThread(new Runnable() {
					public void run() {

						listView
								.removeFooterView(footer);

					}
				});

			}

			else {

				NodeList nl_count = doc.getElementsByTagName("PreviousPolls");
				if(nl_count.getLength()!=0){
					Element e_count = (Element) nl_count.item(0);
					String page_count = xmlParser.getValue(e_count, "PageCount");
					String last = xmlParser.getValue(e_count, "LastPage");
					// PageCount must be an integer; a bad value throws and onCancelled handles it.
					totalpages=Integer.parseInt(page_count);
					if (last.trim().toLowerCase().equals("true")) {

						is_last = true;
					}
				}

				// Each PollDetails element adds its id, date and question to the parallel lists,
				// and adds its joined options when it has any PollOption.
				NodeList nl = doc.getElementsByTagName("PollDetails");
				Log.d("nl_start_lenght", String.valueOf(nl.getLength()));
				final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();

				if (nl.getLength() != 0) {


					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);
						String poll_id = xmlParser.getValue(e, "poll_id");
						poll_id__list.add(poll_id);
						String date_last_shown = xmlParser.getValue(e, "date_last_shown");
						date_list_shown_list.add(date_last_shown);
						String poll_question = xmlParser.getValue(e, "poll_question");
						poll_question_list.add(poll_question);
						String joined_option = null;
						String caption = null;
						String voting = null; 
						// PollOption elements are read inside the current PollDetails element. Up
						// to seven are kept, in document order, in slots 1–7; the rest stay null.
						optionid1 = optionid2 = optionid3 = optionid4 = optionid5 = optionid6 = optionid7 = null;
						// The captions reuse fields that OpenPediPoll also writes, which is why
						// they are cleared before each poll here.
						caption1 = caption2 = caption3 = caption4 = caption5 = caption6 = caption7 = null;
						option_votes1 = option_votes2 = option_votes3 = option_votes4 = option_votes5 = option_votes6 = option_votes7 = null;
						NodeList pollnl = e.getElementsByTagName("PollOption");
						Log.d("nl_option", String.valueOf(pollnl.getLength()));
						if (pollnl.getLength() != 0)
						{
							for (int k = 0; k < pollnl.getLength(); k++)
							{
								Element polle = (Element) pollnl.item(k);


								if (k == 0)
								{
									optionid1 = xmlParser.getValue(polle, "Optionid");
									caption1 = xmlParser.getValue(polle, "Caption");
									option_votes1 = xmlParser.getValue(polle, "option_votes");
								}
								if (k == 1)
								{
									optionid2 = xmlParser.getValue(polle, "Optionid");
									caption2 = xmlParser.getValue(polle, "Caption");
									option_votes2 = xmlParser.getValue(polle, "option_votes");
								}
								if (k == 2)
								{
									optionid3 = xmlParser.getValue(polle, "Optionid");
									caption3 = xmlParser.getValue(polle, "Caption");
									option_votes3 = xmlParser.getValue(polle, "option_votes");
								}
								if (k == 3)
								{
									optionid4 = xmlParser.getValue(polle, "Optionid");
									caption4 = xmlParser.getValue(polle, "Caption");
									option_votes4 = xmlParser.getValue(polle, "option_votes");
								}
								if (k == 4)
								{
									optionid5 = xmlParser.getValue(polle, "Optionid");
									caption5 = xmlParser.getValue(polle, "Caption");
									option_votes5 = xmlParser.getValue(polle, "option_votes");
								}
								if (k == 5)
								{
									optionid6 = xmlParser.getValue(polle, "Optionid");
									caption6 = xmlParser.getValue(polle, "Caption");
									option_votes6 = xmlParser.getValue(polle, "option_votes");
								}
								if (k == 6)
								{
									optionid7 = xmlParser.getValue(polle, "Optionid");
									caption7 = xmlParser.getValue(polle, "Caption");
									option_votes7 = xmlParser.getValue(polle, "option_votes");
								}
							}
							// Non-null slots are joined with commas in slot order. Example: ids
							// 11, 12 and 13 with captions Yes, No and Maybe and votes 40, 25 and 5
							// give "11,12,13", "Yes,No,Maybe" and "40,25,5".
							joined_option = optionid1;
							caption = caption1;
							voting = option_votes1;
							if(optionid2!=null)
							{
								joined_option=joined_option+","+optionid2;
							}
							if(caption2!=null)
							{
								caption=caption+","+caption2;
							}
							if(option_votes2!=null)
							{
								voting=voting+","+option_votes2;
							}
							if(optionid3!=null)
							{
								joined_option=joined_option+","+optionid3;
							}
							if(caption3!=null)
							{
								caption=caption+","+caption3;
							}
							if(option_votes3!=null)
							{
								voting=voting+","+option_votes3;
							}
							if(optionid4!=null)
							{
								joined_option=joined_option+","+optionid4;
							}
							if(caption4!=null)
							{
								caption=caption+","+caption4;
							}
							if(option_votes4!=null)
							{
								voting=voting+","+option_votes4;
							}
							if(optionid5!=null)
							{
								joined_option=joined_option+","+optionid5;
							}
							if(caption5!=null)
							{
								caption=caption+","+caption5;
							}
							if(option_votes5!=null)
							{
								voting=voting+","+option_votes5;
							}
							if(optionid6!=null)
							{
								joined_option=joined_option+","+optionid6;
							}
							if(caption6!=null)
							{
								caption=caption+","+caption6;
							}
							if(option_votes6!=null)
							{
								voting=voting+","+option_votes6;
							}
							if(optionid7!=null)
							{
								joined_option=joined_option+","+optionid7;
							}
							if(caption7!=null)
							{
								caption=caption+","+caption7;
							}
							if(option_votes7!=null)
							{
								voting=voting+","+option_votes7;
							}

							// These three lists are appended only when the poll has at least one
							// PollOption element.
							optionid_list.add(joined_option);
							caption_list.add(caption);
							voting_list.add(voting);

							Log.d("optionid_list",String.valueOf(optionid_list.size()));


						}

						HomeCardItems objItem = new HomeCardItems();

						// The row carries the question text in userid and the flag "poll".
						objItem.userid = poll_question;
						objItem.flag = "poll";

						new_items.add(objItem);

					}

				}


				getActivity().runOnUiThread(new Runnable() {
					public void run() 
					{
						Log.d("Lgdfrehtgyuetgyg", String.valueOf(poll_question_list.size()));
						// New rows are added on the UI thread, and the whole list is bound to a
						// new QODAdapter on each page.
						adapter_list.addAll(new_items);
						QODAdapter dataAdapter = new QODAdapter(getActivity(),R.layout.qodpediitem,adapter_list);
						listView.setAdapter(dataAdapter);


						Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));
						Log.d("totalItems", String.valueOf(GrabURL.this.totalItems));
						// Same selection rule as GrabURLAns: after a later page, the last row seen
						// before the load stays in view.
						if(GrabURL.this.totalItems!=0)
							listView.setSelection(GrabURL.this.totalItems-1);
						Log.e("first_list_load","true");
						first_list_load = true;
						try {
							listView.removeFooterView(footer);
						} catch (Exception ex) {
						}
					}

				});

				Log.d("LIstvboisdjiwh", String.valueOf(poll_question_list.size()));

			}

		} catch (Exception e) {
			Log.w("HTTP3:", e);
			content = e.getMessage();
			error = true;
			cancel(true);
		}

		return content;
	}

	/**
	 * On failure onPostExecute is skipped, so this hides the spinner and footer, reopens paging
	 * and shows the error.
	 */
	@Override
	protected void onCancelled() {
		qofdayspinner.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		try {
			listView.removeFooterView(footer);
		} catch (Exception ex) {
		}
		first_list_load = true;
		try {
			Toast toast = Toast.makeText(getActivity(), "Error connecting to Server", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onPostExecute(String content) {

		// Runs only when no exception occurred; it hides the spinner, while the footer was already
		// removed in the UI runnable.
		progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
		qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
		qofdayspinner.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		if (error) {

			Toast toast = Toast.makeText(getActivity(), content, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP, 25, 400);
			toast.show();

		}
	}
}

	/**
	 * Binds the stored poll from CompleteAdapter and sets a vote-and-remark handler on btn_submit.
	 * onPreExecute reveals the poll layout at once.
	 */
	private class ProTask extends AsyncTask<Void, Void ,Void > 
	{

		@Override
		protected void onPreExecute()
		{
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);
			qofdaylyout.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final Void a) 
		{
			super.onPostExecute(a);
		}

		@Override
		protected Void doInBackground(final Void... params) 
		{
			CompleteAdapter complete_adapter = new CompleteAdapter(myactivity);
			complete_adapter.Open();

			// The cursor is read on the UI thread inside the runnable below, after doInBackground
			// has returned.
			final Cursor complete_cursor = complete_adapter.fetchAllpoll();
			Log.d("complete_cursor_length", String.valueOf(complete_cursor.getCount()));

			new Thread(new Runnable()
			{
				public void run() 
				{
					try{
					getActivity().runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							final TextView pollquestion = (TextView) rootView.findViewById(R.id.title);
							final RadioGroup optionsGroup = (RadioGroup) rootView.findViewById(R.id.radioOptions);
							final RadioButton radioOption_1 = (RadioButton) rootView.findViewById(R.id.radioOption1);
							final RadioButton radioOption_2 = (RadioButton) rootView.findViewById(R.id.radioOption2);
							final RadioButton radioOption_3 = (RadioButton) rootView.findViewById(R.id.radioOption3);
							final RadioButton radioOption_4 = (RadioButton) rootView.findViewById(R.id.radioOption4);
							final RadioButton radioOption_5 = (RadioButton) rootView.findViewById(R.id.radioOption5);
							final EditText txt_query = (EditText) rootView.findViewById(R.id.txt_query);
							final Button button = (Button) rootView.findViewById(R.id.btn_submit);
							final RelativeLayout btnPanel = (RelativeLayout) rootView.findViewById(R.id.btnPanel);
							complete_cursor.moveToFirst();
							// As in the offline branch, rows are bound one after another, so the
							// last stored row stays on screen.
							for (int i = 0; i < complete_cursor.getCount(); i++) {

								String poll_question = complete_cursor.getString(complete_cursor.getColumnIndex("Pollquestion"));
								String optionid_1 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid1"));
								String optionid_2 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid2"));
								String optionid_3 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid3"));
								String optionid_4 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid4"));
								String optionid_5 = complete_cursor.getString(complete_cursor.getColumnIndex("Optionid5"));
								String caption_1 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption1"));
								String caption_2 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption2"));
								String caption_3 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption3"));
								String caption_4 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption4"));
								String caption_5 = complete_cursor.getString(complete_cursor.getColumnIndex("Caption5"));
								if (!caption_1.toLowerCase().toString()
										.equals("")) {

									radioOption_1.setText(caption_1);
									radioOption_1.setVisibility(View.VISIBLE);
									option1 = optionid_1;
								}
								if(caption_2==null)
								{
									radioOption_2.setVisibility(View.GONE);
									radioOption_2.setVisibility(View.GONE);

								}
								else
								{
								if (!caption_2.toString()
										.equals("")) {

									radioOption_2.setText(caption_2);
									radioOption_2.setVisibility(View.VISIBLE);
									option2 = optionid_2;
								} else {
									radioOption_2.setVisibility(View.GONE);
									radioOption_2.setVisibility(View.GONE);
								}
								}
								if(caption_3==null)
								{
									radioOption_3.setVisibility(View.GONE);
									radioOption_3.setVisibility(View.GONE);

								}
								else
								{
								if (!caption_3.toString()
										.equals("")) {

									radioOption_3.setText(caption_3);
									radioOption_3.setVisibility(View.VISIBLE);
									option3 = optionid_3;
								} else {
									radioOption_3.setVisibility(View.GONE);
									radioOption_3.setVisibility(View.GONE);
								}
								}
								if(caption_4==null)
								{
									radioOption_4.setVisibility(View.GONE);
									radioOption_4.setVisibility(View.GONE);

								}
								else
								{
								if (!caption_4.toString()
										.equals("")) {

									radioOption_4.setText(caption_4);
									radioOption_4.setVisibility(View.VISIBLE);
									option4 = optionid_4;
								} else {
									radioOption_4.setVisibility(View.GONE);
									radioOption_4.setVisibility(View.GONE);
								}
								}
								if(caption_5==null)
								{
									radioOption_5.setVisibility(View.GONE);
									radioOption_5.setVisibility(View.GONE);

								}
								else
								{
								if (!caption_5.toString()
										.equals("")) {

									radioOption_5.setText(caption_5);
									radioOption_5.setVisibility(View.VISIBLE);
									option5 = optionid_5;
								} else {
									radioOption_5.setVisibility(View.GONE);
									radioOption_5.setVisibility(View.GONE);
								}
								}
								pollquestion.setText(poll_question);
							}

							// This handler refuses a poll that already has a stored vote, then
							// sends the text box content as a remark with the stored option id.
							button.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									if (!nologin) {

										PollDBAdapter  aQuery = new PollDBAdapter(getActivity());
										aQuery.Open();
										Cursor cal = aQuery.checkPoll(pollid,uemail);
										aQuery.close();

									// The stored-vote check runs before the network check, so an
									// already-voted poll shows that message even offline.
									if (cal.getCount() == 0) {
									if (isNetworkAvailable()) {

									// The toast shows only when the text is non-empty and shorter
									// than 5 or longer than 1500 characters. Example: "abc" shows
									// it, while empty text or 20 characters go through to the
									// request.
									if (!txt_query.getText().toString().matches("") && (txt_query.getText().toString().matches("")
											|| txt_query.getText().length() < 5 || txt_query.getText().length() > 1500)) {
										Toast toast  =	Toast.makeText(getActivity(),
												"Remarks should be with Min 5 and Max 1500 Chars.",
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 0);
										toast.show();
									}
									else
									{
										myDialog = new ProgressDialog(getActivity());
										myDialog.setMessage("Please Wait. Submitting Your Poll.");
										myDialog.setCancelable(false);
										myDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
										try{
										dialog.dismiss();
										}catch (Exception ex){}
										} });
										myDialog.show();

										new Thread(new Runnable() {

											public void run() {
												try{
												final XMLParser xmlParser = new XMLParser();
												PollDBAdapter  a = new PollDBAdapter(getActivity());
												a.Open();
												Cursor pollop = a.checkPoll(pollid, uemail);
												// As in the other remark flows, the option id comes
												// from the vote stored for this poll, not the radio
												// buttons.
												if (pollop.getCount() != 0 && pollop != null) {
													pollop.moveToFirst();
													// The option id comes from the stored vote;
													// otherwise the field keeps its current value, "0"
													// unless set earlier.
													optionid = pollop.getString(pollop.getColumnIndex("optionid"));
												}
												if(optionid.equals("")){
													Toast.makeText(getActivity(),
															"Please Vote.",
															Toast.LENGTH_SHORT).show();
												}
												else{
												xml = xmlParser.getXmlFromUrl(SubmitURL
														+ "?email="
														+ URLEncoder.encode(uemail)
														+ "&option_id=" + optionid
														+ "&poll_id=" + pollid
														+"&remarks="+URLEncoder.encode(txt_query.getText().toString()));
												Log.d("pollurl2", SubmitURL
														+ "?email="
														+ URLEncoder.encode(uemail)
														+ "&option_id=" + optionid
														+ "&poll_id=" + pollid
														+"&remarks="+URLEncoder.encode(txt_query.getText().toString()));
												}
												Log.d("pollwithoptionid", optionid);

												final Document doc = xmlParser
														.getDomElement(xml);
												final NodeList nl = doc
														.getElementsByTagName("Query");

												if (nl.getLength() != 0) {
													final Element e = (Element) nl
															.item(0);
													if (xmlParser.getValue(e, "Success").toString().trim().equals("True")) 
													{
														try {
															myDialog.dismiss();
														} catch (Exception ex) { }

														getActivity().runOnUiThread(new Runnable() {
															public void run() {
																try{
																	PollDBAdapter  A = new PollDBAdapter(getActivity());
																	A.Open();
																	// The accepted submission is recorded in
																	// PollDBAdapter under pollid and uemail.
																	A.insertRecord(pollid, uemail,optionid);
																	A.close();
																	txt_query.setText("");
																	new AlertDialog.Builder(
																			getActivity())
																			.setTitle(
																					"Pedi Poll")
																			.setMessage(
																					"Your Poll has been Successfully Recorded.")
																			.setPositiveButton(
																					android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(
																								DialogInterface dialog,
																								int which) {

																						}
																					}).show();
																}catch (Exception e) {
																}
															}
														});
													}
													else
													{
														try {
														myDialog.dismiss();
														} catch (Exception ex) { }
														reason = xmlParser.getValue(e, "Reason").toString().trim();

														getActivity().runOnUiThread(new Runnable() {
															public void run() {
																try{
																	new AlertDialog.Builder(
																			getActivity())
																			.setTitle(
																					"Pedi Poll")
																			.setMessage(reason)
																			.setPositiveButton(
																					android.R.string.ok,
																					new DialogInterface.OnClickListener() {
																						public void onClick(
																								DialogInterface dialog,
																								int which) {

																						}
																					}).show();
																}catch (Exception e) {
																}
															}
														});

													}
												}

												}catch (Exception e) {
													e.printStackTrace();

													try {
													myDialog.dismiss();
													} catch (Exception ex) { }

													getActivity().runOnUiThread(new Runnable() {
														public void run() {
															new AlertDialog.Builder(
																	getActivity())
																	.setTitle(
																			"Pedi Poll")
																	.setMessage(
																			"You have no Internet access or limited connectivity. Please try again.")
																	.setPositiveButton(
																			android.R.string.ok,
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int which) {

																				}
																			}).show();
														}
													});

												}
											}
										}).start();
									}
									} else {
										Toast.makeText(getActivity(),
												"Internet connectivity currently not available.",
												Toast.LENGTH_SHORT).show();
									}
									} else {
										Toast.makeText(getActivity(),
												"You are already voted for this poll.",
												Toast.LENGTH_SHORT).show();
									}
									cal.close();
									} else {
										Toast.makeText(getActivity(),
												"For voting answer, kindly login in the app.",
												Toast.LENGTH_SHORT).show();
									}
								}
							});
						}
					});
					}catch (Exception e) {
					}
				}
			}).start();

			return null;
		}
	}

	/**
	 * The handler is built with the fragment and bound to the looper of the constructing thread.
	 * The comment tasks send message 0 from onPostExecute or onCancelled to hide pDialog.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				pDialog.setVisibility(View.GONE);
			}
		}
	};



	/**
	 * Returns true for every item, so this fragment consumes each menu selection that reaches it
	 * without acting on it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		return true;

	}


}
