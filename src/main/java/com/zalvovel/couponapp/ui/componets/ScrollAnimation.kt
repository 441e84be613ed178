/*
 * Builds one shared vertical transition for swapping content.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

object ScrollAnimation {
    /**
     * Defining invoke lets callers write ScrollAnimation() to get a fresh ContentTransform.
     */
    operator fun invoke(): ContentTransform {
        // Incoming content starts 50 pixels below and slides up while fading in. Outgoing content
        // moves 50 pixels up while fading out. Both slides use the default tween.
        return slideInVertically(
            animationSpec = tween(),
            initialOffsetY = { 50 }
        ) + fadeIn() togetherWith slideOutVertically(
            animationSpec = tween(),
            targetOffsetY = { -50 }
        ) + fadeOut()
    }
}
