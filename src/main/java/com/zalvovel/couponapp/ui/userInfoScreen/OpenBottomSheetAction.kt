/*
 * Shows the bottom sheet by setting the shared flag to true; repeated calls leave it true.
 */
package com.zalvovel.couponapp.ui.userInfoScreen

import androidx.compose.runtime.MutableState

internal class OpenBottomSheetAction(
    private val showBottomSheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showBottomSheet.value = true
    }
}
