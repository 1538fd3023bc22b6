/*
 * Passes user-made seek bar progress to an OnClickListener as its int argument. Programmatic
 * progress updates and a null listener lead to no call.
 */
package com.qualanex.ediet.chat

import android.widget.SeekBar

import com.qualanex.ediet.Utils.OnClickListener

class SentAudioSeekBarListener(private val onSeekBarChangeListener: OnClickListener?) :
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
