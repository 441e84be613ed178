/*
 * Each call yields a separate Compose string state that starts as empty text.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal val RestaurantDetailTxtState: () -> MutableState<String> = { mutableStateOf("") }
