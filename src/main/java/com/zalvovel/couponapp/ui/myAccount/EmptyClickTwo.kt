/*
 * Singleton click callback whose invocation has no effect at all.
 */
package com.zalvovel.couponapp.ui.myAccount

object EmptyClickTwo: () -> Unit {
    override fun invoke() {

    }
}
