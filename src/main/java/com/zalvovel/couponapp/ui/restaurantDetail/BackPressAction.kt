package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState

private class BackPressAction(
    private val backButtonClicked: () -> Unit,
    private val backPressed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Guard against handling the back press more than once
        if (!backPressed.value) {
            // Set before the callback, so a press arriving during the callback is ignored.
            backPressed.value = true
            backButtonClicked()
        }
    }
}
