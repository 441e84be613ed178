/*
 * Returns a callback that forwards each service rating to the view model.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

internal fun ServiceRatingListener(viewModel: FoodOrderReviewViewModel): (Int) -> Unit = {
    viewModel.updateServiceRating(it)
}
