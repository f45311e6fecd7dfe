/*
 * Runs a timed multiple-choice quiz over the questions that MCQ_Adapter lists as incomplete for
 * one category, shown inside the content frame of MainActivity. onCreate reads the category,
 * remaining time and labels from the intent extras, starts a countdown from the "mm : ss" time
 * text, wires the Next button, then loads two lists: quesList, which is stepped through by the
 * index qid, and all_quesList, which only numbers the shown question. Each Next press inserts or
 * updates an answer row with the stored profile email, then shows the next question or, after the
 * last one, either relaunches this activity or opens ResultActivity. When the countdown ends, each
 * row returned by fetchAllMcqaftertimeover is stored as "timeout" before ResultActivity opens.
 */
package com.galdalio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Inherits the drawer layout of MainActivity and places its own quiz view inside that layout's
 * content frame.
 */
public class Incomplete extends MainActivity{
	/**
	 * Main-thread handler that drawableCallback uses to run and remove drawable frame callbacks.
	 */
	private final Handler handler = new Handler();
	TextView time_text,temp_text;
	MCQ_Adapter mcq_adapter;
	RadioGroup radiogrup;
	private Drawable oldBackground = null;
	/**
	 * Starting action bar colour; onCreate builds the old background from it before replacing it
	 * with the parsed colour.
	 */
	private int currentColor = 0xFF666666;
	RadioButton rdans1,rdans2,rdans3,rdans4,rdans5,radioButton;
	View rootView;
	Button next,previous;
	int question_count;
	String cat_id,mcq_type,time,complete_time,author_name,remain_quest_id,remain_correct_ans,prof_email;
	/**
	 * position is the 1-based index of the checked option, or 0 when none is checked; qid is the
	 * index of the current question in quesList.
	 */
	int position = 0,qid = 0;
	private List<Question> quesList,all_quesList;
    Question currentQ;
	FrameLayout content;
	/**
	 * Kept in a field so that onDestroy can cancel it.
	 */
	CountDownTimer fbCountDown;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
		final ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		final Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		// The old background layers the starting colour under the bottom drawable, so the fade
		// below starts from it.
		oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		currentColor = Color.parseColor("#FFD24726");
		final ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		final Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		final LayerDrawable newBackground = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });
		getSupportActionBar().setBackgroundDrawable(newBackground);
		// Cross-fades from the old background to the new one over 20 ms.
		TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { oldBackground, newBackground });
		getSupportActionBar().setBackgroundDrawable(transitionDrawable);
		transitionDrawable.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Stores the new background as the old one, so any later transition would start from the
		// current colour.
		oldBackground = newBackground;
		setBanner("MQH");
		getSupportActionBar().setTitle("MCQ Quiz");		
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added at index 0 of the content frame, below any
		// children the frame already has.
		rootView = inflater.inflate(R.layout.curl_main, null,false);

		content = (FrameLayout) findViewById(R.id.content);
		content.addView(rootView, 0);
		// Without extras, cat_id and time stay null; the question query and the time parse below
		// depend on both values.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cat_id = bundle.getString("cat_id");
			question_count = bundle.getInt("pending_count");
			mcq_type = bundle.getString("mcq_type");
			time = bundle.getString("time");
			complete_time = bundle.getString("complete_time");
			author_name = bundle.getString("author_name");
		}
		getSupportActionBar().setTitle(mcq_type);
		temp_text = (TextView)rootView.findViewById(R.id.temp_text);
		time_text = (TextView)rootView.findViewById(R.id.time_text);
		rdans5 = (RadioButton)rootView.findViewById(R.id.rdans5);
		rdans4 = (RadioButton)rootView.findViewById(R.id.rdans4);
		rdans3 = (RadioButton)rootView.findViewById(R.id.rdans3);
		rdans2 = (RadioButton)rootView.findViewById(R.id.rdans2);
		rdans1 = (RadioButton)rootView.findViewById(R.id.rdans1);
		radiogrup = (RadioGroup)rootView.findViewById(R.id.radiogrup);
		next = (Button)rootView.findViewById(R.id.next);
		previous = (Button)rootView.findViewById(R.id.previous);
		// Only the Next button is shown, so the quiz moves forward only.
		previous.setVisibility(View.GONE);

		time_text.setText(time);
		Log.d("timeeeee", String.valueOf(time_text.getText().toString()));
		// remaining time is shown as "mm : ss"
		String[] separated1 = time_text.getText().toString().split(":");
		// Worked example: "12 : 30" splits into "12 " and " 30", which trim to 12 and 30, giving
		// 30*1000 + 12*60000 = 750000 ms.
		long total_time = (Integer.parseInt(separated1[1].trim()) * 1000) + (Integer.parseInt(separated1[0].trim())* 60000);
		Log.d("times",String.valueOf(total_time));
		// Ticks once per second; 749000 ms left formats as "12 : 29 ". That text keeps the "mm :
		// ss" shape, so the Next handler can parse it again.
		fbCountDown = new CountDownTimer(total_time, 1000) {
							public void onTick(long millisUntilFinished) {
								// When less than 1000 ms remains, the tick leaves the last shown
								// value in place until onFinish writes its own text.
								if(millisUntilFinished > 1000){
									Log.d("text1111","chalu");
									String text = String.format(Locale.getDefault(), "%02d : %02d ",TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
									Log.d("text1111",text);
									time_text.setText(text);
		                        }
                        }
                            public void onFinish() {
							time_text.setText("0 : 0 ");
							AlertDialog.Builder builder = new AlertDialog.Builder(Incomplete.this);
						    // The dialog cannot be cancelled, so the only way out is OK, which
						    // stores the timeout rows and moves on to the results.
						    builder.setMessage("Your quiz time limit is over.")
					           .setCancelable(false)
					           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int id) {
									   // Reopens the shared adapter field before running the
									   // query.
									   mcq_adapter.Open();
									 Cursor time_cursor = mcq_adapter.fetchAllMcqaftertimeover(cat_id);
									 Log.d("time_cursorcount", String.valueOf(time_cursor.getCount()));
										if (time_cursor.getCount() != 0 && time_cursor != null) {
										 time_cursor.moveToFirst();
										 // record every unanswered question as timed out
										 for(int a =0;a<time_cursor.getCount();a++){
											remain_quest_id = time_cursor.getString(time_cursor.getColumnIndex("quest_id"));
											Log.d("remain_quest_id",remain_quest_id);
											remain_correct_ans = time_cursor.getString(time_cursor.getColumnIndex("correct_ans"));
											final java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
												final java.util.Date date = new Date(System.currentTimeMillis());
												String act_date = dateFormat.format(date);
												Log.d("date", act_date);
														/***** For Login User ******/
														ProfileDBAdapter dbhelper = new ProfileDBAdapter(Incomplete.this);
														dbhelper.Open();
														Cursor prof_cursor = dbhelper.fetchallProfileDetails();
														if (prof_cursor.getCount() != 0 && prof_cursor != null) {
															prof_cursor.moveToFirst();
															prof_email = prof_cursor.getString(prof_cursor
																	.getColumnIndex("email"));
														}
												// Each timed-out row gets the answer text "timeout",
												// time "00:00:00", option position "0" and the
												// correct answer from the query.
												mcq_adapter.insertMCqUserAns(cat_id, remain_quest_id,"timeout",
														"00:00:00", prof_email
														, act_date,remain_correct_ans,"0");

											// Moves the cursor forward so that each pass of the
											// loop reads the next of the getCount rows.
											time_cursor.moveToNext();				  
										 }
										}
										Intent i = new Intent(Incomplete.this, ResultActivity.class);
										Bundle bundle1 = new Bundle();
										// The category id sent on is taken from the current
										// question, not from the cat_id extra.
										bundle1.putString("cat_id", String.valueOf(currentQ.getCATID()));
										bundle1.putString("listtype", "complete");
										bundle1.putInt("pending_count", question_count);
										bundle1.putString("mcq_type", mcq_type);
										// ResultActivity receives complete_time under the "time"
										// key, whereas the relaunch path sends the remaining clock
										// text.
										bundle1.putString("time", complete_time);
										bundle1.putString("from", "other");
										bundle1.putString("author_name", author_name);
										i.putExtras(bundle1);
										startActivity(i);
										// Finishing removes the expired quiz from the back stack.
										finish();
					               }
					           });
					    AlertDialog alert = builder.create();
					    alert.setTitle("Quiz Time Over");
					    // Skips showing the dialog when the activity is already finishing, because
					    // its window may be gone by then.
					    if (!Incomplete.this.isFinishing()) {
							alert.show();
							}
                            }
                        };
        fbCountDown.start();
		next.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Resets to 0 and then takes the index of whichever option is checked. The
						// RadioGroup allows at most one, so rdans1 to rdans5 map to 1 to 5, which
						// is the same mapping setQuestionView uses to restore a saved answer.
						position = 0;
						if(rdans1.isChecked()){
							position = 1;
						}
						if(rdans2.isChecked()){
							position = 2;
						}
						if(rdans3.isChecked()){
							position = 3;
						}
						if(rdans4.isChecked()){
							position = 4;
						}
						if(rdans5.isChecked()){
							position = 5;
						}
						String str1 = time_text.getText().toString();
						
						String[] separated1 = str1.split(":");
						long total_time = (Integer.parseInt(separated1[1].trim()) * 1000) + (Integer.parseInt(separated1[0].trim())* 60000);
						// Turns the remaining clock text into "0:m:s" without zero padding: "12 :
						// 29 " gives 749000 ms, which is 12 minutes and 749-720=29 seconds, so
						// "0:12:29". The value is the time left on the clock, not the time spent.
						String time_taken = "0:"+TimeUnit.MILLISECONDS.toMinutes(total_time) + ":" + (TimeUnit.MILLISECONDS.toSeconds(total_time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(total_time)));
					// A checked id of -1 means no option is selected.
					if(radiogrup.getCheckedRadioButtonId() == -1){
						
						Toast.makeText(Incomplete.this,"Please select option",Toast.LENGTH_SHORT).show();
					}else{
						
						int selected_Id = radiogrup.getCheckedRadioButtonId();
						// The stored answer is the text of the selected option, found by its id.
						String user_ans = ((RadioButton)findViewById(selected_Id)).getText().toString();
						Log.d("yourans",String.valueOf(currentQ.getANSWER() +" "+position +":::::"+user_ans));
														final java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
														final java.util.Date date = new Date(System.currentTimeMillis());
														String act_date = dateFormat.format(date);
														Log.d("date", act_date);
														/***** For Login User ******/
														ProfileDBAdapter dbhelper = new ProfileDBAdapter(Incomplete.this);
														dbhelper.Open();
														// Only the first profile row is read, and its email
														// is attached to the answer row.
														Cursor prof_cursor = dbhelper.fetchallProfileDetails();
														if (prof_cursor.getCount() != 0 && prof_cursor != null) {
															prof_cursor.moveToFirst();
															prof_email = prof_cursor.getString(prof_cursor
																	.getColumnIndex("email"));
														}
														prof_cursor.close();
														dbhelper.close();
										// A local adapter that hides the field of the same name;
										// it is opened and closed within this click.
										MCQ_Adapter mcq_adapter = new MCQ_Adapter(Incomplete.this);
										mcq_adapter.Open();
										// Looks for a saved answer for this category and question:
										// with no rows it inserts one, otherwise it updates the
										// row keyed by column 0 of the first row.
										Cursor mcq_user_ans_cursor = mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()),String.valueOf(currentQ.getID()));
										Log.d("mcq_user_ans_cursor",String.valueOf(mcq_user_ans_cursor.getCount()));
										if(mcq_user_ans_cursor.getCount() == 0){					 
											mcq_adapter.insertMCqUserAns(String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()),
													user_ans,
													time_taken, prof_email
													, act_date,currentQ.getANSWER(),String.valueOf(position));
										}else{
											mcq_user_ans_cursor.moveToFirst();
											mcq_adapter.updateMCqUserAns(String.valueOf(mcq_user_ans_cursor.getString(0)),String.valueOf(currentQ.getCATID()), String.valueOf(currentQ.getID()),
													user_ans,
													time_taken, prof_email
													, act_date,currentQ.getANSWER(),String.valueOf(position));
										}
										mcq_user_ans_cursor.close();
										Log.d("qid",String.valueOf(qid)+"::"+String.valueOf(quesList.size()));
										// Worked example: with 3 questions, qid 0 and 1 move on to
										// the next question, while qid 2 is the last one and takes
										// the ending branch.
										if (qid <  quesList.size()-1) {
											setQuestionView(true, true);
										}else{
											Toast.makeText(Incomplete.this,"This is last Question",Toast.LENGTH_SHORT).show();
											// If this query returns any rows, the quiz restarts in
											// a new instance of this activity; otherwise it goes
											// to the results.
											Cursor mcq_selected_ans_cursor = mcq_adapter.fetchAllMcqUseranswithzero(String.valueOf(currentQ.getCATID()));
											Log.d("mcq_selected_ans_cursor",String.valueOf(mcq_selected_ans_cursor.getCount()));
											if(mcq_selected_ans_cursor.getCount() != 0 && mcq_selected_ans_cursor != null){
												Intent i = new Intent(Incomplete.this,Incomplete.class);
												Bundle bundle = new Bundle();
												bundle.putString("cat_id", String.valueOf(currentQ.getCATID()));
												bundle.putInt("pending_count", question_count);
												bundle.putString("mcq_type", mcq_type);
												// Passes the current clock text, so the new
												// instance's countdown carries on from the time
												// left.
												bundle.putString("time", time_text.getText().toString());
												bundle.putString("complete_time", complete_time);
												bundle.putString("author_name", author_name);
												i.putExtras(bundle);
												startActivity(i);
												finish();
											}else{
												Intent i = new Intent(Incomplete.this, ResultActivity.class);
												Bundle bundle = new Bundle();
												bundle.putString("cat_id", String.valueOf(currentQ.getCATID()));
												bundle.putString("listtype", "complete");
												bundle.putInt("pending_count", question_count);
												bundle.putString("mcq_type", mcq_type);
												bundle.putString("time", complete_time);
												bundle.putString("from", "other");
												bundle.putString("author_name", author_name);
												i.putExtras(bundle);
												startActivity(i);
												finish();
											}
											mcq_selected_ans_cursor.close();
										}
										mcq_adapter.close();
					}
				}

				});	
		mcq_adapter = new MCQ_Adapter(Incomplete.this);
		mcq_adapter.Open();

		// Loads the questions still to be done. quesList.get(0) below requires at least one, and
		// all_quesList is used only to number them.
		quesList  = mcq_adapter.getAllIncompleteQuestions(String.valueOf(cat_id));
		all_quesList  = mcq_adapter.getAllQuestions(cat_id);
		Log.d("nfwrenfjerw",String.valueOf(quesList.size()));
		currentQ = quesList.get(qid);
		setQuestionView(true,false);
	}
				/**
				 * With moveQid set, qid moves forward by one, or back by one but never below 0. If
				 * qid ends past the end of the list, currentQ stays on the previous question. All
				 * view updates then run on the UI thread.
				 */
				private void setQuestionView(boolean forward, boolean moveQid) {
					if (moveQid) {
						if (forward) {
							Log.d("inside","if");
							qid++;
						
						} else {
							if (qid > 0) {Log.d("inside","else");
								qid--;
							} 
						}
					}
					if (qid < quesList.size()) {
						currentQ = quesList.get(qid);
					}

					runOnUiThread(new Runnable() {

								
						@Override
						public void run() {
							Log.d("inside","setquestion");
							rdans1.setChecked(false);
							rdans2.setChecked(false);
							rdans3.setChecked(false);
							rdans4.setChecked(false);
							rdans5.setChecked(false);
							// Every option is unchecked and hidden first, then only options with
							// non-empty text are shown again, so no button is left over from the
							// previous question.
							rdans1.setVisibility(View.GONE);
							rdans2.setVisibility(View.GONE);
							rdans3.setVisibility(View.GONE);
							rdans4.setVisibility(View.GONE);
							rdans5.setVisibility(View.GONE);
							radiogrup.clearCheck();
							MCQ_Adapter mcq_adapter = new MCQ_Adapter(Incomplete.this);
							mcq_adapter.Open();
							// A fresh adapter is opened here and closed right after the lookup,
							// separate from the shared field.
							Cursor new_mcq_cursor = mcq_adapter.fetchAllMcqUserans(String.valueOf(currentQ.getCATID()),String.valueOf(currentQ.getID()));
							Log.d("new_mcq_cursor",String.valueOf(new_mcq_cursor.getCount())+":"+String.valueOf(currentQ.getCATID())+":"+String.valueOf(currentQ.getID()));
							// restore a previously saved answer
							if(new_mcq_cursor.getCount() != 0 && new_mcq_cursor != null){
								new_mcq_cursor.moveToFirst();
								String data_userpos = new_mcq_cursor.getString(new_mcq_cursor.getColumnIndex("user_anspos"));
								Log.d("data_userpos",data_userpos);
									// Only the values "1" to "5" check a button; any other stored
									// value leaves all options unchecked.
									if(data_userpos.equals("1")){
										rdans1.setChecked(true);
									}else if(data_userpos.equals("2")){
										rdans2.setChecked(true);
									}else if(data_userpos.equals("3")){
										rdans3.setChecked(true);
									}else if(data_userpos.equals("4")){
										rdans4.setChecked(true);
									}else if(data_userpos.equals("5")){
										rdans5.setChecked(true);
									}
							}
							new_mcq_cursor.close();
							mcq_adapter.close();
									List<String> string_ques_id = new ArrayList<String>();
							for(int i=0;i<all_quesList.size();i++){
								string_ques_id.add(String.valueOf(all_quesList.get(i).getID()).trim());
								Log.d("all_quesListttt",String.valueOf(all_quesList.get(i).getID()));
							}
							Log.d("all_quesListttt",String.valueOf(currentQ.getID()));
							// The question number is the 1-based position of the current id in the
							// full category list. An id at index 4 shows "Q. 5", and an id that is
							// not found gives -1 + 1 = 0.
							int pos_no  = string_ques_id.indexOf(String.valueOf(currentQ.getID()).trim()) + 1;
							String quest_no = String.valueOf(pos_no);
							temp_text.setText("Q. "+quest_no+" " +currentQ.getQUESTION());
							if(currentQ.getOPTA() != null && !currentQ.getOPTA().isEmpty()) { 
							rdans1.setText(currentQ.getOPTA());
							rdans1.setVisibility(View.VISIBLE);
							}
							if(currentQ.getOPTB() != null && !currentQ.getOPTB().isEmpty()) { 
							rdans2.setText(currentQ.getOPTB());
							rdans2.setVisibility(View.VISIBLE);
							}
							if(currentQ.getOPTC() != null && !currentQ.getOPTC().isEmpty()) { 
							rdans3.setText(currentQ.getOPTC());
							rdans3.setVisibility(View.VISIBLE);
							}
							// The view4 divider is shown only when there is a fourth option and
							// hidden otherwise.
							final View dividerView = rootView.findViewById(R.id.view4);
							if(currentQ.getOPTD() != null && !currentQ.getOPTD().isEmpty()) { 
							rdans4.setText(currentQ.getOPTD());
							rdans4.setVisibility(View.VISIBLE);
							dividerView.setVisibility(View.VISIBLE);
							}else{
								dividerView.setVisibility(View.GONE);
							}
							if(currentQ.getOPTE() != null && !currentQ.getOPTE().isEmpty()) { 
							rdans5.setText(currentQ.getOPTE());
							rdans5.setVisibility(View.VISIBLE);
							}
							Log.d("quesListmdfkenf",String.valueOf(quesList.size()));								
						}
					});
				}
            /**
             * Callback that sets the invalidated drawable as the action bar background and passes
             * frame scheduling to the handler, whose postAtTime takes uptime-based times as
             * Drawable.Callback supplies them.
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
	@Override
	public void onDestroy() {
		// Cancelling stops later ticks and the time-over dialog and database writes in onFinish
		// from running after the activity is destroyed.
		if (fbCountDown != null) {
			fbCountDown.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Builds an instance with the no-argument constructor; it is not started by the system and has
	 * no intent extras.
	 */
	public static Incomplete newInstance() {
		Incomplete fragment = new Incomplete();
		return fragment;
	}
}
