// Stand-in for the SmileRating view: five faces in a row; a tap on one sets the rating (1 to 5).
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rating;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(96);
    }

    public int getRating() {
        return rating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            rating = Math.min(5, 1 + (int) (event.getX() * 5 / getWidth()));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws plain circles, the first rating of them amber, rather than the library's smiley
        // faces.
        float step = getWidth() / 5f, r = Math.min(step, getHeight()) / 2.5f;
        for (int i = 0; i < 5; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, r, paint);
        }
    }
}
