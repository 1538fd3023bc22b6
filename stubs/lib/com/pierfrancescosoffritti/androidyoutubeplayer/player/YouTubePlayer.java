// Stand-in for the YouTube player library's player: keeps the cued video and its listeners.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private String videoId;
    private float startSeconds;

    YouTubePlayer() {
    }

    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    /**
     * Only stores the id and start time: nothing loads or plays, and pause does nothing either.
     */
    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
    }

    public void pause() {
    }

    public String getVideoId() { return videoId; }

    void ready() {
        for (YouTubePlayerListener l : new ArrayList<>(listeners)) l.onReady();
    }

    void release() {
        listeners.clear();
    }
}
