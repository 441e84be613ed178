/*
 * When invoked, clears a date field: it empties the held state, then passes an empty string to
 * onValueChange.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState

class ReadOnlyTextFieldLambda(
    private val onValueChange: (String) -> Unit,
    private val mDateDelegate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        mDateDelegate.value = ""
        onValueChange("")
    }
}
