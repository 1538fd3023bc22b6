/*
 * Callback; validateClientCity passes 1 when the server's valid field is 1, else 0.
 */
package com.qualanex.ediet.Utils

interface OnValidate{
    fun onValidate(isValid : Int)
}
