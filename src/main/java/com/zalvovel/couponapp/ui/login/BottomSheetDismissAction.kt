/*
 * Builds a callback that hides the bottom sheet, ignoring its Boolean argument.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.runtime.MutableState

fun bottomSheetDismissAction(showBottomSheet: MutableState<Boolean>): (Boolean) -> Unit = {
    showBottomSheet.value = false
}
