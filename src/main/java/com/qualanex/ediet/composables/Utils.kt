/*
 * Draws a small accent-coloured card with rounded 8dp corners holding one light-coloured label,
 * for use as a compact button-like element.
 */
package com.qualanex.ediet.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.qualanex.ediet.R

@Composable
fun AccentButtonSmallText(modifier: Modifier = Modifier, label:String="Button Label") {
    // The card wraps its height to the text, so the caller's modifier decides width and any click
    // handling.
    Card(modifier.wrapContentHeight(), shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = R.color.colorAccent)) {
        Text(
            text = label, modifier = Modifier.padding(8.dp),
            color = colorResource(id = R.color.textColorLight), style = ComposeConstants.verySmallTextDefault
        )
    }
}
