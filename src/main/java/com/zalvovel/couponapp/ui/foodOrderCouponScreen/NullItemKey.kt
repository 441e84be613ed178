package com.zalvovel.couponapp.ui.foodOrderCouponScreen

/**
 * Default key function for list items, which gives no key for any item.
 *
 * @param item The list item.
 * @return Always null.
 */
object NullItemKey : (Any) -> Nothing? {
    /**
     * With a null key, the lazy list uses the item's position as its identity.
     */
    override fun invoke(item: Any): Nothing? {
        return null
    }

}
