/*
 * Callback that hands over a Bitmap once an image is ready.
 */
package com.qualanex.ediet.Utils;

import android.graphics.Bitmap;

public interface OnImageReady {
    void imageReady(Bitmap bitmap);
}
