/*
 * Draws the heading of a lazy order-receipt list. It takes the order mode and refunded amount from
 * the current receipt resource, passes them with the fixed order status to OrderReceiptHeading,
 * and then draws a thick divider beneath.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.model.response.OrderReceiptResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.orderReceipt.components.OrderReceiptHeading
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.dividerColor

class OrderReceiptHeadingItem(
    private val orderStatus: String,
    private val orderReceiptResponse: State<Resource<OrderReceiptResponse?>?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading State.value here ties this item to the receipt state, so a new resource
        // recomposes the heading. If any step of the chain is null, orderMode and refunded are
        // null too.
        val orderMode = orderReceiptResponse.value?.data?.data?.order_amount_detail?.order_mode
        val refunded = orderReceiptResponse.value?.data?.data?.order_amount_detail?.refunded_amount
        OrderReceiptHeading(orderMode, orderStatus, refunded)
        // An 8 dp divider with large bottom padding separates the heading from the rows after it.
        Divider(
            modifier = Modifier.padding(bottom = Dimens.largePadding),
            thickness = 8.dp,
            color = dividerColor
        )
    }

}
