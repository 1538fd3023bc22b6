/*
 * Callback that reports a click by the position of the clicked item.
 */
package com.qualanex.ediet.Utils;

public interface OnClickListener {
    void onClick(int position);
}
