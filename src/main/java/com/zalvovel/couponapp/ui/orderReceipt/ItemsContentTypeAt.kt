/*
 * Turns a list index into contentType applied to the entry of items at that index.
 */
package com.zalvovel.couponapp.ui.orderReceipt

import com.zalvovel.couponapp.model.response.OrderDetail

class ItemsContentTypeAt(
    val contentType: (Any?) -> Any?,
    val items: List<OrderDetail?>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? = contentType(items[it])
}
