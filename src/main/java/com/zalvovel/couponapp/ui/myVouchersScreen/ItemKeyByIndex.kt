package com.zalvovel.couponapp.ui.myVouchersScreen

// Returns the key of the item at the given index
internal class ItemKeyByIndex(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
