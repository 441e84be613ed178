/*
 * Sets the shared noInternetDialog state to false on every call and never sets it to true.
 */
package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.runtime.MutableState

class DismissNoInternetDialog (
    private val noInternetDialog:  MutableState<Boolean>
)  : () -> Unit {
    override fun invoke() {
        noInternetDialog.value = false
    }

}
