/*
 * Result returned from a DisposableEffect, so when the effect leaves composition or its keys
 * change, the order receipt data held in the restaurant view model is cleared.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import androidx.compose.runtime.DisposableEffectResult
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel

class OrderReceiptDisposable(
    private val viewModel: RestaurantViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.clearOrderReceiptData()
    }

}
