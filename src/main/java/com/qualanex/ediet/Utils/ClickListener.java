/*
 * Callback for a click or long click on the item at a position; implementations of onClick may
 * throw the two reflection exceptions, so callers must catch them.
 */
package com.qualanex.ediet.Utils;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position) throws NoSuchFieldException, IllegalAccessException;

    void onLongClick(View view, int position);
}
