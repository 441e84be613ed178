/*
 * Singleton callback that takes a String, ignores it and does nothing.
 */
package com.zalvovel.couponapp.ui.afterBookingScreen.components

object NoOpStringAction : ((String) -> Unit) {
    override fun invoke(it: String) {
    }
}
