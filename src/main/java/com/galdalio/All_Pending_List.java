/*
 * Builds a screen that lists multiple-choice sets that have questions but no selected answers yet.
 * onCreate takes the same steps as the incomplete screen: it colours the status bar, fades the
 * action bar background and inflates the shared mcq_home layout into the inherited content frame,
 * here hiding the incomplete and complete sections. It walks every set from MCQ_Adapter, skips
 * sets without questions, reads each set's answer counts and keeps a set only when its selected
 * count is exactly "0". The kept items go to McqCustomItem_Adapter with the tag "p" and fill the
 * pending list view.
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

public class All_Pending_List extends MainActivity {
	ExpandableHeightListView incomplete_listview,pending_listview,complete_listview;
	String cat_id,cat_name,schedule,active_flag,incomplete_catid,author_name;
	/**
	 * Collects every set with at least one question; on this screen only the pending list below
	 * reaches the adapter.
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
	 * Callback for an animated action bar background: invalidation sets the drawable as the
	 * background again, and scheduled frames run through the handler.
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
		// The starting colour, layered under actionbar_bottom, is the first state of the fade.
		ColorDrawable colorDrawable = new ColorDrawable(currentColor);

		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		oldBackground = ld;
		// currentColor is overwritten, so the second layer pair uses the new colour.
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable colorDrawable2 = new ColorDrawable(currentColor);
		Drawable bottomDrawable2 = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld2 = new LayerDrawable(new Drawable[] { colorDrawable2, bottomDrawable2 });

		getSupportActionBar().setBackgroundDrawable(ld2);
		// Replaces ld2 with a cross-fade from ld to ld2 that startTransition(20) runs over 20
		// milliseconds.
		TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld2 });
		getSupportActionBar().setBackgroundDrawable(td);
		td.startTransition(20);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// ld2 is kept as the background to fade from next time.
		oldBackground = ld2;

		getSupportActionBar().setTitle("Pending List");


        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Added at index 0 of the content frame, so it is drawn beneath any other children there.
        rootView = inflater.inflate(R.layout.mcq_home,null, false);
        content = (FrameLayout) findViewById(R.id.content);
        content.addView(rootView, 0);
		peniding_linear = (LinearLayout) rootView
				.findViewById(R.id.peniding_linear);
		incomplete_linear = (LinearLayout) rootView
				.findViewById(R.id.incomplete_linear);
		complete_linear = (LinearLayout) rootView
				.findViewById(R.id.complete_linear);
		pending_listview = (ExpandableHeightListView) rootView.findViewById(R.id.pending_list);
		// Only the pending section of the shared layout stays visible.
		incomplete_linear.setVisibility(View.GONE);
		complete_linear.setVisibility(View.GONE);


		MCQ_Adapter mcqAdapter = new MCQ_Adapter(All_Pending_List.this);

		// Must be opened before the fetch calls below.
		mcqAdapter.Open();

		Cursor mcq_cursor = mcqAdapter.fetchAllMcqSet();
		Log.d("mcq_cursor", String.valueOf(mcq_cursor.getCount()));


		// With no sets the loop is skipped and the pending list view shows an empty adapter.
		if (mcq_cursor.getCount() != 0&&mcq_cursor!=null) {

			mcq_cursor.moveToFirst();

			// One pass per set row; the cursor advances at the end of each pass, and the cat_id
			// fields are overwritten on every row.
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
				// A set with zero question rows is left out of every list, even when its counts
				// would make it pending.
				if (question_count_cursor.getCount() != 0) {

					mcqItems.cat_id = cat_id;
					mcqItems.cat_name = cat_name;
					mcqItems.schedule = schedule;
					mcqItems.question_count = String.valueOf(question_count_cursor.getCount());
					mcqItems.author_name = author_name;

					// Every set with questions is added here, before the pending test decides
					// whether it also joins the pending list.
					mcqItemsArrayList.add(mcqItems);


					String totalcount="",selectedcount="",skippedcount="";

					Cursor counts_cursor=mcqAdapter.fetchAllMcqAnswerCounts(cat_id);

					// Columns are read by position: 0 total, 1 selected, 2 skipped. The query
					// must keep this order.
					counts_cursor.moveToFirst();


					totalcount=counts_cursor.getString(0);
					selectedcount=counts_cursor.getString(1);
					skippedcount=counts_cursor.getString(2);
					counts_cursor.getString(3);
					// Released as soon as its values are read, before the next set is fetched.
					counts_cursor.close();

					Log.d("countsssssss",cat_id+"::"+totalcount+"::"+selectedcount+"::"+skippedcount);


					// a set is pending while none of its questions has been answered
					if (selectedcount.equals("0"))
					{
						// Only column 1 decides. For example, total "8" with selected "0" is
						// pending whatever the other counts. The incomplete screen requires selected to
						// differ from "0", so no set appears on both screens.
						mcqPendingItemsArrayList.add(mcqItems);
					}


				}
				// Closed on every pass, questions or not, before the set cursor moves on.
				question_count_cursor.close();
				mcq_cursor.moveToNext();
			}

			Log.d("mcqItemsArray", String.valueOf(mcqPendingItemsArrayList.size()));

		}
		// Closed whether or not any set was read.
		mcq_cursor.close();

		// The pending list goes to the adapter with the tag "p", where the incomplete screen
		// passes "i".
		McqCustomItem_Adapter mcqCustomItem_Adapter = new McqCustomItem_Adapter(
				All_Pending_List.this, android.R.id.text1,mcqPendingItemsArrayList,"p");

		Log.d("mcq_adapter_count", String.valueOf(mcqCustomItem_Adapter.getCount()));


		// The list view shows exactly the sets kept by the pending test, in the order the set
		// cursor returned them.
		pending_listview.setAdapter(mcqCustomItem_Adapter);
		pending_listview.setExpanded(true);
	}

}
