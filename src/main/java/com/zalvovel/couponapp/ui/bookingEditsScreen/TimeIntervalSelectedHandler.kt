/*
 * Stores the picked start time in shared state, while the interval text is only logged and never
 * kept.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.util.Log

import androidx.compose.runtime.MutableState

internal class TimeIntervalSelectedHandler (private val startTime: MutableState<String>) : (String, String) -> Unit {
    override fun invoke(time: String, interval : String) {
        Log.d("getData", time + interval)
        startTime.value = time
    }
}
