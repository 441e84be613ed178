/*
 * Renders a restaurant's photo section: a heading whose vertical position in the root layout is
 * reported through getScrollPosition, then a horizontal row of photo category cards. The first
 * card always stands for the combined allImagesList and still appears, with the logo placeholder
 * and a zero count, when that list is null or empty. The remaining cards come from
 * restaurantImageList, one per entry with a non-null image_count. Every card click goes through
 * onImageClick with a category name and its image list, so the caller decides what opens.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantImage
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

/**
 * Fixed category entries that all share one drawable and the same count text.
 */
val restaurantPhotoList: List<RestaurantPhotoListModel> = listOf(
    RestaurantPhotoListModel("All", "91 Photos", R.drawable.ic_dummy_img2),
    RestaurantPhotoListModel("Food", "91 Photos", R.drawable.ic_dummy_img2),
    RestaurantPhotoListModel("Ambience", "91 Photos", R.drawable.ic_dummy_img2),
    RestaurantPhotoListModel("Ambience", "91 Photos", R.drawable.ic_dummy_img2),
    RestaurantPhotoListModel("Ambience", "91 Photos", R.drawable.ic_dummy_img2),
    RestaurantPhotoListModel("Food", "91 Photos", R.drawable.ic_dummy_img2))
@Composable
fun RestaurantPhotosFeatures(
    modifier: Modifier = Modifier,
    configuration: Configuration,
    restaurantImageList: MutableList<RestaurantImage>?,
    allImagesList: MutableList<String>?,
    getScrollPosition: (Float) -> Unit,
    onImageClick: (name: String, imageList: MutableList<String>?) -> Unit) {

    // Shared by both branches of the "All" card; the clickable calls pass a null indication, so
    // taps show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The resolved label is both displayed on the "All" card and passed as the name on click.
    val all = Constants.getStringFromMap("all",stringResource(id = R.string.all))
    val photos = Constants.getStringFromMap("photos",stringResource(R.string.photos))

    // Reports the title's vertical position within the root layout
    val onPositioned = remember(getScrollPosition) {{ coordinates: LayoutCoordinates -> getScrollPosition(coordinates.positionInRoot().y) }
    }

    // The caller's modifier applies only to the heading, not to the row below it.
    DisplayXLBold(modifier = modifier
        .padding(start = Dimens.mediumPadding, bottom = Dimens.mediumPadding)
        .onGloballyPositioned(onPositioned),
        text = photos, color = black)

    LazyRow(modifier=Modifier
        .padding(bottom = Dimens.extraLargePadding)){
        // One fixed item placed before the per-category items, so the "All" card is always first.
        item {
            // A null or empty list takes the else branch, which still shows a card and still
            // passes the list, possibly null, to onImageClick.
            if (allImagesList!= null && allImagesList.isNotEmpty()) {
                Column(modifier = Modifier
                    .padding(start = Dimens.mediumPadding)
                    .clickable(
                        interactionSource =interactionSource,
                        indication =  null,
                        onClick = {
                            onImageClick(all, allImagesList)
                        }
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start)
                {
                    // firstOrNull cannot yield null here because the list was checked non-empty,
                    // so its first entry is the cover.
                    MultipleTopBoundaryImage(configuration=configuration, item=allImagesList.firstOrNull(), R.drawable.zalvovel_logo)
                    TextSMSemiBold(text = all, modifier = Modifier
                        .padding(
                            start = Dimens.smallPadding,
                            top = Dimens.mediumPadding,
                            bottom = 5.dp),
                        color = black)

                    TextXSMedium(text = "${allImagesList.size} Photo(s)", modifier = Modifier
                        .padding(start = Dimens.smallPadding), color = subTitleColor)
                }
            } else { Column(modifier = Modifier
                .padding(start = Dimens.mediumPadding)
                .clickable(
                    interactionSource =interactionSource,
                    indication =  null,
                    onClick = {
                        onImageClick(all, allImagesList)
                    }
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                MultipleTopBoundaryImage(configuration=configuration, item=null, R.drawable.zalvovel_logo)

                TextSMSemiBold(text = all, modifier = Modifier
                    .padding(
                        start = Dimens.smallPadding,
                        top = Dimens.mediumPadding,
                        bottom = 5.dp),
                    color = black)

                // Null and empty lists both show a count of 0, followed by the localized photos
                // label.
                TextXSMedium(text = "${allImagesList?.size ?: 0} ${Constants.getStringFromMap("photos",stringResource(R.string.photos))}", modifier = Modifier
                    .padding(start = Dimens.smallPadding), color = subTitleColor)
            }
            }
        }
        if (restaurantImageList != null) {

            items(items = restaurantImageList) {
                // Entries with a null image_count get no card at all, and the shown count is
                // image_count rather than the length of images.
                if (it.image_count != null) {
                    val imageCount = it.image_count
                    // Only the entry whose indexOf equals lastIndex gets end padding; with three
                    // entries, index 2 matches lastIndex 2. If that last entry was skipped for a
                    // null count, no visible card gets the end margin.
                    RestaurantPhotosFeatureItems(
                        Modifier
                            .padding(
                                start = Dimens.mediumPadding,
                                end = if (restaurantImageList.indexOf(it) == restaurantImageList.lastIndex) Dimens.mediumPadding else 0.dp
                            ), it,configuration, imageCount, { name, imageList -> onImageClick(name, imageList) })
                }
            }
        }
    }
}

/**
 * Card for one category; size is shown as the photo count independently of how many images the
 * entry holds.
 */
@Composable
fun RestaurantPhotosFeatureItems(modifier: Modifier, item: RestaurantImage,configuration: Configuration, size: Int, onImageClick: (name: String, imageList: MutableList<String>?) -> Unit) {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    Column(modifier = modifier
        .clickable(
            interactionSource =interactionSource,
            indication =  null,
            onClick = {
                onImageClick(item.name ?: "", item.images?.filterNotNull()?.toMutableList())
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        // The first image's toString value becomes the cover; a missing or empty images list falls
        // back to a null item with the logo drawable.
        if (item.images != null && item.images.isNotEmpty()) {
            MultipleTopBoundaryImage(configuration=configuration, item=item.images[0].toString(), R.drawable.zalvovel_logo)
        }else{
            MultipleTopBoundaryImage(configuration=configuration, item=null, R.drawable.zalvovel_logo)
        }

        // The name line is left out when null, while the count line below is always shown.
        if (item.name != null) {
            TextSMSemiBold(text = item.name, modifier = Modifier
                .padding(
                    start = Dimens.smallPadding,
                    top = Dimens.mediumPadding,
                    bottom = 5.dp),
                color = black)
        }

        // For example, a size of 12 renders as "12" followed by a space and the photos label.
        TextXSMedium(text = "$size ${Constants.getStringFromMap("photos",stringResource(R.string.photos))}", modifier = Modifier
            .padding(start = Dimens.smallPadding), color = subTitleColor)
    }
}
