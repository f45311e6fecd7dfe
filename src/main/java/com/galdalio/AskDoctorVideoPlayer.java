/*
 * Styles the action bar and status bar in the section colour, then streams the named file into the
 * VideoView. A MediaController is attached for user controls, and the spinner stays up until the
 * player reports it is prepared. The home arrow performs a back press.
 */
package com.galdalio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video attached to an Ask a Doctor question or answer. The extra "vidfile" names the
 * file under /AskDoctor/video/ on the server, the folder the thumbnails are made from.
 */
public class AskDoctorVideoPlayer extends AppCompatActivity
{
	private Drawable oldBackground = null;
	/**
	 * Starts grey so that oldBackground is built from it; onCreate then overwrites it with the
	 * section colour.
	 */
	private int currentColor = 0xFF666666;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoview_dialog);

		getSupportActionBar().setTitle("Ask a Doctor");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ColorDrawable oldColor = new ColorDrawable(currentColor);
		Drawable oldBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		oldBackground = new LayerDrawable(new Drawable[]{oldColor, oldBottom});

		// The Ask a Doctor colour, as on the other screens of this section.
		currentColor = Color.parseColor("#FFD24726");
		ColorDrawable newColor = new ColorDrawable(currentColor);
		Drawable newBottom = getResources().getDrawable(R.drawable.actionbar_bottom);
		// Layers draw in array order, so the bottom edge drawable sits on top of the solid colour.
		LayerDrawable newDrawable = new LayerDrawable(new Drawable[]{newColor, newBottom});
		getSupportActionBar().setBackgroundDrawable(newDrawable);

		Window window = getWindow();
		// The status bar colour only shows once the window draws system bar backgrounds and
		// translucent status is cleared.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.status_bar_ask_doc));

		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.videoview_progress);
		VideoView videoView = (VideoView) findViewById(R.id.videoview);

		// Without the extra nothing is played and only the spinner shows.
		Bundle extras = getIntent().getExtras();
		String vidfile = extras != null ? extras.getString("vidfile") : null;
		// A "No Video" value is treated like a missing extra, leaving only the spinner.
		if (vidfile != null && !vidfile.equals("No Video"))
		{
			MediaController controller = new MediaController(this);
			controller.setAnchorView(videoView);
			videoView.setMediaController(controller);
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
				@Override
				public void onPrepared(MediaPlayer mp)
				{
					// If preparation never completes, the spinner stays visible.
					progressBar.setVisibility(View.GONE);
				}
			});
			videoView.setVideoURI(Uri.parse(ServerHost.getHost() + "/AskDoctor/video/" + vidfile));
			videoView.requestFocus();
			// VideoView keeps this as its target state and begins playback once preparation
			// finishes.
			videoView.start();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			super.onBackPressed();
		}
		return false;
	}
}
