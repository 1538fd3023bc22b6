// Guided tour: dims the screen around each added view in turn and shows its title, text and button.
package com.qualanex.ediet.Utils

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Holds the Builder itself, so the steps, colours and cancel visibility are read from it when show
 * runs and as each overlay is made.
 */
class ShowcaseManager private constructor(private val builder: Builder) {

    /**
     * One tour step: the view to highlight, the card's title, text and button label, and whether
     * the hole is a circle or a rounded rectangle.
     */
    class Item(val view: View, val title: String, val text: String, val buttonText: String, val circle: Boolean)

    /** Starts the tour; without developer mode it runs only once per key. */
    fun show() {
        /**
         * A context that is not an Activity ends the call silently, because each overlay is added
         * to an activity window's decor view.
         */
        val activity = builder.ctx as? Activity ?: return
        val sp = ShowcaseUtils.ShowcaseSP.instance(activity)
        /**
         * The key is recorded before any step is drawn, so a tour skipped partway counts the same
         * as one finished.
         */
        if (!builder.developerMode && sp.getShowing(builder.key)) return
        sp.show(builder.key)
        showStep(activity, 0)
    }

    private fun showStep(activity: Activity, index: Int) {
        // The recursion ends past the last item. A finishing activity also stops it, so no overlay
        // is added to a window that is closing.
        if (index >= builder.items.size || activity.isFinishing) return
        val decor = activity.window.decorView as ViewGroup
        val overlay = Overlay(activity, builder.items[index])
        // Each step removes its own overlay before the next is added, so only one overlay sits on
        // the decor view at a time.
        overlay.next.setOnClickListener {
            decor.removeView(overlay)
            showStep(activity, index + 1)
        }
        // Skip removes the current overlay without calling showStep, which ends the tour at this
        // step.
        overlay.cancel.setOnClickListener { decor.removeView(overlay) }
        decor.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Inner class so it can read the builder's button colours and cancel visibility while building
     * its card.
     */
    private inner class Overlay(context: Context, private val item: Item) : FrameLayout(context) {
        private val dim = Paint().apply { color = Color.argb(190, 0, 0, 0) }
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val hole = RectF()
        private val pad = ShowcaseUtils.convertDpToPx(8f)
        private val card = LinearLayout(context)
        val next = Button(context)
        val cancel = TextView(context)

        init {
            setWillNotDraw(false)
            // A software layer lets the CLEAR paint punch a transparent hole through the dim layer
            // to the content beneath.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // Being clickable, the overlay takes touches outside the card, so the screen beneath
            // can't be tapped while a step shows.
            isClickable = true
            // The card padding p is twice the hole padding; at a density of 2, pad is 16 px and p
            // is 32 px.
            val p = (pad * 2).toInt()
            card.orientation = LinearLayout.VERTICAL
            card.setPadding(p, p, p, p)
            card.addView(TextView(context).apply {
                text = item.title
                textSize = 20f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.WHITE)
            })
            card.addView(TextView(context).apply {
                text = item.text
                textSize = 15f
                setTextColor(Color.WHITE)
                setPadding(0, p / 2, 0, p)
            })
            val row = LinearLayout(context)
            row.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            cancel.text = "Skip"
            cancel.setTextColor(Color.WHITE)
            cancel.setPadding(p, p / 2, p, p / 2)
            cancel.visibility = if (builder.cancelButtonVisibility) View.VISIBLE else View.GONE
            row.addView(cancel)
            next.text = item.buttonText
            next.setTextColor(builder.colorButtonText)
            next.setBackgroundColor(builder.colorButtonBackground)
            row.addView(next)
            card.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // The card wraps its content height, so onLayout can use card.height when placing it
            // above a target.
            addView(card, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val target = IntArray(2)
            val own = IntArray(2)
            // Both positions are in window coordinates. Subtracting the overlay's own position
            // gives the hole in overlay coordinates; a target at window y 300 under an overlay at
            // y 50 gets a hole top of 250.
            item.view.getLocationInWindow(target)
            getLocationInWindow(own)
            hole.set(
                (target[0] - own[0]).toFloat(), (target[1] - own[1]).toFloat(),
                (target[0] - own[0] + item.view.width).toFloat(), (target[1] - own[1] + item.view.height).toFloat()
            )
            // A negative inset grows the hole by pad on every side. On a 2000 px high overlay, a
            // hole centred at y 400 lies in the upper half, so the card goes pad below the hole's
            // bottom.
            hole.inset(-pad, -pad)
            // The text goes below a target in the upper half of the screen, above one in the lower half.
            card.y = if (hole.centerY() < height / 2f) hole.bottom + pad else hole.top - pad - card.height
        }

        override fun dispatchDraw(canvas: Canvas) {
            // The whole overlay is dimmed first and the hole cleared second. super.dispatchDraw
            // runs last, so the card draws on top of the dim.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
            if (item.circle) {
                // The radius is half the longer side, so a 100 by 60 hole gets a radius of 50, and
                // the circle covers the whole rectangle's width.
                canvas.drawCircle(hole.centerX(), hole.centerY(), maxOf(hole.width(), hole.height()) / 2f, clear)
            } else {
                canvas.drawRoundRect(hole, pad, pad, clear)
            }
            super.dispatchDraw(canvas)
        }
    }

    class Builder {
        internal var ctx: Context? = null
        internal var key = ""
        internal var developerMode = false
        internal var cancelButtonVisibility = true
        internal var colorButtonText = Color.WHITE
        internal var colorButtonBackground = Color.BLACK
        /**
         * Items only grow through add(); nothing removes or reorders them, so the tour runs in the
         * order of the add() calls.
         */
        internal val items = ArrayList<Item>()
        private var view: View? = null
        private var title = ""
        private var text = ""
        private var buttonText = ""
        /**
         * These fields describe the step being assembled between a view() call and its add().
         */
        private var circle = false

        /**
         * Each setter returns the same builder, so calls can be chained in any order before
         * build().
         */
        fun context(context: Context) = apply { ctx = context }
        fun key(key: String) = apply { this.key = key }
        fun developerMode(developerMode: Boolean) = apply { this.developerMode = developerMode }
        fun cancelButtonVisibility(visible: Boolean) = apply { cancelButtonVisibility = visible }
        fun colorButtonText(color: Int) = apply { colorButtonText = color }
        fun colorButtonBackground(color: Int) = apply { colorButtonBackground = color }

        /** Starts a new step for this view; the calls up to add() describe it. */
        fun view(view: View) = apply {
            // The step fields are reset so that a title or circle flag set for the previous view
            // does not carry over.
            this.view = view
            title = ""
            text = ""
            buttonText = ""
            circle = false
        }

        fun descriptionTitle(title: String) = apply { this.title = title }
        fun descriptionText(text: String) = apply { this.text = text }
        fun buttonText(buttonText: String) = apply { this.buttonText = buttonText }
        fun circle() = apply { circle = true }
        /**
         * add() does nothing before any view() call, and a second add() without a new view() adds
         * the same step again.
         */
        fun add() = apply { view?.let { items.add(Item(it, title, text, buttonText, circle)) } }
        /**
         * The manager keeps this builder, so calls made on it after build() still change what
         * show() runs.
         */
        fun build() = ShowcaseManager(this)
    }
}
