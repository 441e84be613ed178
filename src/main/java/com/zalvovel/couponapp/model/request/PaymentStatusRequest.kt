/*
 * Carries a payment's outcome with the vouchers bought and its tax and subtotal figures; every
 * money amount here is a String, not a number.
 */
package com.zalvovel.couponapp.model.request

data class PaymentStatusRequest(
    val amount: String,
    val app_token: String,
    val currency_symbol: String,
    val event_id: Int,
    val isEncryptionActive: Boolean,
    val payment_gateway: String,
    val payment_id: String,
    val payment_status: String,
    val platform: String,
    val purchased_voucher: List<PurchasedVoucher>,
    val unique_id: String,
    val tax_rate: String,
    val tax_type: String,
    val tax_amount: String,
    val sub_total: String
)
