/*
 * Works as a click callback for one time slot. It first records the slot's index in the view
 * model, then stores the slot's time text in the caller's selected-time state.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

// Click handler for a time slot
internal class TimeSlotClick(
    private val viewModel: RestaurantViewModel,
    private val index: Int,
    private val time: String,
    private val selectedTime: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTimeIndex(index)
        selectedTime.value = time
    }
}
