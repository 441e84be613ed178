/*
 * Maps a list index to the key computed from the item there.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

internal class ItemsKeyMapper<T>(
    private val key: (T) -> Any,
    private val items: List<T>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
