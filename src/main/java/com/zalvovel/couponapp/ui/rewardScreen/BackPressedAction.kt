/*
 * Runs the back callback once: the first call sets the shared flag, and later calls see it true
 * and skip.
 */
package com.zalvovel.couponapp.ui.rewardScreen

import androidx.compose.runtime.MutableState

class BackPressedAction(
    private val onBackPressed: () -> Unit,
    private val backPressed: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (!backPressed.value) {
            this.onBackPressed()
            this.backPressed.value = true
        }
    }
}
