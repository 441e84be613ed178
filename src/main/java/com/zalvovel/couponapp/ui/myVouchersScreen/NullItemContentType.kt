/*
 * Gives every item the same null content type, whatever the item is.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

internal object NullItemContentType: (Any?)->Any?
{
    override fun invoke(item: Any?): Any?
    {
        return null
    }
}
