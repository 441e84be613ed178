/*
 * Two-argument callback that logs the seating id and preference joined together, then passes both
 * to the view model's seating update.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class OnSeatingChosen(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    2
), Function2<String, String, Unit> {
    override fun invoke(id: String, pref: String) {
        Log.d("getData", id + pref)
        viewModel.updateSeatingPreference(id, pref)
    }
}
