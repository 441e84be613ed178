/*
 * Adapts a per-item key function to an index-based key lookup over the filter options.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

class FilterItemKey(
    private val key: (item: Any) -> Any,
    private val items: List<Pair<Int, String>>
) : (Int) -> Any
{
    override fun invoke(index: Int): Any = key(items[index])
}
