/*
 * Renders one notification as a clickable card: a colored type badge, an optional title and
 * description, and a footer that joins the reformatted date with the time. The notification's type
 * string selects the badge's border color, dot color, label text and label color through four
 * separate `when` blocks that share the same keys and fall back to the general style. The date is
 * parsed from year-month-day form and written back as abbreviated month, day and year before any
 * layout is built. Clicks anywhere inside the card's padded content call the `onClick` passed in
 * by the caller.
 */
package com.zalvovel.couponapp.ui.componets

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.NotificationListing
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.notificationCoupon
import com.zalvovel.couponapp.ui.theme.notificationCouponBorder
import com.zalvovel.couponapp.ui.theme.notificationFoodOrderUpdate
import com.zalvovel.couponapp.ui.theme.notificationFoodOrderUpdateBorder
import com.zalvovel.couponapp.ui.theme.notificationGeneral
import com.zalvovel.couponapp.ui.theme.notificationGeneralBorder
import com.zalvovel.couponapp.ui.theme.notificationTableBooking
import com.zalvovel.couponapp.ui.theme.notificationTableBookingBorder
import com.zalvovel.couponapp.ui.theme.notificationVoucher
import com.zalvovel.couponapp.ui.theme.notificationVoucherBorder
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants
import java.text.SimpleDateFormat

