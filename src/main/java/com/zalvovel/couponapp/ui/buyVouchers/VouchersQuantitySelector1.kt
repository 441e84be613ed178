/*
 * Maps a purchased voucher to the string form of its quantity, in the CharSequence transform shape
 * that joinToString takes.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import com.zalvovel.couponapp.model.request.PurchasedVoucher

private object VouchersQuantitySelector1 : Function1<PurchasedVoucher, CharSequence> {
    override fun invoke(it: PurchasedVoucher): CharSequence = it.quantity.toString()
}
