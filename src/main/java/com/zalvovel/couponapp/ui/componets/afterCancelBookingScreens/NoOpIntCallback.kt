/*
 * Callback object that accepts an Int and ignores it when invoked.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

private object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
