/*
 * A callback that hides the no-internet dialog by setting its shared MutableState flag to false.
 */
package com.zalvovel.couponapp.ui.homeScreen

import androidx.compose.runtime.MutableState

internal class DismissNoInternetDialog(
    private val noInternetDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
