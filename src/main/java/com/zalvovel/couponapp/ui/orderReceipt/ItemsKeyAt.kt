/*
 * Turns a list index into key applied to the entry of items at that index.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import com.zalvovel.couponapp.model.response.OrderDetail

class ItemsKeyAt(
    val key: (Any?) -> Any,
    val items: List<OrderDetail?>
) : (Int) -> Any {
    override fun invoke(it: Int): Any = key(items[it])
}
