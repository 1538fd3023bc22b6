/*
 * Single-method callback that reports a connection status as an integer tag.
 */
package com.qualanex.ediet.Utils

interface OnNetWorkConnectionResult{
    fun connectionStatus(tag:Int)
}
