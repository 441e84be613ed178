/*
 * Emits restaurant metadata as children of a FlowRow: city, then distance, then order modes. Each
 * part appears only when its value is present. Dot markers separate the parts, and the receiving
 * scope's align centres the city and the dot rows vertically. The distance is rounded to two
 * decimals, and the order-mode string is split into one text per entry.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.RestaurantDetails
import com.zalvovel.couponapp.ui.componets.DotCircle
import com.zalvovel.couponapp.ui.componets.TextSMMediumEllipsis
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

import java.text.NumberFormat
import java.util.Locale

class RestaurantDescriptionItems(
    private val restaurantDetail: RestaurantDetails
) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(scope: FlowRowScope) {
        // City
        if (restaurantDetail.city != null && restaurantDetail.city.isNotEmpty() && restaurantDetail.city != "null") {
            TextSMMediumEllipsis(
                restaurantDetail.city + " ",
                with(scope) { Modifier.padding(end = 8.dp).align(Alignment.CenterVertically) },
                subTitleColor
            )
        }

        // Distance
        if (restaurantDetail.distance != null) {
            // This leading dot separates the distance from the city or whatever precedes it in the
            // flow.
            Row(
                modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DotCircle()
            }

            val str = if (Locale.getDefault().language == "fr") {
                NumberFormat.getInstance(Locale.FRENCH)
                    .parse(String.format(Locale.FRENCH, "%.2f", restaurantDetail.distance))
                    .toDouble()
            } else {
                // Locale-independent format so the result can be parsed back as a double
                String.format(Locale.ROOT, "%.2f", restaurantDetail.distance).toDouble()
            }
            // Any distance below 0.005 rounds to 0.0, for example 0.004 → "0.00" → 0.0. In that
            // case the almost-there text is shown instead of "0.0 km".
            if (str == 0.0) {
                TextSMMediumEllipsis(
                    Constants.getStringFromMap(
                        "almost_there",
                        stringResource(R.string.almost_there)
                    ),
                    Modifier.padding(start = 8.dp, end = 8.dp),
                    subTitleColor
                )
            } else {
                // The Double is concatenated directly, so trailing zeros drop: 1.50 displays as
                // "1.5 km".
                TextSMMediumEllipsis(
                    " " + str + " km",
                    Modifier.padding(start = 8.dp, end = 8.dp),
                    subTitleColor
                )
            }
        }

        // Order mode
        if (restaurantDetail.order_mode != null && restaurantDetail.order_mode.isNotEmpty() && restaurantDetail.order_mode != "null") {
            // Order modes use the same null, empty and literal "null" guard as the city. This dot
            // separates them from the preceding items.
            Row(
                modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DotCircle()
            }
            // Entries are not trimmed, so a space after a comma stays in the text. For example,
            // "Dine-in,Takeaway" yields two texts.
            val order = restaurantDetail.order_mode.split(',')
            order.forEachIndexed { index, s ->
                TextSMMediumEllipsis(
                    "  " + s + " ",
                    Modifier.padding(end = 8.dp),
                    subTitleColor
                )
                // Dots go only between entries. With three entries, dots follow indices 0 and 1
                // but not the last one.
                if (index != order.size - 1) {
                    Row(
                        modifier = with(scope) { Modifier.align(Alignment.CenterVertically) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        DotCircle()
                    }
                }
            }
        }
    }
}
