/*
 * Handles review field edits: it keeps input up to maxChar characters, mirrors it to the view
 * model, and refreshes the character count.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel

class ReviewTextChanged(
    private val maxChar: Int,
    private val viewModel: TableBookingDetailViewModel,
    private val review: MutableState<String>,
    private val textSize: MutableIntState,
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Over-long input is dropped whole, not cut short, so with maxChar 500 a 510-character
        // paste leaves the old text.
        if (newText.length <= maxChar) {
            review.value = newText

            Log.d("onValueChange", "onValueChange -> ${review.value} it -> $newText")

            viewModel.updateReview(review.value)
        }

        // This also runs on rejected input, so the count always matches the kept text.
        textSize.intValue = review.value.length
    }
}
