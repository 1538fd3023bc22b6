/*
 * Renders one guideline, received as "title" and "content" extras, in a WebView with JavaScript
 * enabled. Before loading, the HTML is rewritten by plain text substitution. Stylesheet links are
 * prepended, images are capped at container width, and tables are stretched to full width. Cells
 * also get borders and padding, and quill-better-table class names are turned into "table
 * table-no-more".
 */
package com.qualanex.ediet.maindrawer

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.BuildConfig
import com.qualanex.ediet.databinding.ActivityOpenGuidelinesBinding

class OpenGuidelinesActivity : AppCompatActivity() {

    lateinit var binding: ActivityOpenGuidelinesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block screenshots in the diet4health flavor
        if (BuildConfig.FLAVOR.equals("diet4health", true)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        binding = ActivityOpenGuidelinesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.title.text = intent.getStringExtra("title")

        binding.htmlWeb.settings.javaScriptEnabled = true
        // If the extra is missing, the string template yields the text "null", which is what gets
        // rendered.
        var summaryHtml = "${intent.getStringExtra("content")}"

        val introduction = summaryHtml
        val cssStyles = "<link type=\"text/css\" href=\"quill-better-table.css\"\n" +
                "      rel=\"stylesheet\"/>" +
                "<link type=\"text/css\" href=\"quill.css\" rel=\"stylesheet\">" +
                "<link type=\"text/css\" href=\"table.css\" rel=\"stylesheet\">" +
                "<link type=\"text/css\" href=\"ckeditor.css\" rel=\"stylesheet\">"

        // These patterns contain no regex metacharacters, so each replace acts as a literal
        // substring substitution on every match.
        var changed: String = introduction.replace("<img".toRegex(), "<img style=\"max-width:100%;\"")
        changed = cssStyles+changed.replace("<img".toRegex(), "<img style=\"max-width:100%;\"")
        changed = changed.replace("<table".toRegex(), "<table style=\"width:100%;\"")
        changed =
            changed.replace("<td".toRegex(), "<td readonly style=\"border: 1px solid black;padding-top:3px;padding-left:3px;word-wrap: break-word;\"")
        // The wrapper name must be replaced first because "quill-better-table" is its prefix;
        // reversed, "quill-better-table-wrapper" would become "table table-no-more-wrapper".
        changed = changed.replace("quill-better-table-wrapper".toRegex(), "table table-no-more")
        changed = changed.replace("quill-better-table".toRegex(), "table table-no-more")
        binding.htmlWeb.loadDataWithBaseURL("", changed, "text/html", "UTF-8", "")
    }
}
