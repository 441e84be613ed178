/*
 * Hides the error alert by clearing its visibility flag, then resets the view model's payment
 * result to null.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.runtime.MutableState

internal class ErrorAlertDismiss(
    private val isErrorAlertVisible: MutableState<Boolean>,
    private val viewModel: MyPaymentsViewModel
): () -> Unit {
    override fun invoke() {
        isErrorAlertVisible.value = false
        viewModel.clearMyPaymentResultData()
    }
}
