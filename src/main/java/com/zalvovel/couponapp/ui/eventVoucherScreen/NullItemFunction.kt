/*
 * A singleton function that ignores its argument and yields null.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

object NullItemFunction : Function1<Any?, Nothing?> {
    /** Always returns null */
    override fun invoke(item: Any?): Nothing? = null
}
