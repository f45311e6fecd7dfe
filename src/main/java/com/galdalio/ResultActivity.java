/*
 * Shows the score screen for a finished multiple-choice quiz and reports the attempt to a SOAP
 * service or, without a network, stores it locally. onCreate reads the intent extras and computes
 * the percentage and elapsed time from MCQ_Adapter cursors. It fills the result and
 * previous-attempt views and wires the review and retry buttons. It then joins the answers into
 * comma-separated fields and, when from is "other", starts SOAP_ASYN or writes a pending offline
 * row. SOAP_ASYN and DeleteMcq call the service on a background thread and pass each matching
 * reply element to upsertAttempt, which inserts or updates the local attempt summary. Both tasks
 * then post message 0 to myHandler, and they read request fields that onCreate must set before
 * execute is called.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ResultActivity extends MainActivity {
    /**
     * Returns an instance made with the default constructor and nothing else set; this call does
     * not run onCreate.
     */
    public static ResultActivity newInstance() {
        ResultActivity fragment = new ResultActivity();
        return fragment;
    }

    /**
     * Shows the current percentage inside the circular progress bar.
     */
    TextView tv;

    /**
     * Holds the action bar background that the next transition fades from. onCreate first sets it
     * to the starting layer and, after the transition starts, to the new one.
     */
    private Drawable oldBackground = null;
    /**
     * ARGB value for the colour layer of the action bar background; onCreate replaces the starting
     * value with a parsed colour before building the second layer.
     */
    private int currentColor = 0xff666666;

    /**
     * Runs the animation steps that drawableCallback schedules. It is bound to the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler();

    /**
     * Shows each invalidated drawable as the action bar background and schedules or cancels its
     * animation steps on handler.
     */
    private Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is an uptime in milliseconds, which is the clock postAtTime expects.
            handler.postAtTime(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            handler.removeCallbacks(what);
        }
    };

    /**
     * Raw reply of the last service call. Both background tasks write it, and myHandler prints it
     * after either one finishes.
     */
    String aResponse;
    /**
     * correctans_cout, time_spend, quest_count and last_attemt_date come from the local
     * attempt-summary row. new_time_spent, atmpt_date and newFormat come from the last user-answer
     * row, and difficulty comes from the category row.
     */
    String correctans_cout, time_spend, quest_count, last_attemt_date, new_time_spent,
            atmpt_date, newFormat, difficulty;
    int prev_crt_cunt, prev_totl_cunt;
    /**
     * Percentage of the previous attempt, rounded to two decimals.
     */
    double new_round_result;
    /**
     * Percentage of this attempt, rounded to two decimals; it drives the remark, the progress bar
     * and tv.
     */
    double round_result;

    /**
     * The login email read by SOAP_ASYN (email) and by DeleteMcq (uemail), each taken from the
     * first login row.
     */
    String email, uemail;

    FrameLayout content;

    View rootView;

    /**
     * Smallest time_spent found among this category's answer rows, in milliseconds. 0 means no
     * value has been taken yet.
     */
    long time_spent_final;


    /**
     * Submits this attempt's answers to the service. When the reply says submitted is true, it
     * upserts the local attempt summary for cat_id and email from the returned counts. An
     * exception (a failed call gives a reply that does not parse) is logged and the answers are
     * kept as the pending offline row; onPostExecute still posts message 0.
     */
    private class SOAP_ASYN extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // The email comes from the first login row. With no rows, the field keeps whatever
                // value it held before, which may be null.
                LoginDBAdapter adapter = new LoginDBAdapter(ResultActivity.this);
                adapter.Open();
                Cursor c = adapter.fetchalllogin();

                if (c.getCount() != 0) {
                    c.moveToFirst();
                    email = c.getString(c.getColumnIndex("Email_Id"));
                }
                c.close();
                adapter.close();


                GaldaLioService sc = new GaldaLioService();
                Log.d("nfjsaef", MethodName + "#" + scat_id + "#" + qus_id + "#" + usroptn_indx + "#" + quiz_by + "#" + new_time_spent + "#" + newFormat + "#" + atmptno + "#" + prev_crt_cunt + "#" + prev_totl_cunt + "#" + prev_time_spent + "#" + prev_atmpt_date);
                // Every argument is a field filled by onCreate before execute, so the task must
                // not start earlier.
                aResponse = sc.InsertUpdateMCQ(MethodName, scat_id, qus_id, usroptn_indx, quiz_by, new_time_spent, newFormat, atmptno,
                        prev_crt_cunt, prev_totl_cunt, prev_time_spent, prev_atmpt_date);

                XMLParser parser = new XMLParser();

                // getElementsByTagName matches SubmitMCQResult at any depth in the parsed reply.
                Document doc = parser.getDomElement(aResponse);

                NodeList nodeList_cl = doc.getElementsByTagName("SubmitMCQResult");
                Log.d("nodeList_cl", String.valueOf(nodeList_cl.getLength()));

                // Each SubmitMCQResult element is handled on its own. A non-numeric count makes
                // parseInt throw, which the outer catch takes as a failed submission and which
                // skips the remaining elements.
                if (nodeList_cl.getLength() != 0) {
                    for (int i = 0; i < nodeList_cl.getLength(); i++) {
                        Element e_cl = (Element) nodeList_cl.item(i);
                        // submitted is lowercased and trimmed, so a value such as " True " also
                        // counts.
                        String submitted = parser.getValue(e_cl, "submitted").toLowerCase().trim();

                        if (submitted.equals("true")) {

                            upsertAttempt(parser, e_cl, email);
                        }
                    }
                }
                Log.d("SOAP RESPONSE ", aResponse + "");
            } catch (Exception e) {
                Log.w("HTTP3:", e);
                // A failed submission is kept as the pending offline row, as when there is no network
                MCQ_Adapter offAdp = new MCQ_Adapter(ResultActivity.this);
                offAdp.Open();
                // The update is tried first and the insert runs only when it returns false, so a
                // category keeps one pending row and a repeated failure overwrites it.
                if (!offAdp.updateoffTrack(String.valueOf(scat_id), qus_id, usroptn_indx, quiz_by, new_time_spent, newFormat, String.valueOf(atmptno),
                        String.valueOf(prev_crt_cunt), String.valueOf(prev_totl_cunt), prev_time_spent, prev_atmpt_date)) {
                    offAdp.insertofftrack(String.valueOf(scat_id), qus_id, usroptn_indx, quiz_by, new_time_spent, newFormat, String.valueOf(atmptno),
                            String.valueOf(prev_crt_cunt), String.valueOf(prev_totl_cunt), prev_time_spent, prev_atmpt_date);
                }
                offAdp.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground. Message 0 is posted whether the
            // submission succeeded or not.
            myHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Only
     * message 0 is acted on, and it prints aResponse.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 0) {
                System.out.println("mmmm " + aResponse);

            }
        }
    };

    /**
     * Joins the entries with commas, without spaces; for example {"12","15","9"} gives "12,15,9".
     * An empty array gives "".
     */
    public static String toCSV(String[] array) {
        String result = "";
        if (array.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : array) {
                sb.append(s).append(",");
            }
            // Drops the trailing comma. The length check matters: with an empty array the builder
            // is empty and deleteCharAt(-1) would throw.
            result = sb.deleteCharAt(sb.length() - 1).toString();
        }
        return result;
    }

    LinearLayout linearprev_attempt_result;

    TextView txt_prev_attempt_result, txt_prev_remark,
            txt_prev_total_correct_answer, txt_prev_total_per, txt_prev_total_time_spent, txt_quiz,
            txt_prev_total_question, txt_total_time, txt_total_time_spent, txt_difficulty, txt_quiz_name;

    String mcq_type;

    /**
     * Arrives as a string extra and is parsed with Integer.parseInt in several places, so a
     * missing or non-numeric id makes onCreate throw.
     */
    String cat_id;
    int question_count;
    String listtype;
    String from;
    String txt_time, time;

    /**
     * The request fields that SOAP_ASYN sends and the offline row stores. onCreate assigns all of
     * them just before choosing between the two.
     */
    String quiz_by, qus_id, usroptn_indx, MethodName;
    int scat_id, atmptno;

    String author_name;

    String prev_time_spent, prev_atmpt_date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lookups of left_drawer, drawer_layout and content below expect the parent's layout
        // to be in place after this call.
        super.onCreate(savedInstanceState);

        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setItemChecked(5, true);

        Window window = getWindow();
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // the status bar is not translucent, hence the flag changes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

        ColorDrawable colorDrawable = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        oldBackground = ld;
        currentColor = Color.parseColor("#FFD24726");
        colorDrawable = new ColorDrawable(currentColor);
        bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
        ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
        getSupportActionBar().setBackgroundDrawable(ld);

        // Cross-fades from the starting layer to the new one over 20 ms. This replaces the
        // background set just above straight away.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});
        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);


        oldBackground = ld;
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent and then added as the first child of content, so the result
        // screen sits under any views the parent adds later.
        rootView = inflater2.inflate(R.layout.result, null, false);

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);

        final TextView txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        final TextView txt_total_question = (TextView) rootView.findViewById(R.id.txt_total_question);
        TextView txt_total_correct_ans = (TextView) rootView.findViewById(R.id.txt_total_correct_ans);
        TextView txt_totla_percentage = (TextView) rootView.findViewById(R.id.txt_totla_percentage);
        TextView txt_remark = (TextView) rootView.findViewById(R.id.txt_remark);
        txt_total_time_spent = (TextView) rootView.findViewById(R.id.txt_total_time_spent);
        final Button review_all_ans = (Button) rootView.findViewById(R.id.review_all_ans);
        final Button review_incorrect_ans = (Button) rootView.findViewById(R.id.review_incorrect_ans);
        Button retry_quiz = (Button) rootView.findViewById(R.id.retry_quiz);

        linearprev_attempt_result = (LinearLayout) rootView.findViewById(R.id.linearprev_attempt_result);
        txt_prev_attempt_result = (TextView) rootView.findViewById(R.id.txt_prev_attempt_result);
        txt_prev_remark = (TextView) rootView.findViewById(R.id.txt_prev_remark);
        txt_prev_total_correct_answer = (TextView) rootView.findViewById(R.id.txt_prev_total_correct_answer);
        txt_prev_total_per = (TextView) rootView.findViewById(R.id.txt_prev_total_per);
        txt_prev_total_time_spent = (TextView) rootView.findViewById(R.id.txt_prev_total_time_spent);

        txt_quiz = (TextView) rootView.findViewById(R.id.txt_quiz);
        txt_prev_total_question = (TextView) rootView.findViewById(R.id.txt_prev_total_question);
        txt_total_time = (TextView) rootView.findViewById(R.id.txt_total_time);
        txt_difficulty = (TextView) rootView.findViewById(R.id.txt_difficulty);

        txt_quiz_name = (TextView) rootView.findViewById(R.id.txt_quiz_name);

        Drawable d = getResources().getDrawable(R.drawable.circular);
        ProgressBar pb = (ProgressBar) rootView.findViewById(R.id.circularProgressbar);
        tv = (TextView) rootView.findViewById(R.id.tv);


        // With no extras, every field stays unset, and the later parse of txt_time and cat_id
        // throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cat_id = bundle.getString("cat_id");
            mcq_type = bundle.getString("mcq_type");
            listtype = bundle.getString("listtype");
            // question_count comes from the "pending_count" extra and is only used in the
            // displayed totals; the percentage uses the cursor counts.
            question_count = bundle.getInt("pending_count");
            txt_time = bundle.getString("time");
            from = bundle.getString("from");

            author_name = bundle.getString("author_name");

        }

        getSupportActionBar().setTitle("Quiz Result");

        Log.d("from", from);

        final MCQ_Adapter merjAdp = new MCQ_Adapter(ResultActivity.this);
        merjAdp.Open();
        final Cursor r1, q1, u1;
        // q1 holds the correct answers, r1 the questions, and u1 the user's answer rows for this
        // category.
        q1 = merjAdp.fetchAllMcqCorrectAns(cat_id);

        r1 = merjAdp.fetchAllquestionByCatId(cat_id);


        u1 = merjAdp.fetchAllMcqUserAns(cat_id);

        // keep the smallest recorded time_spent (minutes and seconds only)
        if (u1 != null) {
            u1.moveToFirst();

            for (int i = 0; i < u1.getCount(); i++) {
                // time_spent is "HH:MM:SS", and only minutes and seconds are used. For example
                // "00:04:15" gives 4*60000 + 15*1000 = 255000 ms.
                String nt = u1.getString(u1.getColumnIndex("time_spent")).toString();
                String[] timesplit = nt.split(":");
                int nt_minute = Integer.parseInt(timesplit[1].trim());
                int nt_second = Integer.parseInt(timesplit[2].trim());

                long ntspend_ntotalmillis = nt_second * 1000 + nt_minute * 60000;

                // Because 0 marks "not set", a stored 00:00 is replaced by the next row's value.
                if (time_spent_final > ntspend_ntotalmillis || time_spent_final == 0L) {
                    time_spent_final = ntspend_ntotalmillis;
                }

                u1.moveToNext();
            }

        }

        String nt2 = txt_time.trim();

        String[] timesplit2 = nt2.split(":");
        int hour2 = Integer.parseInt(timesplit2[0].trim());
        int minute2 = Integer.parseInt(timesplit2[1].trim());
        int second2 = Integer.parseInt(timesplit2[2].trim());

        // Elapsed time is the quiz allowance minus the smallest remaining time. For example
        // "00:10:00" gives 600000 ms, and minus 255000 that is 345000 ms.
        long ntspend_ntotalmillis = second2 * 1000 + minute2 * 60000 + hour2 * 3600000 - time_spent_final;

        // Always prints "00" as the hour and folds hours into minutes, so 345000 ms gives
        // "00:05:45" and 4000000 ms gives "00:66:40".
        time = "00:" + String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(ntspend_ntotalmillis)) + ":"
                + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(ntspend_ntotalmillis)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ntspend_ntotalmillis)));

        // Correct answers over questions, times 100, rounded to two decimals by scaling. For
        // example 7 of 9 gives 77.777…, which becomes 7777.78, rounds to 7778 and ends as 77.78.
        round_result = (double) q1.getCount() / (double) r1.getCount() * 100;
        round_result = (double) Math.round(round_result * 100) / 100;
        txt_result.setText("Quiz : " + mcq_type);
        txt_total_question.setText("Total Question : " + String.valueOf(question_count));
        txt_total_correct_ans.setText("Total Correct Answer : " + String.valueOf(q1.getCount()) + " of " + question_count);
        q1.close();
        r1.close();
        u1.close();
        txt_totla_percentage.setText("Total percent : " + String.valueOf(round_result) + "%");

        // A score of exactly 50 is Good, exactly 75 is Best, and only exactly 100 is Excellent.
        if (round_result < 50) {
            txt_remark.setText("Remark : " + " Fail");
        } else if (round_result >= 50 && round_result < 75) {
            txt_remark.setText("Remark : " + " Good");
        } else if (round_result >= 75 && round_result < 100) {
            txt_remark.setText("Remark : " + " Best");
        } else if (round_result == 100) {
            txt_remark.setText("Remark : " + " Excellent");
        }

        txt_total_time_spent.setText("Total Time Spent : " + time);

        int attemptcount = 0;

        int categ_id = Integer.parseInt(cat_id);

        // Only the first row is read. The panel is shown when its attemptcount is 1 or more;
        // otherwise it keeps its layout visibility.
        Cursor track_cursor = merjAdp.fetchalltrackatmptdatasbytrackcatid(categ_id);
        Log.d("cursor_count", String.valueOf(track_cursor.getCount()));

        if (track_cursor.getCount() != 0) {

            track_cursor.moveToFirst();
            attemptcount = Integer.parseInt(track_cursor.getString(track_cursor.getColumnIndex("attemptcount")));
            Log.d("atmpcount", String.valueOf(attemptcount));

            if (attemptcount >= 1) {
                linearprev_attempt_result.setVisibility(View.VISIBLE);

                correctans_cout = track_cursor.getString(track_cursor.getColumnIndex("correctanscount")).trim();
                time_spend = track_cursor.getString(track_cursor.getColumnIndex("time_spend")).trim();
                quest_count = track_cursor.getString(track_cursor.getColumnIndex("totalquescount")).trim();
                last_attemt_date = track_cursor.getString(track_cursor.getColumnIndex("lastattemptdate")).trim();
                Log.d("ngen", correctans_cout + "#" + time_spend + "#" + quest_count + "#" + last_attemt_date);


                double parseDouble = Double.parseDouble(correctans_cout);

                // This local variable shadows the field round_result, so the field still holds the
                // current percentage that the progress bar and tv use below.
                double round_result = (parseDouble / Double.parseDouble(quest_count)) * 100;


                new_round_result = (double) Math.round(round_result * 100) / 100;
                txt_prev_total_per.setText("Total Percent :" + String.valueOf(new_round_result) + "%");

                if (new_round_result < 50) {
                    txt_prev_remark.setText("Remark : " + " Fail");
                } else if (new_round_result >= 50 && new_round_result < 75) {
                    txt_prev_remark.setText("Remark : " + " Good");
                } else if (new_round_result >= 75 && new_round_result < 100) {
                    txt_prev_remark.setText("Remark : " + " Best");
                } else if (new_round_result == 100) {
                    txt_prev_remark.setText("Remark : " + " Excellent");
                }
                // The "Of" total is the current quiz's question_count, not the stored
                // totalquescount that the percentage above divides by.
                txt_prev_total_correct_answer.setText("Total Correct Answer : " + correctans_cout + " Of " + String.valueOf(question_count));
                txt_prev_total_time_spent.setText("Total Time Spent : " + time_spend);
            }
        }
        track_cursor.close();

        Cursor catlist_cursor = merjAdp.fetchallcatlistdatasbycatid(Integer.parseInt(cat_id));
        Log.d("catlist_cursor", String.valueOf(catlist_cursor.getCount()));

        if (catlist_cursor.getCount() != 0) {
            catlist_cursor.moveToFirst();

            // A stored difficulty of "0" is kept as "none"; any other value is kept as it is.
            difficulty = catlist_cursor.getString(catlist_cursor.getColumnIndex("difficulty"));

            if (difficulty.equals("0")) {
                difficulty = "none";

            }
        }
        catlist_cursor.close();

        review_all_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(ResultActivity.this, Review_All_Answer.class);

                Bundle bundle = new Bundle();
                bundle.putString("cat_id", cat_id);

                newIntent.putExtras(bundle);
                startActivity(newIntent);
            }
        });

        review_incorrect_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks again at click time with a new adapter, so an answer change made after
                // onCreate is still noticed.
                final MCQ_Adapter merjAdp = new MCQ_Adapter(ResultActivity.this);
                merjAdp.Open();

                if (merjAdp.getAllIncorrectansQuestions(cat_id).size() != 0) {
                    Intent newIntent = new Intent(ResultActivity.this, Review_Incorrect_Answer.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("cat_id", cat_id);

                    newIntent.putExtras(bundle);
                    startActivity(newIntent);

                } else {
                    Toast.makeText(ResultActivity.this, "There are no incorrect answers found.", Toast.LENGTH_SHORT).show();

                }

            }
        });

        //get Incorrect ans and hide
        if (merjAdp.getAllIncorrectansQuestions(cat_id).size() == 0) {
            review_incorrect_ans.setVisibility(View.GONE);
        }

        // The int cast drops the decimals, so 77.78 fills 77 steps, while tv shows the full
        // 77.78%.
        pb.setProgress((int) round_result);
        pb.setSecondaryProgress(100);
        pb.setMax(100);
        pb.setProgressDrawable(d);

        tv.setText(String.valueOf(round_result) + "%");

        retry_quiz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ResultActivity.this);
                builder.setMessage("Your previous quiz attempt data will be lost.Do you want to continue")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        if (isNetworkAvailable()) {
                                            // DeleteMcq runs in the background, while the local
                                            // answers are deleted straight away without waiting
                                            // for the server reply.
                                            new DeleteMcq().execute();
                                            merjAdp.delete(cat_id);


                                            // The relaunch carries the count, id, type, time and
                                            // author, but not from or listtype.
                                            Intent newIntent = new Intent(ResultActivity.this, Mcq_Details.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("pending_count", question_count);
                                            bundle.putString("cat_id", cat_id);
                                            bundle.putString("mcq_type", mcq_type);
                                            bundle.putString("time", txt_time);
                                            bundle.putString("author_name", author_name);

                                            newIntent.putExtras(bundle);
                                            startActivity(newIntent);
                                        } else {
                                            // Offline, a retry is allowed only when this category
                                            // has a pending offline row. That row is deleted
                                            // together with the answers, so the unsent attempt is
                                            // dropped.
                                            Cursor cursor = merjAdp.fetchmcqTracksByCatId(String.valueOf(cat_id));

                                            if (cursor != null) {
                                                if (cursor.getCount() == 0) {
                                                    Toast.makeText(rootView.getContext(), "Retry Quiz Failed. Internet connectivity currently not available.", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    merjAdp.deleteTrack(cat_id);
                                                    merjAdp.delete(cat_id);

                                                    Intent newIntent = new Intent(ResultActivity.this, Mcq_Details.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("pending_count", question_count);
                                                    bundle.putString("cat_id", cat_id);
                                                    bundle.putString("mcq_type", mcq_type);
                                                    bundle.putString("time", txt_time);

                                                    bundle.putString("author_name", author_name);


                                                    newIntent.putExtras(bundle);
                                                    startActivity(newIntent);
                                                }
                                            }
                                        }
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {

                                    }
                                });


                AlertDialog alert = builder.create();

                alert.setTitle("Are you sure?");
                alert.show();
            }

        });

        MCQ_Adapter testAdp = new MCQ_Adapter(ResultActivity.this);
        testAdp.Open();

        // The two arrays pair quest_id and user_anspos by row position, so both joined lists keep
        // the same order.
        Cursor cursor = testAdp.fetchalluseransbycatid(cat_id);
        String[] quest_idArray = new String[cursor.getCount()];
        String[] user_anspos = new String[cursor.getCount()];

        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            String qstid = cursor.getString(cursor.getColumnIndex("quest_id"));
            String useranspos = cursor.getString(cursor.getColumnIndex("user_anspos"));

            quest_idArray[i] = qstid;
            user_anspos[i] = useranspos;

            // These fields are overwritten on each row, so the last row's quiz_by, time_spent and
            // submitdate are the ones sent.
            quiz_by = cursor.getString(cursor.getColumnIndex("quiz_by"));
            new_time_spent = cursor.getString(cursor.getColumnIndex("time_spent"));
            atmpt_date = cursor.getString(cursor.getColumnIndex("submitdate"));

            // Turns the stored "yyyy-MM-dd HH:mm:ss" text into the "yyyy-MM-dd'T'HH:mm:ss" form
            // that is sent as newFormat.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;

            try {
                date = simpleDateFormat.parse(atmpt_date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            newFormat = simpleDateFormat2.format(date);
            Log.d("attempt_date", atmpt_date + "::" + newFormat);


            cursor.moveToNext();
        }
        cursor.close();

        MethodName = "SubmitMCQ";
        scat_id = Integer.parseInt(cat_id);
        qus_id = toCSV(quest_idArray);
        usroptn_indx = toCSV(user_anspos);
        atmptno = 0;
        prev_crt_cunt = 0;
        prev_totl_cunt = 0;
        prev_time_spent = "00:13:26";
        prev_atmpt_date = "2017-08-17T00:00:00.000+01:00";

        // "complete" sends nothing, and "other" sends or stores the attempt. Any other value,
        // including a differently cased one, does neither.
        if (from.equals("complete")) {
            Log.d("service", "notexcuted");
        } else if (from.equals("other")) {
            Log.d("service", "excuted");
            if (isNetworkAvailable()) {
                new SOAP_ASYN().execute();
            } else {
                // Without a network, the attempt goes to the pending offline row: it is inserted
                // when the category has none and updated otherwise.
                Cursor cursr = merjAdp.fetchmcqTracksByCatId(String.valueOf(scat_id));
                if (cursr != null) {

                    if (cursr.getCount() == 0) {
                        merjAdp.insertofftrack(String.valueOf(scat_id), qus_id, usroptn_indx, quiz_by, new_time_spent, newFormat, String.valueOf(atmptno),
                                String.valueOf(prev_crt_cunt), String.valueOf(prev_totl_cunt), prev_time_spent, prev_atmpt_date);
                    } else {
                        merjAdp.updateoffTrack(String.valueOf(scat_id), qus_id, usroptn_indx, quiz_by, new_time_spent, newFormat, String.valueOf(atmptno),
                                String.valueOf(prev_crt_cunt), String.valueOf(prev_totl_cunt), prev_time_spent, prev_atmpt_date);
                    }
                    cursr.close();
                }
            }

        }


    }

    /**
     * Asks the service to remove the user's answers for cat_id and upserts the summary from each
     * reply element marked removed. A failure is only logged and leaves no offline record.
     */
    private class DeleteMcq extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                LoginDBAdapter adapter = new LoginDBAdapter(ResultActivity.this);
                adapter.Open();
                Cursor c = adapter.fetchalllogin();
                // The cursor is handed to the activity to manage rather than closed here.
                startManagingCursor(c);

                if (c.getCount() != 0) {
                    c.moveToFirst();
                    uemail = c.getString(c.getColumnIndex("Email_Id"));

                }


                // The server call and the local lookup below both use uemail from the login row.
                int scat_id = Integer.parseInt(cat_id);
                GaldaLioService sc = new GaldaLioService();
                aResponse = sc.DeleteMCQ("RemoveMCQAsnwers", scat_id, uemail);

                XMLParser parser = new XMLParser();

                Document doc = parser.getDomElement(aResponse);

                NodeList nodeList_cl = doc.getElementsByTagName("RemoveMCQAsnwersResult");
                Log.d("nodeList_cl", String.valueOf(nodeList_cl.getLength()));

                if (nodeList_cl.getLength() != 0) {
                    for (int i = 0; i < nodeList_cl.getLength(); i++) {
                        Element e_cl = (Element) nodeList_cl.item(i);
                        // Compared after lowercasing and trimming, the same way as submitted in
                        // SOAP_ASYN.
                        String removed = parser.getValue(e_cl, "removed").toLowerCase().trim();

                        if (removed.equals("true")) {

                            upsertAttempt(parser, e_cl, uemail);
                        }
                    }
                }


            } catch (Exception e) {
                Log.w("HTTP3:", e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            myHandler.sendEmptyMessage(0);
        }

    }

    /**
     * Upserts the local attempt summary for cat_id and key_email from the counts in one reply
     * element. A non-numeric count makes parseInt throw to the caller.
     */
    private void upsertAttempt(XMLParser parser, Element e_cl, String key_email) {
        String atmptcount_str = parser.getValue(e_cl, "attemptcount");
        String correctanscount = parser.getValue(e_cl, "correctanscount");
        String totalquescount = parser.getValue(e_cl, "totalquescount");
        String timespent = parser.getValue(e_cl, "timespent");
        String lastattemptdate = parser.getValue(e_cl, "lastattemptdate");

        MCQ_Adapter merjAdp = new MCQ_Adapter(ResultActivity.this);
        merjAdp.Open();

        // Looks the row up by the activity's cat_id field and the given email, so both tasks write
        // the same summary row when the two emails match.
        Cursor mcq_cursor = merjAdp.fetchalltrackatmptdatasbyquiz(cat_id, key_email);
        Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));

        // No row means insert, otherwise update. Either way the row holds the latest attempt
        // count, correct count, totals, time spent and last attempt date from the reply.
        if (mcq_cursor.getCount() == 0) {
            Log.d("inside", "insert");

            merjAdp.inserttrackatmptdatas(Integer.parseInt(cat_id), key_email, Integer.parseInt(atmptcount_str), Integer.parseInt(correctanscount),
                    Integer.parseInt(totalquescount), timespent, lastattemptdate);

        } else {

            Log.d("inside", "Update");

            merjAdp.updatetrackatmptdatas(Integer.parseInt(cat_id), key_email, Integer.parseInt(atmptcount_str), Integer.parseInt(correctanscount),
                    Integer.parseInt(totalquescount), timespent, lastattemptdate);

        }
        mcq_cursor.close();
        merjAdp.close();
    }

    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, an MCQ_HOME already in the task is brought forward and the activities
        // above it are removed.
        Intent a = new Intent(this, MCQ_HOME.class);
        a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(a);
        // The default back handling then finishes this activity.
        super.onBackPressed();
    }

    /**
     * True only when an active network exists and is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // covers.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
