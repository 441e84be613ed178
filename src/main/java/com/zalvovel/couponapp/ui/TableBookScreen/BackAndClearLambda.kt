/*
 * Zero-argument callback that first runs the back-navigation handler and then clears the view
 * model's selected booking data.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import kotlin.jvm.internal.Lambda

internal class BackAndClearLambda(
    private val onBackBtnClicked: () -> Unit,
    private val viewModel: TableBookScreenViewModel,
) : Lambda<Unit>(
    0
), Function0<Unit> {
    override fun invoke() {
        onBackBtnClicked()
        viewModel.clearSelectedData()
    }
}
