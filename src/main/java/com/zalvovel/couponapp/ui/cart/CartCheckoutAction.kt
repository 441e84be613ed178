/*
 * Handles the checkout click on the cart screen by reading the screen's current state. It checks
 * restaurant availability against scheduling first, then the user's phone, then collects date,
 * time and tip values and sends them through restaurantViewModel.addFoodOrderAPI. Every outcome is
 * reported by writing to the passed MutableState flags and message, never by a return value.
 */
package com.zalvovel.couponapp.ui.cart

import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

/**
 * Implements () -> Unit so an instance can be passed straight in as an onClick lambda. The State
 * values are read at invocation, so each click sees the latest selections.
 */
internal class CartCheckoutAction(
    private val errorMsg: MutableState<String>,
    private val context: android.content.Context,
    private val isScheduleAlertVisible: MutableState<Boolean>,
    private val isPhoneVerification: MutableState<Boolean>,
    private val selectedTimeState: androidx.compose.runtime.State<String?>,
    private val cartDetailsState: androidx.compose.runtime.State<Resource<GetCartDetailsResponse?>?>,
    private val selectedDateState: androidx.compose.runtime.State<String?>,
    private val restaurantViewModel: RestaurantViewModel,
    private val currentCartListState: androidx.compose.runtime.State<Resource<GetCartDetailsResponse?>?>,
    private val tipTextState: androidx.compose.runtime.State<String?>
): () -> Unit {
    override fun invoke() {
        val time = selectedTimeState.value
        Log.e("selectedTime", "" + time)
        // A null or empty time means an immediate order, and any non-empty value counts as
        // scheduled.
        val isScheduledTime = !selectedTimeState.value.isNullOrEmpty()

        // If is_available is 0, scheduling is allowed and no time is picked, the schedule prompt
        // is shown. If is_available is 0 and scheduling is not allowed, the closed message is
        // shown. Any other combination, including null fields, goes on to checkout.
        val cartData = cartDetailsState.value
        if (cartData?.data?.data?.restaurant_details?.is_available == 0 &&
            cartDetailsState.value?.data?.data?.restaurant_details?.allow_scheduled_delivery == 1 && isScheduledTime.not()) {
            errorMsg.value = context.getString(R.string.schedule_order_msg)
            isScheduleAlertVisible.value = true
            return
        }
        else if (cartDetailsState.value?.data?.data?.restaurant_details?.is_available == 0 &&
            cartDetailsState.value?.data?.data?.restaurant_details?.allow_scheduled_delivery == 0) {
            errorMsg.value = context.getString(R.string.rest_close_msg)
            isScheduleAlertVisible.value = true
            return
        }

        Log.e("SessionManager.user?.phone", "${SessionManager.user?.phone}")
        // With no phone number the verification dialog opens and no order is sent.
        if (SessionManager.user?.phone.isNullOrEmpty()) {
            Log.e("Mobile Number check", "Opening Dialog No Phone Found")
            isPhoneVerification.value = true
        } else {
            // A missing contribution value, date or time ends the click silently, with no message.
            val contributionValue =
                cartDetailsState.value?.data?.data?.is_restaurant_contribution
                    ?: return

            val date = selectedDateState.value ?: return

            var time =
                selectedTimeState.value ?: return

            // An empty time is sent as an empty string rather than converted.
            if (selectedTimeState.value?.isEmpty() == true) {
                time = ""
            } else {
                time = convertTo24HourFormat(time)
            }

            // Null or empty tip fields become empty strings, so the text "null" is never sent.
            val tip =
                if (currentCartListState.value?.data?.data?.tip_amount.isNullOrEmpty()) {
                    ""
                } else {
                    currentCartListState.value?.data?.data?.tip_amount.toString()
                }

            val tipPercentage =
                if (currentCartListState.value?.data?.data?.tip_value.isNullOrEmpty()) {
                    ""
                } else {
                    currentCartListState.value?.data?.data?.tip_value.toString()
                }

            val tipType = SessionManager.systemOptionsData?.tip_type.let {
                if (it.isNullOrEmpty()) {
                    ""
                } else {
                    it.toString()
                }
            }
            // The order mode falls back to "dine_in" when the session holds none.
            restaurantViewModel.addFoodOrderAPI(
                contributionValue,
                date,
                time,
                tip,
                tipPercentage,
                tipType,
                SessionManager.orderMode ?: "dine_in"
            )

            Log.d(
                "TIIPDATA",
                "tip -> " + (tipTextState.value)
            )
        }
    }
}
