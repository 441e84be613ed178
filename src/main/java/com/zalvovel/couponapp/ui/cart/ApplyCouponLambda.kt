/*
 * Adapts a callback into a Function0 whose invoke simply calls it.
 */
package com.zalvovel.couponapp.ui.cart

class ApplyCouponLambda(
    private val goToApplyCoupon: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        goToApplyCoupon()
    }
}
