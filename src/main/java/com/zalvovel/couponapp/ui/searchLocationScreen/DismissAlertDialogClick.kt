/*
 * Closes an alert dialog by writing false to the shared MutableState that controls whether it is
 * shown.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import androidx.compose.runtime.MutableState

internal class DismissAlertDialogClick(
    private val alertDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        alertDialog.value = false
    }
}
