/*
 * Asks the view model to remove the coupon from the current cart, identified by the first cart
 * entry's id.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class RemoveCouponLambda(
    private val currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    private val restaurantViewModel: RestaurantViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // A null at any step of this chain, including a missing cart_id, skips the removal call.
        currentCartList.value?.data?.data?.cart_details?.get(0)?.cart_id?.let { cartId ->
            restaurantViewModel.removeCouponAPI(cartId)
        }
    }
}
