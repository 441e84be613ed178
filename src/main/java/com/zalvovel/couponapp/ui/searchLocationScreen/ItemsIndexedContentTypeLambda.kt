/*
 * Returns null for every index after reading items[index], so an out-of-range index throws.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen

class ItemsIndexedContentTypeLambda(
  private val items: List<Any>
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
