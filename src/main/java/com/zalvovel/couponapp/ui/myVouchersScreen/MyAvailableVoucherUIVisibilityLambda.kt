/*
 * Mirrors each visibility callback value into Compose state, so anything reading isButtonVisible
 * recomposes.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import androidx.compose.runtime.MutableState

private class MyAvailableVoucherUIVisibilityLambda(
    private val isButtonVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        isButtonVisible.value = visible
    }
}
