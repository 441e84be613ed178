/*
 * Content-type function that returns null for every item it receives.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

internal object NullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
