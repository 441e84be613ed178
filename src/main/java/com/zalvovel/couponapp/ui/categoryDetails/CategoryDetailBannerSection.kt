/*
 * Renders the category screen's banner section as a lazy-list item. It reads the banner list from
 * the loaded banner response and, when the list has entries, shows an uppercased title divider
 * followed by a banner row. Tapping a banner either opens the event dialog through the shared
 * dialog states or hands the restaurant and banner IDs to restaurantItemClicked.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.BannerLists
import com.zalvovel.couponapp.model.response.GetBannerListResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.homeScreen.banner.HomeScreenBannerItemRow
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun LazyItemScope.CategoryDetailBannerItemRow(
    bannerListResponseState: State<Resource<GetBannerListResponse>?>,
    category: String,
    shouldShowEventAlertDialog: MutableState<Boolean>,
    selectedBannerData: MutableState<BannerLists?>,
    restaurantItemClicked: (String, String) -> Unit
) {
    // A null at any step of the response chain (no result, no data, no list) yields null, and the
    // section then draws nothing; an empty list also draws nothing.
    val bannerList = bannerListResponseState.value?.data?.data?.banner_lists
    if (bannerList != null) {
        if (bannerList.isNotEmpty()) {
            // Example: with category "Pizza" and map words "Exclusive" and "Offers", the title
            // becomes "EXCLUSIVE PIZZA OFFERS".
            val title = Constants.getStringFromMap("exclusive", stringResource(R.string.exclusive)).uppercase() +
                    " " + category.uppercase() + " " +
                    Constants.getStringFromMap("offers", stringResource(R.string.offers)).uppercase()
            DividerWithText(
                title,
                Modifier.padding(
                    start = Dimens.mediumPadding,
                    top = Dimens.largePadding,
                    end = Dimens.mediumPadding
                )
            )
            HomeScreenBannerItemRow(bannerList) { restaurantId, bannerId, index ->
                Log.e("Restaurant ID:", "HomeScreenBannerItemRow: $restaurantId")
                // Banners with a description open the event dialog, others open the restaurant
                if (!bannerList[index]?.banner_description.isNullOrEmpty()) {
                    // Both states are set together so the dialog can show the tapped banner's
                    // data.
                    shouldShowEventAlertDialog.value = true
                    selectedBannerData.value = bannerList[index]
                } else if (!restaurantId.isNullOrEmpty()) {
                    restaurantItemClicked(restaurantId, bannerId)
                }
            }
        }
    }
}
