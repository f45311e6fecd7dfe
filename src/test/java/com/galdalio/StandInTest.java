package com.galdalio;

import org.junit.After;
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

	/**
	 * Waits (10 s at most) for the app's worker threads that this test started, so that none posts
	 * to the main looper once the next test has begun; such a post lays out a screen of this test
	 * with no application left.
	 */
	@After
	public void letAppWorkersEnd() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey() == Thread.currentThread()) continue;
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith("com.galdalio.")) {
					thread.getKey().join(Math.max(1, end - System.currentTimeMillis()));
					break;
				}
			}
		}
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
