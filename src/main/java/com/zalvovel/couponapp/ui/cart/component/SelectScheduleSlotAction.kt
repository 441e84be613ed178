/*
 * Click callback for the schedule slot at one index: copies its date and day name into the
 * caller's states and resets any chosen time.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.ScheduleTime
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class SelectScheduleSlotAction(
    private val scheduledDataList: List<ScheduleTime?>,
    private val index: Int,
    private val viewModel: RestaurantViewModel,
    private val selectedDate: MutableState<String?>,
    private val selectedDay: MutableState<String?>,
    private val selectedTime: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        selectedDate.value = scheduledDataList.get(index)?.date
        selectedDay.value = scheduledDataList.get(index)?.day_name
        // A null slot or date skips the time request, yet the day index below still changes.
        selectedDate.value?.let { viewModel.getTimeArray(it) }
        viewModel.updateDayIndex(index)
        viewModel.updateTimeIndex(-1)
        selectedTime.value = ""
    }
}
