/*
 * Key function that returns null for every item passed to it.
 */
package com.zalvovel.couponapp.ui.buyVouchers

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
