/*
 * When invoked, closes the full-image view and returns zoom and pan to their defaults by writing
 * to three caller-owned Compose states.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class ResetFullImageView(
    private val isFullImageView: MutableState<Boolean>,
    private val scaleState: MutableFloatState,
    private val offsetState: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        isFullImageView.value = false
        // A scale of 1 with a zero offset shows the image with no zoom and no pan.
        scaleState.floatValue = 1.0F
        offsetState.value = Offset.Zero
    }
}
