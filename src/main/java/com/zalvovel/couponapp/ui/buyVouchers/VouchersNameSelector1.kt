/*
 * Maps a purchased voucher to its voucher_name, in the CharSequence transform shape that
 * joinToString takes.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import com.zalvovel.couponapp.model.request.PurchasedVoucher

private object VouchersNameSelector1 : Function1<PurchasedVoucher, CharSequence> {
    override fun invoke(it: PurchasedVoucher): CharSequence = it.voucher_name
}
