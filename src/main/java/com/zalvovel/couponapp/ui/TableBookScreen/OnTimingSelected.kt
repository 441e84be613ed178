/*
 * Receives a timing configuration, logs it, and pushes its date and day name into the view model.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import kotlin.jvm.internal.Lambda

internal class OnTimingSelected(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    1
), Function1<TableTimingsConfiguration, Unit> {
    override fun invoke(it: TableTimingsConfiguration) {

        Log.d("getData", "" + it)


        // Both fields must be non-null for the update to run; if either is null, nothing changes.
        it.day_name?.let { day ->
            it.date?.let { date ->
                viewModel.updateDate(date, day)
            }
        }
    }
}
