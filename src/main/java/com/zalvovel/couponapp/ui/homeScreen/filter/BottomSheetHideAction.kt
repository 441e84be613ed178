/*
 * Wraps the suspending hide of a bottom sheet so callers can launch it.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material3.SheetState

class BottomSheetHideAction(private val sheetState: SheetState) {
    suspend fun invokeSuspend() { sheetState.hide() }
}
