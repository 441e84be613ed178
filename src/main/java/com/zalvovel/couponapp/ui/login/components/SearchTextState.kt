package com.zalvovel.couponapp.ui.login.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the state for the search text field in the country selection list, initially empty.
 */
internal object SearchTextState : () -> MutableState<String> {

    /**
     * Each call returns a new, independent state that starts empty.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")

}
