/*
 * Compose disposal result: when the effect is disposed, the view model's order status data is
 * cleared.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class ClearOrderStatusOnDispose(
    private val viewModel: RestaurantViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.clearOrderStatusData()
    }
}
