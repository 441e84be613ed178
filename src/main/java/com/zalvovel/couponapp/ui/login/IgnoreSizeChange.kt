/*
 * No-op size-change callback, shared as a singleton wherever a listener is required but not
 * needed.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.ui.unit.IntSize

internal object IgnoreSizeChange : (IntSize) -> Unit {
    override fun invoke(size: IntSize) = Unit
}
