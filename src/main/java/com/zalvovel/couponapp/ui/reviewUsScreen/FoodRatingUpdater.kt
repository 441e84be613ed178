/*
 * Wraps the view model's food-rating update so it can be passed wherever an (Int) -> Unit callback
 * is expected.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

class FoodRatingUpdater(
    private val viewModel: TableBookingDetailViewModel,
) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        viewModel.updateFoodRating(rating)
    }
}
