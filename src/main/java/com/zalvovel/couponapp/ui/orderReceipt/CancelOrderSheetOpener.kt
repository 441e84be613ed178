/*
 * Invoking sets the shared Compose flag to true so observers show the cancel-order sheet; it never
 * sets it back to false.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import androidx.compose.runtime.MutableState

class CancelOrderSheetOpener(
  private var showCancelOrderBottomSheet: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        showCancelOrderBottomSheet.value = true
    }

}
