/*
 * Each ShowBottomSheetState() call returns a new, separate MutableState that starts as false.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowBottomSheetState {
    operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
