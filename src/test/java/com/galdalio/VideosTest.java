package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Videos from the home screen: the channel's recent uploads (YouTube Data API, answered by the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class VideosTest extends StandInTest {

	/** Home → Videos: the screen that the tile starts, not yet created. */
	private static Intent videos() throws InterruptedException {
		GridView tiles = (GridView) Drive.home().findViewById(R.id.gridView1);
		int videos = 0;
		while (!"Videos".equals(tiles.getAdapter().getItem(videos))) videos++;
		Drive.tapRow(tiles, videos);
		return Drive.started();
	}

	/** Home → Videos: the Recent Uploads list, once its first page came. */
	private static RecyclerView recentUploads() throws InterruptedException {
		VideoTabStripFragment screen = Drive.open(videos());
		RecyclerView list = ((UltimateRecyclerView) screen.findViewById(R.id.ultimate_recycler_view)).mRecyclerView;
		Drive.until(() -> list.getChildCount() > 1);
		Drive.settle();
		return list;
	}

	/** A finger's tap on the row, as the list's touch listener takes it. */
	private static void tap(RecyclerView list, int row) {
		View child = list.getLayoutManager().findViewByPosition(row);
		float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void recentUploadsListEachVideoOnceWithItsDuration() throws Exception {
		RecyclerView list = recentUploads();
		// each row: title, published date (left out here), duration; the private video, which the
		// videos answer leaves out, is not listed
		String shown = Drive.shows(list).replaceAll("(?m)^[A-Z][a-z]{2} \\d{1,2}(, \\d{4})?\n", "");
		assertEquals("Approach to a child with fever\n12:40\nNewborn jaundice: when to treat\n8:05\n"
				+ "Asthma inhaler technique for parents\n1:02:03\n", shown);
	}

	@Test
	public void aRecentUploadShowsItsDescription() throws Exception {
		tap(recentUploads(), 1);
		VideoActivity video = Drive.follow();
		TextView description = (TextView) video.findViewById(R.id.discription);
		Drive.until(() -> description.getText().length() > 0);
		assertEquals("Reading the bilirubin nomogram and starting phototherapy.", description.getText().toString());
	}

	@Test
	public void leavingAVideoLeavesNoPlayerRunning() throws Exception {
		tap(recentUploads(), 1);
		ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, Drive.started()).setup();
		WebView player = (WebView) ((ViewGroup) video.get().findViewById(R.id.youtube_player_view)).getChildAt(0);
		video.pause().stop().destroy();
		assertTrue("the video's web player still runs", shadowOf(player).wasDestroyCalled());
	}

	@Test
	public void leavingWhileTheNextPlaylistsAreAskedForDoesNotCrash() throws Exception {
		ActivityController<VideoTabStripFragment> screen = Robolectric.buildActivity(VideoTabStripFragment.class, videos()).setup();
		RecyclerView playlists = ((UltimateRecyclerView) screen.get().findViewById(R.id.p_ultimate_recycler_view)).mRecyclerView;
		Drive.until(() -> playlists.getChildCount() > 1);
		Drive.settle();
		// scrolled up and back to the last playlist, the list asks for the next page a second later; the user leaves at once
		playlists.scrollBy(0, -10000);
		playlists.scrollBy(0, 10000);
		screen.pause().stop().destroy();
		Drive.settle();
	}
}
