/*
 * Draws one outlined ActionButton for the order receipt, white with dark gray text and a
 * divider-colored border, sized from a modifier the caller passes in.
 */
package com.zalvovel.couponapp.ui.orderReceipt.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.darkGray
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

@Composable
fun OrderReceiptButtons(modifier: Modifier) {
    ActionButton(
        text = Constants.getStringFromMap("cancel_order", stringResource(R.string.cancel_order)),
        modifier = modifier
            .padding(start = Dimens.largePadding, end = Dimens.largePadding, bottom = 0.dp, top = 0.dp),
        textColor = darkGray,
        borderColor = dividerColor,
        onClick = { }, backgroundColor = white,
    )
}
