// LinearLayoutManager that sets the RecyclerView's height to its tallest laid-out item.
package com.qualanex.ediet.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView passed in must be the one this manager is attached to, because its height is
 * rewritten from the children this manager measures.
 */
public class HeightWrappingLinearLayoutManager extends LinearLayoutManager {
    private final RecyclerView recyclerView;

    public HeightWrappingLinearLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child's height counts its decorations plus vertical margins; for example, a 100 px
            // item with 8 px top and bottom margins counts as 116.
            tallest = Math.max(tallest, getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin);
        }
        // With no children, or only zero-high ones, the current height is kept instead of
        // shrinking the list to its padding.
        if (tallest == 0) return;
        int height = tallest + getPaddingTop() + getPaddingBottom();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The equality check means a pass that already has this height posts nothing, so the
        // relayout that setLayoutParams requests does not repeat without end.
        if (params != null && params.height != height) {
            params.height = height;
            // A new height can't be applied inside the current layout pass.
            recyclerView.post(() -> recyclerView.setLayoutParams(params));
        }
    }
}
