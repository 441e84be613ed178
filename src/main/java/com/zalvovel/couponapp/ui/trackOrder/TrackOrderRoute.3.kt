package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Only the cancel button is drawn. Its side insets match the receipt button in OrderSummary, so
 * both buttons span the same width.
 */
@Composable
fun TrackOrderButtons(
    onClick: () -> Unit
) {
    val modifier =
        Modifier.padding(
            start = Dimens.largePadding,
            top = 0.dp,
            end = Dimens.largePadding,
            bottom = Dimens.mediumPadding
        )
    val string =
        Constants.getStringFromMap("cancel_order", stringResource(id = R.string.cancel_order))
    ActionButton(
        string,
        modifier = modifier,
        backgroundColor = white,
        borderColor = dividerColor,
        heightRequired = true,
        onClick = { onClick.invoke() },
        textColor = darkGray
    )
}

@Composable
fun PickupInstruction() {
    // Only start padding is set, so the text lines up with the buttons' start inset and runs to
    // the right edge.
    val txt =
        Constants.getStringFromMap("pickup_instruction", stringResource(id = R.string.pickup_instruction))
    DisplayLGBold(
        txt, black, modifier = Modifier.padding(
            start = Dimens.largePadding,
            end = 0.dp,
            top = 0.dp,
            bottom = Dimens.mediumPadding
        )
    )
}

/**
 * Draws the header, the optional item list and the receipt button, in that order. The header puts
 * orderId after " #", so a null orderId appears as the text "null". A null menuItems skips only
 * the item text; the button is always shown.
 */
@Composable
fun OrderSummary(orderId: String?, menuItems: String?, onViewReceiptBtnClick: () -> Unit) {
    // order summary header
    val orderCode = Constants.getStringFromMap("order_sumary", stringResource(id = R.string.order_sumary))+ " #" + orderId
    DisplayLGBold(
        orderCode, black, modifier = Modifier.padding(
            start = Dimens.largePadding,
            end = 0.dp,
            top = 0.dp,
            bottom = Dimens.mediumPadding
        )
    )

    // order summary details
    if (menuItems != null) {
        // The bottom padding is largePadding here, wider than the mediumPadding under the header,
        // to set the items apart from the button.
        TextSMSemiBold(
            menuItems,
            modifier = Modifier.padding(
                start = Dimens.largePadding,
                end = 0.dp,
                top = 0.dp,
                bottom = Dimens.largePadding
            ),
            color = textGrayColor,
            textAlign = TextAlign.Start
        )
    }

    // view receipt
    val modifier =
        Modifier.padding(
            start = Dimens.largePadding,
            top = 0.dp,
            end = Dimens.largePadding,
            bottom = Dimens.mediumPadding
        )
    val string =
        Constants.getStringFromMap("view_receipt", stringResource(id = R.string.view_receipt))

    ActionButton(
        string,
        modifier = modifier,
        backgroundColor = white,
        borderColor = dividerColor,
        heightRequired = true,
        onClick = { onViewReceiptBtnClick.invoke() },
        textColor = darkGray
    )
}
