/*
 * Follows the same flow as the banner click but takes a coupon id and code directly instead of a
 * RestaurantCoupon. A logged-in user gets the coupon selected and the "View Restaurant Coupon
 * Details" event, and a guest gets the login callback. The restaurant name and city come from the
 * detail response state.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager

internal class CouponBannerSelectedAction(
    private val restaurantId: String,
    private val mixpanelManager: MixpanelManager,
    private val openLogin: () -> Unit,
    private val selectedBannerCouponId: MutableState<String>,
    private val isBannerClicked: MutableState<Boolean>,
    private val getRestaurantDetailResponse: State<Resource<GetRestaurantDetailResponse?>?>,
) : (String, String?) -> Unit {
    override fun invoke(couponID: String, couponCode: String?) {
        if (SessionManager.user != null) {
            // Both states are shared with the caller, so this id replaces any earlier selection
            // and the clicked flag is set to true.
            selectedBannerCouponId.value = couponID
            isBannerClicked.value = true
            val eventUserData = mutableMapOf<String, Any?>()
            if (SessionManager.user != null) {
                eventUserData["user_id"] =
                    SessionManager.user!!.id
            }

            // Name and city stay null in the event if the detail response has not loaded yet.
            eventUserData["restaurant_id"] = restaurantId
            eventUserData["restaurant_name"] =
                getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.restaurant_name
            eventUserData["restaurant_city"] =
                getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.city

            eventUserData["coupon_id"] = couponID
            // The code is nullable; when it is absent, the event carries a null coupon_code.
            eventUserData["coupon_code"] = couponCode
            mixpanelManager.trackEvent(
                "View Restaurant Coupon Details",
                eventUserData
            )
        } else {
            openLogin()
        }
    }
}
