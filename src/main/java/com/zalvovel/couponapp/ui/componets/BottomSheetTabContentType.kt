/*
 * Adapts a per-item content-type function into an index-based lookup over a fixed list.
 */
package com.zalvovel.couponapp.ui.componets

class BottomSheetTabContentType(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
