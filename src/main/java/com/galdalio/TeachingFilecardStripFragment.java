/*
 * Shows teaching files in one of two layouts chosen by the position argument. Position 0 is the
 * current teaching file with an answer box, position 1 is a scrolling, paged list of previous
 * teaching files, and any other value gets a blank layout. onCreate reads the local login and
 * profile tables once to set uemail, nologin and parentlogin, which the caption and submit clicks
 * check before doing anything. For position 0 with a network, ProgressTask checks or rebuilds the
 * local database, downloads the current-interactives XML into the xml field, and then has
 * OpenTeachingFile store each section in local tables and fill the views; without a network, the
 * stored copy is drawn straight from the database. Answer submission, the answers overlay and the
 * previous-files list each run network calls off the UI thread and hand results back through
 * runOnUiThread or AsyncTask callbacks, sharing the paging fields pageCount, totalpages and
 * first_list_load.
 */
package com.galdalio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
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

/**
 * Fields are spread through the class body rather than grouped. Many are reassigned from
 * listeners, worker threads and AsyncTask callbacks, so a value read at click time is whatever the
 * last load wrote, not what was there when the listener was created. Each fragment instance drives
 * only one of the two lists, so the paging fields are never shared between them.
 */
public class TeachingFilecardStripFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the page index and onCreate reads it back; both
     * must use this same key.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Copied from the arguments in onCreate. onCreateView switches on it: 0 gives the current
     * file, 1 the previous-files list, and any other value a blank layout.
     */
    private int position;
    /**
     * Set to the layout inflated in onCreateView. ProgressTask, both list tasks, the key listener
     * and OpenTeachingFile later search it with findViewById, so none of them may run before
     * onCreateView has inflated it.
     */
    View rootView;

    TextView cancel_text;

    ProgressBar progressBar;

    /**
     * Found only in the position 0 layout. Both the stored-copy loop and OpenTeachingFile load
     * their assembled HTML into it, and only position 0 code reaches those calls.
     */
    WebView webimgquest;
    FrameLayout qofday;

    View footer,footer1;
    FrameLayout content;

    RelativeLayout listrel,qofdaylyout,qofdayspinner,nointernet;

    /**
     * Email read from the login row in onCreate; it stays null when the login table is empty. It
     * is passed through String.valueOf before URL encoding, so a null is sent as the text null.
     */
    private String uemail;

    TextView txt_no_answer;
    /**
     * Activity handed to onAttach. It is used to construct CompleteAdapter instances, including on
     * ProgressTask's background thread.
     */
    private Activity myactivity;

    ScrollView scrollview;

    ListView teachinglistview;

    /**
     * Rebuilt on every answers page over the whole of section_list1, then set as the list's
     * adapter.
     */
    View_Answer_Adapter view_answer_adapter;

    /**
     * Id of the teaching file on screen. The stored-copy loop sets it from the database row and
     * OpenTeachingFile sets it from the XML. The join-discussion click, the answer submission, the
     * inline image lookups and the answers paging all read this field at the moment they run.
     */
    String qid;
    /**
     * Hold the id and caption of up to five poll options between OpenTeachingFile calls. They are
     * written to the poll table as one row together with the poll id, question and date.
     */
    String caption1,caption2,caption3,caption4,caption5;
    String option1,option2,option3,option4,option5;

    /**
     * Title of the file on screen, taken from the stored row when offline or from the XML when
     * online. It is sent as the igname extra to TFExpertOpinion.
     */
    private String teach_title;


    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static TeachingFilecardStripFragment newInstance(int position) {
        // The index travels in the arguments bundle rather than in a field, because the framework
        // restores a fragment's arguments when it recreates the fragment, and onCreate reads the
        // index back from there.
        TeachingFilecardStripFragment f = new TeachingFilecardStripFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }


    /**
     * Keeps the activity in myactivity at attach time, which is before onCreate and onCreateView;
     * both need it to open CompleteAdapter.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.myactivity=activity;
    }


    /**
     * Runs once per fragment instance. It reads the page index, initialises the shared image
     * loader and settles the login flags that gate answer submission.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        position = getArguments().getInt(ARG_POSITION);

        // The image loader is a process-wide singleton. It has to be initialised before
        // onCreateView and OpenTeachingFile call displayImage on it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

        ChkLogin = new LoginDBAdapter(getActivity());
        ChkNewLogin = new ProfileDBAdapter(getActivity());
        ChkLogin.Open();
        // Login state depends only on whether the login table has any row. Zero rows sets nologin;
        // otherwise the Email_Id column supplies uemail.
        Cursor crlogin = ChkLogin.fetchalllogin();
        getActivity().startManagingCursor(crlogin);
        if(crlogin.getCount()!=0)
        {
            uemail = crlogin.getString(crlogin.getColumnIndex("Email_Id"));

            ChkNewLogin.Open();
            Cursor cpall = ChkNewLogin.fetchallProfileDetails();
            getActivity().startManagingCursor(cpall);
            // parentlogin can become true only when the profile table has a row. An empty profile
            // table leaves it false, so the answer controls stay available to that user.
            if(cpall.getCount()!=0)
            {
                try
                {
                    // A parent value exactly equal to True sets parentlogin. Any exception while
                    // reading it also sets parentlogin: for example a missing column, where
                    // getColumnIndex gives -1, or a null value, where equals on null throws. An
                    // unreadable profile therefore blocks answer submission.
                    if(cpall.getString(cpall.getColumnIndex("parent")).equals("True"))
                    {
                        parentlogin=true;
                    }
                }
                catch(Exception e)
                {
                    parentlogin=true;
                }
            }

        }
        else
        {
            // Without a login row, parentlogin keeps its false default, and nologin alone blocks
            // the answer controls.
            nologin = true;
        }

    }

    /**
     * Both adapters are opened in onCreate only to read the login and profile tables. Their
     * cursors are handed to the activity through startManagingCursor.
     */
    private ProfileDBAdapter ChkNewLogin;
    private LoginDBAdapter ChkLogin;


    /**
     * Builds the view for this page and wires every listener. For position 0 it either starts
     * ProgressTask or renders the stored file directly; for position 1 it requests the first page
     * of previous files. The returned rootView is the same object that the tasks and helpers later
     * search.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        String data = "";

        // Get data from firebase notification
        try {
            // The firebase extra is read only to be logged. A missing key leaves data null, which
            // the log check turns into false, and any exception falls back to an empty string.
            Bundle intentdetail = getActivity().getIntent().getExtras();
            if (intentdetail != null) {
                data = intentdetail.getString("firebase");
            }
        } catch (Exception e) {
            data = "";
        }
        Log.d("firebase_noti", String.valueOf(data != null && data.trim().toLowerCase().equals("true")));

        setHasOptionsMenu(true);
        int layout = -1;
        // Each case inflates its own layout into rootView. Fields such as webimgquest, scrollview
        // and listView are therefore set only in the case that finds them.
        switch (position) {
        case 0: {
            layout = R.layout.teachingcurrentfile;
            rootView = inflater.inflate(layout, container, false);
            Log.d("position", "0");

            progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

            qofdaylyout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);

            qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

            scrollview = (ScrollView)rootView.findViewById(R.id.scrollview);

            qofday = (FrameLayout)rootView.findViewById(R.id.qofday);

            webimgquest=(WebView)rootView.findViewById(R.id.webimgquest);

            // Returning true from the long-click listener consumes the event, so the WebView's own
            // long-press handling, such as text selection, does not start.
            webimgquest.setLongClickable(true);
            webimgquest.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });


            // Opened here for both branches. The online branch only counts the stored rows for the
            // log, while the offline branch reads them to rebuild the screen. The cursor and the
            // adapter are closed once the branch is done.
            CompleteAdapter ca = new CompleteAdapter(myactivity);
            ca.Open();

            Cursor whole_data = ca.fetchAllteachingfile();

            Log.d("first_complete", String.valueOf(whole_data.getCount()));

            // The views are looked up once here; the listeners below capture these final locals
            // rather than searching again.
            final TextView title1 = (TextView)rootView.findViewById(R.id.title) ;
            final TextView auth1 = (TextView)rootView.findViewById(R.id.Questionby) ;
            final TextView quest = (TextView)rootView.findViewById(R.id.Question) ;
            final TextView discussion = (TextView)rootView.findViewById(R.id.Discussion) ;
            final TextView btnQues = (TextView)rootView.findViewById(R.id.btnQuestion) ;
            TextView alreadyans = (TextView)rootView.findViewById(R.id.alreadyanswer) ;
            ImageView btnimg = (ImageView)rootView.findViewById(R.id.teachimg) ;
            ImageView btntblimg = (ImageView)rootView.findViewById(R.id.teachtblimg) ;
            TextView btndiagtext = (TextView)rootView.findViewById(R.id.txt_dia_text);
            final TextView teachtblline = (TextView)rootView.findViewById(R.id.teachtblimgline);
            final TextView teachimgline = (TextView)rootView.findViewById(R.id.teachimgline);

            Button btnCap = (Button)rootView.findViewById(R.id.btnCap) ;
            ImageView btn_submit = (ImageView) rootView.findViewById(R.id.btn_submit);
            Button btn_cancel = (Button) rootView.findViewById(R.id.btn_cancel);
            final EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
            final RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
            final RelativeLayout CaptionPanel = (RelativeLayout)rootView.findViewById(R.id.CaptionPanel);
            final Button join_discussion = (Button)rootView.findViewById(R.id.viewjoindiscussion);
            Button view_answer = (Button)rootView.findViewById(R.id.view_answer);

            // All answer controls start hidden. On the online path, ProgressTask.onPostExecute
            // shows the panel and OpenTeachingFile then settles the final state; on the offline
            // path, the state is settled after the loop below.
            join_discussion.setVisibility(View.GONE);
            view_answer.setVisibility(View.GONE);
            btnPanel.setVisibility(View.GONE);
            txt_query.setVisibility(View.GONE);

            // Only a connected active network starts the download, and that does not prove the
            // server answers. A failed download is reported later by the catch in
            // OpenTeachingFile.
            if(isNetworkAvailable())
            {
                new ProgressTask().execute();
            }
            else{

                progressBar.setVisibility(View.GONE);
                qofdayspinner.setVisibility(View.GONE);
                qofdaylyout.setVisibility(View.VISIBLE);
                join_discussion.setVisibility(View.GONE);
                btnPanel.setVisibility(View.VISIBLE);
                txt_query.setVisibility(View.VISIBLE);

                // Resets qofday to wrap its content at the top left. ProgressTask.onPostExecute
                // applies the same layout on the online path.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
                qofday.setLayoutParams(params);

                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                alertbox3.setTitle("No internet connection")
                .setMessage("Last downloaded Teaching Files will be displayed. Kindly connect to the internet to update and answer.")
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();

                // Displaying the last stored teaching file
                Log.d("Else", "elseeee");

                // The cursor is moved to its first row before any getString. getanswer defaults to
                // false, so with no stored row the loop body is skipped and a logged-in,
                // non-parent user sees the view-answer button instead of the answer box.
                whole_data.moveToFirst();

                getanswer ="false";

                for(int i = 0; i< whole_data.getCount();i++)
                {
                    qid = whole_data.getString(whole_data.getColumnIndex("qid"));
                    teach_title = whole_data.getString(whole_data.getColumnIndex("Title"));

                    String Author = whole_data.getString(whole_data.getColumnIndex("Author"));
                    String Question = whole_data.getString(whole_data.getColumnIndex("Question"));
                    String caption = whole_data.getString(whole_data.getColumnIndex("DiagnosisButtoText"));
                    String Discussion = whole_data.getString(whole_data.getColumnIndex("Discussion"));
                    String AuthorDetails = whole_data.getString(whole_data.getColumnIndex("AuthorDetails"));
                    String CaseImage = whole_data.getString(whole_data.getColumnIndex("CaseImage"));
                    String TableImage = whole_data.getString(whole_data.getColumnIndex("TableImage"));
                    getanswer = whole_data.getString(whole_data.getColumnIndex("GetAnswer"));

                    String whole = qid+":"+teach_title+":"+Author+":"+Question+":"+caption+":"+Discussion+":"+AuthorDetails+":"+CaseImage+":"+TableImage;

                    Log.d("whole_string", whole);

                    // Newlines in the stored answer become <br /> so the HTML handed to
                    // TFExpertOpinion keeps its line breaks. The inline image and table
                    // placeholders in it are replaced further down.
                    correctanswer = whole_data.getString(whole_data.getColumnIndex("teach_correctanswer")).trim().replace("\n", "<br />");

                    Log.d("teachdbcorrectans", correctanswer);
                    String teach_corr_address = whole_data.getString(whole_data.getColumnIndex("teach_corr_address"));
                    String teach_authemail = whole_data.getString(whole_data.getColumnIndex("teach_authemail"));
                    String teach_keywords = whole_data.getString(whole_data.getColumnIndex("teach_keywords"));
                    String teach_tblimg_desc = whole_data.getString(whole_data.getColumnIndex("teach_tblimg_desc"));
                    String teach_img_desc = whole_data.getString(whole_data.getColumnIndex("teach_img_desc"));
                    String teach_img_table = whole_data.getString(whole_data.getColumnIndex("teach_img_table"));

                    String txt="";

                    // Author block, with each part added only when it is non-blank. Example:
                    // Author A, empty details, address X and empty email give A<br /><br />Address
                    // for Correspondence: X<br />. The address carries its own leading break, and
                    // a closing break is added whenever anything was written.
                    if(!Author.trim().equals(""))
                        txt = txt + Author.trim() + "<br />";
                    if(!AuthorDetails.trim().equals(""))
                        txt = txt + AuthorDetails.trim() + "<br />";
                    if(!teach_corr_address.trim().equals(""))
                        txt = txt + "<br />Address for Correspondence: " + teach_corr_address.trim();
                    if(!teach_authemail.trim().equals(""))
                        txt = txt + " Email: " + teach_authemail.trim();

                    if(!txt.equals(""))
                        txt = txt + "<br />";

                    String keywords="";

                    // The emptiness test here is on the untrimmed value, so a value of only spaces
                    // still adds the Keywords label. The question follows the label and its two
                    // breaks.
                    if(!teach_keywords.equals(""))
                        keywords = "Keywords: " + htmlEncode(teach_keywords.trim()) + "<br /><br />";

                    if(!Question.equals(""))
                        keywords= keywords + htmlEncode(Question.trim());

                    // The keywords and the question are escaped, not the breaks put between them,
                    // and before newlines are turned into <br />. The breaks therefore survive as
                    // markup, while any markup already in the question shows as literal text. For
                    // example, "a<b\nc" ends up as "a&lt;b<br />c".
                    String encodedValueQ = keywords;

                    // The DiagnosisButtoText caption is shown on three views: the diagnosis text
                    // line, the caption button and the question button.
                    title1.setText(teach_title);
                    auth1.setText(Html.fromHtml(txt.trim().replace("\n", "<br />")));
                    quest.setText(Html.fromHtml(encodedValueQ.trim().replace("\n", "<br />")));
                    discussion.setText(Html.fromHtml(Discussion.trim().replace("\n", "<br />")));
                    btndiagtext.setText(caption);
                    btnCap.setText(caption);
                    btnQues.setText(caption);


                    // Each description is set only when non-blank and is wrapped in breaks above
                    // and below. When it is blank, the view keeps the text the layout gave it.
                    if(!teach_tblimg_desc.trim().equals(""))
                        teachtblline.setText(Html.fromHtml("<br />"+teach_tblimg_desc.trim().replace("\n", "<br />")+"<br />"));

                    if(!teach_img_desc.trim().equals(""))
                        teachimgline.setText(Html.fromHtml("<br />"+teach_img_desc.trim().replace("\n", "<br />")+"<br />"));

                    Log.d("bhhg", "ghhgy");
                    // An empty file name hides the image view. Otherwise a thumbnail is requested
                    // from the server's thumbnail page with size=500, through the shared options,
                    // which show the no-preview drawable while loading, for an empty address and
                    // on failure.
                    if(CaseImage.trim().equals(""))
                        btnimg.setVisibility(View.GONE);
                    else
                    {
                        btnimg.setVisibility(View.VISIBLE);
                        String pic_path = ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+ CaseImage +"&size=500";
                        imageLoader.displayImage(pic_path, btnimg, options);
                    }

                    if(TableImage.trim().equals(""))
                        btntblimg.setVisibility(View.GONE);
                    else
                    {
                        btntblimg.setVisibility(View.VISIBLE);

                        String pic_path = ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+ TableImage +"&size=500";
                        imageLoader.displayImage(pic_path, btntblimg, options);
                    }

                    Log.d("qid", qid);

                    // The listener set here is replaced by the one attached after the loop to the
                    // same button. Both read the qid field at click time, not the value it had
                    // during this iteration.
                    join_discussion.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(getActivity(),Join_View_Discussion.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("questionid", qid);
                            intent.putExtras(bundle);

                            getActivity().startActivity(intent);
                        }
                    });

                    String encodedValue = "";

                    if(!Author.trim().equals(""))
                        encodedValue = encodedValue + Author.trim() + "<br />";
                    if(!AuthorDetails.trim().equals(""))
                        encodedValue= encodedValue + AuthorDetails.trim() + "<br />";
                    if(!teach_corr_address.trim().equals(""))
                        encodedValue = encodedValue + "<br />Address for Correspondence: " + teach_corr_address.trim();
                    if(!teach_authemail.trim().equals(""))
                        encodedValue = encodedValue + " Email: " + teach_authemail.trim();

                    if(!encodedValue.equals(""))
                        encodedValue = encodedValue + "<br />";

                    if(!teach_keywords.equals(""))
                        encodedValue=encodedValue+"Keywords: "+teach_keywords.trim()+"<br /><br />";

                    // HTML for the WebView: the bold title, the author, the details and the
                    // address label. The address label is added even when the address is empty. An
                    // email, when present, follows the address directly, and when both email and
                    // keywords are empty, two breaks close the block instead.
                    String Display_text = "<div style='text-align:left;padding:10px;font-size:18px;'>" +
                            "<span style='font-size:20px;font-weight:bold;'>" + teach_title + "</span><br /><br />";
                    Display_text = Display_text + Author + "<br />";
                    Display_text = Display_text + AuthorDetails + "<br /><br />";
                    Display_text = Display_text + "Address for Correspondence: " + teach_corr_address;
                    if(!teach_authemail.equals(""))
                        Display_text = Display_text + "Email: " + teach_authemail + "<br /><br />";
                    if(!teach_keywords.equals(""))
                        Display_text = Display_text + "Keywords: " + teach_keywords + "<br /><br />";
                    if(teach_authemail.equals("") && teach_keywords.equals(""))
                        Display_text = Display_text + "<br /><br />";

                    // Newlines become breaks before any placeholder is replaced, so newlines
                    // inside inserted table HTML are left as they are.
                    String Question123 = Question.replace("\n", "<br />");

                    // Replacing the image and table placeholders with their html
                    if(teach_img_table.toLowerCase().trim().equals("true"))
                    {
                        // Reads the rows that RefreshInterImageTables stored under prefix T for
                        // this qid during an earlier online load. A null cursor skips image
                        // substitution.
                        Cursor qid_image = ca.fetchInterImage("T",qid);

                        if(qid_image != null){

                            qid_image.moveToFirst();

                            for(int l_i = 0 ; l_i < qid_image.getCount() ; l_i ++)
                            {
                                String image = qid_image.getString(qid_image.getColumnIndex("caseimage"));
                                String image_details = qid_image.getString(qid_image.getColumnIndex("image_details"));
                                String imgprefix = qid_image.getString(qid_image.getColumnIndex("imgprefix"));

                                // A non-blank image detail is placed as a caption line above the
                                // centred image; an empty one inserts the image alone.
                                if(!image_details.trim().equals(""))
                                {
                                    Question123 = Question123.replace(imgprefix,image_details+"<br />"+ "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");

                                    correctanswer = correctanswer.replace(imgprefix,image_details+"<br />"+ "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");
                                }
                                else
                                {
                                    Question123 = Question123.replace(imgprefix,"<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");

                                    correctanswer = correctanswer.replace(imgprefix,"<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");
                                }
                                qid_image.moveToNext();
                            }
                            qid_image.close();
                        }

                        // Tables follow the same rule as images: a non-blank title goes on its own
                        // line above a div that scrolls sideways when the table is wider than the
                        // page.
                        Cursor qid_table = ca.fetchInterTable("T",qid);

                        if(qid_table != null){

                            qid_table.moveToFirst();

                            for(int tbl_i = 0 ; tbl_i < qid_table.getCount() ; tbl_i ++)
                            {
                                String table_text = qid_table.getString(qid_table.getColumnIndex("table_text"));
                                String table_title = qid_table.getString(qid_table.getColumnIndex("table_title"));
                                String tableprefix = qid_table.getString(qid_table.getColumnIndex("table_prefix"));

                                if(!table_title.trim().equals(""))
                                {
                                    Question123 = Question123.replace(tableprefix,table_title+"<br />"+ "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");

                                    correctanswer = correctanswer.replace(tableprefix,table_title+"<br />"+ "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                }
                                else
                                {
                                    Question123 = Question123.replace(tableprefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");

                                    correctanswer = correctanswer.replace(tableprefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                }
                                qid_table.moveToNext();
                            }
                            qid_table.close();
                        }
                    }

                    // Order of the page: header, question with inserted images and tables, the
                    // table image with its description, the case image with its description, and
                    // finally the caption in bold.
                    Display_text = Display_text + Question123 + "<br />";

                    if(!TableImage.trim().equals(""))
                    {
                        Display_text = Display_text + "<br />"+ teach_tblimg_desc +"<br />";
                        Display_text = Display_text + "<center><img style='padding:10px;margin:10px;width:calc(95% - 20px)' src='"+ServerHost.getHost()+"/cgi_bin/"+ TableImage +"' /></center><br />";
                    }

                    if(!CaseImage.trim().equals(""))
                    {
                        Display_text = Display_text + "<br />"+ teach_img_desc +"<br />";
                        Display_text = Display_text + "<center><img style='padding:10px;margin:10px;width:calc(95% - 20px)' src='"+ServerHost.getHost()+"/cgi_bin/"+ CaseImage +"' /></center><br />";
                    }

                    Display_text = Display_text + "<br /><b>" + caption.trim() + "</b><br /><br />";

                    // JavaScript is enabled and the cache is bypassed. Every image source is built
                    // as an absolute address from ServerHost.getHost(), so the null base URL does
                    // not affect them.
                    webimgquest.getSettings().setJavaScriptEnabled(true);
                    webimgquest.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webimgquest.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                    webimgquest.loadDataWithBaseURL(null, Display_text, "text/html", "UTF-8", null);
                }

                // The answer controls are settled only for a logged-in account that is not a
                // parent account. A getanswer of exactly True shows the question button, the panel
                // and the query box; any other value hides them and shows the view-answer button.
                if(!nologin && !parentlogin)
                {
                    CaptionPanel.setVisibility(View.GONE);

                    if(getanswer.equals("True"))
                    {
                        btnQues.setVisibility(View.VISIBLE);
                        btnPanel.setVisibility(View.VISIBLE);
                        txt_query.setVisibility(View.VISIBLE);

                        alreadyans.setVisibility(View.GONE);
                    }
                    else
                    {
                        btnQues.setVisibility(View.GONE);
                        btnPanel.setVisibility(View.GONE);
                        txt_query.setVisibility(View.GONE);
                        alreadyans.setVisibility(View.GONE);
                        view_answer.setVisibility(View.VISIBLE);
                        // The scroll view is anchored above the view-answer button so its content
                        // does not run underneath it. setLayoutParams is called again so the
                        // changed rule takes effect.
                        RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
                        rel_btn.addRule(RelativeLayout.ABOVE, R.id.view_answer);
                        scrollview.setLayoutParams(rel_btn);
                    }
                }
            }

            whole_data.close();
            ca.close();

            // Reads teach_title and correctanswer when clicked. It therefore sends whatever the
            // stored-copy loop or the latest OpenTeachingFile left there, with placeholders
            // already replaced.
            view_answer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent view_interativeanswer = new Intent(getActivity(), TFExpertOpinion.class);
                    view_interativeanswer.putExtra("igname", teach_title);
                    view_interativeanswer.putExtra("corrrectanswer", correctanswer);

                    startActivity(view_interativeanswer);
                }
            });

            join_discussion.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(getActivity(),Join_View_Discussion.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("questionid", qid);
                    intent.putExtras(bundle);

                    getActivity().startActivity(intent);
                }
            });

            // A tap shows a non-cancelable progress dialog whose Cancel button sets teaachcancel.
            // A worker thread encodes the bitmap currently shown as PNG and starts ImagePage with
            // the bytes, unless Cancel was pressed first.
            btnimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Reset on every tap so that an earlier cancel does not suppress this one.
                    teaachcancel = false;
                    myDialog = new ProgressDialog(getActivity());
                    myDialog.setMessage("loading image..");
                    myDialog.setCancelable(false);

                    myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            teaachcancel=true;
                            try
                            {
                                dialog.dismiss();
                            }
                            catch(Exception e)
                            {
                            }
                        }
                    });
                    myDialog.show();

                    Thread thr = new Thread(new Runnable() {
                        public void run() {

                            // get bitmap
                            Bitmap bitmap = ((BitmapDrawable)btnimg.getDrawable()).getBitmap();

                            // compress by PNG
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument 100 has no effect. The cast
                            // above expects the image view to hold a BitmapDrawable.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[]  byte_arr = stream.toByteArray();

                            // pass byte[] to ImagePage
                            Intent in1 = new Intent(getActivity(), ImagePage.class);

                            // The full image travels as a byte array in the intent extras,
                            // together with a title and a header colour string.
                            in1.putExtra("picture", byte_arr);
                            in1.putExtra("title", "View Image");
                            in1.putExtra("hdcolor", "#FF097679");
                            // The flag is checked once, after encoding; a Cancel pressed after
                            // this check still lets ImagePage start.
                            if(teaachcancel !=true)
                            {
                                try
                                {
                                    myDialog.dismiss();
                                }
                                catch(Exception e){
                                }
                                startActivity(in1);
                            }
                        }});
                    thr.start();

                }
            });

            // Same flow as the case image, with its own flag teaachtblcancel, so cancelling one
            // viewer does not change the other's cancel state.
            btntblimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    teaachtblcancel = false;
                    myDialog = new ProgressDialog(getActivity());
                    myDialog.setMessage("loading image..");
                    myDialog.setCancelable(false);

                    myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            teaachtblcancel = true;
                            try
                            {
                                dialog.dismiss();
                            }
                            catch(Exception e)
                            {
                            }
                        }
                    });
                    myDialog.show();
                    Thread thr = new Thread(new Runnable() {
                        public void run() {
                            // get bitmap
                            Bitmap bitmap = ((BitmapDrawable)btntblimg.getDrawable()).getBitmap();

                            // compress by PNG
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            byte[]  byte_arr = stream.toByteArray();

                            // pass byte[] to ImagePage
                            Intent in1 = new Intent(getActivity(), ImagePage.class);

                            in1.putExtra("picture", byte_arr);
                            in1.putExtra("title", "View Image");
                            in1.putExtra("hdcolor", "#FF097679");

                            if(teaachtblcancel !=true)
                            {
                                try
                                {
                                    myDialog.dismiss();
                                }
                                catch(Exception e){
                                }

                                startActivity(in1);
                            }
                        }});
                    thr.start();

                }
            });


            // Both start hidden here; OpenTeachingFile hides them again after it settles the other
            // controls.
            btnQues.setVisibility(View.GONE);

            btnCap.setVisibility(View.GONE);
            // Aliases under other names for use by the listeners below; they refer to the same
            // views.
            final RelativeLayout btn_rel = btnPanel;
            final EditText txt_query_value = txt_query;

            final RelativeLayout caption_rel = CaptionPanel;

            // Caption tap: with no network it shows a toast. Otherwise nologin and parentlogin
            // each show an alert, checked in that order, and any other account gets the answer
            // panel with focus in the query box.
            btnCap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if(isNetworkAvailable())
                    {
                        if(nologin)
                        {
                            AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                            alertbox3.setTitle("Teaching Files")
                            .setMessage("For posting answer, kindly login in the app.")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).show();
                        }
                        else if(parentlogin)
                        {
                            AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                            alertbox3.setTitle("For Healthcare Professional only")
                            .setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professional accounts.")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).show();
                        }
                        else
                        {
                            txt_query_value.requestFocus();

                            btn_rel.setVisibility(View.VISIBLE);
                            txt_query_value.setVisibility(View.VISIBLE);
                            caption_rel.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            final TextView btn_query = btnQues;
            final TextView alredy_answer_txt = alreadyans;
            final Button interactive = view_answer;

            // Submit checks run in order: network, nologin, parentlogin, empty text, then length.
            // matches with an empty pattern is true only for empty text, so spaces pass through to
            // the length test. Lengths from 5 to 1500 inclusive are sent: 4 characters are
            // refused, 5 and 1500 are sent, and 1501 is refused.
            btn_submit.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    if(isNetworkAvailable())
                    {
                        if(nologin)
                        {
                            AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                            alertbox3.setTitle("Teaching Files")
                            .setMessage("For posting answer, kindly login in the app.")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).show();
                        }
                        else if(parentlogin)
                        {
                            AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                            alertbox3.setTitle("For Healthcare Professional only")
                            .setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professional accounts.")
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).show();
                        }
                        else if(txt_query_value.getText().toString().matches("")){
                            Toast toast = Toast.makeText(getActivity(), "Please enter your answer.",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        else
                        {

                            if(txt_query_value.getText().length()<5 || txt_query_value.getText().length()>1500)
                            {
                                Toast toast = Toast.makeText(getActivity(), "Enter minimum 5 and maximum 1500 characters",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            else
                            {
                                // The Cancel button only closes this dialog. The worker thread
                                // below keeps running and still applies the server's reply.
                                myDialog = new ProgressDialog(getActivity());
                                myDialog.setMessage("Submitting your answer...");
                                myDialog.setCancelable(false);

                                myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try
                                        {
                                            dialog.dismiss();
                                        }
                                        catch(Exception e)
                                        {
                                        }
                                    }
                                });
                                myDialog.show();

                                Thread thr = new Thread(new Runnable() {
                                    public void run() {
                                        try
                                        {
                                            XMLParser parser = new XMLParser();
                                            // A plain GET with email and answer URL-encoded by the
                                            // one-argument URLEncoder.encode, which uses the
                                            // platform default charset; qid is appended as it is.
                                            // The reply overwrites the xml field, which
                                            // ProgressTask also fills.
                                            xml = parser.getXmlFromUrl(
                                                    SubmitURL + "?email=" + URLEncoder.encode(String.valueOf(uemail)) + "&answer=" + URLEncoder.encode(txt_query_value.getText().toString()) + "&qid="+qid);

                                            Document doc = parser.getDomElement(xml); // getting DOM element

                                            // Success requires a Query element whose Success
                                            // value, trimmed, equals True. Any other Success value
                                            // shows the server's Reason text. A reply without a
                                            // Query element leaves the screen unchanged.
                                            NodeList nl = doc.getElementsByTagName("Query");

                                            if(nl.getLength()!=0)
                                            {
                                                Element e = (Element) nl.item(0);

                                                if(parser.getValue(e,"Success").toString().trim().equals("True"))
                                                {
                                                    try
                                                    {
                                                        myDialog.dismiss();
                                                    }
                                                    catch(Exception e5){}

                                                    // View changes go through runOnUiThread because this
                                                    // code runs on the worker thread.
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try
                                                            {
                                                                // After a success the query is cleared and the
                                                                // answer controls are hidden. The view-answer button
                                                                // is then shown with the scroll view anchored above
                                                                // it, the same state as a file that was already
                                                                // answered.
                                                                txt_query_value.setText("");
                                                                btn_query.setVisibility(View.GONE);
                                                                btn_rel.setVisibility(View.GONE);
                                                                txt_query_value.setVisibility(View.GONE);

                                                                alredy_answer_txt.setVisibility(View.GONE);

                                                                interactive.setVisibility(View.VISIBLE);
                                                                RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
                                                                rel_btn.addRule(RelativeLayout.ABOVE, R.id.view_answer);
                                                                scrollview.setLayoutParams(rel_btn);

                                                                // Back dismisses the dialog and hides the keyboard.
                                                                // View Expert Opinion opens TFExpertOpinion with the
                                                                // same extras as the view-answer button.
                                                                new AlertDialog.Builder(getActivity())
                                                                .setTitle("Teaching Files")
                                                                .setCancelable(false)
                                                                .setMessage("Thank you for your answer! Check to see if you were correct!")
                                                                .setCancelable(false)
                                                                .setNegativeButton("Back", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                                        dialog.dismiss();
                                                                        try
                                                                        {
                                                                            // The keyboard is hidden through whichever view has
                                                                            // focus; when no view is focused, nothing is done.
                                                                            View view = getActivity().getCurrentFocus();
                                                                            if (view != null) {
                                                                                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                                                            }
                                                                        }
                                                                        catch(Exception e){}
                                                                    }
                                                                }).setPositiveButton("View Expert Opinion", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int whichButton) {

                                                                        Intent view_interativeanswer = new Intent(getActivity(), TFExpertOpinion.class);
                                                                        view_interativeanswer.putExtra("igname", teach_title);
                                                                        view_interativeanswer.putExtra("corrrectanswer", correctanswer);
                                                                        startActivity(view_interativeanswer);
                                                                    }
                                                                }).show();
                                                            }
                                                            catch(Exception e){}
                                                        }
                                                    });

                                                }
                                                else
                                                {
                                                    try
                                                    {
                                                        myDialog.dismiss();
                                                    }
                                                    catch(Exception e5){}
                                                    // Kept in the reason field, which the alert below
                                                    // reads later on the UI thread.
                                                    reason = parser.getValue(e,"Reason").toString().trim();
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            try
                                                            {
                                                                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                                                alertbox3.setTitle("Teaching Files")
                                                                .setMessage(reason)
                                                                .setPositiveButton(android.R.string.ok,
                                                                        new DialogInterface.OnClickListener() {

                                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                                    }
                                                                }).show();
                                                            }
                                                            catch(Exception e){}
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        catch(Exception e)
                                        {
                                            // Any exception, whether from the request, the parsing
                                            // or a null document, ends here and is reported with
                                            // the offline message.
                                            try
                                            {
                                                myDialog.dismiss();
                                            }
                                            catch(Exception e1){}
                                            getActivity().runOnUiThread(new Runnable() {
                                                public void run() {
                                                    AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                                    alertbox3.setTitle("Teaching Files")
                                                    .setMessage("Your device is currently offline. Check your network settings.")
                                                    .setPositiveButton(android.R.string.ok,
                                                            new DialogInterface.OnClickListener() {

                                                        public void onClick(DialogInterface arg0, int arg1) {
                                                        }
                                                    }).show();
                                                }
                                            });

                                        }
                                    }
                                });thr.start();
                            }
                        }
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                }
            });

            // Cancel makes the query box visible and hides the caption panel; the button panel
            // keeps its state.
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    txt_query_value.setVisibility(View.VISIBLE);
                    caption_rel.setVisibility(View.GONE);
                }
            });


            cancel_text = (TextView)rootView.findViewById(R.id.cancel_text);

            // Tapping the cancel text closes the answers overlay, the same effect as Back while
            // the overlay is open.
            cancel_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listrel = (RelativeLayout)rootView.findViewById(R.id.listrel);
                    listrel.setVisibility(View.GONE);
                }
            });

            TextView txt_comments_count = (TextView)rootView.findViewById(R.id.comments_count);

            Button view_comments = (Button)rootView.findViewById(R.id.view_comments);
            view_comments.setVisibility(Button.GONE);
            // Opens the answers overlay with the bottom_up animation and requests a page.
            // progressrel becomes the list's empty view, unless the no-answer text is already
            // showing from an earlier load, in which case the progress row is hidden instead.
            view_comments.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    listrel = (RelativeLayout)rootView.findViewById(R.id.listrel);
                    listrel.setVisibility(View.VISIBLE);

                    progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

                    qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

                    qofdayspinner.setVisibility(View.GONE);
                    progressBar.setVisibility(ProgressBar.GONE);
                    teachinglistview = (ListView)rootView.findViewById(R.id.teachinglistview);

                    // The animation plays on listrel itself, so the whole overlay slides in, not
                    // only the list.
                    Animation leftTransition = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
                    listrel.startAnimation(leftTransition);

                    RelativeLayout
                    progressrel = (RelativeLayout)rootView.findViewById(R.id.progressrel);

                    txt_no_answer = (TextView)rootView.findViewById(R.id.txt_comments);
                    if(txt_no_answer.getVisibility()==View.VISIBLE)
                    {
                        Log.d("yup", "visible");
                        progressrel.setVisibility(View.GONE);
                    }
                    else
                    {
                        Log.d("yup", "invisible");
                        // While the list has no rows, the progress row stands in for it through
                        // the empty view.
                        teachinglistview.setEmptyView(progressrel);
                    }
                    teachinglistview.setVisibility(View.VISIBLE);

                    LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    footer1 = inflater1.inflate(R.layout.temp_progress_bar, null, false);

                    String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";
                    // Zero as the first item means no selection is restored after binding. The
                    // server offset comes from section_list1.size(), so opening the overlay again
                    // asks for rows after those already held rather than starting over.
                    grabURLAns(url,0,0);

                    // Paging for the answers list. Nothing happens until GrabURLAns has bound a
                    // page and set first_list_load. After that, while pageCount is below
                    // totalpages, reaching the last row triggers the next page. Example: firstItem
                    // 5 with 5 visible rows and 10 items gives 10, which is at least 10, so the
                    // latch closes, a footer is added and the next page is requested.
                    teachinglistview.setOnScrollListener(new AbsListView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(final AbsListView view, final int firstItem,
                                final int visibleItemCount, final int totalItems) {

                            Log.v("Get position 1", "--firstItem:"+firstItem
                                    +"  visibleItemCount:"+visibleItemCount
                                    +"  totalItems:"+totalItems
                                    +"  pageCount:"+pageCount
                                    + " first_list_load:"+first_list_load);

                            if(first_list_load)
                            {
                                Log.e("Get position 2", "--firstItem:"+firstItem
                                        +"  visibleItemCount:"+visibleItemCount
                                        +"  totalItems:"+totalItems
                                        +"  pageCount:"+pageCount
                                        +"  is_last ::"+is_last);

                                int l = firstItem + visibleItemCount;

                                if(pageCount < totalpages)
                                {
                                    Log.e("Get position 3","SDFS");

                                    // Last row reached, load the next page
                                    if ( l >= totalItems )
                                    {
                                        first_list_load = false;

                                        // Even with a zero delay, the posted runnable runs only
                                        // after the current onScroll call returns, so the footer
                                        // is added outside the scroll callback.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/teach_file_answers.aspx";

                                                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                                footer = inflater.inflate(R.layout.progress_bar, null, false);

                                                teachinglistview.addFooterView(footer);

                                                // totalItems becomes the task's selection target, so
                                                // the list returns to the last row seen after the
                                                // adapter is replaced. The server offset comes from
                                                // section_list1.size(), not from these arguments.
                                                grabURLAns(url,totalItems,visibleItemCount);

                                            }}, 0);

                                        // Counted when the page is requested, before the load
                                        // succeeds. pageCount starts at 1 for the first page,
                                        // which is loaded without passing through here.
                                        pageCount++;
                                    }
                                }
                                else
                                {
                                    // Scroll end
                                    Log.e("hide footer", "footer hide");
                                }
                            }
                        }
                    });

                }
            });

            // The root view takes focus in touch mode so that its key listener receives Back.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener()
            {
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {

                    // Every key event is consumed: non-down actions and keys other than Back
                    // return true with no effect. A Back press closes the answers overlay if it is
                    // visible; otherwise it passes Back on to the activity.
                    if (event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;

                    if (keyCode != KeyEvent.KEYCODE_BACK)
                        return true;

                    listrel = (RelativeLayout)rootView.findViewById(R.id.listrel);

                    if(listrel.getVisibility()==View.VISIBLE)
                    {
                        listrel.setVisibility(View.GONE);
                        Log.d("back", "temp1");
                    }
                    else
                    {
                        getActivity().onBackPressed();
                        Log.d("back", "temp2");
                    }

                    return true;
                }
            });

            break;}
        // Previous-files page. With a network it shows the spinner, requests the first page and
        // adds a loading footer. Without one it shows the nointernet panel, and a tap on that
        // panel repeats the same steps once a network is connected.
        case 1: {
            layout = R.layout.teachingpreviousfile;
            rootView = inflater.inflate(layout, container, false);

            progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

            qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

            Log.d("position", "1");
            nointernet = (RelativeLayout)rootView.findViewById(R.id.nointernet);
            listView = (ListView)rootView.findViewById(R.id.previous_list);

            if(isNetworkAvailable())
            {
                qofdayspinner.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                String s1 = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_teachfiles_2019.aspx" ;

                grabURL(s1,0,0);

                LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                footer = inflater1.inflate(R.layout.progress_bar, null, false);

                // The footer is attached just after the first request starts. The task removes it
                // once the page is bound or once it finds nothing to bind.
                listView.addFooterView(footer);

            }
            else
            {
                nointernet.setVisibility(View.VISIBLE);
            }

            // Retry tap: with a network it hides the panel and starts the first page exactly as
            // the online path above does; otherwise it shows a toast.
            nointernet.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if(isNetworkAvailable())
                    {
                        nointernet.setVisibility(View.GONE);
                        qofdayspinner.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        String s = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_teachfiles_2019.aspx";

                        grabURL(s,0,0);

                        footer = ((LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.progress_bar, null, false);

                        listView.addFooterView(footer);

                    }
                    else
                    {
                        Toast toast = Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(final AbsListView view, final int firstItem,
                        final int visibleItemCount, final int totalItems) {

                    Log.v("Get position 1", "--firstItem:"+firstItem
                            +"  visibleItemCount:"+visibleItemCount
                            +"  totalItems:"+totalItems
                            +"  pageCount:"+pageCount
                            + " first_list_load:"+first_list_load);

                    // Same latch as the answers list: cleared when a page is queued, set again by
                    // the task once the new rows are bound or the load fails. Repeated scroll callbacks during a
                    // load therefore do nothing.
                    if(first_list_load)
                    {
                        Log.e("Get position 2", "--firstItem:"+firstItem
                                +"  visibleItemCount:"+visibleItemCount
                                +"  totalItems:"+totalItems
                                +"  pageCount:"+pageCount
                                +"  is_last ::"+is_last);

                        // Example: 7 rows on screen starting at row 13 of 20 gives 20, so the next
                        // page is requested; starting at row 12 gives 19, and nothing happens.
                        int l = firstItem + visibleItemCount;

                        if(pageCount < totalpages)
                        {
                            Log.e("Get position 3","SDFS");

                            // Last row reached, load the next page
                            if ( l >= totalItems )
                            {
                                first_list_load = false;

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        String url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/previous_teachfiles_2019.aspx";

                                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                        footer = inflater.inflate(R.layout.progress_bar, null, false);

                                        listView.addFooterView(footer);

                                        // The list's count at request time becomes the row to
                                        // select after the adapter is replaced. The offset sent to
                                        // the server is section_list.size().
                                        grabURL(url,totalItems,visibleItemCount);

                                    }}, 0);

                                // With totalpages 3, requests raise pageCount from 1 to 2 and then
                                // to 3, after which scrolling asks for nothing more.
                                pageCount++;
                            }
                        }
                        else
                        {
                            // Scroll end
                            Log.e("hide footer", "footer hide");
                        }

                    }
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                        final int arg2, long arg3) {

                    // The loading footer row sits past the end of the lists.
                    if(arg2 >= section_id_list.size())
                        return;

                    if(isNetworkAvailable())
                    {
                        arg0.getItemIdAtPosition(arg2);
                        // All the section lists are appended in the same loop in GrabURL, in the
                        // same order as the adapter's items, so one index picks the fields of one
                        // record from every list.
                        String id_index = String.valueOf(section_id_list.get(arg2).toString());
                        String title_index = String.valueOf(section_list.get(arg2).toString());
                        String date_last_shown_index = String.valueOf(section_date_last_shown_list.get(arg2).toString());

                        String author_index = String.valueOf(section_author_list.get(arg2).toString());

                        String author_details_index = String.valueOf(section_author_details_list.get(arg2).toString());

                        String table_type_index =	String.valueOf(section_table_type_list.get(arg2).toString());

                        String print_flag_index =	String.valueOf(section_print_flag_list.get(arg2).toString());
                        // clinical_problem_index, discussion_index and ExpertOpinion are fields
                        // rather than locals because the detail thread below reassigns them, and
                        // an anonymous class cannot assign to a captured local.
                        clinical_problem_index =	String.valueOf(section_clinical_problem_list.get(arg2).toString());
                        discussion_index =	String.valueOf(section_discussion_list.get(arg2).toString());
                        String caseimage_index = String.valueOf(section_CaseImage_list.get(arg2).toString());
                        String tableimage_index = String.valueOf(section_TableImage_list.get(arg2).toString());
                        String diagnosis_button_index = String.valueOf(section_DiagnosisButtoText_list.get(arg2).toString());
                        ExpertOpinion = String.valueOf(ExpertOpinion_list.get(arg2).toString());
                        String plain_author = String.valueOf(section_plain_author_list.get(arg2).toString());
                        String corr_address = String.valueOf(section_corr_address_list.get(arg2).toString());
                        String authemail = String.valueOf(section_authemail_list.get(arg2).toString());
                        String keywords = String.valueOf(section_keywords_list.get(arg2).toString());
                        String tblimg_desc = String.valueOf(section_tblimg_desc_list.get(arg2).toString());
                        String img_desc = String.valueOf(section_img_desc_list.get(arg2).toString());
                        String teach_img_table = String.valueOf(section_teach_img_table_list.get(arg2).toString());


                        String whole_String = id_index+ ":"+title_index+ ":" +date_last_shown_index+ ":" +author_index+ ":" +author_details_index+ ":" +table_type_index+ ":" +print_flag_index+ ":" +clinical_problem_index+ ":" +discussion_index+ ":" +caseimage_index+ ":" +tableimage_index+ ":" +diagnosis_button_index;
                        Log.d("String", whole_String);

                        // Newlines become breaks in all three texts before any placeholder is
                        // replaced.
                        ExpertOpinion = ExpertOpinion.trim().replace("\n", "<br />");
                        discussion_index = discussion_index.trim().replace("\n", "<br />");
                        clinical_problem_index = clinical_problem_index.trim().replace("\n", "<br />");

                        // When the flag reads true, a thread fetches the image and table details
                        // for this id and replaces the placeholders in the clinical problem, the
                        // discussion and the expert opinion. The finally block starts
                        // CompleteTeachingFile even when the fetch fails, with the placeholders
                        // left as they were. When the flag is not true, the texts are sent
                        // unchanged straight away.
                        if(teach_img_table.toLowerCase().trim().equals("true"))
                        {
                            new Thread(){
                                @Override
                                public void run() {
                                    try{
                                        super.run();
                                        XMLParser parser = new XMLParser();

                                        String imgxml = parser.getXmlFromUrl(ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid="+id_index);

                                        Document doc = parser.getDomElement(imgxml); // getting DOM element

                                        // An empty detail text inserts just the image; a non-empty
                                        // one puts the text on a line above it, as on the
                                        // stored-copy path.
                                        NodeList image_details = doc.getElementsByTagName("ImageDetail");

                                        if(image_details.getLength()!=0)
                                        {
                                            for(int N =0;N<image_details.getLength();N++)
                                            {
                                                Element e = (Element) image_details.item(N);

                                                String img_id = parser.getValue(e,"image_id");
                                                String img_name = parser.getValue(e,"caseimage");
                                                String img_details = parser.getValue(e,"image_details");
                                                String imageprefix = parser.getValue(e,"imgprefix");

                                                if(img_details.trim().equals("")){

                                                    clinical_problem_index = clinical_problem_index.replace(imageprefix, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+img_name+"'></center>");
                                                    discussion_index = discussion_index.replace(imageprefix, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+img_name+"'></center>");
                                                    ExpertOpinion = ExpertOpinion.replace(imageprefix, "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+img_name+"'></center>");
                                                }
                                                else
                                                {
                                                    clinical_problem_index = clinical_problem_index.replace(imageprefix, img_details+"<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+img_name+"'></center>");
                                                    discussion_index = discussion_index.replace(imageprefix, img_details+"<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+img_name+"'></center>");
                                                    ExpertOpinion = ExpertOpinion.replace(imageprefix, img_details+"<br /><center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+img_name+"'></center>");

                                                }
                                            }
                                        }

                                        // Tables use the same rule keyed on table_title, wrapped
                                        // in a div that scrolls sideways.
                                        NodeList table_details = doc.getElementsByTagName("TableDetail");
                                        if(table_details.getLength()!=0)
                                        {
                                            for (int ii = 0; ii < table_details.getLength(); ii++) {
                                                Element e = (Element) table_details
                                                        .item(ii);

                                                String table_id = "";
                                                table_id = parser.getValue(e, "table_id");
                                                String table_text = parser.getValue(e, "table_text");
                                                String table_title = parser.getValue(e, "table_title");
                                                String table_prefix = parser.getValue(e, "table_prefix");

                                                if(!table_title.trim().equals(""))
                                                {
                                                    clinical_problem_index = clinical_problem_index.replace(table_prefix, table_title+"<br />"+"<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                                    discussion_index = discussion_index.replace(table_prefix, table_title+"<br />"+"<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                                    ExpertOpinion = ExpertOpinion.replace(table_prefix, table_title+"<br />"+"<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                                }
                                                else
                                                {
                                                    clinical_problem_index = clinical_problem_index.replace(table_prefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                                    discussion_index = discussion_index.replace(table_prefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                                                    ExpertOpinion = ExpertOpinion.replace(table_prefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");

                                                }

                                            }
                                        }
                                    }
                                    catch(Exception e)
                                    {
                                        System.out.println("EXc="+e);
                                    }
                                    finally
                                    {
                                        // Both branches fill the bundle with the same twenty keys,
                                        // so the started activity receives the same extras
                                        // whichever path started it.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", id_index);
                                        bundle.putString("title", title_index);
                                        bundle.putString("date", date_last_shown_index);

                                        bundle.putString("author", author_index);
                                        bundle.putString("author_details", author_details_index );
                                        bundle.putString("table_type", table_type_index);
                                        bundle.putString("print_flag", print_flag_index);
                                        bundle.putString("clinical_problem", clinical_problem_index);
                                        bundle.putString("discussion", discussion_index);
                                        bundle.putString("caseimage", caseimage_index);
                                        bundle.putString("tableimage", tableimage_index);
                                        bundle.putString("diagnosis_button", diagnosis_button_index);
                                        bundle.putString("ExpertOpinion", ExpertOpinion);
                                        bundle.putString("plain_author", plain_author);
                                        bundle.putString("corr_address", corr_address);
                                        bundle.putString("authemail", authemail);
                                        bundle.putString("keywords", keywords);
                                        bundle.putString("tblimg_desc", tblimg_desc);
                                        bundle.putString("img_desc", img_desc);
                                        bundle.putString("teach_img_table", teach_img_table);

                                        Intent intent = new Intent(getActivity(), CompleteTeachingFile.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }

                                }}.start();
                        }
                        else
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id_index);
                            bundle.putString("title", title_index);
                            bundle.putString("date", date_last_shown_index);
                            bundle.putString("author", author_index);
                            bundle.putString("author_details", author_details_index );
                            bundle.putString("table_type", table_type_index);
                            bundle.putString("print_flag", print_flag_index);
                            bundle.putString("clinical_problem", clinical_problem_index);
                            bundle.putString("discussion", discussion_index);
                            bundle.putString("caseimage", caseimage_index);
                            bundle.putString("tableimage", tableimage_index);
                            bundle.putString("diagnosis_button", diagnosis_button_index);
                            bundle.putString("ExpertOpinion", ExpertOpinion);
                            bundle.putString("plain_author", plain_author);
                            bundle.putString("corr_address", corr_address);
                            bundle.putString("authemail", authemail);
                            bundle.putString("keywords", keywords);
                            bundle.putString("tblimg_desc", tblimg_desc);
                            bundle.putString("img_desc", img_desc);
                            bundle.putString("teach_img_table", teach_img_table);

                            Intent intent = new Intent(getActivity(), CompleteTeachingFile.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }
                    else
                    {
                        Toast toast = Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

            break;}

        default:

            // Any position other than 0 or 1 gets the blank layout and no listeners.
            layout = R.layout.blank;
            rootView = inflater.inflate(layout, container, false);
            break;
        }

        return rootView;
    }


    /**
     * Shared display options. The no-preview drawable stands in while loading, for an empty
     * address and on failure. Images are cached in memory and on disk, EXIF orientation is
     * honoured, and bitmaps are decoded as RGB_565, which takes two bytes per pixel instead of
     * four for ARGB_8888.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.noimagepreview)
    .showImageForEmptyUri(R.drawable.noimagepreview)
    .showImageOnFail(R.drawable.noimagepreview)
    .cacheInMemory(true)
    .cacheOnDisc(true)
    .considerExifParams(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();

    /**
     * Field initialisers run before onCreate, so this reference already exists when init is called
     * there.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Online loading for the current file. The constructor looks up views in rootView, so the task
     * must be created after onCreateView has inflated the position 0 layout. Its own qofdayspinner
     * field shadows the outer field of the same name.
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {

        Exception e;
        final RelativeLayout qofdaylayout;
        final RelativeLayout qofdayspinner;

        public ProgressTask() {
            qofdaylayout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
            qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);
        }

        @Override
        protected void onPreExecute() {
            // Spinner on and content hidden while the database is checked and the XML is
            // downloaded.
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            qofdaylayout.setVisibility(View.GONE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Reveals the content, the answer panel and the query box. OpenTeachingFile, queued
            // from doInBackground, then sets the answer controls according to the login state and
            // getanswer.
            progressBar.setVisibility(View.GONE);
            qofdayspinner.setVisibility(View.GONE);
            qofdaylayout.setVisibility(View.VISIBLE);

            Button join_discussion = (Button)rootView.findViewById(R.id.viewjoindiscussion);

            join_discussion.setVisibility(View.GONE);
            RelativeLayout btnPanel = (RelativeLayout)rootView.findViewById(R.id.btnPanel);
            btnPanel.setVisibility(View.VISIBLE);
            EditText txt_query = (EditText)rootView.findViewById(R.id.txt_query);
            txt_query.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
            qofday.setLayoutParams(params);

        }
        @Override
        protected Void doInBackground(Void... params) {
            // Set to 1 when merely querying the teaching file table throws. That signals that the
            // local database file must be deleted and recreated before it is read again.
            int record_avail=0;

            CompleteAdapter ca = new CompleteAdapter(myactivity);
            ca.Open();
            try {
                // Only whether this query throws matters here; the adapter is closed in finally
                // either way.
                ca.fetchAllteachingfile();
            } catch (Exception e) {
                record_avail = 1;
            }
            finally {
                ca.close();
            }

            // Recreating the database when it cannot be read
            if (record_avail == 1) {

                try {
                    // Errors from the deletion are ignored. The helper's createDataBase then
                    // builds the database again, and an IOException there is rethrown as an Error.
                    getActivity().deleteDatabase("ped_current_interactives_apr21.db");
                } catch (Exception e) {
                }

                Mymanager myDbHelper = new Mymanager(getActivity());

                try {
                    myDbHelper.createDataBase();
                } catch (IOException ioe) {
                    throw new Error("Unable to create database");
                }

                myDbHelper.close();

            }

            // A second adapter is opened only to log the row count after a possible rebuild.
            CompleteAdapter reada = new CompleteAdapter(myactivity);
            reada.Open();

            Cursor whole_data1 = reada.fetchAllteachingfile();

            Log.d("complete_cursor_length", String.valueOf(whole_data1.getCount()));
            whole_data1.close();
            reada.close();

            XMLParser parser = new XMLParser();

            // Downloads the current interactives for the user's email into the shared xml field,
            // which OpenTeachingFile parses. This runs on the task's background thread.
            xml = parser.getXmlFromUrl(URL+"?email="+URLEncoder.encode(String.valueOf(uemail))); // getting XML from URL

            // OpenTeachingFile changes views, so it is posted to the UI thread through a
            // short-lived thread. The network is checked again at that moment; if it has gone, the
            // content layout is hidden and an offline alert is shown instead of parsing.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                Log.d("inside_if", "inside if");

                                if(isNetworkAvailable())
                                {
                                    OpenTeachingFile(rootView);
                                }
                                else
                                {
                                    try
                                    {
                                        RelativeLayout qofdaylyout = (RelativeLayout)rootView.findViewById(R.id.qofdaylyout);
                                        qofdaylyout.setVisibility(View.GONE);

                                        AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                        alertbox3.setTitle("Teaching Files")
                                        .setMessage("Your device is currently offline. Check your network settings.")
                                        .setPositiveButton(android.R.string.ok,
                                                new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface arg0, int arg1) {
                                            }
                                        }).show();
                                    }
                                    catch(Exception asd){}
                                }

                            }});
                    }
                    catch(Exception e1){}

                }
            }).start();

            return null;
        }
    }


    private final Handler handler = new Handler();
    private Drawable oldBackground = null;
    private int currentColor = 0xFF666666;
    ArrayAdapter<String> ad;
    String xml;

    /**
     * Scratch value for the age text of the answer row being built; each row overwrites it before
     * it is copied into that row's item.
     */
    private String strDay="";

    // XML node keys
    public static String KEY_diag_Questionid = "diag_Questionid";
    /**
     * The diag_ keys are the tag names read inside the DiagnosisDilemma element. The teach_ keys,
     * together with Key_Discussion, Key_Author and Key_AuthorDetails below, are read inside the
     * teaching file's QuestionInfo element.
     */
    static final String KEY_Qid = "teach_qid";

    public static String KEY_diag_Title ="diag_Title";
    static final String KEY_Title = "teach_Title";

    public static String KEY_diag_Question = "diag_Question";
    static final String KEY_Question = "teach_Question";

    public static String KEY_diag_Image = "diag_Image";
    static final String KEY_CaseImage ="teach_CaseImage";

    public static String KEY_diag_Filename = "diag_Filename";
    static final String KEY_TableImage = "teach_TableImage";

    public static String KEY_diag_Questionby = "diag_Questionby";

    public static String KEY_diag_Buttoncaption = "diag_Buttoncaption";
    static final String KEY_DiagnosisButtoText ="teach_DiagnosisButtoText";

    public static String KEY_diag_subdate = "diag_subdate";
    static final String KEY_Subdate ="teach_subdate";

    public static String KEY_diag_GetAnswer = "diag_GetAnswer";
    static final String KEY_GetAnswer ="teach_GetAnswer";

    static final String KEY_diag_img_desc = "diag_img_desc";
    static final String KEY_diag_tblimg_desc = "diag_tblimg_desc";

    static final String KEY_Teach_Correctans = "teach_correctanswer";
    static final String KEY_teach_authemail = "teach_authemail";
    static final String KEY_teach_corr_address = "teach_corr_address";
    static final String KEY_teach_img_desc = "teach_img_desc";
    static final String KEY_teach_img_table = "teach_img_table";
    static final String KEY_teach_keywords = "teach_keywords";
    static final String KEY_teach_plain_authname = "teach_plain_author_name";
    static final String KEY_teach_tblimg_desc = "teach_tblimg_desc";

    /**
     * Poll tags. Option elements are searched for under the Poll element, and each one supplies
     * its Optionid and Caption.
     */
    public static String KEY_Pollid = "Pollid";
    public static String KEY_Pollquestion = "Pollquestion";
    public static String KEY_Options = "Options";
    public static String KEY_Option = "Option";
    public static String KEY_Optionid = "Optionid";
    public static String KEY_Caption = "Caption";
    public static String KEY_poll_date = "poll_date";

    /**
     * Tags read from the first QOD element.
     */
    public static String KEY_qod_Qno = "qod_Qno";
    public static String KEY_qod_Question = "qod_Question";
    public static String KEY_qod_Subdate = "qod_Subdate";
    public static String KEY_qod_GetAnswer = "qod_GetAnswer";

    /**
     * Tags read from the first ImageGallery element. gal_Qid and gal_img_table decide whether its
     * inline images and tables are refreshed under prefix I.
     */
    public static String KEY_img_QuestionInfo = "QuestionInfo";
    public static String KEY_gal_clinical_problem = "gal_clinical_problem";
    public static String KEY_gal_ImagePath = "gal_ImagePath";
    public static String KEY_gal_CorrectAns = "gal_CorrectAns";
    public static String KEY_gal_Qid = "gal_Qid";
    public static String KEY_gal_question = "gal_question";
    public static String KEY_gal_subdate = "gal_subdate";
    public static String KEY_gal_GetAnswer = "gal_GetAnswer";
    public static String KEY_gal_Title ="gal_title";
    public static final String KEY_image_author = "gal_author";
    public static final String KEY_image_authordetais = "gal_author_details";
    static final String KEY_gal_authemail = "gal_authemail";
    static final String KEY_gal_corr_address = "gal_corr_address";
    static final String KEY_gal_gal_img_desc = "gal_img_desc";
    static final String KEY_gal_img_table = "gal_img_table";
    static final String KEY_gal_keywords = "gal_keywords";
    static final String KEY_gal_plain_authname = "gal_plain_author_name";

    /**
     * Tag of the teaching file element; only its first occurrence in the document is read.
     */
    static final String Key_QElement = "QuestionInfo"; // parent node

    static final String Key_Discussion = "teach_Discussion";
    static final String Key_Author = "teach_Author";
    static final String Key_AuthorDetails = "teach_AuthorDetails";

    /**
     * Hold the selected previous file's clinical problem and discussion while the detail thread
     * rewrites them; both are set on each item click.
     */
    String clinical_problem_index,discussion_index;

    /**
     * Current-interactives endpoint; ProgressTask adds the email as a query parameter.
     */
    private String URL = ServerHost.getHost()
            + "/android_apps/Pediatric_Oncall/App_Update/current_interactives_2021.aspx";
    /**
     * Answer submission endpoint; the email, the answer and qid are added as query parameters.
     */
    private String SubmitURL = ServerHost.getHost()
            + "/android_apps/Pediatric_oncall/App_Submission/Teaching_Files.aspx";
    /**
     * Expert opinion of the previous file tapped last, with newlines converted and possibly
     * rewritten by the detail thread.
     */
    String ExpertOpinion;

    /**
     * Correct answer of the file on screen, with newlines as breaks and the inline placeholders
     * replaced. It is sent to TFExpertOpinion under the extra key corrrectanswer, spelled as it
     * stands.
     */
    private String correctanswer;

    /**
     * Names of the section elements that OpenTeachingFile looks for; for each section found, only
     * its first element is stored.
     */
    public static String KEY_DiagnosisDilemma = "DiagnosisDilemma";
    public static String KEY_ImageGallery = "ImageGallery";
    public static String KEY_Poll = "Poll";
    public static String KEY_QOD = "QOD";
    public static String KEY_QODElement = "QODElement";

    /**
     * One dialog field is shared by the image taps and the submissions. Each tap replaces it, and
     * a worker thread dismisses whatever dialog the field holds when it finishes.
     */
    ProgressDialog myDialog;

    /**
     * Answer flag of the file on screen: exactly True shows the answer box, and any other text
     * shows the view-answer button. It is set from the stored row when offline and from
     * teach_GetAnswer when online.
     */
    private String getanswer;
    /**
     * The server's rejection text, written on the submit thread and shown by the alert on the UI
     * thread.
     */
    String reason;

    /**
     * True only when an active network exists and is connected. That does not prove it can reach
     * the server.
     */
    private boolean isNetworkAvailable() {
        // Uses getActivity(), so it must be called only while the fragment is attached.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Login state decided once in onCreate. Every click handler checks nologin before parentlogin.
     */
    boolean parentlogin = false;
    boolean nologin = false;

    /**
     * Cancel flags for the case image and table image viewers. The dialog's Cancel sets one of
     * them, and the worker thread reads it before starting ImagePage.
     */
    boolean teaachcancel = false;
    boolean teaachtblcancel = false;

    /**
     * Loads one page of answers for the current qid. The request asks from offset
     * section_list1.size() with lst_qid set to qid, so after 10 answers the next call sends
     * start_from=10. Rows are parsed off the UI thread, appended to section_list1 on it, and the
     * adapter is then rebuilt over the whole list.
     */
    private class GrabURLAns extends AsyncTask<String, Void, String> {
        // Get the XML from URL here

        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;
        /**
         * Null on success and the exception message after a failure; doInBackground returns it.
         */
        private String content = null;
        private boolean error = false;

        /**
         * List count at the moment the page was requested. After binding, the list selects row
         * totalItems - 1, so 10 selects row 9; zero, used for the first page, skips the selection.
         */
        public int totalItems =0;

        public int visibleItems =0;

        @Override
        protected void onPreExecute() {
            // The overlay has its own progress row, so the page spinner is hidden during answer
            // loads.
            progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

            qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

            qofdayspinner.setVisibility(View.GONE);
            progressBar.setVisibility(ProgressBar.GONE);
        }

        @Override
        protected String doInBackground(String... urls) {

            try {

                String url = urls[0];

                XMLParser parser = new XMLParser();

                int sizeofarray = totalItems;

                Log.d("questioniddddd", qid);

                // The query carries start_from, lst_qid and table_type=new. start_from comes from
                // the rows already held, not from the scroll position.
                String xmlstring = parser.getXmlFromUrl(url + "?start_from="+section_list1.size()+"&lst_qid="+qid+"&table_type=new"); // getting XML from URL

                Log.d("xml_url", url + "?start_from="+section_list1.size()+"&lst_qid="+qid+"&table_type=new");

                Document doc = parser.getDomElement(xmlstring); // getting DOM element

                NodeList nl = doc.getElementsByTagName("TeachFileAnswerList");

                Log.d("nl_length", String.valueOf(nl.getLength()));

                // With no TeachFileAnswerList element, the footers are removed and nothing is
                // added. first_list_load stays false, so the scroll listener requests nothing
                // further.
                if(nl.getLength() == 0)
                {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            teachinglistview.removeFooterView(footer);
                            teachinglistview.removeFooterView(footer1);
                        }
                    });

                }
                else
                {
                    NodeList nl1 = doc.getElementsByTagName("TeachFileAnswerList");

                    if(nl1.getLength()!=0)
                    {
                        Element e1 = (Element) nl1.item(0);

                        // PageCount must parse as an integer; otherwise parseInt throws and the
                        // whole page goes to the error path. totalpages is the limit that the
                        // scroll listener compares pageCount against.
                        String pagecount = parser.getValue(e1,"PageCount");
                        String lastpage = parser.getValue(e1,"LastPage");

                        totalpages = Integer.parseInt(pagecount);

                        if(lastpage.trim().toLowerCase().equals("true"))
                        {
                            is_last = true;
                        }
                    }

                    NodeList nl2 = doc.getElementsByTagName("TeachFileAnswer");

                    Log.d("nl_start_lenght", String.valueOf(nl2.getLength()));

                    Calendar c = Calendar.getInstance();
                    // Items are collected here and added to section_list1 on the UI thread, so the
                    // list behind the adapter is changed only there.
                    final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();

                    if(nl2.getLength()!=0)
                    {
                        for (int i = 0; i < nl2.getLength(); i++) {
                            String question_id = "";
                            String doc_id = "";
                            String doc_name = "";
                            String answer = "";
                            String userid = "";
                            String display = "";
                            String date_of_post = "";

                            Element e = (Element) nl2.item(i);

                            question_id = parser.getValue(e,"q_id");
                            doc_id = parser.getValue(e,"id");
                            doc_name = parser.getValue(e,"drname");
                            answer = parser.getValue(e,"answer");
                            userid = parser.getValue(e,"userid");
                            display = parser.getValue(e,"display");
                            date_of_post = parser.getValue(e,"date_of_post");

                            Log.d("dateofpost", date_of_post);

                            // date_of_post becomes a relative age such as 3 Days ago. If the date
                            // fails to parse, ConvertToDate returns null, setTime then throws, and
                            // the whole page goes to the error path.
                            Calendar cc = Calendar.getInstance();
                            cc.setTime(ConvertToDate(date_of_post));

                            strDay = GetAge(cc.getTime())+" ago" ;

                            Log.d("strDay", strDay);

                            HomeCardItems items = new HomeCardItems();
                            // id and q_id must parse as integers; a non-numeric value sends the
                            // page to the error path.
                            items.id = Integer.parseInt(doc_id);
                            items.question_id = Integer.parseInt(question_id);
                            items.doctor_name=doc_name;
                            items.answer=answer;
                            items.teach_date = strDay;

                            new_items.add(items);
                            Log.d("size", String.valueOf(section_list1.size()));

                        }
                        Log.d("size1", String.valueOf(section_list1.size()));

                    }

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            // The adapter is recreated over the whole list, and setAdapter returns
                            // the list to the top, so the selection below restores the position.
                            section_list1.addAll(new_items);
                            Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list1.size()));

                            view_answer_adapter = new View_Answer_Adapter(getActivity(), R.id.txt_comments, section_list1,rootView);

                            Log.d("adapter_count", String.valueOf(view_answer_adapter.getCount()));

                            view_answer_adapter.notifyDataSetChanged();
                            teachinglistview.setAdapter(view_answer_adapter);

                            Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(teachinglistview.getCount()));

                            Log.d("totalItems", String.valueOf(totalItems));

                            if(totalItems !=0 )
                            {
                                teachinglistview.setSelection(totalItems - 1);
                            }
                            Log.e("first_list_load", "true");
                            // Reopening the latch lets the scroll listener ask for the next page.
                            first_list_load = true;

                            try
                            {
                                // Both footers are removed. removeFooterView returns false for a
                                // footer that is not attached, and any exception is ignored.
                                teachinglistview.removeFooterView(footer);
                                teachinglistview.removeFooterView(footer1);
                            }
                            catch(Exception e5){}
                        }
                    });

                    Log.d("LIstvboisdjiwh", String.valueOf(section_list1.size()));
                }

            } catch (Exception e) {

                // Error retrieving data from URL
                Log.w("HTTP3:", e);

                // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so a
                // failure ends with the connection-error toast.
                content = e.getMessage();
                error = true;
                cancel(true);
            }

            return content;

        }

        /**
         * Runs on the UI thread after a failed load. Any exception while showing the toast, for
         * example from a null activity, is ignored.
         */
        @Override
        protected void onCancelled() {
            try{
                Toast toast = Toast.makeText(getActivity(), "Error connecting to Server",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
            catch(Exception e){}
        }

        /**
         * On success, hides the progress row and the page spinner, then shows the no-answer text
         * if the list holds nothing.
         */
        @Override
        protected void onPostExecute(String content) {
            RelativeLayout progressrel = (RelativeLayout)rootView.findViewById(R.id.progressrel);
            progressrel.setVisibility(View.GONE);
            progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

            qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

            qofdayspinner.setVisibility(View.GONE);
            progressBar.setVisibility(ProgressBar.GONE);

            Log.d("postlist", String.valueOf(teachinglistview.getCount()));

            txt_no_answer = (TextView)rootView.findViewById(R.id.txt_comments);

            teachinglistview = (ListView)rootView.findViewById(R.id.teachinglistview);

            if(teachinglistview.getCount()==0)
            {
                txt_no_answer.setText("There is no answer for this question.");
                txt_no_answer.setVisibility(View.VISIBLE);
            }
            else{
                txt_no_answer.setVisibility(View.GONE);
            }

            if (error) {

                Toast toast = Toast.makeText(getActivity(), content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }

        }
    }

    /**
     * Turns the gap between now and dob into the largest whole unit. Under 31 days it counts days;
     * from 31 to 364 days it counts months of 30 days; from 365 days on it counts years of 365
     * days; under one day it falls to hours, then minutes, then seconds. Examples: 2 days 3 hours
     * gives 2 Days, 0 days 5 hours gives 5 Hours, 45 days gives 1 Month, and 400 days gives 1
     * Year.
     */
    private String GetAge(Date dob) {

        Calendar cd = Calendar.getInstance();

        Calendar b = Calendar.getInstance();
        b.setTime(dob);

        long diff_date = (cd.getTime()).getTime() - (b.getTime()).getTime();
        // Long division truncates toward zero. Hours, Minutes and Seconds are what remains of the
        // day after each larger unit is taken out, so each stays below its unit's limit.
        long days_count = diff_date / (1000 * 60 * 60 * 24);
        long Hours=(diff_date % (1000 * 60 * 60 * 24))/(1000 * 60 * 60);
        long Minutes=((diff_date % (1000 * 60 * 60 * 24))%(1000 * 60 * 60))/(1000 * 60);
        long Seconds=(((diff_date % (1000 * 60 * 60 * 24))%(1000 * 60 * 60))%(1000 * 60 ))/1000;
        String Age ="";

        if(days_count < 31)
        {
            // Zero whole days falls through to the smaller units, and a gap of exactly zero ends
            // as 0 Seconds. A date more than a day ahead gives a negative day count, such as -2
            // Days.
            if(days_count!=0)
            {
                if (days_count == 1)
                    Age = "1 Day";

                else
                    Age = (days_count + " Days");
            }
            else if(Hours < 24 && Hours > 0)
            {
                if (Hours == 1)
                    Age = "1 Hour";

                else
                    Age = (Hours + " Hours");
            }
            else if(Minutes < 60 && Minutes > 0)
            {
                if (Minutes == 1)
                    Age = "1 Minute";

                else
                    Age = (Minutes + " Minutes");
            }
            else if(Seconds<60){
                if (Seconds == 1)
                    Age = "1 Second";
                else if(Seconds<0)
                {
                    // A date less than a day in the future gives negative parts. Only the seconds
                    // branch accepts them, and it maps -10 seconds to 50 Seconds.
                    Age=(60-Seconds*(-1)+" Seconds");
                }
                else
                    Age = (Seconds + " Seconds");
            }
            else
            {
                Age= "Few hours";
            }
        }
        else if(days_count>=365)
        {
            int years=(int) (days_count/365);
            if(years==1)
                Age=("1 Year");
            else
                Age=(years+" Years");
        }
        else
        {
            // Months are whole 30-day blocks: 59 days gives 1 Month, 60 gives 2 Months, and 364
            // gives 12 Months.
            int months=(int) (days_count/30);
            if(months==1)
                Age="1 Month";
            else
                Age=(months+" Months");
        }

        return Age;

    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone after turning a T separator
     * into a space. parse reads from the start of the text and ignores anything after the match,
     * such as fractional seconds. A value that does not match returns null after the stack trace
     * is printed.
     */
    private Date ConvertToDate(String datetime){
        Date ConvertedDate = null;
        String dateformate = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateformate);
        datetime=datetime.trim().replace('T',' ');
        try
        {
            ConvertedDate = sdf.parse(datetime);
            System.out.println(ConvertedDate);

        }
        catch(ParseException pe)
        {
            pe.printStackTrace();
        }
        return ConvertedDate;
    }

    /**
     * Each call creates a new task because an AsyncTask can execute only once; firstItem becomes
     * the row selected after binding.
     */
    public void grabURLAns(String url,int firstItem,int visibleItemCount) {
        Log.d("Android Spinner JSONy", url);
        GrabURLAns getter = new GrabURLAns();
        getter.totalItems = firstItem;
        getter.visibleItems = visibleItemCount;

        getter.execute(url);
    }

    /**
     * Same as grabURLAns, but for the previous-files list.
     */
    public void grabURL(String url,int firstItem,int visibleItemCount) {
        Log.d("Android Spinner", url);
        GrabURL getter = new GrabURL();
        getter.totalItems = firstItem;
        getter.visibleItems = visibleItemCount;

        getter.execute(url);
    }


    /**
     * Loads one page of previous teaching files from offset section_list.size(). Each row's fields
     * go into the parallel section lists as they are parsed, and one card item per row goes into
     * adapter_list on the UI thread.
     */
    private class GrabURL extends AsyncTask<String, Void, String> {
        // Get the XML from URL here

        private static final int REGISTRATION_TIMEOUT = 3 * 1000;
        private static final int WAIT_TIMEOUT = 30 * 1000;
        private String content = null;
        private boolean error = false;

        public int totalItems =0;

        public int visibleItems =0;

        @Override
        protected void onPreExecute() {
            progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);

            qofdayspinner = (RelativeLayout)rootView.findViewById(R.id.qofdayspinner);

            // Unlike the answers task, this shows the page spinner for every page, not only the
            // first.
            qofdayspinner.setVisibility(View.VISIBLE);
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }

        @Override
        protected String doInBackground(String... urls) {

            try {

                String url = urls[0];

                XMLParser parser = new XMLParser();

                int sizeofarray = totalItems;

                String xmlstring = parser.getXmlFromUrl(url + "?start_from="+section_list.size()); // getting XML from URL
                Log.d("xml_url", url + "?start_from="+section_list.size());

                Document doc = parser.getDomElement(xmlstring); // getting DOM element

                NodeList nl = doc.getElementsByTagName("PreviousTeachFiles");

                Log.d("nl_length", String.valueOf(nl.getLength()));

                // With no PreviousTeachFiles element, the footer is removed and the latch stays
                // closed, so paging stops.
                if(nl.getLength() == 0)
                {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            listView.removeFooterView(footer);
                        }
                    });

                }
                else
                {

                    NodeList nl1 = doc.getElementsByTagName("PreviousTeachFiles");

                    if(nl1.getLength()!=0)
                    {
                        Element e1 = (Element) nl1.item(0);

                        String pagecount = parser.getValue(e1,"PageCount");
                        String lastpage = parser.getValue(e1,"LastPage");

                        // As in the answers task, a non-numeric PageCount sends the page to the
                        // error path.
                        totalpages = Integer.parseInt(pagecount);

                        if(lastpage.trim().toLowerCase().equals("true"))
                        {
                            is_last = true;
                        }
                    }

                    // Each TeachingFiles element appends one value to each section list in turn,
                    // and its card item is added later in the same order.
                    NodeList nl2 = doc.getElementsByTagName("TeachingFiles");

                    Log.d("nl_start_lenght", String.valueOf(nl2.getLength()));
                    final ArrayList<HomeCardItems> new_items = new ArrayList<HomeCardItems>();

                    if(nl2.getLength()!=0)
                    {
                        for (int i = 0; i < nl2.getLength(); i++) {
                            String title = "";
                            String id = "";
                            String date_last_shown = "";
                            String author = "";
                            String author_details = "";
                            String table_type = "";
                            String print_flag = "";
                            String clinical_problem = "";
                            String discussion = "";
                            String caseimage= "";
                            String tableimage = "";
                            String diagnosis_button = "";

                            String ExpertOpinion ="";
                            String plain_author = "";
                            String corr_address = "";
                            String authemail ="";
                            String keywords = "";
                            String tblimg_desc = "";
                            String img_desc = "";
                            String teach_img_table = "";

                            Element e = (Element) nl2.item(i);

                            title = parser.getValue(e,"title");
                            section_list.add(title);
                            id = parser.getValue(e,"id");
                            section_id_list.add(id);
                            date_last_shown = parser.getValue(e,"date_last_shown");
                            section_date_last_shown_list.add(date_last_shown);

                            table_type = parser.getValue(e,"table_type");
                            section_table_type_list.add(table_type);
                            print_flag = parser.getValue(e,"print_flag");
                            section_print_flag_list.add(print_flag);

                            author = parser.getValue(e,"author");
                            section_author_list.add(author);
                            author_details = parser.getValue(e,"author_det");
                            section_author_details_list.add(author_details);

                            clinical_problem = parser.getValue(e,"clinical_problem");
                            section_clinical_problem_list.add(clinical_problem);

                            discussion = parser.getValue(e,"discussion");
                            section_discussion_list.add(discussion);

                            caseimage = parser.getValue(e,"CaseImage");
                            section_CaseImage_list.add(caseimage);
                            tableimage = parser.getValue(e,"TableImage");
                            section_TableImage_list.add(tableimage);

                            diagnosis_button = parser.getValue(e,"DiagnosisButtoText");
                            section_DiagnosisButtoText_list.add(diagnosis_button);

                            ExpertOpinion = parser.getValue(e,"ExpertOpinion");
                            ExpertOpinion_list.add(ExpertOpinion);
                            plain_author = parser.getValue(e,"plain_author_names");
                            section_plain_author_list.add(plain_author);

                            corr_address = parser.getValue(e,"teach_corr_address");
                            section_corr_address_list.add(corr_address);

                            authemail = parser.getValue(e,"teach_authemail");
                            section_authemail_list.add(authemail);

                            keywords = parser.getValue(e,"teach_keywords");
                            section_keywords_list.add(keywords);

                            tblimg_desc = parser.getValue(e,"teach_tblimg_desc");
                            section_tblimg_desc_list.add(tblimg_desc);

                            img_desc = parser.getValue(e,"teach_img_desc");
                            section_img_desc_list.add(img_desc);

                            teach_img_table = parser.getValue(e,"teach_img_table");
                            section_teach_img_table_list.add(teach_img_table);

                            String list_text = section_list.size()+":"+section_id_list.size()+":"+
                                    section_date_last_shown_list.size()+":"+
                                    section_table_type_list.size()+":"+
                                    section_print_flag_list.size()+":"+
                                    section_author_list.size()+":"+
                                    section_author_details_list.size()+":"+
                                    section_clinical_problem_list.size()+":"+
                                    section_discussion_list.size()+":"+
                                    section_CaseImage_list.size()+":"+
                                    section_TableImage_list.size()+":"+
                                    section_DiagnosisButtoText_list.size();

                            Log.d("Lists", list_text);

                            // The card item reuses its fields: userid carries the title,
                            // doctor_name the plain author names and answer the clinical problem,
                            // with flag set to teaching.
                            HomeCardItems items = new HomeCardItems();
                            items.userid = title;
                            items.doctor_name = plain_author;
                            items.answer = clinical_problem;
                            items.flag = "teaching";
                            new_items.add(items);
                        }
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            Log.d("Lgdfrehtgyuetgyg", String.valueOf(section_list.size()));
                            // adapter_list keeps growing across pages. A new TeachingFileAdapter
                            // is set over it each time, and the selection restores the position,
                            // as in the answers task.
                            adapter_list.addAll(new_items);
                            TeachingFileAdapter file_adpter = new TeachingFileAdapter(getActivity(),R.layout.teachdiaitem,adapter_list);
                            listView.setAdapter(file_adpter);
                            Log.d("listvieweqwndfrwjfbgrwg", String.valueOf(listView.getCount()));

                            Log.d("totalItems", String.valueOf(totalItems));

                            if(totalItems !=0 )
                            {
                                listView.setSelection(totalItems - 1);
                            }
                            Log.e("first_list_load", "true");
                            first_list_load = true;

                            try
                            {
                                listView.removeFooterView(footer);
                            }
                            catch(Exception e5){}
                        }
                    });

                    Log.d("LIstvboisdjiwh", String.valueOf(section_list.size()));
                }

            } catch (Exception e) {

                // Error retrieving data from URL
                Log.w("HTTP3:", e);

                content = e.getMessage();
                error = true;
                cancel(true);
            }

            return content;

        }

        /**
         * After a failure this hides the spinner, drops the footer and reopens the latch so that a
         * later scroll can ask again. pageCount was already raised when the failed page was
         * requested.
         */
        @Override
        protected void onCancelled() {
            progressBar.setVisibility(ProgressBar.GONE);
            qofdayspinner.setVisibility(View.GONE);
            try
            {
                listView.removeFooterView(footer);
            }
            catch(Exception e5){}
            first_list_load = true;
            try{
                Toast toast = Toast.makeText(getActivity(), "Error connecting to Server",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }
            catch(Exception e){}
        }

        /**
         * Hides the spinner after a page has loaded.
         */
        @Override
        protected void onPostExecute(String content) {
            progressBar.setVisibility(ProgressBar.GONE);
            qofdayspinner.setVisibility(View.GONE);

            if (error) {

                Toast toast = Toast.makeText(getActivity(), content, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 25, 400);
                toast.show();
            }

        }
    }

    /**
     * Parses the xml field, stores the first element of each section found in the local tables as
     * row 1, and fills the position 0 views from the teaching file element. It is called on the UI
     * thread from ProgressTask. Any exception shows the offline alert, and the adapter is closed
     * in finally.
     */
    public void OpenTeachingFile(View view) {
        Log.d("inside_open_comments", "inside_open_comments");

        final TextView title1 = (TextView)view.findViewById(R.id.title) ;
        final TextView auth1 = (TextView)view.findViewById(R.id.Questionby) ;
        final TextView quest = (TextView)view.findViewById(R.id.Question) ;
        final TextView discussion = (TextView)view.findViewById(R.id.Discussion) ;
        final TextView btnQues = (TextView)view.findViewById(R.id.btnQuestion) ;
        TextView alreadyans = (TextView)view.findViewById(R.id.alreadyanswer) ;
        ImageView btnimg = (ImageView)view.findViewById(R.id.teachimg) ;
        ImageView btntblimg = (ImageView)view.findViewById(R.id.teachtblimg) ;
        TextView btndiagtext = (TextView)view.findViewById(R.id.txt_dia_text);
        final TextView teachtblline = (TextView)view.findViewById(R.id.teachtblimgline);
        final TextView teachimgline = (TextView)view.findViewById(R.id.teachimgline);
        Button btnCap = (Button)view.findViewById(R.id.btnCap) ;
        ImageView btn_submit = (ImageView) view.findViewById(R.id.btn_submit);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final EditText txt_query = (EditText)view.findViewById(R.id.txt_query);
        final RelativeLayout btnPanel = (RelativeLayout)view.findViewById(R.id.btnPanel);
        final RelativeLayout CaptionPanel = (RelativeLayout)view.findViewById(R.id.CaptionPanel);
        Button view_answer = (Button)view.findViewById(R.id.view_answer);

        CompleteAdapter ca = null;
        try {

            XMLParser parser = new XMLParser();

            Document doc = parser.getDomElement(xml);
            NodeList questionlist = doc.getElementsByTagName(Key_QElement);
            // Each section is optional; an absent element leaves its table untouched.
            NodeList questions_nl = doc.getElementsByTagName(KEY_DiagnosisDilemma);
            NodeList img_gallery_nl = doc.getElementsByTagName(KEY_ImageGallery);
            NodeList poll_nl =doc.getElementsByTagName(KEY_Poll);
            NodeList qod_nl =doc.getElementsByTagName(KEY_QOD);

            // Opened only after the document has been parsed, so a parse failure leaves ca null
            // and the finally block skips the close.
            ca = new CompleteAdapter(myactivity);
            ca.Open();

            if(questions_nl.getLength()!=0)
            {

                Element ee = (Element) questions_nl.item(0);

                String questionid_d = parser.getValue(ee,KEY_diag_Questionid);
                String diag_title = parser.getValue(ee,KEY_diag_Title);
                String diag_question = parser.getValue(ee,KEY_diag_Question);
                String diag_image = parser.getValue(ee,KEY_diag_Image);
                String diag_filename = parser.getValue(ee,KEY_diag_Filename);
                String diag_questionby = parser.getValue(ee,KEY_diag_Questionby);
                String diag_button = parser.getValue(ee,KEY_diag_Buttoncaption);
                String diag_subdate = parser.getValue(ee,KEY_diag_subdate);
                String diag_ans = parser.getValue(ee,KEY_diag_GetAnswer);

                // The two description fields are trimmed before storage; the other diag values are
                // stored as they were read.
                String diag_tblimg_desc = parser.getValue(ee,KEY_diag_tblimg_desc).toString().trim();
                String diag_img_desc = parser.getValue(ee,KEY_diag_img_desc).toString().trim();

                String whole = questionid_d+":"+diag_title+":"+diag_question+":"+diag_image+":"+diag_filename+":"+diag_questionby+":"+diag_button+":"+diag_ans+":"+diag_subdate;

                Log.d("TEachString", whole);

                // Each section table holds one row with key 1: an empty table gets an insert, and
                // otherwise that row is updated.
                Cursor diag_que = ca.fetchAllDiagnosisDilemmaquestion();
                if(diag_que.getCount()==0)
                    ca.insertDiagnosisDilemmaquestion("1", questionid_d, diag_title, diag_question, diag_image, diag_filename, diag_questionby, diag_button, diag_ans,diag_subdate,diag_tblimg_desc,diag_img_desc);
                else
                    ca.updateDiagnosisDilemmaquestion("1", questionid_d, diag_title, diag_question, diag_image, diag_filename, diag_questionby, diag_button, diag_ans,diag_subdate,diag_tblimg_desc,diag_img_desc);
                diag_que.close();
            }

            if(img_gallery_nl.getLength()!=0)
            {

                Element ee = (Element) img_gallery_nl.item(0);

                String img_gal = parser.getValue(ee,KEY_img_QuestionInfo);
                String gal_clinical_problem = parser.getValue(ee,KEY_gal_clinical_problem);
                String gal_ImagePath = parser.getValue(ee,KEY_gal_ImagePath);
                String gal_CorrectAns = parser.getValue(ee,KEY_gal_CorrectAns);
                String gal_Qid = parser.getValue(ee,KEY_gal_Qid);
                String gal_question = parser.getValue(ee,KEY_gal_question);
                String gal_subdate = parser.getValue(ee,KEY_gal_subdate);
                String gal_ans = parser.getValue(ee,KEY_gal_GetAnswer);
                String gal_ques_title = parser.getValue(ee,KEY_gal_Title);
                String gal_Image_Author = parser.getValue(ee,KEY_image_author);
                String gal_Image_Authordetails = parser.getValue(ee,KEY_image_authordetais);

                String gal_corr_address = parser.getValue(ee,KEY_gal_corr_address);
                String gal_authemail = parser.getValue(ee,KEY_gal_authemail);
                String gal_keywords = parser.getValue(ee,KEY_gal_keywords);
                String gal_img_desc = parser.getValue(ee,KEY_gal_gal_img_desc);
                String gal_plain_author_name = parser.getValue(ee,KEY_gal_plain_authname);
                String gal_img_table = parser.getValue(ee,KEY_gal_img_table);

                Cursor img_gal_que = ca.fetchAllimagegalleryquestion();

                if(img_gal_que.getCount()==0)
                    ca.insertimagegalleryquestion("1", gal_clinical_problem, gal_ImagePath, gal_CorrectAns, gal_Qid, gal_ans, gal_question, gal_subdate, gal_Image_Author, gal_Image_Authordetails, gal_ques_title,gal_corr_address,gal_authemail,gal_keywords,gal_img_desc,gal_plain_author_name,gal_img_table);
                else
                    ca.updateimagegalleryquestion("1", gal_clinical_problem, gal_ImagePath, gal_CorrectAns, gal_Qid, gal_ans, gal_question, gal_subdate, gal_Image_Author, gal_Image_Authordetails, gal_ques_title,gal_corr_address,gal_authemail,gal_keywords,gal_img_desc,gal_plain_author_name,gal_img_table);
                img_gal_que.close();

                if(gal_img_table.toLowerCase().trim().equals("true"))
                    RefreshInterImageTables("I",gal_Qid,ca);
                else
                {
                    ca.deleteInterTablesByIntePrefix("I");
                    ca.deleteInterImagesByIntePrefix("I");
                }
            }

            if(poll_nl.getLength()!=0)
            {

                Element ee = (Element) poll_nl.item(0);

                String poll_id = parser.getValue(ee,KEY_Pollid);
                String pollquestion = parser.getValue(ee,KEY_Pollquestion);
                String poll_date = parser.getValue(ee,KEY_poll_date);

                String Options = parser.getValue(ee,KEY_Options);

                String Optionid = parser.getValue(ee,KEY_Optionid);
                String caption = parser.getValue(ee,KEY_Caption);

                // Option elements are looked up only under the Poll
                // element. Only the first five are kept. With fewer than five, the remaining
                // option and caption fields keep the values from an earlier call, null at first.
                NodeList o_len = ee.getElementsByTagName(KEY_Option);

                if(o_len.getLength()!=0)
                {

                    for (int i = 0; i < o_len.getLength(); i++) {

                        Element eo = (Element) o_len.item(i);

                        if(i == 0)
                        {
                            option1 = parser.getValue(eo,KEY_Optionid).toString().trim();
                            caption1 = parser.getValue(eo,KEY_Caption).toString().trim();
                        }

                        if(i == 1)
                        {
                            option2 = parser.getValue(eo,KEY_Optionid).toString().trim();
                            caption2 = parser.getValue(eo,KEY_Caption).toString().trim();
                        }

                        if(i == 2)
                        {
                            option3 = parser.getValue(eo,KEY_Optionid).toString().trim();
                            caption3 = parser.getValue(eo,KEY_Caption).toString().trim();
                        }

                        if(i == 3)
                        {
                            option4 = parser.getValue(eo,KEY_Optionid).toString().trim();
                            caption4 = parser.getValue(eo,KEY_Caption).toString().trim();
                        }

                        if(i == 4)
                        {
                            option5 = parser.getValue(eo,KEY_Optionid).toString().trim();
                            caption5 = parser.getValue(eo,KEY_Caption).toString().trim();
                        }

                    }
                }

                Log.d("optionnn", option1+":"+caption1+"::"+option2+":"+caption2+"::"+option3+":"+caption3+"::"+option4+":"+caption4+"::"+option5+":"+caption5);

                Cursor poll = ca.fetchAllpoll();

                if(poll.getCount()==0)
                    ca.insertpoll("1", poll_id, pollquestion, option1, caption1, option2, caption2, option3, caption3,option4, caption4, option5, caption5,poll_date);
                else
                    ca.updatepoll("1", poll_id, pollquestion, option1, caption1, option2, caption2, option3, caption3,option4, caption4, option5, caption5,poll_date);
                poll.close();

            }

            if(qod_nl.getLength()!=0)
            {

                Element ee = (Element) qod_nl.item(0);

                String qod =  parser.getValue(ee,KEY_QODElement);
                String qod_qno = parser.getValue(ee,KEY_qod_Qno);
                String qod_question = parser.getValue(ee,KEY_qod_Question);
                String qod_subdate = parser.getValue(ee,KEY_qod_Subdate);
                String qod_ans = parser.getValue(ee,KEY_qod_GetAnswer);

                Cursor q_o_day =  ca.fetchAllqod();
                if(q_o_day.getCount()==0)
                    ca.insertqod("1", qod_qno, qod_question, qod_subdate, qod_ans);
                else
                    ca.updateqod("1", qod_qno, qod_question, qod_subdate, qod_ans);
                q_o_day.close();
            }

            // Only the first teaching file element is shown and stored.
            if(questionlist.getLength()!=0)
            {
                Element e = (Element) questionlist.item(0);

                teach_title = parser.getValue(e,KEY_Title);

                String author = parser.getValue(e,Key_Author);

                String authorDetails = parser.getValue(e,Key_AuthorDetails);
                String Question = parser.getValue(e,KEY_Question);

                String Discussion = parser.getValue(e,Key_Discussion);

                String CaptionText = parser.getValue(e,KEY_DiagnosisButtoText);
                String SubDate = parser.getValue(e,KEY_Subdate);

                // teach_correctanswer keeps the raw text for the table. The correctanswer field
                // gets newlines as breaks here, and later the inline placeholders.
                String teach_correctanswer = parser.getValue(e,KEY_Teach_Correctans);

                correctanswer = parser.getValue(e,KEY_Teach_Correctans);
                Log.d("teachonlinecorrectans", correctanswer);
                correctanswer = correctanswer.trim().replace("\n", "<br />");

                String corr_address = parser.getValue(e,KEY_teach_corr_address);

                String authemail = parser.getValue(e,KEY_teach_authemail);

                String keywords = parser.getValue(e,KEY_teach_keywords);

                String table_desc = parser.getValue(e,KEY_teach_tblimg_desc);

                String image_desc = parser.getValue(e,KEY_teach_img_desc);

                String plain_author_name = parser.getValue(e,KEY_teach_plain_authname);
                String teach_img_table = parser.getValue(e,KEY_teach_img_table);

                title1.setText(parser.getValue(e,KEY_Title).toString().trim());

                // Same author block as the stored-copy path. Here the keywords and the question
                // reach Html.fromHtml without htmlEncode, so tags in them are interpreted rather
                // than shown as text.
                String txt ="";

                if(!author.trim().equals(""))
                    txt = txt + author.trim() + "<br />";
                if(!authorDetails.trim().equals(""))
                    txt = txt + authorDetails.trim() + "<br />";
                if(!corr_address.trim().equals(""))
                    txt = txt + "<br />Address for Correspondence: " + corr_address.trim();
                if(!authemail.trim().equals(""))
                    txt = txt + " Email: " + authemail.trim();

                if(!txt.equals(""))
                    txt = txt + "<br />";

                String keywords1="";

                if(!keywords.equals(""))
                    keywords1 = "Keywords: " + keywords.trim() + "<br /><br />";

                if(!Question.equals(""))
                    keywords1= keywords1 + Question.trim();

                auth1.setText(Html.fromHtml(txt.trim().replace("\n", "<br />")));
                quest.setText(Html.fromHtml(keywords1.trim().replace("\n", "<br />")));
                discussion.setText(Html.fromHtml(parser.getValue(e,Key_Discussion).toString().trim().replace("\n", "<br />")));

                CaptionPanel.setVisibility(View.GONE);

                // Unlike the stored-copy path, the emptiness test is on the untrimmed text, so a
                // description of only spaces sets just the surrounding breaks.
                if(!table_desc.equals(""))
                    teachtblline.setText(Html.fromHtml("<br />"+table_desc.trim().replace("\n", "<br />")+"<br />"));

                if(!image_desc.equals(""))
                    teachimgline.setText(Html.fromHtml("<br />"+image_desc.trim().replace("\n", "<br />")+"<br />"));

                // qid is set here, before the stored row, the inline image refresh and every later
                // click read it.
                qid = parser.getValue(e,KEY_Qid).toString().trim();

                btnCap.setText(parser.getValue(e,KEY_DiagnosisButtoText).toString().trim());
                btnQues.setText(parser.getValue(e,KEY_DiagnosisButtoText).toString().trim());
                btndiagtext.setText(parser.getValue(e,KEY_DiagnosisButtoText).toString().trim());

                String CaseImage = parser.getValue(e,KEY_CaseImage);

                // Trimmed before comparison, so a value with surrounding spaces still counts as
                // True.
                getanswer = parser.getValue(e,KEY_GetAnswer).toString().trim();

                /* Display teaching files image. */

                if(CaseImage.trim().equals(""))
                    btnimg.setVisibility(View.GONE);
                else
                {
                    btnimg.setVisibility(View.VISIBLE);
                    String pic_path = ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+ CaseImage +"&size=500";
                    imageLoader.displayImage(pic_path, btnimg, options);

                    // Replaces the listener set in onCreateView and behaves the same way; it is
                    // attached only when there is a case image.
                    btnimg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            teaachcancel = false;
                            myDialog = new ProgressDialog(getActivity());
                            myDialog.setMessage("loading image..");
                            myDialog.setCancelable(false);

                            myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    teaachcancel=true;
                                    try
                                    {
                                        dialog.dismiss();
                                    }
                                    catch(Exception e)
                                    {
                                    }
                                }
                            });
                            myDialog.show();

                            Thread thr = new Thread(new Runnable() {
                                public void run() {

                                    // get bitmap
                                    Bitmap bitmap = ((BitmapDrawable)btnimg.getDrawable()).getBitmap();

                                    // compress by PNG
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byte[]  byte_arr = stream.toByteArray();

                                    // pass byte[] to ImagePage
                                    Intent in1 = new Intent(getActivity(), ImagePage.class);

                                    in1.putExtra("picture", byte_arr);
                                    in1.putExtra("title", "View Image");
                                    in1.putExtra("hdcolor", "#FF097679");
                                    if(teaachcancel !=true)
                                    {
                                        try
                                        {
                                            myDialog.dismiss();
                                        }
                                        catch(Exception e){
                                        }
                                        startActivity(in1);
                                    }
                                }});
                            thr.start();
                        }
                    });
                }

                String TableImage = parser.getValue(e,KEY_TableImage);

                if(TableImage.trim().equals(""))
                    btntblimg.setVisibility(View.GONE);
                else
                {
                    btntblimg.setVisibility(View.VISIBLE);

                    String pic_path = ServerHost.getHost()+"/controls_levioza/createthumbnail.aspx?image=cgi_bin/"+ TableImage +"&size=500";
                    imageLoader.displayImage(pic_path, btntblimg, options);

                    // Likewise for the table image, attached only when a table image is named.
                    btntblimg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            teaachtblcancel = false;
                            myDialog = new ProgressDialog(getActivity());
                            myDialog.setMessage("loading image..");
                            myDialog.setCancelable(false);

                            myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    teaachtblcancel = true;
                                    try
                                    {
                                        dialog.dismiss();
                                    }
                                    catch(Exception e)
                                    {
                                    }
                                }
                            });
                            myDialog.show();

                            Thread thr = new Thread(new Runnable() {
                                public void run() {

                                    // get bitmap
                                    Bitmap bitmap = ((BitmapDrawable)btntblimg.getDrawable()).getBitmap();

                                    // compress by PNG
                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    byte[]  byte_arr = stream.toByteArray();

                                    // pass byte[] to ImagePage
                                    Intent in1 = new Intent(getActivity(), ImagePage.class);

                                    in1.putExtra("picture", byte_arr);
                                    in1.putExtra("title", "View Image");
                                    in1.putExtra("hdcolor", "#FF097679");
                                    if(teaachtblcancel !=true)
                                    {
                                        try
                                        {
                                            myDialog.dismiss();
                                        }
                                        catch(Exception e){
                                        }
                                        startActivity(in1);
                                    }
                                }});
                            thr.start();
                        }
                    });
                }

                // The raw fields are written to the teaching file row so the offline path can
                // rebuild this screen later.
                Cursor allteach = ca.fetchAllteachingfile();

                Log.d("new_fech", String.valueOf(allteach.getCount()));

                if(allteach.getCount()==0)
                    ca.insertteachingfile("1", qid, teach_title, author, authorDetails, Question, Discussion, CaseImage, TableImage, CaptionText, getanswer,SubDate,teach_correctanswer,corr_address,authemail,keywords,table_desc,image_desc,plain_author_name,teach_img_table);
                else
                    ca.updateteachingfile("1", qid, teach_title, author, authorDetails, Question, Discussion, CaseImage, TableImage, CaptionText, getanswer,SubDate,teach_correctanswer,corr_address,authemail,keywords,table_desc,image_desc,plain_author_name,teach_img_table);
                allteach.close();

                // Prefix T rows are refreshed or deleted here, before the placeholder substitution
                // below reads them. RefreshInterImageTables waits for its thread, so the rows are
                // in place by then.
                if(teach_img_table.toLowerCase().trim().equals("true"))
                {
                    RefreshInterImageTables("T",qid,ca);
                }
                else
                {
                    ca.deleteInterTablesByIntePrefix("T");
                    ca.deleteInterImagesByIntePrefix("T");
                }

                // Same login and getanswer rule as the stored-copy path.
                if(!nologin && !parentlogin)
                {
                    CaptionPanel.setVisibility(View.GONE);
                    Log.d("getanswer", getanswer);

                    if(getanswer.equals("True"))
                    {
                        btnQues.setVisibility(View.VISIBLE);
                        btnPanel.setVisibility(View.VISIBLE);
                        txt_query.setVisibility(View.VISIBLE);
                        alreadyans.setVisibility(View.GONE);
                    }
                    else
                    {
                        btnQues.setVisibility(View.GONE);
                        btnPanel.setVisibility(View.GONE);
                        txt_query.setVisibility(View.GONE);
                        alreadyans.setVisibility(View.GONE);

                        view_answer.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
                        rel_btn.addRule(RelativeLayout.ABOVE, R.id.view_answer);
                        scrollview.setLayoutParams(rel_btn);
                    }
                }

                // Both end up hidden whatever the branch above chose; the panel and the query box
                // keep that branch's setting.
                btnCap.setVisibility(View.GONE);
                btnQues.setVisibility(View.GONE);

                // These replace the caption, submit and cancel listeners from onCreateView with
                // the same behaviour, now bound to the views found through the view argument.
                btnCap.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        if(isNetworkAvailable())
                        {
                            if(nologin)
                            {
                                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                alertbox3.setTitle("Teaching Files")
                                .setMessage("For posting answer, kindly login in the app.")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }).show();
                            }
                            else if(parentlogin)
                            {
                                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                alertbox3.setTitle("For Healthcare Professional only")
                                .setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professional accounts.")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }).show();
                            }
                            else
                            {
                                txt_query.requestFocus();

                                btnPanel.setVisibility(View.VISIBLE);
                                txt_query.setVisibility(View.VISIBLE);
                                CaptionPanel.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                final TextView btn_query = btnQues;
                final TextView alredy_answer_txt = alreadyans;
                final Button interactive = view_answer;

                btn_submit.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        if(isNetworkAvailable())
                        {
                            if(nologin)
                            {
                                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                alertbox3.setTitle("Teaching Files")
                                .setMessage("For posting answer, kindly login in the app.")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }).show();
                            }
                            else if(parentlogin)
                            {
                                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                alertbox3.setTitle("For Healthcare Professional only")
                                .setMessage("This section deals with clinical problems. Answer can only be submitted by healthcare professional accounts.")
                                .setPositiveButton(android.R.string.ok,
                                        new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                }).show();
                            }
                            else if(txt_query.getText().toString().matches("")){
                                Toast toast = Toast.makeText(getActivity(), "Please enter your answer.",Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            else
                            {
                                if(txt_query.getText().length()<5 || txt_query.getText().length()>1500)
                                {
                                    Toast toast = Toast.makeText(getActivity(), "Enter minimum 5 and maximum 1500 characters",Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                                else
                                {
                                    myDialog = new ProgressDialog(getActivity());
                                    myDialog.setMessage("Submitting your answer...");
                                    myDialog.setCancelable(false);

                                    myDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            try
                                            {
                                                dialog.dismiss();
                                            }
                                            catch(Exception e)
                                            {
                                            }
                                        }
                                    });
                                    myDialog.show();

                                    Thread thr = new Thread(new Runnable() {
                                        public void run() {
                                            try
                                            {
                                                XMLParser parser1 = new XMLParser();
                                                // Same request as the submit handler in
                                                // onCreateView; the reply replaces the xml field
                                                // that this method parsed.
                                                xml = parser1.getXmlFromUrl(
                                                        SubmitURL + "?email=" + URLEncoder.encode(String.valueOf(uemail)) + "&answer=" + URLEncoder.encode(txt_query.getText().toString()) + "&qid="+qid);

                                                Document doc1 = parser1.getDomElement(xml); // getting DOM element

                                                NodeList nl = doc1.getElementsByTagName("Query");

                                                if(nl.getLength()!=0)
                                                {
                                                    Element e3 = (Element) nl.item(0);

                                                    if(parser1.getValue(e3,"Success").toString().trim().equals("True"))
                                                    {
                                                        try
                                                        {
                                                            myDialog.dismiss();
                                                        }
                                                        catch(Exception e5){}

                                                        getActivity().runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                try
                                                                {
                                                                    txt_query.setText("");
                                                                    btn_query.setVisibility(View.GONE);
                                                                    btnPanel.setVisibility(View.GONE);
                                                                    txt_query.setVisibility(View.GONE);

                                                                    alredy_answer_txt.setVisibility(View.GONE);

                                                                    interactive.setVisibility(View.VISIBLE);
                                                                    RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)scrollview.getLayoutParams();
                                                                    rel_btn.addRule(RelativeLayout.ABOVE, R.id.view_answer);
                                                                    scrollview.setLayoutParams(rel_btn);

                                                                    new AlertDialog.Builder(getActivity())
                                                                    .setTitle("Teaching Files")
                                                                    .setCancelable(false)
                                                                    .setMessage("Thank you for your answer! Check to see if you were correct!")
                                                                    .setCancelable(false)
                                                                    .setNegativeButton("Back", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                                            dialog.dismiss();
                                                                            try
                                                                            {
                                                                                View focused = getActivity().getCurrentFocus();
                                                                                if (focused != null) {
                                                                                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                                                                                }
                                                                            }
                                                                            catch(Exception e){}
                                                                        }
                                                                    }).setPositiveButton("View Expert Opinion", new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int whichButton) {

                                                                            Intent view_interativeanswer = new Intent(getActivity(), TFExpertOpinion.class);
                                                                            view_interativeanswer.putExtra("igname", teach_title);
                                                                            view_interativeanswer.putExtra("corrrectanswer", correctanswer);
                                                                            startActivity(view_interativeanswer);
                                                                        }
                                                                    }).show();
                                                                }
                                                                catch(Exception e){}
                                                            }
                                                        });

                                                    }
                                                    else
                                                    {
                                                        try
                                                        {
                                                            myDialog.dismiss();
                                                        }
                                                        catch(Exception e5){}
                                                        reason = parser1.getValue(e3,"Reason").toString().trim();
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                try
                                                                {
                                                                    AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                                                    alertbox3.setTitle("Teaching Files")
                                                                    .setMessage(reason)
                                                                    .setPositiveButton(android.R.string.ok,
                                                                            new DialogInterface.OnClickListener() {

                                                                        public void onClick(DialogInterface arg0, int arg1) {
                                                                        }
                                                                    }).show();
                                                                }
                                                                catch(Exception e){}
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                            catch(Exception e1)
                                            {
                                                try
                                                {
                                                    myDialog.dismiss();
                                                }
                                                catch(Exception e2){}
                                                getActivity().runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                                                        alertbox3.setTitle("Teaching Files")
                                                        .setMessage("Your device is currently offline. Check your network settings.")
                                                        .setPositiveButton(android.R.string.ok,
                                                                new DialogInterface.OnClickListener() {

                                                            public void onClick(DialogInterface arg0, int arg1) {
                                                            }
                                                        }).show();
                                                    }
                                                });
                                            }
                                        }
                                    });thr.start();
                                }
                            }
                        }
                        else
                        {
                            Toast toast = Toast.makeText(getActivity(), "Your device is currently offline. Check your network settings.",Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        txt_query.setVisibility(View.VISIBLE);
                        CaptionPanel.setVisibility(View.GONE);
                    }
                });

                // The same page markup as on the stored-copy path, built from the values just
                // parsed.
                String Display_text = "<div style='text-align:left;padding:10px;font-size:18px;'>" +
                        "<span style='font-size:20px;font-weight:bold;'>" + teach_title + "</span><br /><br />";
                Display_text = Display_text + author + "<br />";
                Display_text = Display_text + authorDetails + "<br /><br />";
                Display_text = Display_text + "Address for Correspondence: " + corr_address;
                if(!authemail.equals(""))
                    Display_text = Display_text + "Email: " + authemail + "<br /><br />";
                if(!keywords.equals(""))
                    Display_text = Display_text + "Keywords: " + keywords + "<br /><br />";
                if(authemail.equals("") && keywords.equals(""))
                    Display_text = Display_text + "<br /><br />";

                String Question123 = Question.replace("\n", "<br />");

                // Replacing the image and table placeholders with their html
                if(teach_img_table.toLowerCase().trim().equals("true"))
                {
                    Cursor qid_image = ca.fetchInterImage("T",qid);

                    if(qid_image != null){

                        qid_image.moveToFirst();

                        for(int l_i = 0 ; l_i < qid_image.getCount() ; l_i ++)
                        {
                            String image = qid_image.getString(qid_image.getColumnIndex("caseimage"));

                            String image_details = qid_image.getString(qid_image.getColumnIndex("image_details"));
                            String imgprefix = qid_image.getString(qid_image.getColumnIndex("imgprefix"));

                            if(!image_details.trim().equals(""))
                            {
                                Question123 = Question123.replace(imgprefix,image_details+"<br />"+ "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");

                                correctanswer = correctanswer.replace(imgprefix,image_details+"<br />"+ "<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");
                            }
                            else
                            {
                                Question123 = Question123.replace(imgprefix,"<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");

                                correctanswer = correctanswer.replace(imgprefix,"<center><img class='imgcase' style='padding-top:5px;max-width:100%;width:90%' src='"+ServerHost.getHost()+"/cgi_bin/caseimages/"+image+"'></center>");
                            }
                            qid_image.moveToNext();
                        }
                        qid_image.close();
                    }

                    Cursor qid_table = ca.fetchInterTable("T",qid);

                    if(qid_table != null){

                        qid_table.moveToFirst();

                        for(int tbl_i = 0 ; tbl_i < qid_table.getCount() ; tbl_i ++)
                        {
                            String table_text = qid_table.getString(qid_table.getColumnIndex("table_text"));
                            String table_title = qid_table.getString(qid_table.getColumnIndex("table_title"));
                            String tableprefix = qid_table.getString(qid_table.getColumnIndex("table_prefix"));

                            if(!table_title.trim().equals(""))
                            {
                                Question123 = Question123.replace(tableprefix,table_title+"<br />"+ "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");

                                correctanswer = correctanswer.replace(tableprefix,table_title+"<br />"+ "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                            }
                            else
                            {
                                Question123 = Question123.replace(tableprefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");

                                correctanswer = correctanswer.replace(tableprefix, "<div style='max-width:100%;overflow:auto;'>"+table_text+"</div>");
                            }
                            qid_table.moveToNext();
                        }
                        qid_table.close();
                    }
                }
                Display_text = Display_text + Question123+"<br />";

                if(!TableImage.trim().equals(""))
                {
                    Display_text = Display_text + "<br />"+ table_desc +"<br />";

                    Display_text = Display_text + "<center><img style='padding:10px;margin:10px;width:calc(95% - 20px)' src='"+ServerHost.getHost()+"/cgi_bin/"+ TableImage +"' /></center><br />";
                }

                if(!CaseImage.trim().equals(""))
                {
                    Display_text = Display_text + "<br />"+ image_desc +"<br />";
                    Display_text = Display_text + "<center><img style='padding:10px;margin:10px;width:calc(95% - 20px)' src='"+ServerHost.getHost()+"/cgi_bin/"+ CaseImage +"' /></center><br />";
                }

                // The caption is read again from the element and trimmed for the closing bold
                // line.
                Display_text = Display_text + "<br /><b>" + parser.getValue(e,KEY_DiagnosisButtoText).toString().trim() + "</b><br /><br />";

                webimgquest.getSettings().setJavaScriptEnabled(true);
                webimgquest.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                // Base64 keeps characters such as # and % in the markup from being read as URL
                // syntax by loadData. getBytes uses the platform default charset, which is UTF-8
                // on Android and matches the declared charset.
                String encoded = Base64.encodeToString(Display_text.getBytes(), 0);
                webimgquest.loadData(encoded, "text/html; charset=UTF-8", "base64");
            }

        } catch(Exception e){
            // Views filled before the failure keep their new values, and rows already written stay
            // stored.
            try
            {
                AlertDialog.Builder alertbox3 = new AlertDialog.Builder(getActivity());
                alertbox3.setTitle("Teaching Files")
                .setMessage("Your device is currently offline. Check your network settings.")
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
            }
            catch(Exception e1){}
        }
        finally
        {
            if(ca != null)
                ca.close();
        }
    }

    /**
     * Escapes the five HTML-significant characters for text placed inside markup. For example, a<b
     * & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument throws NullPointerException on the
     * length call.
     */
    public static String htmlEncode(String s) {
        // Each input character is mapped once, so existing entities are escaped again: &lt;
        // becomes &amp;lt;. An empty string returns an empty string.
        StringBuilder out = new StringBuilder();
        for(int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            if(c=='"') {
                out.append("&quot;");
            } else if(c=='<') {
                out.append("&lt;");
            } else if(c=='>') {
                out.append("&gt;");
            } else if(c=='&') {
                out.append("&amp;");
            } else if(c=='\'') {
                out.append("&#39;");
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public void RefreshInterImageTables(final String int_prefix, final String qid,final CompleteAdapter ca) {
        Thread thr = new Thread() {
            public void run() {
                try{
                    super.run();

                    XMLParser parser = new XMLParser();

                    String img_tbl_url = "";

                    if(int_prefix.equals("I")){
                        img_tbl_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_ig_img_tables.aspx?qid="+qid;
                    }

                    else if(int_prefix.equals("T")){
                        img_tbl_url = ServerHost.getHost()+"/android_apps/Pediatric_Oncall/Interactives/view_tf_img_tables.aspx?qid="+qid;
                    }

                    Document doc = parser.getDomElement(parser.getXmlFromUrl(img_tbl_url)); // getting DOM element

                    // Cleared using only the prefix, then one row is inserted per ImageDetail with
                    // this qid, so the rows for a prefix follow the latest file loaded for it.
                    ca.deleteInterImagesByIntePrefix(int_prefix);

                    NodeList examlist = doc.getElementsByTagName("ImageDetail");

                    if(examlist.getLength()!=0)
                    {

                        for (int i = 0; i < examlist.getLength(); i++) {
                            String image_id = "";
                            String caseimage = "";
                            String image_details = "";
                            String imgprefix = "";
                            Element e = (Element) examlist.item(i);

                            image_id = parser.getValue(e, "image_id");
                            caseimage = parser.getValue(e, "caseimage");
                            image_details = parser.getValue(e, "image_details");
                            imgprefix = parser.getValue(e, "imgprefix");

                            ca.insertInterImage(int_prefix,qid,image_id, caseimage, image_details,imgprefix);
                        }
                    }

                    ca.deleteInterTablesByIntePrefix(int_prefix);

                    NodeList table_list = doc.getElementsByTagName("TableDetail");

                    if(table_list.getLength()!=0)
                    {

                        for (int i = 0; i < table_list.getLength(); i++) {
                            String table_id = "";
                            String table_text = "";
                            String table_title = "";
                            String table_prefix = "";
                            Element e = (Element) table_list.item(i);

                            table_id = parser.getValue(e, "table_id");
                            table_text = parser.getValue(e, "table_text");
                            table_title = parser.getValue(e, "table_title");
                            table_prefix = parser.getValue(e, "table_prefix");

                            ca.insertInterTable(int_prefix,qid,table_id, table_text, table_title,table_prefix);
                        }
                    }
                }
                catch(Exception e)
                {
                    System.out.println("EXc="+e);
                }
            }};thr.start();

        // Waiting for the stored images and tables to be refreshed
        try {

            thr.join();

        } catch (InterruptedException e)
        {
            // An interrupt ends the wait early; the caller then continues while the thread may
            // still be writing rows.
            System.out.println("Interrupt Occurred");
            e.printStackTrace();
        }

    }

    /**
     * Returns true for every item, so every menu selection counts as handled with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    /**
     * List of previous teaching files in the position 1 layout.
     */
    ListView listView;

    /**
     * pageCount starts at 1 for the first page, which is requested without the scroll listener.
     * totalpages is 1 until a PageCount arrives, so no scroll can request a page before then, and
     * first_list_load stays false until a page has been bound.
     */
    int pageCount = 1;
    boolean first_list_load = false;
    boolean is_last = false;
    int totalpages = 1;

    /**
     * Card items for the previous-files list, in the same order as the section lists; it grows by
     * one page per load.
     */
    private ArrayList<HomeCardItems> adapter_list = new ArrayList<>();
    /**
     * Answers loaded so far; its size is the start_from offset of the next answers request.
     */
    private ArrayList<HomeCardItems> section_list1 = new ArrayList<>();

    /**
     * Parallel lists, one per field of a previous file; entry i in each list belongs to the i-th
     * row. section_list.size() is the start_from offset of the next page.
     */
    ArrayList<String> section_list = new ArrayList<>();
    ArrayList<String> section_id_list = new ArrayList<>();
    ArrayList<String> section_date_last_shown_list = new ArrayList<>();
    ArrayList<String> section_table_type_list = new ArrayList<>();
    ArrayList<String> section_print_flag_list = new ArrayList<>();
    ArrayList<String> section_author_list = new ArrayList<>();
    ArrayList<String> section_author_details_list = new ArrayList<>();
    ArrayList<String> section_clinical_problem_list = new ArrayList<>();
    ArrayList<String> section_discussion_list = new ArrayList<>();
    ArrayList<String> section_CaseImage_list = new ArrayList<>();
    ArrayList<String> section_TableImage_list = new ArrayList<>();
    ArrayList<String> section_DiagnosisButtoText_list = new ArrayList<>();
    ArrayList<String> ExpertOpinion_list = new ArrayList<>();
    ArrayList<String> section_plain_author_list = new ArrayList<>();
    ArrayList<String> section_corr_address_list = new ArrayList<>();
    ArrayList<String> section_authemail_list = new ArrayList<>();
    ArrayList<String> section_keywords_list = new ArrayList<>();
    ArrayList<String> section_tblimg_desc_list = new ArrayList<>();
    ArrayList<String> section_img_desc_list = new ArrayList<>();
    ArrayList<String> section_teach_img_table_list = new ArrayList<>();
}
