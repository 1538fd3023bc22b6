/*
 * Screen that connects a Fitbit account through an authorization-code login shown in its WebView.
 * onCreate creates the AuthenticatingWebView with itself as listener and prepares the loading
 * dialog before starting the flow, because page events show and dismiss that dialog. When the
 * redirect arrives, the returned code goes to MakeRequests.getAuthToken. Its reply chooses between
 * a success dialog, which finishes with result 99, and a retry dialog, which restarts the web
 * flow.
 */
package com.qualanex.ediet.googlefit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.databinding.ActivityFitBitAuthBinding;

import java.util.HashMap;

public class FitBitAuthActivity extends AppCompatActivity implements AuthenticatingWebViewCallbackMethods {
    ActivityFitBitAuthBinding binding;
    AlertDialog ad;
    Context mCtx;
    AuthenticatingWebView authenticatingWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFitBitAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        authenticatingWebView = new AuthenticatingWebView(binding.webView, this);
        // This must exist before startWebviewFlow, because onPageStarted may call show on it as
        // soon as loading begins.
        ad = Tools.getDialog("Loading...", this);
        mCtx = this;
        startWebviewFlow();
    }

    @Override
    public void startProgressDialog() {
        ad.show();
    }

    @Override
    public void stopProgressDialog() {
        ad.dismiss();
    }


    @Override
    public void displayResults(HashMap<String, String> authorizationReturnParameters) {
        AlertDialog verifyingDialog = Tools.getDialog("Verifying...", mCtx);
        verifyingDialog.show();
        // If the "code" key is missing, getAuthToken receives null. Only the reply "1", in any
        // case, counts as success; any other string shows the retry dialog.
        MakeRequests.getInstance(FitBitAuthActivity.this).getAuthToken(authorizationReturnParameters.get("code"), this, new MakeRequests.OnResponse() {
            @Override
            public void onReceived(String str) {
                verifyingDialog.dismiss();
                if (str.equalsIgnoreCase("1")) {
                    showDialog();
                }
                else {
                    showTryAgain();
                }

            }
        });
    }


    void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connected!");
        builder.setIcon(R.drawable.fitbit);
        builder.setCancelable(false);
        builder.setMessage("You have successfully connected fitbit with e-Diet");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Result code 99 tells the calling activity that the connection worked; no result
                // data is attached.
                setResult(99);
                finish();
            }
        });
        builder.show();
    }
    void showTryAgain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Err! Something isn't right");
        builder.setIcon(R.drawable.fitbit);
        builder.setCancelable(false);
        builder.setMessage("There was some error connecting to your fitbit account! Please Try Again.");
        builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retrying reloads the whole login, and the parameter map is cleared again on the
                // next redirect.
                startWebviewFlow();
            }
        });
        builder.show();
    }

    void startWebviewFlow(){
        // Values are joined by plain concatenation with no URL encoding, so the redirect URL and
        // scope string must already be safe to use in a query.
        String url = FitbitConsts.FITBIT_CONNECT_BASE_URL + "?response_type=code" + "&client_id=" + FitbitConsts.CLIENT_ID + "&redirect_uri=" + FitbitConsts.FITBIT_REDIRECT_URL + "&scope=" + FitbitConsts.DEFAULT_SCOPES;

        Log.e("MAIN_ACTIVITY_TAG", url);
        authenticatingWebView.makeRequest(url);
    }
}
