/*
 * Handles a click on an order item. For both tabs it first passes the clicked id to
 * getOrderAndPaymentId. Tab 0 then runs the ongoing callback, and any other tab passes the item's
 * order status to the completion callback.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.compose.runtime.MutableIntState
import com.zalvovel.couponapp.model.response.MyOrder
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/* LAMBDA */
internal class OngoingOrCompleteItemClick(
    private val viewModel: RestaurantViewModel,
    private val onOngoingItemClick: () -> Unit,
    private val item: MyOrder,
    private val clickedTab: MutableIntState,
    private val onCompleteItemClick: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (clickedTab.intValue == 0) {
            viewModel.getOrderAndPaymentId(it, null)
            onOngoingItemClick()
        } else {
            viewModel.getOrderAndPaymentId(it, null)
            // No completion callback runs when the item's order_status is null.
            item?.order_status?.let { it1 -> onCompleteItemClick(it1) }

        }
    }

}
