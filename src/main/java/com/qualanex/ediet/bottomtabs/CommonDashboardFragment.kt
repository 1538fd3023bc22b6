/*
 * Builds a dashboard screen whose view hosts Jetpack Compose content: a greeting, a horizontal row
 * of program cards, an auto-advancing banner carousel and a vertical list of blog images.
 * onCreateView reads the profile name, fills the three lists with fixed entries and then sets
 * DashboardMainView as the content of the ComposeView. The composables read those lists straight
 * from the fragment's fields, so the lists must be filled before setContent runs.
 * AutoSlidingCarousel drives a pager with a timed effect, and DotsIndicator with IndicatorDot
 * renders the page position beneath it.
 */
package com.qualanex.ediet.bottomtabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import coil.compose.rememberImagePainter
import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.blogs.BlogsModel
import com.qualanex.ediet.programs.ProgramModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay

/**
 * Holds the dashboard's data in fields and defines the composables that render it as member
 * functions, so they can read the lists without parameters.
 */
class CommonDashboardFragment : Fragment() {

    /**
     * Initialized only in onCreateView; reading any of these lateinit lists earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programList: ArrayList<ProgramModel>
    lateinit var bannerList: ArrayList<String>
    lateinit var blogsList : ArrayList<BlogsModel>
    /**
     * Shared image address used for the program cards, the first banner and the default of
     * ImageCard.
     */
    val imageURL = "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/4644028.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"

