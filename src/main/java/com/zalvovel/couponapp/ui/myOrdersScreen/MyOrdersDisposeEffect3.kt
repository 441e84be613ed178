/*
 * Disposal hook that clears the view model's food order list data when the effect leaves
 * composition or its keys change.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

private class MyOrdersDisposeEffect3(private val viewModel: RestaurantViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.clearFoodOrdersListData()
    }
}
