/*
 * Hides the replace-cart alert and sets the replace flag to true, leaving the view model's
 * add-to-cart data untouched.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState

private class ConfirmReplaceCartAction(
    private val shouldReplaceCart: MutableState<Boolean>,
    private val showReplaceCartAlert: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showReplaceCartAlert.value = false
        shouldReplaceCart.value = true
    }
}
