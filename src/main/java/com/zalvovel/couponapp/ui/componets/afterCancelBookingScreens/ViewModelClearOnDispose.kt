/*
 * Disposable effect result that, when its effect leaves composition or restarts, clears the view
 * model's table restaurant image result data.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel

private class ViewModelClearOnDispose(
    private val viewModel: MyBookingsViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.clearGetTableRestaurantImagesResultData()
    }
}
