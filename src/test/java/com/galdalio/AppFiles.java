package com.galdalio;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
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
}
