// Stand-in for the WebViewSuite layout: a frame holding a WebView that loads the given address.
package com.asksira.webviewsuite;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewSuite extends FrameLayout {
    private final WebView webView;

    public WebViewSuite(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startLoading(String url) {
        webView.loadUrl(url);
    }
}
