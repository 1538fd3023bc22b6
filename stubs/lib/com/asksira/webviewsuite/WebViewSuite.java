// Stand-in for the WebViewSuite layout.
package com.asksira.webviewsuite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WebViewSuite extends FrameLayout {
    public WebViewSuite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
