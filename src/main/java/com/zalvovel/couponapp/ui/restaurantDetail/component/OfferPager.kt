/*
 * Shows a restaurant's coupons as a horizontally swipeable carousel with a row of indicator dots
 * below it. Each page builds an OfferRowItem from one RestaurantCoupon and sends taps back through
 * onClick. The carousel and the dots read the same pager state, so the highlighted dot follows the
 * page being shown.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.model.response.RestaurantCoupon
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.offersListBg
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.DividerColor

/**
 * onClick receives the coupon id first and the nullable coupon code second.
 */
@Composable
fun OfferPager(
    offerItems: List<RestaurantCoupon>,
    onClick: (String, String?) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The page count is the list size at composition. An empty list gives zero pages and no
        // dots.
        val carouselPages = offerItems.size
        val carouselState = rememberPagerState(
            pageCount = { carouselPages }
        )
        Column {

            // 2. CAROUSEL
            HorizontalPager(
                state = carouselState,
                beyondViewportPageCount = 2
            ) { page ->
                val title = if (offerItems[page].coupon_title != null) offerItems[page].coupon_title else ""

                // A null coupon_title has already been turned into an empty string, so the page
                // still renders with a blank title.
                if (title != null)
                    // A coupon without a description leaves its page empty but still counts as a
                    // page and still gets a dot. Background images cycle by page index: with three
                    // backgrounds, page 4 uses image 4 % 3 = 1.
                    offerItems[page].coupon_description?.let { description ->
                        OfferRowItem(
                            image = offersListBg[
                                page % offersListBg.size
                            ],
                            url = "",
                            offerText = title,
                            couponDescription = description,
                            onClick = {offerItems[page].id?.let {
                                // A tap is dropped when the coupon has no id. The code is passed
                                // on even when it is null.
                                onClick(it,offerItems[page].coupon_code)
                            }}
                        )
                    }
            }

            // 3. DOTS
            if (carouselPages > 1) {
                // Dots appear only for two or more pages, so a single coupon shows no indicator.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .padding(start = Dimens.MediumPadding, top = 10.dp, end = Dimens.MediumPadding)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (happyEmoji in 0 until carouselPages) {
                        // Reading currentPage from the shared pager state makes the green dot move
                        // as the user swipes. Every other dot uses the divider color.
                        val color =
                            if (carouselState.currentPage == happyEmoji) ButtonColorGreen else DividerColor
                        // Padding comes before clip and size, so the 4 dp gap sits outside each 8
                        // dp circle.
                        Box(
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .clip(CircleShape)
                                .background(color)
                                .size(8.dp)
                        )
                    }
                }
            }
        }
    }
}
