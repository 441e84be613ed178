/*
 * Clears the view model's booking list result when the owning disposable effect leaves
 * composition.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen

import androidx.compose.runtime.DisposableEffectResult

class ClearBookingListOnDispose(private val viewModel: MyBookingsViewModel) : DisposableEffectResult {
	override fun dispose() {
		viewModel.clearGetTableBookingListResultData()
	}
}
