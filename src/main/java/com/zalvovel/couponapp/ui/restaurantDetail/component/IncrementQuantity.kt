/*
 * Click action that asks the view model to set a cart item's quantity to one above the current
 * state value, and skips the call while that value is null.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class IncrementQuantity(
    private val quantity: MutableState<Long?>,
    private val viewModel: RestaurantViewModel,
    private val item: CartDetail
) : () -> Unit {
    override fun invoke() {
        if (quantity.value != null) {
            // A Long quantity of 4 is sent as the Int 5.
            viewModel.preUpdateCartDetailsAPIForCartScreen(
                itemId = item.cart_item_id.toString(),
                qty = (quantity.value!! + 1).toInt()
            )
        }

    }
}
