/*
 * Factory object that creates a new mutable Double state starting at 0.0 on each invocation.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LongitudeStateFactory : () -> MutableState<Double> {
    override fun invoke(): MutableState<Double> = mutableStateOf(0.0)
}
