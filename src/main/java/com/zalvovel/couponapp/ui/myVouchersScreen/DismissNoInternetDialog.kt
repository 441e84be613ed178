/*
 * Callable object that closes the no-internet dialog by writing false to its shared state.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState

internal class DismissNoInternetDialog(private val noInternetDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
