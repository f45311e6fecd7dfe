package com.galdalio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Closes the app and removes it from the recent apps list. It is started on top of a cleared
 * task, so no screen is left behind it, and finishes at once.
 */
public class CloseApp extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishAndRemoveTask();
	}

	/**
	 * Clears the caller's task and leaves it out of the recent apps list.
	 */
	public static void exitApplicationAnRemoveFromRecent(Activity activity) {
		Intent intent = new Intent(activity, CloseApp.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		activity.startActivity(intent);
	}

}
