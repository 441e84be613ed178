/*
 * Wraps a per-item key function so that callers can look up keys by list index.
 */
package com.zalvovel.couponapp.ui.buyVouchers.components

class CartItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
