/*
 * Wraps a payment method's optional card settings in one nullable field.
 */
package com.zalvovel.couponapp.model.response

data class PaymentMethodOptions(
    val card: Card?
)
