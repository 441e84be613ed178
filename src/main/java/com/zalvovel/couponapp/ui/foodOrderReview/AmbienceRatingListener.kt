/*
 * Returns a callback that forwards each ambience rating it receives to the view model.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

internal fun AmbienceRatingListener(viewModel: FoodOrderReviewViewModel): (Int) -> Unit = {
    viewModel.updateAmbienceRating(it)
}