    /**
     * The lint warning is suppressed because activity is passed as it stands instead of through
     * requireActivity.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When no name is stored under "profileName", the default "There!" is used, so the
        // greeting reads "Welcome, There!".
        val sharedPreferences = Tools.getGeneralSharedPref(activity)
        val profileName = sharedPreferences.getString("profileName","There!").toString()

        // The lists are created fresh on every call, so a recreated view does not carry duplicate
        // entries from an earlier one.
        programList = ArrayList()
        bannerList = ArrayList()
        blogsList = ArrayList()

        // Each program entry is built from the same arguments apart from the title, whose lengths
        // differ so the cards show titles of different sizes.
        val model1 = ProgramModel("id","Test Program with medium height",imageURL,"test",true)
        programList.add(model1)
        val model2 = ProgramModel("id","Test Program",imageURL,"test",true)
        programList.add(model2)
        val model3 = ProgramModel("id","Test Program with very very long text title here",imageURL,"test",true)
        programList.add(model3)

        bannerList.add(imageURL)
        bannerList.add("https://blog-images-1.pharmeasy.in/blog/production/wp-content/uploads/2020/11/30172654/shutterstock_622381799-1.jpg")

        // Each blog entry sets main_image, the only field the dashboard reads from it; the later
        // list rendering applies !! to that field.
        val model = BlogsModel("1","This is test content","","https://thumbs.dreamstime.com/b/invest-your-health-healthy-lifestyle-concept-diet-fitness-get-fit-fitness-equipment-healthy-food-invest-your-158227197.jpg","","",ArrayList())
        blogsList.add(model)
        val m2 = BlogsModel("1","This is test Medium long content","","https://www.helpguide.org/wp-content/uploads/2023/02/Choosing-Healthy-Fats.jpeg","","",ArrayList())
        blogsList.add(m2)
        val m3 = BlogsModel("1","This is test content with a really long title that might get truncated","","https://www.narayanahealth.org/blog/wp-content/uploads/2019/11/shutterstock_288277301.jpg","","",ArrayList())
        blogsList.add(m3)

        // The layout is inflated without attaching it to the container, as onCreateView requires,
        // because the fragment manager attaches the returned view.
        val view =  inflater.inflate(R.layout.fragment_common_dashboard, container, false)

        // The lists and profileName are already set at this point, so the composition can read
        // them safely.
        view.findViewById<ComposeView>(R.id.composeView).setContent {
            DashboardMainView(name = profileName)
        }

        return view
    }

    /**
     * Lays out the whole dashboard inside one LazyColumn; the greeting, program row, carousel and
     * section title are a single lazy item, and each blog then adds its own item.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun DashboardMainView(name :String) {
        val scrollState = rememberLazyListState()
        // Keyed on scrollState so the snap provider is rebuilt only if the list state object
        // changes; with the fling behavior below, a fling ends aligned to an item boundary.
        val snapLayoutInfoProvider = remember(scrollState) { SnapLayoutInfoProvider(scrollState) }
        val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

        Surface(
            modifier = Modifier
                .wrapContentHeight(),
            color = Color.White
        ) {
            LazyColumn(
                state = scrollState,
                flingBehavior = flingBehavior,
                horizontalAlignment = Alignment.Start,
            ) {
                // Grouping the header parts in one item means they scroll together and snapping
                // treats them as one block.
                item {
                    TitleTextView(label = "Welcome, $name")

                    LazyRow {
                        // The card width is derived from the title length at 11 per character,
                        // e.g. "Test Program" (12 characters) gives 132; the !! throws
                        // NullPointerException when a program has no title.
                        itemsIndexed(programList){index,it ->

                            val boxW = it.title!!.length  * 11

                            Box(modifier = Modifier
                                .padding(5.dp)
                                .wrapContentSize()) {

                                // A newline goes before every character whose index is a nonzero
                                // multiple of boxW; an empty title yields an empty string, so the
                                // remainder by a zero boxW is never computed.
                                val description = it.title
                                // Break the title into lines of boxW characters
                                val stringWithNewlines = description.mapIndexed { index, char ->
                                    if (index % boxW == 0 && index != 0) {
                                        "\n$char"
                                    } else {
                                        char
                                    }
                                }.joinToString("")

                                // The card size is fixed at 200 by 230 dp, so the computed boxW
                                // does not affect its size.
                                Card(
                                    modifier = Modifier
                                        .height(230.dp)
                                        .padding(5.dp)
                                        .width(200.dp),
                                    shape = RoundedCornerShape(10.dp)
                                ) {
                                    // The image fills the card first and the title surface is then
                                    // aligned to the bottom, so the title is drawn over the lower
                                    // part of the image.
                                    Box(modifier = Modifier
                                        .fillMaxSize()
                                        .wrapContentSize()) {
                                        // FillBounds stretches the picture to the padded box, so
                                        // its aspect ratio is not kept.
                                        GlideImage(
                                            imageModel = it.image,
                                            contentDescription = "",
                                            modifier = Modifier
                                                .padding(10.dp)
                                                .fillMaxSize()
                                                .background(Color.White)
                                                .border(
                                                    1.dp,
                                                    color = colorResource(id = R.color.grey_900),
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .size(200.dp),
                                            contentScale = ContentScale.FillBounds
                                        )
                                        // The transparent surface lets the image show around the
                                        // white, bordered text block.
                                        Surface(modifier =Modifier.align(Alignment.BottomCenter), color = Color.Transparent) {
                                            // Width 190 dp with 10 dp padding keeps the text block
                                            // inside the 200 dp card; centered 14 sp text wraps at
                                            // that width.
                                            Text(
                                                text = stringWithNewlines,
                                                color = Color.Black,
                                                modifier = Modifier
                                                    .padding(10.dp)
                                                    .wrapContentHeight()
                                                    .width(190.dp)
                                                    .background(Color.White)
                                                    .border(
                                                        1.dp,
                                                        color = colorResource(id = R.color.grey_900),
                                                        RoundedCornerShape(5.dp)
                                                    )
                                                    .padding(5.dp), // Adjust padding as needed
                                                style =  TextStyle(
                                                    fontSize = 14.sp,
                                                    fontFamily = FontFamily(Font(R.font.roboto_medium)),
                                                    textAlign = TextAlign.Center
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The carousel sits in a bordered, elevated card clipped to rounded corners so
                    // the banner images take that shape.
                    Card(
                        modifier = Modifier
                            .padding(8.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp)),
                        backgroundColor = Color.White,
                        border = BorderStroke(1.dp, color = colorResource(id = R.color.grey_300)),
                        elevation = 10.dp
                    ) {
                        // Each page index maps straight to a position in bannerList, so the pager
                        // count and the list size must agree.
                        AutoSlidingCarousel(
                            itemsCount = bannerList.size,
                            itemContent = { index ->
                                GlideImage(
                                    imageModel = bannerList[index],
                                    contentDescription = "image",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(200.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        )
                    }


                    TitleTextView(label = "Common Tips")
                }

                // One lazy item per blog, built only as it scrolls into view; a null main_image
                // throws through !!.
                items(blogsList.size) {
                    ImageCard(imageUrl = blogsList[it].main_image!!)
                }

            }
        }
    }

    /**
     * Section heading at 18 sp in the medium Roboto font; the default label applies only when the
     * caller passes none.
     */
    @Composable
    fun TitleTextView(label :String = "Text Label") {
        Text(
            text = label,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(5.dp),
            color = colorResource(id = R.color.grey_900),
            style =  TextStyle(
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
            ),
        )
    }


