/*
 * Copies a picked timing's day name and date into shared states, and the day changes only when a
 * date is also present.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.util.Log

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.model.response.TableTimingsConfiguration

internal class TableTimingsSelectedHandler(
        private val bookingDay: MutableState<String>,
        private val bookingDate: MutableState<String>) : (TableTimingsConfiguration) -> Unit {
    override fun invoke(it: TableTimingsConfiguration) {
        Log.d("getData", "$it")
        // If day_name is set but date is null, both states stay unchanged. If date is set but
        // day_name is null, only the date is updated.
        it.day_name?.let { dayName ->
            if (it.date != null) {
                bookingDay.value = dayName
            }
        }
        Log.d("getData", "${it.date}")
        // Runs whenever date is present, whether or not the day was updated above.
        it.date?.let { date -> bookingDate.value = date.toString() }
    }
}
