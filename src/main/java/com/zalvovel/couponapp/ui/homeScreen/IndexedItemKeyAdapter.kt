/*
 * Maps an index to key(index, items[index]); bad indices throw.
 */
package com.zalvovel.couponapp.ui.homeScreen

class IndexedItemKeyAdapter(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
