/*
 * Handles a permission result by logging it and routing on isNavigatedFromLocation. The response
 * value does not change which branch runs.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.util.Log
import androidx.compose.runtime.MutableState

private class PermissionResultHandler(
    private val isNavigatedFromLocation: Boolean,
    private val onCitySelected: () -> Unit,
    private val onBackButtonClicked: () -> Unit,
    private val backPressed: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(response: Boolean) {
        Log.e("Current Location :::", "$response")
        if (isNavigatedFromLocation) {
            onCitySelected()
        } else if (!backPressed.value) {
            onBackButtonClicked()
            backPressed.value = true
        }
    }
}
