/*
 * Holds one empty composable lambda that serves as a shared no-op content slot.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.Composable

object `ComposableSingletons$SeatingPreferenceBottomSheetKt` {
    internal val lambda_1: @Composable () -> Unit = {}
}
