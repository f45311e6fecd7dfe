package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher: splash repairs its databases and routes by login, profile and link (the new-user route is
 * AppStartTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		context = RuntimeEnvironment.getApplication();
	}

	/** Starts splash with the given intent and waits for the screen its startup thread opens. */
	private Intent routeOf(Intent launch) throws InterruptedException {
		Robolectric.buildActivity(splash.class, launch).setup();
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf((android.app.Application) context).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	/** A login row and a profile, as sign-up leaves them. */
	private void signIn() {
		new RepairDB(context).RepairLoginDB();
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		login.insertdata("demo@mail.example", 1);
		login.close();
		ProfileDBAdapter profile = new ProfileDBAdapter(context);
		profile.Open();
		profile.insertDetailData("5120", "Dr.", "Demo User", "", "demo@mail.example", "9800000000", "Pediatrics",
				"", "Pune", "", "India", "91", "True", "True", "", "", "False", "Doctor", "Doctor", "", "", "Demo", "User");
		profile.close();
	}

	@Test
	public void signedInUserWithProfileGoesHome() throws Exception {
		signIn();
		Intent next = routeOf(new Intent(context, splash.class));
		assertEquals(HomeFragment.class.getName(), next.getComponent().getClassName());
		assertEquals("7", next.getStringExtra("count"));
	}

	@Test
	public void grandRoundLinkOpensItsCaseOnTheHomeScreen() throws Exception {
		signIn();
		Intent launch = new Intent(context, splash.class)
				.putExtra("url", "https://www.site-host.example/grand-round/tf/fever-without-focus/123");
		Intent next = routeOf(launch);
		assertEquals(HomeFragment.class.getName(), next.getComponent().getClassName());
		assertEquals("TTP", next.getStringExtra("SectionPrefix"));
		assertEquals("123", next.getStringExtra("teaching_id"));
	}
}
