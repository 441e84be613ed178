/*
 * Opens the cart detail dialog by setting its shared visibility state to true.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.MutableState

internal suspend fun showCartDetailAlert(isGetCartDetailAlertVisible: MutableState<Boolean>) {
    // Dialog Visibility
    isGetCartDetailAlertVisible.value = true
}
