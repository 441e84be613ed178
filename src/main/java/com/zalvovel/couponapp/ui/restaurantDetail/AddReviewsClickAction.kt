/*
 * Handles the add-reviews click by storing the current restaurant detail resource in the shared
 * Constants.RESTAURANT_DATA and then passing the restaurant id as a string to the callback.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.util.Constants

internal class AddReviewsClickAction(
    private val onAddReviewsClick: (id: String) -> Unit,
    private val getRestaurantDetailResponse: State<Resource<GetRestaurantDetailResponse?>?>
) :
    () -> Unit {
    override fun invoke() {
        // This is set before the callback runs, so anything the callback starts already sees this
        // response.
        Constants.RESTAURANT_DATA = getRestaurantDetailResponse.value as Resource<GetRestaurantDetailResponse>?
        onAddReviewsClick(
            "" + getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.id!!
        )
    }
}
