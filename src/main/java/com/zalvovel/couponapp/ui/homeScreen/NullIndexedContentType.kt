/*
 * Yields null for any index, whether items[index] is null or not.
 */
package com.zalvovel.couponapp.ui.homeScreen

class NullIndexedContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
