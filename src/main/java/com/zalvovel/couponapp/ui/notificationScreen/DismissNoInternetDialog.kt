/*
 * Closes the no-internet dialog by resetting its shared visibility flag to false when invoked.
 */
package com.zalvovel.couponapp.ui.notificationScreen

import androidx.compose.runtime.MutableState

internal class DismissNoInternetDialog(private val noInternetDialog: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
