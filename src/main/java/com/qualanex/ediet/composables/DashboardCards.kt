/*
 * Composables for the icons and labels of the documents, plan and shop cards. The plan and shop
 * pieces delegate to CardImage, a 40 dp picture, and to CardTitle, 16 sp roboto_medium text in
 * dietTextColor. The documents card instead places a 24 dp icon and its title side by side in one
 * Row.
 */
package com.qualanex.ediet.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualanex.ediet.R

/**
 * The leading icon and label of the documents card.
 */
@Composable
fun DownloadableDocumentsIcon() {
    // Centers the icon and label vertically, since the 24 dp icon and the 16 sp text differ in
    // height.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.bill),
            contentDescription = "documents-icon",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        CardTitle("Documents")
    }
}

@Composable
fun PlanCardImageLocator() {
    CardImage(R.drawable.dinner, "plan-icon")
}

@Composable
fun PlanCardText() {
    CardTitle("My Plan")
}

@Composable
fun ShopCardImageLocator() {
    CardImage(R.drawable.ic_package_notification, "shop-icon")
}

@Composable
fun ShopCardText() {
    CardTitle("Shop")
}

@Composable
private fun CardImage(id: Int, description: String) {
    // Padding is applied inside the 40 dp size, so the picture is fitted into 40 by 35 dp above a
    // 5 dp gap.
    Image(
        painter = painterResource(id = id),
        contentDescription = description,
        modifier = Modifier
            .size(40.dp)
            .padding(bottom = 5.dp)
    )
}

@Composable
private fun CardTitle(label: String) {
    Text(
        text = label,
        fontSize = 16.sp,
        fontFamily = robotoFontFamily,
        color = colorResource(id = R.color.dietTextColor)
    )
}
