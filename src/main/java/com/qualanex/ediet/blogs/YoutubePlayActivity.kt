/*
 * Plays one YouTube video through the player view in its layout. Initialization hands back a
 * player, which is kept for pausing, and a listener cues the video from the "video" extra once the
 * player reports ready.
 */
package com.qualanex.ediet.blogs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qualanex.ediet.databinding.ActivityYoutubePlayBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

/**
 * Plays the YouTube video whose id is the "video" extra.
 */
class YoutubePlayActivity : AppCompatActivity() {

    lateinit var binding: ActivityYoutubePlayBinding
    /**
     * Null until initialization calls back, so onPause uses a safe call and a pause before then
     * does nothing.
     */
    var player: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.player.initialize({ initializedPlayer ->
            player = initializedPlayer
            initializedPlayer.addListener(object : AbstractYouTubePlayerListener() {
                override fun onReady() {
                    // cueVideo loads the video at 0 seconds without starting playback.
                    initializedPlayer.cueVideo(intent.getStringExtra("video"), 0f)
                }
            })
        }, true)
        binding.blogBack.setOnClickListener { finish() }
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the player view before the activity goes away.
        binding.player.release()
        super.onDestroy()
    }
}
