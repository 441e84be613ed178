package com.zalvovel.couponapp.ui.bookTableSummaryScreen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class SpecialRequestTextLimiter(
    private val maxChar: Int,
    private val txt: MutableState<String>,
    private val getSpecialRequest: (String) -> Unit,
    private val textSize: MutableIntState
) : Function1<String, Unit> {

    /**
     * Keeps the field at most maxChar long; the callback receives the stored, possibly cut, text.
     */
    override operator fun invoke(it: String) {
        if (it.length <= maxChar) {
            txt.value = it
            getSpecialRequest(txt.value)
        } else {
            // Over-long input is cut, e.g. maxChar 3 and "abcd" stores "abc", and the cut text is
            // passed to getSpecialRequest.
            txt.value = it.take(maxChar)
            getSpecialRequest(txt.value)
        }
        textSize.intValue = txt.value.length
    }
}
