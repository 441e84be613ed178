package com.zalvovel.couponapp.ui.myPaymentsScreen

class ItemTypeFunction(private val items: List<Any>) : (Int) -> Any?{
    /**
     * The read still throws IndexOutOfBoundsException for an i outside items.
     */
    override fun invoke(i: Int): Any? {
        // no content type; the item is only read
        items[i]
        return null
    }
}
