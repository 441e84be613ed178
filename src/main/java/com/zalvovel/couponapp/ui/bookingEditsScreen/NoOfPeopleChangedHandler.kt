/*
 * Stores the chosen party size, for example 4, into the shared int state after logging it.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.util.Log

import androidx.compose.runtime.MutableIntState

internal class NoOfPeopleChangedHandler (private val noOfPeople: MutableIntState) : (Int) -> Unit {
    override fun invoke(i: Int) {
        Log.d("getData", "$i")
        Log.d("getData", "$i")
        noOfPeople.intValue = i
    }
}
