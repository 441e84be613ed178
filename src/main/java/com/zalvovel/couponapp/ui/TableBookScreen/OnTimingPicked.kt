/*
 * Takes a timing configuration, logs it, and updates the view model's date and day name from it.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import com.zalvovel.couponapp.model.response.TableTimingsConfiguration
import kotlin.jvm.internal.Lambda

internal class OnTimingPicked(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    1
), Function1<TableTimingsConfiguration, Unit> {
    override fun invoke(it: TableTimingsConfiguration) {

        Log.d("getData", "" + it)


        // The date is updated only when both day_name and date are non-null; otherwise the
        // selection is ignored.
        it.day_name?.let { day ->
            it.date?.let { date ->
                viewModel.updateDate(date, day)
            }
        }
    }
}
