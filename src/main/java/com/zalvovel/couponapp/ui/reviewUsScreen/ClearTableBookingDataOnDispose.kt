/*
 * Serves as a Compose disposable-effect result: when disposed, it clears the booking view model's
 * data and resets the shared Constants.RESTAURANT_DATA to null.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.util.Constants

class ClearTableBookingDataOnDispose(
    private val viewModel: TableBookingDetailViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearData()
        Constants.RESTAURANT_DATA = null
    }
}
