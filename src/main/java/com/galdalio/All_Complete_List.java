/*
 * Lists the question sets treated as complete. onCreate sets the status bar and a fading action
 * bar background, inflates the MCQ home layout into the inherited content frame and hides its
 * pending and incomplete sections. It then walks every set from MCQ_Adapter, keeps those with at
 * least one question and reads each one's answer counts. The sets that pass the completeness test
 * go into mcqCompleteItemsArrayList, which alone feeds the complete list view.
 */
package com.galdalio;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;

public class All_Complete_List extends MainActivity{
	View rootView;
	FrameLayout content;
	public static All_Complete_List newInstance() {

		All_Complete_List complete_frag = new All_Complete_List();


		return complete_frag;
	}

	LinearLayout peniding_linear,incomplete_linear,complete_linear;
	ExpandableHeightListView pending_listview,incomplete_listview,complete_listview;
	TextView pend_hd,pend_show_more,incomplete_hd,incomplete_show_more,
	complete_hd,complete_show_more;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	/**
	 * mcqItemsArrayList collects every set that has questions, but only the complete list is shown
	 * on this screen.
	 */
	private ArrayList<McqItems> mcqItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqPendingItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqIncompleteItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqCompleteItemsArrayList = new ArrayList<McqItems>();
	/**
	 * Reassigned for each set inside the loop and closed at the end of each pass, whether or not
	 * that set had questions.
	 */
	Cursor question_count_cursor;
	String cat_id,cat_name,schedule,active_flag,incomplete_catid,author_name;
	private String uemail;
	private final Handler handler = new Handler();
	boolean parentlogin = false;
	boolean nologin = false;
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// The status bar color takes effect because translucent status is cleared and system bar
		// backgrounds are drawn.
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));

		ColorDrawable colorDrawable = new ColorDrawable(currentColor);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		oldBackground = ld;

		currentColor = Color.parseColor("#FFD24726");
		colorDrawable = new ColorDrawable(currentColor);
		bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ldNew = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});
		getSupportActionBar().setBackgroundDrawable(ldNew);
		// Fades from the gray layer to the new one over 20 milliseconds; this transition replaces
		// ldNew as the bar background.
		TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ldNew});

		getSupportActionBar().setBackgroundDrawable(td);

		td.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// ldNew is kept as oldBackground, the layer now on screen.
		oldBackground = ldNew;

		getSupportActionBar().setTitle("Complete List");
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.mcq_home, null);
		
			content = (FrameLayout) findViewById(R.id.content);
			// Added at index 0, beneath any later children of the frame.
			content.addView(rootView, 0);

		peniding_linear = (LinearLayout) rootView.findViewById(R.id.peniding_linear);
		incomplete_linear = (LinearLayout) rootView.findViewById(R.id.incomplete_linear);
		complete_linear = (LinearLayout) rootView.findViewById(R.id.complete_linear);

		complete_listview = (ExpandableHeightListView)rootView.findViewById(R.id.complete_list);
		
		// Only the complete section stays visible; the pending and incomplete list views are not
		// looked up here.
		incomplete_linear.setVisibility(View.GONE);
		peniding_linear.setVisibility(View.GONE);
		
		MCQ_Adapter mcq_adapter = null;

		Cursor mcq_cursor;

		mcq_adapter = new MCQ_Adapter(this);
		// The adapter stays open across the whole loop, since each pass runs two more queries on
		// it.
		mcq_adapter.Open();

		mcq_cursor = mcq_adapter.fetchAllMcqSet();
		Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));

		if(mcq_cursor.getCount()==0||mcq_cursor==null){
		}
		else {

			mcq_cursor.moveToFirst();
			// The loop runs getCount times, and moveToNext at the end of each pass keeps the
			// cursor in step with i.
			for(int i=0;i<mcq_cursor.getCount();i++){

				McqItems item = new McqItems();
				// Values are read by column name into the shared fields, which each pass
				// overwrites.
				cat_id = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_id"));
				cat_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_name"));
				schedule = mcq_cursor.getString(mcq_cursor.getColumnIndex("schedule"));
				active_flag = mcq_cursor.getString(mcq_cursor.getColumnIndex("active_flag"));
				author_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("authorname"));

				Log.d("mcq_set",cat_id +":"+cat_name+":"+schedule+":"+active_flag);

				question_count_cursor = mcq_adapter.fetchAllquestionByCatId(cat_id);
				Log.d("question_count_cursor",cat_id+"::"+String.valueOf(question_count_cursor.getCount()));

				// A set with no questions gets no item fields and is left out of every list.
				if(question_count_cursor.getCount()==0){
				}
				else {

					item.cat_id = cat_id;
					item.cat_name = cat_name;
					item.schedule = schedule;
					// The stored count is the number of question rows, kept as text.
					item.question_count = String.valueOf(question_count_cursor.getCount());
					item.author_name = author_name;

					mcqItemsArrayList.add(item);

					// Row columns are read by position: 0 total, 1 attempted, 2 skipped, 3 timed
					// out. They are compared as text, so "5" and "05" differ.
					Cursor counts = mcq_adapter.fetchAllMcqAnswerCounts(cat_id);
					counts.moveToFirst();

					String total_question = counts.getString(0);
					String attempted = counts.getString(1);
					String skipped = counts.getString(2);
					String timed_out = counts.getString(3);

					Log.d("countsssssss",cat_id+"::"+total_question+"::"+attempted+"::"+skipped);
					counts.close();

					// A set counts as complete once it has been attempted and nothing is left open
					if(attempted.equals("0")){
					}else if(total_question.equals(attempted)){

						// With total and attempted both 10, the set is listed when skipped
						// is 0, or when it is nonzero and timed_out is nonzero. For example, 2
						// skipped with 0 timed out is left out.
						if(skipped.equals("0")){
							// Fully attempted with nothing skipped.
							mcqCompleteItemsArrayList.add(item);
						}else if(!timed_out.equals("0")){
							// Fully attempted, some questions skipped, but something timed out.
							mcqCompleteItemsArrayList.add(item);
						}
					}

					else if(!total_question.equals(attempted)&&!timed_out.equals("0")){
						// A partly attempted set counts once anything has timed out. Total 10,
						// attempted 6, timed out 4 is listed; with timed out 0 it is not.
						mcqCompleteItemsArrayList.add(item);
					}
				}
				question_count_cursor.close();
				mcq_cursor.moveToNext();
			}

			Log.d("mcqItemsArray", String.valueOf(mcqCompleteItemsArrayList.size()));

		}

		// Closed after the loop whether or not any rows were found.
		mcq_cursor.close();

		// Built from the complete list only, tagged "c".
		McqCustomItem_Adapter complete_adapter = new McqCustomItem_Adapter(this, android.R.id.text1,  mcqCompleteItemsArrayList,"c");
		Log.d("mcq_adapter_count",String.valueOf(complete_adapter.getCount()));

		complete_listview.setAdapter(complete_adapter);
		complete_listview.setExpanded(true);

	}
}
