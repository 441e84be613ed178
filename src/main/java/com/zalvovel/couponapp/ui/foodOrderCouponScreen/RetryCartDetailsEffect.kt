/*
 * Retries loading the cart after a failure. It resets the success flag, runs the back action, then
 * requests cart details again. The tip it sends is chosen from the current cart and the session's
 * tip type.
 */
package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

internal suspend fun retryCartDetailsEffect(
    backButtonClicked: () -> Unit,
    restaurantViewModel: RestaurantViewModel,
    isResponseSuccess: MutableState<Boolean>,
    currentCartList: State<Resource<GetCartDetailsResponse?>?>,
) {
    isResponseSuccess.value = false
    backButtonClicked()
    val model = restaurantViewModel
    val tip: String
    // An empty or missing tip amount sends an empty tip, whatever the tip type.
    if (currentCartList.value?.data?.data?.tip_amount.isNullOrEmpty()) {
        tip = ""
    } else {
        var tipValue: String? = null
        val systemOptionsData = SessionManager.systemOptionsData
        val cartData = currentCartList.value?.data?.data
        // Tip type "0" sends the tip amount, any other type sends the tip value
        if (systemOptionsData?.tip_type == "0") {
            if (cartData != null) {
                tipValue = cartData.tip_amount
            }
        } else {
            if (cartData != null) {
                tipValue = cartData.tip_value
            }
        }
        tip = tipValue.toString()
    }
    // The tip string reaches the request unchanged; for example a tip_type of "0" with tip_amount
    // "5" sends "5".
    model.getCartDetailsAPI(tipAmount = tip)
}
