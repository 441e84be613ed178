/*
 * Dismiss action that animates the bottom sheet closed in the given scope, then clears the
 * caller's show flag.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val setShowSheet: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        scope
            .launch {
                sheetState.hide()
            }
            .invokeOnCompletion {
                // This is checked because completion also runs on cancellation, when the sheet may
                // still be showing.
                if (!sheetState.isVisible) {
                    setShowSheet(false)
                }
            }
    }
}
