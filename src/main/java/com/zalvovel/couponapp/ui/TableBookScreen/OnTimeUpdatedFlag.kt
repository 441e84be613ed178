/*
 * Records a chosen time and interval in the view model, then sets the shared Compose state flag so
 * its readers see that a time update happened.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class OnTimeUpdatedFlag(
    private val viewModel: TableBookScreenViewModel,
    private val isTimeUpdate: MutableState<Boolean>,
) : Lambda<Unit>(
    2
), Function2<String, String, Unit> {
    override fun invoke(time: String, interval: String) {
        Log.d("getData", time + interval)
        viewModel.updateTime(time, interval)
        isTimeUpdate.value = true

    }
}
