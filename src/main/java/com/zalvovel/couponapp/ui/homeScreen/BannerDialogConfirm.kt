/*
 * Confirmation callback for the event banner dialog. It always hides the dialog first. Then, when
 * the selected banner has a non-empty restaurant_id and a non-null id, it passes both to the
 * restaurant click handler and clears the restaurant view model's menu-items and detail data.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal class BannerDialogConfirm(
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
    private val selectedBannerData: MutableState<BannerLists?>,
    private val restaurantItemClicked: (String, String) -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // Hiding comes before any check, so the dialog also closes when the banner has no
        // restaurant to open.
        shouldShowEventAlertDialog.value = false
        if (selectedBannerData.value?.restaurant_id.isNullOrEmpty().not()) {
            selectedBannerData.value?.id?.let {
                restaurantItemClicked(
                    selectedBannerData.value?.restaurant_id.orEmpty(),
                    it
                )
                // Both clears run only on the navigation path; a banner without restaurant_id or
                // id leaves the view model data untouched.
                restaurantViewModel.clearGetRestaurantMenuItemsData()
                restaurantViewModel.clearRestaurantDetailData()
            }
        }
    }
}
