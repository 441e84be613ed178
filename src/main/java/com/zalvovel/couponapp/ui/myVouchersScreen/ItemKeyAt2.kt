/*
 * Maps a list index to the key of the filter option pair at that index.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

internal class ItemKeyAt2(
    private val key: (Pair<Int, String>) -> Any?,
    private val items: List<Pair<Int, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
