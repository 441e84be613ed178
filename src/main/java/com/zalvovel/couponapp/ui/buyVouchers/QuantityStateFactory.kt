/*
 * Creates a new MutableIntState holding 0 on each call, so no two calls share one state.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

object QuantityStateFactory : () -> MutableIntState  {
    override fun invoke(): MutableIntState  {
       return mutableIntStateOf(0)
    }

}
