/*
 * Turns an (index, item) key function into an index-only one by passing it items[index].
 */
package com.zalvovel.couponapp.ui.cart.component

private class ItemKeyLambda(
    val key: (index: Int, item: Any) -> Any,
    val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
