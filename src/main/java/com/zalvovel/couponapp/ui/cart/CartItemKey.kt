/*
 * Turns an index-and-item key function into an index-only key lookup over a list.
 */
package com.zalvovel.couponapp.ui.cart

fun CartItemKey(items: List<Any?>, key: (index: Int, item: Any?) -> Any): (index: Int) -> Any {
    return { index: Int -> key(index, items[index]) }
}
