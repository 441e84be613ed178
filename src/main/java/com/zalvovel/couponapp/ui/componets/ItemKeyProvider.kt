/*
 * Turns a list index into a key by passing items[index] to key; the index must be in range.
 */
package com.zalvovel.couponapp.ui.componets

class ItemKeyProvider(
    private val key:(Any?) -> Any?,
    private val items: List<Any>
): (Int) -> Any?{

    override fun invoke(index: Int): Any? {
        val item = items[index]
       return key(item)
    }
}
