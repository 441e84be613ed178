/*
 * Factory object that creates a new MutableIntState initialised to 0 on each invocation.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object RestaurantIdStateFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
