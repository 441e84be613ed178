/*
 * Hides the no-internet dialog by setting its shared visibility flag to false.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

internal class PhoneOTPNoInternetDismissAction(
    private val noInternetDialog: MutableState<Boolean>
):()->Unit {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
