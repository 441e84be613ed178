package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val updateShowSheetFlag: (Boolean) -> Unit
) {
    // Hides the sheet, then clears the show flag once it is no longer visible
    operator fun invoke() {
        // The completion callback checks visibility again, so an interrupted hide leaves the show
        // flag set and the sheet stays in composition.
        scope.launch { BottomSheetHideAction(sheetState).invokeSuspend() }
            .invokeOnCompletion(SheetDismissCallback(sheetState, updateShowSheetFlag)::invoke)
    }
}
