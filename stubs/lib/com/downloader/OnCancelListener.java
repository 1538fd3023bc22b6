// Stand-in for PRDownloader's cancel listener.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
