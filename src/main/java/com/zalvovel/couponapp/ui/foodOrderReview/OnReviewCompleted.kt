/*
 * Builds the review-flow completion callback: it logs, clears both review and generated-response
 * results, then sets isSuccess to true.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.util.Log
import androidx.compose.runtime.MutableState

internal fun OnReviewCompleted(
    viewModel: FoodOrderReviewViewModel,
    isSuccess: MutableState<Boolean>,
): () -> Unit = {
    Log.e("launchReviewFlow", "onCompleted")
    viewModel.clearAddReviewResult()
    viewModel.clearGPTResponseData()
    isSuccess.value = true
}
