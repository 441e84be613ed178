package com.zalvovel.couponapp.ui.cart

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class ClearScheduleAction(
    private val restaurantViewModel: RestaurantViewModel,
) : () -> Unit {
    /**
     * Empties date, day and time, sets the day index back to the first entry and the time index
     * to -1, so no time slot shows as selected.
     */
    override fun invoke() {
        restaurantViewModel.updateDate("")
        restaurantViewModel.updateDay("")
        restaurantViewModel.updateTime("")
        restaurantViewModel.updateDayIndex(0)
        restaurantViewModel.updateTimeIndex(-1)
    }
}
