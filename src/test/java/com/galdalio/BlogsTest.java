package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Blogs, from the home screen: the list, likes, a new blog and a comment. */
@RunWith(RobolectricTestRunner.class)
public class BlogsTest extends StandInTest {

	/** The Blogs screen opened from its home tile, once its list has loaded. */
	private static Activity blogs() throws Exception {
		Activity blogs = Drive.tile(Drive.home(), "Blogs");
		ListView list = (ListView) blogs.findViewById(R.id.previous_list);
		// Returns only once the adapter holds a row, so callers can build row views at once.
		assertTrue(Drive.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		return blogs;
	}

	/**
	 * The first blog loads with 4 likes. A tap makes it Like (5) and a second tap takes it back to
	 * Like (4); each new count is waited for because it shows up later than the click.
	 */
	@Test
	public void likeAndUnlikeChangeTheCount() throws Exception {
		ListView list = (ListView) blogs().findViewById(R.id.previous_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Supporting breastfeeding in the first week", ((TextView) row.findViewById(R.id.teachtitle)).getText());
		TextView likes = (TextView) row.findViewById(R.id.like_text);
		row.findViewById(R.id.likelayout).performClick();
		assertTrue(Drive.until(() -> likes.getText().toString().equals("Like (5)")));
		row.findViewById(R.id.likelayout).performClick();
		assertTrue(Drive.until(() -> likes.getText().toString().equals("Like (4)")));
	}

	/**
	 * An empty form is refused with a toast. Spinner position 2 shows Nutrition yet goes out as
	 * catid=3, and the recorded request pins that mapping.
	 */
	@Test
	public void aNewBlogIsSentWithItsCategory() throws Exception {
		Drive.tap(blogs(), R.id.ivLaunchPicker);
		Activity add = Drive.follow();
		Drive.tap(add, R.id.btn_submit);
		assertEquals("Please enter the title and the blog.", ShadowToast.getTextOfLatestToast());
		Spinner category = (Spinner) add.findViewById(R.id.blog_category);
		category.setSelection(2);
		assertEquals("Nutrition", category.getSelectedItem());
		Drive.type(add, R.id.blog_title, "Sleep safety for infants");
		Drive.type(add, R.id.blog_text, "Place babies on their back to sleep.");
		Drive.tap(add, R.id.btn_submit);
		assertEquals("Your blog has been submitted.", shadowOf(Drive.dialog()).getMessage());
		assertTrue(server.requests().contains("/android_apps/pediatric_oncall/ped_blogs/post_blog.aspx {userid=demo@mail.example,"
				+ " catid=3, blog_title=Sleep safety for infants, blog_text=Place babies on their back to sleep., tagids=, tagnames=}"));
	}

	@Test
	public void aPostedCommentShowsItsOwnText() throws Exception {
		ListView list = (ListView) blogs().findViewById(R.id.previous_list);
		// tapRow(list, 1) opens the second blog, and its replies screen is settled before the
		// comment is typed.
		Drive.tapRow(list, 1);
		Activity blog = Drive.follow();
		Drive.tap(blog, R.id.btn_viewreplies);
		Activity replies = Drive.follow();
		Drive.settle();
		Drive.type(replies, R.id.txt_query, "Shared this with our ward team.");
		Drive.tap(replies, R.id.btn_submit);
		ListView comments = (ListView) replies.findViewById(R.id.previous_list);
		// The new comment must show in row 0, the top of the list, with the exact text typed.
		assertTrue(Drive.until(() -> Drive.shows(comments.getAdapter().getView(0, null, comments))
				.contains("Shared this with our ward team.")));
	}
}
