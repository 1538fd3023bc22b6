// Stand-in for the YouTube player library's view: hands a player to the init listener, then reports ready.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public class YouTubePlayerView extends FrameLayout {
    private final YouTubePlayer player = new YouTubePlayer();
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * handleNetworkEvents is ignored here, and initialisation always succeeds on the next UI pass,
     * with onReady right after onInitSuccess.
     */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        post(() -> {
            listener.onInitSuccess(player);
            player.ready();
        });
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
    }

    public boolean isFullScreen() { return fullScreen; }

    public void release() {
        player.release();
    }
}
