/*
 * Returns a callback that forwards each food rating to the view model.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

internal fun FoodRatingListener(viewModel: FoodOrderReviewViewModel): (Int) -> Unit = {
    viewModel.updateFoodRating(it)
}
