/*
 * Callback object that takes no arguments and does nothing when invoked.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
