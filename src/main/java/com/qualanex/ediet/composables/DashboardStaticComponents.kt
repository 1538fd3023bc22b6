/*
 * Builds fixed dashboard pieces in Jetpack Compose: a documents card with a download icon, a pair
 * of side-by-side plan and shop cards, and a weight tracker card. None of them holds state. What
 * they draw comes from color and drawable resources and from helper composables. A caller's
 * modifier, where one is accepted, is applied before the composable's own width and padding.
 */
package com.qualanex.ediet.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualanex.ediet.R

@Composable
fun DocumentsView(modifier: Modifier = Modifier) {
    val downloadShape = RoundedCornerShape(10.dp)


    // The caller's modifier comes first, so anything it sets is applied before full width and
    // padding. The 5dp vertical padding sits outside the card surface, so two stacked cards end up
    // 10dp apart.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 5.dp),

        elevation = 5.dp,
        backgroundColor = colorResource(R.color.textColorLight),
        shape = downloadShape, content = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Center
        ) {

            DownloadableDocumentsIcon()

            // The weighted spacer takes all free width in the row. That keeps the document icon at
            // the start and the download icon at the end, so the centered arrangement has no space
            // left to act on.
            Spacer(modifier = Modifier.weight(1f))
            // Drawn at 70% opacity next to the fully opaque document icon.
            Icon(
                painter = painterResource(id = R.drawable.download_icon),
                contentDescription = "download-icon",
                modifier = Modifier
                    .alpha(0.7f)
                    .wrapContentWidth()
            )

        }
    },
    )
}

@Composable
fun PlanShopCard(modifier: Modifier = Modifier) {
    // The 10dp row padding frames both cards. Top alignment keeps cards of different heights level
    // along their top edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both cards take weight 1f, so they split the row's width equally. Padding is outside
        // each card surface: 10dp at the end here plus 5dp at the start of the shop card leaves a
        // 15dp gap between them.
        Card(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(end = 10.dp),

            elevation = 2.dp,
            backgroundColor = colorResource(R.color.dashboard_plan),
            shape = RoundedCornerShape(20.dp),
            content = {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The image sits above the text, stacked from the top inside 10dp of inner
                    // padding.
                    PlanCardImageLocator()

                    PlanCardText()

                }
            })
        // Mirrors the plan card with its own background color. Its only outer padding is on the
        // side facing the plan card.
        Card(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(start = 5.dp),
            elevation = 2.dp,
            backgroundColor = colorResource(R.color.dashboard_shop),
            shape = RoundedCornerShape(20.dp),
            content = {
                Column(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top
                ) {
                    ShopCardImageLocator()

                    ShopCardText()

                }
            })
    }
}

@Composable
fun WeightTracker(
    progress: Float = 0.5f,
    label: String = "0",
    unit: String = "Kgs"
) {
    // The card content does not depend on the parameters
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 5.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = colorResource(R.color.textColorLight),
        elevation = 4.dp,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 60dp box layers the ring and the number. matchParentSize makes the ring
                // fill the box without affecting the box's size, and the box's center alignment
                // places the text in the middle of the ring.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.size(60.dp)
                ) {
                    // A determinate ring whose fixed progress of 0.5f fills half of the circle.
                    CircularProgressIndicator(
                        progress = 0.5f,
                        strokeWidth = 4.dp,
                        modifier = Modifier.matchParentSize(),
                        color = colorResource(id = R.color.dietTextColor)
                    )
                    Text(
                        text = "0",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = robotoFontFamily
                    )
                }

                // The unit text sits beside the ring. SpaceAround spreads the two evenly across
                // the card, and both are centered vertically.
                Text(
                    text = "Kgs",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = robotoFontFamily,
                )
            }
        }
    )
}
