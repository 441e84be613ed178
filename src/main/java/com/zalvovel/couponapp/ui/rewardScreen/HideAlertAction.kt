/*
 * Hides the alert by writing false to the visibility state it was given.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.runtime.MutableState

class HideAlertAction(private val isAlertVisible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        this.isAlertVisible.value = false
    }
}
