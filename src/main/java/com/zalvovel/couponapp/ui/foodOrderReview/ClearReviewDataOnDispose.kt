/*
 * Registers a dispose callback that clears the view model's data and resets the shared restaurant
 * data to null when the effect leaves composition.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.zalvovel.couponapp.util.Constants

internal fun DisposableEffectScope.ClearReviewDataOnDispose(viewModel: FoodOrderReviewViewModel): DisposableEffectResult =
    onDispose {
        viewModel.clearData()
        Constants.RESTAURANT_DATA = null
    }
