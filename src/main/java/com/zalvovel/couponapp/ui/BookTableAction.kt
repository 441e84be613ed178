/*
 * Turns a booking's eight fields into two effects: navigation to the table booking screen with id
 * and name, and a write of the other six into shared state.
 */
package com.zalvovel.couponapp.ui

import androidx.compose.runtime.MutableState

class BookTableAction(
    private val navigationActions: Zalvovel20NavigationActions,
    private val previousTableBookingDataState: MutableState<PreviousTableBookingData>
) : (Int, String, String, String, String, String, String, String) -> Unit {
    override fun invoke(
        id: Int,
        name: String,
        bookingDate: String,
        noOfPerson: String,
        bookingTime: String,
        seatingOption: String,
        specialRequest: String,
        occasion: String
    ) {
        // The state holder is the instance passed in, so whoever created it sees the new value.
        navigationActions.navigateToBookTableScreen.invoke(id, name, true)
        // Remember the cancelled booking so the booking screen can be prefilled
        previousTableBookingDataState.value =
            PreviousTableBookingData(bookingDate, noOfPerson, bookingTime, seatingOption, specialRequest, occasion)
    }

}
