package com.zalvovel.couponapp.model.response

/**
 * The payment intent as the payment provider created it; the app reads its id.
 */
data class PaymentintentapiFullResponse(
    val id: String?
)
