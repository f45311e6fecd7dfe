/*
 * Builds one page of the Diagnostic Center from the position stored in the fragment's arguments.
 * Page 0 reads the current dilemma from the local database and opens the discussion screen for its
 * question id. Page 1 fetches the previous dilemmas as XML on a worker thread, stores one Bundle
 * per dilemma in previousList and then shows their titles on the UI thread. A tap on row i passes
 * Bundle i on. Page 2 sends the typed findings, URL-encoded, as a query to the aid page.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * One page of the Diagnostic Center, picked by the "position" argument: 0 is the current
 * diagnostic dilemma, 1 the previous dilemmas and 2 the diagnostic aid. Any other value shows a
 * blank layout.
 */
public class DiagnosticCardFragment extends Fragment {

	/**
	 * newInstance writes this key and onCreate reads it, so both must use the same string.
	 */
	private static final String ARG_POSITION = "position";

	/**
	 * Previous dilemmas, one DiagnosticDilemma element each, in the shape the deep-link page
	 * dd_2019.aspx gives for a single dilemma.
	 */
	private String PreviousURL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/Interactives/previous_dilemma.aspx";
	/**
	 * The diagnostic aid result page that DiagnosticAidDetails shows.
	 */
	private String AidURL = ServerHost.getHost() + "/android_apps/Pediatric_Oncall/App_Articles/Diagnostic_Aid.aspx";

	/**
	 * Set in onCreate and read only by onCreateView, which uses it to pick the page.
	 */
	private int position;

	/**
	 * One Bundle per previous dilemma, with the keys CompleteDiagnosisDilemma reads. Index i matches
	 * row i of the previous list.
	 */
	private final ArrayList<Bundle> previousList = new ArrayList<Bundle>();

