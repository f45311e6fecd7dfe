// Stand-in for android-youtube-player core (its customui artifact is not served): a WebView running YouTube's public IFrame player API, with room for a custom control overlay.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {

    private static final String PAGE = "<!DOCTYPE html><html><body style=\"margin:0;background:#000\">"
            + "<div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script>"
            + "<script>var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
            + "playerVars:{controls:%CONTROLS%,playsinline:1},events:{onReady:function(){Bridge.ready();}}});}"
            + "</script></body></html>";

    private final WebView webView;
    private View customUi;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the IFrame player; the listener hears onReady once the page reports it. */
    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    public void initialize(final YouTubePlayerListener listener, IFramePlayerOptions options) {
        // Nothing here blocks a second call, and a second call builds another player on the same
        // WebView. The library's view throws if initialize is called while automatic
        // initialization is on, which is the default. It also throws if the view has already been
        // initialized.
        final YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId, float startSeconds) {
                run("player.loadVideoById('" + videoId.replace("'", "") + "'," + startSeconds + ")");
            }

            @Override
            public void play() {
                run("player.playVideo()");
            }

            @Override
            public void pause() {
                run("player.pauseVideo()");
            }
        };
        final Handler main = new Handler(Looper.getMainLooper());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void ready() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReady(player);
                    }
                });
            }
        }, "Bridge");
        webView.loadDataWithBaseURL("https://www.youtube.com",
                PAGE.replace("%CONTROLS%", String.valueOf(options.getControls())), "text/html", "utf-8", null);
    }

    private void run(String script) {
        webView.evaluateJavascript(script, null);
    }

    /** Lays the given view over the player, in place of an earlier one. */
    public void setCustomPlayerUi(View view) {
        if (customUi != null)
            removeView(customUi);
        customUi = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Added as an observer of a screen's lifecycle, the player is released when the screen is destroyed. */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY has an effect in this stub. The library's view also reacts to ON_RESUME
        // and ON_STOP, and by default it pauses playback when the screen stops.
        if (event == Lifecycle.Event.ON_DESTROY)
            release();
    }

    /** Stops the IFrame player: its WebView is taken out and destroyed. */
    public void release() {
        removeView(webView);
        webView.destroy();
    }
}
