package com.zalvovel.couponapp.ui.restaurantDetail

import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse

/**
 * The outlet label is the restaurant's city, falling back to an empty string when details are
 * missing.
 */
fun RestaurantViewModel.updateSelectedOutlet(model: GetRestaurantDetailResponse){
    val response = model
    // Only select an outlet when the restaurant actually has outlets
    if (response.data != null){
        if (!response.data.restaurant_outlets.isNullOrEmpty())
        {
            _selectedOutlet.value = (response.data.restaurant_details?.city ?: "")
            response.data.restaurant_details?.id?.let { _selectedOutletId.value = it }
        }
    }


}

/**
 * Runs on the main thread once a restaurant's details have loaded: selects its outlet and works
 * out from today's opening hours whether it is open now.
 */
internal fun restaurantDetailLoaded(model: GetRestaurantDetailResponse, viewModel: RestaurantViewModel) {
    viewModel.updateSelectedOutlet(model)
    viewModel.checkRestaurantOpenClose()
}
