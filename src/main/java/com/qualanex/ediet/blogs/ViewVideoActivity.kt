/*
 * Streams a video from the url extra into a VideoView with a MediaController, showing a progress
 * bar until the player reports that it is prepared. onPause and onResume pause and resume the same
 * view as the activity moves through its lifecycle.
 */
package com.qualanex.ediet.blogs

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.R

class ViewVideoActivity : AppCompatActivity() {

    var videoView: VideoView? =null
    var mediaController: MediaController? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_video)

        // Any exception while finding the views or parsing the URI shows an Error connecting toast
        // instead of crashing the activity.
        try {
            val url:String? = intent.getStringExtra("url")

            videoView = findViewById<View>(R.id.video) as VideoView
            val progressBar: ProgressBar = findViewById<View>(R.id.pbVideoLoading) as ProgressBar
            progressBar.visibility = View.VISIBLE
            mediaController = MediaController(this)
            mediaController!!.setAnchorView(videoView)
            val uri = Uri.parse(url)
            videoView?.setMediaController(mediaController)
            videoView?.setVideoURI(uri)
            videoView?.start()
            // The listener is set after start(), and it hides the spinner once playback is ready.
            videoView?.setOnPreparedListener {
                progressBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onPause() {
        super.onPause()
        videoView?.pause();
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the controller reference when the activity is destroyed.
        mediaController = null;
    }
}
