/*
 * Click handler that copies the current review text to the clipboard and then shows copyString as
 * a short toast.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.componets.copyToClipboard

class CopyReviewClick(
    private val context: Context,
    private val copyString: String,
    private val review: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // An empty review does nothing: no copy and no toast.
        if (review.value.isNotEmpty()) {
            copyToClipboard(context, review.value)
            Toast.makeText(context, copyString, Toast.LENGTH_SHORT).show()
        }
    }
}
