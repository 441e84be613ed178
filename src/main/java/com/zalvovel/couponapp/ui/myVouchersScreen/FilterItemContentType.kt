/*
 * Adapts a per-item content-type function to the index-based form that a lazy list expects.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

class FilterItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Pair<Int, String>>
) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
