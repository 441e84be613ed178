/*
 * Waits one frame, then clears the back-press flag and resets the restaurant view model's day,
 * time and date selection to starting values.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import kotlinx.coroutines.android.awaitFrame

suspend fun cartScreenFrameReset(restaurantViewModel: RestaurantViewModel, backPressHandled: MutableState<Boolean>) {
    // Suspends until the next frame, so the resets run after the current frame.
    awaitFrame()
    backPressHandled.value = false
    restaurantViewModel.updateDayIndex(0)
    restaurantViewModel.updateTimeIndex(-1)
    restaurantViewModel.updateTime("")
    restaurantViewModel.updateDate("")
    restaurantViewModel.updateDay("")
}
