/*
 * Shows the grey review hint only while the field is unfocused and its text is empty. The text
 * comes from Constants.getStringFromMap under the key "review", with the R.string.review resource
 * passed as the second argument.
 */
package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants

@Composable
internal fun ReviewPlaceholder(
    focus: MutableState<Boolean>,
    review: MutableState<String>
) {
    if (!focus.value && review.value.isEmpty())
        TextMDMedium(
            Constants.getStringFromMap(
                "review",
                stringResource(id = R.string.review)
            ),
            color = textGrayColor
        )
}
