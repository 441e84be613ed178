/*
 * Logs an error-level marker, then passes the previous booking's booking time to the view model's
 * time-only update.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import com.zalvovel.couponapp.ui.PreviousTableBookingData

internal class UpdateOnlyTimeEffect(
    private val viewModel: TableBookScreenViewModel,
    private val previousBookingData: PreviousTableBookingData,
) {
    fun invoke() {
        Log.e("LaunchedEffect", "Table Booking - Launched Effect")
        viewModel.updateOnlyTime(previousBookingData.bookingTime)
    }
}
