/*
 * Immutable holder for payment-intent values plus two nested full-response objects; every property
 * is nullable and may be null.
 */
package com.zalvovel.couponapp.model.response

data class PaymentIntentData(
    val client_secret: String?,
    val customer_id: String?,
    val ephemeral_key: String?,
    val ephemeralkeysapi_full_response: EphemeralkeysapiFullResponse?,
    val paymentintentapi_full_response: PaymentintentapiFullResponse?,
    val stripe_intent_id: String?
)
