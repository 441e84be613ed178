/*
 * Holds one empty composable lambda with a RowScope receiver, which gives a row slot that draws
 * nothing.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$NotificationViewKt` {
    internal val lambda_1: @Composable RowScope.() -> Unit = {}
}
