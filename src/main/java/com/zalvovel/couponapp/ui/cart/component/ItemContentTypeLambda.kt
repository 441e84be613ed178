/*
 * Maps every index to a null content type, reading items[index] first, so an index outside the
 * list throws.
 */
package com.zalvovel.couponapp.ui.cart.component

internal class ItemContentTypeLambda(
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
