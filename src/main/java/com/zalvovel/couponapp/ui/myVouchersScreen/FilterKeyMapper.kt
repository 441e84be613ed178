/*
 * Maps a list index to a lazy-list key by applying key to that filter option.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

internal class FilterKeyMapper(
    private val key: (Pair<Int, String>) -> Any,
    private val items: MutableList<Pair<Int, String>>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
