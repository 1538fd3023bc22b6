/*
 * Implements every Animator callback with an empty body, so attaching it has no effect when an
 * animation starts, ends, is cancelled or repeats.
 */
package com.qualanex.ediet.general

import android.animation.Animator

class OnCreateAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
