/*
 * Integer function that returns its argument unchanged, for use where an Int mapping is required.
 */
package com.zalvovel.couponapp.ui.buyVouchers

private object IdentityInt1 : Function1<Int, Int> {
    override fun invoke(it: Int): Int = it
}
