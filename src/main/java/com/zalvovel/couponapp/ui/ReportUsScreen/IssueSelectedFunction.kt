/*
 * Records a picked issue by storing its index in the shared selection state, then sending the
 * issue text to the view model.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

import androidx.compose.runtime.MutableState

private class IssueSelectedFunction(
    private val viewModel: ReportUsScreenViewModel,
    private val selectedIndex: MutableState<Int>,
) : Function2<Int, String, Unit> {

    override fun invoke(p1: Int, p2: String) {
        selectedIndex.apply { value = p1 }
        viewModel.updateIssue(p2)
    }

}
