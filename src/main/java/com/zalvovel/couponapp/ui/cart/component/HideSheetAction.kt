/*
 * Hides a bottom sheet as a callback, then clears the caller's sheet flag and resets the view
 * model's day and time selection.
 */
package com.zalvovel.couponapp.ui.cart.component

import androidx.compose.material3.SheetState
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val updateShowSheetFlag: (Boolean, String, String, String) -> Unit,
    private val viewModel: RestaurantViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            // Completion also fires on cancellation, so state resets only if the sheet actually
            // ended hidden.
            if (!sheetState.isVisible) {
                // Handle sheet dismiss
                updateShowSheetFlag.invoke(false, "", "", "")
                viewModel.updateDayIndex(0)
                viewModel.updateTimeIndex(-1)
            }
        }
    }
}
