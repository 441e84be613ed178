package com.zalvovel.couponapp.model.request

/**
 * The vouchers a signed-in user puts in the cart, with the user they are bought for.
 */
data class PurchasedVoucherRequest(
    val user_id: String,
    val purchased_voucher: List<PurchasedVoucher>
)
