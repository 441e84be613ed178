/*
 * Factory object whose each call makes a new Compose boolean state starting false, usable for a
 * focus flag.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FocusState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
