/*
 * Hides the no-internet dialog by setting its shared visibility flag to false.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.runtime.MutableState

internal class NoInternetDialogDismiss(
    private val noInternetDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
