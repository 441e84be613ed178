/*
 * Resolves an index to the key computed from the item at that position.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int) = key(items[index])
}
