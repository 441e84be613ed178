/*
 * When invoked, closes the full-image view from the pager and resets zoom and pan in three
 * caller-owned Compose states.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class ResetFullImageViewFromPager(
    private val isFullImageView: MutableState<Boolean>,
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        isFullImageView.value = false
        // A scale of 1 with a zero offset leaves the next image shown unzoomed and unpanned.
        scaleState.floatValue = 1.0F
        offsetState.value = Offset.Zero
    }
}
