/*
 * Click handler that submits the review through the view model, deriving the Google review flag
 * and the restaurant id from the restaurant detail resource.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

internal class SubmitReviewAction(
    private val resource: Resource<GetRestaurantDetailResponse>?,
    private val viewModel: TableBookingDetailViewModel,
) : () -> Unit {
    /**
     * The && chain short-circuits, so when there is no review URL the ratings are never read. For
     * example, a review link with food 5, service 4 and ambience 3 gives a flag of 0, because
     * ambience is below 4.
     */
    override fun invoke() {
        viewModel.submitReview(
            // 1 only when the restaurant has a review link and every rating is at least 4
            googleReviewFlag = if (resource?.data?.data?.restaurant_details?.review_url?.isNotEmpty() == true &&
                viewModel.foodRating.value?.rating!! >= 4 &&
                viewModel.serviceRating.value?.rating!! >= 4 &&
                viewModel.ambienceRating.value?.rating!! >= 4
            ) 1 else 0,
            restaurant_id = resource?.data?.data?.restaurant_details?.id?.toInt()!!
        )
    }
}
