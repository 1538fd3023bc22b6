// Stand-in for the SmileRating view.
package com.hsalf.smilerating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SmileRating extends View {
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
