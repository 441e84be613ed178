/*
 * Stores a selected location id as an int. An empty id keeps the previous value, and the
 * preference text is only logged.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import android.util.Log

import androidx.compose.runtime.MutableIntState

internal class TableLocationSelectedHandler (private val tableLocationId: MutableIntState) : (String, String) -> Unit{
    override fun invoke(id: String, pref: String) {
        Log.d("getData", id + pref)
        if (id.isNotEmpty()) tableLocationId.intValue = id.toInt()
    }
}
