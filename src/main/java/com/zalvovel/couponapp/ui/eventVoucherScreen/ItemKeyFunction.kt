/*
 * Turns a per-item key lambda into an index-based key lookup over items.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

class ItemKeyFunction(
    val key: (Any?) -> Any,
    val items: List<*>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
