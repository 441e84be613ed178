/*
 * Hides the bottom sheet by launching sheetState.hide() on scope, then clears the showBottomSheet
 * flag when that job finishes.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class HideBottomSheetAction(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val showBottomSheet: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            // Completion also fires on cancellation, so the flag is cleared only if the sheet
            // really went hidden.
            if (!sheetState.isVisible) {
                showBottomSheet(false)
            }
        }
    }
}
