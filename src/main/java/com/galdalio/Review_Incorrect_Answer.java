/*
 * An activity screen that replays the incorrectly answered multiple-choice questions of one
 * category, one at a time, without letting the user change any answer. onCreate tints the status
 * bar, fades the action bar to a new color and inflates the question layout into the content
 * frame. It then reads cat_id from the intent extras, disables the five option buttons, loads two
 * question lists through MCQ_Adapter and shows the first question. The next and previous listeners
 * move the shared index qid and call setQuestionView, which colors the stored user answer red and
 * the correct one green. A nested PageProvider draws slide bitmaps and also advances the question
 * on each page update.
 */
package com.galdalio;

import android.content.Context;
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

public class Review_Incorrect_Answer extends MainActivity {

	TextView temp_text;
	Question currentQ;
	RadioGroup radiogrup;

	Button next, previous;

	int pending_count;
	private final Handler handler = new Handler();
	private long timeElapsed;
	private Drawable oldBackground = null;
	/**
	 * Starts as grey so the action bar fade has a from-color, then onCreate overwrites it with the
	 * target color.
	 */
	private int currentColor = 0xFF666666;
	private boolean timerHasStarted = false;
	/**
	 * Values are in milliseconds: 50 * 1000 is 50 seconds, and interval below is one second.
	 */
	private final long startTime = 50 * 1000;
	private final long interval = 1 * 1000;

	String cat_id;
	String question_id,prof_email,time ,remain_correct_ans,remain_quest_id;
	int p = 1, position = 0;

	RadioButton rdans1, rdans2, rdans3, rdans4, rdans5;
	/**
	 * Index into quesList of the question on screen; only setQuestionView changes it, and backward
	 * moves never take it below zero.
	 */
	int score = 0, qid = 0;

	FrameLayout content;
	Animation animFadein;
	MCQ_Adapter mcq_adapter;
	/**
	 * quesList holds only the incorrect answers and drives navigation, while all_quesList holds
	 * every question of the category and is used only to number the one shown.
	 */
	private List<Question> quesList;
	private List<Question> all_quesList;

	String question;

	View rootView;

	TextView time_text;
	RadioButton radioButton;

	// Forwards drawable updates to the action bar background
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// Drawable scheduling times are on the uptimeMillis clock, which is the same base
			// Handler.postAtTime expects.
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	public Review_Incorrect_Answer() {

	}

	/**
	 * Takes no arguments; cat_id is read later from the launching intent in onCreate, not set
	 * here.
	 */
	public static Review_Incorrect_Answer newInstance() {
		Review_Incorrect_Answer fragment = new Review_Incorrect_Answer();
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// draw the status bar background and clear FLAG_TRANSLUCENT_STATUS flag:
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
		ListView lv = (ListView) findViewById(R.id.left_drawer);
		// Marks zero-based row 5 of the drawer list as checked.
		lv.setItemChecked(5, true);
		//actionbar
		ColorDrawable blue = new ColorDrawable(currentColor);
		Drawable bottom = getResources().getDrawable(R.drawable.actionbar_bottom);

		// The starting background layers the grey color under the actionbar_bottom drawable,
		// matching the layering of the target below.
		oldBackground = new LayerDrawable(new Drawable[] { blue, bottom });
		currentColor = Color.parseColor("#FFD24726");

		final ColorDrawable newcolor = new ColorDrawable(currentColor);
		Drawable newbottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { newcolor,
				newbottom });
		getSupportActionBar().setBackgroundDrawable(ld);
		// The transition replaces the plain ld set just above and fades from the grey layer to the
		// new color over 20 ms.
		final TransitionDrawable trans = new TransitionDrawable(new Drawable[] {
				oldBackground, ld });
		getSupportActionBar().setBackgroundDrawable(trans);

