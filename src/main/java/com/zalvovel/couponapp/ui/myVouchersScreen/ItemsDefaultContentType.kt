package com.zalvovel.couponapp.ui.myVouchersScreen

// Default content type: no type is given for any item.
internal object ItemsDefaultContentType: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Every item, null included, gets the same null content type.
        return null
    }
}
