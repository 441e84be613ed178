/*
 * A shared no-op for Int callbacks, which throws away whatever value it is given.
 */
package com.zalvovel.couponapp.ui.bookingEditsScreen

internal object BookingEditsIntIgnore : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
