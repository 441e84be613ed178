/*
 * Waits one frame, fires the dispatcher's back press if there is one, sets the handled flag back
 * to false, then clears the view model's reviews, images and detail data.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.android.awaitFrame

internal suspend fun backPressCleanup(
    dispatcher: OnBackPressedDispatcher?,
    viewModel: TableBookingDetailViewModel,
    backPressHandled: MutableState<Boolean>,
) {
    // Let the current frame finish before leaving the screen
    awaitFrame()
    dispatcher?.onBackPressed()
    backPressHandled.value = false
    viewModel.clearTableReviewsData()
    viewModel.clearTableRestaurantImagesData()
    viewModel.clearRestaurantDetailData()
}
