package com.galdalio;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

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

	/** StatFs on the app's cache reports this machine's own storage (Robolectric reports none for a path not registered). */
	@Before
	public void registerStorage() {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		ShadowStatFs.registerStats(cache, blocks(cache.getTotalSpace()), blocks(cache.getFreeSpace()), blocks(cache.getUsableSpace()));
	}

	private static int blocks(long bytes) {
		return (int) Math.min(bytes / ShadowStatFs.BLOCK_SIZE, Integer.MAX_VALUE);
	}
}
