/*
 * Turns a list index into the key that the key function gives for that item.
 */
package com.zalvovel.couponapp.ui.buyVouchers

class ItemKeyAt<T> (
    private  val key: (item: T) -> Any,
    private val items: List<T>
): (Int) -> Any?   {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
