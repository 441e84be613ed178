/*
 * Adapts a per-voucher content type function to an index-based lookup by reading the voucher at
 * each index.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen

import com.zalvovel.couponapp.model.response.GetMyVouchersList

internal class ItemContentTypeAt(
    private val contentType: (GetMyVouchersList) -> Any?,
    private val items: List<GetMyVouchersList>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
