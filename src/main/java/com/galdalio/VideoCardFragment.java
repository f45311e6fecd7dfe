/*
 * Builds one page of a video pager, chosen by the position argument. Page 0 downloads a
 * recent-videos XML feed from ServerHost and lists it, page 1 lists video categories from a local
 * database, and any other page is blank. Both list pages call VideoDBManager.createDataBase first.
 * On page 0 an AsyncTask shows a spinner, stores the feed in the xml field off the main thread,
 * and then has loadrecent parse it on the UI thread; clicking a row opens WatchRecentVideo with
 * that row's fields. On page 1, clicking a category opens VideoList with the category id and name.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VideoCardFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the page index that onCreate reads back into
     * position.
     */
    private static final String ARG_POSITION = "position";
    private int position;

	View rootView;

	// Recent video XML
	static final String KEY_Status = "Status";

	/**
	 * Built once per instance from ServerHost.getHost() when the fragment object is constructed.
	 */
	private String URL = ServerHost.getHost()+"/android_apps/Pediatric_oncall/App_Update/recentvideo.aspx";
	/**
	 * Written by ProgressTask.doInBackground on a worker thread and read by loadrecent on the UI
	 * thread; loadrecent relies on it having been set first.
	 */
	String xml;
	String qid;
	String reason;
	/**
	 * Element names read from the feed: each Video element yields one RecentVideo built from its
	 * Vid, CatName, Title, VideoDesc, Author, Videoimage and Onlinefile children.
	 */
	static final String Key_Video = "Video";
	static final String KEY_Vid = "Vid";
	static final String KEY_CatName = "CatName";
	static final String KEY_VideoDate = "VideoDate";
	static final String KEY_Title = "Title";
	static final String KEY_VideoDesc = "VideoDesc";

	static final String KEY_Videoimage = "Videoimage";

	static final String KEY_Author = "Author";

	static final String KEY_InsDate = "InsDate";

	static final String KEY_Onlinefile = "Onlinefile";

	static final String KEY_PageID = "PageID";

	static final String KEY_othercat = "othercat";

    private ActionBarDrawerToggle mDrawerToggle;

    private ListView listView;
    ProgressBar progressBar;
	FrameLayout qofday;
	RelativeLayout qofdaylyout;
	RelativeLayout qofdayspinner;
    
    private ItemAdapter m_adapter;

    /**
     * The page index travels in the arguments bundle rather than through a constructor, so a
     * fragment recreated by the system keeps the same page.
     */
    public static VideoCardFragment newInstance(int position) {
        VideoCardFragment f = new VideoCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Requires creation through newInstance, since getArguments() would otherwise be null
        // here.
        position = getArguments().getInt(ARG_POSITION);
    }


    /**
     * Its two RelativeLayout fields are looked up when the task object is created, so rootView
     * must already be inflated; onCreateView only creates the task after inflating page 0.
     */
    private class ProgressTask extends AsyncTask<Void,Void,Void>{

		final RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
		final RelativeLayout qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
        /**
         * Runs on the UI thread before the download: it shows the spinner container and the
         * progress bar and hides the list container.
         */
        @Override
        protected void onPreExecute(){
            //Display spinner until recentvideo activity loads up.
			qofdayspinner.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			qofdaylyout.setVisibility(View.GONE);
            super.onPreExecute();

        }

        /**
         * Runs on the UI thread once doInBackground returns, possibly before the posted loadrecent
         * has run, so the list container may briefly show without rows.
         */
        @Override
        protected void onPostExecute(Void result){

            super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			qofdayspinner.setVisibility(View.GONE);

			qofdaylyout.setVisibility(View.VISIBLE);

			// Resets qofday to wrap-content size with TOP|LEFT gravity once loading ends.
			FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
			qofday.setLayoutParams(params);
        }

        @Override
        protected Void doInBackground(Void... params){
            XMLParser parser = new XMLParser();
            // The feed is fetched on the AsyncTask worker thread and kept in xml for loadrecent.
            xml = parser.getXmlFromUrl(URL);



				/*----running code on main thread-------*/
            new Thread(new Runnable() {
                // This extra thread only posts the follow-up to the UI thread, where the
                // connectivity check and parsing run after the fetch above has finished. If the
                // fragment is detached, getActivity() is null and the outer catch swallows the
                // exception, so nothing is shown.
                public void run() {
                    try{
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Connectivity is checked after the fetch; without it the list
                                // container is hidden and a dialog says this section cannot load,
                                // and any exception while showing it is ignored.
                                if(isNetworkAvailable()){
                                    loadrecent(rootView);
                                }else {
                                    try {
										RelativeLayout qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
										qofdaylyout.setVisibility(View.GONE);

                                        new AlertDialog.Builder(rootView.getContext())
                                                .setTitle("Recent Videos")
                                                .setMessage("Internet connectivity currently not available to load this section.")
                                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .show();
                                    }catch(Exception e){
                                        //do nothing, dialog closed
                                    }

                                }
                            }
                        });
                    }catch(Exception e){
                        //do nothing, process interrupted
                    }
                }
            }).start();
            return null;
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		switch(position){
            case 0:
				// Views are stored in fields before ProgressTask is created, because the task and
				// its callbacks read progressBar and qofday.
				rootView = inflater.inflate(R.layout.recentvideo, container, false);
				//Copy Database to mobile if it's not exist
				VideoDBManager dbManager = new VideoDBManager(rootView.getContext());
				try {
					dbManager.createDataBase();
				} catch (IOException ioe) {
					// An IOException from createDataBase is rethrown as an unchecked Error that
					// this fragment does not catch.
					throw new Error("Unable to create database");
				}
				dbManager.close();

				progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
				qofdaylyout = (RelativeLayout) rootView.findViewById(R.id.qofdaylyout);
				qofdayspinner = (RelativeLayout) rootView.findViewById(R.id.qofdayspinner);
				qofday = (FrameLayout) rootView.findViewById(R.id.qofday);

				new ProgressTask().execute();
                break;
            case 1:

                rootView = inflater.inflate(R.layout.video_cat, container, false);

                //Copy Database to mobile if it's not exist
                VideoDBManager dbManager1 = new VideoDBManager(rootView.getContext());
                try {
                    dbManager1.createDataBase();
                } catch (IOException ioe) {
                    throw new Error("Unable to create database");
                }
                dbManager1.close();

                // The adapter stays open only while the category cursor is fetched and bound to
                // the list.
                VideoDBAdapter video_cat_db = new VideoDBAdapter(rootView.getContext());
                video_cat_db.Open();

                ListView video_cat_list = (ListView) rootView.findViewById(R.id.video_cat_list);
                video_cat_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The category id and name come from the row's vcatid and title TextViews, so
                    // the row layout used by VideoCatCursorAdapter must contain both.
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                        // getting values from selected ListItem
                        TextView pcat = (TextView) view.findViewById(R.id.title);
                        TextView pcatid = (TextView) view.findViewById(R.id.vcatid);

                        // Starting new intent
                        Intent activityChangeIntent = new Intent(rootView.getContext(), VideoList.class);
                        activityChangeIntent.putExtra("catid", pcatid.getText().toString());
                        activityChangeIntent.putExtra("catname", pcat.getText().toString());
                        startActivity(activityChangeIntent);
                    }
                });

                videoAdapter = new VideoCatCursorAdapter(rootView.getContext(), video_cat_db.fetchVideoCategories());
                video_cat_list.setAdapter(videoAdapter);

                video_cat_db.close();
                break;
            default:
				rootView = inflater.inflate(R.layout.blank, container, false);
				break;
        }
		return rootView;
	}

	/**
	 * Holds the category adapter bound to the list on page 1.
	 */
	private VideoCatCursorAdapter videoAdapter;


	/**
	 * Uses rootView's context, so it works only after onCreateView has inflated a page.
	 */
	private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)rootView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()) { // connected to the internet
            return true;
        }
        return false;
    }

	/**
	 * Parses xml into RecentVideo rows, one per Video element in document order, and binds them to
	 * video_list through ItemAdapter with the recent_video_list row layout. Any exception thrown
	 * while parsing or binding shows a connectivity dialog instead of a list.
	 */
	public void loadrecent(View rootView){
		// Get list view
		listView = (ListView) rootView.findViewById(R.id.video_list);

		try {
			// ArrayList to store data from XML
			ArrayList<RecentVideo> mlist = new ArrayList<RecentVideo>();
			String Vid;
			String CatName;
			String Title;
			String VideoDesc;
			String Author;
			String Videoimage;
			String Onlinefile;
			XMLParser parser = new XMLParser();
			EditText inputSearch = (EditText) rootView
					.findViewById(R.id.txt_query);

			Document doc = parser.getDomElement(xml); // getting DOM element

			NodeList nl = doc.getElementsByTagName(Key_Video);
			// looping through all video nodes
			for (int i = 0; i < nl.getLength(); i++) {

				Element e = (Element) nl.item(i);

				// Each value is trimmed, so whitespace around element text in the feed never
				// reaches the list or the intent extras.
				Vid = parser.getValue(e, KEY_Vid).toString().trim();
				CatName = parser.getValue(e, KEY_CatName).toString().trim();
				Title = parser.getValue(e, KEY_Title).toString().trim();
				VideoDesc = parser.getValue(e, KEY_VideoDesc).toString().trim();
				Author = parser.getValue(e, KEY_Author).toString().trim();
				Videoimage = parser.getValue(e, KEY_Videoimage).toString().trim();
				Onlinefile = parser.getValue(e, KEY_Onlinefile).toString().trim();

				RecentVideo r = new RecentVideo(Vid, CatName, Title, VideoDesc, Author, Videoimage, Onlinefile);
				mlist.add(r);
			}

			// listening to single listitem on click
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// selected item
					// getting values from selected ListItem
					TextView vtitle = (TextView) view.findViewById(R.id.title);
					TextView vauthor = (TextView) view.findViewById(R.id.vauthor);
					TextView vid = (TextView) view.findViewById(R.id.vid);
					TextView vcatname = (TextView) view.findViewById(R.id.vcatname);
					TextView vonlinefile = (TextView) view.findViewById(R.id.vonlinefile);
					TextView vdesc = (TextView) view.findViewById(R.id.vdesc);



					// Connectivity is checked again at click time; without it a toast is shown and
					// no screen is opened.
					if(isNetworkAvailable()) {
						Intent activityChangeIntent = new Intent(rootView.getContext(), WatchRecentVideo.class);
						activityChangeIntent.putExtra("vid", vid.getText().toString());
						activityChangeIntent.putExtra("videoname", vtitle.getText().toString());
						activityChangeIntent.putExtra("catname", vcatname.getText().toString());
						activityChangeIntent.putExtra("author", vauthor.getText().toString());
						activityChangeIntent.putExtra("onlinefile", vonlinefile.getText().toString());
						activityChangeIntent.putExtra("desc", vdesc.getText().toString());

						startActivity(activityChangeIntent);
					}else{
						int duration = Toast.LENGTH_SHORT;
						Toast toast = Toast.makeText(rootView.getContext(), "Internet connectivity currently not available.", duration);
						toast.show();
					}


				}
			});

			m_adapter = new ItemAdapter(rootView.getContext(),R.layout.recent_video_list, mlist);

			listView.setAdapter(m_adapter);


        }catch(Exception e){

			// Built from getActivity(), so this dialog can only be shown while the fragment is
			// still attached.
			new AlertDialog.Builder(getActivity())
					.setTitle("Recent Videos")
					.setMessage("You have no Internet access or limited connectivity. Please try again.")
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					})

					.show();

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning true reports every item as handled here, which ends dispatch to any other
		// fragments.
		return true;
	}



}
