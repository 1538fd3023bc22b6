// Downloads the image at url into the cache and hands the decoded bitmap (null on failure) to onImageReady.
package com.qualanex.ediet.Utils;

import android.content.Context;

public class getSharableImage {
    public getSharableImage(Context context, String url, OnImageReady onImageReady) {
        new ImageStoreUtils().getSharableImage(context, url, onImageReady);
    }
}
