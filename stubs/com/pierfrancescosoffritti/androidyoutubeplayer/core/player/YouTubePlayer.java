// Stand-in for android-youtube-player core (its customui artifact is not served): commands to the YouTube IFrame player in YouTubePlayerView's WebView.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();
}
