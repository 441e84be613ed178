/*
 * Builds the starting quantity state for a cart row by passing the item and the latest
 * cart-details resource to getQuantity and wrapping the result in a new Compose mutable state.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.zalvovel.couponapp.model.response.CartDetail
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.cart.getQuantity

internal class InitialQuantity(
    private val item: CartDetail?,
    private val currentCartListResult: State<Resource<GetCartDetailsResponse?>?>
) : () -> MutableState<Long?> {

    override fun invoke(): MutableState<Long?> {
        return mutableStateOf(
            value = item?.let {
                getQuantity(it, currentCartListResult.value)
            }
        )
    }
}
