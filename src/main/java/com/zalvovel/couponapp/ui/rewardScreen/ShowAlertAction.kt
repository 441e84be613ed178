/*
 * Shows the alert by writing true to the visibility state it was given.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.runtime.MutableState

class ShowAlertAction(private val isAlertVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        this.isAlertVisible.value = true
    }
}
