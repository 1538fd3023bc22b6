/*
 * Forwards seek bar changes to an OnClickListener as the new progress value. Only changes made by
 * the user are passed on, and a null listener makes this a no-op.
 */
package com.qualanex.ediet.chat

import android.widget.SeekBar

import com.qualanex.ediet.Utils.OnClickListener

class ReceivedAudioSeekBarListener(private val onSeekBarChangeListener: OnClickListener?) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            onSeekBarChangeListener?.onClick(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
