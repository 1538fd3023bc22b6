package com.qualanex.ediet.general

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.qualanex.ediet.databinding.FeedbackDialogBinding

/**
 * The feedback dialog: a smiley rating and a text. The button closes it and hands both to the
 * listener, which sends them.
 */
class FeedbackUtils(private val activity: Activity) {

    private var onFeedbackListener: ((Int, String) -> Unit)? = null

    fun setOnFeedbackListener(listener: (Int, String) -> Unit) {
        onFeedbackListener = listener
    }

    fun getFeedBackDialog() {
        val binding = FeedbackDialogBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        binding.button.setOnClickListener {
            dialog.dismiss()
            onFeedbackListener?.invoke(binding.ratingBar.rating, binding.editText.text.toString())
        }
        dialog.show()
    }
}
