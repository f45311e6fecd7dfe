/*
 * Robolectric tests of PostFeedback's web view: a logged-in user is sent to a feedback page keyed
 * by the stored email, and without a login row the bundled no_login.html asset loads instead.
 * setUp creates login.db from its asset before each test, and open() starts the screen with the
 * title extra that it shows in the action bar.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostFeedbackTest {

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		LoginManager login = new LoginManager(RuntimeEnvironment.getApplication());
		login.createDataBase();
		login.close();
	}

	private PostFeedback open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostFeedback.class);
		intent.putExtra("title", "Send Feedback");
		return Robolectric.buildActivity(PostFeedback.class, intent).setup().get();
	}

	@Test
	public void loggedInUserGetsTheSitesFeedbackForm() {
		// The email row is written straight into Table_Login before the screen starts, because the
		// screen reads it while it is being set up.
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.galdalio/databases/login.db", null,
				SQLiteDatabase.OPEN_READWRITE);
		ContentValues row = new ContentValues();
		row.put("Email_Id", "doc@example.com");
		db.insert("Table_Login", null, row);
		db.close();

		PostFeedback screen = open();
		assertEquals("Send Feedback", screen.getSupportActionBar().getTitle());
		String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
		// The "@" of the stored email arrives URL-encoded as %40 in the uid parameter.
		assertTrue(url, url.endsWith("/android_apps/pediatric_oncall/apple/AppLogin/?uid=doc%40example.com&pg=feedback"));
	}

	@Test
	public void withoutLoginTheBundledNoLoginPageShows() {
		PostFeedback screen = open();
		assertEquals("file:///android_asset/no_login.html",
				shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
