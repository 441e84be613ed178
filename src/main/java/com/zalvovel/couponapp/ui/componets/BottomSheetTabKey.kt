/*
 * Turns a per-item key function into an index-based key lookup over items.
 */
package com.zalvovel.couponapp.ui.componets

class BottomSheetTabKey(
    val key: (Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(items[index])
}
