/*
 * Click handler for a back button that runs its callback only while the shared backPressed flag is
 * false, then sets the flag.
 */
package com.zalvovel.couponapp.ui.restaurantListing

import android.util.Log
import androidx.compose.runtime.MutableState

class BackPressedClickListener(
    private val backButtonClicked: (() -> Unit),
    private val backPressed: MutableState<Boolean>
) : () -> Unit {
    @Override
    override fun invoke() {
        Log.e("backPressed Clicked", "" + backPressed.value)
        if (!backPressed.value) {
            backButtonClicked.invoke()
            // The flag is set after the callback runs, and nothing here clears it, so later clicks
            // do nothing while it stays true.
            backPressed.value = true
        }
    }


}
