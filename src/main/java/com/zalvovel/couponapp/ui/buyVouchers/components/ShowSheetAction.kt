/*
 * Animates a bottom sheet closed in a coroutine, then tells the caller the sheet is gone once it
 * is no longer visible.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showBottomSheet: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // Skips the callback if the hide ended while the sheet was still showing.
            if (!sheetState.isVisible) {
                showBottomSheet(false)
            }
        }
    }
}
