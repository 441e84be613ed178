/*
 * Handles a tap on a home-screen banner. A banner with a description opens an event dialog through
 * shared Compose state; otherwise a banner with a restaurant ID opens that restaurant.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class BannerClickHandler(
    private val items: List<BannerLists>,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel
) : (String?, String, Int) -> Unit {

    /**
     * The index i must lie within items, while restaurantId and bannerId come from the caller.
     */
    override fun invoke(restaurantId: String?, bannerId: String, i: Int) {
        Log.e("banner_description", "banner_description::${items[i].banner_description}")
        // The description wins, so a banner with both a description and a restaurant ID only shows
        // the dialog.
        if (!items[i].banner_description.isNullOrEmpty()) {
            shouldShowEventAlertDialog.value = true
            selectedBannerData.value = items[i]
        } else if (!restaurantId.isNullOrEmpty()) {
            restaurantItemClicked(restaurantId, bannerId)
            // The restaurant view model's menu and detail data are cleared after navigation is
            // requested.
            restaurantViewModel.clearGetRestaurantMenuItemsData()
            restaurantViewModel.clearRestaurantDetailData()
        }
    }
}
