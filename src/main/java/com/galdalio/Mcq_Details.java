/*
 * Shows a quiz's summary screen and launches the quiz. onCreate reads the quiz parameters from the
 * intent extras, colors the status bar and action bar, and inflates its layout into the content
 * frame it finds in the activity. It then asks MCQ_Adapter for the category's attempt record. When
 * attemptcount is at least 1, it shows the stored score as a percentage, a remark, the correct
 * count and the time spent. A second query supplies the difficulty label, and the start button
 * passes the same five extras on to CurlActivity.
 */
package com.galdalio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

public class Mcq_Details extends MainActivity{
	
	TextView txt_quiz,txt_total_question,txt_total_time,txt_difficulty,txt_quiz_name,txt_prev_attempt_result,
	         txt_prev_total_per,txt_prev_total_correct_answer,txt_prev_total_time_spent,txt_prev_remark;
	Button start_quiz;
	String mcq_type,author_name;
	String time,difficulty,track_catid;
	/**
	 * Question count from the "pending_count" extra. It is shown as the total, used as the "Of"
	 * figure for the previous score, and passed on unchanged when the quiz starts.
	 */
	int pending_count;
	FrameLayout content;
	View rootView;
	MCQ_Adapter mcq_adapter;
	
	LinearLayout linearprev_attempt_result;
	/**
	 * Trimmed string columns of the previous attempt row, kept as text and parsed only to work out
	 * the percentage.
	 */
	String correctans_cout,time_spend,quest_count,last_attemt_date;
	double round_result;
	
	 public static Mcq_Details newInstance()
	 {
		 return  new Mcq_Details();
	 }

