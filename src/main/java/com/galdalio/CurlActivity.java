/*
 * Runs a timed multiple-choice quiz for one category inside the content frame of the MainActivity
 * layout. onCreate colours the bars, reads the extras, turns the "hours:minutes:seconds" time into
 * a CountDownTimer, wires the Previous and Next buttons, then loads the category's questions and
 * shows the first. Each button click saves the chosen option for currentQ, together with the
 * remaining time shown on screen, as one row per category and question (inserted or updated). It
 * then moves qid through setQuestionView, which restores any saved choice. The last Next, or the
 * timer running out, hands the category on to Incomplete or ResultActivity. The fields qid,
 * currentQ, quesList and position are shared by all these steps.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Inherits its window layout from MainActivity, whose R.id.content frame receives the inflated
 * curl_main view.
 */
public class CurlActivity extends MainActivity {
    View rootView;
    TextView temp_text, time_text;
    String question;
    /**
     * Question on screen; assigned only in setQuestionView and read by both click handlers, the
     * timeout dialog and the restore step.
     */
    Question currentQ;
    RadioGroup radiogrup;
    RadioButton radioButton, rdans5, rdans4, rdans3, rdans2, rdans1;

    /**
     * Taken from the extras, forwarded unchanged to the next screen, and returned as the page
     * count of PageProvider.
     */
    int pending_count;
    String mcq_type;
    String prof_email, author_name;
    String time;
    /**
     * Category id from the extras; the two remain_ fields are overwritten row by row in the
     * timeout loop.
     */
    String cat_id, remain_quest_id, remain_correct_ans;
    Button next, previous;
    FrameLayout content;
    MCQ_Adapter mcq_adapter;
    CountDownTimer countDown;
    String question_id;
    private List<Question> quesList;
    private final long startTime = 50 * 1000;
    private final long interval = 1 * 1000;
    /**
     * Main-thread handler used only by drawableCallback to run and remove drawable animation
     * runnables.
     */
    private final Handler handler = new Handler();

    private Drawable oldBackground = null;
    /**
     * Starts as opaque grey for the first action bar layer; onCreate then replaces it with the
     * orange used for the second layer.
     */
    private int currentColor = 0xFF666666;

    private boolean timerHasStarted = false;
    private long timeElapsed;
    Animation animFadein;


    public static CurlActivity newInstance() {
        return new CurlActivity();
    }

    int p = 1;
    /**
     * Option number of the checked button, 1 for rdans1 through 5 for rdans5, and 0 when nothing
     * is checked; stored as the saved answer position.
     */
    int position = 0;
    int score = 0;
    /**
     * Zero-based index into quesList of the question shown; never goes below 0, and is reset to
     * nothing else after onCreate.
     */
    int qid = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Drawing the system bar backgrounds and clearing translucent status are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

        ColorDrawable top = new ColorDrawable(currentColor);
        Drawable bottom = getResources().getDrawable(
                R.drawable.actionbar_bottom);
        // Old action bar look: a grey layer over the actionbar_bottom drawable, used as the start
        // of the transition below.
        oldBackground = new LayerDrawable(new Drawable[]{top, bottom});
        currentColor = Color.parseColor("#FFD24726");
        top = new ColorDrawable(currentColor);

