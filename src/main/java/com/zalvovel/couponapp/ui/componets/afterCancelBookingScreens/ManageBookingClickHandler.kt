/*
 * Wraps a six-String booking callback as a function object that forwards each invocation's
 * arguments unchanged.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

class ManageBookingClickHandler(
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
        // All six parameters are Strings, so the compiler cannot catch swapped arguments; the
        // order here must match the callback's.
        onManageBookingBtnClick(bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion)
    }
}
