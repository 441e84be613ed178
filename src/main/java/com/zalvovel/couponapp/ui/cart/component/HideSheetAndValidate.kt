/*
 * Hides a bottom sheet from a coroutine and, once the hide job ends with the sheet no longer
 * visible, reports the chosen day, date and time through updateShowSheetFlag. Both branches pass
 * false as the flag's first argument.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAndValidate(private val scope: CoroutineScope,
                                    private val sheetState: SheetState,
                                    private val updateShowSheetFlag: (Boolean, String, String, String) -> Unit,
                                    private val viewModel: RestaurantViewModel,
                                    private val selectedDay: MutableState<String>,
                                    private val selectedDate: MutableState<String>,
                                    private val selectedTime: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // invokeOnCompletion fires once the hide job ends, whether normally or by cancellation, so
        // the visibility check below decides whether anything is reported.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
                // an incomplete selection clears the schedule and resets the indices
                if (selectedDay.value.isNullOrEmpty() || selectedDate.value.isNullOrEmpty() || selectedTime.value.isNullOrEmpty()) {
                    updateShowSheetFlag(false, "", "", "")
                    viewModel.updateDayIndex(0)
                    // Index -1 matches no position from itemsIndexed, so TimeSlotItems highlights
                    // no slot after a reset.
                    viewModel.updateTimeIndex(-1)
                } else {
                    updateShowSheetFlag(
                        false,
                        selectedDay.value,
                        selectedDate.value,
                        selectedTime.value
                    )
                }
            }
        }
    }
}
