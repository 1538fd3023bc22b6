/*
 * Plays one training video in an embedded YouTube player under a toolbar with an up arrow, and can
 * show a chat shortcut. onCreate starts player initialization. The callback stores the player in
 * `player` and cues the video once the player reports ready. onPause pauses the player only if
 * that callback has already run, and onDestroy releases the player view.
 */
package com.qualanex.ediet.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.Utils.ChatIntentUtils
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.ActivityTrainingVideoBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class TrainingVideoActivity : AppCompatActivity() {
    lateinit var binding: ActivityTrainingVideoBinding
    /**
     * Stays null until the initialization callback runs, which is why onPause uses a safe call.
     */
    var player: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrainingVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        binding.youtubePlayer.initialize(
            { initializedYouTubePlayer ->
                player = initializedYouTubePlayer
                initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onReady() {
                        val videoId = "IdlxQ5Tmy7c" // YouTube video ID of the training video
                        var startSeconds=0.0f
                        // cueVideo loads the video at 0 seconds without starting playback, so the
                        // user must press play.
                        initializedYouTubePlayer.cueVideo(videoId, startSeconds)
                    }
                })
            },true)
        // Called right after initialize and before onReady, so the view goes full screen while the
        // player may still be loading.
        binding.youtubePlayer.toggleFullScreen()
        if(Tools.showChat(this)){
            binding.chat.visibility= View.VISIBLE
        }else{
            binding.chat.visibility =View.GONE
        }
        binding.chat.setOnClickListener {
            startActivity(ChatIntentUtils.getChatIntent(this))
            // finish removes this screen, so going back from the chat does not return to the
            // video.
            finish()
        }


    }


    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.youtubePlayer.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==android.R.id.home)finish()
        return super.onOptionsItemSelected(item)
    }
}
