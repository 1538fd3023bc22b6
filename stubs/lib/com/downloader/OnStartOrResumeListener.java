// Stand-in for PRDownloader's start/resume listener.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
