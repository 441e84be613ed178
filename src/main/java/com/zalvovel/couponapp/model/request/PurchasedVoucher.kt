/*
 * Holds one purchased voucher; only the quantity can change after construction.
 */
package com.zalvovel.couponapp.model.request

data class PurchasedVoucher(
    val price: Double,
    var quantity: Int,
    val voucher_id: Int,
    val voucher_name: String
)
