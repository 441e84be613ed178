/*
 * Callback that hides the no-internet dialog by setting its shared visibility state to false.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

private class HideNoInternetDialog(
    private val noInternetDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
