/*
 * A key selector object that returns null for every item it receives.
 */
package com.zalvovel.couponapp.ui.favouriteRestaurantScreen

object NullItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
