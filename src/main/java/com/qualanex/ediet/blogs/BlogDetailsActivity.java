/*
 * Shows one blog post or recipe fetched by the "id" extra. On creation it logs an analytics event
 * chosen by the "flag" extra, binds its views, sets up the WebView and then calls fetchData. The
 * response fills the title, author, date and header image, and the HTML content is restyled
 * through string replacements before it is loaded into the WebView. The same flag picks the
 * read-more label and is passed on to the list screen. Both back paths start MainActivity first
 * when this activity is the task root.
 */
package com.qualanex.ediet.blogs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.qualanex.ediet.MainActivity;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.analytics.MixPanelEventUtils;
import com.qualanex.ediet.bottomtabs.BlogsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogDetailsActivity extends AppCompatActivity {

    TextView title;
    View nmamiViews;
    TextView body;
    TextView author, date;
    ImageView image, share;

    WebView htmlWeb;

    String webUrl;

    /**
     * Defaults to "0" when no "flag" extra is sent; "1" and "3" select the blog and recipe labels
     * further down.
     */
    String flag = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_details);

        // Only an explicit "3" logs a recipe view; any other flag value, or a missing extra, logs
        // "Blog".
        if (getIntent().hasExtra("flag")) {
            if (getIntent().getStringExtra("flag").equalsIgnoreCase("3")) {
                new MixPanelEventUtils().logHealthFeedEvent("Recipe", this);
            } else {
                new MixPanelEventUtils().logHealthFeedEvent("Blog", this);
            }
        } else {
            new MixPanelEventUtils().logHealthFeedEvent("Blog", this);
        }


        title = findViewById(R.id.title);
        body = findViewById(R.id.body);
        image = findViewById(R.id.image);
        nmamiViews= findViewById(R.id.nmamiView);
        author = findViewById(R.id.author);
        date = findViewById(R.id.date);
        share=findViewById(R.id.share);

        // The plain TextView stays hidden even though it still receives the raw content; readers
        // see the content through htmlWeb instead.
        body.setVisibility(View.GONE);
        htmlWeb = findViewById(R.id.htmlWeb);
        htmlWeb.getSettings().setJavaScriptEnabled(true);
        htmlWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Overview mode and zoom are switched off, so the content keeps its layout width, and the
        // injected max-width and width styles fit it to the view.
        htmlWeb.getSettings().setLoadWithOverviewMode(false);

        htmlWeb.getSettings().setSupportZoom(false);

        findViewById(R.id.blog_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this is the only activity in its task, finishing alone would leave no
                // screen behind, so MainActivity is started before finishing.
                if (isTaskRoot()) {
                    Intent intent = new Intent(BlogDetailsActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        if (getIntent().hasExtra("flag")) {
            flag = getIntent().getStringExtra("flag");
        }
        // The read-more row, the nutritionist view and the share icon all start hidden, and
        // nothing in this class shows them again.
        findViewById(R.id.readMore).setVisibility(View.GONE);
        nmamiViews.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        TextView readMore = findViewById(R.id.readMoreLabel);
        // Example: flag "1" gives "Read More Blog Posts", "3" gives "Read More Recipes", and the
        // default "0" gives plain "Read More".
        if (flag.equalsIgnoreCase("1")) {
            readMore.setText("Read More Blog Posts");
        } else if (flag.equalsIgnoreCase("3")) {
            readMore.setText("Read More Recipes");
        } else {
            readMore.setText("Read More");
        }

        findViewById(R.id.readMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent readIntent = new Intent(BlogDetailsActivity.this, BlogsActivity.class);
                // Forwards the flag unchanged to BlogsActivity.
                readIntent.putExtra("flag", flag);
                startActivity(readIntent);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPrefs = Tools.getGeneralSharedPref(BlogDetailsActivity.this);
                String clinic=sharedPrefs.getString("clinic","ediet");


            }
        });

        fetchData();
    }

    void fetchData() {
        // The progress dialog is dismissed in both onResponse and onError, so every completed
        // request closes it.
        AlertDialog ad = Tools.getDialog("Fetching data...", this);
        ad.show();


        String url = Urls.GET_BLOG_DETAILS + "?id=" + getIntent().getStringExtra("id");
        NetworkManager.getInstance(this).sendGetRequest(url, this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                ad.dismiss();
                Log.d("ResponseSlots", response);
                try {
                    JSONObject jsonOb = new JSONObject(response);
                    // A "res" of 1 means success; any other value shows the server's "msg" as a
                    // toast and leaves the views empty.
                    if (jsonOb.getInt("res") == 1) {
                        JSONObject data = jsonOb.getJSONObject("data");

                        // Fields are set in order, so a missing required key (content, added_on or
                        // image) throws JSONException part way, which is only logged and leaves
                        // the earlier views filled.
                        title.setText(data.getString("title"));
                        body.setText(data.getString("content"));
                        // Author and web_url are optional and fall back to empty strings, unlike
                        // the other fields read with getString.
                        author.setText("By : " + data.optString("author", ""));
                        date.setText("Published On : " + Tools.getUSDateFormat(data.getString("added_on")));
                        webUrl = data.optString("web_url","");
                        // Stylesheet links are placed before the content so the editor-generated
                        // classes in the HTML pick up their styles.
                        String css = "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                                "      rel=\"stylesheet\"/><link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\"><link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\"><link type=\"text/css\" href=\"ckeditor.css\" rel=\"stylesheet\">";

                        String text = css + data.getString("content").replaceAll("<img", "<img style=\"max-width:100%;\"");
                        text = text.replaceAll("<img", "<img style=\"max-width:100%;\"");
                        // Tables are stretched to full width and every cell gets a border, padding
                        // and word wrapping, so wide tables wrap rather than overflow.
                        text = text.replaceAll("<table", "<table style=\"width:100%;\"");
                        text = text.replaceAll("<td", "<td readonly style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: break-word;\"");
                        // The longer wrapper name must be replaced first: replacing
                        // "quill-better-table" first would turn "quill-better-table-wrapper" into
                        // "table table-no-more-wrapper".
                        text = text.replaceAll("quill-better-table-wrapper", "table table-no-more");
                        text = text.replaceAll("quill-better-table", "table table-no-more");
                        // Both the base URL and the history URL are passed as empty strings.
                        htmlWeb.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
                        // The header image comes from the same response and is loaded after the
                        // HTML.
                        Tools.loadImageIntoImageView(data.getString("image"), image);
                    } else {
                        Tools.initCustomToast(BlogDetailsActivity.this, jsonOb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A network failure only closes the dialog and shows the generic network toast,
                // leaving the screen empty.
                ad.dismiss();
                Tools.initNetworkErrorToast(BlogDetailsActivity.this);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button mirrors the on-screen back button and then still falls through
        // to the superclass handler.
        if (id == android.R.id.home) {
            if (isTaskRoot()) {
                Intent startAmin = new Intent(this, MainActivity.class);
                startActivity(startAmin);
                finish();
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
