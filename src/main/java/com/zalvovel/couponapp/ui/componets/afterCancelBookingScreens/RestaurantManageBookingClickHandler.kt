/*
 * Exposes a six-String booking callback as a function type, passing every argument through in the
 * order received.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

class RestaurantManageBookingClickHandler(
    private val onManageBookingBtnClick: (
        String,
        String,
        String,
        String,
        String,
        String
    ) -> Unit
) : (String, String, String, String, String, String) -> Unit {
    override fun invoke(
        bookingDate: String,
        noOfPerson: String,
        bookingTime: String,
        seatingOption: String,
        specialRequest: String,
        occasion: String
    ) {
        // The parameters share one type, so swapped positions would still compile; keep this order
        // aligned with the callback's.
        onManageBookingBtnClick(bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion)
    }
}
