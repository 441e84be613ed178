package com.zalvovel.couponapp.ui.foodOrderCouponScreen

/**
 * This class defines a lambda function to compute the content type for each item in the list of coupons.
 * The content type is obtained using the provided [contentType] function for the item at the specified index.
 *
 * @param contentType A function to extract the content type from the item.
 * @param items The list of items.
 * @constructor Creates a new instance of ItemContentTypeAt with the specified content type extraction function and list of items.
 */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Invoked to compute the content type for the item at the specified index.
     *
     * @param index The index of the item in the list.
     * @return The content type of the item at the specified index.
     */
    override fun invoke(index: Int): Any? {
        // This follows the same indexing rule as ItemKeyAt. Items with equal content types can
        // reuse each other's compositions, so equal values suit only items of the same layout.
        return contentType(items[index])
    }

}
