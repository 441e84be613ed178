package com.zalvovel.couponapp.ui.myVouchersScreen

// Gives every filter option no content type.
internal object NullItemKey2 : (Any?) -> Nothing? {
    /**
     * Null for every option means all options share one content type.
     */
    override fun invoke(item: Any?) = null
}
