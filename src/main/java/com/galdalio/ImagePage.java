/*
 * Shows a picture passed in through the launching Intent in a zoomable view, up to 4× zoom, under
 * an action bar coloured from the Intent. onCreate reads the extras "hdcolor", "picture" and
 * "title". It fades the action bar from grey to that colour and gives the status bar the same
 * colour. It then decodes the bytes into a Bitmap for ZoomFunctionality, which becomes the whole
 * content view. Up returns like Back.
 */
package com.galdalio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

public class ImagePage extends AppCompatActivity
{
	ActionBarDrawerToggle mDrawerToggle;

	private final Handler handler = new Handler();
	private Drawable oldBackground = null;
	private int currentColor = 0xFF666666;
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getSupportActionBar().setTitle("Pediatric Oncall - Image");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);

		// Extras must be present and must carry hdcolor in a form Color.parseColor accepts, such
		// as "#RRGGBB" or "#AARRGGBB"; otherwise parsing throws.
		Bundle extras = getIntent().getExtras();
		String hdcol = extras.getString("hdcolor");

		ColorDrawable oldColor = new ColorDrawable(currentColor);
		Drawable oldBottom = ((Drawable) getResources().getDrawable(R.drawable.actionbar_bottom));
		// Grey start layer for the cross-fade; after the 20 ms transition, oldBackground is set to
		// the new drawable.
		oldBackground = (Drawable) new LayerDrawable(new Drawable[]{oldColor, oldBottom});

		currentColor = Color.parseColor(hdcol);

		ColorDrawable newColor = new ColorDrawable(currentColor);
		Drawable newBottom = ((Drawable) getResources().getDrawable(R.drawable.actionbar_bottom));
		LayerDrawable newDrawable = new LayerDrawable(new Drawable[]{newColor, newBottom});

		Window window = getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// finally change the color
		window.setStatusBarColor(currentColor);

		getSupportActionBar().setBackgroundDrawable(newDrawable);

		TransitionDrawable trans = new TransitionDrawable(new Drawable[]{oldBackground, newDrawable});
		getSupportActionBar().setBackgroundDrawable(trans);
		trans.startTransition(20);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		oldBackground = newDrawable;

		// The title extra replaces the fixed title set at the top. The picture extra must be
		// non-null, since its length is read for decoding.
		byte[] byteArray = extras.getByteArray("picture");
		String title = extras.getString("title");
		getSupportActionBar().setTitle(title);
		// decodeByteArray returns null if the bytes are not a decodable image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

		ZoomFunctionality touch;

		touch = new ZoomFunctionality(this);
		touch.setImageBitmap(bitmap);
		touch.setMaxZoom(4f);

		setContentView(touch);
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

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Routes a drawable's redraw requests to the action bar background, and posts or removes its
	 * animation frames on the handler.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback()
	{
		@Override
		public void invalidateDrawable(Drawable who)
		{
			getSupportActionBar().setBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when)
		{
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what)
		{
			handler.removeCallbacks(what);
		}

	};

}
