/*
 * Callable handed the day, date and time chosen in a schedule picker. It sets the sheet-visibility
 * state to the given flag, stores the three values in the restaurant view model, then asks the
 * view model to refetch cart details using values read from the cart response currently held in
 * state.
 */
package com.zalvovel.couponapp.ui.cart

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class CartScheduleSelectListener(
    private val restaurantViewModel: RestaurantViewModel,
    private val showBottomSheetScheduleTimeDelegate: MutableState<Boolean>,
    private val currentCartListDelegate: State<Resource<GetCartDetailsResponse?>?>,

    ) : Function4<Boolean, String, String, String, Unit> {
    override operator fun invoke(showSheet: Boolean, day: String, date: String, time: String) {
        showBottomSheetScheduleTimeDelegate.value = showSheet
        restaurantViewModel.updateDate(date)
        restaurantViewModel.updateDay(day)
        restaurantViewModel.updateTime(time)

        Log.d("updateShowSheetFlag", "updateShowSheetFlag -> $day, $date, $time")
        // Each flag is "1" only when the cart's matching field equals "1", so a missing cart sends
        // "0". Tip is "" when tip_amount is null or empty; otherwise the session tip_type "0"
        // sends tip_amount, and any other type sends tip_value.
        restaurantViewModel.getCartDetailsAPI(
            if (currentCartListDelegate.value?.data?.data?.is_restaurant_contribution == "1") "1" else "0",
            if (currentCartListDelegate.value?.data?.data?.flag_redeem_points == "1") "1" else "0",
            if (currentCartListDelegate.value?.data?.data?.tip_amount.isNullOrEmpty())
            "" else if(SessionManager.systemOptionsData?.tip_type=="0")
                currentCartListDelegate.value?.data?.data?.tip_amount.toString()
            else currentCartListDelegate.value?.data?.data?.tip_value.toString()
        )

    }

}
