/*
 * Maps a purchased voucher to its quantity, converted with toString and returned as a
 * CharSequence.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import com.zalvovel.couponapp.model.request.PurchasedVoucher

internal object VoucherQuantity : (PurchasedVoucher) -> CharSequence {
    override fun invoke(voucher: PurchasedVoucher): CharSequence {
        return voucher.quantity.toString()
    }
}
