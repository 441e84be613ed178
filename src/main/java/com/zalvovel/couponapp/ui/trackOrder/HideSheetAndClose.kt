/*
 * Hides the bottom sheet in the given scope, then fires the close callback.
 */
package com.zalvovel.couponapp.ui.trackOrder

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAndClose(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onCloseButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // Completion also fires on cancellation, so closing happens only if the sheet really
            // ended hidden.
            if (!sheetState.isVisible) {
                onCloseButtonClick()
            }
        }
    }
}
