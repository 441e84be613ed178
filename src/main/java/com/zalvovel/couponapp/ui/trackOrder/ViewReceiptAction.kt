/*
 * On click, reads the latest order status from the response state and hands it to the receipt
 * callback.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.OrderStatusResponse
import com.zalvovel.couponapp.network.Resource

internal class ViewReceiptAction(
    private val onViewReceiptBtnClick: (String) -> Unit,
    private val getOrderStatusResponseData: State<Resource<OrderStatusResponse?>?>,
) : () -> Unit {
    override fun invoke() {
        val orderStatus = getOrderStatusResponseData.value
            ?.data?.data?.order_details?.order_status

        // A null anywhere in the chain or an empty status means no call.
        if (!orderStatus.isNullOrEmpty())
            onViewReceiptBtnClick(orderStatus)
    }
}
