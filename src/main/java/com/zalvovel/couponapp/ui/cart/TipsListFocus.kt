/*
 * Keeps a Boolean flag, initially false, in rememberSaveable state so it survives recomposition
 * and saved-state restoration.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun TipsListFocus(): MutableState<Boolean> {
    val focus = rememberSaveable { mutableStateOf(false) }
    return focus
}
