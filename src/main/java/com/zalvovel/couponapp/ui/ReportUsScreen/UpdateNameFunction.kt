/*
 * Forwards each new name text to the view model's updateName.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

private class UpdateNameFunction(private val viewModel: ReportUsScreenViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateName(p1)
    }
}