	 private final Handler handler = new Handler();
	 private Drawable oldBackground = null;
	 /**
	  * Starting action-bar grey, which is the first layer of the fade; onCreate replaces it with
	  * the quiz color.
	  */
	 private int currentColor = 0xFF666666;
	 /**
	  * Sends a drawable's redraw requests to the action bar background, and runs or cancels its
	  * timed frames on handler, which is bound to the thread that created the activity.
	  */
	 private Drawable.Callback drawableCallback = new Drawable.Callback() 
	 {
	        @Override
	        public void invalidateDrawable(Drawable who) 
	        {
	            getSupportActionBar().setBackgroundDrawable(who);
	        }
	        
	        @Override
	        public void scheduleDrawable(Drawable who, Runnable what, long when)
	        {
	            handler.postAtTime(what, when);
	        }
	        
	        @Override
	        public void unscheduleDrawable(Drawable who, Runnable what) 
	        {
	            handler.removeCallbacks(what);
	        }
	    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Runs before the lookups of R.id.drawer_layout and R.id.content below, which search the
		// activity's current layout.
		super.onCreate(savedInstanceState);
		
		 Window window = getWindow();
	            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	            // The status-bar color only shows because the flag above lets the window draw
	            // system bar backgrounds and translucent status is cleared.
	            window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
	        
	        		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
			        Drawable bottomDrawable_0 = getResources().getDrawable(R.drawable.actionbar_bottom);
			        oldBackground = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable_0 });
			        
			        currentColor = Color.parseColor("#FFD24726");
			        
			        ColorDrawable colorDrawable_old = new ColorDrawable(currentColor);
			        Drawable bottomDrawable_1 = getResources().getDrawable(R.drawable.actionbar_bottom);
			        LayerDrawable ld_1 = new LayerDrawable(new Drawable[] { colorDrawable_old, bottomDrawable_1 });
			        getSupportActionBar().setBackgroundDrawable(ld_1);
			        
			        // Fades from the grey pair to the colored pair. Each pair keeps
			        // actionbar_bottom on top of its color, so only the color changes during the
			        // 20 ms transition.
			        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
			        		
			                oldBackground,
			                ld_1,
			        });
			            getSupportActionBar().setBackgroundDrawable(td);
			        td.startTransition(20);
			        getSupportActionBar().setDisplayShowTitleEnabled(true);
			        getSupportActionBar().setDisplayShowTitleEnabled(true);
			        // Keeps the colored pair as the starting point for any later fade.
			        oldBackground = ld_1;
		
		
		DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		LayoutInflater inflater1 = (LayoutInflater)  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added at index 0, so it sits beneath any child the
		// content frame already holds.
		rootView = inflater1.inflate(R.layout.mcq_details, null,false);
		content=(FrameLayout)findViewById(R.id.content);
		content.addView(rootView,0);
		
		linearprev_attempt_result=(LinearLayout)rootView.findViewById(R.id.linearprev_attempt_result);
		txt_prev_attempt_result=(TextView)rootView.findViewById(R.id.txt_prev_attempt_result);
		
		txt_prev_remark=(TextView)rootView.findViewById(R.id.txt_prev_remark);
		txt_prev_total_correct_answer=(TextView)rootView.findViewById(R.id.txt_prev_total_correct_answer);
		txt_prev_total_per=(TextView)rootView.findViewById(R.id.txt_prev_total_per);
		txt_prev_total_time_spent=(TextView)rootView.findViewById(R.id.txt_prev_total_time_spent);
		
		txt_quiz=(TextView)rootView.findViewById(R.id.txt_quiz);
		txt_total_question=(TextView)rootView.findViewById(R.id.txt_total_question);
		txt_total_time=(TextView)rootView.findViewById(R.id.txt_total_time);
		txt_difficulty=(TextView)rootView.findViewById(R.id.txt_difficulty);
		txt_quiz_name=(TextView)rootView.findViewById(R.id.txt_quiz_name);
		start_quiz=(Button)rootView.findViewById(R.id.start_quiz);
		
		 // The extras are optional here, but without them the fields stay null and track_catid is
		 // still parsed below.
		 Bundle b=this.getIntent().getExtras();
		 if(b!=null)
		 {
			pending_count=b.getInt("pending_count");
			 track_catid=b.getString("cat_id");
			 time=b.getString("time");
			 mcq_type=b.getString("mcq_type");
			 author_name=b.getString("author_name");
		 }
		 getSupportActionBar().setTitle(mcq_type);
			 
	        mcq_adapter = new MCQ_Adapter(this);
			// The adapter must be opened before either fetch below.
			mcq_adapter.Open();		
			
			Log.d("track_catid",track_catid);
			
			// track_catid must be an integer string. Integer.parseInt throws NumberFormatException
			// on anything else, including null when no extras arrived.
			Cursor previous_track_attempt_cursor = mcq_adapter.fetchalltrackatmptdatasbytrackcatid(Integer.parseInt(track_catid));	
			Log.d("cursor_count",String.valueOf(previous_track_attempt_cursor.getCount()));
			
			if(previous_track_attempt_cursor.getCount() != 0)
			{
				// Only the first matching row is read.
				previous_track_attempt_cursor.moveToFirst();
				
				int attempt_count=Integer.parseInt(previous_track_attempt_cursor.getString(previous_track_attempt_cursor.getColumnIndex("attemptcount")));
				
				Log.d("atmpcount",String.valueOf(attempt_count));
				
				
				if(attempt_count>=1)
				{
					linearprev_attempt_result.setVisibility(View.VISIBLE);
					
					correctans_cout=previous_track_attempt_cursor.getString(previous_track_attempt_cursor.getColumnIndex("correctanscount")).trim();				
					time_spend=previous_track_attempt_cursor.getString(previous_track_attempt_cursor.getColumnIndex("time_spend")).trim();		
					quest_count=previous_track_attempt_cursor.getString(previous_track_attempt_cursor.getColumnIndex("totalquescount")).trim();
					last_attemt_date=previous_track_attempt_cursor.getString(previous_track_attempt_cursor.getColumnIndex("lastattemptdate")).trim();
			        
					Log.d("ngen",correctans_cout+"#"+time_spend+"#"+quest_count+"#"+last_attemt_date);
					
					// Percentage of correct answers, rounded to two decimals
					round_result = Math.round(( (Double.parseDouble(correctans_cout)/Double.parseDouble(quest_count))*100 * 100.0)) / 100.0;
					 
					
					// Worked example: correctanscount "7" and totalquescount "9" give 7/9*100 =
					// 77.777…, and times 100 that is 7777.77…. Math.round gives 7778, and dividing
					// by 100.0 yields 77.78, shown as "Total Percent :77.78%" with the remark
					// Best.
					txt_prev_total_per.setText("Total Percent :"+String.valueOf(round_result)+"%");
					
					// Bands: below 50 is Fail, 50 up to but not including 75 is Good, 75 up to but
					// not including 100 is Best, and exactly 100 is Excellent.
					if(round_result<50)
					{
						txt_prev_remark.setText("Remark :  Fail");
					}
					
					else if(round_result>=50 && round_result<75)
					{
						txt_prev_remark.setText("Remark :  Good");
					}
					
					else if(round_result>=75 && round_result<100)
					{
						txt_prev_remark.setText("Remark :  Best");
					}
					
					else if(round_result==100)
					{
						txt_prev_remark.setText("Remark :  Excellent");
					}
					
					// The denominator comes from the pending_count extra, not from the stored
					// totalquescount used for the percentage.
					txt_prev_total_correct_answer.setText("Total Correct Answer : " +correctans_cout+" Of "+String.valueOf(pending_count));
					
					txt_prev_total_time_spent.setText("Total Time Spent : " +time_spend);					
			    
				}
			}
		
		 
		 
			// Closed once its values are copied into the fields above, which stay readable after
			// the close.
			previous_track_attempt_cursor.close();
		 // The category row supplies the difficulty. A stored "0" is shown as "none" and any other
		 // value as it is stored.
		 Cursor catlist_cur = mcq_adapter.fetchallcatlistdatasbycatid(Integer.parseInt(track_catid));
         Log.d("catlist_cursor",String.valueOf(catlist_cur.getCount()));
					if (catlist_cur.getCount() != 0)
					{
						catlist_cur.moveToFirst();
						difficulty = catlist_cur.getString(catlist_cur.getColumnIndex("difficulty"));	
						
						if(difficulty.equals("0"))
						{
							difficulty="none";
						}
						else
						{
							difficulty=difficulty;
						}
							
					}
		    
					catlist_cur.close();
		 txt_quiz.setText(author_name);
		 txt_total_question.setText("Toatl Question : "+String.valueOf(pending_count));
		 txt_total_time.setText("Time : "+time);
		 txt_difficulty.setText("Difficulty : "+difficulty);
		 txt_quiz_name.setText(mcq_type);
		 // The listener reads the fields at click time and sends them under the same keys this
		 // screen was started with.
		 start_quiz.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view)
				{
					Intent calintent = new Intent(Mcq_Details.this,CurlActivity.class);
					Bundle b = new Bundle();
					b.putInt("pending_count", pending_count);
					b.putString("cat_id", track_catid);
					b.putString("time", time);
					b.putString("mcq_type", mcq_type);
					b.putString("author_name",author_name);
					calintent.putExtras(b);
					Mcq_Details.this.startActivity(calintent);
				}
			});
		
	}

}
