/*
 * Creates a fresh mutable tab-index state whose value starts at zero.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal fun MyOrdersRouteClickedTab2(): MutableIntState {
    return mutableIntStateOf(0)
}
