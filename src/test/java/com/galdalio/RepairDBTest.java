/*
 * Robolectric tests of RepairDB against the app's linked data directory: CreateDB must install
 * each bundled database file, and RepairLoginDB must replace a login.db that lacks its table.
 */
package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairDBTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		AppFiles.linkDataDir();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void createDBInstallsTheAssetDatabases() {
		new RepairDB(context).CreateDB();
		// Only each file's existence is checked, not its contents.
		for (String name : new String[] { "pedi.db", "Country.db", "notify.db", "appvesrsion.db", "Newsletter.db", "bgupd.db" })
			assertTrue(name, context.getDatabasePath(name).exists());
	}

	@Test
	public void loginDatabaseWithoutItsTableIsRebuiltFromTheAsset() {
		// Opening the adapter on a fresh install leaves an empty login.db, which the probe rejects.
		LoginDBAdapter empty = new LoginDBAdapter(context);
		empty.Open();
		empty.close();
		new RepairDB(context).RepairLoginDB();
		LoginDBAdapter login = new LoginDBAdapter(context);
		login.Open();
		Cursor c = login.fetchalllogin();
		// A zero-row cursor, reached without an exception, shows that the table now exists and
		// starts empty.
		assertEquals(0, c.getCount());
		c.close();
		login.close();
	}
}
