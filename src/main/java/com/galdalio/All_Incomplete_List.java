/*
 * Builds a screen that lists multiple-choice sets that have been partly answered but are not
 * finished. onCreate colours the status bar, fades the action bar background, inflates the shared
 * mcq_home layout into the inherited content frame and hides that layout's pending and complete
 * sections. It then walks every set that MCQ_Adapter returns, skips sets without questions, reads
 * each remaining set's answer counts and keeps the sets that pass the incomplete test. The kept
 * items go to McqCustomItem_Adapter with the tag "i" and fill the incomplete list view.
 */
package com.galdalio;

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

public class All_Incomplete_List extends MainActivity {
	ExpandableHeightListView incomplete_listview,pending_listview,complete_listview;
	String cat_id,cat_name,schedule,active_flag,incomplete_catid,author_name;
	/**
	 * Collects every set that has at least one question, whatever its answer counts; on this
	 * screen only the incomplete list below is handed to the adapter.
	 */
	private ArrayList<McqItems> mcqItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqPendingItemsArrayList = new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqIncompleteItemsArrayList=new ArrayList<McqItems>();
	private ArrayList<McqItems> mcqCompleteItemsArrayList=new ArrayList<McqItems>();
	FrameLayout content;
	TextView pend_hd,incomplete_hd, complete_hd,pend_show_more,incomplete_show_more, complete_show_more;
	LinearLayout complete_linear,peniding_linear,incomplete_linear;
    View rootView;
	private final Handler handler = new Handler();
	Cursor question_count_cursor;
	private String uemail;
	private LoginDBAdapter ChkLogin;
	private ProfileDBAdapter ChkNewLogin;
	boolean parentlogin = false;
	boolean nologin = false;
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	/**
	 * Callback for an animated action bar background: each invalidation sets that drawable as the
	 * background again, and timed frames are posted to or removed from the handler.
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
	public static All_Incomplete_List newInstance() {
		All_Incomplete_List fragment = new All_Incomplete_List();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Window window = this.getWindow();

		// draw the status bar background ourselves instead of a translucent one
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// finally change the color
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_pedi_poll));
		// The starting colour, layered under actionbar_bottom, becomes the first state of the
		// fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);

		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;
		// currentColor is replaced here, so the second layer pair and any later use of the field
		// carry the new colour.
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable(ld2);
		// The TransitionDrawable replaces ld2 as the background and cross-fades from ld to ld2;
		// startTransition(20) runs that fade over 20 milliseconds.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// ld2 is kept as the background to fade from next time.
		oldBackground = ld2;

		getSupportActionBar().setTitle("Incomplete List");


        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added at index 0, so it is the first child of the content
        // frame and is drawn beneath any others there.
        rootView = inflater.inflate(R.layout.mcq_home,null, false);
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
		peniding_linear = (LinearLayout) rootView
				.findViewById(R.id.peniding_linear);
		incomplete_linear = (LinearLayout) rootView
				.findViewById(R.id.incomplete_linear);
		complete_linear = (LinearLayout) rootView
				.findViewById(R.id.complete_linear);
		incomplete_listview = (ExpandableHeightListView) rootView.findViewById(R.id.incomplete_list);
		// Only the incomplete section of the shared layout stays visible.
		peniding_linear.setVisibility(View.GONE);
		complete_linear.setVisibility(View.GONE);


		MCQ_Adapter mcqAdapter = new MCQ_Adapter(All_Incomplete_List.this);

		// The adapter is opened before any fetch call, and every fetch below goes through it.
		mcqAdapter.Open();

		Cursor mcq_cursor = mcqAdapter.fetchAllMcqSet();
		Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));


		// With no sets the loop is skipped, the list stays empty and the list view gets an adapter
		// with no rows.
		if (mcq_cursor.getCount() != 0&&mcq_cursor!=null) {

			mcq_cursor.moveToFirst();

			// Runs once per set row and moves the cursor forward at the end of each pass; cat_id
			// and the related fields hold only the current row's values.
			for (int i = 0; i < mcq_cursor.getCount(); i++) {
				McqItems mcqItems=new McqItems();

				cat_id = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_id"));
				cat_name = mcq_cursor.getString(mcq_cursor.getColumnIndex("cat_name"));
				schedule = mcq_cursor.getString(mcq_cursor.getColumnIndex("schedule"));
				active_flag = mcq_cursor.getString(mcq_cursor.getColumnIndex("active_flag"));
				author_name=mcq_cursor.getString(mcq_cursor.getColumnIndex("authorname"));
				Log.d("mcq_set", cat_id+":"+cat_name+":"+schedule+":"+active_flag);

				question_count_cursor = mcqAdapter
						.fetchAllquestionByCatId(cat_id);

				Log.d("question_count_cursor", cat_id+"::"+String.valueOf(question_count_cursor.getCount()));
				// The row count for this cat_id becomes question_count; a set with no questions
				// joins no list at all.
				if (question_count_cursor.getCount() != 0) {

					mcqItems.cat_id = cat_id;
					mcqItems.cat_name = cat_name;
					mcqItems.schedule = schedule;
					mcqItems.question_count = String.valueOf(question_count_cursor.getCount());
					mcqItems.author_name = author_name;

					// Added before the answer test, so this list gets every set with questions,
					// while only sets that pass the test also join the incomplete list.
					mcqItemsArrayList.add(mcqItems);


					String totalcount="",selectedcount="",skippedcount="",timeoutcount="";

					Cursor counts_cursor=mcqAdapter.fetchAllMcqAnswerCounts(cat_id);

					// Columns are read by position: 0 total, 1 selected, 2 skipped, 3 timed
					// out. The query must keep this order. Values are compared as strings, so
					// only an exact "0" counts as zero.
					counts_cursor.moveToFirst();


					totalcount=counts_cursor.getString(0);
					selectedcount=counts_cursor.getString(1);
					skippedcount=counts_cursor.getString(2);
					timeoutcount=counts_cursor.getString(3);
					// Closed straight after reading, inside the question branch, so each counts
					// cursor is released before the next set.
					counts_cursor.close();

					Log.d("countsssssss",cat_id+"::"+totalcount+"::"+selectedcount+"::"+skippedcount);


					// a set is incomplete when it has answers but is not finished yet
					if (!selectedcount.equals("0"))
					{
						// A fully answered set counts only while unfinished. For example, total
						// "10", selected "10", skipped "3", timed out "0" is listed. With timed out
						// "1" it is not, and with skipped "0" it is not.
						if(totalcount.equals(selectedcount))
						{
							if (!skippedcount.equals("0") && timeoutcount.equals("0")) {
								mcqIncompleteItemsArrayList.add(mcqItems);
							}
						}
						else {
							// A partly answered set, such as total "10" with selected "4", is
							// listed only while timed out is "0".
							if (!totalcount.equals(selectedcount) && timeoutcount.equals("0")) {
								mcqIncompleteItemsArrayList.add(mcqItems);
							}
						}

					}


				}
				// Closed on every pass, whether or not the set had questions, before the set
				// cursor moves on.
				question_count_cursor.close();
				mcq_cursor.moveToNext();
			}

			Log.d("mcqItemsArray", String.valueOf(mcqIncompleteItemsArrayList.size()));

		}

		// Closed whether or not any set was read.
		mcq_cursor.close();

		// The incomplete list is passed with the tag "i"; the pending screen passes its own list
		// with "p".
		McqCustomItem_Adapter mcqCustomItem_Adapter = new McqCustomItem_Adapter(
				All_Incomplete_List.this, android.R.id.text1,mcqIncompleteItemsArrayList,"i");

		Log.d("mcq_adapter_count", String.valueOf(mcqCustomItem_Adapter.getCount()));


		incomplete_listview.setAdapter(mcqCustomItem_Adapter);
		incomplete_listview.setExpanded(true);
	}

}
