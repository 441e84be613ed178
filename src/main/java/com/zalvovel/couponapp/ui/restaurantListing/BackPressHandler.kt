/*
 * A click handler that forwards a back press to its callback and then sets the shared flag, so
 * repeated presses are dropped while the flag stays true.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.runtime.MutableState

class BackPressHandler(
    private val backButtonClicked:()->Unit,
    private val backPressed: MutableState<Boolean>
) : (() -> Unit) {

    override fun invoke() {
        Log.e("Back Button","Back clicked")
        // Only the first back click is forwarded
        if (!backPressed.value) {
            backButtonClicked()
            backPressed.value = true
        }
    }
}
