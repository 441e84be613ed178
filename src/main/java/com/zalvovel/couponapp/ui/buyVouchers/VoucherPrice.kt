/*
 * Maps a purchased voucher to its price, rendered with toString and returned as a CharSequence.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import com.zalvovel.couponapp.model.request.PurchasedVoucher

internal object VoucherPrice : (PurchasedVoucher) -> CharSequence {
    override fun invoke(voucher: PurchasedVoucher): CharSequence {
        return voucher.price.toString()
    }
}
