/*
 * Closes the no-internet dialog by writing false to its shared visibility state.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.runtime.MutableState

class DismissNoInternetDialog(private val noInternetDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        this.noInternetDialog.value = false
    }
}
