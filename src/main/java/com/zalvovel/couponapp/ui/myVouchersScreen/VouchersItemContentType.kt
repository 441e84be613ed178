/*
 * Looks up a voucher by its list index and asks the given function for that voucher's content
 * type.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import com.zalvovel.couponapp.model.response.GetMyVouchersList

class VouchersItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<GetMyVouchersList>
) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? = contentType(items[index])
}
