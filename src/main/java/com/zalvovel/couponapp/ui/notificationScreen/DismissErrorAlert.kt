/*
 * Hides the error alert by setting its shared visibility flag to false whenever invoked.
 */
package com.zalvovel.couponapp.ui.notificationScreen

import androidx.compose.runtime.MutableState

internal class DismissErrorAlert(private val isErrorAlertVisible: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        isErrorAlertVisible.value = false
    }
}
