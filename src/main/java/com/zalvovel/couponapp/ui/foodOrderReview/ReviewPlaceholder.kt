/*
 * Shows the gray "review" placeholder inside the review input only while the field has no focus
 * and the text is empty.
 */
package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun ReviewPlaceholder(focus: MutableState<Boolean>, reviewState: MutableState<String>) {
    // When either the field gains focus or any text is typed, the hint disappears. It returns once
    // the field loses focus and is empty again.
    if (!focus.value && reviewState.value.isEmpty()) {
        TextMDMedium(
            Constants.getStringFromMap("review", stringResource(R.string.review)),
            color = textGrayColor
        )
    }
}
