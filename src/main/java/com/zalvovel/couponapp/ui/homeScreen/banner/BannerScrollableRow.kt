/*
 * Shows a list of banners as a horizontally swiping pager, with page-indicator dots laid over its
 * bottom center. One pager state drives both the pager and the dots, so the highlighted dot always
 * follows the current page. While there is more than one banner and the user is not dragging, a
 * launched coroutine moves the pager on every four seconds and wraps from the last page back to
 * the first. Tapping a banner passes its restaurant id, banner id and page index to the caller.
 */
package com.zalvovel.couponapp.ui.homeScreen.banner

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.pageIndicatorBackColor
import kotlinx.coroutines.delay

@Composable
fun HomeScreenBannerItemRow(
    bannerItems: List<BannerLists>,
    onBannerClick:(String?, String, Int) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    )
    {
        val itemsCount = bannerItems.size
        // The page count is read through a lambda, so the pager takes its count from the banner
        // list of the current composition.
        val pagerState = rememberPagerState(pageCount = {itemsCount})
        // Becomes true while the user drags a page; each change recomposes this block, which adds
        // or removes the auto-advance effect below.
        val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
        // Auto-advance the banner every 4 seconds unless the user is dragging it
        if (!isDragged && itemsCount> 1)
        {
            // Keyed on the banner count, so the loop restarts only when that count changes. A drag
            // removes this effect from composition, which cancels the loop. Releasing the drag
            // starts a fresh one, so the 4-second wait begins again.
            LaunchedEffect(itemsCount)
            {
                repeat(Int.MAX_VALUE)
                {
                    delay(4000)
                    Log.e("pagerState.currentPage", "currentPage " + pagerState.currentPage)
                    // Wraps to the first page after the last: with 3 banners, page 2 goes to 0,
                    // while page 0 goes to 1.
                    pagerState.animateScrollToPage( if(pagerState.currentPage == itemsCount - 1) 0 else  pagerState.currentPage + 1)
                }
            }
        }

        // Keeps up to two pages on each side of the visible one composed, so nearby banners are
        // ready before they scroll in.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = 2
        )
        {
                page ->
            BannerRowCard(url = bannerItems[page]?.banner_image) {
             // A tap is reported only when the banner has an id; the restaurant id may be passed
             // on as null.
             bannerItems[page]?.id?.let {
                 onBannerClick(bannerItems[page]?.restaurant_id,it,page)
                 }
            }
        }
        Row(
            modifier = Modifier
                .height(39.dp)
                .padding(bottom = 25.dp)
                .align(Alignment.BottomCenter)
                .background(
                    color = pageIndicatorBackColor,
                    shape = RoundedCornerShape(16.dp),
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            repeat(itemsCount) {
                // With one banner no dots are drawn, though the rounded indicator background is
                // still laid out.
                if (bannerItems.size>1) {
                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(
                                if (pagerState.currentPage == it) buttonColorGreen else Color.White.copy(alpha = 0.3f)
                            )
                            .size(6.dp)
                    )
                }
            }
        }
    }
}
