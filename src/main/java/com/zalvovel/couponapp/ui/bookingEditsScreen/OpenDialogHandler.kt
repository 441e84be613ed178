/*
 * Opens a dialog by setting the shared flag to true, and never resets it.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

import androidx.compose.runtime.MutableState

internal class OpenDialogHandler (private val openDialog: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        openDialog.value = true
    }
}
