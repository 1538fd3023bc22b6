/*
 * Drives swipe-to-reply on chat rows through ItemTouchHelper. Each active swipe frame installs a
 * RecyclerView touch listener that holds the latest offset. On release, that listener sets
 * swipeBack, removes itself and, if the offset reached replyThreshold, passes the row's adapter
 * position to showReplyUI. convertToAbsoluteDirection then consumes swipeBack, so the gesture does
 * not complete as a swipe.
 */
package com.qualanex.ediet.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a message row be dragged right; released past the threshold it asks for the reply bar,
 * and the row always slides back instead of being swiped away.
 */
class MessageSwipeController(context: Context, private val swipeControllerActions: SwipeControllerActions) :
    ItemTouchHelper.Callback() {

    /**
     * Pixels are 80 dp times density, e.g. 160 px at density 2.0. The value both caps the drawn
     * offset and decides whether a reply is asked for.
     */
    private val replyThreshold = 80 * context.resources.displayMetrics.density
    private var swipeBack = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.RIGHT)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    /**
     * Reporting no direction once makes the release fail as a swipe, so the row returns. Clearing
     * the flag first restores RIGHT for the next gesture.
     */
    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        if (swipeBack) {
            swipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // isCurrentlyActive is false during the return animation, so no listener is installed
        // then. Each active frame replaces the listener with one holding the newest dX.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && isCurrentlyActive) {
            setTouchListener(recyclerView, viewHolder, dX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX.coerceAtMost(replyThreshold), dY, actionState, isCurrentlyActive)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float) {
        recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                swipeBack = true
                recyclerView.setOnTouchListener(null)
                // This uses the uncapped dX of the last active frame. Against 160 px, a release at
                // 170 asks for a reply and one at 150 does not.
                if (dX >= replyThreshold && viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    swipeControllerActions.showReplyUI(viewHolder.bindingAdapterPosition)
                }
            }
            false
        }
    }
}
