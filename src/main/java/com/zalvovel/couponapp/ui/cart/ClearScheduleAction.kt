package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class ClearScheduleAction(
    private val restaurantViewModel: RestaurantViewModel,
) : () -> Unit {
    /**
     * Empties date, day and time, and sets both picker indices back to the first entry.
     */
    override fun invoke() {
        restaurantViewModel.updateDate("")
        restaurantViewModel.updateDay("")
        restaurantViewModel.updateTime("")
        restaurantViewModel.updateDayIndex(0)
        restaurantViewModel.updateTimeIndex(0)
    }
}
