/*
 * When the network is reachable, refetches the cart with the restaurant contribution flag flipped
 * and the current tip kept, then reloads scheduled pickup data if the cart names a restaurant.
 * Offline, it logs and shows the no-internet dialog. isGratitudeCornerClicked is cleared last in
 * both cases.
 */
package com.zalvovel.couponapp.ui.cart

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.util.Constants

internal fun cartScreenRestaurantContributionRefresh(
    context: Context,
    restaurantViewModel: RestaurantViewModel,
    noInternetDialog: MutableState<Boolean>,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    isGratitudeCornerClicked: MutableState<Boolean>
) {
    val networkAvailable = Constants.isNetworkAvailable(context)
    when (networkAvailable) {
        true -> {
            // An is_restaurant_contribution of "1" sends "0", and any other value or null sends
            // "1".
            restaurantViewModel.getCartDetailsAPI(
                // Toggles the current restaurant contribution flag
                hasUserContributed = if (currentCartList.value?.data?.data?.is_restaurant_contribution.equals(
                        "1"
                    )
                ) {
                    "0"
                } else {
                    "1"
                },
                tipAmount = if (currentCartList.value?.data?.data?.tip_amount.isNullOrEmpty()) {
                    ""
                } else {
                    // With tip_type "0" the stored tip_amount is sent, otherwise tip_value, so
                    // tip_type "1" forwards tip_value. An empty tip_amount sends "" whatever the
                    // type.
                    if (SessionManager.systemOptionsData?.tip_type == "0") {
                        (currentCartList.value?.data?.data?.tip_amount).toString()
                    } else {
                        (currentCartList.value?.data?.data?.tip_value).toString()
                    }
                },
            )
            // No pickup refresh happens when restaurant_details or its id is null.
            currentCartList?.value?.data?.data?.restaurant_details?.id?.let {
                restaurantViewModel.getScheduledPickupData(
                    it
                )
            }

        }

        else -> {
            Log.e("isNetwork Available?", "Not available")
            noInternetDialog.value = true
        }
    }
    isGratitudeCornerClicked.value = false
}
