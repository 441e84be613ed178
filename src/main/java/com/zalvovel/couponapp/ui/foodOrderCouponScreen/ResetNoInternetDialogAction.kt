/*
 * Closes the no-internet dialog: invoking it sets the shared dialog state to false.
 */
package com.zalvovel.couponapp.ui.foodOrderCouponScreen

import androidx.compose.runtime.MutableState

internal class ResetNoInternetDialogAction(
    private val noInternetDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        noInternetDialog.value = false
    }
}
