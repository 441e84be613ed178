/*
 * Holds one stored composable lambda that draws a black close icon whose content description reads
 * "Navigation icon".
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val phoneOTPDialogLambda1: @Composable() () -> Unit = @Composable {
    Icon(Icons.Default.Close, "Navigation icon", tint = Color.Black)
}
