/*
 * Holds a payment intent's client secret, customer id, ephemeral key and intent id, plus two
 * nested full-response objects, all nullable.
 */
package com.zalvovel.couponapp.model.response

data class GetPaymentIntentResponseData(
    val client_secret: String?,
    val customer_id: String?,
    val ephemeral_key: String?,
    val ephemeralkeysapi_full_response: EphemeralkeysapiFullResponse?,
    val paymentintentapi_full_response: PaymentintentapiFullResponse?,
    val stripe_intent_id: String?
)
