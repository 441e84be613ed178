/*
 * Suspends for one frame, then sends a back press through the optional dispatcher, clears the
 * handled flag and asks the view model to clear its table restaurant image result data.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import kotlinx.coroutines.android.awaitFrame

internal suspend fun resetBackPress(
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    viewModel: MyBookingsViewModel,
    backPressHandled: MutableState<Boolean>
) {

    // Wait one frame, then dispatch the back press
    awaitFrame()
    // A null dispatcher skips only the back press; the flag reset and the view model clearing
    // still run.
    onBackPressedDispatcher?.onBackPressed()
    // reset the handled flag
    backPressHandled.value = false
    viewModel.clearGetTableRestaurantImagesResultData()
}
