// Downloads the image at url into the cache and hands the decoded bitmap (null on failure) to onImageReady.
package com.qualanex.ediet.Utils;

import android.content.Context;

public class getSharableImage {
    private final Context context;
    private final String url;
    private final OnImageReady onImageReady;

    public getSharableImage(Context context, String url, OnImageReady onImageReady) {
        this.context = context;
        this.url = url;
        this.onImageReady = onImageReady;
    }

    public void execute() {
        new ImageStoreUtils().getSharableImage(context, url, onImageReady);
    }
}
