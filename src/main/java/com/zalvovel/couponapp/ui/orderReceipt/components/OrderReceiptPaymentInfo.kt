/*
 * Shows the payment-information block of the order receipt: a bold heading above the transaction
 * id, both left-aligned in a column inside a vertically centered row. The caller passes the row's
 * modifier and the transaction id string to display.
 */
package com.zalvovel.couponapp.ui.orderReceipt.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.util.Constants

@Composable
fun OrderReceiptPaymentInfo(modifier: Modifier,transactionId:String) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,

        ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            TextMdBold(
                text = Constants.getStringFromMap("payment_information", stringResource(R.string.payment_information)),
                color = black,
                modifier = Modifier.padding(bottom = Dimens.smallPadding)
            )
            TextSMMedium(
                text = transactionId,
                modifier = Modifier,
                color = subTitleColor
            )

        }


    }
}
