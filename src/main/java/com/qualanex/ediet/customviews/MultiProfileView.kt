/*
 * Inflates multi_profile_imageview into this FrameLayout and hands each image string to
 * Tools.loadProfileImage, the first for image1 and the second for image2. Both strings may be
 * null; what is shown then depends on Tools.loadProfileImage.
 */
package com.qualanex.ediet.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.MultiProfileImageviewBinding

/**
 * Two profile pictures together (multi_profile_imageview): the client's and the dietitian's.
 */
class MultiProfileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = MultiProfileImageviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setImages(firstImage: String?, secondImage: String?) {
        Tools.loadProfileImage(firstImage, binding.image1)
        Tools.loadProfileImage(secondImage, binding.image2)
    }
}
