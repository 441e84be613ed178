/*
 * Supplies a factory that makes a new Compose integer state, starting at zero.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal val RestaurantDetailCartItemsState: () -> MutableIntState = { mutableIntStateOf(0) }
