/*
 * Draws the header row of the events list: two equal-width tiles, for vouchers and for payments,
 * separated by a spacer. EventVoucherHeader builds an EventVoucherRowContent and invokes it with
 * its own LazyItemScope. On click, each tile checks SessionManager.isGuestUser and sends guests to
 * openLogin instead of the tile's own callback. Tile titles come from Constants.getStringFromMap,
 * with the bundled string resource as the second argument.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.GrayGradientBox
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Private, so within this file only EventVoucherHeader creates it.
 */
private class EventVoucherRowContent(
    private val context: Context,
    private val onMyVouchersClicked: () -> Unit,
    private val openLogin: () -> Unit,
    private val dirty: Int,
    private val onMyPaymentsClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // Bottom padding is a fixed 28.dp, while the other sides use Dimens values.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.largePadding,
                    end = Dimens.mediumPadding,
                    bottom = 28.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top

        ) {
            // weight(1f) on both tiles splits the width left after the spacer evenly between them.
            GrayGradientBox(

                modifier = Modifier.weight(1f),
                painterResource = painterResource(R.drawable.ic_vouchers),
                title = Constants.getStringFromMap("my_vouchers",context.getString(R.string.my_vouchers)),
                onClick = {
                    if (SessionManager.isGuestUser()) {
                        openLogin()
                    } else {
                        onMyVouchersClicked()
                    }
                }

            )
            Spacer(modifier = Modifier.width(Dimens.mediumPadding))
            GrayGradientBox(
                modifier = Modifier.weight(1f),
                painterResource = painterResource(R.drawable.ic_receipt),
                title = Constants.getStringFromMap("my_payments",context.getString(R.string.my_payments)),
                onClick = {
                    if (SessionManager.isGuestUser()) {
                        openLogin()
                    } else {
                        onMyPaymentsClicked()
                    }
                }

            )
        }
    }

}

/** The vouchers and payments tiles, as the header item of the events list. */
@Composable
fun LazyItemScope.EventVoucherHeader(
    context: Context,
    onMyVouchersClicked: () -> Unit,
    openLogin: () -> Unit,
    onMyPaymentsClicked: () -> Unit
) = EventVoucherRowContent(context, onMyVouchersClicked, openLogin, 0, onMyPaymentsClicked).invoke(this)
