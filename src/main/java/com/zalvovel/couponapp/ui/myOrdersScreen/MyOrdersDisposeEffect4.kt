/*
 * Another disposal hook with the same cleanup: on dispose it empties the view model's food order
 * list data.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

private class MyOrdersDisposeEffect4(private val viewModel: RestaurantViewModel) :
    DisposableEffectResult {
    override fun dispose() {
        viewModel.clearFoodOrdersListData()
    }
}
