/*
 * Turns a per-item key function into an index-based lookup over a fixed list.
 */
package com.zalvovel.couponapp.ui.categoryDetails

private class ItemKeyMapper(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws from the list lookup.
        return key(items[index])
    }
}
