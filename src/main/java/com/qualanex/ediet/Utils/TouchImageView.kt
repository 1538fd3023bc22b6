// ImageView that zooms with a pinch (1x to 4x) and pans while zoomed.
package com.qualanex.ediet.Utils

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * base is the matrix the original scale type drew with, captured on the first touch. current
     * is base with every zoom and pan applied after it, so returning to 1x is a plain reset to
     * base.
     */
    private val base = Matrix()
    private val current = Matrix()
    /**
     * Total zoom relative to base. onScale keeps it within 1 to 4.
     */
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the accumulated zoom. At scale 2, a pinch factor of 3 gives 6, which is held
            // to 4.
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, 4f)
            if (newScale == 1f) current.set(base)
            else current.postScale(newScale / scale, newScale / scale, detector.focusX, detector.focusY)
            scale = newScale
            imageMatrix = current
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleType != ImageView.ScaleType.MATRIX) {
            // Start from the matrix the current scale type draws with.
            base.set(imageMatrix)
            current.set(base)
            scaleType = ImageView.ScaleType.MATRIX
            imageMatrix = current
        }
        scaleDetector.onTouchEvent(event)
        // Pans only with one finger, with no pinch running, and only while zoomed in, so at 1x the
        // image cannot be dragged.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1 && !scaleDetector.isInProgress && scale > 1f) {
            current.postTranslate(event.x - lastX, event.y - lastY)
            imageMatrix = current
        }
        // When the first finger lifts, index 0 is still present in that event. The remaining
        // finger at index 1 is tracked instead, so the next move does not jump.
        val keep = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.actionIndex == 0) 1 else 0
        lastX = event.getX(keep)
        lastY = event.getY(keep)
        return true
    }
}
