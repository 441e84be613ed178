package com.zalvovel.couponapp.ui.cart.component

/**
 * Content type for indexed list items; every item gets the default null type.
 */
internal class IndexedItemContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws here before null is returned.
        items[index]
        return null
    }
}
