/*
 * Favourite toggle. When both id and value are present, it updates the restaurant's favourite, and
 * whenever an id is present it also calls updateFavourite.
 */
package com.zalvovel.couponapp.ui.homeScreen

internal class UpdateFavouriteHandler(
    private val viewModel: HomeScreenViewModel
) : (String?, Int?) -> Unit {
    override fun invoke(p1: String?, p2: Int?) {
        p1?.let { id ->
            p2?.let { favourite -> viewModel.updateRestaurantFavourite(id, favourite) }
        }
        p1?.let { viewModel.updateFavourite(it) }
    }
}
