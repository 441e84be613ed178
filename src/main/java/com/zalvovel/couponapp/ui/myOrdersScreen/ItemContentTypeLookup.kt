/*
 * Resolves an index to the content type computed from the item at that position.
 */
package com.zalvovel.couponapp.ui.myOrdersScreen

private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int) = contentType(items[index])
}
