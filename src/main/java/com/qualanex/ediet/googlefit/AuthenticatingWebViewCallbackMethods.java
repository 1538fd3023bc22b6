/*
 * Callbacks from AuthenticatingWebView: progress on and off for each page load, then the parsed
 * redirect parameters.
 */
package com.qualanex.ediet.googlefit;

import java.util.HashMap;

public interface AuthenticatingWebViewCallbackMethods {
    void startProgressDialog();
    void stopProgressDialog();
    void displayResults(HashMap<String, String> authorizationReturnParameters);
}
