package com.zalvovel.couponapp.ui.cart.component

/**
 * Generates keys for indexed list items from the given key function.
 */
internal class IndexedItemKeyMapper(
    private val key: (index:Int, value: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * The key depends on both position and item; index must lie within items.
     */
    override fun invoke(index: Int): Any = key(index,items[index])
}