	/**
	 * The position goes into the arguments bundle, so it is still there when the system recreates
	 * the fragment.
	 */
	public static DiagnosticCardFragment newInstance(int position) {
		DiagnosticCardFragment f = new DiagnosticCardFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is null unless the fragment was made through newInstance, and that case
		// ends in a NullPointerException here.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView;

		if (position == 0) {
			rootView = inflater.inflate(R.layout.diag_dilemma, container, false);

			// createDataBase runs before CompleteAdapter opens its tables, and an IOException
			// becomes an Error that is not caught, so the fragment cannot go on without it.
			Mymanager manager = new Mymanager(rootView.getContext());
			try {
				manager.createDataBase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
			manager.close();

			TextView txtTitle = (TextView) rootView.findViewById(R.id.title);
			TextView txtQuestion = (TextView) rootView.findViewById(R.id.question);
			TextView txtQuestionBy = (TextView) rootView.findViewById(R.id.questionby);
			Button btnDiscuss = (Button) rootView.findViewById(R.id.diagbutton);

			// The current dilemma is the single row that the home screen stores from the
			// current interactives feed.
			CompleteAdapter helpr = new CompleteAdapter(rootView.getContext());
			helpr.Open();
			Cursor diag_cursor = helpr.fetchAllDiagnosisDilemmaquestion();
			// Only the first row is read. With zero rows the title shows the fallback text and the
			// discuss button is hidden, so no listener is needed.
			if (diag_cursor.getCount() > 0) {
				diag_cursor.moveToFirst();
				// Copied into a final local so the click listener still has the id after the
				// cursor is closed below.
				final String qid = diag_cursor.getString(diag_cursor.getColumnIndex(CompleteAdapter.DIAGNOSISQUESTIONID));
				txtTitle.setText(diag_cursor.getString(diag_cursor.getColumnIndex(CompleteAdapter.DIAGNOSISTITLE)));
				txtQuestion.setText(diag_cursor.getString(diag_cursor.getColumnIndex(CompleteAdapter.DIAGNOSISQUESTION)));
				txtQuestionBy.setText(diag_cursor.getString(diag_cursor.getColumnIndex(CompleteAdapter.DIAGNOSISQUESTIONBY)));
				String caption = diag_cursor.getString(diag_cursor.getColumnIndex(CompleteAdapter.DIAGNOSISBUTTONCAPTION));
				// A null or blank caption keeps the button's label from the layout.
				if (caption != null && !caption.trim().equals("")) {
					btnDiscuss.setText(caption);
				}
				btnDiscuss.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Answers are read and posted online, so a network is needed.
						if (isNetworkAvailable()) {
							Intent i = new Intent(getActivity(), Join_View_Discussion_Dianostic.class);
							i.putExtra("questionid", qid);
							startActivity(i);
						} else {
							Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
						}
					}
				});
			} else {
				txtTitle.setText("No diagnostic dilemma at present.");
				btnDiscuss.setVisibility(View.GONE);
			}
			// Every value is already copied into the views or qid, so the cursor and adapter can
			// be closed before the user taps.
			diag_cursor.close();
			helpr.close();
		} else if (position == 1) {
			rootView = inflater.inflate(R.layout.diag_dilemma_previous, container, false);

			final ListView listView = (ListView) rootView.findViewById(R.id.new_dialistview);
			final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
			final TextView txtNoData = (TextView) rootView.findViewById(R.id.txt_comments);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
					Intent intent = new Intent(getActivity(), CompleteDiagnosisDilemma.class);
					// loadPrevious replaces the list on the worker thread, so reads and writes
					// share this lock. Rows only exist once the adapter is set, which happens
					// after the list is filled, and both are built in the same loop order.
					synchronized (previousList) {
						intent.putExtras(previousList.get(i));
					}
					startActivity(intent);
				}
			});

			if (isNetworkAvailable()) {
				progressBar.setVisibility(View.VISIBLE);
				// The network read and XML parsing run off the main thread.
				new Thread(new Runnable() {
					public void run() {
						final ArrayList<String> titles = loadPrevious();
						// If the fragment was detached during the download there is no activity to
						// post to, so the titles are dropped.
						if (getActivity() == null) {
							return;
						}
						getActivity().runOnUiThread(new Runnable() {
							public void run() {
								progressBar.setVisibility(View.GONE);
								// An empty list, from no elements or from a failed read, shows
								// txtNoData with its layout text instead of an empty list.
								if (titles.size() > 0) {
									listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
											android.R.layout.simple_list_item_1, titles));
								} else {
									txtNoData.setVisibility(View.VISIBLE);
								}
							}
						});
					}
				}).start();
			} else {
				progressBar.setVisibility(View.GONE);
				txtNoData.setText("Internet connectivity currently not available.");
				txtNoData.setVisibility(View.VISIBLE);
			}
		} else if (position == 2) {
			rootView = inflater.inflate(R.layout.diagnoaid, container, false);

			final EditText txtFindings = (EditText) rootView.findViewById(R.id.txt_query);
			Button btnResult = (Button) rootView.findViewById(R.id.btnResult);
			btnResult.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String findings = txtFindings.getText().toString().trim();
					if (findings.equals("")) {
						Toast.makeText(getActivity(), "Please enter the findings.", Toast.LENGTH_SHORT).show();
					} else if (isNetworkAvailable()) {
						Intent i = new Intent(getActivity(), DiagnosticAidDetails.class);
						// Encoding keeps spaces and symbols from breaking the query, for example
						// "fever rash" becomes "fever+rash".
						i.putExtra("artlink", AidURL + "?findings=" + URLEncoder.encode(findings));
						startActivity(i);
					} else {
						Toast.makeText(getActivity(), "Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} else {
			rootView = inflater.inflate(R.layout.blank, container, false);
		}
		return rootView;
	}

	/**
	 * Reads the previous dilemmas into previousList and returns their list titles ("title, date").
	 * A failed read gives an empty list.
	 */
	private ArrayList<String> loadPrevious() {
		// Results are collected in local lists and swapped in at the end. If the fourth of five
		// elements throws, both lists are cleared and previousList ends up empty, never holding a
		// partial list.
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<Bundle> loaded = new ArrayList<Bundle>();
		try {
			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(PreviousURL);
			Document doc = parser.getDomElement(xml);
			// Elements come back in document order, which fixes the row order.
			NodeList nl = doc.getElementsByTagName("DiagnosticDilemma");
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				Bundle b = new Bundle();
				b.putString("id", parser.getValue(e, "question_id"));
				b.putString("title", parser.getValue(e, "question_title"));
				b.putString("date", parser.getValue(e, "date_last_shown"));
				b.putString("table_type", parser.getValue(e, "table_type"));
				b.putString("section_title", parser.getValue(e, "Title"));
				b.putString("question", parser.getValue(e, "Question"));
				b.putString("caseimage", parser.getValue(e, "Image"));
				b.putString("filename", parser.getValue(e, "Filename"));
				b.putString("questionby", parser.getValue(e, "Questionby"));
				b.putString("diagnosis_button", parser.getValue(e, "Buttoncaption"));
				b.putString("ExpertOpinion", parser.getValue(e, "ExpertOpinion"));
				b.putString("currentQuestion", parser.getValue(e, "CurrentQuestion"));
				b.putString("imgdesc", parser.getValue(e, "diag_img_desc"));
				b.putString("tblimgdesc", parser.getValue(e, "diag_tbimg_desc"));
				loaded.add(b);
				// A title of "A" with a date of "B" gives the row text "A, B".
				titles.add(b.getString("title") + ", " + b.getString("date"));
			}
		} catch (Exception e) {
			loaded.clear();
			titles.clear();
		}
		synchronized (previousList) {
			previousList.clear();
			previousList.addAll(loaded);
		}
		return titles;
	}

	/**
	 * Needs an attached activity; it is called from onCreateView and from click handlers.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// There is no active network when getActiveNetworkInfo returns null.
		return networkInfo != null && networkInfo.isConnected();
	}
}
