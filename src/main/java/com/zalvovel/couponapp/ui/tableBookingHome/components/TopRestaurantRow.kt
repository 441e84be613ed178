/*
 * Renders a horizontally scrolling row of bordered cards, one per entry from
 * getPopularLocationsList, each showing the same drawable banner centered. TopRestaurantRow walks
 * the list and hands the screen width and an end padding to TopRestaurantItem, which sizes every
 * card from that width.
 */
package com.zalvovel.couponapp.ui.tableBookingHome.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.tableBookingHome.getPopularLocationsList
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.DividerColor

@Composable
fun TopRestaurantRow(screenWidth: Dp){
    val popularLocationsList = getPopularLocationsList()
    LazyRow(modifier = Modifier
        .fillMaxWidth()
        .padding(
            bottom = Dimens.LargePadding
        )) {
        // Comparison is by equality, so any item equal to the last one also gets the padding; an
        // empty list invokes nothing, so lastIndex -1 is never indexed.
        items(popularLocationsList) { item ->
            // Only the last item gets extra end padding
            val padding =
                if (item == popularLocationsList[popularLocationsList.lastIndex]) Dimens.MediumPadding else 0.dp
            TopRestaurantItem(screenWidth, padding)
        }
    }
}

@Composable
fun TopRestaurantItem(screenWidth: Dp, padding: Dp) {
    // For screenWidth 360dp and zero padding, height and width are both (360-16)/3.45 ≈ 99.7dp;
    // border follows padding, so it outlines only the inset area.
    Box(
        modifier = Modifier
            .height((screenWidth - 16.dp) / 3.45f)
            .width(((screenWidth - 16.dp + padding) / 3.45f))
            .padding(
                start = Dimens.MediumPadding,
                top = Dimens.SmallMediumPadding,
                end = padding / 2
            )
            .border(
                width = 1.dp, color = DividerColor,
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Null contentDescription marks the image decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_extra_sm_banner),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .size(width = 56.dp,
                    height = 34.dp)
        )
    }
}
