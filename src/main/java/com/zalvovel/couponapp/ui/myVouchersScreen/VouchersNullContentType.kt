package com.zalvovel.couponapp.ui.myVouchersScreen

/**
 * Returns null for every item, giving all items one shared content type.
 */
internal object VouchersNullContentType: Function1<Any?, Void?> {
    override fun invoke(item: Any?): Void? = null
}
