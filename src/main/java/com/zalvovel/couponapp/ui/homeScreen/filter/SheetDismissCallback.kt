/*
 * Runs when a hide coroutine ends and clears the show flag if the sheet is no longer visible.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material3.SheetState

class SheetDismissCallback(
    private val sheetState: SheetState,
    private val updateShowSheetFlag: (Boolean) -> Unit
) {
    operator fun invoke(it: Throwable?) {
        if (!sheetState.isVisible) updateShowSheetFlag(false)
    }
}
