/*
 * Forwards each new feedback text to the view model's updateFeedback.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

private class UpdateFeedbackFunction(private val viewModel: ReportUsScreenViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateFeedback(p1)
    }
}
