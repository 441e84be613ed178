/*
 * Renders a restaurant's menu section as a title followed by a horizontal row of menu cards. The
 * title reports its vertical position in the root layout through getScrollPosition, so the caller
 * can scroll to it. The first card stands for the combined allMenuImageList, and one card follows
 * for each entry of restaurantImageList. Tapping a card passes a title and an image list to
 * onImageClick, and the caller decides what to show. A top-level list of two
 * RestaurantPhotoListModel entries with fixed labels is also declared here.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantMenuImage
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.MultipleTopBoundaryImage
import com.zalvovel.couponapp.ui.componets.RestaurantPhotoListModel
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

/**
 * Entries of restaurantImageList may themselves be null. A null or empty allMenuImageList still
 * produces the leading card, and that card then shows a count of zero.
 */
@Composable
fun RestaurantMenu(
    configuration: Configuration,
    restaurantImageList: List<RestaurantMenuImage?>? = null,
    allMenuImageList: List<String>?,
    getScrollPosition: (Float) -> Unit,
    onImageClick: (String?,  List<String?>?) -> Unit
) {
    // One remembered interaction source is shared by every clickable card below. Because
    // indication is null, taps show no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Each label is looked up by key through Constants.getStringFromMap, which also receives the
    // string resource. allTitle serves as both the first card's label and the title passed when
    // that card is tapped.
    val allTitle = Constants.getStringFromMap("all", stringResource(R.string.all))
    val menuTitle = Constants.getStringFromMap("menu", stringResource(R.string.menu))

    DisplayXLBold(
        menuTitle,
        black,
        modifier = Modifier
            .padding(

                start = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding
            )
            // Reports the title's vertical position in the root so the caller can scroll to it
            .onGloballyPositioned { layoutCoordinates ->
                val globalPosition = layoutCoordinates.positionInRoot()
                // This callback runs again whenever the title's global position changes, so the
                // caller may receive many values as the screen moves.
                getScrollPosition(globalPosition.y)
            },
    )

    LazyRow(
        modifier = Modifier.padding(
            bottom = Dimens.extraLargePadding
        )
    ) {

        // The combined card is always emitted as a single item ahead of any category cards.
        item {
            // With at least one image available, the first image becomes the cover of the combined
            // card.
            if (allMenuImageList != null && allMenuImageList.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .padding(start = Dimens.mediumPadding)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onImageClick.invoke(allTitle, allMenuImageList)
                        }
                ) {

                    MultipleTopBoundaryImage(
                        configuration = configuration,
                        item = allMenuImageList.firstOrNull().toString(),
                        drawable = R.drawable.zalvovel_logo
                    )

                    TextSMSemiBold(
                        text = allTitle,
                        modifier = Modifier.padding(
                            start = Dimens.smallPadding,
                            top = Dimens.mediumPadding,
                            bottom = 5.dp
                        ),
                        color = black
                    )

                    // The count is the list length followed by the localized photos label; for
                    // example, three images give "3" plus that label.
                    TextXSMedium(
                        text = "${allMenuImageList.size} ${
                            Constants.getStringFromMap(
                                "photos",
                                stringResource(
                                    R.string.photos
                                )
                            )
                        }",
                        modifier = Modifier.padding(start = Dimens.smallPadding),
                        color = subTitleColor
                    )
                }
            } else {
                // This branch covers a null or empty list: the cover gets item = null along with
                // the logo drawable. A tap still invokes onImageClick with the same null or empty
                // list.
                Column(
                    modifier = Modifier
                        .padding(start = Dimens.mediumPadding)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onImageClick.invoke(allTitle, allMenuImageList)
                        }
                ) {

                    MultipleTopBoundaryImage(
                        configuration = configuration,
                        item = null,
                        drawable = R.drawable.zalvovel_logo
                    )
                    TextSMSemiBold(
                        text = Constants.getStringFromMap("all", stringResource(R.string.all)),
                        modifier = Modifier.padding(
                            start = Dimens.smallPadding,
                            top = Dimens.mediumPadding,
                            bottom = 5.dp
                        ),
                        color = black
                    )

                    // The elvis fallback shows 0 when the list is null.
                    TextXSMedium(
                        text = "${allMenuImageList?.size ?: 0} ${
                            Constants.getStringFromMap(
                                "photos",
                                stringResource(
                                    R.string.photos
                                )
                            )
                        }",
                        modifier = Modifier.padding(start = Dimens.smallPadding),
                        color = subTitleColor
                    )
                }
            }
        }
        // When restaurantImageList is null, only the combined card appears in the row.
        restaurantImageList?.let {
            // End padding goes to any entry that compares equal (==) to the list's last element,
            // which gives the final card trailing space.
            items(restaurantImageList) { item ->
                Column(
                    modifier = Modifier
                        .padding(
                            start = Dimens.mediumPadding,
                            end = if (restaurantImageList.last() == item) Dimens.mediumPadding else 0.dp
                        )
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The category's name and images are forwarded; both are null when the
                            // entry itself is null.
                            onImageClick.invoke(
                                item?.name,
                                item?.images
                            )
                        }
                ) {

                    // A category with images uses its first image as the cover; otherwise the
                    // cover falls back to item = null with the logo drawable.
                    if (item?.images != null && item.images.isNotEmpty()) {
                        MultipleTopBoundaryImage(
                            configuration = configuration,
                            item = item.images[0],
                            drawable = R.drawable.zalvovel_logo
                        )
                    } else {
                        MultipleTopBoundaryImage(
                            configuration = configuration,
                            item = null,
                            drawable = R.drawable.zalvovel_logo
                        )
                    }

                    // When the name is null the label is skipped, so the card shows only its cover
                    // and count.
                    item?.name?.let { name ->
                        TextSMSemiBold(
                            text = name,
                            modifier = Modifier.padding(
                                start = Dimens.smallPadding,
                                top = Dimens.mediumPadding,
                                bottom = 5.dp
                            ),
                            color = black
                        )
                    }

                    // The displayed number comes from image_count, not from images.size, and
                    // defaults to 0 when the entry or the count is null.
                    TextXSMedium(
                        text = "${item?.image_count ?: 0} ${
                            Constants.getStringFromMap(
                                "photos",
                                stringResource(
                                    R.string.photos
                                )
                            )
                        }",
                        modifier = Modifier.padding(start = Dimens.smallPadding),
                        color = subTitleColor
                    )
                }
            }
        }
    }
}

/**
 * This list holds two entries with fixed titles, photo-count text and drawable, and RestaurantMenu
 * above does not read it.
 */
val restaurantDetailList = listOf(
    RestaurantPhotoListModel(
        "Regular Menu",
        "91 Photos",
        R.drawable.ic_dummy_img2
    ),
    RestaurantPhotoListModel(
        "Special Menu",
        "91 Photos",
        R.drawable.ic_dummy_img2
    )
)
