package com.galdalio;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** A test class that drives the app against the backend stand-in: up for the class, the device path linked for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	static BackendStandIn server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = Drive.server();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void linkDataDir() throws Exception {
		AppFiles.linkDataDir();
	}
}
