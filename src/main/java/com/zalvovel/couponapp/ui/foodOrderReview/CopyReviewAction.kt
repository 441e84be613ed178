/*
 * Builds a click action that copies the current review text to the clipboard and shows copyString
 * as a short toast.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.zalvovel.couponapp.ui.componets.copyToClipboard

internal fun CopyReviewAction(
    context: Context,
    copyString: String,
    reviewState: MutableState<String>
): () -> Unit = {
    if (reviewState.value.isNotEmpty()) {
        // An empty review does nothing, so neither a copy nor a toast happens.
        copyToClipboard(context, reviewState.value)
        Toast.makeText(
            context, copyString, Toast.LENGTH_SHORT
        ).show()
    }
}
