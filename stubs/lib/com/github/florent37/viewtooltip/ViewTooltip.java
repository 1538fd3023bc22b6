// Stand-in for ViewTooltip: a small rounded popup with the text, shown above the view and hidden after the auto-hide delay.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {
    public enum Position { TOP }

    private final Activity activity;
    private final View view;
    private boolean autoHide = true;
    private long duration = 4000;
    private int corner;
    private int color = Color.BLACK;
    private int textColor = Color.WHITE;
    private Position position = Position.TOP;
    private String text = "";

    private ViewTooltip(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static ViewTooltip on(Activity activity, View view) {
        return new ViewTooltip(activity, view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * The position is stored but never read; show always places the popup above the view, unlike
     * ViewTooltip, which draws it on the chosen side.
     */
    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(textColor);
        int pad = (int) (8 * density);
        label.setPadding(2 * pad, pad, 2 * pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        label.setBackground(background);
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        PopupWindow popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        label.setOnClickListener(v -> popup.dismiss());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = at[0] + view.getWidth() / 2 - label.getMeasuredWidth() / 2;
        int y = at[1] - label.getMeasuredHeight();
        popup.showAtLocation(view, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
        if (autoHide) view.postDelayed(popup::dismiss, duration);
    }
}