    /**
     * Crops the loaded image to fill a 200 dp tall card, keeping its aspect ratio, unlike the
     * FillBounds images elsewhere.
     */
    @Composable
    fun ImageCard(imageUrl: String = imageURL) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(end = 20.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            Image(
                painter = rememberImagePainter(data = imageUrl),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * Renders the dashboard with a fixed name for the IDE preview.
     */
    @Preview(showBackground = true)
    @Composable
    fun DashboardPreview() {
        DashboardMainView("Sam")
    }

    /**
     * Shows itemsCount pages in a horizontal pager and advances one page every autoSlideDuration
     * milliseconds, wrapping from the last page back to the first.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun AutoSlidingCarousel(
        modifier: Modifier = Modifier,
        autoSlideDuration: Long = 5000L,
        pagerState: PagerState = remember { PagerState() },
        itemsCount: Int,
        itemContent: @Composable (index: Int) -> Unit
    ) {

        // Becomes true while the user drags the pager; it picks which page the dots report.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        // Reading currentPage here makes it the key of the effect below, so each page change,
        // whether automatic or by swipe, restarts the timer.
        val currentPage = pagerState.currentPage

        // Move to the next page after autoSlideDuration each time the page changes
        @Suppress("DEPRECATION")
        LaunchedEffect(currentPage) {
            // Cancelled and restarted when currentPage changes, so a swipe resets the full delay
            // rather than advancing early.
            delay(autoSlideDuration)
            // The remainder wraps the index, e.g. with two banners page 1 goes to (1 + 1) % 2 = 0;
            // itemsCount must be above zero since the remainder divides by it.
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % itemsCount)
        }

        Column(modifier = modifier.fillMaxWidth()) {
            HorizontalPager(
                count = itemsCount,
                state = pagerState,
            ) { index ->
                itemContent(index)
            }

            // The circular surface gives the dots a rounded backdrop centered under the pager.
            Surface(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .align(Alignment.CenterHorizontally),
                shape = CircleShape,
            ) {
                // While dragging, the dots follow the settled currentPage; otherwise they use
                // targetPage, so the highlight moves as soon as an automatic slide begins.
                DotsIndicator(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),

                    totalDots = itemsCount,
                    selectedIndex = if (isDragged) pagerState.currentPage else pagerState.targetPage,
                    dotSize = 8.dp
                )
            }
        }
    }

    /**
     * Draws one filled circle of the given size and color; clipping before background makes the
     * fill round.
     */
    @Composable
    fun IndicatorDot(
        modifier: Modifier = Modifier,
        size: Dp,
        color: Color
    ) {
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .background(color)
        )
    }

    /**
     * Draws totalDots dots in a row and colors only the one at selectedIndex with selectedColor; a
     * selectedIndex outside 0 until totalDots leaves every dot gray.
     */
    @Composable
    fun DotsIndicator(
        modifier: Modifier = Modifier,
        totalDots: Int,
        selectedIndex: Int,
        selectedColor: Color = colorResource(id = R.color.colorAccent),
        unSelectedColor: Color = Color.Gray,
        dotSize: Dp
    ) {
        LazyRow(
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight()
        ) {
            // Each dot gets 2 dp padding, so with the 8 dp size passed by the carousel every dot
            // occupies 12 dp.
            items(totalDots) { index ->
                IndicatorDot(
                    modifier = Modifier.padding(2.dp),
                    size = dotSize,
                    color = if (index == selectedIndex) selectedColor else unSelectedColor
                )
            }
        }
    }
}
