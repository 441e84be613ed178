package com.zalvovel.couponapp.ui.tableBookingHome

// Default per-item content type: none.
object NullItemKey : (Any?) -> Nothing? {
    /**
     * Ignores the item and always returns null, for every index.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