		//run actionbar color transition
		trans.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle("Review Incorrect Answer");
		// Keeping ld as the old background means any later transition would start from the current
		// color rather than grey.
		oldBackground = ld;


		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.curl_main, null, false);
		content = (FrameLayout) findViewById(R.id.content);
		// Index 0 puts the inflated layout beneath any existing children of the content frame.
		content.addView(rootView, 0);
		Bundle b = getIntent().getExtras();
		// Without extras cat_id stays null and is passed to the adapter queries as it is.
		if (b != null) {
			cat_id = b.getString("cat_id");

		}

		temp_text = (TextView) rootView.findViewById(R.id.temp_text);
		time_text=(TextView)rootView.findViewById(R.id.time_text);
		rdans5=(RadioButton)rootView.findViewById(R.id.rdans5);
		rdans4=(RadioButton)rootView.findViewById(R.id.rdans4);
		rdans3=(RadioButton)rootView.findViewById(R.id.rdans3);
		rdans2=(RadioButton)rootView.findViewById(R.id.rdans2);
		rdans1=(RadioButton)rootView.findViewById(R.id.rdans1);
		radiogrup=(RadioGroup)rootView.findViewById(R.id.radiogrup);
		// Options are display-only; the red and green backgrounds, not the checked state, show the
		// answers.
		rdans1.setEnabled(false);rdans1.setClickable(false);
		rdans2.setEnabled(false);rdans2.setClickable(false);
		rdans3.setEnabled(false);rdans3.setClickable(false);
		rdans4.setEnabled(false);rdans4.setClickable(false);
		rdans5.setEnabled(false);rdans5.setClickable(false);
		next = (Button) rootView.findViewById(R.id.next);
		previous = (Button) rootView.findViewById(R.id.previous);
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		// The first question is shown on open, so previous starts disabled and dimmed to alpha 64
		// of 255, about a quarter opacity.
		previous.setEnabled(false);
		previous.getBackground().setAlpha(64);
		previous.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(final View v) {
				previous.setEnabled(true);
				previous.getBackground().setAlpha(255);
				next.setEnabled(true);
				next.getBackground().setAlpha(255);

				if(qid<=quesList.size())
				{

					setQuestionView(false, true);
				}
				else
				{
					Toast.makeText(Review_Incorrect_Answer.this, "first question", Toast.LENGTH_SHORT).show();
					previous.setEnabled(false);
					previous.getBackground().setAlpha(64);
				}
				// setQuestionView decrements only while qid is above zero, so stepping back from
				// qid 1 lands on 0 and this check dims previous again.
				if (qid == 0) {
					previous.setEnabled(false);
					previous.getBackground().setAlpha(64);
				}

			}


		});
		next.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(final View v) {

				previous.setEnabled(true);
				previous.getBackground().setAlpha(255);
				next.setEnabled(true);
				next.getBackground().setAlpha(255);

				Log.d("qid", String.valueOf(qid)+"::"+String.valueOf(quesList.size()));
				// With three incorrect questions, next moves qid 0 to 1 to 2; at qid 2 the test
				// fails, a toast appears and next is dimmed.
				if (qid < quesList.size()-1) {
					setQuestionView(true, true);
				} else {
					Toast.makeText(Review_Incorrect_Answer.this, "Last question", Toast.LENGTH_SHORT).show();
					next.setEnabled(false);
					next.getBackground().setAlpha(64);
				}
			}

		});

		mcq_adapter = new MCQ_Adapter(this);
		mcq_adapter.Open();
		// Both lists must be loaded before the first setQuestionView call, because it reads
		// quesList for the question and all_quesList for its number.
		quesList = mcq_adapter.getAllIncorrectansQuestions(cat_id);
		all_quesList=mcq_adapter.getAllQuestions(cat_id);
		Log.d("nfwrenfjerw",String.valueOf(quesList.size()));

		// move is false, so qid stays 0 and the first incorrect question is shown.
		setQuestionView(true, false);

	}




	/**
	 * With move false the current index is shown again; with move true, forward increments qid
	 * unconditionally and backward decrements it only above zero.
	 */
	private void setQuestionView(boolean forward, boolean move) {
		if (move) {
			if (forward) {

				Log.d("inside", "if");
				qid++;

			} else {
				if (qid > 0) {
					Log.d("inside", "else");
					qid--;

				}

			}


		}



		// When qid is past the end, currentQ keeps the previously shown question.
		if (qid < quesList.size()) {
			currentQ = quesList.get(qid);
		}
		// runOnUiThread runs the block at once when called on the UI thread and otherwise posts it
		// there.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				Log.d("inside", "setquestion");
				// Every option is reset to unchecked, hidden, white and black first, so colors and
				// visibility from the previous question never carry over.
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


				MCQ_Adapter new_mcq_adapter = new MCQ_Adapter(Review_Incorrect_Answer.this);
				new_mcq_adapter.Open();
				// The stored attempt is looked up by category id and question id, both passed as
				// strings.
				Cursor new_mcq_cursor = new_mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()),
						String.valueOf(currentQ.getID()));
				Log.d("new_mcq_cursor",String.valueOf(new_mcq_cursor.getCount())+":"+String.valueOf(currentQ.getCATID())+":"+String.valueOf(currentQ.getID()));
				// Only the first row is read, and options are colored only when a row exists.
				if (new_mcq_cursor.getCount() != 0 && new_mcq_cursor != null) {
					new_mcq_cursor.moveToFirst();
					// user_anspos and correct_ans hold positions "1" to "5", matching rdans1 to
					// rdans5.
					String user_anspos = new_mcq_cursor.getString(new_mcq_cursor.getColumnIndex("user_anspos")) ;
					String correct_anspos = new_mcq_cursor.getString(new_mcq_cursor.getColumnIndex("correct_ans")) ;

					Log.d("data_userpos", user_anspos);

					// user's answer in red, correct answer in green
					if(user_anspos.equals("1"))
							 {
								 rdans1.setBackgroundColor(Color.parseColor("#ef3527"));
								 rdans1.setTextColor(Color.parseColor("#FFFFFF"));
							 }

							 if(user_anspos.equals("2"))
							 {
								 rdans2.setBackgroundColor(Color.parseColor("#ef3527"));
								 rdans2.setTextColor(Color.parseColor("#FFFFFF"));
							 }

							 if(user_anspos.equals("3"))
							 {
								 rdans3.setBackgroundColor(Color.parseColor("#ef3527"));
								 rdans3.setTextColor(Color.parseColor("#FFFFFF"));
							 }
							 if(user_anspos.equals("4"))
							 {
								 rdans4.setBackgroundColor(Color.parseColor("#ef3527"));
								 rdans4.setTextColor(Color.parseColor("#FFFFFF"));
							 }

							 if(user_anspos.equals("5"))
							 {
								 rdans5.setBackgroundColor(Color.parseColor("#ef3527"));
								 rdans5.setTextColor(Color.parseColor("#FFFFFF"));
							 }


					// The correct answer is colored after the user's answer, so if both name the
					// same position, that option ends up green.
					if(correct_anspos.equals("1"))
							{
								rdans1.setBackgroundColor(Color.parseColor("#69a908"));
								rdans1.setTextColor(Color.parseColor("#FFFFFF"));
							}

							if(correct_anspos.equals("2"))
							{
								rdans2.setBackgroundColor(Color.parseColor("#69a908"));
								rdans2.setTextColor(Color.parseColor("#FFFFFF"));
							}

							if(correct_anspos.equals("3"))
							{
								rdans3.setBackgroundColor(Color.parseColor("#69a908"));
								rdans3.setTextColor(Color.parseColor("#FFFFFF"));
							}
							if(correct_anspos.equals("4"))
							{
								rdans4.setBackgroundColor(Color.parseColor("#69a908"));
								rdans4.setTextColor(Color.parseColor("#FFFFFF"));
							}

							if(correct_anspos.equals("5"))
							{
								rdans5.setBackgroundColor(Color.parseColor("#69a908"));
								rdans5.setTextColor(Color.parseColor("#FFFFFF"));
							}

				}
				// A fresh adapter is opened for each display and both the cursor and the adapter
				// are closed here.
				new_mcq_cursor.close();
				new_mcq_adapter.close();

				// number the question by its position among all questions of the category
				ArrayList<String> list_index = new ArrayList<>();
				for (int i = 0; i <all_quesList.size(); i++) {
					list_index.add(
							String.valueOf(all_quesList.get(i).getID()).trim()
					);
					Log.d("all_quesListttt",String.valueOf(all_quesList.get(i).getID()));

				}
				Log.d("all_quesListttt",String.valueOf(currentQ.getID()));
				// The number shown is the position among all questions of the category, comparing
				// trimmed string IDs; an ID at index 4 shows "Q. 5", and an ID not found gives -1
				// + 1, so "Q. 0".
				int qidcheck=list_index.indexOf(String.valueOf(currentQ.getID()).trim())+1;

				temp_text.setText("Q. " + qidcheck + " " + currentQ.getQUESTION());

				// An option with null or empty text stays hidden, so a three-option question shows
				// only three buttons.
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
				// view4 follows the fourth option's visibility.
				View view4 = rootView.findViewById(R.id.view4);
				if (currentQ.getOPTD() != null && !currentQ.getOPTD().isEmpty()) {
					rdans4.setText(currentQ.getOPTD());
					rdans4.setVisibility(View.VISIBLE);
					view4.setVisibility(View.VISIBLE);
				} else {
					view4.setVisibility(View.GONE);
				}
				if (currentQ.getOPTE() != null && !currentQ.getOPTE().isEmpty()) {
					rdans5.setText(currentQ.getOPTE());
					rdans5.setVisibility(View.VISIBLE);
				}

				Log.d("quesListmdfkenf",String.valueOf(quesList.size()));

			}


		});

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
	 * Feeds pages to CurlView; the page count comes from pending_count.
	 */
	private class PageProvider implements CurlView.PageProvider {

		// Bitmap resources.
		private int[] mBitmapIds = { R.drawable.slide1, R.drawable.slide2, R.drawable.slide3 };


		@Override
		public int getPageCount() {

			Log.d("pending_count", String.valueOf(pending_count));

			return pending_count;
		}

		/**
		 * Returns a white bitmap of the page size with the slide drawable scaled to fit and
		 * centered. With a 1000x800 page and a 500x500 drawable, width-fit gives 1000x1000, which
		 * is too tall, so height-fit gives 800x800 with left 100, right 900, top 0 and bottom 800.
		 */
		private Bitmap loadBitmap(int width, int height, int index) {
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFFFFFFFF);
			Canvas c = new Canvas(b);
			Drawable d = getResources().getDrawable(mBitmapIds[index]);

			// With margin and border both zero, the grey rectangle is exactly covered by the
			// image.
			int margin = 0;
			int border = 0;
			Rect r = new Rect(margin, margin, width - margin, height - margin);

			int imageWidth = r.width() - (border * 2);
			int imageHeight = imageWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();
			if (imageHeight > r.height() - (border * 2)) {
				imageHeight = r.height() - (border * 2);
				imageWidth = imageHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight();
			}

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

		@Override
		public void updatePage(final CurlPage page, final int width, final int height, final int index) {
			// Each page update advances one question while qid is still inside the list; the page,
			// size and index arguments are not used.
			if (qid < quesList.size()) {
				setQuestionView(true, true);
			}
		}
	}
}
