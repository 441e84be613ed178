/*
 * Draws the voucher at the given index as a CouponCard with the refunded status text, a fixed
 * colour and an upper-cased label.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.util.Constants

internal class RefundedVoucherItem(private val items: MutableList<GetMyVouchersList>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each label is looked up by key through Constants.getStringFromMap, which is also passed
        // the bundled string resource.
        CouponCard(items[index], Constants.getStringFromMap("refunded", stringResource(R.string.refunded)), Color(0xFF336699), Constants.getStringFromMap(
            "refunded_on", stringResource(R.string.refunded_on)
        ).uppercase())
    }
}
