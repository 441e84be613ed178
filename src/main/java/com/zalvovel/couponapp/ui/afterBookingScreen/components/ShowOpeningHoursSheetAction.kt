/*
 * Click action that sets the shared opening-hours sheet flag to true only when the view model's
 * restaurant details hold a non-empty opening-hours list. A null anywhere in the chain leaves the
 * flag unchanged.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

class ShowOpeningHoursSheetAction(
    private val viewModel: TableBookingDetailViewModel,
    private val showBottomSheetOpeningHours: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (viewModel.getRestaurantDetailResultData.value?.data?.data?.restarant_opening_hours?.opening_hours?.isNotEmpty() == true) {
            showBottomSheetOpeningHours.value = true
        }
    }
}
