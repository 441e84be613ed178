/*
 * Draws the coin-redemption row of the cart as a composable function object that a caller places
 * inside a Column, since it takes a ColumnScope. It shows a coin icon, the given points total, an
 * optional savings line and a checkbox icon, all read from the cart details state. Because
 * cartDetails.value is read during composition, a new cart response makes Compose redraw the row
 * with the new amount and flag.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

internal class CoinsPointsContent(
    private val points: Double,
    private val cartDetails: State<Resource<GetCartDetailsResponse?>?>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // The flag is compared as a string further down: only "1" picks the checked icon, while
        // "0", any other value or a null at any level of the response shows the empty box.
        val flat_redeemPoint =
            cartDetails.value?.data?.data?.flag_redeem_points
        Row(
            modifier = Modifier
                .padding(Dimens.mediumPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_zalvovel_coins),
                contentDescription = ""
            )


            Row(
                modifier = Modifier
                    .padding(start = Dimens.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the text column take whatever width the icon does not need,
                // which pushes the checkbox icon to the end of the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // points.toInt() drops the fraction, so 12.9 points shows as 12 after the
                    // label and " : ".
                    TextSMSemiBold(
                        text = Constants.getStringFromMap(
                            "zalvovel_coin",
                            stringResource(id = R.string.zalvovel_coin)
                        ) + " : " + points.toInt(),
                        modifier = Modifier.padding(bottom = 5.dp),
                        color = black,
                        textAlign = TextAlign.Start,
                        fontSize = 15.sp
                    )

                    // The savings line appears only when redeem_amount is present; for an amount
                    // of 20 the text is the save label, " 20 ", then the on-bill label.
                    cartDetails.value?.data?.data?.redeem_amount?.let {
                        TextXSSemiBold(
                            text = Constants.getStringFromMap(
                                "save",
                                stringResource(id = R.string.save)
                            ) + " " + it + " " + Constants.getStringFromMap(
                                "on_bill",
                                stringResource(id = R.string.on_bill)
                            ), textAlign = TextAlign.Start,
                            color = buttonColorGreen
                        )
                    }

                }

                // The icon only shows the redeem state; this composable attaches no click handler
                // to it.
                Image(
                    painter = painterResource(
                        id = if (flat_redeemPoint == "1") {
                            R.drawable.ic_green_checkbox
                        } else {
                            R.drawable.ic_green_empty_checkbox
                        }
                    ), contentDescription = null
                )
            }
        }

    }
}
