/*
 * Singleton click callback whose invocation has no effect at all.
 */
package com.zalvovel.couponapp.ui.myAccount

object EmptyClickOne: () -> Unit {
    override fun invoke() {

    }
}
