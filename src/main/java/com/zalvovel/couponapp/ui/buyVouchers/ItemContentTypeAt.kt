/*
 * Turns a list index into that item's content type via contentType; an index outside items throws.
 */
package com.zalvovel.couponapp.ui.buyVouchers

class ItemContentTypeAt<T>(
    private val contentType: (item: T) -> Any?,
    private val items: List<T>

): (Int) -> Any?   {
    override fun invoke(index: Int): Any?{
        return contentType(items[index])
    }
}
