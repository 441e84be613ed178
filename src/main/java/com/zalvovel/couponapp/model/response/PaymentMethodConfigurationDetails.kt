/*
 * Holds a nullable id and a parent of any type, possibly null.
 */
package com.zalvovel.couponapp.model.response

data class PaymentMethodConfigurationDetails(
    val id: String?,
    val parent: Any?
)
