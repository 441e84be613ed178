/*
 * One-argument callback that logs the chosen number of people and stores it in the view model
 * unchanged.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class OnPeopleChosen(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    1
), Function1<Int, Unit> {
    override fun invoke(it: Int) {
        Log.d("getData", "" + it)
        viewModel.updateNumberOfPeople(it)
    }
}