@Composable
fun NotificationRow(notificationListing: NotificationListing, onClick: () -> Unit) {
    // Remembered so the same interaction source survives recomposition; the click handler below
    // uses it and passes no indication, so taps show no ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Writes the raw date string to the log at error level every time this composable runs, not
    // only when parsing fails.
    Log.e("notificationListing.date", "" + notificationListing.date);

    // Both formatters are created again on each recomposition and use the device's default locale,
    // so month abbreviations in the output follow that locale.
    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
    val outputDateFormat = SimpleDateFormat("MMM dd, yyyy")
    // `parse` expects the date to begin with the year-month-day pattern; a string that does not
    // match makes `parse` throw, and it is not caught here.
    val date = inputDateFormat.parse(notificationListing.date)
    // The output pattern gives the abbreviated month name, a two-digit day, a comma and the
    // four-digit year, so the stored dashes are replaced by that readable form.
    val outputDateString = outputDateFormat.format(date)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = Dimens.mediumPadding,
            )
    ) {
        // `clickable` comes after `padding`, so only the area inside the extra-medium padding
        // responds to taps, while the white rounded background fills the whole box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    white,
                    RoundedCornerShape(12.dp)
                )
                .padding(Dimens.extraMediumPadding)
                .clickable(interactionSource, null) {
                    // The row only forwards the click; what the tap does is decided entirely by
                    // the caller.
                    onClick()
                }, contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Dimens.mediumPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The border color is keyed on the same five type strings as the dot, label
                    // and text color below, so a new type must be added to all four `when` blocks
                    // to keep the badge consistent; any other value, including an unknown type,
                    // uses the general style.
                    val borderColor = when (notificationListing.type) {
                        "voucher_id" -> notificationVoucherBorder
                        "restaurant_order_id" -> notificationFoodOrderUpdateBorder
                        "general" -> notificationGeneralBorder
                        "table_booking_id" -> notificationTableBookingBorder
                        "coupon_id" -> notificationCouponBorder
                        else -> notificationGeneralBorder
                    }
                    Box(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = borderColor,
                                shape = RoundedCornerShape(Dimens.smallMediumPadding)
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(Dimens.smallMediumPadding)
                            ), contentAlignment = Alignment.Center
                    ) {
                        // The dot color and the text color map each type to the same palette
                        // entry. For example, `coupon_id` gives `notificationCoupon` for both,
                        // while the border uses the matching `notificationCouponBorder`.
                        val dotColor = when (notificationListing.type) {
                            "voucher_id" -> notificationVoucher
                            "restaurant_order_id" -> notificationFoodOrderUpdate
                            "general" -> notificationGeneral
                            "table_booking_id" -> notificationTableBooking
                            "coupon_id" -> notificationCoupon

                            else -> notificationGeneral
                        }
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = Dimens.smallMediumPadding,
                                    top = Dimens.smallPadding,
                                    bottom = Dimens.smallPadding,
                                    end = Dimens.smallPadding
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The dot comes before the label in this centered row, so it acts as a
                            // colored bullet in front of the type text.
                            DotCircle(color = dotColor)

                            // Each branch passes a lookup key and a localized string resource to
                            // `Constants.getStringFromMap`. The `else` branch repeats the general
                            // branch's key and resource, so unrecognized types get the same label
                            // as `general`.
                            val text =
                                when (notificationListing.type) {
                                    "voucher_id" -> {
                                        Constants.getStringFromMap(
                                            "event_voucher_updates",
                                            stringResource(id = R.string.event_voucher_updates)
                                        )
                                    }

                                    "restaurant_order_id" -> {
                                        Constants.getStringFromMap(
                                            "food_order_update",
                                            stringResource(id = R.string.food_order_update)
                                        )
                                    }

                                    "general" -> {
                                        Constants.getStringFromMap(
                                            "general_notification",
                                            stringResource(id = R.string.general_notification)
                                        )
                                    }

                                    "table_booking_id" -> {
                                        Constants.getStringFromMap(
                                            "table_booking_updates",
                                            stringResource(id = R.string.table_booking_updates)
                                        )
                                    }

                                    "coupon_id" -> {
                                        Constants.getStringFromMap(
                                            "coupon_offer",
                                            stringResource(id = R.string.coupon_offer)
                                        )
                                    }

                                    else -> {
                                        Constants.getStringFromMap(
                                            "general_notification",
                                            stringResource(id = R.string.general_notification)
                                        )
                                    }

                                }
                            // This is kept as a separate `when` even though it yields the same
                            // values as `dotColor`; changing one without the other would give the
                            // dot and its label different colors.
                            val textColor = when (notificationListing.type) {
                                "voucher_id" -> notificationVoucher
                                "restaurant_order_id" -> notificationFoodOrderUpdate
                                "general" -> notificationGeneral
                                "table_booking_id" -> notificationTableBooking
                                "coupon_id" -> notificationCoupon
                                else -> notificationGeneral
                            }
                            // The 5 dp start padding is the only gap between the dot and the
                            // label, because the row itself adds no spacing between its children.
                            TextXSMedium(
                                text,
                                modifier = Modifier.padding(start = 5.dp),
                                color = textColor
                            )
                        }
                    }
                }

                // The title is shown only when it is non-null, and its bottom padding goes with
                // it. A missing title therefore leaves no empty space before the description.
                notificationListing.notification_title?.let {
                    TextSMSemiBold(
                        it,
                        modifier = Modifier.padding(
                            bottom = Dimens.mediumPadding,
                        ),
                        color = subTitleColor,
                        textAlign = TextAlign.Start
                    )
                }
                // The description follows the same rule as the title: a null value removes both
                // the text and its bottom spacing.
                notificationListing.notification_description?.let {
                    TextSMMedium(
                        it,
                        modifier = Modifier.padding(
                            bottom = Dimens.mediumPadding,
                        ),
                        color = subTitleColor,
                        textAlign = TextAlign.Start
                    )
                }

                // The footer is built from the formatted date with its first letter capitalized, a
                // space, the "at" word forced to lowercase, another space, and then
                // `notificationListing.time` exactly as received. The time string is not parsed or
                // reformatted here.
                TextXSMedium(
                    outputDateString.capitalizeFirstLetter() + " " + Constants.getStringFromMap(
                        "at",
                        stringResource(id = R.string.at)
                    ).lowercase() + " " + notificationListing.time,
                    color = subTitleColor,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
