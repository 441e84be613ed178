/*
 * Shows event banners in a horizontally swipeable pager, with a row of page-indicator dots drawn
 * over its bottom centre. The pager and the dot row share one pager state, and each dot reads its
 * current page to decide which dot is highlighted.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.ComingSoonEvent
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen

@Composable
fun ScrollableBannerRowCard(
    modifier: Modifier = Modifier,
    bannerItems: List<ComingSoonEvent>,
) {

    Box(modifier = modifier.fillMaxWidth()) {
        val pageCount = bannerItems.size
        val pagerState = rememberPagerState(pageCount = { pageCount })
        // Keeps two pages on each side of the visible one composed, so neighbouring banners are
        // ready before they are swiped into view.
        HorizontalPager(state = pagerState, beyondViewportPageCount = 2) { page ->
            val item = bannerItems[page]
            // Pages without a banner image stay empty
            item?.event_banner?.let {
                BannerRowCard(
                    imgUrl = it
                )
            }
        }

        // Background comes after the 41dp bottom padding, so the translucent pill covers only the
        // remaining 14dp of the 55dp height, exactly one padded dot tall.
        Row(
            Modifier
                .height(55.dp)
                .padding(bottom = 41.dp)
                .align(Alignment.BottomCenter)
                .background(black.copy(alpha = 0.5f), RoundedCornerShape(16.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            repeat(pageCount) {
                // With three banners on page 1, dot 1 turns green and dots 0 and 2 stay 30% white.
                val color =
                    if (pagerState.currentPage == it) buttonColorGreen else Color.White.copy(alpha = 0.3f)
                // A single banner gets no dots, because one dot would indicate nothing.
                if (bannerItems.size > 1)
                // A 6dp circle plus 4dp padding on every side takes up 14dp, matching the pill's
                // inner height.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(6.dp)
                )
            }
        }
    }

}
