package com.zalvovel.couponapp.ui.myVouchersScreen

// Gives every voucher item no content type.
internal object NullItemKey : (Any?) -> Nothing? {
    /**
     * Null for every item means all items share one content type.
     */
    override fun invoke(item: Any?) = null
}
