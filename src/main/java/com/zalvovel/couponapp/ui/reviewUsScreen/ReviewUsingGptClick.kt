/*
 * Click handler that asks the view model to fetch a generated review through getReviewUsingGPT.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

class ReviewUsingGptClick(
    private val viewModel: TableBookingDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.getReviewUsingGPT()
    }
}
