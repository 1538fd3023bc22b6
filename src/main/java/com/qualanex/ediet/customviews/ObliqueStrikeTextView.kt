package com.qualanex.ediet.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView with a line drawn from its bottom-left to its top-right corner over the text, for
 * struck-out prices.
 */
class ObliqueStrikeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val strikePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strikePaint.color = currentTextColor
        strikePaint.strokeWidth = resources.displayMetrics.density
        canvas.drawLine(
            paddingLeft.toFloat(), (height - paddingBottom).toFloat(),
            (width - paddingRight).toFloat(), paddingTop.toFloat(), strikePaint
        )
    }
}
