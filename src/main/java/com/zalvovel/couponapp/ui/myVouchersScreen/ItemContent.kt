/*
 * Renders each voucher as a CouponCard with the used label, subtitle color and used-on label, as
 * item content for a lazy list.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersList
import com.zalvovel.couponapp.ui.theme.subTitleColor

internal class ItemContent(
    private val items: List<GetMyVouchersList>,
) {
    /**
     * The index must lie within items, since it reads the list directly.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        CouponCard(
            items[index],
            stringResource(id = R.string.used),
            subTitleColor,
            stringResource(id = R.string.used_on),
        )
    }
}
