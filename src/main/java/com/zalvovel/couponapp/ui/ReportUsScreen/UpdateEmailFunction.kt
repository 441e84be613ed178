/*
 * Forwards each new email text to the view model's updateEmail.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

private class UpdateEmailFunction(private val viewModel: ReportUsScreenViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateEmail(p1)
    }
}
