/*
 * Maps a list index to the content type of the filter option pair at that index.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

internal class ItemContentTypeAt2(
    private val contentType: (Pair<Int, String>) -> Any?,
    private val items: List<Pair<Int, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
