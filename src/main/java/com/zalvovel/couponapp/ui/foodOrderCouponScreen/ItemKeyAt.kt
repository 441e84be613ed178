package com.zalvovel.couponapp.ui.foodOrderCouponScreen

/**
 * This class defines a lambda function to compute the key for each item in the list of coupons.
 * The key is obtained using the provided [key] function for the item at the specified index.
 *
 * @param key A function to extract the key from the item.
 * @param items The list of items.
 * @constructor Creates a new instance of ItemKeyAt with the specified key extraction function and list of items.
 */
class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Invoked to compute the key for the item at the specified index.
     *
     * @param index The index of the item in the list.
     * @return The key of the item at the specified index.
     */
    override fun invoke(index: Int): Any? {
        // This indexes the captured list directly. An index outside it throws
        // IndexOutOfBoundsException, so indices must come from this same list.
        return key(items[index])
    }

}
