package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import androidx.compose.runtime.Composable

// Empty composable slot content used by the select-option bottom sheet
private object EmptyBottomSheetContent {
    /**
     * One stored lambda, so every use passes the same instance.
     */
    val content: @Composable () -> Unit = {}
}
