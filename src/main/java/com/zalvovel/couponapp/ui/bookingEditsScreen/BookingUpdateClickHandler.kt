/*
 * Handles the booking-update click by reading the time interval from the loaded booking details.
 * If a network is available, it sends the current date, party size, start time and table location
 * to the view model's update call. Otherwise it logs the failure and raises the no-internet dialog
 * flag.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.content.Context
import android.util.Log

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zalvovel.couponapp.model.response.GetTableBookingDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.util.Constants

internal class BookingUpdateClickHandler (
        private val tableBookingDetailsResponseData: State<Resource<GetTableBookingDetailsResponse?>?>,
        private val context: Context,
        private val viewModel: MyBookingsViewModel,
        private val noInternetDialog: MutableState<Boolean>,
        private val bookingDate: MutableState<String>,
        private val noOfPeople: MutableIntState,
        private val startTime: MutableState<String>,
        private val tableLocationId: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // If the resource, either nested data or the interval is null, the click does nothing: no
        // API call and no dialog.
        tableBookingDetailsResponseData.value?.data?.data?.table_booking_time_interval?.let {
            if (Constants.isNetworkAvailable(context)) {
                // The state holders are read at click time, so edits made after construction are
                // the ones sent.
                viewModel.updateTableBookingAPI(
                        bookingDate.value,
                        noOfPeople.intValue,
                        startTime.value,
                        it,
                        tableLocationId.intValue
                )
            } else {
                Log.e("isNetwork Available?", "Not available")
                noInternetDialog.value = true
            }
        }
    }
}
