/*
 * Hides the no-internet dialog by setting its shared Compose state flag to false.
 */
package com.zalvovel.couponapp.ui.otpScreen

import androidx.compose.runtime.MutableState

internal class NoInternetDialogDismiss(private val noInternetDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        noInternetDialog.value = false
    }

}
