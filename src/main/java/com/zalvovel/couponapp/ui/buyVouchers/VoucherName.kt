/*
 * Maps a purchased voucher to its name as a CharSequence, matching the joinToString transform
 * signature.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import com.zalvovel.couponapp.model.request.PurchasedVoucher

internal object VoucherName : (PurchasedVoucher) -> CharSequence {
    override fun invoke(voucher: PurchasedVoucher): CharSequence {
        return voucher.voucher_name
    }
}
