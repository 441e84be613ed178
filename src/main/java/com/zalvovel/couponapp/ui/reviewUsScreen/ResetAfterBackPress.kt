package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import kotlinx.coroutines.android.awaitFrame

// Waits one frame, pops back, then restores the default ratings and clears the generated review.
internal suspend fun resetAfterBackPress(
    dispatcher: OnBackPressedDispatcher?,
    viewModel: TableBookingDetailViewModel,
    backPressHandled: MutableState<Boolean>,
) {
    // Waits one frame before popping back, so the back press is not sent mid-frame.
    awaitFrame()
    dispatcher?.onBackPressed()
    // Resets the flag so a later back press is handled again.
    backPressHandled.value = false
    // All three ratings go back to 5, and the generated review is cleared.
    viewModel.updateFoodRating(5)
    viewModel.updateServiceRating(5)
    viewModel.updateAmbienceRating(5)
    viewModel.clearGPTResponseData()
}
