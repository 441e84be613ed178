/*
 * Suspends the caller until the given sheet has finished hiding.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter

import androidx.compose.material3.SheetState

class HideSheetAction(private val sheetState: SheetState) {
    suspend fun invokeSuspend() { sheetState.hide() }
}
