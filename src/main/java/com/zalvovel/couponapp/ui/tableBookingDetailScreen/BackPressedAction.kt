/*
 * Guards the back callback with a shared flag, so repeated presses run it once until
 * backPressCleanup sets the flag back to false.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.compose.runtime.MutableState

class BackPressedAction(
    private val onBackBtnClick: () -> Unit,
    private val backPressed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only handle the first back press
        if (backPressed.value.not()) {
            onBackBtnClick()
            backPressed.value = true
        }
    }
}
