/*
 * Adapts an item-to-content-type function into a lookup by list index over the held items.
 */
package com.zalvovel.couponapp.ui.tableBookingHome

class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
