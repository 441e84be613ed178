/*
 * Hides the event alert dialog by setting its shared flag to false.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.runtime.MutableState

internal fun DismissDialogAction(shouldShowEventAlertDialog: MutableState<Boolean>, value: Boolean) {
    shouldShowEventAlertDialog.value = false
}
