/*
 * Singleton no-argument callback whose invocation does nothing, for use as a placeholder handler.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

object NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
}
