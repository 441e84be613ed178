/*
 * Creates a new Compose MutableState<Int> holding 0 on each call, as a reusable factory.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DishImageColumnQuantityState : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
