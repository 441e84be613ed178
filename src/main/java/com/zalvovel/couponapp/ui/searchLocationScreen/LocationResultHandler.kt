/*
 * Location lookup callback. It logs the boolean response, then calls onCitySelected when
 * isNavigatedFromLocation is true and onBackButtonClicked otherwise. The response value does not
 * affect which branch runs.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

import android.util.Log

internal class LocationResultHandler(
    private val isNavigatedFromLocation: Boolean,
    private val onCitySelected: () -> Unit,
    private val onBackButtonClicked: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(response: Boolean) {
        Log.e("Current Location ::: response ", "$response")
        if (isNavigatedFromLocation) {
            onCitySelected()
        } else {
            onBackButtonClicked()
        }
    }
}
