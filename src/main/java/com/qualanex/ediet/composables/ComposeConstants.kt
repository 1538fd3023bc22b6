/*
 * Shared Compose text settings: the roboto_medium family used for card titles, and a 10 sp style
 * on the defaultfont resource.
 */
package com.qualanex.ediet.composables

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.qualanex.ediet.R

val robotoFontFamily = FontFamily(Font(R.font.roboto_medium))

object ComposeConstants {
    val verySmallTextDefault = TextStyle(fontSize = 10.sp, fontFamily = FontFamily(Font(R.font.defaultfont)))
}
