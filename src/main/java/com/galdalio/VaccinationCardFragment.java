/*
 * Supplies one pager page of a vaccination section, chosen by the position argument that
 * newInstance stores. onCreate reads that position and checks the stored login and profile tables
 * to set parentlogin or nologin. onCreateView then builds page 0 as a web view of a bundled
 * reminder page, page 1 as an article list backed by a database cursor, and any other position as
 * a blank layout. Taps on articles are allowed only while isNetworkAvailable reports a connection.
 * onDestroyView releases the list adapter's cursor.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;

public class VaccinationCardFragment extends Fragment {

    /**
     * Set in onCreate: parentlogin when the profile's parent column reads "True" or cannot be
     * read, and nologin when no login row exists.
     */
    boolean parentlogin = false, nologin = false;
    private static final String ARG_POSITION = "position";

    /**
     * The page index from the arguments bundle; it selects the layout in onCreateView.
     */
    private int position;
    private ListView listView1;
    private LoginDBAdapter ChkLogin;
    private ProfileDBAdapter ChkNewLogin;
    private String uemail;
    private WebView webview;
    ProgressBar progressBar = null;
    private ActionBarDrawerToggle mDrawerToggle;
    private DiseaseConditionCursorAdapter disCondAdapter;

    /**
     * Stores the page index in the arguments bundle, and onCreate reads it back, so the fragment
     * must be created this way for getArguments to be non-null.
     */
    public static VaccinationCardFragment newInstance(int position) {
        VaccinationCardFragment f = new VaccinationCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        position = getArguments().getInt(ARG_POSITION);

        ChkLogin = new LoginDBAdapter(getActivity());
        ChkNewLogin = new ProfileDBAdapter(getActivity());
        ChkLogin.Open();
        Cursor c = ChkLogin.fetchalllogin();
        // The activity manages this cursor's lifecycle, which ties it to the activity rather than
        // to this fragment.
        getActivity().startManagingCursor(c);
        if (c.getCount() != 0) {

            uemail = c.getString(c.getColumnIndex("Email_Id"));
            ChkNewLogin.Open();
            Cursor c_newlogin = ChkNewLogin.fetchallProfileDetails();
            getActivity().startManagingCursor(c_newlogin);
            if (c_newlogin.getCount() != 0) {
                // Any exception while reading the parent column, including a null value reaching
                // equals, counts as a parent login.
                try {
                    String temp = c_newlogin.getString(c_newlogin
                            .getColumnIndex("parent"));

                    if (temp.equals("True"))
                        parentlogin = true;
                } catch (Exception e) {
                    parentlogin = true;
                }

            }
        } else {
            nologin = true;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        int resourceId = 0;
        View view = null;
        // Page 0: the bundled reminder page with JavaScript enabled, with progress, back
        // navigation and long presses handled below.
        if (position == 0) {

            view = inflater.inflate(R.layout.vaccine_reminder, container, false);
            webview = (WebView) view.findViewById(R.id.webview);

            webview.setHorizontalScrollBarEnabled(false);

            webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

            webview.getSettings().setPluginState(WebSettings.PluginState.ON);
            webview.getSettings().setJavaScriptEnabled(true);


            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Links outside the bundled app pages open in an external viewer
                    if (url != null
                            && (!url.contains("/android_apps/"))) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(i);

                        return true;
                    } else {

                        // Returning false lets the WebView load the URL in place, which also
                        // covers a null url.
                        return false;
                    }
                }

                // Shows the progress bar for each page load, and onPageFinished hides it again.
                public void onPageStarted(WebView view, String url,
                                          Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);


                    progressBar.setVisibility(View.VISIBLE);

                }

                public void onPageFinished(WebView view, String url) {


                    progressBar.setVisibility(View.GONE);

                }

                public void onLoadResource(WebView view, String url) {

                }

            });


            webview.loadUrl("file:///android_asset/vac_reminder.html");


            // The back key moves back through the web history while there is history; otherwise
            // returning false leaves the key to the host activity.
            webview.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                            && webview.canGoBack()) {
                        webview.goBack();
                        return true;
                    }
                    return false;
                }
            });

            // Consuming long clicks, together with setLongClickable(false), keeps long presses
            // from reaching the WebView's own handling.
            webview.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            webview.setLongClickable(false);


        } else if (position == 1) {

            // Page 1: a list of articles read from the local article database.
            view = inflater.inflate(R.layout.immunization_artlist, container, false);

            PedArticleDBManager DbManticview = new PedArticleDBManager(view.getContext());
            // createDataBase must finish before the adapter opens; an IOException becomes an
            // Error, which ends the view creation.
            try {
                DbManticview.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }

            DbManticview.close();
            final PedArticleDBAdapter artDBhelper = new PedArticleDBAdapter(view.getContext());
            artDBhelper.Open();
            listView1 = (ListView) view.findViewById(R.id.art_list);

            final View rootView = view;
            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {

                    // Opening an article requires a connected network; the id and title views in
                    // the tapped row supply the extras for ArticleHeadNode.
                    boolean isOnline = isNetworkAvailable();
                    if (isOnline) {
                        TextView title_tv = (TextView) view.findViewById(R.id.title);
                        TextView id_tv = (TextView) view.findViewById(R.id.artid);

                        Intent i = new Intent(rootView.getContext(), ArticleHeadNode.class);
                        i.putExtra("subbktid", id_tv.getText().toString());
                        i.putExtra("subbktname", title_tv.getText().toString());
                        i.putExtra("frmsection", "2");
                        i.putExtra("Key", "DCAZD");
                        i.putExtra("ActivityFlowFrom", "VaccRem");

                        startActivity(i);
                    } else {
                        Toast.makeText(getActivity(), "Internet connectivity currently not available.",
                                Toast.LENGTH_SHORT).show();

                    }
                }
            });
            // Rows for main bucket "10" back the list; the adapter takes this cursor, and
            // onDestroyView releases it.
            Cursor ac = artDBhelper.fetchSubBucketByMainBucketID("10");

            disCondAdapter = new DiseaseConditionCursorAdapter(view.getContext(), ac);

            listView1.setAdapter(disCondAdapter);

            artDBhelper.close();
        } else {
            // Any position other than 0 or 1 gets the blank layout.
            resourceId = R.layout.blank;
            view = inflater.inflate(resourceId, container, false);
        }

        return view;
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onDestroyView() {
        // changeCursor(null) closes the adapter's current cursor; the null check covers page 0 and
        // the blank pages, which never create an adapter.
        if (disCondAdapter != null) disCondAdapter.changeCursor(null);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reports every menu item as handled without acting on it.
        return true;
    }


}
