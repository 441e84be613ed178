/*
 * On disposal, clears the view model's cancel-booking response and booking-update result so a
 * later visit starts without stale results.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import androidx.compose.runtime.DisposableEffectResult

import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel

internal class BookingEditsDisposeEffect (private val viewModel: MyBookingsViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.cleanCancelBookingResponse()
        viewModel.clearUpdateTableBookingResult()
    }
}
