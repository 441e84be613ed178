/*
 * Adapts a per-item key function into an index-based lookup that reads the voucher at that index.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import com.zalvovel.couponapp.model.response.GetMyVouchersList

internal class ListKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<GetMyVouchersList>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
