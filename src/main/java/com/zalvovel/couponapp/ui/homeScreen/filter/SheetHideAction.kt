package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class SheetHideAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: FilterViewModel,
    private val onUpdate: () -> Unit,
    private val updateShowSheetFlag: (Boolean) -> Unit,
    ) : () -> Unit {
    override fun invoke() {
        // Hide the sheet first, then apply the filters and close it once it is no longer visible
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // Runs even if hide() is cancelled, so filters always apply.
            viewModel.applyAllFilter()
            // If hiding was interrupted the sheet stays shown and these callbacks are skipped.
            if (!sheetState.isVisible) {
                onUpdate()
                updateShowSheetFlag(false)
            }
        }
    }
}
