/*
 * Holds an order's amount, identifiers, date and payment status, each kept as a nullable String,
 * the amount included.
 */
package com.zalvovel.couponapp.model.response

data class Order(
    val amount: String?,
    val event_title: String?,
    val hst_number: String?,
    val id: String?,
    val order_date: String?,
    val order_id: String?,
    val payment_id: String?,
    val payment_status: String?
) {
}
