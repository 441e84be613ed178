/*
 * Renders the "about" section of a restaurant detail screen. It draws a bold heading, then one
 * labelled row for each restaurant detail that is present. Opening hours are first folded into a
 * multi-line text, and their row is shown only if at least one day is complete. Every label is
 * fetched with Constants.getStringFromMap, which gets a key together with the matching string
 * resource. The heading reports its vertical position to the caller through getScrollPosition.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestarantOpeningHours
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.ui.componets.AboutRestaurantItem
import com.zalvovel.couponapp.ui.componets.DisplayXLBold
import com.zalvovel.couponapp.ui.componets.capitalizeFirstLetter
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

@Composable
fun AboutRestaurant(
    restaurantDetails: RestaurantDetails,
    hours:RestarantOpeningHours?,
    getScrollPosition: (Y: Float) -> Unit
) {
    // Rebuilt on every recomposition, holding one line for each day that has a weekday name, an
    // opening time and a closing time.
    val hourOfOoperation = StringBuilder()
    hours?.opening_hours?.let {
        if (!it.isEmpty()) {
            it.forEachIndexed { index, item ->
                val weekname = item?.weekname?.ifEmpty { null }
                val close = item?.close?.ifEmpty { null }
                val open = item?.open?.ifEmpty { null }

                if (weekname != null && open != null && close != null) {
                    // A newline goes only between entries, never before the first one; two
                    // complete days give "Mon : 9 - 5\nTue : 9 - 5".
                    if (hourOfOoperation.isNotEmpty()) {
                        hourOfOoperation.append("\n")
                    }
                    hourOfOoperation.append("$weekname : $open - $close")
                }
            }
        }
    }
    // onGloballyPositioned passes the heading's y in root coordinates to getScrollPosition
    // whenever layout places it, so the caller can scroll to this section.
    DisplayXLBold(
        Constants.getStringFromMap("about", stringResource(R.string.about)),
        black,
        modifier = Modifier
            .padding(
                start = Dimens.mediumPadding, top = Dimens.extraLargePadding,
                bottom = Dimens.mediumPadding
            )
            .onGloballyPositioned { coordinates ->
                getScrollPosition(
                    coordinates.positionInRoot().y
                )
            }
    )
    restaurantDetails.description?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap("description", stringResource(R.string.description)),
            it, R.drawable.ic_desc_green
        )
    }

    restaurantDetails.address?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap("address", stringResource(R.string.address)),
            it, R.drawable.ic_address_green
        )
    }
    restaurantDetails.contact_number?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap("phone", stringResource(R.string.phone)),
            it, R.drawable.ic_phone_green
        )
    }
    // The value is wrapped with a dollar prefix and an " APC" suffix, so 20 becomes "$20 APC".
    restaurantDetails.apc?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap("price", stringResource(R.string.price)),
            "\$${it} APC", R.drawable.ic_price_green
        )
    }
    // An empty cuisines value is skipped, while the other text rows still show when their value is
    // an empty non-null string.
    restaurantDetails.cusines?.takeIf { it.isNotEmpty() }?.let {
        AboutRestaurantItem(
            Constants
                .getStringFromMap("cuisines", stringResource(R.string.cuisines))
                .capitalizeFirstLetter(),
            it, R.drawable.ic_spoons_green
        )
    }
    // Hidden when no day had all three fields filled in.
    if (hourOfOoperation.isNotEmpty()) {
        AboutRestaurantItem(
            Constants.getStringFromMap(
                "hours_of_operation",
                stringResource(R.string.hours_of_operation)
            ), hourOfOoperation.toString(), R.drawable.ic_clock_green
        )
    }
    restaurantDetails.payment_options?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap(
                "payment_option",
                stringResource(R.string.payment_option)
            ), it, R.drawable.ic_payment_green
        )
    }
    restaurantDetails.parking?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap("parking", stringResource(R.string.parking)),
            it, R.drawable.ic_parking_green
        )
    }
    restaurantDetails.dress_code?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap("dress_code", stringResource(R.string.dress_code)),
            it, R.drawable.ic_dress_code_green
        )
    }
    // This is the last row, so its divider is turned off.
    restaurantDetails.accessibility?.let {
        AboutRestaurantItem(
            Constants.getStringFromMap(
                "accessibility_and_inclusion",
                stringResource(R.string.accessibility_and_inclusion)
            ),
            it,
            R.drawable.ic_wheelchair_green,
            shouldShowDivider = false
        )
    }
}
