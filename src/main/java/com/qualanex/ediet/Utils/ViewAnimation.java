// Show/hide animations for the floating action button menu.
package com.qualanex.ediet.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimation {

    /** Rotates the fab to 135 degrees when rotate is true, back to 0 otherwise; returns rotate. */
    public static boolean rotateFab(View v, boolean rotate) {
        v.animate().setDuration(200).rotation(rotate ? 135f : 0f);
        return rotate;
    }

    /** Slides the view up into place and fades it in. */
    public static void showIn(View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationY(v.getHeight());
        v.animate().setDuration(200).translationY(0).alpha(1f).setListener(null);
    }

    /** Slides the view down and fades it out, then hides it. */
    public static void showOut(View v) {
        v.animate().setDuration(200).translationY(v.getHeight()).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
    }

    /** Starts the view hidden, in the position showIn animates from. */
    public static void initShowOut(View v) {
        v.setVisibility(View.GONE);
        v.setTranslationY(v.getHeight());
        v.setAlpha(0f);
    }
}
