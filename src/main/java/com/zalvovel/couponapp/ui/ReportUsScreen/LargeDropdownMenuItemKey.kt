/*
 * Turns a key function of index and item into one of index alone by reading items at that index;
 * an index outside items throws.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen

class LargeDropdownMenuItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index,items[index])
    }
}
