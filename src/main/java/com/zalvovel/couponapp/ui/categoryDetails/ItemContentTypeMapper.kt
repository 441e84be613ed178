/*
 * Turns a per-item content-type function into an index-based lookup over a fixed list.
 */
package com.zalvovel.couponapp.ui.categoryDetails

private class ItemContentTypeMapper(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws from the list lookup.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
