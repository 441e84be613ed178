/*
 * Turns a list index into a content type by passing items[index] to contentType; the index must be
 * within items.
 */
package com.zalvovel.couponapp.ui.componets

class ItemContentTypeProvider(
    private val contentType:(Any?) -> Any?,
    private val items: List<Any>
): (Int) -> Any?{

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
