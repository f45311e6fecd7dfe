package com.galdalio;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The database managers copy their assets to the device path /data/data/com.galdalio/databases/, which on a
 * device is the app's own data folder. Under Robolectric that folder is a temp dir: this links the device path
 * to it, so the copies land where the app then opens them.
 */
public final class AppFiles {
	private AppFiles() {
	}

	public static void linkDataDir() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		File databases = context.getDatabasePath("x").getParentFile();
		databases.mkdirs();
		Path link = Paths.get("/data/data/com.galdalio");
		Files.createDirectories(link.getParent());
		Files.deleteIfExists(link);
		Files.createSymbolicLink(link, databases.getParentFile().toPath());
	}

	/** Where www.googleapis.com is answered, once routeGoogleApis has run (a system property: tests run in
	 * several class loaders, and the JVM takes one URL handler factory). */
	static final String GOOGLEAPIS_PROPERTY = "galdalio.googleapis";

	/**
	 * Routes the YouTube Data API's fixed https address to the backend stand-in at the given base address,
	 * keeping its path and query, without changing the app's URL. Any other https address fails as it
	 * would with no network.
	 */
	public static synchronized void routeGoogleApis(String standIn) {
		if (System.getProperty(GOOGLEAPIS_PROPERTY) == null) {
			URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
				@Override
				protected URLConnection openConnection(URL u) throws IOException {
					if (!"www.googleapis.com".equals(u.getHost())) throw new IOException("no network: " + u);
					return new URL(System.getProperty(GOOGLEAPIS_PROPERTY) + u.getFile()).openConnection();
				}
			});
		}
		System.setProperty(GOOGLEAPIS_PROPERTY, standIn);
	}
}
