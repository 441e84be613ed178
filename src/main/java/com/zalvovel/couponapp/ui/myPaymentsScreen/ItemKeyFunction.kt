/*
 * Turns a key function over index and item into an index-to-key lookup.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen

class ItemKeyFunction(private val key: (index: Int, item: Any) -> Any,private val items: List<Any>) : (Int) -> Any{
    override fun invoke(i: Int): Any {
        return key.invoke(i, items[i])
    }
}
