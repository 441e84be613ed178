/*
 * Runs the back navigation and then puts the review screen's state back to its starting values.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.android.awaitFrame

internal suspend fun backPressResetEffect(onBackPressedDispatcher: OnBackPressedDispatcher?, viewModel: FoodOrderReviewViewModel, backPressHandled: MutableState<Boolean>) {
    // The back press is sent only after the next frame.
    awaitFrame()
    // If the dispatcher is null, no navigation happens, but the resets below still run.
    onBackPressedDispatcher?.onBackPressed()
    backPressHandled.value = false
    // All three ratings go back to 5, and the generated response is cleared.
    viewModel.updateFoodRating(5)
    viewModel.updateServiceRating(5)
    viewModel.updateAmbienceRating(5)
    viewModel.clearGPTResponseData()
}
