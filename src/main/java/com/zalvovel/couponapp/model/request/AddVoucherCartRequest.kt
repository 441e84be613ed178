/*
 * Immutable voucher purchase request carrying the purchased vouchers with amount, subtotal and tax
 * values, all typed as strings rather than numbers.
 */
package com.zalvovel.couponapp.model.request

data class AddVoucherCartRequest(
    val amount: String,
    val app_token: String,
    val currency_symbol: String,
    val event_id: Int,
    val payment_gateway: String,
    val platform: String,
    val purchased_voucher: List<PurchasedVoucher>,
    val unique_id: String,
    val tax_rate : String,
    val tax_type : String,
    val tax_amount : String,
    val sub_total : String
)
