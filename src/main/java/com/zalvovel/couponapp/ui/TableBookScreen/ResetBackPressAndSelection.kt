/*
 * Once the current frame has finished, this goes back through the optional dispatcher, then resets
 * the handled flag and clears the view model's selection.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.android.awaitFrame

suspend fun resetBackPressAndSelection(
    backDispatcher: OnBackPressedDispatcher?,
    viewModel: TableBookScreenViewModel,
    backPressHandled: MutableState<Boolean>
) {
    // Let the current frame finish before navigating back
    awaitFrame()
    backDispatcher?.onBackPressed()
    // These reset steps run even when the dispatcher is null.
    backPressHandled.value = false
    viewModel.clearSelectedData()
}
