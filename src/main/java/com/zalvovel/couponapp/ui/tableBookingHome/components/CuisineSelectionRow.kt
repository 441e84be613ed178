/*
 * Shows a horizontally scrolling row of circular category images, each with a title and a
 * restaurant-count caption. CuisineSelectionRow lays out the list in a LazyRow and passes each
 * item to CircularImage. It wraps the caller's click callback so that the callback receives the
 * tapped item. Image and title widths are derived from the given screen width.
 */
package com.zalvovel.couponapp.ui.tableBookingHome.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.TopTableCategoryLists
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.orangeGradient1
import com.zalvovel.couponapp.ui.theme.orangeGradient2
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.titleColor
import com.zalvovel.couponapp.util.Constants

/**
 * Colors for the horizontal gradient brush that draws each circular image's border.
 */
val borderGradient = listOf(orangeGradient1, orangeGradient2)

/**
 * The item is passed to onItemClick when its column is tapped; screenWidth only sizes the images
 * and titles.
 */
@Composable
fun CuisineSelectionRow(screenWidth: Dp, popularLocationsList: List<TopTableCategoryLists>, onItemClick: (TopTableCategoryLists) -> Unit) {
    LazyRow(
        modifier = Modifier
            .padding(bottom = Dimens.extraLargePadding)
    ) {
        // With an empty list this lambda never runs, so the lastIndex lookup below is never
        // reached.
        items(popularLocationsList) { item ->
            val defaultPadding = 0.dp
            // The comparison uses equals, so any item equal to the last one also gets the extra
            // padding.
            val currentItemPadding =
                if (item == popularLocationsList[popularLocationsList.lastIndex]) Dimens.mediumPadding else defaultPadding

            CircularImage(screenWidth, currentItemPadding, item, onItemClick = { onItemClick(item) })
        }
    }
}

/**
 * padding is halved and used only as the end padding, so the last item ends with half of
 * Dimens.mediumPadding.
 */
@Composable
fun CircularImage(
    screenWidth: Dp,
    padding: Dp,
    topTableCategoryLists: TopTableCategoryLists,
    onItemClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = padding / 2, bottom = 0.dp)
            .clickable(onClick = { onItemClick() }), // Add a click listener to the parent Column
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image size is (screenWidth - 16dp) / 4.5, so a 376dp width gives 80dp circles and
        // about four and a half items fit on screen. The border is drawn after the clip, inside a
        // 2dp inset.
        AsyncImage(
            model = when (topTableCategoryLists.category_image) {
                // A null URL is passed on as a null model, unlike the empty string, which maps to
                // the app logo.
                null -> null
                "" -> R.drawable.zalvovel_logo // Fallback image for an empty image URL
                else -> topTableCategoryLists.category_image
            },
            contentDescription = null,
            modifier = Modifier
                .size((screenWidth - 16.dp) / 4.5f)
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    brush = Brush.horizontalGradient(colors = borderGradient),
                    shape = CircleShape
                )
                .padding(2.dp),
            contentScale = ContentScale.Crop,
        )

        // The title is skipped when null and is given the same width as the image.
        topTableCategoryLists.title?.let { name ->
            TextSMSemiBold(
                text = name,
                modifier = Modifier
                    .padding(top = 6.dp, bottom = 2.dp)
                    .width((screenWidth - 16.dp) / 4.5f),
                color = titleColor
            )
        }

        //Restaurants text
        TextXSMedium(
            "${topTableCategoryLists.restaurant_count?.let { "$it " } ?: ""}${
                Constants.getStringFromMap("restaurants", stringResource(id = R.string.restaurants))
            }",
            color = subTitleColor
        )
    }
}
