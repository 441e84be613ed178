package com.zalvovel.couponapp.ui.reviewUsScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates a new focus flag, starting as false, each time it is called.
 */
private val ReviewFocusState: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
