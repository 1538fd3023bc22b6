/*
 * Runs a browser login inside a WebView and captures the redirect that ends it. makeRequest resets
 * the view, enables JavaScript, installs the client and loads the URL. The client keeps every
 * navigation inside the view until one starts with FITBIT_REDIRECT_URL. It then parses that URL
 * into the shared map, blanks and hides the view, and hands the map to the listener. Page start
 * and finish events drive the listener's progress dialog.
 */
package com.qualanex.ediet.googlefit;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;

public class AuthenticatingWebView {
    /**
     * Cleared on each redirect, so it holds only the keys of the latest redirect; repeated keys
     * are overwritten.
     */
    private final HashMap<String, String> authorizationReturnParameters = new HashMap<>();

    private final WebView webView;
    private final AuthenticatingWebViewCallbackMethods listener;

    public AuthenticatingWebView(WebView webView, AuthenticatingWebViewCallbackMethods listener) {
        this.webView = webView;
        this.listener = listener;
    }

    public final void makeRequest(String authUrl) {
        webView.loadUrl("about:blank");
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyCustomWebViewClient());
        webView.loadUrl(authUrl);
    }

    private class MyCustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never handles a navigation by itself.
            // Other URLs are loaded again into this same view rather than an outside browser.
            if (url.startsWith(FitbitConsts.FITBIT_REDIRECT_URL)) {
                parseRedirectURI(url);
                view.loadUrl("about:blank");
                webView.setVisibility(View.INVISIBLE);
                listener.displayResults(authorizationReturnParameters);
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) listener.startProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) listener.stopProgressDialog();
        }
    }

    private void parseRedirectURI(String uri) {
        authorizationReturnParameters.clear();
        String[] urlParts = uri.split("\\?");
        String query = urlParts[1];
        for (String param : query.split("#")) {
            if (param.contains("=")) {
                authorizationReturnParameters.put(param.split("=")[0], param.split("=")[1]);
            } else {
                authorizationReturnParameters.put(param, "");
            }
        }
    }
}
