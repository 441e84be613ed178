/*
 * Callback object that accepts a Float and ignores it when invoked.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

private object NoOpFloatCallback : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
