/*
 * Builds the review-flow failure callback: it logs, clears both review and generated-response
 * results, then sets isSuccess to true.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.util.Log
import androidx.compose.runtime.MutableState

internal fun OnReviewFailed(
    viewModel: FoodOrderReviewViewModel,
    isSuccess: MutableState<Boolean>,
): () -> Unit = {
    Log.e("launchReviewFlow", "onFailed")
    viewModel.clearAddReviewResult()
    viewModel.clearGPTResponseData()
    isSuccess.value = true
}
