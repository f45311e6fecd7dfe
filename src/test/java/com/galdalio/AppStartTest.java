package com.galdalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start: the launcher splash under Robolectric, with the backend stand-in up (it also answers the
 * YouTube Data API's address), for a new user and for a signed-in one. Each test prints what the screen it
 * lands on shows and saves a screenshot in target/screens/ (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends StandInTest {

	/** Starts splash and returns the screen it routes to, started. */
	static Activity startFromSplash() throws InterruptedException {
		Robolectric.buildActivity(splash.class).setup();
		Intent next = null;
		for (int i = 0; i < 600 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) Thread.sleep(50);
		}
		assertNotNull("splash started no screen", next);
		return Robolectric.buildActivity(activityClass(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Prints the texts the screen shows and saves its picture. */
	static void show(Activity activity) throws IOException, InterruptedException {
		// Lets the screen's background loads (slides, lists) post their results first.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + Drive.shows(activity));
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + file.getAbsolutePath());
	}

	/** A login row and a profile, as sign-up leaves them. */
	static void signIn(Context context) {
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
	public void newUserIsSentToStartupScreen() throws Exception {
		Activity first = startFromSplash();
		show(first);
		assertEquals(StartupScreen.class, first.getClass());
	}

	@Test
	public void signedInUserWithProfileGoesHome() throws Exception {
		signIn(RuntimeEnvironment.getApplication());
		Activity first = startFromSplash();
		show(first);
		assertEquals(HomeFragment.class, first.getClass());
		assertEquals("7", first.getIntent().getStringExtra("count"));
	}
}
