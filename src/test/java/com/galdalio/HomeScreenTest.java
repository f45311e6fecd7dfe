package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/** The home screen: four banner slides over the "Home" / "News & Updates" tabs and the tile grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private static BackendStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendStandIn.start(0);
		System.setProperty(ServerHost.HOST_PROPERTY, server.getHost());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		System.clearProperty(ServerHost.HOST_PROPERTY);
	}

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		// The databases splash installs before it opens the home screen.
		Context context = RuntimeEnvironment.getApplication();
		new LoginManager(context).createDataBase();
		new ProfileManager(context).createDataBase();
		new ProfileImageManager(context).createDataBase();
		new NewLoginManager(context).createDataBase();
		new PromoDBManager(context).createDataBase();
		new Mymanager(context).createDataBase();
		new NotificationsInAppDBManager(context).createDataBase();
	}

	@Test
	public void homeShowsSlidesTabsAndTilesAndATileOpensItsSection() {
		HomeFragment home = Robolectric.buildActivity(HomeFragment.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(4, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
		ViewPager tabs = (ViewPager) home.findViewById(R.id.pager1);
		assertEquals("News & Updates", tabs.getAdapter().getPageTitle(1));

		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		assertEquals(18, grid.getAdapter().getCount());
		int videos = 13;
		assertEquals("Videos", grid.getAdapter().getItem(videos));
		grid.performItemClick(grid.getAdapter().getView(videos, null, grid), videos, videos);

		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoTabStripFragment.class.getName(), started.getComponent().getClassName());
	}
}
