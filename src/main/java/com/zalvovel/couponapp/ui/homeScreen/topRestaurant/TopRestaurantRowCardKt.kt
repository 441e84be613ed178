/*
 * Draws one clickable card in the top-restaurant row: a rounded, bordered column holding a 100 dp
 * square image that Coil loads from the restaurant's logo. The caller supplies the click
 * behaviour, and the logo fallback decides what the image loader receives.
 */
package com.zalvovel.couponapp.ui.homeScreen.topRestaurant

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantLists
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.dividerColor

/**
 * The card takes a RestaurantLists entry, not the TopRestaurantItem sample type, and reads only
 * its restaurant_logo.
 */
@Composable
fun TopRestaurantRowCard(topRestaurantItem: RestaurantLists, onClick:()->Unit) {

    // An empty logo falls back to the launcher icon; a missing one stays null.
    val model=topRestaurantItem.restaurant_logo?.ifEmpty { R.drawable.ic_launcher_foreground }

    // Padding comes first in the modifier chain, so the 16 dp start and 18 dp top spacing sits
    // outside both the clickable area and the border.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 18.dp, bottom = Dimens.mediumPadding)
            .clickable {
                // Nothing is handled here; the tap is forwarded straight to the caller's lambda.
                onClick()
            }
            .border(1.dp, dividerColor ,RoundedCornerShape(Dimens.mediumPadding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // FillBounds stretches the logo to the 100 by 100 box regardless of its aspect ratio. A
        // failed load shows the launcher icon instead, clipped to the same corner radius as the
        // border.
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .clip(RoundedCornerShape(Dimens.mediumPadding)),
            error = painterResource(id = R.drawable.ic_launcher_foreground),
            contentScale = ContentScale.FillBounds
        )

    }
}
