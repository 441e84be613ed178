/*
 * Runs after the sheet-hide coroutine ends, cancelled or not: it always applies the filters, then
 * refreshes and clears the show flag once the sheet is hidden.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material3.SheetState

class ApplyFilterCallback(
    private val viewModel: FilterViewModel,
    private val sheetState: SheetState,
    private val onUpdate: () -> Unit,
    private val updateShowSheetFlag: (Boolean) -> Unit
) {
    operator fun invoke(it: Throwable?) {
        viewModel.applyAllFilter()
        if (!sheetState.isVisible) {
            onUpdate()
            updateShowSheetFlag(false)
        }
    }
}
