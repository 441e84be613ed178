/*
 * Returns null for any input, which gives every entry the same content type.
 */
package com.zalvovel.couponapp.ui.orderReceipt

object ItemsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? = null
}
