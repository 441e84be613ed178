/*
 * Key function that returns null for every item, whatever the argument.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

private object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
