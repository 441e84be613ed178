/*
 * Adapts an item-based key function to an index-based one by looking up items[index].
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

private class MyVouchersAvailableItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
