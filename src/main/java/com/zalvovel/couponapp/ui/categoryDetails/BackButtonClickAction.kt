/*
 * Returns a back-click handler that logs, clears the view model's restaurant and banner results,
 * then navigates back.
 */
package com.zalvovel.couponapp.ui.categoryDetails

import android.util.Log
import androidx.compose.runtime.MutableState

internal fun BackButtonClickAction(
    backButtonClicked: () -> Unit,
    viewModel: CategoryDetailViewModel,
    backPressed: MutableState<Boolean>
): () -> Unit {
    return {
        Log.e("Back Button", "Back clicked")
        // Clear data when back button is clicked
        viewModel.clearRestaurantListResultData()
        viewModel.clearBannerListResultData()
        // Navigate back only once
        if (!backPressed.value) {
            backButtonClicked.invoke()
            // Once set, repeat clicks still clear data but never navigate again.
            backPressed.value = true
        }
    }
}
