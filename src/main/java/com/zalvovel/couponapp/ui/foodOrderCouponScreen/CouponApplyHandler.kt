package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zalvovel.couponapp.model.response.CartRestaurantCoupon
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.util.Constants

/**
 * Function handling the action when a coupon is applied.
 *
 * This class handles the action when a coupon is applied. It checks for network availability
 * and triggers the apply coupon API if online. If offline, it sets a flag to show a no internet dialog.
 *
 * @param context The context of the application.
 * @param noInternetDialog Mutable state to control the visibility of the no internet dialog.
 */
internal class CouponApplyHandler(
    private val coupon: CartRestaurantCoupon?,
    private val context: Context,
    private val restaurantViewModel: RestaurantViewModel,
    private val noInternetDialog: MutableState<Boolean>,
    private val couponState: MutableState<String>,
    private val couponIdState: MutableState<String>,
    private val currentCartListState: State<Resource<GetCartDetailsResponse?>?>,
) : (String, String) -> Unit {
    /**
     * Invoked when the coupon is applied.
     *
     * Checks for network availability and triggers the apply coupon API if online.
     * If offline, sets a flag to show a no internet dialog.
     */
    override fun invoke(code: String, title: String) {
        // The chosen coupon is stored before the network check, so it is kept even offline. A null
        // coupon stores the text "null".
        couponState.value = coupon?.coupon_code.toString()
        couponIdState.value = coupon?.id.toString()
        if (Constants.isNetworkAvailable(context)) {
            // The coupon is only applied when the cart's restaurant id is known
            currentCartListState.value?.data?.data?.restaurant_details?.id?.let { restaurantId ->
                restaurantViewModel.applyCouponAPI(restaurantId.toInt(), coupon?.id.toString())
            }
            // This runs whenever online, even when the apply call was skipped for lack of a
            // restaurant id. It uses the passed code and title; the call above uses this handler's
            // own coupon.
            restaurantViewModel.updateCouponDetails(code, title)
        } else {
            // Offline
            noInternetDialog.value = true
        }
    }
}
