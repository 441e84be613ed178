/*
 * Builds a click action that submits the review for the given orderID.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

internal fun SubmitReviewAction(
    viewModel: FoodOrderReviewViewModel,
    orderID: String
): () -> Unit =
    {
        viewModel.submitReview(orderID)
    }
