/*
 * Dismiss handler: only clears the shared dialog flag, hiding the dialog without opening the
 * event.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState

internal class AlertDialogDismiss(
    private val shouldShowEventAlertDialog: MutableState<Boolean>,
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        shouldShowEventAlertDialog.value = false
    }
}
