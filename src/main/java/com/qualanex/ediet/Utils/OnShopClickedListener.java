/*
 * Callback with no arguments, fired when a shop click is reported.
 */
package com.qualanex.ediet.Utils;

public interface OnShopClickedListener {
    void onShopClicked();
}
