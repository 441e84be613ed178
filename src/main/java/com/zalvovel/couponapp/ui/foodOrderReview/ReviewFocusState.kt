package com.zalvovel.couponapp.ui.foodOrderReview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Local state used to track whether the review input is focused.
 */
@Composable
internal fun ReviewFocusState(): MutableState<Boolean> {
    // rememberSaveable keeps the flag across configuration changes; it starts as unfocused.
    return rememberSaveable { mutableStateOf(false) }
}
