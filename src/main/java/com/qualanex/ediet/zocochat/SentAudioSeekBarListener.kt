/*
 * Forwards seek bar drags on a sent audio row to an OnClickListener, passing the new progress.
 */
package com.qualanex.ediet.zocochat

import android.widget.SeekBar

import com.qualanex.ediet.Utils.OnClickListener

class SentAudioSeekBarListener(private val listener: OnClickListener?) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Changes made by code report fromUser false and are dropped.
        if (fromUser) {
            listener?.onClick(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
