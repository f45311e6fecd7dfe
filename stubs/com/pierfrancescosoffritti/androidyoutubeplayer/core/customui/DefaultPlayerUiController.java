// Stand-in for android-youtube-player's customui DefaultPlayerUiController (artifact not served): a play/pause button laid over the player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class DefaultPlayerUiController {

    private final FrameLayout root;
    /**
     * The stub flips this flag only when its own button is clicked, so it can drift from the
     * player's real state. The library's controller follows the player's reported state and has
     * many more controls.
     */
    private boolean playing = true;

    public DefaultPlayerUiController(YouTubePlayerView playerView, final YouTubePlayer player) {
        root = new FrameLayout(playerView.getContext());
        final ImageButton playPause = new ImageButton(playerView.getContext());
        playPause.setImageResource(android.R.drawable.ic_media_pause);
        playPause.setBackgroundColor(Color.argb(120, 0, 0, 0));
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing)
                    player.pause();
                else
                    player.play();
                playing = !playing;
                playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            }
        });
        root.addView(playPause, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public View getRootView() {
        return root;
    }
}
