package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.OrderDetails
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.DisplaySemiBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.dividerGreen
import com.zalvovel.couponapp.ui.theme.dividerRed
import com.zalvovel.couponapp.ui.theme.refundedColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants

/*
 * Shows the order status title, a progress row of icons and bars coloured by the
 * status, and a short caption below it.
 */
@Composable
fun OrderStatus(data: OrderDetails?) {
    // A null data or any status not listed below falls to the else branch, so it gets the
    // completed title, the same as "completed".
    val text = when (data?.order_status) {
        "placed" -> Constants.getStringFromMap("your_order_placed", stringResource(R.string.your_order_placed))
        "accepted" -> Constants.getStringFromMap("your_order_is_being_processed",stringResource(R.string.your_order_is_being_processed))
        "rejected" -> Constants.getStringFromMap("your_order_rejected",stringResource(R.string.your_order_rejected))
        "cancelled" -> Constants.getStringFromMap("your_order_is_cancelled", stringResource(R.string.your_order_is_cancelled))
        "refunded" -> Constants.getStringFromMap("order_refunded_successfully", stringResource(R.string.order_refunded_successfully))
        else -> Constants.getStringFromMap("your_order_is_completed", stringResource(R.string.your_order_is_completed))
    }
    DisplayLGBold(
        modifier = Modifier.padding(start = Dimens.largePadding),
        text = text,
        color = black,
        textAlign = TextAlign.Start
    )
    // Weights split the row 1:2:1:2:1, so out of 7 parts each icon gets 1/7 of the width and each
    // bar 2/7.
    Row(
        modifier = Modifier
            .padding(start = Dimens.largePadding, end = Dimens.largePadding, top = Dimens.mediumPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // copy(1f) sets alpha to 1, so the refunded tint is drawn fully opaque whatever alpha
        // refundedColor has.
        val statusIcon = when (data?.order_status) {
            "placed" -> R.drawable.ic_scheduled_green
            "accepted" -> R.drawable.ic_scheduled_green
            "rejected", "cancelled" -> R.drawable.ic_scheduled_red
            else -> R.drawable.ic_scheduled_green
        }
        // Refunded keeps the green drawable but is tinted with refundedColor; every other status
        // draws the drawable in its own colours.
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = statusIcon),
            contentDescription = null,
            colorFilter = if (data?.order_status == "refunded") ColorFilter.tint(refundedColor.copy(1f)) else null,
        )
        // Only "placed" leaves this first bar neutral; "accepted" and any unlisted status,
        // including null, turn it green.
        val lineColor = when (data?.order_status) {
            "placed" -> dividerColor
            "accepted" -> dividerGreen
            "rejected", "cancelled" -> dividerRed
            "refunded" -> refundedColor.copy(1f)
            else -> dividerGreen
        }
        Box(
            modifier = Modifier
                .background(
                    lineColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .height(5.dp)
                .weight(2f),
        )
        // Refunded falls to the green cooking drawable here and relies on the tint below to
        // recolour it.
        val cookingIcon = when (data?.order_status) {
            "placed" -> R.drawable.ic_cooking_gray
            "accepted" -> R.drawable.ic_cooking_green
            "rejected", "cancelled" -> R.drawable.ic_cooking_red
            else -> R.drawable.ic_cooking_green
        }
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = cookingIcon),
            contentDescription = null,
            colorFilter = if (data?.order_status == "refunded") ColorFilter.tint(refundedColor.copy(1f)) else null,
        )
        // Unlike the title, this bar turns green only for exactly "completed"; null, "placed",
        // "accepted" and unknown statuses stay neutral.
        val completedLineColor = when (data?.order_status) {
            "completed" -> dividerGreen
            "rejected", "cancelled" -> dividerRed
            "refunded" -> refundedColor.copy(1f)
            else -> dividerColor
        }

        Box(
            modifier = Modifier
                .background(
                    completedLineColor,
                    shape = RoundedCornerShape(2.dp)
                )
                .height(4.dp)
                .weight(2f),
        )
        // The storefront is green only for "completed"; refunded uses the gray drawable under the
        // tint.
        val storeIcon = when (data?.order_status) {
            "completed" -> R.drawable.ic_storefront_green
            "rejected", "cancelled" -> R.drawable.ic_storefront_red
            else -> R.drawable.ic_storefront_gray
        }
        Image(
            modifier = Modifier.weight(1f),
            painter = painterResource(id = storeIcon),
            contentDescription = null,
            colorFilter = if (data?.order_status == "refunded") ColorFilter.tint(refundedColor.copy(1f)) else null,
        )
    }
    // "placed" and "accepted" share the same caption key, so only the title and the bar colours
    // tell them apart.
    val subText = when (data?.order_status) {
        "placed" -> Constants.getStringFromMap("order_received",stringResource(R.string.order_received))
        "accepted" -> Constants.getStringFromMap("order_received", stringResource(R.string.order_received))
        "rejected" -> Constants.getStringFromMap("order_rejected", stringResource(R.string.order_rejected))
        "cancelled" -> Constants.getStringFromMap("order_cancelled", stringResource(R.string.order_cancelled))
        "refunded" -> Constants.getStringFromMap("order_refunded", stringResource(R.string.order_refunded))
        else -> Constants.getStringFromMap("order_completed", stringResource(R.string.order_completed))
    }
    TextSMSemiBold(
        modifier = Modifier.padding(start = Dimens.largePadding, top = Dimens.mediumPadding, bottom = Dimens.mediumPadding),
        text = subText,
        color = textGrayColor,
        textAlign = TextAlign.Start,
    )
}

@Composable
fun TrackOrderHeading(orderID: String) {
    DisplaySemiBold(
        text = Constants.getStringFromMap("we_got_your_order", stringResource(R.string.we_got_your_order)),
        color = black,
        modifier = Modifier.padding(
            start = Dimens.largePadding,
            top = Dimens.largePadding,
            bottom = Dimens.mediumPadding
        ),
        textAlign = TextAlign.Start
    )
}
