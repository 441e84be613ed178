/*
 * When the network is reachable, refetches the cart with the redeem-points flag flipped and the
 * current tip kept, then reloads scheduled pickup data for the cart's restaurant. Without a
 * connection it logs and raises the no-internet dialog instead. In both cases areCoinsRedeemed is
 * reset to false at the end.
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

internal fun cartScreenRedeemPointsRefresh(
    context: Context,
    restaurantViewModel: RestaurantViewModel,
    noInternetDialog: MutableState<Boolean>,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>,
    areCoinsRedeemed: MutableState<Boolean>
) {
    val networkAvailable = Constants.isNetworkAvailable(context)
    when (networkAvailable) {
        true -> {
            // Any flag value other than "1", including null, sends "1", so a cart that has not
            // loaded requests redemption.
            restaurantViewModel.getCartDetailsAPI(
                // Toggles the current redeem points flag
                pointsRedeemed = if (currentCartList.value?.data?.data?.flag_redeem_points.equals(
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
                    // With tip_type "0" the call resends tip_amount, and with any other or missing
                    // tip_type it resends tip_value. An empty or null tip_amount sends an empty
                    // string whatever the type.
                    if (SessionManager.systemOptionsData?.tip_type == "0") {
                        (currentCartList.value?.data?.data?.tip_amount).toString()
                    } else {
                        (currentCartList.value?.data?.data?.tip_value).toString()
                    }
                }
            )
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
    // This runs after both branches, so the trigger flag is cleared even when offline.
    areCoinsRedeemed.value = false

}
