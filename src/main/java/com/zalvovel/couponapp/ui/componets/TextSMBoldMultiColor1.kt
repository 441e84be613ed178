/*
 * Declares a file-private singleton function object whose invocation does nothing.
 */
package com.zalvovel.couponapp.ui.componets

private object TextSMBoldMultiColor1 : () -> Unit {
    override fun invoke() {}
}
