/*
 * One-argument callback that logs the picked people count and passes it unchanged to the view
 * model's update.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import kotlin.jvm.internal.Lambda

internal class OnPeoplePicked(
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    1
), Function1<Int, Unit> {
    override fun invoke(it: Int) {
        Log.d("getData", "" + it)
        viewModel.updateNumberOfPeople(it)
    }
}
