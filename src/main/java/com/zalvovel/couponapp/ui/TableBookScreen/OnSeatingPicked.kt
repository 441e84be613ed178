/*
 * Receives a seating id and preference, logs them joined without a separator, and forwards both to
 * the view model.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class OnSeatingPicked(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    2
), Function2<String, String, Unit> {
    override fun invoke(id: String, pref: String) {
        Log.d("getData", id + pref)
        viewModel.updateSeatingPreference(id, pref)
    }
}
