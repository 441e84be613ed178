/*
 * Callable object that hides the error alert by writing false to the shared visibility state.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState

internal class DismissErrorAlert(private val isErrorAlertVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isErrorAlertVisible.value = false
    }
}
