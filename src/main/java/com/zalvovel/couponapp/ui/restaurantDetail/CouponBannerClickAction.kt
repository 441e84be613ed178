/*
 * Handles a tap on a coupon banner. For a logged-in user, it marks the coupon as selected and
 * sends a "View Restaurant Coupon Details" analytics event; a guest gets the login callback
 * instead. The selection goes into two MutableState holders shared with the caller. The restaurant
 * name and city are read from the detail response state at the moment of the click.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.RestaurantCoupon
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

internal class CouponBannerClickAction(
    private val item: RestaurantCoupon,
    private val restaurantId: String,
    private val mixpanelManager: MixpanelManager,
    private val openLogin: () -> Unit,
    private val selectedBannerCouponId: MutableState<String>,
    private val isBannerClicked: MutableState<Boolean>,
    private val getRestaurantDetailResponse: State<Resource<GetRestaurantDetailResponse?>?>,
) : () -> Unit {
    override fun invoke() {
        if (SessionManager.user != null) {
            // The id is converted with toString so it fits the String state whatever type the
            // coupon id has; for example, 42 becomes "42".
            selectedBannerCouponId.value = item.id.toString()
            isBannerClicked.value = true
            // The event carries the user id, the restaurant id, name and city, and the coupon id
            // and code.
            val eventUserData = mutableMapOf<String, Any?>()
            if (SessionManager.user != null) {
                eventUserData["user_id"] =
                    SessionManager.user!!.id
            }

            eventUserData["restaurant_id"] = restaurantId
            // The null-safe reads put null name and city into the event when the detail response
            // has not loaded.
            eventUserData["restaurant_name"] =
                getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.restaurant_name
            eventUserData["restaurant_city"] =
                getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.city

            eventUserData["coupon_id"] = item.id
            eventUserData["coupon_code"] = item.coupon_code
            mixpanelManager.trackEvent(
                "View Restaurant Coupon Details",
                eventUserData
            )
        } else {
            openLogin()
        }
    }
}
