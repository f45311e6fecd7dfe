/*
 * Shows a read-only review of every stored multiple-choice question in one category, one question
 * at a time. onCreate builds the screen inside the drawer layout of MainActivity, loads the
 * category's questions twice through MCQ_Adapter, and shows the first one. The next and previous
 * buttons and PageProvider.updatePage all move through the list by changing the shared index qid
 * and calling setQuestionView. setQuestionView then queries the user's saved answer for that
 * question, colouring the chosen option red and the correct one green.
 */
package com.galdalio;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class Review_All_Answer extends MainActivity {

    private final Handler handler = new Handler();
    /**
     * Re-applies each frame of an animated drawable as the action bar background and runs its
     * scheduled steps on the handler, so a drawable that uses this callback animates on the main
     * thread.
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
    View rootView;
    FrameLayout content;
    TextView time_text, temp_text;
    RadioButton rdans1, rdans2, rdans3, rdans4, rdans5;
    RadioGroup radiogrup;
    Button next, previous;
    private Drawable oldBackground = null;
    /**
     * Starts as the grey of the outgoing action bar colour and is replaced in onCreate by the new
     * colour.
     */
    private int currentColor = 0xFF666666;
    private boolean timerHasStarted = false;
    private final long startTime = 50 * 1000;
    private final long interval = 1 * 1000;
    Question currentQ;
    String time, prof_email, cat_id, question_id, question;
    String remain_quest_id, remain_correct_ans;
    Animation animFadein;
    int pending_count;
    private List<Question> quesList,all_quesList;
    MCQ_Adapter mcq_adapter;
    /**
     * qid is the index in quesList of the question on screen; it starts at 0 and is kept within
     * the list by the button handlers and setQuestionView.
     */
    int p = 1, position = 0;
    private long timeElapsed;
    int score = 0;
    int qid = 0;

    public static Review_All_Answer newInstance() {
        Review_All_Answer fragment = new Review_All_Answer();
        return fragment;

    }


    /**
     * The order matters: the layout is inflated and added before any view lookups, cat_id is read
     * before the questions are queried, and the lists are loaded before the first setQuestionView
     * call.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = this.getWindow();
// draw system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
//clear translucent
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// change statusbar
        window.setStatusBarColor(this.getResources().getColor(R.color.status_bar_pedi_poll));

        final ListView mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Marks the drawer row at index 5 as checked so the menu shows this screen as the current
        // one.
        mDrawerList.setItemChecked(5, true);

        ColorDrawable oldColor = new ColorDrawable(currentColor);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        // Grey layer plus the bottom drawable, used as the starting image of the transition below.
        oldBackground = new LayerDrawable(new Drawable[]{oldColor, bottomDrawable});

        currentColor = Color.parseColor("#FFD24726");
        ColorDrawable newColor = new ColorDrawable(currentColor);
        Drawable newBottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{newColor, newBottomDrawable});

        getSupportActionBar().setBackgroundDrawable(layerDrawable);
        // Cross-fades the action bar from the grey layer to the new colour in 20 ms; oldBackground
        // then holds the new layer so any later transition starts from the current look.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                oldBackground,
                layerDrawable});

        getSupportActionBar().setBackgroundDrawable(td);
        td.startTransition(20);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        oldBackground = layerDrawable;

        getSupportActionBar().setTitle("Review All Questions");

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added at index 0 of the content frame, so it sits
        // beneath any children the frame already holds.
        rootView = inflater.inflate(R.layout.curl_main, null, false);

        content = (FrameLayout) findViewById(R.id.content);

        content.addView(rootView, 0);

        Bundle extras = getIntent().getExtras();
        // Without extras cat_id stays null and that null is what gets passed to getAllQuestions.
        if (extras != null) {
            cat_id = extras.getString("cat_id");

        }

        temp_text = (TextView) rootView.findViewById(R.id.temp_text);


        time_text = (TextView) rootView.findViewById(R.id.time_text);
        rdans5 = (RadioButton) rootView.findViewById(R.id.rdans5);
        rdans4 = (RadioButton) rootView.findViewById(R.id.rdans4);
        rdans3 = (RadioButton) rootView.findViewById(R.id.rdans3);
        rdans2 = (RadioButton) rootView.findViewById(R.id.rdans2);
        rdans1 = (RadioButton) rootView.findViewById(R.id.rdans1);
        radiogrup = (RadioGroup) rootView.findViewById(R.id.radiogrup);
        // Options are disabled and unclickable because this screen only displays past answers; it
        // never records new ones.
        rdans1.setEnabled(false);
        rdans1.setClickable(false);
        rdans2.setEnabled(false);
        rdans2.setClickable(false);
        rdans3.setEnabled(false);
        rdans3.setClickable(false);
        rdans4.setEnabled(false);
        rdans4.setClickable(false);
        rdans5.setEnabled(false);
        rdans5.setClickable(false);
        next = (Button) rootView.findViewById(R.id.next);
        previous = (Button) rootView.findViewById(R.id.previous);
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);


        // qid starts at 0, so the previous button starts disabled and dimmed to alpha 64 of 255.
        previous.setEnabled(false);
        previous.getBackground().setAlpha(64);
        // Steps back one question; setQuestionView(false, true) only decrements when qid is above
        // 0, and once the first question is reached the button is dimmed again.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous.setEnabled(true);
                previous.getBackground().setAlpha(255);
                next.setEnabled(true);
                next.getBackground().setAlpha(255);


                Log.d("qid_qlist", qid + "::" + quesList.size());
                if (qid <= quesList.size()) {
                    setQuestionView(false, true);

                } else {
                    Toast.makeText(Review_All_Answer.this, "first question", Toast.LENGTH_SHORT).show();

                }

                if(qid==0)
                {
                    previous.setEnabled(false);
                    previous.getBackground().setAlpha(64);
                }
            }
        });


        // Moves forward while a later question exists. With 10 questions a tap at qid 8 shows qid
        // 9; a further tap at qid 9 shows the toast and dims the button.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previous.setEnabled(true);
                previous.getBackground().setAlpha(255);
                next.setEnabled(true);
                next.getBackground().setAlpha(255);

                Log.d("qid", String.valueOf(qid) + "::" + String.valueOf(quesList.size()));
                if (qid < quesList.size() - 1) {
                    setQuestionView(true, true);
                } else {
                    Toast.makeText(Review_All_Answer.this, "Last question", Toast.LENGTH_SHORT).show();
                    next.setEnabled(false);
                    next.getBackground().setAlpha(64);

                }

            }
        });


        mcq_adapter = new MCQ_Adapter(this);
        mcq_adapter.Open();
        // Both lists come from the same category query; quesList drives navigation while
        // all_quesList is used only to work out the displayed question number.
        quesList = mcq_adapter.getAllQuestions(cat_id);
        all_quesList = mcq_adapter.getAllQuestions(cat_id);

        Log.d("nfwrenfjerw", String.valueOf(quesList.size()));

        // anext is false, so qid is not moved and the question at index 0 is shown.
        setQuestionView(true, false);


    }


    /**
     * anext decides whether to move at all and qnext picks the direction. If qid falls outside the
     * list, currentQ keeps the question already shown; with an empty list nothing is ever assigned
     * and the method returns before touching the views.
     */
    private void setQuestionView(boolean qnext, boolean anext) {
        if (anext) {
            if (qnext) {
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


        if (currentQ == null) {
            return;
        }

        // Every option is first unchecked, hidden and reset to white with black text, so colours
        // and visibility from the previous question never carry over.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("inside", "setquestion");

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

                rdans1.setBackgroundColor(Color.WHITE);
                rdans2.setBackgroundColor(Color.WHITE);
                rdans3.setBackgroundColor(Color.WHITE);
                rdans4.setBackgroundColor(Color.WHITE);
                rdans5.setBackgroundColor(Color.WHITE);

                rdans1.setTextColor(Color.BLACK);
                rdans2.setTextColor(Color.BLACK);
                rdans3.setTextColor(Color.BLACK);
                rdans4.setTextColor(Color.BLACK);
                rdans5.setTextColor(Color.BLACK);

                radiogrup.clearCheck();

                // A separate adapter is opened for each display and closed together with its
                // cursor once the first row has been read.
                MCQ_Adapter mcq_adapter = new MCQ_Adapter(Review_All_Answer.this);
                mcq_adapter.Open();
                Cursor mcq_cursor = mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()));


                Log.d("new_mcq_cursor", String.valueOf(mcq_cursor.getCount()) + ":" + String.valueOf(currentQ.getCATID()) + ":" + String.valueOf(currentQ.getID()));

                boolean flag_null = false;

                // red marks the user's answer, green the correct one; "0" means not attempted
                if (mcq_cursor.getCount() != 0 && mcq_cursor != null) {
                    mcq_cursor.moveToFirst();
                    String data_userpos = mcq_cursor.getString(mcq_cursor.getColumnIndex("user_anspos"));
                    String data_correct_ans = mcq_cursor.getString(mcq_cursor.getColumnIndex("correct_ans"));

                    Log.d("data_userpos", data_userpos);

                    if (data_userpos.equals("1")) {

                        rdans1.setBackgroundColor(Color.parseColor("#ef3527"));
                        rdans1.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_userpos.equals("2")) {

                        rdans2.setBackgroundColor(Color.parseColor("#ef3527"));
                        rdans2.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_userpos.equals("3")) {

                        rdans3.setBackgroundColor(Color.parseColor("#ef3527"));
                        rdans3.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_userpos.equals("4")) {

                        rdans4.setBackgroundColor(Color.parseColor("#ef3527"));
                        rdans4.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_userpos.equals("5")) {

                        rdans5.setBackgroundColor(Color.parseColor("#ef3527"));
                        rdans5.setTextColor(Color.parseColor("#FFFFFF"));

                    } else if (data_userpos.equals("0")) {

                        flag_null = true;
                    }

                    // The correct answer is painted after the user's choice, so when both are the
                    // same option it ends up green. For example, user_anspos "2" with correct_ans
                    // "4" gives a red option 2 and a green option 4, while "3" with "3" gives only
                    // a green option 3.
                    if (data_correct_ans.equals("1")) {

                        rdans1.setBackgroundColor(Color.parseColor("#69a908"));
                        rdans1.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_correct_ans.equals("2")) {
                        rdans2.setBackgroundColor(Color.parseColor("#69a908"));
                        rdans2.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_correct_ans.equals("3")) {
                        rdans3.setBackgroundColor(Color.parseColor("#69a908"));
                        rdans3.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_correct_ans.equals("4")) {
                        rdans4.setBackgroundColor(Color.parseColor("#69a908"));
                        rdans4.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (data_correct_ans.equals("5")) {
                        rdans5.setBackgroundColor(Color.parseColor("#69a908"));
                        rdans5.setTextColor(Color.parseColor("#FFFFFF"));
                    }


                }
                mcq_cursor.close();
                mcq_adapter.close();



                // The number shown is the position of the current ID among the trimmed IDs of
                // all_quesList plus one; an ID not found gives indexOf -1 and so the label "Q. 0".
                List<String> all_vehicleids = new ArrayList<String>();
                for (int i = 0; i < all_quesList.size(); i++) {
                    all_vehicleids.add(String.valueOf(all_quesList.get(i).getID()).trim());
                    Log.d("all_quesListttt", String.valueOf(all_quesList.get(i).getID()));
                }



                String current_vehicleid = String.valueOf(currentQ.getID()).trim();
                Log.d("all_quesListttt",String.valueOf(currentQ.getID()));

                int num = all_vehicleids.indexOf(current_vehicleid);

                String question_num = String.valueOf(num + 1);


                if (flag_null) {
                    temp_text.setText("Q. " + question_num + " " + "(Not Attempted) " + currentQ.getQUESTION());
                } else {
                    temp_text.setText("Q. " + question_num + " " + currentQ.getQUESTION());
                }


                // Only options with non-empty text are made visible; hidden buttons keep their old
                // text but stay gone.
                if (currentQ.getOPTA() != null && !currentQ.getOPTA().isEmpty()) {
                    rdans1.setText(currentQ.getOPTA());
                    rdans1.setVisibility(View.VISIBLE);

                }
                if (currentQ.getOPTB() != null && !currentQ.getOPTB().isEmpty()) {
                    rdans2.setText(currentQ.getOPTB());
                    rdans2.setVisibility(View.VISIBLE);
                }

                if (currentQ.getOPTC() != null && !currentQ.getOPTC().isEmpty()) {
                    rdans3.setText(currentQ.getOPTC());
                    rdans3.setVisibility(View.VISIBLE);
                }

                // view4 is shown or hidden together with option D.
                View mCustomView = rootView.findViewById(R.id.view4);
                if (currentQ.getOPTD() != null && !currentQ.getOPTD().isEmpty()) {
                    rdans4.setText(currentQ.getOPTD());
                    rdans4.setVisibility(View.VISIBLE);
                    mCustomView.setVisibility(View.VISIBLE);
                } else {
                    mCustomView.setVisibility(View.GONE);
                }
                if (currentQ.getOPTE() != null && !currentQ.getOPTE().isEmpty()) {
                    rdans5.setText(currentQ.getOPTE());
                    rdans5.setVisibility(View.VISIBLE);
                }

                Log.d("quesListmdfkenf", String.valueOf(quesList.size()));


            }
        });

    }


    public void onPause() {
        super.onPause();
    }

    public void onResume() {

        super.onResume();
    }


    /**
     * Supplies pages to CurlView: the page count comes from pending_count, and each page update
     * advances the question shown rather than drawing a page image.
     */
    private class PageProvider implements CurlView.PageProvider {

        // Bitmap resources.
        private int[] mBitmapIds = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3};


        public int getPageCount() {

            Log.d("pending_count", String.valueOf(pending_count));
            return pending_count;
        }

        /**
         * Draws one slide onto a white bitmap of the requested size, scaled to fit while keeping
         * its aspect ratio and centred. For a 400x600 page and a 200x100 drawable, the image is
         * 400 wide and 400*100/200 = 200 high; 200 fits within 600, so it is drawn from top 200 to
         * bottom 400.
         */
        private Bitmap loadBitmap(int width, int height, int index) {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFFFFFFFF);
            Canvas c = new Canvas(b);
            Drawable d = getResources().getDrawable(mBitmapIds[index]);

            int margin = 0;
            int border = 0;
            Rect r = new Rect(margin, margin, width - margin, height - margin);

            int imageWidth = r.width() - (border * 2);
            int imageHeight = imageWidth * d.getIntrinsicHeight()
                    / d.getIntrinsicWidth();
            // If the width-based height is too tall, the height is used as the limit instead and
            // the width is scaled down from it.
            if (imageHeight > r.height() - (border * 2)) {
                imageHeight = r.height() - (border * 2);
                imageWidth = imageHeight * d.getIntrinsicWidth()
                        / d.getIntrinsicHeight();
            }

            // Centres the image rectangle inside r; with border 0 the grey fill drawn next is
            // fully covered by the drawable.
            r.left += ((r.width() - imageWidth) / 2) - border;
            r.right = r.left + imageWidth + border + border;
            r.top += ((r.height() - imageHeight) / 2) - border;
            r.bottom = r.top + imageHeight + border + border;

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
         * The page, width and height are not used; each call shows the next question while qid is
         * still inside the list.
         */
        public void updatePage(CurlPage page, int width, int height, int index) {


            if(qid < quesList.size())
            {
                setQuestionView(true, true);
            }


        }

    }
}
