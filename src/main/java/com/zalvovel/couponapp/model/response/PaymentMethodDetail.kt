/*
 * Holds one payment gateway's settings as plain nullable values: live and sandbox/test
 * credentials, redirect URLs, currency details and integer flags.
 */
package com.zalvovel.couponapp.model.response

/**
 * Every property is nullable, and four URL fields and four client id/secret fields are typed Any?,
 * so readers must null-check and cast before use.
 */
data class PaymentMethodDetail(
    val apple_pay_merchant_id: String?,
    val currency_code: String?,
    val currency_symbol: String?,
    val enable_live_mode: Int?,
    val failure_url: Any?,
    val id: Int?,
    val is_default: Int?,
    val live_client_id: Any?,
    val live_client_secret: Any?,
    val live_publishable_key: String?,
    val live_secret_key: String?,
    val live_webhook_secret: String?,
    val payment_gateway_slug: String?,
    val payment_url: Any?,
    val return_url: Any?,
    val sandbox_client_id: Any?,
    val sandbox_client_secret: Any?,
    val sort_order: Int?,
    val status: Int?,
    val success_url: Any?,
    val test_publishable_key: String?,
    val test_secret_key: String?,
    val test_webhook_secret: String?
)
