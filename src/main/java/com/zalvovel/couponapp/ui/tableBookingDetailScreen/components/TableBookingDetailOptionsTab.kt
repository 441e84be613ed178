/*
 * Draws a horizontally scrolling row of section tabs with a divider along its bottom edge, and
 * scrolls a separate lazy list to the matching section when a tab is tapped.
 * TableBookingDetailOptionsTab keeps the selected index in remembered state. For each label it
 * passes a selected flag and a click callback to TableBookingDetailOptionsTextWithUnderline. The
 * label composable measures its own text and draws a green bar of that width only while selected.
 * Tab names are compared by value with localized strings, so the entries in options must equal
 * those strings for a tap to reach a specific section.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TableBookingDetailOptionsTab(
    options: List<String>,
    modifier: Modifier,
    coroutineScope: CoroutineScope,
    scrollState: LazyListState,
    scrollToWalkInOffers: Float,
    scrollToRestaurantPhotosFeatures: Float,
    scrollToRestaurantMenu: Float,
    scrollToRestaurantReviews: Float,
    scrollToAboutRestaurant: Float
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Each label comes from Constants.getStringFromMap, given a key and the matching string
    // resource. The click handler compares tapped names against these four values with plain
    // string equality.
    val offers = Constants.getStringFromMap("offers", stringResource(R.string.offers))
    val photos = Constants.getStringFromMap("photos", stringResource(R.string.photos))
    val menu = Constants.getStringFromMap("menu", stringResource(R.string.menu))
    val reviews = Constants.getStringFromMap("reviews", stringResource(R.string.reviews))
    // Selected tab index, starting at 0. It is remembered, so it survives recomposition but resets
    // when this composable leaves composition.
    var clickedPosition by remember {
        mutableIntStateOf(0)
    }
    // Scroll state of the tab row itself, separate from scrollState, which belongs to the detail
    // list that the tabs move.
    val optionsTabsListState = rememberScrollState()
    ConstraintLayout(
        modifier = modifier.wrapContentHeight()
    ) {
        val offerOptionsListRef = createRef()
        // The row is linked to all four parent edges. The divider below is linked only to start,
        // end and bottom, and is declared after the row, so it is drawn over the row's bottom
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.mediumPadding, end = Dimens.mediumPadding
                )
                .background(Color.White)
                .constrainAs(offerOptionsListRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top)
                }
                .horizontalScroll(optionsTabsListState),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Highlighting follows the tapped position; the first tab is selected until another
            // is tapped. An empty list draws no tabs.
            options.forEachIndexed { index, name ->
                TableBookingDetailOptionsTextWithUnderline(
                    text = name,
                    modifier = Modifier,
                    isClicked = index == clickedPosition,
                    onClick = {
                        clickedPosition = index
                        coroutineScope.launch {
                            // animateScrollTo suspends until its animation ends, so the detail
                            // list starts scrolling only after the tab row has moved to offset 1
                            // px.
                            optionsTabsListState.animateScrollTo(1)
                            // Scroll the detail list to the section of the tapped tab
                            if(name != offers) {
                                if(name == photos){
                                    // Photos maps to item 1 only when there are more than four
                                    // options. For example, with four options that include photos,
                                    // tapping it moves the highlight but leaves the list where it
                                    // is.
                                    if(options.size > 4){
                                        scrollState.animateScrollToItem(1)
                                    }
                                }else if(name == menu){
                                    scrollState.animateScrollToItem(2)
                                }else if(name == reviews){
                                    scrollState.animateScrollToItem(3)
                                }else {
                                    scrollState.animateScrollToItem(4)
                                }
                            } else {
                                // Offers maps to item 0, the top of the detail list.
                                scrollState.animateScrollToItem(0)
                            }

                        }
                    }
                )
            }
        }
        val divider = createRef()
        Divider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }, thickness = DividerDefaults.Thickness, color = dividerColor
        )
    }
}

@Composable
fun TableBookingDetailOptionsTextWithUnderline(
    text: String,
    modifier: Modifier = Modifier,
    isClicked: Boolean,
    onClick: () -> Unit
) {
    // Passing this source together with a null indication makes the tab clickable without a ripple
    // or any other press effect.
    val interactionSource = remember { MutableInteractionSource() }
    // Width in pixels, 0 before the first measure, so a newly selected tab shows a zero-width bar
    // for one frame.
    var txtWidth by remember { mutableIntStateOf(0) }
    Column(
        modifier = modifier
            .padding(end = 5.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // onSizeChanged comes before the end padding, so it reports the padded width. For example,
        // 80 px of text at density 2 gives 80 + 20 = 100 px, which becomes a 50 dp bar.
        Text(
            text = text, modifier = Modifier
                .onSizeChanged {
                    // The measured width is in pixels; it is converted to dp with the screen
                    // density when the bar is drawn.
                    txtWidth = it.width
                }
                .padding(end = 10.dp),
            color = if (isClicked) buttonColorGreen else textGrayColor,
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            softWrap = false,
            maxLines = 1
        )
        // Fixed gap between the text and the bar. Unselected tabs have no bar, so they are 3 dp
        // shorter; the row aligns them to the top.
        Spacer(modifier = Modifier.height(10.dp))
        if (isClicked) {
            Box(
                modifier = modifier
                    .height(3.dp)
                    .background(buttonColorGreen)
                    .width(with(LocalDensity.current) { txtWidth.toDp() })
            )
        }
    }
}
