/*
 * Combines six booking details from the caller with the restaurant id from shared state and the
 * restaurant name and booking id from the view model, then passes all nine values to the
 * manage-booking callback.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.MutableIntState
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel

private class ManageBookingAction(
    private val onManageBookingBtnClick: (
        Int, String, String, String, String, String, String, String, String
    ) -> Unit,
    private val viewModel: MyBookingsViewModel,
    private val restaurantId: MutableIntState
) : (String, String, String, String, String, String) -> Unit {

    override fun invoke(
        bookingDate: String,
        noOfPerson: String,
        bookingTime: String,
        seatingOption: String,
        specialRequest: String,
        occasion: String
    ) {
        // The id, name and booking id are read at call time and go first, followed by the six
        // caller values in the order received; reordering either side would shift every argument.
        onManageBookingBtnClick(
            restaurantId.intValue,
            viewModel.restaurantName.value,
            viewModel.bookingId.value,
            bookingDate,
            noOfPerson,
            bookingTime,
            seatingOption,
            specialRequest,
            occasion
        )
    }
}
