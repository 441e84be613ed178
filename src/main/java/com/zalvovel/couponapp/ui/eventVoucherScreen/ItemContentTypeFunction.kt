/*
 * Wraps a per-item content-type lambda as a function of a list index, evaluating it on
 * items[index] for each call.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

class ItemContentTypeFunction(
    val contentType: (Any?) -> Any?,
    val items: List<*>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
