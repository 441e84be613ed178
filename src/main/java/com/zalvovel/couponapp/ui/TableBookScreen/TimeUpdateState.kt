/*
 * Builds a new Compose boolean state starting at false; a composable caller must remember it.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun createTimeUpdateState(): MutableState<Boolean> {
    return mutableStateOf(false)
}
