/*
 * Shows a gray hint inside the special-request field when it is neither focused nor holding text;
 * both flags are caller-owned states.
 */
package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextMDMedium
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants

private class SpecialRequestPlaceholder(
    private val focus: MutableState<Boolean>,
    private val txt: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        // Reading both states here makes a change to either recompose this call, e.g. focusing or
        // typing "a" hides the hint.
        if (focus.value == false && txt.value.isEmpty()) {
            TextMDMedium(
                Constants.getStringFromMap(
                    "type_instructions_here",
                    stringResource(R.string.type_instructions_here)
                ),
                color = textGrayColor
            )
        }
    }
}
