/*
 * Two-argument callback that logs the time and interval joined together, then hands both to the
 * view model's time update.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class OnTimeChosen(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    2
), Function2<String, String, Unit> {
    override fun invoke(time: String, interval: String) {
        Log.d("getData", time + interval)
        viewModel.updateTime(time, interval)
    }
}
