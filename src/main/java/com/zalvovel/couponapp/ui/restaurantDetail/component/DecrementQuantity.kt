/*
 * Click action that asks the view model to set a cart item's quantity to one below the current
 * state value, and does nothing while that value is null.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class DecrementQuantity(
    private val quantity: MutableState<Long?>,
    private val viewModel: RestaurantViewModel,
    private val item: CartDetail?
) : () -> Unit {
    override fun invoke() {
        // Quantity 3 sends qty 2, and quantity 1 sends 0, with no lower bound here.
        if (quantity.value != null) {
            // Only call if quantity is valid
            viewModel.preUpdateCartDetailsAPIForCartScreen(
                itemId = item?.cart_item_id.toString(),
                qty = (quantity.value!! - 1).toInt()
            )
        }
    }
}
