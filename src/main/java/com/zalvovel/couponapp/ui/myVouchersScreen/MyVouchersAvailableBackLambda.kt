/*
 * Wraps a back handler so it fires only while the shared backPressed state is false, then latches
 * that state true so repeated taps are ignored.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.util.Log

import androidx.compose.runtime.MutableState

private class MyVouchersAvailableBackLambda(
    private val onBackButtonClicked: () -> Unit,
    private val backPressed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        Log.e("backPressed Clicked", "" + backPressed.value)
        if (!backPressed.value) {
            onBackButtonClicked.invoke()
            backPressed.value = true
        }
    }
}
