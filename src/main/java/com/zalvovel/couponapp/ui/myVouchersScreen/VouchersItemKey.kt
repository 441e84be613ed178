/*
 * Looks up a voucher by index and derives its lazy list key with the given function.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import com.zalvovel.couponapp.model.response.GetMyVouchersList

class VouchersItemKey(
    private val key: (item: Any) -> Any,
    private val items: List<GetMyVouchersList>
) : (Int) -> Any
{
    override fun invoke(index: Int): Any = key(items[index])
}
