/*
 * Handles an incoming deep link for the poll feature once local databases are ready and a stored
 * login exists; with no login row it wipes profile data and sends the user to StartupScreen
 * instead. The link's data URI goes through GetDeepLink: a non-section link loads its target in a
 * WebView, a PL section forwards straight to PediPoll, and PPP or PPC sections fetch poll XML on a
 * worker thread before forwarding to PediPoll or CompletePedipoll. The worker thread stores the
 * parsed poll in instance fields, and a runnable posted to the UI thread reads them back to build
 * the next intent. All control flow runs from onCreate, with isNetworkAvailable and the URL field
 * supporting the fetch.
 */
package com.galdalio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class opendeeplinkPedipoll extends AppCompatActivity{
    ActionBarDrawerToggle mDrawerToggle;
    WebView mWebView;
    /**
     * Starts as an empty GetDeepLink only so ProcessDeepLink can be called on it; onCreate
     * replaces it with the parsed result, whose IsSection, deeplink, SectionPrefix, poll_type and
     * poll_id fields drive every branch below.
     */
    GetDeepLink deepLinkObject=new GetDeepLink();

    /**
     * Main-thread handler that drawableCallback uses to post and cancel drawable animation steps.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the action bar's current layered background so a later colour change can cross-fade
     * from it; onCreate sets it to the new background once the transition starts.
     */
    private Drawable oldBackground = null;
    /**
     * Starting colour for the first action bar cross-fade, opaque ARGB with full alpha; onCreate
     * overwrites it with the parsed target colour.
     */
    private int currentColor = 0xFF666666;

    /**
     * Shown while a WebView page is loading and hidden when it finishes; it stays null on every
     * path that finishes the activity before the WebView setup runs.
     */
    ProgressBar progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same action bar reference is reused later for the background transition, so the
        // title, home-as-up and icon set here stay in place unless the WebView client overrides
        // the title.
        androidx.appcompat.app.ActionBar bar=getSupportActionBar();

        bar.setTitle("Health Guide");
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setIcon(R.drawable.ic_launcher);
        Log.d("Activity", "Upcoming");
        // The layout must be inflated before findViewById is called for the progress bar and
        // WebView further down.
        setContentView(R.layout.web_page_details);

        Window window = getWindow();

        // draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        // Each of the three managers runs createDataBase and is closed right after; an IOException
        // from any of them becomes an Error, which ends the activity's startup instead of
        // continuing with an unprepared database.
        NewLoginManager dbManager=new NewLoginManager(this);
        try
        {
            dbManager.createDataBase();
        }
        catch(IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        dbManager.close();

        LoginManager dbManager1 = new LoginManager(this);
        try
        {
            dbManager1.createDataBase();
        }
        catch(IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        dbManager1.close();

        ProfileManager dbManager2 = new ProfileManager(this);
        try
        {
            dbManager2.createDataBase();
        }
        catch(IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        dbManager2.close();

        // Set to true when there is no login row, so the deep-link handling below is skipped after
        // the redirect to StartupScreen. If an exception is thrown before the flag is set, it
        // keeps its false value and the deep link is still processed.
        boolean returntostartLogin=false;
        try
        {

            LoginDBAdapter dbAdapter=new LoginDBAdapter(this);
            dbAdapter.Open();
            Cursor c_getcount=dbAdapter.fetchalllogin();
            // An empty result from fetchalllogin counts as logged out: profile, profession and
            // education rows are deleted before the startup screen opens, so no data from a
            // previous user stays behind.
            if(c_getcount.getCount()==0)
            {
                Log.d("c_getcount", ":" + c_getcount.getCount());
                returntostartLogin=true;

                ProfileDBAdapter dbProfileAdapter1 = new ProfileDBAdapter(this);
                dbProfileAdapter1.Open();
                dbProfileAdapter1.deleteAllProfile();
                dbProfileAdapter1.deleteAllProfessions();
                dbProfileAdapter1.deleteAllEducations();
                dbProfileAdapter1.close();

                // finish() removes this activity from the back stack, so pressing back on
                // StartupScreen does not return to the deep link.
                Intent i_login=new Intent(this,StartupScreen.class);
                startActivity(i_login);
                finish();
                returntostartLogin=true;
            }
            else
            {
                returntostartLogin=false;
            }
            // Closed on both branches; if an exception is thrown earlier in the try, the catch
            // below runs and these close calls are skipped.
            c_getcount.close();
            dbAdapter.close();
        }
        catch(Exception e)
        {
            // Errors in the login check are only logged. The flag keeps its last value: for
            // example, a failure inside the profile deletes leaves it true, so the deep link is
            // skipped even though StartupScreen was never started.
            e.printStackTrace();
        }

        // From here on the user has at least one login row, or the check failed before the flag
        // was changed.
        if(!returntostartLogin)
        {

            try {
                // CreateDB runs before RepairALLDB so the table exists before it is repaired; the
                // empty catch lets the deep link go ahead even if either call throws.
                RepairDB db = new RepairDB(this);
                db.CreateDB();    // Create the Table If not exist
                db.RepairALLDB();
            }
            catch(Exception ex)
            {}

        // The raw data URI is the default page to load; it is replaced only when the link turns
        // out to be a non-section link with a target.
        String weburl=getIntent().getDataString();
            Log.d("getlink", getIntent().getDataString());
            // isOwnPage acts as a gate: a link it rejects closes the activity without loading
            // anything.
            if (!opendeeplink.isOwnPage(weburl)) {
                finish();
                return;
            }
            // The same data string is parsed again and the result replaces the placeholder object,
            // so all later reads of deepLinkObject see the parsed fields.
            deepLinkObject=deepLinkObject.ProcessDeepLink(getIntent().getDataString());
            // A non-section link must carry a non-empty deeplink target, which becomes the page to
            // load; an empty target closes the activity.
            if(deepLinkObject.IsSection==false)
            {
                Log.d("IsSection", "false");
                if(!deepLinkObject.deeplink.equals(""))
                {
                   weburl=deepLinkObject.deeplink;
                }
                else
                {
                    finish();
                    return;
                }
            }
            else
            {
                // Trimming and upper-casing make the prefix match regardless of case or padding,
                // so " pl " and "Pl" both select this branch; prefixes other than PL, PPP and PPC
                // fall through and the raw URI is loaded in the WebView.
                if(deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PL"))
                {
                    // PL opens the poll screen without any network fetch, passing the link's
                    // poll_type and a "firebase" extra of "true", and finish() makes the
                    // isFinishing() check below skip the WebView setup.
                    noti_intent = new Intent(opendeeplinkPedipoll.this, PediPoll.class);
                    noti_intent.putExtra("poll_type",deepLinkObject.poll_type);
                    noti_intent.putExtra("firebase","true");
                    startActivity(noti_intent);
                    finish();
                }
                else if(deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PPP"))
                {
                    // The dialog blocks input while the worker thread fetches the poll; every path
                    // of that thread dismisses it, either in the finally block or in the offline
                    // runnable.
                    final ProgressDialog progressdailog=new ProgressDialog(this);
                    progressdailog.setMessage("Please wait....");
                    progressdailog.show();
                    // The download and parse run off the main thread; results are handed back
                    // through instance fields and a runnable posted with runOnUiThread.
                    Thread t=new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // A new parser is created for each run, so no parser state carries
                            // over between fetches.
                            XMLParser parser = new XMLParser();

                            // The poll is requested by appending the link's poll_id as the qid
                            // query parameter; for example, poll_id "42" gives the URL field
                            // followed by "?qid=42". The download is started before connectivity
                            // is checked, and its result is only used when the check passes.
                            String xml = parser.getXmlFromUrl(URL+"?qid="+deepLinkObject.poll_id);
                            Log.d("xml", URL + "?qid=" + deepLinkObject.poll_id);

                            // When no connected network is reported, nothing is parsed and the
                            // offline runnable dismisses the dialog and shows a toast on the UI
                            // thread; the activity stays open with the WebView that onCreate has
                            // already set up.
                            if (isNetworkAvailable()) {
                                try
                                {
                                    Document doc = parser.getDomElement(xml);
                                    Log.d("isnetwork", "available");
                                    // Only the first PediPoll element is read; if none exists,
                                    // nothing more happens except dismissing the dialog.
                                    NodeList nl = doc.getElementsByTagName("PediPoll");
                                    Log.d("nl_length", String.valueOf(nl.getLength()));

                                    if(nl.getLength()!=0)
                                    {
                                        Element e = (Element)nl.item(0);


                                        // The server's Sucess flag is compared case-insensitively,
                                        // so "True" and "TRUE" are also accepted; any other value
                                        // leaves the poll fields unset and nothing is forwarded.
                                        String pedi_Sucess=parser.getValue(e, "Sucess");
                                        Log.d("pedi_Sucess",pedi_Sucess);
                                        if(pedi_Sucess.toLowerCase().equals("true"))
                                        {
                                            // These three values are copied into instance fields
                                            // so the UI-thread runnable can put them in the
                                            // CompletePedipoll bundle.
                                            poll_id=parser.getValue(e, "poll_id");
                                            date_last_shown=parser.getValue(e,"date_last_shown");
                                            poll_question=parser.getValue(e,"poll_question");



                                            // Only PollOption elements under the first PediPoll
                                            // element are read; with none, the three joined lists
                                            // stay null.
                                            NodeList nl_option=e.getElementsByTagName("PollOption");
                                            Log.d("nl_option", String.valueOf(nl_option.getLength()));
                                            if(nl_option.getLength()!=0){
                                                // up to seven options are kept
                                                for (int i = 0; i < nl_option.getLength(); i++) {
                                                    // Each option is read with the same three tags:
                                                    // Optionid, Caption and option_votes.
                                                    Element e_op = (Element) nl_option.item(i);
                                                    Log.d("inside", "for");
                                                    // Index i chooses which numbered slot is filled;
                                                    // options at index 7 or higher are read in the loop
                                                    // but stored nowhere, and slots for missing options
                                                    // keep their initial null value.
                                                    if (i == 0) {
                                                        optionid1 = parser.getValue(e_op, "Optionid");
                                                        caption1 = parser.getValue(e_op, "Caption");
                                                        option_votes1=parser.getValue(e_op, "option_votes");

                                                    }
                                                    if (i == 1) {
                                                        optionid2 = parser.getValue(e_op, "Optionid");
                                                        caption2 = parser.getValue(e_op, "Caption");
                                                        option_votes2=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 2) {
                                                        optionid3 = parser.getValue(e_op, "Optionid");
                                                        caption3 = parser.getValue(e_op, "Caption");
                                                        option_votes3=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 3) {
                                                        optionid4 = parser.getValue(e_op, "Optionid");
                                                        caption4 = parser.getValue(e_op, "Caption");
                                                        option_votes4=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 4) {
                                                        optionid5 = parser.getValue(e_op, "Optionid");
                                                        caption5 = parser.getValue(e_op, "Caption");
                                                        option_votes5=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 5) {
                                                        optionid6 = parser.getValue(e_op, "Optionid");
                                                        caption6 = parser.getValue(e_op, "Caption");
                                                        option_votes6=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 6) {
                                                        optionid7 = parser.getValue(e_op, "Optionid");
                                                        caption7 = parser.getValue(e_op, "Caption");
                                                        option_votes7=parser.getValue(e_op, "option_votes");
                                                    }

                                                }

                                                // The first option's values start each joined list,
                                                // and each later slot is appended only when
                                                // non-null, with a comma before it. For example,
                                                // three options with ids 11, 12 and 13 give
                                                // optionid_list_str "11,12,13", while slots four to
                                                // seven stay null and are skipped.
                                                optionid_list_str=optionid1;
                                                caption_list_str=caption1;
                                                voting_list_str=option_votes1;

                                                // Each of the three lists is checked on its own, so
                                                // a null caption does not stop the option id or vote
                                                // count from the same option being appended.
                                                if(optionid2!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid2;
                                                }
                                                if(caption2!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption2;
                                                }
                                                if(option_votes2!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes2;
                                                }
                                                if(optionid3!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid3;
                                                }
                                                if(caption3!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption3;
                                                }
                                                if(option_votes3!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes3;
                                                }
                                                if(optionid4!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid4;
                                                }
                                                if(caption4!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption4;
                                                }
                                                if(option_votes4!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes4;
                                                }
                                                if(optionid5!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid5;
                                                }
                                                if(caption5!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption5;
                                                }
                                                if(option_votes5!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes5;
                                                }
                                                if(optionid6!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid6;
                                                }
                                                if(caption6!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption6;
                                                }
                                                if(option_votes6!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes6;
                                                }
                                                if(optionid7!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid7;
                                                }
                                                if(caption7!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption7;
                                                }
                                                if(option_votes7!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes7;
                                                }
                                                // The two trailing colons in the log make an empty
                                                // or null list visible.
                                                Log.d("optionid_list_str", optionid_list_str + "::");
                                            }

                                            // Read after the options are stored; its value decides
                                            // which screen the UI-thread runnable opens.
                                            currentQuestion=parser.getValue(e,"CurrentQuestion");

                                            Log.d("whole_string1",poll_id + "::"+date_last_shown + "::"+poll_question + "::"+optionid + "::"+caption + "::"+option_votes + "::"+currentQuestion);

                                            // Starting the next activity and finishing this one
                                            // are posted to the main thread so they follow the
                                            // activity lifecycle; the runnable reads the fields
                                            // set above on the worker thread.
                                            opendeeplinkPedipoll.this.runOnUiThread(new Runnable() {
                                                public void run() {


                                                    Log.d("string","insdiethread");
                                                    // "true" (in any case) sends the user to the poll
                                                    // screen with the same extras as the PL branch;
                                                    // "false" opens CompletePedipoll with the parsed
                                                    // poll; any other value opens nothing and the
                                                    // activity stays open.
                                                    if (currentQuestion.toLowerCase().equals("true")) {

                                                        noti_intent = new Intent(opendeeplinkPedipoll.this, PediPoll.class);
                                                        noti_intent.putExtra("poll_type",deepLinkObject.poll_type);
                                                        noti_intent.putExtra("firebase","true");
                                                        startActivity(noti_intent);
                                                        finish();
                                                    }
                                                    else if (currentQuestion.toLowerCase().equals("false")) {

                                                        // The bundle carries the poll id, date, question,
                                                        // and the three comma-joined lists, whose entries
                                                        // match by position: the n-th id, caption and vote
                                                        // count belong to the same option.
                                                        noti_intent = new Intent(opendeeplinkPedipoll.this, CompletePedipoll.class);
                                                        Bundle extras = new Bundle();
                                                        extras.putString("id", poll_id);
                                                        extras.putString("date", date_last_shown);
                                                        extras.putString("question", poll_question);
                                                        extras.putString("optionid", optionid_list_str);
                                                        extras.putString("voting", voting_list_str);
                                                        extras.putString("caption", caption_list_str);
                                                        extras.putString("currentQuestion", currentQuestion);
                                                        noti_intent.putExtras(extras);
                                                        startActivity(noti_intent);
                                                        finish();
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Any parse or lookup failure, including a missing tag or an
                                    // unreadable document, is only logged; the finally block still
                                    // dismisses the dialog and no screen is opened.
                                    e.printStackTrace();
                                }
                                finally
                                {
                                    // Runs on the worker thread after the UI runnable has been
                                    // posted, so the dialog is dismissed whether or not a new
                                    // screen is about to open.
                                    progressdailog.dismiss();
                                }
                            }
                            else
                            {
                                // Both the dismiss and the toast are posted to the main thread,
                                // since a Toast is shown from a thread with a Looper.
                                opendeeplinkPedipoll.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressdailog.dismiss();
                                        Toast.makeText(opendeeplinkPedipoll.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    // onCreate returns without waiting for the thread, so the WebView setup below
                    // runs while the fetch is still in progress.
                    t.start();


                }
                else if(deepLinkObject.SectionPrefix.trim().toUpperCase().trim().equals("PPC"))
                {
                    // PPC goes through the same fetch, parse and forward steps as PPP, using the
                    // same URL, fields and target screens.
                    final ProgressDialog progressdailog=new ProgressDialog(this);
                    progressdailog.setMessage("Please wait....");
                    progressdailog.show();
                    Thread t=new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            XMLParser parser = new XMLParser();

                            // Uses the same qid request as the PPP branch, built from the link's
                            // poll_id.
                            String xml = parser.getXmlFromUrl(URL+"?qid="+deepLinkObject.poll_id);
                            Log.d("xml", URL + "?qid=" + deepLinkObject.poll_id);

                            if (isNetworkAvailable()) {
                                try
                                {
                                    Document doc = parser.getDomElement(xml);
                                    Log.d("isnetwork", "available");
                                    NodeList nl = doc.getElementsByTagName("PediPoll");
                                    Log.d("nl_length", String.valueOf(nl.getLength()));

                                    // Same rule as the PPP branch: only the first PediPoll element
                                    // is read, and nothing happens if there is none.
                                    if(nl.getLength()!=0)
                                    {
                                        Element e = (Element)nl.item(0);


                                        String pedi_Sucess=parser.getValue(e, "Sucess");
                                        Log.d("pedi_Sucess",pedi_Sucess);
                                        // Only a case-insensitive "true" Sucess flag lets the poll
                                        // fields be filled and a screen be opened.
                                        if(pedi_Sucess.toLowerCase().equals("true"))
                                        {
                                            poll_id=parser.getValue(e, "poll_id");
                                            date_last_shown=parser.getValue(e,"date_last_shown");
                                            poll_question=parser.getValue(e,"poll_question");



                                            NodeList nl_option=e.getElementsByTagName("PollOption");
                                            Log.d("nl_option", String.valueOf(nl_option.getLength()));
                                            if(nl_option.getLength()!=0){
                                                // up to seven options are kept
                                                for (int i = 0; i < nl_option.getLength(); i++) {
                                                    Element e_op = (Element) nl_option.item(i);
                                                    Log.d("inside", "for");
                                                    // The same seven-slot mapping as the PPP branch:
                                                    // index i fills slot i+1, and later options are
                                                    // dropped.
                                                    if (i == 0) {
                                                        optionid1 = parser.getValue(e_op, "Optionid");
                                                        caption1 = parser.getValue(e_op, "Caption");
                                                        option_votes1=parser.getValue(e_op, "option_votes");

                                                    }
                                                    if (i == 1) {
                                                        optionid2 = parser.getValue(e_op, "Optionid");
                                                        caption2 = parser.getValue(e_op, "Caption");
                                                        option_votes2=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 2) {
                                                        optionid3 = parser.getValue(e_op, "Optionid");
                                                        caption3 = parser.getValue(e_op, "Caption");
                                                        option_votes3=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 3) {
                                                        optionid4 = parser.getValue(e_op, "Optionid");
                                                        caption4 = parser.getValue(e_op, "Caption");
                                                        option_votes4=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 4) {
                                                        optionid5 = parser.getValue(e_op, "Optionid");
                                                        caption5 = parser.getValue(e_op, "Caption");
                                                        option_votes5=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 5) {
                                                        optionid6 = parser.getValue(e_op, "Optionid");
                                                        caption6 = parser.getValue(e_op, "Caption");
                                                        option_votes6=parser.getValue(e_op, "option_votes");
                                                    }
                                                    if (i == 6) {
                                                        optionid7 = parser.getValue(e_op, "Optionid");
                                                        caption7 = parser.getValue(e_op, "Caption");
                                                        option_votes7=parser.getValue(e_op, "option_votes");
                                                    }

                                                }

                                                // Builds the same comma-joined lists as the PPP
                                                // branch, skipping null slots, so CompletePedipoll
                                                // receives positionally matching ids, captions and
                                                // votes.
                                                optionid_list_str=optionid1;
                                                caption_list_str=caption1;
                                                voting_list_str=option_votes1;

                                                if(optionid2!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid2;
                                                }
                                                if(caption2!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption2;
                                                }
                                                if(option_votes2!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes2;
                                                }
                                                if(optionid3!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid3;
                                                }
                                                if(caption3!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption3;
                                                }
                                                if(option_votes3!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes3;
                                                }
                                                if(optionid4!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid4;
                                                }
                                                if(caption4!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption4;
                                                }
                                                if(option_votes4!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes4;
                                                }
                                                if(optionid5!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid5;
                                                }
                                                if(caption5!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption5;
                                                }
                                                if(option_votes5!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes5;
                                                }
                                                if(optionid6!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid6;
                                                }
                                                if(caption6!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption6;
                                                }
                                                if(option_votes6!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes6;
                                                }
                                                if(optionid7!=null)
                                                {
                                                    optionid_list_str=optionid_list_str+","+optionid7;
                                                }
                                                if(caption7!=null)
                                                {
                                                    caption_list_str=caption_list_str+","+caption7;
                                                }
                                                if(option_votes7!=null)
                                                {
                                                    voting_list_str=voting_list_str+","+option_votes7;
                                                }
                                                Log.d("optionid_list_str", optionid_list_str + "::");
                                            }

                                            // Decides the target screen in the same way as in the
                                            // PPP branch.
                                            currentQuestion=parser.getValue(e,"CurrentQuestion");

                                            Log.d("whole_string1",poll_id + "::"+date_last_shown + "::"+poll_question + "::"+optionid + "::"+caption + "::"+option_votes + "::"+currentQuestion);

                                            opendeeplinkPedipoll.this.runOnUiThread(new Runnable() {
                                                public void run() {


                                                    Log.d("string","insdiethread");
                                                    // The same routing rule as the PPP branch: "true"
                                                    // leads to PediPoll, "false" to CompletePedipoll,
                                                    // anything else to no change.
                                                    if (currentQuestion.toLowerCase().equals("true")) {

                                                        noti_intent = new Intent(opendeeplinkPedipoll.this, PediPoll.class);
                                                        noti_intent.putExtra("poll_type",deepLinkObject.poll_type);
                                                        noti_intent.putExtra("firebase","true");
                                                        startActivity(noti_intent);
                                                        finish();
                                                    }
                                                    else if (currentQuestion.toLowerCase().equals("false")) {

                                                        noti_intent = new Intent(opendeeplinkPedipoll.this, CompletePedipoll.class);
                                                        Bundle extras = new Bundle();
                                                        extras.putString("id", poll_id);
                                                        extras.putString("date", date_last_shown);
                                                        extras.putString("question", poll_question);
                                                        extras.putString("optionid", optionid_list_str);
                                                        extras.putString("voting", voting_list_str);
                                                        extras.putString("caption", caption_list_str);
                                                        extras.putString("currentQuestion", currentQuestion);
                                                        noti_intent.putExtras(extras);
                                                        startActivity(noti_intent);
                                                        finish();
                                                    }

                                                }
                                            });
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Failures are only logged, and the finally block still
                                    // dismisses the dialog.
                                    e.printStackTrace();
                                }
                                finally
                                {
                                    progressdailog.dismiss();
                                }
                            }
                            else
                            {
                                // The offline path dismisses the dialog and shows the toast on the
                                // main thread, as in the PPP branch.
                                opendeeplinkPedipoll.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressdailog.dismiss();
                                        Toast.makeText(opendeeplinkPedipoll.this, "Internet Connectvity unavailable.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    t.start();


                }
                // Only the PL branch has called finish() at this point; for PPP, PPC and unknown
                // prefixes the activity stays open and goes on to show the raw link in the WebView
                // while any fetch runs.
                if (isFinishing()) return;
            }

            // The old background pairs the starting colour in currentColor with the bottom-line
            // drawable, so the fade starts from a known layered look.
            ColorDrawable oldColor = new ColorDrawable(currentColor);                             //Create the old ColorDrawable
            Drawable oldBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom); //Create the Drawable with the bottom line
            // Create old LayerDrawable with current background color and the bottom line
            oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottomDrawable});

            // After this line currentColor holds the target colour, which is used for the new
            // layer and remains the value a later fade would start from.
            currentColor = Color.parseColor("#FFAE132A");

            ColorDrawable newColor = new ColorDrawable(currentColor);                             //Create the new ColorDrawable

            Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom); //Create the Drawable with the bottom line

            LayerDrawable newBackground = new LayerDrawable(new Drawable[]{newColor, newBottomDrawable}); //Create the LayerDrawable with the Color and Bottom line

            // This background is replaced by the transition two steps later; the transition keeps
            // newBackground as its final layer.
            bar.setBackgroundDrawable(newBackground);                                             //Set the new background for the action bar

            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBackground, newBackground});  //Create a TransitionDrawable with the old and new backgrounds.

            bar.setBackgroundDrawable(transitionDrawable);                                                                //Set the transition as a background

            // Cross-fades from the old layer to the new one over 20 milliseconds, which is almost
            // instant.
            transitionDrawable.startTransition(20);                     //Start the transition

            bar.setDisplayShowTitleEnabled(true);

            bar.setDisplayShowTitleEnabled(true);

            // Keeps the finished background so any later colour change can fade from it instead of
            // from the starting colour.
            oldBackground = newBackground;



            // weburl is either the raw data URI or the non-section deeplink target chosen above.
            Log.d("weburl",weburl);

            // Resets the default title; onPageFinished replaces it with the page's own title when
            // one is present.
            getSupportActionBar().setTitle("Health Guide");

            progressBar= (ProgressBar) findViewById(R.id.progressBar);



            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // JavaScript is turned on so pages that depend on scripts work inside this view.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Loading begins before the client is attached below; the client is set in the same
            // main-thread pass, so its callbacks apply to this load.
            mWebView.loadUrl(weburl);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation inside the page is passed to opendeeplink.openPage, and
                    // returning true stops the WebView from loading that URL itself.
                    opendeeplink.openPage(view, url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Shows the progress bar at the start of every page load, including the first
                    // one started by loadUrl.
                    progressBar.setVisibility(View.VISIBLE);

                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    // The bar is hidden again when loading ends; together with onPageStarted this
                    // keeps it visible only during a load.
                    progressBar.setVisibility(View.GONE);
                    // An empty page title brings back the default title, so the action bar never
                    // shows a blank title.
                    if (!view.getTitle().equals("")) {
                        getSupportActionBar().setTitle(view.getTitle());
                    }
                    else
                    {
                        getSupportActionBar().setTitle("Health Guide");

                    }

                }

                @Override
                public void onLoadResource(WebView view, String url) {

                }
            });

            // swallow long clicks so no context menu appears
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long-press event, so the WebView's own
                    // long-press handling does not run.
                    return true;
                }
            });
            // Turns off long-click handling on the view in addition to the listener above.
            mWebView.setLongClickable(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Uses the same back navigation as the system back button, so the up arrow simply
                // closes this screen.
                super.onBackPressed();
            default:
                return false;


        }
    }

    @Override
    public void onBackPressed()
    {
        // Delegates to the default back behaviour, which finishes this activity.
        super.onBackPressed();
    }


    /**
     * Built once when the activity is created, from the ServerHost host and a fixed path; the
     * fetch threads append the qid parameter to it.
     */
    private String URL= ServerHost.getHost()+"/android_apps/Health_Guide/deeplink/pp.aspx";
    /**
     * Shared between the worker thread, which writes them, and the UI-thread runnable, which reads
     * them; numbered slots one to seven hold the option values in the order the XML lists them.
     */
    String poll_id,date_last_shown,poll_question,optionid,caption,option_votes,optionid1,caption1,option_votes1,optionid2,caption2,option_votes2;
    String optionid3,caption3,option_votes3,optionid4,caption4,option_votes4,optionid5,caption5,option_votes5;
    String optionid6,caption6,option_votes6,optionid7,caption7,option_votes7,currentQuestion;
    /**
     * Reused for each intent built in onCreate and in the UI runnables; only the most recent
     * intent is kept.
     */
    Intent noti_intent;
    /**
     * Comma-joined forms of the option slots; they stay null when the poll has no PollOption
     * elements.
     */
    String optionid_list_str,caption_list_str,voting_list_str;

    /**
     * Lets a drawable redraw the action bar and schedule its animation steps through the
     * activity's handler; invalidation sets the drawable as the action bar background again.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            opendeeplinkPedipoll.this.getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // postAtTime takes an uptime in milliseconds, the same time base Drawable.Callback
            // gives for when.
            opendeeplinkPedipoll.this.handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            // Removes a pending step for this runnable from the handler queue.
            opendeeplinkPedipoll.this.handler.removeCallbacks(what);
        }
    };
    /**
     * Checks connectivity through ConnectivityManager; it is called from the worker thread to
     * decide between parsing the fetched XML and showing the offline toast.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself as connected; a
        // network that is still connecting counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
