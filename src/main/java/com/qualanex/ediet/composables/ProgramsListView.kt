/*
 * Shows a horizontally scrolling row of program cards built with Jetpack Compose. ProgramsView
 * gives each ProgramModel a column holding a rounded card with the model's imageLink loaded
 * through Coil, then its name drawn by ItemTitle. ListPreview passes three sample models with
 * titles of different lengths into ProgramsView for the design-time preview.
 */
package com.qualanex.ediet.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.qualanex.ediet.R
import com.qualanex.ediet.programs.ProgramModel

@Composable
fun ProgramsView(list: ArrayList<ProgramModel>, modifier: Modifier = Modifier) {
    // LazyRow composes items only as they scroll into view, so a long list does not build every
    // card up front.
    LazyRow(modifier = modifier) {
        // Here it is the current ProgramModel, and list order is display order; an empty list
        // gives an empty row.
        items(items = list) {
            Column(
                modifier = Modifier
                    .width(230.dp)
                    .padding(5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The card fixes the image area at 230 by 130 dp and rounds its corners to 10 dp.
                Card(
                    shape = RoundedCornerShape(
                        10.dp
                    ),
                    modifier = Modifier
                        .width(230.dp)
                        .height(130.dp)
                ) {
                    // The placeholder shows until the image loads. The null content description
                    // leaves the image out of accessibility services. Crop fills the area while
                    // keeping the aspect ratio and trims any overflow.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(it.imageLink)
                            .build(), null, modifier = Modifier
                            .height(150.dp),
                        placeholder = painterResource(R.drawable.ic_no_image),
                        contentScale = ContentScale.Crop
                    )
                }

                // The title sits under the card, and the column's 230 dp width makes long names
                // wrap onto more lines.
                ItemTitle(label = it.name)
            }
        }
    }
}

@Preview
@Composable
fun ListPreview() {
    // The three titles differ in length so the preview shows how wrapping changes each column's
    // height.
    var model1 = ProgramModel(
        "id",
        "Test Program with medium height",
        "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/sample.jpg?alt=media&token=YOUR_TOKEN",
        "test",
        true
    )
    var model2 = ProgramModel(
        "id",
        "Test Program",
        "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/sample.jpg?alt=media&token=YOUR_TOKEN",
        "test",
        true
    )
    var model3 = ProgramModel(
        "id",
        "Test Program with very very long text title here",
        "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/sample.jpg?alt=media&token=YOUR_TOKEN",
        "test",
        true
    )
    ProgramsView(list = arrayListOf(model1, model2, model3))
}

@Composable
fun ItemTitle(label: String = "Sample Text" ){
    val font = FontFamily(
        Font(R.font.defaultfont)
    )
    // The third positional argument is Text's color parameter.
    Text(label, modifier = Modifier
        .wrapContentHeight()
        .wrapContentWidth()
        .padding(5.dp),
        colorResource(id = R.color.grey_900),
        style = TextStyle(fontSize = 16.sp, fontFamily = font))
}
