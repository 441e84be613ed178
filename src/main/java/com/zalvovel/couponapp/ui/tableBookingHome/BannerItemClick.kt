/*
 * Routes a banner tap to one of two outcomes, using the tapped position to look up the banner's
 * own data and the id arguments for navigation, and writing dialog state that the surrounding
 * screen observes.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.BannerLists

class BannerItemClick(
    private val banners: List<BannerLists>,
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val restaurantItemClicked: (String, String) -> Unit
) : (String?, String, Int) -> Unit {
    // Banners with a description open the event dialog; the others open the restaurant.
    override fun invoke(id: String?, bannerId: String, position: Int) {
        // position indexes straight into banners, so it must match the list that the banner row
        // renders.
        val bannerData = banners[position]
        if (!bannerData.banner_description.isNullOrEmpty()) {
            shouldShowEventAlertDialog.value = true
            selectedBannerData.value = bannerData
        } else if (id?.isNotEmpty() == true) {
            restaurantItemClicked(id, bannerId)
        }
    }
}
