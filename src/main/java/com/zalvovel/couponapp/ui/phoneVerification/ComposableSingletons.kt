/*
 * Provides a reusable composable that draws a black close icon.
 */
package com.zalvovel.couponapp.ui.phoneVerification

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A top-level val, so every caller shares the same lambda instance.
 */
val navigationIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Navigation icon", tint = Color.Black)
}