        bottom = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{top, bottom});

        getSupportActionBar().setBackgroundDrawable(layerDrawable);

        // Cross-fades from the grey layer to the orange one in 20 ms; it replaces the plain
        // layerDrawable set just above.
        TransitionDrawable mActionBarBackgroundDrawable = new TransitionDrawable(
                new Drawable[]{oldBackground, layerDrawable});
        getSupportActionBar().setBackgroundDrawable(
                mActionBarBackgroundDrawable);
        mActionBarBackgroundDrawable.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The orange layer becomes the start point for any later transition.
        oldBackground = layerDrawable;
        DrawerLayout dl = (DrawerLayout) findViewById(R.id.drawer_layout);


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, then added at index 0 so it sits beneath any
        // other children of the content frame.
        rootView = inflater.inflate(R.layout.curl_main, null, false);

        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);


        // The extras must carry time as "hours:minutes:seconds"; the parsing below relies on it
        // and fails if it is absent.
        Bundle e = getIntent().getExtras();
        if (e != null) {
            pending_count = e.getInt("pending_count");
            cat_id = e.getString("cat_id");
            time = e.getString("time");
            mcq_type = e.getString("mcq_type");
            author_name = e.getString("author_name");
            Log.d("pend_count", (String.valueOf(pending_count) + "::" + cat_id + "::" + time));
        }
        getSupportActionBar().setTitle(mcq_type);

        temp_text = (TextView) rootView.findViewById(R.id.temp_text);
        time_text = (TextView) rootView.findViewById(R.id.time_text);

        rdans5 = (RadioButton) rootView.findViewById(R.id.rdans5);
        rdans4 = (RadioButton) rootView.findViewById(R.id.rdans4);
        rdans3 = (RadioButton) rootView.findViewById(R.id.rdans3);
        rdans2 = (RadioButton) rootView.findViewById(R.id.rdans2);
        rdans1 = (RadioButton) rootView.findViewById(R.id.rdans1);
        radiogrup = (RadioGroup) rootView.findViewById(R.id.radiogrup);
        next = (Button) rootView.findViewById(R.id.next);
        previous = (Button) rootView.findViewById(R.id.previous);

        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);

        String[] timer = time.split(":");
        int hours = Integer.parseInt(timer[0]);
        int minutes = Integer.parseInt(timer[1]);
        int seconds = Integer.parseInt(timer[2]);
        // Example: "0:10:30" gives 0 + 10 × 60000 + 30 × 1000 = 630000 ms, the length of the
        // countdown.
        long total_time_milisec = (hours * 3600000) + (minutes * 60000) + (seconds * 1000);
        Log.d("times", String.valueOf(total_time_milisec));

        // Ticks every 1000 ms on the UI thread, so onTick and onFinish can touch views directly.
        countDown = new CountDownTimer(total_time_milisec, 1000) {


            public void onTick(long millisUntilFinished) {

                // The last tick, at 1000 ms or less, leaves the previous text in place until
                // onFinish writes "0 : 0 ".
                if (millisUntilFinished > 1000) {
                    Log.d("text1111", "chalu");
                    // Shows minutes modulo 60 and seconds modulo 60, e.g. 630000 ms gives "10 : 30
                    // "; the two click handlers parse this exact "MM : SS " shape back.
                    String text = String.format(Locale.getDefault(), "%02d : %02d ",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                    );
                    Log.d("text1111", text);
                    time_text.setText(text);
                }

            }


            // Shows a non-cancelable dialog, so its OK button is the only way on from here.
            public void onFinish() {

                time_text.setText("0 : 0 ");
                final AlertDialog.Builder builder = new AlertDialog.Builder(CurlActivity.this);
                builder.setMessage("Your quiz time limit is over.")
                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Record every unanswered question as timed out
                                mcq_adapter.Open();
                                // Rows for the category returned after time runs out; each row
                                // supplies the quest_id and correct_ans columns read below.
                                Cursor mcq_selected_ans_cursor_zero = mcq_adapter.fetchAllMcqaftertimeover(cat_id);
                                Log.d("time_cursorcount", String.valueOf(mcq_selected_ans_cursor_zero.getCount()));
                                if (mcq_selected_ans_cursor_zero.getCount() != 0 && mcq_selected_ans_cursor_zero != null) {
                                    mcq_selected_ans_cursor_zero.moveToFirst();
                                    // Walks the cursor by count with moveToNext, inserting one
                                    // answer row per question with answer "timeout", time
                                    // "00:00:00" and position "0".
                                    for (int i = 0; i < mcq_selected_ans_cursor_zero.getCount(); i++) {
                                        remain_quest_id = mcq_selected_ans_cursor_zero.getString(mcq_selected_ans_cursor_zero.getColumnIndex("quest_id"));
                                        Log.d("remain_quest_id", remain_quest_id);
                                        remain_correct_ans = mcq_selected_ans_cursor_zero.getString(mcq_selected_ans_cursor_zero.getColumnIndex("correct_ans"));
                                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                                        Log.d("date", date);
                                        // The profile email is fetched again for each row; if the
                                        // profile cursor is empty, prof_email keeps whatever value
                                        // it held before.
                                        ProfileDBAdapter profadapter = new ProfileDBAdapter(CurlActivity.this);
                                        profadapter.Open();
                                        Cursor profile_cursor = profadapter.fetchallProfileDetails();
                                        if (profile_cursor.getCount() != 0 && profile_cursor != null) {
                                            profile_cursor.moveToFirst();
                                            prof_email = profile_cursor.getString(profile_cursor.getColumnIndex("email"));
                                        }
                                        mcq_adapter.insertMCqUserAns(cat_id, remain_quest_id, "timeout", "00:00:00", prof_email, date, remain_correct_ans, "0");
                                        mcq_selected_ans_cursor_zero.moveToNext();
                                    }
                                }
                                // ResultActivity receives the complete-list extras; the category
                                // is read from currentQ, which setQuestionView assigned in
                                // onCreate before any tick.
                                Intent intent = new Intent(CurlActivity.this, ResultActivity.class);
                                Bundle e = new Bundle();
                                e.putString("cat_id", String.valueOf(currentQ.getCATID()));
                                e.putString("listtype", "complete");
                                e.putInt("pending_count", pending_count);
                                e.putString("mcq_type", mcq_type);
                                e.putString("from", "other");
                                e.putString("time", time);
                                e.putString("author_name", author_name);
                                intent.putExtras(e);
                                startActivity(intent);
                                // Finishing removes the quiz from the back stack, so Back from the
                                // results does not return here.
                                finish();
                            }
                        });

                final AlertDialog alert = builder.create();
                alert.setTitle("Quiz Time Over");
                // The dialog is shown only while the activity is not finishing; any exception from
                // show is caught and the dialog is dropped.
                if (!isFinishing()) {
                    try {
                        alert.show();
                    } catch (Exception ex) {
                    }
                }

            }


        }.start();

        // Saves the current answer first, then steps back one question.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Later checks override earlier ones, but a RadioGroup holds at most one checked
                // button, so at most one branch applies.
                position = 0;
                if (rdans1.isChecked()) {
                    position = 1;
                }
                if (rdans2.isChecked()) {
                    position = 2;
                }
                if (rdans3.isChecked()) {
                    position = 3;
                }
                if (rdans4.isChecked()) {
                    position = 4;
                }
                if (rdans5.isChecked()) {
                    position = 5;
                }
                String[] sp = time_text.getText().toString().split(":");
                // Turns the on-screen "MM : SS " back into milliseconds, e.g. "10 : 30 " gives 30
                // × 1000 + 10 × 60000 = 630000.
                long dura = (Integer.parseInt(sp[1].trim()) * 1000) + (Integer.parseInt(sp[0].trim()) * 60000);

                // Rebuilds the time as "0:M:S" with no zero padding, e.g. 630000 gives "0:10:30"
                // and 307000 gives "0:5:7".
                String ti = ("0:" + TimeUnit.MILLISECONDS.toMinutes(dura) + ":" + (TimeUnit.MILLISECONDS.toSeconds(dura) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dura)))
                );
                String user_ans = "";
                // -1 means no option is checked, recorded as the answer "non"; otherwise the label
                // text of the checked button is stored.
                if (radiogrup.getCheckedRadioButtonId() == -1) {
                    user_ans = "non";
                } else {
                    user_ans = ((RadioButton) findViewById(radiogrup.getCheckedRadioButtonId())).getText().toString();
                }
                Log.d("yourans", currentQ.getANSWER() + " " + position + ":::::" + user_ans);

                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                Log.d("date", date);
                ProfileDBAdapter profadapter = new ProfileDBAdapter(CurlActivity.this);
                profadapter.Open();
                Cursor profile_cursor = profadapter.fetchallProfileDetails();
                // Takes the email from the first profile row; the cursor and adapter are then
                // closed.
                if (profile_cursor.getCount() != 0 && profile_cursor != null) {
                    profile_cursor.moveToFirst();
                    prof_email = profile_cursor.getString(profile_cursor.getColumnIndex("email"));
                }
                profile_cursor.close();
                profadapter.close();

                // A local adapter that shadows the field, opened and closed within this click.
                MCQ_Adapter mcq_adapter = new MCQ_Adapter(CurlActivity.this);
                mcq_adapter.Open();
                Cursor mcq_user_ans_cursor = mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()));
                Log.d("mcq_user_ans_cursor", String.valueOf(mcq_user_ans_cursor.getCount()));
                // One row per category and question: insert when none exists, otherwise update the
                // row whose id is the first column of the first match.
                if (mcq_user_ans_cursor.getCount() == 0) {
                    mcq_adapter.insertMCqUserAns(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()), user_ans, ti, prof_email, date, currentQ.getANSWER(), String.valueOf(position));
                } else {
                    mcq_user_ans_cursor.moveToFirst();
                    String id = String.valueOf(mcq_user_ans_cursor.getString(0));
                    mcq_adapter.updateMCqUserAns(id, String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()), user_ans, ti, prof_email, date, currentQ.getANSWER(), String.valueOf(position));
                }
                mcq_user_ans_cursor.close();
                mcq_adapter.close();

                // setQuestionView(false, true) moves back one question and stays on question 0
                // when already there.
                if (qid <= quesList.size()) {
                    setQuestionView(false, true);
                } else {
                    Toast.makeText(CurlActivity.this, "This is First Question", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Saves the current answer in the same way as Previous, then advances or ends the quiz.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                position = 0;
                if (rdans1.isChecked()) {
                    position = 1;
                }
                if (rdans2.isChecked()) {
                    position = 2;
                }
                if (rdans3.isChecked()) {
                    position = 3;
                }
                if (rdans4.isChecked()) {
                    position = 4;
                }
                if (rdans5.isChecked()) {
                    position = 5;
                }

                String[] sp = time_text.getText().toString().split(":");
                long dura = (Integer.parseInt(sp[1].trim()) * 1000) + (Integer.parseInt(sp[0].trim()) * 60000);
                String ti = ("0:" + TimeUnit.MILLISECONDS.toMinutes(dura) + ":" + (TimeUnit.MILLISECONDS.toSeconds(dura) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dura)))
                );
                String user_ans = "";
                if (radiogrup.getCheckedRadioButtonId() == -1) {
                    user_ans = "non";
                } else {
                    user_ans = ((RadioButton) findViewById(radiogrup.getCheckedRadioButtonId())).getText().toString();
                }
                Log.d("yourans", currentQ.getANSWER() + " " + position + ":::::" + user_ans);
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                Log.d("date", date);
                ProfileDBAdapter profadapter = new ProfileDBAdapter(CurlActivity.this);
                profadapter.Open();
                Cursor profile_cursor = profadapter.fetchallProfileDetails();
                if (profile_cursor.getCount() != 0 && profile_cursor != null) {
                    profile_cursor.moveToFirst();
                    prof_email = profile_cursor.getString(profile_cursor.getColumnIndex("email"));
                }
                profile_cursor.close();
                profadapter.close();

                MCQ_Adapter mcq_adapter = new MCQ_Adapter(CurlActivity.this);
                mcq_adapter.Open();
                Cursor mcq_user_ans_cursor = mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()));
                Log.d("mcq_user_ans_cursor", String.valueOf(mcq_user_ans_cursor.getCount()));
                if (mcq_user_ans_cursor.getCount() == 0) {
                    mcq_adapter.insertMCqUserAns(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()), user_ans, ti, prof_email, date, currentQ.getANSWER(), String.valueOf(position));
                } else {
                    mcq_user_ans_cursor.moveToFirst();
                    String id = mcq_user_ans_cursor.getString(0);
                    mcq_adapter.updateMCqUserAns(id, String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()), user_ans, ti, prof_email, date, currentQ.getANSWER(), String.valueOf(position));
                }
                mcq_user_ans_cursor.close();

                Log.d("qid", String.valueOf(qid) + "::" + String.valueOf(quesList.size()));

                // Advances while another question follows; e.g. with 10 questions, qid 0 through 8
                // move on and qid 9 takes the final branch.
                if (qid < quesList.size() - 1) {
                    setQuestionView(true, true);
                } else {
                    Toast.makeText(CurlActivity.this, "This is last Question", Toast.LENGTH_SHORT).show();

                    // Rows from fetchAllMcqUseranswithzero for the category decide the next
                    // screen: any row leads to Incomplete, none leads to ResultActivity.
                    Cursor mcq_selected_ans_cursor = mcq_adapter.fetchAllMcqUseranswithzero(String.valueOf(currentQ.getCATID()));
                    Log.d("mcq_selected_ans_cursor", String.valueOf(mcq_selected_ans_cursor.getCount()));
                    if (mcq_selected_ans_cursor.getCount() != 0 && mcq_selected_ans_cursor != null) {
                        Log.d("Curl", "if");
                        Intent ni = new Intent(CurlActivity.this, Incomplete.class);
                        Bundle b = new Bundle();
                        b.putString("cat_id", String.valueOf(currentQ.getCATID()));
                        b.putInt("pending_count", pending_count);
                        b.putString("mcq_type", mcq_type);
                        // Incomplete receives the remaining time as shown on screen under "time"
                        // and the original hours:minutes:seconds under "complete_time".
                        b.putString("time", time_text.getText().toString());
                        b.putString("complete_time", time);
                        b.putString("author_name", author_name);
                        ni.putExtras(b);
                        startActivity(ni);
                        finish();
                    } else {
                        Log.d("Curl", "else");
                        Intent i = new Intent(CurlActivity.this, ResultActivity.class);
                        Bundle e = new Bundle();
                        e.putString("cat_id", String.valueOf(currentQ.getCATID()));
                        e.putString("listtype", "complete");
                        e.putInt("pending_count", pending_count);
                        e.putString("mcq_type", mcq_type);
                        e.putString("time", time);
                        e.putString("from", "other");
                        e.putString("author_name", author_name);
                        i.putExtras(e);
                        startActivity(i);
                        finish();
                    }
                    mcq_selected_ans_cursor.close();
                }
                // Closed only after the final branch, which still reads through this adapter.
                mcq_adapter.close();
            }
        });

        // The field adapter is opened here and stays open, since the timeout dialog uses it later
        // without reopening it.
        mcq_adapter = new MCQ_Adapter(this);
        mcq_adapter.Open();
        quesList = mcq_adapter.getAllQuestions(cat_id);
        Log.d("nfwrenfjerw", String.valueOf(quesList.size()));

        // flag true with increase_index false leaves qid at 0 and shows the first question.
        setQuestionView(true, false);


    }



    /**
     * flag picks the direction (true forward, false back) and increase_index whether to move at
     * all. Going back stops at 0; going forward has no limit here, but currentQ changes only while
     * qid is inside quesList, so an out-of-range qid leaves the previous question showing.
     */
    private void setQuestionView(final boolean flag, boolean increase_index) {

        if (increase_index) {
            if (flag) {
                Log.d("inside", "if");
                qid++;
            } else {
                if (qid > 0) {
                    Log.d("inside", "else");
                    qid--;
                }
            }
        }
        if (qid < quesList.size()) {
            currentQ = quesList.get(qid);
        }


        // When called on the UI thread the Runnable runs at once, so the view is updated before
        // the click handler returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("inside", "setquestion");

                // Unchecks and hides all five options and clears the group, so nothing carries
                // over from the previous question.
                rdans1.setChecked(false);
                rdans2.setChecked(false);
                rdans3.setChecked(false);
                rdans4.setChecked(false);
                rdans5.setChecked(false);
                rdans1.setVisibility(View.GONE);
                rdans2.setVisibility(View.GONE);
                rdans3.setVisibility(View.GONE);
                rdans4.setVisibility(View.GONE);
                rdans5.setVisibility(View.GONE);
                radiogrup.clearCheck();
                MCQ_Adapter mcq_adapter = new MCQ_Adapter(CurlActivity.this);
                mcq_adapter.Open();
                // Restores a saved choice from the user_anspos column; "0", or any value outside
                // "1" to "5", leaves every option unchecked.
                Cursor new_mcq_cursor = mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()));
                Log.d("new_mcq_cursor", String.valueOf(new_mcq_cursor.getCount()) + ":" + String.valueOf(currentQ.getCATID()) + ":" + String.valueOf(currentQ.getID()));
                if (new_mcq_cursor.getCount() != 0 && new_mcq_cursor != null) {
                    new_mcq_cursor.moveToFirst();
                    String ans = new_mcq_cursor.getString(new_mcq_cursor.getColumnIndex("user_anspos"));
                    Log.d("data_userpos", ans);
                    if (ans.equals("1")) {
                        rdans1.setChecked(true);
                    } else if (ans.equals("2")) {
                        rdans2.setChecked(true);

                    } else if (ans.equals("3")) {
                        rdans3.setChecked(true);

                    } else if (ans.equals("4")) {
                        rdans4.setChecked(true);

                    } else if (ans.equals("5")) {
                        rdans5.setChecked(true);

                    }


                }
                new_mcq_cursor.close();
                mcq_adapter.close();

                // Numbers questions from 1, e.g. qid 0 shows "Q.1." followed by the question text.
                temp_text.setText("Q." + (qid + 1) + "." + currentQ.getQUESTION());

                // Each option is shown only when its text is non-null and non-empty; e.g. a
                // question with three options shows rdans1 to rdans3 only.
                if ((currentQ.getOPTA() != null) && (!currentQ.getOPTA().isEmpty())) {
                    rdans1.setText(currentQ.getOPTA());
                    rdans1.setVisibility(View.VISIBLE);
                }
                if ((currentQ.getOPTB() != null) && (!currentQ.getOPTB().isEmpty())) {
                    rdans2.setText(currentQ.getOPTB());
                    rdans2.setVisibility(View.VISIBLE);
                }
                if ((currentQ.getOPTC() != null) && (!currentQ.getOPTC().isEmpty())) {
                    rdans3.setText(currentQ.getOPTC());
                    rdans3.setVisibility(View.VISIBLE);
                }
                // view4 is shown or hidden together with option D.
                View view4 = rootView.findViewById(R.id.view4);
                if ((currentQ.getOPTD() != null) && (!currentQ.getOPTD().isEmpty())) {
                    rdans4.setText(currentQ.getOPTD());
                    rdans4.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                } else {
                    view4.setVisibility(View.GONE);
                }
                if ((currentQ.getOPTE() != null) && (!currentQ.getOPTE().isEmpty())) {
                    rdans5.setText(currentQ.getOPTE());
                    rdans5.setVisibility(View.VISIBLE);
                }

                Log.d("quesListmdfkenf", String.valueOf(quesList.size()));
            }
        });

    }


    /**
     * Bitmap provider.
     */
    private class PageProvider implements CurlView.PageProvider {

        // Bitmap resources.
        private int[] mBitmapIds = {R.drawable.slide1, R.drawable.slide2,
                R.drawable.slide3};

        /**
         * The number of pages is the pending_count received in the extras.
         */
        @Override
        public int getPageCount() {
            Log.d("pending_count", String.valueOf(pending_count));
            return pending_count;

        }

        /**
         * Draws drawable index (0 to 2 of mBitmapIds) onto a white width × height bitmap, fitted
         * to the width first and then to the height if too tall, keeping its aspect ratio.
         * Example: 400 × 600 with a 200 × 100 drawable gives 400 × 200, centred with top 200.
         * Integer division truncates each size.
         */
        private Bitmap loadBitmap(int width, int height, int index) {
            Bitmap b = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFFFFFFFF);
            Canvas c = new Canvas(b);
            Drawable d = getResources().getDrawable(mBitmapIds[index]);

            int margin = 0;
            int border = 0;
            Rect r = new Rect(margin, margin, width - margin, height - margin);

            int imageWidth = r.width() - (border * 2);
            int imageHeight = imageWidth * d.getIntrinsicHeight()
                    / d.getIntrinsicWidth();
            if (imageHeight > r.height() - (border * 2)) {
                imageHeight = r.height() - (border * 2);
                imageWidth = imageHeight * d.getIntrinsicWidth()
                        / d.getIntrinsicHeight();
            }

            // Centres the image rectangle in the page; with margin and border both 0, the
            // rectangle is exactly the image area.
            r.left += ((r.width() - imageWidth) / 2) - border;
            r.right = r.left + imageWidth + border + border;
            r.top += ((r.height() - imageHeight) / 2) - border;
            r.bottom = r.top + imageHeight + border + border;

            // Fills the image area with light grey before drawing, so any transparent parts of the
            // drawable show grey rather than white.
            Paint p = new Paint();
            p.setColor(0xFFC0C0C0);
            c.drawRect(r, p);
            r.left += border;
            r.right -= border;
            r.top += border;
            r.bottom -= border;

            d.setBounds(r);
            d.draw(c);

            return b;
        }

        /**
         * Ignores the page, size and index; each call advances one question while qid is inside
         * quesList.
         */
        @Override
        public void updatePage(CurlPage page, int width, int height, int index) {

            if (qid < quesList.size()) {
                setQuestionView(true, true);
            }


        }

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Cancels the countdown so onFinish cannot show its dialog or start ResultActivity after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * Callback for animated drawables: invalidation sets the drawable as the action bar background
     * again, and scheduled frames run through handler at the uptime given by when.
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
