/*
 * Calls onBackButtonClicked only while backPressed is false, then sets it, so repeated taps do
 * nothing until it is cleared.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

import androidx.compose.runtime.MutableState

//onBackButtonClicked
class BackPressHandler(private val onBackButtonClicked: () -> Unit,private val backPressed: MutableState<Boolean>) :  () -> Unit{
    override fun invoke() {
        if (!backPressed.value) {
            onBackButtonClicked.invoke()
            backPressed.value = true
        }
    }

}
