/*
 * Builds the text-change handler for the review field, with a hard limit of maxChar characters.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.util.Log

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal fun ReviewValueChangeHandler(
    maxChar: Int,
    viewModel: FoodOrderReviewViewModel,
    reviewState: MutableState<String>,
    textSizeState: MutableIntState
): (String) -> Unit = {
    if (it.length <= maxChar) {
        reviewState.value = it
        Log.d("onValueChange", "onValueChange -> ${reviewState.value} it -> $it")
        viewModel.updateReview(reviewState.value)
    }
    textSizeState.intValue = reviewState.value.length
}
